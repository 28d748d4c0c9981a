/*
 * Drives remote control of another phone. It sends touch and key input as protobuf messages over
 * the real-time data path of the stream SDK returned by getStreamSdk. Connect, disconnect and
 * power-on requests go through the injected IChannel. Replies come back on two paths: stream data
 * lands in onDataReceived and goes through dispatchMessage, which raises event-bus events or calls
 * the registered AirControlListener, while channel messages land in onReceive, which forwards only
 * the connect response. Device removal and renaming call the cloud API on an IO thread and report
 * back on the main thread through ConnectListener or BindListener.
 */
package app.phone2phone;

import app.zego.RoomEngine;
import app.zego.ZegoManager;

import android.view.MotionEvent;
import android.view.View;

import api.BaseObserver;
import api.CloudApiClient;

import app.aircontrol.CastRestrictions;
import app.core.BuildFlags;
import app.core3.AppContext;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import account.UserSession;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ld.cloud.core.LdMessage;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.aircontrol.bean.Phone2PhoneReqInfo;
import com.prinono.cloud.core.channel.IChannel;
import com.prinono.cloud.core.channel.MessageUtils;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnChannelListener;
import com.prinono.cloud.core.phone2phone.PhonePlayer;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfPhone2PhoneEvent;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 功能:云手机
public final class AirControlController implements OnChannelListener, ZegoManager.DataReceiveListener, RoomEngine.PublishCallback {

    public static final String TAG = "Phone2Phone";
    public static final Companion Companion = new Companion();
    /**
     * Values sent as the vip type of the connect request; sendConnectReq picks one from the user
     * session.
     */
    public final int VIP_TYPE_FREE = 1;
    public final int VIP_TYPE_MONTHLY = 2;
    public final int VIP_TYPE_LIFETIME = 3;
    /**
     * Values sent as the proxy field of the connect request; sendConnectReq picks enabled whenever
     * Wi-Fi or mobile data is reported connected.
     */
    public final int PROXY_ENABLED = 1;
    public final int PROXY_DISABLED = 2;
    /**
     * Carries the connect, disconnect and power-on requests; this object is also an
     * OnChannelListener, and removeChannelListener detaches it from this channel.
     */
    public final IChannel channel;
    /**
     * Latest request sequence number per target device id, written by sendRequest; a later request
     * to the same device replaces the earlier entry.
     */
    public final ConcurrentHashMap<String, Integer> pendingSeqMap;
    /**
     * Receives package-name changes from dispatchMessage; while it is null those notifications are
     * dropped. Set by setListener and cleared by clearListener.
     */
    public @Nullable AirControlListener callback;

    /**
     * CastRestrictions is refreshed only once the user has agreed (isAgree), so no package is queried
     * before consent.
     */
    public AirControlController(@NotNull IChannel channel) {
        this.channel = channel;
        if (BaseApplication.getInstance().isAgree())
            CastRestrictions.INSTANCE.registerConfigListener();
        pendingSeqMap = new ConcurrentHashMap();
    }

    /**
     * Sends one pointer's position and state as an AirControlTouchMsg over the broadcasting
     * stream's real-time data; the send-result callback is empty, so failures are not reported.
     */
    public void sendSingleTouch(@NotNull MotionEvent event, @NotNull View v, @NotNull String roomId, @NotNull String broadcastingId) {
        LdMessage.Msg.Builder msgBuilder = LdMessage.Msg.newBuilder();
        msgBuilder.setType(LdMessage.Msg.Type.AirControlTouchMsg);
        msgBuilder.setUid(UserSession.getUid());
        // The emulator index is set to -1 in every message this class builds.
        msgBuilder.setUniIndexEmu(-1);

        LdMessage.AirControlTouchMsg.Builder touchBuilder = LdMessage.AirControlTouchMsg.newBuilder();
        LdMessage.ControlPhoneTouchInfo.Builder controlPhoneTouchInfoBuilder = LdMessage.ControlPhoneTouchInfo.newBuilder();
        // Coordinates are sent as fractions of the view size so the receiver can scale them to its
        // own screen: a touch at x=540 on a 1080-pixel-wide view is sent as 0.5.
        double viewWidth = v.getWidth();
        double viewHeight = v.getHeight();
        controlPhoneTouchInfoBuilder.setDX(event.getX() / viewWidth);
        controlPhoneTouchInfoBuilder.setDY(event.getY() / viewHeight);
        // Only ACTION_UP marks the point released; every other action, including ACTION_DOWN,
        // ACTION_MOVE and ACTION_CANCEL, is sent as pressing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            controlPhoneTouchInfoBuilder.setState(LdMessage.ControlPhoneTouchInfo.TouchState.Touch_Released);
        } else {
            controlPhoneTouchInfoBuilder.setState(LdMessage.ControlPhoneTouchInfo.TouchState.Touch_Pressing);
        }

        touchBuilder.addControlPhoneTouchInfo(controlPhoneTouchInfoBuilder.build());
        msgBuilder.setAirControlTouchMsg(touchBuilder);
        LdMessage.Msg body = msgBuilder.build();

        getStreamSdk().sendRealTimeData(broadcastingId, roomId, body.toByteArray(), (code) -> {
        });
    }

    /**
     * Starts publishing the control stream with this object as PublishCallback, whose publish
     * callbacks do nothing.
     */
    public void bindControlStream(@NotNull String roomId, @NotNull String controlStreamId) {
        getStreamSdk().startBroadcasting(roomId, controlStreamId, this);
    }

    /**
     * Pulls the remote screen's video stream; its status goes only to the caller's PlayerCallback.
     */
    public void bindVideoStream(@NotNull String roomId, @NotNull String videoStreamId, @NotNull RoomEngine.PlayerCallback onStreamStatusListener) {
        getStreamSdk().startPullStream(roomId, videoStreamId, onStreamStatusListener);
    }

    /**
     * Subscribes to the message stream with this object as DataReceiveListener, so data arriving
     * there reaches onDataReceived.
     */
    public void bindMsgStream(@NotNull String roomId, @NotNull String msgStreamId) {
        getStreamSdk().startSubscribing(roomId, msgStreamId, this);
    }

    /**
     * Returns without doing anything when the info is incomplete; otherwise it passes the room id
     * to stopStream, then each stream id to its matching method, video first, then control, then
     * message.
     */
    public void startSession(@NotNull Phone2PhoneReqInfo info) {
        if (!info.isComplete()) return;

        stopStream(info.getRoomId());
        openVideoStream(info.getRoomId(), info.getVideoStreamId());
        openControlStream(info.getRoomId(), info.getControlStreamId());
        openMsgStream(info.getRoomId(), info.getMsgStreamId());
    }

    public void openControlStream(String roomId, String controlStreamId) {
        getStreamSdk().stopBroadcasting(roomId, controlStreamId, this);
    }

    public void openVideoStream(String roomId, String videoStreamId) {
        getStreamSdk().stopPullStream(roomId, videoStreamId, null);
    }

    public void openMsgStream(String roomId, String msgStreamId) {
        getStreamSdk().stopSubscribing(roomId, msgStreamId);
    }

    public void removeChannelListener() {
        channel.removeListener(this);
    }

    @Override
    public void onDataReceived(@Nullable String s, @Nullable byte[] bytes) throws InvalidProtocolBufferException {
        // Parses the raw bytes as one LdMessage.Msg; malformed bytes throw
        // InvalidProtocolBufferException to the caller and nothing is dispatched.
        LdMessage.Msg uMsg = LdMessage.Msg.parseFrom(bytes);
        if (uMsg == null) return;

        dispatchMessage(uMsg);
    }

    /**
     * Calls the cloud API with the device's server id on an IO thread. On the main thread, a
     * successful response that carries data calls onSuccess and then removes the player from the
     * local phone store by device id; any other response or an error calls onFailure and leaves
     * the store untouched.
     */
    public void connectDevice(@NotNull PhonePlayer phonePlayer, @NotNull ConnectListener listener) {
        CloudApiClient.getInstance().deleteComputerMobile(phonePlayer.link.deviceServerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<?>>() {
                    @Override
                    public void onNext(@NotNull ApiResponse<?> data) {
                        if (!data.isSuccess() || data.data == null) {
                            listener.onFailure();
                            return;
                        }

                        listener.onSuccess();
                        AppContext.getInstance().getDeviceManager().getPhoneManager().getPhoneStore().removePlayer(phonePlayer.deviceId);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        listener.onFailure();
                    }
                });
    }

    /**
     * Sends a disconnect to deviceId through the channel with no request sequence, no timeout and
     * no retries, so nothing is recorded in pendingSeqMap.
     */
    public void sendDisconnect(@NotNull String deviceId) {
        LdMessage.Msg.Builder msgBuilder = LdMessage.Msg.newBuilder();
        msgBuilder.setType(LdMessage.Msg.Type.AirControlDisConnect);
        msgBuilder.setUid(UserSession.getUid());
        msgBuilder.setUniIndexEmu(-1);
        msgBuilder.setAirControlDisConnect(LdMessage.AirControlDisConnect.newBuilder());

        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = deviceId;
        request.msgBody = msgBuilder.build();
        request.timeout = 0;
        request.retryCount = 0;
        channel.sendMessage(request);
    }

    /**
     * Routes messages from the message stream: rotation, screen state, disconnect notice and
     * power-on support become event-bus events, and the package name goes to callback. The connect
     * response and any unlisted type are ignored here, because the connect response is handled in
     * onReceive.
     */
    public void dispatchMessage(LdMessage.Msg uMsg) {
        LdMessage.Msg.Type type = uMsg.getType();
        if (type == null) return;
        switch (type) {
            case AirControlConnectRes:
                break;
            case AirControlRotationChanged:
                EventDefineOfPhone2PhoneEvent.onRotationChanged().e(uMsg.getAirControlRotationChanged().getRotation());
                break;
            case AirControlAndroidPackageName:
                String packageName = uMsg.getAirControlAndroidPackageName().getPackageName();
                if (callback != null) {
                    callback.onPackageNameChanged(packageName);
                }
                break;
            case AirControlScreenState:
                EventDefineOfPhone2PhoneEvent.onAirControlScreenState().e(uMsg.getAirControlScreenState());
                break;
            case AirControlDisConnectNotify:
                EventDefineOfPhone2PhoneEvent.onAirControlDisConnect().e(null);
                break;
            case AirControlSupportPowerOn:
                EventDefineOfPhone2PhoneEvent.onAirControlSupportPowerOn().e(uMsg.getAirControlSupportPowerOn());
                break;
        }
    }

    public @NotNull IChannel getChannel() {
        return channel;
    }

    /**
     * Renames the device on the server by its MAC address. On success, onSuccess runs before the
     * local store is renamed, so the listener still sees the old name in the store. Unlike
     * connectDevice, it also passes results to BaseObserver's own onNext and onError.
     */
    public void bindDevice(@NotNull String deviceName, @NotNull PhonePlayer phonePlayer, @NotNull BindListener listener) {
        CloudApiClient.getInstance().modifyDeviceName(deviceName, phonePlayer.link.deviceMac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<?>>() {
                    @Override
                    public void onNext(@NotNull ApiResponse<?> data) {
                        super.onNext(data);
                        if (!data.isSuccess() || data.data == null) {
                            listener.onFailure();
                            return;
                        }

                        listener.onSuccess();
                        AppContext.getInstance().getDeviceManager().getPhoneManager().getPhoneStore().renamePlayer(deviceName, phonePlayer.deviceId);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        listener.onFailure();
                        super.onError(e);
                    }
                });
    }

    /**
     * Looks the session up from AppContext on every call, so each stream operation uses whatever
     * session the media controller holds at that moment.
     */
    public ZegoManager getStreamSdk() {
        return AppContext.getInstance().getMediaController().getStreamSession();
    }

    public void leaveRoom(@NotNull String roomId) {
        getStreamSdk().loginRoom(roomId, null);
    }

    public void stopStream(String roomId) {
        getStreamSdk().logoutRoom(roomId, null);
    }

    /**
     * Mutes or unmutes the playback audio of one pulled stream.
     */
    public void setStreamMuted(@NotNull String streamId, boolean isMuted) {
        getStreamSdk().mutePlayAudio(streamId, isMuted);
    }

    public void refreshSession() {
        // Registers the restriction config listener with no consent check, unlike the constructor.
        CastRestrictions.INSTANCE.registerConfigListener();
    }

    public void setListener(@NotNull AirControlListener listener) {
        this.callback = listener;
    }

    public void clearListener() {
        this.callback = null;
    }

    //开启手机
    public void sendPowerOn(@NotNull String deviceId) {
        LdMessage.Msg.Builder msgBuilder = LdMessage.Msg.newBuilder();
        msgBuilder.setType(LdMessage.Msg.Type.AirControlPowerOn);
        msgBuilder.setUid(UserSession.getUid());
        msgBuilder.setUniIndexEmu(-1);
        msgBuilder.setAirControlPowerOn(LdMessage.AirControlPowerOn.newBuilder());

        // Sent once only: request id zero, no timeout and no retries, the same as sendDisconnect.
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = deviceId;
        request.msgBody = msgBuilder.build();
        request.timeout = 0;
        request.retryCount = 0;
        channel.sendMessage(request);
    }

    /**
     * Asks reqDeviceID to start a control session with fixed stream settings (bitrate 4000, 60
     * fps, max size 1280, mode 0) and the current user's identity. It goes through sendRequest, so
     * it carries a sequence number and a 25-second timeout; the answer arrives as
     * AirControlConnectRes in onReceive.
     */
    public void sendConnectReq(@NotNull String reqDeviceID, @NotNull String deviceName, @NotNull String ipPort) {
        int bitrate = 4000;
        int fps = 60;
        int maxSize = 1280;
        int mode = 0;
        String deviceID = UserSession.getDeviceId();
        String zegoUid = UserSession.getZegoUid();
        String wjUid = UserSession.getUid();
        String userName = UserSession.getUserName();
        String clientType = "android";

        LdMessage.Msg.Builder msgBuilder = LdMessage.Msg.newBuilder();
        msgBuilder.setType(LdMessage.Msg.Type.AirControlConnectReq);
        msgBuilder.setUid(UserSession.getUid());
        msgBuilder.setUniIndexEmu(-1);

        LdMessage.AirControlConnectReq.Builder connectReqBuilder = LdMessage.AirControlConnectReq.newBuilder();
        connectReqBuilder.setBitrate(bitrate);
        connectReqBuilder.setFps(fps);
        connectReqBuilder.setMaxSize(maxSize);
        connectReqBuilder.setDeviceID(deviceID);
        connectReqBuilder.setDeviceName(deviceName);
        connectReqBuilder.setMode(mode);
        connectReqBuilder.setDevicesType(LdMessage.DevicesType.TYPE_ANDROID);
        connectReqBuilder.setIpPort(ipPort);
        connectReqBuilder.setZegoUid(zegoUid);
        connectReqBuilder.setWjUid(wjUid);
        connectReqBuilder.setUserName(userName);
        connectReqBuilder.setClientType(clientType);

        // Non-VIP users are sent as free; a monthly check runs before the lifetime check, and a
        // VIP who is neither keeps -1.
        boolean vipState = UserSession.isVip();
        int vipType = -1;
        if (!vipState) vipType = VIP_TYPE_FREE;
        else if (UserSession.isMonthlyVip()) vipType = VIP_TYPE_MONTHLY;
        else if (UserSession.isLifetimeVip()) vipType = VIP_TYPE_LIFETIME;
        connectReqBuilder.setVipType(vipType);

        // Only Wi-Fi or mobile data counts; with neither reported, PROXY_DISABLED (2) is sent.
        boolean proxyState = false;
        if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileData()) {
            proxyState = true;
        }
        connectReqBuilder.setProxy(proxyState ? PROXY_ENABLED : PROXY_DISABLED);
        msgBuilder.setAirControlConnectReq(connectReqBuilder);
        LdMessage.Msg msgBody = msgBuilder.build();
        sendRequest(reqDeviceID, msgBody);
    }

    /**
     * Sends one Android key code over the broadcasting stream's real-time data, with an empty
     * result callback like the touch senders.
     */
    public void sendKeyCode(@NotNull String roomId, @NotNull String broadcastingId, @NotNull LdMessage.AndroidKeyCode type) {
        LdMessage.Msg.Builder msgBuilder = LdMessage.Msg.newBuilder();
        msgBuilder.setType(LdMessage.Msg.Type.AirControlAndroidKeyCode);
        msgBuilder.setUid(UserSession.getUid());
        msgBuilder.setUniIndexEmu(-1);

        LdMessage.AirControlAndroidKeyCode.Builder androidKeyCodeBuilder = LdMessage.AirControlAndroidKeyCode.newBuilder();
        androidKeyCodeBuilder.setAndroidKeyCode(type);
        msgBuilder.setAirControlAndroidKeyCode(androidKeyCodeBuilder);

        getStreamSdk().sendRealTimeData(broadcastingId, roomId, msgBuilder.build().toByteArray(), (code) -> {
        });
    }

    /**
     * Puts every pointer of the event into one message, each scaled to the view size as in
     * sendSingleTouch.
     */
    public void sendMultiTouch(@NotNull MotionEvent event, @NotNull View v, @NotNull String roomId, @NotNull String broadcastingId) {
        LdMessage.Msg.Builder msgBuilder = LdMessage.Msg.newBuilder();
        msgBuilder.setType(LdMessage.Msg.Type.AirControlTouchMsg);
        msgBuilder.setUid(UserSession.getUid());
        msgBuilder.setUniIndexEmu(-1);

        LdMessage.AirControlTouchMsg.Builder airControlTouchBuilder = LdMessage.AirControlTouchMsg.newBuilder();
        double viewWidth = v.getWidth();
        double viewHeight = v.getHeight();

        int pointerCount = event.getPointerCount();

        for (int i = 0; i < pointerCount; ++i) {
            // Mapping the i-th pointer's id back to an index gives i again, so each pointer is
            // read once.
            int index = event.findPointerIndex(event.getPointerId(i));
            LdMessage.ControlPhoneTouchInfo.Builder infoBuilder = LdMessage.ControlPhoneTouchInfo.newBuilder();
            infoBuilder.setDX(event.getX(index) / viewWidth);
            infoBuilder.setDY(event.getY(index) / viewHeight);

            // The state comes from the event's masked action and is the same for every pointer in
            // the message: ACTION_UP and ACTION_POINTER_UP give released, anything else gives
            // pressing.
            int motionEventType = event.getActionMasked();
            if (motionEventType == MotionEvent.ACTION_UP
                    || motionEventType == MotionEvent.ACTION_POINTER_UP) {
                infoBuilder.setState(LdMessage.ControlPhoneTouchInfo.TouchState.Touch_Released);
            } else {
                infoBuilder.setState(LdMessage.ControlPhoneTouchInfo.TouchState.Touch_Pressing);
            }
            airControlTouchBuilder.addControlPhoneTouchInfo(infoBuilder);
        }
        msgBuilder.setAirControlTouchMsg(airControlTouchBuilder.build());

        LdMessage.Msg body = msgBuilder.build();
        getStreamSdk().sendRealTimeData(broadcastingId, roomId, body.toByteArray(), (code) -> {
        });
    }

    /**
     * Tags the message with the next shared sequence number, records it against the target in
     * pendingSeqMap, then sends it with a 25000 ms timeout and no retries.
     */
    public void sendRequest(String targetDeviceId, LdMessage.Msg msgBody) {
        int reqId = MessageUtils.getNextSeq();
        pendingSeqMap.put(targetDeviceId, reqId);
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.reqId = reqId;
        request.channelId = targetDeviceId;
        request.msgBody = msgBody;
        request.timeout = 25000;
        request.retryCount = 0;
        channel.sendMessage(request);
    }

    /**
     * Publish state changes for the control stream are not acted on.
     */
    @Override
    public void onPublishStopped(@Nullable String s, int i) {

    }

    @Override
    public void onPublishRequesting(@Nullable String s, int i) {

    }

    @Override
    public void onPublishSuccess(@Nullable String s, int i) {

    }

    /**
     * Channel connection state is not tracked by this class.
     */
    @Override
    public void onConnect() {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onDisConnect(int reason) {

    }

    @Override
    public void onReceive(@NotNull MsgWrapper msgWrapper) {
        // Channel messages are handled only when the phone2phone build flag is on; payloads that
        // are not LdMessage.Msg are ignored, and of the rest only the connect response is posted
        // to the event bus.
        if (!BuildFlags.phone2PhoneEnabled) return;

        if (!(msgWrapper.msg instanceof LdMessage.Msg)) {
            return;
        }

        LdMessage.Msg uMsg = (LdMessage.Msg) msgWrapper.msg;

        LdMessage.Msg.Type type = uMsg.getType();
        if (type == LdMessage.Msg.Type.AirControlConnectRes) {
            EventDefineOfPhone2PhoneEvent.onAirControlConnectRes().e(uMsg.getAirControlConnectRes());
        }
    }

    /**
     * Result of connectDevice, delivered on the main thread.
     */
    public interface ConnectListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Result of bindDevice, delivered on the main thread.
     */
    public interface BindListener {
        void onSuccess();

        void onFailure();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
