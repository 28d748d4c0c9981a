/*
 * Process-wide singleton with two 64-entry LRU caches. One maps a view to a name set by callers,
 * keyed by the string of the view's hashCode; the other maps a class to its display name, keyed by
 * the class hashCode. Because the keys are hash codes, two objects with equal hash codes share one
 * entry.
 */
package com.ld.track.auto.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

public class ViewNameCache {
    @SuppressLint("NewApi")
    private final LruCache<String, Entry> viewNameCache = new LruCache<>(64);
    @SuppressLint("NewApi")
    private final LruCache<String, String> classNameCache = new LruCache<>(64);

    private static volatile ViewNameCache instance = null;


    private ViewNameCache() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ViewNameCache getInstance() {
        if (instance == null) {
            synchronized (ViewNameCache.class) {
                if (instance == null) {
                    instance = new ViewNameCache();
                }
            }
        }

        return instance;
    }

    public static final class Entry {
        public String name;
    }

    @SuppressLint("NewApi")
    public final String getViewName(View view) {
        if (view == null) {
            return null;
        }

        Entry entry = viewNameCache.get("" + view.hashCode());
        String viewName = entry == null ? null : entry.name;
        return viewName;
    }

    @SuppressLint("NewApi")
    public final String getClassName(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        String name = classNameCache.get("" + clazz.hashCode());
        if (name == null) {
            name = clazz.getCanonicalName();
            if (TextUtils.isEmpty(name)) {
                name = "Anonymous";
            }
            classNameCache.put("" + clazz.hashCode(), name);
        }
        return name;
    }

    @SuppressLint("NewApi")
    public final void setViewName(View view, String name) {
        if (view != null && name != null) {
            Entry entry = viewNameCache.get("" + view.hashCode());
            if (entry == null) {
                entry = new Entry();
            }
            entry.name = name;
            viewNameCache.put("" + view.hashCode(), entry);
        }
    }

    @SuppressLint("NewApi")
    public static String empty() {
        return null;
    }
}
