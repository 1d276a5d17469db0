/*
 * One branch of BranchCompanyResponse; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.Branch;

public class BranchListItem {
}
