package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 43, nav keys: a tap on the live screen's back key reaches the preview; a drag or a long press does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VirtualMenuJobTest {

    private static void touch(View view, int action, float x) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void onlyAQuickTapOnAKeyIsAClick() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VirtualMenuPort menu = new VirtualMenuPort(activity);
        activity.setContentView(menu);
        List<View> clicked = new ArrayList<>();
        menu.setPhoneMenuClinkListener(clicked::add);   // as PreviewActivity sets it

        touch(menu.backButton, MotionEvent.ACTION_DOWN, 5);
        touch(menu.backButton, MotionEvent.ACTION_UP, 5);
        assertEquals(List.of(menu.backButton), clicked);

        // Moved beyond the touch slop before release: no click.
        touch(menu.homeButton, MotionEvent.ACTION_DOWN, 5);
        touch(menu.homeButton, MotionEvent.ACTION_MOVE, 5 + 2 * (float) Math.sqrt(menu.touchSlopSquare) + 1);
        touch(menu.homeButton, MotionEvent.ACTION_UP, 5);
        assertEquals(1, clicked.size());
        // Held for half a second (the menu times the press by the wall clock): no click.
        touch(menu.taskButton, MotionEvent.ACTION_DOWN, 5);
        Thread.sleep(500);
        touch(menu.taskButton, MotionEvent.ACTION_UP, 5);
        assertEquals(1, clicked.size());
    }
}
