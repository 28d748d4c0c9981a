package renderer;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where one player's picture sits inside a (composite) video frame: its slot index, the number of
 * slots, and its rectangle as fractions of the frame (x, y, width, height). Equal layouts share
 * one instance through {@link #cache}. Also holds the display direction helpers.
 */
public class DisplayDirectionUtil {

    /** Interns layouts: get returns the instance already held for an equal layout, or stores this one. */
    public static class LayoutCache {
        public final ConcurrentHashMap<DisplayDirectionUtil, DisplayDirectionUtil> items = new ConcurrentHashMap<>();

        public DisplayDirectionUtil get(DisplayDirectionUtil layout) {
            DisplayDirectionUtil held = items.putIfAbsent(layout, layout);
            return held == null ? layout : held;
        }
    }

    public static final LayoutCache cache = new LayoutCache();

    public final int index;
    public final int count;
    public final float x, y, width, height;

    public DisplayDirectionUtil(int index, int count, float x, float y, float width, float height) {
        this.index = index;
        this.count = count;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Direction code 1..8 of a screen of width x height shown at rotation degrees: 1-4 for a screen
     * that is wide at rotation 0, 5-8 for a tall one, plus a step per quarter turn. 1, 3, 6 and 8
     * end up landscape.
     */
    public static int getDisplayDirection(int width, int height, int rotation) {
        int quarter = ((rotation % 360 + 360) % 360) / 90;
        return (width >= height ? 1 : 5) + quarter;
    }

    /** Degrees to turn a picture by: 0 when it is to stay upright, else 90 while the app is landscape. */
    public static int getDrawRotation(boolean upright) {
        if (upright) {
            return 0;
        }
        int orientation = Resources.getSystem().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0;
    }

    /** The rotation handed as the last "width" argument of the render calls; see getDrawRotation. */
    public static int getWidth(boolean upright) {
        return getDrawRotation(upright);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisplayDirectionUtil)) return false;
        DisplayDirectionUtil that = (DisplayDirectionUtil) o;
        return index == that.index && count == that.count && Float.compare(x, that.x) == 0
                && Float.compare(y, that.y) == 0 && Float.compare(width, that.width) == 0
                && Float.compare(height, that.height) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, count, x, y, width, height);
    }

    @Override
    public String toString() {
        return "Layout{" + index + "/" + count + " " + x + "," + y + " " + width + "x" + height + "}";
    }
}
