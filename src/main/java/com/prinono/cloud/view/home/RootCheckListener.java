/*
 * Passes each check change of the switch to DeviceSettingFragment, which ignores the new state and
 * re-reads the switch in setDeviceInfoTv.
 */
package com.prinono.cloud.view.home;

import android.widget.CompoundButton;

public class RootCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final DeviceSettingFragment fragment;

    public RootCheckListener(DeviceSettingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DeviceSettingFragment.onRadioGroupCheck(this.fragment);
    }

}
