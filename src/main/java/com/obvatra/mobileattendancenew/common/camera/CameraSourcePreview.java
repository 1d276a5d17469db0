/*
 * The Mobile Vision camera preview: a surface for the camera and the start/stop of its source.
 */
package com.obvatra.mobileattendancenew.common.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

public class CameraSourcePreview extends FrameLayout {
    private final SurfaceView surfaceView;
    private CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        // The source knows its preview size only once it has started.
        cameraSource.start(surfaceView.getHolder());
        Size size = cameraSource.getPreviewSize();
        if (size != null) overlay.setCameraInfo(size.getWidth(), size.getHeight());
    }

    public void stop() {
        if (cameraSource != null) cameraSource.stop();
    }
}
