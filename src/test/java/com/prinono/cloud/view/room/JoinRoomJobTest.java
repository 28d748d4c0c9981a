package com.prinono.cloud.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.bralavan.connect.main.ClipboardInviteJobTest;
import com.bralavan.connect.main.MainActivity;
import com.ld.mine.MineScreens;
import com.ld.playstream.R;
import com.prinono.cloud.core.room.entry.RoomBean;
import com.prinono.cloud.core.room.entry.RoomItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import account.UserSession;
import api.CloudApiClient;
import standin.http.ApiStandIn;
import start.FirstLaunchTest;
import start.StartApp;

/** A friend makes a room and shares its invitation code; another user types it in the rooms tab's join dialog, then leaves, is removed and sees it disbanded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class JoinRoomJobTest extends MineScreens {

    @Test
    public void joinsAFriendsRoomByItsInvitationCode() throws Exception {
        // The friend, on another phone: signs in, makes a room and gets its invitation code.
        String token = ClipboardInviteJobTest.post("user/login", "{\"loginmode\":\"username\",\"username\":\"friend\",\"auth\":\"friend1234\"}").get("token").getAsString();
        long room = ClipboardInviteJobTest.post("rcmnqRoom/createRoom", "{\"token\":\"" + token + "\",\"roomname\":\"Friend's room\"}").get("wjroomid").getAsLong();
        String code = ClipboardInviteJobTest.post("rcmnqRoom/getRoomInvitationCode", "{\"token\":\"" + token + "\",\"wjroomid\":" + room + "}")
                .get("invitationCode").getAsString();

        // The user, from the launcher: the main screen's rooms tab.
        MainActivity main = FirstLaunchTest.signedIn("13900005802");
        FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        tap(StartApp.find(main, R.id.menuJoin));
        settle(() -> StartApp.find(main, R.id.tv_content) != null);
        EditText input = StartApp.find(main, R.id.tv_content);
        StartApp.screenshot(main, new java.io.File("target/room-join.png"));
        String hint = main.getString(R.string.please_input_room_pw);
        assertEquals("", input.getText().toString());
        assertEquals(hint, input.getHint().toString());

        // OK on the empty field: the dialog says what it wants and sends nothing.
        StartApp.find(main, R.id.tv_confirm).performClick();
        settle(() -> true);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertEquals(0, ApiStandIn.received("rcmnqRoom/getRoomInfoByCode").size() + ApiStandIn.received("rcmnqRoom/inRoomByCode").size());

        input.setText(code);
        StartApp.find(main, R.id.tv_confirm).performClick();
        // The dialog closes only once the service has let the user in.
        for (int i = 0; i < 6; i++) settle(() -> StartApp.find(main, R.id.tv_content) == null); // 60 s at most
        assertNull(StartApp.find(main, R.id.tv_content));

        List<Long> joined = new ArrayList<>();
        RoomBean mine = CloudApiClient.getInstance().getJoinedRoom().blockingFirst().data;
        for (RoomItemBean r : mine.joinroomlist) joined.add(r.wjroomid);
        assertEquals(List.of(room), joined);

        // Back on the rooms tab (it reloads when shown again), the joined room's row menu leaves the room.
        FirstLaunchTest.tab(main, 3, com.ld.mine.fragment.TabMineFragment.class);
        FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        settle(() -> StartApp.find(main, R.id.room_item_menu) != null);
        tap(StartApp.find(main, R.id.room_item_menu));
        RoomScreens.tap(main.getString(R.string.quit_room));
        RoomScreens.tap(main.getString(R.string.sure));
        settle(() -> main.getString(R.string.operate_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.operate_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), CloudApiClient.getInstance().getJoinedRoom().blockingFirst().data.joinroomlist);
        settle(() -> StartApp.find(main, R.id.room_item_menu) == null);
        assertNull("the room left leaves the rooms tab", StartApp.find(main, R.id.room_item_menu));

        // In the room again, with its screen open, the owner removes the user, then (in again) disbands it: he is told, the screen closes.
        RoomActivity open = reopened(main, code);
        ClipboardInviteJobTest.post("rcmnqRoom/inviteOutRoom", "{\"token\":\"" + token + "\",\"roomid\":" + room + ",\"touid\":\"" + UserSession.getUserId() + "\"}");
        settle(open::isFinishing);
        assertEquals(main.getString(R.string.you_are_kicked_out_the_room), ShadowToast.getTextOfLatestToast());
        RoomScreens.closed();
        open = reopened(main, code);
        ClipboardInviteJobTest.post("rcmnqRoom/dissolveRoom", "{\"token\":\"" + token + "\",\"roomid\":" + room + "}");
        settle(open::isFinishing);
        assertEquals(main.getString(R.string.room_disbanded), ShadowToast.getTextOfLatestToast());
    }

    /** The user enters the room again by its code and opens it from the rooms tab, shown again. */
    private static RoomActivity reopened(MainActivity main, String code) throws Exception {
        ClipboardInviteJobTest.post("rcmnqRoom/inRoomByCode", "{\"token\":\"" + UserSession.getToken() + "\",\"roomcode\":\"" + code + "\"}");
        FirstLaunchTest.tab(main, 3, com.ld.mine.fragment.TabMineFragment.class);
        return RoomScreens.enter(FirstLaunchTest.tab(main, 2, TabRoomFragment.class), "Friend's room");
    }
}
