package app.tracking;

/**
 * A subscriber of the report queues: its id is matched against a task's tags, and its listener
 * hears the reported JSON.
 */
public final class TrackedNode {
    private final String id;
    private final Listener listener;

    public TrackedNode(String id, Listener listener) {
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public Listener getListener() {
        return listener;
    }

    public interface Listener {
        /** Every report of a tag this node has. */
        void onReported(String json, long time);

        /** Only reports whose JSON differs from the saved one. */
        void onRemoteReported(String json, long time);
    }
}
