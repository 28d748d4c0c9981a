// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a view that flies danmaku items across itself from
// right to left. Once prepared with a parser and a DanmakuContext and started, it runs its own clock; each item
// enters at its time on that clock, gets the first free line (within the line limit of its type), takes a
// fixed time (shortened by the scroll speed factor) to cross, and is drawn by the context's stuffer.
// Items may be added from any thread.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import danmaku.DanmakuItem;
import danmaku.PlayTimer;
import draw.DrawController;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import model.ItemCollection;
import model.TextStuffer;
import parser.ItemParser;

public class DanmakuView extends View {

    /** Time an item takes to cross the view at scroll speed factor 1. */
    private static final long SCROLL_DURATION = 3800;

    private final List<DanmakuItem> items = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final PlayTimer timer = new PlayTimer();
    private DrawController.Callback callback;
    private DanmakuContext config;
    private BaseCacheStuffer stuffer;
    private boolean prepared, started;
    private long startUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawController.Callback callback) {
        this.callback = callback;
    }

    /** Prepares playback: takes the parser's items and the settings, then reports onPrepared. */
    public void j(ItemParser parser, DanmakuContext config) {
        this.config = config;
        stuffer = config.cacheStuffer != null ? config.cacheStuffer : new TextStuffer();
        ItemCollection parsed = parser != null ? parser.parse() : null;
        if (parsed != null) {
            synchronized (items) {
                items.addAll(parsed);
            }
        }
        prepared = true;
        post(() -> {
            if (callback != null && prepared) callback.onPrepared();
        });
    }

    /** Whether drawn items are kept in bitmaps; this stand-in always draws them directly. */
    public void v(boolean enable) {
    }

    public void start() {
        if (!prepared || started) return;
        started = true;
        startUptime = SystemClock.uptimeMillis() - timer.currMillisecond;
        postInvalidateOnAnimation();
    }

    /** Milliseconds played on this view's clock. */
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startUptime : timer.currMillisecond;
    }

    /** Adds an item to play at its time; callable from any thread. */
    public void a(DanmakuItem item) {
        synchronized (items) {
            items.add(item);
        }
        postInvalidate();
    }

    public void release() {
        started = false;
        prepared = false;
        synchronized (items) {
            if (config != null && config.cacheStufferProxy != null) {
                for (DanmakuItem item : items) if (item.shown) config.cacheStufferProxy.b(item);
            }
            items.clear();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        started = false;
    }

    private long duration() {
        float factor = config != null && config.scrollSpeedFactor > 0 ? config.scrollSpeedFactor : 1f;
        return (long) (SCROLL_DURATION / factor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || config == null) return;
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) callback.onTimerUpdate(timer);
        long duration = duration();
        int width = getWidth();
        List<DanmakuItem> visible = new ArrayList<>();
        synchronized (items) {
            for (Iterator<DanmakuItem> it = items.iterator(); it.hasNext(); ) {
                DanmakuItem item = it.next();
                if (now < item.getTime()) continue;
                if (now > item.getTime() + duration || (item.shown && item.line < 0)) {
                    if (config.cacheStufferProxy != null && item.shown) config.cacheStufferProxy.b(item);
                    it.remove();
                    continue;
                }
                visible.add(item);
            }
        }
        for (DanmakuItem item : visible) {
            setupPaint(item);
            if (!item.shown) {
                stuffer.measure(item, paint);
                item.line = pickLine(item, visible, now, duration, width);
                item.shown = true;
                if (config.cacheStufferProxy != null) config.cacheStufferProxy.a(item, false);
                if (item.line < 0) continue;
                if (callback != null) callback.onItemShown(item);
            }
            if (item.line < 0) continue;
            float x = xOf(item, now, duration, width);
            float y = item.line * (item.paintHeight + config.danmakuMargin);
            stuffer.drawStroke(item, null, canvas, x + item.padding, y + item.padding, paint);
            stuffer.drawText(item, null, canvas, x + item.padding, y + item.padding, paint, false);
        }
        // Frames keep coming while items wait or fly; adding an item starts them again.
        boolean pending;
        synchronized (items) {
            pending = !items.isEmpty();
        }
        if (pending) postInvalidateOnAnimation();
    }

    private void setupPaint(DanmakuItem item) {
        paint.clearShadowLayer();
        paint.setTextSize(item.textSize * (config.scaleTextSize > 0 ? config.scaleTextSize : 1f));
        paint.setColor(item.textColor);
        if (config.danmakuStyle == DanmakuContext.DANMAKU_STYLE_SHADOW) {
            paint.setShadowLayer(config.danmakuStyleValue, 0, 0, Color.BLACK);
        } else if (config.danmakuStyle != DanmakuContext.DANMAKU_STYLE_NONE) {
            paint.setShadowLayer(Math.max(1f, config.danmakuStyleValue), config.danmakuStyleValue, config.danmakuStyleValue, Color.BLACK);
        }
    }

    /** Left edge: starts at the right edge and moves width + item width over the duration. */
    private static float xOf(DanmakuItem item, long now, long duration, int width) {
        float progress = (now - item.getTime()) / (float) duration;
        return width - progress * (width + item.paintWidth);
    }

    /** The first line whose last item has fully entered the view and will not be caught up; -1 when none is free. */
    private int pickLine(DanmakuItem item, List<DanmakuItem> visible, long now, long duration, int width) {
        Integer max = config.maximumLines.get(item.type);
        float lineHeight = item.paintHeight + config.danmakuMargin;
        int fit = lineHeight > 0 ? Math.max(1, (int) ((getHeight() + config.danmakuMargin) / lineHeight)) : 1;
        int lines = max != null && max > 0 ? Math.min(max, fit) : fit;
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (DanmakuItem other : visible) {
                if (other == item || other.line != line || !other.shown) continue;
                float right = xOf(other, now, duration, width) + other.paintWidth;
                if (right > width) { free = false; break; }
                // The newer item moves faster when it is wider; it must not reach the other before that one leaves.
                long otherLeaves = other.getTime() + duration;
                float catchUp = xOf(item, otherLeaves, duration, width);
                if (catchUp < 0 && item.paintWidth > other.paintWidth) { free = false; break; }
            }
            if (free) return line;
        }
        return -1;
    }
}
