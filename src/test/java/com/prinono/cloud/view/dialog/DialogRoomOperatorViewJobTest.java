package com.prinono.cloud.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ld.projectcore.base.application.BaseApplication;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 61, operator rights: the dialog starts from the member's right and confirms the new choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogRoomOperatorViewJobTest {

    @Test
    public void grantingTheRightIsConfirmedAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> confirmed = new ArrayList<>();
        // As RoomActivity opens it for a member without the right.
        DialogRoomOperatorView view = new DialogRoomOperatorView(activity, false);
        view.setCallback(confirmed::add);
        new XPopup.Builder(activity).asCustom(view).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.binding.ckb.isChecked());

        view.binding.ckb.setChecked(true);
        view.binding.tvConfirm.performClick();
        assertEquals(List.of(true), confirmed);
        assertTrue(view.isShow());   // stays until the server's answer closes it

        view.binding.tvCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isShow());
        assertEquals(1, confirmed.size());
    }
}
