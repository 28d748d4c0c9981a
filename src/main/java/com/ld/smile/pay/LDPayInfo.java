package com.ld.smile.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One Google Play payment as the SDK launches it: who pays (userId, the pay centre order in orderId),
 * which product, and the app's own ids that only go into tracking. Built with DefaultBuilder (any
 * product type) or MoreProductSubsBuilder (a subscription, possibly replacing an owned one).
 */
public class LDPayInfo {
    private final String userId;
    private final String orderId;
    private final String productId;
    private final ProductType productType;
    private final boolean useQueryProductDetails;
    private final boolean callNotify;
    @Nullable private final String oldPurchaseToken;
    @Nullable private String basePlanId;
    @Nullable private Integer replacementMode;
    @Nullable private String externalTransactionId;
    @Nullable private String platformUserId;
    @Nullable private String appProductId;
    @Nullable private String platformProductId;
    @Nullable private String appOrderId;
    @Nullable private String amount;
    @Nullable private String payCurrency;

    private LDPayInfo(Builder<?> builder) {
        this.userId = builder.userId;
        this.orderId = builder.orderId;
        this.productId = builder.productId;
        this.productType = builder.productType;
        this.useQueryProductDetails = builder.useQueryProductDetails;
        this.callNotify = builder.callNotify;
        this.oldPurchaseToken = builder.oldPurchaseToken;
    }

    @NonNull public String getUserId() { return userId; }
    @NonNull public String getOrderId() { return orderId; }
    @NonNull public String getProductId() { return productId; }
    @NonNull public ProductType getProductType() { return productType; }
    public boolean getUseQueryProductDetails() { return useQueryProductDetails; }
    /** When false the purchase is not reported to the pay centre by the SDK; the app does it. */
    public boolean getCallNotify() { return callNotify; }
    @Nullable public String getOldPurchaseToken() { return oldPurchaseToken; }
    @Nullable public String getBasePlanId() { return basePlanId; }
    public void setBasePlanId(@Nullable String basePlanId) { this.basePlanId = basePlanId; }
    @Nullable public Integer getReplacementMode() { return replacementMode; }
    public void setReplacementMode(@Nullable Integer replacementMode) { this.replacementMode = replacementMode; }
    @Nullable public String getExternalTransactionId() { return externalTransactionId; }
    public void setExternalTransactionId(@Nullable String id) { this.externalTransactionId = id; }
    @Nullable public String getPlatformUserId() { return platformUserId; }
    public void setPlatformUserId(@Nullable String platformUserId) { this.platformUserId = platformUserId; }
    @Nullable public String getAppProductId() { return appProductId; }
    public void setAppProductId(@Nullable String appProductId) { this.appProductId = appProductId; }
    @Nullable public String getPlatformProductId() { return platformProductId; }
    public void setPlatformProductId(@Nullable String platformProductId) { this.platformProductId = platformProductId; }
    @Nullable public String getAppOrderId() { return appOrderId; }
    public void setAppOrderId(@Nullable String appOrderId) { this.appOrderId = appOrderId; }
    @Nullable public String getAmount() { return amount; }
    public void setAmount(@Nullable String amount) { this.amount = amount; }
    @Nullable public String getPayCurrency() { return payCurrency; }
    public void setPayCurrency(@Nullable String payCurrency) { this.payCurrency = payCurrency; }

    @NonNull
    @Override
    public String toString() {
        return "LDPayInfo{userId=" + userId + ", orderId=" + orderId + ", productId=" + productId
                + ", productType=" + productType + ", basePlanId=" + basePlanId + ", callNotify=" + callNotify + "}";
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private final String userId;
        private final String orderId;
        private final String productId;
        private final ProductType productType;
        private boolean useQueryProductDetails = true;
        private boolean callNotify = true;
        private String oldPurchaseToken;

        Builder(String userId, String orderId, String productId, ProductType productType) {
            this.userId = userId;
            this.orderId = orderId;
            this.productId = productId;
            this.productType = productType;
        }

        public B setUseQueryProductDetails(boolean use) {
            this.useQueryProductDetails = use;
            return (B) this;
        }

        public B setCallNotify(boolean callNotify) {
            this.callNotify = callNotify;
            return (B) this;
        }

        B setOldToken(String token) {
            this.oldPurchaseToken = token;
            return (B) this;
        }

        public LDPayInfo build() {
            return new LDPayInfo(this);
        }
    }

    /** Any product: in-app (consumable or not) or a subscription. */
    public static final class DefaultBuilder extends Builder<DefaultBuilder> {
        public DefaultBuilder(@NonNull String userId, @NonNull String orderId, @NonNull String productId,
                              @NonNull ProductType productType) {
            super(userId, orderId, productId, productType);
        }
    }

    /** A subscription; with an old purchase token it replaces (upgrades) that owned subscription. */
    public static final class MoreProductSubsBuilder extends Builder<MoreProductSubsBuilder> {
        public MoreProductSubsBuilder(@NonNull String userId, @NonNull String orderId, @NonNull String productId) {
            super(userId, orderId, productId, ProductType.SUBS);
        }

        public MoreProductSubsBuilder setOldPurchaseToken(@Nullable String oldPurchaseToken) {
            return setOldToken(oldPurchaseToken);
        }
    }
}
