package control.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * A touch on the live screen (opened by a tap on the phone on the home tab) goes to the phone,
 * once. PreviewActivity's PlayerTouchSender turns the video view's MotionEvent into a MultiTouchReq
 * for its phone over the running stream's data channel. On the PC's live screen WindowsKeyboardController
 * makes touches mouse clicks, or touches while touch mode is held or locked.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchControlJobTest {

    /** Before the app is created: App.onCreate reaches them (as start.StartApp does). */
    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
    public void touchOnTheScreenReachesThePhone() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        View video = stream.screen.videoContainer.getCurItemInfo().binding.videoView;
        assertTrue("the video shows with a size", StartApp.visible(video));
        new File("target").mkdirs();
        StartApp.screenshot(stream.screen, new File("target/live-screen.png"));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 4f, 0);
        video.dispatchTouchEvent(down);
        LiveScreenStream.await(() -> !stream.received().isEmpty());
        LiveScreenStream.await(() -> false, 1000);   // what else would come of the one touch
        assertEquals(stream.received().toString(), 1, stream.received().size());
        LdMessage.Msg msg = stream.received().get(0);
        assertEquals(LdMessage.Msg.Type.MultiTouchReq, msg.getType());
        assertEquals(0, msg.getUniIndexEmu());
        assertEquals(1, msg.getMultiTouchReq().getTouchPointCount());
        float y = msg.getMultiTouchReq().getTouchPoint(0).getDY();
        assertTrue("a quarter down the video, in the phone's pixels: " + y, Float.isFinite(y) && y > 0);
        stream.close();
    }

    /**
     * The PC's live screen: a tap on the video is a left click of the PC's mouse; with touch mode
     * held on the gesture strip's middle the lock view shows, a tap on it locks touch mode, and
     * after the strip is let go a touch reaches the PC as a touch at its place on the desktop.
     */
    @Test
    @Config(qualifiers = "land")   // the PC's live screen asks for landscape
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
    public void touchLockTurnsThePcMouseIntoTouches() throws Exception {
        LiveScreenStream desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        desktop.closeGuide();   // the first landscape open's two-finger lesson
        PreviewActivity screen = desktop.screen;
        View video = screen.videoContainer.getCurItemInfo().binding.videoView;
        assertTrue("the PC's video shows with a size", StartApp.visible(video));
        LiveScreenStream.tap(video);
        LiveScreenStream.await(() -> desktop.received().size() >= 2);
        List<LdMessage.Msg> mouse = desktop.received();
        assertEquals(mouse.toString(), LdMessage.Msg.Type.VirtualKeyEventReq, mouse.get(0).getType());
        assertTrue("the left button goes down", keyDown(mouse.get(0), LdMessage.KeyEvent.LD_LBUTTON));
        assertTrue("and up", !keyDown(mouse.get(mouse.size() - 1), LdMessage.KeyEvent.LD_LBUTTON));

        View strip = screen.findViewById(R.id.menuBackgroundLayout);
        assertFalse("no lock before touch mode", StartApp.visible(screen.touchModeLockView));
        strip(screen, strip, MotionEvent.ACTION_DOWN, 0.5f);   // a finger holds the strip's middle
        assertTrue("touch mode held shows the lock", StartApp.visible(screen.touchModeLockView.iconView));
        LiveScreenStream.tap(screen.touchModeLockView.iconView);
        new File("target").mkdirs();
        StartApp.screenshot(screen, new File("target/pc-live-screen-touch-lock.png"));
        strip(screen, strip, MotionEvent.ACTION_UP, 0.5f);
        assertTrue("locked, the lock stays", StartApp.visible(screen.touchModeLockView.iconView));

        GatewayStandIn.clearReceived();
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 4f, 0));
        LiveScreenStream.await(() -> !desktop.received().isEmpty());
        LiveScreenStream.await(() -> false, 500);
        List<LdMessage.Msg> touches = desktop.received();
        assertEquals(touches.toString(), 1, touches.size());
        assertEquals(LdMessage.Msg.Type.WinTouchEventReq, touches.get(0).getType());
        LdMessage.TOUCH_POINT at = touches.get(0).getWinTouchEventReq().getPointerTouchInfos(0).getPointerInfo().getPtPixelLocation();
        assertEquals("half across the desktop", 0.5f, at.getX(), 0.02f);
        assertEquals("a quarter down", 0.25f, at.getY(), 0.02f);
        GatewayStandIn.clearReceived();   // the system takes the gesture over: the PC lets the touch go
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, video.getWidth() / 2f, video.getHeight() / 4f, 0));
        LiveScreenStream.await(() -> !desktop.received().isEmpty());
        assertEquals(0x40000 /* POINTER_FLAG_UP */, desktop.received().get(0).getWinTouchEventReq().getPointerTouchInfos(0).getPointerInfo().getPointerFlags());
        desktop.close();
    }

    /** With the gesture strip's top held, a tap on the PC's video is a right click. */
    @Test
    @Config(qualifiers = "land")
    public void stripTopHeldMakesTapsRightClicks() throws Exception {
        LiveScreenStream desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        desktop.closeGuide();   // the first landscape open's two-finger lesson
        PreviewActivity screen = desktop.screen;
        View strip = screen.findViewById(R.id.menuBackgroundLayout);
        strip(screen, strip, MotionEvent.ACTION_DOWN, 0.1f);
        LiveScreenStream.tap(screen.videoContainer.getCurItemInfo().binding.videoView);
        LiveScreenStream.await(() -> desktop.received().size() >= 2);
        strip(screen, strip, MotionEvent.ACTION_UP, 0.1f);
        LdMessage.Msg down = desktop.received().get(0);
        assertTrue(desktop.received().toString(), keyDown(down, LdMessage.KeyEvent.LD_RBUTTON));
        assertFalse(keyDown(down, LdMessage.KeyEvent.LD_LBUTTON));
        desktop.close();
    }

    /** A finger on the PC's video holds the left button; a touch taken away (cancelled) lets it go. */
    @Test
    @Config(qualifiers = "land")
    public void cancelledTouchReleasesThePcButton() throws Exception {
        LiveScreenStream desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        desktop.closeGuide();   // the first landscape open's two-finger lesson
        View video = desktop.screen.videoContainer.getCurItemInfo().binding.videoView;
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        LiveScreenStream.await(() -> !desktop.received().isEmpty());
        assertTrue(desktop.received().toString(), keyDown(desktop.received().get(0), LdMessage.KeyEvent.LD_LBUTTON));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        LiveScreenStream.await(() -> false, 1000);
        List<LdMessage.Msg> mouse = desktop.received();
        mouse.removeIf(m -> m.getType() != LdMessage.Msg.Type.VirtualKeyEventReq);
        assertFalse("the left button goes up: " + mouse, keyDown(mouse.get(mouse.size() - 1), LdMessage.KeyEvent.LD_LBUTTON));
        desktop.close();
    }

    /** A finger on the gesture strip at this fraction of its height, down or up. */
    private static void strip(PreviewActivity screen, View strip, int action, float atHeight) throws InterruptedException {
        int[] at = new int[2];
        strip.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + strip.getWidth() / 2f, at[1] + strip.getHeight() * atHeight, 0));
        LiveScreenStream.await(() -> false, 300);
    }

    /** Whether the key is down in a VirtualKeyEventReq (bit number-1 of its eight masks). */
    private static boolean keyDown(LdMessage.Msg msg, LdMessage.KeyEvent key) {
        int n = key.getNumber() - 1;
        return (msg.getVirtualKeyEventReq().getKeyEvents(n / 32) & (1 << (n % 32))) != 0;
    }
}
