package com.bralavan.connect.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ld.mine.MineScreens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core3.AppContext;
import start.StartApp;

/**
 * The main screen's tests (base class, stand-ins from MineScreens): an account signs in and
 * MainActivity starts from the intent AccountManager.gotoMainActivity sends after a sign-in.
 */
public abstract class MainScreen extends MineScreens {

    public static MainActivity signInAndStart(String phone) {
        StartApp.installSigned(RuntimeEnvironment.getApplication());
        MineScreens.signIn(phone);
        return startMain();
    }

    /** MainActivity as the app starts it after a sign-in (the caller here is a blank screen). */
    public static MainActivity startMain() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.getInstance().getAccountManager().gotoMainActivity(caller);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The texts that show with a size in every window on screen (the activities', dialogs', popups'). */
    public static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            visibleTexts(root, texts);
        }
        return texts;
    }

    private static void visibleTexts(View view, List<String> out) {
        if (!StartApp.visible(view)) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
