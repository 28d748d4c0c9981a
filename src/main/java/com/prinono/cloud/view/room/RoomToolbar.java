/*
 * Room screen toolbar backed by the ToolbarRoomBinding layout. It hands that layout's back button,
 * right button, right text and title views to BaseToolbar.
 */
package com.prinono.cloud.view.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.ToolbarRoomBinding;
import com.ld.projectcore.view.BaseToolbar;

public class RoomToolbar extends BaseToolbar<ToolbarRoomBinding> {
    public RoomToolbar(@NonNull Context context) {
        super(context);
    }

    public RoomToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ToolbarRoomBinding onCreateViewBinding(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        // attachToRoot is true, so inflation adds the layout to container directly.
        return ToolbarRoomBinding.inflate(inflater, container, true);
    }

    @Override
    public ImageButton getBackButton() {
        // Each getter returns a view from binding, so binding must already exist when any of them
        // is called.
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
        // Writes straight to titleText and does not call BaseToolbar's setTitle.
        binding.titleText.setText(title);
    }
}
