/*
 * Draws graphics over the camera preview. The preview tells it the camera's frame size, so a
 * graphic can map frame pixels to view pixels (the frame is stretched over the view).
 */
package com.obvatra.mobileattendancenew.common.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicOverlay extends View {
    private final List<Graphic> graphics = new ArrayList<>();
    private int previewWidth;
    private int previewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /** Frame x to view x. */
        public float translateX(float x) {
            return x * overlay.scale(overlay.getWidth(), overlay.getResources().getDisplayMetrics().widthPixels, overlay.previewWidth);
        }

        /** Frame y to view y. */
        public float translateY(float y) {
            return y * overlay.scale(overlay.getHeight(), overlay.getResources().getDisplayMetrics().heightPixels, overlay.previewHeight);
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    /** View size over frame size; the screen size stands in for the view's until it is laid out. */
    private float scale(int viewSize, int screenSize, int frameSize) {
        return frameSize == 0 ? 1f : (viewSize > 0 ? viewSize : screenSize) / (float) frameSize;
    }

    public void setCameraInfo(int previewWidth, int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (graphics) {
            if (!graphics.contains(graphic)) graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        synchronized (graphics) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            for (Graphic graphic : graphics) graphic.draw(canvas);
        }
    }
}
