/*
 * Adapts one TextureView to a Renderer. It records the view and content sizes, keeps a
 * ViewTransform that converts between view pixels and GL space, and forwards layout, region,
 * matrix, opacity and draw requests to the renderer. SurfaceLayer objects passed to render are
 * given a fresh id and this view's transform before being queued, so their later accept calls use
 * the same coordinate mapping. translate divides by the stored view size, which stays zero until
 * attachTextureView or setSize sets it.
 */
package video.render;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.TextureView;

import com.prinono.cloud.core.control.render.engine.Renderer;

import app.gl.ViewTransform;

import renderer.RenderParams;

import video.region.RegionCallback;

public class ViewRenderer implements RegionCallback {


    public static final int INITIAL_ID = 0;

    /**
     * Shared by every instance. Each constructor call and each render or renderImmediate call
     * takes the next value, so view ids and layer ids come from one sequence.
     */
    public static int nextId = 0;


    public int viewHeight;
    public int viewWidth;
    public int contentHeight;
    public int contentWidth;
    public int renderId = INITIAL_ID;
    public TextureView textureView;
    public ViewTransform matrixHelper = new ViewTransform();
    public Renderer renderer = new Renderer();

    public ViewRenderer() {
        renderId = allocateId();
    }

    public static int allocateId() {
        return nextId++;
    }

    public void resume() {
        renderer.resetMatrixDirty();
    }

    public void setClip(RectF clipRect) {
        renderer.setRegionRect(clipRect);
    }

    public void setCrop(RectF crop) {
        renderer.setCropRect(crop);
    }



    public final void setContentSize(int width, int height) {
        if (contentWidth != width || contentHeight != height) {
            this.contentWidth = width;
            this.contentHeight = height;
        }
    }

    public void reset() {
    }

    /**
     * Region callbacks forward to the renderer: start passes the pan and tilt ids with the initial
     * rect, updates move the view rect, and end closes the region.
     */
    @Override
    public void onRegionStart(int panId, int tiltId, RectF regionPosition) {

        if (renderer != null) {
            renderer.beginRegion(panId, tiltId, regionPosition);
        }
    }

    @Override
    public void onRegionEnd() {
        if (renderer != null) {
            renderer.endRegion();
        }
    }

    @Override
    public void onRegionUpdate(RectF regionPosition) {

        if (renderer != null) {
            renderer.setViewRect(regionPosition);
        }
    }


    /**
     * Content size is taken from the layout parameters before the renderer rebuilds its buffer
     * from the same parameters.
     */
    public void onLayout(RenderParams params) {
        setContentSize(params.width, params.height);
        renderer.updateBuffer(params);
    }


    public void setSize(int surfaceWidth, int surfaceHeight) {
        this.viewWidth = surfaceWidth;
        this.viewHeight = surfaceHeight;
        // Before a TextureView is attached, only the renderer learns the new size. The transform
        // keeps its previous size until attachTextureView or a later setSize.
        if (matrixHelper != null && textureView != null) {
            matrixHelper.setSize(viewWidth, viewHeight, textureView.getMatrix());
        }
        renderer.setViewSize(viewWidth, viewHeight);
    }


    public void setRenderOptions(int rotation) {
        renderer.setRotation(rotation);
    }

    public void setMirrored(boolean mirrored) {
        renderer.setMirror(mirrored);
    }

    public void render(SurfaceLayer layerItem) {
        renderItem(layerItem, false);
    }

    public final void renderItem(SurfaceLayer layerItem, boolean immediate) {
        // Each call takes a new id, so drawing the same layer again replaces its render id.
        int id = allocateId();
        layerItem.setRenderId(id);
        layerItem.setTransform(matrixHelper);
        // Layers flagged ready go to the foreground queue and others to the background queue; both
        // receive the new id and the immediate flag unchanged.
        if (layerItem.isReady()) {
            renderer.queueForegroundDraw(id, layerItem, immediate);
        } else {
            renderer.queueBackgroundDraw(id, layerItem, immediate);
        }
    }

    public void renderImmediate(SurfaceLayer layerItem) {
        renderItem(layerItem, true);
    }

    public void flush() {
        renderer.resetRenderers();
    }

    public Matrix getMatrix() {
        return matrixHelper.getMatrix();
    }


    public TextureView getTextureView() {
        return textureView;
    }

    public void dispose() {

    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public void attachTextureView(TextureView textureView) {
        this.textureView = textureView;
        this.viewWidth = textureView.getWidth();
        this.viewHeight = textureView.getHeight();
        matrixHelper.setSize(viewWidth, viewHeight, textureView.getMatrix());
        renderer.attachTextureView(textureView);
    }


    /**
     * Installs the converted matrix as the renderer's initial matrix, while setExtraMatrix
     * converts the same way but applies the result as an additional transform.
     */
    public void setTransform(Matrix canvasMatrix) {
        Matrix transformMatrix = matrixHelper.applyMatrix(canvasMatrix);
        renderer.setInitMatrix(matrixHelper.toGlMatrix(transformMatrix));
    }

    public void setExtraMatrix(Matrix matrix) {
        Matrix transformMatrix = matrixHelper.applyMatrix(matrix);
        renderer.applyTransform(matrixHelper.toGlMatrix(transformMatrix));
    }

    // Converts a pixel offset into normalized device coordinates (y axis flipped).
    public void translate(float dx, float dy) {
        // Example: with a 200 by 100 view, dx 50 and dy 50 give x 0.5 and y -1.0, because the full
        // width or height spans two units.
        float x = dx / viewWidth * 2;
        float y = dy / viewHeight * -2;
        renderer.translateMatrices(x, y, 0);
    }


    public void setLayer(SurfaceLayer layer) {
        renderer.setOpacity(layer.getRenderId());
    }

    public void stop() {
        renderer.release();
    }

    /**
     * Unlike translate, these values go to the renderer without being divided by the view size.
     */
    public void setOffset(float x, float y) {
        renderer.translateMatrices(x, y, 0);
    }

    /**
     * Scales x and y by the same factor and leaves z at 1.
     */
    public void setScale(float scale) {
        renderer.scaleMatrices(scale, scale, 1f);
    }

    public void setOpacity(int opacity) {
        renderer.setOpacity(opacity);
    }
}
