/*
 * One picked file: its type (the file extension, e.g. "pdf") and its content as Base64.
 */
package com.obvatra.customviews.filepickerview;

public class FilePickerModel {
    private final String imageFileType;
    private final String imageBase64;

    public FilePickerModel(String imageFileType, String imageBase64) {
        this.imageFileType = imageFileType;
        this.imageBase64 = imageBase64;
    }

    public String getImageFileType() {
        return imageFileType;
    }

    public String getImageBase64() {
        return imageBase64;
    }
}
