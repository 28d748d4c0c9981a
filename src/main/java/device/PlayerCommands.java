/*
 * Builds command and notification messages for a remote device and its players, sends them over
 * the app's shared channel, and turns each reply into a listener callback. Most command methods
 * first check their arguments. They then build a CommandReq whose parameter is a text command line
 * such as "launch --index 3 --mini", and hand it to sendMessage2 with a reply handler. On a
 * successful reply the handler updates the local Player or DevicePlayers, may notify the device
 * controller, and then gives the caller's listener 0, or otherwise the error code taken from the
 * reply. The notify methods set sendOnly and register no handler, and renamePlayerOnServer goes
 * through a REST call before it may fall back to the channel rename.
 */
package device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.ld.cloud.core.LdMessage;
import com.ld.projectcore.entity.UserInfo;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.channel.MessageUtils;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnMsgListener;
import com.prinono.cloud.core.device.HardwareInfo;
import com.prinono.cloud.core.device.Player;

import app.cloud.CloudLog;

import api.CloudApiClient;

import org.json.JSONObject;

import app.misc.PlayerPageCache;

import account.AccountCache;

import app.core3.AppContext;

import account.UserSession;

import api.BaseObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Holds only static helpers and no instance state; every message leaves through
 * AppContext.getInstance().getChannel().
 */
public class PlayerCommands {

    /**
     * Log tag for the CloudLog calls that take a separate tag argument.
     */
    private static final String TAG = "Device--";

    /**
     * Delegates to sendRenameCommand and returns its result: false when player or listener is
     * null, true once the rename request has been handed to the channel.
     */
    public static boolean renamePlayer(Player player, String title, PlayerStatusListener listener) {
        return sendRenameCommand(player, title, listener);
    }

    /**
     * Returns false without sending anything when device or listener is null or device.isModeOne()
     * is false. On success the listener gets 0 right away, while the player-list refresh started
     * beside it completes later, so the listener can run before the refreshed list arrives.
     */
    public static boolean addPlayer(DevicePlayers device, int playerType, StateListener listener) {
        if (device == null || listener == null || !device.isModeOne()) {
            return false;
        }

        CloudLog.infoSafe(TAG, "addPlayer start, deviceId:%s, playerType:%s", device.channelId, playerType);
        // The add command targets the device rather than one player, so it is built with index -1
        // through buildCommandReq; for example playerType 2 gives the parameter "add 2".
        LdMessage.Msg msgBody = buildCommandReq(-1, "add " + playerType);
        // Device-level commands route by device.channelId, while player commands route by
        // player.deviceId.
        sendMessage2(device.channelId, msgBody, new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                // A reply with no message, or with a message of another type, is dropped here and
                // the listener is never called; every reply handler in this class does the same.
                if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                    return;
                }
                LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                // Success is judged from both the transport error and the message, and getMsgError
                // turns the same pair into the int code handed to the listener.
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    // Once the device's player list has been queried again, the controller is told
                    // the captured device changed; the lambda's own deviceId argument is not used.
                    AppContext.getInstance().getDeviceController().queryPersonalDevicePlayers(device, deviceId -> AppContext.getInstance().getDeviceController().notifyDeviceChanged(device));
                    listener.onStateChanged(device, 0);
                } else {
                    int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                    listener.onStateChanged(device, error);
                }
            }
        });

        return true;
    }

    /**
     * Sends "copy --from N", where N is the player's index, to the player's device. After a
     * successful reply the device is looked up among online devices; if it is not found, the
     * refresh is skipped but the listener still gets 0.
     */
    public static boolean copyPlayer(Player player, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe("Device--copyPlayer start, deviceId:%s, playerIndex:%d", player.deviceId, player.playerIndex);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "copy --from " + player.playerIndex);
        sendMessage2(player.deviceId, msgBody, new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                    return;
                }
                LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    DevicePlayers device = AppContext.getInstance().getDeviceController().getOnlineDevice(player.deviceId);
                    if (device != null) {
                        AppContext.getInstance().getDeviceController().queryPersonalDevicePlayers(device, deviceId -> AppContext.getInstance().getDeviceController().notifyDeviceChanged(device));
                    }
                    listener.onPlayerStatusChanged(player, 0);
                } else {
                    int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                    listener.onPlayerStatusChanged(player, error);
                }
            }
        });

        return true;
    }

    /**
     * Stamps the command with the session uid and the local device id; uniIndexEmu names the
     * target player index, and addPlayer passes -1 for a device-wide command.
     */
    public static LdMessage.Msg buildCommandReq(int uniIndexEmu, String parameter) {
        return LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.CommandReq)
                .setUniIndexEmu(uniIndexEmu)
                .setCommandReq(LdMessage.CommandReq.newBuilder().setParameter(parameter).build())
                .setDeviceID(UserSession.getDeviceId())
                .build();
    }

    /**
     * Asks the device for the copy time of one player. On success the total time from the
     * CmdCopyTime response is written into player.copyTime before the listener gets 0, so the
     * listener reads the new value from the player.
     */
    public static boolean getCopyPlayerTime(Player player, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe("Device--getCopyPlayerTime start, deviceId:%s, playerIndex:%d", player.deviceId, player.playerIndex);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "copytime --index " + player.playerIndex);
        sendMessage2(player.deviceId, msgBody, new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                    return;
                }
                LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    // Only this success branch writes copyTime; on error the field keeps its
                    // previous value.
                    player.copyTime = msg.getCommandRsp().getCmdCopyTime().getTotalTime();
                    listener.onPlayerStatusChanged(player, 0);
                } else {
                    int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                    listener.onPlayerStatusChanged(player, error);
                }
            }
        });

        return true;
    }

    /**
     * Reads the player's hardware settings through "setting --index N" and returns them through a
     * new HardwareInfo, leaving player.hwInfo unchanged.
     */
    public static boolean getHardwareInfo(Player player, HardwareListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe("Device--renamePlayer start, deviceId:%s, playerIndex:%d", player.deviceId, player.playerIndex);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "setting --index " + player.playerIndex);
        sendMessage2(player.deviceId, msgBody, new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                    return;
                }
                LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    try {
                        // The command output must be a JSON object with the keys cpu, memory,
                        // root, width, height and dpi; a missing key or a wrong type throws, and
                        // the catch below turns that into code 3 with null info.
                        JSONObject data = new JSONObject(msg.getCommandRsp().getOutput());
                        HardwareInfo info = new HardwareInfo();
                        info.cpu = data.getString("cpu");
                        info.memory = data.getString("memory");
                        info.isRoot = data.getBoolean("root");
                        info.width = data.getInt("width");
                        info.height = data.getInt("height");
                        info.dpi = data.getInt("dpi");
                        // The listener only gets a filled HardwareInfo once every field has been
                        // read, never a half-filled one.
                        listener.onHardwareUpdated(player, info, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onHardwareUpdated(player, null, 3);
                    }
                } else {
                    int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                    listener.onHardwareUpdated(player, null, error);
                }
            }
        });

        return true;
    }

    /**
     * Launches the player with the extra "--mini" flag. The cached snapshot is removed before the
     * request goes out, so it is gone even if the launch later fails.
     */
    public static boolean launchPlayer(Player player, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "launch --index " + player.playerIndex + " --mini");
        // The whole message body goes into the log, not just the command text.
        CloudLog.infoSafe(TAG, "launchPlayer start, deviceId:%s, player:%s msg:%s", player.deviceId, player, msgBody);
        clearSnapshot(player);
        sendMessage2(player.deviceId, msgBody, new OnMsgListener() {
                    @Override
                    public void onReceive(MsgWrapper msgWrapper) {
                        if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                            return;
                        }
                        LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                        if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                            // On success the boot progress is reset to 0 and the status set to 2,
                            // and the controller is notified before the caller's listener runs.
                            player.bootProgress = 0;
                            player.playerStatus = 2;
                            AppContext.getInstance().getDeviceController().notifyPlayerChanged(player);
                            listener.onPlayerStatusChanged(player, 0);
                        } else {
                            int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                            listener.onPlayerStatusChanged(player, error);
                        }
                    }
                });

        return true;
    }

    /**
     * Copies the membership fields of info into a MemberInfo and adds the isLimit flag; info is
     * read without a null check, so it must not be null.
     */
    public static LdMessage.MemberInfo buildMemberInfo(UserInfo info, boolean isLimit) {
        return LdMessage.MemberInfo.newBuilder()
                .setAstrict(info.astrict)
                .setCutofftime(info.cutofftime)
                .setRegtime(info.regtime)
                .setResiduetime(info.residuetime)
                .setViptype(info.viptype)
                .setIsLimit(isLimit)
                .build();
    }

    /**
     * Sends a modify command that carries every hardware field; hwInfo is read without a null
     * check, so it must not be null.
     */
    public static boolean updatePlayerHardware(Player player, HardwareInfo hwInfo, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe("Device--renamePlayer start, deviceId:%s, playerIndex:%d", player.deviceId, player.playerIndex);
        // Width, height and dpi are joined with commas: 720, 1280 and 320 give "--resolution
        // 720,1280,320", and isRoot becomes "--root 1" or "--root 0".
        String resolution = hwInfo.width + "," + hwInfo.height + "," + hwInfo.dpi;
        String parameter = "modify --index " + player.playerIndex + " --resolution " + resolution + " --cpu " + hwInfo.cpu + " --memory " + hwInfo.memory + " --root " + (hwInfo.isRoot ? 1 : 0);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, parameter);
        sendMessage2(player.deviceId, msgBody, new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                    return;
                }
                LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    // The local hardware info is overwritten only after the device confirms, so a
                    // failed modify leaves player.hwInfo as it was.
                    player.hwInfo.copy(hwInfo);
                    listener.onPlayerStatusChanged(player, 0);
                } else {
                    int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                    listener.onPlayerStatusChanged(player, error);
                }
            }
        });

        return true;
    }

    /**
     * Quits the player after removing its cached snapshot; the reply is only forwarded, so no
     * local player state changes here.
     */
    public static boolean quitPlayer(Player player, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe(TAG, "quitPlayer start, deviceId:%s, playerIndex:%s", player.deviceId, player.playerIndex);
        clearSnapshot(player);
        sendPlayerCommand(player, MessageUtils.getCommand(player.playerIndex, "quit --index " + player.playerIndex), listener);
        return true;
    }

    /**
     * Reboots the player. The snapshot is removed before sending, and a successful reply sets
     * playerStatus to -2 without notifying the controller, so other views see the change only when
     * they next read the player.
     */
    public static boolean rebootPlayer(Player player, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe(TAG, "removePlayer start, deviceId:%s, playerIndex:%s", player.deviceId, player.playerIndex);
        clearSnapshot(player);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "reboot --index " + player.playerIndex);
        sendMessage2(player.deviceId, msgBody, new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                    return;
                }
                LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    player.playerStatus = -2;
                    listener.onPlayerStatusChanged(player, 0);
                } else {
                    int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                    listener.onPlayerStatusChanged(player, error);
                }
            }
        });

        return true;
    }

    /**
     * Removes a player from its device. device is used only inside the reply handler, to drop the
     * player's entry and notify the controller, and the listener is called with the device rather
     * than the player.
     */
    public static boolean removePlayer(DevicePlayers device, Player player, StateListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe(TAG, "removePlayer start, deviceId:%s, playerIndex:%s", player.deviceId, player.playerIndex);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "remove --index " + player.playerIndex);
        sendMessage2(player.deviceId, msgBody, new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                    return;
                }
                LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    // The key is rebuilt from deviceId and playerIndex, so it must match the key
                    // the entry was stored under in playerMap, or the entry stays.
                    String playerId = Player.getPlayerId(player.deviceId, player.playerIndex);
                    device.playerMap.remove(playerId);
                    AppContext.getInstance().getDeviceController().notifyDeviceChanged(device);
                    listener.onStateChanged(device, 0);
                } else {
                    int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                    listener.onStateChanged(device, error);
                }
            }
        });

        return true;
    }

    /**
     * Renames the player on its device. The title is appended to the command line as given: index
     * 1 and title "Main" give "rename --index 1 --title Main".
     */
    public static boolean sendRenameCommand(Player player, String title, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe("Device--renamePlayer start, deviceId:%s, playerIndex:%d", player.deviceId, player.playerIndex);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "rename --index " + player.playerIndex + " --title " + title);
        sendMessage2(player.deviceId, msgBody, new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                    return;
                }
                LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    // playerName changes only after the device confirms, then the controller is
                    // notified before the caller's listener.
                    player.playerName = title;
                    AppContext.getInstance().getDeviceController().notifyPlayerChanged(player);
                    listener.onPlayerStatusChanged(player, 0);
                } else {
                    int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                    listener.onPlayerStatusChanged(player, error);
                }
            }
        });

        return true;
    }

    /**
     * Registers the new name with the server first. Returns false when player or title is null;
     * player.link must be set, and the last argument is true when the player is not the user's
     * own. The call runs on the io scheduler and its results arrive on the Android main thread, so
     * the listener is called there.
     */
    public static boolean renamePlayerOnServer(Player player, String title, PlayerStatusListener listener) {

        if (player == null || title == null) {
            return false;
        }

        CloudLog.infoSafe(TAG, "renamePlayerServer start");
        CloudApiClient.getInstance().createMnqDevice(
                title,
                player.playerIndex,
                player.link.deviceMac,
                player.link.deviceName,
                !player.isMyPlayer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<String>>() {

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or API error reaches the listener as code 2.
                        CloudLog.error(TAG, "renamePlayerServer: Error: "+e.toString());
                        listener.onPlayerStatusChanged(player, 2);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<String> response) {
                        CloudLog.infoSafe(TAG, "renamePlayerServer return");

                        // For a player that is not the user's own, only the local remark name is
                        // set. For the user's own player the server success chains into
                        // renamePlayer, so the final result comes from the device's reply.
                        if(response != null && response.isSuccess() && response.data != null) {
                            if (!player.isMyPlayer()) {
                                player.remarkName = title;
                                AppContext.getInstance().getDeviceController().notifyPlayerChanged(player);
                                listener.onPlayerStatusChanged(player, 0);
                            } else {
                                renamePlayer(player, title, listener);
                            }
                        } else {
                            // A failed response or null data also gives code 2, the same code as
                            // an error in onError.
                            CloudLog.infoSafe(TAG, "renamePlayerServer end, empty!");
                            listener.onPlayerStatusChanged(player, 2);
                        }
                    }

                });
        return true;
    }

    /**
     * Sends a volume-up key action to the player; the reply is only forwarded, with no local state
     * change.
     */
    public static boolean setPlayerVolumeUp(Player player, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe("Device--setPlayerVolumeUp start, deviceId:%s, playerIndex:%d", player.deviceId, player.playerIndex);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "action --index " + player.playerIndex + " --key call.keyboard --value volumeup");
        sendPlayerCommand(player, msgBody, listener);

        return true;
    }

    /**
     * Same as setPlayerVolumeUp, with the value volumedown.
     */
    public static boolean setPlayerVolumeDown(Player player, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe("Device--setPlayerVolumeDown start, deviceId:%s, playerIndex:%d", player.deviceId, player.playerIndex);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "action --index " + player.playerIndex + " --key call.keyboard --value volumedown");
        sendPlayerCommand(player, msgBody, listener);

        return true;
    }

    /**
     * Sends "rock --index N" to the player; like the volume actions, only the reply code reaches
     * the listener.
     */
    public static boolean shakePlayer(Player player, PlayerStatusListener listener) {
        if (player == null || listener == null) {
            return false;
        }

        CloudLog.infoSafe("Device--shakePlayer start, deviceId:%s, playerIndex:%d", player.deviceId, player.playerIndex);
        LdMessage.Msg msgBody = MessageUtils.getCommand(player.playerIndex, "rock --index " + player.playerIndex);
        sendPlayerCommand(player, msgBody, listener);

        return true;
    }

    /**
     * Tells the target device which IP address, device name and user name the local client
     * operates from. Nothing is sent when AppConfig.ip is null or empty, since TextUtils.isEmpty
     * covers both.
     */
    public static void sendIpNotify(String deviceId) {
        if (TextUtils.isEmpty(AppConfig.ip)) {
            return;
        }

        CloudLog.infoSafe("Device--PlayerCmd:", "sendIP ===> targetDeviceId: %s ip: %s", deviceId, AppConfig.ip);
        LdMessage.OperateIPInfo ipInfo = LdMessage.OperateIPInfo.newBuilder()
                .setOpDeviceName(AccountCache.getDeviceName())
                .setOpIp(AppConfig.ip)
                .setOpClientType(1)
                .setOpUserName(UserSession.getUserName())
                .build();
        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.OperateIPNotify)
                .setOperateIPInfo(ipInfo)
                .setUniIndexEmu(-1)
                .setDeviceID(UserSession.getDeviceId())
                .build();
        // With sendOnly set and no listener attached, no reply is handled for this message.
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = deviceId;
        request.msgBody = msg;
        request.timeout = 0;
        request.sendOnly = true;
        AppContext.getInstance().getChannel().sendMessage(request);
    }

    /**
     * Tells the device the current membership data and the limit flag; userInfo goes to
     * buildMemberInfo, which reads its fields directly.
     */
    public static void sendMemberLimitNotify(String deviceId, UserInfo userInfo, boolean isLimit) {
        LdMessage.MemberInfo memberInfo = buildMemberInfo(userInfo, isLimit);
        LdMessage.MemberLimitNotify memberLimitNotify = LdMessage.MemberLimitNotify.newBuilder().setMemberInfo(memberInfo).build();
        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.MemberLimitNotify)
                .setMemberLimitNotify(memberLimitNotify)
                .setUniIndexEmu(-1)
                .setDeviceID(UserSession.getDeviceId())
                .build();
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = deviceId;
        request.msgBody = msg;
        request.timeout = 0;
        request.sendOnly = true;
        AppContext.getInstance().getChannel().sendMessage(request);
    }

    /**
     * Passes the local network type on to the device as a one-way notification.
     */
    public static void sendNetworkStateChangeNotify(String deviceId, NetworkUtils.NetworkType type) {
        CloudLog.infoSafe("Device--PlayerCmd:", "sendNetworkStateChangeNotify ===> deviceId: %s networkType: %s", deviceId, type);
        // Serves as the default, so a null type or any type not matched below is sent as
        // NETWORK_UNKNOWN; NETWORK_WIFI, for example, maps to NETWORK_WIFI.
        LdMessage.NetworkType networkType = LdMessage.NetworkType.NETWORK_UNKNOWN;
        if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            networkType = LdMessage.NetworkType.NETWORK_ETHERNET;
        } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            networkType = LdMessage.NetworkType.NETWORK_WIFI;
        } else if (type == NetworkUtils.NetworkType.NETWORK_5G) {
            networkType = LdMessage.NetworkType.NETWORK_5G;
        } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            networkType = LdMessage.NetworkType.NETWORK_4G;
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            networkType = LdMessage.NetworkType.NETWORK_3G;
        } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            networkType = LdMessage.NetworkType.NETWORK_2G;
        } else if (type == NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
            networkType = LdMessage.NetworkType.NETWORK_UNKNOWN;
        } else if (type == NetworkUtils.NetworkType.NETWORK_NO) {
            networkType = LdMessage.NetworkType.NETWORK_NO;
        }

        // The mapped type is wrapped in a NetworkChangeNotify and sent one-way, like the other
        // notify methods.
        LdMessage.NetworkChangeNotify networkChangeNotify = LdMessage.NetworkChangeNotify.newBuilder().setNetworkType(networkType).build();
        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.NetworkChangeNotify)
                .setNetworkChangeNotify(networkChangeNotify)
                .setUniIndexEmu(-1)
                .setDeviceID(UserSession.getDeviceId())
                .build();
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = deviceId;
        request.msgBody = msg;
        request.timeout = 0;
        request.sendOnly = true;
        AppContext.getInstance().getChannel().sendMessage(request);
    }

    /**
     * Common send path for request and reply commands: sendOnly keeps its default and the listener
     * is attached, so the channel can hand the reply back through it; msgId and timeout are left
     * at 0 as in every request built here.
     */
    public static void sendMessage2(String channelId, LdMessage.Msg msgBody, OnMsgListener listener) {
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = channelId;
        request.msgBody = msgBody;
        request.timeout = 0;
        request.listener = listener;
        AppContext.getInstance().getChannel().sendMessage(request);
    }

    /**
     * Generic reply handler for commands that change no local state: the listener gets 0 on
     * success, otherwise the code from getMsgError.
     */
    public static void sendPlayerCommand(Player player, LdMessage.Msg msgBody, PlayerStatusListener listener) {
        sendMessage2(player.deviceId, msgBody, new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                if (msgWrapper.msg == null || !(msgWrapper.msg instanceof LdMessage.Msg)) {
                    return;
                }
                LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    listener.onPlayerStatusChanged(player, 0);
                } else {
                    int error = MsgWrapper.getMsgError(msgWrapper.error, msg);
                    listener.onPlayerStatusChanged(player, error);
                }
            }
        });
    }

    /**
     * Asks the device to upload its log file, marked as auto or manual. The request carries this
     * app's Android version code and the minimum supported version from AppConfig, and like the
     * notify methods it is sent one-way.
     */
    public static void uploadLogFile(String deviceId, boolean isAuto) {
        LdMessage.AppVersion.Builder info=LdMessage.AppVersion.newBuilder();
        info.setType(LdMessage.AppVersion.Type.Android);
        info.setVersion(com.blankj.utilcode.util.AppUtils.getAppVersionCode());
        info.setMinVersion(AppConfig.getSupportVersion());
        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.UploadLogfileReq)
                .setUploadLogfileReq(LdMessage.UploadLogfileReq.newBuilder().setType(isAuto? LdMessage.UploadLogfileReq.Type.auto: LdMessage.UploadLogfileReq.Type.manual))
                .setAppVersion(info)
                .setUniIndexEmu(-1)
                .setDeviceID(UserSession.getDeviceId())
                .build();
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = deviceId;
        request.msgBody = msg;
        request.timeout = 0;
        request.sendOnly = true;
        AppContext.getInstance().getChannel().sendMessage(request);
    }


    /** Drops the cached page snapshot of the player. */
    private static void clearSnapshot(Player player) {
        // The cache may not exist yet, so it is checked for null; the entry is keyed by
        // player.getPlayerId().
        if (PlayerPageCache.bitmapCache != null) {
            PlayerPageCache.bitmapCache.remove(player.getPlayerId());
        }
    }
}
