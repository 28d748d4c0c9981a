/*
 * Declares the tracking contract on top of IAutoTrack: login state, event tracking, flush control
 * and cache limits. BaseTrackData implements it, and EmptyTrackData overrides each of its methods.
 */
package com.ld.track.task;

import com.ld.track.auto.IAutoTrack;

import org.json.JSONObject;

public interface ITrackData extends IAutoTrack {
    void login(String newAppId, String userId);

    void logout();

    void track(String eventName);

    void track(String eventName, JSONObject properties);

    void flush();

    void setTrackEventInterceptor(TrackEventInterceptor interceptor);

    void setMaxCacheSize(long maxCacheSize);

    void setFlushInterval(int flushInterval);

    void setFlushBulkSize(int flushBulkSize);

    int getFlushInterval();

    int getFlushBulkSize();

    long getMaxCacheSize();

    void flushScheduled();

    void deleteAll();

    String getAppUserId();

    String getPlatformUserId();
}
