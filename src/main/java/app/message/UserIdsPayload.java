/*
 * Wraps a list of user IDs as a JSON body of the form {"userIds":[...]}, with a string form for
 * request bodies.
 */
package app.message;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserIdsPayload{
    @NonNull
    public List<String> userIds;

    public UserIdsPayload(@NonNull final List<String> userIds) {
        this.userIds = userIds;
    }

    @NonNull
    public final JSONObject toJson() throws JSONException {
        // The IDs keep their list order, and an empty list yields an empty array rather than
        // leaving out the key.
        JSONArray arr = new JSONArray();
        for(String userId : userIds) {
            arr.put(userId);
        }
        return new JSONObject().put( "userIds", arr ) ;
    }

    @NonNull
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }
}
