/*
 * Walks the user through replacing the bound phone number in two SMS rounds. First the current
 * number is shown, and verifying a code sent to it (isNewNumberBind false) reveals a new-number
 * field. Verifying a code sent to the new number (isNewNumberBind true) then calls changePhone,
 * and on success the new number is stored, the account logged out and the activity finished. The
 * three containers are toggled so one is visible per stage, and the flag travels through every
 * listener and callback to tell the rounds apart.
 */
package com.ld.mine.fragment;

import account.UserSession;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mine.R;
import com.ld.mine.databinding.ReplaceBindPhoneLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;

import app.prefs.ToastUtils;
import app.prefs.ViewInsetHelper;

import app.account.validation.AccountValidator;

import account.AccountCache;

import app.core3.AppContext;

import app.sdk.AccountApi;

public class ReplaceBindPhoneFragment extends LDFragment<ReplaceBindPhoneLayoutBinding> {


  @Override
  public ReplaceBindPhoneLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
    return ReplaceBindPhoneLayoutBinding.inflate(inflater, container, false);
  }

  @Override
  public void setupToolbar(WJToolbar toolbar) {
    super.setupToolbar(toolbar);
    toolbar.setTitle(getString(R.string.bind_phone));

  }

  public void showCurrentPhone() {
    // Taken from the cached session account and captured by the listener, so the first code goes
    // to the number shown here.
    String phone = UserSession.getAccountInfo().phone;
    binding.phoneTv.setText(phone);
    binding.replacePhoneBtn.setOnClickListener(v ->
            onSendCodeClicked(phone, v)
    );
    binding.messageContainer.setVisibility(View.GONE);
    binding.newPhoneContainer.setVisibility(View.GONE);
    binding.phoneContainer.setVisibility(View.VISIBLE);
  }

  private void onSendCodeClicked(String phone, View v) {
    sendVerifyCode(phone, false);
  }

  private void onResendCodeClicked(String phone, boolean isNewNumberBind, View v) {
    sendVerifyCode(phone, isNewNumberBind);
  }

  private void onVerifyClicked(String phone, boolean isNewNumberBind, View v) {
    String code = binding.verifyCode.getText().toString();
    verifyBindPhone(phone, code, isNewNumberBind);
  }

  /**
   * Shared by both rounds; the flag is passed on unchanged to the verify button so the later check
   * knows which round it belongs to.
   */
  private void handleSendCodeResult(String phone, boolean isNewNumberBind, ApiResponse result, Throwable throwable) {
    if (throwable != null) {
      ToastUtils.show(throwable.getMessage());
      activity.hideLoading();
      return;
    }
    if (result == null) {
      ToastUtils.show(getString(R.string.send_fail));
      activity.hideLoading();
      return;
    }
    if (result.isSuccess()) {
      binding.messageContainer.setVisibility(View.VISIBLE);
      binding.phoneContainer.setVisibility(View.GONE);
      binding.newPhoneContainer.setVisibility(View.GONE);
      String message = getString(R.string.tip_send_message, phone);
      binding.verifyCodeBtn.setTag(null);
      // Clearing the field means each send or resend starts with no code entered.
      binding.verifyCode.setText("");
      ViewInsetHelper.startSendCodeCountdown(binding.verifyCodeBtn);
      binding.verifyCodeBtn.setOnClickListener(v ->
              onResendCodeClicked(phone, isNewNumberBind, v)
      );

      // The field was just cleared, so this read is empty and the inactive color is applied; the
      // watcher recolors the button as the user types.
      String code = binding.verifyCode.getText().toString();
      binding.verifyCode.addTextChangedListener(new ButtonColorWatcher(this));
      if (code.length() < 1) {
        binding.msgButton.getHelper().i0(Color.parseColor("#CCCED9"));
      } else {
        binding.msgButton.getHelper().i0(Color.parseColor("#4D70FF"));
      }
      binding.messageTips.setText(message);
      // Replaces any earlier listener, so the captured phone and flag match the latest successful
      // send.
      binding.msgButton.setOnClickListener(v -> onVerifyClicked(phone, isNewNumberBind, v));

    }
    // The server message is toasted on success and on failure. The loading indicator is hidden
    // here and in the early returns above.
    ToastUtils.show(result.message);
    activity.hideLoading();
  }

  /**
   * Handles the changePhone reply. accountInfo.phone holds the new number and is written before
   * the activity check, so the stored number changes even if the screen is already gone. A live
   * activity then logs out and finishes.
   */
  private void handleUnbindResult(AccountInfo accountInfo, ApiResponse result, Throwable throwable) {
    if (throwable != null) {
      ToastUtils.show(throwable.getMessage());
      return;
    }
    if (result == null) {
      ToastUtils.show(getString(R.string.send_fail));
      return;
    }
    if (result.isSuccess()) {
      AppContext.getInstance().getAccountManager().updatePhone(accountInfo.phone);

      if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
        return;
      }
      AppContext.getInstance().getAccountManager().logout();
      activity.finish();
    }
    ToastUtils.show(result.message);

  }

  public final void sendVerifyCode(String phone, boolean isNewNumberBind) {

    // A non-empty validator message rejects the number before any loading is shown.
    String message = AccountValidator.validatePhone(phone);
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.show(message);
      return;
    }
    // The same unbind-phone code type is used for both the current and the new number.
    String codeType = AccountCache.getCodeType(VerifyCodeType.TYPE_UNBIND_PHONE_CODE);
    // Every path of handleSendCodeResult hides this loading indicator again.
    activity.showLoading(getString(R.string.sending));
    AccountApi.getInstance(getContext()).sendSmsCodeWithUid(phone, codeType, UserSession.getUserId(), (result, throwable) ->
            handleSendCodeResult(phone, isNewNumberBind, result, throwable)
    );
  }

  private void onSendCodeButtonClicked(View v) {
    sendVerifyCode(binding.newPhone.getText().toString(), true);
  }

  /**
   * In the first round a verified code only reveals the new-number step. In the second it triggers
   * changePhone, reusing the same code with the old number taken from the session.
   */
  private void handleVerifyResult(boolean isNewNumberBind, String phone, String code, AccountInfo accountInfo, ApiResponse result, Throwable throwable) {
    if (throwable != null) {
      ToastUtils.show(throwable.getMessage());
      return;
    }
    if (result == null) {
      ToastUtils.show(getString(R.string.send_fail));
      return;
    }
    if (result.isSuccess()) {
      if (isNewNumberBind) {
        AccountApi.getInstance(getContext()).changePhone(UserSession.getUserId(), UserSession.getAccountInfo().token, UserSession.getAccountInfo().phone, phone, code, (r, t) ->
                handleUnbindResult(accountInfo, r, t)
        );

      } else {
        binding.messageContainer.setVisibility(View.GONE);
        binding.phoneContainer.setVisibility(View.GONE);
        binding.newPhoneContainer.setVisibility(View.VISIBLE);
        binding.newPhoneButton.setOnClickListener(v -> onSendCodeButtonClicked(v));
      }
    } else {
      ToastUtils.show(result.message);
    }
    activity.hideLoading();
  }

  public final void verifyBindPhone(String phone, String code, boolean isNewNumberBind) {
    // Packs the number and code into an AccountInfo that is carried through to handleUnbindResult.
    AccountInfo accountInfo = new AccountInfo();
    accountInfo.phone = phone;
    accountInfo.verifyCode = code;
    String msg = AccountValidator.validateCode(phone, code);
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.show(msg);
      return;
    }
    AccountApi.getInstance(getContext()).verifyPhone(UserSession.getUserId(), accountInfo.phone, accountInfo.verifyCode, (result, throwable) ->
            handleVerifyResult(isNewNumberBind, phone, code, accountInfo, result, throwable)
    );

  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    showCurrentPhone();
  }
}
