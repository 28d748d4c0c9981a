/*
 * Renders tutorial items in two view types: type 0 rows show only a title, and type 1 rows show an
 * image, a title and a description. The constructor maps each type to a layout chosen by
 * orientation and, for type 1, also by isGameContent. convert then branches on the holder's view
 * type to fill the matching views.
 */
package com.prinono.cloud.view.preview.menu;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;

import java.util.List;

import app.prefs.ImageLoader;

import app.preview.menu.GestureCourseItem;

public class RvGestureCourseAdapter extends BaseMultiItemQuickAdapter<GestureCourseItem, BaseViewHolder> {

    public RvGestureCourseAdapter(List<GestureCourseItem> data, boolean isLandscape, boolean isGameContent) {
        super(data);
        addItemType(0, isLandscape ? R.layout.item_rv_gesture_title : R.layout.item_rv_gesture_por_title);
        // Game content uses its own landscape and portrait card layouts; otherwise the portrait
        // card uses item_rv_gesture_game_content.
        if (isGameContent) {
            addItemType(1, isLandscape ? R.layout.item_rv_game_landscap_content : R.layout.item_rv_game_content);
        } else {
            addItemType(1, isLandscape ? R.layout.item_rv_gesture_content : R.layout.item_rv_gesture_game_content);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, GestureCourseItem item) {
        if (helper.getItemViewType() == 0) {
            TextView title = helper.getView(R.id.tv_title);
            title.setText(item.getTitleResId());
        } else {
            ImageView desImage = helper.getView(R.id.iv_des);
            TextView title = helper.getView(R.id.tv_title);
            TextView des = helper.getView(R.id.tv_des);
            ImageLoader.loadImage(mContext, desImage, item.getImageResId());
            title.setText(item.getTitleResId());
            des.setText(item.getDesResId());
        }
    }
}
