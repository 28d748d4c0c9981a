package control.keyboard;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ld.home.TabHomeFragment;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.PreviewActivity;
import com.prinono.cloud.view.preview.guide.VideoGuidePop;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core3.AppContext;
import app.homepage.HomeScreens;
import standin.tcp.GatewayStandIn;
import standin.tcp.PcClientStandIn;
import start.StartApp;
import stream.media.MediaController;

/**
 * The running live screen of player {@code index} of the demo account's PC, opened by a tap on its
 * row on the home tab: PreviewActivity asks the PC (stand-in) for the stream, plays it from the ZEGO stand-in
 * and hands it on as the stream that carries touches and keys. {@link #received()} is what reached
 * the PC for that player over the stream's control data.
 */
public final class LiveScreenStream {
    public final PreviewActivity screen;
    /** The screen as the system drives it: paused, resumed and destroyed as other screens come and go over it. */
    public final org.robolectric.android.controller.ActivityController<PreviewActivity> controller;
    public final Player player;
    /** The home tab whose row was tapped. */
    public TabHomeFragment home;
    private final int index;

    /** From the launcher: the demo account signed in, the main screen's home tab tapped, then its row. */
    public LiveScreenStream(int index) throws Exception {
        this(index, start.FirstLaunchTest.tab(start.FirstLaunchTest.signedIn(), 0, TabHomeFragment.class));
    }

    /**
     * Opened as the user opens it: a tap on the phone's row on the given home tab, and the screen the
     * tap started, made as the system makes it.
     */
    public LiveScreenStream(int index, TabHomeFragment home) throws InterruptedException {
        this.index = index;
        String pc = PcClientStandIn.PC_SOURCE_ID;
        await(() -> playing(DeviceController.getPlayer(pc, index)) && HomeScreens.reveal(DeviceController.getPlayer(pc, index).disPlayName()) != null);
        player = DeviceController.getPlayer(pc, index);
        HomeScreens.click(player.disPlayName());
        Intent intent = Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();
        while (intent != null && !PreviewActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();   // screens started before
        }
        org.junit.Assert.assertNotNull("the tap opened no live screen", intent);
        this.home = home;
        controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        screen = controller.get();
        MediaController media = AppContext.getInstance().getSessionManager();
        await(() -> media.streamManager.previewStream != null && media.streamManager.previewStream.request == screen.streamRequest);
        org.junit.Assert.assertSame("not handed on: " + media.getStreamObjects() + " " + GatewayStandIn.received(index),
                screen.streamRequest, media.streamManager.previewStream.request);
        GatewayStandIn.clearReceived();
    }

    /**
     * A second running phone, started as the user starts it: a tap on its row on the home tab while
     * it is stopped launches it (the PC boots it). Waits until it runs.
     */
    public static void startFromHome(TabHomeFragment home, int index) throws InterruptedException {
        String pc = PcClientStandIn.PC_SOURCE_ID, name = "Phone-" + ((index & 0xffffff) + 1);   // the index's low bytes number it
        await(() -> DeviceController.getPlayer(pc, index) != null && HomeScreens.reveal(name) != null);
        if (DeviceController.getPlayer(pc, index).playerStatus != 1) {
            org.junit.Assert.assertEquals(0, DeviceController.getPlayer(pc, index).playerStatus);   // stopped
            HomeScreens.click(name);
        }
        await(() -> playing(DeviceController.getPlayer(pc, index)));
        org.junit.Assert.assertTrue(GatewayStandIn.commands().toString(), playing(DeviceController.getPlayer(pc, index)));
    }

    /** A user's tap on a view that shows: down and up at its centre, as the finger sends them. */
    public static void tap(View view) {
        org.junit.Assert.assertTrue("not shown: " + view, StartApp.visible(view));
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    /** Listed as running (what a tap on it needs), its PC's protocol version known (the stream request depends on it). */
    private static boolean playing(Player p) {
        return p != null && p.playerStatus == 1 && p.link.protoVersionRemote != null && p.link.protoVersionRemote.version > 0;
    }

    /** What reached the PC for this player over the live screen's data stream, oldest first. */
    public List<LdMessage.Msg> received() {
        List<LdMessage.Msg> out = new ArrayList<>();
        for (GatewayStandIn.Received r : GatewayStandIn.received()) {
            if (r.via.equals("data") && r.phoneIndex == index) out.add(r.msg);
        }
        return out;
    }

    /**
     * Runs the main looper while the stand-ins work, until the condition holds (at most ~60 s). Its
     * clock moves with real time: what the screen and its renderer wait for (frames, delayed posts)
     * comes due as on a device, and a clock run ahead of the stand-ins would fire the channel's login
     * and heartbeat timeouts early.
     */
    public static void await(BooleanSupplier until) throws InterruptedException {
        await(until, 60_000);
    }

    /** As await, for at most the given milliseconds. */
    public static void await(BooleanSupplier until, long millis) throws InterruptedException {
        for (long last = System.currentTimeMillis(), end = last + millis; !until.getAsBoolean() && last < end; ) {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
    }

    /** The one-time video lesson showing over the live screen, or null. */
    public static VideoGuidePop videoGuide(android.app.Activity screen) {
        android.view.ViewGroup decor = (android.view.ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof VideoGuidePop && StartApp.visible(decor.getChildAt(i))) return (VideoGuidePop) decor.getChildAt(i);
        }
        return null;
    }

    /** A PC's first landscape open shows its two-finger lesson over the page: the user taps its Got it key. Whether it showed. */
    public boolean closeGuide() throws InterruptedException {
        VideoGuidePop guide = videoGuide(screen);
        if (guide == null) return false;
        org.junit.Assert.assertEquals(screen.getString(com.ld.playstream.R.string.popup_right_menu_more_cool), guide.binding.titleText.getText().toString());
        tap(guide.binding.confirmBtn);
        await(() -> videoGuide(screen) == null, 5_000);
        return videoGuide(screen) == null;
    }

    public void close() {
        screen.finish();
        home.requireActivity().finish();
        ShadowLooper.idleMainLooper();
    }
}
