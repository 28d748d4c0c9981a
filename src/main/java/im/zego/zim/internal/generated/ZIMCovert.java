/*
 * Converts data in both directions between the public ZIM entity classes and the ZIMGen* objects,
 * using only static methods and no shared state. Outbound helpers turn configs, users, groups,
 * conversations and messages into ZIMGen* objects and map each enum to its value() int. Most of
 * them replace a null input with an empty object flagged through setIsNullFromJava, or setIsNull
 * for messages, rather than passing a Java null. Inbound helpers build entities from ZIMGen*
 * objects, map ints back through each enum's lookup method, and write private entity fields by
 * reflection through setPrivateParam. List helpers run the single-item converters element by
 * element and keep input order.
 */
package im.zego.zim.internal.generated;

import android.util.Log;

import im.zego.zim.entity.ZIMAudioMessage;
import im.zego.zim.entity.ZIMBarrageMessage;
import im.zego.zim.entity.ZIMCallAcceptConfig;
import im.zego.zim.entity.ZIMCallCancelConfig;
import im.zego.zim.entity.ZIMCallEndConfig;
import im.zego.zim.entity.ZIMCallEndedSentInfo;
import im.zego.zim.entity.ZIMCallInfo;
import im.zego.zim.entity.ZIMCallInvitationAcceptedInfo;
import im.zego.zim.entity.ZIMCallInvitationCancelledInfo;
import im.zego.zim.entity.ZIMCallInvitationEndedInfo;
import im.zego.zim.entity.ZIMCallInvitationQueryConfig;
import im.zego.zim.entity.ZIMCallInvitationReceivedInfo;
import im.zego.zim.entity.ZIMCallInvitationRejectedInfo;
import im.zego.zim.entity.ZIMCallInvitationSentInfo;
import im.zego.zim.entity.ZIMCallInvitationTimeoutInfo;
import im.zego.zim.entity.ZIMCallInviteConfig;
import im.zego.zim.entity.ZIMCallJoinConfig;
import im.zego.zim.entity.ZIMCallJoinSentInfo;
import im.zego.zim.entity.ZIMCallQuitConfig;
import im.zego.zim.entity.ZIMCallQuitSentInfo;
import im.zego.zim.entity.ZIMCallRejectConfig;
import im.zego.zim.entity.ZIMCallUserInfo;
import im.zego.zim.entity.ZIMCallUserStateChangeInfo;
import im.zego.zim.entity.ZIMCallingInvitationSentInfo;
import im.zego.zim.entity.ZIMCallingInviteConfig;
import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMConversationChangeInfo;
import im.zego.zim.entity.ZIMConversationDeleteConfig;
import im.zego.zim.entity.ZIMConversationQueryConfig;
import im.zego.zim.entity.ZIMConversationSearchConfig;
import im.zego.zim.entity.ZIMConversationSearchInfo;
import im.zego.zim.entity.ZIMConversationsAllDeletedInfo;
import im.zego.zim.entity.ZIMCustomMessage;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMFileMessage;
import im.zego.zim.entity.ZIMGroup;
import im.zego.zim.entity.ZIMGroupAdvancedConfig;
import im.zego.zim.entity.ZIMGroupAttributesUpdateInfo;
import im.zego.zim.entity.ZIMGroupFullInfo;
import im.zego.zim.entity.ZIMGroupInfo;
import im.zego.zim.entity.ZIMGroupMemberInfo;
import im.zego.zim.entity.ZIMGroupMemberQueryConfig;
import im.zego.zim.entity.ZIMGroupMemberSearchConfig;
import im.zego.zim.entity.ZIMGroupMessageReceiptMemberQueryConfig;
import im.zego.zim.entity.ZIMGroupOperatedInfo;
import im.zego.zim.entity.ZIMGroupSearchConfig;
import im.zego.zim.entity.ZIMGroupSearchInfo;
import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageDeleteConfig;
import im.zego.zim.entity.ZIMMessageDeletedInfo;
import im.zego.zim.entity.ZIMMessageQueryConfig;
import im.zego.zim.entity.ZIMMessageReaction;
import im.zego.zim.entity.ZIMMessageReactionUserInfo;
import im.zego.zim.entity.ZIMMessageReactionUserQueryConfig;
import im.zego.zim.entity.ZIMMessageReceiptInfo;
import im.zego.zim.entity.ZIMMessageRevokeConfig;
import im.zego.zim.entity.ZIMMessageSearchConfig;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMMessageSentStatusChangeInfo;
import im.zego.zim.entity.ZIMPushConfig;
import im.zego.zim.entity.ZIMRevokeMessage;
import im.zego.zim.entity.ZIMRoomAdvancedConfig;
import im.zego.zim.entity.ZIMRoomAttributesBatchOperationConfig;
import im.zego.zim.entity.ZIMRoomAttributesDeleteConfig;
import im.zego.zim.entity.ZIMRoomAttributesSetConfig;
import im.zego.zim.entity.ZIMRoomAttributesUpdateInfo;
import im.zego.zim.entity.ZIMRoomFullInfo;
import im.zego.zim.entity.ZIMRoomInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesOperatedInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesQueryConfig;
import im.zego.zim.entity.ZIMRoomMemberAttributesSetConfig;
import im.zego.zim.entity.ZIMRoomMemberAttributesUpdateInfo;
import im.zego.zim.entity.ZIMRoomMemberInfo;
import im.zego.zim.entity.ZIMRoomMemberQueryConfig;
import im.zego.zim.entity.ZIMRoomOperatedInfo;
import im.zego.zim.entity.ZIMSystemMessage;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMUserFullInfo;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.entity.ZIMUsersInfoQueryConfig;
import im.zego.zim.entity.ZIMVideoMessage;
import im.zego.zim.entity.ZIMVoIPConfig;
import im.zego.zim.enums.ZIMCallInvitationMode;
import im.zego.zim.enums.ZIMCallState;
import im.zego.zim.enums.ZIMCallUserState;
import im.zego.zim.enums.ZIMConversationEvent;
import im.zego.zim.enums.ZIMConversationNotificationStatus;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMGroupAttributesUpdateAction;
import im.zego.zim.enums.ZIMGroupMessageNotificationStatus;
import im.zego.zim.enums.ZIMMessageDirection;
import im.zego.zim.enums.ZIMMessagePriority;
import im.zego.zim.enums.ZIMMessageReceiptStatus;
import im.zego.zim.enums.ZIMMessageRevokeStatus;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zim.enums.ZIMRevokeType;
import im.zego.zim.enums.ZIMRoomAttributesUpdateAction;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so the helpers share no state and can be called in any order. Converters
 * lean on one another. For example, getConversation uses getZIMMessage for the last message, and
 * the config converters reuse getGenPushConfig and getGenMessage for nested values.
 */
public class ZIMCovert {

    /**
     * Builds the outbound form of a conversation. A null conversation yields an empty object
     * flagged as null, so callers such as getGenConversationQueryConfig always have something to
     * pass. A null type or notification status is sent as the UNKNOWN value. The last message goes
     * through getGenMessage, which flags a null message with setIsNull instead.
     */
    public static ZIMGenConversation getGenConversation(ZIMConversation zimConversation) {
        if (zimConversation == null) {
            ZIMGenConversation genConversation = new ZIMGenConversation();
            genConversation.setIsNullFromJava(true);
            return genConversation;
        }

        ZIMConversationType type = zimConversation.type;
        ZIMConversationNotificationStatus notificationStatus = zimConversation.notificationStatus;
        // The constructor arguments are positional, and the trailing false marks the object as a
        // real value. The id, name, avatar URL, type int, unread count, message, order key, status
        // int and pinned flag must stay in this order.
        ZIMGenConversation genConversation = new ZIMGenConversation(zimConversation.conversationID,
            zimConversation.conversationName,
            zimConversation.conversationAvatarUrl,
            type == null ? ZIMConversationType.UNKNOWN.value() : type.value(),
            zimConversation.unreadMessageCount,
            getGenMessage(zimConversation.lastMessage),
            zimConversation.orderKey,
            notificationStatus == null ? ZIMConversationNotificationStatus.UNKNOWN.value() : notificationStatus.value(),
            zimConversation.isPinned, false);
        return genConversation;
    }

    /**
     * Copies the paging flag, reaction type and count unchanged. A null config becomes an empty
     * object flagged as null, which is the convention most outbound config converters here follow.
     */
    public static ZIMGenMessageReactionUserQueryConfig getGenMessageReactionUserQueryConfig(ZIMMessageReactionUserQueryConfig config){
        if (config == null) {
            ZIMGenMessageReactionUserQueryConfig zimGenMessageReactionUserQueryConfig = new ZIMGenMessageReactionUserQueryConfig();
            zimGenMessageReactionUserQueryConfig.setIsNullFromJava(true);
            return zimGenMessageReactionUserQueryConfig;
        }

        ZIMGenMessageReactionUserQueryConfig zimGenMessageReactionUserQueryConfig = new ZIMGenMessageReactionUserQueryConfig(config.nextFlag, config.reactionType, config.count, false);
        return zimGenMessageReactionUserQueryConfig;
    }

    /**
     * Converts the filter for a search across conversations. Message types become their int
     * value() codes in the same order, and the other filter fields are handed over as they are.
     * The messageTypes list is iterated directly, so a non-null config needs a non-null list. An
     * empty list gives an empty code list.
     */
    public static ZIMGenConversationSearchConfig getGenMessageGlobalSearchConfig(ZIMConversationSearchConfig config) {
        if (config == null) {
            ZIMGenConversationSearchConfig zimGenMessageGlobalSearchConfig = new ZIMGenConversationSearchConfig();
            zimGenMessageGlobalSearchConfig.setIsNullFromJava(true);
            return zimGenMessageGlobalSearchConfig;
        }

        ArrayList<ZIMMessageType> messageTypes = config.messageTypes;

        ArrayList<Integer> genMessageTypes = new ArrayList<>();
        // Each enum maps through value(), so two types in the input give two ints in the same
        // positions in the output. The element itself must be non-null for value() to be called.
        for (ZIMMessageType type : messageTypes) {
            genMessageTypes.add(type.value());
        }

        // The arguments are positional. Here subMessageTypes precedes the int type codes, while
        // getGenMessageSearchConfig passes them the other way round. Check the constructor before
        // moving either list.
        ZIMGenConversationSearchConfig zimGenMessageGlobalSearchConfig = new ZIMGenConversationSearchConfig(
                config.conversationMessageCount,
                config.nextFlag,
                config.totalConversationCount,
                config.keywords,
                config.subMessageTypes,
                genMessageTypes,
                config.senderUserIDs,
                config.startTime,
                config.endTime,
                false
        );
        return zimGenMessageGlobalSearchConfig;
    }

    /**
     * Converts each search result in input order. The input list must be non-null, and an empty
     * list yields an empty result.
     */
    public static ArrayList<ZIMConversationSearchInfo> getZIMGenMessageGlobalSearchInfos(ArrayList<ZIMGenConversationSearchInfo> globalMessageInfoList) {
        ArrayList<ZIMConversationSearchInfo> messageGlobalSearchInfos = new ArrayList<>();
        for (ZIMGenConversationSearchInfo genMessageGlobalSearchInfo: globalMessageInfoList) {
            messageGlobalSearchInfos.add(getZIMMessageGlobalSearchInfo(genMessageGlobalSearchInfo));
        }
        return messageGlobalSearchInfos;
    }

    /**
     * Builds one search result. The message list goes through getZIMMessageList, so entries
     * flagged IsNull or typed -1 are dropped, and messageList can be shorter than the transfer
     * list. totalMessageCount is copied unchanged and is not recomputed from the list.
     */
    private static ZIMConversationSearchInfo getZIMMessageGlobalSearchInfo(ZIMGenConversationSearchInfo zimGenMessageGlobalSearchInfo) {
        ZIMConversationSearchInfo zimMessageGlobalSearchInfo = new ZIMConversationSearchInfo();

        zimMessageGlobalSearchInfo.conversationID = zimGenMessageGlobalSearchInfo.ConversationID;
        // Reads the messages through the getMessage accessor, while the other values here are read
        // as public fields.
        zimMessageGlobalSearchInfo.messageList = ZIMCovert.getZIMMessageList(zimGenMessageGlobalSearchInfo.getMessage());
        zimMessageGlobalSearchInfo.totalMessageCount = zimGenMessageGlobalSearchInfo.TotalMessageCount;
        // Maps the conversation type int back through ZIMConversationType's lookup. It does not
        // cast the int.
        zimMessageGlobalSearchInfo.conversationType = ZIMConversationType.getZIMConversationType(zimGenMessageGlobalSearchInfo.ConversationType);

        return zimMessageGlobalSearchInfo;
    }

    /**
     * For a non-null config, iOSVoIPHandleType and iOSVoIPHasVideo must both be non-null. The enum
     * is read through value() and the Boolean is unboxed through booleanValue(). The handle value
     * string is passed as it is.
     */
    public static ZIMGenVoIPConfig getGenVoIPConfig(ZIMVoIPConfig config) {
        if (config == null) {
            ZIMGenVoIPConfig genVoIPConfig = new ZIMGenVoIPConfig();
            genVoIPConfig.setIsNullFromJava(true);
            return genVoIPConfig;
        }

        ZIMGenVoIPConfig genVoIPConfig = new ZIMGenVoIPConfig(config.iOSVoIPHandleType.value(), config.iOSVoIPHandleValue, config.iOSVoIPHasVideo.booleanValue(), false);
        return genVoIPConfig;
    }

    /**
     * Builds the push settings with setters instead of a constructor, so the null flag has to be
     * cleared explicitly with setIsNullFromJava(false). Title, content, payload and resource ID
     * map one to one onto the offline push fields.
     */
    public static ZIMGenPushConfig getGenPushConfig(ZIMPushConfig pushConfig) {
        if (pushConfig == null) {
            ZIMGenPushConfig genPushConfig =  new ZIMGenPushConfig();
            genPushConfig.setIsNullFromJava(true);
            return genPushConfig;
        }

        ZIMGenPushConfig genPushConfig = new ZIMGenPushConfig();
        genPushConfig.setIsNullFromJava(false);

        genPushConfig.setOfflinePushTitle(pushConfig.title);
        genPushConfig.setOfflinePushContent(pushConfig.content);
        genPushConfig.setOfflineExtendedData(pushConfig.payload);
        genPushConfig.setOfflinePushResourceId(pushConfig.resourcesID);

        // The badge switch and the badge increment are copied separately. An increment arrives
        // even when the badge flag is false.
        genPushConfig.setEnableBadgeIncrement(pushConfig.enableBadge);
        genPushConfig.setBadgeIncrement(pushConfig.badgeIncrement);
        // VoIP push is enabled exactly when a VoIP config is present, and only then is the nested
        // config converted and attached. Without one, the VoIP config field keeps whatever the
        // fresh object was built with.
        ZIMVoIPConfig voIPConfig = pushConfig.voIPConfig;
        if (voIPConfig == null) {
            genPushConfig.EnableVoIPPush = false;
        } else {
            genPushConfig.EnableVoIPPush = true;
            genPushConfig.setOfflinePushVoIPConfig(getGenVoIPConfig(voIPConfig));
        }

        return genPushConfig;
    }


    /**
     * Copies the paging flag and count for a room member query. A null config becomes a flagged
     * empty object.
     */
    public static ZIMGenRoomMemberQueryConfig roomMemberQueryConfigToGenRoomMemberQueryConfig(ZIMRoomMemberQueryConfig config) {
        if (config == null) {
            ZIMGenRoomMemberQueryConfig genRoomMemberQueryConfig = new ZIMGenRoomMemberQueryConfig();
            genRoomMemberQueryConfig.setIsNullFromJava(true);
            return genRoomMemberQueryConfig;
        }

        ZIMGenRoomMemberQueryConfig genRoomMemberQueryConfig = new ZIMGenRoomMemberQueryConfig(config.nextFlag, config.count, false);
        return genRoomMemberQueryConfig;
    }

    /**
     * Maps one read receipt from its inbound form. The status and conversation type ints go back
     * to enums through their lookup methods. The message ID, read and unread counts and the
     * self-operated flag are copied as they are. The argument must be non-null, because the first
     * field read would throw otherwise.
     */
    public static ZIMMessageReceiptInfo getMessageReceiptInfo(ZIMGenMessageReceiptInfo genMessageReceiptInfo) {
        ZIMMessageReceiptInfo messageReceiptInfo = new ZIMMessageReceiptInfo();
        messageReceiptInfo.messageID = genMessageReceiptInfo.MessageId;
        messageReceiptInfo.conversationID = genMessageReceiptInfo.getConversationID();
        messageReceiptInfo.status = ZIMMessageReceiptStatus.getZIMMessageReceiptStatus(genMessageReceiptInfo.getStatus());
        messageReceiptInfo.readMemberCount = genMessageReceiptInfo.ReadMemberCount;
        messageReceiptInfo.conversationType = ZIMConversationType.getZIMConversationType(genMessageReceiptInfo.ConversationType);
        messageReceiptInfo.unreadMemberCount = genMessageReceiptInfo.getUnreadMemberCount();
        messageReceiptInfo.isSelfOperated = genMessageReceiptInfo.getIsSelfOperated();
        return messageReceiptInfo;
    }

    /**
     * Converts each receipt in order. The input list must be non-null, and an empty list yields an
     * empty list.
     */
    public static ArrayList<ZIMMessageReceiptInfo> getMessageReceiptInfos(ArrayList<ZIMGenMessageReceiptInfo> genMessageReceiptInfos) {
        ArrayList<ZIMMessageReceiptInfo> messageReceiptInfoList = new ArrayList<>();
        for (ZIMGenMessageReceiptInfo genMessageReceiptInfo : genMessageReceiptInfos) {
            messageReceiptInfoList.add(getMessageReceiptInfo(genMessageReceiptInfo));
        }
        return messageReceiptInfoList;
    }

    /**
     * Converts group attribute updates one by one and keeps input order. The list must be
     * non-null.
     */
    public static ArrayList<ZIMGroupAttributesUpdateInfo> getGroupAttributesUpdateInfos(ArrayList<ZIMGenGroupAttributesUpdateInfo> genInfos) {
        ArrayList<ZIMGroupAttributesUpdateInfo> infos = new ArrayList<>();
        for (ZIMGenGroupAttributesUpdateInfo genInfo : genInfos) {
            infos.add(getGroupAttributesUpdateInfo(genInfo));
        }
        return infos;
    }

    /**
     * Maps the action int back to an enum through its lookup. The attribute map is assigned as is
     * and not rebuilt.
     */
    public static ZIMGroupAttributesUpdateInfo getGroupAttributesUpdateInfo(ZIMGenGroupAttributesUpdateInfo genGroupAttributeUpdate) {
        ZIMGroupAttributesUpdateInfo groupAttributesUpdateInfo = new ZIMGroupAttributesUpdateInfo();
        groupAttributesUpdateInfo.action = ZIMGroupAttributesUpdateAction.getZIMGroupAttributesUpdateAction(genGroupAttributeUpdate.getAction());
        groupAttributesUpdateInfo.groupAttributes = genGroupAttributeUpdate.GroupAttributes;
        return groupAttributesUpdateInfo;
    }

    /**
     * Combines the base group info, converted by getGroupInfo, with the notice, the attribute map
     * and the notification status enum. BaseInfo must be non-null for getGroupInfo to read it.
     */
    public static ZIMGroupFullInfo getFullGroupInfo(ZIMGenFullGroupInfo genFullGroupInfo) {
        ZIMGroupFullInfo fullGroupInfo = new ZIMGroupFullInfo();
        fullGroupInfo.groupAttributes = genFullGroupInfo.GroupAttributes;
        fullGroupInfo.groupNotice = genFullGroupInfo.getGroupNotice();
        fullGroupInfo.notificationStatus = ZIMGroupMessageNotificationStatus.getZIMGroupMessageNotificationStatus(genFullGroupInfo.NotificationStatus);
        fullGroupInfo.baseInfo = getGroupInfo(genFullGroupInfo.BaseInfo);
        return fullGroupInfo;
    }

    /**
     * Copies the operator's own name, ID, nickname and raw memberRole value with no enum mapping.
     * The operated user goes through getGroupMemberInfo, whose nested user info must be non-null.
     */
    public static ZIMGroupOperatedInfo getGroupOperatedInfo(ZIMGenGroupOperatedInfo genGroupOperatedInfo) {
        ZIMGroupOperatedInfo groupOperatedInfo = new ZIMGroupOperatedInfo();
        groupOperatedInfo.memberNickname = genGroupOperatedInfo.MemberNickName;
        groupOperatedInfo.userID = genGroupOperatedInfo.UserId;
        groupOperatedInfo.userName = genGroupOperatedInfo.UserName;
        groupOperatedInfo.memberRole = genGroupOperatedInfo.MemberRole;
        groupOperatedInfo.operatedUserInfo = getGroupMemberInfo(genGroupOperatedInfo.OperatedUserInfo);
        return groupOperatedInfo;
    }

    /**
     * Copies count and paging flag for a query of receipt members. Note that count comes before
     * nextFlag here, the reverse of the room and group member query converters.
     */
    public static ZIMGenGroupMessageReceiptMemberQueryConfig getGroupMessageReceiptMemberQueryConfig(ZIMGroupMessageReceiptMemberQueryConfig config) {
        if (config == null) {
            ZIMGenGroupMessageReceiptMemberQueryConfig groupMessageReceiptMemberQueryConfig = new ZIMGenGroupMessageReceiptMemberQueryConfig();
            groupMessageReceiptMemberQueryConfig.setIsNullFromJava(true);
            return groupMessageReceiptMemberQueryConfig;
        }

        ZIMGenGroupMessageReceiptMemberQueryConfig genGroupMessageReceiptMemberQueryConfig = new ZIMGenGroupMessageReceiptMemberQueryConfig(config.count, config.nextFlag, false);
        return genGroupMessageReceiptMemberQueryConfig;
    }

    /**
     * The push config is always converted, so a null one arrives as a flagged empty object. The
     * separate boolean tells the receiver whether push was supplied at all. The cancel, end, quit,
     * invite and calling-invite converters use the same pairing.
     */
    public static ZIMGenMessageRevokeConfig getGenMessageRevokeConfig(ZIMMessageRevokeConfig config) {
        if (config == null) {
            ZIMGenMessageRevokeConfig genMessageRevokeConfig = new ZIMGenMessageRevokeConfig();
            genMessageRevokeConfig.setIsNullFromJava(true);
            return genMessageRevokeConfig;
        }

        ZIMGenMessageRevokeConfig genMessageRevokeConfig = new ZIMGenMessageRevokeConfig(getGenPushConfig(config.pushConfig), config.revokeExtendedData, config.pushConfig != null, false);
        return genMessageRevokeConfig;
    }

    /**
     * Copies count and paging flag for a call list query. A null config becomes a flagged empty
     * object.
     */
    public static ZIMGenQueryCallListConfig getGenQueryCallListConfig(ZIMCallInvitationQueryConfig config) {
        if(null == config) {
            ZIMGenQueryCallListConfig genQueryCallListConfig = new ZIMGenQueryCallListConfig();
            genQueryCallListConfig.setIsNullFromJava(true);
            return genQueryCallListConfig;
        }

        ZIMGenQueryCallListConfig genQueryCallListConfig = new ZIMGenQueryCallListConfig(config.count, config.nextFlag, false);
        return genQueryCallListConfig;
    }

    /**
     * Converts a single-conversation message search. The nextMessage anchor goes through
     * getGenMessage, so a null anchor becomes a message marked with setIsNull and not a Java null.
     * A null order is sent as 0 instead of an UNKNOWN value.
     */
    public static ZIMGenMessageSearchConfig getGenMessageSearchConfig(ZIMMessageSearchConfig config) {
        if (config == null) {
            ZIMGenMessageSearchConfig zimGenMessageSearchConfig = new ZIMGenMessageSearchConfig();
            zimGenMessageSearchConfig.setIsNullFromJava(true);
            return zimGenMessageSearchConfig;
        }

        ArrayList<ZIMMessageType> messageTypes = config.messageTypes;

        ArrayList<Integer> genMessageTypes = new ArrayList<>();
        // Keeps the order of the message types, so the codes line up with the list the caller
        // built. A non-null config needs a non-null messageTypes list.
        for (ZIMMessageType type : messageTypes) {
            genMessageTypes.add(type.value());
        }

        // Here the int type codes precede subMessageTypes, the reverse of
        // getGenMessageGlobalSearchConfig. Keep both orders as they are unless the constructors
        // change.
        ZIMGenMessageSearchConfig zimGenMessageSearchConfig = new ZIMGenMessageSearchConfig(
                getGenMessage(config.nextMessage),
                config.count,
                config.order != null ? config.order.value() : 0,
                config.keywords,
                genMessageTypes,
                config.subMessageTypes,
                config.senderUserIDs,
                config.startTime,
                config.endTime,
                false
        );
        return zimGenMessageSearchConfig;
    }

    /**
     * Carries only the push settings and the flag saying whether push was given. A null pushConfig
     * still yields a flagged empty push object plus false.
     */
    public static ZIMGenCallingInviteConfig getGenCallingInviteConfig(ZIMCallingInviteConfig config) {
        if (config == null) {
            ZIMGenCallingInviteConfig callingInviteConfig = new ZIMGenCallingInviteConfig();
            callingInviteConfig.setIsNullFromJava(true);
            return callingInviteConfig;
        }

        ZIMGenCallingInviteConfig genCallingInviteConfig = new ZIMGenCallingInviteConfig(getGenPushConfig(config.pushConfig), config.pushConfig != null, false);
        return genCallingInviteConfig;
    }

    /**
     * Builds the invite result from two inbound lists. Users who failed go into errorUserList from
     * ErrorList, and invitees with errors go into errorInvitees from ErrorInvitees. Both lists
     * must be non-null because their converters iterate them directly.
     */
    public static ZIMCallInvitationSentInfo getCallInvitationSentInfo(ZIMGenCallInvitationSentInfo genSentInfo) {
        ZIMCallInvitationSentInfo callInvitationSentInfo = new ZIMCallInvitationSentInfo();
        callInvitationSentInfo.errorUserList = getErrorUserInfoList(genSentInfo.ErrorList);
        callInvitationSentInfo.errorInvitees = getCallUserList(genSentInfo.ErrorInvitees);
        callInvitationSentInfo.timeout = genSentInfo.Timeout;
        return callInvitationSentInfo;
    }

    /**
     * Flattens any message subclass into one outbound object. Fields shared by every message are
     * set first, with null enums sent as their UNKNOWN value. Then one subtype branch adds its own
     * fields. A null message yields an object marked with setIsNull, which getZIMMessage treats as
     * no message.
     */
    public static ZIMGenMessage getGenMessage(ZIMMessage zimMessage) {
        ZIMGenMessage message = new ZIMGenMessage();
        if (zimMessage == null) {
            message.setIsNull(true);
            return message;
        }

        // Clears the null marker explicitly, because the same instance was created before the null
        // check.
        message.setIsNull(false);
        message.setOrderKey(zimMessage.getOrderKey());
        message.setConversationID(zimMessage.getConversationID());
        // A message whose type is null is sent as UNKNOWN. On the way back, getZIMMessage then
        // takes its UNKNOWN branch and builds a plain ZIMMessage.
        message.setType(zimMessage.getType() == null ? ZIMMessageType.UNKNOWN.value() : zimMessage.getType().value());
        message.setMessageID(zimMessage.getMessageID());
        message.setConversationSeq(zimMessage.getConversationSeq());
        message.setSenderUserId(zimMessage.getSenderUserID());
        message.setTimestamp(zimMessage.getTimestamp());
        message.setLocalMessageId(zimMessage.getLocalMessageID());
        message.setConversationType(zimMessage.getConversationType() == null ? ZIMConversationType.UNKNOWN.value() : zimMessage.getConversationType().value());
        message.setDirection(zimMessage.getDirection() == null ? ZIMMessageDirection.UNKNOWN.value() : zimMessage.getDirection().value());
        message.setSentStatus(zimMessage.getSentStatus() == null ? ZIMMessageSentStatus.UNKNOWN.value() : zimMessage.getSentStatus().value());
        message.setReceiptStatus(zimMessage.getReceiptStatus() == null ? ZIMMessageReceiptStatus.UNKNOWN.value() : zimMessage.getReceiptStatus().value());
        // The user-inserted and broadcast flags are read through their is-accessors, while the two
        // extended-data strings are read as public fields.
        message.setIsUserInsert(zimMessage.isUserInserted());
        message.setIsBroadcastMessage(zimMessage.isBroadcastMessage());
        message.setExtendedData(zimMessage.extendedData);
        message.setLocalExtendedData(zimMessage.localExtendedData);

        // The instanceof checks run text, system, barrage, revoke, command, media and custom, and
        // the first match wins. Image, video, audio and file messages are all ZIMMediaMessage
        // subclasses, as the casts in getZIMMessage show, so they reach the media branch.
        if (zimMessage instanceof ZIMTextMessage) {
            ZIMTextMessage textMessage = (ZIMTextMessage) zimMessage;
            // Text, system and barrage messages all store their content through setMessage. The
            // type int set above is what tells the kinds apart later.
            message.setMessage(textMessage.message);
        } else if (zimMessage instanceof ZIMSystemMessage) {
            ZIMSystemMessage systemMessage = (ZIMSystemMessage) zimMessage;
            message.setMessage(systemMessage.message);
        } else if (zimMessage instanceof ZIMBarrageMessage) {
            ZIMBarrageMessage barrageMessage = (ZIMBarrageMessage) zimMessage;
            message.setMessage(barrageMessage.message);
        } else if (zimMessage instanceof ZIMRevokeMessage) {
            // A revoke message carries its status, revoke type and original message type as ints,
            // each sent as UNKNOWN when null. The original text, operator, timestamp and revoke
            // extended data are copied as they are.
            ZIMRevokeMessage revokeMessage = (ZIMRevokeMessage) zimMessage;
            message.setRevokeStatus(revokeMessage.getRevokeStatus() == null ? ZIMMessageRevokeStatus.UNKNOWN.value() : revokeMessage.getRevokeStatus().value());
            message.setRevokeType(revokeMessage.getRevokeType() == null ? ZIMRevokeType.UNKNOWN.value() : revokeMessage.getRevokeType().value());
            message.setRevokeExtendedData(revokeMessage.getRevokeExtendedData());
            message.setRevokeTimestamp(revokeMessage.getRevokeTimestamp());
            message.setOperatedUserId(revokeMessage.getOperatedUserID());
            message.setOriginalMessageType(revokeMessage.getOriginalMessageType() == null ? ZIMMessageType.UNKNOWN.value() : revokeMessage.getOriginalMessageType().value());
            message.setOriginalTextMessage(revokeMessage.getOriginalTextMessageContent());
        } else if (zimMessage instanceof ZIMCommandMessage) {
            ZIMCommandMessage commandMessage = (ZIMCommandMessage) zimMessage;
            // A command message uses setCommandMessage, a separate field from setMessage.
            // getZIMMessage reads it back through getCommandMessage.
            message.setCommandMessage(commandMessage.message);
        } else if (zimMessage instanceof ZIMMediaMessage) {
            ZIMMediaMessage mediaMessage = (ZIMMediaMessage) zimMessage;
            // Fields common to all media kinds are written before the nested subtype checks. A
            // file message gets only these five, since its own branch adds nothing.
            message.setFileLocalPath(mediaMessage.getFileLocalPath());
            message.setFileUid(mediaMessage.getFileUID());
            message.setFileUrl(mediaMessage.getFileDownloadUrl());
            message.setFileName(mediaMessage.getFileName());
            message.setFileSize(mediaMessage.getFileSize());
            // Image messages add large image, thumbnail and original sizes plus their URLs and
            // local paths. getZIMMessage restores the URLs by setters and the rest by reflection.
            if (zimMessage instanceof ZIMImageMessage) {
                ZIMImageMessage imageMessage = (ZIMImageMessage) zimMessage;
                message.setLargeImageDownloadUrl(imageMessage.getLargeImageDownloadUrl());
                message.setLargeImageLocalPath(imageMessage.getLargeImageLocalPath());
                message.setLargeImageHeight(imageMessage.getLargeImageHeight());
                message.setLargeImageWidth(imageMessage.getLargeImageWidth());

                message.setThumbnailDownloadUrl(imageMessage.getThumbnailDownloadUrl());
                message.setThumbnailLocalPath(imageMessage.getThumbnailLocalPath());
                message.setThumbnailHeight(imageMessage.getThumbnailHeight());
                message.setThumbnailWidth(imageMessage.getThumbnailWidth());

                message.setOriginalImageWidth(imageMessage.getOriginalImageWidth());
                message.setOriginalImageHeight(imageMessage.getOriginalImageHeight());

            } else if (zimMessage instanceof ZIMVideoMessage) {
                ZIMVideoMessage videoMessage = (ZIMVideoMessage) zimMessage;
                // The video duration is stored in MediaDuration, the same field audio uses.
                // getZIMMessage reads it back for both kinds.
                message.setMediaDuration(videoMessage.getVideoDuration());
                message.setVideoFirstFrameLocalPath(videoMessage.getVideoFirstFrameLocalPath());
                message.setVideoFirstFrameDownloadUrl(videoMessage.getVideoFirstFrameDownloadUrl());
                message.setVideoFirstFrameWidth(videoMessage.getVideoFirstFrameWidth());
                message.setVideoFirstFrameHeight(videoMessage.getVideoFirstFrameHeight());
            } else if (zimMessage instanceof ZIMAudioMessage) {
                ZIMAudioMessage audioMessage = (ZIMAudioMessage) zimMessage;
                // Audio adds only its duration on top of the media fields, written into the shared
                // MediaDuration.
                message.setMediaDuration(audioMessage.getAudioDuration());
            } else if (zimMessage instanceof ZIMFileMessage) {

            }
        } else if (zimMessage instanceof ZIMCustomMessage) {
            // A custom message sends its content through setMessage, as the text kinds do, and
            // adds subtype and searched content.
            ZIMCustomMessage customMessage = (ZIMCustomMessage) zimMessage;
            message.setSubType(customMessage.subType);
            message.setSearchedContent(customMessage.searchedContent);
            message.setMessage(customMessage.message);
        }

        return message;
    }

    /**
     * Converts a history query. The nextMessage anchor goes through getGenMessage, so a null
     * anchor becomes an IsNull-flagged message. Count and the reverse flag are copied unchanged.
     */
    public static ZIMGenMessageQueryConfig getMessageQueryConfig(ZIMMessageQueryConfig config) {
        if (config == null) {
            ZIMGenMessageQueryConfig zimGenMessageQueryConfig = new ZIMGenMessageQueryConfig();
            zimGenMessageQueryConfig.setIsNullFromJava(true);
            return zimGenMessageQueryConfig;
        }

        ZIMGenMessageQueryConfig zimGenMessageQueryConfig = new ZIMGenMessageQueryConfig(
                getGenMessage(config.nextMessage),
                config.count,
                config.reverse,
                false
        );

        return zimGenMessageQueryConfig;
    }

    /**
     * Carries only whether the server copy of a message is deleted too. A null config becomes a
     * flagged empty object.
     */
    public static ZIMGenMessageDeleteConfig getGenMessageDeleteConfig(ZIMMessageDeleteConfig config) {
        if (config == null) {
            ZIMGenMessageDeleteConfig zimGenMessageDeleteConfig = new ZIMGenMessageDeleteConfig();
            zimGenMessageDeleteConfig.setIsNullFromJava(true);
            return zimGenMessageDeleteConfig;
        }

        ZIMGenMessageDeleteConfig zimGenMessageDeleteConfig = new ZIMGenMessageDeleteConfig(
            config.isAlsoDeleteServerMessage,
            false
        );

        return zimGenMessageDeleteConfig;
    }

    /**
     * Carries only whether the server copy of a conversation is deleted too. A null config becomes
     * a flagged empty object.
     */
    public static ZIMGenConversationDeleteConfig getGenConversationDeleteConfig(ZIMConversationDeleteConfig config) {
        if (config == null) {
            ZIMGenConversationDeleteConfig zimGenConversationDeleteConfig = new ZIMGenConversationDeleteConfig();
            zimGenConversationDeleteConfig.setIsNullFromJava(true);
            return zimGenConversationDeleteConfig;
        }

        ZIMGenConversationDeleteConfig zimGenConversationDeleteConfig = new ZIMGenConversationDeleteConfig(
            config.isAlsoDeleteServerConversation,
            false
        );

        return zimGenConversationDeleteConfig;
    }

    /**
     * Copies count, paging flag, keywords and the nickname-matching switch for a member search
     * inside a group. A null config becomes a flagged empty object.
     */
    public static ZIMGenGroupMemberSearchConfig getGroupMemberSearchConfig(ZIMGroupMemberSearchConfig config) {
        if(config == null) {
            ZIMGenGroupMemberSearchConfig groupMemberSearchConfig = new ZIMGenGroupMemberSearchConfig();
            groupMemberSearchConfig.setIsNullFromJava(true);
            return groupMemberSearchConfig;
        }

        ZIMGenGroupMemberSearchConfig genGroupMemberSearchConfig = new ZIMGenGroupMemberSearchConfig(
            config.count,
            config.nextFlag,
            config.keywords,
            config.isAlsoMatchGroupMemberNickname,
            false
        );
        return genGroupMemberSearchConfig;
    }

    /**
     * Copies count, paging flag, keywords and the two member-matching switches for a group search.
     * The user-name switch is passed before the nickname switch, and both are booleans, so their
     * order is positional.
     */
    public static ZIMGenGroupSearchConfig getGroupSearchConfig(ZIMGroupSearchConfig config) {
        if(config == null) {
            ZIMGenGroupSearchConfig groupSearchConfig = new ZIMGenGroupSearchConfig();
            groupSearchConfig.setIsNullFromJava(true);
            return groupSearchConfig;
        }

        ZIMGenGroupSearchConfig genGroupSearchConfig = new ZIMGenGroupSearchConfig(
                config.count,
                config.nextFlag,
                config.keywords,
                config.isAlsoMatchGroupMemberUserName,
                config.isAlsoMatchGroupMemberNickname,
                false
        );
        return genGroupSearchConfig;
    }

    /**
     * Converts one group search hit. The group info goes through getGroupInfo and the matching
     * members through getGroupMemberInfos. Both nested values must be non-null.
     */
    public static ZIMGroupSearchInfo getGroupSearchInfo(ZIMGenGroupSearchInfo genGroupSearchInfo) {
        ZIMGroupSearchInfo groupSearchInfo = new ZIMGroupSearchInfo();
        groupSearchInfo.groupInfo = getGroupInfo(genGroupSearchInfo.GroupInfo);
        groupSearchInfo.userList = getGroupMemberInfos(genGroupSearchInfo.UserList);
        return groupSearchInfo;
    }

    /**
     * Converts each group search hit in order. The input list must be non-null.
     */
    public static ArrayList<ZIMGroupSearchInfo> getGenGroupSearchInfos(ArrayList<ZIMGenGroupSearchInfo> genGroupMemberInfo) {
        ArrayList<ZIMGroupSearchInfo> groupSearchInfos = new ArrayList<>();
        for (ZIMGenGroupSearchInfo genGroupSearchInfo: genGroupMemberInfo) {
            groupSearchInfos.add(getGroupSearchInfo(genGroupSearchInfo));
        }
        return groupSearchInfos;
    }

    /**
     * Copies group ID, name and avatar URL into the outbound form. A null group info becomes a
     * flagged empty object.
     */
    public static ZIMGenGroupInfo groupInfoToGenGroupInfo(ZIMGroupInfo groupInfo) {
        if (groupInfo == null) {
            ZIMGenGroupInfo zimGenGroupInfo = new ZIMGenGroupInfo();
            zimGenGroupInfo.setIsNullFromJava(true);
            return zimGenGroupInfo;
        }

        ZIMGenGroupInfo zimGenGroupInfo = new ZIMGenGroupInfo(groupInfo.groupID, groupInfo.groupName, groupInfo.groupAvatarUrl, false);
        return zimGenGroupInfo;
    }

    
    /**
     * Copies paging flag and count for a group member query. A null config becomes a flagged empty
     * object.
     */
    public static ZIMGenGroupMemberQueryConfig getGenGroupMemberQueryConfig(ZIMGroupMemberQueryConfig config) {
        if (config == null) {
            ZIMGenGroupMemberQueryConfig zimGenGroupMemberQueryConfig = new ZIMGenGroupMemberQueryConfig();
            zimGenGroupMemberQueryConfig.setIsNullFromJava(true);
            return zimGenGroupMemberQueryConfig;
        }

        ZIMGenGroupMemberQueryConfig genGroupMemberQueryConfig = new ZIMGenGroupMemberQueryConfig(config.nextFlag, config.count, false);
        return genGroupMemberQueryConfig;
    }

    /**
     * Copies the group notice and attribute map used when creating a group. A null config becomes
     * a flagged empty object.
     */
    public static ZIMGenGroupAdvancedConfig groupAdvancedConfigToGenGroupAdvancedConfig(ZIMGroupAdvancedConfig config) {
        if (config == null) {
            ZIMGenGroupAdvancedConfig zimGenGroupAdvancedConfig = new ZIMGenGroupAdvancedConfig();
            zimGenGroupAdvancedConfig.setIsNullFromJava(true);
            return zimGenGroupAdvancedConfig;
        }

        ZIMGenGroupAdvancedConfig genGroupAdvancedConfig = new ZIMGenGroupAdvancedConfig(config.groupNotice, config.groupAttributes, false);
        return genGroupAdvancedConfig;
    }

    
    /**
     * Converts a conversation list query. The nextConversation anchor goes through
     * getGenConversation, so a null anchor becomes a flagged empty conversation and not a Java
     * null.
     */
    public static ZIMGenConversationQueryConfig getGenConversationQueryConfig(ZIMConversationQueryConfig config) {
        if (config == null) {
            ZIMGenConversationQueryConfig zimGenConversationQueryConfig = new ZIMGenConversationQueryConfig();
            zimGenConversationQueryConfig.setIsNullFromJava(true);
            return zimGenConversationQueryConfig;
        }

        ZIMGenConversationQueryConfig genConversationQueryConfig = new ZIMGenConversationQueryConfig(getGenConversation(config.nextConversation), config.count, false);
        return genConversationQueryConfig;
    }

    /**
     * Converts each call record in order. The input list must be non-null.
     */
    public static ArrayList<ZIMCallInfo> getCallInfos(ArrayList<ZIMGenCallInfo> genCallInfos) {
        ArrayList<ZIMCallInfo> callInfos = new ArrayList<>();
        for(ZIMGenCallInfo genCallInfo : genCallInfos) {
            callInfos.add(getCallInfo(genCallInfo));
        }
        return callInfos;
    }

    /**
     * Builds one call record. Caller, inviter, ID, extended data and both timestamps are copied
     * unchanged. Mode and state ints map back to enums. The participant list goes through
     * getCallUserList and must be non-null.
     */
    public static ZIMCallInfo getCallInfo(ZIMGenCallInfo genCallInfo) {
        ZIMCallInfo callInfo = new ZIMCallInfo();
        callInfo.caller = genCallInfo.Caller;
        callInfo.inviter = genCallInfo.Inviter;
        callInfo.callID = genCallInfo.CallId;
        callInfo.callUserList = getCallUserList(genCallInfo.CallUserInfos);
        callInfo.extendedData = genCallInfo.ExtendedData;
        callInfo.createTime = genCallInfo.CreateTime;
        callInfo.endTime = genCallInfo.EndTime;
        callInfo.mode = ZIMCallInvitationMode.getZIMCallInvitationMode(genCallInfo.Mode);
        callInfo.state = ZIMCallState.getZIMCallState(genCallInfo.State);
        return callInfo;
    }

    /**
     * Converts each call participant in order. An empty input gives an empty list, and a null
     * input is not accepted.
     */
    public static ArrayList<ZIMCallUserInfo> getCallUserList(ArrayList<ZIMGenCallUserInfo> genCallUserInfos) {
        ArrayList<ZIMCallUserInfo> callUserList = new ArrayList<>();
        for(ZIMGenCallUserInfo genCallUserInfo : genCallUserInfos) {
            callUserList.add(getCallUserInfo(genCallUserInfo));
        }
        return callUserList;
    }

    /**
     * Copies a participant's ID and extended data and maps the state int back to a
     * ZIMCallUserState.
     */
    public static ZIMCallUserInfo getCallUserInfo(ZIMGenCallUserInfo genUserInfo) {
        ZIMCallUserInfo info = new ZIMCallUserInfo();
        info.userID = genUserInfo.UserId;
        info.state = ZIMCallUserState.getZIMCallUserState(genUserInfo.State);
        info.extendedData = genUserInfo.getExtendedData();
        return info;
    }


    /**
     * Copies paging flag and count for a query of room member attributes. A null config becomes a
     * flagged empty object.
     */
    public static ZIMGenRoomMemberAttributesQueryConfig roomMemberAttributesQueryConfigToGenRoomMemberAttributesQueryConfig(ZIMRoomMemberAttributesQueryConfig config) {
        if (config == null) {
            ZIMGenRoomMemberAttributesQueryConfig zimGenRoomMemberAttributesQueryConfig = new ZIMGenRoomMemberAttributesQueryConfig();
            zimGenRoomMemberAttributesQueryConfig.setIsNullFromJava(true);
            return zimGenRoomMemberAttributesQueryConfig;
        }

        ZIMGenRoomMemberAttributesQueryConfig genRoomMemberAttributesQueryConfig = new ZIMGenRoomMemberAttributesQueryConfig(config.nextFlag, config.count, false);
        return genRoomMemberAttributesQueryConfig;
    }

    /**
     * Carries only whether member attributes are removed when their owner leaves. A null config
     * becomes a flagged empty object.
     */
    public static ZIMGenRoomMemberAttributesSetConfig roomMemberAttributesSetConfigToGenRoomMemberAttributesSetConfig(ZIMRoomMemberAttributesSetConfig config) {
        if (config == null) {
            ZIMGenRoomMemberAttributesSetConfig zimGenRoomMemberAttributesSetConfig = new ZIMGenRoomMemberAttributesSetConfig();
            zimGenRoomMemberAttributesSetConfig.setIsNullFromJava(true);
            return zimGenRoomMemberAttributesSetConfig;
        }

        ZIMGenRoomMemberAttributesSetConfig genRoomMemberAttributesSetConfig = new ZIMGenRoomMemberAttributesSetConfig(config.isDeleteAfterOwnerLeft, false);
        return genRoomMemberAttributesSetConfig;
    }

    /**
     * A null room info returns a freshly constructed default object without calling
     * setIsNullFromJava, unlike most outbound converters. A non-null one copies only the ID and
     * name, by direct field assignment.
     */
    public static ZIMGenRoomInfo roomInfoToGenRoomInfo(ZIMRoomInfo roomInfo) {
        if (roomInfo == null) {
            return new ZIMGenRoomInfo();
        }

        ZIMGenRoomInfo genRoomInfo = new ZIMGenRoomInfo();
        genRoomInfo.RoomId = roomInfo.roomID;
        genRoomInfo.RoomName = roomInfo.roomName;
        return genRoomInfo;
    }

    /**
     * Carries only the force switch for deleting room attributes. A null config becomes a flagged
     * empty object.
     */
    public static ZIMGenRoomAttributesDeleteConfig roomAttributesDeleteConfigToGenRoomAttributesDeleteConfig(ZIMRoomAttributesDeleteConfig config) {
        if (config == null) {
            ZIMGenRoomAttributesDeleteConfig zimGenRoomAttributesDeleteConfig = new ZIMGenRoomAttributesDeleteConfig();
            zimGenRoomAttributesDeleteConfig.setIsNullFromJava(true);
            return zimGenRoomAttributesDeleteConfig;
        }

        ZIMGenRoomAttributesDeleteConfig genRoomAttributesDeleteConfig = new ZIMGenRoomAttributesDeleteConfig(config.isForce, false);
        return genRoomAttributesDeleteConfig;
    }

    /**
     * Copies the force, delete-after-owner-left and update-owner switches for a batch of room
     * attribute changes. The three booleans are positional, so keep their order.
     */
    public static ZIMGenRoomAttributesBatchOperationConfig roomAttributesBatchOperationConfigToGenRoomAttributesBatchOperationConfig(ZIMRoomAttributesBatchOperationConfig config) {
        if (config == null) {
            ZIMGenRoomAttributesBatchOperationConfig zimGenRoomAttributesBatchOperationConfig = new ZIMGenRoomAttributesBatchOperationConfig();
            zimGenRoomAttributesBatchOperationConfig.setIsNullFromJava(true);
            return zimGenRoomAttributesBatchOperationConfig;
        }

        ZIMGenRoomAttributesBatchOperationConfig genRoomAttributesBatchOperationConfig = new ZIMGenRoomAttributesBatchOperationConfig(config.isForce, config.isDeleteAfterOwnerLeft, config.isUpdateOwner,false);
        return genRoomAttributesBatchOperationConfig;
    }

    /**
     * Copies the same three switches as the batch converter, in the same positional order, for
     * setting room attributes.
     */
    public static ZIMGenRoomAttributesSetConfig roomAttributesSetConfigToGenRoomAttributesSetConfig(ZIMRoomAttributesSetConfig config) {
        if (config == null) {
            ZIMGenRoomAttributesSetConfig zimGenRoomAttributesSetConfig = new ZIMGenRoomAttributesSetConfig();
            zimGenRoomAttributesSetConfig.setIsNullFromJava(true);
            return zimGenRoomAttributesSetConfig;
        }

        ZIMGenRoomAttributesSetConfig genRoomAttributesSetConfig = new ZIMGenRoomAttributesSetConfig(config.isForce, config.isDeleteAfterOwnerLeft, config.isUpdateOwner, false);
        return genRoomAttributesSetConfig;
    }

    /**
     * Converts each inbound conversation in order. The input list must be non-null.
     */
    public static ArrayList<ZIMConversation> getConversationList(ArrayList<ZIMGenConversation> genConversations) {
        ArrayList<ZIMConversation> conversations = new ArrayList<>();
        for (ZIMGenConversation conversation : genConversations) {
            conversations.add(getConversation(conversation));
        }
        return conversations;
    }

    /**
     * Reverse of getGenConversation. The last message goes through getZIMMessage, so an inbound
     * message flagged IsNull or typed -1 leaves lastMessage null. The type and notification status
     * ints map back through their enum lookups.
     */
    public static ZIMConversation getConversation(ZIMGenConversation genConversation) {
        ZIMConversation conversation = new ZIMConversation();
        conversation.conversationID = genConversation.ConversationID;
        conversation.conversationName = genConversation.ConversationName;
        conversation.conversationAvatarUrl = genConversation.ConversationAvatarUrl;
        conversation.lastMessage = getZIMMessage(genConversation.LastMessage);
        conversation.type = ZIMConversationType.getZIMConversationType(genConversation.getType());
        conversation.notificationStatus = ZIMConversationNotificationStatus.getZIMConversationNotificationStatus(genConversation.NotificationStatus);
        conversation.orderKey = genConversation.OrderKey;
        conversation.unreadMessageCount = genConversation.UnreadMessageCount;
        conversation.isPinned = genConversation.IsPinned;
        return conversation;
    }

    /**
     * A null config returns a default object without the null flag. Otherwise the offline push
     * flag ends true exactly when pushConfig is non-null, and only then is a converted push config
     * attached. For example, a config with no pushConfig and a null priority gives offline push
     * false and the UNKNOWN priority value.
     */
    public static ZIMGenMessageSendConfig sendConfigToGenSendConfig(ZIMMessageSendConfig messageSendConfig) {
        if (messageSendConfig == null) {
            return new ZIMGenMessageSendConfig();
        }

        ZIMGenMessageSendConfig genMessageSendConfig = new ZIMGenMessageSendConfig();

        if (messageSendConfig.pushConfig != null) {
            genMessageSendConfig.setPushConfig(ZIMCovert.getGenPushConfig(messageSendConfig.pushConfig));
            genMessageSendConfig.setEnableOfflinePush(true);
        } else {
            genMessageSendConfig.setEnableOfflinePush(false);
        }

        genMessageSendConfig.setEnableOfflinePush(messageSendConfig.pushConfig != null);

        ZIMMessagePriority priority = messageSendConfig.priority;
        // A null priority is sent as UNKNOWN and not as 0.
        genMessageSendConfig.setPriority(priority == null ? ZIMMessagePriority.UNKNOWN.value() : priority.value());

        // The public hasReceipt switch maps onto the read receipt flag.
        genMessageSendConfig.setHasReadReceipt(messageSendConfig.hasReceipt);

        return genMessageSendConfig;
    }

    /**
     * Parses JSON text and never returns null. Null, empty and "{}" input return a new empty
     * object without parsing. The empty-string test comes first, but "".equals(null) is false, so
     * null input does not throw there and is caught by the next test.
     */
    public static JSONObject getJsonObject(String str) {
        if ("".equals(str) || str == null || "{}".equals(str)) {
            return new JSONObject();
        }
        try {
            // A valid string such as {"a":1} yields an object holding key a.
            return new JSONObject(str);
        } catch (JSONException e) {
            // Malformed text is logged under the tag ZIM and also yields an empty object, so
            // callers see bad input the same way as empty input.
            Log.e("ZIM", "getJsonObject error", e);
            return new JSONObject();
        }
    }

    /**
     * Maps the inbound error code int through ZIMErrorCode's lookup and copies the message text.
     * The argument must be non-null.
     */
    public static ZIMError getZimError (ZIMGenError error) {
        ZIMError zimError = new ZIMError();
        zimError.code = ZIMErrorCode.getZIMErrorCode(error.getErrorCode());
        zimError.message = error.getMessage();
        return zimError;
    }

//    实体对象 转换===============================================================================================================================================

    public static ZIMMessageReactionUserInfo getZIMMessageReactionUserInfo(ZIMGenMessageReactionUserInfo genMessageReactionUserInfo) {
        // Only the user ID is carried over for a user who reacted.
        ZIMMessageReactionUserInfo userInfo = new ZIMMessageReactionUserInfo();
        userInfo.userID = genMessageReactionUserInfo.UserID;
        return userInfo;
    }


    /**
     * Converts each reaction user in order. The input list must be non-null.
     */
    public static ArrayList<ZIMMessageReactionUserInfo> getZIMMessageReactionUserList(ArrayList<ZIMGenMessageReactionUserInfo> genMessageReactionUserInfo) {
        ArrayList<ZIMMessageReactionUserInfo> zimMessageReactionUserInfoList = new ArrayList<>();
        for (ZIMGenMessageReactionUserInfo viewInfo : genMessageReactionUserInfo) {
            zimMessageReactionUserInfoList.add(getZIMMessageReactionUserInfo(viewInfo));
        }
        return zimMessageReactionUserInfoList;
    }

    /**
     * Builds one reaction. Type, message ID, conversation ID and total count are copied. The
     * conversation type int maps back to an enum, and the user list is rebuilt through
     * getZIMMessageReactionUserList, so getUserInfos must be non-null.
     */
    public static ZIMMessageReaction getZIMMessageReaction(ZIMGenMessageReaction zimInfo) {
        ZIMMessageReaction reaction = new ZIMMessageReaction();
        reaction.reactionType = zimInfo.ReactionType;
        reaction.messageID = zimInfo.MessageID;
        reaction.conversationID = zimInfo.ConversationID;
        reaction.totalCount = zimInfo.TotalCount;
        reaction.conversationType = ZIMConversationType.getZIMConversationType(zimInfo.ConversationType);
        reaction.userList = getZIMMessageReactionUserList(zimInfo.getUserInfos());
        reaction.isSelfIncluded = zimInfo.getSelfIncluded();
        return reaction;
    }

    /**
     * Converts each reaction in order. getZIMMessage uses it to replace the reaction list on every
     * message it builds.
     */
    public static ArrayList<ZIMMessageReaction> getZIMMessageReactionList(ArrayList<ZIMGenMessageReaction> zimGenMessageReactionList) {
        ArrayList<ZIMMessageReaction> reactions = new ArrayList<>();
        for (ZIMGenMessageReaction zimGenMessageReaction : zimGenMessageReactionList) {
            reactions.add(getZIMMessageReaction(zimGenMessageReaction));
        }
        return reactions;
    }

    /**
     * Always builds a new message object, since no local object is given to update.
     */
    public static ZIMMessage getZIMMessage(ZIMGenMessage genMessage) {
        return getZIMMessage(null, genMessage);
    }

    /**
     * Turns an inbound message into a message entity. When localMessage is given, that same object
     * is updated and returned, so references held elsewhere see the new values. Otherwise a new
     * subclass instance is chosen by type. Subtype fields are filled inside the switch, and the
     * fields shared by every message are filled after it, mostly by reflection on fields declared
     * in ZIMMessage.
     */
    public static ZIMMessage getZIMMessage(ZIMMessage localMessage, ZIMGenMessage genMessage) {
        // A type code of -1 or a set IsNull flag means no message. Returning null here is what
        // lets getZIMMessageList drop such entries and lets getConversation leave lastMessage
        // null.
        if (genMessage.getType() == -1 || genMessage.IsNull) {
            return null;
        }

        // The int type chooses the branch. The same lookup runs again below to store the type on
        // the message itself.
        ZIMMessageType type = ZIMMessageType.getZIMMessageType(genMessage.getType());
        ZIMMessage message = null;
        switch (type) {
            case TEXT:
                // For the text-like kinds, a localMessage of a different class is still returned,
                // but the instanceof guard keeps its content from being overwritten.
                if (null == localMessage) {
                    message = new ZIMTextMessage(genMessage.getMessage());
                } else {
                    message = localMessage;
                    if (localMessage instanceof ZIMTextMessage) {
                        ZIMTextMessage textMessage = (ZIMTextMessage) localMessage;
                        textMessage.message = genMessage.getMessage();
                    }
                }
                break;

            case SYSTEM:
                if (null == localMessage) {
                    message = new ZIMSystemMessage(genMessage.getMessage());
                } else {
                    message = localMessage;
                    if (localMessage instanceof ZIMSystemMessage) {
                        ZIMSystemMessage systemMessage = (ZIMSystemMessage) localMessage;
                        systemMessage.message = genMessage.getMessage();
                    }
                }
                break;

            case BARRAGE:
                if (null == localMessage) {
                    message = new ZIMBarrageMessage(genMessage.getMessage());
                } else {
                    message = localMessage;
                    if (localMessage instanceof ZIMBarrageMessage) {
                        ZIMBarrageMessage barrageMessage = (ZIMBarrageMessage) localMessage;
                        barrageMessage.message = genMessage.getMessage();
                    }
                }
                break;

            case COMMAND:
                // Command content comes from getCommandMessage, matching the field getGenMessage
                // filled with setCommandMessage.
                if (null == localMessage) {
                    message = new ZIMCommandMessage(genMessage.getCommandMessage());
                } else {
                    message = localMessage;
                    if (localMessage instanceof ZIMCommandMessage) {
                        ZIMCommandMessage commandMessage = (ZIMCommandMessage) localMessage;
                        commandMessage.message = genMessage.getCommandMessage();
                    }
                }
                break;

            // The custom subtype is passed to the constructor for a new message or assigned for a
            // reused one. The searched content is then set on whichever object results.
            case CUSTOM: {
                if (null == localMessage) {
                    message = new ZIMCustomMessage(genMessage.getMessage(), genMessage.getSubType());
                } else {
                    message = localMessage;
                    // Unlike the text-like cases, localMessage is cast here without an instanceof
                    // check, so a reused object must be a ZIMCustomMessage.
                    ZIMCustomMessage customMessage = (ZIMCustomMessage) localMessage;
                    customMessage.message = genMessage.getMessage();
                    customMessage.subType = genMessage.getSubType();
                }

                ((ZIMCustomMessage) message).searchedContent = genMessage.getSearchedContent();

                break;
            }

            // The local path goes through the constructor or a setter, and the three download URLs
            // through public setters. The file UID, name and size, the large image and thumbnail
            // local paths, and all widths and heights are written by the two reflection helpers. A
            // reused localMessage is cast directly and must be a ZIMImageMessage.
            case IMAGE: {
                if (null == localMessage) {
                    message = new ZIMImageMessage(genMessage.getFileLocalPath());
                } else {
                    message = localMessage;
                    ((ZIMImageMessage) localMessage).setFileLocalPath(genMessage.getFileLocalPath());
                }
                ZIMImageMessage imageMessage = (ZIMImageMessage) message;
                imageMessage.setFileDownloadUrl(genMessage.getFileUrl());
                imageMessage.setLargeImageDownloadUrl(genMessage.getLargeImageDownloadUrl());
                imageMessage.setThumbnailDownloadUrl(genMessage.getThumbnailDownloadUrl());
                setPrivateForMediaMessage(genMessage, imageMessage);
                setPrivateForImageMessage(genMessage, imageMessage);
                break;
            }

            // A file message gets its local path and download URL by public calls and its UID,
            // name and size through setPrivateForMediaMessage. A reused localMessage must be a
            // ZIMFileMessage.
            case FILE: {
                if (null == localMessage) {
                    message = new ZIMFileMessage(genMessage.getFileLocalPath());
                } else {
                    message = localMessage;
                    ((ZIMFileMessage) localMessage).setFileLocalPath(genMessage.getFileLocalPath());
                }
                ZIMFileMessage fileMessage = (ZIMFileMessage) message;
                fileMessage.setFileDownloadUrl(genMessage.getFileUrl());
                setPrivateForMediaMessage(genMessage, fileMessage);
                break;
            }

            // The duration comes from MediaDuration, which getGenMessage fills from the audio
            // duration. A reused localMessage must be a ZIMAudioMessage, and its path and duration
            // are updated through setters.
            case AUDIO: {
                if (null == localMessage) {
                    message = new ZIMAudioMessage(genMessage.getFileLocalPath(), genMessage.getMediaDuration());
                } else {
                    message = localMessage;
                    ZIMAudioMessage audioMessage = (ZIMAudioMessage) localMessage;
                    audioMessage.setFileLocalPath(genMessage.getFileLocalPath());
                    audioMessage.setAudioDuration(genMessage.getMediaDuration());
                }
                ZIMAudioMessage audioMessage = (ZIMAudioMessage) message;
                audioMessage.setFileDownloadUrl(genMessage.getFileUrl());
                setPrivateForMediaMessage(genMessage, audioMessage);
                break;
            }

            // The first-frame download URL goes through a public setter. The first-frame local
            // path, width and height go through setPrivateForVideoMessage, after the shared media
            // fields. A reused localMessage must be a ZIMVideoMessage.
            case VIDEO: {
                if (null == localMessage) {
                    message = new ZIMVideoMessage(genMessage.getFileLocalPath(), genMessage.getMediaDuration());
                } else {
                    message = localMessage;
                    ZIMVideoMessage videoMessage = (ZIMVideoMessage) localMessage;
                    videoMessage.setFileLocalPath(genMessage.getFileLocalPath());
                    videoMessage.setVideoDuration(genMessage.getMediaDuration());
                }
                ZIMVideoMessage videoMessage = (ZIMVideoMessage) message;
                videoMessage.setFileDownloadUrl(genMessage.getFileUrl());
                videoMessage.setVideoFirstFrameDownloadUrl(genMessage.getVideoFirstFrameDownloadUrl());
                setPrivateForMediaMessage(genMessage, videoMessage);
                setPrivateForVideoMessage(genMessage, videoMessage);
                break;
            }

            // A new revoke message is created empty. Every revoke field, including the original
            // message type and text, is written by setPrivateForRevokeMessage.
            case REVOKE:
                if (localMessage == null) {
                    message = new ZIMRevokeMessage();
                } else {
                    message = localMessage;
                }
                setPrivateForRevokeMessage(genMessage, (ZIMRevokeMessage) message);
                break;

            // Here localMessage is ignored, and a new base ZIMMessage carrying the looked-up type
            // is always built.
            case UNKNOWN:
                message = new ZIMMessage(ZIMMessageType.getZIMMessageType(genMessage.getType()));
                break;

            // Any other type code reuses localMessage without touching subtype fields.
            default:
                message = localMessage;
                break;
        }

        // The shared fields are written against ZIMMessage.class because they are declared there.
        // getDeclaredField does not find inherited fields, so passing the subclass instead would
        // make each write fail and only be logged.
        setPrivateParam(message, "messageID", genMessage.getMessageID(), ZIMMessage.class);
        setPrivateParam(message, "type", ZIMMessageType.getZIMMessageType(genMessage.getType()), ZIMMessage.class);
        setPrivateParam(message, "senderUserID", genMessage.getSenderUserId(), ZIMMessage.class);
        setPrivateParam(message, "timestamp", genMessage.getTimestamp(), ZIMMessage.class);
        setPrivateParam(message, "localMessageID", genMessage.getLocalMessageId(), ZIMMessage.class);
        setPrivateParam(message, "conversationID", genMessage.getConversationID(), ZIMMessage.class);
        setPrivateParam(message, "conversationSeq", genMessage.getConversationSeq(), ZIMMessage.class);
        // Each enum field is stored as the enum looked up from its int, matching the declared
        // field type. Storing the raw int would fail inside Field.set and be logged.
        setPrivateParam(message, "conversationType", ZIMConversationType.getZIMConversationType(genMessage.getConversationType()), ZIMMessage.class);
        setPrivateParam(message, "orderKey", genMessage.getOrderKey(), ZIMMessage.class);
        setPrivateParam(message, "direction", ZIMMessageDirection.getZIMMessageDirection(genMessage.getDirection()), ZIMMessage.class);
        setPrivateParam(message, "sentStatus", ZIMMessageSentStatus.getZIMMessageSentStatus(genMessage.getSentStatus()), ZIMMessage.class);
        setPrivateParam(message, "receiptStatus", ZIMMessageReceiptStatus.getZIMMessageReceiptStatus(genMessage.getReceiptStatus()), ZIMMessage.class);
        // The two extended-data strings are public fields and are assigned directly, without
        // reflection.
        message.localExtendedData = genMessage.getLocalExtendedData();
        message.extendedData = genMessage.getExtendedData();
        setPrivateParam(message, "isUserInserted", genMessage.getIsUserInsert(), ZIMMessage.class);
        setPrivateParam(message, "isBroadcastMessage", genMessage.getIsBroadcastMessage(), ZIMMessage.class);
        // Reactions are always rebuilt from the inbound list, which replaces any reactions on a
        // reused localMessage. getReactions must return a non-null list.
        setPrivateParam(message, "reactions", getZIMMessageReactionList(genMessage.getReactions()), ZIMMessage.class);

        return message;
    }

    /**
     * Builds a deletion notice. The message list goes through getZIMMessageList, so null or -1
     * typed entries are dropped, while the whole-conversation flag is copied as is.
     */
    public static ZIMMessageDeletedInfo getZIMMessageDeletedInfo(ZIMGenMessageDeletedInfo gen_info) {
        ZIMMessageDeletedInfo info = new ZIMMessageDeletedInfo();
        info.conversationID = gen_info.getConversationID();
        info.conversationType = ZIMConversationType.getZIMConversationType(gen_info.getConversationType());
        info.isDeleteConversationAllMessage = gen_info.getIsDeleteConversationAllMessage();
        info.messageList = getZIMMessageList(gen_info.getMessageList());
        return info;
    }

    /**
     * The user ID and name come from the nested user info, which must be non-null. memberRole is
     * copied as a raw value, and nickname and avatar URL come through accessors.
     */
    public static ZIMGroupMemberInfo getGroupMemberInfo(ZIMGenGroupMemberInfo genGroupMemberInfo) {
        ZIMGroupMemberInfo groupMemberInfo = new ZIMGroupMemberInfo();
        groupMemberInfo.userID = genGroupMemberInfo.getUserInfo().getUserID();
        groupMemberInfo.memberRole = genGroupMemberInfo.MemberRole;
        groupMemberInfo.userName = genGroupMemberInfo.getUserInfo().getUserName();
        groupMemberInfo.memberNickname = genGroupMemberInfo.getMemberNickName();
        groupMemberInfo.memberAvatarUrl = genGroupMemberInfo.getMemberAvatarUrl();
        return groupMemberInfo;
    }

    /**
     * Converts each group member in order. getGroupSearchInfo uses it too, and the input list must
     * be non-null.
     */
    public static ArrayList<ZIMGroupMemberInfo> getGroupMemberInfos(ArrayList<ZIMGenGroupMemberInfo> genGroupMemberInfo) {
        ArrayList<ZIMGroupMemberInfo> groupMemberInfos = new ArrayList<>();
        for (ZIMGenGroupMemberInfo genZIMGroupMemberInfo: genGroupMemberInfo) {
            groupMemberInfos.add(getGroupMemberInfo(genZIMGroupMemberInfo));
        }
        return groupMemberInfos;
    }

    /**
     * Copies inviter, caller, timeout, extended data and create time from a received invitation.
     * The mode int maps to an enum and the participant list goes through getCallUserList.
     */
    public static ZIMCallInvitationReceivedInfo getCallInvitationReceivedInfo(ZIMGenCallInvitationReceivedInfo genReceivedInfo) {
        ZIMCallInvitationReceivedInfo invitationReceivedInfo = new ZIMCallInvitationReceivedInfo();
        invitationReceivedInfo.inviter = genReceivedInfo.Inviter;
        invitationReceivedInfo.timeout = genReceivedInfo.Timeout;
        invitationReceivedInfo.extendedData = genReceivedInfo.ExtendedData;
        invitationReceivedInfo.mode = ZIMCallInvitationMode.getZIMCallInvitationMode(genReceivedInfo.Mode);
        invitationReceivedInfo.createTime = genReceivedInfo.CreateTime;
        invitationReceivedInfo.callUserList = getCallUserList(genReceivedInfo.CallUserList);
        invitationReceivedInfo.caller = genReceivedInfo.Caller;

        return invitationReceivedInfo;
    }

    /**
     * Overloaded with getUserInfo(ZIMGenUserInfo), and the argument's static type picks the
     * version. This one wraps the base user converted by the other overload and adds avatar URL
     * and extended data.
     */
    public static ZIMUserFullInfo getUserInfo(ZIMGenFullUserInfo userInfo) {
        ZIMUserFullInfo userFullInfo = new ZIMUserFullInfo();
        userFullInfo.baseInfo = getUserInfo(userInfo.BaseInfo);
        userFullInfo.userAvatarUrl = userInfo.UserAvatarUrl;
        userFullInfo.extendedData = userInfo.getExtendedData();
        return userFullInfo;
    }

    /**
     * Converts each full user info in order. The loop variable's type selects the full-info
     * overload of getUserInfo.
     */
    public static ArrayList<ZIMUserFullInfo> getFullUserInfoList(ArrayList<ZIMGenFullUserInfo> genFullUserInfos) {
        ArrayList<ZIMUserFullInfo> list = new ArrayList<>();
        for(ZIMGenFullUserInfo userInfo : genFullUserInfos) {
            list.add(getUserInfo(userInfo));
        }
        return list;
    }

    /**
     * Copies only the user name and ID, the name as a field and the ID through its accessor.
     */
    public static ZIMUserInfo getUserInfo(ZIMGenUserInfo userInfo) {
        ZIMUserInfo zimUserInfo = new ZIMUserInfo();
        zimUserInfo.userName = userInfo.UserName;
        zimUserInfo.userID = userInfo.getUserID();
        return zimUserInfo;
    }

    /**
     * Converts each basic user info in order. The input list must be non-null.
     */
    public static ArrayList<ZIMUserInfo> getUserInfoList(ArrayList<ZIMGenUserInfo> genUserInfos) {
        ArrayList<ZIMUserInfo> userInfos = new ArrayList<>();

        for (ZIMGenUserInfo genUserInfo: genUserInfos) {
            userInfos.add(getUserInfo(genUserInfo));
        }
        return userInfos;
    }

    /**
     * Copies group ID, name and avatar URL. getFullGroupInfo, getGroup and getGroupSearchInfo
     * share it for their base info.
     */
    public static ZIMGroupInfo getGroupInfo(ZIMGenGroupInfo genGroupInfo) {
        ZIMGroupInfo zimGroupInfo = new ZIMGroupInfo();
        zimGroupInfo.groupID = genGroupInfo.GroupId;
        zimGroupInfo.groupName = genGroupInfo.GroupName;
        zimGroupInfo.groupAvatarUrl = genGroupInfo.GroupAvatarUrl;
        return zimGroupInfo;
    }

    /**
     * A null config returns a default object without the null flag. Otherwise the room attribute
     * map and destroy delay time are copied as they are.
     */
    public static ZIMGenRoomAdvancedConfig roomAdvancedConfigToGenRoomAdvancedConfig(ZIMRoomAdvancedConfig config) {
        if (config == null) {
            return new ZIMGenRoomAdvancedConfig();
        }

        ZIMGenRoomAdvancedConfig roomAdvancedConfig = new ZIMGenRoomAdvancedConfig();
        roomAdvancedConfig.RoomAttributes = config.roomAttributes;
        roomAdvancedConfig.RoomDestroyDelayTime = config.roomDestroyDelayTime;
        return roomAdvancedConfig;
    }

    /**
     * A null config returns a default object without the null flag. Otherwise only the
     * query-from-server switch is copied.
     */
    public static ZIMGenUsersInfoQueryConfig usersInfoQueryConfigToGenUsersInfoQueryConfig(ZIMUsersInfoQueryConfig config) {
        if (config == null) {
            return new ZIMGenUsersInfoQueryConfig();
        }
        ZIMGenUsersInfoQueryConfig usersInfoQueryConfig = new ZIMGenUsersInfoQueryConfig();
        usersInfoQueryConfig.IsQueryFromServer = config.isQueryFromServer;
        return usersInfoQueryConfig;
    }

    /**
     * A null user returns a default object without the null flag. Otherwise the ID is set as a
     * field and the name through setUserName.
     */
    public static ZIMGenUserInfo userInfoToGenUserInfo(ZIMUserInfo userInfo) {
        if (userInfo == null) {
            return new ZIMGenUserInfo();
        }

        ZIMGenUserInfo genUserInfo = new ZIMGenUserInfo();
        genUserInfo.UserID = userInfo.userID;
        genUserInfo.setUserName(userInfo.userName);
        return genUserInfo;
    }

    /**
     * Converts each group in order. The input list must be non-null.
     */
    public static ArrayList<ZIMGroup> getGroupList(ArrayList<ZIMGenGroup> genGroups) {
        ArrayList<ZIMGroup> groups = new ArrayList<>();

        for (ZIMGenGroup genGroup: genGroups) {
            groups.add(getGroup(genGroup));
        }

        return groups;
    }

    /**
     * Keeps only the base info and the notification status enum of a group. BaseInfo must be
     * non-null.
     */
    public static ZIMGroup getGroup(ZIMGenGroup genGroup) {
        ZIMGroup group = new ZIMGroup();
        group.baseInfo = getGroupInfo(genGroup.BaseInfo);
        group.notificationStatus = ZIMGroupMessageNotificationStatus.getZIMGroupMessageNotificationStatus(genGroup.NotificationStatus);
        return group;
    }

    /**
     * Converts each room member in order. The input list must be non-null.
     */
    public static ArrayList<ZIMRoomMemberInfo> getRoomMemberInfos(ArrayList<ZIMGenRoomMemberInfo> genRoomMemberInfos) {
        ArrayList<ZIMRoomMemberInfo> roomMemberInfos = new ArrayList<>();

        for (ZIMGenRoomMemberInfo genZIMRoomMemberInfo : genRoomMemberInfos) {
            roomMemberInfos.add(getRoomMemberInfo(genZIMRoomMemberInfo));
        }

        return roomMemberInfos;
    }

    /**
     * The ID and name are read from the nested UserInfo, which must be non-null.
     */
    public static ZIMRoomMemberInfo getRoomMemberInfo(ZIMGenRoomMemberInfo genRoomMemberInfo) {
        ZIMRoomMemberInfo roomMemberInfo = new ZIMRoomMemberInfo();
        roomMemberInfo.userID = genRoomMemberInfo.UserInfo.getUserID();
        roomMemberInfo.userName = genRoomMemberInfo.UserInfo.getUserName();
        return roomMemberInfo;
    }

    /**
     * Only the base info is carried into the full room info.
     */
    public static ZIMRoomFullInfo getRoomFullInfo(ZIMGenFullRoomInfo genFullRoomInfo) {
        ZIMRoomFullInfo roomFullInfo = new ZIMRoomFullInfo();
        roomFullInfo.baseInfo = getRoomInfo(genFullRoomInfo.BaseInfo);
        return roomFullInfo;
    }

    /**
     * Copies room ID and name, the reverse of roomInfoToGenRoomInfo.
     */
    public static ZIMRoomInfo getRoomInfo(ZIMGenRoomInfo genRoomInfo) {
        ZIMRoomInfo roomInfo = new ZIMRoomInfo();
        roomInfo.roomID = genRoomInfo.RoomId;
        roomInfo.roomName = genRoomInfo.RoomName;
        return roomInfo;
    }

    /**
     * Converts each room attribute update in order. The input list must be non-null.
     */
    public static ArrayList<ZIMRoomAttributesUpdateInfo> getRoomAttributesUpdateInfos(ArrayList<ZIMGenRoomAttributesUpdateInfo> genRoomAttributesUpdateInfos) {
        ArrayList<ZIMRoomAttributesUpdateInfo> roomAttributesUpdateInfos = new ArrayList<>();

        for (ZIMGenRoomAttributesUpdateInfo genRoomAttributesUpdateInfo : genRoomAttributesUpdateInfos) {
            roomAttributesUpdateInfos.add(getRoomAttributesUpdateInfo(genRoomAttributesUpdateInfo));
        }

        return roomAttributesUpdateInfos;
    }

    /**
     * Assigns the attribute map as is and maps the action int to an enum.
     */
    public static ZIMRoomAttributesUpdateInfo getRoomAttributesUpdateInfo(ZIMGenRoomAttributesUpdateInfo genRoomAttributesUpdateInfo) {
        ZIMRoomAttributesUpdateInfo roomAttributesUpdateInfo = new ZIMRoomAttributesUpdateInfo();
        roomAttributesUpdateInfo.roomAttributes = genRoomAttributesUpdateInfo.RoomAttributes;
        roomAttributesUpdateInfo.action = ZIMRoomAttributesUpdateAction.getZIMRoomAttributesUpdateAction(genRoomAttributesUpdateInfo.Action);
        return roomAttributesUpdateInfo;
    }

    /**
     * Converts each member attribute entry in order. The input list must be non-null.
     */
    public static ArrayList<ZIMRoomMemberAttributesInfo> getRoomMemberAttributesInfoList(ArrayList<ZIMGenRoomMemberAttributesInfo> genRoomMemberAttributesInfos) {
        ArrayList<ZIMRoomMemberAttributesInfo> list = new ArrayList<>();

        for (ZIMGenRoomMemberAttributesInfo genRoomMemberAttributesInfo : genRoomMemberAttributesInfos) {
            list.add(getRoomMemberAttributesInfo(genRoomMemberAttributesInfo));
        }

        return list;
    }

    /**
     * Copies the attribute map and the owning user ID.
     */
    public static ZIMRoomMemberAttributesInfo getRoomMemberAttributesInfo(ZIMGenRoomMemberAttributesInfo genRoomMemberAttributesInfo) {
        ZIMRoomMemberAttributesInfo memberAttributesInfo = new ZIMRoomMemberAttributesInfo();
        memberAttributesInfo.attributes = genRoomMemberAttributesInfo.Attributes;
        memberAttributesInfo.userID = genRoomMemberAttributesInfo.UserId;
        return memberAttributesInfo;
    }

    /**
     * Converts each per-member operation result in order. The input list must be non-null.
     */
    public static ArrayList<ZIMRoomMemberAttributesOperatedInfo> getRoomMemberAttributesOperatedInfoList(ArrayList<ZIMGenRoomMemberAttributesOperatedInfo> memberAttributesOperatedInfos) {
        ArrayList<ZIMRoomMemberAttributesOperatedInfo> list = new ArrayList<>();

        for (ZIMGenRoomMemberAttributesOperatedInfo memberAttributesOperatedInfo : memberAttributesOperatedInfos) {
            list.add(getRoomMemberAttributesOperatedInfo(memberAttributesOperatedInfo));
        }

        return list;
    }

    /**
     * The attributes go through getRoomMemberAttributesInfo, and the keys that failed are assigned
     * as is.
     */
    public static ZIMRoomMemberAttributesOperatedInfo getRoomMemberAttributesOperatedInfo(ZIMGenRoomMemberAttributesOperatedInfo operatedInfo) {
        ZIMRoomMemberAttributesOperatedInfo zimRoomMemberAttributesOperatedInfo = new ZIMRoomMemberAttributesOperatedInfo();
        zimRoomMemberAttributesOperatedInfo.attributesInfo = getRoomMemberAttributesInfo(operatedInfo.AttributesInfo);
        zimRoomMemberAttributesOperatedInfo.errorKeys = operatedInfo.ErrorKeys;
        return zimRoomMemberAttributesOperatedInfo;
    }

    /**
     * Wraps the converted attributes of one member. The Attributes field must be non-null.
     */
    public static ZIMRoomMemberAttributesUpdateInfo getRoomMemberAttributesUpdateInfo(ZIMGenRoomMemberAttributesUpdateInfo genUpdateInfo) {
        ZIMRoomMemberAttributesUpdateInfo updateInfo = new ZIMRoomMemberAttributesUpdateInfo();
        updateInfo.attributesInfo = getRoomMemberAttributesInfo(genUpdateInfo.Attributes);
        return updateInfo;
    }

    /**
     * Converts each member attribute update in order. The input list must be non-null.
     */
    public static ArrayList<ZIMRoomMemberAttributesUpdateInfo> getRoomMemberAttributesUpdateInfos(ArrayList<ZIMGenRoomMemberAttributesUpdateInfo> genUpdateInfos) {
        ArrayList<ZIMRoomMemberAttributesUpdateInfo> list = new ArrayList<>();

        for (ZIMGenRoomMemberAttributesUpdateInfo genUpdateInfo : genUpdateInfos) {
            list.add(getRoomMemberAttributesUpdateInfo(genUpdateInfo));
        }

        return list;
    }

    /**
     * Converts each conversation change in order. The input list must be non-null.
     */
    public static ArrayList<ZIMConversationChangeInfo> getConversationChangeInfoList(ArrayList<ZIMGenConversationChangeInfo> genConversationChangeInfos) {
        ArrayList<ZIMConversationChangeInfo> genInfos = new ArrayList<>();
        for (ZIMGenConversationChangeInfo genInfo : genConversationChangeInfos) {
            genInfos.add(getConversationChangedInfo(genInfo));
        }
        return genInfos;
    }

    /**
     * The conversation goes through getConversation, so its last message may end up null. The
     * event int maps to a ZIMConversationEvent.
     */
    public static ZIMConversationChangeInfo getConversationChangedInfo(ZIMGenConversationChangeInfo genInfo) {
        ZIMConversationChangeInfo info = new ZIMConversationChangeInfo();
        info.conversation = getConversation(genInfo.Conversation);
        info.event = ZIMConversationEvent.getZIMConversationEvent(genInfo.Event);
        return info;
    }

    /**
     * The message goes through getZIMMessage and may be null if the inbound message is flagged
     * IsNull. The status int maps to an enum, and the reason is copied.
     */
    public static ZIMMessageSentStatusChangeInfo getMessageSentStatusChangeInfo(ZIMGenMessageSentStatusChangeInfo genInfo) {
        ZIMMessageSentStatusChangeInfo info = new ZIMMessageSentStatusChangeInfo();
        info.message = getZIMMessage(genInfo.Message);
        info.status = ZIMMessageSentStatus.getZIMMessageSentStatus(genInfo.Status);
        info.reason = genInfo.Reason;
        return info;
    }

    /**
     * Converts each sent-status change in order. The input list must be non-null.
     */
    public static ArrayList<ZIMMessageSentStatusChangeInfo> getMessageSentStatusChangeInfos(ArrayList<ZIMGenMessageSentStatusChangeInfo> genInfos) {
        ArrayList<ZIMMessageSentStatusChangeInfo> infos = new ArrayList<>();
        for (ZIMGenMessageSentStatusChangeInfo genInfo : genInfos) {
            infos.add(getMessageSentStatusChangeInfo(genInfo));
        }
        return infos;
    }

    /**
     * Carries only the count of deleted conversations.
     */
    public static ZIMConversationsAllDeletedInfo getConversationsAllDeletedInfo(ZIMGenConversationsAllDeletedInfo genInfo) {
        ZIMConversationsAllDeletedInfo info = new ZIMConversationsAllDeletedInfo();
        info.count = genInfo.Count;
        return info;
    }

    /**
     * Copies the invitee and extended data of an accepted invitation.
     */
    public static ZIMCallInvitationAcceptedInfo getCallInvitationAcceptedInfo(ZIMGenCallInvitationAcceptedInfo genInfo) {
        ZIMCallInvitationAcceptedInfo info = new ZIMCallInvitationAcceptedInfo();
        info.invitee = genInfo.Invitee;
        info.extendedData = genInfo.ExtendedData;
        return info;
    }

    /**
     * Carries only the extended data of an accept. A null config becomes a flagged empty object.
     */
    public static ZIMGenCallAcceptConfig getGenCallAcceptConfig(ZIMCallAcceptConfig config) {
        if(config == null) {
            ZIMGenCallAcceptConfig genCallAcceptConfig = new ZIMGenCallAcceptConfig();
            genCallAcceptConfig.setIsNullFromJava(true);
            return genCallAcceptConfig;
        }
        return new ZIMGenCallAcceptConfig(config.extendedData, false);
    }

    /**
     * Copies inviter and extended data and maps the mode int to an enum.
     */
    public static ZIMCallInvitationCancelledInfo getCallInvitationCancelInfo(ZIMGenCallInvitationCancelledInfo genInfo) {
        ZIMCallInvitationCancelledInfo info = new ZIMCallInvitationCancelledInfo();
        info.inviter = genInfo.Inviter;
        info.extendedData = genInfo.ExtendedData;
        info.mode = ZIMCallInvitationMode.getZIMCallInvitationMode(genInfo.Mode);
        return info;
    }
	
    /**
     * Pairs the extended data with a converted push config and a flag saying whether push was
     * given. A null config becomes a flagged empty object.
     */
    public static ZIMGenCallCancelConfig getGenCallCancelConfig(ZIMCallCancelConfig config) {
        if(config == null) {
            ZIMGenCallCancelConfig genCallCancelConfig = new ZIMGenCallCancelConfig();
            genCallCancelConfig.setIsNullFromJava(true);
            return genCallCancelConfig;
        }
        return new ZIMGenCallCancelConfig(config.extendedData, ZIMCovert.getGenPushConfig(config.pushConfig), config.pushConfig != null, false);
    }

    /**
     * Copies end time, operator, caller and extended data and maps the mode int to an enum.
     */
    public static ZIMCallInvitationEndedInfo getCallInvitationEndedInfo(ZIMGenCallInvitationEndedInfo genInfo) {
        ZIMCallInvitationEndedInfo info = new ZIMCallInvitationEndedInfo();
        info.endTime = genInfo.EndTime;
        info.operatedUserID = genInfo.OperatedUserId;
        info.caller = genInfo.Caller;
        info.mode = ZIMCallInvitationMode.getZIMCallInvitationMode(genInfo.Mode);
        info.extendedData = genInfo.ExtendedData;
        return info;
    }

    /**
     * Builds the end config with the same extended-data, push config and push flag layout as the
     * cancel config.
     */
    public static ZIMGenCallEndConfig getGenCallEndConfig(ZIMCallEndConfig config) {
        if(config == null) {
            ZIMGenCallEndConfig genCallEndConfig = new ZIMGenCallEndConfig();
            genCallEndConfig.setIsNullFromJava(true);
            return genCallEndConfig;
        }
        return new ZIMGenCallEndConfig(config.extendedData, ZIMCovert.getGenPushConfig(config.pushConfig), config.pushConfig != null, false);
    }

    /**
     * Copies the invitee and extended data of a rejected invitation.
     */
    public static ZIMCallInvitationRejectedInfo getCallInvitationRejectedInfo(ZIMGenCallInvitationRejectedInfo genInfo) {
        ZIMCallInvitationRejectedInfo info = new ZIMCallInvitationRejectedInfo();
        info.invitee = genInfo.Invitee;
        info.extendedData = genInfo.ExtendedData;
        return info;
    }

    /**
     * Carries only the extended data of a reject. A null config becomes a flagged empty object.
     */
    public static ZIMGenCallRejectConfig getGenCallRejectConfig(ZIMCallRejectConfig config) {
        if(config == null) {
            ZIMGenCallRejectConfig genCallRejectConfig = new ZIMGenCallRejectConfig();
            genCallRejectConfig.setIsNullFromJava(true);
            return genCallRejectConfig;
        }
        return new ZIMGenCallRejectConfig(config.extendedData, false);
    }

    /**
     * Carries only the invitation mode of a timeout, mapped from its int.
     */
    public static ZIMCallInvitationTimeoutInfo getCallInvitationTimeoutInfo(ZIMGenCallInvitationTimeoutInfo genInfo) {
        ZIMCallInvitationTimeoutInfo info = new ZIMCallInvitationTimeoutInfo();
        info.mode = ZIMCallInvitationMode.getZIMCallInvitationMode(genInfo.Mode);
        return info;
    }

    /**
     * Fills errorUserList from the ErrorInvitees list, unlike getCallInvitationSentInfo, which
     * fills it from ErrorList.
     */
    public static ZIMCallingInvitationSentInfo getCallingInvitationSentInfo(ZIMGenCallingInvitationSentInfo genSentInfo) {
        ZIMCallingInvitationSentInfo sentInfo = new ZIMCallingInvitationSentInfo();
        sentInfo.errorUserList = getErrorUserInfoList(genSentInfo.ErrorInvitees);
        return sentInfo;
    }

    /**
     * Copies the user ID and the failure reason of one user.
     */
    public static ZIMErrorUserInfo getErrorUserInfo(ZIMGenErrorUserInfo genErrorUserInfo){
        ZIMErrorUserInfo errorUserInfo = new ZIMErrorUserInfo();
        errorUserInfo.userID = genErrorUserInfo.UserId;
        errorUserInfo.reason = genErrorUserInfo.getReason();
        return errorUserInfo;
    }

    /**
     * Converts each failed user in order. Both invite-result converters use it, and the input list
     * must be non-null.
     */
    public static ArrayList<ZIMErrorUserInfo> getErrorUserInfoList(ArrayList<ZIMGenErrorUserInfo> genErrorUserInfos){
        ArrayList<ZIMErrorUserInfo> list = new ArrayList<>();
        for(ZIMGenErrorUserInfo errorUserInfo : genErrorUserInfos){
            list.add(getErrorUserInfo(errorUserInfo));
        }
        return list;
    }

    /**
     * Carries only the participant list, converted through getCallUserList.
     */
    public static ZIMCallUserStateChangeInfo getCallUserStateChangedInfo(ZIMGenCallUserStateChangeInfo genInfo) {
        ZIMCallUserStateChangeInfo info = new ZIMCallUserStateChangeInfo();
        info.callUserList = getCallUserList(genInfo.CallUserList);
        return info;
    }

    /**
     * Carries only the ID of the user who operated on the room.
     */
    public static ZIMRoomOperatedInfo getRoomOperatedInfo(ZIMGenRoomOperatedInfo genInfo) {
        ZIMRoomOperatedInfo info = new ZIMRoomOperatedInfo();
        info.userID = genInfo.UserId;
        return info;
    }

    /**
     * Builds the quit config with the same extended-data, push config and push flag layout as the
     * cancel and end configs.
     */
    public static ZIMGenCallQuitConfig getGenCallQuitConfig(ZIMCallQuitConfig config) {
        if(config == null) {
            ZIMGenCallQuitConfig genCallQuitConfig = new ZIMGenCallQuitConfig();
            genCallQuitConfig.setIsNullFromJava(true);
            return genCallQuitConfig;
        }
        return new ZIMGenCallQuitConfig(config.extendedData, ZIMCovert.getGenPushConfig(config.pushConfig), config.pushConfig != null, false);
    }


    /**
     * Copies the create, end and accept timestamps of an ended call.
     */
    public static ZIMCallEndedSentInfo getCallEndedSentInfo(ZIMGenCallEndedSentInfo genInfo) {
        ZIMCallEndedSentInfo info = new ZIMCallEndedSentInfo();
        info.createTime =  genInfo.CreateTime;
        info.endTime =  genInfo.EndTime;
        info.acceptTime =  genInfo.AcceptTime;
        return info;
    }

    /**
     * Copies the create, accept and quit timestamps of a quit.
     */
    public static ZIMCallQuitSentInfo getCallQuitSentInfo(ZIMGenCallQuitSentInfo genInfo) {
        ZIMCallQuitSentInfo info = new ZIMCallQuitSentInfo();
        info.createTime =  genInfo.CreateTime;
        info.acceptTime =  genInfo.AcceptTime;
        info.quitTime =  genInfo.QuitTime;
        return info;
    }

    /**
     * Copies join time, create time and extended data, and converts the participant list, which
     * must be non-null.
     */
    public static ZIMCallJoinSentInfo getCallJoinSentInfo(ZIMGenCallJoinSentInfo genInfo) {
        ZIMCallJoinSentInfo info = new ZIMCallJoinSentInfo();
        info.createTime = genInfo.CreateTime;
        info.joinTime =  genInfo.JoinTime;
        info.extendedData =  genInfo.ExtendedData;
        info.callUserList = getCallUserList(genInfo.CallUserList);
        return info;
    }

    /**
     * Carries only the extended data of a join. A null config becomes a flagged empty object.
     */
    public static ZIMGenCallJoinConfig getGenCallJoinConfig(ZIMCallJoinConfig config) {
        if(config == null) {
            ZIMGenCallJoinConfig genCallJoinConfig = new ZIMGenCallJoinConfig();
            genCallJoinConfig.setIsNullFromJava(true);
            return genCallJoinConfig;
        }
        return new ZIMGenCallJoinConfig(config.extendedData, false);
    }

    /**
     * For a non-null config, mode must be non-null because value() is called on it directly.
     * Timeout and extended data are copied, and the push config follows the usual
     * converted-plus-flag pairing.
     */
    public static ZIMGenCallInviteConfig getGenCallInviteConfig(ZIMCallInviteConfig config) {
        if(config == null) {
            ZIMGenCallInviteConfig genCallInviteConfig = new ZIMGenCallInviteConfig();
            genCallInviteConfig.setIsNullFromJava(true);
            return genCallInviteConfig;
        }
        return new ZIMGenCallInviteConfig(config.timeout, config.extendedData, config.mode.value(), ZIMCovert.getGenPushConfig(config.pushConfig), config.pushConfig != null, false);
    }

    /**
     * Writes the image fields that getZIMMessage does not set through public setters. Each name
     * must match a field declared in ZIMImageMessage itself; otherwise the write is logged and
     * skipped.
     */
    private static void setPrivateForImageMessage(ZIMGenMessage innerMessage, ZIMImageMessage message) {
        // private
        setPrivateParam(message, "thumbnailLocalPath", innerMessage.getThumbnailLocalPath(), ZIMImageMessage.class);
        setPrivateParam(message, "largeImageLocalPath", innerMessage.getLargeImageLocalPath(), ZIMImageMessage.class);
        setPrivateParam(message, "originalImageWidth", innerMessage.getOriginalImageWidth(), ZIMImageMessage.class);
        setPrivateParam(message, "originalImageHeight", innerMessage.getOriginalImageHeight(), ZIMImageMessage.class);
        setPrivateParam(message, "largeImageWidth", innerMessage.getLargeImageWidth(), ZIMImageMessage.class);
        setPrivateParam(message, "largeImageHeight", innerMessage.getLargeImageHeight(), ZIMImageMessage.class);
        setPrivateParam(message, "thumbnailWidth", innerMessage.getThumbnailWidth(), ZIMImageMessage.class);
        setPrivateParam(message, "thumbnailHeight", innerMessage.getThumbnailHeight(), ZIMImageMessage.class);
    }

    /**
     * These three fields are declared in ZIMMediaMessage, so image, file, audio and video messages
     * all share this helper.
     */
    private static void setPrivateForMediaMessage(ZIMGenMessage innerMessage, ZIMMediaMessage message) {
        setPrivateParam(message, "fileUID", innerMessage.getFileUid(), ZIMMediaMessage.class);
        setPrivateParam(message, "fileName", innerMessage.getFileName(), ZIMMediaMessage.class);
        setPrivateParam(message, "fileSize", innerMessage.getFileSize(), ZIMMediaMessage.class);
    }

    /**
     * Writes the video first-frame local path and size. The first-frame download URL is set
     * separately through its public setter.
     */
    private static void setPrivateForVideoMessage(ZIMGenMessage innerMessage, ZIMVideoMessage message) {
        setPrivateParam(message, "videoFirstFrameLocalPath", innerMessage.getVideoFirstFrameLocalPath(), ZIMVideoMessage.class);
        setPrivateParam(message, "videoFirstFrameWidth", innerMessage.getVideoFirstFrameWidth(), ZIMVideoMessage.class);
        setPrivateParam(message, "videoFirstFrameHeight", innerMessage.getVideoFirstFrameHeight(), ZIMVideoMessage.class);
    }

    /**
     * Maps the revoke type, revoke status and original message type ints back to enums before
     * storing, since the fields hold enums. The timestamp, operator, original text and extended
     * data are stored as they arrive.
     */
    private static void setPrivateForRevokeMessage(ZIMGenMessage innerMessage, ZIMRevokeMessage message) {
        setPrivateParam(message, "revokeType", ZIMRevokeType.getZIMRevokeType(innerMessage.getRevokeType()), ZIMRevokeMessage.class);
        setPrivateParam(message, "revokeStatus", ZIMMessageRevokeStatus.getZIMMessageRevokeStatus(innerMessage.getRevokeStatus()), ZIMRevokeMessage.class);
        setPrivateParam(message, "revokeTimestamp", innerMessage.getRevokeTimestamp(), ZIMRevokeMessage.class);
        setPrivateParam(message, "operatedUserID", innerMessage.getOperatedUserId(), ZIMRevokeMessage.class);
        setPrivateParam(message, "originalMessageType", ZIMMessageType.getZIMMessageType(innerMessage.getOriginalMessageType()), ZIMRevokeMessage.class);
        setPrivateParam(message, "originalTextMessageContent", innerMessage.getOriginalTextMessage(), ZIMRevokeMessage.class);
        setPrivateParam(message, "revokeExtendedData", innerMessage.getRevokeExtendedData(), ZIMRevokeMessage.class);

    }

    /**
     * Sets a field by name through reflection, bypassing private access. A null class returns at
     * once and leaves the object untouched.
     */
    private static void setPrivateParam(Object object, String param, Object value, Class<?> cls) {
        if (cls == null) {
            return;
        }
        try {
            // getDeclaredField finds only fields declared in cls itself, so callers pass the class
            // that declares the field and not the runtime subclass.
            Field field = cls.getDeclaredField(param);
            field.setAccessible(true);
            // Field.set unboxes wrapper values for primitive fields, so an Integer width fits an
            // int field.
            field.set(object, value);
        } catch (Exception e) {
            // A missing name, a type mismatch or a null object is caught here and logged under the
            // tag ZIM with the field left unchanged. The conversion then continues with the next
            // field.
            Log.e("ZIM", "[setPrivateParam] " + e.getMessage());
        }
    }

    /**
     * Drops entries that convert to null and keeps the order of the rest. For example, three
     * inbound messages with one flagged IsNull give a list of two.
     */
    public static ArrayList<ZIMMessage> getZIMMessageList(ArrayList<ZIMGenMessage> genMessageArrayList) {
        ArrayList<ZIMMessage> zimMessageArrayList = new ArrayList<>();
        for (ZIMGenMessage genMessage : genMessageArrayList) {
            ZIMMessage message = ZIMCovert.getZIMMessage(genMessage);
            if (message != null) {
                zimMessageArrayList.add(message);
            }
        }
        return zimMessageArrayList;
    }

    /**
     * Returns the argument itself when it already is an ArrayList, so changes to the result affect
     * the caller's list; any other List is copied into a new ArrayList. The cast is unchecked but
     * holds, because the runtime class was tested first.
     */
    public static <T> ArrayList<T> listToArrayList(List<T> list) {
        if (list instanceof ArrayList) {
            return (ArrayList<T>) list;
        }
        return new ArrayList<>(list);
    }

    /**
     * Keeps one entry per input, and null messages become IsNull-flagged objects. Output length
     * therefore always equals input length, unlike getZIMMessageList in the other direction.
     */
    public static ArrayList<ZIMGenMessage> zimMessageListToGenMessageList(List<ZIMMessage> messageArrayList) {
        ArrayList<ZIMGenMessage> genMessageArrayList = new ArrayList<>();
        for (ZIMMessage zimMessage : messageArrayList) {
            genMessageArrayList.add(getGenMessage(zimMessage));
        }
        return genMessageArrayList;
    }
}
