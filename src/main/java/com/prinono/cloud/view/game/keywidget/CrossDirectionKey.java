/*
 * A four-way D-pad widget whose arrow images each act as a separate virtual button. initBinding
 * inflates the arrows, and initKeyCodes gives each direction its own GameKey carrying the matching
 * XInput D-pad button code. onKeyTouch works out which arrow was touched, swaps that arrow's image
 * for the press state, and forwards the event with that direction's GameKey to the GameKeyInput
 * key listener. setOnTouchListener decides whether touches go to the whole widget or to the
 * individual arrows, and setEditing and setIsDarkMode redraw all four arrows for the current mode.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.playstream.databinding.ViewGamekeyDirectionkeyBinding;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.game.interactionview.KeyControlView;

import gamekey.input.GameKeyInput;

public class CrossDirectionKey extends ViewVirtualKey {
    //方向
    public ViewGamekeyDirectionkeyBinding binding;
    /**
     * There is one GameKey per direction, separate from the view's own gameKey, so the listener
     * sees four distinct buttons; only keyCode is filled in.
     */
    public GameKeyConfig.GameKey upKey = new GameKeyConfig.GameKey();
    public GameKeyConfig.GameKey downKey = new GameKeyConfig.GameKey();
    public GameKeyConfig.GameKey leftKey = new GameKeyConfig.GameKey();
    public GameKeyConfig.GameKey rightKey = new GameKeyConfig.GameKey();

    public CrossDirectionKey(@NonNull Context context) {
        super(context);

        // The binding comes first so the arrows exist. The four key objects are already built by
        // their field initializers, which run before this constructor body.
        initBinding();
        initKeyCodes();
    }

    public CrossDirectionKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initBinding();
        initKeyCodes();
    }

    public CrossDirectionKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
        initKeyCodes();
    }

    @Override
    public boolean onKeyTouch(View v, MotionEvent event) {
        // v is expected to be one of the binding's arrow views. Comparing by identity picks the
        // direction; a view matching no arrow is consumed without being forwarded.
        ImageView sender = (ImageView) v;
        if (v == binding.ivUp) {
            // The pressed image has no dark variant, and release or cancel restores the dark or
            // light resting image. MOVE leaves the image alone but is still forwarded.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    sender.setImageResource(R.mipmap.ic_key_direction_up_press);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    sender.setImageResource(darkMode ? R.mipmap.ic_key_direction_up_dark : R.mipmap.ic_key_direction_up);
                    break;
                }
            }

            // This is forwarded with upKey rather than the view's gameKey, so the listener
            // receives the D-pad up code.
            GameKeyInput.getKeyTouchListener().onKeyTouch(upKey, event, this);
        } else if (v == binding.ivDown) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    sender.setImageResource(R.mipmap.ic_key_direction_down_press);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    sender.setImageResource(darkMode ? R.mipmap.ic_key_direction_down_dark : R.mipmap.ic_key_direction_down);
                    break;
                }
            }

            GameKeyInput.getKeyTouchListener().onKeyTouch(downKey, event, this);
        } else if (v == binding.ivLeft) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    sender.setImageResource(R.mipmap.ic_key_direction_left_press);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    sender.setImageResource(darkMode ? R.mipmap.ic_key_direction_left_dark : R.mipmap.ic_key_direction_left);
                    break;
                }
            }

            GameKeyInput.getKeyTouchListener().onKeyTouch(leftKey, event, this);
        } else if (v == binding.ivRight) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    sender.setImageResource(R.mipmap.ic_key_direction_right_press);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    sender.setImageResource(darkMode ? R.mipmap.ic_key_direction_right_dark : R.mipmap.ic_key_direction_right);
                    break;
                }
            }

            GameKeyInput.getKeyTouchListener().onKeyTouch(rightKey, event, this);
        }
        // Every event is consumed, including one from a view that matched no arrow.
        return true;
    }

    /**
     * 初始化键配置
     */
    public final void initKeyCodes() {

        // getNumber gives the numeric value of each D-pad entry in PadButtonsValue, which becomes
        // that direction's key code.
        upKey.keyCode = LdMessage.PadButtonsValue.XINPUT_GAMEPAD_DPAD_UP.getNumber();
        downKey.keyCode = LdMessage.PadButtonsValue.XINPUT_GAMEPAD_DPAD_DOWN.getNumber();
        leftKey.keyCode = LdMessage.PadButtonsValue.XINPUT_GAMEPAD_DPAD_LEFT.getNumber();
        rightKey.keyCode = LdMessage.PadButtonsValue.XINPUT_GAMEPAD_DPAD_RIGHT.getNumber();
    }

    public final void initBinding() {
        // attachToRoot is true, so the four arrows become children of this view.
        binding = ViewGamekeyDirectionkeyBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void setEditing(boolean editing) {
        super.setEditing(editing);
        // Edit mode uses the _edit images whatever the theme; otherwise each arrow gets its dark
        // or light resting image.
        if (editing) {
            binding.ivUp.setImageResource(R.mipmap.ic_key_direction_up_edit);
            binding.ivDown.setImageResource(R.mipmap.ic_key_direction_down_edit);
            binding.ivLeft.setImageResource(R.mipmap.ic_key_direction_left_edit);
            binding.ivRight.setImageResource(R.mipmap.ic_key_direction_right_edit);
        } else {
            binding.ivUp.setImageResource(darkMode ? R.mipmap.ic_key_direction_up_dark : R.mipmap.ic_key_direction_up);
            binding.ivDown.setImageResource(darkMode ? R.mipmap.ic_key_direction_down_dark : R.mipmap.ic_key_direction_down);
            binding.ivLeft.setImageResource(darkMode ? R.mipmap.ic_key_direction_left_dark : R.mipmap.ic_key_direction_left);
            binding.ivRight.setImageResource(darkMode ? R.mipmap.ic_key_direction_right_dark : R.mipmap.ic_key_direction_right);
        }
    }

    @Override
    public void setIsDarkMode(boolean dark) {
        super.setIsDarkMode(dark);
        // This follows the same rule as setEditing, so switching theme while editing keeps the
        // edit images.
        if (editing) {
            binding.ivUp.setImageResource(R.mipmap.ic_key_direction_up_edit);
            binding.ivDown.setImageResource(R.mipmap.ic_key_direction_down_edit);
            binding.ivLeft.setImageResource(R.mipmap.ic_key_direction_left_edit);
            binding.ivRight.setImageResource(R.mipmap.ic_key_direction_right_edit);
        } else {
            binding.ivUp.setImageResource(darkMode ? R.mipmap.ic_key_direction_up_dark : R.mipmap.ic_key_direction_up);
            binding.ivDown.setImageResource(darkMode ? R.mipmap.ic_key_direction_down_dark : R.mipmap.ic_key_direction_down);
            binding.ivLeft.setImageResource(darkMode ? R.mipmap.ic_key_direction_left_dark : R.mipmap.ic_key_direction_left);
            binding.ivRight.setImageResource(darkMode ? R.mipmap.ic_key_direction_right_dark : R.mipmap.ic_key_direction_right);
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // A KeyControlView.KeyDragTouchListener is attached to the whole widget. Any other
        // listener is attached to each arrow instead, so the view passed to it identifies the
        // direction touched.
        if (l instanceof KeyControlView.KeyDragTouchListener) {
            super.setOnTouchListener(l);
        } else {
            // 转发给外部监听，并始终消费事件
            binding.ivUp.setOnTouchListener((v, event) -> {
                // Returning true regardless of l's result keeps the arrow receiving MOVE and UP
                // after its DOWN.
                l.onTouch(v, event);
                return true;
            });
            binding.ivDown.setOnTouchListener((v, event) -> {
                l.onTouch(v, event);
                return true;
            });
            binding.ivLeft.setOnTouchListener((v, event) -> {
                l.onTouch(v, event);
                return true;
            });
            binding.ivRight.setOnTouchListener((v, event) -> {
                l.onTouch(v, event);
                return true;
            });
        }
    }
}
