package control.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.view.preview.PcToolPanelJobTest;
import com.prinono.cloud.view.preview.PreviewActivity;
import com.prinono.cloud.view.preview.SimulatorEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * The phone keyboard on the live screen, opened by a tap on the phone on the home tab. The
 * phone asking for input (AndroidImeEnableNotify) raises the local keyboard on PreviewActivity's
 * SimulatorEditText with the phone's input type; the keyboard's Enter reaches the phone as its IME
 * action over the running stream's data channel and clears the field. The clipboard syncs both ways, also after the
 * panel's Desktop and the PC page's "Back to cloud phone", and a phone's copy repeated after a local copy; once the
 * screen is closed, phones' copies leave the local clipboard as it was.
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
        syncsBothWays(clipboard, "copied here", "copied on the phone");

        // The panel's Desktop, then the PC page's "Back to cloud phone": the phone's page is in front again and syncs.
        LiveScreenStream.tap(StartApp.find(stream.screen, R.id.btn_more));
        PcToolPanelJobTest.tap(stream.screen.getString(R.string.computer_desktop));
        Intent started = shadowOf(stream.screen).getNextStartedActivity();
        stream.controller.pause().stop();
        ActivityController<PreviewActivity> pc = Robolectric.buildActivity(PreviewActivity.class, started).setup();
        PcToolPanelJobTest.touch(pc.get(), StartApp.find(pc.get(), R.id.btn_windows_more));
        PcToolPanelJobTest.tap(pc.get().getString(R.string.back_to_cloud_phone));
        assertTrue(pc.get().isFinishing());
        pc.pause();
        stream.controller.start().resume();
        pc.stop().destroy();
        syncsBothWays(clipboard, "after desktop 913", "PIN 4471");
        syncsBothWays(clipboard, "Lagos 8600", "PIN 4471");   // the phone's copy again, after a local copy

        // The live screen closed by its back key: a phone's copy leaves the local clipboard as it was.
        LiveScreenStream.tap(StartApp.find(stream.screen, R.id.back_button));
        assertTrue(stream.screen.isFinishing());
        stream.controller.pause().stop().destroy();
        GatewayStandIn.push(LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AndroidClipboardNotify).setUniIndexEmu(0)
                .setImeClipboardReq(LdMessage.ImeClipboardReq.newBuilder().setText("Faro 8000")).build());
        LiveScreenStream.await(() -> false, 1000);
        assertEquals("PIN 4471", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        stream.close();
    }

    /** A local copy reaches phone 0, and a copy on the phone reaches the local clipboard. */
    private static void syncsBothWays(ClipboardManager clipboard, String local, String onPhone) throws InterruptedException {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, local));
        LiveScreenStream.await(() -> clipboardSent(local));
        assertTrue(GatewayStandIn.received().toString(), clipboardSent(local));
        GatewayStandIn.push(LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AndroidClipboardNotify).setUniIndexEmu(0)
                .setImeClipboardReq(LdMessage.ImeClipboardReq.newBuilder().setText(onPhone)).build());
        LiveScreenStream.await(() -> onPhone.equals(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText())));
        assertEquals(onPhone, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static boolean clipboardSent(String text) {
        for (LdMessage.Msg m : GatewayStandIn.received(0)) {
            if (m.getType() == LdMessage.Msg.Type.ImeClipboardReq && m.getImeClipboardReq().getText().equals(text)) return true;
        }
        return false;
    }
}
