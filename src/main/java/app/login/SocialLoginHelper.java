/*
 * Keeps process-wide Google and Facebook sign-in handles in static fields so logout can sign out
 * of both from anywhere. initGoogle must run before logout can sign out of Google, and
 * initFacebook before it can log out of Facebook. logout skips whichever handle was never set.
 */
package app.login;

import android.app.Activity;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.obrinor.connect.R;

import app.prefs.ResourceUtils;

public class SocialLoginHelper {

    public static GoogleSignInClient googleClient;
    public static LoginManager facebookManager;

    public static void initFacebook() {
        facebookManager = LoginManager.getInstance();
    }

    public static void initGoogle(Activity activity) {
        // Asks for an ID token for the server client id read from string resources, plus the
        // user's profile and email.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ResourceUtils.getString(R.string.server_client_id)).requestProfile().requestEmail().build();

        googleClient = GoogleSignIn.getClient(activity, signInOptions);
    }

    public static void logout() {
        if (googleClient != null) {
            googleClient.signOut();
        }
        if (facebookManager != null) {
            facebookManager.logOut();
        }
    }
}
