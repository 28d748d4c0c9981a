// Stand-in for the ZIM SDK's native core (libZIM, which can't load on the JVM); im.zego.zim is the
// project's own Java. A Robolectric shadow of ZIMGenMethod.CppProxy, the class that holds the
// natives: it keeps the IM service in memory for the process (logins per instance handle, groups
// with their members and message history, each user's group conversations with unread counts)
// and answers through the ZIMGenCallbacks sink registered with setCallbacks, as the native core
// does. Only the calls the app's chat makes are served; other natives keep Robolectric's no-op.
// The generated types are reached by name, so this file compiles whatever of im.zego.zim is built.
package im.zego.zim.internal.generated;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Implements(className = "im.zego.zim.internal.generated.ZIMGenMethod$CppProxy", isInAndroidSdk = false)
public class ShadowZIMNative {
    /** The version the Java layer (ZIMImpl.createZIM) is built against. */
    static final String VERSION = "2.12.0.2065";
    private static final String GEN = "im.zego.zim.internal.generated.";
    private static final String ENUMS = "im.zego.zim.enums.";
    private static final int ROLE_OWNER = 1;
    private static final int ROLE_MEMBER = 3;

    private static final Object LOCK = new Object();
    private static Object callbacks;
    private static long nextHandle = 1;
    private static long nextMessageId = 1;
    /** Live instance handles, in creation order. */
    private static final Set<Long> HANDLES = new LinkedHashSet<>();
    /** Handle to the user id logged in on it. */
    private static final Map<Long, String> LOGINS = new HashMap<>();
    private static final Map<Long, String> USER_NAMES = new HashMap<>();
    private static final Map<String, Group> GROUPS = new HashMap<>();
    /** User id to that user's group conversations by group id. */
    private static final Map<String, Map<String, Conversation>> CONVERSATIONS = new HashMap<>();

    private static final class Group {
        final String id;
        String name;
        String avatarUrl;
        final Map<String, Integer> members = new LinkedHashMap<>();
        final Map<String, String> memberNames = new HashMap<>();
        final List<Object> messages = new ArrayList<>();

        Group(String id) {
            this.id = id;
        }
    }

    private static final class Conversation {
        int unread;
        Object lastMessage;
    }

    @Resetter
    public static void reset() {
        synchronized (LOCK) {
            callbacks = null;
            nextHandle = 1;
            nextMessageId = 1;
            HANDLES.clear();
            LOGINS.clear();
            USER_NAMES.clear();
            GROUPS.clear();
            CONVERSATIONS.clear();
        }
    }

    /** A new instance handle, for ZIMImpl.create. */
    public static long createHandle() {
        synchronized (LOCK) {
            long handle = nextHandle++;
            HANDLES.add(handle);
            return handle;
        }
    }

    @Implementation
    protected static long getInstance() {
        synchronized (LOCK) {
            long last = 0;
            for (long handle : HANDLES) last = handle;
            return last;
        }
    }

    @Implementation
    protected static String getVersion() {
        return VERSION;
    }

    @Implementation
    protected static void setCallbacks(@ClassName(GEN + "ZIMGenCallbacks") Object sink) {
        synchronized (LOCK) {
            callbacks = sink;
        }
    }

    @Implementation
    protected static void destroy(long handle) {
        synchronized (LOCK) {
            HANDLES.remove(handle);
            LOGINS.remove(handle);
            USER_NAMES.remove(handle);
        }
    }

    @Implementation
    protected static void login(long handle, @ClassName(GEN + "ZIMGenUserInfo") Object userInfo, String token, int callID) {
        synchronized (LOCK) {
            String userId = (String) get(userInfo, "UserID");
            String current = LOGINS.get(handle);
            if (userId == null || userId.isEmpty() || (current != null && !current.equals(userId))) {
                callback("onLoggedIn", handle, error("FAILED", "invalid user or already logged in as another user"), callID);
                return;
            }
            callback("onConnectionStateChanged", handle, enumValue("ZIMConnectionState", "CONNECTING", 1),
                    enumValue("ZIMConnectionEvent", "ACTIVE_LOGIN", 1), "");
            // One login per user: another instance logged in as the same user is kicked out.
            for (Map.Entry<Long, String> e : new ArrayList<>(LOGINS.entrySet())) {
                if (e.getKey() != handle && e.getValue().equals(userId)) {
                    LOGINS.remove(e.getKey());
                    callback("onConnectionStateChanged", e.getKey(), enumValue("ZIMConnectionState", "DISCONNECTED", 0),
                            enumValue("ZIMConnectionEvent", "KICKED_OUT", 4), "");
                }
            }
            LOGINS.put(handle, userId);
            USER_NAMES.put(handle, (String) get(userInfo, "UserName"));
            callback("onConnectionStateChanged", handle, enumValue("ZIMConnectionState", "CONNECTED", 2),
                    enumValue("ZIMConnectionEvent", "SUCCESS", 0), "");
            callback("onLoggedIn", handle, error("SUCCESS", ""), callID);
        }
    }

    @Implementation
    protected static void logout(long handle) {
        synchronized (LOCK) {
            if (LOGINS.remove(handle) == null) return;
            USER_NAMES.remove(handle);
            callback("onConnectionStateChanged", handle, enumValue("ZIMConnectionState", "DISCONNECTED", 0),
                    enumValue("ZIMConnectionEvent", "SUCCESS", 0), "");
        }
    }

    @Implementation
    protected static void createGroup(long handle, @ClassName(GEN + "ZIMGenGroupInfo") Object groupInfo, ArrayList<String> userIds,
                                      @ClassName(GEN + "ZIMGenGroupAdvancedConfig") Object config, int callID) {
        synchronized (LOCK) {
            String user = LOGINS.get(handle);
            String groupId = (String) get(groupInfo, "GroupId");
            Object err;
            Group group = null;
            if (user == null) {
                err = error("FAILED", "not logged in");
            } else if (groupId == null || groupId.isEmpty() || GROUPS.containsKey(groupId)) {
                err = error("FAILED", "group id empty or taken: " + groupId);
            } else {
                group = new Group(groupId);
                group.name = (String) get(groupInfo, "GroupName");
                group.avatarUrl = (String) get(groupInfo, "GroupAvatarUrl");
                GROUPS.put(groupId, group);
                addMember(group, user, USER_NAMES.get(handle), ROLE_OWNER);
                if (userIds != null) {
                    for (String id : userIds) {
                        if (!group.members.containsKey(id)) addMember(group, id, id, ROLE_MEMBER);
                    }
                }
                err = error("SUCCESS", "");
            }
            ArrayList<Object> members = new ArrayList<>();
            if (group != null) {
                for (String id : group.members.keySet()) members.add(memberInfo(group, id));
            }
            callback("onGroupCreated", handle, fullGroupInfo(group, groupId), members, new ArrayList<>(), err, callID);
        }
    }

    @Implementation
    protected static void queryGroupInfo(long handle, String groupId, int callID) {
        synchronized (LOCK) {
            String user = LOGINS.get(handle);
            Group group = GROUPS.get(groupId);
            Object err = user == null ? error("FAILED", "not logged in")
                    : group == null ? error("DOES_NOT_EXIST", "group " + groupId + " does not exist")
                    : !group.members.containsKey(user) ? error("USER_IS_NOT_IN_THE_GROUP", "not a member of " + groupId)
                    : error("SUCCESS", "");
            callback("onGroupInfoQueried", handle, fullGroupInfo(group, groupId), err, callID);
        }
    }

    @Implementation
    protected static void joinGroup(long handle, String groupId, int callID) {
        synchronized (LOCK) {
            String user = LOGINS.get(handle);
            Group group = GROUPS.get(groupId);
            Object err;
            if (user == null) {
                err = error("FAILED", "not logged in");
            } else if (group == null) {
                err = error("DOES_NOT_EXIST", "group " + groupId + " does not exist");
            } else if (group.members.containsKey(user)) {
                err = error("MEMBER_IS_ALREADY_IN_THE_GROUP", "already in " + groupId);
            } else {
                addMember(group, user, USER_NAMES.get(handle), ROLE_MEMBER);
                err = error("SUCCESS", "");
            }
            callback("onGroupJoined", handle, fullGroupInfo(group, groupId), err, callID);
        }
    }

    @Implementation
    protected static void leaveGroup(long handle, String groupId, int callID) {
        synchronized (LOCK) {
            String user = LOGINS.get(handle);
            Group group = GROUPS.get(groupId);
            Object err;
            if (user == null) {
                err = error("FAILED", "not logged in");
            } else if (group == null) {
                err = error("DOES_NOT_EXIST", "group " + groupId + " does not exist");
            } else if (group.members.remove(user) == null) {
                err = error("USER_IS_NOT_IN_THE_GROUP", "not a member of " + groupId);
            } else {
                group.memberNames.remove(user);
                Map<String, Conversation> mine = CONVERSATIONS.get(user);
                if (mine != null) mine.remove(groupId);
                if (group.members.isEmpty()) GROUPS.remove(groupId);
                err = error("SUCCESS", "");
            }
            callback("onGroupLeft", handle, groupId, err, callID);
        }
    }

    @Implementation
    protected static void sendMessage(long handle, @ClassName(GEN + "ZIMGenMessage") Object message, String toConversationId,
                                      int conversationType, @ClassName(GEN + "ZIMGenMessageSendConfig") Object config, int callID) {
        synchronized (LOCK) {
            String user = LOGINS.get(handle);
            Group group = GROUPS.get(toConversationId);
            int groupType = enumValue("ZIMConversationType", "GROUP", 2);
            Object err;
            if (user == null) {
                err = error("FAILED", "not logged in");
            } else if (conversationType != groupType) {
                err = error("FAILED", "only group conversations are served");
            } else if (group == null) {
                err = error("DOES_NOT_EXIST", "group " + toConversationId + " does not exist");
            } else if (!group.members.containsKey(user)) {
                err = error("USER_IS_NOT_IN_THE_GROUP", "not a member of " + toConversationId);
            } else {
                err = null;
            }
            if (err != null) {
                set(message, "SentStatus", enumValue("ZIMMessageSentStatus", "FAILED", 2));
                if (get(message, "Reactions") == null) set(message, "Reactions", new ArrayList<>());
                callback("onMessageSent", handle, err, message, callID);
                return;
            }
            long now = System.currentTimeMillis();
            Object stored = copy(message);
            set(stored, "IsNull", false);
            set(stored, "MessageID", nextMessageId++);
            set(stored, "ConversationID", toConversationId);
            set(stored, "ConversationType", groupType);
            set(stored, "SenderUserId", user);
            set(stored, "Timestamp", now);
            set(stored, "ConversationSeq", (long) group.messages.size() + 1);
            set(stored, "OrderKey", now);
            set(stored, "SentStatus", enumValue("ZIMMessageSentStatus", "SUCCESS", 1));
            if (get(stored, "Reactions") == null) set(stored, "Reactions", new ArrayList<>());
            group.messages.add(stored);
            callback("onMessageSent", handle, error("SUCCESS", ""), asSeenBy(stored, user), callID);
            for (String member : group.members.keySet()) {
                Conversation conversation = conversation(member, group.id);
                conversation.lastMessage = stored;
                if (!member.equals(user)) conversation.unread++;
            }
            for (Map.Entry<Long, String> login : LOGINS.entrySet()) {
                String member = login.getValue();
                if (!group.members.containsKey(member)) continue;
                if (!member.equals(user)) {
                    ArrayList<Object> received = new ArrayList<>();
                    received.add(asSeenBy(stored, member));
                    callback("onReceiveGroupMessage", login.getKey(), received, group.id);
                }
                conversationChanged(login.getKey(), member, group.id);
            }
        }
    }

    /**
     * A page of the group's history, oldest first: without a next message the newest count
     * messages; with one, the count messages before it, or after it when reverse is set. A count
     * of 0 or less means no limit.
     */
    @Implementation
    protected static void queryHistoryMessage(long handle, String conversationID, int conversationType,
                                              @ClassName(GEN + "ZIMGenMessageQueryConfig") Object config, int callID) {
        synchronized (LOCK) {
            String user = LOGINS.get(handle);
            Group group = GROUPS.get(conversationID);
            ArrayList<Object> page = new ArrayList<>();
            Object err;
            if (user == null) {
                err = error("FAILED", "not logged in");
            } else if (group == null) {
                err = error("DOES_NOT_EXIST", "conversation " + conversationID + " does not exist");
            } else if (!group.members.containsKey(user)) {
                err = error("USER_IS_NOT_IN_THE_GROUP", "not a member of " + conversationID);
            } else {
                boolean configGiven = config != null && !Boolean.TRUE.equals(get(config, "IsNullFromJava"));
                int count = configGiven ? (Integer) get(config, "Count") : 0;
                boolean reverse = configGiven && (Boolean) get(config, "Reverse");
                Object next = configGiven ? get(config, "NextMessage") : null;
                int from = 0;
                int to = group.messages.size();
                if (next != null && !Boolean.TRUE.equals(get(next, "IsNull"))) {
                    long anchor = (Long) get(next, "MessageID");
                    int at = to;
                    for (int i = 0; i < group.messages.size(); i++) {
                        if ((Long) get(group.messages.get(i), "MessageID") == anchor) at = i;
                    }
                    if (reverse) {
                        from = Math.min(at + 1, to);
                    } else {
                        to = at;
                    }
                }
                if (count > 0) {
                    if (reverse && next != null) to = Math.min(to, from + count);
                    else from = Math.max(from, to - count);
                }
                for (Object stored : group.messages.subList(from, to)) page.add(asSeenBy(stored, user));
                err = error("SUCCESS", "");
            }
            callback("onMessageQueried", handle, conversationID, conversationType, page, err, callID);
        }
    }

    @Implementation
    protected static void queryConversation(long handle, String conversationID, int conversationType, int callID) {
        synchronized (LOCK) {
            String user = LOGINS.get(handle);
            Map<String, Conversation> mine = user == null ? null : CONVERSATIONS.get(user);
            Conversation conversation = mine == null ? null : mine.get(conversationID);
            Object err = user == null ? error("FAILED", "not logged in")
                    : conversation == null ? error("DOES_NOT_EXIST", "conversation " + conversationID + " does not exist")
                    : error("SUCCESS", "");
            callback("onConversationQueried", handle, genConversation(user, conversationID, conversation), err, callID);
        }
    }

    @Implementation
    protected static void clearConversationUnreadMessageCount(long handle, String conversationID, int conversationType, int callID) {
        synchronized (LOCK) {
            String user = LOGINS.get(handle);
            Map<String, Conversation> mine = user == null ? null : CONVERSATIONS.get(user);
            Conversation conversation = mine == null ? null : mine.get(conversationID);
            if (conversation == null) {
                callback("onConversationUnreadMessageCountCleared", handle, conversationID, conversationType,
                        error(user == null ? "FAILED" : "DOES_NOT_EXIST", "no conversation " + conversationID), callID);
                return;
            }
            conversation.unread = 0;
            callback("onConversationUnreadMessageCountCleared", handle, conversationID, conversationType, error("SUCCESS", ""), callID);
            conversationChanged(handle, user, conversationID);
        }
    }

    // ---- service state ----

    private static void addMember(Group group, String userId, String userName, int role) {
        group.members.put(userId, role);
        group.memberNames.put(userId, userName == null ? userId : userName);
        conversation(userId, group.id);
    }

    private static Conversation conversation(String userId, String groupId) {
        Map<String, Conversation> mine = CONVERSATIONS.get(userId);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            CONVERSATIONS.put(userId, mine);
        }
        Conversation conversation = mine.get(groupId);
        if (conversation == null) {
            conversation = new Conversation();
            mine.put(groupId, conversation);
        }
        return conversation;
    }

    private static void conversationChanged(long handle, String userId, String groupId) {
        Object info = gen("ZIMGenConversationChangeInfo");
        set(info, "Conversation", genConversation(userId, groupId, conversation(userId, groupId)));
        set(info, "Event", enumValue("ZIMConversationEvent", "UPDATED", 1));
        ArrayList<Object> list = new ArrayList<>();
        list.add(info);
        callback("onConversationChanged", handle, list);
        int total = 0;
        for (Conversation c : CONVERSATIONS.get(userId).values()) total += c.unread;
        callback("onConversationTotalUnreadMessageCountUpdated", handle, total);
    }

    // ---- generated types, by name ----

    private static Object genConversation(String userId, String groupId, Conversation conversation) {
        Object gen = gen("ZIMGenConversation");
        Group group = GROUPS.get(groupId);
        set(gen, "ConversationID", groupId);
        set(gen, "ConversationName", group == null || group.name == null ? groupId : group.name);
        set(gen, "ConversationAvatarUrl", group == null || group.avatarUrl == null ? "" : group.avatarUrl);
        set(gen, "Type", enumValue("ZIMConversationType", "GROUP", 2));
        set(gen, "UnreadMessageCount", conversation == null ? 0 : conversation.unread);
        Object last = conversation == null ? null : conversation.lastMessage;
        set(gen, "LastMessage", last == null ? nullMessage() : asSeenBy(last, userId));
        set(gen, "OrderKey", last == null ? 0L : get(last, "OrderKey"));
        set(gen, "NotificationStatus", enumValue("ZIMConversationNotificationStatus", "NOTIFY", 1));
        return gen;
    }

    private static Object fullGroupInfo(Group group, String groupId) {
        Object base = gen("ZIMGenGroupInfo");
        set(base, "GroupId", groupId == null ? "" : groupId);
        set(base, "GroupName", group == null || group.name == null ? "" : group.name);
        set(base, "GroupAvatarUrl", group == null || group.avatarUrl == null ? "" : group.avatarUrl);
        Object full = gen("ZIMGenFullGroupInfo");
        set(full, "BaseInfo", base);
        set(full, "GroupNotice", "");
        set(full, "GroupAttributes", new HashMap<String, String>());
        set(full, "NotificationStatus", enumValue("ZIMGroupMessageNotificationStatus", "NOTIFY", 1));
        return full;
    }

    private static Object memberInfo(Group group, String userId) {
        Object user = gen("ZIMGenUserInfo");
        set(user, "UserID", userId);
        set(user, "UserName", group.memberNames.get(userId));
        Object member = gen("ZIMGenGroupMemberInfo");
        set(member, "MemberNickName", "");
        set(member, "MemberRole", group.members.get(userId));
        set(member, "MemberAvatarUrl", "");
        set(member, "UserInfo", user);
        return member;
    }

    /** The stored message as the given user sees it: sent by them, or received. */
    private static Object asSeenBy(Object stored, String userId) {
        Object message = copy(stored);
        boolean own = userId.equals(get(stored, "SenderUserId"));
        set(message, "Direction", own ? enumValue("ZIMMessageDirection", "SEND", 0) : enumValue("ZIMMessageDirection", "RECEIVE", 1));
        return message;
    }

    private static Object nullMessage() {
        Object message = gen("ZIMGenMessage");
        set(message, "IsNull", true);
        set(message, "Type", -1);
        return message;
    }

    private static Object error(String codeName, String message) {
        Object err = gen("ZIMGenError");
        set(err, "ErrorCode", enumValue("ZIMErrorCode", codeName, defaultCode(codeName)));
        set(err, "Message", message);
        return err;
    }

    private static int defaultCode(String codeName) {
        switch (codeName) {
            case "SUCCESS": return 0;
            case "DOES_NOT_EXIST": return 6000012;
            case "USER_IS_NOT_IN_THE_GROUP": return 6000522;
            case "MEMBER_IS_ALREADY_IN_THE_GROUP": return 6000523;
            default: return 1;
        }
    }

    /** The value() of a constant of an im.zego.zim.enums type, or the fallback if there is none. */
    private static int enumValue(String enumName, String constant, int fallback) {
        try {
            Class<?> type = Class.forName(ENUMS + enumName, true, ShadowZIMNative.class.getClassLoader());
            for (Object value : type.getEnumConstants()) {
                if (((Enum<?>) value).name().equals(constant)) {
                    return (Integer) type.getMethod("value").invoke(value);
                }
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return fallback;
    }

    private static Object gen(String simpleName) {
        try {
            Constructor<?> constructor = Class.forName(GEN + simpleName, true, ShadowZIMNative.class.getClassLoader())
                    .getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ZIM type " + simpleName + " missing", e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(Object target, String name) {
        try {
            return field(target.getClass(), name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field-by-field copy, so each receiver gets its own message object. */
    private static Object copy(Object source) {
        Object target = gen(source.getClass().getSimpleName());
        for (Field field : source.getClass().getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            try {
                field.set(target, field.get(source));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return target;
    }

    /** Calls the registered sink's method of that name; without a sink there is nobody to tell. */
    private static void callback(String name, Object... args) {
        if (callbacks == null) return;
        for (Method method : callbacks.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.invoke(callbacks, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("ZIM callback " + name + " failed", e);
                }
                return;
            }
        }
    }
}
