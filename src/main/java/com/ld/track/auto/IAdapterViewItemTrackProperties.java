package com.ld.track.auto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * <p>
 * 实现该接口，完成对Adapter中item的数据设置
 * <p>
 */
public interface IAdapterViewItemTrackProperties {

    /**
     * 获取AdapterView item点击时的事件属性
     *
     * @param position Item在AdapterView的位置
     * @return 事件属性
     */
    JSONObject getItemTrackProperties(int position) throws JSONException;
}
