package wave;

import java.util.ArrayList;
import java.util.List;

/**
 * One wave layer: its phase shift as a fraction of the width (ratio), crest height in pixels,
 * scroll speed, the colors it is shaded with from top to bottom, and its crests per width.
 * Layers sort by ratio, so the ones drawn first are the least shifted.
 */
public class WaveItem implements Comparable<WaveItem> {
    public final float ratio;
    public final int amplitude;
    public final int speed;
    public final List<Integer> colors;
    public final int crests;

    public WaveItem(float ratio, int amplitude, int speed, List<Integer> colors, int crests) {
        this.ratio = ratio;
        this.amplitude = amplitude;
        this.speed = speed;
        this.colors = colors == null ? new ArrayList<>() : colors;
        this.crests = Math.max(1, crests);
    }

    @Override
    public int compareTo(WaveItem other) {
        return Float.compare(ratio, other.ratio);
    }
}
