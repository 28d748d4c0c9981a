/*
 * A single static accessor that returns the Void-payload LiveEvent GamepadSender.instance.create
 * yields for the connectPhoneRefresh key, called with the flags true and false.
 */
package com.quarevo.modular.eventbus.generated.events;

import bus.GamepadSender;
import event.LiveEvent;
import event.TaskInfo;

public class EventDefineOfRefreshListener implements TaskInfo {

    private EventDefineOfRefreshListener() {}

    public static LiveEvent<Void> connectPhoneRefresh() {
        return (LiveEvent<Void>) GamepadSender.instance
                .create("com.prinono.cloud.core.aircontrol.event.RefreshListener$$connectPhoneRefresh", Void.class, true, false);
    }

}
