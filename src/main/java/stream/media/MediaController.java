/*
 * Coordinates stream playback for one screen. init stores the handler and server URL, rebuilds any
 * sessions that destroy set to null, and starts credential loading. It then builds a StreamManager
 * over the pull session and the renderer and registers app-state and network listeners. Request
 * methods forward to that StreamManager and do nothing while it is null, so init must run first.
 * Channel messages are routed by type to the clipboard, per-channel record, audio and speed-test
 * handlers. destroy reverses the setup in a fixed order.
 */
package stream.media;

import app.zego.RenderTarget;
import app.zego.SentResultCallback;
import app.zego.SpeedTestManager;
import app.zego.StreamManager;
import app.zego.ZegoManager;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import account.UserSession;

import api.BaseObserver;
import api.CloudApiClient;

import app.prefs.AppHolder;
import app.prefs.ToastUtils;
import app.storage.KvStore;

import chat.ZegoChatManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnChannelListener;
import com.prinono.cloud.core.control.audio.PlayerAudioController;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.server.entity.AuthResp;

import control.keyboard.ClipboardSync;
import control.keyboard.SyncController;

import device.PlayerCommands;

import app.log.AppLogger;

import record.RecordManager;

import rx.RetryPolicy;
import rx.RxSchedulers;

import renderer.RendererImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 流控制
 */
public class MediaController implements OnChannelListener {
    public static final String LOG_TAG = "Stream--MediaController:";
    public static final boolean ENABLED = true;
    public static final String STREAM_AUTH_KEY = "stream_auth";
    public StreamManager streamManager;
    /**
     * Pull session; initStreamAuth initialises it with the appid and appsign from an auth
     * response, and destroy nulls it so the next init recreates it.
     */
    public ZegoManager streamSession = new ZegoManager();// 拉流SDK
    // 连麦
    public ZegoChatManager authSettings = new ZegoChatManager();
    /**
     * Renderer shared with StreamManager; init only initialises it when it is not already
     * initialised, so repeated init calls do not re-init it.
     */
    public RendererImp deviceSession = new RendererImp();
    public ClipboardSync clipboardHandler = new ClipboardSync();
    public PlayerAudioController audioController = new PlayerAudioController();
    public SpeedTestManager speedTest = new SpeedTestManager();
    public Handler handler;
    public String tag;
    /**
     * 原endpoint
     */
    public String serverUrl;
    /**
     * Last auth response, from the saved copy or the network; while it is non-null, initStreamAuth
     * skips reading the saved copy.
     */
    public AuthResp authResp;
    /**
     * The auth requests in flight; destroy disposes them, so none retries or answers after the
     * sessions are gone.
     */
    public CompositeDisposable authRequests = new CompositeDisposable();

    /**
     * Kept in a field so that removeCallbacks cancels the same Runnable instance that postDelayed
     * queued; a fresh method reference would be a different object and would not match.
     */
    public Runnable stopTask = this::stopPlayback;

    /**
     * Runs from the handler 5 s after the app goes to background; it does nothing before init.
     * Otherwise it stops all playback, clears views and stream state, marks the renderer not ready
     * and stops the player query.
     */
    private void stopPlayback() {
        if (streamManager == null) {
            return;
        }
        streamManager.stopPlayAll();
        releaseResources();
        deviceSession.setReady(false);
        if (getPlayerQuery() != null) {
            getPlayerQuery().stop(false);
        }
    }

    public Utils.OnAppStatusChangedListener activityCallback;
    public NetworkUtils.OnNetworkStatusChangedListener networkCallback;
    public Runnable networkRetryTask;

    /**
     * Only a nonzero error code shows a toast with that code; a result of 0 passes silently.
     */
    public SentResultCallback resultCallback = new SentResultCallback() {
        @Override
        public void onResult(int errorCode, String hash) {
            if (errorCode != 0) {
                ToastUtils.show(AppHolder.appContext
                        .getString(R.string.op_error_and_code, "" + errorCode));
            }
        }
    };
    public SyncController playerQuery = new SyncController();// 终端信息查询投屏


    public MediaController() {
    }

    /**
     * The sessions must be non-null before StreamManager is built over them, and listeners are
     * registered last because their callbacks use the handler and streamManager. Each call builds
     * a new StreamManager.
     */
    public void init(String tag, String serverUrl, Handler handler) {
        AppLogger.infoSafe(LOG_TAG, "init start");
        this.handler = handler;
        this.tag = tag;
        this.serverUrl = serverUrl;
        // 获取流服务器 authResp
        if (streamSession == null) {
            streamSession = new ZegoManager();
        }
        if (authSettings == null) {
            authSettings = new ZegoChatManager();
        }
        initStreamAuth();
        if (deviceSession == null) {
            deviceSession = new RendererImp();
        }
        if (!deviceSession.isInitialized()) {
            deviceSession.init();
        }
        streamManager = new StreamManager(streamSession, deviceSession);
        audioController.attach(streamSession);
        // 注册事件
        registerListeners();
    }

    /**
     * Returns at once when the pull session is ready. Otherwise, with no auth response in memory,
     * it first inits both sessions from the saved copy so streaming can start before the network
     * answers. It then always requests fresh credentials, whether or not a saved copy existed.
     */
    public final void initStreamAuth() {
        AppLogger.infoSafe(LOG_TAG, "initStreamAuth start");
        if (streamSession.isReady()) {
            return;
        }
        if (authResp == null) {
            // 先使用保存的数据
            AuthResp saveAuthInfo = KvStore.getParcelable(STREAM_AUTH_KEY, AuthResp.class, null);
            if (saveAuthInfo != null && !streamSession.isReady()) {
                authResp = saveAuthInfo;
                streamSession.init(UserSession.getUserId(), serverUrl, authResp.appid, authResp.appsign, 0, BaseApplication.getInstance());
                authSettings.init(authResp.appid, authResp.appsign);
            }
        }
        // The request retries through RetryPolicy and runs on the schedulers set by RxSchedulers.
        CloudApiClient.getInstance().getAuthResult()
                .compose(RxSchedulers.applySchedulers())
                .retryWhen(new RetryPolicy(Integer.MAX_VALUE, 200, 50, 2 * 1000, (ii, t) -> logAuthError(ii, t)))
                .subscribe(new BaseObserver<ApiResponse<AuthResp>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the Disposable lets destroy cancel this request and its
                        // retries.
                        authRequests.add(d);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        AppLogger.infoSafe(LOG_TAG, "initStreamAuth authStreamServer:  HTTP Error: " + e);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<AuthResp> result) {
                        AppLogger.infoSafe(LOG_TAG, "initStreamAuth authStreamServer return");
                        // A missing or failed response leaves authResp and the saved copy
                        // unchanged.
                        if (result.data == null || !result.isSuccess()) {
                            AppLogger.infoSafe(LOG_TAG, "initStreamAuth authStreamServer error");
                            return;
                        }
                        authResp = result.data;
                        // The pull session is only initialised if the saved copy did not already
                        // do so, but the chat settings are re-initialised on every successful
                        // response.
                        if (!streamSession.isReady()) {
                            streamSession.init(UserSession.getUserId(), serverUrl, authResp.appid, authResp.appsign, 0, BaseApplication.getInstance());
                        }
                        authSettings.init(authResp.appid, authResp.appsign);
                        if (streamManager != null) {
                            streamManager.release();
                        }
                        // Saved so that the next initStreamAuth with no authResp in memory can
                        // init the sessions from it straight away.
                        KvStore.putParcelable(STREAM_AUTH_KEY, authResp);
                        AppLogger.infoSafe(LOG_TAG, "initStreamAuth authStreamServer end");
                    }
                });
    }


    public static void logAuthError(Integer retryCount, Throwable error) {
    }

    /**
     * Unregisters first so that calling init more than once does not leave duplicate listeners
     * registered.
     */
    public final void registerListeners() {
        unregisterListeners();
        activityCallback = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onBackground(Activity activity) {
                // Cancels any earlier pending stop so only one is queued, then schedules
                // stopPlayback 5000 ms later.
                handler.removeCallbacks(stopTask);
                streamManager.onActivityPaused(activity);
                handler.postDelayed(stopTask, 5 * 1000);
            }

            @Override
            public void onForeground(Activity activity) {
                // Returning within 5 s cancels the pending stop, so the streams keep playing; the
                // renderer is marked ready again, and sync is restored only when the query has
                // players.
                handler.removeCallbacks(stopTask);
                streamManager.onActivityResumed(activity);
                deviceSession.setReady(true);
                if (getPlayerQuery() != null) {
                    if (getPlayerQuery().hasPlayers()) {
                        // 恢复自动同步
                        getPlayerQuery().restoreSync();
                    }
                }
            }
        };
        AppUtils.registerAppStatusChangedListener(activityCallback);
        networkCallback = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // Ignores network changes before init.
                if (streamManager == null) {
                    return;
                }
                // 取消上一次尚未执行的通知
                handler.removeCallbacks(networkRetryTask);
                // Debounces reconnects: each connect drops the previous pending notify. Connects
                // at 0 s and 3 s send a single notify at 8 s with the later network type.
                networkRetryTask = () -> updateNetworkState(networkType);
                handler.postDelayed(networkRetryTask, 5 * 1000);
            }

            private void updateNetworkState(NetworkUtils.NetworkType networkType) {
                // A set is used so that a device with several streams is notified only once.
                Set<String> deviceIds = new HashSet<>();
                List<RenderTarget> targetList = streamManager.getStreams();
                for (RenderTarget target : targetList) {
                    deviceIds.add(target.request.deviceId);
                }
                for (String deviceId : deviceIds) {
                    PlayerCommands.sendNetworkStateChangeNotify(deviceId, networkType);
                }
            }

            @Override
            public void onDisconnected() {

            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkCallback);
    }

    public final void unregisterListeners() {
        if (activityCallback != null) {
            AppUtils.unregisterAppStatusChangedListener(activityCallback);
        }
        if (networkCallback != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkCallback);
        }
    }

    /**
     * 释放资源,流资源,渲染器资源
     */
    public void releaseResources() {
        // Clears views and resets stream state but keeps the sessions; destroy is what releases
        // them.
        if (deviceSession != null) {
            deviceSession.cleanAllViews();
        }
        if (streamManager != null) {
            streamManager.resetStreamState();
        }
    }


    public void destroy() {
        // Removes the pending background stop and the auth requests in flight, then leaves the
        // query room and stops streams while the sessions still exist. Each session is then
        // released and set to null so init rebuilds it. Listeners are unregistered last.
        if (handler != null) {
            handler.removeCallbacks(stopTask);
        }
        // clear disposes the requests but leaves the container usable, so a later init can add new
        // requests to it.
        authRequests.clear();
        stopQuery();
        resetStreams();
        if (streamSession != null) {
            streamSession.uninit();
            streamSession = null;
        }
        if (authSettings != null) {
            authSettings.release();
            authSettings = null;
        }
        if (deviceSession != null) {
            deviceSession.destroy();
            deviceSession = null;
        }
        if (streamManager != null) {
            streamManager.destroy();
        }
        unregisterListeners();
    }

    /**
     * The outcome arrives later through resultCallback; the return value is true whatever happens.
     */
    public boolean sendRawData(byte[] data) {
        streamManager.sendData(data, resultCallback);
        return true;
    }

    public void setStreamVisible(RenderTarget streamObj, boolean suspended) {
        if (streamManager != null && streamObj != null) {
            streamManager.mutePlayAudio2(streamObj, suspended);
        }
    }

    public void setPreviewStream(RenderTarget streamObj) {
        AppLogger.infoSafe(LOG_TAG, "setCurrentPreviewStreamObj streamObj: %s", streamObj);
        if (streamManager == null) {
            return;
        }
        streamManager.setPreviewStream(streamObj);
    }

    public void setCurrentStream(RenderTarget streamObj) {
        if (streamManager == null) {
            return;
        }
        streamManager.startBroadcastingSubscribing2(streamObj);
    }

    /**
     * Requests with an empty item list are ignored. After playback starts, pull and capture scenes
     * also point the audio controller at the current item's room and the user id.
     */
    public void startRequest(StreamRequest request) {
        if (request.mediaRequestItems.size() < 1) {
            return;
        }
        if (streamManager == null) {
            return;
        }
        streamManager.startPlay2(request);
        if (request.isActive()) {
            audioController.setSource(request.currentItem.player.link.roomId, UserSession.getUserId());
        }
    }

    /**
     * Leaves any joined query room first, so only one query runs at a time; returns what
     * SyncController.start reports.
     */
    public boolean startQuery(String streamIdPrefix, List<Player> players, SyncController.SyncListener callback) {
        stopQuery();
        if (playerQuery == null) {
            playerQuery = new SyncController();
        }
        return playerQuery.start(streamIdPrefix, streamSession, players, callback);
    }

    public void changeStream(RenderTarget streamObj) {
        if (streamManager != null && streamObj != null) {
            streamManager.stopBroadcastingSubscribing2(streamObj);
        }
    }

    /**
     * Mirrors startRequest: same guards, and the audio stop applies only to pull and capture
     * scenes.
     */
    public void stopRequest(StreamRequest request) {
        if (request.mediaRequestItems.size() < 1) {
            return;
        }
        if (streamManager == null) {
            return;
        }
        streamManager.stopPlay2(request);
        if (request.isActive()) {
            audioController.stopIfRunning();
        }
    }

    public void requestStream(StreamRequest request) {
        if (request.mediaRequestItems.size() < 1) {
            return;
        }
        // Same guards as startRequest, then forwards to exitPlay2.
        if (streamManager == null) {
            return;
        }
        streamManager.exitPlay2(request);
    }

    /**
     * 全部停止和静默
     */
    public void stopAllAndMute() {
        if (streamManager == null) {
            return;
        }
        // Notifies the remote side first, then mutes all video locally.
        streamManager.notifyAllRemoteStop();
        streamManager.muteAllVideo();
    }

    // The names the screens call these by.
    public void submitRequest(StreamRequest request) {
        startRequest(request);
    }

    public void stopAllRequests() {
        stopAllAndMute();
    }

    /**
     * clearPending and close do the same as stopAllRequests; none of them releases sessions or
     * listeners.
     */
    public void clearPending() {
        stopAllAndMute();
    }

    public void close() {
        stopAllAndMute();
    }

    public RecordManager getRecordManager(String deviceId) {
        // Returns the cached manager for this device id, creating one on first use.
        return getController(deviceId);
    }

    /** The renderer of the phone-to-phone screen. */
    public RendererImp getRenderer() {
        return deviceSession;
    }

    public List<RenderTarget> getStreamObjects() {
        // Returns an empty list before init instead of null, so callers can iterate without a
        // check.
        if (streamManager == null) {
            return new ArrayList<>(0);
        }
        return streamManager.getStreams();
    }

    public void resetStreams() {
        if (streamManager == null) {
            return;
        }
        streamManager.stopPlayAll();
    }

    public ZegoChatManager getSettings() {
        return authSettings;
    }

    public ClipboardSync getClipboardHandler() {
        return clipboardHandler;
    }

    public void stopQuery() {
        // Stops the query only when its room is joined, with true here where stopPlayback passes
        // false.
        if (playerQuery != null) {
            if (playerQuery.isRoomJoined()) {
                playerQuery.stop(true);
            }
        }
    }

    /**
     * Creates one RecordManager per channel id on first request and caches it; later calls with
     * the same id return the same instance.
     */
    public RecordManager getController(String channelId) {
        if (itemsByKey.containsKey(channelId)) {
            return itemsByKey.get(channelId);
        } else {
            RecordManager controller = new RecordManager(channelId);
            itemsByKey.put(channelId, controller);
            return controller;
        }
    }

    public PlayerAudioController getAudioController() {
        return audioController;
    }

    /**
     * Filled only by getController; onReceive sends record updates only to channels already
     * present here, so updates for other channels are dropped.
     */
    public Map<String, RecordManager> itemsByKey = new HashMap<>();


    /**
     * 捕获的消息
     */
    @Override
    public void onReceive(MsgWrapper wrapper) {
        // Only message id 10001 is handled; other ids and payloads that are not LdMessage.Msg are
        // ignored.
        if (wrapper.msgId == 10001) {
            Object msg = wrapper.msg;
            if (msg != null && msg instanceof LdMessage.Msg) {
                LdMessage.Msg message = (LdMessage.Msg) msg;
                if (message.getType() == LdMessage.Msg.Type.AndroidClipboardNotify) {
                    clipboardHandler.handleClipboardMessage(message);
                } else if (message.getType() == LdMessage.Msg.Type.OperateRecordNotify) {
                    // Looks up the channel's existing manager without creating one.
                    if (itemsByKey.containsKey(wrapper.channelId)) {
                        itemsByKey.get(wrapper.channelId).handleOperateUpdate(message);
                    }
                } else if (message.getType() == LdMessage.Msg.Type.PlayerAudioNotify) {
                    // 声音
                    audioController.onAudioNotify(message);
                } else if (message.getType() == LdMessage.Msg.Type.VideoSpeedTestNotify) {
                    // 速度测试状态改变通知
                    speedTest.handleSpeedTestNotify(message);
                }

            }
        }
    }

    @Override
    public void onDisConnect(int reason) {
    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnect() {
        // 用来处理authStreamServer初始化
        initStreamAuth();
    }

    public RendererImp getDeviceSession() {
        return deviceSession;
    }

    public ZegoManager getStreamSession() {
        return streamSession;
    }

    public SyncController getPlayerQuery() {
        return playerQuery;
    }

    public SpeedTestManager getSpeedTest() {
        return speedTest;
    }
}
