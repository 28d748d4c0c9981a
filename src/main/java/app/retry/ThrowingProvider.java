/*
 * Supplies a value on each call; used for scheduler and retry-condition lookups.
 */
package app.retry;

public interface ThrowingProvider<T> {
    T call();
}
