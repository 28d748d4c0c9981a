/*
 * Lists the payment tracking events, each pairing the name sent with LDSdk.trackEvent with a
 * description of when it fires.
 */
package com.ld.smile.pay.track;

import org.jetbrains.annotations.NotNull;

/**
 * 功能描述<br>
 * Google 支付打点事件类型
 */
public enum TrackEventType {

    GOODS_DISPLAY("goods_display", "当单个商品详情页向用户展示时触发"),
    ORDER_CHECKOUT("order_checkout", "用户点击下单后触发"),
    PAY_REQUEST("pay_request", "发起支付时触发"),
    PAY_CALLBACK("pay_callback", "收到支付回调时"),
    PAY_NOTIFY("pay_notify", "向后台提交验单请求之后触发"),
    ORDER_CONSUME("order_consume", "向Apple或Google请求关单或消费订单时上报"),
    ORDER_REISSUE("order_reissue", "当检测到掉单需补发订单时");

    @NotNull
    private final String eventName;
    @NotNull
    private final String description;

    TrackEventType(@NotNull String eventName, @NotNull String description) {
        this.eventName = eventName;
        this.description = description;
    }

    @NotNull
    public final String getEventName() {
        return eventName;
    }
}
