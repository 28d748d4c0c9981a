/*
 * Blurs bitmaps with RenderScript's intrinsic Gaussian blur through a process-wide singleton. init
 * must run before getInstance, which throws otherwise; it creates the shared RenderScript context
 * from the application context, and any later init call returns early.
 */
package app.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurKit {
    public static BlurKit instance;
    public static RenderScript renderScript;

    public static BlurKit getInstance() {
        if (instance == null) {
            throw new RuntimeException("BlurKit not initialized!");
        }
        return instance;
    }

    public static void init(Context appContext) {
        if (instance != null) {
            return;
        }
        instance = new BlurKit();
        renderScript = RenderScript.create(appContext.getApplicationContext());
    }


    /**
     * Writes the blurred pixels back into the bitmap it was given and returns that same bitmap, so
     * the caller's original pixels are replaced; radius goes straight to setRadius, which the
     * intrinsic accepts only above 0 and up to 25.
     */
    public Bitmap blur(Bitmap bitmap, int radius) {
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));
        blurScript.setRadius(radius);
        blurScript.setInput(input);
        blurScript.forEach(output);
        output.copyTo(bitmap);
        return bitmap;
    }
}
