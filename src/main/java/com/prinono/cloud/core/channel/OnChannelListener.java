/*
 * Callbacks through which a channel reports connection state and incoming messages.
 */
package com.prinono.cloud.core.channel;

public interface OnChannelListener {

    void onConnect();

    void onConnecting();

    void onDisConnect(int code);

    void onReceive(MsgWrapper wrapper);
}
