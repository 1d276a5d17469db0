// Stand-in for Google Mobile Vision (needs Google Play services on a device): a detected face.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class Face {
    private final PointF position;
    private final float width;
    private final float height;

    public Face(PointF position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    /** Top-left corner of the face box. */
    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** The stand-in detector finds no landmarks. */
    public List<Landmark> getLandmarks() {
        return Collections.emptyList();
    }
}
