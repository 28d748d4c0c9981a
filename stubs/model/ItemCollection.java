// Stand-in for DanmakuFlameMaster (master.flame.danmaku), its danmaku collection under the name this code uses:
// the items a parser hands to a DanmakuView before it plays.
package model;

import java.util.ArrayList;

import danmaku.DanmakuItem;

public class ItemCollection extends ArrayList<DanmakuItem> {
}
