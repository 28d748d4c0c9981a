/*
 * Shows a fixed grid of nine speed factors from 0.1 to 5 and highlights the one equal to the
 * incoming accelerateTimesEx. A tap on a cell makes that factor the new speed. speedOptions maps
 * each formatted label to its factor, and the adapter's items are those labels, so a label links a
 * cell back to its value. Leaving through either back path puts speed into a RESULT_OK intent as
 * accelerateTimesEx and finishes the host activity.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.RecordSpeedTypeLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.ResourceUtils;

import app.prefs.ScreenUtils;

public class SpeedTypeFragment extends LDFragment<RecordSpeedTypeLayoutBinding> implements View.OnClickListener {
    public static final String TAG = "Setting--RunningTimeFragment:";
    /**
     * Holds the incoming value until a cell is tapped; after a tap it holds that cell's float
     * factor widened to double.
     */
    public double speed;
    /**
     * LinkedHashMap keeps insertion order, so the grid shows the factors in the order they are put
     * in initView.
     */
    public Map<String, Float> speedOptions = new LinkedHashMap<>();


    public boolean saveResult() {
        Intent data = new Intent();
        // A picked factor carries float rounding, so 0.3f comes back as about 0.30000001 rather
        // than exactly 0.3.
        data.putExtra("accelerateTimesEx", speed);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        return false;
    }

    @NonNull
    @Override
    public RecordSpeedTypeLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return RecordSpeedTypeLayoutBinding.inflate(inflater, container, false);
    }

    public void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            // With no argument, speed is 0, which matches no option, so no cell starts
            // highlighted.
            speed = arg.getDouble("accelerateTimesEx", 0);
        }
    }

    public void initView() {

        // Labels are the map keys; if two formatted labels were equal, the later put would replace
        // the value while keeping the first position.
        speedOptions.put(ResourceUtils.getFormattedString(R.string.record_speed, "0.1"), 0.1f);
        speedOptions.put(ResourceUtils.getFormattedString(R.string.record_speed, "0.3"), 0.3f);
        speedOptions.put(ResourceUtils.getFormattedString(R.string.record_speed, "0.5"), 0.5f);
        speedOptions.put(ResourceUtils.getFormattedString(R.string.record_speed, "0.8"), 0.8f);
        speedOptions.put(ResourceUtils.getFormattedString(R.string.record_speed, "1"), 1f);
        speedOptions.put(ResourceUtils.getFormattedString(R.string.record_speed, "2"), 2f);
        speedOptions.put(ResourceUtils.getFormattedString(R.string.record_speed, "3"), 3f);
        speedOptions.put(ResourceUtils.getFormattedString(R.string.record_speed, "4"), 4f);
        speedOptions.put(ResourceUtils.getFormattedString(R.string.record_speed, "5"), 5f);
        GridLayoutManager gridLayoutManager;
        // Nine options fill three rows of three in portrait and rows of 4, 4 and 1 in landscape.
        if (ScreenUtils.isLandscape()) {
            gridLayoutManager = new GridLayoutManager(getContext(), 4);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        }
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        SpeedAdapter adapter = new SpeedAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setNewData(new ArrayList<>(speedOptions.keySet()));
    }

    @Override
    public boolean onBackPressed() {
        saveResult();
        return super.onBackPressed();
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

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    public class SpeedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SpeedAdapter() {
            super(R.layout.item_tool_record_speedlist);
        }

        @Override
        public void convert(@NonNull BaseViewHolder viewHolder, String keyName) {
            RTextView textView = viewHolder.getView(R.id.speed_value);
            textView.setText(keyName);
            boolean isSelected = false;

            if (speedOptions.containsKey(keyName)) {
                // A tolerance is needed because the stored floats do not equal their double
                // counterparts. For example, 0.1f widens to about 0.1000000015, which fails == 0.1
                // but lies within 0.001 of it.
                isSelected = speedOptions.get(keyName) < (speed + 0.001f) && speedOptions.get(keyName) > (speed - 0.001f);
            } else {
                isSelected = false;
            }

            if (isSelected) {
                textView.setTextColor(Color.parseColor("#006FFF"));
                textView.setSelected(true);
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setSelected(false);
            }
            // The label stored as tag is what the click handler checks against the map.
            textView.setTag(keyName);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (speedOptions.containsKey(v.getTag().toString())) {
                        // notifyDataSetChanged rebinds every cell, so the old highlight is cleared
                        // and only the tapped cell passes the tolerance test.
                        speed = speedOptions.get(keyName);
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }
}
