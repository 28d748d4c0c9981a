package app.dialog;

import android.content.Context;

import com.prinono.cloud.view.dialog.DialogHelper;

/**
 * A confirm dialog shown on construction: a message with cancel and confirm buttons; confirm runs
 * the given action.
 */
public class ConfirmDialog {

    public ConfirmDialog(Context context, String message, String cancel, String confirm, Runnable onConfirm) {
        DialogHelper.showConfirmDialog(context, "", message, "", cancel, confirm, true, false, false,
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        onConfirm.run();
                    }
                });
    }
}
