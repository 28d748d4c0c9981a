/*
 * Draws YUV video frames, together with keyed filter layers, onto a TextureView through a
 * dedicated GL thread. Producers hand in frames with updateBuffer and steer region capture with
 * beginRegion and endRegion under the instance lock that prepareFrame also takes. On the GL
 * thread, drawFrame calls prepareFrame to upload the three planes into one of two texture sets,
 * then draws overlayRenderer, the video and mainRenderer in that order. The video goes through
 * fboA at frame size, or in region mode through fboB, where a saved background is drawn once and
 * later frames are cropped onto it. projectionMatrix and mvpMatrix are changed by scale, translate
 * and transform calls and reset by onSurfaceChanged.
 */
package com.prinono.cloud.core.control.render.engine;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import app.gl.DrawFilter;
import app.gl.FrameBuffer;
import app.gl.ShaderPipeline;
import app.gl.TextureDrawer;
import app.gl.TextureQuad;

import renderer.FpsCounter;
import renderer.RenderParams;

import geometry.RectUtils;

import gl.GLRenderer;
import gl.GLThread;
import gl.GLThreadEvent;

import glutil.TextureAllocator;

import app.cloud.CloudLog;

/**
 * Acts as the TextureView's surface listener, so a new surface starts or retargets GL rendering,
 * and is handed to the GL thread builder as its renderer.
 */
public class Renderer implements TextureView.SurfaceTextureListener, GLRenderer {
    public static final String TAG = "Renderer";
    /**
     * Layers drawn after the video; put, clear and remove on it are always posted to the GL
     * thread.
     */
    public TextureDrawer mainRenderer = new TextureDrawer();
    /**
     * Layers drawn before the video each frame, changed through posted tasks like mainRenderer.
     */
    public TextureDrawer overlayRenderer = new TextureDrawer();
    public TextureQuad softwareRenderer = new TextureQuad();
    /**
     * Column-major matrix that maps texture coordinate v to 1 - v with u unchanged, e.g. v 0.25
     * becomes 0.75.
     */
    public float[] softwareFrameFlipMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f,
                                                          0.0f, -1.0f, 0.0f, 0.0f,
                                                          0.0f, 0.0f, 1.0f, 0.0f,
                                                          0.0f, 1.0f, 0.0f, 0.0f};
    public int viewWidth, viewHeight;
    public final float[] identityMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    /**
     * drawFrame multiplies projectionMatrix by mvpMatrix to build the video transform;
     * onSurfaceChanged sets both back to identity.
     */
    public final float[] projectionMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public final float[] rotationMatrix = new float[16];

    /**
     * Size of fboB in region mode, set by beginRegion.
     */
    public int regionWidth, regionHeight;
    /**
     * Two sets of three plane textures, a full-size plane then two half-size ones; currentTexture
     * points at the set the next upload fills, and in region mode the other set holds the saved
     * background.
     */
    public int[] texturesA, texturesB, currentTexture;
    /**
     * frameDirty is set by updateBuffer and cleared after an upload; cropDirty marks a changed
     * crop; cropFull is true while a partial crop is in force.
     */
    public boolean texturesReady, regionActive, matrixDirty, cropDirty, cropFull, frameDirty;
    public RectF cropRect, regionSource;
    public FrameBuffer fboA = new FrameBuffer();
    public FrameBuffer fboB = new FrameBuffer();
    /**
     * True once the background has been drawn into fboB; cleared when region mode ends so the next
     * run saves a new background.
     */
    public boolean fboReady;
    public int[] fboTextures;
    /**
     * Y-flip plus rotation, used for the passes into fboB.
     */
    public final float[] overlayMVPMatrix = new float[16];
    /**
     * Y-flip only, used for the full-frame pass into fboA.
     */
    public final float[] matrixUV = new float[16];

    /**
     * Moves stop to start in beginRegion, start to running at the next updateBuffer, and back to
     * stop in endRegion.
     */
    public RegionStatus regionStatus = RegionStatus.stop;
    /**
     * regionSource in GL coordinates, recomputed by each updateBuffer while region mode is active
     * and copied to regionDrawRect when a frame is uploaded.
     */
    public RectF regionRectGl = new RectF();
    /**
     * Holds cropRect's values as given; prepareFrame reads them as 0..1 texture coordinates.
     */
    public RectF cropRectGl = new RectF();
    /**
     * Set by setRegionRect in GL coordinates; used as the crop region while a partial crop is
     * active.
     */
    public RectF regionRect = new RectF();
    /**
     * Degrees; drawFrame and onSurfaceChanged rotate about z by 360 minus this value.
     */
    public int rotation;

    public FpsCounter matrixFps = new FpsCounter("Matrix FPS:");
    public FpsCounter videoFps = new FpsCounter("Video FPS:");
    public FpsCounter bufferFps = new FpsCounter("Buffer FPS:");

    public RectF regionDrawRect = new RectF();
    /**
     * Cropped texture coordinates, rebuilt only when the crop changes.
     */
    public FloatBuffer mTextureBufferV = null;
    /**
     * Direct buffer for repacking padded planes; it only grows and is reused across planes and
     * frames.
     */
    public ByteBuffer scratchBuffer;
    /**
     * Per plane, either the caller's buffer or scratchBuffer, whichever was handed to GL.
     */
    public ByteBuffer[] planeBuffers = new ByteBuffer[3];

    public TextureView textureView;
    public GLThread glThread;
    public GLThread.Builder glThreadBuilder = new GLThread.Builder();
    public boolean surfaceAvailable = false, frameReady;
    /**
     * Latest frame from updateBuffer; prepareFrame uploads it only when frameDirty is set.
     */
    public RenderParams pixelBuffer;
    /**
     * Applied once to mvpMatrix, in onSurfaceChanged or at the next drawFrame.
     */
    public float[] initMatrix;
    public boolean initMatrixApplied;

    public enum RegionStatus {
        stop, start, running,
    }

    /**
     * Maps 0..1 to -1..1: 0 gives -1, 0.25 gives -0.5, 1 gives 1.
     */
    public final float toGlX(float xScreen) {
        return xScreen * 2f - 1f;
    }

    /**
     * Maps 0..1 to 1..-1 because screen y grows downward and GL y upward: 0 gives 1, 0.25 gives
     * 0.5, 1 gives -1.
     */
    public final float toGlY(float yScreen) {
        return 1f - yScreen * 2f;
    }

    /**
     * Switches between the two sets by reference identity; if currentTexture points at neither,
     * for example before initTextures, it comes back unchanged.
     */
    public final int[] swapYuvTextures() {
        if (currentTexture == texturesA) {
            currentTexture = texturesB;
        } else if (currentTexture == texturesB) {
            currentTexture = texturesA;
        }
        return currentTexture;
    }

    //release
    public void release() {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            textureView = null;
        }
        if (softwareRenderer != null) {
            softwareRenderer.release();
        }
        if (glThread != null) {
            glThread.release();
        }
        fboA.release();
        fboB.release();
    }
    /**
     * 更新图像数据.
     */
    public synchronized void updateBuffer(RenderParams buffer) {
        RegionStatus status = regionStatus;
        if (status == RegionStatus.start) {
            regionStatus = RegionStatus.running;
            regionActive = true;
            Log.d("VideoRegionEncoder", "Fbo updateBuffer");
        } else if (status == RegionStatus.stop) {
            regionActive = false;
        }

        if (regionActive) {
            regionRectGl.left = toGlX(regionSource.left);
            regionRectGl.top = toGlY(regionSource.top);
            regionRectGl.right = toGlX(regionSource.right);
            regionRectGl.bottom = toGlY(regionSource.bottom);
        }

        if (cropRect != null && !RectUtils.isSameRect(cropRectGl, cropRect)) {
            cropDirty = true;
            cropRectGl.set(cropRect);
        }

        frameDirty = true;
        pixelBuffer = buffer;

    }

    /**
     * 根据矩阵重新变换视频GL内容，重新绘制
     * @param matrix
     */
    public void applyTransform(float[] matrix) {
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, matrix, 0);
        matrixDirty = true;
    }

    /**
     * 重置矩阵，准备下一次矩阵变换
     */
    public void resetMatrixDirty() {
        matrixDirty = false;
    }

    /**
     * The first call builds and starts the GL thread with this object as renderer; later calls
     * only point the existing thread at the new surface. Both paths then resume rendering and pass
     * the size.
     */
    public final void startGlSurface(SurfaceTexture surfaceTexture, int width, int height) {
        if (glThread == null) {
            glThreadBuilder.setEglVersion(1).setSurface(surfaceTexture).setRenderer(this);

            createGlThread();
        } else {
            glThread.setSurface(surfaceTexture);
        }
        glThread.startRendering();
        glThread.setSize(width, height);
    }

    /**
     * Takes effect at the next updateBuffer, which copies and compares it.
     */
    public void setCropRect(RectF rect) {
        this.cropRect = rect;
    }

    /**
     * Returns false for null or the already attached view, and when starting GL on the view's
     * current surface throws. The listener is set beforehand, so onSurfaceTextureAvailable can
     * still start rendering later. The size is read from the view, which is 0 before layout.
     */
    public boolean attachTextureView(TextureView view) {
        if (view == null || view == textureView)
            return false;

        if (this.textureView != null) {
            this.textureView.setSurfaceTextureListener(null);
            this.textureView = null;
        }
        surfaceAvailable = false;
        this.textureView = view;
        viewWidth = this.textureView.getWidth();
        viewHeight = this.textureView.getHeight();
        if (this.textureView != null) {
            this.textureView.setSurfaceTextureListener(this);
        }
        try {
            startGlSurface(textureView.getSurfaceTexture(), viewWidth, viewHeight);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Stores r in GL coordinates, e.g. left 0.25 becomes -0.5 and top 0.25 becomes 0.5.
     */
    public void setRegionRect(RectF r) {
        regionRect.left = toGlX(r.left);
        regionRect.top = toGlY(r.top);
        regionRect.right = toGlX(r.right);
        regionRect.bottom = toGlY(r.bottom);
    }

    /**
     * Uploads plane 0 at full size and planes 1 and 2 at half width and height into three
     * LUMINANCE textures on units 0 to 2, creating them when target is null, and returns the set
     * used. Halving drops an odd row or column: 1281×721 gives chroma planes of 640×360. A null
     * yuv or a negative strides[2] logs and returns null.
     */
    public int[] uploadYuv(int width, int height, int[] strides, ByteBuffer[] yuv, int[] target) {
        if (yuv == null || strides[2] < 0) {
            Log.e(TAG, "YuvData error!");
            return null;
        }

        final int[] planeWidth = new int[3];
        planeWidth[0] = width;

        final int[] planeAlignedWidth = new int[3];
        planeWidth[1] = planeWidth[2] = width / 2;
        for (int plane = 0; plane < 3; ++plane) {
            final int w = planeWidth[plane];
            planeAlignedWidth[plane] = (w % 4 == 0) ? w : (w / 4 + 1) * 4;
        }

        final int[] planeHeight = new int[3];
        planeHeight[0] = height;
        planeHeight[1] = planeHeight[2] = height / 2;

        // Largest packed size among padded planes, e.g. 1280×720 with stride 1536 needs 921600
        // bytes for plane 0.
        int maxScratchSize = 0;
        for (int plane = 0; plane < 3; ++plane) {
            if (strides[plane] > planeWidth[plane]) {
                maxScratchSize = Math.max(maxScratchSize, planeWidth[plane] * planeHeight[plane]);
            }
        }

        // Grows only, so one buffer serves every plane and later frames.
        if (maxScratchSize > 0
                && (scratchBuffer == null || scratchBuffer.capacity() < maxScratchSize)) {
            scratchBuffer = ByteBuffer.allocateDirect(maxScratchSize);
        }

        if (target == null) {
            target = new int[3];
            for (int plane = 0; plane < 3; ++plane) {
                target[plane] = TextureAllocator.genTexture(GLES20.GL_TEXTURE_2D);
            }
        }

        for (int i = 0; i < 3; ++i) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, target[i]);

            // A tightly packed plane goes to GL as it is.
            if (strides[i] == planeWidth[i]) {
                planeBuffers[i] = yuv[i];
            } else {
                // Rows are packed: only the first planeWidth bytes of each stride are image.
                scratchBuffer.clear();
                // Appends each row's window from row×stride to row×stride+width; with stride 1536
                // and width 1280, 1280 of every 1536 bytes are copied.
                for (int row = 0; row < planeHeight[i]; ++row) {
                    yuv[i].limit(row * strides[i] + planeWidth[i]).position(row * strides[i]);
                    scratchBuffer.put(yuv[i]);
                }
                // Restores position 0 and the full limit so the caller's buffer is not left
                // narrowed to the last row.
                yuv[i].clear();
                planeBuffers[i] = scratchBuffer;
            }

            // put advanced scratchBuffer's position, and the upload reads from the position
            // onward.
            planeBuffers[i].position(0);
            // Packed rows carry no padding to 4 bytes, so a half width such as 318 would otherwise
            // be read with wrong row starts.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            // GL copies the bytes during this call, which lets scratchBuffer be refilled for the
            // next plane.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                    0,
                    GLES20.GL_LUMINANCE,
                    planeWidth[i],
                    planeHeight[i],
                    0,
                    GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE,
                    planeBuffers[i]);
        }
        return target;
    }

    /**
     * Same upload as uploadYuv, except that forceNewTargetTextures allocates a fresh set even when
     * target is given, and GL_UNPACK_ALIGNMENT is left as it stands rather than set to 1.
     */
    public int[] uploadYuvTextures(int width, int height, int[] strides, ByteBuffer[] yuv, int[] target,
            boolean forceNewTargetTextures) {
        if (yuv == null || strides[2] < 0) {
            Log.e(TAG, "YuvData error!");
            return null;
        }

        final int[] planeWidth = new int[3];
        planeWidth[0] = width;

        final int[] planeAlignedWidth = new int[3];
        planeWidth[1] = planeWidth[2] = width / 2;
        for (int plane = 0; plane < 3; ++plane) {
            final int w = planeWidth[plane];
            planeAlignedWidth[plane] = (w % 4 == 0) ? w : (w / 4 + 1) * 4;
        }

        final int[] planeHeight = new int[3];
        planeHeight[0] = height;
        planeHeight[1] = planeHeight[2] = height / 2;

        int maxScratchSize = 0;
        for (int plane = 0; plane < 3; ++plane) {
            if (strides[plane] > planeWidth[plane]) {
                maxScratchSize = Math.max(maxScratchSize, planeWidth[plane] * planeHeight[plane]);
            }
        }

        if (maxScratchSize > 0
                && (scratchBuffer == null || scratchBuffer.capacity() < maxScratchSize)) {
            scratchBuffer = ByteBuffer.allocateDirect(maxScratchSize);
        }

        if (target == null || forceNewTargetTextures) {
            target = new int[3];
            for (int plane = 0; plane < 3; ++plane) {
                target[plane] = TextureAllocator.genTexture(GLES20.GL_TEXTURE_2D);
            }
        }

        for (int i = 0; i < 3; ++i) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, target[i]);

            if (strides[i] == planeWidth[i]) {
                planeBuffers[i] = yuv[i];
            } else {
                // Rows are packed: only the first planeWidth bytes of each stride are image.
                scratchBuffer.clear();
                for (int row = 0; row < planeHeight[i]; ++row) {
                    yuv[i].limit(row * strides[i] + planeWidth[i]).position(row * strides[i]);
                    scratchBuffer.put(yuv[i]);
                }
                yuv[i].clear();
                planeBuffers[i] = scratchBuffer;
            }

            planeBuffers[i].position(0);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                                0,
                                GLES20.GL_LUMINANCE,
                                planeWidth[i],
                                planeHeight[i],
                                0,
                                GLES20.GL_LUMINANCE,
                                GLES20.GL_UNSIGNED_BYTE,
                                planeBuffers[i]);
        }
        return target;
    }

    @Override
    public boolean drawFrame() {
        // Covers an init matrix set after the last surface change; onSurfaceChanged applies one
        // set before it.
        if (!initMatrixApplied && this.initMatrix != null) {
            initMatrixApplied = true;
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, initMatrix, 0);
        }
        boolean prepared = prepareFrame(pixelBuffer);
        if (currentTexture == null) {
            CloudLog.debug(TAG, "onDrawFrame null");
            return false;
        }

        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClearColor(0, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        overlayRenderer.setMvpMatrices(viewMatrix, mvpMatrix);
        overlayRenderer.onDrawFrame(null);

        // Video transform: projection times mvp, then a z rotation of 360 - rotation degrees, so
        // rotation 90 turns by 270.
        final float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        Matrix.multiplyMM(transform, 0, projectionMatrix, 0, mvpMatrix, 0);
        Matrix.rotateM(transform, 0, 360 - rotation, 0, 0, 1);

        // prepared is true only in region mode, which draws through fboB.
        if (!prepared) {
            drawFullFrame(currentTexture, softwareFrameFlipMatrix, transform);
        } else {
            drawWithFbo(currentTexture, softwareFrameFlipMatrix, transform);
        }

        mainRenderer.setMvpMatrices(viewMatrix, mvpMatrix);
        mainRenderer.onDrawFrame(null);

        GLES20.glFinish();
        return true;
    }

    @Override
    public void onSurfaceCreated() {

        mainRenderer.onSurfaceCreated(null,null);
        overlayRenderer.onSurfaceCreated(null,null);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(rotationMatrix, 0);
        if (this.initMatrix != null) {
            initMatrixApplied = true;
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, initMatrix, 0);
            CloudLog.infoSafe(TAG, " onSurfaceChanged mInitOpenGLMatrix : %s", this.initMatrix);
        }
        CloudLog.infoSafe(TAG, " onSurfaceChanged viewWidth : %s viewHeight: %s", width, height);

        Matrix.setIdentityM(overlayMVPMatrix, 0);
        Matrix.scaleM(overlayMVPMatrix, 0,
                1f, -1f, 1);
        Matrix.rotateM(overlayMVPMatrix, 0, 360 - rotation, 0, 0, 1);

        Matrix.setIdentityM(matrixUV, 0);
        Matrix.scaleM(matrixUV, 0, 1, -1, 1);

        mainRenderer.onSurfaceChanged(null,viewWidth,viewHeight);
        overlayRenderer.onSurfaceChanged(null,viewWidth,viewHeight);
    }

    /**
     * 添加背景绘制器.
     * @param key
     * @param drawFilter
     * @param enabled
     */
    public void queueBackgroundDraw(final int key, final DrawFilter drawFilter, final boolean enabled) {
        if (glThread == null)
            return;

        glThread.post(new Runnable() {
            @Override
            public void run() {
                overlayRenderer.put(key,drawFilter,enabled);
            }
        });
    }

    /**
     * 添加前台绘制器.
     * @param key
     * @param drawFilter
     * @param enabled
     */
    public void queueForegroundDraw(final int key, final DrawFilter drawFilter, final boolean enabled) {
        if (glThread == null)
            return;

        glThread.post(new Runnable() {
            @Override
            public void run() {
                mainRenderer.put(key,drawFilter,enabled);
            }
        });
        glThread.requestRender(true);
    }

    /**
     * 清除绘制器.
     */
    public void resetRenderers() {
        if (glThread == null)
            return;

        glThread.post(new Runnable() {
            @Override
            public void run() {
                mainRenderer.clear();
                overlayRenderer.clear();
            }
        });
    }

    /**
     * Builds from glThreadBuilder, which startGlSurface configures first, and starts the thread
     * with a callback that ignores every event.
     */
    public void createGlThread() {
        Log.d(TAG, "createGLThread: ");
        glThread = glThreadBuilder.build();
        glThread.setRenderCallback(new GLThread.RenderCallback() {
            @Override
            public void onEvent(GLThreadEvent event) {
            }
        });
        glThread.start();
    }

    /**
     * Shares the lock with updateBuffer. Returns false at once while no frame has arrived, before
     * any textures exist. Otherwise it creates the texture sets on first use. Only when
     * updateBuffer has supplied a frame since the last upload does it refresh the region, the crop
     * and the plane textures. The result tells drawFrame whether region mode is active.
     */
    public final synchronized boolean prepareFrame(RenderParams pixels) {
        if (pixels == null) {
            Log.e(TAG, "PixelBuffer error.");
            return false;
        }
        initTextures();
        if (frameDirty) {
            if (regionActive) {
                regionDrawRect.set(regionRectGl);
                // First region frame: the set holding the previous frame is kept as the
                // background, and uploads switch to the other set so it is not overwritten.
                if (!fboReady) {
                    fboTextures = currentTexture;
                    currentTexture = swapYuvTextures();
                    Log.d("VideoRegionEncoder", "Fbo createYuvTexture fobTex:" + fboTextures + " tex:" + currentTexture);
                }
            } else {
                // Leaving region mode drops the background so the next run saves a new one.
                fboReady = false;
                fboTextures = null;
            }

            if (cropDirty) {
                cropDirty = false;
                // A full-screen crop turns cropping off; any other crop turns it on.
                if (RectUtils.isFullScreen(cropRectGl)) {
                    cropFull = false;
                } else {
                    cropFull = true;
                    RectF rectF = new RectF();
                    // Flips into texture space: crop top 0.2 and bottom 0.6 give texture top 0.4
                    // and bottom 0.8, with left and right kept.
                    rectF.top = 1 - cropRectGl.bottom;
                    rectF.left = cropRectGl.left;
                    rectF.bottom = 1 - cropRectGl.top;
                    rectF.right = cropRectGl.right;

                    // Corners in top-left, top-right, bottom-left, bottom-right order.
                    mTextureBufferV = TextureAllocator.toFloatBuffer(new float[] {
                            rectF.left, rectF.top,
                            rectF.right, rectF.top,
                            rectF.left, rectF.bottom,
                            rectF.right, rectF.bottom,
                    });
                }
            }
            // Passing currentTexture makes the upload refill the selected set instead of
            // allocating a new one.
            currentTexture = uploadYuv(pixels.width, pixels.height, pixels.strides, pixels.planes, currentTexture);
            frameDirty = false;
        }
        return regionActive;
    }

    /**
     * Composes the region frame in fboB at regionWidth×regionHeight, reallocating it when that
     * size changes, then draws fboB to the view through textOverlay with mvpMatrix. fboB is not
     * cleared, so the background from the first pass stays under later frames, each cropped to
     * regionDrawRect. Returns early when no background was saved.
     */
    public final void drawWithFbo(int[] planes, float[] matrixStMain, float[] matrixMVP) {
        if (fboTextures == null) {
            Log.e("VideoRegionEncoder", "mFboBackgroundTextures == null");
            return;
        }
        int width = regionWidth;
        int height = regionHeight;
        GLES20.glViewport(0, 0, width, height);

        if (!fboB.matchesSize(width, height)) {
            fboB.release();
            fboB.allocate(width, height);
        }

        fboB.bind();
        if (!fboReady) {
            fboReady = true;
            softwareRenderer.resetCrop();
            softwareRenderer.resetTexCoords();
            softwareRenderer.drawYuv(fboTextures, matrixStMain, overlayMVPMatrix);
            Log.d("VideoRegionEncoder", "Fbo drawYuv fobTex:" + fboTextures.toString() + " tex:" + planes.toString());
        }
        setupCropRegion();
        softwareRenderer.setCropRegion(regionDrawRect);
        softwareRenderer.drawYuv(planes, matrixStMain, overlayMVPMatrix);
        // Blocks until the passes into fboB are done before its texture is drawn.
        GLES20.glFinish();

        fboB.unbind();
        // Restores the view viewport and resets crop state so later passes draw the full quad.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        softwareRenderer.resetCrop();
        softwareRenderer.resetTexCoords();
        textOverlay.draw(fboB.getTextureIds(), matrixStMain, mvpMatrix, width, height);
    }

    /**
     * Sets size, source rectangle and start status under the lock so updateBuffer sees them
     * together; region mode takes effect at the next updateBuffer.
     */
    public void beginRegion(int width, int height, RectF region) {
        synchronized (this) {
            this.regionWidth = width;
            this.regionHeight = height;
            this.regionSource = region;
            regionStatus = RegionStatus.start;
        }
        Log.d("VideoRegionEncoder", "Fbo drawRegionBegin");
    }

    /**
     * Region mode ends at the next updateBuffer, which clears regionActive.
     */
    public void endRegion() {
        regionStatus = RegionStatus.stop;
        Log.d("VideoRegionEncoder", "Fbo drawRegionEnd");
    }

    /**
     * Replaces the source rectangle that updateBuffer reads while region mode is active.
     */
    public void setViewRect(RectF region) {
        regionSource = region;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceAvailable = true;
        Log.i(TAG, "onSurfaceTextureAvailable");
        viewWidth = width;
        viewHeight = height;
        startGlSurface(surface, viewWidth, viewHeight);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.i(TAG, "onSurfaceTextureDestroyed");
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Renders the frame into fboA at the frame's own size with the current crop and matrixUV, then
     * draws fboA to the view through textOverlay with the rotated transform. fboA is reallocated
     * only when the frame size changes.
     */
    public final void drawFullFrame(int[] planes, float[] matrixStMain, float[] matrixMVP) {
        RenderParams frame = pixelBuffer;
        int width = frame.width;
        int height = frame.height;
        GLES20.glViewport(0, 0, width, height);

        if (!fboA.matchesSize(width, height)) {
            fboA.release();
            fboA.allocate(width, height);
        }

        fboA.bind();
        setupCropRegion();
        softwareRenderer.drawYuv(planes, matrixStMain, matrixUV);
        GLES20.glFinish();

        fboA.unbind();
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        textOverlay.draw(fboA.getTextureIds(), matrixStMain, matrixMVP, width, height);
    }

    public void setInitMatrix(float[] matrix) {
        this.initMatrix = matrix;
    }

    /**
     * Runs once; generates both three-texture sets and selects texturesA. Called from prepareFrame
     * on the GL thread, where the context is current.
     */
    public final void initTextures() {
        if (texturesReady)
            return;

        texturesReady = true;
        if (texturesA == null) {
            texturesA = new int[3];
            for (int i = 0; i < texturesA.length; ++i) {
                texturesA[i] = TextureAllocator.genTexture(GLES20.GL_TEXTURE_2D);
            }
        }

        if (texturesB == null) {
            texturesB = new int[3];
            for (int i = 0; i < texturesB.length; ++i) {
                texturesB[i] = TextureAllocator.genTexture(GLES20.GL_TEXTURE_2D);
            }
        }

        currentTexture = texturesA;
    }

    //设置屏幕尺寸，即视频显示尺寸
    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        if (glThread == null)
            return;

        glThread.setSize(viewWidth, viewHeight);
    }

    /**
     * Posts removal of the layers keyed by value from both sets; whether mainRenderer is empty is
     * checked on the caller's thread to decide on requestRender(false).
     */
    public void setOpacity(int value) {
        if (glThread == null)
            return;

        glThread.post(new Runnable() {
            @Override
            public void run() {
                mainRenderer.remove(value);
                overlayRenderer.remove(value);
            }
        });
        if (mainRenderer.isEmpty()) {
            glThread.requestRender(false);
        }
    }

    /**
     * Without a partial crop, the quad uses default texture coordinates and no crop region. With
     * one, it uses the cropped coordinates and regionRect as crop region. If regionRect has zero
     * width or height, the coordinates are reset to default instead.
     */
    public final void setupCropRegion() {
        if (!cropFull) {
            softwareRenderer.resetCrop();
            softwareRenderer.resetTexCoords();
        } else {
            softwareRenderer.setTexCoords(mTextureBufferV);
            if (Float.compare(regionRect.width(), 0.0f) != 0 &&
                    Float.compare(regionRect.height(), 0.0f) != 0) {
                softwareRenderer.setCropRegion(regionRect);
            } else {
                softwareRenderer.resetTexCoords();
            }

        }
    }

    /**
     * Draws each framebuffer's texture into the view at the end of drawWithFbo and drawFullFrame.
     */
    public ShaderPipeline textOverlay = new ShaderPipeline();
    public void drawFps(float fps) {
        textOverlay.setUniform("", fps);
    }

    /**
     * drawFrame reads it on every frame; overlayMVPMatrix picks it up only at the next
     * onSurfaceChanged.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Applies the same scale to both matrices; the next onSurfaceChanged undoes it.
     */
    public void scaleMatrices(float scaleFactor, float scaleFactor1, float v) {
        Matrix.scaleM(projectionMatrix, 0, scaleFactor, scaleFactor1, v);
        Matrix.scaleM(mvpMatrix, 0, scaleFactor, scaleFactor1, v);
    }

    /**
     * Applies the same translation to both matrices; the next onSurfaceChanged undoes it.
     */
    public void translateMatrices(float distanceX, float distanceY, float v) {
        Matrix.translateM(projectionMatrix, 0,distanceX, distanceY, v);
        Matrix.translateM(mvpMatrix, 0,distanceX, distanceY, v);
    }

    /**
     * Assigns frameReady on the GL thread; does nothing until the thread exists.
     */
    public void setMirror(boolean mirror) {
        if (glThread == null)
            return;

        glThread.post(new Runnable() {
            @Override
            public void run() {
                frameReady = mirror;
            }
        });
    }
}
