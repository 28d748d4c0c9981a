package com.ld.track.task;

import org.json.JSONObject;

/**
 * Hook for filtering events before they are sent.
 */
public interface TrackEventInterceptor {

    /**
     * 拦截发送事件
     *
     * @param eventName  事件 key
     * @param properties 事件属性
     */
    boolean onIntercept(String eventName, JSONObject properties);
}
