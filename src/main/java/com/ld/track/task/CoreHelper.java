/*
 * Keeps a process-wide whitelist of event names and their allowed property keys. The whitelist is
 * built from an LDEventConfig list passed to setCurrentList, or read back from LDCache under
 * KEY_CONFIG_INFO by loadCurrentConfig. The class also forwards login, logout and deleteAll to
 * TrackApiImpl.findInstance() and queues events on the shared TaskQueue, logging any exception
 * instead of throwing it. The whitelist fields are replaced as a whole and never edited in place,
 * so readers copy the reference once and see one consistent set.
 */
package com.ld.track.task;

import com.ld.smile.cache.ICache;
import com.ld.smile.cache.LDCache;
import com.ld.smile.util.LDLog;
import com.ld.track.LDEventConfig;
import com.ld.track.lifecycle.BackgroundExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreHelper {

    private static volatile CoreHelper INSTANCE;
    public static final String KEY_CONFIG_INFO = "key_config_info";
    public static final String OS = "ANDROID";
    public static final Companion Companion = new Companion();

    /**
     * Maps each event key to its allowed attribute keys; null until the first non-empty list is
     * set.
     */
    private ConcurrentHashMap<String, List<String>> eventKeyMapField;
    private List<String> eventNameList;

    private CoreHelper() {
    }

    public final void addTask(Runnable task) {
        try {
            TaskQueue.getInstance().offer(task);
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    public final void deleteAll() {
        try {
            TrackApiImpl.findInstance().deleteAll();
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    /**
     * Returns false for every name until a non-empty config list has been set.
     */
    public final boolean isEventNameValid(String eventName) {
        List<String> eventNameList = this.eventNameList;
        if (eventNameList != null) {
            return eventNameList.contains(eventName);
        }
        return false;
    }

    /**
     * False if the event is unknown or has no key list. For example, with the map {login=[level]},
     * (login, level) gives true and (login, vip) gives false.
     */
    public final boolean isPropertiesValid(String eventName, String features) {
        ConcurrentHashMap<String, List<String>> map = this.eventKeyMapField;
        if (map != null) {
            List<String> keyList = map.get(eventName);
            if (keyList != null) {
                return keyList.contains(features);
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public final List<LDEventConfig> loadCurrentConfig() {
        Type configListType = new ConfigListType().getType();
        LDCache instance = LDCache.Companion.getInstance();
        List<LDEventConfig> cache = instance != null
                ? (List<LDEventConfig>) instance.loadList(KEY_CONFIG_INFO, Long.MAX_VALUE, configListType)
                : null;
        // The instanceof test also turns a null cache result into null. An empty list is returned
        // to the caller but leaves the current whitelist unchanged.
        List<LDEventConfig> configList = cache instanceof List ? cache : null;
        if (configList != null && !configList.isEmpty()) {
            LDLog.i("load local config : " + configList);
            // Passing false avoids writing the list just read back into the cache.
            setCurrentList(configList, false);
        }
        return configList;
    }

    public final void login(String newAppId, String platformUserId) {
        try {
            TrackApiImpl.findInstance().login(newAppId, platformUserId);
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    public final void logout() {
        try {
            TrackApiImpl.findInstance().logout();
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    /**
     * A null or empty list keeps the previous in-memory whitelist, but with write set to true it
     * still clears the cached copy.
     */
    public final void setCurrentList(List<LDEventConfig> configList, boolean write) {

        if (configList != null && !configList.isEmpty()) {
            ArrayList<String> nameList = new ArrayList<>(configList.size());
            for (LDEventConfig config : configList) {
                nameList.add(config.getEventKey());
            }
            eventNameList = nameList;
            ConcurrentHashMap<String, List<String>> map = new ConcurrentHashMap<>();
            for (LDEventConfig config : configList) {
                // A repeated event key keeps the last entry's attributes while the name list holds
                // the key twice. ConcurrentHashMap throws NullPointerException on a null key or a
                // null attribute list.
                map.put(config.getEventKey(), config.getEventAttributes());
            }
            eventKeyMapField = map;
            LDLog.i("writeToCache: " + write + " , eventKeyMap = " + eventKeyMapField);
        }

        if (write) {
            if (configList != null && !configList.isEmpty()) {
                LDCache instance = LDCache.Companion.getInstance();
                if (instance != null) {
                    instance.saveList(KEY_CONFIG_INFO, configList);
                }
            } else {
                ICache instance = LDCache.Companion.getInstance();
                if (instance != null) {
                    instance.clear(KEY_CONFIG_INFO);
                }
            }
        }
    }

    public final void trackEvent(BackgroundExecutor event) {
        // The instance lookup happens when the queue runs the task, not at call time, and any
        // exception is logged there.
        addTask(() -> {
            try {
                TrackApiImpl.findInstance().getTrackCore().trackEvent(event);
            } catch (Exception e) {
                LDLog.e(e);
            }
        });
    }

    /**
     * Lazily creates the single instance while holding Companion's lock.
     */
    public static final synchronized CoreHelper getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {

        private Companion() {
        }

        public final synchronized CoreHelper getInstance() {
            if (CoreHelper.INSTANCE == null) {
                CoreHelper.INSTANCE = new CoreHelper();
            }
            return CoreHelper.INSTANCE;
        }
    }
}
