package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.core3.AppContext;
import com.prinono.cloud.core.device.DeviceController;
import start.StartApp;

/** Job 32: the header's drop list shows my PC and my group; picking one shows it on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDropListJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void pickingAGroupAndThePcInTheDropListShowsThem() throws Exception {
        HomeDevicesJobTest.signIn();
        TabHomeFragment home = HomeDevicesJobTest.open(TabHomeFragment.class, null);
        DeviceController devices = AppContext.getInstance().getDeviceManager();
        AtomicInteger group = new AtomicInteger(-1);
        devices.createGroup("Farm", (id, code) -> group.set(code == 0 ? id : -2));
        HomeDevicesJobTest.settle(() -> group.get() != -1 && devices.getDeviceByChannelId(group.get() + "") != null
                && HomeDevicesJobTest.texts(home).contains("Phone-2"));
        TextView title = (TextView) StartApp.find(home.requireActivity(), R.id.tad_name);

        pick(home, "Farm");
        assertEquals(group.get() + "", devices.getCurrentSelectedDevice().channelId);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Farm("));

        pick(home, "DEMO-PC");
        assertEquals("DEMO-PC", devices.getCurrentSelectedDevice().deviceName);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("DEMO-PC("));
    }

    /** Opens the drop list from the header and clicks the row that names the device. */
    private static void pick(TabHomeFragment home, String name) throws Exception {
        StartApp.find(home.requireActivity(), R.id.header_drop_list).performClick();
        HomeDevicesJobTest.settle(() -> row(name) != null);
        row(name).performClick();
        HomeDevicesJobTest.settle(() -> name.equals(AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice().deviceName)
                && row(name) == null);
    }

    /** The drop list's row (a child of its list) whose name is this, or null. */
    private static View row(String name) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View row = row(root, name);
            if (row != null) return row;
        }
        return null;
    }

    private static View row(View view, String name) {
        if (!view.isShown()) return null;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.device_name);
                if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
