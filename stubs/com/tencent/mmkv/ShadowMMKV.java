// Stand-in for MMKV's native core (libmmkv, which can't load on the JVM); MMKV's Java API is the
// served com.tencent:mmkv artifact. A Robolectric shadow of com.tencent.mmkv.MMKV: its native
// methods keep each store as an in-memory map per mmap id, for the life of the process. Loading
// it through Robolectric's shadows also instruments MMKV, which turns its System.loadLibrary into
// a no-op.
package com.tencent.mmkv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Object LOCK = new Object();
    private static final Map<String, Long> HANDLES = new HashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();
    private static long nextHandle = 1;

    @RealObject
    private MMKV realMMKV;

    @Resetter
    public static void reset() {
        synchronized (LOCK) {
            HANDLES.clear();
            STORES.clear();
            nextHandle = 1;
        }
    }

    private static long handleFor(String mmapID) {
        synchronized (LOCK) {
            Long handle = HANDLES.get(mmapID);
            if (handle == null) {
                handle = nextHandle++;
                HANDLES.put(mmapID, handle);
                STORES.put(handle, new LinkedHashMap<>());
            }
            return handle;
        }
    }

    private static Map<String, Object> store(long handle) {
        Map<String, Object> store = STORES.get(handle);
        if (store == null) throw new IllegalStateException("no MMKV instance for handle " + handle);
        return store;
    }

    private static boolean put(long handle, String key, Object value) {
        synchronized (LOCK) {
            if (value == null) {
                store(handle).remove(key);
            } else {
                store(handle).put(key, value);
            }
            return true;
        }
    }

    private static Object get(long handle, String key) {
        synchronized (LOCK) {
            return store(handle).get(key);
        }
    }

    private long ownHandle() {
        try {
            Field field = MMKV.class.getDeclaredField("nativeHandle");
            field.setAccessible(true);
            return field.getLong(realMMKV);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stores live in memory, so there is no root directory to open. */
    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel) {
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handleFor(DEFAULT_ID);
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        return handleFor(mmapID);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String mmapID, int size, int mode, String cryptKey) {
        return handleFor(mmapID);
    }

    /** One process only, so every mode fits. */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected static String version() {
        return "in-memory";
    }

    @Implementation
    protected static int pageSize() {
        return 4096;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object v = get(handle, key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Object v = get(handle, key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    /** A null value removes the key, as MMKV does. */
    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object v = get(handle, key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value == null ? null : new LinkedHashSet<>(Arrays.asList(value)));
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        Object v = get(handle, key);
        return v instanceof LinkedHashSet ? ((LinkedHashSet<?>) v).toArray(new String[0]) : null;
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        Object v = get(handle, key);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        synchronized (LOCK) {
            return store(handle).containsKey(key);
        }
    }

    @Implementation
    protected long count(long handle) {
        synchronized (LOCK) {
            return store(handle).size();
        }
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        put(handle, key, null);
    }

    @Implementation
    protected String[] allKeys() {
        synchronized (LOCK) {
            return store(ownHandle()).keySet().toArray(new String[0]);
        }
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        synchronized (LOCK) {
            store(ownHandle()).keySet().removeAll(Arrays.asList(keys));
        }
    }

    @Implementation
    protected void clearAll() {
        synchronized (LOCK) {
            store(ownHandle()).clear();
        }
    }
}
