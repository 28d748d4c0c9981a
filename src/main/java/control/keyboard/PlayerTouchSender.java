/*
 * Sends back, media and SysRq keys and multi-touch input for one Player. Each send goes to
 * KeyboardCommands or the session manager, or to the RemoteCallback channel once setChannel has
 * set one. Touch events become MultiTouchReq builders through the inherited buildRequest, which
 * keeps pointer state between calls, so every MotionEvent of a gesture must pass through the same
 * instance.
 */
package control.keyboard;

import android.view.MotionEvent;

import com.ld.cloud.core.LdMessage.Msg;
import com.ld.cloud.core.LdMessage.MultiTouchReq;
import com.prinono.cloud.core.device.Player;

import app.core3.AppContext;
import account.UserSession;

public class PlayerTouchSender extends TouchHandler {

    /**
     * Raw key codes passed unchanged to sendRawKey or channel.onCode.
     */
    public static final int KEYCODE_MEDIA_PLAY = 126;
    public static final int KEYCODE_MEDIA_PAUSE = 127;
    public static final int KEYCODE_SYSRQ = 120;
    public static final int KEYCODE_BACK = 158;
    public static final int KEYCODE_PRINT_SCREEN = 99;
    public String deviceId;
    public String bigStreamId;
    public int playerIndex;
    public Player player;

    public RemoteCallback channel;

    /**
     * Copies deviceId, bigStreamId and playerIndex from the player, so later changes to those
     * Player fields do not reach this sender; player itself is kept for its link, which must be
     * non-null.
     */
    public PlayerTouchSender(Player player){
        this.deviceId = player.deviceId;
        this.bigStreamId = player.link.bigStreamId;
        this.playerIndex = player.playerIndex;
        this.player = player;
    }
    public void pressBack(){
        if(channel==null){
            KeyboardCommands.sendRawKey(deviceId, playerIndex, KEYCODE_BACK);
        }else {
            channel.onCode(KEYCODE_BACK);
        }
    }

    public void pressMediaPlay(){
        if(channel==null){
            KeyboardCommands.sendRawKey(deviceId, playerIndex, KEYCODE_MEDIA_PLAY);
        }else {
            channel.onCode(KEYCODE_MEDIA_PLAY);
        }
    }

    public void pressMediaPause(){
        if(channel==null){
            KeyboardCommands.sendRawKey(deviceId, playerIndex, KEYCODE_MEDIA_PAUSE);
        }else {
            channel.onCode(KEYCODE_MEDIA_PAUSE);
        }
    }

    public void setChannel(RemoteCallback channel) {
        this.channel = channel;
    }

    /**
     * Uses InputConstants.KEYCODE_SYSRQ, which has the same value 120 as this class's own
     * constant.
     */
    public void pressSysRq() {
        if(channel==null){
            KeyboardCommands.sendRawKey(deviceId, playerIndex, InputConstants.KEYCODE_SYSRQ);
        }else {
            channel.onCode(InputConstants.KEYCODE_SYSRQ);
        }
    }


    /**
     * Sends the touch event to the remote device.
     *
     * @param event touch event
     * @param viewWidth view width
     * @param viewHeight view height
     */
    public void sendMultiTouch(MotionEvent event,int viewWidth, int viewHeight) {
        // Both the request and each message carry UserSession's device id, not this sender's
        // deviceId field.
        MultiTouchReq.Builder request = buildRequest(event, viewWidth, viewHeight);
        request.setDeviceID(UserSession.getDeviceId());
        // Without a channel the message goes out as raw bytes through the app's session manager,
        // addressed by playerIndex.
        if (channel == null) {
            Msg msg = Msg.newBuilder()
                    .setUid(UserSession.getUid())
                    .setType(Msg.Type.MultiTouchReq)
                    .setUniIndexEmu(playerIndex)
                    .setMultiTouchReq(request.build())
                    .setDeviceID(UserSession.getDeviceId())
                    .build();
            AppContext.getInstance().getSessionManager().sendRawData(msg.toByteArray());
        }else {
            // With a channel, isAdaptPCSort picks a MultiTouchSyncReq addressed by playerIndex;
            // otherwise a MultiTouchReq with index -1 is sent.
            if (player.link.isAdaptPCSort()) {
                Msg msg = Msg.newBuilder()
                        .setUid(UserSession.getUid())
                        .setType(Msg.Type.MultiTouchSyncReq)
                        .setUniIndexEmu(playerIndex)
                        .setMultiTouchReq(request.build())
                        .setDeviceID(UserSession.getDeviceId())
                        .build();
                channel.onData(msg.toByteArray());
            }else {
                Msg msg = Msg.newBuilder()
                        .setUid(UserSession.getUid())
                        .setType(Msg.Type.MultiTouchReq)
                        .setUniIndexEmu(-1)
                        .setMultiTouchReq(request.build())
                        .setDeviceID(UserSession.getDeviceId())
                        .build();
                channel.onData(msg.toByteArray());
            }

        }
    }

}
