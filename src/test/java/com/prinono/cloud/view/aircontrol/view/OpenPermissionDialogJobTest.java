package com.prinono.cloud.view.aircontrol.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import start.StartApp;

/**
 * Job 64, the permissions this phone needs before it can be controlled from a PC: the rows of the
 * permission page open the system screen where the user turns developer options and USB debugging
 * on; without the accessibility service the automatic way is not offered. (The manifest's App is
 * not in the build yet: its base class hosts the test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OpenPermissionDialogJobTest {

    private static String manualOpens(FragmentActivity page, int type) {
        OpenPermissionDialog.Companion.show(page, type, Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_open_auto).getVisibility());
        assertTrue(StartApp.visible(dialog.findViewById(R.id.tv_open_manual)));
        dialog.findViewById(R.id.tv_open_manual).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getAction();
    }

    @Test
    public void rowsOpenTheSystemScreensForDeveloperOptionsAndUsbDebugging() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS,
                manualOpens(page, OpenPermissionDialog.TYPE_DEVELOPER_OPTIONS));
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                manualOpens(page, OpenPermissionDialog.TYPE_USB_DEBUG));
    }
}
