/*
 * Declares the calls the app makes to LINE through the LINE SDK types: reading the credential,
 * bot, profile, friend and group data, sending messages to users or to a group chat, searching for
 * friends, logging out, and reading or refreshing the access token. Every method returns a
 * LineResult declared @NonNull, so callers look at the result object for success or failure rather
 * than checking for null. Sending takes app-level MessageContent lists, while the read calls
 * return SDK or line.api value types wrapped in LineResult.
 */
package app.line;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.linesdk.FriendSortField;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.SendMessageResponse;

import java.util.List;

import line.api.LineBot;
import line.api.LineFriend;
import com.linecorp.linesdk.LineGroup;
import line.api.LineResult;

import app.message.MessageContent;

/**
 * Friend queries take an optional key, and the chat-room and group lookups take an optional key or
 * room id; both may be null, and how null is handled is left to the implementation.
 */
public interface LineApi {

    /**
     * Returns the current LINE credential wrapped in a LineResult, alongside the separate token
     * getters below.
     */
    @NonNull
    LineResult<LineCredential> getCredential();

    /**
     * 获取 Line 的 Bot 信息
     */
    @NonNull
    LineResult<LineBot> getBotInfo();

    /**
     * 获取 Line 的用户信息
     */
    @NonNull
    LineResult<LineProfile> getProfile();

    /**
     * 获取好友列表
     */
    @NonNull
    LineResult<LineFriend> getFriendList(@NonNull FriendSortField friendSortField, @Nullable String key);

    /**
     * 获取好友列表
     */
    @NonNull
    LineResult<LineFriend> getFriendListFiltered(@NonNull FriendSortField friendSortField, @Nullable String key, boolean onlyfavorite);

    /**
     * 获取好友列表
     */
    @NonNull
    LineResult<LineFriend> getFriendListByStatus(@NonNull FriendSortField friendSortField, @Nullable String key);


    /**
     * 获取 Line 的群组聊天室信息
     */
    @NonNull
    LineResult<LineGroup> getChatRoom(@Nullable String key, boolean includeMembers);

    /**
     * 发送 Line 消息到多个用户
     */
    @NonNull
    LineResult<List<SendMessageResponse>> sendMessagesNotify(@NonNull List<String> uids, @NonNull List<MessageContent> messages, boolean notify);

    /**
     * 发送 Line 消息到多个用户
     */
    @NonNull
    LineResult<List<SendMessageResponse>> sendMessages(@NonNull List<String> uids, @NonNull List<MessageContent> messages);

    /**
     * Looks up friends by a phone number or LINE ID; searchOption is nullable and is passed
     * through as given.
     */
    @NonNull
    LineResult<LineFriend> searchFriends(@NonNull String phoneOrLineId, @Nullable String searchOption);

    /**
     * 登出 Line
     */
    @NonNull
    LineResult<?> logout();

    /**
     * 刷新 Line AccessToken
     */
    @NonNull
    LineResult<LineAccessToken> getRefreshedToken();


    /**
     * 获取 Line AccessToken
     */
    @NonNull
    LineResult<LineAccessToken> getAccessToken();

    /**
     * 发送 Line 消息到群聊
     *
     * @param roomId room id
     * @param messages message
     */
    @NonNull
    LineResult<String> sendMessage(@NonNull String roomId, @NonNull List<MessageContent> messages);

    /**
     * 获取群聊信息
     *
     * @param room room id
     */
    @NonNull
    LineResult<LineGroup> getGroup(@Nullable String room);
}
