package im.zego.zim.internal.generated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Entry points of the native ZIM SDK; every call is forwarded to {@link CppProxy}.
 */
public interface ZIMGenMethod {

    /**
     * Returns the native handle that every per-instance method below takes as its first argument.
     */
    public static long getInstance() {
        return CppProxy.getInstance();
    }

    /**
     * Getting SDK version
     *
     * @return version
     */
    public static String getVersion() {
        return CppProxy.getVersion();
    }

    /**
     * Set the push ID
     *
     * @param pushID
     */
    public static void setPushID(String pushID) {
        CppProxy.setPushID(pushID);
    }

    /**
     * Use this function to set a global log file path and size
     *
     * @param logPath
     * @param fileSize
     */
    public static void setLogConfig(String logPath, long fileSize) {
        CppProxy.setLogConfig(logPath, fileSize);
    }

    /**
     * Set an advanced config value by key
     *
     * @param key
     * @param val
     */
    public static void setAdvancedConfig(String key, String val) {
        CppProxy.setAdvancedConfig(key, val);
    }

    /**
     * Set callback EventHandler
     *
     * @param callbacks
     */
    public static void setCallbacks(ZIMGenCallbacks callbacks) {
        // Registers a single callback sink for every native handle. It is static, so it is not
        // tied to one handle.
        CppProxy.setCallbacks(callbacks);
    }

    /**
     * Destroy ZIM
     *
     * @param handle
     */
    public static void destroy(long handle) {
        CppProxy.destroy(handle);
    }

    /** User Operating */

    /**
     * Log in with the given user info and token
     *
     * @param handle
     * @param userInfo
     * @param token
     * @param callID
     */
    public static void login(long handle, ZIMGenUserInfo userInfo, String token, int callID) {
        // The int callID is passed through unchanged to the native side along with the request.
        CppProxy.login(handle, userInfo, token, callID);
    }

    /**
     * Renew the login token
     *
     * @param handle
     * @param newToken
     * @param callID
     */
    public static void renewToken(long handle, String newToken, int callID) {
        CppProxy.renewToken(handle, newToken, callID);
    }

    /**
     * Use this interface to logout or disconnect the current device from the ZIMServer
     *
     * @param handle
     */
    public static void logout(long handle) {
        // Unlike most of the methods here, logout takes no callID.
        CppProxy.logout(handle);
    }

    /**
     * Update user’s name
     *
     * @param handle
     * @param userName
     * @param callID
     */
    public static void updateUserName(long handle, String userName, int callID) {
        CppProxy.updateUserName(handle, userName, callID);
    }

    /**
     * Update user’s extended data
     *
     * @param handle
     * @param extendedData
     * @param callID
     */
    public static void updateUserExtendedData(long handle, String extendedData, int callID) {
        CppProxy.updateUserExtendedData(handle, extendedData, callID);
    }

    /**
     * Update user’s avatar
     *
     * @param handle
     * @param userAvatarUrl
     * @param callID
     */
    public static void updateUserAvatarUrl(long handle, String userAvatarUrl, int callID) {
        CppProxy.updateUserAvatarUrl(handle, userAvatarUrl, callID);
    }

    /**
     * Query user information according to the userID of the user and support batch query
     *
     * @param handle
     * @param toUserIds
     * @param config
     * @param callID
     */
    public static void queryUsersInfo(long handle,
                                      ArrayList<String> toUserIds,
                                      ZIMGenUsersInfoQueryConfig config,
                                      int callID) {
        CppProxy.queryUsersInfo(handle, toUserIds, config, callID);
    }

    /** P2P Messages */

    /**
     * Send a peer-to-peer message
     *
     * @param handle
     * @param message
     * @param toUserId
     * @param config
     * @param callID
     */
    public static void sendPeerMessage(long handle,
                                       ZIMGenMessage message,
                                       String toUserId,
                                       ZIMGenMessageSendConfig config,
                                       int callID) {
        CppProxy.sendPeerMessage(handle, message, toUserId, config, callID);
    }

    /** Room Messages */

    /**
     * Send a message to a room
     *
     * @param handle
     * @param message
     * @param toRoomId
     * @param config
     * @param callID
     */
    public static void sendRoomMessage(long handle,
                                       ZIMGenMessage message,
                                       String toRoomId,
                                       ZIMGenMessageSendConfig config,
                                       int callID) {
        CppProxy.sendRoomMessage(handle, message, toRoomId, config, callID);
    }

    /** Group Messages */

    /**
     * Send a message to a group
     *
     * @param handle
     * @param message
     * @param toGroupId
     * @param config
     * @param callID
     */
    public static void sendGroupMessage(long handle,
                                        ZIMGenMessage message,
                                        String toGroupId,
                                        ZIMGenMessageSendConfig config,
                                        int callID) {
        CppProxy.sendGroupMessage(handle, message, toGroupId, config, callID);
    }

    /**
     * Use this method to create group chat
     *
     * @param handle
     * @param groupInfo
     * @param userIds
     * @param config
     * @param callID
     */
    public static void createGroup(long handle,
                                   ZIMGenGroupInfo groupInfo,
                                   ArrayList<String> userIds,
                                   ZIMGenGroupAdvancedConfig config,
                                   int callID) {
        CppProxy.createGroup(handle, groupInfo, userIds, config, callID);
    }

    /**
     * Call this method to join the group chat
     *
     * @param handle
     * @param groupId
     * @param callID
     */
    public static void joinGroup(long handle, String groupId, int callID) {
        CppProxy.joinGroup(handle, groupId, callID);
    }

    /**
     * Call this method to leave a group chat
     *
     * @param handle
     * @param groupId
     * @param callID
     */
    public static void leaveGroup(long handle, String groupId, int callID) {
        CppProxy.leaveGroup(handle, groupId, callID);
    }

    /**
     * Call this method to invite someone into the group chat
     * invitations allow multiple users to join at the same time
     *
     * @param handle
     * @param userIds
     * @param groupId
     * @param callID
     */
    public static void inviteUsersIntoGroup(long handle,
                                            ArrayList<String> userIds,
                                            String groupId,
                                            int callID) {
        CppProxy.inviteUsersIntoGroup(handle, userIds, groupId, callID);
    }

    /**
     * Call this method to move someone out of the group chat
     *
     * @param handle
     * @param userIds
     * @param groupId
     * @param callID
     */
    public static void kickGroupMembers(long handle,
                                        ArrayList<String> userIds,
                                        String groupId,
                                        int callID) {
        CppProxy.kickGroupMembers(handle, userIds, groupId, callID);
    }

    /**
     * Set group nickname
     * valid within group
     *
     * @param handle
     * @param userName
     * @param toUserId
     * @param groupId
     * @param callID
     */
    public static void setGroupMemberNickname(long handle,
                                              String userName,
                                              String toUserId,
                                              String groupId,
                                              int callID) {
        CppProxy.setGroupMemberNickname(handle, userName, toUserId, groupId, callID);
    }

    /**
     * Set the role of a group member
     *
     * @param handle
     * @param memberRole
     * @param toUserId
     * @param groupId
     * @param callID
     */
    public static void setGroupMemberRole(long handle,
                                          int memberRole,
                                          String toUserId,
                                          String groupId,
                                          int callID) {
        CppProxy.setGroupMemberRole(handle, memberRole, toUserId, groupId, callID);
    }

    /**
     * Change the group leader
     *
     * @param handle
     * @param toUserId
     * @param groupId
     * @param callID
     */
    public static void transferGroupOwner(long handle,
                                          String toUserId,
                                          String groupId,
                                          int callID) {
        CppProxy.transferGroupOwner(handle, toUserId, groupId, callID);
    }

    /**
     * Modify the group name
     *
     * @param handle
     * @param groupName
     * @param groupId
     * @param callID
     */
    public static void updateGroupName(long handle,
                                       String groupName,
                                       String groupId,
                                       int callID) {
        CppProxy.updateGroupName(handle, groupName, groupId, callID);
    }

    /**
     * Modify the group notice
     *
     * @param handle
     * @param groupNotice
     * @param groupId
     * @param callID
     */
    public static void updateGroupNotice(long handle,
                                         String groupNotice,
                                         String groupId,
                                         int callID) {
        CppProxy.updateGroupNotice(handle, groupNotice, groupId, callID);
    }

    /**
     * Modify the group head portrait
     *
     * @param handle
     * @param groupAvatarUrl
     * @param groupId
     * @param callID
     */
    public static void updateGroupAvatarUrl(long handle,
                                            String groupAvatarUrl,
                                            String groupId,
                                            int callID) {
        CppProxy.updateGroupAvatarUrl(handle, groupAvatarUrl, groupId, callID);
    }

    /**
     * Set group attributes
     *
     * @param handle
     * @param attributes
     * @param groupId
     * @param callID
     */
    public static void setGroupAttributes(long handle,
                                          HashMap<String, String> attributes,
                                          String groupId,
                                          int callID) {
        CppProxy.setGroupAttributes(handle, attributes, groupId, callID);
    }

    /**
     * Delete one or a batch of group attributes
     *
     * @param handle
     * @param keys
     * @param groupId
     * @param callID
     */
    public static void deleteGroupAttributes(long handle,
                                             ArrayList<String> keys,
                                             String groupId,
                                             int callID) {
        CppProxy.deleteGroupAttributes(handle, keys, groupId, callID);
    }

    /**
     * Get group chat attributes
     *
     * @param handle
     * @param keys
     * @param groupId
     * @param callID
     */
    public static void queryGroupAttributes(long handle,
                                            ArrayList<String> keys,
                                            String groupId,
                                            int callID) {
        CppProxy.queryGroupAttributes(handle, keys, groupId, callID);
    }
    /**
     * Get all group chat attributes
     *
     * @param handle
     * @param groupId
     * @param callID
     */
    public static void queryGroupAllAttributes(long handle, String groupId, int callID) {
        CppProxy.queryGroupAllAttributes(handle, groupId, callID);
    }

    /**
     * Query the member list of a group
     *
     * @param handle
     * @param groupId
     * @param config
     * @param callID
     */
    public static void queryGroupMemberList(long handle,
                                            String groupId,
                                            ZIMGenGroupMemberQueryConfig config,
                                            int callID) {
        CppProxy.queryGroupMemberList(handle, groupId, config, callID);
    }

    /**
     * Get the group member information
     *
     * @param handle
     * @param userId
     * @param groupId
     * @param callID
     */
    public static void queryGroupMemberInfo(long handle,
                                            String userId,
                                            String groupId,
                                            int callID) {
        CppProxy.queryGroupMemberInfo(handle, userId, groupId, callID);
    }

    /**
     * Search groups
     *
     * @param handle
     * @param config
     * @param callID
     */
    public static void searchGroups(long handle,
                                    ZIMGenGroupSearchConfig config,
                                    int callID) {
        CppProxy.searchGroups(handle, config, callID);
    }

    /**
     * Search members of a group
     *
     * @param handle
     * @param groupId
     * @param config
     * @param callID
     */
    public static void searchGroupMembers(long handle,
                                          String groupId,
                                          ZIMGenGroupMemberSearchConfig config,
                                          int callID) {
        CppProxy.searchGroupMembers(handle, groupId, config, callID);
    }

    /**
     * Get the number of members in the group
     *
     * @param handle
     * @param groupId
     * @param callID
     */
    public static void queryGroupMemberCount(long handle,
                                             String groupId,
                                             int callID) {
        CppProxy.queryGroupMemberCount(handle, groupId, callID);
    }

    /**
     * Query group chat information
     *
     * @param handle
     * @param groupId
     * @param callID
     */
    public static void queryGroupInfo(long handle, String groupId, int callID) {
        CppProxy.queryGroupInfo(handle, groupId, callID);
    }

    /**
     * Get a list of groups where you are located
     *
     * @param handle
     * @param callID
     */
    public static void queryGroupList(long handle, int callID) {
        CppProxy.queryGroupList(handle, callID);
    }

    /**
     * Dissolve the group chat
     *
     * @param handle
     * @param groupID
     * @param callID
     */
    public static void dismissGroup(long handle, String groupID, int callID) {
        CppProxy.dismissGroup(handle, groupID, callID);
    }

    /** Room*/

    /**
     * Create Room
     *
     * @param handle
     * @param config
     * @param info
     * @param callID
     */
    public static void createRoom(long handle,
                                  ZIMGenRoomAdvancedConfig config,
                                  ZIMGenRoomInfo info,
                                  int callID) {
        // Config comes before info here, which is the reverse of enterRoom.
        CppProxy.createRoom(handle, config, info, callID);
    }

    /**
     * Enter Room
     *
     * @param handle
     * @param info
     * @param config
     * @param callID
     */
    public static void enterRoom(long handle,
                                 ZIMGenRoomInfo info,
                                 ZIMGenRoomAdvancedConfig config,
                                 int callID) {
        // The info and config arguments come in the reverse order from createRoom, and each
        // forwards in exactly the order it receives them.
        CppProxy.enterRoom(handle, info, config, callID);
    }

    /**
     * Join a room
     *
     * @param handle
     * @param roomId
     * @param callID
     */
    public static void joinRoom(long handle, String roomId, int callID) {
        CppProxy.joinRoom(handle, roomId, callID);
    }

    /**
     * Leave a room
     *
     * @param handle
     * @param roomId
     * @param callID
     */
    public static void leaveRoom(long handle, String roomId, int callID) {
        CppProxy.leaveRoom(handle, roomId, callID);
    }

    /**
     * Set the attributes of a room, multiple attributes can be set at one time
     *
     * @param handle
     * @param attributes
     * @param roomId
     * @param config
     * @param callID
     */
    public static void setRoomAttributes(long handle,
                                         HashMap<String, String> attributes,
                                         String roomId,
                                         ZIMGenRoomAttributesSetConfig config,
                                         int callID) {
        CppProxy.setRoomAttributes(handle, attributes, roomId, config, callID);
    }

    /**
     * Sets the room members' attributes, multiple attributes can be set at a time
     *
     * @param handle
     * @param attributes
     * @param toUserIds
     * @param roomId
     * @param config
     * @param callID
     */
    public static void setRoomMembersAttributes(long handle,
                                                HashMap<String, String> attributes,
                                                ArrayList<String> toUserIds,
                                                String roomId,
                                                ZIMGenRoomMemberAttributesSetConfig config,
                                                int callID) {
        CppProxy.setRoomMembersAttributes(handle, attributes, toUserIds, roomId, config, callID);
    }

    /**
     * Query all attributes of a room
     *
     * @param handle
     * @param roomId
     * @param callID
     */
    public static void queryRoomAllAttributes(long handle, String roomId, int callID) {
        CppProxy.queryRoomAllAttributes(handle, roomId, callID);
    }

    /**
     * Use this API to query room member properties by the room ID and user
     *
     * @param handle
     * @param toUserIds
     * @param roomId
     * @param callID
     */
    public static void queryRoomMembersAttributes(long handle,
                                                  ArrayList<String> toUserIds,
                                                  String roomId,
                                                  int callID) {
        CppProxy.queryRoomMembersAttributes(handle, toUserIds, roomId, callID);
    }

    /**
     * Clear the specified room attributes
     *
     * @param handle
     * @param keys
     * @param roomId
     * @param config
     * @param callID
     */
    public static void deleteRoomAttributes(long handle,
                                            ArrayList<String> keys,
                                            String roomId,
                                            ZIMGenRoomAttributesDeleteConfig config,
                                            int callID) {
        CppProxy.deleteRoomAttributes(handle, keys, roomId, config, callID);
    }

    /**
     * The API must be used in conjunction with endRoomAttributesBatchOperation
     *
     * @param handle
     * @param roomId
     * @param config
     * @param callID
     */
    public static void beginRoomAttributesBatchOperation(long handle,
                                                         String roomId,
                                                         ZIMGenRoomAttributesBatchOperationConfig config,
                                                         int callID) {
        CppProxy.beginRoomAttributesBatchOperation(handle, roomId, config, callID);
    }

    /**
     * The interface needs to be used with beginRoomAttributesBatchOperation
     *
     * @param handle
     * @param roomId
     * @param callID
     */
    public static void endRoomAttributesBatchOperation(long handle,
                                                       String roomId,
                                                       int callID) {
        CppProxy.endRoomAttributesBatchOperation(handle, roomId, callID);
    }

    /**
     * This API is used to get a list of members in the room
     *
     * @param handle
     * @param roomId
     * @param config
     * @param callID
     */
    public static void queryRoomMemberList(long handle,
                                           String roomId,
                                           ZIMGenRoomMemberQueryConfig config,
                                           int callID) {
        CppProxy.queryRoomMemberList(handle, roomId, config, callID);
    }

    /**
     * Query the given members of a room
     *
     * @param handle
     * @param userIds
     * @param roomId
     * @param callID
     */
    public static void queryRoomMembers(long handle,
                                        ArrayList<String> userIds,
                                        String roomId,
                                        int callID) {
        CppProxy.queryRoomMembers(handle, userIds, roomId, callID);
    }

    /**
     * Query the list of member properties of the specified chat room
     * @param handle
     * @param roomId
     * @param config
     * @param callID
     */
    public static void queryRoomMemberAttributesList(long handle,
                                                     String roomId,
                                                     ZIMGenRoomMemberAttributesQueryConfig config,
                                                     int callID) {
        CppProxy.queryRoomMemberAttributesList(handle, roomId, config, callID);
    }

    /**
     * Get the number of online users in the chat room
     *
     * @param handle
     * @param roomId
     * @param callID
     */
    public static void queryRoomOnlineMemberCount(long handle,
                                                  String roomId,
                                                  int callID) {
        CppProxy.queryRoomOnlineMemberCount(handle, roomId, callID);
    }

    /** Media Messages */

    /**
     * Send a media message
     *
     * @param handle
     * @param message
     * @param conversationId
     * @param conversationType
     * @param config
     * @param callID
     */
    public static void sendMediaMessage(long handle,
                                        ZIMGenMessage message,
                                        String conversationId,
                                        int conversationType,
                                        ZIMGenMessageSendConfig config,
                                        int callID) {
        CppProxy.sendMediaMessage(handle, message, conversationId, conversationType, config, callID);
    }

    /**
     * Download the file of a media message
     *
     * @param handle
     * @param message
     * @param config
     * @param callID
     */
    public static void downloadMediaFile(long handle,
                                         ZIMGenMessage message,
                                         int config,
                                         int callID) {
        // In this method config is a plain int, not a config object.
        CppProxy.downloadMediaFile(handle, message, config, callID);
    }

    /** Conversation List Maintenance*/

    /**
     * Query a single conversation
     *
     * @param handle
     * @param conversationID
     * @param conversationType
     * @param callID
     */
    public static void queryConversation(long handle,
                                         String conversationID,
                                         int conversationType,
                                         int callID) {
        CppProxy.queryConversation(handle, conversationID, conversationType, callID);
    }

    /**
     * Query the conversation list
     *
     * @param handle
     * @param config
     * @param callID
     */
    public static void queryConversationList(long handle,
                                             ZIMGenConversationQueryConfig config,
                                             int callID) {
        CppProxy.queryConversationList(handle, config, callID);
    }

    /**
     * Pin conversation
     *
     * @param handle
     * @param isAlwaysOnTop
     * @param conversationID
     * @param conversationType
     * @param callID
     */
    public static void updateConversationPinnedState(long handle,
                                                     boolean isAlwaysOnTop,
                                                     String conversationID,
                                                     int conversationType,
                                                     int callID) {
        CppProxy.updateConversationPinnedState(handle, isAlwaysOnTop, conversationID, conversationType, callID);
    }

    /**
     * Query the pinned conversation list
     *
     * @param handle
     * @param config
     * @param callID
     */
    public static void queryConversationPinnedList(long handle,
                                                   ZIMGenConversationQueryConfig config,
                                                   int callID) {
        CppProxy.queryConversationPinnedList(handle, config, callID);
    }

    /**
     * Set conversation mute state
     *
     * @param handle
     * @param status
     * @param conversationID
     * @param conversationType
     * @param callID
     */
    public static void setConversationNotificationStatus(long handle,
                                                         int status,
                                                         String conversationID,
                                                         int conversationType,
                                                         int callID) {
        CppProxy.setConversationNotificationStatus(handle, status, conversationID, conversationType, callID);
    }

    /**
     * Delete all conversations
     *
     * @param handle
     * @param config
     * @param callID
     */
    public static void deleteAllConversations(long handle,
                                              ZIMGenConversationDeleteConfig config,
                                              int callID) {
        CppProxy.deleteAllConversations(handle, config, callID);
    }

    /**
     * Delete a conversation
     *
     * @param handle
     * @param conversationID
     * @param conversationType
     * @param config
     * @param callID
     */
    public static void deleteConversation(long handle,
                                          String conversationID,
                                          int conversationType,
                                          ZIMGenConversationDeleteConfig config,
                                          int callID) {
        CppProxy.deleteConversation(handle, conversationID, conversationType, config, callID);
    }

    /**
     * Clear the number of unread messages in the current session
     *
     * @param handle
     * @param conversationID
     * @param conversationType
     * @param callID
     */
    public static void clearConversationUnreadMessageCount(long handle,
                                                           String conversationID,
                                                           int conversationType,
                                                           int callID) {
        CppProxy.clearConversationUnreadMessageCount(handle, conversationID, conversationType, callID);
    }

    /**
     * Search local conversations
     *
     * @param handle
     * @param config
     * @param callID
     */
    public static void searchLocalConversations(long handle,
                                                ZIMGenConversationSearchConfig config,
                                                int callID) {
        CppProxy.searchLocalConversations(handle, config, callID);
    }

    /**
     * Clear the total unread message for all sessions
     *
     * @param handle
     * @param callID
     */
    public static void clearConversationTotalUnreadMessageCount(long handle, int callID) {
        CppProxy.clearConversationTotalUnreadMessageCount(handle, callID);
    }

    /** Message Management*/

    /**
     * Send a message to a conversation
     *
     * @param handle
     * @param message
     * @param toConversationId
     * @param conversationType
     * @param config
     * @param callID
     */
    public static void sendMessage(long handle,
                                   ZIMGenMessage message,
                                   String toConversationId,
                                   int conversationType,
                                   ZIMGenMessageSendConfig config,
                                   int callID) {
        CppProxy.sendMessage(handle, message, toConversationId, conversationType, config, callID);
    }

    /**
     * Revoke a message
     *
     * @param handle
     * @param message
     * @param config
     * @param callID
     */
    public static void revokeMessage(long handle,
                                     ZIMGenMessage message,
                                     ZIMGenMessageRevokeConfig config,
                                     int callID) {
        CppProxy.revokeMessage(handle, message, config, callID);
    }

    /**
     * Insert a message into the local database
     *
     * @param handle
     * @param message
     * @param conversationID
     * @param conversationType
     * @param senderUserId
     * @param callID
     */
    public static void insertMessageToLocalDB(long handle,
                                              ZIMGenMessage message,
                                              String conversationID,
                                              int conversationType,
                                              String senderUserId,
                                              int callID) {
        CppProxy.insertMessageToLocalDB(handle, message, conversationID, conversationType, senderUserId, callID);
    }

    /**
     * Delete a batch of messages
     *
     * @param handle
     * @param messageList
     * @param conversationID
     * @param conversationType
     * @param config
     * @param callID
     */
    public static void deleteMessages(long handle,
                                      ArrayList<ZIMGenMessage> messageList,
                                      String conversationID,
                                      int conversationType,
                                      ZIMGenMessageDeleteConfig config,
                                      int callID) {
        CppProxy.deleteMessages(handle, messageList, conversationID, conversationType, config, callID);
    }

    /**
     * Delete all messages in the specified session
     *
     * @param handle
     * @param conversationID
     * @param conversationType
     * @param config
     * @param callID
     */
    public static void deleteAllMessage(long handle,
                                        String conversationID,
                                        int conversationType,
                                        ZIMGenMessageDeleteConfig config,
                                        int callID) {
        CppProxy.deleteAllMessage(handle, conversationID, conversationType, config, callID);
    }

    /**
     * Send messages read-over to the server for batches of messages
     *
     * @param handle
     * @param messageList
     * @param conversationID
     * @param conversationType
     * @param callID
     */
    public static void sendMessageReceiptsRead(long handle,
                                               ArrayList<ZIMGenMessage> messageList,
                                               String conversationID,
                                               int conversationType,
                                               int callID) {
        CppProxy.sendMessageReceiptsRead(handle, messageList, conversationID, conversationType, callID);
    }

    /**
     * Add a message reaction
     *
     * @param handle
     * @param reactionType
     * @param message
     * @param callID
     */
    public static void addMessageReaction(long handle,
                                          String reactionType,
                                          ZIMGenMessage message,
                                          int callID) {
        CppProxy.addMessageReaction(handle, reactionType, message, callID);
    }

    /**
     * Delete a message reaction
     *
     * @param handle
     * @param reactionType
     * @param message
     * @param callID
     */
    public static void deleteMessageReaction(long handle,
                                             String reactionType,
                                             ZIMGenMessage message,
                                             int callID) {
        CppProxy.deleteMessageReaction(handle, reactionType, message, callID);
    }

    /**
     * Query the users of a message reaction
     *
     * @param handle
     * @param message
     * @param config
     * @param callID
     */
    public static void queryMessageReactionUserList(long handle,
                                                    ZIMGenMessage message,
                                                    ZIMGenMessageReactionUserQueryConfig config,
                                                    int callID) {
        CppProxy.queryMessageReactionUserList(handle, message, config, callID);
    }

    /**
     * Get message reading status
     * @param handle
     * @param messageList
     * @param conversationID
     * @param conversationType
     * @param callID
     */
    public static void queryMessageReceiptsInfo(long handle,
                                                ArrayList<ZIMGenMessage> messageList,
                                                String conversationID,
                                                int conversationType,
                                                int callID) {
        CppProxy.queryMessageReceiptsInfo(handle, messageList, conversationID, conversationType, callID);
    }

    /**
     * Query the members who have read a group message
     * @param handle
     * @param message
     * @param conversationID
     * @param config
     * @param callID
     */
    public static void queryGroupMessageReceiptReadMemberList(long handle,
                                                              ZIMGenMessage message,
                                                              String conversationID,
                                                              ZIMGenGroupMessageReceiptMemberQueryConfig config,
                                                              int callID) {
        CppProxy.queryGroupMessageReceiptReadMemberList(handle, message, conversationID, config, callID);
    }

    /**
     * Query the members who have not read a group message
     * @param handle
     * @param message
     * @param conversationID
     * @param config
     * @param callID
     */
    public static void queryGroupMessageReceiptUnReadMemberList(long handle,
                                                                ZIMGenMessage message,
                                                                String conversationID,
                                                                ZIMGenGroupMessageReceiptMemberQueryConfig config,
                                                                int callID) {
        CppProxy.queryGroupMessageReceiptUnReadMemberList(handle, message, conversationID, config, callID);
    }

    /**
     * Query history messages of a conversation
     *
     * @param handle
     * @param conversationID
     * @param conversationType
     * @param config
     * @param callID
     */
    public static void queryHistoryMessage(long handle,
                                           String conversationID,
                                           int conversationType,
                                           ZIMGenMessageQueryConfig config,
                                           int callID) {
        CppProxy.queryHistoryMessage(handle, conversationID, conversationType, config, callID);
    }

    /**
     * Search local messages of a conversation
     *
     * @param handle
     * @param conversationID
     * @param conversationType
     * @param config
     * @param callID
     */
    public static void searchLocalMessages(long handle,
                                           String conversationID,
                                           int conversationType,
                                           ZIMGenMessageSearchConfig config,
                                           int callID) {
        CppProxy.searchLocalMessages(handle, conversationID, conversationType, config, callID);
    }

    /**
     * Search local messages in all conversations
     *
     * @param handle
     * @param config
     * @param callID
     */
    public static void searchGlobalLocalMessages(long handle,
                                                 ZIMGenMessageSearchConfig config,
                                                 int callID) {
        CppProxy.searchGlobalLocalMessages(handle, config, callID);
    }

    /**
     * Update the local extended data of a message
     *
     * @param handle
     * @param localExtendedData
     * @param message
     * @param callID
     */
    public static void updateMessageLocalExtendedData(long handle,
                                                      String localExtendedData,
                                                      ZIMGenMessage message,
                                                      int callID) {
        CppProxy.updateMessageLocalExtendedData(handle, localExtendedData, message, callID);
    }

    /**
     * Send a read receipt for a whole conversation
     *
     * @param handle
     * @param conversationID
     * @param conversationType
     * @param callID
     */
    public static void sendConversationMessageReceiptRead(long handle,
                                                          String conversationID,
                                                          int conversationType,
                                                          int callID) {
        CppProxy.sendConversationMessageReceiptRead(handle, conversationID, conversationType, callID);
    }

    /** Set the geofencing config */
    public static boolean setGeofencingConfig(int type, ArrayList<Integer> areaList) {
        // Unlike the other operations, this returns its result directly instead of reporting it
        // through callbacks.
        return CppProxy.setGeofencingConfig(type, areaList);
    }

    /** Call */

    /**
     * Initiate a call
     *
     * @param handle
     * @param calleeUserIds
     * @param config
     * @param callID
     */
    public static void callInvite(long handle,
                                  ArrayList<String> calleeUserIds,
                                  ZIMGenCallInviteConfig config,
                                  int callID) {
        // This call has not created a session yet, so it takes only the int callID, like the
        // non-call methods.
        CppProxy.callInvite(handle, calleeUserIds, config, callID);
    }

    /**
     * Invite others to join the call
     *
     * @param handle
     * @param callID
     * @param calleeUserIds
     * @param config
     * @param behaviorCallID
     */
    public static void callingInvite(long handle,
                                     String callID,
                                     ArrayList<String> calleeUserIds,
                                     ZIMGenCallingInviteConfig config,
                                     int behaviorCallID) {
        // Here callID is the String session identifier, and behaviorCallID is the int that matches
        // this request to its callback result.
        CppProxy.callingInvite(handle, callID, calleeUserIds, config, behaviorCallID);
    }

    /**
     * Withdraw call invitation
     *
     * @param handle
     * @param calleeUserIds
     * @param callID
     * @param config
     * @param behaviorCallID
     */
    public static void callCancel(long handle,
                                  ArrayList<String> calleeUserIds,
                                  String callID,
                                  ZIMGenCallCancelConfig config,
                                  int behaviorCallID) {
        // The user list comes before the call identifier here, which is the reverse of
        // callingInvite, so the arguments must be kept in this order.
        CppProxy.callCancel(handle, calleeUserIds, callID, config, behaviorCallID);
    }

    /**
     * Reject a call invitation
     *
     * @param handle
     * @param callID
     * @param config
     * @param behaviorCallID
     */
    public static void callReject(long handle,
                                  String callID,
                                  ZIMGenCallRejectConfig config,
                                  int behaviorCallID) {
        CppProxy.callReject(handle, callID, config, behaviorCallID);
    }

    /**
     * Accept a call invitation
     *
     * @param handle
     * @param callID
     * @param config
     * @param behaviorCallID
     */
    public static void callAccept(long handle,
                                  String callID,
                                  ZIMGenCallAcceptConfig config,
                                  int behaviorCallID) {
        CppProxy.callAccept(handle, callID, config, behaviorCallID);
    }

    /**
     * Call end
     *
     * @param handle
     * @param callID
     * @param config
     * @param behaviorCallID
     */
    public static void callEnd(long handle,
                               String callID,
                               ZIMGenCallEndConfig config,
                               int behaviorCallID) {
        CppProxy.callEnd(handle, callID, config, behaviorCallID);
    }

    /**
     * Quit a call
     *
     * @param handle
     * @param callID
     * @param config
     * @param behaviorCallID
     */
    public static void callQuit(long handle,
                                String callID,
                                ZIMGenCallQuitConfig config,
                                int behaviorCallID) {
        CppProxy.callQuit(handle, callID, config, behaviorCallID);
    }

    /**
     * Join call
     *
     * @param handle
     * @param callID
     * @param config
     * @param behaviorCallID
     */
    public static void callJoin(long handle,
                                String callID,
                                ZIMGenCallJoinConfig config,
                                int behaviorCallID) {
        CppProxy.callJoin(handle, callID, config, behaviorCallID);
    }

    /**
     * Query call list
     *
     * @param handle
     * @param config
     * @param callID
     */
    public static void queryCallList(long handle,
                                     ZIMGenQueryCallListConfig config,
                                     int callID) {
        CppProxy.queryCallList(handle, config, callID);
    }

    /** log upload */
    public static void uploadLog(long handle, int callID) {
        // Takes a callID, unlike logout.
        CppProxy.uploadLog(handle, callID);
    }

    /** Set the cache path */
    public static void setCacheConfig(String cacheConfig) {
        CppProxy.setCacheConfig(cacheConfig);
    }

    /**
     * Binds each Java entry point to a native function with the same name and parameter list, so
     * renaming a method or changing any parameter type or order breaks the native link, which
     * fails only when that method is first called. Every method is static except the destroy path,
     * so calls never go through an instance; the interface it implements is only a naming
     * container.
     */
    public static final class CppProxy implements ZIMGenMethod {
        private final long nativeRef;
        /**
         * Starts false and is only ever set to true, so once released a proxy cannot be revived.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero reference is rejected here so that no proxy ever holds an empty native
            // pointer, and nativeDestroy is therefore never called with zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * This is an instance method, so it is only reached through _djinni_private_destroy, which
         * supplies the stored reference.
         */
        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet makes release happen at most once. An explicit call followed by
            // finalization, or two threads calling at the same time, still free the native object
            // a single time.
            if (!this.destroyed.getAndSet(true)) this.nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            // Finalization frees the native object if it was not already freed explicitly; the
            // guard in _djinni_private_destroy makes this safe after an explicit release.
            this._djinni_private_destroy();
            // The superclass finalizer still runs after the native release.
            super.finalize();
        }

        public static native long getInstance();

        public static native String getVersion();

        public static native void setPushID(String pushID);

        public static native void setLogConfig(String logPath, long fileSize);

        public static native void setAdvancedConfig(String key, String val);

        public static native void setCallbacks(ZIMGenCallbacks callbacks);

        /**
         * Expects the handle from getInstance. This static call does not go through the
         * AtomicBoolean guard, so calling it twice with the same handle is not prevented here.
         */
        public static native void destroy(long handle);

        public static native void login(long handle,
                                        ZIMGenUserInfo userInfo,
                                        String token,
                                        int callID);

        public static native void renewToken(long handle,
                                             String newToken,
                                             int callID);

        public static native void logout(long handle);

        public static native void updateUserName(long handle,
                                                 String userName,
                                                 int callID);

        public static native void updateUserExtendedData(long handle,
                                                         String extendedData,
                                                         int callID);

        public static native void updateUserAvatarUrl(long handle,
                                                      String userAvatarUrl,
                                                      int callID);

        public static native void queryUsersInfo(long handle,
                                                 ArrayList<String> toUserIds,
                                                 ZIMGenUsersInfoQueryConfig config,
                                                 int callID);

        public static native void sendPeerMessage(long handle,
                                                  ZIMGenMessage message,
                                                  String toUserId,
                                                  ZIMGenMessageSendConfig config,
                                                  int callID);

        public static native void sendRoomMessage(long handle,
                                                  ZIMGenMessage message,
                                                  String toRoomId,
                                                  ZIMGenMessageSendConfig config,
                                                  int callID);

        public static native void createGroup(long handle,
                                              ZIMGenGroupInfo groupInfo,
                                              ArrayList<String> userIds,
                                              ZIMGenGroupAdvancedConfig config,
                                              int callID);

        public static native void joinGroup(long handle,
                                            String groupId,
                                            int callID);

        public static native void leaveGroup(long handle,
                                             String groupId,
                                             int callID);

        public static native void inviteUsersIntoGroup(long handle,
                                                       ArrayList<String> userIds,
                                                       String groupId,
                                                       int callID);

        public static native void kickGroupMembers(long handle,
                                                   ArrayList<String> userIds,
                                                   String groupId,
                                                   int callID);

        public static native void setGroupMemberNickname(long handle,
                                                         String userName,
                                                         String toUserId,
                                                         String groupId,
                                                         int callID);

        public static native void setGroupMemberRole(long handle,
                                                     int memberRole,
                                                     String toUserId,
                                                     String groupId,
                                                     int callID);

        public static native void transferGroupOwner(long handle,
                                                     String toUserId,
                                                     String groupId,
                                                     int callID);

        public static native void updateGroupName(long handle,
                                                  String groupName,
                                                  String groupId,
                                                  int callID);

        public static native void updateGroupNotice(long handle,
                                                    String groupNotice,
                                                    String groupId,
                                                    int callID);

        public static native void updateGroupAvatarUrl(long handle,
                                                       String groupAvatarUrl,
                                                       String groupId,
                                                       int callID);

        public static native void setGroupAttributes(long handle,
                                                     HashMap<String, String> attributes,
                                                     String groupId,
                                                     int callID);

        public static native void deleteGroupAttributes(long handle,
                                                        ArrayList<String> keys,
                                                        String groupId,
                                                        int callID);

        public static native void queryGroupAttributes(long handle,
                                                       ArrayList<String> keys,
                                                       String groupId,
                                                       int callID);

        public static native void queryGroupAllAttributes(long handle,
                                                          String groupId,
                                                          int callID);

        public static native void queryGroupMemberList(long handle,
                                                       String groupId,
                                                       ZIMGenGroupMemberQueryConfig config,
                                                       int callID);

        public static native void queryGroupMemberInfo(long handle,
                                                       String userId,
                                                       String groupId,
                                                       int callID);

        public static native void searchGroups(long handle,
                                               ZIMGenGroupSearchConfig config,
                                               int callID);

        public static native void searchGroupMembers(long handle,
                                                     String groupId,
                                                     ZIMGenGroupMemberSearchConfig config,
                                                     int callID);

        public static native void queryGroupMemberCount(long handle,
                                                        String groupId,
                                                        int callID);

        public static native void queryGroupInfo(long handle,
                                                 String groupId,
                                                 int callID);

        public static native void queryGroupList(long handle,
                                                 int callID);

        public static native void dismissGroup(long handle,
                                               String groupID,
                                               int callID);

        public static native void createRoom(long handle,
                                             ZIMGenRoomAdvancedConfig config,
                                             ZIMGenRoomInfo info,
                                             int callID);

        public static native void enterRoom(long handle,
                                            ZIMGenRoomInfo info,
                                            ZIMGenRoomAdvancedConfig config,
                                            int callID);

        public static native void joinRoom(long handle,
                                           String roomId,
                                           int callID);

        public static native void leaveRoom(long handle,
                                            String roomId,
                                            int callID);

        public static native void setRoomAttributes(long handle,
                                                    HashMap<String, String> attributes,
                                                    String roomId,
                                                    ZIMGenRoomAttributesSetConfig config,
                                                    int callID);

        public static native void setRoomMembersAttributes(long handle,
                                                           HashMap<String, String> attributes,
                                                           ArrayList<String> toUserIds,
                                                           String roomId,
                                                           ZIMGenRoomMemberAttributesSetConfig config,
                                                           int callID);

        public static native void queryRoomAllAttributes(long handle,
                                                         String roomId,
                                                         int callID);

        public static native void queryRoomMembersAttributes(long handle,
                                                             ArrayList<String> toUserIds,
                                                             String roomId,
                                                             int callID);

        public static native void deleteRoomAttributes(long handle,
                                                       ArrayList<String> keys,
                                                       String roomId,
                                                       ZIMGenRoomAttributesDeleteConfig config,
                                                       int callID);

        public static native void beginRoomAttributesBatchOperation(long handle,
                                                                    String roomId,
                                                                    ZIMGenRoomAttributesBatchOperationConfig config,
                                                                    int callID);

        public static native void endRoomAttributesBatchOperation(long handle,
                                                                  String roomId,
                                                                  int callID);

        public static native void queryRoomMemberList(long handle,
                                                      String roomId,
                                                      ZIMGenRoomMemberQueryConfig config,
                                                      int callID);

        /**
         * The parameter names differ in case from the wrapper's, but only the order and types
         * matter to the native binding.
         */
        public static native void queryRoomMembers(long handle,
                                                   ArrayList<String> userIDs,
                                                   String roomID,
                                                   int callID);

        /**
         * The lowercase parameter name has no effect on the binding; only its position and type
         * matter.
         */
        public static native void queryRoomMemberAttributesList(long handle,
                                                                String roomid,
                                                                ZIMGenRoomMemberAttributesQueryConfig config,
                                                                int callID);

        public static native void queryRoomOnlineMemberCount(long handle,
                                                             String roomId,
                                                             int callID);

        /**
         * The wrapper names this parameter conversationId and this declaration names it
         * toConversationId; both pass the same second argument.
         */
        public static native void sendMediaMessage(long handle,
                                                   ZIMGenMessage message,
                                                   String toConversationId,
                                                   int conversationType,
                                                   ZIMGenMessageSendConfig config,
                                                   int callID);

        public static native void downloadMediaFile(long handle,
                                                    ZIMGenMessage message,
                                                    int config,
                                                    int callID);

        public static native void queryConversation(long handle,
                                                    String conversationID,
                                                    int conversationType,
                                                    int callID);

        public static native void queryConversationList(long handle,
                                                        ZIMGenConversationQueryConfig config,
                                                        int callID);

        public static native void updateConversationPinnedState(long handle,
                                                                boolean isAlwaysOnTop,
                                                                String conversationID,
                                                                int conversationType,
                                                                int callID);

        public static native void queryConversationPinnedList(long handle,
                                                              ZIMGenConversationQueryConfig config,
                                                              int callID);

        public static native void setConversationNotificationStatus(long handle,
                                                                    int status,
                                                                    String conversationID,
                                                                    int conversationType,
                                                                    int callID);

        public static native void deleteAllConversations(long handle,
                                                         ZIMGenConversationDeleteConfig config,
                                                         int callID);

        public static native void deleteConversation(long handle,
                                                     String conversationID,
                                                     int conversationType,
                                                     ZIMGenConversationDeleteConfig config,
                                                     int callID);

        public static native void clearConversationUnreadMessageCount(long handle,
                                                                      String conversationID,
                                                                      int conversationType,
                                                                      int callID);

        public static native void searchLocalConversations(long handle,
                                                           ZIMGenConversationSearchConfig config,
                                                           int callID);

        public static native void clearConversationTotalUnreadMessageCount(long handle,
                                                                           int callID);

        public static native void sendMessage(long handle,
                                              ZIMGenMessage message,
                                              String toConversationId,
                                              int conversationType,
                                              ZIMGenMessageSendConfig config,
                                              int callID);

        public static native void revokeMessage(long handle,
                                                ZIMGenMessage message,
                                                ZIMGenMessageRevokeConfig config,
                                                int callID);

        public static native void insertMessageToLocalDB(long handle,
                                                         ZIMGenMessage message,
                                                         String conversationID,
                                                         int conversationType,
                                                         String senderUserId,
                                                         int callID);

        public static native void deleteMessages(long handle,
                                                 ArrayList<ZIMGenMessage> messageList,
                                                 String conversationID,
                                                 int conversationType,
                                                 ZIMGenMessageDeleteConfig config,
                                                 int callID);

        public static native void deleteAllMessage(long handle,
                                                   String conversationID,
                                                   int conversationType,
                                                   ZIMGenMessageDeleteConfig config,
                                                   int callID);

        public static native void sendMessageReceiptsRead(long handle,
                                                          ArrayList<ZIMGenMessage> messageList,
                                                          String conversationID,
                                                          int conversationType,
                                                          int callID);

        public static native void addMessageReaction(long handle,
                                                     String reactionType,
                                                     ZIMGenMessage message,
                                                     int callID);

        public static native void deleteMessageReaction(long handle,
                                                        String reactionType,
                                                        ZIMGenMessage message,
                                                        int callID);

        public static native void queryMessageReactionUserList(long handle,
                                                               ZIMGenMessage message,
                                                               ZIMGenMessageReactionUserQueryConfig config,
                                                               int callID);

        public static native void queryMessageReceiptsInfo(long handle,
                                                           ArrayList<ZIMGenMessage> messageList,
                                                           String conversationID,
                                                           int conversationType,
                                                           int callID);

        public static native void queryGroupMessageReceiptReadMemberList(long handle,
                                                                         ZIMGenMessage message,
                                                                         String conversationID,
                                                                         ZIMGenGroupMessageReceiptMemberQueryConfig config,
                                                                         int callID);

        public static native void queryGroupMessageReceiptUnReadMemberList(long handle,
                                                                           ZIMGenMessage message,
                                                                           String conversationID,
                                                                           ZIMGenGroupMessageReceiptMemberQueryConfig config,
                                                                           int callID);

        public static native void queryHistoryMessage(long handle,
                                                      String conversationID,
                                                      int conversationType,
                                                      ZIMGenMessageQueryConfig config,
                                                      int callID);

        public static native void searchLocalMessages(long handle,
                                                      String conversationID,
                                                      int conversationType,
                                                      ZIMGenMessageSearchConfig config,
                                                      int callID);

        public static native void searchGlobalLocalMessages(long handle,
                                                            ZIMGenMessageSearchConfig config,
                                                            int callID);

        public static native void updateMessageLocalExtendedData(long handle,
                                                                 String localExtendedData,
                                                                 ZIMGenMessage message,
                                                                 int callID);

        public static native void sendConversationMessageReceiptRead(long handle,
                                                                     String conversationID,
                                                                     int conversationType,
                                                                     int callID);

        /**
         * This is the only call that returns a value, and it is made without a handle, so the
         * native result is passed back unchanged.
         */
        public static native boolean setGeofencingConfig(int type,
                                                         ArrayList<Integer> areaList);

        /**
         * This is declared out of group order, but native binding is by name and signature, so its
         * position in the file has no effect.
         */
        public static native void sendGroupMessage(long handle,
                                                   ZIMGenMessage message,
                                                   String toGroupId,
                                                   ZIMGenMessageSendConfig config,
                                                   int callID);

        public static native void callInvite(long handle,
                                             ArrayList<String> calleeUserIds,
                                             ZIMGenCallInviteConfig config,
                                             int callID);

        /**
         * In the call methods, the String callID names the call session and behaviorCallID takes
         * the int slot that other methods call callID. Swapping the two would not compile because
         * their types differ, but the names are easy to mix up.
         */
        public static native void callingInvite(long handle,
                                                String callID,
                                                ArrayList<String> calleeUserIds,
                                                ZIMGenCallingInviteConfig config,
                                                int behaviorCallID);

        public static native void callCancel(long handle,
                                             ArrayList<String> calleeUserIds,
                                             String callID,
                                             ZIMGenCallCancelConfig config,
                                             int behaviorCallID);

        public static native void callReject(long handle,
                                             String callID,
                                             ZIMGenCallRejectConfig config,
                                             int behaviorCallID);

        public static native void callAccept(long handle,
                                             String callID,
                                             ZIMGenCallAcceptConfig config,
                                             int behaviorCallID);

        public static native void callEnd(long handle,
                                          String callID,
                                          ZIMGenCallEndConfig config,
                                          int behaviorCallID);

        public static native void callQuit(long handle,
                                           String callID,
                                           ZIMGenCallQuitConfig config,
                                           int behaviorCallID);

        public static native void callJoin(long handle,
                                           String callID,
                                           ZIMGenCallJoinConfig config,
                                           int behaviorCallID);

        public static native void queryCallList(long handle,
                                                ZIMGenQueryCallListConfig config,
                                                int callID);

        public static native void uploadLog(long handle, int callID);

        public static native void setCacheConfig(String cacheConfig);
    }
}
