/*
 * Adapter with empty connect, connecting, disconnect and receive callbacks, so subclasses override
 * only the ones they need.
 */
package com.prinono.cloud.core.channel;

public abstract  class AbsChannelListener implements OnChannelListener {

    @Override
    public void onConnect() {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onDisConnect(int error) {

    }

    @Override
    public void onReceive(MsgWrapper msg) {

    }
}
