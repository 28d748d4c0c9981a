/*
 * Single-method callback contract marked with the GamepadSender annotation.
 */
package com.prinono.cloud.core.aircontrol.event;

import events.GamepadSender;

@GamepadSender
public interface RefreshListener {
    /**
     * 刷新手机直连
     */
    public void connectPhoneRefresh();

}
