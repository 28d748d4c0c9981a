package com.ld.smile.track;

import android.content.Context;
import android.os.Bundle;

import com.ld.track.LDTrack;
import com.ld.track.LDTrackConfig;

/**
 * The track that every LDConfig carries: the events go to the LD data service through the tracking
 * SDK (com.ld.track), by name.
 */
public final class LDMiddleTrack implements ITrack {

    @Override
    public void init(Context context) {
        LDTrack.init(context, new LDTrackConfig());
    }

    @Override
    public boolean isTrackTokenName() {
        return true;
    }

    @Override
    public void trackEvent(String event, Bundle bundle) {
        LDTrack.trackBundle(event, bundle == null ? new Bundle() : bundle);
    }

    @Override
    public void trackPayEvent(String event, double price, String currency) {
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("currency", currency);
        LDTrack.trackBundle(event, bundle);
    }
}
