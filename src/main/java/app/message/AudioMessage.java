/*
 * Audio message content. toJson extends the base object, which already holds the lowercase type,
 * with the clip's URL and its duration.
 */
package app.message;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.message.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioMessage extends MessageContent {

    @NonNull
    public final String originalContentUrl;
    @NonNull
    public final Long duration;

    public AudioMessage(@NonNull final String originalContentUrl, @NonNull final Long duration) {
        this.originalContentUrl = originalContentUrl;
        this.duration = duration;
    }

    @NonNull
    @Override
    public Type getType() {
        return Type.AUDIO;
    }

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        // The base call first puts "type" as "audio"; the two fields are then added to that same
        // object.
        JSONObject jsonObj = super.toJson();
        jsonObj.put("originalContentUrl", originalContentUrl);
        jsonObj.put("duration", duration);
        return jsonObj;
    }
}
