/*
 * Implements a slide-in settings panel that edits a GameKeyConfig in place. show(config) keeps the
 * config, restores every toggle, seek bar and sub-panel from it through updateControlState, and
 * slides the panel in. While the panel is open, each click or seek-bar move writes straight into
 * that same config object. The back button reports whether cursor capture changed since show and
 * then calls hide, which slides the panel out and notifies the host through
 * GameViewControlListener. Separately, a shortcut event delivers a menu item to initShowMouseKey,
 * which builds or updates the call-mouse key and refreshes its label.
 */
package com.prinono.cloud.view.game.interactionview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ld.playstream.R;
import com.ld.playstream.databinding.GameViewControlBinding;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.preview.menu.EditMenuItem;
import com.prinono.cloud.view.preview.menu.GameCommonKeyKeyBoardDialog;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfShortcutKeyUpDataEvent;

import app.prefs.DpUtil;
import app.prefs.ScreenUtils;

public class GameViewControl extends FrameLayout {

    /**
     * Filled by bindViews with attachToRoot true, so the inflated layout becomes this
     * FrameLayout's child; every handler reaches its views through this field.
     */
    public GameViewControlBinding binding;
    /**
     * Copy of keyConfig.useCaptureCursor taken by show, so the back button can compare it with the
     * value the user left in the config.
     */
    public boolean captureCursor = false;

    /**
     * Set true at the start of show and false at the start of hide, so isShowing already reports
     * false while the slide-out animation is still running.
     */
    public boolean shown = false;
    /**
     * The config passed to the latest show call, kept as the same object rather than a copy; it
     * stays null until then, and most click handlers return early while it is null.
     */
    public GameKeyConfig keyConfig;
    /**
     * The crosshair and visibility callbacks check this for null; initShowMouseKey, the back
     * button and the switch-key toggle call it directly, so it must be set before those can fire.
     */
    public GameViewControlListener listener;

    public interface GameViewControlListener {

        /**
         * Called by the crosshair open and close buttons right after keyConfig.showCrossHair has
         * been written to the same value.
         */
        void onCrosshairChanged(boolean isShow);

        /**
         * Called only from the back button, just before hide, with true when useCaptureCursor
         * differs from its value at show time.
         */
        void onCaptureCursorChanged(boolean capture);

        /**
         * Called from initShowMouseKey once the key has been updated and stored in
         * keyConfig.showMouseKey.
         */
        void onMouseKeyChanged(GameKeyConfig.GameKey gameKey);

        /**
         * Receives false synchronously from show, and true from hide only after the slide-out
         * animation has finished and the view is GONE.
         */
        void onVisibilityChanged(boolean hide);

        /**
         * 禁用/启用虚拟按键开关
         *
         * @param isShow 是否显示虚拟按键开关
         */
        void onSwitchMouseKeyChanged(boolean isShow);
    }

    /**
     * Code constructor; it runs the same two steps as the XML constructor, in the same order.
     */
    public GameViewControl(@NonNull Context context) {
        super(context);
        bindViews();

        // Runs after bindViews, so binding already exists when initShowMouseKey later writes the
        // call-mouse label through setCallMouseKeyName.
        subscribeShortcutEvents();
    }

    /**
     * Inflation constructor; the context must be an AppCompatActivity because
     * subscribeShortcutEvents casts it.
     */
    public GameViewControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews();

        subscribeShortcutEvents();
    }

    /**
     * Event handler for the call-mouse shortcut. It does nothing until show has set keyConfig, so
     * events that arrive before the first show are dropped. If no key exists, it creates a default
     * one; it then applies the menu item, stores and labels the key, and notifies the listener.
     */
    private void initShowMouseKey(EditMenuItem editMenuItem) {
        if (keyConfig == null) {
            return;
        }
        // The default key is built only when none exists, so an existing key keeps every field
        // that applyMenuItemTo does not overwrite.
        if (keyConfig.showMouseKey == null) {
            keyConfig.showMouseKey = new GameKeyConfig.GameKey();
            keyConfig.showMouseKey.keyName = "";
            keyConfig.showMouseKey.keyCode = 141;
            keyConfig.showMouseKey.describe = "";
            keyConfig.showMouseKey.style = 16;
            keyConfig.showMouseKey.highPercent = 0.15f;
            keyConfig.showMouseKey.ratio = 0.76f;
            keyConfig.showMouseKey.moveAble = 0;
            keyConfig.showMouseKey.lockWhenPress = 0;
            // Writes into the position object of a freshly constructed GameKey, so GameKey must
            // create that object itself, or this line throws a NullPointerException.
            keyConfig.showMouseKey.position.posX = 0.0685f;
            keyConfig.showMouseKey.position.posY = 0.32f;
            keyConfig.showMouseKey.autoUp = false;
            keyConfig.showMouseKey.fTransparency = 1;
        }
        // Runs before setCallMouseKeyName so that the label and the listener both see the key
        // after the menu item has been applied.
        KeyControlEditView.applyMenuItemTo(keyConfig.showMouseKey, editMenuItem);
        // This also writes the key back into keyConfig.showMouseKey and updates the label in
        // binding.callMouse.
        setCallMouseKeyName(keyConfig.showMouseKey);
        listener.onMouseKeyChanged(keyConfig.showMouseKey);
    }

    /**
     * Casts the view's context to AppCompatActivity, so inflating this view with any other context
     * throws ClassCastException here, inside both constructors.
     */
    public final void subscribeShortcutEvents() {
        EventDefineOfShortcutKeyUpDataEvent.saveCustomGameCallMouseKey().j((AppCompatActivity) getContext(), this::initShowMouseKey);
    }

    /**
     * Wires every listener exactly once, at construction. Handlers read binding and keyConfig at
     * click time, so a later show with a new config needs no rewiring.
     */
    public final void bindViews() {
        // Giving the root a click listener, even an empty one, makes it clickable, so taps on
        // empty panel areas are consumed rather than passed to views behind it.
        setOnClickListener(GameViewControl::onViewClick);
        // Must come before any binding access below.
        binding = GameViewControlBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 捕获光标
                boolean capture = captureCursor != keyConfig.useCaptureCursor;
                // capture is true only when the setting was toggled while open. For example, show
                // with useCaptureCursor true, then a tap on mouseDraw sets it to false, and true
                // != false passes true; leaving it unchanged passes false.
                listener.onCaptureCursorChanged(capture);
                // Notifies first and then starts the slide-out; the config has already been edited
                // in place, so nothing else is saved here.
                hide();
            }
        });
        // Arrow bounds of 6 by 4 dp in pixels; setCompoundDrawables draws nothing unless the
        // drawable has bounds, so each handler sets them before attaching.
        final int w = (int) DpUtil.dpToPxWithContext(getContext(), 6f);
        final int h = (int) DpUtil.dpToPxWithContext(getContext(), 4f);
        // Toggles mouse control type 1; its options sit in mouseFirst, with one linked sensitivity
        // bar shared by both axes.
        binding.mouseCursorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                // Tapping the selected mode collapses it and restores type 0 defaults, with both
                // axes falling back to keyConfig.sensitivity.
                if(binding.mouseCursorView.isSelected()){
                    binding.mouseCursorView.setSelected(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.game_setting_end_arr);
                    drawable.setBounds(0, 0, w, h);
                    binding.mouseCursorView.setCompoundDrawables(null, null, drawable, null);
                    binding.mouseFirst.setVisibility(GONE);

                    // The type 0 reset leaves mouseDragModel.isDelay and keycode as the previous
                    // mode set them.
                    keyConfig.mouseControlType = 0;
                    keyConfig.mouseMoveModel = 1;
                    keyConfig.mouseDragModel.enableDrag = true;
                    keyConfig.mouseLClickModel = 1;
                    keyConfig.mouseRClickModel = 0;
                    keyConfig.moveXSensitivity = keyConfig.sensitivity;
                    keyConfig.moveYSensitivity = keyConfig.sensitivity;

                    return;
                }
                // Only this mode's panel is visible; the other three are hidden so that one
                // expanded panel is shown at a time.
                binding.mouseFirst.setVisibility(VISIBLE);
                binding.mouseSecond.setVisibility(GONE);
                binding.mouseThird.setVisibility(GONE);
                binding.mouseFour.setVisibility(GONE);

                keyConfig.mouseControlType = 1;
                keyConfig.mouseMoveModel = 0;
                keyConfig.mouseDragModel.enableDrag = true;
                keyConfig.mouseDragModel.isDelay = true;
                keyConfig.mouseLClickModel = 1;
                keyConfig.mouseRClickModel = 0;
                // Both axes take the single linked bar's value; for example, progress 120 gives
                // moveX = moveY = 120.
                keyConfig.moveXSensitivity = binding.mouseSensitivity.getProgress();
                keyConfig.moveYSensitivity = binding.mouseSensitivity.getProgress();

                // Marks this mode selected and clears the other four mode buttons, keeping the
                // five mode buttons mutually exclusive.
                binding.mouseCursorView.setSelected(true);
                Drawable drawable = getResources().getDrawable(R.drawable.game_setting_end_arr_up);
                drawable.setBounds(0, 0, w, h);
                binding.mouseCursorView.setCompoundDrawables(null, null, drawable, null);
                binding.mouseTurnView.setSelected(false);
                binding.mouseRightDrag.setSelected(false);
                binding.mouseLeftDrag.setSelected(false);
                binding.delayDrag.setSelected(false);
            }
        });
        // Mouse control type 2: separate X and Y sensitivity from binding.mouseSensitivity2X and binding.mouseSensitivity2Y, with
        // dragging turned off.
        binding.mouseTurnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                // Same collapse-and-reset as the type 1 button, applied to mouseTurnView and
                // mouseSecond.
                if(binding.mouseTurnView.isSelected()){
                    binding.mouseTurnView.setSelected(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.game_setting_end_arr);
                    drawable.setBounds(0, 0, w, h);
                    binding.mouseTurnView.setCompoundDrawables(null, null, drawable, null);
                    binding.mouseSecond.setVisibility(GONE);

                    keyConfig.mouseControlType = 0;
                    keyConfig.mouseMoveModel = 1;
                    keyConfig.mouseDragModel.enableDrag = true;
                    keyConfig.mouseLClickModel = 1;
                    keyConfig.mouseRClickModel = 0;
                    keyConfig.moveXSensitivity = keyConfig.sensitivity;
                    keyConfig.moveYSensitivity = keyConfig.sensitivity;

                    return;
                }
                binding.mouseFirst.setVisibility(GONE);
                binding.mouseSecond.setVisibility(VISIBLE);
                binding.mouseThird.setVisibility(GONE);
                binding.mouseFour.setVisibility(GONE);

                keyConfig.mouseControlType = 2;
                keyConfig.mouseMoveModel = 0;
                keyConfig.mouseDragModel.enableDrag = false;
                keyConfig.mouseDragModel.isDelay = true;
                keyConfig.mouseLClickModel = 1;
                keyConfig.mouseRClickModel = 0;
                // X and Y come from separate bars; for example, 2X at 80 and 2Y at 150 give moveX
                // 80 and moveY 150.
                keyConfig.moveXSensitivity = binding.mouseSensitivity2X.getProgress();
                keyConfig.moveYSensitivity = binding.mouseSensitivity2Y.getProgress();

                binding.mouseTurnView.setSelected(true);
                Drawable drawable = getResources().getDrawable(R.drawable.game_setting_end_arr_up);
                drawable.setBounds(0, 0, w, h);
                binding.mouseTurnView.setCompoundDrawables(null, null, drawable, null);
                binding.mouseCursorView.setSelected(false);
                binding.mouseRightDrag.setSelected(false);
                binding.mouseLeftDrag.setSelected(false);
                binding.delayDrag.setSelected(false);
            }
        });
        // Toggles mouse control type 3, whose options sit in mouseThird.
        binding.mouseRightDrag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                if (binding.mouseRightDrag.isSelected()) {
                    binding.mouseRightDrag.setSelected(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.game_setting_end_arr);
                    drawable.setBounds(0, 0, w, h);
                    binding.mouseRightDrag.setCompoundDrawables(null, null, drawable, null);

                    // Unlike the other collapse branches, this one resets the drag keycode to 1
                    // and leaves enableDrag as type 3 left it, which is true.
                    keyConfig.mouseControlType = 0;
                    keyConfig.mouseMoveModel = 1;
                    keyConfig.mouseDragModel.isDelay = true;
                    keyConfig.mouseDragModel.keycode = 1;
                    keyConfig.mouseLClickModel = 1;
                    keyConfig.mouseRClickModel = 0;
                    keyConfig.moveXSensitivity = keyConfig.sensitivity;
                    keyConfig.moveYSensitivity = keyConfig.sensitivity;
                    binding.mouseThird.setVisibility(GONE);
                    return;
                }
                binding.mouseFirst.setVisibility(GONE);
                binding.mouseSecond.setVisibility(GONE);
                binding.mouseThird.setVisibility(VISIBLE);
                binding.mouseFour.setVisibility(GONE);

                // Type 3 drags on keycode 2 with no delay and switches the click model to right (R
                // 1, L 0); sensitivities come from the 3X and 3Y bars.
                keyConfig.mouseControlType = 3;
                keyConfig.mouseMoveModel = 0;
                keyConfig.mouseDragModel.enableDrag = true;
                keyConfig.mouseDragModel.isDelay = false;
                keyConfig.mouseDragModel.keycode = 2;
                keyConfig.mouseLClickModel = 0;
                keyConfig.mouseRClickModel = 1;
                keyConfig.moveXSensitivity = binding.mouseSensitivity3X.getProgress();
                keyConfig.moveYSensitivity = binding.mouseSensitivity3Y.getProgress();

                binding.mouseTurnView.setSelected(false);
                binding.mouseRightDrag.setSelected(true);
                Drawable drawable = getResources().getDrawable(R.drawable.game_setting_end_arr_up);
                drawable.setBounds(0, 0, w, h);
                binding.mouseRightDrag.setCompoundDrawables(null, null, drawable, null);
                binding.mouseCursorView.setSelected(false);
                binding.mouseLeftDrag.setSelected(false);
                binding.delayDrag.setSelected(false);
            }
        });
        // Mouse control type 4: drag without delay on keycode 1, with sensitivity from binding.mouseSensitivity4X
        // and binding.mouseSensitivity4Y.
        binding.mouseLeftDrag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                // Collapsing type 4 restores type 0 defaults and also resets the drag model to
                // enabled, delayed, keycode 1.
                if(binding.mouseLeftDrag.isSelected()){
                    binding.mouseLeftDrag.setSelected(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.game_setting_end_arr);
                    drawable.setBounds(0, 0, w, h);
                    binding.mouseLeftDrag.setCompoundDrawables(null, null, drawable, null);
                    binding.mouseFour.setVisibility(GONE);

                    keyConfig.mouseControlType = 0;
                    keyConfig.mouseMoveModel = 1;
                    keyConfig.mouseDragModel.enableDrag = true;
                    keyConfig.mouseDragModel.isDelay = true;
                    keyConfig.mouseDragModel.keycode = 1;
                    keyConfig.mouseLClickModel = 1;
                    keyConfig.mouseRClickModel = 0;
                    keyConfig.moveXSensitivity = keyConfig.sensitivity;
                    keyConfig.moveYSensitivity = keyConfig.sensitivity;

                    return;
                }
                binding.mouseFirst.setVisibility(GONE);
                binding.mouseSecond.setVisibility(GONE);
                binding.mouseThird.setVisibility(GONE);
                binding.mouseFour.setVisibility(VISIBLE);

                keyConfig.mouseControlType = 4;
                keyConfig.mouseMoveModel = 0;
                keyConfig.mouseDragModel.enableDrag = true;
                keyConfig.mouseDragModel.isDelay = false;
                keyConfig.mouseDragModel.keycode = 1;
                keyConfig.mouseLClickModel = 1;
                keyConfig.mouseRClickModel = 0;
                // Reads the type 4 bars at the moment of selection; moving them afterwards writes
                // through the listener attached in bindSensitivitySeekBar.
                keyConfig.moveXSensitivity = binding.mouseSensitivity4X.getProgress();
                keyConfig.moveYSensitivity = binding.mouseSensitivity4Y.getProgress();

                binding.mouseCursorView.setSelected(false);
                binding.mouseTurnView.setSelected(false);
                binding.mouseRightDrag.setSelected(false);
                binding.mouseLeftDrag.setSelected(true);
                Drawable drawable = getResources().getDrawable(R.drawable.game_setting_end_arr_up);
                drawable.setBounds(0, 0, w, h);
                binding.mouseLeftDrag.setCompoundDrawables(null, null, drawable, null);
                binding.delayDrag.setSelected(false);
            }
        });

        // Toggles mouse control type 5, which has no sub-panel or arrow; it only changes the
        // config and the selection marks.
        binding.delayDrag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                // Deselecting restores type 0 click and drag defaults but, unlike the other mode
                // buttons, leaves moveX and moveY sensitivity unchanged.
                if(binding.delayDrag.isSelected()){
                    keyConfig.mouseControlType = 0;
                    keyConfig.mouseMoveModel = 1;
                    keyConfig.mouseDragModel.enableDrag = true;
                    keyConfig.mouseDragModel.isDelay = true;
                    keyConfig.mouseLClickModel = 1;
                    keyConfig.mouseRClickModel = 0;
                    binding.delayDrag.setSelected(false);
                }else {
                    // Type 5 keeps mouseMoveModel 1 like type 0, whereas types 1 to 4 use 0.
                    keyConfig.mouseControlType = 5;
                    keyConfig.mouseMoveModel = 1;
                    keyConfig.mouseDragModel.enableDrag = true;
                    keyConfig.mouseDragModel.isDelay = false;
                    keyConfig.mouseDragModel.keycode = 1;

                    // Type 5 forces full-screen control, so all four copies of the full/half
                    // toggle, one per sub-panel, are set to show full.
                    keyConfig.controlHalfScreen = 0;
                    keyConfig.mouseLClickModel = 1;
                    keyConfig.mouseRClickModel = 0;

                    binding.viewControlFull.setSelected(true);
                    binding.viewControlFull2.setSelected(true);
                    binding.viewControlFull3.setSelected(true);
                    binding.viewControlFull4.setSelected(true);
                    binding.viewControlHalf.setSelected(false);
                    binding.viewControlHalf2.setSelected(false);
                    binding.viewControlHalf3.setSelected(false);
                    binding.viewControlHalf4.setSelected(false);

                    binding.delayDrag.setSelected(true);

                    binding.mouseCursorView.setSelected(false);
                    binding.mouseTurnView.setSelected(false);
                    binding.mouseLeftDrag.setSelected(false);
                    binding.mouseRightDrag.setSelected(false);

                    // Every sub-panel is hidden because type 5 has no options panel of its own.
                    binding.mouseFirst.setVisibility(GONE);
                    binding.mouseSecond.setVisibility(GONE);
                    binding.mouseThird.setVisibility(GONE);
                    binding.mouseFour.setVisibility(GONE);
                }
            }
        });

        // The left and right buttons set mutually exclusive click models, L 1 and R 0 or the
        // reverse, overriding whatever the last mode button wrote.
        binding.mouseLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                keyConfig.mouseLClickModel = 1;
                keyConfig.mouseRClickModel = 0;
                binding.mouseLeft.setSelected(true);
                binding.mouseRight.setSelected(false);
            }
        });
        binding.mouseRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                keyConfig.mouseLClickModel = 0;
                keyConfig.mouseRClickModel = 1;
                binding.mouseLeft.setSelected(false);
                binding.mouseRight.setSelected(true);
            }
        });

        // Only changes the config; the host learns of it when the back button compares
        // useCaptureCursor with the captureCursor snapshot.
        binding.mouseNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                keyConfig.useCaptureCursor = true;
                binding.mouseNormal.setSelected(true);
                binding.mouseDraw.setSelected(false);
            }
        });
        binding.mouseDraw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                keyConfig.useCaptureCursor = false;
                binding.mouseNormal.setSelected(false);
                binding.mouseDraw.setSelected(true);
            }
        });

        // Left and right buttons form a pair bound to isClickScreenToLeftClick, always one
        // selected and the other cleared.
        binding.clickToLeftOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                keyConfig.isClickScreenToLeftClick = true;
                binding.clickToLeftOpen.setSelected(true);
                binding.clickToLeftClose.setSelected(false);
            }
        });

        binding.clickToLeftClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                keyConfig.isClickScreenToLeftClick = false;
                binding.clickToLeftOpen.setSelected(false);
                binding.clickToLeftClose.setSelected(true);
            }
        });

        // Both this button and callMouse open the same keyboard dialog with the same flags, only
        // once a config is present; neither this view nor keyConfig is passed to it.
        binding.replaceKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                GameCommonKeyKeyBoardDialog.showDialog(getContext(), false, false, true);
            }
        });

        binding.callMouse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyConfig == null){
                    return;
                }
                GameCommonKeyKeyBoardDialog.showDialog(getContext(), false, false, true);
            }
        });


        // Shared by the four full buttons because each sub-panel carries its own copy of the
        // full/half toggle; all eight are kept in sync so every panel shows the same choice.
        OnClickListener fullListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewControlFull.setSelected(true);
                binding.viewControlFull2.setSelected(true);
                binding.viewControlFull3.setSelected(true);
                binding.viewControlFull4.setSelected(true);
                binding.viewControlHalf.setSelected(false);
                binding.viewControlHalf2.setSelected(false);
                binding.viewControlHalf3.setSelected(false);
                binding.viewControlHalf4.setSelected(false);
                // Reads keyConfig at click time, unlike the mode buttons, which first check it for
                // null.
                keyConfig.controlHalfScreen = 0;
            }
        };
        binding.viewControlFull.setOnClickListener(fullListener);
        binding.viewControlFull2.setOnClickListener(fullListener);
        binding.viewControlFull3.setOnClickListener(fullListener);
        binding.viewControlFull4.setOnClickListener(fullListener);

        // Mirror of fullListener that selects half and stores controlHalfScreen 1.
        OnClickListener halfListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewControlFull.setSelected(false);
                binding.viewControlFull2.setSelected(false);
                binding.viewControlFull3.setSelected(false);
                binding.viewControlFull4.setSelected(false);
                binding.viewControlHalf.setSelected(true);
                binding.viewControlHalf2.setSelected(true);
                binding.viewControlHalf3.setSelected(true);
                binding.viewControlHalf4.setSelected(true);
                keyConfig.controlHalfScreen = 1;
            }
        };
        binding.viewControlHalf.setOnClickListener(halfListener);
        binding.viewControlHalf2.setOnClickListener(halfListener);
        binding.viewControlHalf3.setOnClickListener(halfListener);
        binding.viewControlHalf4.setOnClickListener(halfListener);

        // Passes the tapped view itself, so each of the four question buttons opens the same guide
        // for its own view.
        OnClickListener guideListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showMouseMoveStyleGuide(getContext(), view);
            }
        };

        binding.viewControlQue.setOnClickListener(guideListener);

        binding.viewControlQue2.setOnClickListener(guideListener);

        binding.viewControlQue3.setOnClickListener(guideListener);

        binding.viewControlQue4.setOnClickListener(guideListener);

        binding.mouseSwitchQue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showMouseSwitchGuide(getContext(), v);
            }
        });

        // Writes the config first and then notifies, so the listener sees showCrossHair already
        // updated.
        binding.crosshairOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.crosshairClose.setSelected(false);
                binding.crosshairOpen.setSelected(true);
                keyConfig.showCrossHair = true;
                if (listener != null) {
                    listener.onCrosshairChanged(true);
                }
            }
        });
        binding.crosshairClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.crosshairClose.setSelected(true);
                binding.crosshairOpen.setSelected(false);
                keyConfig.showCrossHair = false;
                if (listener != null) {
                    listener.onCrosshairChanged(false);
                }
            }
        });

        binding.crosshairQue2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showCrossHairGuide(getContext(), v);
            }
        });
    }

    /**
     * Empty on purpose of its role: it is the root click listener from bindViews, which exists
     * only to make the panel consume taps.
     */
    public static void onViewClick(View v) {

    }

    /**
     * Mirrors shown, which is already false during the slide-out.
     */
    public boolean isShowing() {
        return shown;
    }

    /**
     * Shows and edits one axis of moveX or moveYSensitivity. The old listener is removed before
     * setProgress so that restoring the value does not run a listener from an earlier binding, and
     * the new one is attached only afterwards.
     */
    public final void bindSensitivitySeekBar(SeekBar seekBar, boolean isY, TextView textView) {

        seekBar.setOnSeekBarChangeListener(null);

        int progress = isY ? keyConfig.moveYSensitivity : keyConfig.moveXSensitivity;

        // Range 0 to 300. setMax runs before setProgress so the stored value is not clamped by an
        // earlier, smaller max; values above 300 still clamp, so 350 puts the bar at 300 while the
        // text shows 350.
        seekBar.setMax(300);
        seekBar.requestLayout();
        seekBar.setProgress(progress);

        textView.setText("" + (progress + 0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so any later progress change, including a programmatic one,
                // is written into keyConfig; all three X bars write the same moveXSensitivity
                // field, and likewise for Y.
                textView.setText("" + (progress + 0));
                if (isY) {
                    keyConfig.moveYSensitivity = 0 + progress;
                } else {
                    keyConfig.moveXSensitivity = 0 + progress;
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
     * Linked variant for the type 1 bar; every change sets both axes to the same value, so
     * dragging to 90 gives moveX = moveY = 90.
     */
    public final void bindLinkedSensitivitySeekBar(SeekBar seekBar, TextView textView) {

        seekBar.setOnSeekBarChangeListener(null);

        int progress = keyConfig.moveXSensitivity;

        seekBar.setMax(300);
        seekBar.requestLayout();
        seekBar.setProgress(progress);

        textView.setText("" + (progress + 0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textView.setText("" + (progress + 0));
                keyConfig.moveYSensitivity = 0 + progress;
                keyConfig.moveXSensitivity = 0 + progress;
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
     * Opens the panel for a config. The captureCursor snapshot and the keyConfig assignment must
     * come before updateControlState, because the seek-bar binding there reads the keyConfig field
     * rather than its parameter.
     */
    public void show(GameKeyConfig keyConfig) {
        captureCursor = keyConfig.useCaptureCursor;
        this.keyConfig = keyConfig;
        updateControlState(keyConfig);

        shown = true;
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }

        // setX puts the panel to the left of its laid-out position by the converted screen width;
        // animating translationX back to 0 then slides it into place.
        int w = ScreenUtils.getScreenWidth(getContext());

        setX(-DpUtil.dpToPxWithContext(getContext(), w));
        animate()
                .translationX(DpUtil.dpToPxWithContext(getContext(), 0))
                .start();
    }

    /**
     * Clears shown at once; the view becomes GONE and the listener hears true only in the end
     * action, after the 320 dp slide to the left completes.
     */
    public void hide() {
        shown = false;
        animate()
                .translationX(-DpUtil.dpToPxWithContext(getContext(), 320))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                        if (listener != null) {
                            listener.onVisibilityChanged(true);
                        }
                    }
                })
                .start();
    }

    /**
     * Rebuilds the whole panel from a config. It first clears every mode mark, hides every panel
     * and collapses every arrow, then selects only what the config holds; for example,
     * mouseControlType 0 or any value outside 1 to 5 leaves all five mode buttons unselected.
     */
    public final void updateControlState(GameKeyConfig keyConfig) {

        binding.mouseCursorView.setSelected(false);
        binding.mouseTurnView.setSelected(false);
        binding.mouseLeftDrag.setSelected(false);
        binding.mouseRightDrag.setSelected(false);
        binding.delayDrag.setSelected(false);

        binding.mouseFirst.setVisibility(GONE);
        binding.mouseSecond.setVisibility(GONE);
        binding.mouseThird.setVisibility(GONE);
        binding.mouseFour.setVisibility(GONE);

        final int w = (int) DpUtil.dpToPxWithContext(getContext(), 6f);
        final int h = (int) DpUtil.dpToPxWithContext(getContext(), 4f);
        // One drawable instance of each arrow is shared by all four mode buttons; their bounds are
        // set once here.
        Drawable drawableDown = getResources().getDrawable(R.drawable.game_setting_end_arr_up);
        drawableDown.setBounds(0, 0, w, h);
        Drawable drawableRight = getResources().getDrawable(R.drawable.game_setting_end_arr);
        drawableRight.setBounds(0, 0, w, h);

        binding.mouseCursorView.setCompoundDrawables(null, null, drawableRight, null);
        binding.mouseTurnView.setCompoundDrawables(null, null, drawableRight, null);
        binding.mouseLeftDrag.setCompoundDrawables(null, null, drawableRight, null);
        binding.mouseRightDrag.setCompoundDrawables(null, null, drawableRight, null);
        //鼠标控制
        if (keyConfig.mouseControlType == 1) {

            binding.mouseCursorView.setSelected(true);
            binding.mouseCursorView.setCompoundDrawables(null, null, drawableDown, null);
            binding.mouseFirst.setVisibility(VISIBLE);
        } else if (keyConfig.mouseControlType == 2) {


            binding.mouseTurnView.setSelected(true);
            binding.mouseTurnView.setCompoundDrawables(null, null, drawableDown, null);
            binding.mouseSecond.setVisibility(VISIBLE);
        } else if (keyConfig.mouseControlType == 3) {

            binding.mouseRightDrag.setSelected(true);
            binding.mouseRightDrag.setCompoundDrawables(null, null, drawableDown, null);
            binding.mouseThird.setVisibility(VISIBLE);
        } else if (keyConfig.mouseControlType == 4) {
            binding.mouseLeftDrag.setSelected(true);
            binding.mouseLeftDrag.setCompoundDrawables(null, null, drawableDown, null);
            binding.mouseFour.setVisibility(VISIBLE);
        } else if (keyConfig.mouseControlType == 5) {
            // Type 5 marks only delayDrag; it has no arrow or panel to expand.
            binding.delayDrag.setSelected(true);
        }

        //左右键
        binding.mouseLeft.setSelected(false);
        binding.mouseRight.setSelected(false);
        // Left wins when both models are 1; when neither is 1, both buttons stay unselected.
        if (keyConfig.mouseLClickModel == 1) {
            binding.mouseLeft.setSelected(true);
        } else if (keyConfig.mouseRClickModel == 1) {
            binding.mouseRight.setSelected(true);
        }
        //虚拟按键开关
        if (keyConfig.showSwitchMouseKey) {
            binding.showSwitchKey.setChecked(true);
        } else {
            binding.showSwitchKey.setChecked(false);
        }
        // Replaced on each call and writes to the config passed to this call; setChecked above
        // runs before this new listener is attached.
        binding.showSwitchKey.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                keyConfig.showSwitchMouseKey = isChecked;
                listener.onSwitchMouseKeyChanged(isChecked);
            }
        });

        //十字准心
        if (keyConfig.showCrossHair) {
            binding.crosshairOpen.setSelected(true);
            binding.crosshairClose.setSelected(false);
        } else {
            binding.crosshairOpen.setSelected(false);
            binding.crosshairClose.setSelected(true);
        }

        //光标设置
        binding.mouseNormal.setSelected(false);
        binding.mouseDraw.setSelected(false);
        if (keyConfig.useCaptureCursor) {
            binding.mouseNormal.setSelected(true);
        } else {
            binding.mouseDraw.setSelected(true);
        }

        binding.clickToLeftOpen.setSelected(false);
        binding.clickToLeftClose.setSelected(false);
        if (keyConfig.isClickScreenToLeftClick) {
            binding.clickToLeftOpen.setSelected(true);
        } else {
            binding.clickToLeftClose.setSelected(true);
        }

        {
            // Same label rule as setCallMouseKeyName, with a null key giving empty text, but
            // without writing the key back into the config.
            GameKeyConfig.GameKey cmKey = keyConfig.showMouseKey;

            if (cmKey != null) {
                binding.callMouse.setText(cmKey.keyName);
            } else {
                binding.callMouse.setText("");
            }
        }

        // Full is the default; only controlHalfScreen equal to 1 selects half, so any other value
        // shows full.
        binding.viewControlFull.setSelected(true);
        binding.viewControlFull2.setSelected(true);
        binding.viewControlFull3.setSelected(true);
        binding.viewControlFull4.setSelected(true);
        binding.viewControlHalf.setSelected(false);
        binding.viewControlHalf2.setSelected(false);
        binding.viewControlHalf3.setSelected(false);
        binding.viewControlHalf4.setSelected(false);

        if (keyConfig.controlHalfScreen == 1) {
            binding.viewControlFull.setSelected(false);
            binding.viewControlFull2.setSelected(false);
            binding.viewControlFull3.setSelected(false);
            binding.viewControlFull4.setSelected(false);
            binding.viewControlHalf.setSelected(true);
            binding.viewControlHalf2.setSelected(true);
            binding.viewControlHalf3.setSelected(true);
            binding.viewControlHalf4.setSelected(true);
        }

        // Bound after mouseControlType is restored so each bar shows the current
        // moveX/moveYSensitivity; the linked bar binding.mouseSensitivity reads X for both axes.
        bindLinkedSensitivitySeekBar(binding.mouseSensitivity, binding.mouseSensitivityValue);
        bindSensitivitySeekBar(binding.mouseSensitivity2X, false, binding.mouseSensitivityXValue2);
        bindSensitivitySeekBar(binding.mouseSensitivity3X, false, binding.mouseSensitivityXValue3);
        bindSensitivitySeekBar(binding.mouseSensitivity4X, false, binding.mouseSensitivityXValue4);

        bindSensitivitySeekBar(binding.mouseSensitivity2Y, true, binding.mouseSensitivityYValue2);
        bindSensitivitySeekBar(binding.mouseSensitivity3Y, true, binding.mouseSensitivityYValue3);
        bindSensitivitySeekBar(binding.mouseSensitivity4Y, true, binding.mouseSensitivityYValue4);
    }

    /**
     * Updates the call-mouse label, with null clearing it, and stores the key in
     * keyConfig.showMouseKey, so keyConfig must already be set by show.
     */
    public void setCallMouseKeyName(GameKeyConfig.GameKey cmkey) {
        if(cmkey!=null){
            binding.callMouse.setText(cmkey.keyName);
        }else {
            binding.callMouse.setText("");
        }
        keyConfig.showMouseKey=cmkey;
    }

    public void setOnGameViewControlListener(GameViewControlListener listener) {
        this.listener = listener;
    }


    /**
     * The static accessors return the live fields, the same objects the panel mutates, not copies.
     */
    public static GameViewControlBinding getBinding(GameViewControl gameViewControl) {
        return gameViewControl.binding;
    }

    public static GameKeyConfig getKeyConfig(GameViewControl gameViewControl) {
        return gameViewControl.keyConfig;
    }

    public static GameViewControlListener getListener(GameViewControl gameViewControl) {
        return gameViewControl.listener;
    }

    public static boolean isCaptureCursor(GameViewControl gameViewControl) {
        return gameViewControl.captureCursor;
    }
}
