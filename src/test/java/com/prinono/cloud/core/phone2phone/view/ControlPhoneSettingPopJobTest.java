package com.prinono.cloud.core.phone2phone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 63, controlling another phone: the floating settings menu hands each choice on and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ControlPhoneSettingPopJobTest {

    @Test
    public void endingControlFromTheMenuIsHandedOnAndClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        FrameLayout screen = new FrameLayout(activity);
        screen.addView(anchor);
        activity.setContentView(screen);
        List<String> chosen = new ArrayList<>();

        // As Phone2PhoneActivity.initSettingPop makes it: the listener is set before it is shown.
        ControlPhoneSettingPop pop = (ControlPhoneSettingPop) ControlPhoneSettingPop.Companion.createPopup(activity, anchor);
        pop.setListener(new ControlPhoneSettingPop.SettingListener() {
            @Override public void onVoiceClick() { chosen.add("voice"); }
            @Override public void onControlClick() { chosen.add("control"); }
            @Override public void onNavBarClick() { chosen.add("navbar"); }
        });
        pop.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isShow());
        assertFalse(pop.getVoiceMuted());

        pop.findViewById(R.id.setting_control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("control"), chosen);
        assertFalse(pop.isShow());
    }
}
