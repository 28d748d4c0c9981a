package callback;

/** Hands one picked value back to the caller (key pickers of the key edit panel). */
public interface ValueCallback<T> {
    void invoke(T value);
}
