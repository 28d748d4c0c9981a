package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDFragmentActivity;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.guide.VideoGuidePop;
import com.prinono.cloud.view.upload.UploadFileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.core3.AppContext;
import app.homepage.HomeScreens;
import control.keyboard.LiveScreenStream;
import stream.media.MediaController;
import start.StartApp;

/**
 * The panels' Desktop and Upload file items: on a phone's live screen, "Upload file" in
 * the "more" panel opens the upload screen and "Desktop" opens the live screen of the phone's PC,
 * whose Windows panel's "Upload file" opens the upload screen too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class DesktopAndUploadJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void desktopOpensThePcPageAndUploadFileTheUploadScreenFromBothPanels() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        PreviewActivity phone = stream.screen;

        LiveScreenStream.tap(StartApp.find(phone, R.id.btn_more));
        StartApp.screenshot(phone, new File("target/phone-panel-desktop.png"));
        PcToolPanelJobTest.tap(phone.getString(R.string.upload_file));
        assertUploadScreen(phone);

        LiveScreenStream.tap(StartApp.find(phone, R.id.btn_more));
        PcToolPanelJobTest.tap(phone.getString(R.string.computer_desktop));
        Intent started = Shadows.shadowOf(phone).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        RuntimeEnvironment.setQualifiers("+land");   // the PC's page asks for landscape; the device turns
        PreviewActivity pc = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        assertEquals(phone.player.deviceId, pc.player.deviceId);
        assertEquals(Player.PLAYER_INDEX_WINDOWS, pc.player.playerIndex);
        MediaController media = AppContext.getInstance().getSessionManager();
        LiveScreenStream.await(() -> media.streamManager.previewStream != null && media.streamManager.previewStream.request == pc.streamRequest);
        assertSame(pc.streamRequest, media.streamManager.previewStream.request);   // the desktop streams
        VideoGuidePop guide = LiveScreenStream.videoGuide(pc);   // the PC's one-time two-finger lesson
        if (guide != null) {
            LiveScreenStream.tap(guide.binding.confirmBtn);
            LiveScreenStream.await(() -> LiveScreenStream.videoGuide(pc) == null, 5_000);
        }

        PcToolPanelJobTest.touch(pc, StartApp.find(pc, R.id.btn_windows_more));
        LiveScreenStream.await(PcToolPanelJobTest.waited(300));
        StartApp.screenshot(pc, new File("target/pc-panel-upload.png"));
        assertNotNull(PcToolPanelJobTest.shownText(pc.getString(R.string.back_to_cloud_phone)));   // its exit goes back to the phone
        PcToolPanelJobTest.tap(pc.getString(R.string.upload_file));
        assertUploadScreen(pc);
        pc.finish();
        stream.close();
    }

    /** The screen that the tapped item started is the upload screen. */
    private static void assertUploadScreen(Activity from) {
        Activity opened = HomeScreens.next(from);
        assertNotNull(((LDFragmentActivity) opened).getCurrentFragment());
        assertTrue(((LDFragmentActivity) opened).getCurrentFragment() instanceof UploadFileFragment);
        opened.finish();
    }
}
