/*
 * Holds the width, height and rotation of one camera frame in final fields. A FrameMetadata can be
 * built through the constructor or through Builder, whose chained setters return the builder
 * itself. Any value not set on the builder stays 0 in the result.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML;

public class FrameMetadata {
    public final int width;
    public final int height;
    public final int rotation;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getRotation() {
        return rotation;
    }

    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
    /** Builder of {@link FrameMetadata}. */
    public static class Builder {

        public int width;
        public int height;
        public int rotation;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * Each call makes a new FrameMetadata from the current builder values, so a builder can be
         * reused.
         */
        public FrameMetadata build() {
            return new FrameMetadata(width, height, rotation);
        }
    }
}
