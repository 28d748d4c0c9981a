package com.prinono.cloud.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import api.CloudApiClient;
import app.homepage.HomeDevicesJobTest;

/**
 * Jobs 56 and 57 on the rooms tab, signed in as the demo account (hosted on the App's base class
 * for the reason HomeDevicesJobTest gives).
 */
/* It signs in and keeps the app's context, channel and session for the JVM; each test class has its own JVM
 * (surefire's reuseForks=false). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RoomsJobTest {

    @BeforeClass
    public static void startStandIns() {
        HomeDevicesJobTest.startStandIns();
    }

    @Before
    public void signIn() throws Exception {
        HomeDevicesJobTest.signIn();
    }

    @Test
    public void createdRoomOpensTheRoomScreen() throws Exception {
        CreateRoomFragment create = HomeDevicesJobTest.open(CreateRoomFragment.class, null);
        Activity host = create.requireActivity();
        ((EditText) host.findViewById(R.id.room_name)).setText("Created room");
        host.findViewById(R.id.create_room).performClick();
        HomeDevicesJobTest.settle(host::isFinishing);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myRoomsAreListedAndSearchedByName() throws Exception {
        AtomicReference<Object> made = new AtomicReference<>();
        CloudApiClient.getInstance().createRoom("Weekend raid").subscribe(made::set, made::set);
        HomeDevicesJobTest.settle(() -> made.get() != null);
        TabRoomFragment rooms = HomeDevicesJobTest.open(TabRoomFragment.class, null);
        HomeDevicesJobTest.settle(() -> HomeDevicesJobTest.texts(rooms).contains("Weekend raid"));
        assertTrue(HomeDevicesJobTest.texts(rooms).toString(), HomeDevicesJobTest.texts(rooms).contains("Weekend raid"));

        Activity host = rooms.requireActivity();
        host.findViewById(R.id.menuSearch).performClick();
        ((EditText) host.findViewById(R.id.searchView)).setText("raid");
        assertEquals(View.GONE, host.findViewById(R.id.searchEmptyContainer).getVisibility());
        ((EditText) host.findViewById(R.id.searchView)).setText("no such room");
        assertEquals(View.VISIBLE, host.findViewById(R.id.searchEmptyContainer).getVisibility());
    }
}
