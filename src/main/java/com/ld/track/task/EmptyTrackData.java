/*
 * Stands in as a TrackApiImpl that records nothing. Every void method at most logs its arguments
 * and changes no state, and every value-returning method returns a fixed constant. As a result,
 * settings read back never follow what was set.
 */
package com.ld.track.task;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ld.smile.util.LDLog;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class EmptyTrackData extends TrackApiImpl {
    @Override
    public final String getAppUserId() {
        return "";
    }

    /**
     * Fixed at 100, whatever setFlushBulkSize receives.
     */
    @Override
    public final int getFlushBulkSize() {
        return 100;
    }

    /**
     * Returns 15000, not the 3000 that BaseTrackData fills in for an unset interval, and ignores
     * setFlushInterval.
     */
    @Override
    public final int getFlushInterval() {
        return 15000;
    }

    /**
     * 32*1024*1024 = 33,554,432, the same value BaseTrackData uses for an unset max cache size.
     */
    @Override
    public final long getMaxCacheSize() {
        return (long) (32 * 1024 * 1024);
    }

    @Override
    public final String getPlatformUserId() {
        return "";
    }

    /**
     * The ids are only logged, so getAppUserId and getPlatformUserId keep returning empty strings
     * afterwards.
     */
    @Override
    public final void login(String newAppId, String userId) {
        LDLog.i("EmptyTrackData-> login :" + newAppId + " , " + userId);
    }

    @Override
    public final void logout() {
        LDLog.i("EmptyTrackData-> logout");
    }

    /**
     * The event and its properties are logged and dropped. No TrackEventInterceptor is consulted,
     * because setTrackEventInterceptor keeps nothing.
     */
    @Override
    public final void track(String eventName, JSONObject properties) {
        LDLog.i("EmptyTrackData-> track: eventName = " + eventName + ",properties = " + properties);
    }

    @Override
    public final void track(String eventName) {
        LDLog.i("EmptyTrackData-> track: eventName = " + eventName);
    }

    @Override
    public final void flush() {
        LDLog.i("EmptyTrackData-> flush ");
    }

    @Override
    public final void setTrackEventInterceptor(TrackEventInterceptor interceptor) {
        LDLog.i("EmptyTrackData-> setTrackEventInterceptor");
    }

    /**
     * Empty body: the value is dropped without a log line, unlike most other methods here.
     */
    @Override
    public final void setMaxCacheSize(long maxCacheSize) {
    }

    @Override
    public final void setFlushInterval(int flushInterval) {
    }

    @Override
    public final void setFlushBulkSize(int flushBulkSize) {
    }

    @Override
    public final void flushScheduled() {
        LDLog.i("EmptyTrackData-> flushScheduled");
    }

    /**
     * When CoreHelper.deleteAll reaches this object, nothing is deleted; the call is only logged.
     */
    @Override
    public final void deleteAll() {
        LDLog.i("EmptyTrackData-> deleteAll");
    }

    /**
     * Enabling or ignoring fragments is only logged, so isFragmentAutoTrackAppViewScreen and
     * isTrackFragmentAppViewScreenEnabled stay false whatever was enabled.
     */
    @Override
    public final void enableAutoTrackFragment(Class<?> fragment) {
        LDLog.i("EmptyTrackData-> enableAutoTrackFragment: " + fragment);
    }

    /**
     * Like every boolean query here, this returns false, so nothing is reported as auto-tracked
     * and no activity is reported as ignored.
     */
    @Override
    public final boolean isAutoTrackEnabled() {
        return false;
    }

    @Override
    public final void ignoreAutoTrackActivities(List<Class<?>> activitiesList) {
        LDLog.i("EmptyTrackData-> ignoreAutoTrackActivities :" + activitiesList);
    }

    @Override
    public final void ignoreAutoTrackActivity(Class<?> activity) {
        LDLog.i("EmptyTrackData-> ignoreAutoTrackActivity :" + activity);
    }

    @Override
    public final boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> activity) {
        return false;
    }

    @Override
    public final boolean isActivityAutoTrackAppClickIgnored(Class<?> activity) {
        return false;
    }

    /**
     * Resuming has no effect because nothing was ever ignored; the list is only logged.
     */
    @Override
    public final void resumeAutoTrackActivities(List<Class<?>> activitiesList) {
        LDLog.i("EmptyTrackData-> resumeAutoTrackActivities :" + activitiesList);
    }

    @Override
    public final void resumeAutoTrackActivity(Class<?> activity) {
        LDLog.i("EmptyTrackData-> resumeAutoTrackActivity :" + activity);
    }

    /**
     * Collections.emptyList is immutable, so a caller that adds to the result gets
     * UnsupportedOperationException.
     */
    @Override
    public final List<Class<?>> getIgnoredViewTypeList() {
        return Collections.emptyList();
    }

    @Override
    public final void ignoreViewType(Class<?> viewType) {
        LDLog.i("EmptyTrackData-> ignoreViewType : " + viewType);
    }

    @Override
    public final void ignoreView(View view) {
        LDLog.i("EmptyTrackData-> ignoreView :" + view);
    }

    @Override
    public final void ignoreView(View view, boolean ignore) {
        LDLog.i("EmptyTrackData-> ignoreView :" + view);
    }

    @Override
    public final void setViewActivity(View view, Activity activity) {
        LDLog.i("EmptyTrackData-> setViewActivity :" + view);
    }

    @Override
    public final void setViewFragmentName(View view, String fragmentName) {
        LDLog.i("EmptyTrackData-> setViewFragmentName :" + view);
    }

    /**
     * The three setViewID overloads log only the id, not the view they receive.
     */
    @Override
    public final void setViewID(View view, String viewID) {
        LDLog.i("EmptyTrackData-> setViewID :" + viewID);
    }

    @Override
    public final void setViewID(Dialog view, String viewID) {
        LDLog.i("EmptyTrackData-> setViewID :" + viewID);
    }

    @Override
    public final void setViewID(Object view, String viewID) {
        LDLog.i("EmptyTrackData-> setViewID :" + viewID);
    }

    /**
     * The properties are logged but not attached to the view, so later click calls carry none of
     * them.
     */
    @Override
    public final void setViewProperties(View view, JSONObject properties) {
        LDLog.i("EmptyTrackData-> setViewProperties :" + view + "," + properties);
    }

    @Override
    public final void trackViewScreen(String url, JSONObject properties) {
        LDLog.i("EmptyTrackData-> trackViewScreen : " + url + " ," + properties);
    }

    @Override
    public final void trackViewScreen(Activity activity) {
        LDLog.i("EmptyTrackData-> trackViewScreen : " + activity);
    }

    @Override
    public final void trackViewScreen(Object fragment) {
        LDLog.i("EmptyTrackData-> trackViewScreen : " + fragment);
    }

    @Override
    public final boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
        return false;
    }

    @Override
    public final boolean isTrackFragmentAppViewScreenEnabled() {
        return false;
    }

    @Override
    public final void ignoreAutoTrackFragments(List<Class<?>> fragments) {
        LDLog.i("EmptyTrackData-> ignoreAutoTrackFragments: " + fragments);
    }

    @Override
    public final void ignoreAutoTrackFragment(Class<?> fragment) {
        LDLog.i("EmptyTrackData-> ignoreAutoTrackFragment: " + fragment);
    }

    @Override
    public final void trackFragmentAppViewScreen() {
        LDLog.i("EmptyTrackData-> trackFragmentAppViewScreen");
    }

    @Override
    public final void resumeIgnoredAutoTrackFragments(List<Class<?>> fragments) {
        LDLog.i("EmptyTrackData-> resumeIgnoredAutoTrackFragments: " + fragments);
    }

    @Override
    public final void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
        LDLog.i("EmptyTrackData-> resumeIgnoredAutoTrackFragment: " + fragment);
    }

    /**
     * Returns an empty string rather than null, matching getAppUserId and getPlatformUserId.
     */
    @Override
    public final String getLastScreenName() {
        return "";
    }

    /**
     * Returns null rather than an empty JSONObject, so callers must check before reading
     * properties.
     */
    @Override
    public final JSONObject getLastScreenTrackProperties() {
        return null;
    }

    /**
     * The log text says clearLastScreenUrl, which is the name to search for in logs.
     */
    @Override
    public final void clearLastScreenName() {
        LDLog.i("EmptyTrackData-> clearLastScreenUrl");
    }

    @Override
    public final void clearReferrerWhenAppEnd() {
        LDLog.i("EmptyTrackData-> clearReferrerWhenAppEnd");
    }

    @Override
    public final void enableAutoTrackFragments(List<Class<?>> fragments) {
        LDLog.i("EmptyTrackData-> enableAutoTrackFragments: " + fragments);
    }

    /**
     * Click tracking, like screen tracking above, is only logged, and no event is produced.
     */
    @Override
    public final void trackViewAppClick(View view) {
        LDLog.i("EmptyTrackData-> trackViewAppClick : " + view);
    }

    @Override
    public final void trackViewAppClick(View view, JSONObject properties) {
        LDLog.i("EmptyTrackData-> trackViewAppClick : " + view + " ," + properties);
    }
}
