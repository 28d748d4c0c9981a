/*
 * Abstract base holding one controller's input state for a slot: button bits, two sticks and two
 * triggers. Subclasses fill these fields and then call sendState to push the whole snapshot to the
 * GamepadListener. register and unregister tell the same listener when the device appears or goes
 * away.
 */
package gamepad;

public abstract class GamepadDevice {

    public final int slot;
    public GamepadListener listener;

    public final int inEndpoint;
    public final int outEndpoint;

    public short buttons;
    public float rightTrigger, leftTrigger;
    public float lx, ly;
    public float rx, ry;

    public GamepadDevice(int slot, GamepadListener listener, int inEndpoint, int outEndpoint) {
        this.slot = slot;
        this.listener = listener;
        this.inEndpoint = inEndpoint;
        this.outEndpoint = outEndpoint;
    }

    public int getSlot() {
        return slot;
    }

    public int getOutEndpoint() {
        return outEndpoint;
    }

    public int getInEndpoint() {
        return inEndpoint;
    }

    public void register() {
        listener.onRegistered(this);
    }

    public void unregister() {
        listener.onUnregistered(this);
    }

    public void sendState() {
        listener.onStateChanged(slot, buttons, lx, ly, rx, ry, leftTrigger, rightTrigger);
    }

    /**
     * Any nonzero state sets the mask bits and zero clears them; e.g. buttons 0x0001 with
     * setButton(0x0004, 4) becomes 0x0005.
     */
    public void setButton(int mask, int state) {
        if (state != 0) {
            buttons |= mask;
        } else {
            buttons &= ~mask;
        }
    }

    public abstract boolean isOpen();

    public abstract void rumble(short lowFreqMotor, short highFreqMotor);

    public abstract void poll();

}
