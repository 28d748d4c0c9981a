/*
 * Bridges the public ZIM API to a native engine. Each instance wraps a handle returned by create
 * and is registered in a static map, so a handle can be turned back into its Java wrapper. Every
 * asynchronous operation follows one path: genSeq draws a fresh sequence number, then the caller's
 * callback (and, for sends and inserts, the message object) is stored in a per-operation map under
 * that number. The request then goes to ZIMGenMethod together with the handle and the number.
 * createZIM must produce an instance before any instance method can be used, and destroy
 * unregisters the instance before releasing its handle.
 */
package im.zego.zim.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import im.zego.zim.ZIM;
import im.zego.zim.callback.ZIMCallAcceptanceSentCallback;
import im.zego.zim.callback.ZIMCallCancelSentCallback;
import im.zego.zim.callback.ZIMCallEndSentCallback;
import im.zego.zim.callback.ZIMCallInvitationListQueriedCallback;
import im.zego.zim.callback.ZIMCallInvitationSentCallback;
import im.zego.zim.callback.ZIMCallJoinSentCallback;
import im.zego.zim.callback.ZIMCallQuitSentCallback;
import im.zego.zim.callback.ZIMCallRejectionSentCallback;
import im.zego.zim.callback.ZIMCallingInvitationSentCallback;
import im.zego.zim.callback.ZIMConversationDeletedCallback;
import im.zego.zim.callback.ZIMConversationListQueriedCallback;
import im.zego.zim.callback.ZIMConversationMessageReceiptReadSentCallback;
import im.zego.zim.callback.ZIMConversationNotificationStatusSetCallback;
import im.zego.zim.callback.ZIMConversationPinnedListQueriedCallback;
import im.zego.zim.callback.ZIMConversationPinnedStateUpdatedCallback;
import im.zego.zim.callback.ZIMConversationQueriedCallback;
import im.zego.zim.callback.ZIMConversationTotalUnreadMessageCountClearedCallback;
import im.zego.zim.callback.ZIMConversationUnreadMessageCountClearedCallback;
import im.zego.zim.callback.ZIMConversationsAllDeletedCallback;
import im.zego.zim.callback.ZIMConversationsSearchedCallback;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMGroupAttributesOperatedCallback;
import im.zego.zim.callback.ZIMGroupAttributesQueriedCallback;
import im.zego.zim.callback.ZIMGroupAvatarUrlUpdatedCallback;
import im.zego.zim.callback.ZIMGroupCreatedCallback;
import im.zego.zim.callback.ZIMGroupDismissedCallback;
import im.zego.zim.callback.ZIMGroupInfoQueriedCallback;
import im.zego.zim.callback.ZIMGroupJoinedCallback;
import im.zego.zim.callback.ZIMGroupLeftCallback;
import im.zego.zim.callback.ZIMGroupListQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberCountQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberInfoQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberKickedCallback;
import im.zego.zim.callback.ZIMGroupMemberListQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberNicknameUpdatedCallback;
import im.zego.zim.callback.ZIMGroupMemberRoleUpdatedCallback;
import im.zego.zim.callback.ZIMGroupMembersSearchedCallback;
import im.zego.zim.callback.ZIMGroupMessageReceiptMemberListQueriedCallback;
import im.zego.zim.callback.ZIMGroupNameUpdatedCallback;
import im.zego.zim.callback.ZIMGroupNoticeUpdatedCallback;
import im.zego.zim.callback.ZIMGroupOwnerTransferredCallback;
import im.zego.zim.callback.ZIMGroupUsersInvitedCallback;
import im.zego.zim.callback.ZIMGroupsSearchedCallback;
import im.zego.zim.callback.ZIMLogUploadedCallback;
import im.zego.zim.callback.ZIMLoggedInCallback;
import im.zego.zim.callback.ZIMMediaDownloadedCallback;
import im.zego.zim.callback.ZIMMediaMessageSentCallback;
import im.zego.zim.callback.ZIMMessageDeletedCallback;
import im.zego.zim.callback.ZIMMessageInsertedCallback;
import im.zego.zim.callback.ZIMMessageLocalExtendedDataUpdatedCallback;
import im.zego.zim.callback.ZIMMessageQueriedCallback;
import im.zego.zim.callback.ZIMMessageReactionAddedCallback;
import im.zego.zim.callback.ZIMMessageReactionDeletedCallback;
import im.zego.zim.callback.ZIMMessageReactionUserListQueriedCallback;
import im.zego.zim.callback.ZIMMessageReceiptsInfoQueriedCallback;
import im.zego.zim.callback.ZIMMessageReceiptsReadSentCallback;
import im.zego.zim.callback.ZIMMessageRevokedCallback;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.callback.ZIMMessagesGlobalSearchedCallback;
import im.zego.zim.callback.ZIMMessagesSearchedCallback;
import im.zego.zim.callback.ZIMRoomAttributesBatchOperatedCallback;
import im.zego.zim.callback.ZIMRoomAttributesOperatedCallback;
import im.zego.zim.callback.ZIMRoomAttributesQueriedCallback;
import im.zego.zim.callback.ZIMRoomCreatedCallback;
import im.zego.zim.callback.ZIMRoomEnteredCallback;
import im.zego.zim.callback.ZIMRoomJoinedCallback;
import im.zego.zim.callback.ZIMRoomLeftCallback;
import im.zego.zim.callback.ZIMRoomMemberAttributesListQueriedCallback;
import im.zego.zim.callback.ZIMRoomMemberQueriedCallback;
import im.zego.zim.callback.ZIMRoomMembersAttributesOperatedCallback;
import im.zego.zim.callback.ZIMRoomMembersAttributesQueriedCallback;
import im.zego.zim.callback.ZIMRoomMembersQueriedCallback;
import im.zego.zim.callback.ZIMRoomOnlineMemberCountQueriedCallback;
import im.zego.zim.callback.ZIMTokenRenewedCallback;
import im.zego.zim.callback.ZIMUserAvatarUrlUpdatedCallback;
import im.zego.zim.callback.ZIMUserExtendedDataUpdatedCallback;
import im.zego.zim.callback.ZIMUserNameUpdatedCallback;
import im.zego.zim.callback.ZIMUsersInfoQueriedCallback;
import im.zego.zim.entity.ZIMAppConfig;
import im.zego.zim.entity.ZIMCacheConfig;
import im.zego.zim.entity.ZIMCallAcceptConfig;
import im.zego.zim.entity.ZIMCallCancelConfig;
import im.zego.zim.entity.ZIMCallEndConfig;
import im.zego.zim.entity.ZIMCallInvitationQueryConfig;
import im.zego.zim.entity.ZIMCallInviteConfig;
import im.zego.zim.entity.ZIMCallJoinConfig;
import im.zego.zim.entity.ZIMCallQuitConfig;
import im.zego.zim.entity.ZIMCallRejectConfig;
import im.zego.zim.entity.ZIMCallingInviteConfig;
import im.zego.zim.entity.ZIMConversationDeleteConfig;
import im.zego.zim.entity.ZIMConversationQueryConfig;
import im.zego.zim.entity.ZIMConversationSearchConfig;
import im.zego.zim.entity.ZIMGroupAdvancedConfig;
import im.zego.zim.entity.ZIMGroupInfo;
import im.zego.zim.entity.ZIMGroupMemberQueryConfig;
import im.zego.zim.entity.ZIMGroupMemberSearchConfig;
import im.zego.zim.entity.ZIMGroupMessageReceiptMemberQueryConfig;
import im.zego.zim.entity.ZIMGroupSearchConfig;
import im.zego.zim.entity.ZIMLogConfig;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageDeleteConfig;
import im.zego.zim.entity.ZIMMessageQueryConfig;
import im.zego.zim.entity.ZIMMessageReactionUserQueryConfig;
import im.zego.zim.entity.ZIMMessageRevokeConfig;
import im.zego.zim.entity.ZIMMessageSearchConfig;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMRoomAdvancedConfig;
import im.zego.zim.entity.ZIMRoomAttributesBatchOperationConfig;
import im.zego.zim.entity.ZIMRoomAttributesDeleteConfig;
import im.zego.zim.entity.ZIMRoomAttributesSetConfig;
import im.zego.zim.entity.ZIMRoomInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesQueryConfig;
import im.zego.zim.entity.ZIMRoomMemberAttributesSetConfig;
import im.zego.zim.entity.ZIMRoomMemberQueryConfig;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.entity.ZIMUsersInfoQueryConfig;
import im.zego.zim.enums.ZIMConversationNotificationStatus;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMGeofencingType;
import im.zego.zim.enums.ZIMMediaFileType;
import im.zego.zim.internal.generated.ZIMBridge;
import im.zego.zim.internal.generated.ZIMCovert;
import im.zego.zim.internal.generated.ZIMGenMethod;
import im.zego.zim.internal.util.ZIMLogUtil;
import im.zego.zim.internal.util.ZIMSysUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 主要实现类，extern native 和 回调设置都在此处
 */
public final class ZIMImpl extends ZIM {

    /**
     * The context given to createZIM. It is also handed to ZIMLogUtil and to the native create
     * call before this object exists.
     */
    public final Context context;
    /**
     * Static and bound to the main looper, so any Runnable posted through it runs on the Android
     * UI thread, whichever thread posts it. All instances share the one Handler.
     */
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Registry from native handle to wrapper. The constructor fills it, destroy removes one handle
     * at a time, and getInstance and getZIMInstance read it. It is a ConcurrentHashMap because it
     * is static and shared by every instance, unlike the per-instance callback maps below.
     */
    private static final ConcurrentHashMap<Long, ZIMImpl> zimHandleMap = new ConcurrentHashMap<>();

    /**
     * Handle returned by create. createZIM only builds an instance when it is non-zero, and every
     * ZIMGenMethod call in this class passes it as the first argument.
     */
    private final long handle;

    /**
     * Replaced wholesale by setEventHandler. Because the setter only assigns, null is accepted.
     */
    public ZIMEventHandler eventHandler;

    /**
     * One ZIMBridge per instance, created in the constructor before the instance is registered in
     * zimHandleMap.
     */
    ZIMBridge zimBridge;

    /**
     * Source of request sequence numbers for this instance. It starts at 0, so the first genSeq
     * returns 1. Two instances can issue the same number without clashing, because each instance
     * also has its own callback maps.
     */
    private AtomicInteger sequence = new AtomicInteger(0);

    /**
     * Holds the caller's ZIMMessage object under the same seq as its callback. Writers are the
     * four plain send methods, sendMediaMessage and insertMessageToLocalDB, so the original object
     * stays reachable through that one number. Other message operations, such as revokeMessage,
     * downloadMediaFile and the reaction methods, only convert the message and do not store it
     * here.
     */
    public final HashMap<Integer, ZIMMessage> messageObjMap = new HashMap<>();

    //region CustomVariable

    /// region 客户端 回调监听

    public final HashMap<Integer, ZIMLogUploadedCallback> logUploadedCallbacks = new HashMap<>();
    /**
     * Shared by both login overloads; distinct seq values keep their entries apart. Like every
     * callback map below, it is a plain HashMap keyed by the int from genSeq and written on the
     * thread that calls the public method.
     */
    public final HashMap<Integer, ZIMLoggedInCallback> loggedInCallbacks = new HashMap<>();

    /**
     * Written only by renewToken.
     */
    public final HashMap<Integer, ZIMTokenRenewedCallback> tokenRenewedCallbacks = new HashMap<>();

    /**
     * The three user-profile maps have one writer each: updateUserName, updateUserAvatarUrl and
     * updateUserExtendedData.
     */
    public final HashMap<Integer, ZIMUserNameUpdatedCallback> userNameUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMUserAvatarUrlUpdatedCallback> userAvatarUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMUserExtendedDataUpdatedCallback> userExtendedDataUpdatedCallbacks = new HashMap<>();

    /**
     * Written by queryUsersInfo.
     */
    public final HashMap<Integer, ZIMUsersInfoQueriedCallback> usersInfoQueriedCallbacks = new HashMap<>();

    /**
     * Written by queryHistoryMessage.
     */
    public final HashMap<Integer, ZIMMessageQueriedCallback> messageQueriedCallbacks = new HashMap<>();
    /**
     * searchGlobalLocalMessages writes here; searchLocalMessages writes to the next map,
     * messageSearchCallbacks.
     */
    public final HashMap<Integer, ZIMMessagesGlobalSearchedCallback> messageGlobalSearchCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMMessagesSearchedCallback> messageSearchCallbacks = new HashMap<>();
    /**
     * Written by searchLocalConversations.
     */
    public final HashMap<Integer, ZIMConversationsSearchedCallback> conversationMessageGlobalSearchCallbacks = new HashMap<>();
    /**
     * Written by updateMessageLocalExtendedData.
     */
    public final HashMap<Integer, ZIMMessageLocalExtendedDataUpdatedCallback> messageLocalExtendedDataUpdatedCallbacks = new HashMap<>();

    /**
     * One map serves four send paths: sendMessage, sendPeerMessage, sendRoomMessage and
     * sendGroupMessage all store their ZIMMessageSentCallback here. Media sends use
     * mediaMessageSentCallbacks instead.
     */
    public final HashMap<Integer, ZIMMessageSentCallback> messageSentCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMMediaMessageSentCallback> mediaMessageSentCallbacks = new HashMap<>();
    /**
     * Written by downloadMediaFile.
     */
    public final HashMap<Integer, ZIMMediaDownloadedCallback> mediaDownloadedCallbacks = new HashMap<>();

    /**
     * Both createRoom overloads store here.
     */
    public final HashMap<Integer, ZIMRoomCreatedCallback> roomCreatedCallbacks = new HashMap<>();
    /**
     * joinRoom, enterRoom and leaveRoom each have their own map, even though they all concern room
     * membership.
     */
    public final HashMap<Integer, ZIMRoomJoinedCallback> roomJoinedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomEnteredCallback> roomEnteredCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomLeftCallback> roomLeftCallbacks = new HashMap<>();
    /**
     * Written by queryRoomOnlineMemberCount.
     */
    public final HashMap<Integer, ZIMRoomOnlineMemberCountQueriedCallback> onlineCountQueriedCallbacks = new HashMap<>();
    /**
     * queryRoomMemberList writes this singular-named map and queryRoomMembers writes the
     * plural-named one on the next line. Their callback types differ in the same way.
     */
    public final HashMap<Integer, ZIMRoomMemberQueriedCallback> roomMemberQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomMembersQueriedCallback> roomMembersQueriedCallbacks = new HashMap<>();
    /**
     * Filled by both deleteMessages and deleteAllMessage, which share the
     * ZIMMessageDeletedCallback type.
     */
    public final HashMap<Integer, ZIMMessageDeletedCallback> messageDeletedCallbacks = new HashMap<>();


    /**
     * The conversation maps from here to the notification-status map each have exactly one writer,
     * the method of matching name.
     */
    public final HashMap<Integer, ZIMConversationListQueriedCallback> conversationListQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationQueriedCallback> conversationQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationPinnedListQueriedCallback> conversationPinnedListQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationPinnedStateUpdatedCallback> conversationPinnedStateUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationDeletedCallback> conversationDeletedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationsAllDeletedCallback> conversationsAllDeletedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationUnreadMessageCountClearedCallback> conversationUnreadMessageCountClearedCallbacks = new HashMap<>();
    /**
     * Written by clearConversationTotalUnreadMessageCount.
     */
    public final HashMap<Integer, ZIMConversationTotalUnreadMessageCountClearedCallback> conversationsAllUnreadMessageCountClearedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationNotificationStatusSetCallback> conversationNotificationStatusSetCallbacks = new HashMap<>();


    /**
     * Shared by setRoomAttributes and deleteRoomAttributes. Batch completions go to the next map
     * instead.
     */
    public final HashMap<Integer, ZIMRoomAttributesOperatedCallback> roomAttributesOperatedCallbacks = new HashMap<>();
    /**
     * Only endRoomAttributesBatchOperation writes here; beginRoomAttributesBatchOperation
     * registers nothing.
     */
    public final HashMap<Integer, ZIMRoomAttributesBatchOperatedCallback> roomAttributesBatchOperatedCallbacks = new HashMap<>();
    /**
     * Written by queryRoomAllAttributes.
     */
    public final HashMap<Integer, ZIMRoomAttributesQueriedCallback> roomAllAttributesQueriedCallbacks = new HashMap<>();

    /**
     * Written by queryRoomMemberAttributesList.
     */
    public final HashMap<Integer, ZIMRoomMemberAttributesListQueriedCallback> roomMemberAttributesListQueriedCallbacks = new HashMap<>();

    /**
     * Written by setRoomMembersAttributes; the next map is written by queryRoomMembersAttributes.
     */
    public final HashMap<Integer, ZIMRoomMembersAttributesOperatedCallback> roomMembersAttributesOperatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomMembersAttributesQueriedCallback> roomMembersAttributesQueriedCallbacks = new HashMap<>();


    /**
     * Both createGroup overloads store here.
     */
    public final HashMap<Integer, ZIMGroupCreatedCallback> groupCreatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupDismissedCallback> groupDismissedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupJoinedCallback> groupJoinedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupLeftCallback> groupLeftCallbacks = new HashMap<>();

    public final HashMap<Integer, ZIMGroupUsersInvitedCallback> groupUsersInvitedCallbacks = new HashMap<>();
    /**
     * Written by kickGroupMembers.
     */
    public final HashMap<Integer, ZIMGroupMemberKickedCallback> groupMemberKickedoutCallbacks = new HashMap<>();

    /**
     * Owner transfer and the name, avatar and notice updates each keep their own map, keyed the
     * same way.
     */
    public final HashMap<Integer, ZIMGroupOwnerTransferredCallback> groupOwnerTransferredCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupNameUpdatedCallback> groupNameUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupAvatarUrlUpdatedCallback> groupAvatarUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupNoticeUpdatedCallback> groupNoticeUpdatedCallbacks = new HashMap<>();

    /**
     * Written by queryGroupInfo.
     */
    public final HashMap<Integer, ZIMGroupInfoQueriedCallback> groupInfoQueriedCallbacks = new HashMap<>();

    /**
     * setGroupAttributes and deleteGroupAttributes share this map.
     */
    public final HashMap<Integer, ZIMGroupAttributesOperatedCallback> groupAttributesOperatedCallbacks = new HashMap<>();

    /**
     * queryGroupAttributes and queryGroupAllAttributes share this map and its callback type.
     */
    public final HashMap<Integer, ZIMGroupAttributesQueriedCallback> groupAttributesQueriedCallbacks = new HashMap<>();

    /**
     * Written by setGroupMemberRole; the next map is written by setGroupMemberNickname.
     */
    public final HashMap<Integer, ZIMGroupMemberRoleUpdatedCallback> groupMemberRoleUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMemberNicknameUpdatedCallback> groupMemberNicknameUpdatedCallbacks = new HashMap<>();

    /**
     * The group query maps are written by queryGroupMemberInfo, queryGroupList,
     * queryGroupMemberList and queryGroupMemberCount respectively.
     */
    public final HashMap<Integer, ZIMGroupMemberInfoQueriedCallback> groupMemberInfoQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupListQueriedCallback> groupListQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMemberListQueriedCallback> groupMemberListQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMemberCountQueriedCallback> groupMemberCountQueriedCallbacks = new HashMap<>();

    /**
     * Each call map has one writer. The five here belong to callInvite, callingInvite, callJoin,
     * callQuit and callEnd, in that order.
     */
    public final HashMap<Integer, ZIMCallInvitationSentCallback> callInvitationSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallingInvitationSentCallback> callingInvitationSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallJoinSentCallback> callJoinSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallQuitSentCallback> callQuitSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallEndSentCallback> callEndSentCallback = new HashMap<>();


    /**
     * Written by queryCallInvitationList; the next three belong to callCancel, callAccept and
     * callReject.
     */
    public final HashMap<Integer, ZIMCallInvitationListQueriedCallback> callListQueriedCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallCancelSentCallback> callCancelSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallAcceptanceSentCallback> callAcceptanceSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallRejectionSentCallback> callRejectionSentCallback = new HashMap<>();

    /**
     * Written by insertMessageToLocalDB, which also stores the message in messageObjMap under the
     * same seq.
     */
    public final HashMap<Integer, ZIMMessageInsertedCallback> messageInsertedCallback = new HashMap<>();

    /**
     * Written by revokeMessage.
     */
    public final HashMap<Integer, ZIMMessageRevokedCallback> messageRevokedCallbacks = new HashMap<>();

    /**
     * The receipt maps are written by sendMessageReceiptsRead, sendConversationMessageReceiptRead
     * and queryMessageReceiptsInfo respectively.
     */
    public final HashMap<Integer, ZIMMessageReceiptsReadSentCallback> messageReceiptsReadCallback = new HashMap<>();
    public final HashMap<Integer, ZIMConversationMessageReceiptReadSentCallback> conversationReceiptReadCallback = new HashMap<>();
    public final HashMap<Integer, ZIMMessageReceiptsInfoQueriedCallback> messageReceiptsInfoQueriedCallback = new HashMap<>();

    /**
     * The reaction maps have one writer each: addMessageReaction, deleteMessageReaction and
     * queryMessageReactionUserList.
     */
    public final HashMap<Integer, ZIMMessageReactionAddedCallback> messageReactionAddCallbackHashMap = new HashMap<>();
    public final HashMap<Integer, ZIMMessageReactionDeletedCallback> messageReactionDeleteCallbackHashMap = new HashMap<>();
    public final HashMap<Integer, ZIMMessageReactionUserListQueriedCallback> messageReactionUsersQueryCallbackHashMap = new HashMap<>();

    /**
     * Shared by the read and the unread variants of the group message receipt member query. The
     * seq is all that tells one entry's request apart from the other's.
     */
    public final HashMap<Integer, ZIMGroupMessageReceiptMemberListQueriedCallback> groupMessageReceiptMemberListCallback = new HashMap<>();

    /**
     * Written by searchLocalGroups; the next map is written by searchLocalGroupMembers.
     */
    public final HashMap<Integer, ZIMGroupsSearchedCallback> groupsSearchedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMembersSearchedCallback> groupMembersSearchedCallbacks = new HashMap<>();


    /// endregion


    //endregion

    // Loads the native library, from the external path when one is configured together with a context
    static {
        // Runs once at class initialization, before createZIM or any native method can be reached.
        // The external loader is used only when both externalSoPath and ZIM.context are non-null.
        // Otherwise the library named ZIM is loaded through the standard System.loadLibrary
        // lookup.
        try {
            if (externalSoPath != null && ZIM.context != null) {
                ZIMSysUtil.loadSpecialLibrary(externalSoPath, ZIM.context);
            } else {
                System.loadLibrary("ZIM");
            }
        } catch (UnsatisfiedLinkError e) {
            // An UnsatisfiedLinkError is only logged, so class initialization still completes. The
            // failure then shows up later, when a native method such as create is first invoked
            // and the JVM throws its own UnsatisfiedLinkError.
            Log.e("ZIM", "Load ZIM native library failed!", e);
        }
    }

    /**
     * Private, so instances come only from createZIM and only for a non-zero handle. Registration
     * is the last step, so the object is fully initialized before getInstance can return it. A
     * second instance with an equal handle would replace the earlier map entry.
     */
    private ZIMImpl(long handle, Context context) {
        this.handle = handle;
        this.context = context;
        this.zimBridge = new ZIMBridge();
        zimHandleMap.put(handle, this);
    }

    /**
     * Native entry point that returns the engine handle. createZIM treats 0 as failure and returns
     * null rather than throwing.
     */
    public static native long create(long appID, String appSign, Context context);

    public static ZIM createZIM(ZIMAppConfig config, Context context) {
        // The checks run in a fixed order: the version must match, then the context must be
        // non-null. Either failure throws RuntimeException before create is called, so nothing is
        // registered.
        String version = getVersion();
        String prefix = "[ZEGO] ";

        // Exact string comparison on a constant receiver. Any other version fails, and so does a
        // null result, since equals on the constant never throws.
        if (!"2.12.0.2065".equals(version)) {
            throw new RuntimeException(prefix + "The version of SDK jar and native shared library (.so) does not match!");
        }

        // Checked after the version, so a mismatch is reported even when no context was supplied.
        if (context == null) {
            throw new RuntimeException(prefix + "Android application context not set!");
        }

        // A null config is tolerated and replaced by a default ZIMAppConfig. appID and appSign are
        // then whatever that class initializes them to.
        if (config == null) {
            config = new ZIMAppConfig();
        }
        // The context reaches ZIMLogUtil before create runs. It stays set even if create then
        // returns 0.
        ZIMLogUtil.setContext(context);
        long handle = create(config.appID, config.appSign, context);
        ZIM zim = null;
        // A zero handle means creation failed: the caller gets null and zimHandleMap is untouched.
        // For example, create returning 0 leaves zim null, while a handle of 42 produces an
        // instance stored under key 42.
        if (handle != 0) {
            zim = new ZIMImpl(handle, context);
        }
        return zim;
    }

    /**
     * Static, so it works without an instance; createZIM relies on it for its compatibility check.
     */
    public static String getVersion() {
        return ZIMGenMethod.getVersion();
    }

    /**
     * ZIMGenMethod receives the type's integer value first and the list second, the reverse of
     * this method's own parameter order. type must be non-null because value() is called on it.
     * The boolean comes straight from ZIMGenMethod.
     */
    public static boolean setGeofencingConfig(ArrayList<Integer> areaList, ZIMGeofencingType type) {
        return ZIMGenMethod.setGeofencingConfig(type.value(), areaList);
    }

    /**
     * Forwards key and value unchanged; no validation happens on this side.
     */
    public static void setAdvancedConfig(String key, String value) {
        ZIMGenMethod.setAdvancedConfig(key, value);
    }

    /**
     * Only cachePath is read, so config must be non-null; otherwise the field access throws
     * NullPointerException.
     */
    public static void setCacheConfig(ZIMCacheConfig config) {
        ZIMGenMethod.setCacheConfig(config.cachePath);
    }

    //region 初始化相关

    private int genSeq() {
        // incrementAndGet gives each call a distinct value even when several threads call at once.
        // This matters because the value is the only key tying a callback to its request. The
        // first call returns 1. After 2147483647 calls the counter wraps to -2147483648 and keeps
        // counting, so values repeat only after 2^32 requests.
        int seq = sequence.incrementAndGet();
        return seq;
    }

    public static void setLogConfig(ZIMLogConfig config) {
        // Reads logPath and logSize from config, so config must be non-null. The method is static
        // and involves no handle or seq.
        ZIMGenMethod.setLogConfig(config.logPath, config.logSize);
    }

    public static void setPushID(String pushID) {
        // Forwarded unchanged through the static path, with no instance or seq.
        ZIMGenMethod.setPushID(pushID);
    }

    @Override
    public void destroy() {
        // Unregisters first, so getInstance and getZIMInstance stop returning this object before
        // ZIMGenMethod.destroy receives the handle. Long.valueOf boxes the key as a Long, matching
        // the map's key type.
        zimHandleMap.remove(Long.valueOf(handle));
        ZIMGenMethod.destroy(handle);
    }

    //endregion

    @Override
    public void uploadLog(ZIMLogUploadedCallback callback) {
        // Same pattern as every asynchronous method here: draw a seq, store the callback under it,
        // then hand the seq to ZIMGenMethod. The put must come before the call; otherwise, a
        // result that comes back at once would find nothing stored under its seq.
        int seq = genSeq();
        logUploadedCallbacks.put(seq, callback);
        ZIMGenMethod.uploadLog(handle, seq);
    }

    //---------------------login---------------------------//

    public static ZIMImpl getInstance(long handle){
        // Maps a native handle back to its wrapper. Returns null for a handle that was never
        // registered or has already been removed by destroy.
        return zimHandleMap.get(handle);
    }

    public static ZIMImpl getZIMInstance(){
        // Asks ZIMGenMethod for a current handle. 0 short-circuits to null without touching the
        // map.
        long zimHandle = ZIMGenMethod.getInstance();
        if(zimHandle == 0){
            return null;
        }
        // A non-zero handle can still yield null if no wrapper is registered under it, for example
        // after destroy removed it.
        ZIMImpl zimInstance = zimHandleMap.get(zimHandle);
        return zimInstance;
    }


    @Override
    public void login(ZIMUserInfo userInfo, String token, ZIMLoggedInCallback callback) {
        // userInfo is converted by ZIMCovert before it reaches ZIMGenMethod; the token is passed
        // through as given.
        int seq = genSeq();
        loggedInCallbacks.put(seq, callback);
        ZIMGenMethod.login(handle, ZIMCovert.userInfoToGenUserInfo(userInfo),  token, seq);
    }

    @Override
    public void login(ZIMUserInfo userInfo, ZIMLoggedInCallback callback) {
        // Tokenless overload. It uses the same loggedInCallbacks map and the same
        // ZIMGenMethod.login call, with an empty string in the token position.
        int seq = genSeq();
        loggedInCallbacks.put(seq, callback);
        ZIMGenMethod.login(handle, ZIMCovert.userInfoToGenUserInfo(userInfo),  "", seq);
    }

    @Override
    public void logout() {
        // Fire-and-forget: no seq and no callback, so this class reports no completion for logout.
        ZIMGenMethod.logout(handle);
    }

    @Override
    public void renewToken(String token, ZIMTokenRenewedCallback callback) {
        // The new token goes straight to ZIMGenMethod; the completion is matched through
        // tokenRenewedCallbacks.
        int seq = genSeq();
        tokenRenewedCallbacks.put(seq, callback);
        ZIMGenMethod.renewToken(handle,  token, seq);
    }
    //---------------------login---------------------------//

    //---------------------user---------------------------//
    @Override
    public void updateUserName(String userName, ZIMUserNameUpdatedCallback callback) {
        // updateUserName, updateUserAvatarUrl and updateUserExtendedData differ only in the string
        // they forward and the map their callback lands in.
        int seq = genSeq();
        userNameUpdatedCallbacks.put(seq, callback);
        ZIMGenMethod.updateUserName(handle, userName, seq);
    }

    @Override
    public void updateUserAvatarUrl(String userAvatarUrl, ZIMUserAvatarUrlUpdatedCallback callback) {
        // Avatar URL string forwarded unchanged; the callback goes to userAvatarUpdatedCallbacks.
        int seq = genSeq();
        userAvatarUpdatedCallbacks.put(seq, callback);
        ZIMGenMethod.updateUserAvatarUrl(handle, userAvatarUrl, seq);
    }

    @Override
    public void updateUserExtendedData(String userExtendedData, ZIMUserExtendedDataUpdatedCallback callback) {
        // Extended data string forwarded unchanged; the callback goes to
        // userExtendedDataUpdatedCallbacks.
        int seq = genSeq();
        userExtendedDataUpdatedCallbacks.put(seq, callback);
        ZIMGenMethod.updateUserExtendedData(handle, userExtendedData, seq);
    }

    @Override
    public void queryUsersInfo(List<String> userIDList, ZIMUsersInfoQueryConfig config, ZIMUsersInfoQueriedCallback callback) {
        // The ID list and the config both pass through ZIMCovert converters before the call.
        int seq = genSeq();
        usersInfoQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryUsersInfo(handle,  ZIMCovert.listToArrayList(userIDList), ZIMCovert.usersInfoQueryConfigToGenUsersInfoQueryConfig(config), seq);
    }

    //---------------------user---------------------------//


    //---------------------message---------------------------//

    @Override
    public void sendMessage(ZIMMessage message, String toConversationID, ZIMConversationType conversationType, ZIMMessageSendConfig config, ZIMMessageSentCallback callback) {
        // Also records the message in messageObjMap under the same seq as the callback, so one
        // number finds both entries. conversationType must be non-null: value() on null throws
        // NullPointerException before ZIMGenMethod is reached.
        int seq = genSeq();
        messageSentCallbacks.put(seq, callback);
        messageObjMap.put(seq, message);
        ZIMGenMethod.sendMessage(handle, ZIMCovert.getGenMessage(message), toConversationID, conversationType.value(), ZIMCovert.sendConfigToGenSendConfig(config), seq);
    }

    @Override
    public void sendPeerMessage(ZIMMessage message, String toUserID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback) {
        // Peer variant: the target is a user ID and there is no conversation type. The callback
        // and message still share messageSentCallbacks and messageObjMap with the other send
        // paths.
        int seq = genSeq();
        messageSentCallbacks.put(seq, callback);
        messageObjMap.put(seq, message);

        ZIMGenMethod.sendPeerMessage(handle, ZIMCovert.getGenMessage(message), toUserID, ZIMCovert.sendConfigToGenSendConfig(config), seq);
    }

    @Override
    public void sendRoomMessage(ZIMMessage message, String toRoomID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback) {
        // Room target; the seq handling is identical to sendPeerMessage.
        int seq = genSeq();
        messageSentCallbacks.put(seq, callback);
        messageObjMap.put(seq, message);

        ZIMGenMethod.sendRoomMessage(handle, ZIMCovert.getGenMessage(message), toRoomID, ZIMCovert.sendConfigToGenSendConfig(config), seq);
    }

    @Override
    public void sendGroupMessage(ZIMMessage message, String toGroupID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback) {
        // Group target; the seq handling is identical to sendPeerMessage.
        int seq = genSeq();
        messageSentCallbacks.put(seq, callback);
        messageObjMap.put(seq, message);

        ZIMGenMethod.sendGroupMessage(handle, ZIMCovert.getGenMessage(message), toGroupID, ZIMCovert.sendConfigToGenSendConfig(config), seq);
    }

    @Override
    public void sendMediaMessage(ZIMMediaMessage message, String toConversationID, ZIMConversationType conversationType, ZIMMessageSendConfig config, ZIMMediaMessageSentCallback callback) {
        // The ZIMMediaMessage is stored in messageObjMap, which is typed as ZIMMessage, so code
        // reading it back sees the base type. The callback goes to mediaMessageSentCallbacks, not
        // messageSentCallbacks.
        int seq = genSeq();
        mediaMessageSentCallbacks.put(seq, callback);
        messageObjMap.put(seq, message);

        ZIMGenMethod.sendMediaMessage(handle, ZIMCovert.getGenMessage(message), toConversationID, conversationType.value(), ZIMCovert.sendConfigToGenSendConfig(config), seq);
    }

    @Override
    public void downloadMediaFile(ZIMMediaMessage message, ZIMMediaFileType fileType, ZIMMediaDownloadedCallback callback) {
        // Unlike the send methods, this only converts the message and does not keep it in
        // messageObjMap. fileType is passed as its integer value, so it must be non-null.
        int seq = genSeq();
        mediaDownloadedCallbacks.put(seq, callback);
        ZIMGenMethod.downloadMediaFile(handle, ZIMCovert.getGenMessage(message), fileType.value(), seq);
    }

    @Override
    public void queryHistoryMessage(String conversationID, ZIMConversationType conversationType, ZIMMessageQueryConfig config, ZIMMessageQueriedCallback callback) {
        // The query config goes through ZIMCovert.getMessageQueryConfig, while conversationType is
        // reduced to its integer value.
        int seq = genSeq();
        messageQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryHistoryMessage(handle, conversationID, conversationType.value(), ZIMCovert.getMessageQueryConfig(config), seq);
    }

    @Override
    public void sendMessageReceiptsRead(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType, ZIMMessageReceiptsReadSentCallback callback) {
        // The whole message list is converted in one call. Only the callback is stored; the
        // messages are not kept in messageObjMap.
        int seq = genSeq();
        messageReceiptsReadCallback.put(seq, callback);
        ZIMGenMethod.sendMessageReceiptsRead(handle, ZIMCovert.zimMessageListToGenMessageList(messageList), conversationID, conversationType.value(), seq);
    }

    @Override
    public void sendConversationMessageReceiptRead (String conversationID,  ZIMConversationType conversationType, ZIMConversationMessageReceiptReadSentCallback callback) {
        // Works on a whole conversation, so no message list is converted. Only the ID and the type
        // value are forwarded.
        int seq = genSeq();
        conversationReceiptReadCallback.put(seq, callback);
        ZIMGenMethod.sendConversationMessageReceiptRead(handle, conversationID, conversationType.value(), seq);
    }

    @Override
    public void queryMessageReceiptsInfo (List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType, ZIMMessageReceiptsInfoQueriedCallback callback) {
        // Uses the same list conversion as sendMessageReceiptsRead, but its callback goes to its
        // own map.
        int seq = genSeq();
        messageReceiptsInfoQueriedCallback.put(seq, callback);
        ZIMGenMethod.queryMessageReceiptsInfo(handle, ZIMCovert.zimMessageListToGenMessageList(messageList), conversationID, conversationType.value(), seq);
    }

    @Override
    public void queryMessageReactionUserList(ZIMMessage message, ZIMMessageReactionUserQueryConfig config, ZIMMessageReactionUserListQueriedCallback callback){
        // The message and the query config are each converted with their own ZIMCovert method
        // before the call.
        int seq = genSeq();
        messageReactionUsersQueryCallbackHashMap.put(seq, callback);
        ZIMGenMethod.queryMessageReactionUserList(handle, ZIMCovert.getGenMessage(message), ZIMCovert.getGenMessageReactionUserQueryConfig(config), seq);
    }

    @Override
    public void insertMessageToLocalDB(ZIMMessage message, String conversationID, ZIMConversationType conversationType, String senderUserID, ZIMMessageInsertedCallback callback) {
        // Stores the message object the way the send methods do, under the same seq as the
        // callback in messageInsertedCallback. senderUserID is forwarded as given.
        int seq = genSeq();
        messageInsertedCallback.put(seq,callback);
        messageObjMap.put(seq, message);
        ZIMGenMethod.insertMessageToLocalDB(handle, ZIMCovert.getGenMessage(message), conversationID, conversationType.value(), senderUserID, seq);
    }

    @Override
    public void revokeMessage(ZIMMessage message, ZIMMessageRevokeConfig config, ZIMMessageRevokedCallback callback) {
        // The message is converted but not retained. The revoke config goes through
        // getGenMessageRevokeConfig.
        int seq = genSeq();
        messageRevokedCallbacks.put(seq, callback);
        ZIMGenMethod.revokeMessage(handle, ZIMCovert.getGenMessage(message), ZIMCovert.getGenMessageRevokeConfig(config), seq);
    }

    @Override
    public void deleteMessages(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType, ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback) {
        // Shares messageDeletedCallbacks and the delete-config converter with deleteAllMessage.
        int seq = genSeq();
        messageDeletedCallbacks.put(seq, callback);

        ZIMGenMethod.deleteMessages(handle, ZIMCovert.zimMessageListToGenMessageList(messageList),conversationID, conversationType.value(),ZIMCovert.getGenMessageDeleteConfig(config), seq);
    }

    @Override
    public void deleteAllMessage(String conversationID, ZIMConversationType conversationType, ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback) {
        // Deletes by conversation rather than by list; it otherwise mirrors deleteMessages,
        // including its callback map.
        int seq = genSeq();
        messageDeletedCallbacks.put(seq, callback);

        ZIMGenMethod.deleteAllMessage(handle,conversationID, conversationType.value(), ZIMCovert.getGenMessageDeleteConfig(config), seq);
    }

    @Override
    public void searchGlobalLocalMessages(ZIMMessageSearchConfig config, ZIMMessagesGlobalSearchedCallback callback) {
        // Global search: no conversation arguments, only the converted search config.
        int seq = genSeq();
        messageGlobalSearchCallbacks.put(seq,callback);
        ZIMGenMethod.searchGlobalLocalMessages(handle, ZIMCovert.getGenMessageSearchConfig(config), seq);
    }

    @Override
    public void searchLocalMessages(String conversationID, ZIMConversationType conversationType, ZIMMessageSearchConfig config, ZIMMessagesSearchedCallback callback) {
        // Uses the same search-config converter as the global search, scoped by conversation ID
        // and type value.
        int seq = genSeq();
        messageSearchCallbacks.put(seq,callback);
        ZIMGenMethod.searchLocalMessages(handle, conversationID, conversationType.value(), ZIMCovert.getGenMessageSearchConfig(config), seq);
    }

    @Override
    public void updateMessageLocalExtendedData(String localExtendedData, ZIMMessage message, ZIMMessageLocalExtendedDataUpdatedCallback callback) {
        // The extended data string comes before the message, both in this signature and in the
        // ZIMGenMethod call.
        int seq = genSeq();
        messageLocalExtendedDataUpdatedCallbacks.put(seq,callback);
        ZIMGenMethod.updateMessageLocalExtendedData(handle, localExtendedData, ZIMCovert.getGenMessage(message), seq);
    }

    //---------------------message---------------------------//

    //---------------------room---------------------------//
    @Override
    public void createRoom( final ZIMRoomInfo roomInfo, final ZIMRoomCreatedCallback callback) {
        // This overload passes null into the room config converter and leaves to ZIMCovert what
        // that becomes. It shares roomCreatedCallbacks with the three-argument overload. In both,
        // the config is passed ahead of the room info in the ZIMGenMethod call.
        int seq = genSeq();
        roomCreatedCallbacks.put(seq, callback);
        ZIMGenMethod.createRoom(handle, ZIMCovert.roomAdvancedConfigToGenRoomAdvancedConfig(null), ZIMCovert.roomInfoToGenRoomInfo(roomInfo), seq);
    }

    @Override
    public void createRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomCreatedCallback callback) {
        // Same call as the two-argument overload, with the caller's config converted instead of
        // null.
        int seq = genSeq();
        roomCreatedCallbacks.put(seq, callback);
        ZIMGenMethod.createRoom(handle, ZIMCovert.roomAdvancedConfigToGenRoomAdvancedConfig(config), ZIMCovert.roomInfoToGenRoomInfo(roomInfo), seq);
    }

    @Override
    public void joinRoom(final String roomID, final ZIMRoomJoinedCallback callback) {
        // Joins by room ID alone; no room info or config is converted.
        int seq = genSeq();
        roomJoinedCallbacks.put(seq, callback);
        ZIMGenMethod.joinRoom(handle, roomID, seq);
    }

    @Override
    public void enterRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomEnteredCallback callback) {
        // Unlike createRoom, the room info precedes the advanced config in the ZIMGenMethod call.
        int seq = genSeq();
        roomEnteredCallbacks.put(seq,callback);
        ZIMGenMethod.enterRoom(handle, ZIMCovert.roomInfoToGenRoomInfo(roomInfo), ZIMCovert.roomAdvancedConfigToGenRoomAdvancedConfig(config), seq);
    }

    @Override
    public void leaveRoom(String roomID, ZIMRoomLeftCallback callback) {
        // Forwards only the room ID; completion is matched through roomLeftCallbacks.
        int seq = genSeq();
        roomLeftCallbacks.put(seq, callback);
        ZIMGenMethod.leaveRoom(handle, roomID, seq);
    }

    @Override
    public void queryRoomOnlineMemberCount(String roomID, ZIMRoomOnlineMemberCountQueriedCallback callback) {
        // Forwards only the room ID; completion is matched through onlineCountQueriedCallbacks.
        int seq = genSeq();
        onlineCountQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryRoomOnlineMemberCount(handle, roomID, seq);
    }


    @Override
    public void queryRoomMemberList(String roomID, ZIMRoomMemberQueryConfig config, ZIMRoomMemberQueriedCallback callback) {
        // The member query config is converted before the call, and the callback is stored in
        // roomMemberQueriedCallbacks.
        int seq = genSeq();
        roomMemberQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryRoomMemberList(handle, roomID, ZIMCovert.roomMemberQueryConfigToGenRoomMemberQueryConfig(config), seq);
    }


    @Override
    public void queryRoomMembers(ArrayList<String> memberIDList, String roomID, ZIMRoomMembersQueriedCallback callback) {
        // Takes an ArrayList and passes it without the listToArrayList conversion that the
        // List-taking methods use. Member IDs come before the room ID.
        int seq = genSeq();
        roomMembersQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryRoomMembers(handle, memberIDList, roomID, seq);
    }

    //---------------------room---------------------------//


    //---------------------conversation---------------------------//

    @Override
    public void queryConversationList(ZIMConversationQueryConfig config, ZIMConversationListQueriedCallback callback) {
        // The query config is converted with getGenConversationQueryConfig.
        int seq = genSeq();
        conversationListQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryConversationList(handle, ZIMCovert.getGenConversationQueryConfig(config), seq);

    }

    @Override
    public void queryConversation(String conversationID, ZIMConversationType conversationType, ZIMConversationQueriedCallback callback) {
        // Looks up one conversation by ID and type value; no config is involved.
        int seq = genSeq();
        conversationQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryConversation(handle, conversationID, conversationType.value(), seq);
    }

    @Override
    public void queryConversationPinnedList(ZIMConversationQueryConfig config, ZIMConversationPinnedListQueriedCallback callback) {
        // Reuses ZIMConversationQueryConfig and its converter from queryConversationList, but
        // keeps its callback in a separate map.
        int seq = genSeq();
        conversationPinnedListQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryConversationPinnedList(handle, ZIMCovert.getGenConversationQueryConfig(config), seq);
    }

    @Override
    public void updateConversationPinnedState(boolean isPinned, String conversationID, ZIMConversationType conversationType, ZIMConversationPinnedStateUpdatedCallback callback) {
        // Pinning and unpinning share this one call and one map; only the boolean differs.
        int seq = genSeq();
        conversationPinnedStateUpdatedCallbacks.put(seq, callback);
        ZIMGenMethod.updateConversationPinnedState(handle, isPinned, conversationID, conversationType.value(), seq);
    }

    @Override
    public void deleteConversation(String conversationID, ZIMConversationType conversationType, ZIMConversationDeleteConfig config, ZIMConversationDeletedCallback callback) {
        // The delete config is converted with getGenConversationDeleteConfig, the same converter
        // deleteAllConversations uses.
        int seq = genSeq();
        conversationDeletedCallbacks.put(seq,callback);
        ZIMGenMethod.deleteConversation(handle, conversationID, conversationType.value(), ZIMCovert.getGenConversationDeleteConfig(config), seq);
    }

    @Override
    public void deleteAllConversations(ZIMConversationDeleteConfig config, ZIMConversationsAllDeletedCallback callback) {
        // No conversation arguments; only the converted delete config is passed.
        int seq = genSeq();
        conversationsAllDeletedCallbacks.put(seq,callback);
        ZIMGenMethod.deleteAllConversations(handle, ZIMCovert.getGenConversationDeleteConfig(config), seq);
    }

    @Override
    public void clearConversationUnreadMessageCount(String conversationID, ZIMConversationType conversationType, ZIMConversationUnreadMessageCountClearedCallback callback) {
        // Clears one conversation identified by ID and type value.
        int seq = genSeq();
        conversationUnreadMessageCountClearedCallbacks.put(seq,callback);
        ZIMGenMethod.clearConversationUnreadMessageCount(handle, conversationID, conversationType.value(), seq);
    }

    @Override
    public void clearConversationTotalUnreadMessageCount(ZIMConversationTotalUnreadMessageCountClearedCallback callback) {
        // Takes no arguments besides the callback; only the handle and seq are forwarded.
        int seq = genSeq();
        conversationsAllUnreadMessageCountClearedCallbacks.put(seq,callback);
        ZIMGenMethod.clearConversationTotalUnreadMessageCount(handle, seq);
    }

    @Override
    public void setConversationNotificationStatus(ZIMConversationNotificationStatus status, String conversationID, ZIMConversationType type, ZIMConversationNotificationStatusSetCallback callback) {
        // status and type are both reduced with value(), so neither may be null.
        int seq = genSeq();
        conversationNotificationStatusSetCallbacks.put(seq,callback);
        ZIMGenMethod.setConversationNotificationStatus(handle, status.value(), conversationID, type.value(), seq);
    }

    @Override
    public void searchLocalConversations(ZIMConversationSearchConfig config, ZIMConversationsSearchedCallback callback) {
        // The config is converted with getGenMessageGlobalSearchConfig, and the callback is stored
        // in conversationMessageGlobalSearchCallbacks.
        int seq = genSeq();
        conversationMessageGlobalSearchCallbacks.put(seq,callback);
        ZIMGenMethod.searchLocalConversations(handle, ZIMCovert.getGenMessageGlobalSearchConfig(config), seq);
    }

    //---------------------conversation---------------------------//

    //---------------------RoomAttributes---------------------------//

    @Override
    public void setRoomAttributes(HashMap<String, String>  map, String roomID, ZIMRoomAttributesSetConfig config, ZIMRoomAttributesOperatedCallback callback) {
        // The attribute map is handed over as the caller's HashMap with no converter, while the
        // set config goes through ZIMCovert.
        int seq = genSeq();
        roomAttributesOperatedCallbacks.put(seq, callback);
        ZIMGenMethod.setRoomAttributes(handle, map, roomID, ZIMCovert.roomAttributesSetConfigToGenRoomAttributesSetConfig(config), seq);
    }

    @Override
    public void deleteRoomAttributes(List<String> attributesKeys, String roomID, ZIMRoomAttributesDeleteConfig config, ZIMRoomAttributesOperatedCallback callback) {
        // Keys are converted with listToArrayList. The callback shares
        // roomAttributesOperatedCallbacks with setRoomAttributes.
        int seq = genSeq();
        roomAttributesOperatedCallbacks.put(seq, callback);
        ZIMGenMethod.deleteRoomAttributes(handle, ZIMCovert.listToArrayList(attributesKeys), roomID, ZIMCovert.roomAttributesDeleteConfigToGenRoomAttributesDeleteConfig(config), seq);
    }

    @Override
    public void queryRoomAllAttributes(String roomID, ZIMRoomAttributesQueriedCallback callback) {
        // Takes only the room ID; the result is matched through roomAllAttributesQueriedCallbacks.
        int seq = genSeq();
        roomAllAttributesQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryRoomAllAttributes(handle, roomID, seq);

    }

    @Override
    public void queryRoomMemberAttributesList(String roomID, ZIMRoomMemberAttributesQueryConfig config, ZIMRoomMemberAttributesListQueriedCallback callback) {
        // The query config is converted before the call, and the callback goes to
        // roomMemberAttributesListQueriedCallbacks.
        int seq = genSeq();
        roomMemberAttributesListQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryRoomMemberAttributesList(handle, roomID, ZIMCovert.roomMemberAttributesQueryConfigToGenRoomMemberAttributesQueryConfig(config), seq);

    }

    //---------------------RoomAttributes---------------------------//

    //---------------------ZIMGroup---------------------------//

    @Override
    public void createGroup(ZIMGroupInfo info, List<String> memberIDList, ZIMGroupCreatedCallback callback) {
        // This overload passes null into the group config converter and leaves the result to
        // ZIMCovert. It otherwise matches the four-argument overload and shares
        // groupCreatedCallbacks.
        int seq = genSeq();
        groupCreatedCallbacks.put(seq, callback);
        ZIMGenMethod.createGroup(handle, ZIMCovert.groupInfoToGenGroupInfo(info), ZIMCovert.listToArrayList(memberIDList), ZIMCovert.groupAdvancedConfigToGenGroupAdvancedConfig(null), seq);
    }

    @Override
    public void createGroup(ZIMGroupInfo info, List<String> memberIDList, ZIMGroupAdvancedConfig config, ZIMGroupCreatedCallback callback) {
        // The group info, the member ID list and the advanced config are each converted before the
        // call.
        int seq = genSeq();
        groupCreatedCallbacks.put(seq, callback);
        ZIMGenMethod.createGroup(handle, ZIMCovert.groupInfoToGenGroupInfo(info), ZIMCovert.listToArrayList(memberIDList), ZIMCovert.groupAdvancedConfigToGenGroupAdvancedConfig(config), seq);
    }


    @Override
    public void dismissGroup(String groupID, ZIMGroupDismissedCallback callback) {
        // Forwards only the group ID; completion is matched through groupDismissedCallbacks.
        int seq = genSeq();
        groupDismissedCallbacks.put(seq, callback);
        ZIMGenMethod.dismissGroup(handle, groupID, seq);
    }

    @Override
    public void joinGroup(String groupID, ZIMGroupJoinedCallback callback) {
        // Forwards only the group ID; completion is matched through groupJoinedCallbacks.
        int seq = genSeq();
        groupJoinedCallbacks.put(seq, callback);
        ZIMGenMethod.joinGroup(handle, groupID, seq);
    }

    @Override
    public void leaveGroup(String groupID, ZIMGroupLeftCallback callback) {
        // Forwards only the group ID; completion is matched through groupLeftCallbacks.
        int seq = genSeq();
        groupLeftCallbacks.put(seq, callback);
        ZIMGenMethod.leaveGroup(handle, groupID, seq);
    }

    @Override
    public void inviteUsersIntoGroup(List<String> userIDList, String groupID, ZIMGroupUsersInvitedCallback callback) {
        // User IDs come before the group ID, both in the signature and in the call.
        int seq = genSeq();
        groupUsersInvitedCallbacks.put(seq, callback);
        ZIMGenMethod.inviteUsersIntoGroup(handle, ZIMCovert.listToArrayList(userIDList), groupID, seq);
    }

    @Override
    public void kickGroupMembers(List<String> userIDList, String groupID, ZIMGroupMemberKickedCallback callback) {
        // Same argument shape as inviteUsersIntoGroup; the callback goes to
        // groupMemberKickedoutCallbacks.
        int seq = genSeq();
        groupMemberKickedoutCallbacks.put(seq, callback);
        ZIMGenMethod.kickGroupMembers(handle, ZIMCovert.listToArrayList(userIDList), groupID, seq);
    }

    @Override
    public void transferGroupOwner(String toUserID, String groupID, ZIMGroupOwnerTransferredCallback callback) {
        // The target user comes before the group ID in both the signature and the call.
        int seq = genSeq();
        groupOwnerTransferredCallbacks.put(seq, callback);
        ZIMGenMethod.transferGroupOwner(handle, toUserID, groupID, seq);
    }

    @Override
    public void updateGroupName(String name, String groupID, ZIMGroupNameUpdatedCallback callback) {
        // The new name comes before the group ID; the notice and avatar updates below follow the
        // same shape.
        int seq = genSeq();
        groupNameUpdatedCallbacks.put(seq, callback);
        ZIMGenMethod.updateGroupName(handle, name, groupID, seq);
    }

    @Override
    public void updateGroupNotice(String notice, String groupID, ZIMGroupNoticeUpdatedCallback callback) {
        // Notice string forwarded unchanged; the callback goes to groupNoticeUpdatedCallbacks.
        int seq = genSeq();
        groupNoticeUpdatedCallbacks.put(seq, callback);
        ZIMGenMethod.updateGroupNotice(handle, notice, groupID, seq);
    }

    @Override
    public void updateGroupAvatarUrl(String avatarUrl, String groupID, ZIMGroupAvatarUrlUpdatedCallback callback) {
        // Avatar URL forwarded unchanged; the callback goes to groupAvatarUpdatedCallbacks.
        int seq = genSeq();
        groupAvatarUpdatedCallbacks.put(seq, callback);
        ZIMGenMethod.updateGroupAvatarUrl(handle, avatarUrl, groupID, seq);
    }

    @Override
    public void queryGroupInfo(String groupID, ZIMGroupInfoQueriedCallback callback) {
        // Forwards only the group ID; completion is matched through groupInfoQueriedCallbacks.
        int seq = genSeq();
        groupInfoQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryGroupInfo(handle, groupID, seq);
    }

    //---------------------RoomAttributesBatch---------------------------//

    @Override
    public void beginRoomAttributesBatchOperation(String roomID, ZIMRoomAttributesBatchOperationConfig config) {
        // Draws a seq and passes it on but stores no callback under it, so nothing here can
        // deliver a result for this step. Batch completion is reported through the callback
        // registered by endRoomAttributesBatchOperation. The draw still advances the counter.
        int seq = genSeq();
        ZIMGenMethod.beginRoomAttributesBatchOperation(handle, roomID, ZIMCovert.roomAttributesBatchOperationConfigToGenRoomAttributesBatchOperationConfig(config), seq);
    }

    /**
     * 结束房间属性的批量操作
     * @param roomID
     * @param callback
     */
    @Override
    public void endRoomAttributesBatchOperation(String roomID, ZIMRoomAttributesBatchOperatedCallback callback) {
        // Registers the only callback of the begin/end pair, in
        // roomAttributesBatchOperatedCallbacks.
        int seq = genSeq();
        roomAttributesBatchOperatedCallbacks.put(seq, callback);
        ZIMGenMethod.endRoomAttributesBatchOperation(handle, roomID, seq);
    }


    @Override
    public void setGroupMemberNickname(String nickname, String forUserID, String groupID, ZIMGroupMemberNicknameUpdatedCallback callback) {

        // nickname, forUserID and groupID are forwarded in signature order.
        int seq = genSeq();
        groupMemberNicknameUpdatedCallbacks.put(seq,callback);
        ZIMGenMethod.setGroupMemberNickname(handle, nickname,  forUserID, groupID, seq);
    }


    @Override
    public void setGroupMemberRole(int role, String forUserID, String groupID, ZIMGroupMemberRoleUpdatedCallback callback) {
        // role is a raw int forwarded unchanged; no enum conversion or range check happens on this
        // side.
        int seq = genSeq();
        groupMemberRoleUpdatedCallbacks.put(seq,callback);
        ZIMGenMethod.setGroupMemberRole(handle, role,  forUserID, groupID, seq);
    }

    //---------------------add listener--------------//


    @Override
    public void setEventHandler(ZIMEventHandler handler) {
        // Plain assignment: a later call replaces the earlier handler. Nothing is passed to
        // ZIMGenMethod.
        eventHandler = handler;
    }

    //---------------------ZIMGroup---------------------------//

    @Override
    public void setGroupAttributes(HashMap<String, String> groupAttributes, String groupID, ZIMGroupAttributesOperatedCallback callback) {
        // The HashMap goes through unconverted, as in setRoomAttributes. The callback shares
        // groupAttributesOperatedCallbacks with deleteGroupAttributes.
        int seq = genSeq();
        groupAttributesOperatedCallbacks.put(seq,callback);
        ZIMGenMethod.setGroupAttributes(handle, groupAttributes, groupID, seq);
    }

    @Override
    public void deleteGroupAttributes(List<String> keyList, String groupID, ZIMGroupAttributesOperatedCallback callback) {
        // Keys are converted with listToArrayList; the callback type is the one used by
        // setGroupAttributes.
        int seq = genSeq();
        groupAttributesOperatedCallbacks.put(seq,callback);
        ZIMGenMethod.deleteGroupAttributes(handle, ZIMCovert.listToArrayList(keyList), groupID, seq);
    }

    @Override
    public void queryGroupAttributes(List<String> keyList, String groupID, ZIMGroupAttributesQueriedCallback callback) {
        // Queries the listed keys only. It shares its map with queryGroupAllAttributes.
        int seq = genSeq();
        groupAttributesQueriedCallbacks.put(seq,callback);
        ZIMGenMethod.queryGroupAttributes(handle,ZIMCovert.listToArrayList(keyList), groupID, seq);
    }

    @Override
    public void queryGroupAllAttributes(String groupID, ZIMGroupAttributesQueriedCallback callback) {
        // Takes no key list; otherwise it follows the same path as queryGroupAttributes, into the
        // same map.
        int seq = genSeq();
        groupAttributesQueriedCallbacks.put(seq,callback);
        ZIMGenMethod.queryGroupAllAttributes(handle, groupID, seq);
    }

    @Override
    public void queryGroupMemberInfo(String userID, String groupID, ZIMGroupMemberInfoQueriedCallback callback) {
        // The user ID comes before the group ID in both the signature and the call.
        int seq = genSeq();
        groupMemberInfoQueriedCallbacks.put(seq,callback);
        ZIMGenMethod.queryGroupMemberInfo(handle, userID, groupID, seq);
    }

    @Override
    public void queryGroupList(ZIMGroupListQueriedCallback callback) {
        // Takes no arguments besides the callback; only the handle and seq are forwarded.
        int seq = genSeq();
        groupListQueriedCallbacks.put(seq,callback);
        ZIMGenMethod.queryGroupList(handle, seq);
    }

    @Override
    public void queryGroupMemberCount(String groupID, ZIMGroupMemberCountQueriedCallback callback) {
        // Forwards only the group ID; completion is matched through
        // groupMemberCountQueriedCallbacks.
        int seq = genSeq();
        groupMemberCountQueriedCallbacks.put(seq,callback);
        ZIMGenMethod.queryGroupMemberCount(handle, groupID, seq);
    }

    @Override
    public void queryGroupMemberList(String groupID, ZIMGroupMemberQueryConfig config, ZIMGroupMemberListQueriedCallback callback) {
        // The member query config is converted with getGenGroupMemberQueryConfig.
        int seq = genSeq();
        groupMemberListQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryGroupMemberList(handle, groupID, ZIMCovert.getGenGroupMemberQueryConfig(config), seq);
    }

    @Override
    public void queryRoomMembersAttributes(List<String> userIDList, String roomID, ZIMRoomMembersAttributesQueriedCallback callback) {
        // The user list is converted with listToArrayList and placed before the room ID.
        int seq = genSeq();
        roomMembersAttributesQueriedCallbacks.put(seq, callback);
        ZIMGenMethod.queryRoomMembersAttributes(handle, ZIMCovert.listToArrayList(userIDList), roomID, seq);
    }

    @Override
    public void setRoomMembersAttributes(HashMap<String, String>  map, List<String> userIDList, String roomID, ZIMRoomMemberAttributesSetConfig config, ZIMRoomMembersAttributesOperatedCallback callback) {
        // The attribute map is passed as given, while the user list and the config each go through
        // ZIMCovert.
        int seq = genSeq();
        roomMembersAttributesOperatedCallbacks.put(seq, callback);
        ZIMGenMethod.setRoomMembersAttributes(handle, map, ZIMCovert.listToArrayList(userIDList), roomID, ZIMCovert.roomMemberAttributesSetConfigToGenRoomMemberAttributesSetConfig(config), seq);
    }

    @Override
    public void callInvite(List<String> invitees, ZIMCallInviteConfig config, ZIMCallInvitationSentCallback callback) {
        // The invitee list and the invite config are converted before the call.
        int seq = genSeq();
        callInvitationSentCallback.put(seq, callback);
        ZIMGenMethod.callInvite(handle, ZIMCovert.listToArrayList(invitees), ZIMCovert.getGenCallInviteConfig(config), seq);
    }

    @Override
    public void callingInvite(List<String> invitees, String callID, ZIMCallingInviteConfig config, ZIMCallingInvitationSentCallback callback) {
        // ZIMGenMethod takes callID before the invitee list, the reverse of this method's
        // parameter order.
        int seq = genSeq();
        callingInvitationSentCallback.put(seq, callback);
        ZIMGenMethod.callingInvite(handle, callID, ZIMCovert.listToArrayList(invitees), ZIMCovert.getGenCallingInviteConfig(config), seq);
    }

    @Override
    public void callJoin(String callID, ZIMCallJoinConfig config, ZIMCallJoinSentCallback callback) {
        // The call ID is forwarded with the converted join config.
        int seq = genSeq();
        callJoinSentCallback.put(seq, callback);
        ZIMGenMethod.callJoin(handle, callID, ZIMCovert.getGenCallJoinConfig(config), seq);
    }

    @Override
    public void callQuit(String callID, ZIMCallQuitConfig config, ZIMCallQuitSentCallback callback) {
        // The call ID is forwarded with the converted quit config.
        int seq = genSeq();
        callQuitSentCallback.put(seq, callback);
        ZIMGenMethod.callQuit(handle, callID, ZIMCovert.getGenCallQuitConfig(config), seq);
    }

    @Override
    public void callEnd(String callID, ZIMCallEndConfig config, ZIMCallEndSentCallback callback) {
        // The call ID is forwarded with the converted end config.
        int seq = genSeq();
        callEndSentCallback.put(seq, callback);
        ZIMGenMethod.callEnd(handle, callID, ZIMCovert.getGenCallEndConfig(config), seq);
    }

    @Override
    public void callCancel(List<String> invitees, String callID, ZIMCallCancelConfig config, ZIMCallCancelSentCallback callback) {
        // Here the invitees precede callID in both the signature and the call, unlike
        // callingInvite.
        int seq = genSeq();
        callCancelSentCallback.put(seq , callback);
        ZIMGenMethod.callCancel(handle, ZIMCovert.listToArrayList(invitees), callID, ZIMCovert.getGenCallCancelConfig(config), seq);
    }

    @Override
    public void callAccept(String callID, ZIMCallAcceptConfig config, ZIMCallAcceptanceSentCallback callback) {
        // The call ID is forwarded with the converted accept config.
        int seq = genSeq();
        callAcceptanceSentCallback.put(seq, callback);
        ZIMGenMethod.callAccept(handle, callID, ZIMCovert.getGenCallAcceptConfig(config), seq);
    }

    @Override
    public void callReject(String callID, ZIMCallRejectConfig config, ZIMCallRejectionSentCallback callback) {
        // The call ID is forwarded with the converted reject config.
        int seq = genSeq();
        callRejectionSentCallback.put(seq, callback);
        ZIMGenMethod.callReject(handle, callID, ZIMCovert.getGenCallRejectConfig(config), seq);
    }

    @Override
    public void queryCallInvitationList(ZIMCallInvitationQueryConfig config, ZIMCallInvitationListQueriedCallback callback) {
        // Forwards to ZIMGenMethod.queryCallList, with the config converted by
        // getGenQueryCallListConfig.
        int seq = genSeq();
        callListQueriedCallback.put(seq, callback);

        ZIMGenMethod.queryCallList(handle, ZIMCovert.getGenQueryCallListConfig(config), seq);
    }

    @Override
    public void searchLocalGroups(ZIMGroupSearchConfig config, ZIMGroupsSearchedCallback callback) {
        // Forwards to ZIMGenMethod.searchGroups, with the config converted by
        // getGroupSearchConfig.
        int seq = genSeq();
        groupsSearchedCallbacks.put(seq, callback);
        ZIMGenMethod.searchGroups(handle, ZIMCovert.getGroupSearchConfig(config), seq);
    }

    @Override
    public void searchLocalGroupMembers(String groupID, ZIMGroupMemberSearchConfig config, ZIMGroupMembersSearchedCallback callback) {
        // Forwards to ZIMGenMethod.searchGroupMembers, scoped by group ID.
        int seq = genSeq();
        groupMembersSearchedCallbacks.put(seq, callback);
        ZIMGenMethod.searchGroupMembers(handle, groupID, ZIMCovert.getGroupMemberSearchConfig(config), seq);
    }

    @Override
    public void queryGroupMessageReceiptUnreadMemberList(ZIMMessage message, String groupID, ZIMGroupMessageReceiptMemberQueryConfig config, ZIMGroupMessageReceiptMemberListQueriedCallback callback) {
        // Both receipt member queries store into groupMessageReceiptMemberListCallback and share
        // the config converter. Only the ZIMGenMethod target differs, so the seq alone tells an
        // unread query's entry from a read one's.
        int seq = genSeq();
        groupMessageReceiptMemberListCallback.put(seq, callback);

        ZIMGenMethod.queryGroupMessageReceiptUnReadMemberList(handle, ZIMCovert.getGenMessage(message), groupID, ZIMCovert.getGroupMessageReceiptMemberQueryConfig(config), seq);
    }

    @Override
    public void queryGroupMessageReceiptReadMemberList(ZIMMessage message, String groupID, ZIMGroupMessageReceiptMemberQueryConfig config, ZIMGroupMessageReceiptMemberListQueriedCallback callback) {
        // Read-member counterpart of the query above: same map, same converters, different
        // ZIMGenMethod target.
        int seq = genSeq();
        groupMessageReceiptMemberListCallback.put(seq, callback);

        ZIMGenMethod.queryGroupMessageReceiptReadMemberList(handle, ZIMCovert.getGenMessage(message), groupID, ZIMCovert.getGroupMessageReceiptMemberQueryConfig(config), seq);

    }

    @Override
    public void addMessageReaction(String reactionType, ZIMMessage message, ZIMMessageReactionAddedCallback callback) {
        // The reaction type string comes before the message in both the signature and the call.
        int seq = genSeq();
        messageReactionAddCallbackHashMap.put(seq, callback);
        ZIMGenMethod.addMessageReaction(handle, reactionType, ZIMCovert.getGenMessage(message), seq);
    }

    @Override
    public void deleteMessageReaction(String reactionType, ZIMMessage message, ZIMMessageReactionDeletedCallback callback) {
        // Mirror of addMessageReaction, with its callback stored in
        // messageReactionDeleteCallbackHashMap.
        int seq = genSeq();
        messageReactionDeleteCallbackHashMap.put(seq, callback);
        ZIMGenMethod.deleteMessageReaction(handle, reactionType, ZIMCovert.getGenMessage(message), seq);
    }

}
