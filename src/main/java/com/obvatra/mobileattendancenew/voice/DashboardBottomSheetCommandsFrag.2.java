/*
 * Reads one transcribed utterance inside a bottom-sheet voice dialog that gathers leave or claim
 * details, and fills in what is still missing. processVoiceCommand uses the word returned by
 * getNextWord to choose a path. A range keyword sets up date matchers over the rest of the
 * sentence and hands off to handleSpeechCommand. Otherwise it pulls a rupee or dollar amount and a
 * reason clause from the text, reports them through leaveCommandListener, and dismisses the sheet.
 * CheckPopulatingValues works from values already gathered: it rebuilds transcript line by line,
 * then calls askForDay, askClaimAmount or askReason, or starts recognition, depending on which
 * value is empty. State is shared through fields: transcript and statusText show the running
 * summary, flag and currentspeechstate record the answer expected next, and the static defaultFlag
 * carries across instances.
 */
package com.obvatra.mobileattendancenew.voice;

import android.os.Handler;
import android.speech.RecognitionListener;
import android.widget.TextView;

import com.dnkilic.waveform.WaveView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.ClaimAmountPromptRunnable;
import unnamed.ClaimAmountPromptFallbackRunnable;
import unnamed.ClaimHintRunnable;
import unnamed.ClaimHintFallbackRunnable;
import unnamed.FieldChainBuilder;
import unnamed.SrgbTransferFunction;

/**
 * A bottom-sheet dialog fragment, so the dismiss() calls below close the sheet once an answer has
 * been handed to leaveCommandListener. Implementing RecognitionListener lets the instance itself
 * act as a speech recognizer callback target.
 */
public class DashboardBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable{

    /**
     * Static, so its value is shared by every instance and outlives a dismissed sheet.
     * processVoiceCommand switches it between "False" and the literal "tuue". Once a reason has
     * been delivered it holds "tuue", and the next call that reaches that reason loop resets it to
     * "False" and returns before testing any keyword.
     */
    public static String defaultFlag = "False";
    public TextView hintView;
    public InputPassPojo inputPojo;
    /**
     * Receives everything this class extracts: claim_Amout gets the digits of an amount, reason
     * gets a reason clause, and passing_Bundle gets the InputPassPojo. It is used without a null
     * check, so it must be set before any amount or reason is found.
     */
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    public WaveView waveView;
    public TextView statusText;
    public String hint = "";
    public String lastHoldWord = "";
    /**
     * Running multi-line summary shown in statusText. Amounts are appended to it as new lines, and
     * CheckPopulatingValues rebuilds it from the reason name and the date values.
     */
    public String transcript = "";
    public String leaveFlag;
    /**
     * The three date matchers are reassigned on every date-range branch of processVoiceCommand,
     * each over the tail of the sentence after the range keyword. They are fields, so they hold
     * matchers over that tail while handleSpeechCommand runs.
     */
    public Matcher fullDatePat;
    public Matcher dayMonthPat;
    public Matcher monthDayPat;
    /**
     * Name of the answer expected next. The code here sets it to "claimamount" when it asks for an
     * amount and to "hourlydate" when it asks for an hourly time range.
     */
    public String flag;
    /**
     * Reset to 0 when the hourly time question is asked.
     */
    public int counter;
    public String currentspeechstate;
    /**
     * Element 0 gates the claim-amount paths together with the leave group code "ML". It is
     * unboxed by ! and == true, so it must hold a non-null Boolean whenever it is read. The || and
     * && short-circuits skip reading it when the group code alone decides.
     */
    public final Boolean[] claimflags;

    /**
     * The result of getNextWord(input, term) picks the branch. Null leads to the amount and reason
     * search at the end. The values "to", " 2", a leading '2', "till" and "and" lead to
     * handleSpeechCommand after the date matchers are set. Any other value goes to the amount and
     * reason search in the middle. getFlag matters only on the null path without a pending ML
     * claim, where it decides between reading a reason from input and asking for one.
     */
    public final void processVoiceCommand(String input, String term, boolean getFlag, InputPassPojo inputPassPojo) {
        Pattern.compile("(\\d{1,2}(th|rd|st|nd|))").matcher(input);

        inputPojo = inputPassPojo;
        inputPassPojo.getReasonName();

        // A null result sends control to the outer else branch. The checks below call getNextWord
        // again with the same arguments instead of reusing this value.
        String resultedWord = getNextWord(input, term);
        // Becomes "true" only in the getFlag reason loop, where it ends the loop at the pass after
        // a keyword is found.
        String res = "false";

        if (resultedWord != null) {
            // date from to logic
            if (Objects.requireNonNull(getNextWord(input, term)).equalsIgnoreCase("to")) {
                int toIndex = input.indexOf(" to");

                // toIndex + 2 skips the leading space and the first letter of "to", so the tail
                // still starts with "o". Example: "leave from 5th march to 8th march" gives
                // toIndex 20 and subsentence1 "o 8th march". When " to" is absent, indexOf returns
                // -1 and the tail starts at index 1.
                String subsentence1 = input.substring(toIndex + 2, input.length());
                // The empty last alternative in (th|rd|st|nd|) makes the suffix optional, so both
                // "8" and "8th" match. monthDayPat expects a word of up to ten word characters
                // followed by a day, such as "march 8th". fullDatePat expects a day, a word and
                // four digits.
                monthDayPat = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDatePat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                // This second assignment replaces the matcher made two lines up. dayMonthPat
                // therefore ends as a day followed by a word with no year, such as "8th march",
                // while the form with a year stays in fullDatePat.
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                // The matcher fields are set before this call, and the original input and term are
                // passed on unchanged.
                handleSpeechCommand(inputPassPojo, input, term);

            } else if (Objects.requireNonNull(getNextWord(input, term)).equalsIgnoreCase(" 2")) {
                // Same steps as the "to" branch, for a follower equal to " 2" ignoring case. Here
                // toIndex + 2 skips both the space and the digit, so "5th march 2 8th march" gives
                // toIndex 9 and the tail " 8th march".
                int toIndex = input.indexOf(" 2");

                String subsentence1 = input.substring(toIndex + 2, input.length());
                monthDayPat = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDatePat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                handleSpeechCommand(inputPassPojo, input, term);


            } else if (Character.compare(getNextWord(input, term).charAt(0), '2') == 0) {
                // Taken when the follower's first character is '2'; an empty follower would make
                // charAt(0) throw. lastIndexOf searches the whole input, so the tail starts after
                // the last '2' anywhere in the sentence, not necessarily the one in the follower.
                int toIndex = input.lastIndexOf("2");

                String subsentence1 = input.substring(toIndex + 1, input.length());


                monthDayPat = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDatePat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                handleSpeechCommand(inputPassPojo, input, term);

            } else if (Objects.requireNonNull(getNextWord(input, term)).equalsIgnoreCase("till")) {
                // Same steps keyed on "till". The +2 skips the space and the "t", so the tail
                // begins with "ill".
                int toIndex = input.indexOf(" till");

                String subsentence1 = input.substring(toIndex+2, input.length());


                monthDayPat = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDatePat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                handleSpeechCommand(inputPassPojo, input, term);

            } else if (Objects.requireNonNull(getNextWord(input, term)).equalsIgnoreCase("and")) {
                // Same steps keyed on "and". The tail begins with "nd" after the skipped space and
                // "a".
                int toIndex = input.indexOf(" and");

                String subsentence1 = input.substring(toIndex+2, input.length());


                monthDayPat = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDatePat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                handleSpeechCommand(inputPassPojo, input, term);

            } else {
                // Reached when the follower is none of the range keywords; the current transcript
                // is shown first.
                statusText.setText(transcript);


                // leaveFlag is compared with equals, so it must be non-null on this path.
                if (leaveFlag.equals("true")) {
                    // A fixed 13 characters are cut from the front of input. Input shorter than 13
                    // characters throws StringIndexOutOfBoundsException.
                    String subsentence1 = input.substring(13, input.length());

                    monthDayPat = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                    dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                    fullDatePat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                    dayMonthPat = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);

                    handleSpeechCommand(inputPassPojo, input, term);

                } else {

                    // Holds unless the group code is "ML" and claimflags[0] is set. In that case
                    // only a reason keyword is searched, and the method returns after the loop.
                    // Past this block, the record is always an ML claim with the flag on.
                    if (!inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML") || !claimflags[0]) {
                        // Keywords are tried in array order, so "because" is found before its
                        // substring "cause" and the reason keeps the full word. The spaces around
                        // " as " keep it from matching inside words such as "has".
                        String agreements[] = new String[]{"because", " as ", "cause", "since", "that", "reason"};
                        for (int i = 0; i < agreements.length; i++) {
                            // askReason is called on the pass for the last keyword, "reason",
                            // before that keyword is tested. It therefore runs whenever the first
                            // five keywords are absent and defaultFlag is still "False", and a
                            // match on "reason" can still follow it.
                            if (i == 5 && defaultFlag.equals("False")) {
                                askReason();
                            }
                            // a reason was already handed over by an earlier call
                            if (defaultFlag.equals("tuue")) {
                                defaultFlag = "False";
                                return;
                            }
                            // Matching runs on a lower-cased copy while m.start() indexes the
                            // original input, which relies on lower-casing keeping the length.
                            // Example: "Sick because of fever" finds "because" at index 5, and 5
                            // is the start passed on.
                            Matcher m = Pattern.compile(agreements[i]).matcher(input.toLowerCase());
                            if (m.find()) {
                                SrgbTransferFunction.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                // Set before returning, so the next call that reaches this loop
                                // takes the early return above and resets the flag.
                                defaultFlag = "tuue";
                                speak("Ok ,got it ");
                                leaveCommandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                return;
                            }
                        }
                        // Reached only when no keyword matched; askReason has already run on the
                        // last pass.
                        return;
                    }

                    input.split(" ");

                    // Rupee amounts are one to four digits, whitespace, then the lower-case word
                    // "rupees". input is not lower-cased here, so "Rupees" does not match. find
                    // may start inside a longer number, so "12000 rupees" yields "2000 rupees".
                    Matcher mat23 = Pattern.compile("(\\d{1,4}\\srupees)").matcher(input);
                    // Dollar amounts are a literal $ followed by one to four digits, such as
                    // "$50".
                    Matcher mat24 = Pattern.compile("(\\$\\d{1,4})").matcher(input);

                    String[] reasonlst = new String[]{"because", " as ", "cause", "since", "that", "reason"};

                    // Rupees are tried first. The dollar pattern is searched only when no rupee
                    // amount is found.
                    if (mat23.find()) {
                        String datevalue = mat23.group(1);
                        // Splitting "500 rupees" on a space puts "500" at index 0, and that is the
                        // amount passed on.
                        String strrupees[] = datevalue.split(" ");
                        leaveCommandListener.claim_Amout(strrupees[0]);


                        String strrrupees = strrupees[0];
                        // Adds the amount and its unit to the transcript on a new line, and the
                        // result replaces transcript.
                        String result = FieldChainBuilder.appendWithUnit(new StringBuilder().append(transcript).append("\n"), strrrupees, "rupees");

                        transcript = result;

                        statusText.setText(transcript);


                        inputPojo = inputPassPojo;
                        String FlagStatus = "False";
                        // FlagStatus ends the loop once a keyword has matched. The check sits at
                        // the top of the next pass, so it is read only after every occurrence of
                        // the matching keyword has been handled.
                        for (int reasonlist = 0; reasonlist < reasonlst.length; reasonlist++) {
                            if (reasonlist == 5 && FlagStatus.equals("False")) {

                                askReason();

                            }
                            if (FlagStatus.equals("True")) {
                                return;
                            }
                            Matcher m = Pattern.compile(reasonlst[reasonlist]).matcher(input.toLowerCase());
                            // The block runs once per occurrence of the current keyword. A keyword
                            // that appears twice repeats speak, the delivery, passing_Bundle and
                            // dismiss.
                            while (m.find()) {

                                String answer = "Ok ,got it";
                                speak(answer);
                                SrgbTransferFunction.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                FlagStatus = "True";

                            }
                        }

                    } else if (mat24.find()) {

                        // group(1) keeps the $, as in "$50". replace strips it, so claim_Amout
                        // receives "50".
                        String strdollors = mat24.group(1);
                        strdollors.split("");
                        leaveCommandListener.claim_Amout(strdollors.replace("$", ""));

                        // The transcript line puts the unit after the number, so "$50" is shown as
                        // "50$".
                        String result1 = transcript + "\n" + strdollors.replace("$", "");
                        String dollors = "$";
                        transcript = result1 + dollors;
                        statusText.setText(transcript);


                        inputPojo = inputPassPojo;
                        String FlagStatus = "False";
                        for (int reasonlist = 0; reasonlist < reasonlst.length; reasonlist++) {
                            if (reasonlist == 5 && FlagStatus.equals("False")) {

                                askReason();

                            }
                            if (FlagStatus.equals("True")) {
                                return;
                            }
                            Matcher m = Pattern.compile(reasonlst[reasonlist]).matcher(input.toLowerCase());
                            while (m.find()) {

                                String answer = "Ok ,got it";
                                speak(answer);
                                SrgbTransferFunction.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                FlagStatus = "True";

                            }

                        }
                    } else {
                        // str collects every number found among the words of the input, one per
                        // line. statusText shows str rather than the transcript.
                        String str = "";
                        if (input.toLowerCase().contains("amount")) {
                            String[] input21 = input.split(" ");
                            for (int i11 = 0; i11 < input21.length; i11++) {
                                // Each word is searched for up to four digits, so "250rs"
                                // contributes "250" and "amount" contributes nothing.
                                Matcher mat21 = Pattern.compile("(\\d{1,4})").matcher(input21[i11]);
                                if (mat21.find()) {


                                    String dtStart1 = mat21.group(1);
                                    str = str + dtStart1 + "\n";
                                    statusText.setText(str);

                                }
                            }
                            // flag and currentspeechstate record that an amount is the expected
                            // answer before the delayed runnable fires.
                            speak("choose claim amount");
                            flag = "claimamount";
                            currentspeechstate = "SpeechIntroDone";


                            // new Handler() binds to the calling thread's Looper, so this must run
                            // on a thread that has one, such as the main thread.
                            // ClaimAmountPromptRunnable receives this fragment and runs 1500 ms
                            // later.
                            new Handler().postDelayed(new ClaimAmountPromptRunnable(this), 1500);


                        } else if (inputPassPojo.getPayTypeCode().equalsIgnoreCase("N")) {
                            // Pay type "N" with no amount found: the failure is spoken, the
                            // example hint is shown, and the same expected-answer state is set
                            // before ClaimHintRunnable is posted.
                            String failednoans = "oops i dont get claim amount";
                            speak(failednoans);
                            flag = "claimamount";
                            currentspeechstate = "SpeechIntroDone";


                            // To show hint
                            hintView.setText("Hint: 50 dollars");
                            new Handler().postDelayed(new ClaimHintRunnable(this), 1500);

                        } else if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimflags[0] == true) {
                            statusText.setText(transcript);
                            askClaimAmount(inputPassPojo);

                        } else {

                            String agreements[] = new String[]{"because", " as ", "cause", "since", "that", "reason"};
                            String FlagStatus = "False";
                            for (int i = 0; i < agreements.length; i++) {
                                if (i == 5 && FlagStatus.equals("False")) {
                                    askReason();
                                }
                                if (FlagStatus.equals("True")) {
                                    return;
                                }
                                Matcher m = Pattern.compile(agreements[i]).matcher(input.toLowerCase());
                                while (m.find()) {

                                    String reserr = "Ok ,got it";
                                    speak(reserr);
                                    SrgbTransferFunction.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPassPojo);
                                    dismiss();
                                    FlagStatus = "True";

                                }


                            }
                        }
                    }
                }
            }
        } else {
            String str = "";
            // getNextWord returned null. With an ML group and claimflags[0] set, the same rupee,
            // dollar and "amount" checks as above run. Otherwise the text is treated as a reason
            // answer.
            if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimflags[0] == true) {
                input.split(" ");

                Matcher mat23 = Pattern.compile("(\\d{1,4}\\srupees)").matcher(input);
                Matcher mat24 = Pattern.compile("(\\$\\d{1,4})").matcher(input);

                String[] reasonlst = new String[]{"because", " as ", "cause", "since", "that", "reason"};

                if (mat23.find()) {
                    String datevalue = mat23.group(1);
                    String strrupees[] = datevalue.split(" ");
                    leaveCommandListener.claim_Amout(strrupees[0]);


                    String strrrupees = strrupees[0];
                    String result = FieldChainBuilder.appendWithUnit(new StringBuilder().append(transcript).append("\n"), strrrupees, "rupees");

                    transcript = result;

                    statusText.setText(transcript);


                    inputPojo = inputPassPojo;
                    String FlagStatus = "False";
                    for (int reasonlist = 0; reasonlist < reasonlst.length; reasonlist++) {
                        if (reasonlist == 5 && FlagStatus.equals("False")) {

                            askReason();

                        }
                        if (FlagStatus.equals("True")) {
                            return;
                        }
                        Matcher m = Pattern.compile(reasonlst[reasonlist]).matcher(input.toLowerCase());
                        while (m.find()) {

                            String answer = "Ok ,got it";
                            speak(answer);
                            SrgbTransferFunction.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                            leaveCommandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            FlagStatus = "True";

                        }
                    }

                } else if (mat24.find()) {

                    String strdollors = mat24.group(1);
                    strdollors.split("");
                    String result1 = strdollors.replace("$", "");
                    leaveCommandListener.claim_Amout(result1);

                    // Builds the same "50$" layout as the earlier dollar branch, in one step.
                    transcript = transcript + "\n" + result1 + "" + "$";
                    statusText.setText(transcript);


                    inputPojo = inputPassPojo;
                    String FlagStatus = "False";
                    for (int reasonlist = 0; reasonlist < reasonlst.length; reasonlist++) {
                        if (reasonlist == 5 && FlagStatus.equals("False")) {

                            askReason();

                        }
                        if (FlagStatus.equals("True")) {
                            return;
                        }
                        Matcher m = Pattern.compile(reasonlst[reasonlist]).matcher(input.toLowerCase());
                        while (m.find()) {

                            String answer = "Ok ,got it";
                            speak(answer);
                            SrgbTransferFunction.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                            leaveCommandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            FlagStatus = "True";

                        }

                    }
                } else if (input.toLowerCase().contains("amount")) {
                    String[] input1 = input.split(" ");

                    for (int i = 0; i < input1.length; i++) {
                        Matcher mat21 = Pattern.compile("(\\d{1,4})").matcher(input1[i]);
                        if (mat21.find()) {


                            String dtStart = mat21.group(1);
                            str = str + dtStart + "\n";
                            statusText.setText(str);

                        }
                    }
                    speak("choose claim amount");
                    flag = "claimamount";
                    currentspeechstate = "SpeechIntroDone";


                    // ClaimAmountPromptFallbackRunnable is posted on this path, with the same
                    // Handler and 1500 ms timing as the earlier prompt.
                    new Handler().postDelayed(new ClaimAmountPromptFallbackRunnable(this), 1500);


                } else {


                    // This sits inside the ML branch, so "N" here means an ML claim with neither
                    // an amount nor the word "amount".
                    if (inputPassPojo.getPayTypeCode().equalsIgnoreCase("N")) {
                        String failednoans = "oops i dont get claim amount";
                        speak(failednoans);
                        hintView.setText("Hint: 50 dollars");
                        flag = "claimamount";
                        currentspeechstate = "SpeechIntroDone";


                        // To show hint

                        new Handler().postDelayed(new ClaimHintFallbackRunnable(this), 1500);

                    } else if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimflags[0] == true) {
                        statusText.setText(transcript);
                        askClaimAmount(inputPassPojo);

                    } else {

                        String agreements[] = new String[]{"because", " as ", "cause", "since", "that", "reason"};
                        String FlagStatus = "False";
                        for (int i = 0; i < agreements.length; i++) {
                            if (i == 5 && FlagStatus.equals("False")) {
                                askReason();
                            }
                            if (FlagStatus.equals("True")) {
                                return;
                            }
                            Matcher m = Pattern.compile(agreements[i]).matcher(input.toLowerCase());
                            while (m.find()) {

                                String reserr = "Ok ,got it";
                                speak(reserr);
                                SrgbTransferFunction.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                FlagStatus = "True";

                            }


                        }
                    }
                }
            } else {
                // Non-claim path: the transcript is shown, then getFlag decides between reading a
                // reason from this input and asking for one.
                statusText.setText(transcript);


                if (getFlag) {
                    String agreements[] = new String[]{"because", " as ", "cause", "since", "that", "reason"};

                    // Runs six passes, i = 0 to 5, one per keyword.
                    for (int i = 0; i <= 5; i++) {
                        // On the last pass "Ok ,got it" is spoken and the sheet dismissed before
                        // res is checked. This block therefore also runs after a match on "that"
                        // at index 4, while a match at index 0 to 3 returns on the following pass
                        // instead.
                        if (i == 5) {
                            String reserr = "Ok ,got it";
                            speak(reserr);
                            dismiss();
                        }
                        if (res.equals("true")) {
                            return;
                        }
                        Matcher m = Pattern.compile(agreements[i]).matcher(input.toLowerCase());
                        while (m.find()) {

                            // The reason runs from the keyword to the end of the input, keyword
                            // included: "sick because of fever" gives "because of fever".
                            String selectres = input.substring(m.start(), input.length());

                            leaveCommandListener.reason(selectres);

                            String answer = "Ok ,got it ";
                            speak(answer);

                            leaveCommandListener.passing_Bundle(inputPassPojo);
                            dismiss();

                            res = "true";

                        }

                    }
                } else {
                    // Without getFlag the record is stored and a reason is requested; input is not
                    // searched.
                    inputPojo = inputPassPojo;
                    askReason();


                }
            }
        }


    }

    /**
     * Replaces one spelled number word with its digit form, so "march first" becomes "march 1st".
     * The tests run top to bottom and stop at the first word found as a substring; every
     * occurrence of that one word is replaced. Text with none of the words comes back unchanged,
     * and null throws at the first contains call.
     */
    public String ChangNumberFormat(String res) {
        if (res.contains("first")) {

            String strNext = res.replace("first", "1st");
            res = strNext;

        } else if (res.contains("second")) {

            String strNext = res.replace("second", "2nd");
            res = strNext;

        } else if (res.contains("third")) {

            String strNext = res.replace("third", "3rd");
            res = strNext;

        } else if (res.contains("fourth")) {

            String strNext = res.replace("fourth", "4th");
            res = strNext;

        } else if (res.contains("fifth")) {

            String strNext = res.replace("fifth", "5th");
            res = strNext;

        } else if (res.contains("sixth")) {

            String strNext = res.replace("sixth", "6th");
            res = strNext;

        } else if (res.contains("seventh")) {

            String strNext = res.replace("seventh", "7th");
            res = strNext;

        } else if (res.contains("eight")) {

            String strNext = res.replace("eight", "8th");
            res = strNext;

        } else if (res.contains("nine")) {

            String strNext = res.replace("nine", "9th");
            res = strNext;

        } else if (res.contains("ten")) {

            String strNext = res.replace("ten", "10th");
            res = strNext;

        } else if (res.contains("eleven")) {

            String strNext = res.replace("eleven", "11th");
            res = strNext;

        } else if (res.contains("tweleve")) {

            String strNext = res.replace("tweleve", "12th");
            res = strNext;

        } else if (res.contains("thirteen")) {

            String strNext = res.replace("thirteen", "13th");
            res = strNext;

        } else if (res.contains("fourteen")) {

            String strNext = res.replace("fourteen", "14th");
            res = strNext;

        } else if (res.contains("fifteen")) {

            String strNext = res.replace("fifteen", "15th");
            res = strNext;

        } else if (res.contains("sixteen")) {

            String strNext = res.replace("sixteen", "16th");
            res = strNext;

        } else if (res.contains("seventeen")) {

            String strNext = res.replace("seventeen", "17th");
            res = strNext;

        } else if (res.contains("eighteen")) {

            String strNext = res.replace("eighteen", "18th");
            res = strNext;

        } else if (res.contains("nineteen")) {

            String strNext = res.replace("nineteen", "19th");
            res = strNext;

        } else if (res.contains("twenty")) {

            String strNext = res.replace("twenty", "20th");
            res = strNext;

        } else if (res.contains("twenty one")) {

            String strNext = res.replace("twenty one", "21th");
            res = strNext;

        } else if (res.contains("twenty two")) {

            String strNext = res.replace("twenty two", "22nd");
            res = strNext;

        } else if (res.contains("twenty three")) {

            String strNext = res.replace("twenty three", "23th");
            res = strNext;

        } else if (res.contains("twenty four")) {

            String strNext = res.replace("twenty four", "24th");
            res = strNext;

        } else if (res.contains("twenty five")) {

            String strNext = res.replace("twenty five", "25th");
            res = strNext;

        } else if (res.contains("twenty six")) {

            String strNext = res.replace("twenty six", "26th");
            res = strNext;

        } else if (res.contains("twenty seven")) {

            String strNext = res.replace("twenty seven", "27th");
            res = strNext;

        } else if (res.contains("twenty eight")) {

            String strNext = res.replace("twenty eight", "28th");
            res = strNext;

        } else if (res.contains("twenty nine")) {

            String strNext = res.replace("twenty nine", "29th");
            res = strNext;

        } else if (res.contains("thirty")) {

            String strNext = res.replace("thirty", "30th");
            res = strNext;

        } else if (res.contains("thirty one")) {

            String strNext = res.replace("thirty one", "31st");
            res = strNext;

        }

        return res;
    }

    /**
     * Restores a partly filled record and acts on the first missing value. DateVaue,
     * DateValue_from2, DateValue_from3 and claim are compared with equals, so each one read on the
     * taken path must be non-null. An empty string means the value is still missing.
     */
    public void CheckPopulatingValues(InputPassPojo passedData, String DateVaue, String DateValue_from2, String DateValue_from3, String claim) {
        if (passedData != null) {
            inputPojo = passedData;

            // adding reason
            transcript = passedData.getReasonName();

            //adding date
            if (DateVaue.equals("")) {
                // No date yet: the transcript holds only the reason name, and askForDay receives
                // that name.
                statusText.setText(transcript);
                askForDay(inputPojo.getReasonName());
            } else {
                // ML claims with claimflags[0] set go by DateValue_from2. An empty value leads to
                // askClaimAmount; otherwise it is added as a third transcript line and askReason
                // follows. DateValue_from3 and claim are not read here.
                if (passedData.getLeaveGroupCode().equalsIgnoreCase("ML") && claimflags[0] == true) {
                    String reasondate = inputPojo.getReasonName() + "\n" + DateVaue;
                    transcript = reasondate;
                    statusText.setText(transcript);
                    if (DateValue_from2.equals("")) {
                        askClaimAmount(passedData);
                    } else {
                        String rsn = inputPojo.getReasonName() + "\n" + DateVaue + "\n" + DateValue_from2;

                        transcript = rsn;

                        statusText.setText(transcript);
                        askReason();

                    }
                } else {


                    // Hourly Leave Flow
                    if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                        // Records with pay type "L" go by DateValue_from3 in the same way. An
                        // empty value starts the time question; otherwise the reason, date and
                        // that value form the transcript before askReason.
                        if (DateValue_from3.equals("")) {
                            String rsn = inputPojo.getReasonName() + "\n" + DateVaue;

                            transcript = rsn;

                            statusText.setText(transcript);

                            // Records that an hourly time range is the expected answer, and
                            // restarts counter before the question is spoken.
                            flag = "hourlydate";
                            currentspeechstate = "SpeechIntroDone";
                            counter = 0;

                            speak("Ok ,what time would you like to apply hourly leave");

                            hintView.setText("Hint: 9:30 am to 10:30 am");

                            // startSpeechRecognition runs on the Handler's Looper thread 1500 ms
                            // after the prompt is handed to speak, so a Looper is needed on the
                            // calling thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startSpeechRecognition();
                                }
                            }, 1500);


                        } else {
                            String rsn = inputPojo.getReasonName() + "\n" + DateVaue + "\n" + DateValue_from3;

                            transcript = rsn;

                            statusText.setText(transcript);
                            askReason();

                        }


                    } else {
                        // Other pay types call askReason only when claim is empty. With a
                        // non-empty claim nothing more happens, and statusText keeps its previous
                        // text although transcript was reset to the reason name.
                        if (claim.equals("")) {
                            String rsn = inputPojo.getReasonName() + "\n" + DateVaue;

                            transcript = rsn;

                            statusText.setText(transcript);
                            askReason();
                        }
                    }
                }
            }
        } else {
            // No record yet: recognition starts again and no field is changed.
            startSpeechRecognition();
        }

    }


}
