/*
 * Lets the user edit a recording's playback settings on four rows: repeat mode, loop interval,
 * speed, and startup options. Each row opens its own sub-screen, and that sub-screen's result
 * comes back through a matching handler into draft. pushChanges then compares draft with info, and
 * only if they differ does it copy the values over and send info to the device's controller,
 * showing a toast with the outcome. onViewCreated runs initData before initView, so the arguments
 * (index, fileId, deviceId, serialized info) are read before any row can be clicked.
 */
package com.prinono.cloud.view.preview.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.playstream.databinding.RecordInfoSettingBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.core.control.record.RecordInfo;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.prefs.ScreenUtils;

import record.BooleanCallback;

import app.core3.AppContext;

public class RecordSettingFragment extends LDFragment<RecordInfoSettingBinding>
        implements View.OnClickListener {
    public static final String TAG = "Setting--RecordSettingFragment:";
    /**
     * Values handed to sub-screens as their starting state; after each pushChanges that finds a
     * change, it also holds what was last sent.
     */
    public RecordInfo info;
    /**
     * Written by every result handler and compared against info, so a sub-screen that returns
     * unchanged values triggers no send.
     */
    public RecordInfo draft = new RecordInfo();
    public int index;
    public String fileId;
    public String deviceId;
    /**
     * One bundle reused for every sub-screen launch, so keys added for one row stay present on
     * later launches of other rows; isLand is added once in initData.
     */
    public Bundle launchArgs = new Bundle();

    /**
     * Missing extras fall back to 0, so a result without them resets the loop fields rather than
     * keeping the old ones.
     */
    private void onRunningTimeResult(int requestCode, @Nullable Intent data) {
        draft.loopType = data.getIntExtra("loopType", 0);
        draft.loopTimes = data.getIntExtra("loopTimes", 0);
        draft.loopDuration = data.getIntExtra("loopDuration", 0);
        pushChanges();
    }

    private void onLoopIntervalResult(int requestCode, @Nullable Intent data) {
        draft.loopInterval = data.getIntExtra("loopInterval", 0);
        pushChanges();
    }

    private void onSpeedTypeResult(int requestCode, @Nullable Intent data) {
        draft.accelerateTimesEx = data.getDoubleExtra("accelerateTimesEx", 0);
        pushChanges();
    }

    private void onLaunchTypeResult(int requestCode, @Nullable Intent data) {
        draft.rebootTiming = data.getIntExtra("rebootTiming", 0);
        draft.playOnBoot = data.getBooleanExtra("playOnBoot", false);
        pushChanges();
    }

    /**
     * Without arguments, info stays null, index stays at its field default of 0, and fileId and
     * deviceId stay null.
     */
    public void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            // -1 is used only when a bundle exists but lacks the "index" key.
            index = arg.getInt("index", -1);
            fileId = arg.getString("fileId", "");
            deviceId = arg.getString("deviceId", "");
            info = (RecordInfo) arg.getSerializable("info");
            // pushChanges calls copy with the operands reversed (draft, info) after it detects a
            // change.
            RecordInfo.copy(info, draft);
        }
        launchArgs.putBoolean("isLand", ScreenUtils.isLandscape());
    }


    /**
     * Each row is an included layout: its root gets this fragment as click listener and its
     * item_name label is set from resources.
     */
    public final void initView() {
        View item1 = binding.runningCountLayout.getRoot();
        item1.setOnClickListener(this);
        ((TextView) item1.findViewById(R.id.item_name)).setText(R.string.execute_count);
        View item2 = binding.loopIntervalLayout.getRoot();
        item2.setOnClickListener(this);
        ((TextView) item2.findViewById(R.id.item_name)).setText(R.string.loop_gap);
        View item3 = binding.speedTypeLayout.getRoot();
        item3.setOnClickListener(this);
        ((TextView) item3.findViewById(R.id.item_name)).setText(R.string.execute_speedup);
        View item4 = binding.launchTypeLayout.getRoot();
        item4.setOnClickListener(this);
        ((TextView) item4.findViewById(R.id.item_name)).setText(R.string.startup_option);
        // In landscape, 40dp is added on both sides and 12dp on top; portrait keeps the layout's
        // own padding.
        if (ScreenUtils.isLandscape()) {
            int padding_width = (int) DpUtil.dpToPxWithContext(getContext(), 40f);
            int padding_height = (int) DpUtil.dpToPxWithContext(getContext(), 12f);
            binding.getRoot().setPadding(padding_width, padding_height, padding_width, 0);
        }

    }

    public boolean applyResult() {
        return false;
    }

    @NonNull
    @Override
    public RecordInfoSettingBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return RecordInfoSettingBinding.inflate(inflater,container,false);
    }

    @Override
    public boolean onBackPressed() {
        applyResult();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch sets a title, adds the row's current values from info, then opens the
        // sub-screen with the handler that writes its result back.
        if (id == R.id.running_count_layout) {
            launchArgs.putString("title", ResourceUtils.getString(R.string.execute_count));
            launchArgs.putInt("loopType", info.loopType);
            launchArgs.putInt("loopTimes", info.loopTimes);
            launchArgs.putInt("loopDuration", info.loopDuration);
            startFragment(RunningTimeFragment.class, launchArgs, this::onRunningTimeResult);
        } else if (id == R.id.loop_interval_layout) {
            launchArgs.putString("title", ResourceUtils.getString(R.string.loop_gap));
            launchArgs.putInt("loopInterval", info.loopInterval);
            startFragment(LoopIntervalFragment.class, launchArgs, this::onLoopIntervalResult);
        } else if (id == R.id.speed_type_layout) {
            launchArgs.putString("title", ResourceUtils.getString(R.string.execute_speedup));
            launchArgs.putDouble("accelerateTimesEx", info.accelerateTimesEx);
            startFragment(SpeedTypeFragment.class, launchArgs, this::onSpeedTypeResult);
        } else if (id == R.id.launch_type_layout) {
            launchArgs.putString("title", ResourceUtils.getString(R.string.startup_option));
            launchArgs.putInt("rebootTiming", info.rebootTiming);
            launchArgs.putBoolean("playOnBoot", info.playOnBoot);
            startFragment(LaunchTypeFragment.class, launchArgs, this::onLaunchTypeResult);
        }
    }

    private void onBackClicked(View v) {
        applyResult();
        activity.finish();
    }

    /**
     * Runs after every sub-screen result, so each edit is sent on its own rather than batched.
     */
    public final void pushChanges() {
        if (draft.isChange(info)) {
            RecordInfo.copy(draft, info);
            // The controller is looked up by deviceId on every send; the whole info object goes
            // out together with index and fileId.
            AppContext.getInstance().getSessionManager().getController(deviceId).sendOperationInfo(21, index, fileId, info, new BooleanCallback() {
                @Override
                public void onResult(boolean success) {
                   // The toast depends only on the callback's boolean, so a failure does not roll
                   // info back to its earlier values.
                   ToastUtils.show(ResourceUtils.getString(success ? R.string.modify_success : R.string.modify_fail));
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        Bundle arg = getArguments();
        // The title comes from this fragment's own arguments, not from launchArgs.
        toolbar.setTitle(arg.getString("title"));
        // Toolbar back goes through onBackClicked, which finishes the host activity instead of
        // calling onBackPressed.
        toolbar.getBackButton().setOnClickListener(view -> {
            onBackClicked(view);
        });
    }
}
