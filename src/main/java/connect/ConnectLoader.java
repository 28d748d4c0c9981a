/*
 * Chooses one of two connect classes from EnvState when this class is first loaded. It then
 * forwards init and preInit to that class's static no-argument methods through reflection. If the
 * class is not found, connectClass stays null and both calls do nothing.
 */
package connect;

import app.core.EnvState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * connect加载
 *
 */
public class ConnectLoader {

    public static Class connectClass;

    static {
        // Runs once at class load, so a later change in EnvState does not switch the chosen class.
        if (EnvState.isEnabled()) {
            loadConnectClass("com.bralavan.connect.Global");
        } else {
            loadConnectClass("com.bralavan.connect.Mainland");
        }
    }

    public static void loadConnectClass(String path) {
        try {
            connectClass = Class.forName(path);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static void init() {
        if (connectClass != null) {
            Method method = null;
            try {
                method = connectClass.getMethod("init");
                // The null receiver needs init to be static; an instance method would throw
                // NullPointerException, which this catch does not handle.
                method.invoke(null);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static void preInit() {
        if (connectClass != null) {
            Method method = null;
            try {
                method = connectClass.getMethod("preInit");
                method.invoke(null);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
