/*
 * Makes the same decision as the Flowable handler, for Observable chains. The provider maps each
 * error to a RetryConfig, a per-instance counter limits retries, and the config's condition Single
 * chooses between a timer and the original error.
 */
package app.retry;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

/**
 * Function for {@link Observable#retryWhen(Function)}, will parse params from a {@link RetryConfig} provider method,
 * and calculate delays between retries.
 */
public class ObservableRetryWhen implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Shared by every error this instance handles, and nothing here resets it, so reusing one
     * instance for several chains carries the count over.
     */
    public final AtomicInteger attempts = new AtomicInteger(0);
    public final Function<Throwable, RetryConfig> provider;

    public ObservableRetryWhen(@NonNull Function<Throwable, RetryConfig> provider) {
        if (provider == null) throw new NullPointerException("The parameter provider can't be null!");
        this.provider = provider;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
        return errors.flatMap(this::retryOnError);
    }

    private ObservableSource retryOnError(Throwable error) throws Throwable {
        RetryConfig retryProvider = provider.apply(error);
        long delay = retryProvider.getDelayMillis();

        // The counter is incremented before comparing. With retryCount 1, the first error sees 1
        // and may retry; the second sees 2 and fails. A retryCount of 0 never retries.
        if (attempts.incrementAndGet() <= retryProvider.getRetryCount()) {
            return retryProvider.getRetryCondition()
                .call()
                .flatMapObservable((retry) -> delayOrFail(delay, error, retry));
        } else {
            return Observable.error(error);
        }
    }

    /**
     * A timer emission triggers resubscription after the delay; an error emission terminates the
     * chain with the error that caused it.
     */
    public static ObservableSource delayOrFail(long delay, Throwable error, Boolean retry) throws Throwable {
        if (retry) {
            return Observable.timer(delay, TimeUnit.MILLISECONDS);
        } else {
            return Observable.error(error);
        }
    }
}
