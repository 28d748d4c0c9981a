package com.bralavan.connect.analysis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralavan.connect.main.MainActivity;
import com.bralavan.connect.main.MainScreen;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import play.PlayInstallReferrerService;
import standin.http.ApiStandIn;
import start.PlayStore;
import start.StartApp;

/**
 * The app, started and signed in on the host's network, reports by itself to the LD data
 * service (/track/events): app_active as it comes to the front, and a named event the service's
 * event config lists (selsct_mine) when the user taps the Me tab; a name the config does not list
 * (vipmonth_purchase, sent for a purchase) is dropped. The app installed from an ad's Play link
 * reads the link's referrer from Play as it starts and reports its campaign (InstallReferrerAD2Open).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest extends MainScreen {

    @Test
    public void appActiveAndTheMeTabsEventReachTheDataService() throws Exception {
        PlayStore.install(RuntimeEnvironment.getApplication());
        PlayInstallReferrerService.installed(RuntimeEnvironment.getApplication().getPackageName(),
                "utm_source=google&utm_medium=cpc&utm_term=cloud&gclid=ad30&utm_campaign=spring");
        MainActivity main = start.FirstLaunchTest.signedIn("13800000030");
        TabLayout tabs = StartApp.find(main, com.ld.mian.R.id.tab_layout);
        tap(tabs.getTabAt(3).view);   // the Me tab
        com.ld.projectcore.analysis.Analysis.newEvent("vipmonth_purchase").send();

        // The tracker flushes after its 3 s interval: settle moves the clock with real time.
        settle(() -> sent().contains("app_active") && sent().contains("selsct_mine"));
        assertTrue(sent(), sent().contains("app_active"));
        assertTrue(sent(), sent().contains("selsct_mine"));
        assertFalse(sent(), sent().contains("vipmonth_purchase"));
        assertTrue(sent(), sent().contains("InstallReferrerAD2Open") && sent().contains("google,cpc,cloud,ad30,spring"));
    }

    private static String sent() {
        List<ApiStandIn.Received> events = ApiStandIn.received("track/events");
        return events.toString();
    }
}
