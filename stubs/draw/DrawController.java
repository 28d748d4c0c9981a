// Stand-in for DanmakuFlameMaster (master.flame.danmaku), its draw handler under the name this code uses: here it
// holds the Callback through which a DanmakuView reports that it is prepared, each item it shows, its clock,
// and that it has finished.
package draw;

import danmaku.DanmakuItem;
import danmaku.PlayTimer;

public class DrawController {

    public interface Callback {
        void onPrepared();

        void onTimerUpdate(PlayTimer timer);

        void onItemShown(DanmakuItem danmaku);

        void onFinished();
    }
}
