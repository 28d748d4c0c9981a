/*
 * Stateless helpers for player lists. They split a list into fixed-size pages, find the first page
 * holding a player with a given status, and build labels and titles from a Player's names, link
 * and playerIndex. They also pick a screen orientation from hardware dimensions and test whether
 * an own player sits past the non-VIP limit in its device's sorted list. Labels read strings
 * through ResourceUtils and device state through AppContext's device manager.
 */
package app.misc;

import android.content.pm.ActivityInfo;

import com.ld.playstream.R;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.device.HardwareInfo;
import com.prinono.cloud.core.device.Player;
import device.DevicePlayers;
import app.core3.AppContext;
import app.prefs.ResourceUtils;
import renderer.DisplayDirectionUtil;
import app.cloud.CloudLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ControlTimeHelper {
    /**
     * Splits playerList into consecutive pages of GROUP_COUNT players, the last page holding the
     * remainder, so the page count is the ceiling of size / GROUP_COUNT. GROUP_COUNT must be
     * positive: zero makes the modulo throw ArithmeticException for a non-empty list.
     */
    static public List<List<Player>> groupPlayers(List<Player> playerList, int GROUP_COUNT) {
        if (playerList.isEmpty()) {
            return new ArrayList<>(0);
        }

        List<List<Player>> itemsList = new ArrayList<>();

        int elementsPerList = 1;

        if (playerList.size() >= GROUP_COUNT) {
            // Example: 7 players with GROUP_COUNT 3 gives 7 % 3 = 1, so 1 + 2 = 3 pages [0,1,2],
            // [3,4,5], [6]; 6 players give 1 + (2 - 1) = 2 full pages; fewer than 3 players skip
            // this and stay at one page.
            elementsPerList += playerList.size() % GROUP_COUNT == 0 ? playerList.size() / GROUP_COUNT - 1 : playerList.size() / GROUP_COUNT;
        }

        int listCount = elementsPerList;

        for (int i = 0; i < listCount; i++) {
            List<Player> sublist = new ArrayList<>(GROUP_COUNT);
            for (int j = 0; j < GROUP_COUNT; j++) {
                int index = i * GROUP_COUNT + j; // 计算当前元素的索引
                // Guards the short last page, so it can hold fewer than GROUP_COUNT entries but is
                // never padded.
                if (index < playerList.size()) {
                    sublist.add(playerList.get(index)); // 将元素添加到子列表
                }
            }

            itemsList.add(sublist);
        }

        return itemsList;
    }

    /**
     * Returns the index of the first page containing any player with playerStatus 3, scanning in
     * order; groupPos comes back unchanged when none does, including for an empty list.
     * findGroupIndexStatus4 is the same search for status 4.
     */
    static public int findGroupIndexStatus3(List<List<Player>> groupList, int groupPos) {
        int groupCount = groupList.size();
        for (int groupIdx = 0; groupIdx < groupCount; ++groupIdx) {
            List<Player> group = groupList.get(groupIdx);
            for (Player player : group) {
                if (player.playerStatus == 3) {
                    return groupIdx;
                }
            }
        }
        return groupPos;
    }

    static public int findGroupIndexStatus4(List<List<Player>> groupList, int groupPos) {
        int groupCount = groupList.size();
        for (int groupIdx = 0; groupIdx < groupCount; ++groupIdx) {
            List<Player> group = groupList.get(groupIdx);
            for (Player player : group) {
                if (player.playerStatus == 4) {
                    return groupIdx;
                }
            }
        }
        return groupPos;
    }

    /**
     * Other users' players get their owner's name appended; own players get the linked device name
     * only when detailed is true. No null fallback is applied, unlike buildPlayerTitle.
     */
    public static String buildPlayerLabel(Player player, boolean detailed) {
        if (!player.isMyPlayer()) {
            return player.disPlayName() + " - " + player.user.name;
        } else if (detailed) {
            return player.disPlayName() + " - " + player.link.deviceName;
        } else {
            return player.disPlayName();
        }
    }

    static public String getPlayerLabel(Player player) {
        return buildPlayerLabel(player, false);
    }

    static public String getDisplayLabel(Player player) {
        // The mode is read from the currently selected device, not from the player's own device;
        // with no selection the label is empty.
        DevicePlayers devicePlayers = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
        if (devicePlayers == null) return "";
        if (devicePlayers.isModeOne()) {
            return player.disPlayName();
        } else {
            return buildPlayerLabel(player, true);
        }
    }

    static public String getPlayerLabelWithDevice(Player player) {
        return buildPlayerLabel(player, true);
    }

    static public int getScreenOrientation(Player player) {
        HardwareInfo hardwareInfo = player.hwInfo;
        // Only direction values 1, 3, 6 and 8 count as landscape; every other value gives
        // portrait.
        int orientation = DisplayDirectionUtil.getDisplayDirection(hardwareInfo.width, hardwareInfo.height, hardwareInfo.rotation);
        boolean isLandscape = orientation == 1 || orientation == 3 || orientation == 6 || orientation == 8;
        return isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static String buildPlayerTitle(Player player, boolean detailed) {
        if (!player.isMyPlayer()) {
            // Falls back to the computer_desktop string when the display name is null; the
            // non-detailed branch below returns the name as is, null included.
            String playerName = player.disPlayName() == null ? ResourceUtils.getString(R.string.computer_desktop) : player.disPlayName();
            return playerName + " - " + player.user.name;
        } else if (detailed) {
            // 我的设备，返回 "设备名称 - Link名称" 格式
            String playerName = player.disPlayName() == null ? ResourceUtils.getString(R.string.computer_desktop) : player.disPlayName();
            return playerName + " - " + player.link.deviceName;
        } else {
            return player.disPlayName();
        }
    }

    /**
     * The isMyPlayer parameter is separate from player.isMyPlayer(): it only matters for an own
     * player at index 99999 with no monitors, choosing the linked device name when true or no
     * monitor part when false.
     */
    static public String getPlayerTitle(Player player, boolean isMyPlayer) {
        String hostName;
        if (!player.isMyPlayer()) {
            hostName = player.user.name;
        } else {
            hostName = player.disPlayName();
        }
        String desktopName = ResourceUtils.getString(R.string.computer_desktop);
        String monitor = ResourceUtils.getString(R.string.computer_monitor);
        // Trace: another user's player at index 99999 with no monitors keeps this desktop string,
        // giving "owner - desktop"; index 100001 gives monitor + "3", since 100001 - 99999 + 1 =
        // 3.
        String monitorName = desktopName;
        if (player.playerIndex == 99999) {
            if (player.monitors.isEmpty()) {
                if (player.isMyPlayer()) {
                    if (isMyPlayer) {
                        monitorName = player.link.deviceName;
                    } else {
                        monitorName = null;
                    }
                }
            } else {
                monitorName = monitor + "1";
            }
        } else {
            monitorName = monitor + String.valueOf(player.playerIndex - 99999 + 1);
        }
        // A null host name drops the separator and returns just the monitor part; a null monitor
        // part returns the host name, which may itself be null.
        if (monitorName != null) {
            if (hostName != null) {
                return hostName + " - " + monitorName;
            } else {
                return monitorName;
            }
        } else {
            return hostName;
        }
    }

    static public String getDeviceMonitorLabel(Player player) {
        // An own player without a link starts from an empty name, so the result can begin with " -
        // ".
        String playerName = player.isMyPlayer() ? (player.link != null ? player.link.deviceName : "") : player.user.name;
        String monitor = ResourceUtils.getString(R.string.computer_monitor);
        if (player.playerIndex == 99999) {
            if (!player.monitors.isEmpty()) {
                playerName += " - " + monitor + "1";
            }
        } else {
            playerName += " - " + monitor + String.valueOf(player.playerIndex - 99999 + 1);
        }
        return playerName;
    }

    /**
     * Same suffix rule as getDeviceMonitorLabel, but always starting from the computer_desktop
     * string instead of a player or owner name.
     */
    static public String getDesktopMonitorLabel(Player player) {
        String desktopLabel = ResourceUtils.getString(R.string.computer_desktop);
        String monitor = ResourceUtils.getString(R.string.computer_monitor);
        if (player.playerIndex == 99999) {
            if (!player.monitors.isEmpty()) {
                desktopLabel += " - " + monitor + "1";
            }
        } else {
            desktopLabel += " - " + monitor + String.valueOf(player.playerIndex - 99999 + 1);
        }
        return desktopLabel;
    }

    /**
     * False for a null device; otherwise true as soon as any player in playerMap has playerStatus
     * 3. hasStatus4Player is the same test for status 4.
     */
    static public boolean hasStatus3Player(DevicePlayers devicePlayers) {
        if (devicePlayers == null) {
            return false;
        } else {
            Collection<Player> list = devicePlayers.playerMap.values();
            for (Player player : list) {
                if (player.playerStatus == 3) {
                    return true;
                }
            }
            return false;
        }
    }

    static public boolean hasStatus4Player(DevicePlayers devicePlayers) {
        if (devicePlayers == null) {
            return false;
        } else {
            Collection<Player> list = devicePlayers.playerMap.values();
            for (Player player : list) {
                if (player.playerStatus == 4) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * True only for a non-Windows player of the current user whose position in its device's sorted
     * list is at or past the non-VIP limit. For example, with a limit of 2, positions 0 and 1 give
     * false and 2 onward give true. A missing device or a player indexOf cannot find gives false.
     * isLimitPlayer applies the same test with a different log line.
     */
    static public boolean isGlobalVipLimitPlayer(Player player) {
        if (player == null) return false;
        if (player.isWindows()) return false;
        if (!player.isMyPlayer()) return false;
        DevicePlayers devicePlayers = AppContext.getInstance().getDeviceManager().getDeviceByChannelId(player.deviceId);
        if (devicePlayers == null) return false;
        int index = devicePlayers.getSortedPlayers().indexOf(player);
        CloudLog.infoSafe("Preview---PreviewPageView:", "isGlobalVIPLimitPlayer index ==> " + index);
        if (index == -1) return false;
        if (index >= AppConfig.configInfo.getNonVipLimitPlayerNum()) {
            return true;
        } else {
            return false;
        }
    }

    static public boolean isLimitPlayer(Player player) {
        if (player == null) return false;
        if (player.isWindows()) return false;
        if (!player.isMyPlayer()) return false;
        // 判断云真机是否处于限制状态
        DevicePlayers devicePlayers = AppContext.getInstance().getDeviceManager().getDeviceByChannelId(player.deviceId);
        if (devicePlayers == null) return false;
        int index = devicePlayers.getSortedPlayers().indexOf(player);
        CloudLog.infoSafe("Preview---PreviewPageView:", "isLimitPlayer index: %s limit: %s", index, AppConfig.configInfo.getNonVipLimitPlayerNum());
        if (index == -1) return false;
        if (index >= AppConfig.configInfo.getNonVipLimitPlayerNum()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same filters as isLimitPlayer, but is true only for the player at position 1 of the
     * sorted list; the limit value is logged, not compared.
     */
    public static boolean isSecondMonitorPlayer(Player player) {
        if (player == null) return false;
        if (player.isWindows()) return false;
        if (!player.isMyPlayer()) return false;
        DevicePlayers devicePlayers = AppContext.getInstance().getDeviceManager().getDeviceByChannelId(player.deviceId);
        if (devicePlayers == null) return false;
        int index = devicePlayers.getSortedPlayers().indexOf(player);
        CloudLog.infoSafe("Preview---PreviewPageView:", "isLimitPlayer index: %s limit: %s", index, AppConfig.configInfo.getNonVipLimitPlayerNum());
        return index != -1 && index == 1;
    }
}
