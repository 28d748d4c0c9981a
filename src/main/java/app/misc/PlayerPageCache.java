/*
 * Keeps the last video frame of each player in memory so that a page can show it as a placeholder
 * background. cacheSnapshot takes the view's bitmap together with its orientation and stores it
 * under the player id. applyCachedBitmap later looks up that id, rotates the frame if the
 * orientation has changed, and sets it as the page's background image, or falls back to a fixed
 * drawable. init must run before any other cache call, because bitmapCache is null until then.
 */
package app.misc;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.LruCache;
import android.util.Size;
import android.widget.FrameLayout;

import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.MyVideoView;
import com.prinono.cloud.view.preview.VideoContainer;

import app.prefs.ScreenUtils;

public class PlayerPageCache {
    /**
     * LRU cache keyed by player id; its size unit is kilobytes, matching sizeOf below.
     */
    public static LruCache<String, CachedBitmap> bitmapCache;
    public static boolean initialized = false;
    public final static String TAG = "Cache---BGUtils:";

    public static void put(String playerId, CachedBitmap bitmap) {
        bitmapCache.put(playerId, bitmap);
    }

    public static void cacheSnapshot(Player player, MyVideoView view, boolean isLandscape)
    {
        // Returns without storing when the player, the view or the captured bitmap is null, so an
        // older snapshot for that player stays in place.
        if (player == null || view == null) {
            return;
        }
        String playerId = player.getPlayerId();
        Bitmap bitmap = view.getBitmap();
        if (bitmap == null) {
            return;
        }
        put(playerId, new CachedBitmap(isLandscape, bitmap));
    }

    /**
     * 获取画面
     */
    public static CachedBitmap get(String playerId) {
        return bitmapCache.get(playerId);
    }

    public static void init() {
        if (initialized) {
            return;
        }
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 获取最大可用内存
        // 设置图片缓存大小为最大可用内存的1/6
        int cacheSize = maxMemory / 6;
        bitmapCache = new LruCache<String, CachedBitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, CachedBitmap bitmap) {
                // Bitmap的大小（单位：KB）
                int bitmapSize = bitmap.bitmap.getByteCount() / 1024;
                return bitmapSize;
            }
        };

        initialized = true;
    }

    public static class CachedBitmap {
        public boolean isLandscape;
        public Bitmap bitmap;

        public CachedBitmap(boolean _isLandscape, Bitmap _bitmap) {
            isLandscape = _isLandscape;
            bitmap = _bitmap;
        }
    }

    public static void remove(Player player) {
        if (player == null) {
            return;
        }
        String playerId = player.getPlayerId();
        bitmapCache.remove(playerId);
    }

    /**
     * Builds a new bitmap rotated by degree with filtering; the source bitmap is left unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    public static void applyCachedBitmap(Boolean initVideoSize,
                                         Boolean isWindowMode,
                                         VideoContainer.PageItem pageItem,
                                         boolean isLandscape) {
        if (pageItem == null || pageItem.binding == null) {
            return;
        }
        // The id is rebuilt from the page's key and position, so it must match the id the player
        // returned when cacheSnapshot stored the frame.
        String playerId = Player.getPlayerId(pageItem.key, pageItem.position);
        CachedBitmap cachedBitmap = PlayerPageCache.get(playerId);
        if (cachedBitmap != null) {
            Bitmap bitmap = cachedBitmap.bitmap;
            // A portrait frame shown in landscape is turned -90 degrees, and a landscape frame
            // shown in portrait +90; a matching orientation uses the cached bitmap as is.
            if (isLandscape) {
                if (!cachedBitmap.isLandscape) {
                    bitmap = rotateBitmap(bitmap, -90);
                }
            } else {
                if (cachedBitmap.isLandscape) {
                    bitmap = rotateBitmap(bitmap, 90);
                }
            }
            pageItem.binding.videoBg.setImageBitmap(bitmap);
        } else {
            // With no snapshot, the placeholder drawable depends on Player.isWindows for the
            // position and on the orientation.
            if (Player.isWindows(pageItem.position)) {
                pageItem.binding.videoBg.setImageResource(isLandscape ? R.mipmap.video_switch_win_bg : R.mipmap.video_switch_win_port_bg);
            } else {
                pageItem.binding.videoBg.setImageResource(isLandscape ? R.mipmap.video_switch_bg_land : R.mipmap.video_switch_bg_port);
            }
        }
        // Only window-mode pages that pass Player.isWindows are resized. Landscape keeps the
        // screen width and sets the height to width*9/16 (1920 gives 1080). Portrait keeps the
        // screen height and sets the width to height*9/16 (2340 gives 1316 after integer
        // division).
        if (initVideoSize && isWindowMode && Player.isWindows(pageItem.position)) {
            Size screenSize = ScreenUtils.getScreenSize(pageItem.binding.getRoot().getContext());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pageItem.binding.videoBg.getLayoutParams();
            if (isLandscape) {
                layoutParams.width = screenSize.getWidth();
                layoutParams.height = screenSize.getWidth() * 9 / 16;
            } else {
                layoutParams.height = screenSize.getHeight();
                layoutParams.width = screenSize.getHeight() * 9 / 16;
            }
        }
    }
}
