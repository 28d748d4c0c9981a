/*
 * Static accessors for phone-to-phone events, each obtaining a LiveEvent from
 * GamepadSender.instance.create with a "$$"-joined key, a payload class and two flags. Here the
 * first flag varies: the two Void events pass true, while the three events carrying LdMessage
 * nested types and the String rotation event pass false. The second flag is false in all six
 * calls.
 */
package com.quarevo.modular.eventbus.generated.events;

import com.ld.cloud.core.LdMessage;

import bus.GamepadSender;
import event.LiveEvent;
import event.TaskInfo;

public class EventDefineOfPhone2PhoneEvent implements TaskInfo {

    private EventDefineOfPhone2PhoneEvent() {}

    public static LiveEvent<LdMessage.AirControlConnectRes> onAirControlConnectRes() {
        // Passes false as the first flag, like the other LdMessage-typed events here, while the
        // Void events pass true.
        return (LiveEvent<LdMessage.AirControlConnectRes>) GamepadSender.instance
                .create("com.prinono.cloud.core.phone2phone.Phone2PhoneEvent$$onAirControlConnectRes", LdMessage.AirControlConnectRes.class, false, false);
    }

    /**
     * With Void.class as the payload, the only value this event can carry is null, since Void has
     * no instances; it signals that something happened without any data.
     */
    public static LiveEvent<Void> onAirControlDisConnect() {
        return (LiveEvent<Void>) GamepadSender.instance
                .create("com.prinono.cloud.core.phone2phone.Phone2PhoneEvent$$onAirControlDisConnect", Void.class, true, false);
    }

    public static LiveEvent<LdMessage.AirControlScreenState> onAirControlScreenState() {
        return (LiveEvent<LdMessage.AirControlScreenState>) GamepadSender.instance
                .create("com.prinono.cloud.core.phone2phone.Phone2PhoneEvent$$onAirControlScreenState", LdMessage.AirControlScreenState.class, false, false);
    }

    public static LiveEvent<LdMessage.AirControlSupportPowerOn> onAirControlSupportPowerOn() {
        return (LiveEvent<LdMessage.AirControlSupportPowerOn>) GamepadSender.instance
                .create("com.prinono.cloud.core.phone2phone.Phone2PhoneEvent$$onAirControlSupportPowerOn", LdMessage.AirControlSupportPowerOn.class, false, false);
    }

    public static LiveEvent<Void> onRealNameSuccess() {
        return (LiveEvent<Void>) GamepadSender.instance
                .create("com.prinono.cloud.core.phone2phone.Phone2PhoneEvent$$onRealNameSuccess", Void.class, true, false);
    }

    /**
     * Carries a String, yet passes false as the first flag, grouping it with the message-type
     * events rather than with the Void ones.
     */
    public static LiveEvent<String> onRotationChanged() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.core.phone2phone.Phone2PhoneEvent$$onRotationChanged", String.class, false, false);
    }

}
