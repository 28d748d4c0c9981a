package com.prinono.cloud.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import control.keyboard.LiveScreenStream;
import start.StartApp;

/**
 * Network speed test, from a phone's live screen: the bar's info key shows the stream's
 * figures (its frame rate and network speed, measured on the frames it plays) with a speed-test
 * button; the test asks the PC (stand-in), whose notice fills in the
 * upload side (its sending rate, losses and round trip), and the stream's own quality fills in
 * the download side.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogTestSpeedViewJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void infoKeyShowsTheStreamAndTheSpeedTestMeasuresIt() throws Exception {
        LiveScreenStream stream = new LiveScreenStream(0);
        PreviewActivity screen = stream.screen;
        View info = StartApp.find(screen, R.id.btn_debug);
        assertNotNull(StartApp.describe(screen), info);
        LiveScreenStream.tap(info);   // the bar's keys take touches, not clicks
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.content) != null
                && ((TextView) StartApp.find(screen, R.id.content)).length() > 0);
        StartApp.screenshot(screen, new File("target/speed-info.png"));
        TextView figures = StartApp.find(screen, R.id.content);
        assertNotNull(StartApp.describe(screen), figures);
        // The figures are the stream's own: its frame rate and the speed its frames (I420, 1.5 bytes a pixel) came at.
        String text = figures.getText().toString();
        Matcher fps = Pattern.compile(Pattern.quote(screen.getString(R.string.video_recv_frame_rate)) + "(\\d+) f/s").matcher(text);
        Matcher speed = Pattern.compile(Pattern.quote(screen.getString(R.string.network_speed)) + "([\\d.]+) kb/s").matcher(text);
        Matcher size = Pattern.compile(Pattern.quote(screen.getString(R.string.video_source)) + "(\\d+)x(\\d+)").matcher(text);
        assertTrue(text, fps.find() && speed.find() && size.find() && Integer.parseInt(fps.group(1)) > 0);
        double frameKb = Integer.parseInt(size.group(1)) * Integer.parseInt(size.group(2)) * 1.5 * 8 / 1000;
        assertEquals(text, Integer.parseInt(fps.group(1)), Double.parseDouble(speed.group(1)) / frameKb, 1);

        StartApp.find(screen, R.id.testSpeed).performClick();
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.testResultText) != null && rows(screen).size() == 8
                && !rows(screen).get(3).endsWith("："));
        StartApp.screenshot(screen, new File("target/speed-result.png"));
        assertTrue(StartApp.describe(screen), ((TextView) StartApp.find(screen, R.id.testResultText)).getText().toString().contains("网络质量良好"));
        List<String> rows = rows(screen);
        // Upload (left column): what the PC sent on this stream since the test began, in Mbps; its losses and round trip.
        assertTrue(rows.toString(), rows.get(2).matches("上传/Mbps：\\d+\\.\\d\\d") && !rows.get(2).endsWith("0.00"));
        assertTrue(rows.toString(), rows.get(4).matches("丢包率：[\\d.]+%"));
        assertTrue(rows.toString(), rows.get(6).matches("延迟：\\d+ms"));
        // Download (right column): the playing stream's own quality report.
        assertTrue(rows.toString(), rows.get(3).matches("下载/Mbps：\\d+\\.\\d\\d"));
        assertEquals(View.GONE, screen.speedTestDialog.binding.testStartLayout.getVisibility());
        stream.close();
    }

    private static List<String> rows(PreviewActivity screen) {
        List<String> out = new ArrayList<>();
        if (screen.speedTestDialog == null) return out;
        for (Object item : screen.speedTestDialog.adapter.getData()) {
            out.add(((BaseItem) item).name + ((BaseItem) item).desc);
        }
        return out;
    }
}
