/*
 * Resolves a fragment object for a view from fragment class names stored as view tags. It checks
 * the view's own two tags first; if both are empty and the activity window's root view carries the
 * tag, it uses the nearest tagged ancestor. The class name becomes an object through
 * getOrCreateInstance, which reuses a weakly held instance per name or builds a new one through
 * the no-argument constructor. isFragment separately tests an object against the platform, support
 * and AndroidX fragment classes.
 */
package com.ld.track.auto.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import com.ld.smile.util.LDLog;
import com.ld.track.R;

import java.lang.ref.WeakReference;

public final class ViewFragmentLocator {

    /**
     * With a capacity of Integer.MAX_VALUE, eviction never happens in practice. An entry whose
     * referent has been collected is replaced on its next lookup.
     */
    @SuppressLint("NewApi")
    private static LruCache<String, WeakReference<Object>> instanceCache = new LruCache<>(Integer.MAX_VALUE);

    /**
     * A null or empty name yields null; creation failures are logged and also yield null.
     */
    private static Object getOrCreateInstance(String resourceName) {
        Object instance = null;
        try {
            if (!TextUtils.isEmpty(resourceName)) {
                WeakReference<Object> obj = instanceCache.get(resourceName);
                if (obj != null && obj.get() != null) {
                    instance = obj.get();
                } else {
                    instance = Class.forName(resourceName).newInstance();
                    instanceCache.put(resourceName, new WeakReference<>(instance));
                }
            }
        } catch (Exception e) {
            LDLog.e(e);
        }

        return instance;
    }


    /**
     * 获取Activity
     */
    public static Activity findActivity(Object fragment) {
        Activity ret = null;
        try {
            ret = (Activity) fragment.getClass().getMethod("getActivity").invoke(fragment);
        } catch (Exception e) {
            //ignore
        }
        return ret;
    }

    public static Object findFragment(View view, Activity activity) {
        if (view == null) {
            return null;
        }

        try {
            final int SUPPORT_FRAGMENT_TAG = R.id.ld_track_tag_view_fragment_name;
            String nameResId = (String) view.getTag(SUPPORT_FRAGMENT_TAG);

            // When both tags are set, the second tag wins over the first.
            String androidxFragmentName = (String) view.getTag(R.id.ld_track_tag_view_fragment_name2);
            if (!TextUtils.isEmpty(androidxFragmentName)) {
                nameResId = androidxFragmentName;
            }

            // The parent walk runs only when the tags are empty, an activity can be found, its
            // window is active, and its root view carries the fragment tag.
            if (TextUtils.isEmpty(nameResId)) {
                if (activity == null) {
                    activity = ViewUtil.getActivityFromContext(view.getContext(), view);
                }
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null && window.isActive()) {
                        View decorView = window.getDecorView();
                        View rootView = decorView.getRootView();
                        Object tag = rootView.getTag(SUPPORT_FRAGMENT_TAG);
                        if (tag != null) {
                            nameResId = findFragmentTagInParents(view);
                        }
                    }
                }
            }

            Object fragmentOrFragmentV4 = getOrCreateInstance(nameResId);

            return fragmentOrFragmentV4;
        } catch (Exception e) {
            LDLog.e(e);
        }

        return null;
    }

    /**
     * The walk starts at the parent, not the view itself, and stops at the first non-empty tag or
     * at a parent that is not a View. It returns null when no ancestor is tagged, and "" only
     * after an exception.
     */
    private static String findFragmentTagInParents(View view) {
        try {
            String nameResId = null;

            ViewParent viewParent = view.getParent();

            while (TextUtils.isEmpty(nameResId) && viewParent instanceof View) {
                final int SUPPORT_FRAGMENT_TAG = R.id.ld_track_tag_view_fragment_name;

                nameResId = (String) ((View) viewParent).getTag(SUPPORT_FRAGMENT_TAG);
                viewParent = viewParent.getParent();
            }

            return nameResId;
        } catch (Exception e) {
            LDLog.e(e);
        }
        return "";
    }

    /**
     * Loads the three fragment base classes with Class.forName on every call and returns true if
     * obj is an instance of any that are present.
     */
    public static boolean isFragment(Object obj) {
        if (obj == null) {
            return false;
        }

        Class<?> fragmentClass = null;
        Class<?> supportFragmentClass = null;
        Class<?> androidXFragmentClass = null;
        try {
            fragmentClass = Class.forName("android.app.Fragment");
        } catch (Exception e) {
            // ignore.
        }

        try {
            supportFragmentClass = Class.forName("android.support.v4.app.Fragment");
        } catch (Exception e) {
            // ignore.
        }

        try {
            androidXFragmentClass = Class.forName("androidx.fragment.app.Fragment");
        } catch (Exception e) {
            // ignore.
        }

        if (supportFragmentClass == null && androidXFragmentClass == null && fragmentClass == null) {
            return false;
        }

        try {
            if ((supportFragmentClass == null || !supportFragmentClass.isInstance(obj))
                    && (androidXFragmentClass == null || !androidXFragmentClass.isInstance(obj))
                    && (fragmentClass == null || !fragmentClass.isInstance(obj))) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
