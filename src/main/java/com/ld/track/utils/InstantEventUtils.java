/*
 * Decides whether an event is an instant event by checking its name against the instant-event list
 * in the SDK configuration. It gives the answer as a boolean for a task executor and as a 0/1 flag
 * for a JSON argument object.
 */
package com.ld.track.utils;

import android.text.TextUtils;

import com.ld.smile.util.LDLog;
import com.ld.track.lifecycle.BackgroundExecutor;
import com.ld.track.task.TrackApiImpl;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述：即时事件工具类
 */
public final class InstantEventUtils {
    /**
     * 返回传入的自定义事件是否为即时事件
     */
    public static boolean isInstantEvent(BackgroundExecutor executor) {
        if (executor == null) {
            return false;
        }
        try {
            List<String> instantEvents = TrackApiImpl.getConfig().getInstantEvents();
            // An empty name never matches, even if the configured list holds an empty entry.
            if (TextUtils.isEmpty(executor.getName())) {
                return false;
            }
            if (instantEvents != null && instantEvents.contains(executor.getName())) {
                return true;
            }
        } catch (Exception exception) {
            // A failure reading the configuration counts as "not instant".
            LDLog.e(exception);
        }
        return false;
    }
    /**
     * 返回传入的自定义事件是否为即时事件
     * @param args 自定义事件参数
     */
    public static int instantEventFlag(JSONObject args){
        // 1 marks an instant event. 0 is returned when the key is missing, not listed, or a lookup
        // throws. For example, args {"eventKey":"x"} with the list ["x"] gives 1.
        int instant_event = 0;
        try{
            String eventKey = args.optString("eventKey", "");
            List<String> instantEvents = TrackApiImpl.getConfig().getInstantEvents();
            if (!TextUtils.isEmpty(eventKey) && (instantEvents != null && instantEvents.contains(eventKey)))
                    instant_event = 1;
        }catch (Exception e){
            LDLog.e(e.toString());
        }
        return instant_event;
    }
}
