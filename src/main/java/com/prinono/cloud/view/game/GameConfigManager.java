/*
 * Keeps each game's key-mapping configurations and the user's display preferences, shared through
 * the static instance. loadConfigsForGame fills the server preset lists and the user-owned maps,
 * then picks the current configuration through a fixed chain of saved IDs and fallbacks.
 * setCurrentConfig records a choice, passes the control mode to GameKeyInput and calls
 * saveCurrentConfig. saveCurrentConfig stores the selection in KvStore and rewrites every
 * user-owned configuration as a JSON file. syncRemoteConfig downloads a zipped configuration
 * bundle only when its MD5 differs from the cached archive, then unpacks it. Toggles such as mute,
 * zoom and net delay live in KvStore under keys prefixed with userId.
 */
package com.prinono.cloud.view.game;

import account.UserSession;

import android.os.Environment;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.server.bean.GameKeyFileBean;
import com.prinono.cloud.core.server.bean.GameKeyFileGlobalBean;

import app.core.EnvState;

import app.prefs.AppHolder;

import app.storage.KvStore;

import gamekey.input.GameKeyInput;
import gamekey.input.GameKeyParser;

import locale.LocaleManager;

import app.cloud.CloudLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.blankj.utilcode.util.FileUtils;

import api.ApiFactory;
import api.BaseObserver;
import api.CloudApiClient;

import okhttp3.Request;

import app.misc.ZipFileUtil;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class GameConfigManager {

    /**
     * Shared Documents folder used instead of exConfigDirPath when writeConfigFiles is called with
     * ex true; each config goes into a subfolder named after its gameID.
     */
    public static final String exConfigPublicDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString()+"/northwind/pc_game_config_ex/";
    public static final String LOG_TAG = "Game--GameConfigManager:";
    /**
     * Created eagerly when the class loads; the constructor reads the session's userId once, so
     * every KvStore key built from userId keeps that user for as long as this instance is used.
     */
    public static GameConfigManager instance = new GameConfigManager();
    /**
     * Cache of the last downloaded configuration archive; syncRemoteConfig compares its MD5 with
     * the server value to decide whether to download again.
     */
    public static final String configFilePath = BaseApplication.getInstance().getExternalFilesDir(null) + "/pc_game_config.data";
    /**
     * Unzip target for the downloaded archive; it is deleted and refilled each time a new archive
     * arrives.
     */
    public static final String configDirPath = BaseApplication.getInstance().getExternalFilesDir(null) + "/pc_game_config/";
    /**
     * Holds one JSON file per saved configuration, in a subfolder per gameID and named by
     * configName; writeConfigFiles empties it before every write.
     */
    public static final String exConfigDirPath = BaseApplication.getInstance().getExternalFilesDir(null) + "/pc_game_config_ex/";
    public String userId;
    public GameKeyConfig builtInConfig;
    /**
     * Server presets for the current game, rebuilt by loadConfigsForGame: configModel 0 goes to
     * keyMouseConfigs and 1 to joyStickConfigs, which also starts with defaultConfig.
     */
    public List<GameKeyConfig> keyMouseConfigs = new ArrayList<>();
    public List<GameKeyConfig> joyStickConfigs = new ArrayList<>();
    /**
     * User-owned configurations keyed by keyConfigId; these maps, not the preset lists, are what
     * saveCurrentConfig writes to disk.
     */
    public Map<String, GameKeyConfig> keyMouseConfigMap = new LinkedHashMap<>(); // 用户配置
    public Map<String, GameKeyConfig> joyStickConfigMap = new LinkedHashMap<>();
    public GameKeyConfig currentKeyMouseConfig;
    public GameKeyConfig currentJoyStickConfig;
    public GameKeyConfig defaultConfig;
    public GamePlayer gamePlayer;
    /**
     * Last non-null configuration passed to setCurrentConfig, whichever mode it has; the mouse and
     * sensitivity setters and getters act on it, while getCurrentActiveConfig picks by configMode
     * instead.
     */
    public GameKeyConfig currentConfig;
    /**
     * 0 selects key-mouse and 1 joystick; loadConfigsForGame restores it from KvStore and
     * setCurrentConfig copies it from the chosen config's configModel.
     */
    public int configMode = 0;

    public GameConfigManager() {
        userId = UserSession.getCurrent().userId;
    }

    /**
     * Writes to the app-private exConfigDirPath rather than the public Documents folder.
     */
    public static void saveConfigs(int gameID, List<GameKeyConfig> configs) {
        writeConfigFiles(gameID, configs, false);
    }

    /**
     * Empties exConfigDirPath first, so configurations no longer passed in vanish from disk, then
     * writes each config as Gson JSON. A folder that cannot be created or a name that resolves
     * outside its folder only skips that config. An exception stops the loop and returns false,
     * and configs already written stay in place.
     */
    public static boolean writeConfigFiles(int gameID, List<GameKeyConfig> configs, boolean ex) {
        // 删除所有文件
        FileUtils.deleteFilesInDir(exConfigDirPath);
        try {
            for (GameKeyConfig config : configs) {
                int configGameID = config.gameID;
                String dir = exConfigDirPath + configGameID;
                if (ex) {
                    dir = exConfigPublicDirPath + configGameID;
                }
                if (!FileUtils.createOrExistsDir(dir)) {
                    CloudLog.error("GameKey--", "create dir failed:" + dir);
                    continue;
                }
                String content = new Gson().toJson(config);
                File configFile = new File(dir, config.configName);
                // Rejects names that climb out of the folder: with dir /x/5 and name ../6/a, the
                // canonical path /x/6/a does not start with /x/5/, so the config is skipped.
                if (!isInsideDir(new File(dir), configFile)) {
                    CloudLog.error("GameKey--", "invalid config name:" + config.configName);
                    continue;
                }
                FileOutputStream out = new FileOutputStream(configFile);
                out.write(content.getBytes());
                out.close();
            }
        } catch (Exception e) {
            CloudLog.error(LOG_TAG, e.toString());
            return false;
        }
        // The tip is logged only when at least one config was passed in; gameID fills the first
        // format argument and the second is left empty.
        if (!configs.isEmpty()) {
            CloudLog.infoSafe(LOG_TAG, AppHolder.appContext.getString(R.string.game_config_tips, gameID + "", ""));
        }
        return true;
    }

    /**
     * Appending the separator keeps a sibling such as /x/50/a from passing as inside /x/5, since
     * /x/50/a does not start with /x/5/. Canonical paths resolve .. and symbolic links before the
     * comparison.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Builds a fresh list from GameKeyParser on each call, in the order default joystick, local
     * configs, server configs, so the default entry is always first.
     */
    public static List<GameKeyConfig> getAllConfigs(int gameID) {
        List<GameKeyConfig> configs = new ArrayList<>();
        GameKeyConfig defaultJoyConfig = GameKeyParser.loadDefaultJoystickConfig();
        configs.add(defaultJoyConfig);
        List<GameKeyConfig> localConfig = GameKeyParser.loadLocalConfigs(gameID);
        List<GameKeyConfig> serverConfig = GameKeyParser.loadServerConfigsByGameId(gameID);
        configs.addAll(localConfig);
        configs.addAll(serverConfig);
        return configs;
    }

    // 本地配置文件+服务端配置文件
    public static List<GameKeyConfig> getPresetAndServerConfigs(int gameID) {
        // Unlike getAllConfigs, leaves out the default joystick config.
        List<GameKeyConfig> configs = new ArrayList<>();
        List<GameKeyConfig> localConfig = GameKeyParser.loadLocalConfigs(gameID);
        List<GameKeyConfig> serverConfig = GameKeyParser.loadServerConfigsByGameId(gameID);
        configs.addAll(localConfig);
        configs.addAll(serverConfig);
        return configs;
    }

    public static GameConfigManager getInstance() {
        return instance;
    }

    /**
     * Derives a name not used by any config that getAllConfigs returns for the same game. A
     * trailing -number is treated as a counter: Layout-3 first tries Layout-3, then Layout-4,
     * Layout-5 and so on until one is free. A name without a dash tries Layout-1, Layout-2 and
     * upward.
     */
    public String generateUniqueConfigName(GameKeyConfig gameKeyConfig) {
        String configName = gameKeyConfig.configName;
        List<GameKeyConfig> allGameKeyConfigs = GameConfigManager.getAllConfigs(gameKeyConfig.gameID);
        List<String> localConfigNameList = new ArrayList<>();
        for (GameKeyConfig config : allGameKeyConfigs) localConfigNameList.add(config.configName);
        int index = configName.lastIndexOf("-");
        int configNameNextValue = -1;
        if (index != -1) {
            String endString = configName.substring(index + 1);
            // A non-numeric suffix leaves configNameNextValue at -1, so that suffix is not used as
            // a counter.
            try {
                configNameNextValue = Integer.parseInt(endString);
            } catch (Exception e) {
            }
        }
        int nextValue = 1;
        String nextConfigName = configName + "-" + 1;
        if (configNameNextValue != -1) {
            nextValue = configNameNextValue;
            nextConfigName = configName.substring(0, index) + "-" + nextValue;
        }
        boolean unique = !localConfigNameList.contains(nextConfigName);
        while (!unique) {
            nextValue = nextValue + 1;
            if (index != -1) {
                nextConfigName = configName.substring(0, index) + "-" + nextValue;
            } else {
                nextConfigName = configName + "-" + nextValue;
            }

            unique = !localConfigNameList.contains(nextConfigName);
        }

        return nextConfigName;
    }

    /**
     * When the removed ID is the current key-mouse config, the selection falls back to the first
     * key-mouse preset, or null if there is none; otherwise the joystick selection is reset to
     * defaultConfig. The config is then dropped from both user maps and from GameKeyParser
     * storage. saveCurrentConfig then rewrites the selection keys and the remaining user files.
     */
    public void removeConfig(String configId) {
        if (currentKeyMouseConfig != null && currentKeyMouseConfig.keyConfigId.equals(configId)) {
            currentKeyMouseConfig = null;
            if (!keyMouseConfigs.isEmpty()) {
                currentKeyMouseConfig = keyMouseConfigs.get(0);
            }
        } else {
            currentJoyStickConfig = defaultConfig;
        }

        if (keyMouseConfigMap.containsKey(configId)) {
            keyMouseConfigMap.remove(configId);
        }

        if (joyStickConfigMap.containsKey(configId)) {
            joyStickConfigMap.remove(configId);
        }

        GameKeyParser.deleteConfigsById(configId);
        // 重新保存其它配置
        saveCurrentConfig();
    }

    /**
     * Needs setGamePlayer first, because the KvStore keys and the save folder use
     * gamePlayer.gameId. Keys have the form userId_gameId_currentConfigMode, matching what
     * loadConfigsForGame reads. Every call rewrites all user-owned files, joystick ones first.
     */
    public void saveCurrentConfig() {
        KvStore.putInt(userId + "_" + gamePlayer.gameId + "_currentConfigMode", configMode);
        if (currentKeyMouseConfig != null)
            KvStore.putString(userId + "_" + gamePlayer.gameId + "_currentKeyMouseConfig", currentKeyMouseConfig.keyConfigId);
        if (currentJoyStickConfig != null)
            KvStore.putString(userId + "_" + gamePlayer.gameId + "_currentJoyStickConfig", currentJoyStickConfig.keyConfigId);
        List<GameKeyConfig> allConfigs = new ArrayList<>();
        allConfigs.addAll(joyStickConfigMap.values());
        allConfigs.addAll(keyMouseConfigMap.values());
        GameConfigManager.saveConfigs(gamePlayer.gameId, allConfigs);
    }

    public void setAllowZoom(boolean isAllowZoom) {
        KvStore.putBoolean(userId + "_isAllowZoom", isAllowZoom);
    }

    /**
     * A null config clears only the key-mouse selection and resets configMode to 0, without
     * saving, without updating GameKeyInput and without touching currentConfig. A non-null config
     * goes to the joystick slot when configModel is 1 and to the key-mouse slot otherwise. If its
     * ID starts with the current user ID, it is also put into the matching user map so the
     * following save writes it.
     */
    public void setCurrentConfig(GameKeyConfig config) {
        if (config == null) {
            currentKeyMouseConfig = null;
            configMode = 0;
        } else {
            currentConfig = config;
            configMode = config.configModel;
            if (configMode == 1) {
                currentJoyStickConfig = config;
            } else {
                currentKeyMouseConfig = config;
            }
            if (isUserOwnedConfig(config)) {
                if (config.configModel == 1) {
                    joyStickConfigMap.put(config.keyConfigId, config);
                } else {
                    keyMouseConfigMap.put(config.keyConfigId, config);
                }
            }
        }
        if (config != null) {
            // GameKeyInput receives the new mode before the selection is persisted.
            GameKeyInput.setControlMode(configMode);
            // 保存当前选择的配置
            saveCurrentConfig();
        }
    }

    public void setGameMute(boolean isGameMute) {
        KvStore.putBoolean(userId + "_isGameMute", isGameMute);
    }

    public void setGamePlayer(GamePlayer gamePlayer) {
        this.gamePlayer = gamePlayer;
        GameKeyInput.player = gamePlayer;
    }

    /**
     * The mouse, sensitivity and move setters change only the in-memory currentConfig and do
     * nothing when it is null; nothing reaches disk until saveCurrentConfig runs.
     */
    public void setMouseLeftClickMode(ScreenClickToMouseMode mode) {
        if (currentConfig != null) {
            currentConfig.mouseLClickModel = mode.ordinal();
        }
    }

    public void setSensitivity(int sensitivity) {
        if (currentConfig != null) {
            currentConfig.sensitivity = sensitivity;
        }
    }

    public void setMouseMoveMode(boolean isOn) {
        if (currentConfig != null) currentConfig.mouseMoveModel = isOn ? 1 : 0;
    }

    public void setShowNetDelay(boolean isShow) {
        KvStore.putBoolean(userId + "_showNetDelay", isShow);
    }

    public void setMouseRightClickMode(ScreenClickToMouseMode mode) {
        if (currentConfig != null) {
            currentConfig.mouseRClickModel = mode.ordinal();
        }
    }

    public void setShowKeyDesc(boolean isShow) {
        KvStore.putBoolean(userId + "_show_key_desc", isShow);
    }

    public void setShowVirtualMouse(boolean isShow) {
        KvStore.putBoolean(userId + "_isShowVirtualMouse", isShow);
    }

    public boolean isShowNetDelay() {
        return KvStore.getBoolean(userId + "_showNetDelay", true);
    }

    /**
     * Builds a bit set: 1 when showMouseKey is set, 2 when switchMouseKey is set and shown, 4 when
     * getAllConfigs holds more than the default entry. For example, showMouseKey set, no switch
     * key and one local config give 1 | 4 = 5. Each call reloads the configs through
     * GameKeyParser.
     */
    public int getConfigFlags(GameKeyConfig config) {
        int flags = 0;
        if (config.showMouseKey != null) flags |= 1;
        if (config.switchMouseKey != null && config.showSwitchMouseKey) flags |= 2;
        if (getAllConfigs(config.gameID).size() > 1) flags |= 4;
        return flags;
    }

    /**
     * The copy gets a fresh unique name and then a new ID from makeConfigID, computed after the
     * name is set; isServerConfig is carried over from the source.
     */
    public GameKeyConfig copyConfig(GameKeyConfig config) {
        String newConfigName = this.generateUniqueConfigName(config);
        GameKeyConfig newConfig = config.copy();
        newConfig.configName = newConfigName;
        newConfig.keyConfigId = newConfig.makeConfigID();
        newConfig.isServerConfig = config.isServerConfig;
        return newConfig;
    }

    public List<GameKeyConfig> getAllMappedConfigs() {
        List<GameKeyConfig> mappedConfigs = new ArrayList<>();
        mappedConfigs.addAll(keyMouseConfigMap.values());
        mappedConfigs.addAll(joyStickConfigMap.values());
        return mappedConfigs;
    }

    /**
     * Presets come first, starting with defaultConfig once loadConfigsForGame has run, followed by
     * the user-owned joystick configs.
     */
    public List<GameKeyConfig> getJoyStickSelectableConfigs() {
        List<GameKeyConfig> selectableConfigs = new ArrayList<>();
        selectableConfigs.addAll(joyStickConfigs);
        selectableConfigs.addAll(joyStickConfigMap.values());
        return selectableConfigs;
    }

    public List<GameKeyConfig> getKeyMouseSelectableConfigs() {
        List<GameKeyConfig> selectableConfigs = new ArrayList<>();
        selectableConfigs.addAll(keyMouseConfigs);
        selectableConfigs.addAll(keyMouseConfigMap.values());
        return selectableConfigs;
    }

    public GameKeyConfig getCurrentActiveConfig() {
        if (configMode == 1) {
            return currentJoyStickConfig;
        } else {
            return currentKeyMouseConfig;
        }
    }

    public GameKeyConfig getBuiltInConfig() {
        return builtInConfig;
    }

    public GamePlayer getGamePlayer() {
        return gamePlayer;
    }

    /**
     * Cursor capture defaults to true when no active config exists.
     */
    public boolean isUseCaptureCursor() {
        GameKeyConfig currentConfig = getCurrentActiveConfig();
        return currentConfig != null ? currentConfig.useCaptureCursor : true;
    }


    public GameKeyConfig getDefaultConfig() {
        return defaultConfig;
    }

    public List<GameKeyConfig> getNormalConfigs() {
        return keyMouseConfigs;
    }

    public ScreenClickToMouseMode getMouseLeftClickMode() {
        // The stored int indexes ScreenClickToMouseMode.values(), so reordering the enum changes
        // what saved configs mean. Without a current config, left click defaults to Click and
        // right click to LongPress.
        return currentConfig == null ? ScreenClickToMouseMode.Click : ScreenClickToMouseMode.values()[currentConfig.mouseLClickModel];
    }

    public int getMoveSensitivity(boolean isVertical) {
        // Falls back to 50 for both axes when no config is current.
        return currentConfig != null ? (isVertical ? currentConfig.moveYSensitivity : currentConfig.moveXSensitivity) : 50;
    }

    public ScreenClickToMouseMode getMouseRightClickMode() {
        return currentConfig == null ? ScreenClickToMouseMode.LongPress : ScreenClickToMouseMode.values()[currentConfig.mouseRClickModel];
    }

    /**
     * Takes one of two paths: with EnvState enabled it fetches region-specific archives and picks
     * one, otherwise it fetches a single archive entry. Both run on the RxJava io scheduler and
     * download configKey synchronously with OkHttp on that thread. They overwrite configFilePath
     * in 2048-byte chunks, then delete configDirPath and unzip into it. Failures are only logged
     * or printed.
     */
    public void syncRemoteConfig() {
        // A failed folder creation is only logged; the sync still goes ahead.
        if (!FileUtils.createOrExistsDir(configDirPath)) {
            CloudLog.error(LOG_TAG, "create config dir failed.");
        }
        if (EnvState.isEnabled()){
            CloudApiClient.getInstance().getGameKeyGlobal()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseObserver<ApiResponse<List<GameKeyFileGlobalBean>>>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            CloudLog.infoSafe(LOG_TAG, "failure pcGameConfig error: " + e);
                        }

                        @Override
                        public void onNext(@NonNull ApiResponse<List<GameKeyFileGlobalBean>> config) {
                            CloudLog.infoSafe(LOG_TAG, "global success pcGameConfig: " + config);
                            if (!config.isSuccess()) {
                                return;
                            }
                            // The app locale's country, when set, overrides the system locale's
                            // country.
                            String region = LocaleManager.getSystemLocale().getCountry();
                            Locale currentLocale = LocaleManager.getAppLocale();
                            if (currentLocale != null) {
                                region = currentLocale.getCountry();
                            }
                            GameKeyFileGlobalBean defaultItem = null;
                            GameKeyFileGlobalBean currectItem = null;
                            // The first item whose language matches the region wins, and an item
                            // with an empty language becomes the fallback. For example, region KR
                            // with items for empty and ko_KR selects ko_KR, while region US falls
                            // back to the empty-language item.
                            for (GameKeyFileGlobalBean configItem : config.data) {
                                if (configItem.language.isEmpty()) {
                                    defaultItem = configItem;
                                }
                                if ((region.equals("TW") && configItem.language.equals("zh_TW"))
                                        || (region.equals("KR") && configItem.language.equals("ko_KR"))
                                        || (region.equals("VN") && configItem.language.equals("vi_VN"))
                                        || (region.equals("TH") && configItem.language.equals("th_TH"))
                                        || region.equals("JP") && configItem.language.equals("ja_JP")) {
                                    currectItem = configItem;
                                    break;
                                }
                            }
                            if (currectItem == null) {
                                currectItem = defaultItem;
                            }
                            if (currectItem == null) {
                                CloudLog.error(LOG_TAG, "query global config error.");
                                return;
                            }
                            // With no cached file the MD5 is the empty string, so any non-empty
                            // configValue starts a download.
                            String fileMD5 = FileUtils.isFileExists(configFilePath) ? FileUtils.getFileMD5(configFilePath).toString() : "";
                            if (fileMD5.equalsIgnoreCase(currectItem.configValue)) {
                                return;
                            }
                            Request request = new Request.Builder().url(currectItem.configKey).build();

                            try (okhttp3.Response response = ApiFactory.newHttpClient().newCall(request).execute()) {
                                if (response.isSuccessful()) {
                                    Objects.requireNonNull(response.body());
                                    InputStream is = response.body().byteStream();
                                    File file = new File(configFilePath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    FileOutputStream fos = new FileOutputStream(file);
                                    byte[] buffer = new byte[2048];
                                    int len;
                                    try {
                                        while ((len = is.read(buffer)) != -1) {
                                            fos.write(buffer, 0, len);
                                        }
                                        fos.flush();
                                    } catch (IOException e) {
                                        throw e;
                                    }
                                    // The old unzipped folder is removed before extraction so
                                    // files dropped from the new archive do not linger.
                                    if (FileUtils.isFileExists(configDirPath)) FileUtils.delete(configDirPath);
                                    // 解压文件
                                    ZipFileUtil.unzip(new File(configFilePath), configDirPath);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Returns here so the single-archive request below is not also sent.
            return;
        }

        CloudApiClient.getInstance().getGameKeyFile()
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ApiResponse<GameKeyFileBean>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.infoSafe(LOG_TAG, "failure pcGameConfig error: " + e);

                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<GameKeyFileBean> config) {
                        CloudLog.infoSafe(LOG_TAG, "success pcGameConfig: " + config);
                        if (!config.isSuccess()) {
                            return;
                        }
                        // Same cache check and download as the global branch, using the single
                        // entry in config.data.
                        String fileMD5 = FileUtils.isFileExists(configFilePath) ? FileUtils.getFileMD5(configFilePath).toString() : "";
                        if (fileMD5.equalsIgnoreCase(config.data.configValue)) {
                            return;
                        }
                        Request request = new Request.Builder().url(config.data.configKey).build();

                        try (okhttp3.Response response = ApiFactory.newHttpClient().newCall(request).execute()) {
                            if (response.isSuccessful()) {
                                Objects.requireNonNull(response.body());
                                InputStream is = response.body().byteStream();
                                File file = new File(configFilePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                FileOutputStream fos = new FileOutputStream(file);
                                byte[] buffer = new byte[2048];
                                int len;
                                try {
                                    while ((len = is.read(buffer)) != -1) {
                                        fos.write(buffer, 0, len);
                                    }
                                    fos.flush();
                                } catch (IOException e) {
                                    throw e;
                                }
                                if (FileUtils.isFileExists(configDirPath)) FileUtils.delete(configDirPath);
                                // 解压文件
                                ZipFileUtil.unzip(new File(configFilePath), configDirPath);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public boolean isAllowZoom() {
        return KvStore.getBoolean(userId + "_isAllowZoom", true);
    }

    /**
     * Treats a missing active config as key-mouse mode.
     */
    public boolean isKeyMouseMode() {
        return getCurrentActiveConfig() == null || getCurrentActiveConfig().configModel == 0;
    }

    /**
     * Compares against the session's current user ID, not the cached userId field.
     */
    public boolean isUserOwnedConfig(GameKeyConfig config) {
        return config.keyConfigId.startsWith(UserSession.getCurrent().userId);
    }

    public boolean isGameMute() {
        return KvStore.getBoolean(userId + "_isGameMute", false);
    }

    public boolean isMouseMoveMode() {
        return currentConfig == null ? true : (currentConfig.mouseMoveModel == 1);
    }

    public boolean isShowKeyDesc() {
        return KvStore.getBoolean(userId + "_show_key_desc", true);
    }

    public boolean isShowVirtualMouse() {
        return KvStore.getBoolean(userId + "_isShowVirtualMouse", false);
    }

    /**
     * Replaces the preset lists, the user maps and the selection for the given game. The first
     * step that finds a config wins: saved key-mouse ID among user configs, saved joystick ID
     * among user configs, saved key-mouse ID among presets, saved joystick ID equal to
     * defaultConfig's ID, first key-mouse preset, then defaultConfig. Bit 1 of gameKeySupport
     * enables the key-mouse steps and bit 2 the joystick steps. Each selection saves through
     * this.gamePlayer, so setGamePlayer must run first.
     */
    public void loadConfigsForGame(GamePlayer gamePlayer) {
        currentConfig = null;

        GameKeyParser configUtil = new GameKeyParser();
        this.defaultConfig = GameKeyParser.loadDefaultJoystickConfig();
        keyMouseConfigs.clear();
        joyStickConfigs.clear();
        joyStickConfigs.add(defaultConfig);
        configUtil = new GameKeyParser();
        List<GameKeyConfig> serverConfigs = GameKeyParser.loadServerConfigsByGameId(gamePlayer.gameId);
        for (GameKeyConfig config : serverConfigs) {
            if (config.configModel == 0) {
                keyMouseConfigs.add(config);
            } else if (config.configModel == 1) {
                joyStickConfigs.add(config);
            }
        }
        // 初始化内置键鼠类型配置
        builtInConfig = new GameKeyParser().loadDefaultKeyMouseConfig();

        configUtil = new GameKeyParser();
        // 从本地加载KeyMouse配置
        keyMouseConfigMap = GameKeyParser.loadLocalConfigMap(false);
        configUtil = new GameKeyParser();
        // 从本地加载JoyStick配置
        joyStickConfigMap = GameKeyParser.loadLocalConfigMap(true);
        // 读取默认配置是keyMouse还是joyStick
        String kmConfigId = KvStore.getString(userId + "_" + gamePlayer.gameId + "_currentKeyMouseConfig", "");
        String jsConfigId = KvStore.getString(userId + "_" + gamePlayer.gameId + "_currentJoyStickConfig", "");
        // -1 means no mode was saved; support 1 or 3 then starts in key-mouse mode and any other
        // value in joystick mode. A later setCurrentConfig overwrites it with the chosen config's
        // configModel.
        configMode = KvStore.getInt(userId + "_" + gamePlayer.gameId + "_currentConfigMode", -1);
        if (configMode == -1) {
            if (gamePlayer.gameKeySupport == 1 || gamePlayer.gameKeySupport == 3) {
                configMode = 0;
            } else {
                configMode = 1;
            }
        }
        // 选择默认keyMouse配置
        if ((gamePlayer.gameKeySupport & 1) != 0) {
            for (GameKeyConfig cfg : keyMouseConfigMap.values()) {
                if (cfg.keyConfigId.equals(kmConfigId)) {
                    setCurrentConfig(cfg);
                    break;
                }
            }
        }
        // 选择默认joyStick配置
        if (currentConfig == null && (gamePlayer.gameKeySupport & 2) != 0) {
            for (GameKeyConfig cfg : joyStickConfigMap.values()) {
                if (cfg.keyConfigId.equals(jsConfigId)) {
                    setCurrentConfig(cfg);
                    break;
                }
            }
        }
        // 再次选择默认keyMouse配置
        if (currentConfig == null && (gamePlayer.gameKeySupport & 1) != 0) {
            for (GameKeyConfig cfg : keyMouseConfigs) {
                if (cfg.keyConfigId.equals(kmConfigId)) {
                    setCurrentConfig(cfg);
                    break;
                }
            }
        }
        // 选择默认joyStick配置
        if (currentConfig == null && (gamePlayer.gameKeySupport & 2) != 0) {
            if (defaultConfig.keyConfigId.equals(jsConfigId)) {
                setCurrentConfig(defaultConfig);
            }
        }
        // 如果支持键鼠，默认用第一套配置
        if (currentConfig == null && (gamePlayer.gameKeySupport & 1) != 0 && gamePlayer.gameId != 1711276032) {
            // This and the defaultConfig step after it are skipped for gameId 1711276032. For
            // example, support 3 with presets P1 and P2 and no saved ID matching picks P1 here.
            for (GameKeyConfig cfg : keyMouseConfigs) {
                setCurrentConfig(cfg);
                break;
            }
        }
        // 如果支持手柄，默认选取手柄配置
        if (currentConfig == null && (gamePlayer.gameKeySupport & 2) != 0 && gamePlayer.gameId != 1711276032) {
            setCurrentConfig(defaultConfig);
        }
        // nothing to choose
        if (currentConfig == null) {
            // When nothing matched, support of exactly 2 still gets defaultConfig; any other value
            // gets null, which clears the key-mouse selection without saving.
            if (gamePlayer.gameKeySupport == 2) {
                setCurrentConfig(defaultConfig);
            } else {
                setCurrentConfig(null);
            }

        }
    }

    /**
     * Ordinals of these values are stored in mouseLClickModel and mouseRClickModel.
     */
    public enum ScreenClickToMouseMode {
        None,
        Click,
        LongPress
    }
}
