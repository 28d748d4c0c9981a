/*
 * Shows installation steps for one of three setups chosen by the type argument, together with a
 * guide image and a line about opening a page in a browser. onCreate reads type and title from the
 * arguments before the view exists. onViewCreated picks the step texts and image from them, and
 * setupToolbar shows the title. When EnvState is enabled, the global guide image is used and the
 * first step gets no website.
 */
package com.prinono.cloud.view.home;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.EnvState;

import com.ld.playstream.R;
import com.ld.playstream.databinding.FragmentEmulatorWinEnvBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.core.AppConfig;

public class EmulatorWinEnvFragment extends LDFragment<FragmentEmulatorWinEnvBinding> {
    public int type;
    public String title;

    @Override
    public FragmentEmulatorWinEnvBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentEmulatorWinEnvBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments. A missing type reads as 0, which selects the first text pair.
        type = bundle.getInt("type");
        title = bundle.getString("title");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0 and 1 each select their own pair of step texts; any other value falls back to the
        // generic steps.
        if (type == 0) {
            binding.title.setText(R.string.pc_install_5_32_step1);
            binding.title2.setText(R.string.pc_install_5_32_step2);
        } else if (type == 1) {
            binding.title.setText(R.string.pc_install_5_64_step1);
            binding.title2.setText(R.string.pc_install_5_64_step2);
        } else {
            binding.title.setText(R.string.pc_install_step1);
            binding.title2.setText(R.string.pc_install_step2);
        }

        int guide;
        if (EnvState.isEnabled()) {
            guide = R.drawable.global_guide_1;
        } else {
            guide = R.drawable.guide_1;
        }
        binding.guideImage.setImageResource(guide);

        String text1;
        if (EnvState.isEnabled()) {
            // Formats with an empty website, then removes every colon from the whole formatted
            // text, not only the one before the site.
            text1 = getString(R.string.install_step1, "").replace(":", "");
            // The string resource is parsed as HTML, so markup inside it is rendered rather than
            // shown as text.
            binding.openInBrowse.setText(Html.fromHtml(text1));
        } else {
            text1 = getString(R.string.install_step1, AppConfig.configInfo.website);
            binding.openInBrowse.setText(Html.fromHtml(text1));
        }
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(title);
    }
}
