package com.prinono.cloud.core.device;

import device.DevicePlayers;

import java.util.Iterator;

/**
 * Posted 300000 ms (5 × 60 × 1000, five minutes) after a successful update reply, on the
 * controller's main handler.
 */
public class UpdateTimeoutTask implements Runnable {
    private final UpdateMsgListener msgListener;

    public UpdateTimeoutTask(UpdateMsgListener msgListener) {
        this.msgListener = msgListener;
    }

    @Override
    public void run() {
        DevicePlayers device = msgListener.device;
        // Only a device still at status 3 is moved to 4 with error code 4000, along with every
        // player. Any other status is left as it is.
        if (device.linkInfo.remoteUpdateStatus == 3) {
            device.linkInfo.remoteUpdateStatus = 4;
            device.linkInfo.updateErrorCode = 4000;
            for (Iterator<Player> it = device.playerMap.values().iterator(); it.hasNext(); ) {
                LinkInfo info = it.next().link;
                info.remoteUpdateStatus = 4;
                info.updateErrorCode = 4000;
            }
            msgListener.controller.notifyDeviceChanged(msgListener.device);
        }
        // The listener hears only of a failed update: the timeout above, or a failure the PC reported
        // before it (status 4). An update that finished in time is not reported.
        if (device.linkInfo.remoteUpdateStatus == 4) {
            msgListener.listener.onStateChanged(msgListener.device, 4000);
        }
    }
}
