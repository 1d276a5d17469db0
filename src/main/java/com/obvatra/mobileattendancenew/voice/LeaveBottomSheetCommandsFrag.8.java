/*
 * Turns one recognized leave request utterance into leave fields. handleSpeech asks getNextWord
 * for a connecting word. If that word is a date connector, it builds date matchers over the text
 * that follows and hands off to handleLeaveSpeech. Otherwise it looks for a claim amount (only for
 * group "ML" with claimEnabled[0] set) or for a reason, reports results through the
 * LeaveCommandListener (claim_Amout, reason, passing_Bundle) and then dismisses the sheet. When
 * input is missing, it sets pendingStep/speechState, speaks, and after 1500 ms calls promptSpeech
 * if the network is up. speechView, hintView and commandListener are dereferenced without checks,
 * so they must be set before handleSpeech runs.
 */
package com.obvatra.mobileattendancenew.voice;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import j$.util.Objects;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only the RecognitionListener callbacks listed below are implemented here, and each is empty. All
 * parsing is driven by explicit calls to handleSpeech.
 */
public class LeaveBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable
{
    /**
     * Receives every parsed value. It stays null until setLeaveCommandListener is called, so any
     * branch that reports an amount or reason needs it set first.
     */
    public LeaveCommandListener commandListener;
    public TextView speechView; //Shows/sets current transcription
    /**
     * Text shown in speechView. It is separate from handleSpeech's transcript parameter, which
     * shadows it there: the parameter is what gets parsed and this field is what gets displayed.
     * The amount branches append lines such as "\n500 rupees" or "\n50$".
     */
    public String transcript ="";
    /**
     * All three are null until a date branch of handleSpeech runs. After that branch,
     * dayMonthMatcher holds the day-then-month pattern without a year, fullDateMatcher the
     * day-month-four-digit-year pattern, and monthDayMatcher the month-then-day pattern.
     */
    public Matcher dayMonthMatcher=null,monthDayMatcher=null,fullDateMatcher=null;
    /**
     * Compared with equals("true"), so only the exact lowercase string enables date parsing of the
     * text after index 13.
     */
    public String amountMode = "false";
    // "tuue" marks a reason already taken; the next call resets it to "False"
    public static String defautflag = "False";
    /**
     * Set to 10 by askDay, just before the delayed re-prompt.
     */
    public int promptStep ;
    /**
     * pendingStep becomes "claimamount" whenever a claim amount is asked for again. speechState
     * becomes "SpeechIntroDone" before every delayed promptSpeech, and it is null until the first
     * such prompt.
     */
    public String pendingStep="false",  speechState ;
    /**
     * Shows the example phrasing for the next answer, for example a date range or a dollar amount.
     */
    public TextView hintView;
    /**
     * Last pojo passed to handleSpeech, stored before a reason is asked for so later steps can
     * read it.
     */
    public InputPassPojo currentPojo ;

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The day text is appended directly after "apply" with no space between them. The Handler is
     * bound to the calling thread's Looper, so the delayed lambda runs on that thread 1500 ms
     * later. That lambda checks the network before prompting again.
     */
    public final void askDay(String day) {
        speak("ok,On which day you want to apply"+day);
        hintView.setText("Hint: 23rd october to 25th october");
        promptStep = 10;
        speechState = "SpeechIntroDone";
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (VExtApp.isNetworkConnected(getContext())) {
                promptSpeech();
            } else {
                speak("No Network Connection Please check");
            }
        }, 1500L);

    }
    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setLeaveCommandListener(LeaveCommandListener commandListener)
    {
        this.commandListener=commandListener;
    }

    /**
     * The inflated view's parent is the bottom sheet container. Making that container transparent
     * lets the layout's own background show, and forcing STATE_EXPANDED opens the sheet at full
     * height instead of its collapsed peek height.
     */
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_as_bottom, null);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        BottomSheetBehavior.from((View) contentView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    /**
     * Single-element array, so the reference is final but the flag inside can still change. It
     * defaults to false, and it is the only gate, together with leave group "ML", for claim-amount
     * parsing.
     */
    public final Boolean[] claimEnabled ={false};
    /**
     * Chooses one path per call. A recognized connector word leads to date parsing. amountMode
     * "true" leads to date parsing from index 13. "ML" with claimEnabled[0] leads to amount then
     * reason. Anything else leads to reason parsing. A null next word goes to the lower branch,
     * where reason_parsing decides between parsing a reason and asking for one. The pojo's
     * getLeaveGroupCode and getPayTypeCode must be non-null on the amount paths.
     */
    public final void handleSpeech(String transcript, String rawText,boolean reason_parsing,InputPassPojo inputPassPojo) {
        currentPojo=inputPassPojo;
        String reasonName= inputPassPojo.getReasonName();

        // getNextWord is called again in each comparison below with the same arguments, and each
        // comparison checks only its own result.
        if (getNextWord(transcript, rawText) != null) {
            // A date range: the part after the connecting word holds the dates
            if (Objects.requireNonNull(getNextWord(transcript, rawText)).equalsIgnoreCase("to")) {
                // The start index is indexOf(" to") + 2, so the remainder begins one letter into
                // "to". For "leave 23rd october to 25th october" the remainder is "o 25th
                // october", where the day-month pattern finds "25th october". If " to" is absent,
                // indexOf gives -1 and the remainder starts at index 1.
                String startdate1 = transcript.substring(transcript.indexOf(" to") + 2, transcript.length());
                // The suffix alternation ends with an empty choice, so "25 october" matches as
                // well as "25th october". Each \w{1,10} takes a single word of up to ten
                // characters.
                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(startdate1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                // This reassignment replaces the matcher built two lines above. The year-bearing
                // pattern therefore survives only in fullDateMatcher.
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(startdate1);
                handleLeaveSpeech(inputPassPojo,transcript,rawText);


            }else if (Objects.requireNonNull(getNextWord(transcript, rawText)).equalsIgnoreCase(" 2")) {
                String startdate1 = transcript.substring(transcript.indexOf(" 2") + 2, transcript.length());
                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(startdate1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(startdate1);
                handleLeaveSpeech(inputPassPojo,transcript,rawText);
            }else if (Character.compare(getNextWord(transcript, rawText).charAt(0), '2') == 0) {
                String startdate1 = transcript.substring(transcript.lastIndexOf("2") + 1, transcript.length());
                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(startdate1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(startdate1);
                handleLeaveSpeech(inputPassPojo,transcript,rawText);
            }
            else if (Objects.requireNonNull(getNextWord(transcript, rawText)).equalsIgnoreCase("till")) {
                String startdate1 = transcript.substring(transcript.indexOf(" till") + 2, transcript.length());
                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(startdate1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(startdate1);

                handleLeaveSpeech(inputPassPojo, transcript, rawText);
            }else if (Objects.requireNonNull(getNextWord(transcript, rawText)).equalsIgnoreCase("and")){
                String startdate1 = transcript.substring(transcript.indexOf(" and") + 2, transcript.length());
                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(startdate1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(startdate1);
                handleLeaveSpeech(inputPassPojo,transcript,rawText);

            }
            else {

                // Reached when getNextWord returned a word that is none of the connectors.
                speechView.setText(this.transcript);

                if (amountMode.equals("true")) {
                    // Drops the first 13 characters before matching dates. A transcript shorter
                    // than 13 characters throws StringIndexOutOfBoundsException.
                    String startdate1 = transcript.substring(13, transcript.length());
                    monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(startdate1);
                    dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                    fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(startdate1);
                    dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(startdate1);
                    handleLeaveSpeech(inputPassPojo,transcript,rawText);
                }else if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML")&&claimEnabled[0] ){

                    String[] words1 = transcript.split(" ");


                    // The pattern is 1–4 digits, one whitespace, then "rupees". find is
                    // unanchored, so "12000 rupees" yields "2000 rupees", and elements[0] then
                    // gives "2000".
                    Matcher m = Pattern.compile("(\\d{1,4}\\srupees)").matcher(transcript);
                    // Matches a dollar sign followed by 1–4 digits. "$50" reports "50" and appends
                    // "50$" to the display.
                    Matcher m_dollar = Pattern.compile("(\\$\\d{1,4})").matcher(transcript);



                    if (m.find()) {
                        String word = m.group(1);

                        String[] elements = word.split(" ");

                        commandListener.claim_Amout(elements[0]);
                        this.transcript+= "\n"+elements[0] + " "+"rupees";
                        speechView.setText(this.transcript);
                        currentPojo=inputPassPojo;
                        // Phrases are tried in order and the first one found wins. There are no
                        // word boundaries, so "as" also matches inside words like "casual", and
                        // the reason then starts partway into that word.
                        String[] phrases = {"because", "as", "cause", "since", "that", "reason"};

                        boolean reason_parm = false;
                        for (int index = 0; index < phrases.length; index++) {
                            // This check runs at the start of the last iteration, before "reason"
                            // is tried. askLeaveReason is therefore called whenever the first five
                            // phrases all missed, even if "reason" then matches in the same pass.
                            if (index == 5 && !reason_parm) {

                                askLeaveReason();
                            }
                            if (reason_parm) {
                                break;
                            }

                            Matcher m_reason = Pattern.compile(phrases[index]).matcher(transcript.toLowerCase());
                            // Every occurrence of the phrase repeats the listener calls and
                            // dismiss, each time with the text from that occurrence to the end.
                            while (m_reason.find()) {
                                speak("Ok ,got it");
                                commandListener.reason(transcript.substring(m_reason.start()));
                                commandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                reason_parm = true;

                            }
                        }
                    }else if (m_dollar.find()) {
                        String word = m_dollar.group(1);

                        String[] elements = word.split("");

                        commandListener.claim_Amout(word.replace("$",""));
                        this.transcript+= "\n"+word.replace("$","") + "$";
                        speechView.setText(this.transcript);
                        currentPojo=inputPassPojo;
                        String[] phrases = {"because", "as", "cause", "since", "that", "reason"};

                        boolean reason_parm = false;
                        for (int index = 0; index < phrases.length; index++) {
                            if (index == 5 && !reason_parm) {

                                askLeaveReason();
                            }
                            if (reason_parm) {
                                break;
                            }

                            Matcher m_reason = Pattern.compile(phrases[index]).matcher(transcript.toLowerCase());
                            while (m_reason.find()) {
                                speak("Ok ,got it");
                                commandListener.reason(transcript.substring(m_reason.start()));
                                commandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                reason_parm = true;

                            }
                        }
                    }
                    else {
                        // Used only when the transcript says "amount": each word's first run of
                        // 1–4 digits goes on its own line. "amount 200 or 300" shows "200\n300\n"
                        // in place of the transcript.
                        String amountText = "";
                        if (transcript.toLowerCase().contains("amount")){
                            String transcript_words[]=transcript.split(" ");
                            for (int i=0;i<transcript_words.length;i++){
                                Matcher m_amount = Pattern.compile("(\\d{1,4})")
                                        .matcher(transcript_words[i]);
                                if (m_amount.find()) {
                                    amountText += m_amount.group(1)+"\n";
                                    speechView.setText(amountText);
                                }
                            }
                            speak("choose claim amount");
                            // Marks that the next answer is expected to be a claim amount, before
                            // listening again after 1500 ms.
                            pendingStep = "claimamount";
                            speechState = "SpeechIntroDone";
                            Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                if (VExtApp.isNetworkConnected(getContext())) {
                                    promptSpeech();
                                } else {
                                    speak("No Network Connection Please check");
                                }
                            }, 1500L);
                        }
                        else if (inputPassPojo.getPayTypeCode().equalsIgnoreCase("N")) {
                            speak("oops i dont get claim amount");
                            pendingStep = "claimamount";
                            speechState = "SpeechIntroDone";
                            hintView.setText("Hint: 50 dollars");
                            Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                if (VExtApp.isNetworkConnected(getContext())) {
                                    promptSpeech();
                                } else {
                                    speak("No Network Connection Please check");
                                }
                            }, 1500L);

                        }else if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML")&&claimEnabled[0] ){
                            speechView.setText(this.transcript);
                            askClaimAmount(inputPassPojo);

                        }
                        else {
                            String[] phrases = {"because","as", "cause", "since", "that", "reason"};

                            boolean reason_parm = false;
                            for (int index = 0; index < phrases.length; index++) {
                                if (index == 5 && !reason_parm) {

                                    askLeaveReason();
                                }
                                if (reason_parm) {
                                    break;
                                }

                                Matcher m_reason = Pattern.compile(phrases[index]).matcher(transcript.toLowerCase());
                                while (m_reason.find()) {
                                    speak("Ok ,got it");
                                    commandListener.reason(transcript.substring(m_reason.start()));
                                    commandListener.passing_Bundle(inputPassPojo);
                                    dismiss();
                                    reason_parm = true;

                                }
                            }
                        }
                    }
                }
                else {
                    // This path tracks its state with the static defautflag rather than a local
                    // flag, so the state is shared by every instance and persists across calls.
                    String[] phrases = {"because", "as", "cause", "since", "that", "reason"};
                    for (int index = 0; index < phrases.length; index++) {
                        if (index == 5 && defautflag.equals("False")) {
                            askLeaveReason();
                        }
                        // If an earlier call has already taken a reason, this call parses nothing
                        // and only clears the flag.
                        if (defautflag.equals("tuue")) {
                            defautflag = "False";
                            return;
                        }

                        Matcher m_reason = Pattern.compile(phrases[index]).matcher(transcript.toLowerCase());
                        // Only the first occurrence is used, and the return ends the method right
                        // after the reason is reported and the sheet dismissed.
                        if (m_reason.find()) {
                            commandListener.reason(transcript.substring(m_reason.start()));
                            defautflag = "tuue";
                            speak("Ok ,got it ");
                            commandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            return;
                        }
                    }
                }
            }
        }
        else {
            // Collects digits only for the "amount" case below.
            String amountText = "";
            speechView.setText(this.transcript);

            // Same amount-then-reason logic as in the connector branch, applied when getNextWord
            // found nothing.
            if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML")&&claimEnabled[0] ){

                String[] words1 = transcript.split(" ");


                // "750 rupees" reports "750". Digits followed by anything other than a single
                // whitespace and "rupees" do not match.
                Matcher m = Pattern.compile("(\\d{1,4}\\srupees)").matcher(transcript);
                Matcher m_dollar = Pattern.compile("(\\$\\d{1,4})").matcher(transcript);



                if (m.find()) {
                    String word = m.group(1);

                    String[] elements = word.split(" ");

                    commandListener.claim_Amout(elements[0]);
                    // The amount is appended to the displayed text, not to the parsed transcript.
                    this.transcript+= "\n"+elements[0] + " "+"rupees";
                    speechView.setText(this.transcript);
                    currentPojo=inputPassPojo;
                    String[] phrases = {"because", "as", "cause", "since", "that", "reason"};

                    boolean reason_parm = false;
                    for (int index = 0; index < phrases.length; index++) {
                        // As in the branch above, askLeaveReason fires once the first five phrases
                        // have missed, before "reason" itself is tried.
                        if (index == 5 && !reason_parm) {

                            askLeaveReason();
                        }
                        if (reason_parm) {
                            break;
                        }

                        Matcher m_reason = Pattern.compile(phrases[index]).matcher(transcript.toLowerCase());
                        while (m_reason.find()) {
                            speak("Ok ,got it");
                            commandListener.reason(transcript.substring(m_reason.start()));
                            commandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            reason_parm = true;

                        }
                    }
                }else if (m_dollar.find()) {
                    String word = m_dollar.group(1);

                    String[] elements = word.split("");

                    commandListener.claim_Amout(word.replace("$",""));
                    this.transcript+= "\n"+word.replace("$","") + "$";
                    speechView.setText(this.transcript);
                    currentPojo=inputPassPojo;
                    String[] phrases = {"because", "as", "cause", "since", "that", "reason"};

                    boolean reason_parm = false;
                    for (int index = 0; index < phrases.length; index++) {
                        if (index == 5 && !reason_parm) {

                            askLeaveReason();
                        }
                        if (reason_parm) {
                            break;
                        }

                        Matcher m_reason = Pattern.compile(phrases[index]).matcher(transcript.toLowerCase());
                        while (m_reason.find()) {
                            speak("Ok ,got it");
                            commandListener.reason(transcript.substring(m_reason.start()));
                            commandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            reason_parm = true;

                        }
                    }
                }
                else {
                    // Each matching word adds one line to amountText, and speechView is
                    // overwritten with the growing list on every match.
                    if (transcript.toLowerCase().contains("amount")){
                        String transcript_words[]=transcript.split(" ");
                        for (int i=0;i<transcript_words.length;i++){
                            Matcher m_amount = Pattern.compile("(\\d{1,4})")
                                    .matcher(transcript_words[i]);
                            if (m_amount.find()) {
                                amountText += m_amount.group(1)+"\n";
                                speechView.setText(amountText);
                            }
                        }
                        speak("choose claim amount");
                        // Sets the same retry state as the "amount" case in the connector branch.
                        pendingStep = "claimamount";
                        speechState = "SpeechIntroDone";
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            if (VExtApp.isNetworkConnected(getContext())) {
                                promptSpeech();
                            } else {
                                speak("No Network Connection Please check");
                            }
                        }, 1500L);
                    }
                    else if (inputPassPojo.getPayTypeCode().equalsIgnoreCase("N")) {
                        // The hint suggests the dollar form, although only "$" followed by digits
                        // or "rupees" amounts are parsed above.
                        speak("oops i dont get claim amount");
                        hintView.setText("Hint: 50 dollars");
                        pendingStep = "claimamount";
                        speechState = "SpeechIntroDone";
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            if (VExtApp.isNetworkConnected(getContext())) {
                                promptSpeech();
                            } else {
                                speak("No Network Connection Please check");
                            }
                        }, 1500L);

                    }else if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML")&&claimEnabled[0] ){
                        speechView.setText(this.transcript);
                        askClaimAmount(inputPassPojo);

                    }
                    else {
                        String[] phrases = {"because","as", "cause", "since", "that", "reason"};

                        boolean reason_parm = false;
                        for (int index = 0; index < phrases.length; index++) {
                            if (index == 5 && !reason_parm) {

                                askLeaveReason();
                            }
                            if (reason_parm) {
                                break;
                            }

                            Matcher m_reason = Pattern.compile(phrases[index]).matcher(transcript.toLowerCase());
                            while (m_reason.find()) {
                                speak("Ok ,got it");
                                commandListener.reason(transcript.substring(m_reason.start()));
                                commandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                reason_parm = true;

                            }
                        }
                    }
                }
            }
            else {
                speechView.setText(this.transcript);
                // When set, the text is mined for a reason directly. When not set, a reason is
                // asked for instead.
                if (reason_parsing){
                    String[] phrases = {"because", "as", "cause", "since", "that","reason"};

                    boolean reason_parm = false;
                    for (int index = 0; index < phrases.length; index++) {

                        // On the last iteration this speaks and dismisses unconditionally, even
                        // when no reason was found. If "reason" then matches, the listener calls
                        // and dismiss happen again.
                        if (index==5) {
                            speak("Ok ,got it");
                            dismiss(); }
                        if (reason_parm) break;

                        Matcher m_reason = Pattern.compile(phrases[index]).matcher(transcript.toLowerCase());
                        while (m_reason.find()) {
                            commandListener.reason(transcript.substring(m_reason.start(), transcript.length()));
                            speak("Ok ,got it ");
                            commandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            reason_parm = true;

                        }}
                }
                else {
                    // The pojo is kept so that a later answer can be attached to it.
                    currentPojo=inputPassPojo;
                    askLeaveReason();
                }

            }}

    }
    /**
     * Ignored. Listening starts without any visual change here.
     */
    @Override
    public void onReadyForSpeech(Bundle bundle) {

    }

    /**
     * Audio level updates are discarded.
     */
    @Override
    public void onRmsChanged(float v) {

    }

    /**
     * Raw audio buffers are discarded.
     */
    @Override
    public void onBufferReceived(byte[] bytes) {

    }


    /**
     * Partial transcripts are not shown, so speechView changes only when handleSpeech runs.
     */
    @Override
    public void onPartialResults(Bundle bundle) {

    }
    /**
     * Reserved recognizer events are ignored.
     */
    @Override
    public void onEvent(int i, Bundle bundle) {

    }
    /**
     * Callbacks for each parsed leave field. Of these, the code here calls only claim_Amout,
     * reason and passing_Bundle, and passing_Bundle always follows reason on success.
     */
    public interface LeaveCommandListener
    {
        void startdate(String startdate);
        void endate(String enddate);
        void reason(String reason);
        void endtime(String enddate);
        void sendtitle(String title);
        void checkingTitle(InputPassPojo inputPassPojo);
        void checkingDate(String datetime);
        void checking_HourlyTime(String timetime);
        void checking_reason(String reason);
        void checking_claimAmount(String claimAmount);
        /**
         * Receives the digits alone, without a currency word or symbol, for example "500".
         */
        void claim_Amout(String claim_Amout);
        /**
         * Receives the same pojo that was passed into handleSpeech.
         */
        void passing_Bundle(InputPassPojo pass_Bundle);
        void starttime(String startime);
    }
}
