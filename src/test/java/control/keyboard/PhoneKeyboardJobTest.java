package control.keyboard;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.view.preview.SimulatorEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 44: the phone keyboard on the live screen. PreviewActivity's ImeInput on its SimulatorEditText,
 * bound to the shown phone: the keyboard's Enter (editor action) reaches the phone as its IME action over
 * the running stream's data channel, and the local field is cleared for the next input.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneKeyboardJobTest {

    /** Before the app is created: App.onCreate reaches them (as start.StartApp does). */
    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void enterOnThePhoneKeyboardReachesThePhone() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        SimulatorEditText edit = stream.screen.imeInput.editText;
        edit.setText("hello");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        LiveScreenStream.await(() -> !stream.received().isEmpty());
        assertEquals(1, stream.received().size());
        LdMessage.Msg msg = stream.received().get(0);
        assertEquals(LdMessage.Msg.Type.ImeActionReq, msg.getType());
        assertEquals(0, msg.getUniIndexEmu());
        assertEquals(28, msg.getImeActionReq().getActionValue());
        assertEquals("", edit.getText().toString());
        stream.close();
    }
}
