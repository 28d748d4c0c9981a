package app.retry;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jn.e;

import kn.m;

import on.o_2;

import zs.u_2;

/**
 * Decides, for each upstream error, between a delayed retry and passing that error on, using the
 * RetryConfig the provider returns for it.
 */
public class FlowableRetryWhen implements o_2<m<Throwable>, u_2<?>> {
    public final o_2<Throwable, RetryConfig> provider;
    /**
     * One counter per instance, never reset. It is shared by every error it sees and by every
     * resubscription of the stream it is attached to.
     */
    public final AtomicInteger attempts = new AtomicInteger(0);

    public FlowableRetryWhen(o_2<Throwable, RetryConfig> provider) {
        if (provider == null) throw new NullPointerException("The parameter provider can't be null!");
        this.provider = provider;
    }

    @Override
    public u_2<?> apply(@e m<Throwable> errors) throws Exception {
        return errors.C2(this::retryOnError);
    }

    private u_2 retryOnError(Throwable error) throws Throwable {
        RetryConfig retryProvider = provider.apply(error);
        long delay = retryProvider.getDelayMillis();

        if (attempts.getAndIncrement() <= retryProvider.getRetryCount()) {
            return retryProvider.getRetryCondition()
                .call()
                .x0(retry -> delayOrFail(delay, error, retry));
        } else {
            return m.u2(error);
        }
    }

    public static u_2 delayOrFail(long delay, Throwable error, Boolean retry) throws Throwable {
        if (retry) {
            return m.j8(delay, TimeUnit.MILLISECONDS);
        } else {
            return m.u2(error);
        }
    }
}
