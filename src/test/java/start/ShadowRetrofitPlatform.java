package start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host (Robolectric) only. Retrofit picks its Android platform, which calls back on the main thread,
 * only when the VM calls itself Dalvik; on this host's JVM it would call back on OkHttp's thread, where
 * the app's handlers that touch views throw. This makes Retrofit pick its Android platform, as on a
 * device, without changing the VM's name (OkHttp, Netty and others keep their JVM platform).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected static Object findPlatform() throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        return android.newInstance();
    }
}
