package com.prinono.cloud.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.view.game.interactionview.GameKeyMappingJobTest;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core3.AppContext;
import control.keyboard.LiveScreenStream;
import gamekey.input.GameKeyInput;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * A PC game's live page: opened by its launch tap in the game list, it shows the game
 * that the PC captures (the game the app asked for, started on the PC); its DisplayMapper (also
 * the key layer's, GameKeyInput) maps the game's playing picture; a touch on the game's video reaches the PC as a touch at its place on the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePageTouchJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void touchOnTheGameReachesThePcAtItsPlace() throws Exception {
        PreviewActivity screen = GameKeyMappingJobTest.launch("Solitaire", true);   // a game's page asks for landscape
        LiveScreenStream.await(() -> AppContext.getInstance().getSessionManager().streamManager.previewStream != null
                && AppContext.getInstance().getSessionManager().streamManager.previewStream.request == screen.streamRequest);
        assertTrue("the game's stream plays", screen.streamRequest == AppContext.getInstance().getSessionManager().streamManager.previewStream.request);
        assertTrue(screen.winKeyboard != null && screen.winKeyboard == GameKeyInput.displayMapper);
        // The launched game is what the PC captures and streams, and the PC tells the app it runs.
        com.prinono.cloud.core.device.GamePlayer game = (com.prinono.cloud.core.device.GamePlayer) screen.player;
        String streamId = AppContext.getInstance().getSessionManager().streamManager.previewStream.streamId;
        assertEquals(game.gameId, GatewayStandIn.pc().gameOn(streamId));
        LiveScreenStream.await(game::isGameRunning);
        assertTrue("the PC said the game runs", game.isGameRunning());

        View video = screen.videoContainer.getCurItemInfo().binding.videoView;
        assertTrue("the game's video shows with a size", StartApp.visible(video));
        StartApp.screenshot(screen, new File("target/game-page.png"));
        GatewayStandIn.clearReceived();
        int[] on = new int[2];
        video.getLocationOnScreen(on);
        float x = on[0] + video.getWidth() / 2f, y = on[1] + video.getHeight() / 4f;   // a finger half across, a quarter down
        long now = SystemClock.uptimeMillis();   // lands on whatever lies over the video there, as on a device
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        LiveScreenStream.await(() -> touches().size() >= 2);
        List<LdMessage.Msg> touches = touches();
        assertEquals(touches.toString(), 2, touches.size());
        for (LdMessage.Msg touch : touches) {
            LdMessage.TOUCH_POINT at = touch.getWinTouchEventReq().getPointerTouchInfos(0).getPointerInfo().getPtPixelLocation();
            assertEquals("half across the game", 0.5f, at.getX(), 0.02f);
            assertEquals("a quarter down", 0.25f, at.getY(), 0.02f);
        }
        screen.finish();
    }

    /** The touches that reached the PC over the game's live stream. */
    private static List<LdMessage.Msg> touches() {
        List<LdMessage.Msg> out = new ArrayList<>();
        for (GatewayStandIn.Received r : GatewayStandIn.received()) {
            if (r.via.equals("data") && r.msg.getType() == LdMessage.Msg.Type.WinTouchEventReq) out.add(r.msg);
        }
        return out;
    }
}
