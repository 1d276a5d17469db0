/*
 * Runs a spoken leave-application dialogue inside a bottom sheet. parseLeaveDate takes recognized
 * speech that follows an already accepted start date and finds the separator word after it. It
 * then pulls an end date out of the text in one of three spoken shapes, checks it against the
 * month length and a minimum year, and reports it through LeaveCommandListener. After each
 * accepted or rejected date it updates transcript, speechView and hintView, sets pendingStep,
 * promptStep and speechState, calls speak with the next question, and posts a runnable to run 1500
 * ms later. currentPojo, commandListener and both TextViews must be set before any date is parsed,
 * because the method reads them without null checks.
 */
package com.obvatra.mobileattendancenew.voice;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import j$.util.Objects;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.FieldSchema;
import unnamed.LeaveBottomSheetCommandsTask;
import unnamed.LeaveBottomSheetDismissRunnable;
import unnamed.LeaveCommandsRefreshRunnable;
import unnamed.LeaveSheetHideTask;
import unnamed.LeaveSheetHideTaskAlt;
import unnamed.LeaveSheetRefreshTask;
import unnamed.LeaveSheetUpdateTask;
import unnamed.LeaveSpeechRunnable1;
import unnamed.LeaveSpeechRunnable2;
import unnamed.LeaveSpeechRunnable3;
import unnamed.LeaveSpeechRunnable4;
import unnamed.LeaveSpeechRunnable5;
import unnamed.LeaveSpeechRunnable6;
import unnamed.LeaveSpeechRunnable7;
import unnamed.LeaveSpeechRunnable8;
import unnamed.LeaveSpeechRunnable9;
import unnamed.LeaveSpeechRunnable10;
import unnamed.LeaveSpeechRunnable11;
import unnamed.LeaveSpeechRunnable12;
import unnamed.LeaveSpeechRunnable13;
import unnamed.LeaveSpeechRunnable14;
import unnamed.LeaveSpeechRunnable15;
import unnamed.LeaveSpeechRunnable16;
import unnamed.LeaveSpeechRunnable17;
import unnamed.LeaveSpeechRunnable18;
import unnamed.LeaveSpeechRunnable19;
import unnamed.LeaveSpeechRunnable20;
import unnamed.LeaveSpeechRunnable21;
import unnamed.LeaveSpeechRunnable22;
import unnamed.LeaveSpeechRunnable23;
import unnamed.LeaveSpeechRunnable24;
import unnamed.LeaveSpeechRunnable25;
import unnamed.LeaveSpeechRunnable26;
import unnamed.LeaveSpeechRunnable27;
import unnamed.LeaveSpeechRunnable28;
import unnamed.LeaveSpeechRunnable29;
import unnamed.LeaveSpeechRunnable30;
import unnamed.LeaveSpeechRunnable31;
import unnamed.LeaveSpeechRunnable32;
import unnamed.LeaveSpeechRunnable33;
import unnamed.LeaveSpeechRunnable34;
import unnamed.LeaveSpeechRunnable35;
import unnamed.LeaveSpeechRunnable36;
import unnamed.LeaveSpeechRunnable37;
import unnamed.LeaveSpeechRunnable38;
import unnamed.LeaveSpeechRunnable39;
import unnamed.LeaveSpeechRunnable40;
import unnamed.LeaveSpeechRunnable41;
import unnamed.LeaveSpeechRunnable42;
import unnamed.LeaveSpeechRunnable43;
import unnamed.LeaveSpeechRunnable44;
import unnamed.LeaveSpeechRunnable45;
import unnamed.LeaveSpeechRunnable46;
import unnamed.LeaveSpeechRunnable47;

public class LeaveBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {
    /**
     * Leave type the user is applying for. parseLeaveDate calls equalsIgnoreCase on its
     * getPayTypeCode() and getLeaveGroupCode() results, so the object and both codes must be
     * non-null before a spoken date arrives. Pay type "L" sends the dialogue to the hourly-time
     * question. Group "ML" sends it to the claim amount, but only while claimEnabled[0] is true.
     */
    public InputPassPojo currentPojo;
    /**
     * Set to 10 by every "Sorry inaccurate date" retry and by the final "please say again"
     * fallback in parseLeaveDate. The "Incorrect date, try again" branches, taken when a spoken
     * year is below the minimum, leave it unchanged.
     */
    public int promptStep;
    /**
     * Text flag, not a boolean. It starts as "false" and is set to "hourlydate" when the
     * hourly-time question is asked, or to "claimamount" when the claim question is asked inline.
     * Anything that reads it must compare exact strings.
     */
    public String pendingStep = "false";
    /**
     * Receives the accepted end date. On each success, parseLeaveDate calls endate first and then
     * checkingDate, without checking for null, so a listener must be attached before speech
     * results reach this method.
     */
    public LeaveCommandListener commandListener;
    /**
     * Shared by all branches and overwritten on every successful match. It holds the spoken
     * four-digit year when the date includes one; otherwise it holds FieldSchema.calendarField(1).
     * The same value is then passed to daysInMonth to find the month length.
     */
    public int year;
    /**
     * Running text shown in speechView. Each accepted end date adds a line break and then the
     * date, so after the start date it reads as two lines. The final fallback in parseLeaveDate
     * cuts it back to its first line before asking again.
     */
    public String transcript = "";
    /**
     * Displays transcript. parseLeaveDate refreshes it on entry and again after every change to
     * transcript.
     */
    public TextView speechView;
    /**
     * Shows an example phrase for the question being asked, such as "Hint: 9:30 am to 10:30 am"
     * for hourly time or "Hint: 23rd october to 25th october" for a date retry.
     */
    public TextView hintView;
    /**
     * Set to "SpeechIntroDone" in every branch that speaks a new question, always just before the
     * delayed runnable is posted.
     */
    public String speechState;
    /**
     * A final one-element array, so the reference cannot change but the flag inside it can. The
     * element is a boxed Boolean that is unboxed inside the "ML" checks, so it must never be set
     * to null, or those checks throw NullPointerException.
     */
    public final Boolean[] claimEnabled = {false};
    /**
     * Compared with equals("true"), so only that exact lowercase text turns on the branch that
     * cuts the speech at position i + 2. "false", "True" or any other value falls through to the
     * retry prompt.
     */
    public String amountMode = "false";
    /**
     * Rebuilt in every separator branch just before use. A Matcher keeps its search position, so
     * group(1) is valid only after find() has returned true. Each branch calls group only inside
     * the condition that has just succeeded.
     */
    public Matcher fullDateMatcher = null, dayMonthMatcher = null, monthDayMatcher = null;

    /**
     * Callbacks the sheet uses to hand recognized values to its host. parseLeaveDate calls endate
     * with one end date in the form "day month year", and checkingDate with startDate, a line
     * break and the same end date, so the host receives both dates as two lines.
     */
    public interface LeaveCommandListener {
        // Leave group
        void sendtitle(String shortName);
        void checkingTitle(InputPassPojo pojo);
        void passing_Bundle(InputPassPojo pojo);
        void claim_Amout(String amount);

        // Dates
        void startdate(String date);
        void endate(String date);

        // Times
        void starttime(String time);
        void endtime(String time);

        // Reason
        void reason(String reasoning);

        // Separate "checking" callbacks
        void checkingDate(String dateText);
        void checking_HourlyTime(String hourlyText);
        void checking_reason(String reasonText);
        void checking_claimAmount(String amountText);
    }

    // Reads the end date spoken after the start date ("to", "and", "till" or "2" as separator)
    // and moves on to the next prompt.
    @SuppressLint("SetTextI18n")
    public final void parseLeaveDate(int i, String spokenBuilder, String startDate) {
        // Shows the current transcript before any parsing, so the view is up to date even on paths
        // that never touch transcript. spokenBuilder is the whole recognized utterance. startDate
        // is the start date already accepted, which is used to locate the next word and is
        // repeated in checkingDate. i is read only by the amountMode branch.
        speechView.setText(transcript);
        // A null next word means nothing followed the start date, so the else branch at the bottom
        // goes straight to the next question without an end date. Otherwise the separator is tried
        // in this order: "to", "and", "till", " 2", a word starting with '2', then amountMode.
        // Each test calls getNextWord again with the same arguments, so the branches rely on it
        // returning the same word every time.
        if (getNextWord(spokenBuilder, startDate) != null) {
            // requireNonNull throws NullPointerException if this repeated getNextWord call returns
            // null even though the first call did not. The match ignores case, so "To" and "TO"
            // are accepted.
            if (Objects.requireNonNull(getNextWord(spokenBuilder, startDate)).equalsIgnoreCase("to")) {
                // indexOf finds the first " to" anywhere in the utterance, and the cut starts two
                // characters into it. For "23rd october to 25th october" the cut is at the 'o' of
                // "to", giving "o 25th october". The patterns below use find(), so they search
                // past the leftover letter.
                String datePart2 = spokenBuilder.substring(spokenBuilder.indexOf(" to") + 2, spokenBuilder.length());
                // Day, then an optional st/nd/rd/th suffix, a space, a word of up to 10
                // characters, a space and exactly four digits. Example: "25th october" followed by
                // a four-digit year. Group 1 wraps the whole pattern, so it holds the entire date.
                fullDateMatcher= Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(datePart2);
                // Day, optional suffix, space, word, with no year. On "o 25th october" it finds
                // "25th october". It would also match the first two words of a full date, which is
                // why the full-date pattern is tried first.
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(datePart2);
                // Word then day, for "october 25th" word order. On "o october 25th" the first
                // candidate "o o" fails the digit test, so find() moves on and returns "october
                // 25th".
                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(datePart2);
                // The chain is tried from most to least specific, and each find() runs only when
                // the previous test failed. containsMonthName rejects matches whose word is not a
                // month, so a non-month word falls through to the next shape instead of being
                // accepted.
                if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                    // Splits on single spaces. parts[0] is the day with its suffix, parts[1] the
                    // month word and parts[2] the four-digit year. A match that used any other
                    // whitespace character would not split into three parts here.
                    String[] parts = fullDateMatcher.group(1).split(" ");
                    String day = removeOrdinalSuffix(parts[0]);
                    String month = parts[1], year1 = parts[2];
                    int month1 = monthNumber(month);
                    // Overwrites the shared year field with the spoken year. parseInt cannot fail
                    // here, because the pattern captured exactly four digits.
                    year = Integer.parseInt(year1);
                    // The lower bound for a spoken year. Years below it take the "Incorrect date"
                    // branch further down instead of the month-length check.
                    int minYear = FieldSchema.calendarField(1);
                    // The month length is computed from the spoken year before that year is
                    // validated, so daysInMonth receives whatever year was said.
                    int maxDays = daysInMonth(year, month1);
                    if (year >= minYear) {
                        // Only the upper bound is compared: day is accepted while it does not
                        // exceed maxDays for that month and year. day must contain digits only by
                        // now, or Integer.parseInt throws NumberFormatException.
                        if (maxDays >= Integer.parseInt(day)) {
                            // The listener gets the end date as day, month and spoken year joined
                            // by single spaces. The day is the removeOrdinalSuffix result, not the
                            // raw "25th".
                            commandListener.endate(day + " " + month + " " + year1);
                            // Adds a line break and the end date to transcript, using the year
                            // text exactly as spoken. This is the same shape the no-year branches
                            // produce with insert.
                            StringBuilder speechBuilder = new StringBuilder().append(transcript);
                            speechBuilder.append("\n").append(day).append(" ");
                            transcript = speechBuilder.append(month).append(" ").append(year1).toString();
                            speechView.setText(transcript);
                            // Both dates go to the host in one string, start date first, separated
                            // by a line break.
                            commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year1);
                            // The hourly pay type is checked before the "ML" claim group, so a
                            // leave that matches both is asked for times, not for a claim amount.
                            if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                pendingStep = "hourlydate";
                                speak("Ok ,what time would you like to apply hourly leave");
                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                speechState = ("SpeechIntroDone");
                                // new Handler() with no argument binds to the calling thread's
                                // Looper, so this method must run on a thread that has one. The
                                // runnable fires 1500 ms later, after the hourly question has been
                                // handed to speak.
                                new Handler().postDelayed(new LeaveSpeechRunnable1(this), 1500);

                            } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                // Claim-amount question for the "ML" group when claimEnabled[0] is
                                // true. Here it is delegated to askClaimAmount with the current
                                // leave type.
                                askClaimAmount(currentPojo);
                            } else {
                                speechView.setText(transcript);
                                // Neither hourly leave nor claim applies, so the dialogue moves on
                                // to the reason question.
                                askLeaveReason();
                            }
                        } else {
                            // The day is larger than maxDays, for example 31 with a 30-day month.
                            // The user is asked again, promptStep becomes 10 and a date hint is
                            // shown.
                            speak("Sorry inaccurate date,On which date you want leave");
                            promptStep = 10;
                            speechState = ("SpeechIntroDone");
                            hintView.setText("Hint: 23rd october to 25th october");
                            new Handler().postDelayed(new LeaveSpeechRunnable2(this), 1500);
                        }
                    } else {
                        // The spoken year is below minYear. Unlike the retry above, promptStep
                        // keeps its value. This "to" branch posts LeaveBottomSheetDismissRunnable,
                        // while the other separators post a speech runnable here.
                        speak("Incorrect date,try again");
                        hintView.setText("Hint: 23rd october to 25th october");
                        speechState = ("SpeechIntroDone");
                        new Handler().postDelayed(new LeaveBottomSheetDismissRunnable(this), 1500);
                    }
                } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                    String[] parts = dayMonthMatcher.group(1).split(" ");
                    String day = removeOrdinalSuffix(parts[0]);
                    String month = parts[1];
                    int monthy = monthNumber(month);
                    // No year was spoken, so the shared year field takes
                    // FieldSchema.calendarField(1), and that value appears in both endate and the
                    // transcript.
                    year = FieldSchema.calendarField(1);
                    int maxDays = daysInMonth(year, monthy);
                    // Same upper-bound test as the full-date branch, but against the month length
                    // in the year just assigned.
                    if (maxDays >= Integer.parseInt(day)) {
                        commandListener.endate(day+" "+month+" "+year);
                        // Builds "day month year" first, then puts transcript and a line break in
                        // front. The result matches the full-date branch: old text, a new line,
                        // then the end date.
                        StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                        speechBuilder.insert(0, transcript + "\n");
                        transcript = speechBuilder.toString();
                        speechView.setText(transcript);
                        // The end date here carries the year taken from FieldSchema, not a spoken
                        // one.
                        commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                        if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                            pendingStep = "hourlydate";
                            speak("Ok ,what time would you like to apply hourly leave");
                            speechState = ("SpeechIntroDone");
                            hintView.setText("Hint: 9:30 am to 10:30 am");
                            // Same hourly prompt as the full-date branch, posting
                            // LeaveSpeechRunnable3 after 1500 ms.
                            new Handler().postDelayed(new LeaveSpeechRunnable3(this), 1500);

                        } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                            askClaimAmount(currentPojo);
                        } else {
                            speechView.setText(transcript);
                            askLeaveReason();
                        }
                    } else {
                        // No-year day too large for the month: ask again with the date hint and
                        // promptStep set to 10.
                        speak("Sorry inaccurate date,On which date you want leave");
                        promptStep = 10;
                        speechState = ("SpeechIntroDone");
                        hintView.setText("Hint: 23rd october to 25th october");
                        new Handler().postDelayed(new LeaveSpeechRunnable4(this), 1500);
                    }
                } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                    // Here parts[0] is the month word and parts[1] the day with its suffix. The
                    // rest follows the day-first branch.
                    String[] parts = monthDayMatcher.group(1).split(" ");
                    String month = parts[0];
                    String day = removeOrdinalSuffix(parts[1]);
                    int monthy = monthNumber(month);
                    // The month-first form has no year either, so year again comes from
                    // FieldSchema.calendarField(1).
                    year = FieldSchema.calendarField(1);
                    int maxDays = daysInMonth(year, monthy);
                    if (maxDays >= Integer.parseInt(day)) {
                        commandListener.endate(day+" "+month+" "+year);
                        StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                        speechBuilder.insert(0, transcript + "\n");
                        transcript = speechBuilder.toString();
                        speechView.setText(transcript);
                        commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                        if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                            pendingStep = "hourlydate";
                            speak("Ok ,what time would you like to apply hourly leave");
                            hintView.setText("Hint: 9:30 am to 10:30 am");
                            speechState = ("SpeechIntroDone");
                            new Handler().postDelayed(new LeaveSpeechRunnable5(this), 1500);

                        } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                            speechView.setText(transcript);
                            // The inline path sets pendingStep to "claimamount", shows a dollar
                            // hint and posts LeaveSheetHideTask after 1500 ms.
                            pendingStep = ("claimamount");
                            speechState = ("SpeechIntroDone");
                            speak("Ok ,Tell me the claim amount?");
                            hintView.setText("Hint: 50 dollars");
                            new Handler().postDelayed(new LeaveSheetHideTask(this), 1500);
                        } else {
                            speechView.setText(transcript);
                            askLeaveReason();
                        }
                    } else {
                        // Month-first date with a day beyond the month length: same retry prompt,
                        // promptStep 10.
                        speak("Sorry inaccurate date,On which date you want leave");
                        promptStep = 10;
                        speechState = ("SpeechIntroDone");
                        hintView.setText("Hint: 23rd october to 25th october");
                        new Handler().postDelayed(new LeaveSpeechRunnable6(this), 1500);
                    }
                } else {
                    // None of the three shapes matched with a real month name after "to". The date
                    // question is asked again with promptStep 10 and LeaveSpeechRunnable7 is
                    // posted.
                    speak("Sorry inaccurate date,On which date you want leave");
                    hintView.setText("Hint: 23rd october to 25th october");
                    promptStep = 10;
                    speechState = ("SpeechIntroDone");
                    new Handler().postDelayed(new LeaveSpeechRunnable7(this), 1500);
                }
            }
            else {
                // The "and" separator repeats the "to" logic. The cut begins two characters into
                // the first " and", so "23rd october and 25th october" leaves "nd 25th october"
                // for the patterns.
                if (Objects.requireNonNull(getNextWord(spokenBuilder, startDate)).equalsIgnoreCase("and")) {
                    // indexOf searches the whole utterance, so the first " and" found decides
                    // where the end-date text begins.
                    String datePart2 = spokenBuilder.substring(spokenBuilder.indexOf(" and") + 2, spokenBuilder.length());
                    fullDateMatcher= Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(datePart2);
                    dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(datePart2);
                    monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(datePart2);

                    // Full date with a four-digit year is again tried first, so that the day-month
                    // pattern cannot take just its first two words.
                    if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                        String[] parts = fullDateMatcher.group(1).split(" ");
                        String day = removeOrdinalSuffix(parts[0]);
                        String month = parts[1], year1 = parts[2];
                        int month1 = monthNumber(month);
                        // The spoken year replaces the shared year field before the minimum-year
                        // test.
                        year = Integer.parseInt(year1);
                        int minYear = FieldSchema.calendarField(1);
                        int maxDays = daysInMonth(year, month1);
                        // Years below FieldSchema.calendarField(1) are refused before the day is
                        // examined.
                        if (year >= minYear) {
                            if (maxDays >= Integer.parseInt(day)) {
                                // Same endate format as the "to" branch: day without suffix, month
                                // word, spoken year.
                                commandListener.endate(day + " " + month + " " + year1);
                                StringBuilder speechBuilder = new StringBuilder().append(transcript);
                                speechBuilder.append("\n").append(day).append(" ");
                                transcript = speechBuilder.append(month).append(" ").append(year1).toString();
                                speechView.setText(transcript);
                                commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year1);
                                // Hourly pay type again takes precedence over the "ML" claim
                                // question.
                                if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                    pendingStep = "hourlydate";
                                    speak("Ok ,what time would you like to apply hourly leave");
                                    hintView.setText("Hint: 9:30 am to 10:30 am");
                                    speechState = ("SpeechIntroDone");
                                    // The hourly question's follow-up for the "and" full-date case
                                    // is LeaveSpeechRunnable8.
                                    new Handler().postDelayed(new LeaveSpeechRunnable8(this), 1500);

                                } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                    askClaimAmount(currentPojo);
                                } else {
                                    speechView.setText(transcript);
                                    askLeaveReason();
                                }
                            } else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                promptStep = 10;
                                speechState = ("SpeechIntroDone");
                                hintView.setText("Hint: 23rd october to 25th october");
                                new Handler().postDelayed(new LeaveSpeechRunnable9(this), 1500);
                            }
                        } else {
                            // A year below the minimum after "and" keeps promptStep unchanged.
                            // Unlike the "to" branch, it posts LeaveSpeechRunnable10.
                            speak("Incorrect date,try again");
                            hintView.setText("Hint: 23rd october to 25th october");
                            speechState = ("SpeechIntroDone");
                            new Handler().postDelayed(new LeaveSpeechRunnable10(this), 1500);
                        }
                    } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                        String[] parts = dayMonthMatcher.group(1).split(" ");
                        String day = removeOrdinalSuffix(parts[0]);
                        String month = parts[1];
                        int monthy = monthNumber(month);
                        // As in the other no-year branches, the year comes from
                        // FieldSchema.calendarField(1).
                        year = FieldSchema.calendarField(1);
                        int maxDays = daysInMonth(year, monthy);
                        if (maxDays >= Integer.parseInt(day)) {
                            commandListener.endate(day+" "+month+" "+year);
                            // The end date is written after a line break, following the existing
                            // transcript.
                            StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                            speechBuilder.insert(0, transcript + "\n");
                            transcript = speechBuilder.toString();
                            speechView.setText(transcript);
                            commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                            if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                pendingStep = "hourlydate";
                                speak("Ok ,what time would you like to apply hourly leave");
                                speechState = ("SpeechIntroDone");
                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                // This branch posts LeaveBottomSheetCommandsTask rather than a
                                // numbered speech runnable.
                                new Handler().postDelayed(new LeaveBottomSheetCommandsTask(this), 1500);

                            } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                askClaimAmount(currentPojo);
                            } else {
                                speechView.setText(transcript);
                                askLeaveReason();
                            }
                        } else {
                            speak("Sorry inaccurate date,On which date you want leave");
                            promptStep = 10;
                            hintView.setText("Hint: 23rd october to 25th october");
                            speechState = ("SpeechIntroDone");
                            new Handler().postDelayed(new LeaveSpeechRunnable11(this), 1500);
                        }
                    } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                        String[] parts = monthDayMatcher.group(1).split(" ");
                        String month = parts[0];
                        String day = removeOrdinalSuffix(parts[1]);
                        int monthy = monthNumber(month);
                        year = FieldSchema.calendarField(1);
                        int maxDays = daysInMonth(year, monthy);
                        if (maxDays >= Integer.parseInt(day)) {
                            commandListener.endate(day+" "+month+" "+year);
                            StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                            speechBuilder.insert(0, transcript + "\n");
                            transcript = speechBuilder.toString();
                            speechView.setText(transcript);
                            commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                            if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                pendingStep = "hourlydate";
                                speak("Ok ,what time would you like to apply hourly leave");
                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new LeaveSpeechRunnable12(this), 1500);

                            } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                speechView.setText(transcript);
                                pendingStep = ("claimamount");
                                speechState = ("SpeechIntroDone");
                                speak("Ok ,Tell me the claim amount?");
                                hintView.setText("Hint: 50 dollars");
                                new Handler().postDelayed(new LeaveSpeechRunnable13(this), 1500);
                            } else {
                                speechView.setText(transcript);
                                askLeaveReason();
                            }
                        } else {
                            speak("Sorry inaccurate date,On which date you want leave");
                            promptStep = 10;
                            speechState = ("SpeechIntroDone");
                            hintView.setText("Hint: 23rd october to 25th october");
                            new Handler().postDelayed(new LeaveSpeechRunnable14(this), 1500);
                        }
                    } else {
                        // Nothing after "and" formed a date with a month name, so the date
                        // question is repeated.
                        speak("Sorry inaccurate date,On which date you want leave");
                        hintView.setText("Hint: 23rd october to 25th october");
                        promptStep = 10;
                        speechState = ("SpeechIntroDone");
                        new Handler().postDelayed(new LeaveSpeechRunnable15(this), 1500);
                    }
                } else {
                    // The "till" separator follows the same three-shape logic. The cut starts two
                    // characters into " till", so "ill 25th october" is what the patterns search.
                    if (Objects.requireNonNull(getNextWord(spokenBuilder, startDate)).equalsIgnoreCase("till")) {
                        String datePart2 = spokenBuilder.substring(spokenBuilder.indexOf(" till") + 2, spokenBuilder.length());
                        fullDateMatcher= Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(datePart2);
                        dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(datePart2);
                        monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(datePart2);

                        // Full date with a year after "till", checked against the minimum year and
                        // then the month length.
                        if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                            String[] parts = fullDateMatcher.group(1).split(" ");
                            String day = removeOrdinalSuffix(parts[0]);
                            String month = parts[1], year1 = parts[2];
                            int month1 = monthNumber(month);
                            // The shared year takes the spoken value here as well.
                            year = Integer.parseInt(year1);
                            int minYear = FieldSchema.calendarField(1);
                            int maxDays = daysInMonth(year, month1);
                            if (year >= minYear) {
                                if (maxDays >= Integer.parseInt(day)) {
                                    // endate gets the spoken year text, year1, not the int field.
                                    commandListener.endate(day+" "+month+" "+ year1);
                                    StringBuilder speechBuilder = new StringBuilder().append(transcript);
                                    speechBuilder.append("\n").append(day).append(" ");
                                    transcript = speechBuilder.append(month).append(" ").append(year1).toString();
                                    speechView.setText(transcript);
                                    commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year1);
                                    // Hourly pay type first, then the "ML" claim group, then
                                    // reason.
                                    if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        pendingStep = "hourlydate";
                                        speak("Ok ,what time would you like to apply hourly leave");
                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        speechState = ("SpeechIntroDone");
                                        new Handler().postDelayed(new LeaveSpeechRunnable16(this), 1500);

                                    } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                        askClaimAmount(currentPojo);
                                    } else {
                                        speechView.setText(transcript);
                                        askLeaveReason();
                                    }
                                } else {
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    speechState = ("SpeechIntroDone");
                                    promptStep = 10;
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    new Handler().postDelayed(new LeaveSpeechRunnable17(this), 1500);
                                }
                            } else {
                                // Year below the minimum after "till": promptStep is not changed
                                // and LeaveSpeechRunnable18 follows.
                                speak("Incorrect date,try again");
                                hintView.setText("Hint: 23rd october to 25th october");
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new LeaveSpeechRunnable18(this), 1500);
                            }
                        } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                            String[] parts = dayMonthMatcher.group(1).split(" ");
                            String day = removeOrdinalSuffix(parts[0]);
                            String month = parts[1];
                            int monthy = monthNumber(month);
                            year = FieldSchema.calendarField(1);
                            int maxDays = daysInMonth(year, monthy);
                            // Accepts the day only while it does not exceed that month's length.
                            if (maxDays >= Integer.parseInt(day)) {
                                commandListener.endate(day+" "+month+" "+year);
                                StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                                speechBuilder.insert(0, transcript + "\n");
                                transcript = speechBuilder.toString();
                                speechView.setText(transcript);
                                commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                                if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                    pendingStep = "hourlydate";
                                    speak("Ok ,what time would you like to apply hourly leave");
                                    speechState = ("SpeechIntroDone");
                                    hintView.setText("Hint: 9:30 am to 10:30 am");
                                    new Handler().postDelayed(new LeaveSpeechRunnable19(this), 1500);

                                } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                    askClaimAmount(currentPojo);
                                } else {
                                    speechView.setText(transcript);
                                    askLeaveReason();
                                }
                            } else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                promptStep = 10;
                                hintView.setText("Hint: 23rd october to 25th october");
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new LeaveSpeechRunnable20(this), 1500);
                            }
                        } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                            String[] parts = monthDayMatcher.group(1).split(" ");
                            String month = parts[0];
                            String day = removeOrdinalSuffix(parts[1]);
                            int monthy = monthNumber(month);
                            year = FieldSchema.calendarField(1);
                            int maxDays = daysInMonth(year, monthy);
                            if (maxDays >= Integer.parseInt(day)) {
                                commandListener.endate(day+" "+month+" "+year);
                                StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                                speechBuilder.insert(0, transcript + "\n");
                                transcript = speechBuilder.toString();
                                speechView.setText(transcript);
                                commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                                if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                    pendingStep = "hourlydate";
                                    speak("Ok ,what time would you like to apply hourly leave");
                                    hintView.setText("Hint: 9:30 am to 10:30 am");
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new LeaveSpeechRunnable21(this), 1500);

                                } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                    speechView.setText(transcript);
                                    pendingStep = ("claimamount");
                                    speechState = ("SpeechIntroDone");
                                    speak("Ok ,Tell me the claim amount?");
                                    hintView.setText("Hint: 50 dollars");
                                    new Handler().postDelayed(new LeaveSpeechRunnable22(this), 1500);
                                } else {
                                    speechView.setText(transcript);
                                    askLeaveReason();
                                }
                            } else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                promptStep = 10;
                                speechState = ("SpeechIntroDone");
                                hintView.setText("Hint: 23rd october to 25th october");
                                new Handler().postDelayed(new LeaveSpeechRunnable23(this), 1500);
                            }
                        } else {
                            // No date after "till". The retry posts LeaveCommandsRefreshRunnable.
                            speak("Sorry inaccurate date,On which date you want leave");
                            hintView.setText("Hint: 23rd october to 25th october");
                            promptStep = 10;
                            speechState = ("SpeechIntroDone");
                            new Handler().postDelayed(new LeaveCommandsRefreshRunnable(this), 1500);
                        }

                    } //TILL
                    else {
                        // Matches only when getNextWord returns exactly a space followed by 2. The
                        // cut starts right after the digit of the first " 2" in the utterance, so
                        // an earlier " 2" inside the start date would move it.
                        if (Objects.requireNonNull(getNextWord(spokenBuilder, startDate)).equalsIgnoreCase(" 2")) {
                            // indexOf plus 2 skips both the space and the '2', so the patterns
                            // search whatever follows that digit.
                            String datePart2 = spokenBuilder.substring(spokenBuilder.indexOf(" 2") + 2, spokenBuilder.length());
                            fullDateMatcher= Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(datePart2);
                            dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(datePart2);
                            monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(datePart2);

                            // Same full-date test as the word separators: four-digit year, month
                            // name, minimum year, month length.
                            if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                                String[] parts = fullDateMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1], year1 = parts[2];
                                int month1 = monthNumber(month);
                                year = Integer.parseInt(year1);
                                int minYear = FieldSchema.calendarField(1);
                                int maxDays = daysInMonth(year, month1);
                                // A spoken year below FieldSchema.calendarField(1) is refused here
                                // as in the other separators.
                                if (year >= minYear) {
                                    if (maxDays >= Integer.parseInt(day)) {
                                        commandListener.endate(day+" "+month+" "+ year1);
                                        StringBuilder speechBuilder = new StringBuilder().append(transcript);
                                        speechBuilder.append("\n").append(day).append(" ");
                                        transcript = speechBuilder.append(month).append(" ").append(year1).toString();
                                        speechView.setText(transcript);
                                        commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year1);
                                        if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            pendingStep = "hourlydate";
                                            speak("Ok ,what time would you like to apply hourly leave");
                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = ("SpeechIntroDone");
                                            new Handler().postDelayed(new LeaveSpeechRunnable24(this), 1500);

                                        } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                            askClaimAmount(currentPojo);
                                        } else {
                                            speechView.setText(transcript);
                                            askLeaveReason();
                                        }
                                    } else {
                                        speak("Sorry inaccurate date,On which date you want leave");
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        promptStep = 10;
                                        speechState = ("SpeechIntroDone");
                                        new Handler().postDelayed(new LeaveSpeechRunnable25(this), 1500);
                                    }
                                } else {
                                    // This year-too-early retry posts LeaveSpeechRunnable26 and
                                    // does not touch promptStep.
                                    speak("Incorrect date,try again");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new LeaveSpeechRunnable26(this), 1500);
                                }
                            } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                String[] parts = dayMonthMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1];
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(1);
                                int maxDays = daysInMonth(year, monthy);
                                if (maxDays >= Integer.parseInt(day)) {
                                    commandListener.endate(day+" "+month+" "+year);
                                    StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                                    speechBuilder.insert(0, transcript + "\n");
                                    transcript = speechBuilder.toString();
                                    speechView.setText(transcript);
                                    commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                                    if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        pendingStep = "hourlydate";
                                        speak("Ok ,what time would you like to apply hourly leave");
                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        speechState = ("SpeechIntroDone");
                                        new Handler().postDelayed(new LeaveSpeechRunnable27(this), 1500);

                                    } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                        askClaimAmount(currentPojo);
                                    } else {
                                        speechView.setText(transcript);
                                        askLeaveReason();
                                    }
                                } else {
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    promptStep = 10;
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new LeaveSpeechRunnable28(this), 1500);
                                }
                            } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(0))) {
                                // The month word comes first and the day second in this split.
                                String[] parts = monthDayMatcher.group(1).split(" ");
                                String month = parts[0];
                                String day = removeOrdinalSuffix(parts[1]);
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(1);
                                int maxDays = daysInMonth(year, monthy);
                                if (maxDays >= Integer.parseInt(day)) {
                                    commandListener.endate(day+" "+month+" "+year);
                                    StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                                    speechBuilder.insert(0, transcript + "\n");
                                    transcript = speechBuilder.toString();
                                    speechView.setText(transcript);
                                    commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                                    if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        pendingStep = "hourlydate";
                                        speak("Ok ,what time would you like to apply hourly leave");
                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        speechState = ("SpeechIntroDone");
                                        new Handler().postDelayed(new LeaveSpeechRunnable29(this), 1500);

                                    } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                        // Unlike the month-first branches of "to", "and" and
                                        // "till", this one uses askClaimAmount instead of an
                                        // inline claim prompt.
                                        askClaimAmount(currentPojo);
                                    } else {
                                        speechView.setText(transcript);
                                        askLeaveReason();
                                    }

                                } else {
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    promptStep = 10;
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new LeaveSpeechRunnable30(this), 1500);
                                }
                            } else {
                                // Nothing after " 2" formed a valid date. The retry posts
                                // LeaveSheetRefreshTask.
                                speak("Sorry inaccurate date,On which date you want leave");
                                promptStep = 10;
                                hintView.setText("Hint: 23rd october to 25th october");
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new LeaveSheetRefreshTask(this), 1500);
                            }
                        }
                        else if (Character.compare(getNextWord(spokenBuilder, startDate).charAt(0),'2')==0) {
                            // Cuts after the last '2' anywhere in the utterance, not after the
                            // separator word. Any '2' later in the text, including one inside the
                            // end date, sets the cut point.
                            String datePart2 = spokenBuilder.substring(spokenBuilder.lastIndexOf("2") + 1, spokenBuilder.length());
                            fullDateMatcher= Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(datePart2);
                            dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(datePart2);
                            monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(datePart2);

                            // The same three shapes are tried on the text after that last '2'.
                            if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                                String[] parts = fullDateMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1], year1 = parts[2];
                                int month1 = monthNumber(month);
                                // The spoken year replaces the shared year field before
                                // validation.
                                year = Integer.parseInt(year1);
                                int minYear = FieldSchema.calendarField(1);
                                int maxDays = daysInMonth(year, month1);
                                // The minimum-year test comes before the month-length test, as in
                                // every full-date branch.
                                if (year >= minYear) {

                                    if (maxDays >= Integer.parseInt(day)) {
                                        commandListener.endate(day+" "+month+" "+year1);
                                        StringBuilder speechBuilder = new StringBuilder().append(transcript);
                                        speechBuilder.append("\n").append(day).append(" ");
                                        transcript = speechBuilder.append(month).append(" ").append(year1).toString();
                                        speechView.setText(transcript);
                                        commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year1);
                                        if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            pendingStep = "hourlydate";
                                            speak("Ok ,what time would you like to apply hourly leave");
                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = ("SpeechIntroDone");
                                            new Handler().postDelayed(new LeaveSpeechRunnable31(this), 1500);

                                        } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                            askClaimAmount(currentPojo);
                                        } else {
                                            speechView.setText(transcript);
                                            askLeaveReason();
                                        }
                                    } else {
                                        speak("Sorry inaccurate date,On which date you want leave");
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        promptStep = 10;
                                        speechState = ("SpeechIntroDone");
                                        new Handler().postDelayed(new LeaveSpeechRunnable32(this), 1500);
                                    }
                                } else {
                                    // Year below the minimum: the retry posts
                                    // LeaveSpeechRunnable33 and leaves promptStep alone.
                                    speak("Incorrect date,try again");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new LeaveSpeechRunnable33(this), 1500);
                                }
                            } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                String[] parts = dayMonthMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1];
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(1);
                                int maxDays = daysInMonth(year, monthy);
                                if (maxDays >= Integer.parseInt(day)) {
                                    commandListener.endate(day+" "+month+" "+year);
                                    StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                                    speechBuilder.insert(0, transcript + "\n");
                                    transcript = speechBuilder.toString();
                                    speechView.setText(transcript);
                                    commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                                    if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        pendingStep = "hourlydate";
                                        speak("Ok ,what time would you like to apply hourly leave");
                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        speechState = ("SpeechIntroDone");
                                        new Handler().postDelayed(new LeaveSpeechRunnable34(this), 1500);

                                    } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                        askClaimAmount(currentPojo);
                                    } else {
                                        speechView.setText(transcript);
                                        askLeaveReason();
                                    }
                                } else {
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    promptStep = 10;
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new LeaveSpeechRunnable35(this), 1500);
                                }
                            } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(0))) {
                                String[] parts = monthDayMatcher.group(1).split(" ");
                                String month = parts[0];
                                String day = removeOrdinalSuffix(parts[1]);
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(1);
                                int maxDays = daysInMonth(year, monthy);
                                if (maxDays >= Integer.parseInt(day)) {
                                    commandListener.endate(day+" "+month+" "+year);
                                    StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                                    speechBuilder.insert(0, transcript + "\n");
                                    transcript = speechBuilder.toString();
                                    speechView.setText(transcript);
                                    commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                                    if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        pendingStep = "hourlydate";
                                        speak("Ok ,what time would you like to apply hourly leave");
                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        speechState = ("SpeechIntroDone");
                                        new Handler().postDelayed(new LeaveSpeechRunnable36(this), 1500);

                                    } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                        askClaimAmount(currentPojo);
                                    } else {
                                        speechView.setText(transcript);
                                        askLeaveReason();
                                    }
                                } else {
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    promptStep = 10;
                                    speechState = ("SpeechIntroDone");
                                    // A day beyond the month length in this month-first case posts
                                    // LeaveSheetUpdateTask.
                                    new Handler().postDelayed(new LeaveSheetUpdateTask(this), 1500);
                                }
                            } else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                promptStep = 10;
                                hintView.setText("Hint: 23rd october to 25th october");
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new LeaveSpeechRunnable37(this), 1500);
                            }
                        }
                        else if(amountMode.equals("true")){
                            // Everything from i + 2 to the end is searched. The caller's i decides
                            // where the end-date text starts.
                            String datePart2 = spokenBuilder.substring(i + 2, spokenBuilder.length());
                            fullDateMatcher= Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(datePart2);
                            dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(datePart2);
                            monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(datePart2);

                            // The same full-date, day-month and month-day order is applied to this
                            // slice.
                            if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                                String[] parts = fullDateMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1], year1 = parts[2];
                                int month1 = monthNumber(month);
                                // The spoken year is stored in the shared field as in the other
                                // full-date branches.
                                year = Integer.parseInt(year1);
                                int minYear = FieldSchema.calendarField(1);
                                int maxDays = daysInMonth(year, month1);
                                if (year >= minYear) {
                                    if (maxDays >= Integer.parseInt(day)) {
                                        commandListener.endate(day+" "+month+" "+year1);
                                        StringBuilder speechBuilder = new StringBuilder().append(transcript);
                                        speechBuilder.append("\n").append(day).append(" ");
                                        transcript = speechBuilder.append(month).append(" ").append(year1).toString();
                                        speechView.setText(transcript);
                                        commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year1);
                                        if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            pendingStep = "hourlydate";
                                            speak("Ok ,what time would you like to apply hourly leave");
                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = ("SpeechIntroDone");
                                            new Handler().postDelayed(new LeaveSpeechRunnable38(this), 1500);

                                        } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                            askClaimAmount(currentPojo);
                                        } else {
                                            speechView.setText(transcript);
                                            askLeaveReason();
                                        }
                                    } else {
                                        speak("Sorry inaccurate date,On which date you want leave");
                                        promptStep = 10;
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        speechState = ("SpeechIntroDone");
                                        new Handler().postDelayed(new LeaveSpeechRunnable39(this), 1500);
                                    }
                                } else {
                                    // Year below the minimum: the retry posts
                                    // LeaveSpeechRunnable40 without changing promptStep.
                                    speak("Incorrect date,try again");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new LeaveSpeechRunnable40(this), 1500);
                                }
                            } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                String[] parts = dayMonthMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1];
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(1);
                                int maxDays = daysInMonth(year, monthy);
                                if (maxDays >= Integer.parseInt(day)) {
                                    commandListener.endate(day+" "+month+" "+year);
                                    StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                                    speechBuilder.insert(0, transcript + "\n");
                                    transcript = speechBuilder.toString();
                                    speechView.setText(transcript);
                                    commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                                    if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        pendingStep = "hourlydate";
                                        speak("Ok ,what time would you like to apply hourly leave");
                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        speechState = ("SpeechIntroDone");
                                        new Handler().postDelayed(new LeaveSpeechRunnable41(this), 1500);

                                    } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                        askClaimAmount(currentPojo);
                                    } else {
                                        speechView.setText(transcript);
                                        askLeaveReason();
                                    }
                                } else {
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    promptStep = 10;
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new LeaveSpeechRunnable42(this), 1500);
                                }
                            } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                                String[] parts = monthDayMatcher.group(1).split(" ");
                                String month = parts[0];
                                String day = removeOrdinalSuffix(parts[1]);
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(1);
                                int maxDays = daysInMonth(year, monthy);
                                if (maxDays >= Integer.parseInt(day)) {
                                    commandListener.endate(day+" "+month+" "+year);
                                    StringBuilder speechBuilder = new StringBuilder().append(day).append(" ").append(month).append(" ").append(year);
                                    speechBuilder.insert(0, transcript + "\n");
                                    transcript = speechBuilder.toString();
                                    speechView.setText(transcript);
                                    commandListener.checkingDate(startDate + "\n" + day + " " + month + " " + year);
                                    if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        pendingStep = "hourlydate";
                                        speak("Ok ,what time would you like to apply hourly leave");
                                        speechState = ("SpeechIntroDone");
                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        new Handler().postDelayed(new LeaveSpeechRunnable43(this), 1500);

                                    } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                        speechView.setText(transcript);
                                        pendingStep = ("claimamount");
                                        speechState = ("SpeechIntroDone");
                                        speak("Ok ,Tell me the claim amount?");
                                        hintView.setText("Hint: 50 dollars");
                                        new Handler().postDelayed(new LeaveSpeechRunnable44(this), 1500);
                                    } else {
                                        speechView.setText(transcript);
                                        askLeaveReason();
                                    }
                                } else {
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    promptStep = 10;
                                    speechState = ("SpeechIntroDone");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    new Handler().postDelayed(new LeaveSpeechRunnable45(this), 1500);
                                }
                            } else {
                                // No date in the amountMode slice, so the date question is
                                // repeated with promptStep 10.
                                speak("Sorry inaccurate date,On which date you want leave");
                                hintView.setText("Hint: 23rd october to 25th october");
                                promptStep = 10;
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new LeaveSpeechRunnable46(this), 1500);
                            }

                        } else{
                            // Keep only the first line of the transcript and ask again
                            transcript = transcript.split("\n")[0];
                            // After the trim, the view shows only the start-date line, so the
                            // rejected text does not stay on screen.
                            speechView.setText(transcript);
                            // Reached when a next word exists but is none of the recognized
                            // separators and amountMode is not "true".
                            speak("Oops NOT GET PROPER DATE,Please say again");
                            hintView.setText("Hint: 23rd october to 25th october");
                            promptStep = 10;
                            speechState = ("SpeechIntroDone");
                            // The retry is scheduled like the others, 1500 ms later, here with
                            // LeaveSheetHideTaskAlt.
                            new Handler().postDelayed(new LeaveSheetHideTaskAlt(this), 1500);
                        }
                    }
                }
            }
        } else {
            // No word follows the start date, so no end date is recorded. The "ML" claim check
            // comes before the hourly check here, the reverse of the matched-date branches, so a
            // leave matching both is asked for a claim amount.
            if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                askClaimAmount(currentPojo);
            } else {
                if (currentPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                    // Hourly leave without an end date still sets pendingStep to "hourlydate" and
                    // schedules LeaveSpeechRunnable47 after 1500 ms.
                    pendingStep = "hourlydate";
                    speechState = ("SpeechIntroDone");
                    speak("Ok ,what time would you like to apply hourly leave");
                    hintView.setText("Hint: 9:30 am to 10:30 am");
                    new Handler().postDelayed(new LeaveSpeechRunnable47(this), 1500);

                } else {
                    // Neither claim nor hourly applies, so the reason question follows directly.
                    askLeaveReason();
                }
            }
        }
    }
}
