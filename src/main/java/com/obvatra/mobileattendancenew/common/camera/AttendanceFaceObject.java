/*
 * The face state that the camera screens observe: a guide message and whether the face may be
 * captured. The detectors' helpers (FaceGraphic, FaceDetectorProcessor) report each frame's face
 * through setFace, and every report notifies the observers, so they can count frames in a row.
 */
package com.obvatra.mobileattendancenew.common.camera;

import android.graphics.RectF;

import java.util.Observable;

public class AttendanceFaceObject extends Observable {
    /**
     * The allowed face area in view pixels, {left, top, width, bottom} as the screens build it:
     * [2] is w/5*3, the width of the on-screen guide whose side margins are w/5.
     */
    private int[] faceLimit = new int[4];
    private boolean clickable;
    private String message;

    public void setFaceLimitArray(int[] faceLimit) {
        this.faceLimit = faceLimit;
    }

    /** One frame's result: the face box in view pixels (null if none) and the number of faces. */
    public void setFace(RectF face, int faceCount, String readyMessage) {
        clickable = faceCount == 1 && face != null && face.left >= faceLimit[0] && face.top >= faceLimit[1]
                && face.right <= faceLimit[0] + faceLimit[2] && face.bottom <= faceLimit[3];
        if (faceCount == 0 || face == null) {
            message = "No face found";
        } else if (faceCount > 1) {
            message = "Only one face please";
        } else {
            message = clickable ? readyMessage : "Place your face inside the box";
        }
        setChanged();
        notifyObservers();
    }

    public boolean isClickable() {
        return clickable;
    }

    public String getMessage() {
        return message;
    }
}
