package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.fragment.app.FragmentActivity;

import com.ld.cloud.core.LdMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import control.keyboard.LiveScreenStream;
import standin.tcp.GatewayStandIn;

/**
 * Typing on the phone keyboard: what the keyboard does in the live screen's field reaches
 * the phone (composing, committed text, the end of composing, deletes); and the field's rule for a
 * phone that reports no API level (deletes come from the shrinking text).
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatorEditTextJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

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
    public void composingCommitAndDeletesReachThePhone() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        GatewayStandIn.push(LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AndroidImeEnableNotify).setUniIndexEmu(0)
                .setAndroidImeEnable(LdMessage.AndroidImeEnableNotify.newBuilder().setEnable(true)
                        .setInputType(InputType.TYPE_CLASS_TEXT)).build());   // the phone's field asks for the keyboard
        SimulatorEditText edit = stream.screen.imeInput.editText;
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                edit.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        LiveScreenStream.await(() -> shadowOf(imm).isSoftInputVisible());
        InputConnection ic = edit.onCreateInputConnection(new EditorInfo());   // the keyboard connects to the field
        ic.setComposingText("ni", 1);
        ic.commitText("你好吗", 1);
        ic.finishComposingText();
        ic.deleteSurroundingText(2, 0);
        LiveScreenStream.await(() -> typed().size() >= 5, 10_000);
        // Text goes over the PC's connection, deletes (IME action 14) over the live screen's data stream.
        List<String> text = new ArrayList<>(typed());
        text.removeIf(t -> t.startsWith("ImeActionReq"));
        assertEquals(List.of("ImeComposingReq:ni", "ImeStringReq:你好吗", "ImeFinishComposingReq:"), text);
        assertEquals(2, java.util.Collections.frequency(typed(), "ImeActionReq:14"));
        assertEquals("你", GatewayStandIn.pc().phone(0).text.toString());   // the phone's field: two characters deleted
        stream.close();
    }

    /** What the field sent phone 1: each message's type with its text or action code. */
    private static List<String> typed() {
        List<String> out = new ArrayList<>();
        for (LdMessage.Msg m : GatewayStandIn.received(0)) {
            if (m.getType() == LdMessage.Msg.Type.ImeActionReq) out.add(m.getType() + ":" + m.getImeActionReq().getActionValue());
            else if (m.getType().name().startsWith("Ime")) out.add(m.getType() + ":" + m.getImeStringReq().getText());
        }
        return out;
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
