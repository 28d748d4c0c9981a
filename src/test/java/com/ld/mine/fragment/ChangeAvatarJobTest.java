package com.ld.mine.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ld.mine.MineScreens;
import com.ld.projectcore.entity.BaseItem;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import account.UserSession;
import standin.http.ApiStandIn;

/**
 * The avatar row of AccountManagerFragment opens the gallery; the picked image is uploaded
 * to OBS (here the stand-in, reached through cloud.api.host) and the URL it gets is sent to
 * user/updateProfile and becomes the account's portrait.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class ChangeAvatarJobTest extends MineScreens {

    @Test
    public void pickedImageIsUploadedAndItsUrlBecomesThePortrait() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        AccountManagerFragment screen = MineScreens.openFrom(me, me.getBinding().loginLayout);
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/account.png"));
        int row = 0;
        while (((BaseItem) screen.adapter.getData().get(row)).id != 19) row++;
        tap(screen.recyclerView.findViewHolderForAdapterPosition(row).itemView);

        // The gallery's answer: one picked (and compressed) image.
        File image = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 6, 6, 6};
        Files.write(image.toPath(), bytes);
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(image.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        MineScreens.settle(() -> !ApiStandIn.received("user/updateProfile").isEmpty());

        String url = UserSession.getUserInfo().portrait;
        assertTrue(url, url.contains("/imgs/and_"));
        String sent = ApiStandIn.received("user/updateProfile").get(0).body.replace("\\/", "/");
        assertTrue(sent, sent.contains(url));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
