/*
 * Converts incoming TCP responses into MsgWrapper objects and builds outgoing protobuf commands.
 * buildMsgWrapper first resolves the channel id through a static source-to-channel map that
 * setChannel fills. It then decodes the body by message type: protobuf for commands, Gson JSON for
 * push, device, change and user, and raw bytes otherwise. getNextSeq hands out sequence numbers
 * from a process-wide counter, and the getCommand builders stamp each message with the current
 * UserSession uid and device id.
 */
package com.prinono.cloud.core.channel;

import account.UserSession;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.channel.tcp.TCPResponse;
import com.prinono.cloud.core.channel.tcp.message.ChangeResponseBody;
import com.prinono.cloud.core.channel.tcp.message.DeviceResponseBody;
import com.prinono.cloud.core.channel.tcp.message.PushResponseBody;
import com.prinono.cloud.core.channel.tcp.message.UserResponseBody;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageUtils {
    private static final String TAG = "Tcp--";
    /**
     * Process-wide counter, so the first call to getNextSeq returns 1, then 2, 3 and so on. It
     * wraps to negative values after Integer.MAX_VALUE.
     */
    private static AtomicInteger totalSeq = new AtomicInteger();
    /**
     * Keyed by source id with the channel id as the value; this static state is shared by every
     * instance, filled by setChannel and read by buildMsgWrapper.
     */
    public static Map<String, String> sChannelToSourceMap = new HashMap<>();
    NettyTcpChannel nettyTcpChannel;

    public MessageUtils(NettyTcpChannel nettyTcpChannel) {
        this.nettyTcpChannel = nettyTcpChannel;
    }

    public static int getNextSeq() {
        return totalSeq.addAndGet(1);
    }

    /**
     * Null or empty ids are ignored, and a repeated sourceId overwrites the channel id stored
     * earlier.
     */
    public static void setChannel(String sourceId, String channelId) {
        if (!TextUtils.isEmpty(sourceId) && !TextUtils.isEmpty(channelId)) {
            sChannelToSourceMap.put(sourceId, channelId);
        }
    }

    public static MsgWrapper buildMsgWrapper(TCPResponse response, boolean isResponseMsg) {
        MsgWrapper wrapper = new MsgWrapper();
        String sourceId = String.valueOf(response.getSourceId());
        // A source id registered through setChannel maps to its channel id. Any other falls back
        // to the numeric source id as text, so source 7 with no entry gives channelId "7".
        if (sChannelToSourceMap.containsKey(sourceId)) {
            wrapper.channelId = sChannelToSourceMap.get(sourceId);
        } else {
            wrapper.channelId = response.getSourceId() + "";
        }

        if (response.getMsgType() == MessageType.MSG_TYPE_COMMAND) {
            // A protobuf parse failure is swallowed, which leaves msg null while the header fields
            // below are still filled in.
            try {
                wrapper.msg = LdMessage.Msg.parseFrom(response.body());
            } catch (Throwable e) {
            }
        } else if (response.getMsgType() == MessageType.MSG_TYPE_PUSH) {
            // JSON bodies are turned into text with the platform default charset. Only the
            // protobuf branch catches exceptions, so a Gson parse error propagates to the caller.
            Gson gson = new Gson();
            wrapper.msg = gson.fromJson(new String(response.body()), PushResponseBody.class);
        } else if (response.getMsgType() == MessageType.MSG_TYPE_DEVICE) {
            Gson gson = new Gson();
            wrapper.msg = gson.fromJson(new String(response.body()), DeviceResponseBody.class);
        } else if (response.getMsgType() == MessageType.MSG_TYPE_CHANGE) {
            Gson gson = new Gson();
            wrapper.msg = gson.fromJson(new String(response.body()), ChangeResponseBody.class);
        } else if (response.getMsgType() == MessageType.MSG_TYPE_USER) {
            Gson gson = new Gson();
            wrapper.msg = gson.fromJson(new String(response.body()), UserResponseBody.class);
        } else {
            wrapper.msg = response.body();
        }
        wrapper.isResponseMsg = isResponseMsg;
        wrapper.msgId = response.getMsgType();
        wrapper.error = response.getError();
        wrapper.reqId = response.getResponseSeqId();
        wrapper.respId = response.getRequestSeqId();

        return wrapper;
    }


    /**
     * Builds a bare message of the given type with uniIndexEmu fixed at -1 and no command payload.
     */
    public static LdMessage.Msg getCommand(LdMessage.Msg.Type cmd) {
        return LdMessage.Msg.newBuilder().setUid(UserSession.getUid())
                .setType(cmd)
                .setUniIndexEmu(-1)
                .setDeviceID(UserSession.getDeviceId())
                .build();
    }

    /**
     * The message type is always CommandReq, carrying cmd as its parameter and addressed by
     * uniIndexEmu.
     */
    public static LdMessage.Msg getCommand(int uniIndexEmu, String cmd) {
        return LdMessage.Msg.newBuilder().setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.CommandReq).setUniIndexEmu(uniIndexEmu)
                .setCommandReq(LdMessage.CommandReq.newBuilder().setParameter(cmd).build())
                .setDeviceID(UserSession.getDeviceId())
                .build();
    }


}
