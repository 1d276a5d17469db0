/*
 * Robolectric tests of ClaimMainActivity backed by an HrServer. They cover the merged list of
 * claim summary, drafts and pending approvals, the alerts shown when the server refuses loads, the
 * blank check in the comment dialog, keeping a gallery image as a Realm Attachment, and which
 * viewer each row opens. open waits until dataArrayList holds four rows, so every test starts from
 * a loaded list. Each row is a map from a title to a map of label to value, which the title and
 * detail helpers read.
 */
package com.obvatra.mobileattendancenew.activity.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.activity.AttachmentViewer;
import com.obvatra.mobileattendancenew.activity.PDFViewer;
import com.obvatra.mobileattendancenew.models.leave.approval.Attachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import io.realm.Realm;
import server.HrServer;

@RunWith(RobolectricTestRunner.class)
public class ClaimMainActivityTest {
    private HrServer server;
    /**
     * The application context is used to write preferences before any screen is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the comment that the base screen's dialog hands to its hook. */
    public static class CommentedClaims extends ClaimMainActivity {
        /**
         * Stays null until the hook runs, so a null value shows that the dialog refused the text.
         */
        String comment;

        @Override
        public void processPositiveButtonAction(String commentString) {
            // Overriding the hook replaces the base screen's action, so the test sees only the
            // string the dialog passes on.
            comment = commentString;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    private <T extends ClaimMainActivity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        // The Material Components theme is applied to the activity before setup() inflates its
        // layout.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        T activity = controller.setup().get();
        // Loading is asynchronous, so the test polls with await. The assertion fails if four rows
        // never arrive.
        assertTrue(SignedInDevice.await(() -> activity.dataArrayList.size() == 4));
        return activity;
    }

    private String title(ClaimMainActivity activity, int row) {
        // The title is the first key of the row map, so each row is expected to have a single
        // entry.
        return activity.dataArrayList.get(row).keySet().iterator().next();
    }

    private String detail(ClaimMainActivity activity, int row, String label) {
        // The label is looked up in the row's first (single) value map; a missing label gives
        // null.
        return activity.dataArrayList.get(row).values().iterator().next().get(label);
    }

    @Test
    public void showsTheSummaryDraftsAndPendingApprovals() {
        ClaimMainActivity activity = open(ClaimMainActivity.class);

        // Row order follows the sources: row 0 carries a reference number and amount, row 2 is
        // marked Draft, and row 3 names an employee.
        assertEquals("Taxi", title(activity, 0));
        assertEquals("EC-2024-0012", detail(activity, 0, "Reference No"));
        assertEquals("45.5", detail(activity, 0, "Amount"));
        assertEquals("Medical", title(activity, 1));
        assertEquals("Parking", title(activity, 2));
        assertEquals("Draft", detail(activity, 2, "Status"));
        assertEquals("Travel", title(activity, 3));
        assertEquals("Nur Aisyah", detail(activity, 3, "Employee"));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.claim_base_recycler_view)).getAdapter().getItemCount());
        // Once loaded, the empty text and the spinner are hidden, and the cancel and apply buttons
        // stay hidden on this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_textview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.claim_progress_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.claim_summary_cancel_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.claim_Apply_button).getVisibility());
    }

    @Test
    public void refusedLoadsAlertForSummaryAndDraftButNotForApprovals() {
        // An unknown customer GUID makes the server refuse the screen's loads.
        SharedPreferences.set(context, "sp_app", "sp_customerguid", "unknown-guid");
        Robolectric.buildActivity(ClaimMainActivity.class).setup();

        // Two alerts are expected, one each for the summary and draft loads, with none for
        // approvals.
        assertTrue(SignedInDevice.await(() -> ShadowDialog.getShownDialogs().size() == 2));
        // This waits a full second and ignores await's result, so a late third alert has time to
        // appear before the count is checked again.
        long end = System.currentTimeMillis() + 1000;
        SignedInDevice.await(() -> System.currentTimeMillis() > end);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size());
        assertEquals("Unknown customer", shadowOf((AlertDialog) shown.get(0)).getMessage().toString());
    }

    @Test
    public void commentDialogHandsNonBlankTextToTheHookAndRefusesBlankText() {
        CommentedClaims activity = open(CommentedClaims.class);

        activity.processComment("Yes", "No");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The comment dialog's custom view has the input as its first child.
        EditText input = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        // Whitespace-only text counts as blank.
        input.setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work, so the refusal alert is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.comment);
        assertEquals("Please enter your Cancellation comments.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.processComment("Yes", "No");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("Receipt attached");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Receipt attached", activity.comment);
    }

    @Test
    public void keepsAnImagePickedFromTheGallery() {
        ClaimMainActivity activity = open(ClaimMainActivity.class);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 64 by 48 JPEG is encoded, so the content URI serves bytes that decode as an
        // image.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // registerInputStreamSupplier makes openInputStream on this URI return a fresh stream of
        // the JPEG on each call.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));

        activity.picImage();
        // In the choice dialog from picImage, the negative button leads to the chooser intent
        // checked next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // RESULT_OK with the URI as data simulates picking that gallery image.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();

        Realm realm = Realm.getDefaultInstance();
        List<Attachment> kept = realm.where(Attachment.class).findAll();
        assertEquals(1, kept.size());
        // The kept name is the employee code, an 8-digit group, a 6-digit group and .jpg, joined
        // by underscores.
        assertTrue(kept.get(0).getImageName().matches("E0001_\\d{8}_\\d{6}\\.jpg"));
        // The instance opened by getDefaultInstance is closed once the checks are done.
        realm.close();
    }

    @Test
    public void opensAPdfInTheDocumentViewerAndAnImageInTheAttachmentViewer() {
        ClaimMainActivity activity = open(ClaimMainActivity.class);
        RecyclerView list = activity.findViewById(R.id.claim_base_recycler_view);
        // The RecyclerView has no view holders until it is measured and laid out. The 1000 by 2000
        // layout gives room for rows 0 to 2.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewer.class.getName(), pdf.getComponent().getClassName());
        // The PDF viewer gets pdf_Type 6 together with the employee code, file name and extension.
        assertEquals(6, pdf.getIntExtra("pdf_Type", 0));
        assertEquals("E0001", pdf.getStringExtra("employeeCode"));
        assertEquals("Taxi_receipt.pdf", pdf.getStringExtra("fileName"));
        assertEquals("pdf", pdf.getStringExtra("extension"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttachmentViewer.class.getName(), image.getComponent().getClassName());
        assertEquals("E0001", image.getStringExtra("employeeCode"));
        assertEquals("E0001_clinic.jpg", image.getStringExtra("fileName"));
        // The image viewer gets attachment_type 2.
        assertEquals(2, image.getIntExtra("attachment_type", 0));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Clicking the draft row starts nothing, so getNextStartedActivity returns null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
