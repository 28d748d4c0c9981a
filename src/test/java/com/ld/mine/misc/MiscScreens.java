package com.ld.mine.misc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ld.projectcore.base.LDFragmentActivity;
import com.ld.sdk.account.entry.info.LoginInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.core3.AppContext;
import app.sdk.AccountApi;
import standin.http.ApiStandIn;

/** Sign-in through AccountManager.startLogin and a screen hosted as LDActivity.startFragment hosts it (after minetests' MineScreens). */
final class MiscScreens {
    private MiscScreens() {
    }

    static void signIn(String phone) {
        ApiStandIn.start();
        AppContext.getInstance().initialize();
        AtomicReference<Object> sent = new AtomicReference<>();
        AccountApi.getInstance(RuntimeEnvironment.getApplication()).sendSmsCode(phone, "", "login", (r, t) -> sent.set(r == null ? t : r));
        settle(() -> sent.get() != null);
        LoginInfo info = new LoginInfo();
        info.loginmode = LoginInfo.MODE_PHONE;
        info.phone = phone;
        info.auth = ApiStandIn.lastSmsCode(phone);
        AtomicReference<Boolean> done = new AtomicReference<>();
        AppContext.getInstance().getAccountManager().startLogin(RuntimeEnvironment.getApplication(), info,
                (context, success, message) -> done.set(success));
        settle(() -> done.get() != null);
        assertEquals(Boolean.TRUE, done.get());
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F open(Class<F> type, Bundle args) {
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putString("fragment", type.getName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LDFragmentActivity.class).putExtra("arguments", bundle);
        LDFragmentActivity host = Robolectric.buildActivity(LDFragmentActivity.class, intent).setup().get();
        settle(() -> true);
        return (F) host.getCurrentFragment();
    }

    /** Runs the main looper while the stand-ins answer, until the condition holds (at most 10 s). */
    static void settle(BooleanSupplier until) {
        for (int i = 0; i < 100 && !until.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
