/*
 * Face recognition on top of the face-template engine: makes a face image's template, tells
 * whether a face is registered on this device, and compares a captured face with the registered
 * one (a match above 98 percent counts, the screens decide).
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import device.FaceEngine;

public class FaceHandler {

    public interface FaceSDKHandlerCallback {
        /** compared is false when no comparison ran: no registered face, or no face in the image. */
        void onFaceMatched(Object dataObject, boolean compared);
    }

    /** Outcome of compareImages. */
    public static class DataObject {
        public float percentage;
        public boolean isNotRegistered;
    }

    private final Context context;
    private final FaceSDKHandlerCallback callback;

    public FaceHandler(Context context) {
        this(context, null);
    }

    public FaceHandler(Context context, FaceSDKHandlerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The template of the face in a JPEG image, or null when it holds no image. */
    public byte[] getTemplate(byte[] jpeg) {
        Bitmap face = jpeg == null || jpeg.length == 0 ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return face == null ? null : FaceEngine.template(face);
    }

    public boolean checkFaceRegistered() {
        return registeredTemplate() != null;
    }

    /** Compares on a worker thread; the callback gets a DataObject. */
    public void compareImages(byte[] jpeg) {
        new Thread(() -> {
            DataObject result = new DataObject();
            byte[] registered = registeredTemplate();
            byte[] template = getTemplate(jpeg);
            result.isNotRegistered = registered == null;
            if (registered != null && template != null) result.percentage = FaceEngine.similarity(registered, template);
            callback.onFaceMatched(result, registered != null && template != null);
        }).start();
    }

    private byte[] registeredTemplate() {
        File file = new File(context.getFilesDir(), Utility.FACE_TEMPLATE_FILE);
        try {
            return file.length() > 0 ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
