/*
 * Runs a bottom-sheet voice dialog that guides a user through a leave request by speaking a
 * question, showing a hint and then listening for the spoken answer. Mutable fields such as
 * pendingStep, speechState, promptStep and transcript record which answer is awaited and what has
 * been collected so far. CheckPopulatingValues picks up from the values already filled in and asks
 * only for the next missing one. Static helpers turn spoken dates into plain text: ordinal words
 * become numerals, suffixes are stripped, month names become numbers, and month lengths are
 * checked. Results go out through LeaveCommandListener.
 */
package com.obvatra.mobileattendancenew.voice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dnkilic.waveform.WaveView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.UploadingTaskFirebase;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveistAdapter;
import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityHelpers;
import unnamed.BottomNavHelper;
import unnamed.CalendarUtils;
import unnamed.DateConcat;
import unnamed.DateTextBuilder;
import unnamed.FieldChainBuilder;
import unnamed.FieldSchema;
import unnamed.HashCombiner;
import unnamed.LeaveAdapterClickListener;
import unnamed.ListenAgainRunnable;
import unnamed.MLClaimRealmTransaction;
import unnamed.SpokenReasonDelivery;
import unnamed.StringBuilderUtils;
import unnamed.StringFormatter;
import unnamed.VoiceHint;

/**
 * Acts as its own speech RecognitionListener, so recognition callbacks arrive on this fragment
 * rather than on a separate object.
 */
public class LeaveBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {
    /**
     * Receives the accepted end date. On each success, parseLeaveDate calls endate first and then
     * checkingDate, without checking for null, so a listener must be attached before speech
     * results reach this method.
     *
     * Must be set before an accepted date reaches endate, or that call throws
     * NullPointerException.
     *
     * Receives every parsed value. It stays null until setLeaveCommandListener is called, so any
     * branch that reports an amount or reason needs it set first.
     */
    public LeaveCommandListener commandListener;
    public RelativeLayout listContainer;
    public RecyclerView recyclerView;
    /**
     * Final, so the reference never changes, but the list contents can still be added to or
     * cleared.
     *
     * Backing list handed to LeaveistAdapter when no spoken leave type matches, so the user can
     * pick a type from the on-screen list instead.
     */
    public final ArrayList<InputPassPojo> leaveItems = new ArrayList<>();
    public SpeechRecognizer speechRecognizer = null;
    public Intent intent;
    public InputPassPojo inputPojo;
    public TextView leaveTypeView;
    /**
     * Displays transcript. parseLeaveDate refreshes it on entry and again after every change to
     * transcript.
     *
     * speechView shows the transcript, and hintView shows an example answer for the current
     * prompt.
     *
     * Shows the transcript held in transcript after each accepted date or amount. In the amount
     * fallback it instead shows only the digits gathered from the utterance, one per line.
     */
    public TextView speechView; //Shows/sets current transcription
    /**
     * Shows an example phrase for the question being asked, such as "Hint: 9:30 am to 10:30 am"
     * for hourly time or "Hint: 23rd october to 25th october" for a date retry.
     *
     * Receives example phrasing, such as the date-range or dollar hint, just before a re-prompt is
     * scheduled.
     *
     * Shows the example phrasing for the next answer, for example a date range or a dollar amount.
     */
    public TextView hintView;
    public WaveView waveView;
    /**
     * commandType is cleared to "" when a leave type matches and set to "task" when a range is
     * accepted. The list fallback in parseSpeechCommand only runs while it equals "pp".
     * speechState is set to "SpeechIntroDone" whenever the user is asked again.
     */
    public String commandType = "pp";
    /**
     * Static, so every instance shares one engine; speak() says nothing while it is null.
     *
     * Each instance makes its engine once and shuts it down when its view is destroyed, after
     * which this is null.
     */
    public static TextToSpeech textToSpeech;
    /**
     * The engine this instance created; it is shut down when the view is destroyed.
     */
    private TextToSpeech ownTextToSpeech;
    public MediaPlayer mediaPlayer;
    /**
     * Running text shown in speechView. Each accepted end date adds a line break and then the
     * date, so after the start date it reads as two lines. The final fallback in parseLeaveDate
     * cuts it back to its first line before asking again.
     *
     * Starts empty and is rebuilt per match: the leave reason name first, then a newline and the
     * accepted date text appended beneath it.
     *
     * Each accepted date is appended here on its own line after a newline; a failed date parse in
     * parseDateWithMonth cuts it back to its first line.
     *
     * Transcript shared across calls, starting empty. Each accepted date adds a line, and each
     * parsed amount adds another.
     *
     * Running transcript of the user's answers, joined with newlines and redisplayed in speechView
     * after each accepted value.
     *
     * Text shown in speechView. It is separate from handleSpeech's transcript parameter, which
     * shadows it there: the parameter is what gets parsed and this field is what gets displayed.
     * The amount branches append lines such as "\n500 rupees" or "\n50$".
     */
    public String transcript = "";
    /**
     * Shared by all branches and overwritten on every successful match. It holds the spoken
     * four-digit year when the date includes one; otherwise it holds
     * FieldSchema.calendarField(Calendar.YEAR). The same value is then passed to daysInMonth to
     * find the month length.
     *
     * Year of the most recent date parsed. In the day-month-year branch it is the spoken year;
     * otherwise it is the value of FieldSchema.currentCalendarField(Calendar.YEAR). daysInMonth
     * then uses it with the month number to bound the day.
     */
    public int year;
    /**
     * Leave type the user is applying for. parseLeaveDate calls equalsIgnoreCase on its
     * getPayTypeCode() and getLeaveGroupCode() results, so the object and both codes must be
     * non-null before a spoken date arrives. Pay type "L" sends the dialogue to the hourly-time
     * question. Group "ML" sends it to the claim amount, but only while claimEnabled[0] is true.
     *
     * The leave type most recently matched by speech. It is set before date handling and again in
     * the no-date branch.
     *
     * Set to the incoming pojo only when a claim amount was parsed in the rupees or dollar form;
     * every other path leaves its earlier value in place.
     *
     * Last pojo passed to handleSpeech, stored before a reason is asked for so later steps can
     * read it.
     */
    public InputPassPojo currentPojo;
    /**
     * These stay null until date parsing assigns them, so callers must check for null before
     * calling find or group.
     *
     * Rebuilt in every separator branch just before use. A Matcher keeps its search position, so
     * group(1) is valid only after find() has returned true. Each branch calls group only inside
     * the condition that has just succeeded.
     *
     * Kept as fields because a Matcher remembers its position: each find() call moves past the
     * previous match, so the same matcher read twice in one pass continues from where it stopped.
     *
     * Matchers kept between calls: the parse methods assign dayMonthMatcher and monthDayMatcher,
     * and handleMatchedDate reads dayMonthMatcher and fallbackDateMatcher without creating them,
     * so they must be set before it runs; all start null.
     *
     * Null until assigned. handleLeaveSpeech calls find() on it first, so it must be set before
     * any call or a NullPointerException results. Its group 1 must split on single spaces into
     * day, month and year tokens.
     *
     * Consulted only when the day-month-year matcher finds nothing. Its group 1 must hold a day
     * token, a space, then a month token, with no year.
     *
     * Consulted last. Its group 1 must hold the month token first and the day token second, the
     * reverse of the day-month matcher.
     *
     * Must already have matched before parseDateCommand runs; group 1 is expected to hold a month
     * word and a day separated by a space, such as "october 23rd".
     *
     * The day-month matcher, a second matcher restarted at its first hit, and the month-day
     * matcher, all rebuilt by onResults for each utterance.
     *
     * All three are null until a date branch of handleSpeech runs. After that branch,
     * dayMonthMatcher holds the day-then-month pattern without a year, fullDateMatcher the
     * day-month-four-digit-year pattern, and monthDayMatcher the month-then-day pattern.
     */
    public Matcher fullDateMatcher = null, dayMonthMatcher = null, fallbackDateMatcher = null;
    public Matcher monthDayMatcher = null;

    // "tuue" marks a reason already taken; the next call resets it to "False"
    public static String defaultFlag = "False";
    public static String TAG = "bottom";
    public MediaRecorder mediaRecorder = null;
    /**
     * A string step marker rather than an enum; CheckPopulatingValues and askClaimAmount set it
     * to "hourlydate", "claimamount" or "claimamount11" just before the matching question is asked.
     *
     * Text flag, not a boolean. It starts as "false" and is set to "hourlydate" when the
     * hourly-time question is asked, or to "claimamount" when the claim question is asked inline.
     * Anything that reads it must compare exact strings.
     *
     * amountMode and pendingStep start as the text "false" and are used as string flags:
     * askLeaveReason tests pendingStep for "claimamount" and rewrites it, and parseDayMonthDate
     * sets amountMode to "true" only on its "12" path. speechState is set to "SpeechIntroDone"
     * before each re-prompt.
     *
     * Holds text rather than a boolean. It stays "false" until an amount prompt sets it to
     * "claimamount".
     *
     * Holds the current dialog stage. onResults recognizes "LeaveReason", "checkReason",
     * "claimamount", "claimamount11" and "hourlydate". The initial "false" matches none of them,
     * so the first result falls through to the date check or the command branch.
     *
     * pendingStep becomes "claimamount" whenever a claim amount is asked for again. speechState
     * becomes "SpeechIntroDone" before every delayed startListening, and it is null until the first
     * such prompt.
     */
    public String pendingStep = "false";

    public String pendingText = null;
    public String pendingValue = null;
    /**
     * A one-element array, so lambdas and callbacks can flip the flag even though the field is
     * final; CheckPopulatingValues reads index 0 to decide whether to offer a claim amount.
     *
     * A final one-element array, so the reference cannot change but the flag inside it can. The
     * element is a boxed Boolean that is unboxed inside the "ML" checks, so it must never be set
     * to null, or those checks throw NullPointerException.
     *
     * A final one-element array, so code holding only the array reference can still flip the flag
     * in place. It starts as false, so unboxing it in handleLeaveSpeech cannot hit a null element
     * unless one is stored later.
     *
     * Single-element array, so the reference is final but the flag inside can still change. It
     * defaults to false, and it is the only gate, together with leave group "ML", for claim-amount
     * parsing.
     */
    public final Boolean[] claimEnabled = {false};
    /**
     * Compared with equals("true"), so only that exact lowercase text turns on the branch that
     * cuts the speech at position i + 2. "false", "True" or any other value falls through to the
     * retry prompt.
     *
     * A string flag, not a boolean; it becomes "true" only in the "12" branch where the day is
     * trimmed.
     *
     * Compared with equals("true"), so only the exact lowercase string enables date parsing of the
     * text after index 13.
     */
    public String amountMode = "false";
    /**
     * Every prompt of CheckPopulatingValues and askClaimAmount sets this to "SpeechIntroDone"
     * before speaking.
     *
     * Set to "SpeechIntroDone" in every branch that speaks a new question, always just before the
     * delayed runnable is posted.
     *
     * Every re-prompt path in handleLeaveSpeech writes SpeechIntroDone here before posting its
     * Runnable; successful paths leave it unchanged.
     */
    public String speechState = "prartdone";
    /**
     * Only "annual" is tested. It must be "annual" when the stage is "LeaveReason", or the reason
     * branch is skipped.
     */
    public String lastResult = "null";
    protected long mSpeechRecognizerStartListeningTime = 0;
    public String actionName = "";
    public String dateArgument = "";
    public String claimArgument = "";
    public String reasonArgument = "";
    /**
     * Reset to 0 each time a new question is asked, so any count kept for the previous question
     * does not carry over.
     *
     * Set to 10 by every "Sorry inaccurate date" retry and by the final "please say again"
     * fallback in parseLeaveDate. The "Incorrect date, try again" branches, taken when a spoken
     * year is below the minimum, leave it unchanged.
     *
     * Acts as a gate: 10 is set by the invalid-day branches and makes parseSpeechCommand skip
     * every leave type, and 0 is set when a date is accepted.
     *
     * Set to 10 whenever a date is rejected and asked for again.
     *
     * Set to 10 when the date shape is not recognised or the day exceeds the month length. The
     * path for a spoken year that is too early leaves it as it was.
     *
     * Step number in the voice dialogue; parseDateCommand sets it to 10 when a spoken date is out
     * of range.
     *
     * Selects the date stage when it equals 10, provided no named stage is pending. The date
     * retries set it back to 10, and the fallback prompt sets it to 1.
     *
     * Set to 10 by askDay, just before the delayed re-prompt.
     */
    public int promptStep = 0;
    public String endDateText = "";

    /**
     * Returns the word that follows the last word of phrase.
     *
     * @param input  String to be searched
     * @param phrase Phrase whose last word is used as the search key
     * @return The following word, or null if none found
     */
    public static String getNextWord(String input, String phrase) {
        // Splits on single spaces, so double spaces produce empty tokens; indexOf finds only the
        // first occurrence. For example, input "from 5 march to 7 march" with phrase "to" returns
        // "7".
        try {
            List<String> wordList = Arrays.asList(input.split(" "));
            List<String> phraseArray = Arrays.asList(phrase.split(" "));

            // Only the phrase's last word is looked up, and the earlier phrase words are never
            // compared against the input.
            String lastWord = phraseArray.get(phraseArray.size() - 1);
            int i = wordList.indexOf(lastWord);
            // If the key is the input's final word, get(i + 1) throws IndexOutOfBoundsException,
            // and the catch turns that into null; a null argument also ends in null.
            if (i != -1) return wordList.get(i + 1);
            else return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the word that precedes the last word of phrase.
     *
     * @param input  String to be searched
     * @param phrase Phrase whose last word is used as the search key
     * @return The preceding word, or null if none found
     */
    public static String getPreviousWord(String input, String phrase) {
        try {
            List<String> wordList = Arrays.asList(input.split(" "));
            List<String> phraseArray = Arrays.asList(phrase.split(" "));
            String lastWord = phraseArray.get(phraseArray.size() - 1);
            int i = wordList.indexOf(lastWord);
            // If the key is the first word, get(-1) throws, and the catch returns null.
            if (i != -1) return wordList.get(i - 1);
            else return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps characters 0 through index inclusive, then the insert, then a space, then the rest:
     * ("5march", "th", 0) gives "5th march". An index at or past the string's length throws, and
     * nothing here catches it.
     */
    public static String insertString(String originalString, String stringToBeInserted, int index) {
        StringBuilder newString = new StringBuilder();
        newString.append(originalString, 0, index + 1).append(stringToBeInserted).append(" ").append(originalString.substring(index + 1));
        return newString.toString();
    }


    /**
     * Same splice as insertString, but it writes two spaces after the insert, so ("5march", "th",
     * 0) gives "5th  march".
     */
    public static String insertStringWhenDateGetFirst(String originalString, String stringToBeInserted, int index) {

        StringBuilder newString = new StringBuilder();
        newString.append(originalString, 0, index + 1).append(stringToBeInserted).append("  ").append(originalString.substring(index + 1));
        return newString.toString();
    }

    /**
     * Produces exactly the same output as insertString for the same arguments.
     */
    public static String insertStringWhenDateGetFirstOppositeMonth(String originalString, String stringToBeInserted, int index) {

        StringBuilder newString = new StringBuilder();
        newString.append(originalString, 0, index + 1).append(stringToBeInserted).append(" ").append(originalString.substring(index + 1));
        return newString.toString();
    }

    public static LeaveBottomSheetCommandsFrag newInstance() {
        return new LeaveBottomSheetCommandsFrag();
    }

    // ── listener ─────────────────────────────────────────────────────────────
    /**
     * Callbacks the sheet uses to hand recognized values to its host. parseLeaveDate calls endate
     * with one end date in the form "day month year", and checkingDate with startDate, a line
     * break and the same end date, so the host receives both dates as two lines.
     *
     * Callback sink for every value read from speech. Dates are sent as the matched phrase, or as
     * the phrase plus a space and the year, for example "23rd october" followed by the year.
     *
     * Receives every value the dialog extracts. For a single parsed date, startdate, endate and
     * checkingDate all get the same text, so start and end are equal at that point.
     *
     * Callbacks through which the sheet reports parsed values to its host. handleLeaveSpeech calls
     * endate and checkingDate for every accepted date, and claim_Amout, reason and passing_Bundle
     * as the conversation advances.
     *
     * Receives each parsed value; a date is sent three times, as start date, end date and checked
     * date, so a one-day leave fills both ends.
     *
     * Receives each value parsed from speech. onResults calls the date, time, reason and claim
     * callbacks as each stage succeeds, and passing_Bundle once the dialog finishes.
     *
     * Callbacks for each parsed leave field. Of these, the code here calls only claim_Amout,
     * reason and passing_Bundle, and passing_Bundle always follows reason on success.
     */
    public interface LeaveCommandListener {

        /**
         * Receives the chosen leave title; the checking_ callbacks below take the values for the
         * same fields for verification, and passing_Bundle receives the whole pojo at once.
         */
        void sendtitle(String title);

        /**
         * Receives the utterance from the matched keyword to its end, keeping the speaker's
         * casing.
         */
        void reason(String text);

        /**
         * Receives digits only, at most four, with the rupees word or dollar sign removed.
         *
         * Receives the digits alone, without a currency word or symbol, for example "500".
         */
        void claim_Amout(String title);

        /**
         * Gets a date string as spoken, such as "23rd october 2024".
         */
        void startdate(String Date);

        /**
         * Receives the end date as day, month and year separated by single spaces; it is always
         * called before checkingDate.
         */
        void endate(String Date);

        void endtime(String time);

        /**
         * Called with the same date string as startdate and endate each time a date is accepted.
         *
         * Receives specDateVal, a newline, then the end date, so both dates arrive in one string.
         *
         * Gets the same string as endate whenever a full date with a year is accepted.
         */
        void checkingDate(String value);

        /**
         * Receives the whole matched leave-type object, while sendtitle receives the full
         * lowercased utterance.
         */
        void checkingTitle(InputPassPojo value);

        void checking_claimAmount(String value);

        /**
         * Gets the same text passed to reason, or a single space when the user declines to give
         * one.
         */
        void checking_reason(String value);

        /**
         * Gets start and end joined by "to" with no spaces, with the start exactly as spoken.
         */
        void checking_HourlyTime(String value);

        void starttime(String time);

        /**
         * Called with the pojo given to handleLeaveSpeech, just before the sheet is dismissed.
         *
         * Gets the currentPojo field when the reason stage ends, just before dismiss.
         *
         * Receives the same pojo that was passed into handleSpeech.
         */
        void passing_Bundle(InputPassPojo inputPojo);
    }

    /**
     * Matches substrings anywhere in the lowercased input, not whole words, so any text that
     * contains "mar" or "may" returns true. A null input throws NullPointerException.
     */
    public static boolean containsMonthName(String input) {
        return input.toLowerCase().contains("jan") || input.toLowerCase().contains("feb") || input.toLowerCase().contains("mar") || input.toLowerCase().contains("apr") ||
                input.toLowerCase().contains("april") || input.toLowerCase().contains("may") || input.toLowerCase().contains("june") || input.toLowerCase().contains("july") ||
                input.toLowerCase().contains("aug") || input.toLowerCase().contains("august") || input.toLowerCase().contains("sept") || input.toLowerCase().contains("september") ||
                input.toLowerCase().contains("oct") || input.toLowerCase().contains("october") || input.toLowerCase().contains("nov") || input.toLowerCase().contains("november") ||
                input.toLowerCase().contains("dec") || input.toLowerCase().contains("december");
    }

    public static int monthNumber(String monthName) {
        // Accepts full month names and the short forms containsMonthName looks for, in any case;
        // unknown text returns 0.
        return switch (monthName.toLowerCase()) {
            case "january", "jan" ->
                    1;
            case "february", "feb" ->
                    2;
            case "march", "mar" ->
                    3;
            case "april", "apr" ->
                    4;
            case "may" ->
                    5;
            case "june" ->
                    6;
            case "july" ->
                    7;
            case "august", "aug" ->
                    8;
            case "september", "sept" ->
                    9;
            case "october", "oct" ->
                    10;
            case "november", "nov" ->
                    11;
            case "december", "dec" ->
                    12;
            default ->
                    0;
        };
    }


    public static int daysInMonth(int year, int month) {
        // Gregorian rule: 2024 is a leap year, 1900 is not because it is divisible by 100 but not
        // by 400, and 2000 is because it is divisible by 400.
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
        return switch (month) {
            case 1, 3, 5, 7, 8, 10, 12 ->
                    31;        // January, March, May, July, August, October, December
            case 4, 6, 9, 11 ->                   // April, June, September, November
                    30;
            case 2 ->
                    isLeapYear ? 29 : 28;                         // February (considering leap year)
            // Callers get 0 for a month outside 1 to 12, the same value monthNumber returns for an
            // unknown name.
            default -> 0;  // Invalid month
        };
    }

    // Speaks the text unless speech output is already in progress
    public static void speak(String text) {
        // While speech is playing, new text is dropped rather than queued, so a prompt issued too
        // soon is lost; QUEUE_FLUSH would otherwise cut off the current utterance. Once the sheet
        // is closed there is no engine and nothing is spoken.
        if (textToSpeech == null || textToSpeech.isSpeaking()) {
            return;
        }
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "eiy");
    }

    public static String removeOrdinalSuffix(String date) {
        // A null date throws here, before any replacement is attempted.
        Objects.requireNonNull(date);
        // Only the first suffix found, tested in the order th, rd, st, nd, is removed, and replace
        // removes every copy of it: "3rd" becomes "3" and "4th" becomes "4".
        if (date.contains("th")) {
            date = date.replace("th", "");
        } else if (date.contains("rd")) {
            date = date.replace("rd", "");
        } else if (date.contains("st")) {
            date = date.replace("st", "");
        } else if (date.contains("nd")) {
            date = date.replace("nd", "");
        }
        return date;
    }

    public String ChangNumberFormat(String input) {

        // The branches are plain substring tests in a fixed order, so only the first key found is
        // rewritten: "the fifth" becomes "the 5th". Longer keys such as "eighteen" or "twenty one"
        // are tested before the shorter keys they contain.
        if (input.contains("first")) {
            input = input.replace("first", "1st");
        } else if (input.contains("second")) {
            input = input.replace("second", "2nd");
        } else if (input.contains("third")) {
            input = input.replace("third", "3rd");
        } else if (input.contains("fourth")) {
            input = input.replace("fourth", "4th");
        } else if (input.contains("fifth")) {
            input = input.replace("fifth", "5th");
        } else if (input.contains("sixth")) {
            input = input.replace("sixth", "6th");
        } else if (input.contains("seventh")) {
            input = input.replace("seventh", "7th");
        } else if (input.contains("eighteen")) {
            input = input.replace("eighteen", "18th");
        } else if (input.contains("nineteen")) {
            input = input.replace("nineteen", "19th");
        } else if (input.contains("eight") && !input.contains("twenty eight")) {
            input = input.replace("eight", "8th");
        } else if (input.contains("nine") && !input.contains("twenty nine")) {
            input = input.replace("nine", "9th");
        } else if (input.contains("ten")) {
            input = input.replace("ten", "10th");
        } else if (input.contains("eleven")) {
            input = input.replace("eleven", "11th");
        } else if (input.contains("tweleve")) {
            input = input.replace("tweleve", "12th");
        } else if (input.contains("thirteen")) {
            input = input.replace("thirteen", "13th");
        } else if (input.contains("fourteen")) {
            input = input.replace("fourteen", "14th");
        } else if (input.contains("fifteen")) {
            input = input.replace("fifteen", "15th");
        } else if (input.contains("sixteen")) {
            input = input.replace("sixteen", "16th");
        } else if (input.contains("seventeen")) {
            input = input.replace("seventeen", "17th");
        } else if (input.contains("twenty one")) {
            input = input.replace("twenty one", "21th");
        } else if (input.contains("twenty two")) {
            input = input.replace("twenty two", "22nd");
        } else if (input.contains("twenty three")) {
            input = input.replace("twenty three", "23th");
        } else if (input.contains("twenty four")) {
            input = input.replace("twenty four", "24th");
        } else if (input.contains("twenty five")) {
            input = input.replace("twenty five", "25th");
        } else if (input.contains("twenty six")) {
            input = input.replace("twenty six", "26th");
        } else if (input.contains("twenty seven")) {
            input = input.replace("twenty seven", "27th");
        } else if (input.contains("twenty eight")) {
            input = input.replace("twenty eight", "28th");
        } else if (input.contains("twenty nine")) {
            input = input.replace("twenty nine", "29th");
        } else if (input.contains("twenty")) {
            input = input.replace("twenty", "20th");
        } else if (input.contains("thirty")) {
            input = input.replace("thirty", "30th");
        }
        return input;
    }

    /**
     * The pojo holds the chosen leave type. When it is non-null, dateText must be non-null, and
     * whichever of claimAmount, hourlyTime and reason its branch reads must be too, because equals
     * is called on them.
     */
    public void CheckPopulatingValues(InputPassPojo pojo, String dateText, String claimAmount, String hourlyTime, String reason) {
        if (pojo != null)
        {
            currentPojo = pojo;
            // The transcript is rebuilt each time as the values collected so far, joined by
            // newlines, and shown in speechView.
            transcript = pojo.getReasonName();
            if (dateText.equals(""))
            {
                speechView.setText(transcript);
                // With no date yet, the dialog asks for the day before anything else.
                askDay(currentPojo.getReasonName());

            }
            else if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0])
            {
                transcript = currentPojo.getReasonName() + "\n" + dateText;
                speechView.setText(transcript);

                if (claimAmount.equals(""))
                {
                    askClaimAmount(pojo);
                } else
                {
                    transcript = currentPojo.getReasonName() + "\n" + dateText + "\n" + claimAmount;
                    speechView.setText(transcript);
                    askLeaveReason();
                }
            }
            else if (currentPojo.getPayTypeCode().equalsIgnoreCase("L"))
            {
                if (hourlyTime.equals(""))
                {
                    transcript = currentPojo.getReasonName() + "\n" + dateText;
                    speechView.setText(transcript);
                    // Set before speaking, so the next recognized answer is read as an hourly
                    // time.
                    pendingStep = "hourlydate";
                    speechState = "SpeechIntroDone";
                    promptStep = 0;
                    speak("Ok ,what time would you like to apply hourly leave");
                    // Listening starts 1500 ms after the prompt is issued, on the handler returned
                    // with the hint.
                    VoiceHint.setTextAndGetHandler(hintView, "Hint: 9:30 am to 10:30 am").postDelayed(() ->{
                        startListening();
                    },1500);

                }
                else
                {
                    transcript = currentPojo.getReasonName() + "\n" + dateText + "\n" + hourlyTime;
                    speechView.setText(transcript);
                    askLeaveReason();
                }
            }
            else if (reason.equals(""))
            {
                transcript = currentPojo.getReasonName() + "\n" + dateText;
                speechView.setText(transcript);
                askLeaveReason();
            }
        }

        else
        {
            // With no prior selection, listening starts at once, with no spoken prompt or hint.
            startListening();
        }
    }

    public void askClaimAmount(InputPassPojo pojo) {
        //claimAmount command
        if (pojo.getPayTypeCode().equalsIgnoreCase("N")) {
            promptStep = 0;
            pendingStep = "claimamount";
            speechState = "SpeechIntroDone";
            speak("Ok ,Tell me the claim amount?");
            VoiceHint.setTextAndGetHandler(hintView, "Hint: 50 dollars").postDelayed(() -> {
                startListening();
            }, 1500);
        } else {
            speechView.setText(transcript);
            promptStep = 0;
            pendingStep = "claimamount11";
            speechState = "SpeechIntroDone";
            speak("Ok ,Do you want to give claim amount?");
            VoiceHint.setTextAndGetHandler(hintView, "Hint: yes,I want").postDelayed(() ->{
                startListening();
            }, 1500);
        }
    }

    public void closeRecord() {
        // The recorder is set to null after stopping, so a second call does nothing and does not
        // upload again.
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder = null;
            // The upload is given a null first argument and this fragment's context.
            UploadingTaskFirebase.uploadFile(null, getContext());
        }
    }


    // ── end date after the start date ─────────────────────────────────────────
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
                    int minYear = FieldSchema.calendarField(Calendar.YEAR);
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
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                        }
                    } else {
                        // The spoken year is below minYear. Unlike the retry above, promptStep
                        // keeps its value. This "to" branch listens again too,
                        // as the other separators do here.
                        speak("Incorrect date,try again");
                        hintView.setText("Hint: 23rd october to 25th october");
                        speechState = ("SpeechIntroDone");
                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                    }
                } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                    String[] parts = dayMonthMatcher.group(1).split(" ");
                    String day = removeOrdinalSuffix(parts[0]);
                    String month = parts[1];
                    int monthy = monthNumber(month);
                    // No year was spoken, so the shared year field takes
                    // FieldSchema.calendarField(Calendar.YEAR), and that value appears in both
                    // endate and the transcript.
                    year = FieldSchema.calendarField(Calendar.YEAR);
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
                            // Same hourly prompt as the full-date branch, listening again
                            // after 1500 ms.
                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                    }
                } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                    // Here parts[0] is the month word and parts[1] the day with its suffix. The
                    // rest follows the day-first branch.
                    String[] parts = monthDayMatcher.group(1).split(" ");
                    String month = parts[0];
                    String day = removeOrdinalSuffix(parts[1]);
                    int monthy = monthNumber(month);
                    // The month-first form has no year either, so year again comes from
                    // FieldSchema.calendarField(Calendar.YEAR).
                    year = FieldSchema.calendarField(Calendar.YEAR);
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
                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

                        } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                            speechView.setText(transcript);
                            // The inline path sets pendingStep to "claimamount", shows a dollar
                            // hint and listens again after 1500 ms.
                            pendingStep = ("claimamount");
                            speechState = ("SpeechIntroDone");
                            speak("Ok ,Tell me the claim amount?");
                            hintView.setText("Hint: 50 dollars");
                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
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
                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                    }
                } else {
                    // None of the three shapes matched with a real month name after "to". The date
                    // question is asked again with promptStep 10 and listening
                    // starts again.
                    speak("Sorry inaccurate date,On which date you want leave");
                    hintView.setText("Hint: 23rd october to 25th october");
                    promptStep = 10;
                    speechState = ("SpeechIntroDone");
                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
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
                        int minYear = FieldSchema.calendarField(Calendar.YEAR);
                        int maxDays = daysInMonth(year, month1);
                        // Years below FieldSchema.calendarField(Calendar.YEAR) are refused before
                        // the day is examined.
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
                                    // The hourly question for the "and" full-date case listens again
                                    // after 1500 ms.
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                            }
                        } else {
                            // A year below the minimum after "and" keeps promptStep unchanged.
                            // It listens again, as the "to" branch does.
                            speak("Incorrect date,try again");
                            hintView.setText("Hint: 23rd october to 25th october");
                            speechState = ("SpeechIntroDone");
                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                        }
                    } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                        String[] parts = dayMonthMatcher.group(1).split(" ");
                        String day = removeOrdinalSuffix(parts[0]);
                        String month = parts[1];
                        int monthy = monthNumber(month);
                        // As in the other no-year branches, the year comes from
                        // FieldSchema.calendarField(Calendar.YEAR).
                        year = FieldSchema.calendarField(Calendar.YEAR);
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
                                // This branch, too, listens again after 1500 ms.
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                        }
                    } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                        String[] parts = monthDayMatcher.group(1).split(" ");
                        String month = parts[0];
                        String day = removeOrdinalSuffix(parts[1]);
                        int monthy = monthNumber(month);
                        year = FieldSchema.calendarField(Calendar.YEAR);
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
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

                            } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                speechView.setText(transcript);
                                pendingStep = ("claimamount");
                                speechState = ("SpeechIntroDone");
                                speak("Ok ,Tell me the claim amount?");
                                hintView.setText("Hint: 50 dollars");
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                            } else {
                                speechView.setText(transcript);
                                askLeaveReason();
                            }
                        } else {
                            speak("Sorry inaccurate date,On which date you want leave");
                            promptStep = 10;
                            speechState = ("SpeechIntroDone");
                            hintView.setText("Hint: 23rd october to 25th october");
                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                        }
                    } else {
                        // Nothing after "and" formed a date with a month name, so the date
                        // question is repeated.
                        speak("Sorry inaccurate date,On which date you want leave");
                        hintView.setText("Hint: 23rd october to 25th october");
                        promptStep = 10;
                        speechState = ("SpeechIntroDone");
                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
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
                            int minYear = FieldSchema.calendarField(Calendar.YEAR);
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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else {
                                // Year below the minimum after "till": promptStep is not changed
                                // and listening starts again.
                                speak("Incorrect date,try again");
                                hintView.setText("Hint: 23rd october to 25th october");
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                            }
                        } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                            String[] parts = dayMonthMatcher.group(1).split(" ");
                            String day = removeOrdinalSuffix(parts[0]);
                            String month = parts[1];
                            int monthy = monthNumber(month);
                            year = FieldSchema.calendarField(Calendar.YEAR);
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
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                            }
                        } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                            String[] parts = monthDayMatcher.group(1).split(" ");
                            String month = parts[0];
                            String day = removeOrdinalSuffix(parts[1]);
                            int monthy = monthNumber(month);
                            year = FieldSchema.calendarField(Calendar.YEAR);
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
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

                                } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                    speechView.setText(transcript);
                                    pendingStep = ("claimamount");
                                    speechState = ("SpeechIntroDone");
                                    speak("Ok ,Tell me the claim amount?");
                                    hintView.setText("Hint: 50 dollars");
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                } else {
                                    speechView.setText(transcript);
                                    askLeaveReason();
                                }
                            } else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                promptStep = 10;
                                speechState = ("SpeechIntroDone");
                                hintView.setText("Hint: 23rd october to 25th october");
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                            }
                        } else {
                            // No date after "till". The retry posts LeaveCommandsRefreshRunnable.
                            speak("Sorry inaccurate date,On which date you want leave");
                            hintView.setText("Hint: 23rd october to 25th october");
                            promptStep = 10;
                            speechState = ("SpeechIntroDone");
                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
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
                                int minYear = FieldSchema.calendarField(Calendar.YEAR);
                                int maxDays = daysInMonth(year, month1);
                                // A spoken year below FieldSchema.calendarField(Calendar.YEAR) is
                                // refused here as in the other separators.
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
                                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                    }
                                } else {
                                    // This year-too-early retry listens again and
                                    // does not touch promptStep.
                                    speak("Incorrect date,try again");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                String[] parts = dayMonthMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1];
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(Calendar.YEAR);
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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(0))) {
                                // The month word comes first and the day second in this split.
                                String[] parts = monthDayMatcher.group(1).split(" ");
                                String month = parts[0];
                                String day = removeOrdinalSuffix(parts[1]);
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(Calendar.YEAR);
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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else {
                                // Nothing after " 2" formed a valid date. The retry listens
                                // again.
                                speak("Sorry inaccurate date,On which date you want leave");
                                promptStep = 10;
                                hintView.setText("Hint: 23rd october to 25th october");
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                            }
                        }
                        else if (Character.compare(getNextWord(spokenBuilder, startDate).charAt(0),'2')==0) {
                            // Cuts right after the '2' that opens the word following the start
                            // date's last word, so a '2' inside the end date does not move it.
                            String datePart2 = spokenBuilder.substring(spokenBuilder.indexOf(" 2", spokenBuilder.indexOf(startDate.substring(startDate.lastIndexOf(" ") + 1))) + 2, spokenBuilder.length());
                            fullDateMatcher= Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(datePart2);
                            dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(datePart2);
                            monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(datePart2);

                            // The same three shapes are tried on the text after that '2'.
                            if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
                                String[] parts = fullDateMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1], year1 = parts[2];
                                int month1 = monthNumber(month);
                                // The spoken year replaces the shared year field before
                                // validation.
                                year = Integer.parseInt(year1);
                                int minYear = FieldSchema.calendarField(Calendar.YEAR);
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
                                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                    }
                                } else {
                                    // Year below the minimum: the retry listens
                                    // again and leaves promptStep alone.
                                    speak("Incorrect date,try again");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                String[] parts = dayMonthMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1];
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(Calendar.YEAR);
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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(0))) {
                                String[] parts = monthDayMatcher.group(1).split(" ");
                                String month = parts[0];
                                String day = removeOrdinalSuffix(parts[1]);
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(Calendar.YEAR);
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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                    // A day beyond the month length in this month-first case listens
                                    // again.
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else {
                                speak("Sorry inaccurate date,On which date you want leave");
                                promptStep = 10;
                                hintView.setText("Hint: 23rd october to 25th october");
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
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
                                int minYear = FieldSchema.calendarField(Calendar.YEAR);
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
                                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                    }
                                } else {
                                    // Year below the minimum: the retry listens
                                    // again without changing promptStep.
                                    speak("Incorrect date,try again");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    speechState = ("SpeechIntroDone");
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
                                String[] parts = dayMonthMatcher.group(1).split(" ");
                                String day = removeOrdinalSuffix(parts[0]);
                                String month = parts[1];
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(Calendar.YEAR);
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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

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
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
                                String[] parts = monthDayMatcher.group(1).split(" ");
                                String month = parts[0];
                                String day = removeOrdinalSuffix(parts[1]);
                                int monthy = monthNumber(month);
                                year = FieldSchema.calendarField(Calendar.YEAR);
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
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

                                    } else if (currentPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0]) {
                                        speechView.setText(transcript);
                                        pendingStep = ("claimamount");
                                        speechState = ("SpeechIntroDone");
                                        speak("Ok ,Tell me the claim amount?");
                                        hintView.setText("Hint: 50 dollars");
                                        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                    } else {
                                        speechView.setText(transcript);
                                        askLeaveReason();
                                    }
                                } else {
                                    speak("Sorry inaccurate date,On which date you want leave");
                                    promptStep = 10;
                                    speechState = ("SpeechIntroDone");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                                }
                            } else {
                                // No date in the amountMode slice, so the date question is
                                // repeated with promptStep 10.
                                speak("Sorry inaccurate date,On which date you want leave");
                                hintView.setText("Hint: 23rd october to 25th october");
                                promptStep = 10;
                                speechState = ("SpeechIntroDone");
                                new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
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
                            // The retry is scheduled like the others, 1500 ms later, listening
                            // again.
                            new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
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
                    // listens again after 1500 ms.
                    pendingStep = "hourlydate";
                    speechState = ("SpeechIntroDone");
                    speak("Ok ,what time would you like to apply hourly leave");
                    hintView.setText("Hint: 9:30 am to 10:30 am");
                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);

                } else {
                    // Neither claim nor hourly applies, so the reason question follows directly.
                    askLeaveReason();
                }
            }
        }
    }

    // ── leave type and start date ─────────────────────────────────────────────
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
    /**
     * Implements RecognitionListener, so the recognizer callbacks and the parsing below share the
     * public fields declared here. Those fields carry state from one recognition result to the next.
     */

    // Matches the spoken leave type against the known reasons and reads the requested dates from the speech
    public final void parseSpeechCommand(String spoken, InputPassPojo[] leave, int resultsLength, String spoken1, ArrayList<String> matches, boolean isFinal) {

        // A local copy is needed because the range branches reassign it with the month inserted,
        // and later pattern searches run on the rewritten text.
        String dateText = spoken1;
        // A new request: a reason handed over for an earlier one must not end this one.
        defaultFlag = "False";

        // Expects leave to hold at least resultsLength entries. A branch that returns stops the
        // loop at the first matching type, while the other branches let it go on to the remaining
        // types.
        for (int i = 0; i < resultsLength; i++) {
            // While promptStep is 10 nothing in the loop runs, so the call has no effect until
            // promptStep is changed elsewhere.
            if (promptStep != 10) {

                // Java binds && tighter than ||, so this reads as "speech contains the reason
                // name" OR ("speech says hospitalisation" AND "reason contains hospitalization").
                // Both tests compare lowercased speech with the lowercased reason name.
                if (spoken.toLowerCase().contains(leave[i].getReasonName().toLowerCase())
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
                    // spoken1, the normalized text.
                    Pattern pattern1 = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})");
                    Matcher matcher1 = pattern1.matcher(spoken1);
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

                        int currentYear_Well = StringFormatter.currentValue(Calendar.YEAR);
                        int daysInMonth = daysInMonth(Yearlvalue, month);
                        // The spoken year must not be earlier than the value from
                        // StringFormatter.currentValue(Calendar.YEAR), and the day must not exceed
                        // daysInMonth for that year and month. For example, day 31 in a 30-day
                        // month fails the second check.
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
                                    startListening();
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
                            // StringFormatter.currentValue(Calendar.YEAR) is used both for the
                            // day-count check and for the string sent to the listener.
                            int currentYear = StringFormatter.currentValue(Calendar.YEAR);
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
                                        // The end month is passed to insertString just after the
                                        // start-day token, giving the start day a month.
                                        // Rerunning the day-month pattern on the rewritten text
                                        // then finds that start day-month first.
                                        dateText = insertString(dateText, monthString, dateText.indexOf(startDayMatcher.group(0)) + startDayMatcher.group(0).length());

                                        // The assignment replaces the shared dayMonthMatcher
                                        // field, so later reads of it in this call see the match
                                        // on the rewritten text, not the one found earlier.
                                        if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(dateText)).find()) {
                                            String[] AddedDay = dayMonthMatcher.group(1).split(" ");
                                            String addingDates = removeOrdinalSuffix(AddedDay[0]);
                                            int month = monthNumber(AddedDay[1]);
                                            int currentYear = StringFormatter.currentValue(Calendar.YEAR);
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
                                            // StringFormatter.currentValue(Calendar.YEAR) below, so
                                            // only the month word rolls back from january to
                                            // december.
                                            monthString = "december";

                                        } else if (monthString.toLowerCase().contains("february")) {
                                            monthString = "january";

                                        } else if (monthString.toLowerCase().contains("march")) {
                                            monthString = "february";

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
                                        dateText = insertString(dateText, monthString, dateText.indexOf(startDayMatcher.group(0)) + startDayMatcher.group(0).length());

                                        if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(dateText)).find()) {
                                            String[] AddedDay = dayMonthMatcher.group(1).split(" ");
                                            String addingDates = removeOrdinalSuffix(AddedDay[0]);
                                            int month = monthNumber(AddedDay[1]);
                                            int currentYear = StringFormatter.currentValue(Calendar.YEAR);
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
                                    // The month goes in just after the start-day token, as in the
                                    // "and" and " 2 " branches.
                                    dateText = insertString(dateText, monthString, dateText.indexOf(startDayMatcher.group(0)) + startDayMatcher.group(0).length());

                                    if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(dateText)).find()) {
                                        String[] AddedDay = dayMonthMatcher.group(1).split(" ");
                                        String addingDates = removeOrdinalSuffix(AddedDay[0]);
                                        int month = monthNumber(AddedDay[1]);
                                        int currentYear = StringFormatter.currentValue(Calendar.YEAR);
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
                                    dateText = insertString(dateText, monthString, dateText.indexOf(startDayMatcher.group(0)) + startDayMatcher.group(0).length());

                                    if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(dateText)).find()) {
                                        String[] AddedDay = dayMonthMatcher.group(1).split(" ");
                                        String addingDates = removeOrdinalSuffix(AddedDay[0]);
                                        int month = monthNumber(AddedDay[1]);
                                        int currentYear = StringFormatter.currentValue(Calendar.YEAR);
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

                        int currentYear = StringFormatter.currentValue(Calendar.YEAR);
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
                } else if (i == resultsLength - 1 && !spoken.toLowerCase().contains(leave[i].getReasonName().toLowerCase())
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

    // ── reason question and date ranges ───────────────────────────────────────
    /*
     * Turns spoken leave requests into form values inside a bottom sheet that also acts as the speech
     * RecognitionListener. Each step speaks a prompt, shows a hint, records in the string fields
     * pendingStep, promptStep and speechState which answer it waits for, then reopens voice input
     * after 1.5 seconds. Date commands are split at a keyword into the text before and after it. The
     * parse methods fill in a missing month, keep the resulting matcher in a shared field and check
     * the day against its month. Accepted dates are appended to transcript, sent to
     * LeaveCommandListener as start, end and checking date, and handed on to parseLeaveDate.
     */
    /**
     * One instance carries the whole conversation state in public fields, so the parse methods and the
     * other members of the class share it without passing it between calls.
     */


    /**
     * Asks for the hourly time again after an answer that could not be read as one, and listens
     * again 1.5 seconds later.
     */
    private void askHourlyTimeAgain() {
        pendingStep = "hourlydate";
        speak("Incorrect time ,what time would you like to apply hourly leave");
        hintView.setText("Hint: 9:30 am to 10:30 am");
        new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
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
                    startListening();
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
                    startListening();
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
                            // The year comes from CalendarUtils.getField(Calendar.YEAR) at call
                            // time; it is appended to the date text and used for the month-length
                            // check.
                            int year = CalendarUtils.getField(Calendar.YEAR);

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
                                        startListening();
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
                        // is kept unchanged. The names compared are the full names monthNumber
                        // accepts.
                        if (month.toLowerCase().contains("january")) {
                            extactmonth = "december";
                        } else if (month.toLowerCase().contains("february")) {
                            extactmonth = "january";
                        } else if (month.toLowerCase().contains("march")) {
                            extactmonth = "february";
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

                        // The month is inserted just after that token, at its measured length as
                        // in the branch above.
                        int indexForMonthInsert = (index + dgitMathBefore.group(0).length());
                        String data = insertString(dateCommand, extactmonth, indexForMonthInsert);


                        dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(data);
                        if (dayMonthMatcher.find()) {
                            String groupCheck = dayMonthMatcher.group(1);
                            String[] splitByRegions = groupCheck.split(" ");
                            String days = removeOrdinalSuffix(splitByRegions[0]);
                            String months = splitByRegions[1];
                            int monthNumber = monthNumber(months);
                            int year = CalendarUtils.getField(Calendar.YEAR);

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
                                        startListening();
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
                    startListening();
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
                        int year = CalendarUtils.getField(Calendar.YEAR);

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
                                    startListening();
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
                                String getNext = Objects.toString(getNextWord(data, "12"), "");
                                Pattern dayNumberPattern = Pattern.compile("(?<!\\d)(\\d{1,2})(?!\\d)");
                                Matcher getnetTwoDate = dayNumberPattern.matcher(getNext);
                                boolean containMonth = containsMonthName(getNext);


                                if (getnetTwoDate.find() || containMonth) {
                                    if (day != null && String.valueOf(year) != null) {
                                        // When that next word holds a run of one or two digits,
                                        // not part of a longer number such as a year, or a month
                                        // name, every '2' is removed from the day, so a day of
                                        // "12" becomes "1" in the committed date.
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
            int year = CalendarUtils.getField(Calendar.YEAR);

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
                        startListening();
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
            int year = CalendarUtils.getField(Calendar.YEAR);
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
                        startListening();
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

    // ── end date, claim amount and reason ─────────────────────────────────────
    /*
     * Handles the end-date step of a spoken leave request inside a bottom sheet. handleLeaveSpeech
     * takes one recognised utterance and tries three date shapes in a fixed order through preset
     * matchers. It checks the spoken day against daysInMonth and reports an accepted date to commandListener
     * through endate and checkingDate, mirroring the growing transcript into speechView. For
     * the ML leave group with claimEnabled[0] set, it then looks for a claim amount in rupees or dollars before
     * extracting the reason that follows a keyword such as because or since. Every rejection speaks a
     * prompt, sets speechState to SpeechIntroDone, shows a hint and listens again 1500 ms
     * later.
     */
    /**
     * Bottom sheet that receives speech callbacks as a RecognitionListener. Its public fields carry
     * the conversation from one utterance to the next. The follow-up runnables are built with this
     * instance, so they see and change the same speechState, promptStep, pendingStep and transcript values that
     * handleLeaveSpeech writes.
     */

    // Parses the spoken end date, then an optional claim amount and the leave reason.
    public final void handleLeaveSpeech(final InputPassPojo pojo, String spokenData, String specDateVal) {

        // The date is never matched against spokenData here; it comes from whatever input the
        // three matchers were built on. Each find() advances its matcher, so reusing the same
        // matchers for another utterance resumes searching after the earlier match. A shape is
        // used only when its find() succeeds and containsMonthName accepts the month text.
        if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
            // Example: a group of "23rd october" followed by a four-digit year splits into three
            // tokens. With fewer than three space-separated tokens, the index reads below throw
            // ArrayIndexOutOfBoundsException.
            String[] lefetDate = fullDateMatcher.group(1).split(" ");
            // The cleaned day is later passed to Integer.parseInt, so anything other than digits
            // left by removeOrdinalSuffix throws NumberFormatException at the validity check.
            String left_date = removeOrdinalSuffix(lefetDate[0]);
            String left_month = lefetDate[1];
            String left_year = lefetDate[2];
            // The month number feeds only daysInMonth. The month text itself is reported to the
            // listener exactly as spoken.
            int months = monthNumber(left_month);

            // A non-numeric third token throws NumberFormatException here, before the transcript
            // or speechView are touched.
            year = Integer.parseInt(left_year);
            // Spoken years below the current year take the "Incorrect date" path at the end of
            // this branch; equal or later years go on to the day check.
            if (year >= FieldSchema.currentCalendarField(Calendar.YEAR)) {
                StringBuilder sb = new StringBuilder();
                // sb is seeded with transcript, a newline, the day and a space, and buildText then
                // adds the month, a space and the year. Each accepted date therefore becomes a new
                // transcript line after the earlier ones.
                BottomNavHelper.appendParts(sb, transcript, "\n", left_date, " ");

                // The transcript is shown before the day is validated, so speechView can display a
                // date that the check below then rejects.
                transcript = DateTextBuilder.buildText(sb, left_month, " ", left_year);
                speechView.setText(transcript);

                // Only an upper bound is tested. If daysInMonth gives 30 and the day is 31, then
                // 30 >= 31 is false and the inaccurate-date prompt runs; a day of 0 passes this
                // comparison.
                boolean validDate = daysInMonth(year, months) >= Integer.parseInt(left_date);
                if (validDate) {
                    // The end date goes out as day, month and year joined by single spaces, for
                    // example "23 october" followed by the year.
                    commandListener.endate(ActivityHelpers.concatFive(left_date, " ", left_month, " ", left_year));
                    // specDateVal is followed by a newline and the same end date, so checkingDate
                    // receives both dates on two lines.
                    String xx = HashCombiner.joinBuilder(specDateVal, "\n", left_date, " ", left_month).append(" ").append(left_year).toString();
                    commandListener.checkingDate(xx);
                    // Only the ML group with claimEnabled[0] true looks for a claim amount. ML with claimEnabled[0]
                    // false, and every other group, go straight to reason extraction.
                    if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                        if (claimEnabled[0]) {
                            // Up to four digits, one whitespace character, then "rupees". For
                            // example, "500 rupees" yields group "500 rupees". find() accepts a
                            // match anywhere, so "12345 rupees" yields "2345 rupees".
                            Pattern pattern = Pattern.compile("(\\d{1,4}\\srupees)");
                            Matcher matcher = pattern.matcher(spokenData);

                            // A literal dollar sign followed by up to four digits. "$50" yields
                            // "$50", and "$12345" yields "$1234" because nothing has to follow the
                            // digits.
                            Pattern pattern1 = Pattern.compile("(\\$\\d{1,4})");
                            Matcher matcher1 = pattern1.matcher(spokenData);
                            // The rupees form is tried first, so an utterance containing both
                            // forms is treated as rupees.
                            if (matcher.find()) {
                                // Splitting "500 rupees" on a space leaves "500" in spl[0], the
                                // only part sent as the claim amount.
                                String[] spl = matcher.group(1).split(" ");
                                commandListener.claim_Amout(spl[0]);
                                // The amount is added on its own transcript line after the date
                                // line, followed by the word rupees.
                                transcript = new StringBuilder().append(transcript).append("\n").toString();
                                transcript = FieldChainBuilder.appendWord(new StringBuilder(transcript), spl[0], "rupees");
                                speechView.setText(transcript);

                                // Remembers the pojo whose amount was just captured, before the
                                // reason search can dismiss the sheet.
                                currentPojo = pojo;
                                // words that introduce the leave reason
                                String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                // The flag is a String compared by equals, not a boolean. Once it
                                // is "True", the outer loop stops before trying the next keyword.
                                String flag = "False";
                             
                                // Keywords are tried in array order against the lowercased
                                // utterance, and the first keyword found anywhere wins. Each is
                                // matched as a whole word, so "as" inside "please" does not count.
                                for(int c=0;c<vals.length;c++){
                                    if (flag.equals("True")) {
                                        break;
                                    }
                                    // The keywords contain no regex metacharacters, so each
                                    // compiled pattern matches its word as a whole word.
                                    Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                    // Lowercasing lets "Because" or "SINCE" match; the match
                                    // position is then applied to the original spokenData.
                                    Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                    // The body runs once per occurrence of the keyword, so a
                                    // keyword spoken twice speaks, delivers the reason, passes the
                                    // bundle and dismisses twice. flag only stops the outer loop.
                                    while (matcher2.find()) {
                                        speak("Ok ,got it");
                                        // Receives the original-case text, the index where the
                                        // keyword starts, and the listener. Compare the direct
                                        // call in the month-day branch, which sends
                                        // spokenData.substring(start), so "sick because fever"
                                        // gives "because fever".
                                        SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                        // The pojo is handed back after the reason and before
                                        // dismiss closes the sheet.
                                        commandListener.passing_Bundle(pojo);
                                        dismiss();
                                        flag = "True";
                                    }
                                }
                                if (flag.equals("False")) {
                                    askLeaveReason();
                                }

                            } else if (matcher1.find()) {
                                // sss holds the matched dollar text, for example "$50"; the split
                                // result is discarded.
                                String sss = matcher1.group(1);
                                sss.split("");
                                // Only the digits reach claim_Amout: "$50" becomes "50".
                                commandListener.claim_Amout(matcher1.group(1).replace("$", ""));
                                // In this branch the transcript line puts the dollar sign after
                                // the digits, for example "50$". The two later branches append the
                                // digits alone.
                                transcript = new StringBuilder().append(transcript).append("\n").append(matcher1.group(1).replace("$", "")).append("$").toString();
                                speechView.setText(transcript);
                                currentPojo = pojo;
                                String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                String flag = "False";

                                for(int c=0;c<vals.length;c++){
                                    if (flag.equals("True")) {
                                        break;
                                    }
                                    Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                    Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                    while (matcher2.find()) {

                                        speak("Ok ,got it");

                                        SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);

                                        commandListener.passing_Bundle(pojo);
                                        dismiss();
                                        flag = "True";

                                    }
                                }
                                if (flag.equals("False")) {
                                    askLeaveReason();
                                }

                            } else {
                                // Fallback when neither amount form matched. It applies only if
                                // the utterance mentions "amount"; otherwise the pay type decides
                                // the next step.
                                if (spokenData.toLowerCase().contains("amount")) {

                                    // Each space-separated word is scanned on its own, so "amount
                                    // 20 or 300" yields two numbers.
                                    String[] lef_dates = spokenData.split(" ");
                                    String con = "";
                                    for (int i = 0; i < lef_dates.length; i++) {
                                        // The first run of up to four digits in each word is kept,
                                        // so "1500x" contributes "1500".
                                        Pattern pattern4 = Pattern.compile("(\\d{1,4})");
                                        Matcher mat = pattern4.matcher(lef_dates[i]);
                                        if (mat.find()) {
                                            // Numbers collect one per line; for "amount 20 or
                                            // 300", con becomes "20\n300\n". speechView shows only
                                            // con, and result is left unchanged.
                                            con = StringBuilderUtils.newBuilder(con).append(mat.group(1)).append("\n").toString();
                                            speechView.setText(con);

                                        }
                                    }
                                    // pendingStep becomes "claimamount" so later code can tell
                                    // that an amount is awaited.
                                    speak("choose claim amount");
                                    pendingStep = "claimamount";
                                    speechState = "SpeechIntroDone";
                                    // A no-argument Handler binds to the calling thread's Looper,
                                    // so this path needs a thread that has one.
                                    // Listening starts again 1500 ms later on that thread.
                                    Handler handler = new Handler();
                                    Runnable r = new ListenAgainRunnable(this);
                                    handler.postDelayed(r, 1500);
                                } else {
                                    // With pay type code "N" and no amount phrase, a dollar
                                    // example is shown and listening starts again after 1500
                                    // ms.
                                    if (pojo.getPayTypeCode().equalsIgnoreCase("N")) {
                                        speak("oops i dont get claim amount");
                                        pendingStep = "claimamount";
                                        hintView.setText("Hint: 50 dollars");
                                        speechState = "SpeechIntroDone";
                                        Handler handler = new Handler();
                                        Runnable r = new ListenAgainRunnable(this);
                                        handler.postDelayed(r, 1500);

                                    } else {
                                        if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                                            if ((claimEnabled[0])) {
                                                speechView.setText(transcript);
                                                // The transcript is shown again and askClaimAmount
                                                // is left to ask for the amount with this pojo.
                                                askClaimAmount(pojo);
                                            } else {
                                                String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                                String flag = "False";

                                                for(int c=0;c<vals.length;c++){
                                                    if (flag.equals("True")) {
                                                        break;
                                                    }
                                                    Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                                    Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                                    while (matcher2.find()) {

                                                        speak("Ok ,got it");

                                                        SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                                        commandListener.passing_Bundle(pojo);
                                                        dismiss();
                                                        flag = "True";

                                                    }
                                                }
                                                if (flag.equals("False")) {
                                                    askLeaveReason();
                                                }
                                            }
                                        } else {
                                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                            String flag = "False";
    
                                            for(int c=0;c<vals.length;c++){
                                                if (flag.equals("True")) {
                                                    break;
                                                }
                                                Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());
    
                                                while (matcher2.find()) {
    
                                                    speak("Ok ,got it");
    
                                                    SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                                    commandListener.passing_Bundle(pojo);
                                                    dismiss();
                                                    flag = "True";
    
                                                }
                                            }
                                            if (flag.equals("False")) {
                                                askLeaveReason();
                                            }
                                        }

                                    }


                                }


                            }
                        } else {

                            // ML group with claimEnabled[0] false: no claim amount is sought, and the
                            // utterance goes straight to reason extraction.
                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";

                            for(int c=0;c<vals.length;c++){
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                    commandListener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }
                            if (flag.equals("False")) {
                                askLeaveReason();
                            }
                        }
                    } else {
                        // Groups other than ML skip claim handling entirely and only look for a
                        // reason.
                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                        String flag = "False";

                        for(int c=0;c<vals.length;c++){
                            if (flag.equals("True")) {
                                break;
                            }
                            Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                            while (matcher2.find()) {

                                speak("Ok ,got it");

                                SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                commandListener.passing_Bundle(pojo);
                                dismiss();
                                flag = "True";

                            }
                        }
                        if (flag.equals("False")) {
                            askLeaveReason();
                        }
                    }


                } else {
                    // The day exceeds the month length. The hint is set through
                    // VoiceHint.formatHint, and the handler it returns starts
                    // listening again after 1500 ms.
                    speak("Sorry inaccurate date,On which date you want leave");
                    promptStep = 10;
                    speechState = "SpeechIntroDone";
                    Runnable r = new ListenAgainRunnable(this);
                    VoiceHint.formatHint(hintView, "Hint: 23rd october to 25th october").postDelayed(r, 1500);
                }


            } else {
                // Reached only when the spoken year is below the lower bound. promptStep is not changed,
                // the hint is set directly, and listening starts again after 1500 ms.
                speak("Incorrect date,try again");
                hintView.setText("Hint: 23rd october to 25th october");
                speechState = "SpeechIntroDone";
                Handler handler = new Handler();
                Runnable r = new ListenAgainRunnable(this);
                handler.postDelayed(r, 1500);
            }


        } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {

            // The day-month shape splits into two tokens, for example "23rd october", with the day
            // first. The year is not spoken.
            String[] lefetDate = dayMonthMatcher.group(1).split(" ");
            String left_date = removeOrdinalSuffix(lefetDate[0]);
            String left_month = lefetDate[1];
            int months = monthNumber(left_month);
            // With no spoken year, the lower-bound check of the first branch is skipped and the
            // year comes from FieldSchema.currentCalendarField(Calendar.YEAR).
            year = FieldSchema.currentCalendarField(Calendar.YEAR);
            StringBuilder sb = new StringBuilder();
            BottomNavHelper.appendParts(sb, transcript, "\n", left_date, " ");
            // The displayed year comes from Calendar.getInstance().get(Calendar.YEAR), while
            // endate and checkingDate below use the year field.
            transcript = sb.append(left_month).append(" ").append(Calendar.getInstance().get(Calendar.YEAR)).toString();
            speechView.setText(transcript);

            // Same upper-bound test as the day-month-year branch, run against the year obtained
            // above.
            boolean validDate = daysInMonth(year, months) >= Integer.parseInt(left_date);
            if (validDate) {
                // endate again receives day, month and year separated by single spaces, here built
                // by DateConcat.concatWithSpaces.
                String xx = DateConcat.concatWithSpaces(left_date, " ", left_month, " ").append(year).toString();
                commandListener.endate(xx);
                // checkingDate receives specDateVal, a newline and the end date, matching the
                // format of the day-month-year branch.
                String su = HashCombiner.joinBuilder(specDateVal, "\n", left_date, " ", left_month).append(" ").append(year).toString();
                commandListener.checkingDate(su);
                if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                    if (claimEnabled[0]) {

                        String[] lef_dates = spokenData.split(" ");
                        Pattern pattern = Pattern.compile("(\\d{1,4}\\srupees)");
                        Matcher matcher = pattern.matcher(spokenData);

                        Pattern pattern1 = Pattern.compile("(\\$\\d{1,4})");
                        Matcher matcher1 = pattern1.matcher(spokenData);
                        // Same amount order as before: rupees first, then the dollar form, then
                        // the "amount" fallback.
                        if (matcher.find()) {
                            String[] spl = matcher.group(1).split(" ");
                            commandListener.claim_Amout(spl[0]);
                            transcript = new StringBuilder().append(transcript).append("\n").toString();
                            transcript = FieldChainBuilder.appendWord(new StringBuilder(transcript), spl[0], "rupees");
                            speechView.setText(transcript);
                            currentPojo = pojo;

                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";

                            for(int c=0;c<vals.length;c++){
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                    commandListener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }
                            if (flag.equals("False")) {
                                askLeaveReason();
                            }

                        } else if (matcher1.find()) {
                            String sss = matcher1.group(1);
                            // Only the digits after the dollar sign are sent as the claim amount.
                            commandListener.claim_Amout(matcher1.group(1).replace("$", ""));
                            // Unlike the day-month-year branch, the transcript line holds the bare
                            // digits with no currency mark.
                            transcript = new StringBuilder().append(transcript).append("\n").append(matcher1.group(1).replace("$", "")).toString();
                            speechView.setText(transcript);
                            currentPojo = pojo;

                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";

                            for(int c=0;c<vals.length;c++){
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                    commandListener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }
                            if (flag.equals("False")) {
                                askLeaveReason();
                            }

                        } else {
                            String con = "";
                            // The same word-by-word digit collection as the day-month-year
                            // fallback, followed by listening again after 1500 ms.
                            if (spokenData.toLowerCase().contains("amount")) {
                                String[] lef_datess = spokenData.split(" ");
                                for (int j = 0; j < lef_datess.length; j++) {
                                    Pattern pattern4 = Pattern.compile("(\\d{1,4})");
                                    Matcher mat = pattern4.matcher(lef_datess[j]);
                                    if (mat.find()) {
                                        con = StringBuilderUtils.newBuilder(con).append(mat.group(1)).append("\n").toString();
                                        speechView.setText(con);
                                    }
                                }
                                speak("choose claim amount");
                                pendingStep = "claimamount";
                                speechState = "SpeechIntroDone";
                                Handler handler = new Handler();
                                Runnable r = new ListenAgainRunnable(this);
                                handler.postDelayed(r, 1500);
                            } else {
                                // Pay type code "N" with no amount phrase: the dollar hint goes
                                // through VoiceHint.formatHint, which schedules
                                // listening again.
                                if (pojo.getPayTypeCode().equalsIgnoreCase("N")) {
                                    speak("oops i dont get claim amount");
                                    pendingStep = "claimamount";
                                    speechState = "SpeechIntroDone";
                                    Runnable r = new ListenAgainRunnable(this);
                                    VoiceHint.formatHint(hintView, "Hint: 50 dollars").postDelayed(r, 1500);
                                } else {
                                    if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                                        if (claimEnabled[0]) {
                                            speechView.setText(transcript);
                                            askClaimAmount(pojo);
                                        } else {
                                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                            String flag = "False";

                                            for(int c=0;c<vals.length;c++){
                                                if (flag.equals("True")) {
                                                    break;
                                                }
                                                Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());
                                                while (matcher2.find()) {

                                                    speak("Ok ,got it");

                                                    SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                                    commandListener.passing_Bundle(pojo);
                                                    dismiss();
                                                    flag = "True";
                                                }
                                            }
                                            if (flag.equals("False")) {
                                                askLeaveReason();
                                            }
                                        }


                                    } else {
                                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                        String flag = "False";

                                        for(int c=0;c<vals.length;c++){
                                            if (flag.equals("True")) {
                                                break;
                                            }
                                            Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                            while (matcher2.find()) {

                                                speak("Ok ,got it");

                                                SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                                commandListener.passing_Bundle(pojo);
                                                dismiss();
                                                flag = "True";

                                            }
                                        }
                                        if (flag.equals("False")) {
                                            askLeaveReason();
                                        }
                                    }

                                }


                            }


                        }
                    } else {
                        // ML group with claimEnabled[0] false in the day-month branch: reason extraction
                        // only.
                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                        String flag = "False";

                        for(int c=0;c<vals.length;c++){
                            if (flag.equals("True")) {
                                break;
                            }
                            Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                            while (matcher2.find()) {

                                speak("Ok ,got it");

                                SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                commandListener.passing_Bundle(pojo);
                                dismiss();
                                flag = "True";

                            }
                        }
                        if (flag.equals("False")) {
                            askLeaveReason();
                        }
                    }
                } else {
                    // Groups other than ML in the day-month branch look only for a reason.
                    String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                    String flag = "False";

                    for(int c=0;c<vals.length;c++){
                        if (flag.equals("True")) {
                            break;
                        }
                        Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                        Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                        while (matcher2.find()) {

                            speak("Ok ,got it");

                            SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                            commandListener.passing_Bundle(pojo);
                            dismiss();
                            flag = "True";

                        }
                    }
                    if (flag.equals("False")) {
                        askLeaveReason();
                    }
                }


            } else {
                // Day out of range in the day-month branch: promptStep becomes 10, the hint is set
                // directly, and listening starts again 1500 ms later.
                speak("Sorry inaccurate date,On which date you want leave");
                promptStep = 10;
                hintView.setText("Hint: 23rd october to 25th october");
                speechState = "SpeechIntroDone";
                Handler handler = new Handler();
                Runnable r = new ListenAgainRunnable(this);
                handler.postDelayed(r, 1500);
            }


        } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {

            // The month-day shape is read in reverse order: for "october 23rd", the month is token
            // 0 and the day is token 1.
            String[] lefetDate = monthDayMatcher.group(1).split(" ");
            String left_date = removeOrdinalSuffix(lefetDate[1]);
            String left_month = lefetDate[0];
            int months = monthNumber(left_month);
            // As in the day-month branch, the year is not spoken and comes from
            // FieldSchema.currentCalendarField(Calendar.YEAR).
            year = FieldSchema.currentCalendarField(Calendar.YEAR);

            StringBuilder sb = new StringBuilder();
            BottomNavHelper.appendParts(sb, transcript, "\n", left_date, " ");

            // Here the displayed year is the year field itself, so the transcript and the listener
            // values always agree.
            transcript = sb.append(left_month).append(" ").append(year).toString();
            speechView.setText(transcript);

            // Same day bound as the other branches; a day above the month length takes the
            // retry path.
            boolean validDate = daysInMonth(year, months) >= Integer.parseInt(left_date);
            if (validDate) {
                String xx = DateConcat.concatWithSpaces(left_date, " ", left_month, " ").append(year).toString();
                commandListener.endate(xx);
                String xs = HashCombiner.joinBuilder(specDateVal, "\n", left_date, " ", left_month).append(" ").append(year).toString();
                commandListener.checkingDate(xs);
                if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                    if (claimEnabled[0]) {
                        String[] lef_dates = spokenData.split(" ");

                        Pattern pattern = Pattern.compile("(\\d{1,4}\\srupees)");
                        Matcher matcher = pattern.matcher(spokenData);

                        Pattern pattern1 = Pattern.compile("(\\$\\d{1,4})");
                        Matcher matcher1 = pattern1.matcher(spokenData);
                        // Rupees first again. Only in this rupees path is the reason sent through
                        // listener.reason rather than deliverReasonSuffix.
                        if (matcher.find()) {
                            String[] spl = matcher.group(1).split(" ");
                            commandListener.claim_Amout(spl[0]);
                            transcript = new StringBuilder().append(transcript).append("\n").toString();
                            transcript = FieldChainBuilder.appendWord(new StringBuilder(transcript), spl[0], "rupees");
                            speechView.setText(transcript);
                            currentPojo = pojo;


                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";

                            for(int c=0;c<vals.length;c++){
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    // The reason starts at the keyword and runs to the end, in
                                    // original case: "Sick because fever" gives "because fever".
                                    commandListener.reason(spokenData.substring(matcher2.start()));
                                    commandListener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }
                            if (flag.equals("False")) {
                                askLeaveReason();
                            }

                        } else if (matcher1.find()) {
                            String sss = matcher1.group(1);
                            commandListener.claim_Amout(matcher1.group(1).replace("$", ""));
                            // The transcript gets the bare dollar digits on a new line, as in the
                            // day-month branch.
                            transcript = new StringBuilder().append(transcript).append("\n").append(matcher1.group(1).replace("$", "")).toString();
                            speechView.setText(transcript);
                            currentPojo = pojo;
                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";
                            for(int c=0;c<vals.length;c++){
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);

                                    commandListener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }
                            if (flag.equals("False")) {
                                askLeaveReason();
                            }
                        } else {
                            String con = "";
                            // Word-by-word digit collection, then listening starts again
                            // after 1500 ms to take the amount.
                            if (spokenData.toLowerCase().contains("amount")) {
                                String[] lef_datess = spokenData.split(" ");
                                for (int i = 0; i < lef_datess.length; i++) {
                                    Pattern pattern4 = Pattern.compile("(\\d{1,4})");
                                    Matcher mat = pattern4.matcher(lef_datess[i]);
                                    if (mat.find()) {
                                        con = StringBuilderUtils.newBuilder(con).append(mat.group(1)).append("\n").toString();
                                        speechView.setText(con);
                                    }
                                }
                                speak("choose claim amount");
                                pendingStep = "claimamount";
                                speechState = "SpeechIntroDone";
                                Handler handler = new Handler();
                                Runnable r = new ListenAgainRunnable(this);
                                handler.postDelayed(r, 1500);
                            } else {
                                // Pay type code "N" with no amount phrase schedules
                                // listening again through the object returned by
                                // formatHint.
                                if (pojo.getPayTypeCode().equalsIgnoreCase("N")) {
                                    speak("oops i dont get claim amount");
                                    pendingStep = "claimamount";
                                    speechState = "SpeechIntroDone";
                                    Runnable r = new ListenAgainRunnable(this);
                                    VoiceHint.formatHint(hintView, "Hint: 50 dollars").postDelayed(r, 1500);
                                } else {
                                    if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                                        if (claimEnabled[0]) {
                                            speechView.setText(transcript);
                                            askClaimAmount(pojo);
                                        } else {
                                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                            String flag = "False";
                                            for(int c=0;c<vals.length;c++){
                                                if (flag.equals("True")) {
                                                    break;
                                                }
                                                Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                                while (matcher2.find()) {

                                                    speak("Ok ,got it");

                                                    SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);

                                                    commandListener.passing_Bundle(pojo);
                                                    dismiss();
                                                    flag = "True";

                                                }
                                            }
                                            if (flag.equals("False")) {
                                                askLeaveReason();
                                            }
                                        }
                                    } else {
                                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                        String flag = "False";
                                        for(int c=0;c<vals.length;c++){
                                            if (flag.equals("True")) {
                                                break;
                                            }
                                            Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                            while (matcher2.find()) {

                                                speak("Ok ,got it");

                                                SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);
                                                commandListener.passing_Bundle(pojo);
                                                dismiss();
                                                flag = "True";

                                            }
                                        }
                                        if (flag.equals("False")) {
                                            askLeaveReason();
                                        }
                                    }

                                }
                            }


                        }
                    } else {
                        // ML group with claimEnabled[0] false in the month-day branch: reason extraction
                        // only.
                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                        String flag = "False";

                        for(int c=0;c<vals.length;c++){
                            if (flag.equals("True")) {
                                break;
                            }
                            Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                            while (matcher2.find()) {

                                speak("Ok ,got it");

                                SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);

                                commandListener.passing_Bundle(pojo);
                                dismiss();
                                flag = "True";

                            }
                        }
                        if (flag.equals("False")) {
                            askLeaveReason();
                        }
                    }
                } else {
                    // Groups other than ML in the month-day branch look only for a reason.
                    String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                    String flag = "False";

                    for(int c=0; c<vals.length; c++){
                        if (flag.equals("True")) {
                            break;
                        }
                        Pattern pattern2 = Pattern.compile("\\b" + vals[c] + "\\b");
                        Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                        while (matcher2.find()) {

                            speak("Ok ,got it");

                            SpokenReasonDelivery.deliverReasonSuffix(spokenData, matcher2.start(), commandListener);

                            commandListener.passing_Bundle(pojo);
                            dismiss();
                            flag = "True";

                        }
                    }
                    if (flag.equals("False")) {
                        askLeaveReason();
                    }
                }


            } else {
                // Day out of range in the month-day branch: promptStep 10, hint through formatHint, and
                // listening again after 1500 ms.
                speak("Sorry inaccurate date,On which date you want leave");
                promptStep = 10;
                speechState = "SpeechIntroDone";
                Runnable r = new ListenAgainRunnable(this);
                VoiceHint.formatHint(hintView, "Hint: 23rd october to 25th october").postDelayed(r, 1500);
            }


        } else {
            // No shape matched, or containsMonthName rejected the month. This speaks the same prompt as a
            // day out of range, and listening starts again after 1500 ms.
            speak("Sorry inaccurate date,On which date you want leave");
            promptStep = 10;
            speechState = "SpeechIntroDone";
            Runnable r = new ListenAgainRunnable(this);
            VoiceHint.formatHint(hintView, "Hint: 23rd october to 25th october").postDelayed(r, 1500);
        }


    }


    // ── view, recognizer and errors ───────────────────────────────────────────
    /*
     * Runs a voice-driven leave form in a bottom sheet: the sheet reads its mode and any prefilled
     * leave values from its arguments, then either checks those values or sets up speech recognition
     * and text-to-speech. Recognised dates are parsed against a matcher prepared elsewhere and pushed
     * out through LeaveCommandListener callbacks, while a wave view mirrors speech start and end.
     * Recognition errors are spoken aloud and listening is rebuilt after a short delay. Pausing the
     * fragment or pressing the close button releases the recognizer or the recorder, and a stopped
     * recording is handed to UploadingTaskFirebase.
     */
    /**
     * Acts as its own RecognitionListener, so the recognizer created in startListening reports speech
     * start, end and errors straight back to this instance.
     */


    /**
     * Prepares the recognizer and its intent. The first call also makes the TTS engine, whose
     * readiness (TtsInitListener, handed this fragment) starts listening; later calls reuse the
     * engine and start listening at once. Without a context nothing is created, and a later use
     * of speechRecognizer would find it null.
     */
    public final void startListening() {

        if (getContext() != null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
            speechRecognizer.setRecognitionListener(this);
            intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getActivity().getPackageName());
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);

            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                    getActivity().getPackageName());
            // One result is asked for, so each utterance yields a single candidate string.
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);


            if (getContext() != null) {
                if (ownTextToSpeech == null) {
                    ownTextToSpeech = textToSpeech = new TextToSpeech(getContext(), new TtsInitListener(this));
                } else {
                    new TtsInitListener(this).onInit(TextToSpeech.SUCCESS);
                }
            }
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        // If the window manager is null, the wave view is still initialised with empty metrics.
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        waveView.initialize(metrics);
        waveView.speechStarted();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_as_bottom, container, false);

        waveView = view.findViewById(R.id.vw2);

        hintView = view.findViewById(R.id.suggestionLine);
        speechView = view.findViewById(R.id.textView1);
        recyclerView = view.findViewById(R.id.recyclerView);
        leaveTypeView = view.findViewById(R.id.leavetype);
        listContainer = view.findViewById(R.id.relativerecyclerview);


        // All arguments are read without checks, so a sheet opened without an "action" string
        // fails at the equals test below.
        actionName = getArguments().getString("action");
        inputPojo = getArguments().getParcelable("object");
        dateArgument = getArguments().getString("takingDate");
        claimArgument = getArguments().getString("takingclaim");
        takingTime = getArguments().getString("takingTime");
        reasonArgument = getArguments().getString("takingReason");


        // The Realm instance is closed in finally, so it is released even if the transaction
        // throws.
        Realm pduRealmClaim = null;
        try {
            pduRealmClaim = Realm.getDefaultInstance();
            pduRealmClaim.executeTransaction(new MLClaimRealmTransaction(this));
        } finally {
            if (pduRealmClaim != null) {
                pduRealmClaim.close();
            }
        }

        view.findViewById(R.id.crossbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The recorder is stopped and uploaded only if one is running; it is then nulled
                // so onPause does not stop it a second time.
                if (mediaRecorder != null) {
                    mediaRecorder.stop();
                    mediaRecorder = null;
                    UploadingTaskFirebase.uploadFile(null,getContext());
                }


                dismiss();
            }
        });

        listContainer.setVisibility(View.VISIBLE);


        // "CheckUnfieldData" checks the values passed in once the shared engine that speaks its
        // prompts is ready; any other action prepares speech input.
        if (actionName.equals("CheckUnfieldData")) {
            ownTextToSpeech = textToSpeech = new TextToSpeech(getContext(), status -> {
                CheckPopulatingValues(inputPojo, dateArgument, claimArgument, takingTime, reasonArgument);
            });

        } else {

            startListening();

        }

        return view;
    }

    public String takingTime;


    @Override
    public void onEndOfSpeech() {

        // Stopping here ends capture at once, so results come only from the speech already heard.
        speechRecognizer.stopListening();

        waveView.speechPaused();
    }

    /**
     * Example: group 1 "october 23rd" gives month "october", day "23"; if 23 fits the month, "23
     * october <year>" goes to the three date callbacks and is appended to transcript. With fewer
     * than two words in group 1, dateParts[1] throws.
     */
    public final void parseDateCommand(final String command) {
        String monthPart = monthDayMatcher.group(1);
        String[] dateParts = monthPart.split(" ");
        String month = dateParts[0];
        String day = removeOrdinalSuffix(dateParts[1]);
        int monthNum = monthNumber(month);
        int year = StringFormatter.getCalendarField(Calendar.YEAR);

        // Rejects days past the month's end, so "31st november" takes the spoken-retry branch.
        if (daysInMonth(year, monthNum) >= Integer.parseInt(day)) {
            commandType = "task";
            String content = monthDayMatcher.group(1);
            if (content != null && content.contains("12")) {
                // the word after "12" decides whether the "2" is kept in the day
                int twelveIndex = content.indexOf("12");
                String nextWord = Objects.toString(getNextWord(command, "12"), "");
                Matcher digitMatcher = Pattern.compile("(?<!\\d)(\\d{1,2})(?!\\d)").matcher(nextWord);
                boolean amount = containsMonthName(nextWord);
                // If the word after "12" has a run of one or two digits, not part of a longer number
                // such as a year, or is a month name, every "2" is removed from the day, so day "12"
                // becomes "1"; otherwise the day is kept as spoken.
                if (digitMatcher.find() || amount) {
                    commandListener.startdate(day.replace("2", "") + " " + month + " " + year);
                    commandListener.endate(day.replace("2", "") + " " + month + " " + year);
                    commandListener.checkingDate(day.replace("2", "") + " " + month + " " + year);
                    amountMode = "true";
                    transcript = transcript + "\n" + day.replace("2", "") + " " + month + " " + year;
                    parseLeaveDate(twelveIndex, command, monthDayMatcher.group(1));
                } else {
                    transcript = transcript + "\n" + day + " " + month + " " + year;
                    commandListener.startdate(day + " " + month + " " + year);
                    commandListener.endate(day + " " + month + " " + year);
                    commandListener.checkingDate(day + " " + month + " " + year);
                    parseLeaveDate(twelveIndex, command, monthDayMatcher.group(1));
                }
            } else {
                transcript = transcript + "\n" + day + " " + month + " " + year;
                commandListener.startdate(day + " " + month + " " + year);
                commandListener.endate(day + " " + month + " " + year);
                commandListener.checkingDate(day + " " + month + " " + year);
                // With no "12" in the match, the fixed value 12 is passed where the other branches
                // pass the index of "12".
                parseLeaveDate(12, command, monthDayMatcher.group(1));
            }
        } else {
            speak("Sorry inaccurate date,On which date you want leave");
            hintView.setText("Hint: 23rd october to 25th october");
            // The dialogue returns to step 10 and the sheet listens again after 1.5 seconds so the date
            // can be asked again.
            promptStep = 10;
            speechState = "SpeechIntroDone";
            new Handler().postDelayed(new ListenAgainRunnable(this), 1500L);
        }
    }
    public String lastSpeech;


    @Override
    public void onError(int errorCode) {

        // Errors within 5 seconds of the start time recorded in
        // mSpeechRecognizerStartListeningTime are ignored; later ones start the retry below.
        if ((System.currentTimeMillis() - mSpeechRecognizerStartListeningTime) > 5000) {

        // The returned text is not used, and the user sees the fixed message.
        getErrorText(errorCode);
        speechView.setText("Didn't catch. Please say again");
        waveView.speechPaused();
        // The failed recognizer is destroyed because startListening builds a fresh one; the retry
        // starts 700 ms plus 700 ms, about 1.4 seconds, after the error.
        speechRecognizer.destroy();

        speak("Didn't catch. Please say again");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                speechState = "SpeechIntroDone";
                speak("Lets try again");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startListening();
                    }
                }, 700);
            }
        }, 700);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ownTextToSpeech != null) {
            ownTextToSpeech.shutdown();
            if (textToSpeech == ownTextToSpeech) {
                textToSpeech = null;
            }
            ownTextToSpeech = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The recognizer is stopped, cancelled, destroyed and nulled, so it never runs in the
        // background and a later null check sees it as gone.
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;

        }

        // A running recording is finished and uploaded on pause, the same way the close button
        // does it.
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder = null;
            UploadingTaskFirebase.uploadFile(null,getContext());
        }


    }


    // ── recognition results ───────────────────────────────────────────────────
    /*
     * Runs a spoken leave-application dialog in a bottom sheet. Each speech-recognition result arrives
     * in onResults, which fixes common misrecognitions and then routes the text by the
     * pendingStep stage and the promptStep field. The stages ask in turn for a date or date range,
     * an hourly time span, an optional claim amount and an optional reason. Each parsed value goes out
     * through LeaveCommandListener, and currentPojo is handed back with passing_Bundle just before the
     * sheet is dismissed. With no stage pending, the utterance is treated as a leave command and
     * matched against leave groups loaded from Realm. Every follow-up question speaks a prompt, sets a
     * hint and calls startListening after 1500 ms, so stage fields must be set before that delayed
     * call.
     */
    /**
     * Also acts as its own RecognitionListener, so all dialog state lives in the public fields below,
     * and one onResults call advances the dialog by a single spoken turn.
     */
    /**
     * End time of an hourly span, such as "10:00 a.m.", built in the "hourlydate" stage.
     */
    public String endTime;
    /**
     * Start time of an hourly span, taken from the two words before "to".
     */
    public String startTime;


    @Override
    @SuppressLint("SetTextI18n")
    public void onResults(Bundle results) {
        // The recognizer is destroyed on every result, so each follow-up turn below calls
        // startListening rather than reusing this instance.
        speechRecognizer.destroy();
        // Only the first hypothesis in the results list is used.
        ArrayList<String> matches = results.getStringArrayList(
                SpeechRecognizer.RESULTS_RECOGNITION);
        String text = matches.get(0);
        // Any of these tax-related words prefixes the text with "income tax" without a space. For
        // example, "ir21 form" becomes "income taxir21 form".
        if (text.toLowerCase().contains("ir8a") || text.toLowerCase().contains("high rated") || text.toLowerCase().contains("high rate") || text.toLowerCase().contains("higher rate") || text.toLowerCase().contains("rating") || text.toLowerCase().contains("rate") || text.toLowerCase().contains("ir8s") || text.toLowerCase().contains("high test") || text.toLowerCase().contains("ir21") || text.toLowerCase().contains("haier 21"))
            text = "income tax" + text;
        // Lower-cased again after ChangNumberFormat, so every later contains and replace works on
        // lower-case text.
        text = ChangNumberFormat(text.toLowerCase()).toLowerCase();
        // Strips every "of ", so "23rd of october" becomes "23rd october" and fits the day-month
        // patterns below.
        if (text.toLowerCase().contains("of ")) text = text.replace("of ", "");
        // These replacements run before any stage is chosen, except in the claim-amount and
        // hourly-time stages. A "230", "238" or "2:30" anywhere, even inside a longer number,
        // becomes "to 30th".
        if (!pendingStep.equals("claimamount") && !pendingStep.equals("hourlydate") && text.toLowerCase().contains("238"))
            text = text.replace("238", "to 30th");
        if (!pendingStep.equals("claimamount") && !pendingStep.equals("hourlydate") && text.toLowerCase().contains("230"))
            text = text.replace("230", "to 30th");
        if (!pendingStep.equals("claimamount") && !pendingStep.equals("hourlydate") && text.toLowerCase().contains("2:30"))
            text = text.replace("2:30", "to 30th");
        if (text.toLowerCase().contains("two-"))
            text = text.replace("two-", "to ");
        if (text.toLowerCase().contains("at10thdance"))
            text = text.replace("at10thdance", "attendance");
        if (text.toLowerCase().contains("leaf")) text = text.replace("leaf", "leave");
        if (text.toLowerCase().contains("lyf")) text = text.replace("lyf", "leave");
        if (text.toLowerCase().contains("argent leave"))
            text = text.replace("argent leave", "urgent leave");
        if (text.toLowerCase().contains("agent li"))
            text = text.replace("agent li", "urgent leave");
        if (text.toLowerCase().contains("arjun please"))
            text = text.replace("arjun please", "urgent leave");
        // Only the first matching variant is rewritten. The longer phrases are tested before
        // "urgent leave al" and "urgent leave l", which are prefixes of them. Without that order,
        // "urgent leave lpm" would become "urgent leave (al)pm" instead of "urgent leave al (pm)".
        if (text.toLowerCase().contains("urgent leave al am")) {
            text = text.toLowerCase().replace("urgent leave al am", "urgent leave al (am)");
        } else if (text.toLowerCase().contains("urgent leave a l a m")) {
            text = text.toLowerCase().replace("urgent leave a l a m", "urgent leave al (am)");
        } else if (text.toLowerCase().contains("urgent leave lm")) {
            text = text.toLowerCase().replace("urgent leave lm", "urgent leave al (am)");
        } else if (text.toLowerCase().contains("urgent leave l m")) {
            text = text.toLowerCase().replace("urgent leave l m", "urgent leave al (am)");
        } else if (text.toLowerCase().contains("urgent leave al pm")) {
            text = text.replace("urgent leave al pm", "urgent leave al (pm)");
        } else if (text.toLowerCase().contains("urgent leave l pm")) {
            text = text.replace("urgent leave l pm", "urgent leave al (pm)");
        } else if (text.toLowerCase().contains("urgent leave a l p m")) {
            text = text.toLowerCase().replace("urgent leave a l p m", "urgent leave al (pm)");
        } else if (text.toLowerCase().contains("urgent leave a lpm")) {
            text = text.toLowerCase().replace("urgent leave a lpm", "urgent leave al (pm)");
        } else if (text.toLowerCase().contains("urgent leave lpm")) {
            text = text.toLowerCase().replace("urgent leave lpm", "urgent leave al (pm)");
        } else if (text.toLowerCase().contains("urgent leave al")) {
            text = text.toLowerCase().replace("urgent leave al", "urgent leave (al)");
        } else if (text.toLowerCase().contains("urgent leave l")) {
            text = text.toLowerCase().replace("urgent leave l", "urgent leave (al)");
        }
        // Stops any prompt still playing before the transcript is shown and a new prompt may be
        // spoken.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Computed once here. Later date checks rely on it rather than re-testing text.
        boolean ContainsMonthname = containsMonthName(text);
        // s1 matches a full date such as "23rd october 2024", s3 a day then a word such as "23
        // october", and s4 a word then a day such as "october 23rd". The empty alternative lets
        // the ordinal suffix be omitted.
        String s1 = "(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})",
                s3 = "(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})", s4 = "(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))";
        Pattern p1 = Pattern.compile(s1);
        Matcher m1 = p1.matcher(text);
        Pattern p3 = Pattern.compile(s3);
        dayMonthMatcher = p3.matcher(text);
        // This find consumes the first day-month hit. fallbackDateMatcher restarts from that hit's position,
        // so it finds the same phrase again. The later dayMonthMatcher.find() in the date stage therefore
        // succeeds only on a second day-month phrase.
        if (dayMonthMatcher.find())
            fallbackDateMatcher = Pattern.compile(s3).matcher(text.substring(text.indexOf(dayMonthMatcher.group()), text.length()));
        Pattern p4 = Pattern.compile(s4);
        monthDayMatcher = p4.matcher(text);
        speechView.setText(text);
        // Reason stage: whatever was said becomes the reason, and the dialog ends by returning
        // currentPojo and dismissing the sheet.
        if (pendingStep.equals("LeaveReason") && lastResult.equals("annual")) {
            commandListener.reason(text.toLowerCase());
            commandListener.checking_reason(text.toLowerCase());
            speak("Ok ,GOT IT");
            commandListener.passing_Bundle(currentPojo);
            dismiss();
        } else if (pendingStep.equals("checkReason")) {
            if (text.toLowerCase().contains("yes")) {
                speechView.setText(transcript + "\nyes");
                speak("Ok ,Please state your reason?");
                hintView.setText("Hint: Because suffereing from fever");
                // Both lastResult and the stage must be set for the next result to reach the reason
                // branch.
                lastResult = "annual";
                pendingStep = "LeaveReason";
                speechState = "SpeechIntroDone";
                promptStep = 0;
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            } else if (Pattern.compile("\\bno\\b").matcher(text.toLowerCase()).find()) {
                // Declining still calls both reason callbacks, with a single space, before
                // finishing.
                commandListener.reason(" ");
                commandListener.checking_reason(" ");
                speak("Ok ,GOT IT");
                commandListener.passing_Bundle(currentPojo);
                dismiss();
            } else {
                commandListener.reason(text);
                commandListener.checking_reason(text);
                speak("Ok ,GOT IT");
                commandListener.passing_Bundle(currentPojo);
                dismiss();
            }
        } else if (pendingStep.equals("claimamount")) {
            // Takes the first number in the text, up to four digits, an optional dot, then one to
            // four digits. For example, "50 dollars" gives "50" and "12.75" gives "12.75".
            Pattern p = Pattern.compile("(\\d{0,4}\\.{0,1}\\d{1,4})");
            Matcher m = p.matcher(text);
            if (m.find()) {
                commandListener.claim_Amout(m.group(1));
                transcript = transcript + "\n" + m.group(1);
                speechView.setText(transcript);
                commandListener.checking_claimAmount(m.group(1));
                // Once an amount is accepted, the dialog moves on to the reason question.
                askLeaveReason();
            } else {
                speechView.setText(transcript);
                speak("Oops,i dont get claim amount ");
                // Stays on the claim-amount stage and listens again until a number is heard.
                pendingStep = "claimamount";
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            }
        } else if (pendingStep.equals("claimamount11")) {
            if (text.toLowerCase().contains("yes")) {
                transcript = transcript + "\nyes";
                speechView.setText(transcript);
                promptStep = 0;
                pendingStep = "claimamount";
                speechState = "SpeechIntroDone";
                speak("Ok ,Tell me the claim amount?");
                hintView.setText("Hint: 50 dollars");
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            } else if (Pattern.compile("\\bno\\b").matcher(text.toLowerCase()).find()) {
                askLeaveReason();
            } else {
                speechView.setText(transcript);
                promptStep = 0;
                pendingStep = "claimamount11";
                speechState = "SpeechIntroDone";
                speak("oops ,Do you want to give claim amount?");
                hintView.setText("Hint: yes,i want");
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            }
        } else if (pendingStep.equals("hourlydate")) {
            if (text.toLowerCase().contains("to")) {
                String s0 = text.substring(1, text.toLowerCase().indexOf("to"));
                Pattern.compile("\\d{3}").matcher(s0);
                Pattern.compile("\\d{4}").matcher(s0);
                if (text.toLowerCase().contains("a.m.") || text.toLowerCase().contains("p.m.")) {
                    // startTime joins, with a space, the word getPreviousWord gives for the word
                    // before "to" and the word it gives for "to" itself.
                    if (getPreviousWord(text.toLowerCase(), getPreviousWord(text.toLowerCase(), "to")) != null)
                        if (getPreviousWord(text.toLowerCase(), "to") != null)
                            startTime = getPreviousWord(text.toLowerCase(), getPreviousWord(text.toLowerCase(), "to")) + " " + getPreviousWord(text.toLowerCase(), "to");
                    if (getNextWord(text.toLowerCase(), "to") != null)
                        if (getNextWord(text.toLowerCase(), getNextWord(text.toLowerCase(), "to")) != null)
                            if (getNextWord(text.toLowerCase(), getNextWord(text.toLowerCase(), "to")).contains("a") || getNextWord(text.toLowerCase(), getNextWord(text.toLowerCase(), "to")).contains("p")) {
                                // endTime is built the same way from getNextWord going forward from
                                // "to". A value with a colon is sent as the end time unchanged.
                                endTime = getNextWord(text.toLowerCase(), "to") + " " + getNextWord(text.toLowerCase(), getNextWord(text.toLowerCase(), "to"));
                                if (endTime.contains(":"))
                                    commandListener.endtime(endTime);
                                else {
                                    String[] splitted = endTime.split(" ");
                                    // Bare hour numbers must be between 1 and 9999. An hour up to
                                    // 24 gets ":00" added, so "10 a.m." becomes "10:00 a.m.".
                                    if (Integer.parseInt(splitted[0]) > 0 && Integer.parseInt(splitted[0]) < 10000) {
                                        if (Integer.parseInt(splitted[0]) <= 24) {
                                            commandListener.endtime(splitted[0] + ":00 " + splitted[1]);
                                            endTime = splitted[0] + ":00 " + splitted[1];
                                        } else {
                                            Pattern pattern3 = Pattern.compile("\\d{3,3}");
                                            Matcher matcher3 = pattern3.matcher(splitted[0]);
                                            Pattern pattern4 = Pattern.compile("\\d{4,4}");
                                            // This local matcher4 is a matcher of its own; the field
                                            // monthDayMatcher is left unchanged.
                                            Matcher monthDayMatcher = pattern4.matcher(splitted[0]);
                                            if (monthDayMatcher.find()) {
                                                String[] splitted1 = splitted[0].split("");
                                                if (Integer.parseInt(splitted1[0] + splitted1[1]) < 24) {

                                                    if (Integer.parseInt(splitted1[2] + splitted1[3]) < 60) {
                                                        commandListener.endtime(splitted1[0] + splitted1[1] + ":" + splitted1[2] + splitted1[3] + " p.m.");
                                                        endTime = splitted1[0] + splitted1[1] + ":" + splitted1[2] + splitted1[3] + " p.m.";
                                                    }
                                                } else if (Integer.parseInt(splitted1[0] + splitted1[1]) == 24) {
                                                    if (Integer.parseInt(splitted1[2] + splitted1[3]) < 60) {
                                                        commandListener.endtime("00:" + splitted1[2] + splitted1[3] + " a.m.");
                                                        endTime = "00:" + splitted1[2] + splitted1[3] + " a.m.";
                                                    }
                                                }

                                            } else if (matcher3.find()) {
                                                String[] splitted1 = splitted[0].split("");
                                                if (Integer.parseInt(splitted1[0] + splitted1[1]) < 24) {
                                                    if (Integer.parseInt(splitted1[2]) < 60) {
                                                        commandListener.endtime(splitted1[0] + splitted1[1] + ":" + splitted1[2] + " p.m.");
                                                        endTime = splitted1[0] + splitted1[1] + ":" + splitted1[2] + " p.m.";
                                                    }
                                                }
                                            } else {
                                                askHourlyTimeAgain();
                                                return;
                                            }
                                        }
                                    } else {
                                        askHourlyTimeAgain();
                                        return;
                                    }
                                }
                                // A start time containing a colon is used as is. Otherwise ":00"
                                // is added after the bare hour; a start that is no number is asked
                                // for again, and a value outside 1 to 9999 only shows a toast. The
                                // transcript joins start and end with "to" and no spaces.
                                if (startTime.contains(":")) {
                                    commandListener.starttime(startTime);
                                    transcript = transcript + "\n" + startTime + "to" + endTime;
                                } else {
                                    String[] splitted = startTime.split(" ");
                                    if (!splitted[0].matches("\\d{1,9}")) {
                                        askHourlyTimeAgain();
                                        return;
                                    }
                                    if (Integer.parseInt(splitted[0]) > 0 && Integer.parseInt(splitted[0]) < 10000) {
                                        commandListener.starttime(splitted[0] + ":00 " + splitted[1]);
                                    } else {
                                        Toast.makeText(getContext(), "Incorrect date", Toast.LENGTH_SHORT).show();
                                    }
                                    transcript = transcript + "\n" + splitted[0] + ":00 " + splitted[1] + "to" + endTime;
                                }
                                speechView.setText(transcript);
                                commandListener.checking_HourlyTime(startTime + "to" + endTime);
                                // After the span is recorded, the dialog moves on to the reason
                                // question.
                                askLeaveReason();
                            } else {
                                askHourlyTimeAgain();
                            }
                } else {
                    askHourlyTimeAgain();
                }
            } else {
                askHourlyTimeAgain();
            }
        } else if (promptStep == 10 && !text.contains("00")) {
            if (ContainsMonthname) {
                text = text.replace("of ", "");
                // A full date with a year is tried first. dateParts holds day, month name and year,
                // and the year is parsed with Integer.parseInt.
                if (m1.find() && containsMonthName(m1.group())) {
                    String[] dateParts = m1.group(1).split(" ");
                    String startDay = "";
                    String endDay = removeOrdinalSuffix(dateParts[0]);
                    String endMonth = dateParts[1];
                    String monthName2 = "";
                    int spokenYear = Integer.parseInt(dateParts[2]);

                    Pattern p2 = Pattern.compile(s3);
                    dayMonthMatcher = p2.matcher(text);
                    // A range is looked for only when " to " is present. The first day-month
                    // phrase gives startDay and its month.
                    if (dayMonthMatcher.find() && text.toLowerCase().contains(" to ")) {
                        String[] startParts = dayMonthMatcher.group().split(" ");
                        startDay = removeOrdinalSuffix(startParts[0]);
                        monthName2 = startParts[1];
                    }
                    String startDateText = "";
                    // The spoken year must be at least this current year, or the date is rejected.
                    int intCurrYear = FieldSchema.currentCalendarField(Calendar.YEAR);
                    int nthmonth = monthNumber(endMonth);
                    int nthmonth2 = 0;
                    if (!monthName2.isEmpty()) {
                        nthmonth2 = monthNumber(monthName2);
                    }
                    // monthNumber returns 0 when no second month was found, and daysInMonth is
                    // still called with that 0.
                    int day = daysInMonth(spokenYear, nthmonth);
                    int day3 = daysInMonth(spokenYear, nthmonth2);

                    if (intCurrYear <= spokenYear) {
                        // A date is rejected when either day exceeds its month's length.
                        if (day < Integer.parseInt(endDay) || !startDay.isEmpty() && day3 < Integer.parseInt(startDay)) {
                            speak("Sorry inaccurate date,On which date you want leave");
                            hintView.setText("Hint: 23rd october to 25th october");
                            promptStep = 10;
                            speechState = "SpeechIntroDone";
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            startListening();
                                        }
                                    },
                                    1500);
                        } else {
                            commandType = "task";
                            // A range is used only when a second month was found, its number is
                            // not after the first, and it starts first: in an earlier month, or
                            // in the same month on a smaller day. For "23rd october to
                            // 25th october 2024", m1 gives "25th october 2024" and dayMonthMatcher gives
                            // "23rd october". The days compare 23 < 25, so the start is "23rd
                            // october 2024" and the end is "25th october 2024". Otherwise only the
                            // full date is used, as both start and end.
                            if (nthmonth2 <= nthmonth && nthmonth2 != 0) {
                                if (nthmonth2 < nthmonth || Integer.parseInt(startDay) < Integer.parseInt(endDay)) {
                                    commandListener.startdate(dayMonthMatcher.group() + " " + spokenYear);
                                    commandListener.endate(m1.group(1));
                                    commandListener.checkingDate(m1.group(1));
                                    startDateText = dayMonthMatcher.group();
                                    transcript = transcript + "\n" + startDateText + " ";
                                    transcript = transcript + m1.group(1);
                                    parseLeaveDate(12, text, dayMonthMatcher.group() + " " + spokenYear + " to " + m1.group(1));
                                } else {
                                    commandListener.startdate(m1.group(1));
                                    commandListener.endate(m1.group(1));
                                    commandListener.checkingDate(m1.group(1));
                                    transcript = transcript + "\n" + m1.group(1);
                                    parseLeaveDate(12, text, m1.group(1));
                                }
                            } else {
                                commandListener.startdate(m1.group(1));
                                commandListener.endate(m1.group(1));
                                commandListener.checkingDate(m1.group(1));
                                transcript = transcript + "\n" + m1.group(1);
                                parseLeaveDate(12, text, m1.group(1));
                            }
                        }
                    } else {
                        speak("Sorry inaccurate date,On which date you want leave");
                        hintView.setText("Hint: 23rd october to 25th october");
                        promptStep = 10;
                        speechState = "SpeechIntroDone";
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        startListening();
                                    }
                                },
                                1500);
                    }
                } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group())) {
                    if (text.contains("and"))
                        parseDateWithMonth(text, "and");
                    else if (text.contains(" to "))
                        parseDateWithMonth(text, " to ");
                    else if (text.contains(" 2 "))
                        parseDateWithMonth(text, " 2 ");
                    else {
                        handleMatchedDate(text);
                    }
                } else if (fallbackDateMatcher != null && fallbackDateMatcher.find() && containsMonthName(fallbackDateMatcher.group())) {
                    if (text.contains("and"))
                        parseDateWithMonth(text, "and");
                    else if (text.contains(" to "))
                        parseDateWithMonth(text, " to ");
                    else if (text.contains(" 2 "))
                        parseDateWithMonth(text, " 2 ");
                    else {
                        handleMatchedDate(text);
                    }
                } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group())) {
                    if (text.contains(" to ")) {
                        String firstPart = text.substring(0, text.indexOf(" to "));
                        String secondPart = text.substring(text.indexOf(" to "), text.length());
                        Pattern p2 = Pattern.compile(s4);
                        Matcher matcher1 = p2.matcher(firstPart);
                        // This local matcher2 is a matcher of its own; the field fallbackDateMatcher is
                        // left unchanged.
                        Matcher fallbackDateMatcher = p2.matcher(secondPart);
                        if (matcher1.find() && fallbackDateMatcher.find() && containsMonthName(matcher1.group()) && containsMonthName(fallbackDateMatcher.group()))
                            parseDateCommand(text);
                        else parseDayMonthDate(text, " to ");
                    } else if (text.contains(" 2 ")) {
                        String firstPart = text.substring(0, text.indexOf(" 2 "));
                        String secondPart = text.substring(text.indexOf(" 2 "), text.length());
                        Pattern p5 = Pattern.compile(s4);
                        Matcher matcher11 = p5.matcher(firstPart);
                        Matcher matcher12 = p5.matcher(secondPart);

                        if (matcher11.find() && matcher12.find() && containsMonthName(matcher11.group()) && containsMonthName(matcher12.group()))
                            parseDateCommand(text);
                        else parseDayMonthDate(text, " 2 ");
                    } else {
                        parseDateCommand(text);
                    }
                } else {
                    speak("Sorry inaccurate date,On which date you want leave");
                    hintView.setText("Hint: 23rd october to 25th october");
                    promptStep = 10;
                    speechState = "SpeechIntroDone";
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    startListening();
                                }
                            },
                            1500);
                }
            } else {
                speak("Sorry inaccurate date,On which date you want leave");
                hintView.setText("Hint: 23rd october to 25th october");
                promptStep = 10;
                speechState = "SpeechIntroDone";
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            }

        } else {
            // Phrases about leave summary, history or approval are turned away with the fallback
            // prompt. Only other utterances can start an application.
            if (!text.toLowerCase().contains("leave summary") && !text.toLowerCase().contains("live summary") && !text.toLowerCase().contains("live apply") && !text.toLowerCase().contains("leave apply") && !text.toLowerCase().contains("leave approv") && !text.toLowerCase().contains("live approv") && !text.toLowerCase().contains("approve leave") && !text.toLowerCase().contains("approve live") && !text.toLowerCase().contains("leave history") && !text.toLowerCase().contains("live history")) {
                // Needs "leave", "live" or "apply" somewhere in the text. If none appears,
                // the user is asked again.
                if (text.toLowerCase().contains("leave apply") || text.toLowerCase().contains("leave") || text.toLowerCase().contains("apply") || text.toLowerCase().contains("leave") || text.toLowerCase().contains("apply") || text.toLowerCase().contains("live") || text.toLowerCase().contains("apply live")) {
                    // The array has a fixed capacity of 300 leave groups, and i[0] ends as the
                    // count actually filled. i is a one-element array so the transaction lambda
                    // can increment it.
                    final InputPassPojo[] pojo = new InputPassPojo[300];
                    final int[] i = {0};
                    // Flags whether the utterance seems to carry a reason. These are whole-word
                    // tests, so "as" inside other words does not count.
                    final boolean hasReasonCue = Pattern.compile("\\b(because|as|cause|since|that|reason)\\b").matcher(text).find();
                    Realm realm = null;
                    try {
                        realm = Realm.getDefaultInstance();
                        // Copies every stored leave group into the pojo array
                        realm.executeTransaction(realm1 -> {
                            for (LeaveGroupObject realmm : realm1.where(LeaveGroupObject.class).findAll()) {
                                InputPassPojo pass = new InputPassPojo();
                                pass.setCode(realmm.getCode());
                                pass.setText(realmm.getText());
                                pass.setIsHourlyLeave(realmm.getIsHourlyLeave());
                                pass.setIsFullDay(realmm.isFullDay());
                                pass.setIsMcActivatedToday(realmm.isMcActivatedToday());
                                pass.setIsMcEligible(realmm.isMcEligible());
                                pass.setIsParticipateCompetition(realmm.isParticipateCompetition());
                                pass.setNeedSupervisor(realmm.isNeedSupervisor());
                                pass.setPolicyAllowFH(realmm.isPolicyAllowFH());
                                pass.setRequestToCancel(realmm.isRequestToCancel());
                                pass.setRequiresApproval(realmm.isRequiresApproval());
                                pass.setRequiresAttachment(realmm.isRequiresAttachment());
                                pass.setRequiresClaim(realmm.isRequiresClaim());
                                pass.setRequiredSubtype(realmm.isRequiredSubtype());
                                pass.setOverlapMsg(realmm.getOverlapMsg());
                                pass.setSubtypeList(realmm.getSubtypeList());
                                pass.setClaimType(realmm.getClaimType());
                                pass.setSubGroupCode(realmm.getSubGroupCode());
                                pass.setSubGroupText(realmm.getSubGroupText());
                                pass.setSubGroupDesc(realmm.getSubGroupDesc());
                                pass.setShowRemarks(realmm.isShowRemarks());
                                pass.setShowLegalWorkingCheck(realmm.isShowLegalWorkingCheck());
                                pass.setPlaygroundPrivate(realmm.isPlaygroundPrivate());
                                pojo[i[0]] = pass;
                                i[0] += 1;
                            }
                        });
                        // parseSpeechCommand runs only when at least one leave group is stored.
                        // With none, nothing is spoken.
                        if (realm.where(LeaveGroupObject.class).count() > 0L) {
                            parseSpeechCommand(text, pojo, i[0], text, matches, hasReasonCue);
                        }
                    } finally {
                        // The Realm instance is closed in finally, even if loading or parsing
                        // throws.
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else {
                    speak("Sorry, Please try some leave apply commands.");
                    speechView.setText("Sorry, Please try some leave apply commands.");
                    hintView.setText("Hint: Apply Annual leave");
                    promptStep = 1;
                    speechState = "SpeechIntroDone";
                    new Handler().postDelayed(new ListenAgainRunnable(this), 1500);
                }
            } else {
                speak("Sorry, Please try some leave apply commands.");
                speechView.setText("Sorry, Please try some leave apply commands.");
                hintView.setText("Hint: Apply Annual leave");
                // count is reset to 1, so the next result again goes to the command branch unless
                // a stage is set by then.
                promptStep = 1;
                speechState = "SpeechIntroDone";
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            }
        }

    }

    // ── day question, dialog and spoken requests ──────────────────────────────
    /*
     * Turns one recognized leave request utterance into leave fields. handleSpeech asks getNextWord
     * for a connecting word. If that word is a date connector, it builds date matchers over the text
     * that follows and hands off to handleLeaveSpeech. Otherwise it looks for a claim amount (only for
     * group "ML" with claimEnabled[0] set) or for a reason, reports results through the
     * LeaveCommandListener (claim_Amout, reason, passing_Bundle) and then dismisses the sheet. When
     * input is missing, it sets pendingStep/speechState, speaks, and after 1500 ms calls startListening
     * if the network is up. speechView, hintView and commandListener are dereferenced without checks,
     * so they must be set before handleSpeech runs.
     */
    /**
     * Only the RecognitionListener callbacks listed below are implemented here, and each is empty. All
     * parsing is driven by explicit calls to handleSpeech.
     */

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
                startListening();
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
                String startdate1 = transcript.substring(transcript.indexOf(" 2", transcript.indexOf(rawText.substring(rawText.lastIndexOf(" ") + 1))) + 2, transcript.length());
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
                        // Phrases are tried in order and the first one found wins. Each is matched
                        // as a whole word, so "as" inside words like "casual" does not count.
                        String[] phrases = {"because", "as", "cause", "since", "that", "reason"};

                        boolean reason_parm = false;
                        for (int index = 0; index < phrases.length; index++) {
                            if (reason_parm) {
                                break;
                            }

                            Matcher m_reason = Pattern.compile("\\b" + phrases[index] + "\\b").matcher(transcript.toLowerCase());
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
                        if (!reason_parm) {
                            askLeaveReason();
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
                            if (reason_parm) {
                                break;
                            }

                            Matcher m_reason = Pattern.compile("\\b" + phrases[index] + "\\b").matcher(transcript.toLowerCase());
                            while (m_reason.find()) {
                                speak("Ok ,got it");
                                commandListener.reason(transcript.substring(m_reason.start()));
                                commandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                reason_parm = true;

                            }
                        }
                        if (!reason_parm) {
                            askLeaveReason();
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
                                    startListening();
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
                                    startListening();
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
                                if (reason_parm) {
                                    break;
                                }

                                Matcher m_reason = Pattern.compile("\\b" + phrases[index] + "\\b").matcher(transcript.toLowerCase());
                                while (m_reason.find()) {
                                    speak("Ok ,got it");
                                    commandListener.reason(transcript.substring(m_reason.start()));
                                    commandListener.passing_Bundle(inputPassPojo);
                                    dismiss();
                                    reason_parm = true;

                                }
                            }
                            if (!reason_parm) {
                                askLeaveReason();
                            }
                        }
                    }
                }
                else {
                    // This path tracks its state with the static defaultFlag rather than a local
                    // flag, so the state is shared by every instance; parseSpeechCommand clears it
                    // for each new request.
                    String[] phrases = {"because", "as", "cause", "since", "that", "reason"};
                    for (int index = 0; index < phrases.length; index++) {
                        if (defaultFlag.equals("tuue")) {
                            defaultFlag = "False";
                            return;
                        }

                        Matcher m_reason = Pattern.compile("\\b" + phrases[index] + "\\b").matcher(transcript.toLowerCase());
                        // Only the first occurrence is used, and the return ends the method right
                        // after the reason is reported and the sheet dismissed.
                        if (m_reason.find()) {
                            commandListener.reason(transcript.substring(m_reason.start()));
                            defaultFlag = "tuue";
                            speak("Ok ,got it ");
                            commandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            return;
                        }
                    }
                    // Reached only when no phrase matched, so a reason is asked for.
                    askLeaveReason();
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
                        if (reason_parm) {
                            break;
                        }

                        Matcher m_reason = Pattern.compile("\\b" + phrases[index] + "\\b").matcher(transcript.toLowerCase());
                        while (m_reason.find()) {
                            speak("Ok ,got it");
                            commandListener.reason(transcript.substring(m_reason.start()));
                            commandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            reason_parm = true;

                        }
                    }
                    if (!reason_parm) {
                        askLeaveReason();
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
                        if (reason_parm) {
                            break;
                        }

                        Matcher m_reason = Pattern.compile("\\b" + phrases[index] + "\\b").matcher(transcript.toLowerCase());
                        while (m_reason.find()) {
                            speak("Ok ,got it");
                            commandListener.reason(transcript.substring(m_reason.start()));
                            commandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            reason_parm = true;

                        }
                    }
                    if (!reason_parm) {
                        askLeaveReason();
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
                                startListening();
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
                                startListening();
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
                            if (reason_parm) {
                                break;
                            }

                            Matcher m_reason = Pattern.compile("\\b" + phrases[index] + "\\b").matcher(transcript.toLowerCase());
                            while (m_reason.find()) {
                                speak("Ok ,got it");
                                commandListener.reason(transcript.substring(m_reason.start()));
                                commandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                reason_parm = true;

                            }
                        }
                        if (!reason_parm) {
                            askLeaveReason();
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

                        Matcher m_reason = Pattern.compile("\\b" + phrases[index] + "\\b").matcher(transcript.toLowerCase());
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
}
