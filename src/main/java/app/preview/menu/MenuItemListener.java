/*
 * Declares the callback that receives a menu state with its edit items, plus an optional
 * item-click hook.
 */
package app.preview.menu;

import com.prinono.cloud.view.preview.menu.EditMenuItem;

import java.util.List;

public interface MenuItemListener {

    void onMenuItemsUpdated(boolean menuState, List<EditMenuItem> items);

    default void onMenuItemClick(EditMenuItem item) {
    }
}
