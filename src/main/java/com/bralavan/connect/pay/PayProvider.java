/*
 * Defines the contract that each payment channel implements. startConnection prepares the channel,
 * pay starts a purchase, notifyConsume completes it and endConnection releases it. Results reach a
 * PayCallback as a PayResult whose status is one of the codes below or a code specific to the
 * channel.
 */
package com.bralavan.connect.pay;

import android.app.Activity;
import android.content.Context;

import com.bralavan.connect.pay.entry.PayResult;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public interface PayProvider {

    /**
     * Status codes are strings; GooglePayOld uses STATUS_PENDING when product details are not
     * loaded yet.
     */
    String STATUS_PENDING = "8000";

    /**
     * 回调结果表示支付成功。
     */
    String STATUS_SUCCESS = "9000";

    String STATUS_FAILED = "7000";

    String STATUS_ERROR = "6000";

    String STATUS_CANCELLED = "5000";

    /**
     * 支付渠道封装
     */
    class PayType2 {
        /**
         * 支付渠道名称
         */
        public String name;
        /**
         * 支付渠道编码
         */
        public String code;

        public PayType2(String name, String code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Equality and hashCode use only name, so two PayType2 with the same name but different
         * codes are equal and collide as map keys.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            PayType2 other = (PayType2) obj;
            return Objects.equals(this.name, other.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name);
        }
    }


    /**
     * 支付宝
     */
    PayType2 ALIPAY = new PayType2("ALIPAY", "ALIPAY");
    /**
     * 微信支付
     */
    PayType2 WECHAT_PAY = new PayType2("WECHATPAY", "WECHATPAY");
    /**
     * 谷歌支付
     */
    PayType2 GOOGLE_PAY = new PayType2("GOOGLEPAY", "GOOGLEPAY");

    interface PayCallback {
        /**
         * 支付结果回调
         * @param payResult 支付结果
         */
        void onResult(PayResult payResult);
    }

    /**
     * 发起支付前的准备阶段，建立连接
     *
     * @param context 上下文
     */
    void startConnection(Context context, List<String> googleProductIds, PayCallback callback);


    /**
     * 拉起支付
     *
     * @param activity
     * @param payParams  支付参数
     * @param callback 支付结果回调
     */
    void pay(Activity activity, Map<String, Object> payParams, PayCallback callback);

    /**
     * 支付完成后的消耗
     *
     * @param params 参数
     */
    void notifyConsume(Object params);

    /**
     * 结束连接
     */
    void endConnection();
}
