package keymap;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Gamepad details of input events: which device is a gamepad, which axes its sticks, triggers and
 * hat use, and the gamepad button a key event stands for.
 */
public class KeyEventHelper {

    /** Axis ids of one event's device; -1 where the device has no such axis. */
    public static class KeyAxisInfo {
        public int leftXAxis = -1;
        public int leftYAxis = -1;
        public int rightXAxis = -1;
        public int rightYAxis = -1;
        public int leftTriggerAxis = -1;
        public int rightTriggerAxis = -1;
        public int hatXAxis = -1;
        public int hatYAxis = -1;
    }

    public static boolean isGamepadDevice(InputDevice device) {
        if (device == null) {
            return false;
        }
        int sources = device.getSources();
        return (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    /**
     * The gamepad key code of the event. Pads that report their face buttons as BUTTON_1..4 are
     * read as A, B, X, Y; other codes stay as they are.
     */
    public static int mapKeyCode(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_1:
                return KeyEvent.KEYCODE_BUTTON_A;
            case KeyEvent.KEYCODE_BUTTON_2:
                return KeyEvent.KEYCODE_BUTTON_B;
            case KeyEvent.KEYCODE_BUTTON_3:
                return KeyEvent.KEYCODE_BUTTON_X;
            case KeyEvent.KEYCODE_BUTTON_4:
                return KeyEvent.KEYCODE_BUTTON_Y;
            default:
                return event.getKeyCode();
        }
    }

    /**
     * Left stick X/Y, right stick Z/RZ (or RX/RY), triggers LTRIGGER/RTRIGGER (or BRAKE/GAS) and
     * hat HAT_X/HAT_Y, as far as the device has them; null when the event has no device.
     */
    public static KeyAxisInfo getAxisInfo(MotionEvent event) {
        InputDevice device = event.getDevice();
        if (device == null) {
            return null;
        }
        int source = event.getSource();
        KeyAxisInfo info = new KeyAxisInfo();
        if (device.getMotionRange(MotionEvent.AXIS_X, source) != null
                && device.getMotionRange(MotionEvent.AXIS_Y, source) != null) {
            info.leftXAxis = MotionEvent.AXIS_X;
            info.leftYAxis = MotionEvent.AXIS_Y;
        }
        if (device.getMotionRange(MotionEvent.AXIS_Z, source) != null
                && device.getMotionRange(MotionEvent.AXIS_RZ, source) != null) {
            info.rightXAxis = MotionEvent.AXIS_Z;
            info.rightYAxis = MotionEvent.AXIS_RZ;
        } else if (device.getMotionRange(MotionEvent.AXIS_RX, source) != null
                && device.getMotionRange(MotionEvent.AXIS_RY, source) != null) {
            info.rightXAxis = MotionEvent.AXIS_RX;
            info.rightYAxis = MotionEvent.AXIS_RY;
        }
        if (device.getMotionRange(MotionEvent.AXIS_LTRIGGER, source) != null
                && device.getMotionRange(MotionEvent.AXIS_RTRIGGER, source) != null) {
            info.leftTriggerAxis = MotionEvent.AXIS_LTRIGGER;
            info.rightTriggerAxis = MotionEvent.AXIS_RTRIGGER;
        } else if (device.getMotionRange(MotionEvent.AXIS_BRAKE, source) != null
                && device.getMotionRange(MotionEvent.AXIS_GAS, source) != null) {
            info.leftTriggerAxis = MotionEvent.AXIS_BRAKE;
            info.rightTriggerAxis = MotionEvent.AXIS_GAS;
        }
        if (device.getMotionRange(MotionEvent.AXIS_HAT_X, source) != null
                && device.getMotionRange(MotionEvent.AXIS_HAT_Y, source) != null) {
            info.hatXAxis = MotionEvent.AXIS_HAT_X;
            info.hatYAxis = MotionEvent.AXIS_HAT_Y;
        }
        return info;
    }
}
