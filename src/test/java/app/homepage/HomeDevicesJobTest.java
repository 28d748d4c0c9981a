package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.cloud.App;
import com.bralavan.connect.analysis.GlobalAnalyze;
import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDFragmentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.core.ServiceDelegate;
import app.core3.AppContext;
import app.misc.PlayerPageCache;
import app.storage.KvStore;
import device.DevicePlayers;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.FirstLaunchTest;
import start.StartApp;

/** Jobs 31 and 37 on the home tab, from the launcher signed in as the demo account. */
@RunWith(RobolectricTestRunner.class)
public class HomeDevicesJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    /** Runs the main looper while the stand-ins answer, until the condition holds (at most 10 s). */
    public static void settle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 400 && !until.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * App.onCreate without Global.init, then the password sign-in as the login screen sends it;
     * once per test JVM, as the app keeps its context, channel and session for its whole process.
     */
    public static void signIn() throws InterruptedException {
        if (signedInOnce) {
            return;
        }
        ServiceDelegate.setPrimaryService(new App.AppBridge());
        KvStore.init();
        GlobalAnalyze analyze = new GlobalAnalyze();
        analyze.setup();
        Analysis.setTracker(analyze);
        PlayerPageCache.init();
        AppContext.getInstance().init();
        Bundle bundle = new Bundle();
        bundle.putString("loginmode", "username");
        bundle.putString("username", ApiStandIn.DEMO_USER);
        bundle.putString("password", ApiStandIn.DEMO_PASSWORD);
        AtomicReference<Boolean> signedIn = new AtomicReference<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceDelegate.instance.launchAuth(caller, bundle, (context, ok, message) -> signedIn.set(ok));
        settle(() -> signedIn.get() != null && GatewayStandIn.isLoggedIn());
        assertEquals(Boolean.TRUE, signedIn.get());
        signedInOnce = true;
    }

    private static boolean signedInOnce;

    /** The fragment, hosted as LDActivity.startFragment hosts it. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F open(Class<F> type, Bundle args) {
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putString("fragment", type.getName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LDFragmentActivity.class).putExtra("arguments", bundle);
        return (F) Robolectric.buildActivity(LDFragmentActivity.class, intent).setup().get().getCurrentFragment();
    }

    public static List<String> texts(Fragment fragment) {
        List<String> texts = new ArrayList<>();
        StartApp.texts(fragment.requireActivity().getWindow().getDecorView(), texts);
        return texts;
    }

    private TabHomeFragment home;

    @Before
    public void openHome() throws Exception {
        home = FirstLaunchTest.tab(FirstLaunchTest.signedIn(), 0, TabHomeFragment.class);
        settle(() -> texts(home).contains("Phone-1"));
    }

    @Test
    public void homeListsMyPcAndItsPhones() throws Exception {
        TextView title = StartApp.find(home.requireActivity(), R.id.tad_name);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("DEMO-PC("));
        View first = HomeScreens.find(home.requireActivity(), "Phone-1");
        assertNotNull(texts(home).toString(), first);
        ((RecyclerView) first.getParent()).scrollToPosition(1);   // the user scrolls down the list
        settle(() -> HomeScreens.find(home.requireActivity(), "Phone-2") != null);
        assertNotNull(HomeScreens.find(home.requireActivity(), "Phone-2"));
    }

    @Test
    public void customGroupIsCreatedAndShown() throws Exception {
        int sent = ApiStandIn.received("rcmnq/createGroup").size();
        StartApp.find(home.requireActivity(), R.id.header_drop_list).performClick();
        settle(() -> StartApp.find(home.requireActivity(), R.id.add_new_group) != null);
        StartApp.find(home.requireActivity(), R.id.add_new_group).performClick();
        settle(() -> StartApp.find(home.requireActivity(), R.id.tv_confirm) != null);
        ((android.widget.EditText) StartApp.find(home.requireActivity(), R.id.tv_content)).setText("Farm");
        StartApp.find(home.requireActivity(), R.id.tv_confirm).performClick();
        settle(() -> "Farm".equals(AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice().deviceName));
        assertEquals(sent + 1, ApiStandIn.received("rcmnq/createGroup").size());
        assertEquals("Farm", AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice().deviceName);
    }
}
