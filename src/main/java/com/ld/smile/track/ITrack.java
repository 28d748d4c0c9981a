package com.ld.smile.track;

import android.content.Context;
import android.os.Bundle;

/**
 * An analytics service that LDApi reports the SDK's events to (the config's track list).
 */
public interface ITrack {

    void init(Context context);

    /** True when the service takes events by name, false when by token code. */
    boolean isTrackTokenName();

    void trackEvent(String event, Bundle bundle);

    void trackPayEvent(String event, double price, String currency);
}
