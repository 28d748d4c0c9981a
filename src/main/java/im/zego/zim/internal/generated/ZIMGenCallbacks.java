/*
 * Declares the callbacks through which operation results and unsolicited events are handed to a
 * listener, one method per kind of result or event. Every method takes a long ZIMHandle first, and
 * every method returns void, so nothing flows back through these calls. Methods that report the
 * outcome of an operation carry an int Callid, most of them next to a ZIMGenError. The rest, such
 * as onReceivePeerMessage or onCallInvitationReceived, deliver events and carry no Callid.
 * Collections arrive as concrete ArrayList and HashMap types, so an implementer receives those
 * exact classes.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An implementation must supply every method listed here, because the interface declares no
 * default methods; adding a method breaks all existing implementers until they add it too.
 */
public interface ZIMGenCallbacks {
    /**
     * Takes a ZIMGenError but no Callid, so this error is not tied to any one request.
     */
    void onError(long ZIMHandle, ZIMGenError err); 
    /**
     * The state and the event arrive as raw int codes rather than enums, with a free-form
     * extendedData string beside them.
     */
    void onConnectionStateChanged(long ZIMHandle, int ConnectionState, int event, String extendedData); 
    /**
     * The only argument after the handle is an int named second; no error or Callid comes with it.
     */
    void onTokenWillExpire(long ZIMHandle, int second); 
    /**
     * Hands back the token string together with the error for the request identified by Callid.
     */
    void onTokenRenewed(long ZIMHandle, String token, ZIMGenError err, int Callid); 
    void onUserExtendedData(long ZIMHandle, String extendedData, ZIMGenError err, int Callid); 
    /**
     * Delivers two lists at once: full info for users that were found, and ZIMGenErrorUserInfo
     * entries for those that failed. A non-empty error list can sit beside an overall err.
     */
    void onUsersInfoQueried(long ZIMHandle, ArrayList<ZIMGenFullUserInfo> UserList, ArrayList<ZIMGenErrorUserInfo> ErrorUserList, ZIMGenError err, int Callid); 
    void onUserAvatarUpdated(long ZIMHandle, String avatarUrl, ZIMGenError error, int Callid); 
    void onUserNameUpdated(long ZIMHandle, String userName, ZIMGenError error, int Callid); 
    void onUserInfoUpdated(long ZIMHandle, ZIMGenFullUserInfo info); 
    void onConversationChanged(long ZIMHandle, ArrayList<ZIMGenConversationChangeInfo> conversationChangeInfoList); 
    /**
     * Delivers sent-status changes as a batch list, so one call may cover several messages.
     */
    void onMessageSentStatusChanged(long ZIMHandle, ArrayList<ZIMGenMessageSentStatusChangeInfo> info); 
    void onConversationQueried(long ZIMHandle, ZIMGenConversation conversation, ZIMGenError error, int Callid); 
    void onConversationListQueried(long ZIMHandle, ArrayList<ZIMGenConversation> conversationList, ZIMGenError error, int Callid); 
    void onConversationDeleted(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid); 
    void onConversationsAllDeleted(long ZIMHandle, ZIMGenError err, int Callid); 
    void onConversationUnreadMessageCountCleared(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid); 
    void onConversationNotificationStatusSet(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid); 
    void onConversationTotalUnreadMessageCountCleared(long ZIMHandle, ZIMGenError err, int Callid); 
    /**
     * Pushes the new total as a plain int, with no Callid, unlike the request-driven clear at
     * onConversationTotalUnreadMessageCountCleared.
     */
    void onConversationTotalUnreadMessageCountUpdated(long ZIMHandle, int totalUnreadMessageCount); 
    /**
     * nextMessage is passed separately from the messages list, as a single ZIMGenMessage beside
     * the page of results.
     */
    void onMessagesGlobalSearched(long ZIMHandle, ArrayList<ZIMGenMessage> messages, ZIMGenMessage nextMessage, ZIMGenError err, int Callid); 
    void onMessagesSearched(long ZIMHandle, String conversationID, int conversationType, ArrayList<ZIMGenMessage> messages, ZIMGenMessage nextMessage, ZIMGenError err, int Callid); 
    void onMessageLocalExtendedDataUpdated(long ZIMHandle, ZIMGenMessage message, ZIMGenError err, int Callid); 
    /**
     * Sizes are long, so files above Integer.MAX_VALUE (2147483647 bytes) still report correctly.
     * For example, 512 of 2048 means a quarter is done. Progress calls carry a Callid but no
     * error.
     */
    void onMediaUploadingProgress(long ZIMHandle, ZIMGenMessage message, long currentFileSize, long totalFileSize, int Callid); 
    void onMediaDownloadingProgress(long ZIMHandle, ZIMGenMessage message, long currentFileSize, long totalFileSize, int Callid); 
    /**
     * Unlike the two progress callbacks, the final download result carries a ZIMGenError named
     * errorInfo.
     */
    void onMediaDownloaded(long ZIMHandle, ZIMGenMessage message, ZIMGenError errorInfo, int Callid); 
    /**
     * Attaches a message with an int event code and no Callid or error.
     */
    void onMessageAttach(long ZIMHandle, ZIMGenMessage message, int event); 
    /**
     * Here err comes before message, while onMessageInserted and onMessageRevoked put message
     * first. Implementers must keep this exact order, or the override will not match.
     */
    void onMessageSent(long ZIMHandle, ZIMGenError err, ZIMGenMessage message, int Callid); 
    void onMessageInserted(long ZIMHandle, ZIMGenMessage message, ZIMGenError err, int Callid); 
    void onMessageRevoked(long ZIMHandle, ZIMGenMessage message, ZIMGenError err, int Callid); 
    void onMessageDeleted(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid); 
    /**
     * The three receive callbacks share one shape: a batch of messages plus the source ID, which
     * is a user ID here, a room ID next, and a group ID after that.
     */
    void onReceivePeerMessage(long ZIMHandle, ArrayList<ZIMGenMessage> messageList, String fromUserID); 
    void onReceiveRoomMessage(long ZIMHandle, ArrayList<ZIMGenMessage> messageList, String fromRoomID); 
    void onReceiveGroupMessage(long ZIMHandle, ArrayList<ZIMGenMessage> messageList, String fromGroupID); 
    /**
     * A broadcast message arrives as one ZIMGenMessage rather than a list.
     */
    void onBroadcastMessageReceived(long ZIMHandle, ZIMGenMessage message); 
    void onMessageRevokeReceived(long ZIMHandle, ArrayList<ZIMGenMessage> messageList); 
    void onMessageQueried(long ZIMHandle, String conversationID, int conversationType, ArrayList<ZIMGenMessage> messageList, ZIMGenError err, int Callid); 
    /**
     * Message IDs come as ArrayList<Long> because Java generics cannot hold the primitive long, so
     * each ID is boxed.
     */
    void onMessageReceiptsReadSent(long ZIMHandle, String conversationID, int conversationType, ArrayList<Long> messageIDList, ZIMGenError err, int Callid); 
    void onMessageReceiptChanged(long ZIMHandle, ArrayList<ZIMGenMessageReceiptInfo> receiptInfoList); 
    /**
     * Returns receipt info for the IDs that succeeded and a separate list of message IDs that
     * failed, next to the overall err.
     */
    void onMessageReceiptsInfoQueried(long ZIMHandle, ArrayList<ZIMGenMessageReceiptInfo> receiptInfoList, ArrayList<Long> ErrorMessageIDList, ZIMGenError err, int Callid); 
    /**
     * nextFlag is an int for this group-side paging, while the room-member queries further down
     * use a String nextFlag.
     */
    void onGroupMessageReceiptMemberListQueried(long ZIMHandle, String groupID, ArrayList<ZIMGenGroupMemberInfo> userList, int nextFlag, ZIMGenError err, int Callid); 
    void onConversationMessageReceiptChanged(long ZIMHandle, ArrayList<ZIMGenMessageReceiptInfo> receiptInfoList); 
    void onConversationMessageReceiptReadSent(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid); 
    void onConversationsSearched(long ZIMHandle, ArrayList<ZIMGenConversationSearchInfo> infoList, int nextFlag, ZIMGenError error, int Callid); 
    void onConversationPinnedListQueried(long ZIMHandle, ArrayList<ZIMGenConversation> conversationList, ZIMGenError error, int Callid); 
    void onConversationPinnedStateUpdate(long ZIMHandle, String conversationID, int conversationType, ZIMGenError error, int Callid); 
    /**
     * This event variant carries a ZIMGenConversationsAllDeletedInfo and no Callid, unlike the
     * request reply onConversationsAllDeleted above.
     */
    void onConversationsAllDeletedEvent(long ZIMHandle, ZIMGenConversationsAllDeletedInfo info); 
    /**
     * Event counterpart of onMessageDeleted, carrying a ZIMGenMessageDeletedInfo instead of an
     * error and Callid.
     */
    void onEventMessageDeleted(long ZIMHandle, ZIMGenMessageDeletedInfo info); 
    void onMessageReactionsChanged(long ZIMHandle, ArrayList<ZIMGenMessageReaction> reactionInfos); 
    void onMessageReactionAdded(long ZIMHandle, ZIMGenMessageReaction reactionInfo, ZIMGenError err, int Callid); 
    void onMessageReactionDeleted(long ZIMHandle, ZIMGenMessageReaction reactionInfo, ZIMGenError err, int Callid); 
    /**
     * Paging state comes back in two values: a long nextCursor and an int nextFlag.
     */
    void onMessageReactionUsersQueried(long ZIMHandle, ZIMGenMessage message, String reactionType, ArrayList<ZIMGenMessageReactionUserInfo> reactionUserInfos, long nextCursor, int nextFlag, ZIMGenError err, int Callid); 
    /**
     * Distinct from onCallInvitationSent below; this one receives a
     * ZIMGenCallingInvitationSentInfo, which holds a list of ZIMGenErrorUserInfo invitees.
     */
    void onCallingInvitationSent(long ZIMHandle, String callID, ZIMGenCallingInvitationSentInfo info, ZIMGenError err, int Callid); 
    /**
     * Timed-out invitees are listed as plain user ID strings together with the callID.
     */
    void onCallInviteesAnsweredTimeout(long ZIMHandle, ArrayList<String> invitees, String callID); 
    void onCallEndSent(long ZIMHandle, String callID, ZIMGenCallEndedSentInfo info, ZIMGenError err, int Callid); 
    void onCallInvitationSent(long ZIMHandle, String callID, ZIMGenCallInvitationSentInfo info, ZIMGenError err, int Callid); 
    /**
     * Failed invitees are plain strings here, not ZIMGenErrorUserInfo objects as in
     * ZIMGenCallingInvitationSentInfo.
     */
    void onCallCancelSent(long ZIMHandle, String callID, ArrayList<String> errorInvitees, ZIMGenError err, int Callid); 
    void onCallAcceptanceSent(long ZIMHandle, String callID, ZIMGenError err, int Callid); 
    void onCallRejectionSent(long ZIMHandle, String callID, ZIMGenError err, int Callid); 
    void onCallUserStateChanged(long ZIMHandle, ZIMGenCallUserStateChangeInfo info); 
    /**
     * Paging for the call list uses a long nextTimestamp rather than a flag or a cursor.
     */
    void onCallListQueried(long ZIMHandle, ArrayList<ZIMGenCallInfo> callInfos, long nextTimestamp, ZIMGenError err, int Callid); 
    void onCallJoinSent(long ZIMHandle, String callID, ZIMGenCallJoinSentInfo info, ZIMGenError err, int Callid); 
    void onCallQuitSent(long ZIMHandle, String callID, ZIMGenCallQuitSentInfo info, ZIMGenError err, int Callid); 
    /**
     * The six invitation events from here down share one shape: a type-specific info object plus
     * an extendedData string, with no error and no Callid.
     */
    void onCallInvitationReceived(long ZIMHandle, ZIMGenCallInvitationReceivedInfo info, String extendedData); 
    void onCallInvitationCancelled(long ZIMHandle, ZIMGenCallInvitationCancelledInfo info, String extendedData); 
    void onCallInvitationAccepted(long ZIMHandle, ZIMGenCallInvitationAcceptedInfo info, String extendedData); 
    void onCallInvitationRejected(long ZIMHandle, ZIMGenCallInvitationRejectedInfo info, String extendedData); 
    void onCallInvitationTimeout(long ZIMHandle, ZIMGenCallInvitationTimeoutInfo info, String extendedData); 
    void onCallInvitationEnded(long ZIMHandle, ZIMGenCallInvitationEndedInfo info, String extendedData); 
    void onLoggedIn(long ZIMHandle, ZIMGenError err, int Callid); 
    /**
     * Unlike onConnectionStateChanged, the roomID comes last, after the int state, the int event
     * and extendedData.
     */
    void onRoomStateChanged(long ZIMHandle, int state, int event, String extendedData, String roomID); 
    void onRoomCreated(long ZIMHandle, ZIMGenFullRoomInfo roomInfo, ZIMGenError err, int Callid); 
    void onRoomJoined(long ZIMHandle, ZIMGenFullRoomInfo roomInfo, ZIMGenError err, int Callid); 
    void onRoomEntered(long ZIMHandle, ZIMGenFullRoomInfo roomInfo, ZIMGenError err, int Callid); 
    /**
     * Returns found members and per-user errors as separate lists for the given roomID.
     */
    void onRoomMembersQueried(long ZIMHandle, String roomID, ArrayList<ZIMGenRoomMemberInfo> memberList, ArrayList<ZIMGenErrorUserInfo> errorUserInfos, ZIMGenError err, int Callid); 
    /**
     * Group creation returns the group info, the members added and the users that could not be
     * added, all in one call.
     */
    void onGroupCreated(long ZIMHandle, ZIMGenFullGroupInfo groupInfo, ArrayList<ZIMGenGroupMemberInfo> userList, ArrayList<ZIMGenErrorUserInfo> ErrorUserInfo, ZIMGenError err, int Callid); 
    void onGroupJoined(long ZIMHandle, ZIMGenFullGroupInfo groupInfo, ZIMGenError err, int Callid); 
    void onGroupDismissed(long ZIMHandle, String groupID, ZIMGenError err, int Callid); 
    void onGroupLeft(long ZIMHandle, String groupID, ZIMGenError err, int Callid); 
    void onGroupUsersInvited(long ZIMHandle, String groupID, ArrayList<ZIMGenGroupMemberInfo> userList, ArrayList<ZIMGenErrorUserInfo> errorUserInfos, ZIMGenError err, int Callid); 
    void onGroupMemberKicked(long ZIMHandle, String groupID, ArrayList<String> userList, ArrayList<ZIMGenErrorUserInfo> errorUserInfos, ZIMGenError err, int Callid); 
    void onGroupInfoQueried(long ZIMHandle, ZIMGenFullGroupInfo groupInfo, ZIMGenError err, int Callid); 
    void onGroupMemberInfoQueried(long ZIMHandle, String groupID, ZIMGenGroupMemberInfo userInfo, ZIMGenError err, int Callid); 
    void onGroupMemberListQueried(long ZIMHandle, String groupID, ArrayList<ZIMGenGroupMemberInfo> userList, int nextFlag, ZIMGenError err, int Callid); 
    void onGroupMemberCountQueried(long ZIMHandle, String groupID, int count, ZIMGenError err, int Callid); 
    void onGroupMembersSearched(long ZIMHandle, String groupID, ArrayList<ZIMGenGroupMemberInfo> userList, int nextFlag, ZIMGenError err, int Callid); 
    void onGroupMemberNicknameUpdated(long ZIMHandle, String groupID, String userID, String nickname, ZIMGenError err, int Callid); 
    void onGroupMemberRoleUpdated(long ZIMHandle, String groupID, String userID, int role, ZIMGenError err, int Callid); 
    void onGroupOwnerTransferred(long ZIMHandle, String groupID, String toUserID, ZIMGenError err, int Callid); 
    void onGroupNameUpdated(long ZIMHandle, String groupID, String groupName, ZIMGenError err, int Callid); 
    void onGroupAvatarUrlUpdated(long ZIMHandle, String groupID, String avatarUrl, ZIMGenError err, int Callid); 
    void onGroupNoticeUpdated(long ZIMHandle, String groupID, String groupNotice, ZIMGenError err, int Callid); 
    void onRoomLeft(long ZIMHandle, String roomID, ZIMGenError err, int Callid); 
    void onRoomAttributesUpdated(long ZIMHandle, ZIMGenRoomAttributesUpdateInfo updateInfo, String fromRoomID); 
    void onRoomOnlineMemberCountQueried(long ZIMHandle, String roomID, int count, ZIMGenError err, int Callid); 
    /**
     * Attributes arrive as a HashMap<String, String> of key to value for the room.
     */
    void onRoomAttributesQueried(long ZIMHandle, String roomID, HashMap<String, String> infos, ZIMGenError err, int Callid); 
    /**
     * errorKeys lists the attribute keys the operation could not apply; the overall result is in
     * err.
     */
    void onRoomAttributesOperated(long ZIMHandle, String roomID, ArrayList<String> errorKeys, ZIMGenError err, int Callid); 
    void onRoomAttributesBatchOperated(long ZIMHandle, String roomID, ZIMGenError err, int Callid); 
    /**
     * Carries a list of updates plus a single ZIMGenGroupOperatedInfo that describes the operation
     * behind them.
     */
    void onGroupAttributesUpdated(long ZIMHandle, ArrayList<ZIMGenGroupAttributesUpdateInfo> updateInfos, ZIMGenGroupOperatedInfo operatedInfo, String fromGroupID); 
    void onGroupAttributesQueried(long ZIMHandle, String groupID, HashMap<String, String> infos, ZIMGenError err, int Callid); 
    void onGroupAttributesOperated(long ZIMHandle, String groupID, ArrayList<String> errorKeys, ZIMGenError err, int Callid); 
    void onRoomMemberJoined(long ZIMHandle, ArrayList<ZIMGenUserInfo> memberList, String roomID); 
    void onRoomMemberLeft(long ZIMHandle, ArrayList<ZIMGenUserInfo> memberList, String roomID); 
    /**
     * nextFlag is a String here, whereas the group member queries use an int; callers must not mix
     * the two forms.
     */
    void onRoomMemberQueried(long ZIMHandle, String roomID, ArrayList<ZIMGenUserInfo> memberList, String nextFlag, ZIMGenError err, int Callid); 
    void onRoomMemberAttributesUpdated(long ZIMHandle, ArrayList<ZIMGenRoomMemberAttributesUpdateInfo> updateInfos, ZIMGenRoomOperatedInfo operatedInfo, String fromRoomID); 
    void onRoomMemberAttributesListQueried(long ZIMHandle, String roomID, ArrayList<ZIMGenRoomMemberAttributesInfo> infos, String nextFlag, ZIMGenError err, int Callid); 
    /**
     * Reports failures at two levels: per-member ZIMGenRoomMemberAttributesOperatedInfo entries
     * and a flat list of error keys.
     */
    void onRoomMembersAttributesOperated(long ZIMHandle, String roomID, ArrayList<ZIMGenRoomMemberAttributesOperatedInfo> errorInfo, ArrayList<String> errorKeys, ZIMGenError err, int Callid); 
    void onRoomMembersAttributesQueried(long ZIMHandle, String roomID, ArrayList<ZIMGenRoomMemberAttributesInfo> infos, ZIMGenError err, int Callid); 
    void onGroupListQueried(long ZIMHandle, ArrayList<ZIMGenGroup> groupList, ZIMGenError err, int Callid); 
    /**
     * Group state and event are int codes, sent with the operator info and the full group info.
     */
    void onGroupStateChanged(long ZIMHandle, int state, int event, ZIMGenGroupOperatedInfo operatedInfo, ZIMGenFullGroupInfo groupInfo); 
    /**
     * The affected members come as a list, so one state change can cover several users at once.
     */
    void onGroupMemberStateChanged(long ZIMHandle, int state, int event, ArrayList<ZIMGenGroupMemberInfo> userList, ZIMGenGroupOperatedInfo operatedInfo, String groupID); 
    void onGroupMemberInfoUpdated(long ZIMHandle, ArrayList<ZIMGenGroupMemberInfo> userList, ZIMGenGroupOperatedInfo operatedInfo, String groupID); 
    void onGroupsSearched(long ZIMHandle, ArrayList<ZIMGenGroupSearchInfo> infoList, int nextFlag, ZIMGenError error, int Callid); 
    void onLogUploaded(long ZIMHandle, ZIMGenError error, int Callid); 
    /**
     * Batch form of onRoomAttributesUpdated, with a list of update infos in place of a single one.
     */
    void onRoomAttributesBatchUpdated(long ZIMHandle, ArrayList<ZIMGenRoomAttributesUpdateInfo> UpdateInfos, String fromRoomID); 
    /**
     * Event counterpart of onGroupNameUpdated. It carries operatedInfo and no Callid, and its
     * parameter order is groupID, operatedInfo, then the new value, the same pattern as the next
     * two.
     */
    void onEventGroupNameUpdated(long ZIMHandle, String groupID, ZIMGenGroupOperatedInfo operatedInfo, String groupName); 
    void onEventGroupAvatarUrlUpdated(long ZIMHandle, String groupID, ZIMGenGroupOperatedInfo operatedInfo, String avatarUrl); 
    void onEventGroupNoticeUpdated(long ZIMHandle, String groupID, ZIMGenGroupOperatedInfo operatedInfo, String groupNotice);
}
