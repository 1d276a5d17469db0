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

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dnkilic.waveform.WaveView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.activity.Initial.UploadingTaskFirebase;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import j$.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import unnamed.MessageFormatter2;

/**
 * Acts as its own speech RecognitionListener, so recognition callbacks arrive on this fragment
 * rather than on a separate object.
 */
public class LeaveBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {
    public LeaveCommandListener commandListener;
    public RelativeLayout listContainer;
    public RecyclerView recyclerView;
    /**
     * Final, so the reference never changes, but the list contents can still be added to or
     * cleared.
     */
    public final ArrayList<InputPassPojo> leaveItems = new ArrayList<>();
    public SpeechRecognizer speechRecognizer = null;
    public Intent intent;
    public InputPassPojo inputPojo;
    public TextView leaveTypeView;
    public TextView speechView;
    public TextView hintView;
    public WaveView waveView;
    public String commandType = "pp";
    /**
     * Static, so every instance shares one engine; speak() dereferences it directly, so it must be
     * assigned before any prompt is spoken.
     */
    public static TextToSpeech textToSpeech;
    public MediaPlayer mediaPlayer;
    public String transcript = "";
    public int year;
    public InputPassPojo currentPojo;
    /**
     * These stay null until date parsing assigns them, so callers must check for null before
     * calling find or group.
     */
    public Matcher fullDateMatcher = null, dayMonthMatcher = null, fallbackDateMatcher = null;
    public Matcher monthDayMatcher = null;

    public static String defaultFlag = "False";
    public static String TAG = "bottom";
    public MediaRecorder mediaRecorder = null;
    /**
     * A string step marker rather than an enum; in this file it is set to "hourlydate",
     * "claimamount" or "claimamount11" just before the matching question is asked.
     */
    public String pendingStep = "false";

    public String pendingText = null;
    public String pendingValue = null;
    /**
     * A one-element array, so lambdas and callbacks can flip the flag even though the field is
     * final; CheckPopulatingValues reads index 0 to decide whether to offer a claim amount.
     */
    public final Boolean[] claimEnabled = {false};
    public String amountMode = "false";
    /**
     * Every prompt in this file sets this to "SpeechIntroDone" before speaking.
     */
    public String speechState = "prartdone";
    public String lastResult = "null";
    protected long mSpeechRecognizerStartListeningTime = 0;
    public String actionName = "";
    public String dateArgument = "";
    public String claimArgument = "";
    public String reasonArgument = "";
    /**
     * Reset to 0 each time a new question is asked, so any count kept for the previous question
     * does not carry over.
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
    public interface LeaveCommandListener {

        /**
         * Receives the chosen leave title; the checking_ callbacks below take the values for the
         * same fields for verification, and passing_Bundle receives the whole pojo at once.
         */
        void sendtitle(String title);

        void reason(String text);

        void claim_Amout(String title);

        void startdate(String Date);

        void endate(String Date);

        void endtime(String time);

        void checkingDate(String value);

        void checkingTitle(InputPassPojo value);

        void checking_claimAmount(String value);

        void checking_reason(String value);

        void checking_HourlyTime(String value);

        void starttime(String time);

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
        // Accepts only full month names, in any case; abbreviations such as "jan" and unknown text
        // both return 0.
        return switch (monthName.toLowerCase()) {
            case "january" ->
                    1;
            case "february" ->
                    2;
            case "march" ->
                    3;
            case "april" ->
                    4;
            case "may" ->
                    5;
            case "june" ->
                    6;
            case "july" ->
                    7;
            case "august" ->
                    8;
            case "september" ->
                    9;
            case "october" ->
                    10;
            case "november" ->
                    11;
            case "december" ->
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
        // soon is lost; QUEUE_FLUSH would otherwise cut off the current utterance.
        if (textToSpeech.isSpeaking()) {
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
        // rewritten: "the fifth" becomes "the 5th". A longer key such as "twenty one" is reached
        // only when no earlier key like "twenty" matched.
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
        } else if (input.contains("eight")) {
            input = input.replace("eight", "8th");
        } else if (input.contains("nine")) {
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
        } else if (input.contains("eighteen")) {
            input = input.replace("eighteen", "18th");
        } else if (input.contains("nineteen")) {
            input = input.replace("nineteen", "19th");
        } else if (input.contains("twenty")) {
            input = input.replace("twenty", "20th");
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
        } else if (input.contains("thirty")) {
            input = input.replace("thirty", "30th");
        }
        return input;
    }

    /**
     * The pojo holds the chosen leave type; from their use, bundle2 is the date text, bundle3 the
     * claim amount, bundle4 the hourly time and bundle5 the reason. When the pojo is non-null,
     * bundle2 must be non-null, and whichever of bundle3 to bundle5 its branch reads must be too,
     * because equals is called on them.
     */
    public void CheckPopulatingValues(InputPassPojo bundle1, String bundle2, String bundle3, String bundle4, String bundle5) {
        if (bundle1 != null)
        {
            currentPojo = bundle1;
            // The transcript is rebuilt each time as the values collected so far, joined by
            // newlines, and shown in speechView.
            transcript = bundle1.getReasonName();
            if (bundle2.equals(""))
            {
                speechView.setText(transcript);
                // With no date yet, the dialog asks for the day before anything else.
                askDay(currentPojo.getReasonName());

            }
            else if (bundle1.getLeaveGroupCode().equalsIgnoreCase("ML") && claimEnabled[0])
            {
                transcript = currentPojo.getReasonName() + "\n" + bundle2;
                speechView.setText(transcript);

                if (bundle3.equals(""))
                {
                    askClaimAmount(bundle1);
                } else
                {
                    transcript = currentPojo.getReasonName() + "\n" + bundle2 + "\n" + bundle3;
                    speechView.setText(transcript);
                    askLeaveReason();
                }
            }
            else if (currentPojo.getPayTypeCode().equalsIgnoreCase("L"))
            {
                if (bundle4.equals(""))
                {
                    transcript = currentPojo.getReasonName() + "\n" + bundle2;
                    speechView.setText(transcript);
                    // Set before speaking, so the next recognized answer is read as an hourly
                    // time.
                    pendingStep = "hourlydate";
                    speechState = "SpeechIntroDone";
                    promptStep = 0;
                    speak("Ok ,what time would you like to apply hourly leave");
                    Handler handlerr = MessageFormatter2.setTextAndGetHandler(hintView, "Hint: 9:30 am to 10:30 am");
                    // Listening starts 1500 ms after the prompt is issued, on the handler returned
                    // with the hint.
                    handlerr.postDelayed(() ->{
                        startListening();
                    },1500);

                }
                else
                {
                    transcript = currentPojo.getReasonName() + "\n" + bundle2 + "\n" + bundle4;
                    speechView.setText(transcript);
                    askLeaveReason();
                }
            }
            else if (bundle5.equals(""))
            {
                transcript = currentPojo.getReasonName() + "\n" + bundle2;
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
            Handler reasonHintHandler = MessageFormatter2.setTextAndGetHandler(hintView, "Hint: 50 dollars");
            reasonHintHandler.postDelayed(() -> {
                startListening();
            }, 1500);
        } else {
            speechView.setText(transcript);
            promptStep = 0;
            pendingStep = "claimamount11";
            speechState = "SpeechIntroDone";
            speak("Ok ,Do you want to give claim amount?");
            Handler hanlder1 = MessageFormatter2.setTextAndGetHandler(hintView, "Hint: yes,I want");
            hanlder1.postDelayed(() ->{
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

}
