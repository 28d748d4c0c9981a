/*
 * Applies one SingleKeyConfig to the gamepad state obtained from GameKeyInput.getGamepadState()
 * and sends that state for the device and player index of GameKeyInput.player. Key code 65536
 * drives the left trigger, 131072 the right trigger, and any other code is treated as bits in the
 * button mask. An autoUp config produces a press and then a release, with a send after each.
 * Otherwise keyActionDown selects a single press or a single release, followed by one send.
 */
package gamekey.input;

import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.game.GameKeyConfig;

public class KeyStateTask implements Runnable {
    /**
     * Fields are read when run executes, not when the task is built, so changes to the config in
     * between are seen.
     */
    public final GameKeyConfig.GameKey.SingleKeyConfig keyConfig;

    public KeyStateTask(GameKeyConfig.GameKey.SingleKeyConfig config) {
        this.keyConfig = config;
    }

    @Override // java.lang.Runnable
    public void run() {
        // autoUp is tested first, so keyActionDown is ignored for autoUp configs.
        if (this.keyConfig.autoUp) {
            GameKeyConfig.GameKey.SingleKeyConfig downConfig = this.keyConfig;
            int downKeyCode = downConfig.keyCode;
            if (downKeyCode == 65536) {
                GameKeyInput.getGamepadState().leftTrigger = 255;
            } else if (downKeyCode == 131072) {
                GameKeyInput.getGamepadState().rightTrigger = 255;
            } else {
                GameKeyInput.getGamepadState().buttons |= downConfig.keyCode;
            }
            // The press is sent before the release is applied, so the receiver sees the key down
            // at least once.
            Player player = GameKeyInput.player;
            GameKeyInput.sendGamepadState(player.deviceId, player.playerIndex, GameKeyInput.getGamepadState());
            GameKeyConfig.GameKey.SingleKeyConfig upConfig = this.keyConfig;
            int upKeyCode = upConfig.keyCode;
            if (upKeyCode == 65536) {
                GameKeyInput.getGamepadState().leftTrigger = 0;
            } else if (upKeyCode == 131072) {
                GameKeyInput.getGamepadState().rightTrigger = 0;
            } else {
                GameKeyInput.getGamepadState().buttons ^= upConfig.keyCode;
            }
            Player player1 = GameKeyInput.player;
            GameKeyInput.sendGamepadState(player1.deviceId, player1.playerIndex, GameKeyInput.getGamepadState());
            return;
        }
        // A press here stays in effect until a task with the same keyCode and keyActionDown false
        // runs.
        if (this.keyConfig.keyActionDown) {
            GameKeyConfig.GameKey.SingleKeyConfig downConfig = this.keyConfig;
            int downKeyCode = downConfig.keyCode;
            if (downKeyCode == 65536) {
                GameKeyInput.getGamepadState().leftTrigger = 255;
            } else if (downKeyCode == 131072) {
                GameKeyInput.getGamepadState().rightTrigger = 255;
            } else {
                GameKeyInput.getGamepadState().buttons |= downConfig.keyCode;
            }
        } else {
            GameKeyConfig.GameKey.SingleKeyConfig upConfig = this.keyConfig;
            int upKeyCode = upConfig.keyCode;
            if (upKeyCode == 65536) {
                GameKeyInput.getGamepadState().leftTrigger = 0;
            } else if (upKeyCode == 131072) {
                GameKeyInput.getGamepadState().rightTrigger = 0;
            } else {
                // Release clears the bit, whether or not it was set before.
                GameKeyInput.getGamepadState().buttons &= ~upConfig.keyCode;
            }
        }
        Player player = GameKeyInput.player;
        GameKeyInput.sendGamepadState(player.deviceId, player.playerIndex, GameKeyInput.getGamepadState());
    }
}
