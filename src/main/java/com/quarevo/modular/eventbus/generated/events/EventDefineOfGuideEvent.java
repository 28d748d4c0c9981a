/*
 * Two accessors for String-payload events under one shared "$$" key prefix, each fetched from
 * GamepadSender.instance with the flags true and false.
 */
package com.quarevo.modular.eventbus.generated.events;

import bus.GamepadSender;
import event.LiveEvent;
import event.TaskInfo;

public class EventDefineOfGuideEvent implements TaskInfo {

    /**
     * Private so callers use only the static accessors.
     */
    private EventDefineOfGuideEvent() {}

    public static LiveEvent<String> onGotWinGuideReward() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.view.preview.guide.GuideEvent$$onGotWinGuideReward", String.class, true, false);
    }

    public static LiveEvent<String> onVideoPlayEnd() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.view.preview.guide.GuideEvent$$onVideoPlayEnd", String.class, true, false);
    }

}
