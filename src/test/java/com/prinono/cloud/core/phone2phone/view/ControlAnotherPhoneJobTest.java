package com.prinono.cloud.core.phone2phone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralavan.connect.main.MainActivity;
import com.ld.playstream.R;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.view.computer.PhoneTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import account.UserSession;
import api.CloudApiClient;
import control.keyboard.LiveScreenStream;
import standin.http.ApiStandIn;
import start.StartApp;

/**
 * Controlling another phone as a non-VIP: a tap on a linked phone opens its screen, which
 * asks the server for the target's risk and reports the control time; once the free allowance is
 * used up, a touch on the mirrored screen brings the VIP offer instead of reaching the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlAnotherPhoneJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void nonVipWithTheFreeTimeUsedUpGetsTheVipOfferOnTouch() throws Exception {
        MainActivity main = PhoneTab.open();
        LiveScreenStream.await(() -> PhoneTab.row(main, "Phone ") != null, 10_000);
        // The demo account is no VIP; the server's allowance for non-VIPs (init's novipapp2appuse) was
        // used up in earlier sessions, reported as the screen reports it.
        assertTrue(!UserSession.isVip());
        int free = AppConfig.configInfo.getNoVipApp2appUse();
        assertEquals(1800, free);
        CloudApiClient.getInstance().getPhoneTime(free).blockingFirst();
        int risks = ApiStandIn.received("rcmnq/mirrorRisk").size(), reports = ApiStandIn.received("user/reportApp2AppTime").size();

        Phone2PhoneActivity screen = PhoneTab.control(PhoneTab.row(main, "Phone "));
        View state = screen.findViewById(R.id.root_container);
        StartApp.screenshot(screen, new File("target/phone2phone-connecting.png"));
        LiveScreenStream.await(() -> ApiStandIn.received("user/reportApp2AppTime").size() > reports
                && UserSession.getUserInfo().controlapp2apptime == free && state.getVisibility() == View.INVISIBLE);
        assertEquals(risks + 1, ApiStandIn.received("rcmnq/mirrorRisk").size());
        assertEquals(reports + 1, ApiStandIn.received("user/reportApp2AppTime").size());
        assertEquals(free, UserSession.getUserInfo().controlapp2apptime);
        assertEquals(View.INVISIBLE, state.getVisibility());   // the stream is up: the connecting page gives way
        StartApp.screenshot(screen, new File("target/phone2phone.png"));

        LiveScreenStream.tap(StartApp.find(screen, R.id.touchView));
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.tv_pay) != null, 5_000);
        StartApp.screenshot(screen, new File("target/phone2phone-vip.png"));
        assertNotNull(StartApp.find(screen, R.id.tv_pay));
    }
}
