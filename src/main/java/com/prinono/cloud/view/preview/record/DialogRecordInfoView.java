/*
 * Shows a full-screen form for editing one RecordInfo's playback settings: loop mode, loop count,
 * timed loop duration, loop interval, play-on-boot, timed reboot and playback speed. The
 * constructor copies the caller's object into editedInfo and fills the widgets from it, converting
 * stored milliseconds into seconds, minutes or hours/minutes/seconds for display. Icon clicks and
 * the speed spinner write straight into editedInfo, while the text fields are read only when the
 * back button runs applyChanges. applyChanges converts the text back to milliseconds, and when
 * editedInfo differs and a listener is set, it copies the result into the caller's object and
 * reports it.
 */
package com.prinono.cloud.view.preview.record;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import app.prefs.ResourceUtils;

import com.ld.playstream.R;
import com.prinono.cloud.core.control.record.RecordInfo;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.LinkedHashMap;
import java.util.Map;

public class DialogRecordInfoView extends FullScreenPopupView implements View.OnClickListener {
    /**
     * Working copy that every widget edits; originalInfo is only written in applyChanges, so the
     * caller's object stays as it was until then.
     */
    public RecordInfo editedInfo = new RecordInfo(); // 编辑中的录像信息
    /**
     * The caller's own object; applyChanges overwrites its fields in place instead of replacing
     * the reference.
     */
    public RecordInfo originalInfo; // 原始录像信息引用
    /**
     * Tracked apart from editedInfo.rebootTiming, which stays as loaded until applyChanges sets it
     * from this flag and the minutes field.
     */
    public boolean rebootEnabled; // 定时重启状态
    /**
     * With no listener set, applyChanges never copies edits back, even when something changed.
     */
    public ConfirmListener confirmListener;

    // 循环播放相关控件
    public ImageView loopInfiniteIcon, loopTimingIcon, loopCountedIcon;
    public EditText loopCountEdit, timingHoursEdit, timingMinutesEdit,
            timingSecondsEdit;
    public EditText loopIntervalEdit;

    // 其他功能控件
    public ImageView bootPlayIcon, rebootPlayIcon;
    public EditText rebootTimeEdit;

    public String[] speedLabels;
    /**
     * LinkedHashMap keeps insertion order, so spinner positions 0..8 line up with these ascending
     * speeds and speedLabels built from keySet() indexes the same way.
     */
    public Map<String, Float> speedOptions = new LinkedHashMap<String, Float>() {
        {
            int recordSpeed = R.string.record_speed;
            put(ResourceUtils.formatString(recordSpeed, "0.1"), 0.1f);
            put(ResourceUtils.formatString(recordSpeed, "0.3"), 0.3f);
            put(ResourceUtils.formatString(recordSpeed, "0.5"), 0.5f);
            put(ResourceUtils.formatString(recordSpeed, "0.8"), 0.8f);
            put(ResourceUtils.formatString(recordSpeed, "1"), 1.0f);
            put(ResourceUtils.formatString(recordSpeed, "2"), 2.0f);
            put(ResourceUtils.formatString(recordSpeed, "3"), 3.0f);
            put(ResourceUtils.formatString(recordSpeed, "4"), 4.0f);
            put(ResourceUtils.formatString(recordSpeed, "5"), 5.0f);
        }
    };

    public DialogRecordInfoView(@NonNull Context context, RecordInfo info) {
        super(context);
        // Runs before any findViewById lookup below.
        P();
        this.originalInfo = info;
        // Edits go into the copy so that applyChanges can compare it with the untouched original.
        RecordInfo.copy(info, editedInfo); // 复制原始数据到编辑对象

        // 返回按钮
        findViewById(R.id.back_button).setOnClickListener(this::onBackClicked);

        // 初始化循环播放控件
        loopCountedIcon = findViewById(R.id.record_loopType_counted);
        loopCountedIcon.setOnClickListener(this);
        loopCountEdit = findViewById(R.id.record_loopType_counted_edit);

        loopInfiniteIcon = findViewById(R.id.record_loopType_infinite);
        loopInfiniteIcon.setOnClickListener(this);

        loopTimingIcon = findViewById(R.id.record_loopType_timing);
        loopTimingIcon.setOnClickListener(this);
        timingHoursEdit = findViewById(R.id.record_loopType_timing_hours);
        timingMinutesEdit = findViewById(R.id.record_loopType_timing_minutes);
        timingSecondsEdit = findViewById(R.id.record_loopType_timing_seconds);

        // 初始化循环状态
        updateLoopView(editedInfo);

        // 循环间隔输入
        loopIntervalEdit = findViewById(R.id.loop_interval_edit);
        // The interval is stored in milliseconds and shown in seconds, e.g. 5000 shows "5" and
        // 1500 shows "1". Integer division drops the remainder. When the value is 0 the field
        // keeps its layout text.
        if (info.loopInterval != 0) {
            loopIntervalEdit.setText(String.valueOf(info.loopInterval / 1000));
            // Moves the cursor to the end of the text that was just set; the same step follows
            // each setText in this class.
            loopIntervalEdit.setSelection(loopIntervalEdit.getText().toString().length());
        }

        // 初始化播放开关
        bootPlayIcon = findViewById(R.id.record_boot_play);
        bootPlayIcon.setOnClickListener(this);

        rebootPlayIcon = findViewById(R.id.record_reboot_play);
        rebootPlayIcon.setOnClickListener(this);

        rebootTimeEdit = findViewById(R.id.record_reboot_play_time);

        // A nonzero rebootTiming means reboot is on. Milliseconds become minutes, e.g. 7_200_000
        // shows "120".
        if (info.rebootTiming != 0) {
            rebootEnabled = true;
            rebootTimeEdit.setEnabled(true);
            rebootTimeEdit.setText(String.valueOf(info.rebootTiming / 60_000));
            rebootTimeEdit.setSelection(rebootTimeEdit.getText().toString().length());
            rebootPlayIcon.setImageResource(R.mipmap.record_select);
        } else {
            rebootEnabled = false;
            rebootTimeEdit.setEnabled(false);
            // When reboot is off the field is disabled but still prefilled, so turning reboot on
            // shows 60. applyChanges ignores the field while rebootEnabled is false.
            rebootTimeEdit.setText(String.valueOf(60)); // 默认60分钟
            rebootTimeEdit.setSelection(rebootTimeEdit.getText().toString().length());
            rebootPlayIcon.setImageResource(R.mipmap.record_unselect);
        }

        if(editedInfo.playOnBoot){
            bootPlayIcon.setImageResource(R.mipmap.record_select);
        }else{
            bootPlayIcon.setImageResource(R.mipmap.record_unselect);
        }
        // Called last, so the spinner selection reflects the speed already copied into editedInfo.
        setupSpeedSpinner(editedInfo);
    }

    public final void setupSpeedSpinner(RecordInfo info) {
        // Labels come from the map's keys, and onItemSelected uses the same array to map a
        // position back to its speed.
        speedLabels = speedOptions.keySet().toArray(new String[0]);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.item_select, speedLabels);
        adapter.setDropDownViewResource(R.layout.item_drapdown);

        Spinner speedSpinner = findViewById(R.id.spinner);
        speedSpinner.setAdapter(adapter);
        // 设置当前选中的倍速
        int selectedPosition = 0;
        // Finds the position of the stored speed, allowing a 0.001 tolerance for float error, e.g.
        // 1.0 stops at position 4. When nothing matches, the count runs to the map size (9), which
        // the check below maps to position 0.
        for (Float value : speedOptions.values()) {
            if (value < info.accelerateTimesEx + 0.001f
                    && value > info.accelerateTimesEx - 0.001f) {
                break;
            }
            selectedPosition++;
        }
        if (selectedPosition <speedOptions.size()) {
            speedSpinner.setSelection(selectedPosition);
        } else {
            speedSpinner.setSelection(0);
        }

        speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes speedLabels, which was built from the same map, so
                    // get() finds the matching speed.
                    float selected = speedOptions.get(speedLabels[position]);
                    editedInfo.accelerateTimesEx = selected;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 应用修改到原始数据
     */
    public void applyChanges() {
        // 更新循环次数
        try {
            // Each field is parsed in its own try block, so an empty or non-numeric field leaves
            // only that value unchanged in editedInfo and the remaining fields are still applied.
            int times = Integer.valueOf(loopCountEdit.getText().toString());
            editedInfo.loopTimes = times;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 更新定时循环时长（转换为毫秒）
        try {
            // Hours, minutes and seconds become milliseconds, e.g. 1, 2, 3 gives 3723 seconds and
            // 3_723_000 ms. If any of the three fails to parse, loopDuration keeps its old value.
            HourMinuteSecond hms = new HourMinuteSecond();
            hms.hours = Integer.valueOf(timingHoursEdit.getText().toString());
            hms.minutes = Integer.valueOf(timingMinutesEdit.getText().toString());
            hms.seconds = Integer.valueOf(timingSecondsEdit.getText().toString());
            editedInfo.loopDuration = hms.toSeconds() * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 更新循环间隔（转换为毫秒）
        try {
            int intervalSec = Integer.valueOf(loopIntervalEdit.getText().toString());
            // Seconds to milliseconds, e.g. 30 gives 30000.
            editedInfo.loopInterval = intervalSec * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 更新定时重启
        try {
            // When reboot is on, minutes become milliseconds, e.g. 90 gives 5_400_000. A value of
            // 0 leaves rebootTiming as it was. Turning reboot off always stores 0.
            if (rebootEnabled) {
                int minutes = Integer.valueOf(rebootTimeEdit.getText().toString());
                if (minutes != 0) {
                    editedInfo.rebootTiming = minutes * 60_000; // 转换为毫秒
                }
            } else {
                editedInfo.rebootTiming = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 检查是否有变化
        if (editedInfo.isChange(originalInfo) && confirmListener != null) {
            // Copies into the caller's object and passes that same object to the listener, so the
            // caller sees the change both ways.
            RecordInfo.copy(editedInfo, originalInfo); // 更新原始数据
            confirmListener.onRecordInfoChanged(originalInfo);
        }
    }

    /**
     * 更新循环类型视图显示
     */
    public final void updateLoopView(RecordInfo info) {
        // Icons are set first. The count field is filled only for a nonzero count; otherwise it
        // keeps its layout text.
        updateLoopIcons(info.loopType);

        // 设置按次数输入框
        if (info.loopTimes != 0) {
            loopCountEdit.setText(String.valueOf(info.loopTimes));
            loopCountEdit.setSelection(loopCountEdit.getText().toString().length());
        }

        // 设置定时循环时长（显示为时分秒格式）
        HourMinuteSecond hms = HourMinuteSecond.fromMillis(info.loopDuration);
        // fromMillis splits the stored duration, e.g. 3_723_000 ms shows 1 h, 2 min, 3 s.
        timingHoursEdit.setText(String.valueOf(hms.hours));
        timingHoursEdit.setSelection(timingHoursEdit.getText().toString().length());
        timingMinutesEdit.setText(String.valueOf(hms.minutes));
        timingMinutesEdit.setSelection(timingMinutesEdit.getText().toString().length());
        timingSecondsEdit.setText(String.valueOf(hms.seconds));
        timingSecondsEdit.setSelection(timingSecondsEdit.getText().toString().length());

        // 添加输入范围限制
        timingHoursEdit.addTextChangedListener(new RangeTextWatcher(timingHoursEdit, 23));
        // The watchers are added after the initial text is set, so only later typing is clamped:
        // hours above to 23, minutes and seconds to 59.
        timingMinutesEdit.addTextChangedListener(new RangeTextWatcher(timingMinutesEdit, 59));
        timingSecondsEdit.addTextChangedListener(new RangeTextWatcher(timingSecondsEdit, 59));
    }

    /**
     * Exactly one radio icon is shown as selected: 0 is counted, 1 is timed, 2 is infinite. Any
     * other value leaves all three unselected.
     */
    private void updateLoopIcons(int loopType) {
        int countRes = R.drawable.radio2_unselect;
        int timingRes = R.drawable.radio2_unselect;
        int infiniteRes = R.drawable.radio2_unselect;

        if (loopType == 0) { // loopType=0 按次数
            countRes = R.drawable.radio2_sel;
        } else if (loopType == 1) { // loopType=1 定时
            timingRes = R.drawable.radio2_sel;
        } else if (loopType == 2) { // loopType=2 无限循环
            infiniteRes = R.drawable.radio2_sel;
        }

        loopCountedIcon.setImageResource(countRes);
        loopTimingIcon.setImageResource(timingRes);
        loopInfiniteIcon.setImageResource(infiniteRes);
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view by identity. Changing loop type only sets editedInfo.loopType
        // and the icons. The count and duration fields are still read by applyChanges whichever
        // type is chosen.
        if (view == loopCountedIcon) {
            editedInfo.loopType = 0;
            updateLoopIcons(editedInfo.loopType);
        } else if (view == loopInfiniteIcon) {
            editedInfo.loopType = 2;
            updateLoopIcons(editedInfo.loopType);
        } else if (view == loopTimingIcon) {
            editedInfo.loopType = 1;
            updateLoopIcons(editedInfo.loopType);
        } else if (view == bootPlayIcon) {
            // Play-on-boot lives only in editedInfo, so this toggle reaches the caller only
            // through applyChanges.
            editedInfo.playOnBoot = !editedInfo.playOnBoot;
            if (editedInfo.playOnBoot) {
                bootPlayIcon.setImageResource(R.mipmap.record_select);
            } else {
                bootPlayIcon.setImageResource(R.mipmap.record_unselect);
            }
        } else if (view == rebootPlayIcon) {
            // Toggling reboot keeps the typed minutes and only enables or disables the field.
            rebootEnabled = !rebootEnabled;
            if (rebootEnabled) {
                rebootTimeEdit.setEnabled(true);
                rebootPlayIcon.setImageResource(R.mipmap.record_select);
            } else {
                rebootTimeEdit.setEnabled(false);
                rebootPlayIcon.setImageResource(R.mipmap.record_unselect);
            }
        }
    }

    @Override
    public void E() {
        // Only calls super.
        super.E();

    }

    private void onBackClicked(View view) {
        // Closing through the back button always applies the edits first, then calls o().
        applyChanges();
        o();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_record_setting;
    }

    /**
     * 设置确认监听器
     */
    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * 录像信息修改回调接口
     */
    public interface ConfirmListener {
        /**
         * Receives originalInfo after the edited values have been copied into it.
         */
        void onRecordInfoChanged(RecordInfo info);
    }

    @Override
    public void v() {
        // Returns when a_5 is null. Otherwise calls b() on c or d depending on a_5's d and e
        // flags, and then on b if it is set.
        if (a_5 == null)
            return;
        if (a_5.d && !a_5.e && c != null)
            c.b();
        else if (a_5.e && d != null)
            d.b();
        if (b != null)
            b.b();

    }

    /**
     * Clamps a number typed into one field to maxValue, e.g. typing 75 into minutes turns it into
     * 59. Empty or non-numeric text fails to parse and is left as it is.
     */
    public class RangeTextWatcher implements TextWatcher {
        public int maxValue;
        public EditText targetEdit;

        public RangeTextWatcher(EditText editText, int max) {
            maxValue = max;
            targetEdit = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                int value = Integer.valueOf(s.toString());
                if (value > maxValue) {
                    // setText fires afterTextChanged again with maxValue. That value is no longer
                    // greater, so the recursion stops after one step.
                    targetEdit.setText(String.valueOf(maxValue));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 时分秒工具类
     */
    public static class HourMinuteSecond {
        public int hours;
        public int minutes;
        public int seconds;

        /**
         * Integer division drops sub-second milliseconds. Hours do not wrap at 24, e.g. 90_000_000
         * ms gives 25 h 0 min 0 s.
         */
        public static HourMinuteSecond fromMillis(int millis) {
            HourMinuteSecond hms = new HourMinuteSecond();
            hms.hours = millis / 3_600_000;
            int remaining = millis % 3_600_000;
            hms.minutes = remaining / 60_000;
            remaining %= 60_000;
            hms.seconds = remaining / 1000;
            return hms;
        }

        public int toSeconds() {
            // Inverse of fromMillis at whole-second precision. Callers multiply by 1000 to get
            // milliseconds.
            return hours * 3600 + minutes * 60 + seconds;
        }
    }
}
