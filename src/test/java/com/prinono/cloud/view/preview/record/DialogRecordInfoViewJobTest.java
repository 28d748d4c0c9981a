package com.prinono.cloud.view.preview.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.lxj.xpopup.XPopup;
import com.prinono.cloud.core.control.record.RecordInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 50, a script's settings: the record's info as the device sends it, edited and handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogRecordInfoViewJobTest {

    @Test
    public void timedLoopAndRebootAreWrittenBackOnLeaving() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordInfo info = RecordInfo.toRecordInfo("{\"code\":0,\"info\":{\"loopType\":0,\"loopTimes\":3,"
                + "\"accelerateTimesEx\":1.0,\"recordName\":\"my_script(1).txt\"}}");
        List<RecordInfo> handed = new ArrayList<>();
        // As RecordListPresenter opens it.
        DialogRecordInfoView dialog = (DialogRecordInfoView) new XPopup.Builder(activity)
                .Z(true).N(true).M(true).f0(true).r(new DialogRecordInfoView(activity, info));
        dialog.setConfirmListener(handed::add);
        dialog.K();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.loopTimingIcon.performClick();
        dialog.timingHoursEdit.setText("1");
        dialog.timingMinutesEdit.setText("75");   // clamped to 59
        dialog.timingSecondsEdit.setText("3");
        dialog.rebootPlayIcon.performClick();
        dialog.rebootTimeEdit.setText("30");
        dialog.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, handed.size());
        assertSame(info, handed.get(0));
        JSONObject sent = info.toJsonObj();
        assertEquals(RecordInfo.LoopType_Timing, sent.getInt("loopType"));
        assertEquals((3600 + 59 * 60 + 3) * 1000, sent.getInt("loopDuration"));
        assertEquals(30 * 60_000, sent.getInt("rebootTiming"));
        assertFalse(dialog.C());

        // Opened again and left with nothing changed: nothing is sent.
        DialogRecordInfoView again = (DialogRecordInfoView) new XPopup.Builder(activity)
                .r(new DialogRecordInfoView(activity, info));
        again.setConfirmListener(handed::add);
        again.K();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.rebootTimeEdit.isEnabled());
        again.findViewById(R.id.back_button).performClick();
        assertEquals(1, handed.size());
    }
}
