/*
 * A registered face as the attendance screens list it; the Mobile Vision screen only declares a
 * list of them.
 */
package com.obvatra.mobileattendancenew.models.attendance.Register;

public class FaceObject {
}
