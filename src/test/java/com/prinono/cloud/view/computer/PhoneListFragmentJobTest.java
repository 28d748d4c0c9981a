package com.prinono.cloud.view.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import api.CloudApiClient;
import app.core3.AppContext;
import app.storage.KvStore;
import standin.http.ApiStandIn;

/** Job 62: the linked-phone list shows the account's phones, renames one and deletes it through the API. */
@RunWith(RobolectricTestRunner.class)
// Not the manifest's App: its onCreate stops in SdkBootstrap.installCrashHandler, as FirebaseCrashlytics
// needs firebase-sessions, which no registry here serves (start path, helper start2). Its base class hosts.
@Config(application = BaseApplication.class)
public class PhoneListFragmentJobTest {

    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
    }

    @Test
    public void listsRenamesAndDeletesALinkedPhone() throws Exception {
        KvStore.init(); // as App.onCreate does first
        AppContext.getInstance().initialize();
        // The stand-in's demo user as the API client knows it after sign-in; a phone of it registers.
        CloudApiClient.getInstance().initSession("10001", "", null, null);
        CloudApiClient.getInstance().registerDevice("PHONE-B", "", true).blockingFirst();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhoneListFragment()).commitNow();
        AppContext.getInstance().getDeviceController().fetchAllDeviceList(null);
        RecyclerView list = activity.findViewById(R.id.recyclerview_phone);
        await(() -> list.getChildCount() > 0);
        int phones = list.getChildCount(); // other tests' phones of the demo user may be listed too
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString().startsWith("Phone "));

        int renames = ApiStandIn.received("rcmnq/modify").size(), deletes = ApiStandIn.received("rcmnq/delDevice").size();
        menu(activity, list, 0); // rename
        EditText input = find(R.id.tv_content);
        input.setText("Work phone");
        find(R.id.tv_confirm).performClick();
        await(() -> "Work phone".equals(((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString()));
        assertEquals(renames + 1, ApiStandIn.received("rcmnq/modify").size());

        menu(activity, list, 1); // delete
        find(R.id.tv_confirm).performClick();
        await(() -> list.getChildCount() == phones - 1);
        assertEquals(deletes + 1, ApiStandIn.received("rcmnq/delDevice").size());
    }

    private static void menu(FragmentActivity activity, RecyclerView list, int entry) {
        list.getChildAt(0).findViewById(R.id.item_setting_small).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView menu = find(R.id.recyclerView);
        menu.getChildAt(entry).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    /** The view of the popup opened last that has this id (XPopup shows each in its own dialog). */
    private static <T extends View> T find(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) return (T) v;
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
