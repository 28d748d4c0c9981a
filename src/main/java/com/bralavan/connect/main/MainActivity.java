/*
 * Hosts the four-tab home screen and drives the membership, coupon, activity, notice, update and
 * payment prompts shown over it. onCreate builds the tab list, wires the ViewPager2 pages to the
 * TabLayout through TabLayoutMediator, registers account, token, foreground and touch listeners,
 * and starts the first round of server checks. onResume and onPause start and stop the per-visit
 * work: the new-user usage timer, the idle timer, the payment connection check and the
 * install-game observer. Most delayed work is posted as Runnable fields on mainHandler, so it can
 * be cancelled by reference on pause, on background or in onDestroy. Membership popups are
 * deduplicated by id through sets, and some dialog callbacks clear those sets again on dismiss.
 */
package com.bralavan.connect.main;

import account.LoginListener2;
import account.UserSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import api.BaseObserver;
import api.CloudApiClient;

import ads.AdVideoLoader;

import app.core3.AppContext;

import app.log.AppLogger;

import app.room2.DeviceNames;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.ld.home.TabHomeFragment;
import com.ld.mian.R;
import com.ld.mian.databinding.ActMainBinding;
import com.ld.mian.databinding.ViewTabbarItemBinding;
import com.ld.mine.fragment.GlobalADListFragment;
import com.ld.mine.fragment.ModifyUserNameFragment;
import com.ld.mine.fragment.TabMineFragment;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.entity.UserInfo;
import com.ld.projectcore.view.ContentView;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.server.bean.CouponVipEventInfo;
import com.prinono.cloud.core.server.bean.NoticeDetail;
import com.prinono.cloud.core.server.bean.VipEventInfo;
import com.prinono.cloud.core.utils.ActGameHelper;
import com.prinono.cloud.view.computer.ALLDeviceFragment;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.dialog.DialogMultiUserUpdateView;
import com.prinono.cloud.view.room.TabRoomFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfAppEventBus;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;
import com.bralavan.connect.pay.PayManager;
import com.bralavan.connect.pay.entry.Product;

import app.prefs.AppHolder;
import app.prefs.CallbackHolder;
import common.NotificationSettingsHelper;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ScreenUtils2;
import app.prefs.ToastUtils;

import app.core.BuildFlags;
import app.core.EnvState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import keycheck.KeyVerifier;

import app.cloud.CloudLog;

import app.misc.ActivityTimeoutHelper;
import app.misc.AppUpdateChecker;
import app.misc.CouponListHelper;
import app.misc.PayUtils;

import com.lxj.xpopup.interfaces.SimpleCallback;

import rx.RetryPolicy;
import rx.RxSchedulers;

import app.sdk.AccountApi;

import app.storage.KvStore;

import app.ui.IconProvider;

import com.lxj.xpopup.XPopup;

public class MainActivity extends LDActivity<ActMainBinding> {

    public static final String TAG = "Launch--MainActivity:";
    /**
     * Updated whenever a tab is selected. scheduleGameCheck reads it and only arms its idle timer
     * on tabs 0 and 1.
     */
    public int tabIndex = 0; //默认显示第一个tab
    /**
     * Set by onNewIntent so that the next onResume calls selectTab with the index carried by that
     * intent.
     */
    public boolean isNewIntent = false; //新的Intent
    /**
     * Gates scheduleGameCheck, so touch events that arrive while paused cannot re-arm the idle
     * timer.
     */
    public boolean isResumed = false; //是否已经Resume
    /**
     * Compared with the current time in onBackPressed; two presses within 3000 ms close every
     * activity.
     */
    public long lastBackPressTime; //上次按下返回键的时间
    public TabLayoutMediator tabMediator; //TabLayout和ViewPager的关联
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    public Utils.OnAppStatusChangedListener foregroundListener;
    public Observer<Integer> tokenErrorObserver;
    public Observer<String> buyVipObserver;
    public NetworkUtils.OnNetworkStatusChangedListener networkListener;
    /**
     * Holds the most recent observeAccountInfo runnable posted on the root view. It must be
     * removed before it is replaced, because each method reference creates a new object.
     */
    public Runnable delayedBindingCheck;
    /**
     * Created once per activity instance, so removeCallbacks in scheduleGameCheck and
     * cancelUpdateTimers finds the same object that was posted.
     */
    public Runnable delayedTabCheckRunnable = this::showStartupDialogs;
    /**
     * Places the computer-tab hint; it removes itself from the view tree after its first run.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public static final String TAG2 = "Main--MainActivity:";
    public static final String TAG3 = "AD--MainActivity:";
    public Observer kvLoadedObserver;
    public Observer installGameObserver;
    /**
     * Main-thread handler for the delayed prompts and retries. The Runnable fields below keep each
     * posting so it can be cancelled.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The 5, 10 and 15 second checks. startCheckEventDelayed sets them up and cancelEventChecks
     * cancels all three together.
     */
    public Runnable eventCheck5sRunnable;
    public Runnable eventCheck10sRunnable;
    public Runnable eventCheck15sRunnable;
    /**
     * Titles and icons per page, in the same order as the fragments created in setupViewPager. Its
     * size also sets the page count and the tab width.
     */
    public final ArrayList<TabItem> tabItems = new ArrayList<>(4);
    public LoginListener2 accountListener;
    public BasePopupView vipPopupView;
    public Timer newUserTimer;
    /**
     * False while the app is in the background, so a game-activity dialog posted earlier is
     * skipped when its runnable fires then.
     */
    public boolean vipGameShowable = true;
    /**
     * Milliseconds of use counted by the new-user timer. The value is stored per user, so counting
     * continues across launches.
     */
    public long newUserUsedTime = 0L;
    public boolean newUserActShown = false;
    /**
     * Set from the result of the usable-coupon fetch and reset on logout, so the next account is
     * checked again.
     */
    public boolean couponListChecked = false;
    /**
     * True once a coupon event fetch returned data; also reset on logout.
     */
    public boolean couponFetched = false;
    public Runnable vipEventRunnable;
    public Runnable vipEventRetryRunnable;
    public Runnable vipActRunnable;
    public Runnable gameActRunnable;
    public Runnable couponRetryRunnable;
    public Runnable checkCouponRunnable;
    public Runnable vipDialogRunnable;
    public Runnable networkCheckRunnable;
    /**
     * Products cached from getProducts. fetchProducts hands the list out at once when it is not
     * empty.
     */
    public List<Product> products = new ArrayList<>();
    /**
     * Ids of ad-membership popups already handled. Only showGotAdVipDialog reads or adds to this
     * set.
     */
    public Set adVipDialogIds = new HashSet();
    /**
     * Ids of granted-membership popups. showGotVipDialogWith adds them, and GotAdVipDialogCallback
     * or VipCouponDialogCallback removes them on dismiss, so an id can appear again after its
     * dialog closes.
     */
    public final Set<Integer> gotVipDialogIds = new HashSet<>();
    /**
     * Ids of subscription popups. showSubVipDialogWith adds them and SubVipDialogCallback removes
     * them on dismiss.
     */
    public final Set<Integer> subVipDialogIds = new HashSet<>();

    @Override
    public ActMainBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActMainBinding.inflate(inflater);
    }

    /**
     * The order matters here. Orientation is requested before the base class creates the view. The
     * tab list from initData must exist before the pager and tab layout are built from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 1. 设置横竖屏
        updateOrientation();
        super.onCreate(savedInstanceState);
        CloudLog.infoSafe(TAG, "onCreate");
        // 2. 初始化数据
        initData(savedInstanceState);
        // 3. 添加前后台状态监听
        registerForegroundListener();
        // 4. 设置ViewPager
        setupViewPager();
        // 5. 设置TabLayout
        setupTabLayout();
        // 6. 监听布局加载完毕，显示电脑tab提示
        postLayoutListener();
        // 7. 监听登录账号情况
        registerAccountListener();
        // 8. 监听Token异常
        registerTokenErrorListener();
        // 9. 检查账号
        checkUserName();
        // 10. 延迟检查应用更新
        scheduleCheckVipDialogs();
        // 11. 检查VIP信息
        checkVipInfo();
        // 12. 查询VIP活动
        checkVipEventNoRetry();
        // 13. 请求通知权限
        askNotificationPermission();
        // 14. 监听网络状态变化
        checkNetworkLater();
        // 15. 查询未读消息
        showUnreadNotices();
        // 16. 监听触摸事件
        registerTouchListener();
        // 17. 预加载广告
        loadAd();
        // 18. 设置延迟事件检查
        startCheckEventDelayed();
        AppConfig.loadGPerInfo();
    }

    /**
     * Holds one tab's title and two drawables. getIconRes reports the selected icon and
     * getBadgeRes the normal one, while updateTabStyle and configureTabView read the fields
     * directly.
     */
    public static class TabItem implements IconProvider {
        public String title;
        public int selectedIconRes;
        public int normalIconRes;

        public TabItem(String title, int selectedIconRes, int normalIconRes) {
            this.title = title;
            this.selectedIconRes = selectedIconRes;
            this.normalIconRes = normalIconRes;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public int getIconRes() {
            return selectedIconRes;
        }

        @Override
        public int getBadgeRes() {
            return normalIconRes;
        }
    }

    /**
     * Only cancels the Timer; the field keeps the cancelled Timer until startCheckNewUserUsedTime
     * creates a new one.
     */
    public final void cancelNewUserTimer() {
        if (newUserTimer != null) {
            newUserTimer.cancel();
        }
    }

    /**
     * Tablets may rotate freely; every other device is locked to portrait.
     */
    public final void updateOrientation() {
        if (ScreenUtils2.isTabletDevice(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The tab index comes from saved state first, and the launching intent's "tab" extra overrides
     * it when present. Example: saved 3 with an intent carrying 1 gives 1; saved 3 and no extra
     * gives 3.
     */
    public final void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("tab", 0);
        }

        // Page order: 0 uses cloud_phone, 1 uses computer (or ac_all_devices when
        // BuildFlags.defaultEnabled is set), 2 uses play_together and 3 uses tab_mine. This
        // matches the switch in setupViewPager.
        tabItems.add(new TabItem(getString(R.string.cloud_phone), R.drawable.ic_tab_select_home, R.drawable.ic_tab_home));
        String computerTitle = BuildFlags.defaultEnabled ? ResourceUtils.getString(R.string.ac_all_devices) : getString(R.string.computer);
        tabItems.add(new TabItem(computerTitle, R.drawable.ic_tab_select_computer, R.drawable.ic_tab_computer));
        tabItems.add(new TabItem(getString(R.string.play_together), R.drawable.ic_tab_select_room, R.drawable.ic_tab_room));
        tabItems.add(new TabItem(getString(R.string.tab_mine), R.drawable.ic_tab_selsct_mine, R.drawable.ic_tab_mine));

        tabIndex = getIntent().getIntExtra("tab", tabIndex);
        isNewIntent = false;
        CloudLog.infoSafe(TAG2, "initData tab: %s", tabIndex);
    }

    /**
     * Centres the hint text under the second of four equal tabs, unless this user has already
     * opened that tab. Example: a tab layout 1080 px wide gives startX 270 and a centre at 405, so
     * a 100 px wide hint is placed at x = 355. The listener then unregisters itself, so the hint
     * is placed once per postLayoutListener call.
     */
    private void updateComputerTabHint() {
        if (!KvStore.getBoolean(UserSession.getUserId() + "_click_computer_tab", false)) {
            float startX = ((ActMainBinding) binding).tabLayout.getWidth() / 4;
            int tvWidth = ((ActMainBinding) getBinding()).tvGame.getWidth();
            ((ActMainBinding) getBinding()).tvGame.setX(startX + startX / 2f - tvWidth / 2);
            ((ActMainBinding) getBinding()).tvGame.setVisibility(View.VISIBLE);
        }
        ((ActMainBinding) getBinding()).tvGame.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * An offscreen limit of three keeps all four fragments alive. Swiping is disabled, so pages
     * change only through the tabs.
     */
    public final void setupViewPager() {
        ((ActMainBinding) getBinding()).viewPager.setOffscreenPageLimit(3);
        ((ActMainBinding) getBinding()).viewPager.setUserInputEnabled(false);
        ((ActMainBinding) getBinding()).viewPager.setAdapter(new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // getItemCount returns tabItems.size(), so a tab item added without a matching
                // case here makes this switch throw.
                switch (position) {
                    case 0:
                        return new TabHomeFragment();
                    case 1:
                        return new ALLDeviceFragment();
                    case 2:
                        return new TabRoomFragment();
                    case 3:
                        return new TabMineFragment();
                    default:
                        throw new IllegalArgumentException("位置参数错误，position: " + position);
                }
            }

            @Override
            public int getItemCount() {
                return tabItems.size();
            }
        });
    }

    public final void setupTabLayout() {
        // Each tab gets its custom view from configureTabView. The two flags are autoRefresh and
        // smoothScroll, so tabs are rebuilt on adapter changes and page switches do not animate.
        tabMediator = new TabLayoutMediator(((ActMainBinding) binding).tabLayout, ((ActMainBinding) binding).viewPager, true, false, this::configureTabView);
        tabMediator.attach();

        // The initial tab is selected before the listener below is attached, so its style is
        // applied here directly. An out-of-range index returns null and leaves the default tab.
        TabLayout.Tab selectedTab = ((ActMainBinding) binding).tabLayout.getTabAt(tabIndex);
        if (selectedTab != null) {
            selectedTab.select();
            updateTabStyle(selectedTab, true);
            CloudLog.infoSafe(TAG2, "onTabSelected tab: %s", selectedTab.getPosition());
        }

        // Removing any earlier listener keeps a single registration if setupTabLayout runs again.
        if (tabSelectedListener != null) {
            ((ActMainBinding) binding).tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // Each selection sends an analytics event for its position, then restyles the tab;
        // updateTabStyle also records tabIndex.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        Analysis.newEvent("select_home").send();
                        break;
                    case 1:
                        Analysis.newEvent("select_pc").send();
                        break;
                    case 2:
                        Analysis.newEvent("selsct_room").send();
                        break;
                    case 3:
                        Analysis.newEvent("selsct_mine").send();
                        break;
                }
                updateTabStyle(tab, true);
                CloudLog.infoSafe(TAG2, "onTabSelected tab: %s", tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
                CloudLog.infoSafe(TAG2, "onTabUnselected tab: %s", tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                CloudLog.infoSafe(TAG2, "onTabReselected tab: %s", tab.getPosition());
            }
        };
        ((ActMainBinding) binding).tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Widths are forced only after the mediator has created the tab views.
        updateTabItemSize();
    }

    /**
     * Gives every tab an equal share of the screen width; for example, 1080 px over four items
     * gives 270 px each. onConfigurationChanged runs it again because rotation changes the width.
     */
    public final void updateTabItemSize() {
        LinearLayout tabStrip = (LinearLayout) ((ActMainBinding) binding).tabLayout.getChildAt(0);

        int tabWidth = ScreenUtils.getScreenWidth(this) / tabItems.size();
        CloudLog.infoSafe(TAG2, "updateTabItemSize itemWidth: %s", tabWidth);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setMinimumWidth(tabWidth);
            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).width = tabWidth;
            tabView.requestLayout();
        }
    }


    /**
     * Recolours and re-icons one tab, and a selected tab also becomes tabIndex. Selecting tab 1
     * stores that this user opened the computer tab and hides its hint. Selecting tab 2 clears its
     * red dot and stores that as well. Any exception, such as a position with no TabItem, is
     * caught and ignored.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        ViewTabbarItemBinding tabBinding = ViewTabbarItemBinding.bind(tab.getCustomView());
        try {
            TabItem tabItem = tabItems.get(tab.getPosition());
            if (selected) {
                tabIndex = tab.getPosition();
                tabBinding.name.setTextColor(Color.parseColor("#006FFF"));
                tabBinding.icon.setImageResource(tabItem.selectedIconRes);
                if (tab.getPosition() == 1) {
                    KvStore.putBoolean(UserSession.getUserId() + "_click_computer_tab", true);
                    ((ActMainBinding) getBinding()).tvGame.setVisibility(View.INVISIBLE);
                } else if (tab.getPosition() == 2) {
                    tabBinding.smallRedPoint.setVisibility(View.GONE);
                    KvStore.putBoolean("small_red_point_2", true);
                }
            } else {
                tabBinding.icon.setImageResource(tabItem.normalIconRes);
                tabBinding.name.setTextColor(Color.parseColor("#030718"));
            }
        } catch (Throwable throwable) {
        }

    }

    /**
     * Builds each tab's view with the normal icon. Tab 2 shows a red dot until a selection of that
     * tab stores small_red_point_2.
     */
    private void configureTabView(TabLayout.Tab tab, int index) {
        View customView = LayoutInflater.from(this).inflate(R.layout.view_tabbar_item, null);
        ViewTabbarItemBinding tabBinding = ViewTabbarItemBinding.bind(customView);
        try {
            TabItem item = tabItems.get(index);
            tabBinding.name.setText(item.title);
            tabBinding.icon.setImageResource(item.normalIconRes);
            if (index == 2 && !KvStore.getBoolean("small_red_point_2", false)) {
                tabBinding.smallRedPoint.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
        }
        // The custom view is attached even if filling it failed, so updateTabStyle can always bind
        // it.
        tab.setCustomView(customView);
    }

    /**
     * Rotation changes the screen width, so the tab widths and the hint position are computed
     * again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CloudLog.infoSafe(TAG2, "onConfigurationChanged");
        updateTabItemSize();
        postLayoutListener();
    }

    /**
     * Only records the requested tab; onResume performs the switch through isNewIntent. An intent
     * without a "tab" extra selects the first tab.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CloudLog.infoSafe(TAG, "onNewIntent");
        tabIndex = intent.getIntExtra("tab", 0);
        isNewIntent = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", tabIndex);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DeviceNames.handleClipboardInvite(this);
    }

    /**
     * The first press stores the time and shows a toast, and a second press within 3000 ms
     * finishes all activities. Example: presses at 0 ms and 2500 ms exit, while presses at 0 ms
     * and 3500 ms only show the toast again.
     */
    @Override
    public void onBackPressed() { // 双击退出
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 3000) {
            lastBackPressTime = now;
            ToastUtils.showToast(getString(R.string.click_again_exit));
        } else {
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        }
    }

    /**
     * Stops the idle timer and drops the two event-bus observers. onResume creates fresh ones
     * through checkPayStart and registerInstallGameListener.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        cancelUpdateTimers();
        if (installGameObserver != null) {
            EventDefineOfHomeEventBus.onClickInstallActGame().d(installGameObserver);
        }
        if (kvLoadedObserver != null) {
            EventDefineOfAppEventBus.onInitKVLoaded().d(kvLoadedObserver);
        }
    }

    /**
     * Applies a tab requested by onNewIntent. It then restarts the per-visit work: the new-user
     * timer, the payment check, the idle timer and the install-game observer.
     */
    @Override
    public void onResume() {
        super.onResume();
        CloudLog.infoSafe(TAG, "onResume tab:%s", tabIndex);
        isResumed = true;
        if (isNewIntent) {
            selectTab(tabIndex);
            isNewIntent = false;
            CloudLog.infoSafe(TAG, "onResume isNewIntent");
        }
        startCheckNewUserUsedTime();
        checkPayStart();
        scheduleGameCheck();
        registerInstallGameListener();
    }

    /**
     * Removes every posted runnable so none fires after the activity is gone, then releases the
     * listeners and the payment connection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(vipActRunnable);
            mainHandler.removeCallbacks(gameActRunnable);
            mainHandler.removeCallbacks(networkCheckRunnable);
            mainHandler.removeCallbacks(vipEventRetryRunnable);
            mainHandler.removeCallbacks(vipEventRunnable);
            mainHandler.removeCallbacks(couponRetryRunnable);
            mainHandler.removeCallbacks(checkCouponRunnable);
            mainHandler.removeCallbacks(vipDialogRunnable);
            cancelEventChecks();
        }
        cancelNewUserTimer();
        unregisterForegroundListener();
        AppLogger.flushAppender();
        unregisterAccountListener();
        unregisterTokenErrorListener();
        cancelPostCheckVip();
        PayManager.getInstance().endConnection(!AppConfig.googlePaySub);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        EventDefineOfHomeEventBus.onBuyVip().d(buyVipObserver);
    }

    public final void unregisterForegroundListener() {
        if (foregroundListener != null) {
            com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(foregroundListener);
        }
    }

    /**
     * Opens the name editor with isFirst set when a logged-in user has no name. When that screen
     * returns, checkVipInfo runs; checkVipInfo does nothing while the name is still empty.
     */
    public final void checkUserName() {
        KeyVerifier.checkKeys();
        if (TextUtils.isEmpty(UserSession.getUserName()) && UserSession.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst", true);
            startFragment(ModifyUserNameFragment.class, bundle, (resultCode, data) -> {
                onModifyNameResult(resultCode, data);
            });
        }
    }

    /**
     * Fetches pending membership-change popups. If any entry has changeType 3, only the last such
     * entry is shown, paired with the last type-2 entry for its confirm button. Otherwise each
     * entry is dispatched by type and the expiry check follows. The expiry timers are rescheduled
     * right after the request is sent, whatever its outcome.
     */
    public final void checkVipInfo() {
        if (TextUtils.isEmpty(UserSession.getUserName())) {
            return;
        }
        CloudLog.infoSafe(TAG2, "checkVipInfo ====> start");
        AccountApi.getInstance(AppHolder.appContext).getVipPopups(UserSession.getUserId(), UserSession.getLoginInfo().token, (result, throwable) -> {
            // The reply can arrive after the activity has closed, and nothing is shown then.
            if (isDestroyed() || isFinishing()) return;
            if (throwable == null && result != null && result.isSuccess()) {
                if (result.data != null) {
                    CloudLog.infoSafe(TAG2, "checkVipInfo====> end: %s", result);
                    List<UserVipChangePopup> list = (List<UserVipChangePopup>) result.data;
                    UserVipChangePopup isVipGiftNotice = null;
                    UserVipChangePopup vipGiftNotice = null;
                    for (UserVipChangePopup userVipChangePopup : list) {
                        if (userVipChangePopup.changeType == 3) {
                            isVipGiftNotice = userVipChangePopup;
                        } else if (userVipChangePopup.changeType == 2) {
                            vipGiftNotice = userVipChangePopup;
                        }
                    }
                    if (isVipGiftNotice != null) {
                        fetchVipPopupAndShow(isVipGiftNotice, vipGiftNotice);
                    } else {
                        // Types 2, 11 and 12 show the granted dialog. Type 21 refreshes the
                        // ad-membership state before its dialog, and type 40 shows the
                        // subscription dialog. Type 1 and any other type show nothing.
                        for (UserVipChangePopup userVipChangePopup : list) {
                            switch (userVipChangePopup.changeType) {
                                case 1:
                                    break;
                                case 2:
                                case 11:
                                case 12:
                                    showGotVipDialog(userVipChangePopup);
                                    break;
                                case 21:
                                    AppConfig.refreshAdVip();
                                    showGotAdVipDialog(userVipChangePopup);
                                    break;
                                case 40:
                                    showSubVipDialog(userVipChangePopup);
                                    break;
                            }
                        }
                        PayUtils.checkVipExpire(MainActivity.this);
                    }
                }
            }
        });
        scheduleUpdateTimers();
    }

    /**
     * Posts observeAccountInfo just after each remaining membership period runs out, twice per
     * period at +1 and +5 ms. Example: 60 s of VIP and 0 s of SVIP left gives posts at 60001 and
     * 60005 ms. The old runnable is removed first, which clears every earlier posting of it.
     */
    public final void scheduleUpdateTimers() {
        long secondsUntilVip = UserSession.getVipRemainSeconds();
        long secondsUntilSVip = UserSession.getSvipRemainSeconds();
        binding.getRoot().removeCallbacks(delayedBindingCheck);
        delayedBindingCheck = MainActivity::observeAccountInfo;
        if (secondsUntilVip > 0) {
            binding.getRoot().postDelayed(delayedBindingCheck, (secondsUntilVip * 1000) + 1);
            binding.getRoot().postDelayed(delayedBindingCheck, (secondsUntilVip * 1000) + 5);
        }
        if (secondsUntilSVip > 0) {
            binding.getRoot().postDelayed(delayedBindingCheck, (secondsUntilSVip * 1000) + 1);
            binding.getRoot().postDelayed(delayedBindingCheck, (secondsUntilSVip * 1000) + 5);
        }
    }

    /**
     * Removes all postings made by the last scheduleUpdateTimers call. binding may already be null
     * during teardown.
     */
    public final void cancelPostCheckVip() {
        if (binding != null) {
            CloudLog.infoSafe(TAG3, "postCheckVip");
            binding.getRoot().removeCallbacks(delayedBindingCheck);
        }
    }

    /**
     * Any earlier listener is unregistered first, so repeated calls keep one. Going to the
     * background stops the 5, 10 and 15 s checks and blocks the game dialog. Returning to the
     * foreground restarts those checks from zero.
     */
    public final void registerForegroundListener() {
        unregisterForegroundListener();
        foregroundListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onBackground(Activity activity) {
                CloudLog.infoSafe(TAG2, "onBackground stopCheckEventDelay");
                vipGameShowable = false;
                cancelEventChecks();
            }

            @Override
            public void onForeground(Activity activity) {
                CloudLog.infoSafe(TAG2, "onForeground startCheckEventDelay");
                vipGameShowable = true;
                startCheckEventDelayed();
            }
        };
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(foregroundListener);
    }

    /**
     * onTokenError is static, so this observer holds no reference to the activity.
     */
    public final void registerTokenErrorListener() {
        tokenErrorObserver = MainActivity::onTokenError;
        EventDefineOfAppEventBus.onTokenError().g(this, tokenErrorObserver);
    }

    public final void unregisterTokenErrorListener() {
        if (tokenErrorObserver != null) {
            EventDefineOfAppEventBus.onTokenError().a();
            EventDefineOfAppEventBus.onTokenError().d(tokenErrorObserver);
        }
    }

    /**
     * Disconnects the channel and shows the offline dialog, with the error code as text, on
     * whichever activity is on top, which need not be this one.
     */
    public static void onTokenError(Integer tokenErrorCode) {
        EventDefineOfAppEventBus.onTokenError().a();
        AppContext.getInstance().getChannel().disConnect();
        DialogHelper.showOfflineDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), tokenErrorCode + "");
    }

    /**
     * Logout clears both coupon flags and stops the delayed checks, so the next account starts
     * fresh. An account update with status 4 reloads the membership popups, and so does the
     * buy-VIP event registered below.
     */
    public final void registerAccountListener() {
        accountListener = new LoginListener2() {
            @Override
            public void onLogout(int i2, String str) {
                //登出重置检测
                couponFetched = false;
                couponListChecked = false;
                cancelEventChecks();
            }

            @Override
            public void onAccountUpdate(int status) {
                CloudLog.infoSafe(TAG2, "onAccountUpdate changeType: %s", status);
                if (status == 4) {
                    checkVipInfo();
                }
            }

            @Override
            public void onLogin(int i2) {

            }

            @Override
            public void onLoginFailed(int i2) {
            }
        };
        AppContext.getInstance().getAccountManager().addListener(accountListener);
        buyVipObserver = (Observer<String>) s -> onBuyVipEvent(s);
        EventDefineOfHomeEventBus.onBuyVip().c(buyVipObserver);
    }

    private void onBuyVipEvent(String s) {
        checkVipInfo();
    }

    public final void unregisterAccountListener() {
        if (accountListener != null) {
            AppContext.getInstance().getAccountManager().removeListener(accountListener);
        }
    }


    /**
     * Asks the account manager for fresh user info and ignores the result. The method is static,
     * so the posted runnable holds no activity reference.
     */
    public static void observeAccountInfo() {
        AppContext.getInstance().getAccountManager().fetchUserInfo(userInfo -> {
        });
    }

    /**
     * Each runnable is removed before its replacement is posted. Calling this again, on create and
     * on every return to the foreground, restarts the three countdowns instead of stacking them.
     */
    public final void startCheckEventDelayed() {
        CloudLog.infoSafe(TAG2, "startCheckEventDelay");
        mainHandler.removeCallbacks(eventCheck5sRunnable);
        eventCheck5sRunnable = (Runnable) this::onForegroundAfter5s;
        mainHandler.postDelayed(eventCheck5sRunnable, 5000L);
        mainHandler.removeCallbacks(eventCheck10sRunnable);
        eventCheck10sRunnable = (Runnable) this::onForegroundAfter10s;
        mainHandler.postDelayed(eventCheck10sRunnable, 10000L);
        mainHandler.removeCallbacks(eventCheck15sRunnable);
        eventCheck15sRunnable = (Runnable) this::onForegroundAfter15s;
        mainHandler.postDelayed(eventCheck15sRunnable, 15000L);
    }

    /**
     * Hands this activity and a result callback to the helper; the string it reports is routed
     * through handleEventAction.
     */
    public final void onForegroundAfter5s() {
        CloudLog.infoSafe(TAG2, "onForegroundAfter5s");
        DialogHelper.VipDialogHelper.showNotMuchTimeLeftVideoADInMain(this, s -> handleEventAction(s));
    }

    /**
     * Both calls return at once when EnvState.isEnabled() is true, and each also stops once its
     * own flag is set.
     */
    public final void onForegroundAfter10s() {
        CloudLog.infoSafe(TAG2, "onForegroundAfter10s");
        checkCouponVipEvent();
        checkUsableVipCoupons();
    }

    /**
     * Shows the game activity dialog only when the event config exists and its game_off is 1. It
     * passes along whether the game has already been downloaded.
     */
    public final void onForegroundAfter15s() {
        CloudLog.infoSafe(TAG2, "onForegroundAfter15s");
        if (AppConfig.getVipEventConfig() != null && AppConfig.getVipEventConfig().game_off == 1) {
            ActGameHelper.init();
            DialogHelper.VipDialogHelper.showVipGameActDialog(this, ActGameHelper.hasDownloadTime(AppConfig.getVipEventConfig().gameinfo.gamepagename));
        }
    }

    public final void cancelEventChecks() {
        mainHandler.removeCallbacks(eventCheck10sRunnable);
        mainHandler.removeCallbacks(eventCheck15sRunnable);
        mainHandler.removeCallbacks(eventCheck5sRunnable);
    }

    private void showVipActivityDialog() {
        DialogHelper.VipDialogHelper.showVipActDialog(this);
    }

    /**
     * vipGameShowable is read when the delayed runnable fires, not when it was posted.
     */
    private void showGameActDialog(boolean hasDownloaded) {
        CloudLog.infoSafe(TAG2, "checkVipEvent showVipGameActDialog: %s", vipGameShowable);
        if (vipGameShowable) DialogHelper.VipDialogHelper.showVipGameActDialog(this, hasDownloaded);
    }

    /**
     * On code 222, onVipEventError retries this call every second.
     */
    public final void checkVipEventNoRetry() {
        fetchVipEvent(false, this::onVipEventError);
    }

    /**
     * Skipped entirely when EnvState.isEnabled() is true. A 222 code from the fetch leads to a
     * retry through onCouponVipEventError.
     */
    public final void checkCouponVipEvent() {
        if (EnvState.isEnabled()) {
            return;
        }
        CallbackHolder.ResultCallback<Integer, CouponVipEventInfo> single = this::onCouponVipEventError;
        fetchCouponVipEvent(single);
    }

    /**
     * Fetches at most once per login. couponFetched is set only when info comes back, so an empty
     * reply allows another attempt. A user coupon takes priority over an activity id, and either
     * dialog is posted 2 s later. The callback always receives the code, whether or not info came
     * back.
     */
    public final void fetchCouponVipEvent(CallbackHolder.ResultCallback<Integer, CouponVipEventInfo> single) {
        CloudLog.infoSafe(TAG2, "checkCouponVipEvent start fetchedCouponVipData ==> %s", couponFetched);
        if (couponFetched) {
            return;
        }
        AppConfig.fetchCouponVipEventInfo((code, vipEventInfo) -> {
            CloudLog.infoSafe(TAG2, "checkCouponVipEvent end code: %s vipEventInfo: %s", code, vipEventInfo);
            if (vipEventInfo != null) {
                couponFetched = true;
                if (vipEventInfo.usercoupon != null) { //有用户优惠券
                    checkCouponRunnable = () -> {
                        showUserCoupon();
                    };
                    mainHandler.postDelayed(checkCouponRunnable, 2000);
                } else if (vipEventInfo.activityid != 0) { //有活动id
                    checkCouponRunnable = () -> {
                        showActivityCoupon();
                    };
                    mainHandler.postDelayed(checkCouponRunnable, 2000);
                }
            }
            if (single != null) {
                single.invoke(code, vipEventInfo);
            }
        });
    }

    /**
     * Code 222 repeats the whole check 1 s later, for as long as that code keeps coming back; any
     * other code ends the chain.
     */
    private void onCouponVipEventError(Integer code, CouponVipEventInfo vipEventInfo) {
        if (code == 222) {
            CloudLog.infoSafe(TAG2, "checkCouponVipEvent error callback 222");
            couponRetryRunnable = this::checkCouponVipEvent;
            mainHandler.removeCallbacks(couponRetryRunnable);
            mainHandler.postDelayed(couponRetryRunnable,  1000);
        }
    }

    private void showUserCoupon() {
        DialogHelper.VipDialogHelper.showVipActCouponDialog(this);
    }

    private void showActivityCoupon() {
        DialogHelper.VipDialogHelper.showVipActToGetCouponDialog(this);
    }

    /**
     * Counts usage for accounts whose login info shows nowtime minus regtime under 86,400, one day
     * in seconds, until the new-user dialog is marked shown. The java.util.Timer ticks every
     * second on its own thread, adding 1000 ms and storing the total. At 305,000 ms it stops and
     * calls checkVipEvent. Example: a stored 300,000 reaches 305,000 on the fifth tick, the first
     * of which runs at once.
     */
    public final void startCheckNewUserUsedTime() {
        cancelNewUserTimer();
        CloudLog.infoSafe("VipAct--MainActivity:", "startCheckNewUserUsedTime");
        String newUserUsedTimeKey = UserSession.getUserId() + "_new_user_used_time";
        newUserUsedTime = KvStore.getLong(newUserUsedTimeKey, 0);
        newUserActShown = KvStore.getBoolean(UserSession.getUserId() + "_new_user_act_shown", false);
        CloudLog.infoSafe("VipAct--MainActivity:", "startCheckNewUserUsedTime -- > newUserUsedTime: %s isNewUserActShown:%s", newUserUsedTime, newUserActShown);
        if ((UserSession.getLoginInfo().nowtime - UserSession.getLoginInfo().regtime) < 24 * 60 * 60 && !newUserActShown) { //新用户
            newUserTimer = new Timer();
            newUserTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    newUserUsedTime += 1000;
                    KvStore.putLong(newUserUsedTimeKey, newUserUsedTime);
                    CloudLog.infoSafe("VipAct--MainActivity:", "startCheckNewUserUsedTime onTick -- > " + newUserUsedTime);
                    if (newUserUsedTime >= 305 * 1000) {
                        cancelNewUserTimer();
                        checkVipEvent();
                    }
                }
            }, 0L,1000L);

        }
    }

    /**
     * Runs once the new-user timer completes. A pending retry is removed first, so only one
     * request chain is active.
     */
    public final void checkVipEvent() {
        mainHandler.removeCallbacks(vipEventRunnable);
        fetchVipEvent(true, this::onNewUserUsedTime);
    }

    /**
     * Code 200 stores that the new-user dialog was shown, so the timer never starts again for this
     * user. Any other code retries in 2 s, without limit.
     */
    private void onNewUserUsedTime(Integer code, VipEventInfo vipEventInfo) {
        CloudLog.infoSafe("VipAct--MainActivity:", "onNewUserUsedTime5Min --> " + code);
        if (code == 200) {
            KvStore.putBoolean(UserSession.getUserId() + "_new_user_act_shown", true);
        } else {
            vipEventRunnable = this::checkVipEvent;
            mainHandler.removeCallbacks(vipEventRunnable);
            mainHandler.postDelayed(vipEventRunnable,  2000);
        }
    }

    /**
     * Code 222 runs the no-retry check again 1 s later; any other code ends the chain.
     */
    private void onVipEventError(Integer code, VipEventInfo vipEventInfo) {
        if (code == 222) {
            CloudLog.infoSafe(TAG2, "checkVipEvent error callback 222");
            vipEventRetryRunnable = this::checkVipEventNoRetry;
            mainHandler.removeCallbacks(vipEventRetryRunnable);
            mainHandler.postDelayed(vipEventRetryRunnable,  1000);
        }
    }

    /**
     * Posts the VIP activity dialog 2 s after a reply that has one. The game activity dialog
     * follows 15 s later when the game is not downloaded, or 2 s later when it is. The callback
     * receives every reply, including one with null info. The immediate flag is only passed on to
     * AppConfig.
     */
    public final void fetchVipEvent(boolean immediate, CallbackHolder.ResultCallback<Integer, VipEventInfo> callback) {
        CloudLog.infoSafe(TAG2, "checkVipEvent start");
        AppConfig.fetchVipEventInfoDetailed(immediate, (code, vipEventInfo) -> {

            CloudLog.infoSafe(TAG2, "checkVipEvent end ==> code: %s info:%s", code, vipEventInfo);
            if (vipEventInfo != null) {
                if (vipEventInfo.hasVipAct()) {
                    vipActRunnable = () -> showVipActivityDialog();
                    mainHandler.postDelayed(vipActRunnable, 2000);
                }

                if (vipEventInfo.hasGameAct()) {
                    ActGameHelper.init();
                    boolean hasDownloaded = ActGameHelper.hasDownloadTime(vipEventInfo.gameinfo.gamepagename);
                    gameActRunnable = () -> showGameActDialog(hasDownloaded);
                    mainHandler.postDelayed(gameActRunnable, !hasDownloaded ? 1000*15 : 2000);
                }
            }

            if (callback != null) {
                callback.invoke(code, vipEventInfo);
            }
        });
    }

    /**
     * Asks at most once while the stored flag persists. The flag is written before notifications
     * are checked, so a user whose notifications are already on is never asked later either.
     */
    public final void askNotificationPermission() {
        if (KvStore.getBoolean("opened_notification_setting", false)) {
            return;
        }
        KvStore.putBoolean("opened_notification_setting", true);
        if (!com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
            String title = getString(R.string.open_monitor_notification);
            String desc = getString(R.string.realtime_monitor_phone_state);
            String cancel = getString(R.string.next_time);
            String ok = getString(R.string.goto_open);
            DialogHelper.showSimpleConfirm4Dialog(this, title, desc, cancel, ok, new DialogHelper.DialogCallback() {
                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onConfirm() {
                    super.onConfirm();
                    NotificationSettingsHelper.openNotificationSettings(MainActivity.this);
                }

                @Override
                public void onDismiss() {
                    super.onDismiss();
                }


            });
        }
    }

    /**
     * Waits 2 s before checking the network and registering the change listener.
     */
    @SuppressLint("MissingPermission")
    public final void checkNetworkLater() {
        networkCheckRunnable = this::checkNetworkState;
        mainHandler.postDelayed(networkCheckRunnable, 2000);
    }

    /**
     * Warns when the current type is not WiFi, the network is connected and saveflowswitch is 1. The listener
     * kept in networkListener is passed to NetworkUtils again in onDestroy.
     */
    private void checkNetworkState() {
        if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI && NetworkUtils.isConnected()) {
            if (UserSession.getLoginInfo().saveflowswitch == 1) {
                ToastUtils.showWarningToast(ResourceUtils.getString(R.string.mobile_network_tips));
            }
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener = new NetworkChangeListener(this));
    }

    /**
     * Every touch or key event restarts the 10 s idle timer through scheduleGameCheck.
     */
    public final void registerTouchListener() {
        contentView.setOnEventListener(new ContentView.KeyTouchListener() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                scheduleGameCheck();
                return false;
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                scheduleGameCheck();
                return false;
            }
        });
    }

    /**
     * Restarts a 10 s idle timer that calls showStartupDialogs, but only while resumed on tab 0 or
     * 1. On any other tab, an already posted timer is left as it was.
     */
    public final void scheduleGameCheck() {
        if (mainHandler == null || (tabIndex != 0 && tabIndex != 1) || !isResumed) {
            return;
        }
        mainHandler.removeCallbacks(delayedTabCheckRunnable);
        mainHandler.postDelayed(delayedTabCheckRunnable, 10000L);
    }

    /**
     * Any earlier popup view is passed to o() before the new special dialog takes its place in
     * vipPopupView. The sVip popup goes to GotVipDialogCallback for the confirm action.
     */
    private void showVipPopupWith(UserVipChangePopup vip, UserVipChangePopup sVip, UserInfo userInfo) {
        if (isDestroyed() || isFinishing()) return;
        if (vipPopupView != null) {
            vipPopupView.o();
        }
        vipPopupView = DialogHelper.VipDialogHelper.showVipSpecialDialog(this, vip, new GotVipDialogCallback(this, sVip));
    }

    /**
     * The id is recorded before the user info request, so a second call for the same popup returns
     * at once even if the first dialog has not appeared yet. The dialog goes on the top activity,
     * falling back to this one.
     */
    public final void showGotAdVipDialog(UserVipChangePopup popup) {
        CloudLog.infoSafe(TAG3, "showGotADVipDialog popup: %s showGotADVipDialogIds: %s", popup, adVipDialogIds);
        if (adVipDialogIds.contains(popup.id)) { //防止过期弹窗显示2次
            CloudLog.infoSafe(TAG2, "showGotADVipDialog ==> id: %s showGotVipDialogIds: %s", popup.id, gotVipDialogIds);
            return;
        }
        adVipDialogIds.add(popup.id);
        Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (topActivity == null) {
            topActivity = this;
        }
        Activity finalTopActivity = topActivity;
        AppContext.getInstance().getAccountManager().fetchUserVipInfo(userInfo -> {
            showGotAdVipDialogWith(finalTopActivity, popup, userInfo);
        });
    }

    private void showGotAdVipDialogWith(Activity topActivity, UserVipChangePopup popup, UserInfo userInfo) {
        if (this.isDestroyed() || this.isFinishing()) return;

        CloudLog.infoSafe(TAG3, "showGotADVipDialog 3");
        DialogHelper.VipDialogHelper.showGotAdVipDialog(topActivity, popup, new GotAdVipDialogCallback(this, popup));
    }

    /**
     * Uses PayUtils.currentActivity, then the top activity, and gives up with a log line when both
     * are null. The duplicate check happens only after the user info arrives, in
     * showGotVipDialogWith.
     */
    public final void showGotVipDialog(UserVipChangePopup popup) {
        Activity topActivity = PayUtils.currentActivity;
        if (topActivity == null) {
            topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (topActivity == null) {
                CloudLog.infoSafe(TAG2, "showGotVipDialog topActivity is null");
                return;
            }
        }
        CloudLog.infoSafe(TAG2, "showGotVipDialog ==> %s %s", popup, topActivity);
        Activity finalTopActivity = topActivity;
        AppContext.getInstance().getAccountManager().fetchUserVipInfo(userInfo -> {
            showGotVipDialogWith(popup, finalTopActivity, userInfo);
        });
    }

    /**
     * The id is checked and recorded after the async fetch; VipCouponDialogCallback removes it
     * again on dismiss.
     */
    private void showGotVipDialogWith(UserVipChangePopup popup, Activity activity, UserInfo userInfo) {
        if (isDestroyed() || isFinishing()) return;
        if (gotVipDialogIds.contains(popup.id)) { //防止过期弹窗显示2次
            CloudLog.infoSafe(TAG2, "showGotVipDialog ==> id: %s showGotVipDialogIds: %s", popup.id, gotVipDialogIds);
            return;
        }
        gotVipDialogIds.add(popup.id);
        DialogHelper.VipDialogHelper.showGotVipDialog(activity, popup,new VipCouponDialogCallback(this, activity, popup));
    }

    /**
     * Picks the host activity the same way as showGotVipDialog.
     */
    public final void showSubVipDialog(UserVipChangePopup popup) {
        Activity topActivity = PayUtils.currentActivity;
        if (topActivity == null) {
            topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (topActivity == null) {
                CloudLog.infoSafe(TAG2, "showSubVipDialog topActivity is null");
                return;
            }
        }

        CloudLog.infoSafe(TAG2, "showSubVipDialog ==> %s %s", popup, topActivity);
        Activity finalTopActivity = topActivity;
        AppContext.getInstance().getAccountManager().fetchUserVipInfo(userInfo -> {
            showSubVipDialogWith(popup, finalTopActivity, userInfo);
        });
    }

    /**
     * SubVipDialogCallback removes the id again on dismiss.
     */
    private void showSubVipDialogWith(UserVipChangePopup popup, Activity activity, UserInfo userInfo) {
        if (isDestroyed() || isFinishing()) return;
        if (subVipDialogIds.contains(popup.id)) { //防止过期弹窗显示2次
            CloudLog.infoSafe(TAG2, "showSubVipDialog ==> id: %s showGotVipDialogIds: %s", popup.id, subVipDialogIds);
            return;
        }
        subVipDialogIds.add(popup.id);
        DialogHelper.VipDialogHelper.showSubVipDialog(activity, popup, new SubVipDialogCallback(this, popup));
    }

    /**
     * Collects the configured notice numbers that have nothing stored under notice_<number>, where
     * -1 is the missing default, and fetches them. Each returned notice gets its own popup, and
     * dismissing one stores its id, so a matching number is skipped next time. Nothing is
     * requested when every number already has a stored value.
     */
    public final void showUnreadNotices() {
        // 请求未读通知
        List<Long> noticeList = new ArrayList<>();
        List<Long> pushNotices = AppConfig.configInfo.noticenolist;
        if (pushNotices != null) {
            for (Long noticeNo : pushNotices) {
                long kvNoticeNo = KvStore.getLong("notice_" + noticeNo, -1L);
                if (kvNoticeNo == -1L) {
                    noticeList.add(noticeNo);
                }
            }
        }
        if (noticeList.isEmpty()) {
            return;
        }
        CloudApiClient.getInstance().getNoticeList(noticeList).compose(RxSchedulers.applySchedulers()).retryWhen(new RetryPolicy(10, 500, 0, 500, null)).subscribe(new BaseObserver<ApiResponse<List<NoticeDetail>>>() {
            @Override
            public void onNext(@NonNull ApiResponse<List<NoticeDetail>> apiResponse) {
                // A failed reply, or a reply that arrives after the activity has closed, shows
                // nothing.
                if (!apiResponse.isSuccess()) {
                    return;
                }
                if (isDestroyed() || isFinishing()) return;
                //显示
                for (NoticeDetail notice : apiResponse.data) {
                    // One builder per notice; back presses and outside taps do not dismiss it.
                    new XPopup.Builder(MainActivity.this)
                            .setCancelable(true)
                            .setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .setListener(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    //记录为已读
                                    KvStore.putLong("notice_" + notice.id, notice.id);
                                }
                            })
                            .setHasShadowBg(false)
                            .asCustom(new DialogMultiUserUpdateView(MainActivity.this, notice))
                            .K();
                }
            }
        });
    }

    /**
     * Loads and preloads video ads only when EnvState.isEnabled() is true and the user is not VIP.
     * The load result goes to the empty onAdLoadCallback.
     */
    public final void loadAd() {
        if (!EnvState.isEnabled() || UserSession.isVip()) {
            return;
        }
        CloudLog.infoSafe(TAG3, "loadAD");
        AdVideoLoader.getInstance().getVideoLoader().loadVideo(this,(param1, param2) -> { onAdLoadCallback(param1, param2); });
        // 预加载视频广告
        AdVideoLoader.getInstance().preload();
    }

    /**
     * Serializes each product to a JSON string with Gson before handing the list to PayManager
     * along with the purchase notifier.
     */
    private void startPayConnection(List<Product> products) {
        List<String> strProduct = new ArrayList<>();
        for (Product product : products) {
            strProduct.add(new Gson().toJson(product));
        }
        CloudLog.infoSafe("Pay--PayManager::", "checkPay end and startConnection ==> " + strProduct);
        PayManager.getInstance().startConnection(strProduct, true, true, new GooglePayNotifyCallback(this));
    }

    /**
     * Posts checkAppUpdate 2 s later, removing any earlier posting first.
     */
    public final void scheduleCheckVipDialogs() {
        mainHandler.removeCallbacks(vipDialogRunnable);
        vipDialogRunnable = this::checkAppUpdate;
        mainHandler.postDelayed(vipDialogRunnable, 2000);
    }

    /**
     * The result of the update check is ignored, because NoOpStartupCallback does nothing.
     */
    private void checkAppUpdate() {
        AppUpdateChecker.checkUpdate(this, false, false, new NoOpStartupCallback(this));
    }

    /**
     * With a cached list, the callback runs at once and again after a successful refresh, so it
     * may run twice. A failed reply, or one with null data, leaves the cache unchanged.
     */
    public final void fetchProducts(CallbackHolder.Callback2<List<Product>> callback) {
        if (!products.isEmpty()) {
            callback.invoke(products);
        }
        CloudApiClient.getInstance().getProducts().subscribe(new BaseObserver<ApiResponse<List<Product>>>() {
            @Override
            public void onNext(@NonNull ApiResponse<List<Product>> t) {
                super.onNext(t);
                if (t.isSuccess() && t.data != null) {
                    products.clear();
                    products.addAll(t.data);
                    callback.invoke(products);
                }
            }
        });
    }

    public final void fetchVipPopupAndShow(UserVipChangePopup vipPopup, UserVipChangePopup vipGiftShow) {
        if (vipPopup != null) {
            AppContext.getInstance().getAccountManager().fetchUserVipInfo(userInfo -> {
                showVipPopupWith(vipPopup, vipGiftShow, userInfo);
            });
        }
    }

    /**
     * Stops the idle timer armed by scheduleGameCheck and the one run by ActivityTimeoutHelper.
     */
    public final void cancelUpdateTimers() {
        mainHandler.removeCallbacks(delayedTabCheckRunnable);
        ActivityTimeoutHelper.cancelTimer();
    }

    /**
     * Runs only when EnvState.isEnabled() is true. The previous observer is dropped before a new
     * one is attached, because this runs on every resume.
     */
    public final void checkPayStart() {
        if (!EnvState.isEnabled()) {
            return;
        }
        CloudLog.infoSafe("Pay--PayManager::", "checkPay start");
        if (kvLoadedObserver != null) {
            EventDefineOfAppEventBus.onInitKVLoaded().d(kvLoadedObserver);
        }

        kvLoadedObserver = (Observer<Integer>) status -> onKvLoaded(status);
        // The store is loaded at the app's start, before this screen observes: j hands on that last event.
        EventDefineOfAppEventBus.onInitKVLoaded().j(this, kvLoadedObserver);
    }

    /**
     * Registered again on each resume; onPause and onInstallActGameClick drop it.
     */
    public final void registerInstallGameListener(){
        installGameObserver = (Observer) param1 -> { onInstallActGameClick(param1); };
        EventDefineOfHomeEventBus.onClickInstallActGame().g(this, installGameObserver);
    }

    private void onKvLoaded(Integer status) {
        doCheckPay();
    }

    /**
     * Skipped when EnvState.isEnabled() is true, and after a successful fetch within this login.
     */
    public final void checkUsableVipCoupons() {
        if (EnvState.isEnabled()) {
            return;
        }
        CloudLog.infoSafe("Main--MainActivity:", "checkUsableVipCouponList ==> " +  couponListChecked);
        if (couponListChecked) {
            return;
        }
        CouponListHelper.getInstance().fetchUsableCoupons(true, (success, couponItemInfos) -> onUsableCouponsLoaded(success, couponItemInfos));
    }

    /**
     * A failed fetch leaves couponListChecked false, so the next 10 s check tries again. A type-2
     * coupon with under two hours left shows an expiry dialog once per user coupon id. Example:
     * 3600 s remaining gives 3,600,000 ms, which is below 7,200,000.
     */
    private void onUsableCouponsLoaded(Boolean success , List couponItemInfos){
        CloudLog.infoSafe(TAG2, "fetchCouponList success: %s couponItemInfos: %s", success, couponItemInfos);
        couponListChecked = success;
        if (couponItemInfos != null && !couponItemInfos.isEmpty()) {
            for (CouponItemInfo couponItemInfo : (List<CouponItemInfo>) couponItemInfos) {
                if (couponItemInfo.couponType == 2) {
                    // The difference in seconds is scaled to milliseconds for comparison with the
                    // two-hour limit.
                    long leftTime = (long) (couponItemInfo.effectEndtime - couponItemInfo.nowtime) * 1000;
                    CloudLog.infoSafe(TAG2, "fetchCouponList leftTime: %s", leftTime);
                    if (leftTime < 2 * 60 * 60 * 1000) {
                        boolean hasShown = KvStore.getBoolean(couponItemInfo.usercouponid + "_has_shown_vip_act_coupon_expire_dialog2", false);
                        CloudLog.infoSafe(TAG2, "fetchCouponList showVipActCouponExpireDialog < 2 hasShown: %s", hasShown);
                        if (!hasShown) {
                            KvStore.putBoolean(couponItemInfo.usercouponid + "_has_shown_vip_act_coupon_expire_dialog2", true);
                            DialogHelper.VipDialogHelper.showVipActCouponExpireDialog(MainActivity.this, R.drawable.vip_coupon_expire_bg, couponItemInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Subscription mode starts the connection with no products and no notifier. Otherwise products
     * are loaded first, and the connection may start twice when a cached list exists.
     */
    public final void doCheckPay() {
        CloudLog.infoSafe("Pay--PayManager::", "doCheckPay start");
        if (AppConfig.googlePaySub) {
            PayManager.getInstance().startConnection(new ArrayList(), false, true, null);
        } else {
            fetchProducts(products -> startPayConnection(products));
        }
    }

    private void onModifyNameResult(int resultCode, Intent data) {
        checkVipInfo();
    }

    /**
     * The observer unregisters itself on its first call, so only one click is handled per resume.
     * The dialog is shown as already downloaded when game_off is 1.
     */
    private void onInstallActGameClick(Object event) {
        EventDefineOfHomeEventBus.onClickInstallActGame().d(installGameObserver);
        EventDefineOfHomeEventBus.onClickInstallActGame().a();
        if (AppConfig.getVipEventConfig() != null && AppConfig.getVipEventConfig().game_off == 1) {
            ActGameHelper.init();
            DialogHelper.VipDialogHelper.showVipGameActDialog(MainActivity.this, true);
        }
    }

    public static void onAdLoadCallback(String desc, Object extra) {
    }

    /**
     * The index must have a tab; getTabAt returns null for an index outside 0 to 3, and select
     * would then throw.
     */
    public final void selectTab(int tabIndex) {
        ((ActMainBinding) binding).tabLayout.getTabAt(tabIndex).select();
    }

    /**
     * Fired by the idle timer. It starts ActivityTimeoutHelper only while the activity is alive
     * and its binding still exists.
     */
    private void showStartupDialogs() {
        if (!isFinishing() && !isDestroyed() && binding != null) {
            ActivityTimeoutHelper.start(this);
        }
    }

    /**
     * Registration is posted to mainHandler rather than done inline. onConfigurationChanged calls
     * this again to reposition the hint.
     */
    public final void postLayoutListener() {
        globalLayoutListener = this::updateComputerTabHint;
        mainHandler.post(() -> registerGlobalLayoutListener());
    }

    /**
     * Removing before adding keeps the listener registered once.
     */
    private void registerGlobalLayoutListener() {
        ((ActMainBinding) getBinding()).tvGame.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        ((ActMainBinding) getBinding()).tvGame.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * "getTime" opens the ad list page, and "buyVip" opens the purchase page with scene 2 and
     * index 0. Any other string does nothing.
     */
    private void handleEventAction(String type) {
        if ("getTime".equals(type)) {
            startFragment(GlobalADListFragment.class, new Bundle(), (resultCode, data) -> {
                onGlobalAdResult(resultCode, data);
            });
        } else if ("buyVip".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene", 2);
            bundle.putInt("index", 0);
            PayUtils.startBuyVipFragment(this, bundle, (resultCode, data) -> onBuyVipResult(resultCode, data));
        }
    }

    public static void onGlobalAdResult(int resultCode, Intent data) {
    }

    public static void onBuyVipResult(int resultCode, Intent data) {
    }
}
