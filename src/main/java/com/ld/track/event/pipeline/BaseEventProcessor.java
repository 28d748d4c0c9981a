/*
 * Base for event converters that adds a storage gate. isStorable passes the event key and
 * properties to the optional interceptor from the context config, and subclasses call it before
 * returning a converted event. The interceptor may veto the event and may edit the properties in
 * place. Afterwards, Date values are rewritten as formatted strings.
 */
package com.ld.track.event.pipeline;

import com.ld.smile.util.LDLog;
import com.ld.track.lifecycle.ContextConfig;
import com.ld.track.lifecycle.ContextManager;
import com.ld.track.lifecycle.EventPayload;
import com.ld.track.lifecycle.TaskQueue;
import com.ld.track.task.TrackEventInterceptor;
import com.ld.track.utils.TrackStrings;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class BaseEventProcessor implements TaskQueue.EventConverter {

    /**
     * Configuration taken from the context manager once at construction; interceptEvent reads its
     * interceptor on every call.
     */
    protected ContextConfig config;

    public BaseEventProcessor(ContextManager contextManager) {
        this.config = contextManager.getParams();
    }

    public final boolean isStorable(EventPayload event) {
        if (!interceptEvent(event.getEventKey(), event.getProperties())) {
            LDLog.i(event.getEventKey() + " event can not enter database");
            return false;
        }
        return true;
    }


    /**
     * Returns true when no interceptor is set. If the interceptor throws, the failure is logged
     * and shouldTrack stays true, so the event is kept.
     */
    private boolean interceptEvent(String eventType, JSONObject eventProperties) {
        //触发事件对外回调
        TrackEventInterceptor trackEventInterceptor = this.config.interceptor;
        boolean shouldTrack = true;
        if (trackEventInterceptor != null) {
            LDLog.i("SDK have set trackEvent callBack");
            try {
                shouldTrack = this.config.interceptor.onIntercept(eventType, eventProperties);
            } catch (Exception e) {
                LDLog.e(e);
            }

            // Date formatting happens only when an interceptor is set and accepts the event.
            if (shouldTrack) {
                try {
                    // Replacing values under existing keys leaves the key set unchanged. Example:
                    // a property holding a Date becomes the string from TrackStrings.format with
                    // the default locale; other values are put back as they were.
                    Iterator<String> iterator = eventProperties.keys();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        Object value = eventProperties.opt(next);
                        if (value instanceof Date) {
                            eventProperties.put(next, TrackStrings.format((Date) value, TrackStrings.defaultLocale));
                        } else {
                            eventProperties.put(next, value);
                        }
                    }
                } catch (Exception e) {
                    LDLog.e(e);
                }
            }
        }
        return shouldTrack;
    }
}
