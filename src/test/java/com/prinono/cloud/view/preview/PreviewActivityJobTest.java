package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.ld.playstream.R;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.core3.AppContext;
import app.zego.RenderTarget;
import app.homepage.HomeScreens;
import control.keyboard.LiveScreenStream;
import start.StartApp;
import renderer.RendererImp;

/**
 * A phone's live screen, opened by a tap on the phone on the home tab. The PC (stand-in) publishes the
 * phone's screen; StreamManager plays it from the ZEGO stand-in and its frames reach the renderer
 * for the page's video view. The virtual bar's "more" key opens the tool panel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class PreviewActivityJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void phoneScreenPlaysOnItsViewAndMoreOpensTheToolPanel() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        PreviewActivity screen = stream.screen;
        assertSame(stream.player, screen.player);
        RendererImp renderer = AppContext.getInstance().getSessionManager().deviceSession;
        RenderTarget playing = AppContext.getInstance().getSessionManager().streamManager.previewStream;
        LiveScreenStream.await(() -> renderer.lastFrames.get(playing.streamId) != null);
        assertNotNull(renderer.lastFrames.get(playing.streamId));
        RendererImp.ViewSlot shown = renderer.views.get(screen.videoContainer.getCurItemInfo().binding.videoView);
        assertEquals(playing.streamId, shown.key);

        LiveScreenStream.tap(StartApp.find(screen, R.id.btn_more));
        assertEquals(View.VISIBLE, screen.toolLayout.getVisibility());
        assertNotNull("the panel's items show", HomeScreens.find(screen, "Volume"));
        StartApp.screenshot(screen, new File("target/live-screen-more.png"));
        stream.close();
    }
}
