package com.ld.mine.misc;

import com.ld.mine.MineScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prinono.cloud.core.AppConfig;

import com.ld.mine.fragment.TabMineFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.EnvState;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Jobs 23 and 24: the Mine tab's help, Facebook and LINE rows open the browser (the domestic build's help
 * screen opens the QQ groups of the app's config); "share" opens the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class TabMineLinksJobTest {

    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
        GatewayStandIn.start();
    }

    /** The overseas build's rows: the domestic one opens in-app help and its own share panel. */
    @Before
    public void overseas() {
        EnvState.setEnvCode(EnvState.ENV_501);
    }

    private static Intent next() {
        MineScreens.settle(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void helpFacebookAndLineOpenTheBrowser() {
        MineScreens.signIn("13800000023");
        TabMineFragment tab = MineScreens.open(TabMineFragment.class, null);
        while (next() != null) {
        }

        tab.getBinding().contactKefu.getRoot().performClick();
        Intent help = next();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString(), help.getDataString().startsWith("https://"));

        tab.getBinding().facebookContainer.performClick();
        Intent first = next();
        tab.getBinding().lineContainer.performClick();
        Intent second = next();
        String both = first.getDataString() + " " + second.getDataString();
        assertTrue(both, both.contains("facebook.com"));
        assertTrue(both, both.contains("line.me"));
    }

    /** Job 23 on the domestic build: Customer service opens the help screen, whose buttons open the QQ groups the config names. */
    @Test
    public void helpScreensButtonsOpenTheConfiguredGroups() throws Exception {
        EnvState.setEnvCode(EnvState.ENV_201);
        MineScreens.signIn("13800000123");
        TabMineFragment tab = MineScreens.open(TabMineFragment.class, null);
        MineScreens.settle(() -> !AppConfig.mirrorQqTokenKey.isEmpty());
        while (next() != null) {
        }
        MineScreens.scrollTo(tab.getBinding().contactKefu.getRoot());
        StartApp.<View>find(tab.requireActivity(), com.ld.mine.R.id.contact_kefu).performClick();
        Activity help = StartApp.settle(tab.requireActivity());

        StartApp.<View>find(help, com.ld.mine.R.id.join_group_btn).performClick();
        Intent community = next();
        assertTrue(community.getDataString(), community.getDataString().startsWith("mqqopensdkapi://"));
        assertTrue(community.getDataString(), community.getDataString().endsWith("communityGroupKey"));
        StartApp.<View>find(help, com.ld.mine.R.id.join_group_btn2).performClick();
        Intent service = next();
        assertTrue(service.getDataString(), service.getDataString().endsWith("serviceGroupKey"));
    }

    @Test
    public void shareOpensTheShareSheet() {
        MineScreens.signIn("13800000024");
        TabMineFragment tab = MineScreens.open(TabMineFragment.class, null);
        while (next() != null) {
        }

        tab.getBinding().share.getRoot().performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
    }
}
