package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.core3.AppContext;
import app.homepage.HomeScreens;
import control.keyboard.LiveScreenStream;
import control.keyboard.SyncController;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Controlling several phones at once. On the home tab a tap on the stopped Phone-2 starts it;
 * a tap on Phone-1 opens its live screen. "More", then the panel's sync item, "Select all" and
 * "Start sync" make SyncController ask the API for a room and stream id, join the ZEGO room and
 * invite both phones over TCP; a touch on the video then reaches both phones through the room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class SyncPhonesJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void startingSyncInvitesBothPhonesAndATouchReachesBoth() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        LiveScreenStream.startFromHome(home, 1);
        LiveScreenStream stream = new LiveScreenStream(0, home);
        PreviewActivity screen = stream.screen;

        LiveScreenStream.tap(StartApp.find(screen, R.id.btn_more));
        HomeScreens.find(screen, "Sync").performClick();
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.start_sync) != null, 10_000);
        StartApp.screenshot(screen, new File("target/live-screen-sync.png"));
        StartApp.find(screen, R.id.select_all).performClick();
        StartApp.find(screen, R.id.start_sync).performClick();
        LiveScreenStream.await(() -> invited(0) && invited(1) && screen.touchSender.channel != null);
        SyncController sync = AppContext.getInstance().getSessionManager().getPlayerQuery();
        assertTrue(sync.getRoomIdValue() + " " + GatewayStandIn.received(), invited(0) && invited(1));
        assertTrue(sync.isRoomJoined());

        View video = screen.videoContainer.getCurItemInfo().binding.videoView;
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        LiveScreenStream.await(() -> touched(0) && touched(1));
        assertTrue(GatewayStandIn.received().toString(), touched(0) && touched(1));
        sync.stop(true);
        stream.close();
    }

    private static boolean invited(int index) {
        for (GatewayStandIn.Received r : GatewayStandIn.received()) {
            if (r.msg.getType() == LdMessage.Msg.Type.InviteIntoRoomReq
                    && r.msg.getInviteIntoRoomReq().getUniIndexEmuList().contains(index)) return true;
        }
        return false;
    }

    private static boolean touched(int index) {
        for (GatewayStandIn.Received r : GatewayStandIn.received()) {
            if ("data".equals(r.via) && r.phoneIndex == index && r.msg.getType().name().startsWith("MultiTouch")) return true;
        }
        return false;
    }
}
