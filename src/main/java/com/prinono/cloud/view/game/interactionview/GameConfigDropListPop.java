/*
 * Drop-down popup built on AttachPopupView that lists game key configurations and lets the user
 * switch between them or ask for a new one. E() calls its superclass version, fills a RecyclerView
 * with ConfigAdapter and scrolls to the config that GameConfigManager reports as active. Each
 * row's background depends on its position and on whether it is active. Tapping a normal row makes
 * it current in GameConfigManager and notifies the listener; tapping the placeholder row calls
 * onAddClick. Both then call o().
 */
package com.prinono.cloud.view.game.interactionview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.lxj.xpopup.core.AttachPopupView;

import app.prefs.DpUtil;

import java.util.List;

public class GameConfigDropListPop extends AttachPopupView {

    public GameConfigManager configManager;
    public List<GameKeyConfig> configs;
    public ConfigSelectListener listener;
    public GameConfigDropListPop(Context context, List<GameKeyConfig> configs, ConfigSelectListener listener) {
        super(context);
        this.configs = configs;
        this.listener = listener;
    }

    @Override
    public void Q() {
    }

    @Override
    public void E() {
        super.E();
        // The manager is fetched here because ConfigAdapter reads it whenever rows are bound.
        configManager = GameConfigManager.getInstance();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setPadding(0, 0, 0, 0);
        ConfigAdapter sceneAdapter = new ConfigAdapter(configs);
        recyclerView.setAdapter(sceneAdapter);
        sceneAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The active config is matched by keyConfigId to find the scroll target; if nothing
        // matches, index 0 is used. The active config and its id must be non-null.
        GameKeyConfig config = configManager.getCurrentActiveConfig();
        int selectPosition = 0;
        for (int i = 0; i < configs.size(); i++) {
            GameKeyConfig item = configs.get(i);
            if (config.keyConfigId.equals(item.keyConfigId)) {
                selectPosition = i;
                break;
            }
        }
        recyclerView.scrollToPosition(selectPosition);
    }

    public interface ConfigSelectListener {
        void onConfigSelected(GameKeyConfig config);
        void onAddClick();
    }

    public interface KeyBindListener {
        void onValueSet(String value, int pos);
    }

    /**
     * The adapter-level item click only calls o().
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        o();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.scene_recycler_view;
    }

    public class ConfigAdapter extends BaseQuickAdapter<GameKeyConfig, BaseViewHolder> {
        public ConfigAdapter(List<GameKeyConfig> data) {
            super(R.layout.game_recycler_view_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, GameKeyConfig item) {
            // Every row is forced to 22 dp high, converted to pixels for this context.
            ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
            params.height = (int) DpUtil.dpToPxWithContext(GameConfigDropListPop.this.getContext(), 22);

            // The placeholder row always gets the last-row background and starts an add request
            // instead of a selection.
            if (item instanceof GameKeyConfig.HideGameKeyConfigPlaceHolder) {
                helper.itemView.setBackgroundResource(R.drawable.shape_scene_item_last);
                helper.itemView.setOnClickListener(view -> onPlaceholderClick(view));
            } else {
                int pos = helper.getAbsoluteAdapterPosition();
                GameKeyConfig selectKeyConfig = configManager.getCurrentActiveConfig();
                // The active row gets a selected background, with its own shape at position 0.
                // Inactive rows choose first, last or middle shapes by position; in a list of 4,
                // positions 0 and 3 get the end shapes and 1-2 the plain one.
                if (item.keyConfigId.equals(selectKeyConfig.keyConfigId)) {
                    if (pos == 0)
                        helper.itemView.setBackgroundResource(R.drawable.shape_scene_item_first_select);
                    else
                        helper.itemView.setBackgroundResource(R.drawable.shape_scene_item_select);
                } else {
                    if (pos == 0)
                        helper.itemView.setBackgroundResource(R.drawable.shape_scene_item_first);
                    else if (pos == configs.size() - 1)
                        helper.itemView.setBackgroundResource(R.drawable.shape_scene_item_last);
                    else {
                        helper.itemView.setBackgroundResource(R.drawable.shape_scene_item);
                    }
                }
                helper.itemView.setOnClickListener(view -> onConfigClick(item, view));
            }
            helper.setText(R.id.tv_text, item.configName);
        }

        /**
         * The manager is updated before the listener runs, so the listener already sees the new
         * config as current.
         */
        private void onConfigClick(GameKeyConfig item, View v) {
            configManager.setCurrentConfig(item);
            listener.onConfigSelected(item);
            GameConfigDropListPop.this.o();
        }

        private void onPlaceholderClick(View v) {
            listener.onAddClick();
            GameConfigDropListPop.this.o();
        }
    }
}
