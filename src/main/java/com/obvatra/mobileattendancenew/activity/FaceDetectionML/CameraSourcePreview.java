/*
 * The ML Kit camera preview: a surface for the camera and the start/stop of its source.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public class CameraSourcePreview extends FrameLayout {
    /**
     * Created in the constructor as the only child, so its holder exists before start is called.
     */
    private final SurfaceView surfaceView;
    private CameraSourceML cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public void start(CameraSourceML cameraSource, GraphicOverlayML overlay) throws IOException {
        // Kept so stop can reach the source; starting an already-open source does nothing further.
        this.cameraSource = cameraSource;
        cameraSource.start(surfaceView.getHolder());
    }

    public void stop() {
        // Stop before any start does nothing; the source is kept, so start may be called again.
        if (cameraSource != null) cameraSource.stop();
    }
}
