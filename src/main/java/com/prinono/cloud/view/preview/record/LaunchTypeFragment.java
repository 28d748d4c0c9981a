/*
 * Edits two start-up settings, whether playback begins on boot and a reboot-timing interval, and
 * hands them back to the hosting activity as a result Intent. onViewCreated runs initData, which
 * loads playOnBoot and rebootTiming from the arguments, and then initView, which derives
 * rebootEnabled and fills the minutes box. Taps on the two rows flip the boolean fields and
 * restyle their icons. Leaving by the back key or the toolbar back button goes through
 * saveAndFinish, which converts minutes to milliseconds and returns both values under the keys the
 * arguments used.
 */
package com.prinono.cloud.view.preview.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.playstream.databinding.RecordLaunchTypeLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;

import app.prefs.DpUtil;

import app.prefs.ScreenUtils;

/**
 * 启用方式：可设置开机启动和定时启动
 */
public class LaunchTypeFragment extends LDFragment<RecordLaunchTypeLayoutBinding> implements View.OnClickListener {
    public static final String LOG_TAG = "Setting--RunningTimeFragment:";
    
    /**
     * This flag is flipped by taps on the boot row and returned as the playOnBoot extra.
     */
    public boolean playOnBoot;

    /**
     * This switch exists only for the UI and is derived from rebootTiming on start. It is not
     * returned, but while it is false the returned timing is 0.
     */
    public boolean rebootEnabled;

    /**
     * The value is in milliseconds, and 0 means reboot timing is off.
     */
    public int rebootTiming;

    @Override
    public boolean onBackPressed() {
        saveAndFinish();
        return super.onBackPressed();
    }

    public boolean saveAndFinish() {
        try {
            // Typed minutes become milliseconds, so 5 gives 5*60*1000 = 300000. The product is
            // computed in int, so 35791 minutes (2147460000) is the largest value that fits.
            if(rebootEnabled){
                int interval = Integer.valueOf(binding.rebootEdit.getText().toString());
                // A typed 0 is ignored and leaves the timing loaded from the arguments. Empty or
                // non-numeric text throws, is logged, and also keeps the loaded value.
                if(interval!=0){
                    rebootTiming = interval*60*1000;
                }
            }else{
                rebootTiming = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // These keys match the ones initData reads from the arguments.
        intent.putExtra("playOnBoot", playOnBoot);
        intent.putExtra("rebootTiming", rebootTiming);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        return false;
    }

    @Override
    public RecordLaunchTypeLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return RecordLaunchTypeLayoutBinding.inflate(inflater, parent, false);
    }


    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        // This needs arguments that carry a title, since it dereferences getArguments() directly.
        toolbar.setTitle(getArguments().getString("title"));
        toolbar.getBackButton().setOnClickListener(v -> {
            saveAndFinish();
            activity.finish();
        });
    }

    public final void updateRebootUi(boolean enabled){
        // The styling follows the rebootEnabled field, and both callers set that field before
        // calling.
        if(rebootEnabled){
            binding.rebootEdit.setEnabled(true);
            binding.typeSelectTwo.setImageResource(R.mipmap.record_select);
            binding.rebootEdit.setTextColor(Color.parseColor("#006FFF"));
            binding.rebootEdit.setFocusable(true);
            binding.rebootEdit.setFocusableInTouchMode(true);
            // Enabling focuses the box and puts the cursor after the current text, ready for
            // editing the minutes.
            binding.rebootEdit.requestFocus();
            binding.rebootEdit.setSelection(binding.rebootEdit.getText().toString().length());
        }else{
            binding.rebootEdit.setEnabled(false);
            binding.typeSelectTwo.setImageResource(R.mipmap.record_unselect);
            binding.rebootEdit.setTextColor(Color.parseColor("#997B7B7B"));
        }
    }

    public void initData() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            playOnBoot = bundle.getBoolean("playOnBoot",false);
            // Missing keys fall back to boot off and timing 0. With no bundle, the fields keep the
            // same Java defaults.
            rebootTiming = bundle.getInt("rebootTiming",0);
        }
    }

    public void initView() {
        // Milliseconds are turned back into minutes, so 300000/60000 = 5; integer division drops
        // any leftover seconds.
        if(rebootTiming!=0){
            rebootEnabled = true;
            binding.rebootEdit.setEnabled(true);
            binding.rebootEdit.setText(String.valueOf(rebootTiming/(60*1000)));
            binding.rebootEdit.setSelection(binding.rebootEdit.getText().toString().length());
            binding.typeSelectTwo.setImageResource(R.mipmap.record_select);
        }else{
            rebootEnabled = false;
            binding.rebootEdit.setEnabled(false);
            // With timing off the box still shows 60, so enabling the row and leaving returns 60
            // minutes, which is 3600000 ms.
            binding.rebootEdit.setText(String.valueOf(60));
            binding.rebootEdit.setSelection(binding.rebootEdit.getText().toString().length());
            binding.typeSelectTwo.setImageResource(R.mipmap.record_unselect);
        }

        if(playOnBoot){
            binding.typeSelect.setImageResource(R.mipmap.record_select);
        }else{
            binding.typeSelect.setImageResource(R.mipmap.record_unselect);
        }

        binding.bootLayout.setOnClickListener(this);
        binding.rebootLayout.setOnClickListener(this);
        // This applies the text colour and focus handling that the block above does not set.
        updateRebootUi(rebootEnabled);

        // On tablets the root gets 40 dp side padding and 12 dp top padding, and both rows get 32
        // dp side padding.
        if(ScreenUtils.isTabletDevice(getContext())) {
            final int padding = (int) DpUtil.dpToPxWithContext(getContext(),40);
            final int Vpadding = (int) DpUtil.dpToPxWithContext(getContext(),12);
            binding.getRoot().setPadding(padding, Vpadding, padding,0);
            final int b_padding = (int) DpUtil.dpToPxWithContext(getContext(),32);
            binding.bootLayout.setPadding(b_padding,0,b_padding,0);
            binding.rebootLayout.setPadding(b_padding,0,b_padding,0);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.record_launch_boot_layout) {
            playOnBoot = !playOnBoot;
            if (playOnBoot) {
                binding.typeSelect.setImageResource(R.mipmap.record_select);
            } else {
                binding.typeSelect.setImageResource(R.mipmap.record_unselect);
            }

        } else if (i == R.id.record_launch_reboot_layout) {
            rebootEnabled = !rebootEnabled;
            updateRebootUi(rebootEnabled);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first because initView reads the fields it fills.
        initData();
        initView();
    }
}
