package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import control.keyboard.LiveScreenStream;
import control.keyboard.PlayerTouchSender;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Nav keys on a phone's live screen: a tap on the bar's back key reaches the phone; a drag
 * across the home key or a long press on the recents key does not.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualMenuJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    /** A finger on the shown key: this action at this offset from the key's centre. */
    private static void touch(View key, int action, float dx) {
        org.junit.Assert.assertTrue("not shown: " + key, StartApp.visible(key));
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, key.getWidth() / 2f + dx, key.getHeight() / 2f, 0);
        key.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The key codes that reached phone 1 (RawKeyReq), oldest first. */
    private static List<Integer> keys() {
        List<Integer> codes = new ArrayList<>();
        for (LdMessage.Msg m : GatewayStandIn.received(0)) {
            if (m.getType() == LdMessage.Msg.Type.RawKeyReq) codes.add(m.getRawKeyReq().getCode());
        }
        return codes;
    }

    @Test
    public void onlyAQuickTapOnANavKeyReachesThePhone() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        PreviewActivity screen = stream.screen;

        LiveScreenStream.tap(StartApp.find(screen, R.id.btn_back));
        LiveScreenStream.await(() -> !keys().isEmpty(), 10_000);
        assertEquals(List.of(PlayerTouchSender.KEYCODE_BACK), keys());

        // Moved across the key before release: no key.
        View home = StartApp.find(screen, R.id.btn_home);
        touch(home, MotionEvent.ACTION_DOWN, 0);
        touch(home, MotionEvent.ACTION_MOVE, home.getWidth() / 2f);
        touch(home, MotionEvent.ACTION_UP, 0);
        // Held for half a second (the bar times the press by the wall clock): no key.
        View recents = StartApp.find(screen, R.id.btn_task);
        touch(recents, MotionEvent.ACTION_DOWN, 0);
        Thread.sleep(500);
        touch(recents, MotionEvent.ACTION_UP, 0);
        LiveScreenStream.await(() -> keys().size() > 1, 2_000);
        assertEquals(List.of(PlayerTouchSender.KEYCODE_BACK), keys());
        stream.close();
    }
}
