package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ld.projectcore.base.application.BaseApplication;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.http.ApiStandIn;

import app.banner.Banner;
import com.blankj.utilcode.util.ActivityUtils;
import com.bralavan.connect.main.MainActivity;

/** From the start: agreement refused then accepted, the three-page guide, login, the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstLaunchTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void agreementGuideAndLoginLeadToTheFourTabs() throws Exception {
        // First launch: the agreement shows over the splash. Refusing it closes the app, unagreed.
        Activity splash = StartApp.settle(StartApp.launch());
        assertEquals("com.bralavan.connect.main.SplashActivity", splash.getClass().getName());
        StartApp.screenshot(splash, new File("target/agreement.png"));
        StartApp.<View>find(splash, com.ld.playstream.R.id.tv_cancel).performClick();
        StartApp.settle(splash);
        assertTrue(splash.isFinishing());
        assertFalse(BaseApplication.getInstance().isAgree());

        // Started again it asks again; accepting runs App.onAgree and shows the guide's three pages.
        splash = StartApp.settle(StartApp.launch());
        StartApp.<View>find(splash, com.ld.playstream.R.id.tv_confirm).performClick();
        splash = StartApp.settle(splash);
        assertTrue(BaseApplication.getInstance().isAgree());
        assertNull(StartApp.find(splash, com.ld.playstream.R.id.tv_confirm));
        ViewPager pages = StartApp.<Banner>find(splash, com.ld.mian.R.id.banner).getViewPager();
        assertEquals(3, pages.getAdapter().getCount());
        View tryIt = splash.findViewById(com.ld.mian.R.id.btn);
        assertEquals(View.GONE, tryIt.getVisibility());
        pages.setCurrentItem(2);
        StartApp.screenshot(splash, new File("target/guide.png"));
        assertEquals(View.VISIBLE, tryIt.getVisibility());

        Activity main = logIn(splash);
        assertNotNull(main);
        TabLayout tabs = StartApp.find(main, com.ld.mian.R.id.tab_layout);
        assertNotNull(tabs);
        assertEquals(4, tabs.getTabCount());

        // The home tab lists the PC's phones above the tabs; the Me tab keeps the tabs at the bottom.
        for (int i = 0; i < 20 && app.homepage.HomeScreens.find(main, "Phone-1") == null; i++) StartApp.settle(main);
        closeOffers(main);
        StartApp.screenshot(main, new File("target/home.png"));
        assertNotNull(StartApp.describe(main), app.homepage.HomeScreens.find(main, "Phone-1"));
        View me = tabs.getTabAt(3).view;
        assertTrue(StartApp.visible(me));
        me.performClick();
        StartApp.settle(main);
        assertTrue(StartApp.visible(StartApp.find(main, com.ld.mian.R.id.tab_layout)));
        closeOffers(main);
        StartApp.screenshot(main, new File("target/mine.png"));
    }

    /**
     * From the launcher, as a new user: the agreement accepted, the guide swiped to its last page, its button: the
     * sign-in screen. The overseas build (EnvState) skips the agreement and the guide.
     */
    public static Activity toSignIn() throws Exception {
        Activity splash = StartApp.settle(StartApp.launch());
        if (app.core.EnvState.isEnabled()) return splash;
        StartApp.<View>find(splash, com.ld.playstream.R.id.tv_confirm).performClick();
        splash = StartApp.settle(splash);
        StartApp.<Banner>find(splash, com.ld.mian.R.id.banner).getViewPager().setCurrentItem(2);   // swiped to the last page
        return tap(splash, com.ld.mian.R.id.btn);
    }

    /**
     * From the launcher, the demo account's password login: the main screen. An account that signed in
     * earlier in this test JVM stays signed in (the app keeps it for its process), and the launcher goes
     * on to the main screen.
     */
    public static MainActivity signedIn() throws Exception {
        Activity start = toSignIn();
        return start instanceof MainActivity ? (MainActivity) start : passwordLogin(start, ApiStandIn.DEMO_USER, ApiStandIn.DEMO_PASSWORD);
    }

    /**
     * From the launcher, signed in to this phone number's account (a new one for a number the service
     * does not know): the main screen. The sign-in screen offers Google, Facebook, LINE and password
     * sign-in but no SMS login, so the number signs in through the app's own login call with the code the
     * service sent (MineScreens.signIn), and the app goes on from the sign-in screen as App.launchAuth does.
     */
    public static MainActivity signedIn(String phone) throws Exception {
        return phoneLogin(toSignIn(), phone);
    }

    /**
     * On the sign-in screen, this phone number's login (see signedIn(phone)): the main screen. Also from the main
     * screen, where an account that signed in earlier in this test JVM is still signed in: this number's account
     * replaces it.
     */
    public static MainActivity phoneLogin(Activity signIn, String phone) throws Exception {
        com.ld.mine.MineScreens.signIn(phone);
        app.core3.AppContext.getInstance().getAccountManager().gotoMainActivity(signIn);
        StartApp.settle(signIn);
        return main();
    }

    /** Not logged in: the guide's button opens login; password login with the demo account; the main screen. */
    public static Activity logIn(Activity splash) throws Exception {
        return passwordLogin(tap(splash, com.ld.mian.R.id.btn), ApiStandIn.DEMO_USER, ApiStandIn.DEMO_PASSWORD);
    }

    /** The sign-in screen's password login, typed and tapped as the user does: the main screen. */
    private static MainActivity passwordLogin(Activity signIn, String account, String password) throws Exception {
        Activity login = tap(signIn, com.obrinor.connect.R.id.passwordLogin);
        StartApp.<EditText>find(login, com.obrinor.connect.R.id.edit_account).setText(account);
        StartApp.<EditText>find(login, com.obrinor.connect.R.id.edit_pwd).setText(password);
        StartApp.<CheckBox>find(login, com.obrinor.connect.R.id.check_box).performClick();
        tap(login, com.obrinor.connect.R.id.login);
        return main();
    }

    /** Taps the view with this id that shows on the screen; the screen on top once the app has settled. */
    private static Activity tap(Activity screen, int id) throws Exception {
        View view = StartApp.find(screen, id);
        assertNotNull(StartApp.describe(screen), view);
        view.performClick();
        return StartApp.settle(screen);
    }

    /** The main screen that shows (MainActivity may have a dialog screen, TransActivity, of its own above it by now). */
    private static MainActivity main() {
        MainActivity main = null;
        for (Activity a : ActivityUtils.getActivityList()) {
            if (a instanceof MainActivity && !a.isFinishing()) {
                main = (MainActivity) a;
            }
        }
        return main;
    }

    /**
     * The main screen's tab at this index (0 home, 1 computers, 2 rooms, 3 Me), tapped as the user taps it, the
     * start's offers closed: the tab's fragment of this type.
     */
    public static <F extends androidx.fragment.app.Fragment> F tab(Activity main, int index, Class<F> type) throws Exception {
        StartApp.settle(main);
        closeOffers(main);
        View tab = StartApp.<TabLayout>find(main, com.ld.mian.R.id.tab_layout).getTabAt(index).view;
        assertTrue(StartApp.describe(main), StartApp.visible(tab));
        tab.performClick();
        StartApp.settle(main);
        closeOffers(main);
        for (androidx.fragment.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " does not show: " + StartApp.describe(main));
    }

    /** Closes the update and offer popups over the main screen as the user does: "Later", or their close button. */
    public static void closeOffers(Activity main) throws Exception {
        for (int i = 0; i < 6; i++) {
            View close = StartApp.find(main, com.ld.projectcore.R.id.no_update_tv);
            if (close == null) close = StartApp.find(main, com.ld.playstream.R.id.close);
            if (close == null) return;
            close.performClick();
            StartApp.settle(main);
        }
    }
}
