package com.prinono.cloud.view.preview.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDFragmentActivity;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job 50, a script's play settings: the run-count and loop-interval screens hand the typed values back to the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecordSettingScreensJobTest {

    /** Opens a settings sub-screen the way RecordSettingFragment.startFragment does. */
    private static Activity open(Class<?> fragment, Bundle args) {
        args.putString("title", "t");
        args.putString("fragment", fragment.getName());
        Intent intent = new Intent().putExtra("arguments", args);
        Activity host = Robolectric.buildActivity(LDFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void typedRunCountAndIntervalAreReturned() {
        Bundle args = new Bundle();
        args.putInt("loopType", 0);
        args.putInt("loopTimes", 3);
        Activity host = open(RunningTimeFragment.class, args);
        ((EditText) host.findViewById(R.id.record_running_count_edit)).setText("12");
        host.onBackPressed();
        ShadowActivity shadow = shadowOf(host);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(12, shadow.getResultIntent().getIntExtra("loopTimes", -1));
        assertEquals(0, shadow.getResultIntent().getIntExtra("loopType", -1));

        Bundle args2 = new Bundle();
        args2.putInt("loopInterval", 5000);
        Activity host2 = open(LoopIntervalFragment.class, args2);
        EditText interval = host2.findViewById(R.id.record_loop_interval_edit);
        assertEquals("5", interval.getText().toString());   // shown in seconds
        interval.setText("30");
        host2.onBackPressed();
        assertEquals(30000, shadowOf(host2).getResultIntent().getIntExtra("loopInterval", -1));
    }
}
