/*
 * Describes one entry of a user-editable shortcut or edit menu, with its id, label, description
 * and key codes, and persists lists of these through SharedPrefUtil by Java serialisation. load,
 * save and delete work together on a list stored under a caller-chosen key: delete reads the whole
 * list, drops the first item with a matching id and writes the list back. The built-in ids are the
 * numeric strings below. getResId maps each of them to an icon, choosing the white variant in
 * landscape, and any other id falls through to the generic custom-shortcut icon.
 */
package com.prinono.cloud.view.preview.menu;

import android.content.Context;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameKeyConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.prefs.SharedPrefUtil;

import com.blankj.utilcode.util.StringUtils;

public class EditMenuItem implements Serializable {
    /**
     * Kept fixed so that stored lists stay readable after compatible changes to the fields;
     * removing or retyping fields can break reading data that was already saved.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Built-in menu ids, compared as strings by getResId; there is no "19", and any id outside
     * this set gets the default icon.
     */
    public static final String ID_SHEAR = "0";
    public static final String ID_COPY = "1";
    public static final String ID_PASTE = "2";
    public static final String ID_SELECT_ALL = "3";
    public static final String ID_CANCEL = "4";
    public static final String ID_DELETE = "5";
    public static final String ID_RENAME = "6";
    public static final String ID_SETTING = "7";
    public static final String ID_PRESERVATION = "8";
    public static final String ID_ENLARGE = "9";
    public static final String ID_NARROW = "10";
    public static final String ID_CLOSE_WINDOW = "11";
    public static final String ID_FUNCTION = "12";
    public static final String ID_LOCKING_SYSTEM = "13";
    public static final String ID_EXPLORER = "14";
    public static final String ID_TASK_MANAGER = "15";
    public static final String ID_CTRL_ALT_DEL = "16";
    public static final String ID_WINDOW_SCREENSHOT = "17";
    public static final String ID_SEARCH = "18";
    public static final String ID_PC_LOCK = "20";
    public static final String ID_PC_REBOOT = "21";
    public static final String ID_PC_CLOSE = "22";
    public static final String ID_PC_KEYBOARD = "23";

    /**
     * Preference key names for two separate stored lists of items.
     */
    public static final String USER_SHORTCUT_KEY = "userShortCutKeyList";

    public static final String USER_EDIT_MENU_KEY = "userEditMenuList";
    public String des;
    public String name;
    public String editMenuId;
    /**
     * Neither constructor sets shortCutType or isCheck, so new items start at 0 and false.
     */
    public int shortCutType;
    public boolean isCheck;

    public int[] keyEvents;
    public boolean isGameMode;
    /**
     * The five-argument constructor leaves this null. When it is set, serialising the item also
     * serialises this object, so its type must be serialisable for save to succeed.
     */
    public GameKeyConfig.GameKey key;

    public EditMenuItem(String editMenuId, String name, String des, int[] keyEvents, GameKeyConfig.GameKey key, boolean isGameMode) {
        this.des = des;
        this.name = name;
        this.keyEvents = keyEvents;
        this.editMenuId = editMenuId;
        this.key = key;
        this.isGameMode = isGameMode;
    }

    public EditMenuItem(String editMenuId, String name, String des, int[] keyEvents, boolean isGameMode) {
        this.name = name;
        this.keyEvents = keyEvents;
        this.des = des;
        this.editMenuId = editMenuId;
        this.isGameMode = isGameMode;
    }

    /**
     * Returns the stored object cast to a List when it is one, and otherwise a new empty
     * ArrayList, so callers never get null. Element types are not checked, so a list of other
     * objects would fail only later, when an element is used as an EditMenuItem.
     */
    public static List<EditMenuItem> load(Context context, String key) {
        Object data = SharedPrefUtil.getObject(context, key);
        return data instanceof List ? (List<EditMenuItem>) data : new ArrayList<>();
    }

    public static void save(Context context, String key, List<EditMenuItem> data) {
        // Copies the items into an ArrayList before storing, so any List implementation passed in
        // is written as a serialisable ArrayList.
        SharedPrefUtil.putSerializable(context, key, new ArrayList<>(data));
    }

    /**
     * Removes only the first item whose editMenuId equals the given one. The break right after
     * remove ends the for-each loop before its iterator could throw
     * ConcurrentModificationException. The list is written back even when nothing matched.
     */
    public static void delete(Context context, String key, EditMenuItem item) {
        List<EditMenuItem> data = load(context, key);
        for (EditMenuItem menuItem : data) {
            if (StringUtils.equals(item.editMenuId, menuItem.editMenuId)) {
                data.remove(menuItem);
                break;
            }
        }
        save(context, key, data);
    }

    /**
     * Builds a numeric string by concatenating the current time in milliseconds with a long taken
     * from a Random seeded with 1000.
     */
    public static String createRandomId() {
        long currentTime = System.currentTimeMillis();
        Random random = new Random();
        //指定种子数字
        random.setSeed(1000);
        long randomNum = random.nextLong();
        return currentTime + "" + randomNum;
    }

    /**
     * Starts from the generic custom-shortcut icon and replaces it only when the id matches a
     * built-in case, so unknown ids keep the generic icon; landscape picks the white variants. A
     * null id throws NullPointerException, because a switch on a String dereferences it.
     */
    public static int getResId(String id, boolean isLandscape) {
        int resId = isLandscape ? R.mipmap.custom_shortcut_key_icon_white : R.mipmap.custom_shortcut_key_icon;
        switch (id) {
            case ID_SHEAR:
                resId = isLandscape ? R.mipmap.shortcut_shear_white : R.mipmap.shortcut_shear;
                break;
            case ID_PASTE:
                resId = isLandscape ? R.mipmap.shortcut_paste_white : R.mipmap.shortcut_paste;
                break;
            case ID_COPY:
                resId = isLandscape ? R.mipmap.shortcut_copy_white : R.mipmap.shortcut_copy;
                break;
            case ID_SELECT_ALL:
                resId = isLandscape ? R.mipmap.shortcut_select_all_white : R.mipmap.shortcut_select_all;
                break;
            case ID_CANCEL:
                resId = isLandscape ? R.mipmap.shortcut_cancel_white : R.mipmap.shortcut_cancel;
                break;
            case ID_DELETE:
                resId = isLandscape ? R.mipmap.shortcut_delete_white : R.mipmap.shortcut_delete;
                break;
            case ID_RENAME:
                resId = isLandscape ? R.mipmap.shortcut_rename_white : R.mipmap.shortcut_rename;
                break;
            case ID_SETTING:
                resId = isLandscape ? R.mipmap.shortcut_setting_white : R.mipmap.shortcut_setting;
                break;
            case ID_PRESERVATION:
                resId = isLandscape ? R.mipmap.shortcut_preservation_white : R.mipmap.shortcut_preservation;
                break;
            case ID_ENLARGE:
                resId = isLandscape ? R.mipmap.shortcut_enlarge_white : R.mipmap.shortcut_enlarge;
                break;
            case ID_NARROW:
                resId = isLandscape ? R.mipmap.shortcut_narrow_white : R.mipmap.shortcut_narrow;
                break;
            case ID_CLOSE_WINDOW:
                resId = isLandscape ? R.mipmap.shortcut_close_window_white : R.mipmap.shortcut_close_window;
                break;
            case ID_FUNCTION:
                resId = isLandscape ? R.mipmap.shortcut_function_white : R.mipmap.shortcut_function;
                break;
            case ID_LOCKING_SYSTEM:
                resId = isLandscape ? R.mipmap.shortcut_locking_system_white : R.mipmap.shortcut_locking_system;
                break;
            case ID_EXPLORER:
                resId = isLandscape ? R.mipmap.shortcut_explorer_white : R.mipmap.shortcut_explorer;
                break;
            case ID_TASK_MANAGER:
                resId = isLandscape ? R.mipmap.shortcut_task_manager_white : R.mipmap.shortcut_task_manager;
                break;
            case ID_CTRL_ALT_DEL:
                resId = isLandscape ? R.mipmap.shortcut_ctrl_alt_del_white : R.mipmap.shortcut_ctrl_alt_del;
                break;
            case ID_WINDOW_SCREENSHOT:
                resId = isLandscape ? R.mipmap.shortcut_window_screenshot_white : R.mipmap.shortcut_window_screenshot;
                break;
            case ID_SEARCH:
                resId = isLandscape ? R.mipmap.shortcut_search_white : R.mipmap.shortcut_search;
                break;
            case ID_PC_LOCK:
                resId = isLandscape ? R.mipmap.shortcut_pc_lock_white : R.mipmap.shortcut_pc_lock;
                break;
            case ID_PC_REBOOT:
                resId = isLandscape ? R.mipmap.shortcut_pc_reboot_white : R.mipmap.shortcut_pc_reboot;
                break;
            case ID_PC_CLOSE:
                resId = isLandscape ? R.mipmap.shortcut_pc_lock_white : R.mipmap.shortcut_pc_lock;
                break;
            case ID_PC_KEYBOARD:
                resId = isLandscape ? R.mipmap.shortcut_pc_keyboard_white : R.mipmap.shortcut_pc_keyboard;
                break;

        }
        return resId;
    }
}
