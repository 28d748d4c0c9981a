// Stand-in for DanmakuFlameMaster (master.flame.danmaku), its danmaku parser base under the name this code uses:
// gives a DanmakuView the items to preload when it is prepared.
package parser;

import model.ItemCollection;

public abstract class ItemParser {
    public abstract ItemCollection parse();
}
