/*
 * Exercises the personal particulars list and its child and spouse edit forms against a local HR
 * server started for each test. openForm launches the list, waits for its two entries, taps the
 * add button or a laid-out row and returns the intent the list would start, which the test then
 * uses to build the form. After a save, confirmAlert waits for the reply alert, checks its text
 * and presses OK; tests then compare the employee record cached in shared preferences and the
 * server's children or spouse collections. One test stops the server before saving to show that a
 * failed save leaves the cache unchanged and a retry adds exactly one child.
 */
package com.obvatra.mobileattendancenew.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.activity.profile.apply.ChildrenDetailActivity;
import com.obvatra.mobileattendancenew.activity.profile.apply.SpouseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.HrServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalParticularsTest {
    private HrServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test starts a new server, so the children and spouse collections begin from the
        // same state every time.
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    /** Opens personal particulars, waits for the record, taps row (or the add button when row < 0). */
    private Intent openForm(int row) {
        PersonalParticularsActivity list = Robolectric.buildActivity(PersonalParticularsActivity.class).setup().get();
        // Two entries mean the record has loaded; in these tests row 0 opens the spouse form and
        // row 1 the existing child.
        assertTrue(SignedInDevice.await(() -> list.dataArrayList.size() == 2));
        // A negative row stands for the add button rather than a list position.
        if (row < 0) {
            list.findViewById(R.id.add_child_button).performClick();
        } else {
            RecyclerView rv = list.findViewById(R.id.personal_recycler_view);
            // Measuring and laying out the list makes it bind view holders, without which the row
            // lookup returns null.
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        // The intent is captured instead of launched, so callers build the form themselves with
        // Robolectric.
        return shadowOf(list).getNextStartedActivity();
    }

    private String storedRecord() {
        // The cached employee details JSON, which a successful save rewrites and a failed one must
        // leave alone.
        return SharedPreferences.getString(context, "sp_app", "sp_employee_details");
    }

    /** Waits for the reply alert, checks its text and presses OK. */
    private void confirmAlert(String message) {
        assertTrue(SignedInDevice.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInDevice.await(() -> true);
    }

    private JsonObject serverChild(int index) {
        // Index 0 is the child already on the server and index 1 the one a test adds.
        return server.store().list("children").get(index).getAsJsonObject();
    }

    @Test
    public void addsAChild() {
        ChildrenDetailActivity form = Robolectric.buildActivity(ChildrenDetailActivity.class, openForm(-1)).setup().get();
        ((EditText) form.findViewById(R.id.childe_name_editText)).setText("Tan Jun Jie");
        ((EditText) form.findViewById(R.id.dob_editText)).setText("2019-11-02");
        ((Spinner) form.findViewById(R.id.gender_Spinner)).setSelection(1);
        ((Spinner) form.findViewById(R.id.citizen_Spinner)).setSelection(2);
        // Spinner positions 1 and 2 are saved as the gender "Male" and citizenship "Permanent
        // Resident" checked below.
        form.findViewById(R.id.child_update_button).performClick();

        confirmAlert("Children details updated successfully");
        // The form closes itself once the success alert is acknowledged.
        assertTrue(form.isFinishing());
        // The new child is cached with the next id, 2 after the existing 1, the date gets
        // "T00:00:00" appended and an empty BirthCert.
        assertTrue(storedRecord().contains("{\"IdN\":2,\"Name\":\"Tan Jun Jie\",\"BirthDate\":\"2019-11-02T00:00:00\",\"Gender\":\"Male\",\"Citizen\":\"Permanent Resident\",\"BirthCert\":\"\"}"));
        assertEquals(2, server.store().list("children").size());
        assertEquals("Tan Jun Jie", serverChild(1).get("Name").getAsString());
        assertEquals("2019-11-02T00:00:00", serverChild(1).get("BirthDate").getAsString());
    }

    @Test
    public void editsAChild() {
        ChildrenDetailActivity form = Robolectric.buildActivity(ChildrenDetailActivity.class, openForm(1)).setup().get();
        EditText name = form.findViewById(R.id.childe_name_editText);
        // An edit form is filled from the selected child, with the stored date shown without its
        // time part.
        assertEquals("Tan Li Ting", name.getText().toString());
        assertEquals("2015-03-07", ((EditText) form.findViewById(R.id.dob_editText)).getText().toString());
        assertEquals("Female", ((Spinner) form.findViewById(R.id.gender_Spinner)).getSelectedItem());
        name.setText("Tan Li Ting Grace");
        form.findViewById(R.id.child_update_button).performClick();

        confirmAlert("Children details updated successfully");
        // The id stays 1 and the server still holds one child, so an edit replaces the entry
        // instead of adding another.
        assertTrue(storedRecord().contains("\"IdN\":1,\"Name\":\"Tan Li Ting Grace\",\"BirthDate\":\"2015-03-07T00:00:00\""));
        assertEquals(1, server.store().list("children").size());
        assertEquals("Tan Li Ting Grace", serverChild(0).get("Name").getAsString());
    }

    @Test
    public void childFormAlertsOnMissingNameAndBirthDate() {
        ChildrenDetailActivity form = Robolectric.buildActivity(ChildrenDetailActivity.class, openForm(-1)).setup().get();
        // With every field empty the name check runs first and its alert is shown.
        form.findViewById(R.id.child_update_button).performClick();
        assertEquals(form.getString(R.string.alert_child_name), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) form.findViewById(R.id.childe_name_editText)).setText("   ");
        // A name of only spaces is treated as missing.
        form.findViewById(R.id.child_update_button).performClick();
        assertEquals(form.getString(R.string.alert_child_name), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) form.findViewById(R.id.childe_name_editText)).setText("Tan Jun Jie");
        form.findViewById(R.id.child_update_button).performClick();
        // With a name present, the missing birth date is reported next.
        assertEquals(form.getString(R.string.alert_child_dob), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // None of the rejected attempts reached the server, which still holds only its original
        // child.
        assertEquals(1, server.store().list("children").size());
    }

    @Test
    public void editsTheEmergencyContactForCountryType5() {
        // Country type 5 is stored before the list opens, so row 0 leads to the spouse form titled
        // as an emergency contact.
        SharedPreferences.set(context, "sp_app", "sp_country_type", 5);
        Intent intent = openForm(0);
        assertEquals(SpouseDetailActivity.class.getName(), intent.getComponent().getClassName());
        SpouseDetailActivity form = Robolectric.buildActivity(SpouseDetailActivity.class, intent).setup().get();
        assertEquals("Emergency Contact", ((Toolbar) form.findViewById(R.id.toolbar)).getTitle().toString());
        // In this layout the address2 field holds the birth date.
        assertEquals("1985-06-12", ((EditText) form.findViewById(R.id.address2_editText)).getText().toString());
        ((EditText) form.findViewById(R.id.address1_editText)).setText("Lim Mei Ling Jane");
        ((EditText) form.findViewById(R.id.phone_editText)).setText("98765432");
        form.findViewById(R.id.spouse_update_button).performClick();

        confirmAlert("Details updated successfully");
        // Fields the form did not change, such as the birth date and occupation, are kept in the
        // cached record.
        assertTrue(storedRecord().contains("\"Name\":\"Lim Mei Ling Jane\",\"BirthDate\":\"1985-06-12T00:00:00\",\"Occupation\":\"Teacher\""));
        JsonObject spouse = server.store().find("spouse", "EmpCode", "E0001");
        assertEquals("Lim Mei Ling Jane", spouse.get("Name").getAsString());
        assertEquals("98765432", spouse.get("Phone").getAsString());
    }

    @Test
    public void aServerFailureLeavesTheStoredRecordUnchangedAndARetryAddsTheChildOnce() throws Exception {
        ChildrenDetailActivity form = Robolectric.buildActivity(ChildrenDetailActivity.class, openForm(-1)).setup().get();
        // Snapshot of the cache before the failed save, compared after the failure alert.
        String before = storedRecord();
        ((EditText) form.findViewById(R.id.childe_name_editText)).setText("Tan Jun Jie");
        ((EditText) form.findViewById(R.id.dob_editText)).setText("2019-11-02");
        ((Spinner) form.findViewById(R.id.gender_Spinner)).setSelection(1);
        ((Spinner) form.findViewById(R.id.citizen_Spinner)).setSelection(1);
        // Stopping the server before the click makes the save request fail.
        server.stop();
        form.findViewById(R.id.child_update_button).performClick();

        assertTrue(SignedInDevice.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a failure the form stays open so the user can try again.
        assertFalse(form.isFinishing());
        assertEquals(before, storedRecord());

        // A new server is assigned to the field so tearDown stops this one; ending with two
        // children shows the failed attempt added nothing.
        server = SignedInDevice.start();
        form.findViewById(R.id.child_update_button).performClick();
        // The failure alert is still the latest one, so confirmAlert alone would see it at once;
        // waiting for a different alert ensures the retry's reply is the one checked.
        assertTrue(SignedInDevice.await(() -> ShadowAlertDialog.getLatestAlertDialog() != failed));
        confirmAlert("Children details updated successfully");
        assertEquals(2, server.store().list("children").size());
    }
}
