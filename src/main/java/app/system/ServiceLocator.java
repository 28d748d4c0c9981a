package app.system;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;

public class ServiceLocator {
    // Looks up a system service through ServiceManager via reflection and wraps it with
    // the interface's Stub.asInterface(); returns null on any failure.
    public static IInterface getServiceInterface(String name, String interfaceName) {
        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method method = serviceManagerClass.getDeclaredMethod("getService", String.class);
            IBinder service = (IBinder) method.invoke(null, name);

            // interfaceName must be a binary class name whose nested Stub class exists. For
            // example, "android.view.IWindowManager" becomes "android.view.IWindowManager$Stub".
            Class<?> stubClass = Class.forName(interfaceName + "$Stub");
            method = stubClass.getMethod("asInterface", IBinder.class);
            return (IInterface) method.invoke(null, service);
        } catch (Exception e) {
            return null;
        }
    }
}
