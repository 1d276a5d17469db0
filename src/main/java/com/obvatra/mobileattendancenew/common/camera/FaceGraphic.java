/*
 * One tracked face on the overlay: a box, green while the face may be captured. Each update maps
 * the face to view pixels and reports it to the shared AttendanceFaceObject, which checks it
 * against the face limits.
 */
package com.obvatra.mobileattendancenew.common.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.face.Face;

public class FaceGraphic extends GraphicOverlay.Graphic {
    /** Faces in the latest frame; FaceTracker sets it before each update. */
    public int faceCount;
    private final AttendanceFaceObject attendanceFaceObject;
    /** Clock-in screens capture by themselves, registration waits for a tap. */
    private final String readyMessage;
    private final Paint paint = new Paint();
    private volatile RectF box;

    public FaceGraphic(Context context, GraphicOverlay overlay, int[] faceLimits, AttendanceFaceObject attendanceFaceObject, Boolean isFromClockIn) {
        super(overlay);
        this.attendanceFaceObject = attendanceFaceObject;
        attendanceFaceObject.setFaceLimitArray(faceLimits);
        readyMessage = isFromClockIn ? "Hold still" : "Face found";
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void updateFace(Face face) {
        box = new RectF(translateX(face.getPosition().x), translateY(face.getPosition().y),
                translateX(face.getPosition().x + face.getWidth()), translateY(face.getPosition().y + face.getHeight()));
        attendanceFaceObject.setFace(box, faceCount, readyMessage);
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF b = box;
        if (b == null) return;
        paint.setColor(attendanceFaceObject.isClickable() ? Color.GREEN : Color.RED);
        canvas.drawRect(b, paint);
    }
}
