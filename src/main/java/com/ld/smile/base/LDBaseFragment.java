/*
 * Base fragment that builds its view through createRootView and runs initView then initObserver
 * once the view exists. It calls lazyLoadData on the first resume of each view, provided the
 * fragment is not hidden. It also owns one lazily created progress dialog, which is dismissed and
 * dropped together with the view.
 */
package com.ld.smile.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ld.smile.widget.LDProgressDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 基类fragment
 */
public abstract class LDBaseFragment extends Fragment {
    /**
     * Reset to true with each new view and cleared once lazyLoadData has run.
     */
    private boolean isFirst = true;

    @Nullable
    public final View getMRootView() {
        return mRootView;
    }

    public final void setMRootView(@Nullable View view) {
        this.mRootView = view;
    }

    @Nullable
    private View mRootView;
    @Nullable
    private LDProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isFirst = true;
        mRootView = createRootView(inflater, container);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
        // Dropped so that a later view builds its dialog from a fresh context.
        loadingDialog = null;
    }

    /**
     * 创建根视图
     */
    @Nullable
    public abstract View createRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * 初始化
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化观察者
     * 子类按需重写
     */
    public void initObserver() {

    }

    /**
     * 懒加载
     * 子类按需重写
     */
    public void lazyLoadData() {

    }

    private void onVisible() {
        // Checked only on resume: if the fragment resumes while hidden, nothing loads, and the
        // next resume while shown loads once.
        if (isFirst && !isHidden()) {
            lazyLoadData();
            isFirst = false;
        }
    }

    public final void showLoading(@NotNull String msg) {
        // Skipped when the fragment is not added, because requireContext would throw without a
        // host.
        if (!isAdded()) return;
        // Created once and reused by later calls until the view is destroyed.
        if (loadingDialog == null) {
            loadingDialog = new LDProgressDialog(requireContext());
            loadingDialog.setCanceledOnTouchOutside(false);
            // Stops the dialog's animation whenever it is dismissed, whatever the cause.
            loadingDialog.setOnDismissListener(dialog -> {
                LDProgressDialog loadingDialog = this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.stopAnimation();
                }
            });
        }
        loadingDialog.showLoading(msg);
    }

    public final void dismissLoading() {
        LDProgressDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
        }
    }

    public final <VM extends ViewModel> VM getViewModel(@NotNull Class<VM> modelClass) {
        // Scoped to this fragment, so repeated calls with the same class return the same instance
        // for as long as the fragment lives.
        return new ViewModelProvider(this).get(modelClass);
    }

}
