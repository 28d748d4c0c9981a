/*
 * Reflection helpers that look up classes, fields and methods by name and turn failures into null
 * or false. Class lookups share a 64-entry LRU cache of loaded classes and a set of names that
 * failed to load, so a missing name skips later Class.forName attempts. Both are plain static
 * collections with no locking.
 */
package com.ld.track.auto.utils;

import android.annotation.SuppressLint;
import android.util.LruCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class ReflectionUtils {
    //最多64个
    @SuppressLint("NewApi")
    private static final LruCache<String, Class<?>> classCache = new LruCache<>(64);
    /**
     * Names that failed to load; it is never cleared, so a name stays skipped for the life of the
     * process.
     */
    private static final Set<String> missingClasses = new HashSet<>();

    /**
     * Tries the names in order and returns the first field declared directly on fieldClass, made
     * accessible. getDeclaredField ignores superclasses, so an inherited field is not found.
     */
    private static Field findField(final Class<?> fieldClass, String... fieldNames) {
        if (fieldNames == null || fieldNames.length == 0) {
            return null;
        }
        try {
            Field field = null;
            for (int i = 0; i < fieldNames.length; i++) {

                try {
                    field = fieldClass.getDeclaredField(fieldNames[i]);
                } catch (NoSuchFieldException e) {
                    field = null;
                }
                if (field != null) {
                    break;
                }
            }
            if (field == null) {
                return null;
            }
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * getMethod finds only public methods, including inherited ones, and requires the parameter
     * types to match exactly.
     */
    private static Method findMethod(final Class<?> methodClass, final String methodName, final Class<?>... parameterTypes) {
        try {
            return methodClass.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * 获取指定属性值
     *
     * @param clazz     类型
     * @param object    实体对象
     * @param fieldName 字段名
     * @param <T>       返回值类型
     */
    public static <T> T getFieldValue(final Class<?> clazz, final Object object, String... fieldName) {
        Field field = findField(clazz, fieldName);
        if (null == field) {
            return null;
        }
        try {
            T value = (T) field.get(object);
            return value;
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> T getFieldValueFromNames(String[] classNames, final Object object, String... fieldName) {
        Class<?> clazz = findFirstClass(classNames);
        if (clazz != null) {
            T value = getFieldValue(clazz, object, fieldName);
            return value;
        }
        return null;
    }

    /**
     * Returns the first name that loads, checking the cache first. Because Throwable is caught,
     * linkage errors also put a name into missingClasses.
     */
    public static Class<?> findFirstClass(String[] classNames) {
        if (classNames == null || classNames.length == 0) {
            return null;
        }
        Class<?> resourceType = null;
        for (int i = 0; i < classNames.length; i++) {
            try {
                resourceType = classCache.get(classNames[i]);
                if (resourceType == null) {
                    if (missingClasses.contains(classNames[i])) {
                        continue;
                    }
                    resourceType = Class.forName(classNames[i]);
                    classCache.put(classNames[i], resourceType);
                }

            } catch (Throwable e) {
                missingClasses.add(classNames[i]);
                resourceType = null;
            }
            if (resourceType != null) {
                break;
            }
        }
        return resourceType;
    }

    /**
     * Unlike findFirstClass, only ClassNotFoundException marks the name as missing; other errors
     * return null and leave a retry possible.
     */
    public static Class<?> findClass(String className) {
        Class<?> resourceType = null;
        try {
            resourceType = classCache.get(className);
            if (resourceType == null) {
                if (missingClasses.contains(className)) {
                    return null;
                }
                resourceType = Class.forName(className);
                classCache.put(className, resourceType);
            }
        } catch (ClassNotFoundException e) {
            missingClasses.add(className);
            return null;
        } catch (Throwable e) {
            // ignore ex.
            return null;
        }
        return resourceType;
    }

    /**
     * Returns true at the first class the object is an instance of; an empty array, or a null obj,
     * gives false.
     */
    public static boolean isInstanceOfAny(Object obj, String... classNames) {
        final int len = classNames.length;
        if (len == 0) {
            return false;
        }

        boolean result = false;
        Class<?> resourceType = null;
        for (String className : classNames) {
            try {
                resourceType = classCache.get(className);
                if (resourceType == null) {
                    if (missingClasses.contains(className)) {
                        continue;
                    }
                    resourceType = Class.forName(className);
                    classCache.put(className, resourceType);
                }
                if (resourceType != null) {
                    result = resourceType.isInstance(obj);
                }
            } catch (Throwable e) {
                missingClasses.add(className);
            }
            if (result) {
                break;
            }
        }

        return result;
    }

    /**
     * Parameter types come from the runtime classes of args, so boxed or subclass types must match
     * the declaration exactly. For example, invokeMethod(obj, "setX", 5) looks for setX(Integer),
     * not setX(int). Lookup and invocation failures both return null.
     */
    public static <T> T invokeMethod(Object target, String methodName, Object... args) {
        Class<?>[] parameterTypes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            parameterTypes[i] = args[i] == null ? null : args[i].getClass();
        }

        Method method = findMethod(target.getClass(), methodName, parameterTypes);
        if (null == method) {
            return null;
        }
        try {
            T value = (T) method.invoke(target, args);
            return value;
        } catch (Exception e) {
        }
        return null;
    }
}
