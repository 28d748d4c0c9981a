// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the settings of a DanmakuView - frame interval,
// text style, scroll speed, text scale, line limits per type, overlap rules, margin between lines, and the
// stuffer that draws items - plus the factory (C) that makes items.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    public static final int DANMAKU_STYLE_NONE = 0, DANMAKU_STYLE_SHADOW = 1, DANMAKU_STYLE_STROKEN = 2, DANMAKU_STYLE_PROJECTION = 3;

    /** Makes the items shown with this context. */
    public final DanmakuFactory C = new DanmakuFactory();

    public int frameUpdateRate = 16;
    public int danmakuStyle = DANMAKU_STYLE_NONE;
    public float danmakuStyleValue;
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    public int danmakuMargin;
    public BaseCacheStuffer cacheStuffer;
    public BaseCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext f() {
        return new DanmakuContext();
    }

    /** Milliseconds between two drawn frames. */
    public DanmakuContext S(int frameUpdateRate) {
        this.frameUpdateRate = Math.max(1, frameUpdateRate);
        return this;
    }

    /** Text style (0 none, 1 shadow, 2 stroke, 3 projection) and its radius or width. */
    public DanmakuContext J(int style, float value) {
        danmakuStyle = style;
        danmakuStyleValue = value;
        return this;
    }

    public DanmakuContext N(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext a0(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext Z(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** Most lines each type may use, by type. */
    public DanmakuContext V(Map<Integer, Integer> maxLines) {
        maximumLines.clear();
        if (maxLines != null) maximumLines.putAll(maxLines);
        return this;
    }

    /** Whether items of a type may overlap, by type: true forbids overlapping. */
    public DanmakuContext x(Map<Integer, Boolean> preventOverlapping) {
        preventOverlapping.clear();
        if (preventOverlapping != null) preventOverlapping.putAll(preventOverlapping);
        return this;
    }

    /** Gap in pixels between two lines. */
    public DanmakuContext I(int margin) {
        danmakuMargin = margin;
        return this;
    }

    public DanmakuContext E(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }
}
