/*
 * Hosts a ComputerPageView that does the page's work, and passes it lifecycle, configuration,
 * viewport and tab click events. onCreateView builds a new page view and adds it filling the
 * container. onViewCreated then wires viewport changes to it, so the page view exists before any
 * inset arrives.
 */
package com.prinono.cloud.view.computer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.TabComputerViewBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.ContentView;

import app.cloud.CloudLog;

public class TabComputerFragment extends LDFragment<TabComputerViewBinding> {
    public static final String TAG = "Home---TabComputerFragment:";

    public ComputerPageView presenter;

    public final void bindViewportListener() {
        // Each viewport change reported by contentView goes straight to the page view's
        // applyContentInsets.
        contentView.setOnViewportMetricsChangeListener((event) -> {
            onViewportChanged(event);
        });
    }

    private void onViewportChanged(ContentView.ViewInsets event) {
        presenter.applyContentInsets(event);
    }

    @Override
    public TabComputerViewBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return TabComputerViewBinding.inflate(layoutInflater, viewGroup, false);
    }


    /**
     * Ignored until onCreateView has made the page view.
     */
    public void onTabViewClick(View view) {
        if (presenter != null) {
            presenter.showMainMenu(view);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        CloudLog.infoSafe(TAG, "onConfigurationChanged");
        // Forwarded only once the view binding exists.
        if (binding != null) {
            presenter.onConfigurationChanged(configuration);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        CloudLog.infoSafe(TAG, "onCreateView savedInstanceState: %s", savedInstanceState);

        // When the view is recreated, the previous page view is destroyed before a new one
        // replaces it, so only one stays active.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = new ComputerPageView(getActivity(), this);
        // -1 for width and height is MATCH_PARENT, so the page view fills the container.
        getBinding().container.addView(presenter.getRootView(), -1, -1);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        CloudLog.infoSafe(TAG, "onPause");

        // Pause and resume reach the page view after the base class has handled them.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        CloudLog.infoSafe(TAG, "onResume");

        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        CloudLog.infoSafe(TAG, "onSaveInstanceState");

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CloudLog.infoSafe(TAG, "onViewCreated savedInstanceState: %s", savedInstanceState);

        bindViewportListener();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        CloudLog.infoSafe(TAG, "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }
}
