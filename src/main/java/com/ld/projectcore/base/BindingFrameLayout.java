/*
 * FrameLayout base whose binding is created by the subclass in every constructor, right after the
 * super constructor, with this layout as the parent. The binding is set as soon as construction
 * ends.
 */
package com.ld.projectcore.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * FrameLayout ViewBinding
 */
public abstract class BindingFrameLayout<VB extends ViewBinding> extends FrameLayout {

    public VB binding;

    public BindingFrameLayout(@NonNull Context context) {
        super(context);
        // Every constructor calls init() only after super(...), so the inflater and getContext()
        // are valid.
        init();
    }

    private void init() {
        // Runs while the superclass constructor chain is still in progress, so subclass field
        // initializers have not run yet when onCreateViewBinding is called; it must not rely on
        // them.
        binding = onCreateViewBinding(LayoutInflater.from(getContext()),this);
    }

    public BindingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BindingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BindingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Whether the inflated root is attached to this layout is up to the subclass's inflate call.
     */
    public abstract VB onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent);

}
