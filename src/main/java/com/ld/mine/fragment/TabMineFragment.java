/*
 * Builds the account tab and keeps it current: user profile, membership status, medals, ad and
 * event-game entries, coupon tips, support links and navigation rows. onViewCreated fills the
 * fixed rows, sets click handlers and registers the account and event-bus listeners. onResume and
 * those listeners all lead into refreshAll, which redraws the profile, membership, medals and
 * event-game entry from UserSession and AppConfig. Results fetched through callbacks (coupons,
 * medal resources, event info, update info) check the binding before touching views. Many layout
 * choices branch on EnvState.isEnabled(), and per-user flags persist in KvStore; onDestroyView
 * removes the listeners and the pending event-hide task.
 */
package com.ld.mine.fragment;

import account.LoginListener2;
import account.UserSession;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BuildFlags;
import app.core.EnvState;
import app.core.WebUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.mine.R;
import com.ld.mine.databinding.FragMianeBinding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.entity.AppUpdateBean;
import com.ld.projectcore.entity.BaseItem;
import com.ld.projectcore.entity.UserInfo;
import com.ld.projectcore.entity.UserMedalInfo;
import com.ld.projectcore.entity.UserMedalResInfo;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.core.server.bean.EventGameInfo;
import com.prinono.cloud.core.server.bean.VipEventInfo;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfAppEventBus;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;

import app.cloud.CloudLog;

import locale.LocaleManager;

import app.storage.KvStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.prefs.TextFallbackHelper;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import app.prefs.ImageLoader;
import app.prefs.LocaleUtils;

import app.misc.SocialLinkUtils;
import app.misc.ScanUtils;
import app.misc.CouponListHelper;
import app.misc.PayUtils;
import app.misc.AppUpdateChecker;

import app.core3.AppContext;
import app.ui.guide.UserPrefs;

public class TabMineFragment extends LDFragment<FragMianeBinding> {

    public static final String TAG = "Tab--TabMineFragment:";

    /**
     * Account listener created in registerObservers, kept so unregisterObservers can remove the
     * same instance.
     */
    public LoginListener2 userListener;

    /**
     * Observers are kept as fields so registerObservers and onDestroyView can hand the same
     * instances back to the event buses.
     */
    public Observer<Integer> gpingObserver;
    public Observer<Integer> marketVersionObserver;
    public Observer<Object> vipInfoObserver;

    /**
     * Posts the delayed task that hides the event-game entry; pending tasks are removed on each
     * refresh and in onDestroyView.
     */
    public final Handler handler = new Handler();
    /**
     * Medal list adapter, created once by updateMedalList and reused across refreshes and view
     * recreation.
     */
    public BaseQuickAdapter medalAdapter;
    /**
     * Pending hide task for the current event game; each refreshActGameEntry removes the previous
     * one before replacing it.
     */
    public Runnable actGameHideTask;
    /**
     * Usable coupons from the last fetch; any entry makes hasActiveEvent true. It is cleared
     * before each result is applied, so a failed fetch leaves it empty.
     */
    public List<CouponItemInfo> couponList = new ArrayList<>();
    /**
     * Event-game ids whose time is up; only true is ever stored, and a present key keeps that
     * game's entry hidden for the life of this fragment.
     */
    public Map<Integer, Boolean> dismissedActGames = new HashMap<>();
    /**
     * Eleven-digit phone pattern; maskPhone compiles the same expression inline.
     */
    public static final String PHONE_PATTERN = "^\\d{11}$";


    @Override
    public FragMianeBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates without attaching to the container; the fragment framework adds the returned
        // root itself.
        return FragMianeBinding.inflate(inflater, container, false);
    }


    /**
     * Needs a live binding, so it runs from onViewCreated after initViews; listeners are
     * registered last.
     */
    public void setClickListeners() {

        // openMembership only runs ScanUtils.checkCameraAndScan.
        getBinding().scanEnter.setOnClickListener(this::openMembership);
        //联系客服
        getBinding().contactKefu.getRoot().setOnClickListener(this::onHelpClick);
        //关于我们
        getBinding().aboutUs.getRoot().setOnClickListener(this::openAboutUs);
        //用户头像
        getBinding().userHeadPortrait.setOnClickListener(this::onAccountClick);
        //用户名和邮箱
        getBinding().loginLayout.setOnClickListener(this::onAccountClickAlt);

        //复制用户名
        getBinding().copyUserName.setOnClickListener(this::copyPhone);
        //反馈与帮助
        getBinding().helpAndFeedback.getRoot().setOnClickListener(this::openFeedback);
        //手势引导
        getBinding().gestureGuide.getRoot().setOnClickListener(this::onRedPointClick);
        //设置
        getBinding().setting.getRoot().setOnClickListener(this::openSetting);
        //立即支付
        getBinding().gotoPay.setOnClickListener(this::onVipClick);
        // The activity tips banner leads to the same purchase flow as the pay button.
        binding.vipActTips.setOnClickListener(this::onVipEntryClick);
        //查看购买记录
        getBinding().validDate.setOnClickListener(this::openBuyVipRecord);
        //分享给朋友
        getBinding().share.getRoot().setOnClickListener(this::shareApp);
        //Facebook
        binding.facebookContainer.setOnClickListener(this::onFacebookClick);
        //Line
        binding.lineContainer.setOnClickListener(this::onLineClick);
        //兑换
        binding.redeem.setOnClickListener(this::openRedeem);
        // Registered at view creation rather than in onResume, so listeners live until
        // onDestroyView.
        registerObservers();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews sets the fixed rows before setClickListeners attaches handlers and starts the
        // listeners that can call refreshAll.
        initViews();
        setClickListeners();
    }

    public final void registerObservers() {
        // Unregisters first, so a repeat call replaces the account listener and vip-info observer
        // instead of adding a second copy.
        unregisterObservers();
        userListener = new LoginListener2() {
            // Target for fetchUserInfo; it ignores the passed info and redraws from UserSession
            // through refreshAll.
            private void onUserInfo(UserInfo info) {
                TabMineFragment.this.refreshAll();
            }

            @Override
            public void onLogin(int retCode) {
                // Skips the fetch when the fragment is detached or its view is gone, since the
                // result would redraw views.
                if (getActivity() != null && getBinding() != null) {
                    AppContext.getInstance().getAccountManager().fetchUserInfo(this::onUserInfo);
                }
            }

            // Logout, login failure and disconnect change nothing on this tab.
            @Override
            public void onLogout(int retCode, String ret) {
            }

            @Override
            public void onLoginFailed(int errorCode) {
            }

            @Override
            public void onDisconnected(int retCode) {
            }
        };
        AppContext.getInstance().getAccountManager().addListener(userListener);
        gpingObserver = TabMineFragment.this::onGpingChanged;
        EventDefineOfAppEventBus.gpingChange().c(gpingObserver);
        marketVersionObserver = TabMineFragment.this::onMarketVersionChanged;
        EventDefineOfAppEventBus.marketVersionChange().c(marketVersionObserver);
        if (vipInfoObserver != null) {
            EventDefineOfHomeEventBus.updateUserVipInfo().d(vipInfoObserver);
        }
        vipInfoObserver = TabMineFragment.this::onVipInfoUpdated;
        EventDefineOfHomeEventBus.updateUserVipInfo().j(this, vipInfoObserver);
    }

    /**
     * Fills labels and icons for the fixed rows, then picks a layout per environment: the enabled
     * branch shows the vip list, service container and redeem but hides share, account detail and
     * the support row.
     */
    public void initViews() {
        getBinding().aboutUs.itemName.setText(R.string.about_us);
        this.binding.aboutUs.icon.setImageResource(R.drawable.ic_mine_accout);
        getBinding().contactKefu.itemName.setText(getString(R.string.customer_service));
        TextView kefuDesc = getBinding().contactKefu.itemDesc;
        // With the environment off the support description stays empty; the enabled branch below
        // overwrites it.
        if (!EnvState.isEnabled()) {
            kefuDesc.setText("");
        }
        this.binding.contactKefu.icon.setImageResource(R.drawable.ic_mine_kefu);
        TextView feedbackTitle = getBinding().helpAndFeedback.itemName;
        TextView feedbackDesc = getBinding().helpAndFeedback.itemDesc;
        feedbackTitle.setText(getString(R.string.problem_feedback));
        this.binding.helpAndFeedback.icon.setImageResource(R.drawable.ic_mine_msg);
        getBinding().gestureGuide.itemName.setText(getString(R.string.gestures_guide));
        this.binding.gestureGuide.icon.setImageResource(R.drawable.ic_mine_g);
        getBinding().setting.itemName.setText(getString(R.string.setting));
        this.binding.setting.icon.setImageResource(R.drawable.ic_mine_setting);
        // The ad entry's click handler is set here rather than in setClickListeners.
        this.binding.adEnterContainer.setOnClickListener(this::openGlobalAdList);
        getBinding().share.itemName.setText(getString(R.string.share_to_friend));
        this.binding.share.icon.setImageResource(R.drawable.ic_mine_share);
        if (EnvState.isEnabled()) {
            kefuDesc.setText(R.string.manual_customer_service_online);
            // 8 is View.GONE, so the share row is hidden.
            this.binding.share.getRoot().setVisibility(8);
            feedbackDesc.setText("");
            this.binding.vipInfo.setVisibility(View.VISIBLE);
            this.binding.accountDetailContainer.setVisibility(View.GONE);
            this.binding.contactKefu.getRoot().setVisibility(View.GONE);
            this.binding.serviceContainer.setVisibility(View.VISIBLE);
            this.binding.redeem.setVisibility(View.VISIBLE);
        } else {
            this.binding.share.getRoot().setVisibility(View.VISIBLE);
            feedbackDesc.setText(R.string.feedback_solved);
            this.binding.accountDetailContainer.setVisibility(View.VISIBLE);
            this.binding.vipInfo.setVisibility(View.GONE);
            this.binding.contactKefu.getRoot().setVisibility(View.VISIBLE);
            this.binding.serviceContainer.setVisibility(View.GONE);
            this.binding.redeem.setVisibility(View.VISIBLE);
        }
        // Starts the update-badge check, then sets the region-specific support rows and the
        // benefit block.
        fetchAppUpdate();
        updateKefuIcons();
        setupVipBenefits();
    }

    /**
     * The enabled environment shows the static benefit block; otherwise a horizontal list of five
     * fixed items (text, optional note, icon) is rebuilt on each call.
     */
    public final void setupVipBenefits() {
        if (EnvState.isEnabled()) {
            binding.bralavanValues.setVisibility(View.GONE);
            binding.obrinorValues.setVisibility(View.VISIBLE);
        } else {
            binding.bralavanValues.setVisibility(View.VISIBLE);
            binding.obrinorValues.setVisibility(View.GONE);
            List<BaseItem> values = new ArrayList<>();
            values.add(new BaseItem("高清画质", "", R.drawable.wj_value_1));
            values.add(new BaseItem("远程云手机\n个数无限制", "", R.drawable.wj_value_2));
            values.add(new BaseItem("手机远程手机", "(仅限安卓手机)", R.drawable.wj_value_3));
            values.add(new BaseItem("专属游戏按键", "(电脑远程手机)", R.drawable.wj_value_4));
            values.add(new BaseItem("外接键鼠&手柄", "(手机远程电脑)", R.drawable.wj_value_5));
            binding.bralavanValuesRV.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            // The anonymous adapter binds each item's icon, name and note into the vip_value_item
            // views.
            binding.bralavanValuesRV.setAdapter(new BaseQuickAdapter<BaseItem, BaseViewHolder>(R.layout.vip_value_item, values) {
                @Override
                public void convert(BaseViewHolder helper, BaseItem item) {
                    ImageView icon = helper.getView(R.id.icon);
                    TextView name = helper.getView(R.id.name);
                    TextView desc = helper.getView(R.id.desc);
                    icon.setImageResource(item.iconRes);
                    name.setText(item.name);
                    desc.setText(item.desc);
                }
            });
        }
    }

    /**
     * True when the cached vip event has counttype 1 or 2, or when the last coupon fetch returned
     * any items; a null event falls through to the coupon check.
     */
    public final boolean hasActiveEvent() {
        VipEventInfo info = AppConfig.getVipEventInfo();
        if (info != null && (info.counttype == 1 || info.counttype == 2)) {
            return true;
        }
        return !couponList.isEmpty();
    }

    /**
     * Removes only the account listener and the vip-info observer; the gping and market-version
     * observers are removed in onDestroyView.
     */
    public final void unregisterObservers() {
        if (userListener != null) {
            AppContext.getInstance().getAccountManager().removeListener(userListener);
        }
        if (vipInfoObserver != null) {
            EventDefineOfHomeEventBus.updateUserVipInfo().d(vipInfoObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches coupons and re-reads region and user state on every resume; fetchVipEvent only
        // sends a request when nothing is cached.
        fetchCoupons();
        updateKefuIcons();
        refreshAll();
        fetchVipEvent();
    }

    /**
     * The member and non-member branches set title, expiry and pay-button text first; the
     * environment branch after them may override vipTitle, validDate and vipName.
     */
    public final void updateVipSection() {
        if (UserSession.isMember()) {
            // cutofftime is treated as seconds; the long literal makes the millisecond product
            // long. The format uses the default locale and time zone.
            String expireDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(UserSession.getUserInfo().cutofftime * 1000L));
            binding.vipTitle.setText(R.string.renewal_vip);
            binding.validDate.setVisibility(View.VISIBLE);
            binding.vipTime.setText(getString(R.string.vip_expire, expireDate));
            binding.gotoPay.setText(R.string.renewal_now);
            binding.vipName.setVisibility(View.VISIBLE);

        } else {
            binding.vipTitle.setText(R.string.join_membership);
            binding.validDate.setVisibility(View.GONE);

            binding.gotoPay.setText(getString(R.string.open_membership_immediately));
            binding.vipName.setVisibility(View.GONE);
        }
        List<UserInfo.MemberInfo> otherVipList = new ArrayList<>();

        // Keeps only memberships whose astrict is 0; this list drives the per-membership rows
        // below.
        for (UserInfo.MemberInfo member : UserSession.getUserInfo().viplist) {
            if (member.astrict != 0)
                continue;
            otherVipList.add(member);
        }

        if (EnvState.isEnabled()) {
            binding.vipTitle.setText("VIP");
            // The vip list is hidden when no membership passes the filter, but its adapter is
            // still replaced.
            if (otherVipList.isEmpty())
                binding.vipInfo.setVisibility(View.GONE);
            else
                binding.vipInfo.setVisibility(View.VISIBLE);
            binding.vipInfo.setLayoutManager(new LinearLayoutManager(activity));
            binding.vipInfo.setAdapter(new BaseQuickAdapter<UserInfo.MemberInfo, BaseViewHolder>(R.layout.vip_list_item, otherVipList) {
                @Override
                public void
                convert(BaseViewHolder helper, UserInfo.MemberInfo item) {
                    TextView vipName = helper.getView(R.id.vipItemName);
                    TextView vipTime = helper.getView(R.id.vipItemTime);
                    String expireDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.cutofftime * 1000L));
                    vipTime.setText(getString(R.string.vip_expire, expireDate));
                    // Only viptype 1 and 11 set a label; any other type leaves the holder's name
                    // text as it was.
                    if (item.viptype == 1) {
                        vipName.setText("SVIP: ");
                    } else if (item.viptype == 11) {
                        vipName.setText("VIP: ");
                    }
                }
            });
            // The enabled environment hides the expiry row and clears vipName even for members.
            // The cover and name background then follow the standard or super vip check, and both
            // are hidden when the user is neither.
            this.binding.validDate.setVisibility(View.GONE);
            this.binding.vipName.setText("");
            if (UserSession.isStandardVip(UserSession.getUserInfo())) {
                this.binding.vipCover.setVisibility(View.VISIBLE);
                this.binding.vipCover.setImageResource(R.drawable.vip_img);
                this.binding.vipName.setBackgroundResource(R.drawable.vip_text);
            } else if (UserSession.isSuperVip(UserSession.getUserInfo())) {
                this.binding.vipCover.setVisibility(View.VISIBLE);
                this.binding.vipCover.setImageResource(R.drawable.svip_img);
                this.binding.vipName.setBackgroundResource(R.drawable.svip_text);
            } else {
                this.binding.vipCover.setVisibility(View.GONE);
                this.binding.vipName.setVisibility(View.GONE);
            }
            // Ad and coupon entries are refreshed here only in the enabled environment; the other
            // branch refreshes just the coupon tips.
            refreshAdEntry();
            updateCouponEntry();
        } else {
            this.binding.vipInfo.setVisibility(View.GONE);
            this.binding.vipName.setText(ResourceUtils.getString(R.string.vip_logo_text));
            this.binding.vipName.setBackgroundResource(R.drawable.vip_logo_bg);

            updateCouponEntry();
        }
    }

    /**
     * Sets the ad title and description, using larger text and padding when the app locale is
     * Chinese, or the default locale if no app locale is set.
     */
    public final void updateAdText() {
        String markTitle = ResourceUtils.getString(R.string.ad_play_game_title);
        this.binding.adTitle.setText(Html.fromHtml(markTitle));
        this.binding.adTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.binding.adDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        this.binding.adTitle.setPadding(0, 0, 0, (int) DpUtil.dpToPx(2));
        Locale locale = LocaleManager.getDefaultLocale();
        Locale appLocale = LocaleManager.getAppLocale();
        if (appLocale != null) {
            locale = appLocale;
        }
        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            this.binding.adTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            this.binding.adDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            this.binding.adTitle.setPadding(0, 0, 0, (int) DpUtil.dpToPx(4));
        }
        // Total reward minutes over 60: for example gamemin 30 × gamethreshold 2 + videomin 15 ×
        // videothreshold 4 = 120 minutes gives 2. The value is wrapped in a colored font tag and
        // rendered through Html.fromHtml.
        String hourLabel
                = ResourceUtils.formatString(R.string.ad_hour, (AppConfig.adInfo.gamemin * AppConfig.adInfo.gamethreshold + AppConfig.adInfo.videomin * AppConfig.adInfo.videothreshold) / 60);
        String adDesc = ResourceUtils.formatString(R.string.ad_get_time_diretly, ("<font color='#FFD455'>" + hourLabel + "</font>"));
        this.binding.adDesc.setText(Html.fromHtml(adDesc));

    }

    /**
     * Tips banner visibility follows hasActiveEvent, which reads the coupon list and the cached
     * vip event.
     */
    public final void updateCouponEntry() {
        if (hasActiveEvent()) {
            binding.vipActTips.setVisibility(View.VISIBLE);
        } else {
            binding.vipActTips.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the entry first, so every early return leaves it hidden. That covers GPing2 or GPer
     * states in the enabled environment, market review otherwise, and any game id already
     * dismissed.
     */
    public final void refreshActGameEntry() {
        CloudLog.log("Tab--TabMineFragment:", "updateActGameEnter");
        binding.actEnterContainer.setVisibility(View.GONE);
        if (EnvState.isEnabled()) {
            if (AppConfig.isGPing2()) {
                CloudLog.log("Tab--TabMineFragment:", "updateActGameEnter isGPing");
                return;
            }
            if (AppConfig.isGPer()) {
                CloudLog.log("Tab--TabMineFragment:", "updateActGameEnter isGPer");
                return;
            }
        } else if (AppConfig.isWJMarketReviewing()) {
            CloudLog.log("Tab--TabMineFragment:", "updateActGameEnter isWJMarketRVing");
            return;
        }
        // Needs a cached vip event with game info; fetchVipEvent supplies it and calls back here.
        if (AppConfig.getVipEventInfo() != null && AppConfig.getVipEventInfo().gameinfo != null) {
            EventGameInfo  gameInfo = AppConfig.getVipEventInfo().gameinfo;
            boolean isDismissed = dismissedActGames.get(gameInfo.gameactivid) != null;
            if (isDismissed) {
                return;
            }
            this.binding.actEnterContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(this.activity, this.binding.actGameEntrance, gameInfo.fixedimgurl);
            this.binding.actGameEntrance.setOnClickListener(v -> openActGame(gameInfo, v));
            // The old hide task is removed before a new one is made, so only one is pending at a
            // time.
            handler.removeCallbacks(actGameHideTask);
            actGameHideTask = () -> markActGameDismissed(gameInfo);
            // seconds left until the event ends, minus the time passed since the server time was received
            long endTime = gameInfo.enddate - AppConfig.getVipEventInfo().nowtime - (System.currentTimeMillis() - gameInfo.localdate) / 1000L;
            // For example, enddate 1000, nowtime 400 and localdate 100000 ms ago give 1000 − 400 −
            // 100 = 500 s, and the task is posted 502000 ms later, a 2 s margin. At zero or below
            // no hide task is posted and the entry stays shown.
            CloudLog.log("Tab--TabMineFragment:", "updateActGameEnter post delay ==> " + endTime);
            if (endTime > 0L)
                handler.postDelayed(actGameHideTask, endTime * 1000L + 2000l);
        }
    }

    /**
     * Runs when the event time is up: it records the game id so later refreshes skip it, and hides
     * the entry now.
     */
    private void markActGameDismissed(EventGameInfo gameInfo) {
        dismissedActGames.put(gameInfo.gameactivid, true);
        binding.actEnterContainer.setVisibility(View.GONE);
        CloudLog.log("Tab--TabMineFragment:", "updateActGameEnter checkVipEvent");
    }

    /**
     * Hidden for vip buyers and in GPing2 or GPer states; otherwise shown only once non-vip free
     * time is used up (0 or less). The BuildFlags.disabled check runs last and forces the entry
     * visible in every case.
     */
    public final void refreshAdEntry() {
        CloudLog.log("AD--TabMineFragment::", "updateAdEnter isBuyVip: %s isGPing: %s isGPer: %s"
                , UserSession.isBuyVip(), AppConfig.isGPing2(), AppConfig.isGPer());
        if (UserSession.isBuyVip()) {
            this.binding.adEnterContainer.setVisibility(View.GONE);
        } else if (AppConfig.isGPing2() || AppConfig.isGPer()) {
            this.binding.adEnterContainer.setVisibility(View.GONE);
        } else {
            long remainTime = UserSession.getNonVipFreeTimeLeft();
            CloudLog.log("AD--TabMineFragment::", "updateVIP: nonVipFreeTimeLeft = " + remainTime
                    + ", adVipFreeTime = " + UserSession.getAdVipFreeTime());
            if (remainTime <= 0L) {
                this.binding.adEnterContainer.setVisibility(View.VISIBLE);
                updateAdText();
            } else {
                this.binding.adEnterContainer.setVisibility(View.GONE);
            }
        }
        if (BuildFlags.disabled) {
            this.binding.adEnterContainer.setVisibility(View.VISIBLE);
            updateAdText();
        }
    }

    /**
     * Sets a layout manager on each call and creates the adapter once. It reattaches the adapter
     * when the list holds another one, as after the view is recreated, then requests medal
     * resources, which arrive in onMedalsLoaded.
     */
    public final void updateMedalList() {
        binding.medalRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if (medalAdapter == null) {
            medalAdapter = new BaseQuickAdapter<UserMedalResInfo, BaseViewHolder>(R.layout.tabme_medal_item, new ArrayList<>()) {
                @Override
                public void
                convert(final BaseViewHolder helper, final UserMedalResInfo item) {
                    // A medal image shows only when the user's entry for that medal type exists
                    // with status 1; otherwise the image view is hidden.
                    boolean isNewUser = true;
                    UserMedalInfo userMedalInfo = UserSession.medalInfo(item.medaltype);
                    if (userMedalInfo == null || userMedalInfo.status != 1)
                        isNewUser = false;
                    if (isNewUser) {
                        helper.getView(R.id.image).setVisibility(View.VISIBLE);
                        ImageLoader.load(TabMineFragment.this.activity, (ImageView) helper.getView(R.id.image)
                                , item.getUserMedalResInfoItem().brighturl);
                        helper.getView(R.id.image).setOnClickListener(v -> onMedalClick(v));
                    } else {
                        helper.setGone(R.id.image, true);
                    }
                }

                // Tapping a shown medal opens the guide, the same as the gesture row.
                private void onMedalClick(View v) {
                    TabMineFragment.this.openEnterGuide();
                }
            };
            binding.medalRecyclerView.setAdapter(medalAdapter);
        }
        if (binding.medalRecyclerView.getAdapter() != medalAdapter) {
            binding.medalRecyclerView.setAdapter(medalAdapter);
        }
        UserPrefs.getInstance().fetchMedalResInfos(this::onMedalsLoaded);
    }

    /**
     * The country code picks icons and labels for the two social rows. TW gets LINE and Facebook,
     * KR gets Cafe and Facebook, and other regions show Facebook in the lineText view and LINE in
     * the facebook view. These labels are the keys openKefuLink matches.
     */
    public final void updateKefuIcons() {
        String countryCode = LocaleUtils.getCountryCode();
        if (countryCode.equals("TW")) {
            binding.lineText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.kefu_line),
                    null, null, null);
            binding.lineText.setText("LINE");
            binding.facebook.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.kefu_facebook),
                    null, null, null);
            binding.facebook.setText("Facebook");
        } else if (countryCode.equals("KR")) {
            binding.lineText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.kefu_cafe),
                    null, null, null);
            binding.lineText.setText("Cafe");
            binding.facebook.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.kefu_facebook),
                    null, null, null);
            binding.facebook.setText("Facebook");
        } else {
            binding.lineText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.kefu_facebook),
                    null, null, null);
            binding.lineText.setText("Facebook");
            binding.facebook.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.kefu_line),
                    null, null, null);
            binding.facebook.setText("LINE");
        }
    }

    /**
     * Requests event info only when AppConfig has none cached; once it is cached, resumes do not
     * refetch it here.
     */
    public final void fetchVipEvent() {
        if (AppConfig.getVipEventInfo() == null) {
            AppConfig.fetchVipEventInfo((retCode, info) -> {
                TabMineFragment.this.onVipEventFetched(retCode, info);
            });
        }
    }

    
    /**
     * Central redraw used by resume, login, purchase return and vip-info events; it does nothing
     * without a binding. The order is profile, membership (which also drives the ad and coupon
     * entries in the enabled environment), medals, then the event-game entry.
     */
    public final void refreshAll() {
        if (getBinding() == null)
            return;
        bindUserInfo();
        updateVipSection();
        updateMedalList();
        refreshActGameEntry();
    }

    
    public final void fetchCoupons() {
        // The result lands in onCouponsLoaded, which replaces couponList and updates the tips
        // banner.
        CouponListHelper.getInstance().fetchUsableCoupons(false, (retCode, items) -> {
            TabMineFragment.this.onCouponsLoaded(retCode, items);
        });
    }

    
    private void shareApp(View v) {
        // Logs an analytics event, then opens the share dialog with the store link, title and
        // description.
        Analysis.newEvent("share_app").send();
        DialogHelper.showShareTextDialog(activity, WebUrls.getStoreUrl(), ResourceUtils.getString(R.string.share_title),
                ResourceUtils.getString(R.string.share_des), new ShareDialogCallback(TabMineFragment.this));
    }

    
    private void onFacebookClick(View v) {
        this.openKefuLink(((FragMianeBinding) binding).facebook.getText().toString());
    }

    
    private void onLineClick(View v) {
        this.openKefuLink(((FragMianeBinding) binding).lineText.getText().toString());
    }

    
    private void openRedeem(View v) {
        // The redeem result is ignored through a no-op static method.
        this.startFragment(RedeemFragment.class, new Bundle(), TabMineFragment::ignoreRedeemResult);
    }

    public static void ignoreRedeemResult(int retCode, Intent data) {
    }

    
    /**
     * Matches the label exactly, and an unknown label opens nothing. The Facebook link varies by
     * country code (VN, TW, TH, or a default), while LINE and Cafe each have one fixed link.
     */
    public final void openKefuLink(String label) {
        if ("Facebook".equals(label)) {
            String countryCode = LocaleUtils.getCountryCode();
            if (countryCode.equals("VN")) {
                SocialLinkUtils.openUrl(activity, "https://www.facebook.com/example.vn");
            } else if (countryCode.equals("TW")) {
                SocialLinkUtils.openUrl(activity, "https://www.facebook.com/example.tw");
            } else if (countryCode.equals("TH")) {
                SocialLinkUtils.openUrl(activity, "https://www.facebook.com/example.th");
            } else {
                SocialLinkUtils.openUrl(activity, "https://www.facebook.com/example.io");
            }
        } else if ("LINE".equals(label)) {
            SocialLinkUtils.openUrl(activity, "https://line.me/ti/g2/EXAMPLE_GROUP_ID?utm_source=invitation&utm_medium=link_copy&utm_campaign=default");
        } else if ("Cafe".equals(label)) {
            SocialLinkUtils.openUrl(activity, "https://cafe.naver.com/examplecafe");
        }
    }

    
    private void onVipClick(View v) {
        openPurchaseFlow();
    }

    
    private void onVipEntryClick(View v) {
        openPurchaseFlow();
    }

    
    /**
     * Opens the purchase screen with fixed scene and index extras. Whatever the result code,
     * onPurchaseResult refetches user info and then redraws the tab through onBuyVipBack.
     */
    public final void openPurchaseFlow() {
        Bundle bundle = new Bundle();
        bundle.putInt("scene", 1);
        bundle.putInt("index", 0);
        PayUtils.startBuyVipFragment(this.activity, bundle, this::onPurchaseResult);
    }

    private void onPurchaseResult(int retCode, Intent data) {
        AppContext.getInstance().getAccountManager().fetchUserInfo(this::onBuyVipBack);
    }

    private void onBuyVipBack(UserInfo user) {
        CloudLog.log("Pay--BuyVipFragment:", "BuyVipFragment BACK and updateUserInfo");
        refreshAll();
    }

    
    private void openBuyVipRecord(View v) {
        // The purchase-record result is ignored.
        this.startFragment(BuyVipRecordFragment.class, new Bundle(), (retCode, data) -> ignoreActivityResult(retCode, data));
    }

    public static void ignoreActivityResult(int retCode, Intent data) {
    }

    
    private void openSetting(View v) {
        this.startFragment(SettingFragment.class, null, null);
    }

    
    /**
     * Saves a per-user flag (uid plus "-showRedPoint") that onMedalsLoaded reads to keep this red
     * point hidden later. It hides the dot now, then opens the guide.
     */
    private void onRedPointClick(View v) {
        KvStore.putBoolean(UserSession.getUid() + "-showRedPoint", true);
        this.binding.gestureGuide.redPoint.setVisibility(View.GONE);
        openEnterGuide();
    }

    /**
     * Shared by the gesture row and medal taps: it logs an analytics event and opens the guide.
     */
    public final void openEnterGuide() {
        Analysis.newEvent("enter_guide_from_mine").send();
        UserPrefs.getInstance().gotoPCGuide(this.activity);
    }

    
    private void openFeedback(View v) {
        this.startFragment(FeedbackFragment.class, null, null);
    }

    
    /**
     * Copies the unmasked phone that bindUserInfo stored as the copy button's tag, or an empty
     * string if there is no tag. The toast shows only when a clipboard service is returned.
     */
    private void copyPhone(View v) {
        ClipboardManager clipboard = (ClipboardManager) TabMineFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        String phone = TabMineFragment.this.getBinding().copyUserName.getTag() != null ? (String) TabMineFragment.this.getBinding().copyUserName.getTag() : "";
        ClipData clipData = ClipData.newPlainText("Label", phone);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
            ToastUtils.show(getString(R.string.copy_success));
        }
    }

    /**
     * Reads the current user from UserSession. The avatar gets a 1 dp border, or the default image
     * with no border when there is no portrait URL. The name row shows the masked phone, while the
     * copy button's tag keeps the raw number for copyPhone.
     */
    public final void bindUserInfo() {
        UserInfo userInfo = UserSession.getUserInfo();
        if (TextUtils.isEmpty(userInfo.portrait)) {
            this.getBinding().userHeadPortrait.setImageResource(R.drawable.default_head_portrait);
            this.getBinding().userHeadPortrait.setBorderWidth(0);
        } else {
            ImageLoader.loadWithPlaceholder(this.getContext(), this.getBinding().userHeadPortrait, userInfo.portrait, R.drawable.default_head_portrait);
            this.getBinding().userHeadPortrait.setBorderWidth((int) DpUtil.dpToPxWithContext(this.getContext(), 1));
        }
        String phone = maskPhone(userInfo.phone);
        this.getBinding().nikeName.setVisibility(View.VISIBLE);
        this.getBinding().nikeName.setText(userInfo.userName);
        this.getBinding().userName.setText((phone));
        this.getBinding().userName.setTextColor(Color.parseColor("#333333"));
        this.getBinding().copyUserName.setVisibility(View.VISIBLE);
        this.getBinding().copyUserName.setTag(userInfo.phone);
    }

    /**
     * Returns an empty string for null or empty input. An exactly eleven-digit number gets its
     * fourth to seventh digits starred, since a digit is replaced only with three digits before it
     * and four after: 12345678901 becomes 123****8901. Any other input, such as one with a plus
     * sign, is returned unchanged.
     */
    public static String maskPhone(String phone) {
        String maskedPhone = "";
        if (TextUtils.isEmpty(phone)) {
            return maskedPhone;
        }

        Matcher matcher = Pattern.compile("^\\d{11}$").matcher(phone);
        // The anchored pattern can match at most once, so the loop body runs zero or one time.
        while (matcher.find()) {
            maskedPhone = matcher.group().replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
        }
        if (TextUtils.isEmpty(maskedPhone)) {
            maskedPhone = phone;
        }
        return maskedPhone;
    }

    
    private void onAccountClick(View v) {
        this.startFragment(AccountManagerFragment.class, null, null);
    }

    
    /**
     * The enabled environment opens the regional community link; otherwise the in-app help screen
     * opens.
     */
    private void onHelpClick(View v) {
        if (EnvState.isEnabled()) {
            SocialLinkUtils.openCommunityByRegion(this.activity);
        } else {
            this.startFragment(UserHelpFragment.class, null, null);
        }
    }

    
    private void openMembership(View v) {
        ScanUtils.checkCameraAndScan(this.getActivity());
    }

    
    private void openGlobalAdList(View v) {
        // Started through the host activity rather than this fragment; the result is ignored.
        this.activity.startFragment(GlobalADListFragment.class, new Bundle(), (retCode, data) -> ignoreGlobalAdResult(retCode, data));
    }

    public static void ignoreGlobalAdResult(int retCode, Intent data) {
    }

    
    private void openActGame(EventGameInfo info, View v) {
        // Opens the event-game screen flagged as coming from this tab, then logs an analytics
        // event and reports the game id.
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromMineTab", true);
        this.startFragment(ActGameFragment.class, bundle, (retCode, data) -> ignoreActGameResult(retCode, data));
        Analysis.newEvent("act_game_entrance").send();
        LogManager.reportVipActLogExtra(2, info.gameactivid, 1, 2);
    }

    public static void ignoreActGameResult(int retCode, Intent data) {
    }

    
    private void openAboutUs(View v) {
        this.startFragment(AboutUsFragment.class, null, (retCode, data) -> {
            TabMineFragment.this.onAboutUsResult(retCode, data);
        });
    }

    /**
     * Runs the update check again when the about screen returns, so the badge is recomputed.
     */
    private void onAboutUsResult(int retCode, Intent data) {
        fetchAppUpdate();
    }

    public final void fetchAppUpdate() {
        AppUpdateChecker.fetchLatestUpdate(this::showUpdateBadge);
    }

    /**
     * Leaves the badge untouched when the view is gone, the server version is not newer than the
     * installed one, or the update is not flagged for checking. Otherwise the red point shows
     * unless the flag for the installed version is set: installed 120, server 121 and
     * app_update_120 unset shows it.
     */
    private void showUpdateBadge(AppUpdateBean updateInfo) {
        if (binding == null)
            return;
        int versionCode = TextFallbackHelper.getVersionCode();
        if (updateInfo.version_code <= versionCode || !updateInfo.isCheckUpdate())
            return;
        boolean isShowRed = KvStore.getBoolean("app_update_" + versionCode, false);
        if (!isShowRed) {
            this.binding.aboutUs.redPoint.setVisibility(View.VISIBLE);
        } else {
            this.binding.aboutUs.redPoint.setVisibility(View.GONE);
        }
    }

    
    private void onAccountClickAlt(View v) {
        this.startFragment(AccountManagerFragment.class, null, null);
    }

    
    /**
     * Raw list from fetchMedalResInfos, ignored when null or after the view is gone. If medal type
     * 10 is missing or at status 0, the gesture row shows the challenge text, plus its red point
     * unless the per-user flag from onRedPointClick is set. Otherwise the text is cleared and the
     * red point is left as it is.
     */
    private void onMedalsLoaded(List items) {
        if (items == null || binding == null)
            return;
        medalAdapter.setNewData(items);
        UserMedalInfo vipMedal = UserSession.medalInfo(10);
        if (vipMedal == null || vipMedal.status == 0) {
            if (!KvStore.getBoolean(UserSession.getUid() + "-showRedPoint", false)) {
                binding.gestureGuide.redPoint.setVisibility(View.VISIBLE);
            } else {
                binding.gestureGuide.redPoint.setVisibility(View.GONE);
            }
            binding.gestureGuide.itemDesc.setText(ResourceUtils.getString(R.string.challenge_win_vip));
        } else {
            binding.gestureGuide.itemDesc.setText("");
        }
    }

    private void onMarketVersionChanged(Integer flag) {
        // A market-version change can flip the review check in refreshActGameEntry.
        refreshActGameEntry();
    }

    private void onGpingChanged(Integer flag) {
        // A gping change can flip the ad entry's visibility.
        refreshAdEntry();
    }

    private void onVipInfoUpdated(Object value) {
        // Any vip-info update redraws the whole tab.
        CloudLog.log("Tab--TabMineFragment:", "updateUserVipInfo");
        refreshAll();
    }

    private void onCouponsLoaded(Boolean success, List items) {
        // Clears first, so a failed fetch leaves no coupons; the banner is only updated on success
        // and when the view exists.
        couponList.clear();
        if (success) {
            couponList.addAll(items);
            if (binding != null)
                updateCouponEntry();
        }
    }

    private void onVipEventFetched(Integer retCode, VipEventInfo info) {
        // refreshActGameEntry reads the event from AppConfig.getVipEventInfo(), not from the info
        // passed here, which is only logged.
        CloudLog.log("Tab--TabMineFragment:", "fetchVipEventInfo ==>" + info);
        if (binding == null)
            return;
        refreshActGameEntry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every listener and observer added in registerObservers, and the pending hide
        // task, so nothing fires after the view is gone.
        unregisterObservers();
        EventDefineOfAppEventBus.gpingChange().d(gpingObserver);
        EventDefineOfAppEventBus.marketVersionChange().d(marketVersionObserver);
        handler.removeCallbacks(actGameHideTask);
    }
}
