/*
 * Shows the attachments of one leave request, read from the local Realm cache, and lets the user
 * open, remove or add attachments. Each change is sent through Post.LeaveUpdate and then reloaded
 * through Fetch.LeaveStatus. onResume builds the list adapter and fills it from the cached record.
 * The adapter's click callbacks lead to the viewers, the file picker fragment or a delete
 * confirmation. Files chosen in the picker arrive in updatedDataMethod. Camera shots and gallery
 * images first go into bitmapAttachment, are previewed in AttachmentViewer under request code
 * 1000, and are uploaded when that screen returns with is_upload set.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.customviews.filepickerview.FilePickerModel;
import com.obvatra.customviews.filepickerview.FilePickerReUploadStatusMethod;
import com.obvatra.customviews.filepickerview.FilePickerReUploadView;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.AttachmentViewer;
import com.obvatra.mobileattendancenew.activity.PDFViewer;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveCancelDateListAdaptor;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveItem;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveStatusAdaptor;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.common.Hardware;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.fragment.leave.apply.LeaveApplyForm;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedListener;
import com.obvatra.mobileattendancenew.models.leave.approval.Attachment;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.LeaveStatusObjectRealm;
import com.obvatra.mobileattendancenew.models.leave.update.AttachmentRequest;
import com.tcpun.apps.common.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Acts as the adapter's click listener and as the picker fragment's callback target, so the rows
 * and the picker both call back into this screen.
 */
public class LeaveStatusDetails extends AppCompatActivity implements LeaveStatusAdaptor.LeaveStatusClickListener, FilePickerReUploadStatusMethod{

    /**
     * Created once in createRecyclerView, together with the adapter.
     */
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Built once around attachmentArrayList, so later refreshes only clear and refill that same
     * list and notify the adapter.
     */
    private LeaveStatusAdaptor attachmentAdaptor;
    /**
     * Holds one row per stored file name, plus an optional trailing upload placeholder row; the
     * adapter reads this exact list.
     */
    ArrayList<Attachment> attachmentArrayList;

    private LeaveCancelDateListAdaptor leaveAdapter;
    /**
     * Read from shared preferences in onCreate; it selects the app bar and header colour.
     */
    boolean upgradedDashboard = false;

    /**
     * File picker fragment found by id in onCreate; its first model entry supplies the file name
     * suffix and base64 payload for uploads.
     */
    private FilePickerReUploadView filePickerReUploadView;

    //region Variable definition

    String TAG = this.getClass().getSimpleName();
    /**
     * Request code shared by the storage permission request and the camera permission request.
     */
    int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    private DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    private DateFormat simpleDateFormatForFilename = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Read by the delete rule in onDeleteButtonClickListener to block removing the last real
     * attachment.
     */
    private boolean isAttachmentmandatory;

    //endregion

    private int startYear, startMonth, startDay, endYear, endMonth, endDay;

    private Integer Ismultiplecancel;

    /**
     * Image decoded from the camera or gallery; it is shared by the preview step and the upload
     * step.
     */
    Bitmap bitmapAttachment;
    /**
     * Opened in picImage and released in the picture callback after a shot is saved.
     */
    Camera mCamera;
    File pictureFile;

    /**
     * Used for EXIF orientation only below Android N, when there is no stream-based ExifInterface.
     */
    String mCurrentPhotoPath;
    /**
     * A content Uri for gallery picks, or a file Uri for camera shots; setPic and showImagePreview
     * read it.
     */
    Uri mCurrentPhotoUri;
    /**
     * Taken from the launching intent; the Realm query matches it against the record's leaveId.
     */
    String leaveId;
    String cancelLeaveDate;
    String cancelLeaveToDate;
    String reasonCodeC;
    /**
     * Leave id of the loaded record; it is sent as idn in every attachment request.
     */
    int idnLeave;

    /**
     * Request code for the gallery chooser; request code 1000 is the one used for the preview
     * viewer.
     */
    static final int PICK_IMAGE_REQUEST = 2;
    /**
     * Target edge in pixels for the camera preview and picture size choice and for the gallery
     * downsample factor.
     */
    int IMAGE_SIZE = 1280;
    Hardware.Camera.CameraPreview mPreview;


    /**
     * Sets up the toolbar, theme colours, leaveId, the picker fragment and the RecyclerView. Data
     * loading is left to onResume, so it also runs again each time the screen returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_status_details);

        //region Initialization
        upgradedDashboard = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "is_upgraded_mobile_user", false);
        findViewById(R.id.appBarLayout).setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.colorPrimaryDark));
        findViewById(R.id.status_main_lay).setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.colorPrimaryDark));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle(getString(R.string.text_leavestatusdetails_title));

        myToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_toolbar_backarrow));
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        leaveId = getIntent().getStringExtra("leaveId");

        // The fragment must exist in this layout, because the download, upload and picker
        // callbacks all dereference it.
        filePickerReUploadView = (FilePickerReUploadView) getSupportFragmentManager().findFragmentById(R.id.file_picker__image_viewer);
        attachmentArrayList = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);

        //endregion

    }

    /**
     * Safe to call repeatedly: the guard means only the first call builds the layout manager and
     * adapter. Both onResume and getLeaveStatusFromApi call it before populateLeaveStatus, which
     * needs the adapter to exist.
     */
    public void createRecyclerView() {

        if (attachmentAdaptor == null) {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(false);
            attachmentAdaptor = new LeaveStatusAdaptor(attachmentArrayList, this, this);
            recyclerView.setAdapter(attachmentAdaptor);
        }
    }

    /**
     * Clears the rows, then runs LeaveStatusTransaction, which reads the cached record whose
     * leaveId equals leaveId, fills the screen and the rows from it and stores its idn in
     * idnLeave; then hides the progress bar.
     */
    public void populateLeaveStatus() {

        if (attachmentArrayList != null)
            attachmentArrayList.clear();

        // With no leaveId the list stays empty and the progress bar stays visible.
        if (leaveId != null) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                // The record is read inside the transaction, so populateRecyclerView reads its
                // fields before the Realm is closed in the finally block.
                realm.executeTransaction(new LeaveStatusTransaction(this));
                findViewById(R.id.progressBar).setVisibility(GONE);
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }


    }

    static void renderAttachments(LeaveStatusDetails activity, LeaveStatusObjectRealm response) {
        activity.populateRecyclerView(response);
    }

    static void setAttachmentMandatory(LeaveStatusDetails activity, boolean mandatory) {
        activity.isAttachmentmandatory = mandatory;
    }

    static List<LeaveItem> listDatesBetween(LeaveStatusDetails activity, String startDate, String endDate) {
        return activity.getDatesBetween(startDate, endDate);
    }

    static void setLeaveAdapter(LeaveStatusDetails activity, LeaveCancelDateListAdaptor adaptor) {
        activity.leaveAdapter = adaptor;
    }

    static LeaveCancelDateListAdaptor getLeaveAdapter(LeaveStatusDetails activity) {
        return activity.leaveAdapter;
    }

    static void setIsmultiplecancel(LeaveStatusDetails activity, int value) {
        activity.Ismultiplecancel = value;
    }

    static Integer getIsmultiplecancel(LeaveStatusDetails activity) {
        return activity.Ismultiplecancel;
    }

    static int getDefaultPixelValue(LeaveStatusDetails activity) {
        return activity.getPixelValue(20);
    }

    /**
     * Splits the stored file names on semicolons, one row each. Remove buttons and the upload
     * placeholder appear only when the status string contains none of CANCEL with APPROVED or
     * SUBMIT, REJECT, FROM TMS / PAYROLL, or APPROVED. For example, a pending status with names
     * a.jpg;b.pdf gives two removable rows plus one placeholder row, three in total.
     */
    private void populateRecyclerView(LeaveStatusObjectRealm response) {

        // A null or empty name field means there are no real files, so only the placeholder branch
        // below can add a row.
        if (response.realmGet$leaveAttachmentFileName() != null && !response.realmGet$leaveAttachmentFileName().isEmpty()) {
            String[] attachmentarr = response.realmGet$leaveAttachmentFileName().split(";");
            for (int a = 0; a < attachmentarr.length; a++) {

                Attachment attachment = new Attachment();

                attachment.saveLeaveStatusAttachmentDetails(attachmentarr[a], false);

                // Any approved, rejected, cancel-related or payroll status locks the row, so the
                // remove button is hidden.
                if ((response.realmGet$leaveStatusString().contains("CANCEL") && response.realmGet$leaveStatusString().contains("APPROVED")) ||
                        (response.realmGet$leaveStatusString().contains("CANCEL") && response.realmGet$leaveStatusString().contains("SUBMIT")) ||
                        (response.realmGet$leaveStatusString().contains("REJECT")) || (response.realmGet$leaveStatusString().contains("FROM TMS / PAYROLL"))) {
                    attachment.setShowRemove(false);
                } else if ((response.realmGet$leaveStatusString().contains("APPROVED"))) {

                    attachment.setShowRemove(false);

                } else {
                    attachment.setShowRemove(true);
                }

                attachmentArrayList.add(attachment);
                attachmentAdaptor.notifyDataSetChanged();


            }

            // The placeholder is added only while there are fewer than three rows. Three stored
            // files therefore leave no upload row.
            if (attachmentArrayList.size() < 3) {
                if (!((response.realmGet$leaveStatusString().contains("CANCEL") && response.realmGet$leaveStatusString().contains("APPROVED")) ||
                        (response.realmGet$leaveStatusString().contains("CANCEL") && response.realmGet$leaveStatusString().contains("SUBMIT")) ||
                        (response.realmGet$leaveStatusString().contains("REJECT")) || (response.realmGet$leaveStatusString().contains("FROM TMS / PAYROLL")) || (response.realmGet$leaveStatusString().contains("APPROVED")))) {

                    Attachment attachment = new Attachment();
                    attachment.setShowRemove(false);
                    // The placeholder is a row whose name equals the upload_Attachment string; the
                    // download handler checks that name to open the picker instead of a viewer.
                    attachment.saveLeaveStatusAttachmentDetails(getString(R.string.upload_Attachment), true);
                    attachmentArrayList.add(attachment);
                    attachmentAdaptor.notifyDataSetChanged();
                }
            }
        } else {
            // With no stored files, an editable status still gets a lone upload placeholder, so
            // the first file can be added.
            if (!((response.realmGet$leaveStatusString().contains("CANCEL") && response.realmGet$leaveStatusString().contains("APPROVED")) ||
                    (response.realmGet$leaveStatusString().contains("CANCEL") && response.realmGet$leaveStatusString().contains("SUBMIT")) ||
                    (response.realmGet$leaveStatusString().contains("REJECT")) || (response.realmGet$leaveStatusString().contains("FROM TMS / PAYROLL")) || (response.realmGet$leaveStatusString().contains("APPROVED")))) {

                Attachment attachment = new Attachment();
                attachment.setShowRemove(false);
                attachment.saveLeaveStatusAttachmentDetails(getString(R.string.upload_Attachment), true);
                attachmentArrayList.add(attachment);
                attachmentAdaptor.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the progress dialog before asking for confirmation; No hides it again. Yes sends a
     * removal request (blnUpload false, empty base64) for the named file. On success it reloads
     * from the server, which rebuilds the list.
     */
    public void removeAttachment(String fileName) {
        Utility.showProgressDialog(this, true);
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
        alertBuilder.setMessage(getString(R.string.text_remove_attachment));
        alertBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
            AttachmentRequest attachmentRequest = new AttachmentRequest();
            attachmentRequest.empCodeC = Utility.getEmployeeCode(this);
            attachmentRequest.strCustomerGUIID = Utility.getGUID(this);
            // Same application type value as the upload requests.
            attachmentRequest.intApplicationType = "6";
            attachmentRequest.leaveFromDateD = cancelLeaveDate;
            attachmentRequest.leaveToDateD = cancelLeaveToDate;

            attachmentRequest.reasonCodeC = reasonCodeC;
            attachmentRequest.fileNameC = fileName;
            attachmentRequest.fileAttachBase64 = "";
            attachmentRequest.idn = idnLeave;
            attachmentRequest.blnUpload = false;
            // The company id is sent only when the country type is 1.
            if (Utility.getCountryType(this) == 1)
                attachmentRequest.compID = Utility.getCompanyID(this);

            String currentLanguage = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language));
            attachmentRequest.language = Post.getLanguage(currentLanguage);
            Post.LeaveUpdate leaveUpdateFetch = new Post.LeaveUpdate((success, statusCode, message) -> {
                // The reply arrives asynchronously, so nothing touches the views once the activity
                // is finishing.
                if (!isFinishing()) {
                    Utility.hideProgressDialog(LeaveStatusDetails.this);
                    if (statusCode == 200 && success) {
                        // Re-fetches the history and then rebuilds the rows, so the removed file
                        // disappears from the list.
                        getLeaveStatusFromApi();
                        android.app.AlertDialog.Builder alertBuilder1 = new android.app.AlertDialog.Builder(this);
                        alertBuilder1.setMessage(getString(R.string.alert_message_attachment_remove_success));
                        alertBuilder1.setPositiveButton(android.R.string.ok, (dialog1, which1) -> dialog1.dismiss());
                        alertBuilder1.setCancelable(false);
                        alertBuilder1.create().show();
                    } else {
                        android.app.AlertDialog.Builder alertBuilder1 = new android.app.AlertDialog.Builder(this);
                        alertBuilder1.setMessage(message);
                        alertBuilder1.setPositiveButton(android.R.string.ok, (dialog1, which1) -> dialog1.dismiss());
                        alertBuilder1.setCancelable(false);
                        alertBuilder1.create().show();
                    }

                    findViewById(R.id.progressBar).setVisibility(GONE);
                    findViewById(R.id.layoutContent).setVisibility(VISIBLE);
                }
            });
            leaveUpdateFetch.postLeaveUpdateAttachment(this, attachmentRequest);
            dialog.dismiss();
        });
        alertBuilder.setNegativeButton(R.string.no, (dialog, which) -> {
            dialog.dismiss();
            Utility.hideProgressDialog(LeaveStatusDetails.this);
        });
        alertBuilder.setCancelable(false);
        alertBuilder.create().show();

    }

    /**
     * Removes the file in the tapped row, unless the rule below applies. With exactly two rows
     * (one file plus the placeholder), attachment marked mandatory and country type 0, it shows a
     * warning and stops.
     */
    @Override
    public void onDeleteButtonClickListener(Boolean isFirst, int position) {
        int countryTypeValue = SharedPreferences.getInteger(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_country_type));


        if (attachmentArrayList.size() == 2 && isAttachmentmandatory && countryTypeValue == 0) {
            AlertHandler.showAlertDialog(getString(R.string.text_leave_attachment_mandatory), LeaveStatusDetails.this);
            return;
        }
        removeAttachment(attachmentArrayList.get(position).getImageName());
    }

    /**
     * On API 33 and above it also asks for the media image and video permissions. The request code
     * is the shared one, and no result handler appears here, so the user must tap again
     * afterwards.
     */
    private void enablePermission() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Storage Permission Needed");
        alertBuilder.setMessage("This app needs the Storage permission, please accept to view your attachment");
        alertBuilder.setPositiveButton("OK", (dialog, which) -> {
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(LeaveStatusDetails.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_LOCATION);

            } else {
                ActivityCompat.requestPermissions(LeaveStatusDetails.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_LOCATION);

            }
        });
        alertBuilder.create().show();
    }

    /**
     * Storage and camera must all be granted. On API 33 and above, the media image and video
     * permissions stand in for read and write storage. A missing grant sends download taps to
     * enablePermission.
     */
    private boolean hasStoragePermission() {
        String STORAGE_READ = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        String STORAGE_WRITE = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int read = checkCallingOrSelfPermission(STORAGE_READ);
        int write = checkCallingOrSelfPermission(STORAGE_WRITE);
        int camera = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        return read == PackageManager.PERMISSION_GRANTED &&
                write == PackageManager.PERMISSION_GRANTED &&
                camera == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the tapped file in a viewer chosen by its extension, or opens the picker when the
     * placeholder row is tapped.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onDownloadButtonClickListener(Boolean isFirst, int position) {
        if (hasStoragePermission()) {

            Attachment attachmentData = attachmentArrayList.get(position);

            if (!attachmentData.getImageName().equals(getString(R.string.upload_Attachment))) {
                // The extension is the text after the last dot. For example, report.final.PDF
                // gives PDF. A name with no dot yields the whole name, which then goes to
                // AttachmentViewer.
                String[] arr = attachmentData.getImageName().split("\\.");
                if (arr.length != 0) {
                    String fileExtnsion = arr[arr.length - 1];
                    // PDF, DOC, DOCX and XLS go to PDFViewer with type 4; matching ignores case.
                    // Every other extension is shown as an image in AttachmentViewer.
                    if (fileExtnsion.compareToIgnoreCase("PDF") == 0 || fileExtnsion.compareToIgnoreCase("DOC") == 0 || fileExtnsion.compareToIgnoreCase("DOCX") == 0 || fileExtnsion.compareToIgnoreCase("XLS") == 0) {

                        Intent intent = new Intent(this, PDFViewer.class);
                        intent.putExtra(getString(R.string.pdf_Type), 4);
                        intent.putExtra(getString(R.string.employeeCode), Utility.getEmployeeCode(this));
                        intent.putExtra(getString(R.string.fileName), attachmentData.getImageName());
                        intent.putExtra("extension", fileExtnsion);
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent(getApplicationContext(), AttachmentViewer.class);
                        Bundle attachmentDetails = new Bundle();
                        attachmentDetails.putString("employeeCode", Utility.getEmployeeCode(this));
                        attachmentDetails.putString(getString(R.string.fileName), attachmentData.getImageName());
                        intent.putExtras(attachmentDetails);
                        startActivity(intent);
                    }
                }
            } else {
                filePickerReUploadView.ShowBottomSheetDialog();
            }
        } else {
            enablePermission();
        }
    }

    /**
     * Any row's upload button opens the picker's bottom sheet; the chosen file later arrives
     * through updatedDataMethod.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onUploadButtonClickListener(Boolean isFirst, int position) {
        String attachment = attachmentArrayList.get(position).getImageName();
        filePickerReUploadView.ShowBottomSheetDialog();
    }

    /**
     * Refreshes the cached history, then shows the given message; pressing OK finishes this
     * activity.
     */
    public void getLeaveStatus(String message) {

        Fetch.LeaveStatus fetchLeavestatus = new Fetch.LeaveStatus(new OnFetchCompletedListener() {
            @Override
            public void onCompleted(boolean success) {
                if (!isFinishing()) {
                    // The fetch callback may arrive off the main thread, so the views and the
                    // dialog are touched on the UI thread.
                    runOnUiThread(() -> {
                        findViewById(R.id.progressBar).setVisibility(GONE);
                        findViewById(R.id.layoutContent).setVisibility(VISIBLE);
                        AlertHandler.showAlertDialog(message, LeaveStatusDetails.this, new AlertHandler.AlertCallBack() {
                            @Override
                            public void AlertOnClickSuccess(Boolean status) {
                                finish();
                            }
                        });

                    });
                }
            }
        });
        fetchLeavestatus.fetchLeaveStatusHistory(this);
    }

    /**
     * Fetches the history from the server into the cache, then rebuilds the rows from it.
     * isFinishing is checked both before the request and in the callback, because the screen may
     * close while the request is in flight.
     */
    public void getLeaveStatusFromApi() {
        if (!isFinishing()) {
            Fetch.LeaveStatus fetchLeavestatus = new Fetch.LeaveStatus(new OnFetchCompletedListener() {
                @Override
                public void onCompleted(boolean success) {
                    Log.e("call", "getLeaveStatus result: " + success);
                    if (!isFinishing()) {
                        createRecyclerView();
                        populateLeaveStatus();
                    }
                }
            });
            fetchLeavestatus.fetchLeaveStatusHistory(this);
        }
    }

    //region Upload and preview attachment

    private int getPixelValue(int dips) {
        // Converts dp to pixels using the display density. For example, 16 dp at density 2.0 gives
        // 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, getResources().getDisplayMetrics());
    }

    /**
     * Builds one unselected LeaveItem per day in dd/MM/yyyy form. For example, the 30th of one
     * month to the 2nd of the next gives four items. An end before the start gives an empty list,
     * and a parse failure is ignored, returning whatever was collected.
     */
    private List<LeaveItem> getDatesBetween(String startDate, String endDate) {
        List<LeaveItem> dates = new ArrayList<>();
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        try {
            Date start = dateFormat.parse(startDate);
            Date end = dateFormat.parse(endDate);
            calendar.setTime(start);
            // One unselected item per day, both ends included
            while (!calendar.getTime().after(end)) {
                dates.add(new LeaveItem(dateFormat.format(calendar.getTime()), false));
                calendar.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
        }
        return dates;
    }

    /**
     * Result returns to onActivityResult with PICK_IMAGE_REQUEST, where setPic decodes the chosen
     * image.
     */
    private void dispatchPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),PICK_IMAGE_REQUEST);

    }

    /**
     * Offers camera or gallery. The camera path opens a live preview in layoutCameraPreview, and
     * tapping that layout captures a picture into mPicture. Without camera permission it explains
     * and requests it instead. The gallery path opens the system chooser.
     */
    public void picImage() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_apply_select_date_attachment_message));
        builder.setPositiveButton(R.string.text_apply_select_date_attachment_camera, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    findViewById(R.id.layoutCameraPreview).setVisibility(VISIBLE);
                    // Create an instance of Camera
                    mCamera = LeaveApplyForm.getCameraInstance();
                    Camera.Parameters parameters = mCamera.getParameters();
                    // Preview and picture sizes are each chosen against IMAGE_SIZE by the Hardware
                    // helper.
                    Camera.Size sSize = Hardware.Camera.determineBestPreviewSize(parameters, IMAGE_SIZE);

                    Camera.Size pSize = Hardware.Camera.determineBestPictureSize(parameters, IMAGE_SIZE);

                    parameters.setPreviewSize(sSize.width, sSize.height);
                    parameters.setPictureSize(pSize.width, pSize.height);

                    // Focus mode preference: continuous picture, then macro, then auto, then
                    // continuous video; if none is supported, the default is kept.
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
                    mCamera.setParameters(parameters);
                    // Preview shown rotated 90 degrees; the captured picture is turned by the same
                    // amount in mPicture.
                    mCamera.setDisplayOrientation(90);

                    // Start the capture session
                    mCamera.startPreview();

                    // Create our Preview view and add it to the camera preview layout.
                    mPreview = new Hardware.Camera.CameraPreview(LeaveStatusDetails.this, mCamera);
                    FrameLayout preview = findViewById(R.id.camera_preview);
                    preview.addView(mPreview);

                    // Tapping the preview captures a picture.
                    findViewById(R.id.layoutCameraPreview).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            // Disabled until mPicture finishes, so repeated taps cannot start a
                            // second capture; mPicture sets it clickable again.
                            findViewById(R.id.layoutCameraPreview).setClickable(false);
                            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
                                // Request autofocus
                                if (mCamera != null) {
                                    // The picture is taken once focusing completes, whether or not
                                    // focus succeeded.
                                    mCamera.autoFocus(new Camera.AutoFocusCallback() {
                                        @Override
                                        public void onAutoFocus(boolean b, Camera camera) {
                                            mCamera.takePicture(null, null, mPicture);
                                        }
                                    });
                                }
                            } else {
                                // No autofocus, take picture
                                if (mCamera != null) {
                                    mCamera.takePicture(null, null, mPicture);
                                }
                            }
                        }
                    });
                } else {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(LeaveStatusDetails.this);
                    alertBuilder.setTitle(getString(R.string.text_camera_permission_title));
                    alertBuilder.setMessage(getString(R.string.text_camera_permission_message));
                    alertBuilder.setPositiveButton(getString(R.string.OK), (dialogInterface, i1) -> {
                        // Only the camera permission is requested here; the user must choose
                        // Camera again once it is granted.
                        ActivityCompat.requestPermissions(LeaveStatusDetails.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_LOCATION);

                    });
                    alertBuilder.create().show();

                }

            }

        });

        // The gallery option uses the negative button slot of the dialog.
        builder.setNegativeButton(R.string.text_apply_select_date_attachment_gallery, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dispatchPickImageIntent();
                dialog.dismiss();
            }

        });
        builder.create().show();

    }

    /**
     * Returns a new bitmap turned by the given degrees, with filtering on; the source is left as
     * it is.
     */
    private Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    private void closeQuietly(InputStream stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Decodes the gallery image in two passes: first bounds only, then a downsampled decode. It
     * then turns the result upright from its EXIF orientation and hands it to the preview step.
     */
    private void setPic() {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;

        InputStream is;
        try {
            is = getContentResolver().openInputStream(mCurrentPhotoUri);
            BitmapFactory.decodeStream(is, null, bmOptions);
            closeQuietly(is);
        } catch (FileNotFoundException ex) {
        }

        // Integer division gives the downsample factor. For example, 4000x3000 with IMAGE_SIZE
        // 1280 gives min(3, 2) = 2, a half-size decode. Images under 1280 on a side give 0, which
        // BitmapFactory treats as 1.
        int scaleFactor = Math.min(bmOptions.outWidth / IMAGE_SIZE, bmOptions.outHeight / IMAGE_SIZE);

        // Decode the image file into a downsampled Bitmap
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bitmapAttachment = null;
        try {
            is = getContentResolver().openInputStream(mCurrentPhotoUri);
            bitmapAttachment = BitmapFactory.decodeStream(is, null, bmOptions);
            closeQuietly(is);
        } catch (FileNotFoundException ex) {
            return;
        }

        ExifInterface exifObject = null;
        try {
            // The earlier streams were consumed by decoding, so the EXIF data is read from a
            // freshly opened stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The decode stream is already consumed, so the EXIF data is read from a fresh stream
                is = getContentResolver().openInputStream(mCurrentPhotoUri);
                try {
                    exifObject = new ExifInterface(is);
                } finally {
                    closeQuietly(is);
                }
            } else if (mCurrentPhotoPath != null) {
                exifObject = new ExifInterface(mCurrentPhotoPath);
            }

            if (exifObject != null) {
                // Only 90, 180 and 270 degree tags rotate the bitmap; normal, undefined and
                // mirrored values leave it as decoded.
                int mOrientation = exifObject.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (mOrientation) {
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
            }
        } catch (IOException e) {
        }

        // The gallery path previews with isCamera false, so showImagePreview saves the bitmap
        // itself.
        uploadAttachment(true, false);
    }

    /**
     * Routes two results. A gallery pick is decoded by setPic. A return from the preview viewer
     * (request 1000) triggers the real upload, but only when its extras carry is_upload true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            mCurrentPhotoUri = data.getData();
            setPic();
        } else if (requestCode == 1000 && data !=null){
            Bundle extras = data.getExtras();
            if(extras.getBoolean("is_upload")){
                uploadAttachment(false, null);
            }
        }
    }

    /**
     * With isPreview true it only opens the preview, and isCamera must then be non-null because it
     * is unboxed there. With isPreview false it uploads, provided a bitmap exists. Any exception
     * thrown while building or posting the request is caught here and ignored.
     */
    private void uploadAttachment(boolean isPreview, Boolean isCamera) {


        try {
                if (isPreview) {
                    showImagePreview(isCamera);
                } else if (bitmapAttachment != null) {
                    ((FrameLayout) findViewById(R.id.camera_preview)).removeAllViews();
                    findViewById(R.id.layoutCameraPreview).setVisibility(GONE);
                    findViewById(R.id.progressBar).setVisibility(VISIBLE);

                    AttachmentRequest attachmentRequest = new AttachmentRequest();
                    attachmentRequest.empCodeC = Utility.getEmployeeCode(this);
                    attachmentRequest.strCustomerGUIID = Utility.getGUID(LeaveStatusDetails.this);
                    attachmentRequest.intApplicationType = "6";
                    attachmentRequest.leaveFromDateD = cancelLeaveDate;
                    attachmentRequest.leaveToDateD = cancelLeaveToDate;
                    attachmentRequest.reasonCodeC = reasonCodeC;
                    attachmentRequest.idn = idnLeave;
                    if (Utility.getCountryType(this) == 1)
                        attachmentRequest.compID = Utility.getCompanyID(this);
                    // The photo is sent as JPEG, so the file name suffix is jpg.
                    attachmentRequest.fileNameC = attachmentRequest.empCodeC + "_jpg";
                    String currentLanguage = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language));
                    attachmentRequest.language = Post.getLanguage(currentLanguage);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmapAttachment.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    attachmentRequest.fileAttachBase64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                    attachmentRequest.blnUpload = true;

                    // On a response this path shows the outcome and restores the content views; it
                    // does not re-fetch the list.
                    Post.LeaveUpdate leaveUpdateFetch = new Post.LeaveUpdate((success, statusCode, message) -> {
                        if (!isFinishing()) {
                            if (statusCode == 200 && success) {
                                android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
                                alertBuilder.setMessage(getString(R.string.alert_message_attachment_upload_success));
                                alertBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
                                alertBuilder.setCancelable(false);
                                alertBuilder.create().show();
                            } else {
                                android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
                                alertBuilder.setMessage(message);
                                alertBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
                                alertBuilder.setCancelable(false);
                                alertBuilder.create().show();
                            }

                            findViewById(R.id.progressBar).setVisibility(GONE);
                            findViewById(R.id.layoutContent).setVisibility(VISIBLE);
                        }
                    });
                    leaveUpdateFetch.postLeaveUpdateAttachment(this, attachmentRequest);
                }

        } catch (Exception e) {

        }

    }

    /**
     * Runs on a background thread to write the image, then starts AttachmentViewer for result 1000
     * from the UI thread. Camera shots pass the path of the file saved by mPicture; gallery images
     * are first saved to internal storage and that path is passed.
     */
    private void showImagePreview(Boolean isCamera) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(getApplicationContext(), AttachmentViewer.class);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmapAttachment.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();

                    // isCamera is unboxed here, so a null value throws and is caught below, and no
                    // preview opens.
                    if(isCamera)
                        intent.putExtra(getString(R.string.Image_photo_uri), mCurrentPhotoUri.getPath());
                        else{
                        String imagePath = Utility.saveToInternalStorage(bitmapAttachment,LeaveStatusDetails.this);
                        intent.putExtra(getString(R.string.Image_photo_uri), imagePath);
                    }
                    // View changes and activity starts must happen on the main thread, not on the
                    // AsyncTask thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((FrameLayout) findViewById(R.id.camera_preview)).removeAllViews();
                            findViewById(R.id.layoutCameraPreview).setVisibility(GONE);
                            startActivityForResult(intent, 1000);
                        }
                    });

                } catch (Exception ex) {


                }
            }
        });
    }

    /**
     * Receives the JPEG bytes of a shot. It decodes them, turns the bitmap 90 degrees, rewrites it
     * to the leave media file as JPEG at quality 80, and releases the camera. Then it opens the
     * preview and re-enables capture taps.
     */
    Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            // No file to write means no preview, and the preview layout stays unclickable.
            pictureFile = Hardware.Camera.getLeaveMediaFile(getApplicationContext());
            if (pictureFile == null) {
                return;
            }

            // Opening the stream creates the file, so the exists check below passes once this
            // succeeds.
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                //decode bitmap from byte data
                if (pictureFile != null) {
                    if (pictureFile.exists()) {
                        bitmapAttachment = BitmapFactory.decodeByteArray(data, 0, data.length);
                        mCurrentPhotoUri = Uri.fromFile(pictureFile);

                        ExifInterface ei = new ExifInterface(mCurrentPhotoUri.getPath());
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        Matrix matrix = new Matrix();
                        // The rotation is always 90 degrees; the EXIF orientation read above does
                        // not change it.
                        matrix.postRotate(90);

                        bitmapAttachment = Bitmap.createBitmap(bitmapAttachment, 0, 0, bitmapAttachment.getWidth(), bitmapAttachment.getHeight(), matrix, true);

                        //compress bitmap
                        bitmapAttachment.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                        // Releasing the camera here means picImage must open a new instance for
                        // the next shot.
                        if (mCamera != null) {
                            mCamera.stopPreview();
                            mCamera.release();
                            mCamera = null;
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            // Reached even after a caught exception, so the preview opens with whatever
            // bitmapAttachment holds.
            uploadAttachment(true, true);
            findViewById(R.id.layoutCameraPreview).setClickable(true);

        }
    };

    /**
     * Dismisses any progress dialog from removeAttachment or updatedDataMethod whenever the screen
     * is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utility.hideProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onDestroy();
    }

    /**
     * Reloads the rows from the local cache each time the screen returns, for example after
     * closing a viewer.
     */
    @Override
    public void onResume() {
        super.onResume();
        findViewById(R.id.imageViewRemarks).setVisibility(GONE);
        createRecyclerView();
        populateLeaveStatus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the picker fragment once a file is chosen; it shows the progress dialog and
     * uploads the first picked file.
     */
    @Override
    public void updatedDataMethod() {
        Utility.showProgressDialog(this, true);
        UploadFileAttachment();
        Log.d("sos","File Upload Completed" + ((FilePickerModel)(filePickerReUploadView.getFilePickerModel().get(0))).getImageFileType());
    }
    /**
     * Required by the picker interface; it does nothing here.
     */
    @Override
    public void removeProgress (){
    }
    /**
     * Sends the first picked file as an upload (blnUpload true) for this leave. Its reply hides
     * the dialog and clears the picker before checking isFinishing, so the picker is reset even if
     * the screen is closing.
     */
    private void UploadFileAttachment(){
        findViewById(R.id.progressBar).setVisibility(VISIBLE);
        AttachmentRequest attachmentRequest = new AttachmentRequest();
        attachmentRequest.empCodeC = Utility.getEmployeeCode(this);
        attachmentRequest.strCustomerGUIID = Utility.getGUID(LeaveStatusDetails.this);
        attachmentRequest.intApplicationType = "6";
        attachmentRequest.leaveFromDateD = cancelLeaveDate;
        attachmentRequest.leaveToDateD = cancelLeaveToDate;
        attachmentRequest.reasonCodeC = reasonCodeC;
        attachmentRequest.idn = idnLeave;
        // Name is the employee code, an underscore and the picked file's type. For example,
        // employee code E1 with type pdf gives E1_pdf.
        attachmentRequest.fileNameC = attachmentRequest.empCodeC + "_" + ((FilePickerModel)(filePickerReUploadView.getFilePickerModel().get(0))).getImageFileType();
        String currentLanguage = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        attachmentRequest.language = Post.getLanguage(currentLanguage);

        attachmentRequest.fileAttachBase64 = ((FilePickerModel)(filePickerReUploadView.getFilePickerModel().get(0))).getImageBase64();
        attachmentRequest.blnUpload = true;
        if (Utility.getCountryType(this) == 1)
            attachmentRequest.compID = Utility.getCompanyID(this);

        Post.LeaveUpdate leaveUpdateFetch = new Post.LeaveUpdate((success, statusCode, message) -> {
            Utility.hideProgressDialog(this);
            filePickerReUploadView.getFilePickerReUploadClearAllData();
            if (!isFinishing()) {
                if (statusCode == 200 && success) {
                    // After a successful upload, the history is re-fetched so the new file appears
                    // as a row.
                    getLeaveStatusFromApi();
                    android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
                    alertBuilder.setMessage(getString(R.string.alert_message_attachment_upload_success));
                    alertBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
                    alertBuilder.setCancelable(false);
                    alertBuilder.create().show();
                } else {
                    android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
                    alertBuilder.setMessage(message);
                    alertBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
                    alertBuilder.setCancelable(false);
                    alertBuilder.create().show();
                }

                findViewById(R.id.progressBar).setVisibility(GONE);
                findViewById(R.id.layoutContent).setVisibility(VISIBLE);
            }
        });
        leaveUpdateFetch.postLeaveUpdateAttachment(this, attachmentRequest);
    }
}
