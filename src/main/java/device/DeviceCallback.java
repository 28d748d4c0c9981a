/*
 * Defines the callback for device info and player-list updates, with shared status constants and
 * negative error codes.
 */
package device;

import java.util.List;

public interface DeviceCallback {
    int STATUS_NONE = 0;
    int STATUS_READY = 1;
    int STATUS_BUSY = 2;
    int ERROR_FAILED = -3001;
    int ERROR_TIMEOUT = -3000;

    void onDeviceInfo(String deviceId, int deviceStatus, String deviceName, int deviceSize, int deviceMode);

    void onPlayersUpdated(int status, int errorCode, List<Integer> emulatorList);
}
