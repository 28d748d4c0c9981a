package com.prinono.cloud.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDFragmentActivity;
import com.prinono.cloud.view.room.RoomActivity;
import com.prinono.cloud.view.room.RoomScreens;
import com.prinono.cloud.view.room.RoomsJobTest;
import com.prinono.cloud.view.room.TabRoomFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import account.UserSession;
import app.homepage.HomeDevicesJobTest;
import app.homepage.HomeScreens;
import standin.http.ApiStandIn;
import start.StartApp;

/**
 * Operator rights: the owner adds one of his phones to his room from the room's add tile,
 * then from that phone's tile takes its sharer's right to operate away; the app sends the right for
 * him, the dialog closes on the service's answer and shows the new right when opened again.
 * From the launcher, signed in as the demo account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogRoomOperatorViewJobTest {

    @BeforeClass
    public static void startStandIns() {
        HomeDevicesJobTest.startStandIns();
    }

    @Test
    public void theOwnerSetsTheRightFromASharedPhonesTile() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        long id = RoomsJobTest.created("Operators").wjroomid;
        TabRoomFragment rooms = start.FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        RoomActivity room = RoomScreens.enter(rooms, "Operators");

        RoomScreens.tap(room.getString(R.string.add_cloud_phone));
        ShadowActivity.IntentForResult asked = shadowOf(room).getNextStartedActivityForResult();
        ActivityController<LDFragmentActivity> adding = RoomScreens.opened(asked);
        Activity add = adding.get();
        HomeScreens.settle(() -> StartApp.find(add, R.id.mnq_name) != null);
        StartApp.screenshot(add, new File("target/room-add-devices.png"));
        assertTrue(((CompoundButton) StartApp.find(add, R.id.ckb)).isChecked()); // members may operate what is added
        RoomScreens.tap("Phone-1 - DEMO-PC");
        assertTrue(StartApp.find(add, R.id.install_all_btn).isEnabled());
        StartApp.find(add, R.id.install_all_btn).performClick();
        HomeDevicesJobTest.settle(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(room).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        adding.pause().stop().destroy();

        HomeScreens.settle(() -> StartApp.find(room, R.id.second_action) != null);
        StartApp.screenshot(room, new File("target/room-shared-phone.png"));
        StartApp.find(room, R.id.second_action).performClick();
        HomeScreens.settle(() -> StartApp.find(room, R.id.ckb) != null);
        StartApp.screenshot(room, new File("target/room-operator.png"));
        CompoundButton right = StartApp.find(room, R.id.ckb);
        assertTrue(right.isChecked()); // as it was added
        right.performClick();
        StartApp.find(room, R.id.tv_confirm).performClick();
        HomeScreens.settle(() -> StartApp.find(room, R.id.ckb) == null);
        assertNull(StartApp.find(room, R.id.ckb));
        List<ApiStandIn.Received> sent = ApiStandIn.received("rcmnqRoom/modifyOptionauth2");
        assertEquals(1, sent.size());
        String body = sent.get(0).body;
        assertTrue(body, body.contains("\"m2_userpower\":0") && body.contains("\"touid\":\"" + UserSession.getSessionUid() + "\"")
                && body.contains("\"roomid\":" + id));

        // Opened again, the tile's option shows the right taken away.
        StartApp.find(room, R.id.second_action).performClick();
        HomeScreens.settle(() -> StartApp.find(room, R.id.ckb) != null);
        assertFalse(((CompoundButton) StartApp.find(room, R.id.ckb)).isChecked());
    }
}
