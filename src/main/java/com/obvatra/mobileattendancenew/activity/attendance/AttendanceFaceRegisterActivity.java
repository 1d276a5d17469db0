/*
 * Runs a camera screen that captures a face photo and, depending on the "isFromClockin" extra,
 * verifies it for clock-in, saves it for registration, or uploads it to the server. Camera frames
 * go from CameraSource into a Mobile Vision FaceDetector. Its MultiProcessor builds one
 * FaceTracker per face, and each tracker shares the observable AttendanceFaceObject. That object
 * notifies update(), which mirrors its message on screen and, in modes 0 and 3, triggers an
 * automatic capture. Captured JPEG bytes reach mPicture, which rotates and saves them, stops the
 * camera and branches on clockInType. cropFace and mode 3 release the detector, so
 * createCameraSource must run again before another capture can be cropped. Results go back to the
 * caller through setResult with a "Clockin Result" or "Register Result" extra.
 */
package com.obvatra.mobileattendancenew.activity.attendance;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.FBAnalytics;
import com.obvatra.mobileattendancenew.common.FaceHandler;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.common.Hardware;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.common.camera.AttendanceFaceObject;
import com.obvatra.mobileattendancenew.common.camera.CameraSourcePreview;
import com.obvatra.mobileattendancenew.common.camera.FaceTracker;
import com.obvatra.mobileattendancenew.common.camera.GraphicOverlay;
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance;
import com.obvatra.mobileattendancenew.fragment.attendance.AttendanceFace;
import com.obvatra.mobileattendancenew.fragment.attendance.Exif;
import com.obvatra.mobileattendancenew.interfaces.OnCompleteListener;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;
import com.obvatra.mobileattendancenew.models.attendance.Register.FaceObject;
import com.tcpun.apps.common.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import unnamed.JsonAndRegexUtils;

/**
 * Registers itself as the Observer of attendanceFaceObject in onCreate, so every change the
 * trackers make to that object arrives in update().
 */
public class AttendanceFaceRegisterActivity extends AppCompatActivity implements Observer {
    // constants
    private static final int RC_HANDLE_GMS = 9001;
    /**
     * Log tag taken from the runtime class name; getTag exposes it to static callers.
     */
    private String TAG = getClass().getSimpleName();
    // instance variables
    private CameraSourcePreview mPreview;
    /**
     * The same overlay is handed to the preview in startCameraSource and to every FaceTracker
     * created by the detector's factory.
     */
    private GraphicOverlay mGraphicOverlay;
    public ArrayList<FaceObject> dataArrayList;
    /**
     * Gets margins in setFaceLimitationRectangleForCamera; its left, top and bottom edges use the
     * same width fractions as the rectangle handed to each FaceTracker.
     */
    private View cameraFaceLimitView;
    /**
     * Copied from the "FailedCountValue" extra; when it is 1 or more, a failed verification shows
     * the custom dialog with the registered-face link instead of the plain alert.
     */
    public int FaceNotFound = 0;

    /**
     * Chooses the camera facing and the detector's prominent-face and minimum-size settings; the
     * switch button flips it and settingCameraLayout resets it to true.
     */
    private boolean mIsFrontFacing = true;
    /**
     * Null before the first build, after a switch-camera release, and after a failed preview
     * start; callers either check for null or catch the exception.
     */
    private CameraSource mCameraSource = null;
    /**
     * Observable shared with every FaceTracker; its isClickable flag gates capture and its message
     * is shown in messageTextView.
     */
    private AttendanceFaceObject attendanceFaceObject;
    TextView messageTextView;
    private TextView tapToCaptureTextView;
    private FaceDetector detector;
    /**
     * Built once in onCreate and reused by showLoading and hideLoading, which change only its text
     * and visibility.
     */
    ProgressDialog progress;
    /**
     * Full-size rotated capture written by mPicture; mode 3 deletes it after the cropped copy is
     * saved.
     */
    File pictureFile;
    /**
     * Mode from the "isFromClockin" extra, default 0: 0 matches the face through faceHandle, 1
     * saves a registration image and returns, 2 previews and uploads the face, 3 saves a crop and
     * returns true.
     */
    private int clockInType;
    /**
     * Becomes true only when a match scores above 98 percent, or through setValid; it is returned
     * as the "Clockin Result" extra.
     */
    private Boolean isValid = false;

    private int faceFailedCount = 0;
    /**
     * Counts consecutive clickable updates in modes 0 and 3; any non-clickable update resets it to
     * 0.
     */
    private int faceFoundCount = 0;
    /**
     * Latches after the automatic capture so that each clickable run calls takePicture only once.
     */
    private boolean isFaceTapped = false;
    /**
     * Read from preferences; picks the app bar colour in onCreate.
     */
    boolean upgradedDashboard = false;

    /**
     * Limits the stored code to five supported values, maps it to a Locale, stores it back and
     * applies it to the resources. Any exception is swallowed, so a language failure never stops
     * the screen from opening.
     */
    private void changeAppLanguages(String languages) {
        try {
            if (languages == null || languages.isEmpty()) {
                languages = "en";
            } else {
                // Codes outside the supported set become "en". For example "fr" is stored and
                // applied as English, while "zh" stays "zh".
                if (!(languages.equalsIgnoreCase("zh-rTW") || languages.equalsIgnoreCase("zh-rCN")
                        || languages.equalsIgnoreCase("zh") || languages.equalsIgnoreCase("th-rTH") ||
                        languages.equalsIgnoreCase("ms"))) {
                    languages = "en";
                }
            }
            // "zh" and "zh-rCN" both map to Locale.CHINA, "th-rTH" loses its region and becomes
            // "th", and "ms" gains the MY region; anything left here is "en".
            Locale locale = null;
            if (languages.equals("zh-rTW")) {
                locale = Locale.TAIWAN;
            } else if (languages.equals("zh-rCN") || languages.equals("zh")) {
                locale = Locale.CHINA;
            } else if (languages.equals("th-rTH")) {
                locale = new Locale("th");
            } else if (languages.equals("ms")) {
                locale = new Locale("ms", "MY");
            } else {
                locale = new Locale(languages);
            }

            // Writes the normalized code back, so the next read returns a supported value.
            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_current_language), languages);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.setLocale(locale);
            // A fresh Configuration carries only the locale, and it is applied to this activity's
            // resources for strings loaded afterwards.
            getResources().updateConfiguration(config,
                    getResources().getDisplayMetrics());
        } catch (Exception e) {

        }
    }

    // overridden methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView, so the inflated layout resolves its strings
        // in the chosen language.
        changeAppLanguages(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));
        setContentView(R.layout.activity_attendance_register);

        upgradedDashboard = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "is_upgraded_mobile_user", false);
        // The app bar uses navy for upgraded users and the primary dark colour otherwise.
        findViewById(R.id.appBarLayout).setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.colorPrimaryDark));

        // Must be read before customizeToolBar, because the toolbar title depends on the mode.
        clockInType = getIntent().getIntExtra("isFromClockin", 0);
        customizeToolBar();
        cameraFaceLimitView = findViewById(R.id.camera_face_limit_view);
        mGraphicOverlay = findViewById(R.id.faceOverlay);
        mPreview = findViewById(R.id.preview);
        messageTextView = findViewById(R.id.textViewMessage);
        tapToCaptureTextView = findViewById(R.id.textViewCameraCapture);
        // The shared object exists and has this observer before createCameraSource, because the
        // tracker factory reads the field when a face first appears.
        attendanceFaceObject = new AttendanceFaceObject();
        attendanceFaceObject.addObserver(this);
        progress = new ProgressDialog(this);
        progress.setMessage("Registering....");
        progress.setCancelable(false);
        // A missing extra gives 0, which sends failed matches to the plain alert.
        FaceNotFound = getIntent().getIntExtra("FailedCountValue", 0);
        createCameraSource();

        setFaceLimitationRectangleForCamera();
    }

    /**
     * Creates the face detector and the camera source using the screen size as preview size.
     */
    private void createCameraSource() {

        // Exceptions are swallowed and leave mCameraSource unchanged, which startCameraSource
        // tolerates when it is null.
        try {
            // Replaces the detector field on every call; cropFace and mode 3 read this field and
            // release what it holds.
            detector = createFaceDetector(getApplicationContext());

            int facing = CameraSource.CAMERA_FACING_FRONT;
            if (!mIsFrontFacing) {
                facing = CameraSource.CAMERA_FACING_BACK;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            // Height goes in the width slot, so a 1080x2340 portrait screen requests a 2340x1080
            // preview, and CameraSource picks the closest size the camera supports.
            mCameraSource = new CameraSource.Builder(this, detector)
                    .setFacing(facing)
                    .setRequestedPreviewSize(height, width)
                    .setRequestedFps(60.0f)
                    .setAutoFocusEnabled(true)
                    .build();
        } catch (Exception e) {

        }
    }

    @NonNull
    private FaceDetector createFaceDetector(Context context) {
        // With the front camera the detector tracks only the most prominent face, and that face
        // must be at least 35 percent of the image width; the back camera allows 15 percent and
        // several faces.
        FaceDetector detector = new FaceDetector.Builder(context)
                .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                .setTrackingEnabled(true)
                .setMode(FaceDetector.FAST_MODE)
                .setProminentFaceOnly(mIsFrontFacing)
                .setMinFaceSize(mIsFrontFacing ? 0.35f : 0.15f)
                .build();

        Detector.Processor<Face> processor;

        // MultiProcessor calls create once for each newly tracked face, and the returned tracker
        // receives that face's updates.
        MultiProcessor.Factory<Face> factory = new MultiProcessor.Factory<Face>() {
            @Override
            public Tracker<Face> create(Face face) {
                // face limit rectangle: left, top, right, bottom
                int[] data = new int[4];
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                // Example on a 1080x2340 screen: left 216, top 216 (taken from the width, not the
                // height), right 648 and bottom 2340-360=1980.
                final int x = (width / 5);
                final int y = (width / 5);
                final int x1 = (width / 5) * 3;
                final int y1 = height - (width / 3);
                data[0] = x;
                data[1] = y;
                data[2] = x1;
                data[3] = y1;
                // The tracker gets the activity, overlay, rectangle, shared object and mode;
                // update() only sees its effect through attendanceFaceObject.
                return new FaceTracker(AttendanceFaceRegisterActivity.this, mGraphicOverlay, data, attendanceFaceObject, clockInType);
            }
        };

        processor = new MultiProcessor.Builder<>(factory).build();
        // Without a processor, detection results would reach no tracker and the shared object
        // would never change.
        detector.setProcessor(processor);

        // The detector may report not operational while its native dependencies are unavailable;
        // cropFace then falls back to the whole image.
        if (!detector.isOperational()) {
            android.util.Log.w(TAG, "Face detector dependencies are not yet available.");
        }
        return detector;
    }

    /**
     * Opens a camera whose facing matches the flag and, if none matched, the default camera. It
     * returns null when opening throws, for example when the camera is busy.
     */
    public static Camera getCameraInstance(Boolean isFrontFacing) {
        Camera c = null;
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (isFrontFacing) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        c = Camera.open(i);
                    }
                } else {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        c = Camera.open(i);
                    }
                }
            }
            if (c == null)
                c = Camera.open();

        } catch (Exception e) {
            // Camera is not available (in use or does not exist)

        }
        return c; // returns null if camera is unavailable
    }

    /**
     * CameraSource calls this with the captured JPEG bytes. It checks the shared object again,
     * because the face may have left the frame between tap and shutter.
     */
    CameraSource.PictureCallback mPicture = new CameraSource.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data) {
            if (!attendanceFaceObject.isClickable()) {
                // A rejected capture makes the preview tappable again so the user can retry.
                findViewById(R.id.layoutCameraPreview).setClickable(true);
                return;
            }
            // A null file ends the callback early.
            pictureFile = Hardware.Camera.getAttendanceMediaFile(getApplicationContext());
            if (pictureFile == null) {
                return;
            }

            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                if (pictureFile != null) {
                    if (pictureFile.exists()) {
                        // BitmapFactory ignores EXIF orientation, so the rotation is read from the
                        // raw bytes; a value of 90 turns a 4000x3000 capture into 3000x4000.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        Matrix matrix = new Matrix();
                        int ori = Exif.getOrientation(data);
                        matrix.postRotate(ori);
                        final Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        // The full rotated image is stored at JPEG quality 80, while crops and
                        // registration copies later use quality 50.
                        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        // Stopping the camera ends the frame flow to the trackers while the still
                        // image is being processed; the Re-Capture path and the lifecycle methods
                        // rebuild and restart it.
                        mCameraSource.stop();
                        if (getClockInType(AttendanceFaceRegisterActivity.this) == 0) {
                            // Mode 0 keeps detection, file writes and face matching off the UI
                            // thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // cropFace releases the detector when it finishes.
                                    byte[] tempData = cropFace(tempBitmap);
                                    // The crop is also saved to the "vkclock" media file; a write
                                    // failure is ignored and matching still goes ahead.
                                    File faceVerification = Utility.getMediaFile(AttendanceFaceRegisterActivity.this, "vkclock");
                                    try (FileOutputStream outputStream = new FileOutputStream(faceVerification.getPath())) {
                                        outputStream.write(tempData);
                                        outputStream.flush();
                                        outputStream.close();
                                    } catch (IOException ex) {
                                    }

                                    // faceHandle moves its result handling back onto the UI thread
                                    // by itself.
                                    faceHandle(tempData);
                                }
                            }).start();
                        } else if (getClockInType(AttendanceFaceRegisterActivity.this) == 2) {
                            // Mode 2 hides the preview while the confirm dialog is open;
                            // Re-Capture shows it again and rebuilds the camera.
                            showRegisterPopup(tempBitmap);
                            findViewById(R.id.layoutCameraPreview).setVisibility(View.GONE);
                        } else if (getClockInType(AttendanceFaceRegisterActivity.this) == 1) {
                            // Mode 1 recompresses the capture at quality 50 into "registerFolder"
                            // and then finishes with REQUEST_CODE_KIOSK_REGISTER_USER as the
                            // result code.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    File newFile = Utility.getMediaFile(AttendanceFaceRegisterActivity.this, "registerFolder");
                                    try (FileOutputStream outputStream = new FileOutputStream(newFile.getPath())) {
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                                        byte[] data = baos.toByteArray();
                                        outputStream.write(data);
                                        outputStream.flush();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent returnIntent = new Intent();
                                                // isValid is still false here unless setValid was
                                                // called earlier.
                                                returnIntent.putExtra("Clockin Result", isValid);
                                                setResult(AttendanceFace.REQUEST_CODE_KIOSK_REGISTER_USER, returnIntent);
                                                finish();
                                                overridePendingTransition(0, 0);
                                            }
                                        });
                                    } catch (IOException ex) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCameraSource != null) {
                                                    mCameraSource.release();
                                                }
                                                createCameraSource();
                                                startCameraSource();
                                            }
                                        });
                                    }
                                }
                            }).start();
                        } else if (getClockInType(AttendanceFaceRegisterActivity.this) == 3) {
                            // Mode 3 crops through the static getDetector accessor, writes the
                            // crop to "vkclock" and returns true to the caller without matching it
                            // here.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    File faceVerification = Utility.getMediaFile(AttendanceFaceRegisterActivity.this, "vkclock");
                                    byte data[] = new byte[0];
                                    try {
                                        if (getDetector(AttendanceFaceRegisterActivity.this).isOperational()) {
                                            Frame frame = new Frame.Builder().setBitmap(tempBitmap).build();
                                            SparseArray<Face> facesFromFrame = getDetector(AttendanceFaceRegisterActivity.this).detect(frame);
                                            if (facesFromFrame.size() > 0) {
                                                Face thisFace = facesFromFrame.get(facesFromFrame.keyAt(0));
                                                int x = (int) thisFace.getPosition().x;
                                                // The crop is taken only when the face lies
                                                // horizontally inside the image; otherwise the whole
                                                // image is compressed instead.
                                                if (x > 0 && (x + (int) thisFace.getWidth()) < tempBitmap.getWidth()) {
                                                    // The crop starts 50 px above the detected top, but
                                                    // not above the image, and ends at the image's
                                                    // bottom at the latest. For example, a face at
                                                    // y=300 with height 400 keeps rows 250 to 649.
                                                    int y = Math.max(0, (int) thisFace.getPosition().y - 50);
                                                    Bitmap bitmap = Bitmap.createBitmap(tempBitmap, x, y, (int) thisFace.getWidth(), Math.min((int) thisFace.getHeight(), tempBitmap.getHeight() - y));
                                                    data = getByteArrayFromBitMap(bitmap);
                                                } else {
                                                    data = getByteArrayFromBitMap(tempBitmap);
                                                }
                                            } else {
                                                data = getByteArrayFromBitMap(tempBitmap);
                                            }
                                        } else {
                                            data = getByteArrayFromBitMap(tempBitmap);
                                        }
                                    } catch (Exception ex) {

                                    }
                                    try {
                                        // The detector is released before the write, so another
                                        // crop needs a rebuilt detector.
                                        getDetector(AttendanceFaceRegisterActivity.this).release();
                                        try (FileOutputStream outputStream = new FileOutputStream(faceVerification.getPath())) {
                                            outputStream.write(data);
                                            outputStream.flush();
                                        }
                                        // The full-size capture is deleted once the cropped copy
                                        // exists; only the crop is kept.
                                        Utility.deleteFace(pictureFile, AttendanceFaceRegisterActivity.this);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra("Clockin Result", true);
                                                setResult(Attendance.REQUEST_CODE_CLOCKIN_USER, returnIntent);
                                                finish();
                                                overridePendingTransition(0, 0);
                                            }
                                        });
                                    } catch (IOException ex) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra("Clockin Result", false);
                                                setResult(Attendance.REQUEST_CODE_CLOCKIN_USER, returnIntent);
                                                finish();
                                                overridePendingTransition(0, 0);
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
                    }
                }
                // Closes the full-size file stream; the background threads work from tempBitmap,
                // not from this stream.
                fos.close();
            } catch (Exception error) {
                // Any failure during decode, rotate or write is logged, and the finally-like line
                // below still re-enables tapping.
                Log.e(TAG, error.getMessage());
            }
            // Lets the preview layout accept a tap again after the tap handler disabled it for
            // this capture.
            findViewById(R.id.layoutCameraPreview).setClickable(true);
        }
    };

    /**
     * Averages the red, green and blue values of every pixelSpacing-th pixel, in row order. The
     * result is an average brightness from 0 to 255; a 2x2 bitmap with spacing 2 samples indices 0
     * and 2.
     */
    public int calculateBrightness(Bitmap bitmap, int pixelSpacing) {
        int R = 0;
        int G = 0;
        int B = 0;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int n = 0;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i += pixelSpacing) {
            int color = pixels[i];
            R += Color.red(color);
            G += Color.green(color);
            B += Color.blue(color);
            n++;
        }
        // Dividing by n*3 averages the three channels together; for a pure red sample (255,0,0)
        // the result is 85.
        return (R + B + G) / (n * 3);
    }

    /**
     * Draws the bitmap through a ColorMatrix that multiplies each colour channel by contrast and
     * adds brightness, leaving alpha unchanged. With contrast 1.5 and brightness -20, a channel of
     * 100 becomes 130, and 200 becomes 280, which is clamped to 255.
     */
    public Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast, float brightness) {
        Log.e(TAG, "INSIDE");

        ColorMatrix cm1 = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });
        /*contrast is a regulator to be multiplied by,brightness is the amount to be added to light*/
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm1));
        canvas.drawBitmap(bmp, 0, 0, paint);
        return ret;
    }

    /**
     * Detects faces on a still bitmap and returns the first face's bounding box as JPEG, or the
     * whole image when no usable face is found. It always releases the shared detector afterwards,
     * so createCameraSource must run before the next call. It is called from background threads in
     * mode 0 and registerFace.
     */
    public byte[] cropFace(Bitmap tempBitmap) {
        byte[] data = new byte[0];
        try {
            if (detector.isOperational()) {
                Frame frame = new Frame.Builder().setBitmap(tempBitmap).build();
                SparseArray<Face> facesFromFrame = detector.detect(frame);
                if (facesFromFrame.size() > 0) {
                    // SparseArray keys are sorted, so keyAt(0) picks the face with the lowest id.
                    Face thisFace = facesFromFrame.get(facesFromFrame.keyAt(0));
                    int x = (int) thisFace.getPosition().x;
                    // The crop is taken only when the face's left edge is above 0 and its right
                    // edge is inside the width; otherwise the full frame is sent.
                    if (x > 0 && (x + (int) thisFace.getWidth()) < tempBitmap.getWidth()) {
                        int y = Math.max(0, (int) thisFace.getPosition().y);
                        Bitmap bitmap = Bitmap.createBitmap(tempBitmap, x, y, (int) thisFace.getWidth(), Math.min((int) thisFace.getPosition().y + (int) thisFace.getHeight(), tempBitmap.getHeight()) - y);
                        data = getByteArrayFromBitMap(bitmap);
                    } else {
                        data = getByteArrayFromBitMap(tempBitmap);
                    }
                } else {
                    data = getByteArrayFromBitMap(tempBitmap);
                }
            } else {
                data = getByteArrayFromBitMap(tempBitmap);
            }
        } catch (Exception ex) {

        }
        detector.release();
        return data;
    }

    /**
     * Releases the current source, flips the facing, then rebuilds detector and source so the new
     * facing's detector settings take effect, and starts the preview.
     */
    View.OnClickListener switchCameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCameraSource != null) {
                mCameraSource.release();
                mCameraSource = null;
            }
            mIsFrontFacing = !mIsFrontFacing;

            recreateCameraSource(AttendanceFaceRegisterActivity.this);
            startCameraPreview(AttendanceFaceRegisterActivity.this);
        }
    };

    /**
     * Static entry point to createCameraSource, used by the switch listener and the Re-Capture
     * button.
     */
    public static void recreateCameraSource(AttendanceFaceRegisterActivity activity) {
        activity.createCameraSource();
    }

    /**
     * Static entry point to startCameraSource; it must follow recreateCameraSource so that a
     * source exists.
     */
    public static void startCameraPreview(final AttendanceFaceRegisterActivity activity) {
        activity.startCameraSource();
    }

    /**
     * The title depends on clockInType: "Attendance" for modes 0 and 3 and "Register" otherwise,
     * so it must run after the mode is read.
     */
    public void customizeToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (clockInType == 0 || clockInType == 3)
            toolbar.setTitle("Attendance");
        else
            toolbar.setTitle("Register");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen without setting a result.
            case android.R.id.home:
                finish();
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the camera when the activity is destroyed.
        changeAppLanguages(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));
        if (mCameraSource != null) {
            mCameraSource.stop();
            mCameraSource.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        changeAppLanguages(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));
        // Builds a new detector and source on each resume, because the previous detector may have
        // been released during a capture.
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
        createCameraSource();
        startCameraSource();
        // With the camera permission granted, this releases and rebuilds the source once more with
        // front facing forced on.
        settingCameraLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        changeAppLanguages(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));
    }

    @Override
    public void onStop() {
        super.onStop();
        changeAppLanguages(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));
    }

    /**
     * Places the face limit view with margins derived from the screen width.
     */
    public void setFaceLimitationRectangleForCamera() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) cameraFaceLimitView.getLayoutParams();
        setMargins(cameraFaceLimitView, (width / 5), (width / 5), (width / 5), (width / 3));
        cameraFaceLimitView.setVisibility(View.VISIBLE);


    }

    /**
     * Only layout params that support margins are changed; any other kind leaves the view
     * untouched.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Starts the camera source in the preview, if it exists.
     */
    private void startCameraSource() {
        // check that the device has play services available.

        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (Exception e) {
                // If the preview fails to start, the source is released and cleared, so later
                // takePicture calls throw and are caught by their callers.
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        messageTextView.setText(attendanceFaceObject.getMessage());
        if (attendanceFaceObject.isClickable()) {
            if (clockInType == 0||clockInType==3) {
                // In modes 0 and 3 the capture is automatic: the 11th consecutive clickable update
                // calls takePicture, and the preview prompt stays empty.
                faceFoundCount++;
                tapToCaptureTextView.setText("");
                if (faceFoundCount > 10&&clockInType!=2) {
                    if (!isFaceTapped) {
                        isFaceTapped = true;
                        try {
                            mCameraSource.takePicture(null, mPicture);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    // While the count is 10 or less the latch is cleared; once the count passes 10
                    // it stays set until a non-clickable update restarts the run.
                    isFaceTapped = false;
                }
            } else {
                // Modes 1 and 2 wait for the user to tap the preview and only show the tap prompt.
                tapToCaptureTextView.setText(R.string.text_tap_to_capture);
            }
        } else {
            tapToCaptureTextView.setText("");
            faceFoundCount = 0;
        }
    }

    /**
     * Shows the captured bitmap in a confirm dialog on the UI thread. On a 1080x2340 screen the
     * image is 864x234 with a 1170 px height cap and bounds adjusted, and the dialog window is
     * 972x1638.
     */
    public void showRegisterPopup(final Bitmap myBitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView image = new ImageView(AttendanceFaceRegisterActivity.this);
                image.setImageBitmap(myBitmap);
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.10);
                Integer maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                image.setLayoutParams(layoutParams);
                image.setMaxHeight(maxHeight);
                image.setAdjustViewBounds(true);
                image.requestLayout();
                AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceFaceRegisterActivity.this).setMessage("Please check your face is proper?").setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirm starts the upload; the preview stays hidden until registerFace
                        // finishes the activity.
                        registerFace(myBitmap);
                        dialog.dismiss();
                    }
                })
                        .setNegativeButton("Re-Capture", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                hideLoading();
                                dialog.dismiss();
                                findViewById(R.id.layoutCameraPreview).setVisibility(View.VISIBLE);
                                // Re-Capture rebuilds the camera, which mPicture stopped before
                                // this dialog opened.
                                if (mCameraSource != null) {
                                    mCameraSource.release();
                                }
                                recreateCameraSource(AttendanceFaceRegisterActivity.this);
                                startCameraPreview(AttendanceFaceRegisterActivity.this);
                            }
                        })
                        .setView(image);

                builder.setCancelable(false);
                Dialog dialog = builder.create();
                int width1 = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
                int height1 = (int) (getResources().getDisplayMetrics().heightPixels * 0.70);
                // The window size is set after create and before show, so the dialog opens at 90
                // percent of the width and 70 percent of the height.
                dialog.getWindow().setLayout(width1, height1);
                dialog.show();
            }
        });
    }

    /**
     * Blocks touches and shows progress, then on a background thread crops the face, stores its
     * template locally through FaceHandler, and uploads the Base64 crop with the stored attendance
     * user id. The listener is built before the upload so the response has somewhere to go.
     */
    public void registerFace(final Bitmap myBitmap) {
        disableUserInteraction();
        showLoading(getString(R.string.text_Register_progress));

        new Thread(new Runnable() {
            @Override
            public void run() {
                Post.Attendance attendance = new Post.Attendance(new OnFetchCompletedMessageListener() {
                    @Override
                    public void onCompleted(final boolean status, int message, final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                enableUserInteraction();
                                // On success the profile download runs next and shows the server
                                // message; on failure the message is shown and the activity
                                // finishes with "Register Result" false.
                                if (status) {
                                    downloadFaceTemplates(result);
                                } else {
                                    AlertHandler.showAlertDialog(result, AttendanceFaceRegisterActivity.this, new AlertHandler.AlertCallBack() {
                                        @Override
                                        public void AlertOnClickSuccess(Boolean value) {
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("Register Result", status);
                                            setResult(Attendance.REQUEST_CODE_REGISTER_USER, returnIntent);
                                            finish();
                                        }

                                    });
                                    hideLoading();
                                }
                            }
                        });
                    }
                });
                // cropFace releases the detector, so a second registration on this screen needs a
                // rebuilt camera source.
                byte[] data = cropFace(myBitmap);
                Utility.saveTemplateFromByteArray(new FaceHandler(AttendanceFaceRegisterActivity.this).getTemplate(data), AttendanceFaceRegisterActivity.this);
                ArrayList<String> arrayList = new ArrayList<String>();
                // The single crop is sent as a one-element list of Base64 strings.
                arrayList.add(Base64.encodeToString(data, Base64.DEFAULT));
                String attendanceUserId = SharedPreferences.getString(AttendanceFaceRegisterActivity.this, getString(R.string.sp_app), getString(R.string.sp_attendanceuserid));
                attendance.faceRegister(AttendanceFaceRegisterActivity.this, arrayList, attendanceUserId);

            }
        }).start();
    }

    /**
     * Downloads the employee image for the stored user id; when that finishes it shows the
     * registration message and finishes with "Register Result" true, as the server has already
     * registered the face, whatever the download's status.
     */
    public void downloadFaceTemplates(final String result) {
        Fetch.AttendanceUserProfile attendanceUserProfileFetch = new Fetch.AttendanceUserProfile(new OnCompleteListener() {
            @Override
            public void onCompleted(final boolean status, int message, Object responseJSONObject, String languages) {
                AlertHandler.showAlertDialog(result, AttendanceFaceRegisterActivity.this, new AlertHandler.AlertCallBack() {
                    @Override
                    public void AlertOnClickSuccess(Boolean value) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("Register Result", true);
                        setResult(Attendance.REQUEST_CODE_REGISTER_USER, returnIntent);
                        finish();
                    }
                });
                hideLoading();
            }
        });
        String attendanceUserId = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_attendanceuserid));
        attendanceUserProfileFetch.downloadEmployeeImage(AttendanceFaceRegisterActivity.this, attendanceUserId);
    }

    /**
     * Compresses to JPEG at quality 50 in memory; both the crops and the whole-image fallbacks go
     * through this method.
     */
    public byte[] getByteArrayFromBitMap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches while registration is uploading;
     * enableUserInteraction clears it when the server answers.
     */
    public void disableUserInteraction() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void enableUserInteraction() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * The dialog is shown only if it is not already showing and the activity is not finishing.
     */
    public void showLoading(String loadingText) {
        progress.setMessage(loadingText);
        if (progress != null && !progress.isShowing() && !isFinishing()) {
            progress.show();
        }
    }

    public void hideLoading() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * FaceHandler compares the bytes against the stored face, and its callback posts the result
     * handling to the UI thread. A match counts only above 98 percent: 98.00 fails, while 98.5
     * passes and reads "98.50% Face matching found".
     */
    public void faceHandle(final byte[] data) {
        FaceHandler faceHandler = new FaceHandler(this, new FaceHandler.FaceSDKHandlerCallback() {
            @Override
            public void onFaceMatched(Object object, boolean faceMatched) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorMsg = "";
                        findViewById(R.id.layoutCameraPreview).setVisibility(View.GONE);
                        FaceHandler.DataObject dataObject = (FaceHandler.DataObject) object;
                        if (faceMatched) {
                            if (dataObject.percentage > 98.0f) {

                                isValid = true;
                                errorMsg = String.format("%.02f", dataObject.percentage) + "% Face matching found";
                            } else {
                                errorMsg = getString(R.string.no_face_match_found);
                                FBAnalytics.setFireBaseLog(AttendanceFaceRegisterActivity.this, "Face not matching",
                                        "faceHandle", "AttendanceFaceRegisterActivity",
                                        "Face_Authentication", "");
                            }
                        } else {
                            // A failed comparison means one of two things: no registered face, or
                            // no face was found in the image.
                            if (dataObject.isNotRegistered) {
                                errorMsg = "Please register your face first and try again.";
                                FBAnalytics.setFireBaseLog(AttendanceFaceRegisterActivity.this, "Face not Registered",
                                        "faceHandle", "AttendanceFaceRegisterActivity",
                                        "Face_Authentication", "");
                            } else {
                                errorMsg = "Face not found.";
                                FBAnalytics.setFireBaseLog(AttendanceFaceRegisterActivity.this, "Face not matching",
                                        "faceHandle", "AttendanceFaceRegisterActivity",
                                        "Face_Authentication", "");
                            }
                        }

                        // A valid match finishes at once with "Clockin Result" true; any other
                        // result shows a dialog whose button finishes with false.
                        if (isValid) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("Clockin Result", isValid);
                            setResult(Attendance.REQUEST_CODE_CLOCKIN_USER, returnIntent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (FaceNotFound >= 1 || isValid) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceFaceRegisterActivity.this);

                            View customAlertDialog = getLayoutInflater().inflate(R.layout.custom_attendance_alert_dialog, null);
                            builder.setView(customAlertDialog);
                            final AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                            dialog.getWindow().setBackgroundDrawable(drawable);

                            TextView textViewMessage = customAlertDialog.findViewById(R.id.messageTextView);
                            textViewMessage.setText(errorMsg);

                            TextView textViewClickHere = customAlertDialog.findViewById(R.id.clickHereButton);
                            // The text links to the registered-face screen; tapping it dismisses
                            // the dialog and opens that screen without finishing this one.
                            textViewClickHere.setText(Html.fromHtml("Please try again or <font color='#006FDF'><u>click here</u></font> to verify your registered face."));
                            textViewClickHere.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(AttendanceFaceRegisterActivity.this, AttendaceRegisteredFaceDetailActivity.class);
                                    startActivity(intent);
                                }
                            });

                            Button okButton = customAlertDialog.findViewById(R.id.okButton);
                            okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("Clockin Result", isValid);
                                    setResult(Attendance.REQUEST_CODE_CLOCKIN_USER, returnIntent);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            });

                            dialog.show();
                        } else {
                            // The alert text is built by passing errorMsg and the please-try-again
                            // string to JsonAndRegexUtils.combine.
                            AlertHandler.showAlertDialog(JsonAndRegexUtils.combine(errorMsg, getString(R.string.please_try_again)), AttendanceFaceRegisterActivity.this, new AlertHandler.AlertCallBack() {
                                @Override
                                public void AlertOnClickSuccess(Boolean value) {
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("Clockin Result", isValid);
                                    setResult(Attendance.REQUEST_CODE_CLOCKIN_USER, returnIntent);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            });
                        }
                    }
                });
            }
        });
        faceHandler.compareImages(data);
    }

    /**
     * Static accessors expose private state to outside callers and to the anonymous callbacks
     * above; setValid can only set isValid to true.
     */
    public static Boolean getValid(AttendanceFaceRegisterActivity activity) {
        return activity.isValid;
    }

    public static String getTag(AttendanceFaceRegisterActivity activity) {
        return activity.TAG;
    }

    public static int getClockInType(AttendanceFaceRegisterActivity activity) {
        return activity.clockInType;
    }

    public static AttendanceFaceObject getAttendanceFaceObject(AttendanceFaceRegisterActivity activity) {
        return activity.attendanceFaceObject;
    }

    public static FaceDetector getDetector(AttendanceFaceRegisterActivity activity) {
        return activity.detector;
    }

    public static CameraSource getCameraSource(AttendanceFaceRegisterActivity activity) {
        return activity.mCameraSource;
    }

    public static GraphicOverlay getGraphicOverlay(AttendanceFaceRegisterActivity activity) {
        return activity.mGraphicOverlay;
    }

    public static boolean isFrontFacing(AttendanceFaceRegisterActivity activity) {
        return activity.mIsFrontFacing;
    }

    public static void setFrontFacing(AttendanceFaceRegisterActivity activity, boolean frontFacing) {
        activity.mIsFrontFacing = frontFacing;
    }

    public static void clearCameraSource(AttendanceFaceRegisterActivity activity) {
        activity.mCameraSource = null;
    }

    public static void setValid(AttendanceFaceRegisterActivity activity) {
        activity.isValid = true;
    }

    /**
     * Needs camera hardware. With the permission granted, it shows the switch button only in kiosk
     * mode or when face recognition is not required, forces the front camera and rebuilds the
     * source.
     */
    public void settingCameraLayout() {

        if (Hardware.Camera.checkCameraHardware(this)) {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (Utility.isKioskModeEnabled(AttendanceFaceRegisterActivity.this) || !Utility.isFaceRecognitionRequired(AttendanceFaceRegisterActivity.this)) {
                    findViewById(R.id.switch_camera_button).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.switch_camera_button).setVisibility(View.GONE);
                }
                findViewById(R.id.switch_camera_button).setOnClickListener(switchCameraListener);
                mIsFrontFacing = true;
                findViewById(R.id.layoutCameraPreview).setVisibility(View.VISIBLE);
                if (mCameraSource != null) {
                    mCameraSource.release();
                    mCameraSource = null;
                }

                createCameraSource();
                startCameraSource();
            }
            // The tap handler is installed whether or not the permission is granted. A tap
            // captures only while the shared object is clickable, and disables further taps until
            // mPicture enables them again.
            findViewById(R.id.layoutCameraPreview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (getAttendanceFaceObject(AttendanceFaceRegisterActivity.this).isClickable()) {
                            getCameraSource(AttendanceFaceRegisterActivity.this).takePicture(null, mPicture);
                            findViewById(R.id.layoutCameraPreview).setClickable(false);
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceFaceRegisterActivity.this);

            builder.setTitle(getString(R.string.text_camera_permission_title));
            builder.setMessage(getString(R.string.text_camera_permission_message));

            builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Asks for the camera permission with request code 99.
                    ActivityCompat.requestPermissions(AttendanceFaceRegisterActivity.this, new String[]{Manifest.permission.CAMERA}, 99);
                }
            });
            builder.create().show();
        }
    }

}
