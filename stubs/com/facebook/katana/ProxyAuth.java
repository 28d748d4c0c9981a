// Stand-in for the Facebook app's login screen (com.facebook.katana, not on this host), under the name
// the served Facebook SDK asks for (its KatanaProxyLoginMethodHandler). Facebook can't be reached here:
// it ends at once, cancelled, unless a test's own call (signInAs) has set the Facebook account that signs
// in; then it answers as the app does: an access token (JWT form, "sub" the account's id, "aud" the app
// id the SDK sent), its lifetime, the permissions asked for and a signed request naming the user.
package com.facebook.katana;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ProxyAuth extends Activity {
    private static String accountId;

    /** Sets the Facebook account that the next logins answer with; null: they are cancelled. */
    public static void signInAs(String id) {
        accountId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("client_id");
        if (accountId == null || TextUtils.isEmpty(appId)) {
            setResult(RESULT_CANCELED);
        } else {
            String token = "e30." + base64("{\"sub\":\"" + accountId + "\",\"aud\":\"" + appId + "\"}", Base64.URL_SAFE) + ".";
            Intent answer = new Intent()
                    .putExtra("access_token", token)
                    .putExtra("expires_in", "5184000")
                    .putExtra("granted_scopes", getIntent().getStringExtra("scope"))
                    .putExtra("signed_request", "sig." + base64("{\"user_id\":\"" + accountId + "\"}", 0))
                    .putExtra("graph_domain", "facebook")
                    .putExtra("e2e", getIntent().getStringExtra("e2e"));
            setResult(RESULT_OK, answer);
        }
        finish();
    }

    private static String base64(String json, int flags) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), flags | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
