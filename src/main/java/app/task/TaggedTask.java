/*
 * Holds the tag set, JSON snapshot and timestamp used by CheckTask and SendTask. The tags are
 * copied, so later changes to the caller's set do not reach the task.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class TaggedTask extends BaseTask {
    public final HashSet<String> tags;
    public final JSONObject json;
    public final long timestamp;

    public TaggedTask(BaseTask.JsonSource source, HashSet<String> tags, JSONObject json, long timestamp) {
        super(source);
        this.tags = new HashSet<>(tags);
        this.json = json;
        this.timestamp = timestamp;
    }
}
