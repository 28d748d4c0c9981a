/*
 * Builds the three content URIs of the tracking provider, events, activity_started_count and
 * app_start_time, under an authority made of the package name plus ".LDTrackContentProvider",
 * matching the paths LDTrackContentProvider registers in onCreate.
 */
package com.ld.track.data;

import android.net.Uri;

public final class EventUris {

    private static EventUris instance;
    private final Uri eventsUri;
    private final Uri activityStartedCountUri;
    private final Uri appStartTimeUri;

    private EventUris(String packageName) {
        eventsUri = Uri.parse("content://" + packageName + ".LDTrackContentProvider/events");
        activityStartedCountUri = Uri.parse("content://" + packageName + ".LDTrackContentProvider/activity_started_count");
        appStartTimeUri = Uri.parse("content://" + packageName + ".LDTrackContentProvider/app_start_time");
    }

    /**
     * The first package name wins; later calls return the cached instance whatever name they pass.
     */
    public static EventUris getInstance(String packageName) {
        if (instance == null) instance = new EventUris(packageName);
        return instance;
    }

    public final Uri getActivityStartedCountUri() {
        return activityStartedCountUri;
    }

    public final Uri getAppStartTimeUri() {
        return appStartTimeUri;
    }

    public final Uri getEventsUri() {
        return eventsUri;
    }

}
