/*
 * Binds device info strings into rows, labels the row at recommendedPosition, and marks the row
 * whose formatted text equals selectedDevice.
 */
package com.prinono.cloud.view.home.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;

import app.prefs.AppHolder;
import app.prefs.TextFallbackHelper;

public class DeviceInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public String selectedDevice;
    public int recommendedPosition;
    public String suffix;

    public DeviceInfoAdapter(int recommendedPosition,String suffix) {

        super(R.layout.device_info_item);
        this.recommendedPosition=recommendedPosition;
        this.suffix=suffix;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        String recommended="";
        // A non-recommended row still gets a trailing space after its formatted value.
        if(recommendedPosition==position) {
            recommended=AppHolder.appContext.getString(R.string.recommend_with_bracket);
        }
        helper.setText(R.id.device_info_desc, TextFallbackHelper.formatValue(item,suffix) +" "+recommended);


        // The formatted value is compared, not the raw item, so selectedDevice must be passed in
        // formatted form.
        if (TextFallbackHelper.formatValue(item,suffix).equals(selectedDevice)) {
            helper.setGone(R.id.select, true);
        } else {
            helper.setGone(R.id.select, false);
        }
    }


    /**
     * Only stores the value; rows reflect it when next bound, so the caller must refresh the
     * adapter.
     */
    public void setSelectedDevice(String selectedDevice) {
        this.selectedDevice = selectedDevice;
    }
}
