package tracking;

/**
 * Analytics hook of the device tabs (phone tab opened, phone control started). Its callers name
 * no event, and analytics has no endpoint here, so nothing is sent.
 */
public final class TrackingHelper {
    private TrackingHelper() {
    }

    public static void track() {
    }
}
