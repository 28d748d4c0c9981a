package app.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.ld.playstream.R;
import com.lxj.xpopup.core.BasePopupView;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.dialog.DialogInputView;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

/**
 * A text input dialog shown on construction, its input limited to maxLength characters. Empty
 * input keeps it open with a toast; other input closes it and goes to onInput.
 */
public class InputDialog {

    public InputDialog(Context context, String title, String subtitle, String hint, int maxLength, Consumer<String> onInput) {
        DialogInputView view = DialogHelper.showInputDialog(context, title, subtitle, "", hint,
                ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure),
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onInput(BasePopupView dialog, String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.show(ResourceUtils.getString(R.string.input_cannot_empty));
                            return;
                        }
                        dialog.dismiss();
                        onInput.accept(text);
                    }
                });
        if (view.getInputView() != null) {
            view.getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}
