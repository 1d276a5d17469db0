/*
 * A category of branches that the branch schedule screen passes on to its adaptor; the adaptor
 * keeps none of its details.
 */
package com.obvatra.mobileattendancenew.adaptor.BranchSchedule;

public class BranchCategory {
}
