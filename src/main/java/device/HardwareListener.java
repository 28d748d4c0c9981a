/*
 * Receives a player's updated hardware info along with a change type.
 */
package device;

import com.prinono.cloud.core.device.HardwareInfo;
import com.prinono.cloud.core.device.Player;

public interface HardwareListener {
    void onHardwareUpdated(Player p, HardwareInfo hwInfo, int changeType);
}
