/*
 * Lets the user edit a player's resolution, CPU count, memory and root flag. initData looks up the
 * Player from the channelId and Indexemu arguments and requests its hardware info. The callback
 * stores the reported values in attrInfo and a working copy in new_attrInfo. Tapping a row opens
 * DeviceInfoSelectFragment with the matching option array, and the result code minus 100 picks the
 * new value. Each change goes through setDeviceInfoTv, which refreshes the labels, flags whether
 * anything differs and sets the activity result. Leaving by back press or the toolbar posts a
 * SettingResult on the home presenter's settingLive.
 */
package com.prinono.cloud.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cloud.CloudLog;
import app.core3.AppContext;
import app.prefs.AppHolder;
import app.prefs.TextFallbackHelper;

import device.PlayerCommands;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DeviceSettingBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.core.channel.netty.bean.MnqAttrInfo;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.HardwareInfo;
import com.prinono.cloud.core.device.Player;

public class DeviceSettingFragment extends LDFragment<DeviceSettingBinding>
        implements
        View.OnClickListener {

    public static final String TAG = "Setting--DeviceSettingFragment:";
    /**
     * Each entry is width,height,dpi, the same form built from HardwareInfo. The first four are
     * wider than tall and the last four the reverse, which matches the four-entry split
     * DeviceInfoSelectFragment makes for resolution.
     */
    public String[] resolutionList = {"1920,1080,280", "1600,900,240", "1280,720,240",
        "960,540,160", "1080,1920,480", "900,1600,320", "720,1280,320", "540,960,240"};
    /**
     * Array order must match the picker: result code 100+i selects element i of the array that was
     * shown.
     */
    public String[] cpuList = {"1", "2", "3", "4", "8"};
    public String[] ramList = {"256", "512", "768", "1024", "2048", "3072", "4096", "8192"};

    public TextView ramDesc;
    public TextView cpuDesc;
    public TextView resolutionDesc;
    public Switch rootSwitch;
    /**
     * A single Bundle is reused for every picker launch and for the activity result, so keys from
     * earlier launches stay in it.
     */
    public Bundle args = new Bundle();
    /**
     * Stays -1 until initData reads the Indexemu argument.
     */
    public int index = -1;
    public String channelId;
    public Player player;
    /**
     * attrInfo holds the values the device reported. new_attrInfo collects the user's edits and is
     * compared against it.
     */
    public MnqAttrInfo attrInfo = new MnqAttrInfo();
    public MnqAttrInfo new_attrInfo = new MnqAttrInfo();

    /**
     * RootCheckListener calls this whenever the root switch toggles.
     */
    public static void onRadioGroupCheck(DeviceSettingFragment fragment) {
        fragment.setDeviceInfoTv();
    }


    public void bindItems() {
        View resolvingPowerLayout = binding.resolvingPowerLayout.getRoot();
        resolvingPowerLayout.setOnClickListener(this);
        View cpuLayout = binding.cpuLayout.getRoot();
        cpuLayout.setOnClickListener(this);
        View ramLayout = binding.ramLayout.getRoot();
        ramLayout.setOnClickListener(this);
        rootSwitch = binding.rootSwitchButton;
        ((TextView) resolvingPowerLayout.findViewById(R.id.item_name)).setText(R.string.screen_resolution);
        resolutionDesc = resolvingPowerLayout.findViewById(R.id.item_desc);
        ((TextView) cpuLayout.findViewById(R.id.item_name)).setText("CPU");
        cpuDesc = cpuLayout.findViewById(R.id.item_desc);
        ((TextView) ramLayout.findViewById(R.id.item_name)).setText(R.string.memory);
        ramDesc = ramLayout.findViewById(R.id.item_desc);
    }

    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("Indexemu", -1);
            channelId = arguments.getString("channelId", "");
            player = DeviceController.getPlayer(channelId, index);
            // With no matching player the screen closes before any request is sent.
            if (null == player) {
                activity.finish();
                return;
            }
            // The answer arrives in onPlayerInfoLoaded; until then the labels and new_attrInfo
            // stay at their defaults.
            PlayerCommands.getHardwareInfo(player, this::onPlayerInfoLoaded);
        }
    }

    private void onPlayerInfoLoaded(Player player, HardwareInfo hardwareInfo, int code) {
        // Any non-zero code leaves the values unfilled and the switch without a listener.
        if (code == 0) {
            if (null == player) {
                return;
            }
            // For example, 1280 wide, 720 high and dpi 240 give "1280,720,240", which can equal a
            // resolutionList entry.
            attrInfo = new MnqAttrInfo();
            attrInfo.resolution = hardwareInfo.width + "," + hardwareInfo.height + "," + hardwareInfo.dpi;
            attrInfo.cpu = "" + hardwareInfo.cpu;
            attrInfo.memory = "" + hardwareInfo.memory;
            attrInfo.isRoot = hardwareInfo.isRoot;
            // Copied field by field, so edits to new_attrInfo don't reach attrInfo.
            new_attrInfo.resolution = attrInfo.resolution;
            new_attrInfo.cpu = attrInfo.cpu;
            new_attrInfo.memory = attrInfo.memory;
            new_attrInfo.isRoot = hardwareInfo.isRoot;
            rootSwitch.setChecked(attrInfo.isRoot);
            // The listener is attached after setChecked, so setting the reported value doesn't
            // fire it; setDeviceInfoTv runs once right after.
            rootSwitch.setOnCheckedChangeListener(new RootCheckListener(this));
            setDeviceInfoTv();
        }
    }

    private void startResolutionTemp(Bundle bundle) {
        startFragment(DeviceInfoSelectFragment.class, bundle, (resCode, data) -> {
            CloudLog.infoSafe(TAG, "DeviceInfoSelectFragment back RESOLUTION");
            int selectPosition = resCode;
            // Only codes of 100 or more carry a choice; 102 selects resolutionList[2],
            // "1280,720,240".
            if (selectPosition >= 100) {
                new_attrInfo.resolution = resolutionList[selectPosition - 100];
                setDeviceInfoTv();
            }
        });
    }

    private void startCpuTemp(Bundle bundle) {
        startFragment(DeviceInfoSelectFragment.class, bundle, (resCode, data) -> {
            CloudLog.infoSafe(TAG, "DeviceInfoSelectFragment back CPU");
            int selectPosition = resCode;
            if (selectPosition >= 100) {
                // For example, 103 selects cpuList[3], "4".
                new_attrInfo.cpu = cpuList[selectPosition - 100];
                setDeviceInfoTv();
            }
        });
    }

    private void startRamTemp(Bundle bundle) {
        startFragment(DeviceInfoSelectFragment.class, bundle, (resCode, data) -> {
            CloudLog.infoSafe(TAG, "DeviceInfoSelectFragment back MEMORY");
            int selectPosition = resCode;
            if (selectPosition >= 100) {
                // For example, 104 selects ramList[4], "2048".
                new_attrInfo.memory = ramList[selectPosition - 100];
                setDeviceInfoTv();
            }
        });
    }

    public boolean publishResult() {
        SettingResult settingResult = new SettingResult();
        // Hands over the live new_attrInfo object itself, not a copy.
        settingResult.attrInfo = new_attrInfo;
        settingResult.player = player;
        AppContext.getInstance().getHomePresenter().settingLive.setValue(settingResult);
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Publishes before the default back handling, so the observer receives the edits.
        publishResult();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title put in args also decides the picker's layout: only the resolution_ratio title
        // splits the list into two sections.
        String resolution = AppHolder.appContext.getString(com.ld.projectcore.R.string.resolution_ratio);
        String memory = AppHolder.appContext.getString(com.ld.projectcore.R.string.memory);
        if (id == R.id.resolving_power_layout) {
            args.putString("title", resolution);
            args.putString("currentValue", resolutionDesc.getText().toString());
            args.putStringArray("list", resolutionList);
            args.putInt("recommend", 2);
            startResolutionTemp(args);
        } else if (id == R.id.cpu_layout) {
            args.putString("title", "cpu");
            args.putString("currentValue", cpuDesc.getText().toString());
            args.putStringArray("list", cpuList);
            args.putInt("recommend", 3);
            startCpuTemp(args);
        } else if (id == R.id.ram_layout) {
            args.putString("title", memory);
            args.putString("currentValue", ramDesc.getText().toString());
            args.putStringArray("list", ramList);
            args.putInt("recommend", 6);
            startRamTemp(args);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        // bindItems must have run before onPlayerInfoLoaded touches rootSwitch and the description
        // views.
        bindItems();
    }

    @Override
    public DeviceSettingBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DeviceSettingBinding.inflate(inflater, container, false);
    }


    public final void setDeviceInfoTv() {
        String resolution = AppHolder.appContext.getString(com.ld.projectcore.R.string.resolution_ratio);
        String memory = AppHolder.appContext.getString(com.ld.projectcore.R.string.memory);
        resolutionDesc.setText(TextFallbackHelper.formatValue(this.new_attrInfo.resolution, resolution));
        cpuDesc.setText(TextFallbackHelper.formatValue(this.new_attrInfo.cpu, "cpu"));
        ramDesc.setText(TextFallbackHelper.formatValue(this.new_attrInfo.memory, memory));
        // The switch is read on every refresh, so a root change counts toward isModify.
        new_attrInfo.isRoot = rootSwitch.isChecked();
        // isModify is true when MnqAttrInfo.equals finds the edited values differ from the
        // reported ones.
        new_attrInfo.isModify = !attrInfo.equals(new_attrInfo);

        Intent intent = new Intent();
        // The result extras carry indexemu, channelId and the edited info under code 1000, along
        // with any picker keys args still holds.
        args.putInt("indexemu", index);
        args.putString("channelId", channelId);
        args.putSerializable("info", new_attrInfo);
        intent.putExtras(args);
        activity.setResult(1000, intent);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getArguments().getString("title"));
        toolbar.getBackButton().setOnClickListener(this::onBackButtonClick);
    }

    private void onBackButtonClick(View view) {
        // Publishes just as onBackPressed does, then closes the activity directly.
        publishResult();
        activity.finish();
    }

    /**
     * Payload posted on settingLive.
     */
    public static class SettingResult {

        /**
         * The same object as the fragment's new_attrInfo at the time of posting.
         */
        public MnqAttrInfo attrInfo;
        public Player player;
    }
}
