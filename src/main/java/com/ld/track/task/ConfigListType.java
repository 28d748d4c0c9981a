package com.ld.track.task;

import com.google.gson.reflect.TypeToken;
import com.ld.track.LDEventConfig;

import java.util.List;

/**
 * 读取缓存中事件配置列表所用的类型
 */
public final class ConfigListType extends TypeToken<List<? extends LDEventConfig>> {
}
