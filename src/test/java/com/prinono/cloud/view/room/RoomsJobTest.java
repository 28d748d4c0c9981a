package com.prinono.cloud.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ld.playstream.R;
import com.ld.projectcore.base.LDFragmentActivity;
import com.bralavan.connect.main.MainActivity;
import com.ld.mine.fragment.VerifiedFragment;
import com.prinono.cloud.core.room.entry.RoomBean;
import com.prinono.cloud.core.room.entry.RoomItemBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import account.UserSession;
import api.CloudApiClient;
import com.bralavan.connect.main.ClipboardInviteJobTest;
import com.ld.mine.MineScreens;
import app.homepage.HomeDevicesJobTest;
import app.homepage.HomeScreens;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.entity.ZegoUser;
import standin.http.ApiStandIn;
import start.FirstLaunchTest;
import start.StartApp;

/** The rooms tab, from the launcher signed in as the demo account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsJobTest {

    @BeforeClass
    public static void startStandIns() {
        HomeDevicesJobTest.startStandIns();
    }

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        main = FirstLaunchTest.signedIn();
    }

    /** The tab's Create asks the unverified account for its real name first; verified, it makes the room. */
    @Test
    public void createdRoomOpensTheRoomScreen() throws Exception {
        TabRoomFragment rooms = FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        MineScreens.tap(StartApp.find(main, R.id.menuAdd));
        HomeScreens.settle(() -> StartApp.find(main, R.id.tv_confirm) != null);
        VerifiedFragment verify = MineScreens.openFrom(rooms, StartApp.find(main, R.id.tv_confirm));
        Activity form = verify.requireActivity();
        ((EditText) StartApp.find(form, com.ld.mine.R.id.name)).setText("Zhang San");
        ((EditText) StartApp.find(form, com.ld.mine.R.id.cardId)).setText("11010119900307123X");
        MineScreens.tap(StartApp.find(form, com.ld.mine.R.id.confirmButton));
        HomeDevicesJobTest.settle(form::isFinishing);
        assertTrue(UserSession.isRealNameVerified());

        CreateRoomFragment create = MineScreens.openFrom(rooms, StartApp.find(main, R.id.menuAdd));
        Activity host = create.requireActivity();
        StartApp.screenshot(host, new File("target/room-create.png"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }   // the screens started before
        ((EditText) StartApp.find(host, R.id.room_name)).setText("Created room");
        StartApp.find(host, R.id.create_room).performClick();
        HomeDevicesJobTest.settle(host::isFinishing);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Each row reads who is in the room of its members; the user enters and leaves; search by name. */
    @Test
    public void myRoomsAreListedAndSearchedByName() throws Exception {
        long id = created("Weekend raid").wjroomid;
        String friend = friendJoins(id);
        // The friend's phone opens the room screen: its media engine logs in to the room as the app's does.
        ZegoExpressEngine friendPhone = ZegoExpressEngine.createEngineForPeer(new IZegoEventHandler() {
        });
        friendPhone.loginRoom("RID-" + mine(id).zgylroomid, new ZegoUser(friend, "Friend"), null);
        TabRoomFragment rooms = FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        String people = main.getString(R.string.people_count_whit_colon) + " ";
        HomeScreens.settle(() -> MineScreens.shown(people + "1/2") != null);
        assertTrue(HomeDevicesJobTest.texts(rooms).toString(), MineScreens.shown(people + "1/2") != null);
        Activity host = rooms.requireActivity();
        StartApp.screenshot(host, new File("target/rooms-tab.png"));
        RoomActivity room = RoomScreens.enter(rooms, "Weekend raid");
        HomeScreens.settle(() -> online(id) == 2);
        assertEquals(2, online(id));
        RoomScreens.leave(room);
        HomeScreens.settle(() -> online(id) == 1);
        assertEquals(1, online(id));

        StartApp.find(host, R.id.menuSearch).performClick();
        HomeScreens.settle(() -> StartApp.find(host, R.id.searchView) != null);
        EditText search = StartApp.find(host, R.id.searchView);
        search.setText("raid");
        assertEquals(View.GONE, host.findViewById(R.id.searchEmptyContainer).getVisibility());
        search.setText("no such room");
        HomeScreens.settle(() -> StartApp.visible(host.findViewById(R.id.searchEmptyContainer)));
        assertTrue(StartApp.visible(host.findViewById(R.id.searchEmptyContainer)));
        StartApp.screenshot(host, new File("target/rooms-search.png"));
        search.setText("raid");
        HomeScreens.settle(() -> StartApp.find(host, R.id.room_item_menu) != null);
        MineScreens.tap(StartApp.find(host, R.id.room_item_menu));   // the owner's row menu: share, disband
        HomeScreens.settle(() -> MineScreens.shown(host.getString(R.string.share_room)) != null);
        StartApp.screenshot(host, new File("target/rooms-menu.png"));
    }

    /** From inside the room: rename, lock, unlock, remove a member, disband. */
    @Test
    public void theOwnerManagesTheRoomFromInsideIt() throws Exception {
        long id = created("Farm").wjroomid;
        friendJoins(id);

        TabRoomFragment rooms = FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        RoomActivity room = RoomScreens.enter(rooms, "Farm");
        HomeScreens.settle(() -> MineScreens.shown("Friend") != null);
        // The friend, on his phone, takes a nickname in the room: the open room shows it.
        String friend = ClipboardInviteJobTest.post("user/login", "{\"loginmode\":\"username\",\"username\":\"friend\",\"auth\":\"friend1234\"}").get("token").getAsString();
        ClipboardInviteJobTest.post("rcmnqRoom/cutRoomSet", "{\"token\":\"" + friend + "\",\"roomid\":" + id + ",\"nickname\":\"Buddy\"}");
        HomeScreens.settle(() -> MineScreens.shown("Buddy") != null);
        StartApp.screenshot(room, new File("target/room.png"));
        RoomScreens.tap("Demo");   // the user's own slot: the nickname dialog
        StartApp.screenshot(room, new File("target/room-nickname.png"));
        RoomScreens.tap(room.getString(R.string.cancel));

        StartApp.find(room, R.id.right_button).performClick();
        RoomScreens.tap(room.getString(R.string.modify_room_name));
        ShadowActivity.IntentForResult asked = shadowOf(room).getNextStartedActivityForResult();
        ActivityController<LDFragmentActivity> renaming = RoomScreens.opened(asked);
        Activity rename = renaming.get();
        EditText name = StartApp.find(rename, R.id.room_name);
        assertEquals("Farm", name.getText().toString());
        StartApp.screenshot(rename, new File("target/room-rename.png"));
        name.setText("Night farm");
        StartApp.find(rename, R.id.create_room).performClick();
        HomeDevicesJobTest.settle(rename::isFinishing);
        shadowOf(room).receiveResult(asked.intent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        renaming.pause().stop().destroy();
        assertEquals("Night farm", mine(id).roomName);
        assertEquals("Night farm", room.toolbar.getTitleText().getText().toString());

        StartApp.find(room, R.id.right_button).performClick();
        HomeScreens.settle(() -> MineScreens.shown(room.getString(R.string.disband_room)) != null);
        StartApp.screenshot(room, new File("target/room-menu.png"));
        RoomScreens.tap(room.getString(R.string.room_to_lock));
        HomeScreens.settle(() -> room.room.roomLocked);
        assertEquals(1, mine(id).roomLock);
        StartApp.find(room, R.id.right_text).performClick();   // the locked room's code asks to unlock first
        RoomScreens.tap(room.getString(R.string.room_pw));
        HomeScreens.settle(() -> MineScreens.shown(room.getString(R.string.sure_to_unlock_room)) != null);
        StartApp.screenshot(room, new File("target/room-unlock.png"));
        RoomScreens.tap(room.getString(R.string.cancel));
        StartApp.find(room, R.id.right_button).performClick();
        RoomScreens.tap(room.getString(R.string.unlock_room));
        HomeScreens.settle(() -> !room.room.roomLocked);
        assertEquals(0, mine(id).roomLock);

        RoomScreens.tap("Buddy");
        StartApp.screenshot(room, new File("target/room-member.png"));
        RoomScreens.tap(room.getString(R.string.remove_from_room));
        RoomScreens.tap(room.getString(R.string.sure));
        HomeScreens.settle(() -> ApiStandIn.received("rcmnqRoom/inviteOutRoom").size() == 1);
        HomeScreens.settle(() -> mine(id).userCount == 1);
        assertEquals(1, mine(id).userCount);
        HomeScreens.settle(() -> MineScreens.shown("Buddy") == null);
        assertNull("the removed member leaves the open room", MineScreens.shown("Buddy"));

        StartApp.find(room, R.id.right_button).performClick();
        RoomScreens.tap(room.getString(R.string.disband_room));
        RoomScreens.tap(room.getString(R.string.sure));
        HomeScreens.settle(room::isFinishing);
        assertTrue(room.isFinishing());
        assertFalse(mineAll().createroomlist.stream().anyMatch(r -> r.wjroomid == id));
    }

    /** A room the demo account makes through the app's API client. */
    public static RoomItemBean created(String name) throws InterruptedException {
        AtomicReference<Object> made = new AtomicReference<>();
        CloudApiClient.getInstance().createRoom(name).subscribe(r -> made.set(r.data), made::set);
        HomeDevicesJobTest.settle(() -> made.get() != null);
        return (RoomItemBean) made.get();
    }

    /** Friend, on another phone, signs in and enters the room by its invitation code; his uid. */
    public static String friendJoins(long id) throws Exception {
        String code = CloudApiClient.getInstance().getRoomInvitationCode(id).blockingFirst().data.invitationCode;
        JsonObject friend = ClipboardInviteJobTest.post("user/login", "{\"loginmode\":\"username\",\"username\":\"friend\",\"auth\":\"friend1234\"}");
        ClipboardInviteJobTest.post("rcmnqRoom/inRoomByCode", "{\"token\":\"" + friend.get("token").getAsString() + "\",\"roomcode\":\"" + code + "\"}");
        return friend.get("uid").getAsString();
    }

    /** The room's online count as the service answers the app's tab. */
    private static int online(long id) {
        return CloudApiClient.getInstance().getRoomOnlineUserNum(List.of(String.valueOf(id))).blockingFirst().data.get(String.valueOf(id));
    }

    private static RoomBean mineAll() {
        return CloudApiClient.getInstance().getJoinedRoom().blockingFirst().data;
    }

    /** What the service holds for one of the demo account's rooms. */
    public static RoomItemBean mine(long id) {
        return mineAll().createroomlist.stream().filter(r -> r.wjroomid == id).findFirst().orElseThrow();
    }
}
