/*
 * Shows the choices for one device setting, passed in the arguments as title, list, currentValue
 * and recommend, and reports the tapped choice through the activity result code. onViewCreated
 * binds the views before initData fills them. A choice is reported as 100 plus its index in the
 * full list. When the title equals the resolution_ratio string, the list is split: the first four
 * entries go to the main RecyclerView and the rest to a second one, whose positions are shifted by
 * four so the codes still index the original array.
 */
package com.prinono.cloud.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.playstream.R;
import com.ld.playstream.databinding.DeviceInfoSelectBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.view.home.adpter.DeviceInfoAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceInfoSelectFragment extends LDFragment<DeviceInfoSelectBinding> {

    /**
     * Text of the setting's current value. It is shown as the current item and given to each
     * adapter as the selected entry.
     */
    public String currentValue;
    public TextView itemDesc;
    public TextView modeDesc;
    public TextView itemName;
    public RecyclerView listView;
    public TextView list2;
    public RecyclerView list2RecycleView;

    public void bindViews() {
        itemName = binding.itemName;
        itemDesc = binding.itemDesc;
        modeDesc = binding.listDesc;
        list2 = binding.listDesc1;
        listView = binding.contentRecycler;
        list2RecycleView = binding.contentRecycler1;
    }

    @Override
    public DeviceInfoSelectBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DeviceInfoSelectBinding.inflate(inflater, container, false);
    }

    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments or a title, the screen stays empty and has no click handling.
        if (null == arguments) {
            return;
        }
        String title = arguments.getString("title");
        if (null == title) {
            return;
        }
        // Callers must supply list, since Arrays.asList below needs a non-null array.
        String[] list = arguments.getStringArray("list");
        // Wraps the title as the varargs format argument for at_present_args.
        String[] params = new String[]{arguments.getString("title")};
        title = params[0];
        currentValue = arguments.getString("currentValue");
        int recommend = arguments.getInt("recommend");

        List<String> listData = Arrays.asList(list);
        this.itemName.setText(getString(R.string.at_present_args, params));
        // Only the resolution title splits the list; any other title gets one list with the
        // optional-values caption.
        if (title.equals(getString(R.string.resolution_ratio))) {
            listData = splitLandscapeList(listData, title);
        } else {
            modeDesc.setText(getString(R.string.optiona_args, title));
        }
        this.itemDesc.setText(currentValue);

        listView.setLayoutManager(new LinearLayoutManager(this.activity));

        DeviceInfoAdapter adapter = new DeviceInfoAdapter(recommend, title);
        adapter.setSelectedDevice(currentValue);
        listView.setAdapter(adapter);

        adapter.setNewData(listData);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public final List<String> splitLandscapeList(List<String> list, String title) {
        list2.setVisibility(View.VISIBLE);
        modeDesc.setText(R.string.landscape_mode);
        List<String> tmp = new ArrayList<String>();
        List<String> listDataRet = new ArrayList<String>();
        // The list must have at least four entries, or the second loop throws. With the eight
        // resolution strings, indices 4 to 7 go to the second list and 0 to 3 are returned for the
        // main list.
        for (int i = 4; i < list.size(); i++) {
            tmp.add(list.get(i));
        }
        for (int i = 0; i < 4; i++) {
            listDataRet.add(list.get(i));
        }
        list2RecycleView.setLayoutManager(new LinearLayoutManager(this.activity));
        // The second list's adapter gets -1 in place of the recommend argument.
        DeviceInfoAdapter deviceInfoAdapter = new DeviceInfoAdapter(-1, title);
        deviceInfoAdapter.setSelectedDevice(currentValue);
        list2RecycleView.setAdapter(deviceInfoAdapter);
        deviceInfoAdapter.setNewData(tmp);
        deviceInfoAdapter.setOnItemClickListener((adapter1, view, position) -> {
            onLandscapeItemClick(adapter1, view, position);
        });
        return listDataRet;
    }

    private void onLandscapeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The 4 restores the index in the original array, so tapping position 1 here yields 105,
        // which is entry 5.
        this.activity.setResult(100 + position + 4);
        this.activity.finish();
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The caller subtracts 100 to index its array, so position 0 gives 100.
        this.activity.setResult(100 + position);
        this.activity.finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initData();
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        // Assumes arguments are present; the same title key drives initData.
        toolbar.setTitle(getArguments().getString("title"));
    }
}
