package control.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ld.cloud.core.LdMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import start.StartApp;

/**
 * Job 42: a touch on the live screen (opened by a tap on the phone on the home tab) goes to the phone,
 * once. PreviewActivity's PlayerTouchSender turns the video view's MotionEvent into a MultiTouchReq
 * for its phone over the running stream's data channel.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchControlJobTest {

    /** Before the app is created: App.onCreate reaches them (as start.StartApp does). */
    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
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
}
