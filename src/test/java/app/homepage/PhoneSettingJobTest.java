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
 * From a phone's menu on the home tab, the settings screen loads the phone's hardware from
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
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        Activity setting = openSettings(start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class));
        TextView cpu = setting.findViewById(R.id.cpu_layout).findViewById(R.id.item_desc);
        assertEquals("the PC's value", "2", cpu.getText().toString());
        start.StartApp.screenshot(setting, new java.io.File("target/phone-setting.png"));
        Activity picker = pick(setting, R.id.cpu_layout, "8");
        assertTrue(picker.isFinishing());
        assertEquals("8", cpu.getText().toString());

        leave(setting);
        HomeScreens.settle(() -> "8".equals(GatewayStandIn.pc().phone(0).cpu));
        assertEquals(GatewayStandIn.commands().toString(), "8", GatewayStandIn.pc().phone(0).cpu);
        assertEquals("2048", GatewayStandIn.pc().phone(0).memory);
        assertTrue(GatewayStandIn.commands().toString(), GatewayStandIn.commands().stream().anyMatch(c -> c.startsWith("modify --index 0")));
    }

    /** Phone-1's settings screen, opened by its menu on the home tab, once its values came from the PC. */
    public static Activity openSettings(TabHomeFragment home) throws Exception {
        HomeScreens.settle(() -> HomeScreens.find("Phone-1") != null);
        DeviceMenusJobTest.openMenu("Phone-1");
        HomeScreens.click(home.getString(R.string.setting));
        Activity setting = HomeScreens.next(home.requireActivity());
        TextView cpu = setting.findViewById(R.id.cpu_layout).findViewById(R.id.item_desc);
        HomeScreens.settle(() -> cpu.length() > 0);
        return setting;
    }

    /** A tap on the settings' row, then on the value in the picker it opens; returns the picker. */
    public static Activity pick(Activity setting, int row, String value) throws Exception {
        StartApp.find(setting, row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(setting).peekNextStartedActivityForResult();
        Activity picker = HomeScreens.next(setting);
        HomeScreens.settle(() -> HomeScreens.reveal(value) != null);
        start.StartApp.screenshot(picker, new java.io.File("target/phone-setting-pick.png"));
        HomeScreens.click(value);
        shadowOf(setting).receiveResult(asked.intent, shadowOf(picker).getResultCode(), null);
        return picker;
    }

    /** Leaves the settings by their back button, which sends the change to the PC. */
    public static void leave(Activity setting) {
        View back = setting.findViewById(com.ld.projectcore.R.id.back_button);   // the settings' own (the closed picker's window stays)
        assertTrue("the back button shows", StartApp.visible(back));
        back.performClick();
    }
}
