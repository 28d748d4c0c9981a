/*
 * Returns page-level tracking properties for an object. When it implements IPageAutoTracker, its
 * getTrackProperties are merged into a fresh JSONObject; otherwise, or when that throws, the empty
 * object is returned.
 */
package com.ld.track.auto.utils;

import com.ld.smile.util.LDLog;
import com.ld.track.auto.IPageAutoTracker;
import com.ld.track.utils.JSONUtils;

import org.json.JSONObject;

public class PageInfoUtils {
    public static JSONObject getObjectProperties(Object obj) {
        JSONObject propertyObj = new JSONObject();

        try {
            if (obj instanceof IPageAutoTracker) {
                IPageAutoTracker trackAutoPage = (IPageAutoTracker) obj;
                JSONUtils.mergeJSONObject(trackAutoPage.getTrackProperties(), propertyObj);
            }
        } catch (Exception e) {
            LDLog.e(e);
        }

        return propertyObj;

    }
}
