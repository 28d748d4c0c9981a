/*
 * A FrameLayout that inflates common_blue_button and shows a text label on its inner button view.
 * Every constructor calls applyAttributes. It replaces the default text, read from the application
 * context's sure string, with the XML text attribute when that is non-empty, then inflates the
 * layout and sets the label. Click listeners go to the inner view instead of the frame.
 */
package com.ld.projectcore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.projectcore.R;

import app.prefs.AppHolder;

public class CommonBlueButton extends FrameLayout {
    /**
     * Read from the application context, so this class must not be created before AppHolder.appContext is
     * set.
     */
    public String text = AppHolder.appContext.getString(R.string.sure);
    public TextView button;

    public CommonBlueButton(@NonNull Context context) {
        super(context);
        applyAttributes(null);
    }

    public CommonBlueButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public CommonBlueButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public CommonBlueButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs);
    }

    /**
     * With null attrs, as from the one-argument constructor, the default text is kept.
     */
    public final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonBlueButton);
            String titleAttribute = typedArray.getString(R.styleable.CommonBlueButton_text);
            // A missing or empty attribute leaves the default text in place.
            if (!TextUtils.isEmpty(titleAttribute))
                text = titleAttribute;
            // The TypedArray must be recycled after use; reading from it afterwards is not
            // allowed.
            typedArray.recycle();
        }
        // Inflates with attachToRoot true, so the layout's views become children of this frame
        // before findViewById runs.
        LayoutInflater.from(getContext()).inflate(R.layout.common_blue_button, this, true);
        button = findViewById(R.id.button);
        button.setText(text);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Forwards to the inner view, so the listener fires for touches on that view rather than
        // on this frame itself.
        button.setOnClickListener(l);
    }
}
