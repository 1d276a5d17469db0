/*
 * Shows an employee document chosen by the integer type extra. It appears in a PDF view, an image
 * view or a WebView page, or it is saved and handed to an external app. onCreate reads the intent
 * extras, builds an OkHttpClient whose interceptor adds headers from preferences, and starts the
 * fetch for that type. Most fetches post a VKModel body that holds encrypted JSON; their callbacks
 * run on OkHttp's worker thread, route the response by file extension and post view work to the UI
 * thread. progressGone, set by removeProgressBar, controls whether the user can leave the screen
 * or mark a policy read. fileName, fileExtension and the policy JSON with its position are shared
 * across fetches, navigation, password retries, printing and sharing.
 */
package com.obvatra.mobileattendancenew.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.common.reflect.TypeToken;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Api;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCertificateDownloadListener;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedIncomeTaxAckListner;
import com.obvatra.mobileattendancenew.models.OT.DownloadAttachmentRequest;
import com.obvatra.mobileattendancenew.models.Policy.Policy;
import com.obvatra.mobileattendancenew.models.TrainingModule.CertificateDownloadResponse;
import com.obvatra.mobileattendancenew.models.VKModel;
import com.obvatra.mobileattendancenew.models.incometax.IncomeTaxAcknowledgeResponse;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.ListBlobItem;
import com.tcpun.apps.common.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class PDFViewer extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
    /**
     * ID of the onboarding document from the intent extras; fetchLetterHeadPDF sends it as
     * OnboardingDocumentID.
     */
    String onboardingDocumentID;
    /**
     * Decoded image that saveBitmap writes into MediaStore. printCompanyPolicyPdf sets it just
     * before calling shareImage on API 29 and up, so the permission round trip in shareImage still
     * finds it.
     */
    Bitmap finalBitmap;
    /**
     * Raw bytes of the last PDF fetched for print or share on API 32 and up. sharePDFFile writes
     * exactly these bytes to the shared file, so it must run after one of the print paths has
     * filled this field.
     */
    byte[] finalByteArray;
    RelativeLayout relativeLayout;
    private String TicketNo;
    private String UserId;
    private String FileID;
    int MemoDocId;
    int OnboardingCreatedID;
    boolean downloadStatus = false;
    /**
     * Set when print or share is tapped and not cleared afterwards. noText checks it, so a failed
     * print or share download neither marks the screen as empty nor shows the no-data text over a
     * document already on screen.
     */
    boolean isPrintClicked = false;
    /**
     * From the "typeviewed" extra. When false, incomeTax sends the acknowledgement itself as soon
     * as the document response arrives, without waiting for the read button.
     */
    boolean isITViewed;
    ImageView imagePrint, imageShare;
    /**
     * Holds 0 until removeProgressBar first runs, then 1, and nothing in the class sets it back.
     * While it is 0, back, toolbar navigation and the policy read button only show a wait toast.
     */
    int progressGone = 0;
    TextView no_data_TextView;
    /**
     * Shared request values. customerGUID and employeeCode start from Utility and fileName from
     * the intent; several cases in onCreate and several fetches replace employeeCode with the
     * employeeCode extra before sending.
     */
    String customerGUID, employeeCode, fileName, year, payType;
    ProgressBar progressBar;
    int month, yearInteger, companyID;
    private Button readButton;
    /**
     * Client built in onCreate with the header interceptor and 120-second timeouts. Most fetches
     * use it, while fetchMemoPDF and fetchLetterHeadPDF build a plain client and attach their
     * headers on the request itself.
     */
    private OkHttpClient client;
    private String strCustomerGUID;
    /**
     * Document kind from the pdf_Type extra. It picks the fetch in onCreate, the endpoint in
     * fetchLeaveAttachment, the refetch in the password dialog, income tax versus policy for print
     * and share, and whether onActivityResult closes the screen.
     */
    int type = 0;
    private ImageButton next, previous;
    private PDFView pdfView;
    /**
     * Set by noText when a load that is not a print or share fails; incomeTaxUpdate then declines
     * to acknowledge and shows a toast instead.
     */
    boolean noData = false;
    private WebView webView;
    /**
     * Response stream handed from the print or share path below API 32 to printPdfFromInputStream
     * or saveInputStream. Each of them reads it to the end and closes it, so one stream serves a
     * single consumer.
     */
    InputStream finalInputStream;
    /**
     * Policies decoded from policyListJson. validationcompanypolicy and the previous button
     * rebuild it from that JSON, so the JSON string, not this list, is what carries read status
     * between calls.
     */
    private ArrayList<Policy> attachmentArrayList;
    /*
     *Company Policy
     */
    String companyCodePolicy = "";
    Toolbar toolbar;
    String trainingCode = "", PDFType;
    String PDFTypeNew;
    String certificateFileName = "";
    private ImageView imgDownload;
    String cuRequestCode = "";
    PhotoView imageView;
    String attachment_IT_url = "";
    /**
     * Last dot-separated piece of fileName, set by checkFileExtension. It starts empty so the
     * equalsIgnoreCase tests never see null, and it keeps its old value if a later name has no
     * dot.
     */
    String fileExtension = "";
    LinearLayout llCompanyPolicyShare;
    private String TAG = PDFViewer.this.getClass().getSimpleName();
    private float mScaleFactor = 1.0f;
    /**
     * Becomes true once the user confirms a password dialog. Later password failures then show
     * "Password Incorrect" before prompting again, while the very first failure prompts without
     * the toast.
     */
    boolean click = false;
    /**
     * Permission launchers are registered as field initializers because registerForActivityResult
     * has to run before the activity is started. A grant re-enters shareImage or
     * shareFileFromInputStream through the two result handlers below.
     */
    private ActivityResultLauncher<String> requestShareImageLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> onShareImagePermissionResult(isGranted));
    private ActivityResultLauncher<String> requestShareFileLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> onShareFilePermissionResult(isGranted));

    /**
     * Chooses the upgraded colour scheme for the status bar, app bar and toolbar. onCreate reads
     * it from preferences before customizeToolBar uses it.
     */
    boolean upgradedDashboard = false;

    /**
     * Reads the extras up front, then starts the fetch chosen by type inside a try that finishes
     * the activity if starting it throws. With no extras at all, the activity finishes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before setContentView so the layout is inflated with the
        // selected locale's strings.
        String language = SharedPreferences.getString(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(language);
        // From API 29 the activity is pinned to light mode; the PDF loads below also pass
        // nightMode(false) to match.
        if (Build.VERSION.SDK_INT >= 29)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_pdfviewer);

        upgradedDashboard = SharedPreferences.getBoolean(PDFViewer.this, getString(R.string.sp_app), "is_upgraded_mobile_user", false);

        //  New Upgraded Dashboard Edit IDs
        getWindow().setStatusBarColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.dark_slate_blue));
        setTheme(upgradedDashboard ? R.style.UpgradedAppTheme : R.style.AppTheme);
        findViewById(R.id.appBarLayout).setBackgroundColor(getResources().getColor(!upgradedDashboard ? R.color.colorPrimaryDark : R.color.light_navy_blue));
        customizeToolBar();

        // Each request through this client passes the interceptor, which re-reads preferences per
        // request, so header values changed after onCreate reach later requests. The builder also
        // sets two-minute connect, read and write timeouts for calls on this client.
        client = new OkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        // header() replaces the lowercase content-type that the request builders
                        // add, since OkHttp header names are case-insensitive; the addHeader calls
                        // below append instead.
                        requestBuilder.header("Content-Type", "application/json");
                        requestBuilder.removeHeader("Pragma");
                        Locale locale = Locale.ENGLISH;
                        // 60 * 60 * 24 * 5 = 432000, so the header reads max-age=432000, five days
                        // in seconds.
                        requestBuilder.header("Cache-Control", "max-age=" + (60 * 60 * 24 * 5));
                        // The word is "true" whenever the stored long is non-zero and "false" only
                        // for 0; it passes through Utility.encrypt before being sent.
                        requestBuilder.addHeader("isVerified", Utility.encrypt(SharedPreferences.getLong(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_isapiVerified)) == 0 ? "false" : "true"));
                        String device_unique = SharedPreferences.getString(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_device_unique));
                        // Preference-backed headers are added only when the stored value is
                        // non-null, so a missing value omits the header rather than sending the
                        // text null.
                        if (device_unique != null)
                            requestBuilder.addHeader("4v9d", Utility.encrypt(device_unique));
                        String customerGuid = Utility.getGUID(PDFViewer.this);
                        if (customerGuid != null)
                            requestBuilder.addHeader("7u9d", Utility.getFormatedData(customerGuid));
                        String email = SharedPreferences.getString(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_email));
                        // The stored email is decrypted and then encrypted again before it is
                        // sent.
                        if (email != null)
                            requestBuilder.addHeader("9p1d4r", Utility.encrypt(Utility.decrypt(email)));
                        requestBuilder.addHeader("20y16e", Utility.encrypt("Mobile"));
                        requestBuilder.addHeader("isNew", Utility.vkEncrypt("V2"));
                        String iToken = SharedPreferences.getString(PDFViewer.this, getString(R.string.sp_app), "iToken");
                        if (iToken != null) {
                            requestBuilder.addHeader("IToken", iToken);
                        }

                        Response response = chain.proceed(requestBuilder.build());
                        return response;
                    }
                })
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        toolbar = findViewById(R.id.toolbar);
        imgDownload = findViewById(R.id.img_download);
        next = findViewById(R.id.next_image_button);
        tittlelayout = findViewById(R.id.company_policy_tittle_layout);
        previous = findViewById(R.id.previous_image_button);
        readButton = findViewById(R.id.mark_read_button);
        progressBar = findViewById(R.id.pdf_view_progressbar);
        no_data_TextView = findViewById(R.id.no_data_TextView);
        tittle = findViewById(R.id.tittle);
        Bundle extras = getIntent().getExtras();
        imageView = findViewById(R.id.attachment_pdf_image_view);
        pdfView = findViewById(R.id.pdfViewer);
        webView = findViewById(R.id.webViewer);
        llCompanyPolicyShare = findViewById(R.id.ll_company_policy_share);
        imageShare = findViewById(R.id.image_share);
        imagePrint = findViewById(R.id.image_print);
        relativeLayout = findViewById(R.id.rel_layout);
        // Without extras there is nothing to fetch, and the else branch below finishes the
        // activity.
        if (extras != null) {
            year = extras.getString("year");
            // Both year and yearInteger read the "year" key. A Bundle returns null or 0 for the
            // getter whose type does not match the stored value, so payslip depends on the string
            // form and the income tax calls on the int form.
            yearInteger = extras.getInt("year");
            month = extras.getInt("month");
            TicketNo = extras.getString("TicketNo");
            UserId = extras.getString("UserId");
            strCustomerGUID = extras.getString("strCustomerGUID");
            FileID = extras.getString("FileID");
            payType = extras.getString("payType");
            fileName = extras.getString(getString(R.string.fileName));
            policyListJson = getIntent().getStringExtra("policyListJson");
            // Index into the policy list; it defaults to 0 when the caller passes no position.
            componypolicyposition = getIntent().getIntExtra("position", 0);
            type = extras.getInt(getString(R.string.pdf_Type));
            PDFType = extras.getString(getString(R.string.form_Type));
            PDFTypeNew = extras.getString("typeNewViewed");
            // companyID and employeeCode come from preferences and Utility here; the cases below
            // that read the employeeCode extra replace it.
            customerGUID = Utility.getGUID(this);
            companyID = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_companyid));
            employeeCode = Utility.getEmployeeCode(this);
            isITViewed = getIntent().getBooleanExtra("typeviewed", false);
            onboardingDocumentID = getIntent().getExtras().getString(getString(R.string.onBoarding_doc_id));
            // The bar stays visible until some path calls removeProgressBar, which also allows
            // back navigation.
            progressBar.setVisibility(View.VISIBLE);
            // Documents already marked read hide the button from the start.
            boolean readStatus = getIntent().getExtras().getBoolean(getString(R.string.memo_read_status));
            if (readStatus) {
                readButton.setVisibility(View.GONE);
            }
            // The income tax title is the text between the last underscore and the last dot.
            // "2023_IR8A.pdf" gives x = 5 and y = 9, so the title is "IR8A"; a name without an
            // underscore gives x = 0 and its whole base name.
            if (type == 1) {
                if (fileName != null && !fileName.isEmpty()) {
                    int x = fileName.lastIndexOf("_") + 1;
                    int y = fileName.lastIndexOf(".");
                    String pdfTitle = fileName.substring(x, y);
                    toolbar.setTitle(pdfTitle);
                } else {
                    toolbar.setTitle("View Details");
                }
            }
            // For income tax the button sends the acknowledgement. For other types it marks the
            // current policy read, but only after the first removeProgressBar has set
            // progressGone.
            readButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1) {
                        incomeTaxUpdate();
                    } else {
                        if (progressGone == 1) {
                            if (getIntent().getStringExtra(getString(R.string.companyCodePolicy)) != null) {
                                companyCodePolicy = getIntent().getStringExtra(getString(R.string.companyCodePolicy));
                            }
                            String companyID = Integer.toString(SharedPreferences.getInteger(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_companyid)));
                            updatePolicyReadStatusOnServer(fileName, companyID, SharedPreferences.getInteger(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_userid)) + "", companyCodePolicy);
                            // The local entry is flagged read before the server answers and is
                            // re-serialized into policyListJson. validationcompanypolicy rebuilds
                            // the list from that JSON, and without this step it would show the
                            // button again.
                            attachmentArrayList.get(componypolicyposition).setViewStatus(true);
                            policyListJson = new Gson().toJson(attachmentArrayList);
                            validationcompanypolicy();
                        } else {
                            Toast.makeText(PDFViewer.this, "Loading..Please wait", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // Any exception while starting a fetch closes the screen. Types not listed in the
            // switch start no fetch.
            try {
                switch (type) {
                    case 1:
                        // Income tax shows the share and print row; taps on it reach
                        // printIncomeTax through onClick.
                        llCompanyPolicyShare.setVisibility(View.VISIBLE);
                        readButton.setVisibility(View.GONE);
                        incomeTax();
                        break;
                    case 2:
                        readButton.setVisibility(View.GONE);
                        payslip();
                        break;
                    // Types 4 and 6 send the same leave params; fetchLeaveAttachment maps 6 to
                    // DownloadECFile and 4 to DownloadFile.
                    case 4:
                    case 6:
                        readButton.setVisibility(View.GONE);
                        employeeCode = extras.getString(getString(R.string.employeeCode));
                        fetchLeaveAttachment(formLeaveParams());
                        break;
                    // Type 5 issues two requests, getMemoPDF and the personal particulars
                    // download. Both draw into the same PDF view, so the response handled last
                    // decides what stays on screen.
                    case 5:
                        getMemoPDF();
                        readButton.setVisibility(View.GONE);
                        employeeCode = extras.getString(getString(R.string.employeeCode));
                        fetchPersonalParticularAttachment(formPersonalParams());
                        break;
                    case 7:
                        readButton.setVisibility(View.GONE);
                        employeeCode = extras.getString(getString(R.string.employeeCode));
                        fetchPersonalParticularAttachment(formPersonalParams());
                        break;
                    // Opens with no password. A protected file makes ShowPasswordProtectedMemoPDF
                    // open the password dialog, which refetches through this same method.
                    case 8:
                        readButton.setVisibility(View.GONE);
                        fetchMemoPDF(null, false);
                        break;
                    // Employee documents show a download icon that requests the same file again
                    // and saves a timestamped copy in Downloads.
                    case 15:
                        String attachmentName = getIntent().getStringExtra("AttachmentName");
                        toolbar.setTitle(attachmentName);
                        imgDownload.setVisibility(View.VISIBLE);
                        readButton.setVisibility(View.GONE);
                        fetchEmployeeDocumentPdf();
                        break;
                    // Type 10 takes its file name and extension from the OT extras rather than
                    // from fileName.
                    case 10:
                        downloadOTAttachment(null);
                        readButton.setVisibility(View.GONE);
                        break;

                    // Type 9 reuses fetchLeaveAttachment with candidate params; the endpoint
                    // becomes DownloadCandidateFile.
                    case 9:
                        readButton.setVisibility(View.GONE);
                        employeeCode = extras.getString(getString(R.string.employeeCode));
                        fetchLeaveAttachment(formSpousePDFParams());
                        break;
                    case 3:

                        // Policy mode starts the download, then sets the navigation buttons from
                        // the JSON list. The share row appears unless the show_company_policy_ps
                        // preference is false, and it defaults to true.
                        fetchCompanyPolicyPdf(null);
                        tittlelayout.setVisibility(View.VISIBLE);
                        validationcompanypolicy();
                        boolean show = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "show_company_policy_ps", true);
                        llCompanyPolicyShare.setVisibility(show ? View.VISIBLE : View.GONE);

                        break;
                    case 11:
                        readButton.setVisibility(View.GONE);
                        fetchLetterHeadPDF(null);
                        break;

                    case 12:
                        readButton.setVisibility(View.GONE);
                        employeeCode = extras.getString(getString(R.string.employeeCode));
                        fetchGrievanceTicketPdf(RequestGmAttachment());
                        break;

                    // The certificate code and file name come from extras; the name's extension
                    // later decides how the decoded bytes are shown.
                    case 13:
                        readButton.setVisibility(View.GONE);
                        trainingCode = extras.getString("TrainingCode");
                        certificateFileName = extras.getString("CertificateFileName");
                        fetchTrainingCertificate(trainingCode, certificateFileName);
                        break;

                    case 14:
                        readButton.setVisibility(View.GONE);
                        cuRequestCode = extras.getString("CURequestCode");
                        certificateFileName = extras.getString("FileName");
                        fetchCustomTrainingCertificate(cuRequestCode);
                        break;

                    // Type 16 takes a storage URL and downloads it through the blob task rather
                    // than the HTTP client.
                    case 16:
                        readButton.setVisibility(View.GONE);
                        attachment_IT_url = extras.getString("attachment_it_url");
                        fetchITDeclaredProofs(attachment_IT_url);
                        break;
                }
            } catch (Exception e) {
                finish();
            }
        } else {
            finish();
        }

        // Both icons route to onClick below, which tells print from share by view id.
        imageShare.setOnClickListener(this);
        imagePrint.setOnClickListener(this);

        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEmployeeDocumentDownload();
            }
        });

        // Moves one policy forward. With three policies at position 1, the position becomes 2 and
        // that policy's name replaces fileName, which the request and checkFileExtension both
        // read. At position 2 the toast shows instead.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (policyListJson != null) {
                    try {
                        if (componypolicyposition < attachmentArrayList.size() - 1) {
                            componypolicyposition = componypolicyposition + 1;
                            Policy displayedCompanyPolicy = attachmentArrayList.get(componypolicyposition);
                            fileName = displayedCompanyPolicy.getPolicyName();
                            no_data_TextView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            fetchCompanyPolicyPdf(null);
                            validationcompanypolicy();
                        } else {
                            Toast.makeText(PDFViewer.this, "No more policies available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(PDFViewer.this, "No policy data available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Rebuilds the list from policyListJson before stepping back. validationcompanypolicy
        // makes this button invisible at position 0, and invisible views receive no clicks.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (policyListJson != null) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<Policy>>() {
                    }.getType();
                    attachmentArrayList = gson.fromJson(policyListJson, listType);
                    try {
                        if (componypolicyposition >= 0) {
                            componypolicyposition = componypolicyposition - 1;
                            Policy displayedCompanyPolicy = attachmentArrayList.get(componypolicyposition);
                            fileName = displayedCompanyPolicy.getPolicyName();
                            // Sets the title to the raw name; validationcompanypolicy then
                            // replaces it with the name minus its last extension.
                            tittle.setText(fileName);
                            no_data_TextView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            fetchCompanyPolicyPdf(null);
                            validationcompanypolicy();
                        } else {
                            Toast.makeText(PDFViewer.this, "No more policies available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(PDFViewer.this, "No policy data available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The stored language is re-applied on resume, start, stop and destroy, so the locale follows
     * the preference even after another screen has changed the resources configuration.
     */
    @Override
    public void onResume() {
        super.onResume();
        String language = SharedPreferences.getString(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(language);
    }

    @Override
    public void onStop() {
        super.onStop();
        String language = SharedPreferences.getString(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(language);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String language = SharedPreferences.getString(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(language);
    }

    @Override
    public void onStart() {
        super.onStart();
        String language = SharedPreferences.getString(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_current_language));
        changeAppLanguages(language);
    }

    /**
     * Normalizes the code to one of five supported values with "en" as the fallback, maps it to a
     * Locale, and pushes that into the default locale and the resources configuration. An
     * exception anywhere leaves the configuration as it was.
     */
    private void changeAppLanguages(String languageCode) {
        try {
            String _language = languageCode;
            // The whitelist test ignores case; anything outside it, including null or empty,
            // becomes "en".
            if (_language == null || _language.isEmpty() || (!_language.equalsIgnoreCase("zh-rTW") && !_language.equalsIgnoreCase("zh-rCN") && !_language.equalsIgnoreCase("zh") && !_language.equalsIgnoreCase("th-rTH") && !_language.equalsIgnoreCase("ms"))) {
                _language = "en";
            }
            Locale locale_ = null;
            // zh-rTW maps to Locale.TAIWAN, zh-rCN and zh to Locale.CHINA, th-rTH to plain "th",
            // ms to ms_MY, and "en" to a language-only Locale.
            if (_language.equals("zh-rTW")) {
                locale_ = Locale.TAIWAN;
            } else if (_language.equals("zh-rCN") || _language.equals("zh")) {
                locale_ = Locale.CHINA;
            } else if (_language.equals("th-rTH")) {
                locale_ = new Locale("th");
            } else if (_language.equals("ms")) {
                locale_ = new Locale("ms", "MY");
            } else {
                locale_ = new Locale(_language);
            }
            String language = _language;
            // The normalized code is written back, so an unsupported stored value reads as "en"
            // from then on.
            SharedPreferences.set(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_current_language), language);
            Locale.setDefault(locale_);
            Configuration config = new Configuration();
            config.setLocale(locale_);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        } catch (Exception ex) {
        }
    }

    /**
     * Writes finalByteArray to the path from createPdfFile, then shares it through a FileProvider
     * content URI with ACTION_SEND. If createPdfFile returns null, the FileOutputStream
     * constructor throws and the catch shows the exception message as a toast.
     */
    private void sharePDFFile() {
        File file1 = createPdfFile();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file1);
            fileOutputStream.write(finalByteArray);
            fileOutputStream.close();
            if (!file1.exists()) {
                Toast.makeText(this, "File does not exist!", Toast.LENGTH_LONG).show();
            } else {
                if (!file1.canRead()) {
                    Toast.makeText(this, "File can not be read!", Toast.LENGTH_LONG).show();
                } else {
                    // A content URI from the app's FileProvider lets the receiving app read a file
                    // in the app's external files directory.
                    Uri path = FileProvider.getUriForFile(this, "com.obvatra.mobileattendancenew.provider", file1);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // A wildcard MIME type, so the chooser offers apps that accept a stream of any
                    // kind.
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, path);
                    startActivity(Intent.createChooser(shareIntent, "Share..."));
                }
            }

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Sets the back arrow and colour, installs the toolbar as the action bar, and gates the arrow
     * on progressGone in the same way as onBackPressed.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void customizeToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_toolbar_backarrow));
        toolbar.setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.colorPrimaryDark));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressGone == 1)
                    finish();
                else
                    Toast.makeText(PDFViewer.this, "Loading..Please wait..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Until the first removeProgressBar, back presses only show a toast, so the screen stays open
     * while its first download is in flight.
     */
    @Override
    public void onBackPressed() {
        if (progressGone == 1)
            finish();
        else
            Toast.makeText(PDFViewer.this, "Loading..Please wait..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Request code used by enablePermission; results for it go to the superclass in
     * onRequestPermissionsResult.
     */
    private static final int CONTENT_CANDIDATE_REQUEST_PERMISSIONS = 99;

    /**
     * Explains the need in a dialog and on OK asks for the same pair of permissions that
     * hasStoragePermission tests: media images and video on API 33 and up, read and write external
     * storage below.
     */
    private void enablePermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Storage Permission Needed");
        builder.setMessage("This app needs the Storage permission, please accept to send your attachment");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                            PDFViewer.this,
                            new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                            },
                            CONTENT_CANDIDATE_REQUEST_PERMISSIONS
                    );
                } else {
                    ActivityCompat.requestPermissions(
                            PDFViewer.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            CONTENT_CANDIDATE_REQUEST_PERMISSIONS
                    );
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Checks a single permission: media images on API 33 and up, write external storage below.
     * getEmployeeDocumentDownload uses it before writing to Downloads.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Results for code 101 end here without retrying the download, so the user taps download again
     * after granting; other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                boolean storageAcceptedPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private static final int STORAGE_PERMISSION_CODE = 101;

    /**
     * Requests the one permission that checkIfAlreadyhavePermission tests, under
     * STORAGE_PERMISSION_CODE.
     */
    private void requestForSpecificPermission() {
        String[] permissions = new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permissions, STORAGE_PERMISSION_CODE);
    }

    /**
     * Requests the income tax PDF for yearInteger and renders the streamed response. On success it
     * also acknowledges the document unless the typeviewed extra said it was already viewed.
     */
    public void incomeTax() {

        int countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        Map<String, Object> params = new HashMap<>();
        params.put("GUID", customerGUID);
        params.put("strEmpCode", employeeCode);
        params.put("intYear", yearInteger);

        // Employee code and year go in under two key names each, and the same map is sent to
        // whichever endpoint countryType selects.
        params.put("EmpCode", employeeCode);
        params.put("Year", yearInteger);
        // countryType 0 or 2 sends PDFType, 1 sends PDFTypeNew, and other values send no
        // strPDFType at all.
        if (countryType == 0 || countryType == 2) {
            params.put("strPDFType", PDFType);
        } else if (countryType == 1) {
            params.put("strPDFType", PDFTypeNew);
        }
        // Body shape shared by most calls here: the params are serialized to JSON, passed through
        // Utility.encrypt, stored in a VKModel, and that model is serialized again as the request
        // body.
        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);
        vkModel.setStr(jsonString);
        String params1 = new Gson().toJson(vkModel);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);
        // countryType 0 or 4 uses "ir8a"; 2 is overridden on the next line to "IR56/GetIR56PDF";
        // other values, for example 1, use "GetEAPDF".
        String incomeTaxUrl = getBaseUrl() + (countryType == 0 || countryType == 4 ? "ir8a" : "GetEAPDF");
        incomeTaxUrl = countryType == 2 ? getBaseUrl() + "IR56/GetIR56PDF" : incomeTaxUrl;
        Request request = new Request.Builder()
                .url(incomeTaxUrl)
                .post(body)
                .addHeader("content-type", "application/json")
                .build();

        // FirebasePerfOkHttpClient.enqueue runs the call asynchronously like Call.enqueue while
        // recording it for Firebase Performance Monitoring. Callbacks run on an OkHttp worker
        // thread, and removeProgressBar and noText post their view work to the UI thread
        // themselves.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
                noText();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The no-data text and the cleanup are triggered before the throw, since nothing
                // after it in this callback runs.
                if (!response.isSuccessful()) {
                    noText();
                    removeProgressBar();
                    throw new IOException("Unexpected code " + response);
                }

                // Views are touched only while the activity is live, because the response can
                // arrive after the user has left.
                if (!isFinishing() && !isDestroyed()) {
                    PDFView pdfView = findViewById(R.id.pdfViewer);
                    pdfView.fromStream(response.body().byteStream()).enableSwipe(true).nightMode(false).onLoad(onLoadCompleteListener).load();
                }
                // progressGone changes here as soon as the stream is handed over;
                // onLoadCompleteListener calls removeProgressBar again once rendering completes.
                removeProgressBar();
                // Acknowledges a first view automatically. noData is still false on this path, so
                // incomeTaxUpdate goes ahead with the request.
                if (!isITViewed)
                    incomeTaxUpdate();
            }
        });
    }

    /**
     * Posts a plain JSON body built by string concatenation, with no VKModel wrapper and no
     * encryption, unlike the other bodies here.
     */
    public void payslip() {
        MediaType mediaType = MediaType.parse("application/json");
        // strCmpCode, intpbytMonth and intYear are inserted without quotes, so year must be
        // numeric text. Month 3 becomes "intpbytMonth":3, the year string is copied as it stands,
        // and a null year becomes the literal null.
        RequestBody body = RequestBody.create(mediaType, "{\n" +
                "\"GUID\":\"" + customerGUID + "\",\n" +
                "\"strCmpCode\":" + companyID + ",\n" +
                "\"strEmpCode\":\"" + employeeCode + "\",\n" +
                "\"intpbytMonth\":" + month + ",\n" +
                "\"intYear\":" + year + ",\n" +
                "\"strPayType\":\"" + payType + "\"\n" +
                "}");
        Request request = new Request.Builder()
                .url(getBaseUrl() + "payslip")
                .post(body)
                .addHeader("content-type", "application/json")
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // As in incomeTax, the cleanup comes before the throw because the rest of the
                // callback is skipped.
                if (!response.isSuccessful()) {
                    removeProgressBar();
                    throw new IOException("Unexpected code " + response);
                }
                if (!isFinishing() && !isDestroyed()) {
                    PDFView pdfView = findViewById(R.id.pdfViewer);
                    pdfView.fromStream(response.body().byteStream()).enableSwipe(true).nightMode(false).onLoad(onLoadCompleteListener).load();
                }

                removeProgressBar();
            }
        });
    }

    /**
     * Title text and its row, shown only in company policy mode; validationcompanypolicy writes
     * the title.
     */
    TextView tittle;
    RelativeLayout tittlelayout;

    /**
     * Downloads an OT attachment named by the intent extras. Office and text files are saved to
     * Downloads and opened externally; anything else is treated as a PDF that may need the given
     * password.
     */
    public void downloadOTAttachment(String password) {

        String OTEmployeeCode = getIntent().getStringExtra("OTEmployeeCode");
        String OTAttachmentName = getIntent().getStringExtra("OTAttachmentName");
        String extension = getIntent().getStringExtra("OTextension");
        DownloadAttachmentRequest request = new DownloadAttachmentRequest();
        request.strCustomerGUIID = Utility.getGUID(this);
        request.attachmentName = OTAttachmentName;
        request.userId = Integer.toString(SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_userid)));
        request.strEmpCode = OTEmployeeCode;
        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(request);
        vkModel.setStr(Utility.encrypt(json));

        MediaType JSON1 = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON1, new Gson().toJson(vkModel));
        // The header values are gathered here because, when countryType is not 2, this request
        // also carries them explicitly on top of what the shared client's interceptor adds.
        String isVerified = SharedPreferences.getLong(this, getString(R.string.sp_app), getString(R.string.sp_isapiVerified)) == 0 ? "false" : "true";
        int countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        String customerGuid = Utility.getGUID(this);
        String device_unique = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_device_unique));
        String email = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_email));
        String iToken = SharedPreferences.getString(this, getString(R.string.sp_app), "iToken");
        // OkHttp rejects a null header value, so a missing token is sent as an empty string.
        String tempiToken = (iToken == null) ? "" : iToken;
        // countryType 2 sends no explicit headers and depends on the interceptor alone; other
        // country types attach the full set here.
        Request request1 = countryType == 2 ? new Request.Builder()
                .url(getBaseUrl() + "DownloadOTAttachFile")
                .post(body)
                .build() : new Request.Builder()
                .url(getBaseUrl() + "DownloadOTAttachFile")
                .post(body)
                .addHeader("isVerified", Utility.encrypt(isVerified))
                .addHeader("4v9d", Utility.encrypt(device_unique))
                .addHeader("7u9d", Utility.getFormatedData(customerGuid))
                .addHeader("9p1d4r", Utility.encrypt(Utility.decrypt(email)))
                .addHeader("20y16e", Utility.encrypt("Mobile"))
                .addHeader("isNew", Utility.vkEncrypt("V2"))
                .addHeader("IToken", tempiToken)
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request1), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // A failed status shows an error text and then throws; the throw skips the rest of
                // the callback.
                if (!response.isSuccessful()) {
                    removeProgressBar();
                    runOnUiThread(() -> ShowDocumentPdf(null, 1, "Some error occured. Failed to View"));
                    throw new IOException("Unexpected code " + response);
                }
                // The extension comes from the OTextension extra, not from the file name. Null
                // gives an error text, office and text extensions take the save-and-open path, and
                // anything else goes to the PDF renderer.
                if (extension == null) {
                    removeProgressBar();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDocumentPdf(null, 1, "Invalid FileType. Failed to View");
                        }
                    });

                } else if (extension.compareToIgnoreCase("DOC") == 0 || extension.compareToIgnoreCase("DOCX") == 0 || extension.compareToIgnoreCase("XLS") == 0 || extension.compareToIgnoreCase("XLSX") == 0 || extension.compareToIgnoreCase("PPT") == 0 || extension.compareToIgnoreCase("PPTX") == 0 || extension.compareToIgnoreCase("txt") == 0) {
                    try {

                        final byte[] bytes = response.body().bytes();
                        // Office files are written to the public Downloads folder so viewDoc can
                        // hand them to an external app through FileProvider.
                        final File directoryDown = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS);
                        if (!directoryDown.exists()) {
                            directoryDown.mkdirs();
                        }
                        // resolveInDirectory rejects names that escape the folder, for example
                        // "../a.doc", by throwing IOException; the catch below turns that into the
                        // error text.
                        final File file = resolveInDirectory(directoryDown, OTAttachmentName);        //check if same name exists any existing files in a folder
                        // An existing file of the same name is deleted first, so the new download
                        // replaces it.
                        if (file.exists()) {
                            file.delete();           // delete that existing file in your folder
                        }
                        final FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
                        fileOutputStream.write(bytes);
                        fileOutputStream.close();


                        PDFViewer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(file, 0, "");
                            }
                        });

                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(null, 1, "Error occured. Failed to View");
                            }
                        });
                    }
                } else {

                    // The body can be read only once. ShowPasswordProtectedMemoPDF renders from
                    // these bytes, and passing password != null as ifError means a supplied
                    // password that fails shows "Password Incorrect".
                    final byte[] bytes = response.body().bytes();

                    ShowPasswordProtectedMemoPDF(response.body().byteStream(), bytes, password, password != null);
                }
                removeProgressBar();

            }
        });
    }

    /**
     * respType 0 opens the saved file in an external app at once and leaves a tappable text that
     * reopens it; respType 1 shows errMessage. It touches views, so callers on network threads
     * post it with runOnUiThread.
     */
    public void ShowDocumentPdf(final File fileUrl, final int respType, final String errMessage) {
        // if  errype 0 data is response or else 1 if error
        if (respType == 0) {
            viewDoc(fileUrl.getPath());

            findViewById(R.id.no_data_TextView).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.no_data_TextView))
                    .setText("Doc/Docx/Excel Format is not supported to view here. Please install supporting application to view..");
            ((TextView) findViewById(R.id.no_data_TextView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewDoc(fileUrl.getPath());
                }
            });
        } else {
            findViewById(R.id.no_data_TextView).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.no_data_TextView)).setText(errMessage);
        }

    }

    /**
     * respType 0 only reports that the zip was saved to Downloads and does not open it. Both
     * outcomes hide the progress bar.
     */
    public void ShowZIPFile(final File fileUrl, final int respType, final String errMessage) {
        // respType 0 when the zip was downloaded, 1 on error
        if (respType == 0) {
            fileUrl.getPath();
            findViewById(R.id.no_data_TextView).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.no_data_TextView))
                    .setText("ZIP file attached has been downloaded in your Downloads Folder. Please check your attachment in Downloads.");
            ((TextView) findViewById(R.id.no_data_TextView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            removeProgressBar();
        } else {
            findViewById(R.id.no_data_TextView).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.no_data_TextView)).setText(errMessage);
            removeProgressBar();
        }
    }

    /**
     * Opens the file through a chooser with request code 100. The MIME type is looked up from the
     * lowercased extension of the content URI, so "report.DOCX" is looked up as "docx".
     */
    public void viewDoc(String fileUrl) {
        final int REQUEST_OPEN = 100;

        Uri path = FileProvider.getUriForFile(getApplicationContext(), "com.obvatra.mobileattendancenew.provider",
                new File(fileUrl));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path.toString()).toLowerCase()));
        try {
            // The read and write grants let the receiving app use the content URI for this launch.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(Intent.createChooser(intent, "View With.."), REQUEST_OPEN);
        } catch (ActivityNotFoundException e) {
            Log.d("shouldOverrideUrlLoading", "shouldOverrideUrlLoading: " + e.getLocalizedMessage());
            Toast.makeText(this, "No application to open file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancelling the chooser or the viewer for request 100 closes this screen and its task. Type
     * 15 is the exception, and its screen stays open with the download button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_CANCELED && type != 15) {
            finishAndRemoveTask();
        }
    }

    /**
     * Shows a connection alert when the network type reads "No Internet". It sets noData and shows
     * the no-data text only when the failure did not come from print or share.
     */
    public void noText() {
        PDFViewer.this.runOnUiThread(new Runnable() {
            public void run() {
                String networkStatus = Utility.getNetworkType(getApplicationContext());
                if (networkStatus.equalsIgnoreCase("No Internet"))
                    AlertHandler.showAlertDialog(getString(R.string.text_connection_problem), PDFViewer.this);
                if (!isPrintClicked) {
                    noData = true;
                    no_data_TextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Can be called more than once, since the bar is hidden only if still visible. progressGone is
     * set on the caller's thread right away, before the posted hide runs.
     */
    public void removeProgressBar() {
        PDFViewer.this.runOnUiThread(new Runnable() {
            public void run() {
                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        progressGone = 1;
    }

    /**
     * Sends the income tax acknowledgement with the same params as incomeTax. The read button is
     * hidden after either outcome, so this screen offers no second attempt.
     */
    public void incomeTaxUpdate() {
        int countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        Map<String, Object> params = new HashMap<>();
        params.put("GUID", customerGUID);
        params.put("strEmpCode", employeeCode);
        params.put("intYear", yearInteger);
        params.put("EmpCode", employeeCode);
        params.put("Year", yearInteger);
        if (countryType == 0 || countryType == 2) {
            params.put("strPDFType", PDFType);
        } else if (countryType == 1) {
            params.put("strPDFType", PDFTypeNew);
        }
        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);
        vkModel.setStr(jsonString);
        // An earlier failed load has set noData; in that case only a toast is shown and nothing is
        // sent.
        if (!noData) {
            ApiHandler.newInstance().acknowledgeIncomeTax(PDFViewer.this, vkModel.str, new OnFetchCompletedIncomeTaxAckListner() {
                @Override
                public void onCompletedAck(boolean success, int statusCode, String message, IncomeTaxAcknowledgeResponse incomeTaxAcknowledgeResponse) {
                    if (statusCode == 200 && success) {
                        Log.d("ITmsg", incomeTaxAcknowledgeResponse.strMessage);
                        findViewById(R.id.mark_read_button).setVisibility(View.GONE);
                    } else {
                        Log.d("ITmsg", message);
                        findViewById(R.id.mark_read_button).setVisibility(View.GONE);
                    }
                }
            });
        } else {
            Toast.makeText(PDFViewer.this, "No Data found to be Acknowledged. \nPlease, try again later..", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Company policy list as JSON, plus the index of the policy on screen. The JSON is the lasting
     * copy and is rewritten when a policy is marked read.
     */
    String policyListJson;
    int componypolicyposition;

    /**
     * Rebuilds the policy list from JSON and sets the title and button visibility for the current
     * position. Any exception leaves the views as they were; for example, with a null JSON for
     * other types, fromJson returns null and the get throws.
     */
    private void validationcompanypolicy() {
        try {

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<Policy>>() {
            }.getType();
            attachmentArrayList = gson.fromJson(policyListJson, listType);
            Policy displayedCompanyPolicy = attachmentArrayList.get(componypolicyposition);
            // Strips only the last extension, so "Leave Policy.v2.pdf" becomes "Leave Policy.v2";
            // a name with no dot leaves the title unchanged.
            if (fileName.contains(".")) {
                int n = fileName.lastIndexOf('.');
                String dotTitle = fileName.substring(0, n);
                tittle.setText(dotTitle);
            }
            if (componypolicyposition == 0) {
                previous.setVisibility(View.INVISIBLE);
            } else {
                previous.setVisibility(View.VISIBLE);
            }
            if (displayedCompanyPolicy.isViewStatus()) {
                readButton.setVisibility(View.GONE);
            } else {
                readButton.setVisibility(View.VISIBLE);
            }
            // With three policies, next shows at positions 0 and 1 and hides at 2, while previous
            // hides at 0.
            if (componypolicyposition < attachmentArrayList.size() - 1) {
                next.setVisibility(View.VISIBLE);
            } else {
                next.setVisibility(View.GONE);
            }
            // A single-policy list hides both buttons, overriding the visibility set just above.
            if (attachmentArrayList.size() == 1) {
                previous.setVisibility(View.INVISIBLE);
                next.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports the read status through Utility. Success hides the read button and shows a
     * confirmation; failure shows only an alert and leaves the local read flag that the caller
     * already set.
     */
    private void updatePolicyReadStatusOnServer(String policyFileName, String policyCompanyId, String userId, String policyCompanyCode) {
        Utility.sendPolicyReadStatusToServer(this, policyFileName, policyCompanyId, userId, policyCompanyCode, new Utility.MemoDetailCompletionHandler() {
            @Override
            public void onMemoDetailFetchCompleted(Boolean success) {
                if (success) {
                    readButton.setVisibility(View.GONE);
                    AlertHandler.showAlertDialog(getString(R.string.policy_read_status_success), PDFViewer.this);
                } else {
                    AlertHandler.showAlertDialog(getString(R.string.policy_read_status_fail), PDFViewer.this);
                }
            }
        });
    }

    /**
     * Downloads the policy named by fileName and shows it as an image, hands a doc file to an
     * external app, or renders it as a PDF with the optional password. A password error reopens
     * the policy password dialog, which calls this method again.
     */
    public void fetchCompanyPolicyPdf(String password) {

        // Runs first so that fileExtension matches the current fileName when the response is
        // routed, and so that image files switch the image view on.
        checkFileExtension();
        if (getIntent().getStringExtra(getString(R.string.companyCodePolicy)) != null) {
            companyCodePolicy = getIntent().getStringExtra(getString(R.string.companyCodePolicy));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("strCustomerGUIID", customerGUID);
        params.put("strFileName", fileName);
        params.put("iCompanyID", companyID);
        params.put("strCompanyCode", companyCodePolicy);
        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);
        vkModel.setStr(jsonString);
        String params1 = new Gson().toJson(vkModel);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);
        Request request = new Request.Builder()
                .url(getBaseUrl() + "DownloadCompanyPolicyDoc")
                .post(body)
                .addHeader("content-type", "application/json")
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                if (!response.isSuccessful()) {
                    removeProgressBar();
                    throw new IOException("Unexpected code " + response);
                }
                // Clears the previous image and recycles the PDF view, so stepping between
                // policies does not leave the old document visible behind the new one.
                PDFViewer.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(null);
                        imageView.setVisibility(View.GONE);
                        PDFView pdfView = findViewById(R.id.pdfViewer);
                        pdfView.recycle();
                    }
                });
                // The decode consumes the body stream directly on the callback thread; only the
                // view update is posted.
                if (fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream inputStream = new BufferedInputStream(response.body().byteStream());
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    PDFViewer.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                                imageView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else if (fileExtension.equalsIgnoreCase("doc")) {
                    // A file whose extension is doc, in any letter case, is copied to internal
                    // storage and opened externally by CopyReadAssets.
                    CopyReadAssets(response.body().byteStream());
                } else {
                    // Below API 32 the PDF is streamed straight from the response; from API 32 it
                    // is first saved with savePDF and then opened as a file.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                        PDFViewer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && !isDestroyed()) {
                                    findViewById(R.id.pdfViewer).setVisibility(View.VISIBLE);
                                    File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), fileName.replace("/", "").replace(" ", "_"));
                                    PDFView pdfView = findViewById(R.id.pdfViewer);

                                    pdfView.fromStream(response.body().byteStream())
                                            .enableAnnotationRendering(true)
                                            .enableSwipe(true)
                                            .password(password)
                                            .enableDoubletap(true)
                                            .nightMode(false)
                                            .linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer)))
                                            .onLoad(onLoadCompleteListener)
                                            .onError(new OnErrorListener() {
                                                @Override
                                                public void onError(Throwable t) {
                                                    // A password error prompts for the policy password.
                                                    // Once the user has confirmed a password before,
                                                    // click is true and a "Password Incorrect" toast
                                                    // comes first.
                                                    if (t instanceof com.shockwave.pdfium.PdfPasswordException) {
                                                        if (click) {
                                                            Toast.makeText(PDFViewer.this, "Password Incorrect", Toast.LENGTH_LONG).show();
                                                        }
                                                        showEditPolicyEmployeeCodePopUp();
                                                    } else {
                                                        ShowDocumentPdf(null, 1, "Failed to load PDF document.");
                                                        readButton.setVisibility(View.GONE);
                                                    }
                                                }
                                            })
                                            .load();
                                }
                            }
                        });
                    } else {
                        File pdfFile = null;
                        try {
                            pdfFile = savePDF(response.body().bytes());
                            if (pdfFile.exists()) {
                                // The same path that savePDF wrote: the files directory plus
                                // fileName with slashes removed and spaces turned into
                                // underscores, so "HR Policy.pdf" opens HR_Policy.pdf.
                                File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), fileName.replace("/", "").replace(" ", "_"));
                                PDFViewer.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing() && !isDestroyed()) {
                                            findViewById(R.id.pdfViewer).setVisibility(View.VISIBLE);
                                            PDFView pdfView = findViewById(R.id.pdfViewer);
                                            pdfView.fromFile(file)
                                                    .enableAnnotationRendering(true)
                                                    .enableSwipe(true)
                                                    .password(password)
                                                    .enableDoubletap(true)
                                                    .nightMode(false)
                                                    .linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer)))
                                                    .onLoad(onLoadCompleteListener)
                                                    .onError(new OnErrorListener() {
                                                        @Override
                                                        public void onError(Throwable t) {
                                                            if (t instanceof com.shockwave.pdfium.PdfPasswordException) {
                                                                if (click) {
                                                                    Toast.makeText(PDFViewer.this, "Password Incorrect", Toast.LENGTH_LONG).show();
                                                                }
                                                                showEditPolicyEmployeeCodePopUp();
                                                                // Returning here keeps the generic failure text from
                                                                // covering the password prompt.
                                                                return;
                                                            }
                                                            ShowDocumentPdf(null, 1, "Failed to load PDF document.");
                                                            readButton.setVisibility(View.GONE);
                                                        }
                                                    })
                                                    .load();
                                        }
                                    }
                                });

                            }

                        } catch (IOException e) {

                            PDFViewer.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.v("failed_pdf", "" + e.toString());
                                    ShowDocumentPdf(null, 1, "Failed to load PDF document.");
                                    readButton.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
                // Runs once the response is routed, before rendering finishes;
                // onLoadCompleteListener clears the bar again when the PDF has loaded.
                removeProgressBar();
            }
        });
    }

    /**
     * Uses the base URL stored in preferences, or Api.LEAVE_BASE_URL when none is stored. Endpoint
     * names are concatenated directly onto it with no separator added.
     */
    public String getBaseUrl() {
        String baseUrl = SharedPreferences.getString(PDFViewer.this, getString(R.string.sp_app), getString(R.string.sp_base_url_emanage));
        baseUrl = baseUrl == null ? Api.LEAVE_BASE_URL : baseUrl;
        return baseUrl;
    }

    /**
     * Fetches a training certificate through Utility and decodes its base64 payload. The file
     * name's extension decides the display: image view for images, Downloads plus an external app
     * for office formats, the PDF view for PDFs.
     */
    public void fetchTrainingCertificate(String trainingCode, String certificateFileName) {

        Utility.downloadTrainingCertificate(this, trainingCode, certificateFileName, new OnFetchCertificateDownloadListener() {
            @Override
            public void onCompleted(boolean success, int statusCode, String message, CertificateDownloadResponse certificateDownloadResponse) {

                if (success && statusCode == 200) {
                    // A null at any step on the way to the first detail's byte array is treated as
                    // a failed download.
                    if (certificateDownloadResponse == null || certificateDownloadResponse.getCertifacateDetails() == null || certificateDownloadResponse.getCertifacateDetails().get(0) == null || certificateDownloadResponse.getCertifacateDetails().get(0).getFileBytearray() == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(null, 1, "Error occurred. Cannot able to Download Certificate.");
                            }
                        });
                        removeProgressBar();
                    } else {
                        // The first detail's file bytes arrive as base64 text and are decoded with
                        // default flags.
                        final byte[] certificateBytes = Base64.decode(certificateDownloadResponse.getCertifacateDetails().get(0).getFileBytearray(), Base64.DEFAULT);
                        InputStream inputStream = new ByteArrayInputStream(certificateBytes);

                        // The extension checks use contains on the lowercased name and are tried
                        // in order. "cert.pdf" misses the image and office tests and reaches the
                        // PDF branch, and a name matching none gets the invalid type text.
                        if (certificateFileName.toLowerCase().contains(".png") || certificateFileName.toLowerCase().contains(".jpg") || certificateFileName.toLowerCase().contains(".jpeg")) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(certificateBytes, 0, certificateBytes.length);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        imageView.setVisibility(View.VISIBLE);
                                        PDFView pdfView = findViewById(R.id.pdfViewer);
                                        pdfView.setVisibility(View.GONE);
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        } else if (certificateFileName.toLowerCase().contains(".doc") || certificateFileName.toLowerCase().contains(".docx") || certificateFileName.toLowerCase().contains(".xls") || certificateFileName.contains(".xlsx") || certificateFileName.toLowerCase().contains(".ppt") || certificateFileName.toLowerCase().contains(".pptx")) {

                            imageView.setVisibility(View.GONE);
                            final PDFView pdfView = findViewById(R.id.pdfViewer);
                            pdfView.setVisibility(View.GONE);
                            try {
                                final File directoryDown = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS);
                                if (!directoryDown.exists()) {
                                    directoryDown.mkdirs();
                                }
                                // Saved under the certificate's own name in Downloads, replacing a
                                // file already there.
                                final File file = resolveInDirectory(directoryDown, certificateFileName);
                                if (file.exists()) {
                                    file.delete();           // delete that existing file in your folder
                                }
                                final FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
                                fileOutputStream.write(certificateBytes);
                                fileOutputStream.close();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowDocumentPdf(file, 0, "");
                                    }
                                });


                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowDocumentPdf(null, 1, "Error occured. Failed to View");
                                    }
                                });
                            }
                        } else if (certificateFileName.toLowerCase().contains(".pdf")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && !isDestroyed()) {
                                        imageView.setVisibility(View.GONE);
                                        PDFView pdfView = findViewById(R.id.pdfViewer);
                                        pdfView.setVisibility(View.VISIBLE);
                                        pdfView.fromStream(inputStream).enableAnnotationRendering(true)
                                                .enableSwipe(true)
                                                .enableDoubletap(true)
                                                .nightMode(false)
                                                .linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer)))
                                                .onLoad(onLoadCompleteListener)
                                                .load();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShowDocumentPdf(null, 1, "Error occurred. Invalid File type or File type extension.");
                                }
                            });
                        }
                        removeProgressBar();
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDocumentPdf(null, 1, message);
                        }
                    });
                    removeProgressBar();
                }
            }
        });
    }

    /**
     * Same display rules as fetchTrainingCertificate, but for a custom request code. The name
     * checked for the extension is the certificateFileName field, filled from the FileName extra
     * in onCreate.
     */
    public void fetchCustomTrainingCertificate(String cuRequestCode) {
        Utility.downloadCustomTrainingCertificate(this, cuRequestCode, new OnFetchCertificateDownloadListener() {
            @Override
            public void onCompleted(boolean success, int statusCode, String message, CertificateDownloadResponse certificateDownloadResponse) {
                if (success && statusCode == 200) {
                    if (certificateDownloadResponse == null || certificateDownloadResponse.getCertifacateDetails() == null || certificateDownloadResponse.getCertifacateDetails().get(0) == null || certificateDownloadResponse.getCertifacateDetails().get(0).getFileBytearray() == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(null, 1, "Error occurred. Cannot able to Download Certificate.");
                            }
                        });
                        removeProgressBar();
                    } else {
                        final byte[] certificateBytes = Base64.decode(certificateDownloadResponse.getCertifacateDetails().get(0).getFileBytearray(), Base64.DEFAULT);
                        InputStream inputStream = new ByteArrayInputStream(certificateBytes);

                        if (certificateFileName.toLowerCase().contains(".png") || certificateFileName.toLowerCase().contains(".jpg") || certificateFileName.toLowerCase().contains(".jpeg")) {

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(certificateBytes, 0, certificateBytes.length);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        imageView.setVisibility(View.VISIBLE);
                                        PDFView pdfView = findViewById(R.id.pdfViewer);
                                        pdfView.setVisibility(View.GONE);
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        } else if (certificateFileName.toLowerCase().contains(".doc") || certificateFileName.toLowerCase().contains(".docx") || certificateFileName.toLowerCase().contains(".xls") || certificateFileName.contains(".xlsx") || certificateFileName.toLowerCase().contains(".ppt") || certificateFileName.toLowerCase().contains(".pptx")) {
                            imageView.setVisibility(View.GONE);
                            final PDFView pdfView = findViewById(R.id.pdfViewer);
                            pdfView.setVisibility(View.GONE);
                            try {
                                final File directoryDown = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS);
                                if (!directoryDown.exists()) {
                                    directoryDown.mkdirs();
                                }
                                final File file = resolveInDirectory(directoryDown, certificateFileName);
                                if (file.exists()) {
                                    file.delete();           // delete that existing file in your folder
                                }
                                final FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
                                fileOutputStream.write(certificateBytes);
                                fileOutputStream.close();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowDocumentPdf(file, 0, "");
                                    }
                                });

                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowDocumentPdf(null, 1, "Error occured. Failed to View");
                                    }
                                });
                            }
                        } else if (certificateFileName.toLowerCase().contains(".pdf")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && !isDestroyed()) {
                                        imageView.setVisibility(View.GONE);
                                        PDFView pdfView = findViewById(R.id.pdfViewer);
                                        pdfView.setVisibility(View.VISIBLE);
                                        pdfView.fromStream(inputStream).enableAnnotationRendering(true)
                                                .enableSwipe(true)
                                                .enableDoubletap(true)
                                                .nightMode(false)
                                                .linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer)))
                                                .onLoad(onLoadCompleteListener)
                                                .load();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShowDocumentPdf(null, 1, "Error occurred. Invalid File type or File type extension.");
                                }
                            });
                        }
                        removeProgressBar();
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDocumentPdf(null, 1, message);
                        }
                    });
                    removeProgressBar();
                }
            }
        });
    }


    /**
     * Downloads an employee document from DownloadEmployeeDoc. Images go to the image view, office
     * and text files are saved to Downloads for an external app, and anything else is rendered as
     * a PDF.
     */
    public void fetchEmployeeDocumentPdf() {

        checkFileExtension();
        // The employeeCode extra, when present, replaces the code taken from Utility.
        if (getIntent().getStringExtra(getString(R.string.employeeCode)) != null) {
            employeeCode = getIntent().getStringExtra(getString(R.string.employeeCode));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("strCustomerGUIID", customerGUID);
        params.put("strFileName", fileName);
        params.put("iCompanyID", companyID);
        params.put("EmpCode", employeeCode);
        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);
        vkModel.setStr(jsonString);
        Log.d(TAG, "fetchEmployeeDocumentPdf request1==> " + Utility.encrypt(new Gson().toJson(params)));
        Log.d(TAG, "fetchEmployeeDocumentPdf request2==> " + new Gson().toJson(params));


        String params1 = new Gson().toJson(vkModel);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);
        Request request = new Request.Builder()
                .url(getBaseUrl() + "DownloadEmployeeDoc")
                .post(body)
                .addHeader("content-type", "application/json")
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                // The bar is cleared as soon as a successful response arrives, before the content
                // is routed.
                removeProgressBar();
                if (fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream inputStream = new BufferedInputStream(response.body().byteStream());
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    PDFViewer.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // checkFileExtension already switched the image view on, so only the
                            // bitmap is set here.
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } else if (fileExtension.compareToIgnoreCase("DOC") == 0 || fileExtension.compareToIgnoreCase("DOCX") == 0 || fileExtension.compareToIgnoreCase("XLS") == 0 || fileExtension.compareToIgnoreCase("XLSX") == 0 || fileExtension.compareToIgnoreCase("PPT") == 0 || fileExtension.compareToIgnoreCase("PPTX") == 0 || fileExtension.compareToIgnoreCase("TXT") == 0) {

                    try {

                        final byte[] bytes = response.body().bytes();

                        final File directoryDown = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS);
                        if (!directoryDown.exists()) {
                            directoryDown.mkdirs();
                        }
                        final File file = resolveInDirectory(directoryDown, fileName);        //check if same name exists any existing files in a folder
                        if (file.exists()) {
                            file.delete();           // delete that existing file in your folder
                        }
                        final FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
                        fileOutputStream.write(bytes);
                        fileOutputStream.close();


                        PDFViewer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(file, 0, "");
                            }
                        });

                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(null, 1, "Error occured. Failed to View");
                            }
                        });
                    }

                } else {
                    // As for policies, below API 32 the stream is rendered directly, and from API
                    // 32 the bytes go through savePDF first.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {

                        PDFViewer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && !isDestroyed()) {
                                    PDFView pdfView = findViewById(R.id.pdfViewer);

                                    pdfView.fromStream(response.body().byteStream())
                                            .enableAnnotationRendering(true)
                                            .enableSwipe(true)
                                            .enableDoubletap(true)
                                            .nightMode(false)
                                            .linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer)))
                                            .onLoad(onLoadCompleteListener)
                                            .onError(new OnErrorListener() {
                                                @Override
                                                public void onError(Throwable t) {
                                                    ShowDocumentPdf(null, 1, "Failed to load PDF document.");
                                                    readButton.setVisibility(View.GONE);

                                                }
                                            })
                                            .load();
                                }
                            }
                        });
                    } else {
                        File pdfFile = null;
                        try {

                            pdfFile = savePDF(response.body().bytes());

                            if (pdfFile.exists()) {
                                File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), fileName.replace("/", "").replace(" ", "_"));

                                PDFViewer.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing() && !isDestroyed()) {
                                            PDFView pdfView = findViewById(R.id.pdfViewer);

                                            pdfView.fromFile(file)
                                                    .enableAnnotationRendering(true)
                                                    .enableSwipe(true)
                                                    .enableDoubletap(true)
                                                    .nightMode(false)
                                                    .linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer)))
                                                    .onLoad(onLoadCompleteListener)
                                                    .onError(new OnErrorListener() {
                                                        @Override
                                                        public void onError(Throwable t) {
                                                            ShowDocumentPdf(null, 1, "Failed to load PDF document.");
                                                            readButton.setVisibility(View.GONE);

                                                        }
                                                    })
                                                    .load();
                                        }
                                    }
                                });
                            }
                        } catch (IOException e) {
                            PDFViewer.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShowDocumentPdf(null, 1, "Failed to load PDF document.");
                                    readButton.setVisibility(View.GONE);
                                }
                            });

                        }

                    }
                }
            }
        });
    }

    /**
     * Requests the same document again and saves it in public Downloads as "<millis>_" plus
     * fileName, using System.currentTimeMillis, so repeated downloads of one file do not overwrite
     * each other.
     */
    public void getEmployeeDocumentDownload() {
        progressBar.setVisibility(View.VISIBLE);
        checkFileExtension();
        if (getIntent().getStringExtra(getString(R.string.employeeCode)) != null) {
            employeeCode = getIntent().getStringExtra(getString(R.string.employeeCode));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("strCustomerGUIID", customerGUID);
        params.put("strFileName", fileName);
        params.put("iCompanyID", companyID);
        params.put("EmpCode", employeeCode);
        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);
        vkModel.setStr(jsonString);

        String params1 = new Gson().toJson(vkModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);
        Request request = new Request.Builder()
                .url(getBaseUrl() + "DownloadEmployeeDoc")
                .post(body)
                .addHeader("content-type", "application/json")
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
                showMessage("Document downloaded failed!");
            }

            @Override
            public void onResponse(Call call, final Response response) {
                if (response.body() != null) {
                    removeProgressBar();
                    // Without the permission, the request dialog is shown and this response is
                    // dropped, so the user taps download again after granting.
                    if (!checkIfAlreadyhavePermission()) {
                        requestForSpecificPermission();
                    } else {
                        File directoryDown = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS);

                        String fileNameNew = System.currentTimeMillis() + "_" + fileName;
                        try {
                            File file = resolveInDirectory(directoryDown, fileNameNew);
                            byte[] byt = response.body().bytes();
                            if (byt != null) {
                                try (FileOutputStream output = new FileOutputStream(file)) {
                                    output.write(byt);
                                }
                                showMessage("Document saved successfully!");
                            } else {
                                showMessage("Document downloaded failed!");
                            }
                        } catch (IOException exp) {
                            showMessage("Document downloaded failed! " + exp.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts a short toast on the UI thread with the application context, so network callbacks can
     * report results.
     */
    private void showMessage(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Downloads a memo or onboarding document from DownloadMemo and renders it, asking for a
     * password when the PDF is protected. clicked marks a retry with a password the user has
     * typed.
     */
    public void fetchMemoPDF(String password, boolean clicked) {

        String memoCreatedId = getIntent().getExtras().getString(getString(R.string.pdf_memo_created_id));
        String memoDocId = getIntent().getExtras().getString(getString(R.string.pdf_memo_doc_id));

        String obStatus = getIntent().getExtras().getString("obStatus");

        Map<String, Object> params = new HashMap<>();
        params.put("CustomerGUID", customerGUID);

        // obStatus decides which ID pair carries the extras. Null puts the memo IDs in both pairs;
        // an empty string gives memo IDs and empty onboarding IDs; a non-empty value gives zero
        // memo IDs and sends the extras as onboarding IDs.
        if (obStatus != null && !obStatus.isEmpty()) {
            params.put("MemoDocId", 0);
            params.put("MemoCreatedId", 0);
        } else {
            params.put("MemoDocId", memoDocId);
            params.put("MemoCreatedId", memoCreatedId);
        }

        params.put("DocFileName", fileName);


        if (obStatus != null && obStatus.isEmpty()) {
            params.put("OnboardingCreatedID", "");
            params.put("OnboardingDocumentID", "");
        } else {
            params.put("OnboardingCreatedID", memoCreatedId);
            params.put("OnboardingDocumentID", memoDocId);
        }

        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        vkModel.setStr(Utility.encrypt(json));


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(vkModel));
        String isVerified = SharedPreferences.getLong(this, getString(R.string.sp_app), getString(R.string.sp_isapiVerified)) == 0 ? "false" : "true";
        String device_unique = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_device_unique));
        String customerGuid = Utility.getGUID(this);
        String email = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_email));
        String iToken = SharedPreferences.getString(this, getString(R.string.sp_app), "iToken");
        String tempiToken = (iToken == null) ? "" : iToken;
        // A plain client without the shared interceptor, so the headers are attached on the
        // request below and OkHttp's default timeouts apply instead of 120 seconds.
        OkHttpClient httpClient = new OkHttpClient();

        String url = getBaseUrl() + "DownloadMemo";

        // A missing email sends an empty 9p1d4r header, and tempiToken stands in for a missing
        // token, because OkHttp rejects null header values.
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("isVerified", Utility.encrypt(isVerified))
                .addHeader("4v9d", Utility.encrypt(device_unique))
                .addHeader("7u9d", Utility.getFormatedData(customerGuid))
                .addHeader("9p1d4r", email != null ? Utility.encrypt(Utility.decrypt(email)) : "")
                .addHeader("20y16e", Utility.encrypt("Mobile"))
                .addHeader("isNew", Utility.vkEncrypt("V2"))
                .addHeader("IToken", tempiToken)
                .build();

        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    removeProgressBar();
                    throw new IOException("Unexpected code " + response);
                }

                // The extension comes from the "extension" extra. Office formats take the
                // Downloads path, and anything else goes to the password-aware PDF renderer.
                String extension = getIntent().getExtras().getString("extension");

                if (extension == null) {
                    removeProgressBar();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDocumentPdf(null, 1, "Invalid FileType. Failed to View");
                        }
                    });

                } else if (extension.compareToIgnoreCase("DOC") == 0 || extension.compareToIgnoreCase("DOCX") == 0
                        || extension.compareToIgnoreCase("XLS") == 0 || extension.compareToIgnoreCase("XLSX") == 0
                        || extension.compareToIgnoreCase("PPT") == 0 || extension.compareToIgnoreCase("PPTX") == 0) {
                    try {

                        final byte[] bytes = response.body().bytes();
                        final File directoryDown = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS);
                        if (!directoryDown.exists()) {
                            directoryDown.mkdirs();
                        }
                        final File file = resolveInDirectory(directoryDown, fileName);        //check if same name exists any existing files in a folder
                        if (file.exists()) {
                            file.delete();           // delete that existing file in your folder
                        }
                        final FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
                        fileOutputStream.write(bytes);
                        fileOutputStream.close();

                        PDFViewer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(file, 0, "");
                            }
                        });

                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(null, 1, "Error occured. Failed to View");
                            }
                        });
                    }
                } else {
                    // The bytes are read once and passed on; the clicked flag decides whether a
                    // failed password shows "Password Incorrect".
                    final byte[] bytes = response.body().bytes();

                    ShowPasswordProtectedMemoPDF(response.body().byteStream(), bytes,
                            password, clicked);

                }

                removeProgressBar();
            }
        });

    }

    /**
     * Downloads a personal particulars attachment with the given params through the shared client.
     * The extension extra routes the result to an error text, to Downloads plus an external app,
     * or to PDF display.
     */
    public void fetchPersonalParticularAttachment(Map<String, Object> params) {

        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);

        vkModel.setStr(jsonString);

        String params1 = new Gson().toJson(vkModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);

        boolean isVerified = SharedPreferences.getLong(this, getString(R.string.sp_app), getString(R.string.sp_isapiVerified)) == 0 ? false : true;
        int countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        String customerGuid = Utility.getGUID(this);
        String device_unique = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_device_unique));
        String email = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_email));
        String iToken = SharedPreferences.getString(this, getString(R.string.sp_app), "iToken");

        Request request = new Request.Builder()
                .url(getBaseUrl() + "GetDownloadAttachment")
                .post(body)
                .addHeader("Content-Type", "application/json")
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }

                String extension = getIntent().getExtras().getString("extension");

                // With no extension, the read button is hidden and the callback returns early; the
                // progress bar was cleared just before.
                if (extension == null) {
                    removeProgressBar();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDocumentPdf(null, 1, "Invalid FileType. Failed to View");
                            readButton.setVisibility(View.GONE);
                        }
                    });
                    return;
                } else if (extension.compareToIgnoreCase("DOC") == 0 || extension.compareToIgnoreCase("DOCX") == 0
                        || extension.compareToIgnoreCase("XLS") == 0 || extension.compareToIgnoreCase("XLSX") == 0
                        || extension.compareToIgnoreCase("PPT") == 0 || extension.compareToIgnoreCase("PPTX") == 0 || extension.compareToIgnoreCase("TXT") == 0) {
                    try {

                        final byte[] bytes = response.body().bytes();

                        final File directoryDown = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS);
                        if (!directoryDown.exists()) {
                            directoryDown.mkdirs();
                        }
                        final File file = resolveInDirectory(directoryDown, fileName);        //check if same name exists any existing files in a folder
                        if (file.exists()) {
                            file.delete();           // delete that existing file in your folder
                        }
                        final FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
                        fileOutputStream.write(bytes);
                        fileOutputStream.close();

                        PDFViewer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(file, 0, "");
                            }
                        });

                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(null, 1, "Error occured. Failed to View");
                            }
                        });
                    }
                } else {
                    // Below API 32 the stream is rendered directly in the PDF view. From API 32
                    // the bytes are saved and shown through the WebView page instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                        if (!isFinishing() && !isDestroyed())
                            ((PDFView) findViewById(R.id.pdfViewer)).fromStream(response.body().byteStream())
                                    .enableSwipe(true).nightMode(false)
                                    .linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer)))
                                    .onLoad(onLoadCompleteListener).onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable t) {
                                            ShowDocumentPdf(null, 1, "Failed to load PDF document.");
                                            readButton.setVisibility(View.GONE);
                                        }
                                    }).load();
                    } else {
                        File pdfFile = null;
                        try {
                            pdfFile = savePDF(response.body().bytes());
                            if (pdfFile.exists()) {
                                File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), fileName.replace("/", "").replace(" ", "_"));
                                showPdfOnWebView(file);
                            }
                        } catch (IOException e) {
                            runOnUiThread(() -> {
                                ShowDocumentPdf(null, 1, "Failed to load PDF document.");
                                readButton.setVisibility(View.GONE);
                            });
                        }
                    }
                }
                removeProgressBar();
            }
        });
    }

    /**
     * Path segments of the IT proof URL other than the scheme and host. fetchITDeclaredProofs
     * fills it, and checkStringFromURL matches blob directory prefixes against it.
     */
    ArrayList<String> itAttachments_Splits;

    /**
     * Background download of one blob from Azure storage into a local file named after fileName,
     * followed on the UI thread by display chosen from that name's extension.
     */
    public class RetrievePDFfromUrl extends AsyncTask<String, Void, File> {

        File document;
        String storageConnectionString;
        String urlFilename;
        boolean fileFound = false;

        /**
         * params[0] is the blob name to search for. A name containing ".zip" puts the local copy
         * in public Downloads; other names put it in internal storage. The local file name comes
         * from the fileName field.
         */
        @Override
        public File doInBackground(String... params) {

            storageConnectionString = "DefaultEndpointsProtocol=https;AccountName=" + Api.IN_BLOB_CONTAINER_NAME + ";AccountKey=" + Api.IN_BLOB_KEY;
            urlFilename = (params[0]);
            File directoryDown;
            // zip files go to Downloads, everything else to internal storage
            if (urlFilename != null && !urlFilename.isEmpty() && urlFilename.contains(".zip")) {
                directoryDown = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
            } else {
                directoryDown = getApplicationContext().getFilesDir();
            }
            if (!directoryDown.exists()) {
                directoryDown.mkdirs();
            }
            try {
                document = resolveInDirectory(directoryDown, fileName);        //check if same name exists any existing files in a folder
            } catch (IOException e) {
                return null;
            }
            // Deleting the old copy first means only a blob found in this run is shown. fileFound,
            // not the file's existence, tells onPostExecute whether the search succeeded.
            if (document.exists()) {
                document.delete();           // delete that existing file in your folder
            }

            CloudStorageAccount cloudStorageAccount = null;
            CloudBlobClient blobClient = null;
            CloudBlobContainer container = null;
            Iterable<ListBlobItem> blobs = null;

            try {
                // The account name and key come from Api constants. The container is the one named
                // in attachment_IT_url's path, and its listing is searched recursively.
                cloudStorageAccount = CloudStorageAccount.parse(storageConnectionString);
                blobClient = cloudStorageAccount.createCloudBlobClient();
                CloudBlobContainer cloudBlobContainer = new CloudBlobContainer(URI.create(attachment_IT_url));
                container = blobClient.getContainerReference("/" + cloudBlobContainer.getName());
                blobs = container.listBlobs();
                return recursiveAzureBlobAccessDirectory(blobs);

            } catch (Exception e) {

                return null;
            }

        }

        /**
         * Walks directory entries while no file has been found. A directory qualifies when its
         * prefix contains one of the URL segments and the URL contains the prefix. The first blob
         * inside whose name contains urlFilename, ignoring case, is downloaded into document.
         */
        public File recursiveAzureBlobAccessDirectory(Iterable<ListBlobItem> blobs) throws StorageException, IOException, URISyntaxException {

            for (ListBlobItem item : blobs) {
                if (item instanceof CloudBlobDirectory) {

                    if (!fileFound) {
                        final CloudBlobDirectory directory = (CloudBlobDirectory) item;
                        String directoryName = directory.getPrefix();
                        //check string from url
                        if (checkStringFromURL(directoryName)) {
                            if (attachment_IT_url != null && !attachment_IT_url.isEmpty() && attachment_IT_url.contains(directoryName)) {
                                for (ListBlobItem innerBlobItem : directory.listBlobs()) {

                                    if (innerBlobItem instanceof CloudBlob) {
                                        final CloudBlob blob = (CloudBlob) innerBlobItem;
                                        // The break ends only the inner loop; the fileFound check
                                        // stops the outer loop from opening further directories.
                                        if (blob.getName().toLowerCase().contains(urlFilename.toLowerCase())) {
                                            blob.downloadToFile(document.getPath());
                                            fileFound = true;
                                            break;
                                        }
                                    } else if (innerBlobItem instanceof CloudBlobDirectory) {
                                        final CloudBlobDirectory directory1 = (CloudBlobDirectory) innerBlobItem;
                                        // The nested call's returned file is ignored. A match
                                        // inside it sets the shared fileFound and writes to the
                                        // same document.
                                        recursiveAzureBlobAccessDirectory(directory1.listBlobs());
                                    }
                                }
                            }
                        }

                    }
                }
            }
            // Returns the target file whether or not anything was written; onPostExecute checks
            // fileFound to tell the two apart.
            return document;
        }

        /**
         * Runs on the UI thread. A null file or no match shows the no-data text; otherwise
         * fileName's extension picks the image view, the zip notice, or the PDF view.
         */
        @Override
        public void onPostExecute(final File document) {
            if (document == null || !fileFound) {
                pdfView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                no_data_TextView.setVisibility(View.VISIBLE);
                removeProgressBar();
                return;
            }
            webView.setVisibility(View.GONE);
            if (fileName.toLowerCase().contains(".png") || fileName.toLowerCase().contains(".jpg") || fileName.toLowerCase().contains(".jpeg")) {
                pdfView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeFile(document.getAbsolutePath());
                imageView.setImageBitmap(bitmap);
                removeProgressBar();
            } else if (fileName.toLowerCase().contains(".zip")) {
                imageView.setVisibility(View.GONE);
                final PDFView pdfView = findViewById(R.id.pdfViewer);
                pdfView.setVisibility(View.GONE);
                try {
                    // This already runs on the UI thread, so runOnUiThread executes the notice
                    // immediately.
                    PDFViewer.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowZIPFile(document, 0, "");
                        }
                    });

                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowZIPFile(null, 1, "Error occurred. Unable to download Zip file.");
                        }
                    });
                }
            } else {
                pdfView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // Plain vertical rendering fitted to the view's width, with no password and no
                // annotations.
                pdfView.fromFile(document)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                        // spacing between pages in dp. To define spacing color, set view background
                        .spacing(0).autoSpacing(false)
                        .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
                        .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
                        .pageSnap(false)

                        .load();
                removeProgressBar();
            }
        }

        /**
         * True when a stored URL segment is a substring of the prefix; for example, segment "emp1"
         * matches prefix "emp1/".
         */
        public boolean checkStringFromURL(String referenceString) {
            boolean found = false;

            for (int i = 0; i < itAttachments_Splits.size(); i++) {
                if (referenceString.contains(itAttachments_Splits.get(i))) {
                    found = true;
                    break;
                }
            }
            return found;
        }
    }

    /**
     * Splits the proof URL on "/" and keeps segments that are not blank and contain neither "http"
     * nor ".net". The last kept segment becomes the blob name, with the fileName field as the
     * fallback when none remain. For a host containing .net and the path /proofs/emp1/rent.pdf,
     * the kept segments are proofs, emp1 and rent.pdf, and the search is for rent.pdf.
     */
    public void fetchITDeclaredProofs(String it_attachmentUrl) {

        this.itAttachments_Splits = new ArrayList<>();

        String[] splits = it_attachmentUrl.split("/");
        for (int j = 0; j < splits.length; j++) {

            if (!splits[j].trim().contains(".net") && !splits[j].trim().contains("http") && !splits[j].trim().isEmpty()) {
                itAttachments_Splits.add(splits[j]);
            }
        }
        String fileName = "";
        if (!itAttachments_Splits.isEmpty() && itAttachments_Splits.size() > 0) {
            fileName = itAttachments_Splits.get(itAttachments_Splits.size() - 1);
        }

        new RetrievePDFfromUrl().execute((fileName == null || fileName.trim().isEmpty()) ? this.fileName : fileName);

    }

    /**
     * Downloads a leave, claim or candidate attachment. Office files go to Downloads and an
     * external app; anything else is streamed to the PDF view without password handling.
     */
    public void fetchLeaveAttachment(Map<String, Object> params) {

        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);

        vkModel.setStr(jsonString);

        String params1 = new Gson().toJson(vkModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);
        // type 6 selects DownloadECFile and 9 selects DownloadCandidateFile; other types, such as
        // 4, use DownloadFile.
        String tempUrl = type == 6 ? "DownloadECFile" : (type == 9 ? "DownloadCandidateFile" : "DownloadFile");
        Request request = new Request.Builder()
                .url(getBaseUrl() + tempUrl)
                .post(body)
                .addHeader("content-type", "application/json")
                .build();
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }

                String extension = getIntent().getExtras().getString("extension");

                if (extension == null) {
                    removeProgressBar();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDocumentPdf(null, 1, "Invalid FileType. Failed to View");
                        }
                    });

                } else if (extension.compareToIgnoreCase("DOC") == 0 || extension.compareToIgnoreCase("DOCX") == 0 || extension.compareToIgnoreCase("XLS") == 0 || extension.compareToIgnoreCase("XLSX") == 0 || extension.compareToIgnoreCase("PPT") == 0 || extension.compareToIgnoreCase("PPTX") == 0) {
                    try {

                        final byte[] bytes = response.body().bytes();
                        final File directoryDown = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS);
                        if (!directoryDown.exists()) {
                            directoryDown.mkdirs();
                        }
                        final File file = resolveInDirectory(directoryDown, fileName);        //check if same name exists any existing files in a folder
                        if (file.exists()) {
                            file.delete();           // delete that existing file in your folder
                        }
                        final FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
                        fileOutputStream.write(bytes);
                        fileOutputStream.close();


                        PDFViewer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(file, 0, "");
                            }
                        });

                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(null, 1, "Error occured. Failed to View");
                            }
                        });
                    }
                } else {
                    if (!isFinishing() && !isDestroyed())
                        ((PDFView) findViewById(R.id.pdfViewer)).fromStream(response.body().byteStream()).enableSwipe(true).nightMode(false).onLoad(onLoadCompleteListener).load();
                }

                removeProgressBar();
            }
        });
    }

    /**
     * Downloads a grievance attachment from GMFileDownload using the ticket params. Images go to
     * the image view, a doc file opens externally, and anything else is streamed into the PDF
     * view.
     */
    public void fetchGrievanceTicketPdf(Map<String, Object> params) {
        checkFileExtension();
        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);

        vkModel.setStr(jsonString);
        Log.d("pdfviewwewe", vkModel.str + "--" + new Gson().toJson(params));
        String params1 = new Gson().toJson(vkModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);
        Request request = new Request.Builder()
                .url(getBaseUrl() + "GMFileDownload")
                .post(body)
                .addHeader("content-type", "application/json")
                .build();
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                if (fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream inputStream = new BufferedInputStream(response.body().byteStream());
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } else if (fileExtension.equalsIgnoreCase("doc")) {
                    CopyReadAssets(response.body().byteStream());
                } else {
                    PDFViewer.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && !isDestroyed())
                                ((PDFView) findViewById(R.id.pdfViewer)).fromStream(response.body().byteStream()).enableAnnotationRendering(true).enableSwipe(true).nightMode(false).enableDoubletap(true).linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer))).onLoad(onLoadCompleteListener).load();
                        }
                    });
                }
                removeProgressBar();
            }
        });
    }

    /**
     * Downloads an onboarding letter from DownloadLetterFile with a plain client and explicit
     * headers. Office formats are routed to Downloads, and others are rendered through
     * ShowPasswordProtectedLetterHeadPDF with the optional password.
     */
    public void fetchLetterHeadPDF(String password) {

        int userId = SharedPreferences.getInteger(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_userid));
        Map<String, Object> params = new HashMap<>();
        params.put("strCustomerGUID", customerGUID);
        params.put("OnboardingDocumentID", onboardingDocumentID);
        params.put("empcode", employeeCode);
        params.put("userId", userId);
        params.put("DocFileName", fileName);
        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);

        vkModel.setStr(jsonString);

        String params1 = new Gson().toJson(vkModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);

        String isVerified = SharedPreferences.getLong(this, getString(R.string.sp_app), getString(R.string.sp_isapiVerified)) == 0 ? "false" : "true";
        String device_unique = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_device_unique));
        String email = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_email));
        String iToken = SharedPreferences.getString(this, getString(R.string.sp_app), "iToken");
        String tempiToken = (iToken == null) ? "" : iToken;

        OkHttpClient httpClient = new OkHttpClient();

        String url = getBaseUrl() + "DownloadLetterFile";

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("content-type", "application/json")
                .addHeader("isVerified", Utility.encrypt(isVerified))
                .addHeader("4v9d", Utility.encrypt(device_unique))
                .addHeader("7u9d", Utility.getFormatedData(Utility.getGUID(this)))
                .addHeader("9p1d4r", email != null ? Utility.encrypt(Utility.decrypt(email)) : "")
                .addHeader("20y16e", Utility.encrypt("Mobile"))
                .addHeader("isNew", Utility.vkEncrypt("V2"))
                .addHeader("IToken", tempiToken)
                .build();

        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A failed status shows the error text first, because the throw skips the rest of
                // the callback.
                if (!response.isSuccessful()) {
                    removeProgressBar();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDocumentPdf(null, 1, "Invalid FileType/Unable to download file from server. Failed to View. Please try again later.");
                        }
                    });
                    throw new IOException("Unexpected code " + response);
                }

                String extension = getIntent().getExtras().getString("extension");

                if (extension == null) {
                    removeProgressBar();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDocumentPdf(null, 1, "Unable to download Personal Message,please try again later");
                        }
                    });

                } else if (extension.compareToIgnoreCase("DOC") == 0 || extension.compareToIgnoreCase("DOCX") == 0
                        || extension.compareToIgnoreCase("XLS") == 0 || extension.compareToIgnoreCase("XLSX") == 0
                        || extension.compareToIgnoreCase("PPT") == 0 || extension.compareToIgnoreCase("PPTX") == 0) {
                    try {

                        final byte[] bytes = response.body().bytes();
                        final File directoryDown = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS);
                        if (!directoryDown.exists()) {
                            directoryDown.mkdirs();
                        }
                        final File file = resolveInDirectory(directoryDown, fileName);        //check if same name exists any existing files in a folder
                        if (file.exists()) {
                            file.delete();           // delete that existing file in your folder
                        }
                        final FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
                        fileOutputStream.write(bytes);
                        fileOutputStream.close();

                        PDFViewer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(file, 0, "");
                            }
                        });

                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDocumentPdf(null, 1, "Error occured. Failed to View");
                            }
                        });
                    }
                } else {

                    // The response stream is passed straight through, so the PDF view reads the
                    // body directly.
                    ShowPasswordProtectedLetterHeadPDF(response.body().byteStream(), password);
                }
                removeProgressBar();
            }
        });

    }

    /**
     * Renders from the byte array so the same bytes can be reused. A password error opens the
     * password dialog; an IOException from the renderer saves the bytes and shows them through the
     * WebView page instead. The inputStream argument is not read here.
     */
    public void ShowPasswordProtectedMemoPDF(InputStream inputStream, byte[] bytes, String password, boolean ifError) {

        if (!isFinishing() && !isDestroyed())
            ((PDFView) findViewById(R.id.pdfViewer))
                    .fromBytes(bytes)
                    .enableAnnotationRendering(true)
                    .linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer)))
                    .password(password)
                    .nightMode(false)
                    .enableSwipe(true)
                    .onLoad(onLoadCompleteListener)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            if (t instanceof com.shockwave.pdfium.PdfPasswordException) {
                                if (ifError) {
                                    Toast.makeText(PDFViewer.this, "Password Incorrect", Toast.LENGTH_LONG).show();
                                }

                                showEditEmployeeCodePopUp();

                            } else if (t instanceof IOException) {
                                try {
                                    File pdfFile = savePDF(bytes);
                                    if (pdfFile.exists()) {
                                        File directoryDown = Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DOWNLOADS);
                                        File file = new File(directoryDown, fileName.replace("/", "").replace(" ", "_"));

                                        showPdfOnWebView(pdfFile);
                                    }
                                } catch (IOException e) {
                                    android.util.Log.e(TAG, "onError: " + e.getMessage());
                                }

                            }
                        }
                    })
                    .load();
    }

    /**
     * Writes the bytes to the app's internal files directory under fileName, with "/" removed and
     * spaces turned into "_", replacing an older copy. For example, "HR Policy 2/3.pdf" becomes
     * HR_Policy_23.pdf. Callers rebuild the same path to open the file.
     */
    private File savePDF(byte[] pdfBytes) throws IOException {
        File internalStorageDir = getApplicationContext().getFilesDir();
        File pdfFile = resolveInDirectory(internalStorageDir, fileName.replace("/", "").replace(" ", "_"));
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
        FileOutputStream outputStream = new FileOutputStream(pdfFile.getPath());
        outputStream.write(pdfBytes);
        outputStream.close();
        return pdfFile;
    }

    /**
     * Returns the file only if its canonical path starts with the directory's canonical path plus
     * a separator. The trailing separator stops /data/files2/x from passing for the directory
     * /data/files, and a name like "../x" is rejected.
     */
    private File resolveInDirectory(File directory, String name) throws IOException {
        File file = new File(directory, name);
        String basePath = directory.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Loads the bundled asset page index.html into the WebView, and once it finishes calls the
     * page's LoadPdfFromUrl function with the file's absolute path. The PDF view is hidden while
     * the WebView is shown.
     */
    private void showPdfOnWebView(final File fileUrl) {
        try {
            PDFViewer.this.runOnUiThread(() -> {
                // Replaces the UI thread's StrictMode thread policy with one that permits
                // everything; it stays in effect until another policy is set.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                WebSettings settings = this.webView.getSettings();
                settings.setUserAgentString("MMozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) " + "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357" + ".65 Mobile Safari/537.36");
                // JavaScript is enabled for the injected LoadPdfFromUrl call. The file URL
                // settings let the page, itself loaded from a file URL, reach the local path it is
                // given.
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                settings.setAllowFileAccess(true);
                this.webView.getSettings().setAllowFileAccessFromFileURLs(true);
                this.webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
                this.webView.getSettings().setAllowFileAccessFromFileURLs(true);
                this.webView.getSettings().setAllowFileAccess(true);
                this.webView.getSettings().setBuiltInZoomControls(true);
                this.webView.getSettings().setDisplayZoomControls(true);
                this.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

                this.webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView wvIn, String url, Bitmap favicon) {
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // escape the path so it stays inside the quoted JavaScript string
                        String filePath = String.valueOf(fileUrl.getAbsoluteFile()).replace("\\", "\\\\").replace("'", "\\'");
                        // Backslashes are doubled before quotes are escaped, so the backslash
                        // added for a quote is not doubled again: a'b becomes a\'b inside the
                        // quoted argument.
                        String theUrl = "javascript:(function(){LoadPdfFromUrl('" + filePath + "');})()";
                        webView.loadUrl(theUrl);
                    }

                    // Web links open inside the WebView. Other URLs that differ from the current
                    // one go to an external app, after which the page reloads. Returning true in
                    // both cases keeps the WebView from navigating on its own.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                            return true;
                        }

                        if (!url.equalsIgnoreCase(view.getUrl())) {
                            Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                startActivity(target);
                            } catch (ActivityNotFoundException e) {
                                // No installed app handles this link; ignore the tap.
                            }
                            view.reload();
                        }
                        return true;
                    }
                });

                pdfView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("file:///android_asset/index.html");
            });
        } catch (Exception exp) {
        }
    }


    /**
     * Stream-based counterpart for letters. A password error opens the password dialog, which
     * refetches the letter for type 11; other load errors have no handler here.
     */
    public void ShowPasswordProtectedLetterHeadPDF(InputStream inputStream, String password) {
        if (!isFinishing() && !isDestroyed())
            ((PDFView) findViewById(R.id.pdfViewer))
                    .fromStream(inputStream)
                    .enableAnnotationRendering(true)
                    .password(password)
                    .nightMode(false)
                    .enableSwipe(true)
                    .onLoad(onLoadCompleteListener)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            if (t instanceof com.shockwave.pdfium.PdfPasswordException) {
                                showEditEmployeeCodePopUp();
                            }
                        }
                    })
                    .load();

    }

    /**
     * Requests the memo file for the memo_created_id extra with application type "4" and streams
     * it into the PDF view; onCreate calls it for type 5.
     */
    public void getMemoPDF() {

        int memo_createdID = getIntent().getExtras().getInt(getString(R.string.memo_created_id));

        Map<String, Object> params = new HashMap<>();
        params.put("strCustomerGUID", customerGUID);
        params.put("intApplicationType", "4");
        params.put("MemoCreatedID", memo_createdID);

        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);

        vkModel.setStr(jsonString);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(vkModel));
        Request request = new Request.Builder()
                .url(getBaseUrl() + "DownloadMemoFile")
                .post(body)
                .addHeader("content-type", "application/json")
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                if (!isFinishing() && !isDestroyed())
                    ((PDFView) findViewById(R.id.pdfViewer)).fromStream(response.body().byteStream())
                            .enableAnnotationRendering(true)
                            .nightMode(false)
                            .linkHandler(new CustomLinkHandler((PDFView) findViewById(R.id.pdfViewer)))
                            .enableSwipe(true)
                            .onLoad(onLoadCompleteListener)
                            .load();


                removeProgressBar();
            }
        });
    }

    /**
     * Takes the text after the last dot using a regex split, so "scan.final.PNG" gives "PNG" and
     * turns on the image view. A name with no dot leaves fileExtension unchanged.
     */
    public void checkFileExtension() {
        String[] spitnedFileName = fileName.split("\\.");
        if (spitnedFileName.length > 1) {
            fileExtension = spitnedFileName[spitnedFileName.length - 1];
        }
        if (fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")) {
            findViewById(R.id.pdfViewer).setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }

    }

    public void checkPrint() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                createWebPrintJob(webView);
            }
        }, 1000);
    }

    private void createWebPrintJob(WebView view) {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter();
        String jobName = getString(Utility.getCountryType(this) == 4 ? R.string.in_app_name : R.string.app_name) + " Print Test";
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }

    /**
     * Shared by the PDF loads here. The page count is not used; the listener's only effect is to
     * clear the progress bar while the activity is live.
     */
    OnLoadCompleteListener onLoadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            if (!isFinishing() && !isDestroyed())
                removeProgressBar();
        }
    };

    /**
     * Print adapter that copies an existing PDF file to the print destination unchanged and
     * reports it as a document named fileName.
     */
    public class PdfPrintDocumentAdapter extends PrintDocumentAdapter {

        private String pdfFilePath;

        public PdfPrintDocumentAdapter(String pdfFilePath) {
            this.pdfFilePath = pdfFilePath;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            // A cancelled layout is reported and stops here; otherwise layout finishes with
            // changed set to true.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            PrintDocumentInfo pdiBuilder = new PrintDocumentInfo.Builder(fileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();

            callback.onLayoutFinished(pdiBuilder, true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
                return;
            }

            // Copies in 4096-byte chunks. read returns -1 at the end and a positive count
            // otherwise for a non-empty buffer, so the > 0 test ends the loop at end of file.
            // Written pages are reported as all pages, and an IOException reports failure with no
            // message.
            try {
                FileInputStream input = new FileInputStream(pdfFilePath);
                FileOutputStream output = new FileOutputStream(destination.getFileDescriptor());

                byte[] buffer = new byte[4096];
                int size;

                while ((size = input.read(buffer)) > 0) {
                    output.write(buffer, 0, size);
                }

                input.close();
                output.close();

                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException e) {
                callback.onWriteFailed(null);
            }
        }
    }

    // printing pdf code
    private void printPdfDocument(String pdfFilePath) {
        // Starts a system print job named fileName for the file at the given path. Null attributes
        // leave paper and layout choices to the print dialog.
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        if (printManager != null) {
            PrintDocumentAdapter printAdapter = new PdfPrintDocumentAdapter(pdfFilePath);
            printManager.print(fileName, printAdapter, null);
        }
    }

    /**
     * Downloads the current policy again, then prints it when print is true or shares it when
     * false. Images are decoded and printed with PrintHelper or shared. PDFs go through
     * finalInputStream below API 32 and through finalByteArray from API 32.
     */
    public void printCompanyPolicyPdf(Boolean print) {
        progressBar.setVisibility(View.VISIBLE);
        checkFileExtension();
        if (getIntent().getStringExtra(getString(R.string.companyCodePolicy)) != null) {
            companyCodePolicy = getIntent().getStringExtra(getString(R.string.companyCodePolicy));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("strCustomerGUIID", customerGUID);
        params.put("strFileName", fileName);
        params.put("iCompanyID", companyID);
        params.put("strCompanyCode", companyCodePolicy);

        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);

        vkModel.setStr(jsonString);
        String params1 = new Gson().toJson(vkModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);

        Request request = new Request.Builder()
                .url(getBaseUrl() + "DownloadCompanyPolicyDoc")
                .post(body)
                .addHeader("content-type", "application/json")
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
                showMessage(getString(R.string.text_connection_problem));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    removeProgressBar();
                    throw new IOException("Unexpected code " + response);
                }

                if (response.body() != null) {
                    removeProgressBar();

                    if (fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")) {
                        // Shares on API 29 and up go through MediaStore via finalBitmap and
                        // shareImage; below that, the bitmap is written to a file and shared with
                        // a file URI.
                        Bitmap bitmap = getBitmapFromBytes(response.body().bytes());
                        if (print) printImageFile(bitmap);
                        else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                finalBitmap = bitmap;
                                shareImage();
                            } else shareImageFromBitmap(bitmap);
                        }
                    } else {
                        PDFViewer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && !isDestroyed()) {
                                    // Below API 32 the open response stream is stored, and the
                                    // print or share helper reads it here on the UI thread.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                                        InputStream inputStream = response.body().byteStream();
                                        finalInputStream = inputStream;

                                        if (print) printPdfFromInputStream();
                                        else shareFileFromInputStream();
                                    } else {
                                        // The StrictMode policy is relaxed first because the body
                                        // is read here on the UI thread.
                                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                        StrictMode.setThreadPolicy(policy);
                                        try {
                                            // finalByteArray is kept for sharePDFFile, which
                                            // writes it to the external documents folder; printing
                                            // uses the internal copy that savePDF has just
                                            // written.
                                            finalByteArray = response.body().bytes();
                                            File pdfFile = savePDF(finalByteArray);
                                            if (pdfFile.exists()) {
                                                File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), fileName.replace("/", "").replace(" ", "_"));
                                                // printing
                                                if (print) printPdfDocument(file.getPath());
                                                // sharing
                                                else sharePDFFile();
                                            }
                                        } catch (IOException e) {
                                            Toast.makeText(PDFViewer.this, "Failed to load PDF document.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Copies the stream to the fixed internal file git.doc, replacing its earlier contents, and
     * opens it as application/msword through FileProvider. A copy error is logged, and the viewer
     * is started anyway.
     */
    private void CopyReadAssets(InputStream in) {
        AssetManager assetManager = getAssets();
        OutputStream out = null;
        File file = new File(getFilesDir(), "git.doc");
        try {
            out = openFileOutput(file.getName(), Context.MODE_PRIVATE);
            copyFile(in, out);
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.obvatra.mobileattendancenew.provider", file), "application/msword");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }

    }

    /**
     * The grievance download keys come straight from intent extras; String.valueOf turns a null
     * FileID into the text "null".
     */
    private Map<String, Object> RequestGmAttachment() {
        Map<String, Object> params = new HashMap<>();
        params.put("TicketNo", TicketNo);
        params.put("UserId", UserId);
        params.put("CustomerGUID", strCustomerGUID);
        params.put("FileID", String.valueOf(FileID));

        return params;
    }

    //for spouse constant params
    private Map<String, Object> formSpousePDFParams() {
        // Candidate attachment params: the candidate and user IDs are ints from preferences, and
        // TabNameC is the fixed "SCD".
        Map<String, Object> params = new HashMap<>();

        params.put("CustomerGUID", customerGUID);
        params.put("CandidateIdN", SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.ob_candidate_id)));
        params.put("UserId", SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_userid)));
        params.put("TabNameC", "SCD");
        params.put("FileNameC", fileName);

        return params;
    }

    //for leave pdf constant params
    private Map<String, Object> formLeaveParams() {
        // GUID, employee code and file name, as sent for leave and claim attachments.
        Map<String, Object> params = new HashMap<>();
        params.put("GUID", customerGUID);
        params.put("strEmpCode", employeeCode);
        params.put("FileName", fileName);

        return params;
    }

    //for personal particulars  constant params
    private Map<String, Object> formPersonalParams() {
        // Personal particulars attachment keys for employee code, customer GUID and file name.
        Map<String, Object> params = new HashMap<>();
        params.put("EmpCodeC", employeeCode);
        params.put("strCustomerGUID", customerGUID);
        params.put("DocFileNameC", fileName);

        return params;
    }

    /**
     * Converts dp to pixels using the display density and truncates the result: 20 dp at density
     * 2.0 gives 40 px, and at 1.5 gives 30 px.
     */
    private int getPixelValue(int dps) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Password prompt that cannot be dismissed with back. OK with text refetches with that
     * password: the letter for type 11, the OT attachment for type 10, the memo otherwise. OK with
     * empty text only closes the dialog, and Cancel closes the activity.
     */
    public void showEditEmployeeCodePopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(getApplicationContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(getString(R.string.textEnterPassword));
        input.setTextColor(getResources().getColor(android.R.color.black));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setPadding(getPixelValue(20), 0, getPixelValue(20), 0);
        layout.setLayoutParams(lp);
        layout.addView(input);
        builder.setView(layout);

        builder.setMessage("This document is password protected");


        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Recorded before the refetch. fetchCompanyPolicyPdf reads click directly, while
                // the memo path receives it as the clicked argument, so a wrong password then
                // shows "Password Incorrect".
                click = true;
                if (!input.getText().toString().isEmpty()) {
                    try {
                        if (type == 11) fetchLetterHeadPDF(input.getText().toString());
                        else if (type == 10) downloadOTAttachment(input.getText().toString());
                        else fetchMemoPDF(input.getText().toString(), click);
                    } catch (Exception e) {

                    }

                }
                dialog.dismiss();

            }
        });

        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        Dialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * The same prompt for company policies; a non-empty entry refetches the current policy with
     * it.
     */
    public void showEditPolicyEmployeeCodePopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(getApplicationContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(getString(R.string.textEnterPassword));
        input.setTextColor(getResources().getColor(android.R.color.black));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setPadding(getPixelValue(20), 0, getPixelValue(20), 0);
        layout.setLayoutParams(lp);
        layout.addView(input);
        builder.setView(layout);

        builder.setMessage("This document is password protected");


        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                click = true;
                if (!input.getText().toString().isEmpty()) {
                    try {
                        fetchCompanyPolicyPdf(input.getText().toString());
                    } catch (Exception e) {

                    }

                }
                dialog.dismiss();

            }
        });

        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        Dialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    // printing PDF files
    private void printPdfFromInputStream() {
        // Copies finalInputStream into the file from createPdfFile and prints it.
        // Try-with-resources closes both streams, and a null file means nothing happens.
        File pdfFile = createPdfFile();
        if (pdfFile != null) {
            try {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                try (OutputStream outputStream = new FileOutputStream(pdfFile);
                     InputStream inputStream = finalInputStream) {

                    byte[] buffer = new byte[4096];
                    int bytesRead;

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }

                // calling the above printing function
                printPdfDocument(pdfFile.getPath());
            } catch (IOException e) {
                Toast.makeText(PDFViewer.this, "Failed to load PDF document.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Target for print and share copies: docs/ under the app's external documents directory, named
     * fileName. Returns null when the name would resolve outside that folder.
     */
    private File createPdfFile() {
        File docsDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "docs/");
        if (!docsDir.exists()) {
            docsDir.mkdirs(); // Create the directory if it doesn't exist
        }
        try {
            return resolveInDirectory(docsDir, fileName);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Print and share both require the two storage permissions that hasStoragePermission checks;
     * otherwise the rationale dialog is shown. type 1 goes to printIncomeTax and other types go to
     * printCompanyPolicyPdf.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_print) {
            if (hasStoragePermission()) {
                // Marks the action so that a failed download reported through noText does not flag
                // the document as missing.
                isPrintClicked = true;
                if (type == 1) {
                    try {
                        printIncomeTax(true);
                    } catch (Exception ignored) {
                    }
                } else printCompanyPolicyPdf(true);
            } else {
                // permission
                enablePermission();
            }
        } else if (view.getId() == R.id.image_share) {
            if (hasStoragePermission()) {
                isPrintClicked = true;

                if (type == 1) {
                    try {
                        printIncomeTax(false);
                    } catch (Exception ignored) {
                    }
                } else printCompanyPolicyPdf(false);
            } else {
                // permission
                enablePermission();
            }
        }
    }

    /**
     * Both permissions must be granted: media images and video on API 33 and up, read and write
     * external storage below.
     */
    private boolean hasStoragePermission() {
        String permission1, permission2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission1 = Manifest.permission.READ_MEDIA_IMAGES;
            permission2 = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            permission1 = Manifest.permission.READ_EXTERNAL_STORAGE;
            permission2 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        int permissionCheck1 = checkCallingOrSelfPermission(permission1);
        int permissionCheck2 = checkCallingOrSelfPermission(permission2);

        return permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same request as incomeTax, but the body is printed when Print_Share is true and shared
     * otherwise. It goes through finalInputStream below API 32, and through finalByteArray and
     * savePDF from API 32.
     */
    public void printIncomeTax(Boolean Print_Share) {
        int countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        Map<String, Object> params = new HashMap<>();
        params.put("GUID", customerGUID);
        params.put("strEmpCode", employeeCode);
        params.put("intYear", yearInteger);
        params.put("EmpCode", employeeCode);
        params.put("Year", yearInteger);
        if (countryType == 0 || countryType == 2) {
            params.put("strPDFType", PDFType);
        } else if (countryType == 1) {
            params.put("strPDFType", PDFTypeNew);
        }
        VKModel vkModel = new VKModel();
        String json = new Gson().toJson(params);
        String jsonString = Utility.encrypt(json);
        vkModel.setStr(jsonString);
        String params1 = new Gson().toJson(vkModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params1);
        String incomeTaxUrl = getBaseUrl() + (countryType == 0 || countryType == 4 ? "ir8a" : "GetEAPDF");
        incomeTaxUrl = countryType == 2 ? getBaseUrl() + "IR56/GetIR56PDF" : incomeTaxUrl;
        Request request = new Request.Builder()
                .url(incomeTaxUrl)
                .post(body)
                .addHeader("content-type", "application/json")
                .build();
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeProgressBar();
                noText();
            }

            @Override
            public void onResponse(Call call, final Response response) {
                if (response.body() != null) {
                    removeProgressBar();
                    PDFViewer.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && !isDestroyed()) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                                    InputStream inputStream = response.body().byteStream();
                                    finalInputStream = inputStream;

                                    if (Print_Share) printPdfFromInputStream();
                                    else shareFileFromInputStream();
                                } else {
                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                    StrictMode.setThreadPolicy(policy);
                                    try {
                                        finalByteArray = response.body().bytes();
                                        File pdfFile = savePDF(finalByteArray);
                                        if (pdfFile.exists()) {
                                            File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), fileName.replace("/", "").replace(" ", "_"));
                                            // printing
                                            if (Print_Share) printPdfDocument(file.getPath());
                                            else sharePDFFile(); // sharing
                                        }
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }
                                }

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Prints the bitmap scaled to fit the page, naming the job after the employee code from
     * Utility.
     */
    public void printImageFile(Bitmap bp) {
        PrintHelper printHelper = new PrintHelper(this);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        String jobName = "" + Utility.getEmployeeCode(this);
        printHelper.printBitmap(jobName, bp);
    }

    /**
     * BitmapFactory returns null for bytes it cannot decode, so callers can receive null.
     */
    private Bitmap getBitmapFromBytes(byte[] bitmapBytes) {
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    }

    /**
     * Without the permission, the launcher asks for it and onShareFilePermissionResult calls this
     * method again. With it, the stored stream is written to a file and shared as application/pdf.
     */
    private void shareFileFromInputStream() {

        if (!isStoragePermissionGranted()) {
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            requestShareFileLauncher.launch(permission);
        } else {

            Uri pdfUri = saveInputStream();

            // Create sharing intent
            Intent shareIntent = ShareCompat.IntentBuilder.from(this).setType("application/pdf").setStream(pdfUri).getIntent();
            // Start the sharing activity
            startActivity(Intent.createChooser(shareIntent, null));
        }
    }

    /**
     * Image share below API 29: the bitmap is written to the external storage root and sent as a
     * file URI.
     */
    private void shareImageFromBitmap(Bitmap bitmap) {
        File pdfFilePath = getFileFromBitmap(bitmap);
        if (pdfFilePath != null) {
            Uri fileUri = Uri.fromFile(pdfFilePath);
            if (fileUri != null) {
                try {
                    Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    intentShareFile.putExtra(Intent.EXTRA_STREAM, fileUri);
                    intentShareFile.setType("image/*");
                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intentShareFile);
                } catch (Exception e) {
                    Log.d("TAG", "run: Error");
                }
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named fileName. A write error is ignored and the
     * path is still returned; a name outside the folder returns null.
     */
    private File getFileFromBitmap(Bitmap bitmap) {
        File imageFilePath;
        try {
            imageFilePath = resolveInDirectory(Environment.getExternalStorageDirectory(), fileName);
        } catch (IOException e) {
            return null;
        }
        try (FileOutputStream fos = new FileOutputStream(imageFilePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
        }
        return imageFilePath;
    }

    /**
     * Writes finalInputStream into the createPdfFile target and returns its URI. A null target or
     * an IOException yields null.
     */
    public Uri saveInputStream() {
        File pdfFile = createPdfFile();
        Uri uri = null;
        if (pdfFile != null) {
            try {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                OutputStream outputStream = new FileOutputStream(pdfFile);
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = finalInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                finalInputStream.close();
                outputStream.close();

                uri = getUriFromFile(pdfFile);

            } catch (IOException e) {
            }
        }
        return uri;
    }

    /**
     * Returns a content URI through FileProvider from API 24, and a file URI below that.
     */
    private Uri getUriFromFile(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Get the content URI using FileProvider
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.obvatra.mobileattendancenew.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Launcher result for file sharing. A grant runs shareFileFromInputStream again, and its
     * permission check now passes; a denial shows a toast.
     */
    private void onShareFilePermissionResult(boolean result) {
        if (result) shareFileFromInputStream();
        else Toast.makeText(this, "Permission granted failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Tests one permission, media images on API 33 and up or write external storage below, unlike
     * hasStoragePermission, which needs two.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        else
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Launcher result for image sharing. A grant runs shareImage again with finalBitmap still set;
     * a denial shows a toast.
     */
    private void onShareImagePermissionResult(boolean result) {
        if (result) shareImage();
        else Toast.makeText(this, "Permission granted failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same permission round trip as shareFileFromInputStream, but it shares finalBitmap as
     * image/jpeg through a MediaStore URI.
     */
    private void shareImage() {
        if (!isStoragePermissionGranted()) {
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            requestShareImageLauncher.launch(permission);
        } else {
            Uri imageUri = saveBitmap();
            Intent shareIntent = ShareCompat.IntentBuilder.from(this).setType("image/jpeg").setStream(imageUri).getIntent();
            // Start the sharing activity
            startActivity(Intent.createChooser(shareIntent, null));
        }
    }

    /**
     * Inserts an image row named fileName under Pictures on API 29 and up, writes finalBitmap into
     * it as JPEG, and returns its URI. A failed insert gives null, and a failed write still
     * returns the URI.
     */
    public Uri saveBitmap() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        else
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

        ContentResolver resolver = getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            if (uri != null) {
                OutputStream outputStream = resolver.openOutputStream(uri);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                if (outputStream != null) outputStream.close();
            }
        } catch (IOException exception) {
        }
        return uri;
    }
}
