package app.homepage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.projectcore.base.LDFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the device tests do as the user: tap a list's row by its text (topmost window first), wait for
 * a text, and open the screen an activity started for a result as the system opens it.
 */
public final class HomeScreens {
    private HomeScreens() {
    }

    /** Waits (up to 60 s) for a shown row whose text is this (before any " (…)" note) and clicks it. */
    public static void click(String text) throws InterruptedException {
        settle(() -> reveal(text) != null);
        View row = find(text);
        if (row == null) throw new AssertionError("no row shows " + text);
        row.performClick();
        HomeDevicesJobTest.settle(() -> true);
    }

    /** Runs the main looper (as HomeDevicesJobTest.settle) until the condition holds, up to 60 s. */
    public static void settle(java.util.function.BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 6 && !until.getAsBoolean(); i++) HomeDevicesJobTest.settle(until);
    }

    /** Waits (up to 60 s) until some shown view, in any window, has this text. */
    public static void settleUntilShown(String text) throws InterruptedException {
        settle(() -> shown(text));
    }

    private static boolean shown(String text) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown()) start.StartApp.texts(root, texts);
        }
        return texts.contains(text);
    }

    /** The shown row with this text, the shown lists scrolled to it as the user scrolls down to a row below; or null. */
    public static View reveal(String text) {
        View row = find(text);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            java.util.List<RecyclerView> lists = new java.util.ArrayList<>();
            lists(root, lists);
            for (RecyclerView list : lists) {
                for (int i = 0; row == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    row = find(text);
                }
            }
        }
        return row;
    }

    private static void lists(View view, java.util.List<RecyclerView> out) {
        if (!start.StartApp.visible(view)) return;
        if (view instanceof RecyclerView && !pages(view)) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The main screen's pager's own list: its items are the tabs' pages, which the user swipes, not rows. */
    private static boolean pages(View list) {
        return list.getParent() instanceof androidx.viewpager2.widget.ViewPager2;
    }

    public static View find(String text) {
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {   // the topmost window first
            View row = find(windows.get(i), text, null);
            if (row != null) return row;
        }
        return null;
    }

    /** The shown row of this screen whose text is this, or null. */
    public static View find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text, null);
    }

    private static View find(View view, String text, View row) {
        if (!view.isShown()) return null;
        if (view.getParent() instanceof RecyclerView && !pages((View) view.getParent())) row = view;
        if (row != null && view instanceof TextView && start.StartApp.visible(view) && text.equals(((TextView) view).getText().toString().trim().split(" \\(| ")[0])) {
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, row);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen the activity started last for a result (LDActivity.startFragment), made as the system makes it. */
    public static Activity next(Activity from) {
        ShadowActivity.IntentForResult started = org.robolectric.Shadows.shadowOf(from).getNextStartedActivityForResult();
        while (!started.intent.getComponent().getClassName().equals(LDFragmentActivity.class.getName())) {
            started = org.robolectric.Shadows.shadowOf(from).getNextStartedActivityForResult();   // the start's own screens before
        }
        return Robolectric.buildActivity(LDFragmentActivity.class, started.intent).setup().get();
    }
}
