/*
 * Slide-in panel for mouse settings that reads and writes the shared GameConfigManager singleton.
 * Construction inflates the layout, wires the six mode buttons, the two drag-mode images and the
 * sensitivity seek bar, then paints the current selection. Each mode handler writes into the
 * manager and then calls refreshModeSelection, which repaints all six buttons from the stored
 * modes rather than from the tapped view. show and hide set the shown flag, notify the optional
 * listener first, and animate the panel along the x axis.
 */
package com.prinono.cloud.view.game.interactionview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.playstream.databinding.GameMouseConfigMenuViewBinding;
import com.prinono.cloud.view.game.GameConfigManager;
import com.noober.background.drawable.DrawableCreator;

import app.prefs.DpUtil;

public class MouseConfigMenuView extends FrameLayout {

    /**
     * Callback for the host; onVisibilityChanged is fired by show and hide before their animations
     * begin.
     */
    public interface OnMenuListener {
        void onVisibilityChanged(boolean isShown);
        void onOptionChanged(boolean screenEnable);
    }

    /**
     * Set true at the start of show and false at the start of hide, so it reports the requested
     * state even while the slide animation is still running.
     */
    public boolean shown = false;

    public boolean isMenuShown(){
        return shown;
    }

    public GameMouseConfigMenuViewBinding binding;
    public GameConfigManager configManager;
    public OnMenuListener listener;
    public KeyControlView keyControlView;

    /**
     * Only one listener is kept; a later call replaces the earlier one. Null is allowed, since
     * show and hide check for it.
     */
    public void setOnKeyConfigMenuViewListener(OnMenuListener listener) {
        this.listener = listener;
    }

    public MouseConfigMenuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MouseConfigMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Order matters: the binding must be inflated and attached to this FrameLayout before the
     * setup calls touch its views, and refreshModeSelection runs last so the buttons reflect the
     * stored modes on first display.
     */
    public final void initView() {
        configManager = GameConfigManager.getInstance();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = GameMouseConfigMenuViewBinding.inflate(inflater, this, true);
        bindModeClickListeners();
        initToggleButtons();
        setupSeekBar();
        refreshModeSelection();
    }

    /**
     * Progress maps one to one onto sensitivity over 0..100 because minX is 0; e.g. dragging to 37
     * shows "37" and stores 37. The listener is attached after the initial setProgress, so
     * restoring the saved value does not write it back into the manager.
     */
    public final void setupSeekBar() {
        binding.seekbarMouseSensitivity.setMax(100);
        binding.seekbarMouseSensitivity.requestLayout();
        int currentValue = GameConfigManager.getInstance().getMoveSensitivity(false);
        binding.seekbarMouseSensitivity.setProgress(currentValue);

        binding.seekbarMouseSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int minX = 0;
                binding.seekbarMouseSensitivityValue.setText("" + (minX + progress));
                GameConfigManager.getInstance().setSensitivity(minX + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setKeyControlView(KeyControlView keyControlView) {
        this.keyControlView = keyControlView;
    }

    /**
     * The three left* buttons set the left-click mode and the three right* buttons the right-click
     * mode; every handler ends in a full repaint.
     */
    public final void bindModeClickListeners() {
        binding.leftClickTv.setOnClickListener(this::selectScreenClickMode);
        binding.leftLongTv.setOnClickListener(this::selectScreenLongPressMode);
        binding.leftNoneTv.setOnClickListener(this::selectScreenNoneMode);
        binding.rightClickTv.setOnClickListener(this::selectMouseClickMode);
        binding.rightLongTv.setOnClickListener(this::selectMouseLongPressMode);
        binding.rightNoneTv.setOnClickListener(this::selectMouseNoneMode);
    }

    /**
     * Returns early when Click is already stored, so repeated taps skip the write and the repaint;
     * the None handlers have no such guard and rewrite and repaint on every tap.
     */
    private void selectScreenClickMode(View view) {
        if (configManager.getMouseLeftClickMode().equals(GameConfigManager.ScreenClickToMouseMode.Click)) return;
        configManager.setMouseLeftClickMode(GameConfigManager.ScreenClickToMouseMode.Click);
        refreshModeSelection();
    }

    private void selectScreenLongPressMode(View view) {
        if (configManager.getMouseLeftClickMode().equals(GameConfigManager.ScreenClickToMouseMode.LongPress)) return;
        configManager.setMouseLeftClickMode(GameConfigManager.ScreenClickToMouseMode.LongPress);
        refreshModeSelection();
    }

    private void selectScreenNoneMode(View view) {
        configManager.setMouseLeftClickMode(GameConfigManager.ScreenClickToMouseMode.None);
        refreshModeSelection();
    }

    private void selectMouseClickMode(View view) {
        if (configManager.getMouseRightClickMode().equals(GameConfigManager.ScreenClickToMouseMode.Click)) return;
        configManager.setMouseRightClickMode(GameConfigManager.ScreenClickToMouseMode.Click);
        refreshModeSelection();
    }

    private void selectMouseLongPressMode(View view) {
        if (configManager.getMouseRightClickMode().equals(GameConfigManager.ScreenClickToMouseMode.LongPress)) return;
        configManager.setMouseRightClickMode(GameConfigManager.ScreenClickToMouseMode.LongPress);
        refreshModeSelection();
    }

    private void selectMouseNoneMode(View view) {
        configManager.setMouseRightClickMode(GameConfigManager.ScreenClickToMouseMode.None);
        refreshModeSelection();
    }

    /**
     * mouseMode (the right-click mode) chooses which left* button gets the selected background,
     * and screenMode (the left-click mode) chooses among the right* buttons, with one selected per
     * trio. The first chain has no final else, so a mode other than these three leaves the left*
     * backgrounds unchanged, while the second chain falls through to highlighting the right None
     * button.
     */
    public final void refreshModeSelection() {
        int resSelected = R.drawable.config_item_select_bg;
        int resUnselected = R.drawable.config_item_unselect_bg;
        GameConfigManager.ScreenClickToMouseMode mouseMode = configManager.getMouseRightClickMode();
        GameConfigManager.ScreenClickToMouseMode screenMode = configManager.getMouseLeftClickMode();

        if (mouseMode.equals(GameConfigManager.ScreenClickToMouseMode.Click)) {
            binding.leftClickTv.setBackgroundResource(resSelected);
            binding.leftLongTv.setBackgroundResource(resUnselected);
            binding.leftNoneTv.setBackgroundResource(resUnselected);
        } else if (mouseMode.equals(GameConfigManager.ScreenClickToMouseMode.LongPress)) {
            binding.leftClickTv.setBackgroundResource(resUnselected);
            binding.leftLongTv.setBackgroundResource(resSelected);
            binding.leftNoneTv.setBackgroundResource(resUnselected);
        } else if (mouseMode.equals(GameConfigManager.ScreenClickToMouseMode.None)) {
            binding.leftClickTv.setBackgroundResource(resUnselected);
            binding.leftLongTv.setBackgroundResource(resUnselected);
            binding.leftNoneTv.setBackgroundResource(resSelected);
        }

        if (screenMode.equals(GameConfigManager.ScreenClickToMouseMode.Click)) {
            binding.rightClickTv.setBackgroundResource(resSelected);
            binding.rightLongTv.setBackgroundResource(resUnselected);
            binding.rightNoneTv.setBackgroundResource(resUnselected);
        } else if (screenMode.equals(GameConfigManager.ScreenClickToMouseMode.LongPress)) {
            binding.rightClickTv.setBackgroundResource(resUnselected);
            binding.rightLongTv.setBackgroundResource(resSelected);
            binding.rightNoneTv.setBackgroundResource(resUnselected);
        } else {
            binding.rightClickTv.setBackgroundResource(resUnselected);
            binding.rightLongTv.setBackgroundResource(resUnselected);
            binding.rightNoneTv.setBackgroundResource(resSelected);
        }
    }

    /**
     * Paints the border from the stored move mode, then wires the two images: the drag-screen
     * image turns move mode on and the drag-point image turns it off.
     */
    public final void initToggleButtons() {
        boolean screenEnable = GameConfigManager.getInstance().isMouseMoveMode();
        highlightOption(screenEnable);
        binding.gameMouseDragScreenImage.setOnClickListener(this::enableOption);
        binding.gameMouseDragPointImage.setOnClickListener(this::disableOption);
    }

    /**
     * No early return, so repeated taps rewrite true and rebuild the border each time.
     */
    private void enableOption(View view) {
        GameConfigManager.getInstance().setMouseMoveMode(true);
        highlightOption(true);
    }

    private void disableOption(View view) {
        GameConfigManager.getInstance().setMouseMoveMode(false);
        highlightOption(false);
    }

    /**
     * Builds a fresh bordered drawable on each call, with a 2dp corner radius converted to pixels,
     * stroke width 2 and the given stroke colour. Exactly one of the two images gets it; the
     * other's background is cleared to null, so only the active option shows a frame.
     */
    public void highlightOption(boolean screenEnable) {
        Drawable selectedBackground = new DrawableCreator.Builder()
                .setCornersRadius(DpUtil.dpToPxWithContext(getContext(), 2))
                .setStrokeWidth(2)
                .setStrokeColor(Color.parseColor("#006FFF"))
                .build();

        if (screenEnable) {
            binding.gameMouseDragScreenImage.setBackground(selectedBackground);
            binding.gameMouseDragPointImage.setBackground(null);
        } else {
            binding.gameMouseDragPointImage.setBackground(selectedBackground);
            binding.gameMouseDragScreenImage.setBackground(null);
        }
    }

    /**
     * Notifies the listener before making the view visible. setX places the panel at x = -320dp,
     * and animating translationX back to 0 slides it in to its laid-out position.
     * refreshModeSelection runs on every opening so the buttons match the manager's current modes.
     */
    public void show() {
        shown = true;
        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
        setVisibility(View.VISIBLE);
        setX(-DpUtil.dpToPxWithContext(getContext(), 320));
        animate().translationX(DpUtil.dpToPxWithContext(getContext(), 0)).start();

        refreshModeSelection();
    }

    /**
     * Reverses show: translationX animates to -320dp and only the end action sets GONE, so the
     * view stays visible and touchable during the slide-out while shown is already false.
     */
    public void hide() {
        shown = false;
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
        animate().translationX(-DpUtil.dpToPxWithContext(getContext(), 320))
                .withEndAction(this::hideSelf)
                .start();
    }

    private void hideSelf() {
        setVisibility(View.GONE);
    }
}
