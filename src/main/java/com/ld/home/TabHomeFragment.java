package com.ld.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.TabComputerViewBinding;
import com.ld.projectcore.base.LDFragment;

import app.cloud.CloudLog;
import app.homepage.HomePageView;

/**
 * The "cloud phones" tab of MainActivity. A thin host, like TabComputerFragment: it puts a
 * HomePageView (header, device drop list and the horizontal device pager) into its container and
 * forwards viewport, configuration and lifecycle events to it.
 */
public class TabHomeFragment extends LDFragment<TabComputerViewBinding> {
    public static final String TAG = "Home---TabHomeFragment:";

    public HomePageView presenter;

    @Override
    public TabComputerViewBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return TabComputerViewBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        CloudLog.infoSafe(TAG, "onCreateView savedInstanceState: %s", savedInstanceState);
        // HomePageView observes with getViewLifecycleOwner(), which exists from here on.
        presenter = new HomePageView(getActivity(), this);
        getBinding().container.addView(presenter.getRootView(), -1, -1);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setOnViewportMetricsChangeListener(insets -> {
            if (presenter != null) {
                presenter.onContentInsetsChanged(insets);
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (binding != null && presenter != null) {
            presenter.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
