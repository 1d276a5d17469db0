/*
 * Collects a bitmap and optional compression settings for one save, then hands them to a
 * CropImageView either with a callback or as an RxJava Single. Both execute paths first call
 * applyOptions, which writes the settings into the view itself, so they stay on that view for
 * later saves.
 */
package com.obvatra.mobileattendancenew.uihelpers.cropper;

import android.graphics.Bitmap;
import android.net.Uri;

import com.obvatra.mobileattendancenew.uihelpers.cropper.callback.SaveCallback;

import io.reactivex.Single;

public class SaveRequest {

    public Bitmap bitmap;

    public CropImageView cropImageView;

    public Bitmap.CompressFormat compressFormat;
    /**
     * -1 means unset; applyOptions forwards only values of 0 or more, so otherwise the view keeps
     * its own quality.
     */
    public int compressQuality = -1;

    public SaveRequest(CropImageView cropImageView, Bitmap bitmap) {
        this.cropImageView = cropImageView;
        this.bitmap = bitmap;
    }

    public final void applyOptions() {
        if (compressFormat != null) {
            cropImageView.setCompressFormat(compressFormat);
        }
        if (compressQuality >= 0) {
            cropImageView.setCompressQuality(compressQuality);
        }
    }

    public SaveRequest compressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public SaveRequest compressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
        return this;
    }

    public void execute(Uri saveUri, SaveCallback callback) {
        applyOptions();
        cropImageView.saveAsync(saveUri, bitmap, callback);
    }

    public Single<Uri> executeAsSingle(Uri saveUri) {
        applyOptions();
        return cropImageView.saveAsSingle(bitmap, saveUri);
    }
}
