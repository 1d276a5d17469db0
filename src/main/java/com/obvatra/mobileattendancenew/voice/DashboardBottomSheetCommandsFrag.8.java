/*
 * Runs a voice-command bottom sheet. setupDialog inflates and fully expands the sheet.
 * startSpeechRecognition builds a one-result speech recognizer bound to this fragment, plus a
 * shared text-to-speech engine that speaks a greeting once it initializes; restartSpeech and the
 * retry paths come back to it after a delay. A recognized leave date goes through
 * handleDateCommand, which checks the day against the month length and hands the same date to the
 * leave listener as start, end and check value. Income tax phrases go from matchIncomeTaxResult,
 * which tries stored type names first, to resolveIncomeTaxType, which maps spoken variants to a
 * form code and confirms it against Realm records before notifying the dashboard listener.
 */
package com.obvatra.mobileattendancenew.voice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dnkilic.waveform.WaveView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.AppDashBoardPresenter;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxObject;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxResponseObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.FieldSchema;

/*
 * Bottom sheet that handles dashboard voice commands: spoken dates for leave requests,
 * starting and restarting speech recognition, and resolving income tax queries against
 * stored records.
 */
public class DashboardBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable

{
    public static String defaultFlag = "False";
    /**
     * Static, so one engine is shared by every instance; each call to startSpeechRecognition
     * replaces it with a new one.
     */
    public static TextToSpeech textToSpeech;

    public AppDashBoardPresenter presenter;
    public TextView hintText;
    public DashboardBottomSheetCommandsFrag.DashBoardCommandListener commandListener;
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    public Intent intent;
    public Context context;
    public WaveView waveView;
    public TextView text;
    public final ArrayList items = new ArrayList<>();
    public final ArrayList<String> typeOf_IncomeTax = new ArrayList<>();
    public String date1 = "";
    /**
     * Every date accepted by handleDateCommand is appended here on its own new line, as "day month
     * year".
     */
    public String transcriptSoFar = "";
    public String leaveFlag;
    /**
     * Must already hold a successful match before handleDateCommand runs, with group 1 holding a
     * month and a day separated by a space; otherwise group(1) or the split index throws.
     */
    public Matcher monthDayMatcher;
    /**
     * Set to "task" once a spoken day passes the month-length check.
     */
    public String command_Type1;
    /**
     * Reset to 10 each time the sheet asks the user again.
     */
    public int retryCount;
    public SpeechRecognizer speech;
    /**
     * Set to "SpeechIntroDone" before every new listening round, including after the greeting.
     */
    public String speechState;

    /**
     * The income tax code calls Passing_IncomeTax_ToDashboard with the spoken number and a
     * resolved type, and falls back to checking_Calling_FromDashboard with "income tax " plus the
     * number when no type can be confirmed.
     */
    public interface DashBoardCommandListener {
        void checking_Calling_FromDashboard(String str);
        void Passing_Payslip_ToDashboard(String str, String str2,String str3,String str4, int s );
        void Passing_Policy_ToDashboard(String str );
        void Passing_IncomeTax_ToDashboard(int year, String str );
        void checking_Calling_FromDashboardOtp(String str, Realm realm);
    }

    /**
     * Callbacks for filling leave and claim form fields, each receiving the value to fill as a
     * String or an InputPassPojo.
     */
    public interface LeaveListener {



        void startdate(String dat);

        void endate(String dat);

        void checkingDate(String date);


        void passing_Bundle(InputPassPojo commands);

        void checkingTitle(InputPassPojo commands);

        void sendtitle(String commands);

        void reason(String reason);

        void starttime(String time);

        void endtime(String time);

        void checking_claimAmount(String amount);

        void checking_reason(String reason);

        void claim_Amout(String amount);

        void checking_HourlyTime(String s);

    }

    /**
     * Without a context nothing is inflated, so the dialog keeps only what the superclass set up;
     * context must be assigned before the dialog is shown.
     */
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
          super.setupDialog(dialog, style);

        if (context == null)
            return;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.fragment_as_bottom_frag_fromfragment, null);

        presenter = new AppDashBoardPresenter(null);

         dialog.setContentView(v);

        // The inflated view's parent is the sheet container, and clearing its colour leaves the
        // layout's own background as the only visible one.
        if (context != null)
            ((View) v.getParent())
                .setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) v.getParent()));
        // Expanding at once shows the whole layout without the user dragging the sheet up.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

      /**
       * Must be set before either income tax method runs, since both call it without a null check.
       */
      public void setDashBoardCommandListener(DashboardBottomSheetCommandsFrag.DashBoardCommandListener listener) {
        commandListener = listener;
    }

    /**
     * Must be set before handleDateCommand, which calls it without a null check.
     */
    public void setLeaveCommandListener(LeaveBottomSheetCommandsFrag.LeaveCommandListener listener) {
        leaveCommandListener = listener;
    }

      /**
       * Two nested 700 ms delays, so recognition restarts about 1.4 s after the call; new
       * Handler() binds to the calling thread's looper, so this must be called on a thread that
       * has one, such as the main thread.
       */
      public final void restartSpeech() {
          new Handler().postDelayed(() -> {
              speechState = "SpeechIntroDone";
              new Handler().postDelayed(DashboardBottomSheetCommandsFrag.this::startSpeechRecognition, 700);
          }, 700);
      }

      /**
       * Does nothing when context is null; otherwise it replaces both the recognizer and the
       * text-to-speech engine on every call.
       */
      public final void startSpeechRecognition() {
        if (context != null) {

            speech = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
            speech.setRecognitionListener(this);
            intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
            // Only the single best hypothesis is asked for, so each result bundle carries at most
            // one transcript.
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

            if (context != null) {
                   // TextToSpeech initializes asynchronously; this callback runs later, and the
                   // greeting is spoken only when both initialization and setLanguage succeed.
                   DashboardBottomSheetCommandsFrag.textToSpeech = new TextToSpeech(context, status -> {
                       if (status == TextToSpeech.SUCCESS) {
                           int result = textToSpeech.setLanguage(Locale.US);

                           // These two setLanguage codes mean US English cannot be used, so a
                           // toast is shown and no greeting is spoken.
                           if (result == TextToSpeech.LANG_MISSING_DATA
                                   || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                               Toast.makeText(context,
                                       "This Language is not supported",
                                       Toast.LENGTH_SHORT).show();
                           } else {
                               // 0.75 is three quarters of the normal rate of 1.0, so prompts are
                               // read more slowly.
                               DashboardBottomSheetCommandsFrag.textToSpeech.setSpeechRate((float) 0.75);
                               speechState = "SpeechIntroDone";
                               speak("Hi,How may i help you?");

                           }
                       } else {
                           Toast.makeText(context,
                                   "Initialization Failed!",
                                   Toast.LENGTH_SHORT).show();
                       }
                 });


            }
        }
    }

    /**
     * fromdate is appended straight after "apply" with no separator, so the caller must supply any
     * leading space; hintText must already be assigned.
     */
    public final void askForDay(String fromdate) {
        speak("ok,On which day you want to apply"+fromdate);
        hintText.setText("Hint: 23rd october to 25th october");
        retryCount = 10;
        speechState = "SpeechIntroDone";
        // Listening is restarted 1.5 s after the prompt is queued.
        new Handler().postDelayed(this::startSpeechRecognition, 1500);
    }
    /**
     * Reads the spoken month and day, validates the day against the length of that month in the
     * year from FieldSchema, then reports one date as both start and end. Example: group 1
     * "october 23rd" gives month "october" and day "23" after stripOrdinalSuffix; the month has 31
     * days, 31 ≥ 23, so "23 october <year>" goes to startdate, endate and checkingDate.
     */
    public final void handleDateCommand(String command_Type) {
        // Extract date parts from the regex groups
        String beginDate = monthDayMatcher.group(1); // month and day from the first regex match
        String[] datePart = beginDate.split(" ");
        String month = datePart[0];
        String day = stripOrdinalSuffix(datePart[1]);
        int monthh = monthToNumber(month);
        // The value from FieldSchema.getCalendarField(1) is used as the year of every date built
        // here.
        int year = FieldSchema.getCalendarField(1);
        int daysInMonth = daysInMonth(year, monthh);

        // Integer.parseInt throws NumberFormatException if the stripped day still holds anything
        // but digits.
        if (daysInMonth >= Integer.parseInt(day)) {
            command_Type1="task";
            String data = monthDayMatcher.group(1);
            // Only when the matched text contains "12" does the word after "12" in the full
            // command get inspected.
            if (data != null && data.contains("12")) {
                // This index into the matched text, not into the whole command, is what
                // processSpeechResult receives below.
                int arraymonth = data.indexOf("12");
                String date = getNextWord(command_Type, "12");
                Pattern p2 = Pattern.compile("(\\d{1,2})");
                Matcher m2 = p2.matcher(date);
                boolean containsMonthName = containsMonthName(date);
                // The reduced day is used if the word after "12" has one or two digits or names a
                // month.
                if (m2.find() || containsMonthName) {
                    // replace("2", "") removes every '2' from the day text, so a day of "12" is
                    // sent as "1".
                    leaveCommandListener.startdate(day.replace("2", "") + " " + month + " " + year );
                    leaveCommandListener.endate(day.replace("2", "") + " " + month + " " + year );
                    leaveCommandListener.checkingDate(day.replace("2", "") + " " + month +" " + year);
                    leaveFlag = "true";
                    transcriptSoFar += "\n" +day.replace( "2", "") + " " + month + " " + year;
                    processSpeechResult(arraymonth, command_Type, monthDayMatcher.group(1));
                } else {
                    transcriptSoFar += "\n" +day + " " + month + " " + year;
                    leaveCommandListener.startdate(day + " " + month + " " + year );
                    leaveCommandListener.endate(day + " " + month + " " + year);
                    leaveCommandListener.checkingDate(day + " " + month  + " " + year);
                    processSpeechResult(arraymonth, command_Type, monthDayMatcher.group(1));
                }
            } else {
                transcriptSoFar += "\n" +day + " " + month + " " + year;
                leaveCommandListener.startdate(day + " " + month  + " " + year);
                leaveCommandListener.endate(day + " " + month  + " " + year);
                leaveCommandListener.checkingDate(day + " " + month + " " + year);
                // With no "12" in the match, the constant 12 is passed where the other branches
                // pass the index of "12".
                processSpeechResult(12, command_Type, monthDayMatcher.group(1));
            }
        } else
            {
            // A day beyond the month's length, such as 31 for a 30-day month, asks again with the
            // same hint and restarts listening after 1.5 s.
            speak("Sorry inaccurate date,On which date you want leave");
            hintText.setText("Hint: 23rd october to 25th october");
            retryCount = 10;
            speechState = "SpeechIntroDone";
            new Handler().postDelayed(this::startSpeechRecognition, 1500);
        }
    }

      /**
       * Tries each stored response type against the spoken text, passing the first contained type
       * straight to the dashboard and stopping; only when none is contained does it hand over to
       * resolveIncomeTaxType. result must not be null.
       */
      public final void matchIncomeTaxResult(RealmResults<IncomeTaxResponseObject> results, String result, int number, Realm realm) {
          int i = 0;
          boolean found = false;
          String type = "";
          for (; i < results.size(); i++) {
              // A record with a missing type chain yields "", and since every string contains "",
              // such a record matches at once and "" is passed on as the type.
              type = (results.get(i) != null && results.get(i).realmGet$typecN() != null && results.get(i).realmGet$typecN().realmGet$typeC() != null) ? results.get(i).realmGet$typecN().realmGet$typeC().toLowerCase() : "";
              if (result.toLowerCase().contains(type)) {
                  found = true;
                  commandListener.Passing_IncomeTax_ToDashboard(number, type);
                  break;
              }
          }
          // i reaches the size only when the loop ended without a break, which includes an empty
          // results list.
          if (i == results.size()) {
              // no stored type was spoken, so the type passed on is a single space
              type = " ";
              // found is always false at this point, so resolveIncomeTaxType always does the
              // spoken-variant mapping, searching the year-filtered responses.
              resolveIncomeTaxType(result, number, found, type, realm, true);
          }
      }

      /**
       * When found is true, type is passed on unchanged. Otherwise the phrase is mapped to a form
       * code, which is confirmed against stored records before being passed on; with no code or no
       * stored record, the generic "income tax" command is sent instead. Example: "show irs form"
       * contains "irs", so resultType becomes "iras".
       */
      public final void resolveIncomeTaxType(String result, int number, boolean found, String type, Realm realm, boolean searchResponses) {
          if (!found) {

              String resultType= "";
              // A rate query is tested first, so it resolves to "ir8a" ahead of every branch
              // below.
              if (isIncomeTaxRateQuery(result,type,false)) {
                  resultType= "ir8a";
              } else  {

                  // The tests run in a fixed order and the first to pass wins, so an earlier code
                  // takes precedence over a later one whose variants also appear in the phrase.
                  if (type.contains("iras") || result.toLowerCase().contains("irs")) {
                      resultType ="iras";
                  } else   {

                      if (type.contains("ir8s") || result.toLowerCase().contains("high test")) {
                          resultType = "ir8s";
                      } else   {


                          if (type.contains("ir21") || result.toLowerCase().contains("haier 21")||result.toLowerCase().contains("ir21")) {
                              resultType = "ir21";
                          } else   {

                              if (type.contains("ir56e") || result.toLowerCase().contains("ir 560")||result.toLowerCase().contains("ir 56e")
                                      ||result.toLowerCase().contains("ir 56 e")||result.toLowerCase().contains("ir56 e")||result.toLowerCase().contains("ir 564")||result.toLowerCase().contains("ir5 6e")||result.toLowerCase().contains("irc 60")
                                      ||result.toLowerCase().contains("ir 5 6 e")||result.toLowerCase().contains("ir 560")||result.toLowerCase().contains("ir 568")||result.toLowerCase().contains("irc 6 e")) {
                                  resultType = "ir56e";
                              } else   {

                                  if (type.contains("ir56m") || result.toLowerCase().contains("ir 56 cm")||result.toLowerCase().contains("irc 6 cm")||result.toLowerCase().contains("irc 6 a.m.")||result.toLowerCase().contains("ir 56m")
                                          ||result.toLowerCase().contains("ir 56 m")||result.toLowerCase().contains("irc 6 m")||result.toLowerCase().contains("ir 560 cm")||result.toLowerCase().contains("ir 560 m") ) {
                                      resultType = "ir56m";
                                  } else    {

                                       if (type.contains("ir56f") || result.toLowerCase().contains("ir 560 f")||result.toLowerCase().contains("ir 56 f")||result.toLowerCase().contains("ir 56f")
                                               ||result.toLowerCase().contains("irc 60 f")||result.toLowerCase().contains("irc 6 f")||result.toLowerCase().contains("ir 560 f")||result.toLowerCase().contains("ir 506 f")) {
                                           resultType = "ir56f";
                                       } else    {

                                           if (type.contains("ir56b") || result.toLowerCase().contains("ir56b")||result.toLowerCase().contains("irc 6b")||result.toLowerCase().contains("ir 56 b")
                                                   ||result.toLowerCase().contains("ir56 b")||result.toLowerCase().contains("ir 560 b")||result.toLowerCase().contains("irc 56 b")||result.toLowerCase().contains("irc 56 b")||result.toLowerCase().contains("irc 6 bi")) {
                                               resultType = "ir56b";
                                           } else   {

                                               if (type.contains("ir56g") || result.toLowerCase().contains("ir56g")||result.toLowerCase().contains("irc 6g")||result.toLowerCase().contains("ir 56 g")
                                                       ||result.toLowerCase().contains("ir56 g")||result.toLowerCase().contains("ir 560 g")||result.toLowerCase().contains("irc 56 g")||result.toLowerCase().contains("ir5 6g")) {
                                                   resultType = "ir56g";
                                               } else   {

                                                   // The "ca" tests apply only when the phrase mentions
                                                   // none of meeting, calendar or training.
                                                   if (type.contains("ea") || result.toLowerCase().contains(" ea ")||result.toLowerCase().contains("ay")||result.toLowerCase().contains("e a")
                                                           ||result.toLowerCase().contains("e.a")||(result.toLowerCase().contains(" ca") && !(result.toLowerCase().contains("meeting") || result.toLowerCase().contains("meeting room")|| result.toLowerCase().contains("calendar")|| result.toLowerCase().contains("training")))
                                                           ||result.toLowerCase().contains("me a")||(result.toLowerCase().contains("ca") && !(result.toLowerCase().contains("meeting") || result.toLowerCase().contains("meeting room")|| result.toLowerCase().contains("calendar")|| result.toLowerCase().contains("training")))) {
                                                       resultType = "ea";
                                                   } else  {
                                                       resultType = "";

                                                   }
                                               }
                                           }
                                       }
                                  }
                              }
                          }
                      }
                  }
              }

              // An unrecognized phrase falls back to the generic command carrying the spoken
              // number.
              if (resultType.isEmpty()) {
                  commandListener.checking_Calling_FromDashboard("income tax " + number);
              } else {
                  if (searchResponses) {
                      // Only responses whose year or yearN equals the spoken number are checked
                      // here.
                      RealmResults<IncomeTaxResponseObject> IncomeTaxResponse = realm.where(IncomeTaxResponseObject.class).equalTo("year", number).or().equalTo("yearN", number).findAll();
                      for (int g = 0; g < IncomeTaxResponse.size(); g++) {
                          type = (IncomeTaxResponse.get(g) != null && IncomeTaxResponse.get(g).realmGet$typecN() != null && IncomeTaxResponse.get(g).realmGet$typecN().realmGet$typeC() != null) ? IncomeTaxResponse.get(g).realmGet$typecN().realmGet$typeC().toLowerCase() : "";
                          if (resultType.equalsIgnoreCase(type)) {
                              // The loop keeps scanning after a match; found only ever changes
                              // from false to true.
                              found = true;
                          }
                      }
                  } else {
                      // This branch checks every stored IncomeTaxObject with no year filter,
                      // comparing against each entry of its TYPEcN list.
                      RealmResults<IncomeTaxObject> IncomeTaxResponse = realm.where(IncomeTaxObject.class).findAll();

                      for (int g = 0; g < IncomeTaxResponse.size(); g++) {
                          for (int j = 0; j < IncomeTaxResponse.get(g).realmGet$TYPEcN().size(); j++) {
                              type = (IncomeTaxResponse.get(g) != null && IncomeTaxResponse.get(g).realmGet$TYPEcN() != null && IncomeTaxResponse.get(g).realmGet$TYPEcN() != null) ? (IncomeTaxResponse.get(g).realmGet$TYPEcN().get(j)) : "";
                              if (resultType.equalsIgnoreCase(type)) {
                                  found = true;
                              }
                          }
                      }
                  }
                  // The dashboard receives the resolved code rather than the text of the stored
                  // record it matched.
                  if (found) commandListener.Passing_IncomeTax_ToDashboard(number, resultType);
                  else commandListener.checking_Calling_FromDashboard("income tax " + number);
              }
          } else {
              commandListener.Passing_IncomeTax_ToDashboard(number, type);
          }
      }

    /**
     * The recognizer built in startSpeechRecognition delivers these callbacks here; readiness,
     * volume changes, audio buffers, partial results and extra events are all ignored.
     */
    @Override
    public void onReadyForSpeech(Bundle bundle) {

    }

    @Override
    public void onRmsChanged(float v) {

    }

    @Override
    public void onBufferReceived(byte[] bytes) {

    }

    @Override
    public void onPartialResults(Bundle bundle) {

    }

    @Override
    public void onEvent(int i, Bundle bundle) {

    }

}
