/*
 * Shows a centered room-code dialog. Its title, HTML content, HTML description, due-time line and
 * two button labels come from text fields that callers fill through chained setters before the
 * dialog is shown. onCreate reads those fields once, binds them to the views and hides any view
 * whose text is empty. Cancel and confirm clicks are passed to optional listeners. A copy button
 * turns the room code, name and type given to the constructor into share text and puts it on the
 * clipboard.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.ToastUtils;

import app.room2.DeviceNames;

import com.blankj.utilcode.util.ClipboardUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogRoomCodeView extends CenterPopupView implements View.OnClickListener {

    public int roomType;
    public TextView titleView, contentView, descView, cancelView, confirmView, dueTimeView;
    public View firstDivider, secondDivider;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public CharSequence titleText, contentText, descText, cancelText, confirmText, dueTimeText;
    public String roomCode;
    public String roomName;

    /**
     * The layout id is stored before addInnerContent because inflation goes through
     * getImplLayoutId, which reads bindLayoutId; passing 0 selects the library's default confirm
     * layout. The room fields are read only later, when the copy button is pressed.
     */
    public DialogRoomCodeView(@NonNull Context context, int layoutResourceId, String roomCode, String roomName, int roomType) {
        super(context);
        this.bindLayoutId = layoutResourceId;
        addInnerContent();
        this.roomCode = roomCode;
        this.roomName = roomName;
        this.roomType = roomType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        descView = (TextView) findViewById(R.id.tv_desc);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        dueTimeView = findViewById(R.id.dueTime);
        firstDivider = findViewById(R.id.xpopup_divider1);
        secondDivider = findViewById(R.id.xpopup_divider2);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // The text setters must run before the dialog is created, since this is the only place
        // their values reach the views.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        // A custom layout may have no content view, so it is checked first; the link movement
        // method lets links in the HTML content respond to taps.
        if (null != contentView) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            if (!TextUtils.isEmpty(contentText)) {
                // Content and description are cast to String before HTML parsing, so they must be
                // passed as a String, not as another CharSequence such as a Spanned.
                Spanned spanned = Html.fromHtml((String) contentText);
                contentView.setText(spanned);
                contentView.setVisibility(VISIBLE);
            } else {
                contentView.setVisibility(GONE);
            }
        }

        if (!TextUtils.isEmpty(descText)) {
            Spanned spanned = Html.fromHtml((String) descText);
            descView.setText(spanned);
            descView.setVisibility(VISIBLE);
            // When a description is present the content text is set to 15sp; without one it is set
            // to 14sp.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            descView.setVisibility(GONE);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(GONE);
            // The second divider is hidden when either button has no text, so a single button is
            // shown without a separator.
            secondDivider.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        } else {
            confirmView.setVisibility(GONE);
            secondDivider.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(dueTimeText)) {
            dueTimeView.setVisibility(VISIBLE);
            dueTimeView.setText(dueTimeText);
        } else {
            dueTimeView.setVisibility(GONE);
        }

        findViewById(R.id.copy_button).setOnClickListener(this::copyCode);
    }

    @Override
    public int getMaxWidth() {
        // A maxWidth of 0 in the popup options means no value was set, so the parent's width limit
        // is used instead.
        return popupInfo.maxWidth == 0 ? super.getMaxWidth() : popupInfo.maxWidth;
    }

    @Override
    public void onClick(View v) {
        // Cancel always dismisses; confirm dismisses only when the popup options allow
        // auto-dismiss, so a confirm listener can keep the dialog open.
        if (v == cancelView) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == confirmView) {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }
    }

    @Override
    public void doShowAnimation() {
        // Blur takes precedence over shadow: the shadow animates only when blur is off, and the
        // content animates in either case.
        if (popupInfo == null) return;
        if (popupInfo.hasShadowBg && !popupInfo.hasBlurBg && shadowBgAnimator != null) {
            shadowBgAnimator.animateShow();
        } else if (popupInfo.hasBlurBg && blurAnimator != null) {
            blurAnimator.animateShow();
        }
        if (popupContentAnimator != null) popupContentAnimator.animateShow();
    }

    public DialogRoomCodeView setTexts(CharSequence title, CharSequence content, CharSequence desc) {
        titleText = title;
        contentText = content;
        descText = desc;
        return this;
    }

    public DialogRoomCodeView setDueTime(CharSequence title) {
        dueTimeText = title;
        return this;
    }

    public DialogRoomCodeView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogRoomCodeView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }


    public DialogRoomCodeView setListeners(OnConfirmListener cBtnConfirm, OnCancelListener btnCancel) {
        this.cancelListener = btnCancel;
        this.confirmListener = cBtnConfirm;
        return this;
    }


    public TextView getTitleTextView() {
        return findViewById(R.id.tv_title);
    }

    /**
     * 内容控件
     */
    public TextView getContentTextView() {
        return findViewById(R.id.tv_content);
    }

    /**
     * 取消按钮控件
     */
    public TextView getCancelTextView() {
        return findViewById(R.id.tv_cancel);
    }

    /**
     * 确定按钮控件
     */
    public TextView getConfirmTextView() {
        return findViewById(R.id.tv_confirm);
    }

    /**
     * 确定按钮
     */
    public TextView getConfirmButton() {
        // Returns the field assigned in onCreate, so it is null before the dialog is created,
        // unlike the getters above, which search by id on each call.
        return confirmView;
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId == 0 ? R.layout._xpopup_center_impl_confirm : bindLayoutId;
    }

    private void copyCode(View view) {
        // The share text is built from the room code, name and type captured at construction.
        String text = DeviceNames.buildShareText(roomCode, roomName, roomType);
        ClipboardUtils.copyText(text);
        ToastUtils.show(getContext().getString(R.string.copied_to_the_paste_board));
    }
}
