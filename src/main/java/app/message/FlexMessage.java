/*
 * Flex message content: alt text plus a container, serialized onto the base type object.
 */
package app.message;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.message.Type;
import com.linecorp.linesdk.message.flex.container.FlexMessageContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class FlexMessage extends MessageContent {

    @NonNull
    public String altText;
    @NonNull
    public FlexMessageContainer contents;

    public FlexMessage(@NonNull final String altText, @NonNull final FlexMessageContainer contents) {
        super();
        this.altText = altText;
        this.contents = contents;
    }


    @NonNull
    @Override
    public Type getType() {
        return Type.FLEX;
    }

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        // The base call yields {"type":"flex"}, and the container's a() result goes in under
        // "contents". altText and contents are public and mutable, so toJson reads whatever they
        // hold at call time.
        JSONObject jsonObj = super.toJson();
        jsonObj.put("altText", altText);
        jsonObj.put("contents", contents.a());
        return jsonObj;
    }
}
