/*
 * A centered popup with a title, an optional description, an editable field and up to two buttons,
 * configured through chainable setters. The setters only store values in fields; E() copies them
 * into the views, so they must be called before E() runs. Cancel reports to the cancel listener
 * and confirm passes the entered text to the input listener; both listeners are optional.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Description: 2个按钮的中心提示弹窗
 */
public class DialogInputView extends CenterPopupView implements View.OnClickListener {
    /**
     * These view references stay null until E() runs.
     */
    public TextView titleView, descView, cancelView, confirmView;
    public EditText contentView;
    public View divider1, divider2;

    public CharSequence title, desc, hint, content, cancelText, confirmText;
    public OnInputConfirmListener inputCallback;
    public OnCancelListener cancelListener;

    public DialogInputView(@NonNull Context context, int layoutResId) {
        super(context);
        // layoutResId is kept in w, which getImplLayoutId returns; 0 selects the built-in confirm
        // layout.
        this.w = layoutResId;
        P();
    }

    @Override
    public void E() {
        super.E();
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        divider1 = findViewById(R.id.xpopup_divider1);
        divider2 = findViewById(R.id.xpopup_divider2);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        titleView.setText(title);
        contentView.setText(content);
        contentView.setHint(hint);
        contentView.requestFocus();
        // A null or empty desc hides the description view and clears its text.
        if (!TextUtils.isEmpty(desc)) {
            descView.setVisibility(VISIBLE);
            descView.setText(desc);
        } else {
            descView.setVisibility(GONE);
            descView.setText("");
        }
        // A null or empty cancelText or confirmText hides that button and divider2; divider1 is
        // not changed here.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(GONE);
            divider2.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        } else {
            confirmView.setVisibility(GONE);
            divider2.setVisibility(GONE);
        }
    }

    public DialogInputView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogInputView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public DialogInputView setListeners(OnInputConfirmListener inputCallback, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.inputCallback = inputCallback;
        return this;
    }

    public DialogInputView setTexts(CharSequence title, CharSequence desc, CharSequence content, CharSequence hint) {
        this.title = title;
        this.desc = desc;
        this.content = content;
        this.hint = hint;
        return this;
    }

    /**
     * Looks the view up by id on each call instead of returning the field that E() fills.
     */
    public TextView getCancelTextView() {
        return findViewById(R.id.tv_cancel);
    }

    public TextView getConfirmTextView() {
        return findViewById(R.id.tv_confirm);
    }

    public TextView getContentTextView() {
        return findViewById(R.id.tv_content);
    }

    @Override
    public int getImplLayoutId() {
        return w == 0 ? R.layout._xpopup_center_impl_confirm : w;
    }

    /**
     * Returns null until E() has run, since contentView is assigned only there.
     */
    public EditText getInputView() {
        return contentView;
    }

    @Override
    public int getMaxWidth() {
        // Example: PopupConfig.maxWidth 0 falls back to the inherited width, and any other value
        // is used as is.
        return PopupConfig.maxWidth == 0 ? super.getMaxWidth()
                : PopupConfig.maxWidth;
    }

    public TextView getTitleTextView() {
        return findViewById(R.id.tv_title);
    }


    @Override
    public void onClick(View v) {
        // Cancel calls o() in every case, after the cancel listener if one is set.
        if (v == cancelView) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            o();
        } else if (v == confirmView) {
            if (inputCallback != null) {
                inputCallback.onInput(contentView.getText().toString());
            }
            // After the text is reported, o() is called only when PopupConfig.dismissOnConfirm is
            // true.
            if (PopupConfig.dismissOnConfirm) {
                o();
            }
        }

    }
}
