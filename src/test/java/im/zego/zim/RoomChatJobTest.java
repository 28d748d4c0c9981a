package im.zego.zim;

import static org.junit.Assert.assertEquals;

import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import im.zego.zim.entity.ZIMAppConfig;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMGroupInfo;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageQueryConfig;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMMessagePriority;

/**
 * Job 59, the room's text chat, in the calls ZegoChatManager makes: log in, look up the room's
 * group (unknown at first, so it is created), send a line, and read it back in the history.
 * (The manifest's App is not in the build yet: its base class hosts the test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RoomChatJobTest {

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 50 && ref.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return ref.get();
    }

    @Test
    public void lineSentInTheRoomIsInItsHistory() throws Exception {
        ZIMAppConfig appConfig = new ZIMAppConfig();
        appConfig.appID = 1;
        appConfig.appSign = "sign";
        ZIM zim = ZIM.create(appConfig, RuntimeEnvironment.getApplication());
        ZIMUserInfo user = new ZIMUserInfo();
        user.userID = "10001";
        user.userName = "demo";
        AtomicReference<ZIMError> loggedIn = new AtomicReference<>();
        zim.login(user, loggedIn::set);
        assertEquals(ZIMErrorCode.SUCCESS, await(loggedIn).code);

        String groupId = "room-42";
        AtomicReference<ZIMError> queried = new AtomicReference<>();
        zim.queryGroupInfo(groupId, (info, error) -> queried.set(error));
        assertEquals(ZIMErrorCode.DOES_NOT_EXIST, await(queried).code);

        ZIMGroupInfo group = new ZIMGroupInfo();
        group.groupID = groupId;
        group.groupName = groupId;
        AtomicReference<ZIMError> created = new AtomicReference<>();
        zim.createGroup(group, Collections.singletonList(user.userID), (info, keys, errorUsers, error) -> created.set(error));
        assertEquals(ZIMErrorCode.SUCCESS, await(created).code);

        ZIMTextMessage line = new ZIMTextMessage();
        line.message = "hello room";
        ZIMMessageSendConfig sendConfig = new ZIMMessageSendConfig();
        sendConfig.priority = ZIMMessagePriority.LOW;
        AtomicReference<ZIMError> sent = new AtomicReference<>();
        zim.sendMessage(line, groupId, ZIMConversationType.GROUP, sendConfig, new im.zego.zim.callback.ZIMMessageSentCallback() {
            @Override
            public void onMessageAttached(ZIMMessage message) {
            }

            @Override
            public void onMessageSent(ZIMMessage message, ZIMError errorInfo) {
                sent.set(errorInfo);
            }
        });
        assertEquals(ZIMErrorCode.SUCCESS, await(sent).code);

        ZIMMessageQueryConfig queryConfig = new ZIMMessageQueryConfig();
        queryConfig.count = 20;
        queryConfig.reverse = true;
        AtomicReference<List<ZIMMessage>> history = new AtomicReference<>();
        zim.queryHistoryMessage(groupId, ZIMConversationType.GROUP, queryConfig,
                (conversationId, type, messages, error) -> history.set(new ArrayList<>(messages)));
        List<ZIMMessage> messages = await(history);
        assertEquals(1, messages.size());
        assertEquals("hello room", ((ZIMTextMessage) messages.get(0)).message);
        zim.destroy();
    }
}
