/*
 * Keeps one authenticated TCP long connection for the logged-in user and fans out what arrives on
 * it. connect() fetches gateway info, which stays cached after the first success, and passes
 * domain and IP addresses to the shared IMS client. Once the socket connects, a token handshake is
 * sent and guarded by a 5-second reconnect timer. Only a successful handshake reply sets mIsAuth,
 * which lets sendMessage register reply-expecting requests in a map keyed by sequence id. Incoming
 * responses are moved to the main thread, matched against that map for per-request listeners, and
 * broadcast to every channel listener, while network and foreground changes trigger new connect
 * attempts.
 */
package com.prinono.cloud.core.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import api.BaseObserver;
import api.CloudApiClient;
import app.prefs.CallbackHolder;
import app.core3.AppContext;
import foreground.ForegroundNotifier;
import app.cloud.CloudLog;
import account.UserSession;
import app.storage.KvStore;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ld.projectcore.entity.NetGatewayResp;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.channel.netty.Debug;
import com.prinono.cloud.core.channel.netty.NettyClientFactory;
import com.prinono.cloud.core.channel.netty.OnEventCallback;
import com.prinono.cloud.core.channel.netty.listener.ConnectStatusCallback;
import com.prinono.cloud.core.channel.tcp.TCPRequest;
import com.prinono.cloud.core.channel.tcp.TCPResponse;
import com.prinono.cloud.core.channel.tcp.message.ConfirmRequestBody;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfAppEventBus;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.schedulers.Schedulers;

import rx.RetryPolicy;

/**
 * TCP长链接
 * <p>
 * 1、登录获取Token,
 * 2、获取网关Ip、port
 * 3、建立TCP连接
 * 4、发送Handshake认证消息
 */
public class NettyTcpChannel extends IChannel {

    private static final String TAG = "Tcp--";
    private static final String TAG_LAUNCHER = "Launch--NettyTcpChannel:";
    private static final String KEY_CHANNEL_AUTH = "channelAuth";
    private Disposable fetchNetGatewayDisposable;
    private NetworkUtils.OnNetworkStatusChangedListener mOnNetworkStatusChangedListener;
    private Utils.OnAppStatusChangedListener mOnAppStatusChangedListener;
    /**
     * Copy-on-write so listeners can add or remove themselves while a dispatch loop is iterating.
     */
    private List<OnChannelListener> mOnChannelListeners = new CopyOnWriteArrayList<>();
    private Handler mUIHandler;
    /**
     * Set by the app-status listener and read from the IMS client's callback thread, hence
     * volatile.
     */
    private volatile boolean mIsAppBackground = false;
    private Runnable retryFetchNetGateway;
    /**
     * Cached gateway from the last successful fetch; fetchNetGateway returns it without a network
     * call until disConnect clears it.
     */
    private volatile NetGatewayResp mNetGateway;
    /**
     * Gate for sendMessage: false from the moment a handshake is sent until a type-1 reply without
     * error arrives.
     */
    private volatile boolean mIsAuth = false;
    /**
     * Requests awaiting a reply, keyed by request sequence id; entries leave on the matching
     * response or all at once in disConnect.
     */
    private Map<Integer, MsgRequest> mSendMsgRequestMap = new ConcurrentHashMap<>();
    /**
     * Pending handshake watchdog on mUIHandler; replaced on each handshake and removed on success
     * or disconnect.
     */
    private Runnable sendHandshakeMsgTask;
    /**
     * Stops connect() from starting a second gateway fetch; cleared when the fetch callback runs
     * or on disConnect.
     */
    private boolean isFetchingNetGateway = false;

    public NettyTcpChannel() {
        // Listeners are registered right away, so a network or foreground event can call connect()
        // from then on.
        registerReceiver();
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    private void callbackMessage(TCPResponse response) {
        int responseSeqId = response.getResponseSeqId();
        // Removing, not just reading, the entry makes each request's listener fire at most once
        // even if a duplicate reply arrives.
        MsgRequest request = mSendMsgRequestMap.remove(responseSeqId);
        MsgWrapper wrapper = MessageUtils.buildMsgWrapper(response,true);
        if (request.listener != null) {
            CloudLog.infoSafe(TAG, "回复消息<---[%s-%s %s-%s <%s> channel:%s error:%s msgError:%s]",
                    response.header().getRequestSeqId(), response.header().getResponseSeqId(),
                    response.header().getSourceId(), response.header().getDestinationId(),
                    response.header().getMessageId() + "-" + wrapper.getMsgType(),
                    wrapper.channelId,response.getError(),wrapper.getErrorCode());
            request.listener.onReceive(wrapper);
        }
        // A reply also reaches every channel listener after the request's own listener has seen
        // it.
        dispatchMessage(wrapper);
    }

    private void cancelCheckSendHandshakeMsg() {
        mUIHandler.removeCallbacks(sendHandshakeMsgTask);
    }

    private void checkSendHandshakeMsg() {
        // Cancels any earlier watchdog so only the latest handshake can trigger a reconnect.
        cancelCheckSendHandshakeMsg();
        sendHandshakeMsgTask = () -> {
            // 超时重连
            NettyClientFactory
                    .getIMSClient()
                    .resetConnect(0L, 1400, "发送Token认证消息超时, 重连");
        };
        // If no successful auth reply cancels this within 5000 ms, the client is reset and
        // reconnects.
        mUIHandler.postDelayed(sendHandshakeMsgTask, 5000);
    }

    private void doConnect(final NetGatewayResp info) {
        CloudLog.infoSafe(TAG_LAUNCHER, "==doConnect==");
        final List<String> netAddress = new ArrayList<>();
        if (!TextUtils.isEmpty(info.url)) {
            netAddress.add(info.url + " " + info.port); //优先域名链接
        }
        netAddress.add(info.ip + " " + info.port);
        NettyClientFactory.getIMSClient().init(netAddress, new OnEventCallback() {
            @Override
            public void dispatchMsg(TCPResponse response) {
                NettyTcpChannel.this.onMessage(response);
            }

            @Override
            public int getNextSeq() {
                return MessageUtils.getNextSeq();
            }

            @Override
            public String getRsaPrivateKey() {
                // Key and token come from the gateway response captured at connect time, not from
                // mNetGateway, so a later clear does not affect this client.
                return info.rsaPrivateKey;
            }

            @Override
            public String getToken() {
                return info.token;
            }

            @Override
            public boolean isAirControl() {
                return app.core.BuildFlags.openAirControl;
            }

            @Override
            public boolean isAppOnBackground() {
                return NettyTcpChannel.this.mIsAppBackground;
            }

            @Override
            public boolean isNetworkAvailable() {
                return NetworkUtils.isConnected();
            }
        }, new ConnectStatusCallback() {

            @Override
            public void onConnectFailed(Exception e) {
                // Timeouts always report code 1002; other failures report it only when offline or
                // in the background, and are otherwise left without a disconnect report.
                if (e instanceof TimeoutException) {
                    reportDisConnect(1002);
                } else if (!NetworkUtils.isConnected() || mIsAppBackground) {
                    reportDisConnect(1002);
                }
            }

            @Override
            public void onConnected() {
                CloudLog.infoSafe(TAG_LAUNCHER, "==onConnected==");
                // 发送认证消息
                sendHandshakeMsg(info);
            }

            @Override
            public void onConnecting() {
                reportConnecting();
            }
        });
    }

    private void fetchNetGateway(CallbackHolder.ResultCallback<NetGatewayResp, Throwable> callback) {
        if (mNetGateway != null) {
            CloudLog.infoSafe(TAG_LAUNCHER, "fetchNetGateway cache ==> " + mNetGateway);
            // Cached path answers synchronously on the caller's thread.
            callback.invoke(mNetGateway, null);
        } else {
            CloudLog.infoSafe(TAG_LAUNCHER, "fetchNetGateway start");
            // Drops any in-flight fetch and pending delayed retry so only one request's result
            // reaches a callback.
            if (fetchNetGatewayDisposable != null) {
                fetchNetGatewayDisposable.dispose();
            }
            mUIHandler.removeCallbacks(retryFetchNetGateway);
            CloudApiClient.getInstance()
                    .getNetGateway()
                    .subscribeOn(Schedulers.io())
                    .retryWhen(
                            new RetryPolicy(Integer.MAX_VALUE, 200,
                                    50, 1000, (integer, e) -> {
                                // The retry callback reports failure to the caller when the retry
                                // count reaches 50 while online, or 10 while offline.
                                if (NetworkUtils.isConnected()) {
                                    if (integer == 50) {
                                        callback.invoke(null, new IOException("fetchNetGateway retryCount 50"));
                                    }
                                } else {
                                    if (integer == 10) {
                                        callback.invoke(null, new IOException("fetchNetGateway retryCount 5"));
                                    }
                                }
                                CloudLog.infoSafe(TAG_LAUNCHER, "fetchNetGateway retryCount: %s", integer);
                            })
                    )
                    .subscribe(new BaseObserver<ApiResponse<NetGatewayResp>>() {
                                   @Override
                                   public void onError(@NonNull Throwable e) {
                                       CloudLog.infoSafe(TAG_LAUNCHER, "fetchNetGateway fail: " + e);
                                       callback.invoke(null, e);
                                   }

                                   @Override
                                   public void onSubscribe(@NonNull Disposable disposable) {
                                       super.onSubscribe(disposable);
                                       // Kept so a later fetch or disConnect can dispose this
                                       // request.
                                       fetchNetGatewayDisposable = disposable;
                                   }

                                   @Override
                                   public void onNext(@NonNull ApiResponse<NetGatewayResp> response) {
                                       CloudLog.infoSafe(TAG_LAUNCHER, "fetchNetGateway success: " + response);
                                       if (response.isSuccess()
                                               && response.data != null) {
                                           // Cached before invoking the callback so any re-entrant
                                           // connect sees it.
                                           mNetGateway = response.data;
                                           callback.invoke(mNetGateway, null);
                                       } else if (response.code == 8 || response.code == 28) {
                                           EventDefineOfAppEventBus.onTokenError().e(response.code);
                                       } else {
                                           mUIHandler.removeCallbacks(retryFetchNetGateway);
                                           // Any other unusable reply is retried 500 ms later on
                                           // the main thread; mNetGateway is still null, so the
                                           // retry issues a new request.
                                           retryFetchNetGateway = () -> {
                                               CloudLog.infoSafe(TAG_LAUNCHER, "fetchNetGateway data null ==> " + response);
                                               fetchNetGateway(callback);
                                           };
                                           mUIHandler.postDelayed(retryFetchNetGateway, 500);
                                       }
                                   }
                               }
                    );
        }
    }

    private void onMessage(final TCPResponse response) {
        // All response handling runs on the main looper, so map matching and listener calls happen
        // on one thread.
        mUIHandler.post(() -> {
            int responseSeqId = response.getResponseSeqId();
            // Responses whose responseSeqId matches a pending request go to that request's
            // listener; everything else, including handshake replies, is treated as a broadcast.
            if (mSendMsgRequestMap.containsKey(responseSeqId)) {
                callbackMessage(response);
            } else {
                dispatchMessage(response);
            }
        });
    }

    private void registerReceiver() {
        // Unregistering first keeps repeated calls from stacking duplicate listeners.
        unregisterReceiver();
        NetworkUtils.registerNetworkStatusChangedListener(mOnNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                CloudLog.infoSafe(TAG, "网络连接 networkType: %s isConnected: %s isConnecting: %s",
                        networkType, isConnected(), isConnecting());
                NettyClientFactory.getIMSClient().setNetworkStatus(NetworkUtils.isConnected());
                // Regaining network triggers a reconnect; connect() itself returns early if
                // already connected, connecting or fetching.
                connect();
            }

            @Override
            public void onDisconnected() {
                CloudLog.infoSafe(TAG, "网络断开");
                NettyClientFactory.getIMSClient().setNetworkStatus(NetworkUtils.isConnected());
            }
        });

        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(mOnAppStatusChangedListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onBackground(Activity activity) {
                CloudLog.infoSafe(TAG, "#####################################退到后台#####################################");
                mIsAppBackground = true;
                // The client is told -1 on background and 0 on foreground; foregrounding also
                // triggers a connect attempt.
                NettyClientFactory.getIMSClient().setAppStatus(-1);
            }

            @Override
            public void onForeground(Activity activity) {
                CloudLog.infoSafe(TAG, "#####################################回到前台########################################\n" +
                        "networkType: %s isConnected: %s isConnecting: %s", NetworkUtils.getNetworkType(), isConnected(), isConnecting());
                mIsAppBackground = false;
                NettyClientFactory.getIMSClient().setAppStatus(0);
                connect();
                ForegroundNotifier.Companion.notifyForeground();
            }
        });
    }

    private void unregisterReceiver() {
        if (mOnNetworkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(mOnNetworkStatusChangedListener);
        }
        if (mOnAppStatusChangedListener != null) {
            com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(mOnAppStatusChangedListener);
        }
    }

    @Override
    public void addListener(OnChannelListener listener) {
        mOnChannelListeners.add(listener);
    }

    @Override
    public void connect() {
        // Connect order is: login check, duplicate-attempt check, gateway fetch, doConnect, then
        // handshake in onConnected.
        if (!UserSession.isLoggedIn()) {
            CloudLog.infoSafe(TAG, "connect please login first");
            return;
        }
        if (isConnected() || isConnecting() || isFetchingNetGateway) {
            CloudLog.infoSafe(TAG, "connect isConnected:%s isConnecting:%s isFetchingNetGateway:%s", isConnected(), isConnecting(), isFetchingNetGateway);
            return;
        }
        CloudLog.infoSafe(TAG, "==connect==");
        isFetchingNetGateway = true;
        // On failure the flag is cleared and listeners get code 1002; a later network or
        // foreground event can try again.
        fetchNetGateway((netGatewayResp, e) -> {
            isFetchingNetGateway = false;
            if (e != null) {
                reportDisConnect(1002);
                CloudLog.infoSafe(TAG, "获取网关信息失败: " + e.getMessage());
            } else {
                CloudLog.infoSafe(TAG, "获取网关信息成功");
                doConnect(netGatewayResp);
            }
        });
    }

    @Override
    public void disConnect() {
        CloudLog.infoSafe(TAG_LAUNCHER, "==disConnect==");
        // Removes the per-user key "<userId>_channelAuth" from KvStore.
        KvStore.remove(AppContext.getInstance().getAccountManager().getUserInfo().userId + "_" + KEY_CHANNEL_AUTH);
        NettyClientFactory.getIMSClient().close();
        mSendMsgRequestMap.clear();
        // Clearing the cache forces the next connect() to fetch fresh gateway info and token.
        mNetGateway = null;
        isFetchingNetGateway = false;
        mIsAuth = false;
        mUIHandler.removeCallbacks(retryFetchNetGateway);
        // Timers and the fetch subscription are cancelled so no delayed task reconnects or
        // refetches after teardown.
        cancelCheckSendHandshakeMsg();
        if (NettyClientFactory.getIMSClient().getMsgTimeoutTimerManager() != null) {
            NettyClientFactory.getIMSClient().getMsgTimeoutTimerManager().removeAll();
        }
        if (fetchNetGatewayDisposable != null) {
            fetchNetGatewayDisposable.dispose();
        }
    }


    @Override
    public boolean isConnected() {
        return NettyClientFactory.getIMSClient().isConnected();
    }

    @Override
    public boolean isConnecting() {
        return NettyClientFactory.getIMSClient().isConnecting();
    }

    @Override
    public void removeListener(OnChannelListener listener) {
        mOnChannelListeners.remove(listener);
    }

    public void reportConnected() {
        // Each report is posted to the main thread, so listeners always run there whatever thread
        // reported the state.
        mUIHandler.post(() -> {
            CloudLog.infoSafe(TAG_LAUNCHER, "reportConnected");
            for (OnChannelListener listener : mOnChannelListeners) {
                listener.onConnect();
            }
        });
    }

    public void reportConnecting() {
        mUIHandler.post(() -> {
            CloudLog.infoSafe(TAG_LAUNCHER, "reportConnecting");
            for (OnChannelListener listener : mOnChannelListeners) {
                listener.onConnecting();
            }
        });
    }

    public void reportDisConnect(int code) {
        mUIHandler.post(() -> {
            CloudLog.infoSafe(TAG_LAUNCHER, "reportDisConnect code: " + code);
            for (OnChannelListener listener : mOnChannelListeners) {
                listener.onDisConnect(code);
            }
        });
    }

    public void sendHandshakeMsg(NetGatewayResp info) {
        // HTML escaping is off so characters such as '=' or '<' in the token are serialized
        // literally.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        ConfirmRequestBody body = new ConfirmRequestBody(info.token);
        int requestId = MessageUtils.getNextSeq();
        // Request and response sequence ids are equal, and dispatchMessage treats a response of
        // message type 1 as the handshake reply.
        TCPRequest request = new TCPRequest.Builder()
                .setRequestSeqId(requestId)
                .setResponseSeqId(requestId)
                .setBody(gson.toJson(body).getBytes())
                .build(1);
        Debug.d("发送Token认证消息");
        // Reset before sending so sendMessage refuses traffic until this socket's auth reply
        // succeeds.
        mIsAuth = false;
        // Passed the same way sendMessage passes sendOnly, timeout and retryCount; the handshake
        // is never added to mSendMsgRequestMap, so its reply reaches dispatchMessage(TCPResponse).
        NettyClientFactory.getIMSClient().sendMsg(request, true, 5L, 0);
        checkSendHandshakeMsg();
    }

    @Override
    public boolean sendMessage(MsgRequest request) {
        long targetId = 0;
        try {
            // channelId must parse as a long; it becomes the destination id, and a non-numeric id
            // fails the send with false.
            targetId = Long.parseLong(request.channelId);
        } catch (Throwable e) {
            CloudLog.infoSafe(TAG, "发送消息===>error message:", Log.getStackTraceString(new Throwable()));
            return false;
        }
        byte[] bodyBytes = request.msgBody.toByteArray();
        // Bodies over 102400 bytes are rejected before any other check.
        if (bodyBytes.length > 100 * 1024) {
            return false;
        }

        if (!mIsAuth) { // 认证之后才能发消息
            CloudLog.infoSafe(TAG, "发送消息===>Tcp token is not auth reqId: %s", request.reqId);
            return false;
        }
        // Zero means unset: with reqId 0, respId 0 and next sequence 42, both ids become 42; a
        // caller-supplied respId overrides this.
        int requestId = request.reqId == 0 ? MessageUtils.getNextSeq() : request.reqId;
        int responseId = request.respId == 0 ? requestId : request.respId;
        TCPRequest.Builder builder = new TCPRequest.Builder();
        // Only requests expecting a reply are tracked; the map key is the request id, which
        // onMessage matches against the response's responseSeqId.
        if (!request.sendOnly) {
            mSendMsgRequestMap.put(requestId, request);
        }
        TCPRequest tcpRequest = builder.setRequestSeqId(requestId)
                .setResponseSeqId(responseId)
                .setBodyMessageId(request.getMsgType().getNumber())
                .setDestinationId(targetId)
                .setBody(bodyBytes)
                .build(10001);
        CloudLog.infoSafe(TAG, "发送消息===>[%s-%s %s-%s <%s> channel:%s]",
                tcpRequest.header().getRequestSeqId(), tcpRequest.header().getResponseSeqId(),
                tcpRequest.header().getSourceId(), tcpRequest.header().getDestinationId(),
                tcpRequest.header().getMessageId() + "-" + request.getMsgType(),
                request.channelId);
        // Result is the client's send result; sendOnly, timeout and retryCount are passed through
        // as given.
        return NettyClientFactory.getIMSClient().sendMsg(tcpRequest, request.sendOnly, request.timeout, request.retryCount);
    }

    public void dispatchMessage(MsgWrapper wrapper) {
        // Broadcast to every listener; also used for per-request replies after their own listener.
        for (OnChannelListener listener : mOnChannelListeners) {
            listener.onReceive(wrapper);
        }
    }

    public void dispatchMessage(TCPResponse response) {
        MsgWrapper wrapper = MessageUtils.buildMsgWrapper(response,false);
        CloudLog.infoSafe(TAG, "广播消息<---[%s-%s %s-%s <%s> channel:%s error:%s msgError:%s]",
                response.getRequestSeqId(), response.getResponseSeqId(),
                response.header().getSourceId(), response.header().getDestinationId(),
                response.header().getMessageId() + "-" + wrapper.getMsgType(),
                wrapper.channelId,response.getError(),wrapper.getErrorCode());
        // Type-1 messages are handshake replies: an error greater than 0 is forwarded to
        // listeners, anything else authenticates the channel.
        if (response.getMsgType() == 1) { // 认证消息
            if (wrapper.error > 0) {
                dispatchMessage(wrapper);
            } else {
                mIsAuth = true;
                // Success stops the reconnect watchdog and only now reports connected, so
                // onConnect means ready to send.
                cancelCheckSendHandshakeMsg();
                reportConnected();
            }
        } else {
            dispatchMessage(wrapper);
        }
    }
}
