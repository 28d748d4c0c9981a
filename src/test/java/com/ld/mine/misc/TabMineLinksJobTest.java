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
 * The Mine tab's Facebook and LINE rows open the browser in the overseas build; the
 * domestic build's Customer service opens the help screen (the QQ groups of the app's config) and its
 * "share" opens the app's share panel.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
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

    /** Swipes the tab to the row once it is laid out, as the user does, and taps it. */
    private static void tapRow(View row) {
        MineScreens.settle(() -> row.getHeight() > 0);
        MineScreens.scrollTo(row);
        MineScreens.settle(() -> StartApp.visible(row));
        MineScreens.tap(row);
    }

    private static Intent next() {
        MineScreens.settle(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The overseas build shows Facebook and LINE in place of Customer service and Share. */
    @Test
    public void facebookAndLineOpenTheBrowser() throws Exception {
        TabMineFragment tab = MineScreens.meTab("13800000023");
        while (next() != null) {
        }

        tapRow(tab.getBinding().facebookContainer);
        Intent first = next();
        tapRow(tab.getBinding().lineContainer);
        Intent second = next();
        String both = first.getDataString() + " " + second.getDataString();
        assertTrue(both, both.contains("facebook.com"));
        assertTrue(both, both.contains("line.me"));
        assertEquals(View.GONE, tab.getBinding().contactKefu.getRoot().getVisibility());
        assertEquals(View.GONE, tab.getBinding().share.getRoot().getVisibility());
    }

    /** On the domestic build: Customer service opens the help screen, whose buttons open the QQ groups the config names. */
    @Test
    public void helpScreensButtonsOpenTheConfiguredGroups() throws Exception {
        EnvState.setEnvCode(EnvState.ENV_201);
        TabMineFragment tab = MineScreens.meTab("13800000123");
        MineScreens.settle(() -> !AppConfig.mirrorQqTokenKey.isEmpty());
        while (next() != null) {
        }
        MineScreens.scrollTo(tab.getBinding().contactKefu.getRoot());
        StartApp.<View>find(tab.requireActivity(), com.ld.mine.R.id.contact_kefu).performClick();
        Activity help = StartApp.settle(tab.requireActivity());

        start.StartApp.screenshot(help, new java.io.File("target/help.png"));
        StartApp.<View>find(help, com.ld.mine.R.id.join_group_btn).performClick();
        Intent community = next();
        assertTrue(community.getDataString(), community.getDataString().startsWith("mqqopensdkapi://"));
        assertTrue(community.getDataString(), community.getDataString().endsWith("communityGroupKey"));
        StartApp.<View>find(help, com.ld.mine.R.id.join_group_btn2).performClick();
        Intent service = next();
        assertTrue(service.getDataString(), service.getDataString().endsWith("serviceGroupKey"));
    }

    /** On the domestic build (the overseas one hides the row): Share opens the app's share panel. */
    @Test
    public void shareOpensTheSharePanel() throws Exception {
        EnvState.setEnvCode(EnvState.ENV_201);
        TabMineFragment tab = MineScreens.meTab("13800000024");
        while (next() != null) {
        }

        tapRow(tab.getBinding().share.getRoot());
        MineScreens.settle(() -> sharePanel() != null);
        assertTrue("the share panel shows", sharePanel() != null);
        start.StartApp.screenshot(tab.requireActivity(), new java.io.File("target/share-app.png"));
        // QQ is installed: its QQ row hands QQ the app's store link and text, and the panel closes.
        android.content.ComponentName qqApp = new android.content.ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        android.content.IntentFilter share = new android.content.IntentFilter(Intent.ACTION_VIEW);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        share.addDataScheme("mqqapi");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qqApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qqApp, share);
        View qq = sharePanel().findViewById(com.ld.playstream.R.id.share_qq);
        MineScreens.tap(qq);
        Intent sent = next();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals(app.core.WebUrls.getStoreUrl(), sent.getData().getQueryParameter(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals(tab.getString(com.ld.mine.R.string.share_des), sent.getData().getQueryParameter(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY));
        MineScreens.settle(() -> sharePanel() == null);
        assertTrue("the share panel closes", sharePanel() == null);
    }

    /** The shown share panel (DialogShareBottomView) in any window, or null. */
    private static View sharePanel() {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = find(root);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view) {
        if (view instanceof com.prinono.cloud.view.dialog.DialogShareBottomView && StartApp.visible(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
