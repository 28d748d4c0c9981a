package com.ld.mine.misc;

import com.ld.mine.MineScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import account.UserSession;
import app.storage.KvStore;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * The Mine tab's guide row drops its red point for good and opens the PC guide (medal 10's questions from the API);
 * then its quiz's six questions are answered by their gestures, the medal is earned and its VIP reward claimed.
 */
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
        assertTrue(StartApp.describe(guide), StartApp.visible(guide.findViewById(com.ld.playstream.R.id.pcGuideQuestion)));

        // The six questions (13, 1, 6, 7, 14, 10), each answered by the gesture it asks for.
        View more = StartApp.find(guide, com.ld.playstream.R.id.btn_windows_more);   // a drag along the right bar scrolls
        float[] at = at(more, 0.5f, 0.5f);
        long t = SystemClock.uptimeMillis();
        touch(guide, t, MotionEvent.ACTION_DOWN, at[0], at[1]);
        for (int dy = 20; dy <= 100; dy += 40) touch(guide, t, MotionEvent.ACTION_MOVE, at[0], at[1] + dy);
        StartApp.screenshot(guide, new java.io.File("target/pc-guide.png"));
        touch(guide, t, MotionEvent.ACTION_UP, at[0], at[1] + 100);
        next(guide);

        View desktop = StartApp.find(guide, com.ld.playstream.R.id.contentContainer);   // right-click: a second finger's tap
        float[] d = at(desktop, 0.4f, 0.6f);
        t = SystemClock.uptimeMillis();
        touch(guide, t, MotionEvent.ACTION_DOWN, d[0], d[1]);
        Thread.sleep(100);
        touch(guide, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), d[0], d[1], d[0] + 60, d[1]);
        touch(guide, t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), d[0], d[1], d[0] + 60, d[1]);
        touch(guide, t, MotionEvent.ACTION_UP, d[0], d[1]);
        assertTrue(StartApp.visible(guide.findViewById(com.ld.playstream.R.id.right_menu)));
        next(guide);

        View strip = StartApp.find(guide, com.ld.playstream.R.id.left_bar);   // swipes right from the strip's top, then bottom
        for (float height : new float[]{0.1f, 0.9f}) {
            float[] s = at(strip, 0.5f, height);
            t = SystemClock.uptimeMillis();
            touch(guide, t, MotionEvent.ACTION_DOWN, s[0], s[1]);
            for (int dx = 40; dx <= 200; dx += 80) {
                Thread.sleep(20);
                touch(guide, t, MotionEvent.ACTION_MOVE, s[0] + dx, s[1]);
            }
            touch(guide, t, MotionEvent.ACTION_UP, s[0] + 200, s[1]);
            next(guide);
        }

        MineScreens.settle(() -> StartApp.find(guide, com.ld.playstream.R.id.guide_drag_folder) != null);   // long-press the folder's title, drag
        float[] f = at(StartApp.find(guide, com.ld.playstream.R.id.guide_drag_folder), 0.5f, 0.3f);
        t = SystemClock.uptimeMillis();
        touch(guide, t, MotionEvent.ACTION_DOWN, f[0], f[1]);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        for (int dx = 30; dx <= 90; dx += 30) touch(guide, t, MotionEvent.ACTION_MOVE, f[0] + dx, f[1]);
        touch(guide, t, MotionEvent.ACTION_UP, f[0] + 90, f[1]);
        next(guide);

        float[] s = at(strip, 0.5f, 0.5f);   // one finger holds the strip's middle, another drags the picture
        d = at(desktop, 0.5f, 0.45f);
        t = SystemClock.uptimeMillis();
        touch(guide, t, MotionEvent.ACTION_DOWN, s[0], s[1]);
        touch(guide, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), s[0], s[1], d[0], d[1]);
        for (int dx = 40; dx <= 120; dx += 40) touch(guide, t, MotionEvent.ACTION_MOVE, s[0], s[1], d[0] + dx, d[1]);
        touch(guide, t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), s[0], s[1], d[0] + 120, d[1]);
        touch(guide, t, MotionEvent.ACTION_UP, s[0], s[1]);

        // The medal is earned; its reward is claimed and the VIP it gave shows.
        MineScreens.settle(() -> StartApp.find(guide, com.ld.playstream.R.id.gotoGetReward) != null);
        assertTrue(StartApp.describe(guide), UserSession.getMedalInfo(10) != null && UserSession.getMedalInfo(10).status == 1);
        StartApp.find(guide, com.ld.playstream.R.id.gotoGetReward).performClick();
        MineScreens.settle(() -> StartApp.find(guide, com.ld.playstream.R.id.selectItem) != null);
        StartApp.screenshot(guide, new java.io.File("target/pc-guide-reward.png"));
        StartApp.find(guide, com.ld.playstream.R.id.start2Get).performClick();
        MineScreens.settle(() -> StartApp.find(guide, com.ld.playstream.R.id.vipText) != null);
        StartApp.screenshot(guide, new java.io.File("target/pc-guide-vip.png"));
        assertNotNull(StartApp.find(guide, com.ld.playstream.R.id.confirm));
    }

    /** A point of this shown view, at these fractions of its width and height, on screen. */
    private static float[] at(View view, float fx, float fy) {
        assertTrue("shows: " + view, view != null && StartApp.visible(view));
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return new float[]{xy[0] + view.getWidth() * fx, xy[1] + view.getHeight() * fy};
    }

    /** A touch event of one finger or two (x, y pairs), started at down, given to the screen as the user's fingers do. */
    private static void touch(Activity screen, long down, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** The answer was taken: the quiz offers the next question, which is tapped. */
    private static void next(Activity guide) {
        MineScreens.settle(() -> StartApp.find(guide, com.ld.playstream.R.id.nextQuestion) != null);
        StartApp.find(guide, com.ld.playstream.R.id.nextQuestion).performClick();
        MineScreens.settle(() -> true);
    }
}
