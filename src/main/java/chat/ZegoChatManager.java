/*
 * Wraps a ZIM client so it follows one group chat tied to the current room. init builds the app
 * config and client once and installs an event handler; setCurrentGroup sets groupId; login signs
 * in the session user, then finds, creates or joins the group before marking the manager ready and
 * loading the unread count. Incoming group messages and conversation changes are filtered by
 * groupId and fanned out to the registered listeners together with a cached unread count. Sending,
 * history, unread clearing and leaving all act on the client and return early while it is null.
 * login builds the client from appConfig, so init must run first, and setCurrentGroup should run
 * before login so the lookup uses the right id.
 */
package chat;

import account.UserSession;

import androidx.annotation.UiThread;

import com.ld.projectcore.base.application.BaseApplication;

import app.cloud.CloudLog;

import im.zego.zim.ZIM;
import im.zego.zim.callback.ZIMConversationQueriedCallback;
import im.zego.zim.callback.ZIMConversationUnreadMessageCountClearedCallback;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.entity.ZIMAppConfig;
import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMConversationChangeInfo;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMGroupFullInfo;
import im.zego.zim.entity.ZIMGroupInfo;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageQueryConfig;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMMessagePriority;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.prefs.CallbackHolder;

import app.room.RoomState;

public class ZegoChatManager implements ChatContract {

    public static final String TAG = "Chat--ZegoIM:";
    /**
     * Null before init and after release; methods that call the SDK return early while it is null.
     */
    public ZIM zim;
    public ZIMAppConfig appConfig;
    /**
     * Empty until setCurrentGroup receives a room, and reset to empty when it receives null;
     * sends, queries and event filtering all use it.
     */
    public String groupId = "";
    /**
     * Set only through onLoginStateChanged, so it turns true after the group has been created or
     * joined, not on the bare SDK login.
     */
    public boolean loggedIn = false;
    public RoomState room;
    /**
     * A set, so registering the same listener twice still delivers each event to it once.
     */
    public Set<ChatListener> listeners = new HashSet<>();
    public int unreadCount;

    public void init(long appId, String appSign) {
        // A second call keeps the existing client and config, even if it passes a different appId.
        if (zim != null) {
            // 已经初始化
            return;
        }
        CloudLog.infoSafe(TAG, "init appId: %s", appId);
        // 初始化配置
        appConfig = new ZIMAppConfig();
        appConfig.appID = appId;
        appConfig.appSign = appSign;
        // The client must exist first, because registerEventHandler returns without doing anything
        // while zim is null.
        ensureZim();
        registerEventHandler();
    }

    public final void registerEventHandler() {
        if (zim == null) return;
        zim.setEventHandler(new ZIMEventHandler() {

            // 消息接收回调
            @Override
            public void onReceiveGroupMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromGroupID) {
                super.onReceiveGroupMessage(zim, messageList, fromGroupID);
                CloudLog.infoSafe(TAG, "onReceiveGroupMessage fromGroupID:%s", fromGroupID);
                // Messages for any other group are dropped, so listeners only hear about the
                // current room; each remaining message is delivered separately, in list order.
                if (!fromGroupID.equals(groupId)) {
                    return;
                }
                for (ZIMMessage message : messageList) {
                    notifyMessageReceived(message);
                }
            }

            @Override
            public void onConversationChanged(ZIM zim, ArrayList<ZIMConversationChangeInfo> conversationChangeInfoList) {
                super.onConversationChanged(zim, conversationChangeInfoList);
                for (ZIMConversationChangeInfo changeInfo : conversationChangeInfoList) {
                    CloudLog.infoSafe(TAG, "onConversationChanged conversationID:%s unreadMessageCount:%s lastMessage: %s", changeInfo.conversation.conversationID, changeInfo.conversation.unreadMessageCount, changeInfo.conversation.lastMessage);
                    // Only the entry for the current group updates the cache. The value is stored
                    // before notifying, so getUnreadCount matches what listeners receive.
                    if (changeInfo.conversation.conversationID.equals(groupId)) {
                        unreadCount = changeInfo.conversation.unreadMessageCount;
                        notifyUnreadChanged(unreadCount);
                    }
                }
            }
        });
    }

    public void addListener(ChatListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChatListener listener) {
        listeners.remove(listener);
    }

    public void clearUnreadCount() {
        if (zim == null) return;
        // The result is ignored and the cached unreadCount is not touched here; it changes only
        // through conversation events or queryGroupConversation.
        zim.clearConversationUnreadMessageCount(groupId, ZIMConversationType.GROUP, new ZIMConversationUnreadMessageCountClearedCallback() {

            @Override
            public void onConversationUnreadMessageCountCleared(String conversationID, ZIMConversationType conversationType, ZIMError errorInfo) {
            }
        });
    }

    public int getUnreadCount() {
        return unreadCount;

    }

    public final void ensureZim() {
        if (zim == null) {
            // Built from appConfig, which only init sets.
            zim = ZIM.create(appConfig, BaseApplication.getInstance());
        }
    }

    /**
     * Destroys the client and drops all listeners. groupId, room, loggedIn and unreadCount keep
     * their values, so a later init still starts with the old group id.
     */
    public void release() {
        CloudLog.infoSafe(TAG, "unInit");
        if (zim != null) zim.destroy();
        zim = null;
        listeners.clear();
    }

    /**
     * Chain: SDK login, then queryGroupInfo creates or joins the group, then onLoginStateChanged.
     * The caller's callback reports only the SDK login; a group failure reaches
     * onLoginStateChanged(false) instead. If the client cannot be created, the callback is never
     * invoked.
     */
    public void login(CallbackHolder.Callback2<Boolean> callback) {
        ensureZim();
        if (zim == null) {
            return;
        }
        ZIMUserInfo userInfo = new ZIMUserInfo();
        userInfo.userID = UserSession.getUserId();
        userInfo.userName = UserSession.getUserName();
        zim.login(userInfo, (zimError) -> {
            CloudLog.infoSafe(TAG, "loginIM error: %s", zimError);
            if (zimError.code == ZIMErrorCode.SUCCESS) {
                callback.invoke(true);
                // The callback runs before group setup starts, so true does not yet mean listeners
                // are ready.
                queryGroupInfo(groupId, this::onLoginStateChanged);
            } else {
                callback.invoke(false);
            }
        });
    }

    public void logout() {
        if (zim == null) {
            return;
        }
        zim.logout();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Listeners get onReady here and again when the conversation query succeeds, so they can see
     * it twice for one login.
     */
    private void onLoginStateChanged(Boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (loggedIn) {
            notifyReady();
            queryGroupConversation(groupId);
        }
    }

    public RoomState getCurrentGroup() {
        return room;
    }

    /**
     * Does not leave the previous group or run any query; the new id only affects later calls and
     * event filtering.
     */
    public void setCurrentGroup(RoomState group) {
        room = group;
        if (group != null) {
            groupId = group.getRoomIdentifier();
        } else {
            groupId = "";
        }
    }

    @UiThread
    public void notifyReady() {
        for (ChatListener listener : listeners) {
            listener.onReady();
        }
    }

    @UiThread
    public void notifyMessageReceived(ZIMMessage message) {
        for (ChatListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    @UiThread
    public void notifyUnreadChanged(int unreadCount) {
        for (ChatListener listener : listeners) {
            listener.onUnreadChanged(unreadCount);
        }
    }

    public void queryGroupInfo(String groupId, CallbackHolder.Callback2<Boolean> callback) {
        if (zim == null) return;
        zim.queryGroupInfo(groupId, (groupInfo, info) -> onGroupInfoQueried(groupId, callback, groupInfo, info));
    }

    /**
     * Brings the group to a joined state: a missing group is created with the current user as its
     * only member; an existing group, or one the user is not in, is joined; any other error
     * reports false.
     */
    private void onGroupInfoQueried(String groupId, CallbackHolder.Callback2<Boolean> callback, ZIMGroupFullInfo groupInfo, ZIMError info) {
        CloudLog.infoSafe(TAG, "onGroupInfoQueried error: %s", info);
        if (info.code == ZIMErrorCode.DOES_NOT_EXIST) {
            ZIMGroupInfo group = new ZIMGroupInfo();
            group.groupID = groupId;
            // The name defaults to the id, so room "r42" creates a group "r42" named "r42".
            group.groupName = group.groupID;
            List<String> users = new ArrayList<>();
            users.add(UserSession.getUserId());
            // Checked again because release may have cleared the client while the query was
            // running.
            if (zim == null) return;
            zim.createGroup(group, users, (createGroupInfo, userKeys, errorUserList, errorInfo) -> onGroupCreated(callback, createGroupInfo, userKeys, errorUserList, errorInfo));
        } else if (info.code == ZIMErrorCode.SUCCESS || info.code == ZIMErrorCode.USER_IS_NOT_IN_THE_GROUP) {
            if (zim == null) return;
            // USER_IS_NOT_IN_THE_GROUP means the group exists but needs joining, so it takes the
            // same path as SUCCESS.
            zim.joinGroup(groupId, (createGroupInfo, errorInfo) -> onGroupJoined(callback, createGroupInfo, errorInfo));
        } else {
            callback.invoke(false);
        }
    }

    public static void onGroupJoined(CallbackHolder.Callback2<Boolean> callback, ZIMGroupFullInfo createGroupInfo, ZIMError errorInfo) {
        CloudLog.infoSafe(TAG, "joinGroup error: %s", errorInfo);
        // An already-a-member error counts as success, so logging in again to a joined group still
        // reports true.
        if (errorInfo.code == ZIMErrorCode.SUCCESS || errorInfo.code == ZIMErrorCode.MEMBER_IS_ALREADY_IN_THE_GROUP) {
            callback.invoke(true);
        } else {
            callback.invoke(false);
        }
    }

    public static void onGroupCreated(CallbackHolder.Callback2<Boolean> callback, ZIMGroupFullInfo createGroupInfo, ArrayList userKeys, ArrayList errorUserList, ZIMError errorInfo) {
        CloudLog.infoSafe(TAG, "createGroup error: %s", errorInfo);
        // Only the overall code decides the result; the per-user key and error lists are not
        // inspected.
        if (errorInfo.code == ZIMErrorCode.SUCCESS) {
            callback.invoke(true);
        } else {
            callback.invoke(false);
        }
    }

    /**
     * Reads the current group's history with count as the page size, the given message as
     * nextMessage and reverse set to true; the SDK's list is handed back through onMessageQueried.
     */
    public void queryHistory(int limitSize, ZIMMessage message, CallbackHolder.Callback2<ArrayList<ZIMMessage>> callback) {
        if (zim == null) return;
        ZIMMessageQueryConfig config = new ZIMMessageQueryConfig();
        config.count = limitSize;
        config.reverse = true;
        config.nextMessage = message;
        zim.queryHistoryMessage(groupId, ZIMConversationType.GROUP, config, (fromConversationID, conversationType, messageList, info) -> onMessageQueried(callback, fromConversationID, conversationType, messageList, info));
    }

    public static void onMessageQueried(CallbackHolder.Callback2<ArrayList<ZIMMessage>> callback, String fromConversationID, ZIMConversationType conversationType, ArrayList<ZIMMessage> messageList, ZIMError info) {
        CloudLog.infoSafe(TAG, "onMessageQueried groupId: %s messageList: %s error: %s", fromConversationID, messageList, info);
        // Errors are only logged; the callback still receives whatever list the SDK passed, even
        // when info reports a failure.
        if (callback != null) {
            callback.invoke(messageList);
        }
    }

    public static void onGroupLeft(String groupId, ZIMError errorInfo) {
        CloudLog.infoSafe(TAG, "leaveGroup error: %s", errorInfo);
    }

    /**
     * Takes an explicit id rather than using groupId, so it can leave a room after setCurrentGroup
     * has already switched; the outcome is only logged.
     */
    public void exitRoom(String groupId) {
        if (zim == null) return;
        CloudLog.infoSafe(TAG, "leaveGroup: %s", groupId);
        zim.leaveGroup(groupId, (s, errorInfo) -> onGroupLeft(s, errorInfo));
    }

    /**
     * Sends low-priority text to the current group. The callback fires only on success; on
     * failure, or when the client is null, it is never called.
     */
    public void sendMessage(String message, CallbackHolder.Callback2<ZIMMessage> callback) {
        if (zim == null) return;
        ZIMTextMessage messageObject = new ZIMTextMessage();
        messageObject.message = message;
        ZIMMessageSendConfig config = new ZIMMessageSendConfig();
        config.priority = ZIMMessagePriority.LOW;
        zim.sendMessage(messageObject, groupId, ZIMConversationType.GROUP, config, new ZIMMessageSentCallback() {

            @Override
            public void onMessageAttached(ZIMMessage message) {
                CloudLog.infoSafe(TAG, "onMessageAttached");
            }

            @Override
            public void onMessageSent(ZIMMessage message, ZIMError errorInfo) {
                CloudLog.infoSafe(TAG, "onMessageSent error:%s", errorInfo);
                if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                    if (callback != null) {
                        callback.invoke(message);
                    }
                }
            }


        });
    }


    /**
     * Loads the group's unread count from the SDK into the cache and pushes ready plus the count
     * to listeners, only on success; errors are just logged.
     */
    public void queryGroupConversation(String groupId) {
        if (zim == null) return;
        zim.queryConversation(groupId, ZIMConversationType.GROUP, new ZIMConversationQueriedCallback() {

            @Override
            public void onConversationQueried(ZIMConversation conversation, ZIMError info) {
                CloudLog.infoSafe(TAG, "onConversationQueried conversation %s error: %s lastMessage: %s", conversation.conversationID, info, conversation.lastMessage);
                if (info.code == ZIMErrorCode.SUCCESS) {
                    unreadCount = conversation.unreadMessageCount;
                    notifyReady();
                    notifyUnreadChanged(unreadCount);
                }
            }
        });
    }

    /**
     * Receivers of the notify methods: ready after group setup, every message for the current
     * group, and every new unread count for it.
     */
    public interface ChatListener {
        void onReady();

        void onMessage(ZIMMessage message);

        void onUnreadChanged(int unreadCount);
    }
}
