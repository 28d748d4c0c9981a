package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import api.CloudApiClient;
import app.core3.AppContext;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Job 40 from the uploaded-files screen: an uploaded APK is pushed to the running phone over the
 * PC, then deleted from the list. The upload itself (file picker, OBS) is not in this test: the
 * file is put in the OBS stand-in and recorded through the app's own API client, as an upload ends.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PushFileJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void uploadedApkIsPushedToAPhoneThenDeleted() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        HomeScreens.settle(() -> HomeDevicesJobTest.texts(home).contains("Phone-1"));
        String url = ApiStandIn.start() + "bucket/game.apk";
        byte[] apk = "PK apk bytes".getBytes(StandardCharsets.UTF_8);
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(apk);
        }
        assertEquals(200, put.getResponseCode());
        CloudApiClient.getInstance().createUploadRecord("md5-game", "game.apk", apk.length, url, url).blockingFirst();
        AppContext.getInstance().getFileManager().loadServerFiles();
        HomeScreens.settle(() -> !AppContext.getInstance().getFileManager().getServerFiles().isEmpty());

        DeviceMenusJobTest.tap(home.requireActivity(), R.id.header_menu);
        HomeScreens.click("Upload");   // Upload app (a row is matched by its first word)
        Activity files = HomeScreens.next(home.requireActivity());
        start.StartApp.screenshot(files, new java.io.File("target/push-files.png"));
        HomeScreens.click("game.apk");
        Activity sync = HomeScreens.next(files);
        HomeScreens.click("Phone-1");
        DeviceMenusJobTest.tap(sync, R.id.install_all_btn);
        HomeScreens.settleUntilShown(sync.getString(R.string.install_success));
        start.StartApp.screenshot(sync, new java.io.File("target/push-installed.png"));
        assertEquals("[game.apk]", GatewayStandIn.pc().phone(0).files.toString());

        sync.finish();   // back to the list of uploaded files
        HomeScreens.find(files, "game.apk").performLongClick();
        HomeScreens.settle(() -> StartApp.find(files, com.lxj.xpopup.R.id.tv_confirm) != null);
        StartApp.find(files, com.lxj.xpopup.R.id.tv_confirm).performClick();
        HomeScreens.settle(() -> AppContext.getInstance().getFileManager().getServerFiles().isEmpty());
        assertEquals(1, ApiStandIn.received("file/del").size());
        assertTrue(AppContext.getInstance().getFileManager().getServerFiles().isEmpty());
        HomeScreens.settle(() -> HomeScreens.find(files, "game.apk") == null);
        assertEquals(null, HomeScreens.find(files, "game.apk"));
    }
}
