/*
 * Turns spoken leave requests into form values inside a bottom sheet that also acts as the speech
 * RecognitionListener. Each step speaks a prompt, shows a hint, records in the string fields
 * pendingStep, promptStep and speechState which answer it waits for, then reopens voice input
 * after 1.5 seconds. Date commands are split at a keyword into the text before and after it. The
 * parse methods fill in a missing month, keep the resulting matcher in a shared field and check
 * the day against its month. Accepted dates are appended to transcript, sent to
 * LeaveCommandListener as start, end and checking date, and handed on to parseLeaveDate.
 */
package com.obvatra.mobileattendancenew.voice;

import android.os.Handler;
import android.speech.RecognitionListener;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.CalendarUtils;

/**
 * One instance carries the whole conversation state in public fields, so the parse methods and the
 * other members of the class share it without passing it between calls.
 */
public class LeaveBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {

    /**
     * Matchers kept between calls: the parse methods assign dayMonthMatcher and monthDayMatcher,
     * and handleMatchedDate reads dayMonthMatcher and fallbackDateMatcher without creating them,
     * so they must be set before it runs; all start null.
     */
    public Matcher dayMonthMatcher = null, fallbackDateMatcher = null, monthDayMatcher = null;
    /**
     * speechView shows the transcript, and hintView shows an example answer for the current
     * prompt.
     */
    public TextView speechView;
    public TextView hintView;
    /**
     * Each accepted date is appended here on its own line after a newline; a failed date parse in
     * parseDateWithMonth cuts it back to its first line.
     */
    public String transcript = "";
    public LeaveCommandListener commandListener;
    /**
     * Set to 10 whenever a date is rejected and asked for again.
     */
    public int promptStep;

    /**
     * amountMode and pendingStep start as the text "false" and are used as string flags:
     * askLeaveReason tests pendingStep for "claimamount" and rewrites it, and parseDayMonthDate
     * sets amountMode to "true" only on its "12" path. speechState is set to "SpeechIntroDone"
     * before each re-prompt.
     */
    public String commandType, amountMode = "false",  pendingStep = "false", lastResult,speechState;
    /**
     * Receives every value the dialog extracts. For a single parsed date, startdate, endate and
     * checkingDate all get the same text, so start and end are equal at that point.
     */
    public interface LeaveCommandListener {
        void checking_claimAmount(String checkeing);
        void checking_HourlyTime(String checkeing);
        void passing_Bundle(InputPassPojo passPojo);
        void reason(String leaveReson);
        void startdate(String startdate);
        void endate(String startdate);
        void starttime(String starttime);
        void endtime(String endtime);
        void claim_Amout(String amount);
        void sendtitle(String trasectitle);
        void checking_reason(String checkingReason);
        void checkingTitle(InputPassPojo passPojo);
        void checkingDate(String checkeing);
    }


	
	/**
	 * Chooses the follow-up question from pendingStep: a step containing "claimamount" leads to
	 * the medical-reason prompt, and any other value leads to the optional-reason prompt. Each
	 * branch replaces pendingStep with the step the next answer belongs to.
	 */
	public final void askLeaveReason() {
        if (pendingStep.contains("claimamount")){
            String leavemedical = "Ok ,Why you want medical leave ?";
            speak(leavemedical);
            hintView.setText("Hint: Because suffereing from fever");
            pendingStep = "LeaveReason";
            // Only this branch sets lastResult; the other leaves its previous value.
            lastResult = "annual";
            speechState = "SpeechIntroDone";
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, normally the main thread. Voice input reopens 1500 ms after the
            // prompt is spoken rather than at the same moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startVoiceInput();
                }
            },1500);
        }else {
            String leaveReason = "Ok ,Please state your reason if not say no";
            speak(leaveReason);
            hintView.setText("Hint: No");
            // The answer, including a plain "no", is expected under the checkReason step.
            pendingStep = "checkReason";
            speechState = "SpeechIntroDone";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startVoiceInput();
                }
            },1500);

        }

    }


	
    /**
     * Parses a spoken date range in which the day comes before the month word
     * (e.g. "23rd October"), split at the given keyword:
     *
     *   - Day and month on both sides      : handleMatchedDate() validates and
     *                                        commits the date.
     *   - Day and month after the keyword  : the month is inserted after the first
     *                                        day (or the month before it when the
     *                                        first day is not smaller than the
     *                                        second), then the first date is
     *                                        validated against the days in its month.
     *   - No day and month after keyword   : keeps only the first transcript line
     *                                        and asks for the date again.
     */
    public final void parseDateWithMonth(String dateCommand, String keyword) {
        // indexOf finds the first occurrence of keyword. If keyword is absent it returns -1 and
        // substring throws StringIndexOutOfBoundsException, so callers must pass a keyword present
        // in dateCommand.
        String beforeKeyword = dateCommand.substring(0, dateCommand.indexOf(keyword));
        // The after part keeps the keyword itself: "23rd to 25th october" with "to" gives "23rd "
        // and "to 25th october".
        String afterKeyword = dateCommand.substring(dateCommand.indexOf(keyword), dateCommand.length());

        // Matches a one- or two-digit day, an optional ordinal suffix, one whitespace character
        // and a word of up to ten characters, such as "25th october"; the empty alternative lets
        // "25 october" match too.
        Pattern dayMonthInputs = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})");
        Matcher  dayMonthMatcherBeforeKey = dayMonthInputs.matcher(beforeKeyword);
        Matcher  dayMonthMatcherAfterKey = dayMonthInputs.matcher(afterKeyword);
        // Both halves must hold a day followed by a month word to take the first branch. The &&
        // short-circuits, so the after-key matcher is searched only if the before part succeeded.
        // Because find() continues from its last match, the else-if test then searches past any
        // match already found here. For "23rd to 25th october" the before part "23rd " has no word
        // after the day, so control falls to the else-if.
        if (dayMonthMatcherBeforeKey.find()&&containsMonthName(dayMonthMatcherBeforeKey.group())&&dayMonthMatcherAfterKey.find()&&containsMonthName(dayMonthMatcherAfterKey.group())){

            // handleMatchedDate reads the dayMonthMatcher field, not the two local matchers made
            // here.
            handleMatchedDate(dateCommand);

        }else if (dayMonthMatcherAfterKey.find()) {
            // A day-word pair whose word is not a month name ends the method without any prompt or
            // callback.
            if (containsMonthName(dayMonthMatcherAfterKey.group())) {
                String Date = dayMonthMatcherAfterKey.group();
                // Splitting "25th october" on a single space yields the day token and the month
                // word.
                String[] splitByRegion = Date.split(" ");
                String day = removeOrdinalSuffix(splitByRegion[0]);
                String month = splitByRegion[1];
                Pattern digitMatcher = Pattern.compile("\\d{1,2}(th|rd|st|nd|)");
                // Looks for a bare day number before the keyword, such as "23rd" in "23rd ";
                // without one the method ends silently.
                Matcher dgitMathBefore = digitMatcher.matcher(beforeKeyword);


                if (dgitMathBefore.find()) {
                    String dateBeforeKey = dgitMathBefore.group();
                    // Non-digits are stripped, so "23rd" parses as 23. The regex limits the token
                    // to two digits, so parseInt cannot overflow.
                    int firstDay = Integer.parseInt(dateBeforeKey.replaceAll("[\\D]", ""));

                    String dagr = day.replaceAll("[\\D]", "");
                    int secondDay = Integer.parseInt(dagr);

                    // A strictly smaller first day is taken to share the spoken month. An equal or
                    // larger one goes to the previous month below, so "5th to 5th may" is read as
                    // starting in april.
                    if (firstDay < secondDay) {
                        int startDateindex = dateCommand.indexOf(dateBeforeKey);
                        // The insertion point is just after the first day token. For "23rd to 25th
                        // october", indexOf gives 0 and the token length is 4, so the month is
                        // inserted at offset 4, after "23rd".
                        int indexForMonthInsert = dateBeforeKey.length() + startDateindex ;
                        String data = insertString(dateCommand, month, indexForMonthInsert);
                        // Re-run on the rebuilt command; the first pair found is now the start
                        // date, such as "23rd october" when insertString separates the words with
                        // a space.
                        dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(data);
                        if (dayMonthMatcher.find()) {
                            String groupCheck = dayMonthMatcher.group(1);
                            String[] splitByRegions = groupCheck.split(" ");
                            String days = removeOrdinalSuffix(splitByRegions[0]);
                            String months = splitByRegions[1];
                            int monthNumber = monthNumber(months);
                            // The year comes from CalendarUtils.getField(1) at call time; it is
                            // appended to the date text and used for the month-length check.
                            int year = CalendarUtils.getField(1);

                            int maxDays = daysInMonth(year, monthNumber);
                            int selectedDays = Integer.parseInt(days);


                            // A day above the bound returned by daysInMonth rejects the whole
                            // range and asks again instead of committing anything.
                            if (maxDays < selectedDays) {
                                speak("Sorry  inaccurate date,On which date you want leave");
                                hintView.setText("Hint: 23rd october to 25th october");
                                promptStep = 10;
                                speechState = "SpeechIntroDone";
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startVoiceInput();
                                    }
                                }, 1500);


                            } else {
                                commandType = "task";
                                // Appended before the callbacks fire, so transcript already holds
                                // the date when the listener reacts.
                                transcript = transcript + "\n" + dayMonthMatcher.group(1);
                                commandListener.startdate(dayMonthMatcher.group(1) + " " + year);
                                commandListener.endate(dayMonthMatcher.group(1) + " " + year);
                                commandListener.checkingDate(dayMonthMatcher.group(1) + " " + year);

                                // Hands the rebuilt command and the accepted start date on; 12 is
                                // passed as the first argument on this path.
                                parseLeaveDate(12, data, dayMonthMatcher.group(1));


                            }
                        }


                    } else {

                        // The first day is not before the second one, so it belongs to the previous month
                        String extactmonth = month;


                        // Maps the spoken month to the one before it by a lowercase substring
                        // test. january wraps to december, and a word matching none of the names
                        // is kept unchanged. The names compared are the ones written here,
                        // including "feburary".
                        if (month.toLowerCase().contains("january")) {
                            extactmonth = "december";
                        } else if (month.toLowerCase().contains("feburary")) {
                            extactmonth = "january";
                        } else if (month.toLowerCase().contains("march")) {
                            extactmonth = "feburary";
                        } else if (month.toLowerCase().contains("april")) {
                            extactmonth = "march";
                        } else if (month.toLowerCase().contains("may")) {
                            extactmonth = "april";
                        } else if (month.toLowerCase().contains("june")) {
                            extactmonth = "may";
                        } else if (month.toLowerCase().contains("july")) {
                            extactmonth = "june";
                        } else if (month.toLowerCase().contains("august")) {
                            extactmonth = "july";
                        } else if (month.toLowerCase().contains("september")) {
                            extactmonth = "august";
                        } else if (month.toLowerCase().contains("october")) {
                            extactmonth = "september";
                        } else if (month.toLowerCase().contains("november")) {
                            extactmonth = "october";
                        } else if (month.toLowerCase().contains("december")) {
                            extactmonth = "november";
                        }
                        // Position of the first day token in the unmodified command, taken from
                        // the match made before the keyword.
                        int index = dateCommand.indexOf(dgitMathBefore.group(0));

                        // The month is inserted at a fixed offset of three characters from the
                        // start of that token, not at its measured length as in the branch above.
                        int indexForMonthInsert = (index+3);
                        String data = insertString(dateCommand, extactmonth, indexForMonthInsert);


                        dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(data);
                        if (dayMonthMatcher.find()) {
                            String groupCheck = dayMonthMatcher.group(1);
                            String[] splitByRegions = groupCheck.split(" ");
                            String days = removeOrdinalSuffix(splitByRegions[0]);
                            String months = splitByRegions[1];
                            int monthNumber = monthNumber(months);
                            int year = CalendarUtils.getField(1);

                            int maxDays = daysInMonth(year, monthNumber);
                            int selectedDays = Integer.parseInt(days);


                            // The first day is now checked against the previous month's bound, and
                            // exceeding it triggers the same retry prompt as above.
                            if (maxDays < selectedDays) {
                                speak("Sorry  inaccurate date,On which date you want leave");
                                hintView.setText("Hint: 23rd october to 25th october");
                                promptStep = 10;
                                speechState = "SpeechIntroDone";
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startVoiceInput();
                                    }
                                }, 1500);


                            } else {


                                commandType = "task";
                                transcript = transcript + "\n" + dayMonthMatcher.group(1);
                                commandListener.startdate(dayMonthMatcher.group(1) + " " + year);
                                commandListener.endate(dayMonthMatcher.group(1) + " " + year);
                                commandListener.checkingDate(dayMonthMatcher.group(1) + " " + year);
                                // Commits exactly as the other branch does, passing the command
                                // with the previous month inserted.
                                parseLeaveDate(12, data, dayMonthMatcher.group(1));

                            }
                        }


                    }

                }


            }
        }else{

            // Reached when no day-month pair follows the keyword. Only the first transcript line
            // is kept, which drops dates appended by earlier attempts, and the view is refreshed
            // before asking again.
            transcript = transcript.split("\n")[0];
            speechView.setText(transcript);
            speak("Oops Not get proper date,Please say again");
            hintView.setText("Hint: 23rd october to 25th october");
            promptStep = 10;
            speechState = "SpeechIntroDone";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startVoiceInput();
                }
            }, 1500);


        }

    }

	
	/**
     * Handles date commands where the month word precedes the day number
     * (e.g. "October 23rd", "Nov 7th").  Finds the month-day pattern to the left of the
     * keyword, inserts its month before the day that follows the keyword, then validates
     * the first date against the days in its month and commits it.
     */
    public final void parseDayMonthDate(String dateCommand, String keyword) {
        // As in parseDateWithMonth, keyword must occur in dateCommand or substring throws; the
        // after part starts with the keyword.
        String beforeKeyword = dateCommand.substring(0, dateCommand.indexOf(keyword));
        String afterKeyword = dateCommand.substring(dateCommand.indexOf(keyword), dateCommand.length());
        //Nov 8th to Nov 7th
        Pattern dayMonthInput = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))");
        // The pattern reverses the order: a word of up to ten characters, whitespace, then the
        // day, such as "Nov 8th" in "Nov 8th ".
        Matcher dayMonthInputBeforeKey = dayMonthInput.matcher(beforeKeyword);


            // Without a month-word-and-day pair before the keyword, or when the word is not a
            // month name, nothing is spoken and no callback fires.
            if (dayMonthInputBeforeKey.find() && containsMonthName(dayMonthInputBeforeKey.group())) {

                String[] monthAndDay = dayMonthInputBeforeKey.group(1).split(" ");
                String month = monthAndDay[0];


                Pattern digitMatcher = Pattern.compile("\\d{1,2}(th|rd|st|nd|)");
                // Finds the first day number after the keyword, such as "7th" in "to 7th"; the
                // month for it is borrowed from the start date.
                Matcher matcherFind = digitMatcher.matcher(afterKeyword);
                if (matcherFind.find()) {
                    // A trailing space is appended to the copy that receives the month, while the
                    // index below is measured on dateCommand without it.
                    String concatData = dateCommand.concat(" ");
                    String datafound = matcherFind.group();

                    // For "Nov 8th to 7th" this gives 11, so index - 1 is 10, the space just
                    // before "7th".
                    int index = dateCommand.indexOf(datafound);


                    // The month word from before the keyword goes in at that space, aiming at "Nov
                    // 8th to Nov 7th" as the rebuilt text.
                    String data = insertStringWhenDateGetFirstOppositeMonth(concatData, month, index - 1);
                    //Nov 8th Nov 7th
                    // November 8th November 7th
                    monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").
                            matcher(data);

                    // The first month-day pair in the rebuilt text is the start date, and only it
                    // is validated here.
                    if (monthDayMatcher.find()) {
                        String group = monthDayMatcher.group(1);
                        String[] splidatetest = group.split(" ");
                        String month1 = splidatetest[0];
                        String day = removeOrdinalSuffix(splidatetest[1]);
                        int monthNumber = monthNumber(month1);
                        int year = CalendarUtils.getField(1);

                        int maxDays = daysInMonth(year, monthNumber);
                        int selectedDays = Integer.parseInt(day);

                        // A day beyond the month's bound from daysInMonth prompts for the date
                        // again instead of committing it.
                        if (maxDays < selectedDays) {
                            speak("Sorry inaccurate date,On which date you want leave");
                            hintView.setText("Hint: 23rd october to 25th october");
                            promptStep = 10;
                            speechState = "SpeechIntroDone";
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startVoiceInput();
                                }
                            }, 1500);


                        } else {


                            commandType = "task";
                            String date = monthDayMatcher.group(1);
                            // A date containing "12" is checked against the word that follows it
                            int two_withIndex = -1;
                            String cloneDate = null;
                            // A start date containing "12", such as "Dec 12th", triggers a look at
                            // the word that follows "12" in the rebuilt text.
                            if (date != null && date.contains("12")) {
                                two_withIndex = date.indexOf("12");
                                String getNext = getNextWord(data, "12");
                                Pattern dayNumberPattern = Pattern.compile("(\\d{1,2})");
                                Matcher getnetTwoDate = dayNumberPattern.matcher(getNext);
                                boolean containMonth = containsMonthName(getNext);


                                if (getnetTwoDate.find() || containMonth) {
                                    if (day != null && String.valueOf(year) != null) {
                                        // When that next word holds a digit or a month name, every
                                        // '2' is removed from the day, so a day of "12" becomes
                                        // "1" in the committed date.
                                        day = day.replace("2","");
                                        cloneDate = day + " " + month1 + " " + year;
                                        commandListener.startdate(cloneDate);
                                        commandListener.endate(cloneDate);
                                        commandListener.checkingDate(cloneDate);
                                        // Only this path sets amountMode to "true"; the others
                                        // leave it unchanged.
                                        amountMode = "true";


                                        transcript = transcript + "\n" + cloneDate;
                                        // Here and in the branch below, the position of "12"
                                        // within the date text is passed instead of the constant
                                        // 12 used elsewhere.
                                        parseLeaveDate(two_withIndex, data, monthDayMatcher.group(1));
                                    }


                                } else if (day != null && String.valueOf(year) != null) {
                                    cloneDate = day + " " + month1 + " " + year;
                                    transcript = transcript + "\n" + cloneDate;
                                    commandListener.startdate(day + " " + month1 + " " + year);
                                    commandListener.endate(day + " " + month1 + " " + year);
                                    commandListener.checkingDate(day + " " + month1 + " " + year);
                                    parseLeaveDate(two_withIndex, data, monthDayMatcher.group(1));
                                }
                            } else if (day != null && String.valueOf(year) != null) {
                                cloneDate = day + " " + month1 + " " + year;
                                transcript = transcript + "\n" + cloneDate;
                                commandListener.startdate(day + " " + month1 + " " + year);
                                commandListener.endate(day + " " + month1 + " " + year);
                                commandListener.checkingDate(day + " " + month1 + " " + year);
                                // Dates without "12" pass 12, as the other parse paths do.
                                parseLeaveDate(12, data, monthDayMatcher.group(1));
                            }


                        }
                    }
                }
            }
    }

	
	/**
     * Validates and commits a day-month date found by dayMonthMatcher or
     * fallbackDateMatcher.  Converts the month word to a number, checks that
     * the day is within the days of that month, then passes the date on to
     * parseLeaveDate().
     *
     * @param dateCommand  the full (possibly modified) date command string
     */
    public final void handleMatchedDate(String dateCommand) {

        // lookingAt succeeds only when the pattern matches at the start of the matcher's input,
        // unlike find. A dayMonthMatcher whose date sits later in its text falls through to
        // fallbackDateMatcher.
        if (dayMonthMatcher.lookingAt()) {
            // group() is the whole match, such as "23rd october", split into day and month word.
            String group = dayMonthMatcher.group();
            String[] splidate = group.split(" ");
            String removedday = removeOrdinalSuffix(splidate[0]);
            int monthNumber = monthNumber(splidate[1]);
            int year = CalendarUtils.getField(1);

            int maxDays = daysInMonth(year, monthNumber);
            int selectedDays = Integer.parseInt(removedday);

            // An over-long day prompts again and sets promptStep to 10, the same retry used by
            // both parse methods.
            if (maxDays < selectedDays) {
                speak("Sorry  inaccurate date,On which date you want leave");
                hintView.setText("Hint: 23rd october to 25th october");

                promptStep = 10;
                speechState = "SpeechIntroDone";
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startVoiceInput();
                    }
                }, 1500);


            } else {


                commandType = "task";
                // group(1) is the outer capture, the same day-month text; the year is added to it
                // for the callbacks.
                transcript = transcript + "\n" + dayMonthMatcher.group(1);
                commandListener.startdate(dayMonthMatcher.group(1) + " " + year);
                commandListener.endate(dayMonthMatcher.group(1) + " " + year);
                commandListener.checkingDate(dayMonthMatcher.group(1) + " " + year);

                // Continues with the command given by the caller, which may already carry an
                // inserted month.
                parseLeaveDate(12, dateCommand, dayMonthMatcher.group(1));

            }

        } else if (fallbackDateMatcher.lookingAt()) {
            // Runs only when dayMonthMatcher is not anchored at the start. If neither matcher
            // matches at its start, the method does nothing.
            String group = fallbackDateMatcher.group();
            String[] splidate = group.split(" ");
            String removedday = removeOrdinalSuffix(splidate[0]);
            int monthNumber = monthNumber(splidate[1]);
            int year = CalendarUtils.getField(1);
            int maxDays = daysInMonth(year, monthNumber);
            int selectedDays = Integer.parseInt(removedday);
            if (maxDays < selectedDays) {
                speak("Sorry  inaccurate date,On which date you want leave");
                hintView.setText("Hint: 23rd october to 25th october");

                promptStep = 10;
                speechState = "SpeechIntroDone";
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startVoiceInput();
                    }
                }, 1500);

            } else {


                commandType = "task";
                transcript = transcript + "\n" + fallbackDateMatcher.group(1);
                commandListener.startdate(fallbackDateMatcher.group(1) + " " + year);
                commandListener.endate(fallbackDateMatcher.group(1) + " " + year);
                commandListener.checkingDate(fallbackDateMatcher.group(1) + " " + year);
                // Mirrors the dayMonthMatcher branch and differs only in which matcher supplies
                // the date.
                parseLeaveDate(12, dateCommand, fallbackDateMatcher.group(1));


            }
        }
    }
}
