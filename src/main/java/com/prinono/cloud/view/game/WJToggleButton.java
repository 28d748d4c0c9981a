/*
 * Inflates a switch layout into this LinearLayout and forwards the switch's checked changes to at
 * most one ToggleListener. Both constructors inflate the binding, so binding is set before any
 * method can run.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ld.playstream.databinding.WjToggleButtonBinding;

public class WJToggleButton extends LinearLayout {

    public WjToggleButtonBinding binding;
    public ToggleListener toggleListener;

    public WJToggleButton(Context context) {
        super(context);
        initBinding();
    }

    public WJToggleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public final void initBinding() {
        binding = WjToggleButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.switchButton.setOnCheckedChangeListener(this::notifyCheckedChanged);
    }

    private void notifyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (toggleListener != null) {
            toggleListener.onToggled(isChecked);
        }
    }

    public void setChecked(boolean checked) {
        // Android calls the checked-change listener when setChecked changes the state, so the
        // ToggleListener also hears changes made from code.
        binding.switchButton.setChecked(checked);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnToggleButtonListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    public interface ToggleListener {
        public void onToggled(boolean isChecked);
    }
}
