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

import app.banner.Banner;
import com.blankj.utilcode.util.ActivityUtils;
import com.bralavan.connect.main.MainActivity;

/** Job 1, from the start: agreement refused then accepted, the three-page guide, login, the main screen. */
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

    /** Not logged in: the guide's button opens login; password login with the demo account; the main screen. */
    public static Activity logIn(Activity splash) throws Exception {
        StartApp.<View>find(splash, com.ld.mian.R.id.btn).performClick();
        Activity login = StartApp.settle(splash);
        StartApp.<View>find(login, com.obrinor.connect.R.id.passwordLogin).performClick();
        login = StartApp.settle(login);
        StartApp.<EditText>find(login, com.obrinor.connect.R.id.edit_account).setText("demo");
        StartApp.<EditText>find(login, com.obrinor.connect.R.id.edit_pwd).setText("demo1234");
        StartApp.<CheckBox>find(login, com.obrinor.connect.R.id.check_box).performClick();
        StartApp.<View>find(login, com.obrinor.connect.R.id.login).performClick();

        // MainActivity may have a dialog screen (TransActivity) of its own above it by now.
        StartApp.settle(login);
        Activity main = null;
        for (Activity a : ActivityUtils.getActivityList()) {
            if (a instanceof MainActivity && !a.isFinishing()) {
                main = a;
            }
        }
        return main;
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
