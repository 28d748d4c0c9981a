package result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ld.projectcore.base.OnResultListener;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts activities for a result from one activity. It registers with the activity when made, so
 * it must be made before the activity is started (e.g. in onCreate). Each launch's listener gets
 * that launch's result code and data. Launches started before earlier ones return stack up; the
 * activity started last finishes first, so each result goes to the listener added last.
 */
public class ResultLauncher {
    private final ActivityResultLauncher<Intent> launcher;
    private final Deque<OnResultListener> pending = new ArrayDeque<>();

    public ResultLauncher(ComponentActivity activity) {
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            OnResultListener listener = pending.pollLast();
            if (listener != null) {
                listener.onResult(result.getResultCode(), result.getData());
            }
        });
    }

    public void launch(Intent intent, OnResultListener listener) {
        launcher.launch(intent);
        pending.addLast(listener);
    }
}
