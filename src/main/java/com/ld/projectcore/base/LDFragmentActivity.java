/*
 * Hosts a single fragment named by the "fragment" entry of the "arguments" extra and puts its
 * toolbar in a header bar. On first create the fragment is instantiated with that same bundle and
 * committed synchronously, so its onAttach registers it as ToolBarListener before onStart runs.
 * onStart then asks the listener for a toolbar, puts it in the header, optionally sizes the header
 * for the status bar, and lets the listener configure it. Back presses and the status bar colour
 * go to the listener first.
 */
package com.ld.projectcore.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ld.projectcore.R;
import com.ld.projectcore.databinding.ActivityFragmentBinding;
import com.ld.projectcore.view.WJToolbar;

import app.prefs.DpUtil;
import app.prefs.ScreenUtils;

public class LDFragmentActivity extends LDActivity<ActivityFragmentBinding> {

  private Fragment mCurrentFragment;
  private int mStatusBarHeight;
  private ToolBarListener mToolBarListener;

  private void setupStatusBar() {
    // Header height = 44dp in px plus the status bar height; for example, at density 3 with a 72px
    // status bar, 132 + 72 = 204px, and the top padding of 72 pushes the toolbar below the status
    // bar.
    mStatusBarHeight = ScreenUtils.getStatusBarHeight(this);
    // 设置状态栏
    ViewGroup.LayoutParams h = getBinding().header.getLayoutParams();
    h.height = (int) (DpUtil.dpToPxWithContext(this, 44.0F) + mStatusBarHeight);

    getBinding().header.setPadding(0, mStatusBarHeight, 0, 0);
    getBinding().header.requestLayout();
    getBinding().header.setBackgroundColor(getStatusBarColor());
    // When the viewport metrics change, the height and padding are recomputed from the new top
    // padding; h is the same LayoutParams object, so changing it in place and calling
    // requestLayout applies it.
    getContentView().setOnViewportMetricsChangeListener((info) -> {
      mStatusBarHeight = info.paddingTop;
      h.height = (int) (DpUtil.dpToPxWithContext(this, 44.0F) + mStatusBarHeight);
      getBinding().header.setPadding(0, mStatusBarHeight, 0, 0);
      getBinding().header.requestLayout();
    });
  }

  public Fragment getCurrentFragment() {
    return mCurrentFragment;
  }

  public int getStatusBarColor() {
    return mToolBarListener != null ? mToolBarListener.getStatusBarColor() : Color.WHITE;
  }

  public int getStatusBarHeight() {
    return mStatusBarHeight;
  }

  public WJToolbar getToolBar() {
    // Without a listener, each call builds a new WJToolbar.
    return mToolBarListener != null ? mToolBarListener.getToolBar() : new WJToolbar(this);
  }

  @Override
  public void onBackPressed() {
    // The activity's default back handling runs unless a listener exists and returns true.
    if (mToolBarListener == null || !mToolBarListener.onBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    // On recreation the fragment manager restores the fragment, so none is created here and
    // mCurrentFragment stays null.
    if (savedInstanceState == null) {
      // Expects the extras written by LDActivity.startFragment; the bundle and its "fragment"
      // entry must be present.
      Bundle arguments = getIntent().getBundleExtra("arguments");
      mCurrentFragment = Fragment.instantiate(
          this,
          arguments.getString("fragment"),
          arguments);
      // commitNow attaches the fragment before onCreate returns, so the listener is already set
      // when onStart builds the toolbar.
      getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,mCurrentFragment).commitNow();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    WJToolbar toolBar = getToolBar();
    if (toolBar != null) {
      // Clearing the header first stops a toolbar from being added twice when onStart runs again.
      getBinding().header.removeAllViews();
      getBinding().header.setVisibility(View.VISIBLE);
      getBinding().header.addView(toolBar);
      setupToolbar(toolBar);
    } else {
      getBinding().header.setVisibility(View.GONE);
    }
  }

  public void setToolBarListener(ToolBarListener toolBarListener) {
    mToolBarListener = toolBarListener;
  }

  public void setupToolbar(WJToolbar toolbar) {
    if (mToolBarListener != null) {
      // Without a listener nothing is set up, including the status bar sizing.
      if (mToolBarListener.isSetupStatusBar()) setupStatusBar();
      mToolBarListener.setupToolbar(toolbar);
    }
  }

  public static interface ToolBarListener {

    public int getStatusBarColor();

    public WJToolbar getToolBar();

    public boolean isSetupStatusBar();

    public boolean onBackPressed();

    public void setupToolbar(WJToolbar toolbar);

  }

  @Override
  public ActivityFragmentBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
    return ActivityFragmentBinding.inflate(inflater);
  }

  private void initView() {
  }
}
