package com.ld.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ld.projectcore.base.LDFragmentActivity;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.sdk.account.entry.info.LoginInfo;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.core3.AppContext;
import app.sdk.AccountApi;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;

/**
 * The Mine tab's tests (base class): the stand-ins start before the manifest's App is created, the app
 * starts from the launcher to its main screen (start.FirstLaunchTest), and the Me tab's screens open by taps.
 */
public abstract class MineScreens {

    /** Runs before Robolectric creates the Application, so App.onCreate reaches the stand-ins. */
    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
        GatewayStandIn.start();
    }

    /**
     * Signs in with a phone number and its SMS code through the app's login call,
     * AccountManager.startLogin (the app has no SMS login screen); a number the service does not know
     * gets a new account of its own.
     */
    public static void signIn(String phone) {
        // The agreement was accepted on first launch, as the splash asks before anything starts.
        if (!BaseApplication.getInstance().isAgree()) {
            BaseApplication.getInstance().onAgree();
        }
        AtomicReference<Object> sent = new AtomicReference<>();
        AccountApi.getInstance(RuntimeEnvironment.getApplication()).sendSmsCode(phone, "", "login", (r, t) -> sent.set(r == null ? t : r));
        settle(() -> sent.get() != null);
        LoginInfo info = new LoginInfo();
        info.loginmode = LoginInfo.MODE_PHONE;
        info.phone = phone;
        info.auth = ApiStandIn.lastSmsCode(phone);
        AtomicReference<Boolean> done = new AtomicReference<>();
        AppContext.getInstance().getAccountManager().startLogin(RuntimeEnvironment.getApplication(), info,
                (context, success, message) -> done.set(success));
        settle(() -> done.get() != null);
        assertEquals(Boolean.TRUE, done.get());
    }

    /** The screen that a shown view of this screen opens (startFragment), the view tapped as the user taps it. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F openFrom(Fragment screen, View view) {
        settle(() -> view.getHeight() > 0);
        scrollTo(view);
        settle(() -> start.StartApp.visible(view));
        while (org.robolectric.Shadows.shadowOf(screen.requireActivity()).getNextStartedActivityForResult() != null) {
        }   // the screens started before the tap
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }   // and the application's record of them
        tap(view);
        settle(() -> org.robolectric.Shadows.shadowOf(screen.requireActivity()).peekNextStartedActivityForResult() != null);
        LDFragmentActivity host = (LDFragmentActivity) app.homepage.HomeScreens.next(screen.requireActivity());
        // The application's record of the same start goes too, so a later StartApp.settle does not open the screen twice.
        android.content.Intent same = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (same != null && same.filterEquals(host.getIntent())) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (F) host.getCurrentFragment();
    }

    /** The Me tab inside the main screen, started from the launcher and signed in with this phone number. */
    public static com.ld.mine.fragment.TabMineFragment meTab(String phone) throws Exception {
        return meTab(start.FirstLaunchTest.signedIn(phone));
    }

    /** The main screen's Me tab, tapped, the start's offers closed. */
    public static com.ld.mine.fragment.TabMineFragment meTab(android.app.Activity main) throws Exception {
        return start.FirstLaunchTest.tab(main, 3, com.ld.mine.fragment.TabMineFragment.class);
    }

    /** The screen that a row of the account screen (the Me tab's account row) opens, the row tapped as the user taps it. */
    public static <F extends Fragment> F openFromAccount(com.ld.mine.fragment.TabMineFragment me, int rowId) {
        com.ld.mine.fragment.AccountManagerFragment account = openFrom(me, me.getBinding().loginLayout);
        int row = 0;
        while (((com.ld.projectcore.entity.BaseItem) account.adapter.getData().get(row)).id != rowId) row++;
        int at = row;
        account.recyclerView.scrollToPosition(at);
        settle(() -> account.recyclerView.findViewHolderForAdapterPosition(at) != null
                && start.StartApp.visible(account.recyclerView.findViewHolderForAdapterPosition(at).itemView));
        return openFrom(account, account.recyclerView.findViewHolderForAdapterPosition(at).itemView);
    }

    /**
     * Clicks the shown view whose text is this, once it shows, in the topmost window that has one
     * (a dialog before its screen).
     */
    public static void clickText(String text) {
        settle(() -> shown(text) != null);
        View view = shown(text);
        if (view == null) throw new AssertionError("nothing shows the text " + text);
        view.performClick();
        settle(() -> true);
    }

    /** Swipes the screen's scrolling list until the view is on screen, as the user does to reach a row further down. */
    public static void scrollTo(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(() -> true);
    }

    /** Taps the view as the user does: it must show with a non-empty visible rectangle on screen. */
    public static void tap(View view) {
        if (!start.StartApp.visible(view)) throw new AssertionError("not shown: " + view);
        view.performClick();
    }

    public static View shown(String text) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = withText(windows.get(i), text);
            if (view != null) return view;
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && start.StartApp.visible(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper while the stand-in answers, until the condition holds (at most 40 s of app time). */
    public static void settle(BooleanSupplier until) {
        for (int i = 0; i < 400 && !until.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
