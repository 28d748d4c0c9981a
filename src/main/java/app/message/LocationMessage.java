/*
 * Location message content: a title, an address and coordinates, added by toJson to the base type
 * object.
 */
package app.message;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.message.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationMessage extends MessageContent {

    @NonNull
    public final String title;
    @NonNull
    public final String address;
    @NonNull
    public final Double latitude;
    @NonNull
    public final Double longitude;

    public LocationMessage(@NonNull final String title, @NonNull final String address, @NonNull final Double latitude, @NonNull final Double longitude) {
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public Type getType() {
        return Type.LOCATION;
    }

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = super.toJson();
        jsonObj.put("title", title);
        jsonObj.put("address", address);
        // Latitude and longitude are written as JSON numbers. org.json rejects NaN or infinite
        // numbers with JSONException, so a non-finite coordinate makes toJson throw.
        jsonObj.put("latitude", latitude);
        jsonObj.put("longitude", longitude);
        return jsonObj;
    }
}
