package app.core;

import android.content.Context;
import android.os.Bundle;

import com.ld.projectcore.entity.PushExtObj;

import java.util.List;
import java.util.Map;

import app.files.FileItem;
import app.prefs.CallbackHolder.Callback2;
import app.prefs.CallbackHolder.Callback3;

/** What the application hands to ServiceDelegate: server calls and the signed-in state. */
public interface PrimaryService {
    void logEvent(String event, Map<String, Object> map);

    boolean isLoggedIn();

    boolean isVipUser();

    void handlePush(PushExtObj extObj);

    void verifyToken(String token, Callback2<Boolean> callback);

    void updateDeviceList(List<FileItem> list);

    void bindAccount(String alias, String tag, Callback2<Boolean> callback);

    String getUserId();

    void fetchSessionToken(Callback2<String> callback);

    void launchAuth(Context context, Bundle bundle, Callback3<Context, Boolean, String> callback);

    String getDeviceId();

    boolean isInitialized();

    long getServerTime();
}
