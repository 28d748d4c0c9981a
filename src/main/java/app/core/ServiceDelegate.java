package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ld.projectcore.entity.PushExtObj;
import com.ld.projectcore.login.LoginInterface;

import app.prefs.CallbackHolder;

/**
 * One entry point for the two services set at start: the application's (PrimaryService) and the
 * channel build's (SecondaryService). Calls made before a service is set do nothing and answer
 * empty values.
 */
public class ServiceDelegate {
    public static final ServiceDelegate instance = new ServiceDelegate();

    private PrimaryService primary;
    private SecondaryService secondary;

    public static void setPrimaryService(PrimaryService service) {
        instance.primary = service;
    }

    public static void setSecondaryService(SecondaryService service) {
        instance.secondary = service;
    }

    public void reset() {
        if (secondary != null) {
            secondary.reset();
        }
    }

    public void setLanguage(String language) {
        if (secondary != null) {
            secondary.setLanguage(language);
        }
    }

    public void showUpdateDialog(Activity activity) {
        if (secondary != null) {
            secondary.showUpdateDialog(activity);
        }
    }

    public String getChannelCode() {
        return secondary != null ? secondary.getChannelCode() : "";
    }

    public LoginInterface getLoginProvider() {
        return secondary != null ? secondary.getLoginProvider() : null;
    }

    public void requestAppConfig(CallbackHolder.Callback2<String> callback) {
        if (secondary != null) {
            secondary.requestAppConfig(callback);
        }
    }

    public void saveToken(String token) {
        if (secondary != null) {
            secondary.saveToken(token);
        }
    }

    public void handlePush(PushExtObj extObj) {
        if (primary != null) {
            primary.handlePush(extObj);
        }
    }

    public void launchAuth(Context context, Bundle bundle, CallbackHolder.Callback3<Context, Boolean, String> callback) {
        if (primary != null) {
            primary.launchAuth(context, bundle, callback);
        }
    }

    public boolean isInitialized() {
        return primary != null && primary.isInitialized();
    }

    public long getServerTime() {
        return primary != null ? primary.getServerTime() : System.currentTimeMillis();
    }
}
