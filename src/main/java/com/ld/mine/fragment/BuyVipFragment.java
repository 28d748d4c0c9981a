/*
 * Runs the VIP purchase screen: it loads products and usable coupons, draws product cards, coupon
 * rows and countdowns, and sends the chosen product through a chain of server calls to Alipay or
 * WeChat Pay, then polls the order status. Once the view exists, fetchProducts refreshes event
 * info, loads products, then fetches coupons and preselects type 2 and 4 coupons for the selected
 * product. selectedProduct, payType, autoRenewAgreed and the two coupon maps are shared state that
 * refreshProductView turns into pay button text, agreement text and coupon rows. Most timers and
 * runnables stop in onDestroyView; the order-status poll is removed in onDestroy.
 */
package com.ld.mine.fragment;

import account.LoginListener2;
import account.UserSession;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.BaseObserver;
import api.CloudApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.mine.R;
import com.ld.mine.databinding.VipBuyLayoutBinding;
import com.ld.mine.databinding.VipBuyProductItemCountdownBinding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.base.LDWebViewFragment;
import com.ld.projectcore.entity.BaseItem;
import com.ld.projectcore.view.ContentView;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.vip.ActivityItemInfo;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.view.dialog.DialogCouponRewardView;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.bralavan.connect.pay.PayProvider;
import com.bralavan.connect.pay.PayServiceClient;
import com.bralavan.connect.pay.entry.Order;
import com.bralavan.connect.pay.entry.PayResult;
import com.bralavan.connect.pay.entry.PayStatus;
import com.bralavan.connect.pay.entry.Product;
import com.bralavan.connect.pay.entry.UnifiedOrder;
import com.bralavan.connect.pay.entry.WXPayResult;

import app.misc.CouponListHelper;
import app.misc.PayUtils;

import app.core.EnvState;
import app.core.WebUrls;

import app.core3.AppContext;

import image.ViewBackgroundLoader;

import app.cloud.CloudLog;

import rx.RetryPolicy;
import rx.RxSchedulers;

import app.prefs.CallbackHolder;
import app.prefs.DpUtil;
import util.CouponImageGetter;
import app.prefs.LoginGuard;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * getToolBar returns null and isSetupStatusBar returns false; the header inside the layout, wired
 * by setupHeader and setupContentInset, carries the title, the back button and the buy-record
 * link.
 */
public class BuyVipFragment extends LDFragment<VipBuyLayoutBinding> {


    /**
     * Prefix for every CloudLog call here, including those from the static CheckPayOrderCallback,
     * which reads it directly.
     */
    public static final String TAG = "Pay--BuyVipFragment:";

    /**
     * Backing list of the product adapter, since BaseQuickAdapter is built on this same instance;
     * fetchVipProducts clears and refills it in place, so an empty list means nothing has loaded
     * yet.
     */
    public final List<Product> products = new ArrayList<>();
    /**
     * Chosen product, compared by reference in styleProductItem, formatPriceHtml and
     * updateCouponHint; null until updateView runs with a non-empty list, and refreshProductView
     * dereferences it without a check.
     */
    public Product selectedProduct;
    /**
     * Starts the payment flows through startPay in requestAliPay and requestWxH5Pay, and is
     * released in onDestroyView.
     */
    public final PayServiceClient payHelper = new PayServiceClient();

    /**
     * Bound to the main looper so posted work can touch views; every delayed refresh and the
     * order-status poll go through it, so removeCallbacks on this handler is how they are
     * cancelled.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Header top padding in pixels; 25 only until setupContentInset replaces it with the status
     * bar height, and later with the viewport padding reported by contentView.
     */
    public int topInset = 25;

    public LoadingPopupView loadingPopup;


    /**
     * Rebuilt by setupProductAdapter on every updateView, so a reference held across a product
     * refetch points to a detached adapter.
     */
    public BaseQuickAdapter productAdapter;


    /**
     * Per product, the usable coupons whose actRange matches it; updateCouponMap clears and
     * rebuilds it on each coupon fetch, and getCouponsFor hands out copies.
     */
    public final Map<Product, List<CouponItemInfo>> productCoupons = new HashMap<>();
    /**
     * Per product, the coupons picked by the user or by selectDefaultCoupons; their couponRight
     * values are subtracted from the price and their usercouponid values go into createVipOrder,
     * and updateCouponMap trims each list to what is still offered.
     */
    public final Map<Product, List<CouponItemInfo>> selectedCoupons = new HashMap<>();

    /**
     * Each field holds the last runnable posted for its purpose, so the next post can first remove
     * the earlier one and onDestroyView can remove all three view-bound ones.
     */
    public Runnable productCountdownRunnable;
    public Runnable couponCountdownRunnable;
    public Runnable activityPollRunnable;
    /**
     * Poll that re-queries the order status; CheckPayOrderCallback reposts this same runnable
     * every second until the server reports CALLBACK_SUCCESS.
     */
    public Runnable checkPayRunnable;

    /**
     * From the arguments; updateView picks the product at initialIndex, and a matching
     * initialProductId overrides it; -1 means no id.
     */
    public int initialIndex = 0;
    public int initialProductId = -1;
    public DialogCouponRewardView couponRewardDialog;

    /**
     * Zero means no event; any other value makes logOpenEvent, onPayClick and onAliPayResult
     * report step 10, 15 and 20 for it.
     */
    public int eventId = 0;
    /**
     * productTimers holds timers from startProductCountdown, which drive the coupon rows below the
     * cards, while couponTimers holds timers from startLimitCountdown on the product card tags;
     * both are cleared per product before new ones start.
     */
    public Map<Product, List<CountDownTimer>> productTimers = new HashMap<>();
    public Map<Product, List<CountDownTimer>> couponTimers = new HashMap<>();

    @Override
    public WJToolbar getToolBar() {
        return null;
    }

    @Override
    public boolean isSetupStatusBar() {
        return false;
    }

    @Override
    public VipBuyLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return VipBuyLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);

        toolbar.setTitle(ResourceUtils.getString(R.string.vip_member));
        toolbar.getRightText().setVisibility(View.VISIBLE);
        toolbar.getRightText().setText(R.string.buy_record);
        toolbar.getRightText().setOnClickListener(this::onToolbarBuyRecordClick);
    }

    public final void initData() {
        // Bundle.getInt yields 0 for a missing key unless a default is passed, so absent index or
        // productId read as 0 and eventId is given an explicit 0.
        int scene = getArguments().getInt("scene");
        initialIndex = requireArguments().getInt("index");
        initialProductId = requireArguments().getInt("productId");
        eventId = requireArguments().getInt("eventId", 0);
        // Hands the scene value to PayUtils before any order can be created.
        PayUtils.setPayMode(scene);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before logOpenEvent so eventId is already set when the open step is
        // reported.
        super.onCreate(savedInstanceState);
        initData();
        logOpenEvent();
    }

    @Override
    public void onDestroy() {
        // The order-status poll is removed here rather than in onDestroyView, so it may keep
        // running after the view is gone; its callback checks binding first.
        super.onDestroy();
        cancelPendingCallbacks();
    }

    /**
     * Only removes checkPayRunnable; CheckPayOrderCallback also calls it before reposting so at
     * most one status query waits in the queue.
     */
    public void cancelPendingCallbacks() {
        mainHandler.removeCallbacks(checkPayRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These runnables touch the binding, so they are removed with the view. The per-product
        // CountDownTimer lists are cancelled here too.
        for (List<CountDownTimer> timers : productTimers.values()) {
            for (CountDownTimer timer : timers) timer.cancel();
        }
        for (List<CountDownTimer> timers : couponTimers.values()) {
            for (CountDownTimer timer : timers) timer.cancel();
        }
        mainHandler.removeCallbacks(productCountdownRunnable);
        mainHandler.removeCallbacks(couponCountdownRunnable);
        mainHandler.removeCallbacks(activityPollRunnable);
        // Payment helper and the header countdown are released together with the view, after the
        // per-product timer lists above.
        payHelper.release(true);
        if (countDownTimer != null) countDownTimer.cancel();
        cancelCountdown();
        // Pairs with setupAccountListener in onViewCreated, so each view registers one listener
        // and removes it on teardown.
        releaseAccountListener();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) countDownTimer.cancel();
    }


    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setupContentInset();
        setupHeader();
        setupButtons();
        hideEmptyState();
        fetchProducts();
        startActivityPolling();
        setupAccountListener();
    }

    /**
     * Registered with the account manager in setupAccountListener and removed by
     * releaseAccountListener.
     */
    public LoginListener2 accountListener;

    /**
     * Only onAccountUpdate does work: an updateType of 4 triggers refreshActivityState, and the
     * login, logout and disconnect callbacks are empty.
     */
    public final void setupAccountListener() {
        accountListener = new LoginListener2() {
            @Override
            public void onLogin(int loginMode) {
            }

            @Override
            public void onLogout(int logoutType, String hint) {

            }

            @Override
            public void onDisconnected(int reason) {

            }

            @Override
            public void onAccountUpdate(int updateType) {
                CloudLog.infoSafe(TAG, "onAccountUpdate changeType==> " + updateType);
                if (updateType == 4) {
                    refreshActivityState();
                }
            }
        };
        AppContext.getInstance().getAccountManager().addListener(accountListener);
    }

    /**
     * Skips when the view or activity is gone; after event info returns it reloads products and
     * redraws the header countdown, and CheckPayOrderCallback calls it once a payment succeeds.
     */
    public final void refreshActivityState() {
        if (binding == null || activity == null) return;
        AppConfig.fetchVipEventInfo((code, data) -> {
            fetchProducts();
            updateActivityView();
        });
    }

    /**
     * The null check covers teardown when setupAccountListener never ran for this view.
     */
    public final void releaseAccountListener() {
        if (accountListener != null) {
            AppContext.getInstance().getAccountManager().removeListener(accountListener);
        }
    }

    /**
     * Header event countdown: a single shared countDownTimer, replaced on every call so repeated
     * updateActivityView calls never run two timers on the same views; ticks once per second.
     */
    public final void startCountdown(long millis, TextView day, TextView hour, TextView minute, TextView second) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 计算剩余时间
                long remainingSeconds = millisUntilFinished / 1000;
                // Example: 90,061,000 ms left gives 90,061 s, so sec 1, min 1, hr 1 (hours modulo
                // 24) and d 1, shown as 1 day 01:01:01.
                long sec = remainingSeconds % 60;
                long min = (remainingSeconds / 60) % 60;
                long hr = (remainingSeconds / 3600) % 24;
                long d = remainingSeconds / 86400;

                // 更新UI显示
                String hourStr = String.format("%02d", hr);
                String minStr = String.format("%02d", min);
                String secStr = String.format("%02d", sec);
                hour.setText(hourStr);
                minute.setText(minStr);
                second.setText(secStr);
                day.setText(String.valueOf(d));
                // Day text and its unit are hidden when under one day, so 3,600,000 ms shows only
                // 01:00:00.
                if (d > 0){
                    day.setVisibility(View.VISIBLE);
                    binding.dayUnit.setVisibility(View.VISIBLE);
                }else {
                    day.setVisibility(View.GONE);
                    binding.dayUnit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // onFinish can fire after the view is destroyed, so it stops when binding is null.
                if (binding == null) {
                    return;
                }

                // 管理Handler回调
                mainHandler.removeCallbacks(couponCountdownRunnable);
                // After a 2 s delay the event info is fetched again and products reloaded without
                // a coupon callback; the field keeps the runnable so onDestroyView can remove it
                // and a later finish replaces it.
                couponCountdownRunnable = () -> requestVipEvent();
                mainHandler.postDelayed(couponCountdownRunnable, 2000);
            }

            private void requestVipEvent() {
                AppConfig.fetchVipEventInfo((code, data) -> {
                    fetchVipProducts(null);
                    updateActivityView();
                    if (binding != null) {
                        // 隐藏活动相关UI
                        binding.countDownTimeContainer.setVisibility(View.GONE);
                    }
                });
            }

        }.start();
    }

    public final void setupHeader() {
        // Clear background so the page behind shows through the header; the right text opens the
        // purchase record and the back button finishes the activity.
        binding.header.rootFrame.setBackgroundColor(Color.parseColor("#00000000"));
        binding.header.titleText.setText(ResourceUtils.getString(R.string.vip_member));
        binding.header.rightText.setVisibility(View.VISIBLE);
        binding.header.rightText.setText(ResourceUtils.getString(R.string.buy_record));
        binding.header.rightText.setOnClickListener(this::onBuyRecordClick);
        binding.header.backButton.setOnClickListener(this::onBackClick);

        binding.header.titleBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The benefits header view opens BenefitsFragment with an empty bundle.
                startFragment(BenefitsFragment.class, new Bundle(), null);
            }
        });


        // The header animation loads from assets as the last step, after the click handler is set.
        loadBenefitSvga();
    }


    public SVGAParser svgaParser;

    /**
     * Decodes the SVGA asset asynchronously; a parse error is ignored and leaves the view empty,
     * and the last argument is onEmptyCallback, which does nothing.
     */
    public final void loadBenefitSvga() {
        svgaParser = new SVGAParser(getContext());

        svgaParser.decodeFromAssets("svga/vip_header_benefit_logo.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                if (binding.header.titleBenefits.q()) {
                    binding.header.titleBenefits.F();
                }
                binding.header.titleBenefits.setVideoItem(svgaVideoEntity);
                binding.header.titleBenefits.z();
            }
        }, list -> onEmptyCallback(list));
    }


    /**
     * Header height is 44 dp plus the status bar; for example 44 dp at density 3 is 132 px, plus a
     * 75 px status bar gives 207 px, with the 75 px as top padding.
     */
    public final void setupContentInset() {
        ViewGroup.LayoutParams headerLayoutParams = binding.header.rootFrame.getLayoutParams();
        topInset = ScreenUtils.getStatusBarHeight(getActivity());
        headerLayoutParams.height = (int) (DpUtil.dpToPxWithContext(getActivity(), 44) + topInset);
        binding.header.rootFrame.setPadding(0, topInset, 0, 0);

        // Later viewport changes recompute the same height from the padding that ContentView
        // reports.
        contentView.setOnViewportMetricsChangeListener(insets -> onViewportMetricsChanged(headerLayoutParams, insets));
    }

    /**
     * Mutates the LayoutParams instance captured in setupContentInset, then sets it back and
     * requests layout so the new height takes effect on an already laid-out view.
     */
    private void onViewportMetricsChanged(ViewGroup.LayoutParams headerLayoutParams,
                                          ContentView.ViewInsets insets) {
        topInset = insets.paddingTop;
        headerLayoutParams.height = (int) (DpUtil.dpToPxWithContext(getActivity(), 44) + topInset);
        binding.header.rootFrame.setPadding(0, topInset, 0, 0);
        binding.header.rootFrame.setLayoutParams(headerLayoutParams);
        binding.header.rootFrame.requestLayout();
    }

    /**
     * Horizontal CenterLayoutManager list; a new adapter is created over the shared products list
     * each time updateView runs.
     */
    public final void setupProductAdapter() {
        CenterLayoutManager layoutManager = new CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.productRecyclerView.setLayoutManager(layoutManager);

        productAdapter = new BaseQuickAdapter<Product, BaseViewHolder>(R.layout.vip_buy_product_item, products) {

            @Override
            public void convert(BaseViewHolder holder, Product item) {
                TextView left_flag = holder.getView(R.id.left_flag);
                TextView cardTitle = holder.getView(R.id.cardTitle);
                TextView price = holder.getView(R.id.price);
                TextView oriPrice = holder.getView(R.id.oriPrice);
                TextView oriPrice2 = holder.getView(R.id.oriPrice2);
                // Original price is drawn with strike-through; bindProductCard decides whether it
                // is visible.
                oriPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                RFrameLayout itemContainer = holder.getView(R.id.itemContainer);

                TextView countDownTv = holder.getView(R.id.timeText);
                RLinearLayout countDownContainer = holder.getView(R.id.count_down_time_container);

                bindProductCard(item, left_flag, cardTitle, price, oriPrice, oriPrice2);
                styleProductItem(item, cardTitle, price, oriPrice, itemContainer, holder.itemView);

                setupProductTag(item, countDownTv, countDownContainer, left_flag);

                bindProductClick(holder, item);
            }
        };
        binding.productRecyclerView.setAdapter(productAdapter);
    }

    public CountDownTimer countDownTimer;


    /**
     * Event info is refreshed before products so cards, tags and the header countdown read the
     * current AppConfig state; the result code is ignored and products load either way.
     */
    public final void fetchProducts() {
        CloudLog.infoSafe(TAG, "fetchProducts");
        AppConfig.fetchVipEventInfo((code, data) -> {
            CloudLog.infoSafe(TAG, "fetchVipEventInfo doFetchProducts");
            loadProducts();
        });
    }

    /**
     * Retry hook for RetryPolicy, only logging the retry count.
     */
    public static void logFetchRetry(Integer retryCount, Throwable e) {
        CloudLog.infoSafe(TAG, "fetchProducts RetryWithDelay retryCount: %s", retryCount);
    }

    /**
     * Passes onCouponsRefreshed so a coupon fetch and default selection follow each product load
     * started here.
     */
    public final void loadProducts() {
        fetchVipProducts(this::onCouponsRefreshed);
    }


    /**
     * Product load with retries through RetryPolicy; the callback is null from the retry button
     * and from countdown ends, so those paths redraw products without refetching coupons.
     */
    public final void fetchVipProducts(final CallbackHolder.Callback2<List<Product>> callback) {
        CloudApiClient.getInstance()
                .getProductList()
                .compose(RxSchedulers.ioToMain())
                .retryWhen(new RetryPolicy(10, 200, 0, 200, (retryCount, e) -> logFetchRetry(retryCount, e)))
                .subscribe(new BaseObserver<ApiResponse<List<Product>>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<List<Product>> response) {
                        CloudLog.infoSafe(TAG, "getVipProductInfo products ==> %s", response);
                        // The response arrives asynchronously on the main thread, so a detached
                        // fragment or destroyed view ends handling here.
                        if (getActivity() == null || binding == null) return;
                        // On success the list is replaced and updateView rebuilds selection, pay
                        // button and adapter before the callback runs.
                        if (response.isSuccess()) {
                            hideEmptyState();
                            products.clear();
                            products.addAll(response.data);
                            updateView();
                            if (null != callback) {
                                callback.invoke(products);
                            }
                        } else {
                            // A server-side failure keeps the previous products if any and still
                            // invokes the callback; with nothing loaded the empty state is shown
                            // instead.
                            if (products.isEmpty()) {
                                showEmptyState();
                            } else {
                                updateView();
                                if (null != callback) {
                                    callback.invoke(products);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same fallback for a transport error, after a network warning toast.
                        if (getActivity() == null || binding == null) return;
                        CloudLog.infoSafe(TAG, "getVipProductInfo error ==> %s", e);
                        ToastUtils.showWarning(ResourceUtils.getString(R.string.check_whether_the_network_available));
                        if (products.isEmpty()) {
                            showEmptyState();
                        } else {
                            updateView();
                            if (null != callback) {
                                callback.invoke(products);
                            }
                        }
                    }
                });
    }

    /**
     * Pay button, payment method choices and the Alipay agreement line are wired before products
     * arrive, so the checkboxes show the default ALIPAY.
     */
    public void setupButtons() {
        binding.payNow.setOnClickListener(this::onPayClick);

        updatePayCheckboxes();

        binding.wxpay.setOnClickListener(this::onSelectWxPay);
        binding.alipay.setOnClickListener(this::onSelectAliPay);
        // The fonts tag is custom and is handled by CouponImageGetter. The whole text view is
        // clickable and opens the pay authorisation agreement.
        Spanned text = Html.fromHtml("已阅读并同意<fonts size='9' color='#006FFF'>《付款授权服务协议》；</fonts>开通后到期前将自动发起续费，可随时在支付宝关闭续费扣款",
                null, new CouponImageGetter(activity));
        binding.alipayAgreeTips.setText(text);
        binding.alipayAgreeTips.setOnClickListener(this::onAgreementClick);

        // Header countdown is drawn from cached AppConfig data before the product request returns,
        // then the fixed benefit grid is filled.
        updateActivityView();
        setupBenefitList();
    }


    /**
     * Five fixed benefit cells, each with a title, an optional note and an icon, laid out three
     * per row.
     */
    public final void setupBenefitList() {
        List<BaseItem> items = new ArrayList<>();
        items.add(new BaseItem("高清画质", "", R.drawable.wj_value_21));
        items.add(new BaseItem("远程云手机\n个数无限制", "", R.drawable.wj_value_22));
        items.add(new BaseItem("手机远程手机", "(仅限安卓手机)", R.drawable.wj_value_23));
        items.add(new BaseItem("专属游戏按键", "(电脑远程手机)", R.drawable.wj_value_24));
        items.add(new BaseItem("外接键鼠&手柄", "(手机远程电脑)", R.drawable.wj_value_25));
        binding.valuesRv.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.valuesRv.setAdapter(new BaseQuickAdapter<BaseItem, BaseViewHolder>(R.layout.vip_buy_value_item, items) {
            @Override
            public void convert(BaseViewHolder viewHolder, BaseItem item) {
                ImageView icon = viewHolder.getView(R.id.icon);
                TextView name = viewHolder.getView(R.id.name);
                TextView desc = viewHolder.getView(R.id.desc);
                icon.setImageResource(item.iconRes);
                name.setText(item.name);
                desc.setText(item.desc);
            }
        });
    }


    /**
     * autoRenewChecked is the user's tick toggled through vipPayTips; autoRenewAgreed is the value
     * sent with the order, derived by refreshProductView from the tick, or forced true or false
     * depending on environment and product.
     */
    public boolean autoRenewChecked = false;
    public boolean autoRenewAgreed = false;
    /**
     * Defaults to Alipay; refreshProductView resets it to Alipay whenever the selected product has
     * pType 2.
     */
    public PayProvider.PayType2 payType = PayProvider.ALIPAY;

    /**
     * Swaps the main container for the empty view; the retry button reloads products without a
     * coupon callback.
     */
    public final void showEmptyState() {
        binding.emptyContainer.setVisibility(View.VISIBLE);
        binding.mainContainer.setVisibility(View.GONE);
        binding.refreshBtn.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        fetchVipProducts(null);
    }

    /**
     * Called before loading and on each successful fetch so a retry that succeeds brings back the
     * main container.
     */
    public final void hideEmptyState() {
        binding.emptyContainer.setVisibility(View.GONE);
        binding.mainContainer.setVisibility(View.VISIBLE);
    }

    /**
     * No-op callback passed as the last argument to SVGAParser.decodeFromAssets.
     */
    public static void onEmptyCallback(List list) {

    }


    /**
     * The product list argument is not used; coupons are fetched from the server and then defaults
     * are applied.
     */
    private void onCouponsRefreshed(List<Product> products) {
        fetchCouponMap(true, couponMap -> selectDefaultCoupons(couponMap));
    }

    /**
     * Selects every type 2 and type 4 coupon offered for the selected product; setCouponSelected
     * skips a type 2 coupon whose maxLimit is above the product's actualprice. It relies on
     * updateView having already chosen selectedProduct.
     */
    private void selectDefaultCoupons(Map<Product, List<CouponItemInfo>> couponMap) {
        setCouponsOfType(selectedProduct, 2, true);
        setCouponsOfType(selectedProduct, 4, true);
        refreshProductView(selectedProduct);
        binding.productRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Rebuilds productCoupons for the current products from the filtered list; retainAll drops any
     * selected coupon no longer offered, so stale ids are never sent with an order.
     */
    public final void updateCouponMap(List<CouponItemInfo> couponMap) {
        productCoupons.clear();
        for (Product product : products) {
            List<CouponItemInfo> coupons = filterCouponsFor(product, couponMap);
            productCoupons.put(product, coupons);
            List<CouponItemInfo> selected = selectedCoupons.get(product);
            if (selected != null) {
                selected.retainAll(coupons);
            }
        }
    }

    /**
     * Keeps the input order and returns a new list, empty when nothing matches or the input is
     * empty.
     */
    public final List<CouponItemInfo> filterCouponsFor(Product product, List<CouponItemInfo> couponMapping) {
        List<CouponItemInfo> coupons = new ArrayList<>();
        if (couponMapping.size() > 0) {
            for (int i = 0; i < couponMapping.size(); i++) {
                CouponItemInfo coupon = couponMapping.get(i);
                boolean couponItemQualified = isCouponApplicable(product, coupon);

                if (couponItemQualified) {
                    coupons.add(coupon);
                }
            }
        }

        return coupons;
    }


    /**
     * Does nothing for an empty list, so selectedProduct keeps its previous value or stays null.
     */
    public void updateView() {
        if (products.isEmpty()) {
            return;
        }

        // Selection order: the first product, then the product at initialIndex if it exists, then
        // the product whose id equals initialProductId, which takes precedence. The pay button is
        // refreshed for that selection, also when a refetch moves it off the user's pick.
        selectedProduct = products.get(0);
        // Example: with three products, initialIndex 1 and initialProductId 42, the second product
        // is chosen first and then replaced by the product whose productid is 42, if one exists.
        if (products.size() > initialIndex) {
            selectedProduct = products.get(initialIndex);
        }
        if (initialProductId != -1) {
            for (Product p : products) {
                if (p.productid == initialProductId) {
                    selectedProduct = p;
                    refreshProductView(selectedProduct);
                    break;
                }
            }
        }
        refreshProductView(selectedProduct);
        CloudLog.infoSafe(TAG, "updateView ==> " + products);
        // Adapter is built after the selection so the first bind already styles the chosen card.
        setupProductAdapter();
        updateActivityView();
    }

    /**
     * Header countdown area shows only while an event with activitytype 1 is active; inside it,
     * the timer row needs counttype 1 or 2 and a positive getCountdownMillis, otherwise only the
     * text shows.
     */
    public final void updateActivityView() {
        if (binding == null) {
            return;
        }
        CloudLog.infoSafe(TAG, "updateActView ==> " + AppConfig.getVipEventInfo());
        if (AppConfig.getVipEventInfo() != null && AppConfig.getVipEventInfo().hasVipAct()) {
            if (AppConfig.getVipEventInfo().activitytype == 1) {
                binding.actCountDownText.setText(AppConfig.getVipEventInfo().counttext);

                if (AppConfig.getVipEventInfo().counttype == 1 || AppConfig.getVipEventInfo().counttype == 2) {
                    if (AppConfig.getCountdownMillis() > 0) {
                        binding.countDownTimeContainer.setVisibility(View.VISIBLE);
                        // Restarts the shared header timer from the current remaining time each
                        // call, which replaces any running one.
                        startCountdown(AppConfig.getCountdownMillis(), binding.day1, binding.hour1,
                                binding.min1, binding.sec1);
                    } else {
                        binding.countDownTimeContainer.setVisibility(View.GONE);
                    }
                } else {
                    binding.countDownTimeContainer.setVisibility(View.GONE);
                }
                binding.headerCountDownTimeContainer.setVisibility(View.VISIBLE);
            } else {
                binding.headerCountDownTimeContainer.setVisibility(View.GONE);
            }
        } else {
            binding.headerCountDownTimeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Selected card gets the selected background, coloured texts and a 196 dp width; the others
     * get 136 dp. Both branches must set width because recycled item views keep the last value.
     */
    public final void styleProductItem(Product product, TextView cardTitle, TextView price, TextView oriPrice,
                                  RFrameLayout itemContainer, View itemView) {
        if (selectedProduct == product) {
            itemContainer.getHelper().r0(getResources().getDrawable(R.drawable.vip_buy_item_selected));
            price.setTextColor(Color.parseColor("#0004B1"));
            cardTitle.setTextColor(Color.parseColor("#0004B1"));
            oriPrice.setTextColor(Color.parseColor("#0004B1"));

            itemContainer.getLayoutParams().width = (int) DpUtil.dpToPx(196);

        } else {
            itemContainer.getHelper().r0(getResources().getDrawable(R.drawable.vip_buy_item_normal));
            price.setTextColor(Color.parseColor("#000000"));
            cardTitle.setTextColor(Color.parseColor("#000000"));
            oriPrice.setTextColor(Color.parseColor("#000000"));

            itemContainer.getLayoutParams().width = (int) DpUtil.dpToPx(136);

        }
    }

    public final void bindProductClick(BaseViewHolder holder, Product item) {
        // Click captures this holder so onProductItemClick can scroll to its current layout
        // position.
        holder.itemView.setOnClickListener(v -> onProductItemClick(item, holder, v));
    }

    /**
     * Cancels this product's earlier tag timers first because rebinding would otherwise stack
     * timers writing into reused views.
     */
    public final void setupProductTag(Product product, TextView countDownTv, RLinearLayout countDownContainer,
                                      TextView left_flag) {
        List<CountDownTimer> countDownTimers = couponTimers.get(product);
        if (countDownTimers != null) {
            for (CountDownTimer timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers.clear();
        }
        List<CouponItemInfo> couponsFor = getCouponsFor(product);
        for (int i = 0; i < couponsFor.size(); i++) {
            CouponItemInfo couponItemInfo = couponsFor.get(i);
            // A coupon with a turl or downtitle overrides the flag set by bindProductCard; with
            // several such coupons the last one in the list wins.
            if (!TextUtils.isEmpty(couponItemInfo.turl) || !TextUtils.isEmpty(couponItemInfo.downtitle)) {
                left_flag.setVisibility(product.showtitle == 1 ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(couponItemInfo.turl)) {
                    // Text colour comes from the colour query parameter, e.g. turl ending in
                    // colour=FF0000 gives #FF0000; without it the default #EEEEBC is used.
                    String colour = Uri.parse(couponItemInfo.turl).getQueryParameter("colour");
                    String color = TextUtils.isEmpty(colour) ? "#EEEEBC" : "#" + colour;
                    ViewBackgroundLoader.load(activity, left_flag, couponItemInfo.turl);
                    left_flag.setTextColor(Color.parseColor(color));
                }
                if (!TextUtils.isEmpty(couponItemInfo.downtitle)) {
                    left_flag.setText(couponItemInfo.downtitle);
                }
            }
        }
        // Tag countdown shows only for event types 2 or 3 with counttype 1 or 2, time left, and an
        // event productid equal to this product's.
        countDownContainer.setVisibility(View.GONE);
        if (AppConfig.getVipEventInfo() != null && AppConfig.getVipEventInfo().hasVipAct()
                && (AppConfig.getVipEventInfo().activitytype == 2 || AppConfig.getVipEventInfo().activitytype == 3)
                && (AppConfig.getVipEventInfo().counttype == 1 || AppConfig.getVipEventInfo().counttype == 2)
                && AppConfig.getCountdownMillis() > 0
                && AppConfig.getVipEventInfo().productid == product.productid) {
            countDownContainer.setVisibility(View.VISIBLE);
            CloudLog.infoSafe(TAG, "AppConfig--getTimeLimitInfo2: " + AppConfig.getCountdownMillis());
            startLimitCountdown(countDownTv, product);
        }
    }

    /**
     * Ticks every 50 ms so the hundredths field updates smoothly; the timer is stored under this
     * product in couponTimers so setupProductTag and onDestroyView can cancel it.
     */
    public final void startLimitCountdown(TextView countDownTv, Product product) {
        CountDownTimer timer = new CountDownTimer(AppConfig.getCountdownMillis(), 50) {
            @Override
            public void onFinish() {
                // On finish with a live view, after 500 ms event info and products are refreshed
                // without a coupon refetch.
                if (binding == null) {
                    return;
                }
                mainHandler.removeCallbacks(couponCountdownRunnable);
                couponCountdownRunnable = () -> AppConfig.fetchVipEventInfo((code, data) -> {
                    fetchVipProducts(null);
                    updateActivityView();
                });
                mainHandler.postDelayed(couponCountdownRunnable, 500);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,723,450 ms left gives centis 45, 3,723 s, seconds 3, 62 total minutes
                // so minutes 2, and totalHours 1, rendered as 1 时 2 分 03 秒 45.
                long centis = millisUntilFinished % 1000 / 10;
                long totalSeconds = millisUntilFinished / 1000;
                long seconds = totalSeconds % 60;
                long totalMinutes = totalSeconds / 60;
                long minutes = totalMinutes % 60;
                long totalHours = totalMinutes / 60;
                long hours = totalHours % 24;
                long days = totalHours / 24;
                String hourStr = String.format("%02d", hours);
                String minuteStr = String.format("%02d", minutes);
                String secondStr = String.format("%02d", seconds);
                String centisStr = String.format("%02d", centis);
                StringBuilder builder = new StringBuilder();
                // totalHours is shown, not hours modulo 24, so 26 hours left reads 26 时; with no
                // whole hour the hour part is omitted, and minutes are not zero-padded.
                if (totalHours > 0) {
                    builder.append(totalHours);
                    builder.append(" 时 ");
                } else {
                    builder.append("");
                }
                builder.append(minutes).append(" 分 ").append(secondStr).append(" 秒 ").append(centisStr);
                countDownTv.setText(builder.toString());
            }
        };
        timer.start();
        List<CountDownTimer> timers = couponTimers.get(product);
        if (timers == null) {
            timers = new ArrayList<>();
            couponTimers.put(product, timers);
        }
        timers.add(timer);
    }

    /**
     * Countdown for one coupon row under the pay area, with the same 50 ms tick and arithmetic as
     * startLimitCountdown; timers go into productTimers under the product so refreshProductView
     * can cancel them.
     */
    public final void startProductCountdown(VipBuyProductItemCountdownBinding countdownBinding, Product product,
                                            long millis) {
        CountDownTimer timer = new CountDownTimer(millis, 50) {
            @Override
            public void onFinish() {
                // When a coupon expires the coupon map is refetched after 500 ms and the pay area
                // and cards are redrawn.
                if (binding == null) {
                    return;
                }
                CloudLog.infoSafe(TAG, "countDownTimer onFinish: ");
                mainHandler.removeCallbacks(productCountdownRunnable);
                productCountdownRunnable = () -> fetchCouponMap(true, couponMap -> {
                    refreshProductView(selectedProduct);
                    binding.productRecyclerView.getAdapter().notifyDataSetChanged();
                });
                mainHandler.postDelayed(productCountdownRunnable, 500);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long centis = millisUntilFinished % 1000 / 10;
                long totalSeconds = millisUntilFinished / 1000;
                long seconds = totalSeconds % 60;
                long totalMinutes = totalSeconds / 60;
                long minutes = totalMinutes % 60;
                long totalHours = totalMinutes / 60;
                long hours = totalHours % 24;
                long days = totalHours / 24;
                String hourStr = String.format("%02d", hours);
                String minuteStr = String.format("%02d", minutes);
                String secondStr = String.format("%02d", seconds);
                String centisStr = String.format("%02d", centis);
                // The hour field and its unit are hidden when under one hour, so 59 minutes 30
                // seconds shows only minutes, seconds and hundredths.
                if (totalHours > 0) {
                    countdownBinding.hourText.setVisibility(View.VISIBLE);
                    countdownBinding.hourTextSpan.setVisibility(View.VISIBLE);
                    countdownBinding.hourText.setText("" + totalHours);
                } else {
                    countdownBinding.hourText.setVisibility(View.GONE);
                    countdownBinding.hourTextSpan.setVisibility(View.GONE);
                }
                countdownBinding.minText.setText("" + minutes);
                countdownBinding.secondText.setText("" + secondStr);
                countdownBinding.msecondText.setText("" + centisStr);
            }
        };
        timer.start();
        List<CountDownTimer> timers = productTimers.get(product);
        if (timers == null) {
            timers = new ArrayList<>();
            productTimers.put(product, timers);
        }
        timers.add(timer);
    }


    /**
     * subtitle is parsed as JSON only to read turl; a parse failure is logged and treated as no
     * turl, so the default flag background and colour are used.
     */
    public final void bindProductCard(Product product, TextView left_flag, TextView cardTitle, TextView price,
                                 TextView oriPrice, TextView oriPrice2) {
        String periodPrice = "";
        String turl = "";
        try {
            JSONObject jsonObject = new JSONObject(product.subtitle);
            turl = jsonObject.optString("turl");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        CloudLog.infoSafe(TAG, "convert ==> %s %s", product, AppConfig.getVipEventInfo());
        if (product.showtitle == 1) {
            left_flag.setVisibility(View.VISIBLE);
        } else {
            left_flag.setVisibility(View.GONE);
        }
        if (!android.text.TextUtils.isEmpty(turl)) {
            String colour = Uri.parse(turl).getQueryParameter("colour");
            String color = "#EEEEBC";
            if (!android.text.TextUtils.isEmpty(colour)) {
                color = "#" + colour;
            }
            ViewBackgroundLoader.load(activity, left_flag, turl);
            left_flag.setTextColor(Color.parseColor(color));
        } else {
            left_flag.setBackgroundResource(R.drawable.buy_product_left_flag_bg_new);
            left_flag.setTextColor(Color.parseColor("#EEEEBC"));
        }

        DecimalFormat df = new DecimalFormat("#.#");
        // Original price line in whole or one-decimal yuan, e.g. priceyuan 198.0 gives 原价￥198.
        String priceOriginHtml = "原价￥" + df.format(product.priceyuan);

        float actualPriceYuan = product.actualpriceyuan;
        float couponTotal = 0;
        List<CouponItemInfo> selectedCoupons = getSelectedCoupons(product);
        for (CouponItemInfo cpInfo : selectedCoupons) {
            // couponRight is in hundredths of a yuan, e.g. 1000 takes 10 off; the total is
            // subtracted and the price floored at 0.
            couponTotal += (float) cpInfo.couponRight / 100;
        }
        actualPriceYuan -= couponTotal;
        if (actualPriceYuan < 0) actualPriceYuan = 0;
        String priceHtml = "";
        String priceHtml2 = "";

        // showprice 2 shows a per-month main price and a total-per-period line; otherwise the main
        // price is the full amount with no period line.
        if (product.showprice == 2) {
            if ("year".equals(product.periodunit)) {
                priceHtml2 = "/年";
                if (product.period != 1) {
                    priceHtml2 = "/" + product.period + "年";
                }
                periodPrice = df.format(actualPriceYuan) + priceHtml2;
                priceHtml = formatPriceHtml(product, actualPriceYuan / product.period / 12);
            } else if ("month".equals(product.periodunit)) {
                if (product.period != 1) {
                    // Period suffixes: 3 months gives /季, 6 gives /半年, other counts /N月; e.g. 60
                    // over 3 months shows 60/季 and a main price of 20 per month.
                    switch (product.period) {
                        case 3:
                            priceHtml2 = "/季";
                            break;
                        case 6:
                            priceHtml2 = "/半年";
                            break;
                        default:
                            priceHtml2 = "/" + product.period + "月";
                    }
                } else {
                    priceHtml2 = "/月";
                }
                periodPrice = df.format(actualPriceYuan) + priceHtml2;
                priceHtml = formatPriceHtml(product, actualPriceYuan / product.period);
            } else {
                priceHtml = formatPriceHtml(product, actualPriceYuan);
            }
        } else {
            priceHtml = formatPriceHtml(product, actualPriceYuan);
        }


        price.setText(Html.fromHtml(priceHtml, null, new CouponImageGetter(activity)));
        left_flag.setText(product.downtitle);
        cardTitle.setText(product.cardtitle);
        oriPrice2.setText(priceOriginHtml);
        oriPrice.setText(periodPrice);
        // Struck-through original price shows only when actualprice is below price.
        if (product.actualprice >= product.price) {
            oriPrice2.setVisibility(View.GONE);
        } else {
            oriPrice2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the HTML for the main price; the selected card differs only in colour. A one-decimal
     * value is split at the dot into two fonts tags, so 16.5 becomes ￥, 16, then .5.
     */
    public final String formatPriceHtml(Product product, float actualPriceYuan) {
        DecimalFormat df = new DecimalFormat("#.#");
        String value = df.format(actualPriceYuan);

        String priceHtml2 = "";

        if (product.showprice == 2) {
            // /月 is appended for yearly or multi-month products under showprice 2, which matches
            // bindProductCard dividing those prices to a per-month figure.
            if ("year".equals(product.periodunit) || ("month".equals(product.periodunit) && product.period > 1)) {
                priceHtml2 = "/月";
            }
        }

        String useColor = "000000";
        String priceHtml = "";
        if (selectedProduct == product) {
            useColor = "1A41B8";
            if (value.contains(".")) {
                String[] split = value.split("\\.");
                priceHtml = "￥<fonts size='42' color='#" + useColor + "'>" + split[0] + "</fonts><fonts size='42' color='#" + useColor + "'>." + split[1] + "</fonts>" + priceHtml2;
            } else {
                priceHtml = "￥<fonts size='42' color='#" + useColor + "'>" + df.format(actualPriceYuan) + "</fonts>" + priceHtml2;
            }
        } else {
            if (value.contains(".")) {
                String[] split = value.split("\\.");
                priceHtml = "￥<fonts size='42' color='#" + useColor + "'>" + split[0] + "</fonts><fonts size='42' color='#" + useColor + "'>." + split[1] + "</fonts>" + priceHtml2;
            } else {
                priceHtml = "￥<fonts size='42' color='#" + useColor + "'>" + df.format(actualPriceYuan) + "</fonts>" + priceHtml2;
            }
        }
        return priceHtml;
    }

    /**
     * Toggling the tick only changes autoRenewChecked; refreshProductView copies it into
     * autoRenewAgreed when the tick is in use.
     */
    private void onAutoRenewToggle(Product product, View view) {
        autoRenewChecked = !autoRenewChecked;
        refreshProductView(product);
    }

    /**
     * Redraws the pay area for a product: payment methods, auto-renew tip, agreement links, pay
     * button amount, coupon hint and coupon rows with their countdowns.
     */
    public final void refreshProductView(Product item) {
        ImageView autoRenewIcon = binding.vipMonthAutoHelpCheck;
        TextView autoRenewTips = binding.vipMonthAutoHelpCheckTips;
        // pType 2 products hide WeChat Pay and force Alipay, which is also what isAutoRenewProduct
        // requires.
        if (selectedProduct.pType == 2) {
            binding.wxpay.setVisibility(View.GONE);
            payType = PayProvider.ALIPAY;
            updatePayCheckboxes();
        } else {
            binding.wxpay.setVisibility(View.VISIBLE);
        }

        if (isAutoRenewProduct(item)) {
            binding.vipPayTips.setVisibility(View.VISIBLE);
            binding.alipayAgreeTips.setVisibility(View.VISIBLE);
            binding.vipPayTips.setOnClickListener(view -> onAutoRenewToggle(item, view));
            // In the EnvState.isEnv201() case the user must tick the box and autoRenewAgreed
            // follows it; otherwise a fixed renewal tip is shown and agreement is set to true.
            if (EnvState.isEnv201()) {
                autoRenewAgreed = autoRenewChecked;
                if (autoRenewAgreed) {
                    autoRenewIcon.setImageResource(R.drawable.pay_check);
                } else {
                    autoRenewIcon.setImageResource(R.drawable.pay_uncheck);
                }

                setAutoRenewAgreementText(autoRenewTips);
            } else {
                autoRenewIcon.setImageResource(R.drawable.vip_month_auto_help);
                String tips = "连续包月，到期后自动续费，可随时取消";
                autoRenewTips.setText(tips);
                autoRenewAgreed = true;
            }

        } else {
            binding.alipayAgreeTips.setVisibility(View.GONE);
            binding.vipPayTips.setVisibility(View.GONE);
            autoRenewAgreed = false;
        }

        // Pay amount is selectedProduct.actualpriceyuan minus the coupons selected for item,
        // floored at 0; e.g. 30 with a 10 coupon shows 确认协议并支付￥20.
        float couponTotal = 0;
        List<CouponItemInfo> selectedCoupons = getSelectedCoupons(item);
        for (CouponItemInfo cpInfo : selectedCoupons) {
            couponTotal += (float) cpInfo.couponRight / 100;
        }

        float actualPriceYuan = selectedProduct.actualpriceyuan;
        actualPriceYuan -= couponTotal;
        if (actualPriceYuan < 0) actualPriceYuan = 0;

        // Agreement line includes the auto-renew link only when autoRenewAgreed is true.
        setAgreementText(binding.agreeTips, autoRenewAgreed);

        String s = "确认协议并支付￥" + new DecimalFormat("#.#").format(actualPriceYuan);
        binding.payNow.setText(s);

        updateCouponHint(item);
        // 刷新倒计时
        List<CountDownTimer> countDownTimers = productTimers.get(item);

        // Previous row timers for this product are cancelled because every row is removed and
        // re-inflated below.
        if (countDownTimers != null) {
            for (CountDownTimer timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers.clear();
        }
        List<CouponItemInfo> couponsFor = getCouponsFor(item);
        // Container visibility follows all offered coupons, including expired ones that get no
        // row.
        if (couponsFor.isEmpty()) {
            binding.couponContainer.setVisibility(View.GONE);
        } else {
            binding.couponContainer.setVisibility(View.VISIBLE);
        }
        binding.couponContainer.removeAllViews();
        for (int i = 0; i < couponsFor.size(); i++) {
            CouponItemInfo couponItemInfo = couponsFor.get(i);
            // Both times are in seconds: remaining = (effectEndtime - nowtime) - seconds since
            // localStartTime, e.g. 3,600 - 600 = 3,000 s, passed on as 3,000,000 ms.
            long effectEndTime = couponItemInfo.effectEndtime - couponItemInfo.nowtime;
            long millisUntilFinished = System.currentTimeMillis() - couponItemInfo.localStartTime;
            millisUntilFinished = effectEndTime - (millisUntilFinished / 1000);

            if (millisUntilFinished > 0) {
                View view = LayoutInflater.from(activity).inflate(R.layout.vip_buy_product_item_countdown, null,
                        false);
                binding.couponContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                VipBuyProductItemCountdownBinding vipBuyProductItemCountdownBinding =
                        VipBuyProductItemCountdownBinding.bind(view);
                // Coupon is stored as the row tag so onCouponItemClick can read it back.
                view.setTag(couponItemInfo);
                vipBuyProductItemCountdownBinding.couponTitleContainer.setTag(couponItemInfo);


                view.setOnClickListener(v -> onCouponItemClick(item, v));
                DecimalFormat df = new DecimalFormat("#.#");
                float value = (float) couponItemInfo.couponRight / 100;
                String valueText = df.format(value);
                String prefix = "";
                // Yearly products prefix the title with 年卡.
                if ("year".equals(item.periodunit)) {
                    prefix = "年卡";
                }

                if (couponItemInfo.couponType == 2) {
                    vipBuyProductItemCountdownBinding.couponTitleTips.setVisibility(View.GONE);
                    vipBuyProductItemCountdownBinding.couponTitle.setText(prefix + "现金券 ￥" + valueText);
                } else {
                    vipBuyProductItemCountdownBinding.couponTitleTips.setVisibility(View.VISIBLE);
                    vipBuyProductItemCountdownBinding.couponTitle.setText(prefix + "优惠券 ￥" + valueText);
                }

                // A type 2 coupon whose maxLimit exceeds the product's actualprice is greyed and
                // has no countdown; the hint uses integer yuan, so maxLimit 5050 shows 满50元可用.
                if (couponItemInfo.couponType == 2 && item.actualprice < couponItemInfo.maxLimit) {
                    vipBuyProductItemCountdownBinding.couponTitle.setTextColor(Color.parseColor("#86909C"));
                    vipBuyProductItemCountdownBinding.couponTitleImg.setImageResource(R.drawable.coupon_item_disenable);

                    vipBuyProductItemCountdownBinding.countDownTimeCouponItem.getHelper().i0(Color.parseColor("#F2F3F5"));
                    vipBuyProductItemCountdownBinding.countDownTimeCouponItem.getHelper().z0(Color.parseColor("#C9CDD4"));

                    vipBuyProductItemCountdownBinding.countDownTitle.setVisibility(View.VISIBLE);
                    vipBuyProductItemCountdownBinding.countDownTitle.setText("不可使用，满" + (couponItemInfo.maxLimit / 100) + "元可用");
                    vipBuyProductItemCountdownBinding.countDownTimeItemContainer.setVisibility(View.GONE);
                } else {
                    // Usable coupons show a selected or unselected mark from selectedCoupons and
                    // start a row countdown.
                    vipBuyProductItemCountdownBinding.countDownTimeCouponItem.getHelper().i0(Color.parseColor("#5C3700"));
                    vipBuyProductItemCountdownBinding.couponTitle.setTextColor(Color.parseColor("#5C3700"));
                    if (isCouponSelected(item, couponItemInfo)) {
                        vipBuyProductItemCountdownBinding.couponTitleImg.setImageResource(R.drawable.coupon_item_selected);
                    } else {
                        vipBuyProductItemCountdownBinding.couponTitleImg.setImageResource(R.drawable.coupon_item_unselected);
                    }
                    vipBuyProductItemCountdownBinding.countDownTimeCouponItem.getHelper().i0(Color.parseColor("#80FFFAF4"));
                    vipBuyProductItemCountdownBinding.countDownTimeCouponItem.getHelper().z0(Color.parseColor("#FFEED4"));
                    vipBuyProductItemCountdownBinding.countDownTitle.setVisibility(View.GONE);
                    vipBuyProductItemCountdownBinding.countDownTimeItemContainer.setVisibility(View.VISIBLE);

                    // 启动倒计时
                    startProductCountdown(vipBuyProductItemCountdownBinding, item, millisUntilFinished * 1000);
                }
            }
        }


    }

    /**
     * 设置协议文本
     */
    public final void setAgreementText(TextView agreementTextView, boolean showAutoRenewAgreement) {
        // Builds the link text, then swaps each URLSpan created by Html.fromHtml for an
        // AgreementLinkSpan that opens an in-app page.
        String autoRenewAgreement = "";

        if (showAutoRenewAgreement) {
            String tip1 = "开通前请阅读<a href='vip_service'>《会员协议》</a>和<a href='auto_vip_service'>《自动续费服务协议》</a>";
            autoRenewAgreement = tip1;
        } else {
            String tip2 = "开通前请阅读<a href='vip_service'>《会员协议》</a>";
            autoRenewAgreement += tip2;
        }
        Spanned ss = Html.fromHtml(autoRenewAgreement);
        SpannableStringBuilder builder = new SpannableStringBuilder(ss);
        // The hrefs vip_service and auto_vip_service are keys, not addresses; AgreementLinkSpan
        // maps them to pages, and each new span takes the old span's range and flags.
        URLSpan[] urlSpans = builder.getSpans(0, ss.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            AgreementLinkSpan clickSpan = new AgreementLinkSpan(urlSpan.getURL());
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            builder.setSpan(clickSpan, start, end, flags);
            builder.removeSpan(urlSpan);
        }
        // LinkMovementMethod is what makes the ClickableSpans receive taps.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(builder);
    }

    /**
     * Same span swap as setAgreementText, for the auto-renew tick text, with the renewal agreement
     * listed first.
     */
    public final void setAutoRenewAgreementText(TextView agreementTextView) {
        String tip1 = "同意<a href='auto_vip_service'>《自动续费服务协议》</a>和<a href='vip_service'>《会员协议》</a>";
        Spanned ss = Html.fromHtml(tip1);

        SpannableStringBuilder builder = new SpannableStringBuilder(ss);
        URLSpan[] urlSpans = builder.getSpans(0, ss.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            AgreementLinkSpan clickSpan = new AgreementLinkSpan(urlSpan.getURL());
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            builder.setSpan(clickSpan, start, end, flags);
            builder.removeSpan(urlSpan);
        }
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(builder);
    }

    /**
     * With coupons selected it shows the total saved, e.g. 10 and 5 give 已优惠15元; otherwise the
     * text is set but stays hidden unless this is the selected event product with time left.
     */
    public final void updateCouponHint(final Product item) {

        if (!getSelectedCoupons(item).isEmpty()) {
            float couponTotal = 0;
            List<CouponItemInfo> selectedCoupons = getSelectedCoupons(item);
            for (CouponItemInfo cpInfo : selectedCoupons) {
                couponTotal += (float) cpInfo.couponRight / 100;
            }
            String s1 = "已优惠" + new DecimalFormat("#.#").format(couponTotal) + "元";
            binding.backPrice.setText(s1);
            binding.backPrice.setVisibility(View.VISIBLE);
        } else {
            String s1 = "活动后恢复原价";
            binding.backPrice.setText(s1);
            binding.backPrice.setVisibility(View.GONE);

            // 活动期间在活动商品上显示
            if (AppConfig.getVipEventInfo() != null && AppConfig.getVipEventInfo().hasVipAct()) {
                if (AppConfig.getCountdownMillis() > 0 && selectedProduct == item && AppConfig.getVipEventInfo().productid == item.productid) {
                    binding.backPrice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * actRange is all, a comma list of product ids, or a single id; each id goes through
     * Integer.parseInt and is compared to productid, e.g. 12,15 matches products 12 and 15.
     */
    public final boolean isCouponApplicable(Product item, CouponItemInfo coupon) {
        CloudLog.infoSafe(TAG, "getCouponForItem ==> %s %s", item, coupon);

        boolean couponItemQualified = false;
        if (coupon.actRange.equals("all")) {
            couponItemQualified = true;
        } else {
            if (!TextUtils.isEmpty(coupon.actRange)) {
                if (coupon.actRange.contains(",")) {
                    String[] ids = coupon.actRange.split(",");
                    for (String id : ids) {
                        if (Integer.parseInt(id) == item.productid) {
                            couponItemQualified = true;
                            break;
                        }
                    }

                } else {
                    if (Integer.parseInt(coupon.actRange) == item.productid) {
                        couponItemQualified = true;
                    }
                }
            }
        }


        return couponItemQualified;
    }

    /**
     * Auto-renew applies only to pType 2 products while Alipay is chosen; a null product returns
     * false.
     */
    public final boolean isAutoRenewProduct(Product item) {
        return getPayType().equals(PayProvider.ALIPAY) && item != null && item.pType == 2;
    }

    private void onAgreementClick(View view) {
        // Opens the payment authorisation agreement in the web view screen with a fixed title.
        Bundle bundle = new Bundle();
        bundle.putString("url", WebUrls.getPayAuthAgreementUrl());
        bundle.putString("title", "付款授权服务协议");
        startFragment(LDWebViewFragment.class, bundle, null);
    }

    private void onBackClick(View v) {
        // Finishes the host activity, not just this fragment.
        activity.finish();
    }

    private void onBuyRecordClick(View v) {
        startFragment(BuyVipRecordFragment.class, new Bundle(), null);
    }

    private void onToolbarBuyRecordClick(View v) {
        startFragment(BuyVipRecordFragment.class, new Bundle(), null);
    }

    /**
     * Clicking the already selected card does nothing; otherwise the cards are rebound with the
     * new style and the pay area redrawn.
     */
    private void onProductItemClick(Product item, BaseViewHolder holder, View v) {
        if (item != selectedProduct) {
            selectedProduct = item;
            productAdapter.notifyDataSetChanged();
            refreshProductView(item);
            // Scroll is posted so it runs after the rebind, using the holder's position at that
            // moment.
            mainHandler.post(() -> scrollToHolder(holder));
        }
    }

    private void scrollToHolder(BaseViewHolder holder) {
        binding.productRecyclerView.smoothScrollToPosition(holder.getLayoutPosition());
    }

    /**
     * Changes only the method and checkboxes; refreshProductView decides later whether auto-renew
     * applies for the new method.
     */
    private void onSelectAliPay(View view) {
        payType = PayProvider.ALIPAY;
        updatePayCheckboxes();
    }

    private void onSelectWxPay(View view) {
        payType = PayProvider.WECHAT_PAY;
        updatePayCheckboxes();
    }

    /**
     * Adapter is refreshed when present because card content depends on payment state; during
     * setupButtons no adapter exists yet.
     */
    public final void updatePayCheckboxes() {
        if (payType.equals(PayProvider.WECHAT_PAY)) {
            binding.wxCheck.setImageResource(R.drawable.pay_check);
            binding.aliCheck.setImageResource(R.drawable.pay_uncheck);
        } else {
            binding.wxCheck.setImageResource(R.drawable.pay_uncheck);
            binding.aliCheck.setImageResource(R.drawable.pay_check);
        }

        if (binding.productRecyclerView.getAdapter() != null) {
            binding.productRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returns when nothing loaded, LoginGuard blocks, or no product is chosen, then dismisses any
     * earlier loading popup before starting.
     */
    private void onPayClick(View v) {
        if (products.isEmpty()) {
            return;
        }
        if (LoginGuard.getInstance().isBlocked()) {
            return;
        }
        if (selectedProduct == null) {
            return;
        }

        dismissLoading();
        // Dialogs receive actualpriceyuan formatted to at most one decimal, e.g. 30.0 gives 30.
        String price = new DecimalFormat("#.#").format(selectedProduct.actualpriceyuan);
        // Auto-renew products with agreement go through confirmation dialogs; without agreement,
        // the EnvState.isEnv201() case asks the user to agree, otherwise the order starts
        // directly.
        if (isAutoRenewProduct(selectedProduct)) {
            if (autoRenewAgreed) {
                showAutoRenewConfirm(price);
            } else if (EnvState.isEnv201()) {
                ToastUtils.show("请同意《自动续费服务协议》和《会员协议》");
            } else {
                showLoading();
                createVipOrder(selectedProduct);
            }
        } else {
            showLoading();
            createVipOrder(selectedProduct);
        }
        // Step 15 is reported once the guards pass, whichever branch ran.
        if (eventId != 0) {
            LogManager.reportVipActStep(eventId, 15);
        }
    }

    /**
     * The coupon comes from the row tag; greyed type 2 coupons are ignored, others toggle and then
     * cards and pay area are redrawn.
     */
    private void onCouponItemClick(final Product item, final View v) {
        CouponItemInfo couponItemInfo = (CouponItemInfo) v.getTag();
        if (couponItemInfo == null) {
            return;
        }
        if (couponItemInfo.couponType == 2 && item.actualprice < couponItemInfo.maxLimit) {
            return;
        }
        boolean selected = !isCouponSelected(item, couponItemInfo);
        setCouponSelected(item, couponItemInfo, selected);
        binding.productRecyclerView.getAdapter().notifyDataSetChanged();
        refreshProductView(item);
    }

    /**
     * Applies to the product's offered coupons of one type; the below-limit rule in
     * setCouponSelected still holds.
     */
    public final void setCouponsOfType(Product item, int type, boolean checked) {
        List<CouponItemInfo> couponsFor = getCouponsFor(item);
        for (CouponItemInfo couponItemInfo : couponsFor) {
            if (couponItemInfo.couponType == type) {
                setCouponSelected(item, couponItemInfo, checked);
            }
        }
    }


    /**
     * False when the product has no selection list yet.
     */
    public final boolean isCouponSelected(Product item, CouponItemInfo coupon) {
        List<CouponItemInfo> couponsFor = selectedCoupons.get(item);
        return couponsFor != null && couponsFor.contains(coupon);
    }

    /**
     * Type 2 coupons whose maxLimit exceeds actualprice are never selected or deselected; the
     * product's list is created on first use.
     */
    public final void setCouponSelected(Product item, CouponItemInfo coupon, boolean isSelected) {
        if (coupon.couponType == 2 && item.actualprice < coupon.maxLimit) {
            return;
        }
        List<CouponItemInfo> couponsFor = selectedCoupons.get(item);
        if (couponsFor == null) {
            couponsFor = new ArrayList<>();
            selectedCoupons.put(item, couponsFor);
        }
        try {
            // Selected coupons are replaced at the same index so the list order stays as it was.
            int indexOf = couponsFor.indexOf(coupon);
            if (indexOf != -1) {
                couponsFor.remove(indexOf);
                couponsFor.add(indexOf, coupon);
            }
        } catch (IndexOutOfBoundsException ioobe) {
        }


        if (isSelected) {
            // A coupon already selected was replaced in place above; it is not added twice.
            if (!couponsFor.contains(coupon)) couponsFor.add(coupon);
        } else {
            couponsFor.remove(coupon);
        }
    }

    /**
     * Keeps the popup so dismissLoading can close it after a failure or the payment result.
     */
    public final void showLoading() {
        loadingPopup = DialogHelper.showLoadingDialog(
                activity,
                ResourceUtils.getString(R.string.paying),
                false
        );
    }


    /**
     * First server step: creates an order for the product with the selected coupon ids, the chosen
     * pay type and the auto-renew flag; success moves to createUnifiedVipOrder.
     */
    public final void createVipOrder(final Product item) {
        List<Integer> couponIds = new ArrayList<>();
        List<CouponItemInfo> coupons = getSelectedCoupons(item);
        for (CouponItemInfo couponItemInfo : coupons) {
            couponIds.add(couponItemInfo.usercouponid);
        }

        CloudApiClient.getInstance()
                .createCouponOrder(item.productid, item.googlepid, getPayType(),
                        couponIds, autoRenewAgreed)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse<Order>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.infoSafe(TAG, "createVipOrder onError ==> %s", e);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<Order> response) {
                        CloudLog.infoSafe(TAG, "createVipOrder ==> %s", response);
                        // Failure paths close the loading popup; server failures also show the
                        // message.
                        if (getActivity() == null || binding == null) return;

                        if (response.isSuccess()) {
                            createUnifiedVipOrder(response, item);
                        } else {
                            dismissLoading();
                            ToastUtils.showError(response.message);
                            CloudLog.infoSafe(TAG, "createVipOrder ==> %s", response.message);
                        }
                    }
                });
    }

    /**
     * Null only when showLoading never ran for this fragment.
     */
    public final void dismissLoading() {

        // 取消弹窗
        if (loadingPopup != null) {
            loadingPopup.o();
        }
    }

    public final PayProvider.PayType2 getPayType() {
        return payType;
    }

    /**
     * Second step: creates a payment order from the first order and the pay type code, then
     * branches to the Alipay contract call or the WeChat call.
     */
    public final void createUnifiedVipOrder(@NonNull final ApiResponse<Order> response,
                                       final Product item) {
        CloudApiClient.getInstance()
                .createPayOrder(response.data, item.googlepid, getPayType().code)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse<UnifiedOrder>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.infoSafe(TAG, "createUnifiedVipOrder onError ==> %s", e);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<UnifiedOrder> response2) {
                        CloudLog.infoSafe(TAG, "createUnifiedVipOrder ==> %s", response2);
                        if (getActivity() == null || binding == null) return;

                        if (response2.isSuccess()) {
                            // Attribution event sends the uid and realAmount divided by 100 before
                            // the payment app is opened.
                            Analysis.newEvent("grown_attribution_event_order")
                                    .toAttribution()
                                    .put("uid", UserSession.getUid())
                                    .put("value", response2.data.realAmount / 100)
                                    .send();
                            if (getPayType().equals(PayProvider.ALIPAY)) {
                                createAliPayOrder(getPayType(), response, response2);
                            } else if (getPayType().equals(PayProvider.WECHAT_PAY)) {
                                createWxPayOrder(getPayType(), response2);
                            } else {
                                // Any other pay type ends the flow with an unsupported-method
                                // toast.
                                dismissLoading();
                                ToastUtils.showError("暂不支持该支付方式");
                            }

                        } else {
                            dismissLoading();
                            ToastUtils.showError(response2.message);
                            CloudLog.infoSafe(TAG, "createUnifiedVipOrder ==> %s", response2.message);
                        }
                    }
                });
    }

    /**
     * WeChat path: requests pay parameters for the unified order, then hands them to payHelper.
     */
    public final void createWxPayOrder(final PayProvider.PayType2 payType,
                                  @NonNull final ApiResponse<UnifiedOrder> response2) {
        CloudApiClient.getInstance()
                .createWxPay(response2.data)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse<WXPayResult>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.infoSafe(TAG, "createWXPayOrder onError ==> %s", e);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<WXPayResult> response3) {
                        CloudLog.infoSafe(TAG, "createWXPayOrder ==> %s", response3);
                        if (getActivity() == null || binding == null) return;

                        if (response3.isSuccess()) {
                            requestWxH5Pay(payType, response3, response2);
                        } else {
                            dismissLoading();
                            ToastUtils.showError(response3.message);
                            CloudLog.infoSafe(TAG, "createWXPayOrder ==> %s", response3.message);
                        }
                    }
                });
    }

    public final void requestWxH5Pay(final PayProvider.PayType2 payType,
                                @NonNull final ApiResponse<WXPayResult> response3,
                                @NonNull final ApiResponse<UnifiedOrder> response2) {
        Map<String, Object> param = new HashMap<>();
        // Pay parameters go under the info key in the map for startPay.
        param.put("info", response3.data);
        payHelper.startPay(activity, true, payType, param,
                result -> onWxPayResult(response2, result));
    }

    /**
     * Alipay path: sends both the first order and the unified order to get an order string, then
     * opens Alipay with it.
     */
    public final void createAliPayOrder(final PayProvider.PayType2 payType, @NonNull final ApiResponse<Order> response,
                                   @NonNull final ApiResponse<UnifiedOrder> response2) {
        CloudApiClient.getInstance()
                .createContractOrder(response.data, response2.data)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse<String>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.infoSafe(TAG, "createAliPayOrder onError ==> %s", e);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<String> response3) {
                        CloudLog.infoSafe(TAG, "createAliPayOrder ==> %s", response3);
                        if (getActivity() == null || binding == null) return;

                        if (response3.isSuccess()) {
                            requestAliPay(payType, response3, response2);
                        } else {
                            dismissLoading();
                            ToastUtils.showError(response3.message);
                            CloudLog.infoSafe(TAG, "createAliPayOrder ==> %s", response3.message);
                        }

                    }
                });
    }

    public final void requestAliPay(final PayProvider.PayType2 payType, @NonNull final ApiResponse<String> response3,
                               @NonNull final ApiResponse<UnifiedOrder> response2) {
        Map<String, Object> param = new HashMap<>();
        // The Alipay order string goes under the orderInfo key.
        param.put("orderInfo", response3.data);
        payHelper.startPay(activity, true, payType, param,
                result -> onAliPayResult(response2, result));
    }

    /**
     * Loading closes one second later; success starts the status poll, status 8000 shows a WeChat
     * not installed toast, and anything else shows the memo.
     */
    private void onWxPayResult(@NonNull final ApiResponse<UnifiedOrder> data, PayResult result) {
        mainHandler.postDelayed(() -> dismissLoading(), 1000);
        String resultStatus = result.getResultStatus();
        CloudLog.infoSafe(TAG, "wxH5Pay ==> %s", result);
        if (result.isSuccessful()) {
            postCheckPay(data.data);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtils.show("未安装微信");
        } else {
            ToastUtils.show(result.memo);
        }
    }


    /**
     * 支付宝支付回调
     *
     * @param data   统一下单结果
     * @param result 支付结果
     */
    private void onAliPayResult(@NonNull final ApiResponse<UnifiedOrder> data,
                               PayResult result) {
        // Success also reports step 20 when an event is set; status 6001 shows a cancellation
        // toast and other codes show the code in a failure message.
        mainHandler.postDelayed(() -> dismissLoading(), 1000);

        String resultStatus = result.getResultStatus();
        CloudLog.infoSafe(TAG, "aliPay ==> %s", result);

        if (result.isSuccessful()) {
            postCheckPay(data.data);
            if (eventId != 0) {
                LogManager.reportVipActStep(eventId, 20);
            }
        } else if ("6001".equals(resultStatus)) {
            ToastUtils.show("用户取消");
        } else {
            ToastUtils.show(ResourceUtils.formatString(R.string.pay_fail_with_args, resultStatus));
        }
    }

    /**
     * Keeps the runnable in checkPayRunnable so CheckPayOrderCallback can repost it and
     * cancelPendingCallbacks can remove it.
     */
    public void postCheckPay(UnifiedOrder data) {
        checkPayRunnable = () -> checkPayOrder(data);
        mainHandler.post(checkPayRunnable);
    }

    /**
     * One status query per run; CheckPayOrderCallback decides whether to query again.
     */
    private void checkPayOrder(UnifiedOrder data) {
        CloudApiClient.getInstance()
                .checkPayOrder(data.id)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CheckPayOrderCallback(this, data));

    }


    /**
     * Step 10 runs from onCreate, once per fragment creation.
     */
    public final void logOpenEvent() {
        if (eventId != 0) {
            LogManager.reportVipActStep(eventId, 10);
        }
    }


    /**
     * Only confirm leads on, to showAutoRenewDialog with the same price; cancel and dismiss start
     * no order.
     */
    public final void showAutoRenewConfirm(String price) {
        DialogHelper.VipDialogHelper.showAlipayAutoBuyAgreement(activity, price, new DialogHelper.DialogCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onConfirm() {
                super.onConfirm();
                showAutoRenewDialog(price);
            }

            @Override
            public void onDismiss() {
                super.onConfirm();
            }
        });
    }


    /**
     * In the EnvState.isEnv201() case a second dialog asks before ordering, and its other action
     * opens the renewal agreement; otherwise the order starts at once.
     */
    public final void showAutoRenewDialog(String price) {


        if (EnvState.isEnv201()) {
            DialogHelper.VipDialogHelper.showBuyVipDialog(activity, price, new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    showLoading();
                    createVipOrder(selectedProduct);
                }
            }, new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", WebUrls.getRenewUrl());
                    bundle.putString("title", "自动续费服务协议");
                    startFragment(LDWebViewFragment.class, bundle, null);
                }
            });
        } else {
            showLoading();
            createVipOrder(selectedProduct);
        }
    }

    /**
     * Posts a single activity query two seconds after the view is created, replacing any earlier
     * pending one; it does not repost itself.
     */
    public final void startActivityPolling() {
        mainHandler.removeCallbacks(activityPollRunnable);
        activityPollRunnable = new Runnable() {
            @Override
            public void run() {
                CloudApiClient.getInstance()
                        .getActivityItem()
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new BaseObserver<ApiResponse<ActivityItemInfo>>() {
                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                CloudLog.infoSafe(TAG, "getPayActivityInfo onError ==> %s", e);
                            }

                            @Override
                            public void onNext(@NonNull ApiResponse<ActivityItemInfo> activityItemInfoApiResponse) {
                                super.onNext(activityItemInfoApiResponse);
                                if (activity == null) return;
                                CloudLog.infoSafe(TAG, "getPayActivityInfo ==> %s", activityItemInfoApiResponse);
                                if (activityItemInfoApiResponse.isSuccess()) {
                                    // The reward dialog shows only when the data exists,
                                    // pay_lottery_off is 1 and activitymark is paypage.
                                    if (activityItemInfoApiResponse.data != null
                                            && activityItemInfoApiResponse.data.pay_lottery_off == 1
                                            && activityItemInfoApiResponse.data.activitymark.equals("paypage")) {
                                        showActivityDialog(activityItemInfoApiResponse.data);
                                    }
                                }

                            }
                        });
            }
        };
        mainHandler.postDelayed(activityPollRunnable, 2000);
    }

    /**
     * An earlier reward dialog is passed to its own method first, then the new dialog is kept in
     * couponRewardDialog.
     */
    public final void showActivityDialog(ActivityItemInfo data) {
        CloudLog.infoSafe(TAG, "showCouponDialog ==> ");
        if (couponRewardDialog != null) {
            couponRewardDialog.o();
        }
        couponRewardDialog = DialogHelper.showCouponRewardDialog(activity,
                data,
                (code, result) -> onCouponDialogResult(code, result));
    }


    /**
     * Delegates to CouponListHelper; isRemote true is used by every caller in this class.
     */
    public final void fetchCouponMap(boolean isRemote, CallbackHolder.Callback2<Map<Product, List<CouponItemInfo>>> callback) {
        CouponListHelper.getInstance().fetchUsableCoupons(isRemote,
                (success, couponMap) -> handleCouponList(callback, success, couponMap));

    }


    /**
     * Keeps only coupon types 2 and 4, rebuilds the map, and invokes the callback with
     * productCoupons even after a failure, so the pay area is still redrawn from the previous map.
     */
    private void handleCouponList(CallbackHolder.Callback2<Map<Product, List<CouponItemInfo>>> callback, boolean isSuccess,
                                  List<CouponItemInfo> couponList) {
        if (activity == null) {
            return;
        }
        if (isSuccess) {
            CloudLog.infoSafe(TAG, "fetchCouponList success ==> " + couponList);
            List<CouponItemInfo> usableCoupons = new ArrayList<>();
            for (CouponItemInfo coupon : couponList) {
                int couponType = coupon.couponType;
                if (couponType != 4 && couponType != 2) {
                    continue;
                }
                usableCoupons.add(coupon);
            }
            updateCouponMap(usableCoupons);
            if (callback != null) {
                callback.invoke(productCoupons);
            }
        } else {
            CloudLog.infoSafe(TAG, "fetchCouponList onError");
            if (callback != null) {
                callback.invoke(productCoupons);
            }
        }
    }

    /**
     * Returns a new list each time, never null, so changes to it do not reach productCoupons.
     */
    public final List<CouponItemInfo> getCouponsFor(Product item) {
        List<CouponItemInfo> couponItemInfos = new ArrayList<>();
        List<CouponItemInfo> couponItemInfoList =
                this.productCoupons.get(item);
        if (couponItemInfoList != null) {
            couponItemInfos.addAll(couponItemInfoList);
        }
        return couponItemInfos;
    }

    /**
     * Returns the stored list when present, so changes reach selectedCoupons; otherwise a new
     * empty list that is not stored.
     */
    public final List<CouponItemInfo> getSelectedCoupons(Product item) {
        List<CouponItemInfo> couponItemInfos = this.selectedCoupons.get(item);
        if (couponItemInfos != null) {
            return couponItemInfos;
        }
        return new ArrayList<>();
    }

    /**
     * Code 1001 with a coupon selects it for every matching product and redraws; in every case the
     * coupon map is then refetched and the pay area redrawn if a product is chosen.
     */
    private void onCouponDialogResult(Integer code, Object result) {
        CloudLog.infoSafe(TAG, "showCouponDialog ==> %s %s", code, result);
        if (code.intValue() == 1001 && result != null) {
            CouponItemInfo coupon = (CouponItemInfo) result;
            for (Product product : products) {
                if (isCouponApplicable(product, coupon)) {
                    getCouponsFor(product).add(coupon);
                    setCouponSelected(product, coupon, true);
                }
            }
            if (selectedProduct != null) {
                refreshProductView(selectedProduct);
                binding.productRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        fetchCouponMap(true, couponMap -> {
            if (selectedProduct == null) return;
            refreshProductView(selectedProduct);
            binding.productRecyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * Click target for agreement links: the key vip_service opens the member agreement, and any
     * other key opens the auto-renew agreement, each in LDWebViewFragment.
     */
    public class AgreementLinkSpan extends ClickableSpan {

        public String url;

        public AgreementLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if ("vip_service".equals(this.url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", WebUrls.getVipAgreementUrl());
                bundle.putString("title", ResourceUtils.getString(R.string.vip_agreement));
                startFragment(LDWebViewFragment.class, bundle, null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", WebUrls.getRenewUrl());
                bundle.putString("title", "自动续费服务协议");
                startFragment(LDWebViewFragment.class, bundle, null);
            }


        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#006FFF"));
        }
    }

    /**
     * Handles one order-status reply; static with an explicit fragment reference, reading the
     * fragment's binding, handler and checkPayRunnable.
     */
    public static class CheckPayOrderCallback extends BaseObserver<ApiResponse<PayStatus>> {

        private final BuyVipFragment fragment;
        private final UnifiedOrder order;

        public CheckPayOrderCallback(BuyVipFragment fragment, UnifiedOrder orderData) {
            this.fragment = fragment;
            this.order = orderData;
        }

        @Override
        public void onNext(@NonNull ApiResponse<PayStatus> o) {
            CloudLog.infoSafe(TAG, "checkPayOrder ==> %s", o);
            if (fragment.getActivity() == null || fragment.binding == null) return;

            // Pending poll is removed before deciding so a repost below leaves exactly one queued.
            fragment.cancelPendingCallbacks();
            if (o.isSuccess()) {
                if (fragment.binding == null) {
                    return;
                }
                PayStatus payStatus = o.data;
                // Only CALLBACK_SUCCESS counts as paid: it toasts, sends the recharge and purchase
                // events, refreshes event and products, and posts the home bus VIP event.
                if (("CALLBACK_SUCCESS".equals(payStatus.notifyStatus))) {
                    ToastUtils.show("支付成功");
                    Analysis.newEvent("ad_recharge")
                            .toAdPlatform()
                            .put("orderId", order.appOrderId)
                            .put("uid", UserSession.getUid())
                            .put("regTime", UserSession.getUserInfo().regtime)
                            .send();
                    Analysis.newEvent("grown_attribution_event_purchase")
                            .toAttribution()
                            .put("uid", UserSession.getUid())
                            .put("value", order.realAmount / 100)
                            .send();
                    fragment.refreshActivityState();
                    EventDefineOfHomeEventBus.onBuyVip().e("VIP");
                } else {
                    // Any other status, or a failed reply, queries again after one second until
                    // success or until onDestroy removes the poll.
                    fragment.mainHandler.postDelayed(fragment.checkPayRunnable, 1000);
                    // 请持续查询
                }

            } else {
                if (fragment.binding == null) {
                    return;
                }
                fragment.mainHandler.postDelayed(fragment.checkPayRunnable, 1000);

            }

        }
    }
}
