/*
 * Shows a slide-in side menu over a game screen for picking, editing and creating key-mapping
 * configurations. On show() it slides in from the left and rebuilds three grids from
 * GameConfigManager: a combined grid led by two "add" tiles, an optional default joypad grid and a
 * saved-configs grid. It also resets a search box that refilters all three grids as the text
 * changes. Tapping a tile makes it current in the manager, hands it to the attached KeyControlView
 * through showConfig, refreshes the adapters held in the fields and hides the menu; the "add"
 * tiles instead open a popup of templates with a blank-config button. setKeyControlView must be
 * called before any tile is tapped, because every handler dereferences keyControlView.
 */
package com.prinono.cloud.view.game.interactionview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.GameKeyConfigMenuViewBinding;
import com.ld.playstream.databinding.GameRecyclerViewBinding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDActivity;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.view.game.DialogGameListView;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.preview.menu.GameKeyDesDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.EnvState;
import app.ui2.EmptyTextWatcher;
import app.prefs.AppHolder;
import app.prefs.DpUtil;
import app.prefs.LocaleUtils;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.misc.SocialLinkUtils;

public class KeyConfigMenuView extends FrameLayout {
    /**
     * Kept for the casts to activity types in openSocialPage.
     */
    public Context context;
    /**
     * Inflated in init and attached to this view; every other method assumes it exists.
     */
    public GameKeyConfigMenuViewBinding binding;
    /**
     * show and hide check this for null, but the switch handler calls it directly, so it must be
     * set before the switch is toggled.
     */
    public KeyConfigMenuListener menuListener;
    public GameConfigManager configManager;
    /**
     * Holds the popup from the most recent showEditPopup call. createBlankConfig and the popup's
     * item handlers dismiss it, so they rely on a popup having been shown.
     */
    public PopupWindow popupWindow;
    public boolean enabled = true;
    /**
     * Set true at the start of show and false at the start of hide, before the slide-out animation
     * ends; isShowing reports it.
     */
    public boolean menuShowing = false;
    /**
     * Created once and reused, so initSearch can detach and reattach the same instance.
     */
    public EmptyTextWatcher searchWatcher;

    /**
     * These three hold the full-data adapters built by refreshAdapters. Search puts separate
     * filtered adapters on the RecyclerViews but always filters from these fields, so each
     * keystroke starts from the full lists. The click handlers call notifyDataSetChanged on these
     * field adapters, not on the filtered ones being displayed.
     */
    public BaseQuickAdapter combinedConfigAdapter;
    public BaseQuickAdapter savedConfigAdapter;
    public BaseQuickAdapter defaultConfigAdapter;
    public KeyControlView keyControlView;

    public KeyConfigMenuView(@NonNull Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public KeyConfigMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    public void setKeyControlView(KeyControlView controlView) {
        this.keyControlView = controlView;
    }

    public void setOnKeyConfigMenuViewListener(KeyConfigMenuListener keyConfigMenuListener) {
        this.menuListener = keyConfigMenuListener;
    }

    /**
     * Needs the binding, so init calls it only after inflation.
     */
    public final void initClickListeners() {
        binding.btnBack.setOnClickListener(v -> onCloseClick(v));
        binding.configTutorial.setOnClickListener(v -> onHelpClick(v));
    }

    public final void initAutoSwitch() {
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire onAutoSwitchChanged.
        binding.showKeyDesc.setChecked(configManager.isShowKeyDesc());
        binding.showKeyDesc.setOnCheckedChangeListener((v, b) -> onAutoSwitchChanged(v, b));
    }


    private void onAutoSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the choice in the manager singleton first, then forwards it to the listener.
        GameConfigManager.getInstance().setShowKeyDesc(isChecked);
        this.menuListener.onAutoSwitchChanged(isChecked);
    }

    private void onCloseClick(View v) {
        this.hide();
    }

    private void onHelpClick(View v) {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        GameKeyDesDialog.show((Activity) getContext(), true, true);
    }

    /**
     * The watcher is built on the first call only. Each call clears the box and registers the
     * watcher again.
     */
    public final void initSearch() {
        if (searchWatcher == null) {
            searchWatcher = new EmptyTextWatcher() {
                @Override
                public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                    // Stays empty when combinedConfigAdapter is null, which also makes the scroll
                    // offsets passed to the other two grids smaller.
                    List<GameKeyConfig> addConfigs = new ArrayList<>();

                    if (combinedConfigAdapter != null) {
                        List<GameKeyConfig> filtered = new ArrayList<>();
                        // Matching here is case-sensitive String.contains on the raw text, so
                        // "Pad" matches "My Pad" but not "my pad".
                        for (GameKeyConfig config : (List<GameKeyConfig>) combinedConfigAdapter.getData()) {
                            if (config.configName.contains(s)) {
                                filtered.add(config);
                            }
                        }

                        // When nothing matches, the two "add" entries are shown in place of an
                        // empty grid. Their configModel marks joypad (1) and keyboard (0).
                        if (filtered.isEmpty()) {
                            // These mirror the two "add" tiles that refreshAdapters puts at the
                            // head of the unfiltered list.
                            GameKeyConfig addJoyPadConfig = new GameKeyConfig();
                            addJoyPadConfig.configName =
                                    AppHolder.appContext.getString(R.string.add_custom_joypad);
                            addJoyPadConfig.keyConfigId = "add";
                            addJoyPadConfig.configModel = 1;
                            filtered.add(addJoyPadConfig);

                            GameKeyConfig addKeyboardConfig = new GameKeyConfig();
                            addKeyboardConfig.configName =
                                    AppHolder.appContext.getString(R.string.add_key_config);
                            addKeyboardConfig.keyConfigId = "add";
                            addKeyboardConfig.configModel = 0;
                            filtered.add(addKeyboardConfig);
                        }

                        addConfigs = filtered;
                        // Each text change installs a new adapter, while the field keeps the
                        // unfiltered one.
                        binding.customerRecyclerview.setAdapter(createCombinedAdapter(addConfigs));
                    }

                    List<GameKeyConfig> defaultConfigs = new ArrayList<>();
                    if (defaultConfigAdapter != null) {
                        List<GameKeyConfig> filtered = new ArrayList<>();
                        for (GameKeyConfig config : (List<GameKeyConfig>) defaultConfigAdapter.getData()) {
                            if (config.configName.contains(s)) {
                                filtered.add(config);
                            }
                        }

                        if (filtered.isEmpty()) {
                            // With no match, the grid falls back to the manager's default config,
                            // so it is never empty while its source adapter exists.
                            filtered.add(configManager.getDefaultConfig());
                        }

                        defaultConfigs = filtered;
                        // addConfigs is passed so that a highlighted default tile's scroll offset
                        // counts the filtered combined tiles above it.
                        binding.joypadRecyclerview.setAdapter(createDefaultAdapter(addConfigs, defaultConfigs));
                    }

                    if (savedConfigAdapter != null) {
                        List<GameKeyConfig> keyList = savedConfigAdapter.getData();
                        List<GameKeyConfig> filtered = new ArrayList<>();
                        for (GameKeyConfig config : keyList) {
                            // Unlike the two grids above, this match lowercases both sides. An
                            // empty result leaves the grid empty, with no placeholder.
                            if (config.configName.toLowerCase().contains(s.toString().toLowerCase())) {
                                filtered.add(config);
                            }
                        }
                        // Both filtered lists above are passed only as scroll offsets for this
                        // grid's highlighted tile.
                        binding.keyboardRecyclerview.setAdapter(createSavedAdapter(addConfigs, filtered, defaultConfigs));
                    }
                }
            };
        }
        // Detaching before setText("") stops the clear from running the filter, and reattaching
        // afterwards keeps the watcher from being added twice when show() calls this again.
        binding.searchConfigName.removeTextChangedListener(searchWatcher);
        binding.searchConfigName.setText("");
        binding.searchConfigName.addTextChangedListener(searchWatcher);
    }

    /**
     * Builds the adapter for the grid of "add" tiles and mapped configs. Tiles whose keyConfigId
     * is "add" open the template popup. Other tiles are highlighted when their id equals the
     * active config's; their edit button leads to f and a row tap leads to g.
     */
    public final BaseQuickAdapter createCombinedAdapter(List<GameKeyConfig> list) {
        return new BaseQuickAdapter<GameKeyConfig, BaseViewHolder>(R.layout.game_config_recycler_view_item, list) {
            @Override
            public void convert(BaseViewHolder helper, GameKeyConfig item) {
                TextView tvText = (TextView) helper.getView(R.id.tv_text);
                ImageView editBtn = (ImageView) helper.getView(R.id.edit_btn);
                ImageView iconIv = helper.getView(R.id.iv_icon);
                View bg = helper.getView(R.id.config_item_bg);
                tvText.setText(item.configName);
                if (item.keyConfigId.equals("add")) {
                    editBtn.setImageResource(R.drawable.ic_edit_config_add_btn);
                    ((TextView) ((ViewGroup) editBtn.getParent()).getChildAt(1)).setText(R.string.add);
                    // configModel 0 gets the mouse icon; any other value gets the controller icon.
                    iconIv.setBackgroundResource(item.configModel == 0 ? R.drawable.ic_mouse_config : R.drawable.ic_controler_config);
                    iconIv.setVisibility(VISIBLE);
                    bg.setBackgroundResource(R.drawable.config_item_unselect_bg);
                    editBtn.setOnClickListener(view -> e(helper, item, view));
                    helper.itemView.setOnClickListener(view -> e(helper, item, view));
                    // Returning here skips the active-config highlight below, so "add" tiles are
                    // never shown as selected.
                    return;
                } else {
                    editBtn.setImageResource(R.drawable.ic_edit_config_btn);
                    ((TextView) ((ViewGroup) editBtn.getParent()).getChildAt(1)).setText(R.string.game_key_edit);
                    // The tag carries the config on the button; the click lambda captures the item
                    // directly.
                    editBtn.setTag(item);
                    editBtn.setOnClickListener(view -> f(item, view));
                }
                // Because item views are recycled, both branches below reset the background and
                // the icon visibility.
                GameKeyConfig gameKeyConfig = configManager.getCurrentActiveConfig();
                if (gameKeyConfig != null && gameKeyConfig.keyConfigId.equals(item.keyConfigId)) {
                    bg.setBackgroundResource(R.drawable.config_item_select_bg);
                    iconIv.setBackgroundResource(R.drawable.ic_select_config);
                    iconIv.setVisibility(VISIBLE);
                    // Posted to the scroll view's queue, so it runs after this bind returns.
                    binding.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scroll to the row of the selected item (3 items per 54dp row)
                            int pos = helper.getLayoutPosition();
                            int mLine;
                            // For example, position 4 gives 4 % 3 = 1, so mLine = 2 and the scroll
                            // is 2 × 54dp / 3 = 36dp. Position 3 gives mLine = 3 and 54dp, and
                            // position 0 scrolls to the top.
                            if (pos % 3 != 0) {
                                mLine = pos - 2;
                            } else {
                                mLine = pos;
                            }
                            float mCount = mLine;
                            float v = mCount * DpUtil.dpToPxWithContext(KeyConfigMenuView.this.getContext(), 54) / 3;
                            binding.scrollView.scrollTo(0, (int) v);
                        }
                    });
                } else {
                    bg.setBackgroundResource(R.drawable.config_item_unselect_bg);
                    iconIv.setVisibility(GONE);
                }
                helper.itemView.setOnClickListener(view -> g(item, view));

            }

            private void e(BaseViewHolder helper, GameKeyConfig item, View view) {
                int model = item.configModel;
                // Model 0 gets the key-mouse templates and any other model gets the joystick
                // templates; the popup is anchored to the tapped tile.
                KeyConfigMenuView.this.showEditPopup(helper.itemView, model, model == 0 ? configManager.getKeyMouseSelectableConfigs() : configManager.getJoyStickSelectableConfigs());
            }


            // Edit-button path: if the editor is already open on this same config, only the menu
            // closes. Otherwise the config becomes current and is shown with showConfig's second
            // argument true, unlike the row-tap path.
            private void f(GameKeyConfig item, View view) {
                if (keyControlView.isEditMode()) {
                    if (keyControlView.getEditGameKeyConfig() != null && keyControlView.getEditGameKeyConfig().keyConfigId.equals(item.keyConfigId)) {
                        KeyConfigMenuView.this.hide();
                        return;
                    }
                }
                configManager.setCurrentConfig(item);
                keyControlView.showConfig(item, true, false, true);
                // All three field adapters are refreshed so the selection highlight moves in every
                // grid.
                if (combinedConfigAdapter != null) {
                    combinedConfigAdapter.notifyDataSetChanged();
                }
                if (savedConfigAdapter != null) {
                    savedConfigAdapter.notifyDataSetChanged();
                }
                if (defaultConfigAdapter != null) {
                    defaultConfigAdapter.notifyDataSetChanged();
                }
                hide();
            }

            // Row tap: tapping the config that is already active while not in edit mode does not
            // reapply it. In that case the guide is shown only when the config has
            // mouseControlType 2 and mouseShowKeyHide set.
            private void g(GameKeyConfig item, View view) {
                GameKeyConfig gameKeyConfig = configManager.getCurrentActiveConfig();
                boolean enable = gameKeyConfig != null && gameKeyConfig.keyConfigId.equals(item.keyConfigId) && !keyControlView.isEditMode();
                if (enable && gameKeyConfig != null && gameKeyConfig.mouseControlType == 2 && gameKeyConfig.mouseShowKeyHide) {
                    keyControlView.showGuide();
                }
                if (enable) {
                    return;
                }
                configManager.setCurrentConfig(item);
                keyControlView.showConfig(item, false, false, true);
                if (combinedConfigAdapter != null) {
                    combinedConfigAdapter.notifyDataSetChanged();
                }
                if (savedConfigAdapter != null) {
                    savedConfigAdapter.notifyDataSetChanged();
                }
                if (defaultConfigAdapter != null) {
                    defaultConfigAdapter.notifyDataSetChanged();
                }
                hide();
            }

        };
    }


    /**
     * Builds the default grid adapter. i is the list of tiles above this grid and is used only for
     * the scroll offset; list1 is the displayed data. Both are captured at creation, and later
     * setNewData calls replace the data but not i.
     */
    public final BaseQuickAdapter createDefaultAdapter(List<GameKeyConfig> i, List<GameKeyConfig> list1) {
        return new BaseQuickAdapter<GameKeyConfig, BaseViewHolder>(R.layout.game_config_recycler_view_item, list1) {
            @Override
            public void convert(BaseViewHolder helper, GameKeyConfig item) {
                TextView tvText = (TextView) helper.getView(R.id.tv_text);
                ImageView editBtn = (ImageView) helper.getView(R.id.edit_btn);
                ImageView iconIv = helper.getView(R.id.iv_icon);
                View bg = helper.getView(R.id.config_item_bg);
                tvText.setText(item.configName);
                editBtn.setImageResource(R.drawable.ic_edit_config_btn);
                // The edit button leads to d and a row tap leads to e.
                editBtn.setOnClickListener(v -> d(item, v));
                GameKeyConfig gameKeyConfig = configManager.getCurrentActiveConfig();
                if (gameKeyConfig != null && gameKeyConfig.keyConfigId.equals(item.keyConfigId)) {
                    bg.setBackgroundResource(R.drawable.config_item_select_bg);
                    iconIv.setBackgroundResource(R.drawable.ic_select_config);
                    iconIv.setVisibility(VISIBLE);
                    binding.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Offset by the items of the list above plus two header rows
                            int pos = helper.getLayoutPosition();
                            int mLine;
                            // For example, with 5 tiles above and layout position 0, pos = 5 and 5
                            // % 3 = 2, so mLine = 3 and h = 54dp. Adding v (108dp) scrolls to
                            // 162dp.
                            pos = pos + i.size();
                            if (pos % 3 != 0) {
                                mLine = pos - 2;
                            } else {
                                mLine = pos;
                            }
                            float mCount = mLine;
                            float h = mCount * DpUtil.dpToPxWithContext(KeyConfigMenuView.this.getContext(), 54) / 3;

                            float v = 2 * DpUtil.dpToPxWithContext(KeyConfigMenuView.this.getContext(), 54);

                            binding.scrollView.scrollTo(0, (int) (h + v));
                        }
                    });
                } else {
                    bg.setBackgroundResource(R.drawable.config_item_unselect_bg);
                    iconIv.setVisibility(GONE);
                }
                helper.itemView.setOnClickListener(v -> e(item, v));

            }

            private void d(GameKeyConfig item, View v) {
                if (keyControlView.isEditMode()) {
                    if (keyControlView.getEditGameKeyConfig() != null && keyControlView.getEditGameKeyConfig().keyConfigId.equals(item.keyConfigId)) {
                        KeyConfigMenuView.this.hide();
                        return;
                    }
                }
                configManager.setCurrentConfig(item);
                keyControlView.showConfig(item, true, false, true);
                if (combinedConfigAdapter != null) {
                    combinedConfigAdapter.notifyDataSetChanged();
                }
                if (savedConfigAdapter != null) {
                    savedConfigAdapter.notifyDataSetChanged();
                }
                if (defaultConfigAdapter != null) {
                    defaultConfigAdapter.notifyDataSetChanged();
                }
                hide();
            }

            // Unlike the other grids' row taps, this one has no early return, so tapping the
            // already active default config applies it again and hides the menu.
            private void e(GameKeyConfig item, View view) {
                configManager.setCurrentConfig(item);
                keyControlView.showConfig(item, false, false, true);
                if (combinedConfigAdapter != null) {
                    combinedConfigAdapter.notifyDataSetChanged();
                }
                if (savedConfigAdapter != null) {
                    savedConfigAdapter.notifyDataSetChanged();
                }
                if (defaultConfigAdapter != null) {
                    defaultConfigAdapter.notifyDataSetChanged();
                }
                hide();
            }

        };
    }

    /**
     * Builds the saved-configs adapter. i and j are the combined and default lists, used only for
     * the scroll offset and captured when the adapter is first built. If the joypad grid was
     * hidden at that point, j had already been cleared and adds nothing.
     */
    public final BaseQuickAdapter createSavedAdapter(List<GameKeyConfig> i, List<GameKeyConfig> itemConfigSelected, List<GameKeyConfig> j) {
        return new BaseQuickAdapter<GameKeyConfig, BaseViewHolder>(R.layout.game_config_recycler_view_item, itemConfigSelected) {
            @Override
            public void convert(BaseViewHolder helper, GameKeyConfig item) {
                TextView tvText = (TextView) helper.getView(R.id.tv_text);
                ImageView editBtn = (ImageView) helper.getView(R.id.edit_btn);
                ImageView iconIv = helper.getView(R.id.iv_icon);
                View bg = helper.getView(R.id.config_item_bg);
                tvText.setText(item.configName);
                editBtn.setImageResource(R.drawable.ic_edit_config_btn);
                // Same tag-and-capture pattern as the combined grid's edit button.
                editBtn.setTag(item);
                editBtn.setOnClickListener(v -> d(item, v));
                GameKeyConfig gameKeyConfig = configManager.getCurrentActiveConfig();
                if (gameKeyConfig != null && gameKeyConfig.keyConfigId.equals(item.keyConfigId)) {
                    bg.setBackgroundResource(R.drawable.config_item_select_bg);
                    iconIv.setBackgroundResource(R.drawable.ic_select_config);
                    iconIv.setVisibility(VISIBLE);
                    binding.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Offset by the items of both lists above plus one header row
                            int pos = helper.getLayoutPosition();
                            int mLine;
                            // For example, layout position 1 with 5 combined tiles and 1 default
                            // tile gives pos = 7 and 7 % 3 = 1, so mLine = 5 and h = 90dp. Adding
                            // one 54dp row scrolls to 144dp.
                            pos = pos + i.size() + j.size();
                            if (pos % 3 != 0) {
                                mLine = pos - 2;
                            } else {
                                mLine = pos;
                            }
                            float mCount = mLine;
                            float h = mCount * DpUtil.dpToPxWithContext(KeyConfigMenuView.this.getContext(), 54) / 3;

                            float v = 1 * DpUtil.dpToPxWithContext(KeyConfigMenuView.this.getContext(), 54);

                            binding.scrollView.scrollTo(0, (int) (h + v));
                        }
                    });

                } else {
                    bg.setBackgroundResource(R.drawable.config_item_unselect_bg);
                    iconIv.setVisibility(GONE);
                }
                helper.itemView.setOnClickListener(v -> e(item, v));

            }

            private void d(GameKeyConfig item, View v) {
                if (keyControlView.isEditMode()) {
                    if (keyControlView.getEditGameKeyConfig() != null && keyControlView.getEditGameKeyConfig().keyConfigId.equals(item.keyConfigId)) {
                        KeyConfigMenuView.this.hide();
                        return;
                    }
                }
                configManager.setCurrentConfig(item);
                keyControlView.showConfig(item, true, false, true);
                if (combinedConfigAdapter != null) {
                    combinedConfigAdapter.notifyDataSetChanged();
                }
                if (savedConfigAdapter != null) {
                    savedConfigAdapter.notifyDataSetChanged();
                }
                if (defaultConfigAdapter != null) {
                    defaultConfigAdapter.notifyDataSetChanged();
                }
                hide();

            }

            // Same early-return rule as the combined grid's row tap: reselecting the active config
            // outside edit mode does not reapply it.
            private void e(GameKeyConfig item, View view) {
                GameKeyConfig gameKeyConfig = configManager.getCurrentActiveConfig();
                boolean enable = gameKeyConfig != null && gameKeyConfig.keyConfigId.equals(item.keyConfigId) && !keyControlView.isEditMode();
                if (enable && gameKeyConfig != null && gameKeyConfig.mouseControlType == 2 && gameKeyConfig.mouseShowKeyHide) {
                    keyControlView.showGuide();
                }
                if (enable) {
                    return;
                }
                configManager.setCurrentConfig(item);
                keyControlView.showConfig(item, false, false, true);
                if (combinedConfigAdapter != null) {
                    combinedConfigAdapter.notifyDataSetChanged();
                }
                if (savedConfigAdapter != null) {
                    savedConfigAdapter.notifyDataSetChanged();
                }
                if (defaultConfigAdapter != null) {
                    defaultConfigAdapter.notifyDataSetChanged();
                }
                hide();
            }
        };
    }


    /**
     * Rebuilds all grid data from the manager. The adapters are created on the first call and fed
     * setNewData afterwards. Each is set on its RecyclerView again, which also replaces any
     * filtered adapter the search left there.
     */
    public final void refreshAdapters() {
        GamePlayer gamePlayer = configManager.getGamePlayer();
        // Normal configs feed the saved grid, and the default config alone feeds the joypad grid.
        List<GameKeyConfig> gameKeyConfigSelected = configManager.getNormalConfigs();
        List<GameKeyConfig> defaultConfigSelected = new ArrayList<>();
        defaultConfigSelected.add(configManager.getDefaultConfig());

        // The combined list always starts with the two "add" tiles at positions 0 and 1, joypad
        // then keyboard, followed by every mapped config.
        List<GameKeyConfig> combinedList = new ArrayList<>();
        GameKeyConfig addJoyPadConfig = new GameKeyConfig();
        addJoyPadConfig.configName = AppHolder.appContext.getString(R.string.add_custom_joypad);
        addJoyPadConfig.keyConfigId = "add";
        addJoyPadConfig.configModel = 1;
        combinedList.add(addJoyPadConfig);

        GameKeyConfig addKeyboardConfig = new GameKeyConfig();
        addKeyboardConfig.configName = AppHolder.appContext.getString(R.string.add_key_config);
        addKeyboardConfig.keyConfigId = "add";
        addKeyboardConfig.configModel = 0;
        combinedList.add(addKeyboardConfig);

        List<GameKeyConfig> mappedSelected = configManager.getAllMappedConfigs();
        combinedList.addAll(mappedSelected);

        if (combinedConfigAdapter == null) {
            combinedConfigAdapter = createCombinedAdapter(combinedList);
        } else {
            combinedConfigAdapter.setNewData(combinedList);
        }
        binding.customerRecyclerview.setAdapter(combinedConfigAdapter);

        // The joypad grid appears only when the player is non-null and gameKeySupport has the 2
        // bit set: support 3 shows it, support 1 hides it.
        if (gamePlayer != null && (gamePlayer.gameKeySupport & 2) != 0) {
            binding.joypadContainer.setVisibility(VISIBLE);
            if (defaultConfigAdapter == null) {
                defaultConfigAdapter = createDefaultAdapter(combinedList, defaultConfigSelected);
            } else {
                defaultConfigAdapter.setNewData(defaultConfigSelected);
            }
            binding.joypadRecyclerview.setAdapter(defaultConfigAdapter);
        } else {
            // Clearing this list also empties the default-tile offset of a saved adapter built on
            // this call, because that adapter holds the same list object.
            defaultConfigSelected.clear();
            binding.joypadContainer.setVisibility(GONE);
        }

        if (savedConfigAdapter == null) {
            savedConfigAdapter = createSavedAdapter(combinedList, gameKeyConfigSelected, defaultConfigSelected);
        } else {
            savedConfigAdapter.setNewData(gameKeyConfigSelected);
        }
        binding.keyboardRecyclerview.setAdapter(savedConfigAdapter);

    }

    /**
     * The listener hears true before the slide starts, and the data and search box are reset on
     * every show.
     */
    public void show() {
        menuShowing = true;
        if (menuListener != null) {
            menuListener.onMenuVisibilityChanged(true);
        }
        setVisibility(VISIBLE);
        // Places the view one screen width to the left; animating translationX back to 0 then
        // slides it to its laid-out position.
        setX(-ScreenUtils.getScreenWidth(getContext()));
        animate().translationX(DpUtil.dpToPxWithContext(getContext(), 0)).start();
        refreshAdapters();
        initSearch();
    }

    public void hide() {
        menuShowing = false;
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // menuShowing is already false here, but the view stays visible and the listener hears
        // false only once the slide-out ends.
        animate().translationX(-screenWidth).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                if (menuListener != null) {
                    menuListener.onMenuVisibilityChanged(false);
                }
            }
        }).start();
    }

    /**
     * Shows a focusable 160dp-wide popup of templates for one model. Items that are
     * AddGameKeyConfigPlaceHolder instances start a new config through d; other items become
     * current and open in the editor through e. The footer button builds a blank config of the
     * same model.
     */
    public final void showEditPopup(View anchor, int model, List<GameKeyConfig> list) {
        GameRecyclerViewBinding popupBinding = GameRecyclerViewBinding.inflate(LayoutInflater.from(getContext()));
        popupWindow = new PopupWindow(popupBinding.getRoot(),
                (int) DpUtil.dpToPxWithContext(getContext(), 160),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        popupBinding.title.setVisibility(VISIBLE);
        BaseQuickAdapter<GameKeyConfig, BaseViewHolder> adapter = new BaseQuickAdapter<GameKeyConfig, BaseViewHolder>(R.layout.game_recycler_view_item, list) {
            @Override
            public void convert(BaseViewHolder helper, GameKeyConfig item) {
                TextView tvText = (TextView) helper.getView(R.id.tv_text);
                if (item instanceof GameKeyConfig.AddGameKeyConfigPlaceHolder) {
                    // The instanceof check, not the item's name or id, decides which handler a row
                    // gets.
                    helper.itemView.setOnClickListener(v -> d(item, model, v));
                } else {
                    helper.itemView.setOnClickListener(v -> e(item, v));
                }
                helper.setText(R.id.tv_text, item.configName);
            }

            private void d(GameKeyConfig item, int model, View v) {
                // Renames and re-IDs the list item itself, then opens it in the editor. Unlike e,
                // it does not make the item current in the manager.
                item.configName = AppHolder.appContext.getString(model == 0 ? R.string.custom_game_config_1 : R.string.custom_joypad_config_1);
                item.keyConfigId = item.makeConfigID();
                keyControlView.showConfig(item, true, true, true);
                popupWindow.dismiss();
                hide();
            }

            private void e(GameKeyConfig item, View view) {
                configManager.setCurrentConfig(item);
                keyControlView.showConfig(item, true, true, true);
                popupWindow.dismiss();
                hide();
            }
        };
        popupBinding.recyclerView.setAdapter(adapter);
        popupBinding.addEmptyConfig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createBlankConfig(model);
            }
        });

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Places the popup's left edge 128dp right of the anchor's left edge on screen. For
        // example, an anchor at 40px on a density-2 screen gives x = 40 + 256 = 296px. A y of 0
        // with BOTTOM gravity puts the popup at the bottom of the window.
        int d = 128;
        int x = location[0] + (int) DpUtil.dpToPxWithContext(getContext(), d);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, x, 0);
    }

    /**
     * Builds a placeholder config with fixed defaults for the current game and opens it in the
     * editor. It needs a non-null game player and an already shown popup, because both are used
     * without null checks. The final name is chosen by model, and the ID is generated again after
     * that name is set.
     */
    public final void createBlankConfig(int configModel) {
        GamePlayer gamePlayer = configManager.getGamePlayer();
        GameKeyConfig newConfig = new GameKeyConfig.AddGameKeyConfigPlaceHolder();
        configManager.getBuiltInConfig();
        newConfig.configName = AppHolder.appContext.getString(R.string.creating_blank_configuration);
        newConfig.gameID = gamePlayer.gameId;
        newConfig.configModel = configModel;
        newConfig.keyConfigId = newConfig.makeConfigID();
        newConfig.mouseMoveModel = 1;
        newConfig.mouseLClickModel = 1;
        newConfig.mouseRClickModel = 0;
        newConfig.isServerConfig = false;
        newConfig.linkToConfigId = "";
        newConfig.mouseShowKeyHide = true;
        newConfig.showMouseKey = null;
        newConfig.mouseDragModel.enableDrag = true;
        newConfig.mouseDragModel.isDelay = true;
        newConfig.mouseDragModel.keycode = 1;
        newConfig.mouseControlType = 0;
        newConfig.rightViewModeEnableLeftClick = true;
        newConfig.configName = ResourceUtils.getString(configModel == 0 ? R.string.custom_game_config_1 : R.string.custom_joypad_config_1);
        newConfig.keyConfigId = newConfig.makeConfigID();
        keyControlView.showConfig(newConfig, true, true, true);
        popupWindow.dismiss();
        hide();
    }


    public boolean isShowing() {
        return menuShowing;
    }

    /**
     * Called by both constructors. It gets the manager singleton, inflates the binding into this
     * view and gives each grid a 3-column layout with 12dp spacing. It then chooses the footer by
     * EnvState: a contact line that copies a group id when disabled, or social-page rows when
     * enabled. Listener setup runs last because it needs the binding.
     */
    public final void init() {
        configManager = GameConfigManager.getInstance();
        binding = GameKeyConfigMenuViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.customerRecyclerview.setLayoutManager(layoutManager);
        binding.customerRecyclerview.addItemDecoration(new KeyConfigMenuView.SpaceItemDecoration((int) DpUtil.dpToPx(12)));

        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 3);
        binding.keyboardRecyclerview.setLayoutManager(layoutManager1);
        binding.keyboardRecyclerview.addItemDecoration(new KeyConfigMenuView.SpaceItemDecoration((int) DpUtil.dpToPx(12)));

        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 3);
        binding.joypadRecyclerview.setLayoutManager(layoutManager2);
        binding.joypadRecyclerview.addItemDecoration(new KeyConfigMenuView.SpaceItemDecoration((int) DpUtil.dpToPx(12)));
        if (!EnvState.isEnabled()) {
            // The string resource is formatted with the configured group value and rendered as
            // HTML.
            String s = ResourceUtils.formatString(R.string.adding_keyboard_configuration, AppConfig.configInfo.gameQQ);
            binding.tvContactUs.setText(Html.fromHtml(s));
            binding.keyContactUs.setVisibility(VISIBLE);
            binding.serviceContainer.setVisibility(GONE);
            binding.keyContactUs.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analysis.newEvent("join_game_qq_from_keylist").send();
                    DialogGameListView.copyQqGroup((Activity) getContext());
                }
            });
        } else {
            binding.keyContactUs.setVisibility(GONE);
            binding.serviceContainer.setVisibility(VISIBLE);

            binding.lineContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label shown on each row selects the page, so these labels must match the
                    // names openSocialPage compares against.
                    openSocialPage(binding.lineText.getText().toString());
                }
            });
            binding.facebookContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSocialPage(binding.facebook.getText().toString());
                }
            });
        }
        initClickListeners();
        initAutoSwitch();
    }

    /**
     * Opens a page chosen by the given label. One label further chooses among pages by the device
     * country code, and an unmatched label does nothing. The context must be an LDActivity for
     * these casts.
     */
    public final void openSocialPage(String name) {
        if ("Facebook".equals(name)) {
            String country = LocaleUtils.getCountryCode();
            if (country.equals("VN")) {
                SocialLinkUtils.openUrl((LDActivity) context, "https://facebook.example/fanpage.vn");
            } else if (country.equals("TW")) {
                SocialLinkUtils.openUrl((LDActivity) context, "https://facebook.example/fanpage.tw");
            } else if (country.equals("TH")) {
                SocialLinkUtils.openUrl((LDActivity) context, "https://facebook.example/fanpage.th");
            } else {
                SocialLinkUtils.openUrl((LDActivity) context, "https://facebook.example/fanpage");
            }
        } else if ("LINE".equals(name)) {
            SocialLinkUtils.openUrl((LDActivity) context, "https://line.example/ti/g2/invite-code?utm_source=invitation&utm_medium=link_copy&utm_campaign=default");
        } else if ("Cafe".equals(name)) {
            SocialLinkUtils.openUrl((LDActivity) context, "https://cafe.example/community");
        }
    }


    /**
     * Gives each grid item a left inset of half the spacing and a bottom inset of the full
     * spacing. Integer division rounds down, so a 25px spacing gives a 12px left inset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing / 2;
            outRect.bottom = spacing;
        }
    }

    /**
     * onMenuVisibilityChanged receives true as show begins and false after the hide animation
     * ends. onAutoSwitchChanged receives the key-description switch state after it has been saved.
     */
    public interface KeyConfigMenuListener {
        void onMenuVisibilityChanged(boolean visible);

        void onAutoSwitchChanged(boolean isChecked);
    }
}
