/*
 * Draws a column or row of equal cells, each a filled background rectangle with a colored right
 * triangle in one corner. readAttributes builds one TriangleState per item from XML attributes,
 * all sharing one direction and color pair; onDraw splits the padded area among them and asks
 * buildBackgroundPath and buildColorPath for each cell's shapes. The paths are cached in each
 * TriangleState after the first build and reused until a setter clears them, so geometry comes
 * from the bounds seen on the first draw. Color setters call invalidate only when something
 * changed.
 */
package com.obvatra.mobileattendancenew.uihelpers.customcalender.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.obvatra.mobileattendancenew.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MultipleTriangleView extends View {
    /**
     * Used when there is no attribute set; with attributes, a direction value of 0 also maps to
     * TOP_LEFT.
     */
    public static final Direction DEFAULT_DIRECTION = Direction.TOP_LEFT;

    /**
     * One entry per drawn cell, created in readAttributes, so it is never null after construction;
     * it is empty when the item count attribute is 0 or less.
     */
    public List<TriangleState> triangles;

    public ViewDirection viewDirection;
    /**
     * Gap in pixels between adjacent cells; none is added before the first cell or after the last.
     */
    public float spacing;

    @SuppressWarnings("unused")
    public MultipleTriangleView(Context context) {
        this(context, null);
    }

    public MultipleTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleTriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only EXACTLY returns the given size. UNSPECIFIED gives 0, and AT_MOST gives min(0,
        // size), which is 0 for any valid spec, so the view shows only with an exactly constrained
        // size.
        int widthModeSpec = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModeSpec = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int desiredWidth = 0;
        int desiredHeight = 0;

        switch (widthModeSpec) {
            case MeasureSpec.UNSPECIFIED:
                desiredWidth = 0;
                break;
            case MeasureSpec.EXACTLY:
                desiredWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                desiredWidth = Math.min(desiredWidth, widthSize);
                break;
        }

        switch (heightModeSpec) {
            case MeasureSpec.UNSPECIFIED:
                desiredHeight = 0;
                break;
            case MeasureSpec.EXACTLY:
                desiredHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                desiredHeight = Math.min(desiredHeight, heightSize);
                break;
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returning early on an empty list also keeps the triangleSize division below from
        // dividing by zero.
        if (triangles.size() < 1) {
            return;
        }

        float width = getWidth() - getPaddingEnd() - getPaddingStart();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();

        // Gaps sit only between cells, so n cells need n - 1 of them.
        float spacingTotal = (triangles.size() - 1) * spacing;

        float triangleSize;
        if (viewDirection == ViewDirection.VERTICAL) {
            if (spacingTotal > height) return;
            // Cells stack downward at full width; for example height 300, three cells and spacing
            // 15 give spacingTotal 30 and triangleSize 90, so the cells start at top + 0, 105 and
            // 210.
            triangleSize = (height - spacingTotal) / triangles.size();

            float currentX = getPaddingStart();
            float currentY = getPaddingTop();

            for (TriangleState triangle : triangles) {
                float drawWidth = width;
                float drawHeight = triangleSize;

                // The background is drawn first so the triangle paints over it.
                Path backgroundPath = buildBackgroundPath(triangle, currentX, currentY, drawWidth, drawHeight);
                canvas.drawPath(backgroundPath, triangle.backgroundPaint);

                Path colorPath = buildColorPath(triangle, currentX, currentY, drawWidth, drawHeight);
                canvas.drawPath(colorPath, triangle.colorPaint);

                currentY += triangleSize + spacing;
            }
        } else {
            if (spacingTotal > width) return;
            // Reached when the layout sets the view direction to horizontal; cells then sit side
            // by side at full height.
            triangleSize = (width - spacingTotal) / triangles.size();

            float currentX = getPaddingStart();
            float currentY = getPaddingTop();

            for (TriangleState triangle : triangles) {
                float drawWidth = triangleSize;
                float drawHeight = height;

                Path backgroundPath = buildBackgroundPath(triangle, currentX, currentY, drawWidth, drawHeight);
                canvas.drawPath(backgroundPath, triangle.backgroundPaint);

                Path colorPath = buildColorPath(triangle, currentX, currentY, drawWidth, drawHeight);
                canvas.drawPath(colorPath, triangle.colorPaint);

                currentX += triangleSize + spacing;
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    public final Path buildBackgroundPath(TriangleState triangle, float left, float top, float width, float height) {
        // A cached path is returned as is, even if left, top, width or height differ from the
        // first build; updateBackgroundColor clears it.
        if (triangle.backgroundPath != null) {
            return triangle.backgroundPath;
        }

        triangle.backgroundPath = new Path();

        Point p1 = new Point((int) left, (int) top);
        Point p2 = new Point((int) left, (int) (top + height));
        Point p3 = new Point((int) (left + width), (int) (top + height));
        Point p4 = new Point((int) (left + width), (int) top);

        triangle.backgroundPath.moveTo(p1.x, p1.y);
        triangle.backgroundPath.lineTo(p2.x, p2.y);
        triangle.backgroundPath.lineTo(p3.x, p3.y);
        triangle.backgroundPath.lineTo(p4.x, p4.y);

        return triangle.backgroundPath;
    }

    /**
     * Builds a right triangle whose two legs equal the shorter cell side, with the right angle at
     * the corner named by the cell's direction. For example TOP_LEFT with left 0, top 0, width 100
     * and height 90 gives (0,0), (90,0) and (0,90).
     */
    public final Path buildColorPath(TriangleState triangle, float left, float top, float width, float height) {
        // Cleared by updateColor and setDirection, which forces a rebuild on the next draw.
        if (triangle.colorPath != null) {
            return triangle.colorPath;
        }

        triangle.colorPath = new Path();

        Point p1, p2, p3;
        switch (triangle.direction) {
            case TOP_LEFT:
                p1 = new Point((int) left, (int) top);
                p2 = new Point((int) (left + Math.min(width, height)), (int) top);
                p3 = new Point((int) left, (int) (top + Math.min(width, height)));
                break;
            case TOP_RIGHT:
                p1 = new Point((int) (left + width), (int) top);
                p2 = new Point((int) (left + width - Math.min(width, height)), (int) top);
                p3 = new Point((int) (left + width), (int) (top + Math.min(width, height)));
                break;
            case BOTTOM_LEFT:
                p1 = new Point((int) left, (int) (top + height));
                p2 = new Point((int) (left + Math.min(width, height)), (int) (top + height));
                p3 = new Point((int) left, (int) (top + height - Math.min(width, height)));
                break;
            // The only remaining constant, BOTTOM_RIGHT, lands here.
            default:
                p1 = new Point((int) (left + width), (int) (top + height));
                p2 = new Point((int) (left + width), (int) (top + height - Math.min(width, height)));
                p3 = new Point((int) (left + width - Math.min(width, height)), (int) (top + height));
        }

        triangle.colorPath.moveTo(p1.x, p1.y);
        triangle.colorPath.lineTo(p2.x, p2.y);
        triangle.colorPath.lineTo(p3.x, p3.y);

        return triangle.colorPath;
    }

    /**
     * Reads styled attributes, falls back to defaults when there are none, and builds
     * numberOfItems TriangleState objects, each with its own fill Paints. It must run before any
     * draw or setter touches triangles, which is why every constructor reaches it.
     */
    public final void readAttributes(AttributeSet attributeSet) {
        Direction direction;
        int color, backgroundColor, numberOfItems;
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.MultipleTriangleView);

            int directionValue = a.getInt(R.styleable.MultipleTriangleView_triangleDirection, 0);
            switch (directionValue) {
                case 0:
                    direction = Direction.TOP_LEFT;
                    break;
                case 1:
                    direction = Direction.TOP_RIGHT;
                    break;
                case 2:
                    direction = Direction.BOTTOM_LEFT;
                    break;
                default:
                    direction = Direction.BOTTOM_RIGHT;
                    break;
            }

            int viewDirectionValue = a.getInt(R.styleable.MultipleTriangleView_triangleViewDirection, 1);
            switch (viewDirectionValue) {
                case 0:
                    viewDirection = ViewDirection.HORIZONTAL;
                    break;
                case 1:
                    viewDirection = ViewDirection.VERTICAL;
                    break;
                default:
                    viewDirection = ViewDirection.VERTICAL;
                    break;
            }

            // Colors default to 0, which is fully transparent in ARGB, so an unset color draws
            // nothing visible.
            color = a.getColor(R.styleable.MultipleTriangleView_triangleColor, 0);
            backgroundColor = a.getColor(R.styleable.MultipleTriangleView_triangleBackgroundColor, 0);
            spacing = a.getDimension(R.styleable.MultipleTriangleView_triangleSpacing, 0.0f);
            // Item count defaults to 1; a value of 0 or below leaves triangles empty, and onDraw
            // then draws nothing.
            numberOfItems = a.getInteger(R.styleable.MultipleTriangleView_triangleNumberOfItems, 1);

            // Recycling returns the TypedArray to the framework pool, so it must come after the
            // last read.
            a.recycle();
        } else {
            direction = MultipleTriangleView.DEFAULT_DIRECTION;
            color = 0;
            backgroundColor = 0;
            viewDirection = MultipleTriangleView.ViewDirection.VERTICAL;
            spacing = 0.0f;
            numberOfItems = 1;
        }

        triangles = new ArrayList<>();

        // Every item starts with the same direction and colors; per-item differences come only
        // from the indexed setters.
        for (int i = 0; i < numberOfItems; i++) {
            TriangleState triangleState = new TriangleState();
            triangleState.direction = direction;
            triangleState.backgroundColor = backgroundColor;
            triangleState.color = color;

            triangleState.colorPaint = new Paint();
            triangleState.colorPaint.setStyle(Paint.Style.FILL);
            triangleState.colorPaint.setColor(triangleState.color);
            triangleState.colorPaint.setAntiAlias(true);

            triangleState.backgroundPaint = new Paint();
            triangleState.backgroundPaint.setStyle(Paint.Style.FILL);
            triangleState.backgroundPaint.setColor(triangleState.backgroundColor);
            triangleState.backgroundPaint.setAntiAlias(true);

            triangles.add(triangleState);
        }
    }

    /**
     * Applies a new triangle color to one state and reports whether it differed, so callers can
     * issue a single invalidate for many states.
     */
    public final boolean updateColor(TriangleState state, int color) {
        boolean hasChanged = false;
        if (state.color != color) {
            state.color = color;

            if (state.colorPaint != null) {
                state.colorPaint.setColor(color);
            }

            // Clearing the cached triangle path makes the next draw rebuild it.
            state.colorPath = null;
            hasChanged = true;
        }
        return hasChanged;
    }

    public final boolean updateBackgroundColor(TriangleState state, int color) {
        boolean hasChanged = false;
        if (state.backgroundColor != color) {
            state.backgroundColor = color;

            if (state.backgroundPaint != null) {
                state.backgroundPaint.setColor(color);
            }

            // Clearing the rectangle path makes buildBackgroundPath recompute it on the next draw.
            state.backgroundPath = null;
            hasChanged = true;
        }
        return hasChanged;
    }

    public int getNumberOfItems() {
        return triangles.size();
    }

    /**
     * Recolors every triangle and invalidates once, and only if at least one actually changed.
     */
    public void setColor(int color) {
        boolean shouldReDraw = false;
        for (TriangleState state : triangles) {
            if (updateColor(state, color)) {
                shouldReDraw = true;
            }
        }

        if (shouldReDraw) {
            invalidate();
        }
    }

    /**
     * Returns false for an index at or past the end without touching anything; true means the
     * index was in range, whether or not the color changed.
     */
    public boolean setColor(int index, int color) {
        if (index >= triangles.size()) {
            return false;
        }

        if (updateColor(triangles.get(index), color)) {
            invalidate();
        }
        return true;
    }

    /**
     * Unlike the color setters, this always invalidates, even when no triangle changed direction.
     */
    public void setDirection(Direction direction) {
        for (TriangleState triangle : triangles) {
            if (direction == triangle.direction) continue;

            triangle.direction = direction;
            // Only the triangle shape depends on direction, so the background rectangle stays
            // cached.
            triangle.colorPath = null;
        }

        invalidate();
    }

    public void setTriangleBackgroundColor(int color) {
        boolean shouldReDraw = false;
        for (TriangleState state : triangles) {
            if (updateBackgroundColor(state, color)) {
                shouldReDraw = true;
            }
        }

        if (shouldReDraw) {
            invalidate();
        }
    }

    /**
     * Same contract as the indexed setColor: false only for an index at or beyond the list size.
     */
    public boolean setTriangleBackgroundColor(int index, int color) {
        if (index >= triangles.size()) {
            return false;
        }

        if (updateBackgroundColor(triangles.get(index), color)) {
            invalidate();
        }
        return true;
    }

    public enum Direction {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    public enum ViewDirection {
        HORIZONTAL,
        VERTICAL
    }


    /**
     * Per-cell drawing state; the two Path fields are caches filled lazily by the build methods
     * and set to null by the setters to force a rebuild.
     */
    public class TriangleState {
        public Direction direction;
        public int color;
        public int backgroundColor;
        public Paint colorPaint;
        public Paint backgroundPaint;
        public Path colorPath;
        public Path backgroundPath;
    }
}
