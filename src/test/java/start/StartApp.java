package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;

/**
 * The start (README, "Start"): Robolectric is the host. It creates the Application named in the
 * manifest (com.android.cloud.App); this starts the stand-ins, launches the activity that answers
 * the launcher's MAIN/LAUNCHER intent, follows the screens the app opens by itself until it waits
 * for the user, then prints the screen and its texts and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Runs before Robolectric's per-test setup of the Application, so App.onCreate reaches them. */
    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
        GatewayStandIn.start();
    }

    @Test
    public void start() throws Exception {
        Activity screen = settle(launch());
        System.out.println(describe(screen));
        System.out.println("screenshot: " + screenshot(screen, new File("target/start.png")).getPath());
    }

    /** Resolves MAIN/LAUNCHER in the manifest and starts that activity as the launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an android_id (the app's API requests carry it as deviceid); Robolectric's host has none.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1e0c7d3b9f2468");
        installSigned(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent);
    }

    /**
     * The host installs the app signed, as a device does: with a test certificate, not the product's key;
     * the manifest's install-time network permissions are granted with it.
     */
    public static void installSigned(Application app) {
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.signingInfo == null) {
            info.signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
            shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature("0123456789abcdef")});
        }
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets the main looper run what the app posts (delays included) and the stand-ins answer, and
     * starts each activity the app asks for, until nothing new comes; returns the screen on top.
     */
    public static Activity settle(Activity top) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 6; ) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = start(next);
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return top;
    }

    /** The window views on screen, the activity's first, then dialogs and popups above it. */
    static List<View> windows(Activity screen) {
        List<View> views = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isShown() && v.getWidth() > 0) {
                views.add(v);
            }
        }
        return views;
    }

    /** Whether the user sees this view: shown, with a non-empty visible rectangle on screen. */
    public static boolean visible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The visible view with this id, searched from the top window down; null when none shows. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity screen, int id) {
        List<View> windows = windows(screen);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && visible(view)) {
                return (T) view;
            }
        }
        return null;
    }

    /** Which screen shows and the texts on it, window by window. */
    public static String describe(Activity screen) {
        StringBuilder out = new StringBuilder("screen: " + screen.getClass().getName()
                + (screen.isFinishing() ? " (finishing)" : "") + "\n");
        for (View window : windows(screen)) {
            out.append("window: ").append(window.getClass().getSimpleName()).append('\n');
            List<String> texts = new ArrayList<>();
            texts(window, texts);
            for (String t : texts) {
                out.append("  ").append(t.replace('\n', ' ')).append('\n');
            }
        }
        return out.toString();
    }

    public static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void textureViews(View view, List<View> out) {
        if (view instanceof android.view.TextureView && view.isShown()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textureViews(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Draws the windows on screen, each at its place, into one PNG. */
    public static File screenshot(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int[] at = new int[2];
        // A TextureView draws only on a hardware canvas; on this one it leaves a transparent hole, so it is
        // left out and what lies behind it shows, as on a device before the stream's first frame.
        List<View> videos = new ArrayList<>();
        for (View window : windows(screen)) {
            textureViews(window, videos);
        }
        for (View video : videos) video.setVisibility(View.INVISIBLE);
        for (View window : windows(screen)) {
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        for (View video : videos) video.setVisibility(View.VISIBLE);
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }
}
