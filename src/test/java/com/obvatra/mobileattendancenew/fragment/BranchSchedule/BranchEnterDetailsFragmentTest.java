/*
 * Tests the branch schedule flow of BranchScheduleActivity against the in-process HrServer.
 * Picking a branch opens a paged list of employees for a date, and each row has branch, shift and
 * reason spinners and a save button. The tests cover search, date changes, paging on scroll,
 * saving, load failures with retry, recreation, and leaving before a reply arrives. Replies come
 * back asynchronously, so the helpers poll with SignedInDevice.await while idling the main looper.
 * Some tests swap a server route to change or break the answers.
 */
package com.obvatra.mobileattendancenew.fragment.BranchSchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.activity.BranchSchedule.BranchScheduleActivity;
import com.obvatra.mobileattendancenew.adaptor.BranchSchedule.BranchEnterDetailsAdaptor;
import com.obvatra.mobileattendancenew.models.Branch.employee.response.Employee;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.HrServer;
import server.Store;
import server.TimesheetBranchEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BranchEnterDetailsFragmentTest {
    private HrServer server;
    /**
     * Set by openOrchard and read by the helpers. After a recreate, activity and rows must be read
     * again.
     */
    private ActivityController<BranchScheduleActivity> controller;
    private BranchScheduleActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        // Spinners report a selection after layout and only when it changed, as on a device (the
        // rows' listeners select the item they are told about).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        // Cleared so that real spinner selection does not carry over into other test classes that
        // run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        SignedInDevice.stop(server);
    }

    @Test
    public void listsTheBranchesAndTheFirstPageOfABranchsEmployeesForToday() {
        openOrchard();

        // Two seeded branches are listed.
        assertEquals("[Orchard, Jurong]", branchNames());
        // The first page holds ten employees.
        assertTrue(await(() -> names().size() == 10));
        assertEquals("Aisyah Rahman", names().get(0));
        // The date label defaults to today in ISO form.
        assertEquals(LocalDate.now().toString(), text(R.id.date_text_view));
        Spinner branch = row(0).branchSpinner;
        // A row's branch spinner has NONE at position 0, followed by the branches, and the row's
        // own branch is selected.
        assertEquals("NONE", branch.getItemAtPosition(0));
        assertEquals("Orchard", branch.getSelectedItem());
        assertEquals("NONE", row(0).shiftSpinner.getSelectedItem());
    }

    @Test
    public void searchNarrowsTheListAndSpecialCharactersAreRefused() {
        openOrchard();
        await(() -> names().size() == 10);

        ((EditText) activity.findViewById(R.id.search_et)).setText("ng");
        // The search matches "ng" anywhere in a name, which leaves two employees.
        assertTrue(await(() -> names().equals(List.of("Daniel Wong", "Kelvin Ng"))));

        ((EditText) activity.findViewById(R.id.search_et)).setText("ng#");
        // A special character shows this error text and hides the list instead of searching.
        assertEquals("Please enter valid Search Keyword", text(R.id.error_txt_cause));
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void anotherDateReloadsWithThatDatesSchedule() {
        openOrchard();
        await(() -> names().size() == 10);

        activity.findViewById(R.id.date_text_view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (2024, 2, 5) is 5 March 2024, shown as
        // 2024-03-05.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Rows refill asynchronously, so the test waits until row 2 shows that date's saved branch
        // before reading its shift and reason.
        assertTrue(await(() -> row(2) != null && "Jurong".equals(row(2).branchSpinner.getSelectedItem())));
        assertEquals("2024-03-05", text(R.id.date_text_view));
        assertEquals("Chandra Kumar", row(2).employeeNameView.getText().toString());
        assertEquals("Night", row(2).shiftSpinner.getSelectedItem());
        assertEquals("Training", row(2).reasonSpinner.getSelectedItem());
    }

    @Test
    public void scrollingToTheEndLoadsPageTwo() {
        openOrchard();
        await(() -> names().size() == 10);

        // Scrolling far past the end reaches the last row and loads page two, which brings the
        // total to twelve.
        rows.scrollBy(0, 100000);
        assertTrue(await(() -> names().size() == 12));
        assertEquals("Lakshmi Nair", names().get(11));
        assertTrue(names().contains("Jasmine Koh"));
    }

    @Test
    public void savingARowStoresItShowsTheToastAndTheNextLoadShowsIt() {
        openOrchard();
        await(() -> names().size() == 10);

        // Spinner positions count from NONE at 0. Shift position 2 and reason position 1 are saved
        // as S2 and R1. settle lets the real selection callbacks run.
        row(0).shiftSpinner.setSelection(2);
        row(0).reasonSpinner.setSelection(1);
        settle();
        assertEquals("Evening Relief", row(0).shiftSpinner.getSelectedItem() + " " + row(0).reasonSpinner.getSelectedItem());
        row(0).saveButton.performClick();
        assertTrue(await(() -> "Successfully Saved Aisyah Rahman--E1001".equals(ShadowToast.getTextOfLatestToast())));
        // Index 1 is read because the seeded store already has an entry at index 0.
        JsonObject saved = server.store().list("scheduleEntries").get(1).getAsJsonObject();
        assertEquals("E1001 " + LocalDate.now() + " B01 S2 R1", saved.get("Employee_Code").getAsString() + " " + saved.get("Date").getAsString()
                + " " + saved.get("Branch_Code").getAsString() + " " + saved.get("Shift_Code").getAsString() + " " + saved.get("Reason_Code").getAsString());

        // Cancelling the date picker reloads today.
        activity.findViewById(R.id.date_text_view).performClick();
        // Cancelling the picker reloads today, and the saved shift and reason come back from the
        // server.
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(await(() -> row(0) != null && "Evening".equals(row(0).shiftSpinner.getSelectedItem())));
        assertEquals("Relief", row(0).reasonSpinner.getSelectedItem());
    }

    @Test
    public void savingARowWhoseBranchHasNoShiftsSendsNoShift() {
        JsonObject tampines = new JsonObject();
        tampines.addProperty("Branch_Code", "B03");
        tampines.addProperty("Branch_Name", "Tampines");
        tampines.add("Shift_List", new JsonArray());
        // The added branch has an empty shift list. It sits at spinner position 3, after NONE and
        // the two seeded branches.
        server.store().list("scheduleBranches").add(tampines);
        openOrchard();
        await(() -> names().size() == 10);

        row(0).branchSpinner.setSelection(3);
        settle();
        assertEquals("Tampines", row(0).branchSpinner.getSelectedItem());
        row(0).saveButton.performClick();
        assertTrue(await(() -> "Successfully Saved Aisyah Rahman--E1001".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = server.store().list("scheduleEntries").get(1).getAsJsonObject();
        // The expected value ends in a space because the saved Shift_Code is empty.
        assertEquals("B03 ", saved.get("Branch_Code").getAsString() + " " + saved.get("Shift_Code").getAsString());
    }

    @Test
    public void savedChoicesStayWithTheirEmployeeWhenANextPageSortsBeforeThem() {
        openOrchard();
        await(() -> names().size() == 10);
        row(0).shiftSpinner.setSelection(2);
        settle();
        row(0).saveButton.performClick();
        assertTrue(await(() -> "Successfully Saved Aisyah Rahman--E1001".equals(ShadowToast.getTextOfLatestToast())));

        // From here on, the request whose index is "1" also returns an employee whose name sorts
        // before every current row. The saved shift must stay with its employee, not with row
        // position 0.
        server.route("BranchSchedule/GetAllEmployee", (req, headers, store) -> {
            JsonObject page = (JsonObject) TimesheetBranchEndpoints.getAllEmployee(req, headers, store);
            if ("1".equals(Store.string(req, "index"))) {
                JsonObject aaron = new JsonObject();
                aaron.addProperty("Employee_Code", "E1000");
                aaron.addProperty("Employee_Name", "Aaron Chua");
                aaron.addProperty("Branch_Code", "B01");
                page.getAsJsonArray("employees").add(aaron);
            }
            return page;
        });
        rows.scrollBy(0, 100000);
        assertTrue(await(() -> names().size() == 13));
        // Scrolling back to the top makes view holders exist for positions 0 and 1 again.
        rows.scrollToPosition(0);
        settle();
        assertEquals("Aaron Chua Aisyah Rahman", names().get(0) + " " + names().get(1));
        assertEquals("NONE", row(0).shiftSpinner.getSelectedItem());
        assertEquals("Evening", row(1).shiftSpinner.getSelectedItem());
    }

    @Test
    public void aLoadFailureShowsTheRetryAndRetryReloads() {
        // An exception in a route makes the server answer with HTTP 500, which is where the error
        // text starts.
        server.route("BranchSchedule/GetAllEmployee", (req, headers, store) -> {
            throw new IllegalStateException("branch service down");
        });
        openOrchard();
        assertTrue(await(() -> activity.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE));
        assertTrue(text(R.id.error_txt_cause).startsWith("HTTP 500"));

        // Restoring the normal route and tapping retry reloads the first page and hides the error
        // layout.
        server.route("BranchSchedule/GetAllEmployee", TimesheetBranchEndpoints::getAllEmployee);
        activity.findViewById(R.id.error_btn_retry).performClick();
        assertTrue(await(() -> names().size() == 10));
        assertEquals(View.GONE, activity.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void retryAfterAFailedSearchShowsTheSearchsRows() {
        openOrchard();
        await(() -> names().size() == 10);
        // The route breaks only after the first page has loaded, so only the search request fails.
        // Retry must repeat the search, not the plain list.
        server.route("BranchSchedule/GetAllEmployee", (req, headers, store) -> {
            throw new IllegalStateException("branch service down");
        });
        ((EditText) activity.findViewById(R.id.search_et)).setText("ng");
        assertTrue(await(() -> activity.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE));

        server.route("BranchSchedule/GetAllEmployee", TimesheetBranchEndpoints::getAllEmployee);
        activity.findViewById(R.id.error_btn_retry).performClick();
        assertTrue(await(() -> names().equals(List.of("Daniel Wong", "Kelvin Ng"))));
    }

    @Test
    public void aRecreatedScreenReloadsTheSameBranch() {
        openOrchard();
        await(() -> names().size() == 10);

        // recreate returns a new activity, so rows is read again from the new view tree.
        activity = controller.recreate().get();
        rows = activity.findViewById(R.id.branchschedule_recycler);
        assertTrue(await(() -> names().size() == 10));
        assertEquals("Aisyah Rahman", names().get(0));
    }

    @Test
    public void leavingBeforeAnEmptyAnswerArrivesIsQuiet() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // The route blocks until the screen has been left, then answers without an employees
        // array. The empty answer therefore arrives after the fragment is gone.
        server.route("BranchSchedule/GetAllEmployee", (req, headers, store) -> {
            left.await(5, TimeUnit.SECONDS);
            JsonObject page = (JsonObject) TimesheetBranchEndpoints.getAllEmployee(req, headers, store);
            page.remove("employees");
            answered.set(true);
            return page;
        });
        openOrchard();
        // Popping the back stack leaves the employee list while its request is still waiting.
        activity.getSupportFragmentManager().popBackStackImmediate();
        left.countDown();
        assertTrue(await(answered::get));
        // Twenty short idles let the late reply be handled on the main thread. The test passes if
        // nothing fails and the back stack stays empty.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            settle();
        }
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    private void openOrchard() {
        // Starts the activity, waits for the branch adapter, taps the first branch and keeps the
        // recycler view that the tap shows.
        controller = Robolectric.buildActivity(BranchScheduleActivity.class).setup();
        activity = controller.get();
        ListView branches = activity.findViewById(R.id.branch_list);
        assertTrue(await(() -> branches.getAdapter() != null));
        branches.performItemClick(null, 0, 0);
        settle();
        rows = activity.findViewById(R.id.branchschedule_recycler);
    }

    private String branchNames() {
        ListView branches = activity.findViewById(R.id.branch_list);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < branches.getCount(); i++) names.add(branches.getItemAtPosition(i));
        return names.toString();
    }

    /** Names of the shown employee rows (the loading footer has none). */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than its views, so rows that are off screen are counted
        // too.
        for (Employee e : ((BranchEnterDetailsAdaptor) rows.getAdapter()).employees)
            if (e.getEmployeeName() != null) names.add(e.getEmployeeName());
        return names;
    }

    private BranchEnterDetailsAdaptor.EmployeeVH row(int position) {
        // Returns null when no view holder is bound at that position, such as during a reload or
        // when the row is off screen.
        return (BranchEnterDetailsAdaptor.EmployeeVH) rows.findViewHolderForAdapterPosition(position);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void settle() {
        // Runs main-looper work due within 100 ms and advances the clock by that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean await(BooleanSupplier done) {
        // Calls settle before each check, so main-thread callbacks from server replies run between
        // polls.
        return SignedInDevice.await(() -> {
            settle();
            return done.getAsBoolean();
        });
    }
}
