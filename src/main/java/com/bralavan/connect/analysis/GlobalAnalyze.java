package com.bralavan.connect.analysis;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ld.track.LDTrack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.analytics.EventListener2;

/**
 * The overseas build's event tracker (set as Analysis' tracker by Global.init). Each callback is one
 * channel of Analysis.EventBuilder / ScreenEvent; every event goes to the LD data service through
 * com.ld.track with its channel and kind, and adjust events also go to Adjust. The Firebase channel
 * has no Firebase Analytics library in this build: its user id is kept here and sent with its events.
 */
public class GlobalAnalyze implements EventListener2 {

    /** The Firebase channel's user-level settings. */
    public static final class FirebaseChannel {
        private volatile String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    private final FirebaseChannel firebaseAnalytics = new FirebaseChannel();
    private boolean ready;

    public void setup() {
        ready = true;
    }

    public FirebaseChannel getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    private void send(String channel, String kind, String name, Map<String, Object> args) {
        if (!ready || name == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            if (args != null) {
                for (Map.Entry<String, Object> e : args.entrySet()) {
                    properties.put(e.getKey(), JSONObject.wrap(e.getValue()));
                }
            }
            properties.put("channel", channel);
            properties.put("kind", kind);
            if ("firebase".equals(channel) && firebaseAnalytics.getUserId() != null) {
                properties.put("user_id", firebaseAnalytics.getUserId());
            }
        } catch (JSONException ignored) {
        }
        try {
            LDTrack.track(name, properties);
        } catch (RuntimeException ignored) {
            // tracking never disturbs the caller
        }
    }

    // Events (Analysis.EventBuilder.send)
    @Override
    public void onResume(String name, Map<String, Object> args) {
        send("firebase", "event", name, args);
    }

    @Override
    public void onSuccess(String name, Map<String, Object> args) {
        send("ldevnet", "event", name, args);
    }

    @Override
    public void onStop(String name, Map<String, Object> args) {
        send("adjust", "event", name, args);
        try {
            AdjustEvent event = new AdjustEvent(name);
            if (args != null) {
                for (Map.Entry<String, Object> e : args.entrySet()) {
                    event.addCallbackParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            Adjust.trackEvent(event);
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void onProgress(String name, Map<String, Object> args) {
        send("spark", "event", name, args);
    }

    @Override
    public void onStart(String name, Map<String, Object> args) {
        send("wjevnet", "event", name, args);
    }

    // Screens (Analysis.ScreenEvent.send)
    @Override
    public void onCancel(String name, Map<String, Object> args) {
        send("firebase", "screen", name, args);
    }

    @Override
    public void onPause(String name, Map<String, Object> args) {
        send("ldevnet", "screen", name, args);
    }

    @Override
    public void onError(String name, Map<String, Object> args) {
        send("adjust", "screen", name, args);
    }

    @Override
    public void onComplete(String name, Map<String, Object> args) {
        send("spark", "screen", name, args);
    }

    @Override
    public void onRetry(String name, Map<String, Object> args) {
        send("wjevnet", "screen", name, args);
    }
}
