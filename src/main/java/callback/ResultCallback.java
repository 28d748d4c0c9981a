package callback;

/** Gets the body of a finished request as text; null or empty when the request failed. */
public interface ResultCallback {
    void onResult(String s);
}
