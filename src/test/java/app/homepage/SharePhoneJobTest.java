package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.http.ApiStandIn;
import start.StartApp;

/** Job 39: from the home tab's share entry I pick Phone-2 and share it with the account "friend". */
@RunWith(RobolectricTestRunner.class)
public class SharePhoneJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void phoneIsSharedWithAnAccount() throws Exception {
        HomeDevicesJobTest.signIn();
        TabHomeFragment home = HomeDevicesJobTest.open(TabHomeFragment.class, null);
        HomeScreens.settle(() -> HomeDevicesJobTest.texts(home).contains("Phone-2"));
        home.presenter.openShareDeviceFragment();
        Activity select = HomeScreens.next(home.requireActivity());
        HomeScreens.click("Phone-2");
        select.findViewById(R.id.install_all_btn).performClick();

        Activity share = HomeScreens.next(select);
        ((EditText) share.findViewById(R.id.rtv_account)).setText("friend");
        share.findViewById(R.id.btn_share).performClick();
        HomeScreens.settle(share::isFinishing);
        assertTrue(share.isFinishing());
        List<ApiStandIn.Received> sent = ApiStandIn.received("rcmnq/share");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).body, sent.get(0).body.contains("\"shareuname\":\"friend\"") && sent.get(0).body.contains("\"mnqsid\":\"1\""));
    }
}
