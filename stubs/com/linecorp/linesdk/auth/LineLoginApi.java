// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): LINE sign-in. LINE can't be had here:
// its login screen (LineAuthenticationActivity) ends cancelled, unless a test's own call has set
// the account that signs in.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

public final class LineLoginApi {
    public static final String EXTRA_RESULT = "com.linecorp.linesdk.auth.RESULT";
    public static final String EXTRA_CHANNEL_ID = "com.linecorp.linesdk.auth.CHANNEL_ID";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class).putExtra(EXTRA_CHANNEL_ID, channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(@Nullable Intent intent) {
        Object result = intent != null ? intent.getSerializableExtra(EXTRA_RESULT) : null;
        return result instanceof LineLoginResult ? (LineLoginResult) result : LineLoginResult.CANCELED;
    }
}
