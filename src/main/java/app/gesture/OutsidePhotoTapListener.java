/*
 * Callback that receives only the ImageView, with no tap coordinates.
 */
package app.gesture;

import android.widget.ImageView;

public interface OutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
