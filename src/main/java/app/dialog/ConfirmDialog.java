package app.dialog;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.prinono.cloud.view.dialog.DialogHelper;

/**
 * A question with a cancel and a confirm button, shown as soon as it is built; onConfirm runs
 * only when the confirm button is pressed.
 */
public class ConfirmDialog {
    public final BasePopupView popupView;

    public ConfirmDialog(Context context, String content, String cancel, String confirm, Runnable onConfirm) {
        popupView = DialogHelper.showSimpleConfirmDialog(context, content, cancel, confirm, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                onConfirm.run();
            }
        });
    }
}
