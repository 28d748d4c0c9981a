/*
 * Full-screen security warning for an account, laid out below a top padding given by the caller.
 * Back finishes the hosting Activity and confirm calls o(). An optional warning banner opens a
 * scam-warning dialog through DialogHelper. When that dialog reports back, the banner is hidden, a
 * per-user KvStore flag is set and "closeHeaderTips" goes to the callback; the flag keeps the
 * banner hidden on later showings for the same user id.
 */
package com.prinono.cloud.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogRiskViewBinding;
import com.lxj.xpopup.impl.FullScreenPopupView;

import app.prefs.CallbackHolder;
import account.UserSession;
import app.storage.KvStore;

public class DialogRiskTipsView extends FullScreenPopupView {

    public DialogRiskViewBinding binding;
    public int topPadding;
    public String account;
    public static final String PC_GUIDE_TAG = "Guide--PC:";

    public DialogRiskTipsView(@NonNull Context context, int topPadding, String account) {
        super(context);
        this.P();
        this.topPadding = topPadding;
        this.account = account;
        binding = DialogRiskViewBinding.bind(w);
    }

    public CallbackHolder.Callback2<String> callback;


    /**
     * Casts the context, so this popup must be created with an Activity context.
     */
    private void onExitClicked(View view) {
        ((Activity) getContext()).finish();
    }

    private void onCloseClicked(View view) {
        o();
    }

    /**
     * The banner is hidden and the flag saved even when no callback is set.
     */
    private void onWarningDismissed(Object o) {
        binding.warningContainer.setVisibility(View.GONE);
        KvStore.putBoolean(UserSession.getUserId() + "_show_warning3", true);
        if (callback != null)
            callback.invoke("closeHeaderTips");
    }

    private void onDetailClicked(View view) {
        DialogHelper.showLoveScamWarningDialog((Activity) getContext(), this::onWarningDismissed);
    }


    @Override
    public void E() {
        super.E();
        binding.getRoot().setPadding(0, topPadding, 0, 0);
        binding.backButton.setOnClickListener(this::onExitClicked);
        binding.confirm.setOnClickListener(this::onCloseClicked);
        // Inserts the account name between quotation marks in a fixed Chinese warning sentence.
        binding.info.setText("检测到你的账号”" + account + "“可能存在安全风险");
        // Two phrases are wrapped in red bold tags, which Html.fromHtml turns into styled spans.
        String box = "近日有不法分子通过电脑控制手机进行 <font color='#FF0000'><strong>诈骗等犯罪行为</strong></font>，请勿随意授予他人远程控制权限，否则可能需要 <font color=\'#FF0000\'><strong>承担严重的法律责任</strong></font>。";
        binding.desc.setText(Html.fromHtml(box));
        // The banner appears and becomes clickable only while "<userId>_show_warning3" is false;
        // onWarningDismissed sets it to true.
        if (!KvStore.getBoolean(UserSession.getUserId() + "_show_warning3", false)) {
            binding.warningContainer.setVisibility(View.VISIBLE);
            binding.warningContainer.setOnClickListener(this::onDetailClicked);
        }
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_risk_view;
    }

    public void setCallback(CallbackHolder.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }
}
