package com.prinono.cloud.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 61, a room's entry mode: the mode sheet shows the room's mode and hands on the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogRoomModeSelectViewJobTest {

    @Test
    public void switchingAManualRoomToAutoIsHandedOnAndShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> chosen = new ArrayList<>();
        // As DialogHelper.showRoomModeSelectDialog opens it for SettingRoomFragment, room mode 2.
        DialogRoomModeSelectView view = (DialogRoomModeSelectView) new XPopup.Builder(activity)
                .destroyOnDismiss(true).dismissOnBackPressed(Boolean.TRUE).dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true).asCustom(new DialogRoomModeSelectView(activity, 2));
        view.setCallback(chosen::add);
        view.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_room_mode_select, shadowOf(view.binding.manualSelect.getDrawable()).getCreatedFromResId());

        view.binding.autoSelectContainer.performClick();
        assertEquals(List.of(1), chosen);
        assertEquals(R.drawable.ic_room_mode_select, shadowOf(view.binding.autoSelect.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_room_mode_unselect, shadowOf(view.binding.manualSelect.getDrawable()).getCreatedFromResId());
    }
}
