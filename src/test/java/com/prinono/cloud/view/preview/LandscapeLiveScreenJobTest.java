package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.prinono.cloud.core.device.DeviceController;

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
 * Jobs 34, 41 and 43 in landscape: a phone set to a landscape resolution in its settings opens its
 * live screen in landscape, with the virtual bar at the right edge; its "more" key opens the
 * landscape tool panel, whose volume key reaches the phone.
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
        stream.close();
    }
}
