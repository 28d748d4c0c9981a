package control.keyboard;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ld.cloud.core.LdMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 42: a touch on the live screen goes to the phone. PreviewActivity's PlayerTouchSender turns
 * the view's MotionEvent into a MultiTouchReq for its phone over the running stream's data channel.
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
        LiveScreenStream stream = new LiveScreenStream(3);
        PlayerTouchSender sender = new PlayerTouchSender(stream.player);   // as PreviewActivity builds it
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0);
        sender.sendMultiTouch(down, 100, 200);
        for (int i = 0; i < 20 && stream.received.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, stream.received.size());
        LdMessage.Msg msg = stream.received.get(0);
        assertEquals(LdMessage.Msg.Type.MultiTouchReq, msg.getType());
        assertEquals(3, msg.getUniIndexEmu());
        assertEquals(1, msg.getMultiTouchReq().getTouchPointCount());
        stream.close();
    }
}
