/*
 * Shows one-time onboarding hints over the streaming preview: popups built through XPopup.Builder,
 * plus one inline view toggle. Many entry points share one gate: they return early when
 * EnvState.isEnabled() is true, when the screen is not landscape, or on a tablet. They then check
 * a KvStore flag so the hint appears once per install, and record the flag in the same call. The
 * video guides also cache their flag in static fields so repeat calls in the same process skip the
 * store read. The left-menu popup is kept in a static field so dismissLeftMenuScrollPop can reach
 * it later.
 */
package com.prinono.cloud.view.preview.guide;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import app.core.EnvState;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.keywidget.ViewVirtualKey;
import com.lxj.xpopup.core.BasePopupView;
import com.ruffian.library.widget.RTextView;

import com.lxj.xpopup.XPopup;

import app.prefs.DpUtil;
import app.prefs.ScreenUtils;
import app.prefs.ScreenUtils2;
import app.storage.KvStore;

public class PreviewGuideHelper {
    /**
     * Static popup references shared across callers; of these, only leftMenuScrollPop is assigned
     * in this class.
     */
    public static KeyGuideShowInputKeyPop inputKeyPop;
    public static KeyGuideSwitchMouseKeyPop switchMouseKeyPop;
    public static KeyGuideShowMouseKeyPop mouseKeyPop;
    public static LeftMenuScrollPop leftMenuScrollPop;


    /**
     * Acts on the stored left-menu popup only when isCustomKable is false and a popup has been
     * created, and otherwise does nothing; the field is not cleared, so it still points at the
     * last popup afterwards.
     */
    public static void dismissLeftMenuScrollPop(boolean isCustomKable) {
        if (!isCustomKable && leftMenuScrollPop != null) {
            leftMenuScrollPop.o();
        }
    }

    /**
     * Builds a VideoGuidePop from a video name and hint text and hands it to XPopup.Builder with
     * no gating of its own; the show*VideoGuide methods below supply both values and do their own
     * once-only checks.
     */
    public static void showVideoGuide(Context context, String video, String hintText) {
        VideoGuidePop videoGuidePop = new VideoGuidePop(context, video, hintText);
        new XPopup.Builder(context)
                .Z(true)
                .S(Boolean.FALSE)
                .f0(true)
                .N(Boolean.FALSE)
                .r(videoGuidePop)
                .K();
    }


    public static void showSwitchVideoGuide(Context context) {
        if (EnvState.isEnabled()) {
            return;
        }
        if (!isLandscape(context)) {
            return;
        }
        if (ScreenUtils2.isTabletDevice(context)) {
            return;
        }
        // Two-level check: once the static flag is true it answers without touching KvStore, and
        // the persisted value is read only while it is false. Both the static field and the stored
        // key are set before showing, so a second call cannot show the guide again, even within
        // the same process.
        if (!switchVideoGuideShown) {
            switchVideoGuideShown = KvStore.getBoolean("guide_switch_video", false);
            if (!switchVideoGuideShown) {
                switchVideoGuideShown = true;
                KvStore.putBoolean("guide_switch_video", true);
                showVideoGuide(context, "multi_play", context.getString(R.string.switching_cloud_phone_more_cool));
            }
        }
    }

    /**
     * Process-wide cache of the "guide_switch_video" flag; it starts false, so the first call in a
     * process reads KvStore.
     */
    public static boolean switchVideoGuideShown = false;

    public static void showScrollVideoGuide(Context context) {
        if (EnvState.isEnabled()) {
            return;
        }
        if (!isLandscape(context)) {
            return;
        }
        if (ScreenUtils2.isTabletDevice(context)) {
            return;
        }
        // Same once-only pattern as showSwitchVideoGuide, under the "guide_scroll_video" key.
        if (!scrollGuideShown) {
            scrollGuideShown = KvStore.getBoolean("guide_scroll_video", false);
            if (!scrollGuideShown) {
                scrollGuideShown = true;
                KvStore.putBoolean("guide_scroll_video", true);
                showVideoGuide(context, "guide_scroll", context.getString(R.string.click_on_the_target_window));
            }
        }
    }

    /**
     * Process-wide cache of the "guide_scroll_video" flag.
     */
    public static boolean scrollGuideShown = false;

    public static void showDoubleFingerVideoGuide(Context context) {
        if (EnvState.isEnabled()) {
            return;
        }
        if (!isLandscape(context)) {
            return;
        }
        if (ScreenUtils2.isTabletDevice(context)) {
            return;
        }
        // Same once-only pattern as showSwitchVideoGuide, under the "guide_double_finger_video"
        // key.
        if (!doubleFingerGuideShown) {
            doubleFingerGuideShown = KvStore.getBoolean("guide_double_finger_video", false);
            if (!doubleFingerGuideShown) {
                doubleFingerGuideShown = true;
                KvStore.putBoolean("guide_double_finger_video", true);
                showVideoGuide(context, "double_finger", context.getString(R.string.popup_right_menu_more_cool));
            }
        }
    }


    /**
     * Process-wide cache of the "guide_double_finger_video" flag.
     */
    public static boolean doubleFingerGuideShown = false;

    /**
     * Unlike the popup guides, this toggles a view supplied by the caller. On the first qualifying
     * call the view is made visible and hides itself when clicked; on later calls it is set to
     * GONE. The flag is stored as soon as the view is shown, so the view stays hidden next time
     * even if the user never tapped it. When a gate returns early, the view's visibility is left
     * untouched.
     */
    public static void showExitGuide(Context context, View view, boolean isCustomKable) {
        if (EnvState.isEnabled()) {
            return;
        }
        if (!isLandscape(context)) {
            return;
        }
        if (ScreenUtils2.isTabletDevice(context)) {
            return;
        }
        // Here a stored true means the guide was already shown; the keys in the methods below use
        // the opposite convention, defaulting to true to mean the guide is still pending.
        boolean showExitGuide = KvStore.getBoolean("showExitGuide", false);
        if (!showExitGuide) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setVisibility(View.GONE);
                }
            });
            KvStore.putBoolean("showExitGuide", true);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void showLeftMenuScrollGuide(Context context, boolean isCustomKey) {
        if (EnvState.isEnabled()) {
            return;
        }
        if (!isLandscape(context)) {
            return;
        }
        if (ScreenUtils2.isTabletDevice(context)) {
            return;
        }


        // The default of true means the guide is still pending; the flag is flipped to false
        // before the popup is built.
        boolean showGuide = KvStore.getBoolean("LeftMenuScrollGuide", true);
        if (showGuide) {
            KvStore.putBoolean("LeftMenuScrollGuide", false);
            int height = ScreenUtils.getScreenHeight(context);
            int radius = (int) DpUtil.dpToPx(72);
            int offsetX = isCustomKey ? (int) DpUtil.dpToPx(15) : 0;
            // offsetY is half the screen height minus the 72dp radius. For example, with a height
            // of 1080 px and a radius of 216 px, offsetY = 540 - 216 = 324. The horizontal offset
            // is 15dp only when isCustomKey is true.
            int offsetY = height / 2 - radius;
            // Stored in the static field before the builder runs so dismissLeftMenuScrollPop can
            // reach this instance.
            leftMenuScrollPop = new LeftMenuScrollPop(context);
            new XPopup.Builder(context)
                    .Z(true)
                    .m0(offsetX)
                    .n0(offsetY)
                    .S(Boolean.FALSE)
                    .f0(true)
                    .r(leftMenuScrollPop)
                    .K();
        }

    }

    /**
     * The popup is placed relative to the caller's point, 12dp left and 36dp down. If dpToPx
     * scaled by 3, the offsets would be 36 and 108 px, so (500, 300) would become (464, 408). The
     * "firstAddKey" flag is cleared before the popup is built.
     */
    public static void showAddKeyGuide(Context context, int x, int y) {
        if (EnvState.isEnabled()) {
            return;
        }
        if (!isLandscape(context)) {
            return;
        }
        if (ScreenUtils2.isTabletDevice(context)) {
            return;
        }
        boolean firstAddKey = KvStore.getBoolean("firstAddKey", true);
        if (firstAddKey) {
            KvStore.putBoolean("firstAddKey", false);
            int offsetX = (int) DpUtil.dpToPx(12);
            int offsetY = (int) DpUtil.dpToPx(36);
            AddKeyGuidePop addKeyGuidePop = new AddKeyGuidePop(context);
            new XPopup.Builder(context)
                    .Z(true)
                    .m0(x - offsetX)
                    .n0(y + offsetY)
                    .S(Boolean.FALSE)
                    .f0(true)
                    .r(addKeyGuidePop)
                    .K();
        }
    }

    /**
     * Same flow as showAddKeyGuide, but with its own "firstAddPadKey" flag and offsets of 95dp
     * left and 35dp down.
     */
    public static void showAddPadKeyGuide(Context context, int x, int y) {
        if (EnvState.isEnabled()) {
            return;
        }
        if (!isLandscape(context)) {
            return;
        }
        if (ScreenUtils2.isTabletDevice(context)) {
            return;
        }
        boolean firstAddPadKey = KvStore.getBoolean("firstAddPadKey", true);
        if (firstAddPadKey) {
            KvStore.putBoolean("firstAddPadKey", false);
            int offsetX = (int) DpUtil.dpToPx(95);
            int offsetY = (int) DpUtil.dpToPx(35);
            AddPadKeyGuidePop addKeyGuidePop = new AddPadKeyGuidePop(context);
            new XPopup.Builder(context)
                    .Z(true)
                    .m0(x - offsetX)
                    .n0(y + offsetY)
                    .S(Boolean.FALSE)
                    .f0(true)
                    .r(addKeyGuidePop)
                    .K();
        }
    }

    /**
     * Only the EnvState gate applies here, so this guide can appear in portrait and on tablets.
     * The float coordinates are cast to int, truncating toward zero, before the 5dp-left and
     * 30dp-down offsets are applied.
     */
    public static void showEditKeyGuide(Context context, float x, float y) {
        if (EnvState.isEnabled()) {
            return;
        }
        boolean firstEditKey = KvStore.getBoolean("firstEditKey", true);
        if (firstEditKey) {
            KvStore.putBoolean("firstEditKey", false);
            int offsetX = (int) DpUtil.dpToPx(5);
            int offsetY = (int) DpUtil.dpToPx(30);
            EditKeyGuidePop editGuidPop = new EditKeyGuidePop(context);
            new XPopup.Builder(context)
                    .Z(true)
                    .m0((int) x - offsetX)
                    .n0((int) y + offsetY)
                    .S(Boolean.FALSE)
                    .f0(true)
                    .r(editGuidPop)
                    .K();
        }
    }

    /**
     * Shown on every call: there is no EnvState, orientation or KvStore check. The popup sits
     * 102dp left of and 25dp below the given point.
     */
    public static void showMouseControlGuide(Context context, int x, int y, RTextView mouseControlTv) {
        int offsetX = (int) DpUtil.dpToPx(102);
        int offsetY = (int) DpUtil.dpToPx(25);
        int realX = x - offsetX;
        int realY = y + offsetY;
        BasePopupView pop = new MouseControlGuidePop(context);
        // The Runnable given to the popup clears the selected state of mouseControlTv; the null
        // check lets callers pass no view.
        pop.q(new Runnable() {
            @Override
            public void run() {
                if (mouseControlTv != null) {
                    mouseControlTv.setSelected(false);
                }
            }
        });
        new XPopup.Builder(context)
                .Z(true)
                .m0(realX)
                .n0(realY)
                .S(Boolean.FALSE)
                .f0(true)
                .r(pop)
                .K();
    }

    /**
     * There is no environment, orientation or tablet gate, and a stored true means the guide was
     * already shown. The 135 added to x is in raw pixels, with no dp conversion, unlike the other
     * placements here, and both floats are truncated to int first.
     */
    public static void showFullScreenGuide(Context context, float x, float y) {
        boolean needShow = KvStore.getBoolean("showFullScreenGuide", false);
        if (!needShow) {
            KvStore.putBoolean("showFullScreenGuide", true);
            FullScreenGuidePop fullScreenGuidePop = new FullScreenGuidePop(context);
            new XPopup.Builder(context)
                    .Z(true)
                    .m0((int) x + 135)
                    .n0((int) y)
                    .S(Boolean.FALSE)
                    .f0(true)
                    .r(fullScreenGuidePop)
                    .K();
        }
    }


    /**
     * Not a one-time guide: the drop list opens on every call at x and 39dp below y, and the
     * callback is passed straight to AddSkillRingKeyDropList.
     */
    public static void showSkillRingKeyDropList(Context context, int x, int y, AddSkillRingKeyDropList.SkillRingCallback onKeySelectListener) {
        int offsetY = (int) DpUtil.dpToPx(39);
        AddSkillRingKeyDropList addSkillRingKeyDropList = new AddSkillRingKeyDropList(context, onKeySelectListener);

        new XPopup.Builder(context)
                .Z(true)
                .m0(x)
                .n0(y + offsetY)
                .S(Boolean.FALSE)
                .f0(true)
                .r(addSkillRingKeyDropList)
                .K();
    }

    /**
     * Shown on every call unless EnvState is enabled. The target point, 200dp left and 36dp down
     * and converted with the given context, goes to the popup's constructor, while both builder
     * offsets are set to 0.
     */
    public static void showAddSkillRingGuide(Context context, float x, float y) {
        if (EnvState.isEnabled()) {
            return;
        }
        int offsetX = (int) DpUtil.dpToPxWithContext(context, 200);
        int offsetY = (int) DpUtil.dpToPxWithContext(context, 36);
        int realX = (int) x - offsetX;
        int realY = (int) y + offsetY;
        AddSkillRingGuidePop pop = new AddSkillRingGuidePop(context, realX, realY);
        new XPopup.Builder(context)
                .Z(true)
                .m0(0)
                .n0(0)
                .S(Boolean.FALSE)
                .f0(true)
                .r(pop)
                .K();
    }

    /**
     * Only ORIENTATION_LANDSCAPE counts; portrait, square and undefined orientations all return
     * false, which makes the orientation-gated guides return early.
     */
    public static boolean isLandscape(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int orientation = configuration.orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
    public static void onVirtualKeyRemoved(Context context, ViewVirtualKey virtualKey) {

    }

    public static void onVirtualKeyEdited(Context context, ViewVirtualKey virtualKey) {

    }

    public static void onVirtualKeyAdded(Context context, ViewVirtualKey virtualKey) {

    }
}
