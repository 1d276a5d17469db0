/*
 * Upload status of one attached file in a grievance reply; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.grievance.model;

public class FileUploadStatusItem {
}
