/*
 * Base for queued tasks: a subclass computes a String off the main thread, then onPostExecute
 * notifies the one registered TaskListener. ParamProvider lets tasks read a stored payload and
 * hand back results.
 */
package app.report;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class SenderTask extends AsyncTask<Object, Void, String> {

    public TaskListener listener;
    public final ParamProvider params;

    public interface TaskListener {
        void onFinished(SenderTask task);
    }

    public interface ParamProvider {
        void onResult(JSONObject result);

        JSONObject getPayload();
    }

    public SenderTask(ParamProvider params) {
        this.params = params;
    }

    @Override
    public void onPostExecute(String result) {

        if (listener != null) {
            listener.onFinished(this);
        }
    }

    public void startOn(ThreadPoolExecutor executor) {
        // AsyncTask runs an instance only once; starting the same task a second time throws
        // IllegalStateException.
        super.executeOnExecutor(executor);
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

}
