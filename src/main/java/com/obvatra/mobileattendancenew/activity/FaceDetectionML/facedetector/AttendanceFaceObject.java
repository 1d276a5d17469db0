/*
 * The ML Kit screen's name for the shared face state; the Mobile Vision screen uses the same class.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML.facedetector;

public class AttendanceFaceObject extends com.obvatra.mobileattendancenew.common.camera.AttendanceFaceObject {
}
