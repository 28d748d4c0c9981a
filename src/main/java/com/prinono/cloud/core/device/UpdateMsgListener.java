/*
 * Handles the reply to a device update request and records the outcome on the device's link state.
 * On success it sets status 3 on the device link and on every player link, resets the progress
 * counters, schedules an UpdateTimeoutTask on the controller's main handler and reports 0 to the
 * StateListener. On failure it reports the extracted error code instead. UpdateTimeoutTask later
 * reads this object's fields to check that same status.
 */
package com.prinono.cloud.core.device;

import device.DevicePlayers;
import device.StateListener;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnMsgListener;

import java.util.Iterator;

public class UpdateMsgListener implements OnMsgListener {
    final DeviceController controller;
    final DevicePlayers device;
    final StateListener listener;

    public UpdateMsgListener(DeviceController controller, DevicePlayers device, StateListener listener) {
        this.controller = controller;
        this.device = device;
        this.listener = listener;
    }

    @Override
    public void onReceive(MsgWrapper wrapper) {
        // Replies that are null or not an LdMessage.Msg are ignored, and the listener hears
        // nothing.
        if (wrapper.msg != null && wrapper.msg instanceof LdMessage.Msg) {
            LdMessage.Msg msg = (LdMessage.Msg) wrapper.msg;
            if (MsgWrapper.isMsgSuccess(wrapper.error, msg)) {
                device.linkInfo.remoteUpdateStatus = 3;
                if (!device.linkInfo.isAdaptPCUpdateVersion()) {
                    device.linkInfo.updateProgress = 91;
                } else {
                    device.linkInfo.updateProgress = 0;
                }
                device.linkInfo.currentProgress = 0;
                // Every player link gets the same status as the device so the timeout task can
                // switch them all together.
                for (Iterator<Player> it = device.playerMap.values().iterator(); it.hasNext(); ) {
                    Player player = it.next();
                    player.link.remoteUpdateStatus = 3;
                }
                // 5分钟无进度，就超时
                controller.mainHandler.postDelayed(new UpdateTimeoutTask(this), 300000L);
                listener.onStateChanged(device, 0);
            } else {
                int error = MsgWrapper.getMsgError(wrapper.error, msg);
                listener.onStateChanged(device, error);
            }
        }
    }
}
