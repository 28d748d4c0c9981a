/*
 * Declares the project-wide events for the GamepadSender annotation; each method names one event
 * and the type of value it carries.
 */
package com.ld.projectcore.event;

import java.util.Locale;

import events.GamepadSender;

/**
 * description: 全项目适用的 EventBus事件写在这里
 */
@GamepadSender
public interface AppEventBus {
    Integer gpingChange();

    Integer marketVersionChange();

    /**
     * token失效
     */
    Integer onTokenError();

    /**
     * 初始化 KV 加载完成
     */
    Integer onInitKVLoaded();

    Locale onLocaleChange();
}
