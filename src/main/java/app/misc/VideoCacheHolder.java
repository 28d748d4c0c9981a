/*
 * Lazily creates one process-wide media3 SimpleCache in the app's cache directory under
 * exoplayer_cache, evicting the least recently used content once it exceeds 1024*1024*1024 bytes
 * (1 GiB); later calls return the same instance.
 */
package app.misc;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.ld.projectcore.base.application.BaseApplication;

import java.io.File;

public class VideoCacheHolder {
    public static Cache cache;

    public static Cache getCache() {
        StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(BaseApplication.getInstance());
        if (cache == null) {
            LeastRecentlyUsedCacheEvictor cacheEvictor = new LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024);
            cache = new SimpleCache(new File(BaseApplication.getInstance().getCacheDir(), "exoplayer_cache"), cacheEvictor, databaseProvider);
        }
        return cache;
    }
}
