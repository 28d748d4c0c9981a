/*
 * Shares one player with another account by name. The player is resolved from the "deviceId" and
 * "Indexemu" arguments; if it cannot be found the activity closes, and for a Windows player a
 * warning dialog lets the user back out. Account names shared with before are kept in shared
 * preferences under "shareNameList" and offered in a popup anchored to the account field, filtered
 * by prefix while typing, with each entry removable. Pressing share validates the name, makes the
 * button unclickable and calls shareDevice, whose reply makes it clickable again and, on success,
 * records the name, updates the player and closes the screen.
 */
package com.prinono.cloud.view.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.playstream.databinding.FragShareDeviceBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.view.dialog.AccountTipPop;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ruffian.library.widget.REditText;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import app.prefs.SharedPrefUtil;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.ui2.EmptyTextWatcher;

import account.UserSession;

import api.BaseObserver;
import api.CloudApiClient;

import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.server.entity.DeviceReq;
import com.prinono.cloud.core.server.entity.EumResp;

import rx.RxSchedulers;

public class ShareDeviceFragment extends LDFragment<FragShareDeviceBinding> implements View.OnClickListener {
    /**
     * 账号输入框
     **/
    public REditText rtvAccount;
    /**
     * Its checked state becomes optionauth in the share request.
     */
    public Switch ckb;
    public Switch ckb2;
    public View btnShare;

    public TextView itemTitle;
    public TextView tipPc;
    public View checkItem2;
    // 设备信息，赋值进来
    public Player player;
    // 分享的用户名
    public List<String> shareNameList;
    // 提示选择历史账号popwindow
    public BasePopupView pop;
    // 提示选择历史账号popwindow 显示是否从提示列表点击过来
    public boolean isFromListItem = false;
    public View tipShare;

    @Override
    public FragShareDeviceBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragShareDeviceBinding.inflate(inflater, container,false);
    }

    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Uses the keys written by the screens that open this one; a player that can no longer
            // be found finishes the whole activity.
            player = DeviceController.getPlayer(bundle.getString("deviceId"),bundle.getInt("Indexemu"));
            if (player == null) {
                activity.finish();
                return;
            }
            // Windows players get the computer wording and the PC tip; other players get the cloud
            // phone wording and the share tip.
            if (player.isWindows()) {//win
                itemTitle.setText(R.string.allow_other_control_win);
                tipPc.setVisibility(View.VISIBLE);
                tipShare.setVisibility(View.GONE);
            } else {// 手机
                itemTitle.setText(R.string.allow_other_control_cloud_phone);
                tipShare.setVisibility(View.VISIBLE);
            }
            if (player.isMyPlayer()) {
                ckb2.setChecked(true);
                checkItem2.setVisibility(View.GONE);
            } else {
                ckb2.setChecked(true);
                checkItem2.setVisibility(View.GONE);
            }
            // Posting with zero delay runs the warning after the current setup has finished
            // instead of inside onViewCreated.
            tipShare.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 当前正在共享电脑屏幕，分享后将暂停运行
                    if (player.isWindows()) {
                        DialogHelper.showWarningDialog(activity,
                                getString(R.string.sharing_the_computer_screen_will_be),
                                getString(R.string.cancel),
                                getString(R.string.goingon_sharing), new DialogHelper.DialogCallback() {
                                    @Override
                                    public void onCancel() {
                                        // Cancelling the warning leaves the share screen by
                                        // finishing the activity.
                                        super.onCancel();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first since initData writes to the views it fetches.
        initViews();
        initData();
    }

    public void initViews() {
        rtvAccount = binding.rtvAccount;
        ckb = binding.ckb;
        ckb2 = binding.ckb2;
        btnShare = binding.btnShare;
        itemTitle = binding.itemTitle;
        checkItem2 = binding.checkItem2;
        tipPc = binding.tipPc;
        tipShare = binding.tipShare;
        btnShare.setOnClickListener(this);
        // The lambda set further down replaces this listener on the field, so field clicks go to
        // that lambda and onClick only handles the share button.
        rtvAccount.setOnClickListener(this);

        // 分享的用户名列表
         shareNameList = SharedPrefUtil.getList(activity, "shareNameList");
         // A null history becomes an empty list, so the size checks in the listeners below never
         // meet null.
         if (shareNameList == null) {
             shareNameList = new ArrayList<>();
         }

        // 监听账号输入框文本 变化筛选符合条件的账号
        rtvAccount.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {

                // With no saved history the watcher does nothing at all.
                if (shareNameList.size() > 0) {
                    List<String> tempList = new ArrayList<>();
                    // Filtering is a case-sensitive prefix match: with history "abc", "abd" and
                    // "xy", typing "ab" keeps "abc" and "abd", and clearing the field keeps all
                    // three.
                    if (!TextUtils.isEmpty(s)) {
                        for (String i : shareNameList) {
                            if (i.startsWith(s.toString())) {
                                tempList.add(i);
                            }
                        }
                    } else {
                        tempList.addAll(shareNameList);
                    }
                    if (tempList.size() > 0) {
                        // 从提示列表选中时只关闭弹框，不再重新弹出
                        if (isFromListItem) {
                            // Picking a suggestion sets the text, which fires this watcher once;
                            // resetting the flag here lets later typing show suggestions again.
                            isFromListItem = false;

                            if (pop != null) {
                                pop.o();
                            }
                            return;
                        }
                        showAccountSuggestions(tempList);
                    } else {
                        // When nothing matches, any popup already open is closed instead of
                        // showing an empty list.
                        if(pop != null) {
                            pop.o();
                        }
                    }
                }
            }
        });
        // 监听账号输入框焦点 变化筛选符合条件的账号
        rtvAccount.setOnFocusChangeListener((view, hasFocus) -> {
            // Gaining focus offers the full history rather than a filtered one; losing focus
            // closes the popup.
            if(hasFocus){
                if(shareNameList.size()>0){
                    showAccountSuggestions(shareNameList);
                }
            }else{
                if(pop!=null){
                    pop.o();
                }
            }
        });

        rtvAccount.setOnClickListener(v -> {
            // Tapping a field that already has focus reopens the full history, for example after a
            // selection closed it.
            if (v.hasFocus()) {
                if (shareNameList.size() > 0) {
                    showAccountSuggestions(shareNameList);
                }
            } else {
                if (pop != null) {
                    pop.o();
                }
            }
        });

    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getArguments().getString("title"));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_share) {
            String accountEditText = rtvAccount.getText().toString();
            // Checks run in order: empty name, the signed-in user's own name (exact match), then a
            // missing player; each shows a toast and returns before the button is made
            // unclickable.
            if (ResourceUtils.isEmpty(accountEditText)) {
                ToastUtils.show(getString(R.string.account_cannot_empty));
                return;
            }
            if (UserSession.getInstance().userName.equals(accountEditText)) {
                ToastUtils.show(getString(R.string.cannot_share_to_yourself));
                return;
            }
            if (player == null) {
                ToastUtils.show(getString(R.string.current_account_is_empty));
                return;
            }

            // The button is unclickable until the reply comes. It is passed to shareDevice along
            // with both switch states.
            v.setClickable(false);

            shareDevice(accountEditText,ckb.isChecked(),ckb2.isChecked(),v);

        }
    }

    /**
     * Shares the player with the account (rcmnq/share); optionauth 1 lets that account control it.
     * On success the account joins the suggestion history, the player keeps the share and the
     * screen closes; otherwise the server's message shows and the button works again.
     */
    public final void shareDevice(String accountEditText, boolean isChecked, boolean isChecked1, View view) {
        CloudApiClient api = CloudApiClient.getInstance();
        DeviceReq req = new DeviceReq();
        // Credentials and this device's id come from the shared CloudApiClient instance.
        req.uid = api.uid;
        req.token = api.token;
        req.deviceid = api.deviceId();
        // The player is identified by its link's MAC and by its index sent as text, so index 3
        // goes out as "3".
        req.rcmac = player.link.deviceMac;
        req.mnqsid = String.valueOf(player.playerIndex);
        req.mnqname = player.disPlayName();
        req.shareuname = accountEditText;
        req.optionauth = isChecked ? 1 : 0;
        // isob is 0 when isMyPlayer() is true and 1 otherwise.
        req.isob = player.isMyPlayer() ? 0 : 1;
        CloudApiClient.getService().shareDevice(req).compose(RxSchedulers.ioMain()).subscribe(new BaseObserver<ApiResponse<EumResp>>() {
            @Override
            public void onNext(@NonNull ApiResponse<EumResp> rsp) {
                super.onNext(rsp);
                // Made clickable again before the success check, so a rejected share can be
                // retried at once.
                view.setClickable(true);
                if (!rsp.isSuccess()) {
                    ToastUtils.show(rsp.message);
                    return;
                }
                // A name is added only once, and the preferences are rewritten only when the list
                // actually changed.
                if (!shareNameList.contains(accountEditText)) {
                    shareNameList.add(accountEditText);
                    SharedPrefUtil.putList(activity, "shareNameList", shareNameList);
                }
                player.updatePlayerFromShareRequest(rsp.data, null);
                ToastUtils.show(getString(R.string.operate_successfully));
                activity.finish();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A request error shows the generic failure text instead of a server message and
                // leaves the screen open.
                view.setClickable(true);
                ToastUtils.show(getString(R.string.operate_fail));
            }
        });
    }

    /**
     * Builds a new suggestion popup for tempList below the account field and stores it in pop.
     * Selecting an entry fills the field and moves the cursor to its end; closing an entry deletes
     * it from the shown list and from the saved history, then rebuilds the popup with the entries
     * left.
     */
    public final void showAccountSuggestions(List<String> tempList) {
        AccountTipPop accountTipPop = new AccountTipPop(activity, tempList, new AccountTipPop.AccountTipCallback() {
            @Override
            public void onSelect(String itemValue) {
                // Set before setText so the watcher call that setText triggers sees it.
                isFromListItem = true;
                rtvAccount.setText(itemValue);
                rtvAccount.setSelection(rtvAccount.getText().length());
            }

            @Override
            public void onClose(List<String> oldList, String itemName) {
                // When the popup was opened from the focus or click listener, oldList is
                // shareNameList itself, so the next removal finds nothing left to remove.
                oldList.remove(itemName);
                // 修改全局数据
                shareNameList.remove(itemName);
                // 记住账号
                SharedPrefUtil.putList(activity, "shareNameList", shareNameList);
                showAccountSuggestions(oldList);
            }
        });
        // Only one popup is tracked at a time, so the current one is dismissed before pop is
        // replaced.
        dismissSuggestionPopup();
        // The width is the field width less 24 dp converted by DpUtil; rtvAccount.getWidth() is 0
        // until the field has been laid out.
        pop = new XPopup.Builder(activity)
                .atView(rtvAccount)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .isClickThrough(true)
                .isTouchThrough(true)
                .offsetX((int) DpUtil.dpToPxWithContext(activity, 0.0F))
                .popupWidth((int) (rtvAccount.getWidth() - DpUtil.dpToPxWithContext(activity, 24.0F)))
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                .hasShadowBg(Boolean.FALSE)
                .isRequestFocus(false)
                .asCustom(accountTipPop).K();
    }

    /**
     * Dismisses the popup held in pop if one was ever created; pop keeps its reference afterwards.
     */
    public final void dismissSuggestionPopup() {
        if (pop != null) {
            pop.o();
        }
    }
}
