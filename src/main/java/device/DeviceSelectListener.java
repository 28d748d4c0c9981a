/*
 * Callback contract through which selection, readiness, offline, lost, update, connection, touch,
 * network and error events for devices and game players reach one implementer, which must supply
 * every method since none has a body.
 */
package device;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.Player;

public interface DeviceSelectListener {
    void onDeviceSwitched(DevicePlayers player);

    void onDeviceSelected(DevicePlayers player);

    void onDeviceReady(DevicePlayers player);

    void onDeviceOffline(DevicePlayers player);

    void onDeviceLost(DevicePlayers player);

    void onGamePlayerReady(GamePlayer player);

    void onGamePlayerStatus(GamePlayer player, int status);

    void onDeviceUpdated(DevicePlayers player);

    void onGameKeyFailed(GamePlayer player, LdMessage.GameKeyFailedNotify.Type type, boolean reported, int code);

    void onErrorCode(int code);

    void onGamePlayerClosed(GamePlayer gamePlayer);

    void onDeviceConnecting(DevicePlayers device);

    void onPlayerConnected(Player player);

    /**
     * x arrives as an int while y and pressure are floats.
     */
    void onPlayerTouch(Player player, boolean textDirect, int index, int x, float y, float pressure);

    void onNetworkChanged(int quality, String log, boolean success);

    void onSelectionCleared();

    void onPlayerStateChanged(Player player, boolean success, int positionX, int positionY);

    void onDeviceRemoved(DevicePlayers device);

    void onDeviceStateChanged(DevicePlayers device, boolean success);
}
