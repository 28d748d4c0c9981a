package com.prinono.cloud.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.homepage.HomeDevicesJobTest;
import app.homepage.HomeScreens;
import start.StartApp;

/**
 * A room's entry mode: from the room's menu the owner opens its control permissions, the mode
 * sheet shows the room's mode, and switching to asking the owner (confirmed) is what the service keeps.
 * From the launcher, signed in as the demo account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogRoomModeSelectViewJobTest {

    @BeforeClass
    public static void startStandIns() {
        HomeDevicesJobTest.startStandIns();
    }

    @Test
    public void theOwnerSwitchesTheRoomToAskingHim() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        long id = RoomsJobTest.created("Modes").wjroomid;
        TabRoomFragment rooms = start.FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        RoomActivity room = RoomScreens.enter(rooms, "Modes");
        StartApp.find(room, R.id.right_button).performClick();
        RoomScreens.tap(room.getString(R.string.room_operate_manage));
        Activity settings = RoomScreens.opened(shadowOf(room).getNextStartedActivityForResult()).get();
        HomeScreens.settle(() -> StartApp.find(settings, R.id.roomPermissionContainer) != null);
        StartApp.find(settings, R.id.roomPermissionContainer).performClick();

        HomeScreens.settle(() -> StartApp.find(settings, R.id.autoSelect) != null);
        StartApp.screenshot(settings, new File("target/room-mode.png"));
        assertEquals(R.drawable.ic_room_mode_select, icon(settings, R.id.autoSelect));
        assertEquals(R.drawable.ic_room_mode_unselect, icon(settings, R.id.manualSelect));
        RoomScreens.tap(settings.getString(R.string.room_auth_manual));
        RoomScreens.tap(settings.getString(R.string.sure));
        String manual = settings.getString(R.string.room_auth_manual);
        TextView shown = settings.findViewById(R.id.roomPermissionDesc);
        HomeScreens.settle(() -> manual.contentEquals(shown.getText()) && MineScreens.shown(settings.getString(R.string.room_auth_manual_tips)) != null);
        assertEquals(manual, shown.getText().toString());
        assertEquals(2, RoomsJobTest.mine(id).model);
    }

    private static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) StartApp.find(screen, id)).getDrawable()).getCreatedFromResId();
    }
}
