/*
 * Shows a game key configuration as touchable on-screen keys and lets the user rearrange and edit
 * those keys. showConfig records the config, makes a working copy in editGameKeyConfig, then calls
 * refreshKeys, which rebuilds every key view through createTouchableKeyView and createKeyView;
 * these map a key's style number to a widget class and size it from highPercent, ratio and the
 * screen size. In play mode, touches go through handleKeyTouch, which counts presses and vibrates
 * before handing the event to the widget. In edit mode, KeyDragTouchListener moves keys and
 * reports to dragCallback, which calls selectKey; selectKey then fills the edit panel through the
 * update helpers. Positions are kept as fractions of the screen size, and editKeyView is the
 * shared selection that most edit helpers read, so a key must be selected before those helpers
 * run.
 */
package com.prinono.cloud.view.game.interactionview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.playstream.databinding.GameKeyConfigViewBinding;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.view.InterceptTouchEventView;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.PCGameVideoInfo;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.game.GameKeyConfig.GameKey;
import com.prinono.cloud.view.game.keywidget.AttributeKey;
import com.prinono.cloud.view.game.keywidget.CrossDirectionKey;
import com.prinono.cloud.view.game.keywidget.HideAllKey;
import com.prinono.cloud.view.game.keywidget.JoyStickWheel;
import com.prinono.cloud.view.game.keywidget.MobaSkillKey;
import com.prinono.cloud.view.game.keywidget.MouseMidScrollKey;
import com.prinono.cloud.view.game.keywidget.MoveBarKey;
import com.prinono.cloud.view.game.keywidget.NormalKey;
import com.prinono.cloud.view.game.keywidget.ShowInputKey;
import com.prinono.cloud.view.game.keywidget.ShowMouseKey;
import com.prinono.cloud.view.game.keywidget.SkillRingKey;
import com.prinono.cloud.view.game.keywidget.SkillRingKeyEx;
import com.prinono.cloud.view.game.keywidget.SkillRingKeyLinear;
import com.prinono.cloud.view.game.keywidget.SwitchMouseKey;
import com.prinono.cloud.view.game.keywidget.TurnViewKey;
import com.prinono.cloud.view.game.keywidget.ViewVirtualKey;
import com.prinono.cloud.view.preview.guide.PreviewGuideHelper;
import com.prinono.cloud.view.preview.menu.EditMenuItem;
import com.prinono.cloud.view.preview.menu.GameCommonKeyKeyBoardDialog;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfShortcutKeyUpDataEvent;

import gamekey.input.GameKeyInput;
import androidx.core.view.GestureDetectorCompat;

import app.cloud.CloudLog;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.prefs.DpUtil;
import app.prefs.ScreenUtils;
import app.prefs.ToastUtils;

import com.blankj.utilcode.util.FileUtils;

/**
 * 游戏键位操作控制界面
 */
public class KeyControlView extends FrameLayout {

    /**
     * Prefix put in front of the messages logged by the mouse-mode gesture handler and by
     * changeKeyVisibility.
     */
    public final static String LOG_TAG = "Game--KeyControlView:";
    /**
     * Shared manager, fetched in initView. It supplies the active config, the game player and the
     * show-description flag, and it stores saved configs.
     */
    public GameConfigManager configManager;

    public GameKeyConfigViewBinding binding;
    //编辑状态
    public boolean editMode = false;
    //是否正在显示
    public boolean shown = false;

    /**
     * Set from the isRemoteConfig argument of showConfig. It chooses configManager.copyConfig over
     * copy() for the working copy, and when true it stops the save path from removing the previous
     * local config.
     */
    public boolean remoteConfig = false;

    /**
     * Empty layer that refreshKeys puts back as the first child of the key container on every
     * rebuild, with a 40dp end margin. getMoveView gives callers access to it.
     */
    public FrameLayout moveView = new FrameLayout(getContext());

    //触发次数阈值
    public final int touchCountThreshold = 20;
    //触发次数
    public long touchCount = 0;
    //按键按压次数
    public long pressCount = 0;

    //震动设置
    public boolean vibrateEnabled = false;
    /**
     * Vibration length in milliseconds, used when vibrateEnabled is true. loadVibratorSettings
     * reads it from a file and falls back to 1 when reading or parsing fails.
     */
    public int vibrateDuration = 1;

    //屏幕宽度
    public int screenWidth;
    //屏幕高度
    public int screenHeight;
    //当前选择对应的键位
    public ViewVirtualKey editKeyView;

    //弹窗编辑中的键位
    public GameKey selectedKey;

    /**
     * Optional listener, checked for null before each call. onEditStart fires on a confirmed
     * single tap of the mouse-mode title, and onKeysShownChanged(true) fires when showConfig
     * enters edit mode.
     */
    public OnKeyControlViewListener keyControlViewListener;
    /**
     * Notified by showConfig in play mode with the config that was just shown, provided that
     * config is not null.
     */
    public OnConfigGuideChangeListener configGuideListener;

    /**
     * Config last passed to showConfig. Play mode renders it directly, the save path compares the
     * working copy against it, and changeKeyVisibility reads its showSwitchMouseKey flag.
     */
    public GameKeyConfig gameKeyConfig;

    /**
     * Working copy made in showConfig. Every edit action (adding, removing, overlap nudging,
     * reset) changes this object, so gameKeyConfig stays unchanged until showConfig saves the
     * copy.
     */
    public GameKeyConfig editGameKeyConfig;
    /**
     * Must be set through setSwitchSceneView before refreshKeys, changeKeyVisibility or showConfig
     * run, because each of them calls it directly.
     */
    public SwitchSceneView switchSceneView;

    //点击和移动相关信息，用于区分click事件和移动事件
    public int touchSlopSquared;
    /**
     * Raw screen coordinates for dragging the mouse-mode title. The start values feed the
     * tap-versus-drag distance test, and the last values give the step from one event to the next.
     */
    public float startX, lastX, startY, lastY;
    /**
     * Stays true from ACTION_DOWN until the finger passes the touch slop. While it is true the
     * title does not move.
     */
    public boolean tapPending;

    /**
     * Both constructors inflate the layout and then subscribe to shortcut events. Subscribing
     * casts the context to AppCompatActivity, so this view must be created with such an activity
     * as its context.
     */
    public KeyControlView(@NonNull Context context) {
        super(context);
        initView();
        registerShortcutListeners();
    }

    public KeyControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        registerShortcutListeners();
    }

    /**
     * One callback object shared by every KeyDragTouchListener created in edit mode. Because it is
     * shared, activeCount can track how many keys are being dragged at once across all keys.
     */
    public KeyDragTouchListener.KeyDragCallback
            dragCallback = new KeyDragTouchListener.KeyDragCallback() {
        // Number of keys currently being dragged. Panels are hidden when it rises from 0 and
        // restored only when it falls back below 1.
        public int activeCount = 0;

        @Override
        public void onSelect(View v) {
            // While a skill ring is being edited, a tap adds the tapped key to the ring or removes
            // it, instead of selecting the key for editing.
            if (getBinding().editView.isSkillRingEditing()) {
                if (v instanceof ViewVirtualKey virtualKey) {
                    int style = virtualKey.getGameKey().style;
                    // Only keys of style 0 or 1 can join a ring; a tap on any other style does
                    // nothing.
                    if (style != 0
                            && style != 1){
                        return;
                    }
                    if (virtualKey.isEditing()) {
                        virtualKey.setEditing(false);
                        getBinding().editView.removeSkillRingKey(virtualKey);
                    } else {
                        // The size cap applies only to the non-Ex ring. For example, if the list
                        // already holds 6 keys, the next tap shows a toast and adds nothing.
                        if (!getBinding().editView.isSkillRingEx()) {
                            int skillRingKeyListSize = getBinding().editView.getSkillRingKeyListSize();
                            if (skillRingKeyListSize >= 6) {
                                ToastUtils.showToast(getContext().getString(R.string.add_8_keys_to_the_skill_ring));
                                return;
                            }
                        }
                        virtualKey.setEditing(true);
                        getBinding().editView.addSkillRingKey(virtualKey);
                    }
                }
            } else {
                // Outside ring editing, a tap selects the key and opens the per-key edit panel,
                // because selectKey receives editMode true.
                selectKey((ViewVirtualKey) v, true);
            }
        }

        @Override
        public void onRelease(View v) {
            // With two keys dragged at once the count goes 2 → 1 on the first release, so panels
            // stay hidden until the second release. During ring editing the panels are never
            // restored here.
            --activeCount;
            if (activeCount < 1 && !getBinding().editView.isSkillRingEditing()) {
                binding.editView.restoreMode();
            }

            ViewVirtualKey viewVirtualKey = (ViewVirtualKey) v;
            // Saves the dropped position as screen fractions using the x and y the drag listener
            // last set. For example, x 540 on a 1080-wide screen gives posX 0.5.
            viewVirtualKey.getGameKey().position.posX = v.getX() / screenWidth;
            viewVirtualKey.getGameKey().position.posY = v.getY() / screenHeight;
        }

        @Override
        public void onDragStart(View v) {
            // Hides the panels only when the first concurrent drag begins; later drags only raise
            // the count.
            if (activeCount < 1) {
                binding.editView.hidePanels();
            }
            activeCount += 1;
        }

        @Override
        public void onDragMove(View v) {

        }

    };

    /**
     * Loads the vibration settings, inflates the layout into this view, and caches the screen size
     * once. All later fraction-to-pixel conversions use that cached size.
     */
    public final void initView() {
        loadVibratorSettings();
        binding = GameKeyConfigViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        configManager = GameConfigManager.getInstance();
        this.screenWidth = ScreenUtils.getWidth(getContext());
        this.screenHeight = ScreenUtils.getHeight(getContext());
        // Gives the edit panel a reference back to this view so the panel can call its edit
        // methods.
        binding.editView.setKeyControlView(this);

        // Storing the squared slop lets distance checks compare squared distances without a square
        // root. For example, slop 8 gives 64, and a move of (5, 6) gives 61, which still counts as
        // a tap.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.touchSlopSquared = touchSlop * touchSlop;
        // Detects gestures on the mouse-mode title only. onDown highlights the title, and a
        // confirmed single tap asks the listener to start editing.
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                CloudLog.info(LOG_TAG + "GestureDetectorCompat onDown.");
                binding.mouseModeTitle.setSelected(true);
                return super.onDown(e);
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // 长按事件触发
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Returning false leaves double taps unhandled, so they neither start editing nor
                // get consumed.
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Runs only after the double-tap timeout passes with no second tap, so a quick
                // double tap does not open the editor.
                if (keyControlViewListener != null) {
                    keyControlViewListener.onEditStart();
                }
                return true;
            }
        });

        // The detector sees every event first. onDown returns the default false, so ACTION_DOWN
        // still reaches the switch and records the start point; only events the detector consumes
        // skip the drag logic.
        binding.mouseModeTitle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        startX = lastX = event.getRawX();
                        startY = lastY = event.getRawY();
                        tapPending = true;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int dx = (int) (event.getRawX() - startX);
                        int dy = (int) (event.getRawY() - startY);
                        // The move that crosses the slop only clears tapPending; the title starts
                        // moving on the next move. lastX and lastY are updated on every move, so
                        // the first real step starts from the crossing point with no jump.
                        if ((dx * dx + dy * dy) > touchSlopSquared && tapPending) {
                            tapPending = false;
                        } else if (!tapPending) {
                            int offsetX = (int) (event.getRawX() - lastX);
                            int offsetY = (int) (event.getRawY() - lastY);
                            v.setX(v.getX() + offsetX);
                            v.setY(v.getY() + offsetY);
                        }
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // Release or cancel only removes the highlight. The title stays wherever
                        // it was dragged.
                        binding.mouseModeTitle.setSelected(false);
                        break;
                    }
                    default:
                        break;
                }
                // Always consumes the event so the title keeps receiving the rest of the gesture.
                return true;
            }
        });
    }

    /**
     * 游戏是否按下按键
     *
     * @return true 表示按下按键 false 表示没有按下按键
     */
    public boolean isKeyPressed() {
        // handleKeyTouch raises pressCount on ACTION_DOWN and lowers it on ACTION_UP or
        // ACTION_CANCEL, so it is positive while a key touch is in progress.
        return pressCount > 0;
    }

    /**
     * 隐藏控制界面
     */
    public void hide() {
        // Only hides the view. Configs and key views are kept, so a later showConfig can display
        // them again.
        shown = false;
        setVisibility(View.GONE);
    }

    /**
     * 获取是否是云端配置信息
     *
     * @return boolean
     */
    public boolean isRemoteConfig() {
        return remoteConfig;
    }

    /**
     * 当前编辑的键位样式是否为 3
     *
     * @return boolean
     */
    public boolean isEditingJoystick() {
        // True only when a key is selected and that key's style number is 3.
        return editKeyView != null && editKeyView.getGameKey().style == 3;
    }

    /**
     * 获取是否有编辑的键位
     *
     * @return boolean
     */
    public boolean hasEditKey() {
        return editKeyView != null;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Default key height as a fraction of screen height for each style. It also sets the 50 mark
     * on the size bar. For example, style 4 gives 0.40, and an unlisted style such as 6 gives
     * 0.15.
     */
    public final float defaultHighPercentForStyle(int style) {
        switch (style) {
            case 3:
            case 8:
                return 0.20f;
            case 18:
                return 0.16f;
            case 4:
            case 5:
            case 7:
            case 11:
            case 17:
                return 0.40f;
            default:
                return 0.15f;
        }
    }

    /**
     * Sets the style's default height and then the width-to-height ratio. Style 22 and four key
     * codes also replace the height. For example, style 18 on a 1080px-tall screen is 0.16 × 1080
     * ≈ 172px high and 172 × 3.3 ≈ 568px wide.
     */
    public final void applyStyleDefaults(GameKey gameKey) {
        gameKey.highPercent = defaultHighPercentForStyle(gameKey.style);
        if (gameKey.style == 18) {
            gameKey.ratio = 3.3f;
        } else if (gameKey.style == 19) {
            gameKey.ratio = 0.797f;
        } else if (gameKey.style == 22) {
            gameKey.highPercent = 0.283f;
            gameKey.ratio = 0.3f;
        } else if (gameKey.keyCode == 65536
                || gameKey.keyCode == 131072
                || gameKey.keyCode == LdMessage.PadButtonsValue.XINPUT_GAMEPAD_LEFT_SHOULDER.getNumber()
                || gameKey.keyCode == LdMessage.PadButtonsValue.XINPUT_GAMEPAD_RIGHT_SHOULDER.getNumber()) {
            gameKey.highPercent = 0.12f;
            gameKey.ratio = 1.7f;
        } else {
            gameKey.ratio = 1.0f;
        }
    }

    /**
     * Builds a new key from an interaction item. Category 2 becomes a movable style-1 key, and any
     * other category is copied as the style. The key is placed at posX 0.046, posY 0, and
     * style-specific defaults follow.
     */
    public GameKey createGameKey(InteractionItem interactionItem) {
        GameKey gameKey = new GameKey();
        gameKey.combineKeyList = new ArrayList<>();
        gameKey.keyCode = interactionItem.keyCode;
        gameKey.keyName = interactionItem.label;
        gameKey.describe = interactionItem.description;
        if (interactionItem.category == 2){
            gameKey.style = 1;
            gameKey.moveAble = 1;
        } else {
            gameKey.style = interactionItem.category;
        }
        gameKey.fTransparency = 1.0F;
        gameKey.sensitivity = 50;
        gameKey.position = new GameKeyConfig.Position();
        // Called after the style is settled, because the defaults are chosen by style.
        applyStyleDefaults(gameKey);
        gameKey.position.posX = 0.046F;
        int offset = (int) DpUtil.dpToPxWithContext(getContext(), 300.0F);
        gameKey.position.posY = 0.0f;
        if (gameKey.style == 16) {
            gameKey.autoUp = false;
            gameKey.moveAble = 0;
        } else if (gameKey.style == 15) {
            gameKey.autoUp = false;
            gameKey.moveAble = 1;
            gameKey.sensitivity = 10;
            gameKey.moveXSensitivity = 50;
            gameKey.moveYSensitivity = 50;
        } else if (gameKey.style == 18) {
            // Style 18 keys start with two skill ring entries, key code 37 and then key code 39,
            // in that order.
            GameKey.SingleKeyConfig key = new GameKey.SingleKeyConfig();
            key.keyCode = 37;
            gameKey.skillRingKeyList.add(key);
            key = new GameKey.SingleKeyConfig();
            key.keyCode = 39;
            gameKey.skillRingKeyList.add(key);
        }
        return gameKey;
    }

    /**
     * Converts the fractional position and size into pixels. For example, on 1920×1080 with
     * highPercent 0.15 and ratio 1 the key is 162×162px, and posX 0.046 puts it at x ≈ 88. Styles
     * not listed return null, so callers must handle null.
     */
    public ViewVirtualKey createKeyView(GameKey gameKey) {
        float x = gameKey.position.posX * screenWidth;
        float y = gameKey.position.posY * screenHeight;
        int height = (int) (screenHeight * gameKey.highPercent);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (height * gameKey.ratio), height);
        ViewVirtualKey keyView = null;
        // 根据按键样式创建对应的按键控件
        switch (gameKey.style) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 9:
            case 10:
                NormalKey normalKey = new NormalKey(getContext());
                // NormalKey takes the configModel of the current active config, when one exists.
                if (configManager.getCurrentActiveConfig() != null) {
                    normalKey.setKeyConfigMode(configManager.getCurrentActiveConfig().configModel);
                }
                keyView = normalKey;
                break;
            case 4:
            case 5:
            case 7:
            case 8:
            case 17:
                keyView = new JoyStickWheel(getContext());
                break;
            case 6:
                keyView = new MobaSkillKey(getContext());
                break;
            case 11:
                keyView = new CrossDirectionKey(getContext());
                break;
            case 12:
                // For styles 12 and 21, skillRingKeyType 1 picks the linear ring widget; any other
                // value picks the round variant.
                if (gameKey.skillRingKeyType == 1) {
                    keyView = new SkillRingKeyLinear(getContext());
                } else {
                    keyView = new SkillRingKey(getContext());
                }
                break;
            case 13:
                keyView = new SwitchMouseKey(getContext());
                break;
            case 14:
                keyView = new ShowInputKey(getContext());
                break;
            case 15:
                keyView = new TurnViewKey(getContext());
                break;
            case 16:
                keyView = new ShowMouseKey(getContext());
                break;
            case 18:
                keyView = new MoveBarKey(getContext());
                break;
            case 19:
                keyView = new AttributeKey(getContext());
                break;
            case 20:
                keyView = new HideAllKey(getContext());
                // Style 20 also writes lockWhenPress = 1 into the key data, so the value is kept
                // when the config is saved.
                gameKey.lockWhenPress = 1;
                break;
            case 21:
                 if (gameKey.skillRingKeyType == 1) {
                     keyView = new SkillRingKeyLinear(getContext());
                 } else {
                     keyView = new SkillRingKeyEx(getContext());
                 }
                break;
            case 22:
                keyView = new MouseMidScrollKey(getContext());
                break;
            default:
                break;
        }
        if (keyView == null) {
            return null;
        }
        // The layout params built above are plain ViewGroup.LayoutParams. When the view is added
        // to a FrameLayout, addView turns them into FrameLayout.LayoutParams, which
        // updateSizeSeekBar later casts to.
        keyView.setGameKey(gameKey);
        keyView.setX(x);
        keyView.setY(y);
        keyView.setAlpha(gameKey.fTransparency);
        keyView.setLayoutParams(layoutParams);
        return keyView;
    }

    // 处理按键触摸事件
    private boolean handleKeyTouch(GameKey gameKey, ViewVirtualKey viewVirtualKey, View v, MotionEvent event) {
        // Counts ACTION_DOWN events only until the threshold of 20, then stops, so getTouched
        // becomes true after 20 presses and the counter never grows further.
        if (touchCount < touchCountThreshold && event.getAction() == MotionEvent.ACTION_DOWN) {
            ++touchCount;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ++pressCount;

            // With the vibration file present, every press vibrates for the configured length.
            // Without it, only styles 13, 14, 15, 16, 19 and 20 give a 1ms pulse, and all other
            // styles stay silent through the empty branch.
            if (vibrateEnabled) {
                Vibrator v1 = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
                v1.vibrate(vibrateDuration);
            } else if (Integer.valueOf(gameKey.style) != 15 && Integer.valueOf(gameKey.style) != 16
                    && Integer.valueOf(gameKey.style) != 13 && Integer.valueOf(gameKey.style) != 14
                    && Integer.valueOf(gameKey.style) != 19 && Integer.valueOf(gameKey.style) != 20) {

            } else {
                Vibrator v2 = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
                v2.vibrate(1);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
            // Pairs with the increment above; cancel counts as a release so an interrupted press
            // does not leave the count raised.
            --pressCount;
        }
        // The key widget's own onTouch decides the return value, so it controls whether this view
        // keeps receiving the gesture.
        return viewVirtualKey.onTouch(v, event);
    }

    /**
     * Builds a copy of the key for display only: placed at the origin, disabled, with no
     * description, and marked for preview. It is wrapped in an InterceptTouchEventView where it
     * fills the wrapper and is centred. The last preview built is kept in previewView.
     */
    public View createPreviewView(GameKey gameKey, int size) {
        ViewVirtualKey viewVirtualKey = createKeyView(gameKey);
        if (viewVirtualKey == null) {
            return null;
        }
        viewVirtualKey.setX(0);
        viewVirtualKey.setY(0);
        viewVirtualKey.setEnabled(false);
        viewVirtualKey.setDescribeVisible(false);
        viewVirtualKey.setId(com.ld.playstream.R.id.preview_id);
        viewVirtualKey.setPreviewMode();
        previewView = viewVirtualKey;

        InterceptTouchEventView group = new InterceptTouchEventView(getContext());

        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT ,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frame.gravity = Gravity.CENTER;

        group.addView(viewVirtualKey, frame);
        return group;
    }

    /**
     * The listener is chosen by editMode when the view is created. Views made before a mode change
     * keep their old listener until refreshKeys rebuilds them, which is why showConfig sets
     * editMode before refreshing.
     */
    public ViewVirtualKey createTouchableKeyView(GameKey gameKey) {
        ViewVirtualKey viewVirtualKey = createKeyView(gameKey);
        if (viewVirtualKey == null) {
            return null;
        }

        if (editMode) {
            viewVirtualKey.setOnTouchListener(new KeyDragTouchListener(
                    viewVirtualKey, touchSlopSquared, dragCallback));
        } else {
            viewVirtualKey.setOnTouchListener((v, event) -> handleKeyTouch(gameKey, viewVirtualKey, v, event));
        }
        return viewVirtualKey;
    }

    /**
     * 更新配置中的按键
     *
     * @param gameKeyConfig GameKeyConfig
     */
    public void refreshKeys(GameKeyConfig gameKeyConfig) {
        // Rebuilds the whole key layer. It clears the container, puts moveView back, adds the keys
        // in keyList, then the optional showMouseKey, then the switch-mouse key, creating a
        // default one if the config has none. Finally it sets the mouse title and scene view for
        // the current mode. A null config leaves only moveView.
        FrameLayout container = binding.gameConfigViewContainer;
        container.removeAllViews();
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setMarginEnd((int) DpUtil.dpToPxWithContext(getContext(), 40f));
        container.addView(moveView, frameLayout);
        container.setBackgroundColor(0);
        if (gameKeyConfig == null) {
            return;
        }
        PCGameVideoInfo videoInfo;
        GamePlayer player = configManager.getGamePlayer();
        if (player != null) {
            videoInfo = player.videoInfo;
        } else {
            videoInfo = null;
        }

        // When the game reports its cursor shown, mouseControlType is 2 and mouseShowKeyHide is
        // set, the keys are hidden. This path can only set keysShown to false; showConfig and
        // changeKeyVisibility set it back to true.
        if (videoInfo != null && videoInfo.cursorShown == LdMessage.WindowInfoNotify.CursorShown.Cursor_Show) {
            if (gameKeyConfig.mouseControlType == 2) {
                if (gameKeyConfig.mouseShowKeyHide) {
                    keysShown = false;
                }
            }
        }
        // Keeps the input layer's hide mode equal to the inverse of keysShown before any key view
        // is built.
        GameKeyInput.setHideKeyMode(!keysShown);
        boolean changeIsDarkMode = gameKeyConfig.isDarkMode;
        boolean showKeyDesc = configManager.isShowKeyDesc();
        for (int i = 0; i < gameKeyConfig.keyList.size(); i++) {
            GameKey gameKey = gameKeyConfig.keyList.get(i);
            ViewVirtualKey viewVirtualKey = createTouchableKeyView(gameKey);
            if (viewVirtualKey != null) {
                viewVirtualKey.setDescribeVisible(showKeyDesc);
                viewVirtualKey.setIsDarkMode(changeIsDarkMode);
                // A key is shown when keys are visible or editing is on. Style 13 also needs
                // showSwitchMouseKey. Locked-and-held keys, showInKeyHideMode keys, held style-16
                // keys and showInMouseTurnViewMode keys are shown even when keys are hidden. For
                // example, with keysShown false, lockWhenPress 1 and isKeyDown true, the key is
                // VISIBLE.
                int visible = castBooleanToInt(keysShown || editMode);
                if (gameKey.style == 13) {
                    visible = castBooleanToInt((keysShown || editMode) && gameKeyConfig.showSwitchMouseKey);
                } else if ((gameKey.lockWhenPress == 1 && gameKey.isKeyDown) || gameKey.showInKeyHideMode) {
                    visible = View.VISIBLE;
                } else if (gameKey.style == 16 && gameKey.isKeyDown) {
                    visible = View.VISIBLE;
                } else if (gameKey.showInMouseTurnViewMode) {
                    visible = View.VISIBLE;
                }
                viewVirtualKey.setVisibility(visible);
                container.addView(viewVirtualKey);
                // Only visible style-14 keys are reported to the guide helper.
                if (visible == View.VISIBLE && gameKey.style == 14) {
                    PreviewGuideHelper.onVirtualKeyAdded(getContext(), viewVirtualKey);
                }
            }
        }
        if (gameKeyConfig.showMouseKey != null) {
            ViewVirtualKey keyView = createTouchableKeyView(gameKeyConfig.showMouseKey);
            if (keyView != null) {
                keyView.setDescribeVisible(showKeyDesc);
                int visible = castBooleanToInt(keysShown || editMode);
                keyView.setVisibility(visible);
                keyView.setIsDarkMode(changeIsDarkMode);
                container.addView(keyView);
                if (visible == View.VISIBLE && !editMode) {
                    PreviewGuideHelper.onVirtualKeyEdited(getContext(), keyView);
                }
            }
        }
        ViewVirtualKey viewVirtualKey = null;
        // The default switch-mouse key is stored in the config, so later rebuilds take the else
        // branch and reuse it. It is 0.15 of the screen height, square, at posX 0.059 and posY
        // 0.17.
        if (gameKeyConfig.switchMouseKey == null) { // 添加默认的按键
            GameKey switchMouseKey = new GameKey();
            switchMouseKey.keyCode = 138;
            switchMouseKey.keyName = "\u9f20\u6807\u5de6\u53f3\u952e\u5207\u6362";
            switchMouseKey.describe = "\u9f20\u6807\u5de6\u53f3\u952e\u5207\u6362";
            switchMouseKey.highPercent = 0.15f;
            switchMouseKey.ratio = 1.0f;
            switchMouseKey.style = 13;
            int offset = (int) DpUtil.dpToPxWithContext(getContext(), 300.0F);
            switchMouseKey.position.posX = 0.059F;
            switchMouseKey.position.posY = 0.17F;
            switchMouseKey.autoUp = false;
            switchMouseKey.fTransparency = 1.0f;
            gameKeyConfig.switchMouseKey = switchMouseKey;

            viewVirtualKey = createTouchableKeyView(switchMouseKey);
            if (viewVirtualKey != null) {
                viewVirtualKey.setIsDarkMode(changeIsDarkMode);
                viewVirtualKey.setX(switchMouseKey.position.posX * screenWidth);
                viewVirtualKey.setY(switchMouseKey.position.posY * screenHeight);
            }
        } else {
            viewVirtualKey = createTouchableKeyView(gameKeyConfig.switchMouseKey);
        }

        if (viewVirtualKey != null) {
            viewVirtualKey.setDescribeVisible(showKeyDesc);
            // The switch-mouse key follows the same rule as style 13 in the loop above: keys shown
            // or editing, and showSwitchMouseKey set.
            int visible = castBooleanToInt((keysShown || editMode) && gameKeyConfig.showSwitchMouseKey);
            viewVirtualKey.setVisibility(visible);
            viewVirtualKey.setIsDarkMode(changeIsDarkMode);
            container.addView(viewVirtualKey);
            if (visible == View.VISIBLE) {
                PreviewGuideHelper.onVirtualKeyRemoved(getContext(), viewVirtualKey);
            }
        }

        // Edit mode hides both the mouse title and the scene view. Play mode with keys shown hides
        // the title and shows the config's scene. Play mode with keys hidden shows the title
        // through updateMouseButton.
        if (editMode) {
            binding.mouseModeTitle.setVisibility(View.GONE);
            switchSceneView.showScene(View.GONE);
        } else {
            if (keysShown) {
                binding.mouseModeTitle.setVisibility(View.GONE);
                switchSceneView.showConfig(gameKeyConfig);
            } else {
                updateMouseButton(View.VISIBLE);
                switchSceneView.showScene(View.GONE);
            }
        }
    }

    /**
     * Returns View.VISIBLE or View.GONE, not 0 and 1, so the result can go straight to
     * setVisibility.
     */
    private int castBooleanToInt(boolean bool) {
        return bool ? View.VISIBLE : View.GONE;
    }

    /**
     * 添加按键
     *
     * @param gameKey GameKey
     * @param toGameKeyMap boolean
     */
    public void addKey(GameKey gameKey, boolean toGameKeyMap, boolean isAddedByUser) {
        // The key's style must be one createKeyView supports, because the view is used without a
        // null check. The key is flagged as newly added, nudged off exact overlaps, added to the
        // working config and placed at its fractional position.
        ViewVirtualKey keyView = createTouchableKeyView(gameKey);
        // 标识是用户后期新增的按键
        keyView.setIsAddedNew(isAddedByUser);
        // Runs before the key joins keyList, so the key is never compared with itself.
        resolveOverlap(gameKey);

        editGameKeyConfig.keyList.add(gameKey);
        keyView.setX(gameKey.position.posX * screenWidth);
        keyView.setY(gameKey.position.posY * screenHeight);
        binding.gameConfigViewContainer.addView(keyView);
    }

    /* 解决重叠问题 */
    public final void resolveOverlap(GameKey newKey) {
        // Compares the new key's centre with each existing key's centre in screen fractions.
        // sizeRatio turns a width given in height units into a width fraction. On 1920×1080 (ratio
        // 0.5625), a 0.15-high square key at posX 0.046 has centre 0.0882; on a match posX becomes
        // 0.1382. The scan then restarts from the first key, and near the right edge posX is fixed
        // at 0.9.
        for (int i = 0; i < editGameKeyConfig.keyList.size(); i++) {
            GameKey item = editGameKeyConfig.keyList.get(i);

            float sizeRatio = (float) screenHeight / screenWidth;
            float newClickPointX = newKey.position.posX + newKey.highPercent * newKey.ratio * 0.5f * sizeRatio;
            float newClickPointY = newKey.position.posY + newKey.highPercent * 0.5f;

            float clickPointX = item.position.posX + item.highPercent * item.ratio * 0.5f * sizeRatio;
            float clickPointY = item.position.posY + item.highPercent * 0.5f;

            // Only exactly equal centres count as overlapping; keys that partly overlap are left
            // where they are.
            if (clickPointX == newClickPointX && clickPointY == newClickPointY) {
                if (newClickPointX + 0.1f < 1) {
                    newKey.position.posX = newClickPointX + 0.05f;
                    i = -1;
                } else {
                    newKey.position.posX = 0.9f;
                    return;
                }
            }
        }
    }

    /**
     * Treats the drop point (x, y) as the key's centre and converts it to a top-left fraction. For
     * example, dropping at (960, 540) on 1920×1080 with highPercent 0.15 and ratio 1 gives posX
     * 0.5 − 81/1920 ≈ 0.458 and posY 0.5 − 0.075 = 0.425.
     */
    public ViewVirtualKey addKeyAt(GameKey gameKey, View dragView, float x, float y) {
        // If a switch-mouse key already exists, no new view is made: the existing style-13 view is
        // moved, shown and selected. The position uses the dropped key's size. The method returns
        // null when no style-13 view is in the container.
        if (gameKey.style == 13) {
            editGameKeyConfig.showSwitchMouseKey = true;
            if (editGameKeyConfig.switchMouseKey != null) {
                editGameKeyConfig.switchMouseKey.position.posX = x / screenWidth
                        - (screenHeight * gameKey.highPercent * gameKey.ratio / 2 / screenWidth);
                editGameKeyConfig.switchMouseKey.position.posY = y / screenHeight
                        - (gameKey.highPercent / 2);

                for (int i = 0; i < binding.gameConfigViewContainer.getChildCount(); i++) {
                    View view = binding.gameConfigViewContainer.getChildAt(i);
                    if (view instanceof ViewVirtualKey) {
                        if (((ViewVirtualKey) view).getGameKey().style == 13) {
                            view.setVisibility(View.VISIBLE);
                            view.setX(editGameKeyConfig.switchMouseKey.position.posX * screenWidth);
                            view.setY(editGameKeyConfig.switchMouseKey.position.posY * screenHeight);
                            selectKey((ViewVirtualKey) view, false);
                            return (ViewVirtualKey) view;
                        }
                    }
                }
                return null;
            }
        }
        ViewVirtualKey putKey = createTouchableKeyView(gameKey);
        putKey.setIsAddedNew(true);
        gameKey.position.posX = x / screenWidth
                - (screenHeight * gameKey.highPercent * gameKey.ratio / 2 / screenWidth);
        gameKey.position.posY = y / screenHeight
                - (gameKey.highPercent / 2);

        // A style-13 key only reaches here when the config has no switchMouseKey. It is then
        // stored as showMouseKey instead of going into keyList.
        if (gameKey.style == 13) {
            editGameKeyConfig.showMouseKey = gameKey;
        } else {
            editGameKeyConfig.keyList.add(gameKey);
        }

        putKey.setX(gameKey.position.posX * screenWidth);
        putKey.setY(gameKey.position.posY * screenHeight);

        binding.gameConfigViewContainer.addView(putKey);

        // Passing false selects the key without opening the per-key panel; the edit panel goes
        // back to its previous mode.
        selectKey(putKey, false);
        return putKey;

    }

    /**
     * A null argument removes the key that is already selected. The view is removed first, then
     * the data: the key is taken out of keyList if found there, otherwise showMouseKey is cleared
     * if it matches, otherwise a style-13 key is only hidden by clearing showSwitchMouseKey.
     */
    public void removeKey(ViewVirtualKey viewVirtualKey) {
        if (viewVirtualKey != null) {
            editKeyView = viewVirtualKey;
        }
        if (editKeyView != null) {
            binding.gameConfigViewContainer.removeView(editKeyView);
            Iterator<GameKey> gameKeyIterator = editGameKeyConfig.keyList.iterator();
            while (gameKeyIterator.hasNext()) {
                GameKey gameKey = gameKeyIterator.next();
                // Matches by identity, so a different GameKey holding equal values is not removed.
                if (gameKey == editKeyView.getGameKey()) {
                    editKeyView.setEditing(false);
                    editKeyView = null;
                    gameKeyIterator.remove();
                    break;
                }
            }
            if (editKeyView != null && editKeyView.getGameKey() == editGameKeyConfig.showMouseKey) {
                editKeyView.setEditing(false);
                editKeyView = null;
                editGameKeyConfig.showMouseKey = null;
            }
            if (editKeyView != null && editKeyView.getGameKey().style == 13) {
                editKeyView.setEditing(false);
                editKeyView = null;
                editGameKeyConfig.showSwitchMouseKey = false;
            }
        }
    }

    public GameKeyConfigViewBinding getBinding() {
        return binding;
    }

    public GameKeyConfig getEditGameKeyConfig() {
        return editGameKeyConfig;
    }

    public ViewVirtualKey getEditKeyView() {
        return editKeyView;
    }

    public GameKeyConfig getGameKeyConfig() {
        return gameKeyConfig;
    }

    public FrameLayout getMoveView() {
        return moveView;
    }

    public OnKeyControlViewListener getOnKeyControlViewListener() {
        return keyControlViewListener;
    }

    /**
     * 游戏是否触发了相应的键盘操作
     *
     * @return boolean
     */
    public boolean getTouched() {
        // Becomes true once handleKeyTouch has counted 20 presses, and stays true because the
        // counter never goes back down.
        return touchCount >= touchCountThreshold;
    }

    /**
     * Uses the same centre-to-top-left conversion as addKeyAt. It then selects the key and
     * deselects at once; deselectKey rebuilds every key from the working config. Views that are
     * not keys go straight to the deselect step.
     */
    public void onKeyDrop(View view, DragEvent dragEvent) {
        if (view instanceof ViewVirtualKey) {
            GameKey gameKey = ((ViewVirtualKey) view).getGameKey();
            gameKey.position.posX = dragEvent.getX() / screenWidth
                    - (screenHeight * gameKey.highPercent * gameKey.ratio / 2 / screenWidth);
            gameKey.position.posY = dragEvent.getY() / screenHeight
                    - (gameKey.highPercent / 2);
            view.setX(gameKey.position.posX * screenWidth);
            view.setY(gameKey.position.posY * screenHeight);
            selectKey((ViewVirtualKey) view, false);
        }
        deselectKey(false);
    }

    /**
     * Needs a selected key. Only the listed fields are copied, so position, height, ratio and
     * transparency are kept even when the style changes. The view is rebuilt because a new style
     * may need a different widget class, and the new view goes to the end of the container.
     */
    public void updateEditKey(GameKey gameKey) {
        GameKey currentKey = editKeyView.getGameKey();
        currentKey.keyCode = gameKey.keyCode;
        currentKey.keyName = gameKey.keyName;
        currentKey.describe = gameKey.describe;
        currentKey.isKeyDown = gameKey.isKeyDown;
        currentKey.autoUp = gameKey.autoUp;
        currentKey.style = gameKey.style;
        currentKey.sensitivity = gameKey.sensitivity;
        currentKey.combineKeyList = gameKey.combineKeyList;
        binding.gameConfigViewContainer.removeView(editKeyView);
        ViewVirtualKey keyView = createTouchableKeyView(currentKey);
        if (keyView != null) {
            binding.gameConfigViewContainer.addView(keyView);
            selectKey(keyView, true);
        }
    }

    /**
     * 向左右滑动调整键位大小
     */
    public final void updateSizeSeekBar() {
        // Maps the key's height relative to its style default onto 1–100, with 50 meaning the
        // default. For example, 0.225 against 0.15 is 1.5×, which gives 75. Above 2× the bar shows
        // 100, and below 0.5× it shows 1.
        float defaultHighPercent = defaultHighPercentForStyle(editKeyView.getGameKey().style);
        binding.editView.getBinding().seekbarKeySize.requestLayout();
        float highPercent = editKeyView.getGameKey().highPercent / defaultHighPercent;
        int sizeRatio;
        if (highPercent > 2.0F) {
            sizeRatio = 100;
        } else if (highPercent < 0.5) {
            sizeRatio = 1;
        } else {
            sizeRatio = (int) (highPercent * 50);
        }
        binding.editView.getBinding().seekbarKeySize.setProgress(sizeRatio);
        binding.editView.getBinding().seekbarKeySizeValue.setText(sizeRatio + "");
        binding.editView.getBinding().seekbarKeySize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.editView.getBinding().seekbarKeySizeValue.setText(progress + "");
                // Progress changes made by code also reach this listener with fromUser false;
                // returning early keeps the key's height unchanged in that case.
                if (!fromUser) {
                    return;
                }
                // Reverses the mapping. For example, progress 75 with default 0.15 gives 0.225,
                // which is 243px on a 1080px-tall screen; with ratio 1 the key is also 243px wide.
                editKeyView.getGameKey().highPercent = progress / 50.0F * defaultHighPercent;
                int height = (int) (editKeyView.getGameKey().highPercent * screenHeight);
                int width = (int) (editKeyView.getGameKey().ratio * height);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editKeyView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                // Both the parent and the key request layout so the FrameLayout measures the key
                // again with its new width and height.
                editKeyView.getParent().requestLayout();
                editKeyView.requestLayout();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /** 更新键盘的配置模式中-绑定其他按键 */
    public final void updateConfigModelVisibility() {
        // The bind-key row is hidden first. It is shown only for NormalKey, SkillRingKeyEx and
        // SkillRingKeyLinear keys when the working config's configModel is 0.
        binding.editView.getBinding().bindKeyLayout.setVisibility(View.GONE);
        if (editKeyView instanceof NormalKey || editKeyView instanceof SkillRingKeyEx
                || editKeyView instanceof SkillRingKeyLinear) {
            if (editGameKeyConfig.configModel == 0) {
                binding.editView.getBinding().bindKeyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 绑定技能环按钮点击事件 */
    public final void bindSkillRingTypeButtons() {
        // The two buttons set skillRingKeyType to 0 or 1 on the key selected at click time and
        // swap which button is highlighted. The widget class follows the type only when
        // createKeyView next rebuilds the key.
        GameKey gameKey = editKeyView.getGameKey();
        binding.editView.getBinding().skillRingWheel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editKeyView.getGameKey().skillRingKeyType = 0;
                binding.editView.getBinding().skillRingWheel.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                binding.editView.getBinding().skillRingMenu.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
            }
        });
        binding.editView.getBinding().skillRingMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editKeyView.getGameKey().skillRingKeyType = 1;
                binding.editView.getBinding().skillRingMenu.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                binding.editView.getBinding().skillRingWheel.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
            }
        });
    }

    public final void updateDescribeSwitch() {
        // When the toggle changes, the flag is stored and the text in the name field is copied
        // into describe. Turning the toggle on while describe is empty shows a warning, but the
        // flag stays on.
        GameKey gameKey = editKeyView.getGameKey();
        {
            binding.editView.getBinding().showKeyDescOnly.setChecked(gameKey.showKeyDescOnly);
            binding.editView.getBinding().showKeyDescOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    editKeyView.getGameKey().showKeyDescOnly = isChecked;
                    editKeyView.getGameKey().describe = binding.editView.getBinding().keyName.getText().toString();
                    editKeyView.setDescribeVisible(configManager.isShowKeyDesc());
                    if (isChecked && editKeyView.getGameKey().describe.isEmpty()) {
                        ToastUtils.showToast(getContext().getString(R.string.show_key_describle_empty));
                    }
                }
            });
        }
    }

    public final void updateMouseTurnViewToggle() {
        // The auto-hide row appears only when mouseControlType is 2. The toggle is inverted:
        // checked means showInMouseTurnViewMode is false.
        if (editGameKeyConfig != null && editGameKeyConfig.mouseControlType == 2) {
            binding.editView.getBinding().autoHideContainer.setVisibility(View.VISIBLE);
            GameKey gameKey = editKeyView.getGameKey();
            binding.editView.getBinding().autoHideKey.setChecked(!gameKey.showInMouseTurnViewMode);
            binding.editView.getBinding().autoHideKey.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    editKeyView.getGameKey().showInMouseTurnViewMode = !isChecked;
                }
            });
        } else {
            binding.editView.getBinding().autoHideContainer.setVisibility(View.GONE);
        }
    }

    public final void updateTransparencySeekBar() {
        binding.editView.getBinding().seekbarKeyAlpha.requestLayout();
        // Shows the 0–1 transparency as a percentage, for example 0.8 as 80, with negative values
        // shown as 0. Moving the bar to 80 by hand stores 0.8 and applies it to the view's alpha
        // at once.
        int progress = (int) (editKeyView.getGameKey().fTransparency * 100);
        if (progress < 0) {
            progress = 0;
        }
        binding.editView.getBinding().seekbarKeyAlpha.setProgress(progress);
        binding.editView.getBinding().seekbarKeyAlphaValue.setText(progress + "");
        binding.editView.getBinding().seekbarKeyAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.editView.getBinding().seekbarKeyAlphaValue.setText(progress + "");
                if (fromUser) {
                    editKeyView.getGameKey().fTransparency = (float) progress / 100;
                    editKeyView.setAlpha(editKeyView.getGameKey().fTransparency);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Shows a four-option mode selector (press, normal, direction, release) only for keys that
     * allow moving or lock-when-press. Styles 14, 15 and 16 never show it. The highlighted option
     * follows this priority: moveAble, then lockWhenPress, then autoUp, then press.
     */
    public final void updateMoveControls() {
        binding.editView.getBinding().pressClick.setVisibility(View.VISIBLE);
        binding.editView.getBinding().normalClick.setVisibility(View.VISIBLE);
        binding.editView.getBinding().directionClick.setVisibility(View.VISIBLE);
        binding.editView.getBinding().releaseClick.setVisibility(View.VISIBLE);
        binding.editView.getBinding().moveableKey.setVisibility(View.VISIBLE);
        if (editKeyView.getGameKey().isMoveEnable() || editKeyView.getGameKey().isLockWhenPressEnable()) {
            if (editKeyView.getGameKey().style == 15
                    || editKeyView.getGameKey().style == 16
                    || editKeyView.getGameKey().style == 14) {
                binding.editView.getBinding().moveableKey.setVisibility(View.GONE);
                binding.editView.getBinding().moveableKeyContainer.setVisibility(View.GONE);
            } else {
                binding.editView.getBinding().moveableKey.setVisibility(View.VISIBLE);
                binding.editView.getBinding().moveableKeyContainer.setVisibility(View.VISIBLE);
                // When the active config's configModel is 1, the direction option is hidden.
                if (configManager.getCurrentActiveConfig() != null && configManager.getCurrentActiveConfig().configModel == 1) {
                    binding.editView.getBinding().directionClick.setVisibility(View.GONE);
                } else {
                    binding.editView.getBinding().directionClick.setVisibility(View.VISIBLE);
                }
                if (editKeyView.getGameKey().isAutoUpEnable()) {
                    binding.editView.getBinding().pressClick.setVisibility(View.VISIBLE);
                } else {
                    binding.editView.getBinding().pressClick.setVisibility(View.GONE);
                }
                // Style 13 keys offer only the press and release options.
                if (editKeyView.getGameKey().style == 13) {
                    binding.editView.getBinding().normalClick.setVisibility(View.GONE);
                    binding.editView.getBinding().directionClick.setVisibility(View.GONE);
                    binding.editView.getBinding().moveableKey.setVisibility(View.GONE);
                }
                if (editKeyView.getGameKey().isMoveAble()) {
                    binding.editView.getBinding().pressClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    binding.editView.getBinding().normalClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    binding.editView.getBinding().directionClick.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                    binding.editView.getBinding().releaseClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                } else if (editKeyView.getGameKey().isLockWhenPress()) {
                    binding.editView.getBinding().pressClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    binding.editView.getBinding().normalClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    binding.editView.getBinding().directionClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    binding.editView.getBinding().releaseClick.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                } else if (editKeyView.getGameKey().isAutoUp()) {
                    binding.editView.getBinding().pressClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    binding.editView.getBinding().normalClick.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                    binding.editView.getBinding().directionClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    binding.editView.getBinding().releaseClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                } else {
                    binding.editView.getBinding().pressClick.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                    binding.editView.getBinding().normalClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    binding.editView.getBinding().directionClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    binding.editView.getBinding().releaseClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                }
                binding.editView.getBinding().keyConfigActions.setVisibility(View.VISIBLE);
                // Each option clears isKeyDown and sets moveAble, lockWhenPress and autoUp
                // together, so exactly one mode is highlighted afterwards. Only direction shows
                // the sensitivity section.
                binding.editView.getBinding().pressClick.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editKeyView.getGameKey().moveAble = 0;
                        editKeyView.getGameKey().lockWhenPress = 0;
                        editKeyView.getGameKey().isKeyDown = false;
                        editKeyView.getGameKey().autoUp = false;
                        binding.editView.getBinding().keySensitivityLayout.setVisibility(View.GONE);
                        binding.editView.getBinding().pressClick.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                        binding.editView.getBinding().normalClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                        binding.editView.getBinding().directionClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                        binding.editView.getBinding().releaseClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    }
                });
                binding.editView.getBinding().normalClick.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editKeyView.getGameKey().moveAble = 0;
                        editKeyView.getGameKey().lockWhenPress = 0;
                        editKeyView.getGameKey().isKeyDown = false;
                        editKeyView.getGameKey().autoUp = true;
                        binding.editView.getBinding().keySensitivityLayout.setVisibility(View.GONE);
                        binding.editView.getBinding().pressClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                        binding.editView.getBinding().normalClick.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                        binding.editView.getBinding().directionClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                        binding.editView.getBinding().releaseClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    }
                });
                binding.editView.getBinding().directionClick.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editKeyView.getGameKey().moveAble = 1;
                        editKeyView.getGameKey().lockWhenPress = 0;
                        editKeyView.getGameKey().isKeyDown = false;
                        editKeyView.getGameKey().autoUp = true;
                        binding.editView.getBinding().keySensitivityLayout.setVisibility(View.VISIBLE);
                        binding.editView.getBinding().pressClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                        binding.editView.getBinding().normalClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                        binding.editView.getBinding().directionClick.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                        binding.editView.getBinding().releaseClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                    }
                });
                binding.editView.getBinding().releaseClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        editKeyView.getGameKey().moveAble = 0;
                        editKeyView.getGameKey().lockWhenPress = 1;
                        editKeyView.getGameKey().isKeyDown = false;
                        editKeyView.getGameKey().autoUp = true;
                        binding.editView.getBinding().keySensitivityLayout.setVisibility(View.GONE);
                        binding.editView.getBinding().pressClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                        binding.editView.getBinding().normalClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                        binding.editView.getBinding().directionClick.setBackgroundResource(R.drawable.shape_game_config_btn_dark_bg);
                        binding.editView.getBinding().releaseClick.setBackgroundResource(R.drawable.shape_game_config_btn_bg);
                    }
                });
            }
        } else {
            // Without the selector, the moveable row stays visible only for style 3 keys.
            binding.editView.getBinding().moveableKeyContainer.setVisibility(View.GONE);
            if (editKeyView.getGameKey().style != 3) {
                binding.editView.getBinding().moveableKey.setVisibility(View.GONE);
            } else {
                binding.editView.getBinding().moveableKey.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The sensitivity section is visible only for movable keys. Its header opens and closes the
     * slider area and swaps the arrow icon. The X and Y bars store progress directly as
     * moveXSensitivity and moveYSensitivity when moved by hand.
     */
    public final void updateSensitivityControls() {
        if (editKeyView.getGameKey().isMoveAble()) {
            binding.editView.getBinding().keySensitivityLayout.setVisibility(View.VISIBLE);
        } else {
            binding.editView.getBinding().keySensitivityLayout.setVisibility(View.GONE);
        }
        binding.editView.getBinding().tvKeySensitivity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editView.getBinding().keySensitivitySeekbarLayout.getVisibility() == View.GONE) {
                    binding.editView.getBinding().keySensitivitySeekbarLayout.setVisibility(View.VISIBLE);
                    Drawable drawable = getContext().getDrawable(R.drawable.ic_key_sensitivy_drop_up);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to the
                    // drawable's minimum size first; otherwise the icon would have empty bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.editView.getBinding().tvKeySensitivity.setCompoundDrawables(null, null, drawable, null);
                } else {
                    binding.editView.getBinding().keySensitivitySeekbarLayout.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_key_sensitivy_drop_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.editView.getBinding().tvKeySensitivity.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
        binding.editView.getBinding().seekbarKeySensitivityY.requestLayout();
        int moveSensitivity = editKeyView.getGameKey().moveYSensitivity;
        binding.editView.getBinding().seekbarKeySensitivityY.setProgress(moveSensitivity);
        binding.editView.getBinding().seekbarKeySensitivityYValue.setText(moveSensitivity + "");
        binding.editView.getBinding().seekbarKeySensitivityY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.editView.getBinding().seekbarKeySensitivityYValue.setText(progress + "");
                if (fromUser) {
                    editKeyView.getGameKey().moveYSensitivity = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.editView.getBinding().seekbarKeySensitivityX.requestLayout();
        int leftMoveSensitivity = editKeyView.getGameKey().moveXSensitivity;
        binding.editView.getBinding().seekbarKeySensitivityX.setProgress(leftMoveSensitivity);
        binding.editView.getBinding().seekbarKeySensitivityXValue.setText(leftMoveSensitivity + "");
        binding.editView.getBinding().seekbarKeySensitivityX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.editView.getBinding().seekbarKeySensitivityXValue.setText(progress + "");
                if (fromUser) {
                    editKeyView.getGameKey().moveXSensitivity = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Runs when the header preview is clicked, and needs a selected key. Skill ring keys are
     * ignored. Styles 14, 15 and 16 store the key in selectedKey and open the common key dialog.
     * Other keys switch the editor's input type: joystick, or joystickGroupKey for combine keys,
     * when configModel is 1, and keyboard otherwise.
     */
    private void onKeyMenuClick(View view) {
        GameKey gameKey = editKeyView.getGameKey();
        if (gameKey != null && gameKey.isSkillRingKey()) {
            return;
        }
        if (gameKey != null && gameKey.isCombineKey()) {
            binding.editView.resetState();
        }
        //修改功能
        boolean needResetKeyType = false;
        if (gameKey != null && (gameKey.style == 14 || gameKey.style == 15)) {
            selectedKey = gameKey;
            GameCommonKeyKeyBoardDialog.showDialog(getContext(), gameKey.style == 15, false, false);
            return;
        } else if (gameKey != null && gameKey.style == 16) {
            selectedKey = gameKey;
            GameCommonKeyKeyBoardDialog.showDialog(getContext(), gameKey.style == 15, false, true);
            return;
        } else {
            if (gameKey != null && gameKey.isCombineKey()) {
                binding.editView.resetState();
                needResetKeyType = true;
            }
            if (editGameKeyConfig.configModel == 1) {
                if (needResetKeyType) {
                    binding.editView.switchInputType(KeyControlEditView.InputType.joystickGroupKey);
                } else {
                    binding.editView.switchInputType(KeyControlEditView.InputType.joystick);
                }
            } else {
                binding.editView.switchInputType(KeyControlEditView.InputType.keyboard);
            }
        }
    }

    /**
     * Routes to the dialog the same way as onKeyMenuClick, but other keys always get keyboard
     * input. gameKey is the key captured when updateKeyMenu ran.
     */
    private void onReplaceKeyClick(GameKey gameKey, View view) {

        //修改功能
        if (gameKey != null && (gameKey.style == 14 || gameKey.style == 15)) {
            selectedKey = gameKey;
            GameCommonKeyKeyBoardDialog.showDialog(getContext(), gameKey.style == 15, false, false);
            return;
        } else if (gameKey != null && gameKey.style == 16) {
            selectedKey = gameKey;
            GameCommonKeyKeyBoardDialog.showDialog(getContext(), gameKey.style == 15, false, true);
            return;
        } else {
            if (gameKey != null && gameKey.isCombineKey()) {
                binding.editView.resetState();
            }
            binding.editView.switchInputType(KeyControlEditView.InputType.keyboard);
        }
    }

    /**
     * The last preview built by createPreviewView, replaced on each call.
     */
    public View previewView = null;

    /**
     * Rebuilds the 36dp preview in the panel header and wires its click. Styles 14, 15 and 16
     * label the replace button as edit, and every other style labels it as replace.
     */
    public final void updateKeyMenu() {
        binding.editView.getBinding().headerKeyImageContainer.removeAllViews();
        int size = (int) DpUtil.dpToPxWithContext(getContext(), 36.0F);
        View key = createPreviewView(editKeyView.getGameKey(), size);
        if (key != null) {
            binding.editView.getBinding().headerKeyImageContainer.addView(key, size, size);
        }
        binding.editView.getBinding().headerKeyImageContainer.setOnClickListener(this::onKeyMenuClick);
        //增加替换功能
        GameKey gameKey = editKeyView.getGameKey();
        if (gameKey != null && gameKey.style == 14) {
            binding.editView.getBinding().itemReplace.setText(R.string.game_key_edit);
        } else if (gameKey.style == 15) {
            binding.editView.getBinding().itemReplace.setText(R.string.game_key_edit);
        } else if (gameKey.style == 16) {
            binding.editView.getBinding().itemReplace.setText(R.string.game_key_edit);
        } else {
            binding.editView.getBinding().itemReplace.setText(R.string.replace);
        }
        binding.editView.getBinding().itemReplace.setOnClickListener(v -> {
            onReplaceKeyClick(gameKey, v);
        });

    }

    /**
     * 选中键位并更新编辑面板
     *
     * @param viewVirtualKey ViewVirtualKey
     * @param editMode boolean
     */
    public void selectKey(ViewVirtualKey viewVirtualKey, boolean editMode) {
        // The seek bar listeners read editKeyView when they fire, so they are cleared before the
        // selection changes; the update helpers below then set new progress values and attach new
        // listeners.
        binding.editView.getBinding().seekbarKeySize.setOnSeekBarChangeListener(null);
        binding.editView.getBinding().seekbarKeyAlpha.setOnSeekBarChangeListener(null);
        binding.editView.getBinding().seekbarKeySensitivityX.setOnSeekBarChangeListener(null);
        binding.editView.getBinding().seekbarKeySensitivityY.setOnSeekBarChangeListener(null);
        if (editKeyView != null) {
            editKeyView.setEditing(false);
        }
        editKeyView = viewVirtualKey;
        editKeyView.setEditing(true);
        if (editMode) {
            binding.editView.setMode(KeyControlEditView.Mode.ItemKeyEdit);
        } else {
            binding.editView.restoreMode();
        }
        // For key codes 60–64 and 136 the name field shows the description but is disabled, and
        // saveDescribe skips the same codes.
        if (editKeyView.getGameKey().keyCode == 60
                || editKeyView.getGameKey().keyCode == 61
                || editKeyView.getGameKey().keyCode == 62
                || editKeyView.getGameKey().keyCode == 63
                || editKeyView.getGameKey().keyCode == 64
                || editKeyView.getGameKey().keyCode == 136) {
            binding.editView.getBinding().keyName.setText(editKeyView.getGameKey().describe);
            binding.editView.getBinding().keyName.setEnabled(false);
        } else {
            binding.editView.getBinding().keyName.setText(editKeyView.getGameKey().describe);
            binding.editView.getBinding().keyName.setEnabled(true);
        }
        // The panel helpers run only for per-key editing, after editKeyView points at the new key,
        // because each of them reads it.
        if (editMode) {
            updateConfigModelVisibility();
            updateSizeSeekBar();
            updateTransparencySeekBar();
            updateSensitivityControls();
            bindSkillRingTypeButtons();
            updateMoveControls();
            updateDescribeSwitch();
            updateMouseTurnViewToggle();
            updateKeyMenu();
        }
    }

    /**
     * 解除按键选择
     *
     * @param hideEditView 是否将编辑面板切回普通模式
     */
    public void deselectKey(boolean hideEditView) {
        // Clears the selection and then rebuilds every key from editGameKeyConfig. This needs a
        // working config, and key views are replaced by new ones.
        if (editKeyView != null) {
            editKeyView.setEditing(false);
        }
        if (hideEditView) {
            binding.editView.setMode(KeyControlEditView.Mode.Normal);
        } else {
            binding.editView.restoreMode();
        }
        editKeyView = null;
        refreshKeys(editGameKeyConfig);
    }

    /**
     * 保存按键说明
     */
    public void saveDescribe() {
        // Copies the name field text into the selected key, except for the key codes whose name
        // field selectKey disables.
        if (editKeyView != null) {
            if (!(editKeyView.getGameKey().keyCode == 60
                    || editKeyView.getGameKey().keyCode == 61
                    || editKeyView.getGameKey().keyCode == 62
                    || editKeyView.getGameKey().keyCode == 63
                    || editKeyView.getGameKey().keyCode == 64
                    || editKeyView.getGameKey().keyCode == 136)) {
                String describe = binding.editView.getBinding().keyName.getText().toString();
                editKeyView.setDescribe(describe);
            }
        }
    }

    /**
     * Only NormalKey, SkillRingKeyEx and SkillRingKeyLinear accept a view style; any other
     * selected key, or no selection, is left unchanged.
     */
    public void applyViewStyle(GameKeyViewStyleControl.ViewStyle viewStyle) {
        if (editKeyView != null) {
            if (editKeyView instanceof NormalKey) {
                ((NormalKey) editKeyView).setViewStyle(viewStyle);
            } else if (editKeyView instanceof SkillRingKeyEx) {
                ((SkillRingKeyEx) editKeyView).setViewStyle(viewStyle);
            } else if (editKeyView instanceof SkillRingKeyLinear) {
                ((SkillRingKeyLinear) editKeyView).setViewStyle(viewStyle);
            }
        }
    }

    public interface OnKeyInputListener {
        void onKeyPair(ViewVirtualKey src, ViewVirtualKey dst);
    }

    public OnKeyInputListener keyInputListener;

    /**
     * Sets editKeyView without changing any key's editing flag, then asks the editor to take
     * keyboard input for this key and report to the given listener.
     */
    public void selectKeyForInput(ViewVirtualKey viewVirtualKey, OnKeyInputListener listener) {
        editKeyView = viewVirtualKey;
        binding.editView.switchInputTypeForKey(viewVirtualKey, KeyControlEditView.InputType.keyboard, listener);
    }

    /**
     * 编辑模式下按键的拖动与点击处理
     */
    public static class KeyDragTouchListener implements View.OnTouchListener {

        /**
         * For each gesture the listener calls either onSelect, when the finger never passes the
         * slop, or onDragStart once, onDragMove for each later move, and onRelease at the end.
         */
        public interface KeyDragCallback {
            void onSelect(View v);

            void onRelease(View v);

            void onDragStart(View v);

            void onDragMove(View v);
        }

        /**
         * Raw screen coordinates are used because moving the view itself would shift view-relative
         * coordinates during the drag.
         */
        public float downX;
        public float downY;
        public float lastX;
        public float lastY;
        public boolean clickPending;
        public int touchSlopSquared;
        public KeyDragCallback callback;
        public ViewVirtualKey keyView;

        public KeyDragTouchListener(ViewVirtualKey keyView, int touchSlopSquared, KeyDragCallback callback) {
            this.touchSlopSquared = touchSlopSquared;
            this.callback = callback;
            this.keyView = keyView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    clickPending = true;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float curX = event.getRawX();
                    float curY = event.getRawY();
                    float dx = curX - downX;
                    float dy = curY - downY;

                    // The squared distance from the down point is cut to an int before it is
                    // compared with the squared slop.
                    int r = (int) (dx * dx + dy * dy);
                    // Unlike the mouse-mode title, the key moves on the same event that passes the
                    // slop. For example, with squared slop 64, a move to dx 10 gives 100, which
                    // fires onDragStart and then moves the key by the step since the last event.
                    if (r > touchSlopSquared && clickPending) {
                        clickPending = false;
                        callback.onDragStart(keyView);
                    }
                    if (!clickPending) {
                        int offsetX = (int) (event.getRawX() - lastX);
                        int offsetY = (int) (event.getRawY() - lastY);
                        v.setX(v.getX() + offsetX);
                        v.setY(v.getY() + offsetY);
                        callback.onDragMove(keyView);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // Cancel is handled like release, so a gesture cancelled before passing the
                    // slop still selects the key.
                    if (clickPending) {
                        callback.onSelect(keyView);
                    } else {
                        callback.onRelease(keyView);
                    }
                    // Reset so the next gesture starts out as a possible tap.
                    clickPending = true;
                    break;
                }
                default:
                    break;
            }

            // Style 6 keys are redrawn after every event.
            if (keyView.getGameKey().style == 6) {
                keyView.invalidate();
            }
            // Consumes every event, so in edit mode the key widget's own touch handling never
            // runs.
            return true;
        }
    }

    /**
     * Changes visibility in place without rebuilding views. A hidden key stays shown if it is
     * locked and held, marked showInKeyHideMode, a held style 16, or, when autoHide is true,
     * marked showInMouseTurnViewMode. Style 13 also needs gameKeyConfig.showSwitchMouseKey, so
     * gameKeyConfig must be set. A held style-20 key is always shown.
     */
    public void changeKeyVisibility(boolean visible, boolean autoHide) {
        CloudLog.infoSafe(LOG_TAG, " changeKeyShown show:" + visible + " isAutoHide:" + autoHide);
        GameKeyInput.setHideKeyMode(!visible);
        keysShown = visible;
        ViewGroup container = binding.gameConfigViewContainer;
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof ViewVirtualKey) {
                GameKey gameKey = ((ViewVirtualKey) view).getGameKey();
                int visibility = castBooleanToInt(keysShown
                        || (gameKey.lockWhenPress == 1 && gameKey.isKeyDown)
                        || gameKey.showInKeyHideMode
                        || (gameKey.style == 16 && gameKey.isKeyDown)
                        || (autoHide && gameKey.showInMouseTurnViewMode));
                if (gameKey.style == 13) {
                    visibility = castBooleanToInt(visibility == View.VISIBLE && gameKeyConfig.showSwitchMouseKey);
                } else if (gameKey.style == 20) {
                    if (gameKey.isKeyDown) {
                        visibility = View.VISIBLE;
                    }
                }
                view.setVisibility(visibility);
            }
        }
        // When the keys are hidden, the mouse title is shown only while touch input is not locked.
        boolean touchLockState = GameKeyInput.touchLocked;
        if (visible) {
            binding.mouseModeTitle.setVisibility(View.GONE);
            switchSceneView.showScene(View.VISIBLE);
        } else {
            updateMouseButton(castBooleanToInt(!touchLockState));
            switchSceneView.showScene(View.GONE);
        }
    }

    /**
     * Shows or hides the mouse title and sets its text from the input layer's hide mode: the
     * mouse-control text while keys are hidden, otherwise the show-keys text.
     */
    public void updateMouseButton(int visibility) {
        if (visibility != View.VISIBLE) {
            binding.mouseModeTitle.setVisibility(View.GONE);
        } else {
            binding.mouseModeTitle.setVisibility(View.VISIBLE);
        }
        String hideStr = getContext().getString(R.string.mouse_control_mode);
        String text = GameKeyInput.hideKeyMode ? hideStr : getContext().getString(R.string.game_show_keys);
        binding.mouseModeTitle.setText(text);

    }

    /**
     * Main entry for displaying a config. If showToast is set and the view was in edit mode, the
     * working copy is saved first. The mode flags are then updated, the view is shown, a new
     * working copy is made, and keys are rendered from the working copy in edit mode or from the
     * given config in play mode.
     */
    public void showConfig(GameKeyConfig gameKeyConfig, boolean isEditMode, boolean isRemoteConfig, boolean showToast) {
        if (isEditMode) {
            switchSceneView.showScene(View.GONE);
        } else {
            GameKeyInput.setHideKeyMode(false);
            switchSceneView.showConfig(gameKeyConfig);
        }

        // editMode still holds the previous mode here because it is reassigned only further down,
        // so this branch saves the edits being left behind.
        if (showToast && editMode) {
            editGameKeyConfig.configName = binding.editView.getBinding().editConfigName.getText().toString();
            GameKeyConfig newGameKeyConfig = editGameKeyConfig.copy();
            GameKeyConfig lastGameKeyConfig = this.gameKeyConfig;
            // A local config is replaced: its stored entry is removed unless it came from the
            // cloud, and the copy becomes current. A server config is saved as current when
            // renamed, or given a unique name and a new ID when only its contents changed.
            if (!lastGameKeyConfig.isServerConfig) {
                if (!this.remoteConfig) {
                    //非服务器保存时 删除原文件
                    configManager.removeConfig(lastGameKeyConfig.keyConfigId);
                }
                configManager.setCurrentConfig(newGameKeyConfig);
            } else if (!lastGameKeyConfig.configName.equals(editGameKeyConfig.configName)) {
                configManager.setCurrentConfig(newGameKeyConfig);
            } else if (!this.gameKeyConfig.isSame(editGameKeyConfig, false)) {
                newGameKeyConfig.configName = configManager.generateUniqueConfigName(newGameKeyConfig);
                newGameKeyConfig.keyConfigId = newGameKeyConfig.makeConfigID();
                configManager.setCurrentConfig(newGameKeyConfig);
            }
            // An ID change shows the auto-save toast. Otherwise, staying in edit mode returns here
            // with nothing else updated, and leaving edit mode shows the working config instead of
            // the argument.
            if (!editGameKeyConfig.keyConfigId.equals(gameKeyConfig.keyConfigId)) {
                ToastUtils.showToast(getContext().getString(R.string.auto_save_key_config));
            } else {
                if (isEditMode) {
                    return;
                }
                gameKeyConfig = editGameKeyConfig;
            }
            configManager.setCurrentConfig(gameKeyConfig);
        }
        this.remoteConfig = isRemoteConfig;
        this.editMode = isEditMode;

        this.shown = true;
        setVisibility(View.VISIBLE);

        this.gameKeyConfig = gameKeyConfig;
        if (gameKeyConfig != null) {
            if (isRemoteConfig) {
                editGameKeyConfig = configManager.copyConfig(gameKeyConfig);
            } else {
                editGameKeyConfig = gameKeyConfig.copy();
            }
        }

        // editMode now holds the new mode. keysShown is forced true in both branches before
        // rendering, which undoes any earlier hiding. The edit branch reads configModel from the
        // argument, so a null config cannot be used here.
        if (editMode) {
            binding.editView.show(gameKeyConfig.configModel);
            if (keyControlViewListener != null) {
                keyControlViewListener.onKeysShownChanged(true);
            }
            keysShown = true;
            refreshKeys(editGameKeyConfig);
        } else {
            keysShown = true;
            refreshKeys(this.gameKeyConfig);
            binding.editView.disableEditing();
            if (configGuideListener != null && this.gameKeyConfig != null) {
                configGuideListener.onGuideConfig(this.gameKeyConfig);
            }
        }
    }

    /**
     * Shows the mouse-control guide at the title's current position, and only while the title is
     * visible.
     */
    public void showGuide() {
        if (binding.mouseModeTitle.getVisibility() == View.VISIBLE) {
            float x = binding.mouseModeTitle.getX();
            float y = binding.mouseModeTitle.getY();
            PreviewGuideHelper.showMouseControlGuide(getContext(), (int) x, (int) y, binding.mouseModeTitle);
        }
    }

    public void setOnConfigGuideChangeListener(OnConfigGuideChangeListener configGuideListener) {
        this.configGuideListener = configGuideListener;
    }

    public void setOnKeyControlViewListener(OnKeyControlViewListener keyControlViewListener) {
        this.keyControlViewListener = keyControlViewListener;
    }

    /**
     * Shows the active config again in play mode without saving. refreshKeys reads description
     * visibility from configManager.
     */
    public void setShowKeyDesc(boolean showKeyDesc) {
        showConfig(configManager.getCurrentActiveConfig(), false, false, false);
    }

    public boolean isKeysVisible() {
        return keysShown;
    }

    /**
     * Starts true. showConfig resets it to true, changeKeyVisibility sets it, and refreshKeys can
     * clear it when the game cursor is shown.
     */
    public boolean keysShown = true;//默认显示键位

    public void setSwitchSceneView(SwitchSceneView switchSceneView) {
        this.switchSceneView = switchSceneView;
    }

    /** 按键振动 */
    public final void loadVibratorSettings() {
        // Vibration is on whenever a Vibrator.txt file exists in the app's external files
        // directory, and the file's text is parsed as the duration in milliseconds. For example,
        // "30" gives 30ms. Text that does not parse, such as "30" followed by a newline, keeps
        // vibration on at 1ms.
        String filePath = BaseApplication.getInstance().getExternalFilesDir(null) + "/Vibrator.txt";
        if (FileUtils.isFileExists(filePath)){
            vibrateEnabled = true;
            try {
                FileInputStream fis = new FileInputStream(filePath);
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                vibrateDuration = Integer.parseInt(new String(buffer, "UTF-8"));
            } catch (Exception e) {
                vibrateDuration = 1;
            }
        } else {
            vibrateEnabled = false;
        }
    }

    /**
     * Calls clearUp on the working copy and rebuilds the key views from it; the shown config is
     * left unchanged.
     */
    public void resetEditConfig() {
        editGameKeyConfig.clearUp();
        refreshKeys(editGameKeyConfig);
    }

    /**
     * Subscribes to two shortcut events, passing the hosting activity as owner. Edit-key items go
     * to applyEditMenuItem and call-mouse-key items go to applyMouseKeyMenuItem.
     */
    public final void registerShortcutListeners() {
        EventDefineOfShortcutKeyUpDataEvent.saveCustomGameEditShortcutKey().j((AppCompatActivity) getContext(), item -> {
            applyEditMenuItem(item);
        });
        EventDefineOfShortcutKeyUpDataEvent.saveCustomGameCallMouseKey().j((AppCompatActivity) getContext(), item -> {
            applyMouseKeyMenuItem(item);
        });
    }

    /**
     * Applies the chosen item to the key stored by the dialog-opening handlers. The views are not
     * rebuilt, so the change appears on the next refresh.
     */
    private void applyEditMenuItem(EditMenuItem item) {
        if (selectedKey != null) {
            KeyControlEditView.applyMenuItemTo(selectedKey, item);
        }
    }

    /**
     * Applies the item, then rebuilds the keys from the working copy and the header preview so the
     * change shows at once.
     */
    private void applyMouseKeyMenuItem(EditMenuItem item) {
        if (selectedKey != null) {
            KeyControlEditView.applyMenuItemTo(selectedKey, item);
            refreshKeys(editGameKeyConfig);
            updateKeyMenu();
        }
    }

    /**
     * Callbacks from this view to its host for starting editing and for changes in key visibility.
     */
    public interface OnKeyControlViewListener {
        void onEditStart();

        void onEditEnd();

        void onKeysShownChanged(boolean shown);
    }

    /**
     * Called by showConfig in play mode with the config that was just shown.
     */
    public interface OnConfigGuideChangeListener {
        void onGuideConfig(GameKeyConfig gameKeyConfig);
    }
}
