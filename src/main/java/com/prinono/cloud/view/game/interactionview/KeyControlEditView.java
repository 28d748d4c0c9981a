/*
 * Runs the on-screen key layout editor as an overlay over a KeyControlView, which
 * setKeyControlView must supply before show. Three headers slide in and out by translation: the
 * normal panel, the per-key edit toolbar and the skill-ring toolbar. topPanelDefault,
 * bottomToolbarVisible and skillRingToolbarVisible record which one is in place. A bottom input
 * panel lists keys by tab. A tap goes through placeItemKey and a drag through handleKeyDrag, each
 * routed by groupKeyMode, combineMode, keyboardMode and the KeyControlView edit state. Combination
 * rows live in CombineKeyAdapter and become a GameKey in getCombineGameKey. saveCurrentConfig
 * stores a copy of the edited config in GameConfigManager.
 */
package com.prinono.cloud.view.game.interactionview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import callback.ValueCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.playstream.databinding.GameCombineKeyItemViewBinding;
import com.ld.playstream.databinding.GameKeyConfigEditViewBinding;
import com.ld.playstream.databinding.GameRecyclerViewBinding;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.game.keywidget.ViewVirtualKey;
import com.prinono.cloud.view.preview.guide.PreviewGuideHelper;
import com.prinono.cloud.view.preview.menu.EditMenuItem;
import com.prinono.cloud.view.preview.menu.GameCommonKeyKeyBoardDialog;
import com.noober.background.drawable.DrawableCreator;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfShortcutKeyUpDataEvent;

import app.core.EnvState;

import gamekey.input.GameKeyInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cloud.CloudLog;

import app.ui2.FloatingPopup;

import app.prefs.CallbackHolder;
import app.prefs.DpUtil;
import app.prefs.InputMethodUtils;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ToastUtils;

/**
 * The context must be an AppCompatActivity. Construction subscribes to the shortcut-key event with
 * it, and the tap handler installed by show casts it to Activity.
 */
public class KeyControlEditView extends FrameLayout {
    /**
     * Log tag passed to CloudLog when an input item is clicked.
     */
    public static final String TAG = "Game--KeyControlEditView:";

    /**
     * 顶部工具栏模式
     */
    public enum Mode {
        /**
         * setMode(Normal) slides the normal header in, followed by its guide overlay, and
         * withdraws the per-key edit toolbar.
         */
        Normal, //通常操作
        /**
         * setMode(ItemKeyEdit) does the reverse: the edit toolbar comes in and the normal header
         * slides out.
         */
        ItemKeyEdit, //单个按键编辑
    }

    /**
     * Inflated and attached to this view in init; every widget of the editor is reached through
     * it.
     */
    public GameKeyConfigEditViewBinding binding;
    /**
     * Supplied by setKeyControlView. refreshAll, placeItemKey and most handlers dereference it, so
     * it must be set before show or before any tap reaches them.
     */
    public KeyControlView keyControlView;
    //
    public GameConfigManager configManager;
    /**
     * Optional receiver for the viewControl and keyViewStyle buttons; both handlers skip the call
     * when it is null.
     */
    public GameViewListener controlListener;
    /**
     * The delay editor currently in delayInputContainer. showDelayInput replaces it, and
     * dismissDelayInput hides and drops it.
     */
    public GameDelayInputView delayInputView;
    /**
     * Rows of the combination being edited. updateBottomLayout builds the adapter only when it is
     * null, so row edits survive tab switches. resetState sets it back to null, so the next
     * opening of the panel starts fresh. In both build paths the last row is a
     * PlainInteractionItem that acts as the add button, and new rows are inserted before it.
     */
    public CombineKeyAdapter combineAdapter;

    /**
     * Set once a touch on an input item moves past the touch slop, and cleared on the next
     * ACTION_DOWN. While it is true, onItemClick drops the click; while it is false, handleKeyDrag
     * ignores events.
     */
    public boolean dragging = false;

    /**
     * The tab label, underline indicator and content view currently selected. selectTab restores
     * the previous three before storing the new ones.
     */
    public TextView tabText;
    public ImageView tabIndicator;
    public View tabLine;
    /**
     * A key whose content comes from the common-key dialog. placeItemKey or handleKeyDrag stores
     * it before opening the dialog, and applyEditMenuItem fills and adds it when the shortcut
     * event arrives.
     */
    public GameKeyConfig.GameKey editingKey;
    /**
     * The last mode given to setMode, replayed by restoreMode. Before show it is null, and
     * restoreMode then only updates the add-button visibility.
     */
    public Mode mode;

    /**
     * Keys picked for a new skill ring, in pick order; cleared when the ring is created or editing
     * is cancelled.
     */
    public ArrayList<ViewVirtualKey> skillRingKeys = new ArrayList<>();
    /**
     * The row of combineAdapter that the next picked item fills. placeItemKey advances it and
     * resetState returns it to 0.
     */
    public int selectedIndex = 0;
    /**
     * Preview holder of the selected row, captured whenever CombineKeyAdapter binds that row.
     * placeItemKey draws into it, so it is null until such a row has been bound.
     */
    public ViewGroup selectedContainer = null;
    /**
     * The virtual key created by the first drag move; bindItemTouch clears it after the up or
     * cancel event has been handled.
     */
    public ViewVirtualKey draggingKey;
    /**
     * True from show until disableEditing; isShowing reports it.
     */
    public boolean visible = false;
    /**
     * A value of 0 selects the keyboard and mouse layout in setMode, updateModeVisibility and
     * showGuideOverlay; any other value selects the gamepad layout.
     */
    public int orientation = 0;

    // 状态标志
    public boolean topPanelDefault = false;
    /**
     * Together with topPanelDefault and skillRingToolbarVisible, records which header is slid in.
     * setMode, showTopPanel and collapsePanels test these flags before animating, so a header
     * already in place is not animated again. The flags are cleared at once, even while a hide
     * animation is still running.
     */
    public boolean bottomToolbarVisible = false;
    public boolean skillRingToolbarVisible = false;

    /**
     * Set by the two group tabs. Picks then fill combination rows, the mouse tab lists only mouse
     * buttons, and the rocker, moba and common tabs are hidden.
     */
    public boolean groupKeyMode = false;

    /**
     * Set only through enableCombineMode and cleared by resetState. Like groupKeyMode, it narrows
     * the mouse list and hides the common tab; it also stops onAddCombineKeyClick from adding a
     * new key.
     */
    public boolean combineMode = false;

    public boolean isGroupKeyMode() {
        return groupKeyMode;
    }

    public boolean isCombineMode() {
        return combineMode;
    }

    public boolean isShowing() {
        return visible;
    }

    /**
     * Only sets the flag; it takes effect the next time the input panel is opened or repopulated.
     */
    public void enableCombineMode() {
        combineMode = true;
    }

    /**
     * Set by the single-key add tabs; updateBottomLayout then shows the close button and tips
     * instead of the combination or replace areas.
     */
    public boolean keyboardMode = false;
    /**
     * Chosen through setSkillRingEditing from the drop list. An extended ring needs at least 2
     * keys and gets skillRingKeyType 1; a plain ring needs 3 and gets 0.
     */
    public boolean isSkillRingEx = false;

    public boolean isSkillRingEx() {
        return isSkillRingEx;
    }

    public GameKeyConfigEditViewBinding getBinding() {
        return binding;
    }

    public int getSkillRingKeyListSize() {
        return skillRingKeys.size();
    }

    /**
     * Both constructors run init, so the binding and all button listeners exist before any other
     * method is called.
     */
    public KeyControlEditView(@NonNull Context context) {
        super(context);
        init();
    }

    public KeyControlEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * These static accessors let the dialog and drop-list listener classes reach the view's parts,
     * including the private getCombineGameKey.
     */
    public static KeyControlView keyControlViewOf(KeyControlEditView view) {
        return view.keyControlView;
    }

    public static GameConfigManager configManagerOf(KeyControlEditView view) {
        return view.configManager;
    }

    public static void applyKeyOf(KeyControlEditView view, GameKeyConfig.GameKey key) {
        view.applyKey(key);
    }

    /**
     * Returns null after showing a toast when no row holds a key.
     */
    public static GameKeyConfig.GameKey combineKeyOf(KeyControlEditView view) {
        return view.getCombineGameKey();
    }

    public static void setSkillRingEditingOf(KeyControlEditView view, boolean isEdit) {
        view.setSkillRingEditing(isEdit);
    }

    //-------------------------初始化-------------------------------
    // 初始化
    public final void init() {
        // Inflation must come first because every bind step reads binding. The bind steps only
        // register listeners and do not touch keyControlView, so it can be set after construction.
        binding = GameKeyConfigEditViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        configManager = GameConfigManager.getInstance();
        bindHeaderButtons();
        bindAddButtons();
        bindEditButtons();
        bindInputTabs();
        bindCombineButtons();
        bindHelpButtons();
        blockHeaderTouch();
        observeShortcutKey();
    }

    /**
     * close saves and ends editing, and editKeyClose collapses the key toolbar. del and clear open
     * confirmation dialogs whose listeners do the work.
     */
    public final void bindHeaderButtons() {
        //设置-保存
        binding.close.setOnClickListener(v -> onSaveButtonClick(v));
        binding.editKeyClose.setOnClickListener(v -> onCollapseClick(v));
        binding.del.setOnClickListener(v -> onDeleteConfigClick(v));
        binding.clear.setOnClickListener(v -> onRecoverConfigClick(v));
    }

    /**
     * Each add button sets the mode flags and opens the input panel on a tab; those flags later
     * decide what a picked item does.
     */
    public final void bindAddButtons() {
        binding.addKey.setOnClickListener(v -> onKeyboardTab(v));
        binding.addJoypadKey.setOnClickListener(v -> onJoystickTab(v));
        binding.addJoypadGroupKey.setOnClickListener(v -> onGroupKeyTab(v));
        binding.addGroupKey.setOnClickListener(v -> onKeyboardGroupTab(v));
        binding.addSkillRing.setOnClickListener(v -> onGuideButtonClick(v));
        binding.keyDark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the toggle straight into the edited config and redraws the keys at once.
                // refreshAll also calls setChecked, which fires this listener when the state
                // differs.
                GameKeyConfig config = keyControlView.getEditGameKeyConfig();
                config.isDarkMode = isChecked;
                keyControlView.refreshKeys(config);
            }
        });
    }

    /**
     * keyViewStyle only forwards to controlListener.onRequestCancel. The other buttons remove a
     * key, move the normal header, or finish or cancel a skill ring.
     */
    public final void bindEditButtons() {
        binding.keyViewStyle.setOnClickListener(v -> onListenerCancelClick(v));
        binding.itemDel.setOnClickListener(v -> onRemoveKeyClick(v));
        binding.showEditHeader.setOnClickListener(v -> onShowPanelClick(v));
        binding.hideEditHeader.setOnClickListener(v -> onHidePanelClick(v));
        binding.skillRingSave.setOnClickListener(v -> onCreateSkillRingClick(v));
        binding.skillRingClose.setOnClickListener(v -> onCancelSkillRingClick(v));
    }

    /**
     * These tabs change only the visible list; the mode flags stay as the add button set them.
     */
    public final void bindInputTabs() {
        binding.keyboard.setOnClickListener(v -> onKeyboardClick(v));
        binding.mouse.setOnClickListener(v -> onMouseClick(v));
        binding.moba.setOnClickListener(v -> onMobaClick(v));
        binding.joystickRocker.setOnClickListener(v -> onJoystickRockerClick(v));
        binding.commonKey.setOnClickListener(v -> onCommonKeyClick(v));
    }

    /**
     * combineKeySave validates and stores the combination. switchInputTypeForKey rebinds
     * inputReplace, so this handler holds only until that method runs.
     */
    public final void bindCombineButtons() {
        binding.combineKeySave.setOnClickListener(v -> onAddCombineKeyClick(v));
        binding.inputReplace.setOnClickListener(v -> onAddKeyClick(v));
    }

    public final void bindHelpButtons() {
        binding.questionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showMouseModeTips(getContext(), v);
            }
        });

        binding.skillRingQue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Places the guide 30dp below the help icon and 290dp to its left. With a density
                // of 1 and the icon at (500, 100), content goes to (210, 130). The move is posted
                // so that it runs after the guide becomes visible.
                int locationX[] = new int[2];
                binding.skillRingQue.getLocationOnScreen(locationX);
                int left = locationX[0];
                int top = locationX[1] + (int) DpUtil.dpToPxWithContext(getContext(), 30);
                left = left - (int) DpUtil.dpToPxWithContext(getContext(), 290);
                int finalLeft = left;
                int finalTop = top;
                binding.skillRingGuild.setVisibility(View.VISIBLE);
                binding.skillRingGuild.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.content.setX(finalLeft);
                        binding.content.setY(finalTop);
                    }
                });
                // Any tap on the guide overlay hides it again.
                binding.skillRingGuild.setOnClickListener(v1 -> hideSkillRingGuide(v1));
            }

            private void hideSkillRingGuide(View v1) {
                binding.skillRingGuild.setVisibility(View.GONE);
            }
        });
        //
        binding.viewControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the edited config object itself to controlListener.
                if (controlListener != null) {
                    GameKeyConfig config = keyControlView.getEditGameKeyConfig();
                    controlListener.onConfigChanged(config);
                }
            }
        });
    }

    public final void blockHeaderTouch() {
        binding.headerEditKey.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch on the edit toolbar, so none reaches the views or key
                // layout beneath it.
                return true;
            }
        });
    }

    public final void observeShortcutKey() {
        // Subscribes through j with the context cast to AppCompatActivity; each EditMenuItem
        // received goes to applyEditMenuItem.
        EventDefineOfShortcutKeyUpDataEvent.saveCustomGameShortcutKey().j((AppCompatActivity) getContext(), item -> {
            applyEditMenuItem(item);
        });
    }

    private void applyEditMenuItem(EditMenuItem item) {
        // Events are ignored unless a key from the common-key dialog is pending. The filled key is
        // then added with both flags false.
        if (editingKey != null) {
            applyMenuItemTo(editingKey, item);
            keyControlView.addKey(this.editingKey, false, false);
        }
    }

    // 生成组合键名称
    public final void refreshCombineKeyLabel() {
        // Joins the non-null row labels with "+": rows A, null, B give "A+B".
        String comboKey = "";
        for (InteractionItem item : combineAdapter.getData()) {
            if (!comboKey.isEmpty()) {
                if (item.label != null) {
                    comboKey += "+" + item.label;
                }
            } else {
                if (item.label != null) {
                    comboKey = item.label;
                }
            }
        }
    }

    /**
     * Builds a combination key from the filled rows, skipping empty rows and the add row. With
     * rows Ctrl, empty, C and the add row, comboKey grows to "+Ctrl+C", and substring(1) drops the
     * leading plus to give "Ctrl+C". A null adapter or no filled rows shows a toast and returns
     * null, so callers must check the result.
     */
    @Nullable
    private GameKeyConfig.GameKey getCombineGameKey() {
        List<InteractionItem> items = new ArrayList<>();
        String comboKey = "";
        if (combineAdapter != null) {
            for (InteractionItem item : combineAdapter.getData()) {
                if (!item.isEmpty() && !(item instanceof InteractionItem.PlainInteractionItem)) {
                    items.add(item);
                    comboKey = comboKey + "+" + item.label;
                }
            }
        }
        if (items.isEmpty()) {
            ToastUtils.show(getContext().getString(R.string.add_one_key_at_least));
            return null;
        }

        // The label and category 3 of this synthetic item go to createGameKey, which builds the
        // key shell that receives the row list.
        InteractionItem combineItem = new InteractionItem();
        combineItem.label = comboKey.substring(1);
        combineItem.description = getContext().getString(R.string.plus_combination_key);
        combineItem.category = 3;
        GameKeyConfig.GameKey key = keyControlView.createGameKey(combineItem);

        List<GameKeyConfig.GameKey.SingleKeyConfig> configs = new ArrayList<>();
        for (InteractionItem item : items) {
            GameKeyConfig.GameKey.SingleKeyConfig config = new GameKeyConfig.GameKey.SingleKeyConfig();
            config.keyCode = item.keyCode;
            config.keyName = item.label;
            config.keyIntervalTime = item.size;
            config.showKeyDescOnly = false;
            config.keyViewStyleName = "";
            // Row order maps back to press flags. Order 0 gives autoUp true with keyActionDown
            // false, order 1 gives keyActionDown true, and any other value leaves both false. This
            // inverts the mapping in updateBottomLayout. The row size becomes the interval time.
            if (item.order == 0) {
                config.autoUp = true;
                config.keyActionDown = false;
            } else {
                config.autoUp = false;
                config.keyActionDown = item.order == 1;
            }
            configs.add(config);
        }
        key.combineKeyList = configs;
        return key;
    }

    /**
     * Slides the normal header and the edit toolbar 110dp up and hides each when its animation
     * ends, but clears both flags at once. The skill-ring toolbar is left alone.
     */
    public void collapsePanels() {
        int topMargin = (int) DpUtil.dpToPxWithContext(getContext(), 110);
        if (this.topPanelDefault) {
            binding.headerNormal.animate().translationY(-topMargin).withEndAction(() -> {
                binding.headerNormal.setVisibility(GONE);
            }).start();
        }
        if (this.bottomToolbarVisible) {
            binding.headerEditKey.animate().translationY(-topMargin).withEndAction(() -> {
                binding.headerEditKey.setVisibility(GONE);
            }).start();
        }
        topPanelDefault = false;
        bottomToolbarVisible = false;
    }

    private void hideBottomToolbar() {
        binding.headerEditKey.setVisibility(GONE);
    }

    /**
     * A visible skill-ring toolbar is slid away, and topPanelDefault is forced false so that the
     * second block brings the normal header back.
     */
    public final void showTopPanel() {
        int topMargin = (int) DpUtil.dpToPxWithContext(getContext(), 110);
        if (skillRingToolbarVisible) {
            skillRingToolbarVisible = false;
            topPanelDefault = false;
            binding.headerSkillRing.animate().translationY(-topMargin).start();
        }
        if (!topPanelDefault) {
            topPanelDefault = true;
            binding.headerNormal.setVisibility(View.VISIBLE);
            binding.headerNormal.setY(-topMargin);
            binding.headerNormal.animate().translationY(0f).start();
        }
    }

    /**
     * Rebuilds the six keyboard rows from InteractionItem.keyboardRows on each call. Each row is
     * cleared first, so repeated refreshAll calls do not duplicate keys. keyboardRows must hold at
     * least six rows.
     */
    public final void populateKeyboardKeys() {
        // 1. 加载6行LinearLayout容器
        List<LinearLayout> rowContainers = new ArrayList<>();
        rowContainers.add(binding.line1);
        rowContainers.add(binding.line2);
        rowContainers.add(binding.line3);
        rowContainers.add(binding.line4);
        rowContainers.add(binding.line5);
        rowContainers.add(binding.line6);

        // 2. 动态生成每个按键
        float keyMargin = DpUtil.dpToPxWithContext(getContext(), 1.5f);
        float cornerRadius = DpUtil.dpToPxWithContext(getContext(), 2);
        for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
            int rowIdx = rowIndex;
            LinearLayout row = rowContainers.get(rowIdx);
            row.removeAllViews();

            List<InteractionItem> rowKeys = InteractionItem.keyboardRows.get(rowIdx);
            for (InteractionItem keyItem : rowKeys) {
                // 2.1 计算按键宽度权重
                float widthWeight = 1f;
                // Width 0 with a weight shares the row width in proportion: in a row of ten
                // weight-1 keys and one Tab at 1.5, Tab gets 1.5/11.5 of the width. LD_BACK keeps
                // weight 1, as do all keys not listed here.
                if (keyItem.keyCode == LdMessage.KeyEvent.LD_BACK.getNumber()) {
                } else if (keyItem.keyCode == LdMessage.KeyEvent.LD_ESC.getNumber()) {
                    widthWeight = 1.41f;
                } else if (keyItem.keyCode == LdMessage.KeyEvent.LD_TAB.getNumber()) {
                    widthWeight = 1.5f;
                } else if (keyItem.keyCode == LdMessage.KeyEvent.LD_CAPITAL.getNumber()) {
                    widthWeight = 1.8333f;
                } else if (keyItem.keyCode == LdMessage.KeyEvent.LD_ENTER.getNumber()) {
                    widthWeight = 1.75f;
                } else if (keyItem.keyCode == LdMessage.KeyEvent.LD_SHIFT.getNumber()) {
                    widthWeight = 2.333f;
                } else if (keyItem.keyCode == LdMessage.KeyEvent.LD_SPACE.getNumber()) {
                    widthWeight = 5.4f;
                }
                // 2.2 创建单个按键TextView
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, (int) DpUtil.dpToPxWithContext(getContext(), 28), widthWeight);
                params.setMarginStart((int) keyMargin);
                params.setMarginEnd((int) keyMargin);

                TextView keyView = new TextView(getContext());
                keyView.setText(keyItem.label);// 显示按键文字
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                keyView.setTextColor(Color.parseColor("#CCFFFFFF"));
                keyView.setGravity(Gravity.CENTER);
                // 设置背景样式

                Drawable bg = new DrawableCreator.Builder()
                        .setCornersRadius(cornerRadius)
                        .setPressedSolidColor(Color.parseColor("#006FFF"), Color.parseColor("#2E2F33"))
                        .build();
                // Each key gets its own drawable with pressed and normal colours, then the same
                // click and drag handling as every other input item.
                keyView.setBackground(bg);

                // 添加到行容器
                row.addView(keyView, params);
                // 绑定事件（复用现有逻辑）
                bindItemTouch(keyView, keyItem);
            }
        }

        // 3. 绑定布局中已有的特殊按键
        for (String keyTag : InteractionItem.keyboardSpecialItems.keySet()) {
            // Special keys already exist in the layout and are found by tag. The first tag with no
            // view is logged and ends the method, leaving the remaining tags unbound.
            View specialKeyView = binding.midKeyboardContainer.findViewWithTag(keyTag);
            if (specialKeyView == null) {
                CloudLog.error("view is null. key:" + keyTag);
                return;
            }

            InteractionItem specialItem = InteractionItem.keyboardSpecialItems.get(keyTag);
            bindItemTouch(specialKeyView, specialItem);
        }
    }

    /**
     * Binds the gamepad items found by tag in the group-key container; tags with no view there are
     * skipped.
     */
    public final void populateJoystickKeys() {
        Map<String, ImageView> viewMap = new HashMap<>();
        for (String key : InteractionItem.joystickItems.keySet()) {
            ViewGroup parent = binding.joystickGroupkeyContainer; // 手柄组合键容器
            ImageView view = parent.findViewWithTag(key);
            if (view != null) {
                viewMap.put(key, view);
                InteractionItem item = InteractionItem.joystickItems.get(key);
                bindItemTouch(view, item);
            }
        }
    }

    public final void populateGamepadKeys() {
        // movementItems must hold at least four entries, which are bound by index to the four
        // movement views.
        bindItemTouch(binding.gamepadWasd, InteractionItem.movementItems.get(0));
        bindItemTouch(binding.gamepadLtrb, InteractionItem.movementItems.get(1));
        bindItemTouch(binding.mouseWheel, InteractionItem.movementItems.get(2));
        bindItemTouch(binding.moveBar, InteractionItem.movementItems.get(3));

        Map<String, ImageView> viewMap = new HashMap<>();

        //查找游戏手柄的其他按键
        for (String key : InteractionItem.joystickItems.keySet()) {
            // Unlike populateJoystickKeys, there is no null check here, so every joystickItems tag
            // must exist in joystickContainer. The same item objects end up bound in both
            // containers.
            ViewGroup parent = binding.joystickContainer; // 游戏手柄容器
            ImageView view = parent.findViewWithTag(key);
            viewMap.put(key, view);
            InteractionItem item = InteractionItem.joystickItems.get(key);
            bindItemTouch(view, item);
        }
    }

    /**
     * Rebuilds the moba list. Each inflated row takes equal width, and the whole row, not only its
     * image, handles taps and drags.
     */
    public final void populateMobaItems() {
        binding.mobaContainer.removeAllViews();
        float radius = DpUtil.dpToPxWithContext(getContext(), 24);

        for (InteractionItem item : InteractionItem.mobaItems) {
            // Inflated without a parent, so the row's layout params come only from the addView
            // call below.
            View mobaView = LayoutInflater.from(getContext()).inflate(R.layout.game_input_moba_item, null);

            TextView btn = mobaView.findViewById(R.id.name);
            TextView desc = mobaView.findViewById(R.id.desc);
            ImageView button = mobaView.findViewById(R.id.image);

            //设置背景图片
            Drawable bg = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setPressedSolidColor(Color.parseColor("#4D70FF"), Color.parseColor("#00000000"))
                    .build();

            desc.setText(item.description);
            btn.setText(item.label);
            button.setImageResource(item.iconRes);
            button.setBackground(bg);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            );
            binding.mobaContainer.addView(mobaView, params);

            bindItemTouch(mobaView, item);
        }
    }

    /**
     * Rebuilt on each switchInputType so the list matches the current flags: only mouseButtonItems
     * are shown while grouping or combining. Only the image is bound, so taps on the label do
     * nothing.
     */
    public final void populateMouseItems() {
        binding.mouseContainer.removeAllViews();
        float radius = DpUtil.dpToPxWithContext(getContext(), 24);

        //
        List<InteractionItem> list;
        if (groupKeyMode || combineMode) {
            list = InteractionItem.mouseButtonItems;
        } else {
            list = InteractionItem.mouseItems;
        }

        for (InteractionItem item : list) {
            View btnView = LayoutInflater.from(getContext()).inflate(R.layout.game_input_mouse_item, null);

            TextView btn = btnView.findViewById(R.id.name);
            ImageView button = btnView.findViewById(R.id.image);

            //设置背景图片
            Drawable bg = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setPressedSolidColor(Color.parseColor("#4D70FF"), Color.parseColor("#00000000"))
                    .build();

            btn.setText(item.label);
            button.setImageResource(item.iconRes);
            button.setBackground(bg);

            //
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            );
            binding.mouseContainer.addView(btnView, params);
            bindItemTouch(button, item);
        }
    }

    /**
     * Fills the common-key tab from InteractionItem.systemItems and hides that tab while grouping
     * or combining. updateModeVisibility later sets the same tab again by its own rule.
     */
    public final void populateMobaKeys() {
        if (groupKeyMode || combineMode) {
            binding.commonKey.setVisibility(View.GONE);
        } else {
            binding.commonKey.setVisibility(View.VISIBLE);
        }

        binding.commonKeyContainer.removeAllViews();

        float radius = DpUtil.dpToPxWithContext(getContext(), 24);
        for (InteractionItem item : InteractionItem.systemItems) {
            View keyView = LayoutInflater.from(getContext()).inflate(R.layout.game_input_moba_item, null);
            TextView name = keyView.findViewById(R.id.name);
            ImageView image = keyView.findViewById(R.id.image);
            TextView desc = keyView.findViewById(R.id.desc);

            name.setText(item.label);
            desc.setText(item.description);
            image.setImageResource(item.iconRes);

            //设置背景图片
            Drawable bg = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setPressedSolidColor(Color.parseColor("#4D70FF"), Color.parseColor("#00000000"))
                    .build();
            image.setBackground(bg);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            );
            binding.commonKeyContainer.addView(keyView, params);
            bindItemTouch(image, item);
        }
    }

    /**
     * Drops events until bindItemTouch has seen movement past the slop. The first such move
     * creates the key at the touch point; later moves recompute its normalized position so the
     * touch stays at its centre.
     */
    public final void handleKeyDrag(View view, MotionEvent motionEvent, InteractionItem item) {
        if (!dragging) {
            return;
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (draggingKey == null) {
                GameKeyConfig.GameKey config = keyControlView.createGameKey(item);
                draggingKey = keyControlView.addKeyAt(config, view, motionEvent.getRawX(), motionEvent.getRawY());
            } else {
                GameKeyConfig.GameKey key = draggingKey.getGameKey();

                int screenWidth = ScreenUtils.getScreenWidth(getContext());
                int screenHeight = ScreenUtils.getScreenHeight(getContext());

                {
                    // Position is normalized to the screen. With width 2000, height 1000,
                    // highPercent 0.1 and ratio 1, the key is 100px square. A touch at (1000, 500)
                    // then gives posX 0.5 - 0.025 = 0.475 and posY 0.5 - 0.05 = 0.45, drawn at
                    // (950, 450).
                    key.position.posX = (motionEvent.getRawX() / screenWidth) - ((key.highPercent * screenHeight * key.ratio) / 2.0f) / screenWidth;
                    key.position.posY = (motionEvent.getRawY() / screenHeight) - ((key.highPercent) / 2.0f);
                    draggingKey.setX(key.position.posX * screenWidth);
                    draggingKey.setY(key.position.posY * screenHeight);
                }
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // draggingKey exists here because the move that set dragging also created it. Styles
            // 14 and 15 are taken off the layout and routed through the common-key dialog, whose
            // second argument is true for style 15. Afterwards the input panel that was hidden
            // during the drag is shown again.
            draggingKey.setEditing(false);
            GameKeyConfig.GameKey key = draggingKey.getGameKey();
            if (key.style == 14 || key.style == 15) {
                keyControlView.removeKey(draggingKey);
                editingKey = key;
                GameCommonKeyKeyBoardDialog.showDialog(getContext(), key.style == 15, true, false);
            }
            keyControlView.deselectKey(false);
            binding.inputContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Raw coordinates of the last ACTION_DOWN, shared by all bound item views.
     */
    public float startX = 0f;
    public float startY = 0f;

    /**
     * Attaches both a click listener and a touch listener. The touch listener returns false except
     * during a drag, so a plain tap still reaches the click listener.
     */
    public final void bindItemTouch(View view, InteractionItem item) {
        view.setOnClickListener(v -> onItemClick(item, v));
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getRawX();
                    startY = event.getRawY();
                    dragging = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    int dx = (int) (event.getRawX() - startX);
                    int dy = (int) (event.getRawY() - startY);
                    // Compares squared distances to avoid a square root. With a slop of 8, a move
                    // of (6, 6) gives 72 > 64, which starts a drag, hides the input panel and
                    // consumes the event.
                    if (dx * dx + dy * dy > slop * slop) {
                        dragging = true;
                        binding.inputContainer.setVisibility(GONE);
                        handleKeyDrag(v, event, item);
                        return true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Up and cancel always go to handleKeyDrag, which returns at once when no drag
                    // took place. dragging keeps its value until the next press, so a click that
                    // follows the up of a drag is dropped.
                    handleKeyDrag(v, event, item);
                    draggingKey = null;
                }
                return false;
            }
        });
    }

    private void onItemClick(InteractionItem item, View v) {
        if (dragging) {
            return;
        }

        CloudLog.infoSafe(TAG, " addKey onclick.");

        placeItemKey(item);
        binding.inputContainer.setVisibility(VISIBLE);
    }

    /**
     * Routes a picked item three ways. While grouping or editing a gamepad key, it fills the
     * selected combination row. Otherwise, if a key is under edit, it previews the new key for
     * replacement. Otherwise it creates a new key on the layout.
     */
    public final void placeItemKey(InteractionItem item) {
        if (groupKeyMode || keyControlView.isEditingJoystick()) {
            // Needs combineAdapter and selectedContainer, which updateBottomLayout and
            // CombineKeyAdapter.convert set up. The picked values are copied into the existing row
            // object, so the row keeps its order and delay.
            selectedContainer.removeAllViews();
            GameKeyConfig.GameKey key = keyControlView.createGameKey(item);
            int keySize = (int) (DpUtil.dpToPxWithContext(getContext(), 40));
            View keyView = keyControlView.createPreviewView(key, keySize);
            if (keyView != null) {
                selectedContainer.addView(keyView, keySize, keySize);
            }

            InteractionItem curItem = combineAdapter.getData().get(selectedIndex);
            curItem.keyCode = item.keyCode;
            curItem.description = item.description;
            curItem.label = item.label;
            curItem.category = item.category;
            curItem.iconRes = item.iconRes;

            // Advances to the next editable row and clamps at the last one before the add row.
            // With three rows, index 0 moves to 1; index 1 moves to 2 and is clamped back to 1.
            if (selectedIndex < combineAdapter.getItemCount() - 1) {
                selectedIndex++;
                if (selectedIndex > combineAdapter.getItemCount() - 2) {
                    selectedIndex = combineAdapter.getItemCount() - 2;
                }
                combineAdapter.notifyDataSetChanged();
            }

            refreshCombineKeyLabel();
        } else if (keyControlView.hasEditKey()) {
            // The preview sits in inputNew with id preview_id, where onAddKeyClick and the replace
            // handlers look for it.
            binding.inputNew.removeAllViews();
            GameKeyConfig.GameKey key = this.keyControlView.createGameKey(item);
            int keySize = (int) (DpUtil.dpToPxWithContext(getContext(), 48));
            View keyView = this.keyControlView.createPreviewView(key, keySize);
            if (keyView != null) {
                binding.inputNew.addView(keyView, keySize, keySize);
            }
        } else {
            GameKeyConfig.GameKey gameKey = this.keyControlView.createGameKey(item);
            // Styles 14 and 15 wait in editingKey for the common-key dialog. Style 13 only turns
            // on showSwitchMouseKey in the config. Any other style is added directly.
            if (gameKey.style == 14 || gameKey.style == 15) {
                editingKey = gameKey;
                GameCommonKeyKeyBoardDialog.showDialog(getContext(), gameKey.style == 15, true, false);
            } else if (gameKey.style == 13) {
                GameKeyConfig config = keyControlView.getEditGameKeyConfig();
                config.showSwitchMouseKey = true;
                keyControlView.refreshKeys(config);
            } else {
                this.keyControlView.addKey(gameKey, false, true);
            }
        }
    }

    /**
     * Rebuilds every input list from the static item tables and syncs the dark-mode toggle with
     * the edited config; needs keyControlView.
     */
    public final void refreshAll() {
        populateKeyboardKeys();
        populateMouseItems();
        populateMobaItems();
        populateGamepadKeys();
        refreshNothing();
        populateJoystickKeys();
        populateMobaKeys();
        GameKeyConfig config = keyControlView.getEditGameKeyConfig();
        binding.keyDark.setChecked(config.isDarkMode);
    }

    public final void refreshNothing() {

    }

    /**
     * The five tab buttons only switch lists and leave the mode flags unchanged.
     */
    private void onCommonKeyClick(View v) {
        switchInputType(InputType.commonKey);
    }

    private void onJoystickRockerClick(View v) {
        switchInputType(InputType.joystickRocker);
    }

    private void onMobaClick(View v) {
        switchInputType(InputType.moba);
    }

    private void onMouseClick(View v) {
        switchInputType(InputType.mouse);
    }

    private void onKeyboardClick(View v) {
        switchInputType(InputType.keyboard);
    }

    /**
     * True from setSkillRingEditing until the ring is created or cancelled, or an add tab is
     * chosen. refreshEditState does nothing while it is set.
     */
    public boolean isSkillRingEditing = false;

    public boolean isSkillRingEditing() {
        return isSkillRingEditing;
    }

    /**
     * Enters skill-ring editing. isEdit picks the extended or plain kind and its tip text, and
     * keyboard and group modes are cleared. The normal header slides out, and the skill-ring
     * toolbar slides in unless it is already shown.
     */
    public final void setSkillRingEditing(boolean isEdit) {
        isSkillRingEx = isEdit;
        isSkillRingEditing = true;
        keyboardMode = false;
        groupKeyMode = false;

        if (isEdit) {
            binding.addSkillRingTips.setText(R.string.skill_ring_edit_ex);
        } else {
            binding.addSkillRingTips.setText(R.string.skill_ring_edit);
        }

        int headHight = (int) DpUtil.dpToPxWithContext(getContext(), 110);
        if (topPanelDefault) {
            topPanelDefault = false;
            binding.headerNormal.animate().translationY(-headHight).withEndAction(() -> {
                binding.headerNormal.setVisibility(GONE);

            }).start();
        }
        if (!skillRingToolbarVisible) {
            skillRingToolbarVisible = true;
            binding.headerSkillRing.setVisibility(View.VISIBLE);
            binding.headerSkillRing.setY(-headHight);
            binding.headerSkillRing.animate().translationY(0f).start();
        }
    }

    private void onRemoveKeyClick(View v) {
        // The confirm dialog has no cancel label; RemoveKeyListener does the removal on confirm.
        DialogHelper.showTipsNewDialog(getContext(), getContext().getString(R.string.sure_to_remove_key), ResourceUtils.getString(R.string.sure), "", new RemoveKeyListener(this));
    }

    /**
     * While a gamepad key is edited, it applies the combination rows. Otherwise it applies the
     * previewed key from inputNew, or shows a toast asking for one. Either success path closes the
     * panel through resetState.
     */
    private void onAddKeyClick(View v) {
        if (keyControlView.isEditingJoystick()) {
            applyKey(getCombineGameKey());
            resetState();
        } else {
            View keyView = binding.inputNew.findViewById(R.id.preview_id);
            if (keyView instanceof ViewVirtualKey) {
                ViewVirtualKey targetKey = (ViewVirtualKey) keyView;
                applyKey(targetKey.getGameKey());
                resetState();
            } else {
                ToastUtils.show(getContext().getString(R.string.please_select_new_key));
            }
        }
    }

    /**
     * Clears the mode flags, selection and combination rows, then slides the input panel down by
     * the screen height and hides it when the animation ends. It does not touch the headers;
     * callers that need them back also call restoreMode.
     */
    public void resetState() {
        keyboardMode = false;
        groupKeyMode = false;
        combineMode = false;
        selectedIndex = 0;
        combineAdapter = null;
        binding.inputNew.removeAllViews();

        if (binding.inputContainer.getVisibility() == VISIBLE) {
            int sh = ScreenUtils.getScreenHeight(getContext());
            binding.inputContainer.animate()
                    .translationY(sh)
                    .withEndAction(() -> {
                        binding.inputContainer.setVisibility(GONE);
                    }).start();
        }
    }

    private void onAddCombineKeyClick(View v) {
        // Both branches reject a combination for which GameKeyInput.findUnreleasedComboKey returns
        // a non-zero key code. The toast names the first row with that code, or falls back to a
        // generic message.
        if (keyControlView.isEditingJoystick()) {
            GameKeyConfig.GameKey config = getCombineGameKey();
            if (config == null) {
                return;
            }

            int unreleasedKeyCode = GameKeyInput.findUnreleasedComboKey(config.combineKeyList);
            if (unreleasedKeyCode != 0) {
                String keyName = "";
                for (GameKeyConfig.GameKey.SingleKeyConfig c : config.combineKeyList) {
                    if (c.keyCode == unreleasedKeyCode) {
                        keyName = c.keyName;
                        break;
                    }
                }

                if (!keyName.isEmpty()) {
                    ToastUtils.show(keyName + getContext().getString(R.string.the_key_not_popup));
                } else {
                    ToastUtils.show(getContext().getString(R.string.combine_key_error));
                }
                return;
            }

            // The combination is built again here for applying, so the edited gamepad key receives
            // a fresh GameKey.
            applyKey(getCombineGameKey());
            resetState();
            keyControlView.deselectKey(true);
        } else {
            GameKeyConfig.GameKey config = getCombineGameKey();
            if (config == null) {
                return;
            }
            int unreleasedKeyCode = GameKeyInput.findUnreleasedComboKey(config.combineKeyList);
            if (unreleasedKeyCode != 0) {
                String keyName = "";
                for (GameKeyConfig.GameKey.SingleKeyConfig c : config.combineKeyList) {
                    if (c.keyCode == unreleasedKeyCode) {
                        keyName = c.keyName;
                        break;
                    }
                }

                if (!keyName.isEmpty()) {
                    ToastUtils.show(keyName + getContext().getString(R.string.the_key_not_popup));
                } else {
                    ToastUtils.show(getContext().getString(R.string.combine_key_error));
                }
                return;
            }

            // Outside gamepad editing, the combination is added as a new key. In combine mode it
            // is only validated before the panel closes.
            if (!combineMode) {
                keyControlView.addKey(config, true, false);
            }
            resetState();
            keyControlView.deselectKey(true);
        }
    }

    private void onListenerCancelClick(View v) {
        if (controlListener != null) {
            controlListener.onRequestCancel();
        }
    }

    /**
     * All edit-key updates, including those from the dialog listeners, go through
     * KeyControlView.updateEditKey.
     */
    public final void applyKey(GameKeyConfig.GameKey gameKey) {
        this.keyControlView.updateEditKey(gameKey);
    }

    /**
     * Copies a shortcut menu item into a key. One event sets keyCode and leaves combineKeyList
     * alone. Otherwise the list is replaced by one press-down entry per event with a 20 ms
     * interval, and keyCode stays as it was; for example, events [a, b] give two entries.
     */
    public static void applyMenuItemTo(GameKeyConfig.GameKey k, EditMenuItem b) {
        k.keyName = b.des;
        if (b.keyEvents.length == 1) {
            k.keyCode = b.keyEvents[0];
        } else {
            k.combineKeyList.clear();

            for (int keyEvent : b.keyEvents) {
                GameKeyConfig.GameKey.SingleKeyConfig config = new GameKeyConfig.GameKey.SingleKeyConfig();
                config.keyCode = keyEvent;
                config.autoUp = false;
                config.keyActionDown = true;
                config.keyIntervalTime = 20;
                config.showKeyDescOnly = false;
                config.keyViewStyleName = "";
                k.combineKeyList.add(config);
            }

            // With no events the list is left empty and the key code is chosen from the style.
            // Styles 14, 16 and 15 each map to their own fixed code; other styles keep theirs.
            if (b.keyEvents.length == 0) {
                if (k.style == 14) {
                    k.keyCode = 139;
                } else if (k.style == 16) {
                    k.keyCode = 141;
                } else if (k.style == 15) {
                    k.keyCode = 140;
                }
            }
        }
    }

    /**
     * Writes the typed name into the edited config, then stores its copy() in GameConfigManager
     * according to the active config. Finally it shows whatever the manager reports as active.
     */
    public void saveCurrentConfig() {
        keyControlView.getEditGameKeyConfig().configName = binding.editConfigName.getText().toString();

        // 处理配置
        GameKeyConfig currentConfig = configManager.getCurrentActiveConfig();
        GameKeyConfig editedConfig = keyControlView.getEditGameKeyConfig().copy();

        if (currentConfig != null) {
            // In this branch the server config is not removed. A rename stores the copy as it is.
            // The same name with different content gives the copy a generated unique name and a
            // new id first. The same name and content store nothing.
            if (currentConfig.isServerConfig) {
                if (!currentConfig.configName.equals(editedConfig.configName)) {
                    configManager.setCurrentConfig(editedConfig);
                } else if (!currentConfig.isSame(editedConfig, false)) {
                    editedConfig.configName = configManager.generateUniqueConfigName(editedConfig);
                    editedConfig.keyConfigId = editedConfig.makeConfigID();
                    configManager.setCurrentConfig(editedConfig);
                }
            } else {
                // A local config is removed before the copy is stored, unless keyControlView
                // reports a remote config. With no active config, the copy is simply stored.
                if (!keyControlView.isRemoteConfig()) {
                    configManager.removeConfig(currentConfig.keyConfigId);
                }
                configManager.setCurrentConfig(editedConfig);
            }
        } else {
            configManager.setCurrentConfig(editedConfig);
        }
        keyControlView.showConfig(configManager.getCurrentActiveConfig(), false, false, false);
    }

    // 更新底部布局
    public final void updateBottomLayout() {
        // Lays out the bottom area by the first matching case: keyboardMode, groupKeyMode, gamepad
        // key editing, or else key replacement. The layout manager is set on each call, but the
        // adapter only when none exists.
        if (keyboardMode) {
            binding.inputClose.setVisibility(View.VISIBLE);
            binding.inputReplace.setVisibility(View.GONE);
            binding.inputTips.setVisibility(View.VISIBLE);
            binding.inputReplaceContainer.setVisibility(View.GONE);
            binding.combineContainer.setVisibility(View.GONE);
            binding.containerSpace.setVisibility(View.VISIBLE);
            binding.inputContentContainer.setPadding(0, 0, 0, 0);
        } else if (groupKeyMode) {
            binding.inputClose.setVisibility(View.GONE);
            binding.inputReplace.setVisibility(View.GONE);
            binding.inputTips.setVisibility(View.GONE);
            binding.inputReplaceContainer.setVisibility(View.GONE);
            binding.inputContentContainer.setPadding(0, 0, 0, 0);
            binding.combineContainer.setVisibility(View.VISIBLE);
            binding.containerSpace.setVisibility(View.GONE);
            // 初始化组合键RecyclerView
            binding.recycleViewCombine.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // A fresh group starts with two empty rows and the add row.
            if (combineAdapter == null) {
                List<InteractionItem> list = new ArrayList<>();
                list.add(InteractionItem.createEmpty());
                list.add(InteractionItem.createEmpty());
                list.add(new InteractionItem.PlainInteractionItem());
                combineAdapter = new CombineKeyAdapter(list);
                binding.recycleViewCombine.setAdapter(combineAdapter);
            }
        } else if (keyControlView.isEditingJoystick()) {
            binding.inputClose.setVisibility(View.GONE);
            binding.inputReplace.setVisibility(View.VISIBLE);
            binding.inputTips.setVisibility(View.GONE);
            binding.inputReplaceContainer.setVisibility(View.GONE);
            binding.inputContentContainer.setPadding(0, 0, 0, 0);
            binding.combineContainer.setVisibility(View.VISIBLE);
            binding.containerSpace.setVisibility(View.GONE);
            // 初始化组合键RecyclerView
            binding.recycleViewCombine.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            if (combineAdapter == null) {
                List<InteractionItem> list = new ArrayList<>();
                // Rows are rebuilt from the edited key's combineKeyList, with press flags mapped
                // to order. autoUp gives 0, otherwise keyActionDown gives 1, otherwise 2. For
                // example, an entry with autoUp false and keyActionDown true becomes order 1.
                for (GameKeyConfig.GameKey.SingleKeyConfig c : keyControlView.getEditKeyView().getGameKey().combineKeyList) {
                    InteractionItem item = new InteractionItem();
                    item.label = c.keyName;
                    item.keyCode = c.keyCode;
                    item.size = c.keyIntervalTime;
                    item.order = c.autoUp ? 0 : (c.keyActionDown ? 1 : 2);
                    list.add(item);
                }

                // Pads to two editable rows, so a key with one entry shows that entry plus one
                // empty row before the add row.
                while (list.size() < 2) {
                    list.add(InteractionItem.createEmpty());
                }

                list.add(new InteractionItem.PlainInteractionItem());
                combineAdapter = new CombineKeyAdapter(list);
                binding.recycleViewCombine.setAdapter(combineAdapter);

                // 组合键名称
                refreshCombineKeyLabel();
            }
        } else {
            binding.inputClose.setVisibility(View.GONE);
            binding.inputReplace.setVisibility(View.VISIBLE);
            binding.inputTips.setVisibility(View.GONE);
            binding.inputReplaceContainer.setVisibility(View.VISIBLE);
            binding.combineContainer.setVisibility(View.GONE);
            binding.containerSpace.setVisibility(View.GONE);
            binding.inputContentContainer.setPadding(0, 0, 0, 0);
            // 设置按键图标
            binding.inputOld.removeAllViews();
            int keySize = (int) (DpUtil.dpToPxWithContext(getContext(), 48));
            // The replace view shows the key under edit at 48dp in inputOld, next to the new
            // preview placed in inputNew.
            View keyView = this.keyControlView.createPreviewView(keyControlView.getEditKeyView().getGameKey(), keySize);
            if (keyView != null) {
                binding.inputOld.addView(keyView, keySize, keySize);
            }
        }
    }

    // 更新输入类型标签可见性
    public final void updateModeVisibility() {
        // Orientation 0 shows the keyboard and mouse tab row and hides the gamepad tab. The
        // rocker, moba and common tabs also require that neither grouping nor gamepad key editing
        // is active. Any other orientation shows only the gamepad tab.
        int orientation = this.orientation;
        if (orientation == 0) {
            binding.inputKeyMouseTab.setVisibility(View.VISIBLE);
            binding.joystick.setVisibility(View.GONE);
            binding.keyboard.setVisibility(View.VISIBLE);
            binding.mouse.setVisibility(View.VISIBLE);

            boolean valid = (groupKeyMode || keyControlView.isEditingJoystick()) ? false : true;
            if (valid) {
                binding.joystickRocker.setVisibility(View.VISIBLE);
                binding.moba.setVisibility(View.VISIBLE);
                binding.commonKey.setVisibility(View.VISIBLE);
            } else {
                binding.joystickRocker.setVisibility(View.GONE);
                binding.moba.setVisibility(View.GONE);
                binding.commonKey.setVisibility(View.GONE);
            }
        } else {
            binding.inputKeyMouseTab.setVisibility(View.GONE);
            binding.joystick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Anchors the add-key guide at the screen position of the add button for the current
     * orientation. It runs as the end action of header slide-ins.
     */
    private void showGuideOverlay() {
        if (orientation == 0) {
            int[] location = new int[2];
            binding.addKey.getLocationOnScreen(location);
            PreviewGuideHelper.showAddKeyGuide(getContext(), location[0], location[1]);
        } else {
            int[] location = new int[2];
            binding.addJoypadKey.getLocationOnScreen(location);
            PreviewGuideHelper.showAddPadKeyGuide(getContext(), location[0], location[1]);
        }
    }

    /**
     * Order matters: refreshAll needs keyControlView, and orientation must be stored before
     * setMode reads it. A single tap seen by the gesture detector hides the soft keyboard when it
     * is shown and is then consumed.
     */
    public void show(int orientation) {
        visible = true;
        setVisibility(View.VISIBLE);

        this.refreshAll();
        loadConfigName();

        this.orientation = orientation;
        setMode(Mode.Normal);
        setOnTouchListener(new OnTouchListener() {
            public GestureDetectorCompat gd = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(@NonNull MotionEvent e) {
                    if (InputMethodUtils.isInputMethodShown((Activity) getContext())) {
                        InputMethodUtils.hideInputMethod((Activity) getContext());
                        return true;
                    }
                    return false;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd.onTouchEvent(event);
            }
        });
    }

    /**
     * Hides the editor, withdraws the normal header and edit toolbar, and removes the tap handler
     * installed by show.
     */
    public void disableEditing() {
        visible = false;
        setVisibility(View.GONE);
        collapsePanels();
        setOnTouchListener(null);
    }

    public void setGameViewControlListener(GameViewListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Replaces any previous delay editor with a new one that fills the container. When the editor
     * reports itself hidden, dismissDelayInput drops it. resultCallback receives the entered text.
     */
    public void showDelayInput(String delay, CallbackHolder.Callback2<String> resultCallback) {
        binding.delayInputContainer.removeAllViews();
        delayInputView = new GameDelayInputView(getContext());

        binding.delayInputContainer.addView(delayInputView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        delayInputView.setOnGameInputViewListener(visibility -> onDelayInputVisibility(visibility));
        delayInputView.show(delay, resultCallback);
    }

    private void onDelayInputVisibility(boolean visibility) {
        if (!visibility) {
            dismissDelayInput();
        }
    }

    public final void dismissDelayInput() {
        // The null check lets this run when no editor exists; the field is cleared either way.
        if (delayInputView != null) {
            delayInputView.hide();
        }
        delayInputView = null;
    }

    public void showBottomToolbar() {
        int headHight = (int) DpUtil.dpToPxWithContext(getContext(), 110);
        // Does nothing while the normal header counts as shown or the toolbar is already up.
        // Otherwise it slides the toolbar in and the normal header out.
        if (topPanelDefault || bottomToolbarVisible) {
            return;
        }
        bottomToolbarVisible = true;
        binding.headerEditKey.setVisibility(View.VISIBLE);
        binding.headerEditKey.setY(-headHight);
        binding.headerEditKey.animate().translationY(0f).start();
        topPanelDefault = false;

        binding.headerNormal.animate().translationY(-headHight).withEndAction(() -> {
            binding.headerNormal.setVisibility(GONE);
        }).start();
    }

    public void setKeyControlView(KeyControlView keyControlView) {
        this.keyControlView = keyControlView;
    }

    /**
     * With the normal header shown, it slides the header 154dp up and swaps the show and hide
     * buttons but keeps topPanelDefault true. With only the edit toolbar shown, it hides the
     * toolbar and clears its flag.
     */
    public void hidePanels() {
        if (topPanelDefault) {
            binding.showEditHeader.setVisibility(View.GONE);
            binding.hideEditHeader.setVisibility(View.VISIBLE);

            int headHight = (int) DpUtil.dpToPxWithContext(getContext(), 154);
            binding.headerNormal.animate().translationY(-headHight).start();
        } else if (bottomToolbarVisible) {
            int headHight = (int) DpUtil.dpToPxWithContext(getContext(), 110);
            binding.headerEditKey.animate().translationY(-headHight).withEndAction(() -> {
                binding.headerEditKey.setVisibility(GONE);
            }).start();
            bottomToolbarVisible = false;
        }
    }

    /**
     * Duplicates are not filtered, so adding the same key twice puts it into the ring twice.
     */
    public void addSkillRingKey(ViewVirtualKey key) {
        this.skillRingKeys.add(key);
    }

    public boolean removeSkillRingKey(ViewVirtualKey key) {
        // Removes the first occurrence and reports whether the key was present.
        if (skillRingKeys.contains(key)) {
            skillRingKeys.remove(key);
            return true;
        }
        return false;
    }

    /**
     * Saves first, then tells the KeyControlView listener that keys are hidden and editing has
     * ended, then confirms with a toast.
     */
    private void onSaveButtonClick(View v) {
        saveCurrentConfig();
        keyControlView.getOnKeyControlViewListener().onKeysShownChanged(false);
        keyControlView.getOnKeyControlViewListener().onEditEnd();
        ToastUtils.show(ResourceUtils.getString(R.string.save_key_config));
    }

    public void refreshEditState() {
        // Skipped during skill-ring editing so the selection in progress is kept. Otherwise the
        // describes are saved and the key is deselected.
        if (isSkillRingEditing) {
            return;
        }
        keyControlView.saveDescribe();
        keyControlView.deselectKey(true);
    }

    /**
     * Hides the edit toolbar. Unless the normal header is already shown, it slides the header in
     * and shows the guide when the animation ends.
     */
    private void onCollapseClick(View v) {
        refreshEditState();

        // 隐藏编辑面板
        int headHight = (int) DpUtil.dpToPxWithContext(getContext(), 110);
        binding.headerEditKey.animate().translationY(-headHight)
                .withEndAction(() -> {
                    hideBottomToolbar();
                }).start();
        bottomToolbarVisible = false;

        // 显示主面板
        if (!topPanelDefault) {
            binding.headerNormal.setVisibility(View.VISIBLE);
            binding.headerNormal.setY(-headHight);

            binding.headerNormal.animate().translationY(0f).withEndAction(() -> {
                // 动画结束后显示引导
                showGuideOverlay();
            }).start();

            topPanelDefault = true;
        }
    }

    private void onDeleteConfigClick(View v) {
        // DeleteConfigListener removes the config only on confirm.
        DialogHelper.showTipsNewDialog(getContext(), getContext().getString(R.string.sure_to_del_key_config), ResourceUtils.getString(R.string.sure), ResourceUtils.getString(R.string.cancel), new DeleteConfigListener(this));
    }

    private void onRecoverConfigClick(View v) {
        // RecoverConfigListener restores the initial layout only on confirm.
        DialogHelper.showTipsNewDialog(getContext(), getContext().getString(R.string.sure_to_recover_key_config), ResourceUtils.getString(R.string.sure), ResourceUtils.getString(R.string.cancel), new RecoverConfigListener(this));
    }

    public final void loadConfigName() {
        // Fills the name field from the edited config; saveCurrentConfig reads the name back from
        // the same field.
        binding.editConfigName.setText(keyControlView.getEditGameKeyConfig().configName);
    }

    private void onGuideButtonClick(View v) {
        int locationX[] = new int[2];
        binding.addSkillRing.getLocationOnScreen(locationX);
        int left = locationX[0];
        int top = locationX[1];
        // DropListListener turns the chosen entry into a call to setSkillRingEditing with true or
        // false.
        PreviewGuideHelper.showSkillRingKeyDropList(getContext(), left, top, new DropListListener(this));
    }

    /**
     * The single-key tabs set keyboardMode and the group tabs set groupKeyMode. Each clears the
     * other flag and skill-ring editing before the panel opens, so updateBottomLayout sees the new
     * flags.
     */
    private void onKeyboardTab(View v) {
        groupKeyMode = false;

        isSkillRingEditing = false;
        keyboardMode = true;
        switchInputType(InputType.keyboard);
    }

    private void onJoystickTab(View v) {
        groupKeyMode = false;
        isSkillRingEditing = false;
        keyboardMode = true;
        switchInputType(InputType.joystick);
    }

    private void onGroupKeyTab(View v) {
        groupKeyMode = true;
        isSkillRingEditing = false;
        keyboardMode = false;
        switchInputType(InputType.joystickGroupKey);
    }

    private void onKeyboardGroupTab(View v) {
        groupKeyMode = true;
        keyboardMode = false;
        isSkillRingEditing = false;
        switchInputType(InputType.keyboard);
    }

    /**
     * joystick and joystickGroupKey share the gamepad tab button but open different containers.
     */
    public enum InputType {
        keyboard,
        mouse,
        joystick,
        joystickGroupKey,
        moba,
        joystickRocker,
        commonKey
    }

    /**
     * The third argument is the content view shown with the tab. The previous tab's colour,
     * background, indicator and content are reset first; on the first call there is nothing to
     * reset.
     */
    public final void selectTab(TextView selected, ImageView indicator, View tabLine) {
        if (tabText != null) {
            tabText.setTextColor(Color.parseColor("#7FFFFFFF"));
            tabText.setBackground(null);
            tabIndicator.setVisibility(GONE);
        }
        if (this.tabLine != null) {
            this.tabLine.setVisibility(View.GONE);
        }

        tabText = selected;
        tabIndicator = indicator;
        this.tabLine = tabLine;

        selected.setTextColor(Color.parseColor("#00F0FF"));
        tabText.setBackgroundResource(R.drawable.shape_key_config_tab_bg);
        tabIndicator.setVisibility(View.VISIBLE);
        this.tabLine.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the input panel on a tab for adding keys. It repopulates the mouse list for the
     * current flags, withdraws the headers, and rebinds the three close buttons, replacing any
     * handlers that switchInputTypeForKey set.
     */
    public void switchInputType(InputType mode) {
        populateMouseItems();
        collapsePanels();

        binding.inputClose.setOnClickListener(v -> onSaveConfigClick(v));
        binding.combineKeyClose.setOnClickListener(v -> onSaveDiscardClick(v));
        binding.replaceKeyClose.setOnClickListener(v -> onSaveDiscardAltClick(v));

        int sh = ScreenUtils.getScreenHeight(getContext());
        // A hidden panel is first moved one screen height down, so the animation below slides it
        // up into place.
        if (binding.inputContainer.getVisibility() == GONE) {
            binding.inputContainer.setTranslationY(sh);
            binding.inputContainer.setVisibility(View.VISIBLE);
        }
        // The click listener makes the panel clickable, so taps on its empty areas are consumed
        // there instead of reaching this view's own touch handler.
        binding.inputContainer.setOnClickListener(v -> ignoreViewClick(v));

        switch (mode) {
            case keyboard:
                selectTab(binding.keyboard, binding.keyboardUnder, binding.keyboardContainer);
                break;
            case mouse:
                selectTab(binding.mouse, binding.mouseUnder, binding.mouseContainer);
                break;
            case joystickRocker:
                selectTab(binding.joystickRocker, binding.joystickRockerUnder, binding.joystickRockerContainer);
                break;
            case moba:
                selectTab(binding.moba, binding.mobaUnder, binding.mobaContainer);
                break;
            case joystick:
                selectTab(binding.joystick, binding.joystickUnder, binding.joystickContainer);
                break;
            case joystickGroupKey:
                selectTab(binding.joystick, binding.joystickUnder, binding.joystickGroupkeyContainer);
                break;
            case commonKey:
                selectTab(binding.commonKey, binding.commonKeyUnder, binding.commonKeyContainer);
                break;
            default:
                break;
        }

        binding.inputContainer.animate()
                .translationY(0)
                .withEndAction(() -> {
                    ignoreAnimationEnd();
                }).start();
        // The bottom layout and tab visibility are updated last, after the caller has set the mode
        // flags.
        updateBottomLayout();
        updateModeVisibility();
    }

    /**
     * Empty handlers. The click handler only serves to make the input panel clickable; the
     * animation handler does nothing when the slide ends.
     */
    public static void ignoreViewClick(View v) {

    }

    public static void ignoreAnimationEnd() {

    }

    /**
     * The collected keys leave editing but stay on the layout; only the list is cleared before the
     * normal header returns.
     */
    private void onCancelSkillRingClick(View v) {
        isSkillRingEditing = false;
        for (ViewVirtualKey key : skillRingKeys) {
            key.setEditing(false);
        }
        skillRingKeys.clear();
        showTopPanel();
    }

    private void onSaveConfigClick(View v) {
        // For a gamepad key, the user is asked whether to save the combination, and
        // CombineKeyDiscardListener handles the answer. Otherwise the panel closes and the header
        // mode is restored.
        if (keyControlView.isEditingJoystick()) {
            String tips = getContext().getString(R.string.sure_to_save_new_key);
            String yes = getContext().getString(R.string.save);
            String no = getContext().getString(R.string.no_save);
            DialogHelper.showTipsNewDialog(getContext(), tips, yes, no, new CombineKeyDiscardListener(this));
        } else {
            keyControlView.deselectKey(true);
            restoreMode();
            resetState();
        }
    }

    /**
     * Replays the stored mode, so the headers withdrawn by collapsePanels come back.
     */
    public void restoreMode() {
        setMode(this.mode);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        int orientation = this.orientation;
        // Orientation chooses between the keyboard add buttons with the skill-ring controls and
        // the gamepad add buttons. The help icon's parent must have a second child, which is
        // toggled together with the icon.
        if (orientation == 0) {
            binding.addKey.setVisibility(View.VISIBLE);
            binding.addJoypadKey.setVisibility(GONE);
            binding.addJoypadGroupKey.setVisibility(GONE);
            binding.addGroupKey.setVisibility(View.VISIBLE);
            binding.addSkillRing.setVisibility(View.VISIBLE);
            binding.skillRingQue.setVisibility(View.VISIBLE);
            ((ViewGroup) binding.skillRingQue.getParent()).getChildAt(1).setVisibility(View.VISIBLE);
            binding.viewControl.setVisibility(View.VISIBLE);
        } else {
            binding.addJoypadKey.setVisibility(View.VISIBLE);
            binding.addJoypadGroupKey.setVisibility(View.VISIBLE);
            binding.addKey.setVisibility(GONE);
            binding.addGroupKey.setVisibility(GONE);
            binding.addSkillRing.setVisibility(GONE);
            binding.skillRingQue.setVisibility(GONE);
            ((ViewGroup) binding.skillRingQue.getParent()).getChildAt(1).setVisibility(GONE);
            binding.viewControl.setVisibility(GONE);
        }
        // When EnvState.isEnabled() is true, the help controls become INVISIBLE, which keeps their
        // space in the layout.
        if(EnvState.isEnabled()){
            binding.skillRingQue.setVisibility(View.INVISIBLE);
            ((ViewGroup) binding.skillRingQue.getParent()).getChildAt(1).setVisibility(View.INVISIBLE);
        }

        int topMargin = (int) DpUtil.dpToPxWithContext(getContext(), 110);
        // Each header is animated only when its flag says it is out of place. The show and hide
        // header buttons are swapped along with the normal header.
        if (mode == Mode.Normal) {
            if (!topPanelDefault) {
                topPanelDefault = true;
                binding.headerNormal.setVisibility(View.VISIBLE);
                binding.headerNormal.setY(-topMargin);
                binding.headerNormal.animate()
                        .translationY(0f)
                        .withEndAction(() -> {
                            showGuideOverlay();
                        })
                        .start();
                binding.hideEditHeader.setVisibility(GONE);
                binding.showEditHeader.setVisibility(View.VISIBLE);
            }

            if (bottomToolbarVisible) {
                bottomToolbarVisible = false;
                binding.headerEditKey.animate().translationY(-topMargin).withEndAction(() -> {
                    hideBottomToolbar();
                }).start();
            }
        } else if (mode == Mode.ItemKeyEdit) {
            if (!bottomToolbarVisible) {
                bottomToolbarVisible = true;
                binding.headerEditKey.setVisibility(View.VISIBLE);
                binding.headerEditKey.setY(-topMargin);
                binding.headerEditKey.animate().translationY(0f).start();
            }
            if (topPanelDefault) {
                topPanelDefault = false;
                binding.headerNormal.animate().translationY(-topMargin).withEndAction(() -> {
                    binding.headerNormal.setVisibility(GONE);
                }).start();
                binding.hideEditHeader.setVisibility(View.VISIBLE);
                binding.showEditHeader.setVisibility(GONE);
            }
        }
    }

    /**
     * Opens the input panel to replace virtualKey, binding replaceKeyClose and inputReplace to the
     * replace handlers with the given listener. It has no joystickGroupKey case and leaves
     * inputClose and combineKeyClose as they were.
     */
    public void switchInputTypeForKey(ViewVirtualKey virtualKey, InputType mode, KeyControlView.OnKeyInputListener listener) {
        populateMouseItems();
        collapsePanels();
        binding.replaceKeyClose.setOnClickListener(v -> onReplaceKeyClick(listener, virtualKey, v));
        binding.inputReplace.setOnClickListener(v -> onReplaceKeyWithPreview(listener, virtualKey, v));

        int sh = ScreenUtils.getScreenHeight(getContext());
        if (binding.inputContainer.getVisibility() == GONE) {
            binding.inputContainer.setTranslationY(sh);
            binding.inputContainer.setVisibility(View.VISIBLE);
        }
        binding.inputContainer.setOnClickListener(v -> ignoreInputClick(v));
        switch (mode) {
            case keyboard:
                selectTab(binding.keyboard, binding.keyboardUnder, binding.keyboardContainer);
                break;
            case mouse:
                selectTab(binding.mouse, binding.mouseUnder, binding.mouseContainer);
                break;
            case joystickRocker:
                selectTab(binding.joystickRocker, binding.joystickRockerUnder, binding.joystickRockerContainer);
                break;
            case moba:
                selectTab(binding.moba, binding.mobaUnder, binding.mobaContainer);
                break;
            case joystick:
                selectTab(binding.joystick, binding.joystickUnder, binding.joystickContainer);
                break;
            case commonKey:
                selectTab(binding.commonKey, binding.commonKeyUnder, binding.commonKeyContainer);
                break;
            default:
                break;
        }
        binding.inputContainer.animate()
                .translationY(0)
                .withEndAction(() -> {
                    ignoreAnimationEnd2();
                }).start();
        updateBottomLayout();
        updateModeVisibility();
    }

    private void onReplaceKeyClick(KeyControlView.OnKeyInputListener listener, ViewVirtualKey virtualKey, View v) {
        // Does nothing while a gamepad key is edited. With a listener, a preview is paired with
        // virtualKey, and no preview pairs virtualKey with null; both cases close the panel.
        // Without a listener, the panel just closes.
        if (!keyControlView.isEditingJoystick()) {
            if (listener != null) {
                View keyView = binding.inputNew.findViewById(R.id.preview_id);
                if (keyView instanceof ViewVirtualKey) {
                    ViewVirtualKey targetKey = (ViewVirtualKey) keyView;
                    listener.onKeyPair(virtualKey, targetKey);
                    restoreMode();
                    resetState();
                } else if (keyView == null) {
                    listener.onKeyPair(virtualKey, null);
                    restoreMode();
                    resetState();
                }
            } else {
                restoreMode();
                resetState();
            }
        }
    }

    public static void ignoreInputClick(View v) {
    }

    public static void ignoreAnimationEnd2() {
    }

    private void onReplaceKeyWithPreview(KeyControlView.OnKeyInputListener listener, ViewVirtualKey virtualKey, View v) {
        // Needs a preview in inputNew. With a listener it is paired with virtualKey; without one
        // it is applied to the edited key. Without a preview, a toast is shown and the panel stays
        // open.
        if (!keyControlView.isEditingJoystick()) {
            if (listener != null) {
                View keyView = binding.inputNew.findViewById(R.id.preview_id);
                if (keyView instanceof ViewVirtualKey) {
                    ViewVirtualKey targetKey = (ViewVirtualKey) keyView;
                    listener.onKeyPair(virtualKey, targetKey);
                    restoreMode();
                    resetState();
                } else {
                    ToastUtils.show("请选择新按键");
                }

            } else if (listener == null) {
                View keyView = binding.inputNew.findViewById(R.id.preview_id);
                if (keyView instanceof ViewVirtualKey) {
                    ViewVirtualKey targetKey = (ViewVirtualKey) keyView;
                    applyKey(targetKey.getGameKey());
                    resetState();
                } else {
                    ToastUtils.show("请选择新按键");
                }
            }
        }
    }

    /**
     * Creates a skill ring from the collected keys once there are enough: 2 for the extended kind,
     * 3 for the plain one. Each key is removed from the layout and copied into a ring entry with
     * press flags false and interval 0.
     */
    private void onCreateSkillRingClick(View v) {
        List<GameKeyConfig.GameKey.SingleKeyConfig> singleKeyConfigs = new ArrayList<>();
        if (isSkillRingEx) {
            if (skillRingKeys.size() < 2) {
                ToastUtils.show(getContext().getString(R.string.skill_ring_key_create_tips));
                return;
            }
        } else {
            if (skillRingKeys.size() < 3) {
                ToastUtils.show(getContext().getString(R.string.skill_ring_key_create_tips3));
                return;
            }
        }
        for (ViewVirtualKey key : skillRingKeys) {
            this.keyControlView.removeKey(key);
            this.keyControlView.deselectKey(true);

            GameKeyConfig.GameKey.SingleKeyConfig config = new GameKeyConfig.GameKey.SingleKeyConfig();
            config.keyCode = key.getGameKey().keyCode;
            config.keyName = key.getGameKey().keyName;
            config.describe = key.getGameKey().describe;
            config.keyActionDown = false;
            config.autoUp = false;
            config.keyIntervalTime = 0;
            config.showKeyDescOnly = key.getGameKey().showKeyDescOnly;
            // A null style name becomes the empty string in the ring entry.
            if (key.getGameKey().keyViewStyleName == null) {
                config.keyViewStyleName = "";
            } else {
                config.keyViewStyleName = key.getGameKey().keyViewStyleName;
            }
            singleKeyConfigs.add(config);
        }
        skillRingKeys.clear();
        this.isSkillRingEditing = false;
        showTopPanel();

        // The ring key gets style 21, a height of 0.15 of the screen and ratio 1. It is added only
        // after the list is cleared and the normal header is restored.
        GameKeyConfig.GameKey key = new GameKeyConfig.GameKey();
        key.style = 21;
        key.keyName = getContext().getString(R.string.skill_circle);
        key.describe = getContext().getString(R.string.skill_circle);
        key.skillRingKeyList.addAll(singleKeyConfigs);
        key.fTransparency = 1.0f;
        key.sensitivity = 50;
        key.position = new GameKeyConfig.Position();
        key.highPercent = 0.15f;
        key.ratio = 1.0f;
        key.skillRingKeyType = isSkillRingEx ? 1 : 0;

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        {
            //x
            float keyHeight = key.highPercent * screenHeight;
            // Key width is truncated to whole pixels. With width 2000, height 1000 and density 2:
            // keyHeight is 150 and keyWidth 150, so posX is 75/2000 = 0.0375. bottomOffset is 600,
            // so posY is (1000 - 600 - 75)/1000 = 0.325.
            float keyWidth = (int) (keyHeight * key.ratio);
            key.position.posX = ((keyWidth / 2.0f) / screenWidth);

            //y
            float bottomOffset = DpUtil.dpToPxWithContext(getContext(), 300);
            key.position.posY = (screenHeight - bottomOffset - (keyHeight / 2.0f)) / screenHeight;
        }
        keyControlView.addKey(key, true, false);
    }

    /**
     * Slides the normal header 154dp up and swaps the buttons; topPanelDefault stays true.
     */
    private void onShowPanelClick(View v) {
        binding.showEditHeader.setVisibility(View.GONE);
        binding.hideEditHeader.setVisibility(View.VISIBLE);
        int topMargin = (int) DpUtil.dpToPxWithContext(getContext(), 154);
        binding.headerNormal.animate().translationY(-topMargin).start();
    }

    /**
     * Brings the normal header back to its resting position and swaps the buttons back.
     */
    private void onHidePanelClick(View v) {
        binding.showEditHeader.setVisibility(View.VISIBLE);
        binding.hideEditHeader.setVisibility(View.GONE);
        int topMargin = (int) DpUtil.dpToPxWithContext(getContext(), 154);
        binding.headerNormal.setVisibility(View.VISIBLE);
        binding.headerNormal.setY(-topMargin);
        binding.headerNormal.animate().translationY(0f).start();
    }

    private void onSaveDiscardClick(View v) {
        // For a gamepad key, the save prompt goes to CombineKeyPopupListener, which checks for
        // unreleased keys before applying.
        if (keyControlView.isEditingJoystick()) {
            String tips = getContext().getString(R.string.sure_to_save_new_key);
            String yes = getContext().getString(R.string.save);
            String no = getContext().getString(R.string.no_save);
            DialogHelper.showTipsNewDialog(getContext(), tips, yes, no, new CombineKeyPopupListener(this));

        } else {
            restoreMode();
            resetState();
        }
    }

    private void onSaveDiscardAltClick(View v) {
        // Shows the same prompt as onSaveDiscardClick, but CombineKeySaveListener answers it and
        // applies without that check.
        if (keyControlView.isEditingJoystick()) {
            String tips = getContext().getString(R.string.sure_to_save_new_key);
            String yes = getContext().getString(R.string.save);
            String no = getContext().getString(R.string.no_save);
            DialogHelper.showTipsNewDialog(getContext(), tips, yes, no, new CombineKeySaveListener(this));
        } else {
            restoreMode();
            resetState();
        }
    }

    /**
     * Shows items in a drop-down as wide as the anchor; a pick dismisses the popup before the
     * callback runs. The local binding shadows the field.
     */
    public void showPopupList(View anchor, List<InteractionItem> items, ValueCallback<InteractionItem> callback) {
        GameRecyclerViewBinding binding = GameRecyclerViewBinding.inflate(LayoutInflater.from(getContext()));
        PopupWindow popup = new FloatingPopup(binding.getRoot(), anchor.getWidth(), LayoutParams.WRAP_CONTENT, true);

        binding.recyclerView.setBackgroundColor(Color.parseColor("#363D4D"));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new ItemPickerAdapter(items, v -> {
            popup.dismiss();
            callback.invoke(v);
        }));
        popup.showAsDropDown(anchor);
    }

    //-------------------------------------------------------
    public class CombineKeyAdapter extends BaseQuickAdapter<InteractionItem, BaseViewHolder> {
        /**
         * Binds the combination rows. Holders are reused, so convert resets every view before
         * drawing either the add row or a key row. notifyDataSetChanged after each change rebinds
         * all rows, which keeps selectedContainer and the highlight current.
         */
        public CombineKeyAdapter(List<InteractionItem> items) {
            super(R.layout.game_combine_item, items);
        }

        @Override
        public void convert(BaseViewHolder holder, InteractionItem item) {
            TextView btnKey = holder.getView(R.id.group_key_btn);
            View dc = holder.getView(R.id.delay_container);
            View close = holder.getView(R.id.group_close);
            ViewGroup container = holder.getView(R.id.group_key_image);
            TextView delay = holder.getView(R.id.delay);

            container.removeAllViews();
            container.setBackgroundResource(R.drawable.key_box);
            close.setVisibility(View.GONE);
            btnKey.setVisibility(View.VISIBLE);
            // The add row shows only the plus image; tapping it inserts an empty row before it.
            if (item instanceof InteractionItem.PlainInteractionItem) {
                dc.setVisibility(GONE);
                close.setVisibility(GONE);
                btnKey.setVisibility(GONE);

                ImageView imageView = new ImageView(KeyControlEditView.this.getContext());
                imageView.setImageResource(R.drawable.ic_game_combine_add);
                container.removeAllViews();
                container.addView(imageView);
                container.setBackgroundResource(R.drawable.add_combine_key_add);
                container.setOnClickListener(v -> onAddGroupClick(v));
            } else {
                // The last key row hides its delay field, as no key follows it.
                if (holder.getLayoutPosition() == getItemCount() - 2) {
                    dc.setVisibility(GONE);
                } else {
                    dc.setVisibility(View.VISIBLE);
                }

                // Binding the selected row records its holder in selectedContainer, where
                // placeItemKey draws the picked key.
                if (selectedIndex == holder.getLayoutPosition()) {
                    selectedContainer = container;
                    container.setBackgroundResource(R.drawable.key_box_select);
                } else {
                    container.setBackgroundResource(R.drawable.key_box);
                }

                // Empty rows show no delete button and no preview.
                if (item.isEmpty()) {
                    close.setVisibility(GONE);
                } else {
                    close.setVisibility(View.VISIBLE);
                    GameKeyConfig.GameKey k = keyControlView.createGameKey(item);
                    int keySize = (int) (DpUtil.dpToPxWithContext(KeyControlEditView.this.getContext(), 40));
                    View keyView = keyControlView.createPreviewView(k, keySize);
                    if (keyView != null) {
                        container.addView(keyView, keySize, keySize);
                    }
                    close.setOnClickListener(v -> onDeleteGroupClick(holder, v));
                }

                // Order 0 shows the click label, order 1 the long-press label, and any other value
                // the release label, matching the flag mapping in getCombineGameKey.
                if (item.order == 0) {
                    btnKey.setText(ResourceUtils.getString(R.string.click));
                } else if (item.order == 1) {
                    btnKey.setText(ResourceUtils.getString(R.string.long_press));
                } else {
                    btnKey.setText(ResourceUtils.getString(R.string.upspring));
                }
                delay.setText(item.size + "ms");
                container.setOnClickListener(v -> onSelectGroupClick(holder, v));
                btnKey.setOnClickListener(v -> onKeyClick(item, v));
                delay.setOnClickListener(v -> onDelayClick(item, v));
            }

        }

        private void onDelayClick(InteractionItem item, View v) {
            showDelayInput("" + item.size, (e) -> applyDelay(item, e));
        }

        /**
         * Empty input gives 0; text that is not an integer makes parseInt throw
         * NumberFormatException.
         */
        private void applyDelay(InteractionItem item, String e) {
            if (!e.isEmpty()) {
                item.size = Integer.parseInt(e);
            } else {
                item.size = 0;
            }
            notifyDataSetChanged();
        }

        private void onKeyClick(InteractionItem item, View v) {
            showKeyPicker(v, (s) -> applyOrder(item, s));
        }

        private void applyOrder(InteractionItem item, InteractionItem s) {
            // The picked touch type carries its order value in keyCode.
            item.order = s.keyCode;
            this.notifyDataSetChanged();
        }

        /**
         * Inserts an empty row just before the add row and selects it. With three rows, the new
         * one lands at index 2 and the list grows to four.
         */
        private void onAddGroupClick(View v) {
            int location = getItemCount() - 1;
            this.addData(location, InteractionItem.createEmpty());
            selectedIndex = getItemCount() - 2;

            this.notifyDataSetChanged();
            binding.recycleViewCombine.getLayoutManager().scrollToPosition(getItemCount() - 1);
        }

        /**
         * Deleting empties the row in place, so the row count stays the same.
         */
        private void onDeleteGroupClick(BaseViewHolder holder, View v) {
            this.setData(holder.getLayoutPosition(), InteractionItem.createEmpty());
            notifyDataSetChanged();
        }

        private void onSelectGroupClick(BaseViewHolder holder, View v) {
            selectedIndex = holder.getLayoutPosition();
            this.notifyDataSetChanged();
        }

        /**
         * Shows the touch types in a 46dp-wide drop-down; a pick dismisses it before the callback
         * runs.
         */
        public final void showKeyPicker(View anchor, ValueCallback<InteractionItem> callback) {
            GameCombineKeyItemViewBinding binding = GameCombineKeyItemViewBinding.inflate(LayoutInflater.from(KeyControlEditView.this.getContext()));
            PopupWindow popup = new FloatingPopup(binding.getRoot(), (int) DpUtil.dpToPxWithContext(KeyControlEditView.this.getContext(), 46), LayoutParams.WRAP_CONTENT, true);

            binding.recyclerView.setBackgroundColor(Color.parseColor("#363D4D"));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(KeyControlEditView.this.getContext()));
            binding.recyclerView.setAdapter(new KeyPickerAdapter(InteractionItem.touchTypes, v -> {
                popup.dismiss();
                callback.invoke(v);
            }));
            popup.showAsDropDown(anchor);
        }

        public class KeyPickerAdapter extends BaseQuickAdapter<InteractionItem, BaseViewHolder> {
            public ValueCallback<InteractionItem> callback;

            /**
             * Lists touch types by label and passes the tapped item to callback.
             */
            public KeyPickerAdapter(List<InteractionItem> items, ValueCallback<InteractionItem> callback) {
                super(R.layout.game_combine_key_recycler_view_item, items);
                this.callback = callback;
            }

            @Override
            public void convert(BaseViewHolder holder, InteractionItem item) {
                holder.setText(R.id.tv_text, item.label);
                TextView v = holder.getView(R.id.tv_text);

                holder.itemView.setOnClickListener(e -> onItemClick(item, e));
            }

            private void onItemClick(InteractionItem item, View v) {
                callback.invoke(item);
            }
        }

    }

    public class ItemPickerAdapter extends BaseQuickAdapter<InteractionItem, BaseViewHolder> {
        public ValueCallback<InteractionItem> callback;

        /**
         * Backs showPopupList: lists items by label and passes the tapped one to callback.
         */
        public ItemPickerAdapter(List<InteractionItem> items, ValueCallback<InteractionItem> callback) {
            super(R.layout.game_recycler_view_item, items);
            this.callback = callback;
        }

        @Override
        public void convert(BaseViewHolder holder, InteractionItem item) {
            holder.setText(R.id.tv_text, item.label);
            TextView v = holder.getView(R.id.tv_text);

            holder.itemView.setOnClickListener(e -> onItemClick(item, e));
        }

        private void onItemClick(InteractionItem item, View v) {
            callback.invoke(item);
        }
    }

    /**
     * Receiver set by setGameViewControlListener. The viewControl button passes the edited config
     * to onConfigChanged, and the keyViewStyle button calls onRequestCancel.
     */
    public interface GameViewListener {
        void onConfigChanged(GameKeyConfig newConfig);

        void onRequestCancel();
    }


}
