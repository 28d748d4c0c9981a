package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.projectcore.entity.MedalAwardListItem;
import com.ld.projectcore.entity.MedalAwardListResult;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import api.BaseObserver;
import api.CloudApiClient;
import app.prefs.ImageLoader;
import app.prefs.CallbackHolder;
import rx.RxSchedulers;

/**
 * The PC guide medal's reward choice: one tile per offered reward, the picked one framed; "get"
 * applies for it (user/applyMedalAward). The callback hears (true, message) once the reward is
 * granted (then the VIP it gave shows), (false, message) when the request fails or the dialog closes without one.
 */
public class DialogPCGuideMedalRewardView extends CenterPopupView {
    public final MedalAwardListResult award;
    public CallbackHolder.ResultCallback<Boolean, String> callback;
    public MedalAwardListItem selected;
    public boolean granted;
    public final List<View> itemViews = new ArrayList<>();

    public DialogPCGuideMedalRewardView(@NonNull Context context, MedalAwardListResult award) {
        super(context);
        this.award = award;
    }

    public void setCallback(CallbackHolder.ResultCallback<Boolean, String> callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_pc_guide_medal_reward;
    }

    public int getItemLayoutId() {
        return R.layout.pc_guide_medal_reward_item;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FrameLayout container = findViewById(R.id.pcGuideRewardContainer);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row);
        List<MedalAwardListItem> items = award == null || award.couponConfigList == null
                ? new ArrayList<>() : award.couponConfigList;
        for (MedalAwardListItem item : items) {
            View itemView = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), row, false);
            ImageView image = itemView.findViewById(R.id.rewardImg);
            if (item.couponShow != null) {
                ImageLoader.load(getContext(), image, item.couponShow);
            }
            itemView.setOnClickListener(v -> select(item, v));
            row.addView(itemView);
            itemViews.add(itemView);
        }
        if (!items.isEmpty()) {
            row.post(() -> select(items.get(0), itemViews.get(0)));
        }
        findViewById(R.id.start2Get).setOnClickListener(v -> applyAward());
    }

    private void select(MedalAwardListItem item, View itemView) {
        selected = item;
        View frame = findViewById(R.id.selectItem);
        frame.setX(itemView.getX());
        frame.setY(itemView.getY());
        frame.setVisibility(View.VISIBLE);
    }

    private void applyAward() {
        if (selected == null) {
            return;
        }
        CloudApiClient.getInstance().applyMedalAward(String.valueOf(selected.couponId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<UserVipChangePopup>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        report(false, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<UserVipChangePopup> response) {
                        if (response.isSuccess()) {
                            granted = true;
                            report(true, response.message);
                            // the VIP time the reward gave, in its own dialog
                            DialogHelper.VipDialogHelper.showGotVipPCGuideRewardDialog(getContext(), response.data, new DialogHelper.DialogCallback() {
                            });
                            dismiss();
                        } else {
                            report(false, response.message);
                        }
                    }
                });
    }

    private void report(boolean success, String message) {
        if (callback != null) {
            callback.invoke(success, message);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (!granted) {
            report(false, "");
        }
    }
}
