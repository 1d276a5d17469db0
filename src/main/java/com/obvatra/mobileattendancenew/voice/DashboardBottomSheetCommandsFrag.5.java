/*
 * Runs a voice-driven bottom sheet that listens for a spoken leave request, pulls a day-and-month
 * date out of the recognized text and hands it to a LeaveCommandListener as start, end and
 * checking date. SpeechRecognizer callbacks drive the wave animation and error retries. The parse
 * methods share the matcher fields, transcript, retryCount and speechState with the retry
 * runnables they post. A date is accepted only when its day does not exceed daysInMonth for its
 * month and the value of FieldSchema.getCurrentField(1); otherwise the sheet speaks an apology,
 * shows a hint and schedules another listening attempt after 1.5 seconds. The context field is set
 * in onAttach and cleared on close, view destruction and detach, so context-dependent work checks
 * it first.
 */
package com.obvatra.mobileattendancenew.voice;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dnkilic.waveform.WaveView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.UploadingTaskFirebase;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.FieldSchema;
import unnamed.LoadDataTransaction;
import unnamed.DateRetryRunnableOne;
import unnamed.DateRetryRunnableTwo;
import unnamed.DateRetryRunnableThree;
import unnamed.DateRetryRunnableFour;
import unnamed.DialogCloseListener;
import unnamed.DateFormatConverter;
import unnamed.DialogDismissClickListener;

public class DashboardBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {
    public static String defaultFlag = "False";
    public final ArrayList items = new ArrayList<>();
    public final ArrayList<String> words = new ArrayList<String>();
    public RecyclerView recyclerView;
    public RelativeLayout listContainer;
    public TextView leaveTypeView;
    public Context context;
    /**
     * Receives every accepted date three times, through startdate, endate and checkingDate. It
     * must be set before any parse method runs, since none of them checks it for null.
     */
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    public String commandText = "";
    public String language = null;
    public String commandType;
    public SpeechRecognizer speechRecognizer;
    /**
     * Static, so one engine is shared across instances. onDestroyView and the close button call
     * stop on it without a null check, so it has to be assigned before either runs.
     */
    public static TextToSpeech textToSpeech;
    /**
     * Compared with the current time in onError; errors arriving within 2000 ms after this stamp
     * are ignored.
     */
    protected long mSpeechRecognizerStartListeningTime = 0L;
    public MediaRecorder mediaRecorder = null;
    public Bundle bundle = null;
    /**
     * Grows by one line per accepted date; when no date is found, parseLeaveDateRange cuts it back
     * to its first line before showing it.
     */
    public String transcript = "";
    /**
     * Reassigned by parseLeaveDateRange and read by handleMatchedLeaveDate together with
     * alternateDateMatcher, so the group text these hold is whatever the last find or lookingAt
     * left there.
     */
    public Matcher fallbackDateMatcher;
    public Matcher alternateDateMatcher;
    public Matcher monthFirstDateMatcher;
    /**
     * Reset to 10 before every date retry prompt.
     */
    public int retryCount;
    public TextView statusText;
    /**
     * Set to "true" only in the month-first path, where a day containing 12 is followed by a
     * number or a month name.
     */
    public String leaveFlag;
    /**
     * Set to "SpeechIntroDone" before each re-prompt or retry.
     */
    public String speechState;
    public WaveView waveView;
    public TextView hintView;

    /**
     * Handles a range phrase split around the separator one, such as value "23rd to 25th october"
     * with one "to": one_ki_pehle becomes "23rd " and one_ka_bad "to 25th october". Only when both
     * halves hold a day followed by a month name is the whole text passed to
     * handleMatchedLeaveDate; otherwise the month from the second half is copied next to the first
     * day. The separator must occur in value, or indexOf returns -1 and substring throws.
     */
    public final void parseLeaveDateRange(String value, String one) {
        String one_ki_pehle = value.substring(0, value.indexOf(one));
        String one_ka_bad = value.substring(value.indexOf(one), value.length());
        // Matches a day with an optional ordinal suffix, one whitespace character, then up to ten
        // word characters; group 1 spans the whole match.
        Pattern p = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})");
        Matcher m = p.matcher(one_ki_pehle);
        Matcher m1 = p.matcher(one_ka_bad);
        // Short-circuits left to right, so m1.find() runs only when the first half already matched
        // a month name. In the example, "23rd " has no word after the space, so m.find() fails
        // here.
        if (m.find() && containsMonthName(m.group()) && m1.find() && containsMonthName(m1.group())) {
            handleMatchedLeaveDate(value);
        } else {
            // If the test above stopped before m1, this is its first search; if m1 matched text
            // without a month name, this call moves on to the next match. In the example it finds
            // "25th october".
            if (m1.find()) {
                if (containsMonthName(m1.group())) {
                    String[] arrofStr = m1.group().split(" ");
                    String repdate = stripOrdinalSuffix(arrofStr[0]);
                    String repmon = arrofStr[1];
                    // Reuses m to find a bare day number in the first half, so "23rd" matches even
                    // without a month.
                    m = Pattern.compile("\\d{1,2}(th|rd|st|nd|)").matcher(one_ki_pehle);
                    if (m.find()) {
                        // Compares only the digits. Because 23 < 25, both days fall in the month
                        // named after the second day, so that month is inserted after the first
                        // day.
                        if (Integer.parseInt(m.group().replaceAll("[\\D]", "")) < Integer.parseInt(repdate.replaceAll("[\\D]", ""))) {
                            int x = value.indexOf(m.group());
                            // Inserts repmon right after the first day's text, at its index plus
                            // its length, e.g. 0 + 4 for "23rd".
                            String final_pattern = insertString(value, repmon, x + m.group().length());
                            // find() returns the first day-month pair of the rebuilt text, which
                            // is the first day with the copied month.
                            fallbackDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(final_pattern);
                            if (fallbackDateMatcher.find()) {
                                arrofStr = fallbackDateMatcher.group(1).split(" ");
                                repdate = stripOrdinalSuffix(arrofStr[0]);
                                String repmon1 = arrofStr[1];
                                int reponth = monthToNumber(repmon1);
                                int year = FieldSchema.getCurrentField(1);
                                int days = daysInMonth(year, reponth);
                                // Rejects a day larger than the count returned by daysInMonth for
                                // that month and year, e.g. a day of 31 when daysInMonth gives 30.
                                if (days >= Integer.parseInt(repdate)) {
                                    commandType = "task";
                                    transcript = transcript + "\n" + fallbackDateMatcher.group(1);
                                    leaveCommandListener.startdate(DateFormatConverter.joinGroupWithYear(fallbackDateMatcher, 1, new StringBuilder(), " ", year));
                                    leaveCommandListener.endate(DateFormatConverter.joinGroupWithYear(fallbackDateMatcher, 1, new StringBuilder(), " ", year));
                                    leaveCommandListener.checkingDate(DateFormatConverter.joinGroupWithYear(fallbackDateMatcher, 1, new StringBuilder(), " ", year));
                                    processSpeechResult(12, final_pattern, fallbackDateMatcher.group(1));
                                } else {
                                    // For a rejected day, the sheet speaks, shows a hint, resets
                                    // the retry state and posts DateRetryRunnableOne, built with
                                    // this fragment, to run after 1.5 seconds.
                                    speak("Sorry  inaccurate date,On which date you want leave");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    retryCount = 10;
                                    speechState = "SpeechIntroDone";
                                    new Handler().postDelayed(new DateRetryRunnableOne(this), 1500);
                                }
                            }
                        } else {
                            // The first day is not before the second one, so it belongs to the previous month
                            if (repmon.toLowerCase().contains("january")) {
                                // Steps the month back by one, with january wrapping to december.
                                // For example, "28th to 2nd march" gives 28 not below 2, so repmon
                                // becomes "feburary". The tests run in order on the lowercased
                                // word, so a word containing several month names takes the first
                                // one listed.
                                repmon = "december";
                            } else if (repmon.toLowerCase().contains("feburary")) {
                                repmon = "january";
                            } else if (repmon.toLowerCase().contains("march")) {
                                repmon = "feburary";
                            } else if (repmon.toLowerCase().contains("april")) {
                                repmon = "march";
                            } else if (repmon.toLowerCase().contains("may")) {
                                repmon = "april";
                            } else if (repmon.toLowerCase().contains("june")) {
                                repmon = "may";
                            } else if (repmon.toLowerCase().contains("july")) {
                                repmon = "june";
                            } else if (repmon.toLowerCase().contains("august")) {
                                repmon = "july";
                            } else if (repmon.toLowerCase().contains("september")) {
                                repmon = "august";
                            } else if (repmon.toLowerCase().contains("october")) {
                                repmon = "september";
                            } else if (repmon.toLowerCase().contains("november")) {
                                repmon = "october";
                            } else if (repmon.toLowerCase().contains("december")) {
                                repmon = "november";
                            }
                            // Inserts at three characters past where the first day's text begins,
                            // the length of a two-digit day with a two-letter suffix such as
                            // "28th".
                            int y = value.indexOf(m.group(0));
                            String final_pattern = insertString(value, repmon, (y + 3));
                            fallbackDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(final_pattern);
                            if (fallbackDateMatcher.find()) {
                                arrofStr = fallbackDateMatcher.group(1).split(" ");
                                repdate = stripOrdinalSuffix(arrofStr[0]);
                                String repmon2 = arrofStr[1];
                                int reponth = monthToNumber(repmon2);
                                int year = FieldSchema.getCurrentField(1);
                                int days = daysInMonth(year, reponth);
                                // Same day-count check as in the other branch; a failure here
                                // posts DateRetryRunnableTwo instead.
                                if (days >= Integer.parseInt(repdate)) {
                                    commandType = "task";
                                    transcript = transcript + "\n" + fallbackDateMatcher.group(1);

                                    leaveCommandListener.startdate(DateFormatConverter.joinGroupWithYear(fallbackDateMatcher, 1, new StringBuilder(), " ", year));
                                    leaveCommandListener.endate(DateFormatConverter.joinGroupWithYear(fallbackDateMatcher, 1, new StringBuilder(), " ", year));
                                    leaveCommandListener.checkingDate(DateFormatConverter.joinGroupWithYear(fallbackDateMatcher, 1, new StringBuilder(), " ", year));
                                    processSpeechResult(12, final_pattern, fallbackDateMatcher.group(1));
                                } else {
                                    speak("Sorry  inaccurate date,On which date you want leave");
                                    hintView.setText("Hint: 23rd october to 25th october");
                                    retryCount = 10;
                                    speechState = "SpeechIntroDone";
                                    new Handler().postDelayed(new DateRetryRunnableTwo(this), 1500);
                                }
                            }
                        }


                    }
                }
            } else {
                // With no day-month pair in the second half, only the first transcript line is
                // kept and shown, and the user is re-prompted through DateRetryRunnableThree after
                // 1.5 seconds.
                transcript = transcript.split("\n")[0];
                statusText.setText(transcript);
                speak("Oops Not get proper date,Please say again");
                hintView.setText("Hint: 23rd october to 25th october");
                retryCount = 10;
                speechState = "SpeechIntroDone";
                new Handler().postDelayed(new DateRetryRunnableThree(this), 1500);
            }
        }
    }


    /**
     * Counterpart for phrases that put the month before the day, such as "october 23rd to 25th"
     * with one "to": the month from the first half is inserted before the bare day in the second
     * half. When the first half has no month-day pair, or the second half has no day, the method
     * returns without speaking or scheduling a retry.
     */
    public final void parseMonthFirstLeaveDate(String value, String one) {
        String one_ki_pehle = value.substring(0, value.indexOf(one));
        String one_ka_bad = value.substring(value.indexOf(one), value.length());
        // Matches a month word, whitespace, then a day with an optional suffix; group 1 again
        // spans the whole match.
        Pattern p = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))");
        Matcher m = p.matcher(one_ki_pehle);

        if (m.find() && containsMonthName(m.group())) {
            // Takes the word before the space, "october" in the example.
            String repmon = m.group(1).split(" ")[0];
            m = Pattern.compile("\\d{1,2}(th|rd|st|nd|)").matcher(one_ka_bad);
            if (m.find()) {

                // indexOf searches the whole value and returns the first occurrence of the day
                // text, "25th" in the example.
                int x = value.indexOf(m.group());
                // A trailing space is appended before the insertion, which is requested one
                // character before that day.
                String final_pattern = insertStringWhenDateGetFirstOppositeMonth(value + " ", repmon, x - 1);
                // Searches the rebuilt text from its start, so the pair read below is the first
                // one, "october 23rd" in the example.
                monthFirstDateMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(final_pattern);

                if (monthFirstDateMatcher.find()) {
                    String[] arrofStr = monthFirstDateMatcher.group(1).split(" ");
                    String repmon1 = arrofStr[0];
                    String repdate = arrofStr[1];
                    repdate = stripOrdinalSuffix(repdate);
                    int reponth = monthToNumber(repmon1);
                    int year = FieldSchema.getCurrentField(1);
                    int days = daysInMonth(year, reponth);

                    // Same day-count check against daysInMonth as in the day-first parser.
                    if (days >= Integer.parseInt(repdate)) {
                        commandType = "task";
                        // Special path when the matched pair contains "12". p1 is its offset
                        // inside the pair, and the word after "12" in final_pattern decides which
                        // form of the date is sent.
                        if (monthFirstDateMatcher.group(1) != null && monthFirstDateMatcher.group(1).contains("12")) {
                            int p1 = monthFirstDateMatcher.group(1).indexOf("12");
                            String getWord = getNextWord(final_pattern, "12");
                            p = Pattern.compile("(\\d{1,2})");
                            m = p.matcher(getWord);
                            boolean containsMonthName = containsMonthName(getWord);
                            // When the following word has no digit and no month name, the day is
                            // sent unchanged.
                            if (!m.find() && !containsMonthName) {
                                if (repdate != null && String.valueOf(year) != null) {
                                    transcript = transcript + "\n" + repdate + " " + repmon1 + " " + year;
                                    leaveCommandListener.startdate(repdate + " " + repmon1 + " " + year);
                                    leaveCommandListener.endate(repdate + " " + repmon1 + " " + year);
                                    leaveCommandListener.checkingDate(repdate + " " + repmon1 + " " + year);
                                    processSpeechResult(p1, final_pattern, monthFirstDateMatcher.group(1));
                                }

                            } else {
                                if (repdate != null && String.valueOf(year) != null) {
                                    // Otherwise every "2" is removed from the day text before it
                                    // is sent, e.g. repdate "12" becomes "1", and leaveFlag is
                                    // set.
                                    leaveCommandListener.startdate(repdate.replace("2", "") + " " + repmon1 + " " + year);
                                    leaveCommandListener.endate(repdate.replace("2", "") + " " + repmon1 + " " + year);
                                    leaveCommandListener.checkingDate(repdate.replace("2", "") + " " + repmon1 + " " + year);
                                    leaveFlag = "true";

                                    transcript = transcript + "\n" + repdate.replace("2", "") + " " + repmon1 + " " + year;
                                    processSpeechResult(p1, final_pattern, monthFirstDateMatcher.group(1));
                                }
                            }
                        } else {
                            if (repdate != null && String.valueOf(year) != null) {
                                transcript = transcript + "\n" + repdate + " " + repmon1 + " " + year;
                                leaveCommandListener.startdate(repdate + " " + repmon1 + " " + year);
                                leaveCommandListener.endate(repdate + " " + repmon1 + " " + year);
                                leaveCommandListener.checkingDate(repdate + " " + repmon1 + " " + year);
                                // Without "12", the date is sent as day, month and year, with 12
                                // passed as the first argument as in the other parser.
                                processSpeechResult(12, final_pattern, monthFirstDateMatcher.group(1));
                            }

                        }
                    } else {
                        // A rejected day gets the same prompt and reset as elsewhere, with
                        // DateRetryRunnableFour posted after 1.5 seconds.
                        speak("Sorry inaccurate date,On which date you want leave");
                        hintView.setText("Hint: 23rd october to 25th october");
                        retryCount = 10;
                        speechState = "SpeechIntroDone";
                        new Handler().postDelayed(new DateRetryRunnableFour(this), 1500);
                    }

                }
            }

        }
    }

    /**
     * Handles text whose two halves both named a month. It tries fallbackDateMatcher first and
     * alternateDateMatcher second, and both must already be non-null. lookingAt anchors at the
     * start of each matcher's region without needing the whole input to match, so only text that
     * begins with a day-month pair passes. If neither matcher fits, nothing is sent and no retry
     * is scheduled.
     */
    public final void handleMatchedLeaveDate(String matchedText) {
        if (fallbackDateMatcher.lookingAt()) {
            // Splits "25th october" into the day "25th" and the month "october";
            // stripOrdinalSuffix gives the day string passed to parseInt below.
            String[] parts = fallbackDateMatcher.group().split(" ");
            String day = stripOrdinalSuffix(parts[0]);
            String month = parts[1];
            int monthNumber = monthToNumber(month);
            int year = FieldSchema.getCurrentField(1);
            int daysInMonth = daysInMonth(year, monthNumber);

            if (daysInMonth >= Integer.parseInt(day)) {
                commandType = "task";
                transcript = transcript + "\n" + fallbackDateMatcher.group(1);
                leaveCommandListener.startdate(DateFormatConverter.joinGroupWithYear(fallbackDateMatcher, 1, new StringBuilder(), " ", year));
                leaveCommandListener.endate(DateFormatConverter.joinGroupWithYear(fallbackDateMatcher, 1, new StringBuilder(), " ", year));
                leaveCommandListener.checkingDate(DateFormatConverter.joinGroupWithYear(fallbackDateMatcher, 1, new StringBuilder(), " ", year));
                // processSpeechResult receives the text passed in, not a rebuilt one.
                processSpeechResult(12, matchedText, fallbackDateMatcher.group(1));
            } else {
                speak("Sorry  inaccurate date,On which date you want leave");
                hintView.setText("Hint: 23rd october to 25th october");
                retryCount = 10;
                speechState = "SpeechIntroDone";
                // Unlike the parsers, this retry restarts recognition directly after 1.5 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        } else if (alternateDateMatcher.lookingAt()) {
            String[] parts = alternateDateMatcher.group().split(" ");
            String day = stripOrdinalSuffix(parts[0]);
            String month = parts[1];
            int monthNumber = monthToNumber(month);
            int year = FieldSchema.getCurrentField(1);
            int daysInMonth = daysInMonth(year, monthNumber);

            if (daysInMonth >= Integer.parseInt(day)) {
                commandType = "task";
                transcript = transcript + "\n" + alternateDateMatcher.group(1);

                leaveCommandListener.startdate(DateFormatConverter.joinGroupWithYear(alternateDateMatcher, 1, new StringBuilder(), " ", year));
                leaveCommandListener.endate(DateFormatConverter.joinGroupWithYear(alternateDateMatcher, 1, new StringBuilder(), " ", year));
                leaveCommandListener.checkingDate(DateFormatConverter.joinGroupWithYear(alternateDateMatcher, 1, new StringBuilder(), " ", year));
                processSpeechResult(12, matchedText, alternateDateMatcher.group(1));
            } else {
                speak("Sorry  inaccurate date,On which date you want leave");
                hintView.setText("Hint: 23rd october to 25th october");
                retryCount = 10;
                speechState = "SpeechIntroDone";
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        // Skipped once context has been cleared by close, onDestroyView or onDetach; otherwise the
        // screen metrics size the wave before its speech animation starts.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            waveView.initialize(displayMetrics);
            waveView.speechStarted();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup layout, Bundle extras) {
        // Binds views by id; these fields must be set before the parse methods and speech
        // callbacks touch them.
        View view = inflater.inflate(R.layout.fragment_as_bottom_frag_fromfragment, layout, false);

        waveView = view.findViewById(R.id.vw2);
        hintView = view.findViewById(R.id.suggestionLine);
        TextView pleaseSpeakView = view.findViewById(R.id.pleasespeak);
        recyclerView = view.findViewById(R.id.recyclerView);
        leaveTypeView = view.findViewById(R.id.leavetype);
        listContainer = view.findViewById(R.id.relativerecyclerview);
        statusText = view.findViewById(R.id.textView1);
        TextView typeVisibilityView = view.findViewById(R.id.textviewTypeVisibility);

        // Runs LoadDataTransaction on the default Realm; the finally block closes the instance
        // even when the transaction throws.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new LoadDataTransaction(this));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        final View finalView = view;
        // The tips icon dismisses the sheet first, then builds the hint dialog from the captured
        // context. The dialog is shown only when its window exists and the host activity is still
        // running.
        view.findViewById(R.id.tips_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (context != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View displayview = inflater.inflate(R.layout.hintshowingvoice, (ViewGroup) finalView.findViewById(android.R.id.content), false);
                    new AlertDialog.Builder(context)
                            .setCancelable(true) // Set the dialog to be cancelable
                            .setPositiveButton(R.string.otp_close, new DialogCloseListener());
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(displayview);
                    final AlertDialog alert = builder.create();
                    View closeButton = displayview.findViewById(R.id.crossbutton);
                    // The dialog's own cross button dismisses it through
                    // DialogDismissClickListener.
                    closeButton.setOnClickListener(new DialogDismissClickListener(alert));
                    Window window = alert.getWindow();
                    if (window != null && getActivity() != null && !getActivity().isFinishing()) {
                        window.setBackgroundDrawableResource(R.drawable.dialog_rounded_background);
                        alert.show();
                    }
                }
            }
        });
        if (context != null) {
            // Reads the stored language setting; this needs context, so it is skipped when the
            // sheet is not attached.
            language = SharedPreferences.getString(context, context.getString(R.string.sp_app), "languageConversion");
            SharedPreferences.getInteger(context, getString(R.string.sp_app), getString(R.string.sp_country_type));
        }
        if (getActivity() != null) {
            // Extras come from the host activity's launch intent.
            bundle = getActivity().getIntent().getExtras();
        }
        if (bundle != null) {
            boolean personal_particulars = bundle.getBoolean("sp_personal_particulars");
            boolean special_claim = bundle.getBoolean("sp_normal_claim");
            boolean notice = bundle.getBoolean("sp_approval_claim");
            boolean emergency = bundle.getBoolean("sp_messages");
            boolean roster = bundle.getBoolean("sp_wfh_notification");
        }
        // The close button stops speech output, clears context, stops any recording and dismisses
        // the sheet. Because context is already null at that point, uploadFileDashboard receives
        // null for both arguments.
        view.findViewById(R.id.crossbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textToSpeech.stop();
                context = null;
                context = null;
                if (mediaRecorder != null) {
                    mediaRecorder.stop();
                    mediaRecorder = null;
                    UploadingTaskFirebase.uploadFileDashboard(null, context);
                }
                dismiss();
            }
        });
        // Listening starts as soon as the view is built, before it is returned.
        startSpeechRecognition();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears context so that callbacks arriving later skip context-dependent work, then stops
        // the shared static speech engine.
        super.onDestroyView();
        context = null;
        textToSpeech.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onEndOfSpeech() {
        // Stops the recognizer once the user goes quiet and pauses the wave animation.
        speechRecognizer.stopListening();
        waveView.speechPaused();
    }

    @Override
    public void onError(int errorCode) {
        // Errors within 2000 ms of mSpeechRecognizerStartListeningTime are dropped. For example,
        // an error 1500 ms after the start does nothing, while one at 2500 ms destroys the
        // recognizer and re-prompts.
        if (System.currentTimeMillis() - mSpeechRecognizerStartListeningTime > 2000) {
            String errorMessage = getErrorText(errorCode);
            statusText.setText("Didn't catch. Please say again");
            waveView.speechPaused();
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
            }
            speak("Didn't catch. Please say again");
            // Two chained 700 ms delays follow. After the first, speechState is reset and a second
            // prompt is spoken; after the second, recognition restarts, about 1.4 seconds after
            // the error.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    speechState = "SpeechIntroDone";
                    speak("Lets try again");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            startSpeechRecognition();

                        }
                    }, 700);
                }
            }, 700);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tears the recognizer down fully and nulls it, so no listening continues while the sheet
        // is paused.
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        // An active recording is stopped and handed to uploadFileDashboard with the current
        // context.
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder = null;
            UploadingTaskFirebase.uploadFileDashboard(null, context);
        }
    }

}
