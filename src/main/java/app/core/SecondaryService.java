package app.core;

import android.app.Activity;

import com.ld.projectcore.login.LoginInterface;

import java.util.List;

import app.prefs.CallbackHolder;
import okhttp3.Dns;

/** What the channel build hands to ServiceDelegate: sign-in provider, locale, token and config. */
public interface SecondaryService {
    void reset();

    void setLanguage(String language);

    String getAppVersion();

    void showUpdateDialog(Activity activity);

    List<String> getSupportedItems(String appId);

    String getChannelCode();

    LoginInterface getLoginProvider();

    void requestAppConfig(CallbackHolder.Callback2<String> callback);

    void saveToken(String token);

    String getRegion();

    Dns getDnsResolver();
}
