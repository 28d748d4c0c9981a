/*
 * Persists growth-feature state: the installed-app list, per-package received-game markers and the
 * last reward-ad time go through LDCache, while the first-open flag is kept in LDSp. Writes
 * through LDCache are dropped silently when its instance is null.
 */
package com.ld.growing.cache;

import com.ld.smile.LDSdk;
import com.ld.smile.cache.LDCache;
import com.ld.smile.util.LDSp;
import com.ld.smile.util.LDUtilKt;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class LDGrowingCache {

    @NotNull
    private static final String KEY_INSTALLED_APP = "KEY_INSTALLED_APPS";

    /**
     * The stored key text differs from the constant name; renaming it would orphan flags already
     * saved on devices.
     */
    @NotNull
    private static final String KEY_IS_FIRST_OPEN = "KEY_IS_FIRST_APP";

    @NotNull
    private static final String KEY_LAST_SHOW_AD_TIME = "KEY_LAST_SHOW_AD_TIME";

    @NotNull
    public static final LDGrowingCache INSTANCE = new LDGrowingCache();

    private LDGrowingCache() {

    }

    /**
     * 存储已安装的应用程序列表
     */
    public final void saveInstalledAppList(@NotNull ArrayList<String> list) {
        // Joins with a trailing comma, e.g. ["a", "b"] becomes "a,b,"; items containing a comma
        // would split apart on reading.
        StringBuffer buffer = new StringBuffer();
        for (String item : list) {
            buffer.append(item);
            buffer.append(",");
        }
        LDCache cache = LDCache.Companion.getInstance();
        if (cache != null) {
            String tag = KEY_INSTALLED_APP;
            String value = buffer.toString();
            cache.save(tag, value);
        }
    }

    /**
     * 返回保存的已安装应用程序列表
     */
    @NotNull
    public final ArrayList<String> getInstalledAppList() {
        String packageName = LDUtilKt.loadCache(KEY_INSTALLED_APP);
        ArrayList<String> list = new ArrayList<>();
        // Null or empty storage gives a fresh empty list.
        if (packageName == null || packageName.length() == 0) {
            return list;
        }
        // split drops the trailing empty piece and the loop skips inner empties, so "a,,b," reads
        // back as [a, b].
        String[] interVal = packageName.split(",");
        ArrayList<String> newList = new ArrayList<>();
        for( String item : interVal) {
            if (item == null || item.length() == 0) {
                continue;
            }
            newList.add(item);
        }
        return newList;
    }

    /**
     * 获取第一次打开
     */
    public final boolean isFirstOpen() {
        // Defaults to true until saveFirstOpen stores false; nothing in this class resets it.
        return LDSp.getInstance(LDSdk.getApp()).getBoolean( KEY_IS_FIRST_OPEN, true);
    }

    /**
     * 保存第一次打开
     */
    public final void saveFirstOpen() {
        LDSp.getInstance(LDSdk.getApp()).put( KEY_IS_FIRST_OPEN, false);
    }

    /**
     * 存储接收游戏
     */
    public final void saveReceiveGame(@NotNull String packageName) {
        LDCache cache = LDCache.Companion.getInstance();
        if (cache != null) {
            // The package name is both key and value, so getReceiveGame returns the name itself
            // once it has been saved.
            cache.save(packageName, packageName);
        }
    }
    /**
     * 返回存储的接收游戏
     */
    @NotNull
    public final String getReceiveGame(@NotNull String packageName) {
        String data = LDUtilKt.loadCache(packageName);
        return data;
    }




    /**
     * 保存当前时间
     */
    public final void saveCurrentRewardTime() {
        LDCache cache = LDCache.Companion.getInstance();
        if (cache != null) {
            cache.save(KEY_LAST_SHOW_AD_TIME, System.currentTimeMillis());
        }
    }

    /**
     * 获取上次时间
     */
    public final long getLastRewardTime() {
        LDCache cache = LDCache.Companion.getInstance();
        if (cache != null) {
            // Returns 0 only when no LDCache instance exists or load yields null; otherwise
            // whatever load yields, unboxed.
            Long data = cache.load(KEY_LAST_SHOW_AD_TIME, Long.MAX_VALUE, long.class);
            if (data != null) {
                return data.longValue();
            }
        }
        return 0L;
    }

}
