package com.ld.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.ld.mine.R;
import com.ld.mine.databinding.OldPwdModifyPwdLayoutBinding;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.entity.UserInfo;
import com.ld.sdk.account.api.result.LoginResultInfo;
import com.ld.sdk.account.entry.info.LoginInfo;

import account.AccountCache;
import app.account.HashUtils;
import app.core3.AppContext;
import app.prefs.ToastUtils;
import app.sdk.AccountApi;

/**
 * Change password with the current one (opened from AccountManagerFragment). The user centre takes
 * the change as a login call in "modifypwd" mode: auth is the current password's hash, newpwd the
 * new one. Success returns RESULT_OK, after which the caller signs the user out.
 */
public class ChangePwdActivity extends LDActivity<OldPwdModifyPwdLayoutBinding> {
    public static final String TAG = "Account--ChangePwdActivity:";
    public static final String MODE_MODIFY_PWD = "modifypwd";

    @Override
    public OldPwdModifyPwdLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return OldPwdModifyPwdLayoutBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.modify_password);
        binding.modifyBtn.setText(R.string.modify_password);
        binding.oldPwdEt.setHint(R.string.input_old_password);
        binding.newPwdEt.setHint(R.string.input_new_password);
        binding.newPwdConfirmEt.setHint(R.string.input_new_password);
        binding.modifyBtn.setOnClickListener(v -> onModifyClick());
    }

    /** The string id of the first problem with the typed passwords, or 0 when they can be sent. */
    static int checkInput(String oldPwd, String newPwd, String confirm) {
        if (TextUtils.isEmpty(oldPwd)) return R.string.input_old_password;
        if (TextUtils.isEmpty(newPwd)) return R.string.input_new_password;
        if (!AccountCache.isValidPassword(newPwd)) return R.string.password_format_tip;
        if (!newPwd.equals(confirm)) return R.string.inconsistent_new_password_input;
        if (newPwd.equals(oldPwd)) return R.string.new_password_same_as_old;
        return 0;
    }

    private void onModifyClick() {
        String oldPwd = binding.oldPwdEt.getText().toString();
        String newPwd = binding.newPwdEt.getText().toString();
        String confirm = binding.newPwdConfirmEt.getText().toString();
        int problem = checkInput(oldPwd, newPwd, confirm);
        if (problem != 0) {
            ToastUtils.show(getString(problem));
            return;
        }
        UserInfo user = AppContext.getInstance().getAccountManager().getUserInfo();
        LoginInfo info = new LoginInfo();
        info.loginmode = MODE_MODIFY_PWD;
        info.uid = user.userId;
        info.token = user.token;
        info.username = user.userName;
        info.auth = HashUtils.hashPassword(oldPwd);
        info.newpwd = newPwd;
        showLoading(getString(R.string.changing_password));
        AccountApi.getInstance(this).login(info, null, this::onModifyResult);
    }

    private void onModifyResult(LoginResultInfo result, Throwable error) {
        runOnUiThread(() -> {
            hideLoading();
            if (isFinishing()) return;
            if (error != null) {
                ToastUtils.show(getString(R.string.network_error));
            } else if (result == null || !result.isOK()) {
                ToastUtils.show(result == null || TextUtils.isEmpty(result.message) ? getString(R.string.setting_fail) : result.message);
            } else {
                ToastUtils.show(getString(R.string.modify_password_success));
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
