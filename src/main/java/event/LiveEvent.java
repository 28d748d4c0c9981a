package event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One named event of the bus ({@link bus.GamepadSender}). Values are delivered on the main thread,
 * while the observer's owner is at least started (or always, for observers added without an
 * owner). A plain observer gets only the values posted after it was added; a sticky one
 * ({@link #j}) also gets the last value posted before.
 */
public class LiveEvent<T> {

    private static final String TAG = "LiveEvent";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** One posted value and its place in the order of posts, counted from 1. */
    private static final class Envelope<T> {
        final long seq;
        final T value;

        Envelope(long seq, T value) {
            this.seq = seq;
            this.value = value;
        }
    }

    private final class Wrapper implements Observer<Envelope<T>> {
        final Observer<? super T> target;
        final long since;

        Wrapper(Observer<? super T> target, long since) {
            this.target = target;
            this.since = since;
        }

        @Override
        public void onChanged(Envelope<T> envelope) {
            if (envelope != null && envelope.seq > since) {
                target.onChanged(envelope.value);
            }
        }
    }

    private final String name;
    private final boolean nullable;
    private final boolean autoClear;
    private final MutableLiveData<Envelope<T>> data = new MutableLiveData<>();
    private final Map<Observer<? super T>, List<Wrapper>> wrappers = new HashMap<>();
    private long seq;

    /**
     * @param nullable  whether null may be posted (events without a payload post null)
     * @param autoClear whether the last value is dropped once the last observer is removed
     */
    public LiveEvent(String name, boolean nullable, boolean autoClear) {
        this.name = name;
        this.nullable = nullable;
        this.autoClear = autoClear;
    }

    public String getName() {
        return name;
    }

    /** Posts an event without a payload. */
    public void a() {
        e(null);
    }

    /** Posts a value, from any thread; posts from the main thread are delivered at once. */
    public void e(@Nullable T value) {
        if (value == null && !nullable) {
            Log.w(TAG, "null posted to " + name + ", which takes no null; dropped");
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(value);
        } else {
            MAIN.post(() -> deliver(value));
        }
    }

    @MainThread
    private void deliver(T value) {
        data.setValue(new Envelope<>(++seq, value));
    }

    /** Observes while owner is active, values posted from now on. */
    public void g(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        add(owner, observer, seq);
    }

    /** Observes while owner is active, starting with the last value posted before, if any. */
    public void j(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        add(owner, observer, 0);
    }

    /** Observes until removed, values posted from now on. */
    public void c(@NonNull Observer<? super T> observer) {
        add(null, observer, seq);
    }

    /** Removes every registration of observer. */
    public void d(@NonNull Observer<? super T> observer) {
        List<Wrapper> list = wrappers.remove(observer);
        if (list != null) {
            for (Wrapper wrapper : list) {
                data.removeObserver(wrapper);
            }
        }
        if (autoClear && !data.hasObservers()) {
            data.setValue(null);
        }
    }

    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        g(owner, observer);
    }

    public void observeForever(@NonNull Observer<? super T> observer) {
        c(observer);
    }

    public void removeObserver(@NonNull Observer<? super T> observer) {
        d(observer);
    }

    @MainThread
    private void add(@Nullable LifecycleOwner owner, Observer<? super T> observer, long since) {
        Wrapper wrapper = new Wrapper(observer, since);
        List<Wrapper> list = wrappers.get(observer);
        if (list == null) {
            list = new ArrayList<>();
            wrappers.put(observer, list);
        }
        list.add(wrapper);
        if (owner == null) {
            data.observeForever(wrapper);
        } else {
            data.observe(owner, wrapper);
            // A destroyed owner drops the wrapper inside LiveData; drop it here too.
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        List<Wrapper> current = wrappers.get(observer);
                        if (current != null) {
                            current.remove(wrapper);
                            if (current.isEmpty()) {
                                wrappers.remove(observer);
                            }
                        }
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }
}
