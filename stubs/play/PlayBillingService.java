// Stand-in for the Google Play Store's billing service (package com.android.vending), the service that
// the served billing library binds to (action com.android.vending.billing.InAppBillingService.BIND) and
// talks to through the binder interface com.android.vending.billing.IInAppBillingService. Billing
// services are not rebuilt: it knows the products of its catalogue that the app asks for, starts a
// purchase on a plain purchase screen where it stays unpaid until a test's own call to pay() pays it,
// and answers purchase queries, consumes and acknowledgements from the purchases it holds. No account,
// no server, no signature (signatures are empty).
package play;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PlayBillingService extends Service {
    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    static final int OK = 0, ITEM_UNAVAILABLE = 4, DEVELOPER_ERROR = 5, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    static final int PURCHASED = 1, PENDING = 4;

    /** The catalogue: Google product id, title, price in micros (USD). */
    static final Object[][] CATALOGUE = {
            {"vip_month", "VIP 1 month", 9_990_000L},
            {"vip_quarter", "VIP 3 months", 26_990_000L},
            {"vip_year", "VIP 12 months", 89_990_000L},
    };

    static final class Purchase {
        String orderId, token, productId, type, packageName, account;
        long time;
        int state = PENDING;
        boolean acknowledged, consumed;
        PurchaseScreen screen;

        String json() {
            try {
                return new JSONObject().put("orderId", orderId).put("packageName", packageName).put("productId", productId)
                        .put("purchaseTime", time).put("purchaseState", state == PURCHASED ? 0 : 4).put("purchaseToken", token)
                        .put("quantity", 1).put("acknowledged", acknowledged).put("obfuscatedAccountId", account).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final List<Purchase> purchases = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder(this);
    }

    /** The service's binder, answering the billing interface's calls. */
    public static IBinder binder(Context context) {
        return new Store(context.getApplicationContext());
    }

    /** A test's own payment: the newest unpaid purchase of this product is paid and its screen closes with it. */
    public static synchronized boolean pay(String productId) {
        for (int i = purchases.size() - 1; i >= 0; i--) {
            Purchase p = purchases.get(i);
            if (p.productId.equals(productId) && p.state == PENDING) {
                p.state = PURCHASED;
                if (p.screen != null) p.screen.done(p);
                return true;
            }
        }
        return false;
    }

    /** Whether Play holds this token as a paid purchase of this product (what a server's verification asks). */
    public static synchronized boolean isPaid(String token, String productId) {
        for (Purchase p : purchases) {
            if (p.token.equals(token) && p.state == PURCHASED && (productId == null || p.productId.equals(productId))) return true;
        }
        return false;
    }

    static synchronized Purchase purchase(String token) {
        for (Purchase p : purchases) if (p.token.equals(token)) return p;
        return null;
    }

    private static Object[] product(String id) {
        for (Object[] p : CATALOGUE) if (p[0].equals(id)) return p;
        return null;
    }

    private static final class Store extends Binder {
        private final Context context;

        Store(Context context) {
            this.context = context;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            data.readInt(); // the billing API version the library speaks
            String pkg = data.readString();
            synchronized (PlayBillingService.class) {
                switch (code) {
                    case 1: // isBillingSupported(type)
                    case 10: // isBillingSupportedExtraParams(type, extras)
                        reply.writeNoException();
                        reply.writeInt(OK);
                        return true;
                    case 2: // getSkuDetails(type, skus)
                    case 901: { // getSkuDetails(type, skus, extras, more)
                        String type = data.readString();
                        bundle(reply, details(type, readBundle(data)));
                        return true;
                    }
                    case 3: // getBuyIntent(sku, type, payload)
                    case 8: { // getBuyIntentExtraParams(sku, type, payload, extras)
                        String sku = data.readString(), type = data.readString();
                        data.readString();
                        Bundle extras = code == 8 ? readBundle(data) : null;
                        bundle(reply, buy(pkg, sku, type, extras));
                        return true;
                    }
                    case 4: // getPurchases(type, continuation)
                    case 9: // getPurchaseHistory(type, continuation, extras)
                    case 11: // getPurchasesExtraParams(type, continuation, extras)
                        bundle(reply, owned(data.readString(), code == 9));
                        return true;
                    case 5: // consumePurchase(token)
                        reply.writeNoException();
                        reply.writeInt(consume(data.readString()));
                        return true;
                    case 12: { // consumePurchaseExtraParams(token, extras)
                        Bundle out = new Bundle();
                        out.putInt("RESPONSE_CODE", consume(data.readString()));
                        bundle(reply, out);
                        return true;
                    }
                    case 902: { // acknowledgePurchase(token, extras)
                        Purchase p = purchase(data.readString());
                        Bundle out = new Bundle();
                        out.putInt("RESPONSE_CODE", p == null || p.state != PURCHASED ? ITEM_NOT_OWNED : OK);
                        if (p != null && p.state == PURCHASED) p.acknowledged = true;
                        bundle(reply, out);
                        return true;
                    }
                    default:
                        return false;
                }
            }
        }

        private Bundle details(String type, Bundle asked) {
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> ids = asked == null ? null : asked.getStringArrayList("ITEM_ID_LIST");
            if (ids != null) {
                for (String id : ids) {
                    Object[] p = product(id);
                    if (p == null) continue;
                    long micros = (long) p[2];
                    try {
                        list.add(new JSONObject().put("productId", id).put("type", type).put("title", p[1] + " (Play)")
                                .put("name", p[1]).put("description", p[1]).put("skuDetailsToken", "details-" + id)
                                .put("oneTimePurchaseOfferDetails", new JSONObject().put("priceAmountMicros", micros)
                                        .put("priceCurrencyCode", "USD").put("formattedPrice", String.format("$%.2f", micros / 1e6)))
                                .put("price", String.format("$%.2f", micros / 1e6)).put("price_amount_micros", micros)
                                .put("price_currency_code", "USD").toString());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            Bundle out = new Bundle();
            out.putInt("RESPONSE_CODE", OK);
            out.putStringArrayList("DETAILS_LIST", list);
            return out;
        }

        private Bundle buy(String pkg, String sku, String type, Bundle extras) {
            Bundle out = new Bundle();
            if (product(sku) == null) {
                out.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
                return out;
            }
            for (Purchase p : purchases) {
                if (p.productId.equals(sku) && p.state == PURCHASED && !p.consumed) {
                    out.putInt("RESPONSE_CODE", ITEM_ALREADY_OWNED);
                    return out;
                }
            }
            Purchase p = new Purchase();
            p.orderId = "GPA.0000-" + (1000 + purchases.size());
            p.token = "token-" + sku + "-" + System.nanoTime();
            p.productId = sku;
            p.type = type;
            p.packageName = pkg;
            p.account = extras == null ? "" : String.valueOf(extras.getString("accountId", ""));
            p.time = System.currentTimeMillis();
            purchases.add(p);
            Intent screen = new Intent(context, PurchaseScreen.class).putExtra("token", p.token)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            out.putInt("RESPONSE_CODE", OK);
            out.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, purchases.size(), screen,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return out;
        }

        private Bundle owned(String type, boolean history) {
            ArrayList<String> items = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
            for (Purchase p : purchases) {
                if (!p.type.equals(type) || p.state != PURCHASED || (p.consumed && !history)) continue;
                items.add(p.productId);
                data.add(p.json());
                signatures.add("");
            }
            Bundle out = new Bundle();
            out.putInt("RESPONSE_CODE", OK);
            out.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            out.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            out.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return out;
        }

        private int consume(String token) {
            Purchase p = purchase(token);
            if (p == null || p.state != PURCHASED || p.consumed) return ITEM_NOT_OWNED;
            p.consumed = true;
            return OK;
        }

        private static Bundle readBundle(Parcel data) {
            return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        }

        private static void bundle(Parcel reply, Bundle out) {
            reply.writeNoException();
            reply.writeInt(1);
            out.writeToParcel(reply, 0);
        }
    }

    /**
     * Play's purchase screen: names the product and its price and waits. It closes with the purchase
     * once pay() pays it; Back cancels it (the purchase stays unpaid).
     */
    public static class PurchaseScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Purchase p = purchase(String.valueOf(getIntent().getStringExtra("token")));
            TextView text = new TextView(this);
            text.setGravity(Gravity.CENTER);
            if (p == null) {
                text.setText("Google Play: no such purchase");
            } else {
                Object[] product = product(p.productId);
                text.setText(String.format("Google Play\n%s\n$%.2f\nWaiting for payment", product[1], (long) product[2] / 1e6));
                synchronized (PlayBillingService.class) {
                    p.screen = this;
                }
            }
            setContentView(text);
            setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        }

        void done(Purchase p) {
            Intent data = new Intent().putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", p.json())
                    .putExtra("INAPP_DATA_SIGNATURE", "");
            runOnUiThread(() -> {
                setResult(RESULT_OK, data);
                finish();
            });
        }

        @Override
        protected void onDestroy() {
            synchronized (PlayBillingService.class) {
                for (Purchase p : purchases) if (p.screen == this) p.screen = null;
            }
            super.onDestroy();
        }
    }
}
