// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): LINE's sign-in screen. LINE can't
// be reached here: it ends at once, cancelled, unless a test's own call (signInAs) has set the LINE
// account that signs in; then it answers with that account's access token (JWT form, its "sub" the
// account's id, as the service would tell a server).
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

import java.nio.charset.StandardCharsets;

public class LineAuthenticationActivity extends Activity {
    private static String accountId;

    /** Sets the LINE account that the next sign-ins answer with; null: they are cancelled. */
    public static void signInAs(String id) {
        accountId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (accountId == null || TextUtils.isEmpty(getIntent().getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID))) {
            setResult(RESULT_CANCELED);
        } else {
            String payload = "{\"sub\":\"" + accountId + "\",\"aud\":\"" + getIntent().getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID) + "\"}";
            String token = "e30." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
            LineLoginResult result = new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)));
            setResult(RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_RESULT, result));
        }
        finish();
    }
}
