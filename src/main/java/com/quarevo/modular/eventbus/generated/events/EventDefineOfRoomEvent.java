/*
 * One static accessor for a String-payload room event, fetched from GamepadSender.instance by its
 * "$$" key with the flags true and false.
 */
package com.quarevo.modular.eventbus.generated.events;

import bus.GamepadSender;
import event.LiveEvent;
import event.TaskInfo;

public class EventDefineOfRoomEvent implements TaskInfo {

    private EventDefineOfRoomEvent() {}

    public static LiveEvent<String> onRoomUserOpChange() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.core.room.event.RoomEvent$$onRoomUserOpChange", String.class, true, false);
    }

}
