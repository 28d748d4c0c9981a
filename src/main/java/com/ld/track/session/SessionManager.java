/*
 * Assigns a session id to events based on their timestamps and persists the session id, start time
 * and last event time as JSON in shared preferences. A session is replaced when it has no id, when
 * the gap since the last event exceeds the idle timeout, or when it has run longer than the
 * maximum length. It is a lazily created singleton whose constructor reads the timeout from config
 * and restores the saved session. attachSessionId is the per-event entry point, and expireIfIdle
 * can force rotation from outside.
 */
package com.ld.track.session;

import android.text.TextUtils;

import com.ld.smile.util.LDLog;
import com.ld.track.data.prefs.SharedPrefsManager;
import com.ld.track.task.TrackApiImpl;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session 管理器
 */
public class SessionManager {

    private final String storageKey = "key_session_info";
    /**
     * Property name under which attachSessionId writes the id.
     */
    public final String sessionIdKey = "session_id";
    private final String sessionIdField = "sessionID";
    private final String startTimeField = "startTime";
    private final String lastEventTimeField = "lastEventTime";
    // 默认30分钟
    private long timeoutMs = 30 * 60 * 1000L;
    /**
     * Maximum session length, 12 hours, measured from startTime.
     */
    private long maxSessionMs = 12 * 60 * 60 * 1000L;
    private String sessionId;
    private long startTime;
    private long lastEventTime;

    private static volatile SessionManager instance;

    public static SessionManager getInstance() {
        if (null == instance) {
            synchronized (SessionManager.class) {
                if (null == instance) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private SessionManager() {
        try {
            // The config timeout is in seconds; for example, 600 becomes 600000 ms. Zero or a
            // negative value keeps the 30-minute default.
            int eventSessionTimeout = TrackApiImpl.getConfig().getEventSessionTimeout();
            if (eventSessionTimeout > 0) {
                timeoutMs = eventSessionTimeout * 1000L;
            }

            String sessionInfo = SharedPrefsManager.getInstance().getString(storageKey, "");
            // With no saved session the id stays empty, so the first event with a positive
            // timestamp starts a new one.
            if (TextUtils.isEmpty(sessionInfo)) {
                return;
            }

            JSONObject json;
            try {
                json = new JSONObject(sessionInfo);

                if (json.has(sessionIdField)) {
                    sessionId = json.optString(sessionIdField);
                }
                if (json.has(startTimeField)) {
                    startTime = json.optLong(startTimeField);
                }
                if (json.has(lastEventTimeField)) {
                    lastEventTime = json.optLong(lastEventTimeField);
                }
            } catch (JSONException exception) {
                LDLog.e(exception);
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
    }


    private synchronized void touchSession(long timestamp) {
        // Non-positive timestamps leave the session unchanged, so the current id, possibly empty,
        // is attached as it is.
        if (timestamp <= 0) {
            return;
        }

        // Example with the default timeout of 1800000 ms: lastEventTime 1000000 and timestamp
        // 2900000 give a gap of 1900000, so a new session starts. Timestamp 2000000 keeps the
        // session and only moves lastEventTime.
        if (TextUtils.isEmpty(sessionId) || timestamp - lastEventTime > timeoutMs || timestamp - startTime > maxSessionMs) {
            startNewSession(timestamp, true);
        } else {
            lastEventTime = timestamp;
            SharedPrefsManager.getInstance().putString(storageKey, toJson());
        }
    }

    private String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(sessionIdField, sessionId);
            json.put(startTimeField, startTime);
            json.put(lastEventTimeField, lastEventTime);
            return json.toString();
        } catch (JSONException exception) {
            LDLog.e(exception);
        }
        return "";
    }

    /**
     * The session lock is held only inside touchSession; the id read for the put happens after the
     * lock is released.
     */
    public final void attachSessionId(JSONObject props, long timestamp) {
        try {
            touchSession(timestamp);
            props.put(sessionIdKey, sessionId);
        } catch (JSONException exception) {
            LDLog.e(exception);
        }
    }

    private synchronized void startNewSession(long timestamp, boolean setInitialStartTime) {
        sessionId = UUID.randomUUID().toString();
        if (setInitialStartTime) {
            startTime = timestamp;
        }
        // Taking the maximum keeps lastEventTime from moving backwards when an event arrives with
        // an older timestamp.
        lastEventTime = Math.max(timestamp, lastEventTime);
        SharedPrefsManager.getInstance().putString(storageKey, toJson());
    }

    public final void expireIfIdle(long timestamp) {
        if (timestamp - lastEventTime > timeoutMs) {
            // Start time is reset only when there was no previous id, so rotating an existing
            // session keeps the old start time. Unlike touchSession, this does not skip
            // non-positive timestamps.
            startNewSession(timestamp, TextUtils.isEmpty(sessionId));
        }
    }
}
