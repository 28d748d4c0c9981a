/*
 * Finds and calls a method by name and exact parameter types, searching the object's class and
 * then each superclass so private and inherited declarations are both reachable. Every failure
 * ends in a null return.
 */
package app.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static Method findMethod(Object object, String methodName, Class<?>... paramTypes) {
        Class<?> clazz = object.getClass();
        while (clazz != Object.class) {
            try {
                // getDeclaredMethod sees only this class's own methods, including private ones;
                // when it throws, the loop moves up one class. The loop stops before Object, so
                // methods declared only on Object are never found, and a null object throws at
                // getClass.
                return clazz.getDeclaredMethod(methodName, paramTypes);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    public static Object invokeMethod(Object object, String methodName, Class<?>[] paramTypes, Object[] params) {
        Method method = findMethod(object, methodName, paramTypes);
        if (method != null) {
            try {
                method.setAccessible(true);
                // A null result also comes from a void method or one that returns null, so callers
                // cannot tell it apart from a lookup or call failure.
                return method.invoke(object, params);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
