/*
 * Report task whose worker step just turns the payload into its JSON string. Back on the main
 * thread it passes that string and the task's time to onReported of every tracked node whose id is
 * among the task's tags, then signals completion.
 */
package app.report;

import java.util.HashSet;
import java.util.Iterator;

import app.registry.ViewTrackerRegistry;
import app.tracking.TrackedNode;

import org.json.JSONObject;

public class EventReportTask extends ReportTask {
    public EventReportTask(ParamProvider params, HashSet<String> tags, JSONObject payload, long time) {
        super(params, tags, payload, time);
    }

    @Override
    public void onPostExecute(String result) {
        // Listeners are told before super.onPostExecute, so they see the report before the task
        // listener can start the next queued task.
        reportToListeners(result);

        super.onPostExecute(result);
    }

    @Override
    public String doInBackground(Object[] param) {
        return payload.toString();
    }

    public final void reportToListeners(String result) {
        ViewTrackerRegistry viewTracker = ViewTrackerRegistry.getInstance();
        if (viewTracker != null) {
            Iterator<TrackedNode> trackedNodeIterator = viewTracker.getNodes().iterator();

            while (trackedNodeIterator.hasNext()) {
                TrackedNode node = trackedNodeIterator.next();

                if (tags.contains(node.getId())) {
                    node.getListener().onReported(result, time);
                }
            }
        }
    }
}
