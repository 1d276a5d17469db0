// Stand-in for Google Mobile Vision (needs Google Play services on a device): a face landmark.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public final class Landmark {
    private final PointF position;
    private final int type;

    public Landmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public PointF getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
