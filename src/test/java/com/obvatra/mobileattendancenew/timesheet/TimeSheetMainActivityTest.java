/*
 * Exercises the timesheet screen end to end against a local HR server started fresh for each test.
 * The entry tab is covered through its project spinner, date and time pickers and validation
 * dialogs. The summary tab is covered through its list, hour total, remarks popup, delete flow and
 * calendar. Entries are seeded straight into the server's timesheetEntries store and read back
 * from it to see what the screen saved or deleted. Dialog text is read from Robolectric's latest
 * dialog, and each wait runs the main looper in 600 ms steps so that posted work and the screens'
 * delays complete.
 */
package com.obvatra.mobileattendancenew.timesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import server.HrServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TimeSheetMainActivityTest {
    /**
     * Today in ISO form (yyyy-MM-dd), the form the stored TimeSheetDate values are compared
     * against.
     */
    private static final String TODAY = LocalDate.now().toString();
    private HrServer server;
    private TimeSheetMainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    @Test
    public void projectSpinnerListsTheStoredProjects() {
        // open() returns the activity, so the spinner is looked up straight after setup.
        Spinner projects = open().findViewById(R.id.project_list);

        // Projects load asynchronously, hence the polling; the four items are the placeholder at
        // position 0 plus three project names.
        assertTrue(await(() -> projects.getCount() == 4));
        assertEquals("--Select Project--", projects.getItemAtPosition(0));
        assertEquals("Mobile App", projects.getItemAtPosition(2));
    }

    @Test
    public void savesAnEntryForTodayClearsTheFormAndRefusesAnOverlap() {
        open();
        // Spinner position 2, today from 09:00 to 10:00; fillForm always types the remarks "Design
        // review".
        fillForm(2, 9, 0, 10, 0);
        click(R.id.btn_save);
        assertTrue(await(() -> "Task saved successfully".equals(dialogText(R.id.remarks_contant))));
        // The entry just saved is the last element of the store.
        JsonObject saved = entries().get(entries().size() - 1).getAsJsonObject();
        assertEquals(TODAY + " 09:00-10:00 P002 Design review", saved.get("TimeSheetDate").getAsString() + " " + saved.get("FromTime").getAsString()
                + "-" + saved.get("ToTime").getAsString() + " " + saved.get("ProjectCodeC").getAsString() + " " + saved.get("Remarks").getAsString());
        // Confirming the success dialog is what resets the form: all four fields become empty and
        // the spinner returns to its placeholder.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        assertEquals("", text(R.id.project_date) + text(R.id.start_time) + text(R.id.end_time) + text(R.id.remarks));
        assertEquals(0, ((Spinner) activity.findViewById(R.id.project_list)).getSelectedItemPosition());

        // 09:30 to 10:30 starts inside the 09:00 to 10:00 entry saved above, so it is refused and
        // the store stays at the 3 entries it held after the first save.
        fillForm(1, 9, 30, 10, 30);
        click(R.id.btn_save);
        assertTrue(await(() -> "The time overlaps the entry from 09:00 to 10:00".equals(dialogText(R.id.remarks_contant))));
        assertEquals(3, entries().size());
    }

    @Test
    public void refusesNoProjectAndAnEndBeforeTheStart() {
        open();
        // Waits for the projects so that the project check runs with the spinner still on its
        // placeholder; the result of the wait is not asserted.
        await(() -> ((Spinner) activity.findViewById(R.id.project_list)).getCount() == 4);
        click(R.id.btn_save);
        assertEquals("Please select a project", dialogText(R.id.remarks_contant));

        // A 10:00 start followed by a 09:00 end is rejected as soon as the end is picked, and the
        // end field is left empty.
        pickTime(R.id.start_time, 10, 0);
        pickTime(R.id.end_time, 9, 0);
        assertEquals("Please select end time after 10:00", dialogText(R.id.remarks_contant));
        assertEquals("", text(R.id.end_time));
    }

    @Test
    public void summaryListsTheDaysEntriesWithTotalShowsRemarksAndDeletes() {
        // Two entries today, 08:00 to 09:30 (1:30) and 10:00 to 11:00 (1:00), give the shown total
        // of 02:30. The seeded TotalHours of 01:00 on each would only add up to 02:00, so the
        // total comes from the from and to times.
        addEntry(7, TODAY, "08:00", "09:30", "Sprint planning");
        addEntry(8, TODAY, "10:00", "11:00", "");
        RecyclerView list = openSummary();
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertEquals("02:30", text(R.id.total_hr));

        // Lets the RecyclerView lay out its rows before getChildAt is used.
        settle();
        list.getChildAt(0).findViewById(R.id.remarks).performClick();
        assertEquals("Sprint planning", dialogText(R.id.remarks_contant));

        // Deletes the second row; the first dialog asks for confirmation and the second reports
        // the result.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        assertTrue(await(() -> "Task deleted successfully".equals(dialogText(R.id.remarks_contant))));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        // One of the seeded rows is gone from the server store, leaving 3.
        assertEquals(3, entries().size());
    }

    @Test
    public void showsTheRemarksOfAnEntryWithoutAProject() {
        addEntry(7, TODAY, "08:00", "09:30", "Sprint planning");
        // Drops ProjectNameC from the stored entry, so the remarks popup is checked on a row that
        // has no project name.
        entries().get(entries().size() - 1).getAsJsonObject().remove("ProjectNameC");
        RecyclerView list = openSummary();
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        settle();
        list.getChildAt(0).findViewById(R.id.remarks).performClick();
        assertEquals("Sprint planning", dialogText(R.id.remarks_contant));
    }

    @Test
    public void calendarDayLoadsThatDateAndAFutureDayIsRefused() {
        // Day 1 of the current month, which can never be a future date.
        String first = LocalDate.now().withDayOfMonth(1).toString();
        // 14:00 to 15:15 makes the 01:15 total asserted below.
        addEntry(7, first, "14:00", "15:15", "Month start");
        RecyclerView list = openSummary();
        View calendar = activity.findViewById(R.id.summary_calendar);

        // Clicks the first view, searching depth-first, whose text is "1", taken to be day 1 of
        // the shown month.
        withText(calendar, "1").performClick();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("01:15", text(R.id.total_hr));

        // ">" moves the calendar to next month, whose day 1 lies in the future, so selecting it is
        // refused with a toast.
        withText(calendar, ">").performClick();
        withText(calendar, "1").performClick();
        assertEquals("Cannot select future dates", ShadowToast.getTextOfLatestToast());
    }

    private TimeSheetMainActivity open() {
        // Builds and resumes a fresh activity and keeps it in the field that the other helpers
        // read.
        activity = Robolectric.buildActivity(TimeSheetMainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * The summary tab's list reuses the project_list id, so this lookup returns a RecyclerView,
     * while the entry tab's lookup of the same id returns a Spinner.
     */
    private RecyclerView openSummary() {
        open();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.summary);
        settle();
        return activity.findViewById(R.id.project_list);
    }

    /**
     * Project is a spinner position, with the placeholder at 0; the date is always today and the
     * remarks are always "Design review".
     */
    private void fillForm(int project, int fromHour, int fromMinute, int toHour, int toMinute) {
        Spinner projects = activity.findViewById(R.id.project_list);
        assertTrue(await(() -> projects.getCount() == 4));
        projects.setSelection(project);
        settle();
        click(R.id.project_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        // DatePicker months are 0-based, hence getMonthValue() - 1.
        date.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickTime(R.id.start_time, fromHour, fromMinute);
        pickTime(R.id.end_time, toHour, toMinute);
        ((EditText) activity.findViewById(R.id.remarks)).setText("Design review");
    }

    private void pickTime(int viewId, int hour, int minute) {
        click(viewId);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Appends straight to the server store, bypassing the screen; every seeded entry has project
     * P001 and employee E0001.
     */
    private void addEntry(int id, String date, String from, String to, String remarks) {
        JsonObject e = new JsonObject();
        e.addProperty("TimeSheetID", id);
        e.addProperty("TimeSheetDate", date);
        e.addProperty("FromTime", from);
        e.addProperty("ToTime", to);
        e.addProperty("ProjectCodeC", "P001");
        e.addProperty("ProjectNameC", "Payroll Revamp");
        e.addProperty("EmpCodeC", "E0001");
        e.addProperty("Remarks", remarks);
        e.addProperty("TotalHours", "01:00");
        entries().add(e);
    }

    private JsonArray entries() {
        return server.store().list("timesheetEntries");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no dialog has been shown or it lacks that view, so polling with a
     * literal's equals never throws.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null when
     * there is none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper, data binding's frame callbacks and the screens' short delays included. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Settles the looper before each check so that main-thread callbacks can make the condition
     * true, and returns whether SignedInDevice.await saw it come true.
     */
    private static boolean await(java.util.function.BooleanSupplier done) {
        return SignedInDevice.await(() -> {
            settle();
            return done.getAsBoolean();
        });
    }
}
