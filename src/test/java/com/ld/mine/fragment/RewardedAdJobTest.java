package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ld.mine.MineScreens;
import com.ld.projectcore.entity.UserInfo.MemberInfo;
import com.prinono.cloud.core.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import account.UserSession;
import ads.AdVideoLoader;
import standin.http.ApiStandIn;

/**
 * On the ad list, the reward button (onRewardAdClicked) loads and plays a rewarded video
 * (the ad network's stand-in); watched to the end, the app claims its time
 * (AdHelper.handleView, userRelat/adVideoAcquireTime): the user's VIP time grows and the screen's
 * time left reads it. A second click
 * within the configured interval (AppConfig.getVideoIntervalMinutes) is refused with a toast.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class RewardedAdJobTest extends MineScreens {

    @Test
    public void watchingAVideoEarnsFreeTimeOncePerInterval() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000019");
        AppConfig.refreshAdVip();
        MineScreens.settle(() -> AppConfig.adInfo.videothreshold > 0);
        // The overseas build's Me tab offers the ad list to a non-member with no free time left.
        app.core.EnvState.setEnvCode(app.core.EnvState.ENV_501);
        GlobalADListFragment screen = MineScreens.openFrom(me, me.getBinding().adEnterContainer);
        // The screen has shown the user's time and the offer (updateUserVipInfo) before the user taps.
        MineScreens.settle(() -> screen.getBinding().admodItemSubtitle.length() > 0);
        long before = vipUntil();
        assertEquals("0", minutesLeft(screen));
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/ad-list.png"));

        tap(screen.getBinding().adAdmodItemBtn);
        MineScreens.settle(() -> vipUntil() > before && !minutesLeft(screen).equals("0"));

        assertEquals(1, ApiStandIn.received("userRelat/adVideoAcquireTime").size());
        start.StartApp.screenshot(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), new java.io.File("target/ad-reward.png"));
        assertEquals(1, AdVideoLoader.getInstance().getVideoCount(UserSession.uid()));
        assertTrue("VIP time grows by the video's reward",
                vipUntil() >= Math.max(before, System.currentTimeMillis() / 1000) + (AppConfig.adInfo.videomin - 1) * 60L);
        // The screen's time left reads the ad type's VIP entry: the video's reward, less the seconds gone since.
        assertTrue(minutesLeft(screen), Integer.parseInt(minutesLeft(screen)) >= AppConfig.adInfo.videomin - 1);

        // Right after, the interval has not passed: the app refuses and claims nothing.
        long after = vipUntil();
        tap(screen.getBinding().adAdmodItemBtn);
        MineScreens.settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please wait " + AppConfig.getVideoIntervalMinutes() + " minutes before the next video",
                ShadowToast.getTextOfLatestToast());
        long waited = System.currentTimeMillis();
        MineScreens.settle(() -> ApiStandIn.received("userRelat/adVideoAcquireTime").size() > 1
                || System.currentTimeMillis() - waited > 8_000);
        assertEquals(1, ApiStandIn.received("userRelat/adVideoAcquireTime").size());
        assertEquals(after, vipUntil());

        // The next start, from the launcher: the Me tab lists the member's VIP time with its end date.
        TabMineFragment again = MineScreens.meTab(start.StartApp.settle(start.StartApp.launch()));
        MineScreens.settle(() -> again.getBinding().vipInfo.getChildCount() > 0);
        start.StartApp.screenshot(again.requireActivity(), new java.io.File("target/mine-vip-list.png"));
    }

    @org.junit.After
    public void domestic() {
        app.core.EnvState.setEnvCode(env.EnvConstants.code);
    }

    /** The minutes of the screen's "Time left". */
    private static String minutesLeft(GlobalADListFragment screen) {
        return screen.getBinding().leftTime.getText().toString().replaceAll("\\D", "");
    }

    private static long vipUntil() {
        long until = 0;
        for (MemberInfo m : UserSession.currentUser().viplist) until = Math.max(until, m.cutofftime);
        return until;
    }
}
