package com.ld.track.auto.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.ld.smile.util.LDLog;
import com.ld.track.R;
import com.ld.track.auto.anno.LDIgnoreTrackClick;
import com.ld.track.auto.anno.LDIgnoreTrackViewScreen;
import com.ld.track.auto.anno.LDIgnoreTrackViewScreenAndClick;
import com.ld.track.auto.callback.AutoTrackCallback;
import com.ld.track.auto.callback.AutoTrackRegistry;
import com.ld.track.auto.model.ViewTrackTarget;
import com.ld.track.auto.utils.PageInfoUtils;
import com.ld.track.auto.utils.PageTools;
import com.ld.track.auto.utils.ViewFragmentLocator;
import com.ld.track.auto.utils.ViewPropertyBuilder;
import com.ld.track.auto.utils.ViewUtil;
import com.ld.track.utils.ActivityTracker;
import com.ld.track.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * The auto-tracking module: keeps which activities, fragments and view types are left out, tags
 * views with the names and properties their events carry, and makes the page-view and click events
 * that it hands to the core through {@link AutoTrackRegistry}.
 */
public final class AutoTrackImpl {

    public static final String EVENT_VIEW_SCREEN = "app_view_screen";
    public static final String EVENT_CLICK = "app_click";

    private final Set<Class<?>> ignoredActivities = new CopyOnWriteArraySet<>();
    private final Set<Class<?>> ignoredFragments = new CopyOnWriteArraySet<>();
    private final Set<Class<?>> enabledFragments = new CopyOnWriteArraySet<>();
    private final List<Class<?>> ignoredViewTypes = new ArrayList<>();
    private volatile boolean fragmentViewScreenEnabled;
    private boolean clearReferrerOnAppEnd;

    public AutoTrackImpl(Context context) {
    }

    public boolean isAutoTrackEnabled() {
        return AutoTrackRegistry.get() != null;
    }

    // ---- activities

    public void ignoreAutoTrackActivity(Class<?> activity) {
        if (activity != null) {
            ignoredActivities.add(activity);
        }
    }

    public void ignoreAutoTrackActivities(List<Class<?>> activities) {
        if (activities != null) {
            for (Class<?> activity : activities) {
                ignoreAutoTrackActivity(activity);
            }
        }
    }

    public void resumeAutoTrackActivity(Class<?> activity) {
        if (activity != null) {
            ignoredActivities.remove(activity);
        }
    }

    public void resumeAutoTrackActivities(List<Class<?>> activities) {
        if (activities != null) {
            ignoredActivities.removeAll(activities);
        }
    }

    public boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> activity) {
        return activity != null && (ignoredActivities.contains(activity)
                || activity.getAnnotation(LDIgnoreTrackViewScreen.class) != null
                || activity.getAnnotation(LDIgnoreTrackViewScreenAndClick.class) != null);
    }

    public boolean isActivityAutoTrackAppClickIgnored(Class<?> activity) {
        return activity != null && (ignoredActivities.contains(activity)
                || activity.getAnnotation(LDIgnoreTrackClick.class) != null
                || activity.getAnnotation(LDIgnoreTrackViewScreenAndClick.class) != null);
    }

    // ---- fragments

    /** From now on fragments' page views are tracked too. */
    public void trackFragmentAppViewScreen() {
        fragmentViewScreenEnabled = true;
    }

    public boolean isTrackFragmentAppViewScreenEnabled() {
        return fragmentViewScreenEnabled;
    }

    /** Once a fragment is enabled, only the enabled fragments are tracked. */
    public void enableAutoTrackFragment(Class<?> fragment) {
        if (fragment != null) {
            enabledFragments.add(fragment);
        }
    }

    public void enableAutoTrackFragments(List<Class<?>> fragments) {
        if (fragments != null) {
            enabledFragments.addAll(fragments);
        }
    }

    public void ignoreAutoTrackFragment(Class<?> fragment) {
        if (fragment != null) {
            ignoredFragments.add(fragment);
        }
    }

    public void ignoreAutoTrackFragments(List<Class<?>> fragments) {
        if (fragments != null) {
            ignoredFragments.addAll(fragments);
        }
    }

    public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
        if (fragment != null) {
            ignoredFragments.remove(fragment);
        }
    }

    public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragments) {
        if (fragments != null) {
            ignoredFragments.removeAll(fragments);
        }
    }

    public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
        if (fragment == null || !fragmentViewScreenEnabled || ignoredFragments.contains(fragment)) {
            return false;
        }
        if (!enabledFragments.isEmpty() && !enabledFragments.contains(fragment)) {
            return false;
        }
        return fragment.getAnnotation(LDIgnoreTrackViewScreen.class) == null
                && fragment.getAnnotation(LDIgnoreTrackViewScreenAndClick.class) == null;
    }

    // ---- views

    public void ignoreViewType(Class<?> viewType) {
        if (viewType != null && !ignoredViewTypes.contains(viewType)) {
            ignoredViewTypes.add(viewType);
        }
    }

    public List<Class<?>> getIgnoredViewTypeList() {
        return ignoredViewTypes;
    }

    public void ignoreView(View view) {
        ignoreView(view, true);
    }

    public void ignoreView(View view, boolean ignore) {
        if (view != null) {
            view.setTag(R.id.ld_track_tag_view_ignored, ignore ? "1" : null);
        }
    }

    public void setViewActivity(View view, Activity activity) {
        if (view != null && activity != null) {
            view.setTag(R.id.ld_track_tag_view_activity, activity);
        }
    }

    public void setViewFragmentName(View view, String fragmentName) {
        if (view != null && !TextUtils.isEmpty(fragmentName)) {
            view.setTag(R.id.ld_track_tag_view_fragment_name2, fragmentName);
        }
    }

    public void setViewID(View view, String viewID) {
        if (view != null && !TextUtils.isEmpty(viewID)) {
            view.setTag(R.id.ld_track_tag_view_id, viewID);
        }
    }

    public void setViewID(Dialog dialog, String viewID) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            setViewID(window.getDecorView(), viewID);
        }
    }

    public void setViewID(Object view, String viewID) {
        if (view instanceof View) {
            setViewID((View) view, viewID);
        } else if (view instanceof Dialog) {
            setViewID((Dialog) view, viewID);
        }
    }

    public void setViewProperties(View view, JSONObject properties) {
        if (view != null && properties != null) {
            view.setTag(R.id.ld_track_tag_view_properties, properties);
        }
    }

    // ---- events

    public void trackViewAppClick(View view) {
        trackViewAppClick(view, null);
    }

    /**
     * A click event for view, unless the view, its type or its activity is left out.
     */
    public void trackViewAppClick(View view, JSONObject properties) {
        if (view == null || view.getTag(R.id.ld_track_tag_view_ignored) != null) {
            return;
        }
        for (Class<?> type : ignoredViewTypes) {
            if (type.isInstance(view)) {
                return;
            }
        }
        Activity activity = ViewUtil.getActivityFromContext(view.getContext(), view);
        if (activity != null && isActivityAutoTrackAppClickIgnored(activity.getClass())) {
            return;
        }
        JSONObject eventProps = properties == null ? new JSONObject() : properties;
        JSONObject built = ViewPropertyBuilder.buildProperties(new ViewTrackTarget(view, activity, null), eventProps, true);
        if (built != null) {
            emit(EVENT_CLICK, built);
        }
    }

    /** A page view of url, which becomes the current screen. */
    public void trackViewScreen(String url, JSONObject properties) {
        try {
            JSONObject props = JSONUtils.cloneJsonObject(EVENT_VIEW_SCREEN, properties);
            if (!TextUtils.isEmpty(PageTools.getReferrer())) {
                props.put("referrer", PageTools.getReferrer());
            }
            props.put("url", url);
            PageTools.setCurrentScreenName(url);
            PageTools.setCurrentScreenTrackProperties(properties);
            emit(EVENT_VIEW_SCREEN, props);
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    public void trackViewScreen(Activity activity) {
        if (activity == null || isActivityAutoTrackAppViewScreenIgnored(activity.getClass())) {
            return;
        }
        CharSequence title = activity.getTitle();
        PageTools.setCurrentTitle(title == null ? null : title.toString());
        trackViewScreen(PageTools.getViewPageName(activity), PageInfoUtils.getObjectProperties(activity));
    }

    /** A page view of a fragment, when fragments' page views are tracked and it is not left out. */
    public void trackViewScreen(Object fragment) {
        if (fragment == null || !isFragmentAutoTrackAppViewScreen(fragment.getClass())) {
            return;
        }
        Activity activity = ViewFragmentLocator.findActivity(fragment);
        if (activity != null && isActivityAutoTrackAppViewScreenIgnored(activity.getClass())) {
            return;
        }
        trackViewScreen(PageTools.getViewPageName(fragment), PageInfoUtils.getObjectProperties(fragment));
    }

    public String getLastScreenName() {
        return PageTools.getLastScreenName();
    }

    public JSONObject getLastScreenTrackProperties() {
        return PageTools.getLastTrackProperties();
    }

    public void clearLastScreenName() {
        PageTools.setLastScreenName(null);
    }

    /** From now on the last screen is forgotten whenever the app goes to the background. */
    public synchronized void clearReferrerWhenAppEnd() {
        if (clearReferrerOnAppEnd) {
            return;
        }
        clearReferrerOnAppEnd = true;
        ActivityTracker.getInstance().addListener(new ActivityTracker.ForegroundListener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                clearLastScreenName();
            }
        });
    }

    private void emit(String eventName, JSONObject properties) {
        AutoTrackCallback callback = AutoTrackRegistry.get();
        if (callback != null) {
            callback.onTrack(eventName, properties);
        }
    }
}
