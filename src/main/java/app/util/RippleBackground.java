/*
 * Holds a content drawable and a mask drawable, either of which may be null, and builds a
 * RippleDrawable from them in the given color on API 21 and later.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class RippleBackground {

    public Drawable normal;
    public Drawable mask;

    public RippleBackground(Object normal, Object mask) {
        // A non-null argument that is not a Drawable throws ClassCastException here.
        this.normal = normal == null ? null : (Drawable) normal;
        this.mask = mask == null ? null : (Drawable) mask;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RippleDrawable createRipple(@NonNull ColorStateList color) {
        return new RippleDrawable(color, normal, mask);
    }
}
