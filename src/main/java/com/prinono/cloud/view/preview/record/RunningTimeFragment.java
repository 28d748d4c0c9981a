/*
 * Picks how a recording repeats. loopType 0 means a fixed count typed into runningCountEdit, 1
 * means a duration chosen on a time wheel, and 2 means forever. Starting values come from the
 * arguments, and tapping one of the three rows switches loopType and re-runs updateSelectionIcons.
 * Leaving through either the system back or the toolbar back calls saveResult, which puts
 * loopType, loopTimes and loopDuration into a RESULT_OK intent on the host activity and finishes
 * it. loopDuration is kept in milliseconds throughout and shown only as hours:minutes:seconds.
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

import com.github.gzuliyujiang.wheelpicker.contract.TimeSelectedListener;
import com.ld.playstream.R;
import com.ld.playstream.databinding.RecordRunningTimeLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.core.control.record.RecordInfo;

import app.prefs.DpUtil;

import app.prefs.ScreenUtils;

public class RunningTimeFragment extends LDFragment<RecordRunningTimeLayoutBinding> implements View.OnClickListener {
    public static final String TAG = "Setting--RunningTimeFragment:";
    /**
     * Milliseconds; both the incoming argument and the value returned to the caller use this unit.
     */
    public int loopDuration;

    /**
     * 0 count, 1 time, 2 forever, matching the branches of onClick and updateSelectionIcons.
     */
    public int loopType;
    public int loopTimes;

    /**
     * Without arguments, all three fields stay 0, which selects count mode with empty fields.
     */
    public void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            loopType = arg.getInt("loopType", 0);
            loopTimes = arg.getInt("loopTimes", 0);
            loopDuration = arg.getInt("loopDuration", 0);
        }
    }

    public void initView() {
        binding.runningCountLayout.setOnClickListener(this);
        binding.runningTimeLayout.setOnClickListener(this);
        binding.runningForeverLayout.setOnClickListener(this);

        // A count of 0 leaves the field blank instead of showing "0"; the cursor is moved to the
        // end of the text so further typing appends.
        if (loopTimes != 0) {
            binding.runningCountEdit.setText(String.valueOf(loopTimes));
            binding.runningCountEdit.setSelection(binding.runningCountEdit.getText().toString().length());
        }
        if (loopDuration != 0) {
            // The incoming loopDuration is in milliseconds and is shown as seconds.
            RecordInfo.TimeParts runningTime = RecordInfo.TimeParts.fromSeconds(loopDuration / 1000);
            // %d has no zero padding, so 1 hour, 2 minutes and 3 seconds show as "1:2:3", not
            // "01:02:03".
            String timeText = String.format("%d:%d:%d", runningTime.hours, runningTime.minutes, runningTime.seconds);
            binding.runningTimeEdit.setText(timeText);

        } else {
            // A zero duration shows the single character "0" instead of the h:m:s form.
            binding.runningTimeEdit.setText("0");
        }
        // Called after the texts are set, so the enabled state and colors apply to the filled
        // fields.
        updateSelectionIcons();

        binding.runningTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the wheel's space in the layout, so the rows do not shift when
                // it toggles.
                if (binding.timeWheelLayout.getVisibility() == View.VISIBLE) {
                    binding.timeWheelLayout.setVisibility(View.INVISIBLE);
                } else {
                    binding.timeWheelLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.timeWheelLayout.setOnTimeSelectedListener(new TimeSelectedListener() {
            @Override
            public void onTimeSelected(int hours, int minutes, int seconds) {
                RecordInfo.TimeParts runningTime = new RecordInfo.TimeParts();
                runningTime.hours = hours;
                runningTime.minutes = minutes;
                runningTime.seconds = seconds;
                int duration = runningTime.toSeconds();
                // Scaled back up by 1000 so the stored value stays in milliseconds, matching what
                // saveResult returns.
                loopDuration = duration * 1000;
                String timeText = String.format("%d:%d:%d", hours, minutes, seconds);
                binding.runningTimeEdit.setText(timeText);
            }
        });
        // A tap on empty space only hides the wheel and never shows it.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.timeWheelLayout.getVisibility() == View.VISIBLE) {
                    binding.timeWheelLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Landscape widens the outer and row padding and sets asymmetric margins on the wheel:
        // 10dp on the left, 116dp on the right.
        if (ScreenUtils.isLandscape()) {
            int padding_width = (int) DpUtil.dpToPxWithContext(getContext(), 40f);
            int padding_height = (int) DpUtil.dpToPxWithContext(getContext(), 12f);
            binding.getRoot().setPadding(padding_width, padding_height, padding_width, 0);
            int content_padding_width = (int) DpUtil.dpToPxWithContext(getContext(), 32f);
            binding.runningCountLayout.setPadding(content_padding_width, 0, content_padding_width, 0);
            binding.runningTimeLayout.setPadding(content_padding_width, 0, content_padding_width, 0);
            binding.runningForeverLayout.setPadding(content_padding_width, 0, content_padding_width, 0);
            int right_padding = (int) DpUtil.dpToPxWithContext(getContext(), 116f);
            int left_padding = (int) DpUtil.dpToPxWithContext(getContext(), 10f);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.timeWheelLayout.getLayoutParams();
            layoutParams.setMargins(left_padding, 0, right_padding, 0);
            binding.timeWheelLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called from both exit paths; it finishes the host activity itself, so the result is set
     * before the activity closes.
     */
    public boolean saveResult() {
        try {
            // Empty or non-numeric text throws here; the exception is caught and logged, and the
            // previous loopTimes is kept. The field is parsed whatever loopType is.
            loopTimes = Integer.valueOf(binding.runningCountEdit.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent data = new Intent();
        data.putExtra("loopType", loopType);
        data.putExtra("loopTimes", loopTimes);
        data.putExtra("loopDuration", loopDuration);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        return false;
    }

    @NonNull
    @Override
    public RecordRunningTimeLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return RecordRunningTimeLayoutBinding.inflate(inflater, container, false);
    }

    /**
     * First resets all three icons to unselected and disables both inputs with the dimmed color.
     * It then re-enables only the input for the current loopType. Mode 2 enables neither input,
     * and any other value leaves every icon unselected.
     */
    public final void updateSelectionIcons() {
        int executeCountIcon = R.mipmap.record_unselect;
        int executeTimeIcon = R.mipmap.record_unselect;
        int executeForeverIcon = R.mipmap.record_unselect;
        binding.runningTimeEdit.setEnabled(false);
        binding.runningCountEdit.setEnabled(false);
        binding.runningCountEdit.setTextColor(Color.parseColor("#997B7B7B"));
        binding.runningTimeEdit.setTextColor(Color.parseColor("#997B7B7B"));
        if (loopType == 0) {
            executeCountIcon = R.mipmap.record_select;
            binding.runningCountEdit.setTextColor(Color.parseColor("#006FFF"));
            binding.runningCountEdit.setEnabled(true);
            binding.runningCountEdit.setFocusable(true);
            binding.runningCountEdit.setFocusableInTouchMode(true);
            // Only count mode takes focus, so the number field is ready for typing right away.
            binding.runningCountEdit.requestFocus();
        } else if (loopType == 1) {
            executeTimeIcon = R.mipmap.record_select;
            binding.runningTimeEdit.setEnabled(true);
            binding.runningTimeEdit.setTextColor(Color.parseColor("#006FFF"));
        } else if (loopType == 2) {
            executeForeverIcon = R.mipmap.record_select;
        }
        binding.runningCountSelect.setImageResource(executeCountIcon);
        binding.runningForeverSelect.setImageResource(executeForeverIcon);
        binding.runningTimeSelect.setImageResource(executeTimeIcon);
    }

    @Override
    public boolean onBackPressed() {
        // The result is set before the base handling runs.
        saveResult();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each mode row only changes loopType and refreshes the icons; nothing is returned until
        // the screen is left.
        if (id == R.id.record_running_count_layout) {
            loopType = 0;
            updateSelectionIcons();
        } else if (id == R.id.record_running_time_layout) {
            loopType = 1;
            updateSelectionIcons();
        } else if (id == R.id.record_running_forever_layout) {
            loopType = 2;
            updateSelectionIcons();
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
        toolbar.setTitle(arg.getString("title"));
        toolbar.getBackButton().setOnClickListener(view -> {
            saveResult();
            activity.finish();
        });
    }
}
