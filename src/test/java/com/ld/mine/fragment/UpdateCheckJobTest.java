package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.ld.mine.MineScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.TextFallbackHelper;
import app.storage.KvStore;
import standin.http.ApiStandIn;


/**
 * On AboutUsFragment, "version update" asks rcmnq/checkVersion with the installed version,
 * offers the newer one the service names, and marks this version's update as seen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class UpdateCheckJobTest extends MineScreens {

    @Test
    public void versionCheckOffersTheNewerVersion() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000025");
        AboutUsFragment screen = MineScreens.openFrom(me, me.getBinding().aboutUs.getRoot());
        int sent = ApiStandIn.received("rcmnq/checkVersion").size();
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/about.png"));

        tap(screen.getBinding().versionUpdate.getRoot());
        MineScreens.settle(() -> ApiStandIn.received("rcmnq/checkVersion").size() > sent);
        MineScreens.settle(() -> true);
        String query = ApiStandIn.received("rcmnq/checkVersion").get(sent).body;
        assertTrue(query, query.contains("versioncode"));
        MineScreens.settle(() -> MineScreens.shown("A new version is available.") != null);
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/update-check.png"));
        MineScreens.clickText("A new version is available.");
        assertEquals(View.GONE, screen.getBinding().versionUpdate.redPoint.getVisibility());
        assertTrue(KvStore.getBoolean("app_update_" + TextFallbackHelper.getVersionCode(), false));
    }
}
