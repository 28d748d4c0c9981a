/*
 * Holds the retry limit, the delay in milliseconds and the retry condition that the retryWhen
 * handlers read. The shorter constructors fill in one retry, a 1000 ms delay and a condition that
 * always allows retrying.
 */
package app.retry;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.Single;

public class RetryConfig {
    public static final int DEFAULT_COUNT = 1;
    public static final int DEFAULT_DELAY = 1000;

    /**
     * Produces a fresh Single emitting TRUE each time it is called.
     */
    public static final ThrowingProvider<Single<Boolean>> DEFAULT_CONDITION = () -> defaultCondition();

    public static Single defaultCondition() {
        return Single.just(Boolean.TRUE);
    }

    public final int retryCount;
    public final int delayMillis;
    public final ThrowingProvider<Single<Boolean>> retryCondition;

    public RetryConfig() {
        this(DEFAULT_COUNT, DEFAULT_DELAY, DEFAULT_CONDITION);
    }

    public RetryConfig(int retryCount) {
        this(retryCount, DEFAULT_DELAY, DEFAULT_CONDITION);
    }

    public RetryConfig(int retryCount, int delayMillis) {
        this(retryCount, delayMillis, DEFAULT_CONDITION);
    }

    public RetryConfig(ThrowingProvider<Single<Boolean>> retryCondition) {
        this(DEFAULT_COUNT, DEFAULT_DELAY, retryCondition);
    }

    public RetryConfig(int retryCount, int delayMillis, @NonNull ThrowingProvider<Single<Boolean>> retryCondition) {
        // Only the condition is checked. Count and delay are stored as given, so a negative count
        // means no retry in either handler.
        if (retryCondition == null) throw new NullPointerException("the parameter retryCondition can't be null.");
        this.retryCount = retryCount;
        this.delayMillis = delayMillis;
        this.retryCondition = retryCondition;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public ThrowingProvider<Single<Boolean>> getRetryCondition() {
        return retryCondition;
    }
}
