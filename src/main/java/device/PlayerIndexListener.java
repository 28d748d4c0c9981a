/*
 * Receives a player together with its newly assigned index.
 */
package device;

import com.prinono.cloud.core.device.Player;

public interface PlayerIndexListener {
    void onPlayerIndexChanged(Player p, int newIndex);
}
