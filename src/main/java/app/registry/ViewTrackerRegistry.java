package app.registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tracking.TrackedNode;

/**
 * The one registry of tracked nodes that the report and task queues notify.
 */
public final class ViewTrackerRegistry {
    private static final ViewTrackerRegistry INSTANCE = new ViewTrackerRegistry();

    private final List<TrackedNode> nodes = new CopyOnWriteArrayList<>();

    private ViewTrackerRegistry() {
    }

    public static ViewTrackerRegistry getInstance() {
        return INSTANCE;
    }

    /** A live list: iterating it while nodes are added sees the list as it was. */
    public List<TrackedNode> getNodes() {
        return nodes;
    }
}
