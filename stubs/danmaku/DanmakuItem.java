// Stand-in for DanmakuFlameMaster (master.flame.danmaku), its danmaku item under the name this code uses: one
// comment to fly across a DanmakuView - its text, look, the time (on the view's clock) it enters, and the
// place the view gave it while it is on screen.
package danmaku;

public class DanmakuItem {

    /** Type of an item that scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public int padding;
    public int priority;
    public float textSize;
    public int textColor;
    private long time;

    /** Set by the view while shown: line index, measured size and whether it was announced. */
    public int line = -1;
    public float paintWidth, paintHeight;
    public boolean shown;

    public DanmakuItem(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
