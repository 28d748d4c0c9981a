package com.ld.mine.misc;

import com.ld.mine.MineScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ld.mine.fragment.TabMineFragment;
import com.ld.projectcore.base.LDFragmentActivity;
import com.prinono.cloud.view.preview.guide.PCQuickGuideWebViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import account.UserSession;
import app.storage.KvStore;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/** Job 27: the Mine tab's guide row drops its red point for good and opens the PC guide (medal 10's questions from the API). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedalGuideJobTest {

    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
        GatewayStandIn.start();
    }

    @Test
    public void guideRowOpensThePcGuide() throws Exception {
        TabMineFragment tab = MineScreens.meTab("13800000027");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        MineScreens.scrollTo(tab.getBinding().gestureGuide.getRoot());
        StartApp.<View>find(tab.requireActivity(), com.ld.mine.R.id.gesture_guide).performClick();
        assertTrue(KvStore.getBoolean(UserSession.getUid() + "-showRedPoint", false));
        assertEquals(View.GONE, tab.getBinding().gestureGuide.redPoint.getVisibility());
        Intent[] started = new Intent[1];
        MineScreens.settle(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        String target = started[0].getComponent().getClassName() + " " + started[0].getExtras();
        assertTrue(target, target.contains("PCQuickGuide"));

        // The progress page's button starts the quiz through the page's JS bridge (a WebView runs no page here).
        LDFragmentActivity page = (LDFragmentActivity) StartApp.start(started[0]);
        ((PCQuickGuideWebViewFragment) page.getCurrentFragment()).invokeNative("{\"func\":\"learn\"}");
        MineScreens.settle(page::isFinishing);
        shadowOf(tab.requireActivity()).receiveResult(started[0], shadowOf(page).getResultCode(), null);
        RuntimeEnvironment.setQualifiers("+land");   // the quiz screen asks for landscape
        Activity guide = StartApp.settle(tab.requireActivity());
        StartApp.screenshot(guide, new java.io.File("target/pc-guide.png"));
        assertTrue(StartApp.describe(guide), StartApp.visible(guide.findViewById(com.ld.playstream.R.id.pcGuideQuestion)));
    }
}
