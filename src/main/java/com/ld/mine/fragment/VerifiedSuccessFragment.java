package com.ld.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mine.R;
import com.ld.mine.databinding.VerifiedSuccessLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;

import java.util.Map;

import api.BaseObserver;
import api.CloudApiClient;
import app.prefs.ResourceUtils;
import rx.RxSchedulers;

/** Shows the verified name and the masked ID card number (user/getUserIDcardInfo), read-only. */
public class VerifiedSuccessFragment extends LDFragment<VerifiedSuccessLayoutBinding> {

    @Override
    public VerifiedSuccessLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return VerifiedSuccessLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.name_verified));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.nameInput.setEnabled(false);
        binding.cardId.setEnabled(false);
        CloudApiClient.getUserService().getUserIdCardInfo(CloudApiClient.getInstance().stringParams())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse<Map<String, Object>>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Map<String, Object>> result) {
                        if (binding == null || !result.isSuccess() || result.data == null) return;
                        binding.nameInput.setText(text(result.data.get("realname")));
                        binding.cardId.setText(text(result.data.get("cardID")));
                    }
                });
    }

    private static String text(Object value) {
        return value == null || TextUtils.isEmpty(String.valueOf(value)) ? "" : String.valueOf(value);
    }
}
