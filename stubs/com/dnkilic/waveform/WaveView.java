// Stand-in for the outside com.dnkilic.waveform library (a voice wave animation view): draws a
// flat line while paused and a sine wave while speech is heard.
package com.dnkilic.waveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density = 1f;
    private boolean speaking;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(33, 150, 243));
        paint.setStrokeWidth(3f);
    }

    public void initialize(DisplayMetrics metrics) {
        density = metrics.density;
    }

    public void speechStarted() {
        speaking = true;
        invalidate();
    }

    public void speechPaused() {
        speaking = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f, amplitude = speaking ? getHeight() / 3f : 0f;
        for (int x = 0; x < getWidth(); x += 2) {
            canvas.drawPoint(x, mid + amplitude * (float) Math.sin(x / (12f * density)), paint);
        }
    }
}
