package im.zego.zim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.core3.AppContext;
import app.homepage.HomeDevicesJobTest;
import app.homepage.HomeScreens;
import chat.ZegoChatManager;
import danmaku.DanmakuItem;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.entity.ZIMAppConfig;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMMessagePriority;
import start.StartApp;

/**
 * The room's text chat: demo enters a room from the rooms tab and sends a line from its
 * chat panel; friend, a member on another phone (an IM session of its own in the room's group),
 * gets it, and friend's line shows in demo's chat and flies across as danmaku.
 * From the launcher, signed in as the demo account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomChatJobTest {

    @BeforeClass
    public static void startStandIns() {
        HomeDevicesJobTest.startStandIns();
    }

    @Test
    public void aLineSentInTheRoomReachesTheOtherMember() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        RoomsJobTest.friendJoins(RoomsJobTest.created("Chat").wjroomid);

        TabRoomFragment rooms = start.FirstLaunchTest.tab(main, 2, TabRoomFragment.class);
        RoomActivity room = RoomScreens.enter(rooms, "Chat");
        ZegoChatManager chat = AppContext.getInstance().getSessionManager().getSettings();
        HomeScreens.settle(chat::isLoggedIn);
        assertTrue(chat.isLoggedIn());

        List<String> friendGot = new CopyOnWriteArrayList<>();
        ZIM friend = friendSession(room.room.getRoomIdentifier(), friendGot);

        StartApp.find(room, R.id.chatEnter).performClick();
        HomeScreens.settle(() -> StartApp.find(room, R.id.editMsg) != null);
        EditText input = StartApp.find(room, R.id.editMsg);
        input.setText("hello room");
        HomeScreens.settle(() -> StartApp.find(room, R.id.sendButton) != null);
        StartApp.find(room, R.id.sendButton).performClick();
        HomeScreens.settle(() -> friendGot.contains("hello room") && flying(room).stream().anyMatch(t -> t.endsWith(": hello room")));
        assertEquals(List.of("hello room"), friendGot);
        assertTrue(MainScreen.shownTexts().toString(), MainScreen.shownTexts().stream().anyMatch(t -> t.endsWith(": hello room")));
        assertTrue(flying(room).toString(), flying(room).stream().anyMatch(t -> t.endsWith(": hello room")));

        ZIMTextMessage line = new ZIMTextMessage();
        line.message = "hi demo";
        ZIMMessageSendConfig sendConfig = new ZIMMessageSendConfig();
        sendConfig.priority = ZIMMessagePriority.LOW;
        friend.sendMessage(line, room.room.getRoomIdentifier(), ZIMConversationType.GROUP, sendConfig, new ZIMMessageSentCallback() {
            @Override
            public void onMessageAttached(ZIMMessage message) {
            }

            @Override
            public void onMessageSent(ZIMMessage message, ZIMError errorInfo) {
            }
        });
        HomeScreens.settle(() -> MainScreen.shownTexts().stream().anyMatch(t -> t.endsWith(": hi demo")));
        assertTrue(MainScreen.shownTexts().toString(), MainScreen.shownTexts().stream().anyMatch(t -> t.endsWith(": hi demo")));
        HomeScreens.settle(() -> flying(room).stream().anyMatch(t -> t.endsWith(": hi demo")));
        assertTrue(flying(room).toString(), flying(room).stream().anyMatch(t -> t.endsWith(": hi demo")));
        StartApp.screenshot(room, new java.io.File("target/room-chat.png"));
        MineScreens.tap(StartApp.find(room, R.id.emojiButton));   // the Emoji key opens the emoji grid
        HomeScreens.settle(() -> MineScreens.shown("\uD83D\uDE03") != null);
        assertTrue(MainScreen.shownTexts().toString(), MineScreens.shown("\uD83D\uDE03") != null);
        StartApp.screenshot(room, new java.io.File("target/room-chat-emoji.png"));
        StartApp.find(room, R.id.close).performClick();   // the chat panel's Close
        RoomScreens.tap(room.getString(R.string.mic));   // no microphone permission yet: the app asks first
        HomeScreens.settle(() -> StartApp.find(room, R.id.check_item) != null);
        StartApp.screenshot(room, new java.io.File("target/room-mic-permission.png"));
        RoomScreens.tap(room.getString(R.string.cancel));
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        RoomScreens.tap(room.getString(R.string.mic));   // allowed: the user speaks in the room
        HomeScreens.settle(() -> !room.room.publishStreams.isEmpty());
        assertTrue(room.room.publishStreams.toString(), !room.room.publishStreams.isEmpty());
        StartApp.screenshot(room, new java.io.File("target/room-mic-on.png"));
        friend.destroy();
    }

    /** The lines flying across the room's danmaku view. */
    private static List<String> flying(RoomActivity room) {
        List<String> out = new ArrayList<>();
        List<DanmakuItem> items = ReflectionHelpers.getField(room.roomPanel.danmakuView, "items");
        synchronized (items) {
            for (DanmakuItem item : items) out.add(item.text.toString());
        }
        return out;
    }

    /** Friend's phone: an IM session logged in as friend (uid 10002) in the room's group. */
    private static ZIM friendSession(String groupId, List<String> got) throws InterruptedException {
        ZIMAppConfig config = new ZIMAppConfig();
        config.appID = 1;
        config.appSign = "sign";
        ZIM zim = ZIM.create(config, RuntimeEnvironment.getApplication());
        zim.setEventHandler(new ZIMEventHandler() {
            @Override
            public void onReceiveGroupMessage(ZIM zim, ArrayList<ZIMMessage> messages, String fromGroupID) {
                for (ZIMMessage m : messages) got.add(((ZIMTextMessage) m).message);
            }
        });
        ZIMUserInfo user = new ZIMUserInfo();
        user.userID = "10002";
        user.userName = "Friend";
        AtomicReference<ZIMError> in = new AtomicReference<>();
        zim.login(user, in::set);
        HomeScreens.settle(() -> in.get() != null);
        AtomicReference<ZIMError> joined = new AtomicReference<>();
        zim.joinGroup(groupId, (info, error) -> joined.set(error));
        HomeScreens.settle(() -> joined.get() != null);
        return zim;
    }
}
