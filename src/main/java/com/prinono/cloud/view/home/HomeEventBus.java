/*
 * Declares home-screen events as methods, each named after an event, whose return types give the
 * payload type, from String and Integer to Player and UserInfo; the interface carries the
 * GamepadSender annotation.
 */
package com.prinono.cloud.view.home;

import com.ld.projectcore.entity.UserInfo;
import com.prinono.cloud.core.device.Player;

import device.DevicePlayers;

import events.GamepadSender;

@GamepadSender
public interface HomeEventBus {

    String onActGameInstall();

    String onClickInstallActGame();

    String onADActGameInstall();

    String showDeviceDropList();

    String onBuyVip();

    Integer createNewEmulator();

    Integer scanDeviceOnline();

    Integer selectTab();

    String newDeviceOnline();

    DevicePlayers modifyDeviceName();

    UserInfo updateUserVipInfo();

    Player playerRoomInfoChange();
}
