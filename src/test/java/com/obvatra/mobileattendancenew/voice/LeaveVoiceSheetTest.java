/*
 * These tests drive the leave voice sheet that LeaveMainActivity opens when its intent carries
 * "leaveapply". Each test feeds recognized speech through Robolectric's speech recognizer shadow,
 * then checks the last spoken prompt and the string extras the sheet writes back into the
 * activity's intent. setUp signs in a device against an HrServer and stores two leave groups in
 * Realm. Each test then calls open, then listen, then say, in that order. The extras given to open
 * choose the first step: an empty start date brings the date question, a date brings the reason
 * question, or the claim question for a group that requires a claim.
 */
package com.obvatra.mobileattendancenew.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.activity.leave.LeaveMainActivity;
import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import server.HrServer;

/** The leave voice sheet as LeaveMainActivity opens it for a spoken leave request from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LeaveVoiceSheetTest {
    /**
     * Current year, added to expected dates wherever the spoken date names no year.
     */
    private static final int YEAR = Year.now().getValue();
    /**
     * Returned by SignedInDevice.start and handed back to stop in tearDown.
     */
    private HrServer server;
    /**
     * Kept so open can destroy the previous activity before building the next one, and so a test
     * can end the lifecycle itself.
     */
    private ActivityController<LeaveMainActivity> controller;
    private LeaveMainActivity screen;

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
        Realm realm = Realm.getDefaultInstance();
        // ML has requiresClaim set, which is what makes the sheet ask for a claim amount after the
        // date; AL goes straight to the reason.
        realm.executeTransaction(r -> {
            r.copyToRealm(group("AL", "Annual Leave", false));
            r.copyToRealm(group("ML", "Medical Leave", true));
        });
        realm.close();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    @Test
    public void tillCompletesTheEndDate() {
        open("Annual Leave", "AL", "");
        // The expected prompt joins "apply" and the group name with no space, and the assertion
        // needs that exact text.
        assertEquals("ok,On which day you want to applyAnnual Leave", lastPrompt());
        listen();
        say("5th march till 7th march");
        assertEquals("5th march " + YEAR, extra("startDateString"));
        // The end date is expected without its ordinal suffix, unlike the start date.
        assertEquals("7 march " + YEAR, extra("endDateString"));
        assertEquals("Ok ,Please state your reason if not say no", lastPrompt());
    }

    @Test
    public void claimAmountForMedicalLeaveWithOneSpeechEngineThatClosesWithTheSheet() {
        open("Medical Leave", "ML", "5th march " + YEAR);
        // The engine is captured here, so the test can show that no new TextToSpeech replaces it
        // across turns and that this same one is shut down.
        TextToSpeech engine = LeaveBottomSheetCommandsFrag.textToSpeech;
        assertEquals("Ok ,Do you want to give claim amount?", lastPrompt());
        listen();
        say("yes");
        listen();
        say("claim 250 rupees");
        // Both extras get only the digits of "claim 250 rupees".
        assertEquals("250", extra("claimAmountString"));
        assertEquals("250", extra("takingclaim"));
        assertEquals("Ok ,Why you want medical leave ?", lastPrompt());
        assertSame(engine, LeaveBottomSheetCommandsFrag.textToSpeech);

        // Destroying the activity takes the sheet down with it, and the sheet shuts down its
        // engine.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void claimAmountOf230IsKept() {
        open("Medical Leave", "ML", "5th march " + YEAR);
        listen();
        say("yes");
        listen();
        say("claim 230 rupees");
        assertEquals("230", extra("claimAmountString"));
    }

    @Test
    public void reasonIsHandedBackAndTheSheetCloses() {
        open("Annual Leave", "AL", "5th march " + YEAR);
        assertEquals("Ok ,Please state your reason if not say no", lastPrompt());
        listen();
        say("because of fever");
        // The word "of" is dropped from the spoken reason.
        assertEquals("because fever", extra("takingReason"));
        assertEquals("Annual Leave", extra("reasonName"));
        // Lets the pending dismissal of the sheet run before the fragment lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(LeaveBottomSheetCommandsFrag.TAG));
        // The activity's text view shows the group name, start date and reason, one per line.
        assertEquals("Annual Leave\n5th march " + YEAR + "\nbecause fever", ((TextView) screen.findViewById(R.id.textViewVoiceLeave)).getText().toString());
    }

    @Test
    public void leaveTypeNamedInSpeechIsMatchedFromTheStoredGroups() {
        Realm realm = Realm.getDefaultInstance();
        // Removes the seeded groups, so the only groups the sheet can match are those stored after
        // opening.
        realm.executeTransaction(r -> r.delete(LeaveGroupObject.class));
        // A null reason name and code mean no leave type is known yet, so it must come from
        // speech.
        open(null, null, "");
        // Waits until three groups are stored; the speech match below needs them.
        assertTrue(SignedInDevice.await(() -> realm.where(LeaveGroupObject.class).count() == 3));
        realm.close();
        listen();
        say("apply annual leave");
        assertEquals("ok,On which day you want to applyAnnual Leave", lastPrompt());
    }

    @Test
    public void invalidDateIsRefusedWithASpokenPrompt() {
        open("Annual Leave", "AL", "");
        listen();
        // November has only 30 days, so the sheet refuses this date and leaves the start date
        // empty.
        say("31st november " + YEAR);
        assertEquals("Sorry inaccurate date,On which date you want leave", lastPrompt());
        assertEquals("", extra("startDateString"));
    }

    @Test
    public void datesAcrossMonthsAndYearsKeepTheirStart() {
        open("Annual Leave", "AL", "");
        listen();
        say("25th october to 5th november " + YEAR);
        assertEquals("25th october " + YEAR, extra("startDateString"));
        assertEquals("5th november " + YEAR, extra("endDateString"));

        // Each open destroys the previous activity and starts a fresh intent, so each case begins
        // clean.
        open("Annual Leave", "AL", "");
        listen();
        // A start day with no month is expected to fall in the month before the end date's month,
        // giving 28th february.
        say("28th to 2nd march");
        assertEquals("28th february " + YEAR, extra("startDateString"));
        assertEquals("2 march " + YEAR, extra("endDateString"));

        open(null, null, "");
        listen();
        // One utterance carries the type, both dates with an explicit next year, and the reason;
        // that year is kept.
        say("apply annual leave 5th march " + (YEAR + 1) + " to 7th march " + (YEAR + 1) + " because of fever");
        assertEquals("5th march " + (YEAR + 1), extra("startDateString"));
        assertEquals("7 march " + (YEAR + 1), extra("endDateString"));
        assertEquals("because fever", extra("takingReason"));
    }

    @Test
    public void monthFirstRangeFromThe12thIsRead() {
        open("Annual Leave", "AL", "");
        listen();
        say("march 12th to march 15th");
        // The month-first form yields dates without ordinal suffixes.
        assertEquals("12 march " + YEAR, extra("startDateString"));
        assertEquals("15 march " + YEAR, extra("endDateString"));
    }

    @Test
    public void aSecondRequestWithItsReasonIsRead() {
        open(null, null, "");
        listen();
        say("apply annual leave 5th march because of fever");
        assertEquals("because fever", extra("takingReason"));

        open(null, null, "");
        listen();
        say("apply annual leave 6th march because of cold");
        assertEquals("6th march " + YEAR, extra("startDateString"));
        assertEquals("because cold", extra("takingReason"));
    }

    @Test
    public void aReasonContainingNoIsKept() {
        open("Annual Leave", "AL", "5th march " + YEAR);
        listen();
        // The reason starts with the letters "no", yet it is stored whole rather than taken as a
        // spoken "no".
        say("not feeling well");
        assertEquals("not feeling well", extra("takingReason"));
    }

    /** LeaveMainActivity as the dashboard's spoken leave request opens it; the sheet's speech engine gets ready. */
    private void open(String reasonName, String groupCode, String startDate) {
        // The extras imitate the dashboard's voice request; payTypeCode is fixed to "F" and the
        // other answers start empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveMainActivity.class)
                .putExtra("IntentMovementVoice", "leaveapply").putExtra("startDateString", startDate)
                .putExtra("reasonName", reasonName).putExtra("reasonCode", groupCode).putExtra("leaveGroupCode", groupCode)
                .putExtra("payTypeCode", "F").putExtra("takingReason", "").putExtra("takingTime", "").putExtra("claimAmountString", "");
        if (controller != null) controller.pause().stop().destroy();
        // setup() runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(LeaveMainActivity.class, intent).setup();
        screen = controller.get();
        // Runs the posted work that shows the sheet and creates its engine.
        shadowOf(Looper.getMainLooper()).idle();
        engineReady();
    }

    /** 1.5 s after a prompt the sheet listens again, with the speech engine it already has. */
    private void listen() {
        // Advances the main looper 1.5 s, which is when the sheet starts listening again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private void engineReady() {
        // Robolectric does not run the init callback by itself, so it is called here with SUCCESS;
        // the tests expect the first prompt once this has run.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void say(String text) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(text)));
        // Targets the newest recognizer, since the sheet may create another one each time it
        // listens.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    private String lastPrompt() {
        // Reads the sheet's static engine, so it follows whichever engine the sheet currently
        // holds.
        return shadowOf(LeaveBottomSheetCommandsFrag.textToSpeech).getLastSpokenText();
    }

    private String extra(String key) {
        // The sheet stores its answers in the activity's own intent, so they are read back from
        // there.
        return screen.getIntent().getStringExtra(key);
    }

    /**
     * Builds an unmanaged group that only goes into Realm through copyToRealm in setUp.
     */
    private static LeaveGroupObject group(String code, String name, boolean requiresClaim) {
        LeaveGroupObject group = new LeaveGroupObject();
        group.code = code;
        group.text = name;
        group.requiresClaim = requiresClaim;
        return group;
    }
}
