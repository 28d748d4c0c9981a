package com.prinono.cloud.view.preview.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.PcToolPanelJobTest;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import control.keyboard.LiveScreenStream;
import start.StartApp;

/**
 * Gesture tutorial on the PC live screen: the first touch on the middle of the gesture
 * menu's strip brings up the course prompt (once); "see" opens the illustrated course list in its
 * two sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")   // the PC's live screen asks for landscape; the prompt shows only there
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class GestureCourseDialogJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    @Test
    public void firstTouchOnTheMenuOffersTheCourseAndSeeOpensItsSections() throws Exception {
        LiveScreenStream desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        desktop.closeGuide();   // the first landscape open's two-finger lesson
        PreviewActivity activity = desktop.screen;
        PcToolPanelJobTest.swipe(activity, 0.5f);
        LiveScreenStream.await(() -> StartApp.find(activity, R.id.tv_see) != null);
        StartApp.screenshot(activity, new java.io.File("target/pc-gesture-prompt.png"));
        StartApp.find(activity, R.id.tv_see).performClick();
        LiveScreenStream.await(() -> StartApp.find(activity, R.id.tv_see) == null
                && !find(activity.getWindow().getDecorView(), GestureCourseDesDialog.class, new ArrayList<>()).isEmpty());
        List<GestureCourseDesDialog> shown = find(activity.getWindow().getDecorView(), GestureCourseDesDialog.class, new ArrayList<>());
        assertEquals(1, shown.size());
        StartApp.screenshot(activity, new java.io.File("target/pc-gesture-course.png"));
        assertNull("the prompt closed", StartApp.find(activity, R.id.tv_see));
        GestureCourseDesDialog des = shown.get(0);
        // Header, 4 basic gestures, header, 7 more; headers span the two columns.
        assertEquals(13, des.adapter.getData().size());
        List<String> texts = new ArrayList<>();
        for (TextView t : find(des.binding.gestureList, TextView.class, new ArrayList<>())) texts.add(t.getText().toString());
        assertTrue(texts.contains(activity.getString(R.string.gesture_rv_title1)));
        assertTrue(texts.contains(activity.getString(R.string.gesture_title1)));
        desktop.close();
    }
}
