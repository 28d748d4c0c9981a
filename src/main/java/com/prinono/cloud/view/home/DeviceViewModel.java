/*
 * Bridges device callbacks from a DeviceController into LiveData fields that the home screen
 * observes. The constructor registers the anonymous deviceListener. Each forwarding callback logs
 * the event and then calls setValue on one field. That field is read at call time, so after
 * reset() events flow into the fresh instances. Because LiveData.setValue must run on the main
 * thread, the controller has to deliver these callbacks there. Observers must subscribe again
 * after reset(), since observers of the replaced objects receive nothing more.
 */
package com.prinono.cloud.view.home;

import androidx.lifecycle.MutableLiveData;

import device.DevicePlayers;
import device.DeviceSelectListener;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.utils.SingleLiveEvent;

import app.homepage.HomePageView;

import app.cloud.CloudLog;

import java.util.Map;

public class DeviceViewModel {

    /**
     * Prefix on every log line the listener writes, so its entries can be filtered together.
     */
    public static final String HANDLER_TAG = "Device--Handler:";
    //添加设备
    public SingleLiveEvent<DevicePlayers> deviceAddEvent = new SingleLiveEvent<>();
    //移除设备
    public SingleLiveEvent<DevicePlayers> deviceRemoveEvent = new SingleLiveEvent<>();
    //当前被选中的设备
    public MutableLiveData<DevicePlayers> deviceSelectLive = new MutableLiveData<>();
    /**
     * Receives the DevicePlayers passed to onDeviceOffline.
     */
    public MutableLiveData<DevicePlayers> deviceOfflineLive = new MutableLiveData<>();
    //设备上线
    public MutableLiveData<DevicePlayers> deviceOnlineLive = new MutableLiveData<>();
    /**
     * Receives the Player passed to onPlayerConnected, the one forwarding callback that posts
     * without logging.
     */
    public MutableLiveData<Player> playerLive = new MutableLiveData<>();
    public MutableLiveData<Map> mapLive = new MutableLiveData<>();
    public MutableLiveData<GamePlayer> gamePlayerLive = new MutableLiveData<>();
    public MutableLiveData<Player> playerSwitchLive = new MutableLiveData<>();
    public MutableLiveData<Player> playerImeLive = new MutableLiveData<>();
    //设备变化
    public MutableLiveData<DevicePlayers> deviceChangeLive = new MutableLiveData<>();
    //游戏切换
    public MutableLiveData<Boolean> gameChangeLive = new MutableLiveData<>();
    //窗口不在前台
    public MutableLiveData<DevicePlayers> windowForegroundLive = new MutableLiveData<>();
    //错误码
    public MutableLiveData<Integer> errorLive = new MutableLiveData<>();
    //偏好设置
    public MutableLiveData<DeviceSettingFragment.SettingResult> settingLive = new SingleLiveEvent<>();

    /**
     * Field initializers run before this body, so deviceListener is already built here. Removing
     * it before adding keeps a repeated add of the same instance from stacking, as long as
     * removeListener drops a matching registration.
     */
    public DeviceViewModel(DeviceController deviceController) {
        deviceController.removeListener(deviceListener);
        deviceController.addListener(deviceListener);
    }

    /**
     * Swaps all fifteen LiveData fields for new empty instances and clears the shared static
     * HomePageView.deviceList, so no old value is replayed to new observers. The listener stays
     * registered and writes into the new objects.
     */
    public void reset() {
        deviceAddEvent = new SingleLiveEvent<>();
        deviceRemoveEvent = new SingleLiveEvent<>();
        deviceOfflineLive = new MutableLiveData<>();
        deviceOnlineLive = new MutableLiveData<>();
        playerLive = new MutableLiveData<>();
        mapLive = new MutableLiveData<>();
        gamePlayerLive = new MutableLiveData<>();
        playerSwitchLive = new MutableLiveData<>();
        playerImeLive = new MutableLiveData<>();
        deviceChangeLive = new MutableLiveData<>();
        deviceSelectLive = new MutableLiveData<>();
        gameChangeLive = new MutableLiveData<>();
        windowForegroundLive = new MutableLiveData<>();
        errorLive = new MutableLiveData<>();
        settingLive = new SingleLiveEvent<>();
        HomePageView.deviceList.clear();
    }

    /**
     * Forwards controller events to the fields above. Each write is null-checked because the
     * fields are public and non-final and could be set to null from outside.
     */
    public DeviceSelectListener deviceListener = new DeviceSelectListener() {

        /**
         * 错误码
         */
        @Override
        public void onErrorCode(int code) {
            CloudLog.infoSafe(HANDLER_TAG, "onError:  code: " + code);
            if (errorLive != null) {
                errorLive.setValue(code);
            }
        }

        /**
         * 游戏切换
         */
        @Override
        public void onSelectionCleared() {
            CloudLog.infoSafe(HANDLER_TAG, "onDeviceGameChange");
            if (gameChangeLive != null) {
                // Always posts true, so observers get a bare signal rather than a state. A
                // repeated true is still delivered because setValue dispatches even when the value
                // is unchanged.
                gameChangeLive.setValue(true);
            }
        }

        /**
         * 设备选中
         */
        @Override
        public void onDeviceSwitched(DevicePlayers devicePlayers) {
            CloudLog.infoSafe(HANDLER_TAG, "onDeviceSelect: " + devicePlayers);
            if (deviceSelectLive != null) {
                deviceSelectLive.setValue(devicePlayers);
            }
        }

        /**
         * 设备offline
         */
        @Override
        public void onDeviceOffline(DevicePlayers devicePlayers) {
            CloudLog.infoSafe(HANDLER_TAG, "onDeviceOffline: " + devicePlayers);
            if (deviceOfflineLive != null) {
                deviceOfflineLive.setValue(devicePlayers);
            }
        }

        /**
         * 设备添加
         */
        @Override
        public void onDeviceUpdated(DevicePlayers devicePlayers) {
            CloudLog.infoSafe(HANDLER_TAG, "onDeviceAdd: " + devicePlayers);
            if (deviceAddEvent != null) {
                // Each update is posted through deviceAddEvent, so that is the field to observe
                // for this callback.
                deviceAddEvent.setValue(devicePlayers);
            }
        }

        /**
         * 窗口不在前台
         */
        @Override
        public void onDeviceStateChanged(DevicePlayers devicePlayers, boolean b) {
            // The boolean b is ignored; only the DevicePlayers reaches windowForegroundLive.
            CloudLog.infoSafe(HANDLER_TAG, "onWindowNotInForegroundNotify: " + devicePlayers);
            if (windowForegroundLive != null) {
                windowForegroundLive.setValue(devicePlayers);
            }
        }

        /**
         * 设备上线
         */
        @Override
        public void onDeviceRemoved(DevicePlayers devicePlayers) {
            CloudLog.infoSafe(HANDLER_TAG, "onDeviceOnline: " + devicePlayers);
            if (deviceOnlineLive != null) {
                // This callback's DevicePlayers is delivered to observers of deviceOnlineLive.
                deviceOnlineLive.setValue(devicePlayers);
            }
        }

        @Override
        public void onPlayerConnected(Player player) {
            if (playerLive != null) {
                playerLive.setValue(player);
            }
        }

        /**
         * 玩家输入法通知
         */
        @Override
        public void onPlayerStateChanged(Player player, boolean b, int i, int i1) {
            // Only logs; the boolean and both ints are dropped. Because toString() is called
            // directly, a null player throws NullPointerException here.
            CloudLog.infoSafe(HANDLER_TAG, "onPlayerImeNotify: " + player.toString());
        }

        /**
         * 电脑输入法通知
         */
        @Override
        public void onPlayerTouch(Player player, boolean b, int i, int i1, float v, float v1) {
            // Logging only, with the flag and the four numbers unused; a null player throws here
            // too.
            CloudLog.infoSafe(HANDLER_TAG, "onComputerImeNotify: " + player.toString());
        }

        /**
         * 设备变化
         */
        @Override
        public void onDeviceLost(DevicePlayers devicePlayers) {
            CloudLog.infoSafe(HANDLER_TAG, "onDeviceChange: " + devicePlayers);
            if (deviceChangeLive != null) {
                deviceChangeLive.setValue(devicePlayers);
            }
        }

        // The game-player callbacks, onDeviceConnecting, onNetworkChanged and onDeviceSelected
        // have empty bodies, so those events change no field.
        @Override
        public void onGamePlayerStatus(GamePlayer player, int i) {
        }

        @Override
        public void onGamePlayerReady(GamePlayer player) {
        }

        @Override
        public void onGameKeyFailed(GamePlayer player, LdMessage.GameKeyFailedNotify.Type type, boolean b, int i) {
        }

        @Override
        public void onGamePlayerClosed(GamePlayer player) {
        }

        @Override
        public void onDeviceConnecting(DevicePlayers players) {

        }

        /**
         * 设备删除
         */
        @Override
        public void onDeviceReady(DevicePlayers players) {
            // onDeviceReady posts into deviceRemoveEvent, so that is the field that carries this
            // event.
            CloudLog.infoSafe(HANDLER_TAG, "onDeviceRemove: " + players);
            if (deviceRemoveEvent != null) {
                deviceRemoveEvent.setValue(players);
            }
        }

        @Override
        public void onNetworkChanged(int i, String s, boolean b) {
        }

        @Override
        public void onDeviceSelected(DevicePlayers devicePlayers) {

        }
    };
}
