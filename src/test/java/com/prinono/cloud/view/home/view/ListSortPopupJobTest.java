package com.prinono.cloud.view.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ld.projectcore.base.application.BaseApplication;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.storage.KvStore;
import start.StartApp;

/** Job 38, the sort order: the home screen's sort sheet saves the choice and shows it next time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ListSortPopupJobTest {

    private ListSortPopup show(Activity activity, List<String> chosen) {
        // As HomePageView.showPhoneListSort opens it.
        ListSortPopup popup = new ListSortPopup(activity, chosen::add);
        new XPopup.Builder(activity).setDismissOnTouchOutside(false).setHasShadowBg(true).asCustom(popup).K();
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    @Test
    public void sortByNameIsSavedHandedOnAndShownAgain() {
        KvStore.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();

        ListSortPopup popup = show(activity, chosen);
        assertSame(popup.byVersionIcon, popup.selectedView);   // nothing saved yet: by version
        assertTrue(StartApp.visible(popup.byNameIcon));
        popup.byNameIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("sort_by_name"), chosen);
        assertEquals("sort_by_name", KvStore.getString("list_sort", null));
        assertFalse(popup.C());

        ListSortPopup again = show(activity, chosen);
        assertSame(again.byNameIcon, again.selectedView);
        assertEquals(com.ld.playstream.R.drawable.sort_by_name_selected,
                shadowOf(again.byNameIcon.getDrawable()).getCreatedFromResId());
    }
}
