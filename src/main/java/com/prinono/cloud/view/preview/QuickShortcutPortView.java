/*
 * Shows a floating shortcut button that opens an attached popup list of key combinations, and
 * sends the chosen keys as virtual key presses to the target given by setTargetInfo. initView
 * picks one of two layouts from ScreenUtils2.isTabletDevice. On tablets the whole container is
 * dragged through DragHelper, and a GestureDetector sends taps to the shortcut button or the
 * touch-mode icon. On phones only the button is dragged, and a small move check decides whether a
 * release is a tap. The inner popup class shares menuShowing, menuItems and menuAdapter, and
 * stores the list under userEditMenuList.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.view.preview.menu.EditMenuDialog;
import com.prinono.cloud.view.preview.menu.EditMenuItem;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

import app.misc.DragHelper;
import app.prefs.DpUtil;
import app.prefs.ImageLoader;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ScreenUtils2;
import app.preview.menu.MenuItemListener;
import app.preview.menu.PreviewMenuView;

import control.keyboard.KeyboardCommands;

import com.lxj.xpopup.XPopup;

import keys.KeyComboMatcher;

public class QuickShortcutPortView extends FrameLayout implements MenuItemListener {

    public View shortcutContainer;
    public View quickShortcutsBtn, portTouchModeLayout;
    /**
     * Holds the most recent popup. showPopup replaces it and dismissMenu calls o on it, so it
     * stays null until the first popup is shown.
     */
    public ShortcutMenuPop menuPopup;
    public View.OnClickListener shortcutClickListener;
    /**
     * Toggled by handleClick on phones and cleared by dismissMenu and by the popup's F override.
     * While it is true, the phone touch listener stops passing events to touchHelper, so the
     * button cannot be dragged.
     */
    public boolean menuShowing;
    public List<EditMenuItem> menuItems;

    /**
     * Horizontal popup offset used only on phones: 40 dp converted to pixels in initView.
     */
    public int popupOffset;
    public String targetId;
    public int targetType;
    /**
     * Set when a popup builds its list. onMenuItemsUpdated saves and applies edits only while it
     * is non-null.
     */
    public ShortcutMenuPop.ShortcutMenuAdapter menuAdapter;
    public DragHelper touchHelper;
    public boolean isTablet = false;
    /**
     * Reused list of built-in shortcuts, cleared and refilled whenever a popup finds no saved
     * items.
     */
    public List<EditMenuItem> defaultMenuItems = new ArrayList<>();

    public void hide() {
        setVisibility(INVISIBLE);
    }

    /**
     * 平板端：整个容器可拖动，点击快捷按钮弹出菜单，点击触控模式图标回调点击监听
     * <p>
     * 手机端：只有快捷按钮
     */
    public final void initView() {
        // Must be set before inflating, because the layout, the touch handling and the popup
        // placement in showPopup all branch on it.
        isTablet = ScreenUtils2.isTabletDevice(getContext());
        // 初始化触摸监听
        touchHelper = new DragHelper(getContext(), 0, 0);
        // 加载视图
        LayoutInflater.from(getContext()).inflate(isTablet ? R.layout.view_float_drag_quick_shortcut_item_tablet : R.layout.view_float_drag_quick_shortcut_item, this, true);
        popupOffset = (int) DpUtil.dpToPxWithContext(getContext(), 40);
        quickShortcutsBtn = findViewById(R.id.quickShortcutsBtn);

        if (isTablet) {
            shortcutContainer = findViewById(R.id.shortcutContainer);
            portTouchModeLayout = findViewById(R.id.portTouchModeLayout);
            // Taps are detected on the container as a whole, so the raw screen point of the
            // release decides which child was hit.
            final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(@NonNull MotionEvent e) { //用户（轻触触摸屏后）松开，由一个1个MotionEvent ACTION_UP触发
                    // The container follows the finger, so the detector sees almost no movement
                    // in a drag; the release after a drag is not a tap.
                    if (touchHelper.moved) {
                        return true;
                    }
                    // 判断点击点是否在快捷按钮上
                    if (isPointInView(quickShortcutsBtn, e.getRawX(), e.getRawY())) {
                        showPopup(getContext(), quickShortcutsBtn);
                    } else if (isPointInView(portTouchModeLayout, e.getRawX(), e.getRawY())) {
                        // 点击平板手势模式图标
                        if (shortcutClickListener != null) {
                            shortcutClickListener.onClick(portTouchModeLayout);
                        }
                    }
                    // A tap that lands on neither child is still consumed, and nothing happens.
                    return true;
                }
            });
            // touchHelper moves the container before the detector sees the same event. Returning
            // true keeps the rest of the gesture coming to this listener.
            shortcutContainer.setOnTouchListener((v, event) -> {
                touchHelper.onTouchEvent(shortcutContainer, event);
                gestureDetector.onTouchEvent(event);
                return true;
            });

            touchHelper.setNoEdgeAttach(true);
            // Starting position: for a screen 1600 px wide, with 200 dp equal to 400 px, the
            // container starts at x = 1200, 24 dp below the top.
            shortcutContainer.setX(ScreenUtils.getScreenWidth(getContext()) - DpUtil.dpToPx(200));
            shortcutContainer.setY(DpUtil.dpToPx(24));

        } else {
            quickShortcutsBtn.setOnTouchListener(new OnTouchListener() {

                public float downX;
                public float downY;
                public boolean moved;

                // True when both axis distances are under 5 raw pixels. For example, (100,100) and
                // (104,98) are near, but (100,100) and (105,100) are not.
                public boolean isNearPoint(float x1, float y1, float x2, float y2) {
                    if (Math.abs(x1 - x2) < 5 && Math.abs(y1 - y2) < 5) {
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            downY = event.getRawY();
                            moved = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Once the finger leaves the 5-pixel box, the gesture counts as a drag
                            // even if the finger comes back to the start point.
                            if (!moved && !isNearPoint(downX, downY, event.getRawX(), event.getRawY())) {
                                moved = true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // A release counts as a tap only if no move ever left the box and the
                            // finger is still inside it.
                            if (!moved && isNearPoint(downX, downY, event.getRawX(), event.getRawY())) {
                                handleClick();
                            }
                            break;
                    }
                    Log.d("ToolFloatingView", "OnTouch layout:  " + event.getAction());
                    // While the menu is open, events are not passed to touchHelper, so the button
                    // stays in place under its popup.
                    if (!menuShowing) {
                        touchHelper.onTouchEvent(quickShortcutsBtn, event);
                    }
                    return true;
                }
            });

            touchHelper.setNoEdgeAttach(true);
        }
    }

    /**
     * Called back by EditMenuDialog with the edited list. When refresh is true and a popup has
     * published its adapter, the list replaces menuItems, is saved under userEditMenuList and is
     * shown at once. Otherwise nothing changes.
     */
    @Override
    public void onMenuItemsUpdated(boolean refresh, List<EditMenuItem> menuItems) {
        if (refresh && menuAdapter != null) {
            this.menuItems = menuItems;
            EditMenuItem.save(getContext(), "userEditMenuList", this.menuItems);
            menuAdapter.setNewData(this.menuItems);
        }
    }

    /**
     * Tests a raw screen point against the view's on-screen rectangle, edges included. For
     * example, a 100x50 view at (20,30) contains (120,80) but not (121,80).
     */
    public static boolean isPointInView(View view, float rawX, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location); // 获取视图在屏幕上的坐标
        int x = location[0];
        int y = location[1];
        int width = view.getWidth();
        int height = view.getHeight();

        return rawX >= x && rawX <= (x + width) && rawY >= y && rawY <= (y + height);
    }

    /**
     * Item clicks read both fields at the moment they fire, so a later call here redirects keys
     * sent from an already open menu.
     */
    public void setTargetInfo(String targetId, int showingPlayerType) {
        this.targetId = targetId;
        this.targetType = showingPlayerType;
    }

    public void setOnShortcutClickListener(View.OnClickListener shortcutClickListener) {
        this.shortcutClickListener = shortcutClickListener;
    }


    /**
     * Phone tap handler. It flips menuShowing, then opens a fresh popup if the flag is now true,
     * or calls dismissMenu if it is false.
     */
    public final void handleClick() {
        Log.d("ToolFloatingView", "onTouchClick ");
        menuShowing = !menuShowing;
        if (menuShowing) {
            showPopup(getContext(), quickShortcutsBtn);
        } else {
            dismissMenu();
        }
    }

    /**
     * Clears the flag first, then calls o on the last popup if one was ever created.
     */
    public void dismissMenu() {
        Log.d("ToolFloatingView", "onTouchClick ");
        menuShowing = false;
        if (menuPopup != null) {
            menuPopup.o();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Calls o on any earlier popup, then builds a new ShortcutMenuPop with XPopup, anchored at
     * view and destroyed on dismiss. The popup fills its list in its own onCreate.
     */
    public final void showPopup(Context context, View view) {
        if (menuPopup != null) {
            menuPopup.o();
        }
        // 判断在左还是右
        if (isTablet) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int width = view.getWidth();
            int height = view.getHeight();
            int offsetX = 0;
            // Tablet placement: an anchor whose left edge is in the left half of the screen gets a
            // -90 dp x offset, otherwise -30 dp. For example, on a 1600 px screen an anchor at x =
            // 700 takes the -90 dp branch.
            if (x < (ScreenUtils.getScreenWidth(getContext()) / 2)) {
                //在左
                offsetX = (int) -DpUtil.dpToPx(90);
            } else {
                //在右
                offsetX = (int) -DpUtil.dpToPx(30);
            }

            menuPopup = (ShortcutMenuPop) new XPopup.Builder(getContext())
                    .destroyOnDismiss(true)
                    .atView(view)
                    .offsetX(offsetX)
                    .offsetY(10)
                    .viewMode(true)
                    .shadowBackground(false)
                    .animation(PopupAnimation.NoAnimation)
                    .withPopup(new ShortcutMenuPop(getContext()))
                    .show();
        } else {
            // Phones place the popup below the anchor, centred horizontally and shifted by
            // popupOffset, with offsetY 10.
            menuPopup = (ShortcutMenuPop) new XPopup.Builder(getContext())
                    .destroyOnDismiss(true)
                    .offsetX(this.popupOffset)
                    .offsetY(10)
                    .position(PopupPosition.Bottom)
                    .centerHorizontal(true)
                    .atView(view)
                    .viewMode(true)
                    .shadowBackground(false)
                    .animation(PopupAnimation.NoAnimation)
                    .withPopup(new ShortcutMenuPop(getContext()))
                    .show();
        }

    }

    /**
     * Attached popup holding the shortcut list and a tip bar. As an inner class it reads and
     * writes the outer view's menu state and target fields directly.
     */
    public class ShortcutMenuPop extends AttachPopupView {

        public RecyclerView recyclerView;
        public View tipLayout;
        public TextView tipView;

        public ShortcutMenuPop(Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.view_float_drag_quick_shortcut_menu;
        }

        /**
         * Runs the parent's F and then clears menuShowing, so the next phone tap opens a popup
         * again instead of closing one.
         */
        @Override
        public void F() {
            super.F();
            menuShowing = false;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            tipLayout = findViewById(R.id.menuTipLayout);
            tipView = (TextView) findViewById(R.id.menuTipView);
            // A click on visible_layout calls o on this popup.
            findViewById(R.id.visible_layout).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    o();
                }
            });
            initMenu(getContext());
        }

        public final void initMenu(Context context) {
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            // 创建并设置Adapter
            ShortcutMenuAdapter adapter = new ShortcutMenuAdapter();
            recyclerView.setAdapter(adapter);
            // Saved items take precedence. A null or empty result falls back to the defaults built
            // below, whose ids run 0 to 4, then 6 and 7.
            menuItems = EditMenuItem.load(getContext(), "userEditMenuList");
            if (menuItems == null || menuItems.isEmpty()) {
                defaultMenuItems.clear();
                defaultMenuItems.add(new EditMenuItem("0", context.getString(R.string.edit_shortcut_shear), "Ctrl+X", PreviewMenuView.cutKeys, null, false));
                defaultMenuItems.add(new EditMenuItem("1", context.getString(R.string.edit_shortcut_copy), "Ctrl+C", PreviewMenuView.copyKeys, null, false));
                defaultMenuItems.add(new EditMenuItem("2", context.getString(R.string.edit_shortcut_paste), "Ctrl+V", PreviewMenuView.pasteKeys, null, false));
                defaultMenuItems.add(new EditMenuItem("3", context.getString(R.string.edit_shortcut_select_all), "Ctrl+A", new int[]{LdMessage.KeyEvent.LD_CTRL.getNumber(), LdMessage.KeyEvent.LD_A.getNumber()}, null, false));
                defaultMenuItems.add(new EditMenuItem("4", context.getString(R.string.edit_shortcut_cancel), "Ctrl+Z", PreviewMenuView.undoKeys, null, false));
                defaultMenuItems.add(new EditMenuItem("6", context.getString(R.string.edit_shortcut_rename), "F2", new int[]{LdMessage.KeyEvent.LD_F2.getNumber()}, null, false));
                defaultMenuItems.add(new EditMenuItem("7", context.getString(R.string.edit_shortcut_setting), "Alt+Enter", new int[]{LdMessage.KeyEvent.LD_ALT.getNumber(), LdMessage.KeyEvent.LD_ENTER.getNumber()}, null, false));
                menuItems = defaultMenuItems;
            }
            adapter.setNewData(menuItems);
            // Publishing the adapter lets onMenuItemsUpdated push edited lists into this popup
            // while it exists.
            menuAdapter = adapter;
            //footView
            View footView = LayoutInflater.from(context).inflate(R.layout.item_scroll_edit_menu, null);
            ImageLoader.load(context, (ImageView) footView.findViewById(R.id.icon), R.mipmap.ic_menu_edit_custom);
            ((TextView) footView.findViewById(R.id.name)).setText(ResourceUtils.getString(R.string.customize));
            footView.setOnClickListener(v -> openEditDialog(adapter, v));
            adapter.setFooterView(footView);
        }

        private void openEditDialog(ShortcutMenuAdapter adapter, View v) {
            // The dialog returns its result through the outer view's onMenuItemsUpdated, which
            // saves the list and refreshes the adapter.
            EditMenuDialog.show(getContext(), false, adapter.getData(), true, QuickShortcutPortView.this::onMenuItemsUpdated);
        }

        public class ShortcutMenuAdapter extends BaseQuickAdapter<EditMenuItem, BaseViewHolder> {
            public ShortcutMenuAdapter() {
                super(R.layout.item_scroll_edit_menu);
            }

            @Override
            public void convert(BaseViewHolder helper, EditMenuItem item) {
                String name = item.name;
                String des = item.des;
                String icon = item.editMenuId;
                TextView textView = (TextView) helper.getView(R.id.name);
                if (ResourceUtils.isNotEmpty(name)) {
                    textView.setText(name);
                } else {
                    textView.setText(des);
                }
                int resId = EditMenuItem.getResId(icon, true);
                ImageView imgV = (ImageView) helper.getView(R.id.icon);
                ImageLoader.load(this.mContext, imgV, resId);
                helper.itemView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        boolean hasCallback = false;
                        // Items whose keys match the cut, copy, paste, undo or delete combos show
                        // the tip bar with the item name. After 2000 ms the tip hides and the menu
                        // is dismissed. All other items dismiss right after sending.
                        if (KeyComboMatcher.matches(item.keyEvents, PreviewMenuView.cutKeys)
                                || KeyComboMatcher.matches(item.keyEvents, PreviewMenuView.copyKeys)
                                || KeyComboMatcher.matches(item.keyEvents, PreviewMenuView.pasteKeys)
                                || KeyComboMatcher.matches(item.keyEvents, PreviewMenuView.undoKeys)
                                || KeyComboMatcher.matches(item.keyEvents, PreviewMenuView.deleteKeys)) {
                            hasCallback = true;
                            tipLayout.setVisibility(VISIBLE);
                            tipView.setText("已" + item.name);
                            tipView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    tipLayout.setVisibility(INVISIBLE);
                                    dismissMenu();
                                }
                            }, 2000);
                        }
                        List<LdMessage.KeyEvent> keys = new ArrayList<>();
                        // Each stored int is turned back into a KeyEvent with forNumber before
                        // sending.
                        for (int key : item.keyEvents) {
                            keys.add(LdMessage.KeyEvent.forNumber(key));
                        }
                        // Sends the pressed keys to targetId and targetType; the null-list call
                        // that follows ends the press.
                        KeyboardCommands.sendVirtualKeys(targetId, targetType, keys, 0, 0, 0);
                        // 执行弹起效果
                        KeyboardCommands.sendVirtualKeys(targetId, targetType, null, 0, 0, 0);
                        if (!hasCallback) {
                            dismissMenu();
                        }
                    }
                });
            }
        }
    }

    /**
     * Every constructor runs initView, so the layout and listeners exist as soon as the view is
     * created.
     */
    public QuickShortcutPortView(Context context) {
        super(context);
        initView();
    }

    public QuickShortcutPortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuickShortcutPortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
