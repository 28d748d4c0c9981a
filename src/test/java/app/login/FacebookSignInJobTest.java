package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.facebook.internal.FacebookInitProvider;
import com.facebook.katana.ProxyAuth;
import com.obrinor.connect.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import account.UserSession;
import standin.http.ApiStandIn;
import start.StartApp;

/**
 * Sign-in with Facebook (a class of its own: the app keeps the signed-in account in statics): the
 * sign-in screen's Facebook button, through the served Facebook SDK, to the app's login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookSignInJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void facebookSignsInTheAccountTheProviderAnswersWith() throws Exception {
        // The host gets the Facebook app, whose login screen the stand-in is. The SDK hands its login to
        // an app signed by Facebook, or to any on an emulator ("generic") running a debug build, as here.
        SignInScreenJobTest.install("com.facebook.katana").addActivityIfNotPresent(new ComponentName("com.facebook.katana", ProxyAuth.class.getName()));
        // A device creates the SDK's init provider (facebook-core's manifest) as the app starts; Robolectric
        // creates a manifest's providers only when asked.
        Robolectric.setupContentProvider(FacebookInitProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".FacebookInitProvider");
        ShadowBuild.setBrand("generic");
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity login = start.FirstLaunchTest.toSignIn();
        int before = ApiStandIn.received("user/login").size();

        // Nobody is signed in to Facebook: the login is cancelled and the app sends no login.
        StartApp.<View>find(login, R.id.login_by_fb).performClick();
        SignInScreenJobTest.providerAnswers(login);
        assertEquals(before, ApiStandIn.received("user/login").size());
        assertFalse(login.isFinishing());

        ProxyAuth.signInAs("fb-9");
        StartApp.<View>find(login, R.id.login_by_fb).performClick();
        SignInScreenJobTest.providerAnswers(login);
        assertTrue(ApiStandIn.received("user/login").get(before).body.contains("\"loginmode\":\"facebook\""));
        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("facebook_fb-9", UserSession.getUserInfo().userName);
    }
}
