/*
 * Hosts either a promo wake-up overlay or a VIP-change dialog, chosen by an integer type from the
 * launching intent. onCreate reads type and data from the "arguments" Bundle extra, while
 * onNewIntent reads only a top-level "type" extra and keeps the earlier data. Both then call
 * updateView to rebuild the screen.
 */
package com.prinono.cloud.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.ViewTransBinding;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;

import app.core3.AppContext;
import app.prefs.SoftInputUtils;

public class TransActivity extends LDActivity<ViewTransBinding> {
    public static final int TYPE_PROMO = 1000;
    public static final int TYPE_VIP = 1001;
    public int type;
    public Object data;
    private void onCloseClick(View view) {
        finish();
    }
    public final void updateView() {
        // Hidden first so each call starts from the same state; a type matching neither constant,
        // such as the 0 default in onNewIntent, leaves the screen empty.
        binding.wakeUpContainer.setVisibility(View.GONE);
        if (type == TYPE_PROMO) {
            SoftInputUtils.hideSoftInput(this);
            binding.wakeUpContainer.setVisibility(View.VISIBLE);
            binding.wakeUpContainer.setOnClickListener(this::onCloseClick);
            // Besides showing the overlay, the promo case stops and mutes all sessions through the
            // session manager; tapping the overlay finishes the activity.
            AppContext.getInstance().getSessionManager().stopAllAndMute();
        }else if(type == TYPE_VIP){
            if(data instanceof UserVipChangePopup){
                DialogHelper.VipDialogHelper.showGotVipDialog(this, (UserVipChangePopup) data, new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                    }

                    @Override
                    public void onDismiss() {
                        // Dismissing the VIP dialog closes this activity; when data is not a
                        // UserVipChangePopup, no dialog appears and the activity stays open.
                        finish();
                    }
                });
            }

        }
    }
    @Override
    public ViewTransBinding onCreateViewBinding( @NonNull LayoutInflater layoutInflater) {
        return ViewTransBinding.inflate(layoutInflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("arguments");
        if (bundle != null) {
            type = bundle.getInt("type");
            data = bundle.getSerializable("data");
        }
        updateView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        type = intent.getIntExtra("type", 0);
        updateView();
    }
}
