/*
 * Supplies images to an XPopup image viewer. loadImage creates either a tiled
 * SubsamplingScaleImageView or a zoomable PhotoView, depending on bigImage. It shows the matching
 * snapshot at once, then downloads the source to a file with Glide and decodes it for display.
 * Small images are drawn at their own size, oversized ones are downsampled and rotated, and the
 * tiled view also gets a scale type, a double-tap zoom level, the orientation and an
 * ImageLoadListener. loadSnapshot fills the thumbnail view in the same way, and getImageFile
 * fetches the file synchronously.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.lxj.xpopup.photoview.OnMatrixChangedListener;

public class ImageLoader implements XPopupImageLoader {

    /**
     * Drawable resource shown on failure. It stays 0 when the no-argument constructor is used.
     */
    public int errorRes;

    /**
     * Selects the tiled view in loadImage and the download-and-decode path in loadSnapshot.
     */
    public boolean bigImage;

    public ImageLoader() {

    }

    public ImageLoader(int errorRes) {
        this.errorRes = errorRes;
    }

    public ImageLoader(boolean bigImage, int errorRes) {
        this(errorRes);
        this.bigImage = bigImage;
    }

    @Override
    public View loadImage(final int position, @NonNull Object uri, @NonNull final ImageViewerPopupView popupView,
                  @Nullable final PhotoView snapshot, @NonNull final ProgressBar progressBar) {

        // Stays visible until a Glide callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        final View targetView;
        if (bigImage) {
            targetView = createLongImageView(popupView, progressBar, position);
        } else {
            targetView = createPhotoView(popupView, snapshot, position);
        }

        final Context context = targetView.getContext();
        // The snapshot is reused only when its tag equals this page's position, so a thumbnail
        // from another page is never shown here.
        if (snapshot != null && snapshot.getDrawable() != null
                && (Integer) snapshot.getTag() == position) {
            if (targetView instanceof PhotoView) {
                try {
                    ((PhotoView) targetView).setImageDrawable(snapshot.getDrawable().getConstantState().newDrawable());
                } catch (Exception e) { }
            } else {
                Bitmap bitmap = ViewUtils.viewToBitmap(snapshot);
                ((SubsamplingScaleImageView) targetView).setImage(ImageSource.bitmap(bitmap));
            }
        }

        // downloadOnly delivers the cached source file rather than a decoded image, so each branch
        // below can choose its own decoding.
        Glide.with(targetView).downloadOnly().load(uri).into(new CustomTarget<File>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable error) {
                super.onLoadFailed(error);
                // A PhotoView becomes zoomable here, as it does on success. createPhotoView starts
                // it disabled.
                progressBar.setVisibility(View.GONE);
                if (targetView instanceof PhotoView) {
                    ((PhotoView) targetView).setImageResource(errorRes);
                    ((PhotoView) targetView).setZoomable(true);
                } else {
                    ((SubsamplingScaleImageView)targetView).setImage(ImageSource.resource(errorRes));
                }
            }

            @Override
            public void onResourceReady(@NonNull File resource,
                                        Transition<? super File> transition) {
                // Twice the window size is the limit for drawing at full size. Example: with a
                // 1080x2340 window the limit is 2160x4680. A 2000x3000 image fits and Glide loads
                // it at its own size. A 4000x3000 image is too wide, so it is downsampled to the
                // window limit and rotated by its orientation around the point (2000, 1500).
                int width = ViewUtils.getWindowWidth(context) * 2;
                int height = ViewUtils.getWindowHeight(context) * 2;
                int[] sizes = ViewUtils.getImageSize(resource);
                int orientation = ViewUtils.getRotateDegree(resource.getAbsolutePath());
                if (targetView instanceof PhotoView) {
                    progressBar.setVisibility(View.GONE);
                    ((PhotoView) targetView).setZoomable(true);
                    if (sizes[0] <= width && sizes[1] <= height) {
                        Glide.with(targetView).load(resource)
                                .apply(new RequestOptions().error(errorRes).override(sizes[0], sizes[1]))
                                .into((PhotoView) targetView);
                    } else {
                        Bitmap bitmap = ViewUtils.loadBitmap(resource, width, height);
                        ((PhotoView) targetView).setImageBitmap(ViewUtils.rotate(bitmap, orientation,
                                sizes[0]/2.0F, sizes[1]/2.0F));
                    }
                } else {
                    boolean isLong = false;
                    SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) targetView;
                    // Compares the image's height-to-width ratio with the window's. Example: a
                    // 1000x5000 image gives 5.0 against about 2.17 for a 1080x2340 window, so it
                    // counts as long.
                    float rate1 = sizes[1] * 1.0F / sizes[0];
                    float rate2 = ViewUtils.getWindowHeight(context) * 1.0F / ViewUtils.getWindowWidth(context);
                    if (rate1 > rate2) {
                        isLong = true;
                        imageView.setMinimumScaleType(4);
                    } else {
                        imageView.setMinimumScaleType(1);
                    }
                    // rate3 is the integer ratio of the screen area to the image's pixel count.
                    // Example: for a 2400x1080 screen and a 1000x1000 image, rate3 is 2 and the
                    // double-tap zoom DPI becomes 160. An image larger than the screen gives 0,
                    // and the setting is skipped. The zero check avoids dividing by zero when the
                    // image size is unknown.
                    int totalPixel = sizes[0] * sizes[1];
                    if (totalPixel != 0) {
                        int rate3 = ViewUtils.getScreenHeight(context) * ViewUtils.getWindowWidth(context) / totalPixel;
                        if (rate3 > 0) {
                            imageView.setDoubleTapZoomDpi(320 / rate3);
                        }
                    }
                    imageView.setOrientation(orientation);
                    // The listener receives the same isLong value, so it reapplies this scale type
                    // once the full image has loaded.
                    imageView.setOnImageEventListener(new ImageLoadListener(imageView, progressBar,
                            errorRes, isLong, resource));

                    // A window-sized bitmap is passed as a cached preview shown while tiles load.
                    // If decoding returns null, no preview is used. Passing the known dimensions
                    // lets the view lay out before decoding.
                    Bitmap bitmap = ViewUtils.loadBitmap(resource, ViewUtils.getWindowWidth(context), ViewUtils.getWindowHeight(context));
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource))
                            .dimensions(sizes[0], sizes[1]), bitmap == null ? null : ImageSource.cachedBitmap(bitmap));
                }
            }
        });
        // The view is returned at once. Its image arrives later through the callbacks above.
        return targetView;
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        File result = null;
        try {
            // Blocks the calling thread until the download finishes. Any exception is printed and
            // null is returned.
            result = (File) Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }

    @Override
    public void loadSnapshot(@NonNull Object uri, @NonNull final PhotoView imageView,
            @Nullable final ImageView snapshot) {
        if (bigImage) {
            // Copies the current thumbnail first, so the view is not blank while the download
            // runs.
            if (snapshot != null && snapshot.getDrawable() != null) {
                try {
                    imageView.setImageDrawable(snapshot.getDrawable().getConstantState().newDrawable());
                } catch (Exception e) {}
            }
            Glide.with(imageView).downloadOnly().load(uri).into(new CustomTarget<File>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

                @Override
                public void onResourceReady(@NonNull File resource, Transition<? super File> transition) {
                    int orientation = ViewUtils.getRotateDegree(resource.getAbsolutePath());
                    int width = ViewUtils.getWindowWidth(imageView.getContext());
                    int height = ViewUtils.getWindowHeight(imageView.getContext());
                    int[] sizes = ViewUtils.getImageSize(resource);
                    // Unlike loadImage, this path uses the plain window size as its limit, not
                    // twice the window size.
                    if (sizes[0] <= width && sizes[1] <= height) {
                        Glide.with(imageView).load(resource)
                                .apply(new RequestOptions().override(sizes[0], sizes[1]))
                                .into((PhotoView) imageView);
                    } else {
                        Bitmap bitmap = ViewUtils.loadBitmap(resource, width, height);
                        imageView.setImageBitmap(ViewUtils.rotate(bitmap, orientation, sizes[0]/2.0F, sizes[1]/2.0F));
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }
            });
        } else {
            Glide.with(imageView).load(uri)
                    .override(Integer.MIN_VALUE).into(imageView);
        }
    }

    public final SubsamplingScaleImageView createLongImageView(final ImageViewerPopupView popupView,
                                                          final ProgressBar progressBar, final int position) {
        // The zoom range runs from 1 to 320 DPI, the same ceiling that loadImage's double-tap DPI
        // is computed against.
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(popupView.getContext());
        imageView.setMinimumDpi(1);
        imageView.setMaximumDpi(320);
        imageView.setDoubleTapZoomDuration(250);
        imageView.setDoubleTapZoomStyle(2);
        imageView.setOnStateChangedListener(new SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                super.onCenterChanged(newCenter, origin);
            }
        });
        // A tap calls the popup's o().
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.o();
            }
        });
        // The long-click listener is installed only when the popup's S is set. It returns false,
        // so the event is not consumed.
        if (popupView.S != null) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    popupView.S.a(popupView, position);
                    return false;
                }
            });
        }
        return imageView;
    }

    public final PhotoView createPhotoView(final ImageViewerPopupView popupView,
                                                          final PhotoView snapshot, final int realPosition) {
        final PhotoView imageView = new PhotoView(popupView.getContext());
        // Zoom stays off until the download succeeds or fails, and both Glide callbacks turn it
        // on.
        imageView.setZoomable(false);
        imageView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // Copies this view's zoom and pan matrix to the snapshot, so the thumbnail mirrors
                // the current view state.
                if (snapshot != null) {
                    Matrix matrix = new Matrix();
                    imageView.getSuppMatrix(matrix);
                    snapshot.setSuppMatrix(matrix);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.o();
            }
        });
        if (popupView.S != null) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    popupView.S.a(popupView, realPosition);
                    return false;
                }
            });
        }
        return imageView;
    }
}
