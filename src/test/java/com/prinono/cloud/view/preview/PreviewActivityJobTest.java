package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core3.AppContext;
import app.storage.KvStore;

/** Job 41: a phone's live screen opens on its player, with its virtual bar, and the bar's "more" key opens the tool panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PreviewActivityJobTest {

    @Test
    public void liveScreenOpensOnThePlayerAndMoreOpensTheToolPanel() {
        KvStore.init();
        AppContext.getInstance().initialize();
        Player phone = DeviceController.getOrCreatePlayer("pc-1", 2);
        phone.playerStatus = 1;
        // A listed phone has its PC's protocol version (read once a sign-in in this JVM made the stream session).
        phone.link.protoVersionRemote = new com.prinono.cloud.core.device.LinkInfo.ProtoVersion(1022700);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_DEVICE_ID, "pc-1").putExtra(PreviewActivity.EXTRA_PLAYER_INDEX, 2);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(phone, screen.player);
        assertEquals(1, screen.players.size());

        screen.onVirtualMenuClick(screen.virtualMenu.findViewById(R.id.btn_more));
        assertEquals(View.VISIBLE, screen.toolLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.virtualMenu.getVisibility());
    }
}
