// Stand-in for the kathline MLKit barcode library (com.kathline.barcode): the frame metadata FrameMetadata -
// width, height and rotation of a camera frame - with its Builder (d: width, b: height, c: rotation,
// a: build).
package com.kathline.barcode;

public class FrameMetadata {

    private final int width;
    private final int height;
    private final int rotation;

    private FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Clockwise rotation of the frame in degrees (0, 90, 180, 270). */
    public int getRotation() {
        return rotation;
    }

    public static class Builder {
        private int width, height, rotation;

        public Builder d(int width) {
            this.width = width;
            return this;
        }

        public Builder b(int height) {
            this.height = height;
            return this;
        }

        public Builder c(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public FrameMetadata a() {
            return new FrameMetadata(width, height, rotation);
        }
    }
}
