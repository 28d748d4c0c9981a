package com.prinono.cloud.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 60, the share sheet: an invite's text goes to QQ and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogShareBottomViewJobTest {

    @Test
    public void inviteTextIsSentToQq() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As DialogHelper opens it for a text share.
        DialogShareBottomView sheet = (DialogShareBottomView) new XPopup.Builder(activity)
                .destroyOnDismiss(true).requestFocus(false)
                .asCustom(new DialogShareBottomView(activity, 1, "", "room code 123456", ""));
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();

        sheet.findViewById(R.id.share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getComponent().getPackageName());
        assertEquals("room code 123456", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(sheet.isShow());
    }
}
