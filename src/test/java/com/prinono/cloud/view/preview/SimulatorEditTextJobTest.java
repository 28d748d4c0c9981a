package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.fragment.app.FragmentActivity;

import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 44, typing on the phone keyboard: what the local IME does reaches the live screen's input listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SimulatorEditTextJobTest {

    private final List<String> sent = new ArrayList<>();

    private SimulatorEditText attach(FragmentActivity activity, int apiLevel) {
        SimulatorEditText edit = new SimulatorEditText(activity);
        activity.setContentView(edit);
        // As ImeInput.initInputCallbacks attaches it.
        edit.attach(activity, new SimulatorInputConnection.InputEventListener() {
            @Override public void onComposingText(String text) { sent.add("compose:" + text); }
            @Override public void onCommitText(String text) { sent.add("commit:" + text); }
            @Override public void onFinishComposing(String text) { sent.add("finish"); }
            @Override public void delete() { sent.add("del"); }
            @Override public void setComposingRegion(int start, int end) { sent.add("region:" + start + "-" + end); }
        });
        edit.setApiLevel(apiLevel);
        return edit;
    }

    @Test
    public void composingCommitAndDeletesReachTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputConnection ic = attach(activity, 1).onCreateInputConnection(new EditorInfo());
        ic.setComposingText("ni", 1);
        ic.commitText("你", 1);
        ic.finishComposingText();
        ic.deleteSurroundingText(2, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("compose:ni", "commit:你", "finish", "del", "del"), sent);
    }

    @Test
    public void withoutApiLevelDeletesComeFromTheShrinkingTextAndRemovedTextIsNotResent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimulatorEditText edit = attach(activity, 0);
        InputConnection ic = edit.onCreateInputConnection(new EditorInfo());
        ic.setComposingText("ab", 1);   // no API level: composing text is not sent
        ic.commitText("abc", 1);
        edit.setText("a");              // the IME removed two characters
        ic.commitText("a", 1);          // the editor's rewrite is swallowed while the delete is pending
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("commit:abc", "del", "del"), sent);
    }
}
