package com.ld.smile.pay.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.ld.smile.LDSdk;
import com.ld.smile.pay.LDSaveInfo;
import com.ld.smile.util.LDSp;
import com.ld.smile.util.LDUtilKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Purchases bought but not yet confirmed by the pay centre, kept in the SDK's preferences so they are
 * notified again after a restart (BillingManager resends them on connection). Keyed by purchase token.
 */
public final class OrderCache {
    public static final Companion Companion = new Companion();
    private static final String KEY_ORDERS = "KEY_LD_PAY_ORDERS";
    private static OrderCache instance;

    private final List<LDSaveInfo> orders = new ArrayList<>();
    private boolean loaded;

    private OrderCache() {
    }

    public static OrderCache getInstance() {
        return Companion.getInstance();
    }

    @Nullable
    public synchronized LDSaveInfo query(@Nullable String purchaseToken) {
        load();
        for (LDSaveInfo info : orders) {
            if (info.getPurchaseToken() != null && info.getPurchaseToken().equals(purchaseToken)) {
                return info;
            }
        }
        return null;
    }

    public synchronized void insert(@NonNull LDSaveInfo info) {
        load();
        removeToken(info.getPurchaseToken());
        orders.add(info);
        save();
    }

    public synchronized void delete(@Nullable String purchaseToken) {
        load();
        if (removeToken(purchaseToken)) {
            save();
        }
    }

    @NonNull
    public synchronized List<LDSaveInfo> getSaveInfoList() {
        load();
        return new ArrayList<>(orders);
    }

    private boolean removeToken(String purchaseToken) {
        boolean removed = false;
        for (Iterator<LDSaveInfo> it = orders.iterator(); it.hasNext(); ) {
            String token = it.next().getPurchaseToken();
            if (token != null && token.equals(purchaseToken)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private void load() {
        if (loaded) return;
        loaded = true;
        String json = LDSp.getInstance(LDSdk.getApp()).getString(KEY_ORDERS, null);
        if (json == null || json.isEmpty()) return;
        try {
            List<LDSaveInfo> saved = LDUtilKt.getGson().fromJson(json, new TypeToken<List<LDSaveInfo>>() {
            }.getType());
            if (saved != null) {
                orders.addAll(saved);
            }
        } catch (RuntimeException ignored) {
        }
    }

    private void save() {
        LDSp.getInstance(LDSdk.getApp()).put(KEY_ORDERS, LDUtilKt.getGson().toJson(orders));
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized OrderCache getInstance() {
            if (instance == null) {
                instance = new OrderCache();
            }
            return instance;
        }
    }
}
