package com.obvatra.mobileattendancenew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.activity.incometax.IncomeTaxMainActivity;
import com.obvatra.mobileattendancenew.activity.incometax.InvestmentDeclarationActivity;
import com.obvatra.mobileattendancenew.activity.messages.MessagesMainActivity;
import com.obvatra.mobileattendancenew.activity.policy.CompanyPoliciesMainActivity;
import com.obvatra.mobileattendancenew.grievance.ui.GrievancesMainActivity;
import com.obvatra.mobileattendancenew.models.Policy.Policy;
import com.obvatra.mobileattendancenew.trainingManagement.ui.TrainingMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.HrServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentScreensTest {
    private HrServer server;

    @Before
    public void setUp() throws Exception {
        // Every test gets a new server and freshly written signed-in preferences.
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    /** Opens the screen as the dashboard does and waits for its list. */
    private static Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = activity.findViewById(R.id.document_list_view);
        // The adapter appears only after the server reply is handled on the main looper, and await
        // fails this check after 5 s.
        assertTrue(SignedInDevice.await(() -> list.getAdapter() != null));
        return activity;
    }

    /** Taps the row with this title; the PDFViewer intent that the tap started, checked against key, value pairs. */
    private static Intent tap(Activity screen, String title, Object... extras) {
        ListView list = screen.findViewById(R.id.document_list_view);
        int position = 0;
        while (!title.equals(list.getAdapter().getItem(position))) position++;
        list.performItemClick(null, position, position);
        // getNextStartedActivity takes the intent off the queue, so each later tap in the same
        // test reads its own launch.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFViewer.class.getName(), intent.getComponent().getClassName());
        // Extras are key, value pairs with keys at even indexes. assertEquals compares boxed
        // values, so pdf_Type 1 must be an Integer and not the String "1".
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i].toString(), extras[i + 1], intent.getExtras().get((String) extras[i]));
        return intent;
    }

    @Test
    public void incomeTaxOpensTheForm() {
        tap(open(IncomeTaxMainActivity.class), "Form IR8A - Year of Assessment 2024", "pdf_Type", 1, "year", 2023,
                "fileName", "E0001_2023_IR8A.pdf", "form_Type", "IR8A", "typeNewViewed", "IR8A", "typeviewed", false);
    }

    @Test
    public void investmentDeclarationOpensTheTaxProof() {
        tap(open(InvestmentDeclarationActivity.class), "Rent receipts 2024", "pdf_Type", 16, "fileName", "rent_receipt.pdf",
                "attachment_it_url", "https://obvatrain.blob.core.windows.net/itproofs/E0001/rent_receipt.pdf");
    }

    @Test
    public void messagesOpenMemoFilesMemosAndLetters() {
        Activity screen = open(MessagesMainActivity.class);
        tap(screen, "Memo: Year-end closing", "pdf_Type", 5, "memo_created_id", 12, "employeeCode", "E0001", "fileName", "memo_12.pdf", "extension", "pdf");
        // This memo kind passes its ids as strings, unlike the integer memo_created_id of the
        // first memo.
        tap(screen, "Memo: Office relocation", "pdf_Type", 8, "pdf_memo_created_id", "31", "pdf_memo_doc_id", "4", "fileName", "Office_Relocation.pdf", "extension", "pdf");
        tap(screen, "Offer letter", "pdf_Type", 11, "onBoarding_doc_id", "8", "fileName", "Offer_Letter.pdf", "extension", "pdf");
    }

    @Test
    public void companyPoliciesOpenThePolicyWithTheList() {
        Activity screen = open(CompanyPoliciesMainActivity.class);
        Intent intent = tap(screen, "IT Security Policy", "pdf_Type", 3, "fileName", "IT Security Policy.pdf", "companyCodePolicy", "OBV", "position", 1);
        // The whole policy list travels as JSON, and the TypeToken keeps the List<Policy> element
        // type for Gson.
        List<Policy> policies = new Gson().fromJson(intent.getStringExtra("policyListJson"), new TypeToken<List<Policy>>() {}.getType());
        assertEquals("Leave Policy.pdf", policies.get(0).getPolicyName());
        // The tapped policy sits at index 1 of that list, which matches the position extra.
        assertEquals("IT Security Policy.pdf", policies.get(1).getPolicyName());
    }

    @Test
    public void trainingOpensBothKindsOfCertificate() {
        Activity screen = open(TrainingMainActivity.class);
        tap(screen, "Certificate: First Aid", "pdf_Type", 13, "TrainingCode", "TR-01", "CertificateFileName", "First_Aid.pdf");
        tap(screen, "Certificate: Advanced Excel", "pdf_Type", 14, "CURequestCode", "CU-05", "FileName", "Excel_Advanced.pdf");
    }

    @Test
    public void grievancesOpenTheTicketFile() {
        // The GUID is checked against the store because start wrote the preference from that same
        // value.
        tap(open(GrievancesMainActivity.class), "Grievance GM-1001 attachment", "pdf_Type", 12, "TicketNo", "GM-1001", "UserId", "501",
                "FileID", "7", "strCustomerGUID", server.store().customerGuid(), "fileName", "noise_complaint.pdf");
    }

    @Test
    public void anotherEmployeeSeesNoDocument() {
        // Changed before the screen is built, so the screen starts with this code.
        SharedPreferences.set(RuntimeEnvironment.getApplication(), "sp_app", "sp_employeecode", "E0002");
        // Built directly rather than through open, which would wait for a list adapter; this test
        // waits for the message instead.
        Activity screen = Robolectric.buildActivity(InvestmentDeclarationActivity.class).setup().get();
        TextView message = screen.findViewById(R.id.document_list_message);
        assertTrue(SignedInDevice.await(() -> message.getVisibility() == View.VISIBLE));
        assertEquals("No document found", message.getText().toString());
    }
}
