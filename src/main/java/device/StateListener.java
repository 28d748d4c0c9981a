package device;

/**
 * Receives the result of a device-wide operation (add a player, start an update): 0 is success,
 * any other value the error code.
 */
public interface StateListener {
    void onStateChanged(DevicePlayers who, int state);
}
