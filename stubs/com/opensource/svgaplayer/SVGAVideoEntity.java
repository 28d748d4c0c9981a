// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a parsed SVGA animation - its view box, frame rate,
// frame count, bitmaps by key, and sprites, each giving for every frame its alpha, layout box and transform.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {

    public float viewBoxWidth;
    public float viewBoxHeight;
    public int fps = 20;
    public int frames;
    public final Map<String, Bitmap> images = new HashMap<>();
    public final List<Sprite> sprites = new ArrayList<>();

    /** One drawn layer: the bitmap key and its state in each frame. */
    public static class Sprite {
        public String imageKey;
        public final List<Frame> frames = new ArrayList<>();
    }

    /** A sprite's state in one frame: alpha, box in sprite space and sprite-to-view-box transform. */
    public static class Frame {
        public float alpha;
        public final RectF layout = new RectF();
        public final Matrix transform = new Matrix();
    }
}
