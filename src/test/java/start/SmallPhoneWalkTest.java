package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.banner.Banner;
import standin.http.ApiStandIn;

/**
 * On a phone of 360 x 740 dp, from the launcher by touch: the agreement, the guide, sign-in, password login and the
 * main screen's four tabs. Each screen's controls and texts have a size and show whole on the screen (or in a list
 * that scrolls to them), and each control used is reached by a touch at its centre, not by a view above it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void fromTheStartEachControlShowsAndTakesATouch() throws Exception {
        Activity splash = StartApp.settle(StartApp.launch());
        splash = touch(splash, com.ld.playstream.R.id.tv_confirm);
        StartApp.<Banner>find(splash, com.ld.mian.R.id.banner).getViewPager().setCurrentItem(2);   // swiped to the last page
        Activity signIn = touch(StartApp.settle(splash), com.ld.mian.R.id.btn);
        assertEquals("com.bralavan.connect.login.OverseaLoginActivity", signIn.getClass().getName());
        Activity login = touch(signIn, com.obrinor.connect.R.id.passwordLogin);
        touch(login, com.obrinor.connect.R.id.edit_account);
        StartApp.<EditText>find(login, com.obrinor.connect.R.id.edit_account).setText(ApiStandIn.DEMO_USER);
        touch(login, com.obrinor.connect.R.id.edit_pwd);
        StartApp.<EditText>find(login, com.obrinor.connect.R.id.edit_pwd).setText(ApiStandIn.DEMO_PASSWORD);
        touch(login, com.obrinor.connect.R.id.check_box);
        Activity main = touch(login, com.obrinor.connect.R.id.login);
        assertEquals("com.bralavan.connect.main.MainActivity", main.getClass().getName());
        for (int i = 0; i < 20 && app.homepage.HomeScreens.find(main, "Phone-1") == null; i++) StartApp.settle(main);
        for (int tab = 0; tab < 4; tab++) {
            closeOffersByTouch(main);
            TabLayout tabs = StartApp.find(main, com.ld.mian.R.id.tab_layout);
            touch(main, tabs.getTabAt(tab).view);
            closeOffersByTouch(main);
            assertTrue(tabs.getTabAt(tab).isSelected());
            checkScreen(main, "tab" + tab);
        }
    }

    /** The update and offer popups over the main screen closed as the user does: "Later", or their close button. */
    private static void closeOffersByTouch(Activity main) throws Exception {
        for (View close; (close = StartApp.find(main, com.ld.projectcore.R.id.no_update_tv)) != null
                || (close = StartApp.find(main, com.ld.playstream.R.id.close)) != null; ) {
            checkScreen(main, "offer");
            touch(main, close);
        }
    }

    private static Activity touch(Activity screen, int id) throws Exception {
        View view = StartApp.find(screen, id);
        assertNotNull(StartApp.describe(screen), view);
        return touch(screen, view);
    }

    /**
     * Checks the screen, then touches the view at its centre as a finger does: the touch goes to the window on top
     * there, which must be the view's own, and the view must be what a touch there hits. The screen on top after.
     */
    private static Activity touch(Activity screen, View view) throws Exception {
        checkScreen(screen, screen.getClass().getSimpleName());
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        List<View> windows = StartApp.windows(screen);
        for (int i = windows.size() - 1; windows.get(i) != root; i--) {
            assertTrue(name(view) + " lies under another window", !covers(windows.get(i), x, y));
        }
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        View hit = hit(root, x - origin[0], y - origin[1]);
        assertTrue(name(view) + " is covered by " + name(hit), isOrIn(hit, view));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x - origin[0], y - origin[1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        return StartApp.settle(screen);
    }

    /** Whether this window takes a touch at this screen point: it holds the point, or it is modal. */
    private static boolean covers(View window, float x, float y) {
        Rect frame = new Rect();
        window.getGlobalVisibleRect(frame);
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        frame.offsetTo(at[0], at[1]);
        int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
        return frame.contains((int) x, (int) y) || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
                && (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    /** The view that a touch at this point of the group hits: the topmost shown child holding it that takes touches. */
    private static View hit(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View found = hit(child, cx, cy);
                    if (found != null) return found;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || view instanceof EditText ? view : null;
    }

    /** Whether the view hit is the control, lies in it, or is the control's parent that takes its touches. */
    private static boolean isOrIn(View found, View view) {
        return found != null && (holds(view, found) || holds(found, view));
    }

    private static boolean holds(View group, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) return true;
        }
        return false;
    }

    /**
     * Each control, text and picture that shows in this screen's windows has a size and shows whole, unless a list
     * or page that scrolls that way holds the rest; the screen is saved as target/walk/label.png.
     */
    private static void checkScreen(Activity screen, String label) throws Exception {
        StartApp.screenshot(screen, new File("target/walk/" + label + ".png"));
        List<String> faults = new ArrayList<>();
        List<View> windows = StartApp.windows(screen);
        int first = Math.max(0, windows.indexOf(screen.getWindow().getDecorView()));
        for (View window : windows.subList(first, windows.size())) scan(window, faults);
        assertTrue(label + ": " + faults, faults.isEmpty());
    }

    private static void scan(View view, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean shows = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (shows) {
            Rect seen = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
            } else if (!view.getGlobalVisibleRect(seen) ? !scrolls(view, true) && !scrolls(view, false)
                    : seen.width() < view.getWidth() && !scrolls(view, false) || seen.height() < view.getHeight() && !scrolls(view, true)) {
                faults.add(name(view) + " is cut: " + seen.toShortString() + " of " + view.getWidth() + "x" + view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scan(((ViewGroup) view).getChildAt(i), faults);
        }
    }

    /** Whether a list or page above the view scrolls this way, so that the user brings the rest of it on screen. */
    private static boolean scrolls(View view, boolean vertical) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View v = (View) p;
            if (vertical ? v.canScrollVertically(1) || v.canScrollVertically(-1) : v.canScrollHorizontally(1) || v.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) return "nothing";
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            id = "#" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + text;
    }
}
