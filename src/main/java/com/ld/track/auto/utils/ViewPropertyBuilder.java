/*
 * Gathers tracking properties for a view and merges them into the caller's event properties. It
 * collects the view id and type, then properties from the activity and from the fragment via
 * PageInfoUtils, then a JSONObject attached as a view tag, merged in that order. Checkable and
 * rating views are rejected unless codelessOnly is set.
 */
package com.ld.track.auto.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.ToggleButton;

import com.ld.smile.util.LDLog;
import com.ld.track.R;
import com.ld.track.auto.model.ViewTrackTarget;
import com.ld.track.utils.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewPropertyBuilder {

    /**
     * Normally returns the same eventProps object it received. It returns null for a
     * CompoundButton or RatingBar when codelessOnly is false. After a JSONException it logs and
     * returns eventProps, possibly before the merge has run.
     */
    public static JSONObject buildProperties(ViewTrackTarget target, JSONObject eventProps,
                                      boolean codelessOnly) {
        if (null == target.view) {
            return eventProps;
        }

        try {
            // 可选中控件和评分控件只在 codelessOnly 为 true 时采集
            if (target.view instanceof CheckBox) {
                if (!codelessOnly) {
                    return null;
                }
            } else if (target.view instanceof RadioButton) {
                if (!codelessOnly) {
                    return null;
                }
            } else if (target.view instanceof ToggleButton) {
                if (!codelessOnly) {
                    return null;
                }
            } else if (target.view instanceof CompoundButton) {
                if (!codelessOnly) {
                    return null;
                }
            } else if (target.view instanceof RatingBar) {
                if (!codelessOnly) {
                    return null;
                }
            }

            final Context context = target.view.getContext();

            JSONObject propertiesObject = new JSONObject();

            final String idString = ViewUtil.getViewId(target.view);
            if (!TextUtils.isEmpty(idString)) {
                propertiesObject.put("view_id", idString);
            }

            propertiesObject.put("view_type", ViewUtil.getViewType(target.view));

            // The activity and page from the target are used when present; otherwise they are
            // derived from the view.
            Activity activity = target.activity;
            if (activity == null) {
                activity = ViewUtil.getActivityFromContext(context, target.view);
            }

            if (activity != null) {
                JSONUtils.mergeJSONObject(PageInfoUtils.getObjectProperties(activity), propertiesObject);
            }

            Object fragment = target.page;

            if (fragment == null) {
                fragment = ViewFragmentLocator.findFragment(target.view, activity);
            }

            if (fragment != null) {
                JSONUtils.mergeJSONObject(PageInfoUtils.getObjectProperties(fragment), propertiesObject);
            }

            //view tag 属性
            JSONObject viewProperties = (JSONObject) target.view.getTag(R.id.ld_track_tag_view_properties);
            if (viewProperties != null) {
                JSONUtils.mergeJSONObject(viewProperties, propertiesObject);
            }


            // The collected properties reach the caller only through this merge into eventProps;
            // propertiesObject itself is not returned.
            JSONUtils.mergeDistinctProperty(propertiesObject, eventProps);

            return eventProps;
        } catch (JSONException e) {
            LDLog.e(e);
        }

        return eventProps;
    }

}
