/*
 * Base activity that wraps its context with LocaleManager, keeps font scale at the default and
 * reapplies ScreenUtil to resources on create, resume and configuration change. It keeps at most
 * one loading popup. It starts activities and fragment hosts through a ResultLauncher, passing the
 * caller's Bundle under the "arguments" extra and forwarding results to an optional listener.
 * Fragments are hosted by LDFragmentActivity, or by LDFragmentLandActivity when the bundle sets
 * "isLand".
 */
package com.ld.projectcore.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaeger.library.StatusBarUtil;
import com.ld.projectcore.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.log.AppLogger;

import locale.LocaleManager;

import com.lxj.xpopup.XPopup;

import app.prefs.ScreenUtil;

import result.ResultLauncher;

/**
 * 基本Activity
 */
public abstract class LDActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> {

  private LoadingPopupView loadingPopupView;
  /**
   * Created in onCreate; the start* methods use it, so they must not run before onCreate.
   */
  protected ResultLauncher launcher;

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleManager.wrapContext(newBase));
  }

  public ResultLauncher getLauncher() {
    return launcher;
  }

  @Override
  public Resources getResources() {
    // Any fontScale other than 1 (for example 1.3) causes the resources to be updated with a fresh
    // default Configuration, so later calls see scale 1 and skip the update.
    Resources res = super.getResources();
    // font scale is not the default
    if (res.getConfiguration().fontScale != 1) {
      // back to normal
      Configuration configuration = new Configuration();
      configuration.setToDefaults();
      res.updateConfiguration(configuration, res.getDisplayMetrics());
    }
    return res;
  }

  public void hideLoading() {
    BasePopupView popupView = loadingPopupView;
    if (popupView != null) {
      popupView.o();
    }
    // Cleared even when no popup existed, so the next showLoading always builds a new one.
    loadingPopupView = null;
  }

  public void initStatusBar() {
    StatusBarUtil.u(this);
    StatusBarUtil.j(this,getResources().getColor(R.color.transparent),0);
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    ScreenUtil.updateResources(getResources());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs before super.onCreate, so the layout inflated in BaseBindingActivity.onCreate already
    // uses the updated resources.
    ScreenUtil.updateResources(getResources());
    super.onCreate(savedInstanceState);
    launcher = new ResultLauncher(this);
    initStatusBar();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Called after super.onDestroy so a loading popup still open does not outlive the activity.
    hideLoading();
  }

  @Override
  public void onPause() {
    super.onPause();
    AppLogger.info(getClass().getSimpleName() + "::onPause");
  }

  @Override
  public void onResume() {
    ScreenUtil.updateResources(getResources());
    super.onResume();
    AppLogger.info(getClass().getSimpleName() + "::onResume");
  }

  public void showLoading(String msg) {
    // A null or empty message shows nothing and leaves any current popup as it is.
    if (TextUtils.isEmpty(msg)) return;
    BasePopupView popupView = loadingPopupView;
    // No new popup is built while the current one answers true to C().
    if (popupView != null && popupView.C()) return;
    // Back press does not dismiss the popup, a touch outside does, and it is destroyed on dismiss.
    loadingPopupView = (LoadingPopupView) new XPopup.Builder(this)
        .dismissOnBackPressed(Boolean.FALSE)
        .dismissOnTouchOutside(Boolean.TRUE)
        .destroyOnDismiss(true)
        .viewMode(true)
        .asLoading(msg)
        .show();
  }

  public void startActivity(
      Class<? extends LDActivity> ldActivityClass,
      Bundle arguments,
      OnResultListener listener) {
    startActivity(ldActivityClass.getName(), arguments, listener);
  }

  public void startFragment(
      Class<? extends LDFragment> ldFragmentClass,
      Bundle bundle,
      OnResultListener listener
  ) {
    startFragment(ldFragmentClass.getName(), bundle, listener);
  }

  /** 启动新的Activity */
  public void startActivity(String ldActivityClass, Bundle arguments, OnResultListener listener) {
    Intent intent = new Intent();
    // The component is resolved by class name inside this app's package context.
    intent.setComponent(new ComponentName(this,ldActivityClass));
    intent.putExtra("arguments",arguments);
    // The listener is optional; when it is null the result is dropped.
    launcher.launch(intent,(resultCode,data)-> {
      if (listener != null) listener.onResult(resultCode,data);
    });
  }

  public void startFragment(String ldFragmentClass, Bundle bundle,
      OnResultListener listener) {
    Intent intent;
    // A null bundle, or one without "isLand" set to true, goes to LDFragmentActivity.
    if (bundle != null && bundle.getBoolean("isLand")) {
      intent = new Intent(this,LDFragmentLandActivity.class);
    } else {
      intent = new Intent(this,LDFragmentActivity.class);
    }

    if (bundle == null) {
      bundle = new Bundle();
    }
    // Writes into the caller's own bundle when one is given, so the caller sees the added
    // "fragment" key; LDFragmentActivity reads this key to create the fragment.
    bundle.putString("fragment",ldFragmentClass);
    intent.putExtra("arguments",bundle);
    launcher.launch(intent,(resultCode,data)-> {
      if (listener != null) {
        listener.onResult(resultCode,data);
      }
    });
  }
}
