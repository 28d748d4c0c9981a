/*
 * Reports the task's JSON string, with its timestamp, to each registered tracked node whose id is
 * among the tags, through onReported. Unlike CheckTask, it does not compare or save the JSON
 * first. Dispatch runs on the main thread before the base callback lets the queue start the next
 * task.
 */
package app.task;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import app.registry.ViewTrackerRegistry;
import app.tracking.TrackedNode;

public class SendTask extends TaggedTask {
    public SendTask(BaseTask.JsonSource source, HashSet<String> tags, JSONObject json, long timestamp) {
        super(source, tags, json, timestamp);
    }

    @Override
    public void onPostExecute(String result) {
        dispatchResult(result);
        super.onPostExecute(result);
    }

    @Override
    public String doInBackground(Object... params) {
        return this.json.toString();
    }

    public final void dispatchResult(String result) {
        ViewTrackerRegistry manager = ViewTrackerRegistry.getInstance();
        if (manager != null) {
            Iterator<TrackedNode> it = manager.getNodes().iterator();
            while (it.hasNext()) {
                TrackedNode listener = it.next();
                if (this.tags.contains(listener.getId())) {
                    listener.getListener().onReported(result, this.timestamp);
                }
            }
        }
    }
}
