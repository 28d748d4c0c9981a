package com.bralavan.connect.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ld.mine.MineScreens;

import java.util.ArrayList;
import java.util.List;

import start.StartApp;

/** The main screen's tests (base class, stand-ins from MineScreens; the start route is start.FirstLaunchTest). */
public abstract class MainScreen extends MineScreens {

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
