/*
 * Text view that can paint a filled circle behind its text, with the text cut out of the circle.
 * initialize reads the color, the on/off flag and the padding, then sets up a hardware layer and a
 * SRC_OUT paint. onDraw draws the text first and the circle after it, so the circle keeps its
 * color only where the layer was still transparent. The circle's center and radius are computed
 * once, on the first draw, from the view size minus this class's own padding fields.
 */
package com.obvatra.mobileattendancenew.uihelpers.customcalender.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvatra.mobileattendancenew.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SelectedTextView extends AppCompatTextView {
    public boolean selectedEnabled;
    public int selectedColor;
    public Paint selectedPaint;

    public float paddingStart;
    public float paddingEnd;
    public float paddingTop;
    public float paddingBottom;



    // -1 in all three marks the geometry as not yet computed; onDraw fills them in once.
    public float radius = -1;
    public float centerX = -1;
    public float centerY = -1;

    public SelectedTextView(Context context) {
        super(context);
        initialize(null, 0);
    }

    public SelectedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs, 0);
    }

    public SelectedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(attrs, defStyle);
    }

    public final void initialize(AttributeSet attrs, int defStyle) {
        // Load attributes
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.SelectedTextView, defStyle, 0);

            selectedColor = a.getColor(
                    R.styleable.SelectedTextView_selectedColor,
                    0);

            selectedEnabled = a.getBoolean(R.styleable.SelectedTextView_selected, false);

            paddingTop = a.getDimension(R.styleable.SelectedTextView_selectedPaddingTop, 0);
            paddingEnd = a.getDimension(R.styleable.SelectedTextView_selectedPaddingEnd, 0);
            paddingBottom = a.getDimension(R.styleable.SelectedTextView_selectedPaddingBottom, 0);
            paddingStart = a.getDimension(R.styleable.SelectedTextView_selectedPaddingStart, 0);

            // NaN as the default tells an absent attribute apart from an explicit 0, so a uniform
            // padding, when present, overrides all four sides.
            float padding = a.getDimension(R.styleable.SelectedTextView_selectedPadding, Float.NaN);
            if (!Float.isNaN(padding)) {
                paddingTop = padding;
                paddingEnd = padding;
                paddingBottom = padding;
                paddingStart = padding;
            }

            a.recycle();
        } else {
            selectedColor = 0;
            selectedEnabled = false;
            paddingTop = 0;
            paddingEnd = 0;
            paddingBottom = 0;
            paddingStart = 0;

        }


        radius = -1;
        centerX = -1;
        centerY = -1;

        // Enable onDraw
        setWillNotDraw(false);
        // A hardware layer gives the view its own buffer, so the SRC_OUT circle clears only this
        // view's text pixels and not whatever lies beneath it in the window.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Paint for the selection circle
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is cached after the first draw, so later size changes keep the old circle. For
        // example, 41 by 30 with no padding gives center (20.5, 15) and radius min(30, 41) / 2 =
        // 15 by integer division.
        if (centerX < 0 && centerY < 0 && radius < 0) {
            float width = getWidth() - paddingStart - paddingEnd;
            float height = getHeight() - paddingTop - paddingBottom;

            centerX = paddingStart + width / 2;
            centerY = paddingTop + height / 2;
            radius = min((int) height, (int) width) / 2;
        }

        if (centerX < 0 ||
                centerY < 0 || !selectedEnabled) return;

        canvas.drawCircle(centerX, centerY, radius, selectedPaint);
    }

    public final int min(int a, int b) {
        return (a < b) ? a : b;
    }

    public void setSelectedColor(int selectedColor) {
        if (this.selectedColor != selectedColor) {
            this.selectedColor = selectedColor;

            if (selectedPaint != null)
                selectedPaint.setColor(selectedColor);
        }
        // Invalidates even when the color is unchanged.
        invalidate();
    }

    public void setSelectedEnabled(boolean selectedEnabled) {
        if (this.selectedEnabled != selectedEnabled) {
            this.selectedEnabled = selectedEnabled;
        }
        invalidate();
    }
}
