// Stand-in for XPopup (com.lxj.xpopup): loads the images an ImageViewerPopupView shows.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public interface XPopupImageLoader {
    /** Makes the view showing the image at position, loading it from uri. */
    View loadImage(int position, Object uri, ImageViewerPopupView popupView, PhotoView snapshot, ProgressBar progressBar);

    /** Loads the image into imageView, starting from the snapshot's picture if it has one. */
    void loadSnapshot(Object uri, PhotoView imageView, ImageView snapshot);

    File getImageFile(Context context, Object uri);
}
