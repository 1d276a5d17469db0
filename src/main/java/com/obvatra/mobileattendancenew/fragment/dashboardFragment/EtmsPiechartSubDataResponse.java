/*
 * One slice of EtmsPiechartDataResponse; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.fragment.dashboardFragment;

public class EtmsPiechartSubDataResponse {
}
