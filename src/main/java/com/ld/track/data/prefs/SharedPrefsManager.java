package com.ld.track.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracking SDK's small key-value store (login identity, session, pending app start data).
 * init must run before the other calls; load reads the file once ahead of the first access.
 */
public final class SharedPrefsManager {

    private static final String FILE = "com.ld.track.prefs";
    private static final SharedPrefsManager INSTANCE = new SharedPrefsManager();

    private SharedPreferences prefs;

    private SharedPrefsManager() {
    }

    public static SharedPrefsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
    }

    /** Reads the file now, so the first lookup on the event thread does not wait for the disk. */
    public void load() {
        prefs.getAll();
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
