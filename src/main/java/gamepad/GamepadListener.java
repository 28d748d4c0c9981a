/*
 * Receives a gamepad's registration, removal and complete input snapshot for each slot.
 */
package gamepad;

public interface GamepadListener {

    void onRegistered(GamepadDevice device);

    void onStateChanged(int slot, short buttons, float leftStickX, float leftStickY, float rightStickX, float rightStickY, float leftTrigger, float rightTrigger);

    void onUnregistered(GamepadDevice device);

}
