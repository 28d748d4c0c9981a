/*
 * Builds and shows the app's popups through the XPopup builder: confirmations, text input, loading
 * spinners, sharing, permission prompts, in-game guides and VIP or activity offers. Most show
 * methods configure a builder, wrap a custom view, connect its buttons to a DialogCallback or
 * another callback type, call show() and return the popup so the caller can dismiss it later.
 * Static fields keep the last instance of popups that must not stack, and their methods return
 * early while that instance reports isShow(). Several popups read KvStore timestamps or flags to
 * limit how often they appear, and some take a different path when EnvState.isEnabled() is true.
 * The methods create and change views, so Android requires them to run on the main thread.
 */
package com.prinono.cloud.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.EnvState;

import app.prefs.AppHolder;

import device.DevicePlayers;

import device.PlayerCommands;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.entity.MedalAwardListResult;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.vip.ActivityItemInfo;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.core.server.bean.CouponVipEventInfo;
import com.prinono.cloud.core.server.bean.FreezeTime;
import com.prinono.cloud.core.utils.ActGameHelper;
import com.prinono.cloud.view.game.DialogCrossHairGuide;
import com.prinono.cloud.view.game.DialogDeleteGameMenu;
import com.prinono.cloud.view.game.DialogGameAdd;
import com.prinono.cloud.view.game.DialogGameExitView;
import com.prinono.cloud.view.game.DialogGameFullScreenFailed;
import com.prinono.cloud.view.game.DialogGameKeyFailed;
import com.prinono.cloud.view.game.DialogGameListView;
import com.prinono.cloud.view.game.DialogGameSelectKeyConfig;
import com.prinono.cloud.view.game.DialogGameStartFailed;
import com.prinono.cloud.view.game.DialogGameTabGuide;
import com.prinono.cloud.view.game.DialogMouseModeGuid;
import com.prinono.cloud.view.game.DialogMouseModeTipsView;
import com.prinono.cloud.view.game.DialogMouseMoveStyleGuide;
import com.prinono.cloud.view.game.DialogMouseSwitchGuide;
import com.prinono.cloud.view.game.DialogScreenModeTipsView;
import com.prinono.cloud.view.game.DialogTipsView;
import com.prinono.cloud.view.game.DialogTipsViewNew;
import com.prinono.cloud.view.preview.guide.PCQuickGuideLearnActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.safedk.android.utils.Logger;

import com.lxj.xpopup.XPopup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.prefs.CallbackHolder;
import app.prefs.ScreenUtils;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.LoginUtils;
import app.prefs.ToastUtils;
import app.prefs.JumpUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lxj.xpopup.interfaces.XPopupCallback;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import api.CloudApiClient;
import api.BaseObserver;

import org.json.JSONException;
import org.json.JSONObject;

import rx.RxSchedulers;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.core3.AppContext;

import account.UserSession;

import app.sdk.AccountApi;

import ads.AdVideoLoader;

import app.storage.KvStore;

import app.log.AppLogger;

import app.cloud.CloudLog;

import app.cloud.DeviceInfoUtils;

public class DialogHelper {
    /**
     * These static fields keep the last instance of popups that must not stack. Their show methods
     * check isShow() on them before creating another one. These fields are not cleared on
     * dismissal, so a dismissed instance stays referenced until the next show replaces it.
     */
    public static BasePopupView loginExpireDialog;
    public static DialogKickView kickDialog;
    public static BasePopupView offlineDialog;

    public static DialogAgreementView agreementDialog;

    public static DialogWakeupView wakeupDialog;

    public static BasePopupView loadVideoFailDialog;

    /**
     * Mirrors the KvStore value "lastShowLoadVideoFail" in epoch milliseconds.
     * showLoadVideoFailDialog reloads it from the store on every call, so the stored value, not
     * this field, decides the throttle. The starting value -1 means no earlier display.
     */
    public static long lastLoadVideoFailTime = -1L;

    /**
     * When EnvState.isEnabled() is true the custom sheet is skipped. The share text goes out as a
     * plain-text ACTION_SEND intent and null is returned, so callers must accept a null popup.
     * Otherwise a DialogShareBottomView in mode 2 gets the copy, share and url strings and is
     * shown and returned.
     */
    public static BasePopupView showShareTextDialog(Context context, String url, String copy, String share, DialogCallback callback) {
        if (EnvState.isEnabled()) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, share);
            sendIntent.setType("text/plain");
            startActivitySafely(context, sendIntent);
            return null;
        }
        DialogShareBottomView t = (DialogShareBottomView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .requestFocus(false)
                .asCustom(new DialogShareBottomView(context, 2, copy, share, url));
        t.show();
        return t;
    }

    /**
     * Takes the same EnvState split as showShareTextDialog, with content as the intent text. The
     * bottom sheet here uses mode 1 and fills only the share slot; the copy and url slots are
     * passed empty strings.
     */
    public static BasePopupView showShareBottomDialog(Context context, String content, DialogCallback callback) {
        if (EnvState.isEnabled()) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            sendIntent.setType("text/plain");
            startActivitySafely(context, sendIntent);
            return null;
        }
        DialogShareBottomView t = (DialogShareBottomView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .requestFocus(false)
                .asCustom(new DialogShareBottomView(context, 1, "", content, ""));
        t.show();
        return t;
    }

    /**
     * Asks the user to confirm account deletion. The confirm button stays disabled through a
     * countdown started in onShow. Confirming hands over to showCancelUserDialog, which may show a
     * VIP warning first. Cancelling runs a no-op, and back press can also close the popup.
     */
    public static BasePopupView showCancelAccountDialog(Activity activity) {
        DialogConfirmView layout = new DialogConfirmView(activity, R.layout.dialog_base);
        DialogConfirmView pop = (DialogConfirmView) new XPopup.Builder(activity)
                .destroyOnDismiss(true)
                .maxWidth(((int) DpUtil.dpToPxWithContext(activity, 280.0f)))
                .borderRadius(DpUtil.dpToPxWithContext(activity, 8.0f))
                .dismissOnBackPressed(Boolean.TRUE)
                .requestFocus(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView basePopupView) {
                        // A one-element array lets the anonymous Runnable decrement a captured
                        // counter. Trace: the first run comes 1 s after onShow, sees 10 and shows
                        // (9). Runs continue down to the one that sees 1 and shows (0). The next
                        // run sees 0, enables the button, restores the blue label and stops
                        // reposting, about 11 s after the popup appeared.
                        int[] time = {10};
                        TextView textView = layout.getConfirmButton();
                        // The button starts disabled and grey so the confirm listener cannot fire
                        // before the countdown ends.
                        textView.setEnabled(false);
                        textView.setText("我知道了(10s)");
                        textView.setTextColor(Color.parseColor("#B4B6BF"));
                        textView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (time[0]-- == 0) {
                                    textView.setEnabled(true);
                                    textView.setText("我知道了");
                                    textView.setTextColor(Color.parseColor("#4D70FF"));
                                } else {
                                    textView.setText("我知道了(" + time[0] + ")");
                                    textView.postDelayed(this, 1000);
                                }
                            }
                        }, 1000);
                    }
                })
                .asCustom(layout);
        // The content string carries <br> and <font> markup and goes into the content slot between
        // an empty title and an empty source.
        String content = "1. 注销账号将删除注销账号将删除注销账号将删除所有账号数据（包括会员特权、充值数据）<br>" +
                "2. 此账号将<font color='#FF0000'>永久销毁，无法在任何设备上使用</font>，请谨慎操作。";
        pop.setTexts("", content, "");
        pop.setCancelText(activity.getString(R.string.cancel));
        // This label only lasts until onShow runs, because the countdown code then sets its own
        // text on the same button.
        pop.setConfirmText(activity.getString(R.string.cancel_account_10_second));
        // The confirm listener receives pop so that showCancelUserDialog can dismiss this first
        // popup once it has decided what comes next.
        pop.setListeners(() -> {
            showCancelUserDialog(activity, pop);
        }, DialogHelper::noopCancelUser);
        pop.show();
        return pop;
    }

    private static void noopCancelUser() {
    }

    /**
     * Decides whether a VIP warning must come before CancelUserFragment opens. Remaining VIP time
     * is cutofftime minus the current epoch seconds. Only a VIP user with a positive remainder can
     * see the warning. Every other user goes straight to the fragment.
     */
    private static void showCancelUserDialog(Activity activity, DialogConfirmView pop) {
        long cancelSeconds = UserSession.getUserInfo().cutofftime - System.currentTimeMillis() / 1000L;
        if (UserSession.isVip() && cancelSeconds > 0) {
            // Integer division turns seconds into whole minutes, hours and days, each rounded
            // down, and the largest nonzero unit is used. Example: 90,061 s gives 1,501, 25 and 1,
            // so the text shows 1 day. 3,000 s gives 50, 0 and 0, so it shows 50 minutes. Under 60
            // s all three are 0, validTimeText stays null and the fragment opens without a
            // warning.
            long ms = cancelSeconds / 60;
            long hs = ms / 60;
            long ds = hs / 24;
            String validTimeText = null;
            if (ds > 0) {
                validTimeText = "<font color='#4C70FF'>" + ds + "</font>天";
            } else if (hs > 0) {
                validTimeText = "<font color='#4C70FF'>" + hs + "</font>小时";
            } else if (ms > 0) {
                validTimeText = "<font color='#4C70FF'>" + ms + "</font>分钟";
            }
            if (validTimeText != null) {
                // The remaining time is inserted as blue <font> markup. The warning itself goes
                // through showSimpleConfirmDialog, so back press and outside touches close it
                // without opening the fragment.
                showSimpleConfirmDialog(
                        activity,
                        "当前会员还剩" + validTimeText + "<br>会员将会跟随账号一起销毁，是否继续？",
                        activity.getString(R.string.cancel),
                        activity.getString(R.string.sure),
                        new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                ((LDActivity) activity).startFragment("com.ld.mine.fragment.CancelUserFragment", new Bundle(), (resultCode, data) -> {
                                });
                            }
                        });
            } else {
                ((LDActivity) activity).startFragment("com.ld.mine.fragment.CancelUserFragment", new Bundle(), (resultCode, data) -> {
                });
            }
        } else {
            ((LDActivity) activity).startFragment("com.ld.mine.fragment.CancelUserFragment", new Bundle(), (resultCode, data) -> {
            });
        }
        // The first popup is dismissed in every branch, right after the warning is shown or the
        // fragment is started, so the two popups never stay open together.
        pop.dismiss();
    }

    /**
     * Sends the account cancellation request with the user id and token read from the account
     * manager. The reply is handled in onCancelAccountResponse.
     */
    private static void cancelAccountRequest(Activity activity) {
        AccountApi.getInstance(activity).cancelAccount(AppContext.getInstance().getAccountManager().getUserInfo().userId,
                AppContext.getInstance().getAccountManager().getUserInfo().token, DialogHelper::onCancelAccountResponse);
    }

    /**
     * A null response shows the generic send-failure toast, and the throwable is ignored. A
     * successful response shows the success toast and then logs out. Any other response shows the
     * server's message text as the toast.
     */
    private static void onCancelAccountResponse(ApiResponse response, Throwable throwable) {
        if (response == null) {
            ToastUtils.show(AppHolder.appContext.getString(R.string.send_fail));
            return;
        }
        if (response.isSuccess()) {
            ToastUtils.show(AppHolder.appContext.getString(R.string.cancel_account_success));
            AppContext.getInstance().getAccountManager().logout();
        } else {
            ToastUtils.show(response.message);
        }
    }

    /**
     * Shows the logout_desc text with the same countdown-gated confirm button as
     * showCancelAccountDialog, but its labels come from string resources. Confirming calls
     * cancelAccountRequest directly, with no VIP check in between. Cancelling runs a no-op.
     */
    public static BasePopupView showLogoutDialog(Activity activity) {
        String tips = AppHolder.appContext.getString(R.string.logout_desc);
        DialogConfirmView layout = new DialogConfirmView(activity, R.layout.dialog_base);
        DialogConfirmView pop = (DialogConfirmView) new XPopup.Builder(activity).destroyOnDismiss(true).maxWidth(((int) DpUtil.dpToPxWithContext(activity, 280.0f))).borderRadius(DpUtil.dpToPxWithContext(activity, 8.0f)).dismissOnBackPressed(Boolean.TRUE).requestFocus(false).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView pb) {
                int[] time = {10};
                TextView textView = layout.getConfirmButton();
                textView.setEnabled(false);
                textView.setText(R.string.cancel_account_10_second);
                textView.setTextColor(Color.parseColor("#B4B6BF"));
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (time[0]-- == 0) {
                            textView.setEnabled(true);
                            textView.setText(R.string.cancel_account);
                            textView.setTextColor(Color.parseColor("#4D70FF"));
                        } else {
                            // The remaining count is passed as a string argument into the
                            // cancel_accout_sesond format. The label counts 9 down to 0, and the
                            // button becomes active about 11 s after show, as in the trace above.
                            textView.setText(AppHolder.appContext.getString(R.string.cancel_accout_sesond, time[0] + ""));
                            textView.postDelayed(this, 1000);
                        }
                    }
                }, 1000);
            }
        }).asCustom(layout);
        pop.setTexts("", tips, "");
        pop.setCancelText(activity.getString(R.string.cancel));
        pop.setConfirmText(activity.getString(R.string.cancel_account_10_second));
        pop.setListeners(() -> cancelAccountRequest(activity), DialogHelper::noopLogout);
        pop.show();
        return pop;
    }

    private static void noopLogout() {
    }

    /**
     * Returns null without showing anything when the activity is null or finishing, or while the
     * previous offline popup is still showing. The server message is appended to the
     * login_info_exception text. Because destructive is false, back press and outside touches
     * cannot close the popup, and both buttons log out.
     */
    public static BasePopupView showOfflineDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (offlineDialog != null && offlineDialog.isShow()) {
            return null;
        }
        offlineDialog = showTitleConfirmDialog(
                activity,
                AppHolder.appContext.getString(R.string.offline_notify), AppHolder.appContext.getString(R.string.login_info_exception) + message,
                AppHolder.appContext.getString(R.string.sure), AppHolder.appContext.getString(R.string.login_again), false, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        AppContext.getInstance().getAccountManager().logout();
                    }

                    @Override
                    public void onCancel() {
                        AppContext.getInstance().getAccountManager().logout();
                    }
                });
        return offlineDialog;
    }

    /**
     * Only the duplicate guard runs before showing. The exit button and the login-again button
     * both log out through the account manager, and destructive false keeps back press and outside
     * touches from closing the popup.
     */
    public static BasePopupView showLoginExpireDialog(Activity activity, String message) {
        if (loginExpireDialog != null && loginExpireDialog.isShow()) {
            return null;
        }
        loginExpireDialog = showTitleConfirmDialog(
                activity,
                "", message,
                activity.getString(R.string.exit), activity.getString(R.string.login_again), false, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        AppContext.getInstance().getAccountManager().logout();
                    }

                    @Override
                    public void onCancel() {
                        AppContext.getInstance().getAccountManager().logout();
                    }
                });
        return loginExpireDialog;
    }

    /**
     * Formats other_user_login with LoginUtils.getOtherLoginInfo(). The popup goes through
     * showTitleConfirmDialog with destructive false, so only its buttons are wired to close it,
     * and either button logs out. No static field tracks this popup.
     */
    public static BasePopupView showOtherUserLoginDialog(Activity activity) {
        return showTitleConfirmDialog(
                activity,
                "", activity.getString(R.string.other_user_login, LoginUtils.getOtherLoginInfo()),
                activity.getString(R.string.exit), activity.getString(R.string.login_again), false, new DialogCallback() {
                    @Override
                    public void onCancel() {
                        AppContext.getInstance().getAccountManager().logout();
                    }

                    @Override
                    public void onConfirm() {
                        AppContext.getInstance().getAccountManager().logout();
                    }
                });
    }

    /**
     * Uses the same isShow() guard as the account popups. Unlike them it closes on back press or
     * on a touch outside.
     */
    public static BasePopupView showWakeupDialog(Context context) {
        if (wakeupDialog != null && wakeupDialog.isShow()) {
            return null;
        }
        wakeupDialog = (DialogWakeupView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .asCustom(new DialogWakeupView(context));
        wakeupDialog.show();
        return wakeupDialog;
    }

    /**
     * The message goes to DialogKickView unchanged. Back press and outside touches are disabled
     * and no builder callback is set, so the path wired here is the view's confirm listener, which
     * calls kickOutAccount.
     */
    public static BasePopupView showKickDialog(Activity activity, String message) {
        if (kickDialog != null && kickDialog.isShow()) {
            return null;
        }
        String password = message;
        kickDialog = (DialogKickView) new XPopup.Builder(activity)
                .destroyOnDismiss(true)
                .maxWidth(((int) DpUtil.dpToPxWithContext(activity, 320.0f)))
                .borderRadius(DpUtil.dpToPxWithContext(activity, 8.0f))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .requestFocus(false)
                .asCustom(new DialogKickView(activity, password));
        kickDialog.setConfirmListener(DialogHelper::kickOutAccount);
        kickDialog.show();
        return kickDialog;
    }

    /**
     * Logs out through logoutWithCode with the fixed code 201. showOfflineDialog and the other
     * account popups use the plain logout() instead.
     */
    private static void kickOutAccount() {
        AppContext.getInstance().getAccountManager().logoutWithCode(201);
    }

    /**
     * Asks the server for the freeze time only while a live top activity exists, because the
     * result is shown on top of that activity. A successful response converts the remaining
     * seconds to milliseconds and subtracts one second before formatting; for example, residuetime
     * 3,600 gives 3,599,000 ms. showKickDialog's own guard stops repeated responses from stacking
     * popups. An unsuccessful response shows nothing.
     */
    public static void checkFreezeStatus() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CloudApiClient.getInstance().getFreezeTime()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<FreezeTime>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<FreezeTime> t) {
                        if (t.isSuccess()) {
                            String text = activity.getString(R.string.the_phone_has_been_frozen, JumpUtils.formatRemainTime(t.data.residuetime * 1000L - 1000L));
                            DialogHelper.showKickDialog(activity, text);
                        }
                    }
                });
    }

    /**
     * Outside touches always close the spinner, and cancelable controls only back press. The popup
     * is shown before it is returned, so the caller holds a live handle to dismiss when the work
     * finishes.
     */
    public static LoadingPopupView showLoadingDialog(Context context, String message, boolean cancelable) {
        return (LoadingPopupView) new XPopup.Builder(context)
                .dismissOnTouchOutside(Boolean.TRUE)
                .dismissOnBackPressed(cancelable)
                .viewMode(true)
                .requestFocus(false)
                .asLoading(message)
                .show();
    }

    /**
     * Works like showLoadingDialog except that cancelableTouch is passed to requestFocus. Outside
     * touches still always close the spinner.
     */
    public static LoadingPopupView showLoadingDialogFull(Context context, String message, boolean cancelable, boolean cancelableTouch) {
        return (LoadingPopupView) new XPopup.Builder(context)
                .dismissOnTouchOutside(Boolean.TRUE)
                .dismissOnBackPressed(cancelable)
                .viewMode(true)
                .requestFocus(cancelableTouch)
                .asLoading(message)
                .show();
    }

    /**
     * listener.onDismiss() is called from the back-press hook, before XPopup's default handling.
     * Closing the spinner by an outside touch or from code does not reach the listener. The
     * listener is used without a null check.
     */
    public static LoadingPopupView showLoadingDialogWithDismiss(Context context, String message, boolean cancelable, PopupWindow.OnDismissListener listener) {
        return (LoadingPopupView) new XPopup.Builder(context)
                .dismissOnTouchOutside(Boolean.TRUE)
                .dismissOnBackPressed(cancelable)
                .viewMode(true)
                .requestFocus(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView view) {
                        listener.onDismiss();
                        return super.onBackPressed(view);
                    }
                })
                .asLoading(message)
                .show();
    }

    /**
     * autoDismiss is off, so pressing a button leaves the popup open. onInput receives the popup
     * so the caller can check the name and dismiss the popup itself. Cancel only forwards
     * onCancel. The hint is set after show(), and callback must not be null.
     */
    public static BasePopupView showShortcutKeyDialog(Context context, DialogCallback callback) {
        DialogInputView shortcut = (DialogInputView) new XPopup.Builder(context)
                .requestFocus(false)
                .autoFocusEditText(false)
                .autoDismiss(Boolean.FALSE)
                .asCustom(new DialogInputView(context, R.layout.dialog_input_shortcut_key));
        shortcut.setCancelText(ResourceUtils.getString(R.string.cancel));
        shortcut.setConfirmText(ResourceUtils.getString(R.string.sure));
        shortcut.setListeners(text -> callback.onInput(shortcut, text), () -> callback.onCancel());
        shortcut.show();
        shortcut.getContentTextView().setHint(R.string.give_shortcut_name);
        return shortcut;
    }

    /**
     * Opens with no animation. Back press is ignored, an outside touch closes the popup, and the
     * view's callback is attached before show().
     */
    public static DialogRiskTipsView showRiskTipsDialog(Context context, int playerId, String ip, CallbackHolder.Callback2<String> callback) {
        DialogRiskTipsView view = (DialogRiskTipsView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new DialogRiskTipsView(context, playerId, ip));
        view.setCallback(callback);
        view.show();
        return view;
    }

    /**
     * The activity info goes to the view. Back press is ignored, an outside touch closes the
     * popup, and the result callback is attached before show().
     */
    public static DialogCouponRewardView showCouponRewardDialog(Context context, ActivityItemInfo info, CallbackHolder.ResultCallback<Integer, Object> callback) {
        DialogCouponRewardView view = (DialogCouponRewardView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .asCustom(new DialogCouponRewardView(context, info));
        view.setCallback(callback);
        view.show();
        return view;
    }

    /**
     * Positions the guide from the target's on-screen coordinates minus DpUtil conversions of 143
     * and 122. Example: with the target at x=600 px and 143 converting to 286 px, offsetX is 314.
     * The float results are truncated to int.
     */
    public static DialogCrossHairGuide showCrossHairGuide(Context context, View targetView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        DialogCrossHairGuide pop = (DialogCrossHairGuide) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(true)
                .atView(targetView)
                .offsetX((int) (location[0] - DpUtil.dpToPxWithContext(context, 143)))
                .offsetY((int) (location[1] - DpUtil.dpToPxWithContext(context, 122)))
                .autoDismiss(Boolean.TRUE)
                .asCustom(new DialogCrossHairGuide(context));
        pop.show();
        return pop;
    }

    /**
     * Passes the screen size and offY to the view. Back press closes the guide and outside touches
     * do not.
     */
    public static DialogMouseModeGuid showMouseModeGuide(Context context, int screenWidth, int screenHeight, int offY) {
        DialogMouseModeGuid pop = (DialogMouseModeGuid) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new DialogMouseModeGuid(context, screenWidth, screenHeight, offY));
        pop.show();
        return pop;
    }

    /**
     * Uses the same placement as showCrossHairGuide, with 143 and 72 as the amounts subtracted
     * from the target's x and y.
     */
    public static DialogMouseSwitchGuide showMouseSwitchGuide(Context context, View targetView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        DialogMouseSwitchGuide pop = (DialogMouseSwitchGuide) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(true)
                .atView(targetView)
                .offsetX((int) (location[0] - DpUtil.dpToPxWithContext(context, 143)))
                .offsetY((int) (location[1] - DpUtil.dpToPxWithContext(context, 72)))
                .autoDismiss(Boolean.TRUE)
                .asCustom(new DialogMouseSwitchGuide(context));
        pop.show();
        return pop;
    }

    /**
     * Uses the same placement as showCrossHairGuide, with 110 and 158 as the amounts subtracted
     * from the target's x and y.
     */
    public static DialogMouseMoveStyleGuide showMouseMoveStyleGuide(Context context, View targetView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        DialogMouseMoveStyleGuide pop = (DialogMouseMoveStyleGuide) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(true)
                .atView(targetView)
                .offsetX((int) (location[0] - DpUtil.dpToPxWithContext(context, 110)))
                .offsetY((int) (location[1] - DpUtil.dpToPxWithContext(context, 158)))
                .autoDismiss(Boolean.TRUE)
                .asCustom(new DialogMouseMoveStyleGuide(context));
        pop.show();
        return pop;
    }

    /**
     * Anchored to targetView through atView, with no computed offsets.
     */
    public static DialogScreenModeTipsView showScreenModeTipsDialog(Context context, View targetView) {
        DialogScreenModeTipsView pop = (DialogScreenModeTipsView) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .atView(targetView)
                .autoDismiss(Boolean.TRUE)
                .asCustom(new DialogScreenModeTipsView(context));
        pop.show();
        return pop;
    }

    /**
     * offsetX is the anchor's x minus the conversion of 100. offsetY is the anchor's y plus its
     * height plus the conversion of 3, which places the tips below the anchor. Example: an anchor
     * at y=200 px that is 80 px tall, with 3 converting to 6 px, gives offsetY 286.
     */
    public static DialogMouseModeTipsView showMouseModeTips(Context context, View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        DialogMouseModeTipsView pop = (DialogMouseModeTipsView) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .atView(anchorView)
                .offsetX((int) (location[0] - DpUtil.dpToPxWithContext(context, 100)))
                .offsetY((int) (location[1] + anchorView.getHeight() + DpUtil.dpToPxWithContext(context, 3)))
                .asCustom(new DialogMouseModeTipsView(context));
        pop.show();
        return pop;
    }

    /**
     * The exit listener is attached before show(). No dismissal options are set here, so the
     * builder's defaults apply.
     */
    public static DialogGameExitView showGameExitDialog(Context context, DialogGameExitView.GameExitListener listener) {
        DialogGameExitView exit = (DialogGameExitView) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .asCustom(new DialogGameExitView(context));
        exit.setOnGameExitListener(listener);
        exit.show();
        return exit;
    }

    /**
     * Back press closes the popup, outside touches do not. The failure listener goes to the view's
     * constructor.
     */
    public static DialogGameFullScreenFailed showGameFullScreenFailedDialog(Context context, DialogGameFullScreenFailed.FullScreenFailedListener callback) {
        DialogGameFullScreenFailed failed = (DialogGameFullScreenFailed) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new DialogGameFullScreenFailed(context, callback));
        failed.show();
        return failed;
    }

    /**
     * Neither back press nor outside touches close this popup, so the view and its listener, built
     * with playerId, decide when it ends.
     */
    public static DialogGameKeyFailed showGameKeyFailedDialog(Context context, int playerId, DialogGameKeyFailed.KeyFailedListener callback) {
        DialogGameKeyFailed failed = (DialogGameKeyFailed) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new DialogGameKeyFailed(context, playerId, callback));
        failed.show();
        return failed;
    }

    public static DialogGameAdd showGameAddDialog(Context context, DialogGameAdd.GameNameListener callback) {
        DialogGameAdd add = (DialogGameAdd) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new DialogGameAdd(context, callback));
        add.show();
        return add;
    }

    /**
     * autoDismiss and moveUpToKeyboard are off, and neither back press nor outside touches close
     * the popup. Closing it is therefore left to the view and its listener.
     */
    public static DialogGameSelectKeyConfig showSelectKeyConfigDialog(Context context, int playerId, DialogGameSelectKeyConfig.KeyConfigListener callback) {
        DialogGameSelectKeyConfig select = (DialogGameSelectKeyConfig) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .autoDismiss(Boolean.FALSE)
                .moveUpToKeyboard(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new DialogGameSelectKeyConfig(context, playerId, callback));
        select.show();
        return select;
    }

    /**
     * Back press closes the popup, outside touches do not. There is no listener, so the caller
     * gets only the returned view.
     */
    public static DialogGameStartFailed showGameStartFailedDialog(Context context) {
        DialogGameStartFailed failed = (DialogGameStartFailed) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new DialogGameStartFailed(context));
        failed.show();
        return failed;
    }

    /**
     * This is one of the few game popups built with hasStatusBar and hasNavigationBar set to true.
     * autoDismiss and dragging are off, and both back press and outside touches close it.
     */
    public static DialogGameListView showGameListDialog(Context context, DialogGameListView.GameListListener callback) {
        DialogGameListView list = (DialogGameListView) new XPopup.Builder(context)
                .hasStatusBar(true)
                .hasNavigationBar(true)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.TRUE)
                .autoDismiss(Boolean.FALSE)
                .moveUpToKeyboard(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .enableDrag(false)
                .asCustom(new DialogGameListView(context, callback));
        list.show();
        return list;
    }

    public static boolean shouldShowGameTabGuide(Context context, String gameTag, DialogGameTabGuide.TabGuideListener callback) {
        return true;
    }

    /**
     * roomMode goes to the view's constructor, and the callback is attached before show().
     */
    public static DialogRoomModeSelectView showRoomModeSelectDialog(Context context, int roomMode, CallbackHolder.Callback2<Integer> callback) {
        DialogRoomModeSelectView dialogRoomModeSelectView = (DialogRoomModeSelectView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .asCustom(new DialogRoomModeSelectView(context, roomMode));
        dialogRoomModeSelectView.setCallback(callback);
        dialogRoomModeSelectView.show();
        return dialogRoomModeSelectView;
    }

    /**
     * offsetX is half the anchor width, divided as integers, minus the conversion of 58. offsetY
     * is the negated conversion of 30. Example: an anchor 201 px wide gives 100 before the
     * subtraction.
     */
    public static DialogDeleteGameMenu showDeleteGameMenu(Context context, View anchor, int buttonWidth, DialogDeleteGameMenu.DeleteListener callback) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        DialogDeleteGameMenu menu = (DialogDeleteGameMenu) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(true)
                .atView(anchor)
                .offsetX((int) (anchor.getWidth() / 2 - DpUtil.dpToPxWithContext(context, 58)))
                .offsetY((int) (-DpUtil.dpToPxWithContext(context, 30)))
                .autoDismiss(Boolean.TRUE)
                .asCustom(new DialogDeleteGameMenu(context, buttonWidth, callback));
        menu.show();
        return menu;
    }

    /**
     * The content line joins the room_pw label with room_pw_time_valid, which gets validTime as a
     * string, inside a grey <font> tag. sharePinText fills the third text slot. Back press is
     * ignored and an outside touch closes the popup. onDismiss reaches the callback however the
     * popup closes, so callback must not be null.
     */
    public static BasePopupView showRoomCodeDialog(Context context, String content, String sharePinText, int validTime, DialogCallback callback) {
        DialogRoomCodeView pop = (DialogRoomCodeView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth(((int) DpUtil.dpToPxWithContext(context, 280.0f)))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8.0f))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        callback.onDismiss();
                    }
                })
                .asCustom(new DialogRoomCodeView(context, R.layout.dialog_room_code, content, sharePinText, validTime));
        pop.setTexts("", context.getString(R.string.room_pw) + "<font color='#999999'>" + context.getString(R.string.room_pw_time_valid, validTime + "") + "</font>", sharePinText);
        pop.setCancelText(context.getString(R.string.cancel));
        pop.setConfirmText(context.getString(R.string.share));
        pop.setListeners(() -> {
            callback.onConfirm();
        }, () -> {
            callback.onCancel();
        });
        pop.show();
        return pop;
    }

    public static BasePopupView showActGameSubmitDialog(Context context, CallbackHolder.ResultCallback<DialogActGameSubmitView, Boolean> callback) {
        DialogActGameSubmitView pop = (DialogActGameSubmitView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth(((int) DpUtil.dpToPxWithContext(context, 280.0f)))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8.0f))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                    }
                })
                .asCustom(new DialogActGameSubmitView(context, callback));
        pop.show();
        return pop;
    }

    public static BasePopupView showActGameSubmitSuccessDialog(Context context, CallbackHolder.ResultCallback<DialogActGameSubmitSuccessView, Boolean> callback) {
        DialogActGameSubmitSuccessView pop = (DialogActGameSubmitSuccessView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth(((int) DpUtil.dpToPxWithContext(context, 280.0f)))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8.0f))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                    }
                })
                .asCustom(new DialogActGameSubmitSuccessView(context, callback));
        pop.show();
        return pop;
    }

    public static BasePopupView showLangSelectDialog(Context context) {
        DialogLangSelectView pop = (DialogLangSelectView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .requestFocus(false)
                .asCustom(new DialogLangSelectView(context));
        pop.show();
        return pop;
    }

    /**
     * The view receives its country list, the selected country and the callback before the builder
     * wraps it.
     */
    public static BasePopupView showPayLangSelectDialog(Context context, List<String> countryList, String selectedCountry, CallbackHolder.ResultCallback<Integer, String> callback) {
        DialogPayLangSelectView view = new DialogPayLangSelectView(context);
        view.setCountryList(countryList);
        view.setCountrySelected(selectedCountry);
        view.setCallback(callback);
        DialogPayLangSelectView pop = (DialogPayLangSelectView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .requestFocus(false)
                .asCustom(view);
        pop.show();
        return pop;
    }

    /**
     * Shown with a scale-and-fade animation from the center. Back press is ignored and outside
     * touches close it.
     */
    public static BasePopupView showPcGuideScrollerBar(Context context) {
        DialogPCGuideScrollerBarView pop = (DialogPCGuideScrollerBarView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new DialogPCGuideScrollerBarView(context));
        pop.show();
        return pop;
    }

    public static BasePopupView showPcGuideMedalDialog(Context context) {
        DialogPCGuideMedalView pop = (DialogPCGuideMedalView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .asCustom(new DialogPCGuideMedalView(context));
        pop.show();
        return pop;
    }

    /**
     * EnvState.isEnabled() picks between two reward views that share the same builder settings.
     * Outside-touch dismissal is off when the context is a PCQuickGuideLearnActivity and on
     * otherwise, and back press never closes the popup. popupListener receives XPopup lifecycle
     * events, and callback receives the view's result.
     */
    public static BasePopupView showMedalAwardDialog(Context context, MedalAwardListResult award, SimpleCallback popupListener, CallbackHolder.ResultCallback<Boolean, String> callback) {
        if (EnvState.isEnabled()) {
            DialogPCGuideMedalRewardViewObriNor pop = (DialogPCGuideMedalRewardViewObriNor) new XPopup.Builder(context)
                    .destroyOnDismiss(true)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(!(context instanceof PCQuickGuideLearnActivity))
                    .requestFocus(true)
                    .setPopupCallback(popupListener)
                    .asCustom(new DialogPCGuideMedalRewardViewObriNor(context, award));
            pop.setCallback(callback);
            pop.show();
            return pop;
        } else {
            DialogPCGuideMedalRewardView pop = (DialogPCGuideMedalRewardView) new XPopup.Builder(context)
                    .destroyOnDismiss(true)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(!(context instanceof PCQuickGuideLearnActivity))
                    .requestFocus(true)
                    .setPopupCallback(popupListener)
                    .asCustom(new DialogPCGuideMedalRewardView(context, award));
            pop.setCallback(callback);
            pop.show();
            return pop;
        }
    }

    /**
     * Offers to send logs after a video load error. Returns null while the previous instance is
     * still showing or while the KvStore stamp is too recent. Otherwise the new stamp is written
     * before the popup is shown, so the next allowed display is counted from this one even if the
     * user presses nothing.
     */
    public static BasePopupView showLoadVideoFailDialog(Context context, Player player, int errorCode) {
        if (loadVideoFailDialog != null && loadVideoFailDialog.isShow()) {
            return null;
        }
        // The default -1 makes the difference from now far larger than 3,600,000 ms, so a first
        // call passes. Example: a stamp written 1,800,000 ms ago is under the limit, and the
        // method returns null.
        lastLoadVideoFailTime = KvStore.getLong("lastShowLoadVideoFail", -1L);
        // shown at most once per hour
        if (System.currentTimeMillis() - lastLoadVideoFailTime < 1 * 60 * 60 * 1000) {
            return null;
        }
        KvStore.putLong("lastShowLoadVideoFail", System.currentTimeMillis());
        // errorCode appears both in the popup text and, as a string argument, in the feedback text
        // sent later.
        return loadVideoFailDialog = showSimpleConfirmDialog(context, ResourceUtils.getString(R.string.load_video_fail_with_code, errorCode + ""), "", context.getString(R.string.feedback_to_wj), new DialogCallback() {
            @Override
            public void onConfirm() {
                // The device info and 50 separator lines are written, and flushAppender is called,
                // before uploadLogs starts.
                CloudLog.info(DeviceInfoUtils.getDeviceInfo());
                for (int i = 0; i < 50; i++) {
                    CloudLog.info("---------------------------------------------");
                }
                AppLogger.flushAppender();
                LogManager.getInstance().uploadLogs(new LogManager.UploadCallback() {
                    @Override
                    public void onSuccess(String logFileUrl) {
                        // The uploaded log URL is sent as the feedback attachment, together with
                        // the user's phone number as a string. Only after the server answers does
                        // the toast appear and player.deviceId get the log-upload command, so
                        // player must not be null when the user confirms. When the upload itself
                        // fails, nothing is shown.
                        CloudApiClient.getInstance().submitFeedback(logFileUrl, false, AppHolder.appContext.getString(R.string.load_fail_with_code, errorCode + ""), "", UserSession.getUserInfo().phone + "")
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new BaseObserver<ApiResponse<Object>>() {
                                    @Override
                                    public void onNext(@NonNull ApiResponse<Object> objectApiResponse) {
                                        ToastUtils.show(AppHolder.appContext.getString(R.string.feedback_submitted));
                                        PlayerCommands.uploadLogFile(player.deviceId, true);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(LogManager.LogUploadException exception) {

                    }
                });

            }
        });
    }

    public static GotADAPPRewardView showGotAdAppRewardDialog(Context context, boolean isVip, String adDesc, String adThreshold, CallbackHolder.Callback2<Boolean> callback) {
        GotADAPPRewardView pop = (GotADAPPRewardView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .asCustom(new GotADAPPRewardView(context, isVip, adDesc, adThreshold, callback));
        pop.show();
        return pop;
    }

    /**
     * Neither back press nor outside touches close this popup.
     */
    public static DialogFreePlayOffView showFreePlayOffDialog(Activity activity) {
        DialogFreePlayOffView view = (DialogFreePlayOffView) new XPopup.Builder(activity)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .requestFocus(true)
                .asCustom(new DialogFreePlayOffView(activity));
        view.show();
        return view;
    }

    /**
     * A one-time prompt controlled by the KvStore flag "showImportanceUpdate", which defaults to
     * true. Once the flag is false, the method returns null without looking at the device. A null
     * device returns null and leaves the flag set, so a later call can still show the prompt. A
     * device where isModeOne() is false, or one that is online, clears the flag without showing
     * anything. An offline mode-one device clears the flag and shows the view, which back press
     * and outside touches cannot close.
     */
    public static DialogImportanceUpdateView showImportanceUpdateDialog(Context context, DevicePlayers device) {
        boolean shown = KvStore.getBoolean("showImportanceUpdate", true);
        if (!shown) {
            return null;
        }
        if (device == null) {
            return null;
        }
        if (!device.isModeOne()) {
            KvStore.putBoolean("showImportanceUpdate", false);
            return null;
        }
        if (device.isOnline) {
            KvStore.putBoolean("showImportanceUpdate", false);
            return null;
        }
        KvStore.putBoolean("showImportanceUpdate", false);
        DialogImportanceUpdateView view = (DialogImportanceUpdateView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .asCustom(new DialogImportanceUpdateView(context));
        view.show();
        return view;
    }

    /**
     * Height is capped at half of ScreenUtils' screen height, for example 1,200 px on a 2,400 px
     * screen. There is no shadow background and dragging is off, and popupView receives the XPopup
     * lifecycle events.
     */
    public static DialogRoomChatBottomView showRoomChatBottomDialog(Context context, XPopupCallback popupView, int messageCount) {
        DialogRoomChatBottomView view = (DialogRoomChatBottomView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .requestFocus(true)
                .hasShadowBg(Boolean.FALSE)
                .dismissOnBackPressed(true)
                .maxHeight(ScreenUtils.getScreenHeight(context) / 2)
                .setPopupCallback(popupView)
                .enableDrag(false)
                .asCustom(new DialogRoomChatBottomView(context, messageCount));
        view.show();
        return view;
    }

    /**
     * The callback is set on the view before the builder wraps it, and the return value is
     * whatever show() returns for that view.
     */
    public static BasePopupView showRoomTopInviteDialog(Context context, CallbackHolder.ResultCallback<Integer, Object> callback) {
        DialogRoomTopInviteView view = new DialogRoomTopInviteView(context);
        view.setCallback(callback);
        XPopup.Builder builder = new XPopup.Builder(context).destroyOnDismiss(true).requestFocus(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {

                    }

                    @Override
                    public void onShow(BasePopupView basePopupView) {

                    }
                });
        return builder.asCustom(view).show();
    }

    /**
     * The view's one-argument callback is adapted so that callers also receive the view along with
     * the value.
     */
    public static BasePopupView showRoomOperatorDialog(Context context, boolean isCreator, CallbackHolder.ResultCallback<Boolean, DialogRoomOperatorView> callback) {
        DialogRoomOperatorView view = (DialogRoomOperatorView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth(((int) DpUtil.dpToPxWithContext(context, 280.0f)))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8.0f))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .asCustom(new DialogRoomOperatorView(context, isCreator));
        view.setCallback(value -> {
            callback.invoke(value, view);
        });
        view.show();
        return view;
    }

    /**
     * Uses the dialog_room_lock layout. Confirm and cancel forward to the callback without
     * dismissing, and onDismiss reaches the callback however the popup closes, so callback must
     * not be null.
     */
    public static BasePopupView showRoomLockDialog(Context context, String message, DialogCallback callback) {
        DialogConfirmView pop = (DialogConfirmView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth((int) DpUtil.dpToPxWithContext(context, 280f))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8f))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        callback.onDismiss();
                    }
                })
                .asCustom(new DialogConfirmView(context, R.layout.dialog_room_lock));
        pop.setTexts("", message, "");
        pop.setCancelText(context.getString(R.string.cancel));
        pop.setConfirmText(context.getString(R.string.sure));
        pop.setListeners(() -> callback.onConfirm(), () -> callback.onCancel());
        pop.show();
        return pop;
    }

    /**
     * Shows a fixed HTML warning, left-aligned, with a confirm button that stays disabled during a
     * five-step countdown. Confirming calls callback.invoke(true). The cancel listener is empty,
     * and back press also closes the popup.
     */
    public static BasePopupView showInvestmentWarningDialog(Activity activity, CallbackHolder.Callback2 callback) {
        DialogConfirmView confirmDialog = new DialogConfirmView(activity, R.layout.dialog_base);
        DialogConfirmView popup = (DialogConfirmView) new XPopup.Builder(activity)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.TRUE)
                .maxWidth((int) DpUtil.dpToPxWithContext(activity, 280f))
                .borderRadius(DpUtil.dpToPxWithContext(activity, 8f))
                .requestFocus(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView basePopupView) {
                        // The first run comes 1 s after onShow, sees 5 and shows 4s. Runs continue
                        // down to the one that sees 1 and shows 0s. The next run sees 0 and
                        // enables the button, about 6 s after the popup appeared.
                        final int[] countdown = {5};
                        TextView btnConfirm = confirmDialog.getConfirmButton();
                        btnConfirm.setEnabled(false);
                        btnConfirm.setText("我知道了，不再提示（5s）");
                        btnConfirm.setTextColor(Color.parseColor("#B4B6BF"));
                        btnConfirm.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (countdown[0]-- == 0) {
                                    btnConfirm.setEnabled(true);
                                    btnConfirm.setText("我知道了，不再提示");
                                    btnConfirm.setTextColor(Color.parseColor("#4D70FF"));
                                } else {
                                    btnConfirm.setText("我知道了，不再提示（" + (countdown[0]) + "s）");
                                    btnConfirm.postDelayed(this, 1000);
                                }
                            }
                        }, 1000);
                    }
                })
                .asCustom(confirmDialog);
        String title = "<font color='#006FFF'>“合作投资”真实案例警示</font>";
        String msg = "近日，位于山东省的Q女士通过其他通讯软件，结识了一位“新朋友”，接下来一段时间，对方每日嘘寒问暖，Q女士很快就陷入其中。取得了Q女士信任后，对方称自己是投资经理，然后向Q女士介绍了一些“发财门道”，并且保证“有内幕消息”、“稳赚不赔”。<br>" +
                "陷入热恋并且天降财运，面对如此诱人的条件，Q女士很快就心动了。根据“恋人”的线上教学，Q女士下载了无界趣连，并且按照对方指示，通过在房间内共享的云手机设备，进入浏览器，登陆对方给的网络投资平台，开始了“投资理财”。<br>" +
                "抱着试试看的态度，Q女士前期投资并不算多，但真如对方所承诺那样，每一笔投资都有“盈利”，这让Q女士变得深信不疑。接下来的几天内，每日接连提高“投资”金额。<br>" +
                "几天后，还打算继续追加投资的Q女士猛然发现“投资平台”无法登录、“恋人”也彻底失联，这才如梦初醒、发现上了骗子的当，最终损失金额高达几十万。<br><br>" +
                "<font color='#FF0000'>无界趣连提醒您：</font><br>" +
                "不要轻信他人发来的盈利图、投资群、投资平台等，以免陷入网络诈骗陷阱。最好的防范是“不听、不信、不转账”，遇到问题请及时寻求公安机关的帮助。";
        String from = "";
        popup.setTexts(title, msg, from);
        popup.setContentGravity(Gravity.START);
        // This is the label before onShow runs. onShow then sets the same text and starts the
        // countdown.
        popup.setConfirmText("我知道了，不再提示（5s）");

        popup.setListeners(() -> {
            callback.invoke(true);
        }, () -> {

        });
        popup.show();
        return popup;
    }

    /**
     * Follows the same flow as showInvestmentWarningDialog, including the five-step countdown and
     * callback.invoke(true) on confirm. Only the title and message differ.
     */
    public static BasePopupView showLoveScamWarningDialog(Activity activity, CallbackHolder.Callback2 callback) {
        DialogConfirmView confirmDialog = new DialogConfirmView(activity, R.layout.dialog_base);
        DialogConfirmView popup = (DialogConfirmView) new XPopup.Builder(activity)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.TRUE)
                .maxWidth((int) DpUtil.dpToPxWithContext(activity, 280f))
                .borderRadius(DpUtil.dpToPxWithContext(activity, 8f))
                .requestFocus(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView basePopupView) {
                        final int[] countdown = {5};
                        TextView btnConfirm = confirmDialog.getConfirmButton();
                        btnConfirm.setEnabled(false);
                        btnConfirm.setText("我知道了，不再提示（5s）");
                        btnConfirm.setTextColor(Color.parseColor("#B4B6BF"));
                        btnConfirm.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (countdown[0]-- == 0) {
                                    btnConfirm.setEnabled(true);
                                    btnConfirm.setText("我知道了，不再提示");
                                    btnConfirm.setTextColor(Color.parseColor("#4D70FF"));
                                } else {
                                    btnConfirm.setText("我知道了，不再提示（" + (countdown[0]) + "s）");
                                    btnConfirm.postDelayed(this, 1000);
                                }
                            }
                        }, 1000);
                    }
                })
                .asCustom(confirmDialog);
        String title = "<font color='#006FFF'>请勿贪小便宜<br>把手机给他人远程控制</font>";
        String msg = "近日，黑龙江居民Z女士通过其他通讯软件结识了“新朋友A”。A提议Z下载无界趣连APP，并授予A远程控制手机的权限，以获取所谓的“好处费”。在金钱的诱惑下，Z同意了这一请求。A远程控制Z手机，通过向C（受害人）发送虚假短信，冒充领导等手段，诱导C处置财产。C上当后，根据A的指示进行大额转账。事后C发觉上当受骗，立即报警, <strong>被骗金额高达几十上百万</strong>。<br>" +
                "警方通过手机短信等信息成功抓获了Z，她这才明白因为贪图小利，竟成为了诈骗犯的帮凶。这次的警钟使她猛然醒悟，懊悔不已。<br>" +
                "<br><font color='#FF0000'>无界趣连提醒您：</font><br>" +
                "切勿轻信陌生人的诱惑，不要随意授予他人远程控制权限，否则可能需要承担严重的法律责任。保护个人信息，远离网络诈骗。最佳的防范是“不听、不信”；如遇问题，请及时寻求公安机关帮助。";
        String from = "";
        popup.setTexts(title, msg, from);
        popup.setContentGravity(Gravity.START);
        popup.setConfirmText("我知道了，不再提示（5s）");

        popup.setListeners(() -> {
            callback.invoke(true);
        }, () -> {

        });
        popup.show();
        return popup;
    }

    /**
     * Returns the popup without calling show(), so the caller must show it. Back press and outside
     * touches close it, and it has no shadow background.
     */
    public static DialogTestSpeedView showTestSpeedDialog(Context context, String testServerId, String testServerName) {
        return (DialogTestSpeedView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .requestFocus(true)
                .hasShadowBg(Boolean.FALSE)
                .asCustom(new DialogTestSpeedView(context, testServerId, testServerName));
    }

    /**
     * Goes through showConfirmWithFlags with destructive true, so back press and outside touches
     * close the popup. Both bar flags are false and requestFocus is false. Only confirm is
     * forwarded to confirmListener; the cancel hook is empty.
     */
    public static BasePopupView showResolutionDialog(Activity topActivity, OnConfirmListener confirmListener) {
        String hint = topActivity.getString(R.string.resolution_is_different);
        String cancel = topActivity.getString(R.string.cancel);
        String confirm = topActivity.getString(R.string.continue_to_sync);

        return showConfirmWithFlags(
                topActivity,
                "",
                hint,
                "",
                cancel,
                confirm,
                true,
                false,
                false,
                false,
                new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        confirmListener.onConfirm();
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * What the flags do, going by the code: destructive sets back-press dismissal,
     * collapseContentWithSource sets hasNavigationBar and cancelOutside sets hasStatusBar. Outside
     * touches always close the popup. It uses the dialog_base_new layout and a maxWidth converted
     * from 300, where showConfirmWithFlags uses 280. callback is called on dismiss and from both
     * buttons, so it must not be null.
     */
    public static BasePopupView showConfirmDialog(Context context,
                                                  String title,
                                                  String message,
                                                  String source,
                                                  String cancel,
                                                  String confirm,
                                                  Boolean destructive,
                                                  Boolean collapseContentWithSource,
                                                  Boolean cancelOutside,
                                                  DialogCallback callback) {
        DialogConfirmView popup = (DialogConfirmView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth((int) DpUtil.dpToPxWithContext(context, 300))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8))
                .dismissOnBackPressed(destructive)
                .dismissOnTouchOutside(Boolean.TRUE)
                .hasNavigationBar(collapseContentWithSource)
                .hasStatusBar(cancelOutside)
                .requestFocus(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        callback.onDismiss();
                    }
                })
                .asCustom(new DialogConfirmView(context, R.layout.dialog_base_new));
        popup.setTexts(title, message, source);
        popup.setCancelText(cancel);
        popup.setConfirmText(confirm);
        // Text sizes depend on which slots are filled. With both title and message, the title is
        // 16 sp, the message 14 sp, and the title gets padding converted from 16 above and below.
        // With only a message, it is 16 sp with top padding converted from 24. With only a title,
        // the title gets the same treatment. With neither, the layout's defaults stay.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            popup.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            popup.getContentTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            popup.getTitleTextView().setPadding(0, (int) DpUtil.dpToPxWithContext(context, 16), 0, (int) DpUtil.dpToPxWithContext(context, 16));
        } else if (!TextUtils.isEmpty(message)) {
            popup.getContentTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            popup.getContentTextView().setPadding(0, (int) DpUtil.dpToPxWithContext(context, 24), 0, 0);
        } else if (!TextUtils.isEmpty(title)) {
            popup.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            popup.getTitleTextView().setPadding(0, (int) DpUtil.dpToPxWithContext(context, 24), 0, 0);
        }
        popup.setListeners(() -> invokeConfirmOnClick(callback), () -> {
            invokeCancelOnClick(callback);
        });
        popup.show();
        return popup;
    }

    /**
     * Empty title and source. destructive is true, so back press and outside touches close the
     * popup; both bar flags are true and requestFocus is false.
     */
    public static BasePopupView showSimpleConfirmDialog(Context context, String message, String cancel, String confirm, DialogCallback callback) {
        return showConfirmWithFlags(context, "", message, "", cancel, confirm, true, true, true, false, callback);
    }

    /**
     * Both names are wrapped in blue <font> tags before they are formatted into
     * sure_join_user_room. The reject and agree strings label the buttons.
     */
    public static BasePopupView showJoinUserRoomDialog(Context context, String userName, String roomName, DialogCallback callback) {
        return showSimpleConfirmDialog(context,
                AppHolder.appContext.getString(R.string.sure_join_user_room,
                        "<font color='#4D70FF'>" + userName + "</font>", "<font color='#4D70FF'>" + roomName + "</font>"),
                context.getString(R.string.reject),
                context.getString(R.string.agree), callback);
    }

    /**
     * Uses the dialog_warning_base layout. Back press and outside touches are disabled and both
     * bar flags are off. Each button runs the callback first and then dismisses the popup, since
     * nothing else here closes it.
     */
    public static BasePopupView showWarningDialog(Context context, String hint, String confirm, String cancel, DialogCallback callback) {
        DialogConfirmView popup = (DialogConfirmView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth((int) DpUtil.dpToPxWithContext(context, 280))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(true)
                .asCustom(new DialogConfirmView(context, R.layout.dialog_warning_base));
        popup.setTexts("", hint, "");
        popup.setCancelText(confirm);
        popup.setConfirmText(cancel);
        popup.setListeners(
                () -> confirmAndDismiss(callback, popup),
                () -> cancelAndDismiss(callback, popup));
        popup.show();
        return popup;
    }

    /**
     * The three content slots are passed empty strings, and the buttons are labelled reject and
     * agree. Both buttons forward to the callback without dismissing.
     */
    public static BasePopupView showUpdatePcDialog(Context context, DialogCallback callback) {
        DialogWebViewConfirmView popup = (DialogWebViewConfirmView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth((int) DpUtil.dpToPxWithContext(context, 280))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8))
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .asCustom(new DialogWebViewConfirmView(context, R.layout.dialog_update_pc_base));
        popup.setContent("", "", "");
        popup.setCancelText(context.getString(R.string.reject));
        popup.setConfirmText(context.getString(R.string.agree));
        popup.setListeners(
                () -> invokeConfirmSimple(callback),
                () -> invokeCancelSimple(callback));
        popup.show();
        return popup;
    }

    /**
     * The shared builder behind showSimpleConfirmDialog, showTitleConfirmDialog,
     * showSimpleConfirm4Dialog and showResolutionDialog. destructive sets both back-press and
     * outside-touch dismissal, cancelOutside sets hasStatusBar, collapseContentWithSource sets
     * hasNavigationBar and cancelOnTouchOutside sets requestFocus. callback is called on dismiss
     * and from each button, so it must not be null.
     */
    public static BasePopupView showConfirmWithFlags(Context context,
                                                     String title,
                                                     String message,
                                                     String source,
                                                     String cancel,
                                                     String confirm,
                                                     Boolean destructive,
                                                     Boolean collapseContentWithSource,
                                                     Boolean cancelOutside,
                                                     Boolean cancelOnTouchOutside,
                                                     DialogCallback callback) {
        DialogConfirmView popup = (DialogConfirmView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth((int) DpUtil.dpToPxWithContext(context, 280))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8))
                .dismissOnBackPressed(destructive)
                .dismissOnTouchOutside(destructive)
                .hasStatusBar(cancelOutside)
                .hasNavigationBar(collapseContentWithSource)
                .requestFocus(cancelOnTouchOutside)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        callback.onDismiss();
                    }
                })
                .asCustom(new DialogConfirmView(context, R.layout.dialog_base));
        popup.setTexts(title, message, source);
        popup.setCancelText(cancel);
        popup.setConfirmText(confirm);
        popup.setListeners(
                () -> invokeConfirmOnClick(callback),
                () -> invokeCancelOnClick(callback));
        popup.show();
        return popup;
    }

    /**
     * The title argument fills the message slot and the message argument fills the source slot,
     * while the title slot is empty. The flags are the same as in showSimpleConfirmDialog.
     */
    public static BasePopupView showSimpleConfirm4Dialog(Context context, String title, String message, String cancel, String confirm, DialogCallback callback) {
        return showConfirmWithFlags(context, "", title, message, cancel, confirm, true, true, true, false, callback);
    }

    /**
     * The source slot is empty. destructive is passed through, so false turns off both back-press
     * and outside-touch dismissal, as the account popups above use it.
     */
    public static BasePopupView showTitleConfirmDialog(Context context, String title, String message, String cancel, String confirm, Boolean destructive, DialogCallback callback) {
        return showConfirmWithFlags(context, title, message, "", cancel, confirm, destructive, true, true, false, callback);
    }

    /**
     * Uses the same isShow() guard as the other single-instance popups. The listeners are attached
     * after show(), the animation lasts 500 ms, and neither back press nor outside touches close
     * the popup.
     */
    public static BasePopupView showAgreementDialog(Context context, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        if (agreementDialog != null && agreementDialog.isShow()) {
            return null;
        }
        agreementDialog = (DialogAgreementView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .animationDuration(500)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .requestFocus(false)
                .asCustom(new DialogAgreementView(context));
        agreementDialog.show();
        agreementDialog.setListeners(confirmListener, cancelListener);
        return agreementDialog;
    }

    /**
     * When EnvState.isEnabled() is true, no popup is built. The callback gets true with a null
     * view and the method returns null, so callback code must not use the view in that case.
     * Otherwise offsetX centres a popup whose width is the conversion of 320; for example, a 1,080
     * px screen and a 640 px popup give 220. offsetY uses dpToPx(56) without a context.
     */
    public static BasePopupView showPermissionAudioDialog(Context context, CallbackHolder.ResultCallback<Boolean, DialogPermissionAudioView> callback) {
        if (EnvState.isEnabled()) {
            callback.invoke(true, null);
            return null;
        }
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int popupWidth = (int) DpUtil.dpToPxWithContext(context, 320);
        int offsetX = (screenWidth - popupWidth) / 2;
        DialogPermissionAudioView view = (DialogPermissionAudioView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth(popupWidth)
                .borderRadius(DpUtil.dpToPxWithContext(context, 8))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .enableDrag(false)
                .requestFocus(true)
                .offsetX(offsetX)
                .offsetY((int) DpUtil.dpToPx(56))
                .asCustom(new DialogPermissionAudioView(context));
        view.setCallback((granted) -> {
            callback.invoke(granted, view);
        });
        view.show();
        return view;
    }

    /**
     * Follows the same flow as showPermissionAudioDialog, including the EnvState shortcut that
     * passes true and a null view, but uses the camera permission view.
     */
    public static BasePopupView showPermissionCameraDialog(Context context, CallbackHolder.ResultCallback<Boolean, DialogPermissionCameraView> callback) {
        if (EnvState.isEnabled()) {
            callback.invoke(true, null);
            return null;
        }
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int popupWidth = (int) DpUtil.dpToPxWithContext(context, 320);
        int offsetX = (screenWidth - popupWidth) / 2;
        DialogPermissionCameraView view = (DialogPermissionCameraView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth(popupWidth)
                .borderRadius(DpUtil.dpToPxWithContext(context, 8))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .enableDrag(false)
                .requestFocus(true)
                .offsetX(offsetX)
                .offsetY((int) DpUtil.dpToPx(56))
                .asCustom(new DialogPermissionCameraView(context));
        view.setCallback((granted) -> {
            callback.invoke(granted, view);
        });
        view.show();
        return view;
    }

    /**
     * Follows the same flow as showPermissionAudioDialog, including the EnvState shortcut and the
     * centring offset, but uses the general permission view.
     */
    public static BasePopupView showPermissionDialog(Context context, CallbackHolder.ResultCallback<Boolean, DialogPermissionView> callback) {
        if (EnvState.isEnabled()) {
            callback.invoke(true, null);
            return null;
        }
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int popupWidth = (int) DpUtil.dpToPxWithContext(context, 320);
        int offsetX = (screenWidth - popupWidth) / 2;
        DialogPermissionView view = (DialogPermissionView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth(popupWidth)
                .borderRadius(DpUtil.dpToPxWithContext(context, 8))
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .enableDrag(false)
                .requestFocus(true)
                .offsetX(offsetX)
                .offsetY((int) DpUtil.dpToPx(56))
                .asCustom(new DialogPermissionView(context));
        view.setCallback((granted) -> {
            callback.invoke(granted, view);
        });
        view.show();
        return view;
    }

    /**
     * autoDismiss is off, so submitting does not close the popup; onInput gets the popup so the
     * caller can dismiss it. The subtitle slot is left empty, and cancel only forwards onCancel.
     */
    public static BasePopupView showRoomInputDialog(Context context, String title, String content, String hintText, String cancel, String confirm, DialogCallback callback) {
        DialogInputView popup = (DialogInputView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth((int) DpUtil.dpToPxWithContext(context, 280))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8))
                .autoDismiss(Boolean.FALSE)
                .autoFocusEditText(true)
                .asCustom(new DialogInputView(context, R.layout.dialog_input_room));
        popup.setTexts(title, "", content, hintText);
        popup.setCancelText(cancel);
        popup.setConfirmText(confirm);
        popup.setListeners(text -> {
            invokeInputSubmit(callback, popup, text);
        }, () -> {
            invokeCancelSimple(callback);
        });
        popup.show();
        return popup;
    }

    /**
     * Works like showRoomInputDialog, with a subtitle and the dialog_input_base layout. The show
     * hook skips a null callback, but the input and cancel listeners call it directly, so a
     * non-null callback is needed once a button is pressed.
     */
    public static DialogInputView showInputDialog(Context context,
                                                String title,
                                                String subtitle,
                                                String content,
                                                String hint,
                                                String cancel,
                                                String confirm,
                                                DialogCallback callback) {
        DialogInputView popup = (DialogInputView) new XPopup.Builder(context)
                .destroyOnDismiss(true)
                .maxWidth((int) DpUtil.dpToPxWithContext(context, 280))
                .borderRadius(DpUtil.dpToPxWithContext(context, 8))
                .autoDismiss(Boolean.FALSE)
                .autoFocusEditText(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView basePopupView) {
                        super.onShow(basePopupView);
                        if (callback != null) {
                            callback.onShow();
                        }
                    }
                })
                .asCustom(new DialogInputView(context, R.layout.dialog_input_base));
        popup.setTexts(title, subtitle, content, hint);
        popup.setCancelText(cancel);
        popup.setConfirmText(confirm);
        popup.setListeners(text -> invokeInputCallback(callback, popup, text), () -> invokeInputCancel(callback));
        popup.show();
        return popup;
    }

    /**
     * Back press and outside touches are disabled. The listener is attached before show(), and the
     * title, hint and button text go to the constructor.
     */
    public static DialogTipsView showTipsDialog(Context context, String title, String hint, String btnText, DialogTipsView.TipsListener listener) {
        DialogTipsView dialog = (DialogTipsView) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new DialogTipsView(context, title, hint, btnText));
        dialog.setOnConfirmListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Built the same way as showTipsDialog, but with DialogTipsViewNew and its own listener type.
     */
    public static DialogTipsViewNew showTipsNewDialog(Context context, String title, String hint, String btnText, DialogTipsViewNew.TipsListener listener) {
        DialogTipsViewNew dialog = (DialogTipsViewNew) new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .requestFocus(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new DialogTipsViewNew(context, title, hint, btnText));
        dialog.setOnConfirmListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Callbacks of the dialogs shown by this helper; every method does nothing unless overridden.
     */
    public abstract static class DialogCallback {
        public void onCancel() {
        }

        public void onConfirm() {
        }

        public void onDismiss() {
        }

        /**
         * Receives the popup itself because the input dialogs are built with autoDismiss off, so
         * the implementation decides when to dismiss.
         */
        public void onInput(BasePopupView view, String text) {
        }

        public void onShow() {
        }
    }

    /**
     * Short forwarders used as listener bodies. They add no null checks, so each one needs a
     * non-null callback.
     */
    private static void invokeConfirmOnClick(DialogCallback callback) {
        callback.onConfirm();
    }

    private static void invokeCancelOnClick(DialogCallback callback) {
        callback.onCancel();
    }

    private static void invokeConfirmSimple(DialogCallback callback) {
        callback.onConfirm();
    }

    private static void invokeCancelSimple(DialogCallback callback) {
        callback.onCancel();
    }

    private static void invokeInputCallback(DialogCallback callback, DialogInputView popup, String text) {
        callback.onInput(popup, text);
    }

    private static void invokeInputSubmit(DialogCallback callback, DialogInputView popup, String text) {
        callback.onInput(popup, text);
    }

    private static void invokeInputCancel(DialogCallback callback) {
        callback.onCancel();
    }

    /**
     * Runs the callback before dismissing, so the callback still sees the popup open.
     */
    private static void confirmAndDismiss(DialogCallback callback, DialogConfirmView popup) {
        callback.onConfirm();
        popup.dismiss();
    }

    private static void cancelAndDismiss(DialogCallback callback, DialogConfirmView popup) {
        callback.onCancel();
        popup.dismiss();
    }

    /**
     * Writes a log line through the SafeDK Logger first, even when the intent is null. A null
     * intent then returns without starting anything; any other intent goes straight to
     * context.startActivity.
     */
    public static void startActivitySafely(Context context, Intent sendIntent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (sendIntent == null) {
            return;
        }

        context.startActivity(sendIntent);
    }

    /**
     * Groups the VIP, ad-time and activity popups. The static dialog fields act as duplicate
     * guards, and most of them are set back to null in their onDismiss hooks, so a closed popup
     * stops blocking the next one. expiredCouponIds holds the coupon ids whose expiry popup is
     * currently open.
     */
    public static class VipDialogHelper {
        public static DialogVipSpecialView vipSpecialDialog;
        public static DialogNotMuchTimeLeftViewVideoADMain notMuchTimeLeftVideoAdDialog;
        public static DialogVipActView vipActDialog;
        public static BasePopupView vipGameActDialog;
        public static DialogVipActCouponView vipActCouponDialog;
        public static DialogVipActCouponView2 vipActCouponDialog2;
        public static DialogVipActToGetCouponView vipActToGetCouponDialog;
        public static Set<Integer> expiredCouponIds = new HashSet<>();

        /**
         * On show, info.id is acknowledged to the server with the user id and token, and the reply
         * is ignored. Confirm calls onConfirm and then dismisses, which runs the onDismiss hook,
         * so a confirm press gives onConfirm followed by onDismiss. callback must not be null.
         */
        public static BasePopupView showGotAdVipDialog(Context context, UserVipChangePopup info, DialogCallback callback) {
            DialogGotADVipView popup = (DialogGotADVipView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .hasNavigationBar(true)
                    .requestFocus(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            AccountApi.getInstance(context).ackVipPopup(UserSession.getUserId(), UserSession.getUserInfo().token, info.id, (response, throwable) -> {
                            });
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            callback.onDismiss();
                        }
                    })
                    .asCustom(new DialogGotADVipView(context, info));
            popup.setConfirmListener(() -> {
                callback.onConfirm();
                popup.dismiss();
            });
            popup.show();
            return popup;
        }

        /**
         * The view is chosen from the "type" field in info.popupText. Example: {"type":2} gives 2;
         * "{}" gives 0 because optInt returns 0 for a missing key; text that is not JSON throws,
         * and the catch sets 0; empty or null popupText skips parsing and keeps 0.
         */
        public static BasePopupView showGotVipDialog(Context context, UserVipChangePopup info, DialogCallback callback) {
            int type = 0;
            if (!TextUtils.isEmpty(info.popupText)) {
                try {
                    type = new JSONObject(info.popupText).optInt("type");
                } catch (JSONException ignore) {
                    type = 0;
                }
            }
            // Type 2 uses the Type2 view, and every other value, including the 0 fallback, uses
            // DialogGotVipView. Both branches acknowledge on show, run onConfirm then dismiss on
            // confirm, and forward onDismiss.
            if (type == 2) {
                DialogGotVipType2View popup = (DialogGotVipType2View) new XPopup.Builder(context)
                        .dismissOnBackPressed(Boolean.FALSE)
                        .dismissOnTouchOutside(Boolean.TRUE)
                        .hasNavigationBar(true)
                        .requestFocus(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView basePopupView) {
                                AccountApi.getInstance(context).ackVipPopup(UserSession.getUserId(), UserSession.getUserInfo().token, info.id, (response, throwable) -> {
                                });
                            }

                            @Override
                            public void onDismiss(BasePopupView basePopupView) {
                                callback.onDismiss();
                            }
                        })
                        .asCustom(new DialogGotVipType2View(context, info));
                popup.setConfirmListener(() -> {
                    callback.onConfirm();
                    popup.dismiss();
                });
                popup.show();
                return popup;
            } else {
                DialogGotVipView popup = (DialogGotVipView) new XPopup.Builder(context)
                        .dismissOnBackPressed(Boolean.FALSE)
                        .dismissOnTouchOutside(Boolean.TRUE)
                        .hasNavigationBar(true)
                        .requestFocus(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView basePopupView) {
                                AccountApi.getInstance(context).ackVipPopup(UserSession.getUserId(), UserSession.getUserInfo().token, info.id, (response, throwable) -> {
                                });
                            }

                            @Override
                            public void onDismiss(BasePopupView basePopupView) {
                                callback.onDismiss();
                            }
                        })
                        .asCustom(new DialogGotVipView(context, info));
                popup.setConfirmListener(() -> {
                    callback.onConfirm();
                    popup.dismiss();
                });
                popup.show();
                return popup;
            }
        }

        /**
         * Follows the same pattern as showGotAdVipDialog: the popup id is acknowledged on show,
         * and confirm runs onConfirm and then dismisses.
         */
        public static BasePopupView showSubVipDialog(Context context, UserVipChangePopup info, DialogCallback callback) {
            DialogSubVipView popup = (DialogSubVipView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .hasNavigationBar(true)
                    .requestFocus(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            AccountApi.getInstance(context).ackVipPopup(UserSession.getUserId(), UserSession.getUserInfo().token, info.id, (response, throwable) -> {
                            });
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            callback.onDismiss();
                        }
                    })
                    .asCustom(new DialogSubVipView(context, info));
            popup.setConfirmListener(() -> {
                callback.onConfirm();
                popup.dismiss();
            });
            popup.show();
            return popup;
        }

        /**
         * Returns null while the previous special popup is still showing, or when popupText cannot
         * be parsed as JSON. Title and content come from optString. This field is not cleared on
         * dismiss, so isShow() alone decides the guard.
         */
        public static BasePopupView showVipSpecialDialog(Context context, UserVipChangePopup info, DialogCallback callback) {
            if (vipSpecialDialog != null && vipSpecialDialog.isShow()) {
                return null;
            }
            JSONObject jo;
            try {
                jo = new JSONObject(info.popupText);
            } catch (JSONException e) {
                return null;
            }
            vipSpecialDialog = (DialogVipSpecialView) new XPopup.Builder(context)
                    .destroyOnDismiss(true)
                    .maxWidth(((int) DpUtil.dpToPxWithContext(context, 320.0f)))
                    .borderRadius(DpUtil.dpToPxWithContext(context, 8.0f))
                    .dismissOnBackPressed(Boolean.TRUE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .requestFocus(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            AccountApi.getInstance(context).ackVipPopup(UserSession.getUserId(), UserSession.getUserInfo().token, info.id, (response, throwable) -> {
                            });
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            callback.onDismiss();
                        }
                    })
                    .asCustom(new DialogVipSpecialView(context, jo.optString("title"), jo.optString("content")));
            vipSpecialDialog.setConfirmListener(() -> {
                callback.onConfirm();
                vipSpecialDialog.dismiss();
            });
            vipSpecialDialog.show();
            return vipSpecialDialog;
        }

        /**
         * Back press is ignored, an outside touch closes the popup, and the callback is attached
         * before show().
         */
        public static BasePopupView showNotMuchTimeLeftVideoADDialog(Context context, CallbackHolder.Callback2<String> callback) {
            DialogNotMuchTimeLeftViewVideoAD view = (DialogNotMuchTimeLeftViewVideoAD) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(true)
                    .asCustom(new DialogNotMuchTimeLeftViewVideoAD(context));
            view.setCallback(callback);
            view.show();
            return view;
        }

        /**
         * Each early exit returns the current field. That field is the popup on screen for the
         * first check and may be null for the rest, so callers must handle null. The prompt
         * appears only for a user who is not VIP, has no free time left and is under today's game
         * threshold.
         */
        public static DialogNotMuchTimeLeftViewVideoADMain showNotMuchTimeLeftVideoADInMain(Context context, CallbackHolder.Callback2<String> callback) {
            CloudLog.info("AD--showNotMuchTimeLeftDialogVideoADInMain");
            if (notMuchTimeLeftVideoAdDialog != null && notMuchTimeLeftVideoAdDialog.isShow()) {
                CloudLog.info("AD--showNotMuchTimeLeftDialogVideoADInMain isShow");
                return notMuchTimeLeftVideoAdDialog;
            }
            if (AppConfig.isGPing() || AppConfig.isGPer()) {
                CloudLog.info("AD--showNotMuchTimeLeftDialogVideoADInMain AppConfig.isGPing() || AppConfig.isGPer()");
                return notMuchTimeLeftVideoAdDialog;
            }
            if (UserSession.isVip()) {
                CloudLog.info("AD--showNotMuchTimeLeftDialogVideoADInMain AccountHelper.isVip()");
                return notMuchTimeLeftVideoAdDialog;
            }
            // Ad-VIP and non-VIP free time are added together, and any positive total skips the
            // prompt. Example: 0 plus 120 gives 120, so no popup; 0 plus 0 moves on to the
            // game-count check.
            long adVipLeftTime = UserSession.getAdVipFreeTimeLeft() + UserSession.getNonVipFreeTimeLeft();
            if (adVipLeftTime > 0) {
                CloudLog.info("AD--showNotMuchTimeLeftDialogVideoADInMain AccountHelper.getAdVipFreeTimeLeft() + AccountHelper.getNonVipFreeTimeLeft() <= 0");
                return notMuchTimeLeftVideoAdDialog;
            }
            // A game count for today at or above videothreshold also skips the prompt. For
            // example, threshold 3 with 3 games counted returns early.
            if (AdVideoLoader.getInstance().getTodayGameCount(UserSession.getUserId()) >= AppConfig.adInfo.videothreshold) {
                CloudLog.info("AD--showNotMuchTimeLeftDialogVideoADInMain todayGameCount >= AppConfig.adInfo.videothreshold");
                return notMuchTimeLeftVideoAdDialog;
            }
            notMuchTimeLeftVideoAdDialog = (DialogNotMuchTimeLeftViewVideoADMain) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            // Clearing the field on dismiss lets the next call pass the isShow
                            // guard and build a new popup.
                            notMuchTimeLeftVideoAdDialog = null;
                        }
                    })
                    .asCustom(new DialogNotMuchTimeLeftViewVideoADMain(context));
            notMuchTimeLeftVideoAdDialog.setCallback(callback);
            notMuchTimeLeftVideoAdDialog.show();
            return notMuchTimeLeftVideoAdDialog;
        }

        /**
         * Back press is ignored, an outside touch closes the popup, and the callback is attached
         * before show().
         */
        public static BasePopupView showNotMuchTimeLeftDialog(Context context, CallbackHolder.Callback2<String> callback) {
            DialogNotMuchTimeLeftView view = (DialogNotMuchTimeLeftView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(true)
                    .asCustom(new DialogNotMuchTimeLeftView(context));
            view.setCallback(callback);
            view.show();
            return view;
        }

        /**
         * The agreement text and the callback go to the view's constructor. autoDismiss and
         * dragging are off, and back press and outside touches close the popup.
         */
        public static DialogAlipayAutoBuyAgreement showAlipayAutoBuyAgreement(Context context, String agreement, DialogCallback callback) {
            DialogAlipayAutoBuyAgreement view = (DialogAlipayAutoBuyAgreement) new XPopup.Builder(context)
                    .hasStatusBar(true)
                    .hasNavigationBar(true)
                    .requestFocus(true)
                    .dismissOnBackPressed(Boolean.TRUE)
                    .autoDismiss(Boolean.FALSE)
                    .moveUpToKeyboard(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .enableDrag(false)
                    .asCustom(new DialogAlipayAutoBuyAgreement(context, agreement, callback));
            view.show();
            return view;
        }

        /**
         * Has two callbacks. The main confirm calls callback.onConfirm and dismisses. The link
         * action calls callback2.onConfirm and leaves the popup open.
         */
        public static BasePopupView showBuyVipDialog(Context context, String actVipImgUrl, DialogCallback callback, DialogCallback callback2) {
            DialogBuyVipView popup = (DialogBuyVipView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(false)
                    .asCustom(new DialogBuyVipView(context, actVipImgUrl));
            popup.setConfirmListener(() -> onBuyVipConfirm(callback, popup));
            popup.setConfirmLinkListener(() -> onConfirmLink(callback2));
            popup.show();
            return popup;
        }

        /**
         * The message goes to the view. Confirm calls onConfirm and then dismisses through
         * onVipExpireConfirm.
         */
        public static BasePopupView showVipExpireDialog(Context context, String message, DialogCallback callback) {
            DialogVipExpireView popup = (DialogVipExpireView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(false)
                    .asCustom(new DialogVipExpireView(context, message));
            popup.setConfirmListener(() -> onVipExpireConfirm(callback, popup));
            popup.show();
            return popup;
        }

        /**
         * No server acknowledgement is sent here. Cancel forwards onCancel without dismissing,
         * confirm forwards onConfirm and then dismisses, and any close reaches onDismiss.
         */
        public static BasePopupView showGotVipPCGuideRewardDialog(Context context, UserVipChangePopup info, DialogCallback callback) {
            DialogGotVipPCGuideRewardView popup = (DialogGotVipPCGuideRewardView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .hasNavigationBar(true)
                    .requestFocus(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            callback.onDismiss();
                        }
                    })
                    .asCustom(new DialogGotVipPCGuideRewardView(context, info));
            popup.setConfirmListener(() -> onPcGuideRewardConfirm(callback, popup));
            popup.setCancelListener(() -> onPcGuideRewardCancel(callback));
            popup.show();
            return popup;
        }

        public static DialogVipEquityComparison showVipEquityComparison(Context context) {
            DialogVipEquityComparison pop = (DialogVipEquityComparison) new XPopup.Builder(context)
                    .hasStatusBar(true)
                    .hasNavigationBar(true)
                    .requestFocus(false)
                    .dismissOnBackPressed(Boolean.TRUE)
                    .autoDismiss(Boolean.FALSE)
                    .moveUpToKeyboard(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .enableDrag(false)
                    .asCustom(new DialogVipEquityComparison(context));
            pop.show();
            return pop;
        }

        /**
         * Shows the game activity image popup at most once per local day for each user, activity
         * and click state. It is skipped while one is showing, when there is no image URL, when
         * ActGameHelper reports an update time for the game package, or when the AppConfig flags
         * for the current EnvState branch say so.
         */
        public static BasePopupView showVipGameActDialog(Context context, boolean isClick) {
            CloudLog.info("VipAct--showVipGameActDialog:" + AppConfig.getVipEventInfo());
            if (vipGameActDialog != null && vipGameActDialog.isShow()) {
                CloudLog.info("VipAct--showVipGameActDialog:dialogVipActView != null && dialogVipActView.isShow()");
                return null;
            }
            if (AppConfig.getVipEventInfo().gameinfo == null
                    || TextUtils.isEmpty(AppConfig.getVipEventInfo().gameinfo.imgurl)) {
                CloudLog.info("VipAct--showVipGameActDialog:TextUtils.isEmpty(AppConfig.vipEventInfo().gameinfo.imgurl)");
                return null;
            }
            if (ActGameHelper.hasUpdateTime(AppConfig.getVipEventInfo().gameinfo.gamepagename)) {
                CloudLog.info("VipAct--showVipGameActDialog:hasUpload");
                return null;
            }
            // Which AppConfig flags block the popup depends on EnvState: when enabled, isGPer and
            // isGPing are checked; otherwise isWJMarketRVing.
            if (EnvState.isEnabled()) {
                if (AppConfig.isGPer()) {
                    CloudLog.info("VipAct--showVipGameActDialog:isGPer");
                    return null;
                }
                if (AppConfig.isGPing()) {
                    CloudLog.info("VipAct--showVipGameActDialog:isGPing");
                    return null;
                }
            } else {
                if (AppConfig.isWJMarketRVing()) {
                    CloudLog.info("VipAct--showVipGameActDialog:isWJMarketRVing");
                    return null;
                }
            }

            // isClick picks the suffix, so an automatic show and a click-triggered show each have
            // their own daily counter. Example: user 42, activity 7 and isClick false give the key
            // "42-7-VipGameActShow-click".
            String status = isClick ? "clicked" : "click";
            String flag = UserSession.getUserId() + "-" + AppConfig.getVipEventInfo().gameinfo.gameactivid + "-VipGameActShow-" + status;
            long lastTs = KvStore.getLong(flag, 0);
            // Dates are compared as yyyy-MM-dd strings in the default time zone. A stamp from
            // earlier the same day blocks the popup, and any earlier day allows it. The default 0
            // formats as the epoch day, so a first call passes.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(new Date());
            String lastDate = dateFormat.format(new Date(lastTs));
            CloudLog.infoSafe("VipAct--showVipGameActDialog:", "localToday: " + currentDate + ", remoteToday: " + lastDate);

            if (currentDate.equals(lastDate)) {
                CloudLog.infoSafe("VipAct--showVipGameActDialog:", currentDate + " equals " + lastDate);
                return null;
            } else {
                // The stamp is written before the popup is built, so the day's chance is used up
                // even if showing fails later.
                KvStore.putLong(flag, System.currentTimeMillis());
            }

            vipGameActDialog = new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            super.onShow(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipGameActDialog:", "onShow --> %s", flag);
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipGameActDialog:", "onDismiss --> %s", flag);
                            // Clearing the field here makes the image callback below find null
                            // after dismissal and show nothing.
                            vipGameActDialog = null;
                        }
                    })
                    .asCustom(new DialogVipGameActView(context, isClick));
            // The image is loaded only so that its arrival can trigger a show. The loaded Drawable
            // is not stored, and a failed load only logs.
            Glide.with(context)
                    .load(AppConfig.getVipEventInfo().gameinfo.imgurl)
                    .into(new CustomTarget<Drawable>() {

                        @Override
                        public void onLoadCleared(@Nullable Drawable errorDrawable) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            CloudLog.info("VipAct--onLoadFailed");
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            CloudLog.info("VipAct--onResourceReady");
                            // getVipActDialog returns vipGameActDialog, so show() is called again
                            // on the same popup as long as it has not been dismissed.
                            BasePopupView dialog = getVipActDialog();
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    });
            // The popup is shown at once, without waiting for the image.
            vipGameActDialog.show();
            return vipGameActDialog;
        }

        /**
         * Returns null when EnvState.isEnabled() is true, while one is showing, when there is no
         * VIP event, no VIP activity or no countdown time left, or when the image URL is empty.
         * Otherwise it shows at most once per local day per user and activity id, and it reports
         * step 1 for the activity id after showing.
         */
        public static BasePopupView showVipActDialog(Context context) {
            CloudLog.info("VipAct--showVipActDialog:" + AppConfig.getVipEventInfo());
            if (EnvState.isEnabled()) return null;
            if (vipActDialog != null && vipActDialog.isShow()) {
                CloudLog.info("VipAct--showVipActDialog:dialogVipActView != null && dialogVipActView.isShow()");
                return null;
            }
            if (AppConfig.getVipEventInfo() == null
                    || !AppConfig.getVipEventInfo().hasVipAct()
                    || AppConfig.getCountdownMillis() <= 0) {
                CloudLog.info("VipAct--showVipActDialog:!AppConfig.hasActVip() || AppConfig.getActVipLeftTime() <= 0 || AppConfig.getActVipTimeLimitInfo() == null");
                return null;
            }
            if (TextUtils.isEmpty(AppConfig.getVipEventInfo().imgurl)) {
                CloudLog.info("VipAct--showVipActDialog:TextUtils.isEmpty(AppConfig.getActVipTimeLimitInfo().imgurl)");
                return null;
            }

            // The key combines the user id and the event aid, for example "42-9-VipActShow". It
            // follows the same day comparison and early stamp write as showVipGameActDialog.
            String flag = UserSession.getUserId() + "-" + AppConfig.getVipEventInfo().aid + "-VipActShow";
            long lastTs = KvStore.getLong(flag, 0);
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(new Date());
            String lastDate = dateFormat.format(new Date(lastTs));
            CloudLog.infoSafe("VipAct--showVipActDialog:", "localToday: " + currentDate + ", remoteToday: " + lastDate);

            if (currentDate.equals(lastDate)) {
                CloudLog.infoSafe("VipAct--showVipActDialog:", currentDate + " equals " + lastDate);
                return null;
            } else {
                KvStore.putLong(flag, System.currentTimeMillis());
            }

            vipActDialog = (DialogVipActView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            super.onShow(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActDialog:", "onShow --> %s", flag);
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActDialog:", "onDismiss --> %s", flag);
                            vipActDialog = null;
                        }
                    })
                    .asCustom(new DialogVipActView(context));
            vipActDialog.show();
            CloudLog.infoSafe("VipAct--showVipActDialog:", "show --> %s", flag);

            // The event info is read again and checked for null before the step report.
            if (AppConfig.getVipEventInfo() != null) {
                LogManager.reportVipActStep(AppConfig.getVipEventInfo().aid, 1);
            }
            return vipActDialog;
        }

        /**
         * Shows the coupon popup when the event conditions below are met, and reports step 106
         * with 1 after show. The field is cleared on dismiss, so the next call can show it again.
         */
        public static void showVipActCouponDialog(Context context) {
            CouponVipEventInfo couponVipEventInfo = AppConfig.getCouponVipEventInfo();
            CloudLog.info("VipAct--showVipActCouponDialog:" + couponVipEventInfo);
            if (vipActCouponDialog != null && vipActCouponDialog.isShow()) {
                CloudLog.info("VipAct--showVipActCouponDialog:dialogVipActCouponView != null && dialogVipActCouponView.isShow()");
                return;
            }
            // Requires a nonzero pay_specific_off, the "app20s" activity mark and a usercoupon of
            // type 2. A null usercoupon skips the dialog.
            if (couponVipEventInfo == null
                    || couponVipEventInfo.pay_specific_off == 0
                    || !"app20s".equals(couponVipEventInfo.activitymark)
                    || couponVipEventInfo.usercoupon == null
                    || couponVipEventInfo.usercoupon.couponType != 2) {
                CloudLog.info("VipAct--showVipActCouponDialog:couponVipEventInfo == null || couponVipEventInfo.pay_specific_off == 0");
                return;
            }

            vipActCouponDialog = (DialogVipActCouponView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            super.onShow(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActCouponDialog:", "onShow");
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActCouponDialog:", "onDismiss");
                            vipActCouponDialog = null;
                        }
                    })
                    .asCustom(new DialogVipActCouponView(context));
            vipActCouponDialog.show();
            LogManager.reportVipActStep(106, 1);
        }

        /**
         * Called from the to-get-coupon flow after a coupon is chosen. It checks the same event
         * conditions as showVipActCouponDialog and reports step 107 with 5 after show.
         */
        public static void showVipActCouponDialog2(Context context) {
            CouponVipEventInfo couponVipEventInfo = AppConfig.getCouponVipEventInfo();
            CloudLog.info("VipAct--showVipActCouponDialog:" + couponVipEventInfo);
            if (vipActCouponDialog2 != null && vipActCouponDialog2.isShow()) {
                CloudLog.info("VipAct--showVipActCouponDialog:dialogVipActCouponView != null && dialogVipActCouponView.isShow()");
                return;
            }
            if (couponVipEventInfo == null
                    || couponVipEventInfo.pay_specific_off == 0
                    || !"app20s".equals(couponVipEventInfo.activitymark)
                    || couponVipEventInfo.usercoupon.couponType != 2) {
                CloudLog.info("VipAct--showVipActCouponDialog:couponVipEventInfo == null || couponVipEventInfo.pay_specific_off == 0");
                return;
            }

            vipActCouponDialog2 = (DialogVipActCouponView2) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            super.onShow(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActCouponDialog:", "onShow");
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActCouponDialog:", "onDismiss");
                            vipActCouponDialog2 = null;
                        }
                    })
                    .asCustom(new DialogVipActCouponView2(context));
            vipActCouponDialog2.show();
            LogManager.reportVipActStep(107, 5);
        }

        /**
         * expiredCouponIds keeps the same coupon from opening two expiry popups at once. The id is
         * added before show and removed on dismiss, so the popup for that coupon can appear again
         * after the user closes it.
         */
        public static BasePopupView showVipActCouponExpireDialog(Context context, int expireAfter, CouponItemInfo couponItemInfo) {
            CloudLog.info("VipAct--showVipActCouponExpireDialog:" + couponItemInfo);
            if (expiredCouponIds.contains(couponItemInfo.usercouponid)) {
                CloudLog.info("VipAct--showVipActCouponExpireDialog:dialogVipActCouponExpireIds.contains(couponItemInfo.id)");
                return null;
            }
            expiredCouponIds.add(couponItemInfo.usercouponid);
            DialogVipActCouponExpireView view = (DialogVipActCouponExpireView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            super.onShow(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActCouponExpireDialog:", "onShow");
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActCouponExpireDialog:", "onDismiss");
                            getExpiredCouponIds().remove(couponItemInfo.usercouponid);
                        }
                    })
                    .asCustom(new DialogVipActCouponExpireView(context, expireAfter, couponItemInfo));
            view.show();
            return view;
        }

        /**
         * Unlike the two coupon popups, this one does not need a usercoupon, only a nonzero
         * pay_specific_off and the "app20s" mark. It reports step 107 with 1 after show.
         */
        public static void showVipActToGetCouponDialog(Context context) {
            CouponVipEventInfo couponVipEventInfo = AppConfig.getCouponVipEventInfo();
            CloudLog.info("VipAct--showVipActCouponToGetDialog:" + couponVipEventInfo);
            if (vipActToGetCouponDialog != null && vipActToGetCouponDialog.isShow()) {
                CloudLog.info("VipAct--showVipActCouponToGetDialog:dialogVipActCouponView != null && dialogVipActCouponView.isShow()");
                return;
            }
            if (couponVipEventInfo == null || couponVipEventInfo.pay_specific_off == 0
                    || !"app20s".equals(couponVipEventInfo.activitymark)) {
                CloudLog.info("VipAct--showVipActCouponToGetDialog:couponVipEventInfo == null || couponVipEventInfo.pay_specific_off == 0");
                return;
            }

            vipActToGetCouponDialog = (DialogVipActToGetCouponView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            super.onShow(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActCouponToGetDialog:", "onShow");
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            CloudLog.infoSafe("VipAct--showVipActCouponToGetDialog:", "onDismiss");
                            vipActToGetCouponDialog = null;
                        }
                    })
                    .asCustom(new DialogVipActToGetCouponView(context, couponItemInfo -> {
                        CloudLog.infoSafe("VipAct--showVipActCouponToGetDialog:", "callback ==>" + couponItemInfo);
                        couponVipEventInfo.usercoupon = couponItemInfo;
                        showVipActCouponDialog2(context);
                        vipActToGetCouponDialog.dismiss();
                    }));

            vipActToGetCouponDialog.show();
            LogManager.reportVipActStep(107, 1);
        }

        public static BasePopupView showAdHelpDialog(Context context, CallbackHolder.Callback2<String> callback) {
            DialogAdHelpView view = (DialogAdHelpView) new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .requestFocus(true)
                    .asCustom(new DialogAdHelpView(context));
            view.setCallback(callback);
            view.show();
            return view;
        }

        /**
         * Returns the live set as a raw Set, not a copy. The expiry popup's dismiss hook removes
         * ids through it.
         */
        public static Set getExpiredCouponIds() {
            return expiredCouponIds;
        }

        /**
         * Returns vipGameActDialog, the game activity popup, which the Glide callback in
         * showVipGameActDialog reads.
         */
        public static BasePopupView getVipActDialog() {
            return vipGameActDialog;
        }

        /**
         * Forwards cancel without dismissing, so the reward popup stays open.
         */
        public static void onPcGuideRewardCancel(DialogCallback callback) {
            callback.onCancel();
        }

        /**
         * Runs onConfirm before dismissing, and the dismissal then also triggers the builder's
         * onDismiss hook.
         */
        public static void onPcGuideRewardConfirm(DialogCallback callback, DialogGotVipPCGuideRewardView popup) {
            callback.onConfirm();
            popup.dismiss();
        }

        /**
         * Runs onConfirm and then dismisses the expiry popup.
         */
        public static void onVipExpireConfirm(DialogCallback callback, DialogVipExpireView popup) {
            callback.onConfirm();
            popup.dismiss();
        }

        /**
         * Runs onConfirm and then dismisses the buy-VIP popup.
         */
        public static void onBuyVipConfirm(DialogCallback callback, DialogBuyVipView popup) {
            callback.onConfirm();
            popup.dismiss();
        }

        /**
         * Used for the link action in showBuyVipDialog. It calls onConfirm on the second callback
         * and does not dismiss.
         */
        public static void onConfirmLink(DialogCallback callback) {
            callback.onConfirm();
        }
    }
}
