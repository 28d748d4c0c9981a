package control.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.view.preview.SimulatorEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.tcp.GatewayStandIn;

/**
 * Job 44: the phone keyboard on the live screen, opened by a tap on the phone on the home tab. The
 * phone asking for input (AndroidImeEnableNotify) raises the local keyboard on PreviewActivity's
 * SimulatorEditText with the phone's input type; the keyboard's Enter reaches the phone as its IME
 * action over the running stream's data channel and clears the field. The clipboard syncs both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneKeyboardJobTest {

    /** Before the app is created: App.onCreate reaches them (as start.StartApp does). */
    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void phoneAsksForTheKeyboardAndEnterReachesThePhone() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        GatewayStandIn.push(LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AndroidImeEnableNotify).setUniIndexEmu(0)
                .setAndroidImeEnable(LdMessage.AndroidImeEnableNotify.newBuilder().setEnable(true)
                        .setInputType(InputType.TYPE_CLASS_NUMBER)).build());
        SimulatorEditText edit = stream.screen.imeInput.editText;
        LiveScreenStream.await(() -> edit.getInputType() == InputType.TYPE_CLASS_NUMBER && shadowOf(imm).isSoftInputVisible());
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
        assertTrue(shadowOf(imm).isSoftInputVisible());

        edit.setText("42");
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

    @Test
    public void clipboardSyncsBothWays() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "copied here"));
        LiveScreenStream.await(() -> clipboardSent("copied here"));
        assertTrue(GatewayStandIn.received().toString(), clipboardSent("copied here"));

        GatewayStandIn.push(LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AndroidClipboardNotify).setUniIndexEmu(0)
                .setImeClipboardReq(LdMessage.ImeClipboardReq.newBuilder().setText("copied on the phone")).build());
        LiveScreenStream.await(() -> "copied on the phone".equals(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText())));
        assertEquals("copied on the phone", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        stream.close();
    }

    private static boolean clipboardSent(String text) {
        for (LdMessage.Msg m : GatewayStandIn.received(0)) {
            if (m.getType() == LdMessage.Msg.Type.ImeClipboardReq && m.getImeClipboardReq().getText().equals(text)) return true;
        }
        return false;
    }
}
