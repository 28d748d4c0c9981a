/*
 * Lists the report event kinds; each constant carries a fixed lowercase tag, read through getTag,
 * that names the event.
 */
package com.ld.growing;

import org.jetbrains.annotations.NotNull;

public enum ReportEvent {
    DOWNLOADED("downloaded"),
    INSTALLED("installed"),
    LAUNCHED("launched"),
    RECEIVED("received");//事件类型

    @NotNull
    private final String tag;

    ReportEvent(String tag) {
        this.tag = tag;
    }

    @NotNull
    public final String getTag() {
        return tag;
    }
}
