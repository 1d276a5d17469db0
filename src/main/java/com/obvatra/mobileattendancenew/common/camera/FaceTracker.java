/*
 * Follows one face reported by a Google Mobile Vision face detector and mirrors it on a
 * GraphicOverlay through a FaceGraphic. The detector calls onNewItem first, which builds the
 * graphic. On each frame onUpdate adds the graphic to the overlay, stores each landmark's position
 * relative to the face box, and passes the face on. onMissing and onDone take the graphic off the
 * overlay. The graphic and the stored landmark proportions are the state these callbacks share.
 */
package com.obvatra.mobileattendancenew.common.camera;

import android.content.Context;
import android.graphics.PointF;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic tracker which is used for tracking or reading a biometricFace (face detection).
 */
public class FaceTracker extends Tracker<Face> {
    private static final String TAG = "FaceTracker";
    private GraphicOverlay mOverlay;
    private FaceGraphic mFaceGraphic;
    private int[] faceLimitPointsArray;
    private AttendanceFaceObject attendanceFaceObject;
    private Boolean isFromClockIn;
    /**
     * Keyed by landmark type; each update overwrites the entry, so only the latest proportion for
     * each type is kept.
     */
    private Map<Integer, PointF> mPreviousLandmarkPositions = new HashMap<>();

    Context mcontext;


    public FaceTracker(Context context, GraphicOverlay overlay, int[] faceLimits, AttendanceFaceObject attendanceFaceObject,
                int actionType) {
        mOverlay = overlay;
        mcontext = context;
        // action types 0 and 3 count as clock-in
        isFromClockIn = actionType == 0 || actionType == 3;
        faceLimitPointsArray = faceLimits;
        this.attendanceFaceObject = attendanceFaceObject;
    }


    /**
     * Finds a specific landmark position, or null if one is not found.
     */
    private PointF getLandmarkPosition(Face face, int landmarkId) {
        for (
                Landmark landmark : face.getLandmarks()) {
            if (landmark.getType() == landmarkId) {
                return landmark.getPosition();
            }
        }

        // When the detector left this landmark out, its last stored proportion is scaled onto the
        // current face box; for example a stored x of 0.25 on a face at x 120 with width 240 gives
        // 120 + 0.25 * 240 = 180.
        PointF prevLandmarkPosition = mPreviousLandmarkPositions.get(landmarkId);
        if (prevLandmarkPosition == null) {
            return null;
        }

        float x = face.getPosition().x + (prevLandmarkPosition.x * face.getWidth());
        float y = face.getPosition().y + (prevLandmarkPosition.y * face.getHeight());
        return new PointF(x, y);
    }

    /**
     * Records the landmark positions for the face, for later retrieval in case the detector
     * loses tracking.
     */
    private void updatePreviousLandmarkPositions(Face face) {
        for (Landmark landmark : face.getLandmarks()) {
            PointF position = landmark.getPosition();
            // Stores the landmark as a fraction of the face box rather than in pixels, so it still
            // fits when the face moves or changes size: a landmark at x 150 on a face at x 100
            // with width 200 becomes (150 - 100) / 200 = 0.25.
            float xProp = (position.x - face.getPosition().x) / face.getWidth();
            float yProp = (position.y - face.getPosition().y) / face.getHeight();
            mPreviousLandmarkPositions.put(landmark.getType(), new PointF(xProp, yProp));
        }
    }

    /**
     * Start tracking the detected biometricFace instance within the biometricFace overlay.
     */
    @Override
    public void onNewItem(int faceId, Face item) {
        mFaceGraphic = new FaceGraphic(mcontext, mOverlay, faceLimitPointsArray, attendanceFaceObject,
                isFromClockIn);
    }

    /**
     * Update the position/characteristics of the biometricFace within the overlay.
     */
    @Override
    public void onUpdate(Detector.Detections<Face> detectionResults, Face face) {
        // Needs onNewItem to have run already, since mFaceGraphic stays null until then.
        mFaceGraphic.faceCount = detectionResults.getDetectedItems().size();
        // Adding on every update puts the graphic back after onMissing took it off for a frame
        // where the face was not found.
        mOverlay.add(mFaceGraphic);
        updatePreviousLandmarkPositions(face);
        mFaceGraphic.updateFace(face);
    }

    /**
     * Hide the biometricFace graphic when the corresponding face was not detected.  This can happen for
     * intermediate frames temporarily (e.g., if the biometricFace was momentarily blocked from
     * view).
     */
    @Override
    public void onMissing(Detector.Detections<Face> detectionResults) {
        mOverlay.remove(mFaceGraphic);
    }

    /**
     * Called when the biometricFace is assumed to be gone for good. Remove the biometricFace graphic from
     * the overlay.
     */
    @Override
    public void onDone() {
        mOverlay.remove(mFaceGraphic);
    }
}
