package com.prinono.cloud.view.preview.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 52, gesture tutorial: "see" on the course prompt opens the illustrated course list in its two sections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GestureCourseDialogJobTest {

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    @Test
    public void seeOpensTheCourseListWithItsSections() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GestureCourseDialog.show(activity);   // as PreviewMenuView shows it on the first gesture
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        GestureCourseDialog course = find(prompt.getWindow().getDecorView(), GestureCourseDialog.class, new ArrayList<>()).get(0);

        course.binding.seeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(course.C());
        List<GestureCourseDesDialog> shown = find(activity.getWindow().getDecorView(), GestureCourseDesDialog.class, new ArrayList<>());
        assertEquals(1, shown.size());
        GestureCourseDesDialog des = shown.get(0);
        // Header, 4 basic gestures, header, 7 more; headers span the two columns.
        assertEquals(13, des.adapter.getData().size());
        List<String> texts = new ArrayList<>();
        for (TextView t : find(des.binding.gestureList, TextView.class, new ArrayList<>())) texts.add(t.getText().toString());
        assertTrue(texts.contains(activity.getString(R.string.gesture_rv_title1)));
        assertTrue(texts.contains(activity.getString(R.string.gesture_title1)));
    }
}
