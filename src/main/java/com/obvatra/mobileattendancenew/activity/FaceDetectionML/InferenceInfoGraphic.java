/*
 * Overlay graphic that keeps a white 60-pixel text paint and an optional score. The frame latency
 * passed to the constructor is not stored.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

/** Overlay graphic holding inference info; it currently draws nothing. */
public class InferenceInfoGraphic extends GraphicOverlayML.Graphic {

    public final Paint paint;
    @Nullable
    public final Integer score;

    public InferenceInfoGraphic(GraphicOverlayML overlay,
                                double frameLatency,
                                @Nullable Integer score) {
        super(overlay);
        this.score = score;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(60.0f);
        // Asks the overlay to redraw as soon as the graphic is created.
        postInvalidate();
    }

    @Override
    public synchronized void draw(Canvas canvas) {

    }

}
