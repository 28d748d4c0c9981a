/*
 * Receives the new game id and name for a player.
 */
package device;

import com.prinono.cloud.core.device.Player;

public interface PlayerGameListener {
    void onPlayerGameChanged(Player p, int gameId, String name);
}
