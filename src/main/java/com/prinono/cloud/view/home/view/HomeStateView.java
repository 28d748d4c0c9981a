/*
 * Shows a full-size overlay for the home screen that turns an integer state code into an icon, a
 * message, up to two buttons or a loading spinner, and swallows touches so nothing behind it
 * reacts. updateState maps each code to showSimple or showContent. Each button stores the next
 * state code as its tag, so a click calls show with that code and states chain, such as 501
 * offering 502 or -1002 offering -1003 and -1005. The device-update states read the currently
 * selected device from AppContext, and -1001 reschedules itself through refreshRunnable.
 * currentState is written by updateState and read by showContent and hide, so updateState sets it
 * before drawing anything.
 */
package com.prinono.cloud.view.home.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import device.DevicePlayers;
import device.StateListener;

import com.ld.playstream.R;
import com.ld.playstream.databinding.ViewStateBinding;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.view.dialog.DialogHelper;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import app.prefs.LocaleUtils;

import app.misc.AppUpdateChecker;

import app.core3.AppContext;

public class HomeStateView extends FrameLayout {

    /**
     * Values compared with getAttachViewType; only VIEW_TYPE_SECONDARY changes anything, by hiding
     * the button of the 503 layout.
     */
    public static final int VIEW_TYPE_PRIMARY = 1;
    public static final int VIEW_TYPE_SECONDARY = 2;
    /**
     * Inflated in initView, which every constructor calls, so every drawing method can assume it
     * is set.
     */
    public ViewStateBinding binding;

    /**
     * Told on every show and hide; show passes the requested code, and hide passes currentState,
     * which hide leaves unchanged.
     */
    public interface StateChangeListener {
        void onStateChanged(boolean show, int state);
    }

    public StateChangeListener stateListener;
    /**
     * -1 until the first updateState, so a hide before any state reports -1.
     */
    public int currentState = -1;

    public HomeStateView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Always VIEW_TYPE_PRIMARY here; a subclass can override it to return VIEW_TYPE_SECONDARY and
     * so hide the 503 button.
     */
    public int getAttachViewType() {
        return VIEW_TYPE_PRIMARY;
    }

    /**
     * Returning true marks every touch on the overlay itself as consumed, so taps on empty space
     * do not fall through to views beneath it.
     */
    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Called from every constructor: inflates the layout into this view, starts hidden and routes
     * all three buttons through the same tag-to-state handling. hide runs while stateListener is
     * still null, so no listener hears about this first hide.
     */
    public final void initView() {
        // 初始化 ViewBinding 并附加到当前 View
        binding = ViewStateBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                true
        );

        hide();

        binding.refreshButton.setOnClickListener(this::onMainButtonClick);
        binding.refreshButton2.setOnClickListener(this::onSecondaryButtonClick);
        binding.button.setOnClickListener(this::onTertiaryButtonClick);

        //add touch listener
        this.setOnTouchListener(HomeStateView::consumeTouch);
    }

    /**
     * Only hides; currentState keeps its value so the listener learns which state was dismissed.
     */
    public void hide() {
        setVisibility(View.GONE);
        if (stateListener != null) {
            stateListener.onStateChanged(false, currentState);
        }
    }

    /**
     * Visibility is set before updateState, so a state that hides the view wins. For -1005 the
     * listener hears onStateChanged(false, -1005) from hide and then onStateChanged(true, -1005)
     * from here, while the view stays GONE.
     */
    public void show(int state) {
        setVisibility(View.VISIBLE);
        updateState(state);
        if (stateListener != null) {
            stateListener.onStateChanged(true, state);
        }
    }

    /**
     * Redraws for a state without touching visibility or the listener; the upgrade callback uses
     * it to start the -1001 progress display.
     */
    public static void applyState(HomeStateView view, int state) {
        view.updateState(state);
    }

    /**
     * Codes without a case, such as 203, 502, 702 or 3000, only record currentState and hide
     * shareOffContainer, leaving the shown content and visibility as they were.
     */
    public final void updateState(int state) {
        currentState = state;

        // set default
        binding.shareOffContainer.setVisibility(View.GONE);

        switch (state) {
            case -1000:
                // PC update prompt; its single button carries -1003, which opens the update
                // dialog.
                showSimple(
                        getContext().getString(R.string.pc_need_update),
                        R.drawable.guide_need_update,
                        true,
                        -1003,
                        ResourceUtils.getString(R.string.one_click_update)
                );
                break;

            case -1001: {
                // Progress is drawn only for a selected device whose isModeOne is true; otherwise
                // this case draws nothing and the previous content stays.
                DevicePlayers players = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
                if (players == null || !players.isModeOne()) {
                    break;
                }

                LinkInfo linkInfo = players.linkInfo;

                // At 0 the view shows 0%, advances the counter to 1 and returns without scheduling
                // a refresh, so the next step waits for another -1001 call.
                if (linkInfo.currentProgress == 0) {
                    showContent(
                            getContext().getString(R.string.now_updating) + players.linkInfo.currentProgress++ + "%",
                            R.drawable.guide_need_update,
                            false,
                            0,
                            0,
                            "",
                            "",
                            true
                    );

                    return;
                }

                // Each pass shows the current value and then increments it, and a refresh is
                // posted only while it was below updateProgress. With currentProgress 3 and
                // updateProgress 5, the view shows 3%, then 4% after 200 ms, and the third pass
                // finds 5 < 5 false, so it stops with 4% on screen.
                if (linkInfo.currentProgress < linkInfo.updateProgress) {
                    showContent(
                            getContext().getString(R.string.now_updating) + players.linkInfo.currentProgress++ + "%",
                            R.drawable.guide_need_update,
                            false,
                            0,
                            0,
                            "",
                            "",
                            true
                    );

                    // keep advancing the shown progress until it reaches the reported one
                    binding.errorDescText.postDelayed(refreshRunnable, 200);
                }

                break;
            }
            case -1002: {
                // Cancels any pending progress refresh so the -1001 loop cannot redraw over the
                // failure screen.
                binding.errorDescText.removeCallbacks(refreshRunnable);
                binding.errorDescText.removeCallbacks(refreshRunnable);

                DevicePlayers players = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
                // Without a selected device the message has no error code; with one,
                // updateErrorCode is formatted into the longer string.
                String text = getContext().getString(R.string.failed_update_please_update_again);

                if (players != null) {
                    String code = "" + players.linkInfo.updateErrorCode;
                    text = ResourceUtils.getFormattedString(R.string.failed_update_please_update_again_code, code);
                }

                // Offers retry through -1003 and later through -1005, which hides the overlay.
                showContent(
                        text,
                        R.drawable.guide_update_fail,
                        true,
                        -1003,
                        -1005,
                        ResourceUtils.getString(R.string.one_click_update),
                        ResourceUtils.getString(R.string.update_later),
                        false
                );

                break;
            }

            case -1003: {
                // Leaves the current drawing in place and only opens the confirmation dialog; the
                // upgrade starts on confirm, and only if a device is still selected at that
                // moment.
                DialogHelper.showUpdatePcDialog(getContext(), new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        DevicePlayers players = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();

                        if (players != null) {
                            AppContext.getInstance().getDeviceManager().upgradeDevice(players, new StateListener() {
                                @Override
                                public void onStateChanged(DevicePlayers devicePlayers, int i) {
                                    // Only status 0 switches the overlay to the progress state;
                                    // any other value is ignored here.
                                    if (i == 0) {
                                        applyState(HomeStateView.this, -1001);
                                    }
                                }
                            });
                        }
                    }
                });

                break;
            }

            case -1004: {
                // Same buttons as the failure screen, with a prompt text instead of an error
                // message.
                showContent(
                        getContext().getString(R.string.pc_need_update_tips),
                        R.drawable.guide_need_update,
                        true,
                        -1003,
                        -1005,
                        ResourceUtils.getString(R.string.one_click_update),
                        ResourceUtils.getString(R.string.update_later),
                        false
                );

                break;
            }

            case -1005:
                hide();
                break;

            case -1100:
                // App-too-old prompt; its button carries -1101 to run the update check.
                showSimple(getContext().getString(R.string.your_app_vsersion_is_old_need_update),
                        R.drawable.guide_need_update, true, -1101, getContext().getString(R.string.one_click_update));
                break;

            case -1101:
                DevicePlayers players = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();

                if (players != null) {
                    // The cast requires this view to sit in an Activity context; any other context
                    // throws ClassCastException. The selected device's remote protocol version is
                    // passed to the check. No-update and error show the same toast, and confirm
                    // does nothing here.
                    AppUpdateChecker.checkUpdateWithTips(((Activity) getContext()), players.linkInfo.protoVersionRemote.version, new AppUpdateChecker.UpdateCallback() {
                        @Override
                        public void onNoUpdate() {
                            ToastUtils.show(getContext().getString(R.string.no_found_app_update));
                        }

                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onError() {
                            ToastUtils.show(getContext().getString(R.string.no_found_app_update));
                        }
                    });
                }

                break;

            case 101:
                // Picks a language-specific guide image, and showContent enlarges it because
                // currentState is already 101 when it runs.
                int guideResId = getGuideConnectNewPCResID();

                // The message is two strings joined with a comma and a space.
                showSimple(
                        ResourceUtils.getString(R.string.run_multiple_games_remotely) + ", " + ResourceUtils.getString(R.string.work_efficiency_booste),
                        guideResId, true,
                        203,
                        ResourceUtils.getString(R.string.connect_new_computer)
                );
                break;

            case 202:
                showSimple(getContext().getString(R.string.not_connected_to_computer), R.drawable.guide_no_connect_pc,
                        true, 203, getContext().getString(R.string.view_reason));
                break;

            case 501:
                // The refresh button carries 502, which only reaches the listener as
                // onStateChanged(true, 502).
                showSimple(getContext().getString(R.string.network_error_please_retry), R.drawable.guide_no_connect_pc,
                        true, 502, ResourceUtils.getString(R.string.refresh));
                break;

            case 503:
                // Although showButton is false, showContent switches to the new-style container
                // for 503 and still puts this text and the 3000 tag on binding.button.
                showSimple(getContext().getString(R.string.no_connect_to_pc_add_login_one_accout_in_pc),
                        R.drawable.state_connect_pc, false, 3000, ResourceUtils.getString(R.string.view_other_online_devices));
                break;

            case 601:
                showSimple(getContext().getString(R.string.ask_friends_share_you), R.drawable.guide_phone,
                        false, -1, "");

                // Must follow showSimple, because showContent hides errorTipText on every call.
                binding.errorTipText.setText(R.string.help_you_play);
                binding.errorTipText.setVisibility(View.VISIBLE);
                break;

            case 701:
                // The add button carries 702.
                showSimple(getContext().getString(R.string.no_phones_in_this_group), R.drawable.guide_phone,
                        true, 702, getContext().getString(R.string.add_cloud_phone));
                break;

            case 901:
                // States 901, 1000 and 1001 show only text and image; their -1 tag is never
                // stored, because showContent sets tags only on buttons it shows.
                showSimple(getContext().getString(R.string.restarting_computer), R.drawable.guide_no_connect_pc,
                        false, -1, "");
                break;

            case 1000:
                showSimple(getContext().getString(R.string.no_cloud_phone), R.drawable.guide_phone,
                        false, -1, "");
                break;

            case 1001:
                showSimple(getContext().getString(R.string.no_cloud_PC), R.drawable.guide_phone,
                        false, -1, "");
                break;

            case 2000: //loading
                // Only swaps containers; the last message and buttons stay in stateContainer and
                // reappear when a later state calls showContent.
                binding.stateContainer.setVisibility(View.GONE);
                binding.loadingContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A single shared instance, so removeCallbacks in -1002 cancels exactly what -1001 posted;
     * postDelayed runs it on the main thread, where it reruns updateState(-1001).
     */
    public Runnable refreshRunnable = () -> this.onRefreshTimer();

    private void onRefreshTimer() {
        this.updateState(-1001);
    }

    /**
     * Draws either the regular or the new-style layout from its arguments. An imageRes of 0 or
     * less hides the icon. Icon size and container margins are reset on every call, so the large
     * 101 sizing never carries over to later states.
     */
    public final void showContent(String desc,
                             int imageRes,
                             boolean showButton,
                             int mainBtnTag,
                             int secondaryBtnTag,
                             String mainBtnText,
                             String secondaryBtnText,
                             boolean showProgress) {
        binding.loadingContainer.setVisibility(View.GONE);
        binding.stateContainer.setVisibility(View.VISIBLE);

        binding.icon.setVisibility((imageRes > 0 ? View.VISIBLE : View.GONE));
        binding.icon.setImageResource(imageRes);

        if (currentState == 101) {
            ViewGroup.LayoutParams layoutParams = binding.icon.getLayoutParams();
            // 101 gets a fixed 328 x 268 dp icon and a 30 dp gap below the container; every other
            // state wraps the icon and uses no margins.
            layoutParams.width = (int) DpUtil.dpToPx(328);
            layoutParams.height = (int) DpUtil.dpToPx(268);
            binding.icon.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.container.getLayoutParams();
            lp.topMargin = (int) DpUtil.dpToPx(0);
            lp.bottomMargin = (int) DpUtil.dpToPx(30);
            binding.container.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams layoutParams = binding.icon.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.icon.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.container.getLayoutParams();
            lp.topMargin = (int) DpUtil.dpToPx(0);
            lp.bottomMargin = (int) DpUtil.dpToPx(0);
            binding.container.setLayoutParams(lp);
        }

        if (currentState == 503) {
            // 503 uses the new-style container and returns here, so desc, the progress bar and the
            // two refresh buttons are not updated for it.
            binding.container.setVisibility(View.GONE);
            binding.newStyleContainer.setVisibility(View.VISIBLE);

            binding.button.setText(mainBtnText);
            // Tags are stored as strings and parsed back to int by the click handlers.
            binding.button.setTag(String.valueOf(mainBtnTag));

            if (getAttachViewType() == VIEW_TYPE_SECONDARY) {
                binding.button.setVisibility(View.GONE);
            }

            return;
        }

        binding.container.setVisibility(View.VISIBLE);
        binding.newStyleContainer.setVisibility(View.GONE);

        binding.stateProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        binding.errorDescText.setText(desc);

        // Hidden on every call; state 601 turns it back on after this runs.
        binding.errorTipText.setVisibility(View.GONE);

        // button
        if (!showButton) {
            binding.refreshButton.setVisibility(View.GONE);
            binding.refreshButton2.setVisibility(View.GONE);
        } else {
            binding.refreshButton.setVisibility(View.VISIBLE);
            binding.refreshButton.setText(mainBtnText);
            binding.refreshButton.setTag(String.valueOf(mainBtnTag));

            // A second button appears only with non-empty text, so showSimple, which passes an
            // empty string, never shows it.
            if (!TextUtils.isEmpty(secondaryBtnText)) {
                binding.refreshButton2.setVisibility(View.VISIBLE);
                binding.refreshButton2.setText(secondaryBtnText);
                binding.refreshButton2.setTag(String.valueOf(secondaryBtnTag));
            } else {
                binding.refreshButton2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single-button form of showContent: secondary tag 0, no secondary text and no progress bar.
     */
    public final void showSimple(String desc, int imageRes, boolean showButton, int mainBtnTag, String mainBtnText) {
        this.showContent(desc, imageRes, showButton, mainBtnTag, 0, mainBtnText, "", false);
    }

    private void onMainButtonClick(View v) {
        try {
            // A missing or non-numeric tag throws inside the try and is only printed, so the click
            // does nothing. The three handlers share this logic and differ only in the button they
            // serve.
            int stateCode = Integer.valueOf(v.getTag().toString());
            show(stateCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSecondaryButtonClick(View v) {
        try {
            int stateCode = Integer.valueOf(v.getTag().toString());
            show(stateCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTertiaryButtonClick(View v) {
        try {
            int stateCode = Integer.valueOf(v.getTag().toString());
            show(stateCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnStateChangeListener(StateChangeListener listener) {
        this.stateListener = listener;
    }

    /**
     * Maps the exact language tag to a guide image and falls back to the English one. For example,
     * ko_KR gives the _kr image, while zh_CN or a differently formatted tag such as ko-KR matches
     * nothing and gets the English image.
     */
    private static int getGuideConnectNewPCResID() {
        int selected = R.drawable.guide_connect_new_pc_en;
        String currLang = LocaleUtils.getLanguageTag();

        if (currLang.equals("zh_TW")) {
            selected = R.drawable.guide_connect_new_pc_zh_tw;
        } else if (currLang.equals("ko_KR")) {
            selected = R.drawable.guide_connect_new_pc_kr;
        } else if (currLang.equals("ja_JP")) {
            selected = R.drawable.guide_connect_new_pc_jp;
        } else if (currLang.equals("vi_VN")) {
            selected = R.drawable.guide_connect_new_pc_vn;
        } else if (currLang.equals("th_TH")) {
            selected = R.drawable.guide_connect_new_pc_th;
        } else if (currLang.equals("pt_PT")) {
            selected = R.drawable.guide_connect_new_pc_pt;
        } else if (currLang.equals("es_ES")) {
            selected = R.drawable.guide_connect_new_pc_es;
        } else if (currLang.equals("ru_RU")) {
            selected = R.drawable.guide_connect_new_pc_ru;
        }

        return selected;
    }
}
