/*
 * Handles load events for a subsampling image view. On success it hides the progress bar and
 * applies one of two minimum scale types, chosen by the long-image flag. On a full load error it
 * falls back to decoding the downloaded file as a plain bitmap, and shows the error resource only
 * if that decode also fails. The remaining callbacks do nothing.
 */
package app.media;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class ImageLoadListener implements SubsamplingScaleImageView.OnImageEventListener {

    public final SubsamplingScaleImageView imageView;
    public final ProgressBar progressBar;
    /**
     * Set by the caller from the image's height-to-width ratio against the window's ratio.
     */
    public final boolean longImage;
    public final int errorImageRes;
    public final File imageFile;

    public ImageLoadListener(SubsamplingScaleImageView imageView, ProgressBar progressBar,
                             int errorImageRes, boolean longImage, File imageFile) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.errorImageRes = errorImageRes;
        this.longImage = longImage;
        this.imageFile = imageFile;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onImageLoaded() {
        progressBar.setVisibility(View.INVISIBLE);
        if (longImage) {
            imageView.setMinimumScaleType(4);
        } else {
            imageView.setMinimumScaleType(1);
        }
    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {
        // The bitmap is sized to the view's measured width and height. A null result means the
        // file could not be decoded, so the error resource is shown instead.
        Bitmap bitmap = ViewUtils.loadBitmap(imageFile,
                imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        if (bitmap == null) {
            imageView.setImage(ImageSource.resource(errorImageRes));
        } else {
            imageView.setImage(ImageSource.bitmap(bitmap));
        }
        // The progress bar is hidden in both cases, so a failed load does not leave it spinning.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTileLoadError(Exception e) {

    }

    @Override
    public void onPreviewReleased() {

    }
}
