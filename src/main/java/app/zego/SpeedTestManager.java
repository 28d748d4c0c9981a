/*
 * Sends video speed-test requests over the app's message channel and relays the results.
 * requestSpeedTest wraps a VideoSpeedTestReq in a Msg stamped with the session's user and device
 * ids, then sends it through sendChannelMessage. handleSpeedTestNotify copies the result fields
 * into one reused UpStreamQuality object and hands that object to the registered listener.
 */
package app.zego;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.OnMsgListener;

import account.UserSession;
import app.core3.AppContext;

public class SpeedTestManager {

    public SpeedTestListener speedTestListener;

    /**
     * Overwritten on each notification, so a listener that keeps this reference sees later
     * results.
     */
    public StreamEvent.UpStreamQuality upStreamQuality = new StreamEvent.UpStreamQuality();

    public static void sendChannelMessage(String channelId, LdMessage.Msg msg, OnMsgListener listener) {
        // A null channel drops the message silently, and the listener is never invoked.
        if (channelId == null) {
            return;
        }
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = channelId;
        request.msgBody = msg;
        request.timeout = 0;
        request.listener = listener;
        // Delivery goes through the app-wide channel held by AppContext.
        AppContext.getInstance().getChannel().sendMessage(request);
    }

    public void handleSpeedTestNotify(LdMessage.Msg msg) {
        LdMessage.VideoSpeedTestNotify ntf = msg.getVideoSpeedTestNotify();
        if (null != ntf) {
            upStreamQuality.testResult = ntf.getResult();
            upStreamQuality.videoKBPS = ntf.getVideoKBPS();
            upStreamQuality.packetLostRate = ntf.getLostRate();
            upStreamQuality.rtt = ntf.getRtt();
            upStreamQuality.trafficBitrate = ntf.getTrafficBitrate();
             // Without a listener, the result is still stored in upStreamQuality.
             if (speedTestListener != null) {
                speedTestListener.onSpeedTestResult(upStreamQuality);
            }
        }
    }

    public void setSpeedTestListener(SpeedTestListener listener) {
        speedTestListener=listener;
    }


    public interface SpeedTestListener {
        void onSpeedTestResult(StreamEvent.UpStreamQuality result);
    }


    public void requestSpeedTest(String channelId, int tagId, String streamID, boolean isOpen, OnMsgListener listener) {
        LdMessage.VideoSpeedTestReq.Builder builder = LdMessage.VideoSpeedTestReq.newBuilder();
        builder.setStreamID(streamID);
        builder.setIsOpen(isOpen);
        // tagId is carried in the uniIndexEmu field. The same listener receives the channel's
        // response to the send.
        sendChannelMessage(channelId, LdMessage.Msg.newBuilder()
                .setType(LdMessage.Msg.Type.VideoSpeedTestReq)
                .setVideoSpeedTestReq(builder.build())
                .setUid(UserSession.getUid())
                .setUniIndexEmu(tagId)
                .setDeviceID(UserSession.getDeviceId())
                .build(), listener);
    }
}
