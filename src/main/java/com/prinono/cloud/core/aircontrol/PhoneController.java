package com.prinono.cloud.core.aircontrol;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.channel.IChannel;
import com.prinono.cloud.core.channel.MessageUtils;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnChannelListener;
import com.prinono.cloud.view.aircontrol.dialog.ConfirmControlDialog;

import account.UserSession;
import app.aircontrol.AirControlConfig;
import app.cloud.CloudLog;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * This phone's side of "let this phone be controlled": it takes the controller's connect request
 * from the TCP channel, answers it once the user agreed and capture started
 * (startStreamForDevice) or refused, ends the session on request, and wakes the screen for a
 * remote power-on while the user allows it.
 */
public class PhoneController implements OnChannelListener {

    private static final String TAG = "AIR_CONTROL   ";
    /** The controller waits 25 s for the answer to its request. */
    private static final int REPLY_TIMEOUT_MS = 25000;

    private final IChannel channel;
    /** The last connect request and the channel id of the phone that sent it. */
    private LdMessage.AirControlConnectReq pendingRequest;
    private String peerChannelId;
    /** The PC this phone was paired with over USB debugging. */
    private String pcDeviceId;
    private boolean keepScreenOn;
    private boolean screenOn = true;
    private String rotation = "0";

    public PhoneController(IChannel channel) {
        this.channel = channel;
        channel.addListener(this);
    }

    public void destroy() {
        channel.removeListener(this);
        resetSession();
    }

    public void bindPcDevice(String pcDevicesId) {
        this.pcDeviceId = pcDevicesId;
        CloudLog.infoSafe(TAG, "bindPcDevice: %s", pcDevicesId);
    }

    /** Whether a remote power-on may wake this phone's screen. */
    public void keepScreenOnWhilePowered(boolean keep) {
        this.keepScreenOn = keep;
    }

    public void startStreamForDevice(long deviceId) {
        startStreamForDevice(deviceId, false);
    }

    /**
     * Answers the controller with the room and stream ids this phone shows its screen on: the
     * room is this phone's device id, the streams are named after it.
     */
    public void startStreamForDevice(long deviceId, boolean oneKey) {
        String self = UserSession.getDeviceId();
        long roomId = roomIdOf(self);
        peerChannelId = String.valueOf(deviceId);
        android.util.DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        LdMessage.AirControlConnectRes res = LdMessage.AirControlConnectRes.newBuilder()
                .setRoomId(roomId)
                .setStreamId("ac_video_" + self)
                .setControlStreamID("ac_control_" + self)
                .setMsgStreamId("ac_msg_" + self)
                .setPhoneScreenWidth(metrics.widthPixels)
                .setPhoneScreenHeight(metrics.heightPixels)
                .setIsScreenOn(screenOn ? 1 : 0)
                .setSupportPowerOn(keepScreenOn)
                .setOrientation(parseRotation(rotation))
                .build();
        CloudLog.infoSafe(TAG, "startStreamForDevice: %s oneKey: %s", deviceId, oneKey);
        send(peerChannelId, base(LdMessage.Msg.Type.AirControlConnectRes).setAirControlConnectRes(res));
    }

    /**
     * Capture runs: this phone joins the room named after it, publishes the captured screen as
     * "ac_video_<id>" on the air-control channel, and answers the controller (info) with the ids.
     */
    public void connectPhone(ConnectPhoneInfo info) {
        String self = UserSession.getDeviceId();
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            String roomId = String.valueOf(roomIdOf(self));
            engine.loginRoom(roomId, new ZegoUser(String.valueOf(UserSession.getUid()), String.valueOf(self)), null);
            ZegoPublisherConfig config = new ZegoPublisherConfig();
            config.roomID = roomId;
            engine.startPublishingStream("ac_video_" + self, config, AirControlConfig.PUBLISH_CHANNEL);
        }
        startStreamForDevice(info.getDeviceID(), false);
    }

    private static long roomIdOf(String self) {
        try {
            return Long.parseLong(self);
        } catch (NumberFormatException e) {
            return self == null ? 0 : self.hashCode() & 0x7fffffffL;
        }
    }

    /** The user declined the request: the controller is told the session is over. */
    public void refuseConnect(long deviceId) {
        send(String.valueOf(deviceId), base(LdMessage.Msg.Type.AirControlDisConnectNotify));
        pendingRequest = null;
    }

    /** Tells the controller this phone ended the session. */
    public void notifyDisConnect() {
        if (peerChannelId != null) {
            send(peerChannelId, base(LdMessage.Msg.Type.AirControlDisConnectNotify));
        }
    }

    /** The session ends here: the screen capture is stopped and the session forgotten. */
    public void handleDisConnectReq() {
        Context context = Utils.getApp();
        android.content.Intent stop = new android.content.Intent();
        stop.setClassName(context, "com.prinono.cloud.core.aircontrol.screencapture.ScreenCaptureService");
        context.stopService(stop);
        resetSession();
    }

    public void resetSession() {
        pendingRequest = null;
        peerChannelId = null;
    }

    public void noticeScreenState2(boolean on) {
        this.screenOn = on;
        if (peerChannelId != null) {
            send(peerChannelId, base(LdMessage.Msg.Type.AirControlScreenState)
                    .setAirControlScreenState(LdMessage.AirControlScreenState.newBuilder().setState(on)));
        }
    }

    public void noticeRotationChanged(String rotation) {
        this.rotation = rotation;
        if (peerChannelId != null) {
            send(peerChannelId, base(LdMessage.Msg.Type.AirControlRotationChanged)
                    .setAirControlRotationChanged(LdMessage.AirControlRotationChanged.newBuilder().setRotation(rotation)));
        }
    }

    @Override
    public void onReceive(MsgWrapper wrapper) {
        if (!(wrapper.msg instanceof LdMessage.Msg)) {
            return;
        }
        LdMessage.Msg msg = (LdMessage.Msg) wrapper.msg;
        switch (msg.getType()) {
            case AirControlConnectReq:
                pendingRequest = msg.getAirControlConnectReq();
                peerChannelId = wrapper.channelId;
                CloudLog.infoSafe(TAG, "connect request from %s (%s)", wrapper.channelId, pendingRequest.getDeviceName());
                askUser(pendingRequest);
                break;
            case AirControlDisConnect:
                handleDisConnectReq();
                break;
            case AirControlPowerOn:
                if (keepScreenOn) {
                    wakeScreen();
                }
                break;
            default:
                break;
        }
    }

    /** The user is asked on the screen in front whether the requesting phone or PC may watch and control this one. */
    private void askUser(LdMessage.AirControlConnectReq req) {
        ConnectPhoneInfo info = new ConnectPhoneInfo();
        info.setDataFromLDMsg(req);
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity top = ActivityUtils.getTopActivity();
            if (top != null) {
                ConfirmControlDialog.showDialog(top, info, req.getMode());
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void wakeScreen() {
        PowerManager pm = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "cloud:aircontrol");
        lock.acquire(3000);
    }

    private static int parseRotation(String rotation) {
        try {
            return Integer.parseInt(rotation);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LdMessage.Msg.Builder base(LdMessage.Msg.Type type) {
        return LdMessage.Msg.newBuilder()
                .setType(type)
                .setUid(UserSession.getUid())
                .setUniIndexEmu(-1)
                .setDeviceID(UserSession.getDeviceId());
    }

    private void send(String channelId, LdMessage.Msg.Builder msg) {
        MsgRequest request = new MsgRequest();
        request.reqId = MessageUtils.getNextSeq();
        request.channelId = channelId;
        request.msgBody = msg.build();
        request.timeout = REPLY_TIMEOUT_MS;
        request.sendOnly = true;
        channel.sendMessage(request);
    }

    @Override
    public void onConnect() {
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onDisConnect(int code) {
    }
}
