/*
 * Abstract contract for a message channel: connect and disconnect, state queries, listener
 * registration, and sending a MsgRequest with a boolean result. It holds no state of its own.
 */
package com.prinono.cloud.core.channel;

public  abstract class IChannel {

    public abstract void connect() ;

    public abstract void disConnect() ;

    public abstract boolean isConnected();

    public abstract boolean isConnecting();

    public abstract void addListener(OnChannelListener listener) ;

    public abstract void removeListener(OnChannelListener listener) ;

    public abstract boolean sendMessage(final MsgRequest msg) ;

}
