/*
 * Turns one recognised utterance from a voice leave request into a leave date, an optional claim
 * amount and a reason, and hands each piece to a LeaveCommandListener. handleSpeechCommand tries
 * three regex matchers in turn (day month year, day month, month day), checks the year and the day
 * against the month length, then either passes the date on or speaks an error and restarts
 * listening 1.5 seconds later. For leave group "ML" with claimFlags[0] set, it first looks for a
 * rupee or dollar amount. The reason is the spoken text from the first cue word such as "because",
 * after which the sheet dismisses itself. The public fields carry the growing transcript and the
 * speech state from one recognition round to the next.
 */
package com.obvatra.mobileattendancenew.voice;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.FieldSchema;
import unnamed.BottomNavHelper;
import unnamed.SrgbTransferFunction;
import unnamed.ConcatBuilder;
import unnamed.FieldChainBuilder;
import unnamed.HashCombiner;
import unnamed.TextJoiner;
import unnamed.StringBuilderUtils;
import unnamed.ActivityHelpers;
import unnamed.MessageFormatter2;

/**
 * The sheet is its own RecognitionListener, so speech results arrive on this object; everything
 * the parsing needs between rounds is kept in the public fields below.
 */
public class DashboardBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {

    /**
     * Static, so one value is shared by every instance; it holds the same "False" marker text that
     * the reason loops use for "nothing found yet".
     */
    public static String defaultFlag = "False";
    public final ArrayList items = new ArrayList();
    public final ArrayList<String> words = new ArrayList<>();
    /**
     * Only index 0 is read here: when it is true and the leave group code equals "ML" ignoring
     * case, amount parsing runs before the reason is taken. The elements are Boolean objects, so a
     * null element throws NullPointerException when unboxed in these conditions.
     */
    public final Boolean[] claimFlags;
    /**
     * Receives every result: endate and checkingDate for the date, claim_Amout for the amount, the
     * reason text, and passing_Bundle with the request object just before the sheet closes.
     * handleSpeechCommand calls it with no null check, so it must be set first.
     */
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    /**
     * Shows the example phrase for the next attempt, such as "Hint: 50 dollars" after an amount
     * was missed or "Hint: 23rd october to 25th october" after a rejected date.
     */
    public TextView hintView;
    /**
     * Shows the running transcript, or, when the user mentions an amount, the list of numbers
     * heard.
     */
    public TextView statusText;
    /**
     * Group 1 is split on a space into day, then month. Like the other two matchers it must
     * already be bound to the spoken text, because handleSpeechCommand only calls find() on it,
     * and each find() resumes after the previous match.
     */
    public Matcher dayMonthMatcher;
    /**
     * Group 1 is split on single spaces and must yield at least three parts (day, month, year);
     * fewer parts make parts[2] throw ArrayIndexOutOfBoundsException.
     */
    public Matcher fullDateMatcher;
    /**
     * Group 1 splits the other way round from dayMonthMatcher: month first, then day.
     */
    public Matcher monthDayMatcher;
    /**
     * Set to 10 each time a date is rejected as inaccurate or unrecognised; the "Incorrect date"
     * path for an earlier year leaves it unchanged.
     */
    public int retryCount;
    /**
     * Set to "SpeechIntroDone" just before every delayed restart of recognition.
     */
    public String speechState;
    /**
     * Starts empty and grows by one line per accepted piece: first the date such as "\n10 Aug"
     * plus the year, then the amount such as "\n500 rupees". It is copied into statusText after
     * each change.
     */
    public String transcript = "";
    /**
     * Set to "claimamount" whenever the user is asked again for a claim amount.
     */
    public String flagText;
    public String lastSpoken = "";
    /**
     * Despite its name this holds a year: the spoken year in the full-date path, or the value of
     * calendarField(1) in the two partial-date paths. It is passed to daysInMonth and appended to
     * the end date.
     */
    public int dayValue;
    /**
     * Assigned the request object only in the rupee and dollar paths, before askReason may run;
     * all other paths leave it as it was.
     */
    public InputPassPojo inputPojo;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the date, amount and reason out of spokenText; baseTranscript is the earlier text that
     * checkingDate receives in front of the date. Every path either finishes by delivering the
     * reason and dismissing, or calls askReason or askClaimAmount, or speaks an error and
     * schedules startSpeechRecognition. Trace for "leave on 10 Aug <year> because of fever"
     * outside ML: day "10", month "Aug"; if the year is not before the current one and 10 fits the
     * month, endate receives "10 Aug <year>", then "because" matches and the text from "because"
     * becomes the reason.
     */
    public final void handleSpeechCommand(InputPassPojo inputPojo, String spokenText, String baseTranscript) {
        // The branches are tried in order, and each needs its matcher's find() to succeed and
        // containsMonthName to return true for the matched text; in this first test the month-name
        // check reads monthDayMatcher's whole match. Anything that satisfies none of the three
        // ends in the final else and is asked again.
        if (fullDateMatcher.find() && containsMonthName(monthDayMatcher.group(0))) {
            // Handle full date format: "10 Aug 2023"
            String[] parts = fullDateMatcher.group(1).split(" ");
            // parts[0] is the day, passed through stripOrdinalSuffix; the result must be all
            // digits, or Integer.parseInt below throws NumberFormatException, which nothing here
            // catches.
            String day = stripOrdinalSuffix(parts[0]);
            String month = parts[1];
            String year = parts[2];
            // The month number is needed only for the daysInMonth check below.
            int monthValue = monthToNumber(month);

            // A year made of anything other than digits makes parseInt throw
            // NumberFormatException, which is not caught here.
            dayValue = Integer.parseInt(year);
            // 1 is the value of Calendar.YEAR. The spoken year must be at least this value, so a
            // year equal to it passes and one lower goes to "Incorrect date,try again".
            int currentYear = FieldSchema.calendarField(1);

            if (dayValue >= currentYear) {
                StringBuilder builder = new StringBuilder();
                // The pieces go in as transcript, newline, day and space, followed by month, space
                // and year, so an empty transcript becomes "\n10 Aug " plus the year.
                BottomNavHelper.appendFour(builder, transcript, "\n", day, " ");
                transcript = TextJoiner.appendAndBuild(builder, month, " ", year);
                statusText.setText(transcript);

                // The date is accepted only if the day does not exceed what daysInMonth returns
                // for this year and month; for "31 Feb", a result below 31 sends the flow to the
                // inaccurate-date prompt.
                int daysInMonth = daysInMonth(dayValue, monthValue);
                if (daysInMonth >= Integer.parseInt(day)) {
                    // endate receives only "day month year", while checkingDate receives the same
                    // date after baseTranscript and a newline, so the listener gets both the bare
                    // date and the accumulated text.
                    leaveCommandListener.endate(ActivityHelpers.concatFive(day, " ", month, " ", year));
                    leaveCommandListener.checkingDate(HashCombiner.ofFive(baseTranscript, "\n", day, " ", month).append(" ").append(year).toString());
                    // The amount is looked for only when both conditions hold; other leave types
                    // go directly to the reason search.
                    if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0]) {
                        // Handle claims for ML leave
                        Pattern rupeesPattern = Pattern.compile("(\\d{1,4}\\srupees)");
                        Pattern dollarPattern = Pattern.compile("(\\$\\d{1,4})");
                        // The rupee pattern needs 1–4 digits, one whitespace character, then
                        // lowercase "rupees"; the dollar pattern needs "$" followed directly by
                        // 1–4 digits. find() may begin in the middle of a longer number: "12000
                        // rupees" matches "2000 rupees", so the claim is 2000.
                        Matcher rupeesMatcher = rupeesPattern.matcher(spokenText);
                        Matcher dollarMatcher = dollarPattern.matcher(spokenText);

                        // The rupee form is checked first, so an utterance that holds both forms
                        // is claimed in rupees.
                        if (rupeesMatcher.find()) {
                            // Splitting "500 rupees" on a space gives "500" and "rupees"; only the
                            // number goes to claim_Amout.
                            String[] claimParts = rupeesMatcher.group(1).split(" ");
                            leaveCommandListener.claim_Amout(claimParts[0]);
                            // The transcript gains a newline followed by the amount and the word
                            // "rupees".
                            transcript = FieldChainBuilder.appendPairAndBuild(new StringBuilder()
                                    .append(transcript)
                                    .append("\n"), claimParts[0], "rupees");
                            statusText.setText(transcript);

                            // Handle reason for leave
                            this.inputPojo = inputPojo;
                            // The keywords are compiled as regular expressions and none of them
                            // has special characters. "because" comes before "cause" so that for
                            // "sick because fever" the reason starts at "because" rather than
                            // inside it. " as " is padded with spaces so that words like "was" or
                            // "has" do not match.
                            String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                            String reasonFound = "False";

                            // The break check sits at the top of the next pass, so the loop stops
                            // on the pass after the first keyword that matches. askReason runs as
                            // soon as the loop reaches the last keyword with no earlier match.
                            for (int i = 0; i < keywords.length; i++) {
                                if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                    askReason();
                                }

                                if (reasonFound.equals("True")) {
                                    break;
                                }

                                // The search runs on a lower-cased copy, so "Because" also counts.
                                // The match position is then applied to the original text, which
                                // keeps the user's casing in the reason.
                                Pattern pattern = Pattern.compile(keywords[i]);
                                Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                                while (matcher.find()) {
                                    speak("Ok ,got it");
                                    // The original text, the match start and the listener go to
                                    // deliverReasonSuffix; after that the request object is passed
                                    // on and the sheet is dismissed, in that order.
                                    SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPojo);
                                    dismiss();
                                    reasonFound = "True";
                                }
                            }
                        } else if (dollarMatcher.find()) {
                            // Handle dollar amount
                            String amount = dollarMatcher.group(1);
                            amount.split("");
                            // "$50" is claimed as "50". Only this full-date path writes the
                            // transcript line as "50$"; the two partial-date paths write the
                            // number alone.
                            leaveCommandListener.claim_Amout(amount.replace("$", ""));
                            transcript = transcript + "\n" + amount.replace("$", "") + "$";
                            statusText.setText(transcript);

                            // Handle reason for leave
                            this.inputPojo = inputPojo;
                            String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                            String reasonFound = "False";

                            for (int i = 0; i < keywords.length; i++) {
                                if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                    askReason();
                                }

                                if (reasonFound.equals("True")) {
                                    break;
                                }

                                Pattern pattern = Pattern.compile(keywords[i]);
                                Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                                while (matcher.find()) {
                                    speak("Ok ,got it");
                                    SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPojo);
                                    dismiss();
                                    reasonFound = "True";
                                }
                            }
                        } else if (spokenText.toLowerCase().contains("amount")) {
                            // Handle amount question
                            String[] words = spokenText.split(" ");
                            // This path runs when no rupee or dollar form was found but the word
                            // "amount" was said. Each space-separated word is searched for its
                            // first run of 1–4 digits, so "amount 200 or 300" shows "200\n300\n".
                            // The numbers are only displayed; nothing reaches claim_Amout here.
                            String amountText = "";

                            for (int i = 0; i < words.length; i++) {
                                Pattern amountPattern = Pattern.compile("(\\d{1,4})");
                                Matcher amountMatcher = amountPattern.matcher(words[i]);

                                if (amountMatcher.find()) {
                                    amountText = StringBuilderUtils.builderOf(amountText).append(amountMatcher.group(1)).append("\n").toString();
                                    statusText.setText(amountText);
                                }
                            }

                            // The user is prompted to choose, the state is marked, and recognition
                            // restarts after 1500 ms. new Handler() binds to the calling thread's
                            // Looper, so this must run on a thread that has one, such as the main
                            // thread.
                            speak("choose claim amount");
                            flagText = "claimamount";
                            speechState = "SpeechIntroDone";
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startSpeechRecognition();
                                }
                            }, 1500);
                        } else if (inputPojo.getPayTypeCode().equalsIgnoreCase("N")) {
                            // Pay type "N": ask again for the claim amount
                            speak("oops i dont get claim amount");
                            flagText = "claimamount";
                            hintView.setText("Hint: 50 dollars");
                            speechState = "SpeechIntroDone";
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startSpeechRecognition();
                                }
                            }, 1500);
                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0]) {
                            // Handle ML leave without claim amount
                            statusText.setText(transcript);
                            askClaimAmount(inputPojo);
                        } else {
                            // Handle reason for leave
                            String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                            // Same reason search as in the rupee path, except that the inputPojo
                            // field is not assigned first.
                            String reasonFound = "False";

                            for (int i = 0; i < keywords.length; i++) {
                                if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                    askReason();
                                }

                                if (reasonFound.equals("True")) {
                                    break;
                                }

                                Pattern pattern = Pattern.compile(keywords[i]);
                                Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                                while (matcher.find()) {
                                    speak("Ok ,got it");
                                    SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPojo);
                                    dismiss();
                                    reasonFound = "True";
                                }
                            }
                        }
                    } else {
                        // Handle reason for leave
                        String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                        // Leave that needs no amount goes directly to the reason search after the
                        // date is accepted.
                        String reasonFound = "False";

                        for (int i = 0; i < keywords.length; i++) {
                            if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                askReason();
                            }

                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                    }
                } else {
                    // Handle inaccurate date
                    speak("Sorry inaccurate date,On which date you want leave");
                    retryCount = 10;
                    speechState = "SpeechIntroDone";
                    MessageFormatter2.setTextAndGetHandler(hintView, "Hint: 23rd october to 25th october").postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startSpeechRecognition();
                        }
                    }, 1500);
                }
            } else {
                // Handle a year before the current one
                speak("Incorrect date,try again");
                hintView.setText("Hint: 23rd october to 25th october");
                speechState = "SpeechIntroDone";
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group(1))) {
            // Handle day-month format: "10 Aug"
            String[] parts = dayMonthMatcher.group(1).split(" ");
            String day = stripOrdinalSuffix(parts[0]);
            String month = parts[1];
            int monthValue = monthToNumber(month);

            // The year comes from calendarField(1) and is used for the month-length check and the
            // end date, while the transcript line below reads Calendar.YEAR from
            // Calendar.getInstance() directly.
            dayValue = FieldSchema.calendarField(1);
            StringBuilder builder = new StringBuilder();
            BottomNavHelper.appendFour(builder, transcript, "\n", day, " ");
            transcript = builder.append(month).append(" ").append(Calendar.getInstance().get(Calendar.YEAR)).toString();
            statusText.setText(transcript);

            // The same day-within-month rule as in the full-date path, checked against the year
            // that was filled in.
            int daysInMonth = daysInMonth(dayValue, monthValue);
            if (daysInMonth >= Integer.parseInt(day)) {
                // Process valid date
                String endDate = ConcatBuilder.ofFour(day, " ", month, " ").append(dayValue).toString();
                leaveCommandListener.endate(endDate);
                leaveCommandListener.checkingDate(HashCombiner.ofFive(baseTranscript, "\n", day, " ", month).append(" ").append(dayValue).toString());

                // Continue with claim processing similar to above
                // (Handle ML leave claims, reason input, etc.)
                if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0]) {
                    // Similar claim processing as above
                    spokenText.split(" ");
                    Pattern rupeesPattern = Pattern.compile("(\\d{1,4}\\srupees)");
                    Pattern dollarPattern = Pattern.compile("(\\$\\d{1,4})");
                    Matcher rupeesMatcher = rupeesPattern.matcher(spokenText);
                    Matcher dollarMatcher = dollarPattern.matcher(spokenText);

                    // The amount handling follows the full-date path: the rupee form wins over the
                    // dollar form, and each form then takes the reason from the cue word onward.
                    if (rupeesMatcher.find()) {
                        String[] claimParts = rupeesMatcher.group(1).split(" ");
                        leaveCommandListener.claim_Amout(claimParts[0]);
                        transcript = FieldChainBuilder.appendPairAndBuild(new StringBuilder()
                                .append(transcript)
                                .append("\n"), claimParts[0], "rupees");
                        statusText.setText(transcript);

                        // Handle reason for leave
                        this.inputPojo = inputPojo;
                        String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                        String reasonFound = "False";

                        for (int i = 0; i < keywords.length; i++) {
                            if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                askReason();
                            }

                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                    } else if (dollarMatcher.find()) {
                        String amount = dollarMatcher.group(1);
                        leaveCommandListener.claim_Amout(amount.replace("$", ""));
                        // Here the dollar amount is added to the transcript without the "$", for
                        // example "\n50".
                        transcript = transcript + "\n" + amount.replace("$", "");
                        statusText.setText(transcript);

                        // Handle reason for leave
                        this.inputPojo = inputPojo;
                        String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                        String reasonFound = "False";

                        for (int i = 0; i < keywords.length; i++) {
                            if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                askReason();
                            }

                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                    } else {
                        // Numbers are collected word by word for display, then "choose claim
                        // amount" is spoken and listening restarts after 1500 ms.
                        if (spokenText.toLowerCase().contains("amount")) {
                            String[] words = spokenText.split(" ");
                            String amountText = "";

                            for (int i = 0; i < words.length; i++) {
                                Pattern amountPattern = Pattern.compile("(\\d{1,4})");
                                Matcher amountMatcher = amountPattern.matcher(words[i]);

                                if (amountMatcher.find()) {
                                    amountText = StringBuilderUtils.builderOf(amountText).append(amountMatcher.group(1)).append("\n").toString();
                                    statusText.setText(amountText);
                                }
                            }

                            speak("choose claim amount");
                            flagText = "claimamount";
                            speechState = "SpeechIntroDone";
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startSpeechRecognition();
                                }
                            }, 1500);
                        } else if (inputPojo.getPayTypeCode().equalsIgnoreCase("N")) {
                            // The hint "Hint: 50 dollars" is set through setTextAndGetHandler, and
                            // that call's return value schedules the restart.
                            speak("oops i dont get claim amount");
                            flagText = "claimamount";
                            speechState = "SpeechIntroDone";
                            MessageFormatter2.setTextAndGetHandler(hintView, "Hint: 50 dollars").postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startSpeechRecognition();
                                }
                            }, 1500);
                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0]) {
                            // Shows the transcript, then hands the request object to
                            // askClaimAmount.
                            statusText.setText(transcript);
                            askClaimAmount(inputPojo);
                        } else {
                            // Handle reason for leave
                            String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                            String reasonFound = "False";

                            for (int i = 0; i < keywords.length; i++) {
                                if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                    askReason();
                                }

                                if (reasonFound.equals("True")) {
                                    break;
                                }

                                Pattern pattern = Pattern.compile(keywords[i]);
                                Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                                while (matcher.find()) {
                                    speak("Ok ,got it");
                                    leaveCommandListener.reason(spokenText.substring(matcher.start()));
                                    leaveCommandListener.passing_Bundle(inputPojo);
                                    dismiss();
                                    reasonFound = "True";
                                }
                            }
                        }
                    }
                } else {
                    // Handle reason for leave
                    String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                    String reasonFound = "False";

                    for (int i = 0; i < keywords.length; i++) {
                        if (i == keywords.length - 1 && reasonFound.equals("False")) {
                            // Non-ML leave, or claimFlags[0] false: the date was accepted and only
                            // the reason is looked for.
                            askReason();
                        }

                        if (reasonFound.equals("True")) {
                            break;
                        }

                        Pattern pattern = Pattern.compile(keywords[i]);
                        Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                        while (matcher.find()) {
                            speak("Ok ,got it");
                            SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                            leaveCommandListener.passing_Bundle(inputPojo);
                            dismiss();
                            reasonFound = "True";
                        }
                    }
                }
            } else {
                // Handle inaccurate date
                speak("Sorry inaccurate date,On which date you want leave");
                // The day does not fit the month for the filled-in year; the user is asked again
                // with a range hint after 1500 ms.
                retryCount = 10;
                hintView.setText("Hint: 23rd october to 25th october");
                speechState = "SpeechIntroDone";
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        } else if (monthDayMatcher.find() && containsMonthName(monthDayMatcher.group(1))) {
            // Handle month-day format: "Aug 10"
            String[] parts = monthDayMatcher.group(1).split(" ");
            String month = parts[0];
            String day = stripOrdinalSuffix(parts[1]);
            int monthValue = monthToNumber(month);

            dayValue = FieldSchema.calendarField(1);
            StringBuilder builder = new StringBuilder();
            BottomNavHelper.appendFour(builder, transcript, "\n", day, " ");
            // Unlike the day-month path, this transcript line uses the year held in dayValue.
            transcript = builder.append(month).append(" ").append(dayValue).toString();
            statusText.setText(transcript);

            int daysInMonth = daysInMonth(dayValue, monthValue);
            // The same day-within-month rule; a day above what daysInMonth returns is sent to the
            // inaccurate-date prompt.
            if (daysInMonth >= Integer.parseInt(day)) {
                // Process valid date
                String endDate = ConcatBuilder.ofFour(day, " ", month, " ").append(dayValue).toString();
                leaveCommandListener.endate(endDate);
                leaveCommandListener.checkingDate(HashCombiner.ofFive(baseTranscript, "\n", day, " ", month).append(" ").append(dayValue).toString());

                // Continue with claim processing similar to above
                // (Handle ML leave claims, reason input, etc.)
                if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0]) {
                    // Similar claim processing as above
                    spokenText.split(" ");
                    Pattern rupeesPattern = Pattern.compile("(\\d{1,4}\\srupees)");
                    Pattern dollarPattern = Pattern.compile("(\\$\\d{1,4})");
                    Matcher rupeesMatcher = rupeesPattern.matcher(spokenText);
                    Matcher dollarMatcher = dollarPattern.matcher(spokenText);

                    // The rupee form is checked before the dollar form; a match claims the number
                    // and then takes the reason.
                    if (rupeesMatcher.find()) {
                        String[] claimParts = rupeesMatcher.group(1).split(" ");
                        leaveCommandListener.claim_Amout(claimParts[0]);
                        transcript = FieldChainBuilder.appendPairAndBuild(new StringBuilder()
                                .append(transcript)
                                .append("\n"), claimParts[0], "rupees");
                        statusText.setText(transcript);

                        // Handle reason for leave
                        this.inputPojo = inputPojo;
                        String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                        String reasonFound = "False";

                        for (int i = 0; i < keywords.length; i++) {
                            if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                askReason();
                            }

                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                    } else if (dollarMatcher.find()) {
                        String amount = dollarMatcher.group(1);
                        leaveCommandListener.claim_Amout(amount.replace("$", ""));
                        // The dollar amount is claimed and shown without the "$", for example
                        // "$50" becomes "50".
                        transcript = transcript + "\n" + amount.replace("$", "");
                        statusText.setText(transcript);

                        // Handle reason for leave
                        this.inputPojo = inputPojo;
                        String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                        String reasonFound = "False";

                        for (int i = 0; i < keywords.length; i++) {
                            if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                askReason();
                            }

                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                    } else {
                        // Numbers are collected only for display, and the claim amount is then
                        // asked for again through speech.
                        if (spokenText.toLowerCase().contains("amount")) {
                            String[] words = spokenText.split(" ");
                            String amountText = "";

                            for (int i = 0; i < words.length; i++) {
                                Pattern amountPattern = Pattern.compile("(\\d{1,4})");
                                Matcher amountMatcher = amountPattern.matcher(words[i]);

                                if (amountMatcher.find()) {
                                    amountText = StringBuilderUtils.builderOf(amountText).append(amountMatcher.group(1)).append("\n").toString();
                                    statusText.setText(amountText);
                                }
                            }

                            speak("choose claim amount");
                            flagText = "claimamount";
                            speechState = "SpeechIntroDone";
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startSpeechRecognition();
                                }
                            }, 1500);
                        } else if (inputPojo.getPayTypeCode().equalsIgnoreCase("N")) {
                            speak("oops i dont get claim amount");
                            // Pay type "N" with no amount heard: the user is reprompted with a
                            // dollar hint.
                            flagText = "claimamount";
                            speechState = "SpeechIntroDone";
                            MessageFormatter2.setTextAndGetHandler(hintView, "Hint: 50 dollars").postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startSpeechRecognition();
                                }
                            }, 1500);
                        } else if (inputPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0]) {
                            // Shows the transcript and lets askClaimAmount collect the amount for
                            // the request object.
                            statusText.setText(transcript);
                            askClaimAmount(inputPojo);
                        } else {
                            // Handle reason for leave
                            String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                            String reasonFound = "False";

                            for (int i = 0; i < keywords.length; i++) {
                                if (i == keywords.length - 1 && reasonFound.equals("False")) {
                                    askReason();
                                }

                                if (reasonFound.equals("True")) {
                                    break;
                                }

                                Pattern pattern = Pattern.compile(keywords[i]);
                                Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                                while (matcher.find()) {
                                    speak("Ok ,got it");
                                    SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPojo);
                                    dismiss();
                                    reasonFound = "True";
                                }
                            }
                        }
                    }
                } else {
                    // Handle reason for leave
                    String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                    // Leave that needs no amount: after the date is accepted, only the reason
                    // search runs.
                    String reasonFound = "False";

                    for (int i = 0; i < keywords.length; i++) {
                        if (i == keywords.length - 1 && reasonFound.equals("False")) {
                            askReason();
                        }

                        if (reasonFound.equals("True")) {
                            break;
                        }

                        Pattern pattern = Pattern.compile(keywords[i]);
                        Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                        while (matcher.find()) {
                            speak("Ok ,got it");
                            SrgbTransferFunction.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                            leaveCommandListener.passing_Bundle(inputPojo);
                            dismiss();
                            reasonFound = "True";
                        }
                    }
                }
            } else {
                // Handle inaccurate date
                speak("Sorry inaccurate date,On which date you want leave");
                // The month-day date failed the month-length check; retryCount is set to 10 and
                // listening restarts 1500 ms later.
                retryCount = 10;
                speechState = "SpeechIntroDone";
                MessageFormatter2.setTextAndGetHandler(hintView, "Hint: 23rd october to 25th october").postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        } else {
            // Handle unrecognized date format
            speak("Sorry inaccurate date,On which date you want leave");
            // No matcher produced text containing a month name, so nothing is sent to the
            // listener; retryCount is set to 10, the range hint is shown, and recognition restarts
            // after 1500 ms.
            retryCount = 10;
            speechState = "SpeechIntroDone";
            MessageFormatter2.setTextAndGetHandler(hintView, "Hint: 23rd october to 25th october").postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSpeechRecognition();
                }
            }, 1500);
        }
    }
}
