// Stand-in for SVGAPlayer (com.opensource.svgaplayer): reads an SVGA animation from the app's assets on a
// background thread and hands the parsed SVGAVideoEntity (or an error) to the caller on the main thread.
// It reads both SVGA forms: 2.x (zlib-deflated protobuf MovieEntity) and 1.x (zip of movie.spec JSON and
// PNG images).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.protobuf.CodedInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    /** Told when an animation is parsed, or when it cannot be. */
    public interface ParseCompletion {
        void onComplete(@NonNull SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told of the audio files of an animation before it plays; this stand-in plays none and passes an empty list. */
    public interface PlayCallback {
        void onPlay(@NonNull List<File> files);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(@NonNull String name, ParseCompletion callback, PlayCallback playCallback) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = context.getAssets().open(name)) {
                entity = parse(readAll(in));
            } catch (Exception e) {
                entity = null;
            }
            SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (result == null) {
                    if (callback != null) callback.onError();
                    return;
                }
                if (playCallback != null) playCallback.onPlay(new java.util.ArrayList<>());
                if (callback != null) callback.onComplete(result);
            });
        });
    }

    // ---- parsing ----

    static SVGAVideoEntity parse(byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) return parseZip(data);
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw new IOException("truncated SVGA data");
            out.write(buf, 0, n);
        }
        inflater.end();
        return parseMovie(CodedInputStream.newInstance(out.toByteArray()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** MovieEntity: 2 params, 3 images (map key 1 -> bytes 2), 4 sprites. */
    private static SVGAVideoEntity parseMovie(CodedInputStream in) throws IOException {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        for (int tag; (tag = in.readTag()) != 0; ) {
            switch (tag >>> 3) {
                case 2: {
                    CodedInputStream params = in.readBytes().newCodedInput();
                    for (int t; (t = params.readTag()) != 0; ) {
                        switch (t >>> 3) {
                            case 1: entity.viewBoxWidth = params.readFloat(); break;
                            case 2: entity.viewBoxHeight = params.readFloat(); break;
                            case 3: entity.fps = params.readInt32(); break;
                            case 4: entity.frames = params.readInt32(); break;
                            default: params.skipField(t);
                        }
                    }
                    break;
                }
                case 3: {
                    CodedInputStream pair = in.readBytes().newCodedInput();
                    String key = null;
                    byte[] value = null;
                    for (int t; (t = pair.readTag()) != 0; ) {
                        if (t >>> 3 == 1) key = pair.readString();
                        else if (t >>> 3 == 2) value = pair.readByteArray();
                        else pair.skipField(t);
                    }
                    Bitmap bitmap = value == null ? null : BitmapFactory.decodeByteArray(value, 0, value.length);
                    if (key != null && bitmap != null) entity.images.put(key, bitmap);
                    break;
                }
                case 4:
                    entity.sprites.add(parseSprite(in.readBytes().newCodedInput()));
                    break;
                default:
                    in.skipField(tag);
            }
        }
        return entity;
    }

    /** SpriteEntity: 1 imageKey, 2 frames (FrameEntity: 1 alpha, 2 layout x,y,w,h, 3 transform a,b,c,d,tx,ty). */
    private static SVGAVideoEntity.Sprite parseSprite(CodedInputStream in) throws IOException {
        SVGAVideoEntity.Sprite sprite = new SVGAVideoEntity.Sprite();
        SVGAVideoEntity.Frame last = null;
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag >>> 3 == 1) {
                sprite.imageKey = in.readString();
            } else if (tag >>> 3 == 2) {
                CodedInputStream f = in.readBytes().newCodedInput();
                SVGAVideoEntity.Frame frame = new SVGAVideoEntity.Frame();
                boolean hasLayout = false;
                for (int t; (t = f.readTag()) != 0; ) {
                    switch (t >>> 3) {
                        case 1: frame.alpha = f.readFloat(); break;
                        case 2: {
                            float[] v = readFloats(f.readBytes().newCodedInput(), 4);
                            frame.layout.set(v[0], v[1], v[0] + v[2], v[1] + v[3]);
                            hasLayout = true;
                            break;
                        }
                        case 3: {
                            float[] v = readFloats(f.readBytes().newCodedInput(), 6);
                            setTransform(frame, v[0], v[1], v[2], v[3], v[4], v[5]);
                            break;
                        }
                        default: f.skipField(t);
                    }
                }
                // A frame without a layout keeps the previous one (the format leaves repeated values out).
                if (!hasLayout && last != null) frame.layout.set(last.layout);
                sprite.frames.add(frame);
                last = frame;
            } else {
                in.skipField(tag);
            }
        }
        return sprite;
    }

    private static float[] readFloats(CodedInputStream in, int count) throws IOException {
        float[] v = new float[count];
        if (count == 6) { v[0] = 1; v[3] = 1; }
        for (int t; (t = in.readTag()) != 0; ) {
            int field = t >>> 3;
            if (field >= 1 && field <= count) v[field - 1] = in.readFloat(); else in.skipField(t);
        }
        return v;
    }

    private static void setTransform(SVGAVideoEntity.Frame frame, float a, float b, float c, float d, float tx, float ty) {
        frame.transform.setValues(new float[]{a, c, tx, b, d, ty, 0, 0, 1});
    }

    /** 1.x: a zip of movie.spec (JSON) and the images it names. */
    private static SVGAVideoEntity parseZip(byte[] data) throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!e.isDirectory()) files.put(new File(e.getName()).getName(), readAll(zip));
            }
        }
        byte[] spec = files.get("movie.spec");
        if (spec == null) throw new IOException("no movie.spec");
        JSONObject json = new JSONObject(new String(spec, StandardCharsets.UTF_8));
        SVGAVideoEntity entity = new SVGAVideoEntity();
        JSONObject movie = json.optJSONObject("movie");
        if (movie != null) {
            JSONObject box = movie.optJSONObject("viewBox");
            if (box != null) {
                entity.viewBoxWidth = (float) box.optDouble("width", 0);
                entity.viewBoxHeight = (float) box.optDouble("height", 0);
            }
            entity.fps = movie.optInt("fps", 20);
            entity.frames = movie.optInt("frames", 0);
        }
        JSONObject images = json.optJSONObject("images");
        if (images != null) {
            for (Iterator<String> it = images.keys(); it.hasNext(); ) {
                String key = it.next();
                String file = images.optString(key);
                byte[] png = files.get(file + ".png");
                if (png == null) png = files.get(file);
                Bitmap bitmap = png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
                if (bitmap != null) entity.images.put(key, bitmap);
            }
        }
        JSONArray sprites = json.optJSONArray("sprites");
        for (int i = 0; sprites != null && i < sprites.length(); i++) {
            JSONObject s = sprites.getJSONObject(i);
            SVGAVideoEntity.Sprite sprite = new SVGAVideoEntity.Sprite();
            sprite.imageKey = s.optString("imageKey");
            JSONArray frames = s.optJSONArray("frames");
            for (int j = 0; frames != null && j < frames.length(); j++) {
                JSONObject f = frames.getJSONObject(j);
                SVGAVideoEntity.Frame frame = new SVGAVideoEntity.Frame();
                frame.alpha = (float) f.optDouble("alpha", 0);
                JSONObject layout = f.optJSONObject("layout");
                if (layout != null) {
                    float x = (float) layout.optDouble("x", 0), y = (float) layout.optDouble("y", 0);
                    frame.layout.set(x, y, x + (float) layout.optDouble("width", 0), y + (float) layout.optDouble("height", 0));
                }
                JSONObject t = f.optJSONObject("transform");
                if (t != null) {
                    setTransform(frame, (float) t.optDouble("a", 1), (float) t.optDouble("b", 0), (float) t.optDouble("c", 0),
                            (float) t.optDouble("d", 1), (float) t.optDouble("tx", 0), (float) t.optDouble("ty", 0));
                }
                sprite.frames.add(frame);
            }
            entity.sprites.add(sprite);
        }
        return entity;
    }
}
