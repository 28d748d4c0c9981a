package com.bralavan.connect.analysis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.ld.projectcore.analysis.Analysis;
import com.ld.smile.LDApi;
import com.ld.smile.LDConfig;
import com.ld.smile.LDSdk;
import com.ld.smile.cache.LDFileCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.http.ApiStandIn;

/**
 * Job 30: with the SDKs set up the way Global.init does it (tracker, then LDApi config and LDSdk
 * start), the app coming to the front reports app_active to the LD data service (/track/events) by
 * itself; an event name the service's event config does not list is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsJobTest {

    @Test
    public void eventGoesToTheDataService() throws Exception {
        ApiStandIn.start();
        int before = ApiStandIn.received("track/events").size();
        Application app = RuntimeEnvironment.getApplication();
        // The device: on Wi-Fi, the manifest's network-state permission granted as at install.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        GlobalAnalyze analyze = new GlobalAnalyze();
        analyze.setup();
        Analysis.setTracker(analyze);
        LDApi.setConfig(new LDConfig.Builder().setAppId("YOUR_LD_APP_ID").setAppSecretKey("YOUR_LD_APP_SECRET_KEY")
                .setChannelId("10500").setSubChannelId("10502").setLDCache(new LDFileCache()).build());
        LDSdk.sdkInitialized(app);

        // The app comes to the front; an event the data service's config does not list is dropped.
        Robolectric.buildActivity(Activity.class).setup();
        Analysis.newEvent("vipmonth_purchase").addLdevnet().put("pid", "vip_monthly").send();

        String sent = "";
        // The clock moves with real time, so the tracker's flush after its 3 s interval comes due.
        for (int i = 0; i < 300 && !sent.contains("app_active"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            List<ApiStandIn.Received> events = ApiStandIn.received("track/events");
            sent = events.subList(before, events.size()).toString();
        }
        assertTrue(sent, sent.contains("app_active"));
        assertFalse(sent, sent.contains("vipmonth_purchase"));
    }
}
