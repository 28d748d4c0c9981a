package com.prinono.cloud.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bralavan.connect.main.MainScreen;
import com.ld.mine.MineScreens;
import com.ld.playstream.R;
import com.prinono.cloud.view.room.RoomActivity;
import com.prinono.cloud.view.room.RoomScreens;
import com.prinono.cloud.view.room.RoomsJobTest;
import com.prinono.cloud.view.room.TabRoomFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import api.CloudApiClient;
import app.homepage.HomeDevicesJobTest;
import app.homepage.HomeScreens;
import standin.http.ApiStandIn;
import start.FirstLaunchTest;
import start.StartApp;

/**
 * The share sheet: in his room the owner taps Invite, picks the room code, shares it, and the
 * invite text with the room's code goes to QQ; the sheet closes. And the other invite option, by account.
 * From the launcher, signed in as the demo account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogShareBottomViewJobTest {

    @BeforeClass
    public static void startStandIns() {
        HomeDevicesJobTest.startStandIns();
    }

    @Test
    public void theRoomsInviteTextIsSentToQq() throws Exception {
        Activity main = FirstLaunchTest.signedIn();
        long id = RoomsJobTest.created("Sharing").wjroomid;
        TabRoomFragment rooms = FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        RoomActivity room = RoomScreens.enter(rooms, "Sharing");

        StartApp.find(room, R.id.right_text).performClick();
        HomeScreens.settle(() -> StartApp.find(room, R.id.invite_code) != null);
        StartApp.screenshot(room, new File("target/room-invite-options.png"));
        StartApp.find(room, R.id.invite_code).performClick();
        HomeScreens.settle(() -> StartApp.find(room, R.id.tv_desc) != null);
        StartApp.screenshot(room, new File("target/room-code.png"));
        String code = CloudApiClient.getInstance().getRoomInvitationCode(id).blockingFirst().data.invitationCode;
        assertTrue(MainScreen.shownTexts().toString(), MineScreens.shown(code) != null);
        RoomScreens.tap(room.getString(R.string.share));
        HomeScreens.settle(() -> StartApp.find(room, R.id.share_qq) != null);
        StartApp.screenshot(room, new File("target/room-share-sheet.png"));

        StartApp.find(room, R.id.share_qq).performClick();
        HomeScreens.settle(() -> StartApp.find(room, R.id.share_qq) == null);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getComponent().getPackageName());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Sharing") && text.contains(code));
        assertNull(StartApp.find(room, R.id.share_qq));
    }

    /** The share sheet by account: the owner invites a user by his account from the room's invite options. */
    @Test
    public void theOwnerInvitesAnAccountFromTheRoom() throws Exception {
        Activity main = FirstLaunchTest.signedIn();
        RoomsJobTest.created("Guests");
        TabRoomFragment rooms = FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        RoomActivity room = RoomScreens.enter(rooms, "Guests");
        StartApp.find(room, R.id.right_text).performClick();
        RoomScreens.tap(room.getString(R.string.invite_friend));
        ShadowActivity.IntentForResult asked = shadowOf(room).getNextStartedActivityForResult();
        Activity invite = RoomScreens.opened(asked).get();
        HomeScreens.settle(() -> StartApp.find(invite, R.id.room_name) != null);
        StartApp.screenshot(invite, new File("target/room-invite-account.png"));
        ((EditText) StartApp.find(invite, R.id.room_name)).setText("friend");
        StartApp.find(invite, R.id.create_room).performClick();
        RoomScreens.tap(invite.getString(R.string.sure)); // "waiting for the owner to agree"
        HomeDevicesJobTest.settle(invite::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        assertEquals("friend", shadowOf(invite).getResultIntent().getStringExtra("roomName"));
        assertEquals(1, ApiStandIn.received("rcmnqRoom/inviteInRoom").size());
    }
}
