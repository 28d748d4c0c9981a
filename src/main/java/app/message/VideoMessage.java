/*
 * Video message content: the video URL and a preview image URL, appended by toJson to the base
 * type object.
 */
package app.message;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.message.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoMessage extends MessageContent{

    @NonNull
    public final String originalContentUrl;

    @NonNull
    public final String previewImageUrl;

    public VideoMessage(@NonNull final String originalContentUrl, @NonNull final String previewImageUrl) {
        this.originalContentUrl = originalContentUrl;
        this.previewImageUrl = previewImageUrl;
    }

    @NonNull
    @Override
    public Type getType() {
        return Type.VIDEO;
    }

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        // The base call first sets "type" to "video"; originalContentUrl and previewImageUrl are
        // then written as given.
        JSONObject jsonObj = super.toJson();
        jsonObj.put("originalContentUrl", originalContentUrl);
        jsonObj.put("previewImageUrl", previewImageUrl);
        return jsonObj;
    }
}
