package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.lifecycle.Lifecycle;

import com.ld.mine.MineScreens;
import com.ld.projectcore.entity.UserInfo.MemberInfo;
import com.prinono.cloud.core.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.UserSession;
import app.storage.KvStore;
import standin.http.ApiStandIn;

/**
 * The ad list's sponsored game (userRelat/getAdJoinInfoV2's gamelist) shows as a card;
 * Install sends the user to the store (jumpToGame), and once the game is installed, launched from
 * the card and played 15 s, the reward claim (claimAdGameReward, userRelat/adUniteGameAcquireTime)
 * adds VIP time.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class AdGameWallJobTest extends MineScreens {

    @Test
    public void playingTheSponsoredGameEarnsVipTime() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000020");
        AppConfig.refreshAdVip();
        MineScreens.settle(() -> !AppConfig.adInfo.gamelist.isEmpty());
        String game = AppConfig.adInfo.gamelist.get(0).gamepagename;
        // The overseas build's Me tab offers the ad list to a non-member with no free time left.
        app.core.EnvState.setEnvCode(app.core.EnvState.ENV_501);
        GlobalADListFragment screen = MineScreens.openFrom(me, me.getBinding().adEnterContainer);
        long before = vipUntil();
        // The device has no advertising id yet: without Play services (as on this host) its lookup answers empty.
        assertEquals("", KvStore.getString("ad__id", ""));

        MineScreens.settle(() -> screen.getBinding().ldLlItem.isShown());
        assertEquals("Install", screen.getBinding().ldTvStatus.getText().toString());
        tap(screen.getBinding().ldTvStatus);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + game, String.valueOf(market.getData()));

        // The store installs it; the card's install watch offers to launch it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = game;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        MineScreens.settle(() -> MineScreens.shown("Launch game") != null);
        // The dialog tells the reward in days and the play time the claim waits for (15 s).
        assertNotNull(MineScreens.shown(AppConfig.adInfo.gamemin / 60 / 24 + " days of VIP"));
        assertNotNull(MineScreens.shown("Play for 15 seconds to get VIP time"));
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/ad-game-launch.png"));
        MineScreens.clickText("Launch game");

        // The user plays 15 s away from this screen, then comes back and claims.
        screen.getParentFragmentManager().beginTransaction().setMaxLifecycle(screen, Lifecycle.State.STARTED).commitNow();
        long left = System.currentTimeMillis();
        MineScreens.settle(() -> System.currentTimeMillis() - left > 16_000);
        screen.getParentFragmentManager().beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow();
        MineScreens.clickText("Claim VIP");
        MineScreens.settle(() -> vipUntil() > before);

        String claim = ApiStandIn.received("userRelat/adUniteGameAcquireTime").toString();
        assertTrue(claim, claim.contains(game) && claim.contains("\"uid\":\"" + UserSession.uid() + "\"") && claim.contains("\"adid\":\"\""));
        assertTrue("VIP time grows by the game's reward",
                vipUntil() >= Math.max(before, System.currentTimeMillis()) + (AppConfig.adInfo.gamemin - 1) * 60_000L);
    }

    @org.junit.After
    public void domestic() {
        app.core.EnvState.setEnvCode(env.EnvConstants.code);
    }

    private static long vipUntil() {
        long until = 0;
        for (MemberInfo m : UserSession.currentUser().viplist) until = Math.max(until, m.cutofftime * 1000);
        return until;
    }
}
