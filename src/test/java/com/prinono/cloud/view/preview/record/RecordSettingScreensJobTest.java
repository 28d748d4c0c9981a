package com.prinono.cloud.view.preview.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import android.content.Intent;

import com.ld.projectcore.base.LDFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import control.keyboard.LiveScreenStream;
import standin.tcp.GatewayStandIn;
import standin.tcp.PcClientStandIn;
import start.StartApp;

/**
 * A new script's play settings, from a phone's live screen: the tool panel's auto-click
 * item lists the phone's scripts, a recording makes a new one on the PC (stand-in), and its
 * settings screen's run-count and startup-option screens hand the typed count and restart time
 * back; the settings screen sends them to the PC, which keeps them and answers them back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordSettingScreensJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    static View shown(Activity screen, int id) throws InterruptedException {
        LiveScreenStream.await(() -> StartApp.find(screen, id) != null);
        View v = StartApp.find(screen, id);
        assertNotNull(StartApp.describe(screen), v);
        return v;
    }

    /** Taps the shown item that carries this text (the item itself takes the tap). */
    static void clickText(Activity screen, String text) throws InterruptedException {
        LiveScreenStream.await(() -> textView(screen.getWindow().getDecorView(), text) != null);
        View t = textView(screen.getWindow().getDecorView(), text);
        assertNotNull(StartApp.describe(screen), t);
        for (View v = t; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
    }

    private static View textView(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()) && StartApp.visible(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = textView(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Intent lastStart;
    /** The settings screens opened, closed as the system closes them once they finished. */
    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> openedScreens = new ArrayList<>();

    /** The settings screen the app opened for a result, started as Android starts it (earlier starts of the run are passed over). */
    static Activity next(Activity from) throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        LiveScreenStream.await(() -> {
            ShadowActivity.IntentForResult i = shadowOf(from).getNextStartedActivityForResult();
            if (i != null && i.intent.getComponent().getClassName().startsWith(LDFragmentActivity.class.getName())) started.add(i);
            return !started.isEmpty();
        });
        assertEquals(StartApp.describe(from), 1, started.size());
        Intent intent = started.get(0).intent;
        lastStart = intent;
        org.robolectric.android.controller.ActivityController<? extends Activity> made = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        openedScreens.add(made);
        Activity opened = made.get();
        LiveScreenStream.await(() -> opened.getWindow().getDecorView().getWidth() > 0);
        return opened;
    }

    @Test
    public void newScriptsRunCountIsChangedOnThePc() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        PreviewActivity screen = stream.screen;
        LiveScreenStream.tap(shown(screen, R.id.btn_more));
        clickText(screen, screen.getString(R.string.auto_click));
        shown(screen, R.id.start_record);
        StartApp.screenshot(screen, new java.io.File("target/live-screen-record-empty.png"));
        shown(screen, R.id.start_record).performClick();   // recording: what the phone does is kept as a new script
        LiveScreenStream.await(() -> screen.getString(R.string.start_record).equals(ShadowToast.getTextOfLatestToast()));
        LiveScreenStream.tap(shown(screen, R.id.btn_more));
        clickText(screen, screen.getString(R.string.auto_click));
        shown(screen, R.id.start_record).performClick();   // now "stop recording"
        LiveScreenStream.await(() -> ShadowToast.showedToast(screen.getString(R.string.record_has_stop)));   // the floating control tells it too
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.record_has_stop)));
        GatewayStandIn.pc().scripts().get(0).info.put("loopDuration", 90_000).put("loopInterval", 5_000);   // set on the PC: 1 min 30 s, 5 s between rounds
        LiveScreenStream.tap(shown(screen, R.id.btn_more));
        clickText(screen, screen.getString(R.string.auto_click));
        View scriptSettings = shown(screen, R.id.record_setting);
        StartApp.screenshot(screen, new java.io.File("target/live-screen-record.png"));
        scriptSettings.performClick();
        Activity settings = next(screen);
        StartApp.screenshot(settings, new java.io.File("target/record-settings.png"));
        for (int row : new int[] {R.id.loop_interval_layout, R.id.speed_type_layout}) {   // the other two settings screens open and show
            shown(settings, row).performClick();
            Activity other = next(settings);
            StartApp.screenshot(other, new java.io.File(row == R.id.loop_interval_layout ? "target/record-interval.png" : "target/record-speed.png"));
            other.finish();
        }
        shown(settings, R.id.running_count_layout).performClick();
        Activity count = next(settings);
        Intent countStart = lastStart;
        EditText times = (EditText) shown(count, R.id.record_running_count_edit);
        assertEquals("0:1:30", ((android.widget.TextView) shown(count, R.id.record_running_time_edit)).getText().toString());
        StartApp.screenshot(count, new java.io.File("target/record-count.png"));
        shown(count, R.id.record_running_time_layout).performClick();   // run for a time: its wheel opens on the time
        shown(count, R.id.record_running_time_edit).performClick();
        shown(count, R.id.timeWheelLayout);
        StartApp.screenshot(count, new java.io.File("target/record-count-wheel.png"));
        shown(count, R.id.record_running_count_layout).performClick();
        assertEquals("1", times.getText().toString());   // the new script's count as the PC keeps it
        times.setText("12");
        count.onBackPressed();   // the system back key: the count screen hands the typed count back
        shadowOf(settings).receiveResult(countStart, shadowOf(count).getResultCode(), shadowOf(count).getResultIntent());
        LiveScreenStream.await(() -> settings.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(settings.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        PcClientStandIn.Script script = GatewayStandIn.pc().scripts().get(0);
        assertEquals(12, script.info.getInt("loopTimes"));
        assertEquals(1.0, script.info.getDouble("accelerateTimesEx"), 0.0);

        // The startup option: a timed restart every 30 minutes, kept by the PC in milliseconds.
        shown(settings, R.id.launch_type_layout).performClick();
        Activity launch = next(settings);
        Intent launchStart = lastStart;
        shown(launch, R.id.record_launch_reboot_layout).performClick();
        EditText minutes = (EditText) shown(launch, R.id.record_launch_reboot_edit);
        StartApp.screenshot(launch, new java.io.File("target/record-launch.png"));
        assertTrue(minutes.isEnabled());
        minutes.setText("30");
        launch.onBackPressed();
        shadowOf(settings).receiveResult(launchStart, shadowOf(launch).getResultCode(), shadowOf(launch).getResultIntent());
        LiveScreenStream.await(() -> GatewayStandIn.pc().scripts().get(0).info.optInt("rebootTiming") == 30 * 60_000);
        assertEquals(30 * 60_000, GatewayStandIn.pc().scripts().get(0).info.optInt("rebootTiming"));
        assertEquals(12, GatewayStandIn.pc().scripts().get(0).info.getInt("loopTimes"));

        // The interval between rounds switched off.
        shown(settings, R.id.loop_interval_layout).performClick();
        Activity interval = next(settings);
        Intent intervalStart = lastStart;
        shown(interval, R.id.record_loop_interval_layout).performClick();
        interval.onBackPressed();
        shadowOf(settings).receiveResult(intervalStart, shadowOf(interval).getResultCode(), shadowOf(interval).getResultIntent());
        LiveScreenStream.await(() -> GatewayStandIn.pc().scripts().get(0).info.optInt("loopInterval") == 0);
        assertEquals(0, GatewayStandIn.pc().scripts().get(0).info.optInt("loopInterval"));
        settings.finish();
        for (org.robolectric.android.controller.ActivityController<? extends Activity> made : openedScreens) made.pause().stop().destroy();
        for (int key : new int[] {R.string.start_record, R.string.record_has_stop}) {   // a second script
            LiveScreenStream.tap(shown(screen, R.id.btn_more));
            clickText(screen, screen.getString(R.string.auto_click));
            ShadowToast.reset();
            shown(screen, R.id.start_record).performClick();
            LiveScreenStream.await(() -> ShadowToast.showedToast(screen.getString(key)));
        }
        LiveScreenStream.tap(shown(screen, R.id.btn_more));   // both scripts picked for a merge: the merge editor
        clickText(screen, screen.getString(R.string.auto_click));
        shown(screen, R.id.merge_record).performClick();
        LiveScreenStream.await(() -> screen.toolLayout.recordRecyclerView.getChildCount() == 2);
        for (int i = 0; i < 2; i++) screen.toolLayout.recordRecyclerView.getChildAt(i).findViewById(R.id.record_play).performClick();
        shown(screen, R.id.merge_start).performClick();
        shown(screen, R.id.record_merge_sure);
        StartApp.screenshot(screen, new java.io.File("target/record-merge.png"));
        shown(screen, R.id.iv_back_merge).performClick();
        shown(screen, R.id.record_play).performClick();   // a script's Run key asks for the phones to run it on
        shown(screen, R.id.record_play_start);
        StartApp.screenshot(screen, new java.io.File("target/record-play.png"));
        stream.close();
    }
}
