/*
 * Callback that receives an ImageView and two float coordinates for a tap.
 */
package app.gesture;

import android.widget.ImageView;

public interface PhotoTapListener {
    void onPhotoTap(ImageView imageView, float x, float y);
}
