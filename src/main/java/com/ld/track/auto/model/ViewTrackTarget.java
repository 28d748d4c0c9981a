package com.ld.track.auto.model;

import android.app.Activity;
import android.view.View;

/**
 * A view that an event is about, with the activity and the fragment (page) that hold it, when
 * known.
 */
public final class ViewTrackTarget {

    public final View view;
    public final Activity activity;
    public final Object page;

    public ViewTrackTarget(View view, Activity activity, Object page) {
        this.view = view;
        this.activity = activity;
        this.page = page;
    }
}
