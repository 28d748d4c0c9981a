package result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ld.projectcore.base.OnResultListener;

/**
 * Starts activities for a result from one activity. It registers with the activity when made, so
 * it must be made before the activity is started (e.g. in onCreate). Each launch's listener gets
 * that launch's result code and data.
 */
public class ResultLauncher {
    private final ActivityResultLauncher<Intent> launcher;
    private OnResultListener pending;

    public ResultLauncher(ComponentActivity activity) {
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            OnResultListener listener = pending;
            pending = null;
            if (listener != null) {
                listener.onResult(result.getResultCode(), result.getData());
            }
        });
    }

    public void launch(Intent intent, OnResultListener listener) {
        pending = listener;
        launcher.launch(intent);
    }
}
