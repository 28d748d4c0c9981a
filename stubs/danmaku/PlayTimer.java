// Stand-in for DanmakuFlameMaster (master.flame.danmaku), its danmaku timer under the name this code uses: the
// play clock of a DanmakuView in milliseconds.
package danmaku;

public class PlayTimer {
    public long currMillisecond;

    public long update(long time) {
        long passed = time - currMillisecond;
        currMillisecond = time;
        return passed;
    }
}
