package com.prinono.cloud.core.phone2phone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bralavan.connect.analysis.GlobalAnalyze;
import com.ld.playstream.R;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.application.BaseApplication;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.phone2phone.PhonePlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import account.UserSession;
import api.CloudApiClient;
import app.core3.AppContext;
import app.storage.KvStore;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;

/**
 * Job 63, controlling another phone as a non-VIP: the screen asks the server for the target's risk
 * and reports the control time; once the free allowance is used up, touches on the mirrored screen
 * bring the VIP offer instead of reaching the phone.
 */
@RunWith(RobolectricTestRunner.class)
// Not the manifest's App: its onCreate stops in SdkBootstrap.installCrashHandler, as FirebaseCrashlytics
// needs firebase-sessions, which no registry here serves (start path, helper start2). Its base class hosts.
@Config(application = BaseApplication.class)
public class ControlAnotherPhoneJobTest {

    /** App.onCreate reaches the stand-ins: they start before it. */
    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
        GatewayStandIn.start();
    }

    @Test
    public void nonVipWithTheFreeTimeUsedUpGetsTheVipOfferOnTouch() throws Exception {
        KvStore.init(); // as App.onCreate does first, and Global.init's tracker
        GlobalAnalyze analyze = new GlobalAnalyze();
        analyze.setup();
        Analysis.setTracker(analyze);
        AppContext.getInstance().initialize();
        // The stand-in's demo user (not VIP), as the API client knows it after sign-in.
        CloudApiClient.getInstance().initSession("10001", "", null, null);
        UserSession.getUserInfo().viptype = 0;
        // The server's allowance for non-VIPs, used up in earlier sessions (reported as the screen reports it).
        AppConfig.configInfo.novipapp2appuse = 1800;
        CloudApiClient.getInstance().getPhoneTime(1800).blockingFirst();
        PhonePlayer phone = new PhonePlayer();
        phone.deviceId = "9901";
        phone.playerName = "Mate";
        phone.user.uid = "10002";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Phone2PhoneActivity.class).putExtra("phonePlayer", phone);
        Phone2PhoneActivity screen = Robolectric.buildActivity(Phone2PhoneActivity.class, open).setup().get();
        for (int i = 0; i < 100 && (ApiStandIn.received("rcmnq/mirrorRisk").isEmpty()
                || UserSession.getUserInfo().controlapp2apptime == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(2, ApiStandIn.received("user/reportApp2AppTime").size());
        assertEquals(1800, UserSession.getUserInfo().controlapp2apptime);

        // The stream comes up (the room engine's callback).
        screen.onConnect();
        long t = SystemClock.uptimeMillis();
        screen.findViewById(R.id.touchView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay));
    }
}
