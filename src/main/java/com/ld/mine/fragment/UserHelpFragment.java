package com.ld.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mine.R;
import com.ld.mine.databinding.UserHelpLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;

import app.misc.SocialLinkUtils;
import app.prefs.ResourceUtils;

/**
 * In-app help (mine tab, builds without the external customer service): the QQ group and service
 * contacts; the buttons open QQ, or copy the number when QQ is not there.
 */
public class UserHelpFragment extends LDFragment<UserHelpLayoutBinding> {

    @Override
    public UserHelpLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return UserHelpLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.user_help));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.descText.setText(R.string.user_help_desc);
        binding.qqGroupText.setText(R.string.customer_service);
        binding.joinGroupBtn.setText(R.string.onekey_join_group);
        binding.joinGroupBtn2.setText(R.string.customer_service);
        binding.joinGroupBtn.setOnClickListener(v -> SocialLinkUtils.openGroupLink(requireActivity()));
        binding.joinGroupBtn2.setOnClickListener(v -> SocialLinkUtils.copyServiceQq(requireActivity()));
    }
}
