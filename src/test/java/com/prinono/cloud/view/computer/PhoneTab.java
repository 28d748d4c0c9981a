package com.prinono.cloud.view.computer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.connect.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.ld.playstream.R;
import com.prinono.cloud.core.phone2phone.view.Phone2PhoneActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import control.keyboard.LiveScreenStream;
import start.FirstLaunchTest;
import start.StartApp;

/**
 * The linked phones as the user reaches them: the app started as the README's start
 * starts it, the agreement accepted, the guide, the demo account's password login (as FirstLaunchTest),
 * the main screen with its offers closed, its computers tab and that tab's Phone tab, whose guide the user closes.
 */
public final class PhoneTab {
    private PhoneTab() {
    }

    /** The main screen after the first launch and the demo account's login, the start's offers closed. */
    public static MainActivity signedIn() throws Exception {
        MainActivity main = FirstLaunchTest.signedIn();
        Assert.assertNotNull(main);
        FirstLaunchTest.closeOffers(main);
        return main;
    }

    /** Signed in, the computers tab, then its Phone tab with the account's linked phones. */
    public static MainActivity open() throws Exception {
        MainActivity main = signedIn();
        TabLayout tabs = StartApp.find(main, com.ld.mian.R.id.tab_layout);
        tap(tabs.getTabAt(1).view);
        LiveScreenStream.await(() -> StartApp.find(main, R.id.tv_phone) != null, 10_000);
        tap(StartApp.find(main, R.id.tv_phone));
        LiveScreenStream.await(() -> StartApp.find(main, R.id.fl_close) != null, 5_000);
        StartApp.screenshot(main, new File("target/phone-guide.png"));
        tap(StartApp.find(main, R.id.fl_close));   // the Phone tab's guide, shown on the first visit
        LiveScreenStream.await(() -> StartApp.find(main, R.id.fl_close) == null, 5_000);
        return main;
    }

    /** Taps the listed phone's row and returns the screen it opens, made as the system makes it. */
    public static Phone2PhoneActivity control(View row) throws Exception {
        tap(row);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(Phone2PhoneActivity.class.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // screens started before
        }
        Assert.assertNotNull("the tap opened no phone screen: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), intent);
        return Robolectric.buildActivity(Phone2PhoneActivity.class, intent).setup().get();
    }

    /** The shown row of the Phone tab's list whose name starts so, or null. */
    public static View row(Activity screen, String name) {
        RecyclerView list = StartApp.find(screen, R.id.recyclerview_phone);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.device_name);
            if (StartApp.visible(text) && text.getText().toString().startsWith(name)) return list.getChildAt(i);
        }
        return null;
    }

    /** A user's tap on a view that shows. */
    public static void tap(View view) throws InterruptedException {
        Assert.assertTrue("not shown: " + view, view != null && StartApp.visible(view));
        view.performClick();
        LiveScreenStream.await(() -> false, 300);
    }
}
