/*
 * Shows the about screen with the app icon, version text and three entries: user agreement,
 * privacy policy and version update. onViewCreated calls setupViews, which fills the labels and
 * version, wires the clicks and asks AppUpdateChecker for the latest release. onAppUpdateResult
 * and checkVersionUpdate share one KvStore flag keyed by the installed version code, and that flag
 * decides whether the update red dot shows. When EnvState is enabled, the agreement entry, link
 * and update container are hidden, and the update entry becomes a plain version row.
 */
package com.ld.mine.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.EnvState;
import app.core.WebUrls;
import app.misc.AppUpdateChecker;
import app.prefs.TextFallbackHelper;
import app.prefs.VersionUtils;
import app.storage.KvStore;

import com.ld.mine.R;
import com.ld.mine.databinding.AboutUsLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.base.LDWebViewFragment;
import com.ld.projectcore.entity.AppUpdateBean;
import com.ld.projectcore.view.WJToolbar;

public class AboutUsFragment extends LDFragment<AboutUsLayoutBinding> {

    @Override
    public void setupToolbar(WJToolbar wjToolbar) {
        super.setupToolbar(wjToolbar);
        wjToolbar.setTitle(getString(R.string.about_us));
    }


    @Override
    public AboutUsLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return AboutUsLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews writes into binding views and reads activity, so it runs only after the base
        // class has finished creating the view.
        setupViews();
    }

    public void setupViews() {

        // 设置各入口的标题文本
        binding.userAgreement.name.setText(getString(R.string.user_agreement));
        binding.privacyPolicy.name.setText(getString(R.string.user_policy));
        binding.versionUpdate.name.setText(getString(R.string.version_update));

        // EnvState环境特殊包处理
        if (EnvState.isEnabled()){
            binding.userAgreement.getRoot().setVisibility(View.GONE);
            binding.link.setVisibility(View.GONE);
            binding.updateContainer.setVisibility(View.GONE);
            // In this mode the update entry still gets the "V" version description set below; only
            // its label changes to the version-number string.
            binding.versionUpdate.name.setText(getString(R.string.version_num));
        }


        String versionName = VersionUtils.getVersionName(activity, false);

        // For a version name of 1.2.3, the entry shows "V1.2.3" and the header shows the
        // version_num string followed by " 1.2.3".
        binding.versionUpdate.description.setText("V"+versionName);
        binding.versionName.setText(getString(R.string.version_num)+" "+versionName);

        // 设置 App icon
        Bitmap bitmap = VersionUtils.getAppIconBitmap(activity, activity.getPackageName());
        if (bitmap != null) {
            binding.appIcon.setImageBitmap(bitmap);
        } else {
            // A bundled drawable is used when no icon bitmap could be obtained for the package.
            binding.appIcon.setImageResource(R.drawable.phone_login_icon);
        }

        // 设置点击事件
        binding.userAgreement.getRoot().setOnClickListener(this::openUserAgreement);
        binding.privacyPolicy.getRoot().setOnClickListener(this::openUserPolicy);
        binding.versionUpdate.getRoot().setOnClickListener(this::checkVersionUpdate);

        // 监听版本更新信息
        AppUpdateChecker.fetchLatestUpdate(this::onAppUpdateResult);

    }

    // ================== 功能拆分方法 ==================

    private void openUserAgreement(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.user_agreement));
        bundle.putString("url", WebUrls.getTermsUrl());
        startFragment(LDWebViewFragment.class, bundle, null);
    }

    private void openUserPolicy(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", WebUrls.getPrivacyUrl());
        bundle.putString("title", getString(R.string.user_policy));
        startFragment(LDWebViewFragment.class, bundle, null);
    }

    private void checkVersionUpdate(View view) {
        AppUpdateChecker.checkUpdate(activity,true,true, null);

        // 记录用户已查看过该版本的更新，隐藏更新提示
        int versionCode = TextFallbackHelper.getVersionCode();
        // The key uses the installed version code, not the server one. With code 120 it is
        // "app_update_120", so one click hides the dot for every newer release until the installed
        // app itself changes version.
        KvStore.putBoolean("app_update_"+versionCode, true);
        binding.versionUpdate.redPoint.setVisibility(View.GONE);

    }


    private void onAppUpdateResult(AppUpdateBean bean) {
        int versionCode = TextFallbackHelper.getVersionCode();
        // The dot is only touched when the server code is higher and the bean's check flag is set;
        // otherwise it keeps its current visibility. Example: installed 120, server 121, flag set
        // and no stored key gives a visible dot.
        if (bean.version_code > versionCode && bean.isCheckUpdate()) {
            // 用户未查看过该版本的更新时显示提示
            if (!KvStore.getBoolean("app_update_"+versionCode, false)){
                // 有新版本
                binding.versionUpdate.redPoint.setVisibility(View.VISIBLE);
            }else{
                binding.versionUpdate.redPoint.setVisibility(View.GONE);
            }
        }
    }

}
