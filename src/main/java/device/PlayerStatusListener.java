/*
 * Receives a player together with its new status value.
 */
package device;

import com.prinono.cloud.core.device.Player;

public interface PlayerStatusListener {
    void onPlayerStatusChanged(Player p, int newStatus);
}
