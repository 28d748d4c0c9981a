/*
 * Runs the home screen: a horizontal pager with one page per device, a header naming the selected
 * device, and the popups and dialogs reached from that header. The constructor inflates the
 * binding, sets up the pager and header, subscribes to event-bus events and clicks, observes the
 * shared DeviceViewModel's LiveData, and listens for global layout and app foreground/background
 * changes. A selection arrives through deviceSelectLive and reaches showDeviceData, which reloads
 * the static deviceList from DeviceController and moves the pager. A swipe runs the page callback,
 * which writes the device back to deviceSelectLive, so both paths meet in onDeviceSelect. The
 * constructor needs the fragment's view to exist, because observers are tied to its view lifecycle
 * owner, and onDestroyView removes them again.
 */
package app.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.CloudLog;
import app.core3.AppContext;
import app.core.EnvState;
import app.core.WebUrls;
import app.dialog.ConfirmDialog;
import app.dialog.InputDialog;
import app.misc.ActivityTimeoutHelper;
import app.misc.ScanUtils;
import com.prinono.cloud.core.device.Player;
import app.misc.FadeAnimator;
import com.lxj.xpopup.XPopup;
import app.prefs.AppPreferences;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ScreenUtils2;
import app.prefs.ToastUtils;
import com.lxj.xpopup.interfaces.SimpleCallback;

import com.blankj.utilcode.util.NetworkUtils;
import com.ld.playstream.R;
import com.ld.playstream.databinding.HomePageViewBinding;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.view.ContentView;
import com.ld.projectcore.view.viewpager2.widget.ViewPager2;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.group.GroupPlayerAddActivity;
import com.prinono.cloud.view.group.GroupPlayerManagerActivity;
import com.prinono.cloud.view.home.DeviceViewModel;
import com.prinono.cloud.view.home.HomePageHorizontalFragment;
import com.prinono.cloud.view.home.adpter.HomePageHorizontalAdapter;
import com.prinono.cloud.view.home.view.CreateEmulatorPopup;
import com.prinono.cloud.view.home.view.DeviceDropDownPop;
import com.prinono.cloud.view.home.view.LayoutSwitchPopup;
import com.prinono.cloud.view.home.view.ListPopWindow;
import com.prinono.cloud.view.home.view.ListSortPopup;
import com.prinono.cloud.view.share.SelectShareDeviceFragment;
import com.prinono.cloud.view.upload.UploadFileFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;
import com.safedk.android.utils.Logger;

import device.DevicePlayers;
import device.PlayerCommands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageView {
  public static final String LOG_TAG = "Home--HomePageView:";
  /**
   * Menu ids are stored as the deviceId of each ListPopWindow.DeviceItem and dispatched in
   * onMenuItemClick. None of them is 0, and onMenuItemClick treats 0 as "no item found".
   */
  public static final int MENU_NEW_PHONE = 1;
  public static final int MENU_MANAGE_GROUP = 2;
  public static final int MENU_COMPUTER_RENAME = 3;
  public static final int MENU_RESET_COMPUTER = 4;
  public static final int MENU_UPLOAD_APP = 5;
  public static final int MENU_DELETE_COMPUTER = 6;
  public static final int MENU_SWITCH_LAYOUT = 7;
  public static final int MENU_GROUP_RENAME = 8;
  public static final int MENU_DELETE_GROUP = 9;
  public static final int MENU_SHARE_DEVICE = 10;
  public static final int MENU_SCAN = 11;
  public static final int MENU_PHONE_SORT = 12;
  public final HomePageViewBinding binding;
  public final Activity activity;
  public final Fragment fragment;
  /**
   * Both shared objects are taken from the AppContext singleton once, when the view is
   * constructed.
   */
  public final DeviceViewModel viewModel = AppContext.getInstance().getDeviceViewModel();
  public final DeviceController deviceManager = AppContext.getInstance().getDeviceController();
  /**
   * Static, so every instance shares it. showDeviceData replaces it with the controller's list.
   * The page callback, the drop list, onDeviceError and getDeviceAt all read it, so it must match
   * the adapter's data for positions to line up.
   */
  public static List<DevicePlayers> deviceList = new ArrayList<>();
  public HomePageHorizontalAdapter adapter;
  /**
   * -1 means no page has been selected yet. It is set by the page callback and by
   * onDeviceSelect(null), and showDeviceData compares it with the device's new index to decide
   * whether to reload the adapter.
   */
  public int selectedPosition = -1;
  /**
   * Starts at -1, so on a first foreground with no prior background the difference in
   * refreshIfStale is the current time plus one, which exceeds 10000 and triggers a refresh.
   */
  public long lastBackgroundTime = -1;
  /**
   * Set by onResume and cleared by onPause; refreshAfterBackground does nothing while it is false.
   */
  public boolean resumed;
  public ViewPager2.OnPageChangeCallback pageChangeCallback;
  /**
   * onDeviceChange is ignored until the first onDeviceSelect call has set this.
   */
  public boolean deviceSelected = false;
  /**
   * Screen coordinates of the dropList header, filled by updateButtonBounds on each global layout;
   * its right edge anchors the new-device tip.
   */
  public final Rect buttonRect = new Rect();
  public int buttonWidth;
  /**
   * Set when a new device comes online, cleared by hideCreateButton; positionCreateButton only
   * shows the tip while it is true.
   */
  public boolean needsCreateButton = false;
  public Runnable refreshRunnable;
  public com.blankj.utilcode.util.Utils.OnAppStatusChangedListener appLifecycleListener;

  /**
   * Returns the device last passed to updateHeader, which can differ from the controller's current
   * selection; it is null after showConnectWindows, for example.
   */
  public DevicePlayers getSelectedDevice() {
    return selectedDevice;
  }

  public DevicePlayers selectedDevice = null;
  /**
   * Set by the scan event and cleared in handleNewDeviceOnline only when it switches to the
   * scanned device.
   */
  public boolean mIsDeviceScan;
  /**
   * A placeholder until initHeaderHeight or onContentInsetsChanged overwrites it; it is also
   * passed to DeviceDropDownPop.
   */
  public int statusBarHeight = 25;

  /**
   * The order matters: initViews creates the adapter that onDeviceSelect dereferences, so it runs
   * before observeViewModel. The binding is inflated without a parent, and the caller attaches it
   * through getRootView.
   */
  public HomePageView(Activity activity, Fragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
    binding = HomePageViewBinding.inflate(LayoutInflater.from(activity), null, false);
    CloudLog.infoSafe(LOG_TAG, "HomePageView");
    initViews();
    registerEvents();
    resetHeaderVisibility();
    observeViewModel();
    addLayoutListener();
    registerAppLifecycle();
  }

  /**
   * Each observer is bound to the fragment's view lifecycle owner. Fragment.getViewLifecycleOwner
   * throws IllegalStateException when the fragment has no view, so this must run after the view
   * exists. deviceRemoveEvent only logs.
   */
  public final void observeViewModel() {
    viewModel.deviceChangeLive.observe(fragment.getViewLifecycleOwner(), this::onDeviceChange);
    viewModel.deviceSelectLive.observe(fragment.getViewLifecycleOwner(), this::onDeviceSelect);
    viewModel.deviceAddEvent.observe(fragment.getViewLifecycleOwner(), this::onDeviceAdd);
    viewModel.deviceRemoveEvent.observe(fragment.getViewLifecycleOwner(),
        HomePageView::onDeviceRemove);
    viewModel.errorLive.observe(fragment.getViewLifecycleOwner(), this::onDeviceError);
  }

  /**
   * On every global layout of dropList, updateButtonBounds recomputes the header bounds and
   * repositions the tip, because the tip's position depends on measured sizes that are unknown
   * before layout.
   */
  public final void addLayoutListener() {
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
        this::updateButtonBounds;
    binding.dropList.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    binding.dropList.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
  }

  private void onDeviceAdd(DevicePlayers device) {
    CloudLog.infoSafe(LOG_TAG, "onDeviceAdd deviceName: %s", device.deviceName);
    handleNewDeviceOnline(device);
  }

  /**
   * Example: after a scan, if the scanned device is already the current selection, the else branch
   * runs, the tip shows, and mIsDeviceScan stays true for the next device that comes online.
   */
  public final void handleNewDeviceOnline(DevicePlayers device) {
    CloudLog.infoSafe(LOG_TAG, "newDeviceOnLineNotify device: %s select:%s mIsDeviceScan: %s",
        device, deviceManager.getCurrentSelectedDevice(), mIsDeviceScan);
    // A device that was just scanned is switched to directly; otherwise show the new-device tip
    if (mIsDeviceScan && !device.equals(deviceManager.getCurrentSelectedDevice())) {
      mIsDeviceScan = false;
      deviceManager.switchDevice(device);
    } else {
      needsCreateButton = true;
      positionCreateButton();
    }
  }

  /**
   * Refreshes using the controller's current selection, not the changed device passed in, so a
   * change to a device that is not selected still redraws the selected one.
   */
  private void onDeviceChange(DevicePlayers device) {
    CloudLog.infoSafe(LOG_TAG, "onDeviceChange deviceName: %s", device.deviceName);
    if (!deviceSelected) {
      return;
    }
    showDeviceData(deviceManager.getCurrentSelectedDevice());
  }

  public static void onDeviceRemove(DevicePlayers device) {
    CloudLog.infoSafe(LOG_TAG, "onDeviceRemove deviceName: %s", device.deviceName);
  }

  /**
   * Acts only while no devices are loaded. Codes 1002 and 11 show state 501, code 10 shows state
   * 101, and any other code is ignored. The Integer is unboxed for these comparisons, so a null
   * code would throw NullPointerException.
   */
  private void onDeviceError(Integer code) {
    CloudLog.infoSafe(LOG_TAG, "onDeviceError code: %s isEmpty: %s", code, deviceList.isEmpty());
    if (deviceList.isEmpty()) {
      if (code == 1002 || code == 11) {
        updateHeader(null, true);
        binding.stateView.show(501);
      } else if (code == 10) {
        updateHeader(null, true);
        binding.stateView.show(101);
      }
    }
  }

  /**
   * A null selection means no device is left: the pager is emptied and, as for an account without
   * a PC, the connect header shows.
   */
  private void onDeviceSelect(DevicePlayers device) {
    CloudLog.infoSafe(LOG_TAG, "onDeviceSelect ===> device: %s", device);
    // Set before showDeviceData so that later onDeviceChange calls are no longer ignored.
    deviceSelected = true;

    showDeviceData(device);
    // indexOf on a list without null entries returns -1 for null, so showDeviceData leaves the
    // pager alone; the adapter reset and the -1 position are therefore done here.
    if (device == null) {
      adapter.setData(deviceList);
      selectedPosition = -1;
      showConnectWindows();
    }
  }

  public final void initViews() {
    initHeaderHeight();
    initPager();
    initHeaderState();
  }

  /**
   * Three bus subscriptions pass the fragment itself and two pass its view lifecycle owner. The
   * page callback is registered last, after the click and state listeners.
   */
  public final void registerEvents() {
    EventDefineOfHomeEventBus.newDeviceOnline()
        .j(fragment, this::onNewDeviceOnlineEvent);
    EventDefineOfHomeEventBus.showDeviceDropList()
        .j(fragment, this::onShowDropListEvent);
    // 扫码设备上线
    EventDefineOfHomeEventBus.scanDeviceOnline()
        .j(fragment, this::onScanQrCodeSuccess);

    binding.stateView.setOnStateChangeListener(this::onHeaderStateChange);
    binding.guideView.setOnStateChangeListener(this::onPaneStateChange);
    binding.headerMenu.setOnClickListener(this::onMoreClick);
    binding.dropList.setOnClickListener(this::onHeaderClick);
    EventDefineOfHomeEventBus.createNewEmulator()
        .j(fragment.getViewLifecycleOwner(), this::onCreateNewEmulator);
    EventDefineOfHomeEventBus.modifyDeviceName()
        .j(fragment.getViewLifecycleOwner(), this::onModifyDeviceName);
    registerPageChangeListener();
  }

  private void onCreateNewEmulator(Integer integer) {
    showCreateEmulatorDialog(deviceManager.getCurrentSelectedDevice());
  }

  private void onModifyDeviceName(DevicePlayers device) {
    showRenameComputerDialog(device);
  }

  private void onHeaderClick(View v) {
    showDeviceDropList();
  }

  private void onMoreClick(View v) {
    showMoreMenu();
  }

  /**
   * The offscreen limit of 1 keeps neighbouring pages laid out, and getVisiblePageViews walks
   * those neighbours.
   */
  public final void initPager() {
    binding.horizontalViewPager.setOffscreenPageLimit(1);
    // The cast assumes the pager's first child is its RecyclerView. Removing the item animator
    // stops setData changes from being animated.
    RecyclerView recyclerView = (RecyclerView) binding.horizontalViewPager.getChildAt(0);
    recyclerView.setItemAnimator(null);
    binding.horizontalViewPager.setOrientation(
        ViewPager2.ORIENTATION_HORIZONTAL);

    adapter = new HomePageHorizontalAdapter(fragment);
    binding.horizontalViewPager.setAdapter(adapter);
  }

  /**
   * Both panes are cleared first, so the only thing shown at startup is state 2000 until a device
   * or an error arrives.
   */
  public final void initHeaderState() {
    binding.guideView.hide();
    binding.stateView.hide();
    binding.stateView.show(2000);
  }

  /**
   * Only show events act, and states not listed fall through with no effect. State 502 refetches
   * devices only while the network is connected, and shows a toast otherwise.
   */
  private void onHeaderStateChange(boolean show, int state) {
    if (show) {
      switch (state) {
        case 502:
          if (!NetworkUtils.isConnected()) {
            ToastUtils.show(ResourceUtils.getString(R.string.check_whether_the_network_available));
          } else {
            reconnectDevice(deviceManager.getCurrentSelectedDevice());
          }
          break;
        case 702:
          openGroupAddActivity();
          break;
        case 3000:
          showDeviceDropList();
          break;
        case 203:
          binding.guideView.show();
          break;
      }
    }
  }

  /**
   * When the guide pane closes, the header returns to the connect-new-computer state.
   */
  private void onPaneStateChange(boolean show, int state) {
    if (!show) {
      showConnectWindows();
    }
  }

  /**
   * Header height is 44dp plus the status bar. Example: at density 2.0, 44dp is 88px, and with a
   * 50px status bar the height becomes 138px.
   */
  public final void initHeaderHeight() {
    final ViewGroup.LayoutParams layoutParams = binding.menuLayout.getLayoutParams();

    statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
    layoutParams.height =
        (int) (DpUtil.dpToPxWithContext(activity, 44) + statusBarHeight);
    binding.menuLayout.setLayoutParams(layoutParams);
    binding.menuLayout.requestLayout();
  }

  /**
   * Passing null with true sets the connect title, hides the menu button and clears selectedDevice
   * before state 101 is shown.
   */
  public final void showConnectWindows() {
    updateHeader(null, true);
    binding.stateView.show(101);
    CloudLog.infoSafe(LOG_TAG, "showConnectWindows");
  }

  private void onShowDropListEvent(String s) {
    showDeviceDropList();
  }

  private void onNewDeviceOnlineEvent(String channelId) {
    showDeviceDropList();
  }

  /**
   * Refetches the whole device list through the controller with no callback; the updated list
   * returns through the view model's LiveData.
   */
  public final void reconnectDevice(DevicePlayers device) {
    AppContext.getInstance().getDeviceController().fetchAllDeviceList(null);
  }

  /**
   * Only devices whose isModeOne is true are collected from the controller's list and handed to
   * queryUserDeviceList. Its callback refreshes the visible pages.
   */
  private void sortPhoneList(String type) {
    List<DevicePlayers> rdlist = new ArrayList<>();
    List<DevicePlayers> devices = AppContext.getInstance().getDeviceController().getDevices(false);
    for (DevicePlayers player : devices) {
      if (player.isModeOne()) {
        rdlist.add(player);
      }
    }
    AppContext.getInstance().getDeviceController().queryUserDeviceList(rdlist, HomePageView.this::onSortResult);
  }

  private void onSortResult(String type) {
    updatePageList2();
  }

  /**
   * Any earlier callback is handed to y before the field is replaced, and the new one is handed to
   * o.
   */
  public final void registerPageChangeListener() {
    if (pageChangeCallback != null) {
      binding.horizontalViewPager.y(pageChangeCallback);
    }
    pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
      @Override
      public void c(int position) {
        // position indexes the static deviceList directly, so the list must hold at least
        // position+1 entries or get throws IndexOutOfBoundsException.
        selectedPosition = position;
        DevicePlayers device = deviceList.get(position);
        updateHeader(device, false);
        CloudLog.infoSafe(LOG_TAG, "onPageSelected(%s) deviceName ==> %s", position,
            device.deviceName);
        deviceManager.addDeviceToStore(device);
        // This re-enters onDeviceSelect and then showDeviceData. Because selectedPosition already
        // equals position, that call takes the refresh-only branch unless the device count
        // changed. LiveData.setValue must run on the main thread.
        viewModel.deviceSelectLive.setValue(device);
        // Posted so the refresh runs after the current message, once the pager has laid out the
        // newly selected page.
        binding.horizontalViewPager.post(this::refreshPages);
      }

      private void refreshPages() {
        updatePageList2();
      }
    };
    binding.horizontalViewPager.o(pageChangeCallback);
  }

  /**
   * Pairs each child fragment with its visible pager position by looking up the parent of the
   * fragment's view in the map from getVisiblePageViews. Fragments without a view, or whose parent
   * is not a visible page, are skipped. A matched fragment is cast to HomePageHorizontalFragment,
   * which throws if it is another type.
   */
  public void updatePageList2() {
    CloudLog.infoSafe(LOG_TAG, "updatePageList");
    List<Fragment> fragments = getChildFragments();
    Map<View, Integer> map = getVisiblePageViews();
    for (Fragment fragment : fragments) {
      if (fragment.getView() != null) {
        Integer position = map.get(fragment.getView().getParent());
        if (position != null) {
          HomePageHorizontalFragment pageFragment =
              ((HomePageHorizontalFragment) fragment);
          pageFragment.onPageSelected(position);
          CloudLog.infoSafe(LOG_TAG, "updatePageList(%s) device: %s",
              position, pageFragment.getDeviceGroup());
        }
      }
    }
  }

  /**
   * Walks outward from the current item until findViewByPosition returns null, first to the right
   * and then to the left. Example: current item 3 with pages 2 to 4 laid out gives {view2:2,
   * view3:3, view4:4}. The map is empty when the current page has no view yet.
   */
  @NonNull
  public final Map<View, Integer> getVisiblePageViews() {
    int currentItem = binding.horizontalViewPager.getCurrentItem();
    View currentView =
        binding.horizontalViewPager.getLayoutManager().findViewByPosition(currentItem);
    Map<View, Integer> map = new HashMap<>();
    if (currentView != null) {
      map.put(currentView, currentItem);
      int position = currentItem + 1;
      View child =
          binding.horizontalViewPager.getLayoutManager().findViewByPosition(position);
      while (child != null) {
        map.put(child, position);
        position++;
        child = binding.horizontalViewPager.getLayoutManager().findViewByPosition(position);
      }
      position = currentItem - 1;
      child = binding.horizontalViewPager.getLayoutManager().findViewByPosition(position);
      while (child != null) {
        map.put(child, position);
        position--;
        child = binding.horizontalViewPager.getLayoutManager().findViewByPosition(position);
      }
    }
    return map;
  }

  /**
   * Matches fragments to pages the same way as updatePageList2, but calls onPageLayoutChanged. It
   * runs after a layout switch and after a configuration change.
   */
  public void updatePageLayout2() {
    CloudLog.infoSafe(LOG_TAG, "updatePageLayout");
    List<Fragment> fragments = getChildFragments();
    Map<View, Integer> map = getVisiblePageViews();
    for (Fragment fragment : fragments) {
      if (fragment.getView() != null) {
        Integer position = map.get(fragment.getView().getParent());
        if (position != null) {
          HomePageHorizontalFragment pageFragment =
              ((HomePageHorizontalFragment) fragment);
          pageFragment.onPageLayoutChanged(position);
          CloudLog.infoSafe(LOG_TAG, "updatePageLayout(%s) device: %s",
              position, pageFragment.getDeviceGroup());
        }
      }
    }
  }

  /**
   * Returns a new list, so callers can iterate while the fragment manager changes.
   * Fragment.getChildFragmentManager throws when the fragment is not attached; that case, and any
   * other failure, is logged and yields an empty list.
   */
  public final List<Fragment> getChildFragments() {
    List<Fragment> fragments = new ArrayList<>();
    try {
      if (fragment != null && fragment.getChildFragmentManager() != null) {
        fragments.addAll(fragment.getChildFragmentManager().getFragments());
      }
    } catch (Throwable e) {
      CloudLog.infoSafe(LOG_TAG, "updatePageList error ==>" + e);
    }
    return fragments;
  }

  private void updatePagesDelayed() {
    updatePageList2();
  }

  /**
   * isNeedConnectWin takes precedence over device, yet selectedDevice still records the device
   * argument. Example: an online mode-one device named PC with playerCount 3 shows "PC(" +
   * count_of_phone formatted with "3" + ")", and offline it shows "PC(" + offline + ")". Mode two
   * and all other non-mode-one devices show the count whether online or not, and differ only in
   * icon.
   */
  public final void updateHeader(DevicePlayers device, boolean isNeedConnectWin) {
    selectedDevice = device;
    if (isNeedConnectWin) {
      binding.tadName.setText(ResourceUtils.getString(R.string.connect_new_computer));
      binding.icTitleMore.setVisibility(View.VISIBLE);
      binding.tadIcon.setImageResource(R.drawable.ic_device_list_windows_selected_img);
      binding.headerMenu.setVisibility(View.GONE);
    } else if (device != null) {
      binding.icTitleMore.setVisibility(View.VISIBLE);
      if (device.isModeOne()) {
        if (device.isOnline) {
          binding.tadName.setText(device.deviceName + "("
              + ResourceUtils.getFormattedString(R.string.count_of_phone, device.playerCount + "") + ")");
        } else {
          binding.tadName.setText(device.deviceName + "(" + ResourceUtils.getString(R.string.offline) + ")");
        }
        binding.tadIcon.setImageResource(R.drawable.ic_device_list_windows_selected_img);
      } else if (device.isModeTwo()) {
        binding.tadName.setText(device.deviceName + "("
            + ResourceUtils.getFormattedString(R.string.count_of_phone, device.playerCount + "") + ")");
        binding.tadIcon.setImageResource(R.drawable.ic_device_list_share_selected_img);
      } else {
        binding.tadName.setText(device.deviceName + "("
            + ResourceUtils.getFormattedString(R.string.count_of_phone, device.playerCount + "") + ")");
        binding.tadIcon.setImageResource(R.drawable.ic_device_list_grouping_selected_img);
      }
      binding.headerMenu.setVisibility(View.VISIBLE);
    } else {
      binding.tadName.setText("");
      binding.icTitleMore.setVisibility(View.GONE);
      binding.headerMenu.setVisibility(View.GONE);
    }
  }

  public final void showDeviceData(DevicePlayers device) {
    // Hiding the guide and state panes first means a selected device always clears any error or
    // connect state.
    resetHeaderViews();
    updateHeader(device, false);
    // The index is taken after sortDevices, so it matches the order the adapter receives. If the
    // device is not in the list, the pager is left unchanged.
    deviceList = deviceManager.getDevices(false);
    deviceManager.sortDevices(deviceList);
    int currentPosition = deviceList.indexOf(device);
    CloudLog.infoSafe(LOG_TAG, "showDeviceData currentPosition: %s selectedPosition:%s",
        currentPosition, selectedPosition);
    if (currentPosition != -1) {
      // The adapter is reloaded only when the index moved or the device count changed. Otherwise
      // the visible pages are only refreshed after layout, which avoids rebuilding the pages.
      if (selectedPosition != currentPosition || adapter.getItemCount() != deviceList.size()) {
        adapter.setData(deviceList);
        // false jumps to the page without a smooth scroll.
        binding.horizontalViewPager.setCurrentItem(currentPosition, false);
      } else {
        binding.horizontalViewPager.post(this::updatePagesDelayed);
      }
    }
  }

  /**
   * Leaves the header blank until a device, an error or the connect state arrives.
   */
  public final void resetHeaderVisibility() {
    binding.tadName.setText("");
    binding.icTitleMore.setVisibility(View.GONE);
    binding.headerMenu.setVisibility(View.GONE);
  }

  public final void hideCreateButton() {
    needsCreateButton = false;
    // INVISIBLE keeps the tip measured and laid out, so updateButtonBounds can still read its
    // width while it is hidden.
    binding.newDeviceOnlineTips.setVisibility(View.INVISIBLE);
  }

  public final void resetHeaderViews() {
    binding.guideView.hide();
    binding.stateView.hide();
  }

  /**
   * Records dropList's on-screen position and the tip's width, both known only after layout, then
   * repositions the tip.
   */
  private void updateButtonBounds() {
    int[] location = new int[2];
    binding.dropList.getLocationOnScreen(location);
    buttonRect.left = location[0];
    buttonRect.top = location[1];
    buttonRect.right = buttonRect.left + binding.dropList.getWidth();
    buttonRect.bottom = buttonRect.top + binding.dropList.getWidth();
    buttonWidth = binding.newDeviceOnlineTips.getWidth();
    positionCreateButton();
  }

  /**
   * Puts the tip just right of dropList, or flush with the screen's right edge if it would
   * overflow. Example: with a 1080px screen and a 300px tip, right=400 gives 700<1080 and x=400;
   * right=900 gives 1200≥1080 and x=780. Before the first layout, both values are 0 and x=0 until
   * the layout listener runs.
   */
  public final void positionCreateButton() {
    if (needsCreateButton) {
      binding.newDeviceOnlineTips.setVisibility(View.VISIBLE);
      binding.newDeviceOnlineTips.setOnClickListener(this::onShowDropListClick);

      int screenWidth = ScreenUtils.getScreenWidth(activity);
      if (buttonRect.right + buttonWidth < screenWidth) {
        binding.newDeviceOnlineTips.setX(buttonRect.right);
      } else {
        binding.newDeviceOnlineTips.setX(screenWidth - buttonWidth);
      }
    }
  }

  private void onShowDropListClick(View v) {
    showDeviceDropList();
  }

  public final void showDeviceDropList() {
    // Opening the list counts as seeing the new device, so the tip is cleared first.
    hideCreateButton();
    DeviceDropDownPop.DeviceListListener listener =
        new DeviceDropDownPop.DeviceListListener() {
          @Override
          public void onAddConnectClick() {
            showConnectWindows();
          }

          @Override
          public void onAddGroupClick() {
            showAddGroupDialog();
          }

          @Override
          public void onDeviceSelected(DevicePlayers device) {
            binding.stateView.hide();
            binding.guideView.hide();
            // Moving the pager runs the page callback, which publishes the device to
            // deviceSelectLive. The header is also updated directly here.
            int currentPosition = deviceList.indexOf(device);
            CloudLog.infoSafe(LOG_TAG, "showDeviceData on dropList select ==> [%s -> %s]",
                selectedPosition, currentPosition);
            binding.horizontalViewPager.setCurrentItem(currentPosition, false);
            updateHeader(device, false);
          }
        };
    new XPopup.Builder(activity).setPopupListener(new SimpleCallback() {
      @Override
      public void onShow(BasePopupView baseDIYBubblePopupView) {
        super.onShow(baseDIYBubblePopupView);
        // The arrow icon points up while the popup is shown and returns to the down arrow on
        // dismiss.
        binding.icTitleMore.setImageResource(R.drawable.ic_drop_arrow_up);
      }

      @Override
      public void onDismiss(BasePopupView baseDIYBubblePopupView) {
        super.onDismiss(baseDIYBubblePopupView);
        binding.icTitleMore.setImageResource(R.drawable.ic_drop_arrow);
      }
    }).setHasStatusBar(false).setFocusable(true).setDismissOnBackPressed(true)
        .setPopupAnimator(new FadeAnimator())
        .setOffsetY(0)
        .asCustom(new DeviceDropDownPop(activity, statusBarHeight, deviceList, listener)).K();
  }

  /**
   * On confirm, the entered name goes to createCustomGroup.
   */
  public final void showAddGroupDialog() {
    new InputDialog(activity, ResourceUtils.getString(R.string.add_custom_group),
        ResourceUtils.getString(R.string.add_custom_group_tips),
        ResourceUtils.getString(R.string.input_group_name), 8,
        HomePageView.this::createCustomGroup);
  }

  private void createCustomGroup(String groupName) {
    deviceManager.createGroup(groupName, HomePageView::onAddGroupResult);
  }

  /**
   * Code 0 is success. The new group is then looked up by its id as a channel-id string (id 42
   * looks up "42") and switched to if found; if not found, nothing happens. Any other code shows a
   * failure toast.
   */
  public static void onAddGroupResult(int groupId, int code) {
    if (code == 0) {
      DeviceController manager = AppContext.getInstance().getDeviceController();
      DevicePlayers device = manager.getDeviceByChannelId(groupId + "");
      if (device != null) {
        manager.switchDevice(device);
      }
    } else {
      ToastUtils.show(ResourceUtils.getString(R.string.add_group_fail));
    }
  }

  /**
   * Positions past the end return null. A negative position still reaches List.get and throws
   * IndexOutOfBoundsException.
   */
  public DevicePlayers getDeviceAt(int pos) {
    if (pos >= deviceList.size()) {
      return null;
    }
    return deviceList.get(pos);
  }

  public final void showLayoutSwitch() {
    new XPopup.Builder(activity).setDismissOnTouchOutside(false).setHasShadowBg(true)
        .asCustom(new LayoutSwitchPopup(activity, this::switchLayout)).K();
  }

  /**
   * The count is stored under the tablet key or the phone key depending on the device type, then
   * the visible pages re-lay themselves from it.
   */
  private void switchLayout(String type, int count) {
    if (ScreenUtils2.isTabletDevice(activity)) {
      AppPreferences.getInstance().putInt(WebUrls.getTabletItemCountKey(), count).commit();
    } else {
      AppPreferences.getInstance().putInt(WebUrls.getPhoneMainPageItemCountKey(), count).commit();
    }
    updatePageLayout2();
  }

  public final void showPhoneListSort() {
    new XPopup.Builder(activity).setDismissOnTouchOutside(false).setHasShadowBg(true)
        .asCustom(new ListSortPopup(activity, this::sortPhoneList)).K();
  }

  /**
   * With no current selection, no menu opens. Which entries appear depends on the device kind:
   * mode two, mode three, other online devices, and other offline devices. Upload is left out when
   * EnvState.isEnv500() is true. List order is display order, and onMenuItemClick maps the clicked
   * index back through this same list.
   */
  public final void showMoreMenu() {
    DevicePlayers group = AppContext.getInstance().getDeviceController().getCurrentSelectedDevice();
    if (group == null) {
      return;
    }
    List<ListPopWindow.DeviceItem> list = new ArrayList<>();
    if (group.isModeTwo()) {
      if (!EnvState.isEnv500()) {
        list.add(new ListPopWindow.DeviceItem(MENU_UPLOAD_APP, activity.getString(R.string.upload_app),
            R.drawable.ic_home_menu_upload));
      }

      list.add(new ListPopWindow.DeviceItem(MENU_SCAN,
          activity.getString(R.string.scan),
          R.drawable.ic_home_menu_scan));
      list.add(new ListPopWindow.DeviceItem(MENU_SWITCH_LAYOUT,
          activity.getString(R.string.switch_layout),
          R.drawable.ic_home_menu_layout));
    } else if (group.isModeThree()) {
      list.add(new ListPopWindow.DeviceItem(MENU_MANAGE_GROUP,
          activity.getString(R.string.manager_group),
          R.drawable.ic_home_manage_group));
      if (!EnvState.isEnv500()) {
        list.add(new ListPopWindow.DeviceItem(MENU_UPLOAD_APP,
            activity.getString(R.string.upload_app),
            R.drawable.ic_home_menu_upload));
      }
      list.add(new ListPopWindow.DeviceItem(MENU_GROUP_RENAME,
          activity.getString(R.string.group_rename),
          R.drawable.ic_home_menu_rename));
      list.add(new ListPopWindow.DeviceItem(MENU_DELETE_GROUP,
          activity.getString(R.string.del_group),
          R.drawable.ic_home_menu_del));
      list.add(new ListPopWindow.DeviceItem(MENU_SCAN,
          activity.getString(R.string.scan),
          R.drawable.ic_home_menu_scan));
      list.add(new ListPopWindow.DeviceItem(MENU_SWITCH_LAYOUT,
          activity.getString(R.string.switch_layout),
          R.drawable.ic_home_menu_layout));
    } else if (group.isOnline) {
      list.add(new ListPopWindow.DeviceItem(MENU_NEW_PHONE,
          activity.getString(R.string.newly_build_phone),
          R.drawable.ic_home_menu_new_phone));
      if (!EnvState.isEnv500()) {
        list.add(new ListPopWindow.DeviceItem(MENU_UPLOAD_APP,
            activity.getString(R.string.upload_app),
            R.drawable.ic_home_menu_upload));
      }
      list.add(new ListPopWindow.DeviceItem(MENU_COMPUTER_RENAME,
          activity.getString(R.string.computer_rename),
          R.drawable.ic_home_menu_rename));
      list.add(new ListPopWindow.DeviceItem(MENU_RESET_COMPUTER,
          activity.getString(R.string.reset_computer),
          R.drawable.ic_home_menu_reboot));
      list.add(new ListPopWindow.DeviceItem(MENU_DELETE_COMPUTER,
          activity.getString(R.string.delete_computer),
          R.drawable.ic_home_menu_del));
      list.add(new ListPopWindow.DeviceItem(MENU_SCAN,
          activity.getString(R.string.scan),
          R.drawable.ic_home_menu_scan));
      list.add(new ListPopWindow.DeviceItem(MENU_PHONE_SORT,
          activity.getString(R.string.phone_list_sort),
          R.drawable.ic_home_menu_list_sort));
      list.add(new ListPopWindow.DeviceItem(MENU_SWITCH_LAYOUT,
          activity.getString(R.string.switch_layout),
          R.drawable.ic_home_menu_layout));
    } else {
      list.add(new ListPopWindow.DeviceItem(MENU_DELETE_COMPUTER,
          activity.getString(R.string.delete_computer),
          R.drawable.ic_home_menu_del));
      list.add(new ListPopWindow.DeviceItem(MENU_SCAN,
          activity.getString(R.string.scan),
          R.drawable.ic_home_menu_scan));
    }

    // The listener captures list and group, so a click acts on the device that was selected when
    // the menu opened, even if the selection changes afterwards.
    ListPopWindow.OnItemSelectListener listener =
        (title, position) -> onMenuItemClick(list, group, title, position);
    new XPopup.Builder(activity).atView(binding.headerMenu).setHasStatusBar(false)
        .setFocusable(true).setDismissOnBackPressed(true)
        .setOffsetX((int) -DpUtil.dpToPxWithContext(activity, 2))
        .setOffsetY((int) -DpUtil.dpToPxWithContext(activity, 5))
        .asCustom(new ListPopWindow(activity, R.layout.list_pop_window_item, list, listener)).K();
  }

  /**
   * An index outside the list is caught, leaves id at 0, and returns without action.
   */
  private void onMenuItemClick(List<ListPopWindow.DeviceItem> list, DevicePlayers group,
      String title, int pos) {
    int id = 0;
    try {
      id = list.get(pos).deviceId;
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (id == 0) {
      return;
    }
    switch (id) {
      case MENU_NEW_PHONE:
        showCreateEmulatorDialog(group);
        break;
      case MENU_MANAGE_GROUP:
        openGroupManager(group);
        break;
      case MENU_COMPUTER_RENAME:
        showRenameComputerDialog(group);
        break;
      case MENU_RESET_COMPUTER:
        showRebootDialog(group);
        break;
      case MENU_UPLOAD_APP:
        UploadFileFragment.launch(activity);
        break;
      case MENU_DELETE_COMPUTER:
        showDeleteComputerDialog(group);
        break;
      case MENU_SWITCH_LAYOUT:
        showLayoutSwitch();
        break;
      case MENU_GROUP_RENAME:
        showRenameGroupDialog(group);
        break;
      case MENU_DELETE_GROUP:
        showDeleteGroupDialog(group);
        break;
      case MENU_SHARE_DEVICE:
        openShareDeviceFragment();
        break;
      case MENU_SCAN:
        openSettings();
        break;
      case MENU_PHONE_SORT:
        showPhoneListSort();
        break;
      default:
        break;
    }
  }

  /**
   * Stops at the first player whose status matches; a group with no players yields false.
   */
  private static boolean hasPlayerInStatus(DevicePlayers group, int status) {
    for (Player player : group.getPlayers()) {
      if (player.playerStatus == status) {
        return true;
      }
    }
    return false;
  }

  /**
   * The creating status is checked before copying, so when both are present only the creating
   * toast shows. The popup passes the entered name and chosen position to createEmulator.
   */
  public final void showCreateEmulatorDialog(DevicePlayers group) {
    if (hasPlayerInStatus(group, Player.PLAYER_STATUS_CREATING)) {
      ToastUtils.show(ResourceUtils.getString(R.string.creating_cloud_phone));
      return;
    } else if (hasPlayerInStatus(group, Player.PLAYER_STATUS_COPYING)) {
      ToastUtils.show(ResourceUtils.getString(R.string.copying_cloud_phone));
      return;
    }
    new XPopup.Builder(activity).setDismissOnTouchOutside(false).setHasShadowBg(true)
        .asCustom(
            new CreateEmulatorPopup(activity, (mEmulatorName, position) -> {
              createEmulator(group, mEmulatorName, position);
            })).K();
  }

  public final void showRenameGroupDialog(DevicePlayers group) {
    new InputDialog(activity, ResourceUtils.getString(R.string.modify_group_name), "",
        ResourceUtils.getString(R.string.input_group_name), 8,
        (name) -> {
          renameGroup(group, name);
        });
  }

  /**
   * An empty input shows a toast and returns before any request is made. On success the header is
   * updated only when the renamed device is still the current selection, so renaming another
   * device does not overwrite the header.
   */
  public void showRenameComputerDialog(DevicePlayers group) {
    DialogHelper.showInputDialog(activity, activity.getString(R.string.modify_win_name), "",
        group.deviceName,
        ResourceUtils.getString(R.string.please_input_windows_name),
        ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure),
        new DialogHelper.DialogCallback() {
          @Override
          public void onInput(BasePopupView dialog, String inputText) {
            if (TextUtils.isEmpty(inputText)) {
              ToastUtils.show(ResourceUtils.getString(R.string.input_cannot_empty));
              return;
            }
            AppContext.getInstance().getDeviceController()
                .modifyGroupName(group, inputText, (device, code) -> {
                  if (code == 0) {
                    if (device.equals(deviceManager.getCurrentSelectedDevice())) {
                      updateHeader(device, false);
                    }
                    dialog.o();
                    ToastUtils.show(ResourceUtils.getString(R.string.modify_success));
                  } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.modify_fail));
                  }
                });
          }
        });
  }

  /**
   * channelId must parse as an int, or Integer.parseInt throws NumberFormatException before any
   * request is sent.
   */
  private void renameGroup(DevicePlayers group, String newName) {
    deviceManager.renameGroup(Integer.parseInt(group.channelId), newName,
        (id, code) -> onModifyNameResult(group, id, code));
  }

  private void onModifyNameResult(DevicePlayers device, int groupId, int code) {
    if (code == 0) {
      updateHeader(device, false);
      ToastUtils.show(ResourceUtils.getString(R.string.modify_success));
    } else {
      ToastUtils.show(ResourceUtils.getString(R.string.modify_fail));
    }
  }

  private void deleteGroup(DevicePlayers group) {
    // channelId is parsed the same way as in renameGroup, and the result only produces a toast.
    deviceManager.deleteGroup(Integer.parseInt(group.channelId), HomePageView::onDeleteGroupResult);
  }

  public static void onDeleteGroupResult(int groupId, int code) {
    if (code == 0) {
      ToastUtils.show(ResourceUtils.getString(R.string.del_success));
    } else {
      ToastUtils.show(ResourceUtils.getString(R.string.del_fail));
    }
  }

  private void createEmulator(DevicePlayers group, String mEmulatorName, int position) {
    deleteDevice(group, position);
  }

  public final void deleteDevice(DevicePlayers group, int position) {
    if (!group.isOnline) {
      ToastUtils.show(ResourceUtils.getString(R.string.sure_del_group));
    } else {
      PlayerCommands.addPlayer(group, position, HomePageView::onCreateCloudPhoneResult);
    }
  }

  public static void onCreateCloudPhoneResult(DevicePlayers device, int code) {
    if (code == 0) {
      ToastUtils.show(ResourceUtils.getString(R.string.create_cloud_phone_success));
    } else {
      ToastUtils.show(ResourceUtils.getString(R.string.create_cloud_phone_fail));
    }
  }

  /**
   * The same value, 10030, is passed as both the groupAction extra and the request code. The group
   * id is sent as an int parsed from channelId.
   */
  public final void openGroupManager(DevicePlayers group) {
    final Intent intent =
        new Intent(activity, GroupPlayerManagerActivity.class);
    intent.putExtra("groupId", Integer.parseInt(group.channelId));
    intent.putExtra("groupName", group.deviceName);
    intent.putExtra("groupAction", 10030);
    safeStartActivityForResult(activity, intent, 10030);
  }

  public void openGroupAddActivity() {
    // Opens only when the current selection is a mode-three device; otherwise nothing happens.
    DevicePlayers group = deviceManager.getCurrentSelectedDevice();
    if (group != null && group.isModeThree()) {
      final Intent intent =
          new Intent(activity, GroupPlayerAddActivity.class);
      intent.putExtra("groupId", Integer.parseInt(group.channelId));
      intent.putExtra("groupName", group.deviceName);
      safeStartActivity(activity, intent);
    }
  }

  public void showRebootDialog(DevicePlayers group) {
    new ConfirmDialog(activity,
        ResourceUtils.getString(R.string.sure_to_reboot_computer),
        ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.restart),
        () -> rebootComputer(group));
  }

  /**
   * The reboot result callback only shows a success or failure toast.
   */
  private void rebootComputer(DevicePlayers group) {
    deviceManager.rebootDevice(group, (device, code) -> onRebootResult(device, code));
  }

  public static void onRebootResult(DevicePlayers group, int code) {
    if (code == 0) {
      ToastUtils.show(ResourceUtils.getString(R.string.roboot_success));
    } else {
      ToastUtils.show(ResourceUtils.getString(R.string.reboot_fail));
    }
  }

  public final void showDeleteGroupDialog(DevicePlayers group) {
    new ConfirmDialog(activity, ResourceUtils.getString(R.string.sure_del_group),
        ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.delete),
        () -> deleteGroup(group));
  }

  public final void showDeleteComputerDialog(DevicePlayers group) {
    DialogHelper.showSimpleConfirm4Dialog(activity,
        ResourceUtils.getString(R.string.sure_to_del_windows),
        ResourceUtils.getString(R.string.sure_to_del_windows_tips),
        ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.delete),
        new DialogHelper.DialogCallback() {
          @Override
          public void onConfirm() {
            // Runs only after the user confirms in the dialog; the result only produces a toast.
            deviceManager.deleteComputer(group, (id, code) -> {
              if (code == 0) {
                ToastUtils.show(ResourceUtils.getString(R.string.del_windows_success));
              } else {
                ToastUtils.show(ResourceUtils.getString(R.string.del_windows_fail));
              }
            });
          }
        });
  }

  public final void openSettings() {
    ScanUtils.checkCameraAndScan(activity);
  }

  /**
   * Does nothing unless the host activity is an LDActivity, because startFragment is only
   * available there.
   */
  public final void openShareDeviceFragment() {
    if (activity instanceof LDActivity) {
      Bundle bundle = new Bundle();
      bundle.putString("title", ResourceUtils.getString(R.string.select_cloud_phone));
      ((LDActivity) activity).startFragment(SelectShareDeviceFragment.class, bundle, null);
    }
  }

  /**
   * Only sets the flag; the switch itself happens in handleNewDeviceOnline when the next device
   * comes online.
   */
  private void onScanQrCodeSuccess(Integer type) {
    CloudLog.infoSafe(LOG_TAG, "scanQRCode(扫码成功)");
    mIsDeviceScan = true;
  }

  public int getCurrentPageIndex() {
    if (binding == null) {
      return 0;
    }
    return binding.horizontalViewPager.getCurrentItem();
  }

  public View getRootView() {
    return binding.getRoot();
  }

  public void onDestroy() {
    CloudLog.infoSafe(LOG_TAG, "onDestroy");
  }

  public void onPause() {
    CloudLog.infoSafe(LOG_TAG, "onPause");
    resumed = false;
  }

  public void onResume() {
    CloudLog.infoSafe(LOG_TAG, "onResume");
    resumed = true;
  }

  /**
   * Must run while the fragment still has its view, because unregisterObservers calls
   * getViewLifecycleOwner, which throws once the view is gone.
   */
  public void onDestroyView() {
    CloudLog.infoSafe(LOG_TAG, "onDestroyView");
    unregisterAppLifecycle();
    unregisterObservers();
  }

  /**
   * Example: backgrounded at t and foregrounded at t+12000, the gap of 12000 is over 10000, so any
   * pending refresh is removed and a new one is posted. A gap of exactly 10000 does not refresh.
   */
  public final void refreshIfStale() {
    if (System.currentTimeMillis() - lastBackgroundTime > 10000) {
      // 距离上次时间超过10秒钟，刷新一下
      cancelDelayedRefresh();
      refreshRunnable = this::refreshAfterBackground;
      binding.horizontalViewPager.post(refreshRunnable);
    }
  }

  private void refreshAfterBackground() {
    // Checked again when the posted runnable runs, because the screen may have paused or the
    // activity may be finishing by then.
    if (activity == null || activity.isFinishing() || !resumed) {
      return;
    }
    DevicePlayers group = deviceManager.getCurrentSelectedDevice();
    if (group != null) {
      CloudLog.infoSafe(LOG_TAG, "在后台超过10s(%s), 刷新一下", group.deviceName);
      reconnectDevice(group);
    }
  }

  public final void cancelDelayedRefresh() {
    // The field is not cleared afterwards, so a repeated call simply removes the same runnable
    // again.
    if (refreshRunnable != null) {
      binding.horizontalViewPager.removeCallbacks(refreshRunnable);
    }
  }

  /**
   * Going to the background records the time and cancels the ActivityTimeoutHelper timer; coming
   * to the foreground checks whether ten seconds have passed. The listener is kept so
   * unregisterAppLifecycle can remove it.
   */
  public final void registerAppLifecycle() {
    com.blankj.utilcode.util.Utils.OnAppStatusChangedListener listener =
        new com.blankj.utilcode.util.Utils.OnAppStatusChangedListener() {
          @Override
          public void onBackground(@NonNull Activity activity) {
            lastBackgroundTime = System.currentTimeMillis();
            ActivityTimeoutHelper.cancelTimer();
          }

          @Override
          public void onForeground(@NonNull Activity activity) {
            refreshIfStale();
          }
        };
    appLifecycleListener = listener;
    com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(listener);
  }

  public final void unregisterAppLifecycle() {
    if (appLifecycleListener != null) {
      com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(appLifecycleListener);
    }
  }

  public final void unregisterObservers() {
    viewModel.deviceChangeLive.removeObservers(fragment.getViewLifecycleOwner());
    viewModel.deviceSelectLive.removeObservers(fragment.getViewLifecycleOwner());
    viewModel.deviceAddEvent.removeObservers(fragment.getViewLifecycleOwner());
    viewModel.deviceRemoveEvent.removeObservers(fragment.getViewLifecycleOwner());
    viewModel.errorLive.removeObservers(fragment.getViewLifecycleOwner());
  }

  /**
   * The relayout is requested first and the page update is posted after it, so the pages are
   * matched once the new layout exists.
   */
  public void onConfigurationChanged(Configuration newConfig) {
    CloudLog.infoSafe(LOG_TAG, "onConfigurationChanged");
    if (binding != null) {
      binding.horizontalViewPager.requestLayout();
      binding.horizontalViewPager.post(this::updatePageLayout2);
    }
  }

  /**
   * Uses the same 44dp-plus-top-inset formula as initHeaderHeight, but with the inset supplied
   * here. It also replaces statusBarHeight, which later drop lists use as their offset, and pads
   * the guide view below the inset.
   */
  public void onContentInsetsChanged(ContentView.ViewInsets insets) {
    final ViewGroup.LayoutParams layout = binding.menuLayout.getLayoutParams();

    statusBarHeight = insets.viewInsetTop;
    layout.height = (int) (DpUtil.dpToPxWithContext(activity, 44) + statusBarHeight);
    binding.menuLayout.setLayoutParams(layout);
    binding.menuLayout.requestLayout();
    binding.guideView.setPadding(0, insets.viewInsetTop, 0, 0);
  }

  // Logs the call and skips a null intent before starting the activity for a result.
  public static void safeStartActivityForResult(Activity activity, Intent intent,
      int requestCode) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
    if (intent == null) {
      return;
    }
    activity.startActivityForResult(intent, requestCode);
  }

  // Logs the call and skips a null intent before starting the activity.
  public static void safeStartActivity(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }
}
