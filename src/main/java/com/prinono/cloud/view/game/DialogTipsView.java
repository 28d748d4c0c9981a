/*
 * Centered popup with a title and confirm and cancel buttons whose texts come from the
 * constructor, reporting the choice through an optional TipsListener. E() copies the stored
 * strings onto the views and wires both buttons. Each click calls the matching listener method
 * when one is set, and then o().
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.AppHolder;

public class DialogTipsView extends CenterPopupView {

    public String title;
    public String confirmText;
    public String cancelText;
    public TipsListener listener;


    public DialogTipsView(@NonNull Context context, String title, String confirmText, String cancelText) {
        super(context);
        this.title = title;
        this.confirmText = confirmText;
        // cancelText must not be null, since isEmpty is called on it; an empty string is replaced
        // by the localized cancel text, while title and confirmText are stored as given.
        if (cancelText.isEmpty()) {
            this.cancelText = AppHolder.appContext.getString(R.string.cancel);
        } else {
            this.cancelText = cancelText;
        }
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_window_tips;
    }

    public interface TipsListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Despite its name, this sets the single listener that receives both cancel and confirm.
     */
    public void setOnConfirmListener(TipsListener listener) {
        this.listener = listener;
    }

    private void onCancelClicked(View v) {
        // With no listener set, either button only calls o().
        if (listener != null) {
            listener.onCancel();
        }
        o();
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        o();
    }

    @Override
    public void E() {
        super.E();
        ((TextView) findViewById(R.id.title)).setText(title);
        ((Button) findViewById(R.id.confirm_btn)).setText(confirmText);
        ((Button) findViewById(R.id.cancel_button)).setText(cancelText);
        findViewById(R.id.cancel_button).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.confirm_btn).setOnClickListener(this::onConfirmClicked);

    }
}
