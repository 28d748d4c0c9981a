package app.retry;

import in.b_2;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import kn.a_2;
import kn.b0_2;
import kn.c0;
import kn.g0;
import kn.h_2;
import kn.l0;
import kn.m;
import kn.m0_2;
import kn.o0;
import kn.p0_2;
import kn.s;
import kn.v0;
import kn.v_2;
import kn.w0_2;

import on.o_2;

import zs.u_2;

/**
 * Applies one pipeline to each stream kind. It moves to subscribeScheduler, maps items through
 * onNextMapper and replaces errors via onErrorMapper. It then retries by retryConfig, reports the
 * final error to onErrorConsumer and moves to observeScheduler.
 */
public class RetryTransformer<T> implements
    m0_2<T, T>,
    s<T, T>,
    w0_2<T, T>,
    c0<T, T>,
    h_2 {

    /**
     * Default for both schedulers. call() runs when a pipeline is assembled, not on each
     * subscription.
     */
    public static final ThrowingProvider<o0> defaultScheduler = new ThrowingProvider<o0>() {
        @Override
        public o0 call() {
            return b_2.g();
        }
    };

    public final ThrowingProvider<o0> subscribeScheduler;
    public final ThrowingProvider<o0> observeScheduler;

    public final o_2<T, g0<T>> onNextMapper;
    public final o_2<Throwable, g0<T>> onErrorMapper;
    public final o_2<Throwable, RetryConfig> retryConfig;
    public final on.g_2<Throwable> onErrorConsumer;

    public RetryTransformer(o_2<T, g0<T>> onNextMapper, o_2<Throwable, g0<T>> onErrorMapper,
                            o_2<Throwable, RetryConfig> retryConfig, on.g_2<Throwable> onErrorConsumer) {
        this(defaultScheduler, defaultScheduler, onNextMapper, onErrorMapper, retryConfig, onErrorConsumer);
    }

    public RetryTransformer(ThrowingProvider<o0> subscribeScheduler, ThrowingProvider<o0> observeScheduler, o_2<T, g0<T>> onNextMapper, o_2<Throwable, g0<T>> onErrorMapper,
                            o_2<Throwable, RetryConfig> retryConfig, on.g_2<Throwable> onErrorConsumer) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.onNextMapper = onNextMapper;
        this.onErrorMapper = onErrorMapper;
        this.retryConfig = retryConfig;
        this.onErrorConsumer = onErrorConsumer;
    }

    /**
     * A new FlowableRetryWhen is made per call, so its attempt count is shared by all
     * subscriptions of the returned stream.
     */
    public v0<T> a(p0_2<T> upstream) {
        return upstream.h1(subscribeScheduler.call()).r0(new o_2<T, v0<T>>() {

            @Override
            public v0<T> apply(T item) throws Throwable {
                // firstOrError keeps only the first item of each mapped stream. An empty one fails
                // with NoSuchElementException.
                return onNextMapper.apply(item).firstOrError();
            }
        }).l1(new o_2<Throwable, v0<T>>() {

            @Override public v0<T> apply(Throwable item) throws Throwable {
                return onErrorMapper.apply(item).firstOrError();
            }
        }).A1(new FlowableRetryWhen(retryConfig))
            .i0(onErrorConsumer)
            .h1(observeScheduler.call());
    }

    @Override public kn.g_2 b(a_2 upstream) {
        return upstream.v0(subscribeScheduler.call()).y0(new o_2<Throwable, kn.g_2>() {

            @Override public kn.g_2 apply(Throwable item) throws Throwable {
                // ignoreElements drops the replacement's items, so only its completion or error
                // counts.
                return onErrorMapper
                    .apply(item)
                    .ignoreElements();
            }
        })
            .N0(new FlowableRetryWhen(retryConfig))
            .P(onErrorConsumer)
            .v0(observeScheduler.call());
    }

    @Override public u_2<T> c(m<T> upstream) {
        return upstream.I4(subscribeScheduler.call()).C2(new o_2<T, u_2<T>>() {
            @Override
            public u_2<T> apply(final T item) throws Throwable {
                // BUFFER queues mapped items without bound when downstream requests lag.
                return onNextMapper.apply(item)
                    .toFlowable(BackpressureStrategy.BUFFER);
            }
        })
            .e5(new o_2<Throwable, u_2<T>>() {
                @Override
                public u_2<T> apply(Throwable throwable) throws Throwable {
                    return onErrorMapper.apply(throwable)
                        .toFlowable(BackpressureStrategy.BUFFER);
                }
            })
            .Y5(new FlowableRetryWhen(retryConfig))
            .k2(onErrorConsumer)
            .I4(observeScheduler.call());
    }


    /**
     * doOnError sits after retryWhen, so onErrorConsumer sees only the error that ends retrying,
     * not each retried one.
     */
    @Override public l0<T> d(g0<T> upstream) {
        // Here subscribeScheduler is applied with observeOn, so the mappers and retry run on it.
        return upstream.observeOn(subscribeScheduler.call()).flatMap(new o_2<T, l0<T>>() {
            @Override
            public l0<T> apply(final T item) throws Throwable {
                return onNextMapper.apply(item);
            }
        })
            .onErrorResumeNext(new o_2<Throwable, l0<? extends T>>() {
                @Override
                public l0<? extends T> apply(Throwable throwable) throws Throwable {
                    return onErrorMapper.apply(throwable);
                }
            })
            .retryWhen(new ObservableRetryWhen(retryConfig))
            .doOnError(onErrorConsumer)
            .observeOn(observeScheduler.call());
    }

    @Override public b0_2<T> e(v_2<T> upstream) {
        return upstream.o1(subscribeScheduler.call()).s0(new o_2<T, b0_2<T>>() {

            @Override
            public b0_2<T> apply(T item) throws Throwable {
                // firstElement keeps the first item. An empty mapped result gives no item rather
                // than an error.
                return onNextMapper.apply(item).firstElement();
            }
        }).s1(new o_2<Throwable, b0_2<T>>() {

            @Override public b0_2<T> apply(Throwable item) throws Throwable {
                return onErrorMapper.apply(item).firstElement();
            }
        }).H1(new FlowableRetryWhen(retryConfig))
            .i0(onErrorConsumer)
            .o1(observeScheduler.call());
    }
}
