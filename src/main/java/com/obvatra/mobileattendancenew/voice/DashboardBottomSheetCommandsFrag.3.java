/*
 * Runs a spoken leave-application dialogue in a bottom sheet: each step speaks a prompt, sets a
 * hint, records the pending question in flagText and speechState, and restarts speech recognition
 * 1.5 seconds later. processSpeechResult reads the leave end date by finding a connecting word
 * such as "to", "and" or "till", cutting the text after it and trying three date shapes in turn. A
 * valid date goes to dashCommandListener and onto transcript, then inputPojo picks the next
 * question: hourly time range, claim amount or reason. A bad date asks again. MediaRecorderReady
 * configures a microphone recorder, and getErrorText maps SpeechRecognizer error codes to
 * messages.
 */
package com.obvatra.mobileattendancenew.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import j$.util.Objects;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment is itself the RecognitionListener, so recognition callbacks land on this instance
 * and can read and change the same fields that the prompting methods set, such as flagText,
 * speechState, transcript and retryCount.
 */
public class DashboardBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {
    /**
     * Needed by MediaRecorderReady to resolve the app's external documents folder, so it must be
     * assigned before that method runs or the call on it throws a NullPointerException.
     */
    public Context context;
    /**
     * Built again on every parse in processSpeechResult for the "day month year" shape, so it
     * holds the state of the last utterance, not a running history.
     */
    public Matcher fullDateMatcher;
    /**
     * Built per parse for the "day month" shape. It is consulted only when the full-date matcher
     * finds nothing or its match holds no month name.
     */
    public Matcher dayMonthMatcher;
    /**
     * Built per parse for the "month day" shape, the last of the three shapes tried before the
     * utterance is rejected.
     */
    public Matcher monthDayMatcher;
    /**
     * Static, so every instance of the fragment shares one value, and a change made through one
     * instance is seen by all of them.
     */
    public static String defaultFlag = "False";
    /**
     * Names the question now waiting for an answer, for example "hourlydate" after asking for the
     * hourly time range, "claimamount" after asking for an amount, and "claimamount11" after the
     * yes/no claim question.
     */
    public String flagText;
    /**
     * Shows an example answer for the current question, such as "Hint: 9:30 am to 10:30 am" for
     * the hourly range; each prompt in this class replaces it.
     */
    public TextView hintView;
    /**
     * Supplies the pay type code and the leave group code that decide which question follows the
     * end date; processSpeechResult and askClaimAmount both dereference it without a null check.
     */
    public InputPassPojo inputPojo;
    /**
     * Running text shown in statusText; each accepted end date is appended as a new line after
     * "\n", and the final failure branch of processSpeechResult cuts it back to its first line.
     */
    public String transcript = "";
    public String commandText = "";
    /**
     * Receives the accepted end date through endate and the combined display text through
     * checkingDate; it must be set before a valid date is parsed.
     */
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener dashCommandListener;
    public TextView statusText;
    /**
     * Reset to 0 by askClaimAmount and set to 10 by most date-rejection branches; the "Incorrect
     * date" branches for a past year leave it unchanged.
     */
    public int retryCount;
    /**
     * Every prompt in this class sets it to "SpeechIntroDone" just before scheduling recognition,
     * so it always holds that value while a question is waiting for an answer.
     */
    public String speechState;
    /**
     * Despite its name it holds a year in every branch shown: the spoken year for the full-date
     * shape, otherwise the current calendar year.
     */
    public int dayValue;
    /**
     * Compared with equals("true") in processSpeechResult, so it must be non-null whenever that
     * branch is reached or the comparison throws.
     */
    public String leaveFlag;
    /**
     * Final only fixes the list reference; the list contents can still change.
     */
    public final ArrayList<String> words = new ArrayList<>();
    public final ArrayList items = new ArrayList<>();

    /**
     * Only element 0 is read, and it is unboxed inside the "ML" condition, so the array and its
     * first element must both be set before an ML leave reaches that test.
     */
    public final Boolean[] claimFlags;
    /**
     * Stays null until MediaRecorderReady creates a recorder; that method replaces any earlier
     * instance on every call.
     */
    public MediaRecorder recorder = null;

    /**
     * Creates and configures a recorder that captures from the microphone into a new time-stamped
     * file, but does not call prepare() or start(); the caller must do both, in that order, before
     * audio is captured.
     */
    public void MediaRecorderReady() {

        // Locale.UK fixes the Gregorian calendar and Western digits, so the file name does not
        // depend on the device locale; the pattern yields 15 characters, "yyyyMMdd_HHmmss", which
        // sort in time order.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.UK);
        String currentDateAndTime = dateFormat.format(new Date());
        // Files go under the app-specific external documents folder, so writing there needs no
        // storage permission. Two calls within the same second produce the same name.
        String mPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/ACMESOFT_" + currentDateAndTime + ".mp3";

        // Each call builds a fresh recorder and overwrites the field, so only the most recent
        // recorder can be reached through recorder afterwards.
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then encoder, then
        // output file. Setting the encoder before the output format throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The output path must be set before prepare(). The container is 3GPP with AAC audio,
        // whatever extension the file name carries.
        recorder.setOutputFile(mPath);
    };


    /**
     * Starts the claim step. Pay type "N" asks straight for the amount, and any other pay type
     * first asks a yes/no question; both restart recognition 1.5 seconds later with retryCount
     * reset to 0.
     */
    public void askClaimAmount(InputPassPojo inputPojoArg) {
        // Compared without regard to case, so "n" also takes this branch; a null pay type code
        // throws here.
        if (inputPojoArg.getPayTypeCode().equalsIgnoreCase("N")) {
            // Starting the new question from 0 means a failed earlier step does not carry its
            // retry state into the amount question.
            retryCount = 0;
            flagText = "claimamount";
            speechState = "SpeechIntroDone";
            speak("Ok ,Tell me the claim amount?");
            hintView.setText("Hint: 50 dollars");
            // new Handler() with no argument binds to the calling thread's Looper, so this method
            // must run on a thread that has one, normally the main thread. The 1500 ms delay gives
            // the spoken prompt a head start before listening begins.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    startSpeechRecognition();
                }
            }, 1500);
        } else {
            // Only this branch refreshes statusText from transcript before asking; the "N" branch
            // leaves the displayed text as it was.
            statusText.setText(transcript);
            retryCount = 0;
            // The distinct flag value tells this yes/no answer apart from the direct amount answer
            // that "claimamount" stands for.
            flagText = "claimamount11";
            speechState = "SpeechIntroDone";
            speak("Ok ,Do you want to give claim amount?");
            hintView.setText("Hint: yes,I want");
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    startSpeechRecognition();
                }
            }, 1500);
        }
    }



    /**
     * Maps a SpeechRecognizer error constant to display text through a switch; any code not
     * listed, including codes added in later platform releases, falls through to the generic retry
     * message.
     */
    public String getErrorText(int errorCode) {
        String errorText;
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorText = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorText = "Acmesoft Can't get your voice";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorText = "Insufficient permissions";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorText = "Network error";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorText = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorText = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorText = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorText = "error from server";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorText = "No speech input";
                break;
            default:
                // This default makes sure the method never returns null, whatever integer it
                // receives.
                errorText = "Didn't understand, please try again.";
                break;
        }
        return errorText;
    }




    // Reads the end date of the leave from the spoken text, then asks the next question.
    @SuppressLint({"SetTextI18n"})
    public final void processSpeechResult(int spaceIndex, String transcriptFull, String transcriptArg) {
        // statusText is refreshed from transcript before parsing, so the display matches the
        // stored text even if every branch below fails.
        statusText.setText(transcript);
        // Any non-null result leads into the date-parsing chain below; only null skips straight to
        // the follow-up question.
        String detected = getNextWord(transcriptFull, transcriptArg);

            // Copies the array reference, not the array, so value[0] always reflects the current
            // claimFlags[0].
            final Boolean[] value = claimFlags;
            // A null word means no connector was found; the date step is then skipped and the
            // dialogue moves on using inputPojo alone (see the final else branch).
            if (detected != null) {
                String trimmedDetected = getNextWord(transcriptFull, transcriptArg);
                // getNextWord is called again instead of reusing detected; requireNonNull throws
                // NullPointerException if this second call returns null.
                Objects.requireNonNull(trimmedDetected);
                // Connector checks run in a fixed order ("to", "and", "till", " 2", a leading '2',
                // then leaveFlag), and only the first match is used for the cut.
                if (trimmedDetected.equalsIgnoreCase("to")) {
                    // indexOf finds the first " to" anywhere, including the start of a word such
                    // as " today". Adding 2 keeps the text from the character after "t" onward:
                    // for "x to y", indexOf gives 1, and substring(3) gives "o y".
                    transcriptFull = transcriptFull.substring(transcriptFull.indexOf(" to") + 2, transcriptFull.length());
                    // Matches a one- or two-digit day, an optional ordinal suffix (the empty last
                    // alternative makes it optional), a word of 1 to 10 characters, and a
                    // four-digit year, each separated by one whitespace character.
                    String pattern = "(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})";
                    Pattern p = Pattern.compile(pattern);
                    fullDateMatcher = p.matcher(transcriptFull);

                    // The same shape without the year. It also matches the front part of any full
                    // date, which is why the full-date matcher is tried first; otherwise a spoken
                    // year would be lost and the current year used.
                    p = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})");
                    dayMonthMatcher = p.matcher(transcriptFull);

                    // Word first, then the day. Because \w also matches digits and ordinary words,
                    // phrases like "till 25" fit this shape, so containsMonthName is needed to
                    // reject them.
                    p = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))");
                    monthDayMatcher = p.matcher(transcriptFull);

                    // find() scans from the start of the cut text, so the first full-date-shaped
                    // run wins. If it has no month name, control falls to the day-month test,
                    // which scans the same text afresh with its own matcher.
                    if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                        String fullDate = fullDateMatcher.group(1);
                        String[] fullDateArray = fullDate.split(" ");

                        // 01     02    03
                        // 03rd december 2019
                        final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                        // Indices follow the space split of the match: 0 is the day with its
                        // suffix, 1 the month word and 2 the year, as the sample line above shows.
                        final String month1 = fullDateArray[1];
                        final String year = fullDateArray[2];

                        // The month number is used only to size the month through daysInMonth; the
                        // spoken month word itself is what gets passed on to the listener.
                        int monthValue = monthToNumber(month1);
                        // The four-digit group always parses, so Integer.parseInt cannot fail
                        // here; dayValue now holds the spoken year.
                        dayValue = Integer.parseInt(year);
                        int currentPresentYear = Calendar.getInstance().get(Calendar.YEAR);
                        // Passing the spoken year lets the month length follow that year, so
                        // February can differ between leap and common years.
                        int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                        // Rejects any year before the current calendar year; the current year and
                        // any later year pass, and this is the only shape that checks the year at
                        // all.
                        if (dayValue >= currentPresentYear) {
                            // The day is only checked against the month length: if daysInMonth
                            // reports 30, a spoken day of 31 fails and 30 passes. No lower bound
                            // is checked, so a day of 0 also passes.
                            if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                // The end date is sent as day, month word and year separated by
                                // single spaces, with the day already stripped of its suffix and
                                // the month word kept exactly as spoken.
                                dashCommandListener.endate(day1 + " " + month1 + " " + year);

                                 // Appending after "\n" adds the accepted date as its own line, so
                                 // the first line of transcript still holds the earlier text.
                                 transcript += "\n" + day1 + " " + month1 + " " + year;
                                statusText.setText(transcript);

                                // checkingDate receives transcriptArg plus the new date line, not
                                // the field transcript, so the listener sees the caller's text and
                                // not anything left from earlier steps.
                                dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

                                // Pay type "L" takes priority over the ML claim check, so an
                                // hourly ML leave is asked for times and never reaches the claim
                                // question from here.
                                if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                    flagText = "hourlydate";

                                    speak("Ok ,what time would you like to apply hourly leave");

                                    hintView.setText("Hint: 9:30 am to 10:30 am");
                                    speechState = "SpeechIntroDone";
                                    (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500L);
                                } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                    askClaimAmount(inputPojo);
                                } else {
                                    statusText.setText(transcript);
                                    // Every valid path that is neither hourly nor an ML claim ends
                                    // in askReason, so the end date is the last date question for
                                    // day leave.
                                    askReason();
                                }
                            } else {


                                // Reached when the day is larger than the month length; the whole
                                // date question is asked again, not only the end date.
                                speak("Sorry inaccurate date,On which date you want leave");
                                // Unlike askClaimAmount, which resets to 0, date rejections set
                                // retryCount to 10 before listening again.
                                retryCount = 10;

                                speechState = "SpeechIntroDone";
                                hintView.setText("Hint: 23rd october to 25th october");
                                new Handler().postDelayed(() -> startSpeechRecognition(), 1500);

                            }
                        } else {

                            // A year earlier than the current one lands here. retryCount is not
                            // touched on this path, unlike the day-out-of-range rejection above.
                            speak("Incorrect date,try again");
                            hintView.setText("Hint: 23rd october to 25th october");

                            speechState = "SpeechIntroDone";
                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                        }
                    } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                        // With no year spoken, the year is taken from the calendar, so a spoken
                        // day and month are always read as falling in the current year.
                        String fullDate = dayMonthMatcher.group(1);
                        String[] fullDateArray = fullDate.split(" ");

                        final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                        final String month1 = fullDateArray[1];

                        int monthValue = monthToNumber(month1);
                        // dayValue is set after monthToNumber runs but before daysInMonth, which
                        // needs both values.
                        dayValue = Calendar.getInstance().get(Calendar.YEAR);
                        int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                        // Only the month length is checked for this shape; without a spoken year
                        // there is no past-year rejection, whatever month is named.
                        if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                            // Here the year in the string comes from dayValue, the current year,
                            // because the utterance carried none.
                            dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                            transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                            statusText.setText(transcript);
                            dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);
                            // The same three-way routing as the full-date branch: hourly time
                            // range first, then ML claim, then reason.
                            if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                flagText = "hourlydate";

                                speak("Ok ,what time would you like to apply hourly leave");

                                speechState = "SpeechIntroDone";
                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                new Handler().postDelayed(() -> startSpeechRecognition(), 1500);

                            } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                askClaimAmount(inputPojo);
                            } else {
                                statusText.setText(transcript);
                                askReason();
                            }
                        } else {

                            // Sets the same retry marker and hint as the full-date rejection, so
                            // the user hears one message whichever date shape failed.
                            speak("Sorry inaccurate date,On which date you want leave");
                            retryCount = 10;

                            hintView.setText("Hint: 23rd october to 25th october");
                            speechState = "SpeechIntroDone";
                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                        }
                    } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                        // Reached only when neither shape with the day first matched a month name
                        // in the cut text.
                        String fullDate = monthDayMatcher.group(1);
                        String[] fullDateArray = fullDate.split(" ");

                        // The order is reversed from the other shapes: index 0 is the month word
                        // and index 1 the day with its suffix.
                        final String month1 = fullDateArray[0];
                        final String day1 = stripOrdinalSuffix(fullDateArray[1]);

                        // The current year is used as in the day-month shape, because this pattern
                        // has no year group.
                        dayValue = Calendar.getInstance().get(Calendar.YEAR);
                        int monthValue = monthToNumber(month1);
                        int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                        // The same bound as before: the day must not exceed daysInMonth for the
                        // current year and the spoken month.
                        if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                            dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                            transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                            statusText.setText(transcript);
                            dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

                            if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                flagText = "hourlydate";

                                speak("Ok ,what time would you like to apply hourly leave");

                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                speechState = "SpeechIntroDone";
                                (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                            } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                // Unlike the other shapes, this branch asks for the amount
                                // directly instead of calling askClaimAmount, so the pay type is
                                // not consulted and retryCount is not reset.
                                statusText.setText(transcript);
                                // "claimamount" is the same flag askClaimAmount sets for pay type
                                // "N", so the next answer is handled as an amount.
                                flagText = "claimamount";

                                speechState = "SpeechIntroDone";
                                speak("Ok ,Tell me the claim amount?");
                                hintView.setText("Hint: 50 dollars");
                                new Handler().postDelayed(() -> startSpeechRecognition(), 1500);
                            } else {
                                statusText.setText(transcript);
                                askReason();
                            }
                        } else {

                            speak("Sorry inaccurate date,On which date you want leave");
                            retryCount = 10;

                            hintView.setText("Hint: 23rd october to 25th october");
                            speechState = "SpeechIntroDone";
                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                        }

                    } else {

                        // None of the three shapes held a month name in the cut text, so the date
                        // question is asked again.
                        speak("Sorry inaccurate date,On which date you want leave");

                        hintView.setText("Hint: 23rd october to 25th october");
                        retryCount = 10;

                        speechState = "SpeechIntroDone";
                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                    }
                } else {
                    // Tried only when the connector is not "to"; "and" joins a start and an end
                    // date in the same way.
                    String nextDetected = getNextWord(transcriptFull, transcriptArg);
                    Objects.requireNonNull(nextDetected);
                    if (nextDetected.equalsIgnoreCase("and")) {
                        // Adding 2 to the index of " and" keeps the text from "nd" onward; "nd" is
                        // not followed by a digit, so the day-first patterns start matching after
                        // it.
                        transcriptFull = transcriptFull.substring(transcriptFull.indexOf(" and") + 2, transcriptFull.length());
                        String pattern = "(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})";
                        Pattern p = Pattern.compile(pattern);
                        fullDateMatcher = p.matcher(transcriptFull);

                        p = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})");
                        dayMonthMatcher = p.matcher(transcriptFull);

                        p = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))");
                        monthDayMatcher = p.matcher(transcriptFull);

                        // From here on the parsing repeats the "to" branch exactly; only the cut
                        // point in transcriptFull differs.
                        if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                            String fullDate = fullDateMatcher.group(1);
                            String[] fullDateArray = fullDate.split(" ");

                            // 01     02    03
                            // 03rd december 2019
                            final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                            // The month word is kept as spoken, with its capitalisation, for both
                            // endate and the transcript line.
                            final String month1 = fullDateArray[1];
                            final String year = fullDateArray[2];

                            int monthValue = monthToNumber(month1);
                            // Holds the spoken year; it is compared with the current year just
                            // below before the day is checked.
                            dayValue = Integer.parseInt(year);
                            int currentPresentYear = Calendar.getInstance().get(Calendar.YEAR);
                            int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                            // A spoken year equal to the current year passes; only a smaller year
                            // is rejected.
                            if (dayValue >= currentPresentYear) {
                                if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                    // Reached only after both the year check and the day bound
                                    // passed.
                                    dashCommandListener.endate(day1 + " " + month1 + " " + year);

                                    transcript += "\n" + day1 + " " + month1 + " " + year;
                                    statusText.setText(transcript);

                                    dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

                                    // pay type "L" means hourly leave, so the next answer must be
                                    // a time range, as the hint shows.
                                    if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        flagText = "hourlydate";

                                        speak("Ok ,what time would you like to apply hourly leave");

                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500L);
                                    } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                        askClaimAmount(inputPojo);
                                    } else {
                                        statusText.setText(transcript);
                                        askReason();
                                    }
                                } else {


                                    // Day out of range for this month: the prompt asks for the
                                    // whole range again with the usual hint.
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    retryCount = 10;

                                    speechState = "SpeechIntroDone";
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    new Handler().postDelayed(() -> startSpeechRecognition(), 1500);

                                }
                            } else {

                                // A past year leads here. The prompt differs from the out-of-range
                                // message, and retryCount keeps its earlier value.
                                speak("Incorrect date,try again");
                                hintView.setText("Hint: 23rd october to 25th october");

                                speechState = "SpeechIntroDone";
                                (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                            }
                        } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                            // Day-first shape without a year, taken from the text after "and".
                            String fullDate = dayMonthMatcher.group(1);
                            String[] fullDateArray = fullDate.split(" ");

                            final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                            final String month1 = fullDateArray[1];

                            int monthValue = monthToNumber(month1);
                            // The current year fills in for the missing one, and daysInMonth then
                            // uses it to size the month.
                            dayValue = Calendar.getInstance().get(Calendar.YEAR);
                            int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                            if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                // The string passed here always ends in the current year.
                                dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                statusText.setText(transcript);
                                dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);
                                if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                    flagText = "hourlydate";

                                    speak("Ok ,what time would you like to apply hourly leave");

                                    speechState = "SpeechIntroDone";
                                    hintView.setText("Hint: 9:30 am to 10:30 am");
                                    new Handler().postDelayed(() -> startSpeechRecognition(), 1500);

                                } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                    askClaimAmount(inputPojo);
                                } else {
                                    statusText.setText(transcript);
                                    askReason();
                                }
                            } else {

                                // Rejection for a day beyond the month length in the day-month
                                // shape after "and".
                                speak("Sorry inaccurate date,On which date you want leave");
                                retryCount = 10;

                                hintView.setText("Hint: 23rd october to 25th october");
                                speechState = "SpeechIntroDone";
                                (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                            }
                        } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                            // Month-first shape after "and"; containsMonthName has already been
                            // checked on group 1, which is the whole match.
                            String fullDate = monthDayMatcher.group(1);
                            String[] fullDateArray = fullDate.split(" ");

                            final String month1 = fullDateArray[0];
                            final String day1 = stripOrdinalSuffix(fullDateArray[1]);

                            dayValue = Calendar.getInstance().get(Calendar.YEAR);
                            int monthValue = monthToNumber(month1);
                            int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                            // Only the month length limits the day here, so a valid day-month pair
                            // in an earlier month of this year is still accepted.
                            if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                statusText.setText(transcript);
                                dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

                                if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                    flagText = "hourlydate";

                                    speak("Ok ,what time would you like to apply hourly leave");

                                    hintView.setText("Hint: 9:30 am to 10:30 am");
                                    speechState = "SpeechIntroDone";
                                    (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                    // Inline claim prompt, as in the other month-day branches: it
                                    // always asks for the amount without consulting the pay type.
                                    statusText.setText(transcript);
                                    flagText = "claimamount";

                                    speechState = "SpeechIntroDone";
                                    speak("Ok ,Tell me the claim amount?");
                                    hintView.setText("Hint: 50 dollars");
                                    new Handler().postDelayed(() -> startSpeechRecognition(), 1500);
                                } else {
                                    statusText.setText(transcript);
                                    askReason();
                                }
                            } else {

                                speak("Sorry inaccurate date,On which date you want leave");
                                retryCount = 10;

                                hintView.setText("Hint: 23rd october to 25th october");
                                speechState = "SpeechIntroDone";
                                (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                            }

                        } else {

                            // Nothing date-like with a month name followed "and", so the date is
                            // asked for again.
                            speak("Sorry inaccurate date,On which date you want leave");

                            hintView.setText("Hint: 23rd october to 25th october");
                            retryCount = 10;

                            speechState = "SpeechIntroDone";
                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                        }
                    } else {
                        // The third connector tried, "till", used when neither "to" nor "and" was
                        // detected.
                        String tillCheck = getNextWord(transcriptFull, transcriptArg);
                        Objects.requireNonNull(tillCheck);
                        if (tillCheck.equalsIgnoreCase("till")) {
                            // Adding 2 to the index of " till" leaves "ill" and the rest; only the
                            // text after the connector is searched for the end date.
                            transcriptFull = transcriptFull.substring(transcriptFull.indexOf(" till") + 2);

                            String pattern = "(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})";
                            Pattern p = Pattern.compile(pattern);
                            fullDateMatcher = p.matcher(transcriptFull);

                            p = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})");
                            dayMonthMatcher = p.matcher(transcriptFull);

                            p = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))");
                            monthDayMatcher = p.matcher(transcriptFull);

                            // The date is again sought only in the cut text, so a start date
                            // before the connector cannot be taken for the end date.
                            if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                                String fullDate = fullDateMatcher.group(1);
                                String[] fullDateArray = fullDate.split(" ");

                                // 01     02    03
                                // 03rd december 2019
                                final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                                final String month1 = fullDateArray[1];
                                final String year = fullDateArray[2];

                                int monthValue = monthToNumber(month1);
                                // The spoken year replaces the default, and every later check in
                                // this branch uses it.
                                dayValue = Integer.parseInt(year);
                                int currentPresentYear = Calendar.getInstance().get(Calendar.YEAR);
                                int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                // The only year test; a later year is accepted without any upper
                                // limit.
                                if (dayValue >= currentPresentYear) {
                                    if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                        // endate fires before the transcript is updated, so the
                                        // listener has the date before statusText changes.
                                        dashCommandListener.endate(day1 + " " + month1 + " " + year);

                                        transcript += "\n" + day1 + " " + month1 + " " + year;
                                        statusText.setText(transcript);

                                        dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

                                        if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            flagText = "hourlydate";

                                            speak("Ok ,what time would you like to apply hourly leave");

                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500L);
                                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                            askClaimAmount(inputPojo);
                                        } else {
                                            statusText.setText(transcript);
                                            askReason();
                                        }
                                    } else {


                                        // A day beyond the month length after "till" gets the same
                                        // prompt and retry marker as the other connectors.
                                        speak("Sorry inaccurate date,On which date you want leave");
                                        retryCount = 10;

                                        speechState = "SpeechIntroDone";
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        new Handler().postDelayed(() -> startSpeechRecognition(), 1500);

                                    }
                                } else {

                                    // A past year after "till" gets the "Incorrect date" prompt,
                                    // with no change to retryCount.
                                    speak("Incorrect date,try again");
                                    hintView.setText("Hint: 23rd october to 25th october");

                                    speechState = "SpeechIntroDone";
                                    (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                }
                            } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                // Day-month shape after "till"; the suffix is stripped before
                                // Integer.parseInt is applied to the day.
                                String fullDate = dayMonthMatcher.group(1);
                                String[] fullDateArray = fullDate.split(" ");

                                final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                                final String month1 = fullDateArray[1];

                                int monthValue = monthToNumber(month1);
                                // dayValue is set to the current year, overwriting any year left
                                // from an earlier parse.
                                dayValue = Calendar.getInstance().get(Calendar.YEAR);
                                int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                // A day within the month length is accepted; nothing checks
                                // whether the date falls before today.
                                if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                    dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                    transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                    statusText.setText(transcript);
                                    dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);
                                    if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        flagText = "hourlydate";

                                        speak("Ok ,what time would you like to apply hourly leave");

                                        speechState = "SpeechIntroDone";
                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        new Handler().postDelayed(() -> startSpeechRecognition(), 1500);

                                    } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                        askClaimAmount(inputPojo);
                                    } else {
                                        statusText.setText(transcript);
                                        askReason();
                                    }
                                } else {

                                    // Out-of-range day in the day-month shape after "till".
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    retryCount = 10;

                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = "SpeechIntroDone";
                                    (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                }
                            } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                                // Month-first shape after "till", the last shape tried for this
                                // connector.
                                String fullDate = monthDayMatcher.group(1);
                                String[] fullDateArray = fullDate.split(" ");

                                final String month1 = fullDateArray[0];
                                final String day1 = stripOrdinalSuffix(fullDateArray[1]);

                                // The year is set before daysInMonth is called, since the month
                                // length depends on it.
                                dayValue = Calendar.getInstance().get(Calendar.YEAR);
                                int monthValue = monthToNumber(month1);
                                int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                    dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                    transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                    statusText.setText(transcript);
                                    dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

                                    if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                        flagText = "hourlydate";

                                        speak("Ok ,what time would you like to apply hourly leave");

                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                        // Direct amount question, as in the other month-day
                                        // branches.
                                        statusText.setText(transcript);
                                        flagText = "claimamount";

                                        speechState = "SpeechIntroDone";
                                        speak("Ok ,Tell me the claim amount?");
                                        hintView.setText("Hint: 50 dollars");
                                        new Handler().postDelayed(() -> startSpeechRecognition(), 1500);
                                    } else {
                                        statusText.setText(transcript);
                                        askReason();
                                    }
                                } else {

                                    speak("Sorry inaccurate date,On which date you want leave");
                                    retryCount = 10;

                                    speechState = "SpeechIntroDone";
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    new Handler().postDelayed(() -> startSpeechRecognition(), 1500);

                                }

                            } else {

                                // No usable date shape followed "till", so the question is
                                // repeated.
                                speak("Sorry inaccurate date,On which date you want leave");

                                hintView.setText("Hint: 23rd october to 25th october");
                                retryCount = 10;

                                speechState = "SpeechIntroDone";
                                (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                            }
                        } else {
                            // Fourth connector check: a detected word of " 2", with its leading
                            // space, is compared without regard to case.
                            String nextCheckAnd = getNextWord(transcriptFull, transcriptArg);
                            Objects.requireNonNull(nextCheckAnd);
                            if (nextCheckAnd.equalsIgnoreCase(" 2")) {
                                // Adding 2 to the index of " 2", whose length is 2, cuts right
                                // after the "2", so the search starts at what follows it.
                                transcriptFull = transcriptFull.substring(transcriptFull.indexOf(" 2") + 2);

                                String pattern = "(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})";
                                Pattern p = Pattern.compile(pattern);
                                fullDateMatcher = p.matcher(transcriptFull);

                                p = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})");
                                dayMonthMatcher = p.matcher(transcriptFull);

                                p = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))");
                                monthDayMatcher = p.matcher(transcriptFull);

                                // The full-date shape is again tried first so that a spoken year
                                // is kept.
                                if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                                    String fullDate = fullDateMatcher.group(1);
                                    String[] fullDateArray = fullDate.split(" ");

                                    // 01     02    03
                                    // 03rd december 2019
                                    final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                                    final String month1 = fullDateArray[1];
                                    final String year = fullDateArray[2];

                                    int monthValue = monthToNumber(month1);
                                    // The spoken year parsed from the four-digit group is stored
                                    // in dayValue.
                                    dayValue = Integer.parseInt(year);
                                    int currentPresentYear = Calendar.getInstance().get(Calendar.YEAR);
                                    int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                    // A past year leads to the "Incorrect date" prompt below, and
                                    // only a current or later year goes on to the day check.
                                    if (dayValue >= currentPresentYear) {
                                        if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                            // The string holds the day, the month and the spoken
                                            // year, separated by single spaces.
                                            dashCommandListener.endate(day1 + " " + month1 + " " + year);

                                            transcript += "\n" + day1 + " " + month1 + " " + year;
                                            statusText.setText(transcript);

                                            dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

                                            if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                                flagText = "hourlydate";

                                                speak("Ok ,what time would you like to apply hourly leave");

                                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                                speechState = "SpeechIntroDone";
                                                (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500L);
                                            } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                                askClaimAmount(inputPojo);
                                            } else {
                                                statusText.setText(transcript);
                                                askReason();
                                            }
                                        } else {


                                            // Here the hint is set before retryCount, the reverse
                                            // of the earlier branches; the outcome is the same.
                                            speak("Sorry inaccurate date,On which date you want leave");
                                            hintView.setText("Hint: 23rd october to 25th october");
                                            retryCount = 10;

                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500L);

                                        }
                                    } else {

                                        // Past year: the question is asked again without changing
                                        // retryCount.
                                        speak("Incorrect date,try again");
                                        hintView.setText("Hint: 23rd october to 25th october");

                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    }
                                } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                    // Day-month shape after the " 2" cut.
                                    String fullDate = dayMonthMatcher.group(1);
                                    String[] fullDateArray = fullDate.split(" ");

                                    final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                                    final String month1 = fullDateArray[1];

                                    int monthValue = monthToNumber(month1);
                                    // Current year stands in for the missing year.
                                    dayValue = Calendar.getInstance().get(Calendar.YEAR);
                                    int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                    // The day must not exceed the month length that daysInMonth
                                    // reports for the current year.
                                    if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                        dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

                                        if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            flagText = "hourlydate";

                                            speak("Ok ,what time would you like to apply hourly leave");

                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                            askClaimAmount(inputPojo);
                                        } else {
                                            statusText.setText(transcript);
                                            askReason();
                                        }
                                    } else {

                                        speak("Sorry inaccurate date,On which date you want leave");
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        retryCount = 10;

                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    }
                                } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(0))) {
                                    // The split reads group(1), the same text just passed to
                                    // containsMonthName.
                                    String fullDate = monthDayMatcher.group(1);
                                    String[] fullDateArray = fullDate.split(" ");

                                    final String month1 = fullDateArray[0];
                                    final String day1 = stripOrdinalSuffix(fullDateArray[1]);

                                    dayValue = Calendar.getInstance().get(Calendar.YEAR);
                                    int monthValue = monthToNumber(month1);
                                    int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                    // Only the month length bounds the day, as in the other
                                    // year-less shapes.
                                    if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                        dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

                                        if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            flagText = "hourlydate";

                                            speak("Ok ,what time would you like to apply hourly leave");

                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                            // This month-day branch uses askClaimAmount, so here
                                            // the pay type still decides between the amount and
                                            // the yes/no question.
                                            askClaimAmount(inputPojo);
                                        } else {
                                            statusText.setText(transcript);
                                            askReason();
                                        }
                                    } else {

                                        speak("Sorry inaccurate date,On which date you want leave");
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        retryCount = 10;

                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    }

                                } else {

                                    // No date shape found after " 2"; the question is asked again.
                                    speak("Sorry inaccurate date,On which date you want leave");

                                    retryCount = 10;

                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = "SpeechIntroDone";
                                    (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                }
                            } else if (Character.compare(getNextWord(transcriptFull, transcriptArg).charAt(0), '2') == 0) {
                                // lastIndexOf takes the last '2' anywhere in transcriptFull, not
                                // just the detected word, and the search keeps only the text after
                                // that character.
                                transcriptFull = transcriptFull.substring(transcriptFull.lastIndexOf("2") + 1, transcriptFull.length());
                                String pattern = "(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})";
                                Pattern p = Pattern.compile(pattern);
                                fullDateMatcher = p.matcher(transcriptFull);

                                p = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})");
                                dayMonthMatcher = p.matcher(transcriptFull);

                                p = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))");
                                monthDayMatcher = p.matcher(transcriptFull);

                                // The three shapes run in the usual order on the text left after
                                // the last '2'.
                                if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                                    String fullDate = fullDateMatcher.group(1);
                                    String[] fullDateArray = fullDate.split(" ");

                                    // 01     02    03
                                    // 03rd december 2019
                                    final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                                    final String month1 = fullDateArray[1];
                                    final String year = fullDateArray[2];

                                    int monthValue = monthToNumber(month1);
                                    // dayValue takes the spoken year; Integer.parseInt cannot fail
                                    // because the group is exactly four digits.
                                    dayValue = Integer.parseInt(year);
                                    int currentPresentYear = Calendar.getInstance().get(Calendar.YEAR);
                                    int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                    // The year check comes before the day check, so a past year is
                                    // rejected even when the day is valid.
                                    if (dayValue >= currentPresentYear) {
                                        if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                            // The accepted end date is passed on in the same day,
                                            // month, year form used by every other branch.
                                            dashCommandListener.endate(day1 + " " + month1 + " " + year);

                                            transcript += "\n" + day1 + " " + month1 + " " + year;
                                            statusText.setText(transcript);

                                            dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

                                            if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                                flagText = "hourlydate";

                                                speak("Ok ,what time would you like to apply hourly leave");

                                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                                speechState = "SpeechIntroDone";
                                                (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);
                                            } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                                askClaimAmount(inputPojo);
                                            } else {
                                                statusText.setText(transcript);
                                                askReason();
                                            }
                                        } else {


                                            // Day out of range after the '2' cut.
                                            speak("Sorry inaccurate date,On which date you want leave");
                                            hintView.setText("Hint: 23rd october to 25th october");
                                            retryCount = 10;

                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                        }
                                    } else {

                                        // Past year after the '2' cut; retryCount keeps its
                                        // previous value.
                                        speak("Incorrect date,try again");
                                        hintView.setText("Hint: 23rd october to 25th october");

                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    }
                                } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                    // Day-month shape after the '2' cut.
                                    String fullDate = dayMonthMatcher.group(1);
                                    String[] fullDateArray = fullDate.split(" ");

                                    final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                                    final String month1 = fullDateArray[1];

                                    int monthValue = monthToNumber(month1);
                                    // The current year is assumed because none was spoken.
                                    dayValue = Calendar.getInstance().get(Calendar.YEAR);
                                    int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                    // The same upper bound as in the other branches: the day must
                                    // not exceed the month length.
                                    if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                        dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

                                        if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            flagText = "hourlydate";

                                            speak("Ok ,what time would you like to apply hourly leave");

                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                            askClaimAmount(inputPojo);
                                        } else {
                                            statusText.setText(transcript);
                                            askReason();
                                        }
                                    } else {

                                        speak("Sorry inaccurate date,On which date you want leave");
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        retryCount = 10;

                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    }
                                } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(0))) {
                                    String fullDate = monthDayMatcher.group(1);
                                    String[] fullDateArray = fullDate.split(" ");

                                    final String month1 = fullDateArray[0];
                                    final String day1 = stripOrdinalSuffix(fullDateArray[1]);

                                    // dayValue becomes the current year before it is used to size
                                    // the month.
                                    dayValue = Calendar.getInstance().get(Calendar.YEAR);
                                    int monthValue = monthToNumber(month1);
                                    int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                    // A day within the month length is accepted.
                                    if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                        dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

                                        if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            flagText = "hourlydate";

                                            speak("Ok ,what time would you like to apply hourly leave");

                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                            // askClaimAmount picks the amount question or the
                                            // yes/no question from the pay type.
                                            askClaimAmount(inputPojo);
                                        } else {
                                            statusText.setText(transcript);
                                            askReason();
                                        }
                                    } else {

                                        speak("Sorry inaccurate date,On which date you want leave");
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        retryCount = 10;

                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    }

                                } else {

                                    // Nothing after the last '2' fit a date shape, so the question
                                    // is asked again.
                                    speak("Sorry inaccurate date,On which date you want leave");

                                    retryCount = 10;

                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = "SpeechIntroDone";
                                    (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                }
                            } else if (leaveFlag.equals("true")) {
                                // Cuts 2 characters past spaceIndex: with spaceIndex 4, parsing
                                // starts at index 6. spaceIndex + 2 must not exceed the length of
                                // transcriptFull, or substring throws.
                                transcriptFull = transcriptFull.substring((spaceIndex + 2), transcriptFull.length());
                                String pattern = "(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})";
                                Pattern p = Pattern.compile(pattern);
                                fullDateMatcher = p.matcher(transcriptFull);

                                p = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})");
                                dayMonthMatcher = p.matcher(transcriptFull);

                                p = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))");
                                monthDayMatcher = p.matcher(transcriptFull);

                                // The same three-shape parse runs on the text after spaceIndex.
                                if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                                    String fullDate = fullDateMatcher.group(1);
                                    String[] fullDateArray = fullDate.split(" ");

                                    // 01     02    03
                                    // 03rd december 2019
                                    final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                                    final String month1 = fullDateArray[1];
                                    final String year = fullDateArray[2];

                                    int monthValue = monthToNumber(month1);
                                    // The spoken year is kept in dayValue.
                                    dayValue = Integer.parseInt(year);
                                    int currentPresentYear = Calendar.getInstance().get(Calendar.YEAR);
                                    int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                    // A current or later year goes on to the day check; an earlier
                                    // year is rejected.
                                    if (dayValue >= currentPresentYear) {
                                        if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                            // endate gets the date only after both checks have
                                            // passed.
                                            dashCommandListener.endate(day1 + " " + month1 + " " + year);

                                            transcript += "\n" + day1 + " " + month1 + " " + year;
                                            statusText.setText(transcript);

                                            dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);
                                            if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                                flagText = "hourlydate";

                                                speak("Ok ,what time would you like to apply hourly leave");

                                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                                speechState = "SpeechIntroDone";
                                                (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500L);
                                            } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                                askClaimAmount(inputPojo);
                                            } else {
                                                statusText.setText(transcript);
                                                askReason();
                                            }
                                        } else {


                                            // Day out of range in the spaceIndex path.
                                            speak("Sorry inaccurate date,On which date you want leave");
                                            retryCount = 10;
                                            hintView.setText("Hint: 23rd october to 25th october");
                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500L);

                                        }
                                    } else {

                                        // Past year in the spaceIndex path; retryCount is left as
                                        // it was.
                                        speak("Incorrect date,try again");
                                        hintView.setText("Hint: 23rd october to 25th october");

                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    }
                                } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                    // Day-month shape in the spaceIndex path.
                                    String fullDate = dayMonthMatcher.group(1);
                                    String[] fullDateArray = fullDate.split(" ");

                                    final String day1 = stripOrdinalSuffix(fullDateArray[0]);
                                    final String month1 = fullDateArray[1];

                                    int monthValue = monthToNumber(month1);
                                    // Current year assumed for the missing year.
                                    dayValue = Calendar.getInstance().get(Calendar.YEAR);
                                    int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                    if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                        // The date is passed on with the current year appended.
                                        dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

                                        if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            flagText = "hourlydate";

                                            speak("Ok ,what time would you like to apply hourly leave");

                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                            askClaimAmount(inputPojo);
                                        } else {
                                            statusText.setText(transcript);
                                            askReason();
                                        }
                                    } else {

                                        // Day beyond the month length for this shape.
                                        speak("Sorry inaccurate date,On which date you want leave");
                                        retryCount = 10;
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    }
                                } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                                    // Month-first shape in the spaceIndex path.
                                    String fullDate = monthDayMatcher.group(1);
                                    String[] fullDateArray = fullDate.split(" ");

                                    final String month1 = fullDateArray[0];
                                    final String day1 = stripOrdinalSuffix(fullDateArray[1]);

                                    // The year is set before the month length is computed.
                                    dayValue = Calendar.getInstance().get(Calendar.YEAR);
                                    int monthValue = monthToNumber(month1);
                                    int lastDayValueOfMonth = daysInMonth(dayValue,monthValue);

                                    if (lastDayValueOfMonth >= Integer.parseInt(day1)) {

                                        dashCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        dashCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

                                        if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                                            flagText = "hourlydate";

                                            speak("Ok ,what time would you like to apply hourly leave");

                                            hintView.setText("Hint: 9:30 am to 10:30 am");
                                            speechState = "SpeechIntroDone";
                                            (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                                            // Direct amount question, matching the other month-day
                                            // branches.
                                            statusText.setText(transcript);
                                            flagText = "claimamount";

                                            speechState = "SpeechIntroDone";
                                            speak("Ok ,Tell me the claim amount?");
                                            hintView.setText("Hint: 50 dollars");
                                            new Handler().postDelayed(() -> startSpeechRecognition(), 1500);
                                        } else {
                                            statusText.setText(transcript);
                                            askReason();
                                        }
                                    } else {

                                        speak("Sorry inaccurate date,On which date you want leave");
                                        retryCount = 10;
                                        hintView.setText("Hint: 23rd october to 25th october");
                                        speechState = "SpeechIntroDone";
                                        (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                    }

                                } else {

                                    // No usable date after spaceIndex, so the question is asked
                                    // again.
                                    speak("Sorry inaccurate date,On which date you want leave");

                                    hintView.setText("Hint: 23rd october to 25th october");
                                    retryCount = 10;

                                    speechState = "SpeechIntroDone";
                                    (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                                }
                            } else {
                                // Keeps only the first line of transcript, dropping every line
                                // appended after "\n"; a transcript with no newline is left
                                // unchanged.
                                transcript = transcript.split("\n")[0];
                                statusText.setText(transcript);

                                // Reached when the detected word matched no connector and
                                // leaveFlag is not "true".
                                speak("Oops NOT GET PROPER DATE,Please say again");
                                hintView.setText("Hint: 23rd october to 25th october");
                                retryCount = 10;

                                speechState = "SpeechIntroDone";
                                (new Handler()).postDelayed(() -> startSpeechRecognition(), 1500);

                            }
                        }
                    }
                }
            } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && value[0]) {
                askClaimAmount(inputPojo);
            } else {
                // On this path the hourly question is asked only for non-claim leave, the reverse
                // of the parsed-date branches, where "L" is checked first.
                if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                    flagText = "hourlydate";
                    speechState = "SpeechIntroDone";
                    speak("Ok ,what time would you like to apply hourly leave");
                    hintView.setText("Hint: 9:30 am to 10:30 am");
                    new Handler().postDelayed(() -> startSpeechRecognition(), 1500);

                } else {
                    // For leave that is neither an ML claim nor hourly, the reason question
                    // follows directly.
                    askReason();
                }
            }
        }
}
