/*
 * Decides, for retryWhen on Flowable-based chains, whether each upstream error leads to a delayed
 * resubscription or ends the stream. The provider turns each error into a RetryConfig, and an
 * attempt counter kept across all errors this instance sees limits the retries. The config's retry
 * condition then makes the final choice.
 */
package app.retry;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

public class FlowableRetryWhen implements Function<Flowable<Throwable>, Publisher<?>> {
    public final Function<Throwable, RetryConfig> provider;
    public final AtomicInteger attempts = new AtomicInteger(0);

    public FlowableRetryWhen(Function<Throwable, RetryConfig> provider) {
        if (provider == null) throw new NullPointerException("The parameter provider can't be null!");
        this.provider = provider;
    }

    @Override
    public Publisher<?> apply(@NonNull Flowable<Throwable> errors) throws Exception {
        return errors.flatMap(this::retryOnError);
    }

    private Publisher retryOnError(Throwable error) throws Throwable {
        RetryConfig retryProvider = provider.apply(error);
        long delay = retryProvider.getDelayMillis();

        // The counter is read before incrementing. With retryCount 1, the first error sees 0 and
        // the second sees 1, so both may retry; the third sees 2 and fails.
        if (attempts.getAndIncrement() <= retryProvider.getRetryCount()) {
            return retryProvider.getRetryCondition()
                .call()
                .flatMapPublisher(retry -> delayOrFail(delay, error, retry));
        } else {
            return Flowable.error(error);
        }
    }

    /**
     * A timer emission makes retryWhen resubscribe after the delay; an error emission ends the
     * stream with the original error.
     */
    public static Publisher delayOrFail(long delay, Throwable error, Boolean retry) throws Throwable {
        if (retry) {
            return Flowable.timer(delay, TimeUnit.MILLISECONDS);
        } else {
            return Flowable.error(error);
        }
    }
}
