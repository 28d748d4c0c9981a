package com.prinono.cloud.core.phone2phone.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralavan.connect.main.MainActivity;
import com.ld.playstream.R;
import com.prinono.cloud.view.computer.PhoneTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import control.keyboard.LiveScreenStream;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Controlling another phone: the floating settings button opens the menu; hiding the
 * navigation keys hides them and closes it, and ending control tells the phone and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlPhoneSettingPopJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void theMenuHidesTheNavigationKeysAndEndsControl() throws Exception {
        MainActivity main = PhoneTab.open();
        LiveScreenStream.await(() -> PhoneTab.row(main, "Phone ") != null, 10_000);
        Phone2PhoneActivity screen = PhoneTab.control(PhoneTab.row(main, "Phone "));
        View state = screen.findViewById(R.id.root_container);
        LiveScreenStream.await(() -> state.getVisibility() == View.INVISIBLE);

        LiveScreenStream.tap(StartApp.find(screen, R.id.iv_float_setting));
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.setting_nav_bar) != null, 5_000);
        StartApp.screenshot(screen, new File("target/phone2phone-menu.png"));
        assertTrue(StartApp.visible(screen.findViewById(R.id.cl_android_bar)));
        PhoneTab.tap(StartApp.find(screen, R.id.setting_nav_bar));
        assertFalse(StartApp.visible(screen.findViewById(R.id.cl_android_bar)));
        assertNull(StartApp.find(screen, R.id.setting_nav_bar));

        LiveScreenStream.tap(StartApp.find(screen, R.id.iv_float_setting));
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.setting_control) != null, 5_000);
        PhoneTab.tap(StartApp.find(screen, R.id.setting_control));
        LiveScreenStream.await(() -> GatewayStandIn.received().stream().anyMatch(r -> r.msg.getType().name().equals("AirControlDisConnect")), 5_000);
        assertTrue(GatewayStandIn.received().toString(),
                GatewayStandIn.received().stream().anyMatch(r -> r.msg.getType().name().equals("AirControlDisConnect")));
        assertTrue(screen.isFinishing());
        assertTrue(screen.getString(R.string.ac_connection_closed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
