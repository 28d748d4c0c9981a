package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

/** Glide loads into an ImageView; a model may be a URL, a resource id, a File or a Uri. */
public class ImageLoader {

    public static void load(Context context, ImageView view, Object model) {
        loadImage(context, view, model, 0, 0);
    }

    public static void load(Context context, ImageView view, Object model, int errorRes) {
        loadImage(context, view, model, 0, errorRes);
    }

    public static void load(Object model, ImageView view) {
        loadImage(view.getContext(), view, model, 0, 0);
    }

    public static void loadImage(Context context, ImageView view, Object model) {
        loadImage(context, view, model, 0, 0);
    }

    public static void loadImage(Context context, ImageView view, Object model, int errorRes) {
        loadImage(context, view, model, 0, errorRes);
    }

    public static void loadWithPlaceholder(Context context, ImageView view, Object model, int placeholderRes) {
        loadImage(context, view, model, placeholderRes, placeholderRes);
    }

    public static void loadUrl(Context context, ImageView view, String url) {
        loadImage(context, view, url, 0, 0);
    }

    public static void loadFile(Context context, ImageView view, File file) {
        loadImage(context, view, file, 0, 0);
    }

    public static void display(Context context, ImageView view, Object model) {
        loadImage(context, view, model, 0, 0);
    }

    /** A zero placeholder or error resource means none. Finished activities are skipped. */
    public static void loadImage(Context context, ImageView view, Object model, int placeholderRes, int errorRes) {
        if (context == null || view == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestBuilder<?> request = Glide.with(context).load(model);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        request.into(view);
    }
}
