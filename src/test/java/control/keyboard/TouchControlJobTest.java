package control.keyboard;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ld.cloud.core.LdMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 42: a touch on the live screen goes to the phone. PreviewActivity's PlayerTouchSender turns
 * the video view's MotionEvent into a MultiTouchReq for its phone over the running stream's data channel.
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
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0);
        stream.screen.videoContainer.getCurItemInfo().binding.videoView.dispatchTouchEvent(down);
        LiveScreenStream.await(() -> !stream.received().isEmpty());
        assertEquals(1, stream.received().size());
        LdMessage.Msg msg = stream.received().get(0);
        assertEquals(LdMessage.Msg.Type.MultiTouchReq, msg.getType());
        assertEquals(0, msg.getUniIndexEmu());
        assertEquals(1, msg.getMultiTouchReq().getTouchPointCount());
        stream.close();
    }
}
