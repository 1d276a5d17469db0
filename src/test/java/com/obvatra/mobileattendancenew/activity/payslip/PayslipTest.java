/*
 * Drives the payslip list and detail screens under Robolectric against a local HR server that each
 * test starts in setUp and stops in tearDown. A helper writes the country type into shared
 * preferences, launches the detail screen with the extras the list screen would send, and waits
 * for the progress bar to hide before anything is checked. Tests then read the screen's public
 * fields, its recycler rows, the HTML handed to its web view or its PDF view, and inspect the
 * server's stored payslips for acknowledgement counts. Print and share are triggered by clicking
 * their image views after the main looper has been advanced two seconds, and printing goes through
 * a shadow that records the job.
 */
package com.obvatra.mobileattendancenew.activity.payslip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import server.HrServer;
import server.PayslipEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PayslipTest {
    /**
     * Replaced in every setUp, so changes a test makes to the store, such as extra bank fields or
     * acknowledgement counts, do not carry into the next test.
     */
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

    /** Opens a payslip the way PayslipMainActivity does, with the device set to countryType. */
    private PayslipDetailActivity open(int countryType, int month, String monthName, String payType) {
        // Written before the activity is built so the value is already stored when setup() runs
        // the activity's creation.
        SharedPreferences.set(context, "sp_app", "sp_country_type", countryType);
        // isViewedPayslip is true here, marking the payslip as already seen; the acknowledgement
        // test relies on this path leaving the server's count untouched.
        Intent intent = new Intent(context, PayslipDetailActivity.class).putExtra("month", month).putExtra("year", "2024")
                .putExtra("month_string", monthName).putExtra("payType", payType).putExtra("payTypeId", "1").putExtra("isViewedPayslip", true);
        PayslipDetailActivity activity = Robolectric.buildActivity(PayslipDetailActivity.class, intent).setup().get();
        // The hidden progress bar is the signal that loading has finished; asserting on await
        // makes a timeout fail here instead of in a later, less telling assertion.
        assertTrue(SignedInDevice.await(() -> activity.progressBar.getVisibility() == View.GONE));
        return activity;
    }

    private static String row(RecyclerView list, int position, int id) {
        // A RecyclerView creates no view holders until it is measured and laid out; the 1000 by
        // 4000 box is tall enough that the asked-for position is bound and
        // findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheEmployeesPayslipsAndOpensOne() {
        PayslipMainActivity main = Robolectric.buildActivity(PayslipMainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.payslip_list_view);
        // The adapter is only set once the list reply arrives, so its presence is what the test
        // waits on.
        assertTrue(SignedInDevice.await(() -> list.getAdapter() != null));
        assertEquals(3, list.getAdapter().getCount());
        // Entry 1 joins month name, year and pay type; the extras checked below show the click
        // splits this entry back into separate month, year and pay type values.
        assertEquals("March 2024 - Monthly", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        // getNextStartedActivity hands back the intent without launching it, so only the extras
        // are checked.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayslipDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("month", 0));
        assertEquals("2024", next.getStringExtra("year"));
        assertEquals("Monthly", next.getStringExtra("payType"));
        assertEquals("March", next.getStringExtra("month_string"));
    }

    @Test
    public void showsNativeRowsWithTotalsForSingapore() {
        PayslipDetailActivity a = open(0, 3, "March", "Monthly");
        // The title is the short month name with a two-digit year.
        assertEquals("Mar'24", ((Toolbar) a.findViewById(R.id.payslip_toolbar)).getTitle().toString());
        assertEquals("Tan Wei Ming (E0001)", a.nameTextView.getText().toString());
        assertEquals(5, a.dataArrayList.size());
        // Row 0 of the item list carries the currency prefix and two decimals.
        assertEquals("SGD 4000.00", row(a.recyclerView, 0, R.id.payslip_row_value));
        assertEquals("Staff Loan", row(a.recyclerView, 4, R.id.payslip_row_desc));
        // net wages 4550 - 990, year to date with February's 3360
        assertEquals("SGD 3560.00 / SGD 6920.00", row(a.recyclerViewnew, 0, R.id.payslip_row_value));
        // the wage grid's cell shows its label above the value
        TextView label = a.recyclerViewnew.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payslip_row_desc);
        assertEquals("Net Wages", label.getText().toString());
        // A non-zero width shows the label was laid out, not merely set on a collapsed view.
        assertTrue(label.getWidth() > 0);
        // The bank line is the bank name and account number joined by " - ".
        assertEquals("DBS Bank - 012-345678-9", a.bankAccountValue.getText().toString());
    }

    @Test
    public void showsMalaysianRowsWithBothBankAccountsAndTheRealChequeNumber() {
        // The March record is edited in the store before the screen opens, so the server's reply
        // already carries a second bank account and both cheque numbers.
        JsonObject march = server.store().find("payslips", "Month", "3");
        march.addProperty("BankName1", "Maybank");
        march.addProperty("BankAcNo1", "5140-2231");
        // The first cheque number is "0" and the second is a real value; the last detail row must
        // show the second one.
        march.addProperty("ChequeNo", "0");
        march.addProperty("ChequeNo2", "100234");
        PayslipDetailActivity a = open(1, 3, "March", "Monthly");
        // gross 4550 with February's 4200 to date; employer EPF 546 each month
        assertEquals("4550.00 / 8750.00", a.dataArrayList1.get(0).value);
        assertEquals("546.00 / 1092.00", a.dataArrayList1.get(1).value);
        // With a second bank the two accounts appear on separate lines, the first account before
        // the added one.
        assertEquals("DBS Bank - 012-345678-9\nMaybank - 5140-2231", a.bankAccountValue.getText().toString());
        assertEquals("100234", a.dataArrayList.get(a.dataArrayList.size() - 1).value);
    }

    @Test
    public void showsHongKongRowsFromThePresenter() {
        PayslipDetailActivity a = open(2, 3, "March", "Monthly");
        assertEquals(5, a.dataArrayList.size());
        // Row 2 holds 350, shown with the same currency prefix as the other rows.
        assertEquals("SGD 350.00", row(a.recyclerView, 2, R.id.payslip_row_value));
        // Unlike the grid for type 0, only the first amount carries the currency; 3560 net plus
        // February's 3360 gives the 6920 to date.
        assertEquals("SGD 3560.00 / 6920.00", row(a.recyclerViewnew, 1, R.id.payslip_row_value));
    }

    @Test
    public void showsTheIndianPayslipAsHtml() {
        PayslipDetailActivity a = open(4, 3, "March", "Monthly");
        // The shadow keeps the last string loaded into the web view, so the HTML can be searched
        // as text.
        String html = shadowOf(a.payslipWebview).getLastLoadDataWithBaseURL().data;
        // Amounts in the HTML table have two decimals and no currency prefix.
        assertTrue(html.contains("<td>Basic Salary</td><td>4000.00</td>"));
        assertTrue(html.contains("<td>Staff Loan</td><td>150.00</td>"));
    }

    @Test
    public void showsTheAustralianLayout() {
        PayslipDetailActivity a = open(5, 3, "March", "Monthly");
        // Gross 4550 less deductions of 1600 gives the 2950 net expected two lines below;
        // deductions are shown with a leading minus sign.
        assertEquals("$4550.00", a.grosspayment.getText().toString());
        assertEquals("-$1600.00", a.deductionpayment.getText().toString());
        assertEquals("$2950.00", a.netpayment.getText().toString());
        assertEquals("$500.50", a.employeervalue.getText().toString());
        assertEquals(3, a.dataArrayList2.size());
        // The third entry is a deduction and so is shown negative.
        assertEquals("-$610.00", a.dataArrayList2.get(2).value);
        assertEquals("M-20931", a.dataArrayList3.get(0).MemberNumber);
    }

    @Test
    public void showsAustralianAmountsSentWithAThousandsSeparator() {
        // The route wraps the normal handler's reply and rewrites two amounts with a comma, so the
        // screen must strip the separator: "1,600.00" still shows as "-$1600.00".
        server.route("PayslipDetailsAus", (req, headers, store) -> {
            JsonObject payslip = (JsonObject) PayslipEndpoints.payslipAus(req, headers, store);
            payslip.addProperty("totalDeduction", "1,600.00");
            payslip.addProperty("bonusDeclaredYearN", "1,200.00");
            return payslip;
        });
        PayslipDetailActivity a = open(5, 3, "March", "Monthly");
        assertEquals("-$1600.00", a.deductionpayment.getText().toString());
        assertEquals("$1200.00", a.bonusvalue.getText().toString());
    }

    @Test
    public void showsAPayslipSentAsPdf() {
        // The April bonus payslip is returned as a PDF, which the screen shows in its PDF view as
        // a single page.
        PayslipDetailActivity a = open(0, 4, "April", "Bonus");
        assertEquals(View.VISIBLE, a.pdfView.getVisibility());
        assertEquals(1, a.pdfView.getPageCount());
    }

    @Test
    public void showsTheServersMessageForAMonthWithoutPayslip() {
        // May has no payslip; the screen shows its empty-state view and a dialog with the server's
        // message text.
        PayslipDetailActivity a = open(0, 5, "May", "Monthly");
        assertEquals(View.VISIBLE, a.noDataTextView.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No payslip found for May 2024", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void acknowledgesAnUnviewedPayslipOnce() {
        // No isViewedPayslip extra is set, so the screen treats March as unviewed and acknowledges
        // it.
        Intent intent = new Intent(context, PayslipDetailActivity.class).putExtra("month", 3).putExtra("year", "2024")
                .putExtra("month_string", "March").putExtra("payType", "Monthly").putExtra("payTypeId", "1");
        PayslipDetailActivity a = Robolectric.buildActivity(PayslipDetailActivity.class, intent).setup().get();
        JsonObject march = server.store().find("payslips", "Month", "3");
        assertTrue(SignedInDevice.await(() -> march.has("AckCount")));
        // A condition that never holds makes await use its whole wait, giving any second
        // acknowledgement time to reach the server before the count is read.
        SignedInDevice.await(() -> false);
        assertEquals(1, march.get("AckCount").getAsInt());
        // an already viewed payslip is not acknowledged again
        open(0, 2, "February", "Monthly");
        assertEquals(1, server.store().find("payslips", "Month", "2").get("AckCount").getAsInt());
    }

    @Test
    public void acknowledgesAnUnviewedPayslipSentAsPdf() {
        // Same unviewed launch for the PDF payslip, which must be acknowledged as well.
        Intent intent = new Intent(context, PayslipDetailActivity.class).putExtra("month", 4).putExtra("year", "2024")
                .putExtra("month_string", "April").putExtra("payType", "Bonus").putExtra("payTypeId", "2");
        Robolectric.buildActivity(PayslipDetailActivity.class, intent).setup();
        assertTrue(SignedInDevice.await(() -> server.store().find("payslips", "Month", "4").has("AckCount")));
    }

    @Test
    @Config(shadows = RecordingPrintManager.class)
    public void printsABitmapOfThePayslip() {
        // The media permissions are granted before the screen opens, so the click finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PayslipDetailActivity a = open(0, 3, "March", "Monthly");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the one-second double-tap guard
        a.printImageView.performClick();
        // The job name joins the employee code, the short month and "payslip" with underscores.
        assertEquals("E0001_Mar_payslip", RecordingPrintManager.jobName);
        // The adapter's class name shows the payslip is printed through the androidx PrintHelper
        // bitmap path.
        assertTrue(RecordingPrintManager.adapter.getClass().getName().contains("PrintHelper"));
    }

    @Test
    public void sharesThePayslipAsAPasswordProtectedPdf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        PayslipDetailActivity a = open(0, 3, "March", "Monthly");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.shareImageView.performClick();
        // Sharing first asks for a password in an alert whose custom panel holds the EditText as
        // its first child.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) prompt.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("s3cret");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The PDF is written before the share is started, so the test waits for a started activity
        // rather than checking at once.
        assertTrue(SignedInDevice.await(() -> shadowOf(a).peekNextStartedActivity() != null));
        // The started intent is a chooser wrapping the share intent in EXTRA_INTENT; the shared
        // stream's last path segment is the file name in the cache directory.
        Uri uri = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        File file = new File(context.getCacheDir(), uri.getLastPathSegment());
        // PDFBox throws when the password does not match, so loading with "s3cret" proves the file
        // is encrypted with the password typed into the prompt.
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.pdmodel.PDDocument.load(file, "s3cret")) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }

    /** Records what is handed to the print service. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static because Robolectric creates the shadow itself; the test reads what it captured
         * through the class.
         */
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            // Keeps both arguments for the assertions and returns no job, which the test never
            // uses.
            jobName = printJobName;
            adapter = documentAdapter;
            return null;
        }
    }
}
