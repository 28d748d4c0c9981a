/*
 * Binds a phone number in two steps that share the phone and countdown fields. On the first step,
 * Next checks the number's length and sends an SMS code. A 200 reply swaps to the code layout,
 * shows a tip naming the number and starts a 60-second countdown on the resend text. On the second
 * step, Verify checks the code and submits it: verifyPhone runs when the cached user has no phone,
 * otherwise bindPhone. A 200 reply to either stores the new phone in AccountManager and finishes
 * the activity.
 */
package com.ld.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mine.R;
import com.ld.mine.databinding.BindPhoneNumberLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.prinono.cloud.core.account.AccountManager;

import app.prefs.ToastUtils;

import app.sdk.AccountApi;

import app.account.validation.AccountValidator;

import account.AccountCache;

import account.UserSession;

import app.core3.AppContext;

public class BindPhoneFragment extends LDFragment<BindPhoneNumberLayoutBinding> {

    /**
     * These view references are filled by bindViews and stay null until onViewCreated has run.
     */
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeText;
    public TextView tipText;
    public View phoneLayout;
    public View codeLayout;
    public Button nextButton;
    public Button verifyButton;
    /**
     * Set by onNextClick and reused by onVerifyClick, so the code is always submitted with the
     * number that the last Next press sent.
     */
    public String phone;

    /**
     * Read once when the fragment object is constructed.
     */
    public AccountManager accountManager = AppContext.getInstance().getAccountManager();
    /**
     * Counts the seconds left before resend is allowed. Ticks decrement it, and it is reset to 60
     * when it reaches 0.
     */
    public int countdown = 60;

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getString(R.string.bind_phone));
    }

    @Override
    public BindPhoneNumberLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return BindPhoneNumberLayoutBinding.inflate(inflater, container, false);
    }

    /**
     * A null response returns without any toast and ignores err. Any non-null reply toasts the
     * server message, but only code 200 writes info.phone to the account and closes the activity.
     */
    private void onModifyPhoneResult(AccountInfo info, ApiResponse response, Throwable err) {
        if (response == null) {
            return;
        }
        ToastUtils.showMessage(response.message);
        if (response.code == 200) {
            accountManager.updatePhone(info.phone);
            activity.finish();
        }
    }

    /**
     * Handles the bindPhone path exactly as onModifyPhoneResult handles verifyPhone.
     */
    private void onBindPhoneResult(AccountInfo info, ApiResponse response, Throwable err) {
        if (response == null) {
            return;
        }
        ToastUtils.showMessage(response.message);
        if (response.code == 200) {
            accountManager.updatePhone(info.phone);
            activity.finish();
        }
    }

    private void onNextClick(View view) {
        phone = phoneInput.getText().toString();
        // Only the length is checked here. "123456" (6 chars) is rejected, "1234567" (7) passes,
        // and 12 chars are rejected. Further checks happen in sendVerifyCode through
        // validatePhone.
        if (phone.equals("") || phone.length() < 7 || phone.length() > 11) {
            ToastUtils.showMessage(getString(R.string.phone_number_is_incorrect));
            return;
        }
        sendVerifyCode(phone);
    }

    private void onVerifyClick(View view) {
        String code = codeInput.getText().toString();
        // "123" is rejected and "1234" passes. The code is paired with the phone field saved on
        // the first step.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            ToastUtils.showMessage(getString(R.string.input_verification_code));
            return;
        }
        submitPhoneChange(phone, code);
    }

    private void onResendClick(String phone, View view) {
        sendVerifyCode(phone);
    }

    private void onSendCodeResult(String phone, ApiResponse response, Throwable err) {
        // A reply that comes after the user left the screen finds the fragment detached.
        if (response == null || !isAdded()) {
            return;
        }
        ToastUtils.showMessage(response.message);
        // Resend is wired on every reply; after a sent code the countdown then disables it until it ends.
        sendCodeText.setOnClickListener(v -> onResendClick(phone, v));
        if (response.code == 200) {
            phoneLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
            // The tip is formatted with the number the reply belongs to, not the current input
            // text.
            String msg = getString(R.string.tip_send_message, phone);
            tipText.setText(msg);
            startCountdown(sendCodeText);
            tipText.setVisibility(View.VISIBLE);
        } else {
            // On a non-200 reply the layouts are left unchanged, so the user stays on whichever
            // step was showing.
            tipText.setVisibility(View.GONE);
        }
    }

    public void submitPhoneChange(String phone, String code) {
        // phone and newPhone both carry the entered number. The branch below depends on whether
        // the cached user info already has a phone.
        AccountInfo info = new AccountInfo();
        info.phone = phone;
        info.newPhone = phone;
        info.verifyCode = code;
        if (TextUtils.isEmpty(accountManager.getUserInfo().phone)) {
            String msg = AccountValidator.validateCode(info.phone, info.verifyCode);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showMessage(msg);
                return;
            }
            // The callback captures info, so on success the entered number is what updatePhone
            // receives.
            AccountApi.getInstance(getContext()).verifyPhone(accountManager.getUserInfo().userId, info.phone, info.verifyCode, (response, err1) -> onModifyPhoneResult(info, response, err1));
        } else {
            info.phone = phone;
            String msg = AccountValidator.validateCode(info.phone, info.verifyCode);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showMessage(msg);
                return;
            }
            AccountApi.getInstance(getContext()).bindPhone(accountManager.getUserInfo().userId, accountManager.getUserInfo().token, info.phone, info.verifyCode, (response, err1) -> onBindPhoneResult(info, response, err1));
        }
    }

    /**
     * The resend text gets no listener here. It is wired only once the first send-code reply
     * arrives.
     */
    public void bindViews() {
        phoneInput = binding.phoneEt;
        codeInput = binding.msgEt;
        tipText = binding.tips;
        sendCodeText = binding.code;
        nextButton = binding.bindPhoneBtn;
        verifyButton = binding.bindMsgBtn;
        phoneLayout = binding.phone;
        codeLayout = binding.msg;

        nextButton.setOnClickListener(view -> onNextClick(view));
        verifyButton.setOnClickListener(view -> onVerifyClick(view));

        // Every call resets the screen to the phone-entry step.
        phoneLayout.setVisibility(View.VISIBLE);
        codeLayout.setVisibility(View.GONE);
    }

    public final void sendVerifyCode(String phone) {
        // The code type is chosen from the cached phone before validation: bind by default, and
        // the unbind type when the cached phone is empty.
        VerifyCodeType type = VerifyCodeType.TYPE_BANG_PHONE_CODE;
        if (TextUtils.isEmpty(accountManager.getUserInfo().phone)) {
            // 解绑手机号
            type = VerifyCodeType.TYPE_UNBIND_PHONE_CODE;
        }
        // A non-empty message from the validator means the number was rejected, so it is shown and
        // no request is sent.
        String msg1 = AccountValidator.validatePhone(phone);
        if (!TextUtils.isEmpty(msg1)) {
            ToastUtils.showMessage(msg1);
            return;
        }

        // AccountCache turns the chosen type into the state string sent with the SMS request.
        String state = AccountCache.getCodeType(type);
        // The number is passed into the callback so the tip and the resend listener use the number
        // that was actually sent.
        AccountApi.getInstance(getContext()).sendSmsCodeWithUid(phone, state, UserSession.getSessionId(), (response, error) -> onSendCodeResult(phone, response, error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews needs binding, so it runs after super.onViewCreated.
        bindViews();
    }

    /**
     * Disables the view and counts down once a second from the current countdown value. Ticks read
     * the view's own resources, so a tick that comes after the screen has closed does not need the
     * fragment.
     */
    public void startCountdown(TextView textView) {
        textView.setTextColor(Color.parseColor("#B4B6BF"));
        textView.setClickable(false);
        // The first label uses the current countdown, so with 60 it reads the resend text plus "
        // 60s".
        textView.setText(getString(R.string.resend_verification_code) + " " + countdown + "s");
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Trace: after 1 s the count is 59 and the label shows "59s", and so on down to
                // "1s". The next tick takes it from 1 to 0, which resets it to 60, restores the
                // send label, colour and clickability, and stops reposting.
                countdown--;
                if (countdown <= 0) {
                    countdown = 60;
                    textView.setText(R.string.send_verification_code);
                    textView.setClickable(true); // 设置按钮可点击
                    textView.setTextColor(Color.parseColor("#4D70FF"));
                } else {
                    textView.setText(textView.getContext().getString(R.string.resend_verification_code) + " " + countdown + "s");
                    textView.postDelayed(this, 1000); // 1秒后再次执行此 Runnable
                    // The tag records the seconds left after each visible tick and is not updated
                    // on the reset.
                    textView.setTag(countdown); // 存储剩余时间
                }
            }
        }, 1000);
    }
}
