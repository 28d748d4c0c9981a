/*
 * Validates arguments for order, grade, channel and exchange requests and forwards them to a
 * PayModel. It reports a completed Play Billing purchase to the server with retries, and keeps
 * purchase records in OrderCache keyed by purchase token. Instances come from a lazily created
 * shared singleton. The retry loop runs through notifyPayAllowRetry and NotifyRetryCallback, which
 * call each other and share the repository's retryCount. The count is reset to 1 whenever the loop
 * ends, so a later notification starts fresh.
 */
package com.ld.smile.pay.internal;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.Purchase;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.internal.LDValidate;
import com.ld.smile.pay.LDChannelQueryInfo;
import com.ld.smile.pay.LDExchangeInfo;
import com.ld.smile.pay.LDGradeProductInfo;
import com.ld.smile.pay.LDGradeQueryInfo;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDOrderInfo;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.LDSaveInfo;
import com.ld.smile.pay.PayErrorCode;
import com.ld.smile.pay.ProductType;
import com.ld.smile.pay.cache.OrderCache;
import com.ld.smile.pay.model.PayModel;
import com.ld.smile.util.LDLog;

import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderRepository {
   private static volatile OrderRepository instance;
   @NotNull
   public static final Companion Companion = new Companion();

   public static OrderRepository getInstance() {
      return Companion.getInstance();
   }
   @NotNull
   private final PayModel payRemoteSource;
   /**
    * Attempt number of the notify loop now in progress, starting at 1; it is shared by every
    * notification made on this instance.
    */
   private int retryCount;

   public OrderRepository(@NotNull PayModel payRemoteSource) {
      this.payRemoteSource = payRemoteSource;
      this.retryCount = 1;
   }

   /**
    * Each check reports a failure through callback and returns before any request is sent, so the
    * remote call happens only when all three strings pass.
    */
   public void createOrder(@NotNull String userId, @NotNull String goodsId, @NotNull String clientName, @Nullable LDCallback<LDOrderInfo> callback) {
      if (!LDValidate.notNullOrEmpty(userId, "userId", callback)) {
         return;
      }

      if (!LDValidate.notNullOrEmpty(goodsId, "orderCode", callback)) {
         return;
      }

      if (!LDValidate.notNullOrEmpty(clientName, "payType", callback)) {
         return;
      }

      payRemoteSource.initOrder(userId, goodsId, clientName, callback);
   }

   public void queryGradeProducts(@NotNull String packageName, @Nullable String currencyId, @Nullable Long userGradeId, @Nullable String userInfo, @Nullable String category, @Nullable LDCallback<List<LDGradeProductInfo>> callback) {
      if (!LDValidate.notNullOrEmpty(packageName, "virtualCurrencyType", callback)) {
         return;
      }

      payRemoteSource.queryGradeProducts(packageName, currencyId, userGradeId, userInfo, category, callback);
   }

   public void queryGrades(@NotNull String packageName, @Nullable String userId, @Nullable LDCallback<List<LDGradeQueryInfo>> callback, @Nullable String phone) {
      if (!LDValidate.notNullOrEmpty(packageName, "virtualCurrencyType", callback)) {
         return;
      }

      payRemoteSource.queryGrades2(packageName, userId, callback, phone);
   }

   public void queryChannels(@NotNull String packageName, @NotNull String userId, @NotNull String userName, @NotNull String email, @NotNull List<String> excludes, @Nullable LDCallback<Map<String, LDChannelQueryInfo>> callback) {
      if (!LDValidate.notNullOrEmpty(packageName, "virtualCurrencyType", callback)) {
         return;
      }

      // An empty excludes list is rejected here in the same way as a missing package name.
      if (!LDValidate.notNullOrEmpty(excludes, "amounts", callback)) {
         return;
      }

      payRemoteSource.queryChannels2(packageName, userId, userName, email, excludes, callback);
   }

   public void exchange(@NotNull String packageName, @NotNull String currencyId, @NotNull String goodsId, @NotNull String clientName, @NotNull String calculateType, @NotNull List<String> config, @Nullable LDCallback<LDExchangeInfo> callback) {
      if (!LDValidate.notNullOrEmpty(packageName, "virtualCurrencyType", callback)) {
         return;
      }

      if (!LDValidate.notNullOrEmpty(config, "amounts", callback)) {
         return;
      }

      payRemoteSource.exchange2(packageName, currencyId, goodsId, clientName, calculateType, config, callback);
   }

   /**
    * With maxRepeatCount 3 and every attempt failing with a retryable code, notify is sent at
    * counts 1, 2 and 3. After the third failure the count becomes 4, so callback receives null
    * with the last error and the count resets. finalCallback receives the result of every single
    * attempt, while callback receives validation failures and the final outcome.
    */
   public void notifyPayAllowRetry(int maxRepeatCount, @NotNull LDSaveInfo info, @Nullable LDCallback<LDNotifyInfo> callback, @Nullable LDException e, @Nullable LDCallback<LDNotifyInfo> finalCallback) {
      if (!LDValidate.notNullOrEmpty(info.getProductId(), "productId", callback)) {
         return;
      }

      if (!LDValidate.notNullOrEmpty(info.getPurchaseToken(), "purchaseToken", callback)) {
         return;
      }

      LDLog.e("notifyPayAllowRetry -> start count = " + retryCount);
      // e is the error from the previous attempt, so on the first call it is whatever the caller
      // passed in.
      if (retryCount > maxRepeatCount) {
         retryCount = 1;
         if (callback != null) {
            callback.done(null, e);
         }
         return;
      }

      // The argument order places the outer finalCallback in the constructor's callback slot,
      // making it the per-attempt listener, and the outer callback in the finalCallback slot,
      // making it the terminal listener.
      LDCallback<LDNotifyInfo> notifyCallback = new NotifyRetryCallback(finalCallback, this, callback, maxRepeatCount, info);
      //通知服务端成功
      payRemoteSource.notifyPayment(info, notifyCallback);
   }

   /**
    * 创建订单信息
    */
   @NotNull
   public LDSaveInfo createSaveInfoFromPayInfo(@NotNull LDPayInfo ldPayInfo, @NotNull Purchase purchase) {
      // The pay info's call-notify flag decides whether a newly built record is stored in the
      // cache.
      return createSaveInfo(ldPayInfo.getUserId(), ldPayInfo.getOrderId(), ldPayInfo.getProductType(), ldPayInfo.getBasePlanId(), purchase, ldPayInfo.getCallNotify());
   }

   @NotNull
   public LDSaveInfo createSaveInfo(@NotNull String userId, @Nullable String orderId, @NotNull ProductType productType, @Nullable String basePlanId, @NotNull Purchase purchase, boolean saveOrder) {
      OrderCache orderCache = OrderCache.Companion.getInstance();
      String purchaseToken = purchase.getPurchaseToken();
      // An existing record for this token wins: it is returned unchanged and every other argument
      // is ignored.
      LDSaveInfo savedSaveInfo = orderCache.query(purchaseToken);

      String productId = "";
      // Only the first product of the purchase is kept; an empty product list leaves productId as
      // an empty string.
      if (purchase.getProducts().size() > 0) {
         productId = purchase.getProducts().get(0);
      }

      String orderIdTemp = orderId;
      AccountIdentifiers identifiers = purchase.getAccountIdentifiers();
      if (orderIdTemp == null) {
         if (identifiers != null) {
            orderIdTemp = identifiers.getObfuscatedProfileId();
         }
      }

      LDSaveInfo curSaveInfo = savedSaveInfo;
      if (savedSaveInfo == null) {
         curSaveInfo = new LDSaveInfo(userId, productType.getCode(), orderIdTemp, purchase.getOrderId(), productId, basePlanId, purchase.getPurchaseToken());
         // Only newly built records are inserted, so this method never writes the same token
         // twice.
         if (saveOrder) {
            OrderCache.Companion.getInstance().insert(curSaveInfo);
         }
      }

      return curSaveInfo;
   }

   /**
    * 移除本地的交易纪录
    * @param purchaseToken 交易token
    */
   public void removeSaveInfo(@NotNull String purchaseToken) {
      // After deletion, the next createSaveInfo for the same purchase builds a fresh record from
      // its arguments.
      OrderCache.Companion.getInstance().delete(purchaseToken);
   }

   public static final class Companion {
      private Companion() {
      }

      @NotNull
      @JvmStatic
      public synchronized OrderRepository getInstance() {
         if (instance == null) {
            instance = new OrderRepository(new PayModel());
         }

         return instance;
      }
   }

   public static final class NotifyRetryCallback implements LDCallback<LDNotifyInfo> {
      final LDCallback<LDNotifyInfo> callback;
      final OrderRepository orderRepository;
      final LDCallback<LDNotifyInfo> finalCallback;
      final int maxRetry;
      final LDSaveInfo info;

      public NotifyRetryCallback(LDCallback<LDNotifyInfo> callback, OrderRepository orderRepository, LDCallback<LDNotifyInfo> finalCallback, int maxRetry, LDSaveInfo info) {
         this.callback = callback;
         this.orderRepository = orderRepository;
         this.finalCallback = finalCallback;
         this.maxRetry = maxRetry;
         this.info = info;
      }

      @Override
      public final void done(@Nullable LDNotifyInfo o, @Nullable LDException e) {
         // The per-attempt listener hears every response, success or failure, before the outcome
         // is classified.
         if (this.callback != null) {
            this.callback.done(o, e);
         }

         if (e == null) {
            //通知服务器成功
            this.orderRepository.retryCount = 1;
            LDLog.e("notifyPayAllowRetry success");
            if (this.finalCallback != null) {
               this.finalCallback.done(o, null);
               return;
            }

            return;
         }

         int errorCode = e.getCode();
         // These two codes end the loop and are reported to the terminal listener as success, with
         // a null error.
         boolean needCancelNotify = (errorCode == PayErrorCode.ERROR_CODE_SUBS_PARAM_ERROR.getCode()) ||
            errorCode == PayErrorCode.ERROR_CODE_ORDER_STATUS_ERROR.getCode();
         if (needCancelNotify) {
            //订单状态异常，以及订阅参数异常，都停止通知
            this.orderRepository.retryCount = 1;
            LDLog.e("notifyPayAllowRetry success (code = " + errorCode + ")");
            if (this.finalCallback != null) {
               this.finalCallback.done(o, null);
               return;
            }

            return;
         }

         //重复支付或者订单异常，停止通知并返回失败
         needCancelNotify = errorCode == PayErrorCode.ERROR_CODE_ALREADY_PAY.getCode() || errorCode == PayErrorCode.ERROR_CODE_ORDER_ERROR.getCode();
         // Unlike the codes above, these end the loop and pass the server's error on to the
         // terminal listener.
         if (needCancelNotify) {
            LDLog.e("notifyPayAllowRetry pay failed: (code = " + errorCode + ")");
            this.orderRepository.retryCount = 1;
            if (this.finalCallback != null) {
               this.finalCallback.done(null, e);
               return;
            }

            return;
         }

         //其他错误，计数加一后重试通知
         LDLog.e("notifyPayAllowRetry pay failed : " + e);
         // Incrementing before the recursive call lets the count check in notifyPayAllowRetry
         // eventually stop the loop. Passing the two callbacks back in swapped order keeps each
         // one in the same role on the next attempt.
         this.orderRepository.retryCount++;
         this.orderRepository.notifyPayAllowRetry(this.maxRetry, this.info, this.finalCallback, e, this.callback);
      }
   }
}
