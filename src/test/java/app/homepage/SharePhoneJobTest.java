package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.room.entry.RoomItemBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.CloudApiClient;
import app.core3.AppContext;
import standin.http.ApiStandIn;
import start.StartApp;

/**
 * Phone-2, shared into my room, shows its share flag on the home tab; the flag opens who
 * has access (the room's members), and from there I share the phone with the account "friend";
 * opened again, who has access lists that account and the operations on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SharePhoneJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void phoneIsSharedWithAnAccountFromItsTile() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        HomeScreens.settle(() -> HomeScreens.find("Phone-1") != null);
        // Before: a room of mine holds Phone-2 (the rooms tab's job), and the app has fetched its lists again.
        AtomicReference<ApiResponse<RoomItemBean>> room = new AtomicReference<>();
        CloudApiClient.getInstance().createRoom("Family").subscribe(room::set, e -> { });
        HomeDevicesJobTest.settle(() -> room.get() != null);
        Player phone = DeviceController.getPlayer("1000001", 1);
        AtomicReference<Object> added = new AtomicReference<>();
        CloudApiClient.getInstance().updateRoomPlayers(room.get().data.wjroomid, true, List.of(phone)).subscribe(added::set, added::set);
        HomeDevicesJobTest.settle(() -> added.get() != null);
        AppContext.getInstance().getDeviceManager().refreshDevices();
        AppContext.getInstance().getDeviceManager().fetchRoomDevices(null);
        HomeDevicesJobTest.settle(() -> DeviceController.getPlayer("1000001", 1).isInRoom() && AppContext.getInstance().getDeviceManager().getPlayerLinkManager().getRoomById(room.get().data.wjroomid) != null);

        ((RecyclerView) HomeScreens.find("Phone-1").getParent()).scrollToPosition(1);   // the user scrolls down to Phone-2
        HomeScreens.settle(() -> HomeScreens.find("Phone-2") != null && StartApp.visible(HomeScreens.find("Phone-2").findViewById(R.id.share_flag)));
        View flag = HomeScreens.find("Phone-2").findViewById(R.id.share_flag);
        assertTrue("Phone-2's share flag shows", StartApp.visible(flag));
        start.StartApp.screenshot(home.requireActivity(), new java.io.File("target/share-flag.png"));
        flag.performClick();

        Activity access = HomeScreens.next(home.requireActivity());
        HomeScreens.settle(() -> HomeScreens.find(access, "Room:") != null);
        assertTrue(HomeScreens.find(access, "Room:") != null);   // the room's members, each with the room's name
        start.StartApp.screenshot(access, new java.io.File("target/share-access.png"));
        DeviceMenusJobTest.tap(access, R.id.add_share_button);

        Activity share = HomeScreens.next(access);
        ((EditText) StartApp.find(share, R.id.rtv_account)).setText("friend");
        start.StartApp.screenshot(share, new java.io.File("target/share-account.png"));
        DeviceMenusJobTest.tap(share, R.id.btn_share);
        HomeScreens.settle(share::isFinishing);
        assertTrue(share.isFinishing());
        assertEquals(share.getString(R.string.operate_successfully), ShadowToast.getTextOfLatestToast());
        List<ApiStandIn.Received> sent = ApiStandIn.received("rcmnq/share");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).body, sent.get(0).body.contains("\"shareuname\":\"friend\"") && sent.get(0).body.contains("\"mnqsid\":\"1\""));
        assertEquals("the stand-in lists the share", 1, DeviceMenusJobTest.serverList().deviceList.get(0).mnqsharelist.size());
        // the phone's record, share list and all, can go into a bundle or intent
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(DeviceMenusJobTest.serverList().deviceList.get(0));

        // Who has access now: the phone's rooms with their members, the account it is shared with among
        // them, and the operations on the phone (the share, just now).
        HomeScreens.settle(() -> phone.roomInfoMap.size() == 2);
        flag.performClick();
        Activity after = HomeScreens.next(home.requireActivity());
        HomeScreens.settle(() -> HomeScreens.find(after, "friend") != null);
        start.StartApp.screenshot(after, new java.io.File("target/share-access-after.png"));
        assertTrue("the account shows", HomeScreens.find(after, "friend") != null);
        View operated = HomeScreens.find(after, "Room:").findViewById(R.id.subTitle);
        assertTrue("the operations show", StartApp.visible(operated));
        assertEquals(after.getString(R.string.just) + after.getString(R.string.operate_cloud_phone),
                ((android.widget.TextView) operated).getText().toString());
    }
}
