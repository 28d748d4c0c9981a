package app.prefs;

import java.lang.reflect.Method;

/** Reads Android system properties (android.os.SystemProperties, reached by reflection). */
public class SystemPropertyUtils {
    public static String getProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
