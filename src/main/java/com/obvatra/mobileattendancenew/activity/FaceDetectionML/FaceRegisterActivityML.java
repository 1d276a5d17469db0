/*
 * Runs a live camera preview with ML Kit face detection and turns one detected face into a cropped
 * image that is used for registration, clock-in or kiosk capture, depending on the "isFromClockin"
 * extra. The face detection listener keeps the latest frame and its faces in bmpCapturedImage and
 * capturedFaces. AttendanceFaceObject notifies update() with a guide message and a clickable flag.
 * A crop starts on a tap on the preview or after a run of clickable notifications. The crop
 * listener then stops the camera and, by clockInType, compares the face, saves it, or uploads it
 * to the server before finishing with a result.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.annotation.KeepName;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.facedetector.AttendanceFaceObject;
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.facedetector.FaceCenterCrop;
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.facedetector.FaceDetectionResultListener;
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.facedetector.FaceDetectorProcessor;
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.preference.PreferenceUtils;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.FBAnalytics;
import com.obvatra.mobileattendancenew.common.FaceHandler;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance;
import com.obvatra.mobileattendancenew.fragment.attendance.AttendanceFace;
import com.obvatra.mobileattendancenew.interfaces.OnCompleteListener;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as its own permission callback, spinner listener, camera-facing toggle listener and
 * Observer of the AttendanceFaceObject it creates, so every UI and detection event comes back to
 * this one activity.
 */
@KeepName
public final class FaceRegisterActivityML
        extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback,
        AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, Observer {

    private static final String TAG = "LivePreviewActivity";
    /**
     * These model names are used only as switch labels in createCameraSource; the spinner offers
     * only FACE_DETECTION, so that is the only branch that builds a processor.
     */
    private static final String OBJECT_DETECTION = "Object Detection";
    private static final String OBJECT_DETECTION_CUSTOM = "Custom Object Detection (Birds)";
    private static final String FACE_DETECTION = "Face Detection";
    private static final String TEXT_RECOGNITION = "Text Recognition";
    private static final String BARCODE_SCANNING = "Barcode Scanning";
    private static final String IMAGE_LABELING = "Image Labeling";
    private static final String IMAGE_LABELING_CUSTOM = "Custom Image Labeling (Birds)";
    private static final String AUTOML_LABELING = "AutoML Image Labeling";

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not check it and
     * re-checks every permission instead.
     */
    private static final int PERMISSION_REQUESTS = 1;

    private CameraSourcePreview preview;
    private GraphicOverlayML graphicOverlayML;
    private CameraSourceML cameraSourceML = null;
    /**
     * Starts as OBJECT_DETECTION, which only logs in createCameraSource, so no frame processor
     * exists until onItemSelected replaces this with the spinner's single FACE_DETECTION entry.
     */
    private String selectedModel = OBJECT_DETECTION;
    /**
     * Chooses the branch in the crop listener: 0 compares the face for clock-in, 1 saves it for
     * kiosk registration, 2 shows a confirm dialog and registers it, 3 saves it and returns a
     * clock-in result of true.
     */
    private int clockInType;
    private AttendanceFaceObject attendanceFaceObject;
    private ProgressDialog progress;
    private TextView textViewMessage;
    private RelativeLayout cameraRelativeLayout;
    private RelativeLayout cameraBottomRelativeLayout;
    private View cameraFaceLimitView;
    /**
     * Set to true only in faceHandle when the match percentage is above 98. It is returned as
     * "Clockin Result" by the clockInType 0 and 1 paths.
     */
    private Boolean isValid = false;
    /**
     * Latest camera frame and its faces, written on the UI thread by the detection listener and
     * read by the tap handler and update() when they start a crop.
     */
    Bitmap bmpCapturedImage;
    List<Face> capturedFaces;
    FaceCenterCrop faceCenterCrop;
    /**
     * Counts clickable notifications in a row from AttendanceFaceObject and is reset to 0 by any
     * non-clickable one. It starts the automatic crop once it passes 10.
     */
    private int faceFoundCount = 0;
    /**
     * Makes sure only one automatic crop runs per run of clickable notifications. It is cleared
     * only while faceFoundCount is 10 or less, which means only after the run has been broken.
     */
    private boolean isFaceTapped = false;

    /**
     * Both listeners are created lazily and the same instance is reused, so recreating the camera
     * source does not pile up new listener objects.
     */
    FaceDetectionResultListener faceDetectionResultListener = null;
    FaceCenterCrop.FaceCenterCropListener faceCenterCropListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ml_face_activity);

        // Defaults to 0, the face-comparison clock-in path, when the caller passes no extra.
        clockInType = getIntent().getIntExtra("isFromClockin", 0);

        preview = findViewById(R.id.preview);
        graphicOverlayML = findViewById(R.id.graphic_overlay);

        Spinner spinner = findViewById(R.id.spinner);
        cameraRelativeLayout = findViewById(R.id.cameraRelativeLayout);
        cameraBottomRelativeLayout = findViewById(R.id.bottomRelativeLayout);
        textViewMessage = findViewById(R.id.textViewMessage);

        List<String> options = new ArrayList<>();
        // Only one option is added, so the spinner's first selection always fires onItemSelected
        // with FACE_DETECTION, which attaches the face processor and starts the camera.
        options.add(FACE_DETECTION);

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_style, options);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(this);

        ToggleButton facingSwitch = findViewById(R.id.facing_switch);
        facingSwitch.setOnCheckedChangeListener(this);


        // At this point selectedModel is still OBJECT_DETECTION, so this call only creates the
        // camera source. This is why attendanceFaceObject, built further down, is not needed yet.
        if (allPermissionsGranted()) {
            createCameraSource(selectedModel);
        } else {
            getRuntimePermissions();
        }

        // Not cancelable, so the user cannot close the "Registering" state while the upload in
        // registerFace is running; only hideLoading removes it.
        progress = new ProgressDialog(this);
        progress.setMessage("Registering....");
        progress.setCancelable(false);

        // Sets on-screen margins for the guide view; getFaceLimitArray works out its own rectangle
        // from the same display width, so the two must be changed together.
        setFaceLimitationRectangleForCamera();

        // The detector processor gets this object in createCameraSource and updates it, and this
        // activity's update() reacts to each change.
        attendanceFaceObject = new AttendanceFaceObject();
        attendanceFaceObject.setFaceLimitArray(getFaceLimitArray());
        attendanceFaceObject.addObserver(this);

        faceCenterCrop = new FaceCenterCrop(this, 100, 100, 1);

        // Manual capture: a tap crops the latest stored frame, but only when AttendanceFaceObject
        // reports the face as clickable.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (attendanceFaceObject.isClickable()) {
                        if (faceCenterCrop != null) {
                            faceCenterCrop.cropFace(bmpCapturedImage, capturedFaces, getFaceCropResult());
                        }
                        // Turns off further taps after the first accepted one, so one tap cannot
                        // start two crops; Re-Capture turns them back on.
                        preview.setClickable(false);
                    }
                } catch (Exception ex) {
                    // Any exception from the crop is only logged to Firebase analytics; the
                    // preview stays non-clickable.
                    FBAnalytics.setFireBaseLog(FaceRegisterActivityML.this, "Face not matching : " + ex.getMessage(), "onCreate", "FaceRegisterActivityML", "Face_Authentication", "");
                }
            }
        });

    }

    /**
     * Returns true without inflating a menu, so the action bar shows no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public synchronized void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedModel = parent.getItemAtPosition(position).toString();
        // Stops the running preview before the source gets a new processor, then restarts it when
        // permissions allow.
        preview.stop();
        if (allPermissionsGranted()) {
            createCameraSource(selectedModel);
            startCameraSource();
        } else {
            getRuntimePermissions();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The facing change is applied only if a source exists. The preview is stopped and
        // restarted in any case, so the new facing takes effect on the next start.
        if (cameraSourceML != null) {
            // 1 = front camera, 0 = back camera
            if (isChecked) {
                cameraSourceML.setFacing(1);
            } else {
                cameraSourceML.setFacing(0);
            }
        }
        preview.stop();
        startCameraSource();
    }

    /**
     * Builds the CameraSourceML once and reuses it afterwards; each call for FACE_DETECTION puts a
     * fresh FaceDetectorProcessor on it. onResume calls this again, so it must stay cheap to
     * repeat.
     */
    private void createCameraSource(String model) {
        if (cameraSourceML == null) {
            cameraSourceML = new CameraSourceML(this, graphicOverlayML);
        }

        try {
            switch (model) {
                case OBJECT_DETECTION:
                    Log.i(TAG, "Using Object Detector Processor");
                    break;
                case OBJECT_DETECTION_CUSTOM:
                    break;
                case TEXT_RECOGNITION:
                    break;
                case AUTOML_LABELING:
                    break;
                case FACE_DETECTION:
                    Log.i(TAG, "Using Face Detector Processor");
                    FaceDetectorOptions faceDetectorOptions =
                            PreferenceUtils.getFaceDetectorOptionsForLivePreview(this);
                    // The processor gets the shared attendanceFaceObject, so what it finds in each
                    // frame drives the messages and the clickable flag seen by update().
                    FaceDetectorProcessor faceDetectorProcessor = new FaceDetectorProcessor(
                            this,
                            faceDetectorOptions, attendanceFaceObject);
                    // The listener copies each detected frame and its face list into this activity
                    // for later cropping.
                    faceDetectorProcessor.setFaceDetectionResultListener(getFaceDetectionListener());
                    cameraSourceML.setMachineLearningFrameProcessor(faceDetectorProcessor);
                    break;
                case IMAGE_LABELING:
                    Log.i(TAG, "Using Image Label Detector Processor");
                    break;
                case IMAGE_LABELING_CUSTOM:
                    Log.i(TAG, "Using Custom Image Label Detector Processor");
                    break;
                case BARCODE_SCANNING:
                    Log.i(TAG, "Using Barcode Detector Processor");
                    break;
                default:
                    // An unknown model name only logs; the source keeps whatever processor it had
                    // before.
                    Log.e(TAG, "Unknown model: " + model);
            }
        } catch (Exception e) {
            // Processor creation errors are logged and shown as a long toast; the camera source
            // itself is kept.
            Log.e(TAG, "Can not create image processor: " + model, e);
            Toast.makeText(
                    getApplicationContext(),
                    "Can not create image processor: " + e.getMessage(),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() {
        if (cameraSourceML != null) {
            try {
                // On IOException the source is released and set to null, so later calls do nothing
                // until createCameraSource builds a new one.
                preview.start(cameraSourceML, graphicOverlayML);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                cameraSourceML.release();
                cameraSourceML = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the processor for the current model and restarts the preview each time the
        // activity comes back to the front, because onPause stops it.
        createCameraSource(selectedModel);
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only stops the preview; the camera source stays allocated until onDestroy releases it.
        preview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraSourceML != null) {
            cameraSourceML.release();
        }
    }

    /**
     * Reads every permission the app's manifest requests, not only the camera permission.
     */
    private String[] getRequiredPermissions() {
        try {
            PackageInfo info =
                    this.getPackageManager()
                            .getPackageInfo(this.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] ps = info.requestedPermissions;
            if (ps != null && ps.length > 0) {
                return ps;
            } else {
                return new String[0];
            }
        } catch (Exception e) {
            // If the package lookup fails this returns an empty array, and allPermissionsGranted
            // then returns true because it has nothing to check.
            return new String[0];
        }
    }

    /**
     * Returns false at the first permission that is not granted. For example, with camera granted
     * and storage denied, the result is false and no source is created.
     */
    private boolean allPermissionsGranted() {
        for (String permission : getRequiredPermissions()) {
            if (!isPermissionGranted(this, permission)) {
                return false;
            }
        }
        return true;
    }

    private void getRuntimePermissions() {
        List<String> allNeededPermissions = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (!isPermissionGranted(this, permission)) {
                allNeededPermissions.add(permission);
            }
        }

        // Requests only the missing permissions, and does nothing when none are missing.
        if (!allNeededPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this, allNeededPermissions.toArray(new String[0]), PERMISSION_REQUESTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "Permission granted!");
        // Creates the source if everything is now granted but does not start it; starting is left
        // to onResume or onItemSelected.
        if (allPermissionsGranted()) {
            createCameraSource(selectedModel);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Permission granted: " + permission);
            return true;
        }
        Log.i(TAG, "Permission NOT granted: " + permission);
        return false;
    }

    /**
     * Registers the captured face. It blocks touches, shows progress, then on a background thread
     * extracts a template, saves it locally and uploads the Base64 image for the stored attendance
     * user id. The server reply comes back on the UI thread.
     */
    public void registerFace(byte[] image) {

        disableUserInteraction();

        showLoading(getString(R.string.text_Register_progress));

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The listener is built first and used later by faceRegister at the end of this
                // runnable; its callback moves to the UI thread before touching views.
                Post.Attendance attendance = new Post.Attendance(new OnFetchCompletedMessageListener() {
                    @Override
                    public void onCompleted(boolean success, int errorCode, String message) {

                        FaceRegisterActivityML.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                enableUserInteraction();

                                // On success the progress dialog stays open, because
                                // downloadFaceTemplates hides it only after the profile download
                                // finishes.
                                if (success) {
                                    downloadFaceTemplates(message);
                                } else {
                                    // On failure the alert must be confirmed; then the activity
                                    // finishes with "Register Result" false under
                                    // REQUEST_CODE_REGISTER_USER.
                                    AlertHandler.showAlertDialog(message, FaceRegisterActivityML.this, new AlertHandler.AlertCallBack() {
                                        @Override
                                        public void AlertOnClickSuccess(Boolean isSuccess) {
                                            Intent in = new Intent();
                                            in.putExtra("Register Result", success);
                                            FaceRegisterActivityML.this.setResult(Attendance.REQUEST_CODE_REGISTER_USER, in);
                                            finish();
                                        }
                                    });
                                    hideLoading();
                                }

                            }
                        });
                    }
                });

                // extract face template from image
                byte[] template = new FaceHandler(FaceRegisterActivityML.this).getTemplate(image);

                // save template as user face
                Utility.saveTemplateFromByteArray(template, FaceRegisterActivityML.this);

                // The server receives a one-element list holding the JPEG-style buffer from the
                // crop, encoded with Base64.DEFAULT, which adds line breaks.
                String faceImage = Base64.encodeToString(image, Base64.DEFAULT);
                ArrayList<String> faceList = new ArrayList<>();
                faceList.add(faceImage);

                // The user id is read from the app's shared preferences; an unset value is passed
                // on as given.
                String attendanceUserId =
                        SharedPreferences.getString(FaceRegisterActivityML.this, getString(R.string.sp_app), getString(R.string.sp_attendanceuserid));
                attendance.faceRegister(FaceRegisterActivityML.this, faceList, attendanceUserId);
            }
        });
        // A plain thread with no reference kept; if the activity finishes before the callback, the
        // callback still runs.
        thread.start();

    }

    /**
     * Called after a successful registration to download the user's profile image. Whatever the
     * download result, the alert shows the registration message it was given.
     */
    public void downloadFaceTemplates(final String successMessage) {

        Fetch.AttendanceUserProfile attUserProfile = new Fetch.AttendanceUserProfile(new OnCompleteListener() {
            @Override
            public void onCompleted(boolean isSuccess, int errorCode, Object response, String errorMessage) {

                // The alert shows the earlier registration success message, not the download's
                // error message.
                AlertHandler.showAlertDialog(successMessage, FaceRegisterActivityML.this, new AlertHandler.AlertCallBack() {
                    @Override
                    public void AlertOnClickSuccess(Boolean isConfirmed) {
                        Intent in = new Intent();
                        // The returned "Register Result" is true because the server has already
                        // registered the face, whatever the download result.
                        in.putExtra("Register Result", true);
                        FaceRegisterActivityML.this.setResult(Attendance.REQUEST_CODE_REGISTER_USER, in);
                        finish();
                    }
                });

                // Hides the progress dialog that showLoading opened in registerFace, once the
                // download has finished.
                hideLoading();
            }
        });

        attUserProfile.downloadEmployeeImage(FaceRegisterActivityML.this,
                SharedPreferences.getString(FaceRegisterActivityML.this, getString(R.string.sp_app), getString(R.string.sp_attendanceuserid)));
    }

    /**
     * Replaces the message on the shared progress dialog and shows it only if it is not already
     * visible, so calling it twice does not stack dialogs.
     */
    public void showLoading(String msg) {
        progress.setMessage(msg);
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    public void hideLoading() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes this window ignore all touches until enableUserInteraction clears
     * it, and the registration callback always does that first.
     */
    public void disableUserInteraction() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void enableUserInteraction() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void setFaceLimitationRectangleForCamera() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        cameraFaceLimitView = findViewById(R.id.camera_face_limit_view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cameraFaceLimitView.getLayoutParams();

        // For a 1080-pixel-wide screen the margins are 216 on the left, top and right and 360 on
        // the bottom, which places the face guide box.
        setMargins(cameraFaceLimitView, width / 5, width / 5, width / 5, (width / 3));

        cameraFaceLimitView.setVisibility(View.VISIBLE);

    }

    /**
     * Changes the margins only when the layout params support them; any other layout params are
     * left as they are.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Returns {left, top, right, bottom} in pixels, which AttendanceFaceObject uses as the allowed
     * face area. For 1080x1920 the result is {216, 216, 648, 1560}.
     */
    public int[] getFaceLimitArray() {
        int[] rectArray = new int[4];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        int left = width / 5;
        int top = width / 5;
        // Integer division runs first: 1080 / 5 = 216, and 216 * 3 = 648. This is a coordinate,
        // not the right-hand margin used in setMargins.
        int right = width / 5 * 3;
        // Bottom is the full height minus a third of the width, for example 1920 - 360 = 1560.
        int bottom = (height - (width / 3));
        rectArray[0] = left;
        rectArray[1] = top;
        rectArray[2] = right;
        rectArray[3] = bottom;
        return rectArray;
    }

    /**
     * Observer callback from AttendanceFaceObject. It shows its current guide message and runs the
     * automatic-capture counter.
     */
    @Override
    public void update(Observable o, Object arg) {

        textViewMessage.setText(attendanceFaceObject.getMessage());

        if (attendanceFaceObject.isClickable()) {
            faceFoundCount++;
            // The 11th clickable notification in a row starts one crop. Further clickable ones
            // only keep counting until a non-clickable one resets the count.
            if (faceFoundCount > 10) {
                if (!isFaceTapped) {
                    isFaceTapped = true;
                    try {
                        if (faceCenterCrop != null) {
                            faceCenterCrop.cropFace(bmpCapturedImage, capturedFaces, getFaceCropResult());
                        }
                    } catch (Exception ex) {
                    }
                }
            } else {
                // Clearing the flag while the count is 1 to 10 lets the next run of 11
                // notifications trigger another crop.
                isFaceTapped = false;
            }
        } else {
            // Any non-clickable notification restarts the count, so the face must stay acceptable
            // for 11 notifications in a row.
            faceFoundCount = 0;
        }
    }

    /**
     * Lazily built crop callback shared by the tap and the automatic paths. onTransform gets the
     * cropped bitmap and its encoded bytes, stops the camera, then branches on clockInType.
     */
    private FaceCenterCrop.FaceCenterCropListener getFaceCropResult() {
        if (faceCenterCropListener == null) {
            faceCenterCropListener = new FaceCenterCrop.FaceCenterCropListener() {
                @Override
                public void onTransform(Bitmap cropedFaceBitmap, byte[] buffer) {
                    Log.e("LivePreviewActivity", "getFaceCropResult : " + clockInType);
                    try {
                        // Stops the camera first so no more frames or automatic crops arrive while
                        // the result is handled. Any exception here or in a branch is shown to the
                        // user and ends the activity.
                        cameraSourceML.stop();
                        // Path 0: the crop is written to the "vkclock" media file, logging write
                        // errors, and then compared against the registered face.
                        if (clockInType == 0) {
                            File mediaStorageDir = Utility.getMediaFile(FaceRegisterActivityML.this, "vkclock");
                            try (FileOutputStream fos = new FileOutputStream(mediaStorageDir.getPath())) {
                                fos.write(buffer);
                                fos.flush();
                            } catch (IOException e) {
                                Log.e(TAG, "Unable to save captured face", e);
                            }
                            faceHandle(buffer);
                        } else if (clockInType == 2) {
                            cameraRelativeLayout.setVisibility(View.GONE);
                            showRegisterPopup(buffer);
                            preview.setVisibility(View.GONE);
                        } else if (clockInType == 1) {
                            // Path 1: the crop is saved to "registerFolder". The activity returns
                            // isValid, which is false unless faceHandle ran earlier in this
                            // activity.
                            File mediaStorageDir = Utility.getMediaFile(FaceRegisterActivityML.this, "registerFolder");
                            try (FileOutputStream fos = new FileOutputStream(mediaStorageDir.getPath())) {
                                fos.write(buffer);
                                fos.flush();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent in = new Intent();
                                    in.putExtra("Clockin Result", isValid);
                                    FaceRegisterActivityML.this.setResult(AttendanceFace.REQUEST_CODE_KIOSK_REGISTER_USER, in);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            });

                        } else if (clockInType == 3) {
                            // Path 3: the crop is saved to the same "vkclock" file as path 0, but
                            // no comparison is made, and true is returned under
                            // REQUEST_CODE_CLOCKIN_USER.
                            File mediaStorageDir = Utility.getMediaFile(FaceRegisterActivityML.this, "vkclock");
                            try (FileOutputStream fos = new FileOutputStream(mediaStorageDir.getPath())) {
                                fos.write(buffer);
                                fos.flush();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent in = new Intent();
                                    in.putExtra("Clockin Result", true);
                                    FaceRegisterActivityML.this.setResult(Attendance.REQUEST_CODE_CLOCKIN_USER, in);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            });

                        }

                    } catch (Exception ex) {
                        Log.e(TAG, "Unable to handle captured face", ex);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FaceRegisterActivityML.this, "Unable to save captured face", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
                    }
                }

                // The crop found no face: a short toast is shown, and the camera stays stopped
                // after any earlier onTransform.
                @Override
                public void onFailure() {
                    Toast.makeText(FaceRegisterActivityML.this, "No face found", Toast.LENGTH_SHORT).show();
                }
            };
        }
        return faceCenterCropListener;
    }

    /**
     * Shows the crop for confirmation on the UI thread. Confirm uploads it through registerFace;
     * Re-Capture closes the dialog, shows the camera layout again and rebuilds and restarts the
     * source.
     */
    public void showRegisterPopup(byte[] buffer) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Create bitmap from buffer
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                // Create image view to display bitmap
                ImageView imageView = new ImageView(FaceRegisterActivityML.this);
                imageView.setImageBitmap(bitmap);
// Image view size and maximum height
                int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                // The image view is laid out at 80% of the screen width and 10% of its height,
                // with the height capped at half the screen. adjustViewBounds lets it follow the
                // bitmap's aspect ratio within those limits.
                int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.1);
                int imageMaxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
// Image view width and height
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        dialogWidth,
                        dialogHeight
                );
                imageView.setLayoutParams(layoutParams);
                imageView.setMaxHeight(imageMaxHeight);
                imageView.setAdjustViewBounds(true);
                imageView.requestLayout();

                // Create an alert builder
                AlertDialog.Builder builder = new AlertDialog.Builder(FaceRegisterActivityML.this)
                        .setMessage("Please check your face is proper?")
                        .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Starts registration with the same bytes shown in the dialog, so
                                // the server gets exactly the image the user confirmed.
                                registerFace(buffer);
                            }
                        })
                        .setNegativeButton("Re-Capture", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                hideLoading();
                                dialog.dismiss();
                                cameraRelativeLayout.setVisibility(View.VISIBLE);
                                preview.setVisibility(View.VISIBLE);
                                preview.setClickable(true);
                                // The camera was stopped in onTransform, so the source must be
                                // rebuilt and restarted; the automatic-capture counters resume
                                // from their current values.
                                createCameraSource(selectedModel);
                                startCameraSource();
                            }
                        })
                        .setView(imageView); // Set view
                // Not cancelable, so the user must pick Confirm or Re-Capture and cannot leave the
                // camera stopped with no choice made.
                builder.setCancelable(false);
// Create the alert dialog
                Dialog dialog = builder.create();
                // The window size is set before show(), giving a dialog 90% of the screen wide and
                // 70% high.
                dialog.getWindow().setLayout(
                        (int) (getResources().getDisplayMetrics().widthPixels * 0.9),
                        (int) (getResources().getDisplayMetrics().heightPixels * 0.7)
                );
// Finally, display the alert dialog
                dialog.show();
            }
        });
    }

    /**
     * Compares the captured image with the registered face through FaceHandler. The callback runs
     * on a FaceHandler thread and moves to the UI thread, hides the camera views, builds a message
     * and finishes with "Clockin Result" set to isValid.
     */
    public void faceHandle(final byte[] capturedImage) {

        FaceHandler faceHandler = new FaceHandler(this, new FaceHandler.FaceSDKHandlerCallback() {
            @Override
            public void onFaceMatched(final Object o, final boolean message) {
                FaceRegisterActivityML.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        preview.setVisibility(View.GONE);

                        FaceHandler.DataObject dataObject = (FaceHandler.DataObject) o;
                        String text = "";
                        // A true flag means a comparison ran; false together with isNotRegistered
                        // means no face template is stored for the user.
                        if (message) {
                            cameraRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                            cameraFaceLimitView.setVisibility(View.GONE);
                            textViewMessage.setVisibility(View.GONE);
                            cameraBottomRelativeLayout.setVisibility(View.GONE);

                            // The match threshold is strict: 98.5 passes and shows "98.50% Face
                            // matching found", while exactly 98.00 fails.
                            if (dataObject.percentage > 98.00f) {
                                isValid =
                                        true;
                                text = String.format("%.02f", dataObject.percentage) + "% Face matching found";

                            } else {
                                FBAnalytics.setFireBaseLog(FaceRegisterActivityML.this, "Face not matching", "faceHandle", "FaceRegisterActivityML", "Face_Authentication", "");
                                text = "No face matching found";

                            }

                        } else {
                            if (dataObject.isNotRegistered) {
                                cameraRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                                cameraFaceLimitView.setVisibility(View.GONE);
                                textViewMessage.setVisibility(View.GONE);
                                cameraBottomRelativeLayout.setVisibility(View.GONE);
                                FBAnalytics.setFireBaseLog(FaceRegisterActivityML.this, "Face not Registered", "faceHandle", "FaceRegisterActivityML", "Face_Authentication", "");
                                text = "Please register your face first and try again.";
                            } else {
                                cameraRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                                cameraFaceLimitView.setVisibility(View.GONE);
                                textViewMessage.setVisibility(View.GONE);
                                cameraBottomRelativeLayout.setVisibility(View.GONE);
                                FBAnalytics.setFireBaseLog(FaceRegisterActivityML.this, "Face not matching", "faceHandle", "FaceRegisterActivityML", "Face_Authentication", "");
                                text = "Face Not found";
                            }
                        }

                        Log.e("LivePreviewActivity", "FaceHandle : " + text);

                        AlertHandler.showAlertDialog(text, FaceRegisterActivityML.this, new AlertHandler.AlertCallBack() {
                            @Override
                            public void AlertOnClickSuccess(Boolean isSuccess) {
                                Intent in = new Intent();
                                // isValid is true only if the 98% branch above set it, so every
                                // other message returns false.
                                in.putExtra("Clockin Result", isValid);
                                FaceRegisterActivityML.this.setResult(Attendance.REQUEST_CODE_CLOCKIN_USER, in);
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        });
                    }
                });

            }
        });
        faceHandler.compareImages(capturedImage);
    }

    /**
     * Lazily built detection callback. Each successful frame gives the original bitmap, which may
     * be null, and the detected faces; they are kept for the next crop.
     */
    private FaceDetectionResultListener getFaceDetectionListener() {
        if (faceDetectionResultListener == null) {
            faceDetectionResultListener = new FaceDetectionResultListener() {
                @Override
                public void onSuccess(
                        @Nullable Bitmap originalCameraImage,
                        @NonNull List<Face> faces,
                        @NonNull GraphicOverlayML gmOverlayML) {

                    // The loop reads each face's bounds, eye-open and smiling values and tracking
                    // id, but only the bounds are logged; none of these values are used here.
                    int faceSize = faces.size();
                    for (Face face : faces) {
                        Log.e("LivePreviewActivity", "Face bounds : " + face.getBoundingBox());
                        Float rotY = face.getLeftEyeOpenProbability();
                        Float rotZ = face.getRightEyeOpenProbability();
                        Float sp = face.getSmilingProbability();

                        // If face tracking was enabled:
                        Integer id = face.getTrackingId();
                    }

                    // The fields are written on the UI thread, where the tap handler reads them,
                    // so a crop always sees a frame and face list that belong together.
                    FaceRegisterActivityML.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bmpCapturedImage = originalCameraImage;
                            capturedFaces = faces;
                        }
                    });

                }

                @Override
                public void onFailure(@NonNull Exception e) {
                }
            };
        }
        return faceDetectionResultListener;
    }

}
