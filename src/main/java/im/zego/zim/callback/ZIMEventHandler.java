package im.zego.zim.callback;

import im.zego.zim.ZIM;
import im.zego.zim.entity.ZIMCallInvitationAcceptedInfo;
import im.zego.zim.entity.ZIMCallInvitationCancelledInfo;
import im.zego.zim.entity.ZIMCallInvitationEndedInfo;
import im.zego.zim.entity.ZIMCallInvitationReceivedInfo;
import im.zego.zim.entity.ZIMCallInvitationRejectedInfo;
import im.zego.zim.entity.ZIMCallInvitationTimeoutInfo;
import im.zego.zim.entity.ZIMCallUserStateChangeInfo;
import im.zego.zim.entity.ZIMConversationChangeInfo;
import im.zego.zim.entity.ZIMConversationsAllDeletedInfo;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMGroupAttributesUpdateInfo;
import im.zego.zim.entity.ZIMGroupFullInfo;
import im.zego.zim.entity.ZIMGroupMemberInfo;
import im.zego.zim.entity.ZIMGroupOperatedInfo;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageDeletedInfo;
import im.zego.zim.entity.ZIMMessageReaction;
import im.zego.zim.entity.ZIMMessageReceiptInfo;
import im.zego.zim.entity.ZIMMessageSentStatusChangeInfo;
import im.zego.zim.entity.ZIMRevokeMessage;
import im.zego.zim.entity.ZIMRoomAttributesUpdateInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesUpdateInfo;
import im.zego.zim.entity.ZIMRoomOperatedInfo;
import im.zego.zim.entity.ZIMUserFullInfo;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.enums.ZIMConnectionEvent;
import im.zego.zim.enums.ZIMConnectionState;
import im.zego.zim.enums.ZIMGroupEvent;
import im.zego.zim.enums.ZIMGroupMemberEvent;
import im.zego.zim.enums.ZIMGroupMemberState;
import im.zego.zim.enums.ZIMGroupState;
import im.zego.zim.enums.ZIMRoomEvent;
import im.zego.zim.enums.ZIMRoomState;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Abstract only so it must be subclassed; every callback is an empty no-op, so a subclass
 * overrides just the events it cares about and the rest are silently dropped. Two
 * onCallInvitationTimeout overloads exist, and overriding one does not route the other's events to
 * it.
 */
public abstract class ZIMEventHandler {

    /**
     * Token 过期回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param second 剩余过期时间，单位为秒。
     */
    public void onTokenWillExpire(ZIM zim, int second) {

    }

    /**
     * 本地连接状态变更回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param state 连接状态。详见 [ZIMConnectionState]。
     * @param event 连接状态改变的事件。详见 [ZIMConnectionEvent]。
     * @param extendedData 扩展字段
     */
    public void onConnectionStateChanged(ZIM zim, ZIMConnectionState state, ZIMConnectionEvent event, JSONObject extendedData) {

    }

    /**
     * 错误的 API 调用回调
     * <p>
     * 当开发者调用 ZEGO ZIM SDK 带有返回值的 API 时，如果返回值是 {@link ZIMErrorCode#SUCCESS}，表示调用成功，
     * 如果不为 {@link ZIMErrorCode#SUCCESS}，可以通过此回调获取详细的错误信息。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param errorInfo 错误信息，详见 [ZIMError]。
     */
    public void onError(ZIM zim, ZIMError errorInfo) {

    }

    /**
     * 会话变更回调
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param conversationChangeInfoList 会话变更信息列表，详见 [ZIMConversationChangeInfo]。
     */
    public void onConversationChanged(ZIM zim, ArrayList<ZIMConversationChangeInfo> conversationChangeInfoList) {

    }

    /**
     * 会话被删除回调
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param info 会话信息，详见 [ZIMConversationsAllDeletedInfo]。
     */
    public void onConversationsAllDeleted(ZIM zim, ZIMConversationsAllDeletedInfo info) {

    }

    /**
     * 消息附加信息变更回调
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param reactions 消息附加信息列表。
     */
    public void onMessageReactionsChanged(ZIM zim, ArrayList<ZIMMessageReaction> reactions){

    }

    /**
     * 消息已读未读状态变更回调
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param infos 消息已读未读状态信息列表。
     */
    public void onMessageReceiptChanged(ZIM zim, ArrayList<ZIMMessageReceiptInfo> infos){

    }

    /**
     * 消息已读未读状态变更回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param infos 各会话的未读消息详情列表。
     */
    public void onConversationMessageReceiptChanged(ZIM zim, ArrayList<ZIMMessageReceiptInfo> infos){

    }

    /**
     * 会话总未读消息数变更回调
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param totalUnreadMessageCount 会话总未读消息数。
     */
    public void onConversationTotalUnreadMessageCountUpdated(ZIM zim, int totalUnreadMessageCount){

    }

    /**
     * 消息被删除回调
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param deletedInfo 已删除的消息详情，详见 [ZIMMessageDeletedInfo]. 
     */
    public void onMessageDeleted(ZIM zim, ZIMMessageDeletedInfo deletedInfo){

    }

    /**
     * 消息撤回回调
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param messageList 撤回的消息列表，详见 [ZIMRevokeMessage]。
     */
    public void onMessageRevokeReceived(ZIM zim, ArrayList<ZIMRevokeMessage> messageList){

    }

    /**
     * 消息本地状态被修改回调
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param messageSentStatusChangeInfoList 消息状态信息列表。
     */
    public void onMessageSentStatusChanged(ZIM zim, ArrayList<ZIMMessageSentStatusChangeInfo> messageSentStatusChangeInfoList){

    }

    /**
     * 房间成员加入回调
     * <p>
     * 调用 {@link ZIM#joinRoom} 成功后，如果有其他用户加入当前房间，会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param memberList 新加入房间的用户信息列表。
     * @param roomID 房间 ID。
     */
    public void onRoomMemberJoined(ZIM zim, ArrayList<ZIMUserInfo> memberList, String roomID) {

    }

    /**
     * 房间成员离开回调
     * <p>
     * 调用 {@link ZIM#joinRoom} 成功后，如果房间内的其他用户调用了 {@link ZIM#leaveRoom} 成功退出房间，当前用户会收到
     * 该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param memberList 离开房间的用户信息列表。
     * @param roomID 房间 ID。
     */
    public void onRoomMemberLeft(ZIM zim, ArrayList<ZIMUserInfo> memberList, String roomID) {

    }



    /**
     * 房间状态变更通知回调
     * <p>
     * 房间的连接状态改变时，会收到该回调。例如：
     * <p>
     * 1. 调用 {@link ZIM#joinRoom} 接口登录房间时，如果周边网络不稳定，SDK 内部会重试登录房间，重试的过程中，该回调
     * 被触发，状态为 {@link ZIMRoomState#CONNECTING}。<br>
     * 2. 调用 {@link ZIM#joinRoom} 接口登录房间成功后，与服务器长时间断开连接时，该回调被触发，状态为
     * {@link ZIMRoomState#DISCONNECTED}。
     * 3. Server账号被踢出去时，状态为 {@link ZIMRoomState#KICKED_OUT}
     * <p>
     * 该回调生命周期为：该房间调用 {@link ZIM#joinRoom} 接口成功登录房间后，直到调用 {@link ZIM#leaveRoom} 退出房间为止。
     * <p>
     * @param zim ZIMSDK的实例对象
     * @param state 当前连接状态。详见 [ZIMRoomState]。
     * @param event 连接状态改变的事件。详见 [ZIMRoomEvent]。
     * @param extendedData 扩展字段
     * @param roomID 房间 ID。
     */
    public void onRoomStateChanged(ZIM zim, ZIMRoomState state, ZIMRoomEvent event, JSONObject extendedData, String roomID) {

    }

    /**
     * 收到房间消息回调
     * <p>
     * 调用 {@link ZIM#joinRoom} 成功后，如果房间内的其他用户调用 {@link ZIM#sendRoomMessage} 方法发送了房间消息，会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param messageList 房间消息列表。
     * @param fromRoomID 消息发送方的房间 ID。
     */
    public void onReceiveRoomMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromRoomID) {

    }

    /**
     * 接收系统广播消息
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param message 已接收的系统广播消息内容，详见 [ZIMMessage]。
     */
    public void onBroadcastMessageReceived(ZIM zim, ZIMMessage message){

    }


    /**
     * 收到单聊消息回调
     * <p>
     * 调用 {@link ZIM#login} 方法成功登录后，其他用户调用 {@link ZIM#sendPeerMessage} 方法给当前用户发送单聊消息时会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param messageList 单聊消息列表。
     * @param fromUserID 消息发送方的用户 ID。
     */
    public void onReceivePeerMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromUserID) {

    }

    /**
     * 收到群消息回调
     * <p>
     * 调用 {@link ZIM#login} 方法成功登录后，其他用户调用 {@link ZIM#sendGroupMessage} 方法给群组发送群聊消息时会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param messageList 群聊消息列表。
     * @param fromGroupID 消息发送方所在的群 ID。
     */
    public void onReceiveGroupMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromGroupID) {

    }

    /**
     * 房间自定义属性更新回调
     * <p>
     * 调用 {@link ZIM#joinRoom} 成功后，房间中的成员调用 {@link ZIM#updateRoomAttributes} 方法更新房间自定义属性时会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param info 房间的自定义属性更新详情，详见 [ZIMRoomAttributesUpdateInfo]。
     * @param roomID 房间 ID。
     */
    public void onRoomAttributesUpdated(ZIM zim, ZIMRoomAttributesUpdateInfo info, String roomID) {

    }

    /**
     * 房间自定义属性批量更新回调
     * <p>
     * 调用 {@link ZIM#joinRoom} 成功后，房间中的成员调用 {@link ZIM#updateRoomAttributes} 方法更新房间自定义属性时会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param infos 房间属性更新详情列表。
     * @param roomID 房间 ID。
     */
    public void onRoomAttributesBatchUpdated(ZIM zim, ArrayList<ZIMRoomAttributesUpdateInfo> infos, String roomID) {

    }

    /**
     * 房间成员属性更新回调
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param infos 房间成员属性更新详情列表，详见 [ZIMRoomMemberAttributesUpdateInfo]。
     * @param operatedInfo 房间操作信息。详见 [ZIMRoomOperatedInfo]。
     * @param roomID 房间 ID。
     */
    public void onRoomMemberAttributesUpdated(ZIM zim, ArrayList<ZIMRoomMemberAttributesUpdateInfo> infos, ZIMRoomOperatedInfo operatedInfo, String roomID) {

    }

    /**
     * 群自定义属性更新回调
     * <p>
     * 调用 {@link ZIM#login} 方法登录后，群成员调用 {@link ZIM#updateGroupAttributes} 方法更新 新增/更新/删除 群自定义属性时会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param infos 群属性列表。
     * @param operatedInfo 群操作信息。详见 [ZIMGroupOperatedInfo]。
     * @param groupID 群 ID。
     */
    public void onGroupAttributesUpdated(ZIM zim, ArrayList<ZIMGroupAttributesUpdateInfo> infos, ZIMGroupOperatedInfo operatedInfo, String groupID) {

    }

    /**
     * 群成员状态变更回调
     * <p>
     * 调用 {@link ZIM#login} 方法登录后，如果新增群成员/或者群成员退出群，会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param state 当前状态。详见 [ZIMGroupMemberState]。
     * @param event 事件。详见 [ZIMGroupMemberEvent]。
     * @param userList 变更的群成员列表。
     * @param operatedInfo 群操作信息。详见 [ZIMGroupOperatedInfo]。
     * @param groupID 群 ID。
     */
    public void onGroupMemberStateChanged(ZIM zim, ZIMGroupMemberState state, ZIMGroupMemberEvent event, ArrayList<ZIMGroupMemberInfo> userList, ZIMGroupOperatedInfo operatedInfo, String groupID) {

    }

    /**
     * 群成员资料变更回调
     * <p>
     * 调用 {@link ZIM#login} 方法登录后，如果群成员修改了群内姓名或群内头像，会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param userList 变更资料的群成员列表。
     * @param operatedInfo 群操作信息。详见 [ZIMGroupOperatedInfo]。
     * @param groupID 群 ID。
     */
    public void onGroupMemberInfoUpdated(ZIM zim, ArrayList<ZIMGroupMemberInfo> userList, ZIMGroupOperatedInfo operatedInfo, String groupID) {

    }

    /**
     * 群公告变更回调
     * <p>
     * 调用 {@link ZIM#login} 方法登录后，群成员调用 {@link ZIM#updateGroupNotice} 方法更新群公告时会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param groupNotice 新群公告内容。
     * @param operatedInfo 群操作信息。详见 [ZIMGroupOperatedInfo]。
     * @param groupID 群 ID。
     */
    public void onGroupNoticeUpdated(ZIM zim, String groupNotice, ZIMGroupOperatedInfo operatedInfo, String groupID) {

    }

    /**
     * 群头像变更回调
     * <p>
     * 调用 {@link ZIM#login} 方法登录后，群成员调用 {@link ZIM#updateGroupAvatarUrl} 方法更新群头像时会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param groupAvatarUrl 新群头像地址。
     * @param operatedInfo 群操作信息。详见 [ZIMGroupOperatedInfo]。
     * @param groupID 群ID
     */
    public void onGroupAvatarUrlUpdated(ZIM zim, String groupAvatarUrl, ZIMGroupOperatedInfo operatedInfo, String groupID) {

    }

    /**
     * 群名变更回调
     * <p>
     * 调用 {@link ZIM#login} 方法登录后，群成员调用 {@link ZIM#updateGroupName} 方法更新群名时会收到该回调。
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param groupName 新群名。
     * @param operatedInfo 群操作信息。详见 [ZIMGroupOperatedInfo]。
     * @param groupID 群 ID。
     */
    public void onGroupNameUpdated(ZIM zim, String groupName, ZIMGroupOperatedInfo operatedInfo, String groupID) {

    }

    /**
     * 群状态变更回调
     * <p>
     * 调用 {@link ZIM#createGroup} 方法创建群聊成功后，群成员会收到该回调。
     * <p>
     * QA:<br>
     * 1、如果是主动创建群聊的群成员，仅 {@link ZIMEventHandler#onGroupStateChanged} 会收到回调，{@link ZIMEventHandler#onGroupMemberStateChanged} 不会收到回调。<br>
     * 2、如果是被邀请进群的群成员，另外一个回调 {@link ZIMEventHandler#onGroupMemberStateChanged} 会收到回调，此时状态为加入状态，如果需要在群内发消息，需要调用 {@link ZIM#joinGroup} 登录。<br>
     * <p>
     * @param zim ZIM SDK 的实例对象。
     * @param state 当前状态。详见 [ZIMGroupState]。
     * @param event 事件。详见 [ZIMGroupEvent]。
     * @param operatedInfo 群操作信息。详见 [ZIMGroupOperatedInfo]。
     * @param groupInfo 群详细信息。
     */
    public void onGroupStateChanged(ZIM zim, ZIMGroupState state, ZIMGroupEvent event, ZIMGroupOperatedInfo operatedInfo, ZIMGroupFullInfo groupInfo) {

    }

    /**
     * 用户资料变更回调
     * <p>
     * 调用 {@link ZIM#queryUsersInfo} 方法查询用户信息成功后，被查询的用户信息有变更时会收到该回调。
     * <p>
     * @param zim  ZIM SDK 的实例对象。
     * @param info 新的用户信息。
     */
    public void onUserInfoUpdated(ZIM zim, ZIMUserFullInfo info){

    }

    /**
     * 当调用 {@link ZIM#callInviteWithCallID} 接口邀请他人通话但服务端没有在指定时间收到任何用户的回复时，主叫收到此回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param callID 通话 ID。
     * @note 生命周期：从 {@link ZIM#callInviteWithCallID} 开始算指定时长，时长由 {@ZIMCallInviteConfig.timeout} 决定。
     */
    public void onCallInvitationTimeout(ZIM zim, String callID){

    }

    /**
     * 当调用 {@link ZIM#callInvite(ArrayList, ZIMCallInviteConfig, ZIMCallInviteSentCallback)} 接口邀请他人通话但服务端没有在指定时间收到任何用户的回复时，主叫收到此回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param info 超时信息，详见 [ZIMCallInvitationTimeoutInfo]。
     * @param callID 通话 ID。
     * @note 生命周期：从 {@link ZIM#callInvite(ArrayList, ZIMCallInviteConfig, ZIMCallInviteSentCallback)} 开始算指定时长，时长由 {@ZIMCallInviteConfig.timeout} 决定。
     */
    public void onCallInvitationTimeout(ZIM zim, ZIMCallInvitationTimeoutInfo info, String callID){

    }

    /**
     * 收到通话邀请时，被邀请者收到此回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param info 邀请信息，详见 [ZIMCallInvitationReceivedInfo]。
     * @param callID 通话 ID。
     * @note 生命周期：从主叫调用 [callInvite] 开始算指定时长，时长由 {@ZIMCallInviteConfig.timeout} 决定。在此时间内若被邀请者无响应，通话结束。
     */
    public void onCallInvitationReceived(ZIM zim, ZIMCallInvitationReceivedInfo info, String callID){

    }

    /**
     * 当有被邀请人接受通话时，主叫和其他被邀请用户（处于通话中）收到此回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param info 接受邀请信息，详见 [ZIMCallInvitationAcceptedInfo]。
     * @param callID 通话 ID。
     */
    public void onCallInvitationAccepted(ZIM zim, ZIMCallInvitationAcceptedInfo info, String callID){

    }

    /**
     * 收到取消的通话邀请时，被邀请者收到此回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param info 通话取消信息，详见 [ZIMCallInvitationCancelledInfo]。
     * @param callID 通话 ID。
     */
    public void onCallInvitationCancelled(ZIM zim, ZIMCallInvitationCancelledInfo info, String callID){

    }

    /**
     * 收到拒绝邀请时，主叫收到此回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param info 拒绝邀请信息，详见 [ZIMCallInvitationRejectedInfo]。
     * @param callID 通话 ID。
     */
    public void onCallInvitationRejected(ZIM zim, ZIMCallInvitationRejectedInfo info, String callID){

    }

    /**
     * 当通话结束时，主叫和被邀请人（处于通话中）收到此回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param info 通话结束信息，详见 [ZIMCallInvitationEndedInfo]。
     * @param callID 通话 ID。
     * @note 通话结束包含两种情况：1. 所有被邀请人拒绝；2. 其中一方主动调用 [callQuit] 退出。
     */
    public void onCallInvitationEnded(ZIM zim, ZIMCallInvitationEndedInfo info, String callID){

    }

    /**
     * 被邀请人应答超时时收到此回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param invitees 通话被邀请者列表。
     * @param callID 通话 ID。
     */
    public void onCallInviteesAnsweredTimeout(ZIM zim, ArrayList<String> invitees, String callID){

    }

    /**
     * 通话内用户状态发生变更时，通话内的其他用户收到此回调
     *
     * @param zim ZIM SDK 的实例对象。
     * @param info 用户状态变更信息，详见 [ZIMCallUserStateChangeInfo]。
     * @param callID 通话 ID。
     */
    public void onCallUserStateChanged(ZIM zim, ZIMCallUserStateChangeInfo info, String callID){

    }
}
