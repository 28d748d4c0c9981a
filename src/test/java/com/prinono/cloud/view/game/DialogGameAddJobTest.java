package com.prinono.cloud.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 54, adding a PC game: the name dialog refuses an empty name, then hands the typed one on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogGameAddJobTest {

    @Test
    public void emptyNameIsRefusedAndATypedOneHandedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> names = new ArrayList<>();
        DialogGameAdd dialog = (DialogGameAdd) new XPopup.Builder(activity).asCustom(new DialogGameAdd(activity, names::add));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.game_name_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShow());
        assertTrue(names.isEmpty());

        ((EditText) dialog.findViewById(R.id.edit_config_name)).setText("Age of Empires");
        dialog.findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Age of Empires"), names);
        assertFalse(dialog.isShow());
    }
}
