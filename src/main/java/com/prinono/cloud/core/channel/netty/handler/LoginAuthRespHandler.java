/*
 * Handles the login reply, which is message type 1, and passes all other messages on. On a reply
 * with error 0, it parses the JSON body, decodes the Base64 secret key, decrypts it with the
 * client's RSA private key, and installs the result as the AES key in both codec handlers. It then
 * clears the pending message timeouts and adds the heartbeat handler. Every type 1 reply is
 * dispatched to the client, whatever its error.
 */
package com.prinono.cloud.core.channel.netty.handler;

import com.google.gson.GsonBuilder;
import com.prinono.cloud.core.channel.netty.Debug;
import com.prinono.cloud.core.channel.netty.impl.NettyTcpClientImpl;
import com.prinono.cloud.core.channel.tcp.TCPResponse;
import com.prinono.cloud.core.channel.tcp.codec.DecodeHandler;
import com.prinono.cloud.core.channel.tcp.codec.EncodeHandler;
import com.prinono.cloud.core.channel.tcp.message.ConfirmResponseBody;
import com.prinono.cloud.core.channel.tcp.util.Base64Utils;

import app.prefs.RsaUtil;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class LoginAuthRespHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClientImpl imsClient;

    public LoginAuthRespHandler(NettyTcpClientImpl imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        TCPResponse reply = (TCPResponse) msg;
        if (reply.getMsgType() == 1) {
            if (reply.getError() == 0) {
                Debug.d("收到Token认证消息");
                ConfirmResponseBody resp = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create().fromJson(new String(reply.body()), ConfirmResponseBody.class);
                byte[] secretKeyEn = Base64Utils.decodeFromString(resp.secretKey);
                byte[] secretKey = RsaUtil.decryptByPrivateKey(secretKeyEn,
                        Base64Utils.decodeFromString(imsClient.getRsaPrivateKey()));
                // Only the last 16 characters are kept; a 32-character plaintext gives characters
                // 16 to 31, and one shorter than 16 makes substring throw.
                String aesSecretKey = new String(secretKey, "utf-8").substring(new String(secretKey, "utf-8").length() - 16);
                // The decoder and encoder both need the key, so that the traffic read from and
                // sent to the channel both use the same AES key.
                ctx.pipeline().get(DecodeHandler.class).setAesScreteKey(aesSecretKey);
                ctx.pipeline().get(EncodeHandler.class).setAesScreteKey(aesSecretKey);

                // The timeouts are cleared before the heartbeat is added, so the login request's
                // pending timeout does not start a reconnect.
                imsClient.getMsgTimeoutTimerManager().removeAll();
                imsClient.addHeartbeatHandler();
            }

            // Dispatched even when error is not 0, so listeners also learn of a failed login.
            imsClient.getMsgDispatcher().receivedMsg(reply);
        } else {
            ctx.fireChannelRead(reply);
        }
    }

}
