package com.bralavan.connect.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.smile.LDApi;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.obrinor.connect.R;
import com.obrinor.connect.databinding.ActivityOverseaLoginBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import app.core.ServiceDelegate;
import app.login.SocialLoginHelper;
import app.prefs.LoginGuard;
import app.prefs.ToastUtils;

/**
 * The overseas sign-in screen that GlobalLoginImpl opens: Google, Facebook and LINE sign-in, each
 * handing the provider's token to the app's login (ServiceDelegate.launchAuth, loginmode
 * google/facebook/line), and a link to password sign-in (OverseaPWLoginActivity). A successful
 * login closes it; the LINE row is offered where LINE is common (TW, JP, TH).
 */
public class OverseaLoginActivity extends LDActivity<ActivityOverseaLoginBinding> {
    public static final String TAG = "Login--OverseaLoginActivity:";
    static final int REQUEST_GOOGLE = 9001;
    static final int REQUEST_LINE = 9002;

    private CallbackManager facebookCallbacks;

    @Override
    public ActivityOverseaLoginBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityOverseaLoginBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean lineRegion = isLineRegion(Locale.getDefault().getCountry());
        binding.containerMain.setVisibility(lineRegion ? View.GONE : View.VISIBLE);
        binding.containerMainTW.setVisibility(lineRegion ? View.VISIBLE : View.GONE);
        binding.lineContainer.setVisibility(lineRegion ? View.VISIBLE : View.GONE);
        binding.loginByGoogle.setOnClickListener(v -> loginWithGoogle());
        binding.loginByGoogle2.setOnClickListener(v -> loginWithGoogle());
        binding.loginByFb.setOnClickListener(v -> loginWithFacebook());
        binding.loginByFb2.setOnClickListener(v -> loginWithFacebook());
        binding.loginByLine.setOnClickListener(v -> loginWithLine());
        binding.loginByLine2.setOnClickListener(v -> loginWithLine());
        binding.passwordLogin.setOnClickListener(v -> openPasswordLogin());
    }

    static boolean isLineRegion(String country) {
        return "TW".equalsIgnoreCase(country) || "JP".equalsIgnoreCase(country) || "TH".equalsIgnoreCase(country);
    }

    private void openPasswordLogin() {
        startActivity(OverseaPWLoginActivity.class, new Bundle(), (resultCode, data) -> {
        });
    }

    private void loginWithGoogle() {
        if (LoginGuard.getInstance().isBlocked()) {
            return;
        }
        try {
            // The ID token is asked for the server client id (SocialLoginHelper.initGoogle).
            SocialLoginHelper.initGoogle(this);
            startActivityForResult(SocialLoginHelper.googleClient.getSignInIntent(), REQUEST_GOOGLE);
        } catch (RuntimeException e) {
            ToastUtils.show(getString(R.string.login_fail));
        }
    }

    private void loginWithFacebook() {
        if (LoginGuard.getInstance().isBlocked()) {
            return;
        }
        try {
            if (facebookCallbacks == null) {
                facebookCallbacks = CallbackManager.Factory.create();
                SocialLoginHelper.initFacebook();
                SocialLoginHelper.facebookManager.registerCallback(facebookCallbacks, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        launchAuth(LoginInfo.MODE_FB, result.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(@NonNull FacebookException error) {
                        ToastUtils.show(getString(R.string.login_fail));
                    }
                });
            }
            SocialLoginHelper.facebookManager.logInWithReadPermissions(this, Collections.singletonList("public_profile"));
        } catch (RuntimeException e) {
            ToastUtils.show(getString(R.string.login_fail));
        }
    }

    private void loginWithLine() {
        if (LoginGuard.getInstance().isBlocked()) {
            return;
        }
        String channelId = lineChannelId();
        if (TextUtils.isEmpty(channelId)) {
            ToastUtils.show(getString(R.string.login_fail));
            return;
        }
        LineAuthenticationParams params = new LineAuthenticationParams.Builder()
                .scopes(Arrays.asList(Scope.PROFILE))
                .build();
        try {
            startActivityForResult(LineLoginApi.getLoginIntent(this, channelId, params), REQUEST_LINE);
        } catch (RuntimeException e) {
            ToastUtils.show(getString(R.string.login_fail));
        }
    }

    /** The LINE channel id from the account SDK's config; "" when unset. */
    private static String lineChannelId() {
        try {
            return LDApi.getInstance().getLineChannelId();
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOOGLE) {
            onGoogleResult(data);
        } else if (requestCode == REQUEST_LINE) {
            onLineResult(data);
        } else if (facebookCallbacks != null) {
            facebookCallbacks.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onGoogleResult(@Nullable Intent data) {
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            String token = account != null ? account.getIdToken() : null;
            if (TextUtils.isEmpty(token)) {
                ToastUtils.show(getString(R.string.login_fail));
                return;
            }
            launchAuth(LoginInfo.MODE_GOOGLE, token);
        } catch (ApiException e) {
            ToastUtils.show(getString(R.string.login_fail) + " (" + e.getStatusCode() + ")");
        }
    }

    private void onLineResult(@Nullable Intent data) {
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        if (result.getResponseCode() == LineApiResponseCode.SUCCESS && result.getLineCredential() != null) {
            launchAuth(LoginInfo.MODE_LINE, result.getLineCredential().getAccessToken().getTokenString());
        } else if (result.getResponseCode() != LineApiResponseCode.CANCEL) {
            ToastUtils.show(getString(R.string.login_fail));
        }
    }

    /** The provider's token goes to the app's login as "auth"; success closes this screen. */
    private void launchAuth(String mode, String token) {
        showLoading(getString(R.string.logining));
        Bundle bundle = new Bundle();
        bundle.putString("loginmode", mode);
        bundle.putString("auth", token);
        ServiceDelegate.instance.launchAuth(this, bundle, this::onLoginResult);
    }

    private void onLoginResult(Context context, Boolean ret, String errmsg) {
        hideLoading();
        if (ret) {
            finish();
        } else {
            ToastUtils.show(errmsg);
        }
    }
}
