package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.prinono.cloud.view.upload.select.FileExplorerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core3.AppContext;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * From the uploads screen the file explorer picks an installed app (Apps tab) and a file of
 * the phone's storage (Files tab); both are uploaded to OBS (the stand-in) and listed; the app is
 * pushed to the running phone over the PC, and the file is deleted from the list.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PushFileJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void pickedAppAndFileAreUploadedThenPushedAndDeleted() throws Exception {
        // The phone: storage readable, an installed game and a file in its storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        File apk = File.createTempFile("game", ".apk");
        Files.write(apk.toPath(), "PK apk bytes".getBytes(StandardCharsets.UTF_8));
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        game.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        Files.write(new File(Environment.getExternalStorageDirectory(), "notes.txt").toPath(), "notes".getBytes(StandardCharsets.UTF_8));

        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        HomeScreens.settle(() -> HomeDevicesJobTest.texts(home).contains("Phone-1"));
        DeviceMenusJobTest.tap(home.requireActivity(), R.id.header_menu);
        HomeScreens.click("Upload");   // Upload app (a row is matched by its first word)
        Activity files = HomeScreens.next(home.requireActivity());

        ActivityController<FileExplorerActivity> opened = explorer(files);
        FileExplorerActivity explorer = opened.get();   // the Apps tab first
        HomeScreens.click("Game");
        frames(explorer, "target/upload-apps.png");
        press(explorer.appPage.uploadFile);
        closed(opened);
        HomeScreens.settle(() -> AppContext.getInstance().getFileManager().getServerFiles().size() == 1);

        opened = explorer(files);
        explorer = opened.get();
        // The game's icon (the default, not a bitmap) could not be saved the first time; no empty file stands for it now.
        for (app.upload.SelectableApp row : explorer.appAdapter.getData()) {
            String icon = ((app.files.AppItem) row.appInfo).iconPath;
            assertTrue(icon, icon == null || new File(icon).length() > 0);
        }
        press(((com.google.android.material.tabs.TabLayout) StartApp.find(explorer, R.id.tab)).getTabAt(1).view);   // the Files tab: the phone's storage
        frames(explorer, "target/upload-files.png");
        HomeScreens.click("notes.txt");
        press(explorer.filePage.uploadFile);
        closed(opened);
        HomeScreens.settle(() -> AppContext.getInstance().getFileManager().getServerFiles().size() == 2
                && HomeScreens.find(files, "notes.txt") != null);
        start.StartApp.screenshot(files, new File("target/push-files.png"));
        assertEquals(2, ApiStandIn.received("file/add").size());
        assertTrue(HomeScreens.find(files, "Game") != null);

        press(HomeScreens.find(files, "Game"));
        Activity sync = HomeScreens.next(files);
        HomeScreens.click("Phone-1");
        DeviceMenusJobTest.tap(sync, R.id.install_all_btn);
        HomeScreens.settleUntilShown(sync.getString(R.string.install_success));
        start.StartApp.screenshot(sync, new File("target/push-installed.png"));
        assertEquals(1, GatewayStandIn.pc().phone(0).files.size());

        sync.finish();   // back to the list of uploaded files
        HomeScreens.find(files, "notes.txt").performLongClick();
        HomeScreens.settle(() -> StartApp.find(files, com.lxj.xpopup.R.id.tv_confirm) != null);
        StartApp.find(files, com.lxj.xpopup.R.id.tv_confirm).performClick();
        HomeScreens.settle(() -> HomeScreens.find(files, "notes.txt") == null);
        assertEquals(1, ApiStandIn.received("file/del").size());
        assertEquals(1, AppContext.getInstance().getFileManager().getServerFiles().size());
        assertTrue(HomeScreens.find(files, "Game") != null);
    }

    /** Taps the uploads screen's Upload key and opens the file explorer it starts, as the system does. */
    private static ActivityController<FileExplorerActivity> explorer(Activity files) throws Exception {
        DeviceMenusJobTest.tap(files, R.id.right_text);
        android.content.Intent started = shadowOf(files).getNextStartedActivityForResult().intent;
        assertEquals(FileExplorerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FileExplorerActivity> explorer = Robolectric.buildActivity(FileExplorerActivity.class, started).setup();
        HomeDevicesJobTest.settle(() -> true);
        return explorer;
    }

    /** The explorer closes once its files are handed to the uploads, as the system closes a finished screen. */
    private static void closed(ActivityController<FileExplorerActivity> explorer) throws Exception {
        HomeDevicesJobTest.settle(explorer.get()::isFinishing);
        assertTrue(explorer.get().isFinishing());
        explorer.pause().stop().destroy();
    }

    /** Draws the screen frame by frame for a second, as a device does: the pager's scroll to a tab moves on as it draws. */
    private static void frames(Activity screen, String file) throws Exception {
        for (int i = 0; i < 10; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            StartApp.screenshot(screen, new File(file));
        }
    }

    private static void press(View view) throws Exception {
        HomeScreens.settle(() -> StartApp.visible(view));
        assertTrue("shows", StartApp.visible(view));
        view.performClick();
        HomeDevicesJobTest.settle(() -> true);
    }
}
