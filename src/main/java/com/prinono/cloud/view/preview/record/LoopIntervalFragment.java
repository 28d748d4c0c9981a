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
import com.ld.playstream.databinding.RecordLoopIntervalLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;

import app.prefs.DpUtil;

import device.TabletUtil;

/**
 * 循环间隔设置
 */
public class LoopIntervalFragment extends LDFragment<RecordLoopIntervalLayoutBinding> implements View.OnClickListener {
    public static final String LOG_TAG = "Setting--RunningTimeFragment:";

    public boolean enabled;

    /**
     * Milliseconds. The edit box shows seconds, and 0 reopens as disabled.
     */
    public int loopInterval;

    @Override
    public boolean onBackPressed() {
        saveAndFinish();
        return super.onBackPressed();
    }

    public boolean saveAndFinish() {
        try {
            // Seconds to milliseconds, so 30 becomes 30,000. Only the box is read here, not the
            // enabled toggle. If the box is empty or not a number, the exception is logged and the
            // value from the arguments is kept.
            loopInterval = Integer.valueOf(binding.intervalEdit.getText().toString())*1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // The key matches the argument key read in initData.
        intent.putExtra("loopInterval", loopInterval);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        return false;
    }

    @Override
    public RecordLoopIntervalLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return RecordLoopIntervalLayoutBinding.inflate(inflater, parent, false);
    }


    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getArguments().getString("title"));
        toolbar.getBackButton().setOnClickListener(v -> {
            saveAndFinish();
            activity.finish();
        });
    }

    public final void updateLoopUi(boolean enabled){
        // Reads the enabled field rather than the parameter, so the field must be set before
        // calling.
        if(this.enabled){
            binding.intervalSelectImg.setImageResource(R.mipmap.record_select);
            binding.intervalEdit.setTextColor(Color.parseColor("#006FFF"));
            binding.intervalEdit.setEnabled(true);
            binding.intervalEdit.setFocusable(true);
            binding.intervalEdit.setFocusableInTouchMode(true);
            binding.intervalEdit.requestFocus();
            binding.intervalEdit.setSelection(binding.intervalEdit.getText().toString().length());
        }else{
            binding.intervalEdit.setEnabled(false);
            binding.intervalSelectImg.setImageResource(R.mipmap.record_unselect);
            binding.intervalEdit.setTextColor(Color.parseColor("#997B7B7B"));
        }
    }

    public void initData() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            loopInterval = bundle.getInt("loopInterval",0);
        }
    }

    public void initView() {
        binding.intervalLayout.setOnClickListener(this);
        if(loopInterval!=0){
            // Integer division drops leftover milliseconds, so 30,500 shows 30.
            binding.intervalEdit.setText(String.valueOf(loopInterval/1000));
            enabled = true;
        }else{
            binding.intervalEdit.setText("0");
            enabled = false;
        }
        binding.intervalEdit.setSelection(binding.intervalEdit.getText().toString().length());
        updateLoopUi(enabled);

        // Tablets get 40dp side padding, 12dp top padding, and 32dp inside the row.
        if(TabletUtil.isTablet()) {
            final int padding = (int) DpUtil.dpToPxWithContext(getContext(), 40);
            final int Vpadding = (int) DpUtil.dpToPxWithContext(getContext(), 12);
            binding.getRoot().setPadding(padding, Vpadding, padding, 0);
            final int b_padding = (int) DpUtil.dpToPxWithContext(getContext(), 32);
            binding.intervalLayout.setPadding(b_padding, 0, b_padding, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.record_loop_interval_layout) {
            enabled = !enabled;
            updateLoopUi(enabled);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, since initView reads loopInterval.
        initData();
        initView();
    }
}
