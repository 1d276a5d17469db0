/*
 * One schedule entry of OTRequestDetailsResult; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.OT;

public class ScheduleDatum {
}
