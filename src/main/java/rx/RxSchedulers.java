package rx;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Transformers that run the upstream on the IO scheduler and deliver on the main thread. An error
 * passing through one is first handed to the handler set with setErrorHandler, then goes on to
 * the observer.
 */
public class RxSchedulers {
    private static volatile Consumer<Throwable> errorHandler;

    public static void setErrorHandler(Consumer<Throwable> handler) {
        errorHandler = handler;
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(RxSchedulers::handleError);
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    private static void handleError(Throwable e) throws Throwable {
        Consumer<Throwable> handler = errorHandler;
        if (handler != null) {
            handler.accept(e);
        }
    }
}
