package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Job 34: from a phone's menu on the home tab, the settings screen loads the phone's hardware from
 * the PC, the CPU picker changes it, and leaving the screen sends the change to the PC.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PhoneSettingJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void cpuPickedInTheSettingsReachesThePhone() throws Exception {
        HomeDevicesJobTest.signIn();
        TabHomeFragment home = HomeDevicesJobTest.open(TabHomeFragment.class, null);
        HomeScreens.settle(() -> HomeScreens.find("Phone-1") != null);
        DeviceMenusJobTest.openMenu("Phone-1");
        HomeScreens.click(home.getString(R.string.setting));

        Activity setting = HomeScreens.next(home.requireActivity());
        TextView cpu = setting.findViewById(R.id.cpu_layout).findViewById(R.id.item_desc);
        HomeScreens.settle(() -> "2".contentEquals(cpu.getText()));
        assertEquals("the PC's value", "2", cpu.getText().toString());
        start.StartApp.screenshot(setting, new java.io.File("target/phone-setting.png"));
        StartApp.find(setting, R.id.cpu_layout).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(setting).peekNextStartedActivityForResult();
        Activity picker = HomeScreens.next(setting);
        start.StartApp.screenshot(picker, new java.io.File("target/phone-setting-cpu.png"));
        HomeScreens.click("8");
        assertTrue(picker.isFinishing());
        shadowOf(setting).receiveResult(asked.intent, shadowOf(picker).getResultCode(), null);
        assertEquals("8", cpu.getText().toString());

        View back = setting.findViewById(com.ld.projectcore.R.id.back_button);   // the settings' own (the closed picker's window stays)
        assertTrue("the back button shows", StartApp.visible(back));
        back.performClick();
        HomeScreens.settle(() -> "8".equals(GatewayStandIn.pc().phone(0).cpu));
        assertEquals(GatewayStandIn.commands().toString(), "8", GatewayStandIn.pc().phone(0).cpu);
        assertEquals("2048", GatewayStandIn.pc().phone(0).memory);
        assertTrue(GatewayStandIn.commands().toString(), GatewayStandIn.commands().stream().anyMatch(c -> c.startsWith("modify --index 0")));
    }
}
