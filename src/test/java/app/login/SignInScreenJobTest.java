package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.login.LoginInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 2's way in (also where job 10's logout ends): the overseas login provider sends the user to
 * the sign-in screen and closes the screen that asked. (The manifest's App is not in the build yet:
 * its base class hosts the test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SignInScreenJobTest {

    @Test
    public void loginOpensTheSignInScreenAndClosesTheCaller() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new GlobalLoginImpl().login(screen, LoginInterface.LoginType.GLOBAL);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.bralavan.connect.login.OverseaLoginActivity", next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(screen.isFinishing());
    }
}
