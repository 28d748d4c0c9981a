/*
 * Static wrapper around one process-wide MMKV instance. init must run before any other method,
 * because every call goes through the static kv field, which stays null until then. Primitives,
 * strings, string sets, bytes and Parcelables map straight onto MMKV encode and decode calls.
 * Arbitrary objects are stored as Java-serialized bytes under the same keys that putBytes uses.
 */
package app.storage;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import app.prefs.AppHolder;

public class KvStore {

    public static final String TAG = "Store";

    public static MMKV kv;

    /**
     * Initializes MMKV with the application context, then binds kv to the default instance.
     */
    public static void init() {
        MMKV.initialize(AppHolder.appContext);
        kv = MMKV.defaultMMKV();
    }

    public static void remove(String key) {
        kv.remove(key);
    }

    public static boolean containsKey(String key) {
        return kv.contains(key);
    }

    public static void clear() {
        kv.clear();
    }

    public static void putBoolean(String key, boolean value) {
        kv.encode(key, value);
    }

    public static void putInt(String key, int value) {
        kv.encode(key, value);
    }

    public static void putFloat(String key, float value) {
        kv.encode(key, value);
    }

    public static void putLong(String key, long value) {
        kv.encode(key, value);
    }

    public static void putStringSet(String key, @Nullable Set<String> value) {
        kv.encode(key, value);
    }

    public static void putBytes(String key, @Nullable byte[] value) {
        kv.encode(key, value);
    }

    public static void putString(String key, @Nullable String value) {
        kv.encode(key, value);
    }

    /**
     * Serializes value with Java serialization and stores the bytes through putBytes. A value that
     * cannot be serialized raises an IOException, which is printed; nothing is written, so any
     * older value for the key stays.
     */
    public static void putObject(String key, Object value) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(value);
            out.flush();
            byte[] bytes = bos.toByteArray();
            putBytes(key, bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException ex) {
                // ignore close exception
            }
        }
    }

    /**
     * Reads bytes stored by putObject and deserializes them. A missing key, bytes that are not a
     * serialized object, or a class that cannot be found all return defaultObject.
     */
    public static Object getObject(String key, Object defaultObject) {
        byte[] bytes = getBytes(key, null);
        if (bytes == null) return defaultObject;

        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInput in = null;
        try {
            in = new ObjectInputStream(bis);
            return in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    // ignore close exception
                }
            }
        }
        return defaultObject;
    }

    public static void putParcelable(String key, @Nullable Parcelable value) {
        kv.encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return kv.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return kv.getInt(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return kv.getFloat(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return kv.getLong(key, defaultValue);
    }

    public static byte[] getBytes(String key, @Nullable byte[] defaultValue) {
        return kv.getBytes(key, defaultValue);
    }

    public static @Nullable String getString(String key, @Nullable String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    /**
     * tClass names the type the stored Parcelable is decoded into; defaultValue is returned when
     * nothing is decoded.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass, @Nullable T defaultValue) {
        return kv.decodeParcelable(key, tClass, defaultValue);
    }

    public static @Nullable Set<String> getStringSet(String key, @Nullable Set<String> defaultValue)  {
        return kv.getStringSet(key, defaultValue);
    }
}
