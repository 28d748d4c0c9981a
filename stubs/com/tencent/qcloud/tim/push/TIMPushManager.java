// Stand-in for Tencent TIM push (com.tencent.qcloud.tim.push, not served). No push server can be
// reached: registration is kept in this process only, and no push ever arrives for the listeners.
package com.tencent.qcloud.tim.push;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMPushManager {
    /** Error code for calls that need a registration that isn't there. */
    static final int ERR_NOT_REGISTERED = 800001;

    private static final TIMPushManager INSTANCE = new TIMPushManager();

    private final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();
    private String registrationId;
    private boolean registered;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    /** Channel choice only matters to a real push vendor; there is none here. */
    public void forceUseFCMPushChannel(boolean enable) {
    }

    /** Foreground notification posting only matters when pushes arrive; none do here. */
    public void disablePostNotificationInForeground(boolean disable) {
    }

    public void setRegistrationID(String id, TIMPushCallback callback) {
        registrationId = id;
        if (callback != null) callback.onSuccess(null);
    }

    /** The token handed back is the registration id the app set, which addresses its pushes. */
    public void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback callback) {
        registered = true;
        if (callback != null) callback.onSuccess(registrationId);
    }

    public void unRegisterPush(TIMPushCallback callback) {
        if (!registered) {
            if (callback != null) callback.onError(ERR_NOT_REGISTERED, "push is not registered", null);
            return;
        }
        registered = false;
        if (callback != null) callback.onSuccess(null);
    }

    public void addPushListener(TIMPushListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removePushListener(TIMPushListener listener) {
        listeners.remove(listener);
    }
}
