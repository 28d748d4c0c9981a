package event;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * One event channel of the app's bus. Values are posted from any thread and delivered on the
 * main thread. A sticky channel hands its last value to observers that join later; a plain one
 * delivers only values posted after the observer joined. a() drops the kept value.
 */
public class LiveEvent<T> {
    public final String key;
    public final boolean sticky;
    private final Data data = new Data();
    private final Map<Observer<? super T>, Wrapper> wrappers = new HashMap<>();
    private int version;

    private class Data extends MutableLiveData<T> {
        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }
    }

    /** Passes values on, skipping the one that was current when it joined unless it wants it. */
    private class Wrapper implements Observer<T> {
        final Observer<? super T> target;
        int joinedAt;

        Wrapper(Observer<? super T> target, boolean wantsCurrent) {
            this.target = target;
            this.joinedAt = wantsCurrent ? -1 : version;
        }

        @Override
        public void onChanged(T value) {
            if (version > joinedAt) {
                target.onChanged(value);
            }
        }
    }

    public LiveEvent(String key, boolean sticky) {
        this.key = key;
        this.sticky = sticky;
    }

    /** Post. */
    public void e(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    /** Observe while the owner is active; the last value only on a sticky channel. */
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        data.observe(owner, wrap(observer, sticky));
    }

    public void g(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** Observe while the owner is active, starting with the last value if there is one. */
    public void j(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        data.observe(owner, wrap(observer, true));
    }

    public void observeForever(@NonNull Observer<? super T> observer) {
        data.observeForever(wrap(observer, sticky));
    }

    public void c(@NonNull Observer<? super T> observer) {
        observeForever(observer);
    }

    public void removeObserver(@NonNull Observer<? super T> observer) {
        Wrapper wrapper;
        synchronized (wrappers) {
            wrapper = wrappers.remove(observer);
        }
        if (wrapper != null) {
            data.removeObserver(wrapper);
        }
    }

    public void d(@NonNull Observer<? super T> observer) {
        removeObserver(observer);
    }

    /** Drops the kept value, so later observers start empty. */
    public void a() {
        version++;
        data.postValue(null);
    }

    private Wrapper wrap(Observer<? super T> observer, boolean wantsCurrent) {
        Wrapper wrapper = new Wrapper(observer, wantsCurrent && data.getValue() != null);
        synchronized (wrappers) {
            wrappers.put(observer, wrapper);
        }
        return wrapper;
    }
}
