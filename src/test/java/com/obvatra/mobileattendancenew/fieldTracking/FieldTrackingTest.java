/*
 * Drives the field-tracking screens against an in-process HrServer started by SignedInDevice. It
 * covers the appointment list with its day arrows and follow-up tab, clock-in and clock-out with
 * location-fence, time-window and face checks, the details page, cancelling, and follow-up
 * comments. Appointments are looked up in the server store by activity id (7001 and 7002), and
 * tests check both the screen and, where it matters, the stored JSON. setUp pins local time near
 * noon, grants location permission, plants a last known GPS fix and saves a face template, so
 * clock-ins reach the face step. tearDown restores the time zone and stops the server.
 */
package com.obvatra.mobileattendancenew.fieldTracking;

import static com.obvatra.mobileattendancenew.SignedInDevice.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.FaceRegisterActivityML;
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.AppointmentActivity;
import com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage.AppointmentDetailsActivity;
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.TimeZone;

import server.HrServer;

/**
 * The tall 400x1200 dp screen lets every row of these short lists be laid out, so list() can wait
 * for the child count to equal the item count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class FieldTrackingTest {
    private HrServer server;
    /**
     * Saved before setUp changes the default zone so that tearDown can put it back. Otherwise the
     * changed zone would leak into later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
        // Local time is pinned near 12:00, the time of today's first seeded appointment.
        int offset = (int) (720 - System.currentTimeMillis() / 60000 % 1440);
        // offset is the number of minutes from the current UTC time of day to 12:00. At 09:30 UTC
        // it is 720 - 570 = 150, giving GMT+02:30. At 15:00 UTC it is 720 - 900 = -180, giving
        // GMT-03:00. The sign is written separately and Math.abs is used, so the hours and minutes
        // are formatted as positive two-digit fields.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(1.2651);
        here.setLongitude(103.8221);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // This fix at 1.2651, 103.8221 is the device position. Tests later find it as the stored
        // clock-in latitude and inside the clock-out address.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // A one-byte template file counts as a registered face.
        // offersFaceRegistrationWhenNoFaceIsRegistered deletes the app's files to get the opposite
        // case.
        Utility.saveTemplateFromByteArray(new byte[] {1}, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        SignedInDevice.stop(server);
    }

    private static RecyclerView list(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits until the adapter has exactly rows items and the same number of laid-out children,
        // so getChildAt(position) matches the adapter position. The test fails if the wait times
        // out.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows));
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        // position is a child index. It equals the adapter position only because list() has
        // already waited for every row to be laid out.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean alertShown(String message) {
        // Polls every dialog shown so far for a showing AlertDialog with exactly this message.
        // contentEquals compares characters, so a styled CharSequence from the shadow still
        // matches a plain String.
        return await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && d.isShowing() && message.contentEquals(shadowOf((AlertDialog) d).getMessage())));
    }

    /** Answers the latest remark popup (an empty remark cancels it). */
    private static void answerPopup(String remark) {
        // Takes the newest AlertDialog, so it must be called right after the click that opened the
        // popup. The idle afterwards lets the next popup or the face screen start.
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(popup).getView()).setText(remark);
        popup.getButton(remark.isEmpty() ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts the face screen was opened for a clock-in and returns its result. */
    private static void faceResult(Activity activity, boolean match) {
        // Each call takes the next activity started for a result. A second clock-in therefore
        // needs its own click before this is called again. isFromClockin 0 marks a clock-in, while
        // the registration test expects 2.
        ShadowActivity.IntentForResult face = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FaceRegisterActivityML.class.getName(), face.intent.getComponent().getClassName());
        assertEquals(0, face.intent.getIntExtra("isFromClockin", -1));
        assertTrue(face.intent.getBooleanExtra("isFromFieldTracking", false));
        assertEquals(Attendance.REQUEST_CODE_CLOCKIN_USER, face.requestCode);
        // Delivers the face screen's result through the request code the activity expects. The
        // "Clockin Result" boolean decides whether the clock-in goes ahead.
        shadowOf(activity).receiveResult(face.intent, Attendance.REQUEST_CODE_CLOCKIN_USER, new Intent().putExtra("Clockin Result", match));
    }

    private static AppointmentDetailsActivity openDetails(int position) {
        // Opens the list, taps the row at position and starts the details activity with the very
        // intent the list fired, so extras such as the activity id carry over.
        AppointmentActivity list = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        list(list, 2).getChildAt(position).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(AppointmentDetailsActivity.class, intent).setup().get();
    }

    private JsonObject stored(int activityId) {
        // Tests edit the returned object before opening a screen and expect the server to serve
        // the edited values, so this is the store's own record.
        return server.store().find("appointments", "activityID", String.valueOf(activityId));
    }

    @Test
    public void listShowsTheDaysAppointmentsAndAnotherDayAfterTheArrows() {
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        RecyclerView list = list(activity, 2);
        assertEquals("Harbourfront Logistics", row(list, 0, R.id.appointment_company));
        // The first seeded appointment is at 12:00, which matches the local noon pinned in setUp.
        assertEquals("12:00 PM", row(list, 0, R.id.appointment_time));
        assertEquals("Clock In", row(list, 1, R.id.appointment_clock));

        // The right arrow moves one day forward. That day has a single appointment without a clock
        // button, and the date label shows tomorrow as dd/MM/yyyy.
        activity.findViewById(R.id.rightCalendar).performClick();
        list = list(activity, 1);
        assertEquals("Marina Foods", row(list, 0, R.id.appointment_company));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.appointment_clock).getVisibility());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(tomorrow.getTime()),
                ((TextView) activity.findViewById(R.id.dateView)).getText().toString());
    }

    @Test
    public void followUpTabListsSortsAndFilters() {
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        list(activity, 2);
        activity.findViewById(R.id.seg_two).performClick();
        // The follow-up tab lists three entries, in the server's order.
        RecyclerView list = list(activity, 3);
        assertEquals("Harbourfront Logistics", row(list, 0, R.id.followup_title));

        // The filter button toggles the order. The first press puts a "Not due" entry first. The
        // second press restores the first ordering, with the entry at the end unchanged.
        activity.findViewById(R.id.filter).performClick();
        list = list(activity, 3);
        assertEquals("Not due", row(list, 0, R.id.followup_note));
        assertEquals("Orchid Retail", row(list, 1, R.id.followup_title));
        activity.findViewById(R.id.filter).performClick();
        list = list(activity, 3);
        assertEquals("Harbourfront Logistics", row(list, 0, R.id.followup_title));
        assertEquals("Marina Foods", row(list, 2, R.id.followup_title));

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("orchid", false);
        // The lower-case query matches an entry whose title is capitalised, so the search ignores
        // case and leaves one row.
        list = list(activity, 1);
        assertEquals("Nur Aisyah", row(list, 0, R.id.followup_subtitle));
        list.getChildAt(0).performClick();
        // Opening a follow-up starts the details screen with the followup flag and activity id
        // 7002.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertTrue(details.getBooleanExtra("followup", false));
        assertEquals(7002, details.getIntExtra("activityId", 0));
    }

    @Test
    public void clocksInInsideTheFenceAndWindowOnlyWhenTheFaceMatches() throws Exception {
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        // The first appointment is inside the fence and within its time window, so the tap goes
        // straight to the face check with no remark popup.
        list(activity, 2).getChildAt(0).findViewById(R.id.appointment_clock).performClick();
        faceResult(activity, false);
        Thread.sleep(500);
        // After a failed face match, the status must still be Scheduled once enough time has
        // passed for any request to reach the server.
        assertEquals("Scheduled", stored(7001).get("activityStatus").getAsString());

        list(activity, 2).getChildAt(0).findViewById(R.id.appointment_clock).performClick();
        faceResult(activity, true);
        assertTrue(alertShown("Clocked in successfully"));
        // The row changes only after the server answers, so its status is polled rather than read
        // at once.
        assertTrue(await(() -> row(list(activity, 2), 0, R.id.appointment_status).equals("In Progress")));
        assertEquals("Clock Out", row(list(activity, 2), 0, R.id.appointment_clock));
        JsonObject stored = stored(7001);
        assertEquals(1.2651, stored.get("clockInLatitude").getAsDouble(), 1e-9);
        // The stored clock-in time must start with today's ISO date. LocalDate.now() uses the zone
        // set in setUp, the same zone the app uses.
        assertTrue(stored.get("clockInTime").getAsString().startsWith(LocalDate.now().toString()));
    }

    @Test
    public void asksForRemarksOutsideTheFenceAndBeforeTheWindow() {
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        // The second appointment is outside the fence and before its window, so two remark popups
        // come in turn: the distance popup first, then the early-time popup.
        list(activity, 2).getChildAt(1).findViewById(R.id.appointment_clock).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("meters away from the Appointment Address"));
        answerPopup("");
        // An empty remark cancels the popup, and no face screen is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        list(activity, 2).getChildAt(1).findViewById(R.id.appointment_clock).performClick();
        answerPopup("Road works");
        // After a location remark is given, the early-time popup follows before the face check.
        assertEquals(activity.getString(R.string.you_are_attempting_to_clockin_before_the_appointment_time_do_you_want_to_proceed_with_remarks),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerPopup("Client asked to come early");
        faceResult(activity, true);
        assertTrue(alertShown("Clocked in successfully"));
        JsonObject stored = stored(7002);
        // Each remark is stored in its own field of the appointment.
        assertEquals("Road works", stored.get("clockInLocationRemarks").getAsString());
        assertEquals("Client asked to come early", stored.get("earlyClockInRemarks").getAsString());
    }

    @Test
    public void detailsShowTheAppointment() {
        AppointmentDetailsActivity details = openDetails(0);
        assertEquals("View Appointment", text(details, R.id.header));
        assertEquals("Harbourfront Logistics", text(details, R.id.customerName));
        assertEquals("Ravi Kumar", text(details, R.id.contactPerson));
        assertEquals("Appointment Time: 12:00 PM", text(details, R.id.appointmentTime));
        // An untouched appointment shows "N/A" when there is no transfer and "--:--" when there is
        // no clock-in, and its bottom action bar is visible.
        assertEquals("N/A", text(details, R.id.transferTo));
        assertEquals("--:--", text(details, R.id.clock_intime));
        assertEquals("Clock In", text(details, R.id.clockIn));
        assertEquals(View.VISIBLE, details.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void clocksInAndOutFromTheDetails() {
        AppointmentDetailsActivity details = openDetails(0);
        // Clock In and Clock Out share one button, and each step needs its own face result.
        details.findViewById(R.id.clockIn).performClick();
        faceResult(details, true);
        assertTrue(alertShown("Clocked in successfully"));
        assertEquals("Clock Out", text(details, R.id.clockIn));

        details.findViewById(R.id.clockIn).performClick();
        faceResult(details, true);
        assertTrue(alertShown("Clocked out successfully"));
        // After clock-out the bottom bar hides and the stored status becomes Completed.
        assertEquals(View.GONE, details.findViewById(R.id.bottom).getVisibility());
        assertEquals("Completed", stored(7001).get("activityStatus").getAsString());
        assertTrue(text(details, R.id.clock_outaddress).contains("1.2651"));
        details.findViewById(R.id.seg_two).performClick();
        // Clocking out adds a follow-up entry at the top of the history, starting with the
        // clock-out position.
        assertTrue(row(list(details, 3), 0, R.id.followup_title).startsWith("Clocked out at 1.2651"));
    }

    @Test
    public void detailsShowAStatusThatHasNoColour() {
        // A status with no colour assigned must still be shown. The customer name check confirms
        // that the rest of the page was also filled in.
        stored(7001).addProperty("activityStatus", "Rescheduled");
        AppointmentDetailsActivity details = openDetails(0);
        assertEquals("Rescheduled", text(details, R.id.activityStatus));
        assertEquals("Harbourfront Logistics", text(details, R.id.customerName));
    }

    @Test
    public void clocksInAndOutOfAGeofencedAppointmentWithoutCoordinates() {
        // Blank coordinates on this appointment must not block clock-in from the list or clock-out
        // from the details page.
        stored(7001).addProperty("appointmentLatitude", "");
        stored(7001).addProperty("appointmentLongtitude", "");
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        list(activity, 2).getChildAt(0).findViewById(R.id.appointment_clock).performClick();
        faceResult(activity, true);
        assertTrue(alertShown("Clocked in successfully"));

        AppointmentDetailsActivity details = openDetails(0);
        details.findViewById(R.id.clockIn).performClick();
        faceResult(details, true);
        assertTrue(alertShown("Clocked out successfully"));
        assertEquals("Completed", stored(7001).get("activityStatus").getAsString());
    }

    @Test
    public void offersFaceRegistrationWhenNoFaceIsRegistered() {
        // Deleting every file in the files directory removes the template saved in setUp. Clock-in
        // then offers registration, and accepting opens the face screen with isFromClockin 2 and
        // the register request code.
        for (File file : RuntimeEnvironment.getApplication().getFilesDir().listFiles()) file.delete();
        AppointmentDetailsActivity details = openDetails(0);
        details.findViewById(R.id.clockIn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult face = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(2, face.intent.getIntExtra("isFromClockin", -1));
        assertEquals(Attendance.REQUEST_CODE_REGISTER_USER, face.requestCode);
    }

    @Test
    public void cancelsTheAppointment() {
        AppointmentDetailsActivity details = openDetails(1);
        details.findViewById(R.id.appoinmentcancel).performClick();
        // Cancelling asks for confirmation first. After a yes, the status reads Cancelled and the
        // action bar hides.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(alertShown("The appointment is cancelled"));
        assertEquals("Cancelled", text(details, R.id.activityStatus));
        assertEquals(View.GONE, details.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void addsAFollowUpCommentAndRefusesAnEmptyOne() {
        AppointmentDetailsActivity details = openDetails(0);
        details.findViewById(R.id.seg_two).performClick();
        // The history tab starts with one seeded comment.
        RecyclerView history = list(details, 1);
        assertEquals("Send the price list", row(history, 0, R.id.followup_title));

        details.findViewById(R.id.submit).performClick();
        // Submitting an empty comment shows an alert, and the history still has one entry when the
        // next comment is added.
        assertTrue(alertShown("Please add comments"));

        ((EditText) details.findViewById(R.id.comment)).setText("Call back next week");
        details.findViewById(R.id.submit).performClick();
        assertTrue(alertShown("Comment added"));
        // The new comment goes to the top with subtitle "Call", and the input field is cleared.
        history = list(details, 2);
        assertEquals("Call back next week", row(history, 0, R.id.followup_title));
        assertEquals("Call", row(history, 0, R.id.followup_subtitle));
        assertEquals("", text(details, R.id.comment));
    }
}
