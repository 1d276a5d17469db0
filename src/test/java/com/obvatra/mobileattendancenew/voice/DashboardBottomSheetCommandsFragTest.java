/*
 * Drives the dashboard's voice command sheet in Robolectric against a local HR server. Each test
 * opens the sheet from the voice button, feeds phrases through the speech recognizer's shadow, and
 * checks the replies spoken through the TTS shadow and the screens the sheet starts. Setup enables
 * the voice button through shared preferences, grants audio and image permissions and waits until
 * the dashboard has stored leave groups in Realm. Payslip, policy and income tax commands need
 * their rows in Realm first, so those tests open the list screen once to load them. Protected
 * commands go through the password prompt, and follow-up questions need the main looper advanced
 * past the sheet's delay before it listens again.
 */
package com.obvatra.mobileattendancenew.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.activity.PDFViewer;
import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.activity.incometax.IncomeTaxMainActivity;
import com.obvatra.mobileattendancenew.activity.leave.LeaveMainActivity;
import com.obvatra.mobileattendancenew.activity.payslip.PayslipDetailActivity;
import com.obvatra.mobileattendancenew.activity.payslip.PayslipMainActivity;
import com.obvatra.mobileattendancenew.activity.policy.CompanyPoliciesMainActivity;
import com.obvatra.mobileattendancenew.models.realm.companyPolicy.PolicyObject;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxResponseObject;
import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;
import com.obvatra.mobileattendancenew.models.realm.payslip.PayslipObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import io.realm.Realm;
import io.realm.RealmObject;
import server.HrServer;

/** The dashboard's voice sheet: speech goes in through the recognizer's shadow, prompts come out of the TTS shadow. */
@RunWith(RobolectricTestRunner.class)
// The sheet's own clock reads (the 2 s error grace) follow Robolectric's clock.
@Config(instrumentedPackages = "com.obvatra.mobileattendancenew.voice")
public class DashboardBottomSheetCommandsFragTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The current year; the expected leave dates are spoken without a year and arrive with this
     * one appended.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private HrServer server;
    private UpgradedAppDashboard dashboard;

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
        // The voice button shows for country type 4 and the two customers the dashboard names.
        SharedPreferences.set(context, "sp_app", "sp_country_type", 4);
        SharedPreferences.set(context, "sp_app", "sp_customerid", "6517");
        // Recording is needed to open the recognizer, and the image permission is granted as well
        // so no permission request interrupts the dashboard.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        // Marks US English as available in the TTS shadow.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        dashboard = Robolectric.buildActivity(UpgradedAppDashboard.class).setup().get();
        // The dashboard's load stores the company's leave groups, so a spoken leave works straight away.
        Realm realm = Realm.getDefaultInstance();
        // Polls until the leave groups exist; every getDefaultInstance here is paired with close
        // because Realm instances are reference-counted per thread.
        assertTrue(SignedInDevice.await(() -> realm.where(LeaveGroupObject.class).count() > 0));
        realm.close();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    /** Taps the voice button and returns the sheet it opens, listening. */
    private DashboardBottomSheetCommandsFrag openSheet() {
        dashboard.findViewById(R.id.voicebutton).performClick();
        // Runs what the click posted so the sheet is attached and listening before the checks.
        idle(Duration.ZERO);
        DashboardBottomSheetCommandsFrag sheet = dashboard.commandsBottomSheet;
        assertTrue(sheet.isAdded());
        // A recognizer intent on the latest recognizer shows that listening has started.
        assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
        return sheet;
    }

    /**
     * Delivers the phrase as the only recognition result, as if the user had just said it.
     */
    private static void say(String phrase) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(phrase)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    /**
     * Every utterance of the latest TTS instance in order; most checks read only the last one.
     */
    private static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Pops the next activity the dashboard started, or null when there is none; each call consumes
     * one.
     */
    private Intent nextScreen() {
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static void store(RealmObject object) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(object));
        realm.close();
    }

    /** Opens the list screen as its tile does and waits until it has kept its list as these Realm rows. */
    private static void load(Class<? extends Activity> screen, Class<? extends RealmObject> rows) {
        // The screen is built only for the loading it does on setup; the activity itself is not
        // used afterwards.
        Robolectric.buildActivity(screen).setup();
        Realm realm = Realm.getDefaultInstance();
        assertTrue(SignedInDevice.await(() -> realm.where(rows).count() > 0));
        realm.close();
    }

    /** Answers the dashboard's password prompt with the login password. */
    private void enterPassword() {
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms that the latest dialog is the password prompt before typing into the first
        // child of its custom view area.
        assertEquals(context.getString(R.string.textEnterLoginPassword), ((TextView) gate.findViewById(android.R.id.message)).getText().toString());
        ((EditText) ((ViewGroup) gate.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(server.store().password());
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
    }

    /** Starts the screen that intent names and returns what it opens once its list has loaded. */
    private static Intent opened(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component, runs it with that intent, then polls
        // until it starts its own next screen and returns that screen's intent.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        assertTrue(SignedInDevice.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void payslipForAStoredMonthOpensThatPayslipAfterThePassword() throws Exception {
        // With secure payslip on, the command has to pass the password prompt before anything
        // opens.
        SharedPreferences.set(context, "sp_app", "sp_secure_payslip", true);
        load(PayslipMainActivity.class, PayslipObject.class);
        DashboardBottomSheetCommandsFrag sheet = openSheet();
        // Robolectric does not call the TTS init listener itself; reporting SUCCESS makes the
        // sheet speak its greeting.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(List.of("Hi,How may i help you?"), spoken());

        say("show my monthly payslip for march 2024");
        // Runs the posted result handling before the parsed year and month are read.
        idle(Duration.ZERO);

        assertEquals("2024", sheet.selectedYear);
        assertEquals("march", sheet.foundMonth);
        enterPassword();
        // The payslip list screen opens the detail screen for the spoken month, passed as the
        // number 3 for march, with the pay type Monthly.
        Intent payslip = opened(nextScreen());
        assertEquals(PayslipDetailActivity.class.getName(), payslip.getComponent().getClassName());
        assertEquals(3, payslip.getIntExtra("month", 0));
        assertEquals("2024", payslip.getStringExtra("year"));
        assertEquals("Monthly", payslip.getStringExtra("payType"));
    }

    @Test
    public void policyByItsStoredNameOpensThatPolicy() throws Exception {
        load(CompanyPoliciesMainActivity.class, PolicyObject.class);
        openSheet();

        // The lowercase spoken "it security policy" is matched to the stored "IT Security Policy",
        // and the viewer receives position 1.
        say("open it security policy");

        Intent policy = opened(nextScreen());
        assertEquals(PDFViewer.class.getName(), policy.getComponent().getClassName());
        assertEquals("IT Security Policy.pdf", policy.getStringExtra("fileName"));
        assertEquals(1, policy.getIntExtra("position", -1));
    }

    @Test
    public void incomeTaxPhraseReachesItsStoredFormThroughTheTilesChecks() throws Exception {
        load(IncomeTaxMainActivity.class, IncomeTaxResponseObject.class);
        // With payroll access off, the command is refused with the access message dialog and no
        // screen starts.
        SharedPreferences.set(context, "sp_app", "sp_apppayroll", false);
        openSheet();
        // "high rate" is one of the spoken forms of ir8a.
        say("income tax 2024 high rate");
        assertNull(nextScreen());
        assertEquals(context.getString(R.string.text_accessmessage), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Turning payroll access and secure payslip on lets the same phrase through, behind the
        // password prompt.
        SharedPreferences.set(context, "sp_app", "sp_apppayroll", true);
        SharedPreferences.set(context, "sp_app", "sp_secure_payslip", true);
        openSheet();
        say("income tax 2024 high rate");
        enterPassword();
        Intent form = opened(nextScreen());
        assertEquals(PDFViewer.class.getName(), form.getComponent().getClassName());
        // For the spoken 2024 the viewer opens the stored file E0001_2023_IR8A.pdf.
        assertEquals("E0001_2023_IR8A.pdf", form.getStringExtra("fileName"));
    }

    @Test
    public void leaveOnOneDayWithItsReasonOpensTheLeaveScreenEachTime() {
        // Runs twice to check that the sheet can be reopened after a completed command and behaves
        // the same way again.
        for (int time = 0; time < 2; time++) {
            DashboardBottomSheetCommandsFrag sheet = openSheet();
            say("apply annual leave on 5th march because of fever");
            idle(Duration.ZERO);

            // A full command is confirmed, the sheet closes and the leave screen starts. It
            // receives the type, the same day as start and end with the current year added, and a
            // reason from which "of" has been dropped.
            assertEquals("Ok ,got it ", spoken().get(spoken().size() - 1));
            assertFalse(sheet.isAdded());
            Intent screen = nextScreen();
            assertEquals(LeaveMainActivity.class.getName(), screen.getComponent().getClassName());
            assertEquals("Annual Leave", screen.getStringExtra("reasonName"));
            assertEquals("5th march " + year, screen.getStringExtra("startDateString"));
            assertEquals("5th march " + year, screen.getStringExtra("endDateString"));
            assertEquals("because fever", screen.getStringExtra("takingReason"));
            assertEquals("leaveapply", screen.getStringExtra("IntentMovementVoice"));
        }
    }

    @Test
    public void spokenLeaveReachesTheLeaveScreenAndIsShownThere() {
        openSheet();
        say("apply annual leave on 5th march because of fever");
        idle(Duration.ZERO);

        // Starts the leave screen with the intent the sheet produced, so its own handling of the
        // voice extras runs.
        LeaveMainActivity leave = Robolectric.buildActivity(LeaveMainActivity.class, nextScreen()).setup().get();
        idle(Duration.ZERO);
        // The request is complete, so the leave voice sheet stays closed.
        assertNull(leave.getSupportFragmentManager().findFragmentByTag(LeaveBottomSheetCommandsFrag.TAG));
        assertEquals("Annual Leave\n5th march " + year + " - 5th march " + year + "\nbecause fever",
                ((TextView) leave.findViewById(R.id.textViewVoiceLeave)).getText().toString());
    }

    @Test
    public void unknownPhraseIsAnsweredAndListeningRestarts() {
        DashboardBottomSheetCommandsFrag sheet = openSheet();
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        say("good morning");
        // An unmatched phrase is answered straight away without advancing the looper.
        assertEquals("Didn't catch. Please say again", spoken().get(spoken().size() - 1));

        // After 1400 ms a new recognizer is listening, the sheet is still open and no screen has
        // started.
        idle(Duration.ofMillis(1400));
        assertNotSame(first, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
        assertTrue(sheet.isAdded());
        assertNull(nextScreen());
    }

    @Test
    public void manifestLetsTheAppSeeARecognizerAndASpeechEngine() throws Exception {
        Element queries = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("queries").item(0);
        NodeList actions = queries.getElementsByTagName("action");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < actions.getLength(); i++) names.add(((Element) actions.item(i)).getAttribute("android:name"));
        // assertEquals on lists also fixes the order: the recognizer action first, then the TTS
        // action.
        assertEquals(List.of("android.speech.RecognitionService", "android.intent.action.TTS_SERVICE"), names);
    }

    @Test
    public void leaveWithoutReasonIsAskedForOne() {
        DashboardBottomSheetCommandsFrag sheet = openSheet();
        say("apply annual leave on 5th march");
        idle(Duration.ZERO);
        // Without a reason the sheet asks for one and stays open.
        assertEquals("Ok ,Please state your reason if not say no", spoken().get(spoken().size() - 1));
        assertTrue(sheet.isAdded());

        // Waits out the delay before the sheet listens again; the next phrase is taken as the
        // reason word for word.
        idle(Duration.ofMillis(1500));
        say("family function");
        idle(Duration.ZERO);
        Intent screen = nextScreen();
        assertEquals("5th march " + year, screen.getStringExtra("startDateString"));
        assertEquals("family function", screen.getStringExtra("takingReason"));
    }

    @Test
    public void leaveRangeOpensTheLeaveScreenWithBothDates() {
        openSheet();
        // In a range, the start date is kept as spoken and the end arrives as "5 march" without
        // its suffix. A reason starting with "since" is kept whole.
        say("apply annual leave from 3rd march to 5th march since i have a wedding");
        idle(Duration.ZERO);

        Intent screen = nextScreen();
        assertEquals(LeaveMainActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("3rd march " + year, screen.getStringExtra("startDateString"));
        assertEquals("5 march " + year, screen.getStringExtra("endDateString"));
        assertEquals("since i have a wedding", screen.getStringExtra("takingReason"));
    }

    @Test
    public void impossibleDateIsRefusedAndListeningRestarts() {
        openSheet();
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // 31 February does not exist, so the sheet asks for the date again, and within 1500 ms a
        // new recognizer is listening with no screen started.
        say("apply annual leave on 31st february because of fever");
        assertEquals("Sorry inaccurate date,On which date you want leave", spoken().get(spoken().size() - 1));

        idle(Duration.ofMillis(1500));
        assertNotSame(first, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
        assertNull(nextScreen());
    }

    @Test
    public void recognizerErrorIsSpokenAndListeningRestarts() {
        DashboardBottomSheetCommandsFrag sheet = openSheet();
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // Errors in the first two seconds of listening are ignored.
        shadowOf(first).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(List.of(), spoken());

        // After 2100 ms the grace period is over, so the same error is spoken at once.
        idle(Duration.ofMillis(2100));
        shadowOf(first).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(List.of("Didn't catch. Please say again"), spoken());
        // A second prompt follows 700 ms later, and after another 700 ms listening restarts on a
        // new recognizer with the sheet still open.
        idle(Duration.ofMillis(700));
        assertEquals(List.of("Didn't catch. Please say again", "Lets try again"), spoken());
        idle(Duration.ofMillis(700));
        assertNotSame(first, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
        assertTrue(sheet.isAdded());
    }

    @Test
    public void reasonHoldingTheWordNotIsKept() {
        openSheet();
        say("apply annual leave on 5th march");
        idle(Duration.ofMillis(1500));
        // The word "not" survives in the reason, unlike the "of" removed from "because of fever".
        say("i am not feeling well");
        idle(Duration.ZERO);

        assertEquals("i am not feeling well", nextScreen().getStringExtra("takingReason"));
    }

    @Test
    public void dateRangeOverTwoMonthsKeepsBothDates() {
        openSheet();
        // The type alone is spoken first; the sheet then asks for the dates and the reason in
        // turn, and each answer follows a 1500 ms wait.
        say("apply annual leave");
        idle(Duration.ofMillis(1500));
        // The range crosses from October into November, and both dates keep the spoken year.
        say("28th october to 3rd november " + year);
        idle(Duration.ofMillis(1500));
        say("fever");
        idle(Duration.ZERO);

        Intent screen = nextScreen();
        assertEquals("28th october " + year, screen.getStringExtra("startDateString"));
        assertEquals("3rd november " + year, screen.getStringExtra("endDateString"));
    }

    @Test
    public void dateRangeEndingPastItsMonthIsRefused() {
        DashboardBottomSheetCommandsFrag sheet = openSheet();
        say("apply annual leave");
        idle(Duration.ofMillis(1500));
        // April has 30 days, so an end date of 31 April is refused and the sheet stays open.
        say("28th april to 31st april " + year);

        assertEquals("Sorry inaccurate date,On which date you want leave", spoken().get(spoken().size() - 1));
        assertTrue(sheet.isAdded());
    }

    @Test
    public void hourlyTimeWithoutAStartNumberIsAskedAgain() {
        DashboardBottomSheetCommandsFrag sheet = openSheet();
        // For time off leave the sheet asks for hours after the date. The reply "from 9 to 10
        // p.m." is refused with the incorrect-time prompt while the sheet stays open.
        say("apply time off leave");
        idle(Duration.ofMillis(1500));
        say("5th march");
        idle(Duration.ofMillis(1500));
        say("from 9 to 10 p.m.");

        assertEquals("Incorrect time ,what time would you like to apply hourly leave", spoken().get(spoken().size() - 1));
        assertTrue(sheet.isAdded());
    }
}
