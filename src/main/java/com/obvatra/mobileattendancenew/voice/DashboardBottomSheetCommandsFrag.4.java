/*
 * Turns a spoken leave request into leave details. matchReasonAndDates looks through the leave
 * reasons for one named in the query, then pulls a single date or a date range out of the spoken
 * title. It reports the reason and dates to leaveCommandListener before passing control to
 * processVoiceCommand or processSpeechResult. When a date fails its checks, the code speaks a
 * prompt, shows a hint and posts a retry runnable 1.5 seconds later; when no reason matches, it
 * shows a list of leave types to pick from instead. askReason asks the follow-up reason question.
 * The state for all these steps lives in public fields that the retry callbacks, which receive
 * this object, share.
 */
package com.obvatra.mobileattendancenew.voice;
import android.content.Context;
import android.os.Handler;
import android.speech.RecognitionListener;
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
import unnamed.CalendarUtils;
import unnamed.InaccurateDateRetry;
import unnamed.IncorrectDateRetry;
import unnamed.InaccurateDayMonthRetry;
import unnamed.AndInaccurateRetry;
import unnamed.AndAltInaccurateRetry;
import unnamed.ToInaccurateRetry;
import unnamed.TwoInaccurateRetry;
import unnamed.MonthDayInaccurateRetry;
import unnamed.LeaveSelectionListener;
import unnamed.MedicalReasonRetry;
import unnamed.ReasonPromptRetry;

/**
 * Speech-recognition callbacks land on the same object that holds the parsing fields, so
 * everything below reads and writes one shared instance.
 */
public class DashboardBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {

    /**
     * The list of leave types, which is filled only when no reason in the query matches.
     */
    public RecyclerView recyclerView;
    public TextView leaveTypeView;
    /**
     * The container for the leave-type list; it becomes visible in place of the waveform and
     * status views when the fallback list is shown.
     */
    public RelativeLayout listContainer;
    public TextView hintView;
    /**
     * Holds the reason entry most recently matched in matchReasonAndDates; it is overwritten on
     * each match.
     */
    public InputPassPojo inputPojo;
    /**
     * Receives the title, the reason entry and the start, end and check dates as they are parsed;
     * these calls happen before the hand-off to the later processing step.
     */
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    public Context context;
    public WaveView waveView;
    public TextView statusText;
    /**
     * A raw list, so its elements are untyped.
     */
    public final ArrayList resultList = new ArrayList<>();
    public String spokenText = "";
    public final ArrayList<String> wordList = new ArrayList<>();
    public String replyText = "";
    public String transcript = "";
    /**
     * Matched against the spoken title in "day month" form; for "23rd october" the pattern's group
     * 1 is "23rd october". The range branches rebuild it after they rewrite the title.
     */
    public Matcher dayMonthMatcher;
    /**
     * Used only in a null-checked condition, so it may be left null; its pattern is set outside
     * matchReasonAndDates.
     */
    public Matcher fallbackDateMatcher;
    /**
     * Read without a null check, so it must be set before matchReasonAndDates can reach the "month
     * day" branch.
     */
    public Matcher monthDayMatcher;
    /**
     * Records which follow-up question askReason asked last; askReason reads it and replaces it,
     * so it must be non-null when askReason runs.
     */
    public String flagText;
    public final ArrayList<InputPassPojo> inputPasses;
    public String commandType;
    public String leaveType;
    /**
     * The value 10 makes matchReasonAndDates skip the body of its loop entirely; the
     * inaccurate-date branches set it, and some successful single-date branches reset it to 0.
     */
    public int retryCount;
    /**
     * Set to "SpeechIntroDone" just before each spoken prompt that this code issues.
     */
    public String speechState;

    /**
     * Walks passlist[0..count) in order. For the first reason found in the query it tries, in this
     * order: a full "day month year" in years.get(0), a "month day" form, a "day month" form in
     * voicetitle, and then a range joined by "and", " to " or " 2 ". A successful full or "day
     * month" date returns at once; the other outcomes leave the loop running over later reasons.
     * years must hold at least one CharSequence, or get(0) throws.
     */
    public final void matchReasonAndDates(String query, InputPassPojo[] passlist, int count, String voicetitle, ArrayList years, boolean checkvalid)
    {

        for (int position = 0; position < count; position++) {

            // Once a retry has set the sentinel, every remaining position is skipped without a
            // match check.
            if (retryCount!=10){
                // Reason Match found
                if (query.toLowerCase().contains(passlist[position].getReasonName().toLowerCase()) || (query.toLowerCase().contains("hospitalisation") && passlist[position].getReasonName().toLowerCase().contains("hospitalization")))
                {
                    // Matching ignores case. The extra test lets "hospitalisation" in the query
                    // match a reason spelled with "hospitalization". The title and the reason
                    // entry go to the listener before any date is parsed, so they are reported
                    // even when the date later fails.
                    leaveCommandListener.sendtitle(query.toLowerCase());
                    leaveCommandListener.checkingTitle(passlist[position]);
                    // Recompiled on every reason match. Any matcher state left from an earlier
                    // call or position is therefore discarded here.
                    dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(voicetitle);
                    commandType = "";

                    // Needs a four-digit year after the day and month; for "23rd october" plus a
                    // four-digit year, group 1 is the whole phrase and splits into day, month and
                    // year.
                    Matcher matcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher((CharSequence) years.get(0)); // groups dd month yyyy
                    transcript = passlist[position].getReasonName() ;
                    statusText.setText(passlist[position].getReasonName());

                    inputPojo = passlist[position];


                    // The month-name check keeps phrases such as "2 days" from being read as a
                    // date.
                    if (matcher.find() && containsMonthName(matcher.group(1))) {

                        String result = matcher.group(1);
                        String[] inputArray = result.split(" ");

                        // The ordinal suffix is removed so that "23rd" becomes a day that
                        // Integer.parseInt can read at the bounds check.
                        String dayOfMonth = stripOrdinalSuffix(inputArray[0]);
                        String monthName = inputArray[1];
                        String year = inputArray[2];

                        int year1 = Integer.parseInt(year); // year from user date
                        int month1;

                        String monthName1 = monthName;

                        // The first call's result is discarded; the next line calls it again and
                        // keeps the value.
                        monthToNumber(monthName1);
                        month1 = monthToNumber(monthName1); // month number

                        int currentyear = CalendarUtils.current(1); // get current year
                        int totaldays = daysInMonth(year1, month1); // total days of month from user date

                        // Only this full-date branch checks the year: a spoken year before the
                        // current year goes to the "incorrect date" prompt and not the
                        // "inaccurate" one.
                        if (currentyear<=year1)
                        {
                            // The day must not exceed the month's length as daysInMonth gives it;
                            // if that is 30 for June, a spoken "31st june" takes the retry path.
                            if (totaldays>=Integer.parseInt(dayOfMonth)){
                                retryCount=0;
                                // A single spoken date is both the start and the end, so the leave
                                // covers one day.
                                leaveCommandListener.startdate(Objects.requireNonNull(matcher.group(1)));
                                leaveCommandListener.endate(Objects.requireNonNull(matcher.group(1)));
                                leaveCommandListener.checkingDate(Objects.requireNonNull(matcher.group(1)));
                                transcript= transcript + "\n" + Objects.requireNonNull(matcher.group(1));
                                processVoiceCommand(query, Objects.requireNonNull(matcher.group(1)) , checkvalid,passlist[position]);
                                return;
                            }else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                hintView.setText("Hint: 23rd october to 25th october");
                                retryCount= 10;
                                speechState="SpeechIntroDone";
                                new Handler().postDelayed(new InaccurateDateRetry(this), 1500L);
                            }
                        }
                        else {
                            // This retry path leaves retryCount unchanged, unlike the
                            // inaccurate-date paths.
                            speak("incorrect date,on which date you want leave");
                            hintView.setText("Hint: 23rd october to 25th october");
                            speechState="SpeechIntroDone";

                            // new Handler() binds to the calling thread's Looper, so this method
                            // must run on a thread that has one, such as the main thread.
                            new Handler().postDelayed(new IncorrectDateRetry(this), 1500L);
                        }

                    } else if (!(dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group()))
                            && !(fallbackDateMatcher != null && fallbackDateMatcher.find() && containsMonthName(fallbackDateMatcher.group()))) {

                        // no "day month" date found: try the "month day" form
                        if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {

                            // The "month day" form reverses the token order: index 0 is the month
                            // and index 1 is the day, as in "october 23rd".
                            String result = monthDayMatcher.group(1);
                            String[] inputArray = result.split(" ");
                            String dayOfMonth = stripOrdinalSuffix(inputArray[1]);
                            String monthName = inputArray[0];
                            int month = monthToNumber(monthName);
                            // No year is spoken in this form, so the current year is assumed and
                            // the day is checked against that year's month length.
                            int year = CalendarUtils.current(1);
                            int totaldays = daysInMonth(year, month);
                            if (totaldays>=Integer.parseInt(dayOfMonth))
                            {
                                monthDayMatcher.group(1);
                                if (dayOfMonth != null && year > 0) {
                                    // The listener gets the date rebuilt as "day month year",
                                    // while processVoiceCommand below gets the original "month
                                    // day" text from the matcher.
                                    leaveCommandListener.startdate(dayOfMonth + " " + monthName + " " + year);
                                    leaveCommandListener.endate(dayOfMonth + " " + monthName + " " + year);
                                    leaveCommandListener.checkingDate(dayOfMonth + " " + monthName + " " + year);
                                    transcript = transcript  + "\n" + dayOfMonth + " " + monthName + " " + year ;
                                    // No return follows here, unlike the other successful
                                    // single-date branches, so the loop goes on to test later
                                    // reasons.
                                    processVoiceCommand(query, monthDayMatcher.group() , checkvalid,passlist[position]);
                                }

                            }else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                hintView.setText("Hint: 23rd october to 25th october");
                                retryCount = 10;
                                speechState="SpeechIntroDone";
                                new Handler().postDelayed(new MonthDayInaccurateRetry(this), 1500L);
                            }
                        } else {
                            // A reason was found but no date form matched, so the reason is kept
                            // and the user is asked for a date.
                            inputPojo = passlist[position]   ;
                            statusText.setText(  inputPojo.getReasonName()  );
                            promptForDate(inputPojo.getReasonName());
                        }

                    } else if (containsMonthName(dayMonthMatcher.group())){
                        // Reached when the condition above found a month through dayMonthMatcher
                        // or the fallback matcher. group() and group(1) reuse the match that the
                        // condition's find() made, so nothing may call find() or reset the matcher
                        // in between.
                        String result = dayMonthMatcher.group(1);
                        String[] inputArray = result.split(" ");

                        String dayOfMonth = stripOrdinalSuffix(inputArray[0]);
                        String monthName = inputArray[1];
                        int month = monthToNumber(monthName);
                        int year = CalendarUtils.current(1);
                        int totaldays = daysInMonth(year, month);
                        if (totaldays>=Integer.parseInt(dayOfMonth)) {
                            retryCount=0;
                            // The current year is added because the "day month" form carries no
                            // year.
                            leaveCommandListener.startdate(dayMonthMatcher.group(1) + " " + year);
                            leaveCommandListener.endate(dayMonthMatcher.group(1) + " " + year);
                            leaveCommandListener.checkingDate(dayMonthMatcher.group(1) + " " + year);
                            transcript = transcript  + "\n" + dayMonthMatcher.group(1) + " " + year ;
                            processVoiceCommand(query, Objects.requireNonNull(dayMonthMatcher.group(1)) , checkvalid, passlist[position]);
                            return;

                        }else {
                            speak("Sorry inaccurate date,On which date you want leave");
                            hintView.setText("Hint: 23rd october to 25th october");
                            retryCount=10;
                            speechState="SpeechIntroDone";
                            new Handler().postDelayed(new InaccurateDayMonthRetry(this), 1500L);
                        }

                    } else if (voicetitle.contains("and")) {
                        // Splits the title at the first "and": the first part should hold a bare
                        // day and the second part a full "day month".
                        String voicetitle1 = voicetitle.substring(0, voicetitle.indexOf("and"));
                        String voicetitle2 = voicetitle.substring(voicetitle.indexOf("and"), voicetitle.length());
                        Matcher matcher1 = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(voicetitle2);
                        if (matcher1.find()) {
                            if (containsMonthName(matcher1.group(1))) {
                                String result = matcher1.group(1);
                                String[] inputArray = result.split(" ");

                                String dayOfMonth = stripOrdinalSuffix(inputArray[0]);
                                String monthName = inputArray[1];

                                // Finds the first day number, with or without a suffix, in the
                                // part before "and".
                                Matcher matcher2 = Pattern.compile("\\d{1,2}(th|rd|st|nd|)").matcher(voicetitle1);
                                if (matcher2.find()) {
                                    // Both days are reduced to digits and compared; for "23rd and
                                    // 25th october", 23 < 25, so both days are taken to be in the
                                    // second date's month.
                                    if (Integer.parseInt(matcher2.group(0).replaceAll("[\\D]", "")) < Integer.parseInt(dayOfMonth.replaceAll("[\\D]", ""))) {
                                        String month = monthName;

                                        // Puts the month into the title near the first day, at
                                        // that token's index plus 3, so the title now holds a "day
                                        // month" phrase that the rebuilt matcher can find as the
                                        // start date.
                                        voicetitle = insertString(voicetitle, month, voicetitle.indexOf(matcher2.group(0)) + 3);
                                        dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(voicetitle);

                                        if (dayMonthMatcher.find()) {
                                            String result1 = dayMonthMatcher.group(1);
                                            String[] inputArray1 = result1.split(" ");
                                            String dayOfMonth1 = stripOrdinalSuffix(inputArray1[0]);
                                            String monthName1 = inputArray1[1];
                                            int month1 = monthToNumber(monthName1);
                                            int year = CalendarUtils.current(1); // get current year
                                            int totaldays = daysInMonth(year, month1); // total days of month from user date
                                            if (totaldays >= Integer.parseInt(dayOfMonth1)) {
                                                commandType = "task";

                                                transcript = transcript + "\n" + dayMonthMatcher.group(1);

                                                leaveCommandListener.startdate(dayMonthMatcher.group(1) + " " + year);
                                                leaveCommandListener.endate(dayMonthMatcher.group(1) + " " + year);
                                                leaveCommandListener.checkingDate(dayMonthMatcher.group(1) + " " + year);

                                                // The rewritten title goes on for further
                                                // processing, along with the first date as the
                                                // start; start and end are both set to that first
                                                // date here.
                                                processSpeechResult(12, voicetitle, dayMonthMatcher.group(1));
                                            } else {
                                                speak("Sorry  inaccurate date,On which date you want leave");
                                                hintView.setText("Hint: 23rd october to 25th october");
                                                retryCount = 10;
                                                speechState="SpeechIntroDone";
                                                new Handler().postDelayed(new AndInaccurateRetry(this), 1500L);
                                            }

                                        }
                                    } else {
                                        // the first day lies in the month before the second date's month
                                        String month = monthName;
                                        // The first day is not smaller than the second, so it is
                                        // taken to be in the month before; for "30th and 2nd
                                        // march", 30 ≥ 2, so "february" as spelled here is given
                                        // to the first date. January steps back to December, and
                                        // the year stays the current year.
                                        if (month.toLowerCase().contains("january")) {
                                            month = "december";
                                        } else if (month.toLowerCase().contains("feburary")) {
                                            month = "january";

                                        } else if (month.toLowerCase().contains("march")) {
                                            month = "feburary";

                                        } else if (month.toLowerCase().contains("april")) {
                                            month = "march";

                                        } else if (month.toLowerCase().contains("may")) {
                                            month = "april";
                                        } else if (month.toLowerCase().contains("june")) {
                                            month = "may";
                                        } else if (month.toLowerCase().contains("july")) {
                                            month = "june";
                                        } else if (month.toLowerCase().contains("august")) {
                                            month = "july";
                                        } else if (month.toLowerCase().contains("september")) {
                                            month = "august";
                                        } else if (month.toLowerCase().contains("october")) {
                                            month = "september";
                                        } else if (month.toLowerCase().contains("november")) {
                                            month = "october";
                                        } else if (month.toLowerCase().contains("december")) {
                                            month = "november";
                                        }
                                        // The same insertion as the same-month case, but with the
                                        // previous month.
                                        voicetitle = insertString(voicetitle, month, voicetitle.indexOf(matcher2.group(0)) + 3);
                                        dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(voicetitle);

                                        if (dayMonthMatcher.find()) {
                                            String result1 = dayMonthMatcher.group(1);
                                            String[] inputArray1 = result1.split(" ");
                                            String dayOfMonth1 = stripOrdinalSuffix(inputArray1[0]);
                                            String monthName1 = inputArray1[1];
                                            int month1 = monthToNumber(monthName1);
                                            int year = CalendarUtils.current(1); // get current year
                                            int totaldays = daysInMonth(year, month1); // total days of month from user date
                                            if (totaldays >= Integer.parseInt(dayOfMonth1)) {
                                                commandType = "task";

                                                transcript = transcript + "\n" + dayMonthMatcher.group(1);

                                                leaveCommandListener.startdate(dayMonthMatcher.group(1) + " " + year);
                                                leaveCommandListener.endate(dayMonthMatcher.group(1) + " " + year);
                                                leaveCommandListener.checkingDate(dayMonthMatcher.group(1) + " " + year);

                                                processSpeechResult(12, voicetitle, dayMonthMatcher.group(1));
                                            } else {
                                                speak("Sorry  inaccurate date,On which date you want leave");
                                                hintView.setText("Hint: 23rd october to 25th october");
                                                retryCount = 10;
                                                speechState="SpeechIntroDone";
                                                new Handler().postDelayed(new AndAltInaccurateRetry(this), 1500L);
                                            }

                                        }
                                    }
                                }

                            }
                        }


                    }
                    else if (voicetitle.contains(" to ")) {
                        // The split point includes the surrounding spaces, so "to" inside a word
                        // does not split the title.
                        String voicetitle1 = voicetitle.substring(0, voicetitle.indexOf(" to "));
                        String voicetitle2 = voicetitle.substring(voicetitle.indexOf(" to "), voicetitle.length());

                        Matcher matcher1 = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(voicetitle2);
                        if (matcher1.find()) {
                            if (containsMonthName(matcher1.group(1))) {
                                String result = matcher1.group(1);
                                String[] inputArray = result.split(" ");

                                String dayOfMonth = stripOrdinalSuffix(inputArray[0]);
                                String monthName = inputArray[1];

                                Matcher matcher2 = Pattern.compile("\\d{1,2}(th|rd|st|nd|)").matcher(voicetitle1);
                                // Unlike the "and" branch, no day comparison is made: the first
                                // date always gets the second date's month.
                                if (matcher2.find()) {
                                        String month = monthName;
                                        // Here the insertion offset is the first day token's index
                                        // plus 2.
                                        voicetitle = insertString(voicetitle, month, voicetitle.indexOf(matcher2.group(0)) + 2);
                                        dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(voicetitle);
                                        if (dayMonthMatcher.find()) {
                                            String result1 = dayMonthMatcher.group(1);
                                            String[] inputArray1 = result1.split(" ");
                                            String dayOfMonth1 = stripOrdinalSuffix(inputArray1[0]);
                                            String monthName1 = inputArray1[1];
                                            int month1 = monthToNumber(monthName1);
                                            int year = CalendarUtils.current(1); // get current year
                                            int totaldays = daysInMonth(year, month1); // total days of month from user date
                                            if (totaldays >= Integer.parseInt(dayOfMonth1)) {
                                                commandType = "task";

                                                transcript = transcript + "\n" + dayMonthMatcher.group(1);

                                                leaveCommandListener.startdate(dayMonthMatcher.group(1) + " " + year);
                                                leaveCommandListener.endate(dayMonthMatcher.group(1) + " " + year);
                                                leaveCommandListener.checkingDate(dayMonthMatcher.group(1) + " " + year);

                                                processSpeechResult(12, voicetitle, dayMonthMatcher.group(1));
                                            } else {
                                                speak("Sorry  inaccurate date,On which date you want leave");
                                                hintView.setText("Hint: 23rd october to 25th october");
                                                retryCount = 10;
                                                speechState="SpeechIntroDone";
                                                new Handler().postDelayed(new ToInaccurateRetry(this), 1500L);
                                            }

                                        }
                                }

                            }
                        }

                    }
                    else if (voicetitle.contains(" 2 ")) {

                        // A range joined by a standalone " 2 " token is handled like the " to "
                        // case.
                        String voicetitle1 = voicetitle.substring(0, voicetitle.indexOf(" 2 "));
                        String voicetitle2 = voicetitle.substring(voicetitle.indexOf(" 2 "), voicetitle.length());
                        Matcher matcher1 = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(voicetitle2);
                        if (matcher1.find()) {
                            if (containsMonthName(matcher1.group(1))) {
                                String result = matcher1.group(1);
                                String[] inputArray = result.split(" ");

                                String dayOfMonth = stripOrdinalSuffix(inputArray[0]);
                                String monthName = inputArray[1];

                                Matcher matcher2 = Pattern.compile("\\d{1,2}(th|rd|st|nd|)").matcher(voicetitle1);
                                if (matcher2.find()) {
                                    String month = monthName;
                                    // Here the insertion offset is the first day token's index
                                    // plus 1.
                                    voicetitle = insertString(voicetitle, month, voicetitle.indexOf(matcher2.group(0)) + 1);
                                    dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(voicetitle);
                                    if (dayMonthMatcher.find()) {
                                        String result1 = dayMonthMatcher.group(1);
                                        String[] inputArray1 = result1.split(" ");
                                        String dayOfMonth1 = stripOrdinalSuffix(inputArray1[0]);
                                        String monthName1 = inputArray1[1];
                                        int month1 = monthToNumber(monthName1);
                                        int year = CalendarUtils.current(1); // get current year
                                        int totaldays = daysInMonth(year, month1); // total days of month from user date
                                        if (totaldays >= Integer.parseInt(dayOfMonth1)) {
                                            commandType = "task";

                                            transcript = transcript + "\n" + dayMonthMatcher.group(1);

                                            leaveCommandListener.startdate(dayMonthMatcher.group(1) + " " + year);
                                            leaveCommandListener.endate(dayMonthMatcher.group(1) + " " + year);
                                            leaveCommandListener.checkingDate(dayMonthMatcher.group(1) + " " + year);

                                            processSpeechResult(12, voicetitle, dayMonthMatcher.group(1));
                                        } else {
                                            speak("Sorry  inaccurate date,On which date you want leave");
                                            hintView.setText("Hint: 23rd october to 25th october");
                                            retryCount = 10;
                                            speechState="SpeechIntroDone";
                                            new Handler().postDelayed(new TwoInaccurateRetry(this), 1500L);
                                        }

                                    }
                                }

                            }
                        }

                    }



                } else if (position == count - 1 && !query.toLowerCase().contains(passlist[position].getReasonName().toLowerCase()) && commandType.equals("pp")) {
                    // no reason matched: show the list of leave types
                    transcript = "";
                    statusText.setText(transcript);
                    speechState="SpeechIntroDone";



                    // transcript was just cleared, so this block always runs on this path.
                    if (transcript.equals(""))
                    {
                        listContainer.setVisibility(View.VISIBLE);
                        leaveTypeView.setVisibility(View.VISIBLE);
                        waveView.setVisibility(View.GONE);
                        statusText.setVisibility(View.GONE);
                        hintView.setVisibility(View.GONE);

                        // The adapter lists every entry in inputPasses; a pick is sent back
                        // through a LeaveSelectionListener that holds this fragment.
                        LeaveistAdapter adapter = new LeaveistAdapter(inputPasses, new LeaveSelectionListener(this));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(adapter);
                    }
                    speak("Which type of leave would you like to apply");

                }

            }
        }
    }

    /**
     * Picks the next question from flagText. A "claimamount" stage asks for a medical reason and
     * sets leaveType to "annual". Any other stage asks for an optional reason that the user may
     * answer with "no". Each path moves flagText to a new stage marker and posts its own retry
     * runnable 1.5 seconds later.
     */
    public final void askReason() {
        if (flagText.contains("claimamount"))
        {
            speak("Ok ,Why you want medical leave ?");
            hintView.setText("Hint: Because suffereing from fever");

            // The new flagText marks that a leave reason is expected next, which keeps this branch
            // from being taken again on a second call.
            flagText="LeaveReason";
            leaveType="annual";
            speechState="SpeechIntroDone";

            new Handler().postDelayed(new MedicalReasonRetry(this), 1500L);
        }
        else
        {
            speak("Ok ,Please state your reason if not say no");
            hintView.setText("Hint: No");
            // Moves flagText off "claimamount" too, so a later call takes this branch again.
            flagText="checkReason";
            speechState="SpeechIntroDone";
            new Handler().postDelayed(new ReasonPromptRetry(this), 1500L);
        }
    }

}
