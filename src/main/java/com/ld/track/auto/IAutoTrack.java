package com.ld.track.auto;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

/**
 * The auto-tracking calls of the tracking API: which activities, fragments and views are tracked,
 * the properties tagged on views, and the page views and clicks tracked by hand.
 */
public interface IAutoTrack {
    void enableAutoTrackFragment(Class<?> fragment);

    boolean isAutoTrackEnabled();

    void ignoreAutoTrackActivities(List<Class<?>> activitiesList);

    void ignoreAutoTrackActivity(Class<?> activity);

    boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> activity);

    boolean isActivityAutoTrackAppClickIgnored(Class<?> activity);

    void resumeAutoTrackActivities(List<Class<?>> activitiesList);

    void resumeAutoTrackActivity(Class<?> activity);

    List<Class<?>> getIgnoredViewTypeList();

    void ignoreViewType(Class<?> viewType);

    void ignoreView(View view);

    void ignoreView(View view, boolean ignore);

    void setViewActivity(View view, Activity activity);

    void setViewFragmentName(View view, String fragmentName);

    void setViewID(View view, String viewID);

    void setViewID(Dialog view, String viewID);

    void setViewID(Object view, String viewID);

    void setViewProperties(View view, JSONObject properties);

    void trackViewScreen(String url, JSONObject properties);

    void trackViewScreen(Activity activity);

    void trackViewScreen(Object fragment);

    boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment);

    boolean isTrackFragmentAppViewScreenEnabled();

    void ignoreAutoTrackFragments(List<Class<?>> fragments);

    void ignoreAutoTrackFragment(Class<?> fragment);

    void trackFragmentAppViewScreen();

    void resumeIgnoredAutoTrackFragments(List<Class<?>> fragments);

    void resumeIgnoredAutoTrackFragment(Class<?> fragment);

    String getLastScreenName();

    JSONObject getLastScreenTrackProperties();

    void clearLastScreenName();

    void clearReferrerWhenAppEnd();

    void enableAutoTrackFragments(List<Class<?>> fragments);

    void trackViewAppClick(View view);

    void trackViewAppClick(View view, JSONObject properties);
}
