package com.ld.track.auto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 *
 * 实现该接口的页面，通过invoke即获取该页面特定的属性
 *
 */
public interface IPageAutoTracker {

    /**
     * 获取页面属性
     *
     * @return 事件属性
     */
    JSONObject getTrackProperties() throws JSONException;

    /**
     * 获取页面的名称.
     *
     * @return 页面名称
     */
    String getPageName();
}
