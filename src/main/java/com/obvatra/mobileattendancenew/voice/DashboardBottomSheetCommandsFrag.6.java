/*
 * Turns each speech-recognition result into the next step of a spoken dialog shown in a bottom
 * sheet, using string state fields to remember which question was asked last. onResults takes the
 * first recognized phrase, rewrites commonly misheard words, builds date matchers, then tests the
 * state fields in a fixed order: payslip type, year and month, leave-history and memo year, leave
 * reason, claim amount, hourly time and leave date. A phrase that fits no pending question is
 * handled as a fresh command inside a Realm transaction. Each follow-up question sets its state
 * field, speaks the prompt, shows a hint and starts listening again, so the next call to onResults
 * lands in the matching branch. Answers leave through commandListener (dashboard and payslip) and
 * leaveCommandListener (leave details).
 */
package com.obvatra.mobileattendancenew.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dnkilic.waveform.WaveView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.PayslipYearAdapter;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;
import com.obvatra.mobileattendancenew.models.realm.payslip.PayslipObject;
import com.preference.provider.PreferenceProvider;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.BuilderAppender;
import unnamed.BuilderJoiner;
import unnamed.DateHelper;
import unnamed.MessageFormatter2;
import unnamed.PhraseHelper;
import unnamed.StringAppender;
import unnamed.StringSlicer;

/**
 * Registered as its own RecognitionListener. The dialog's progress across several recognition
 * sessions is held only in the public fields below, so any code that resets or preloads them
 * changes which branch of onResults handles the next phrase.
 */
public class DashboardBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable
{
    public static String defaultFlag = "False";
    public RecyclerView recyclerView;
    public TextView leaveTypeView;
    public RelativeLayout listContainer;
    public MediaPlayer mediaPlayer;
    public TextView hintView;
    public InputPassPojo inputPojo;
    public DashBoardCommandListener commandListener;
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    public Context context;
    public WaveView waveView;
    public TextView statusText;
    /**
     * Raw list tested with contains against the whole normalized phrase while lastCategory
     * contains GetMemoYear, so an entry must equal the full phrase, not just appear inside it.
     */
    public final ArrayList items = new ArrayList<>();
    public String monthHint = "";
    /**
     * Accepted answers for the leave-history year question; the whole normalized phrase must equal
     * one entry exactly.
     */
    public final ArrayList<String> words = new ArrayList<>();
    /**
     * Compared with each payslip's year when a payslip type is matched, and passed on as the year
     * of the chosen payslip.
     */
    public String lastSpoken = "";
    /**
     * Hint text shown again when a spoken leave-history year is not in words.
     */
    public String previousText = "";
    public Boolean falseBoxed;
    /**
     * Both fields start as FALSE through one chained assignment. falseFlag is final and stays
     * FALSE; falseBoxed is the mutable one that becomes true after the first missed payslip month.
     */
    public final Boolean falseFlag = falseBoxed = Boolean.FALSE;
    /**
     * Hint text shown again when a spoken memo year is not in items.
     */
    public String commandText = "";
    /**
     * Payslip month step marker; onResults uses "monthnotfoundPayslip" to ask for a month and sets
     * "monthFound" once one is chosen.
     */
    public String monthState = "not_assigned";
    public String lastCategory = "";
    public String historyState = "";
    /**
     * Month picked for the payslip, stored lowercase when spoken, or as given by the list when
     * tapped; later compared with equalsIgnoreCase, so case does not matter.
     */
    public String foundMonth = "";
    /**
     * Month names the user may say for a payslip; each is tested case-insensitively as a substring
     * of the phrase and also feeds the fallback pick list.
     */
    public final ArrayList<String> monthNames = new ArrayList<>();
    /**
     * Payslips searched for the spoken type; only entries whose year equals lastSpoken and whose
     * month equals foundMonth can match.
     */
    public final ArrayList<PayslipObject> payslipList = new ArrayList<>();
    /**
     * Stopped and set to null after every Realm transaction block that handles it, whether the
     * transaction succeeds or throws.
     */
    public MediaRecorder mediaRecorder = null;
    /**
     * Running log of the user's answers, each added on a new line and shown in statusText.
     */
    public String transcript = "";
    /**
     * Payslip type step marker; "categoryNotFound" means a type is being asked for and
     * "categoryFound" means one was matched.
     */
    public String categoryState = "not_assigned";
    /**
     * Routed on with contains("notfound_year") to send the raw phrase to the payslip year handler.
     */
    public final String notAssigned;
    /**
     * Finds a day followed by a word, such as "23rd october"; its first find in onResults moves it
     * past the first match, so later find calls look for a second one.
     */
    public Matcher dayMonthMatcher;
    /**
     * Same pattern as dayMonthMatcher but over the text starting at its first match, so its first
     * find returns that first day-month pair again.
     */
    public Matcher fallbackDateMatcher;
    /**
     * Finds a word followed by a day, such as "october 23rd".
     */
    public Matcher monthDayMatcher;
    /**
     * Leave-flow step marker with the values "LeaveReason", "checkReason", "claimamount",
     * "claimamount11" and "hourlydate". It must be non-null whenever a phrase gets past the
     * payslip and history branches, since equals is called on it.
     */
    public String flagText;
    /**
     * Start time of an hourly leave, built from the two words before "to", such as "9 a.m.".
     */
    public String lastSpoken2;
    /**
     * End time of an hourly leave, rewritten to an "H:MM suffix" form before it is reported.
     */
    public String endTime;
    public String commandType;
    public String leaveType;
    /**
     * The value 10 selects the leave-date branch; every date re-ask sets it back to 10 so the next
     * phrase is again read as a date.
     */
    public int retryCount;
    public SpeechRecognizer speechRecognizer;
    /**
     * Set to "SpeechIntroDone" before a delayed restart of recognition.
     */
    public String speechState;

    /**
     * Called with the final results of one recognition session. Only the first candidate is used.
     * It is normalized once, then exactly one branch of the long else-if chain runs. Most branches
     * either report to a listener and dismiss, or ask a new question and restart recognition.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onResults(Bundle Data)
    {         // getting data from audio(converting audio to string)
        // The recognizer is released first. Every branch that asks again destroys it and then
        // starts a new session through restartSpeech or startSpeechRecognition.
        speechRecognizer.destroy();
        // Takes the recognizer's best guess. A missing results list or an empty one throws here,
        // before any state is touched.
        final ArrayList matchesFound = Data.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String enteredString = (String) matchesFound.get(0);
        // When isIncomeTaxRateQuery accepts the phrase, it is combined with "income tax" so the
        // keyword branches below can match it; otherwise the phrase is used unchanged.
        final String command = isIncomeTaxRateQuery(enteredString, "", true)
                ? PhraseHelper.combine("income tax", enteredString)
                : enteredString;
        // normalise commonly misrecognised words
        String result = ChangNumberFormat(command.toLowerCase()).toLowerCase().replace("of ", "").replace("238","to 30th").replace("230","to 30th").replace("2:30","to 30th").replace("two-","to ").replace("-","").replace("at10thdance","attendance").replace("hourly live","hourly leave").replace("apply urgently","urgent leave").replace("leaf","leave").replace("lyf","leave").replace("lockout","logout").replace("adsense","attendance").replace("argent leave","urgent leave").replace("agent li","urgent leave").replace("arjun please","urgent leave").replace("climb","claim");

        // Only the first matching rewrite in this chain is applied. The forms ending in am or pm
        // are tested before the bare "urgent leave al" and "urgent leave l", because those shorter
        // strings are contained in them. For example, "urgent leave al pm" becomes "urgent leave
        // al (pm)", not "urgent leave (al) pm". The earlier replace chain runs left to right, so
        // "apply urgently" turns into "urgent leave" and "arjun please" turns into "urgent leave"
        // before these tests.
        if (result.toLowerCase().contains("urgent leave al am")) {
            result = result.toLowerCase().replace("urgent leave al am", "urgent leave al (am)");
        }else if (result.toLowerCase().contains("urgent leave a l a m")){
            result = result.toLowerCase().replace("urgent leave a l a m", "urgent leave al (am)");
        }else if (result.toLowerCase().contains("urgent leave lm")){
            result = result.toLowerCase().replace("urgent leave lm", "urgent leave al (am)");
        }else if (result.toLowerCase().contains("urgent leave l m")){
            result = result.toLowerCase().replace("urgent leave l m", "urgent leave al (am)");
        }else if (result.toLowerCase().contains("urgent leave al pm")){
            result = result.replace("urgent leave al pm", "urgent leave al (pm)");
        }else if (result.toLowerCase().contains("urgent leave l pm")){
            result = result.replace("urgent leave l pm", "urgent leave al (pm)");
        }else if (result.toLowerCase().contains("urgent leave a l p m")){
            result = result.toLowerCase().replace("urgent leave a l p m", "urgent leave al (pm)");
        }else if (result.toLowerCase().contains("urgent leave a lpm")){
            result = result.toLowerCase().replace("urgent leave a lpm", "urgent leave al (pm)");
        }else if (result.toLowerCase().contains("urgent leave lpm")){
            result = result.toLowerCase().replace("urgent leave lpm", "urgent leave al (pm)");
        }else if(result.toLowerCase().contains("urgent leave al")){
            result = result.toLowerCase().replace("urgent leave al", "urgent leave (al)");
        }else if(result.toLowerCase().contains("urgent leave l")){
            result = result.toLowerCase().replace("urgent leave l", "urgent leave (al)");
        }else if (result.toLowerCase().contains("for early")){
            result = result.toLowerCase().replace("for early","hourly leave");
        }else if (result.toLowerCase().contains("our leave")){
            result = result.toLowerCase().replace("our leave","hourly leave");
        }else if (result.toLowerCase().contains("ourly leave")){
            result = result.toLowerCase().replace("ourly leave","hourly leave");
        }else if (result.toLowerCase().contains("early leave")){
            result = result.toLowerCase().replace("early leave","hourly leave");
        }
        // Stops and releases any prompt audio before a new prompt may be spoken.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Both names hold the same normalized phrase. input is the copy passed to the Realm
        // transactions and to matchReasonAndDates.
        final String input = result;
        final String hasilPenggunaMobileCommand = result;

        // Gates the whole leave-date branch: without a month name, a date answer is asked for
        // again.
        final boolean bulan = isMonthPresent(hasilPenggunaMobileCommand);

        // Matches a full date: one or two digits, an optional suffix, a word of up to ten
        // characters and a four-digit number. In "23rd october to 25th october" followed by a
        // year, the scan fails at "23rd october to" because "to" is not four digits, and it
        // matches the second date together with the year.
        final Matcher tanggalRangeMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(hasilPenggunaMobileCommand);
        // When a day-month pair exists, fallbackDateMatcher is built over the text from that pair
        // onward. This lets a phrase with a single pair still match later, after dayMonthMatcher
        // has already used up its first match here.
        if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(hasilPenggunaMobileCommand)).find()) {
            fallbackDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})")
                    .matcher(hasilPenggunaMobileCommand.substring(hasilPenggunaMobileCommand.indexOf(dayMonthMatcher.group()), hasilPenggunaMobileCommand.length()));
        }
        monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(hasilPenggunaMobileCommand);

        // Shows the normalized phrase, so the user sees what the rewrites produced.
        statusText.setText(result);

        // Payslip type step. The payslips of the chosen year and month are scanned, and the first
        // whose type appears in the phrase is reported. "and" is read as "end" to fit the hint
        // "Bonus,End". With an empty payslipList, nothing more happens in this call.
        if (categoryState.equals("categoryNotFound")) {
            final ArrayList<String> categories = new ArrayList<>();
            monthState = "monthFound";
            String filteredCategoryText = "";
            if (this.payslipList.size() > 0) {
                int i = 0;
                for (; i < this.payslipList.size(); i++) {
                    if (!filteredCategoryText.contains(this.payslipList.get(i).realmGet$payType().toLowerCase())) {
                        filteredCategoryText = StringAppender.builderOf(filteredCategoryText, " ").append(this.payslipList.get(i).realmGet$payType().toLowerCase()).toString();
                    }
                    categories.add(this.payslipList.get(i).realmGet$payType().toLowerCase());
                    if (this.payslipList.get(i).realmGet$year().equals(this.lastSpoken) && this.payslipList.get(i).realmGet$stringMonth().equalsIgnoreCase(this.foundMonth)) {
                        if (hasilPenggunaMobileCommand.replace("and", "end").toLowerCase().contains(this.payslipList.get(i).realmGet$payType().toLowerCase())) {
                            this.categoryState = "categoryFound";
                            // Reports the matched payslip's year, month name, type, type id and
                            // month. break then leaves i below the list size.
                            this.commandListener.Passing_Payslip_ToDashboard(this.lastSpoken, this.payslipList.get(i).realmGet$stringMonth(), this.payslipList.get(i).realmGet$payType(), this.payslipList.get(i).realmGet$payTypeID(), this.payslipList.get(i).realmGet$month());
                            break;
                        }
                    }
                }
                // falseFlag is fixed at FALSE, so this path is taken. The dashboard is told
                // "payslip" only when the scan reached the end without a match, and the method
                // returns either way.
                if (!falseFlag) {
                    if (i == this.payslipList.size() && this.categoryState.equals("categoryNotFound")) {
                        commandListener.checking_Calling_FromDashboard("payslip");
                    }
                    return;
                }
                if (this.categoryState.equals("categoryNotFound")) {
                    commandListener.checking_Calling_FromDashboard("payslip");
                }
                return;
            }
        } else if (this.notAssigned.contains("notfound_year")) {

            // Payslip year step. The raw first candidate, not the normalized phrase, has "and",
            // "in", " nd" and "en" replaced in that order and goes to handlePayslipCommand inside
            // a Realm write transaction.
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realmtempObject) {
                        String str = ((String) matchesFound.get(0)).replace("and", "end").replace("in", "end").replace(" nd", "end").replace("en", "end");
                        DashboardBottomSheetCommandsFrag.handlePayslipCommand(DashboardBottomSheetCommandsFrag.this, realmtempObject, str);
                    }
                });
            } catch (Throwable e) {
                // On failure, the recorder is stopped and the Realm closed before the error is
                // rethrown. The success path below does the same, so the instance is closed on
                // both exits.
                if (realm != null) {
                    if (mediaRecorder != null) {
                        mediaRecorder.stop();
                        mediaRecorder = null;
                    }
                    realm.close();
                }
                throw e;
            }
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder = null;
            }

            realm.close();
        } else if (this.historyState.contains("GetLeaveHistoryYear")) {
            // Leave-history year step. The phrase must equal an entry of words, and it is then
            // added straight after "leave history" with no space between them.
            if (this.words.contains(hasilPenggunaMobileCommand)) {
                commandListener.checking_Calling_FromDashboard("leave history" + hasilPenggunaMobileCommand);
            } else {
                // Re-ask sequence shared by the year and month prompts: pause the wave, hide the
                // lists, free the recognizer, speak, keep the same state so the next phrase
                // returns here, show the hint, listen again.
                this.waveView.speechPaused();
                this.recyclerView.setVisibility(View.GONE);
                leaveTypeView.setVisibility(View.GONE);
                this.speechRecognizer.destroy();
                speak("Incorrect year Please Tell from Hint");
                this.historyState = "GetLeaveHistoryYear";
                this.hintView.setText("Hint: " + this.previousText);
                restartSpeech();
            }
        } else if (this.lastCategory.contains("GetMemoYear")) {
            // Memo year step. It works like the history year, with items as the accepted answers
            // and "hr memo" as the prefix sent to the dashboard.
            if (this.items.contains(hasilPenggunaMobileCommand)) {
                commandListener.checking_Calling_FromDashboard("hr memo" + hasilPenggunaMobileCommand);
            } else {
                this.waveView.speechPaused();
                this.recyclerView.setVisibility(View.GONE);
                leaveTypeView.setVisibility(View.GONE);
                this.speechRecognizer.destroy();
                speak("Incorrect year Please Tell from Hint");
                this.lastCategory = "GetMemoYear";
                this.hintView.setText("Hint: " + this.commandText);
                restartSpeech();
            }
        } else if (this.monthState.equals("monthnotfoundPayslip")) {

            // Payslip month step. The first month name found inside the phrase moves the dialog on
            // to the payslip type question. An empty monthNames list makes this call do nothing.
            final ArrayList<String> months = this.monthNames;
            if (months.size() > 0) {

                int n = 0;
                while (n < months.size()) {
                    if (hasilPenggunaMobileCommand.toLowerCase().contains(months.get(n).toLowerCase())) {
                        monthState = "monthFound";
                        this.hintView.setVisibility(View.VISIBLE);
                        this.statusText.setVisibility(View.VISIBLE);
                        this.waveView.setVisibility(View.VISIBLE);
                        this.categoryState = "categoryNotFound";
                        this.recyclerView.setVisibility(View.INVISIBLE);
                        this.listContainer.setVisibility(View.INVISIBLE);
                        this.foundMonth = months.get(n).toLowerCase();
                        this.statusText.setText("which payslip type  you want");
                        waveView.speechPaused();
                        this.speechRecognizer.destroy();
                        speak("which payslip type  you want");

                        // The type hint matches the "and" to "end" rewrite used when the type
                        // answer is checked.
                        this.hintView.setText("Hint: Bonus,End");
                        restartSpeech();
                        break;
                    }
                    n = n + 1;
                }

                // n equals the size only when the loop ran out without a break, meaning no month
                // name was heard.
                if (n == months.size()) {
                    // The first miss sets falseBoxed and asks again with monthHint as the hint.
                    // Every later miss shows the month list instead, because nothing in this
                    // method sets falseBoxed back.
                    if (!this.falseBoxed) {
                        // first miss: ask again with a hint
                        if (this.monthState.equals("monthnotfoundPayslip")) {
                            this.monthState = "monthnotfoundPayslip";
                            this.falseBoxed = true;
                            this.statusText.setText("Incorrect month Please Tell from Hint");
                            this.statusText.setVisibility(View.VISIBLE);
                            this.hintView.setVisibility(View.VISIBLE);
                            this.waveView.speechPaused();
                            this.recyclerView.setVisibility(View.GONE);
                            leaveTypeView.setVisibility(View.GONE);
                            this.speechRecognizer.destroy();
                            speak("Incorrect month Please Tell from Hint");
                            this.hintView.setText("Hint: " + this.monthHint);
                            restartSpeech();
                        }
                        return;
                    }
                    // second miss: let the user pick the month from a list
                    this.waveView.speechPaused();
                    this.speechRecognizer.destroy();
                    speak("Inaccurate month,choose any month for payslip");

                    // A tapped month follows the same path as a spoken one: it hides the list,
                    // sets monthFound and categoryNotFound, stores the month and asks for the
                    // payslip type.
                    PayslipYearAdapter adapter = new PayslipYearAdapter(months, new PayslipYearAdapter.PayslipYearClass() {
                        @Override
                        public void passing_Payslip_Type(String Year) {
                            waveView.setVisibility(View.VISIBLE);
                            hintView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            leaveTypeView.setVisibility(View.GONE);
                            listContainer.setVisibility(View.GONE);
                            statusText.setVisibility(View.VISIBLE);
                            monthState = "monthFound";
                            categoryState = "categoryNotFound";
                            foundMonth = Year;
                            statusText.setText("which payslip type  you want");
                            waveView.speechPaused();
                            speechRecognizer.destroy();
                            speak("which payslip type  you want");
                            hintView.setText("Hint: Bonus,End");
                            restartSpeech();
                        }
                    });
                    // The list replaces the voice controls. The wave, hint and status views are
                    // hidden until a month is picked.
                    recyclerView.setVisibility(View.VISIBLE);
                    leaveTypeView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    this.hintView.setVisibility(View.GONE);
                    this.waveView.setVisibility(View.GONE);
                    this.statusText.setVisibility(View.GONE);
                }
                return;
            }
        } else if (this.flagText.equals("LeaveReason") && this.leaveType.equals("annual")) {

            // Annual-leave reason: the whole phrase, lowercased, is the reason. It is reported
            // twice, then the pending leave input is passed on and the sheet closes.
            this.leaveCommandListener.reason(hasilPenggunaMobileCommand.toLowerCase());
            this.leaveCommandListener.checking_reason(hasilPenggunaMobileCommand.toLowerCase());
            speak("Ok ,GOT IT");
            this.leaveCommandListener.passing_Bundle(this.inputPojo);
            dismiss();
        } else if (this.flagText.equals("checkReason")) {
            // "yes" is tested before "no" with substring checks, so a phrase holding both is
            // treated as yes. Any other phrase is taken as the reason itself.
            if (hasilPenggunaMobileCommand.toLowerCase().contains("yes")) {
                this.statusText.setText(transcript + "\nyes");
                speak("Ok ,Please state your reason?");

                this.hintView.setText("Hint: Because suffereing from fever");
                // The two fields are set before the delayed restart, so the next phrase reaches
                // the LeaveReason branch; recognition restarts 1500 ms later.
                flagText = "LeaveReason";
                leaveType = "annual";
                this.speechState = "SpeechIntroDone";
                retryCount = 0;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);

            } else if (hasilPenggunaMobileCommand.toLowerCase().contains("no")) {
                // no reason given
                leaveCommandListener.reason(" ");
                // Declining gives a single space as the reason.
                leaveCommandListener.checking_reason(" ");
                speak("Ok ,GOT IT");
                this.leaveCommandListener.passing_Bundle(this.inputPojo);
                dismiss();
            } else {
                // the spoken text is the reason itself
                leaveCommandListener.reason(hasilPenggunaMobileCommand);
                leaveCommandListener.checking_reason(hasilPenggunaMobileCommand);
                speak("Ok ,GOT IT");
                this.leaveCommandListener.passing_Bundle(this.inputPojo);
                dismiss();
            }
        } else if (this.flagText.equals("claimamount")) {
            // Takes the first number in the phrase: up to four digits, an optional dot, then one
            // to four digits. For "50 dollars", backtracking gives "50"; for "12.5", the result is
            // "12.5". The amount is added to the transcript, and then askReason runs.
            Matcher stringmatcher = Pattern.compile("(\\d{0,4}\\.{0,1}\\d{1,4})").matcher(hasilPenggunaMobileCommand);
            if (stringmatcher.find()) {
                this.leaveCommandListener.claim_Amout(stringmatcher.group(1));
                transcript = transcript + "\n" + stringmatcher.group(1);
                statusText.setText(transcript);

                leaveCommandListener.claim_Amout(stringmatcher.group(1));
                askReason();

            } else {
                statusText.setText(transcript);
                speak("Oops,i dont get claim amount ");
                // No number was found, so flagText stays on claimamount and the amount question is
                // asked again.
                flagText = "claimamount";
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        } else if (this.flagText.equals("claimamount11")) {
            // Answer to whether a claim amount will be given. Yes moves to the amount question, no
            // goes straight to askReason, and anything else repeats the question. The object
            // returned by MessageFormatter2.showHint posts the delayed restart.
            if (hasilPenggunaMobileCommand.toLowerCase().contains("yes")) {
                transcript = BuilderJoiner.finish(new StringBuilder(), transcript, "\nyes");
                statusText.setText(transcript);
                retryCount = 0;
                flagText = "claimamount";
                this.speechState = "SpeechIntroDone";

                speak("Ok ,Tell me the claim amount?");
                MessageFormatter2.showHint(hintView, "Hint: 50 dollars").postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            } else if (hasilPenggunaMobileCommand.toLowerCase().contains("no")) {
                askReason();

            } else {
                statusText.setText(transcript);
                retryCount = 0;
                flagText = "claimamount11";
                this.speechState = "SpeechIntroDone";

                speak("oops ,Do you want to give claim amount?");
                MessageFormatter2.showHint(hintView, "Hint: yes,i want").postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        } else if (this.flagText.equals("hourlydate")) {
            // Hourly time step. It needs "to" and either "a.m." or "p.m." somewhere in the phrase.
            // Every failed check re-asks with the hint "9:30 am to 10:30 am" and keeps flagText on
            // hourlydate.
            if (hasilPenggunaMobileCommand.toLowerCase().contains("to")) {
                String hasil = StringSlicer.slice(hasilPenggunaMobileCommand, 1, hasilPenggunaMobileCommand.toLowerCase().indexOf("to"));
                Pattern regep = Pattern.compile("\\d{3}");
                Matcher mmm = regep.matcher(hasil);
                Pattern regep2 = Pattern.compile("\\d{4}");
                Matcher mmm2 = regep2.matcher(hasil);
                if (hasilPenggunaMobileCommand.toLowerCase().contains("a.m.") || hasilPenggunaMobileCommand.toLowerCase().contains("p.m.")) {

                    // lastSpoken2 joins the word getPreviousWord returns for the word it returns
                    // for "to" with the word it returns for "to". When getPreviousWord yields the
                    // preceding word, "9 a.m. to 10 p.m." gives "9 a.m.".
                    if (getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), "to")) != null && getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), "to") != null) {
                        lastSpoken2 = getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), "to")) + " " + getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), "to");
                    }
                    // The end time is the word after "to" plus the word after that. It is accepted
                    // only when the second word contains "a" or "p", as in "a.m." or "p.m.".
                    if (getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to") != null && getNextWord(hasilPenggunaMobileCommand.toLowerCase(), getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to")) != null) {
                        if (getNextWord(hasilPenggunaMobileCommand.toLowerCase(), getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to")).contains("a") ||
                                getNextWord(hasilPenggunaMobileCommand.toLowerCase(), getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to")).contains("p")) {

                            endTime = getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to") + " " + getNextWord(hasilPenggunaMobileCommand.toLowerCase(), getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to"));

                            // A time with a colon is reported as spoken. Otherwise the number part
                            // is parsed: 1 to 24 becomes "H:00" plus the spoken suffix, so "10
                            // p.m." becomes "10:00 p.m.". parseInt throws NumberFormatException
                            // when that word is not a whole number.
                            if (endTime.contains(":")) {
                                leaveCommandListener.endtime(endTime);
                            } else {
                                String[] endtimesplit = endTime.split(" ");
                                if ((Integer.parseInt(endtimesplit[0]) > 0) && ((Integer.parseInt(endtimesplit[0]) < 10000))) {
                                    if (Integer.parseInt(endtimesplit[0]) <= 24) {
                                        leaveCommandListener.endtime(endtimesplit[0] + ":00" + " " + endtimesplit[1]);
                                        endTime = endtimesplit[0] + ":00" + " " + endtimesplit[1];
                                    } else {
                                        // times spoken as digits only, e.g. "1030" or "930"
                                        Pattern ppp1 = Pattern.compile("\\d{3,3}");
                                        Matcher enddd1 = ppp1.matcher(endtimesplit[0]);
                                        Pattern ppp2 = Pattern.compile("\\d{4,4}");
                                        Matcher enddd2 = ppp2.matcher(endtimesplit[0]);

                                        // Four digits are split into single characters. For
                                        // "1030", hour 10 is below 24 and minute 30 is below 60,
                                        // so the result is "10:30 p.m.". Hour 24 maps to "00:MM
                                        // a.m.". Either way, the suffix is set here and not taken
                                        // from what was spoken.
                                        if (enddd2.find()) {
                                            String[] endtimesplit4 = endtimesplit[0].split("");
                                            if (Integer.parseInt(endtimesplit4[0] + "" + endtimesplit4[1]) < 24) {
                                                if (Integer.parseInt(endtimesplit4[2] + "" + endtimesplit4[3]) < 60) {
                                                    leaveCommandListener.endtime(endtimesplit4[0] + "" + endtimesplit4[1] + ":" + endtimesplit4[2] + "" + endtimesplit4[3] + " p.m.");
                                                    endTime = BuilderJoiner.finish(new StringBuilder().append(endtimesplit4[0]).append(endtimesplit4[1]).append(":").append(endtimesplit4[2]), endtimesplit4[3], " p.m.");
                                                }
                                            } else if (Integer.parseInt(endtimesplit4[0] + "" + endtimesplit4[1]) == 24) {
                                                if (Integer.parseInt(endtimesplit4[2] + "" + endtimesplit4[3]) < 60) {
                                                    leaveCommandListener.endtime("00:" + endtimesplit4[2] + "" + endtimesplit4[3] + " a.m.");
                                                    endTime = BuilderJoiner.finish(new StringBuilder("00:").append(endtimesplit4[2]), endtimesplit4[3], " a.m.");
                                                }
                                            }

                                        }
                                        if (enddd1.find()) {
                                            String[] endtimesplit3 = endtimesplit[0].split("");
                                            if (Integer.parseInt(endtimesplit3[0] + "" + endtimesplit3[1]) < 24) {
                                                if (Integer.parseInt(endtimesplit3[2]) < 60) {
                                                    leaveCommandListener.endtime(endtimesplit3[0] + "" + endtimesplit3[1] + ":" + endtimesplit3[2] + " p.m.");
                                                    endTime = BuilderJoiner.finish(new StringBuilder().append(endtimesplit3[0]).append(endtimesplit3[1]).append(":"), endtimesplit3[2], " p.m.");
                                                }
                                            }

                                        } else {
                                            // Reached when the number part holds no run of three
                                            // digits; the hourly time question is asked again.
                                            flagText = "hourlydate";
                                            speak("Incorrect time ,what time would you like to apply hourly leave");
                                            MessageFormatter2.showHint(hintView, "Hint: 9:30 am to 10:30 am").postDelayed(new Runnable() {
                                                public void run() {
                                                    startSpeechRecognition();
                                                }
                                            }, 1500);
                                        }


                                    }
                                } else {
                                    // A number outside 1 to 9999 is rejected and the time is asked
                                    // for again.
                                    flagText = "hourlydate";
                                    speak("Incorrect time ,what time would you like to apply hourly leave");
                                    MessageFormatter2.showHint(hintView, "Hint: 9:30 am to 10:30 am").postDelayed(new Runnable() {
                                        public void run() {
                                            startSpeechRecognition();
                                        }
                                    }, 1500);
                                }
                            }

                            // start time

                            if (lastSpoken2.contains(":")) {
                                leaveCommandListener.starttime(lastSpoken2);
                                transcript = transcript + "\n" + lastSpoken2 + "to" + endTime;
                            } else {

                                String[] starttimesplit = lastSpoken2.split(" ");
                                if ((Integer.parseInt(starttimesplit[0]) > 0) && ((Integer.parseInt(starttimesplit[0]) < 10000)))
                                    leaveCommandListener.starttime(starttimesplit[0] + ":00" + " " + starttimesplit[1]);
                                transcript = transcript + "\n" + starttimesplit[0] + ":00" + " " + starttimesplit[1] + "to" + endTime;
                            }


                            statusText.setText(transcript);

                            // Reports the raw start time, "to" and the normalized end time for
                            // checking, then moves on to the reason question.
                            leaveCommandListener.checking_HourlyTime(lastSpoken2 + "to" + endTime);
                            askReason();


                        } else {
                            // The word after the end number has no "a" or "p", so no suffix was
                            // heard.
                            flagText = "hourlydate";
                            speak("Incorrect time ,what time would you like to apply hourly leave");
                            MessageFormatter2.showHint(hintView, "Hint: 9:30 am to 10:30 am").postDelayed(new Runnable() {
                                public void run() {
                                    startSpeechRecognition();
                                }
                            }, 1500);
                        }

                    }
                } else {
                    // No "a.m." or "p.m." appears in the phrase.
                    flagText = "hourlydate";
                    speak("Incorrect time ,what time would you like to apply hourly leave");
                    MessageFormatter2.showHint(hintView, "Hint: 9:30 am to 10:30 am").postDelayed(new Runnable() {
                        public void run() {
                            startSpeechRecognition();
                        }
                    }, 1500);
                }

            } else {
                // No "to" separates the two times.
                flagText = "hourlydate";
                speak("Incorrect time ,what time would you like to apply hourly leave");
                MessageFormatter2.showHint(hintView, "Hint: 9:30 am to 10:30 am").postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        } else if (retryCount == 10 && (!hasilPenggunaMobileCommand.contains("00"))) {

            if ((bulan)) {
                final String command18 = hasilPenggunaMobileCommand.replace("of ", "");
                // A full date with a year was heard. Its day loses its suffix (tgl), its month
                // word is kept (bln) and its year is parsed (thn).
                if (tanggalRangeMatcher.find() && isMonthPresent(tanggalRangeMatcher.group())) {

                    String tanggalFormate = tanggalRangeMatcher.group(1);
                    String[] vDate = tanggalFormate.split(" ");

                    String tgl = stripOrdinalSuffix(vDate[0]);
                    String bln = vDate[1];
                    int thn = Integer.parseInt(vDate[2]);
                    String tglR = "";
                    String blnR = "";

                    // With " to " in the phrase, the first day-month pair is read as the range
                    // start. For "23rd october to 25th october" and a year: tglR is 23 and blnR is
                    // october, while tgl is 25 and bln is october from the dated match.
                    if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(command18)).find() && command18.toLowerCase().contains(" to ")) {
                        String date2 = dayMonthMatcher.group();
                        String[] vDate2 = date2.split(" ");

                        tglR = stripOrdinalSuffix(vDate2[0]);
                        blnR = vDate2[1];
                    }
                    // The value DateHelper.getField(1) returns must not exceed the spoken year thn
                    // for the date to be accepted.
                    int currentMonth = DateHelper.getField(1);
                    int valueOfMonth = monthToNumber(bln);
                    int valueOfMonth1 = 0;
                    if (!(blnR.isEmpty())) {
                        valueOfMonth1 = monthToNumber(blnR);
                    }
                    // Day counts for the spoken month and for the range start month; the latter
                    // uses 0 when no range was heard. Short-circuiting means tglR, which may be
                    // empty, is parsed only when the end day is out of range.
                    int currentDate = daysInMonth(thn, valueOfMonth);
                    int currentDate1 = daysInMonth(thn, valueOfMonth1);
                    if ((currentMonth <= thn)) {
                        if ((currentDate >= Integer.parseInt(tgl)) || (currentDate1 >= Integer.parseInt(tglR))) {

                            commandType  = "task";
                            // With no range start, or a start month later than the end month, the
                            // dated match is used as both start and end date.
                            if (valueOfMonth1 > valueOfMonth || valueOfMonth1 == 0) {

                                leaveCommandListener.startdate(tanggalRangeMatcher.group(1));

                                leaveCommandListener.endate(tanggalRangeMatcher.group(1));

                                leaveCommandListener.checkingDate(tanggalRangeMatcher.group(1));
                                transcript = transcript + "\n" + tanggalRangeMatcher.group(1);
                                processSpeechResult(12, command18, tanggalRangeMatcher.group(1));

                            } else {
                                // In the example above, both months are october and 23 is less
                                // than 25, so the start becomes "23rd october" plus the year and
                                // the end stays the dated match. An equal or later start day falls
                                // back to a single date.
                                if (Integer.parseInt(tglR) < Integer.parseInt(tgl)) {
                                    leaveCommandListener.startdate(dayMonthMatcher.group() + " " + thn);

                                    leaveCommandListener.endate(tanggalRangeMatcher.group(1));

                                    leaveCommandListener.checkingDate(tanggalRangeMatcher.group(1));
                                    String startDay = dayMonthMatcher.group();
                                    StringBuilder builder = new StringBuilder();
                                    BuilderAppender.appendAll(builder, transcript, "\n", startDay, " ");
                                    transcript = builder.append(tanggalRangeMatcher.group(1)).toString();
                                    processSpeechResult(12, command18, dayMonthMatcher.group() + " " + thn + " to " + tanggalRangeMatcher.group(1));

                                } else {

                                    leaveCommandListener.startdate(tanggalRangeMatcher.group(1));

                                    leaveCommandListener.endate(tanggalRangeMatcher.group(1));

                                    leaveCommandListener.checkingDate(tanggalRangeMatcher.group(1));
                                    transcript = transcript + "\n" + tanggalRangeMatcher.group(1);
                                    processSpeechResult(12, command18, tanggalRangeMatcher.group(1));
                                }
                            }
                        } else {
                            // A day beyond the month's length re-asks for the date and keeps
                            // retryCount at 10.
                            speak("Sorry inaccurate date,On which date you want leave");
                            this.hintView.setText("Hint: 23rd october to 25th october");
                            retryCount = 10;
                            this.speechState = "SpeechIntroDone";
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    startSpeechRecognition();
                                }
                            }, 1500);
                        }


                    } else {
                        speak("Sorry inaccurate date,On which date you want leave");
                        this.hintView.setText("Hint: 23rd october to 25th october");
                        retryCount = 10;
                        this.speechState = "SpeechIntroDone";
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startSpeechRecognition();
                            }
                        }, 1500);
                    }
                } else if (dayMonthMatcher.find() && isMonthPresent(dayMonthMatcher.group())) {
                    if (command18.contains("and")) {
                        leaveRequestedDate(command18, "and");
                    } else {
                        if (command18.contains(" to ")) {
                            leaveRequestedDate(command18, " to ");
                        } else {
                            if (command18.contains(" 2 ")) {
                                leaveRequestedDate(command18, " 2 ");
                            } else {
                                leaveRequestedDay(command18);
                            }
                        }
                    }
                } else if (fallbackDateMatcher != null && (fallbackDateMatcher.find() && isMonthPresent(fallbackDateMatcher.group()))) {

                    if (command18.contains("and")) {
                        leaveRequestedDate(command18, "and");
                    } else {
                        if (command18.contains(" to ")) {
                            leaveRequestedDate(command18, " to ");
                        } else {
                            if (command18.contains(" 2 ")) {
                                leaveRequestedDate(command18, " 2 ");
                            } else {

                                leaveRequestedDay(command18);
                            }
                        }
                    }

                } else {

                    // Month-first forms such as "october 23rd to october 25th". When both halves
                    // hold a month-first date, leaveRequestedTime handles the phrase; otherwise
                    // leaveRequestedMonth splits it on the separator.
                    if ((monthDayMatcher.find() && isMonthPresent(monthDayMatcher.group()))) {
                        if (command18.contains(" to ")) {

                            String tanggal1 = command18.substring(0, command18.indexOf(" to "));
                            String tanggal2 = command18.substring(command18.indexOf(" to "), command18.length());
                            Matcher tanggalRangeMatcherTo1 = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(tanggal1);
                            Matcher tanggalRangeMatcherTo2 = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(tanggal2);
                            if ((tanggalRangeMatcherTo1.find() && tanggalRangeMatcherTo2.find()) && (isMonthPresent(tanggalRangeMatcherTo1.group()) && isMonthPresent(tanggalRangeMatcherTo2.group()))) {
                                leaveRequestedTime(command18);
                            } else {
                                leaveRequestedMonth(command18, " to ");
                            }
                        } else if (command18.contains(" 2 ")) {

                            String tanggal1 = command18.substring(0, command18.indexOf(" 2 "));
                            String tanggal2 = command18.substring(command18.indexOf(" 2 "));
                            Matcher tanggalRangeMatcherTo1 = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(tanggal1);
                            Matcher tanggalRangeMatcherTo2 = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(tanggal2);
                            if ((tanggalRangeMatcherTo1.find() && tanggalRangeMatcherTo2.find()) && (isMonthPresent(tanggalRangeMatcherTo1.group()) && isMonthPresent(tanggalRangeMatcherTo2.group()))) {
                                leaveRequestedTime(command18);
                            } else {
                                leaveRequestedMonth(command18, " 2 ");
                            }
                        } else {
                            leaveRequestedTime(command18);
                        }
                    } else {
                        // No day-month form with a real month name was found, so the date is asked
                        // for again.
                        speak("Sorry inaccurate date,On which date you want leave");
                        this.hintView.setText("Hint: 23rd october to 25th october");
                        retryCount = 10;
                        this.speechState = "SpeechIntroDone";
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startSpeechRecognition();
                            }
                        }, 1500);
                    }
                }


            } else {
                // No month name at all, so the date is asked for again.
                speak("Sorry inaccurate date,On which date you want leave");
                this.hintView.setText("Hint: 23rd october to 25th october");
                retryCount = 10;
                this.speechState = "SpeechIntroDone";
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }

        } else if ((hasilPenggunaMobileCommand.toLowerCase().contains("leave summary")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live summary")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("leave apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("leave approv")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live approv")) || (hasilPenggunaMobileCommand.toLowerCase().contains("approved leave")) || (hasilPenggunaMobileCommand.toLowerCase().contains("approve leave")) || (hasilPenggunaMobileCommand.toLowerCase().contains("approve live")) || (hasilPenggunaMobileCommand.toLowerCase().contains("leave history")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live history")) || (hasilPenggunaMobileCommand.toLowerCase().contains("claim apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("climb apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("apply climb")) || (hasilPenggunaMobileCommand.toLowerCase().contains("apply claim"))) {

            // Leave summary, approval, history and claim commands, including the misheard "live"
            // forms, are handed with the normalized phrase to VoiceCommandTransaction2 inside one
            // write transaction.
            Realm realm = null;
            try
            {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new VoiceCommandTransaction2(this , input));
            }
            catch (Throwable e) {
                if (realm != null)
                {
                    if (mediaRecorder != null)
                    {
                        mediaRecorder.stop();
                        mediaRecorder = null;
                    }
                    realm.close();
                }
                throw e;
            }
            if (mediaRecorder != null)
            {
                mediaRecorder.stop();
                mediaRecorder = null;
            }

            realm.close();
        }

        else if ((hasilPenggunaMobileCommand.toLowerCase().contains("leave apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("leave")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live")) || (hasilPenggunaMobileCommand.toLowerCase().contains("apply live")) ) {

            // Any other phrase with "leave" or "live" starts a leave request. The QR-code
            // preference is checked first. Leave is handled only if the leave preference allows
            // it; otherwise a no-access dialog is shown and the sheet closes.
            if (SharedPreferences.getBoolean(PreferenceProvider.context,
                    PreferenceProvider.context.getString(R.string.sp_app),
                    PreferenceProvider.context.getString(R.string.sp_show_qrcode))) {
                VoiceModule.dashboardListener.OnshowDialogAttendanceEnabled();
            }
            else if (SharedPreferences.getBoolean(PreferenceProvider.context.getApplicationContext(),
                    PreferenceProvider.context.getApplicationContext().getString(R.string.sp_app),
                    PreferenceProvider.context.getApplicationContext().getString(R.string.sp_appleave))) {

                // a reason is given when one of these words is spoken
                boolean leaveCase = false;
                // The pojo array has a fixed 300 slots. count is a one-element array so that
                // LeaveCacheTransaction can update the number that matchReasonAndDates reads
                // afterwards.
                final InputPassPojo[] inputPassPojos = new InputPassPojo[300];
                final int count[] = new int[1];
                count[0]=0;
                // These are substring tests on the phrase; any hit marks the request as carrying a
                // spoken reason.
                if(hasilPenggunaMobileCommand.contains("because")||hasilPenggunaMobileCommand.contains("as")||hasilPenggunaMobileCommand.contains("cause")||hasilPenggunaMobileCommand.contains("since")||hasilPenggunaMobileCommand.contains("that")||hasilPenggunaMobileCommand.contains("reason"))
                {
                  leaveCase = true;
                }
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new LeaveCacheTransaction(this, inputPassPojos, count, hasilPenggunaMobileCommand, matchesFound, leaveCase));

                    // Runs after the write transaction has committed and only when
                    // LeaveGroupObject rows exist. It stays inside the try, so the Realm is closed
                    // after it on success and on failure.
                    if (realm.where(LeaveGroupObject.class).count() > 0L) {
                        // condition leave reason or date
                        matchReasonAndDates(hasilPenggunaMobileCommand,inputPassPojos,count[0],input,matchesFound,leaveCase);
                    }
                }
                catch (Throwable e) {
                    if (realm != null) {
                        realm.close();
                    }
                    throw e;
                }
                realm.close();


            } else {
                VoiceModule.dashboardListener.OnshowDialogNoAccess();
                this.dismiss();
            }


        }


        else {
            // Every other phrase goes, normalized, to VoiceCommandTransaction inside one write
            // transaction, with the same recorder and Realm cleanup on both exits.
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new VoiceCommandTransaction(this, input));

            } catch (Throwable e) {
                if (realm != null) {
                    if (mediaRecorder != null) {
                        mediaRecorder.stop();
                        mediaRecorder = null;
                    }
                    realm.close();

                }
                throw e;
            }
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder = null;
            }
            realm.close();
        }
    }
}
