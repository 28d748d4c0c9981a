/*
 * Plain holder pairing a text label with a list of players.
 */
package app.room2;

import com.prinono.cloud.core.device.Player;

import java.util.List;

public class PlayerRoster {
    public String label;
    public List<Player> players;
}
