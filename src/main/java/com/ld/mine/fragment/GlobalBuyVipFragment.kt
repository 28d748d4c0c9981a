/*
 * Runs the VIP purchase screen: it loads products from the server, lets the user pick a product
 * and a payment channel, and runs an order-then-pay chain for that choice. loadVipProductInfo
 * fills products, starts the pay SDK connection, binds the product list and then queries grades.
 * The grade result feeds refreshPayChannels, and picking a product also rebuilds the channel list,
 * which resets the chosen channel to Google Pay. The pay button calls createVipOrder, which picks
 * one of three request chains (one-time Google Pay, Google Pay subscription, or another channel)
 * before PayManager.pay is called. selectedProduct and selectedChannel are shared by both list
 * binders and the order chain; the loading dialog shown on tap is hidden on a request error or by
 * the PayManager listener.
 */
package com.ld.mine.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.ld.mine.R
import com.ld.mine.databinding.GlobalVipBuyLayoutBinding
import com.ld.mine.databinding.GlobalVipBuyProductItemBinding
import com.ld.projectcore.base.LDFragment
import com.ld.projectcore.base.LDWebViewFragment
import com.ld.projectcore.view.WJToolbar
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.smile.internal.LDCallback
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDPay
import com.ld.smile.pay.LDPayGradeInfo
import com.ld.smile.pay.LDSupportPayChannel
import com.prinono.cloud.core.AppConfig
import com.prinono.cloud.view.dialog.DialogHelper
import com.ruffian.library.widget.RLinearLayout
import com.bralavan.connect.pay.PayManager
import com.bralavan.connect.pay.PayProvider
import com.bralavan.connect.pay.entry.H5PayResult
import com.bralavan.connect.pay.entry.Order
import com.bralavan.connect.pay.entry.Product
import com.bralavan.connect.pay.entry.UniOrder
import com.bralavan.connect.pay.entry.UnifiedOrder
import app.cloud.CloudLog
import app.core.EnvState
import app.core.WebUrls
import app.misc.PayUtils
import app.prefs.DpUtil
import util.CouponImageGetter as HtmlTagHandler
import app.prefs.ImageLoader
import app.prefs.LocaleUtils
import app.prefs.LoginGuard
import app.prefs.ResourceUtils
import app.prefs.ScreenUtils
import app.prefs.ToastUtils
import api.BaseObserver
import api.CloudApiClient
import account.UserSession
import flag.FlagLoader
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.expandOrCollapse
import org.json.JSONObject
import rx.RetryPolicy
import rx.RxSchedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Comparator
import java.util.HashMap
import java.util.Locale

/**
 * 购买VIP页面
 */
class GlobalBuyVipFragment : LDFragment<GlobalVipBuyLayoutBinding>() {
    companion object {
        /**
         * Log tag prefix used by every CloudLog call in this fragment.
         */
        const val TAG = "Pay--GlobalBuyVipFragment:"
    }

    /**
     * Position in products to preselect, read from the "index" argument; it is ignored when it is
     * past the end of the list.
     */
    private var initialIndex = 0

    /**
     * Product id to preselect, read from the "productId" argument; any value above zero that
     * matches a product overrides initialIndex.
     */
    private var initialProductId = 0

    /**
     * Header top padding in pixels; 25 is only the value before setupHeaderInset measures the real
     * status bar.
     */
    private var statusBarHeight = 25


    /**
     * Server products in display order; cleared and refilled on every successful load, so old
     * Product objects are dropped.
     */
    private val products = mutableListOf<Product>()
    /**
     * Compared by identity (===) in the product binder, so it must reference an element of
     * products for the highlight to show.
     */
    private var selectedProduct: Product? = null
    /**
     * Compared by identity in the channel binder; refreshPayChannels resets it to the Google Pay
     * item each time the list is rebuilt.
     */
    private var selectedChannel: PayChannelItem? = null


    /**
     * Sets the three benefit lines for the chosen product and then rebuilds the payment channels,
     * because the channels offered depend on the product's Google id.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProductPrice(product: Product) {
        // Products with viptype 11 get a formatted first line with the number 2 and hide the third
        // benefit row; every other viptype shows all three rows.
        if (product.viptype == 11) {
            binding.right1.text = ResourceUtils.formatString(R.string.obrinor_vip_list, 2)
            binding.right2.text = ResourceUtils.getString(R.string.normal_quality)
            binding.right3.text = ResourceUtils.getString(R.string.share_to_friend_op)
            binding.right3Container.visibility = View.GONE
        } else {
            binding.right1.text = ResourceUtils.getString(R.string.member_devices_not_limited)
            binding.right2.text = ResourceUtils.getString(R.string.higher_quality)
            binding.right3.text = ResourceUtils.getString(R.string.share_to_friend_op)
            binding.right3Container.visibility = View.VISIBLE
        }
        refreshPayChannels()
    }

    /**
     * Country grade lists from LDPay.queryGrades; each entry gives a countryName for the area
     * dialog and its grades for channel lookup.
     */
    private var gradeInfos = mutableListOf<LDGradeQueryInfo>()

    /**
     * Country whose grades refreshPayChannels searches; set to the first query result, then
     * replaced by the area dialog.
     */
    private var selectedGradeInfo: LDGradeQueryInfo? = null

    /**
     * Backing list for the payment RecyclerView; the same list object is cleared and refilled,
     * then reassigned as the models.
     */
    private val payChannels = mutableListOf<PayChannelItem>()

    /**
     * Kept in a field so onDestroyView can remove the same callback that bindListeners added to
     * PayManager.
     */
    private var payListener: PayProvider.PayCallback? = null

    /**
     * Builds the agreement line from HTML with two anchors whose href values are the tags
     * "vip_service" and "auto_vip_service". Each URLSpan from Html.fromHtml is swapped for a
     * UrlClickSpan over the same range and flags, so a tap opens an in-app web page instead of
     * treating the tag as a link address.
     */
    private fun setAgreementText(view: TextView) {
        val vipServiceStr = ResourceUtils.getString(R.string.vip_agreement)
        val autoPayServicesStr = ResourceUtils.getString(R.string.pay_auth_agreement)
        val gradeTips = ResourceUtils.getString(R.string.pls_read_membership_agreement_before_open)
        val orgText =
            "$gradeTips" +
                    ": <a href='vip_service'> 《" + vipServiceStr +
                    "》</a> <a href='auto_vip_service'>《" + autoPayServicesStr + "》</a>"

        val htmlText = Html.fromHtml(orgText)
        val spannableString = SpannableStringBuilder(htmlText)
        // Spans are read from the builder copy, so the start and end offsets below match the text
        // that is later set on the view.
        val spans = spannableString.getSpans(0, htmlText.length, URLSpan::class.java)
        for (urlSpan in spans) {
            val clickedTag = urlSpan.url
            spannableString.setSpan(
                UrlClickSpan(this, clickedTag),
                spannableString.getSpanStart(urlSpan),
                spannableString.getSpanEnd(urlSpan),
                spannableString.getSpanFlags(urlSpan)
            )
            // Removing the original span leaves only UrlClickSpan to handle the tap and draw the
            // link style.
            spannableString.removeSpan(urlSpan)
        }
        // Without LinkMovementMethod a TextView does not pass taps to ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = spannableString
    }

    /**
     * Picks the product to highlight in three steps, each overriding the last: the first product,
     * then products[initialIndex] if that index exists, then any product whose productid equals
     * initialProductId (the last match wins). Example: with 3 products, index 5 and productId 0,
     * the first product stays selected. The caller must make sure products is not empty.
     */
    fun selectDefaultProduct() {
        selectedProduct = products[0]
        if (products.size > initialIndex) {
            selectedProduct = products[initialIndex]
        }
        if (initialProductId > 0) {
            products.forEach {
                if (it.productid == initialProductId) {
                    selectedProduct = it
                }
            }
        }
    }

    private fun setupHeader() {
        // Transparent background so the page content shows behind the header.
        binding.header.header.setBackgroundColor(Color.parseColor("#00000000"))
        binding.header.title.text = ResourceUtils.getString(R.string.vip_member)

        binding.header.rightText.visibility = View.VISIBLE

        binding.header.rightText.text = ResourceUtils.getString(R.string.buy_record)
        // Opens the purchase record page with an empty argument bundle.
        binding.header.rightText.setOnClickListener {
            startFragment(BuyVipRecordFragment::class.java, Bundle(), null)
        }

        binding.header.backBtn.setOnClickListener {
            activity.finish()
        }
    }

    /**
     * Handles the click events for the payment methods list.
     * Manages the expandable/collapsible state and country channel selection.
     */
    private fun setupPayListView() {
        // Both item subclasses are inflated from the same layout, so the view type check in
        // onClick passes for either one.
        binding.recyclerView.linear().setup {
            addType<PayChannelItem.PlainChannelItem>(R.layout.global_rv_pay_item)
            addType<PayChannelItem.ExpandableChannelItem>(R.layout.global_rv_pay_item)
            // A row with no children becomes the selected channel and the whole list is rebound to
            // move the check mark; a row with children only toggles expansion through BRV.
            onClick(R.id.root) {
                if (itemViewType == R.layout.global_rv_pay_item) {
                    val model = getModel<PayChannelItem>()
                    // children starts as an empty list and refreshPayChannels never fills it, so
                    // for items built there this branch is the one taken.
                    if (model.children!!.isEmpty()) {
                        selectedChannel = model
                        notifyDataSetChanged()
                    } else {
                        if (getModel<ItemExpand>().itemExpand) {
                            expandOrCollapse()
                        } else {
                            expandOrCollapse()
                        }
                    }
                }
            }
            // Styles each channel row: the root view helper call depends on whether the row is the
            // only row, the first row or the last row, each with 10dp converted to pixels. It then
            // draws the check state, name and icon.
            onBind {
                val model = getModel<PayChannelItem>()
                // A single row takes the first branch even though it is both first and last, so
                // the later branches are skipped for it.
                if (itemCount == 1) {
                    findView<RLinearLayout>(R.id.root).helper.O0(DpUtil.dpToPx(10f))
                } else if (layoutPosition == 0) {
                    findView<RLinearLayout>(R.id.root).helper.R0(DpUtil.dpToPx(10f))
                    findView<RLinearLayout>(R.id.root).helper.S0(DpUtil.dpToPx(10f))
                } else if (layoutPosition == itemCount - 1) {
                    findView<RLinearLayout>(R.id.root).helper.P0(DpUtil.dpToPx(10f))
                    findView<RLinearLayout>(R.id.root).helper.Q0(DpUtil.dpToPx(10f))
                }
                // Identity comparison: a rebuilt list holds new item objects, so only the item
                // that refreshPayChannels or a click stored is shown as checked.
                if (model === selectedChannel) {
                    findView<ImageView>(R.id.check).setImageResource(R.drawable.pay_check)
                } else {
                    findView<ImageView>(R.id.check).setImageResource(R.drawable.pay_uncheck)
                }
                findView<TextView>(R.id.name).text = model.name

                val iconView = findView<ImageView>(R.id.icon)
                // The resource icon is set first and then replaced by the remote icon when iconUrl
                // is set; the Google Pay item has a resource and no URL, while country items have
                // a URL and resource id 0.
                iconView.setImageResource(model.iconResId)
                if (!TextUtils.isEmpty(model.iconUrl)) {
                    ImageLoader.loadImage(activity, iconView, model.iconUrl)
                }
                val arrowView = findView<ImageView>(R.id.icon)
                // Expandable items with children show the "next" image in the check slot instead
                // of a check state.
                if (model is PayChannelItem.ExpandableChannelItem) {
                    arrowView.visibility = View.VISIBLE
                    if (model.children!!.isEmpty()) {
                        if (model === selectedChannel) {
                            findView<ImageView>(R.id.check).setImageResource(R.drawable.pay_check)
                        } else {
                            findView<ImageView>(R.id.check).setImageResource(R.drawable.pay_uncheck)
                        }
                    } else {
                        findView<ImageView>(R.id.check).setImageResource(R.drawable.ic_mine_next)
                    }
                } else {
                    arrowView.visibility = View.INVISIBLE
                }


            }
        }
    }

    /**
     * Wires the pay button, the area picker, the PayManager result listener, both lists and the
     * agreement text; onViewCreated calls it once per view, before the product load.
     */
    private fun bindListeners() {
        //支付按钮
        binding.payNow.setOnClickListener {
            // Each guard returns quietly without a message, and runs before showLoading, so no
            // loading dialog is left open.
            if (products.isEmpty()) {
                return@setOnClickListener
            }
            if (LoginGuard.getInstance().isBlocked()) {
                return@setOnClickListener
            }
            if (selectedChannel == null) {
                return@setOnClickListener
            }
            if (selectedProduct == null) {
                return@setOnClickListener
            }
            showLoading()
            // The loading dialog stays up until a request error, a failed response, or the
            // PayManager listener calls dismissLoading.
            createVipOrder(selectedProduct!!)
        }

        //选择国家
        binding.selectPayArea.setOnClickListener {
            // The dialog lists the country names in grade query order and gets the current label
            // so it can mark the present choice.
            val items = mutableListOf<String>()
            gradeInfos.onEach {
                items.add(it.countryName)
            }
            DialogHelper.showPayLangSelectDialog(
                activity,
                items,
                binding.selectPayArea.text.toString()
            ) { _, text ->
                gradeInfos.forEach {
                    if (text == it.countryName) {
                        selectedGradeInfo = it
                        refreshPayChannels()
                    }
                }
            }
        }

        // Called by PayManager for each payment result; it always hides the loading dialog and
        // shows a failure toast with resultStatus when the result is null or not successful.
        payListener = PayProvider.PayCallback { result ->
            CloudLog.infoSafe(TAG, "onPayResult ===> %s", result)
            dismissLoading()
            if (result == null || !result.isSuccessful) {
                ToastUtils.show(getString(R.string.pay_fail_with_args, result?.resultStatus))
            }
        }

        // Paired with removeListener in onDestroyView so a destroyed view gets no more pay
        // results.
        PayManager.getInstance().addListener(payListener)


        setupProductListView()

        setupPayListView()

        setAgreementText(binding.agreeTips)
    }

    /**
     * Sets up the product list RecyclerView
     * Handles product display, price calculation, and selection
     */
    @SuppressLint("SetTextI18n")
    private fun setupProductListView() {
        // Binds one card per product, showing a coloured SVIP/VIP prefix, a flag, the price per
        // month and the selected style.
        binding.recyclerViewGood.linear(RecyclerView.VERTICAL).setup {
            addType<Product>(R.layout.global_vip_buy_product_item)
            onBind {
                val product = getModel<Product>()
                // Get or create view binding
                val itemBinding = getBinding<GlobalVipBuyProductItemBinding>()

                // Extract view references from binding
                val leftFlag = itemBinding.leftFlag
                val cardTitle = itemBinding.cardTitle
                val pricePre = itemBinding.pricePre
                val priceInt = itemBinding.priceInt
                val priceLast = itemBinding.priceLast
                val priceTotal = itemBinding.priceTotal
                val priceTips = itemBinding.priceTips

                leftFlag.text = product.downtitle.trim()
                // Identity check against selectedProduct; the colour below is used for the
                // SVIP/VIP prefix in the title.
                val isSelected = selectedProduct === product
                val textColor = if (isSelected) "#4200FF" else "#0068FF"

                // viptype 1 gets the "SVIP" prefix; 11 and every other value get "VIP". The title
                // is rendered with HtmlTagHandler as the image getter.
                when (product.viptype) {
                    1 -> {
                        cardTitle.text = Html.fromHtml(
                            "<font color='$textColor'>SVIP</font>/${product.cardtitle}",
                            null,
                            HtmlTagHandler(activity)
                        )
                    }

                    11 -> {
                        cardTitle.text = Html.fromHtml(
                            "<font color='$textColor'>VIP</font>/${product.cardtitle}",
                            null,
                            HtmlTagHandler(activity)
                        )
                    }

                    else -> {
                        cardTitle.text = Html.fromHtml(
                            "<font color='$textColor'>VIP</font>/${product.cardtitle}",
                            null,
                            HtmlTagHandler(activity)
                        )
                    }
                }

                // subtitle is parsed as JSON for "turl"; invalid JSON yields "" and optString
                // gives "" when the key is missing, so both fall back to the default flag
                // background.
                val turl: String = try {
                    val json = JSONObject(product.subtitle)
                    json.optString("turl")
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ""
                }
                leftFlag.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(turl)) {
                    FlagLoader.loadFlag(activity, leftFlag, turl)
                } else {
                    leftFlag.setBackgroundResource(R.drawable.global_buy_left_flag)
                }
                // The yearly total line is hidden here and shown again only in the "year" branch,
                // because recycled views may keep it visible from an earlier bind.
                priceTotal.visibility = View.INVISIBLE
                // The price tip shows only when subscription mode is on and the product's pType is
                // 2.
                if (AppConfig.googlePaySub) {
                    if (product.pType == 2) {
                        priceTips.visibility = View.VISIBLE
                    } else {
                        priceTips.visibility = View.GONE
                    }
                } else {
                    priceTips.visibility = View.GONE
                }

                val monthPrice: String
                val unit: String
                // 计算并显示价格
                when (product.periodunit) {
                    "month" -> {
                        // 价格
                        val price = product.actualpriceyuan
                        // "#.##" with English symbols keeps at most two decimals and drops
                        // trailing zeros, always with a dot: 9.90 gives "9.9" and 10.0 gives "10".
                        monthPrice = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
                            .format(price.toDouble())
                        unit = ""
                    }

                    "year" -> {
                        // Yearly products show the price per month plus the full price per year.
                        // Example: actualpriceyuan 120 gives "10" in the main price, unit
                        // "/month", and "120/year" in the total line.
                        val price = product.actualpriceyuan / 12
                        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
                        unit = ResourceUtils.getString(R.string.month)
                        monthPrice = decimalFormat.format(price.toDouble())
                        priceTotal.visibility = View.VISIBLE
                        priceTotal.text =
                            decimalFormat.format(product.actualpriceyuan) + "/" + ResourceUtils.getString(R.string.year)
                    }

                    else -> {
                        // 处理未定义的价格单位
                        monthPrice = ""
                        unit = ""
                    }
                }
                // The formatted value is split at the dot and put back together; the text written
                // is the same as monthPrice either way.
                if (monthPrice.contains(".")) {
                    val split = monthPrice.split(".")
                    val pre = split[0]
                    val last = split[1]
                    priceInt.text = "$pre.$last"
                } else {
                    priceInt.text = monthPrice
                }


                // The "/unit" suffix shows only for yearly products, because the monthly and
                // unknown branches leave unit empty.
                if (TextUtils.isEmpty(unit)) {
                    priceLast.visibility = View.GONE
                } else {
                    priceLast.visibility = View.VISIBLE
                    priceLast.text = "/$unit"
                }


                // 设置选中状态的样式
                if (isSelected) {
                    itemBinding.selectCover.visibility = View.VISIBLE
                    itemBinding.selectCover.setBackgroundResource(R.drawable.global_buy_item_bg_selected)
                    pricePre.setTextColor(Color.parseColor("#4200FF"))
                    priceInt.setTextColor(Color.parseColor("#4200FF"))
                    priceTotal.setTextColor(Color.parseColor("#4200FF"))
                } else {
                    itemBinding.selectCover.visibility = View.VISIBLE
                    itemBinding.selectCover.setBackgroundResource(R.drawable.global_buy_item_bg)
                    pricePre.setTextColor(Color.parseColor("#000000"))
                    priceInt.setTextColor(Color.parseColor("#000000"))
                    priceTotal.setTextColor(Color.parseColor("#0068FF"))
                }

                // 设置点击事件处理
                itemBinding.root.setOnClickListener {
                    if (product !== selectedProduct) {
                        selectedProduct = product
                        bindProductPrice(product)
                        notifyDataSetChanged()
                        (binding.recyclerViewGood.layoutManager as LinearLayoutManager)
                            .smoothScrollToPosition(binding.recyclerViewGood, null, modelPosition)
                    }
                }

                // Runs on every card bind, so the pay button text always follows the current
                // selectedProduct.
                updatePriceText()
            }
        }
    }

    /**
     * Loads VIP product information from the API
     * Handles initial product selection
     */
    private fun loadVipProductInfo() {
        // Fetches products on the IO scheduler and handles them on the main thread; failed
        // attempts are retried according to RetryPolicy before onError is reached.
        CloudApiClient.getInstance()
            .getProducts()
            .compose(RxSchedulers.ioToMain())
            .retryWhen(RetryPolicy(10, 500, 0, 500, null))
            .subscribe(object : BaseObserver<ApiResponse<List<Product>>>() {
                override fun onNext(response: ApiResponse<List<Product>>) {
                    CloudLog.infoSafe(TAG, "getVipProductInfo products ==> %s", response)
                    // Drops the response if the fragment lost its activity or view while the
                    // request was in flight.
                    if (getActivity() == null || binding == null) {
                        return
                    }
                    if (response.isSuccess) {
                        showProductContent()
                        products.clear()
                        products.addAll(response.data)
                        // Order matters: the pay SDK receives the product configs first, then
                        // refreshProductList selects and binds a product, and queryGrades runs
                        // last because its callback rebuilds channels for the selectedProduct.
                        startPaySdk()
                        refreshProductList()
                        queryGrades()
                    } else {
                        // A response with isSuccess false hides the main content and shows the
                        // retry layout.
                        showRetryLayout()
                    }
                }

                override fun onError(e: Throwable) {
                    CloudLog.infoSafe(TAG, "getVipProductInfo error ==> %s", e)
                    // Only a transport error shows the network toast; both the error path and a
                    // failed response end on the retry layout.
                    ToastUtils.showError(getString(R.string.check_whether_the_network_available))
                    showRetryLayout()
                }
            })
    }

    /**
     * Does nothing for an empty list, which also keeps selectDefaultProduct from reading
     * products[0] on an empty list.
     */
    fun refreshProductList() {
        if (products.isEmpty()) {
            return
        }
        selectDefaultProduct()

        // 设置 VIP 功能价格
        bindProductPrice(selectedProduct!!)
        // Assigning models rebinds the cards; each bind also refreshes the pay button text.
        binding.recyclerViewGood.models = products
    }

    fun sortProducts() {
        // Orders products with ProductComparator: higher viptype first, then lower productid.
        products.sortWith(ProductComparator())
    }

    /**
     * Builds the pay button label from the selected product's price, for example "Pay now US$9.99"
     * (the first $ is a literal). With no selection only the plain label is shown.
     */
    private fun updatePriceText() {
        binding.vipPayTips.visibility = View.GONE
        var payText = ResourceUtils.getString(R.string.pay_now)
        if (selectedProduct != null) {
            val price = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
                .format(selectedProduct!!.actualpriceyuan)
            payText = "$payText US$$price"
        }
        binding.payNow.text = payText
        // The subscription text is always formatted with "Google Play", whatever channel is
        // selected.
        binding.rightBottomTips.text = ResourceUtils.formatString(R.string.sub_desc, "Google Play")
    }

    @SuppressLint("SetTextI18n")
    private fun setupHeaderInset() {
        val layoutParams = binding.header.header.layoutParams
        statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity())
        layoutParams.height = (DpUtil.dpToPxWithContext(getActivity(), 44f) + statusBarHeight).toInt()
        binding.header.header.setPadding(0, statusBarHeight, 0, 0)
        contentView.setOnViewportMetricsChangeListener { metrics ->
            statusBarHeight = metrics.paddingTop
            layoutParams.height =
                (DpUtil.dpToPxWithContext(getActivity(), 44f) + statusBarHeight).toInt()
            binding.header.header.setPadding(0, statusBarHeight, 0, 0)
            // The layoutParams object was changed in place, so it is assigned back and a layout is
            // requested for the new height to apply.
            binding.header.header.layoutParams = layoutParams
            binding.header.header.requestLayout()
        }
    }

    private fun initData() {
        // Missing int arguments read as 0, so index 0 and productId 0 mean the first product and
        // no id override.
        val scene = requireArguments().getInt("scene")
        initialIndex = requireArguments().getInt("index")
        initialProductId = requireArguments().getInt("productId")
        PayUtils.setPayMode(scene)
        // Cleared again in onDestroyView.
        PayUtils.currentActivity = activity
    }

    /**
     * Serialises every product to JSON with Gson and passes the list to
     * PayManager.startConnection. The second boolean flag is true only when googlePaySub is off,
     * so the connection mode follows the subscription setting.
     */
    private fun startPaySdk() {
        val configs = mutableListOf<String>()
        products.onEach {
            val json = Gson().toJson(it)
            configs.add(json)
        }
        CloudLog.infoSafe("Pay--PayManager::", "checkPay end and startConnection ==> $configs")
        if (!AppConfig.googlePaySub) {
            PayManager.getInstance().startConnection(
                configs,
                true,
                false,
                null
            )
        } else {
            PayManager.getInstance().startConnection(
                configs,
                false,
                false,
                null
            )
        }
    }

    /**
     * Asks LDPay for "VIP" grades for the app locale's country and the current user. On success
     * the results are appended to gradeInfos, the first one becomes selected, and the channels are
     * rebuilt; an error or null result leaves the list unchanged.
     */
    private fun queryGrades() {
        val country = LocaleUtils.getAppLocale().country
        CloudLog.infoSafe(TAG, "queryGrades country ==> %s", country)
        LDPay.queryGrades("VIP", country, LDCallback<List<LDGradeQueryInfo>> { queryInfo, e ->
            CloudLog.infoSafe(TAG, "queryGrades===> %s %s %s", queryInfo?.toString(), country, e)
            if (e == null && queryInfo != null) {
                gradeInfos.addAll(queryInfo)
                selectedGradeInfo = queryInfo[0]
                refreshPayChannels()
            }
        }, UserSession.userId())
    }

    /**
     * Rebuilds the channel list from scratch. Google Pay is always first and always becomes the
     * selected channel. When EnvState.isEnv501() is true, each pay channel of every grade in the
     * selected country whose googleProductId matches the selected product is added as its own row,
     * carrying the channel object that launchPayWithOrder later reads as osWeb.
     */
    private fun refreshPayChannels() {
        payChannels.clear()
        val googlePayItem = PayChannelItem.ExpandableChannelItem()
        googlePayItem.name = "Google Pay"
        googlePayItem.iconResId = R.drawable.google_pay
        googlePayItem.payType = PayProvider.GOOGLE_PAY
        payChannels.add(googlePayItem)
        selectedChannel = payChannels[0]

        if (EnvState.isEnv501()) {
            val currentSelectedProduct = selectedProduct
            if (currentSelectedProduct != null) {
                val targetGradeInfo = findGradesByGoogleId(currentSelectedProduct.googlepid.toString())
                for (gradeInfoItem in targetGradeInfo) {
                    val channels = gradeInfoItem.supportPayChannels
                    for (channel in channels) {
                        val countryItem = PayChannelItem.ExpandableChannelItem()
                        countryItem.name = channel.name
                        countryItem.iconUrl = channel.icon
                        countryItem.channelData = channel
                        // PayType2 is built from the channel name and its gradeChannelTypeId; its
                        // code is what the H5 pay and overseas order requests send.
                        countryItem.payType = PayProvider.PayType2(channel.name, channel.gradeChannelTypeId)
                        payChannels.add(countryItem)
                    }
                }


            }
            // Only runs in the Env501 branch, so the area label updates only when country channels
            // are built.
            updateCountryView()
        }

        binding.recyclerView.models = payChannels
    }

    /**
     * Updates the country selection view visibility and text
     * Handles different UI states based on environment
     */
    private fun updateCountryView() {
        if (EnvState.isEnv500()) {
            binding.selectArea.visibility = View.GONE
        } else {
            binding.selectArea.visibility = View.VISIBLE
        }
        // Shows the selected country's name, or no text when no grade has been loaded yet.
        binding.selectPayArea.text = selectedGradeInfo?.countryName

    }

    /**
     * Returns the grades of the selected country whose googleProductId equals googlePid as a
     * string; the result is empty when no country is selected or nothing matches.
     */
    private fun findGradesByGoogleId(googlePid: String): List<LDPayGradeInfo> {
        val targetGradeInfo = mutableListOf<LDPayGradeInfo>()
        selectedGradeInfo?.grades?.forEach {
            if (it.googleProductId == googlePid)
                targetGradeInfo.add(it)
        }
        return targetGradeInfo
    }


    /**
     * Starts payment once an order exists. For Google Pay it passes the Google product id, app
     * product id and unified order id to PayManager, so response must be non-null on that path.
     * For any other channel it first asks the server for an H5 pay result for the order number and
     * channel code, then passes the product, that result and the channel's osWeb flag to
     * PayManager.
     */
    private fun launchPayWithOrder(
        product: Product,
        order: Order,
        response: UnifiedOrder?
    ) {
        val channel = selectedChannel
        if (PayProvider.GOOGLE_PAY == channel?.payType) {
            val orderInfo: MutableMap<String, Any?> = HashMap()
            orderInfo["googleProductId"] = product.googlepid.toString() + ""
            orderInfo["appProductId"] = product.productid.toString() + ""
            orderInfo["bralavanOrderId"] = response!!.id.toString() + ""
            PayManager.getInstance().pay(
                activity,
                true,
                PayProvider.GOOGLE_PAY,
                orderInfo
            )
        } else {
            CloudApiClient.getInstance()
                .getH5PayResult((order.orderno.toString() + ""), channel?.payType?.code)
                .compose(RxSchedulers.ioToMain())
                .subscribe(object : BaseObserver<ApiResponse<H5PayResult>>() {
                    override fun onError(e: Throwable) {
                        CloudLog.infoSafe(
                            TAG,
                            "getHwSDKPayHtmlUrl onError ==> %s",
                            e
                        )
                        dismissLoading()
                    }

                    override fun onNext(result: ApiResponse<H5PayResult>) {
                        CloudLog.infoSafe(
                            TAG,
                            "getHwSDKPayHtmlUrl ==> %s",
                            result
                        )
                        // Drops the H5 result if the view is gone, so PayManager is not asked to
                        // pay on a destroyed screen.
                        if (getActivity() == null || binding == null) {
                            return
                        }
                        if (result.isSuccess) {
                            val orderInfo: MutableMap<String, Any?> =
                                HashMap()
                            // Only non-Google rows get channelData, set to the LDSupportPayChannel
                            // in refreshPayChannels, so this cast is reached only for those rows.
                            val channelType = selectedChannel!!.channelData as LDSupportPayChannel
                            orderInfo["product"] = product
                            orderInfo["data"] = result.data
                            orderInfo["osWeb"] = channelType.osWeb
                            PayManager.getInstance()
                                .pay(
                                    activity,
                                    true,
                                    selectedChannel?.payType,
                                    orderInfo
                                )
                        } else {
                            ToastUtils.show(result.message)

                            dismissLoading()
                        }
                    }
                })
        }
    }

    /**
     * Chooses the order chain from the selected channel. Google Pay without subscription runs
     * createOrder, then createUnifiedOrder, then launchPayWithOrder. Google Pay with subscription
     * runs createUniOrder, then launchUniPay. Any other channel runs createOrder, then
     * launchPayWithOrder's H5 path. Each failure hides the loading dialog; the failed-response
     * branches also show the server message.
     */
    private fun createVipOrder(product: Product) {
        val select = selectedChannel ?: return
        if (PayProvider.GOOGLE_PAY == select.payType) {
            if (!AppConfig.googlePaySub) { // 普oneTime订阅
                CloudApiClient.getInstance()
                    .createOrder(product.productid, product.googlepid, selectedChannel?.payType)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(object : BaseObserver<ApiResponse<Order>>() {
                        override fun onError(e: Throwable) {
                            CloudLog.infoSafe(
                                TAG,
                                "createVipOrder onError ==> %s",
                                e
                            )
                            dismissLoading()
                        }

                        override fun onNext(vipOrderApiResponse: ApiResponse<Order>) {
                            CloudLog.infoSafe(
                                TAG,
                                "createVipOrder ==> %s",
                                vipOrderApiResponse
                            )
                            if (getActivity() == null || binding == null) return
                            if (vipOrderApiResponse.isSuccess) {
                                // The channel is checked again on the response because the user
                                // may pick another channel while the request is running.
                                if (PayProvider.GOOGLE_PAY == selectedChannel?.payType) {
                                    createUnifiedOrder(
                                        product,
                                        vipOrderApiResponse
                                    )
                                } else {
                                    launchPayWithOrder(product, vipOrderApiResponse.data, null)
                                }
                            } else {
                                dismissLoading()
                                ToastUtils.show(vipOrderApiResponse.message)
                                CloudLog.infoSafe(
                                    TAG,
                                    "createVipOrder ==> %s",
                                    vipOrderApiResponse.message
                                )
                            }
                        }
                    })
            } else {
                // Subscription mode creates a combined order that carries both the app order and
                // the platform pay order used by launchUniPay.
                CloudApiClient.getInstance()
                    .createUniOrder(product.productid, selectedChannel?.payType)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(object : BaseObserver<ApiResponse<UniOrder>>() {
                        override fun onError(e: Throwable) {
                            CloudLog.infoSafe(
                                TAG,
                                "createVipOrder2 onError ==> %s",
                                e
                            )
                            dismissLoading()
                        }

                        override fun onNext(vipOrderApiResponse: ApiResponse<UniOrder>) {
                            CloudLog.infoSafe(
                                TAG,
                                "createVipOrder2 ==> %s",
                                vipOrderApiResponse
                            )
                            if (getActivity() == null || binding == null) {
                                return
                            }
                            if (vipOrderApiResponse.isSuccess) {
                                launchUniPay(product, vipOrderApiResponse.data, null)
                            } else {
                                dismissLoading()
                                ToastUtils.show(vipOrderApiResponse.message)
                                CloudLog.infoSafe(
                                    TAG,
                                    "createVipOrder2 ==> %s",
                                    vipOrderApiResponse.message
                                )
                            }
                        }
                    })
            }
        } else {
            // Non-Google channels still create an app order first, since the H5 request needs its
            // order number.
            CloudApiClient.getInstance()
                .createOrder(product.productid, product.googlepid, selectedChannel?.payType)
                .compose(RxSchedulers.ioToMain())
                .subscribe(object : BaseObserver<ApiResponse<Order>>() {
                    override fun onError(e: Throwable) {
                        CloudLog.infoSafe(
                            TAG,
                            "createVipOrder onError ==> %s",
                            e
                        )
                        dismissLoading()
                    }

                    override fun onNext(vipOrderApiResponse: ApiResponse<Order>) {
                        CloudLog.infoSafe(
                            TAG,
                            "createVipOrder ==> %s",
                            vipOrderApiResponse
                        )
                        if (getActivity() == null || binding == null) {
                            return
                        }
                        if (vipOrderApiResponse.isSuccess) {
                            if (PayProvider.GOOGLE_PAY == selectedChannel?.payType) {
                                createUnifiedOrder(
                                    product,
                                    vipOrderApiResponse
                                )
                            } else {
                                launchPayWithOrder(product, vipOrderApiResponse.data, null)
                            }
                        } else {
                            dismissLoading()
                            ToastUtils.show(vipOrderApiResponse.message)
                            CloudLog.infoSafe(
                                TAG,
                                "createVipOrder ==> %s",
                                vipOrderApiResponse.message
                            )
                        }
                    }
                })
        }
    }

    /**
     * Maps the product's Google ids, the user id and the orders into the key names PayManager
     * reads, then pays with the second flag false, unlike the true used by launchPayWithOrder.
     */
    private fun launchUniPay(
        product: Product,
        uniOrder: UniOrder,
        response: UnifiedOrder?
    ) {
        val orderInfo: MutableMap<String, Any?> = HashMap()
        orderInfo["viptype"] = product.viptype
        orderInfo["type"] = product.pType
        orderInfo["uid"] = UserSession.userId()
        orderInfo["subid"] = product.googlesubpid
        orderInfo["pid"] = product.googlepid
        orderInfo["subsubid"] = product.googlesubbasepid
        orderInfo["appproductid"] = product.productid.toString() + ""
        orderInfo["apporderid"] = uniOrder.order.productid.toString() + ""
        orderInfo["platformproductid"] = uniOrder.payorder.productId.toString() + ""
        orderInfo["platformorderid"] = uniOrder.payorder.orderId.toString() + ""
        // Multiplying by 1.0 stores the amount as a Double.
        orderInfo["amount"] = uniOrder.payorder.amount * 1.0
        PayManager.getInstance()
            .pay(
                activity,
                false,
                selectedChannel?.payType,
                orderInfo
            )
    }

    /**
     * Sends the app order, the Google product id and the channel code to create the overseas
     * order. On success the app order and the returned unified order are passed to
     * launchPayWithOrder, whose Google Pay path reads the unified order id.
     */
    private fun createUnifiedOrder(
        product: Product,
        response: ApiResponse<Order>
    ) {
        CloudApiClient.getInstance()
            .createOverseasOrder(
                response.data,
                product.googlepid,
                selectedChannel?.payType?.code
            )
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : BaseObserver<ApiResponse<UnifiedOrder>>() {
                override fun onError(e: Throwable) {
                    CloudLog.infoSafe(
                        TAG,
                        "createUnifiedVipOrder onError ==> %s",
                        e
                    )
                    dismissLoading()
                }

                override fun onNext(unifiedVipOrderApiResponse: ApiResponse<UnifiedOrder>) {
                    CloudLog.infoSafe(
                        TAG,
                        "createUnifiedVipOrder ==> %s %s",
                        unifiedVipOrderApiResponse,
                        selectedChannel?.payType
                    )
                    if (getActivity() == null || binding == null) {
                        return
                    }
                    if (unifiedVipOrderApiResponse.isSuccess) {
                        launchPayWithOrder(product, response.data, unifiedVipOrderApiResponse.data)
                    } else {
                        dismissLoading()
                        ToastUtils.show(unifiedVipOrderApiResponse.message)
                        CloudLog.infoSafe(
                            TAG,
                            "createUnifiedVipOrder ==> %s",
                            unifiedVipOrderApiResponse.message
                        )
                    }
                }
            })
    }

    private fun showProductContent() {
        binding.emptyContainer.visibility = View.GONE
        binding.mainContainer.visibility = View.VISIBLE
    }

    /**
     * Shows the empty state and makes the refresh button run the full product load again.
     */
    private fun showRetryLayout() {
        binding.emptyContainer.visibility = View.VISIBLE
        binding.mainContainer.visibility = View.GONE
        binding.refreshBtn.setOnClickListener {
            loadVipProductInfo()
        }
    }

    private fun showLoading() {
        // Safe-call on activity: with no activity no dialog is shown.
        activity?.showLoading(getString(R.string.paying))
    }

    private fun dismissLoading() {
        activity?.hideLoading()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): GlobalVipBuyLayoutBinding {
        return GlobalVipBuyLayoutBinding.inflate(inflater, parent, false)
    }

    /**
     * initData must run first so the pay mode and activity are set before anything can pay.
     * bindListeners registers the PayManager listener and both list adapters before
     * loadVipProductInfo can fill them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupHeaderInset()
        setupHeader()
        bindListeners()
        showProductContent()
        loadVipProductInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addListener from bindListeners and clears the activity set in initData, so
        // PayManager and PayUtils keep no reference to this view.
        PayManager.getInstance().removeListener(payListener)
        PayUtils.currentActivity = null
    }

    override fun setupToolbar(toolbar: WJToolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(getString(R.string.vip_member))
        // Shows the same purchase record entry as the custom header.
        toolbar.rightText.visibility = View.VISIBLE
        toolbar.rightText.setText(R.string.buy_record)
        toolbar.rightText.setOnClickListener {
            startFragment(BuyVipRecordFragment::class.java, Bundle(), null)
        }
    }

    /**
     * Returning null means no base toolbar is supplied; the header inside the layout binding is
     * used instead.
     */
    override fun getToolBar(): WJToolbar? {
        return null
    }

    /**
     * Row model for the payment list, implementing BRV's ItemExpand so expandOrCollapse can read
     * its group position, expansion flag and children. payType defaults to Google Pay, and
     * children defaults to an empty list, which makes a row directly selectable.
     */
    open class PayChannelItem : ItemExpand {
        private var groupPosition: Int = 0
        private var expanded: Boolean = false
        var iconResId: Int = 0
        var channelData: Any? = null
        var children: List<Any?>? = emptyList()
        var name: String = ""
        var iconUrl: String = ""
        var payType: PayProvider.PayType2 = PayProvider.GOOGLE_PAY

        override var itemGroupPosition: Int
            get() = groupPosition
            set(position) {
                groupPosition = position
            }

        override fun getItemSublist(): List<Any?>? = children

        override var itemExpand: Boolean
            get() = expanded
            set(expand) {
                expanded = expand
            }

        /**
         * Both subclasses add nothing, and both are registered with the same layout; they only
         * differ in type, which the binder checks to show the arrow.
         */
        class PlainChannelItem : PayChannelItem()

        class ExpandableChannelItem : PayChannelItem()
    }

    /**
     * Link span for the agreement text: the tag "vip_service" opens the service terms page, and
     * any other tag opens the auto-renew page, each in LDWebViewFragment with a matching title.
     */
    class UrlClickSpan(private val fragment: GlobalBuyVipFragment, private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            if ("vip_service" == url) {
                fragment.apply {
                    startFragment(
                        LDWebViewFragment::class.java, Bundle().apply {
                            putString("url", WebUrls.getServiceTermsUrl())
                            putString("title", ResourceUtils.getString(R.string.vip_agreement))
                        }, null)
                }
            } else {
                fragment.apply {
                    startFragment(
                        LDWebViewFragment::class.java, Bundle().apply {
                            putString("url", WebUrls.getAutoRenewUrl())
                            putString("title", ResourceUtils.getString(R.string.pay_auth_agreement))
                        }, null)
                }
            }
        }

        /**
         * Draws the links in blue with no underline instead of the default link style.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#006FFF")
        }
    }


    /**
     * Returns false because setupHeaderInset pads the custom header for the status bar itself.
     */
    override fun isSetupStatusBar() = false

    class ProductComparator : Comparator<Product> {

        /**
         * Sorts by viptype descending, then productid ascending. Example: viptype 11 against
         * viptype 1 returns 1 - 11 = -10, so the viptype 11 product comes first; equal types with
         * ids 3 and 5 return -2, so id 3 comes first.
         */
        override fun compare(p1: Product, p2: Product): Int {
            return if (p1.viptype != p2.viptype) {
                p2.viptype - p1.viptype
            } else (p1.productid - p2.productid)
        }
    }

}
