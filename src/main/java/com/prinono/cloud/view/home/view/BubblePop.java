/*
 * Bubble menu that lists BaseItem rows (icon and name) in a RecyclerView next to its anchor.
 * Tapping a row passes the stored player and the chosen item to the listener, then calls o(). E()
 * builds the list and applies the bubble's colors and dp-sized dimensions through the parent's
 * setters.
 */
package com.prinono.cloud.view.home.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.core.device.Player;

import java.util.List;

public class BubblePop extends BubbleAttachPopupView2 {
    public List<BaseItem> items;
    public OnMenuItemSelectedListener listener;
    public Player player;

    /**
     * items must support indexed get, because onItemClick looks the row up by adapter position.
     */
    public BubblePop(Context context, Player player, List<BaseItem> items, OnMenuItemSelectedListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
        this.player = player;
    }

    /**
     * listener must be non-null; it receives the item before o() is called.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        listener.onItemSelected(player, items.get(position));
        o();
    }


    @Override
    public void E() {
        super.E();
        // Sets the layout direction to left-to-right regardless of locale.
        this.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setPadding(0, 0, 0, 0);
        BaseQuickAdapter adapter = new MenuAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemClick(adapter1, view, position);
        });
        // White bubble with a black shadow at alpha 0x40 (about 25%); the dp values are turned
        // into pixels before being passed in.
        setBubbleColor(Color.parseColor("#ffffff"));
        setShadowColor(Color.parseColor("#40000000"));
        setShadowRadius((int) DpUtil.dpToPxWithContext(getContext(), 4));
        setBubbleRadius((int) DpUtil.dpToPxWithContext(getContext(), 12));
        setBubbleLookWidth((int) DpUtil.dpToPxWithContext(getContext(), 8));
        setBubbleLookLength((int) DpUtil.dpToPxWithContext(getContext(), 6));
        setBubbleArrowRadius((int) DpUtil.dpToPxWithContext(getContext(), 1));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.device_menu_pop;
    }

    public class MenuAdapter extends BaseQuickAdapter<BaseItem, BaseViewHolder> {
        public MenuAdapter(List<BaseItem> data) {
            // Every row is inflated from item_setting_menu.
            super(R.layout.item_setting_menu, data);
        }

        @Override
        public void convert(BaseViewHolder helper, BaseItem item) {
            ImageView view = helper.getView(R.id.icon);
            // iconRes must be a valid drawable resource id.
            view.setImageResource(item.iconRes);
            helper.setText(R.id.name, item.name);
        }
    }

    public interface OnMenuItemSelectedListener {
        void onItemSelected(Player player, BaseItem item);
    }

    public interface OnValueChangedListener {
        void onValueChanged(String key, int newValue);
    }
}
