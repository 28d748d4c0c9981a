/*
 * Static accessors for home-screen events, each returning the LiveEvent that
 * GamepadSender.instance.create yields for a key made of one shared class-name prefix, "$$" and
 * the method's name. Payload types vary across Integer, String, DevicePlayers, Player and
 * UserInfo, and each Class argument matches its method's type parameter. All twelve calls pass
 * true then false as the flags, so the events differ only in key and payload type.
 */
package com.quarevo.modular.eventbus.generated.events;

import com.ld.projectcore.entity.UserInfo;
import com.prinono.cloud.core.device.Player;

import bus.GamepadSender;
import device.DevicePlayers;
import event.LiveEvent;
import event.TaskInfo;

public class EventDefineOfHomeEventBus implements TaskInfo {

    /**
     * Private so no instance exists; the class is used only through its static methods.
     */
    private EventDefineOfHomeEventBus() {}

    public static LiveEvent<Integer> createNewEmulator() {
        // The cast to LiveEvent<Integer> is unchecked because generic types are erased at runtime,
        // so only the Integer.class argument ties the payload type to this event; change the two
        // together.
        return (LiveEvent<Integer>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$createNewEmulator", Integer.class, true, false);
    }

    public static LiveEvent<DevicePlayers> modifyDeviceName() {
        return (LiveEvent<DevicePlayers>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$modifyDeviceName", DevicePlayers.class, true, false);
    }

    public static LiveEvent<String> newDeviceOnline() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$newDeviceOnline", String.class, true, false);
    }

    /**
     * Its key differs from onActGameInstall's only by the "AD" in the name, so the two accessors
     * pass distinct keys to create even though both carry a String.
     */
    public static LiveEvent<String> onADActGameInstall() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$onADActGameInstall", String.class, true, false);
    }

    public static LiveEvent<String> onActGameInstall() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$onActGameInstall", String.class, true, false);
    }

    public static LiveEvent<String> onBuyVip() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$onBuyVip", String.class, true, false);
    }

    public static LiveEvent<String> onClickInstallActGame() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$onClickInstallActGame", String.class, true, false);
    }

    /**
     * The Player payload comes from a device package, while updateUserVipInfo below uses a
     * UserInfo entity; each Class argument must stay in step with its method's return type.
     */
    public static LiveEvent<Player> playerRoomInfoChange() {
        return (LiveEvent<Player>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$playerRoomInfoChange", Player.class, true, false);
    }

    public static LiveEvent<Integer> scanDeviceOnline() {
        return (LiveEvent<Integer>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$scanDeviceOnline", Integer.class, true, false);
    }

    public static LiveEvent<Integer> selectTab() {
        return (LiveEvent<Integer>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$selectTab", Integer.class, true, false);
    }

    public static LiveEvent<String> showDeviceDropList() {
        return (LiveEvent<String>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$showDeviceDropList", String.class, true, false);
    }

    public static LiveEvent<UserInfo> updateUserVipInfo() {
        return (LiveEvent<UserInfo>) GamepadSender.instance
                .create("com.prinono.cloud.view.home.HomeEventBus$$updateUserVipInfo", UserInfo.class, true, false);
    }

}
