/*
 * A bottom-docked input panel that drives a remote device's keyboard. It switches among a
 * system-IME mode, an on-screen keyboard and a grid of shortcut keys, and turns taps into key
 * messages that KeyboardCommands sends to deviceId and portIndex. show() stores the target and
 * calls refreshKeyboard(), which picks a builder by orientation and by moreKeysVisible; each
 * builder fills six LinearLayout rows from a VirtualKey table. Taps go through handleKeyTap(): the
 * modifier codes collect in selectedKeyStates and selectedViews until a normal key or a repeat tap
 * sends them as one set, followed by a null-key send, and then clearCombination() empties them.
 * inputMode, capsLock and moreKeysVisible are shared state that every rebuild and visibility
 * refresh reads.
 */
package com.prinono.cloud.view.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.view.preview.menu.AddShortcutKeyBoardDialog;
import com.prinono.cloud.view.preview.menu.DeleteShortCutKeyDialog;
import com.prinono.cloud.view.preview.menu.EditMenuItem;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfShortcutKeyUpDataEvent;
import com.ruffian.library.widget.RTextView;

import app.keyboard.VirtualKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.prefs.ScreenUtils;
import app.prefs.DpUtil;
import app.prefs.InputMethodUtils;
import app.prefs.LocaleUtils;

import app.preview.menu.ShortcutMenuController;

import com.blankj.utilcode.util.StringUtils;
import keys.KeyComboMatcher;

import control.keyboard.KeyboardCommands;

public class WindowInputKeyLayout extends FrameLayout implements View.OnClickListener {

    /**
     * The MODE_ constants are the values of inputMode. Only MODE_KEYBOARD and MODE_SHORTCUT put
     * the panel itself on screen in refreshVisibility(); MODE_INPUT_METHOD shows only the tab bar
     * above the system keyboard.
     */
    public static final int MODE_CLOSED = 0;
    public static final int MODE_INPUT_METHOD = 1;
    public static final int MODE_KEYBOARD = 2;
    public static final int MODE_SHORTCUT = 3;
    public View contentView;
    public EditText inputEditText;
    public RecyclerView keyRecyclerView;
    public View inflatedView;
    public RTextView shortcutView;
    public RTextView inputMethodView;
    public RTextView keyboardView;
    public TextView keyboardTipView;
    public Activity activity;
    /**
     * This is the current panel mode. show() writes it last and onClick() writes it before calling
     * refreshVisibility(), which reads it to choose what to display.
     */
    public int inputMode = MODE_CLOSED;
    public View keyboardContainer;
    public ShortcutKeyAdapter shortcutAdapter;
    public View combinationKeyLayout;
    public RTextView combinationDesView;
    /**
     * The extra pixels the panel is lifted in MODE_INPUT_METHOD so that it sits above the system
     * keyboard. The other modes ignore it.
     */
    public int keyboardOffset;

    /**
     * The target device for every KeyboardCommands call. It is null until show() runs, which is
     * why refreshVisibility() checks it before sending.
     */
    public String deviceId;

    public int portIndex;
    public boolean wideScreen;
    /**
     * This flag matters only in portrait. The key with code -1000 flips it between the compact
     * rows and the function rows plus the right cluster.
     */
    public boolean moreKeysVisible;
    /**
     * When set, letter keys are rebuilt with upper-case labels. handleKeyTap() and setIsCapsLock()
     * both change it, and each change rebuilds the keys.
     */
    public boolean capsLock;
    public OnInputKeyListener inputKeyListener;
    /**
     * Maps each selected modifier code to true, in the order it was tapped, because a
     * LinkedHashMap keeps insertion order. No path here stores false, so every entry counts as
     * held when the set is sent.
     */
    public Map<Integer, Boolean> selectedKeyStates = new LinkedHashMap<>();
    /**
     * The key views matching selectedKeyStates, in tap order. updateCombinationText() builds its
     * label from them, and clearCombination() unselects them.
     */
    public ArrayList<TextView> selectedViews = new ArrayList<>();
    public View.OnClickListener viewClickListener;
    public ShortcutMenuController menuHelper;

    public WindowInputKeyLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WindowInputKeyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WindowInputKeyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs through post() after a caps toggle, so the listener hears the new capsLock value after
     * the keys have been rebuilt.
     */
    private void notifyCapsLockChanged() {
        if (inputKeyListener != null) {
            inputKeyListener.onCapsLockChanged(capsLock);
        }
    }

    /**
     * Appends a newly saved shortcut to the end of the adapter data, ahead of the footer view,
     * without reloading the list.
     */
    private void addShortcutItem(EditMenuItem item) {
        shortcutAdapter.addData(item);
    }

    /**
     * Reloads the whole shortcut list from menuHelper rather than removing one item, so the grid
     * matches the controller's current items after a delete.
     */
    private void refreshShortcutItems(EditMenuItem item) {
        shortcutAdapter.setNewData(menuHelper.getMenuItems());
    }

    private void onPortKeyClick(RTextView keyView, View clickedView) {
        handleKeyTap(clickedView, keyView);
    }

    private void onWideKeyClick(RTextView keyView, View clickedView) {
        handleKeyTap(clickedView, keyView);
    }

    private void onMoreKeyClick(RTextView keyView, View clickedView) {
        handleKeyTap(clickedView, keyView);
    }

    /**
     * Keys in the right-hand cluster skip modifier toggling and the -1000 and caps checks. Their
     * tag code goes straight to sendKeyWithCombination(), so any modifiers still selected are
     * combined with it. A missing or non-numeric tag throws, and the exception is only printed.
     */
    private void onRightKeyClick(View clickedView) {
        try {
            int keyCode = Integer.parseInt(clickedView.getTag().toString());
            sendKeyWithCombination(keyCode);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void onWideRightKeyClick(View clickedView) {
        try {
            int keyCode = Integer.parseInt(clickedView.getTag().toString());
            sendKeyWithCombination(keyCode);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Only items whose shortCutType is 1 open the delete dialog. Every other item ignores the long
     * press, but the method still returns true, so the press counts as handled.
     */
    private boolean onShortcutItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        EditMenuItem item = (EditMenuItem) shortcutAdapter.getData().get(position);
        if (item.shortCutType == 1) {
            DeleteShortCutKeyDialog.show(getContext(), view, item);
        }
        return true;
    }

    private void notifyKeyboardShown() {
        inputKeyListener.onKeyboardShown();
    }

    private void notifyShortcutShown() {
        inputKeyListener.onShortcutShown();
    }

    private void notifyKeyboardShownLater() {
        inputKeyListener.onKeyboardShown();
    }

    private void notifyShortcutShownLater() {
        inputKeyListener.onShortcutShown();
    }

    /**
     * These static accessors and forwarders give the anonymous listeners below access to this
     * instance's fields and preview methods through WindowInputKeyLayout.this.
     */
    public static String getDeviceId(WindowInputKeyLayout host) {
        return host.deviceId;
    }

    public static boolean isWideScreen(WindowInputKeyLayout host) {
        return host.wideScreen;
    }

    public static int getPortIndex(WindowInputKeyLayout host) {
        return host.portIndex;
    }

    public static ShortcutKeyAdapter getShortcutAdapter(WindowInputKeyLayout host) {
        return host.shortcutAdapter;
    }

    public static void hidePreviewFromTouch(WindowInputKeyLayout host) {
        host.hidePreview();
    }

    public static void showPreviewFor(WindowInputKeyLayout host, TextView keyView, float rawX, float rawY) {
        host.showPreview(keyView, rawX, rawY);
    }

    /**
     * Builds the landscape main keyboard, which is also used for the wide layout. Each of the six
     * line rows is cleared and refilled from the matching row of KEY_ROWS_MAIN, so KEY_ROWS_MAIN
     * needs at least six rows. A row view that is missing is skipped.
     */
    public final void buildWideKeyboard() {
        List<LinearLayout> rows = new ArrayList<>();
        rows.add(inflatedView.findViewById(R.id.line1));
        rows.add(inflatedView.findViewById(R.id.line2));
        rows.add(inflatedView.findViewById(R.id.line3));
        rows.add(inflatedView.findViewById(R.id.line4));
        rows.add(inflatedView.findViewById(R.id.line5));
        rows.add(inflatedView.findViewById(R.id.line6));

        // 横屏模式参数
        float keyMarginWideMic = DpUtil.dpToPxWithContext(getContext(), 3); // 按键间间距
        // Each key gets width 0 and weight widthUnits, so keys share the row width in proportion.
        // For example, weights 1 and 2 take about a third and two thirds, less the margins.
        float keyMarginWideRowInner = DpUtil.dpToPxWithContext(getContext(), 2);
        float keyHeightWide = DpUtil.dpToPxWithContext(getContext(), 28);
        for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
            LinearLayout rowLayout = rows.get(rowIndex);
            if (rowLayout == null) {
                continue;
            }
            rowLayout.removeAllViews();
            List<VirtualKey> keyRow = VirtualKey.KEY_ROWS_MAIN.get(rowIndex);
            for (VirtualKey keyDef : keyRow) {
                LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(
                        0,
                        (int) (keyHeightWide),
                        keyDef.widthUnits
                );
                // The left gap is 3dp times heightUnits. For example, heightUnits 2 gives a start
                // margin of about 6dp in pixels, and 0 gives no gap.
                float marginPx = keyMarginWideMic * keyDef.heightUnits;
                keyLp.setMarginStart((int) (marginPx));
                RTextView key = new RTextView(getContext());
                key.setTag(String.valueOf(keyDef.keyCode));
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, keyDef.textSize);
                key.setGravity(Gravity.CENTER);
                // Only keys flagged as letters take the caps state, so digit and symbol labels
                // stay as they are. With a KR locale, "a\nㅁ" becomes "A\nㅁ", because the Hangul
                // part has no case.
                if (capsLock && keyDef.letter) {
                    key.setText(getKeyLabel(keyDef).toUpperCase());
                } else {
                    key.setText(getKeyLabel(keyDef));
                }
                key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_020614));
                key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setSolidColor(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                key.getHelper().setSelectedBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                key.getHelper().setCornerRadius(DpUtil.dpToPx(3));
                rowLayout.addView(key, keyLp);

                // Codes 91 and 92 use the win icon, and code 93 uses the app icon. Text size 1 and
                // transparent text colours hide the label under the icon, and wordOver() then
                // wraps the key in a frame and lays a small caption over it.
                switch (keyDef.keyCode) {
                    case 91:
                    case 92: {
                        key.setTextSize(1);
                        key.setPadding(0, (int) DpUtil.dpToPx(4), 0, 0);
                        key.getHelper().setIconSize((int) DpUtil.dpToPx(24), (int) DpUtil.dpToPx(24));
                        key.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_win_white));
                        key.getHelper().setIconSelected(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_win_white));
                        key.getHelper().setIconPressed(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_win));
                        key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.transparent));
                        wordOver(rowLayout, key, R.string.windows_key_win);
                    }
                    break;
                    case 93: {
                        key.setTextSize(1);
                        key.setPadding(0, (int) DpUtil.dpToPx(4), 0, 0);
                        key.getHelper().setIconSize((int) DpUtil.dpToPx(24), (int) DpUtil.dpToPx(24));
                        key.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_app_white));
                        key.getHelper().setIconSelected(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_app_white));
                        key.getHelper().setIconPressed(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_app));
                        key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.transparent));
                        wordOver(rowLayout, key, R.string.windows_key_menu);
                    }
                    break;
                }

                // The click listener is attached after wordOver(), and it goes on the same key
                // object, so taps still reach handleKeyTap() after the key has been moved into the
                // frame.
                key.setOnClickListener(v -> onWideKeyClick(key, v));
                // On a press, a magnified copy of the key's label is shown above it, and on
                // release it is hidden. The listener returns false, so the view still runs its
                // normal click handling and the click listener fires.
                key.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            showPreviewFor(WindowInputKeyLayout.this, (TextView) v, event.getRawX(), event.getRawY());
                        } else if (action == MotionEvent.ACTION_UP) {
                            hidePreviewFromTouch(WindowInputKeyLayout.this);
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Portrait only. It shows the more-keys container over the compact one and fills both the
     * function rows and the right-hand cluster. If either container is missing from the layout, it
     * does nothing.
     */
    public final void switchToMoreKeys() {
        View compactKeys = findViewById(R.id.keyboard_port);
        View moreKeys = findViewById(R.id.keyboard_port_more);
        if (compactKeys == null || moreKeys == null) {
            return;
        }
        moreKeys.setVisibility(VISIBLE);
        compactKeys.setVisibility(INVISIBLE);
        buildMoreKeys();
        buildRightColumnKeys();
    }

    /**
     * Fills the six more_line rows from KEY_ROWS_FUNCTION. There is no null check here, so each
     * row view must exist, and the table may hold at most six rows. Labels come straight from
     * keyDef.label, without the KR two-line form.
     */
    public final void buildMoreKeys() {
        List<LinearLayout> rows = new ArrayList<>();
        rows.add(inflatedView.findViewById(R.id.more_line1));
        rows.add(inflatedView.findViewById(R.id.more_line2));
        rows.add(inflatedView.findViewById(R.id.more_line3));
        rows.add(inflatedView.findViewById(R.id.more_line4));
        rows.add(inflatedView.findViewById(R.id.more_line5));
        rows.add(inflatedView.findViewById(R.id.more_line6));

        // 竖屏 More 模式参数
        float portMoreKeyMargin = DpUtil.dpToPxWithContext(getContext(), 4);
        float portMoreKeyHeight = DpUtil.dpToPxWithContext(getContext(), 36);

        // The loop bound comes from the table's size, not from rows, so a table shorter than six
        // rows leaves the remaining rows as they were.
        for (int rowIndex = 0; rowIndex < VirtualKey.KEY_ROWS_FUNCTION.size(); rowIndex++) {
            LinearLayout rowLayout = rows.get(rowIndex);
            rowLayout.removeAllViews();
            List<VirtualKey> keyRow = VirtualKey.KEY_ROWS_FUNCTION.get(rowIndex);
            for (VirtualKey keyDef : keyRow) {
                LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(
                        0,
                        (int) portMoreKeyHeight,
                        keyDef.widthUnits
                );
                float marginPx = portMoreKeyMargin * keyDef.heightUnits; // heightUnits 复用为水平边距
                keyLp.setMarginStart((int) marginPx);

                RTextView key = new RTextView(getContext());
                key.setTag(String.valueOf(keyDef.keyCode));
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, keyDef.textSize);
                key.setGravity(Gravity.CENTER);
                if (capsLock && keyDef.letter) {
                    key.setText(keyDef.label.toUpperCase());
                } else {
                    key.setText(keyDef.label);
                }
                key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_020614));
                key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setSolidColor(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                key.getHelper().setSelectedBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                key.getHelper().setCornerRadius(DpUtil.dpToPx(3));
                rowLayout.addView(key, keyLp);

                // The icon keys here use 8dp of top padding instead of the 4dp used in the
                // landscape build, to suit the 36dp key height.
                switch (keyDef.keyCode) {
                    case 91:
                    case 92: {
                        key.setTextSize(1);
                        key.setPadding(0, (int) DpUtil.dpToPx(8), 0, 0);
                        key.getHelper().setIconSize((int) DpUtil.dpToPx(24), (int) DpUtil.dpToPx(24));
                        key.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_win_white));
                        key.getHelper().setIconSelected(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_win_white));
                        key.getHelper().setIconPressed(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_win));
                        key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.transparent));
                        wordOver(rowLayout, key, R.string.windows_key_win);
                    }
                    break;
                    case 93: {
                        key.setTextSize(1);
                        key.setPadding(0, (int) DpUtil.dpToPx(8), 0, 0);
                        key.getHelper().setIconSize((int) DpUtil.dpToPx(24), (int) DpUtil.dpToPx(24));
                        key.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_app_white));
                        key.getHelper().setIconSelected(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_app_white));
                        key.getHelper().setIconPressed(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_app));
                        key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.transparent));
                        wordOver(rowLayout, key, R.string.windows_key_menu);
                    }
                    break;
                    // The -1000 key in this set is labelled with the back string. Tapping it flips
                    // moreKeysVisible again, so refreshKeyboard() returns to the compact rows.
                    case -1000: {
                        key.setText(R.string.back);
                        key.setTextColor(Color.parseColor("#FFFFFF"));
                        key.getHelper().setSolidColor(Color.parseColor("#2D568B"));
                    }
                    break;
                }

                key.setOnClickListener(v -> onMoreKeyClick(key, v));
                key.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            showPreviewFor(WindowInputKeyLayout.this, (TextView) v, event.getRawX(), event.getRawY());
                        } else if (action == MotionEvent.ACTION_UP) {
                            hidePreviewFromTouch(WindowInputKeyLayout.this);
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Fills the portrait right-hand cluster from KEY_ROWS_CLUSTER into the right_line rows. Keys
     * whose visible flag is false are made INVISIBLE rather than GONE, so they keep their weighted
     * space and the columns stay aligned.
     */
    public final void buildRightColumnKeys() {
        List<LinearLayout> rightRows = new ArrayList<>();
        rightRows.add(inflatedView.findViewById(R.id.right_line1));
        rightRows.add(inflatedView.findViewById(R.id.right_line2));
        rightRows.add(inflatedView.findViewById(R.id.right_line3));
        rightRows.add(inflatedView.findViewById(R.id.right_line4));
        rightRows.add(inflatedView.findViewById(R.id.right_line5));
        rightRows.add(inflatedView.findViewById(R.id.right_line6));

        float rightKeyMargin = DpUtil.dpToPxWithContext(getContext(), 4);
        float rightKeyHeight = DpUtil.dpToPxWithContext(getContext(), 36);
        for (int row = 0; row < VirtualKey.KEY_ROWS_CLUSTER.size(); row++) {
            LinearLayout rowLayout = rightRows.get(row);
            rowLayout.removeAllViews();
            List<VirtualKey> rowKeys = VirtualKey.KEY_ROWS_CLUSTER.get(row);
            for (VirtualKey key : rowKeys) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) rightKeyHeight, key.widthUnits);
                lp.setMarginStart((int) (rightKeyMargin * key.heightUnits));
                RTextView keyView = new RTextView(getContext());
                keyView.setText(key.label);
                keyView.setTag(String.valueOf(key.keyCode));
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.textSize);
                keyView.setGravity(Gravity.CENTER);
                if (!key.visible) {
                    keyView.setVisibility(INVISIBLE);
                }
                keyView.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_020614));
                keyView.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.white));
                keyView.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.white));
                keyView.getHelper().setSolidColor(ContextCompat.getColor(getContext(), R.color.white));
                keyView.getHelper().setBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                keyView.getHelper().setSelectedBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                keyView.getHelper().setCornerRadius(DpUtil.dpToPx(3));
                rowLayout.addView(keyView, lp);

                // 绑定点击：直接发送 KeySet，按下后自动释放
                keyView.setOnClickListener(v -> onRightKeyClick(v));
                // This uses the same preview-on-press touch handling as the other builders.
                // Returning false lets the click through to onRightKeyClick().
                keyView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            showPreviewFor(WindowInputKeyLayout.this, (TextView) v, event.getRawX(), event.getRawY());
                        } else if (action == MotionEvent.ACTION_UP) {
                            hidePreviewFromTouch(WindowInputKeyLayout.this);
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Fills the landscape right-hand block from KEY_ROWS_NAV. It always loops over the six
     * right_line rows and skips any that are null, so KEY_ROWS_NAV needs at least six rows.
     */
    public final void buildWideRightKeys() {
        List<LinearLayout> rightRows = new ArrayList<>();
        rightRows.add(inflatedView.findViewById(R.id.right_line1));
        rightRows.add(inflatedView.findViewById(R.id.right_line2));
        rightRows.add(inflatedView.findViewById(R.id.right_line3));
        rightRows.add(inflatedView.findViewById(R.id.right_line4));
        rightRows.add(inflatedView.findViewById(R.id.right_line5));
        rightRows.add(inflatedView.findViewById(R.id.right_line6));

        float keyMarginWideRight = DpUtil.dpToPxWithContext(getContext(), 3);
        float keyMarginWideRowInnerRight = DpUtil.dpToPxWithContext(getContext(), 2);
        float keyHeightWideRight = DpUtil.dpToPxWithContext(getContext(), 28);

        // Keys that are not visible become INVISIBLE, so their slot keeps its width in the
        // weighted row.
        for (int i = 0; i < rightRows.size(); i++) {
            LinearLayout rowLayout = rightRows.get(i);
            if (rowLayout == null) continue;
            rowLayout.removeAllViews();
            List<VirtualKey> row = VirtualKey.KEY_ROWS_NAV.get(i);
            for (VirtualKey keyDef : row) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) keyHeightWideRight, keyDef.widthUnits);
                lp.setMarginStart((int) (keyMarginWideRight * keyDef.heightUnits));
                RTextView key = new RTextView(getContext());
                key.setText(keyDef.label);
                key.setTag(String.valueOf(keyDef.keyCode));
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, keyDef.textSize);
                key.setGravity(Gravity.CENTER);
                if (!keyDef.visible) key.setVisibility(INVISIBLE);
                key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_020614));
                key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setSolidColor(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                key.getHelper().setSelectedBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                key.getHelper().setCornerRadius(DpUtil.dpToPx(3));
                rowLayout.addView(key, lp);

                key.setOnClickListener(v -> onWideRightKeyClick(v));
                key.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            showPreviewFor(WindowInputKeyLayout.this, (TextView) v, event.getRawX(), event.getRawY());
                        } else if (action == MotionEvent.ACTION_UP) {
                            hidePreviewFromTouch(WindowInputKeyLayout.this);
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Sets up the shortcut grid once, at init: the adapter, the layout manager, a footer that adds
     * new shortcuts, the initial items from a ShortcutMenuController, and the click and long-click
     * handlers.
     */
    public final void initShortcutPanel() {
        shortcutAdapter = new ShortcutKeyAdapter();
        // wideScreen must already be computed, since it decides the column count here: 8 columns
        // in landscape and 4 in portrait.
        if (wideScreen) {
            keyRecyclerView.setLayoutManager(new GridLayoutManager(activity, 8));
        } else {
            keyRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        }
        keyRecyclerView.setAdapter(shortcutAdapter);
        View footerView = View.inflate(getContext(), R.layout.item_shortcut_key_foot, null);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the add dialog with false as its first flag and the portrait state as its
               // second.
               AddShortcutKeyBoardDialog.show(getContext(), false, !isWideScreen(WindowInputKeyLayout.this));
            }
        });
        menuHelper = new ShortcutMenuController(getContext(), false);
        List<EditMenuItem> shortKeyList = menuHelper.getMenuItems();
        shortcutAdapter.setNewData(shortKeyList);
        // The footer is set to flow as one more cell in the grid after the last item.
        shortcutAdapter.setFooterViewAsFlow(true);
        shortcutAdapter.addFooterView(footerView);
        shortcutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is checked against the data size before it is used, so a
                // position past the end of the data, such as the footer cell, cannot index past
                // the list.
                if(getShortcutAdapter(WindowInputKeyLayout.this).getData().size() <= position){
                    return;
                }
                EditMenuItem  item = (EditMenuItem) getShortcutAdapter(WindowInputKeyLayout.this).getData().get(position);
                int[] keys = item.keyEvents;

                // Items that have key codes send them as one list, followed by a null list, which
                // is the same press-then-empty pattern the keyboard paths use.
                if(!KeyComboMatcher.isEmptyKeys(keys)){
                    List<LdMessage.KeyEvent> keyEvents = new ArrayList<>();
                    for(int keyItem : keys){
                        keyEvents.add(LdMessage.KeyEvent.forNumber(Integer.valueOf(keyItem).intValue()));
                    }
                    KeyboardCommands.sendVirtualKeys(getDeviceId(WindowInputKeyLayout.this),getPortIndex(WindowInputKeyLayout.this), keyEvents, 0, 0.0F, 0.0F);
                    KeyboardCommands.sendVirtualKeys(getDeviceId(WindowInputKeyLayout.this),getPortIndex(WindowInputKeyLayout.this), null, 0, 0.0F, 0.0F);
                }else{
                    // Items without key codes are recognised by editMenuId, and only "9" and "10"
                    // send an IME action code. Any other id does nothing.
                    if(StringUtils.equals(item.editMenuId, "9")) {
                        KeyboardCommands.sendImeActionCode(getDeviceId(WindowInputKeyLayout.this),getPortIndex(WindowInputKeyLayout.this),903002);
                    }else if(StringUtils.equals(item.editMenuId, "10")) {
                        KeyboardCommands.sendImeActionCode(getDeviceId(WindowInputKeyLayout.this),getPortIndex(WindowInputKeyLayout.this),903003);
                    }
                }


            }
        });

        shortcutAdapter.setOnItemLongClickListener((adapter,view,position) -> {
            return  onShortcutItemLongClick(adapter,view,position);
        });
    }

    /**
     * Every constructor calls this. It inflates the layout into this frame, wires the tabs and
     * close button, and starts with both the keyboard container and the shortcut grid GONE. The
     * key rows themselves are built later, by refreshKeyboard().
     */
    public final void init(Context context) {
        inflatedView = inflate(context, R.layout.windows_input_key, this);

        findViewById(R.id.closeView).setOnClickListener(this);
        contentView = inflatedView.findViewById(R.id.ll_root);
        keyRecyclerView = inflatedView.findViewById(R.id.rcy_user_key);
        shortcutView = inflatedView.findViewById(R.id.shortcutView);
        shortcutView.setOnClickListener(this);
        keyRecyclerView.setVisibility(GONE);
        inputMethodView = inflatedView.findViewById(R.id.inputMethodView);
        inputMethodView.setOnClickListener(this);
        keyboardContainer = inflatedView.findViewById(R.id.keyboard_content_container);
        keyboardView = inflatedView.findViewById(R.id.keyboardView);
        keyboardView.setOnClickListener(this);
        keyboardContainer.setVisibility(GONE);
        keyboardTipView = inflatedView.findViewById(R.id.keyboardTipView);
        combinationKeyLayout = inflatedView.findViewById(R.id.ll_combination_key);
        combinationDesView = inflatedView.findViewById(R.id.tv_combination_des);
        updateCombinationDes();
        // Orientation is read once, from the screen size at construction. A square screen counts
        // as portrait, and nothing here updates wideScreen later.
        wideScreen = ScreenUtils.getScreenWidth(getContext()) > ScreenUtils.getScreenHeight(getContext());
        // This must run after wideScreen is set, because the column count depends on it.
        initShortcutPanel();
        // The subscription casts getContext() to AppCompatActivity, so this view must be created
        // from such an activity. Any other context throws during construction.
        subscribeShortcutEvents();
    }

    /**
     * The panel counts as showing its own keys only in keyboard or shortcut mode. In input-method
     * mode only the tab bar is up.
     */
    public boolean isKeyboardPanelShowing() {
        return inputMode == MODE_KEYBOARD || inputMode == MODE_SHORTCUT;
    }

    public boolean isShowing() {
        return this.getVisibility() == VISIBLE;
    }

    /**
     * An empty combination label gets the faint colour and a non-empty one the solid colour, so
     * the chip shows whether any modifiers are pending.
     */
    public final void updateCombinationDes() {
        if (combinationDesView.getText().length() == 0) {
            combinationDesView.getHelper().setSolidColor(getContext().getResources().getColor(R.color.color_4DE3E3E3));
        } else {
            combinationDesView.getHelper().setSolidColor(getContext().getResources().getColor(R.color.color_E3E3E3));
        }
    }

    /**
     * Flips the selected state of the key view. Only a newly selected key is recorded; a key that
     * was just unselected stays in selectedViews and selectedKeyStates until clearCombination()
     * runs.
     */
    public final void toggleCombinationKey(TextView keyView, int keyCode) {
        keyView.setSelected(!keyView.isSelected());
        if (keyView.isSelected()) {
            selectedViews.add(keyView);
            selectedKeyStates.put(keyCode, true);
        }
        updateCombinationText();
    }

    /**
     * Unselects every recorded view and empties both collections and the label. Callers use it
     * after each send and on every visibility refresh, so modifiers never carry over to the next
     * mode.
     */
    public final void clearCombination() {
        for (int i = 0; i < selectedViews.size(); i++) {
            TextView view = selectedViews.get(i);
            view.setSelected(false);
        }
        selectedViews.clear();
        selectedKeyStates.clear();
        combinationDesView.setText("");
        updateCombinationDes();
    }

    /**
     * Positions and shows the panel for the current inputMode. Pending modifiers are cleared
     * first.
     */
    public void refreshVisibility() {
        clearCombination();
        if (inputMode == MODE_KEYBOARD) {
            // The panel is docked to the bottom of its parent. For example, a parent 2000px tall
            // and a panel 600px tall put y at 1400. The parent must already have been measured.
            setY(((View) getParent()).getMeasuredHeight() - getMeasuredHeight());
            setVisibility(VISIBLE);
            switchPanel(true);
        } else if (inputMode == MODE_SHORTCUT) {
            setY(((View) getParent()).getMeasuredHeight() - getMeasuredHeight());
            setVisibility(VISIBLE);
            switchPanel(false);
        } else {
            // When closing, a null key list is sent if a device is set, matching the
            // press-then-empty pattern used after key sends. Both panels are then hidden.
            if (deviceId != null) {
                KeyboardCommands.sendVirtualKeys(deviceId, portIndex, null, 0, 0.0F, 0.0F);
            }
            keyRecyclerView.setVisibility(GONE);
            keyboardContainer.setVisibility(GONE);
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Only MODE_SHORTCUT is acted on. It behaves as if the shortcut tab had been tapped, and any
     * other value is ignored.
     */
    public void onInputModeSelected(int mode) {

        if (MODE_SHORTCUT == mode) {
            onClick(shortcutView);
        }
    }

    /**
     * Sends only the selected modifiers, as one set, followed by a null list, and then clears
     * them. If nothing is selected it returns before sending or clearing. Because the HashSet is
     * unordered, the tap order is not kept in the message.
     */
    public final void sendCombinationKeys() {
        Set<LdMessage.KeyEvent> eventSet = new HashSet<>();
        for (Map.Entry<Integer, Boolean> entry : selectedKeyStates.entrySet()) {
            LdMessage.KeyEvent keyEvent = LdMessage.KeyEvent.forNumber(entry.getKey());
            if (entry.getValue()) {
                eventSet.add(keyEvent);
            }
        }
        // An empty set means no modifier was selected, so nothing is sent.
        if (eventSet.isEmpty()) {
            return;
        }
        KeyboardCommands.sendVirtualKeySet(deviceId, portIndex, eventSet, 0, 0.0F, 0.0F);
        KeyboardCommands.sendVirtualKeys(deviceId, portIndex, null, 0, 0.0F, 0.0F);
        clearCombination();
    }

    /**
     * Sends a growing set: each selected modifier is added and the set is sent again, and the
     * tapped key is then added for a final send. For example, with 162 then 160 selected and key
     * 65 tapped, the sets sent are {162}, {162,160} and {162,160,65}, followed by null, and the
     * combination is then cleared.
     */
    public final void sendKeyWithCombination(int keyCode) {
        Set<LdMessage.KeyEvent> eventSet = new HashSet<>();
        for (Map.Entry<Integer, Boolean> entry : selectedKeyStates.entrySet()) {
            LdMessage.KeyEvent keyEvent = LdMessage.KeyEvent.forNumber(entry.getKey());
            if (entry.getValue()) {
                eventSet.add(keyEvent);
                KeyboardCommands.sendVirtualKeySet(deviceId, portIndex, eventSet, 0, 0.0F, 0.0F);
            }
        }
        // The tapped key is always added, so with no modifiers this sends a single-key set.
        eventSet.add(LdMessage.KeyEvent.forNumber(keyCode));
        KeyboardCommands.sendVirtualKeySet(deviceId, portIndex, eventSet, 0, 0.0F, 0.0F);
        KeyboardCommands.sendVirtualKeys(deviceId, portIndex, null, 0, 0.0F, 0.0F);
        clearCombination();
    }

    /**
     * Joins the selected key labels with " + " in tap order, for example "Ctrl + a", and then
     * updates the chip colour.
     */
    public final void updateCombinationText() {
        StringBuilder desBuilder = new StringBuilder();
        for (int i = 0; i < selectedViews.size(); i++) {
            TextView view = selectedViews.get(i);
            String label = view.getText().toString();
            // A KR label such as "a\nㅁ" is cut at the newline so that only "a" appears in the
            // combination text.
            if (label.contains("\n")) {
                int splitIndex = label.indexOf("\n");
                label = label.substring(0, splitIndex);
            }
            desBuilder.append(label);
            if (i != selectedViews.size() - 1) {
                desBuilder.append(" + ");
            }
        }
        combinationDesView.setText(desBuilder);
        updateCombinationDes();
    }

    /**
     * Binds the panel to a device, port, edit text and keyboard offset, rebuilds the keys, and
     * opens it in the given mode. inputMode is written last, after the mode-specific layout, so
     * the branches below still see the previous mode.
     */
    public void show(Activity activity, String deviceId, int portIndex, EditText editText, int keyboardOffset, int mode) {
        this.inputEditText = editText;
        this.activity = activity;
        this.deviceId = deviceId;
        this.keyboardOffset = keyboardOffset;
        this.portIndex = portIndex;
        // The keys are rebuilt every time the panel is shown, so caps, locale and more-keys state
        // are up to date.
        refreshKeyboard();

        if (mode == MODE_INPUT_METHOD) {
            // When coming from keyboard or shortcut mode, resetToClosed() hides those panels and
            // sends the null key list. setVisibility(VISIBLE) below then brings the bar back.
            if (inputMode == MODE_KEYBOARD || inputMode == MODE_SHORTCUT) {
                resetToClosed();
            }
            inputMethodView.getHelper().setSolidColor(Color.parseColor("#00F0FF"));
            shortcutView.getHelper().setSolidColor(Color.parseColor("#FFFFFF"));
            keyboardView.getHelper().setSolidColor(Color.parseColor("#FFFFFF"));
            combinationKeyLayout.setVisibility(View.GONE);
            // The IME mode lifts the panel by keyboardOffset above the bottom. For example, a
            // parent of 2000, a panel of 200 and an offset of 800 give y = 1000.
            setY(((View) getParent()).getMeasuredHeight() - getMeasuredHeight() - keyboardOffset);
        } else if (mode == MODE_KEYBOARD) {
            setY(((View) getParent()).getMeasuredHeight() - getMeasuredHeight());
            switchPanel(true);
            if (inputKeyListener != null) {
                // The listener callback is posted so that it runs after this call has finished and
                // the panel has been made visible.
                post(this::notifyKeyboardShownLater);
            }
        } else if (mode == MODE_SHORTCUT) {
            setY(((View) getParent()).getMeasuredHeight() - getMeasuredHeight());
            switchPanel(false);
            if (inputKeyListener != null) {
                post(this::notifyShortcutShownLater);
            }
        }
        setVisibility(VISIBLE);
        this.inputMode = mode;
    }

    /**
     * Places the tip above the pressed key. x centres the tip on the key's on-screen centre, and y
     * is the key's top relative to this layout, minus the tip height and 10px. For example, a key
     * top at 1500, a layout top at 1200 and a tip 40px tall give y = 250.
     */
    public final void showPreview(TextView keyView, float rawX, float rawY) {
        // Labels longer than four characters, such as "Enter", switch the tip to 10sp. Shorter
        // labels do not set the size back.
        if (keyView.getText().length() > 4) {
            keyboardTipView.setTextSize(10);
        }
        keyboardTipView.setText(keyView.getText());
        int[] keyLocation = new int[2];
        keyView.getLocationOnScreen(keyLocation);
        int[] layoutLocation = new int[2];
        getLocationOnScreen(layoutLocation);
        int keyCenterX = keyLocation[0] + keyView.getWidth() / 2;
        int relativeY = keyLocation[1] - layoutLocation[1];
        int tipX = keyCenterX - keyboardTipView.getWidth() / 2;
        int tipY = relativeY - keyboardTipView.getHeight() - 10;
        keyboardTipView.setX(tipX);
        keyboardTipView.setY(tipY);
        keyboardTipView.setVisibility(VISIBLE);
    }

    /**
     * true shows the key rows and the combination bar and highlights the keyboard tab. false shows
     * the shortcut grid, hides the combination bar and highlights the shortcut tab.
     */
    public final void switchPanel(boolean showKeyboard) {
        if (showKeyboard) {
            keyRecyclerView.setVisibility(GONE);
            keyboardContainer.setVisibility(VISIBLE);
            combinationKeyLayout.setVisibility(View.VISIBLE);
            shortcutView.getHelper().setSolidColor(Color.parseColor("#FFFFFF"));
            inputMethodView.getHelper().setSolidColor(Color.parseColor("#FFFFFF"));
            keyboardView.getHelper().setSolidColor(Color.parseColor("#00F0FF"));
        } else {
            shortcutView.getHelper().setSolidColor(Color.parseColor("#00F0FF"));
            keyboardView.getHelper().setSolidColor(Color.parseColor("#FFFFFF"));
            inputMethodView.getHelper().setSolidColor(Color.parseColor("#FFFFFF"));
            keyRecyclerView.setVisibility(VISIBLE);
            keyboardContainer.setVisibility(GONE);
            combinationKeyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the height of the ll_root content, which is 0 until layout has run.
     */
    public int getContentHeight() {
        return contentView.getHeight();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Handles the four tab and close buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.inputMethodView) {
            // A tap on the input-method tab does nothing if that mode is already active. Otherwise
            // it closes any open panel and brings up the system keyboard, and inputMode stays
            // MODE_CLOSED here.
            if (inputMode != MODE_INPUT_METHOD) {
                resetToClosed();
                InputMethodUtils.showInputMethod(inputEditText);
            }
        } else if (id == R.id.keyboardView) {
            // The mode is set before refreshVisibility(), which reads it, and the system keyboard
            // is hidden first so that the two do not overlap.
            inputMode = MODE_KEYBOARD;
            InputMethodUtils.hideInputMethod(inputEditText);
            refreshVisibility();
            if (inputKeyListener != null) {
                post(this::notifyKeyboardShown);
            }
        } else if (id == R.id.shortcutView) {
            inputMode = MODE_SHORTCUT;
            InputMethodUtils.hideInputMethod(inputEditText);
            refreshVisibility();
            if (inputKeyListener != null) {
                post(this::notifyShortcutShown);
            }
        } else if (id == R.id.closeView) {
            // Closing hides the system keyboard, sends the null key list through resetToClosed(),
            // and then tells the listener synchronously.
            inputMode = MODE_CLOSED;
            InputMethodUtils.hideInputMethod(inputEditText);
            resetToClosed();
            if (inputKeyListener != null) {
                inputKeyListener.onClose();
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The keys are rebuilt only when the value actually changes. The listener is not notified
     * here, unlike a caps tap in handleKeyTap().
     */
    public void setIsCapsLock(boolean capsLock) {
        boolean changed = this.capsLock != capsLock;
        this.capsLock = capsLock;
        if (changed) {
            refreshKeyboard();
        }
    }

    public void setOnInputKeyListener(OnInputKeyListener listener) {
        this.inputKeyListener = listener;
    }

    public void setViewOnClickListener(OnClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * The key code is read from the tag of the clicked view, and keyView is the RTextView whose
     * selected state is toggled. A missing or non-numeric tag throws, and the exception is only
     * printed.
     */
    public final void handleKeyTap(View clickedView, TextView keyView) {
        try {
            int keyCode = Integer.parseInt(clickedView.getTag().toString());
            // 特殊功能
            if (keyCode == -1000) {
                // 竖屏：在紧凑与更多按键之间切换
                moreKeysVisible = !moreKeysVisible;
                // The rebuild swaps the portrait layouts, and the -1000 key itself is never sent
                // to the device.
                refreshKeyboard();
                return;
            }
            // Caps Lock
            if (keyCode == 20) {
                // The local caps state is flipped and the keys are relabelled before the code is
                // sent, and the listener is told after the rebuild has been queued.
                capsLock = !capsLock;
                refreshKeyboard();
                post(this::notifyCapsLockChanged);
                sendKeyWithCombination(keyCode);
                return;
            }
            // 组合键处理
            switch (keyCode) {
                // Modifier codes toggle rather than send. The first tap selects and records the
                // key; a second tap on the same key leaves it unselected and sends every recorded
                // modifier, that key included, as one set.
                case 91: // Win
                case 92:
                    toggleCombinationKey(keyView, keyCode);
                    if (!keyView.isSelected()) {
                        sendCombinationKeys();
                    }
                    break;
                case 160: // Shift
                case 161:
                    toggleCombinationKey(keyView, keyCode);
                    if (!keyView.isSelected()) {
                        sendCombinationKeys();
                    }
                    break;
                case 162: // Ctrl
                case 163:
                    toggleCombinationKey(keyView, keyCode);
                    if (!keyView.isSelected()) {
                        sendCombinationKeys();
                    }
                    break;
                case 164: // Alt
                case 165:
                    toggleCombinationKey(keyView, keyCode);
                    if (!keyView.isSelected()) {
                        sendCombinationKeys();
                    }
                break;
                // Any other code is sent at once together with the pending modifiers, which are
                // then cleared.
                default:
                    sendKeyWithCombination(keyCode);                    
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the plain label, except that with country code "KR" the lowercase letters a to z get
     * a second line holding a Hangul letter. The country code must not be null, or equals()
     * throws.
     */
    public final String getKeyLabel(VirtualKey key) {
        String countryCode = LocaleUtils.getCountryCode();
        if (countryCode.equals("KR")) {
            // 韩国地区：字母下方附加对应的韩文字母
            switch (key.label) {
                case "a":
                    return "a\nㅁ";
                case "b":
                    return "b\nㅠ";
                case "c":
                    return "c\nㅊ";
                case "d":
                    return "d\nㅇ";
                case "e":
                    return "e\nㄷ";
                case "f":
                    return "f\nㄹ";
                case "g":
                    return "g\nㅎ";
                case "h":
                    return "h\nㅗ";
                case "i":
                    return "i\nㅑ";
                case "j":
                    return "j\nㅓ";
                case "k":
                    return "k\nㅏ";
                case "l":
                    return "l\nㅣ";
                case "m":
                    return "m\nㅡ";
                case "n":
                    return "n\nㅜ";
                case "o":
                    return "o\nㅐ";
                case "p":
                    return "p\nㅔ";
                case "q":
                    return "q\nㅂ";
                case "r":
                    return "r\nㄱ";
                case "s":
                    return "s\nㄴ";
                case "t":
                    return "t\nㅅ";
                case "u":
                    return "u\nㅕ";
                case "v":
                    return "v\nㅍ";
                case "w":
                    return "w\nㅈ";
                case "x":
                    return "x\nㅌ";
                case "y":
                    return "y\nㅛ";
                case "z":
                    return "z\nㅋ";
            }
        }
        return key.label;
    }

    /**
     * Sets the mode to closed and lets refreshVisibility() do the hiding and the null key send.
     */
    public void resetToClosed() {
        inputMode = MODE_CLOSED;
        refreshVisibility();
    }

    /**
     * INVISIBLE keeps the tip's layout space, so showPreview() can read its width and height on
     * the next press.
     */
    public final void hidePreview() {
        keyboardTipView.setVisibility(INVISIBLE);
    }

    /**
     * Keeps the shortcut grid in step with shortcut-change events that fire elsewhere. Saves
     * append one item, and deletes reload the list from menuHelper.
     */
    public final void subscribeShortcutEvents() {
        // The activity taken from getContext() is passed together with each callback.
        EventDefineOfShortcutKeyUpDataEvent.saveCustomShortcutKey().j((AppCompatActivity) getContext(), entityInfoEvent -> {
            addShortcutItem(entityInfoEvent);
        });
        EventDefineOfShortcutKeyUpDataEvent.deleteCustomShortcutKey().j((AppCompatActivity) getContext(), entityInfoEvent -> {
            refreshShortcutItems(entityInfoEvent);
        });
    }

    /**
     * Shows the compact portrait rows and hides the more-keys container. It does nothing if either
     * container is missing, for example in a landscape layout. The hidden container is INVISIBLE
     * and so still takes part in layout.
     */
    public final void buildPortKeyboard() {
        View keyboardPortMore = findViewById(R.id.keyboard_port);
        View keyboardMore = findViewById(R.id.keyboard_port_more);
        if (keyboardPortMore == null || keyboardMore == null) {
            return;
        }
        keyboardPortMore.setVisibility(VISIBLE);
        keyboardMore.setVisibility(INVISIBLE);

        List<LinearLayout> rows = new ArrayList<>();
        rows.add(inflatedView.findViewById(R.id.line1));
        rows.add(inflatedView.findViewById(R.id.line2));
        rows.add(inflatedView.findViewById(R.id.line3));
        rows.add(inflatedView.findViewById(R.id.line4));
        rows.add(inflatedView.findViewById(R.id.line5));
        rows.add(inflatedView.findViewById(R.id.line6));

        // 竖屏模式参数
        float portNormalKeyMargin = DpUtil.dpToPxWithContext(getContext(), 4);
        float portNormalKeyHeight = DpUtil.dpToPxWithContext(getContext(), 36);

        // The loop bound is KEY_ROWS_COMPACT.size(), with no null check on the rows, so the table
        // may hold at most six rows, each with a line view.
        for (int rowIndex = 0; rowIndex < VirtualKey.KEY_ROWS_COMPACT.size(); rowIndex++) {
            LinearLayout rowLayout = rows.get(rowIndex);
            rowLayout.removeAllViews();
            List<VirtualKey> keyRow = VirtualKey.KEY_ROWS_COMPACT.get(rowIndex);
            for (VirtualKey keyDef : keyRow) {
                LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(
                        0,
                        (int) portNormalKeyHeight,
                        keyDef.widthUnits
                );
                float marginPx = portNormalKeyMargin * keyDef.heightUnits; // heightUnits 复用为水平边距
                keyLp.setMarginStart((int) marginPx);

                RTextView key = new RTextView(getContext());
                key.setTag(String.valueOf(keyDef.keyCode));
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, keyDef.textSize);
                key.setGravity(Gravity.CENTER);
                if (capsLock && keyDef.letter) {
                    key.setText(getKeyLabel(keyDef).toUpperCase());
                } else {
                    key.setText(getKeyLabel(keyDef));
                }
                key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_020614));
                key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setSolidColor(ContextCompat.getColor(getContext(), R.color.white));
                key.getHelper().setBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                key.getHelper().setSelectedBorderColor(ContextCompat.getColor(getContext(), R.color.color_006FFF));
                key.getHelper().setCornerRadius(DpUtil.dpToPx(3));
                rowLayout.addView(key, keyLp);


                // The icon keys use the same styling as the other builders. The -1000 key shows
                // the "more" text on a blue fill and opens the function rows.
                switch (keyDef.keyCode) {
                    case 91:
                    case 92: {
                        key.setTextSize(1);
                        key.setPadding(0, (int) DpUtil.dpToPx(8), 0, 0);
                        key.getHelper().setIconSize((int) DpUtil.dpToPx(24), (int) DpUtil.dpToPx(24));
                        key.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_win_white));
                        key.getHelper().setIconSelected(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_win_white));
                        key.getHelper().setIconPressed(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_win));
                        key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.transparent));
                        wordOver(rowLayout, key, R.string.windows_key_win);
                    }
                    break;
                    case 93: {
                        key.setTextSize(1);
                        key.setPadding(0, (int) DpUtil.dpToPx(8), 0, 0);
                        key.getHelper().setIconSize((int) DpUtil.dpToPx(24), (int) DpUtil.dpToPx(24));
                        key.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_app_white));
                        key.getHelper().setIconSelected(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_app_white));
                        key.getHelper().setIconPressed(ContextCompat.getDrawable(getContext(), R.drawable.ic_key_app));
                        key.getHelper().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorNormal(ContextCompat.getColor(getContext(), R.color.transparent));
                        key.getHelper().setTextColorPressed(ContextCompat.getColor(getContext(), R.color.transparent));
                        wordOver(rowLayout, key, R.string.windows_key_menu);
                    }
                    break;
                    case -1000: { // MORE：切换到更多按键
                        key.setText(R.string.more);
                        key.setTextColor(Color.parseColor("#FFFFFF"));
                        key.getHelper().setSolidColor(Color.parseColor("#2D568B"));
                    }
                    break;
                }

                // Taps go to handleKeyTap() through onPortKeyClick().
                key.setOnClickListener(v -> onPortKeyClick(key, v));
                key.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            showPreviewFor(WindowInputKeyLayout.this, (TextView) v, event.getRawX(), event.getRawY());
                        } else if (action == MotionEvent.ACTION_UP) {
                            hidePreviewFromTouch(WindowInputKeyLayout.this);
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * The Win and Menu keys show a placeholder icon and hide their label: the key moves into a
     * frame in its slot of the row, with its word laid over the icon. The word takes no taps, so
     * they reach the key.
     */
    private void wordOver(LinearLayout row, RTextView key, int word) {
        // The index is taken before the key is removed, so the frame goes back into the same slot
        // in the row.
        int index = row.indexOfChild(key);
        // The key's weighted LinearLayout params are kept and given to the frame, so it takes over
        // the key's width share and start margin.
        android.view.ViewGroup.LayoutParams slot = key.getLayoutParams();
        row.removeView(key);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(key, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView text = new TextView(getContext());
        text.setText(word);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        text.setTextColor(Color.parseColor("#202020"));
        text.setGravity(Gravity.CENTER);
        // The caption copies the key's top padding, so the word sits at the same height as the
        // icon.
        text.setPadding(0, key.getPaddingTop(), 0, 0);
        frame.addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        row.addView(frame, index, slot);
    }

    /**
     * Chooses the builder. Landscape rebuilds the main and navigation rows. Portrait rebuilds
     * either the compact rows or, when moreKeysVisible is set, the function rows and the right
     * cluster.
     */
    public final void refreshKeyboard() {
        if (wideScreen) {
            buildWideKeyboard();
            buildWideRightKeys();
        } else {
            if (!moreKeysVisible) {
                buildPortKeyboard();
            } else {
                switchToMoreKeys();
            }
        }
    }

    /**
     * The caller's hooks. Only onCapsLockChanged and onClose must be implemented, while the show
     * callbacks have empty defaults. Every call here checks for a null listener before posting or
     * calling it.
     */
    public interface OnInputKeyListener {
        void onCapsLockChanged(boolean caps);

        default void onShortcutShown() {
        }

        default void onKeyboardShown() {
        }

        void onClose();
    }
}
