/*
 * Applies one retry policy to any of the five RxJava stream types. Each apply moves work onto the
 * subscribe scheduler with observeOn and expands items through onNextMapper. It then replaces a
 * failure with the stream from onErrorMapper and resubscribes from upstream through a fresh retry
 * handler built from retryConfig. The error that finally escapes goes to onErrorConsumer, and
 * results are delivered on the observe scheduler. Both scheduler providers are called once per
 * apply, when the chain is assembled, and default to the Android main thread.
 */
package app.retry;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.SingleTransformer;

import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

public class RetryTransformer<T> implements
    ObservableTransformer<T, T>,
    FlowableTransformer<T, T>,
    SingleTransformer<T, T>,
    MaybeTransformer<T, T>,
    CompletableTransformer {

    /**
     * Default for both scheduler slots in the four-argument constructor.
     */
    public static final ThrowingProvider<Scheduler> defaultScheduler = new ThrowingProvider<Scheduler>() {
        @Override
        public Scheduler call() {
            return AndroidSchedulers.mainThread();
        }
    };

    public final ThrowingProvider<Scheduler> subscribeScheduler;
    public final ThrowingProvider<Scheduler> observeScheduler;

    public final Function<T, Observable<T>> onNextMapper;
    public final Function<Throwable, Observable<T>> onErrorMapper;
    /**
     * Maps each error to the RetryConfig that decides whether and when to retry it.
     */
    public final Function<Throwable, RetryConfig> retryConfig;
    public final Consumer<Throwable> onErrorConsumer;

    public RetryTransformer(Function<T, Observable<T>> onNextMapper, Function<Throwable, Observable<T>> onErrorMapper,
                            Function<Throwable, RetryConfig> retryConfig, Consumer<Throwable> onErrorConsumer) {
        this(defaultScheduler, defaultScheduler, onNextMapper, onErrorMapper, retryConfig, onErrorConsumer);
    }

    public RetryTransformer(ThrowingProvider<Scheduler> subscribeScheduler, ThrowingProvider<Scheduler> observeScheduler, Function<T, Observable<T>> onNextMapper, Function<Throwable, Observable<T>> onErrorMapper,
                            Function<Throwable, RetryConfig> retryConfig, Consumer<Throwable> onErrorConsumer) {
        // No argument is null-checked here; a null only surfaces when apply builds or runs the
        // chain.
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.onNextMapper = onNextMapper;
        this.onErrorMapper = onErrorMapper;
        this.retryConfig = retryConfig;
        this.onErrorConsumer = onErrorConsumer;
    }

    /**
     * A new FlowableRetryWhen is built per apply, so each transformed stream gets its own attempt
     * counter.
     */
    @Override public SingleSource<T> apply(Single<T> upstream) {
        // firstOrError keeps only the mapper's first item. An empty result becomes a
        // NoSuchElementException, which the next step hands to onErrorMapper.
        return upstream.observeOn(subscribeScheduler.call()).flatMap(new Function<T, SingleSource<T>>() {

            @Override
            public SingleSource<T> apply(T item) throws Throwable {
                return onNextMapper.apply(item).firstOrError();
            }
        }).onErrorResumeNext(new Function<Throwable, SingleSource<T>>() {

            // retryWhen sits after this fallback, so a retry happens only when the fallback stream
            // itself fails or onErrorMapper throws. A fallback that succeeds ends the stream
            // without retrying.
            @Override public SingleSource<T> apply(Throwable item) throws Throwable {
                return onErrorMapper.apply(item).firstOrError();
            }
        }).retryWhen(new FlowableRetryWhen(retryConfig))
            .doOnError(onErrorConsumer)
            .observeOn(observeScheduler.call());
    }

    @Override public CompletableSource apply(Completable upstream) {
        // Completable carries no items, so only onErrorMapper is used, and ignoreElements keeps
        // just the completion or error of its stream.
        return upstream.observeOn(subscribeScheduler.call()).onErrorResumeNext(new Function<Throwable, CompletableSource>() {

            @Override public CompletableSource apply(Throwable item) throws Throwable {
                return onErrorMapper
                    .apply(item)
                    .ignoreElements();
            }
        })
            .retryWhen(new FlowableRetryWhen(retryConfig))
            .doOnError(onErrorConsumer)
            .observeOn(observeScheduler.call());
    }

    @Override public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.observeOn(subscribeScheduler.call()).flatMap(new Function<T, Publisher<T>>() {
            @Override
            public Publisher<T> apply(final T item) throws Throwable {
                // BUFFER holds every item the mapper emits until downstream requests it.
                return onNextMapper.apply(item)
                    .toFlowable(BackpressureStrategy.BUFFER);
            }
        })
            .onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
                @Override
                public Publisher<T> apply(Throwable throwable) throws Throwable {
                    return onErrorMapper.apply(throwable)
                        .toFlowable(BackpressureStrategy.BUFFER);
                }
            })
            .retryWhen(new FlowableRetryWhen(retryConfig))
            .doOnError(onErrorConsumer)
            .observeOn(observeScheduler.call());
    }


    @Override public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.observeOn(subscribeScheduler.call()).flatMap(new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(final T item) throws Throwable {
                // Each item may expand into any number of items, merged as they arrive.
                return onNextMapper.apply(item);
            }
        })
            .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                @Override
                public ObservableSource<? extends T> apply(Throwable throwable) throws Throwable {
                    // Observable uses ObservableRetryWhen, whose counter increments before
                    // comparing. The same RetryConfig therefore allows one fewer retry here than
                    // for the other types; for example, retryCount 1 gives one retry instead of
                    // two.
                    return onErrorMapper.apply(throwable);
                }
            })
            .retryWhen(new ObservableRetryWhen(retryConfig))
            .doOnError(onErrorConsumer)
            .observeOn(observeScheduler.call());
    }

    @Override public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.observeOn(subscribeScheduler.call()).flatMap(new Function<T, MaybeSource<T>>() {

            @Override
            public MaybeSource<T> apply(T item) throws Throwable {
                // firstElement completes empty when the mapper emits nothing, instead of raising
                // an error as the Single path does.
                return onNextMapper.apply(item).firstElement();
            }
        }).onErrorResumeNext(new Function<Throwable, MaybeSource<T>>() {

            @Override public MaybeSource<T> apply(Throwable item) throws Throwable {
                return onErrorMapper.apply(item).firstElement();
            }
        }).retryWhen(new FlowableRetryWhen(retryConfig))
            .doOnError(onErrorConsumer)
            .observeOn(observeScheduler.call());
    }
}
