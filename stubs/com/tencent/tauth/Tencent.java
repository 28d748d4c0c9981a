// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, not served). Sharing hands the request
// to the QQ app when one is installed, the way the SDK does; without it the listener gets an error.
// Nothing is signed in to QQ here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** The code QQ's SDK gives when the QQ app is missing. */
    static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static boolean permissionGranted;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context.getApplicationContext());
    }

    /** The user's consent to the SDK's privacy terms; sharing is refused until it is given. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "privacy permission not granted", null));
            return;
        }
        Uri.Builder uri = new Uri.Builder().scheme("mqqapi").authority("share").appendPath("to_fri")
                .appendQueryParameter("share_id", appId);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value != null) {
                uri.appendQueryParameter(key, String.valueOf(value));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(QQ_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", QQ_PACKAGE));
            return;
        }
        activity.startActivity(intent);
    }
}
