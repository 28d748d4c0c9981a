/*
 * Lets the user redeem a VIP code. The confirm button starts in inactive colors and switches to
 * active ones while the input holds any text. A click trims the input and, if anything remains,
 * sends it to the cloud API through an Rx chain whose outcome is shown as a toast. On open the
 * input takes focus, and the soft keyboard appears after a short delay.
 */
package com.ld.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ld.mine.R;
import com.ld.mine.databinding.RedeemLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.entity.VipRewardInfo;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.ui2.EmptyTextWatcher;

import api.CloudApiClient;
import api.BaseObserver;

import rx.RxSchedulers;

public class RedeemFragment extends LDFragment<RedeemLayoutBinding> {

    @Override
    public RedeemLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passing the container with attachToParent false gives the root proper layout params
        // without attaching it here.
        return RedeemLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.redeem_vip));
    }

    public void initViews() {
        // Starts in the inactive colors because the input is empty when the view is created.
        binding.confirm.getHelper().i0(Color.parseColor("#E5E6EB"));
        binding.confirm.setTextColor(Color.parseColor("#B1B7C2"));
        binding.input.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Only the colors change here; the button stays clickable, so emptiness is checked
                // again on click.
                if (s.length() > 0) {
                    binding.confirm.getHelper().i0(Color.parseColor("#0068FF"));
                    binding.confirm.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    binding.confirm.getHelper().i0(Color.parseColor("#E5E6EB"));
                    binding.confirm.setTextColor(Color.parseColor("#B1B7C2"));
                }
            }
        });
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the trim, whitespace-only input such as "  " (length 2) shows the
                // active colors yet returns here without sending a request.
                String cdkey = binding.input.getText().toString().trim();
                if (cdkey.isEmpty()) {
                    return;
                }
                CloudApiClient.getInstance().redeemVipCdkey(cdkey)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<ApiResponse<VipRewardInfo>>() {
                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Any stream error, whatever its cause, shows the same
                                // network-error text.
                                super.onError(e);
                                ToastUtils.showText(ResourceUtils.getString(R.string.network_error));
                            }

                            @Override
                            public void onNext(@NonNull ApiResponse<VipRewardInfo> result) {
                                super.onNext(result);
                                // On success the keyboard is hidden but the code stays in the
                                // field; on failure the server's message is preferred, and the
                                // generic failure text is used only when that message is null or
                                // empty.
                                if (result.isSuccess()) {
                                    ToastUtils.showRes(R.string.redeem_success);
                                    KeyboardUtils.hideSoftInput(binding.input);
                                } else {
                                    if (!TextUtils.isEmpty(result.message)) {
                                        ToastUtils.showText(result.message);
                                    } else {
                                        ToastUtils.showRes(R.string.redeem_failure);
                                    }
                                }
                            }
                        });
            }
        });

        String message = ResourceUtils.getString(R.string.input_redeem1) + "\n" + ResourceUtils.getString(R.string.input_redeem2);
        binding.footerDesc.setText(message);
        binding.input.requestFocus();
        // Focus is requested at once, but the keyboard request waits 500 ms so the view can finish
        // attaching first.
        binding.input.postDelayed(() -> {
            showKeyboard();
        }, 500);
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(binding.input);
    }
}
