// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the cache stuffer base BaseCacheStuffer -
// measures a danmaku item's text and draws it (stroke, then text) on the canvas of a DanmakuView; Proxy is the
// proxy told before an item is first drawn (a) and when it has left the screen (b).
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import danmaku.DanmakuItem;

public abstract class BaseCacheStuffer {

    /** Told before an item is drawn the first time (a) and after it has left the screen (b). */
    public abstract static class Proxy {
        public abstract void a(DanmakuItem danmaku, boolean fromWorkerThread);

        public abstract void b(DanmakuItem danmaku);
    }

    /** Sets the item's paintWidth and paintHeight from its text, size and padding. */
    public void measure(DanmakuItem danmaku, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        float width = text instanceof Spanned
                ? StaticLayout.getDesiredWidth(text, paint)
                : paint.measureText(text.toString());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        danmaku.paintWidth = width + 2 * danmaku.padding;
        danmaku.paintHeight = metrics.descent - metrics.ascent + 2 * danmaku.padding;
    }

    public abstract void drawStroke(DanmakuItem danmaku, String drawingKey, Canvas canvas, float x, float y, Paint paint);

    /** Draws the text with its top-left corner at (x, y); spans of a Spanned text keep their own colours. */
    public void drawText(DanmakuItem danmaku, String drawingKey, Canvas canvas, float x, float y, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        if (text instanceof Spanned) {
            StaticLayout layout = new StaticLayout(text, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint)),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            canvas.save();
            canvas.translate(x, y);
            layout.draw(canvas);
            canvas.restore();
        } else {
            canvas.drawText(text.toString(), x, y - paint.ascent(), paint);
        }
    }
}
