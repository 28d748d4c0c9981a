package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/** The picture selector's image loading, done with Glide. */
public class ImageEngineProvider implements ImageEngine {
    private static final ImageEngineProvider instance = new ImageEngineProvider();

    public static ImageEngine get() {
        return instance;
    }

    public static ImageEngine getImageEngine() {
        return instance;
    }

    private static boolean usable(Context context) {
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (usable(context)) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
