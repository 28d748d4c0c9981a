package com.prinono.cloud.core.control.render.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import renderer.RenderParams;

/**
 * The rules the live screen's video drawing rests on: the PC's region updates switch on
 * and off with the frames, the crop turns into texture coordinates, and padded rows are packed
 * before upload. No GL runs here; only what the renderer computes is checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RendererTest {

    private static RenderParams frame(int width, int height, int[] strides) {
        RenderParams p = new RenderParams();
        p.width = width;
        p.height = height;
        p.strides = strides;
        p.planes = new ByteBuffer[3];
        for (int i = 0; i < 3; i++) {
            int rows = i == 0 ? height : height / 2;
            ByteBuffer b = ByteBuffer.allocateDirect(strides[i] * rows);
            for (int k = 0; k < b.capacity(); k++) {
                b.put(k, (byte) (i * 100 + k));
            }
            p.planes[i] = b;
        }
        return p;
    }

    @Test
    public void regionFollowsTheFramesAndCropBecomesTextureCoordinates() {
        Renderer renderer = new Renderer();
        renderer.beginRegion(640, 360, new RectF(0.25f, 0f, 0.75f, 0.5f));
        assertFalse(renderer.regionActive);   // takes effect with the next frame
        renderer.setCropRect(new RectF(0f, 0.2f, 1f, 0.6f));
        RenderParams p = frame(4, 2, new int[]{4, 2, 2});
        renderer.updateBuffer(p);
        assertTrue(renderer.regionActive);
        assertEquals(new RectF(-0.5f, 1f, 0.5f, 0f), renderer.regionRectGl);

        assertTrue(renderer.prepareFrame(p));
        assertTrue(renderer.cropFull);
        float[] coords = new float[8];
        renderer.mTextureBufferV.position(0);
        renderer.mTextureBufferV.get(coords);
        assertArrayEquals(new float[]{0f, 0.4f, 1f, 0.4f, 0f, 0.8f, 1f, 0.8f}, coords, 1e-6f);

        renderer.endRegion();
        renderer.updateBuffer(p);
        assertFalse(renderer.regionActive);
        assertFalse(renderer.prepareFrame(p));
    }

    @Test
    public void paddedRowsArePackedBeforeUpload() {
        Renderer renderer = new Renderer();
        RenderParams p = frame(4, 4, new int[]{8, 2, 2});   // Y rows padded to 8 bytes
        renderer.uploadYuv(p.width, p.height, p.strides, p.planes, new int[]{1, 2, 3});
        // Only Y is padded, so it alone went up through the scratch buffer: rows 0..3 without
        // their padding. U and V went up as they are.
        assertEquals(p.planes[1], renderer.planeBuffers[1]);
        ByteBuffer packed = renderer.planeBuffers[0];
        byte[] got = new byte[16];
        packed.position(0);
        packed.get(got);
        byte[] want = new byte[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                want[row * 4 + col] = (byte) (row * 8 + col);
            }
        }
        assertArrayEquals(want, got);
    }
}
