// Stand-in for DanmakuFlameMaster (master.flame.danmaku), its spanned-text cache stuffer under the name this code
// uses: draws an item's (possibly styled) text, with no stroke unless a subclass draws one.
package model;

import android.graphics.Canvas;
import android.graphics.Paint;

import danmaku.DanmakuItem;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class TextStuffer extends BaseCacheStuffer {
    @Override
    public void drawStroke(DanmakuItem danmaku, String drawingKey, Canvas canvas, float x, float y, Paint paint) {
    }
}
