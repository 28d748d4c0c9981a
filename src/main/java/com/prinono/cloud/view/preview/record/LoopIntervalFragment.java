/*
 * Edits a loop interval in seconds behind an on/off toggle and returns it to the hosting activity
 * in milliseconds as the loopInterval result extra. onViewCreated loads the stored milliseconds
 * from the arguments through initData. initView then shows them as seconds and derives enabled
 * from whether the value is nonzero. Tapping the row flips enabled and restyles the box through
 * updateLoopUi, and both back paths end in saveAndFinish, which converts the box back and finishes
 * the activity.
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
import com.ld.playstream.databinding.RecordLoopIntervalLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;

import app.prefs.DpUtil;

import app.prefs.ScreenUtils;

/**
 * 循环间隔设置
 */
public class LoopIntervalFragment extends LDFragment<RecordLoopIntervalLayoutBinding> implements View.OnClickListener {
    public static final String LOG_TAG = "Setting--RunningTimeFragment:";

    /**
     * This is derived from a nonzero interval on start, and while it is false the returned
     * interval is 0.
     */
    public boolean enabled;

    /**
     * The value is in milliseconds, and 0 means no loop interval.
     */
    public int loopInterval;

    @Override
    public boolean onBackPressed() {
        saveAndFinish();
        return super.onBackPressed();
    }

    public boolean saveAndFinish() {
        try {
            // Seconds to milliseconds, so 30 becomes 30,000. The box is read only while the
            // enabled toggle is on; otherwise the interval is 0. If the box is empty or not a
            // number, the exception is logged and the value from the arguments is kept.
            loopInterval = enabled ? Integer.valueOf(binding.loopIntervalEdit.getText().toString())*1000 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // This is the same key that initData reads from the arguments.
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
        // This requires arguments that carry a title, because getArguments() is dereferenced
        // directly.
        toolbar.setTitle(getArguments().getString("title"));
        toolbar.getBackButton().setOnClickListener(v -> {
            saveAndFinish();
            activity.finish();
        });
    }

    public final void updateLoopUi(boolean enabled){
        // The styling follows the enabled field, which both callers set before calling.
        if(this.enabled){
            binding.loopIntervalSelect.setImageResource(R.mipmap.record_select);
            binding.loopIntervalEdit.setTextColor(Color.parseColor("#006FFF"));
            binding.loopIntervalEdit.setEnabled(true);
            binding.loopIntervalEdit.setFocusable(true);
            binding.loopIntervalEdit.setFocusableInTouchMode(true);
            // Enabling focuses the box with the cursor at the end, ready for typing seconds.
            binding.loopIntervalEdit.requestFocus();
            binding.loopIntervalEdit.setSelection(binding.loopIntervalEdit.getText().toString().length());
        }else{
            binding.loopIntervalEdit.setEnabled(false);
            binding.loopIntervalSelect.setImageResource(R.mipmap.record_unselect);
            binding.loopIntervalEdit.setTextColor(Color.parseColor("#997B7B7B"));
        }
    }

    public void initData() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            // A missing key or bundle leaves the interval at 0, which means off.
            loopInterval = bundle.getInt("loopInterval",0);
        }
    }

    public void initView() {
        binding.loopIntervalLayout.setOnClickListener(this);
        if(loopInterval!=0){
            // Milliseconds are shown as seconds, so 30000/1000 = 30; leftover milliseconds are
            // dropped.
            binding.loopIntervalEdit.setText(String.valueOf(loopInterval/1000));
            enabled = true;
        }else{
            // When off the box shows 0, so enabling the row and leaving without typing returns
            // 0*1000 = 0, which reads as off next time.
            binding.loopIntervalEdit.setText("0");
            enabled = false;
        }
        binding.loopIntervalEdit.setSelection(binding.loopIntervalEdit.getText().toString().length());
        updateLoopUi(enabled);

        // On tablets the root gets 40 dp side padding and 12 dp top padding, and the row gets 32
        // dp side padding.
        if(ScreenUtils.isTabletDevice(getContext())) {
            final int padding = (int) DpUtil.dpToPxWithContext(getContext(), 40);
            final int Vpadding = (int) DpUtil.dpToPxWithContext(getContext(), 12);
            binding.getRoot().setPadding(padding, Vpadding, padding, 0);
            final int b_padding = (int) DpUtil.dpToPxWithContext(getContext(), 32);
            binding.loopIntervalLayout.setPadding(b_padding, 0, b_padding, 0);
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
        // initData runs first because initView reads the interval it loads.
        initData();
        initView();
    }
}
