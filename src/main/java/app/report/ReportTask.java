/*
 * Holds the tags, JSON payload and timestamp shared by report tasks.
 */
package app.report;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ReportTask extends SenderTask {

    public final HashSet<String> tags;
    public final JSONObject payload;
    public final long time;

    public ReportTask(ParamProvider params, HashSet<String> tags, JSONObject payload, long time) {
        super(params);

        // Own copy, so later edits to the caller's set don't change which nodes this task reaches.
        this.tags = new HashSet<>(tags);
        this.payload = payload;
        this.time = time;
    }
}
