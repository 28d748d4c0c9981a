package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core3.AppContext;
import device.DevicePlayers;
import standin.http.ApiStandIn;
import start.FirstLaunchTest;
import start.StartApp;

/** The home tab, from the launcher signed in as the demo account. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeDevicesJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    /** Runs the main looper while the stand-ins answer, until the condition holds (at most 10 s). */
    public static void settle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 400 && !until.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    public static List<String> texts(Fragment fragment) {
        List<String> texts = new ArrayList<>();
        StartApp.texts(fragment.requireActivity().getWindow().getDecorView(), texts);
        return texts;
    }

    private TabHomeFragment home;

    @Before
    public void openHome() throws Exception {
        home = FirstLaunchTest.tab(FirstLaunchTest.signedIn(), 0, TabHomeFragment.class);
        settle(() -> texts(home).contains("Phone-1"));
    }

    @Test
    public void homeListsMyPcAndItsPhones() throws Exception {
        TextView title = StartApp.find(home.requireActivity(), R.id.tad_name);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("DEMO-PC("));
        View first = HomeScreens.find(home.requireActivity(), "Phone-1");
        StartApp.screenshot(home.requireActivity(), new java.io.File("target/home.png"));
        assertNotNull(texts(home).toString(), first);
        ((RecyclerView) first.getParent()).scrollToPosition(1);   // the user scrolls down the list
        settle(() -> HomeScreens.find(home.requireActivity(), "Phone-2") != null);
        assertNotNull(HomeScreens.find(home.requireActivity(), "Phone-2"));
    }

    @Test
    public void customGroupIsCreatedAndShown() throws Exception {
        int sent = ApiStandIn.received("rcmnq/createGroup").size();
        StartApp.find(home.requireActivity(), R.id.header_drop_list).performClick();
        settle(() -> StartApp.find(home.requireActivity(), R.id.add_new_group) != null);
        StartApp.screenshot(home.requireActivity(), new java.io.File("target/home-drop-list.png"));
        StartApp.find(home.requireActivity(), R.id.add_new_group).performClick();
        settle(() -> StartApp.find(home.requireActivity(), R.id.tv_confirm) != null);
        StartApp.screenshot(home.requireActivity(), new java.io.File("target/group-name.png"));
        ((android.widget.EditText) StartApp.find(home.requireActivity(), R.id.tv_content)).setText("Farm");
        StartApp.find(home.requireActivity(), R.id.tv_confirm).performClick();
        settle(() -> "Farm".equals(AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice().deviceName));
        assertEquals(sent + 1, ApiStandIn.received("rcmnq/createGroup").size());
        assertEquals("Farm", AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice().deviceName);
    }
}
