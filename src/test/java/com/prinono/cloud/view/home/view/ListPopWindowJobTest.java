package com.prinono.cloud.view.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 35, a PC's menu on the home screen: the rename / reboot / delete items are listed and a tap picks one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ListPopWindowJobTest {

    @Test
    public void tappingDeleteReportsItAndClosesTheMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        View headerMenu = new View(activity);
        screen.addView(headerMenu, 40, 40);
        activity.setContentView(screen);
        List<ListPopWindow.DeviceItem> items = List.of(
                new ListPopWindow.DeviceItem(3, activity.getString(R.string.computer_rename), R.drawable.ic_home_menu_rename),
                new ListPopWindow.DeviceItem(4, activity.getString(R.string.reset_computer), R.drawable.ic_home_menu_reboot),
                new ListPopWindow.DeviceItem(5, activity.getString(R.string.delete_computer), R.drawable.ic_home_menu_del));
        List<String> picked = new ArrayList<>();
        // As HomePageView.showMoreMenu opens it for an online PC.
        ListPopWindow menu = (ListPopWindow) new XPopup.Builder(activity).atView(headerMenu).setHasStatusBar(false)
                .setFocusable(true).setDismissOnBackPressed(true)
                .asCustom(new ListPopWindow(activity, R.layout.list_pop_window_item, items,
                        (title, position) -> picked.add(title + "@" + position)));
        menu.K();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = menu.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 1000);
        assertEquals(3, list.getChildCount());
        View delete = list.getChildAt(2);
        assertEquals(activity.getString(R.string.delete_computer), ((TextView) delete.findViewById(R.id.device_name)).getText());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(activity.getString(R.string.delete_computer) + "@2"), picked);
        assertFalse(menu.isShow());
    }
}
