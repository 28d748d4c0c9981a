package com.ld.mine.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.ld.mine.MineScreens;
import com.ld.mine.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinono.cloud.core.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.http.ApiStandIn;
import start.StartApp;

/**
 * On ActGameFragment, submitting needs a screenshot, Download opens the event game's page, and
 * a screenshot can only be sent once the event's game was downloaded
 * from here and is installed; the picked screenshot goes to OBS (the stand-in, through
 * cloud.api.host) and its URL, with the recorded times, to userVip/submitGameJoinInfo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActGameJobTest extends MineScreens {

    private static void tap(ActGameFragment screen, int id) {
        View view = StartApp.find(screen.requireActivity(), id);
        if (view == null) throw new AssertionError("nothing shows " + screen.getResources().getResourceEntryName(id));
        view.performClick();
    }

    @Test
    public void screenshotOfTheDownloadedGameIsUploadedAndSubmitted() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000021");
        AppConfig.fetchVipEventInfo(null);
        MineScreens.settle(() -> AppConfig.getVipEventInfo() != null);
        String game = AppConfig.getVipEventInfo().gameinfo.gamepagename;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // The Me tab shows the event game's entrance.
        MineScreens.settle(() -> me.getBinding().actGameEntrance.getHeight() > 0);
        MineScreens.scrollTo(me.getBinding().actGameEntrance);
        MineScreens.settle(() -> StartApp.visible(me.getBinding().actGameEntrance));
        StartApp.screenshot(me.requireActivity(), new File("target/mine-act-game.png"));
        ActGameFragment screen = MineScreens.openFrom(me, me.getBinding().actGameEntrance);
        StartApp.screenshot(screen.requireActivity(), new File("target/act-game.png"));

        // Nothing picked yet: submitting asks for a screenshot first.
        tap(screen, R.id.confirm);
        assertEquals("Please add a screenshot first", ShadowToast.getTextOfLatestToast());
        // Not installed, not downloaded from here: no screenshot yet.
        tap(screen, R.id.addContainer);
        assertEquals(screen.getString(R.string.act_game_download_upload_tips), ShadowToast.getTextOfLatestToast());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        tap(screen, R.id.statusButton);
        android.content.Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("/res/game/demo.apk"));
        // An event game offered through its store listing (jump type 3): Download opens that game's page.
        screen.gameInfo.jumptype = 3;
        tap(screen, R.id.statusButton);
        assertEquals("market://details?id=" + game,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        PackageInfo installed = new PackageInfo();
        installed.packageName = game;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        tap(screen, R.id.addContainer);
        File shot = File.createTempFile("shot", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 2, 1, 2, 1};
        Files.write(shot.toPath(), bytes);
        LocalMedia picked = new LocalMedia();
        picked.setMimeType("image/jpeg");
        picked.setCompressPath(shot.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        assertEquals(View.GONE, screen.getBinding().addContainer.getVisibility());
        MineScreens.settle(() -> StartApp.visible(screen.getBinding().imgRemove));
        StartApp.screenshot(screen.requireActivity(), new File("target/act-game-picked.png"));

        tap(screen, R.id.confirm);
        MineScreens.settle(() -> StartApp.find(screen.requireActivity(), com.ld.playstream.R.id.tv_confirm) != null);
        StartApp.screenshot(screen.requireActivity(), new File("target/act-game-submit.png"));
        StartApp.<View>find(screen.requireActivity(), com.ld.playstream.R.id.tv_confirm).performClick();
        MineScreens.settle(() -> !ApiStandIn.received("userVip/submitGameJoinInfo").isEmpty());
        MineScreens.settle(() -> MineScreens.shown(screen.getString(com.ld.playstream.R.string.act_game_submit_success_title)) != null);
        StartApp.screenshot(screen.requireActivity(), new File("target/act-game-submitted.png"));

        String sent = URLDecoder.decode(ApiStandIn.received("userVip/submitGameJoinInfo").get(0).body, StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains(game));
        Matcher url = Pattern.compile("http://[^\"&]+/rcimg/[^\"&]+\\.jpg").matcher(sent);
        assertTrue(sent, url.find());
        try (InputStream in = new URL(url.group()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
