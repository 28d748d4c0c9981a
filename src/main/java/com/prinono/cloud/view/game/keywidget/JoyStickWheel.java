/*
 * Wraps an inflated JoyStick view as a virtual game key and turns the stick's callbacks into x/y
 * offsets for a game-input listener. Touches reach the inner stick through onKeyTouch. Because
 * initBinding registered this object as the stick's listener, the stick calls back onStart, onMove
 * and onRelease here. Each callback flips the stick's clockwise screen angle into a
 * counterclockwise one and projects the offset onto x and y. setGameKey picks the pad and knob
 * artwork and the GameKeyInput listener from the key's style, and setIsDarkMode reruns it to
 * reload the matching artwork.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.playstream.databinding.JoystickWheelBinding;
import com.prinono.cloud.view.game.GameKeyConfig;

import gamekey.input.GameKeyInput;

import app.cloud.CloudLog;

public class JoyStickWheel extends ViewVirtualKey implements JoyStick.JoyStickListener {

    public JoystickWheelBinding binding;
    public JoyStickWheelListener listener;
    /**
     * Angle in degrees, after the flip, from the previous onMove. Style 4 reports each move as the
     * difference from it, and onRelease resets it to 0, so the first move of a new drag reports
     * its full angle.
     */
    public double lastAngle = 0;

    public interface JoyStickWheelListener {
        void onRelease(JoyStickWheel joyStick);

        void onStart(JoyStickWheel joyStick, float angle, float x , float y, int direction);

        void onMove(JoyStickWheel joyStick, float angle, float x, float y, int direction);

    }

    public JoyStickWheel(Context context) {
        super(context);
        initBinding();
    }

    public JoyStickWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public JoyStickWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    @Override
    public void onMove(JoyStick stick, double degress, double offset) {
        if (listener != null) {
            // The stick reports degrees clockwise on screen: right near 0 or 360, down 90, up 270.
            // Subtracting from 360 makes up 90 and down 270, so y comes out positive upward.
            // Example: knob halfway up gives offset 0.5 and degrees 270 → 90, so x ≈ 0 and y =
            // 0.5.
            degress = 360 - degress;
            // This equals degrees × π/180. The offset is the stick's power/100, a fraction of the
            // pad radius, and the stick clamps the knob inside that radius, so x and y stay within
            // -1 to 1.
            double angle = 2 * degress * Math.PI / 360;
            float x = (float)(offset * Math.cos(angle));
            float y = (float)(offset * Math.sin(angle));
            CloudLog.info("JoyStick ACTION_MOVE degrees:" + degress + " offset:" + offset + " x:" + x + " y:" + y);
            // Style 4 gets the change since the last move, while styles 8, 7, 5 and 17 get the
            // absolute angle; any other style gets no move event.
            if (gameKey.style == 4) {
                listener.onMove(this, (float)(degress - lastAngle), x, y, stick.getDirection());
            } else if (gameKey.style == 8 || gameKey.style == 7
                    || gameKey.style == 5 || gameKey.style == 17) {
                listener.onMove(this, (float) (degress), x, y, stick.getDirection());
            }
        }
        // Updated even when no listener is set, so the next delta stays relative to the latest
        // move.
        lastAngle = degress;
    }

    @Override
    public void onStart(JoyStick stick, double degress, double offset) {
        // Same flip and projection as onMove, but lastAngle is not touched here, so a drag's first
        // onMove delta is measured from the value left by the last release or move.
        degress = 360 - degress;
        double angle = 2 * degress * Math.PI / 360;
        float x = (float)(offset * Math.cos(angle));
        float y = (float)(offset * Math.sin(angle));
        CloudLog.info("JoyStick ACTION_DOWN degrees:" + degress + " offset:" + offset + " x:" + x + " y:" + y);
        if (listener != null) {
            listener.onStart(this, (float)degress, x, y, stick.getDirection());
        }
    }

    @Override
    public void onRelease(JoyStick stick) {
        lastAngle = 0;
        if (listener != null) {
            listener.onRelease(this);
        }
    }

    @Override
    public void onTap(JoyStick stick, double degress) {
    }

    @Override
    public void onDoubleTap() {
    }


    @Override
    public boolean onKeyTouch(View v, MotionEvent event) {
        // Returns the inner stick's result. That result is false for a touch-down outside the pad
        // radius and stays false for the rest of that gesture, since the stick remembers the miss
        // until the next touch-down.
        return binding.joystick.onKeyTouch(v, event);
    }

    public final void initBinding() {
        // Attaches the inflated layout to this view and wires the inner stick's callbacks back to
        // this object; every constructor calls it.
        binding = JoystickWheelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.joystick.setListener(this);
    }

    @Override
    public void setEditing(boolean editing) {
        super.setEditing(editing);
        binding.joystick.setEditing(editing);
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        super.setGameKey(gameKey);

        // The style picks the artwork and the GameKeyInput listener, and inside style 4 the key
        // code picks the artwork only. The press and direction drawables, the 26 percent knob size
        // and the boundary flags are set only by some branches and not reset by the others, so
        // they persist from an earlier call on the same view.
        if (gameKey.style == 4) {
            if (gameKey.keyCode == 262144) {
                binding.joystick.setButtonDrawable(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_l_dark : R.mipmap.stick_l));
                binding.joystick.setPadBackground(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_gamepad_bg_dark : R.mipmap.stick_gamepad_bg));
            } else if (gameKey.keyCode == 524288) {
                binding.joystick.setButtonDrawable(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_r_dark : R.mipmap.stick_r));
                binding.joystick.setPadBackground(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_gamepad_bg_dark : R.mipmap.stick_gamepad_bg));
            } else if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_WHEEL.getNumber()) {
                binding.joystick.setButtonDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_center));
                binding.joystick.setPadBackground(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_direction_keyboard_bg));
            } else if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_ARROW.getNumber()) {
                binding.joystick.setButtonDrawable(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_center_v2_normal_dark : R.mipmap.stick_center_v2_normal));
                binding.joystick.setButtonPressDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_center_v2_press));
                binding.joystick.setPadBackground(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_bg_v2_arrow_dark : R.mipmap.stick_bg_v2_arrow));
                binding.joystick.setDirectionBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_direction_v2));
                // The knob percentage changes the stick's radii only at its next measure pass,
                // where they are computed.
                binding.joystick.setPercentage(26);
                binding.joystick.setButtonInBoundary(true);
                binding.joystick.setDirectionOutBoundary(true);
            }
            setJoyStickActionListener(GameKeyInput.getDirectionWheelListener());
        } else if (gameKey.style == 8) {
            binding.joystick.setButtonDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_center_view));
            binding.joystick.setPadBackground(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_bg_dark : R.mipmap.stick_bg));
            setJoyStickActionListener(GameKeyInput.getMobaViewWheelListener());

        } else if (gameKey.style == 7) {
            binding.joystick.setButtonDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_center_wark));
            binding.joystick.setPadBackground(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_bg_dark : R.mipmap.stick_bg));
            setJoyStickActionListener(GameKeyInput.getMobaMoveWheelListener());
        } else if (gameKey.style == 5) {
            binding.joystick.setButtonDrawable(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_center_v2_normal_dark : R.mipmap.stick_center_v2_normal));
            binding.joystick.setButtonPressDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_center_v2_press));
            binding.joystick.setPadBackground(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_bg_v2_dark : R.mipmap.stick_bg_v2));
            binding.joystick.setDirectionBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_direction_v2));
            binding.joystick.setPercentage(26);
            binding.joystick.setButtonInBoundary(true);
            binding.joystick.setDirectionOutBoundary(true);
            setJoyStickActionListener(GameKeyInput.getWasdWheelListener());
        }  else if (gameKey.style == 17) {
            binding.joystick.setButtonDrawable(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_center_v2_normal_dark : R.mipmap.stick_center_v2_normal));
            binding.joystick.setButtonPressDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_center_v2_press));
            binding.joystick.setPadBackground(BitmapFactory.decodeResource(getResources(), darkMode ? R.mipmap.stick_bg_v2_dark : R.mipmap.stick_bg_v2));
            binding.joystick.setDirectionBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.stick_direction_v2));
            binding.joystick.setPercentage(26);
            binding.joystick.setButtonInBoundary(true);
            binding.joystick.setDirectionOutBoundary(true);
            setJoyStickActionListener(GameKeyInput.getMouseWheelListener());
        }
    }

    @Override
    public void setIsDarkMode(boolean isDarkMode) {
        super.setIsDarkMode(isDarkMode);
        // Reruns setGameKey to load the artwork for the new mode. Since setGameKey reads
        // gameKey.style, a game key must already be set.
        setGameKey(gameKey);
    }

    public void setJoyStickActionListener(JoyStickWheel.JoyStickWheelListener listener) {
        this.listener = listener;
    }
}
