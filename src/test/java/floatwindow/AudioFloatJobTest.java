package floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core3.AppContext;
import app.homepage.HomeDevicesJobTest;
import start.StartApp;

/**
 * Job 53: on a phone's live screen, the phone asking for the mic (a PlayerAudioNotify from the TCP
 * channel) asks the user once; confirmed, the floating mic toggle shows. BaseApplication, not the
 * manifest's App: App.onCreate fails in Robolectric for now (SdkBootstrap: firebase-sessions
 * classes absent), so the notify is handed to the screen's MediaController as its channel does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AudioFloatJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void phoneAskingForTheMicShowsTheFloatingToggle() throws Exception {
        HomeDevicesJobTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Player phone = DeviceController.getOrCreatePlayer("pc-1", 2);
        phone.playerStatus = 1;
        phone.link.protoVersionRemote = new LinkInfo.ProtoVersion(1022700);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_DEVICE_ID, "pc-1").putExtra(PreviewActivity.EXTRA_PLAYER_INDEX, 2);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        MsgWrapper notify = new MsgWrapper();
        notify.msgId = 10001;
        notify.msg = LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.PlayerAudioNotify).setUniIndexEmu(2)
                .setPlayerAudioNotify(LdMessage.PlayerAudioNotify.newBuilder().setIsOpen(true)).build();
        AppContext.getInstance().getSessionManager().onReceive(notify);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View confirm = StartApp.find(screen, R.id.tv_confirm);
        assertNotNull(confirm);
        confirm.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        AudioFloatController mic = screen.audioFloat;
        assertTrue(mic.audioController.isAudioPermitted());
        assertTrue(mic.audioEnabled);
        assertNotNull(mic.floatView);
        assertEquals(View.VISIBLE, mic.floatView.getVisibility());
        assertEquals(View.VISIBLE, mic.micOpenContainer.getVisibility());
    }
}
