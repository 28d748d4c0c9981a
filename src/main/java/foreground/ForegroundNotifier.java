package foreground;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Tells observers that the app came back to the foreground: foregroundTime takes the time of each
 * return (callers reach it as ForegroundNotifier.Companion, as from Kotlin).
 */
public final class ForegroundNotifier {

    public static final Companion Companion = new Companion();

    private ForegroundNotifier() {
    }

    public static final class Companion {
        private final MutableLiveData<Long> foregroundTime = new MutableLiveData<>();

        private Companion() {
        }

        public LiveData<Long> getForegroundTime() {
            return foregroundTime;
        }

        public void notifyForeground() {
            foregroundTime.postValue(System.currentTimeMillis());
        }
    }
}
