package rx;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * For retryWhen: retries up to maxRetries times. The n-th retry waits initialDelayMs plus
 * (n - 1) times stepMs, at most maxDelayMs. Each retry is reported to onRetry (retry count, error)
 * when one is given; once the retries are used up the last error goes on downstream.
 */
public class RetryPolicy implements Function<Observable<Throwable>, ObservableSource<?>> {
    public final int maxRetries;
    public final long initialDelayMs;
    public final long stepMs;
    public final long maxDelayMs;
    public final BiConsumer<Integer, Throwable> onRetry;
    private final AtomicInteger retries = new AtomicInteger();

    public RetryPolicy(int maxRetries, long initialDelayMs, long stepMs, long maxDelayMs,
                       BiConsumer<Integer, Throwable> onRetry) {
        this.maxRetries = maxRetries;
        this.initialDelayMs = initialDelayMs;
        this.stepMs = stepMs;
        this.maxDelayMs = maxDelayMs;
        this.onRetry = onRetry;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> {
            int count = retries.incrementAndGet();
            if (count > maxRetries) {
                return Observable.error(error);
            }
            if (onRetry != null) {
                onRetry.accept(count, error);
            }
            long delay = Math.min(initialDelayMs + (count - 1) * stepMs, maxDelayMs);
            return Observable.timer(delay, TimeUnit.MILLISECONDS);
        });
    }
}
