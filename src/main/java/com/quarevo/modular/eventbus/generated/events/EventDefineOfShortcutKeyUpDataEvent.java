/*
 * Static accessors for shortcut-key events that all carry an EditMenuItem, each returning the
 * LiveEvent that GamepadSender.instance.create gives for a key joining one shared class prefix and
 * the method's name with "$$". All five pass false for both flags, unlike the events under the app
 * and home prefixes, which pass true first.
 */
package com.quarevo.modular.eventbus.generated.events;

import com.prinono.cloud.view.preview.menu.EditMenuItem;

import bus.GamepadSender;
import event.LiveEvent;
import event.TaskInfo;

public class EventDefineOfShortcutKeyUpDataEvent implements TaskInfo {

    /**
     * Private so no instance is made; callers reach the events only through the static accessors.
     */
    private EventDefineOfShortcutKeyUpDataEvent() {}

    public static LiveEvent<EditMenuItem> deleteCustomShortcutKey() {
        // The only delete event here; the four save accessors that follow share this payload type
        // and these flags, so the key string alone tells them apart.
        return (LiveEvent<EditMenuItem>) GamepadSender.instance
                .create("com.prinono.cloud.view.preview.menu.ShortcutKeyUpDataEvent$$deleteCustomShortcutKey", EditMenuItem.class, false, false);
    }

    public static LiveEvent<EditMenuItem> saveCustomGameCallMouseKey() {
        return (LiveEvent<EditMenuItem>) GamepadSender.instance
                .create("com.prinono.cloud.view.preview.menu.ShortcutKeyUpDataEvent$$saveCustomGameCallMouseKey", EditMenuItem.class, false, false);
    }

    public static LiveEvent<EditMenuItem> saveCustomGameEditShortcutKey() {
        return (LiveEvent<EditMenuItem>) GamepadSender.instance
                .create("com.prinono.cloud.view.preview.menu.ShortcutKeyUpDataEvent$$saveCustomGameEditShortcutKey", EditMenuItem.class, false, false);
    }

    public static LiveEvent<EditMenuItem> saveCustomGameShortcutKey() {
        return (LiveEvent<EditMenuItem>) GamepadSender.instance
                .create("com.prinono.cloud.view.preview.menu.ShortcutKeyUpDataEvent$$saveCustomGameShortcutKey", EditMenuItem.class, false, false);
    }

    public static LiveEvent<EditMenuItem> saveCustomShortcutKey() {
        return (LiveEvent<EditMenuItem>) GamepadSender.instance
                .create("com.prinono.cloud.view.preview.menu.ShortcutKeyUpDataEvent$$saveCustomShortcutKey", EditMenuItem.class, false, false);
    }

}
