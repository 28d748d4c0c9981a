/*
 * A concrete BaseToolbar backed by ToolbarBaseBinding. onCreateViewBinding inflates the layout,
 * and the four getters return the back button, right button, right text and title views from
 * binding. setTitle and setBgColor write straight to the binding's title text and container. Add
 * new toolbar controls to this binding and expose them through getters like these.
 */
package com.ld.projectcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.projectcore.databinding.ToolbarBaseBinding;

public class WJToolbar extends BaseToolbar<ToolbarBaseBinding> {
    public WJToolbar(@NonNull Context context) {
        super(context);
    }

    public WJToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WJToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WJToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ToolbarBaseBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent) {
        // attachToParent is true, so the inflated views are added to the given parent as they are
        // created.
        return ToolbarBaseBinding.inflate(layoutInflater, parent, true);
    }

    @Override
    public ImageButton getBackButton() {
        return binding.backButton;
    }

    @Override
    public ImageButton getRightButton() {
        return binding.rightButton;
    }

    @Override
    public TextView getRightText() {
        return binding.rightText;
    }

    @Override
    public TextView getTitleText() {
        return binding.titleText;
    }

    @Override
    public void setTitle(String title) {
        // Writes to the bound title view directly instead of going through getTitleText.
        binding.titleText.setText(title);
    }

    public void setBgColor(int color) {
        // Colors the container view from the binding, not this frame, so the frame's own
        // background is left as it is.
        binding.container.setBackgroundColor(color);
    }
}
