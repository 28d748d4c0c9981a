package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.view.preview.guide.PreviewGuideHelper;
import com.prinono.cloud.view.preview.guide.VideoGuidePop;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.homepage.HomeScreens;
import app.homepage.PhoneSettingJobTest;
import control.keyboard.LiveScreenStream;
import standin.tcp.GatewayStandIn;
import standin.tcp.PcClientStandIn;
import start.StartApp;

/**
 * The live screen in landscape: a phone set to a landscape resolution in its settings opens its
 * live screen in landscape, with the virtual bar at the right edge; its "more" key opens the
 * landscape tool panel, whose volume key reaches the phone. The first landscape open shows
 * the one-time video lesson on switching phones; closed with its key, it stays away on the next open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class LandscapeLiveScreenJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void phoneSetToLandscapeOpensItsLandscapePanelWhoseVolumeKeyReachesIt() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        Activity setting = PhoneSettingJobTest.openSettings(home);
        PhoneSettingJobTest.pick(setting, R.id.resolving_power_layout, "1280,720,240");   // from the picker's landscape list
        PhoneSettingJobTest.leave(setting);
        HomeScreens.settle(() -> DeviceController.getPlayer(PcClientStandIn.PC_SOURCE_ID, 0).hwInfo.width == 1280);
        assertEquals(GatewayStandIn.commands().toString(), 1280, GatewayStandIn.pc().phone(0).width);

        // The screen asks for landscape in onCreate; Robolectric only records it, a device turns.
        RuntimeEnvironment.setQualifiers("+land");
        LiveScreenStream stream = new LiveScreenStream(0, home);
        PreviewActivity screen = stream.screen;
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        assertSame(ToolLayoutLand.class, screen.toolLayout.getClass());
        // The first landscape open shows the one-time lesson on swiping between phones.
        VideoGuidePop guide = LiveScreenStream.videoGuide(screen);
        assertNotNull("no video guide: " + StartApp.describe(screen), guide);
        assertEquals(screen.getString(R.string.switching_cloud_phone_more_cool), guide.binding.titleText.getText().toString());
        StartApp.screenshot(screen, new File("target/live-guide.png"));
        LiveScreenStream.tap(guide.binding.confirmBtn);
        LiveScreenStream.await(() -> LiveScreenStream.videoGuide(screen) == null, 5_000);
        assertNull(LiveScreenStream.videoGuide(screen));

        LiveScreenStream.tap(StartApp.find(screen, R.id.btn_more));
        assertEquals(View.VISIBLE, screen.toolLayout.getVisibility());
        View volumeUp = null;
        RecyclerView keys = screen.toolLayout.normalRecyclerView;
        for (int i = 0; i < keys.getChildCount(); i++) {
            TextView name = keys.getChildAt(i).findViewById(R.id.name);
            if (screen.getString(R.string.voice_plus).contentEquals(name.getText())) volumeUp = keys.getChildAt(i);
        }
        assertNotNull("the panel's volume key", volumeUp);
        StartApp.screenshot(screen, new File("target/live-screen-land.png"));
        int volume = GatewayStandIn.pc().phone(0).volume;
        LiveScreenStream.tap(volumeUp);
        LiveScreenStream.await(() -> GatewayStandIn.pc().phone(0).volume == volume + 1);
        assertEquals(volume + 1, GatewayStandIn.pc().phone(0).volume);
        assertEquals(View.GONE, screen.toolLayout.getVisibility());
        // The panel's sync and record sections in landscape.
        LiveScreenStream.tap(StartApp.find(screen, R.id.btn_more));
        HomeScreens.find(screen, "Sync").performClick();
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.start_sync) != null, 10_000);
        StartApp.screenshot(screen, new File("target/live-screen-land-sync.png"));
        LiveScreenStream.tap(StartApp.find(screen, R.id.iv_back_sync));
        HomeScreens.find(screen, "Auto").performClick();
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.start_record) != null, 10_000);
        StartApp.screenshot(screen, new File("target/live-screen-land-record.png"));

        // Opened again, in a new process (the stored flag alone remembers it): no lesson.
        screen.finish();
        PreviewGuideHelper.switchVideoGuideShown = false;
        LiveScreenStream again = new LiveScreenStream(0, stream.home);
        assertNull(LiveScreenStream.videoGuide(again.screen));
        again.close();
    }
}
