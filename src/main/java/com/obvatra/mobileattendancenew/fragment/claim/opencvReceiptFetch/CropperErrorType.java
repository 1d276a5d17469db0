/*
 * Lists the cropping error kinds; CROP_ERROR is the only one.
 */
package com.obvatra.mobileattendancenew.fragment.claim.opencvReceiptFetch;

public enum CropperErrorType {
    CROP_ERROR
}
