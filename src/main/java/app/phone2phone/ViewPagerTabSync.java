/*
 * Keeps a ViewPager2 and an optional DslTabLayout in step: tab-side page changes move the pager,
 * and pager callbacks are forwarded to the tab layout. The constructor hands the object to both
 * widgets, so building one, directly or through Companion.create, is all the linking needed. A
 * null tab layout turns each forwarding method into a no-op. The optional smoothScroll flag
 * overrides the distance-based choice made in onPageChanged.
 */
package app.phone2phone;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.angcyo.tablayout.DslTabLayout;
import com.ld.projectcore.view.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import tabpager.PagerDelegate;

public class ViewPagerTabSync extends ViewPager2.OnPageChangeCallback implements PagerDelegate {

    @NonNull
    public static final Companion Companion = new Companion(null);

    @NonNull
    public final ViewPager2 viewPager;

    @Nullable
    public final DslTabLayout tabLayout;

    @Nullable
    public final Boolean smoothScroll;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bit 4 of mask marks the Boolean as not supplied. It is then replaced with null whatever
         * was passed, and the distance rule in onPageChanged applies.
         */
        public static /* synthetic */ ViewPagerTabSync create$default(Companion companion, ViewPager2 viewPager2, DslTabLayout dslTabLayout, Boolean bool, int mask, Object marker) {
            if ((mask & 4) != 0) {
                bool = null;
            }
            return companion.create(viewPager2, dslTabLayout, bool);
        }

        @NonNull
        public final ViewPagerTabSync create(@NonNull ViewPager2 viewPager, @Nullable DslTabLayout tabLayout, @Nullable Boolean smoothScroll) {
            Intrinsics.checkNotNullParameter(viewPager, "viewPager");
            return new ViewPagerTabSync(viewPager, tabLayout, smoothScroll);
        }
    }

    @Override
    public int getCurrentItem() {
        return this.viewPager.getCurrentItem();
    }

    @Override
    public void onPageChanged(int oldPosition, int newPosition, boolean fromUser, boolean animator) {
        // Only changes flagged with animator move the pager; all others return without touching
        // it.
        if (!animator) {
            return;
        }
        Boolean smoothScroll = this.smoothScroll;
        // With smoothScroll null, the second argument is true only for a move of at most one page:
        // 2 to 3 gives true, 0 to 4 gives false. A non-null smoothScroll is passed as is, whatever
        // the distance.
        this.viewPager.setCurrentItem(newPosition, smoothScroll != null ? smoothScroll.booleanValue() : Math.abs(newPosition - oldPosition) <= 1);
    }

    @Override
    public void c(int position) {
        // Forwards the position to the tab layout's x method, and only when a tab layout was
        // given.
        DslTabLayout dslTabLayout = this.tabLayout;
        if (dslTabLayout != null) {
            dslTabLayout.x(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes scroll progress through unchanged, so the tab layout follows the pager while it
        // is dragged.
        DslTabLayout dslTabLayout = this.tabLayout;
        if (dslTabLayout != null) {
            dslTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void e(int state) {
        DslTabLayout dslTabLayout = this.tabLayout;
        if (dslTabLayout != null) {
            dslTabLayout.z(state);
        }
    }

    @Nullable
    public final DslTabLayout getTabLayout() {
        return this.tabLayout;
    }

    @Nullable
    public final Boolean getSmoothScroll() {
        return this.smoothScroll;
    }

    @NonNull
    public final ViewPager2 getViewPager() {
        return this.viewPager;
    }

    /**
     * Same mask rule as create$default: with bit 4 set, smoothScroll becomes null.
     */
    public ViewPagerTabSync(ViewPager2 viewPager2, DslTabLayout dslTabLayout, Boolean smoothScroll, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(viewPager2, dslTabLayout, (mask & 4) != 0 ? null : smoothScroll);
    }

    public ViewPagerTabSync(@NonNull ViewPager2 viewPager, @Nullable DslTabLayout tabLayout, @Nullable Boolean smoothScroll) {
        Intrinsics.checkNotNullParameter(viewPager, "viewPager");
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.smoothScroll = smoothScroll;
        // All three fields are assigned before this object is handed to the pager's o method and
        // to setupViewPager, so both receive a fully initialised instance.
        viewPager.o(this);
        DslTabLayout dslTabLayout = this.tabLayout;
        if (dslTabLayout != null) {
            dslTabLayout.setupViewPager(this);
        }
    }
}
