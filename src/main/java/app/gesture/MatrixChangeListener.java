/*
 * Callback that receives a RectF each time a matrix change is reported.
 */
package app.gesture;

import android.graphics.RectF;

public interface MatrixChangeListener {
    void onMatrixChanged(RectF rectF);
}
