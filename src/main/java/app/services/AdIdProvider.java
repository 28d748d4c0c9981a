/*
 * Resolves an advertising id for callers of requestAppConfig, trying the in-memory value, then the
 * "ad__id" entry in KvStore, then an asynchronous Adjust Google ad-id fetch. While a fetch is in
 * flight, further requests are queued in pendingCallbacks under that list's monitor, and
 * onGoogleAdIdReceived stores the result and answers every queued callback. The first request also
 * caches Adjust's own device id, which getAppVersion returns, while getRegion returns the
 * advertising id. The remaining overrides forward to push, social login, Firebase Analytics and
 * Crashlytics, or return fixed empty values.
 */
package app.services;

import android.app.Activity;
import android.text.TextUtils;

import app.core.SecondaryService;
import app.login.GlobalLoginImpl;
import app.login.SocialLoginHelper;
import app.prefs.CallbackHolder;
import push.PushHelper;
import app.storage.KvStore;

import com.adjust.sdk.Adjust;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.login.LoginInterface;
import com.bralavan.connect.analysis.GlobalAnalyze;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class AdIdProvider implements SecondaryService {
    /**
     * Adjust's device id, read on the first requestAppConfig; getAppVersion returns null until
     * then.
     */
    public String adjustAdId;
    public String adId;
    public final LoginInterface loginService = new GlobalLoginImpl();
    /**
     * Guarded by its own monitor, which also serialises every change to fetchingAdId so only one
     * fetch starts at a time.
     */
    public final List<CallbackHolder.Callback2<String>> pendingCallbacks = new ArrayList<>();
    public volatile boolean fetchingAdId = false;


    private void setAdjustAdId(String adid) {
        this.adjustAdId = adid;
    }

    private void onGoogleAdIdReceived(String adid) {
        synchronized (pendingCallbacks) {
            fetchingAdId = false;
            // Only a new non-empty id is kept; an empty one (no Play services) is not stored, so
            // the next request starts a new fetch. The queued callbacks get the current value
            // either way.
            if (!TextUtils.isEmpty(adid)&& !adid.equals(this.adId)) {
                this.adId = adid;
                KvStore.putString("ad__id", this.adId);
            }
            // Callbacks run while the lock is held, so a requestAppConfig from another thread
            // waits until all of them have run.
            for (CallbackHolder.Callback2<String> callback : pendingCallbacks) {
                callback.invoke(this.adId);
            }
            // Cleared after the loop so each queued callback is answered once per fetch.
            pendingCallbacks.clear();
        }
    }

    @Override
    public void reset() {
        PushHelper.startPush(BaseApplication.getInstance());
    }

    @Override
    public void setLanguage(String language) {
        // Logs out of social login and unregisters push, passing the language string to the push
        // helper.
        SocialLoginHelper.logout();
        PushHelper.unregisterPush(language);
    }

    @Override
    public String getAppVersion() {
        return adjustAdId;
    }

    @Override
    public void showUpdateDialog(Activity activity) {

    }

    @Override
    public List<String> getSupportedItems(String appId) {
        return new ArrayList<>();
    }

    @Override
    public String getChannelCode() {
        return "";
    }

    @Override
    public LoginInterface getLoginProvider() {
        return loginService;
    }

    @Override
    public void requestAppConfig(CallbackHolder.Callback2<String> callback) {
        // Re-read on later calls for as long as Adjust.getAdid keeps returning null.
        if(adjustAdId == null){
            setAdjustAdId(Adjust.getAdid());
        }
        if (!TextUtils.isEmpty(adId)) {
            callback.invoke(adId);
            return;
        }
        // Overwrites adId with the stored value, or with "" when nothing was saved, which falls
        // through to a fetch.
        adId = KvStore.getString("ad__id", "");
        if (!TextUtils.isEmpty(adId)) {
            callback.invoke(adId);
            return;
        }
        // Example: two requests before the fetch returns; the first sets the flag, queues itself
        // and starts the fetch, the second sees the flag and only queues, and both are answered in
        // onGoogleAdIdReceived.
        synchronized (pendingCallbacks) {
            if (fetchingAdId) {
                pendingCallbacks.add(callback);
                return;
            }
            fetchingAdId = true;
            pendingCallbacks.add(callback);
        }
        // Started outside the lock; the result arrives later through onGoogleAdIdReceived.
        Adjust.getGoogleAdId(BaseApplication.getInstance(), this::onGoogleAdIdReceived);
    }

    @Override
    public void saveToken(String token) {
        // The Firebase user id is set only when the current tracker is a GlobalAnalyze;
        // Crashlytics and push always get the token.
        if (Analysis.getCurrentTracker() instanceof GlobalAnalyze) {
            ((GlobalAnalyze) Analysis.getCurrentTracker()).getFirebaseAnalytics().setUserId(token);
        }
        // Requires SdkBootstrap.installCrashHandler to have run first, since getCrashlytics
        // returns the field it sets.
        SdkBootstrap.getCrashlytics().setUserId(token);
        PushHelper.registerPush2(token);
    }

    @Override
    public String getRegion() {
        return adId;
    }

    @Override
    public Dns getDnsResolver() {
        return null;
    }
}
