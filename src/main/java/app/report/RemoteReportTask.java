/*
 * Report task that skips a payload whose content equals the provider's stored one. Otherwise it
 * hands the payload to onResult and returns its JSON string, which is then passed with the time to
 * onRemoteReported of each tracked node whose id is in the tags.
 */
package app.report;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;

import app.registry.ViewTrackerRegistry;
import app.tracking.TrackedNode;
import app.viewinfo.ViewInfoJson;

import org.json.JSONObject;

public class RemoteReportTask extends ReportTask {
    public RemoteReportTask(ParamProvider params, HashSet<String> tags, JSONObject payload, long time) {
        super(params, tags, payload, time);
    }

    @Override
    public void onPostExecute(String result) {
        // A null or empty result marks a skipped duplicate, so listeners hear nothing, yet super
        // still runs so the next queued task starts.
        if (!TextUtils.isEmpty(result)) {
            reportToListeners(result);
        }

        super.onPostExecute(result);
    }

    @Override
    public String doInBackground(Object[] param) {
        // 与已保存的内容相同时不再上报
        if (ViewInfoJson.contentEquals(payload, params.getPayload())) {
            return null;
        }

        params.onResult(payload);

        return payload.toString();
    }

    public final void reportToListeners(String result) {
        ViewTrackerRegistry viewTracker = ViewTrackerRegistry.getInstance();
        if (viewTracker != null) {
            Iterator<TrackedNode> trackedNodeIterator = viewTracker.getNodes().iterator();

            while (trackedNodeIterator.hasNext()) {
                TrackedNode node = trackedNodeIterator.next();

                if (tags.contains(node.getId())) {
                    node.getListener().onRemoteReported(result, time);
                }
            }
        }
    }
}
