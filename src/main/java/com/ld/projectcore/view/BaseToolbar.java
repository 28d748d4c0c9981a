/*
 * Base for title bars built on BindingFrameLayout. A subclass picks the binding type and returns
 * its back button, right button, title text and right text views. setTitle writes through
 * getTitleText, so it works for any subclass whose getter returns the displayed TextView.
 */
package com.ld.projectcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.projectcore.base.BindingFrameLayout;

/**
 * 标题栏基类
 */
abstract public class BaseToolbar<VB extends ViewBinding> extends BindingFrameLayout<VB> {

    public BaseToolbar(@NonNull Context context) {
        super(context);
    }

    public BaseToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract ImageButton getBackButton();

    public abstract ImageButton getRightButton();

    public abstract TextView getTitleText();

    public abstract TextView getRightText();

    public void setTitle(String title) {
        // Depends on getTitleText returning a non-null view. Subclasses may override this to write
        // to their binding directly.
        getTitleText().setText(title);
    }
}
