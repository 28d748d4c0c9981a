/*
 * Loads game key-mapping configurations written as JSON and turns them into GameKeyConfig objects,
 * from bundled assets and from two directory trees rooted at GameConfigManager.exConfigDirPath and
 * GameConfigManager.configDirPath. Each directory loader walks the immediate subdirectories of its
 * root, one per game and named by the decimal game id, and reads every regular file inside as
 * UTF-8 text. The text goes to parseKeyConfig, which builds each key through parseGameKey and each
 * combo or skill-ring entry through parseSingleKey. Missing optional fields get fixed defaults,
 * and any parse failure yields null at the level where it happens. After parsing, loaders set
 * isServerConfig to true for asset and configDirPath results and to false for exConfigDirPath
 * results.
 */
package gamekey.input;

import android.content.res.AssetManager;
import android.util.ArrayMap;

import app.cloud.CloudLog;
import app.core.EnvState;
import com.blankj.utilcode.util.FileUtils;
import app.prefs.AppHolder;
import app.prefs.LocaleUtils;
import app.prefs.ResourceUtils;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameKeyParser {
    /**
     * Prepended to the CloudLog messages written when parseGameKey or parseSingleKey fails; it is
     * public, static and not final, so any caller can change the tag.
     */
    public static String logPrefix = "GameKeyParser--";

    /**
     * Scans exConfigDirPath only for the subdirectory whose name equals gameId as decimal text
     * (gameId 1203 matches "1203" and nothing else) and parses every regular file directly inside
     * it, without descending into nested directories. The try surrounds the whole walk, so the
     * first exception ends the scan and the list collected up to that point is returned.
     */
    public static List<GameKeyConfig> loadLocalConfigs(int gameId) {
        String str = GameConfigManager.exConfigDirPath;
        ArrayList arrayList = new ArrayList();
        try {
            for (File file : FileUtils.listFilesInDir(str, false)) {
                if (file.isDirectory()) {
                    file.getName();
                    if (file.getName().equals("" + gameId)) {
                        // The path is joined with no separator, so exConfigDirPath has to end with
                        // one; the configDirPath loaders insert "/" themselves.
                        String gameDir = str + file.getName();
                        FileUtils.listFilesInDir(gameDir, true);
                        for (File configFile : FileUtils.listFilesInDir(gameDir, false)) {
                            if (!configFile.isDirectory()) {
                                FileInputStream fileInputStream = new FileInputStream(configFile);
                                int available = fileInputStream.available();
                                byte[] bArr = new byte[available];
                                fileInputStream.read(bArr);
                                fileInputStream.close();
                                GameKeyConfig parseKeyConfig = parseKeyConfig(new String(bArr, "UTF-8"));
                                // Marks the result as loaded from exConfigDirPath rather than from
                                // the assets or configDirPath.
                                parseKeyConfig.isServerConfig = false;
                                arrayList.add(parseKeyConfig);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Walks every game subdirectory of exConfigDirPath, not one game, and keys each parsed config
     * by keyConfigId. When two files share a keyConfigId, ArrayMap.put keeps the file read later,
     * so the survivor depends on directory listing order. As in loadLocalConfigs, an exception
     * ends the walk and the partial map is returned.
     */
    public static Map<String, GameKeyConfig> loadLocalConfigMap(boolean selectModelOne) {
        String str = GameConfigManager.exConfigDirPath;
        ArrayMap arrayMap = new ArrayMap();
        try {
            for (File file : FileUtils.listFilesInDir(str, false)) {
                if (file.isDirectory()) {
                    String gameDir = str + file.getName();
                    FileUtils.listFilesInDir(gameDir, true);
                    for (File configFile : FileUtils.listFilesInDir(gameDir, false)) {
                        if (!configFile.isDirectory()) {
                            FileInputStream fileInputStream = new FileInputStream(configFile);
                            int available = fileInputStream.available();
                            byte[] bArr = new byte[available];
                            fileInputStream.read(bArr);
                            fileInputStream.close();
                            GameKeyConfig parseKeyConfig = parseKeyConfig(new String(bArr, "UTF-8"));
                            parseKeyConfig.isServerConfig = false;
                            // selectModelOne splits the configs by configModel: true keeps only
                            // configModel 1, false keeps every other value. For example, a config
                            // with configModel 0 is kept when the flag is false and dropped when
                            // it is true.
                            if (!selectModelOne) {
                                if (parseKeyConfig.configModel != 1) {
                                    arrayMap.put(parseKeyConfig.keyConfigId, parseKeyConfig);
                                }
                            } else if (parseKeyConfig.configModel == 1) {
                                arrayMap.put(parseKeyConfig.keyConfigId, parseKeyConfig);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayMap;
    }

    /**
     * Opens the asset through the application context held by AppHolder and joins its lines.
     * readLine strips line terminators, so a file holding "{\n}" comes back as "{}". That is
     * harmless for JSON unless a string value spans lines. Any failure, such as a missing asset,
     * returns "", and parseKeyConfig turns that into null.
     */
    public static String readAssetText(String path) {
        try {
            AssetManager assets = AppHolder.appContext.getResources().getAssets();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open(path)));
            String text = "";
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    return text;
                }
                text = text + line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Chooses the joystick asset from EnvState and the locale country code. With EnvState enabled,
     * "KR" selects the kr file, "TW" the tw file and any other code the en file; with it disabled,
     * the file without a suffix is used. The result is flagged as a server config, as the
     * configDirPath loaders do.
     */
    public static GameKeyConfig loadDefaultJoystickConfig() {
        String str;
        String countryCode = LocaleUtils.getCountryCode();
        if (EnvState.isEnabled()) {
            if (countryCode.equals("KR")) {
                str = "config/config_joystick_default_kr.data";
            } else {
                str = countryCode.equals("TW") ? "config/config_joystick_default_tw.data" : "config/config_joystick_default_en.data";
            }
        } else {
            str = "config/config_joystick_default.data";
        }
        GameKeyConfig parseKeyConfig = parseKeyConfig(readAssetText(str));
        parseKeyConfig.isServerConfig = true;
        return parseKeyConfig;
    }

    /**
     * Parses every regular file in every game subdirectory of configDirPath with no filtering,
     * unlike loadServerConfigsByGameId, which applies version and platform checks.
     */
    public static List<GameKeyConfig> loadServerConfigs() {
        ArrayList arrayList = new ArrayList();
        try {
            for (File file : FileUtils.listFilesInDir(GameConfigManager.configDirPath, false)) {
                if (file.isDirectory()) {
                    // The path is built with an explicit "/", so configDirPath does not need a
                    // trailing separator.
                    for (File configFile : FileUtils.listFilesInDir(GameConfigManager.configDirPath + "/" + file.getName(), false)) {
                        if (!configFile.isDirectory()) {
                            FileInputStream fileInputStream = new FileInputStream(configFile);
                            int available = fileInputStream.available();
                            byte[] bArr = new byte[available];
                            fileInputStream.read(bArr);
                            fileInputStream.close();
                            String str = new String(bArr, "UTF-8");
                            GameKeyConfig parseKeyConfig = parseKeyConfig(str);
                            parseKeyConfig.isServerConfig = true;
                            arrayList.add(parseKeyConfig);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads the subdirectory of configDirPath named after gameId and keeps only configs that
     * parse, have configVersion 2 and have configPlatform 1 or 3.
     */
    public static List<GameKeyConfig> loadServerConfigsByGameId(int gameId) {
        ArrayList arrayList = new ArrayList();
        try {
            for (File file : FileUtils.listFilesInDir(GameConfigManager.configDirPath, false)) {
                if (file.isDirectory()) {
                    file.getName();
                    if (file.getName().equals("" + gameId)) {
                        for (File configFile : FileUtils.listFilesInDir(GameConfigManager.configDirPath + "/" + file.getName(), false)) {
                            if (!configFile.isDirectory()) {
                                FileInputStream fileInputStream = new FileInputStream(configFile);
                                int available = fileInputStream.available();
                                byte[] bArr = new byte[available];
                                fileInputStream.read(bArr);
                                fileInputStream.close();
                                String str = new String(bArr, "UTF-8");
                                GameKeyConfig parseKeyConfig = parseKeyConfig(str);
                                // A file whose JSON does not parse is skipped here and the scan
                                // moves on to the next file.
                                if (parseKeyConfig != null) {
                                    parseKeyConfig.isServerConfig = true;
                                    // The defaults set in parseKeyConfig shape this filter. A file
                                    // without configPlatform defaults to 3 and passes the platform
                                    // test. A file without configVersion defaults to 1 and is
                                    // excluded. So {"configVersion":2} with no platform is kept,
                                    // while a file with neither field is dropped.
                                    if (parseKeyConfig.configVersion == 2 && (parseKeyConfig.configPlatform == 1 || parseKeyConfig.configPlatform == 3)) {
                                        arrayList.add(parseKeyConfig);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds a GameKeyConfig from one JSON document. gameID, keyConfigId, configName, configModel
     * and the three mouse*Model ints are required: getInt and getString throw when a field is
     * absent or has the wrong type, and the catch returns null without logging. Every field
     * checked with has() falls back to a fixed default. Keys that fail inside parseGameKey are
     * dropped, and the rest of the config is still returned.
     */
    public static GameKeyConfig parseKeyConfig(String json) {
        GameKeyConfig gameKeyConfig = new GameKeyConfig();
        try {
            JSONObject jSONObject = new JSONObject(json);
            gameKeyConfig.gameID = jSONObject.getInt("gameID");
            gameKeyConfig.keyConfigId = jSONObject.getString("keyConfigId");
            gameKeyConfig.configName = jSONObject.getString("configName");
            gameKeyConfig.configModel = jSONObject.getInt("configModel");
            gameKeyConfig.mouseMoveModel = jSONObject.getInt("mouseMoveModel");
            gameKeyConfig.mouseLClickModel = jSONObject.getInt("mouseLClickModel");
            gameKeyConfig.mouseRClickModel = jSONObject.getInt("mouseRClickModel");
            if (jSONObject.has("keyList")) {
                JSONArray jSONArray = jSONObject.getJSONArray("keyList");
                for (int i = 0; i < jSONArray.length(); i++) {
                    // The cast runs in this method. An array entry that is not a JSON object
                    // throws ClassCastException and makes the whole config null, whereas an object
                    // that parseGameKey rejects is just left out of keyList.
                    GameKeyConfig.GameKey parseGameKey = parseGameKey((JSONObject) jSONArray.get(i));
                    if (parseGameKey != null) {
                        gameKeyConfig.keyList.add(parseGameKey);
                    }
                }
            }
            if (jSONObject.has("linkToConfigId")) {
                gameKeyConfig.linkToConfigId = jSONObject.getString("linkToConfigId");
            } else {
                gameKeyConfig.linkToConfigId = "";
            }
            if (jSONObject.has("mouseShowKeyHide")) {
                gameKeyConfig.mouseShowKeyHide = jSONObject.getBoolean("mouseShowKeyHide");
            } else {
                // The default depends on configModel, which is already set: configModel 0 gives
                // true, and any other value gives false.
                gameKeyConfig.mouseShowKeyHide = gameKeyConfig.configModel == 0;
            }
            if (jSONObject.has("showMouseKey")) {
                // This stays null when the JSON holds a showMouseKey object that parseGameKey
                // cannot parse.
                gameKeyConfig.showMouseKey = parseGameKey(jSONObject.getJSONObject("showMouseKey"));
            } else {
                gameKeyConfig.showMouseKey = null;
            }
            // When mouseDragModel is present, enableDrag, isDelay and keycode are all required.
            // Without any one of them the whole config becomes null rather than falling back to
            // the defaults below.
            if (jSONObject.has("mouseDragModel")) {
                JSONObject dragObject = jSONObject.getJSONObject("mouseDragModel");
                gameKeyConfig.mouseDragModel.enableDrag = dragObject.getBoolean("enableDrag");
                gameKeyConfig.mouseDragModel.isDelay = dragObject.getBoolean("isDelay");
                gameKeyConfig.mouseDragModel.keycode = dragObject.getInt("keycode");
            } else {
                // The fields are set on the DragMode instance already held by the new
                // GameKeyConfig; no new object is created here.
                GameKeyConfig.DragMode dragMode = gameKeyConfig.mouseDragModel;
                dragMode.enableDrag = true;
                dragMode.isDelay = true;
                dragMode.keycode = 1;
            }
            if (jSONObject.has("menuKeyList")) {
                JSONArray menuArray = jSONObject.getJSONArray("menuKeyList");
                for (int i = 0; i < menuArray.length(); i++) {
                    // Menu keys follow the same rules as keyList entries: a rejected key is
                    // dropped, and a non-object entry fails the whole config.
                    GameKeyConfig.GameKey menuKey = parseGameKey((JSONObject) menuArray.get(i));
                    if (menuKey != null) {
                        gameKeyConfig.menuKeyList.add(menuKey);
                    }
                }
            }
            if (jSONObject.has("useCaptureCursor")) {
                gameKeyConfig.useCaptureCursor = jSONObject.getBoolean("useCaptureCursor");
            } else {
                gameKeyConfig.useCaptureCursor = true;
            }
            if (jSONObject.has("showSwitchMouseKey")) {
                gameKeyConfig.showSwitchMouseKey = jSONObject.getBoolean("showSwitchMouseKey");
            } else {
                gameKeyConfig.showSwitchMouseKey = false;
            }
            if (jSONObject.has("switchMouseKey")) {
                gameKeyConfig.switchMouseKey = parseGameKey(jSONObject.getJSONObject("switchMouseKey"));
            } else {
                gameKeyConfig.switchMouseKey = null;
            }
            if (jSONObject.has("mouseControlType")) {
                gameKeyConfig.mouseControlType = jSONObject.getInt("mouseControlType");
            } else {
                gameKeyConfig.mouseControlType = 0;
            }
            if (jSONObject.has("rightViewModeEnableLeftClick")) {
                gameKeyConfig.rightViewModeEnableLeftClick = jSONObject.getBoolean("rightViewModeEnableLeftClick");
            } else {
                gameKeyConfig.rightViewModeEnableLeftClick = true;
            }
            if (jSONObject.has("controlHalfScreen")) {
                gameKeyConfig.controlHalfScreen = jSONObject.getInt("controlHalfScreen");
            } else {
                gameKeyConfig.controlHalfScreen = 0;
            }
            // Config-level sensitivities default to 50, whereas parseGameKey gives a key's
            // per-axis sensitivities a default of 20.
            if (jSONObject.has("sensitivity")) {
                gameKeyConfig.sensitivity = jSONObject.getInt("sensitivity");
            } else {
                gameKeyConfig.sensitivity = 50;
            }
            if (jSONObject.has("moveXSensitivity")) {
                gameKeyConfig.moveXSensitivity = jSONObject.getInt("moveXSensitivity");
            } else {
                gameKeyConfig.moveXSensitivity = 50;
            }
            if (jSONObject.has("moveYSensitivity")) {
                gameKeyConfig.moveYSensitivity = jSONObject.getInt("moveYSensitivity");
            } else {
                gameKeyConfig.moveYSensitivity = 50;
            }
            if (jSONObject.has("enableClickOnMouseHide")) {
                gameKeyConfig.enableClickOnMouseHide = jSONObject.getBoolean("enableClickOnMouseHide");
            } else {
                gameKeyConfig.enableClickOnMouseHide = true;
            }
            if (jSONObject.has("enableDoubleClickOnMouseHide")) {
                gameKeyConfig.enableDoubleClickOnMouseHide = jSONObject.getBoolean("enableDoubleClickOnMouseHide");
            } else {
                gameKeyConfig.enableDoubleClickOnMouseHide = true;
            }
            if (jSONObject.has("dragOnMouseShow")) {
                gameKeyConfig.dragOnMouseShow = jSONObject.getBoolean("dragOnMouseShow");
            } else {
                gameKeyConfig.dragOnMouseShow = false;
            }
            if (jSONObject.has("isDarkMode")) {
                gameKeyConfig.isDarkMode = jSONObject.getBoolean("isDarkMode");
            } else {
                gameKeyConfig.isDarkMode = false;
            }
            if (jSONObject.has("showCrossHair")) {
                gameKeyConfig.showCrossHair = jSONObject.getBoolean("showCrossHair");
            } else {
                gameKeyConfig.showCrossHair = false;
            }
            if (jSONObject.has("padTouchMode")) {
                gameKeyConfig.padTouchMode = jSONObject.getBoolean("padTouchMode");
            } else {
                gameKeyConfig.padTouchMode = false;
            }
            // These two defaults, platform 3 and version 1, decide what loadServerConfigsByGameId
            // accepts.
            if (jSONObject.has("configPlatform")) {
                gameKeyConfig.configPlatform = jSONObject.getInt("configPlatform");
            } else {
                gameKeyConfig.configPlatform = 3;
            }
            if (jSONObject.has("configVersion")) {
                gameKeyConfig.configVersion = jSONObject.getInt("configVersion");
            } else {
                gameKeyConfig.configVersion = 1;
            }
            if (jSONObject.has("isClickScreenToLeftClick")) {
                gameKeyConfig.isClickScreenToLeftClick = jSONObject.getBoolean("isClickScreenToLeftClick");
            } else {
                gameKeyConfig.isClickScreenToLeftClick = false;
            }
            return gameKeyConfig;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds one key. keyName, keyCode, describe, position.posX and position.posY, highPercent,
     * ratio, style, sensitivity, halfScreenMode, moveAble, lockWhenPress and fTransparency are
     * required. If any of them is missing, the key is logged through CloudLog.info and null is
     * returned, which callers treat as "skip this key". isKeyDown always starts false, so no key
     * begins pressed.
     */
    public static GameKeyConfig.GameKey parseGameKey(JSONObject jSONObject) {
        try {
            GameKeyConfig.GameKey gameKey = new GameKeyConfig.GameKey();
            gameKey.keyName = jSONObject.getString("keyName");
            gameKey.keyCode = jSONObject.getInt("keyCode");
            gameKey.isKeyDown = false;
            gameKey.describe = jSONObject.getString("describe");
            // JSON numbers are read as double and narrowed to float, the type the key's position
            // and size fields use.
            gameKey.position.posX = (float) jSONObject.getJSONObject("position").getDouble("posX");
            gameKey.position.posY = (float) jSONObject.getJSONObject("position").getDouble("posY");
            gameKey.highPercent = (float) jSONObject.getDouble("highPercent");
            gameKey.ratio = (float) jSONObject.getDouble("ratio");
            gameKey.style = jSONObject.getInt("style");
            gameKey.sensitivity = jSONObject.getInt("sensitivity");
            gameKey.halfScreenMode = jSONObject.getInt("halfScreenMode");
            gameKey.moveAble = jSONObject.getInt("moveAble");
            if (jSONObject.has("moveXSensitivity")) {
                gameKey.moveXSensitivity = jSONObject.getInt("moveXSensitivity");
            } else {
                gameKey.moveXSensitivity = 20;
            }
            if (jSONObject.has("moveYSensitivity")) {
                gameKey.moveYSensitivity = jSONObject.getInt("moveYSensitivity");
            } else {
                gameKey.moveYSensitivity = 20;
            }
            gameKey.lockWhenPress = jSONObject.getInt("lockWhenPress");
            // autoUp can come from the integer keyState (0 means true, any other value false) or
            // from a boolean autoUp. The boolean is read afterward, so it wins: keyState 1 with
            // autoUp true gives true. When neither field is present, autoUp keeps the GameKey's
            // initial value.
            if (jSONObject.has("keyState")) {
                if (jSONObject.getInt("keyState") == 0) {
                    gameKey.autoUp = true;
                } else {
                    gameKey.autoUp = false;
                }
            }
            if (jSONObject.has("autoUp")) {
                gameKey.autoUp = jSONObject.getBoolean("autoUp");
            }
            if (jSONObject.has("autoUp")) {
                gameKey.autoUp = jSONObject.getBoolean("autoUp");
            }
            gameKey.lockWhenPress = jSONObject.getInt("lockWhenPress");
            if (jSONObject.has("showInKeyHideMode")) {
                gameKey.showInKeyHideMode = jSONObject.getBoolean("showInKeyHideMode");
            } else {
                gameKey.showInKeyHideMode = false;
            }
            if (jSONObject.has("showInMouseTurnViewMode")) {
                gameKey.showInMouseTurnViewMode = jSONObject.getBoolean("showInMouseTurnViewMode");
            } else {
                gameKey.showInMouseTurnViewMode = false;
            }
            if (jSONObject.has("showKeyDescOnly")) {
                gameKey.showKeyDescOnly = jSONObject.getBoolean("showKeyDescOnly");
            } else {
                gameKey.showKeyDescOnly = false;
            }
            if (jSONObject.has("skillRingKeyShowBigCircle")) {
                gameKey.skillRingKeyShowBigCircle = jSONObject.getBoolean("skillRingKeyShowBigCircle");
            } else {
                gameKey.skillRingKeyShowBigCircle = false;
            }
            if (jSONObject.has("skillRingKeyType")) {
                gameKey.skillRingKeyType = jSONObject.getInt("skillRingKeyType");
            } else {
                gameKey.skillRingKeyType = 0;
            }
            if (jSONObject.has("mouseWheelInWindowCenter")) {
                gameKey.mouseWheelInWindowCenter = jSONObject.getBoolean("mouseWheelInWindowCenter");
            } else {
                gameKey.mouseWheelInWindowCenter = false;
            }
            if (jSONObject.has("mouseWheelOffsetCenterX")) {
                gameKey.mouseWheelOffsetCenterX = (float) jSONObject.getDouble("mouseWheelOffsetCenterX");
            } else {
                gameKey.mouseWheelOffsetCenterX = 0.0f;
            }
            if (jSONObject.has("mouseWheelOffsetCenterY")) {
                gameKey.mouseWheelOffsetCenterY = (float) jSONObject.getDouble("mouseWheelOffsetCenterY");
            } else {
                gameKey.mouseWheelOffsetCenterY = -0.13f;
            }
            if (jSONObject.has("mouseWheelRadius")) {
                gameKey.mouseWheelRadius = (float) jSONObject.getDouble("mouseWheelRadius");
            } else {
                gameKey.mouseWheelRadius = 0.23f;
            }
            if (jSONObject.has("keyViewStyleName")) {
                gameKey.keyViewStyleName = jSONObject.getString("keyViewStyleName");
            } else {
                gameKey.keyViewStyleName = "";
            }
            if (jSONObject.has("autoUp")) {
                gameKey.autoUp = jSONObject.getBoolean("autoUp");
            }
            // fTransparency is required and is read after all the optional fields, so a key
            // without it is discarded even though everything above it parsed.
            gameKey.fTransparency = (float) jSONObject.getDouble("fTransparency");
            if (jSONObject.has("combineKeyList")) {
                // Failing combo entries are dropped one by one. A non-object entry, however,
                // throws inside this method and turns the whole key into null.
                JSONArray jSONArray = (JSONArray) jSONObject.get("combineKeyList");
                for (int i = 0; i < jSONArray.length(); i++) {
                    GameKeyConfig.GameKey.SingleKeyConfig parseSingleKey = parseSingleKey((JSONObject) jSONArray.get(i));
                    if (parseSingleKey != null) {
                        gameKey.combineKeyList.add(parseSingleKey);
                    }
                }
            }
            if (jSONObject.has("skillRingKeyList")) {
                // Skill-ring entries use the same SingleKeyConfig parsing and dropping rules as
                // combineKeyList.
                JSONArray ringArray = (JSONArray) jSONObject.get("skillRingKeyList");
                for (int i = 0; i < ringArray.length(); i++) {
                    GameKeyConfig.GameKey.SingleKeyConfig ringKey = parseSingleKey((JSONObject) ringArray.get(i));
                    if (ringKey != null) {
                        gameKey.skillRingKeyList.add(ringKey);
                    }
                }
            }
            return gameKey;
        } catch (Exception e) {
            e.printStackTrace();
            CloudLog.info(logPrefix + " parseGameKey error.");
            return null;
        }
    }

    /**
     * Builds one combo or skill-ring entry; only keyCode is required, and a failure is logged
     * through CloudLog.error and returns null.
     */
    public static GameKeyConfig.GameKey.SingleKeyConfig parseSingleKey(JSONObject jSONObject) {
        try {
            GameKeyConfig.GameKey.SingleKeyConfig singleKeyConfig = new GameKeyConfig.GameKey.SingleKeyConfig();
            singleKeyConfig.keyCode = jSONObject.getInt("keyCode");
            if (jSONObject.has("keyState")) {
                // keyState maps to two flags: 0 gives autoUp true and keyActionDown false; 1 gives
                // autoUp false and keyActionDown true; any other value, such as 2, gives both
                // false. The explicit autoUp and keyActionDown booleans read next override these
                // values. When keyState is absent, the flags keep their initial values unless
                // those booleans are present.
                int keyState = jSONObject.getInt("keyState");
                boolean keyDown = true;
                if (keyState == 0) {
                    singleKeyConfig.autoUp = true;
                    singleKeyConfig.keyActionDown = false;
                } else {
                    singleKeyConfig.autoUp = false;
                    if (keyState != 1) {
                        keyDown = false;
                    }
                    singleKeyConfig.keyActionDown = keyDown;
                }
            }
            if (jSONObject.has("autoUp")) {
                singleKeyConfig.autoUp = jSONObject.getBoolean("autoUp");
            }
            if (jSONObject.has("keyActionDown")) {
                singleKeyConfig.keyActionDown = jSONObject.getBoolean("keyActionDown");
            }
            if (jSONObject.has("keyName")) {
                singleKeyConfig.keyName = jSONObject.getString("keyName");
            } else {
                singleKeyConfig.keyName = "";
            }
            if (jSONObject.has("describe")) {
                singleKeyConfig.describe = jSONObject.getString("describe");
            } else {
                singleKeyConfig.describe = "";
            }
            if (jSONObject.has("keyIntervalTime")) {
                singleKeyConfig.keyIntervalTime = jSONObject.getInt("keyIntervalTime");
            } else {
                singleKeyConfig.keyIntervalTime = 0;
            }
            if (jSONObject.has("showKeyDescOnly")) {
                singleKeyConfig.showKeyDescOnly = jSONObject.getBoolean("showKeyDescOnly");
            } else {
                singleKeyConfig.showKeyDescOnly = false;
            }
            if (jSONObject.has("keyViewStyleName")) {
                singleKeyConfig.keyViewStyleName = jSONObject.getString("keyViewStyleName");
            } else {
                singleKeyConfig.keyViewStyleName = "";
            }
            return singleKeyConfig;
        } catch (Exception e) {
            e.printStackTrace();
            CloudLog.error(logPrefix + " parseSingleKey error.");
            return null;
        }
    }

    /**
     * Walks every game subdirectory of exConfigDirPath, parses each regular file and deletes every
     * file whose keyConfigId equals the argument, so matching copies under several game ids are
     * all removed. An exception ends the walk, and files after that point are left as they are.
     */
    public static boolean deleteConfigsById(String keyConfigId) {
        String str = GameConfigManager.exConfigDirPath;
        new ArrayMap();
        try {
            for (File file : FileUtils.listFilesInDir(str, false)) {
                if (file.isDirectory()) {
                    String gameDir = str + file.getName();
                    FileUtils.listFilesInDir(gameDir, true);
                    for (File configFile : FileUtils.listFilesInDir(gameDir, false)) {
                        if (!configFile.isDirectory()) {
                            FileInputStream fileInputStream = new FileInputStream(configFile);
                            int available = fileInputStream.available();
                            byte[] bArr = new byte[available];
                            fileInputStream.read(bArr);
                            fileInputStream.close();
                            String content = new String(bArr, "UTF-8");
                            if (parseKeyConfig(content).keyConfigId.equals(keyConfigId)) {
                                FileUtils.delete(configFile);
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike the other loaders this is an instance method, so it needs a GameKeyParser object.
     * With EnvState enabled, the configName from the asset is replaced by the localized
     * windows_bluetooth_config string.
     */
    public GameKeyConfig loadDefaultKeyMouseConfig() {
        GameKeyConfig parseKeyConfig = parseKeyConfig(readAssetText("config/config_keymouse_default.data"));
        if (EnvState.isEnabled()) {
            parseKeyConfig.configName = ResourceUtils.getString(R.string.windows_bluetooth_config);
        }
        parseKeyConfig.isServerConfig = true;
        return parseKeyConfig;
    }
}
