// Stand-in for Google Play services' sign-in screen (the com.google.android.gms app, not on this host):
// what the served play-services-auth hands its sign-in to (action com.google.android.gms.auth.GOOGLE_SIGN_IN,
// from SignInHubActivity). Google can't be reached here: it ends at once, cancelled, unless a test's own
// call (signInAs) has set the Google account that signs in; then it answers with that account and, when
// the app asked for one, an ID token (JWT form, "sub" the account's id, "aud" the server client id asked for).
package standin.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

public class GoogleSignInActivity extends Activity {
    private static String accountId;

    /** Sets the Google account that the next sign-ins answer with; null: they are cancelled. */
    public static void signInAs(String id) {
        accountId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignInConfiguration config = getIntent().getParcelableExtra("config");
        if (accountId == null || config == null) {
            // errorCode 13: the user left the sign-in (SignInHubActivity answers SIGN_IN_CANCELLED).
            setResult(RESULT_CANCELED, new Intent().putExtra("errorCode", CommonStatusCodes.ERROR));
        } else {
            GoogleSignInOptions options = config.zba();
            String email = accountId + "@example.com";
            String idToken = null;
            if (options.isIdTokenRequested()) {
                String payload = "{\"sub\":\"" + accountId + "\",\"aud\":\"" + options.getServerClientId() + "\",\"email\":\"" + email + "\"}";
                idToken = "e30." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
            }
            GoogleSignInAccount account = GoogleSignInAccount.zaa(accountId, idToken, email, accountId, accountId, null, null,
                    System.currentTimeMillis() / 1000 + 3600, accountId, new HashSet<>(options.getScopes()));
            // The service's answer as it comes over IPC: a SignInAccount parcel (email, account, user id).
            Parcel parcel = Parcel.obtain();
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 4, email, false);
            SafeParcelWriter.writeParcelable(parcel, 7, account, 0, false);
            SafeParcelWriter.writeString(parcel, 8, accountId, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            SignInAccount answer = SignInAccount.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            setResult(RESULT_OK, new Intent().putExtra("signInAccount", answer));
        }
        finish();
    }
}
