/*
 * Shows the help screen for adding a game manually, titled in setupToolbar. Its contact button
 * opens the regional community page when EnvState is enabled, and otherwise opens the help
 * fragment class named in WebUrls.
 */
package com.prinono.cloud.view.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.EnvState;
import app.core.WebUrls;

import com.ld.playstream.R;
import com.ld.playstream.databinding.FragmentGameHelpBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;

import app.misc.SocialLinkUtils;

public class GameHelpFragment extends LDFragment<FragmentGameHelpBinding> {

    // UI构建
    @Override
    public FragmentGameHelpBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentGameHelpBinding.inflate(inflater);
    }

    public final void initView() {
        // Wired in onViewCreated, after the binding exists, so getBinding() is ready here.
        getBinding().contact.setOnClickListener(this::onHelpButtonClick);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    // 标题
    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);

        toolbar.setTitle(getString(R.string.how_do_you_add_a_game_manually));
    }

    /**
     * The same button leads to a different destination depending on EnvState at click time.
     */
    private void onHelpButtonClick(View view) {
        if (EnvState.isEnabled()){
            SocialLinkUtils.openCommunityByRegion(activity);
        }else {
            startFragment(WebUrls.helpFragmentClass, null, null);
        }
    }

}
