package com.ld.track.auto;

import java.util.List;

/**
 * Description:
 *
 * 管理 Fragment $AppViewScreen 事件的公共接口
 *
 */
public interface IFragment {

    /**
     * 是否开启 Fragment $AppViewScreen 事件的自动触发
     *
     * @return true, 开启; false, 不开启
     */
    boolean isTrackFragmentAppViewScreenEnabled();

    /**
     * 触发 Fragment $AppViewScreen 事件的接口
     */
    void trackFragmentAppViewScreen();

    /**
     * 是否需要自动触发 Fragment $AppViewScreen
     *
     * @param fragmentClass Fragment的class
     * @return true 自动触发 $AppViewScreen
     */
    boolean isFragmentAutoTrackAppViewScreen(Class<?> fragmentClass);

    /**
     * 忽略指定 Fragment $AppViewScreen 事件的自动触发
     *
     * @param fragmentClass 不需要自动收集 $AppViewScreen 事件的 Fragment
     */
    void ignoreAutoTrackFragment(Class<?> fragmentClass);

    /**
     * 忽略指定的 Fragment $AppViewScreen 事件的自动触发
     *
     * @param fragmentsList 不需要自动收集 $AppViewScreen 事件的 Fragment 列表
     */
    void ignoreAutoTrackFragments(List<Class<?>> fragmentsList);

    /**
     * 恢复指定 Fragment $AppViewScreen 事件的自动触发，即不忽略 Fragment $AppViewScreen 事件的自动触发
     *
     * @param fragmentClass 恢复自动收集 $AppViewScreen 事件的 Fragment
     */
    void resumeIgnoredAutoTrackFragment(Class<?> fragmentClass);

    /**
     * 恢复指定 Fragment $AppViewScreen 事件的自动触发，即不忽略 Fragment $AppViewScreen 事件的自动触发
     *
     * @param fragmentsList 恢复自动收集 $AppViewScreen 事件的 Fragment 列表
     */
    void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentsList);

    /**
     * 启用已禁用的 Fragment $AppViewScreen 事件，即仅启用使用 {@link #ignoreAutoTrackFragment} 禁用的 Fragment
     *
     * @param fragmentClass Fragment的class
     */
    void enableAutoTrackFragment(Class<?> fragmentClass);

    /**
     * 启用已禁用的 Fragment $AppViewScreen 事件，即仅启用使用 list 集合存储的 Fragment class
     *
     * @param fragmentsList Fragment列表
     */
    void enableAutoTrackFragments(List<Class<?>> fragmentsList);
}
