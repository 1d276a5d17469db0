/*
 * Shows a single payslip for the month, year and pay type carried in the launching Intent, fetches
 * it through ApiHandler, and picks a rendering path from the countryType stored in
 * SharedPreferences. The paths are a PDF stream in PDFView, native rows in RecyclerViews, an HTML
 * page in a WebView, or the Aus layout of fixed views plus lists. createRecyclerView must run
 * before getData, because every populate method clears and refills the four shared dataArrayList
 * fields that the adapters were built on. Print and share end in takeScreenshot, which draws the
 * visible content view into a bitmap and hands it to the platform print services or to
 * PDFAsyncTask. When a load succeeds with the spinner hidden and the payslip was not yet viewed,
 * acknowledgeButton is called, and the saved app language is reapplied at every lifecycle step.
 */
package com.obvatra.mobileattendancenew.activity.payslip;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.print.PrintHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.adaptor.payslip.PaySlipAdaptor;
import com.obvatra.mobileattendancenew.adaptor.payslip.PaySlipSuperAnnuationAdaptor;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedPayslipAckListner;
import com.obvatra.mobileattendancenew.interfaces.OnFetchINCompletedPayslipListener;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipAddition;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipAusAddition;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipAusDeduction;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipAusSuperInfo;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipCommonInfo;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDataObject;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDeduction;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDetailAusResponse;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDetailResponse;
import com.obvatra.mobileattendancenew.models.payslip.detail.PayslipAcknowledgeResponse;
import com.obvatra.mobileattendancenew.models.payslip.detail.PayslipAllowance;
import com.obvatra.mobileattendancenew.models.payslip.detail.PayslipParams;
import com.tcpun.apps.common.Log;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements three listeners: PaySlipAdaptor row clicks (ignored below), View clicks for the
 * print, share and view more/less controls wired in onCreate, and NestedScrollView scroll changes
 * (also a no-op).
 */
public class PayslipDetailActivity extends BaseActivity implements PaySlipAdaptor.PaySlipAdaptorAdaptorClickListener, View.OnClickListener, NestedScrollView.OnScrollChangeListener {


    /**
     * Container shown instead of scrollView when the payslip arrives as a PDF stream;
     * takeScreenshot captures its first child while fromPDFView is true.
     */
    @BindView(R.id.pdf_nested_scroll_view)
    LinearLayout pdfScrollView;
    /**
     * Hosts the native payslip layout; fab_print checks its first child for a laid-out size, and
     * takeScreenshot draws that child when neither the PDF nor the WebView path is active.
     */
    @BindView(R.id.payslip_nested_scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.print_button)
    ImageView printImageView;
    @BindView(R.id.share_button)
    ImageView shareImageView;
    @SuppressLint("NewApi")
    @BindView(R.id.payslip_aus_top_view)
    ConstraintLayout payslipaustopview;
    @BindView(R.id.payslip_top_view)
    ConstraintLayout paysliptopview;
    /**
     * Label for the tax identifier row; populateAusCompanyDetails sets it to ABN, IRDNumber or
     * NZBN according to countryType, and APNValueview holds the matching value.
     */
    @BindView(R.id.APN_text_view)
    TextView APNTextView;
    @BindView(R.id.aus_layout_include)
    LinearLayout aus_include_layout;
    /**
     * For countryType 6 this label reads "Pay Period From - To" and sits next to taxCodeValue,
     * which holds the formatted date range; for every other type the row is hidden.
     */
    @BindView(R.id.tax_code_text)
    TextView taxCode;
    @BindView(R.id.paymentTypeTextView)
    TextView paymentType;
    @BindView(R.id.paymentTypeValueTextView)
    TextView paymentTypeValue;
    @BindView(R.id.bankValueTextView)
    TextView bankAccountValue;
    @BindView(R.id.bankAccountTextView)
    TextView bankAccount;
    @BindView(R.id.bank_value_layout)
    LinearLayout bankValueLayout;
    @BindView(R.id.payment_value_layout)
    LinearLayout paymentvaluelayout;
    @BindView(R.id.tax)
    LinearLayout tax;
    @BindView(R.id.tax_code_Value)
    TextView taxCodeValue;
    @BindView(R.id.APN_Value_view)
    TextView APNValueview;
    @BindView(R.id.monthyear_Textview)
    TextView monthYearTextView;
    @BindView(R.id.name_Value_view)
    TextView nameTextView;
    @BindView(R.id.date_Value_view)
    TextView dateValueview;
    @BindView(R.id.empname_view)
    TextView empnameTextView;
    @BindView(R.id.department_Value_view)
    TextView departmentTextView;
    @BindView(R.id.designation_Value_view)
    TextView designationTextView;
    @BindView(R.id.company_Value_text_view)
    TextView companyTextView;
    @BindView(R.id.companyname_value_text_view)
    TextView companynameview;
    @BindView(R.id.pay_period_Value_view)
    TextView payPeriodTextView;
    @BindView(R.id.address_Value_view)
    TextView addressTextView;
    @BindView(R.id.address_text_view)
    TextView addressFieldTextView;
    /**
     * Used only for countryType 4: getData configures it and loads the server's HTML into it, and
     * takeScreenshot prints its document through the WebView's own print adapter.
     */
    @BindView(R.id.payslip_webview)
    WebView payslipWebview;
    @BindView(R.id.webview_nested_scroll_view)
    LinearLayout webViewLayout;
    @BindView(R.id.payslip_toolbar)
    Toolbar toolbar;
    @BindView(R.id.pay_slip_recyclerView_new)
    RecyclerView recyclerViewnew;
    @BindView(R.id.pay_slip_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.date_text_view)
    TextView dateView;
    @BindView(R.id.pay_period_view)
    TextView payperiodfromview;
    @BindView(R.id.pay_period_from_text_view)
    TextView payPeriodFromTextView;
    @BindView(R.id.pay_slip_recyclerViewdeduction)
    RecyclerView recyclerViewdeduction;
    @BindView(R.id.pay_slip_recyclerViewsuperinfo)
    RecyclerView recyclerViewsuperinfo;
    @BindView(R.id.payslip_main_layout)
    ConstraintLayout payslipMainLayout;
    @BindView(R.id.payslip_detail_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.pay_slip_no_data_text_view)
    TextView noDataTextView;
    @BindView(R.id.company_logo)
    AppCompatImageView companyLogo;
    @BindView(R.id.payslip_message_text)
    TextView messageText;
    @BindView(R.id.payslip_message_text_view)
    TextView messageTextView;
    @BindView(R.id.footer_msg)
    LinearLayout footerlayout;
    @BindView(R.id.pdfViewer)
    PDFView pdfView;
    @BindView(R.id.name_award_Value_view)
    TextView nameawardvalueview;
    @BindView(R.id.clarification_award_Value_view)
    TextView clarificationawardvalueview;
    @BindView(R.id.asat_Value_view)
    TextView asatvalueview;
    /**
     * Read from SharedPreferences in onCreate and again at the start of getData; the branch
     * choices in this class (1, 2, 4, 5, 6 and the default) key on it, though several methods
     * re-read the preference into a local of the same name.
     */
    int countryType;
    /**
     * Request code for the prompt raised by checkStorageAllowed; onRequestPermissionsResult prints
     * only for this code, so the prompts raised from onClick with code 99 do not start a print
     * when answered.
     */
    int MY_PERMISSIONS_REQUEST = 1990;
    /**
     * Taken from the isViewedPayslip extra; when false, each load callback in getData calls
     * acknowledgeButton once the payslip is shown and the spinner is hidden.
     */
    boolean isViewed;
    //aus
    @BindView(R.id.date_of_pay_text_view)
    TextView dateOfPayTextView;
    @Nullable
    @BindView(R.id.date_of_pay_Value_view)
    TextView dateOfPayValueTextView;
    @BindView(R.id.bsb_Value_view)
    TextView bsbvalueview;
    @BindView(R.id.acc_Value_view)
    TextView accvalueview;
    @BindView(R.id.personal_Linear)
    LinearLayout personal;
    /**
     * Optional binding like dateOfPayValueTextView; populateAusCompanyDetails writes to it without
     * a null check, so the Aus layout must contain it.
     */
    @Nullable
    @BindView(R.id.annual_salary_Value_view)
    TextView annualsalaryvalueview;
    @BindView(R.id.hourly_date_Value_view)
    TextView hourlydatevalueview;
    @BindView(R.id.personal_carer_text_view)
    TextView personalcarerview;
    @BindView(R.id.personal_carer_Value_view)
    TextView personalcarervalueview;

    //aus
    @BindView(R.id.annual_leave_Value_view)
    TextView annualleavevalueview;
    /**
     * Toggle pair with viewmore: clicking one swaps which link is shown and whether viewlesslayout
     * is expanded; before a countryType 5 print both links are hidden and the section expanded so
     * the capture holds every row.
     */
    @BindView(R.id.viewless_text)
    TextView viewless;
    @BindView(R.id.viewless_layout)
    LinearLayout viewlesslayout;
    @BindView(R.id.viewmore_text)
    TextView viewmore;
    @BindView(R.id.viewmore_layout)
    LinearLayout viewmorelayout;
    @BindView(R.id.wages_value_text_view)
    TextView wagesvalue;
    @BindView(R.id.wagesunit_value_text_view)
    TextView wagesunitvalue;
    @BindView(R.id.wagesrate_value_text_view)
    TextView wagesratevalue;
    @BindView(R.id.bonuslayout)
    LinearLayout bonuslayout;
    @BindView(R.id.bonus_value_text_view)
    TextView bonusvalue;
    @BindView(R.id.flatrate_layout)
    LinearLayout flatrateLayout;
    @BindView(R.id.flat_value_text_view)
    TextView flatamounttextview;
    @BindView(R.id.flatrate_value_text_view)
    TextView flatratevaluetextview;
    @BindView(R.id.flatrateunit_value_text_view)
    TextView flatrateunithourvalue;
    @BindView(R.id.otlayout)
    LinearLayout otlayout;
    @BindView(R.id.ot_value_text_view)
    TextView otvalue;
    @BindView(R.id.otunit_value_text_view)
    TextView otunitvalue;
    @BindView(R.id.shiftlayout)
    LinearLayout shiftlayout;
    @BindView(R.id.shift_value_text_view)
    TextView shiftvalue;
    @BindView(R.id.shiftunit_value_text_view)
    TextView shiftunitvalue;
    @BindView(R.id.incrementlayout)
    LinearLayout incrementlayout;
    @BindView(R.id.increment_value_text_view)
    TextView incrementvalue;
    @BindView(R.id.superinfo_layout_payslip)
    LinearLayout superinfoLayoutPayslip;
    @BindView(R.id.superInfo)
    TextView superInfo;
    @BindView(R.id.grosspayment_value_text_view)
    TextView grosspayment;
    @BindView(R.id.tax_layout)
    LinearLayout taxlayout;
    @BindView(R.id.tax_value_text_view)
    TextView taxvalueTextview;
    @BindView(R.id.deduction_payment_layout)
    LinearLayout deductionPaymentLayout;
    @BindView(R.id.deduction_value_text_view)
    TextView deductionpayment;
    @BindView(R.id.netpayment_value_text_view)
    TextView netpayment;
    @BindView(R.id.superannuationLayout)
    LinearLayout superannuationLayout;
    @BindView(R.id.employeer_value_text_view)
    TextView employeervalue;
    @BindView(R.id.percentage_text_view)
    TextView percentage;
    /**
     * TextView headers over the additions and deductions lists; they are hidden when dataArrayList
     * or dataArrayList2 respectively ends up empty after a populate call.
     */
    @BindView(R.id.addition_layout_payslip)
    TextView additionPayslip;
    @BindView(R.id.deduction_layout_payslip)
    TextView deductionpPayslip;
    @BindView(R.id.addition_layout)
    LinearLayout additionLayout;
    @BindView(R.id.deduction_layout)
    LinearLayout deductionLayout;
    @BindView(R.id.totalpayment_payslip)
    LinearLayout totalpayment;

    @BindView(R.id.payPeriodLayout)
    LinearLayout payPeriodLayout;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;

    //OT
    @BindView(R.id.otandbefore_details)
    TextView otandbeforedetails;
    /**
     * Bound here and looked up again by id in onCreate; acknowledgeButton hides it when the
     * acknowledgement request completes, whatever the result.
     */
    @BindView(R.id.ackPayslipButton)
    Button ackButton;
    /**
     * Holds the OT rows ot1 to ot4, filled from the BIN totals when an increment applies and from
     * the plain totals otherwise; afterIncrement holds the afterot rows filled from the AIN
     * totals.
     */
    @BindView(R.id.BeforeIncrement)
    LinearLayout beforeIncrement;
    @BindView(R.id.AfterIncrement)
    LinearLayout afterIncrement;
    @BindView(R.id.ot1_text_view)
    TextView ot1text;
    @BindView(R.id.ot1_value_text_view)
    TextView ot1value;
    @BindView(R.id.ot1unit_value_text_view)
    TextView ot1unitvalue;
    @BindView(R.id.ot1rate_value_text_view)
    TextView ot1ratevalue;
    @BindView(R.id.ot2_text_view)
    TextView ot2text;
    @BindView(R.id.ot2_value_text_view)
    TextView ot2value;
    @BindView(R.id.ot2unit_value_text_view)
    TextView ot2unitvalue;
    @BindView(R.id.ot2rate_value_text_view)
    TextView ot2ratevalue;
    @BindView(R.id.ot3_text_view)
    TextView ot3text;
    @BindView(R.id.ot3_value_text_view)
    TextView ot3value;
    @BindView(R.id.ot3unit_value_text_view)
    TextView ot3unitvalue;
    @BindView(R.id.ot3rate_value_text_view)
    TextView ot3ratevalue;
    @BindView(R.id.ot4_text_view)
    TextView ot4text;
    @BindView(R.id.ot4_value_text_view)
    TextView ot4value;
    @BindView(R.id.ot4unit_value_text_view)
    TextView ot4unitvalue;
    @BindView(R.id.ot4rate_value_text_view)
    TextView ot4ratevalue;
    @BindView(R.id.afterot1_text_view)
    TextView afterot1text;
    @BindView(R.id.afterot1_value_text_view)
    TextView afterot1value;
    @BindView(R.id.afterot1unit_value_text_view)
    TextView afterot1unitvalue;
    @BindView(R.id.afterot1rate_value_text_view)
    TextView afterot1ratevalue;
    @BindView(R.id.afterot2_text_view)
    TextView afterot2text;
    @BindView(R.id.afterot2_value_text_view)
    TextView afterot2value;
    @BindView(R.id.afterot2unit_value_text_view)
    TextView afterot2unitvalue;
    @BindView(R.id.afterot2rate_value_text_view)
    TextView afterot2ratevalue;
    @BindView(R.id.afterot3_text_view)
    TextView afterot3text;
    @BindView(R.id.afterot3_value_text_view)
    TextView afterot3value;
    @BindView(R.id.afterot3unit_value_text_view)
    TextView afterot3unitvalue;
    @BindView(R.id.afterot3rate_value_text_view)
    TextView afterot3ratevalue;
    @BindView(R.id.afterot4_text_view)
    TextView afterot4text;
    @BindView(R.id.afterot4_value_text_view)
    TextView afterot4value;
    @BindView(R.id.afterot4unit_value_text_view)
    TextView afterot4unitvalue;
    @BindView(R.id.afterot4rate_value_text_view)
    TextView afterot4ratevalue;

    @BindView(R.id.afterot1_layout)
    LinearLayout afterot1layout;
    @BindView(R.id.afterot2_layout)
    LinearLayout afterot2layout;
    @BindView(R.id.afterot3_layout)
    LinearLayout afterot3layout;
    @BindView(R.id.afterot4_layout)
    LinearLayout afterot4layout;
    @BindView(R.id.ot1_layout)
    LinearLayout ot1layout;
    @BindView(R.id.ot2_layout)
    LinearLayout ot2layout;
    @BindView(R.id.ot3_layout)
    LinearLayout ot3layout;
    @BindView(R.id.ot4_layout)
    LinearLayout ot4layout;
    @BindView(R.id.ot_layout_payslip)
    LinearLayout otLayoutPayslip;
    /**
     * Rows backing paySlipAdaptor: additions, plus deductions and the cheque row on the common and
     * MA paths. Populate methods clear and refill this same instance, because the adapter keeps
     * the list it was created with in createRecyclerView.
     */
    public ArrayList<PaySlipDataObject> dataArrayList;
    /**
     * Wage and leave rows for the two-column grid recyclerViewnew through paySlipAdaptor1; the Aus
     * path never adds to it, which leaves that grid hidden.
     */
    public ArrayList<PaySlipDataObject> dataArrayList1;
    /**
     * Deduction rows for recyclerViewdeduction; only populateAusData adds to it.
     */
    public ArrayList<PaySlipDataObject> dataArrayList2;
    /**
     * Superannuation and KiwiSaver fund rows for recyclerViewsuperinfo; only populateAusData adds
     * to it.
     */
    public ArrayList<PaySlipDataObject> dataArrayList3;
    public LinearLayoutManager linearLayoutManager;
    public LinearLayoutManager linearLayoutManager1;
    public LinearLayoutManager linearLayoutManager2;
    /**
     * Set by the generic fetch callback when the response carried a PDF stream, and cleared on the
     * native path; takeScreenshot then captures pdfScrollView instead of scrollView.
     */
    boolean fromPDFView = false;
    /**
     * The stream most recently passed to PDFView.fromStream; null until a PDF response arrives.
     */
    InputStream inputStreamValue = null;
    /**
     * Built in customizeToolBar from the month abbreviation, with a TDS_ or payTypeHeader prefix
     * where those apply, and used inside the print job names in takeScreenshot.
     */
    String paytypeValue = "";
    /**
     * Supplies populateMalaysianData and populateMalaysianData_wages for the countryType 2 path in
     * populateHKCompanyDetails.
     */
    private PayslipDetailPresenter payslipDetailPresenter;
    private PaySlipAdaptor paySlipAdaptor;
    private PaySlipAdaptor paySlipAdaptor1;
    private PaySlipAdaptor paySlipAdaptor2;
    private PaySlipSuperAnnuationAdaptor slipSuperAnnuationAdaptor;
    /**
     * Elapsed-realtime stamps for one-second debounces: mLastClickTime guards print_button and
     * mLastPrintClickTime guards share_button in onClick.
     */
    private long mLastClickTime = 0;
    private long mLastPrintClickTime = 0;
    private long mLastAckClickTime = 0;
    int ScreenShotDone = 0;
    @BindView(R.id.fab_print)
    FloatingActionButton printButton;
    int printdone = 0;
    /**
     * Set from the password prompt in processPositiveButtonAction and cleared to empty in
     * PDFAsyncTask.onPostExecute.
     */
    String userPassword = "";
    /**
     * Read in onCreate from the is_upgraded_mobile_user preference to choose the status bar and
     * app bar colours.
     */
    boolean upgradedDashboard = false;
    /**
     * From the TDSOpen extra; for countryType 4 it changes the toolbar title, paytypeValue and the
     * print job name suffix, and is passed to fetchINPayslipDetails to select the document.
     */
    boolean isViewTDS = false;

    /**
     * Maps a stored language code to a Locale, stores the chosen code back, and pushes it into
     * this activity's resources. Only the five listed codes pass the first test,
     * case-insensitively; null, empty or any other value becomes "en". Any exception is swallowed,
     * so a failure leaves the previous configuration in place.
     */
    private void changeAppLanguages(String language) {
        try {
            String languageToLoad;
            if (language != null && !language.isEmpty() && (language.equalsIgnoreCase("zh-rTW") || language.equalsIgnoreCase("zh-rCN") || language.equalsIgnoreCase("zh") || language.equalsIgnoreCase("th-rTH") || language.equalsIgnoreCase("ms"))) {
                languageToLoad = language;
            } else {
                languageToLoad = "en";
            }
            Locale locale;
            if (languageToLoad.equals("zh-rTW")) {
                locale = Locale.TAIWAN;
            } else if (languageToLoad.equals("zh-rCN") || languageToLoad.equals("zh")) {
                locale = Locale.CHINA;
            } else if (languageToLoad.equals("th-rTH")) {
                // Thai gets a language-only Locale, while "ms" also gets the MY country.
                locale = new Locale("th");
            } else if (languageToLoad.equals("ms"))
                locale = new Locale("ms", "MY");
            else {
                locale = new Locale(languageToLoad);
            }
            // Writing the normalised code back means an unknown or empty stored value is replaced
            // by "en", so the lifecycle methods that call this again read a supported code.
            com.obvatra.customviews.utils.SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_current_language), languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.setLocale(locale);
            // updateConfiguration changes this activity's Resources; the same stored code is
            // pushed again from onStart, onResume, onStop and onDestroy.
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } catch (Exception ignored) {}
    }

    /**
     * Requests storage permissions with MY_PERMISSIONS_REQUEST only when both read and write are
     * missing; if either one is granted it goes straight to takeScreenshot(false), which builds the
     * PDF to share. The answer to the request is handled in onRequestPermissionsResult.
     */
    private void checkStorageAllowed() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
        } else takeScreenshot(false);
    }

    /**
     * Formats a numeric string for the OT hours cells: if its last two characters are ".0" it is
     * printed with two decimals, otherwise Double's own text form is used. For example "2.0"
     * becomes "2.00", "7.5" stays "7.5" and "10.25" stays "10.25". The input must parse as a
     * double and be at least two characters long, or parseDouble or substring throws.
     */
    @SuppressLint("DefaultLocale")
    public static String fmt(String d) {
        if (getNumberFormated(d).contains(".0"))
            return String.format("%.2f", Double.parseDouble(d));
        else
            return "" + Double.parseDouble(d);
    }

    /**
     * Returns the last two characters; for "123.04" that is "04", so fmt only treats a trailing
     * ".0" specially.
     */
    public static String getNumberFormated(String d) {
        String initialString = d;  // for example, "123.04"
        return initialString.substring(initialString.length() - 2);
    }

    /**
     * Checks the pair of permissions the device's API level uses: READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO from API 33 (TIRAMISU), and the legacy external storage read and write pair
     * before it. Both must be granted for print or share to go ahead from onClick.
     */
    private boolean hasStoragePermission() {
        String readPermission, writePermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission = Manifest.permission.READ_MEDIA_IMAGES;
            writePermission = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        int readResult = checkCallingOrSelfPermission(readPermission);
        int writeResult = checkCallingOrSelfPermission(writePermission);

        return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fills the Aus header, pay figures and OT tables from the response, choosing labels by
     * countryType (5 or 6 when reached from getData), then hands the list data to populateAusData.
     * Rows whose amounts are missing or not above zero are hidden with GONE. Nothing here makes
     * them visible again, so the method relies on the layout defaults of a fresh inflate.
     */
    @SuppressLint("SetTextI18n")
    private void populateAusCompanyDetails(PaySlipDetailAusResponse data) {
        // A null response leaves the layout as inflated; getData only calls this with a non-null
        // response.
        if (data == null) return;
        viewless.setPaintFlags(viewless.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewmore.setPaintFlags(viewmore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        SimpleDateFormat originalFormat;
        SimpleDateFormat targetFormat;
        // Dates arrive as yyyy-MM-dd with a T00:00:00 suffix that is stripped before parsing, and
        // are shown as dd/MM/yyyy. No Locale is passed, so the default set by changeAppLanguages
        // applies.
        originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        targetFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Puts the code in brackets after the name, e.g. name "A" and code "E7" give "A (E7)"; a
        // null or empty code leaves the name alone.
        String employeeID = data.empCode == null || data.empCode.isEmpty() ? "" : " (" + data.empCode + ")";
        empnameTextView.setText(data.empName + employeeID);

        //Country Check for Tax Id based on it
        if (data.ABN != null && !data.ABN.equals("") && countryType == 5) {
            // ABN is shown only for countryType 5 and irdNumber only for 6; a blank value, or any
            // other type, shows "-".
            APNValueview.setText(data.ABN);
        } else if (data.irdNumber != null && !data.irdNumber.equals("") && countryType == 6) {
            APNValueview.setText(data.irdNumber);
        } else {
            APNValueview.setText("-");
        }

        // This block tolerates missing or unparseable dates: each bad date leaves its half empty,
        // so two bad dates give " - ".
        if (countryType == 6) {
            String formattedFromDate = "", formattedToDate = "";
            String fromDate = (data.fromDate != null) ? data.fromDate.replace("T00:00:00", "") : "";
            Date parsedFromDate = null;
            String endDate = (data.endDate != null) ? data.endDate.replace("T00:00:00", "") : "";
            Date parsedEndDate = null;
            try {
                parsedFromDate = originalFormat.parse(fromDate);

            } catch (ParseException ignored) {}
            if (parsedFromDate != null) {
                formattedFromDate = targetFormat.format(parsedFromDate);
            }
            try {
                parsedEndDate = originalFormat.parse(endDate);
            } catch (ParseException ignored) {}
            if (parsedEndDate != null) {
                formattedToDate = targetFormat.format(parsedEndDate);
            }

            taxCodeValue.setText(formattedFromDate + " - " + formattedToDate);
            taxCodeValue.setVisibility(View.VISIBLE);
        } else {
            taxCodeValue.setVisibility(View.GONE);
        }

        //Tax Code Shown or hidden based on Country
        if (countryType == 6) {
            dateView.setText("TaxCode");
        } else {
            dateView.setText("Date of Payment");
        }
        // For countryType 6 the labels rotate: dateView reads TaxCode and holds taxCode,
        // payPeriodFromTextView reads Date of Payment and holds paySlipDate, and the taxCode row
        // shows the from–to range. For other types they read Date of Payment and Pay Period From -
        // To.
        if (countryType == 6) {
            payPeriodFromTextView.setText("Date of Payment");
        } else {
            payPeriodFromTextView.setText("Pay Period From - To");
        }
        if (countryType == 6) {
            taxCode.setText("Pay Period From - To");
            taxCode.setVisibility(View.VISIBLE);
            tax.setVisibility(View.VISIBLE);
        } else {
            taxCode.setVisibility(View.GONE);
            tax.setVisibility(View.GONE);
        }


        // check based on Taxcode or Date of Payment
        if (countryType == 6) {
            dateValueview.setText(String.valueOf(data.taxCode));
        } else {
            // Unlike the block above, paySlipDate is dereferenced directly, so it must be non-null
            // here; a parse failure only leaves the text empty.
            String paySlipDate = data.paySlipDate.replace("T00:00:00", "");
            Date parsedPaySlipDate = null;
            try {
                parsedPaySlipDate = originalFormat.parse(paySlipDate);

            } catch (ParseException ignored) {}
            String formattedpaySlipDate = "";
            if (parsedPaySlipDate != null) {
                formattedpaySlipDate = targetFormat.format(parsedPaySlipDate);
            }

            // The sentinel date sent by the server is shown as "-" rather than as a payment date.
            if (formattedpaySlipDate.equalsIgnoreCase("01/01/1900")) {
                dateValueview.setText("-");
            } else {
                dateValueview.setText(formattedpaySlipDate);
            }
        }
        companynameview.setText(String.valueOf(data.companyName));


        //paydate from - to
        if (countryType == 6) {
            String paySlipDate = data.paySlipDate.replace("T00:00:00", "");
            Date parsedPaySlipDate = null;
            try {
                parsedPaySlipDate = originalFormat.parse(paySlipDate);
            } catch (ParseException ignored) {}
            String formattedpaySlipDate = "";

            // Here the format call needs a successful parse: paySlipDate must be non-null and
            // match yyyy-MM-dd once the suffix is removed.
            formattedpaySlipDate = targetFormat.format(parsedPaySlipDate);

            if (formattedpaySlipDate.equalsIgnoreCase("01/01/1900")) {
                payperiodfromview.setText("-");
            } else {
                payperiodfromview.setText(formattedpaySlipDate);
            }
        }else{
            // fromDate and endDate must both be present and parseable here, since each parsed Date
            // goes straight into format.
            String fromDate = data.fromDate.replace("T00:00:00", "");
            Date parsedFromDate = null;
            try {
                parsedFromDate = originalFormat.parse(fromDate);
            } catch (ParseException ignored) {}
            String formattedFromDate = targetFormat.format(parsedFromDate);
            String endDate = data.endDate.replace("T00:00:00", "");
            Date parsedEndDate = null;
            try {
                parsedEndDate = originalFormat.parse(endDate);

            } catch (ParseException ignored) {}
            String formattedEndDate = targetFormat.format(parsedEndDate);

            payperiodfromview.setText(formattedFromDate + " - " + formattedEndDate);
        }
        if (data.award != null && !String.valueOf(data.award).equals("")) {
            nameawardvalueview.setText(data.award);
        } else {
            nameawardvalueview.setText("-");
        }
        if (data.awardClassification != null && !String.valueOf(data.awardClassification).equals("")) {
            clarificationawardvalueview.setText(String.valueOf(data.awardClassification));
        } else {
            clarificationawardvalueview.setText("-");
        }
        // Commas are removed before display, e.g. "1,234.50" shows as "$1234.50"; both salary
        // strings must be non-null.
        hourlydatevalueview.setText("$" + data.hourlySalary.replace(",", ""));
        annualsalaryvalueview.setText("$" + data.annualSalary.replace(",", ""));
        // Empty, "-" and "  -" all count as no value and show a single "-".
        if (!String.valueOf(data.bankName).equals("") && !String.valueOf(data.bankName).equals("-") && !String.valueOf(data.bankName).equals("  -")) {
            bsbvalueview.setText(String.valueOf(data.bankName));
        }else{
            bsbvalueview.setText("-");
        }
        if (!String.valueOf(data.bankAcNo).equals("") && !String.valueOf(data.bankAcNo).equals("-") && !String.valueOf(data.bankAcNo).equals("  -")) {
            accvalueview.setText(data.bankAcNo);
        }else{
            accvalueview.setText("-");
        }

        superInfo.setText(countryType == 5 ? "SuperAnnuation Info" : "KiwiSaver Employer Contribution");
        if (countryType == 5)
            APNTextView.setText("ABN");
        else if (countryType == 6)
            APNTextView.setText("IRDNumber");
        else APNTextView.setText("NZBN");
        // Customer ids 2 and 1059 under countryType 5 hide the personal leave block; type 6 shows
        // it labelled as sick leave, and other types as personal/carer's leave.
        if (countryType == 5 && (getCustomerId(this) == 2 || getCustomerId(this) == 1059)) {
            personal.setVisibility(View.GONE);
        } else if (countryType == 6) {
            personal.setVisibility(View.VISIBLE);
            personalcarerview.setText("Sick Leave Entitlement");
        } else {
            personal.setVisibility(View.VISIBLE);
            personalcarerview.setText("Personal/Carer's Leave Entitlement");
        }
        annualleavevalueview.setText(data.ALBALN);
        // The "as at" date is the pay period end date, with the same non-null and parse
        // requirements as above.
        String endDate = data.endDate.replace("T00:00:00", "");
        Date parsedEndDate = null;
        try {
            parsedEndDate = originalFormat.parse(endDate);
        } catch (ParseException ignored) {}
        String formattedEndDate = targetFormat.format(parsedEndDate);
        asatvalueview.setText(formattedEndDate);
        personalcarervalueview.setText(String.valueOf(data.MLBALN));

        wagesvalue.setText("$" + data.totalWorkingHoursRate.replace(",", ""));
        wagesunitvalue.setText(data.totalWorkingHrs);
        wagesratevalue.setText("$" + data.hourlySalary.replace(",", ""));
        // Each optional pay line is tested by parsing the string as a float with any thousands
        // separator removed, as in the displayed text. A null, zero or negative value hides the
        // row.
        if (data.flatAmtN != null && Float.parseFloat(data.flatAmtN.replace(",", "")) > 0) {
            flatamounttextview.setText("$" + data.flatAmtN.replace(",", ""));
            flatratevaluetextview.setText("$" + data.flatRate.replace(",", ""));
            flatrateunithourvalue.setText(data.flatHrsN);
        } else {
            flatrateLayout.setVisibility(View.GONE);
        }
        if (data.incrementAmt != null && Float.parseFloat(data.incrementAmt.replace(",", "")) > 0) {
            incrementvalue.setText("$" + data.incrementAmt.replace(",", ""));
        } else {
            incrementlayout.setVisibility(View.GONE);
        }
        if (data.totalOTAmtBIN != null && Float.parseFloat(data.totalOTAmtBIN.replace(",", "")) > 0) {
            otvalue.setText("$" + data.totalOTAmtBIN.replace(",", ""));
            otunitvalue.setText(data.OTTotalHours);
        } else {
            otlayout.setVisibility(View.GONE);
        }
        if (data.bonusDeclaredYearN != null && Float.parseFloat(data.bonusDeclaredYearN.replace(",", "")) > 0) {
            bonusvalue.setText("$" + data.bonusDeclaredYearN.replace(",", ""));
        } else {
            bonuslayout.setVisibility(View.GONE);
        }
        if (data.totalShiftAmt != null && Float.parseFloat(data.totalShiftAmt.replace(",", "")) > 0) {
            shiftvalue.setText("$" + data.totalShiftAmt.replace(",", ""));
            shiftunitvalue.setText(data.totalShiftHrs);
        } else {
            shiftlayout.setVisibility(View.GONE);
        }

        grosspayment.setText("$" + data.grossWages.replace(",", ""));


        // When a tax amount is present the dedicated tax row is hidden and its text still filled;
        // tax above zero is listed by populateAusData as a "Tax Amount" deduction row.
        if (data.taxAmount != null) {
            taxlayout.setVisibility(View.GONE);
            taxvalueTextview.setText("-$" + data.taxAmount.replace(",", ""));
        }
        // The deduction total is shown with a leading minus, e.g. "250.00" becomes "-$250.00"; a
        // null or non-positive total hides the row.
        if (data.totalDeduction != null && Float.parseFloat(data.totalDeduction.replace(",", "")) > 0) {
            deductionPaymentLayout.setVisibility(View.VISIBLE);
            deductionpayment.setText("-$" + data.totalDeduction.replace(",", ""));
        } else {
            deductionPaymentLayout.setVisibility(View.GONE);
        }
        netpayment.setText("$" + data.nettWages.replace(",", ""));
        //superannuation
        if (data.superPercentage != null && Float.parseFloat(data.superPercentage) > 0) {
            // The percentage is shown in brackets, e.g. "11.5" gives "(11.5%)", with the super
            // amount beside it; a null or non-positive percentage hides the section.
            superannuationLayout.setVisibility(View.VISIBLE);
            percentage.setText("(" + data.superPercentage + "%)");
            employeervalue.setText("$" + data.superAmount.replace(",", ""));
        } else {
            superannuationLayout.setVisibility(View.GONE);
        }

        // The OT section needs otInfo and a non-null first otRateInfo entry; otInfo.get(0) is then
        // read without a size check. An increment above zero splits OT into a before table (BIN
        // fields) and an after table (AIN fields); otherwise the plain totals fill the before
        // table only.
        if (data.otInfo != null && (data.otRateInfo != null && data.otRateInfo.size() > 0 && data.otRateInfo.get(0) != null)) {
            if (data.incrementAmt != null && Float.parseFloat(data.incrementAmt.replace(",", "")) > 0.0) {

                // The before table appears when any of the four BIN totals is above zero; the
                // total fields OT10, OT15, OT20 and OT30 feed rows OT1 to OT4 in that order.
                if ((Float.parseFloat(data.otInfo.get(0).OT10TotalBIN) > 0.0 || Float.parseFloat(data.otInfo.get(0).OT15TotalBIN) > 0.0 || Float.parseFloat(data.otInfo.get(0).OT20TotalBIN) > 0.0 || Float.parseFloat(data.otInfo.get(0).OT30TotalBIN) > 0.0)) {
                    beforeIncrement.setVisibility(View.VISIBLE);
                    otandbeforedetails.setText("Before Increment and OT Details");
                    // A row needs both a non-empty rate label and a positive total. The label
                    // drops every "-", e.g. an OT1 value of " -1.5" gives "OT1 1.5"; hours go
                    // through fmt, so 2.0 shows as "2.00".
                    if (!data.otRateInfo.get(0).OT1.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT10TotalBIN) > 0.0) {
                        ot1text.setText("OT1" + data.otRateInfo.get(0).OT1.replace("-", ""));
                        ot1value.setText("$" + data.otInfo.get(0).OT10TotalBIN);
                        ot1unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT10HrsNBIN)));
                        ot1ratevalue.setText("$" + data.otInfo.get(0).OTRate10NBIN);

                    } else {
                        ot1layout.setVisibility(View.GONE);
                    }
                    if (!data.otRateInfo.get(0).OT2.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT15TotalBIN) > 0.0) {
                        ot2text.setText("OT2" + data.otRateInfo.get(0).OT2.replace("-", ""));
                        ot2value.setText("$" + data.otInfo.get(0).OT15TotalBIN);
                        ot2unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT15HrsNBIN)));
                        ot2ratevalue.setText("$" + data.otInfo.get(0).OTRate15NBIN);

                    } else {
                        ot2layout.setVisibility(View.GONE);
                    }
                    if (!data.otRateInfo.get(0).OT3.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT20TotalBIN) > 0.0) {
                        ot3text.setText("OT3" + data.otRateInfo.get(0).OT3.replace("-", ""));
                        ot3value.setText("$" + data.otInfo.get(0).OT20TotalBIN);
                        ot3unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT20HrsNBIN)));
                        ot3ratevalue.setText("$" + data.otInfo.get(0).OTRate20NBIN);

                    } else {
                        ot3layout.setVisibility(View.GONE);
                    }
                    if (!data.otRateInfo.get(0).OT4.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT30TotalBIN) > 0.0) {
                        ot4text.setText("OT4" + data.otRateInfo.get(0).OT4.replace("-", ""));
                        ot4value.setText("$" + data.otInfo.get(0).OT30TotalBIN);
                        ot4unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT30HrsNBIN)));
                        ot4ratevalue.setText("$" + data.otInfo.get(0).OTRate30NBIN);

                    } else {
                        ot4layout.setVisibility(View.GONE);
                    }

                } else {
                    // The header and the before table both hide when no BIN total is positive; the
                    // after table is decided separately below.
                    otandbeforedetails.setVisibility(View.GONE);
                    beforeIncrement.setVisibility(View.GONE);
                }


                // Same rules as the before table, using the AIN fields for amounts, hours and
                // rates.
                if ((Float.parseFloat(data.otInfo.get(0).OT10TotalAIN) > 0.0 || Float.parseFloat(data.otInfo.get(0).OT15TotalAIN) > 0.0 || Float.parseFloat(data.otInfo.get(0).OT20TotalAIN) > 0.0 || Float.parseFloat(data.otInfo.get(0).OT30TotalAIN) > 0.0)) {
                    afterIncrement.setVisibility(View.VISIBLE);
                    if (!data.otRateInfo.get(0).OT1.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT10TotalAIN) > 0.0) {
                        afterot1text.setText("OT1" + data.otRateInfo.get(0).OT1.replace("-", ""));
                        afterot1value.setText("$" + data.otInfo.get(0).OT10TotalAIN);
                        afterot1unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT10HrsNAIN)));
                        afterot1ratevalue.setText("$" + data.otInfo.get(0).OTRate10NAIN);

                    } else {
                        afterot1layout.setVisibility(View.GONE);
                    }

                    if (!data.otRateInfo.get(0).OT2.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT15TotalAIN) > 0.0) {
                        afterot2text.setText("OT2" + data.otRateInfo.get(0).OT2.replace("-", ""));
                        afterot2value.setText("$" + data.otInfo.get(0).OT15TotalAIN);
                        afterot2unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT15HrsNAIN)));
                        afterot2ratevalue.setText("$" + data.otInfo.get(0).OTRate15NAIN);

                    } else {
                        afterot2layout.setVisibility(View.GONE);
                    }
                    if (!data.otRateInfo.get(0).OT3.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT20TotalAIN) > 0.0) {
                        afterot3text.setText("OT3" + data.otRateInfo.get(0).OT3.replace("-", ""));
                        afterot3value.setText("$" + data.otInfo.get(0).OT20TotalAIN);
                        afterot3unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT20HrsNAIN)));
                        afterot3ratevalue.setText("$" + data.otInfo.get(0).OTRate20NAIN);

                    } else {
                        afterot3layout.setVisibility(View.GONE);
                    }
                    if (!data.otRateInfo.get(0).OT4.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT30TotalAIN) > 0.0) {
                        afterot4text.setText("OT4" + data.otRateInfo.get(0).OT4.replace("-", ""));
                        afterot4value.setText("$" + data.otInfo.get(0).OT30TotalAIN);
                        afterot4unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT30HrsNAIN)));
                        afterot4ratevalue.setText("$" + data.otInfo.get(0).OTRate30NAIN);

                    } else {
                        afterot4layout.setVisibility(View.GONE);
                    }
                } else {
                    afterIncrement.setVisibility(View.GONE);
                }
                // If all eight before and after totals are zero or less, the whole OT block hides.
                if (Float.parseFloat(data.otInfo.get(0).OT10TotalBIN) <= 0.0 && Float.parseFloat(data.otInfo.get(0).OT15TotalBIN) <= 0.0 && Float.parseFloat(data.otInfo.get(0).OT20TotalBIN) <= 0.0 && Float.parseFloat(data.otInfo.get(0).OT30TotalBIN) <= 0.0 &&
                        Float.parseFloat(data.otInfo.get(0).OT10TotalAIN) <= 0.0 && Float.parseFloat(data.otInfo.get(0).OT15TotalAIN) <= 0.0 && Float.parseFloat(data.otInfo.get(0).OT20TotalAIN) <= 0.0 && Float.parseFloat(data.otInfo.get(0).OT30TotalAIN) <= 0.0) {
                    otLayoutPayslip.setVisibility(View.GONE);
                }
            } else {
                // Without an increment only the before table is used, titled OT Details, and the
                // after table is hidden.
                if (Float.parseFloat(data.otInfo.get(0).OT10Total) > 0.0 || Float.parseFloat(data.otInfo.get(0).OT15Total) > 0.0 || Float.parseFloat(data.otInfo.get(0).OT20Total) > 0.0 || Float.parseFloat(data.otInfo.get(0).OT30Total) > 0.0) {
                    beforeIncrement.setVisibility(View.VISIBLE);
                    otandbeforedetails.setText("OT Details");
                    afterIncrement.setVisibility(View.GONE);
                    if (!data.otRateInfo.get(0).OT1.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT10Total) > 0.0) {
                        ot1text.setText("OT1" + data.otRateInfo.get(0).OT1.replace("-", ""));
                        ot1value.setText("$" + data.otInfo.get(0).OT10Total);
                        ot1unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT10HrsN)));
                        ot1ratevalue.setText("$" + data.otInfo.get(0).OTRate10N);

                    } else {
                        ot1layout.setVisibility(View.GONE);
                    }
                    if (!data.otRateInfo.get(0).OT2.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT15Total) > 0.0) {
                        ot2text.setText("OT2" + data.otRateInfo.get(0).OT2.replace("-", ""));
                        ot2value.setText("$" + data.otInfo.get(0).OT15Total);
                        ot2unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT15HrsN)));
                        ot2ratevalue.setText("$" + data.otInfo.get(0).OTRate15N);

                    } else {
                        ot2layout.setVisibility(View.GONE);
                    }
                    if (!data.otRateInfo.get(0).OT3.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT20Total) > 0.0) {
                        ot3text.setText("OT3" + data.otRateInfo.get(0).OT3.replace("-", ""));
                        ot3value.setText("$" + data.otInfo.get(0).OT20Total);
                        ot3unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT20HrsN)));
                        ot3ratevalue.setText("$" + data.otInfo.get(0).OTRate20N);

                    } else {
                        ot3layout.setVisibility(View.GONE);
                    }
                    if (!data.otRateInfo.get(0).OT4.isEmpty() && Float.parseFloat(data.otInfo.get(0).OT30Total) > 0.0) {
                        ot4text.setText("OT4" + data.otRateInfo.get(0).OT4.replace("-", ""));
                        ot4value.setText("$" + data.otInfo.get(0).OT30Total);
                        ot4unitvalue.setText(fmt(String.valueOf(data.otInfo.get(0).OT30HrsN)));
                        ot4ratevalue.setText("$" + data.otInfo.get(0).OTRate30N);

                    } else {
                        ot4layout.setVisibility(View.GONE);
                    }

                } else {
                    otLayoutPayslip.setVisibility(View.GONE);
                }
            }
        } else {
            // Missing OT or rate data hides the section entirely.
            otLayoutPayslip.setVisibility(View.GONE);
        }
        // Called last so the list sections are built from the same response after the fixed views
        // are set.
        populateAusData(data);
    }

    /**
     * Posts the acknowledgement for the same month, year, payType and payTypeId extras that the
     * fetch used. The callback hides ackButton in both the success and the failure branch.
     */
    public void acknowledgeButton() {
        int month = getIntent().getIntExtra("month", 0);
        String year = getIntent().getStringExtra("year");
        String paytype = getIntent().getStringExtra("payType");
        String payTypeId = getIntent().getStringExtra("payTypeId");

        ApiHandler.newInstance().acknowledgePayslipDetails(this, month, year, paytype, payTypeId, new OnFetchCompletedPayslipAckListner() {
            @Override
            public void onCompletedAck(boolean statusFlag, int statusCode, String error, PayslipAcknowledgeResponse data) {
                if (statusCode == 200 && statusFlag) {
                    ackButton.setVisibility(View.GONE);
                } else {
                    ackButton.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Formats the current amount to two decimals and appends the year-to-date figure after " / "
     * when that figure is non-zero and isShowYTD is true, e.g. 1234.5 and 5000 give "1234.50 /
     * 5000.00". With a zero YTD, params is never read, so a null params only matters when the YTD
     * is non-zero.
     */
    public String checkMAWages(float currentValue, float ytdValue, PayslipParams params) {
        String wagesValue = String.format("%.02f", (currentValue));
        if (ytdValue != 0 && params.isShowYTD()) {
            if (wagesValue.length() != 0) {
                wagesValue = wagesValue.concat(" / ")
                        .concat(String.format("%.02f", (ytdValue)));
            }
        }

        return wagesValue;
    }

    /**
     * Delays takeScreenshot(true) by one second on a Handler, giving the layout time to apply the
     * visibility changes onClick makes just before for countryType 5, so the capture includes the
     * expanded section.
     */
    public void checkPrint() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                takeScreenshot(true);
            }
        }, 1000);
    }

    /**
     * Like checkMAWages, but driven by printYTDC equal to "YES" in any case, and with the currency
     * code placed before the YTD figure. For example 2500, 30000 and "USD" give "2500.00 / USD
     * 30000.00", and populateWagesDetails then prefixes the code again, giving "USD 2500.00 / USD
     * 30000.00". An empty code gives "2500.00 / 30000.00".
     */
    public String checkWages(float currentValue, float ytdValue, PayslipParams params, String currencyCode) {
        String wagesValue = String.format("%.02f", (currentValue));
        if (ytdValue != 0 && params.printYTDC != null && params.printYTDC.equalsIgnoreCase("YES")) {
            wagesValue = wagesValue.concat(" / ");
            if (currencyCode.length() != 0) {
                wagesValue = wagesValue.concat(currencyCode)
                        .concat(" ")
                        .concat(String.format("%.02f", (ytdValue))
                        );
            } else {
                wagesValue = wagesValue
                        .concat(String.format("%.02f", (ytdValue))
                        );
            }


        }

        return wagesValue;
    }

    /**
     * Creates the four row lists and binds each to its own adapter and layout manager. The
     * adapters keep these list instances, so later code clears and refills them instead of
     * assigning new lists. Nested scrolling is off so the enclosing NestedScrollView scrolls the
     * whole page while each list lays out at full height.
     */
    public void createRecyclerView() {
        dataArrayList = new ArrayList<>();
        dataArrayList1 = new ArrayList<>();
        dataArrayList2 = new ArrayList<>();
        dataArrayList3 = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        recyclerViewdeduction.setLayoutManager(linearLayoutManager1);
        recyclerViewdeduction.setNestedScrollingEnabled(false);
        recyclerViewdeduction.setHasFixedSize(false);

        recyclerViewsuperinfo.setLayoutManager(linearLayoutManager2);
        recyclerViewsuperinfo.setNestedScrollingEnabled(false);
        recyclerViewsuperinfo.setHasFixedSize(false);

        // The wage grid uses two columns; this local reuses the name of the linearLayoutManager
        // field but does not replace it.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerViewnew.setLayoutManager(linearLayoutManager);
        recyclerViewnew.setNestedScrollingEnabled(false);
        recyclerViewnew.setHasFixedSize(false);
        // paySlipAdaptor1, the only adapter built with true as its last argument, drives the
        // two-column grid of wage rows.
        paySlipAdaptor = new PaySlipAdaptor(dataArrayList, this, this, false);
        paySlipAdaptor2 = new PaySlipAdaptor(dataArrayList2, this, this, false);
        paySlipAdaptor1 = new PaySlipAdaptor(dataArrayList1, this, this, true);
        slipSuperAnnuationAdaptor = new PaySlipSuperAnnuationAdaptor(dataArrayList3, this, this, false);
        recyclerView.setAdapter(paySlipAdaptor);
        recyclerViewnew.setAdapter(paySlipAdaptor1);
        recyclerViewdeduction.setAdapter(paySlipAdaptor2);
        recyclerViewsuperinfo.setAdapter(slipSuperAnnuationAdaptor);


    }

    /**
     * Sets the toolbar as the action bar and derives both the title and paytypeValue from the
     * intent. The title is the first three letters of month_string, an apostrophe and the last two
     * digits of year, e.g. "March" gives "Mar'" followed by those digits. month_string needs at
     * least three characters and year at least four, and countryType and isViewTDS must already be
     * set, as onCreate does.
     */
    public void customizeToolBar() {

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_toolbar_backarrow));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The month header shows month_string and the full year joined by an apostrophe.
        monthYearTextView.setText(getIntent().getStringExtra("month_string") + "'" + getIntent().getStringExtra("year"));
        // countryType 4 prefixes "TDS" when isViewTDS is set; otherwise a payTypeHeader extra
        // prefixes the title with the header and " - ", and paytypeValue with the header and "_".
        if (countryType == 4) {
            paytypeValue = isViewTDS ? ("TDS_" + getIntent().getStringExtra("month_string").substring(0, 3)) : getIntent().getStringExtra("month_string").substring(0, 3);
            toolbar.setTitle((isViewTDS ? "TDS " : "") + getIntent().getStringExtra("month_string").substring(0, 3) + "'" + getIntent().getStringExtra("year").substring(2, 4));
        } else if (getIntent().getStringExtra("payTypeHeader")!=null) {
            paytypeValue = getIntent().getStringExtra("payTypeHeader")+"_"+getIntent().getStringExtra("month_string").substring(0, 3);
            toolbar.setTitle(getIntent().getStringExtra("payTypeHeader")+" - "+getIntent().getStringExtra("month_string").substring(0, 3) + "'" + getIntent().getStringExtra("year").substring(2, 4));
        }
        else {
            paytypeValue = getIntent().getStringExtra("month_string").substring(0, 3);
            toolbar.setTitle(getIntent().getStringExtra("month_string").substring(0, 3) + "'" + getIntent().getStringExtra("year").substring(2, 4));
        }

    }

    /**
     * Builds the leave text from String.valueOf parts joined by "/". With printALMLC "YES" it
     * gives aln, then ytdAln when printYTDC is also "YES", then aLBalN, e.g. "2.0/5.0/9.0". Any
     * other printALMLC value gives aln alone, and a null printALMLC gives an empty string.
     */
    public String getAlBalance(PaySlipCommonInfo paySlipCommonInfo, PayslipParams payslipParams) {
        String alBalanceValue = "";

        if (payslipParams.getPrintALMLC() != null) {
            if (payslipParams.getPrintALMLC().equalsIgnoreCase("YES"))
                alBalanceValue = alBalanceValue.concat(String.valueOf(paySlipCommonInfo.aln)).concat("/");
            else alBalanceValue = alBalanceValue.concat(String.valueOf(paySlipCommonInfo.aln));

            if (payslipParams.getPrintALMLC().equalsIgnoreCase("YES")) {
                if (payslipParams.printYTDC != null && payslipParams.printYTDC.equalsIgnoreCase("YES")) {
                    alBalanceValue = alBalanceValue.concat(String.valueOf(paySlipCommonInfo.ytdAln)).concat("/");
                }
                alBalanceValue = alBalanceValue.concat(String.valueOf(paySlipCommonInfo.aLBalN));
            }
        }
        return alBalanceValue;
    }

    /**
     * Lists each bank account as "name - number", skipping a code of "NONE"; the second account
     * goes on a new line after the first, or stands alone if the first was skipped. bankCodeC and
     * bankCode1C must be non-null.
     */
    public String getBankAccountOrCheckNo(PaySlipCommonInfo paySlipCommonInfo) {
        String bankDetails = "";
        if (!paySlipCommonInfo.bankCodeC.equalsIgnoreCase("NONE"))
            bankDetails = bankDetails + paySlipCommonInfo.bankNameC + " - " + paySlipCommonInfo.bankAcNoC;
        if (!paySlipCommonInfo.bankCode1C.equalsIgnoreCase("NONE") && paySlipCommonInfo.bankCode1C.length() != 0) {
            if (bankDetails.length() != 0) {
                bankDetails = bankDetails + "\n" + paySlipCommonInfo.bankName1C + " - " + paySlipCommonInfo.bankAcNo1C;
            } else {
                bankDetails = bankDetails + paySlipCommonInfo.bankName1C + " - " + paySlipCommonInfo.bankAcNo1C;
            }
        }
        return bankDetails;
    }

    /**
     * Reads the stored customer id from the sp_app preferences; populateAusCompanyDetails compares
     * it with fixed ids.
     */
    public int getCustomerId(Context context) {
        return SharedPreferences.getInteger(context, context.getString(R.string.sp_app), context.getString(R.string.sp_customerid));
    }

    /**
     * Shows the spinner, re-reads countryType and starts one of three fetches. Types 4, 5 and 6
     * have their own requests; every other value uses fetchPayslipDetails, whose callback chooses
     * between a PDF stream and native rendering. Each callback ends with the acknowledgement
     * check, which fires only when the payslip loaded, the spinner is hidden and the payslip was
     * not already viewed.
     */
    public void getData() {
        companyLogo.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);


        countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        // Hides the Aus-only totals, deduction and super sections before the generic fetch, since
        // none of that data comes back on this path.
        if (countryType != 5 && countryType != 6 && countryType != 4) {
            recyclerViewdeduction.setVisibility(View.GONE);
            recyclerViewsuperinfo.setVisibility(View.GONE);
            totalpayment.setVisibility(View.GONE);
            aus_include_layout.setVisibility(View.GONE);
            additionPayslip.setVisibility(View.GONE);
            deductionpPayslip.setVisibility(View.GONE);
            superannuationLayout.setVisibility(View.GONE);
            int month = getIntent().getIntExtra("month", 0);
            String year = getIntent().getStringExtra("year");
            String paytype = getIntent().getStringExtra("payType");
            String payTypeId = getIntent().getStringExtra("payTypeId");
            ApiHandler.newInstance().fetchPayslipDetails(this, month, year, paytype, payTypeId, new ApiHandler.OnPaySlipApiCompleteListener() {
                @Override
                public void onDataFetchCompleted(Boolean status, int statusCode, String error, PaySlipDetailResponse data, InputStream inputStream) {

                    payslipMainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    // For countryType 1, a logo in the response is stored under sp_companyLogo and
                    // redrawn at once through populateLogo.
                    if (countryType == 1) {

                        if (data != null && data.CompanyLogo != null && data.CompanyLogo.CompanyLogo != null) {
                            SharedPreferences.set(PayslipDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_companyLogo), data.CompanyLogo.CompanyLogo);
                            populateLogo();
                        }
                    }

                    // A successful status with a stream switches to the PDF view. The spinner
                    // stays up until onLoadCompleteListener or the error handler hides it, so the
                    // acknowledgement check at the end of this callback does not fire on this
                    // path; onLoadCompleteListener acknowledges instead.
                    if (status && inputStream != null) {
                        fromPDFView = true;
                        inputStreamValue = inputStream;
                        pdfScrollView.setVisibility(View.VISIBLE);
                        findViewById(R.id.month_value_layout).setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);

                        pdfView.setVisibility(View.VISIBLE);
                        pdfView.fromStream(inputStreamValue)
                                .enableSwipe(true) // allows to block changing pages using swipe
                                .nightMode(false)// set night mode
                                .onLoad(onLoadCompleteListener)
                                .onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        // On a PDF load error the screen falls back to the empty
                                        // state and shows the connectivity message.
                                        payslipMainLayout.setBackgroundColor(getResources().getColor(R.color.white));
                                        progressBar.setVisibility(View.GONE);
                                        companyLogo.setVisibility(View.VISIBLE);
                                        pdfView.setVisibility(View.GONE);
                                        noDataTextView.setVisibility(View.VISIBLE);
                                        AlertHandler.showAlertDialog((getString(R.string.connectivity_issue)), PayslipDetailActivity.this);
                                    }
                                })
                                .load();
                    } else {
                        // Native path: fromPDFView is cleared so takeScreenshot captures
                        // scrollView.
                        fromPDFView = false;
                        progressBar.setVisibility(View.GONE);
                        companyLogo.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                        if (status) {/*success case*/
                            scrollView.setVisibility(View.VISIBLE);
                            // This local re-reads the preference and shadows the field: 1 goes to
                            // populateMACompanyDetails, 2 to populateHKCompanyDetails, and any
                            // other value to the commonInfo layout below.
                            int countryType = com.obvatra.customviews.utils.SharedPreferences.getInteger(PayslipDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_country_type));
                            if (countryType == 1) {
                                paysliptopview.setVisibility(View.VISIBLE);
                                payslipaustopview.setVisibility(View.GONE);
                                populateMACompanyDetails(data);
                            } else if (countryType == 2) {
                                paysliptopview.setVisibility(View.VISIBLE);
                                payslipaustopview.setVisibility(View.GONE);
                                populateHKCompanyDetails(data);
                            } else {
                                payslipaustopview.setVisibility(View.GONE);
                                paysliptopview.setVisibility(View.VISIBLE);
                                // Name suffix: with hideMOMEmpCodeC and showWPASEmpCodeC both
                                // "NO", the employee code is shown in brackets; with only
                                // hideMOMEmpCodeC "NO", nrIcwpNoc is shown instead; otherwise just
                                // the name.
                                if (data != null && data.commonInfo != null && data.commonInfo.empNameC != null) {
                                    if (data.payslipParams != null && data.payslipParams.hideMOMEmpCodeC != null && data.payslipParams.hideMOMEmpCodeC.equalsIgnoreCase("NO")) {
                                        if (data.payslipParams != null && data.payslipParams.showWPASEmpCodeC != null && data.payslipParams.showWPASEmpCodeC.equalsIgnoreCase("NO")) {
                                            nameTextView.setText(data.commonInfo.empNameC + " (" + data.commonInfo.empCodeC + ")");
                                        } else {
                                            nameTextView.setText(data.commonInfo.empNameC + " (" + data.commonInfo.nrIcwpNoc + ")");
                                        }
                                    } else {
                                        nameTextView.setText(data.commonInfo.empNameC);
                                    }
                                }

                                // From here data and commonInfo are dereferenced without the
                                // checks used above, so a success status must come with both
                                // present.
                                payPeriodTextView.setText(data.commonInfo.paymentDateC);
                                departmentTextView.setText(data.commonInfo.deptNameC);
                                designationTextView.setText(data.commonInfo.desigNameC);
                                // Address parts are joined with commas in door, location, street,
                                // city, pin order, skipping null or empty parts, e.g. "A", "B" and
                                // "C" give "A,B,C".
                                String address = "";
                                if (data.commonInfo != null && data.commonInfo.doorNoc != null && data.commonInfo.doorNoc.length() != 0) {
                                    address = address.concat(data.commonInfo.doorNoc);
                                }
                                if (data.commonInfo != null && data.commonInfo.locationC != null && data.commonInfo.locationC.length() != 0) {
                                    address = address.concat(",").concat(data.commonInfo.locationC);
                                }
                                if (data.commonInfo != null && data.commonInfo.streetC != null && data.commonInfo.streetC.length() != 0) {
                                    address = address.concat(",").concat(data.commonInfo.streetC);
                                }
                                if (data.commonInfo != null && data.commonInfo.cityC != null && data.commonInfo.cityC.length() != 0) {
                                    address = address.concat(",").concat(data.commonInfo.cityC);
                                }
                                if (data.commonInfo != null && data.commonInfo.pinCodeC != null && data.commonInfo.pinCodeC.length() != 0) {
                                    address = address.concat(",").concat(data.commonInfo.pinCodeC);
                                }
                                addressTextView.setText(address);
                                // The address row shows when hideCompanyAddress is false or when
                                // there are no payslipParams at all.
                                if (data.payslipParams != null && !data.payslipParams.hideCompanyAddress) {
                                    addressLayout.setVisibility(View.VISIBLE);
                                } else if (data.payslipParams == null) {
                                    addressLayout.setVisibility(View.VISIBLE);
                                } else {
                                    addressLayout.setVisibility(View.GONE);
                                }
                                companyTextView.setText(com.obvatra.customviews.utils.SharedPreferences.getString(PayslipDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_companyname)));
                                // populateData fills the lists and notifies the adapters;
                                // populateDateOFPay then shows or hides the date of payment row.
                                populateData(data);
                                populateDateOFPay(data.commonInfo.paySlipDateC);
                            }
                        } else {
                            /*Failure case*/
                            payslipMainLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            companyLogo.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.VISIBLE);
                            AlertHandler.showAlertDialog(error, PayslipDetailActivity.this);
                        }
                    }
                    if (status && data != null && !isViewed && progressBar.getVisibility() == View.GONE)
                        acknowledgeButton();
                }
            });
        } else {
            // countryType 4 shows the payslip as server HTML in payslipWebview, so every native
            // section is hidden first.
            if (countryType == 4) {

                recyclerViewdeduction.setVisibility(View.GONE);
                recyclerViewsuperinfo.setVisibility(View.GONE);
                totalpayment.setVisibility(View.GONE);
                aus_include_layout.setVisibility(View.GONE);
                additionPayslip.setVisibility(View.GONE);
                pdfScrollView.setVisibility(View.GONE);
                webViewLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.month_value_layout).setVisibility(View.GONE);
                deductionpPayslip.setVisibility(View.GONE);
                superannuationLayout.setVisibility(View.GONE);

                payslipWebview.getSettings().setJavaScriptEnabled(true);
                payslipWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                payslipWebview.getSettings().setDomStorageEnabled(true);
                payslipWebview.getSettings().setLoadsImagesAutomatically(true);
                payslipWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                // Cached content is used when present, falling back to the network.
                payslipWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                payslipWebview.setWebChromeClient(new WebChromeClient());
                payslipWebview.setWebViewClient(new CustomWebViewClient());
                payslipWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                payslipWebview.setBackground(getResources().getDrawable(R.drawable.roundcornernew));
                // Scale 1 together with overview mode and a wide viewport makes the page open
                // fitted to the screen width; built-in zoom stays on with the on-screen controls
                // hidden.
                payslipWebview.setInitialScale(1);
                payslipWebview.getSettings().setLoadWithOverviewMode(true);
                payslipWebview.getSettings().setUseWideViewPort(true);
                payslipWebview.setScrollbarFadingEnabled(true);

                payslipWebview.getSettings().setBuiltInZoomControls(true);
                payslipWebview.getSettings().setDisplayZoomControls(false);
                payslipWebview.setVisibility(View.VISIBLE);
                findViewById(R.id.payslip_errmsg).setVisibility(View.GONE);


                int month = getIntent().getIntExtra("month", 0);
                String year = getIntent().getStringExtra("year");
                String paytype = getIntent().getStringExtra("payType");
                String payTypeId = getIntent().getStringExtra("payTypeId");
                // On success the third callback argument carries the HTML body rather than an
                // error message; isViewTDS is passed along to select which document is requested.
                ApiHandler.newInstance().fetchINPayslipDetails(this, month, year, paytype, payTypeId, new OnFetchINCompletedPayslipListener() {
                    @Override
                    public void onCompleted(boolean success, int statusCode, String error) {

                        payslipMainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        progressBar.setVisibility(View.GONE);
                        companyLogo.setVisibility(View.VISIBLE);

                        if (success && error != null && !error.isEmpty()) {
                            // Wraps the fragment in a page with a font loaded from the app's
                            // resources, full-width tables, rounded corners and horizontal
                            // scrolling, then loads it with no base URL.
                            error = "<html><head>\n" +
                                    "<style>\n" + "@font-face {\n" +
                                    "font-family: nunito_sans_normal;\n" +
                                    "src: url(\"file:///android_res/font/nunito_sans_normal.otf\");\n" +
                                    "}\n" +
                                    "table{\n" +
                                    "width: 100% !important;\n" +
                                    "margin-left: 0pt !important;\n" +
                                    "}\n" +
                                    "html{\n" +
                                    "border-radius: 20px;\n" +
                                    "}\n" +
                                    "body {\n" +
                                    "padding-left: 10px;\n" +
                                    "padding-right: 10px;\n" +
                                    "border-radius: 20px;\n" +
                                    "overflow-x: scroll;\n" +
                                    "font-family: nunito_sans_normal;\n" +
                                    "font-size: 13px;\n" +
                                    "color: #000000;\n" +
                                    "text-align: left;\n" +
                                    "}\n" +
                                    "</style>\n" +
                                    "</head><body><p align=\"justify\">"
                                    .concat(error).concat("</p></body></html>");
                            payslipWebview.loadDataWithBaseURL(null, error, "text/html", "UTF-8", null);
                        } else {
                            // A failure or an empty body hides the WebView and shows
                            // payslip_errmsg, which onClick checks before refusing print and
                            // share.
                            payslipWebview.setVisibility(View.GONE);
                            findViewById(R.id.payslip_errmsg).setVisibility(View.VISIBLE);
                        }
                        if (success && error != null && !error.isEmpty() && !isViewed && progressBar.getVisibility() == View.GONE) {
                            acknowledgeButton();
                        }
                    }
                }, isViewTDS);
            } else {
                // The remaining types, 5 and 6, use the Aus response and the fixed-view layout
                // included by aus_include_layout.
                superannuationLayout.setVisibility(View.VISIBLE);
                aus_include_layout.setVisibility(View.VISIBLE);
                paymentvaluelayout.setVisibility(View.GONE);
                int month = getIntent().getIntExtra("month", 0);
                String year = getIntent().getStringExtra("year");
                String paytype = getIntent().getStringExtra("payType");
                String payTypeId = getIntent().getStringExtra("payTypeId");

                ApiHandler.newInstance().fetchPayslipAusDetails(this, month, year, paytype, payTypeId, new ApiHandler.OnPaySlipApiAusCompleteListener() {
                    @Override
                    public void onDataFetchCompleted(Boolean status, int statusCode, String error, PaySlipDetailAusResponse ausResponse) {
                        progressBar.setVisibility(View.GONE);
                        payslipMainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        companyLogo.setVisibility(View.VISIBLE);
                        // Needs both a success status and a response; otherwise the empty state
                        // and the error dialog are shown.
                        if (status && ausResponse != null) {
                            scrollView.setVisibility(View.VISIBLE);
                            populateAusCompanyDetails(ausResponse);
                            // The header views are swapped after populating, so the Aus header is
                            // the one left visible.
                            paysliptopview.setVisibility(View.GONE);
                            payslipaustopview.setVisibility(View.VISIBLE);
                        } else {
                            payslipMainLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            companyLogo.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.VISIBLE);
                            AlertHandler.showAlertDialog(error, PayslipDetailActivity.this);
                        }
                        if (status && ausResponse != null && !isViewed && progressBar.getVisibility() == View.GONE)
                            acknowledgeButton();
                    }
                });
            }
        }
    }

    /**
     * MA variant of getAlBalance, using the isShowALML and isShowYTD flags and two-decimal
     * formatting. For example 1.5, 3 and 10 with both flags give "1.50/3.00/10.00"; without
     * isShowALML only "1.50" is returned.
     */
    public String getMAAlBalance(PaySlipCommonInfo paySlipCommonInfo, PayslipParams payslipParams) {
        String alBalanceValue = "";

        if (payslipParams.isShowALML()) {
            alBalanceValue = alBalanceValue.concat(String.format("%.02f", paySlipCommonInfo.aln)).concat("/");
        } else alBalanceValue = alBalanceValue.concat(String.format("%.02f", paySlipCommonInfo.aln));

        if (payslipParams.isShowALML()) {
            if (payslipParams.isShowYTD()) {
                alBalanceValue = alBalanceValue.concat(String.format("%.02f", paySlipCommonInfo.ytdAln)).concat("/");
            }
            alBalanceValue = alBalanceValue.concat(String.format("%.02f", paySlipCommonInfo.aLBalN));
        }
        return alBalanceValue;
    }

    /**
     * Builds "name - number" from the first account when bankAcNoC1 is non-empty; the second
     * account goes on a new line after it, or stands alone. Both account numbers must be non-null.
     */
    public String getMABankAccountOrCheckNo(PaySlipCommonInfo paySlipCommonInfo) {
        String bankDetails = "";
        if (paySlipCommonInfo.bankAcNoC1.length() != 0)
            bankDetails = bankDetails + paySlipCommonInfo.bankName1 + " - " + paySlipCommonInfo.bankAcNoC1;
        if (paySlipCommonInfo.bankAcNoC2.length() != 0 && !paySlipCommonInfo.bankAcNoC2.equalsIgnoreCase("")) {
            if (bankDetails.length() != 0) bankDetails = bankDetails + "\n";
            bankDetails = bankDetails + paySlipCommonInfo.bankName2 + " - " + paySlipCommonInfo.bankAcNoC2;
        }
        return bankDetails;
    }

    /**
     * Same construction as getMAAlBalance for the medical leave fields mln, ytdMln and mLBalN.
     */
    public String getMAMlBalance(PaySlipCommonInfo paySlipCommonInfo, PayslipParams payslipParams) {
        String alBalanceValue = "";

        if (payslipParams.isShowALML()) {
            alBalanceValue = alBalanceValue.concat(String.format("%.02f", paySlipCommonInfo.mln)).concat("/");
        } else alBalanceValue = alBalanceValue.concat(String.format("%.02f", paySlipCommonInfo.mln));

        if (payslipParams.isShowALML()) {
            if (payslipParams.isShowYTD()) {
                alBalanceValue = alBalanceValue.concat(String.format("%.02f", paySlipCommonInfo.ytdMln)).concat("/");
            }
            alBalanceValue = alBalanceValue.concat(String.format("%.02f", paySlipCommonInfo.mLBalN));
        }
        return alBalanceValue;
    }

    /**
     * Same construction as getAlBalance for mln, ytdMln and mLBalN.
     */
    public String getMlBalance(PaySlipCommonInfo paySlipCommonInfo, PayslipParams payslipParams) {
        String alBalanceValue = "";

        if (payslipParams.getPrintALMLC() != null) {
            if (payslipParams.getPrintALMLC().equalsIgnoreCase("YES"))
                alBalanceValue = alBalanceValue.concat(String.valueOf(paySlipCommonInfo.mln)).concat("/");
            else alBalanceValue = alBalanceValue.concat(String.valueOf(paySlipCommonInfo.mln));

            if (payslipParams.getPrintALMLC().equalsIgnoreCase("YES")) {
                if (payslipParams.printYTDC != null && payslipParams.printYTDC.equalsIgnoreCase("YES")) {
                    alBalanceValue = alBalanceValue.concat(String.valueOf(paySlipCommonInfo.ytdMln)).concat("/");
                }
                alBalanceValue = alBalanceValue.concat(String.valueOf(paySlipCommonInfo.mLBalN));
            }
        }
        return alBalanceValue;
    }

    /**
     * Derives the payment method: any cheque number gives "CHEQUE", a bank code other than "NONE"
     * adds " & BANK" or gives "BANK" alone, and neither gives "CASH". A cheque number of "0" or
     * "Hold" still counts here, because only its length is tested.
     */
    public String getSalaryCreditedTo(PaySlipCommonInfo paySlipCommonInfo) {
        String paymentTypeDetail = "";
        if (paySlipCommonInfo.chequeNoC.length() != 0)
            paymentTypeDetail = "CHEQUE";

        if (!paySlipCommonInfo.bankCodeC.equalsIgnoreCase("NONE")) {
            if (paymentTypeDetail.length() != 0) {
                paymentTypeDetail = paymentTypeDetail.concat(" & BANK");
            } else {
                paymentTypeDetail = "BANK";
            }
        } else if (paymentTypeDetail.length() == 0) {
            paymentTypeDetail = "CASH";
        }

        // For countryType 0 or 4, a non-null salaryCreditedTo from the server replaces the derived
        // text.
        int countryType = com.obvatra.customviews.utils.SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        if ((countryType == 0 || countryType == 4) && paySlipCommonInfo.salaryCreditedTo != null) {
            paymentTypeDetail = paySlipCommonInfo.salaryCreditedTo;
        }
        return paymentTypeDetail;
    }

    /**
     * Routes the five clickable views registered in onCreate. Print and share refuse while the
     * spinner is visible or while the empty or error message is showing, check storage permission,
     * and ignore repeats within one second; the view less/more links only toggle the expanded
     * section.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fab_print:
                // Nothing is captured while the content view has not been laid out yet.
                if (scrollView.getChildAt(0).getWidth() <= 0 || scrollView.getChildAt(0).getHeight() <= 0)
                    return;

                int countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
                // countryType 5 first expands viewlesslayout and hides both links so they stay out
                // of the capture, then waits through checkPrint for the new layout.
                if (countryType == 5) {
                    viewlesslayout.setVisibility(View.VISIBLE);
                    viewless.setVisibility(View.GONE);
                    viewmore.setVisibility(View.GONE);
                    checkPrint();
                } else
                    takeScreenshot(true);
                break;
            case R.id.print_button:
                if(progressBar.getVisibility() == View.VISIBLE){
                    Toast.makeText(this, getResources().getString(R.string.loading_payslip), Toast.LENGTH_SHORT).show();
                }else {

                    // payslip_errmsg is only shown by the countryType 4 path, but it is checked
                    // for every type.
                    if(noDataTextView.getVisibility()== View.VISIBLE || findViewById(R.id.payslip_errmsg).getVisibility() == View.VISIBLE) {
                        Toast.makeText(this, getResources().getString(R.string.no_data_print_payslip), Toast.LENGTH_SHORT).show();
                    }else{
                        if (hasStoragePermission()) {
                            // The stamp is updated only after a capture starts, so presses that
                            // end in the permission dialog are not debounced.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            if (SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type)) == 5) {
                                viewlesslayout.setVisibility(View.VISIBLE);
                                viewless.setVisibility(View.GONE);
                                viewmore.setVisibility(View.GONE);
                                checkPrint();
                            } else takeScreenshot(true);
                            mLastClickTime = SystemClock.elapsedRealtime();
                        } else {
                            // The permission prompt uses request code 99, which
                            // onRequestPermissionsResult does not act on, so the user presses
                            // print again after granting.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("Storage Permission Needed");
                            builder.setMessage("This application needs the Storage permission. Please, click on allow to share your Payslip");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // From API 33 the media permissions are requested together
                                    // with the legacy storage pair.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        ActivityCompat.requestPermissions(PayslipDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 99);
                                    } else {
                                        ActivityCompat.requestPermissions(PayslipDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                                    }
                                }
                            });
                            AlertDialog ad = builder.create();
                            ad.show();
                        }
                    }
                }
                break;
            case R.id.share_button:
                if(progressBar.getVisibility() == View.VISIBLE){
                    Toast.makeText(this, getResources().getString(R.string.loading_payslip), Toast.LENGTH_SHORT).show();
                }else {

                    if(noDataTextView.getVisibility()== View.VISIBLE || findViewById(R.id.payslip_errmsg).getVisibility() == View.VISIBLE) {
                        Toast.makeText(this, getResources().getString(R.string.no_data_payslip), Toast.LENGTH_SHORT).show();
                    }else{
                        if (hasStoragePermission()) {
                            if (SystemClock.elapsedRealtime() - mLastPrintClickTime < 1000) {
                                return;
                            }
                            // Asks for a password through the base class's processComment with id
                            // 0, passing the set and cancel labels and the protect message.
                            processComment(getString(R.string.set), getString(R.string.Cancel), getString(R.string.text_password_protect), 0);
                            mLastPrintClickTime = SystemClock.elapsedRealtime();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("Storage Permission Needed");
                            builder.setMessage("This application needs the Storage permission. Please, click on allow to share your Payslip");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        ActivityCompat.requestPermissions(PayslipDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 99);
                                    } else {
                                        ActivityCompat.requestPermissions(PayslipDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                                    }
                                }
                            });
                            AlertDialog ad = builder.create();
                            ad.show();
                        }
                    }
                }
                break;
            // Collapses: shows the view more link and hides the expanded section.
            case R.id.viewless_text:
                viewmore.setVisibility(View.VISIBLE);
                viewlesslayout.setVisibility(View.GONE);
                break;
            // Expands: hides the view more link and shows the section again.
            case R.id.viewmore_text:
                viewmore.setVisibility(View.GONE);
                viewlesslayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets up the screen in the order later calls depend on: the locale before inflation so
     * resources resolve in the chosen language, ButterKnife binding before any bound view is
     * touched, countryType and the intent flags before customizeToolBar and getData, and the lists
     * before getData fills them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeAppLanguages(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));
        setContentView(R.layout.activity_payslip_detail);
        // Upgraded users get a light navy status bar and app bar; others get dark slate blue and
        // the primary dark colour.
        upgradedDashboard = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "is_upgraded_mobile_user", false);
        getWindow().setStatusBarColor(upgradedDashboard ? getResources().getColor(R.color.light_navy_blue) : getResources().getColor(R.color.dark_slate_blue));
        payslipDetailPresenter = new PayslipDetailPresenter();
        findViewById(R.id.appBarLayout).setBackgroundColor(upgradedDashboard ? getResources().getColor(R.color.light_navy_blue) : getResources().getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this);
        countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        isViewed = getIntent().getBooleanExtra("isViewedPayslip", false);
        isViewTDS = getIntent().getBooleanExtra("TDSOpen", false);
        customizeToolBar();
        createRecyclerView();
        getData();
        shareImageView.setOnClickListener(this);
        printImageView.setOnClickListener(this);
        printButton.setOnClickListener(this);
        viewless.setOnClickListener(this);
        viewmore.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(this);
        ackButton = findViewById(R.id.ackPayslipButton);
        // Shows the logo saved from earlier sessions right away; for countryType 1, getData's
        // callback may store a newer logo and call this again.
        populateLogo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reapplies the stored language, as onStart, onResume and onStop also do.
        changeAppLanguages(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));
    }

    /**
     * Only MY_PERMISSIONS_REQUEST, raised by checkStorageAllowed, leads to the shared PDF here, and
     * it goes ahead without looking at grantResults, so a denial still attempts the capture.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_PERMISSIONS_REQUEST) {
            takeScreenshot(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        changeAppLanguages(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));
        // The view less link is made visible on every resume, undoing the hiding done before a
        // countryType 5 print.
        viewless.setVisibility(View.VISIBLE);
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
     * Turns the Aus response into list rows: allowances, additions, bonus and shift amounts into
     * dataArrayList, deductions and tax into dataArrayList2, and super and KiwiSaver funds into
     * dataArrayList3; dataArrayList1 stays empty. Only amounts above zero become rows. It then
     * sets up the message footer and hides each section whose list is empty, without calling
     * notifyDataSetChanged.
     */
    public void populateAusData(PaySlipDetailAusResponse data) {
        SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        dataArrayList.clear();
        dataArrayList1.clear();
        dataArrayList2.clear();
        dataArrayList3.clear();
        if (data.paySlipAllowanceinfo != null) {
            for (int i = 0; i < data.paySlipAllowanceinfo.size(); i++) {
                PayslipAllowance commonInfo = data.paySlipAllowanceinfo.get(i);
                // Allowance and addition amounts are parsed with any thousands separator removed;
                // zero or negative values are skipped.
                if (Float.parseFloat(commonInfo.amountN.replace(",", "")) > 0){
                    PaySlipDataObject paySlipDataObject = new PaySlipDataObject();
                    paySlipDataObject.descC = commonInfo.allowance;
                    paySlipDataObject.value = "$" + commonInfo.amountN.replace(",", "");
                    paySlipDataObject.isShowValue = true;
                    paySlipDataObject.fromwages = false;
                    paySlipDataObject.isIndentC = "NO";
                    paySlipDataObject.isColor = true;
                    paySlipDataObject.isAddition = true;
                    dataArrayList.add(paySlipDataObject);
                }
            }
        }
        if (data.payAdditionInfo != null) {
            for (int i = 0; i < data.payAdditionInfo.size(); i++) {
                PaySlipAusAddition commonInfo = data.payAdditionInfo.get(i);
                if (Float.parseFloat(commonInfo.amountN.replace(",", "")) > 0) {
                    PaySlipDataObject paySlipDataObject = new PaySlipDataObject();
                    paySlipDataObject.descC = commonInfo.addition;
                    paySlipDataObject.value = "$" + commonInfo.amountN.replace(",", "");
                    paySlipDataObject.isShowValue = true;
                    paySlipDataObject.fromwages = false;
                    paySlipDataObject.isIndentC = "NO";
                    paySlipDataObject.isColor = true;
                    paySlipDataObject.isAddition = true;
                    dataArrayList.add(paySlipDataObject);
                }
            }
        }
        // Bonus and shift totals also appear as addition rows, besides the fixed rows set in
        // populateAusCompanyDetails.
        if (data.bonusDeclaredYearN != null && Float.parseFloat(data.bonusDeclaredYearN.replace(",", "")) > 0) {
            PaySlipDataObject paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = "Bonus";
            paySlipDataObject.value = "$" + data.bonusDeclaredYearN.replace(",", "");
            paySlipDataObject.isShowValue = true;
            paySlipDataObject.fromwages = false;
            paySlipDataObject.isIndentC = "NO";
            paySlipDataObject.isColor = true;
            paySlipDataObject.isAddition = true;
            dataArrayList.add(paySlipDataObject);
        }
        if (data.totalShiftAmt != null && Float.parseFloat(data.totalShiftAmt.replace(",", "")) > 0) {
            PaySlipDataObject paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = getString(R.string.total_shift_allowance);
            paySlipDataObject.value = "$" + data.totalShiftAmt.replace(",", "");
            paySlipDataObject.isShowValue = true;
            paySlipDataObject.fromwages = false;
            paySlipDataObject.isIndentC = "NO";
            paySlipDataObject.isColor = true;
            paySlipDataObject.isAddition = true;
            dataArrayList.add(paySlipDataObject);
        }
        if (data.paySlipDeductions != null) {
            for (int i = 0; i < data.paySlipDeductions.size(); i++) {
                PaySlipAusDeduction commonInfo = data.paySlipDeductions.get(i);
                if (Float.parseFloat(commonInfo.amountN.replace(",", "")) > 0) {
                    PaySlipDataObject paySlipDataObject = new PaySlipDataObject();
                    paySlipDataObject.descC = commonInfo.deduction;
                    // Deductions show as "-$" plus the amount with commas and minus signs removed;
                    // only amounts above zero reach this point, so e.g. "80.00" becomes "-$80.00".
                    paySlipDataObject.value = "-$" + commonInfo.amountN.replace(",", "").replace("-", "");
                    paySlipDataObject.isShowValue = true;
                    paySlipDataObject.fromwages = false;
                    paySlipDataObject.isIndentC = "NO";
                    paySlipDataObject.isColor = true;
                    paySlipDataObject.isdeduction = true;
                    dataArrayList2.add(paySlipDataObject);
                }
            }
        }
        // Tax above zero is listed last among the deductions.
        if (data.taxAmount != null && Float.parseFloat(data.taxAmount.replace(",", "")) > 0) {
            PaySlipDataObject paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = "Tax Amount";
            paySlipDataObject.value = "-$" + data.taxAmount.replace(",", "");
            paySlipDataObject.isShowValue = true;
            paySlipDataObject.fromwages = false;
            paySlipDataObject.isIndentC = "NO";
            paySlipDataObject.isColor = true;
            paySlipDataObject.isdeduction = true;
            dataArrayList2.add(paySlipDataObject);
        }
        if (data.superInfo != null) {
            for (int i = 0; i < data.superInfo.size(); i++) {
                PaySlipAusSuperInfo commonInfo = data.superInfo.get(i);
                // Fund amounts have commas removed before parsing, so "1,050.00" is accepted and
                // shown as "$1050.00"; superInfo rows also carry the member number.
                if (commonInfo.amountN != null && Float.parseFloat(commonInfo.amountN.replace(",", "")) > 0) {
                    PaySlipDataObject paySlipDataObject = new PaySlipDataObject();
                    paySlipDataObject.descC = commonInfo.fundName;
                    paySlipDataObject.MemberNumber = commonInfo.memberNumber;
                    paySlipDataObject.value = "$" + commonInfo.amountN.replace(",", "");
                    paySlipDataObject.isShowValue = true;
                    paySlipDataObject.fromwages = false;
                    paySlipDataObject.isIndentC = "NO";
                    dataArrayList3.add(paySlipDataObject);
                }
            }
        }
        if (data.kiwiSaverInfo != null) {
            for (int i = 0; i < data.kiwiSaverInfo.size(); i++) {
                PaySlipAusSuperInfo commonInfo = data.kiwiSaverInfo.get(i);
                if (commonInfo.amountN != null && Float.parseFloat(commonInfo.amountN.replace(",","")) > 0) {
                    PaySlipDataObject paySlipDataObject = new PaySlipDataObject();
                    paySlipDataObject.descC = commonInfo.fundName;
                    paySlipDataObject.value = "$" + commonInfo.amountN.replace(",", "");
                    paySlipDataObject.isShowValue = true;
                    paySlipDataObject.fromwages = false;
                    paySlipDataObject.isIndentC = "NO";
                    dataArrayList3.add(paySlipDataObject);
                }
            }
        }
        // Only the first messageInfo entry is used; its two messages are joined by a newline, and
        // the footer hides when both are empty.
        if (data.messageInfo != null) {
            String message = "";
            if (data.messageInfo.get(0) != null && data.messageInfo.get(0).message1 != null && data.messageInfo.get(0).message1.length() != 0)
                message = message.concat(data.messageInfo.get(0).message1);
            message = message.concat("\n");
            if (data.messageInfo.get(0) != null && data.messageInfo.get(0).message2 != null && data.messageInfo.get(0).message2.length() != 0)
                message = message.concat(data.messageInfo.get(0).message2);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(getString(R.string.text_message));
            messageTextView.setText(message.isEmpty() ? "-".concat(message) : message);
            if (data.messageInfo.get(0) == null || ((data.messageInfo.get(0).message1 == null || data.messageInfo.get(0).message1.isEmpty()) && (data.messageInfo.get(0).message2 == null || data.messageInfo.get(0).message2.isEmpty()))) {
                footerlayout.setVisibility(View.GONE);
            } else {
                footerlayout.setVisibility(View.VISIBLE);
            }

        } else {
            footerlayout.setVisibility(View.GONE);
        }
        if (dataArrayList.size() == 0) {
            additionPayslip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        // dataArrayList1 gets no rows in this method, so the grid hides for this response.
        if (dataArrayList1.size() == 0) {
            recyclerViewnew.setVisibility(View.GONE);
        }
        if (dataArrayList2.size() == 0) {
            deductionpPayslip.setVisibility(View.GONE);
            recyclerViewdeduction.setVisibility(View.GONE);
        }
        if (dataArrayList3.size() == 0) {
            superinfoLayoutPayslip.setVisibility(View.GONE);
            recyclerViewsuperinfo.setVisibility(View.GONE);
        }

    }

    /**
     * Fills rows for the commonInfo layout: additions, then deductions, into dataArrayList, each
     * value formatted to two decimals with the basic salary currency code in front when there is
     * one, e.g. "USD 1200.00". Wage rows come from populateWagesDetails, which also notifies both
     * adapters, and the two messages are joined with a space for the footer.
     */
    public void populateData(PaySlipDetailResponse data) {
        String currencyCode = data.commonInfo.basicSalCurrencyCodeC != null ? data.commonInfo.basicSalCurrencyCodeC : "";
        PaySlipDataObject paySlipDataObject;
        SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        dataArrayList.clear();
        dataArrayList1.clear();

        // paySlipAdditions and paySlipDeductions must be non-null; both go into the same list,
        // additions first.
        for (int i = 0; i < data.paySlipAdditions.size(); i++) {
            PaySlipAddition commonInfo = data.paySlipAdditions.get(i);
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = commonInfo.addiDescC;
            paySlipDataObject.value = currencyCode.length() != 0 ? currencyCode.concat(" ").concat(String.format("%.02f", commonInfo.addiAmountN)) : String.format("%.02f", commonInfo.addiAmountN);
            paySlipDataObject.isShowValue = true;
            paySlipDataObject.fromwages = false;
            paySlipDataObject.isIndentC = commonInfo.addiIsIndentC;
            dataArrayList.add(paySlipDataObject);
        }
        for (int i = 0; i < data.paySlipDeductions.size(); i++) {
            PaySlipDeduction commonInfo = data.paySlipDeductions.get(i);
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = commonInfo.dedDescC;
            paySlipDataObject.value = currencyCode.length() != 0 ? currencyCode.concat(" ").concat(String.format("%.02f", commonInfo.dedAmountN)) : String.format("%.02f", commonInfo.dedAmountN);
            paySlipDataObject.isShowValue = true;
            paySlipDataObject.fromwages = false;
            paySlipDataObject.isIndentC = commonInfo.dedIsIndentC;
            dataArrayList.add(paySlipDataObject);
        }

        populateWagesDetails(data);
        String message = "";
        if (data.commonInfo.msg1C != null && data.commonInfo.msg1C.length() != 0)
            message = message.concat(data.commonInfo.msg1C);
        message = message.concat(" ");
        if (data.commonInfo.msg2C != null && data.commonInfo.msg2C.length() != 0)
            message = message.concat(data.commonInfo.msg2C);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(getString(R.string.text_message));
        messageTextView.setText(message.isEmpty() ? "-".concat(message) : message);
        // The joined message is " " when both parts are missing, which counts as empty here and
        // hides the footer.
        if (message.isEmpty() || message.equals(" ")) {
            footerlayout.setVisibility(View.GONE);
        } else {
            footerlayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the payment date text as given, or makes both the label and the value invisible when
     * it is null, empty or the sentinel string compared below; INVISIBLE keeps their space in the
     * layout.
     */
    public void populateDateOFPay(String date) {
        if (date==null || date.length() <= 0 || date.equalsIgnoreCase("01 Jan 1900")) {
            dateOfPayValueTextView.setVisibility(View.INVISIBLE);
            dateOfPayTextView.setVisibility(View.INVISIBLE);
        } else {
            dateOfPayValueTextView.setText(date);
        }
    }

    /**
     * countryType 2 rendering: fills header fields from empInfo, prefers companyAddress over the
     * composed employee address, and builds the list rows through payslipDetailPresenter before
     * notifying the first two adapters. data.empInfo must be non-null whenever data is.
     */
    public void populateHKCompanyDetails(PaySlipDetailResponse data) {
        if (data != null) {
            if (data.empInfo.empNameC != null) {
                nameTextView.setText(data.empInfo.empNameC + " (" + data.empInfo.empCodeC + ")");
            }
            if (data.payslipParams != null && !data.payslipParams.showPaymentPeriod) {
                payPeriodLayout.setVisibility(View.VISIBLE);
                payPeriodTextView.setText(data.empInfo.paySlipDateC);
            } else
                payPeriodLayout.setVisibility(View.GONE);
            departmentTextView.setText(data.empInfo.deptNameC);
            designationTextView.setText(data.empInfo.desigNameC);
            String address = "";
            if (data.empInfo.doorNoc != null && data.empInfo.doorNoc.length() != 0) {
                address = address.concat(data.empInfo.doorNoc);
            }
            if (data.empInfo.locationC != null && data.empInfo.locationC.length() != 0) {
                address = address.concat(",").concat(data.empInfo.locationC);
            }
            if (data.empInfo.streetC != null && data.empInfo.streetC.length() != 0) {
                address = address.concat(",").concat(data.empInfo.streetC);
            }
            if (data.empInfo.cityC != null && data.empInfo.cityC.length() != 0) {
                address = address.concat(",").concat(data.empInfo.cityC);
            }
            if (data.empInfo.pinCodeC != null && data.empInfo.pinCodeC.length() != 0) {
                address = address.concat(",").concat(data.empInfo.pinCodeC);
            }
            // A non-empty companyAddress wins; otherwise the composed address is shown, or "-"
            // when that is empty too.
            String companyAddress = data.empInfo.companyAddress != null ? data.empInfo.companyAddress : "";
            if (companyAddress.isEmpty()) {
                if (address.isEmpty())
                    addressTextView.setText("-");
                else
                    addressTextView.setText(address);
            } else addressTextView.setText(companyAddress);
            if (data.payslipParams != null && !data.payslipParams.hideCompanyAddress) {
                addressLayout.setVisibility(View.VISIBLE);
            } else if (data.payslipParams == null) {
                addressLayout.setVisibility(View.VISIBLE);
            } else {
                addressLayout.setVisibility(View.GONE);
            }

            companyTextView.setText(com.obvatra.customviews.utils.SharedPreferences.getString(PayslipDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_companyname)));
            populateDateOFPay(data.empInfo.paymentDateC);


            String message = "";
            if (data.empInfo.msg1C != null && data.empInfo.msg1C.length() != 0)
                message = message.concat(data.empInfo.msg1C);
            message = message.concat(" ");
            if (data.empInfo.msg2C != null && data.empInfo.msg2C.length() != 0)
                message = message.concat(data.empInfo.msg2C);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(getString(R.string.text_message));
            messageTextView.setText(message.isEmpty() ? "-".concat(message) : message);

            dataArrayList.clear();
            dataArrayList1.clear();
            // The presenter's rows are copied into the lists the adapters hold, keeping the
            // instances created in createRecyclerView.
            List<PaySlipDataObject> tempList = payslipDetailPresenter.populateMalaysianData(data, this);
            dataArrayList.addAll(tempList);

            List<PaySlipDataObject> tempList1 = payslipDetailPresenter.populateMalaysianData_wages(data, this);
            dataArrayList1.addAll(tempList1);

            if (message.isEmpty() || message.equals(" ")) {
                footerlayout.setVisibility(View.GONE);
            } else {
                footerlayout.setVisibility(View.VISIBLE);
            }
            if (dataArrayList.size() == 0) {
                additionPayslip.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            if (dataArrayList1.size() == 0) {
                recyclerViewnew.setVisibility(View.GONE);
            }
            if (dataArrayList2.size() == 0) {
                deductionpPayslip.setVisibility(View.GONE);
                recyclerViewdeduction.setVisibility(View.GONE);
            }
            if (dataArrayList3.size() == 0) {
                superinfoLayoutPayslip.setVisibility(View.GONE);
                recyclerViewsuperinfo.setVisibility(View.GONE);
            }
            // Only the first two adapters are notified; the deduction and super lists are not
            // touched on this path.
            paySlipAdaptor.notifyDataSetChanged();
            paySlipAdaptor1.notifyDataSetChanged();
        }
    }

    /**
     * Loads a Base64 logo from preferences and sets it on companyLogo. countryType 0 from Utility
     * prefers the sg_payslipLogo entry and falls back to sp_companyLogo; other types read
     * sp_companyLogo. Nothing changes when no logo is stored or the bytes do not decode into a
     * bitmap.
     */
    public void populateLogo() {
        String base64EncodeCode = "";
        if (Utility.getCountryType(getApplicationContext()) == 0) {
            base64EncodeCode = com.obvatra.customviews.utils.SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sg_payslipLogo));
            if (base64EncodeCode == null || base64EncodeCode.isEmpty())
                base64EncodeCode = com.obvatra.customviews.utils.SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_companyLogo));
        } else
            base64EncodeCode = com.obvatra.customviews.utils.SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_companyLogo));

        if (base64EncodeCode != null && !base64EncodeCode.isEmpty()) {
            // Base64.decode throws IllegalArgumentException on malformed input, and it is not
            // caught here.
            byte[] decodedString = Base64.decode(base64EncodeCode, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            if (decodedByte != null) {

                String guid = Utility.getGUID(this);

                // Unless the stored GUID equals the fixed value here, the bitmap goes through
                // Utility.resizeBitMap with 2024 before display. For that GUID the full bitmap is
                // shown with a max height of 400 and max width of 300, and resizing is used only
                // if setting the full bitmap fails.
                if (guid == null || guid.isEmpty() || !guid.equalsIgnoreCase("813314CC-4888-4796-9A09-F997BD5890C4")) {
                    Bitmap resizedBitmap = Utility.resizeBitMap(decodedByte, 2024);
                    companyLogo.setImageBitmap(resizedBitmap);
                } else {
                    try {
                        companyLogo.setImageBitmap(decodedByte);
                        companyLogo.setMaxHeight(400);
                        companyLogo.setMaxWidth(300);
                    } catch (OutOfMemoryError | Exception e) {
                        Bitmap resizedBitmap = Utility.resizeBitMap(decodedByte, 2024);
                        companyLogo.setImageBitmap(resizedBitmap);
                        companyLogo.setMaxHeight(400);
                        companyLogo.setMaxWidth(300);
                    }
                }
            }
        }
    }

    /**
     * countryType 1 rendering: the header comes from empInfo, with maDoorNoc as the first address
     * part, then populateMalaysianData builds the rows and populateDateOFPay handles the payment
     * date. The address follows the same rules as populateHKCompanyDetails.
     */
    public void populateMACompanyDetails(PaySlipDetailResponse data) {
        if (data != null) {
            if (data.empInfo.empNameC != null) {
                nameTextView.setText(data.empInfo.empNameC + " (" + data.empInfo.empCodeC + ")");
            }
            payPeriodTextView.setText(data.empInfo.paySlipDateC);
            departmentTextView.setText(data.empInfo.deptNameC);
            designationTextView.setText(data.empInfo.desigNameC);
            String address = "";
            if (data.empInfo.maDoorNoc != null && data.empInfo.maDoorNoc.length() != 0) {
                address = address.concat(data.empInfo.maDoorNoc);
            }
            if (data.empInfo.locationC != null && data.empInfo.locationC.length() != 0) {
                address = address.concat(",").concat(data.empInfo.locationC);
            }
            if (data.empInfo.streetC != null && data.empInfo.streetC.length() != 0) {
                address = address.concat(",").concat(data.empInfo.streetC);
            }
            if (data.empInfo.cityC != null && data.empInfo.cityC.length() != 0) {
                address = address.concat(",").concat(data.empInfo.cityC);
            }
            if (data.empInfo.pinCodeC != null && data.empInfo.pinCodeC.length() != 0) {
                address = address.concat(",").concat(data.empInfo.pinCodeC);
            }
            String companyAddress = data.empInfo.companyAddress != null ? data.empInfo.companyAddress : "";
            if (companyAddress.isEmpty()) {
                if (address.isEmpty())
                    addressTextView.setText("-");
                else
                    addressTextView.setText(address);
            } else addressTextView.setText(companyAddress);
            if (data.payslipParams != null && !data.payslipParams.hideCompanyAddress) {
                addressLayout.setVisibility(View.VISIBLE);
            } else if (data.payslipParams == null) {
                addressLayout.setVisibility(View.VISIBLE);
            } else {
                addressLayout.setVisibility(View.GONE);
            }

            companyTextView.setText(com.obvatra.customviews.utils.SharedPreferences.getString(PayslipDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_companyname)));
            populateMalaysianData(data);
            populateDateOFPay(data.empInfo.paymentDateC);
        }
    }

    /**
     * Appends the MA wage rows to dataArrayList1 in a fixed order, each value from checkMAWages
     * and flagged to change background, with the basic salary currency code attached when
     * showPayslipActualCurrency is set. It then adds leave rows, fills the salary credited and
     * bank views, appends a cheque row to dataArrayList, hides empty sections and notifies the
     * first two adapters.
     */
    public void populateMaWagesDetails(PaySlipDetailResponse data) {
        int countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));

        PaySlipDataObject paySlipDataObject;
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_gross_wages);
        // Each block repeats the same currency rule: a null basic salary code becomes an empty
        // code rather than leaving the row without one.
        paySlipDataObject.value = checkMAWages(data.empInfo.grossWages, data.empInfo.yTDGrossWages, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;
            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_employer_epf);
        paySlipDataObject.value = checkMAWages(data.empInfo.emprEPFAmtN, data.empInfo.yTDEmprEPFAmtN, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;
            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_employer_eis);
        paySlipDataObject.value = checkMAWages(data.empInfo.emprEISAmtN, data.empInfo.yTDEmprEISAmtN, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;
            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_employer_sosco);
        paySlipDataObject.value = checkMAWages(data.empInfo.emprSOSCOAmtN, data.empInfo.yTDEmprSOSCOAmtN, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;
            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_employer_hrda);
        paySlipDataObject.value = checkMAWages(data.empInfo.hRDFAmtN, data.empInfo.ytdHRDFAmtN, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;
            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;

        // The row prepared just above is left out of the list for countryType 1.
        if (countryType != 1)
            dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_net_wages);
        paySlipDataObject.value = checkMAWages(data.empInfo.nettWages, data.empInfo.yTDNettWages, data.payslipParams);
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;
            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;

        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_employee_epf);
        paySlipDataObject.value = checkMAWages(data.empInfo.empEPFAmtN, data.empInfo.yTDEmpEPFAmtN, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;
            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_employee_eis);
        paySlipDataObject.value = checkMAWages(data.empInfo.empEISAmtN, data.empInfo.yTDEmpEISAmtN, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;
            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_employee_sosco);
        paySlipDataObject.value = checkMAWages(data.empInfo.empSOSCOAmtN, data.empInfo.ytDEmpSOSCOAmtN, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;

            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_zakat);
        paySlipDataObject.value = checkMAWages(data.empInfo.zakatAmtN, data.empInfo.yTDZakatAmtN, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;
        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;

            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_mtd_pcb);
        paySlipDataObject.value = checkMAWages(data.empInfo.pCBAmtN, data.empInfo.ytDPCBAmtN, data.payslipParams);
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isChangeBackGround = true;

        if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
            paySlipDataObject.isShowCurrencyCode = true;

            if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
            } else paySlipDataObject.currencyCode = "";
        } else paySlipDataObject.isShowCurrencyCode = false;
        dataArrayList1.add(paySlipDataObject);

        // payslipParams is read here without a null check, so this path needs it present; for
        // countryType 1 the leave rows never carry a currency code.
        if (!data.payslipParams.isHideLeaveInfo()) {
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = getString(data.payslipParams.isShowYTD() ? R.string.text_al_balance : R.string.text_al_no_ytd_balance);
            paySlipDataObject.value = getMAAlBalance(data.empInfo, data.payslipParams);
            paySlipDataObject.isIndentC = "NO";
            paySlipDataObject.isShowValue = true;
            paySlipDataObject.isChangeBackGround = true;
            if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency && countryType != 1) {
                paySlipDataObject.isShowCurrencyCode = true;

                if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                    paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
                } else paySlipDataObject.currencyCode = "";
            } else paySlipDataObject.isShowCurrencyCode = false;

            dataArrayList1.add(paySlipDataObject);
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = getString(data.payslipParams.isShowYTD() ? R.string.text_ml_balance : R.string.text_ml_no_ytd_balance);
            paySlipDataObject.value = "".concat(getMAMlBalance(data.empInfo, data.payslipParams));
            paySlipDataObject.isShowValue = true;
            paySlipDataObject.isIndentC = "NO";
            paySlipDataObject.isChangeBackGround = true;
            if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency && countryType != 1) {
                paySlipDataObject.isShowCurrencyCode = true;

                if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                    paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
                } else paySlipDataObject.currencyCode = "";
            } else paySlipDataObject.isShowCurrencyCode = false;

            dataArrayList1.add(paySlipDataObject);
        }
        // The salary credited row only fills the paymentType views; it is not added to a list.
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_salary_credited);
        paySlipDataObject.value = data.empInfo.salaryPayByC;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isShowValue = true;
        paymentType.setText(paySlipDataObject.descC);
        paymentTypeValue.setText(paySlipDataObject.value);

        // Cheque numbers of "0" are ignored, and a row goes into dataArrayList only when at least
        // one other number remains, showing the remaining numbers. Once either number is non-empty, both
        // checkNo1 and checkNo2 must be non-null.
        if (data.empInfo != null && data.empInfo.checkNo1 != null && data.empInfo.checkNo1.length() != 0 || (data.empInfo != null && data.empInfo.checkNo2 != null && data.empInfo.checkNo2.length() != 0)) {
            String chequeNumber = "";
            if (!data.empInfo.checkNo1.equalsIgnoreCase("0"))
                chequeNumber = chequeNumber.concat(data.empInfo.checkNo1);

            if (chequeNumber.length() != 0) {
                if (!data.empInfo.checkNo2.equalsIgnoreCase("0"))
                    chequeNumber = chequeNumber.concat(", ");

                if (!data.empInfo.checkNo2.equalsIgnoreCase("0"))
                    chequeNumber = chequeNumber.concat(data.empInfo.checkNo2);
            } else {
                if (!data.empInfo.checkNo2.equalsIgnoreCase("0"))
                    chequeNumber = chequeNumber.concat(data.empInfo.checkNo2);
            }
            if (chequeNumber.length() != 0) {
                paySlipDataObject = new PaySlipDataObject();
                paySlipDataObject.descC = getString(R.string.text_cheque_number);
                paySlipDataObject.value = chequeNumber;
                paySlipDataObject.isIndentC = "NO";
                paySlipDataObject.isShowValue = true;

                if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
                    paySlipDataObject.isShowCurrencyCode = true;

                    if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                        paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
                    } else paySlipDataObject.currencyCode = "";
                } else paySlipDataObject.isShowCurrencyCode = false;
                dataArrayList.add(paySlipDataObject);
            }
        }
        // Bank details go to the fixed bank views rather than a list; bankAcNoC1 and bankAcNoC2
        // must be non-null.
        if ((data.empInfo != null && data.empInfo.bankAcNoC1.length() != 0) ||
                (data.empInfo != null && data.empInfo.bankAcNoC2.length() != 0)) {
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = getString(R.string.text_bank_account);
            paySlipDataObject.value = getMABankAccountOrCheckNo(data.empInfo);
            paySlipDataObject.isIndentC = "NO";
            paySlipDataObject.isShowValue = true;
            bankValueLayout.setVisibility(View.VISIBLE);
            bankAccount.setText(paySlipDataObject.descC);
            bankAccountValue.setText(paySlipDataObject.value);
        }
        // These checks run after the rows from populateMalaysianData and this method are in place,
        // so they reflect the final list sizes.
        if (dataArrayList.size() == 0) {
            additionPayslip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        if (dataArrayList1.size() == 0) {
            recyclerViewnew.setVisibility(View.GONE);
        }
        if (dataArrayList2.size() == 0) {
            deductionpPayslip.setVisibility(View.GONE);
            recyclerViewdeduction.setVisibility(View.GONE);
        }
        if (dataArrayList3.size() == 0) {
            superinfoLayoutPayslip.setVisibility(View.GONE);
            recyclerViewsuperinfo.setVisibility(View.GONE);
        }
        paySlipAdaptor.notifyDataSetChanged();
        paySlipAdaptor1.notifyDataSetChanged();
    }

    /**
     * Rebuilds dataArrayList from the MA earnings and deductions, storing the numeric amount
     * rather than formatted text. populateMaWagesDetails then adds the wage rows and notifies the
     * adapters, and the message footer is set last. isShowValue is true only for a zero amount.
     */
    public void populateMalaysianData(PaySlipDetailResponse data) {
        PaySlipDataObject paySlipDataObject;
        dataArrayList.clear();
        dataArrayList1.clear();
        for (int i = 0; i < data.paySlipAdditions.size(); i++) {
            PaySlipAddition commonInfo = data.paySlipAdditions.get(i);
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = commonInfo.earningDesc;
            paySlipDataObject.amount = commonInfo.earnings;
            if (paySlipDataObject.amount == 0.0) {
                paySlipDataObject.isShowValue = true;
            } else {
                paySlipDataObject.isShowValue = false;

            }
            paySlipDataObject.isIndentC = commonInfo.addiIsIndentC;
            // When the currency code is shown, a null basic salary code leaves currencyCode unset
            // instead of setting it to empty as populateMaWagesDetails does.
            if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
                paySlipDataObject.isShowCurrencyCode = true;
                if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                    paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
                }
            } else paySlipDataObject.isShowCurrencyCode = false;

            dataArrayList.add(paySlipDataObject);
        }
        for (int i = 0; i < data.paySlipDeductions.size(); i++) {
            PaySlipDeduction commonInfo = data.paySlipDeductions.get(i);
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = commonInfo.deductDesc;
            paySlipDataObject.amount = commonInfo.deductions;
            if (paySlipDataObject.amount == 0.0) {
                paySlipDataObject.isShowValue = true;
            } else {
                paySlipDataObject.isShowValue = false;

            }
            paySlipDataObject.isIndentC = commonInfo.dedIsIndentC;
            if (data.payslipParams != null && data.payslipParams.showPayslipActualCurrency) {
                paySlipDataObject.isShowCurrencyCode = true;
                if (data.empInfo != null && data.empInfo.basicSalCurrencyCodeC != null) {
                    paySlipDataObject.currencyCode = data.empInfo.basicSalCurrencyCodeC;
                }
            } else paySlipDataObject.isShowCurrencyCode = false;

            dataArrayList.add(paySlipDataObject);
        }
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.isFooter = true;
        // Wage rows are appended to dataArrayList1 after both lists were cleared above.
        populateMaWagesDetails(data);
        String message = "";
        if (data.empInfo.msg1C != null && data.empInfo.msg1C.length() != 0)
            message = message.concat(data.empInfo.msg1C);
        message = message.concat(" ");
        if (data.empInfo.msg2C != null && data.empInfo.msg2C.length() != 0)
            message = message.concat(data.empInfo.msg2C);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(getString(R.string.text_message));
        messageTextView.setText(message.isEmpty() ? "-".concat(message) : message);
        if (message.isEmpty() || message.equals(" ")) {
            footerlayout.setVisibility(View.GONE);
        } else {
            footerlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the commonInfo wage rows to dataArrayList1: net, gross and CPF wages with an
     * optional YTD through checkWages, employer CPF without YTD, and total CPF, each prefixed with
     * the currency code when there is one. Leave and payment rows follow under the payslipParams
     * switches, then empty sections are hidden and the first two adapters notified. payslipParams
     * must be non-null.
     */
    public void populateWagesDetails(PaySlipDetailResponse data) {
        SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        String currencyCode = data.commonInfo.basicSalCurrencyCodeC != null ? data.commonInfo.basicSalCurrencyCodeC : "";
        PaySlipDataObject paySlipDataObject;
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_net_wages);
        paySlipDataObject.value = checkWages(data.commonInfo.nettWagesN, data.commonInfo.ytdNettWagesN, data.payslipParams, currencyCode);
        paySlipDataObject.value = currencyCode.length() != 0 ? currencyCode.concat(" ").concat(paySlipDataObject.value) : paySlipDataObject.value;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isChangeBackGround = true;
        paySlipDataObject.fromwages = true;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_gross_wages);
        paySlipDataObject.value = checkWages(data.commonInfo.grossWagesN, data.commonInfo.ytdGrossWagesN, data.payslipParams, currencyCode);
        paySlipDataObject.value = currencyCode.length() != 0 ? currencyCode.concat(" ").concat(paySlipDataObject.value) : paySlipDataObject.value;
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.fromwages = true;
        paySlipDataObject.isChangeBackGround = true;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_cpf_wages);
        paySlipDataObject.value = checkWages(data.commonInfo.cpfWagesN, data.commonInfo.ytdCPFWagesN, data.payslipParams, currencyCode);
        paySlipDataObject.value = currencyCode.length() != 0 ? currencyCode.concat(" ").concat(paySlipDataObject.value) : paySlipDataObject.value;
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.fromwages = true;
        paySlipDataObject.isChangeBackGround = true;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_employer_cpf_wages);
        // Employer CPF has no YTD figure, so only the current amount is formatted, e.g. "USD
        // 310.00".
        paySlipDataObject.value = (currencyCode.length() != 0) ? currencyCode.concat(" ").concat(String.format("%.02f", data.commonInfo.emplrCPFN)) : String.format("%.02f", data.commonInfo.emplrCPFN);
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.fromwages = true;
        paySlipDataObject.isChangeBackGround = true;
        dataArrayList1.add(paySlipDataObject);
        paySlipDataObject = new PaySlipDataObject();
        paySlipDataObject.descC = getString(R.string.text_total_cpf);
        paySlipDataObject.value = checkWages(data.commonInfo.totalCPFN, data.commonInfo.ytdTotalCPFN, data.payslipParams, currencyCode);
        paySlipDataObject.value = currencyCode.length() != 0 ? currencyCode.concat(" ").concat(paySlipDataObject.value) : paySlipDataObject.value;
        paySlipDataObject.isShowValue = true;
        paySlipDataObject.isIndentC = "NO";
        paySlipDataObject.fromwages = true;
        paySlipDataObject.isChangeBackGround = true;
        dataArrayList1.add(paySlipDataObject);

        // Leave rows appear only when hideLeaveInfoC is "NO"; printYTDC must then be non-null,
        // since its value picks the label.
        if (data.payslipParams.getHideLeaveInfoC() != null && data.payslipParams.getHideLeaveInfoC().equalsIgnoreCase("NO")) {
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = getString(data.payslipParams.getPrintYTDC().equalsIgnoreCase("YES") ? R.string.text_al_balance : R.string.text_al_no_ytd_balance);
            paySlipDataObject.value = getAlBalance(data.commonInfo, data.payslipParams);
            paySlipDataObject.isIndentC = "NO";
            paySlipDataObject.isShowValue = true;
            paySlipDataObject.isChangeBackGround = true;
            dataArrayList1.add(paySlipDataObject);
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = getString(data.payslipParams.getPrintYTDC().equalsIgnoreCase("YES") ? R.string.text_ml_balance : R.string.text_ml_no_ytd_balance);
            paySlipDataObject.value = getMlBalance(data.commonInfo, data.payslipParams);
            paySlipDataObject.isShowValue = true;
            paySlipDataObject.isIndentC = "NO";
            paySlipDataObject.isChangeBackGround = true;
            dataArrayList1.add(paySlipDataObject);
        }

        // Payment rows appear only when hideSalPayBy is "NO"; the salary credited text goes to the
        // fixed paymentType views.
        if (data.payslipParams.getHideSalPayBy() != null && data.payslipParams.getHideSalPayBy().equalsIgnoreCase("NO")) {
            paySlipDataObject = new PaySlipDataObject();
            paySlipDataObject.descC = getString(R.string.text_salary_credited);
            paySlipDataObject.value = getSalaryCreditedTo(data.commonInfo);
            paySlipDataObject.isIndentC = "NO";
            paySlipDataObject.isShowValue = true;
            paymentType.setText(paySlipDataObject.descC);
            paymentTypeValue.setText(paySlipDataObject.value);

            // A cheque row is listed only for an actual number: empty, "Hold" and "0" are skipped.
            if (data.commonInfo.chequeNoC.length() != 0 && !data.commonInfo.chequeNoC.equalsIgnoreCase("Hold") && !data.commonInfo.chequeNoC.equalsIgnoreCase("0")) {
                paySlipDataObject = new PaySlipDataObject();
                paySlipDataObject.descC = getString(R.string.text_cheque_number);
                paySlipDataObject.value = data.commonInfo.chequeNoC;
                paySlipDataObject.isIndentC = "NO";
                paySlipDataObject.isShowValue = true;
                dataArrayList1.add(paySlipDataObject);
            }
            // A bank code other than "NONE" fills the fixed bank views through
            // getBankAccountOrCheckNo.
            if (!data.commonInfo.bankCodeC.equalsIgnoreCase("NONE")) {
                paySlipDataObject = new PaySlipDataObject();
                paySlipDataObject.descC = getString(R.string.text_bank_account);
                paySlipDataObject.value = getBankAccountOrCheckNo(data.commonInfo);
                paySlipDataObject.isIndentC = "NO";
                paySlipDataObject.isShowValue = true;
                bankValueLayout.setVisibility(View.VISIBLE);
                bankAccount.setText(paySlipDataObject.descC);
                bankAccountValue.setText(paySlipDataObject.value);
            }
        }
        if (dataArrayList.size() == 0) {
            additionPayslip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        if (dataArrayList1.size() == 0) {
            recyclerViewnew.setVisibility(View.GONE);
        }
        if (dataArrayList2.size() == 0) {
            deductionpPayslip.setVisibility(View.GONE);
            recyclerViewdeduction.setVisibility(View.GONE);
        }
        if (dataArrayList3.size() == 0) {
            superinfoLayoutPayslip.setVisibility(View.GONE);
            recyclerViewsuperinfo.setVisibility(View.GONE);
        }
        paySlipAdaptor.notifyDataSetChanged();
        paySlipAdaptor1.notifyDataSetChanged();
    }

    /**
     * Row clicks from the adapters are accepted and ignored.
     */
    @Override
    public void onPaySlipClickListener(Boolean isFinished, int id) {
    }

    /**
     * An empty comments string only shows a toast; otherwise it is kept in userPassword and
     * checkStorageAllowed continues to the capture.
     */
    @Override
    public void processPositiveButtonAction(String comments, int id) {
        if (comments.length() == 0) {
            Toast.makeText(this, getString(R.string.text_payslip_protect), Toast.LENGTH_SHORT).show();
        } else {
            userPassword = comments;
            checkStorageAllowed();
        }
    }

    /**
     * Shares the Uri returned by takeScreenshot(false) as application/pdf through a chooser,
     * granting the receiving app read access to it; a null Uri shows an error toast instead.
     */
    public void sharePDF() {
        Uri uri = takeScreenshot(false);
        if (uri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);

            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("application/pdf");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(share, "Share using"));
        } else {
            Toast.makeText(this, "Error while generating PDF.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scroll changes are received but not acted on.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * WebView client for the countryType 4 page.
     */
    public final class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Returns to the top-left corner after each load so the page starts at its beginning.
            view.scrollTo(0, 0);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is handed to an external ACTION_VIEW activity, and true is returned so
            // the WebView itself does not navigate; startActivity throws ActivityNotFoundException
            // when nothing handles the Uri.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
    }


    /**
     * Background step started from takeScreenshot(false) with the captured bitmap. onPreExecute
     * and onPostExecute run on the main thread and bracket the work with disabled interaction and
     * the spinner; a non-null result is shared as a PDF.
     */
    public class PDFAsyncTask extends AsyncTask<Bitmap, Integer, Uri> {
        String TAG = this.getClass().getSimpleName();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            disableUserInteraction();
            progressBar.setVisibility(View.VISIBLE);
            printdone = 1;
            Log.d(TAG + " PreExceute", "On pre Exceute......");
        }

        @Override
        public Uri doInBackground(Bitmap... bitmaps) {
            Log.d(TAG + " DoINBackGround", "On doInBackground...");
            // Publishes progress values 0 to 9; onProgressUpdate only passes them to the
            // superclass.
            for (int i = 0; i < 10; i++) {
                Integer in = new Integer(i);
                publishProgress(in);
            }
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            Bitmap bitmap = bitmaps[0];
            // The captured payslip becomes one PDF page that opens only with the password set.
            File file = new File(cw.getCacheDir(), Utility.getEmployeeCode(cw) + "_" + paytypeValue + "_payslip.pdf");
            PDFBoxResourceLoader.init(cw);
            try (PDDocument document = new PDDocument()) {
                PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.drawImage(LosslessFactory.createFromImage(document, bitmap), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
                document.protect(new StandardProtectionPolicy(userPassword, userPassword, new AccessPermission()));
                document.save(file);
            } catch (IOException e) {
                return null;
            }
            printdone = 1;
            return FileProvider.getUriForFile(cw, "com.obvatra.mobileattendancenew.provider", file);
        }

        @Override
        public void onPostExecute(Uri result) {
            super.onPostExecute(result);
            // Interaction is re-enabled and the password cleared before the result is checked, so
            // both happen on success and on failure.
            enableUserInteraction();
            userPassword = "";
            progressBar.setVisibility(View.GONE);
            if (result == null)
                Toast.makeText(PayslipDetailActivity.this, "Error while generating PDF", Toast.LENGTH_SHORT).show();
            else {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, result);
                share.setType("application/pdf");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share using"));
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }


    }

    /**
     * Used by the PDF path in getData; it hides the spinner and calls acknowledgeButton when the
     * payslip was not yet viewed, because the check in getData's callback ran earlier while the
     * spinner was still visible.
     */
    OnLoadCompleteListener onLoadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            // Skip the update when the activity is already finishing or destroyed
            if (!isFinishing() && !isDestroyed()) {
                progressBar.setVisibility(View.GONE);
                if (!isViewed)
                    acknowledgeButton();
            }
        }
    };

    /**
     * Draws the current content into a full-size ARGB_8888 bitmap and either prints it or passes
     * it to PDFAsyncTask. The source is webViewLayout's child for countryType 4, pdfScrollView's
     * child after a PDF load, and scrollView's child otherwise; null is returned when there is no
     * child to draw.
     */
    public Uri takeScreenshot(Boolean isPrinted) {
        View view;
        if (fromPDFView)
            view = pdfScrollView.getChildAt(0);
        else
            view = scrollView.getChildAt(0);

        if (view == null)
            return null;
        if ((fromPDFView ? pdfScrollView : scrollView).getChildAt(0).getHeight() < 0 || (fromPDFView ? pdfScrollView : scrollView).getChildAt(0).getWidth() < 0) {
            return null;
        }
        if (countryType == 4 && (webViewLayout.getVisibility() != View.VISIBLE && webViewLayout.getChildAt(0).getHeight() < 0) || (webViewLayout.getChildAt(0).getWidth() < 0)) {
            return null;
        }
        int pageHeight = 0;
        if (countryType == 4) {
            // For countryType 4 the height is the larger of the WebView's measured height and its
            // content height, so a page longer than the view is still covered.
            pageHeight = Math.max(payslipWebview.getMeasuredHeight(), payslipWebview.getContentHeight());
        }
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // source view must already have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(countryType == 4 ? webViewLayout.getChildAt(0).getWidth() : fromPDFView ? pdfScrollView.getChildAt(0).getWidth() : scrollView.getChildAt(0).getWidth(),
                countryType != 4 ? (fromPDFView ? pdfScrollView : scrollView).getChildAt(0).getHeight() :
                        pageHeight,
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);

        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white first, so transparent areas of the view come out white in the
        // print.
        canvas.drawColor(Color.WHITE);

        (countryType == 4 ? webViewLayout : fromPDFView ? pdfScrollView : scrollView).getChildAt(0).draw(canvas);


        // Printing: countryType 4 prints the WebView document itself through PrintManager; other
        // types print the bitmap with PrintHelper scaled to fit the page.
        if (isPrinted) {
            if (countryType == 4) {
                PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
                // The job name is the employee code, paytypeValue and "_Payslip" unless viewing
                // TDS, e.g. code "E1" and "Mar" give "E1_Mar_Payslip", while "TDS_Mar" gives
                // "E1_TDS_Mar".
                String jobName = new StringBuilder().append(Utility.getEmployeeCode(this)).append("_").append(paytypeValue).append(isViewTDS ? "" : "_Payslip").toString();
                PrintDocumentAdapter printAdapter = payslipWebview.createPrintDocumentAdapter(jobName);
                printManager.print(jobName, printAdapter,
                        new PrintAttributes.Builder().build());
            } else {
                // The bitmap job is named from the employee code, paytypeValue and a lower-case
                // "_payslip" suffix.
                PrintHelper photoPrinter = new PrintHelper(this);
                photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                photoPrinter.printBitmap(Utility.getEmployeeCode(this) + "_" + paytypeValue + "_payslip", bitmap);
            }
            ScreenShotDone = 1;
        } else {
            // Not printing: the bitmap goes to PDFAsyncTask, whose main work runs off the main
            // thread.
            PDFAsyncTask pdfAsyncTask = new PDFAsyncTask();
            pdfAsyncTask.execute(bitmap);
        }
        return null;
    }

}
