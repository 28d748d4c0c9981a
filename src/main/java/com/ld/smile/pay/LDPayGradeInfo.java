package com.ld.smile.pay;

import java.util.ArrayList;
import java.util.List;

/** One price grade of a product: its store product id, price and the channels that take it. */
public class LDPayGradeInfo {
    private String googleProductId;
    private String appProductId;
    private String amount;
    private String currency;
    private List<LDSupportPayChannel> supportPayChannels;

    public String getGoogleProductId() { return googleProductId; }
    public String getAppProductId() { return appProductId; }
    public String getAmount() { return amount; }
    public String getCurrency() { return currency; }

    public List<LDSupportPayChannel> getSupportPayChannels() {
        return supportPayChannels == null ? new ArrayList<>() : supportPayChannels;
    }

    @Override
    public String toString() {
        return "LDPayGradeInfo{googleProductId=" + googleProductId + ", amount=" + amount + " " + currency
                + ", channels=" + supportPayChannels + "}";
    }
}
