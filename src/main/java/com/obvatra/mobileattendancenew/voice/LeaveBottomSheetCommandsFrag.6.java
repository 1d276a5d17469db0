/*
 * Runs a voice-driven leave form in a bottom sheet: the sheet reads its mode and any prefilled
 * leave values from its arguments, then either checks those values or sets up speech recognition
 * and text-to-speech. Recognised dates are parsed against a matcher prepared elsewhere and pushed
 * out through LeaveCommandListener callbacks, while a wave view mirrors speech start and end.
 * Recognition errors are spoken aloud and listening is rebuilt after a short delay. Pausing the
 * fragment or pressing the close button releases the recognizer or the recorder, and a stopped
 * recording is handed to UploadingTaskFirebase.
 */
package com.obvatra.mobileattendancenew.voice;

import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import com.dnkilic.waveform.WaveView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.UploadingTaskFirebase;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import io.realm.Realm;

import java.io.Serializable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.StringFormatter;
import unnamed.MLClaimRealmTransaction;
import unnamed.LeaveSheetReloadTask2;

/**
 * Acts as its own RecognitionListener, so the recognizer created in startListening reports speech
 * start, end and errors straight back to this instance.
 */
public class LeaveBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener,Serializable {
    public static String statusFlag = "False";
    protected long mSpeechRecognizerStartListeningTime;
    public String actionName;
    public String dateArgument;
    public String takingClaim;
    public RelativeLayout listContainer;
    public TextView leavetype, suggestionLine, textView;
    public RecyclerView recyclerView;
    public SpeechRecognizer speechRecognizer;
    public Intent intent;
    public InputPassPojo holder;
    public LeaveCommandListener commandListener;
    public String speechState;
    public String last_Text = "";



    /**
     * Static, so one TextToSpeech engine is shared by every instance and is replaced each time
     * startListening runs.
     */
    public static TextToSpeech tts;
    /**
     * Step number in the voice dialogue; parseDateCommand sets it to 10 when a spoken date is out
     * of range.
     */
    public int step;




    public WaveView waveView;


    public MediaRecorder mRecorder = null;


    /**
     * Receives each parsed value; a date is sent three times, as start date, end date and checked
     * date, so a one-day leave fills both ends.
     */
    public interface LeaveCommandListener {
        void checkingDate(String value);

        void checkingTitle(InputPassPojo inputPassPojo);

        void checking_HourlyTime(String value);

        void checking_claimAmount(String value);

        void checking_reason(String value);

        void claim_Amout(String value);

        void endate(String value);

        void endtime(String value);

        void passing_Bundle(InputPassPojo inputPassPojo);

        void reason(String value);

        void sendtitle(String value);

        void startdate(String value);

        void starttime(String value);
    }

    /**
     * Only prepares the recognizer, its intent and the TTS engine; nothing here starts listening,
     * and the TtsInitListener is handed this fragment. Without a context nothing is created, and a
     * later use of speechRecognizer would find it null.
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
                tts = new TextToSpeech(getContext(), new TtsInitListener(this));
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

        suggestionLine = view.findViewById(R.id.suggestionLine);
        textView = view.findViewById(R.id.textView1);
        recyclerView = view.findViewById(R.id.recyclerView);
        leavetype = view.findViewById(R.id.leavetype);
        listContainer = view.findViewById(R.id.relativerecyclerview);


        // All arguments are read without checks, so a sheet opened without an "action" string
        // fails at the equals test below.
        actionName = getArguments().getString("action");
        holder = getArguments().getParcelable("object");
        dateArgument = getArguments().getString("takingDate");
        takingClaim = getArguments().getString("takingclaim");
        takingTime = getArguments().getString("takingTime");
        takingReason = getArguments().getString("takingReason");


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
                if (mRecorder != null) {
                    mRecorder.stop();
                    mRecorder = null;
                    UploadingTaskFirebase.uploadFile(null,getContext());
                }


                dismiss();
            }
        });

        listContainer.setVisibility(View.VISIBLE);


        // "CheckUnfieldData" checks the values passed in and skips voice setup; any other action
        // prepares speech input.
        if (actionName.equals("CheckUnfieldData")) {
            CheckPopulatingValues(holder, dateArgument, takingClaim, takingTime, takingReason);

        } else {

            startListening();

        }

        return view;
    }

    public String takingTime;
    public String takingReason;


    @Override
    public void onEndOfSpeech() {

        // Stopping here ends capture at once, so results come only from the speech already heard.
        speechRecognizer.stopListening();

        waveView.speechPaused();
    }
    /**
     * Must already have matched before parseDateCommand runs; group 1 is expected to hold a month
     * word and a day separated by a space, such as "october 23rd".
     */
    public Matcher matcher = null;
    public String commandType;
    /**
     * A string flag, not a boolean; it becomes "true" only in the "12" branch where the day is
     * trimmed.
     */
    public String amount_option = "false";

    /**
     * Example: group 1 "october 23rd" gives month "october", day "23"; if 23 fits the month, "23
     * october <year>" goes to the three date callbacks and is appended to last_Text. With fewer
     * than two words in group 1, dateParts[1] throws.
     */
    public final void parseDateCommand(final String command) {
        String monthPart = matcher.group(1);
        String[] dateParts = monthPart.split(" ");
        String month = dateParts[0];
        String day = removeOrdinalSuffix(dateParts[1]);
        int monthNum = monthNumber(month);
        int year = StringFormatter.getCalendarField(1);

        // Rejects days past the month's end, so "31st november" takes the spoken-retry branch.
        if (daysInMonth(year, monthNum) >= Integer.parseInt(day)) {
            commandType = "task";
            String content = matcher.group(1);
            if (content != null && content.contains("12")) {
                // the word after "12" decides whether the "2" is kept in the day
                int twelveIndex = content.indexOf("12");
                String nextWord = getNextWord(command, "12");
                Matcher digitMatcher = Pattern.compile("(\\d{1,2})").matcher(nextWord);
                boolean amount = containsMonthName(nextWord);
                // If the word after "12" has digits or is a month name, every "2" is removed from
                // the day, so day "12" becomes "1"; otherwise the day is kept as spoken.
                if (digitMatcher.find() || amount) {
                    commandListener.startdate(day.replace("2", "") + " " + month + " " + year);
                    commandListener.endate(day.replace("2", "") + " " + month + " " + year);
                    commandListener.checkingDate(day.replace("2", "") + " " + month + " " + year);
                    amount_option = "true";
                    last_Text = last_Text + "\n" + day.replace("2", "") + " " + month + " " + year;
                    parseLeaveDate(twelveIndex, command, matcher.group(1));
                } else {
                    last_Text = last_Text + "\n" + day + " " + month + " " + year;
                    commandListener.startdate(day + " " + month + " " + year);
                    commandListener.endate(day + " " + month + " " + year);
                    commandListener.checkingDate(day + " " + month + " " + year);
                    parseLeaveDate(twelveIndex, command, matcher.group(1));
                }
            } else {
                last_Text = last_Text + "\n" + day + " " + month + " " + year;
                commandListener.startdate(day + " " + month + " " + year);
                commandListener.endate(day + " " + month + " " + year);
                commandListener.checkingDate(day + " " + month + " " + year);
                // With no "12" in the match, the fixed value 12 is passed where the other branches
                // pass the index of "12".
                parseLeaveDate(12, command, matcher.group(1));
            }
        } else {
            commandSpeak("Sorry inaccurate date,On which date you want leave");
            suggestionLine.setText("Hint: 23rd october to 25th october");
            // The dialogue returns to step 10 and the sheet reloads after 1.5 seconds so the date
            // can be asked again.
            step = 10;
            speechState = "SpeechIntroDone";
            new Handler().postDelayed(new LeaveSheetReloadTask2(this), 1500L);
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
        textView.setText("Didn't catch. Please say again");
        waveView.speechPaused();
        // The failed recognizer is destroyed because startListening builds a fresh one; the retry
        // starts 700 ms plus 700 ms, about 1.4 seconds, after the error.
        speechRecognizer.destroy();

        commandSpeak("Didn't catch. Please say again");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                speechState = "SpeechIntroDone";
                commandSpeak("Lets try again");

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
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder = null;
            UploadingTaskFirebase.uploadFile(null,getContext());
        }


    }

}
