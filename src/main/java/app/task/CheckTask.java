/*
 * Saves a JSON snapshot and reports it only when it differs from the one the source holds. The
 * comparison and the save run in doInBackground. onPostExecute then passes the string and
 * timestamp to each registered node whose id is in the tags, through onRemoteReported, before the
 * base class notifies the queue.
 */
package app.task;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import app.registry.ViewTrackerRegistry;
import app.tracking.TrackedNode;
import app.viewinfo.ViewInfoJson;

public class CheckTask extends TaggedTask {
    public CheckTask(BaseTask.JsonSource source, HashSet<String> tags, JSONObject json, long timestamp) {
        super(source, tags, json, timestamp);
    }

    @Override
    public void onPostExecute(String result) {
        // An unchanged snapshot yields null, which skips dispatch but still reaches super so the
        // queue moves on.
        if (!TextUtils.isEmpty(result)) {
            dispatchResult(result);
        }
        super.onPostExecute(result);
    }

    @Override
    public String doInBackground(Object... params) {
        // Only store and report the JSON when it differs from the saved one
        if (ViewInfoJson.contentEquals(this.json, this.source.getJson())) {
            return null;
        }
        this.source.saveJson(this.json);
        return this.json.toString();
    }

    public final void dispatchResult(String result) {
        ViewTrackerRegistry manager = ViewTrackerRegistry.getInstance();
        if (manager != null) {
            Iterator<TrackedNode> it = manager.getNodes().iterator();
            while (it.hasNext()) {
                TrackedNode listener = it.next();
                if (this.tags.contains(listener.getId())) {
                    listener.getListener().onRemoteReported(result, this.timestamp);
                }
            }
        }
    }
}
