/*
 * The calculated OT of OTCalculationResult and OTRequestDetailsResult; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.OT;

public class CalculatedOTData {
}
