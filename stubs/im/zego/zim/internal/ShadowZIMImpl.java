// Stand-in for the ZIM SDK's native core (libZIM, which can't load on the JVM); im.zego.zim is the
// project's own Java. A Robolectric shadow of ZIMImpl for its one native, create: each call makes a
// new instance handle in the in-memory IM service of ShadowZIMNative. Being shadowed also makes
// Robolectric instrument ZIMImpl, which turns its System.loadLibrary("ZIM") into a no-op.
package im.zego.zim.internal;

import android.content.Context;

import im.zego.zim.internal.generated.ShadowZIMNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "im.zego.zim.internal.ZIMImpl", isInAndroidSdk = false)
public class ShadowZIMImpl {
    @Implementation
    protected static long create(long appID, String appSign, Context context) {
        return ShadowZIMNative.createHandle();
    }
}
