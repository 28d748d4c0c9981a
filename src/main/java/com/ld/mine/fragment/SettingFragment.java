package com.ld.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mine.R;
import com.ld.mine.databinding.FragmentSettingLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.base.LDWebViewFragment;
import com.ld.projectcore.entity.UserInfo;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.account.AccountManager;

import java.util.Locale;
import java.util.Map;

import api.BaseObserver;
import api.CloudApiClient;
import app.core.WebUrls;
import app.core3.AppContext;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import app.sdk.AccountApi;
import rx.RxSchedulers;

/**
 * Settings (from the mine tab): the account's push, new-game push, push sound and data-saving
 * switches, each saved on the server first and kept on the account only when it agrees (a refusal
 * puts the switch back); language and notifications open the system screens; the privacy items
 * open their pages; the air-control row shows and asks for the overlay permission that phone
 * control needs.
 */
public class SettingFragment extends LDFragment<FragmentSettingLayoutBinding> {
    public static final String TAG = "Setting--SettingFragment:";

    private final AccountManager accountManager = AppContext.getInstance().getAccountManager();
    private boolean updatingViews;

    @Override
    public FragmentSettingLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentSettingLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.setting));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.personalInfo.name.setText(R.string.personal_info);
        binding.privacy.name.setText(R.string.privacy_settings);
        binding.thirdInfo.name.setText(R.string.third_party_info);
        binding.personalInfo.redPoint.setVisibility(View.GONE);
        binding.privacy.redPoint.setVisibility(View.GONE);
        binding.thirdInfo.redPoint.setVisibility(View.GONE);
        binding.personalInfoDetailContainer.setVisibility(View.GONE);
        binding.personalInfo.getRoot().setOnClickListener(v -> binding.personalInfoDetailContainer.setVisibility(
                binding.personalInfoDetailContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.privacy.getRoot().setOnClickListener(v -> openWeb(R.string.privacy_settings, WebUrls.getPrivacyUrl()));
        binding.thirdInfo.getRoot().setOnClickListener(v -> openWeb(R.string.third_party_info, WebUrls.getServiceTermsUrl()));
        binding.selectLang.setOnClickListener(v -> openSystemScreen(new Intent(Settings.ACTION_LOCALE_SETTINGS)));
        binding.notificationSetting.setOnClickListener(v -> openNotificationSettings());
        binding.clAircontrolOneKey.setOnClickListener(v -> openOverlaySettings());
        showSwitches();
        binding.pushSwitch.setOnCheckedChangeListener(this::onPushChanged);
        binding.checkNewgamepushwitch.setOnCheckedChangeListener(this::onNewGamePushChanged);
        binding.ronpushwitch.setOnCheckedChangeListener(this::onRonPushChanged);
        binding.saveTraffic.setOnCheckedChangeListener(this::onSaveTrafficChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding == null) return;
        binding.langText.setText(Locale.getDefault().getDisplayName());
        boolean overlay = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(requireContext());
        binding.tvAircontrolPermissionState.setText(overlay ? R.string.setting_success : R.string.setting_fail);
    }

    /** Shows the account's stored switch values without sending anything. */
    private void showSwitches() {
        UserInfo user = accountManager.getUserInfo();
        updatingViews = true;
        binding.pushSwitch.setChecked(user.pushswitch == 1);
        binding.checkNewgamepushwitch.setChecked(user.newgamepushwitch == 1);
        binding.ronpushwitch.setChecked(user.ronpushwitch == 1);
        binding.saveTraffic.setChecked(user.saveflowswitch != 0);
        updatingViews = false;
    }

    private void onPushChanged(CompoundButton button, boolean checked) {
        if (updatingViews) return;
        UserInfo user = accountManager.getUserInfo();
        AccountApi.getInstance(requireContext()).setPushSwitch(user.userId, user.token, checked,
                (result, e) -> onSaved(result, e, () -> accountManager.updatePushSwitch(checked ? 1 : 0)));
    }

    private void onNewGamePushChanged(CompoundButton button, boolean checked) {
        if (updatingViews) return;
        UserInfo user = accountManager.getUserInfo();
        AccountApi.getInstance(requireContext()).setNewGamePushSwitch(user.userId, user.token, checked,
                (result, e) -> onSaved(result, e, () -> accountManager.updateNewGamePushSwitch(checked ? 1 : 0)));
    }

    private void onSaveTrafficChanged(CompoundButton button, boolean checked) {
        if (updatingViews) return;
        UserInfo user = accountManager.getUserInfo();
        AccountApi.getInstance(requireContext()).setFlowSwitch(user.userId, user.token, checked,
                (result, e) -> onSaved(result, e, () -> accountManager.updateSaveFlowSwitch(checked ? 1 : 0)));
    }

    private void onRonPushChanged(CompoundButton button, boolean checked) {
        if (updatingViews) return;
        Map<String, String> params = CloudApiClient.getInstance().stringParams();
        params.put("ronpushwitch", checked ? "1" : "0");
        CloudApiClient.getUserService().editRonPushSwitch(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onNext(@NonNull ApiResponse result) {
                        onSaved(result, null, () -> accountManager.updateRonPushSwitch(checked ? 1 : 0));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onSaved(null, e, null);
                    }
                });
    }

    /** Keeps the new value on success; otherwise tells the user and shows the stored values again. */
    private void onSaved(@Nullable ApiResponse<?> result, @Nullable Throwable error, @Nullable Runnable keep) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (binding == null) return;
            if (error == null && result != null && result.isSuccess()) {
                if (keep != null) keep.run();
                ToastUtils.show(getString(R.string.setting_success));
            } else {
                ToastUtils.show(result != null && result.message != null && !result.message.isEmpty()
                        ? result.message : getString(R.string.setting_fail));
                showSwitches();
            }
        });
    }

    private void openWeb(int titleRes, String url) {
        Bundle args = new Bundle();
        args.putString("title", getString(titleRes));
        args.putString("url", url);
        startFragment(LDWebViewFragment.class, args, null);
    }

    private void openNotificationSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null));
        }
        openSystemScreen(intent);
    }

    private void openOverlaySettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openSystemScreen(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName())));
        }
    }

    private void openSystemScreen(Intent intent) {
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            ToastUtils.show(getString(R.string.setting_fail));
        }
    }
}
