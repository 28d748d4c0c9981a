package wave;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Settings handed to WaveView.setConfig; the setters chain. Zero durations keep the view's own. */
public class WaveConfig {
    private List<WaveItem> waves = new ArrayList<>();
    private boolean autoRise;
    private boolean stroke;
    private FrameRenderer frameRenderer;
    private Bitmap sourceBitmap;
    private int backgroundColor;
    private int waveDuration;
    private int riseDuration;

    public static WaveConfig create() {
        return new WaveConfig();
    }

    public static WaveConfig a() {
        return create();
    }

    public WaveConfig setItems(List<WaveItem> items) {
        this.waves = items;
        return this;
    }

    public WaveConfig o(List<WaveItem> items) {
        return setItems(items);
    }

    /** Waves rise from the bottom on their own. */
    public WaveConfig setAnimated(boolean animated) {
        this.autoRise = animated;
        return this;
    }

    public WaveConfig j(boolean animated) {
        return setAnimated(animated);
    }

    /** Waves are outlined instead of filled. */
    public WaveConfig setMirrored(boolean outlined) {
        this.stroke = outlined;
        return this;
    }

    public WaveConfig k(boolean outlined) {
        return setMirrored(outlined);
    }

    public WaveConfig setClipper(FrameRenderer renderer) {
        this.frameRenderer = renderer;
        return this;
    }

    public WaveConfig l(FrameRenderer renderer) {
        return setClipper(renderer);
    }

    public List<WaveItem> getWaves() {
        return waves;
    }

    public boolean isAutoRise() {
        return autoRise;
    }

    public boolean isStroke() {
        return stroke;
    }

    public FrameRenderer getFrameRenderer() {
        return frameRenderer;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getWaveDuration() {
        return waveDuration;
    }

    public int getRiseDuration() {
        return riseDuration;
    }
}
