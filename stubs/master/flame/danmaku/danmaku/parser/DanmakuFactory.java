// Stand-in for DanmakuFlameMaster (master.flame.danmaku): makes new danmaku items of a given type.
package master.flame.danmaku.danmaku.parser;

import danmaku.DanmakuItem;

public class DanmakuFactory {
    /** A new item of this type (1: scrolling right to left). */
    public DanmakuItem b(int type) {
        return new DanmakuItem(type);
    }
}
