/*
 * Chooses the current device from the user and group device lists, restoring the last choice saved
 * per uid in KvStore. init must run first to build the keys and load the last id and type.
 * selectUserDevice and selectGroupDevice store their list and try to match the remembered id for
 * type 1 or 3. Otherwise selectDevice falls back once no prior type remains. onDeviceOnline
 * collects offline reports until every user device has reported, and setSelectedDevice is the only
 * method that writes the choice back to storage.
 */
package device;

import app.cloud.CloudLog;

import app.storage.KvStore;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelector {

    public static final String KEY_LAST_DEVICE_ID = "last_select_device_id";
    public static final String KEY_LAST_DEVICE_TYPE = "last_select_device_type";
    /**
     * Stored flag recording whether init has run before for this uid.
     */
    public static final String KEY_LAST_DEVICE_INIT = "last_select_device_init";
    public static final String TAG = "Device--DeviceSelector:";

    public List<DevicePlayers> userDeviceList;
    public List<DevicePlayers> groupDeviceList;
    /**
     * Filled by onDeviceOnline with devices reported not online; nothing here clears it.
     */
    public List<DevicePlayers> checkOnlineDeviceList = new ArrayList<>();

    /**
     * -1 means no remembered choice; selectUserDevice matches against type 1 and selectGroupDevice
     * against type 3.
     */
    public int lastSelectType;
    public String lastSelectId;

    public DevicePlayers getSelectedDevice() {
        return selectedDevice;
    }

    public String lastIdKey;
    public String lastTypeKey;
    public String keyPrefix;
    public boolean initialized;
    public DevicePlayers selectedDevice;


    /**
     * Sets selectedDevice without persisting it; with no match it returns null and leaves
     * selectedDevice unchanged.
     */
    public DevicePlayers findLastSelected(List<DevicePlayers> devices) {
        CloudLog.infoSafe(TAG, "getLastSelectedDevice mSelectDeviceId ==> " + lastSelectId);
        for (DevicePlayers dp : devices) {
            if (dp.channelId.equals(lastSelectId)) {
                selectedDevice = dp;
                CloudLog.infoSafe(TAG, "getLastSelectedDevice mSelectDeviceId ==> " + selectedDevice.describe());
                return selectedDevice;
            }
        }
        return null;
    }

    /**
     * For uid "42" the id key becomes "42_last_select_device_id". The flag is read before true is
     * written, so initialized is false on the first call for a uid and true afterwards; lastIdKey
     * and lastTypeKey stay null until this runs.
     */
    public void init(String uid) {
        this.keyPrefix = uid;
        lastIdKey = this.keyPrefix + "_" + KEY_LAST_DEVICE_ID;
        lastTypeKey = this.keyPrefix + "_" + KEY_LAST_DEVICE_TYPE;
        String initKey = this.keyPrefix + "_" + KEY_LAST_DEVICE_INIT;
        lastSelectId = KvStore.getString(lastIdKey, "");
        lastSelectType = KvStore.getInt(lastTypeKey, -1);
        initialized = KvStore.getBoolean(initKey, false);
        KvStore.putBoolean(initKey, true);
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public boolean hasSelectedDevice() {
        return this.selectedDevice != null;
    }


    /**
     * Returns false until both lists are known and acts only when no type is remembered. With an
     * empty user list it takes and persists the first group device, if any, and returns true even
     * when the group list is empty. Once all user devices are reported offline it takes the first
     * user device without persisting.
     */
    public final boolean selectDevice() {
        if (userDeviceList == null || groupDeviceList == null) {
            return false;
        }
        CloudLog.infoSafe(TAG, "selectDevice mCheckOnlineDeviceList:%s mUserDeviceList:%s", checkOnlineDeviceList.size(), userDeviceList.size());
        //上一次选择的设备类型为没选中
        if (lastSelectType == -1) {
            if (userDeviceList.isEmpty()) {
                if (!groupDeviceList.isEmpty()) {
                    selectedDevice = groupDeviceList.get(0);
                    setSelectedDevice(selectedDevice);
                }
                return true;
            }
            if (checkOnlineDeviceList.size() == userDeviceList.size()) {
                selectedDevice = userDeviceList.get(0);
                return true;
            }
        }
        return false;
    }


    /**
     * Does nothing once a device is chosen. A type-3 match is selected without persisting and
     * returns true.
     */
    public boolean selectGroupDevice(List<DevicePlayers> devices) {
        boolean ret = false;
        if (selectedDevice != null) {
            CloudLog.infoSafe(TAG, "selectGroupDevice 1 ==> " + selectedDevice);
            return ret;
        }
        groupDeviceList = devices;
        if (lastSelectType == 3) {
            for (DevicePlayers dp : devices) {
                if (dp.channelId.equals(lastSelectId)) {
                    selectedDevice = dp;
                    CloudLog.infoSafe(TAG, "selectGroupDevice 2 ==> " + selectedDevice);
                    return true;
                }
            }
            // Reached only with selectedDevice still null, so an unmatched remembered choice is
            // discarded and selectDevice can take its fallback path.
            if (selectedDevice == null) {
                lastSelectType = -1;
                lastSelectId = "";
            }
        }
        ret = selectDevice();
        CloudLog.infoSafe(TAG, "selectGroupDevice 3 ==> ret: %s", ret);
        return ret;
    }
    /**
     * Keeps the current device if it is mode three or an online mode one. Otherwise the remembered
     * device wins under the same test, or unconditionally when no mode-one device is online, else
     * the first device. Example: [X online mode one, Y remembered but offline] selects X.
     */
    public DevicePlayers selectOnlineDevice(List<DevicePlayers> devices) {
        CloudLog.infoSafe(TAG, "selectOnlineDevice mSelectDeviceId ==> " + (selectedDevice == null ? "" : selectedDevice.describe()));
        if (selectedDevice != null) {
            CloudLog.infoSafe(TAG, "selectOnlineDevice1 mSelectDevice ==> " + selectedDevice.describe());
            if (selectedDevice.isModeThree()) {
                return selectedDevice;
            }
            if (selectedDevice.isModeOne() && selectedDevice.isOnline) {
                return selectedDevice;
            }
        }

        boolean online = false;
        for (DevicePlayers dp : devices) {
            if (dp.channelId.equals(lastSelectId)) {
                // Logs the matching device, since selectedDevice can be null at this point.
                CloudLog.infoSafe(TAG, "selectOnlineDevice2 mSelectDevice ==> " + dp.describe());
                if (dp.isModeThree()) {
                    setSelectedDevice(dp);
                    return dp;
                }
                if (dp.isModeOne() && dp.isOnline) {
                    setSelectedDevice(dp);
                    return dp;
                }
            }

            if (dp.isModeOne() && dp.isOnline) {
                online = true;
            }
        }

        if (!online) {
            for (DevicePlayers dp : devices) {
                if (dp.channelId.equals(lastSelectId)) {
                    CloudLog.infoSafe(TAG, "selectOnlineDevice3 mSelectDevice ==> " + dp.describe());
                    setSelectedDevice(dp);
                    return dp;
                }
            }
        }

        // 默认选择列表中的第一个设备
        try {
            // An empty list throws here; the error is logged and the previous selectedDevice,
            // possibly null, is returned.
            setSelectedDevice(devices.get(0));
        } catch (Throwable e) {
            CloudLog.infoSafe(TAG, "selectOnlineDevice mSelectDevice: %s e: %s", lastSelectId, e);
        }
        return selectedDevice;
    }


    /**
     * Acts only with no selection and no remembered type; an online device is taken without
     * persisting. userDeviceList must already be set because its size is read, and a device
     * reported twice is counted twice.
     */
    public boolean onDeviceOnline(DevicePlayers currentDevice) {
        if (selectedDevice != null) {
            return false;
        }

        if (lastSelectType == -1) {
            if (currentDevice.isOnline) {
                selectedDevice = currentDevice;
                return true;
            } else {
                checkOnlineDeviceList.add(currentDevice);
                CloudLog.infoSafe(TAG, "selectOnlineDevice mCheckOnlineDeviceList: %s mUserDeviceList: %s", checkOnlineDeviceList.size(), userDeviceList.size());
                if (checkOnlineDeviceList.size() == userDeviceList.size()) {
                    return selectDevice();
                }
            }
        }
        return false;
    }

    /**
     * Unlike selectGroupDevice, a match on the remembered id sets selectedDevice but returns
     * false.
     */
    public boolean selectUserDevice(List<DevicePlayers> devices) {
        boolean ret = false;
        if (selectedDevice != null) {
            CloudLog.infoSafe(TAG, "selectUserDevice 1 ==> " + selectedDevice);
            return ret;
        }
        userDeviceList = devices;
        if (lastSelectType == 1) {
            for (DevicePlayers dp : devices) {
                if (dp.channelId.equals(lastSelectId)) {
                    selectedDevice = dp;
                    CloudLog.infoSafe(TAG, "selectUserDevice 2 ==> " + selectedDevice);
                    return false;
                }
            }
            if (selectedDevice == null) {
                lastSelectType = -1;
                lastSelectId = "";
            }
        }

        ret = selectDevice();
        CloudLog.infoSafe(TAG, "selectUserDevice 3 ==> ret: %s", ret);
        return ret;
    }

    /**
     * A null device removes both stored keys but leaves lastSelectId and lastSelectType in memory
     * unchanged.
     */
    public void setSelectedDevice(DevicePlayers device) {
        this.selectedDevice = device;
        if (device != null) {
            KvStore.putString(lastIdKey, device.channelId);
            KvStore.putInt(lastTypeKey, device.deviceMode);
            lastSelectId = device.channelId;
            lastSelectType = device.deviceMode;
            CloudLog.infoSafe(TAG, "setSelectDevice: " + device.channelId + " type: " + device.deviceMode);
        } else {
            KvStore.remove(lastIdKey);
            KvStore.remove(lastTypeKey);
        }
    }
}
