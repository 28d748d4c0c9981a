package im.zego.zim;

import android.app.Application;
import android.content.Context;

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
import im.zego.zim.internal.ZIMImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The IM client. {@link #create} builds the one implementation, {@link ZIMImpl}; every request
 * answers through the callback passed with it, and unrequested events reach the handler set by
 * {@link #setEventHandler}.
 */
public abstract class ZIM {

    /**
     * Application context of the last create call; with externalSoPath set, the native library
     * is loaded from that path instead of the app's own.
     */
    public static Context context;

    /**
     * Path of a native library to load in place of the bundled one; null loads "ZIM".
     */
    public static String externalSoPath;

    /**
     * Returns a new instance, or null when the native side cannot create one.
     */
    public static ZIM create(ZIMAppConfig config, Application application) {
        context = application;
        return ZIMImpl.createZIM(config, application);
    }

    /**
     * The instance that native reports as current, or null.
     */
    public static ZIM getInstance() {
        return ZIMImpl.getZIMInstance();
    }

    public static String getVersion() {
        return ZIMImpl.getVersion();
    }

    public abstract void destroy();

    public abstract void uploadLog(ZIMLogUploadedCallback callback);

    public abstract void login(ZIMUserInfo userInfo, String token, ZIMLoggedInCallback callback);

    public abstract void login(ZIMUserInfo userInfo, ZIMLoggedInCallback callback);

    public abstract void logout();

    public abstract void renewToken(String token, ZIMTokenRenewedCallback callback);

    public abstract void updateUserName(String userName, ZIMUserNameUpdatedCallback callback);

    public abstract void updateUserAvatarUrl(String userAvatarUrl, ZIMUserAvatarUrlUpdatedCallback callback);

    public abstract void updateUserExtendedData(String userExtendedData, ZIMUserExtendedDataUpdatedCallback callback);

    public abstract void queryUsersInfo(List<String> userIDList, ZIMUsersInfoQueryConfig config, ZIMUsersInfoQueriedCallback callback);

    public abstract void sendMessage(ZIMMessage message, String toConversationID, ZIMConversationType conversationType, ZIMMessageSendConfig config, ZIMMessageSentCallback callback);

    public abstract void sendPeerMessage(ZIMMessage message, String toUserID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback);

    public abstract void sendRoomMessage(ZIMMessage message, String toRoomID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback);

    public abstract void sendGroupMessage(ZIMMessage message, String toGroupID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback);

    public abstract void sendMediaMessage(ZIMMediaMessage message, String toConversationID, ZIMConversationType conversationType, ZIMMessageSendConfig config, ZIMMediaMessageSentCallback callback);

    public abstract void downloadMediaFile(ZIMMediaMessage message, ZIMMediaFileType fileType, ZIMMediaDownloadedCallback callback);

    public abstract void queryHistoryMessage(String conversationID, ZIMConversationType conversationType, ZIMMessageQueryConfig config, ZIMMessageQueriedCallback callback);

    public abstract void sendMessageReceiptsRead(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType, ZIMMessageReceiptsReadSentCallback callback);

    public abstract void sendConversationMessageReceiptRead(String conversationID, ZIMConversationType conversationType, ZIMConversationMessageReceiptReadSentCallback callback);

    public abstract void queryMessageReceiptsInfo(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType, ZIMMessageReceiptsInfoQueriedCallback callback);

    public abstract void queryMessageReactionUserList(ZIMMessage message, ZIMMessageReactionUserQueryConfig config, ZIMMessageReactionUserListQueriedCallback callback);

    public abstract void insertMessageToLocalDB(ZIMMessage message, String conversationID, ZIMConversationType conversationType, String senderUserID, ZIMMessageInsertedCallback callback);

    public abstract void revokeMessage(ZIMMessage message, ZIMMessageRevokeConfig config, ZIMMessageRevokedCallback callback);

    public abstract void deleteMessages(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType, ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback);

    public abstract void deleteAllMessage(String conversationID, ZIMConversationType conversationType, ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback);

    public abstract void searchGlobalLocalMessages(ZIMMessageSearchConfig config, ZIMMessagesGlobalSearchedCallback callback);

    public abstract void searchLocalMessages(String conversationID, ZIMConversationType conversationType, ZIMMessageSearchConfig config, ZIMMessagesSearchedCallback callback);

    public abstract void updateMessageLocalExtendedData(String localExtendedData, ZIMMessage message, ZIMMessageLocalExtendedDataUpdatedCallback callback);

    public abstract void createRoom(ZIMRoomInfo roomInfo, ZIMRoomCreatedCallback callback);

    public abstract void createRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomCreatedCallback callback);

    public abstract void joinRoom(String roomID, ZIMRoomJoinedCallback callback);

    public abstract void enterRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomEnteredCallback callback);

    public abstract void leaveRoom(String roomID, ZIMRoomLeftCallback callback);

    public abstract void queryRoomOnlineMemberCount(String roomID, ZIMRoomOnlineMemberCountQueriedCallback callback);

    public abstract void queryRoomMemberList(String roomID, ZIMRoomMemberQueryConfig config, ZIMRoomMemberQueriedCallback callback);

    public abstract void queryRoomMembers(ArrayList<String> memberIDList, String roomID, ZIMRoomMembersQueriedCallback callback);

    public abstract void queryConversationList(ZIMConversationQueryConfig config, ZIMConversationListQueriedCallback callback);

    public abstract void queryConversation(String conversationID, ZIMConversationType conversationType, ZIMConversationQueriedCallback callback);

    public abstract void queryConversationPinnedList(ZIMConversationQueryConfig config, ZIMConversationPinnedListQueriedCallback callback);

    public abstract void updateConversationPinnedState(boolean isPinned, String conversationID, ZIMConversationType conversationType, ZIMConversationPinnedStateUpdatedCallback callback);

    public abstract void deleteConversation(String conversationID, ZIMConversationType conversationType, ZIMConversationDeleteConfig config, ZIMConversationDeletedCallback callback);

    public abstract void deleteAllConversations(ZIMConversationDeleteConfig config, ZIMConversationsAllDeletedCallback callback);

    public abstract void clearConversationUnreadMessageCount(String conversationID, ZIMConversationType conversationType, ZIMConversationUnreadMessageCountClearedCallback callback);

    public abstract void clearConversationTotalUnreadMessageCount(ZIMConversationTotalUnreadMessageCountClearedCallback callback);

    public abstract void setConversationNotificationStatus(ZIMConversationNotificationStatus status, String conversationID, ZIMConversationType type, ZIMConversationNotificationStatusSetCallback callback);

    public abstract void searchLocalConversations(ZIMConversationSearchConfig config, ZIMConversationsSearchedCallback callback);

    public abstract void setRoomAttributes(HashMap<String, String> map, String roomID, ZIMRoomAttributesSetConfig config, ZIMRoomAttributesOperatedCallback callback);

    public abstract void deleteRoomAttributes(List<String> attributesKeys, String roomID, ZIMRoomAttributesDeleteConfig config, ZIMRoomAttributesOperatedCallback callback);

    public abstract void queryRoomAllAttributes(String roomID, ZIMRoomAttributesQueriedCallback callback);

    public abstract void queryRoomMemberAttributesList(String roomID, ZIMRoomMemberAttributesQueryConfig config, ZIMRoomMemberAttributesListQueriedCallback callback);

    public abstract void createGroup(ZIMGroupInfo info, List<String> memberIDList, ZIMGroupCreatedCallback callback);

    public abstract void createGroup(ZIMGroupInfo info, List<String> memberIDList, ZIMGroupAdvancedConfig config, ZIMGroupCreatedCallback callback);

    public abstract void dismissGroup(String groupID, ZIMGroupDismissedCallback callback);

    public abstract void joinGroup(String groupID, ZIMGroupJoinedCallback callback);

    public abstract void leaveGroup(String groupID, ZIMGroupLeftCallback callback);

    public abstract void inviteUsersIntoGroup(List<String> userIDList, String groupID, ZIMGroupUsersInvitedCallback callback);

    public abstract void kickGroupMembers(List<String> userIDList, String groupID, ZIMGroupMemberKickedCallback callback);

    public abstract void transferGroupOwner(String toUserID, String groupID, ZIMGroupOwnerTransferredCallback callback);

    public abstract void updateGroupName(String name, String groupID, ZIMGroupNameUpdatedCallback callback);

    public abstract void updateGroupNotice(String notice, String groupID, ZIMGroupNoticeUpdatedCallback callback);

    public abstract void updateGroupAvatarUrl(String avatarUrl, String groupID, ZIMGroupAvatarUrlUpdatedCallback callback);

    public abstract void queryGroupInfo(String groupID, ZIMGroupInfoQueriedCallback callback);

    public abstract void beginRoomAttributesBatchOperation(String roomID, ZIMRoomAttributesBatchOperationConfig config);

    public abstract void endRoomAttributesBatchOperation(String roomID, ZIMRoomAttributesBatchOperatedCallback callback);

    public abstract void setGroupMemberNickname(String nickname, String forUserID, String groupID, ZIMGroupMemberNicknameUpdatedCallback callback);

    public abstract void setGroupMemberRole(int role, String forUserID, String groupID, ZIMGroupMemberRoleUpdatedCallback callback);

    public abstract void setEventHandler(ZIMEventHandler handler);

    public abstract void setGroupAttributes(HashMap<String, String> groupAttributes, String groupID, ZIMGroupAttributesOperatedCallback callback);

    public abstract void deleteGroupAttributes(List<String> keyList, String groupID, ZIMGroupAttributesOperatedCallback callback);

    public abstract void queryGroupAttributes(List<String> keyList, String groupID, ZIMGroupAttributesQueriedCallback callback);

    public abstract void queryGroupAllAttributes(String groupID, ZIMGroupAttributesQueriedCallback callback);

    public abstract void queryGroupMemberInfo(String userID, String groupID, ZIMGroupMemberInfoQueriedCallback callback);

    public abstract void queryGroupList(ZIMGroupListQueriedCallback callback);

    public abstract void queryGroupMemberCount(String groupID, ZIMGroupMemberCountQueriedCallback callback);

    public abstract void queryGroupMemberList(String groupID, ZIMGroupMemberQueryConfig config, ZIMGroupMemberListQueriedCallback callback);

    public abstract void queryRoomMembersAttributes(List<String> userIDList, String roomID, ZIMRoomMembersAttributesQueriedCallback callback);

    public abstract void setRoomMembersAttributes(HashMap<String, String> map, List<String> userIDList, String roomID, ZIMRoomMemberAttributesSetConfig config, ZIMRoomMembersAttributesOperatedCallback callback);

    public abstract void callInvite(List<String> invitees, ZIMCallInviteConfig config, ZIMCallInvitationSentCallback callback);

    public abstract void callingInvite(List<String> invitees, String callID, ZIMCallingInviteConfig config, ZIMCallingInvitationSentCallback callback);

    public abstract void callJoin(String callID, ZIMCallJoinConfig config, ZIMCallJoinSentCallback callback);

    public abstract void callQuit(String callID, ZIMCallQuitConfig config, ZIMCallQuitSentCallback callback);

    public abstract void callEnd(String callID, ZIMCallEndConfig config, ZIMCallEndSentCallback callback);

    public abstract void callCancel(List<String> invitees, String callID, ZIMCallCancelConfig config, ZIMCallCancelSentCallback callback);

    public abstract void callAccept(String callID, ZIMCallAcceptConfig config, ZIMCallAcceptanceSentCallback callback);

    public abstract void callReject(String callID, ZIMCallRejectConfig config, ZIMCallRejectionSentCallback callback);

    public abstract void queryCallInvitationList(ZIMCallInvitationQueryConfig config, ZIMCallInvitationListQueriedCallback callback);

    public abstract void searchLocalGroups(ZIMGroupSearchConfig config, ZIMGroupsSearchedCallback callback);

    public abstract void searchLocalGroupMembers(String groupID, ZIMGroupMemberSearchConfig config, ZIMGroupMembersSearchedCallback callback);

    public abstract void queryGroupMessageReceiptUnreadMemberList(ZIMMessage message, String groupID, ZIMGroupMessageReceiptMemberQueryConfig config, ZIMGroupMessageReceiptMemberListQueriedCallback callback);

    public abstract void queryGroupMessageReceiptReadMemberList(ZIMMessage message, String groupID, ZIMGroupMessageReceiptMemberQueryConfig config, ZIMGroupMessageReceiptMemberListQueriedCallback callback);

    public abstract void addMessageReaction(String reactionType, ZIMMessage message, ZIMMessageReactionAddedCallback callback);

    public abstract void deleteMessageReaction(String reactionType, ZIMMessage message, ZIMMessageReactionDeletedCallback callback);
}
