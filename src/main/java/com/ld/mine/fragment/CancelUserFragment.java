/*
 * Handles verification for cancelling an account. The screen shows an HTML warning and the masked
 * cached phone. The confirm button is tinted grey or blue by whether a code has been typed.
 * Tapping the code text sends an SMS code to the unmasked cached phone, and a 200 reply starts a
 * 60-second countdown on that text. Confirm submits the user id, token, phone and code to
 * cancelAccount, and a successful reply toasts and logs out. The running countdown Runnable is
 * kept in a field so onDestroyView can remove it.
 */
package com.ld.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mine.R;
import com.ld.mine.databinding.CancelUserLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.account.AccountManager;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.ui2.EmptyTextWatcher;

import app.sdk.AccountApi;

import account.UserSession;

import app.core3.AppContext;

public class CancelUserFragment extends LDFragment<CancelUserLayoutBinding> {
    public AccountManager accountManager = AppContext.getInstance().getAccountManager();

    public int countdown = 60;
    /**
     * Holds the tick last posted by startCountdown. Reposting uses this same object, so removing
     * it in onDestroyView stops the whole chain.
     */
    public Runnable countdownRunnable;

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("注销验证");
    }

    @Override
    public CancelUserLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return CancelUserLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Pending ticks are removed only from binding.code, the view that onSendCodeResult
            // passes to startCountdown.
            binding.code.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void startCountdown(TextView textView) {
        textView.setTextColor(Color.parseColor("#B4B6BF"));
        textView.setClickable(false);
        textView.setText(ResourceUtils.getString(R.string.resend_verification_code) + " " + countdown + "s");
        // The assignment inside the call stores and posts one and the same instance.
        textView.postDelayed(countdownRunnable = new Runnable() {
            @Override
            public void run() {
                countdown--;
                // Trace: the label counts down from 60s to 1s. The tick that reaches 0 restores
                // the send label, colour and clickability, and resets the count to 60 for the next
                // send.
                if (countdown <= 0) {
                    countdown = 60;
                    textView.setText(R.string.send_verification_code);
                    textView.setClickable(true); // 设置按钮可点击
                    textView.setTextColor(Color.parseColor("#4D70FF"));
                } else {
                    textView.setText(ResourceUtils.getString(R.string.resend_verification_code) + " " + countdown + "s");
                    textView.postDelayed(this, 1000); // 1秒后再次执行此 Runnable
                    textView.setTag(countdown); // 存储剩余时间
                }
            }
        }, 1000);
    }

    public void initViews() {
        // fromHtml turns each <br> into a line break and draws the font-tagged clause in red.
        binding.tips.setText(Html.fromHtml("注销账号仅支持账号本人操作。<br>1. 注销账号将删除注销账号将删除注销账号将删除所有账号数据（包括会员特权、充值数据）<br>2. 此账号将<font color='#FF0000'>永久销毁，无法在任何设备上使用</font>，请谨慎操作。"));

        // Only the displayed text is masked. Requests use the unmasked cached phone.
        String phone = TabMineFragment.maskPhone(accountManager.getUserInfo().phone);
        binding.phoneEt.setText(phone);
        binding.msgEt.addTextChangedListener(
                new EmptyTextWatcher() {
                    @Override
                    public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                        super.onTextChanged(s, start, before, count);
                        // For example, an empty field gives the grey tint and one typed character
                        // gives the blue tint.
                        if (s.length() < 1) {
                            binding.bindMsgBtn.getHelper().i0(Color.parseColor("#CCCED9"));
                        } else {
                            binding.bindMsgBtn.getHelper().i0(Color.parseColor("#4D70FF"));
                        }
                    }
                }
        );
        // The watcher fires only on changes, so the tint for any text already present is set here
        // once.
        if (binding.msgEt.getText().length() < 1) {
            binding.bindMsgBtn.getHelper().i0(Color.parseColor("#CCCED9"));
        } else {
            binding.bindMsgBtn.getHelper().i0(Color.parseColor("#4D70FF"));
        }
        binding.bindMsgBtn.setOnClickListener(view -> onConfirmClick(view));
        binding.code.setOnClickListener(view -> onResendClick(view));
    }

    private void onConfirmClick(View view) {
        // The only guard is that some text is present. Any non-empty code is sent.
        if (binding.msgEt.getText().length() < 1) {
            return;
        }
        AccountApi.getInstance(activity)
                .cancelAccount(AppContext.getInstance().getAccountManager().getUserInfo().userId, AppContext.getInstance().getAccountManager().getUserInfo().token, accountManager.getUserInfo().phone, binding.msgEt.getText().toString(), (response, err2) -> onCancelResult(response, err2));
    }

    /**
     * This is static and uses only app-wide singletons, so it needs no fragment state. A null
     * response shows send_fail, and success toasts and then logs out.
     */
    public static void onCancelResult(ApiResponse response, Throwable err) {
        if (response == null) {
            ToastUtils.showMessage(ResourceUtils.getString(R.string.send_fail));
            return;
        }
        if (response.isSuccess()) {
            ToastUtils.showSuccess(ResourceUtils.getString(R.string.cancel_account_success));
            AppContext.getInstance().getAccountManager().logout();
        } else {
            ToastUtils.showMessage(response.message);
        }
    }

    private void onResendClick(View view) {
        // Resend always targets the cached, unmasked phone rather than the displayed text.
        sendVerifyCode(accountManager.getUserInfo().phone);
    }

    public final void sendVerifyCode(String phone) {
        AccountApi.getInstance(getContext()).sendSmsCodeWithUid(
                phone, "tovoid", UserSession.getSessionId(), (response, error) -> onSendCodeResult(response, error));
    }

    private void onSendCodeResult(ApiResponse response, Throwable err) {
        // A null response returns without any toast, and the text stays clickable for another try.
        if (response == null) {
            return;
        }
        ToastUtils.showMessage(response.message);
        if (response.code == 200) {
            startCountdown(binding.code);
        }
    }
}
