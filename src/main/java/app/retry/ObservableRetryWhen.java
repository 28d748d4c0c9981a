package app.retry;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jn.e;

import kn.g0;
import kn.l0;

import on.o_2;

/**
 * o_2 for {@link g0#retryWhen(o_2)}, will parse params from a {@link RetryConfig} provider method,
 * and calculate delays between retries.
 */
public class ObservableRetryWhen implements o_2<g0<Throwable>, l0<?>> {
    public final AtomicInteger attempts = new AtomicInteger(0);
    public final o_2<Throwable, RetryConfig> provider;

    public ObservableRetryWhen(@e o_2<Throwable, RetryConfig> provider) {
        if (provider == null) throw new NullPointerException("The parameter provider can't be null!");
        this.provider = provider;
    }

    @Override
    public l0<?> apply(g0<Throwable> errors) throws Exception {
        return errors.flatMap(this::retryOnError);
    }

    private l0 retryOnError(Throwable error) throws Throwable {
        // The provider is asked per error, so count, delay and condition may differ by error type.
        RetryConfig retryProvider = provider.apply(error);
        long delay = retryProvider.getDelayMillis();

        // incrementAndGet counts this error first. With retryCount 2, the first two errors may
        // retry and the third is passed on. With retryCount 0, it never retries.
        if (attempts.incrementAndGet() <= retryProvider.getRetryCount()) {
            return retryProvider.getRetryCondition()
                .call()
                .w0((retry) -> delayOrFail(delay, error, retry));
        } else {
            return g0.error(error);
        }
    }

    public static l0 delayOrFail(long delay, Throwable error, Boolean retry) throws Throwable {
        if (retry) {
            // The timer's single emission makes retryWhen resubscribe; the error branch ends
            // retrying with the original cause.
            return g0.timer(delay, TimeUnit.MILLISECONDS);
        } else {
            return g0.error(error);
        }
    }
}
