/*
 * Provides a screen for redeeming a typed code. The confirm button is styled grey or blue
 * depending on whether the input has any text. A click sends the trimmed text through
 * CloudApiClient.redeemCdkey, running the request on an IO thread and delivering the reply on the
 * main thread. A success shows a toast and hides the keyboard. A server reply with code 374 opens
 * a confirm dialog held in popupView, other messages become error toasts, and a failure without a
 * message falls back to a generic string. The input takes focus on setup and the keyboard is asked
 * for 500 ms later.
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
import com.ld.mine.databinding.FragmentBenefitsLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.lxj.xpopup.core.BasePopupView;

import api.BaseObserver;
import api.CloudApiClient;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.ui2.EmptyTextWatcher;

import rx.RxSchedulers;

public class BenefitsFragment extends LDFragment<FragmentBenefitsLayoutBinding> {


    /**
     * Holds the most recent 374 confirm dialog so that a later 374 reply can call o() on the old
     * dialog before replacing it, and the dialog's own confirm callback can reach it. It is null
     * until the first such reply.
     */
    public BasePopupView popupView;


    @Override
    public FragmentBenefitsLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentBenefitsLayoutBinding.inflate(inflater, container, false);
    }

    public void setupViews() {
        // Starts in the same grey style the watcher uses for empty input, because no text-change
        // event fires until the user types.
        binding.confirm.getHelper().i0(Color.parseColor("#E5E6EB"));
        binding.confirm.setTextColor(Color.parseColor("#B1B7C2"));


        binding.input.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // For example, typing "A" gives length 1, which switches to the blue fill with
                // white text; deleting back to "" restores the grey pair.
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
            public void onClick(View v) {
                // Trimming means whitespace-only input sends nothing. Input of "  " still shows
                // the blue style, because the watcher checks the untrimmed length.
                String content = binding.input.getText().toString().trim();
                if (content.isEmpty()) {
                    return;
                }
                // ioToMain keeps the network call off the main thread and brings onNext and
                // onError back to it, where the views and toasts are touched.
                CloudApiClient.getInstance()
                        .redeemCdkey(content)
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new BaseObserver<ApiResponse<Boolean>>() {
                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                // Every error, whatever its cause, shows the same network_error
                                // text.
                                ToastUtils.showError(ResourceUtils.getString(R.string.network_error));
                            }

                            @Override
                            public void onNext(@NonNull ApiResponse<Boolean> response) {
                                super.onNext(response);
                                if (response.isSuccess()) {
                                    ToastUtils.showResource(R.string.redeem_success);
                                    // The keyboard is hidden only on success, and the input text
                                    // is left as typed.
                                    KeyboardUtils.hideSoftInput(binding.input);
                                } else {
                                    if (!TextUtils.isEmpty(response.message)) {
                                        // 374：以确认弹窗显示提示信息
                                        if (response.code == 374){
                                            if (popupView != null){
                                                popupView.o();
                                            }
                                            // The dialog gets the server message, an empty second
                                            // text and the "sure" label. The returned view is
                                            // stored before the user can press confirm, so the
                                            // callback finds it set.
                                            popupView = DialogHelper.showSimpleConfirmDialog(activity, response.message, "", ResourceUtils.getString(R.string.sure), new DialogHelper.DialogCallback(){
                                                @Override
                                                public void onConfirm() {
                                                    super.onConfirm();
                                                    if (popupView != null){
                                                        popupView.o();
                                                    }
                                                }
                                            });
                                        }else {
                                            ToastUtils.showError(response.message);
                                        }
                                    } else {
                                        // A failed reply with a null or empty message falls back
                                        // to the redeem_failure string.
                                        ToastUtils.showResource(R.string.redeem_failure);
                                    }
                                }
                            }
                        });
            }
        });

        // Focus is requested first, so the keyboard opened by the delayed call targets this input.
        binding.input.requestFocus();
        binding.input.postDelayed(() -> {
            showKeyboard();
        }, 500);
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(binding.input);
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Setup runs after super.onViewCreated, because every step reads views through binding.
        setupViews();
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("免费领福利");
    }
}
