package com.prinono.cloud.view.room;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ld.projectcore.base.LDFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.homepage.HomeScreens;
import com.bralavan.connect.main.MainScreen;
import com.ld.mine.MineScreens;

/**
 * The room tests as the user: tap what shows by its words (the clickable view under the finger,
 * topmost window first) and open the screens the app starts for a result.
 */
public final class RoomScreens {
    private RoomScreens() {
    }

    /** Waits (up to 60 s) until a view with these words shows, then taps it. */
    public static void tap(String text) throws InterruptedException {
        HomeScreens.settle(() -> MineScreens.shown(text) != null);
        View view = MineScreens.shown(text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + MainScreen.shownTexts());
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static ActivityController<RoomActivity> entered;

    /** The room screen that tapping this room's row on the rooms tab opens. */
    public static RoomActivity enter(TabRoomFragment rooms, String name) throws InterruptedException {
        tap(name);
        ShadowActivity.IntentForResult started = shadowOf(rooms.requireActivity()).getNextStartedActivityForResult();
        entered = Robolectric.buildActivity(RoomActivity.class, started.intent).setup();
        ShadowLooper.idleMainLooper();
        return entered.get();
    }

    /** The room screen's back key: the screen finishes and the system destroys it. */
    public static void leave(RoomActivity room) {
        MineScreens.tap(room.toolbar.getBackButton());
        closed();
    }

    /** The room screen, finished, is destroyed by the system. */
    public static void closed() {
        entered.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** The screen an activity started last for a result through startFragment, made as the system makes it. */
    public static ActivityController<LDFragmentActivity> opened(ShadowActivity.IntentForResult started) {
        return Robolectric.buildActivity(LDFragmentActivity.class, started.intent).setup();
    }
}
