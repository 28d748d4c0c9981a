package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.obrinor.connect.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import account.UserSession;
import standin.http.ApiStandIn;
import standin.signin.GoogleSignInActivity;
import start.StartApp;

/**
 * Sign-in with Google (a class of its own: the app keeps the signed-in account in statics): the
 * sign-in screen's Google button, through the served play-services-auth, to the app's login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoogleSignInJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void googleSignsInTheAccountTheProviderAnswersWith() throws Exception {
        // The host gets Google Play services, whose sign-in screen (GOOGLE_SIGN_IN) the stand-in is.
        ComponentName signIn = new ComponentName("com.google.android.gms", GoogleSignInActivity.class.getName());
        ShadowPackageManager host = SignInScreenJobTest.install(signIn.getPackageName());
        host.addActivityIfNotPresent(signIn);
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        host.addIntentFilterForActivity(signIn, filter);
        Activity login = start.FirstLaunchTest.toSignIn();
        int before = ApiStandIn.received("user/login").size();

        // Nobody is signed in to Google: the sign-in is cancelled and the app sends no login.
        StartApp.<View>find(login, R.id.login_by_google).performClick();
        SignInScreenJobTest.providerAnswers(login);
        assertEquals(before, ApiStandIn.received("user/login").size());
        assertFalse(login.isFinishing());

        GoogleSignInActivity.signInAs("g-42");
        StartApp.<View>find(login, R.id.login_by_google).performClick();
        SignInScreenJobTest.providerAnswers(login);
        assertTrue(ApiStandIn.received("user/login").get(before).body.contains("\"loginmode\":\"google\""));
        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("google_g-42", UserSession.getUserInfo().userName);
    }
}
