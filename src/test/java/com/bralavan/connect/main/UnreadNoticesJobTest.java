package com.bralavan.connect.main;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import com.prinono.cloud.view.dialog.DialogMultiUserUpdateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.KvStore;
import standin.http.ApiStandIn;
import start.StartApp;

/**
 * On start, MainActivity asks for the notices it has not read (rcmnq/init lists them) and
 * shows each one with its picture (noticeContent, loaded from the stand-in); closing it marks it
 * read, so the next start asks for nothing.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class UnreadNoticesJobTest extends MainScreen {

    @Test
    public void unreadNoticeShowsOnceAndIsMarkedReadWhenClosed() throws Exception {
        start.FirstLaunchTest.signedIn("13800000028");
        settle(() -> shown(com.ld.playstream.R.id.close) != null);
        ImageView picture = shown(com.ld.playstream.R.id.image);
        settle(() -> picture.getDrawable() instanceof BitmapDrawable && StartApp.visible(picture));
        assertEquals("the stand-in's picture", 0xFF42A5F5, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
        try { start.StartApp.screenshot(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), new java.io.File("target/notice.png")); } catch (Exception e) { throw new AssertionError(e); }
        assertEquals(1, ApiStandIn.received("rcmnq/getNoticeList").size());
        assertEquals(-1L, KvStore.getLong("notice_1", -1L));

        shown(com.ld.playstream.R.id.close).performClick();
        settle(() -> KvStore.getLong("notice_1", -1L) == 1L);
        assertEquals(1L, KvStore.getLong("notice_1", -1L));

        StartApp.settle(StartApp.launch());   // the next start, from the launcher
        settle(() -> ApiStandIn.received("rcmnq/getNoticeList").size() > 1);
        assertEquals(1, ApiStandIn.received("rcmnq/getNoticeList").size());
    }

    /** A view of the notice popup that shows (other offers' popups have a close button too). */
    private static <T extends View> T shown(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            DialogMultiUserUpdateView notice = find(root);
            T view = notice == null ? null : notice.findViewById(id);
            if (view != null && StartApp.visible(view)) return view;
        }
        return null;
    }

    private static DialogMultiUserUpdateView find(View view) {
        if (view instanceof DialogMultiUserUpdateView) return (DialogMultiUserUpdateView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            DialogMultiUserUpdateView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
