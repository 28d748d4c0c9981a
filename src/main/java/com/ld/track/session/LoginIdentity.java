/*
 * Holds the current app and platform user ids in memory and mirrors them as one JSON string in
 * shared preferences under a single key. restore must be called to load the stored pair. update
 * replaces both ids and saves them; clear wipes memory and storage.
 */
package com.ld.track.session;

import android.text.TextUtils;

import com.ld.smile.util.LDLog;
import com.ld.track.data.prefs.SharedPrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login ID 管理器
 */
public final class LoginIdentity {

    private final String storageKey = "key_login_id";
    private String appUid;
    private String platformUid;

    /**
     * 包装LoginId内容为JSONObject
     */
    private String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("app_uid", appUid);
            json.put("platform_uid", platformUid);
            return json.toString();
        } catch (JSONException exception) {
            LDLog.e(exception);
        }
        // Returns an empty string on failure, which restore treats as nothing stored.
        return "";
    }


    /**
     * 读取上次存储的Login ID数据
     */
    public final void restore() {
        String data = SharedPrefsManager.getInstance().getString(storageKey, "");
        if (TextUtils.isEmpty(data)) {
            return;
        }

        JSONObject json;
        try {
            json = new JSONObject(data);
            // Only keys present in the stored JSON overwrite the fields. JSONObject.put leaves out
            // a null id, so after restore that field keeps its current value.
            if (json.has("app_uid")) {
                appUid = json.optString("app_uid", "");
            }
            if (json.has("platform_uid")) {
                platformUid = json.optString("platform_uid", "");
            }
        } catch (JSONException exception) {
            LDLog.e(exception);
        }
    }


    /**
     * 清空LoginId的内存数据及本地Preferences对应数据
     */
    public final void clear() {
        appUid = null;
        platformUid = null;
        SharedPrefsManager.getInstance().remove(storageKey);
        LDLog.i("deleteLoginId");
    }

    public final String getAppUid() {
        return appUid;
    }

    public final String getPlatformUid() {
        return platformUid;
    }

    /**
     * 更新当前LoginId
     *
     * @param appUid      appUid
     * @param platformUid platformUid
     */
    public final void update(String appUid, String platformUid) {
        this.appUid = appUid;
        this.platformUid = platformUid;
        // Both ids are overwritten together, so passing null for one clears it.
        SharedPrefsManager.getInstance().putString(storageKey, toJson());
        LDLog.i("updateLoginId:" + toJson());
    }
}
