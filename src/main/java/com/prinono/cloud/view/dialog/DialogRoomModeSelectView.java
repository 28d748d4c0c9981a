/*
 * Shows a centered dialog for choosing between two room modes. The current mode is kept in a field
 * and shown through select and unselect icons. Each choice stores the new mode, reports it through
 * the callback and refreshes the icons.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogRoomModeSelectViewBinding;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.CallbackHolder;

public class DialogRoomModeSelectView extends CenterPopupView {

    public DialogRoomModeSelectViewBinding binding;
    public CallbackHolder.Callback2<Integer> callback;
    public int mode = 0;

    public DialogRoomModeSelectView(@NonNull Context context, int mode) {
        super(context);
        // Content is inflated before binding so that the view binding can attach to the inflated
        // content view.
        addInnerContent();
        this.mode = mode;
        binding = DialogRoomModeSelectViewBinding.bind(contentView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        updateModeIcons();
        binding.autoSelectContainer.setOnClickListener(this::onModeOneClicked);
        binding.manualSelectContainer.setOnClickListener(this::onModeTwoClicked);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_room_mode_select_view;
    }

    public void setCallback(CallbackHolder.Callback2<Integer> callback) {
        this.callback = callback;
    }

    /**
     * Changing the mode here does not redraw the icons; updateModeIcons must be called afterwards
     * once the dialog exists.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void updateModeIcons() {
        // Only mode 2 marks the manual option; any other value, including the default 0, marks the
        // auto option.
        if (mode == 2) {
            binding.autoSelect.setImageResource(R.drawable.ic_room_mode_unselect);
            binding.manualSelect.setImageResource(R.drawable.ic_room_mode_select);
        } else {
            binding.autoSelect.setImageResource(R.drawable.ic_room_mode_select);
            binding.manualSelect.setImageResource(R.drawable.ic_room_mode_unselect);
        }
    }

    private void onModeOneClicked(View view) {
        // Taps are ignored until a callback is set. The dialog is not dismissed after a choice, so
        // the icons update in place.
        if (callback != null) {
            this.mode = 1;
            callback.invoke(1);
            updateModeIcons();
        }
    }

    private void onModeTwoClicked(View view) {
        if (callback != null) {
            this.mode = 2;
            callback.invoke(2);
            updateModeIcons();
        }
    }
}
