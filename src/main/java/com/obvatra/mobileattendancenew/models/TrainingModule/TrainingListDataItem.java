/*
 * One training of TrainingListResponse; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

public class TrainingListDataItem {
}
