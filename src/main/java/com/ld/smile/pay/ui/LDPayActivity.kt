/*
 * Shows an order's product and its payment channels, then starts a Google Play payment for the
 * chosen channel. On create, it binds the views, reads the user, order, pay type and product type
 * from the intent extras, and asks OrderRepository to create the order. A successful result is
 * stored and fills the product views and the channel list. When the pay button is pressed, the
 * checked channel is turned into a PayType and passed to LDGooglePay with this activity as the
 * callback. The order, the channel list and the selected type are shared fields that these steps
 * read and overwrite in turn.
 */
package com.ld.smile.pay.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ld.smile.LDApi
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGooglePay
import com.ld.smile.pay.LDOrderInfo
import com.ld.smile.pay.LDPay
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayChannelType
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.PayType
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.R
import com.ld.smile.pay.internal.OrderRepository
import com.ld.smile.pay.ui.channel.PayChannelAdapter
import com.ld.smile.pay.check.PayValidator
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.widget.LDProgressDialog

/**
 * Implements LDPayCallback so that LDGooglePay reports the payment outcome back here, where it is
 * forwarded to LDPay.
 */
class LDPayActivity : AppCompatActivity(), LDPayCallback {
    private lateinit var ivArrow: ImageView
    private lateinit var ivProduct: ImageView
    private lateinit var tvProductName: TextView
    private lateinit var tvProductNum: TextView
    private lateinit var tvOrderPrice: TextView
    private lateinit var rvPayType: RecyclerView
    private lateinit var tvRealPrice: TextView
    private lateinit var btnPay: TextView

    private var loadingDialog: LDProgressDialog? = null
    /**
     * Starts from the intent's pay code and marks the preselected channel. It is overwritten from
     * the checked channel when pay is pressed, and NONE blocks payment.
     */
    private var mCheckType: PayType = PayType.GOOGLE
    /**
     * The adapter is given this same list instance, so toggling isChecked on its items changes
     * what the list shows.
     */
    private var mPayTypes: MutableList<LDPayChannelType> = mutableListOf()
    private var mOrderInfo: LDOrderInfo? = null
    private var mUserId: String = ""
    private var mProductType = ProductType.INAPP_CONSUME.code

    companion object {
        const val KEY_ORDER_CODE = "key_order_code"
        const val KEY_PAY_CODE = "key_pay_code"
        const val KEY_USER_ID = "key_user_id"
        const val KEY_PRODUCT_TYPE = "key_product_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ld_pay_layout_pay)
        // Called before the views are bound and the order is requested, so it has run before any
        // startPay from the button.
        LDGooglePay.init(this)
        initView()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPayTypes.clear()
        mOrderInfo = null
    }

    /**
     * Forwards the type and result with a null error, then closes the activity.
     */
    override fun onSuccess(type: PayType, result: Any?) {
        dismissLoading()
        LDPay.notifyCallBack(type, result, null)
        finish()
    }

    /**
     * Forwards only the error, with a null type and result.
     */
    override fun onError(e: LDException) {
        dismissLoading()
        LDPay.notifyCallBack(null, null, e)
        finish()
    }

    private fun initView() {
        LDUtil.transparentStatusBar(this)
        ivArrow = ActivityCompat.requireViewById(this, R.id.ld_pay_iv_arrow)
        ivProduct = ActivityCompat.requireViewById(this, R.id.ld_pay_iv_product)
        tvProductName = ActivityCompat.requireViewById(this, R.id.ld_pay_tv_product_name)
        tvProductNum = ActivityCompat.requireViewById(this, R.id.ld_pay_tv_product_num)
        tvOrderPrice = ActivityCompat.requireViewById(this, R.id.ld_pay_tv_order_price)
        rvPayType = ActivityCompat.requireViewById(this, R.id.ld_pay_rv_pay_type)
        tvRealPrice = ActivityCompat.requireViewById(this, R.id.ld_pay_tv_real_price)
        btnPay = ActivityCompat.requireViewById(this, R.id.ld_pay_btn_pay)
        ivArrow.setOnClickListener { finish() }
        // The button is live before the order loads, but launchGooglePay starts nothing while
        // mOrderInfo is null.
        btnPay.setOnClickListener {
            launchGooglePay()
        }
    }

    private fun refreshView() {
        if (mOrderInfo == null) {
            return
        }
        initPayType()
        LDApi.getInstance().servicesAvailable.loadImage(
            this,
            mOrderInfo!!.productJson.productLogo,
            ivProduct
        )
        tvProductName.text = mOrderInfo!!.productJson.productName
        tvProductNum.text = "x1"
        // Only the order price carries a "$" prefix; the real price shows the bare formatted
        // amount.
        tvOrderPrice.text = "\$" + PayValidator.formatAmount(mOrderInfo!!.amount)
        tvRealPrice.text = PayValidator.formatAmount(mOrderInfo!!.amount)
    }

    /**
     * 获取订单信息
     */
    private fun requestData() {
        // Missing extras fall back to an empty user and order code, the GOOGLE pay code and
        // INAPP_CONSUME.
        mUserId = intent?.getStringExtra(KEY_USER_ID) ?: ""
        val orderCode = intent?.getStringExtra(KEY_ORDER_CODE) ?: ""
        val payType = intent?.getIntExtra(KEY_PAY_CODE, PayType.GOOGLE.code) ?: PayType.GOOGLE.code
        mCheckType = PayType.parse(payType)
        mProductType = intent?.getIntExtra(KEY_PRODUCT_TYPE, ProductType.INAPP_CONSUME.code) ?: ProductType.INAPP_CONSUME.code
        showLoading()
        OrderRepository.getInstance().createOrder(mUserId, orderCode,
            mCheckType.code.toString(), object : LDCallback<LDOrderInfo?> {
                // Any error or a null result logs, shows a toast and finishes without calling
                // LDPay.notifyCallBack.
                override fun done(result: LDOrderInfo?, e: LDException?) {
                    dismissLoading()
                    if (e == null && result != null) {
                        mOrderInfo = result
                        refreshView()
                    } else {
                        LDLog.e("LDPayActivity -> initOrderPage fail: $e")
                        LDUtil.toast("LDPayActivity -> initOrderPage fail:$e")
                        finish()
                    }
                }

            })
    }

    private fun initPayType() {
        // A null channel list from the order becomes an empty list, which leads to the fallback
        // below.
        mPayTypes = (mOrderInfo!!.payChannelTypeVos ?: mutableListOf<LDPayChannelType>()) as MutableList<LDPayChannelType>
        // With no channels, a single pre-checked entry is added with the GOOGLE code and a label
        // found by resource name, so paying resolves to GOOGLE.
        if (mPayTypes.isEmpty()) {
            mPayTypes.add(
                LDPayChannelType(
                    "", "", "",
                    getString(
                        LDUtil.getIdentifier(
                            this,
                            "string",
                            "ld_pay_google_type"
                        )
                    ), PayType.GOOGLE.code.toString(), true
                )
            )
        } else {
            // Every channel whose code matches the intent's pay type is checked. If none match,
            // nothing is checked and the user must pick one before paying.
            mPayTypes.filter { it.payChannelCode == mCheckType.code.toString() }.forEach {
                it.isChecked = true
            }
        }
        val ldPayAdapter = PayChannelAdapter(this, mPayTypes)
        // Keeps the selection single: all checks are cleared, the tapped row is checked, and the
        // whole list is rebound.
        ldPayAdapter.setOnItemClickListener { position ->
            mPayTypes.filter { it.isChecked }.forEach { it.isChecked = false }
            mPayTypes[position].isChecked = true
            ldPayAdapter.notifyDataSetChanged()
        }
        // Vertical scrolling is turned off, so the channel rows do not scroll on their own.
        rvPayType.layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }
        rvPayType.adapter = ldPayAdapter
    }

    private fun launchGooglePay() {
        // Before the order loads the list is empty, so mCheckType keeps the value taken from the
        // intent.
        if (mPayTypes.size > 0) {
            // no channel selected counts as no payment method chosen
            val checked = mPayTypes.filter { it.isChecked }
            mCheckType = if (checked.isEmpty()) {
                PayType.NONE
            } else {
                // If several channels are checked, the first one wins. The channel code must be
                // numeric text, because toInt throws otherwise.
                PayType.parse(checked[0].payChannelCode.toInt())
            }
        }
        if (mCheckType == PayType.NONE) {
            // The user is told to choose a channel, and the activity stays open so the user can
            // pick a channel and try again.
            LDUtil.toast("please choose your payment method!")
            return
        }
        // A null uid becomes an empty string, and a null product type falls back to INAPP_CONSUME.
        mOrderInfo?.let {
            LDGooglePay.startPay(
                this, LDPayInfo.DefaultBuilder(
                    it.uid ?: "",
                    it.orderId,
                    it.productJson.productId,
                    ProductType.parseCode(it.productJson.productType ?: ProductType.INAPP_CONSUME.code)
                ).build(), this
            )
        }
    }

    private fun showLoading(message: String? = null) {
        // No dialog is shown on a finishing activity.
        if (isFinishing) return
        // The dialog is created once and reused, and its animation is stopped on each dismiss.
        if (loadingDialog == null) {
            loadingDialog = LDProgressDialog(this).also { dialog ->
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnDismissListener {
                    loadingDialog?.stopAnimation()
                }
            }
        }
        loadingDialog?.showLoading(message)
    }

    private fun dismissLoading() {
        // Does nothing if showLoading never created a dialog.
        loadingDialog?.dismissSafely()
    }
}
