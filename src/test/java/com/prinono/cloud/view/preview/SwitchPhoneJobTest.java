package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.ld.projectcore.base.application.BaseApplication;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;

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
import device.DevicePlayers;

/**
 * Job 48: switching phone inside the session. The live screen of phone 2 of the selected PC pages
 * over the PC's running phones; paging to the next one makes it the controlled phone. (The pull-down
 * thumbnails, QuickSwitchDevicePopupWindow, are opened by nothing in the app.) BaseApplication, not
 * the manifest's App: App.onCreate fails in Robolectric for now (firebase-sessions classes absent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SwitchPhoneJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void pagingToTheNextPhoneControlsIt() throws Exception {
        HomeDevicesJobTest.signIn();
        DevicePlayers pc = AppContext.getInstance().getDeviceManager().getOrCreateDevice("pc-1", 1);
        pc.isOnline = true;
        pc.linkInfo.protoVersionRemote = new LinkInfo.ProtoVersion(1022700);
        Player first = pc.getOrCreatePlayer("pc-1", 2), second = pc.getOrCreatePlayer("pc-1", 3);
        first.playerStatus = 1;
        second.playerStatus = 1;
        first.link.protoVersionRemote = second.link.protoVersionRemote = pc.linkInfo.protoVersionRemote;
        // The PC the user picked on the home screen.
        AppContext.getInstance().getDeviceManager().deviceStore.selectedDevice = pc;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_DEVICE_ID, "pc-1").putExtra(PreviewActivity.EXTRA_PLAYER_INDEX, 2);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, screen.players.size());

        screen.videoContainer.setCurrentItem(screen.players.indexOf(second), false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(second, screen.player);
        assertEquals(3, screen.playerIndex);
    }
}
