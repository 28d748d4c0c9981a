package com.ld.growing;

import ys.k_2;

/**
 * Each constant carries a fixed lowercase tag string used when the event is reported.
 */
public enum ReportEvent {
    DOWNLOADED("downloaded"),
    INSTALLED("installed"),
    LAUNCHED("launched"),
    RECEIVED("received");//事件类型

    @k_2
    private final String tag;

    ReportEvent(String tag) {
        this.tag = tag;
    }

    @k_2
    public final String getTag() {
        return tag;
    }
}
