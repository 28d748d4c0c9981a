package com.ld.smile.track;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * An analytics target of the SDK, added through LDConfig.Builder.addTrack. A track that tracks token
 * names gets the event's name, the others get its code.
 */
public interface ITrack {
    void init(Context context);

    boolean isTrackTokenName();

    void trackEvent(String event, @Nullable Bundle bundle);

    void trackPayEvent(String event, double price, @Nullable String currency);
}
