/*
 * Bottom-sheet dialog fragment that takes a spoken leave request, finds which leave type from a
 * supplied array the speech names, and reads a single date or a date range out of the recognized
 * text. parseSpeechCommand walks the leave types in order. On the first one named in the speech it
 * reports the title through LeaveCommandListener, then tries, in turn, a day-month-year phrase, a
 * day-month phrase (or a range split on "and", " to " or " 2 "), and a month-day phrase. Each
 * accepted date is checked against daysInMonth and passed to the listener as both start and end
 * date, while transcript and speechView show what was understood. An invalid date brings a spoken
 * prompt, a hint and a follow-up 1.5 seconds later, and sets promptStep to 10, which makes later
 * calls skip all matching.
 */
package com.obvatra.mobileattendancenew.voice;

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
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveistAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LeaveAdapterClickListener;
import unnamed.StringFormatter;

/**
 * Implements RecognitionListener, so the recognizer callbacks and the parsing below share the
 * public fields declared here. Those fields carry state from one recognition result to the next.
 */
public class LeaveBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {

    public RecyclerView recyclerView;
    public RelativeLayout listContainer;

    public TextView speechView, leaveTypeView, hintView;
    public WaveView waveView;

    /**
     * Starts empty and is rebuilt per match: the leave reason name first, then a newline and the
     * accepted date text appended beneath it.
     */
    public String transcript = "";
    /**
     * Acts as a gate: 10 is set by the invalid-day branches and makes parseSpeechCommand skip
     * every leave type, and 0 is set when a date is accepted.
     */
    public int promptStep;
    /**
     * commandType is cleared to "" when a leave type matches and set to "task" when a range is
     * accepted. The list fallback in parseSpeechCommand only runs while it equals "pp".
     * speechState is set to "SpeechIntroDone" whenever the user is asked again.
     */
    public String speechState, commandType;
    /**
     * Kept as fields because a Matcher remembers its position: each find() call moves past the
     * previous match, so the same matcher read twice in one pass continues from where it stopped.
     */
    public Matcher dayMonthMatcher = null;
    public Matcher fallbackDateMatcher = null;
    public Matcher monthDayMatcher = null;
    /**
     * Backing list handed to LeaveistAdapter when no spoken leave type matches, so the user can
     * pick a type from the on-screen list instead.
     */
    public final ArrayList<InputPassPojo> leaveItems = new ArrayList<>();
    /**
     * The leave type most recently matched by speech. It is set before date handling and again in
     * the no-date branch.
     */
    public InputPassPojo currentPojo;
    public LeaveCommandListener commandListener;

    /**
     * Callback sink for every value read from speech. Dates are sent as the matched phrase, or as
     * the phrase plus a space and the year, for example "23rd october" followed by the year.
     */
    public interface LeaveCommandListener {
        void startdate(String s);

        void reason(String s);

        void sendtitle(String s);

        void endate(String s);

        void endtime(String s);

        void starttime(String s);

        void claim_Amout(String s);

        /**
         * Receives the whole matched leave-type object, while sendtitle receives the full
         * lowercased utterance.
         */
        void checkingTitle(InputPassPojo pojo);

        void checking_HourlyTime(String s);

        /**
         * Called with the same date string as startdate and endate each time a date is accepted.
         */
        void checkingDate(String s);

        void checking_reason(String s);

        void checking_claimAmount(String s);

        void passing_Bundle(InputPassPojo pojo);

    }

    // Matches the spoken leave type against the known reasons and reads the requested dates from the speech
    public final void parseSpeechCommand(String spoken, InputPassPojo[] leave, int resultsLength, String spoken1, ArrayList<String> matches, boolean isFinal) {

        // A local copy is needed because the range branches reassign it with the month inserted,
        // and later pattern searches run on the rewritten text.
        String dateText = spoken1;

        // Expects leave to hold at least resultsLength entries. A branch that returns stops the
        // loop at the first matching type, while the other branches let it go on to the remaining
        // types.
        for (int i = 0; i < resultsLength; i++) {
            // While promptStep is 10 nothing in the loop runs, so the call has no effect until
            // promptStep is changed elsewhere.
            if (promptStep != 10) {

                // Java binds && tighter than ||, so this reads as "speech contains the reason
                // name" OR ("speech says hospitalisation" AND "reason contains hospitalization").
                // The first test compares lowercased speech with the reason name as stored, so
                // only lowercase reason names can match it. The second test lowercases the reason
                // name before checking it.
                if (spoken.toLowerCase().contains(leave[i].getReasonName())
                        || spoken.toLowerCase().contains("hospitalisation")
                        && leave[i].getReasonName().toLowerCase().contains("hospitalization")) { // hardcode hospitaisation to hospitalization

                    // Day-then-word pattern: one or two digits, an optional st/nd/rd/th, a space
                    // and up to ten word characters. For "23rd october to 25th october" the first
                    // find() gives "23rd october". For "23rd to 25th october" it gives "23rd to",
                    // which is why the month test that follows is needed.
                    dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(dateText);
                    commandListener.sendtitle(spoken.toLowerCase());
                    commandListener.checkingTitle(leave[i]);
                    // Clearing commandType here means the "pp" list fallback cannot fire in later
                    // iterations of this same call.
                    commandType = "";
                    // Same day-month shape followed by a space and four digits. It is applied to
                    // the first recognition hypothesis in matches, not to spoken1, so matches must
                    // not be empty.
                    Pattern pattern1 = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})");
                    Matcher matcher1 = pattern1.matcher(matches.get(0));
                    transcript = leave[i].getReasonName();

                    speechView.setText(transcript);
                    currentPojo = leave[i];

                    // A full day-month-year phrase wins over every other date form. group(1)
                    // splits into exactly three space-separated parts: day with suffix, month
                    // word, year.
                    if (matcher1.find() && containsMonthName(matcher1.group(1))) {
                        String[] parts = matcher1.group(1).split(" ");
                        String dayPart = removeOrdinalSuffix(parts[0]);
                        String monthPart = parts[1];
                        // Integer.parseInt is safe here because the pattern guarantees four digits
                        // in the third part.
                        int Yearlvalue = Integer.parseInt(parts[2]);
                        monthNumber(monthPart);
                        int month = monthNumber(monthPart);

                        int currentYear_Well = StringFormatter.currentValue(1);
                        int daysInMonth = daysInMonth(Yearlvalue, month);
                        // The spoken year must not be earlier than the value from
                        // StringFormatter.currentValue(1), and the day must not exceed daysInMonth
                        // for that year and month. For example, day 31 in a 30-day month fails the
                        // second check.
                        if (currentYear_Well <= Yearlvalue) {
                            if (daysInMonth >= Integer.parseInt(dayPart)) {
                                // The same phrase is sent as start and end date, so a one-date
                                // request is a single-day leave.
                                promptStep = 0;
                                commandListener.startdate(Objects.requireNonNull(matcher1.group(1)));

                                commandListener.endate(Objects.requireNonNull(matcher1.group(1)));

                                commandListener.checkingDate(Objects.requireNonNull(matcher1.group(1)));

                                transcript = transcript + "\n" + Objects.requireNonNull(matcher1.group(1));

                                handleSpeech(spoken, Objects.requireNonNull(matcher1.group(1)), isFinal, leave[i]);
                                // Returning here ends the whole method, so no later leave type is
                                // examined after a full date is accepted.
                                return;

                            } else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                hintView.setText("Hint: 23rd october to 25th october");

                                // Setting 10 blocks parsing until promptStep is reset. The spoken
                                // question is delayed 1500 ms so it follows the error prompt
                                // instead of overlapping it.
                                promptStep = 10;
                                speechState = "SpeechIntroDone";

                                // The no-argument Handler posts to the looper of the calling
                                // thread. The lambda runs later against the fragment's fields, so
                                // commandType may be cleared after other code has already set it.
                                new Handler().postDelayed(() -> {
                                    commandType = "";
                                    speak("Which type of leave would you like to apply?");
                                }, 1500);
                            }
                        } else {
                            speak("incorrect date,on which date you want leave");
                            hintView.setText("Hint: 23rd october to 25th october");


                            speechState = "SpeechIntroDone";
                            new Handler().postDelayed(() ->
                                            speak("Which type of leave would you like to apply?")
                                    , 1500);
                        }
                    } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group())
                            ||
                            fallbackDateMatcher != null && fallbackDateMatcher.find() && containsMonthName(fallbackDateMatcher.group())) {
                        // When the first day-month match already names a month it is used
                        // directly. Otherwise, as with "23rd to 25th october", the text is treated
                        // as a range and split on a separator word.
                        if (containsMonthName(dayMonthMatcher.group())) {  //(\d{1,2}(th|rd|st|nd|)\s\w{1,10})
                            String[] parts = dayMonthMatcher.group(1).split(" ");
                            String dayPart = removeOrdinalSuffix(parts[0]);
                            String monthPart = parts[1];
                            int month = monthNumber(monthPart);

                            // No year was spoken, so the value from
                            // StringFormatter.currentValue(1) is used both for the day-count check
                            // and for the string sent to the listener.
                            int currentYear = StringFormatter.currentValue(1);
                            int daysInMonth = daysInMonth(currentYear, month);

                            if (daysInMonth >= Integer.parseInt(dayPart)) {
                                promptStep = 0;
                                // The listener gets the phrase with the year appended, for example
                                // "23rd october" plus a space and the year, as both start and end
                                // date.
                                commandListener.startdate(dayMonthMatcher.group(1) +
                                        " " + currentYear);
                                commandListener.endate(dayMonthMatcher.group(1) +
                                        " " + currentYear);

                                commandListener.checkingDate(dayMonthMatcher.group(1) +
                                        " " + currentYear);

                                transcript = transcript + "\n" + dayMonthMatcher.group(1) +
                                        " " + currentYear;

                                handleSpeech(spoken, Objects.requireNonNull(dayMonthMatcher.group(1))
                                        , isFinal, leave[i]);
                                return;

                            } else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                hintView.setText("Hint: 23rd october to 25th october");

                                promptStep = 10;
                                speechState = "SpeechIntroDone";
                                // After the delay the prompt is spoken again and the leave-type
                                // label, wave animation, speech text and hint are all hidden.
                                new Handler().postDelayed(() -> {
                                    commandType = "";
                                    speak("Sorry inaccurate date,On which date you want leave");

                                    leaveTypeView.setVisibility(View.GONE);
                                    waveView.setVisibility(View.GONE);
                                    speechView.setVisibility(View.GONE);
                                    hintView.setVisibility(View.GONE);
                                }, 1500);
                            }

                        } else if (dateText.contains("and")) {
                            String Dates = dateText.substring(0, dateText.indexOf("and"));
                            String comDates = dateText.substring(dateText.indexOf("and"), dateText.length());
                            Matcher endDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(comDates);
                            // The end date must carry the month, as in "23rd and 25th october".
                            // The start half only needs a bare day number, which startDayMatcher
                            // finds in Dates.
                            if (endDateMatcher.find() && containsMonthName(endDateMatcher.group(1))) {
                                String[] parts1 = endDateMatcher.group(1).split(" ");
                                String dayPart = removeOrdinalSuffix(parts1[0]);
                                String monthString = parts1[1];

                                Matcher startDayMatcher = Pattern.compile("\\d{1,2}(th|rd|st|nd|)").matcher(Dates);

                                if (startDayMatcher.find()) {
                                    // a start day before the end day is in the same month, otherwise in the month before
                                    if (Integer.parseInt(startDayMatcher.group(0).replaceAll("[\\D]", ""))
                                            < Integer.parseInt(dayPart.replaceAll("[\\D]", ""))) {
                                        // The end month is passed to insertString at the start-day
                                        // token's index plus 3, giving the start day a month.
                                        // Rerunning the day-month pattern on the rewritten text
                                        // then finds that start day-month first.
                                        dateText = insertString(dateText, monthString, dateText.indexOf(startDayMatcher.group(0)) + 3);

                                        // The assignment replaces the shared dayMonthMatcher
                                        // field, so later reads of it in this call see the match
                                        // on the rewritten text, not the one found earlier.
                                        if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(dateText)).find()) {
                                            String[] AddedDay = dayMonthMatcher.group(1).split(" ");
                                            String addingDates = removeOrdinalSuffix(AddedDay[0]);
                                            int month = monthNumber(AddedDay[1]);
                                            int currentYear = StringFormatter.currentValue(1);
                                            int daysInMonth = daysInMonth(currentYear, month);

                                            // Only the start day's validity is checked here,
                                            // against the month that was inserted. The end date
                                            // was already required to name a month.
                                            if (daysInMonth >= Integer.parseInt(addingDates)) {
                                                // Marks a range as in progress. start, end and
                                                // checkingDate all receive the start day here, and
                                                // parseLeaveDate is then given the rewritten text
                                                // together with that start day-month.
                                                commandType = "task";
                                                transcript = transcript + "\n" + dayMonthMatcher.group(1);

                                                commandListener.startdate(dayMonthMatcher.group(1) +
                                                        " " + currentYear);
                                                commandListener.endate(dayMonthMatcher.group(1) +
                                                        " " + currentYear);

                                                commandListener.checkingDate(dayMonthMatcher.group(1) +
                                                        " " + currentYear);

                                                // No return follows, so the for loop goes on to the
                                                // remaining leave types after a range is handled.
                                                parseLeaveDate(12, dateText, dayMonthMatcher.group(1));
                                            } else {
                                                speak("Sorry  inaccurate date,On which date you want leave");
                                                hintView.setText("Hint: 23rd october to 25th october");
                                                promptStep = 10;
                                                speechState = "SpeechIntroDone";
                                                new Handler().postDelayed(() -> {
                                                    commandType = "";
                                                    speak("Sorry  inaccurate date,On which date you want leave");

                                                    leaveTypeView.setVisibility(View.GONE);
                                                    waveView.setVisibility(View.GONE);
                                                    speechView.setVisibility(View.GONE);
                                                    hintView.setVisibility(View.GONE);
                                                }, 1500);
                                            }
                                        }
                                    } else {

                                        // The start day is not smaller than the end day, for
                                        // example "28th and 2nd march", so the start falls in the
                                        // previous month. The first contains() that matches wins,
                                        // and the month spellings used here must agree with what
                                        // monthNumber accepts.
                                        if (monthString.toLowerCase().contains("january")) {
                                            // The year is still taken from
                                            // StringFormatter.currentValue(1) below, so only the
                                            // month word rolls back from january to december.
                                            monthString = "december";

                                        } else if (monthString.toLowerCase().contains("feburary")) {
                                            monthString = "january";

                                        } else if (monthString.toLowerCase().contains("march")) {
                                            monthString = "feburary";

                                        } else if (monthString.toLowerCase().contains("april")) {
                                            monthString = "march";

                                        } else if (monthString.toLowerCase().contains("may")) {
                                            monthString = "april";

                                        } else if (monthString.toLowerCase().contains("june")) {
                                            monthString = "may";

                                        } else if (monthString.toLowerCase().contains("july")) {
                                            monthString = "june";

                                        } else if (monthString.toLowerCase().contains("august")) {
                                            monthString = "july";

                                        } else if (monthString.toLowerCase().contains("september")) {
                                            monthString = "august";

                                        } else if (monthString.toLowerCase().contains("october")) {
                                            monthString = "september";

                                        } else if (monthString.toLowerCase().contains("november")) {
                                            monthString = "october";

                                        } else if (monthString.toLowerCase().contains("december")) {
                                            monthString = "november";
                                        }

                                        // Same insertion as the same-month case, but with the
                                        // rolled-back month word.
                                        dateText = insertString(dateText, monthString, dateText.indexOf(startDayMatcher.group(0)) + 3);

                                        if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(dateText)).find()) {
                                            String[] AddedDay = dayMonthMatcher.group(1).split(" ");
                                            String addingDates = removeOrdinalSuffix(AddedDay[0]);
                                            int month = monthNumber(AddedDay[1]);
                                            int currentYear = StringFormatter.currentValue(1);
                                            int daysInMonth = daysInMonth(currentYear, month);

                                            if (daysInMonth >= Integer.parseInt(addingDates)) {
                                                commandType = "task";
                                                transcript = transcript + "\n" + dayMonthMatcher.group(1);

                                                commandListener.startdate(dayMonthMatcher.group(1) +
                                                        " " + currentYear);
                                                commandListener.endate(dayMonthMatcher.group(1) +
                                                        " " + currentYear);

                                                commandListener.checkingDate(dayMonthMatcher.group(1) +
                                                        " " + currentYear);

                                                parseLeaveDate(12, dateText, dayMonthMatcher.group(1));
                                            } else {
                                                speak("Sorry  inaccurate date,On which date you want leave");
                                                hintView.setText("Hint: 23rd october to 25th october");
                                                promptStep = 10;
                                                speechState = "SpeechIntroDone";
                                                new Handler().postDelayed(() -> {
                                                    commandType = "";
                                                    speak("Sorry  inaccurate date,On which date you want leave");

                                                    leaveTypeView.setVisibility(View.GONE);
                                                    waveView.setVisibility(View.GONE);
                                                    speechView.setVisibility(View.GONE);
                                                    hintView.setVisibility(View.GONE);
                                                }, 1500);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (dateText.contains(" to ")) {
                            String Dates = dateText.substring(0, dateText.indexOf(" to "));
                            String comDates = dateText.substring(dateText.indexOf(" to "), dateText.length());
                            Matcher endDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(comDates);
                            if (endDateMatcher.find() && containsMonthName(endDateMatcher.group(1))) {
                                String[] parts1 = endDateMatcher.group(1).split(" ");
                                // The day is stripped only for the call; the result is discarded
                                // because no day comparison follows in this branch.
                                removeOrdinalSuffix(parts1[0]);
                                String monthString = parts1[1];

                                Matcher startDayMatcher = Pattern.compile("\\d{1,2}(th|rd|st|nd|)").matcher(Dates);

                                if (startDayMatcher.find()) {
                                    // Offset is the start-day token index plus 2. The "and" branch
                                    // uses plus 3 and the " 2 " branch plus 1, so each separator
                                    // inserts the month at a different point.
                                    dateText = insertString(dateText, monthString, dateText.indexOf(startDayMatcher.group(0)) + 2);

                                    if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(dateText)).find()) {
                                        String[] AddedDay = dayMonthMatcher.group(1).split(" ");
                                        String addingDates = removeOrdinalSuffix(AddedDay[0]);
                                        int month = monthNumber(AddedDay[1]);
                                        int currentYear = StringFormatter.currentValue(1);
                                        int daysInMonth = daysInMonth(currentYear, month);

                                        if (daysInMonth >= Integer.parseInt(addingDates)) {
                                            commandType = "task";
                                            transcript = transcript + "\n" + dayMonthMatcher.group(1);

                                            commandListener.startdate(dayMonthMatcher.group(1) +
                                                    " " + currentYear);
                                            commandListener.endate(dayMonthMatcher.group(1) +
                                                    " " + currentYear);

                                            commandListener.checkingDate(dayMonthMatcher.group(1) +
                                                    " " + currentYear);

                                            parseLeaveDate(12, dateText, dayMonthMatcher.group(1));
                                        } else {
                                            speak("Sorry  inaccurate date,On which date you want leave");
                                            hintView.setText("Hint: 23rd october to 25th october");
                                            promptStep = 10;
                                            speechState = "SpeechIntroDone";
                                            new Handler().postDelayed(() -> {
                                                commandType = "";
                                                speak("Sorry  inaccurate date,On which date you want leave");

                                                leaveTypeView.setVisibility(View.GONE);
                                                waveView.setVisibility(View.GONE);
                                                speechView.setVisibility(View.GONE);
                                                hintView.setVisibility(View.GONE);
                                            }, 1500);
                                        }
                                    }
                                }
                            }
                        } else if (dateText.contains(" 2 ")) {
                            String Dates = dateText.substring(0, dateText.indexOf(" 2 "));
                            String comDates = dateText.substring(dateText.indexOf(" 2 "), dateText.length());
                            Matcher endDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(comDates);
                            if (endDateMatcher.find() && containsMonthName(endDateMatcher.group(1))) {
                                String[] parts1 = endDateMatcher.group(1).split(" ");
                                removeOrdinalSuffix(parts1[0]);
                                String monthString = parts1[1];

                                Matcher startDayMatcher = Pattern.compile("\\d{1,2}(th|rd|st|nd|)").matcher(Dates);

                                if (startDayMatcher.find()) {
                                    dateText = insertString(dateText, monthString, dateText.indexOf(startDayMatcher.group(0)) + 1);

                                    if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(dateText)).find()) {
                                        String[] AddedDay = dayMonthMatcher.group(1).split(" ");
                                        String addingDates = removeOrdinalSuffix(AddedDay[0]);
                                        int month = monthNumber(AddedDay[1]);
                                        int currentYear = StringFormatter.currentValue(1);
                                        int daysInMonth = daysInMonth(currentYear, month);

                                        if (daysInMonth >= Integer.parseInt(addingDates)) {
                                            commandType = "task";
                                            transcript = transcript + "\n" + dayMonthMatcher.group(1);

                                            commandListener.startdate(dayMonthMatcher.group(1) +
                                                    " " + currentYear);
                                            commandListener.endate(dayMonthMatcher.group(1) +
                                                    " " + currentYear);

                                            commandListener.checkingDate(dayMonthMatcher.group(1) +
                                                    " " + currentYear);

                                            parseLeaveDate(12, dateText, dayMonthMatcher.group(1));
                                        } else {
                                            speak("Sorry  inaccurate date,On which date you want leave");
                                            hintView.setText("Hint: 23rd october to 25th october");
                                            promptStep = 10;
                                            speechState = "SpeechIntroDone";
                                            new Handler().postDelayed(() -> {
                                                commandType = "";
                                                speak("Sorry  inaccurate date,On which date you want leave");

                                                leaveTypeView.setVisibility(View.GONE);
                                                waveView.setVisibility(View.GONE);
                                                speechView.setVisibility(View.GONE);
                                                hintView.setVisibility(View.GONE);
                                            }, 1500);
                                        }
                                    }
                                }
                            }
                        }

                    } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                        String[] parts = monthDayMatcher.group(1).split(" ");
                        String dayPart = removeOrdinalSuffix(parts[1]);
                        String monthPart = parts[0];
                        int month = monthNumber(monthPart);

                        int currentYear = StringFormatter.currentValue(1);
                        int daysInMonth = daysInMonth(currentYear, month);

                        // The listener receives day without suffix, month word and year, in that
                        // order. handleSpeech gets the raw month-day match instead.
                        if (daysInMonth >= Integer.parseInt(dayPart)) {
                            monthDayMatcher.group(1);
                            // Guard on the stripped day and the year value. When it fails nothing
                            // is reported, and the loop simply continues.
                            if (dayPart != null && currentYear > 0) {
                                commandListener.startdate(dayPart + " " + monthPart + " " + currentYear);
                                commandListener.endate(dayPart + " " + monthPart + " " + currentYear);
                                commandListener.checkingDate(dayPart + " " + monthPart + " " + currentYear);
                                transcript = transcript + "\n" + dayPart + " " + monthPart + " " + currentYear;

                                // No return follows, unlike the day-month-year branch, so later
                                // leave types are still examined after this call.
                                handleSpeech(spoken, monthDayMatcher.group()
                                        , isFinal, leave[i]);
                            }

                        } else {
                            speak("Sorry inaccurate date,On which date you want leave");
                            hintView.setText("Hint: 23rd october to 25th october");
                            promptStep = 10;
                            speechState = "SpeechIntroDone";
                            new Handler().postDelayed(() -> {
                                commandType = "";
                                speak("Sorry inaccurate date,On which date you want leave");

                                leaveTypeView.setVisibility(View.GONE);
                                waveView.setVisibility(View.GONE);
                                speechView.setVisibility(View.GONE);
                                hintView.setVisibility(View.GONE);
                            }, 1500);

                        }

                    } else {
                        currentPojo = leave[i];
                        speechView.setText(currentPojo.getReasonName());
                        askDay(currentPojo.getReasonName());
                    }
                } else if (i == resultsLength - 1 && !spoken.toLowerCase().contains(leave[i].getReasonName())
                        && commandType.equals("pp")) {
                    transcript = "";
                    speechView.setText(transcript);
                    speechState = "SpeechIntroDone";

                    // transcript was just set to "", so this block always runs once this branch is
                    // entered.
                    if (transcript.equals("")) {
                        listContainer.setVisibility(View.VISIBLE);
                        leaveTypeView.setVisibility(View.VISIBLE);
                        waveView.setVisibility(View.GONE);
                        speechView.setVisibility(View.GONE);
                        hintView.setVisibility(View.GONE);

                        // The click listener is built with this fragment, so a tap on a list row
                        // can reach back into the fragment's state.
                        LeaveistAdapter mAdapter = new LeaveistAdapter(leaveItems, new LeaveAdapterClickListener(this));
                        recyclerView.setHasFixedSize(true);
                        // A new adapter and layout manager are created each time this branch runs,
                        // replacing any list shown earlier.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(mAdapter);
                    }

                    speak("Which type of leave would you like to apply");
                }
            }

        }

    }

    /**
     * Maps a SpeechRecognizer error code to a user-facing message. Any code not listed, including
     * ones added in later platform levels, falls to the default retry message, so the return value
     * is never null.
     */
    public String getErrorText(int errorCode) {
        String message;
        switch (errorCode) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                message = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                message = "Network error";
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                message = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                message = "error from server";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                message = "Examplesoft Can't get your voice";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                message = "No speech input";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                message = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                message = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                message = "Insufficient permissions";
                break;
            default:
                message = "Didn't understand, please try again.";
                break;
        }
        return message;
    }
}
