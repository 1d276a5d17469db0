/*
 * Host of a FilePickerReUploadView: told when a file has been picked, or when picking was left.
 */
package com.obvatra.customviews.filepickerview;

public interface FilePickerReUploadStatusMethod {
    void updatedDataMethod();

    void removeProgress();
}
