/*
 * Single entry point that sends events to a PrefsTrackStore and the two counters to a
 * ProviderTrackStore, addressing both through URIs from EventUris. initialize must run once before
 * getInstance, which otherwise throws IllegalStateException. Counter setters wrap the value as
 * {"value": v} for the provider store, and counter getters parse the first string the store
 * returns, falling back to 0.
 */
package com.ld.track.data;

import com.ld.smile.util.LDLog;
import com.ld.track.lifecycle.ContextManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A repository class that provides access to the track stores
 * for read/write event(s) and/or counter(s)
 */
public final class TrackRepository {

    private static TrackRepository instance;

    /**
     * Store used for events.
     */
    private TrackStore prefsStore;
    /**
     * Store used for the two counters.
     */
    private TrackStore providerStore;
    private final EventUris uris;

    /**
     * The package name of the app context feeds the URIs, keeping them in line with the provider's
     * authority.
     */
    private TrackRepository(ContextManager manager) {
        uris = EventUris.getInstance(manager.getAppContext().getPackageName());
        this.prefsStore = new PrefsTrackStore(manager.getAppContext().getApplicationContext());
        this.providerStore = new ProviderTrackStore(manager.getAppContext().getApplicationContext());
    }

    /**
     * Initialize the static method with an application context
     * that can be used throughout the lifetime of the application
     * Call this method before calling {@link #getInstance()}
     */
    public static TrackRepository initialize(ContextManager manager) {
        // Later calls ignore their manager and return the first instance.
        if (instance == null) instance = new TrackRepository(manager);
        return instance;
    }

    public final void clearAll() {
        // Only the events store is cleared; the counters keep their values.
        this.prefsStore.clear(uris.getEventsUri(), "DB_DELETE_ALL");
    }

    /**
     * Gives 0 when the store returns null or an empty array.
     */
    public final int getActivityStartedCount() {
        int count = 0;
        String[] values = providerStore.readCounter(uris.getActivityStartedCountUri(), 1);
        if (values != null && values.length > 0) {
            count = Integer.parseInt(values[0]);
        }
        return count;
    }

    /**
     * Parse failures and other exceptions are logged and give 0.
     */
    public final long getAppStartTime() {
        try {
            String[] values = providerStore.readCounter(uris.getAppStartTimeUri(), 1);
            if (values != null && values.length > 0) {
                return Long.parseLong(values[0]);
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
        return 0;
    }

    public static TrackRepository getInstance() {
        if (instance == null) {
            // Before calling this method explicitly call TrackRepository.initialize(ContextManager)
            throw new IllegalStateException("The static method getInstance(ContextManager manager) " +
                    "should be called before calling getInstance()");
        }
        return instance;
    }

    /**
     * If the store's write returns 0, the result is replaced by countEvents called with mode 2.
     */
    public final int saveEvent(JSONObject event) {
        int count = this.prefsStore.writeCounter(uris.getEventsUri(), event);
        if (count == 0) {
            count = this.prefsStore.countEvents(uris.getEventsUri(), 2);
        }
        return count;
    }

    public final int saveEvents(JSONArray events, boolean retrieveLive) {
        this.prefsStore.writeEvents(uris.getEventsUri(), events);
        // retrieveLive true is passed as mode 1, false as mode 0.
        return this.prefsStore.countEvents(uris.getEventsUri(), retrieveLive ? 1 : 0);
    }

    public final void setActivityStartedCount(int value) {
        try {
            JSONObject data = new JSONObject();
            data.put("value", value);
            this.providerStore.writeCounter(uris.getActivityStartedCountUri(), data);
        } catch (JSONException e) {
            LDLog.e(e);
        }
    }

    public final void setAppStartTime(long value) {
        try {
            JSONObject data = new JSONObject();
            data.put("value", value);
            this.providerStore.writeCounter(uris.getAppStartTimeUri(), data);
        } catch (JSONException e) {
            LDLog.e(e);
        }
    }

    public final String[] fetchEvents(boolean retrieveLive) {
        try {
            // Passes retrieveLive as allData and 50 as limit; any exception gives null.
            return this.prefsStore.fetchCounters(uris.getEventsUri(), retrieveLive, 50);
        } catch (Exception e) {
            LDLog.e(e);
        }
        return null;
    }

}
