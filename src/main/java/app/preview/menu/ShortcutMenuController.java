package app.preview.menu;

import android.content.Context;

import com.ld.cloud.core.LdMessage.KeyEvent;
import com.ld.playstream.R;
import com.prinono.cloud.view.preview.menu.EditMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortcuts the Windows keyboard and the menu editor offer: the built-in PC shortcuts (ids of
 * EditMenuItem) followed by the user's own, which are kept under EditMenuItem.USER_SHORTCUT_KEY.
 */
public class ShortcutMenuController {
    private final Context context;
    private final boolean gameMode;

    public ShortcutMenuController(Context context, boolean gameMode) {
        this.context = context;
        this.gameMode = gameMode;
    }

    public List<EditMenuItem> getMenuItems() {
        return loadMenuItems();
    }

    /** A new list each call: the built-ins, then the user's shortcuts of this mode. */
    public List<EditMenuItem> loadMenuItems() {
        List<EditMenuItem> items = new ArrayList<>();
        add(items, EditMenuItem.ID_SHEAR, R.string.edit_shortcut_shear, "Ctrl+X", KeyEvent.LD_CTRL, KeyEvent.LD_X);
        add(items, EditMenuItem.ID_COPY, R.string.edit_shortcut_copy, "Ctrl+C", KeyEvent.LD_CTRL, KeyEvent.LD_C);
        add(items, EditMenuItem.ID_PASTE, R.string.edit_shortcut_paste, "Ctrl+V", KeyEvent.LD_CTRL, KeyEvent.LD_V);
        add(items, EditMenuItem.ID_SELECT_ALL, R.string.edit_shortcut_select_all, "Ctrl+A", KeyEvent.LD_CTRL, KeyEvent.LD_A);
        add(items, EditMenuItem.ID_CANCEL, R.string.edit_shortcut_cancel, "Ctrl+Z", KeyEvent.LD_CTRL, KeyEvent.LD_Z);
        add(items, EditMenuItem.ID_DELETE, R.string.edit_shortcut_delete, "Delete", KeyEvent.LD_DELETE);
        add(items, EditMenuItem.ID_RENAME, R.string.edit_shortcut_rename, "F2", KeyEvent.LD_F2);
        add(items, EditMenuItem.ID_SETTING, R.string.edit_shortcut_setting, "Alt+Enter", KeyEvent.LD_ALT, KeyEvent.LD_ENTER);
        add(items, EditMenuItem.ID_PRESERVATION, R.string.edit_shortcut_preservation, "Ctrl+S", KeyEvent.LD_CTRL, KeyEvent.LD_S);
        // Zoom in and out send no keys: the keyboard sends them as IME actions by id.
        add(items, EditMenuItem.ID_ENLARGE, R.string.edit_shortcut_enlarge, "");
        add(items, EditMenuItem.ID_NARROW, R.string.edit_shortcut_narrow, "");
        add(items, EditMenuItem.ID_CLOSE_WINDOW, R.string.edit_shortcut_close_window, "Alt+F4", KeyEvent.LD_ALT, KeyEvent.LD_F4);
        add(items, EditMenuItem.ID_FUNCTION, R.string.edit_shortcut_function, "Win", KeyEvent.LD_LWIN);
        add(items, EditMenuItem.ID_LOCKING_SYSTEM, R.string.edit_shortcut_locking_system, "Win+L", KeyEvent.LD_LWIN, KeyEvent.LD_L);
        add(items, EditMenuItem.ID_EXPLORER, R.string.edit_shortcut_explorer, "Win+E", KeyEvent.LD_LWIN, KeyEvent.LD_E);
        add(items, EditMenuItem.ID_TASK_MANAGER, R.string.edit_shortcut_task_manager, "Ctrl+Shift+Esc", KeyEvent.LD_CTRL, KeyEvent.LD_SHIFT, KeyEvent.LD_ESC);
        add(items, EditMenuItem.ID_CTRL_ALT_DEL, R.string.edit_shortcut_ctrl_alt_del, "Ctrl+Alt+Del", KeyEvent.LD_CTRL, KeyEvent.LD_ALT, KeyEvent.LD_DELETE);
        add(items, EditMenuItem.ID_WINDOW_SCREENSHOT, R.string.edit_shortcut_window_screenshot, "Alt+PrtSc", KeyEvent.LD_ALT, KeyEvent.LD_SNAPSHOT);
        add(items, EditMenuItem.ID_SEARCH, R.string.edit_shortcut_search, "Win+S", KeyEvent.LD_LWIN, KeyEvent.LD_S);
        for (EditMenuItem item : EditMenuItem.load(context, EditMenuItem.USER_SHORTCUT_KEY)) {
            if (item.isGameMode == gameMode) {
                items.add(item);
            }
        }
        return items;
    }

    private void add(List<EditMenuItem> items, String id, int nameRes, String des, KeyEvent... keys) {
        int[] codes = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            codes[i] = keys[i].getNumber();
        }
        items.add(new EditMenuItem(id, context.getString(nameRes), des, codes, gameMode));
    }

    /** A user shortcut (shortCutType 1 can be deleted) for this mode. */
    public EditMenuItem createMenuItem(String id, String name, String des, int[] keys, int shortCutType) {
        EditMenuItem item = new EditMenuItem(id, name, des, keys, gameMode);
        item.shortCutType = shortCutType;
        return item;
    }

    public EditMenuItem buildMenuItem(String id, String name, String des, int[] keys, int shortCutType) {
        return createMenuItem(id, name, des, keys, shortCutType);
    }

    public void saveMenuItem(boolean gameMode, EditMenuItem item) {
        item.isGameMode = gameMode;
        List<EditMenuItem> saved = EditMenuItem.load(context, EditMenuItem.USER_SHORTCUT_KEY);
        saved.add(item);
        EditMenuItem.save(context, EditMenuItem.USER_SHORTCUT_KEY, saved);
    }
}
