package com.ld.smile.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The SDK's SharedPreferences access, one instance per file name. */
public final class LDSp {
    private static final Map<String, LDSp> INSTANCES = new HashMap<>();
    private final SharedPreferences sp;

    private LDSp(Context context, String name, int mode) {
        sp = context.getApplicationContext().getSharedPreferences(name, mode);
    }

    /** The SDK's default file, "ld_pref". */
    public static LDSp getInstance(Context context) {
        return getInstance(context, "ld_pref", Context.MODE_PRIVATE);
    }

    public static synchronized LDSp getInstance(Context context, String name, int mode) {
        LDSp sp = INSTANCES.get(name);
        if (sp == null) {
            sp = new LDSp(context, name, mode);
            INSTANCES.put(name, sp);
        }
        return sp;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
