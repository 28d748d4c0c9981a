package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.linecorp.linesdk.auth.LineAuthenticationActivity;
import com.obrinor.connect.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import account.UserSession;
import standin.http.ApiStandIn;
import start.StartApp;

/**
 * The sign-in screen signs in through a provider, then the app's own login (user/login with
 * the provider's token); the overseas login provider sends the user to that screen (also where the
 * logout ends).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInScreenJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    /**
     * The provider's screen that the tap asked for answers (an app's screen, found as the host resolves
     * the intent; one that hands on to another app's screen waits for that one's answer first), and its result goes back to the screen that asked.
     */
    static void providerAnswers(Activity login) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull(asked);
        shadowOf(login).clearNextStartedActivities();
        String name = asked.intent.getComponent() != null ? asked.intent.getComponent().getClassName()
                : login.getPackageManager().resolveActivity(asked.intent, 0).activityInfo.name;
        ActivityController<? extends Activity> started = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), asked.intent);
        shadowOf(started.get()).setCallingActivity(login.getComponentName());
        Activity provider = started.setup().get();
        if (!provider.isFinishing()) {
            providerAnswers(provider);
        }
        assertTrue(provider.isFinishing());
        shadowOf(login).callOnActivityResult(asked.requestCode, shadowOf(provider).getResultCode(), shadowOf(provider).getResultIntent());
        StartApp.settle(login);
    }

    /** Installs an app (package name only) on the host, as the sign-in tests' providers. */
    static ShadowPackageManager install(String name) {
        PackageInfo app = new PackageInfo();
        app.packageName = name;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = name;
        ShadowPackageManager host = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        host.installPackage(app);
        return host;
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void lineSignsInTheAccountTheProviderAnswersWith() throws Exception {
        Activity login = start.FirstLaunchTest.toSignIn();
        start.StartApp.screenshot(login, new java.io.File("target/sign-in-line.png"));
        int before = ApiStandIn.received("user/login").size();

        // Nobody is signed in to LINE: the sign-in is cancelled and the app sends no login.
        StartApp.<View>find(login, R.id.login_by_line2).performClick();
        providerAnswers(login);
        assertEquals(before, ApiStandIn.received("user/login").size());
        assertFalse(login.isFinishing());

        LineAuthenticationActivity.signInAs("line-7");
        StartApp.<View>find(login, R.id.login_by_line2).performClick();
        providerAnswers(login);
        assertTrue(ApiStandIn.received("user/login").get(before).body.contains("\"loginmode\":\"line\""));
        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("line_line-7", UserSession.getUserInfo().userName);
    }

    @Test
    public void theGuideOpensTheSignInScreenInItsOwnTaskAndClosesTheSplash() throws Exception {
        Activity login = start.FirstLaunchTest.toSignIn();
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity splash = null;
        for (Activity a : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            if (a instanceof com.bralavan.connect.main.SplashActivity) splash = a;
        }
        assertNotNull(splash);
        assertTrue(splash.isFinishing());
        start.StartApp.screenshot(login, new java.io.File("target/sign-in.png"));
    }
}
