package common;

/**
 * This phone's name as the user's device list on the server gives it, once that list is loaded.
 */
public final class DeviceNameHolder {
    public static volatile String localDeviceName;

    private DeviceNameHolder() {
    }
}
