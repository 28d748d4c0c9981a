/*
 * Static accessors for stream-publishing events, each returning the LiveEvent that
 * GamepadSender.instance.create gives for a key made of one shared class prefix, "$$" and the
 * method name. The two Void-payload events pass true as the first flag; the four String events and
 * the VideoConfigBean event pass false. The second flag is false for all seven.
 */
package com.quarevo.modular.eventbus.generated.events;

import com.prinono.cloud.core.aircontrol.bean.VideoConfigBean;

import bus.GamepadSender;
import event.LiveEvent;
import event.TaskInfo;

public class EventDefineOfPublishStream implements TaskInfo {

    private EventDefineOfPublishStream() {}

    public static LiveEvent<String> adbRateAllowUsbDebug() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.core.aircontrol.event.PublishStream$$adbRateAllowUsbDebug", String.class, false, false);
    }

    public static LiveEvent<String> onConfigurationChanged() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.core.aircontrol.event.PublishStream$$onConfigurationChanged", String.class, false, false);
    }

    public static LiveEvent<String> onPageNameChange() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.core.aircontrol.event.PublishStream$$onPageNameChange", String.class, false, false);
    }

    /**
     * A Void payload can only ever be null, so this event carries no data; its first flag is true,
     * like the other Void event here.
     */
    public static LiveEvent<Void> pushStreamSuccess() {
        return (LiveEvent<Void>) GamepadSender.instance
                .create("com.prinono.cloud.core.aircontrol.event.PublishStream$$pushStreamSuccess", Void.class, true, false);
    }

    public static LiveEvent<Void> risk3Notice() {
        return (LiveEvent<Void>) GamepadSender.instance
                .create("com.prinono.cloud.core.aircontrol.event.PublishStream$$risk3Notice", Void.class, true, false);
    }

    public static LiveEvent<String> setCaptureFps() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.core.aircontrol.event.PublishStream$$setCaptureFps", String.class, false, false);
    }

    /**
     * The only payload in this file that is neither String nor Void; because the cast cannot check
     * the type argument, VideoConfigBean.class must be kept in step with the return type.
     */
    public static LiveEvent<VideoConfigBean> videoConfigChange() {
        return (LiveEvent<VideoConfigBean>) GamepadSender.instance
                .create("com.prinono.cloud.core.aircontrol.event.PublishStream$$videoConfigChange", VideoConfigBean.class, false, false);
    }

}
