package com.ld.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mine.R;
import com.ld.mine.databinding.VerifiedLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;

import java.util.Map;

import account.UserSession;
import api.BaseObserver;
import api.CloudApiClient;
import app.core3.AppContext;
import app.prefs.CallbackHolder;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import rx.RxSchedulers;

/**
 * Real-name verification form: name and ID card number go to user/verifyIDcard; a pass records the
 * status on the account and returns RESULT_OK.
 */
public class VerifiedFragment extends LDFragment<VerifiedLayoutBinding> {
    public static final String TAG = "Account--VerifiedFragment:";

    /**
     * Asks the server for the account's current real-name status, records it, then calls then with
     * whether the account is verified (with the recorded status when the server cannot be asked).
     */
    public static void verifyThen(CallbackHolder.Callback2<Boolean> then) {
        Map<String, String> params = CloudApiClient.getInstance().stringParams();
        CloudApiClient.getUserService().getUserIdCardInfo(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse<Map<String, Object>>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Map<String, Object>> result) {
                        if (result.isSuccess() && result.data != null && result.data.get("isrealname") instanceof Number) {
                            int status = ((Number) result.data.get("isrealname")).intValue();
                            AppContext.getInstance().getAccountManager().updateRealNameStatus(status);
                        }
                        then.invoke(UserSession.isRealNameVerified());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        then.invoke(UserSession.isRealNameVerified());
                    }
                });
    }

    /** The string id of the first problem with the typed name and ID card number, or 0. */
    static int checkInput(String name, String cardId) {
        if (TextUtils.isEmpty(name)) return R.string.pls_input_real_name;
        if (TextUtils.isEmpty(cardId)) return R.string.pls_input_id_card;
        if (cardId.length() != 18) return R.string.id_card_format_error;
        return 0;
    }

    @Override
    public VerifiedLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return VerifiedLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.ac_real_name_authentication));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tips.setText(R.string.real_name_message);
        binding.nameInput.setHint(R.string.pls_input_real_name);
        binding.cardId.setHint(R.string.pls_input_id_card);
        binding.confirmButton.setText(R.string.ac_real_name_authentication);
        binding.confirmButton.setOnClickListener(v -> onConfirmClick());
    }

    private void onConfirmClick() {
        String name = binding.nameInput.getText().toString().trim();
        String cardId = binding.cardId.getText().toString().trim();
        int problem = checkInput(name, cardId);
        if (problem != 0) {
            ToastUtils.show(getString(problem));
            return;
        }
        Map<String, String> params = CloudApiClient.getInstance().stringParams();
        params.put("realname", name);
        params.put("cardid", cardId);
        binding.confirmButton.setEnabled(false);
        CloudApiClient.getUserService().verifyIdCard(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse<Map<String, Integer>>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Map<String, Integer>> result) {
                        if (binding == null) return;
                        binding.confirmButton.setEnabled(true);
                        Integer status = result.data == null ? null : result.data.get("isrealname");
                        if (result.isSuccess() && status != null && status == 1) {
                            AppContext.getInstance().getAccountManager().updateRealNameStatus(1);
                            AppContext.getInstance().getAccountManager().getUserInfo().realName = name;
                            ToastUtils.show(getString(R.string.verification_succeeds));
                            if (getActivity() != null) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.show(TextUtils.isEmpty(result.message) ? getString(R.string.verification_fail) : result.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (binding == null) return;
                        binding.confirmButton.setEnabled(true);
                        ToastUtils.show(getString(R.string.network_error));
                    }
                });
    }
}
