// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the body of a flex message, which
// app.message.FlexMessage writes under "contents" through a().
package com.linecorp.linesdk.message.flex.container;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FlexMessageContainer {
    /** The container as the JSON object sent to LINE. */
    @NonNull
    public abstract JSONObject a() throws JSONException;
}
