/*
 * Holds three RectF references as public fields and has no behavior of its own.
 */
package video.region;

import android.graphics.RectF;

public class RectBundle {
    public RectF rectFirst;
    public RectF rectSecond;
    public RectF rectThird;
}
