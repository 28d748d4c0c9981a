/*
 * Sends a list of message contents to a group of LINE users off the UI thread. The users in the
 * first execute argument are reduced to their ids and passed, with the stored contents, to the API
 * client. On the UI thread, the result is mapped to the optional callback's success or failure
 * method.
 */
package app.line2;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.linecorp.linesdk.SendMessageResponse;
import com.linecorp.linesdk.dialog.internal.TargetUser;

import java.util.ArrayList;
import java.util.List;

import line.api.LineResult;
import app.line.LineApi;
import app.message.MessageContent;

public class SendMessageTask extends AsyncTask<List<TargetUser>, Void, LineResult<List<SendMessageResponse>>> {
    public LineApi lineClient;
    public List<MessageContent> targets;
    @Nullable
    public SendResultCallback callback;

    public SendMessageTask(LineApi lineClient, List<MessageContent> targets) {
        this(lineClient, targets, null);
    }

    public SendMessageTask(LineApi lineClient, List<MessageContent> targets, @Nullable SendResultCallback callback) {
        this.lineClient = lineClient;
        this.targets = targets;
        this.callback = callback;
    }

    @Override
    public LineResult<List<SendMessageResponse>> doInBackground(List<TargetUser>... lists) {
        List<String> ids = new ArrayList<>();
        // Only the first argument list is read, so execute must receive at least one list.
        for (TargetUser target : lists[0]) {
            ids.add(target.d());
        }
        return lineClient.sendMessagesNotify(ids, targets, true);
    }

    @Override
    public void onPostExecute(LineResult<List<SendMessageResponse>> result) {
        // Without a callback the result is discarded.
        if (callback != null) {
            if (result.isSuccess()) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }
}
