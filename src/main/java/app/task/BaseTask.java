/*
 * Base for the queued background tasks. Subclasses compute a String in doInBackground, then
 * onPostExecute, on the main thread, tells the registered TaskCallback that the task is done.
 * JsonSource is the store that subclasses read and replace.
 */
package app.task;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class BaseTask extends AsyncTask<Object, Void, String> {
    public final JsonSource source;
    public TaskCallback callback = null;

    public BaseTask(JsonSource source) {
        this.source = source;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPostExecute(String result) {
        TaskCallback taskCallback = this.callback;
        if (taskCallback != null) {
            taskCallback.onTaskFinished(this);
        }
    }

    /**
     * Runs the task with no parameters; as with any AsyncTask, a second execute of the same
     * instance throws.
     */
    public void executeOn(ThreadPoolExecutor executor) {
        super.executeOnExecutor(executor, new Object[0]);
    }

    public interface TaskCallback {
        void onTaskFinished(BaseTask baseTask);
    }

    public interface JsonSource {
        JSONObject getJson();

        void saveJson(JSONObject json);
    }
}
