/*
 * Base of all message kinds: subclasses name their Type and build on the object returned here.
 */
package app.message;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.message.Type;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public abstract class MessageContent implements Jsonable {
    @NonNull
    public abstract Type getType();

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        // Locale.ROOT keeps the lowercasing independent of the device locale; for example, TEXT
        // becomes "text".
        jsonObj.put( "type", getType().name().toLowerCase(Locale.ROOT) ) ;
        return jsonObj;
    }
}
