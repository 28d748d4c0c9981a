/*
 * VideoRegionEncoder notifies this when the reported capture region starts, changes or ends.
 */
package video.region;

import android.graphics.RectF;

public interface RegionCallback {
    void onRegionStart(int screenWidth, int screenHeight, RectF region);
    void onRegionUpdate(RectF region);
    void onRegionEnd();
}
