package com.prinono.cloud.view.preview.record;

import static com.prinono.cloud.view.preview.record.RecordSettingScreensJobTest.clickText;
import static com.prinono.cloud.view.preview.record.RecordSettingScreensJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;
import java.util.function.Supplier;

import app.homepage.HomeScreens;
import control.keyboard.LiveScreenStream;
import standin.tcp.GatewayStandIn;
import standin.tcp.PcClientStandIn;
import start.FirstLaunchTest;
import start.StartApp;

/**
 * The floating record control: a recording started from the live screen's auto-click panel,
 * then a replay of its script on both phones, are paused, resumed and stopped from the control over
 * the shown phone, and the PC (stand-in) goes each step; the replay running on two phones asks which
 * to stop. The control's clock goes on after a pause from the time recorded; set to run until
 * stopped, the replay's round grows as the PC plays the script again. Switched to the other phone,
 * the control shows and stops that phone's replay.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatRecordControlJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    /** Taps the control's key, then waits for the PC's new state of the phone and the control showing it (hidden at 0). */
    private static void tapUntil(PreviewActivity screen, View key, int index, int expected) throws InterruptedException {
        LiveScreenStream.tap(key);
        OperateRecordView control = screen.recordView;
        BooleanSupplier done = () -> GatewayStandIn.pc().opType(index) == expected
                && (expected == 0 ? !StartApp.visible(control) : control.operateInfo.opType == expected && StartApp.visible(control));
        LiveScreenStream.await(done);
        assertTrue(expected + " " + GatewayStandIn.commands(), done.getAsBoolean());
    }

    private static void openRecordPanel(PreviewActivity screen) throws InterruptedException {
        LiveScreenStream.tap(shown(screen, R.id.btn_more));
        clickText(screen, screen.getString(R.string.auto_click));
    }

    @Test
    public void recordingAndReplayArePausedResumedAndStoppedFromTheFloatingControl() throws Exception {
        TabHomeFragment home = FirstLaunchTest.tab(FirstLaunchTest.signedIn(), 0, TabHomeFragment.class);
        LiveScreenStream.startFromHome(home, 1);
        LiveScreenStream stream = new LiveScreenStream(0, home);
        PreviewActivity screen = stream.screen;
        PcClientStandIn pc = GatewayStandIn.pc();
        assertFalse(StartApp.visible(screen.recordView));   // nothing runs: no control

        openRecordPanel(screen);
        shown(screen, R.id.start_record).performClick();
        IntFunction<String> clock = s -> screen.getString(R.string.recording_with_args, 0, 0, s);
        Supplier<String> title = () -> screen.recordView.titleView.getText().toString();
        LiveScreenStream.await(() -> pc.opType(0) == 2 && clock.apply(1).equals(title.get()));   // a second recorded
        StartApp.screenshot(screen, new File("target/live-screen-record-control.png"));
        tapUntil(screen, screen.recordView.pauseView, 0, 3);
        tapUntil(screen, screen.recordView.pauseView, 0, 2);   // resumed: recording again, its clock going on, not from 0
        LiveScreenStream.await(() -> title.get().equals(clock.apply(0)) || title.get().compareTo(clock.apply(2)) >= 0);
        assertTrue(title.get(), title.get().compareTo(clock.apply(2)) >= 0);
        tapUntil(screen, screen.recordView.stopView, 0, 0);
        assertEquals(1, pc.scripts().size());   // the recording is kept as a script

        openRecordPanel(screen);   // its settings: run until stopped
        shown(screen, R.id.record_setting).performClick();
        Activity settings = RecordSettingScreensJobTest.next(screen);
        shown(settings, R.id.running_count_layout).performClick();
        Activity count = RecordSettingScreensJobTest.next(settings);
        Intent countStart = RecordSettingScreensJobTest.lastStart;
        shown(count, R.id.record_running_forever_layout).performClick();
        count.onBackPressed();
        shadowOf(settings).receiveResult(countStart, shadowOf(count).getResultCode(), shadowOf(count).getResultIntent());
        LiveScreenStream.await(() -> pc.scripts().get(0).info.optInt("loopType") == 2);
        settings.finish();

        openRecordPanel(screen);   // its script replayed on both phones
        shown(screen, R.id.record_play).performClick();
        shown(screen, R.id.record_play_select_all).performClick();
        shown(screen, R.id.record_play_start).performClick();
        String round = screen.getString(R.string.executing_times, 1);
        LiveScreenStream.await(() -> pc.opType(0) == 12 && pc.opType(1) == 12 && round.equals(screen.recordView.titleView.getText().toString()));
        assertEquals(round, screen.recordView.titleView.getText().toString());
        String round2 = screen.getString(R.string.executing_times, 2);   // the script played again
        LiveScreenStream.await(() -> round2.equals(title.get()));
        assertEquals(round2, title.get());
        tapUntil(screen, screen.recordView.pauseView, 0, 13);
        tapUntil(screen, screen.recordView.pauseView, 0, 12);
        LiveScreenStream.tap(screen.recordView.stopView);   // two phones run it: which to stop, the shown one picked
        HomeScreens.settleUntilShown(screen.getString(R.string.select_stop_phone));
        StartApp.screenshot(screen, new File("target/live-screen-record-stop.png"));
        shown(screen, R.id.record_play_start).performClick();
        LiveScreenStream.await(() -> pc.opType(0) == 0 && !StartApp.visible(screen.recordView));
        assertFalse(StartApp.visible(screen.recordView));
        assertEquals(0, pc.opType(0));
        assertEquals(12, pc.opType(1));

        LiveScreenStream.tap(shown(screen, R.id.btn_more));   // Phone-2 shown: the control is bound to its replay
        shown(screen, R.id.device_name).performClick();
        androidx.recyclerview.widget.RecyclerView phones = (androidx.recyclerview.widget.RecyclerView) shown(screen, R.id.playerListRecyclerView);
        for (int i = 0; i < phones.getChildCount(); i++) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            StartApp.texts(phones.getChildAt(i), texts);
            if (texts.contains("Phone-2")) phones.getChildAt(i).performClick();
        }
        String later = screen.getString(R.string.executing_times, "");   // its replay in a later round
        LiveScreenStream.await(() -> screen.playerIndex == 1 && StartApp.visible(screen.recordView) && screen.recordView.operateInfo.opType == 12
                && title.get().startsWith(later) && !round.equals(title.get()));
        assertEquals(1, screen.playerIndex);
        assertTrue(title.get(), title.get().startsWith(later) && !round.equals(title.get()));
        tapUntil(screen, screen.recordView.stopView, 1, 0);
        stream.close();
    }
}
