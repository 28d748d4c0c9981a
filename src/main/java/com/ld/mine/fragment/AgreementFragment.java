/*
 * Shows a web page in a full-screen WebView, with the toolbar title and the URL taken from the
 * "title" and "url" fragment arguments.
 */
package com.ld.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mine.databinding.ActivityAgreementBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;

public class AgreementFragment extends LDFragment<ActivityAgreementBinding> {

    @Override
    public ActivityAgreementBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ActivityAgreementBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupToolbar(WJToolbar wjToolbar) {
        super.setupToolbar(wjToolbar);
        // getArguments() must be non-null here; a missing "title" key gives a null title.
        wjToolbar.setTitle(getArguments().getString("title"));
    }

    public void initData() {
        WebSettings webSettings = binding.webView.getSettings();
        // Wide viewport plus overview mode fit the page to the screen width, while all zoom
        // controls stay off.
        webSettings.setUseWideViewPort(true);
        //让WebView支持缩放，适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A missing "url" argument loads an empty string.
        String url = getArguments().getString("url", "");
        binding.webView.loadUrl(url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so that binding.webView is available.
        initData();

    }


}
