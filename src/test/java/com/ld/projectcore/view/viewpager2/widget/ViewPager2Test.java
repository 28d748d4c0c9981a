package com.ld.projectcore.view.viewpager2.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.view.viewpager2.adapter.FragmentStateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device tabs (jobs 31, 32) rest on the pager: the computer tab's add button finds the shown
 * page's fragment under the tag "f" + position, and a page change reaches the callbacks as c().
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ViewPager2Test {

    @Test
    public void pagesAreTaggedByPositionAndSelectionIsReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        activity.setContentView(pager, new FrameLayout.LayoutParams(480, 800));
        List<Fragment> pages = new ArrayList<>();
        pages.add(new Fragment());
        pages.add(new Fragment());
        pager.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages.get(position);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        List<Integer> selected = new ArrayList<>();
        pager.o(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void c(int position) {
                selected.add(position);
            }
        });
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(pages.get(0), activity.getSupportFragmentManager().findFragmentByTag("f0"));

        pager.setCurrentItem(1, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(List.of(1), selected);
        assertSame(pages.get(1), activity.getSupportFragmentManager().findFragmentByTag("f1"));
    }
}
