/*
 * Password login screen. The user enters an account and password and must tick the agreement box,
 * and the credentials are then passed to ServiceDelegate.launchAuth. onCreate focuses the account
 * field, unticks the agreement and wires the click handlers. A login click validates the input
 * into loginInfo, and login() then applies the guard and agreement checks before starting
 * authentication. The screen closes itself on a successful result or on the close button; on a
 * failed result it shows the returned error as a toast.
 */
package com.bralavan.connect.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.core.ServiceDelegate;
import app.core.WebUrls;
import app.prefs.LoginGuard;
import app.prefs.ToastUtils;

import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.LDWebViewFragment;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.obrinor.connect.R;
import com.obrinor.connect.databinding.ActivityOverseaPwLoginBinding;

public class OverseaPWLoginActivity extends LDActivity<ActivityOverseaPwLoginBinding> {
    public static final String TAG = "Login--LoginActivity:";

    /**
     * Replaced on each login click and read by login(), so login() relies on onLoginClick having
     * filled it first.
     */
    public LoginInfo loginInfo;
    public String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        focusAccount();
        resetAgreement();
        initListeners();
    }

    public void focusAccount() {
        binding.editAccount.requestFocus();
    }

    /**
     * Because onCreate calls this, the box starts unticked, and the user must tick it before
     * login() goes past its agreement check.
     */
    public void resetAgreement() {
        binding.agreement.checkBox.setChecked(false);
    }

    public void initListeners() {
        binding.login.setOnClickListener(this::onLoginClick);
        binding.closeImg.setOnClickListener(this::onCloseClick);
        binding.agreement.container.setOnClickListener(this::onAgreeCheckClick);
        binding.agreement.userProtocol.setOnClickListener(this::onUserAgreementClick);
        binding.agreement.privacyPolicy.setOnClickListener(this::onUserPolicyClick);
    }

    public static void onUserPolicyResult(int i, Intent intent){

    }

    private void onUserPolicyClick(View view) {
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.user_policy));
        args.putString("url", WebUrls.getPrivacyUrl());
        startFragment(LDWebViewFragment.class, args, OverseaPWLoginActivity::onUserPolicyResult);
    }

    public static void onUserAgreementResult(int i, Intent intent){

    }

    private void onUserAgreementClick(View view) {
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.user_agreement));
        args.putString("url", WebUrls.getTermsUrl());
        startFragment(LDWebViewFragment.class, args, OverseaPWLoginActivity::onUserAgreementResult);
    }

    /**
     * Tapping anywhere in the agreement row flips the current checkbox state.
     */
    private void onAgreeCheckClick(View view) {
        binding.agreement.checkBox.setChecked(!binding.agreement.checkBox.isChecked());
    }

    private void onCloseClick(View view) {
        finish();
    }


    private void onLoginClick(View view) {
        loginInfo = new LoginInfo();
        // The username and password are stored before validation, so loginInfo is replaced even
        // when an empty field stops the login below.
        String account = binding.editAccount.getText().toString();
        this.account = account;
        loginInfo.username = account;
        loginInfo.password = binding.editPwd.getText().toString();
        loginInfo.loginmode = "username";
        // The account is checked before the password, so with both fields empty only the account
        // prompt is shown.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(getString(R.string.input_account));
            return;
        }
        if (TextUtils.isEmpty(binding.editPwd.getText().toString())) {
            ToastUtils.show(getString(R.string.input_password));
            return;
        }
        login();
    }


    public void login() {
        // When the guard reports blocked, the click is dropped silently, with no toast and no
        // loading indicator.
        if (LoginGuard.getInstance().isBlocked()) {
            return;
        }
        if (!binding.agreement.checkBox.isChecked()) {
            ToastUtils.show(getString(R.string.please_read_and_agree));
            return;
        }
        // The indicator stays up until onLoginResult hides it, whichever way the result goes.
        showLoading(getString(R.string.logining));
        Bundle bundle = new Bundle();
        bundle.putString("loginmode", "username");
        bundle.putString("username", loginInfo.username);
        bundle.putString("password", loginInfo.password);
        // Only the loginmode, username and password keys are passed, and the outcome arrives at
        // onLoginResult.
        ServiceDelegate.instance.launchAuth(this, bundle, this::onLoginResult);
    }

    private void onLoginResult(Context context, Boolean ret, String errmsg) {
        hideLoading();
        // On success the screen finishes; on failure it stays open with its fields intact, so the
        // user can retry.
        if (ret) {
            finish();
        } else {
            ToastUtils.show(errmsg);
        }
    }

    @Override
    public ActivityOverseaPwLoginBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityOverseaPwLoginBinding.inflate(inflater);
    }
}
