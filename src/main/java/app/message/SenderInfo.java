/*
 * Sender details attached to a text message: a label, an icon URL and an optional link. It renders
 * as a plain JSON object with no type key.
 */
package app.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class SenderInfo implements Jsonable {
    @NonNull
    public final String label;
    @NonNull
    public final String iconUrl;
    @Nullable
    public final String linkUrl;

    public SenderInfo(@NonNull final String label, @NonNull final String iconUrl, @Nullable final String linkUrl) {
        this.label = label;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
    }

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();

        jsonObj.put( "label", label ) ;
        jsonObj.put( "iconUrl", iconUrl ) ;
        // linkUrl is left out entirely when null, so consumers see no key rather than a null
        // value.
        if (linkUrl != null) {
            jsonObj.put( "linkUrl", linkUrl ) ;
        }

        return jsonObj;
    }
}
