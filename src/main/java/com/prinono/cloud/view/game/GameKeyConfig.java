/*
 * Holds one game's key layout scheme: mouse, touch and sensitivity settings at the top level, plus
 * lists of GameKey entries, each with a Position and two nested SingleKeyConfig lists. The same
 * field set passes through four routines that must stay in step: copy() builds a deep copy with a
 * rebuilt id, isSame() compares settings field by field, and writeToParcel() with the Parcel
 * constructor move the object across Android parcels in one fixed field order. Java serialization
 * is a second transport through Serializable. The nested Position, DragMode, GameKey and
 * SingleKeyConfig types repeat the same pattern at smaller scale. Two placeholder subclasses
 * differ from a default config only by a localized name.
 */
package com.prinono.cloud.view.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.ld.playstream.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.prefs.AppHolder;
import app.core3.AppContext;

/**
 * The class is also Serializable with a fixed serialVersionUID, so changing its fields changes
 * what older serialized copies can restore. A new field has to be added to copy, writeToParcel and
 * the Parcel constructor at matching positions, and to isSame if it should affect equality.
 */
public class GameKeyConfig implements Parcelable, Serializable {
    /**
     * New instances get this value through configVersion's initializer, but copy() and the Parcel
     * constructor keep the stored value instead, so a config read at version 1 stays at 1.
     */
    public static final int CURRENT_CONFIG_VERSION = 2;

    private static final long serialVersionUID = 1L;

    public int gameID;
    /**
     * Built by makeConfigID as userId-nameHash-model; copy() regenerates it, and isSame checks it
     * only when compareName is true.
     */
    public String keyConfigId;
    public String configName; // 配置名称
    public int configModel; // 键位方案配置选项（显示模式）
    /**
     * Starts at 1 rather than 0 for configs made by the no-arg constructor; the Parcel constructor
     * overwrites this and every other initializer with the written value.
     */
    public int mouseMoveModel = 1; // 鼠标移动方式
    public int mouseLClickModel; // 鼠标左键行为
    public int mouseRClickModel; // 鼠标右键行为
    /**
     * copy() always sets this to false on the copy, and isSame never compares it, so a copy can
     * still match its source.
     */
    public boolean isServerConfig; // 是否是服务器配置 是：true 否：false
    /**
     * Order is significant: isSame pairs entries by index, so the same keys in a different order
     * do not match.
     */
    public List<GameKey> keyList; // 方案中所有按键的列表
    public String linkToConfigId; // 链接到的配置的id
    public boolean mouseShowKeyHide = true; // 键位隐藏状态时鼠标起始状态 是：true 否：false
    /**
     * May be null; copy and isSame check for null, and writeParcelable writes a null marker that
     * readParcelable turns back into null.
     */
    public GameKey showMouseKey; // 键位隐藏状态时显示鼠标的按键
    /**
     * The Parcel constructor replaces this object, while copy() fills the copy's own DragMode
     * field by field, so two configs never share one instance.
     */
    public DragMode mouseDragModel = new DragMode(); // 拖拽模式
    public List<GameKey> menuKeyList;
    public boolean useCaptureCursor = true; // 是否使用Capture模式
    public boolean showSwitchMouseKey = false; // 是否显示切换鼠标键
    public GameKey switchMouseKey; // 切换鼠标键
    public int mouseControlType; // 鼠标模式
    public boolean rightViewModeEnableLeftClick = true;
    /**
     * Holds a ScreenModeType value; nothing in this class range-checks this or the other int mode
     * fields, so any int read from a parcel is kept.
     */
    public int controlHalfScreen = ScreenModeType.SCREEN_0;
    /**
     * Top-level sensitivities default to 50, while each GameKey's move sensitivities default to
     * 20.
     */
    public int sensitivity = 50;
    public int moveXSensitivity = 50;
    public int moveYSensitivity = 50;
    public boolean enableClickOnMouseHide = true; // 鼠标隐藏时是否允许点屏幕
    public boolean enableDoubleClickOnMouseHide = true; // 鼠标隐藏时是否允许双击
    public boolean dragOnMouseShow = false; // 鼠标显示时是否允许拖拽地图
    public boolean isDarkMode = false; // 是否是黑暗模式
    public boolean showCrossHair = false; // 是否显示准心
    public boolean padTouchMode = false;
    public int configPlatform = 3;
    /**
     * Neither branch of isSame compares this field, so configs that differ only in version count
     * as the same.
     */
    public int configVersion = CURRENT_CONFIG_VERSION;
    public boolean isClickScreenToLeftClick = false; // 鼠标点击屏幕对应左键（默认否）

    /**
     * The constant groups below are plain ints, not an enum type, so the int fields that use them
     * accept any value.
     */
    public interface ClickModeType {
        int CLICK_0 = 0;
        int CLICK_1 = 1;
        int CLICK_2 = 2;
    }

    public interface MouseControlModeType {
        int CONTROL_0 = 0;
        int CONTROL_1 = 1;
        int CONTROL_2 = 2;
    }

    public interface ScreenModeType {
        int SCREEN_0 = 0;
        int SCREEN_1 = 1;
    }

    public interface ViewModeType {
        int VIEW_0 = 0;
        int VIEW_1 = 1;
        int VIEW_2 = 2;
    }

    public interface  KeyActionType {
        int ACTION_0 = 0;
        int ACTION_1 = 1;
        int ACTION_2 = 2;
        int ACTION_3 = 3;
        int ACTION_4 = 4;
        int ACTION_5 = 5;
    }

    public interface KeyCodeConstants {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_18 = 18;
        int CODE_19 = 19;
        int CODE_20 = 20;
        int CODE_21 = 21;
        int CODE_22 = 22;
    }

    /**
     * Only this constructor creates the two empty lists. The Parcel constructor builds them with
     * createTypedArrayList instead, which returns null when a null list was written.
     */
    public GameKeyConfig() {
        keyList = new ArrayList<>();
        menuKeyList = new ArrayList<>();
    }

    /**
     * Empties keyList in place, so any other holder of that list sees it emptied; menuKeyList, the
     * special keys and all settings are left unchanged.
     */
    public void clearUp() {
        keyList.clear();
    }

    /**
     * Deep copy: each GameKey goes through GameKey.copy, the two optional special keys are copied
     * only when present, and DragMode is copied field by field, so editing the copy never changes
     * this config. Strings are shared references, as Java strings are immutable. Both keyList and
     * menuKeyList must be non-null, because both are iterated.
     */
    public GameKeyConfig copy() {
        GameKeyConfig config = new GameKeyConfig();
        config.gameID = gameID;
        config.keyConfigId = keyConfigId;
        config.configName = configName;
        config.configModel = configModel;
        // This overwrites the id copied above. It has to run after configName and configModel are
        // set, because makeConfigID reads both. configName must be non-null or hashCode() throws.
        config.keyConfigId = config.makeConfigID();
        config.mouseMoveModel = mouseMoveModel;
        config.mouseLClickModel = mouseLClickModel;
        config.mouseRClickModel = mouseRClickModel;
        config.isServerConfig = false; // 复制得到的配置不应是服务器配置
        config.keyList = new ArrayList<>();
        for (GameKey key : keyList) {
            GameKey newKey = key.copy();
            config.keyList.add(newKey);
        }
        config.linkToConfigId = linkToConfigId;
        config.mouseShowKeyHide = mouseShowKeyHide;
        if (showMouseKey != null) {
            config.showMouseKey = showMouseKey.copy();
        }
        config.mouseDragModel.enableDrag = mouseDragModel.enableDrag;
        config.mouseDragModel.isDelay = mouseDragModel.isDelay;
        config.mouseDragModel.keycode = mouseDragModel.keycode;
        config.menuKeyList = new ArrayList<>();
        for (GameKey key : menuKeyList) {
            GameKey newKey = key.copy();
            config.menuKeyList.add(newKey);
        }
        config.useCaptureCursor = useCaptureCursor;
        config.showSwitchMouseKey = showSwitchMouseKey;
        if (switchMouseKey != null) {
            config.switchMouseKey = switchMouseKey.copy();
        }
        config.mouseControlType = mouseControlType;
        config.rightViewModeEnableLeftClick = rightViewModeEnableLeftClick;
        config.controlHalfScreen = controlHalfScreen;
        config.sensitivity = sensitivity;
        config.moveXSensitivity = moveXSensitivity;
        config.moveYSensitivity = moveYSensitivity;
        config.enableClickOnMouseHide = enableClickOnMouseHide;
        config.enableDoubleClickOnMouseHide = enableDoubleClickOnMouseHide;
        config.dragOnMouseShow = dragOnMouseShow;
        config.isDarkMode = isDarkMode;
        config.showCrossHair = showCrossHair;
        config.padTouchMode = padTouchMode;
        config.configPlatform = configPlatform;
        // The copy keeps the source's configVersion instead of CURRENT_CONFIG_VERSION.
        config.configVersion = configVersion;
        config.isClickScreenToLeftClick = isClickScreenToLeftClick;
        return config;
    }

    /**
     * Returns true when target holds the same settings. With compareName false the name and id are
     * skipped, so a config from copy(), whose id was rebuilt, can still match its source. Scalar
     * checks come before the lists, so most mismatches return early. A null target, or a null list
     * on either side, throws.
     */
    public boolean isSame(GameKeyConfig target, boolean compareName) {
        if (compareName) {
            if (!Objects.equals(target.configName, configName) || !Objects.equals(target.keyConfigId, keyConfigId)) return  false;
        }
        if (target.gameID != gameID ||
                target.configModel != configModel ||
                target.mouseMoveModel != mouseMoveModel ||
                target.mouseLClickModel != mouseLClickModel ||
                target.mouseRClickModel != mouseRClickModel ||
                !Objects.equals(target.linkToConfigId, linkToConfigId) ||
                target.mouseShowKeyHide != mouseShowKeyHide) return false;

        // Lengths must match first, then entry i is compared with entry i; for example, lists [A,
        // B] and [B, A] differ.
        if (target.keyList.size() != keyList.size()) return false;
        for (int i = 0; i < target.keyList.size(); i++) {
            if (!target.keyList.get(i).isSame(keyList.get(i))) return false;
        }

        // Three-way null rule: both null matches, one null fails, and both present defer to
        // GameKey.isSame.
        if (showMouseKey != null && target.showMouseKey == null) return false;
        if (showMouseKey == null && target.showMouseKey != null) return false;
        if (showMouseKey != null && target.showMouseKey != null && !showMouseKey.isSame(target.showMouseKey)) return false;

        if (target.mouseDragModel.enableDrag != mouseDragModel.enableDrag ||
                target.mouseDragModel.isDelay != mouseDragModel.isDelay ||
                target.mouseDragModel.keycode != mouseDragModel.keycode) return false;

        if (target.menuKeyList.size() != menuKeyList.size()) return false;
        for (int i = 0; i < target.menuKeyList.size(); i++) {
            if (!target.menuKeyList.get(i).isSame(menuKeyList.get(i))) return false;
        }

        // configVersion and isServerConfig are absent from this list as well, so they never affect
        // the result.
        if (target.useCaptureCursor != useCaptureCursor ||
                target.showSwitchMouseKey != showSwitchMouseKey ||
                target.mouseControlType != mouseControlType||
                target.rightViewModeEnableLeftClick != rightViewModeEnableLeftClick ||
                target.controlHalfScreen != controlHalfScreen ||
                target.sensitivity != sensitivity ||
                target.moveXSensitivity != moveXSensitivity ||
                target.moveYSensitivity != moveYSensitivity ||
                target.enableClickOnMouseHide != enableClickOnMouseHide ||
                target.enableDoubleClickOnMouseHide != enableDoubleClickOnMouseHide ||
                target.dragOnMouseShow != dragOnMouseShow ||
                target.isDarkMode != isDarkMode ||
                target.showCrossHair != showCrossHair ||
                target.padTouchMode != padTouchMode||
                target.configPlatform != configPlatform||
                target.isClickScreenToLeftClick != isClickScreenToLeftClick
        ) {
            return false;
        }

        // Same null rule as for showMouseKey, applied to switchMouseKey.
        if (switchMouseKey != null && target.switchMouseKey == null) return false;
        if (switchMouseKey == null && target.switchMouseKey != null) return false;
        if (switchMouseKey != null && target.switchMouseKey != null
                && !switchMouseKey.isSame(target.switchMouseKey)) return false;

        return true;
    }

    /**
     * Joins the current account's user id, String.hashCode of configName and configModel with
     * dashes. Example: user id u1, name "A" (hash 65) and model 2 give "u1-65-2". A null
     * configName throws NullPointerException. Two names with equal hash codes and the same model
     * give one id for the same user.
     */
    public String makeConfigID() {
        return AppContext.getInstance().getAccountManager().getUserInfo().userId + "-" + configName.hashCode() + "-" + configModel;
    }

    /**
     * Zero declares that the parcel holds no file descriptors; every nested type returns the same
     * value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel layout: the Parcel constructor must read the same fields, with
     * the same types, in exactly this order, or every later field is read shifted. Booleans are
     * written as 1 or 0 ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameID);
        dest.writeString(keyConfigId);
        dest.writeString(configName);
        dest.writeInt(configModel);
        dest.writeInt(mouseMoveModel);
        dest.writeInt(mouseLClickModel);
        dest.writeInt(mouseRClickModel);
        dest.writeInt(isServerConfig ? 1 : 0);
        // writeTypedList writes a count and then each GameKey through its own writeToParcel; a
        // null list is written as a count of -1.
        dest.writeTypedList(keyList);
        dest.writeString(linkToConfigId);
        dest.writeInt(mouseShowKeyHide ? 1 : 0);
        dest.writeParcelable(showMouseKey, flags);
        dest.writeParcelable(mouseDragModel, flags);
        dest.writeTypedList(menuKeyList);
        dest.writeInt(useCaptureCursor ? 1 : 0);
        dest.writeInt(showSwitchMouseKey ? 1 : 0);
        dest.writeParcelable(switchMouseKey, flags);
        dest.writeInt(mouseControlType);
        dest.writeInt(rightViewModeEnableLeftClick ? 1 : 0);
        dest.writeInt(controlHalfScreen);
        dest.writeInt(sensitivity);
        dest.writeInt(moveXSensitivity);
        dest.writeInt(moveYSensitivity);
        dest.writeInt(enableClickOnMouseHide ? 1 : 0);
        dest.writeInt(enableDoubleClickOnMouseHide ? 1 : 0);
        dest.writeInt(dragOnMouseShow ? 1 : 0);
        dest.writeInt(isDarkMode ? 1 : 0);
        dest.writeInt(showCrossHair ? 1 : 0);
        dest.writeInt(padTouchMode ? 1 : 0);
        dest.writeInt(configPlatform);
        dest.writeInt(configVersion);
        dest.writeInt(isClickScreenToLeftClick ? 1 : 0);
    }

    /**
     * Mirrors writeToParcel step for step. Field initializers run first and are then overwritten,
     * so every value here comes from the parcel.
     */
    public GameKeyConfig(Parcel in) {
        gameID = in.readInt();
        keyConfigId = in.readString();
        configName = in.readString();
        configModel = in.readInt();
        mouseMoveModel = in.readInt();
        mouseLClickModel = in.readInt();
        mouseRClickModel = in.readInt();
        isServerConfig = (in.readInt() != 0);
        // Returns a new ArrayList, or null if a null list was written.
        keyList = in.createTypedArrayList(GameKey.CREATOR);
        linkToConfigId = in.readString();
        mouseShowKeyHide = (in.readInt() != 0);
        // Class loaders are passed so the nested Parcelable classes can be found; a key written as
        // null comes back null.
        showMouseKey = in.readParcelable(GameKey.class.getClassLoader());
        mouseDragModel = in.readParcelable(DragMode.class.getClassLoader());
        menuKeyList = in.createTypedArrayList(GameKey.CREATOR);
        useCaptureCursor = (in.readInt() != 0);
        showSwitchMouseKey = (in.readInt() != 0);
        switchMouseKey = in.readParcelable(GameKey.class.getClassLoader());
        mouseControlType = in.readInt();
        rightViewModeEnableLeftClick = (in.readInt() != 0);
        controlHalfScreen = in.readInt();
        sensitivity = in.readInt();
        moveXSensitivity = in.readInt();
        moveYSensitivity = in.readInt();
        enableClickOnMouseHide = (in.readInt() != 0);
        enableDoubleClickOnMouseHide = (in.readInt() != 0);
        dragOnMouseShow = (in.readInt() != 0);
        isDarkMode = (in.readInt() != 0);
        showCrossHair = (in.readInt() != 0);
        padTouchMode = (in.readInt() != 0);
        configPlatform = in.readInt();
        configVersion = in.readInt();
        isClickScreenToLeftClick = (in.readInt() != 0);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * parcel; newArray supplies typed arrays of the requested size.
     */
    public static final Creator<GameKeyConfig> CREATOR = new Creator<GameKeyConfig>() {
        @Override
        public GameKeyConfig createFromParcel(Parcel in) {
            return new GameKeyConfig(in);
        }

        @Override
        public GameKeyConfig[] newArray(int size) {
            return new GameKeyConfig[size];
        }
    };


    /**
     * A pair of float coordinates, parceled as posX and then posY. GameKey.copy copies both values
     * into its own Position rather than sharing one.
     */
    public static class Position implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        public float posX;
        public float posY;

        public Position() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(posX);
            dest.writeFloat(posY);
        }

        public Position(Parcel in) {
            posX = in.readFloat();
            posY = in.readFloat();
        }

        public static final Creator<Position> CREATOR = new Creator<Position>() {
            @Override
            public Position createFromParcel(Parcel in) {
                return new Position(in);
            }

            @Override
            public Position[] newArray(int size) {
                return new Position[size];
            }
        };
    }

    /**
     * Three drag settings, parceled in field order with booleans as 1 or 0. GameKeyConfig.copy and
     * isSame read these fields directly, so a new field here must be added there as well.
     */
    public static class DragMode implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        public boolean enableDrag; // 是否允许拖拽
        public boolean isDelay; // 是否延迟
        public int keycode;

        public DragMode() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(enableDrag ? 1 : 0);
            dest.writeInt(isDelay ? 1 : 0);
            dest.writeInt(keycode);
        }

        public DragMode(Parcel in) {
            enableDrag = (in.readInt() != 0);
            isDelay = (in.readInt() != 0);
            keycode = in.readInt();
        }

        public static final Creator<DragMode> CREATOR = new Creator<DragMode>() {
            @Override
            public DragMode createFromParcel(Parcel in) {
                return new DragMode(in);
            }

            @Override
            public DragMode[] newArray(int size) {
                return new DragMode[size];
            }
        };
    }

    /**
     * One key of the layout, with its position, look and behaviour settings and two nested
     * SingleKeyConfig lists. As in the outer class, copy, isSame, writeToParcel and the Parcel
     * constructor must cover the same fields in step.
     */
    public static class GameKey implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        public int keyCode;
        /**
         * keyName, describe and keyViewStyleName start as empty strings. isSame calls equals on
         * the target's values, which throws if they are null.
         */
        public String keyName = "";
        public String describe = "";
        public boolean isKeyDown;
        public Position position = new Position();
        public float highPercent;
        public float ratio;
        public int halfScreenMode;
        public int style;
        public int sensitivity;
        public float fTransparency;
        public boolean autoUp; // 是否松开
        /**
         * Stored as an int; isMoveAble treats only the value 1 as true.
         */
        public int moveAble; // 是否可移动
        public int moveXSensitivity = 20;
        public int moveYSensitivity = 20;
        public int lockWhenPress;
        public boolean showInKeyHideMode; // 在键位隐藏模式下是否显示
        public boolean showInMouseTurnViewMode; // 在鼠标转视角模式下是否显示
        public boolean showKeyDescOnly; // 是否仅显示别名
        public boolean skillRingKeyShowBigCircle;
        public int skillRingKeyType;
        public boolean mouseWheelInWindowCenter = true; // 滚轮方向是否屏幕中心
        public float mouseWheelOffsetCenterX = 0f;
        public float mouseWheelOffsetCenterY = 0f;
        /**
         * The three wheel fields are the only floats in isSame compared with Float.compare.
         */
        public float mouseWheelRadius = 0.23f;
        public String keyViewStyleName = "";
        public List<SingleKeyConfig> combineKeyList = new ArrayList<>(); // 组合键内的所有按键配置
        public List<SingleKeyConfig> skillRingKeyList = new ArrayList<>(); // 技能环按键配置

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One entry of a combined key or a skill ring. keyName and describe have no initializer,
         * so an entry made by the no-arg constructor keeps them null until they are set.
         */
        public static class SingleKeyConfig implements Parcelable, Serializable {
            private static final long serialVersionUID = 1L;

            public int keyCode;
            public String keyName;
            public String describe;
            public boolean autoUp;
            public boolean keyActionDown;
            public int keyIntervalTime;
            public boolean showKeyDescOnly;
            public String keyViewStyleName = "";

            /**
             * All eight fields must match. keyName and describe use equals on config's values,
             * which must then be non-null, while keyViewStyleName uses Objects.equals and accepts
             * null on either side.
             */
            public boolean isSame(SingleKeyConfig config) {
                if (config.keyCode != keyCode ||
                        !config.keyName.equals(keyName) ||
                        !config.describe.equals(describe) ||
                        config.autoUp != autoUp ||
                        config.keyActionDown != keyActionDown ||
                        config.keyIntervalTime != keyIntervalTime ||
                        config.showKeyDescOnly != showKeyDescOnly ||
                        !Objects.equals(config.keyViewStyleName, keyViewStyleName)) {
                    return false;
                }
                return true;
            }

            public SingleKeyConfig() {}

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The field order here must match the Parcel constructor below.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(keyCode);
                dest.writeString(keyName);
                dest.writeString(describe);
                dest.writeInt(autoUp ? 1 : 0);
                dest.writeInt(keyActionDown ? 1 : 0);
                dest.writeInt(keyIntervalTime);
                dest.writeInt(showKeyDescOnly ? 1 : 0);
                dest.writeString(keyViewStyleName);
            }

            public SingleKeyConfig(Parcel in) {
                keyCode = in.readInt();
                keyName = in.readString();
                describe = in.readString();
                // autoUp is tested with == 1 while the other flags use != 0; since the writer only
                // writes 1 or 0, both tests give the same result.
                autoUp = (in.readInt() == 1);
                keyActionDown = (in.readInt() != 0);
                keyIntervalTime = in.readInt();
                showKeyDescOnly = (in.readInt() != 0);
                keyViewStyleName = in.readString();
            }

            public static final Creator<SingleKeyConfig> CREATOR = new Creator<SingleKeyConfig>() {
                @Override
                public SingleKeyConfig createFromParcel(Parcel in) {
                    return new SingleKeyConfig(in);
                }

                @Override
                public SingleKeyConfig[] newArray(int size) {
                    return new SingleKeyConfig[size];
                }
            };
        }

        /**
         * Only a stored value of 1 counts as movable; 0, 2 or -1 all give false.
         */
        public boolean isMoveAble() {
            return moveAble == 1;
        }

        /**
         * Tells whether this style offers moving at all, true only for styles 0, 1 and 15,
         * regardless of moveAble.
         */
        public boolean isMoveEnable() {
            return style == 0
                    || style == 1
                    || style == 15;
        }

        /**
         * Only a stored value of 1 counts as locked.
         */
        public boolean isLockWhenPress() {
            return lockWhenPress == 1;
        }

        /**
         * Style gate for the lock option: styles 0 and 13.
         */
        public boolean isLockWhenPressEnable() {
            return style == 0
                    || style == 13;
        }

        /**
         * Only a stored value of 1 counts as half-screen mode.
         */
        public boolean isHalfScreenMode() {
            return halfScreenMode == 1;
        }

        /**
         * Style gate for the half-screen option: styles 4, 5 and 7.
         */
        public boolean isHalfScreenModeEnable() {
            return style == 4 ||
                    style == 5 ||
                    style == 7;
        }

        /**
         * Unlike the other getters, this one applies its style gate itself. For example, style 13
         * with autoUp true gives true, while style 4 with autoUp true gives false.
         */
        public boolean isAutoUp() {
            return (style == 0 ||
                    style == 1 ||
                    style == 13) && autoUp;
        }

        public boolean isAutoUpEnable() {
            return style == 0 ||
                    style == 1 ||
                    style == 13;
        }

        /**
         * Depends only on style and does not check whether skillRingKeyList has entries.
         */
        public boolean isSkillRingKey() {
            return style == 12;
        }

        /**
         * Depends only on style and does not check whether combineKeyList has entries.
         */
        public boolean isCombineKey() {
            return style == 3;
        }

        /**
         * Compares every stored field, including position, and then both nested lists entry by
         * entry in order. highPercent, ratio, fTransparency and the position use !=, so NaN never
         * matches and 0.0f equals -0.0f. The wheel floats use Float.compare, where NaN matches NaN
         * and 0.0f differs from -0.0f.
         */
        public boolean isSame(GameKey target) {
            if (target.keyCode != keyCode ||
                    !target.keyName.equals(keyName) ||
                    !target.describe.equals(describe) ||
                    target.isKeyDown != isKeyDown ||
                    target.highPercent != highPercent ||
                    target.ratio != ratio ||
                    target.halfScreenMode != halfScreenMode ||
                    target.style != style ||
                    target.sensitivity != sensitivity ||
                    target.fTransparency != fTransparency ||
                    target.autoUp != autoUp ||
                    target.moveAble != moveAble ||
                    target.moveXSensitivity != moveXSensitivity ||
                    target.moveYSensitivity != moveYSensitivity ||
                    target.lockWhenPress != lockWhenPress ||
                    target.showInKeyHideMode != showInKeyHideMode ||
                    target.showInMouseTurnViewMode != showInMouseTurnViewMode ||
                    target.showKeyDescOnly != showKeyDescOnly ||
                    target.skillRingKeyShowBigCircle != skillRingKeyShowBigCircle ||
                    target.skillRingKeyType != skillRingKeyType ||
                    target.mouseWheelInWindowCenter != mouseWheelInWindowCenter ||
                    Float.compare(target.mouseWheelOffsetCenterX, mouseWheelOffsetCenterX) != 0 ||
                    Float.compare(target.mouseWheelOffsetCenterY, mouseWheelOffsetCenterY) != 0 ||
                    Float.compare(target.mouseWheelRadius, mouseWheelRadius) != 0 ||
                    target.position.posX != position.posX ||
                    target.position.posY != position.posY ||
                    !target.keyViewStyleName.equals(keyViewStyleName)
            ) return false;

            // 比较组合键中的每一个按键
            if (combineKeyList.size() != target.combineKeyList.size()) return false;
            for (int i = 0; i < combineKeyList.size(); i++) {
                if (!target.combineKeyList.get(i).isSame(combineKeyList.get(i))) return false;
            }

            // 比较技能环中的每一个按键
            if (skillRingKeyList.size() != target.skillRingKeyList.size()) return false;
            for (int i = 0; i < skillRingKeyList.size(); i++) {
                if (!target.skillRingKeyList.get(i).isSame(skillRingKeyList.get(i))) return false;
            }

            return true;
        }

        /**
         * Deep copy: the new key keeps its own Position and gets fresh SingleKeyConfig entries for
         * both lists, so edits to the copy never reach this key. The new key's lists come from the
         * field initializers, so entries are appended to empty lists.
         */
        public GameKey copy() {
            GameKey key = new GameKey();
            key.keyCode = keyCode;
            key.keyName = keyName;
            key.describe = describe;
            key.isKeyDown = isKeyDown;
            key.highPercent = highPercent;
            key.ratio = ratio;
            key.halfScreenMode = halfScreenMode;
            key.style = style;
            key.sensitivity = sensitivity;
            key.fTransparency = fTransparency;
            key.autoUp = autoUp;
            key.moveAble = moveAble;
            key.moveXSensitivity = moveXSensitivity;
            key.moveYSensitivity = moveYSensitivity;
            key.lockWhenPress = lockWhenPress;
            key.showInKeyHideMode = showInKeyHideMode;
            key.showInMouseTurnViewMode = showInMouseTurnViewMode;
            key.showKeyDescOnly = showKeyDescOnly;
            key.skillRingKeyShowBigCircle = skillRingKeyShowBigCircle;
            key.skillRingKeyType = skillRingKeyType;
            key.mouseWheelInWindowCenter = mouseWheelInWindowCenter;
            key.mouseWheelOffsetCenterX = mouseWheelOffsetCenterX;
            key.mouseWheelOffsetCenterY = mouseWheelOffsetCenterY;
            key.mouseWheelRadius = mouseWheelRadius;
            key.keyViewStyleName = keyViewStyleName;
            key.position.posX = position.posX;
            key.position.posY = position.posY;
            // Each entry is rebuilt field by field, covering all eight SingleKeyConfig fields.
            for (SingleKeyConfig config : combineKeyList) {
                SingleKeyConfig newConfig = new SingleKeyConfig();
                newConfig.keyCode = config.keyCode;
                newConfig.keyName = config.keyName;
                newConfig.describe = config.describe;
                newConfig.keyIntervalTime = config.keyIntervalTime;
                newConfig.showKeyDescOnly = config.showKeyDescOnly;
                newConfig.keyViewStyleName = config.keyViewStyleName;
                newConfig.autoUp = config.autoUp;
                newConfig.keyActionDown = config.keyActionDown;
                key.combineKeyList.add(newConfig);
            }
            for (SingleKeyConfig config : skillRingKeyList) {
                SingleKeyConfig newConfig = new SingleKeyConfig();
                newConfig.keyCode = config.keyCode;
                newConfig.keyName = config.keyName;
                newConfig.describe = config.describe;
                newConfig.keyIntervalTime = config.keyIntervalTime;
                newConfig.showKeyDescOnly = config.showKeyDescOnly;
                newConfig.keyViewStyleName = config.keyViewStyleName;
                newConfig.autoUp = config.autoUp;
                newConfig.keyActionDown = config.keyActionDown;
                key.skillRingKeyList.add(newConfig);
            }
            return key;
        }

        public GameKey() {}

        /**
         * Order shared with the Parcel constructor below: position is nested through its own
         * Parcelable code, and the two lists are written last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(keyCode);
            dest.writeString(keyName);
            dest.writeString(describe);
            dest.writeInt(isKeyDown ? 1 : 0);
            dest.writeParcelable(position, flags);
            dest.writeFloat(highPercent);
            dest.writeFloat(ratio);
            dest.writeInt(halfScreenMode);
            dest.writeInt(style);
            dest.writeInt(sensitivity);
            dest.writeFloat(fTransparency);
            dest.writeInt(autoUp ? 1 : 0);
            dest.writeInt(moveAble);
            dest.writeInt(moveXSensitivity);
            dest.writeInt(moveYSensitivity);
            dest.writeInt(lockWhenPress);
            dest.writeInt(showInKeyHideMode ? 1 : 0);
            dest.writeInt(showInMouseTurnViewMode ? 1 : 0);
            dest.writeInt(showKeyDescOnly ? 1 : 0);
            dest.writeInt(skillRingKeyShowBigCircle ? 1 : 0);
            dest.writeInt(skillRingKeyType);
            dest.writeInt(mouseWheelInWindowCenter ? 1 : 0);
            dest.writeFloat(mouseWheelOffsetCenterX);
            dest.writeFloat(mouseWheelOffsetCenterY);
            dest.writeFloat(mouseWheelRadius);
            dest.writeString(keyViewStyleName);
            dest.writeTypedList(combineKeyList);
            dest.writeTypedList(skillRingKeyList);
        }

        /**
         * Reads the fields back in writeToParcel's order. Strings come back exactly as written,
         * including null, and position is whatever readParcelable returns.
         */
        public GameKey(Parcel in) {
            keyCode = in.readInt();
            keyName = in.readString();
            describe = in.readString();
            isKeyDown = (in.readInt() != 0);
            position = in.readParcelable(Position.class.getClassLoader());
            highPercent = in.readFloat();
            ratio = in.readFloat();
            halfScreenMode = in.readInt();
            style = in.readInt();
            sensitivity = in.readInt();
            fTransparency = in.readFloat();
            autoUp = (in.readInt() == 1);
            moveAble = in.readInt();
            moveXSensitivity = in.readInt();
            moveYSensitivity = in.readInt();
            lockWhenPress = in.readInt();
            showInKeyHideMode = (in.readInt() != 0);
            showInMouseTurnViewMode = (in.readInt() != 0);
            showKeyDescOnly = (in.readInt() != 0);
            skillRingKeyShowBigCircle = (in.readInt() != 0);
            skillRingKeyType = in.readInt();
            mouseWheelInWindowCenter = (in.readInt() != 0);
            mouseWheelOffsetCenterX = in.readFloat();
            mouseWheelOffsetCenterY = in.readFloat();
            mouseWheelRadius = in.readFloat();
            keyViewStyleName = in.readString();
            combineKeyList = in.createTypedArrayList(SingleKeyConfig.CREATOR);
            skillRingKeyList = in.createTypedArrayList(SingleKeyConfig.CREATOR);
        }

        /**
         * The outer class uses this through createTypedArrayList when it rebuilds keyList and
         * menuKeyList.
         */
        public static final Creator<GameKey> CREATOR = new Creator<GameKey>() {
            @Override
            public GameKey createFromParcel(Parcel in) {
                return new GameKey(in);
            }

            @Override
            public GameKey[] newArray(int size) {
                return new GameKey[size];
            }
        };
    }

    /**
     * A list-entry placeholder that carries only a display name. The other fields keep their
     * constructor defaults. Building it needs AppHolder.appContext to be set already.
     */
    public static class HideGameKeyConfigPlaceHolder extends GameKeyConfig {

        /**
         * The implicit super() runs first, so both lists are empty and every setting has its
         * default value; only configName changes.
         */
        public HideGameKeyConfigPlaceHolder() {
            configName = AppHolder.appContext.getString(R.string.hide_game_key);
        }
    }

    /**
     * A placeholder like the one above, used for the add entry. It has the same need for
     * AppHolder.appContext at construction.
     */
    public static class AddGameKeyConfigPlaceHolder extends GameKeyConfig {

        /**
         * Built the same way as the hide placeholder; only the string resource differs.
         */
        public AddGameKeyConfigPlaceHolder() {
            configName = AppHolder.appContext.getString(R.string.add_game_config);
        }
    }
}
