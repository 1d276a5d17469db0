/*
 * Shared base screen for claim details. It inflates a summary layout, colours it from a stored
 * dashboard flag, wires a cancel button, an apply button and a recycler list, and leaves the
 * claim-specific work to empty hook methods that do nothing unless a subclass overrides them.
 * Network loads go through ApiHandler and, on success, call processResult; while a load runs, the
 * whole window ignores touches. Attachments come either from a live camera preview or from a
 * gallery pick, and both paths end in a bitmap that is JPEG-compressed, Base64-encoded and handed
 * to Attachment.saveAttachmentDetails. The stored app language is applied again at each lifecycle
 * step, so resources resolve in that locale.
 */
package com.obvatra.mobileattendancenew.activity.claim.Base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.AttachmentViewer;
import com.obvatra.mobileattendancenew.activity.PDFViewer;
import com.obvatra.mobileattendancenew.adaptor.PersonalParticular.ParticularCommonAdaptor;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.common.Hardware;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.fragment.leave.apply.LeaveApplyForm;
import com.obvatra.mobileattendancenew.models.leave.approval.Attachment;
import com.tcpun.apps.common.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ApiCompat;
import unnamed.BundleUtils;
import unnamed.ExifCompat;
import unnamed.JsonAndRegexUtils;

/**
 * The activity is both the adapter's item-click listener and the click listener for the two bottom
 * buttons, so onParticularClickListener and onClick receive those events directly.
 */
public class ClaimBaseActivity extends AppCompatActivity implements ParticularCommonAdaptor.ParticularAdaptorClickListener, View.OnClickListener {

    /**
     * Request code passed with the chooser in dispatchPickImageIntent; onActivityResult handles a
     * result only when it carries this code together with RESULT_OK.
     */
    static final int PICK_IMAGE_REQUEST = 2;
    String TAG = this.getClass().getSimpleName();
    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    public Button cancelButton;
    public Button applyButton;
    public TextView claimNameTextView;
    public TextView claimValueTextView;
    public TextView referenceNoValue;
    private ParticularCommonAdaptor particularAdaptor;
    /**
     * Row data for the recycler list; createRecyclerView creates this list and gives the same
     * object to the adapter, so it exists only after onCreate has run.
     */
    public ArrayList<HashMap<String, HashMap<String, String>>> dataArrayList;
    public ProgressBar progressBar;
    public TextView noDataTextView;
    public LinearLayout linearLayout;
    /**
     * Time of the last accepted button tap, from SystemClock.elapsedRealtime; the cancel and apply
     * buttons share this one value, so a tap on either blocks both for a second.
     */
    private long mLastClickTime = 0;

    File pictureFile;
    /**
     * Target edge in pixels: used to choose the camera preview and picture sizes, and as the
     * divisor when downsampling a gallery image in setPic.
     */
    int IMAGE_SIZE = 1280;
    /**
     * Request code sent with the camera permission request in picImage.
     */
    int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Read from preferences in onCreate; when true, the background, app bar and status bar use the
     * navy colour instead of the primary colours.
     */
    boolean upgradedDashboard = false;
    /**
     * Set from the gallery result; setPic reads pixels through the URI, and before Android N it
     * opens EXIF data by this path.
     */
    String mCurrentPhotoPath;
    Uri mCurrentPhotoUri;
    /**
     * Latest decoded attachment image; both the camera callback and setPic write it.
     */
    Bitmap bitmapAttachment;
    Camera mCamera;
    Hardware.Camera.CameraPreview mPreview;

    @Override
    public void onResume() {
        // Applies the stored language again each time the screen returns to the foreground, then
        // stores true under the pattern timer status key; onActivityResult stores false under the
        // same key after a gallery pick.
        super.onResume();
        String languageString = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(languageString);
        SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_device_pattern_timer_status), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before setContentView so that the layout inflates its strings in
        // the chosen locale.
        String languageString = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(languageString);
        setContentView(R.layout.activity_summary_detail);
        upgradedDashboard = SharedPreferences.getBoolean(ClaimBaseActivity.this, getString(R.string.sp_app), "is_upgraded_mobile_user", false);
        findViewById(R.id.summary_main_lay).setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.colorPrimary));
        findViewById(R.id.appBarLayout).setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.colorPrimaryDark));
        getWindow().setStatusBarColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.dark_slate_blue));
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // customizeToolBar and createRecyclerView both look up views, so they must run after
        // setContentView.
        customizeToolBar();

        cancelButton = findViewById(R.id.claim_summary_cancel_button);
        applyButton = findViewById(R.id.claim_Apply_button);
        cancelButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        progressBar = findViewById(R.id.claim_progress_bar);
        noDataTextView = findViewById(R.id.no_data_textview);
        createRecyclerView();
    }

    /**
     * Static entry point used by the gallery button in picImage; it only delegates to the instance
     * method.
     */
    static public void startPickImage(ClaimBaseActivity claimBaseActivity) {
        claimBaseActivity.dispatchPickImageIntent();
    }

    private void dispatchPickImageIntent() {
        // ACTION_GET_CONTENT with an image MIME type lets the user pick from any image provider;
        // the result arrives in onActivityResult under PICK_IMAGE_REQUEST.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    private int getPixelValue(int dpValue) {
        Resources r = getResources();
        // Converts density-independent pixels to pixels, and the cast truncates: at density 1.5,
        // 20 dp gives 30 px and 15 dp gives 22 px (22.5 truncated).
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, r.getDisplayMetrics());
        return px;
    }

    /**
     * Shows a dialog with a three-line text box. The positive action forwards non-empty text to
     * processPositiveButtonAction, and the negative action only closes the dialog. The caller
     * supplies both button labels.
     */
    public void processComment(String positiveButton, String negativeButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setLines(3);
        input.setMaxLines(3);
        input.setHint(getString(R.string.text_approve_supervisor_comment_hint));

        LinearLayout containerLinearLayout = new LinearLayout(getApplicationContext());
        containerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerLinearLayout.setPadding(getPixelValue(20), 0, getPixelValue(20), 0);
        containerLinearLayout.setLayoutParams(params);
        containerLinearLayout.addView(input);
        builder.setView(containerLinearLayout);
        // The title resource depends on the country type that Utility reports; type 4 selects the
        // in_app_name string, and any other type selects app_name.
        builder.setTitle(getString(Utility.getCountryType(ClaimBaseActivity.this) == 4 ? R.string.in_app_name : R.string.app_name));
        builder.setMessage(getString(R.string.text_approve_supervisor_comment));
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text must be non-null, non-empty and pass JsonAndRegexUtils.textLength, or
                // an alert asks for a comment instead. A standard positive button dismisses the
                // dialog in both cases, so the user has to reopen it to try again.
                if (input.getText() != null && !input.getText().toString().isEmpty() && JsonAndRegexUtils.textLength(input) > 0) {
                    processPositiveButtonAction(input.getText().toString());
                } else {
                    AlertHandler.showAlertDialog("Please enter your Cancellation comments.", ClaimBaseActivity.this);
                }
            }
        });
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The back key and taps outside cannot close the dialog; only its two buttons can.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Empty hook called with the entered comment; nothing happens unless a subclass overrides it.
     */
    public void processPositiveButtonAction(String commentString) {
    }

    /**
     * Needs the R.id.toolbar view from the layout; onOptionsItemSelected handles the up arrow
     * enabled here.
     */
    public void customizeToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_toolbar_backarrow));
        toolbar.setTitle(R.string.claim_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds a vertical list with nested scrolling off and a variable size, and binds an adapter
     * that is given dataArrayList and this activity as context and click listener. It also caches
     * the header text views. Calling it again replaces dataArrayList with a new empty list and
     * creates a new adapter.
     */
    public void createRecyclerView() {
        dataArrayList = new ArrayList<>();
        recyclerView = findViewById(R.id.claim_base_recycler_view);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        claimNameTextView = findViewById(R.id.claim_name_textview);
        claimValueTextView = findViewById(R.id.claim_value_text_view);
        referenceNoValue = findViewById(R.id.reference_no_value_text_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        particularAdaptor = new ParticularCommonAdaptor(dataArrayList, this, this);
        recyclerView.setAdapter(particularAdaptor);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window pass all touches through, so every view on this screen
     * ignores input until enableUserInteraction clears the flag.
     */
    public void disableUserInteraction() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void enableUserInteraction() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Shows the spinner and blocks touches, then asks ApiHandler for the claim summary. The
     * callback first restores the UI, then either shows the error message or calls processResult.
     * The isFinishing check avoids opening a dialog on an activity that is closing.
     */
    public void getClaimSummary() {
        disableUserInteraction();
        progressBar.setVisibility(View.VISIBLE);
        ApiHandler.newInstance().getClaimSummary(this, new ApiHandler.OnApiCompleteListener() {
            @Override
            public void onDataFetchCompleted(Boolean isSuccess, int statusCode, String message) {
                progressBar.setVisibility(View.GONE);
                enableUserInteraction();
                if (!isSuccess) {
                    if (!isFinishing()) {
                        AlertHandler.showAlertDialog(message, ClaimBaseActivity.this);
                    }
                } else {
                    processResult();
                }

            }
        });
    }

    /**
     * Same flow as getClaimSummary, but it fetches the claim draft.
     */
    public void getClaimDraft() {
        disableUserInteraction();
        progressBar.setVisibility(View.VISIBLE);
        ApiHandler.newInstance().getClaimDraft(this, new ApiHandler.OnApiCompleteListener() {
            @Override
            public void onDataFetchCompleted(Boolean isSuccess, int statusCode, String message) {
                progressBar.setVisibility(View.GONE);
                enableUserInteraction();
                if (!isSuccess) {
                    if (!isFinishing()) {
                        AlertHandler.showAlertDialog(message, ClaimBaseActivity.this);
                    }
                } else {
                    processResult();
                }

            }
        });
    }

    /**
     * Same flow as the other loads, except that a failure is silent: the UI is restored,
     * processResult is skipped and no alert appears.
     */
    public void getPendingClaimApprovals() {
        disableUserInteraction();
        progressBar.setVisibility(View.VISIBLE);
        ApiHandler.newInstance().getPendingClaimApprovals(this, new ApiHandler.OnApiCompleteListener() {
            @Override
            public void onDataFetchCompleted(Boolean isSuccess, int statusCode, String message) {
                progressBar.setVisibility(View.GONE);
                enableUserInteraction();
                if (isSuccess) {
                    processResult();
                }
            }
        });
    }

    /**
     * Empty hook run after any successful load; nothing happens here unless a subclass overrides
     * it.
     */
    public void processResult() {

    }

    /**
     * Empty hook for the cancel button, reached through the debounced onClick.
     */
    public void commonButtonAction() {
    }

    /**
     * Empty hook for the apply button, reached through the debounced onClick.
     */
    public void applyButtonAction() {

    }

    /**
     * Adapter item-click callback; this class ignores it.
     */
    @Override
    public void onParticularClickListener(Boolean isAttachmentRequired, int referenceNumber) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen, and returning true marks the item as
            // handled.
            case android.R.id.home:
                finish();
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A button tap is accepted only if at least 1000 ms have passed since the last accepted tap.
     * Example: a tap accepted at 5000 ms, then a tap at 5600 ms gives 600 < 1000, so it returns
     * early without updating mLastClickTime, and a tap at 6100 ms is accepted. The time is
     * recorded after the action runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.claim_summary_cancel_button:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                } else {
                    commonButtonAction();
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                break;
            case R.id.claim_Apply_button:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                } else {
                    applyButtonAction();
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is handled; a cancelled chooser or another request code
        // does nothing here.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            // Stores false under the pattern timer status key, the reverse of the value that
            // onResume stores.
            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_device_pattern_timer_status), false);
            mCurrentPhotoUri = data.getData();
            // getPath gives the path part of the URI, which for content URIs is not a file-system
            // path; setPic reads pixels through the content resolver and uses this path only for
            // EXIF before Android N.
            mCurrentPhotoPath = mCurrentPhotoUri != null ? mCurrentPhotoUri.getPath() : "";
            setPic();
        }
    }

    /**
     * Asks whether to use the camera (positive button) or the gallery (negative button). The
     * camera branch needs the CAMERA permission; without it the user is told why and the
     * permission is requested, and the camera is not opened on that pass.
     */
    public void picImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ClaimBaseActivity.this);
        builder.setTitle(getString(R.string.text_apply_select_date_attachment_message));
        builder.setPositiveButton(R.string.text_apply_select_date_attachment_camera, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // The preview overlay is shown before the camera is configured.
                    findViewById(R.id.layoutCameraPreview).setVisibility(View.VISIBLE);
                    mCamera = LeaveApplyForm.getCameraInstance();
                    Camera.Parameters parameters = mCamera.getParameters();
                    // Hardware.Camera chooses the preview and picture sizes against IMAGE_SIZE,
                    // and they are applied together with the focus mode in a single setParameters
                    // call.
                    Camera.Size previewSize = Hardware.Camera.determineBestPreviewSize(parameters, IMAGE_SIZE);
                    Camera.Size pictureSize = Hardware.Camera.determineBestPictureSize(parameters, IMAGE_SIZE);
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);

                    // Focus modes are tried in a fixed order: continuous picture, macro, auto,
                    // then continuous video. If none is supported, the camera keeps its current
                    // focus mode.
                    if (parameters.getSupportedFocusModes().contains(
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    } else if (parameters.getSupportedFocusModes().contains(
                            Camera.Parameters.FOCUS_MODE_MACRO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                    } else if (parameters.getSupportedFocusModes().contains(
                            Camera.Parameters.FOCUS_MODE_AUTO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    } else if (parameters.getSupportedFocusModes().contains(
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                    // set Camera parameters

                    mCamera.setParameters(parameters);
                    // The preview is rotated 90 degrees for portrait display, but the captured
                    // JPEG is not, so mPicture rotates the bitmap by the same 90 degrees.
                    mCamera.setDisplayOrientation(90);
                    mCamera.startPreview();
                    // Create our Preview view and set it as the content of our
                    // activity.
                    mPreview = new Hardware.Camera.CameraPreview(ClaimBaseActivity.this, mCamera);
                    FrameLayout preview = findViewById(R.id.camera_preview);
                    // mPreview goes into the camera_preview frame; mPicture removes all views from
                    // that frame when the capture finishes.
                    preview.addView(mPreview);
                    findViewById(R.id.layoutCameraPreview).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // Clickable is turned off so further taps cannot start a second
                            // autofocus and capture; mPicture turns it back on at its end.
                            findViewById(R.id.layoutCameraPreview).setClickable(false);
                            // get an image from the camera
                            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean success, Camera camera) {
                                    // The picture is taken whether or not focusing succeeded, and
                                    // only the JPEG callback is supplied.
                                    mCamera.takePicture(null, null, mPicture);
                                }
                            });
                        }
                    });

                } else {
                    androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(ClaimBaseActivity.this);
                    alertBuilder.setTitle("Camera Permission Needed");
                    alertBuilder.setMessage("This app needs the Camera permission, please accept to use Claim Attachment functionality");
                    alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request uses MY_PERMISSIONS_REQUEST_LOCATION as its code.
                            ActivityCompat.requestPermissions(ClaimBaseActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    MY_PERMISSIONS_REQUEST_LOCATION);
                        }
                    });
                    androidx.appcompat.app.AlertDialog alert = alertBuilder.create();
                    alert.show();
                }

            }
        });

        builder.setNegativeButton(R.string.text_apply_select_date_attachment_gallery, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Launches the system chooser; the picked image comes back through
                // onActivityResult.
                startPickImage(ClaimBaseActivity.this);
                dialog.dismiss();
            }
        });
        //create the dialog and show it
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * JPEG callback for the camera capture: it saves a rotated copy to a new media file, hands the
     * bitmap on and releases the camera.
     */
    Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Hardware.Camera.getLeaveMediaFile supplies the target file; a null file ends the
            // callback at once.
            pictureFile = Hardware.Camera.getLeaveMediaFile(getApplicationContext());

            if (pictureFile == null) {
                return;
            }
            // Any failure in this block is only logged; the stream is closed and the finally step
            // then clears the preview and releases the camera.
            // Opening the stream creates the file, so the exists check below passes whenever the
            // file could be opened.
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                // The decode and save below run once the file exists; the URI is then replaced by
                // a file URI for the saved capture.
                if (pictureFile != null && pictureFile.exists()) {
                    bitmapAttachment = BitmapFactory.decodeByteArray(data, 0, data.length);
                    mCurrentPhotoUri = Uri.fromFile(pictureFile);
                    new ExifInterface(mCurrentPhotoUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    // Rotates by 90 degrees with filtering, so width and height swap: a 1280x960
                    // capture becomes 960x1280.
                    bitmapAttachment = Bitmap.createBitmap(bitmapAttachment, 0, 0, bitmapAttachment.getWidth(), bitmapAttachment.getHeight(), matrix, true);
                    // Saved to the file as JPEG at quality 80; populateRecyclerView encodes the
                    // rotated bitmap again, separately, for the attachment record.
                    bitmapAttachment.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    populateRecyclerView(bitmapAttachment);
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                releaseCamera();
            }
            // Re-enables the preview tap after any outcome that reaches this line, success or
            // caught failure.
            findViewById(R.id.layoutCameraPreview).setClickable(true);
        }
    };

    /**
     * Turns a bitmap into an attachment record: JPEG at quality 80, Base64 with default flags, and
     * a file name made of the employee code, an underscore, a yyyyMMdd_HHmmss timestamp and .jpg.
     * All of it goes to Attachment.saveAttachmentDetails together with the bitmap. A null bitmap
     * does nothing, and the recycler view is not touched here.
     */
    public void populateRecyclerView(Bitmap fileName) {
        Bitmap bitmap = fileName;
        String imageFileName = "";
        String timeStamp = "";
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            byte[] image = stream.toByteArray();
            // A fixed UK locale keeps the timestamp format independent of the default locale that
            // changeAppLanguages sets.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.UK);
            timeStamp = sdf.format(Calendar.getInstance().getTime());
            imageFileName = Utility.getEmployeeCode(ClaimBaseActivity.this) + "_" + timeStamp + ".jpg";
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded output.
            String encodedImage = Base64.encodeToString(image, 0);
            new Attachment().saveAttachmentDetails(imageFileName, encodedImage, bitmap);
        }
    }

    /**
     * Decodes the picked image in two passes, bounds first and then pixels with a subsample, then
     * corrects rotation from EXIF and passes the result on.
     */
    private void setPic() {
        ExifInterface exif = null;

        // Read only the image bounds first
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.Options optionsClient = new BitmapFactory.Options();
        optionsClient.inJustDecodeBounds = true;
        try {
            InputStream in = getContentResolver().openInputStream(mCurrentPhotoUri);
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
        } catch (IOException fe) {
        }

        int photoW = options.outWidth;
        int photoH = options.outHeight;
        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / IMAGE_SIZE, photoH / IMAGE_SIZE);
        options.inJustDecodeBounds = false;
        // The scale factor uses integer division: a 4000x3000 photo gives min(3, 2) = 2, so it
        // decodes at 2000x1500. A photo smaller than 1280 on either edge gives 0, which the
        // decoder treats as 1, meaning full size. The decoder also rounds other values down to a
        // power of two, so 3 acts like 2.
        options.inSampleSize = scaleFactor;
        bitmapAttachment = null;
        try {
            // A second stream is opened because the bounds pass has consumed the first.
            InputStream in2 = getContentResolver().openInputStream(mCurrentPhotoUri);
            bitmapAttachment = BitmapFactory.decodeStream(in2, null, options);
            if (in2 != null) {
                in2.close();
            }
            // From Android N, EXIF is read from a fresh stream through ExifCompat, as decodeStream
            // has consumed in2. Before that, ExifInterface needs a file path, so a null or empty
            // mCurrentPhotoPath means no rotation step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ApiCompat.check();
                InputStream in3 = getContentResolver().openInputStream(mCurrentPhotoUri);
                exif = ExifCompat.fromStream(in3);
                if (in3 != null) {
                    in3.close();
                }
            } else if (mCurrentPhotoPath != null && !mCurrentPhotoPath.isEmpty()) {
                try {
                    exif = new ExifInterface(mCurrentPhotoPath);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            if (exif != null) {
                // Only the three plain rotations are corrected; mirrored or unknown values, and
                // the default ORIENTATION_UNDEFINED, leave the bitmap unchanged.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmapAttachment = rotateImage(bitmapAttachment, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmapAttachment = rotateImage(bitmapAttachment, 180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmapAttachment = rotateImage(bitmapAttachment, 270);
                        break;
                }
                // The bitmap is handed on here after rotation, or unrotated in the else branch
                // when no ExifInterface was obtained; other read errors are swallowed and produce
                // no attachment.
                populateRecyclerView(bitmapAttachment);
            } else {
                populateRecyclerView(bitmapAttachment);
            }
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }
    }

    /**
     * Returns a new bitmap rotated clockwise by angle, with filtering; for 90 or 270 degrees the
     * width and height swap.
     */
    private Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Clearing the preview frame, hiding the overlay, stopping and releasing the camera and then
     * nulling mCamera frees the camera for the next capture.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            FrameLayout preview = findViewById(R.id.camera_preview);
            preview.removeAllViews();
            findViewById(R.id.layoutCameraPreview).setVisibility(View.GONE);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onStart() {
        // The language is also applied at start, stop and destroy, so the process-wide default
        // locale and the resources follow the stored language at whichever lifecycle step runs.
        super.onStart();
        String languageString = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(languageString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
        String languageString = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(languageString);
    }

    @Override
    public void onStop() {
        super.onStop();
        String languageString = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(languageString);
    }

    /**
     * Accepts only zh-rTW, zh-rCN, zh, th-rTH and ms, ignoring case; null, empty or anything else
     * becomes en. Example: a stored fr becomes en, and en is written back to the preference. The
     * mapped locale becomes the JVM default and is pushed into the activity's resource
     * configuration; any exception is ignored and the current locale stays.
     */
    private void changeAppLanguages(String languageString) {
        try {
            Locale myLocale;
            if (languageString == null || languageString.isEmpty() ||
                    !((languageString.equalsIgnoreCase("zh-rTW") || languageString.equalsIgnoreCase("zh-rCN")
                            || languageString.equalsIgnoreCase("zh") || languageString.equalsIgnoreCase("th-rTH") ||
                            languageString.equalsIgnoreCase("ms")))) {
                languageString = "en";
            }
            if (languageString.equals("zh-rTW")) {
                myLocale = Locale.TAIWAN;
            } else if (languageString.equals("zh-rCN") || languageString.equals("zh")) {
                myLocale = Locale.CHINA;
            } else if (languageString.equals("th-rTH")) {
                myLocale = new Locale("th");
            } else if (languageString.equals("ms")) {
                myLocale = new Locale("ms", "MY");
            } else {
                // Reached for en, and gives a locale with only the language code.
                myLocale = new Locale(languageString);
            }

            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_current_language), languageString);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.setLocale(myLocale);
            // updateConfiguration changes this Resources object in place, so later getString calls
            // use the new locale, while views already inflated keep their text.
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        } catch (Exception e) {
        }
    }

    /**
     * Chooses a viewer from the file extension, the text after the last dot, compared ignoring
     * case. Example: report.final.Pdf gives Pdf and opens PDFViewer; photo.jpg, or a name with no
     * dot (whose whole name becomes the extension), opens AttachmentViewer. A name made only of
     * dots, such as ..., splits to an empty array and returns without opening anything.
     */
    public void showImage(String fileName, String employeeCode) {
        String[] s = fileName.split("\\.");
        if (s.length == 0) {
            return;
        }
        String ext = s[s.length - 1];
        if (ext.compareToIgnoreCase("PDF") == 0 || ext.compareToIgnoreCase("DOC") == 0 || ext.compareToIgnoreCase("DOCX") == 0 || ext.compareToIgnoreCase("XLS") == 0 || ext.compareToIgnoreCase("XLSX") == 0) {
            Intent i = new Intent(this, PDFViewer.class);
            // Document formats go to PDFViewer with type 6, the employee code, the file name and
            // the extension as extras.
            i.putExtra(getString(R.string.pdf_Type), 6);
            i.putExtra(getString(R.string.employeeCode), employeeCode);
            i.putExtra(getString(R.string.fileName), fileName);
            i.putExtra("extension", ext);
            startActivity(i);
        } else {
            Intent att = new Intent(getApplicationContext(), AttachmentViewer.class);
            // The employee code key here is the literal employeeCode, while the file name and the
            // attachment type (2) use string-resource keys.
            Bundle b = BundleUtils.bundleOf("employeeCode", employeeCode);
            b.putString(getString(R.string.fileName), fileName);
            b.putInt(getString(R.string.attachment_type), 2);
            att.putExtras(b);
            startActivity(att);
        }
    }

}
