/*
 * Base fragment that serves as the toolbar and back-press listener for an LDFragmentActivity host.
 * It sets the toolbar title from the "title" argument, makes the back button finish the host, and
 * turns on status bar setup with white as the colour. Navigation calls go to the host LDActivity
 * and do nothing when the host is any other activity. The launcher is borrowed from the host once
 * the view exists.
 */
package com.ld.projectcore.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.projectcore.view.WJToolbar;

import app.log.AppLogger;

import result.ResultLauncher;

/**
 * 基本Fragment
 */
public abstract class LDFragment<VB extends ViewBinding> extends BaseBindingFragment<VB>
    implements LDFragmentActivity.ToolBarListener {

  /**
   * Set only when the context is an LDActivity; otherwise it stays null.
   */
  protected LDActivity activity;
  protected ResultLauncher launcher;
  protected WJToolbar toolBar;

  @Override
  public WJToolbar getToolBar() {
    // Created lazily from getActivity(), so the first call must happen while attached; the host
    // calls it from its onStart.
    if (toolBar == null) {
      toolBar = new WJToolbar(getActivity());
    }
    return toolBar;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof LDActivity) {
      activity = (LDActivity<?>) context;
      // The host keeps a single listener, so the fragment attached most recently takes it over.
      if (context instanceof LDFragmentActivity) {
        ((LDFragmentActivity) getActivity()).setToolBarListener(this);
      }
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onPause() {
    super.onPause();
    AppLogger.info(getClass().getSimpleName() + "::onPause");
  }

  @Override
  public void onResume() {
    super.onResume();
    AppLogger.info(getClass().getSimpleName() + "::onResume");
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getActivity() instanceof LDActivity){
      // Shares the host's launcher; the host creates it in its own onCreate, before this
      // fragment's view exists.
      launcher = ((LDActivity<?>) getActivity()).launcher;
    }
  }

  @Override
  public void setupToolbar(WJToolbar toolbar) {
    // The title is set only when the argument is non-empty, so otherwise the toolbar keeps its
    // current title.
    if (toolbar != null && getArguments() != null && !TextUtils.isEmpty(getArguments().getString("title"))) {
      toolbar.setTitle(getArguments().getString("title"));
    }
    // Back on the toolbar finishes the whole host activity, not just this fragment.
    toolbar.getBackButton().setOnClickListener(v -> {
      getActivity().finish();
    });
  }

  public void startActivity(
      Class<? extends LDActivity> ldActivityClass,
      Bundle arguments,
      OnResultListener listener) {
    // Each navigation helper does nothing at all when the host is not an LDActivity.
    if (getActivity() instanceof LDActivity)
    ((LDActivity<?>)getActivity()).startActivity(ldActivityClass,arguments,listener);
  }

  public void startFragment(Class<? extends LDFragment> ldFragmentClass, Bundle bundle,
      OnResultListener listener) {
    if (getActivity() instanceof LDActivity)
    ((LDActivity<?>)getActivity()).startFragment(ldFragmentClass,bundle,listener);
  }

  public void startActivity(
      String ldActivityClass,
      Bundle arguments,
      OnResultListener listener) {
    if (getActivity() instanceof LDActivity)
    ((LDActivity<?>)getActivity()).startActivity(ldActivityClass,arguments,listener);
  }

  public void startFragment(String ldFragmentClass, Bundle bundle, OnResultListener listener) {
    if (getActivity() instanceof LDActivity)
    ((LDActivity<?>)getActivity()).startFragment(ldFragmentClass,bundle,listener);
  }

  @Override
  public boolean isSetupStatusBar() {
    // Makes the host run setupStatusBar before setupToolbar.
    return true;
  }

  @Override
  public int getStatusBarColor() {
    return Color.WHITE;
  }

  @Override
  public boolean onBackPressed() {
    // Returning false lets the host run the default back handling; a subclass returns true to
    // consume the press.
    return false;
  }
}
