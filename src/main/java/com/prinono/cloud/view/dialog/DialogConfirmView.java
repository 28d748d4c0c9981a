/*
 * Builds a centered confirm popup whose title, content, description and two buttons are filled
 * from text fields set through the chainable setters. E() looks the views up by id, renders title,
 * content and description as HTML, and hides each piece whose text is empty, then adjusts the
 * dividers and bottom row to match. Clicks on either button reach onClick, which runs the matching
 * listener and then calls o(), for confirm only when a_5.c is true. A layout id of 0 falls back to
 * the built-in confirm layout.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.util.KeyboardUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogConfirmView extends CenterPopupView implements View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    public TextView descView;
    public TextView cancelView;
    public TextView confirmView;
    public View firstDivider;
    public View secondDivider;
    public View bottomContainer;

    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;

    public CharSequence titleText;
    public CharSequence contentText;
    public CharSequence descText;
    public CharSequence confirmText;
    public CharSequence cancelText;

    public int contentGravity = Gravity.CENTER;

    /**
     * The layoutId is kept in w and returned by getImplLayoutId, so passing 0 selects the default
     * layout.
     */
    public DialogConfirmView(@NonNull Context context, int layoutId) {
        super(context);
        w = layoutId;
        P();
    }

    /**
     * Text fields are read only here, so setTexts, setCancelText and setConfirmText must be called
     * before this runs; setter calls made later do not update the views.
     */
    @Override
    public void E() {
        super.E();
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        descView = (TextView) findViewById(R.id.tv_desc);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        firstDivider = findViewById(R.id.xpopup_divider1);
        secondDivider = findViewById(R.id.xpopup_divider2);
        bottomContainer = findViewById(R.id.ll_bottom_container);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        if (!TextUtils.isEmpty(titleText)) {
            // The cast requires titleText to be a String, and any other CharSequence throws
            // ClassCastException; contentText and descText below have the same requirement.
            Spanned spanned = Html.fromHtml((String) titleText);
            titleView.setText(spanned);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (contentView != null) {
            // LinkMovementMethod makes links in the HTML content clickable.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            if (!TextUtils.isEmpty(contentText)) {
                Spanned spanned = Html.fromHtml((String) contentText);
                contentView.setText(spanned);
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(descText)) {
            Spanned spanned = Html.fromHtml((String) descText);
            descView.setText(spanned);
            descView.setVisibility(View.VISIBLE);

            // A shown description raises the content text to 15sp; without one the content is
            // 14sp.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            descView.setVisibility(View.GONE);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            // Hiding either button also hides the second divider.
            cancelView.setVisibility(View.GONE);
            if (secondDivider != null) {
                secondDivider.setVisibility(GONE);
            }
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        } else {
            confirmView.setVisibility(View.GONE);
            if (secondDivider != null) {
                secondDivider.setVisibility(GONE);
            }
        }

        // With both button texts empty the bottom row is hidden and the second divider is made
        // visible again, overriding the hides above.
        if (TextUtils.isEmpty(cancelText) && TextUtils.isEmpty(confirmText)) {
            if (bottomContainer != null) {
                bottomContainer.setVisibility(GONE);
            }
            if (secondDivider != null) {
                secondDivider.setVisibility(VISIBLE);
            }
        }
        // Gravity is applied last and defaults to Gravity.CENTER; setContentGravity only has an
        // effect if it is called before this method runs.
        contentView.setGravity(contentGravity);
    }

    public DialogConfirmView setCancelText(CharSequence text) {
        this.cancelText = text;
        return this;
    }

    public DialogConfirmView setConfirmText(CharSequence text) {
        this.confirmText = text;
        return this;
    }

    /**
     * The confirm listener comes first in the parameters, although cancelListener is stored first.
     */
    public DialogConfirmView setListeners(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    public DialogConfirmView setTexts(CharSequence title, CharSequence content, CharSequence desc) {
        this.titleText = title;
        this.contentText = content;
        this.descText = desc;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Cancel always calls o() after its listener; confirm calls o() only when a_5.c is true,
        // so with that flag false only onConfirm runs.
        if (v == cancelView) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            o();
        } else if (v == confirmView) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (a_5.c) {
                o();
            }
        }
    }

    /**
     * These getters look the view up by id on every call, whereas getConfirmButton returns the
     * cached field, which stays null until E() has run.
     */
    public TextView getCancelTextView() {
        return findViewById(R.id.tv_cancel);
    }

    public TextView getConfirmButton() {
        return confirmView;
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

    public TextView getTitleTextView() {
        return findViewById(R.id.tv_title);
    }

    @Override
    public int getMaxWidth()  {
        return 0;
    }

    @Override
    public void i() {
        super.i();
        // Returns early when a_5 is null or a_5.L is set; otherwise it hides the soft keyboard for
        // the host window.
        if (a_5 == null || a_5.L) {
            return;
        }
        KeyboardUtils.hideSoftInput(getHostWindow());
    }

    @Override
    public void v() {
        if (a_5 == null) {
            return;
        }
        // At most one of c and d gets b(): c when a_5.d is set and a_5.e is not, d whenever a_5.e
        // is set. b.b() then runs in every case once a_5 is non-null.
        if (a_5.d && !a_5.e) {
            if (c != null) c.b();
        } else if (a_5.e) {
            if (d != null) d.b();
        }

        if (b != null) {
            b.b();
        }
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setContentGravity(int gravity) {
        this.contentGravity = gravity;
    }
}
