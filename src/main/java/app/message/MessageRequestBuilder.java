/*
 * Assembles the body of a message-send request. A static factory picks the recipient form (a user
 * list, a token or a single recipient), chained setters fill the fields, and toJson writes them
 * out. The fields stay public, so they may be set directly or overwritten after creation.
 */
package app.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonHelper;

public class MessageRequestBuilder {

    @Nullable
    public List<MessageContent> messages;
    @Nullable
    public String token;
    @Nullable
    public String to;
    @Nullable
    public List<String> toList;

    /**
     * Each factory sets exactly one recipient field plus messages, leaving the other two recipient
     * fields null.
     */
    @NonNull
    public static MessageRequestBuilder forUsers(@NonNull final List<String> toList, @NonNull final List<MessageContent> messages) {
        return new MessageRequestBuilder().setToList(toList).setMessages(messages);
    }

    @NonNull
    public static MessageRequestBuilder forToken(@NonNull final String token, @NonNull final List<MessageContent> messages) {
        return new MessageRequestBuilder().setToken(token).setMessages(messages);
    }

    @NonNull
    public static MessageRequestBuilder forTo(@NonNull final String to, @NonNull final List<MessageContent> messages) {
        return new MessageRequestBuilder().setTo(to).setMessages(messages);
    }

    @NonNull
    public final MessageRequestBuilder setMessages(@NonNull final List<MessageContent> messages) {
        this.messages = messages;
        return this;
    }

    @NonNull
    public final MessageRequestBuilder setToken(@NonNull final String token) {
        this.token = token;
        return this;
    }

    @NonNull
    public final MessageRequestBuilder setTo(@NonNull final String to) {
        this.to = to;
        return this;
    }

    @NonNull
    public final MessageRequestBuilder setToList(@NonNull final List<String> toList) {
        this.toList = toList;
        return this;
    }

    @NonNull
    public final JSONObject toJson() throws JSONException {
        final JSONObject jsonObj = new JSONObject();

        // to and toList both write the key "to", in that order, and each factory sets only one of
        // them. How null fields are treated is left to JsonHelper.
        JsonHelper.putString(jsonObj, "to", to);
        JsonHelper.putList(jsonObj, "to", toList);
        JsonHelper.putString(jsonObj, "token", token);
        JsonHelper.putList(jsonObj, "messages", messages);

        return jsonObj;
    }

    @NonNull
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }
}
