/*
 * Shows a centered popup that lists key configurations in a two-column grid, filters them by a
 * typed name, and reports the user's choice through KeyConfigListener. The constructor stores the
 * index and the listener and fetches the GameConfigManager instance. E() wires the search field
 * and the close icon, then calls setupViews(), which loads configList and builds the adapter. The
 * text watcher filters configList into a new list for the adapter, so searching never alters
 * configList itself. Each row marks the manager's current active config with a check image, and
 * tapping a row makes that config current, notifies the listener and rebinds the grid.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppHolder;
import app.prefs.ResourceUtils;

import app.ui2.EmptyTextWatcher;

public class DialogGameSelectKeyConfig extends CenterPopupView {
    public int index;

    public KeyConfigListener listener;

    /**
     * Callbacks to the dialog's owner: onConfigSelected fires on a row tap, onAddConfig on the add
     * button, and onDismiss only from the close icon.
     */
    public interface KeyConfigListener {
        void onConfigSelected(int gameID, GameKeyConfig config);
        void onAddConfig(int index);

        void onDismiss();
    }


    public DialogGameSelectKeyConfig(@NonNull Context context, int index, KeyConfigListener listener) {
        super(context);
        this.index = index;
        this.listener = listener;
        // configManager must be set before any row is bound, since convert reads the active config
        // from it.
        configManager = GameConfigManager.getInstance();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_game_select_key_config;
    }

    /**
     * The full, unfiltered list loaded in setupViews; the search filter reads from it and shows an
     * empty list if it is still null.
     */
    public List<GameKeyConfig> configList;


    private void onCloseClicked(View v) {
        // Only the close icon reports onDismiss; row taps and the add button report through their
        // own callbacks instead.
        listener.onDismiss();
        o();
    }

    @Override
    public void E() {
        super.E();
        final EditText editName = findViewById(R.id.edit_config_name);
        // The field starts with TYPE_NULL so focusing it does not raise the keyboard by itself;
        // the click handler below switches to text input and shows the soft keyboard explicitly.
        editName.setInputType(InputType.TYPE_NULL);

        editName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager mInputMethodManager = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                editName.setInputType(InputType.TYPE_CLASS_TEXT);
                mInputMethodManager.showSoftInput(v, 0);
            }
        });
        editName.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test; for example, typing "fps" keeps a
                // config named "My FPS Setup", and an empty query matches every name, which
                // restores the full list.
                List<GameKeyConfig> configList1 = new ArrayList<>();
                if (configList == null) {
                    adapter.setNewData(configList1);
                    return;
                }

                for (GameKeyConfig config : configList) {
                    if (config.configName.toLowerCase().contains(s.toString().toLowerCase())) {
                        configList1.add(config);
                    }
                }
                adapter.setNewData(configList1);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        setupViews();
    }

    public GameConfigManager configManager;
    public final void setupViews() {
        RTextView addConfigBtn = findViewById(R.id.add_config_btn);
        addConfigBtn.setText("+" + ResourceUtils.getString(R.string.add_key_config));

        addConfigBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddConfig(index);
                o();
            }
        });

        adapter = new GameKeyConfigAdapter();

        RecyclerView rvKeyConfig = findViewById(R.id.keyconfig_recyclerview);
        // The search filter later reads from this same reference, so the grid and the filter start
        // from identical data.
        configList = GameConfigManager.getAllConfigs(1711276032);
        // 设置 RecyclerView 的布局管理器和适配器等

        // 设置 LayoutManager 为 GridLayoutManager，设置为双列布局
        rvKeyConfig.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvKeyConfig.setAdapter(adapter);
        adapter.setNewData(configList);
    }


    public GameKeyConfigAdapter adapter;
    /**
     * Binds each GameKeyConfig to a grid cell; bound rows read the enclosing dialog's
     * configManager and listener.
     */
    public class GameKeyConfigAdapter extends BaseQuickAdapter<GameKeyConfig, BaseViewHolder> {
        public GameKeyConfigAdapter() {
            super(R.layout.game_config_recycler_view_item_new);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, GameKeyConfig gameKeyConfig) {
            TextView configNameTextView = baseViewHolder.getView(R.id.tv_text);
            String controllerText = AppHolder.appContext.getString(R.string.game_controller);
            String keyboardText = AppHolder.appContext.getString(R.string.keyboard);
            ImageView selectImage = baseViewHolder.getView(R.id.select_flag);
            // configModel 0 gets black text with the keyboard label; any other value gets bold
            // blue text with the controller label, and in both cases the mode suffix is grey.
            if (gameKeyConfig.configModel == 0){
                configNameTextView.setTextColor(Color.parseColor("#000000"));
                configNameTextView.setText(Html.fromHtml(
                        "<font color='#000000'>"+gameKeyConfig.configName+"</font>"
                        + "<font color='#CCCCCC'>"+" ("+keyboardText+")</font>"));
            }else{
                configNameTextView.setTextColor(Color.parseColor("#006FFF"));
                configNameTextView.getPaint().setFakeBoldText(true);
                configNameTextView.setText(Html.fromHtml(
                        "<font color='#006FFF'>"+gameKeyConfig.configName+"</font>"
                                + "<font color='#CCCCCC'>"+" ("+controllerText+")</font>"));
            }

            // Rows are matched by keyConfigId rather than by object identity, so an equal id marks
            // the row even when it is a different object.
            GameKeyConfig activeKeyconfig = configManager.getCurrentActiveConfig();
            if (activeKeyconfig != null && activeKeyconfig.keyConfigId.equals(gameKeyConfig.keyConfigId)){
                selectImage.setVisibility(View.VISIBLE);
            }else{
                selectImage.setVisibility(View.GONE);
            }

            baseViewHolder.itemView.setOnClickListener(v -> onItemClicked(gameKeyConfig, v));
        }

        private void onItemClicked(GameKeyConfig gameKeyConfig, View v){

            // The new config is stored in the manager before the listener is told, so the listener
            // already sees it as current.
            configManager.setCurrentConfig(gameKeyConfig);

            listener.onConfigSelected(gameKeyConfig.gameID, gameKeyConfig);

            // Rebinding every row moves the check image to the newly selected config.
            notifyDataSetChanged();
            o();
        }
    }
}
