/*
 * Ranks camera preview sizes against a viewfinder size and picks the top one. Subclasses supply
 * the framing rectangle and may override score, which drives the ordering; chooseBestSize sorts
 * through sortByPreference, logs the result and takes the head of the list.
 */
package app.camera;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按与取景窗尺寸的匹配度排序并选择预览尺寸
 */
public abstract class ViewfinderSizeChooser {

    public static final String TAG = "q";

    // 默认对所有尺寸给出相同的分数
    public float score(Size size, Size viewfinderSize) {
        return 0.5F;
    }

    public abstract Rect computeFramingRect(Size previewSize, Size frameSize);

    /**
     * Sorts the caller's list in place and returns that same list. With a null viewfinder size the
     * order is left untouched.
     */
    public List<Size> sortByPreference(List<Size> sizes, Size viewfinderSize) {
        if (viewfinderSize == null) return sizes;

        Collections.sort(sizes, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                float scoreA = ViewfinderSizeChooser.this.score(a, viewfinderSize);
                float scoreB = ViewfinderSizeChooser.this.score(b, viewfinderSize);
                // The arguments are swapped so higher scores come first, e.g. 0.9 before 0.3. With
                // the default equal scores, the stable sort keeps the input order.
                return Float.compare(scoreB, scoreA);
            }
        });

        return sizes;
    }

    public Size chooseBestSize(List<Size> sizes, Size viewfinderSize) {
        List<Size> sorted = sortByPreference(sizes, viewfinderSize);
        Log.i(TAG, "Viewfinder size: " + viewfinderSize);
        Log.i(TAG, "Preview in order of preference: " + sorted);
        // An empty list makes get(0) throw IndexOutOfBoundsException.
        return sorted.get(0);
    }

}
