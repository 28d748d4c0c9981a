/*
 * Keeps the app's list of remote device containers and their players in step with a message
 * channel and a REST client. On connect it loads the device, phone, group, room and invite lists.
 * It probes each account device with an OnlineNotify request, asks the online ones for their
 * player and game lists, and starts a 10-second heartbeat. Incoming channel messages then update
 * player and device state and fan out to registered DeviceSelectListeners and the room controller.
 * State is shared through the instance list devices (guarded by its own lock), the static
 * playerCache and per-channel probe bookkeeping; init must run before connect-driven work, and
 * uninit tears the session down.
 */
package com.prinono.cloud.core.device;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.Observer;

import account.UserSession;
import api.BaseObserver;
import api.CloudApiClient;
import app.misc.PlayerPageCache;
import app.cloud.CloudLog;
import app.cloud.LogDye;
import app.prefs.CallbackHolder;
import common.DeviceNameHolder;
import crypto.PasswordCrypto;
import device.DeviceFileTransfer;
import device.DevicePlayers;
import device.DeviceSelectListener;
import device.DeviceSelector;
import device.PlayerCommands;
import device.PlayerStatusListener;
import device.SizeListener;
import device.StateListener;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import phone.PhoneManager;
import app.room.RoomController;
import app.room.RoomState;
import rx.RxSchedulers;
import rx.RetryPolicy;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.storage.KvStore;
import com.blankj.utilcode.util.StringUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.ld.cloud.core.LdMessage;
import com.ld.projectcore.analysis.Analysis;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.channel.IChannel;
import com.prinono.cloud.core.channel.MessageUtils;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnChannelListener;
import com.prinono.cloud.core.channel.OnMsgListener;
import com.prinono.cloud.core.channel.tcp.message.ChangeResponseBody;
import com.prinono.cloud.core.channel.tcp.message.PushResponseBody;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.core.phone2phone.PhonePlayer;
import com.prinono.cloud.core.room.entry.InviteBean;
import com.prinono.cloud.core.room.entry.RoomBean;
import com.prinono.cloud.core.room.entry.RoomItemBean;
import com.prinono.cloud.core.server.bean.DeviceListResult;
import com.prinono.cloud.core.server.bean.GroupPlayerItemRsp;
import com.prinono.cloud.core.server.bean.GroupingRsp;
import com.prinono.cloud.core.server.bean.UserDeviceBean;
import com.prinono.cloud.view.game.GamePreviewView;
import com.prinono.cloud.view.game.interactionview.InteractionLocale;
import com.prinono.cloud.view.group.GroupingUpdateInfo;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfAppEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives connection events and every incoming message from the channel it is built with, and is
 * the single owner of the device list those messages update.
 */
public class DeviceController implements OnChannelListener {
    public static final String DEVICE_LOG_TAG = "Device--";
    public static final String LAUNCH_LOG_TAG = "Launch--DeviceController:";
    /**
     * A container or player counts as timed out once more than this many milliseconds have passed
     * since its last recorded activity; isTimedOut applies it and checkHeartbeatTimeouts is its
     * only periodic user.
     */
    public static final int DEVICE_TIMEOUT_MS = 45000;
    /**
     * Shared by every instance. Keys come from Player.getPlayerId(deviceId, index), from the bare
     * device id for phone players, and from (deviceId, gameId) for game players. The constructor
     * and uninit both clear it, so building a second controller also drops players the first one
     * cached.
     */
    public static final Map<String, Player> playerCache = new HashMap<>();

    public String userId;
    public List<UserDeviceBean> userDeviceList;
    public Utils.OnAppStatusChangedListener foregroundListener;
    public Runnable foregroundRunnable;
    public Observer<Locale> localeObserver;
    /**
     * Subscription of the latest device-list fetch; fetchAllDeviceList disposes it before
     * subscribing again, so only the newest request can still deliver a result.
     */
    public Disposable requestDisposable;
    /**
     * Container already reported through reportDeviceSelect while lists were loading; as long as
     * it is non-null, fetchAllDeviceList and onAllDevicesQueried do not report a selection again.
     */
    public DevicePlayers selectedDevice;
    public boolean fetchFailed;

    //PC群控心跳定时器
    public Timer heartbeatTimer = new Timer();
    public PhoneManager phoneManager = null;
    public DeviceFileTransfer filePushManager = new DeviceFileTransfer();
    /**
     * Every notify loop iterates this HashSet directly, so adding or removing a listener from
     * inside a listener callback would throw ConcurrentModificationException.
     */
    public Set<DeviceSelectListener> listeners = new HashSet<>();
    /**
     * Holds every container: mode 1 entries from the account device list, mode 3 groups and mode 4
     * rooms. Each read and write locks the list itself, and the getters return copies so callers
     * can iterate without holding the lock.
     */
    public final List<DevicePlayers> devices = new ArrayList<>();
    public DeviceSelector deviceStore = new DeviceSelector();//记住设备和当前选中的设备
    public boolean roomTabActive = false;//当房间TAB正在显示的时候是true,当在其他TAB的时候是false
    /**
     * Loaded from KvStore at construction and written back by trackConnectPcEvent, so the connect
     * analytics are sent only while the stored flag is still false.
     */
    public boolean isTrackConnectPcEvent = KvStore.getBoolean("isTrackConnectPCEvent", false);

    // 查询电脑在线状态时的最新请求序号和是否正在请求
    public Map<String, Integer> requestIds = new ConcurrentHashMap<>();
    /**
     * True from sendOnlineNotify until its reply reaches onDeviceStatusReply. isRequesting reads
     * it so message handlers do not start a second probe for a channel that already has one in
     * flight.
     */
    public Map<String, Boolean> requestingStatus = new ConcurrentHashMap<>();
    /**
     * Channels that sent OnlineNotify before they appeared in devices. onAllDevicesQueried removes
     * each one once it shows up in a fetched list and reports it through notifyDeviceAdded.
     */
    public Set<String> pendingDeviceIds = new HashSet<>();

    public final IChannel channel;
    public Handler mainHandler;
    public RoomController playerLinkManager;
    /**
     * This app's protocol version, built once from the app version code; every
     * LinkInfo.initVersion call receives it as the local side.
     */
    public LinkInfo.ProtoVersion localVersion;

    /**
     * Builds fresh helpers and clears the static playerCache. init still has to run afterwards to
     * read the user id and to start the room controller, the selector and the observers.
     */
    public DeviceController(IChannel channel, Handler handler) {
        this.channel = channel;
        this.mainHandler = handler;
        this.playerLinkManager = new RoomController();
        this.deviceStore = new DeviceSelector();
        this.phoneManager = new PhoneManager();
        this.localVersion = new LinkInfo.ProtoVersion(AppUtils.getAppVersionCode());
        playerCache.clear();
    }

    /**
     * Looks up the key that Player.getPlayerId builds from deviceId and playerIndex. Returns null
     * when nothing is cached, which the notification handlers treat as a reason to drop the
     * message.
     */
    public static Player getPlayer(String deviceId, int playerIndex) {
        String key = Player.getPlayerId(deviceId, playerIndex);
        if (playerCache.containsKey(key)) {
            return playerCache.get(key);
        }
        return null;
    }

    public static void removePlayer(String deviceId, int playerIndex) {
        String key = Player.getPlayerId(deviceId, playerIndex);
        if (playerCache.containsKey(key)) {
            playerCache.remove(key);
        }
    }

    /**
     * The limit is strict: with lastActiveTime 1000 and now 46000 the gap is exactly 45000 and not
     * a timeout, while now 46001 gives 45001 and is.
     */
    public static boolean isTimedOut(long lastActiveTime, long now) {
        return now - lastActiveTime > DEVICE_TIMEOUT_MS;
    }

    /**
     * Phone players are cached under the bare device id rather than a composite key, and the cast
     * expects any entry under such a key to be a PhonePlayer. A new entry gets only its deviceId
     * here; fetchAllDeviceList fills in the name, type, link and uid.
     */
    public static PhonePlayer getOrCreatePhonePlayer(String deviceId) {
        PhonePlayer phonePlayer;
        if (playerCache.containsKey(deviceId)) {
            phonePlayer = (PhonePlayer) playerCache.get(deviceId);
        } else {
            phonePlayer = new PhonePlayer();
            phonePlayer.deviceId = deviceId;
            playerCache.put(deviceId, phonePlayer);
        }
        return phonePlayer;
    }

    /**
     * Returns the cached player for the (deviceId, playerIndex) key, or creates, caches and
     * returns a bare one. Repeated calls therefore share one object, and a state change made
     * through one container is seen by every other holder.
     */
    public static Player getOrCreatePlayer(String deviceId, int playerIndex) {
        String key = Player.getPlayerId(deviceId, playerIndex);
        Player player;
        if (playerCache.containsKey(key)) {
            player = playerCache.get(key);
        } else {
            player = new Player();
            player.deviceId = deviceId;
            player.playerIndex = playerIndex;
            playerCache.put(key, player);
        }
        return player;
    }

    /**
     * The key is built from deviceId and gameId, not playerIndex, so two calls with the same
     * gameId but different indexes get the first cached player back. New entries start with
     * playerStatus 1.
     */
    public static Player getOrCreateGamePlayer(String deviceId, int playerIndex, int gameId) {
        String key = Player.getPlayerId(deviceId, gameId);
        if (playerCache.containsKey(key)) {
            return playerCache.get(key);
        }
        GamePlayer player = new GamePlayer();
        player.deviceId = deviceId;
        player.playerIndex = playerIndex;
        player.gameId = gameId;
        player.playerStatus = 1;
        playerCache.put(key, player);
        return player;
    }

    /**
     * Tears down the session state. deviceStore and playerLinkManager become null, so any later
     * call that dereferences deviceStore, such as switchDevice or onDisConnect, needs
     * init() to run first.
     */
    public void uninit() {
        CloudLog.infoSafe(LAUNCH_LOG_TAG, "unInit");
        deviceStore = null;
        synchronized (devices) {
            devices.clear();
        }
        // playerCache is static, so this also drops players that any other holder cached.
        playerCache.clear();
        RoomController roomController = this.playerLinkManager;
        if (roomController != null) {
            roomController.clearListeners();
        }
        this.playerLinkManager = null;
        this.selectedDevice = null;
        // Unhooks the app-status and locale listeners that init installed; the next init registers
        // fresh ones.
        removeForegroundListener();
        removeLocaleObserver();
    }

    /**
     * Keeps at most one observer per controller: an existing one is passed to d before a new
     * lambda, which refreshes InteractionLocale on each locale change, is created and passed to c.
     */
    public final void registerLocaleObserver() {
        if (localeObserver != null) {
            EventDefineOfAppEventBus.onLocaleChange().d(localeObserver);
        }
        localeObserver = locale -> InteractionLocale.refresh();
        EventDefineOfAppEventBus.onLocaleChange().c(localeObserver);
    }

    public final void removeLocaleObserver() {
        if (localeObserver != null) {
            EventDefineOfAppEventBus.onLocaleChange().d(localeObserver);
        }
    }

    /**
     * Unregisters any earlier listener first, so calling init twice does not register two. On each
     * foreground event the pending runnable is removed and a new one is posted 500 ms later, so
     * several events within half a second restart the heartbeat only once.
     */
    public final void registerForegroundListener() {
        Utils.OnAppStatusChangedListener listener = foregroundListener;
        if (listener != null) {
            AppUtils.unregisterAppStatusChangedListener(listener);
        }
        foregroundListener = new Utils.OnAppStatusChangedListener() {

            @Override
            public void onForeground(Activity activity) {
                mainHandler.removeCallbacks(foregroundRunnable);
                foregroundRunnable = () -> {
                    CloudLog.infoSafe(LAUNCH_LOG_TAG, "onForegroundRunnable");
                    // scheduleHeartbeat resets every lastActiveTime to now, so the first timeout
                    // check after returning to the foreground does not count the time spent in the
                    // background.
                    scheduleHeartbeat();
                };
                mainHandler.postDelayed(foregroundRunnable, 500L);
            }

            @Override
            public void onBackground(Activity activity) {

            }
        };
        AppUtils.registerAppStatusChangedListener(foregroundListener);
    }

    public final void removeForegroundListener() {
        Utils.OnAppStatusChangedListener listener = foregroundListener;
        if (listener != null) {
            AppUtils.unregisterAppStatusChangedListener(listener);
        }
    }

    /**
     * Forgets in-flight probes, so after a reconnect isRequesting does not block channels whose
     * replies may never arrive over the new connection. requestIds are kept.
     */
    public final void clearRequestStatus() {
        this.requestingStatus.clear();
    }

    /**
     * Recreates the room controller and the selector if uninit nulled them, then initialises both
     * with the current user id. Must run before onConnect and before any method that dereferences
     * deviceStore.
     */
    public void init() {
        CloudLog.infoSafe(LAUNCH_LOG_TAG, "init");
        userId = UserSession.getUserId();
        if (playerLinkManager == null) {
            playerLinkManager = new RoomController();
        }
        if (deviceStore == null) {
            deviceStore = new DeviceSelector();
        }
        playerLinkManager.init();
        deviceStore.init(userId);
        registerLocaleObserver();
        registerForegroundListener();
    }

    public void noOpInit() {

    }

    public void noOpConnect() {
    }

    /**
     * Each reconnect reloads everything: it clears the probe flags, refetches the device, room and
     * invite lists, and restarts the heartbeat timer, whose first tick runs immediately.
     */
    @Override
    public void onConnect() {
        clearRequestStatus();
        refreshDevices();
        fetchRoomDevices(null);
        fetchRoomMsgList();
        this.scheduleHeartbeat();
    }

    /**
     * Server change pushes use this to reload the whole device list rather than patch a single
     * entry.
     */
    public void refreshDevices() {
        fetchAllDeviceList(null);
    }

    /**
     * Rebuilds the room controller's rooms from the joined and created lists. The callback gets
     * TRUE after a reply is applied and FALSE on error; it is not called at all when uninit has
     * already nulled the controller.
     */
    public void fetchRoomDevices(final CallbackHolder.Callback2<Boolean> callback) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchRoomDevices start");
        // Collects the ids of the rooms in this reply. After the loops, any room in the
        // controller's map whose id is missing here is removed. An empty reply therefore removes
        // every room even though clearRooms is skipped: a reply with no rooms leaves roomIds
        // empty, and all entries go.
        final List<Long> roomIds = new ArrayList<>();
        CloudApiClient.getInstance().getJoinedRoom().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ApiResponse<RoomBean>>() {
            @Override
            public void onNext(@NonNull ApiResponse<RoomBean> apiResponse) {
                // uninit may null the room controller while the request is in flight; the reply is
                // then discarded.
                if (playerLinkManager == null) {
                    return;
                }
                RoomBean roomBean = apiResponse.data;
                if (roomBean != null && (!roomBean.joinroomlist.isEmpty() || !apiResponse.data.createroomlist.isEmpty())) {
                    playerLinkManager.clearRooms();
                    for (RoomItemBean roomItem : apiResponse.data.createroomlist) {
                        // Rooms live in devices under the channel id "wjroomid-" plus the room id,
                        // so room 42 becomes "wjroomid-42". Mode 4 makes getOrCreateDevice create
                        // a RoomState for a new entry, which the cast relies on.
                        String roomIdStr = "wjroomid-" + roomItem.wjroomid;
                        RoomState roomState = (RoomState) getOrCreateDevice(roomIdStr, 4);
                        roomState.roomId = roomItem.wjroomid;
                        playerLinkManager.addRoom(roomState, roomItem);
                        roomIds.add(Long.valueOf(roomState.roomId));
                    }
                    for (RoomItemBean roomItem : apiResponse.data.joinroomlist) {
                        String roomIdStr = "wjroomid-" + roomItem.wjroomid;
                        RoomState roomState = (RoomState) getOrCreateDevice(roomIdStr, 4);
                        roomState.roomId = roomItem.wjroomid;
                        playerLinkManager.addRoom(roomState, roomItem);
                        roomIds.add(Long.valueOf(roomState.roomId));
                    }
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchRoomDevices end. joinroomlist size: %s createroomlist size: %s",
                            apiResponse.data.joinroomlist.size(), apiResponse.data.createroomlist.size());
                }
                Iterator<Map.Entry<Long, RoomState>> iterator = playerLinkManager.getRoomMap().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, RoomState> entry = iterator.next();
                    if (!roomIds.contains(entry.getKey())) {
                        iterator.remove();
                    }
                }
                // Room players hosted on channels that are not this user's mode-one devices are
                // refreshed through syncOtherDevicePlayers. Players on the user's own devices are
                // covered by the device-list flow.
                for (String key : playerLinkManager.getPlayersByDevice().keySet()) {
                    if (!hasDeviceChannel(key)) {
                        syncOtherDevicePlayers(key, (List) playerLinkManager.getPlayersByDevice().get(key));
                    }
                }
                // Reports code 0 with the room list on success; onError reports 1000 and null
                // instead.
                playerLinkManager.notifyRoomsLoaded(0, playerLinkManager.getRoomList());
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
            }

            @Override
            public void onError(@NonNull Throwable th) {
                if (playerLinkManager == null) {
                    return;
                }
                playerLinkManager.notifyRoomsLoaded(1000, null);
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
        });
    }

    /**
     * Refreshes one room the controller already knows and stores isMe in roomState.updated. The
     * callback gets the updated RoomState, or null when the room is unknown, the response fails or
     * the request errors; it is skipped if the controller was nulled.
     */
    public void fetchRoom(final long roomId, final boolean isMe, final CallbackHolder.Callback2<RoomState> callback) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchRoom start roomId:%s", roomId);
        CloudApiClient.getInstance().getRoomItem(roomId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ApiResponse<RoomItemBean>>() {
            @Override
            public void onNext(@NonNull ApiResponse<RoomItemBean> apiResponse) {
                if (playerLinkManager == null) {
                    return;
                }
                if (apiResponse.isSuccess()) {
                    RoomState roomState = playerLinkManager.getRoomById(roomId);
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchRoom end room:%s", roomState);
                    if (roomState != null) {
                        roomState.updateFromBean(apiResponse.data);
                        roomState.updated = isMe;
                        // Shared players inside the refreshed room are resynced per host channel,
                        // but only for channels that are not the user's own mode-one devices.
                        for (String key : roomState.groupPlayersByDevice().keySet()) {
                            if (!DeviceController.this.hasDeviceChannel(key)) {
                                syncOtherDevicePlayers(key, (List) roomState.groupPlayersByDevice().get(key));
                            }
                        }
                        if (callback != null) {
                            callback.invoke(roomState);
                        }
                    } else if (callback != null) {
                        callback.invoke(null);
                    }
                } else if (callback != null) {
                    callback.invoke(null);
                }
            }

            @Override
            public void onError(@NonNull Throwable th) {
                super.onError(th);
                if (callback != null) {
                    callback.invoke(null);
                }
            }
        });
    }

    @Override
    public void onDisConnect(int retCode) {
        // deviceStore must be non-null here, so init must have run. With nothing selected, the
        // disconnect code goes to listeners as an error. Otherwise every container's players are
        // marked offline and redrawn.
        if (this.deviceStore.getSelectedDevice() == null) {
            notifyErrorCode(retCode);
        } else {
            // getDevices(true) includes rooms. Mode-one containers use setAllPlayersOffline, and
            // modes two and four set each player to -1 directly. Any other container, such as a
            // group, is only renotified.
            for (DevicePlayers device : this.getDevices(true)) {
                if (device.isModeOne()) {
                    device.setAllPlayersOffline();
                    for (Player player : device.playerMap.values()) {
                        notifyPlayerChanged(player);
                    }
                } else if (device.isModeTwo()) {
                    for (Player player : device.playerMap.values()) {
                        player.playerStatus = -1;
                        notifyPlayerChanged(player);
                    }
                } else if (device.isModeFour()) {
                    for (Player player : device.playerMap.values()) {
                        player.playerStatus = -1;
                        notifyPlayerChanged(player);
                    }
                }
                notifyDeviceChanged(device);
            }
        }

        // Heartbeats stop on every disconnect, whichever branch ran; onConnect restarts them.
        cancelHeartbeatTimer();
    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onReceive(MsgWrapper msgWrapper) {
        this.preprocessMsg(msgWrapper);
        this.dispatchMessage(msgWrapper);
    }

    /**
     * Handles liveness for msgId 10001 only. A transport error 105 marks the channel offline
     * without probing, and device-offline or not-exist codes go to handleOfflineError. Only a
     * successful OnlineNotifyRsp continues past these checks.
     */
    public final void preprocessMsg(MsgWrapper msgWrapper) {
        if (msgWrapper.msgId != 10001) {
            return;
        }
        if (msgWrapper.error == 105) {
            markDeviceOffline(msgWrapper.channelId);
            return;
        } else if (msgWrapper.getErrorCode() == LdMessage.ErrorCode.ERR_DeviceOffline
                || msgWrapper.getErrorCode() == LdMessage.ErrorCode.ERR_DeviceNotExist) {
            handleOfflineError(msgWrapper);
            return;
        }
        if (!msgWrapper.isSuccess() || ((LdMessage.Msg) msgWrapper.msg).getType() != LdMessage.Msg.Type.OnlineNotifyRsp) {
            return;
        }
        final String channelId = msgWrapper.channelId;
        CloudLog.infoSafe(DEVICE_LOG_TAG, "OnlineNotifyRsp ===> deviceId: %s 回复消息 isResponseMsg: %s", channelId, msgWrapper.isResponseMsg);
        // Every successful OnlineNotifyRsp, solicited or not, is answered with this phone's
        // current network type.
        PlayerCommands.sendNetworkStateChangeNotify(channelId, NetworkUtils.getNetworkType());
        if (msgWrapper.isResponseMsg) {
            return;
        }
        final DevicePlayers device = this.getOnlineDevice(channelId);
        if (device != null) {
            // A known mode-one device that is still flagged offline is probed. On a positive
            // answer its player list is read again, and the isRequesting check keeps one probe per
            // channel.
            if (!device.isOnline && !isRequesting(channelId)) {
                this.queryDeviceStatus(device.channelId, isOnline -> onOnlineRspRecheck(device, isOnline));
            }
            return;
        }
        // Otherwise the channel may host players shared into groups or rooms; it is probed only
        // when at least one of them is at -1.
        final List<Player> playerList = this.getPlayersByChannel(channelId);
        if (playerList != null) {
            boolean hasOffline = false;
            for (Player player : playerList) {
                if (player.playerStatus == -1) {
                    hasOffline = true;
                }
            }
            if (hasOffline && !isRequesting(channelId)) {
                queryDeviceStatus(channelId, isOnline -> queryPlayersIfOnline(playerList, channelId, isOnline));
            }
        }
    }

    /**
     * After a positive probe the device's player list is read again and the device renotified. On
     * a negative result nothing is notified here, although onDeviceStatusRsp has already marked
     * its players offline.
     */
    private void onOnlineRspRecheck(final DevicePlayers device, Boolean bool) {
        if (bool) {
            queryPersonalDevicePlayers(device, s1 -> onRecheckDone(device, s1));
        }
    }

    /**
     * On a positive probe both the player list and the game list are requested. On a negative one
     * the device is renotified so views show the offline state that onDeviceStatusRsp has just
     * set.
     */
    private void onOnlineCheckDone(final DevicePlayers device, Boolean bool) {
        if (bool) {
            queryPersonalDevicePlayers(device, s1 -> onRecheckDone(device, s1));
            this.queryDeviceGamePlayers(device.channelId, null);
        } else {
            this.notifyDeviceChanged(device);
        }
    }

    /**
     * Sends one list3 query for all the given players' indexes on their host channel, and only
     * when the probe said online.
     */
    private void queryPlayersIfOnline(final List<Player> playerList, final String queryDeviceId, final Boolean isOnline) {
        if (isOnline) {
            List<Integer> playerIndexes = new ArrayList<>();
            for (Player player : playerList) {
                playerIndexes.add(player.playerIndex);
            }
            this.queryOtherDevicePlayers(queryDeviceId, playerIndexes, s2 -> {});
        }
    }

    /**
     * Reacts to device-offline or not-exist errors at most once per distinct error timestamp. A
     * zero timestamp is ignored, and one equal to the stored lastErrorTime was already handled.
     * Example: with 500 stored, a message carrying 500 does nothing, while one carrying 700 starts
     * a probe, after which onOfflineRecheck stores 700.
     */
    public final void handleOfflineError(final MsgWrapper msgWrapper) {
        if (!(msgWrapper.msg instanceof LdMessage.Msg)) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "handleErrorOffline msg:%s", msgWrapper.msg);
            return;
        }
        if (msgWrapper.getErrorCode() != LdMessage.ErrorCode.ERR_DeviceOffline
                && msgWrapper.getErrorCode() != LdMessage.ErrorCode.ERR_DeviceNotExist) {
            return;
        }
        final LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
        final String queryDeviceId = msgWrapper.channelId;
        final DevicePlayers target = getOnlineDevice(queryDeviceId);
        if (target != null) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "handleErrorOffline ===> deviceId:%s deviceName:%s error:%s msgCode:%s", target.channelId, target.linkInfo.deviceName, msgWrapper.error, msgWrapper.getErrorCode());
            if (msg.getLastErrorTimestamp() != 0L && target.linkInfo.lastErrorTime != msg.getLastErrorTimestamp()) {
                if (!this.isRequesting(queryDeviceId)) {
                    this.queryDeviceStatus(queryDeviceId, isOnline -> onOfflineRecheck(target, msg, isOnline));
                } else {
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "handleErrorOffline queryDeviceStatus isDeviceStatusRequesting");
                }
            }
            return;
        }
        // For channels that are not mode-one devices, the first shared player whose stored error
        // time differs from the message's triggers one probe for the whole channel.
        final List<Player> playerList = this.getPlayersByChannel(queryDeviceId);
        if (playerList != null) {
            boolean conditionMet = false;
            for (Player player : playerList) {
                if (msg.getLastErrorTimestamp() != 0L && player.link.lastErrorTime != msg.getLastErrorTimestamp()) {
                    conditionMet = true;
                    break;
                }
            }
            if (conditionMet && !this.isRequesting(queryDeviceId)) {
                queryDeviceStatus(queryDeviceId, isOnline -> onPlayerErrorRecheck(playerList, msg, queryDeviceId, isOnline));
                CloudLog.infoSafe(DEVICE_LOG_TAG, "handleErrorOffline ===>  deviceId:%s error:%s msgCode:%s %s", queryDeviceId, msgWrapper.error, msgWrapper.getErrorCode(), playerList);
            }
        }
    }

    /**
     * The timestamp is stored only when the probe answers. An error arriving while a probe is
     * still running is blocked by isRequesting but can trigger another probe after this reply.
     */
    private void onOfflineRecheck(final DevicePlayers device, LdMessage.Msg msg, Boolean bool) {
        device.linkInfo.lastErrorTime = msg.getLastErrorTimestamp();
        if (bool) {
            this.queryPersonalDevicePlayers(device, s1 -> onRecheckDone(device, s1));
        } else {
            this.notifyDeviceChanged(device);
        }
    }

    /**
     * Stores the error timestamp on every player of the channel. On a positive probe their indexes
     * are listed again; on a negative one the -1 status set in onDeviceStatusRsp stays and nothing
     * is notified here.
     */
    private void onPlayerErrorRecheck(List<Player> playerList, LdMessage.Msg msg, String channelId, Boolean bool) {
        for (Player player : playerList) {
            player.link.lastErrorTime = msg.getLastErrorTimestamp();
        }

        if (bool) {
            List<Integer> playerIndexes = new ArrayList<>();
            for (Player player : playerList) {
                playerIndexes.add(player.playerIndex);
            }
            this.queryOtherDevicePlayers(channelId, playerIndexes, s2 -> {});
        }
    }

    /**
     * Shared completion for player-list re-reads: renotifies the container once its list has been
     * parsed.
     */
    private void onRecheckDone(DevicePlayers device, String channelId) {
        this.notifyDeviceChanged(device);
    }

    /**
     * Runs after the refetch started by an OnlineNotify from an unknown channel. If the channel is
     * still not a mode-one device but hosts shared players, those players are probed; if it has
     * become one, only a log line is written.
     */
    private void onOnlineDeviceListFetched(MsgWrapper msgWrapper, List<DevicePlayers> list, Throwable th) {
        DevicePlayers device = getOnlineDevice(msgWrapper.channelId);
        if (device == null) {
            final List<Player> playerList = getPlayersByChannel(msgWrapper.channelId);
            if (playerList != null) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "Player上线了(%s) players: %s", msgWrapper.channelId, playerList);
                if (!isRequesting(msgWrapper.channelId)) {
                    queryDeviceStatus(msgWrapper.channelId, isOnline -> queryPlayersIfOnline(playerList, msgWrapper.channelId, isOnline));
                }
            }
        } else {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "我的电脑%s上线了(%s)", device.deviceName, device.channelId);
        }
    }

    /**
     * Loads the account's devices, phones and groups and builds or updates their containers. It
     * then picks a selection and starts probes and queries for every device and group. cb receives
     * the live devices list on success, or null with the error otherwise.
     */
    public void fetchAllDeviceList(final CallbackHolder.ResultCallback<List<DevicePlayers>, Throwable> cb) {
        CloudLog.infoSafe(LAUNCH_LOG_TAG, "fetchAllList start");
        // Disposing the previous subscription keeps an older, slower response from applying its
        // result after a newer request has started.
        Disposable disposable = requestDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        CloudApiClient.getInstance().getDeviceList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryPolicy(Integer.MAX_VALUE, 200, 50, 2000,
                        (integer, e1) -> onFetchListError(integer, e1)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<DeviceListResult>>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        super.onError(th);
                        CloudLog.infoSafe(LAUNCH_LOG_TAG, "fetchAllList end. onError: " + th);
                        fetchFailed = true;
                        for (DeviceSelectListener listener : listeners) {
                            listener.onErrorCode(11);
                        }
                        if (cb != null) {
                            cb.invoke(null, th);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<DeviceListResult> apiResponse) {
                        fetchFailed = true;
                        CloudLog.infoSafe(LAUNCH_LOG_TAG, "fetchAllList onNext data ==> %s", apiResponse);
                        // A server-side failure is reported like a network failure: listeners get
                        // 11 and cb gets an Exception carrying the server message.
                        if (!apiResponse.isSuccess()) {
                            for (DeviceSelectListener listener : listeners) {
                                listener.onErrorCode(11);
                            }
                            if (cb != null) {
                                cb.invoke(null, new Exception(apiResponse.message));
                            }
                            return;
                        }

                        List<UserDeviceBean> userDeviceBeans = apiResponse.data.deviceList;
                        List<GroupingRsp> groupListBeans = apiResponse.data.groupList;

                        List<DevicePlayers> userDevices = new ArrayList<>();
                        // Each account device becomes, or updates, a mode-1 container keyed by its
                        // channel id, and addDesktopPlayer adds its desktop player.
                        for (UserDeviceBean deviceBean : userDeviceBeans) {
                            DevicePlayers userDevice = getOrCreateDevice(deviceBean.channel, 1);
                            userDevice.updateFromUserDevices(deviceBean, UserSession.getUserKey());
                            userDevice.addDesktopPlayer();
                            userDevices.add(userDevice);
                        }
                        List<UserDeviceBean> phonelist = apiResponse.data.phonelist;
                        // The phone store is emptied first, so a reply with a null phonelist
                        // leaves no phones; otherwise the store is replaced with phoneMap.
                        // accessOrder false keeps insertion order, so phones stay in the order the
                        // server sent them.
                        getPhoneManager().getPhoneStore().getPlayers().clear();
                        LinkedHashMap<String, PhonePlayer> phoneMap = new LinkedHashMap<>(10, 0.75f, false);
                        if (phonelist != null) {
                            for (int i1 = 0; i1 < phonelist.size(); i1++) {
                                UserDeviceBean phoneBean = phonelist.get(i1);
                                PhonePlayer phonePlayer = getOrCreatePhonePlayer(phoneBean.channel);
                                phonePlayer.playerName = phoneBean.devicename;
                                phonePlayer.setDevicesType(phoneBean.devicetype);
                                LinkInfo link = phonePlayer.link;
                                link.deviceMac = phoneBean.rcmac;
                                link.deviceName = phoneBean.devicename;
                                link.deviceServerId = phoneBean.pcid;
                                phonePlayer.user.uid = phoneBean.deviceUID;
                                String localDeviceId = String.valueOf(UserSession.getDeviceId());
                                // When a phone entry is this handset, matched against the session
                                // device id, its server-side name becomes the local device name.
                                if (StringUtils.equals(phonePlayer.deviceId, localDeviceId)) {
                                    DeviceNameHolder.localDeviceName = phonePlayer.link.deviceName;
                                }
                                phoneMap.put(phoneBean.channel, phonePlayer);
                            }
                            getPhoneManager().getPhoneStore().setPlayers(phoneMap);
                        }
                        List<DevicePlayers> groupList = new ArrayList<>();
                        // Groups become mode-3 containers keyed by String.valueOf(groupid), the
                        // same form that fetchGroupItems and the group edit methods look up.
                        for (GroupingRsp groupBean : groupListBeans) {
                            String groupId = String.valueOf(groupBean.groupid);
                            DevicePlayers devicePlayers = getOrCreateDevice(groupId, 3);
                            devicePlayers.updateGroupInfo(groupBean);
                            groupList.add(devicePlayers);
                        }
                        // With no account devices and a selector that is not initialised,
                        // listeners get error 10. The method then returns before cb runs and
                        // before any player or group query is sent.
                        if (userDevices.isEmpty() && !deviceStore.isInitialized()) {
                            for (DeviceSelectListener listener : listeners) {
                                listener.onErrorCode(10);
                            }
                            CloudLog.infoSafe(LAUNCH_LOG_TAG, "fetchAllList end deviceList isEmpty and not init");
                            return;
                        }
                        // findLastSelected searches getDevices(false), which leaves out rooms and
                        // mode-two entries.
                        DevicePlayers lastSelectedDevice = deviceStore.findLastSelected(getDevices(false));
                        CloudLog.infoSafe(LAUNCH_LOG_TAG, "fetchAllList end lastSelectedDevice: %s userDeviceList: %s groupDeviceList: %s", lastSelectedDevice, userDevices, groupList);

                        if (lastSelectedDevice != null) {
                            // 之前选中了个设备
                            if (lastSelectedDevice.isModeThree() && selectedDevice == null) {
                                reportDeviceSelect(lastSelectedDevice);
                                selectedDevice = lastSelectedDevice;
                            }
                        } else if (userDevices.isEmpty() && groupList.isEmpty()) {
                            // 没有电脑的情况(无设备)
                            notifyNoDevices();
                        } else if (userDevices.isEmpty()) {
                            // With groups but no account devices, the first group in server order
                            // is selected, and reported if nothing was reported before.
                            DevicePlayers firstGroup = groupList.get(0);
                            deviceStore.setSelectedDevice(firstGroup);
                            if (selectedDevice == null) {
                                reportDeviceSelect(firstGroup);
                                selectedDevice = firstGroup;
                            }
                        } else {
                            groupList.isEmpty();
                        }
                        // Probes and lists every account device; the selection step in
                        // onAllDevicesQueried runs when the last of them has answered.
                        queryUserDeviceList(userDevices, null);
                        queryGroupItemsForDevices(groupList);
                        // Sends OnlineNotify to every stored phone, and their replies are ignored;
                        // each phone's channel counts as requesting until its reply arrives.
                        sendOnlineNotifyToPhones();
                        if (cb != null) {
                            // cb receives the live devices list, not a copy, and is called before
                            // the probes started above have answered.
                            cb.invoke(devices, null);
                        }
                    }
                });
    }

    /**
     * Called with the count of each failed attempt. Listeners get error 11 at attempt 30 while the
     * network is connected, or at attempt 10 while it is not. Example: offline from the start,
     * attempts 1 to 9 only log and attempt 10 raises 11. Connectivity is checked on each attempt,
     * so the threshold in force can change between attempts.
     */
    private void onFetchListError(Integer retryCount, Throwable th) {
        if (NetworkUtils.isConnected()) {
            if (retryCount.intValue() == 30) {
                CloudLog.infoSafe(LAUNCH_LOG_TAG, "fetchAllList end. onError retryCount：" + retryCount);
                fetchFailed = true;
                for (DeviceSelectListener listener : listeners) {
                    listener.onErrorCode(11);
                }
            }
        } else if (retryCount.intValue() == 10) {
            CloudLog.infoSafe(LAUNCH_LOG_TAG, "fetchAllList end. onError retryCount：" + retryCount);
            fetchFailed = true;
            for (DeviceSelectListener listener : listeners) {
                listener.onErrorCode(11);
            }
        }
        CloudLog.infoSafe(LAUNCH_LOG_TAG, "fetchAllList end. onError retryCount：" + retryCount);
    }

    public void queryGroupItemsForDevices(List<DevicePlayers> groupList) {
        for (DevicePlayers device : groupList) {
            fetchGroupItems(device.channelId);
        }
    }

    public void sendOnlineNotifyToPhones() {
        for (Map.Entry<String, PhonePlayer> entry : this.phoneManager.getPhoneStore().getPlayers().entrySet()) {
            sendOnlineNotify(entry.getValue().getPhoneId(), wrapper -> {});
        }
    }

    /**
     * Resyncs players shared from one host channel. If any of them is at -1, the channel is probed
     * first and listed again only when it answers online; otherwise its players are listed again
     * right away by index.
     */
    public final void syncOtherDevicePlayers(final String channelId, final List<Player> playerList) {
        boolean hasOffline = false;
        for (Player player : playerList) {
            if (player.playerStatus == -1) {
                hasOffline = true;
                break;
            }
        }
        if (hasOffline) {
            queryDeviceStatus(channelId, isOnline -> queryPlayersIfOnline(playerList, channelId, isOnline));
        } else {
            List<Integer> playerIndexes = new ArrayList<>();
            for (Player player : playerList) {
                playerIndexes.add(player.playerIndex);
            }
            queryOtherDevicePlayers(channelId, playerIndexes, s2 -> {});
        }
    }

    /**
     * groupId is parsed with Integer.parseInt, so a non-numeric id throws before any request is
     * sent. On success the group's member map is rebuilt from the reply and listeners are
     * notified; errors and failed responses are only logged or dropped.
     */
    public void fetchGroupItems(final String groupId) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchGroupItem start, groupId:%s", groupId);
        CloudApiClient.getInstance().getGroupPlayers(Integer.parseInt(groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<List<GroupPlayerItemRsp>>>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchGroups: Error: " + th);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<List<GroupPlayerItemRsp>> apiResponse) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchGroupItem return %s", apiResponse);
                        if (apiResponse == null) {
                            return;
                        }
                        if (!apiResponse.isSuccess()) {
                            return;
                        }
                        // A group deleted locally before this reply arrives is skipped.
                        DevicePlayers device = DeviceController.this.getDeviceByChannelId(String.valueOf(groupId));
                        if (device == null) {
                            return;
                        }
                        // The map is cleared before the rows are read, so a null or empty list
                        // leaves the group with no members.
                        device.playerMap.clear();
                        if (apiResponse.data != null && !apiResponse.data.isEmpty()) {
                            for (GroupPlayerItemRsp playerBean : apiResponse.data) {
                                // Each member is created through the group container's own
                                // getOrCreatePlayer, keyed by the member's host channel and msid,
                                // then filled from its response row.
                                device.getOrCreatePlayer(playerBean.channelid, playerBean.msid).updatePlayerFromGroupRsp(playerBean);
                            }
                        }
                        DeviceController.this.notifyDeviceChanged(device);
                    }
                });
    }

    /**
     * Reports through listener.onSizeChanged: (-1, 1002) on request error, (-1, 1000) on a failed
     * or empty response, and (groupId, 0) on success.
     */
    public void createGroup(final String groupName, final SizeListener listener) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "createGroup start, groupName:%d", groupName);
        CloudApiClient.getInstance().createGroup(groupName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<GroupingRsp>>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "createGroup: Error: " + th.toString());
                        listener.onSizeChanged(-1, 1002);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<GroupingRsp> apiResponse) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "createGroup return");
                        if (apiResponse == null || !apiResponse.isSuccess() || apiResponse.data == null) {
                            listener.onSizeChanged(-1, 1000);
                            return;
                        }
                        GroupingRsp groupingRsp = apiResponse.data;
                        int groupId = groupingRsp.groupid;
                        // The new group is registered locally as an online mode-3 container, so it
                        // can be found before the next full fetch; listeners are not notified
                        // here.
                        DevicePlayers device = DeviceController.this.getOrCreateDevice(String.valueOf(groupId), 3);
                        device.playerCount = groupingRsp.num;
                        device.deviceName = groupingRsp.groupname;
                        device.isOnline = true;
                        listener.onSizeChanged(groupId, 0);
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "createGroup end, groupId:%d", groupId);
                    }
                });
    }

    /**
     * Reports 1 when the group is unknown or the name is null, 2 with the group id on a request
     * error, and 2 with -1 when the response fails or has no data. On success the local container
     * takes the new name and 0 is reported.
     */
    public void renameGroup(final int groupId, final String groupName, final SizeListener sizeListener) {
        final DevicePlayers target = getDeviceByChannelId(String.valueOf(groupId));
        if (target == null || groupName == null) {
            sizeListener.onSizeChanged(groupId, 1);
            return;
        }
        CloudApiClient.getInstance().renameGroup(groupId, groupName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "modifyGroupName: Error: " + th);
                        sizeListener.onSizeChanged(groupId, 2);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteGroupItem return");
                        if (!apiResponse.isSuccess() || apiResponse.data == null) {
                            sizeListener.onSizeChanged(-1, 2);
                            return;
                        }
                        target.deviceName = groupName;
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "modifyGroupName end, groupId:%d", groupId);
                        sizeListener.onSizeChanged(groupId, 0);
                    }
                });
    }

    /**
     * Reports 1 for an unknown group, 2 with the group id on a request error, and 2 with -1 on a
     * failed response. On success removeDevice drops the group, which also moves the selection to
     * the first remaining device in sorted order.
     */
    public void deleteGroup(final int groupId, final SizeListener listener) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteGroup start, groupId:%d", groupId);
        final DevicePlayers target = getDeviceByChannelId(String.valueOf(groupId));
        if (target == null) {
            listener.onSizeChanged(groupId, 1);
            return;
        }
        CloudApiClient.getInstance().deleteGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteGroup: Error: " + th.toString());
                        listener.onSizeChanged(groupId, 2);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "createGroup return");
                        if (apiResponse == null || !apiResponse.isSuccess()) {
                            listener.onSizeChanged(-1, 2);
                            return;
                        }
                        DeviceController.this.removeDevice(target, false);
                        listener.onSizeChanged(groupId, 0);
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteGroup end, groupId:%d", groupId);
                    }
                });
    }

    /**
     * Renames a mode-1 container on the server, identified by its link MAC. A null item or name,
     * or any other mode, is rejected with state 1, and a request or response failure gives state
     * 2.
     */
    public void modifyGroupName(final DevicePlayers groupItem, final String newName, final StateListener stateListener) {
        if (groupItem == null || newName == null || groupItem.deviceMode != 1) {
            stateListener.onStateChanged(groupItem, 1);
            return;
        }
        CloudApiClient.getInstance().modifyDeviceName(newName, groupItem.linkInfo.deviceMac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "modifyGroupName: Error: " + th.toString());
                        stateListener.onStateChanged(groupItem, 2);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteGroupItem return");
                        if (apiResponse == null || !apiResponse.isSuccess() || apiResponse.data == null) {
                            stateListener.onStateChanged(groupItem, 2);
                            return;
                        }
                        groupItem.deviceName = newName;
                        // The PC's tiles and its delete request read the name from its link and its players' copies.
                        groupItem.linkInfo.deviceName = newName;
                        for (Player player : groupItem.getPlayersByDevice(groupItem.channelId, true)) {
                            player.link.deviceName = newName;
                            notifyPlayerChanged(player);
                        }
                        notifyDeviceChanged(groupItem);   // the home tab's header redraws from it
                        stateListener.onStateChanged(groupItem, 0);
                    }
                });
    }

    /**
     * Sends the link's name, MAC and server id, and accepts mode-1 containers only. On success
     * removeDevice marks each player -1 before dropping it, so player objects still held in
     * playerCache or by views read as offline.
     */
    public void deleteComputer(final DevicePlayers computerItem, final StateListener listener) {
        if (computerItem == null || computerItem.deviceMode != 1) {
            listener.onStateChanged(computerItem, 1);
            return;
        }
        LinkInfo linkInfo = computerItem.linkInfo;
        CloudApiClient.getInstance().deleteComputer(linkInfo.deviceName, linkInfo.deviceMac, linkInfo.deviceServerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteComputer: Error: " + th.toString());
                        listener.onStateChanged(computerItem, 2);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteComputer return");
                        if (apiResponse == null || !apiResponse.isSuccess() || apiResponse.data == null) {
                            listener.onStateChanged(computerItem, 2);
                            return;
                        }
                        DeviceController.this.removeDevice(computerItem, true);
                        listener.onStateChanged(computerItem, 0);
                    }
                });
    }

    /**
     * Clears the container's players, removes it, and tells listeners through
     * notifyDeviceDetached. Any exception, including one from a null device or from a null
     * deviceStore after uninit, is caught, logged and returned as false; steps that already ran
     * stay applied.
     */
    public final boolean removeDevice(DevicePlayers device, boolean isDesktop) {
        try {
            if (isDesktop) {
                for (Player player : device.playerMap.values()) {
                    player.playerStatus = -1;
                }
            }
            device.playerMap.clear();
            synchronized (devices) {
                devices.remove(device);
            }
            notifyDeviceDetached(device);
            List<DevicePlayers> remaining = getDevices(false);
            sortDevices(remaining);
            // The first device in sorted order, or null when none remain, is then selected and
            // reported, even if the removed container was not the selected one.
            switchDevice(remaining.isEmpty() ? null : remaining.get(0));
            return true;
        } catch (Exception e) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteDevice error: " + e.toString());
            return false;
        }
    }

    /**
     * Sorts in place by rank. Modes 3 and 2 rank 3 and 2 whatever their isOnline flag, and any
     * other entry ranks 1 when online and 4 when not. Collections.sort is stable, so equal ranks
     * keep their order: [offline PC, group, online PC] becomes [online PC, group, offline PC].
     */
    public void sortDevices(List<DevicePlayers> devices) {
        Collections.sort(devices, new Comparator<DevicePlayers>() {
            @Override
            public int compare(DevicePlayers left, DevicePlayers right) {
                int diff = rank(left) - rank(right);
                if (diff > 0) {
                    return 1;
                }
                if (diff < 0) {
                    return -1;
                }
                return 0;
            }

            // 群组排在分组模式之后，在线电脑最前，离线电脑最后
            public final int rank(DevicePlayers devicePlayers) {
                int mode = devicePlayers.deviceMode;
                if (mode == 3) {
                    return 3;
                }
                if (mode == 2) {
                    return 2;
                }
                if (devicePlayers.isOnline) {
                    return 1;
                }
                return 4;
            }
        });
    }

    /**
     * Removes one member on the server, identified by group id, player index and host MAC. On
     * success the member is removed locally by its Player.getPlayerId key, and playerCount is
     * resynced to the map size only if something was actually removed.
     */
    public void deleteGroupItem(final int groupId, final Player item, final SizeListener sizeListener) {
        final DevicePlayers group = getDeviceByChannelId(String.valueOf(groupId));
        if (group == null || item == null) {
            sizeListener.onSizeChanged(groupId, 1);
            return;
        }
        CloudApiClient.getInstance().deleteGroupItem(groupId, item.playerIndex, item.link.deviceMac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteGroupItem: Error: " + th.toString());
                        sizeListener.onSizeChanged(groupId, 2);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteGroupItem return");
                        if (!apiResponse.isSuccess() || apiResponse.data == null) {
                            sizeListener.onSizeChanged(-1, 2);
                            return;
                        }
                        String idToDelete = Player.getPlayerId(item.deviceId, item.playerIndex);
                        Player removed = group.playerMap.remove(idToDelete);
                        if (removed != null) {
                            group.playerCount = group.playerMap.size();
                        }
                        DeviceController.this.notifyDeviceChanged(group);
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "deleteGroupItem end, groupId:%d", groupId);
                        sizeListener.onSizeChanged(groupId, 0);
                    }
                });
    }

    /**
     * Sends the full intended member list for the group. On success the local map is replaced by
     * exactly these players, and playerCount is set to the number sent. Three players that share
     * one key give playerCount 3 but a single map entry.
     */
    public void addGroupItems(final int groupId, final List<Player> playerList, final SizeListener sizeListener) {
        final DevicePlayers device = getDeviceByChannelId(String.valueOf(groupId));
        if (device == null || playerList == null || playerList.isEmpty()) {
            sizeListener.onSizeChanged(groupId, 1);
            return;
        }
        final List<GroupingUpdateInfo> groupingUpdateInfos = new ArrayList<>();
        for (Player player : playerList) {
            GroupingUpdateInfo updateInfo = new GroupingUpdateInfo();
            updateInfo.channelid = player.deviceId;
            updateInfo.mnqname = player.playerName;
            updateInfo.msid = player.playerIndex;
            updateInfo.rcmac = player.link.deviceMac;
            groupingUpdateInfos.add(updateInfo);
        }
        CloudApiClient.getInstance().updateGroupDevices(groupId, groupingUpdateInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "addGroupItem: Error: " + th.toString());
                        sizeListener.onSizeChanged(groupId, 2);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "addGroupItem return");
                        if (apiResponse == null || !apiResponse.isSuccess() || apiResponse.data == null) {
                            sizeListener.onSizeChanged(-1, 2);
                            return;
                        }
                        device.playerCount = groupingUpdateInfos.size();
                        device.playerMap.clear();
                        for (Player player : playerList) {
                            String id = Player.getPlayerId(player.deviceId, player.playerIndex);
                            device.playerMap.put(id, player);
                        }
                        DeviceController.this.notifyDeviceChanged(device);
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "addGroupItem end, groupId:%d", groupId);
                        sizeListener.onSizeChanged(groupId, 0);
                    }
                });
    }

    /**
     * Probes a channel with an OnlineNotify request (10 s timeout, no retries) and reports true or
     * false through onResult. startTime only feeds the round-trip time written to the log.
     */
    public void queryDeviceStatus(final String deviceId, final CallbackHolder.Callback2<Boolean> onResult) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "查询设备开始(%s)", deviceId);
        final long startTime = System.currentTimeMillis();
        sendOnlineNotify(deviceId, wrapper -> onDeviceStatusRsp(startTime, onResult, wrapper));
    }

    /**
     * For a mode-one device an online reply refreshes the liveness of the device and its players,
     * records versions, sends the IP notify and fires the one-time analytics. An offline reply
     * calls setAllPlayersOffline without notifying. Channels hosting shared players are treated
     * the same way per player. Unknown channels and every offline case give false.
     */
    private void onDeviceStatusRsp(long startTime, CallbackHolder.Callback2<Boolean> callback, MsgWrapper msgWrapper) {
        boolean isOnline = isOnlineNotifyOk(msgWrapper);
        DevicePlayers device = this.getOnlineDevice(msgWrapper.channelId);
        long totalCost = System.currentTimeMillis() - startTime;

        // Used only for the log line, which lists each mode-one device's describe() text.
        List<DevicePlayers> computers = getComputers();
        StringBuffer buffer = new StringBuffer();
        for (DevicePlayers computer : computers) {
            buffer.append(computer.describe());
            buffer.append(",");
        }
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryDeviceStatus personalDevice:%s channelId:%s devices:%s", device, msgWrapper.channelId, buffer.toString());

        boolean result = true;
        if (device != null) {
            if (isOnline) {
                // 在线了
                device.linkInfo.lastActiveTime = System.currentTimeMillis();
                Iterator<Player> iterator = device.getPlayers().iterator();
                while (iterator.hasNext()) {
                    iterator.next().link.lastActiveTime = System.currentTimeMillis();
                }
                // Sets isOnline and the version data on the device, so a positive probe is what
                // flips a mode-one container back to online.
                updateDeviceVersions(device, msgWrapper.channelId, (LdMessage.Msg) msgWrapper.msg);
                CloudLog.infoSafe(DEVICE_LOG_TAG, "查询设备结束(%s) ===> 在线(%s毫秒) deviceName:%s", msgWrapper.channelId, totalCost, device.deviceName);
                markDeviceOnline(msgWrapper.channelId);
                trackConnectPcEvent();
            } else {
                // 离线了
                device.setAllPlayersOffline();
                CloudLog.infoSafe(DEVICE_LOG_TAG, "查询设备结束(%s) ===> 离线(%s毫秒) deviceName:%s", msgWrapper.channelId, totalCost, device.deviceName);
                result = false;
            }
        } else {
            // 未找到指定的电脑
            List<Player> otherPlayers = getPlayersByChannel(msgWrapper.channelId);
            if (otherPlayers != null) {
                String ownerName = "";
                if (isOnlineNotifyOk(msgWrapper)) {
                    // 在线了
                    for (Player p : otherPlayers) {
                        p.link.lastActiveTime = System.currentTimeMillis();
                        ownerName = p.user.name;
                    }
                    updatePlayersVersion(otherPlayers, (LdMessage.Msg) msgWrapper.msg);
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "查询设备结束(%s) ===> 在线(%s毫秒) ownerName:%s players:%s", msgWrapper.channelId, totalCost, ownerName, otherPlayers);
                    markDeviceOnline(msgWrapper.channelId);
                } else {
                    // 离线
                    for (Player p : otherPlayers) {
                        p.playerStatus = -1;
                        ownerName = p.user.name;
                    }
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "查询设备结束(%s) ===> 离线(%s毫秒) ownerName:%s players:%s", msgWrapper.channelId, totalCost, ownerName, otherPlayers);
                    result = false;
                }
            } else {
                // 啥也没有
                result = false;
            }
        }
        if (callback != null) {
            callback.invoke(result);
        }
    }

    /**
     * Sends PlayerCommands.sendIpNotify to the channel. The isOnline flag itself is set in
     * updateDeviceVersions.
     */
    public final void markDeviceOnline(String channelId) {
        PlayerCommands.sendIpNotify(channelId);
    }

    public final void updateDeviceVersions(final DevicePlayers device, final String channelId, LdMessage.Msg msg) {
        if (device.isModeOne()) {
            // isSynced is true exactly when the reply's error code is ERR_FrozenError.
            device.isSynced = msg.getErrorCode() == LdMessage.ErrorCode.ERR_FrozenError;
            device.isOnline = true;
            List<LdMessage.AppVersion.EmulatorType> emulatorTypeList = msg.getAppVersion().getEmulatorTypeList();
            // playerVersions is replaced only when the reply lists emulator types; an empty list
            // keeps the previous entries. Each getNumber call is wrapped, so a type whose number
            // cannot be read is skipped without ending the loop.
            if (emulatorTypeList != null && !emulatorTypeList.isEmpty()) {
                device.linkInfo.playerVersions.clear();
                for (LdMessage.AppVersion.EmulatorType emulatorType : emulatorTypeList) {
                    try {
                        device.linkInfo.playerVersions.add(emulatorType.getNumber());
                    } catch (Throwable th) {
                    }
                }
            }
            device.linkInfo.initVersion(localVersion, new LinkInfo.ProtoVersion(msg.getAppVersion().getVersion()), msg.getAppVersion().getMinVersion(), msg.getAppVersion().getOsVersion());
            // Players copy the device's link info, so they share its version and compatibility
            // data.
            for (Player player : device.playerMap.values()) {
                player.link.copy(device.linkInfo);
            }
            return;
        }
        // For other containers, only players hosted on the replying channel get the new version.
        for (Player player : device.playerMap.values()) {
            if (player.deviceId.equals(channelId)) {
                player.link.initVersion(localVersion, new LinkInfo.ProtoVersion(msg.getAppVersion().getVersion()), msg.getAppVersion().getMinVersion(), msg.getAppVersion().getOsVersion());
            }
        }
    }

    public final void updatePlayersVersion(List<Player> players, LdMessage.Msg msg) {
        for (Player player : players) {
            player.link.initVersion(localVersion, new LinkInfo.ProtoVersion(msg.getAppVersion().getVersion()), msg.getAppVersion().getMinVersion(), msg.getAppVersion().getOsVersion());
        }
    }

    /**
     * Sends the connect_pc_success events and uplkh1 once, then stores the flag so later
     * successful probes, in this session or later ones, skip them.
     */
    public final void trackConnectPcEvent() {
        if (!isTrackConnectPcEvent) {
            Analysis.newEvent("connect_pc_success").toThirdParty().addParam("uid", UserSession.getUserId()).addParam("regTime", UserSession.getUserInfo().regtime).send();
            Analysis.newEvent("connect_pc_success").send();
            Analysis.newEvent("connect_pc_success").setWjevnet().addParam("uid", UserSession.getUserId()).send();
            Analysis.newEvent("uplkh1").toAdPlatform().send();
            isTrackConnectPcEvent = true;
            KvStore.putBoolean("isTrackConnectPCEvent", true);
        }
    }

    public boolean isRoomTabActive() {
        return roomTabActive;
    }

    public void setRoomTabActive(boolean roomTabActive) {
        this.roomTabActive = roomTabActive;
    }

    /**
     * Resets each container's liveness to now before starting a new timer, so the first check does
     * not expire devices for time spent disconnected or in the background. The timer fires at
     * once, then every 10 s.
     */
    public final void scheduleHeartbeat() {
        long now = System.currentTimeMillis();
        for (DevicePlayers device : this.getDevices(true)) {
            if (device.isModeOne()) {
                device.linkInfo.lastActiveTime = now;
                continue;
            }
            if (device.isModeTwo()) {
                for (Player player : device.playerMap.values()) {
                    player.link.lastActiveTime = now;
                }
                continue;
            }
            if (device.isModeFour()) {
                for (Player player : device.playerMap.values()) {
                    player.link.lastActiveTime = now;
                }
            }
        }
        Timer timer = this.heartbeatTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.heartbeatTimer = new Timer("timer-pc-heartbeat");
        // 每10秒在主线程发送心跳并检查超时
        this.heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread; posting hands both steps to
                // mainHandler, where notifyPlayerChanged and the other state changes run.
                DeviceController.this.mainHandler.post(() -> {
                    DeviceController.this.sendHeartbeatToDevices();
                    DeviceController.this.checkHeartbeatTimeouts();
                });
            }
        }, 0L, 10000L);
    }

    /**
     * The cancelled timer stays in the field; scheduleHeartbeat replaces it with a new one.
     */
    public final void cancelHeartbeatTimer() {
        Timer timer = this.heartbeatTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Collects one heartbeat target per channel: mode-one devices only while isOnline, rooms only
     * while the room tab is active, and for other containers each host channel with a player that
     * is not offline. The Set sends each channel one heartbeat per tick even if many players share
     * it.
     */
    public final void sendHeartbeatToDevices() {
        OnMsgListener onMsgListener = wrapper -> {};
        List<DevicePlayers> allDevices = this.getDevices(true);
        Set<String> onlineChannels = new HashSet<>();
        for (DevicePlayers device : allDevices) {
            if (device.isModeOne()) {
                if (device.isOnline) {
                    onlineChannels.add(device.channelId);
                }
                continue;
            }
            if (device.isModeFour() && !this.isRoomTabActive()) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "没有激活房间TAB，不发送心跳[%s]", device);
                continue;
            }
            for (Player player : device.getPlayers()) {
                if (!player.offline()) {
                    onlineChannels.add(player.deviceId);
                }
            }
        }
        if (!onlineChannels.isEmpty()) {
            Iterator<String> iterator = onlineChannels.iterator();
            while (iterator.hasNext()) {
                String channelId = iterator.next();
                CloudLog.infoSafe(DEVICE_LOG_TAG, "PC心跳=======>(发送) deviceId:%s", channelId);
                this.sendHeartbeat(channelId, false, onMsgListener);
            }
        }
    }

    /**
     * Expires mode-one devices and shared players whose last activity is more than 45 s old. With
     * ticks every 10 s, a device last heard at t=0 passes the check at t=40 s and is marked
     * offline at the first check after 45 s, at t=50 s.
     */
    public final void checkHeartbeatTimeouts() {
        long now = System.currentTimeMillis();
        for (DevicePlayers device : this.getComputers()) {
            if (device.isOnline && isTimedOut(device.linkInfo.lastActiveTime, now)) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "PC心跳<-------(超时) deviceId:%s deviceName:%s", device.channelId, device.linkInfo.deviceName);
                device.setAllPlayersOffline();
                for (Player player : device.playerMap.values()) {
                    this.notifyPlayerChanged(player);
                }
                this.notifyDeviceChanged(device);
            }
        }
        Map<String, List<Player>> playersByChannel = this.getPlayersByDeviceId();
        for (String channelId : playersByChannel.keySet()) {
            boolean timedOut = false;
            String ownerName = "";
            for (Player player : playersByChannel.get(channelId)) {
                // Players already at -1 are skipped, so each player that times out is notified
                // only once.
                if (player.playerStatus != -1 && isTimedOut(player.link.lastActiveTime, now)) {
                    player.playerStatus = -1;
                    this.notifyPlayerChanged(player);
                    timedOut = true;
                }
                User user = player.user;
                if (user != null) {
                    ownerName = user.name;
                }
            }
            if (timedOut) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "PC心跳<-------(超时) deviceId:%s ownerName:%s", channelId, ownerName);
            }
        }
    }

    /**
     * Sent only, with no reply listened for, and nothing is queued while the channel is
     * disconnected. needResponse sets the same response flag that replyHeartbeat checks on
     * incoming heartbeats.
     */
    public final void sendHeartbeat(String channelId, boolean needResponse, OnMsgListener listener) {
        LdMessage.HeartBeat.Builder heartBeatBuilder = LdMessage.HeartBeat.newBuilder();
        if (needResponse) {
            heartBeatBuilder.setResponse(true);
        }
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.HeartBeat).setUniIndexEmu(-1).setHeatBeat(heartBeatBuilder).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest request = new MsgRequest();
        request.channelId = channelId;
        request.msgBody = msg;
        request.sendOnly = true;
        request.listener = listener;
        if (this.channel.isConnected()) {
            this.channel.sendMessage(request);
        }
    }

    public final void onDeviceHeartBeat(MsgWrapper msgWrapper) {
        if (msgWrapper.getErrorCode() != LdMessage.ErrorCode.ERR_NoError) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "onDeviceHeartBeat:" + msgWrapper.getErrorCode());
        }
        final String channelId = msgWrapper.channelId;
        // Offline or not-exist errors leave liveness untouched, so checkHeartbeatTimeouts can
        // still expire the device.
        if (msgWrapper.getErrorCode() == LdMessage.ErrorCode.ERR_DeviceOffline
                || msgWrapper.getErrorCode() == LdMessage.ErrorCode.ERR_DeviceNotExist) {
            return;
        }
        long now = System.currentTimeMillis();
        final DevicePlayers device = this.getOnlineDevice(channelId);
        if (device != null) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "PC心跳<-------(收到) deviceId:%s deviceName:%s", channelId, device.linkInfo.deviceName);
            device.linkInfo.lastActiveTime = now;
            for (Player player : device.getPlayers()) {
                player.link.lastActiveTime = now;
            }
            // A heartbeat from a device still flagged offline starts a probe instead of a reply;
            // the heartbeat itself already counts as activity.
            if (!device.isOnline) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "PC心跳<-------(收到) deviceId:%s deviceName:%s ########Device Status: Offline########", channelId, device.linkInfo.deviceName);
                if (!this.isRequesting(channelId)) {
                    this.queryDeviceStatus(channelId, isOnline -> onOnlineRecheckDone(device, isOnline));
                }
            } else {
                replyHeartbeat(msgWrapper);
            }
        } else {
            final List<Player> playerList = this.getPlayersByChannel(channelId);
            if (playerList != null) {
                boolean hasOffline = false;
                String ownerName = "";
                for (Player player : playerList) {
                    player.link.lastActiveTime = now;
                    if (player.playerStatus == -1) {
                        hasOffline = true;
                    }
                    ownerName = player.user.name;
                }
                CloudLog.infoSafe(DEVICE_LOG_TAG, "PC心跳<-------(收到) deviceId:%s ownerName:%s", channelId, ownerName);
                // A channel whose shared players include any at -1 is probed rather than answered.
                // Otherwise the heartbeat is answered if the sender asked for a reply.
                if (hasOffline) {
                    if (!this.isRequesting(channelId)) {
                        this.queryDeviceStatus(channelId, isOnline -> onPlayersOnlineRecheck(playerList, channelId, isOnline));
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "PC心跳<-------(收到) deviceId:%s ownerName:%s ########Device Status: Offline######## players:%s", channelId, ownerName, playerList);
                    }
                } else {
                    replyHeartbeat(msgWrapper);
                }
            } else {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "PC心跳<-------(收到) deviceId:%s NOT FOUND", channelId);
            }
        }
    }

    /**
     * Renotifies the device at once whatever the probe said, and again after the player list has
     * been read when it said online.
     */
    private void onOnlineRecheckDone(final DevicePlayers device, Boolean bool) {
        if (bool) {
            this.queryPersonalDevicePlayers(device, s1 -> onRecheckDone(device, s1));
        }
        this.notifyDeviceChanged(device);
    }

    private void onPlayersOnlineRecheck(List<Player> playerList, String queryDeviceId, Boolean bool) {
        if (bool) {
            List<Integer> playerIndexes = new ArrayList<>();
            for (Player p : playerList) {
                playerIndexes.add(p.playerIndex);
            }
            this.queryOtherDevicePlayers(queryDeviceId, playerIndexes, s2 -> {});
        }
    }

    /**
     * Answers only heartbeats that carry the response flag. It reuses their respId so the answer
     * can be matched to its request, and nothing is sent while disconnected.
     */
    public final void replyHeartbeat(MsgWrapper msgWrapper) {
        if (!((LdMessage.Msg) msgWrapper.msg).getHeatBeat().getResponse()) {
            return;
        }
        String channelId = msgWrapper.channelId;
        LdMessage.HeartBeat.Builder heatBeat = LdMessage.HeartBeat.newBuilder();
        LdMessage.Msg heartbeatMsg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.HeartBeat).setUniIndexEmu(-1).setHeatBeat(heatBeat).setDeviceID(UserSession.getDeviceId()).build();
        CloudLog.infoSafe(DEVICE_LOG_TAG, "PC\u5fc3\u8df3=======>(\u53d1\u9001) deviceId:%s \u6b64\u6d88\u606f\u662f\u56de\u590dPC\u67e5\u8be2\u5fc3\u8df3", channelId);
        MsgRequest request = new MsgRequest();
        request.channelId = channelId;
        request.msgBody = heartbeatMsg;
        request.sendOnly = true;
        request.respId = msgWrapper.respId;
        if (this.channel.isConnected()) {
            this.channel.sendMessage(request);
        }
    }

    /**
     * Clears the requesting flag before anything else, so even a dropped reply frees the channel
     * for a new probe. For error 1003 the reply is discarded when no sequence number is recorded
     * or a newer one has been, so a probe that a newer one replaced cannot report a stale result.
     */
    private void onDeviceStatusReply(String channelId, int requestId, OnMsgListener onMsgListener, MsgWrapper msgWrapper) {
        this.requestingStatus.put(channelId, Boolean.FALSE);
        if (msgWrapper.error == 1003) {
            Integer currentId = this.requestIds.get(channelId);
            if (currentId == null || msgWrapper.reqId < currentId.intValue()) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "sendDeviceStatusMessage \u8d85\u65f6\u7684\u65f6\u5019\u5df2\u7ecf\u6709\u65b0\u7684\u8bf7\u6c42\u4e86\uff0c\u4e22\u5f03 currentId: %s reqId: %s", currentId, requestId);
                return;
            }
        }
        onMsgListener.onReceive(msgWrapper);
    }

    /**
     * Advertises this app's version and minimum supported version. Each call takes a new sequence
     * number from MessageUtils, records it as the channel's latest and marks the channel as
     * requesting until onDeviceStatusReply runs.
     */
    public final void sendOnlineNotify(String channelId, OnMsgListener onMsgListener) {
        LdMessage.AppVersion.Builder appVersionBuilder = LdMessage.AppVersion.newBuilder();
        appVersionBuilder.setType(LdMessage.AppVersion.Type.Android);
        appVersionBuilder.setVersion(AppUtils.getAppVersionCode());
        appVersionBuilder.setMinVersion(AppConfig.getSupportVersion());
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.OnlineNotify).setAppVersion(appVersionBuilder).setUniIndexEmu(-1).setDeviceID(UserSession.getDeviceId()).build();
        int reqId = MessageUtils.getNextSeq();
        this.requestIds.put(channelId, reqId);
        this.requestingStatus.put(channelId, Boolean.TRUE);
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.reqId = reqId;
        request.channelId = channelId;
        request.msgBody = msg;
        request.timeout = 10000;
        request.retryCount = 0;
        request.listener = wrapper -> onDeviceStatusReply(channelId, reqId, onMsgListener, wrapper);
        channel.sendMessage(request);
        CloudLog.infoSafe(DEVICE_LOG_TAG, "sendDeviceStatusMessage reqId: %s", reqId);
    }

    /**
     * Answers a peer's OnlineNotify with an OnlineNotifyRsp carrying the same version fields, tied
     * to the request through respId.
     */
    public final void sendOnlineNotifyRsp(MsgWrapper msgWrapper) {
        LdMessage.AppVersion.Builder appVersionBuilder = LdMessage.AppVersion.newBuilder();
        appVersionBuilder.setType(LdMessage.AppVersion.Type.Android);
        appVersionBuilder.setVersion(AppUtils.getAppVersionCode());
        appVersionBuilder.setMinVersion(AppConfig.getSupportVersion());
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.OnlineNotifyRsp).setUid(UserSession.getUserId()).setAppVersion(appVersionBuilder).setUniIndexEmu(-1).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest request = new MsgRequest();
        request.channelId = msgWrapper.channelId;
        request.msgBody = msg;
        request.sendOnly = true;
        request.respId = msgWrapper.respId;
        channel.sendMessage(request);
    }

    /**
     * A missing entry means no probe has been sent since the flags were last cleared.
     */
    public final boolean isRequesting(String channelId) {
        Boolean requesting = this.requestingStatus.get(channelId);
        if (requesting == null) {
            return false;
        }
        return requesting;
    }

    /**
     * A reply counts as online only if it carries an LdMessage.Msg and MsgWrapper.isMsgSuccess
     * accepts both its transport error and its message error; a reply without a message body is
     * treated as offline.
     */
    public final boolean isOnlineNotifyOk(MsgWrapper msgWrapper) {
        Object msgObj = msgWrapper.msg;
        if (msgObj == null) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "isOnlineNotifyMsgOK msgWrapper.msg == null");
            return false;
        }
        if (!(msgObj instanceof LdMessage.Msg)) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "isOnlineNotifyMsgOK msgWrapper.msg is not a LdMessage.Msg");
            return false;
        }
        LdMessage.Msg msg = (LdMessage.Msg) msgObj;
        boolean success = MsgWrapper.isMsgSuccess(msgWrapper.error, msg);
        if (!success) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "isOnlineNotifyMsgOK error:%s msgError: %s", msgWrapper.error, msg.getErrorCode());
        }
        return success;
    }

    /**
     * Builds the list3 command: index -1 with sort -1 gives "list3", index -1 with sort 1 gives
     * "list3 --sort 1", and index 5 gives "list3 --index 5", sent for player 5.
     */
    public final void queryPlayerList(String channelId, int playerIndex, int sort, OnMsgListener onMsgListener) {
        LdMessage.Msg msg = playerIndex == -1
                ? sort != -1 ? MessageUtils.getCommand(-1, "list3 --sort " + sort) : MessageUtils.getCommand(-1, "list3")
                : MessageUtils.getCommand(playerIndex, "list3 --index " + playerIndex);
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = channelId;
        request.msgBody = msg;
        request.timeout = 10000;
        request.retryCount = 0;
        request.listener = onMsgListener;
        this.channel.sendMessage(request);
    }

    /**
     * Joins the indexes with commas, so [0, 3] becomes "list3 --index 0,3", addressed with index
     * -1 to the host channel.
     */
    public final void queryDevicePlayerList(String deviceId, List<Integer> playerIndexes, OnMsgListener onMsgListener) {
        LdMessage.Msg msg = MessageUtils.getCommand(-1, "list3 --index " + TextUtils.join(",", playerIndexes));
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = deviceId;
        request.msgBody = msg;
        request.timeout = 10000;
        request.retryCount = 0;
        request.listener = onMsgListener;
        this.channel.sendMessage(request);
    }

    /**
     * sort is -1 when the link does not support sorting. Otherwise it is 1 when the stored
     * list_sort is "sort_by_name", and 0 for anything else, including the default
     * "sort_by_version".
     */
    public void queryPersonalDevicePlayers(final DevicePlayers device, final CallbackHolder.Callback2<String> callback) {
        int sort = device.linkInfo.isAdaptPCSort() ? "sort_by_name".equals(KvStore.getString("list_sort", "sort_by_version")) ? 1 : 0 : -1;
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryPersonalDevicePlayer start deviceId:%s deviceName:%s", device.channelId, device.deviceName);
        queryPlayerList(device.channelId, -1, sort, wrapper -> onQueryDevicePlayerItem(device, callback, wrapper));
    }

    /**
     * The device parses the reply itself, whatever its outcome. Every player in its map is then
     * renotified, and the callback gets the channel id.
     */
    private void onQueryDevicePlayerItem(final DevicePlayers device, final CallbackHolder.Callback2<String> callback, MsgWrapper msgWrapper) {
        device.parsePersonalPlayersData(msgWrapper);
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryPersonalDevicePlayer end deviceId:%s deviceName:%s playerList ==> %s ", device.channelId, device.deviceName, device.getSortedPlayers());
        for (Player p : device.playerMap.values()) {
            notifyPlayerChanged(p);
        }
        if (callback != null) {
            callback.invoke(device.channelId);
        }
    }

    public void queryOtherDevicePlayers(final String channelId, final List<Integer> playerIndexes, final CallbackHolder.Callback2<String> callback) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryOtherDevicePlayers start deviceId:%s playerIndexes:%s", channelId, playerIndexes);
        queryDevicePlayerList(channelId, playerIndexes, wrapper -> onOtherDevicePlayersRsp(playerIndexes, channelId, callback, wrapper));
    }

    /**
     * One list3 reply can feed several containers: each non-mode-one container parses it only for
     * the requested indexes it holds for this channel. With indexes [0, 2], where group A holds 0
     * and room B holds 0 and 2, A parses [0] and B parses [0, 2]. A container holding none is
     * called with an empty list.
     */
    private void onOtherDevicePlayersRsp(List<Integer> playerIndexes, String channelId, CallbackHolder.Callback2<String> callback, MsgWrapper msgWrapper) {
        for (DevicePlayers device : getNonPcDevices()) {
            List<Integer> ownedIndexes = new ArrayList<>();
            for (Integer index : playerIndexes) {
                if (device.hasPlayer(channelId, index)) {
                    ownedIndexes.add(index);
                }
            }
            for (Player player : device.parseOtherPlayersData(msgWrapper, channelId, ownedIndexes)) {
                notifyPlayerChanged(player);
            }
        }
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryOtherDevicePlayers end deviceId:%s playerIndexes:%s", channelId, playerIndexes);
        if (callback != null) {
            callback.invoke(channelId);
        }
    }

    /**
     * pendingIds starts with every device's channel id and shrinks as each device counts as
     * answered; onAllDevicesQueried runs the selection step when it becomes empty.
     */
    public void queryUserDeviceList(final List<DevicePlayers> list, final CallbackHolder.Callback2<String> callback) {
        final List<String> pendingIds = new ArrayList<>();
        for (DevicePlayers device : list) {
            pendingIds.add(device.channelId);
        }

        for (final DevicePlayers device : list) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "queryUserDeviceList name: %s isOnline: %s", device.deviceName, device.isOnline);
            if (!device.isOnline) {
                // Offline devices are probed first and count as answered only when the probe
                // replies, so a probe that never replies holds back the selection step.
                queryDeviceStatus(device.channelId, isOnline -> queryUserDeviceListStatus(device, list, pendingIds, callback, isOnline));
                continue;
            }
            queryPersonalDevicePlayers(device, s -> onUserDeviceRsp(device, s));
            queryDeviceGamePlayers(device.channelId, () -> {});
            // Online devices count as answered at once; their player and game queries keep
            // running, and the selection step does not wait for them.
            onAllDevicesQueried(list, pendingIds, device.channelId, callback);
        }
    }

    /**
     * Probe result for one listed device. Online leads to player and game queries; offline
     * renotifies the device. Either way its channel leaves pendingIds.
     */
    private void queryUserDeviceListStatus(final DevicePlayers device, List<DevicePlayers> list, List<String> pendingIds, CallbackHolder.Callback2<String> callback, Boolean bool) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryUserDeviceList queryDeviceStatus name:%s isDeviceOnline:%s", device.deviceName, bool);
        if (bool) {
            queryPersonalDevicePlayers(device, s1 -> onUserDeviceNameRsp(device, s1));
            queryDeviceGamePlayers(device.channelId, () -> {});
        } else {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "queryUserDeviceList deviceCallback2 %s", device.deviceName);
            notifyDeviceChanged(device);
        }
        onAllDevicesQueried(list, pendingIds, device.channelId, callback);
    }

    private void onUserDeviceNameRsp(DevicePlayers device, String channelId) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryUserDeviceList deviceCallback1 %s", device.deviceName);
        this.notifyDeviceChanged(device);
    }

    private void onUserDeviceRsp(DevicePlayers device, String channelId) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryUserDeviceList deviceCallback3 %s", device.deviceName);
        this.notifyDeviceChanged(device);
    }

    /**
     * Removes the channel from pendingIds and continues only once the list is empty, so an empty
     * input list never gets here and neither selection nor callback happens. It then sorts, asks
     * the selector for an online device and reports it if nothing was reported yet, or raises
     * error 10 when there is none.
     */
    public final void onAllDevicesQueried(List<DevicePlayers> list, List<String> pendingIds, String channelId, CallbackHolder.Callback2<String> callback) {
        pendingIds.remove(channelId);
        if (pendingIds.isEmpty()) {
            CloudLog.infoSafe(LAUNCH_LOG_TAG, "fetchAllList queryDevicePlayer all back(查询设备列表全部返回结果)");
            List<DevicePlayers> sortedDevices = this.getDevices(false);
            this.sortDevices(sortedDevices);
            DevicePlayers onlineDevice = this.deviceStore.selectOnlineDevice(sortedDevices);
            if (onlineDevice != null) {
                if (this.selectedDevice == null) {
                    this.reportDeviceSelect(onlineDevice);
                    this.selectedDevice = onlineDevice;
                }
            } else {
                this.notifyNoDevices();
            }
            // Channels that OnlineNotify flagged before they were known are announced through
            // notifyDeviceAdded once they appear in this list.
            for (DevicePlayers deviceInList : list) {
                if (pendingDeviceIds.contains(deviceInList.channelId)) {
                    pendingDeviceIds.remove(deviceInList.channelId);
                    this.notifyDeviceAdded(deviceInList);
                }
            }
            if (callback != null) {
                callback.invoke(channelId);
            }
        }
    }

    /**
     * Rebuilds the whole channel map on every call. Returns null when no shared player is hosted
     * on the channel.
     */
    public final List<Player> getPlayersByChannel(String channelId) {
        return this.getPlayersByDeviceId().get(channelId);
    }

    /**
     * Only an online mode-1 device is accepted; anything else gets state 1 at once. On a
     * successful reply the device and its players are marked offline locally before listeners hear
     * of it, and an error reply passes MsgWrapper.getMsgError to the listener.
     */
    public void rebootDevice(final DevicePlayers device, final StateListener listener) {
        if (device != null && device.deviceMode == 1 && device.isOnline) {
            this.sendRebootWindows(device.channelId, new OnMsgListener() {

                @Override
                public void onReceive(MsgWrapper msgWrapper) {
                    // A reply without an LdMessage.Msg reaches neither branch, so the listener is
                    // never called for it.
                    if (msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
                        LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                        if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                            device.isOnline = false;
                            for (Player player : device.playerMap.values()) {
                                player.playerStatus = -1;
                            }
                            DeviceController.this.notifyDeviceChanged(device);
                            listener.onStateChanged(device, 0);
                        } else {
                            listener.onStateChanged(device, MsgWrapper.getMsgError(msgWrapper.error, msg));
                        }
                    }
                }
            });
            return;
        }
        listener.onStateChanged(device, 1);
    }

    /**
     * Same flow and state codes as rebootDevice, but with a ShutDownWindowsReq.
     */
    public void shutdownDevice(final DevicePlayers device, final StateListener listener) {
        if (device != null && device.deviceMode == 1 && device.isOnline) {
            this.sendShutDownWindows(device.channelId, new OnMsgListener() {

                @Override
                public void onReceive(MsgWrapper msgWrapper) {
                    if (msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
                        LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                        if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                            device.isOnline = false;
                            for (Player player : device.playerMap.values()) {
                                player.playerStatus = -1;
                            }
                            DeviceController.this.notifyDeviceChanged(device);
                            listener.onStateChanged(device, 0);
                        } else {
                            listener.onStateChanged(device, MsgWrapper.getMsgError(msgWrapper.error, msg));
                        }
                    }
                }
            });
            return;
        }
        listener.onStateChanged(device, 1);
    }

    /**
     * Unlike reboot and shutdown, this does not require isOnline; UpdateMsgListener receives the
     * replies.
     */
    public void upgradeDevice(final DevicePlayers device, final StateListener listener) {
        if (device != null && device.deviceMode == 1) {
            sendUpgradeLdRemote(device.channelId, new UpdateMsgListener(this, device, listener));
            return;
        }
        listener.onStateChanged(device, 1);
    }

    /**
     * Used by rebootDevice and rebootPlayer alike; the request goes to whatever channel it is
     * given.
     */
    public final void sendRebootWindows(String channelId, OnMsgListener onMsgListener) {
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.RebootWindowsReq).setUniIndexEmu(99999).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = channelId;
        request.msgBody = msg;
        request.timeout = 0;
        request.listener = onMsgListener;
        this.channel.sendMessage(request);
    }

    public final void sendShutDownWindows(String channelId, OnMsgListener onMsgListener) {
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.ShutDownWindowsReq).setUniIndexEmu(99999).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = channelId;
        request.msgBody = msg;
        request.timeout = 0;
        request.listener = onMsgListener;
        this.channel.sendMessage(request);
    }

    public final void sendUpgradeLdRemote(String channelId, OnMsgListener onMsgListener) {
        LdMessage.AppVersion.Builder appVersionBuilder = LdMessage.AppVersion.newBuilder();
        appVersionBuilder.setType(LdMessage.AppVersion.Type.Android);
        appVersionBuilder.setVersion(AppUtils.getAppVersionCode());
        appVersionBuilder.setMinVersion(AppConfig.getSupportVersion());
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.UpgradeLDRemoteReq).setAppVersion(appVersionBuilder).setUniIndexEmu(-1).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = channelId;
        request.msgBody = msg;
        request.timeout = 0;
        request.listener = onMsgListener;
        this.channel.sendMessage(request);
    }

    /**
     * The general redraw signal for a container; every listener receives it through onDeviceLost.
     */
    public void notifyDeviceChanged(DevicePlayers device) {
        for (DeviceSelectListener listener : this.listeners) {
            listener.onDeviceLost(device);
        }
    }

    /**
     * Forwards to each listener's onDeviceUpdated.
     */
    public void notifyDeviceAdded(DevicePlayers device) {
        for (DeviceSelectListener listener : this.listeners) {
            listener.onDeviceUpdated(device);
        }
    }

    /**
     * Forwards to each listener's onDeviceReady; removeDevice calls it after the container has
     * left devices.
     */
    public void notifyDeviceDetached(DevicePlayers device) {
        for (DeviceSelectListener listener : this.listeners) {
            listener.onDeviceReady(device);
        }
    }

    /**
     * The same error code 10 that fetchAllDeviceList raises when the account has no devices.
     */
    public void notifyNoDevices() {
        for (DeviceSelectListener listener : this.listeners) {
            listener.onErrorCode(10);
        }
    }

    public void notifyErrorCode(int errorCode) {
        for (DeviceSelectListener listener : this.listeners) {
            listener.onErrorCode(errorCode);
        }
    }

    @NonNull
    public final Map<String, List<Player>> getPlayersByDeviceId() {
        List<DevicePlayers> nonPcDevices = this.getNonPcDevices();
        Map<String, List<Player>> playerMap = new HashMap<>();
        Iterator<DevicePlayers> iterator = nonPcDevices.iterator();

        while (iterator.hasNext()) {
            for (Player player : iterator.next().playerMap.values()) {
                if (!player.isMyPlayer()) {
                    List<Player> playerList = playerMap.get(player.deviceId);
                    if (playerList == null) {
                        playerList = new ArrayList<>();
                        playerMap.put(player.deviceId, playerList);
                    }
                    playerList.add(player);
                }
            }
        }

        return playerMap;
    }

    /**
     * A deletion removes the group locally with isDesktop false; a null lookup makes removeDevice
     * catch the failure and return false. Any other change refetches the whole list.
     */
    public final void onGroupDeviceNotify(ChangeResponseBody msg) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "onGroupDeviceNotify msg: %s", msg);

        DevicePlayers deviceInfo = this.getDeviceByChannelId(msg.listId);
        if (msg.isDelete()) {
            this.removeDevice(deviceInfo, false);
        } else {
            this.refreshDevices();
        }
    }

    /**
     * Like onGroupDeviceNotify, but deletion passes isDesktop true, so the device's players are
     * marked -1 before they are dropped.
     */
    public final void onPersonalDeviceNotify(ChangeResponseBody msg) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "onPersonalDeviceNotify msg: %s", msg);

        DevicePlayers deviceInfo = this.getDeviceByChannelId(msg.listId);
        if (msg.isDelete()) {
            this.removeDevice(deviceInfo, true);
        } else {
            this.refreshDevices();
        }
    }

    public final void onPlayerItemNotify(ChangeResponseBody msg) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "onPlayerItemNotify msg: %s", msg);
        this.refreshDevices();
    }

    /**
     * For a mode-one device the game list is parsed, listeners are cleared through
     * onSelectionCleared, and each game player is then announced. voidCallback runs even when the
     * device is unknown.
     */
    private void onDevicePlayersRsp(String deviceId, VoidCallback callback, MsgWrapper msgWrapper) {
        DevicePlayers device = this.getDeviceByChannelId(msgWrapper.channelId);
        if (device != null) {
            if (device.deviceMode == 1) {
                device.parsePersonalGamePlayersData2(msgWrapper);
                CloudLog.infoSafe(DEVICE_LOG_TAG, "queryDeviceGamePlayer end, deviceId:%s", deviceId);
                for (DeviceSelectListener listener : this.listeners) {
                    listener.onSelectionCleared();
                }
                for (GamePlayer player : device.gamePlayerMap.values()) {
                    for (DeviceSelectListener listener : this.listeners) {
                        listener.onGamePlayerReady(player);
                    }
                }
            }
        } else {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "queryDeviceGamePlayer end, device == null channelId:%s", msgWrapper.channelId);
        }
        if (callback != null) {
            callback.run2();
        }
    }

    /**
     * Asks a device to change its display for one player index; the index goes both into the inner
     * request and into the outer message. The listener hears back only for a successful reply from
     * a known mode-1 device, with that reply's own return code.
     */
    public void changeWinDisplay(final String deviceId, final int uniIndex, final int dmPelsWidth, final int dmPelsHeight, final LdMessage.WJRotation rotation, final StateListener stateListener) {
        LdMessage.ChangeWinDisplayReq changeWinDisplayReq = LdMessage.ChangeWinDisplayReq.newBuilder()
                .setDeviceID(deviceId)
                .setUniIndexEmu(uniIndex)
                .setDmPelsWidth(dmPelsWidth)
                .setDmPelsHeight(dmPelsHeight)
                .setRotation(rotation)
                .build();
        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUserId())
                .setType(LdMessage.Msg.Type.ChangeWinDisplayReq)
                .setUniIndexEmu(uniIndex)
                .setChangeWinDisplayReq(changeWinDisplayReq)
                .setDeviceID(UserSession.getDeviceId())
                .build();
        MsgRequest req = new MsgRequest();
        req.msgId = 0;
        req.channelId = deviceId;
        req.msgBody = msg;
        req.timeout = 0;
        req.listener = msgWrapper -> onChangeWinDisplayRsp(stateListener, deviceId, msgWrapper);
        if (this.channel != null) {
            this.channel.sendMessage(req);
        }
    }

    private void onChangeWinDisplayRsp(StateListener listener, String deviceId, MsgWrapper wrapper) {
        DevicePlayers device = this.getDeviceByChannelId(wrapper.channelId);
        if (device != null && device.deviceMode == 1) {
            Object msgObj = wrapper.msg;
            if (msgObj != null && msgObj instanceof LdMessage.Msg) {
                LdMessage.Msg msg = (LdMessage.Msg) msgObj;
                if (MsgWrapper.isMsgSuccess(wrapper.error, msg)) {
                    LdMessage.ChangeWinDisplayRsp rsp = msg.getChangeWinDisplayRsp();
                    if (listener != null) {
                        listener.onStateChanged(device, rsp.getRetCode());
                    }
                }
            }
        }
        CloudLog.infoSafe(DEVICE_LOG_TAG, "changeWinDisplaySettingsReq end, deviceId:%s, result:%d, errorCode:%d", deviceId, 0, 0);
    }

    /**
     * Passes each pending invite from the server to the room controller. Failures are only logged,
     * and a controller nulled by uninit discards the reply.
     */
    public void fetchRoomMsgList() {
        CloudApiClient.getInstance().getInviteList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<List<InviteBean>>>() {
                    @Override
                    public void onError(@NonNull Throwable th) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchRoomMsgList: Error: " + th);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<List<InviteBean>> apiResponse) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchRoomMsgList return");
                        if (DeviceController.this.playerLinkManager == null) {
                            return;
                        }
                        if (!apiResponse.isSuccess()) {
                            return;
                        }
                        for (InviteBean bean : apiResponse.data) {
                            CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchRoomMsgList inviteBean: " + bean);
                            DeviceController.this.playerLinkManager.onInviteNotify(bean);
                        }
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "fetchRoomMsgList end");
                    }
                });
    }

    /**
     * Safe to call after uninit, when deviceStore is null and the result is null.
     */
    public DevicePlayers getCurrentSelectedDevice() {
        DeviceSelector selector = this.deviceStore;
        if (selector == null) {
            return null;
        }
        return selector.getSelectedDevice();
    }

    /**
     * Accepts only a non-null player that is not offline; anything else gets status 1. Its cached
     * page is dropped first. The RebootWindowsReq goes to the player's host channel, and on
     * success the player is set to -2.
     */
    public void rebootPlayer(final Player player, final PlayerStatusListener playerStatusListener) {
        if (player != null && !player.offline()) {
            PlayerPageCache.remove(player);
            this.sendRebootWindows(player.deviceId, new OnMsgListener() {

                @Override
                public void onReceive(MsgWrapper msgWrapper) {
                    if (msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
                        LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                        if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                            player.playerStatus = -2;
                            playerStatusListener.onPlayerStatusChanged(player, 0);
                        } else {
                            playerStatusListener.onPlayerStatusChanged(player, MsgWrapper.getMsgError(msgWrapper.error, msg));
                        }
                    }
                }
            });
            return;
        }
        playerStatusListener.onPlayerStatusChanged(player, 1);
    }

    /**
     * Uses the same collection rule as sendHeartbeatToDevices, except that rooms count even while
     * the room tab is hidden.
     */
    public Set<String> getOnlineDeviceIds() {
        List<DevicePlayers> allDevices = this.getDevices(true);
        Set<String> result = new HashSet<>();
        for (DevicePlayers device : allDevices) {
            if (device.isModeOne()) {
                if (device.isOnline) {
                    result.add(device.channelId);
                }
                continue;
            }
            for (Player player : device.getPlayers()) {
                if (!player.offline()) {
                    result.add(player.deviceId);
                }
            }
        }
        return result;
    }

    public PhoneManager getPhoneManager() {
        return phoneManager;
    }

    public DeviceFileTransfer getFilePushManager() {
        return filePushManager;
    }

    public RoomController getPlayerLinkManager() {
        return this.playerLinkManager;
    }

    /**
     * Always leaves out mode-two entries; includeRooms decides whether mode-four rooms are kept.
     * The copy is made under the lock.
     */
    public List<DevicePlayers> getDevices(boolean includeRooms) {
        synchronized (this.devices) {
            ArrayList<DevicePlayers> result = new ArrayList<>();
            for (DevicePlayers device : this.devices) {
                if (device.isModeTwo()) {
                    continue;
                }
                if (includeRooms) {
                    result.add(device);
                    continue;
                }
                if (!device.isModeFour()) {
                    result.add(device);
                }
            }
            return result;
        }
    }

    /**
     * Snapshot of the mode-one entries; getPcDevices builds the same list.
     */
    public List<DevicePlayers> getComputers() {
        List<DevicePlayers> computers = new ArrayList<>();
        synchronized (this.devices) {
            for (DevicePlayers device : this.devices) {
                if (device.isModeOne()) {
                    computers.add(device);
                }
            }
            return computers;
        }
    }

    /**
     * Tells the user's own mode-one channels apart from channels that only host shared players.
     */
    public boolean hasDeviceChannel(String channelId) {
        for (DevicePlayers device : this.getComputers()) {
            if (device.channelId.equals(channelId)) {
                return true;
            }
        }
        return false;
    }

    public List<DevicePlayers> getPcDevices() {
        synchronized (this.devices) {
            ArrayList<DevicePlayers> pcDevices = new ArrayList<>();
            for (DevicePlayers device : this.devices) {
                if (device.isModeOne()) {
                    pcDevices.add(device);
                }
            }
            return pcDevices;
        }
    }

    /**
     * Only the players of mode-one containers, including offline ones.
     */
    public List<Player> getAllPlayers() {
        ArrayList<Player> allPlayers = new ArrayList<>();
        for (DevicePlayers device : this.getComputers()) {
            allPlayers.addAll(device.playerMap.values());
        }
        return allPlayers;
    }

    /**
     * Returns only mode-one entries whose isOnline is true; mode-3 group containers are not
     * included.
     */
    public List<DevicePlayers> getGroupDevices() {
        List<DevicePlayers> groupDevices = new ArrayList<>();
        synchronized (this.devices) {
            for (DevicePlayers device : this.devices) {
                if (device.isModeOne() && device.isOnline) {
                    groupDevices.add(device);
                }
            }
            return groupDevices;
        }
    }

    /**
     * Includes the players of rooms and mode-one containers but not of mode-three groups, so a
     * player held by two containers is listed twice.
     */
    public List<Player> getActivePlayers() {
        ArrayList<Player> activePlayers = new ArrayList<>();
        for (DevicePlayers device : this.getDevices(true)) {
            if (!device.isModeThree()) {
                activePlayers.addAll(device.playerMap.values());
            }
        }
        return activePlayers;
    }

    /**
     * Everything except mode-one entries, that is groups, rooms and any mode-two entries.
     */
    public List<DevicePlayers> getNonPcDevices() {
        List<DevicePlayers> nonPcDevices = new ArrayList<>();
        synchronized (this.devices) {
            for (DevicePlayers device : this.devices) {
                if (!device.isModeOne()) {
                    nonPcDevices.add(device);
                }
            }
            return nonPcDevices;
        }
    }

    /**
     * Selects without reporting, unlike switchDevice.
     */
    public void addDeviceToStore(DevicePlayers device) {
        this.deviceStore.setSelectedDevice(device);
    }

    /**
     * Reports the new selection even when it is null.
     */
    public void switchDevice(DevicePlayers device) {
        this.deviceStore.setSelectedDevice(device);
        this.reportDeviceSelect(device);
    }

    public void addListener(DeviceSelectListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(DeviceSelectListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Annotated for the UI thread, so callers on other threads must post here first. Listeners
     * hear about the change before the room controller does.
     */
    @UiThread
    public void notifyPlayerChanged(Player player) {
        for (DeviceSelectListener listener : this.listeners) {
            listener.onPlayerConnected(player);
        }
        RoomController roomController = this.playerLinkManager;
        if (roomController != null) {
            roomController.onPlayerChanged(player);
        }
    }

    /**
     * Every listener receives the selection through onDeviceSwitched.
     */
    public void reportDeviceSelect(DevicePlayers device) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "reportDeviceSelect ==> " + device);
        for (DeviceSelectListener listener : this.listeners) {
            listener.onDeviceSwitched(device);
        }
    }

    /**
     * Ignores responses. msgId 10001 carries LdMessage messages routed by type; 10003 carries push
     * responses, handled here and then by the room controller; 10005 carries change pushes.
     */
    public final void dispatchMessage(MsgWrapper msgWrapper) {
        if (msgWrapper.isResponseMsg) {
            return;
        }
        int msgId = msgWrapper.msgId;
        if (msgId == 10001) {
            if (!(msgWrapper.msg instanceof LdMessage.Msg)) {
                return;
            }
            LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
            if (msg.getType() == LdMessage.Msg.Type.OnlineNotify) {
                onOnlineNotify(msgWrapper, msg);
            } else if (msg.getType() == LdMessage.Msg.Type.HeartBeat) {
                onDeviceHeartBeat(msgWrapper);
            } else if (msg.getType() != LdMessage.Msg.Type.AddGameNotify) {
                if (msg.getType() == LdMessage.Msg.Type.GameStatusChangeNotify) {
                    onGameStatusChange(msgWrapper.channelId, msg);
                } else if (msg.getType() == LdMessage.Msg.Type.GameKeyFailedNotify) {
                    onGameKeyFailedNotify(msgWrapper.channelId, msg);
                } else if (msg.getType() == LdMessage.Msg.Type.DisplayLockNotify) {
                    onDisplayLockNotify(msgWrapper.channelId, msg);
                } else if (msg.getType() == LdMessage.Msg.Type.DisplayUnLockNotify) {
                    onDisplayUnLockNotify(msgWrapper.channelId, msg);
                } else if (msg.getType() == LdMessage.Msg.Type.WindowNotInForegroundNotify) {
                    onWindowNotInForeground(msgWrapper.channelId, msg);
                } else {
                    dispatchEmulatorNotify(msgWrapper, msg);
                }
            }
        } else if (msgId == 10003) {
            onPushResponse(msgWrapper);
            RoomController roomController = playerLinkManager;
            if (roomController != null) {
                roomController.onPushNotify(msgWrapper);
            }
        } else if (msgId == 10005) {
            ChangeResponseBody body = (ChangeResponseBody) msgWrapper.msg;
            int changeType = body.changeType;
            // Change type 2 goes to onPersonalDeviceNotify, 3 to onGroupDeviceNotify, 4 to
            // onPlayerItemNotify, and 9 requests a log upload; type 1 is left to the room
            // controller, which sees every change push afterwards.
            if (changeType == 2) {
                onPersonalDeviceNotify(body);
            } else if (changeType != 1) {
                if (changeType == 3) {
                    onGroupDeviceNotify(body);
                } else if (changeType == 4) {
                    onPlayerItemNotify(body);
                } else if (changeType == 9) {
                    LogManager.getInstance().requestLogUpload();
                }
            }
            RoomController roomController = playerLinkManager;
            if (roomController != null) {
                roomController.onChangeNotify(msgWrapper);
            }
        }
    }

    /**
     * Answers first, then handles the sender. A stored phone is renotified, and a known mode-one
     * device is probed when no probe is running. An unknown channel is marked pending and the
     * whole list is refetched.
     */
    public final void onOnlineNotify(final MsgWrapper msgWrapper, LdMessage.Msg msg) {
        sendOnlineNotifyRsp(msgWrapper);
        final DevicePlayers device = getOnlineDevice(msgWrapper.channelId);
        if (phoneManager.isPhone(msgWrapper.channelId)) {
            notifyPlayerChanged((PhonePlayer) phoneManager.getPhoneStore().getPlayers().get(msgWrapper.channelId));
        } else if (device != null) {
            CloudLog.infoSafe(DEVICE_LOG_TAG, "我的电脑%s上线了(%s)", device.deviceName, msgWrapper.channelId);
            if (!isRequesting(device.channelId)) {
                queryDeviceStatus(device.channelId, isOnline -> onOnlineCheckDone(device, isOnline));
            }
        } else {
            pendingDeviceIds.add(msgWrapper.channelId);
            fetchAllDeviceList((list, th) -> onOnlineDeviceListFetched(msgWrapper, list, th));
        }
    }

    /**
     * Only msgType 1 is handled: type 1 reaches listeners with false and type 2 with true, along
     * with the message id and JSON content.
     */
    public final void onPushResponse(MsgWrapper msgWrapper) {
        PushResponseBody msg = (PushResponseBody) msgWrapper.msg;
        if (msg.msgType == 1) {
            int type = msg.type;
            if (type == 1) {
                for (DeviceSelectListener listener : this.listeners) {
                    listener.onNetworkChanged(msg.msgid, msg.contentjson, false);
                }
            } else if (type == 2) {
                for (DeviceSelectListener listener : this.listeners) {
                    listener.onNetworkChanged(msg.msgid, msg.contentjson, true);
                }
            }
        }
    }

    /**
     * For a known mode-1 device and no error code, every listener gets onDeviceSelected.
     */
    public final void onDisplayLockNotify(String channelId, LdMessage.Msg msg) {
        DevicePlayers device = getDeviceByChannelId(channelId);
        if (device != null && device.deviceMode == 1 && msg != null && msg.getErrorCode() == LdMessage.ErrorCode.ERR_NoError) {
            msg.getDisplayLockNotify();
            for (DeviceSelectListener listener : this.listeners) {
                listener.onDeviceSelected(device);
            }
            CloudLog.infoSafe(DEVICE_LOG_TAG, "onDisplayLockNotify end， deviceID:%s", channelId);
        }
    }

    /**
     * Same checks as the lock notify, but listeners get onDeviceConnecting.
     */
    public final void onDisplayUnLockNotify(String channelId, LdMessage.Msg msg) {
        DevicePlayers device = getDeviceByChannelId(channelId);
        if (device != null && device.deviceMode == 1 && msg != null && msg.getErrorCode() == LdMessage.ErrorCode.ERR_NoError) {
            msg.getDisplayUnLockNotify();
            for (DeviceSelectListener listener : this.listeners) {
                listener.onDeviceConnecting(device);
            }
            CloudLog.infoSafe(DEVICE_LOG_TAG, "onDisplayUnLockNotify end， deviceID:%s", channelId);
        }
    }

    /**
     * Acts only when the error code is ERR_GameWindowNotInForegroundError, passing the notify's
     * exit flag to onDeviceStateChanged for a known mode-1 device.
     */
    public final void onWindowNotInForeground(String channelId, LdMessage.Msg msg) {
        if (msg != null && msg.getErrorCode() == LdMessage.ErrorCode.ERR_GameWindowNotInForegroundError) {
            boolean exit = msg.getWindowNotInForegroundNotify().getExit();
            DevicePlayers device = getDeviceByChannelId(channelId);
            if (device != null && device.deviceMode == 1) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "onWindowNotInForegroundNotify end, deviceId:%s", channelId);
                for (DeviceSelectListener listener : this.listeners) {
                    listener.onDeviceStateChanged(device, exit);
                }
            }
        }
    }

    /**
     * For a known mode-1 device and no error code, the game player is updated and announced; a
     * gameId of 0 ends the handling with a log line.
     */
    public final void onGameStatusChange(String channelId, LdMessage.Msg msg) {
        DevicePlayers device = getDeviceByChannelId(channelId);
        if (device != null && device.deviceMode == 1 && msg != null && msg.getErrorCode() == LdMessage.ErrorCode.ERR_NoError) {
            LdMessage.GameStatusChangeNotify gameStatusChangeNotify = msg.getGameStatusChangeNotify();
            if (gameStatusChangeNotify == null) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "parseGameStatusChangeData false.");
                return;
            }
            int gameId = gameStatusChangeNotify.getGameId();
            if (gameId == 0) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "parseGameStatusChangeData gameId is 0.");
                return;
            }
            // Game players are created on demand inside the device container, using the notify's
            // own device id and game id.
            GamePlayer gamePlayer = device.getOrCreateGamePlayer(gameStatusChangeNotify.getDeviceId(), gameId);
            LdMessage.GameStatusChangeNotify.Status status = gameStatusChangeNotify.getStatus();
            gamePlayer.status = status.getNumber();
            int captureMode = gameStatusChangeNotify.getCaptureMode();
            // game_window_appear goes to onGamePlayerClosed; every other status goes to
            // onGamePlayerStatus together with the capture mode.
            if (status == LdMessage.GameStatusChangeNotify.Status.game_window_appear) {
                for (DeviceSelectListener listener : this.listeners) {
                    listener.onGamePlayerClosed(gamePlayer);
                }
            } else {
                for (DeviceSelectListener listener : this.listeners) {
                    listener.onGamePlayerStatus(gamePlayer, captureMode);
                }
            }
            CloudLog.infoSafe(DEVICE_LOG_TAG, "onGameStatusChangeMsg end, deviceId:%s", channelId);
        }
    }

    /**
     * Listeners get null in place of a player, plus the failure type, the open-error flag and the
     * error code.
     */
    public final void onGameKeyFailedNotify(String channelId, LdMessage.Msg msg) {
        DevicePlayers device = getDeviceByChannelId(channelId);
        if (device != null && device.deviceMode == 1 && msg != null && msg.getErrorCode() == LdMessage.ErrorCode.ERR_NoError) {
            LdMessage.GameKeyFailedNotify gameKeyFailedNotify = msg.getGameKeyFailedNotify();
            if (gameKeyFailedNotify == null) {
                Log.e("Device::", "parseGameKeyFailedNotify false.");
                return;
            }
            gameKeyFailedNotify.getGameId();
            LdMessage.GameKeyFailedNotify.Type type = gameKeyFailedNotify.getType();
            boolean isOpenError = gameKeyFailedNotify.getIsOpenError();
            int errorCode = gameKeyFailedNotify.getErrorCode();
            for (DeviceSelectListener listener : this.listeners) {
                listener.onGameKeyFailed(null, type, isOpenError, errorCode);
            }
            CloudLog.infoSafe(DEVICE_LOG_TAG, "onGameKeyFailedNotify end, deviceId:%s Type:%d isOpenFailed:%s, errorCode:%08x.", channelId, type, isOpenError ? "true" : "false", errorCode);
        }
    }

    /**
     * uniIndex from the message selects the player on the sending channel through the static
     * playerCache, and most cases drop the message when no such player is cached.
     */
    public final void dispatchEmulatorNotify(MsgWrapper msgWrapper, LdMessage.Msg msg) {
        int uniIndex = msg.getUniIndexEmu();
        switch (msg.getType()) {
            case AndroidBootNotify: {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify AndroidBootNotify  playerIndex:" + uniIndex + ", bootStep:" + msg.getAndroidBoot().getStep());
                Player player = getPlayer(msgWrapper.channelId, uniIndex);
                if (player == null) {
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify find player is NULL.");
                    return;
                }
                int step = msg.getAndroidBoot().getStep();
                // Boot step 1 sets status 2 at 50 %, step 2 sets status 2 at 94 %, and step 3 sets
                // status 1 at 100 %. Any other step changes nothing but is still notified.
                if (step == 1) {
                    player.playerStatus = 2;
                    player.bootProgress = 50;
                }
                if (step == 2) {
                    player.playerStatus = 2;
                    player.bootProgress = 94;
                }
                if (step == 3) {
                    player.playerStatus = 1;
                    player.bootProgress = 100;
                }
                notifyPlayerChanged(player);
                break;
            }
            case AndroidRotateNotify: {
                LdMessage.AndroidRotateNotify androidRotate = msg.getAndroidRotate();
                CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify AndroidRotateNotify playerIndex:" + uniIndex + ", Rotate:" + androidRotate.getRotation() + ", width:" + androidRotate.getWidth() + ", height:" + androidRotate.getHeight());
                Player player = getPlayer(msgWrapper.channelId, uniIndex);
                if (player == null) {
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify find player is NULL.");
                    return;
                }
                // An unchanged rotation, width and height ends the case without notifying.
                if (androidRotate.getRotation() == player.hwInfo.rotation && androidRotate.getWidth() == player.hwInfo.width && androidRotate.getHeight() == player.hwInfo.height) {
                    break;
                }
                player.hwInfo.rotation = androidRotate.getRotation();
                player.hwInfo.width = androidRotate.getWidth();
                player.hwInfo.height = androidRotate.getHeight();
                notifyPlayerChanged(player);
                break;
            }
            case AndroidImeEnableNotify: {
                LdMessage.AndroidImeEnableNotify androidImeEnable = msg.getAndroidImeEnable();
                if (androidImeEnable != null) {
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify AndroidImeEnableNotify playerIndex:" + uniIndex + ", enable:" + androidImeEnable.getEnable() + ", ImeOptions:" + androidImeEnable.getImeOptions() + ", InputType:" + androidImeEnable.getInputType());
                    Player player = getPlayer(msgWrapper.channelId, uniIndex);
                    if (player == null) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify find player is NULL.");
                        return;
                    }
                    for (DeviceSelectListener listener : this.listeners) {
                        listener.onPlayerStateChanged(player, androidImeEnable.getEnable(), androidImeEnable.getImeOptions(), androidImeEnable.getInputType());
                    }
                }
                break;
            }
            case ComputerImeEnableNotify: {
                LdMessage.ComputerImeEnableNotify computerImeEnable = msg.getComputerImeEnable();
                if (computerImeEnable != null) {
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify ComputerImeEnableNotify playerIndex:" + uniIndex + ", enable:" + computerImeEnable.getEnable() + ", ImeOptions:" + computerImeEnable.getImeOptions() + ", InputType:" + computerImeEnable.getInputType());
                    Player player = getPlayer(msgWrapper.channelId, uniIndex);
                    if (player == null) {
                        CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify find player is NULL.");
                        return;
                    }
                    for (DeviceSelectListener listener : this.listeners) {
                        listener.onPlayerTouch(player, computerImeEnable.getEnable(), computerImeEnable.getImeOptions(),
                                computerImeEnable.getInputType(), computerImeEnable.getPosX(), computerImeEnable.getPosY());
                    }
                }
                break;
            }
            case AndroidApiLevelNotify: {
                Player player = getPlayer(msgWrapper.channelId, uniIndex);
                if (player == null) {
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify AndroidApiLevelNotify find player is NULL.");
                    return;
                }
                LdMessage.AndroidApiLevel androidApiLevel = msg.getAndroidApiLevel();
                if (androidApiLevel != null) {
                    player.apiLevel = androidApiLevel.getLevel();
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify AndroidApiLevelNotify playerIndex:" + uniIndex + " level：" + androidApiLevel.getLevel());
                }
                break;
            }
            case DeviceStatusNotify: {
                Player player = getPlayer(msgWrapper.channelId, uniIndex);
                if (player == null) {
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify find player is NULL.");
                    return;
                }
                LdMessage.DeviceStatus deviceStatus = msg.getDeviceStatus();
                if (deviceStatus != null) {
                    // Key states are copied only when exactly eight are present, and
                    // updateCapsLock then recomputes isCapsLock from them.
                    if (deviceStatus.getKeyEventsCount() == 8) {
                        List<Integer> keyEventsList = deviceStatus.getKeyEventsList();
                        for (int i = 0; i < keyEventsList.size(); i++) {
                            player.keyboardEvents[i] = keyEventsList.get(i);
                        }
                        player.updateCapsLock();
                    }
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify DeviceStatusNotify playerIndex:" + uniIndex + " isCapsLock：" + player.isCapsLock);
                }
                break;
            }
            case EmulatorStatusNotify: {
                LdMessage.EmulatorStatusNotify.Status status = msg.getEmulatorStatus().getStatus();
                CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify EmulatorStatusNotify playerIndex:" + uniIndex + " action：" + status);
                // A status change on a mode-one device re-reads its whole list. Elsewhere only
                // this index is listed again on its host channel, and the cached player is then
                // renotified.
                if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerStatusChange) {
                    final DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
                    if (device != null && device.deviceMode == 1) {
                        queryPersonalDevicePlayers(device, s1 -> onRecheckDone(device, s1));
                    } else {
                        final Player changedPlayer = getPlayer(msgWrapper.channelId, uniIndex);
                        if (changedPlayer == null) {
                            CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify find player is NULL.");
                            return;
                        }
                        List<Integer> playerIndexes = new ArrayList<>();
                        playerIndexes.add(uniIndex);
                        queryOtherDevicePlayers(msgWrapper.channelId, playerIndexes, s1 -> onPlayerStatusUpdated(changedPlayer, s1));
                    }
                    return;
                }
                // Player additions are followed up only for mode-one devices, whose full list is
                // read again.
                if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerAdd) {
                    final DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
                    if (device != null && device.deviceMode == 1) {
                        queryPersonalDevicePlayers(device, s1 -> onRecheckDone(device, s1));
                    }
                    return;
                }
                if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerUninstalled) {
                    // The uninstall step edits the device's playerVersions inside a try, so an
                    // exception there is printed and handling continues with the player below.
                    try {
                        DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
                        if (device != null && device.deviceMode == 1) {
                            LdMessage.AppVersion.EmulatorType emulatorType = msg.getEmulatorStatus().getEmulatorType();
                            device.linkInfo.playerVersions.remove(emulatorType.getNumber());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerInstalled) {
                }
                Player player = getPlayer(msgWrapper.channelId, uniIndex);
                if (player == null) {
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify EmulatorStatusNotify find player is NULL.");
                    return;
                }
                // When the channel has a container, the player is removed from its map without a
                // notification, and mode-one devices have their list read again. Without a
                // container the cached player is set to -1 and notified instead.
                if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerRemove) {
                    final DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
                    if (device != null) {
                        String id = Player.getPlayerId(player.deviceId, uniIndex);
                        device.playerMap.remove(id);
                        if (device.deviceMode == 1) {
                            queryPersonalDevicePlayers(device, s1 -> onRecheckDone(device, s1));
                        }
                        return;
                    }
                    player.playerStatus = -1;
                    notifyPlayerChanged(player);
                    return;
                }
                if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerExit) {
                    DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
                    // An exiting player becomes -1 when its mode-one host is flagged offline, and
                    // 0 otherwise.
                    if (device != null && device.deviceMode == 1 && !device.isOnline) {
                        player.playerStatus = -1;
                    } else {
                        player.playerStatus = 0;
                    }
                } else if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerAndroid) {
                    player.bootProgress = 100;
                    player.playerStatus = 1;
                } else if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerCreateProgress) {
                    // extraInfo is a fraction rounded to a percentage: 0.426 gives 42.6 + 0.5 =
                    // 43.1 and then 43, and 0.999 gives 100.4 and then 100.
                    player.bootProgress = (int) (msg.getEmulatorStatus().getExtraInfo() * 100.0F + 0.5);
                    player.playerStatus = 4;
                } else if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerCopyProgress) {
                    player.bootProgress = (int) (msg.getEmulatorStatus().getExtraInfo() * 100.0F + 0.5);
                    player.playerStatus = 3;
                } else if (status == LdMessage.EmulatorStatusNotify.Status.eMsgPlayerDie) {
                    // A dying player gets status 5 and video stream status 12.
                    player.playerStatus = 5;
                    player.videoStreamStatus = 12;
                }
                notifyPlayerChanged(player);
                break;
            }
            case FilePushNotify:
                CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify FilePushNotify playerIndex:" + uniIndex + " deviceId：" + msgWrapper.channelId);
                // The transfer is identified by its push id, channel and player index, and its
                // state comes from the message's error number.
                this.filePushManager.updatePlayerState(msg.getFilePushNotify().getId(), msgWrapper.channelId, uniIndex, msg.getErrorCode().getNumber());
                break;
            case RebootWindowsRsp:
                CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify RebootWindowsRsp playerIndex:" + uniIndex + " deviceId：" + msgWrapper.channelId);
                break;
            case ShutDownWindowsRsp:
                CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify ShutDownWindowsRsp playerIndex:" + uniIndex + " deviceId：" + msgWrapper.channelId);
                break;
            case UpgradeLDRemoteStatusNotify: {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify UpgradeLDRemoteStatusNotify playerIndex:" + uniIndex + " deviceId：" + msgWrapper.channelId);
                DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
                if (device != null && device.isModeOne()) {
                    LdMessage.UpgradeLDRemoteStatusNotify.UpgradeStatus upgradeStatus = msg.getUpgradeStatusNotify().getStatus();
                    // Upgrade progress is set to 51 for the URL query, 81 for the download and 91
                    // for the install. Any other status stores its number as updateErrorCode and
                    // sets remoteUpdateStatus 4.
                    if (upgradeStatus == LdMessage.UpgradeLDRemoteStatusNotify.UpgradeStatus.eStatusQueryURL) {
                        device.linkInfo.updateProgress = 51;
                    } else if (upgradeStatus == LdMessage.UpgradeLDRemoteStatusNotify.UpgradeStatus.eStatusDownload) {
                        device.linkInfo.updateProgress = 81;
                    } else if (upgradeStatus == LdMessage.UpgradeLDRemoteStatusNotify.UpgradeStatus.eStatusInstall) {
                        device.linkInfo.updateProgress = 91;
                    } else {
                        device.linkInfo.updateErrorCode = upgradeStatus.getNumber();
                        device.linkInfo.remoteUpdateStatus = 4;
                    }
                    notifyDeviceChanged(device);
                }
                // 没有break，继续执行推流错误的检查
            }
            // Reached directly or by falling through from the upgrade case. Only
            // ERR_PublishStreamError records the stream's content id with the error number plus
            // 1000, so an error numbered 37 would be stored as 1037.
            case StreamQualityChangeNotify:
                if (msg.getErrorCode() == LdMessage.ErrorCode.ERR_PublishStreamError) {
                    LdMessage.StreamQualityChangeNotify streamQualityChangeNotify = msg.getStreamQualityChangeNotify();
                    CloudLog.infoSafe(DEVICE_LOG_TAG, "playerNotify StreamStateChangeNotify ==> " + streamQualityChangeNotify);
                    if (streamQualityChangeNotify != null) {
                        LogDye.INSTANCE.setPCNotifyErrorCode(streamQualityChangeNotify.getContentID(), msg.getErrorCode().getNumber() + 1000);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onPlayerStatusUpdated(Player player, String channelId) {
        this.notifyPlayerChanged(player);
    }

    /**
     * A mode-one device is changed and redrawn only while it is still flagged online. Shared
     * players are changed and notified only if they are not already -1.
     */
    public void markDeviceOffline(String channelId) {
        DevicePlayers device = getOnlineDevice(channelId);
        if (device != null) {
            if (device.isOnline) {
                device.setAllPlayersOffline();
                for (Player player : device.playerMap.values()) {
                    notifyPlayerChanged(player);
                }
                notifyDeviceChanged(device);
            }
        } else {
            List<Player> playerList = getPlayersByChannel(channelId);
            if (playerList != null) {
                for (Player player : playerList) {
                    if (player.playerStatus != -1) {
                        player.playerStatus = -1;
                        notifyPlayerChanged(player);
                    }
                }
            }
        }
    }

    /**
     * Scans the whole list and keeps the last match, so when two containers share a channel id the
     * later one wins; findDeviceById does the same. channelId must not be null, because equals is
     * called on it.
     */
    public DevicePlayers getDeviceByChannelId(String channelId) {
        synchronized (devices) {
            DevicePlayers found = null;
            for (DevicePlayers device : devices) {
                if (channelId.equals(device.channelId)) {
                    found = device;
                }
            }
            return found;
        }
    }

    public final DevicePlayers findDeviceById(String channelId) {
        synchronized (devices) {
            DevicePlayers found = null;
            for (DevicePlayers device : devices) {
                if (channelId.equals(device.channelId)) {
                    found = device;
                }
            }
            return found;
        }
    }

    /**
     * Returns the first mode-one container for the channel, whatever its isOnline flag. Callers
     * use it to tell the user's own devices from channels that only host shared players.
     */
    public DevicePlayers getOnlineDevice(String channelId) {
        synchronized (devices) {
            for (DevicePlayers device : devices) {
                if (device.isModeOne() && channelId.equals(device.channelId)) {
                    return device;
                }
            }
            return null;
        }
    }

    /**
     * An existing entry is returned with its mode unchanged. Only new entries take deviceMode, and
     * only mode 4 produces a RoomState.
     */
    public final DevicePlayers getOrCreateDevice(String channelId, int deviceMode) {
        DevicePlayers device = findDeviceById(channelId);
        if (device == null) {
            if (deviceMode == 4) {
                device = new RoomState();
            } else {
                device = new DevicePlayers();
            }
            device.channelId = channelId;
            device.deviceMode = deviceMode;
            synchronized (devices) {
                devices.add(device);
            }
        }
        return device;
    }

    /**
     * Sends the repair request and ignores its reply; nothing is sent when channel is null.
     */
    public void queryRepairDriver(String deviceId) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryRepairDriver start, deviceId:%s", deviceId);
        LdMessage.RepairDriverReq.Builder builder = LdMessage.RepairDriverReq.newBuilder();
        builder.setDeviceId(deviceId);
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.RepairDriverReq)
                .setUniIndexEmu(99999).setRepairDriverReq(builder).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = deviceId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;
        msgRequest.retryCount = 0;
        msgRequest.listener = msgWrapper -> {};
        if (this.channel != null) {
            this.channel.sendMessage(msgRequest);
        }
    }

    /**
     * The callback is called only for a reply from a known mode-1 device that carries an
     * LdMessage.Msg; it then gets the device's success flag, or false when the reply reports an
     * error.
     */
    public void queryAddGame(final String deviceId, final String gameName, final GamePreviewView.AddGameCallback callback) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryAddGame start, deviceId:%s, strName:%s", deviceId, gameName);
        LdMessage.AddGameReq.Builder builder = LdMessage.AddGameReq.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setGameName(gameName);
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.AddGameReq)
                .setUniIndexEmu(99999).setAddGameReq(builder).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = deviceId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;
        msgRequest.retryCount = 0;
        msgRequest.listener = msgWrapper -> onAddGameRsp(callback, msgWrapper);
        if (this.channel != null) {
            this.channel.sendMessage(msgRequest);
        }
    }

    private void onAddGameRsp(GamePreviewView.AddGameCallback addGameCallback, MsgWrapper msgWrapper) {
        DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
        if (device != null && device.deviceMode == 1) {
            Object msgObj = msgWrapper.msg;
            if (msgObj != null && msgObj instanceof LdMessage.Msg) {
                LdMessage.Msg msg = (LdMessage.Msg) msgObj;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    addGameCallback.onResult(msg.getAddGameRsp().getSuccess());
                } else {
                    addGameCallback.onResult(false);
                }
            }
        }
    }

    /**
     * On a reply from a known mode-1 device, the container applies the deletion and listeners are
     * cleared through onSelectionCleared; no caller callback is involved.
     */
    public void queryDeleteGame(final String deviceId, final int gameId) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryDeleteGame start, deviceId:%s, gameID:%d", deviceId, gameId);
        LdMessage.DeleteGameNotify.Builder builder = LdMessage.DeleteGameNotify.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setGameId(gameId);
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.DeleteGameNotify)
                .setUniIndexEmu(99999).setDeleteGameNotify(builder).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = deviceId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;
        msgRequest.retryCount = 0;
        msgRequest.listener = msgWrapper -> onDeleteGameRsp(deviceId, gameId, msgWrapper);
        if (this.channel != null) {
            this.channel.sendMessage(msgRequest);
        }
    }

    private void onDeleteGameRsp(String deviceId, int gameId, MsgWrapper msgWrapper) {
        DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
        if (device != null && device.deviceMode == 1) {
            device.handleDeleteGameRsp(msgWrapper);
            CloudLog.infoSafe(DEVICE_LOG_TAG, "queryDeleteGame end, deviceId:%s, gameId:%d", deviceId, gameId);
            for (DeviceSelectListener listener : this.listeners) {
                listener.onSelectionCleared();
            }
        }
    }

    /**
     * The callback gets whatever the device container returns from handleStartGameRsp, and only
     * for a reply from a known mode-1 device; listeners are then cleared.
     */
    public void queryStartGame(final String deviceId, final int gameId, final GamePreviewView.StartGameCallback callback) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryStartGame start, deviceId:%s, gameID:%d", deviceId, gameId);
        LdMessage.StartGameReq.Builder builder = LdMessage.StartGameReq.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setGameId(gameId);
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.StartGameReq)
                .setUniIndexEmu(99999).setStartGameReq(builder).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = deviceId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;
        msgRequest.retryCount = 0;
        msgRequest.listener = msgWrapper -> onStartGameRsp(callback, deviceId, gameId, msgWrapper);
        if (this.channel != null) {
            this.channel.sendMessage(msgRequest);
        }
    }

    private void onStartGameRsp(GamePreviewView.StartGameCallback startGameCallback, String deviceId, int gameId, MsgWrapper msgWrapper) {
        DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
        if (device != null && device.deviceMode == 1) {
            startGameCallback.onResult(device.handleStartGameRsp(msgWrapper));
            CloudLog.infoSafe(DEVICE_LOG_TAG, "queryStartGame end, deviceId:%s, gameId:%d", deviceId, gameId);
            for (DeviceSelectListener listener : this.listeners) {
                listener.onSelectionCleared();
            }
        }
    }

    /**
     * Unlike the other game requests, the outer message carries the caller's uniIndex rather than
     * 99999.
     */
    public void queryStopGame(final String deviceId, final int uniIndex, final int gameId) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryStopGame start, deviceId:%s, gameID:%d", deviceId, gameId);
        LdMessage.StopGameReq.Builder builder = LdMessage.StopGameReq.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setGameId(gameId);
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.StopGameReq)
                .setUniIndexEmu(uniIndex).setStopGameReq(builder).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = deviceId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;
        msgRequest.retryCount = 0;
        msgRequest.listener = msgWrapper -> onStopGameRsp(deviceId, gameId, msgWrapper);
        if (this.channel != null) {
            this.channel.sendMessage(msgRequest);
        }
    }

    private void onStopGameRsp(String deviceId, int gameId, MsgWrapper msgWrapper) {
        DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
        if (device != null && device.deviceMode == 1) {
            device.handleStopGameRsp(msgWrapper);
            CloudLog.infoSafe(DEVICE_LOG_TAG, "queryStopGame end, deviceId:%s, gameId:%d", deviceId, gameId);
            for (DeviceSelectListener listener : this.listeners) {
                listener.onSelectionCleared();
            }
        }
    }

    /**
     * pwd must be non-null when usePwd is true, because its length is read. The value sent is pwd
     * run through PasswordCrypto.decrypt with the configured one-key-unlock key. An empty string
     * is sent instead when usePwd is false, pwd is empty, or decrypt throws.
     */
    public void queryUnlockComputer(final String deviceId, final int uniIndex, final boolean usePwd, String pwd, final boolean retry, final String uid, final UnlockCallback unlockCallback) {
        String encryptedPwd;
        if (usePwd && pwd.length() > 0) {
            try {
                encryptedPwd = PasswordCrypto.decrypt(pwd, AppConfig.configInfo.oneKeyUnlockKey);
            } catch (Exception e) {
                CloudLog.infoSafe(DEVICE_LOG_TAG, "queryUnlockComputer == > %s", e);
                encryptedPwd = "";
            }
        } else {
            encryptedPwd = "";
        }
        LdMessage.UnlockComputerReq.Builder builder = LdMessage.UnlockComputerReq.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setUsePwd(usePwd);
        builder.setPwd(encryptedPwd);
        builder.setRetry(retry);
        builder.setUid(uid);
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.UnlockComputerReq)
                .setUniIndexEmu(99999).setUnlockComputerReq(builder).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = deviceId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;
        msgRequest.retryCount = 0;
        msgRequest.listener = msgWrapper -> onUnlockComputerRsp(deviceId, unlockCallback, msgWrapper);
        if (this.channel != null) {
            this.channel.sendMessage(msgRequest);
        }
    }

    /**
     * The callback always runs when set; success stays false and code 0 unless the reply comes
     * from a known mode-1 device and succeeds.
     */
    private void onUnlockComputerRsp(String deviceId, UnlockCallback unlockCallback, MsgWrapper msgWrapper) {
        int code = 0;
        int success = 0;
        DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
        if (device != null && device.deviceMode == 1 && msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
            LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
            if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                LdMessage.UnlockComputerRsp unlockComputerRsp = msg.getUnlockComputerRsp();
                success = unlockComputerRsp.getSuccess() ? 1 : 0;
                code = unlockComputerRsp.getCode();
            }
        }
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryUnlockComputer end, deviceId:%s, result:%d, errorCode:%d", deviceId, success, code);
        if (unlockCallback != null) {
            unlockCallback.onUnlockResult(success != 0, code);
        }
    }

    public void queryComputerImeControl(final String deviceId, boolean isOpen) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryComputerIMEControl start, deviceId:%s, isOpen:%d.", deviceId, isOpen ? 1 : 0);
    }

    /**
     * The callback receives the window info only on a successful reply from a known mode-1 device;
     * in every other case it is never called.
     */
    public void queryGameWindowInfo(final String deviceId, final int gameId, final long hwnd, final GamePreviewView.GameWndInfoCallback gameWndInfoCallback) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryGameWindowInfo start, deviceId:%s, hwnd:%lld", deviceId, hwnd);
        LdMessage.QueGameWndInfoReq.Builder builder = LdMessage.QueGameWndInfoReq.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setGameId(gameId);
        builder.setHwnd(hwnd);
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.QueGameWndInfoReq)
                .setUniIndexEmu(99999).setQueGameWndInfoReq(builder).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = deviceId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;
        msgRequest.retryCount = 0;
        msgRequest.listener = msgWrapper -> onGameWndInfoRsp(gameWndInfoCallback, msgWrapper);
        if (this.channel != null) {
            this.channel.sendMessage(msgRequest);
        }
    }

    private void onGameWndInfoRsp(GamePreviewView.GameWndInfoCallback gameWndInfoCallback, MsgWrapper msgWrapper) {
        DevicePlayers device = getDeviceByChannelId(msgWrapper.channelId);
        if (device != null && device.deviceMode == 1) {
            Object msgObj = msgWrapper.msg;
            if (msgObj != null && msgObj instanceof LdMessage.Msg) {
                LdMessage.Msg msg = (LdMessage.Msg) msgObj;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    gameWndInfoCallback.onResult(msg.getQueGameWndInfoRsp());
                }
            }
        }
    }

    /**
     * Requests the device's game list; onDevicePlayersRsp parses it for mode-one devices and
     * always runs voidCallback when one is given.
     */
    public void queryDeviceGamePlayers(final String deviceId, final VoidCallback voidCallback) {
        CloudLog.infoSafe(DEVICE_LOG_TAG, "queryDeviceGamePlayer start, deviceId:%s", deviceId);
        LdMessage.GameInfoReq.Builder builder = LdMessage.GameInfoReq.newBuilder();
        builder.setDeviceId(deviceId);
        LdMessage.Msg msg = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId()).setType(LdMessage.Msg.Type.GameInfoReq)
                .setUniIndexEmu(-1).setGameInfoReq(builder).setDeviceID(UserSession.getDeviceId()).build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = deviceId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;
        msgRequest.retryCount = 0;
        msgRequest.listener = msgWrapper -> onDevicePlayersRsp(deviceId, voidCallback, msgWrapper);
        if (this.channel != null) {
            this.channel.sendMessage(msgRequest);
        }
    }

    /**
     * interface for queryDeviceGamePlayers callback.
     */
    public interface VoidCallback {
        void run2();
    }

    /**
     * interface for queryUnlockComputer callback.
     */
    public interface UnlockCallback {
        void onUnlockResult(boolean success, int code);
    }
}
