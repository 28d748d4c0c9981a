package app.preview.menu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import device.DevicePlayers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.core.control.keyboard.gesture.ScrollMenuGesture;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.game.GameKeyConfig.GameKey;
import com.prinono.cloud.view.game.interactionview.KeyControlEditView;
import com.prinono.cloud.view.preview.FlagTextView;
import com.prinono.cloud.view.preview.guide.PCQuickGuideLearnActivity;
import com.prinono.cloud.view.preview.menu.EditMenuDialog;
import com.prinono.cloud.view.preview.menu.EditMenuItem;
import com.prinono.cloud.view.preview.menu.GestureCourseDialog;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfShortcutKeyUpDataEvent;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import app.storage.KvStore;
import app.cloud.CloudLog;
import app.prefs.ImageLoader;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import app.misc.ControlTimeHelper;
import gamekey.input.GameKeyInput;
import app.dialog.ConfirmDialog;
import keys.KeyComboMatcher;
import event.LiveEvent;
import views.MenuViews;
import app.core3.AppContext;
import control.keyboard.ImeHeightListener;
import control.keyboard.KeyboardCommands;
import control.keyboard.SyncController;

import java.util.ArrayList;
import java.util.List;

public class PreviewMenuView implements MenuItemListener {
    EditMenuAdapter downMenuAdapter;
    EditMenuAdapter menuAdapter;
    View hintView;
    RTextView hintTextView;
    private String hintPrefix;
    private Context context;
    private String deviceId;
    private int playerIndex;
    private DevicePlayers selectedComputer;
    private View midMenuLayout;
    private TextView midMenuTitle;
    private ImageView midMenuMoreIcon;
    private ImageView midMenuIcon;

    private ImageView upPressView;
    private ImageView midPressView;
    private boolean cursorMode;
    private ImageView upCursorMouseView;
    private ImageView midCursorMouseView;
    private TextView upCursorTextView;
    private TextView midCursorTextView;

    private ScrollMenuGesture gesture;
    private MenuCallback menuCallback;
    private boolean firstGestureShown; //是否已经显示了手势教程弹框
    private DeviceListAdapter deviceAdapter;
    private RecyclerView pcRecyclerView;
    private int screenMode;//屏幕方式
    private boolean gameMode;//游戏模式还是普通模式
    private int menuSize;//菜单尺寸
    private int menuType;//菜单类型
    private ImeHeightListener keyListener;//手势菜单的调整
    private List<EditMenuItem> menuItems;
    private List<DevicePlayers> computerList = new ArrayList<>();
    private List<Player> playerList = new ArrayList<>();
    private List<EditMenuItem> defaultMenuList = new ArrayList<>();
    private List<EditMenuItem> pcMenuItems = new ArrayList<>();
    private WindowListAdapter computerAdapter;

    private void showCustomizeDialog(boolean isBiggerScreen, View footView) {
        EditMenuDialog.show(context, gameMode, menuAdapter.getData(), !isBiggerScreen, this::onMenuItemsUpdated);
    }

    private void deleteMenuItem(EditMenuItem data) {
        // Items from the other mode are ignored, so a delete or add event sent for game mode never
        // changes the normal-mode list, and the reverse.
        if (data.isGameMode != gameMode) {
            return;
        }
        if (gameMode) {
            // 删除的key
            GameKey key = new GameKey();
            KeyControlEditView.applyMenuItemTo(key,data);
            //写入配置文件
            EditMenuItem.delete(context,"userEditMenuList", data);
            //删除列表的key
            GameKeyConfig config = GameConfigManager.getInstance().getCurrentActiveConfig();
            // A stored key matches only when the name is equal and either both single key codes
            // are equal, or both combination lists have the same length and the same key codes in
            // the same order. For example, Ctrl+C does not match C+Ctrl.
            for (GameKey gameKey: config.menuKeyList) {
                // A key with a non-empty combination list is compared only by its combination
                // entries; its own keyCode is ignored.
                if(gameKey.combineKeyList.size() != 0){
                    boolean delete = true;
                    if(gameKey.combineKeyList.size() != key.combineKeyList.size()){
                        continue;
                    }
                    if(!gameKey.keyName.equals(key.keyName)){
                        continue;
                    }

                    for (int i = 0; i < gameKey.combineKeyList.size(); i++) {
                        GameKey.SingleKeyConfig singleKeyConfig1 = gameKey.combineKeyList.get(i);
                        GameKey.SingleKeyConfig singleKeyConfig2 = key.combineKeyList.get(i);
                        if(singleKeyConfig1.keyCode == singleKeyConfig2.keyCode){
                            continue;
                        }else {
                            delete = false;
                            break;
                        }
                    }
                    if(delete){
                        config.menuKeyList.remove(gameKey);
                        break;
                    }
                }else {
                    if(gameKey.keyCode == key.keyCode && gameKey.keyName.equals(key.keyName)){
                        config.menuKeyList.remove(gameKey);
                        break;
                    }
                }

            }
            // This removes the freshly built key by identity or equals; the loop above already
            // removed a matching stored key by key codes and name, and at most one match is
            // removed because of the breaks.
            config.menuKeyList.remove(key);
            GameConfigManager.getInstance().saveCurrentConfig();
            //更新列表
            List<EditMenuItem> gameMenuList = buildGameMenuList();
            menuAdapter.setNewData(gameMenuList);
        }else{
            EditMenuItem.delete(context,"userEditMenuList", data);
            loadMenuList();
            menuAdapter.setNewData(menuItems);
        }
    }
    private void addCustomItem(EditMenuItem data) {
        if (data.isGameMode != gameMode) {
            return;
        }
        if (gameMode) {
            // 添加的key
            GameKey key = new GameKey();
            KeyControlEditView.applyMenuItemTo(key,data);
            key.keyName = data.name;
            key.describe = data.des;
            //添加列表的key
            GameKeyConfig config = GameConfigManager.getInstance().getCurrentActiveConfig();
            // Added keys are appended, so they appear after the three fixed Esc, Space and Enter
            // entries in buildGameMenuList.
            config.menuKeyList.add(key);
            GameConfigManager.getInstance().saveCurrentConfig();
            //更新列表
            List<EditMenuItem> gameMenuList = buildGameMenuList();
            menuAdapter.setNewData(gameMenuList);
        } else {
            // menuItems may be the shared defaultMenuList; adding to it and then saving makes the
            // defaults plus the new item the user's stored list.
            menuItems.add(data);
            onMenuItemsUpdated(true, menuItems);
        }
    }

    public static final int[] cutKeys = new int[]{LdMessage.KeyEvent.LD_CTRL.getNumber(),LdMessage.KeyEvent.LD_X.getNumber()};
    public static final int[] copyKeys = new int[]{LdMessage.KeyEvent.LD_CTRL.getNumber(),LdMessage.KeyEvent.LD_C.getNumber()};
    public static final int[] pasteKeys = new int[]{LdMessage.KeyEvent.LD_CTRL.getNumber(),LdMessage.KeyEvent.LD_V.getNumber()};
    public static final int[] undoKeys = new int[]{LdMessage.KeyEvent.LD_CTRL.getNumber(),LdMessage.KeyEvent.LD_Z.getNumber()};
    public static final int[] deleteKeys = new int[]{LdMessage.KeyEvent.LD_DELETE.getNumber()};

    public static void onComputerRebootResult(DevicePlayers computer, int result) {
        if (result == 0) {
            ToastUtils.show(ResourceUtils.getString(R.string.roboot_success));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.reboot_fail));
        }
    }

    public static void rebootComputer(DevicePlayers computer) {
        AppContext.getInstance().getDeviceManager().rebootDevice(computer, (computer1, result) -> onComputerRebootResult(computer1, result));
    }

    public static void onPlayerRebootResult(Player player, int result) {
        if (result == 0) {
            ToastUtils.show(ResourceUtils.getString(R.string.roboot_success));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.reboot_fail));
        }
    }

    public static void rebootPlayer(Player player) {
        AppContext.getInstance().getDeviceManager().rebootPlayer(player, (player1, result) -> onPlayerRebootResult(player1, result));
    }

    public static void restartPlayer(Player player) {
        AppContext.getInstance().getDeviceManager().rebootPlayer(player, (player1, result) -> onPlayerRebootStatus(player1, result));

    }

    public static void onComputerShutdownResult(DevicePlayers computer, int result) {
        if (result == 0) {
            ToastUtils.show(ResourceUtils.getString(R.string.shutdown_success));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.shutdown_fail));
        }
    }

    public static void shutdownComputer(DevicePlayers computer) {
        AppContext.getInstance().getDeviceManager().shutdownDevice(computer, (computer1, result) -> onComputerShutdownResult(computer1, result));
    }

    public static void onPlayerRebootStatus(Player player, int s) {
        if (s == 0) {
            ToastUtils.show(ResourceUtils.getString(R.string.roboot_success));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.reboot_fail));
        }
    }

    public void resetGesture() {
        if (gesture == null) {
            return;
        }
        gesture.release();

    }

    /**
     * 游戏的手势菜单list
     */
    private List<EditMenuItem> buildGameMenuList(){
        List<EditMenuItem> menuList = new ArrayList<>();
        // These three fixed entries always come first and carry no GameKey, so deleteMenuItem can
        // never remove them from the config. Their codes 27, 32 and 13 are passed as they stand.
        menuList.add(new EditMenuItem("",context.getString(R.string.key_esc),context.getString(R.string.key_esc),new int[]{27},null,true));
        menuList.add(new EditMenuItem("",context.getString(R.string.key_space),"Space",new int[]{32},null,true));
        menuList.add(new EditMenuItem("",context.getString(R.string.key_enter),"Enter",new int[]{13},null,true));

        GameKeyConfig config = GameConfigManager.getInstance().getCurrentActiveConfig();
        // With no current config, only the three fixed entries are shown.
        if(config != null){
            for (GameKey key:config.menuKeyList) {
                // A combination key becomes one item whose keyEvents list holds every part's
                // keyCode in order; a single key becomes a one-element array.
                if(key.combineKeyList.size() > 0){
                    int[] combineKeys = new int[key.combineKeyList.size()];
                    for (int i = 0; i < key.combineKeyList.size(); i++) {
                        combineKeys[i] = key.combineKeyList.get(i).keyCode;
                    }
                    menuList.add(new EditMenuItem("",key.keyName,key.describe,combineKeys,key,true));
                }else {
                    menuList.add(new EditMenuItem("",key.keyName,key.describe,new int[]{key.keyCode},key,true));
                }
            }
        }

        return menuList;
    }

    public String getPlayerLabel(Player player) {
        // Menu type 2 names Windows players by display name and other players by device name; type
        // 3 always uses the display name; any other type uses the mobile or Windows name.
        if (menuType == 2) {
            return player.isWindows() ? ControlTimeHelper.getPlayerLabelWithDevice(player) : ControlTimeHelper.getPlayerLabel(player);
        } else if (menuType == 3) {
            return ControlTimeHelper.getPlayerLabelWithDevice(player);
        }
        if (!player.isWindows()) {
            return ControlTimeHelper.getDisplayLabel(player);
        }
        String label = ControlTimeHelper.getPlayerTitle(player, false);
        DevicePlayers cached = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
        // In mode three the link's device name is appended, for example "Name-PC1", so players on
        // different machines can be told apart.
        if (cached != null && cached.isModeThree()) {
            label = label + "-" + player.link.deviceName;
        }
        return label;
    }

    private void hidePcMenu() {
        if (computerAdapter != null && pcRecyclerView != null) {
            pcRecyclerView.setVisibility(View.GONE);
            midMenuMoreIcon.setImageResource(R.drawable.ic_pc_more_down);
            midMenuLayout.setTag(false);
            // Clearing the data when hiding means showPcMenu must set computerList again each time
            // it opens.
            computerAdapter.setNewData(null);
        }
    }

    public void initView(Context context, View rootView, View gestureLayer, int screenMode, int menuSize, View hintView, RTextView hintTextView, boolean game, boolean landscape) {
        this.context = context;
        //菜单尺寸
        this.menuSize = menuSize;
        //屏幕方式
        this.screenMode = screenMode;
        //游戏模式还是普通模式
        this.gameMode = game;

        // Menu lists must be loaded before the adapters below are given data, because menuItems is
        // null until then.
        loadMenuList();
        buildPcMenuList(context);

        hintPrefix = context.getString(R.string.menu_tip);
        this.hintView = hintView;
        this.hintTextView = hintTextView;
        // This flag lasts across sessions, so the gesture tutorial is shown at most once per
        // install unless the stored value is cleared.
        firstGestureShown = KvStore.getBoolean("firstGestureKey", false);

        MenuViews views = new MenuViews();
        View scrollMenuLayout = rootView.findViewById(R.id.layoutView);
        View visibleView = rootView.findViewById(R.id.visibleView);

        // menuCallback is read here, so setMenuCallback has to be called before initView, or the
        // gesture views get a null callback.
        views.callback = menuCallback;
        views.anchor = gestureLayer;
        views.layout = scrollMenuLayout;
        views.visible = visibleView;

        views.scrollMenu = rootView.findViewById(R.id.scrollMenuView);

        views.horizontalMenu = rootView.findViewById(R.id.horizontalMenuView);

        views.menuBackground = rootView.findViewById(R.id.menuBackgroundLayout);

        views.upMenu = rootView.findViewById(R.id.upMenuView);

        views.upMenuTip = rootView.findViewById(R.id.upMenuTipView);
        views.upMenuPress = upPressView = rootView.findViewById(R.id.upMenuPressView);
        RecyclerView upMenuListView = rootView.findViewById(R.id.upMenuRecyclerView);

        views.midMenu = rootView.findViewById(R.id.midMenuView);
        views.midMenuTip = rootView.findViewById(R.id.midMenuTipView);
        views.midMenuPress = midPressView = rootView.findViewById(R.id.midMenuPressView);

        views.downMenu = rootView.findViewById(R.id.downMenuView);
        views.downMenuTip = rootView.findViewById(R.id.downMenuTipView);
        views.downMenuPress = rootView.findViewById(R.id.downMenuPressView);
        RecyclerView pcListView = rootView.findViewById(R.id.downMenuRecyclerView);
        RecyclerView deviceListView = rootView.findViewById(R.id.midMenuRecyclerView);


        upCursorMouseView = rootView.findViewById(R.id.upCursorMouseView);
        upCursorTextView = rootView.findViewById(R.id.upCursorTextView);
        midCursorMouseView = rootView.findViewById(R.id.midCursorMouseView);
        midCursorTextView = rootView.findViewById(R.id.midCursorTextView);

        midMenuTitle = rootView.findViewById(R.id.midMenuTitle);
        midMenuLayout = rootView.findViewById(R.id.midMenuLayout);
        midMenuMoreIcon = rootView.findViewById(R.id.midMenuMore);
        midMenuIcon = rootView.findViewById(R.id.midMenuIcon);
        midMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!menuCallback.isGestureEnabled()) {
                    return;
                }
                // The tag holds the open state as a Boolean; it is set to false below before any
                // click can happen, so toString never runs on a null tag.
                boolean isOpen = !Boolean.valueOf(v.getTag().toString());
                if (isOpen) {
                    showPcMenu();
                } else {
                    hidePcMenu();
                }
                v.setTag(isOpen);
            }
        });
        midMenuLayout.setTag(false);

        // Screen mode 0 hides the error-touch overlay.
        if (screenMode == 0) {
            rootView.findViewById(R.id.errorTouchView).setVisibility(View.GONE);
        }
        if (visibleView != null) {
            if (landscape) {
                // The visible strip takes the menu size along the width in landscape and along the
                // height in portrait.
                visibleView.getLayoutParams().width = menuSize;
            } else {
                visibleView.getLayoutParams().height = menuSize;
            }
        }
        rootView.requestLayout();

        upMenuListView.setLayoutManager(new LinearLayoutManager(this.context));
        // This local shadows the field until it is assigned below; the footer and data are set on
        // the same instance.
        EditMenuAdapter menuAdapter = new EditMenuAdapter();
        upMenuListView.setAdapter(menuAdapter);
        if(gameMode){
            List<EditMenuItem> gameMenuList = buildGameMenuList();
            menuAdapter.setNewData(gameMenuList);
        }
        else {
            menuAdapter.setNewData(menuItems);
        }
        this.menuAdapter = menuAdapter;

        View footView = View.inflate(this.context, R.layout.item_scroll_edit_menu, null);
        //自定义 底部加号
        ImageLoader.load(this.context, footView.findViewById(R.id.icon), R.mipmap.ic_menu_edit_custom);
        TextView footName = footView.findViewById(R.id.name);
        footName.setText(ResourceUtils.getString(R.string.customize));
        footView.setOnClickListener(v -> showCustomizeDialog(landscape, v));
        menuAdapter.setFooterView(footView);

        deviceListView.setLayoutManager(new LinearLayoutManager(this.context));
        DeviceListAdapter deviceAdapter = new DeviceListAdapter();
        deviceListView.setAdapter(deviceAdapter);
        this.deviceAdapter = deviceAdapter;

        pcRecyclerView = rootView.findViewById(R.id.midMenuPCRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        pcRecyclerView.setLayoutManager(manager);
        WindowListAdapter windowAdapter = new WindowListAdapter();
        pcRecyclerView.setAdapter(windowAdapter);
        this.computerAdapter = windowAdapter;

        pcListView.setLayoutManager(new LinearLayoutManager(this.context));
        EditMenuAdapter menuAdapter1 = new EditMenuAdapter();
        menuAdapter1.setNewData(pcMenuItems);
        pcListView.setAdapter(menuAdapter1);
        downMenuAdapter = menuAdapter1;

        // This needs deviceAdapter, set above, or it returns early without filling the player
        // list.
        refreshPcMenu();


        initGesture(this.context, views, game, landscape);

        // Observers are registered only once per instance, so a second initView does not make
        // deletes or adds run twice. The context must be a LifecycleOwner or the cast fails.
        if (shortcutObserver == null) {
            shortcutObserver = data -> deleteMenuItem(data);
            LiveEvent<EditMenuItem> observable = EventDefineOfShortcutKeyUpDataEvent.deleteCustomShortcutKey();
            observable.observe((LifecycleOwner) context, shortcutObserver);
            LiveEvent<EditMenuItem> observable1 = EventDefineOfShortcutKeyUpDataEvent.saveCustomShortcutKey();
            observable1.observe((LifecycleOwner) context, data -> addCustomItem(data));
        }
    }

    private Observer<EditMenuItem> shortcutObserver;

    /**
     * 设置预览的player
     */
    public void setDevice(String id, int index) {
        this.deviceId = id;
        this.playerIndex = index;
        // Clearing selectedComputer makes the window list highlight the computer whose channelId
        // equals the new device id.
        this.selectedComputer = null;
    }

    private void buildPcMenuList(Context context) {
        pcMenuItems.clear();
        pcMenuItems.add(new EditMenuItem(String.valueOf(20), context.getString(R.string.edit_shortcut_pc_lock), "Win+L", new int[]{LdMessage.KeyEvent.LD_LWIN.getNumber(), LdMessage.KeyEvent.LD_L.getNumber()}, null, false));
        pcMenuItems.add(new EditMenuItem(String.valueOf(21), context.getString(R.string.restart), "Root", new int[]{}, null, false));
        pcMenuItems.add(new EditMenuItem(String.valueOf(22), context.getString(R.string.shutdown), "Shut down", new int[]{}, null, false));
        pcMenuItems.add(new EditMenuItem(String.valueOf(23), context.getString(R.string.windows_keyboard), "Windows keyboard", new int[]{}, null, false));
    }


    /**
     * 加载菜单
     */
    private void loadMenuList(){
        //从userEditMenuList中获取
        menuItems = EditMenuItem.load(context,"userEditMenuList");
        // A null or empty stored list falls back to the defaults; the defaults are not saved until
        // the user edits the list.
        if(menuItems == null || menuItems.isEmpty()){
            buildDefaultMenuList(context);
            menuItems = defaultMenuList;
        }
    }

    /**
     * 获取默认的列表
     */
    private void buildDefaultMenuList(Context context) {
        defaultMenuList.clear();
        defaultMenuList.add(new EditMenuItem(String.valueOf(0), context.getString(R.string.edit_shortcut_shear), "Ctrl+X", cutKeys, null, false));
        defaultMenuList.add(new EditMenuItem(String.valueOf(1), context.getString(R.string.edit_shortcut_copy), "Ctrl+C", copyKeys, null, false));
        defaultMenuList.add(new EditMenuItem(String.valueOf(2), context.getString(R.string.edit_shortcut_paste), "Ctrl+V", pasteKeys, null, false));
        defaultMenuList.add(new EditMenuItem(String.valueOf(3), context.getString(R.string.edit_shortcut_select_all), "Ctrl+A", new int[]{LdMessage.KeyEvent.LD_CTRL.getNumber(), LdMessage.KeyEvent.LD_A.getNumber()}, null, false));
        defaultMenuList.add(new EditMenuItem(String.valueOf(4), context.getString(R.string.edit_shortcut_cancel), "Ctrl+Z", undoKeys, null, false));
        defaultMenuList.add(new EditMenuItem(String.valueOf(6), context.getString(R.string.edit_shortcut_rename), "F2", new int[]{LdMessage.KeyEvent.LD_F2.getNumber()}, null, false));
        defaultMenuList.add(new EditMenuItem(String.valueOf(7), context.getString(R.string.edit_shortcut_setting), "Alt+Enter", new int[]{LdMessage.KeyEvent.LD_ALT.getNumber(), LdMessage.KeyEvent.LD_ENTER.getNumber()}, null, false));
    }

    public void initGesture(Context context, MenuViews views, boolean game, boolean landscape) {
        // Landscape uses ScrollMenuGesture and portrait uses MenuScrollGesture; both are driven
        // through the same listener.
        if (landscape) {
            gesture = new ScrollMenuGesture();
        } else {
            gesture = new MenuScrollGesture();
        }
        gesture.attach(context, views, game);
        gesture.setMenuListener(new ScrollMenuGesture.MenuListener() {
            int mLastMenuType = 0;

            @Override
            public void onScrollMove(MotionEvent event) {
                menuCallback.onTouchDown(event);
                if(event.getAction() ==MotionEvent.ACTION_UP) {
                    notifyMenuSelected(4);
                }
            }

            @Override
            public void onScrollRelease(MotionEvent event) {
                menuCallback.onTouchUp(event);
                if(event.getAction() ==MotionEvent.ACTION_UP) {
                    notifyMenuSelected(4);
                }
            }

            @Override
            public void onScrollDistance(float distanceY) {
                List<LdMessage.KeyEvent> keys = new ArrayList<>();
                keys.add(LdMessage.KeyEvent.LD_SCROLL_VERTICAL);

                KeyboardCommands.sendVirtualKeys(deviceId,playerIndex,keys,0,0,distanceY);

            }
            @Override
            public void onMenuSelected(int mScrollMenu) {
                Log.d("WinLeftMenuView", "mTouchGesture::onHorizontalScrollMenu mScrollMenu:" + mScrollMenu + " mLastMenuType:" + mLastMenuType);
                menuCallback.onScrollMenuSelected(mScrollMenu);
                // Menu 13 sends type 7. Menu 12 rebuilds the device list before sending type 5, so
                // the mid menu shows current players. Menu 11 sends type 6.
                if (mScrollMenu == 13) {
                    notifyMenuSelected(7);
                }
                if (mScrollMenu == 12) {
                    refreshPcMenu();
                    notifyMenuSelected(5);
                } else if (mScrollMenu == 11) {
                    notifyMenuSelected(6);
                }
            }

            @Override
            public void onMenuHidden() {
                // An empty key list with zero offset is sent when the menu hides, so a vertical
                // scroll still in progress is stopped.
                List<LdMessage.KeyEvent> keys = new ArrayList<>();
                KeyboardCommands.sendVirtualKeys(deviceId,playerIndex,keys,0,0,0);
                menuCallback.setGestureActive(false);
            }

            @Override
            public void onMenuPressed(int menu) {
                if (menu == 31) {
                    if (menuCallback != null) {
                        menuCallback.onMenuUnlock();
                    }
                } else if (menu == 12) {
                    if (menuCallback != null) {
                        menuCallback.onGestureEnd();
                    }
                }
            }

            @Override
            public void onMenuHighlight(ScrollMenuGesture.Menu menu, boolean isHighlight) {
                if (menu == ScrollMenuGesture.Menu.UP) {

                    if (cursorMode) {
                        upPressView.setVisibility(View.VISIBLE);
                        if (menuCallback != null) {
                            menuCallback.onUpRightHighlight(isHighlight);
                        }
                        if (isHighlight) {
                            upPressView.setImageResource(R.mipmap.ic_menu_up_right_press);
                        } else {
                            upPressView.setImageResource(R.mipmap.ic_menu_up_right_normal);

                        }
                    } else {
                        if (menuCallback != null) {
                            menuCallback.onUpHighlight(isHighlight);
                        }
                    }
                } else if (menu == ScrollMenuGesture.Menu.MID) {
                    // The tutorial is shown only in normal, non-cursor mode, in landscape, and
                    // outside the quick-guide screen. The flag is saved before the dialog opens,
                    // so the dialog appears at most once.
                    if (!cursorMode && !firstGestureShown && !gameMode) {
                        Configuration configuration = context.getResources().getConfiguration();
                        int ori = configuration.orientation;
                        if (ori != Configuration.ORIENTATION_LANDSCAPE) {
                            // In portrait this returns early, so cursor-mode highlighting and the
                            // mid highlight callback below are skipped too.
                            return;
                        }
                        if(!(context instanceof PCQuickGuideLearnActivity)){
                            firstGestureShown = true;
                            KvStore.putBoolean("firstGestureKey", true);
                            GestureCourseDialog.show(context);
                        }

                    }
                    if (cursorMode) {
                        midPressView.setVisibility(View.VISIBLE);
                        if (menuCallback != null) {
                            menuCallback.onUpLeftHighlight(isHighlight);
                        }
                        if (isHighlight) {
                            midPressView.setImageResource(R.mipmap.ic_menu_up_left_press);
                        } else {
                            midPressView.setImageResource(R.mipmap.ic_menu_up_left_normal);
                        }
                    } else {
                        if (menuCallback != null) {
                            menuCallback.onMidHighlight(isHighlight);
                        }
                    }
                } else if (menu == ScrollMenuGesture.Menu.DOWN) {
                    if (menuCallback != null) {
                        if (isHighlight) {
                            menuCallback.onDownHighlight(true);
                        } else {
                            menuCallback.onDownHighlight(false);
                        }
                    }
                }
            }

            @Override
            public void onNavigationDismiss() {
                menuCallback.setGestureActive(true);
            }
        });

    }

    @Override
    public void onMenuItemsUpdated(boolean resultStatus, List<EditMenuItem> bean) {
        if(resultStatus){
            if(gameMode){
                GameKeyConfig config = GameConfigManager.getInstance().getCurrentActiveConfig();
                for (EditMenuItem data:bean) {
                    GameKey key = new GameKey();
                    KeyControlEditView.applyMenuItemTo(key,data);
                    key.keyName = data.name;
                    key.describe = data.des;
                    //添加列表的key
                    config.menuKeyList.add(key);
                }
                GameConfigManager.getInstance().saveCurrentConfig();
                //更新列表
                List<EditMenuItem> gameMenuList = buildGameMenuList();
                menuAdapter.setNewData(gameMenuList);
            }else {
                // In normal mode the edited list replaces the stored one. In game mode each
                // returned item is appended to the config instead.
                menuItems = bean;
                EditMenuItem.save(context,"userEditMenuList",bean);
                menuAdapter.setNewData(menuItems);
            }

        }
    }

    public void setCursorMode(boolean cursorMode) {
        CloudLog.infoSafe("Preview---PreviewPageView", "padmode onCursorMode_MenuView:" + cursorMode);
        //显示
        if (cursorMode) {
            upPressView.setVisibility(View.VISIBLE);
            upPressView.setImageResource(R.mipmap.ic_menu_up_right_normal);
            midPressView.setVisibility(View.VISIBLE);
            midPressView.setImageResource(R.mipmap.ic_menu_up_left_normal);
        } else {
            //隐藏高亮
            upPressView.setVisibility(View.INVISIBLE);
            upPressView.setImageResource(R.mipmap.ic_menu_up_press);
            midPressView.setVisibility(View.INVISIBLE);
            midPressView.setImageResource(R.mipmap.ic_menu_mid_press);
        }
        // The press images change before the flag is stored; updateCursorView reads its argument,
        // not the field.
        this.cursorMode = cursorMode;
        updateCursorView(cursorMode);
    }

    public void onDestroyView() {
    }

    public void lockGesture() {
        if (gesture != null) {
            gesture.hideHorizontalMenu(true);
        }
    }

    public void moveCursor(float offsetX, float offsetY) {
        if (gesture != null) {
            gesture.onFlingHide(offsetX, offsetY);
        }
    }

    public void refreshMenu() {
        if (menuAdapter != null) {
            //更新列表
            List<EditMenuItem> gameMenuList = buildGameMenuList();
            menuAdapter.setNewData(gameMenuList);
        }
    }

    public void rebootComputerById(String deviceId) {
        DevicePlayers computer = AppContext.getInstance().getDeviceManager().getOnlineDevice(deviceId);
        if (computer != null) {
            new ConfirmDialog(context,
                    ResourceUtils.getString(R.string.sure_to_reboot_computer),
                    ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.restart), () -> {
                rebootComputer(computer);
            });
        } else if (menuType == 2) {
            DevicePlayers server = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
            if (server != null) {
                Player player1 = server.getOrCreatePlayer(deviceId, playerIndex);
                if (player1 != null) {
                    new ConfirmDialog(context,
                            ResourceUtils.getString(R.string.sure_to_reboot_computer),
                            ResourceUtils.getString(R.string.cancel),
                            ResourceUtils.getString(R.string.restart), () -> {
                        rebootPlayer(player1);
                    });
                }
            }
        }
    }


    private void notifyMenuSelected(int type) {
        if (keyListener != null) {
            keyListener.onHeightChanged(type);
        }
    }

    public void setKeyListener(ImeHeightListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    private void updateCursorView(boolean show) {
        // 此时已经释放了 防止报空指针
        if (upCursorMouseView == null || upCursorTextView == null || midCursorMouseView == null || midCursorTextView == null) {
            return;
        }
        if (show) {
            upCursorMouseView.setVisibility(View.VISIBLE);
            upCursorTextView.setVisibility(View.VISIBLE);
            midCursorMouseView.setVisibility(View.VISIBLE);
            midCursorTextView.setVisibility(View.VISIBLE);
        } else {
            upCursorMouseView.setVisibility(View.INVISIBLE);
            upCursorTextView.setVisibility(View.INVISIBLE);
            midCursorMouseView.setVisibility(View.INVISIBLE);
            midCursorTextView.setVisibility(View.INVISIBLE);
        }
        // 小屏没有鼠标相关的内容,显示文字
        if (menuSize < screenMode) {
            upCursorTextView.setEms(1);
            midCursorTextView.setEms(1);
            upCursorMouseView.setVisibility(View.GONE);
            midCursorMouseView.setVisibility(View.GONE);
        }
    }

    public void endGesture() {
        if (gesture != null) {
            gesture.showUpMenu();
        }
    }

    private void showPcMenu() {
        if (computerAdapter == null || pcRecyclerView == null) {
            return;
        }
        pcRecyclerView.setVisibility(View.VISIBLE);
        midMenuLayout.setTag(true);
        midMenuMoreIcon.setImageResource(R.drawable.ic_pc_more_up);
        computerAdapter.setNewData(computerList);
    }

    public void shutdownComputerById(String deviceId) {
        DevicePlayers computer = AppContext.getInstance().getDeviceManager().getOnlineDevice(deviceId);
        if (computer != null) {
            if (!computer.linkInfo.isAdaptPCGameVer()) {
                ToastUtils.showError(ResourceUtils.getString(R.string.shutdown_error));
                return;
            }
            new ConfirmDialog(context,
                    ResourceUtils.getString(R.string.sure_to_shutdown_computer),
                    ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.shutdown), () -> {
                shutdownComputer(computer);
            });
        } else if (menuType == 2) {
            DevicePlayers computer1 = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
            if (computer1 != null) {
                Player player1 = computer1.getOrCreatePlayer(deviceId, playerIndex);
                if (player1 != null && player1.link != null) {
                    if (!player1.link.isAdaptPCGameVer()) {
                        ToastUtils.showError(ResourceUtils.getString(R.string.shutdown_error));
                        return;
                    }
                    new ConfirmDialog(context,
                            ResourceUtils.getString(R.string.sure_to_reboot_computer),
                            ResourceUtils.getString(R.string.cancel),
                            ResourceUtils.getString(R.string.restart), () -> {
                        restartPlayer(player1);
                    });
                }
            }
        }
    }

    private void updateComputer(DevicePlayers server) {
        this.selectedComputer = server;
        playerList.clear();
        // Only players whose status is 1 are listed and counted in the title.
        for (Player player : server.getSortedPlayers()) {
            if (player.playerStatus == 1) {
                playerList.add(player);
            }
        }
        if (midMenuTitle != null) {
            String str = "(" + context.getString(R.string.count_of_phone) + ")";
            // The count-of-phone string must contain one format slot for the player count, for
            // example "PC (%d)" with 3 players gives "PC (3)".
            str = String.format(str, playerList.size());
            midMenuTitle.setText(server.deviceName + str);
        }
        if (midMenuMoreIcon != null) {
            // With a single computer there is nothing to switch to, so the title stops responding
            // to taps.
            if (computerList.size() == 1) {
                midMenuMoreIcon.setVisibility(View.INVISIBLE);
                midMenuLayout.setEnabled(false);
            } else {
                midMenuMoreIcon.setVisibility(View.VISIBLE);
                midMenuLayout.setEnabled(true);
            }
        }
        deviceAdapter.setNewData(playerList);

    }

    private void refreshPcMenu() {
        if (pcRecyclerView != null) {
            pcRecyclerView.setVisibility(View.GONE);
        }
        if (deviceAdapter == null) {
            return;
        }
        DevicePlayers server;
        if (menuType == 2) {
            playerList.clear();
            // playerList is replaced by the callback's list; clearing it first empties the
            // previous list object. Types 2 and 3 never use the computer list.
            playerList = menuCallback.getPlayers();
            deviceAdapter.setNewData(playerList);
            // 目前无法修改 点击没反应
            if (midMenuMoreIcon != null) {
                midMenuIcon.setVisibility(View.GONE);
                midMenuMoreIcon.setVisibility(View.INVISIBLE);
                midMenuLayout.setEnabled(false);
            }
            return;
        } else if (menuType == 3) {
            playerList = menuCallback.getPlayers();
            deviceAdapter.setNewData(playerList);
            selectedComputer = null;
            if (midMenuMoreIcon != null) {
                midMenuMoreIcon.setVisibility(View.INVISIBLE);
                midMenuLayout.setEnabled(false);
            }
            return;
        }
        playerList.clear();
        server = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
        if (server == null) {
            return;
        }
        // Only mode one shows a switchable computer list; the entry whose channelId equals
        // deviceId is selected. If nothing matches, the previous players stay cleared but the
        // adapter is not updated.
        if (server.isModeOne()) {
            computerList = AppContext.getInstance().getDeviceManager().getComputers();
            if (computerList.isEmpty()) {
                return;
            }
            for (DevicePlayers computer : computerList) {
                if (computer.channelId.equals(deviceId)) {
                    updateComputer(computer);
                    break;
                }
            }
        } else {
            playerList = menuCallback.getPlayers();
            deviceAdapter.setNewData(playerList);
            midMenuLayout.setEnabled(false);
            midMenuIcon.setVisibility(View.GONE);
            midMenuMoreIcon.setVisibility(View.INVISIBLE);
            midMenuTitle.setText(server.deviceName);
        }

    }

    public interface MenuCallback {
        boolean isGestureEnabled();

        void onTouchDown(MotionEvent ev);

        void onTouchUp(MotionEvent ev);

        void onScrollMenuSelected(int index);

        void setGestureActive(boolean active);

        void onPlayerSelected(Player player);

        //菜单类型
        void onMenuTypeChange(int type);

        void onGestureEnd();

        void onKeyboardToggle(boolean show);

        void onUpRightHighlight(boolean highlighted);

        void onMenuUnlock();

        List<Player> getPlayers();

        void onUpLeftHighlight(boolean highlighted);

        void onUpHighlight(boolean highlighted);

        void onMidHighlight(boolean highlighted);

        void onDownHighlight(boolean highlighted);

        void onPlayerRestart(Player player);
    }


    public class WindowListAdapter extends BaseQuickAdapter<DevicePlayers, BaseViewHolder> {

        public WindowListAdapter() {
            super(R.layout.item_scroll_winlist_menu);
        }

        @Override
        public void convert(BaseViewHolder helper, DevicePlayers item) {
            TextView name = helper.getView(R.id.name);
            name.setText(item.deviceName);

            // The highlighted row is the computer picked in the list, or the one matching the
            // preview device when none has been picked.
            String id = selectedComputer != null ? selectedComputer.channelId : deviceId;
            if (item.channelId.equals(id)) {
                RLinearLayout layout = (RLinearLayout) helper.itemView;
                layout.getHelper().i0(Color.parseColor("#D2EFFF"));
                helper.getView(R.id.select).setVisibility(View.VISIBLE);
            } else {
                RLinearLayout layout = (RLinearLayout) helper.itemView;
                layout.getHelper().i0(Color.parseColor("#FFFFFF"));
                helper.getView(R.id.select).setVisibility(View.INVISIBLE);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePcMenu();
                    // Choosing a computer only changes which players are shown; the previewed
                    // device does not change until a player is picked.
                    updateComputer(item);
                }
            });
        }
    }

    public class DeviceListAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

        public DeviceListAdapter() {
            super(R.layout.item_cut_device_list);
        }

        @Override
        public void convert(BaseViewHolder helper, Player item) {
            FlagTextView deviceName = helper.getView(R.id.deviceName);
            String str = getPlayerLabel(item);
            deviceName.setFlagText(item.playerIndex, str, 14, Color.parseColor("#FFFFFF"), 0);
            //标记选择设备
            if (item.deviceId.equals(deviceId) && item.playerIndex == playerIndex) {
                helper.itemView.setBackgroundResource(R.drawable.shape_item_list_selected);
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuCallback != null) {
                        // Tapping the player already being previewed does nothing and leaves the
                        // menu open.
                        if (!item.deviceId.equals(deviceId) || item.playerIndex != playerIndex) {
                            menuCallback.onPlayerSelected(item);
                            gesture.hideHorizontalMenu(true);
                        }
                    }
                }
            });
            SyncController controller = AppContext.getInstance().getSessionManager().getPlayerQuery();
            TextView tV = helper.getView(R.id.syncTip);
            // The sync tag is shown only while syncing is active and this exact device and player
            // index is part of it.
            if (controller != null && controller.hasPlayers() && controller.containsPlayer(item.deviceId, item.playerIndex)) {
                tV.setVisibility(View.VISIBLE);
            } else {
                tV.setVisibility(View.GONE);
            }
        }
    }

    public class EditMenuAdapter extends BaseQuickAdapter<EditMenuItem, BaseViewHolder> {
        public EditMenuAdapter() {
            super(R.layout.item_scroll_edit_menu);
        }

        @Override
        public void convert(BaseViewHolder helper, EditMenuItem item) {
            String sn = item.name;
            String sdes = item.des;
            TextView textView = helper.getView(R.id.name);
            // The label falls back to the description when the name is empty, as with the three
            // fixed game entries whose name may be blank.
            if (ResourceUtils.isNotEmpty(sn)) {
                textView.setText(sn);
            } else {
                textView.setText(sdes);
            }
            int resId = EditMenuItem.getResId(item.editMenuId,true);
            ImageView imageView =  helper.getView(R.id.icon);
            ImageLoader.load(mContext, imageView,resId);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!menuCallback.isGestureEnabled()) {
                        return;
                    }
                    boolean isHandle = false;

                    // Ids "21", "22" and "23" are the restart, shutdown and Windows keyboard
                    // entries from buildPcMenuList; they have empty keyEvents, so they must return
                    // before the key-sending code below.
                    if ("21".equals(item.editMenuId)) {
                        rebootComputerById(deviceId);
                        isHandle = true;
                    }
                    else if ("22".equals(item.editMenuId)) {
                            shutdownComputerById(deviceId);
                        isHandle = true;
                    }
                    else if ("23".equals(item.editMenuId)) {
                        if (menuCallback != null) {
                            menuCallback.onKeyboardToggle(true);
                        }
                        isHandle = true;
                    }

                    if (isHandle) {
                        hintView.setVisibility(View.VISIBLE);
                        hintTextView.setText(hintPrefix + item.name);
                        hintView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hintView.setVisibility(View.INVISIBLE);
                            }
                        }, 2000);
                        gesture.hideHorizontalMenu(true);
                        return;
                    }

                    // Cut, copy, paste, undo and delete also flash the hint for 2 seconds, but
                    // unlike the device actions they still fall through and send their keys.
                    if (KeyComboMatcher.matches(item.keyEvents, cutKeys) || KeyComboMatcher.matches(item.keyEvents, copyKeys) || KeyComboMatcher.matches(item.keyEvents, pasteKeys) || KeyComboMatcher.matches(item.keyEvents, undoKeys) || KeyComboMatcher.matches(item.keyEvents, deleteKeys)) {
                        hintView.setVisibility(View.VISIBLE);
                        hintTextView.setText(hintPrefix + item.name);
                        hintView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hintView.setVisibility(View.INVISIBLE);
                            }
                        }, 2000);
                    }
                    List<LdMessage.KeyEvent> keys = new ArrayList<>();
                    for (int key:item.keyEvents) {
                        // Each stored int is mapped back to its LdMessage key by number, so
                        // keyEvents must hold LdMessage numbers such as those in cutKeys, not
                        // platform key codes.
                        keys.add(LdMessage.KeyEvent.forNumber(Integer.valueOf(key)));
                    }
                    // Items whose game key has style 3 go through the game-key combo path instead
                    // of the virtual-key list built above, so keys built from keyEvents are not
                    // sent for them.
                    if(item.key != null && item.key.style == 3){
                        List<Number> keys1 = GameKeyInput.buildComboKeyCodes(item.key);
                        GameKeyInput.sendWinKeyEventCommand(deviceId,playerIndex,null,keys1,-1,0,0);
                    }else {
                        KeyboardCommands.sendVirtualKeys(deviceId,playerIndex,keys,0,0,0);
                        // A second send with a null key list follows the press, so each tap is a
                        // press and then a release of the whole combination.
                        KeyboardCommands.sendVirtualKeys(deviceId,playerIndex,null,0,0,0);
                    }

                    gesture.hideHorizontalMenu(true);
                }
            });

        }
    }
}
