/*
 * Shows a fixed list of two gesture tips, each with a title, a subtitle and two illustrations.
 * setupGuideItems builds the entries when the view is created and attaches GuideAdapter. The
 * adapter turns each entry's stored resource IDs back into drawables.
 */
package com.ld.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.mine.R;
import com.ld.mine.databinding.FragmentGestureGuideBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.entity.BaseItem;
import com.ld.projectcore.view.WJToolbar;

import java.util.ArrayList;
import java.util.List;

public class GestureGuideFragment extends LDFragment<FragmentGestureGuideBinding> {

    public RecyclerView recyclerView;
    /**
     * Filled by setupGuideItems, which appends to the list each time it runs.
     */
    public final List<GuideItem> guideItems = new ArrayList<>(2);

    public void initViews() {
        recyclerView = binding.recyclerView;
        setupGuideItems();
    }

    @Override
    public FragmentGestureGuideBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentGestureGuideBinding.inflate(inflater, container, false);
    }


    /**
     * Needs binding to be set, since recyclerView comes from initViews; getString also needs the
     * fragment to be attached.
     */
    public final void setupGuideItems() {
        GuideItem dragItem = new GuideItem();
        dragItem.id = 0;
        dragItem.name = getString(R.string.drag_window);
        // The drawable resource ID is stored as a decimal string because the icon fields are
        // strings; convert parses it back.
        dragItem.icon =  R.drawable.guide_gesture_drag + "";
        dragItem.subtitle = getString(R.string.long_press_drag_window);
        dragItem.subtitleIcon = R.drawable.guide_gesture_drag1 + "";
        guideItems.add(dragItem);

        GuideItem rightClickItem = new GuideItem();
        rightClickItem.id = 1;
        rightClickItem.name = getString(R.string.right_mouse_menu);
        rightClickItem.icon = R.drawable.guide_gesture_right_click + "";
        rightClickItem.subtitle = getString(R.string.holding_with_one_finger);
        rightClickItem.subtitleIcon = R.drawable.guide_gesture_right_click1 + "";
        guideItems.add(rightClickItem);
        GuideAdapter adapter = new GuideAdapter(guideItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getString(R.string.gestures_guide));
    }

    /**
     * Adds a second text line and a second image, stored as a resource-ID string like icon.
     */
    public class GuideItem extends BaseItem {
        public String subtitle;
        public String subtitleIcon;
    }

    public class GuideAdapter extends BaseQuickAdapter<GuideItem, BaseViewHolder> {
        public GuideAdapter(List<GuideItem> data) {
            super(R.layout.recycler_view_item_gesture, data);
        }

        @Override
        public void convert(BaseViewHolder helper, final GuideItem item) {
            helper.setText(R.id.name, item.name);
            helper.setText(R.id.name2, item.subtitle);
            ImageView imageView = helper.getView(R.id.icon);
            ImageView imageView2 = helper.getView(R.id.icon2);
            // Integer.parseInt works only because setupGuideItems stores plain integer resource
            // IDs; any other string would throw NumberFormatException.
            imageView.setImageResource(Integer.parseInt(item.icon));
            imageView2.setImageResource(Integer.parseInt(item.subtitleIcon));
        }
    }

}
