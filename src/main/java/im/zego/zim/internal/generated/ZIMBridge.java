package im.zego.zim.internal.generated;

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
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMRevokeMessage;
import im.zego.zim.enums.ZIMConnectionEvent;
import im.zego.zim.enums.ZIMConnectionState;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMGroupEvent;
import im.zego.zim.enums.ZIMGroupMemberEvent;
import im.zego.zim.enums.ZIMGroupMemberState;
import im.zego.zim.enums.ZIMGroupState;
import im.zego.zim.enums.ZIMRoomEvent;
import im.zego.zim.enums.ZIMRoomState;
import im.zego.zim.internal.ZIMImpl;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The one sink that native reports to (see {@link ZIMGenMethod#setCallbacks}). Each report is
 * routed by its handle to the ZIMImpl that owns it and handled on the main thread: a result goes to
 * the callback stored under its Callid, which is removed then, so it is answered once; an event goes
 * to that instance's ZIMEventHandler. Reports for a handle that has been destroyed are dropped.
 */
public final class ZIMBridge implements ZIMGenCallbacks {

    public ZIMBridge() {
        ZIMGenMethod.setCallbacks(this);
    }

    private static void post(Runnable task) {
        ZIMImpl.uiHandler.post(task);
    }

    /**
     * Keeps only the entries that convert to revoke messages, the type the handler takes.
     */
    private static ArrayList<ZIMRevokeMessage> revokeMessages(ArrayList<ZIMGenMessage> messageList) {
        ArrayList<ZIMRevokeMessage> revoked = new ArrayList<>();
        for (ZIMMessage message : ZIMCovert.getZIMMessageList(messageList)) {
            if (message instanceof ZIMRevokeMessage) {
                revoked.add((ZIMRevokeMessage) message);
            }
        }
        return revoked;
    }

    @Override
    public void onError(long ZIMHandle, ZIMGenError err) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onError(zim, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onConnectionStateChanged(long ZIMHandle, int ConnectionState, int event, String extendedData) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onConnectionStateChanged(zim, ZIMConnectionState.getZIMConnectionState(ConnectionState), ZIMConnectionEvent.getZIMConnectionEvent(event), ZIMCovert.getJsonObject(extendedData));
            }
        });
    }

    @Override
    public void onTokenWillExpire(long ZIMHandle, int second) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onTokenWillExpire(zim, second);
            }
        });
    }

    @Override
    public void onTokenRenewed(long ZIMHandle, String token, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMTokenRenewedCallback callback = zim == null ? null : zim.tokenRenewedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onTokenRenewed(token, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onUserExtendedData(long ZIMHandle, String extendedData, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMUserExtendedDataUpdatedCallback callback = zim == null ? null : zim.userExtendedDataUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onUserExtendedDataUpdated(extendedData, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onUsersInfoQueried(long ZIMHandle, ArrayList<ZIMGenFullUserInfo> UserList, ArrayList<ZIMGenErrorUserInfo> ErrorUserList, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMUsersInfoQueriedCallback callback = zim == null ? null : zim.usersInfoQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onUsersInfoQueried(ZIMCovert.getFullUserInfoList(UserList), ZIMCovert.getErrorUserInfoList(ErrorUserList), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onUserAvatarUpdated(long ZIMHandle, String avatarUrl, ZIMGenError error, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMUserAvatarUrlUpdatedCallback callback = zim == null ? null : zim.userAvatarUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onUserAvatarUrlUpdated(avatarUrl, ZIMCovert.getZimError(error));
            }
        });
    }

    @Override
    public void onUserNameUpdated(long ZIMHandle, String userName, ZIMGenError error, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMUserNameUpdatedCallback callback = zim == null ? null : zim.userNameUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onUserNameUpdated(userName, ZIMCovert.getZimError(error));
            }
        });
    }

    @Override
    public void onUserInfoUpdated(long ZIMHandle, ZIMGenFullUserInfo info) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onUserInfoUpdated(zim, ZIMCovert.getUserInfo(info));
            }
        });
    }

    @Override
    public void onConversationChanged(long ZIMHandle, ArrayList<ZIMGenConversationChangeInfo> conversationChangeInfoList) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onConversationChanged(zim, ZIMCovert.getConversationChangeInfoList(conversationChangeInfoList));
            }
        });
    }

    @Override
    public void onMessageSentStatusChanged(long ZIMHandle, ArrayList<ZIMGenMessageSentStatusChangeInfo> info) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onMessageSentStatusChanged(zim, ZIMCovert.getMessageSentStatusChangeInfos(info));
            }
        });
    }

    @Override
    public void onConversationQueried(long ZIMHandle, ZIMGenConversation conversation, ZIMGenError error, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationQueriedCallback callback = zim == null ? null : zim.conversationQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationQueried(ZIMCovert.getConversation(conversation), ZIMCovert.getZimError(error));
            }
        });
    }

    @Override
    public void onConversationListQueried(long ZIMHandle, ArrayList<ZIMGenConversation> conversationList, ZIMGenError error, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationListQueriedCallback callback = zim == null ? null : zim.conversationListQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationListQueried(ZIMCovert.getConversationList(conversationList), ZIMCovert.getZimError(error));
            }
        });
    }

    @Override
    public void onConversationDeleted(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationDeletedCallback callback = zim == null ? null : zim.conversationDeletedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationDeleted(conversationID, ZIMConversationType.getZIMConversationType(conversationType), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onConversationsAllDeleted(long ZIMHandle, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationsAllDeletedCallback callback = zim == null ? null : zim.conversationsAllDeletedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationsAllDeleted(ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onConversationUnreadMessageCountCleared(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationUnreadMessageCountClearedCallback callback = zim == null ? null : zim.conversationUnreadMessageCountClearedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationUnreadMessageCountCleared(conversationID, ZIMConversationType.getZIMConversationType(conversationType), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onConversationNotificationStatusSet(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationNotificationStatusSetCallback callback = zim == null ? null : zim.conversationNotificationStatusSetCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationNotificationStatusSet(conversationID, ZIMConversationType.getZIMConversationType(conversationType), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onConversationTotalUnreadMessageCountCleared(long ZIMHandle, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationTotalUnreadMessageCountClearedCallback callback = zim == null ? null : zim.conversationsAllUnreadMessageCountClearedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationTotalUnreadMessageCountCleared(ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onConversationTotalUnreadMessageCountUpdated(long ZIMHandle, int totalUnreadMessageCount) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onConversationTotalUnreadMessageCountUpdated(zim, totalUnreadMessageCount);
            }
        });
    }

    @Override
    public void onMessagesGlobalSearched(long ZIMHandle, ArrayList<ZIMGenMessage> messages, ZIMGenMessage nextMessage, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessagesGlobalSearchedCallback callback = zim == null ? null : zim.messageGlobalSearchCallbacks.remove(Callid);
            if (callback != null) {
                callback.onMessagesGlobalSearched(ZIMCovert.getZIMMessageList(messages), ZIMCovert.getZIMMessage(nextMessage), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onMessagesSearched(long ZIMHandle, String conversationID, int conversationType, ArrayList<ZIMGenMessage> messages, ZIMGenMessage nextMessage, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessagesSearchedCallback callback = zim == null ? null : zim.messageSearchCallbacks.remove(Callid);
            if (callback != null) {
                callback.onMessagesSearched(conversationID, ZIMConversationType.getZIMConversationType(conversationType), ZIMCovert.getZIMMessageList(messages), ZIMCovert.getZIMMessage(nextMessage), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onMessageLocalExtendedDataUpdated(long ZIMHandle, ZIMGenMessage message, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessageLocalExtendedDataUpdatedCallback callback = zim == null ? null : zim.messageLocalExtendedDataUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onMessageExtendedDataUpdated(ZIMCovert.getZIMMessage(message), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onMediaUploadingProgress(long ZIMHandle, ZIMGenMessage message, long currentFileSize, long totalFileSize, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            if (zim == null) {
                return;
            }
            // Progress may come many times, so the callback and the message stay stored.
            ZIMMediaMessageSentCallback callback = zim.mediaMessageSentCallbacks.get(Callid);
            if (callback != null) {
                ZIMMessage local = zim.messageObjMap.get(Callid);
                callback.onMediaUploadingProgress((ZIMMediaMessage) ZIMCovert.getZIMMessage(local, message), currentFileSize, totalFileSize);
            }
        });
    }

    @Override
    public void onMediaDownloadingProgress(long ZIMHandle, ZIMGenMessage message, long currentFileSize, long totalFileSize, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            if (zim == null) {
                return;
            }
            ZIMMediaDownloadedCallback callback = zim.mediaDownloadedCallbacks.get(Callid);
            if (callback != null) {
                callback.onMediaDownloadingProgress((ZIMMediaMessage) ZIMCovert.getZIMMessage(message), currentFileSize, totalFileSize);
            }
        });
    }

    @Override
    public void onMediaDownloaded(long ZIMHandle, ZIMGenMessage message, ZIMGenError errorInfo, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMediaDownloadedCallback callback = zim == null ? null : zim.mediaDownloadedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onMediaDownloaded((ZIMMediaMessage) ZIMCovert.getZIMMessage(message), ZIMCovert.getZimError(errorInfo));
            }
        });
    }

    @Override
    public void onMessageAttach(long ZIMHandle, ZIMGenMessage message, int event) {
        // It carries no Callid, so it cannot be paired with the send that it belongs to.
    }

    @Override
    public void onMessageSent(long ZIMHandle, ZIMGenError err, ZIMGenMessage message, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            if (zim == null) {
                return;
            }
            // The caller's own object is filled in, so the instance handed to send comes back.
            ZIMMessage sent = ZIMCovert.getZIMMessage(zim.messageObjMap.remove(Callid), message);
            ZIMError errorInfo = ZIMCovert.getZimError(err);
            ZIMMessageSentCallback callback = zim.messageSentCallbacks.remove(Callid);
            if (callback != null) {
                callback.onMessageSent(sent, errorInfo);
                return;
            }
            ZIMMediaMessageSentCallback mediaCallback = zim.mediaMessageSentCallbacks.remove(Callid);
            if (mediaCallback != null) {
                mediaCallback.onMessageSent(sent, errorInfo);
            }
        });
    }

    @Override
    public void onMessageInserted(long ZIMHandle, ZIMGenMessage message, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            if (zim == null) {
                return;
            }
            ZIMMessage inserted = ZIMCovert.getZIMMessage(zim.messageObjMap.remove(Callid), message);
            ZIMMessageInsertedCallback callback = zim.messageInsertedCallback.remove(Callid);
            if (callback != null) {
                callback.onMessageInserted(inserted, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onMessageRevoked(long ZIMHandle, ZIMGenMessage message, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessageRevokedCallback callback = zim == null ? null : zim.messageRevokedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onMessageRevoked(ZIMCovert.getZIMMessage(message), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onMessageDeleted(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessageDeletedCallback callback = zim == null ? null : zim.messageDeletedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onMessageDeleted(conversationID, ZIMConversationType.getZIMConversationType(conversationType), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onReceivePeerMessage(long ZIMHandle, ArrayList<ZIMGenMessage> messageList, String fromUserID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onReceivePeerMessage(zim, ZIMCovert.getZIMMessageList(messageList), fromUserID);
            }
        });
    }

    @Override
    public void onReceiveRoomMessage(long ZIMHandle, ArrayList<ZIMGenMessage> messageList, String fromRoomID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onReceiveRoomMessage(zim, ZIMCovert.getZIMMessageList(messageList), fromRoomID);
            }
        });
    }

    @Override
    public void onReceiveGroupMessage(long ZIMHandle, ArrayList<ZIMGenMessage> messageList, String fromGroupID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onReceiveGroupMessage(zim, ZIMCovert.getZIMMessageList(messageList), fromGroupID);
            }
        });
    }

    @Override
    public void onBroadcastMessageReceived(long ZIMHandle, ZIMGenMessage message) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onBroadcastMessageReceived(zim, ZIMCovert.getZIMMessage(message));
            }
        });
    }

    @Override
    public void onMessageRevokeReceived(long ZIMHandle, ArrayList<ZIMGenMessage> messageList) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onMessageRevokeReceived(zim, revokeMessages(messageList));
            }
        });
    }

    @Override
    public void onMessageQueried(long ZIMHandle, String conversationID, int conversationType, ArrayList<ZIMGenMessage> messageList, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessageQueriedCallback callback = zim == null ? null : zim.messageQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onMessageQueried(conversationID, ZIMConversationType.getZIMConversationType(conversationType), ZIMCovert.getZIMMessageList(messageList), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onMessageReceiptsReadSent(long ZIMHandle, String conversationID, int conversationType, ArrayList<Long> messageIDList, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessageReceiptsReadSentCallback callback = zim == null ? null : zim.messageReceiptsReadCallback.remove(Callid);
            if (callback != null) {
                callback.onMessageReceiptsReadSent(conversationID, ZIMConversationType.getZIMConversationType(conversationType), messageIDList, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onMessageReceiptChanged(long ZIMHandle, ArrayList<ZIMGenMessageReceiptInfo> receiptInfoList) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onMessageReceiptChanged(zim, ZIMCovert.getMessageReceiptInfos(receiptInfoList));
            }
        });
    }

    @Override
    public void onMessageReceiptsInfoQueried(long ZIMHandle, ArrayList<ZIMGenMessageReceiptInfo> receiptInfoList, ArrayList<Long> ErrorMessageIDList, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessageReceiptsInfoQueriedCallback callback = zim == null ? null : zim.messageReceiptsInfoQueriedCallback.remove(Callid);
            if (callback != null) {
                callback.onMessageReceiptsInfoQueried(ZIMCovert.getMessageReceiptInfos(receiptInfoList), ErrorMessageIDList, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupMessageReceiptMemberListQueried(long ZIMHandle, String groupID, ArrayList<ZIMGenGroupMemberInfo> userList, int nextFlag, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupMessageReceiptMemberListQueriedCallback callback = zim == null ? null : zim.groupMessageReceiptMemberListCallback.remove(Callid);
            if (callback != null) {
                callback.onGroupMessageReceiptMemberListQueried(groupID, ZIMCovert.getGroupMemberInfos(userList), nextFlag, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onConversationMessageReceiptChanged(long ZIMHandle, ArrayList<ZIMGenMessageReceiptInfo> receiptInfoList) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onConversationMessageReceiptChanged(zim, ZIMCovert.getMessageReceiptInfos(receiptInfoList));
            }
        });
    }

    @Override
    public void onConversationMessageReceiptReadSent(long ZIMHandle, String conversationID, int conversationType, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationMessageReceiptReadSentCallback callback = zim == null ? null : zim.conversationReceiptReadCallback.remove(Callid);
            if (callback != null) {
                callback.onConversationMessageReceiptReadSent(conversationID, ZIMConversationType.getZIMConversationType(conversationType), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onConversationsSearched(long ZIMHandle, ArrayList<ZIMGenConversationSearchInfo> infoList, int nextFlag, ZIMGenError error, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationsSearchedCallback callback = zim == null ? null : zim.conversationMessageGlobalSearchCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationsSearched(ZIMCovert.getZIMGenMessageGlobalSearchInfos(infoList), nextFlag, ZIMCovert.getZimError(error));
            }
        });
    }

    @Override
    public void onConversationPinnedListQueried(long ZIMHandle, ArrayList<ZIMGenConversation> conversationList, ZIMGenError error, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationPinnedListQueriedCallback callback = zim == null ? null : zim.conversationPinnedListQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationPinnedListQueried(ZIMCovert.getConversationList(conversationList), ZIMCovert.getZimError(error));
            }
        });
    }

    @Override
    public void onConversationPinnedStateUpdate(long ZIMHandle, String conversationID, int conversationType, ZIMGenError error, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMConversationPinnedStateUpdatedCallback callback = zim == null ? null : zim.conversationPinnedStateUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onConversationPinnedStateUpdated(conversationID, ZIMConversationType.getZIMConversationType(conversationType), ZIMCovert.getZimError(error));
            }
        });
    }

    @Override
    public void onConversationsAllDeletedEvent(long ZIMHandle, ZIMGenConversationsAllDeletedInfo info) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onConversationsAllDeleted(zim, ZIMCovert.getConversationsAllDeletedInfo(info));
            }
        });
    }

    @Override
    public void onEventMessageDeleted(long ZIMHandle, ZIMGenMessageDeletedInfo info) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onMessageDeleted(zim, ZIMCovert.getZIMMessageDeletedInfo(info));
            }
        });
    }

    @Override
    public void onMessageReactionsChanged(long ZIMHandle, ArrayList<ZIMGenMessageReaction> reactionInfos) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onMessageReactionsChanged(zim, ZIMCovert.getZIMMessageReactionList(reactionInfos));
            }
        });
    }

    @Override
    public void onMessageReactionAdded(long ZIMHandle, ZIMGenMessageReaction reactionInfo, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessageReactionAddedCallback callback = zim == null ? null : zim.messageReactionAddCallbackHashMap.remove(Callid);
            if (callback != null) {
                callback.onMessageReactionAdded(ZIMCovert.getZIMMessageReaction(reactionInfo), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onMessageReactionDeleted(long ZIMHandle, ZIMGenMessageReaction reactionInfo, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessageReactionDeletedCallback callback = zim == null ? null : zim.messageReactionDeleteCallbackHashMap.remove(Callid);
            if (callback != null) {
                callback.onMessageReactionDeleted(ZIMCovert.getZIMMessageReaction(reactionInfo), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onMessageReactionUsersQueried(long ZIMHandle, ZIMGenMessage message, String reactionType, ArrayList<ZIMGenMessageReactionUserInfo> reactionUserInfos, long nextCursor, int nextFlag, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMMessageReactionUserListQueriedCallback callback = zim == null ? null : zim.messageReactionUsersQueryCallbackHashMap.remove(Callid);
            if (callback != null) {
                callback.onMessageReactionUserListQueried(ZIMCovert.getZIMMessage(message), ZIMCovert.getZIMMessageReactionUserList(reactionUserInfos), reactionType, nextCursor, nextFlag, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallingInvitationSent(long ZIMHandle, String callID, ZIMGenCallingInvitationSentInfo info, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMCallingInvitationSentCallback callback = zim == null ? null : zim.callingInvitationSentCallback.remove(Callid);
            if (callback != null) {
                callback.onCallingInvitationSent(callID, ZIMCovert.getCallingInvitationSentInfo(info), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallInviteesAnsweredTimeout(long ZIMHandle, ArrayList<String> invitees, String callID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onCallInviteesAnsweredTimeout(zim, invitees, callID);
            }
        });
    }

    @Override
    public void onCallEndSent(long ZIMHandle, String callID, ZIMGenCallEndedSentInfo info, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMCallEndSentCallback callback = zim == null ? null : zim.callEndSentCallback.remove(Callid);
            if (callback != null) {
                callback.onCallEndSent(callID, ZIMCovert.getCallEndedSentInfo(info), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallInvitationSent(long ZIMHandle, String callID, ZIMGenCallInvitationSentInfo info, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMCallInvitationSentCallback callback = zim == null ? null : zim.callInvitationSentCallback.remove(Callid);
            if (callback != null) {
                callback.onCallInvitationSent(callID, ZIMCovert.getCallInvitationSentInfo(info), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallCancelSent(long ZIMHandle, String callID, ArrayList<String> errorInvitees, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMCallCancelSentCallback callback = zim == null ? null : zim.callCancelSentCallback.remove(Callid);
            if (callback != null) {
                callback.onCallCancelSent(callID, errorInvitees, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallAcceptanceSent(long ZIMHandle, String callID, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMCallAcceptanceSentCallback callback = zim == null ? null : zim.callAcceptanceSentCallback.remove(Callid);
            if (callback != null) {
                callback.onCallAcceptanceSent(callID, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallRejectionSent(long ZIMHandle, String callID, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMCallRejectionSentCallback callback = zim == null ? null : zim.callRejectionSentCallback.remove(Callid);
            if (callback != null) {
                callback.onCallRejectionSent(callID, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallUserStateChanged(long ZIMHandle, ZIMGenCallUserStateChangeInfo info) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onCallUserStateChanged(zim, ZIMCovert.getCallUserStateChangedInfo(info), info.CallId);
            }
        });
    }

    @Override
    public void onCallListQueried(long ZIMHandle, ArrayList<ZIMGenCallInfo> callInfos, long nextTimestamp, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMCallInvitationListQueriedCallback callback = zim == null ? null : zim.callListQueriedCallback.remove(Callid);
            if (callback != null) {
                callback.onCallInvitationListQueried(ZIMCovert.getCallInfos(callInfos), nextTimestamp, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallJoinSent(long ZIMHandle, String callID, ZIMGenCallJoinSentInfo info, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMCallJoinSentCallback callback = zim == null ? null : zim.callJoinSentCallback.remove(Callid);
            if (callback != null) {
                callback.onCallJoinSent(callID, ZIMCovert.getCallJoinSentInfo(info), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallQuitSent(long ZIMHandle, String callID, ZIMGenCallQuitSentInfo info, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMCallQuitSentCallback callback = zim == null ? null : zim.callQuitSentCallback.remove(Callid);
            if (callback != null) {
                callback.onCallQuitSent(callID, ZIMCovert.getCallQuitSentInfo(info), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onCallInvitationReceived(long ZIMHandle, ZIMGenCallInvitationReceivedInfo info, String extendedData) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onCallInvitationReceived(zim, ZIMCovert.getCallInvitationReceivedInfo(info), extendedData);
            }
        });
    }

    @Override
    public void onCallInvitationCancelled(long ZIMHandle, ZIMGenCallInvitationCancelledInfo info, String extendedData) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onCallInvitationCancelled(zim, ZIMCovert.getCallInvitationCancelInfo(info), extendedData);
            }
        });
    }

    @Override
    public void onCallInvitationAccepted(long ZIMHandle, ZIMGenCallInvitationAcceptedInfo info, String extendedData) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onCallInvitationAccepted(zim, ZIMCovert.getCallInvitationAcceptedInfo(info), extendedData);
            }
        });
    }

    @Override
    public void onCallInvitationRejected(long ZIMHandle, ZIMGenCallInvitationRejectedInfo info, String extendedData) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onCallInvitationRejected(zim, ZIMCovert.getCallInvitationRejectedInfo(info), extendedData);
            }
        });
    }

    @Override
    public void onCallInvitationTimeout(long ZIMHandle, ZIMGenCallInvitationTimeoutInfo info, String extendedData) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler == null) {
                return;
            }
            handler.onCallInvitationTimeout(zim, ZIMCovert.getCallInvitationTimeoutInfo(info), extendedData);
            if (info.AlsoInvokeDiscardMethod) {
                handler.onCallInvitationTimeout(zim, extendedData);
            }
        });
    }

    @Override
    public void onCallInvitationEnded(long ZIMHandle, ZIMGenCallInvitationEndedInfo info, String extendedData) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onCallInvitationEnded(zim, ZIMCovert.getCallInvitationEndedInfo(info), extendedData);
            }
        });
    }

    @Override
    public void onLoggedIn(long ZIMHandle, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMLoggedInCallback callback = zim == null ? null : zim.loggedInCallbacks.remove(Callid);
            if (callback != null) {
                callback.onLoggedIn(ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomStateChanged(long ZIMHandle, int state, int event, String extendedData, String roomID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onRoomStateChanged(zim, ZIMRoomState.getZIMRoomState(state), ZIMRoomEvent.getZIMRoomEvent(event), ZIMCovert.getJsonObject(extendedData), roomID);
            }
        });
    }

    @Override
    public void onRoomCreated(long ZIMHandle, ZIMGenFullRoomInfo roomInfo, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomCreatedCallback callback = zim == null ? null : zim.roomCreatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomCreated(ZIMCovert.getRoomFullInfo(roomInfo), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomJoined(long ZIMHandle, ZIMGenFullRoomInfo roomInfo, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomJoinedCallback callback = zim == null ? null : zim.roomJoinedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomJoined(ZIMCovert.getRoomFullInfo(roomInfo), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomEntered(long ZIMHandle, ZIMGenFullRoomInfo roomInfo, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomEnteredCallback callback = zim == null ? null : zim.roomEnteredCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomEntered(ZIMCovert.getRoomFullInfo(roomInfo), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomMembersQueried(long ZIMHandle, String roomID, ArrayList<ZIMGenRoomMemberInfo> memberList, ArrayList<ZIMGenErrorUserInfo> errorUserInfos, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomMembersQueriedCallback callback = zim == null ? null : zim.roomMembersQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomMembersQueried(roomID, ZIMCovert.getRoomMemberInfos(memberList), ZIMCovert.getErrorUserInfoList(errorUserInfos), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupCreated(long ZIMHandle, ZIMGenFullGroupInfo groupInfo, ArrayList<ZIMGenGroupMemberInfo> userList, ArrayList<ZIMGenErrorUserInfo> ErrorUserInfo, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupCreatedCallback callback = zim == null ? null : zim.groupCreatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupCreated(ZIMCovert.getFullGroupInfo(groupInfo), ZIMCovert.getGroupMemberInfos(userList), ZIMCovert.getErrorUserInfoList(ErrorUserInfo), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupJoined(long ZIMHandle, ZIMGenFullGroupInfo groupInfo, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupJoinedCallback callback = zim == null ? null : zim.groupJoinedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupJoined(ZIMCovert.getFullGroupInfo(groupInfo), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupDismissed(long ZIMHandle, String groupID, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupDismissedCallback callback = zim == null ? null : zim.groupDismissedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupDismissed(groupID, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupLeft(long ZIMHandle, String groupID, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupLeftCallback callback = zim == null ? null : zim.groupLeftCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupLeft(groupID, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupUsersInvited(long ZIMHandle, String groupID, ArrayList<ZIMGenGroupMemberInfo> userList, ArrayList<ZIMGenErrorUserInfo> errorUserInfos, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupUsersInvitedCallback callback = zim == null ? null : zim.groupUsersInvitedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupUsersInvited(groupID, ZIMCovert.getGroupMemberInfos(userList), ZIMCovert.getErrorUserInfoList(errorUserInfos), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupMemberKicked(long ZIMHandle, String groupID, ArrayList<String> userList, ArrayList<ZIMGenErrorUserInfo> errorUserInfos, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupMemberKickedCallback callback = zim == null ? null : zim.groupMemberKickedoutCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupMemberKicked(groupID, userList, ZIMCovert.getErrorUserInfoList(errorUserInfos), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupInfoQueried(long ZIMHandle, ZIMGenFullGroupInfo groupInfo, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupInfoQueriedCallback callback = zim == null ? null : zim.groupInfoQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupInfoQueried(ZIMCovert.getFullGroupInfo(groupInfo), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupMemberInfoQueried(long ZIMHandle, String groupID, ZIMGenGroupMemberInfo userInfo, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupMemberInfoQueriedCallback callback = zim == null ? null : zim.groupMemberInfoQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupMemberInfoQueried(groupID, ZIMCovert.getGroupMemberInfo(userInfo), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupMemberListQueried(long ZIMHandle, String groupID, ArrayList<ZIMGenGroupMemberInfo> userList, int nextFlag, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupMemberListQueriedCallback callback = zim == null ? null : zim.groupMemberListQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupMemberListQueried(groupID, ZIMCovert.getGroupMemberInfos(userList), nextFlag, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupMemberCountQueried(long ZIMHandle, String groupID, int count, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupMemberCountQueriedCallback callback = zim == null ? null : zim.groupMemberCountQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupMemberCountQueried(groupID, count, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupMembersSearched(long ZIMHandle, String groupID, ArrayList<ZIMGenGroupMemberInfo> userList, int nextFlag, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupMembersSearchedCallback callback = zim == null ? null : zim.groupMembersSearchedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupMembersSearched(groupID, ZIMCovert.getGroupMemberInfos(userList), nextFlag, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupMemberNicknameUpdated(long ZIMHandle, String groupID, String userID, String nickname, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupMemberNicknameUpdatedCallback callback = zim == null ? null : zim.groupMemberNicknameUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupMemberNicknameUpdated(groupID, userID, nickname, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupMemberRoleUpdated(long ZIMHandle, String groupID, String userID, int role, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupMemberRoleUpdatedCallback callback = zim == null ? null : zim.groupMemberRoleUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupMemberRoleUpdated(groupID, userID, role, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupOwnerTransferred(long ZIMHandle, String groupID, String toUserID, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupOwnerTransferredCallback callback = zim == null ? null : zim.groupOwnerTransferredCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupOwnerTransferred(groupID, toUserID, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupNameUpdated(long ZIMHandle, String groupID, String groupName, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupNameUpdatedCallback callback = zim == null ? null : zim.groupNameUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupNameUpdated(groupID, groupName, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupAvatarUrlUpdated(long ZIMHandle, String groupID, String avatarUrl, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupAvatarUrlUpdatedCallback callback = zim == null ? null : zim.groupAvatarUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupAvatarUrlUpdated(groupID, avatarUrl, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupNoticeUpdated(long ZIMHandle, String groupID, String groupNotice, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupNoticeUpdatedCallback callback = zim == null ? null : zim.groupNoticeUpdatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupNoticeUpdated(groupID, groupNotice, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomLeft(long ZIMHandle, String roomID, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomLeftCallback callback = zim == null ? null : zim.roomLeftCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomLeft(roomID, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomAttributesUpdated(long ZIMHandle, ZIMGenRoomAttributesUpdateInfo updateInfo, String fromRoomID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onRoomAttributesUpdated(zim, ZIMCovert.getRoomAttributesUpdateInfo(updateInfo), fromRoomID);
            }
        });
    }

    @Override
    public void onRoomOnlineMemberCountQueried(long ZIMHandle, String roomID, int count, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomOnlineMemberCountQueriedCallback callback = zim == null ? null : zim.onlineCountQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomOnlineMemberCountQueried(roomID, count, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomAttributesQueried(long ZIMHandle, String roomID, HashMap<String, String> infos, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomAttributesQueriedCallback callback = zim == null ? null : zim.roomAllAttributesQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomAttributesQueried(roomID, infos, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomAttributesOperated(long ZIMHandle, String roomID, ArrayList<String> errorKeys, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomAttributesOperatedCallback callback = zim == null ? null : zim.roomAttributesOperatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomAttributesOperated(roomID, errorKeys, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomAttributesBatchOperated(long ZIMHandle, String roomID, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomAttributesBatchOperatedCallback callback = zim == null ? null : zim.roomAttributesBatchOperatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomAttributesBatchOperated(roomID, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupAttributesUpdated(long ZIMHandle, ArrayList<ZIMGenGroupAttributesUpdateInfo> updateInfos, ZIMGenGroupOperatedInfo operatedInfo, String fromGroupID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onGroupAttributesUpdated(zim, ZIMCovert.getGroupAttributesUpdateInfos(updateInfos), ZIMCovert.getGroupOperatedInfo(operatedInfo), fromGroupID);
            }
        });
    }

    @Override
    public void onGroupAttributesQueried(long ZIMHandle, String groupID, HashMap<String, String> infos, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupAttributesQueriedCallback callback = zim == null ? null : zim.groupAttributesQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupAttributesQueried(groupID, infos, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupAttributesOperated(long ZIMHandle, String groupID, ArrayList<String> errorKeys, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupAttributesOperatedCallback callback = zim == null ? null : zim.groupAttributesOperatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupAttributesOperated(groupID, errorKeys, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomMemberJoined(long ZIMHandle, ArrayList<ZIMGenUserInfo> memberList, String roomID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onRoomMemberJoined(zim, ZIMCovert.getUserInfoList(memberList), roomID);
            }
        });
    }

    @Override
    public void onRoomMemberLeft(long ZIMHandle, ArrayList<ZIMGenUserInfo> memberList, String roomID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onRoomMemberLeft(zim, ZIMCovert.getUserInfoList(memberList), roomID);
            }
        });
    }

    @Override
    public void onRoomMemberQueried(long ZIMHandle, String roomID, ArrayList<ZIMGenUserInfo> memberList, String nextFlag, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomMemberQueriedCallback callback = zim == null ? null : zim.roomMemberQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomMemberQueried(roomID, ZIMCovert.getUserInfoList(memberList), nextFlag, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomMemberAttributesUpdated(long ZIMHandle, ArrayList<ZIMGenRoomMemberAttributesUpdateInfo> updateInfos, ZIMGenRoomOperatedInfo operatedInfo, String fromRoomID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onRoomMemberAttributesUpdated(zim, ZIMCovert.getRoomMemberAttributesUpdateInfos(updateInfos), ZIMCovert.getRoomOperatedInfo(operatedInfo), fromRoomID);
            }
        });
    }

    @Override
    public void onRoomMemberAttributesListQueried(long ZIMHandle, String roomID, ArrayList<ZIMGenRoomMemberAttributesInfo> infos, String nextFlag, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomMemberAttributesListQueriedCallback callback = zim == null ? null : zim.roomMemberAttributesListQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomMemberAttributesListQueried(roomID, ZIMCovert.getRoomMemberAttributesInfoList(infos), nextFlag, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomMembersAttributesOperated(long ZIMHandle, String roomID, ArrayList<ZIMGenRoomMemberAttributesOperatedInfo> errorInfo, ArrayList<String> errorKeys, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomMembersAttributesOperatedCallback callback = zim == null ? null : zim.roomMembersAttributesOperatedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomMembersAttributesOperated(roomID, ZIMCovert.getRoomMemberAttributesOperatedInfoList(errorInfo), errorKeys, ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onRoomMembersAttributesQueried(long ZIMHandle, String roomID, ArrayList<ZIMGenRoomMemberAttributesInfo> infos, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMRoomMembersAttributesQueriedCallback callback = zim == null ? null : zim.roomMembersAttributesQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onRoomMembersAttributesQueried(roomID, ZIMCovert.getRoomMemberAttributesInfoList(infos), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupListQueried(long ZIMHandle, ArrayList<ZIMGenGroup> groupList, ZIMGenError err, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupListQueriedCallback callback = zim == null ? null : zim.groupListQueriedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupListQueried(ZIMCovert.getGroupList(groupList), ZIMCovert.getZimError(err));
            }
        });
    }

    @Override
    public void onGroupStateChanged(long ZIMHandle, int state, int event, ZIMGenGroupOperatedInfo operatedInfo, ZIMGenFullGroupInfo groupInfo) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onGroupStateChanged(zim, ZIMGroupState.getZIMGroupState(state), ZIMGroupEvent.getZIMGroupEvent(event), ZIMCovert.getGroupOperatedInfo(operatedInfo), ZIMCovert.getFullGroupInfo(groupInfo));
            }
        });
    }

    @Override
    public void onGroupMemberStateChanged(long ZIMHandle, int state, int event, ArrayList<ZIMGenGroupMemberInfo> userList, ZIMGenGroupOperatedInfo operatedInfo, String groupID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onGroupMemberStateChanged(zim, ZIMGroupMemberState.getZIMGroupMemberState(state), ZIMGroupMemberEvent.getZIMGroupMemberEvent(event), ZIMCovert.getGroupMemberInfos(userList), ZIMCovert.getGroupOperatedInfo(operatedInfo), groupID);
            }
        });
    }

    @Override
    public void onGroupMemberInfoUpdated(long ZIMHandle, ArrayList<ZIMGenGroupMemberInfo> userList, ZIMGenGroupOperatedInfo operatedInfo, String groupID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onGroupMemberInfoUpdated(zim, ZIMCovert.getGroupMemberInfos(userList), ZIMCovert.getGroupOperatedInfo(operatedInfo), groupID);
            }
        });
    }

    @Override
    public void onGroupsSearched(long ZIMHandle, ArrayList<ZIMGenGroupSearchInfo> infoList, int nextFlag, ZIMGenError error, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMGroupsSearchedCallback callback = zim == null ? null : zim.groupsSearchedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onGroupsSearched(ZIMCovert.getGenGroupSearchInfos(infoList), nextFlag, ZIMCovert.getZimError(error));
            }
        });
    }

    @Override
    public void onLogUploaded(long ZIMHandle, ZIMGenError error, int Callid) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMLogUploadedCallback callback = zim == null ? null : zim.logUploadedCallbacks.remove(Callid);
            if (callback != null) {
                callback.onLogUploaded(ZIMCovert.getZimError(error));
            }
        });
    }

    @Override
    public void onRoomAttributesBatchUpdated(long ZIMHandle, ArrayList<ZIMGenRoomAttributesUpdateInfo> UpdateInfos, String fromRoomID) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onRoomAttributesBatchUpdated(zim, ZIMCovert.getRoomAttributesUpdateInfos(UpdateInfos), fromRoomID);
            }
        });
    }

    @Override
    public void onEventGroupNameUpdated(long ZIMHandle, String groupID, ZIMGenGroupOperatedInfo operatedInfo, String groupName) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onGroupNameUpdated(zim, groupName, ZIMCovert.getGroupOperatedInfo(operatedInfo), groupID);
            }
        });
    }

    @Override
    public void onEventGroupAvatarUrlUpdated(long ZIMHandle, String groupID, ZIMGenGroupOperatedInfo operatedInfo, String avatarUrl) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onGroupAvatarUrlUpdated(zim, avatarUrl, ZIMCovert.getGroupOperatedInfo(operatedInfo), groupID);
            }
        });
    }

    @Override
    public void onEventGroupNoticeUpdated(long ZIMHandle, String groupID, ZIMGenGroupOperatedInfo operatedInfo, String groupNotice) {
        post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(ZIMHandle);
            ZIMEventHandler handler = zim == null ? null : zim.eventHandler;
            if (handler != null) {
                handler.onGroupNoticeUpdated(zim, groupNotice, ZIMCovert.getGroupOperatedInfo(operatedInfo), groupID);
            }
        });
    }
}
