/*
 * Draws graphics over the ML Kit camera preview; the frame processor replaces them each frame.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicOverlayML extends View {
    /**
     * Filled from detection callbacks and read in onDraw, so every access synchronizes on the list
     * itself.
     */
    private final List<Graphic> graphics = new ArrayList<>();

    public GraphicOverlayML(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Graphic {
        private final GraphicOverlayML overlay;

        public Graphic(GraphicOverlayML overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Lets a graphic ask for a redraw of its overlay from any thread.
         */
        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public void clear() {
        synchronized (graphics) {
            graphics.clear();
        }
        // clear redraws at once so old graphics vanish; add does not invalidate, so added graphics
        // appear at the next redraw.
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            // Drawn in insertion order, so later graphics paint over earlier ones.
            for (Graphic graphic : graphics) graphic.draw(canvas);
        }
    }
}
