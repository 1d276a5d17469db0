/*
 * Robolectric tests for PDFViewer against an HrServer from SignedInDevice. The pdf_Type extra
 * selects the document source, and the tests cover types 1 to 16. Most cases open the viewer
 * through open(), wait with loadedPages until the PDF is rendered and the progress bar is gone,
 * then compare page counts. Other cases check the server side effects, the password prompts, the
 * web view, a ZIP download, failures and sharing.
 */
package com.obvatra.mobileattendancenew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.google.gson.Gson;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.models.Policy.Policy;
import com.shockwave.pdfium.PdfDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import server.HrServer;

@RunWith(RobolectricTestRunner.class)
public class PDFViewerTest {
    private HrServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    /** Starts the viewer for a document kind, as its screen does, with the file name and extension. */
    private PDFViewer open(int type, String fileName, Object... extras) {
        // fileName may be null for types that name the file through their own extras, as the
        // payslip and training certificate tests do.
        Intent intent = new Intent(context, PDFViewer.class).putExtra("pdf_Type", type).putExtra("fileName", fileName).putExtra("extension", "pdf");
        // extras are read as alternating key and value. Integer and Boolean values keep their
        // types and anything else is cast to String, so an odd count fails with an index error.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else if (extras[i + 1] instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(PDFViewer.class, intent).setup().get();
    }

    /** Waits for the document to open; its page count. */
    private static int loadedPages(PDFViewer viewer) {
        PDFView pdf = viewer.findViewById(R.id.pdfViewer);
        assertTrue(SignedInDevice.await(() -> pdf.getPageCount() > 0 && viewer.progressBar.getVisibility() == View.GONE));
        return pdf.getPageCount();
    }

    @Test
    public void opensTheIncomeTaxFormAndAcknowledgesIt() {
        // Type 1 must load the two-page form, title the toolbar IR8A, and make the server mark
        // that document Acknowledged.
        PDFViewer viewer = open(1, "E0001_2023_IR8A.pdf", "year", 2023, "form_Type", "ORIGINAL");
        assertEquals(2, loadedPages(viewer));
        assertEquals("IR8A", ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(SignedInDevice.await(() -> server.store().find("documents", "FileName", "E0001_2023_IR8A.pdf").has("Acknowledged")));
    }

    @Test
    public void opensTheHongKongIncomeTaxForm() {
        // Country type 2 is stored before opening, so the viewer takes the IR56B path and loads
        // one page.
        SharedPreferences.set(context, "sp_app", "sp_country_type", 2);
        assertEquals(1, loadedPages(open(1, "E0001_2023_IR56B.pdf", "year", 2023, "typeviewed", true)));
    }

    @Test
    public void opensThePayslipPdf() {
        assertEquals(1, loadedPages(open(2, null, "year", "2024", "month", 4, "payType", "Bonus")));
    }

    @Test
    public void opensACompanyPolicyAndMarksItRead() {
        Policy leave = new Policy(), security = new Policy();
        leave.setPolicyName("Leave Policy.pdf");
        security.setPolicyName("IT Security Policy.pdf");
        // position 0 picks the first entry of policyListJson, and the title drops the .pdf
        // extension. Clicking mark-read must add ReadBy to that document on the server.
        PDFViewer viewer = open(3, "Leave Policy.pdf", "companyCodePolicy", "OBV", "position", 0,
                "policyListJson", new Gson().toJson(Arrays.asList(leave, security)));
        assertEquals(3, loadedPages(viewer));
        assertEquals("Leave Policy", ((TextView) viewer.findViewById(R.id.tittle)).getText().toString());
        viewer.findViewById(R.id.mark_read_button).performClick();
        assertTrue(SignedInDevice.await(() -> server.store().find("documents", "FileName", "Leave Policy.pdf").has("ReadBy")));
    }

    @Test
    public void ignoresALinkThatNoInstalledAppOpens() {
        PDFViewer viewer = open(15, "Employment_Contract.pdf", "AttachmentName", "Employment contract", "employeeCode", "E0001");
        // With checkActivities on, Robolectric throws when no activity resolves an intent. The
        // handler must absorb that for the mailto link and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new CustomLinkHandler(viewer.findViewById(R.id.pdfViewer)).handleLinkEvent(new LinkTapEvent(new PdfDocument.Link("mailto:hr@obvatra.com")));
        assertEquals(null, shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void opensTheLeaveAttachment() {
        assertEquals(1, loadedPages(open(4, "MC_20240305.pdf", "employeeCode", "E0001")));
    }

    @Test
    public void opensTheClaimAttachment() {
        assertEquals(1, loadedPages(open(6, "Taxi_receipt.pdf", "employeeCode", "E0001")));
    }

    @Test
    public void opensTheMemoFile() {
        assertEquals(1, loadedPages(open(5, "memo_12.pdf", "memo_created_id", 12, "employeeCode", "E0001")));
    }

    @Test
    public void savesThePersonalAttachmentForTheWebView() throws Exception {
        PDFViewer viewer = open(7, "passport.pdf", "employeeCode", "E0001");
        // Type 7 shows the web view loading the bundled index.html asset, and the PDF is saved
        // under the app's files directory, where PDFBox must find one page.
        assertTrue(SignedInDevice.await(() -> viewer.findViewById(R.id.webViewer).getVisibility() == View.VISIBLE));
        assertEquals("file:///android_asset/index.html", shadowOf((android.webkit.WebView) viewer.findViewById(R.id.webViewer)).getLastLoadedUrl());
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.pdmodel.PDDocument.load(new File(context.getFilesDir(), "passport.pdf"))) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }

    @Test
    public void asksForTheMemoPasswordUntilItIsRight() {
        // The memo needs a password; a wrong one is entered first and then the right one.
        PDFViewer viewer = open(8, "Office_Relocation.pdf", "pdf_memo_created_id", "31", "pdf_memo_doc_id", "4");
        enterPassword("wrong");
        enterPassword("memo2024");
        // The latest toast is still the one from the wrong attempt, so the right password shows no
        // toast before the two pages load.
        assertEquals("Password Incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(2, loadedPages(viewer));
    }

    @Test
    public void asksForThePolicyPasswordUntilItIsRight() {
        Policy security = new Policy();
        security.setPolicyName("IT Security Policy.pdf");
        PDFViewer viewer = open(3, "IT Security Policy.pdf", "companyCodePolicy", "OBV", "position", 0,
                "policyListJson", new Gson().toJson(Arrays.asList(security)));
        enterPassword("wrong");
        enterPassword("secure24");
        assertEquals("Password Incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(1, loadedPages(viewer));
    }

    private void enterPassword(String password) {
        // The prompt is read only once a dialog is showing, since it appears after the viewer's
        // own loading.
        assertTrue(SignedInDevice.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The password field is taken as the first child of the first child in the dialog's custom
        // panel, so this depends on the prompt's layout.
        ViewGroup box = (ViewGroup) ((ViewGroup) prompt.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(password);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void opensTheSpouseDocument() {
        assertEquals(2, loadedPages(open(9, "spouse_ic.pdf")));
    }

    @Test
    public void opensTheOtAttachment() {
        // Type 10 reads its own OT-prefixed extras for code, name and extension, so the intent is
        // built here instead of through open().
        Intent intent = new Intent(context, PDFViewer.class).putExtra("pdf_Type", 10).putExtra("OTEmployeeCode", "E0001")
                .putExtra("OTAttachmentName", "ot_approval.pdf").putExtra("OTextension", "pdf");
        assertEquals(1, loadedPages(Robolectric.buildActivity(PDFViewer.class, intent).setup().get()));
    }

    @Test
    public void opensTheLetter() {
        assertEquals(3, loadedPages(open(11, "Offer_Letter.pdf", "onBoarding_doc_id", "8")));
    }

    @Test
    public void opensTheGrievanceFile() {
        // The grievance request carries the server's customer GUID as one of its extras.
        assertEquals(1, loadedPages(open(12, "noise_complaint.pdf", "TicketNo", "GM-1001", "UserId", "501", "FileID", "7",
                "strCustomerGUID", server.store().customerGuid())));
    }

    @Test
    public void opensTheTrainingCertificates() {
        // Types 13 and 14 take the file name from CertificateFileName and FileName, so fileName is
        // left null.
        assertEquals(1, loadedPages(open(13, null, "TrainingCode", "TR-01", "CertificateFileName", "First_Aid.pdf")));
        assertEquals(1, loadedPages(open(14, null, "CURequestCode", "CU-05", "FileName", "Excel_Advanced.pdf")));
    }

    @Test
    public void opensTheEmployeeDocument() {
        assertEquals(2, loadedPages(open(15, "Employment_Contract.pdf", "AttachmentName", "Employment contract", "employeeCode", "E0001")));
    }

    @Test
    public void reportsAFailedEmployeeDocumentDownload() {
        PDFViewer viewer = open(15, "Employment_Contract.pdf", "AttachmentName", "Employment contract", "employeeCode", "E0001");
        loadedPages(viewer);
        // Stopping the server after the document has loaded makes the later download click fail,
        // and that failure must show the toast.
        server.stop();
        viewer.findViewById(R.id.img_download).performClick();
        assertTrue(SignedInDevice.await(() -> "Document downloaded failed!".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void downloadsTheIndianTaxProofFromTheBlobStore() {
        String url = "https://obvatrain.blob.core.windows.net/itproofs/E0001/";
        // The same blob URL pattern serves a PDF, which renders two pages, and a ZIP.
        assertEquals(2, loadedPages(open(16, "rent_receipt.pdf", "attachment_it_url", url + "rent_receipt.pdf")));
        // A ZIP is not rendered; the viewer shows the download message and saves a non-empty file
        // in the public Downloads folder.
        PDFViewer zip = open(16, "medical_bills.zip", "attachment_it_url", url + "medical_bills.zip");
        TextView message = zip.findViewById(R.id.no_data_TextView);
        assertTrue(SignedInDevice.await(() -> message.getVisibility() == View.VISIBLE));
        assertTrue(message.getText().toString().startsWith("ZIP file attached has been downloaded"));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "medical_bills.zip").length() > 0);
    }

    @Test
    public void showsTheErrorForAMissingDocument() {
        // Resignation.pdf has no matching document on the server, so the viewer shows the load
        // error text.
        PDFViewer viewer = open(15, "Resignation.pdf", "AttachmentName", "Resignation", "employeeCode", "E0001");
        TextView message = viewer.findViewById(R.id.no_data_TextView);
        assertTrue(SignedInDevice.await(() -> message.getVisibility() == View.VISIBLE));
        assertEquals("Failed to load PDF document.", message.getText().toString());
    }

    @Test
    public void sharesTheIncomeTaxForm() throws Exception {
        // The media read permissions are granted before sharing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PDFViewer viewer = open(1, "E0001_2023_IR8A.pdf", "year", 2023, "typeviewed", true);
        loadedPages(viewer);
        viewer.findViewById(R.id.image_share).performClick();
        assertTrue(SignedInDevice.await(() -> shadowOf(viewer).peekNextStartedActivity() != null));
        // The started intent wraps the share intent in EXTRA_INTENT, and the shared URI's last
        // segment names the file under the external Documents docs folder, which must hold the
        // two-page form.
        Uri uri = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        File shared = new File(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "docs"), uri.getLastPathSegment());
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.pdmodel.PDDocument.load(shared)) {
            assertEquals(2, pdf.getNumberOfPages());
        }
    }
}
