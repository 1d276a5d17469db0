/*
 * Robolectric tests of the leave status details screen, opened the way the app opens it. open
 * builds LeaveMainActivity, waits until its list shows three leaves and Realm holds three
 * ReasonObject rows, clicks a row, and builds LeaveStatusDetails from the intent the list started.
 * In the fixtures, row 0 is the three-day leave 1001 with two attachments, row 1 is leave 1002
 * with one attachment, and row 2 is approved. Tests check labels, the attachment RecyclerView and
 * alerts, and then the effect of cancelling, editing remarks and changing attachments in both the
 * server store and the Realm LeaveStatusObjectRealm rows.
 */
package com.obvatra.mobileattendancenew.activity.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.activity.AttachmentViewer;
import com.obvatra.mobileattendancenew.activity.PDFViewer;
import com.obvatra.mobileattendancenew.activity.leave.calendar.LeaveCalendar;
import com.obvatra.mobileattendancenew.activity.leave.status.LeaveStatusDetails;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.LeaveStatusObjectRealm;
import com.obvatra.mobileattendancenew.models.realm.leave.ReasonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import io.realm.Realm;
import server.HrServer;

@RunWith(RobolectricTestRunner.class)
public class LeaveStatusTest {
    private HrServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test means edits made to leaves in one test do not carry into the next.
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    @Test
    public void opensALeavesDetails() {
        LeaveStatusDetails details = open(0);

        assertEquals("ANNUAL LEAVE", text(details, R.id.textViewReasonName));
        assertEquals("WAITING FOR APPROVAL", text(details, R.id.textViewLeaveStatus));
        assertEquals("10/03/2025 - 12/03/2025", text(details, R.id.textViewLeaveDate));
        assertEquals("3.00", text(details, R.id.textViewLeaveDays));
        assertEquals("Family trip to Penang", text(details, R.id.textViewRemarks));
        assertEquals("Lim Mei Ling", text(details, R.id.textViewApproverName));
        assertEquals("Lim Mei Ling", text(details, R.id.textViewPendingWith));
        // The two stored attachments come first, followed by a final row labelled
        // upload_Attachment that holds the upload button.
        assertEquals("E0001_1001_1.pdf", rowName(details, 0));
        assertEquals("E0001_1001_2.png", rowName(details, 1));
        assertEquals(details.getString(R.string.upload_Attachment), rowName(details, 2));
    }

    @Test
    public void anApprovedLeaveShowsItsApprovalAndKeepsItsRemarksFixed() {
        LeaveStatusDetails details = open(2);

        assertEquals("Enjoy your break", text(details, R.id.textViewApproverComment));
        assertEquals("06/01/2025 09:30", text(details, R.id.updated_approvedDate));
        // For the approved leave, the attachment area and pending-with line are hidden while the
        // cancel button stays visible.
        assertEquals(View.GONE, details.findViewById(R.id.layoutAttachment).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_pending_with).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.buttonCancelLeave).getVisibility());
        // The same click opens an edit dialog in editsTheRemarks, but here no alert appears.
        details.findViewById(R.id.textViewRemarks).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cancelsAWholeLeave() {
        LeaveStatusDetails details = open(1);
        // Leave 1002 is cancelled without touching any date selection, so the whole leave goes.
        AlertDialog dialog = cancelDialog(details);
        ((EditText) dialog.findViewById(R.id.editTextRemarks)).setText("Recovered");
        dialog.findViewById(R.id.buttonYes).performClick();

        // The cancel request runs asynchronously, so the test polls for the success alert.
        assertTrue(SignedInDevice.await(() -> "Leave cancelled".equals(latestMessage())));
        // The cancel shows in both the Realm copy (status CANCELLED) and the server record
        // (CancelRemarksC).
        assertEquals("CANCELLED", leave("1002").realmGet$leaveStatusString());
        assertEquals("Recovered", serverLeave(1).get("CancelRemarksC").getAsString());
        // Dismissing the success alert finishes the details screen. The looper is idled so the
        // click's posted work runs before isFinishing is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
    }

    @Test
    public void cancelsTwoChosenDatesOfAThreeDayLeave() {
        LeaveStatusDetails details = open(0);
        AlertDialog dialog = cancelDialog(details);
        RecyclerView dates = dialog.findViewById(R.id.listViewDates);
        // There is one row for each of the three days of the 10 to 12 March leave.
        assertEquals(3, dates.getAdapter().getItemCount());
        laidOut(dates, 0).performClick();
        ((EditText) dialog.findViewById(R.id.editTextRemarks)).setText("Back early");
        dialog.findViewById(R.id.buttonYes).performClick();

        assertTrue(SignedInDevice.await(() -> "The selected dates have been cancelled".equals(latestMessage())));
        // The outcome shows what was cancelled. The stored leave now ends on 2025-03-10 with a
        // unit of 1.0, down from three days ending on the 12th, so two dates went and one
        // remained.
        JsonObject stored = serverLeave(0);
        assertEquals("2025-03-10T00:00:00", stored.get("LeaveToDateD").getAsString());
        // A delta of 0 demands exact equality of the doubles.
        assertEquals(1.0, stored.get("DayUnitN").getAsDouble(), 0);
        assertEquals(1.0, leave("1001").realmGet$takenUnit(), 0);
        // A partial cancel leaves the leave's status unchanged.
        assertEquals("WAITING FOR APPROVAL", leave("1001").realmGet$leaveStatusString());
    }

    @Test
    public void refusesACancellationWithoutDatesOrRemarks() {
        LeaveStatusDetails details = open(0);
        AlertDialog dialog = cancelDialog(details);
        CheckBox all = dialog.findViewById(R.id.selectAllCheckbox);
        // After this click no date is selected, as the message checked below shows.
        all.performClick();
        ((EditText) dialog.findViewById(R.id.editTextRemarks)).setText("Back early");
        dialog.findViewById(R.id.buttonYes).performClick();
        assertEquals(details.getString(R.string.please_select_the_dates_to_cancel_the_leave), latestMessage());

        // A second click selects the dates again, so that only the remarks check can fail.
        all.performClick();
        ((EditText) dialog.findViewById(R.id.editTextRemarks)).setText("   ");
        dialog.findViewById(R.id.buttonYes).performClick();
        assertEquals(details.getString(R.string.text_leavestatusdetails_cancelleave_remarks_empty), latestMessage());
        // Neither refused attempt reached the server: the leave still ends on the 12th.
        assertEquals("2025-03-12T00:00:00", serverLeave(0).get("LeaveToDateD").getAsString());
    }

    @Test
    public void editsTheRemarks() {
        LeaveStatusDetails details = open(0);
        details.findViewById(R.id.textViewRemarks).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The remarks dialog's view is a LinearLayout whose first child is the input, prefilled
        // with the current remarks.
        EditText input = (EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
        assertEquals("Family trip to Penang", input.getText().toString());
        input.setText("Trip to Penang and Ipoh");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The label changes only after the asynchronous save, so the test polls for it.
        assertTrue(SignedInDevice.await(() -> "Trip to Penang and Ipoh".equals(text(details, R.id.textViewRemarks))));
        assertEquals(details.getString(R.string.text_leavestatusdetails_remarks_success), latestMessage());
        assertEquals("Trip to Penang and Ipoh", serverLeave(0).get("RemarksC").getAsString());
    }

    @Test
    public void addsAndRemovesAnAttachment() throws Exception {
        LeaveStatusDetails details = open(0);
        // Position 2 is the upload row while the leave has two attachments.
        row(details, 2).findViewById(R.id.buttonUploadAttachment).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // A temporary file starting with a PDF header stands in for the picked document and is
        // passed as a file URI.
        File picked = File.createTempFile("medical", ".pdf");
        Files.write(picked.toPath(), "%PDF-1.4 note".getBytes());
        shadowOf(details).receiveResult(chooser, LeaveStatusDetails.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The upload is named after the leave with the next index, 3, and keeps the .pdf
        // extension. With three attachments the upload row is gone, so the count stays 3 and
        // position 2 is the new file.
        assertTrue(SignedInDevice.await(() -> rows(details) == 3 && "E0001_1001_3.pdf".equals(rowName(details, 2))));
        assertEquals(details.getString(R.string.alert_message_attachment_upload_success), latestMessage());
        // The server keeps the content as Base64. Decoding it must give back the written text.
        assertEquals("%PDF-1.4 note", new String(java.util.Base64.getDecoder().decode(
                server.store().find("leaveAttachments", "FileName", "E0001_1001_3.pdf").get("Base64").getAsString())));

        // Removing asks for confirmation first, and the positive button confirms it.
        row(details, 0).findViewById(R.id.buttonRemoveAttachment).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SignedInDevice.await(() -> rows(details) == 3 && "E0001_1001_2.png".equals(rowName(details, 0))));
        // Back at two attachments, the upload row reappears at position 2.
        assertEquals(details.getString(R.string.upload_Attachment), rowName(details, 2));
        // The server's FileNameC lists the remaining names joined by semicolons.
        assertEquals("E0001_1001_2.png;E0001_1001_3.pdf", serverLeave(0).get("FileNameC").getAsString());
    }

    @Test
    public void refusesToRemoveTheLastAttachmentAMandatoryReasonNeeds() {
        LeaveStatusDetails details = open(1);
        // Leave 1002 has one attachment and its reason makes attachments mandatory. The remove is
        // refused with a message, and the server's file list is unchanged.
        row(details, 0).findViewById(R.id.buttonRemoveAttachment).performClick();

        assertEquals(details.getString(R.string.text_leave_attachment_mandatory), latestMessage());
        assertEquals("E0001_1002_1.png", serverLeave(1).get("FileNameC").getAsString());
    }

    @Test
    public void opensTheCalendarOnTheLeavesFirstDay() {
        // IsCalendarEnabled is set on the server's employee, and the profile is fetched again so
        // the change is kept locally before the details screen opens.
        server.store().employee().addProperty("IsCalendarEnabled", "yes");
        AtomicBoolean profileStored = new AtomicBoolean();
        // The callback's boolean goes straight into the AtomicBoolean, so a failed fetch makes the
        // await below fail.
        new Fetch.LeaveUserProfile(profileStored::set).getUserProfile(RuntimeEnvironment.getApplication());
        assertTrue(SignedInDevice.await(profileStored::get));
        LeaveStatusDetails details = open(0);
        details.findViewById(R.id.imageViewCalendar).performClick();

        Intent calendar = shadowOf(details).getNextStartedActivity();
        assertEquals(LeaveCalendar.class.getName(), calendar.getComponent().getClassName());
        // The calendar screen receives the leave's first day as a dd/MM/yyyy string.
        assertEquals("10/03/2025", calendar.getStringExtra("leaveDateString"));
        LeaveCalendar screen = Robolectric.buildActivity(LeaveCalendar.class, calendar).setup().get();
        long shown = ((CalendarView) screen.findViewById(R.id.calendarViewLeave)).getDate();
        // The CalendarView's date in milliseconds is converted in the system zone to compare
        // calendar days.
        assertEquals(LocalDate.of(2025, 3, 10), Instant.ofEpochMilli(shown).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    @Test
    public void opensADocumentInPDFViewerAndAnImageInAttachmentViewer() {
        // CAMERA is granted along with the media permissions, so tapping an attachment goes
        // straight to a viewer. Compare the next test, where CAMERA is withheld.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        LeaveStatusDetails details = open(0);
        row(details, 0).findViewById(R.id.textViewAttachmentName).performClick();
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals(PDFViewer.class.getName(), pdf.getComponent().getClassName());
        // Here the extra keys come from string resources rather than literals.
        assertEquals(4, pdf.getIntExtra(details.getString(R.string.pdf_Type), 0));
        assertEquals("E0001_1001_1.pdf", pdf.getStringExtra(details.getString(R.string.fileName)));
        assertEquals("pdf", pdf.getStringExtra("extension"));

        row(details, 1).findViewById(R.id.textViewAttachmentName).performClick();
        Intent image = shadowOf(details).getNextStartedActivity();
        assertEquals(AttachmentViewer.class.getName(), image.getComponent().getClassName());
        assertEquals("E0001", image.getStringExtra("employeeCode"));
        AttachmentViewer viewer = Robolectric.buildActivity(AttachmentViewer.class, image).setup().get();
        ImageView shown = viewer.findViewById(R.id.imageViewAttachment);
        // The image loads asynchronously. The drawable must appear, and its intrinsic width is
        // expected to be 4.
        assertTrue(SignedInDevice.await(() -> shown.getDrawable() != null));
        assertEquals(4, shown.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void asksForTheCameraTooWhenAnAttachmentNeedsIt() {
        // Without CAMERA, tapping an attachment first shows an appcompat dialog. Its positive
        // button requests permissions, and the request must include CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        LeaveStatusDetails details = open(0);
        row(details, 0).findViewById(R.id.textViewAttachmentName).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Arrays.asList(shadowOf(details).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    /** The leave list, as the dashboard opens it, once its load has kept the leaves and reasons; then the details of the given row. */
    private LeaveStatusDetails open(int row) {
        LeaveMainActivity main = Robolectric.buildActivity(LeaveMainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listViewLeaveStatus);
        // Both the three leaves and the three stored reasons must be present before a row is
        // clicked.
        assertTrue(SignedInDevice.await(() -> list.getAdapter().getCount() == 3 && reasons() == 3));
        // The position and the id are both passed as the row index.
        list.performItemClick(null, row, row);
        // The details screen is built from the intent the list click started.
        LeaveStatusDetails details = Robolectric.buildActivity(LeaveStatusDetails.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return details;
    }

    private static AlertDialog cancelDialog(LeaveStatusDetails details) {
        details.findViewById(R.id.buttonCancelLeave).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(LeaveStatusDetails details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static View row(LeaveStatusDetails details, int position) {
        return laidOut(details.findViewById(R.id.recycler_view), position);
    }

    /** The list's row, after the next frames have laid the list out. */
    private static View laidOut(RecyclerView list, int position) {
        // Idling for 100 ms runs the frames that lay the list out. Without it,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(LeaveStatusDetails details) {
        return ((RecyclerView) details.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static String rowName(LeaveStatusDetails details, int position) {
        return ((TextView) row(details, position).findViewById(R.id.textViewAttachmentName)).getText().toString();
    }

    private static String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert has been shown, so polling predicates can compare safely.
        // String.valueOf turns a null message into the text "null".
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private JsonObject serverLeave(int index) {
        return server.store().list("leaveStatuses").get(index).getAsJsonObject();
    }

    private static LeaveStatusObjectRealm leave(String leaveId) {
        Realm realm = Realm.getDefaultInstance();
        // get(0) throws if no row has the id.
        LeaveStatusObjectRealm row = realm.where(LeaveStatusObjectRealm.class).equalTo("leaveId", leaveId).findAll().get(0);
        realm.close();
        return row;
    }

    /** The leave reasons the leave groups' load kept. */
    private static long reasons() {
        Realm realm = Realm.getDefaultInstance();
        // count() returns the number of ReasonObject rows without loading them.
        long count = realm.where(ReasonObject.class).count();
        realm.close();
        return count;
    }
}
