/*
 * Text message content with an optional SenderInfo. The one-argument constructor is the same as
 * passing null for the sender.
 */
package app.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.linesdk.message.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessage extends MessageContent {

    @NonNull
    public final String text;

    @Nullable
    public final SenderInfo sentBy;

    public TextMessage(@NonNull final String text) {
        this.text = text;
        this.sentBy = null;
    }

    public TextMessage(@NonNull final String text, @Nullable final SenderInfo sentBy) {
        this.text = text;
        this.sentBy = sentBy;
    }

    @NonNull
    @Override
    public Type getType() {
        return Type.TEXT;
    }

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = super.toJson();
        jsonObj.put("text", text);
        // With no sender the result holds only type and text, for example
        // {"type":"text","text":"hi"}. Otherwise the sender's JSON is nested under "sentBy".
        if (sentBy != null) {
            jsonObj.put("sentBy", sentBy.toJson());
        }
        return jsonObj;
    }
}
