/*
 * Declares one String-returning method under the GamepadSender annotation.
 */
package com.prinono.cloud.core.room.event;

import events.GamepadSender;

@GamepadSender
public interface RoomEvent {
    String onRoomUserOpChange();
}
