package floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import account.UserSession;
import app.core3.AppContext;
import control.keyboard.LiveScreenStream;
import im.zego.zegoexpress.InProcessRooms;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * On a phone's live screen, the phone asking for the mic (a PlayerAudioNotify the PC sends
 * over the TCP channel) asks the user once; confirmed, the floating mic toggle shows and the mic's
 * audio is published into the room that the phone's stream is in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshots
public class AudioFloatJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void phoneAskingForTheMicShowsTheFloatingToggle() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveScreenStream stream = new LiveScreenStream(0);
        PreviewActivity screen = stream.screen;

        GatewayStandIn.push(LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.PlayerAudioNotify).setUniIndexEmu(0)
                .setPlayerAudioNotify(LdMessage.PlayerAudioNotify.newBuilder().setIsOpen(true)).build());
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.tv_confirm) != null);
        StartApp.screenshot(screen, new File("target/live-screen-mic-ask.png"));
        StartApp.find(screen, R.id.tv_confirm).performClick();
        LiveScreenStream.await(() -> screen.audioFloat.floatView != null);

        AudioFloatController mic = screen.audioFloat;
        assertTrue(mic.audioController.isAudioPermitted());
        assertTrue(mic.audioEnabled);
        assertNotNull(mic.floatView);
        assertEquals(View.VISIBLE, mic.floatView.getVisibility());
        assertEquals(View.VISIBLE, mic.micOpenContainer.getVisibility());
        String room = AppContext.getInstance().getSessionManager().streamManager.previewStream.roomId;
        LiveScreenStream.await(() -> InProcessRooms.streamIds(room).contains(UserSession.getUserId()), 10_000);
        assertTrue(room + ": " + InProcessRooms.streamIds(room), InProcessRooms.streamIds(room).contains(UserSession.getUserId()));
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.tv_confirm) == null, 2_000);   // the question closes
        StartApp.screenshot(screen, new File("target/live-screen-mic.png"));
        stream.close();
    }
}
