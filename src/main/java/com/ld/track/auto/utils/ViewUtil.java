package com.ld.track.auto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ld.track.R;

/**
 * What the click and keyboard tracking read from a view: its id, type, text and activity.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** The id set with setViewID, else the view's resource entry name, else null. */
    public static String getViewId(View view) {
        Object tagged = view.getTag(R.id.ld_track_tag_view_id);
        if (tagged instanceof String && !TextUtils.isEmpty((String) tagged)) {
            return (String) tagged;
        }
        if (view.getId() != View.NO_ID) {
            try {
                return view.getContext().getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                // an id made at run time has no entry name
            }
        }
        return null;
    }

    public static String getViewType(View view) {
        String name = view.getClass().getCanonicalName();
        return name == null ? view.getClass().getName() : name;
    }

    /** The text a view shows, else its content description, else "". */
    public static String getViewText(View view) {
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
        }
        if (TextUtils.isEmpty(text)) {
            text = view.getContentDescription();
        }
        return text == null ? "" : text.toString();
    }

    /** The activity set with setViewActivity, else the one the context wraps. */
    public static Activity getActivityFromContext(Context context, View view) {
        if (view != null) {
            Object tagged = view.getTag(R.id.ld_track_tag_view_activity);
            if (tagged instanceof Activity) {
                return (Activity) tagged;
            }
        }
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
