/*
 * Turns recognized speech into dashboard actions from a bottom sheet that listens for voice input,
 * with static handlers for income tax, policy and payslip commands. Each handler looks up the
 * matching Realm records and finds a four-digit year or a name in the command using regex and
 * substring checks. It then either passes the resolved values to the DashBoardCommandListener or
 * falls back to checking_Calling_FromDashboard with a category string. The handlers read and write
 * public fields of the fragment they receive, so commandListener and context must be set before
 * any handler runs. Static helpers cover word lookup around a phrase, string insertion, month
 * names, month lengths and speech output through one shared engine.
 */
package com.obvatra.mobileattendancenew.voice;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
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
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dnkilic.waveform.WaveView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.AppDashBoardPresenter;
import com.obvatra.mobileattendancenew.activity.Initial.PayslipYearAdapter;
import com.obvatra.mobileattendancenew.activity.Initial.UploadingTaskFirebase;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveistAdapter;
import com.obvatra.mobileattendancenew.models.realm.companyPolicy.PolicyObject;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxObject;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxResponseObject;
import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;
import com.obvatra.mobileattendancenew.models.realm.payslip.PayslipObject;
import com.preference.provider.PreferenceProvider;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityHelpers;
import unnamed.AndAltInaccurateRetry;
import unnamed.AndInaccurateRetry;
import unnamed.BottomNavHelper;
import unnamed.BuilderAppender;
import unnamed.BuilderJoiner;
import unnamed.CalendarUtils;
import unnamed.ClaimAmountPromptFallbackRunnable;
import unnamed.ClaimAmountPromptRunnable;
import unnamed.ClaimHintFallbackRunnable;
import unnamed.ClaimHintRunnable;
import unnamed.ConcatBuilder;
import unnamed.DateFormatConverter;
import unnamed.DateHelper;
import unnamed.DateRetryRunnableFour;
import unnamed.DateRetryRunnableOne;
import unnamed.DateRetryRunnableThree;
import unnamed.DateRetryRunnableTwo;
import unnamed.DialogCloseListener;
import unnamed.DialogDismissClickListener;
import unnamed.FieldChainBuilder;
import unnamed.FieldSchema;
import unnamed.HashCombiner;
import unnamed.InaccurateDateRetry;
import unnamed.InaccurateDayMonthRetry;
import unnamed.IncorrectDateRetry;
import unnamed.LeaveSelectionListener;
import unnamed.LoadDataTransaction;
import unnamed.MedicalReasonRetry;
import unnamed.MonthDayInaccurateRetry;
import unnamed.PhraseHelper;
import unnamed.ReasonPromptRetry;
import unnamed.SpokenReasonDelivery;
import unnamed.StringAppender;
import unnamed.StringBuilderUtils;
import unnamed.StringSlicer;
import unnamed.TextBuilderUtils;
import unnamed.TextJoiner;
import unnamed.ToInaccurateRetry;
import unnamed.TwoInaccurateRetry;
import unnamed.VoiceHint;

/**
 * Implements RecognitionListener, so speech callbacks arrive on this fragment. The command
 * handlers are static and take the fragment as an explicit argument rather than using this.
 */
public class DashboardBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {
    public static String TAG = "bottom";
    /**
     * Static, so its value is shared by every instance and outlives a dismissed sheet.
     * processVoiceCommand switches it between "False" and the literal "tuue". Once a reason has
     * been delivered it holds "tuue", and the next call that reaches that reason loop resets it to
     * "False" and returns before testing any keyword.
     * Static, so every instance of the fragment shares one value, and a change made through one
     * instance is seen by all of them.
     * Static, so one value is shared by every instance; it holds the same "False" marker text that
     * the reason loops use for "nothing found yet".
     */
    public static String defaultFlag = "False";
    /**
     * Compared with the current time in onError; errors arriving within 2000 ms after this stamp
     * are ignored.
     */
    protected long mSpeechRecognizerStartListeningTime = 0;
    /**
     * Routed on with contains("notfound_year") to send the raw phrase to the payslip year handler.
     */
    public final String notAssigned = "not assigned";
    /**
     * Final only fixes the list reference; the list contents can still change.
     * Accepted answers for the leave-history year question; the whole normalized phrase must equal
     * one entry exactly.
     */
    public final ArrayList<String> words = new ArrayList<>();
    /**
     * Supplies the pay type code and the leave group code that decide which question follows the
     * end date; processSpeechResult and askClaimAmount both dereference it without a null check.
     * Holds the reason entry most recently matched in matchReasonAndDates; it is overwritten on
     * each match.
     * Assigned the request object only in the rupee and dollar paths, before askReason may run;
     * all other paths leave it as it was.
     */
    public InputPassPojo inputPojo;
    public AppDashBoardPresenter presenter;
    /**
     * Set to "task" once a spoken day passes the month-length check.
     */
    public String commandType = "pp";
    public String leaveType = "null";
    /**
     * Shows an example answer for the current question, such as "Hint: 9:30 am to 10:30 am" for
     * the hourly range; each prompt in this class replaces it.
     * Shows the example phrase for the next attempt, such as "Hint: 50 dollars" after an amount
     * was missed or "Hint: 23rd october to 25th october" after a rejected date.
     * Shows the running transcript, or, when the user mentions an amount, the list of numbers
     * heard.
     */
    public TextView hintView, statusText, textViewDate;
    public SpeechRecognizer speechRecognizer;
    /**
     * Every prompt in this class sets it to "SpeechIntroDone" just before scheduling recognition,
     * so it always holds that value while a question is waiting for an answer.
     * Set to "SpeechIntroDone" just before each spoken prompt that this code issues.
     * Set to "SpeechIntroDone" before each re-prompt or retry.
     * Set to "SpeechIntroDone" before a delayed restart of recognition.
     * Set to "SpeechIntroDone" just before every delayed restart of recognition.
     * Set to "SpeechIntroDone" before every new listening round, including after the greeting.
     */
    public String speechState = "prartdone";
    /**
     * A raw list, so its elements are untyped.
     * Raw list tested with contains against the whole normalized phrase while lastCategory
     * contains GetMemoYear, so an entry must equal the full phrase, not just appear inside it.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Needed by MediaRecorderReady to resolve the app's external documents folder, so it must be
     * assigned before that method runs or the call on it throws a NullPointerException.
     */
    public Context context;
    public Intent intent;
    public String monthHint = "";
    public WaveView waveView;
    /**
     * The container for the leave-type list; it becomes visible in place of the waveform and
     * status views when the fallback list is shown.
     */
    public RelativeLayout listContainer;
    /**
     * The list of leave types, which is filled only when no reason in the query matches.
     */
    public RecyclerView recyclerView;
    /**
     * Compared with each payslip's year when a payslip type is matched, and passed on as the year
     * of the chosen payslip.
     */
    public String selectedYear = "";
    /**
     * Hint text shown again when a spoken leave-history year is not in words.
     */
    public String previousText = "";
    public Boolean falseBoxed;
    /**
     * The chained assignment sets both falseBoxed and falseFlag to false while the instance is
     * constructed.
     * Both fields start as FALSE through one chained assignment. falseFlag is final and stays
     * FALSE; falseBoxed is the mutable one that becomes true after the first missed payslip month.
     */
    public final Boolean falseFlag = falseBoxed = false;
    /**
     * Hint text shown again when a spoken memo year is not in items.
     */
    public String language = null, commandText = "";
    /**
     * Receives every resolved command and every fallback category produced by the handlers below.
     * The handlers dereference it without a null check, so it must be assigned first.
     */
    public DashBoardCommandListener commandListener;
    /**
     * Receives everything this class extracts: claim_Amout gets the digits of an amount, reason
     * gets a reason clause, and passing_Bundle gets the InputPassPojo. It is used without a null
     * check, so it must be set before any amount or reason is found.
     * Receives the accepted end date through endate and the combined display text through
     * checkingDate; it must be set before a valid date is parsed.
     * Receives the title, the reason entry and the start, end and check dates as they are parsed;
     * these calls happen before the hand-off to the later processing step.
     * Receives every accepted date three times, through startdate, endate and checkingDate. It
     * must be set before any parse method runs, since none of them checks it for null.
     * Receives every result: endate and checkingDate for the date, claim_Amout for the amount, the
     * reason text, and passing_Bundle with the request object just before the sheet closes.
     * handleSpeechCommand calls it with no null check, so it must be set first.
     */
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    /**
     * Static, so one engine is shared by every instance of the sheet. speak() uses it and fails if
     * it has not been created.
     * Static, so one engine is shared across instances. onDestroyView and the close button call
     * stop on it without a null check, so it has to be assigned before either runs.
     * Static, so one engine is shared by every instance; startSpeechRecognition replaces it with a
     * new one the first time it runs for a view.
     */
    public static TextToSpeech textToSpeech;
    /**
     * The engine this instance created; it is shut down when the view is destroyed.
     */
    private TextToSpeech ownTextToSpeech;
    /**
     * Payslip month step marker; onResults uses "monthnotfoundPayslip" to ask for a month and sets
     * "monthFound" once one is chosen.
     */
    public String monthState = "not_assigned";
    public String lastCategory = "";
    public String historyState = "";
    /**
     * Month picked for the payslip, stored lowercase when spoken, or as given by the list when
     * tapped; later compared with equalsIgnoreCase, so case does not matter.
     */
    public String foundMonth = "";
    /**
     * Month names the user may say for a payslip; each is tested case-insensitively as a substring
     * of the phrase and also feeds the fallback pick list.
     */
    public final ArrayList<String> monthNames = new ArrayList<>();
    /**
     * Payslips searched for the spoken type; only entries whose year equals selectedYear and whose
     * month equals foundMonth can match.
     */
    public final ArrayList<PayslipObject> payslipList = new ArrayList<>();
    public MediaPlayer mediaPlayer;
    /**
     * Stays null until MediaRecorderReady creates a recorder; that method replaces any earlier
     * instance on every call.
     * Stopped and set to null after every Realm transaction block that handles it, whether the
     * transaction succeeds or throws.
     */
    public MediaRecorder mediaRecorder = null;
    public Bundle bundle = null;
    /**
     * Running multi-line summary shown in statusText. Amounts are appended to it as new lines, and
     * CheckPopulatingValues rebuilds it from the reason name and the date values.
     * Running text shown in statusText; each accepted end date is appended as a new line after
     * "\n", and the final failure branch of processSpeechResult cuts it back to its first line.
     * Grows by one line per accepted date; when no date is found, leaveRequestedDate cuts it back
     * to its first line before showing it.
     * Running log of the user's answers, each added on a new line and shown in statusText.
     * Starts empty and grows by one line per accepted piece: first the date such as "\n10 Aug"
     * plus the year, then the amount such as "\n500 rupees". It is copied into statusText after
     * each change.
     * Every date accepted by leaveRequestedTime is appended here on its own new line, as "day month
     * year".
     */
    public String transcript = "";
    /**
     * Despite its name it holds a year in every branch shown: the spoken year for the full-date
     * shape, otherwise the current calendar year.
     * Despite its name this holds a year: the spoken year in the full-date path, or the value of
     * calendarField(Calendar.YEAR) in the two partial-date paths. It is passed to daysInMonth and
     * appended to the end date.
     */
    public int dayValue;
    /**
     * Compared with equals("true") in processSpeechResult, so it must be non-null whenever that
     * branch is reached or the comparison throws.
     * Set to "true" only in the month-first path, where a day containing 12 is followed by a
     * number or a month name.
     */
    public String leaveFlag = "false";
    /**
     * Payslip type step marker; "categoryNotFound" means a type is being asked for and
     * "categoryFound" means one was matched.
     */
    public String categoryState = "not_assigned";
    /**
     * The three date matchers are reassigned on every date-range branch of processVoiceCommand,
     * each over the tail of the sentence after the range keyword. They are fields, so they hold
     * matchers over that tail while handleSpeechCommand runs.
     * Built again on every parse in processSpeechResult for the "day month year" shape, so it
     * holds the state of the last utterance, not a running history.
     * Built per parse for the "day month" shape. It is consulted only when the full-date matcher
     * finds nothing or its match holds no month name.
     * Built per parse for the "month day" shape, the last of the three shapes tried before the
     * utterance is rejected.
     * Matched against the spoken title in "day month" form; for "23rd october" the pattern's group
     * 1 is "23rd october". The range branches rebuild it after they rewrite the title.
     * Used only in a null-checked condition, so it may be left null; its pattern is set outside
     * matchReasonAndDates.
     * Read without a null check, so it must be set before matchReasonAndDates can reach the "month
     * day" branch.
     * Reassigned by leaveRequestedDate and read by leaveRequestedDay together with
     * alternateDateMatcher, so the group text these hold is whatever the last find or lookingAt
     * left there.
     * Finds a day followed by a word, such as "23rd october"; its first find in onResults moves it
     * past the first match, so later find calls look for a second one.
     * Same pattern as dayMonthMatcher but over the text starting at its first match, so its first
     * find returns that first day-month pair again.
     * Finds a word followed by a day, such as "october 23rd".
     * Group 1 is split on a space into day, then month. Like the other two matchers it must
     * already be bound to the spoken text, because handleSpeechCommand only calls find() on it,
     * and each find() resumes after the previous match.
     * Group 1 is split on single spaces and must yield at least three parts (day, month, year);
     * fewer parts make parts[2] throw ArrayIndexOutOfBoundsException.
     * Group 1 splits the other way round from dayMonthMatcher: month first, then day.
     * Must already hold a successful match before leaveRequestedTime runs, with group 1 holding a
     * month and a day separated by a space; otherwise group(1) or the split index throws.
     */
    public Matcher fullDateMatcher = null, dayMonthMatcher = null, fallbackDateMatcher = null, monthDayMatcher = null;
    /**
     * Name of the answer expected next. The code here sets it to "claimamount" when it asks for an
     * amount and to "hourlydate" when it asks for an hourly time range.
     * Names the question now waiting for an answer, for example "hourlydate" after asking for the
     * hourly time range, "claimamount" after asking for an amount, and "claimamount11" after the
     * yes/no claim question.
     * Records which follow-up question askReason asked last; askReason reads it and replaces it,
     * so it must be non-null when askReason runs.
     * Leave-flow step marker with the values "LeaveReason", "checkReason", "claimamount",
     * "claimamount11" and "hourlydate". It must be non-null whenever a phrase gets past the
     * payslip and history branches, since equals is called on it.
     * Set to "claimamount" whenever the user is asked again for a claim amount.
     */
    public String flagText = "false";
    public final ArrayList<InputPassPojo> inputPasses = new ArrayList<>();
    /**
     * Start time of an hourly leave, built from the two words before "to", such as "9 a.m.".
     */
    public String lastSpoken2 = null;
    /**
     * End time of an hourly leave, rewritten to an "H:MM suffix" form before it is reported.
     */
    public String endTime = null;
    /**
     * Reset to 0 by askClaimAmount and set to 10 by most date-rejection branches; the "Incorrect
     * date" branches for a past year leave it unchanged.
     * The value 10 makes matchReasonAndDates skip the body of its loop entirely; the
     * inaccurate-date branches set it, and some successful single-date branches reset it to 0.
     * Reset to 10 before every date retry prompt.
     * The value 10 selects the leave-date branch; every date re-ask sets it back to 10 so the next
     * phrase is again read as a date.
     * Set to 10 each time a date is rejected as inaccurate or unrecognised; the "Incorrect date"
     * path for an earlier year leaves it unchanged.
     * Reset to 10 each time the sheet asks the user again.
     */
    public int retryCount = 0;
    /**
     * Field initializers run in declaration order, so falseFlag is already false when this array
     * is built.
     * Element 0 gates the claim-amount paths together with the leave group code "ML". It is
     * unboxed by ! and == true, so it must hold a non-null Boolean whenever it is read. The || and
     * && short-circuits skip reading it when the group code alone decides.
     * Only element 0 is read, and it is unboxed inside the "ML" condition, so the array and its
     * first element must both be set before an ML leave reaches that test.
     * Only index 0 is read here: when it is true and the leave group code equals "ML" ignoring
     * case, amount parsing runs before the reason is taken. The elements are Boolean objects, so a
     * null element throws NullPointerException when unboxed in these conditions.
     */
    public final Boolean[] claimFlags = new Boolean[]{falseFlag};
    public String hint = "";
    public String lastHoldWord = "";
    /**
     * Reset to 0 when the hourly time question is asked.
     */
    public int counter;
    public TextView leaveTypeView;
    public String spokenText = "";
    public String replyText = "";
    public Matcher alternateDateMatcher;
    public Matcher monthFirstDateMatcher;
    public TextView text;
    public final ArrayList<String> typeOf_IncomeTax = new ArrayList<>();
    public String date1 = "";

    /**
     * Builds the sheet with its default field values and attaches no arguments bundle.
     */
    public static DashboardBottomSheetCommandsFrag newInstance() {
        return new DashboardBottomSheetCommandsFrag();
    }

    /**
     * Strips one ordinal suffix family, tried in the order th, rd, st, nd. Only the first family
     * found is removed, and String.replace removes every occurrence of it anywhere in the text.
     * For example, "23rd" becomes "23" and "21st" becomes "21".
     */
    public static String stripOrdinalSuffix(String text) {
        // Fails fast with a NullPointerException before any contains() call is made.
        Objects.requireNonNull(text);
        if (text.contains("th")) {
            text = text.replace("th", "");
        } else if (text.contains("rd")) {
            text = text.replace("rd", "");
        } else if (text.contains("st")) {
            text = text.replace("st", "");
        } else if (text.contains("nd")) {
            text = text.replace("nd", "");
        }
        return text;
    }

    /**
     * Utterances are not queued. While the engine is still talking, a new request is dropped
     * instead of cutting off the current speech.
     */
    public static void speak(String text) {
        if (textToSpeech.isSpeaking()) {
            return;
        }
        // QUEUE_FLUSH discards anything still pending in the engine, and the utterance id is a
        // fixed string.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "eiy");
    }

    /**
     * Picks the data source from the stored country type. Types other than 0, 1, 2 and 4 search
     * IncomeTaxObject records by year and by the spoken type. Those four types search
     * IncomeTaxResponseObject records by year or yearN. Whenever no year, no records or no
     * matching year is found, the listener gets an "income tax" fallback, sometimes with the year
     * appended.
     */
    public static void handleIncomeTaxCommand(DashboardBottomSheetCommandsFrag frag, Realm realm, String command) {
        String query = command;
        Context appContext = frag.context;
        int countryType = SharedPreferences.getInteger(appContext, appContext.getString(R.string.sp_app),
                frag.context.getString(R.string.sp_country_type));
        if (countryType != 0 && countryType != 4 && countryType != 1 && countryType != 2) {
            if (realm.where(IncomeTaxObject.class).findAll().size() > 0) {
                Context prefsContext = frag.context;
                // The word "year" is removed so the remaining text is left for the four-digit
                // search and the type matching. The case-insensitive test is followed by a
                // case-sensitive replace, so "Year" passes the test but is not removed.
                if (command.toLowerCase().contains("year")) {
                    query = command.replace("year", "");
                }
                SharedPreferences.getInteger(prefsContext, frag.getString(R.string.sp_app),
                        frag.getString(R.string.sp_country_type));
                // find() takes the first run of four digits. "income tax 2021 salary" yields 2021,
                // and a longer number such as 20215 also yields 2021.
                Matcher matcher = Pattern.compile("(\\d{4})").matcher(query);
                if (matcher.find()) {
                    int year = Integer.parseInt(matcher.group());
                    if (realm.where(IncomeTaxObject.class).equalTo("year", Integer.valueOf(year)).findAll().size() > 0) {
                        RealmResults<IncomeTaxObject> results = realm.where(IncomeTaxObject.class)
                                .equalTo("year", Integer.valueOf(year)).findAll();
                        String matchedType = " ";
                        boolean typeFound = false;
                        int index;
                        // Records for the year are scanned until one has a type contained in the
                        // lowercased query; that type is sent to the listener.
                        for (index = 0; index < results.size() && !typeFound; index++) {
                            int typeIndex = 0;
                            while (typeIndex < results.get(index).realmGet$TYPEcN().size()) {
                                String type;
                                // When the record or its type list is missing, the type becomes an
                                // empty string. Any query contains an empty string, so that path
                                // counts as a match.
                                if (results.get(index) != null
                                        && results.get(index).realmGet$TYPEcN() != null
                                        && results.get(index).realmGet$TYPEcN() != null) {
                                    type = results.get(index).realmGet$TYPEcN().get(typeIndex);
                                } else {
                                    type = "";
                                }
                                if (query.toLowerCase().contains(type)) {
                                    frag.commandListener.Passing_IncomeTax_ToDashboard(year, type);
                                    matchedType = type;
                                    typeFound = true;
                                    // This break leaves the inner type loop, and the outer record
                                    // loop then stops because typeFound is set.
                                    break;
                                }
                                typeIndex++;
                            }
                        }
                        // Only when no record's type matched does resolveIncomeTaxType map the
                        // phrase to a form code.
                        if (!typeFound) {
                            frag.resolveIncomeTaxType(query, year, typeFound, matchedType, realm, false);
                        }
                    } else {
                        frag.commandListener.checking_Calling_FromDashboard("income tax ");
                    }
                } else {
                    frag.commandListener.checking_Calling_FromDashboard("income tax");
                }
            } else {
                frag.commandListener.checking_Calling_FromDashboard("income tax ");
            }
        } else if (realm.where(IncomeTaxResponseObject.class).findAll().size() > 0) {
            Context prefsContext = frag.context;
            if (command.toLowerCase().contains("year")) {
                query = command.replace("year", "");
            }
            int selectedCountryType = SharedPreferences.getInteger(prefsContext,
                    frag.getString(R.string.sp_app),
                    frag.getString(R.string.sp_country_type));
            Matcher matcher = Pattern.compile("(\\d{4})").matcher(query);
            if (matcher.find()) {
                int year = Integer.parseInt(matcher.group());
                // Country type 1 accepts a match on either year or yearN. Every other type in this
                // branch matches on yearN only.
                if (selectedCountryType == 1) {
                    if (realm.where(IncomeTaxResponseObject.class).equalTo("year", Integer.valueOf(year)).or()
                            .equalTo("yearN", Integer.valueOf(year)).findAll().size() > 0) {
                        frag.showIncomeTaxResults(realm.where(IncomeTaxResponseObject.class).equalTo("year", Integer.valueOf(year))
                                .or().equalTo("yearN", Integer.valueOf(year)).findAll(), query, year, realm);
                    } else if (year != 0) {
                        frag.commandListener.checking_Calling_FromDashboard("income tax " + year);
                    } else {
                        frag.commandListener.checking_Calling_FromDashboard("income tax ");
                    }
                } else {
                    new ArrayList<>();
                    if (realm.where(IncomeTaxResponseObject.class).equalTo("yearN", Integer.valueOf(year)).findAll()
                            .size() > 0) {
                        frag.showIncomeTaxResults(realm.where(IncomeTaxResponseObject.class).equalTo("yearN", Integer.valueOf(year))
                                .findAll(), query, year, realm);
                    } else if (year != 0) {
                        frag.commandListener.checking_Calling_FromDashboard("income tax " + year);
                    } else {
                        frag.commandListener.checking_Calling_FromDashboard("income tax ");
                    }
                }
            } else {
                frag.commandListener.checking_Calling_FromDashboard("income tax");
            }
        } else {
            frag.commandListener.checking_Calling_FromDashboard("income tax ");
        }
    }

    /**
     * Returns the word that follows the last word of the phrase, found at its first occurrence in
     * the sentence. With "apply leave on 5th may" and phrase "leave on", the index of "on" is 2
     * and the result is "5th". The result is null when the word is absent, or when it is the last
     * word and the lookup runs off the end.
     */
    public static String getNextWord(String sentence, String phrase) {
        String result = null;
        try {
            // Splits on single spaces only, so double spaces produce empty entries that shift the
            // positions.
            List list = Arrays.asList(sentence.split(" "));
            List phraseWords = Arrays.asList(phrase.split(" "));
            int indexOf = list.indexOf(phraseWords.get(phraseWords.size() - 1));
            if (indexOf != -1) {
                indexOf++;
                result = (String) list.get(indexOf);
            }
        } catch (Exception e) {
            // no following word: result stays null
        }
        return result;
    }

    /**
     * Mirror of getNextWord that returns the word before the phrase's last word. The result is
     * null when that word is absent or is the first word, since index -1 throws and the exception
     * is caught.
     */
    public static String getPreviousWord(String sentence, String phrase) {
        String result = null;
        try {
            List list = Arrays.asList(sentence.split(" "));
            List phraseWords = Arrays.asList(phrase.split(" "));
            int indexOf = list.indexOf(phraseWords.get(phraseWords.size() - 1));
            if (indexOf != -1) {
                indexOf--;
                result = (String) list.get(indexOf);
            }
        } catch (Exception e) {
            // no preceding word: result stays null
        }
        return result;
    }

    /**
     * Matches the command against the document names of the stored policies, case-insensitively,
     * and sends the first contained name to the listener. With no policies stored, the listener
     * gets the "policy" fallback instead.
     */
    public static void handlePolicyCommand(DashboardBottomSheetCommandsFrag frag, Realm realm, String command) {
        if (realm.where(PolicyObject.class).count() > 0L) {
            RealmResults<PolicyObject> results = realm.where(PolicyObject.class).findAll();
            int index;
            for (index = 0; index < results.size(); index++) {
                PolicyObject object = results.get(index);
                if (command.toLowerCase().contains(object.realmGet$docNameOnly().toLowerCase())) {
                    frag.commandListener.Passing_Policy_ToDashboard(object.realmGet$docNameOnly());
                    break;
                }
            }
            // Reached only when no policy name matched, because a match breaks out early.
            if (index == results.size()) {
                // Asks again for a correct name. The status text, wave animation and hint are
                // updated, and the recognizer is destroyed before the prompt is spoken and
                // restartSpeech() begins a new listening session.
                frag.statusText.setText("Incorrect policy name,Tell me correct policy name");
                frag.waveView.speechPaused();
                frag.hintView.setText("Hint: open notification policy");
                frag.speechRecognizer.destroy();
                speak("Incorrect policy name,Tell me correct policy name");
                frag.restartSpeech();
            }
            return;
        }
        frag.commandListener.checking_Calling_FromDashboard("policy");
    }

    /**
     * Resolves a payslip from the year, month and pay type found in the command. Each stage that
     * finds nothing sends either "payslip" or "payslip <year>" to the listener instead. Any year
     * found is stored in selectedYear, so a later command can leave the year out.
     */
    public static void handlePayslipCommand(DashboardBottomSheetCommandsFrag frag, Realm realm, String command) {
        if (realm.where(PayslipObject.class).count() > 0L) {
            // The remembered year is appended after the command, and find() returns the first
            // match, so a year spoken now takes priority. For "payslip march" with selectedYear
            // "2021", the query is "payslip march 2021" and the year is 2021. For "payslip 2022
            // march", the query is "payslip 2022 march 2021" and the year is 2022.
            String query = StringAppender.builderOf(command, " ").append(frag.selectedYear).toString();
            Matcher matcher = Pattern.compile("(\\d{4})").matcher(query);
            if (matcher.find()) {
                frag.selectedYear = matcher.group(1);
                if (realm.where(PayslipObject.class).equalTo("year", frag.selectedYear).findAll().size() > 0) {
                    // The year is compared as a string. Existence is checked with equalTo, but the
                    // records themselves are fetched with contains.
                    RealmResults<PayslipObject> results = realm.where(PayslipObject.class).contains("year", "" + frag.selectedYear).findAll();
                    int typeIndex = 0;
                    int monthIndex;
                    for (monthIndex = 0; monthIndex < results.size(); monthIndex++) {
                        // monthNames, monthHint and payslipList are only appended to here, never
                        // cleared. They grow with each record scanned before the month matches,
                        // across repeated commands.
                        frag.monthNames.add(results.get(monthIndex).realmGet$stringMonth().toLowerCase());
                        frag.monthHint = frag.monthHint + " " + results.get(monthIndex).realmGet$stringMonth().toLowerCase();
                        frag.payslipList.add(results.get(monthIndex));
                        if (query.toLowerCase()
                                .contains(results.get(monthIndex).realmGet$stringMonth().toLowerCase())) {
                            frag.monthState = "monthFound";
                            frag.foundMonth = results.get(monthIndex).realmGet$stringMonth().toLowerCase();
                            // The pay type is searched over the year's records for the matched
                            // month, and every value sent comes from the typeIndex record.
                            for (; typeIndex < results.size(); typeIndex++) {
                                // Every "and" in the query is rewritten to "end" before the pay
                                // types are compared.
                                if (results.get(typeIndex).realmGet$stringMonth().equalsIgnoreCase(frag.foundMonth)
                                        && query.replace("and", "end").toLowerCase()
                                        .contains(results.get(typeIndex).realmGet$payType().toLowerCase())) {
                                    frag.categoryState = "categoryFound";
                                    frag.commandListener.Passing_Payslip_ToDashboard(frag.selectedYear,
                                            results.get(typeIndex).realmGet$stringMonth(),
                                            results.get(typeIndex).realmGet$payType(),
                                            results.get(typeIndex).realmGet$payTypeID(),
                                            results.get(typeIndex).realmGet$month());
                                    break;
                                }
                            }
                            // categoryState is not reset in this method. Once an earlier command
                            // has set it to categoryFound, this fallback is skipped.
                            if (typeIndex == results.size() && !frag.categoryState.equals("categoryFound")) {
                                frag.commandListener.checking_Calling_FromDashboard("payslip " + frag.selectedYear);
                            }
                            break;
                        }
                    }
                    // True only when no record's month name appeared in the query, because a month
                    // match breaks out early.
                    if (monthIndex == results.size()) {
                        frag.commandListener.checking_Calling_FromDashboard("payslip " + frag.selectedYear);
                    }
                    return;
                }
                frag.commandListener.checking_Calling_FromDashboard("payslip");
            } else {
                frag.commandListener.checking_Calling_FromDashboard("payslip");
            }
        } else {
            frag.commandListener.checking_Calling_FromDashboard("payslip");
        }
    }

    /**
     * Splits the text just after the character at position, since end is position + 1, and passes
     * the head, the insert and the builder to appendRange. The remainder follows a single space.
     * substring throws if position + 1 is greater than the text length.
     */
    public static String insertString(String text, String insert, int position) {
        StringBuilder builder = new StringBuilder();
        int end = position + 1;
        TextBuilderUtils.appendRange(text, 0, end, builder, insert);
        return builder.append(" ").append(text.substring(end)).toString();
    }

    /**
     * Same split as insertString, but the remainder follows two spaces.
     */
    public static String insertStringWhenDateGetFirst(String text, String insert, int position) {
        StringBuilder builder = new StringBuilder();
        int end = position + 1;
        TextBuilderUtils.appendRange(text, 0, end, builder, insert);
        return builder.append("  ").append(text.substring(end)).toString();
    }

    /**
     * Its body matches insertString, so the same arguments produce the same output.
     */
    public static String insertStringWhenDateGetFirstOppositeMonth(String text, String insert, int position) {
        StringBuilder builder = new StringBuilder();
        int end = position + 1;
        TextBuilderUtils.appendRange(text, 0, end, builder, insert);
        return builder.append(" ").append(text.substring(end)).toString();
    }

    /**
     * True when word, trimmed, appears in text with no letter or digit directly before or after it.
     */
    private static boolean containsWord(String text, String word) {
        return Pattern.compile("(?<![a-z0-9])" + Pattern.quote(word.trim()) + "(?![a-z0-9])")
                .matcher(text.toLowerCase()).find();
    }

    /**
     * Decides whether spoken text asks for a tax rate or a tax form, using substring tests on the
     * lowercased query, with short keywords of the longer set matched only as whole words. The
     * isResult flag selects between the longer keyword set and a shorter set, and the shorter set
     * also checks the raw command for "ir8a".
     */
    public static boolean isIncomeTaxRateQuery(String query, String command, boolean isResult) {
        if (isResult) {
            if (query.toLowerCase().contains("meeting") && query.toLowerCase().contains("meeting room") && query.toLowerCase().contains("calendar")
            ) {
                query.toLowerCase().contains("training");
            }

            // The greeting phrase is rejected before any keyword test, so a query containing it
            // returns false even if it also holds a keyword.
            if (query.toLowerCase().contains("hello how can i help")) {

                return false;
            }
            return query.toLowerCase().contains("ir8a") || query.toLowerCase().contains("high rated") || query.toLowerCase().contains("high rate") || query.toLowerCase().contains("higher rate") || query.toLowerCase().contains("naya atm") ||
                    query.toLowerCase().contains("rating") || containsWord(query, "rate") || query.toLowerCase().contains("ir8s") || query.toLowerCase().contains("income tax rate ay")
                    || query.toLowerCase().contains("tyre rate") || query.toLowerCase().contains("ir 560")|| query.toLowerCase().contains("high test")|| query.toLowerCase().contains("ir21")
                    || query.toLowerCase().contains("haier 21")|| query.toLowerCase().contains("iata") || query.toLowerCase().contains("ir 568") ||
                    containsWord(query, " ca") && !query.toLowerCase().contains("meeting") && !query.toLowerCase().contains("meeting room") && !query.toLowerCase().contains("calendar") && !query.toLowerCase().contains("training")
                            || containsWord(query, "me a")|| query.toLowerCase().contains("iit")|| query.toLowerCase().contains("ir84")|| query.toLowerCase().contains("ir 84")|| query.toLowerCase().contains("ir atm")
                            || query.toLowerCase().contains("income tax ay 20-21")|| query.toLowerCase().contains("irc 6")|| query.toLowerCase().contains("ir56b")
                    || query.toLowerCase().contains("irc 6b")|| query.toLowerCase().contains("ir 56 b")|| query.toLowerCase().contains("ir56 b")|| containsWord(query, "eta")|| query.toLowerCase().contains("ir 80")
                            || query.toLowerCase().contains("ir ada")|| containsWord(query, "ir a")|| query.toLowerCase().contains("ir 560")|| query.toLowerCase().contains("ir 56E") || containsWord(query, "ca") && !query.toLowerCase().contains("meeting") && !query.toLowerCase().contains("meeting room") && !query.toLowerCase().contains("calendar") && !query.toLowerCase().contains("training") || query.toLowerCase().contains("ir 56 e")
                            || query.toLowerCase().contains("ir56")|| query.toLowerCase().contains("ir 564")|| query.toLowerCase().contains("ir 56 cm")|| query.toLowerCase().contains("irc 6 cm")|| query.toLowerCase().contains("irc 6 a.m.")
                    || query.toLowerCase().contains("ir 56m")|| query.toLowerCase().contains("ir 56 m")|| query.toLowerCase().contains("ir 560 f")|| query.toLowerCase().contains("ir 56 f")|| containsWord(query, "ea ")
                    || containsWord(query, "ay")|| containsWord(query, "e a")|| query.toLowerCase().contains("e.a")|| query.toLowerCase().contains("ir5 6e")|| query.toLowerCase().contains("irc 60")   || query.toLowerCase().contains("ir 5 6 e")    || query.toLowerCase().contains("ir 56")
                    ;
        } else {
            return command.contains("ir8a") || query.toLowerCase().contains("ir8a") || query.toLowerCase().contains("high rated") || query.toLowerCase().contains("high rate") || query.toLowerCase().contains("higher rate") || query.toLowerCase().contains("income tax ay 20-21") ||
                    query.toLowerCase().contains("rating") || query.toLowerCase().contains("rate") || query.toLowerCase().contains("iata") || query.toLowerCase().contains("iit") || query.toLowerCase().contains("ir84") || query.toLowerCase().contains("income tax rate ay") || query.toLowerCase().contains("naya atm")
                    || query.toLowerCase().contains("ir 84")|| query.toLowerCase().contains("ir atm")|| query.toLowerCase().contains("eta")|| query.toLowerCase().contains("naya rate")
                    || query.toLowerCase().contains("ir 80")
                    || query.toLowerCase().contains("ir ada")|| query.toLowerCase().contains("tyre rate") || query.toLowerCase().contains("ir a")
            ;
        }
    }

    /**
     * Returns the number of days for a month from 1 to 12, using the Gregorian leap rule. A year
     * divisible by 4 is a leap year unless it is divisible by 100 and not by 400. So 2024 and 2000
     * give February 29, while 1900 gives 28. A month outside 1 to 12 returns 0.
     */
    public static int daysInMonth(int year, int month) {
        int yearMod4 = year % 4;
        int days = 0;
        int leapYear = yearMod4 == 0 && year % 100 != 0 || year % 400 == 0 ? 1 : 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = leapYear != 0 ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            default:
                break;
        }
        return days;
    }

    /**
     * Maps a full English month name, or a short form that containsMonthName looks for,
     * case-insensitively, to its number from 1 to 12. Unknown text gives 0.
     */
    public static int monthToNumber(String monthName) {
        String month = monthName.toLowerCase();
        // Starts at 11 because the november case leaves the value unchanged instead of setting it.
        int number = 11;
        switch (month) {
            case "september", "sept":
                number = 9;
                break;
            case "january", "jan":
                number = 1;
                break;
            case "october", "oct":
                number = 10;
                break;
            case "august", "aug":
                number = 8;
                break;
            case "february", "feb":
                number = 2;
                break;
            case "may":
                number = 5;
                break;
            case "july":
                number = 7;
                break;
            case "june":
                number = 6;
                break;
            case "april", "apr":
                number = 4;
                break;
            case "march", "mar":
                number = 3;
                break;
            case "december", "dec":
                number = 12;
                break;
            case "november", "nov":
                break;
            default:
                number = 0;
                break;
        }
        return number;
    }

    /**
     * Returns true when the text contains any month prefix as a substring, so "march" is caught by
     * "mar" and "sept" by "sept". The full-name tests repeat the shorter prefixes already checked.
     */
    public static boolean containsMonthName(String text) {
        return text.toLowerCase().contains("jan") || text.toLowerCase().contains("feb") || text.toLowerCase().contains("mar")
                || text.toLowerCase().contains("apr") || text.toLowerCase().contains("april")
                || text.toLowerCase().contains("may") || text.toLowerCase().contains("june")
                || text.toLowerCase().contains("july") || text.toLowerCase().contains("aug")
                || text.toLowerCase().contains("august") || text.toLowerCase().contains("sept")
                || text.toLowerCase().contains("september") || text.toLowerCase().contains("oct")
                || text.toLowerCase().contains("october") || text.toLowerCase().contains("nov")
                || text.toLowerCase().contains("november") || text.toLowerCase().contains("dec")
                || text.toLowerCase().contains("december");
    }

    /**
     * Implemented by the dashboard host. The handlers call the Passing_ methods with resolved
     * values and checking_Calling_FromDashboard with a category string when the command could not
     * be fully resolved.
     * The income tax code calls Passing_IncomeTax_ToDashboard with the spoken number and a
     * resolved type, and falls back to checking_Calling_FromDashboard with "income tax " plus the
     * number when no type can be confirmed.
     */
    public interface DashBoardCommandListener {

        void checking_Calling_FromDashboard(String checkingFrom);

        void checking_Calling_FromDashboardOtp(String checkingFrom, Realm realm);

        void Passing_Policy_ToDashboard(String docNameOnly);

        /**
         * Month is the stored month name, and Month_Index is the record's numeric month.
         */
        void Passing_Payslip_ToDashboard(String Year, String Month, String PayType, String payTypeID, int Month_Index);

        /**
         * Year is the parsed four-digit year, and type is the stored type string that was found in
         * the query.
         */
        void Passing_IncomeTax_ToDashboard(int Year, String type);
    }

    /*
     * Reads one transcribed utterance inside a bottom-sheet voice dialog that gathers leave or claim
     * details, and fills in what is still missing. processVoiceCommand uses the word returned by
     * getNextWord to choose a path. A range keyword sets up date matchers over the rest of the
     * sentence and hands off to handleSpeechCommand. Otherwise it pulls a rupee or dollar amount and a
     * reason clause from the text, reports them through leaveCommandListener, and dismisses the sheet.
     * CheckPopulatingValues works from values already gathered: it rebuilds transcript line by line,
     * then calls askForDay, askClaimAmount or askReason, or starts recognition, depending on which
     * value is empty. State is shared through fields: transcript and statusText show the running
     * summary, flagText and speechState record the answer expected next, and the static defaultFlag
     * carries across instances.
     */
    /**
     * A bottom-sheet dialog fragment, so the dismiss() calls below close the sheet once an answer has
     * been handed to leaveCommandListener. Implementing RecognitionListener lets the instance itself
     * act as a speech recognizer callback target.
     */

    /**
     * The result of getNextWord(input, term) picks the branch. Null leads to the amount and reason
     * search at the end. The values "to", " 2", a leading '2', "till" and "and" lead to
     * handleSpeechCommand after the date matchers are set. Any other value goes to the amount and
     * reason search in the middle. getFlag matters only on the null path without a pending ML
     * claim, where it decides between reading a reason from input and asking for one.
     */
    public final void processVoiceCommand(String input, String term, boolean getFlag, InputPassPojo inputPassPojo) {
        Pattern.compile("(\\d{1,2}(th|rd|st|nd|))").matcher(input);

        inputPojo = inputPassPojo;
        inputPassPojo.getReasonName();

        // A null result sends control to the outer else branch. The checks below call getNextWord
        // again with the same arguments instead of reusing this value.
        String resultedWord = getNextWord(input, term);
        // Becomes "true" only in the getFlag reason loop, where it ends the loop at the pass after
        // a keyword is found.
        String res = "false";

        if (resultedWord != null) {
            // date from to logic
            if (Objects.requireNonNull(getNextWord(input, term)).equalsIgnoreCase("to")) {
                int toIndex = input.indexOf(" to");

                // toIndex + 2 skips the leading space and the first letter of "to", so the tail
                // still starts with "o". Example: "leave from 5th march to 8th march" gives
                // toIndex 20 and subsentence1 "o 8th march". When " to" is absent, indexOf returns
                // -1 and the tail starts at index 1.
                String subsentence1 = input.substring(toIndex + 2, input.length());
                // The empty last alternative in (th|rd|st|nd|) makes the suffix optional, so both
                // "8" and "8th" match. monthDayMatcher expects a word of up to ten word characters
                // followed by a day, such as "march 8th". fullDateMatcher expects a day, a word and
                // four digits.
                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                // This second assignment replaces the matcher made two lines up. dayMonthMatcher
                // therefore ends as a day followed by a word with no year, such as "8th march",
                // while the form with a year stays in fullDateMatcher.
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                // The matcher fields are set before this call, and the original input and term are
                // passed on unchanged.
                handleSpeechCommand(inputPassPojo, input, term);

            } else if (Objects.requireNonNull(getNextWord(input, term)).equalsIgnoreCase(" 2")) {
                // Same steps as the "to" branch, for a follower equal to " 2" ignoring case. Here
                // toIndex + 2 skips both the space and the digit, so "5th march 2 8th march" gives
                // toIndex 9 and the tail " 8th march".
                int toIndex = input.indexOf(" 2");

                String subsentence1 = input.substring(toIndex + 2, input.length());
                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                handleSpeechCommand(inputPassPojo, input, term);


            } else if (Character.compare(getNextWord(input, term).charAt(0), '2') == 0) {
                // Taken when the follower's first character is '2'; an empty follower would make
                // charAt(0) throw. toIndex is the '2' that opens the word after the term's last
                // word, so a '2' inside the end date does not move the cut.
                int toIndex = input.indexOf(" 2", input.indexOf(term.substring(term.lastIndexOf(" ") + 1))) + 1;

                String subsentence1 = input.substring(toIndex + 1, input.length());


                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                handleSpeechCommand(inputPassPojo, input, term);

            } else if (Objects.requireNonNull(getNextWord(input, term)).equalsIgnoreCase("till")) {
                // Same steps keyed on "till". The +2 skips the space and the "t", so the tail
                // begins with "ill".
                int toIndex = input.indexOf(" till");

                String subsentence1 = input.substring(toIndex+2, input.length());


                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                handleSpeechCommand(inputPassPojo, input, term);

            } else if (Objects.requireNonNull(getNextWord(input, term)).equalsIgnoreCase("and")) {
                // Same steps keyed on "and". The tail begins with "nd" after the skipped space and
                // "a".
                int toIndex = input.indexOf(" and");

                String subsentence1 = input.substring(toIndex+2, input.length());


                monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);
                handleSpeechCommand(inputPassPojo, input, term);

            } else {
                // Reached when the follower is none of the range keywords; the current transcript
                // is shown first.
                statusText.setText(transcript);


                // leaveFlag is compared with equals, so it must be non-null on this path.
                if (leaveFlag.equals("true")) {
                    // A fixed 13 characters are cut from the front of input. Input shorter than 13
                    // characters throws StringIndexOutOfBoundsException.
                    String subsentence1 = input.substring(13, input.length());

                    monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(subsentence1);
                    dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                    fullDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(subsentence1);
                    dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(subsentence1);

                    handleSpeechCommand(inputPassPojo, input, term);

                } else {

                    // Holds unless the group code is "ML" and claimFlags[0] is set. In that case
                    // only a reason keyword is searched, and the method returns after the loop.
                    // Past this block, the record is always an ML claim with the flag on.
                    if (!inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML") || !claimFlags[0]) {
                        // Keywords are tried in array order, so "because" is found before its
                        // substring "cause" and the reason keeps the full word. The spaces around
                        // " as " keep it from matching inside words such as "has".
                        String agreements[] = new String[]{"because", " as ", "cause", "since", "that", "reason"};
                        for (int i = 0; i < agreements.length; i++) {
                            // a reason was already handed over by an earlier call
                            if (defaultFlag.equals("tuue")) {
                                defaultFlag = "False";
                                return;
                            }
                            // Matching runs on a lower-cased copy while m.start() indexes the
                            // original input, which relies on lower-casing keeping the length.
                            // Example: "Sick because of fever" finds "because" at index 5, and 5
                            // is the start passed on.
                            Matcher m = Pattern.compile(agreements[i]).matcher(input.toLowerCase());
                            if (m.find()) {
                                SpokenReasonDelivery.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                // Set before returning, so the next call that reaches this loop
                                // takes the early return above and resets the flag.
                                defaultFlag = "tuue";
                                speak("Ok ,got it ");
                                leaveCommandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                return;
                            }
                        }
                        // Reached only when no keyword matched, so a reason is asked for.
                        askReason();
                        return;
                    }

                    input.split(" ");

                    // Rupee amounts are one to four digits, whitespace, then the lower-case word
                    // "rupees". input is not lower-cased here, so "Rupees" does not match. find
                    // may start inside a longer number, so "12000 rupees" yields "2000 rupees".
                    Matcher mat23 = Pattern.compile("(\\d{1,4}\\srupees)").matcher(input);
                    // Dollar amounts are a literal $ followed by one to four digits, such as
                    // "$50".
                    Matcher mat24 = Pattern.compile("(\\$\\d{1,4})").matcher(input);

                    String[] reasonlst = new String[]{"because", " as ", "cause", "since", "that", "reason"};

                    // Rupees are tried first. The dollar pattern is searched only when no rupee
                    // amount is found.
                    if (mat23.find()) {
                        String datevalue = mat23.group(1);
                        // Splitting "500 rupees" on a space puts "500" at index 0, and that is the
                        // amount passed on.
                        String strrupees[] = datevalue.split(" ");
                        leaveCommandListener.claim_Amout(strrupees[0]);


                        String strrrupees = strrupees[0];
                        // Adds the amount and its unit to the transcript on a new line, and the
                        // result replaces transcript.
                        String result = FieldChainBuilder.appendWithUnit(new StringBuilder().append(transcript).append("\n"), strrrupees, "rupees");

                        transcript = result;

                        statusText.setText(transcript);


                        inputPojo = inputPassPojo;
                        String FlagStatus = "False";
                        // FlagStatus ends the loop once a keyword has matched. The check sits at
                        // the top of the next pass, so it is read only after every occurrence of
                        // the matching keyword has been handled.
                        for (int reasonlist = 0; reasonlist < reasonlst.length; reasonlist++) {
                            if (FlagStatus.equals("True")) {
                                return;
                            }
                            Matcher m = Pattern.compile(reasonlst[reasonlist]).matcher(input.toLowerCase());
                            // The block runs once per occurrence of the current keyword. A keyword
                            // that appears twice repeats speak, the delivery, passing_Bundle and
                            // dismiss.
                            while (m.find()) {

                                String answer = "Ok ,got it";
                                speak(answer);
                                SpokenReasonDelivery.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                FlagStatus = "True";

                            }
                        }
                        if (FlagStatus.equals("False")) {
                            askReason();
                        }

                    } else if (mat24.find()) {

                        // group(1) keeps the $, as in "$50". replace strips it, so claim_Amout
                        // receives "50".
                        String strdollors = mat24.group(1);
                        strdollors.split("");
                        leaveCommandListener.claim_Amout(strdollors.replace("$", ""));

                        // The transcript line puts the unit after the number, so "$50" is shown as
                        // "50$".
                        String result1 = transcript + "\n" + strdollors.replace("$", "");
                        String dollors = "$";
                        transcript = result1 + dollors;
                        statusText.setText(transcript);


                        inputPojo = inputPassPojo;
                        String FlagStatus = "False";
                        for (int reasonlist = 0; reasonlist < reasonlst.length; reasonlist++) {
                            if (FlagStatus.equals("True")) {
                                return;
                            }
                            Matcher m = Pattern.compile(reasonlst[reasonlist]).matcher(input.toLowerCase());
                            while (m.find()) {

                                String answer = "Ok ,got it";
                                speak(answer);
                                SpokenReasonDelivery.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                FlagStatus = "True";

                            }

                        }
                        if (FlagStatus.equals("False")) {
                            askReason();
                        }
                    } else {
                        // str collects every number found among the words of the input, one per
                        // line. statusText shows str rather than the transcript.
                        String str = "";
                        if (input.toLowerCase().contains("amount")) {
                            String[] input21 = input.split(" ");
                            for (int i11 = 0; i11 < input21.length; i11++) {
                                // Each word is searched for up to four digits, so "250rs"
                                // contributes "250" and "amount" contributes nothing.
                                Matcher mat21 = Pattern.compile("(\\d{1,4})").matcher(input21[i11]);
                                if (mat21.find()) {


                                    String dtStart1 = mat21.group(1);
                                    str = str + dtStart1 + "\n";
                                    statusText.setText(str);

                                }
                            }
                            // flagText and speechState record that an amount is the expected
                            // answer before the delayed runnable fires.
                            speak("choose claim amount");
                            flagText = "claimamount";
                            speechState = "SpeechIntroDone";


                            // new Handler() binds to the calling thread's Looper, so this must run
                            // on a thread that has one, such as the main thread.
                            // ClaimAmountPromptRunnable receives this fragment and runs 1500 ms
                            // later.
                            new Handler().postDelayed(new ClaimAmountPromptRunnable(this), 1500);


                        } else if (inputPassPojo.getPayTypeCode().equalsIgnoreCase("N")) {
                            // Pay type "N" with no amount found: the failure is spoken, the
                            // example hint is shown, and the same expected-answer state is set
                            // before ClaimHintRunnable is posted.
                            String failednoans = "oops i dont get claim amount";
                            speak(failednoans);
                            flagText = "claimamount";
                            speechState = "SpeechIntroDone";


                            // To show hint
                            hintView.setText("Hint: 50 dollars");
                            new Handler().postDelayed(new ClaimHintRunnable(this), 1500);

                        } else if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0] == true) {
                            statusText.setText(transcript);
                            askClaimAmount(inputPassPojo);

                        } else {

                            String agreements[] = new String[]{"because", " as ", "cause", "since", "that", "reason"};
                            String FlagStatus = "False";
                            for (int i = 0; i < agreements.length; i++) {
                                if (FlagStatus.equals("True")) {
                                    return;
                                }
                                Matcher m = Pattern.compile(agreements[i]).matcher(input.toLowerCase());
                                while (m.find()) {

                                    String reserr = "Ok ,got it";
                                    speak(reserr);
                                    SpokenReasonDelivery.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPassPojo);
                                    dismiss();
                                    FlagStatus = "True";

                                }


                            }
                            if (FlagStatus.equals("False")) {
                                askReason();
                            }
                        }
                    }
                }
            }
        } else {
            String str = "";
            // getNextWord returned null. With an ML group and claimFlags[0] set, the same rupee,
            // dollar and "amount" checks as above run. Otherwise the text is treated as a reason
            // answer.
            if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0] == true) {
                input.split(" ");

                Matcher mat23 = Pattern.compile("(\\d{1,4}\\srupees)").matcher(input);
                Matcher mat24 = Pattern.compile("(\\$\\d{1,4})").matcher(input);

                String[] reasonlst = new String[]{"because", " as ", "cause", "since", "that", "reason"};

                if (mat23.find()) {
                    String datevalue = mat23.group(1);
                    String strrupees[] = datevalue.split(" ");
                    leaveCommandListener.claim_Amout(strrupees[0]);


                    String strrrupees = strrupees[0];
                    String result = FieldChainBuilder.appendWithUnit(new StringBuilder().append(transcript).append("\n"), strrrupees, "rupees");

                    transcript = result;

                    statusText.setText(transcript);


                    inputPojo = inputPassPojo;
                    String FlagStatus = "False";
                    for (int reasonlist = 0; reasonlist < reasonlst.length; reasonlist++) {
                        if (FlagStatus.equals("True")) {
                            return;
                        }
                        Matcher m = Pattern.compile(reasonlst[reasonlist]).matcher(input.toLowerCase());
                        while (m.find()) {

                            String answer = "Ok ,got it";
                            speak(answer);
                            SpokenReasonDelivery.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                            leaveCommandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            FlagStatus = "True";

                        }
                    }
                    if (FlagStatus.equals("False")) {
                        askReason();
                    }

                } else if (mat24.find()) {

                    String strdollors = mat24.group(1);
                    strdollors.split("");
                    String result1 = strdollors.replace("$", "");
                    leaveCommandListener.claim_Amout(result1);

                    // Builds the same "50$" layout as the earlier dollar branch, in one step.
                    transcript = transcript + "\n" + result1 + "" + "$";
                    statusText.setText(transcript);


                    inputPojo = inputPassPojo;
                    String FlagStatus = "False";
                    for (int reasonlist = 0; reasonlist < reasonlst.length; reasonlist++) {
                        if (FlagStatus.equals("True")) {
                            return;
                        }
                        Matcher m = Pattern.compile(reasonlst[reasonlist]).matcher(input.toLowerCase());
                        while (m.find()) {

                            String answer = "Ok ,got it";
                            speak(answer);
                            SpokenReasonDelivery.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                            leaveCommandListener.passing_Bundle(inputPassPojo);
                            dismiss();
                            FlagStatus = "True";

                        }

                    }
                    if (FlagStatus.equals("False")) {
                        askReason();
                    }
                } else if (input.toLowerCase().contains("amount")) {
                    String[] input1 = input.split(" ");

                    for (int i = 0; i < input1.length; i++) {
                        Matcher mat21 = Pattern.compile("(\\d{1,4})").matcher(input1[i]);
                        if (mat21.find()) {


                            String dtStart = mat21.group(1);
                            str = str + dtStart + "\n";
                            statusText.setText(str);

                        }
                    }
                    speak("choose claim amount");
                    flagText = "claimamount";
                    speechState = "SpeechIntroDone";


                    // ClaimAmountPromptFallbackRunnable is posted on this path, with the same
                    // Handler and 1500 ms timing as the earlier prompt.
                    new Handler().postDelayed(new ClaimAmountPromptFallbackRunnable(this), 1500);


                } else {


                    // This sits inside the ML branch, so "N" here means an ML claim with neither
                    // an amount nor the word "amount".
                    if (inputPassPojo.getPayTypeCode().equalsIgnoreCase("N")) {
                        String failednoans = "oops i dont get claim amount";
                        speak(failednoans);
                        hintView.setText("Hint: 50 dollars");
                        flagText = "claimamount";
                        speechState = "SpeechIntroDone";


                        // To show hint

                        new Handler().postDelayed(new ClaimHintFallbackRunnable(this), 1500);

                    } else if (inputPassPojo.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0] == true) {
                        statusText.setText(transcript);
                        askClaimAmount(inputPassPojo);

                    } else {

                        String agreements[] = new String[]{"because", " as ", "cause", "since", "that", "reason"};
                        String FlagStatus = "False";
                        for (int i = 0; i < agreements.length; i++) {
                            if (FlagStatus.equals("True")) {
                                return;
                            }
                            Matcher m = Pattern.compile(agreements[i]).matcher(input.toLowerCase());
                            while (m.find()) {

                                String reserr = "Ok ,got it";
                                speak(reserr);
                                SpokenReasonDelivery.deliverReasonSuffix(input, m.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPassPojo);
                                dismiss();
                                FlagStatus = "True";

                            }


                        }
                        if (FlagStatus.equals("False")) {
                            askReason();
                        }
                    }
                }
            } else {
                // Non-claim path: the transcript is shown, then getFlag decides between reading a
                // reason from this input and asking for one.
                statusText.setText(transcript);


                if (getFlag) {
                    String agreements[] = new String[]{"because", " as ", "cause", "since", "that", "reason"};

                    // Runs six passes, i = 0 to 5, one per keyword.
                    for (int i = 0; i <= 5; i++) {
                        // On the last pass "Ok ,got it" is spoken and the sheet dismissed before
                        // res is checked. This block therefore also runs after a match on "that"
                        // at index 4, while a match at index 0 to 3 returns on the following pass
                        // instead.
                        if (i == 5) {
                            String reserr = "Ok ,got it";
                            speak(reserr);
                            dismiss();
                        }
                        if (res.equals("true")) {
                            return;
                        }
                        Matcher m = Pattern.compile(agreements[i]).matcher(input.toLowerCase());
                        while (m.find()) {

                            // The reason runs from the keyword to the end of the input, keyword
                            // included: "sick because of fever" gives "because of fever".
                            String selectres = input.substring(m.start(), input.length());

                            leaveCommandListener.reason(selectres);

                            String answer = "Ok ,got it ";
                            speak(answer);

                            leaveCommandListener.passing_Bundle(inputPassPojo);
                            dismiss();

                            res = "true";

                        }

                    }
                } else {
                    // Without getFlag the record is stored and a reason is requested; input is not
                    // searched.
                    inputPojo = inputPassPojo;
                    askReason();


                }
            }
        }


    }

    /**
     * Replaces one spelled number word with its digit form, so "march first" becomes "march 1st".
     * The tests run top to bottom and stop at the first word found as a substring; every
     * occurrence of that one word is replaced. Text with none of the words comes back unchanged,
     * and null throws at the first contains call.
     */
    public String ChangNumberFormat(String res) {
        if (res.contains("first")) {

            String strNext = res.replace("first", "1st");
            res = strNext;

        } else if (res.contains("second")) {

            String strNext = res.replace("second", "2nd");
            res = strNext;

        } else if (res.contains("third")) {

            String strNext = res.replace("third", "3rd");
            res = strNext;

        } else if (res.contains("fourth")) {

            String strNext = res.replace("fourth", "4th");
            res = strNext;

        } else if (res.contains("fifth")) {

            String strNext = res.replace("fifth", "5th");
            res = strNext;

        } else if (res.contains("sixth")) {

            String strNext = res.replace("sixth", "6th");
            res = strNext;

        } else if (res.contains("seventh")) {

            String strNext = res.replace("seventh", "7th");
            res = strNext;

        } else if (res.contains("eleven")) {

            String strNext = res.replace("eleven", "11th");
            res = strNext;

        } else if (res.contains("twelve")) {

            String strNext = res.replace("twelve", "12th");
            res = strNext;

        } else if (res.contains("thirteen")) {

            String strNext = res.replace("thirteen", "13th");
            res = strNext;

        } else if (res.contains("fourteen")) {

            String strNext = res.replace("fourteen", "14th");
            res = strNext;

        } else if (res.contains("fifteen")) {

            String strNext = res.replace("fifteen", "15th");
            res = strNext;

        } else if (res.contains("sixteen")) {

            String strNext = res.replace("sixteen", "16th");
            res = strNext;

        } else if (res.contains("seventeen")) {

            String strNext = res.replace("seventeen", "17th");
            res = strNext;

        } else if (res.contains("eighteen")) {

            String strNext = res.replace("eighteen", "18th");
            res = strNext;

        } else if (res.contains("nineteen")) {

            String strNext = res.replace("nineteen", "19th");
            res = strNext;

        } else if (res.contains("twenty one")) {

            String strNext = res.replace("twenty one", "21th");
            res = strNext;

        } else if (res.contains("twenty two")) {

            String strNext = res.replace("twenty two", "22nd");
            res = strNext;

        } else if (res.contains("twenty three")) {

            String strNext = res.replace("twenty three", "23th");
            res = strNext;

        } else if (res.contains("twenty four")) {

            String strNext = res.replace("twenty four", "24th");
            res = strNext;

        } else if (res.contains("twenty five")) {

            String strNext = res.replace("twenty five", "25th");
            res = strNext;

        } else if (res.contains("twenty six")) {

            String strNext = res.replace("twenty six", "26th");
            res = strNext;

        } else if (res.contains("twenty seven")) {

            String strNext = res.replace("twenty seven", "27th");
            res = strNext;

        } else if (res.contains("twenty eight")) {

            String strNext = res.replace("twenty eight", "28th");
            res = strNext;

        } else if (res.contains("twenty nine")) {

            String strNext = res.replace("twenty nine", "29th");
            res = strNext;

        } else if (res.contains("twenty")) {

            String strNext = res.replace("twenty", "20th");
            res = strNext;

        } else if (res.contains("thirty one")) {

            String strNext = res.replace("thirty one", "31st");
            res = strNext;

        } else if (res.contains("thirty")) {

            String strNext = res.replace("thirty", "30th");
            res = strNext;

        } else if (res.contains("eight")) {

            String strNext = res.replace("eight", "8th");
            res = strNext;

        } else if (res.contains("nine")) {

            String strNext = res.replace("nine", "9th");
            res = strNext;

        } else if (res.contains("ten")) {

            String strNext = res.replace("ten", "10th");
            res = strNext;
        }

        return res;
    }

    /**
     * Restores a partly filled record and acts on the first missing value. dateText,
     * claimAmount, hourlyTime and reason are compared with equals, so each one read on the
     * taken path must be non-null. An empty string means the value is still missing.
     */
    public void CheckPopulatingValues(InputPassPojo passedData, String dateText, String claimAmount, String hourlyTime, String reason) {
        if (passedData != null) {
            inputPojo = passedData;

            // adding reason
            transcript = passedData.getReasonName();

            //adding date
            if (dateText.equals("")) {
                // No date yet: the transcript holds only the reason name, and askForDay receives
                // that name.
                statusText.setText(transcript);
                askForDay(inputPojo.getReasonName());
            } else {
                // ML claims with claimFlags[0] set go by claimAmount. An empty value leads to
                // askClaimAmount; otherwise it is added as a third transcript line and askReason
                // follows. hourlyTime and reason are not read here.
                if (passedData.getLeaveGroupCode().equalsIgnoreCase("ML") && claimFlags[0] == true) {
                    String reasondate = inputPojo.getReasonName() + "\n" + dateText;
                    transcript = reasondate;
                    statusText.setText(transcript);
                    if (claimAmount.equals("")) {
                        askClaimAmount(passedData);
                    } else {
                        String rsn = inputPojo.getReasonName() + "\n" + dateText + "\n" + claimAmount;

                        transcript = rsn;

                        statusText.setText(transcript);
                        askReason();

                    }
                } else {


                    // Hourly Leave Flow
                    if (inputPojo.getPayTypeCode().equalsIgnoreCase("L")) {
                        // Records with pay type "L" go by hourlyTime in the same way. An
                        // empty value starts the time question; otherwise the reason, date and
                        // that value form the transcript before askReason.
                        if (hourlyTime.equals("")) {
                            String rsn = inputPojo.getReasonName() + "\n" + dateText;

                            transcript = rsn;

                            statusText.setText(transcript);

                            // Records that an hourly time range is the expected answer, and
                            // restarts counter before the question is spoken.
                            flagText = "hourlydate";
                            speechState = "SpeechIntroDone";
                            counter = 0;

                            speak("Ok ,what time would you like to apply hourly leave");

                            hintView.setText("Hint: 9:30 am to 10:30 am");

                            // startSpeechRecognition runs on the Handler's Looper thread 1500 ms
                            // after the prompt is handed to speak, so a Looper is needed on the
                            // calling thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startSpeechRecognition();
                                }
                            }, 1500);


                        } else {
                            String rsn = inputPojo.getReasonName() + "\n" + dateText + "\n" + hourlyTime;

                            transcript = rsn;

                            statusText.setText(transcript);
                            askReason();

                        }


                    } else {
                        // Other pay types call askReason only when reason is empty. With a
                        // non-empty reason nothing more happens, and statusText keeps its previous
                        // text although transcript was reset to the reason name.
                        if (reason.equals("")) {
                            String rsn = inputPojo.getReasonName() + "\n" + dateText;

                            transcript = rsn;

                            statusText.setText(transcript);
                            askReason();
                        }
                    }
                }
            }
        } else {
            // No record yet: recognition starts again and no field is changed.
            startSpeechRecognition();
        }

    }

    /*
     * Runs a spoken leave-application dialogue in a bottom sheet: each step speaks a prompt, sets a
     * hint, records the pending question in flagText and speechState, and restarts speech recognition
     * 1.5 seconds later. processSpeechResult reads the leave end date by finding a connecting word
     * such as "to", "and" or "till", cutting the text after it and trying three date shapes in turn. A
     * valid date goes to leaveCommandListener and onto transcript, then inputPojo picks the next
     * question: hourly time range, claim amount or reason. A bad date asks again. MediaRecorderReady
     * configures a microphone recorder, and getErrorText maps SpeechRecognizer error codes to
     * messages.
     */
    /**
     * The fragment is itself the RecognitionListener, so recognition callbacks land on this instance
     * and can read and change the same fields that the prompting methods set, such as flagText,
     * speechState, transcript and retryCount.
     */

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
        // recorder can be reached through mediaRecorder afterwards.
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then encoder, then
        // output file. Setting the encoder before the output format throws IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The output path must be set before prepare(). The container is 3GPP with AAC audio,
        // whatever extension the file name carries.
        mediaRecorder.setOutputFile(mPath);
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
                                leaveCommandListener.endate(day1 + " " + month1 + " " + year);

                                 // Appending after "\n" adds the accepted date as its own line, so
                                 // the first line of transcript still holds the earlier text.
                                 transcript += "\n" + day1 + " " + month1 + " " + year;
                                statusText.setText(transcript);

                                // checkingDate receives transcriptArg plus the new date line, not
                                // the field transcript, so the listener sees the caller's text and
                                // not anything left from earlier steps.
                                leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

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
                            leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                            transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                            statusText.setText(transcript);
                            leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);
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

                            leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                            transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                            statusText.setText(transcript);
                            leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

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
                                    leaveCommandListener.endate(day1 + " " + month1 + " " + year);

                                    transcript += "\n" + day1 + " " + month1 + " " + year;
                                    statusText.setText(transcript);

                                    leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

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
                                leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                statusText.setText(transcript);
                                leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);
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

                                leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                statusText.setText(transcript);
                                leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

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
                                        leaveCommandListener.endate(day1 + " " + month1 + " " + year);

                                        transcript += "\n" + day1 + " " + month1 + " " + year;
                                        statusText.setText(transcript);

                                        leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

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

                                    leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                    transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                    statusText.setText(transcript);
                                    leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);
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

                                    leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                    transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                    statusText.setText(transcript);
                                    leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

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
                                            leaveCommandListener.endate(day1 + " " + month1 + " " + year);

                                            transcript += "\n" + day1 + " " + month1 + " " + year;
                                            statusText.setText(transcript);

                                            leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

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

                                        leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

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

                                        leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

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
                                // Cuts right after the '2' that opens the word following
                                // transcriptArg's last word, so a '2' inside the end date does not
                                // move it; the search keeps only the text after that character.
                                transcriptFull = transcriptFull.substring(transcriptFull.indexOf(" 2", transcriptFull.indexOf(transcriptArg.substring(transcriptArg.lastIndexOf(" ") + 1))) + 2, transcriptFull.length());
                                String pattern = "(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})";
                                Pattern p = Pattern.compile(pattern);
                                fullDateMatcher = p.matcher(transcriptFull);

                                p = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})");
                                dayMonthMatcher = p.matcher(transcriptFull);

                                p = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))");
                                monthDayMatcher = p.matcher(transcriptFull);

                                // The three shapes run in the usual order on the text left after
                                // that '2'.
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
                                            leaveCommandListener.endate(day1 + " " + month1 + " " + year);

                                            transcript += "\n" + day1 + " " + month1 + " " + year;
                                            statusText.setText(transcript);

                                            leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);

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

                                        leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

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

                                        leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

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

                                    // Nothing after that '2' fit a date shape, so the question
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
                                            leaveCommandListener.endate(day1 + " " + month1 + " " + year);

                                            transcript += "\n" + day1 + " " + month1 + " " + year;
                                            statusText.setText(transcript);

                                            leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + year);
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
                                        leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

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

                                        leaveCommandListener.endate(day1 + " " + month1 + " " + dayValue);

                                        transcript += "\n" + day1 + " " + month1 + " " + dayValue;

                                        statusText.setText(transcript);

                                        leaveCommandListener.checkingDate(transcriptArg + "\n" + day1 + " " + month1 + " " + dayValue);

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
    /**
     * Speech-recognition callbacks land on the same object that holds the parsing fields, so
     * everything below reads and writes one shared instance.
     */

    /**
     * Walks passlist[0..count) in order. For the first reason found in the query it tries, in this
     * order: a full "day month year" in voicetitle, a "month day" form, a "day month" form in
     * voicetitle, and then a range joined by "and", " to " or " 2 ". A successful full or "day
     * month" date returns at once; the other outcomes leave the loop running over later reasons.
     */
    public final void matchReasonAndDates(String query, InputPassPojo[] passlist, int count, String voicetitle, ArrayList years, boolean checkvalid)
    {
        // A new request: a reason handed over for an earlier one must not end this one.
        defaultFlag = "False";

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
                    Matcher matcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(voicetitle); // groups dd month yyyy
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

                        int currentyear = CalendarUtils.current(Calendar.YEAR); // get current year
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
                            int year = CalendarUtils.current(Calendar.YEAR);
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
                            askForDay(inputPojo.getReasonName());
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
                        int year = CalendarUtils.current(Calendar.YEAR);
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
                                            int year = CalendarUtils.current(Calendar.YEAR); // get current year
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
                                        // march", 30 ≥ 2, so "february" is given
                                        // to the first date. January steps back to December, and
                                        // the year stays the current year.
                                        if (month.toLowerCase().contains("january")) {
                                            month = "december";
                                        } else if (month.toLowerCase().contains("february")) {
                                            month = "january";

                                        } else if (month.toLowerCase().contains("march")) {
                                            month = "february";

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
                                            int year = CalendarUtils.current(Calendar.YEAR); // get current year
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
                                            int year = CalendarUtils.current(Calendar.YEAR); // get current year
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
                                        int year = CalendarUtils.current(Calendar.YEAR); // get current year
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
     * Asks for the hourly time again after an answer that could not be read as one, and listens
     * again 1.5 seconds later.
     */
    private void askHourlyTimeAgain() {
        flagText = "hourlydate";
        speak("Incorrect time ,what time would you like to apply hourly leave");
        VoiceHint.showHint(hintView, "Hint: 9:30 am to 10:30 am").postDelayed(new Runnable() {
            public void run() {
                startSpeechRecognition();
            }
        }, 1500);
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

    /*
     * Runs a voice-driven bottom sheet that listens for a spoken leave request, pulls a day-and-month
     * date out of the recognized text and hands it to a LeaveCommandListener as start, end and
     * checking date. SpeechRecognizer callbacks drive the wave animation and error retries. The parse
     * methods share the matcher fields, transcript, retryCount and speechState with the retry
     * runnables they post. A date is accepted only when its day does not exceed daysInMonth for its
     * month and the value of FieldSchema.getCurrentField(Calendar.YEAR); otherwise the sheet speaks
     * an apology, shows a hint and schedules another listening attempt after 1.5 seconds. The
     * context field is set in onAttach and cleared on close, view destruction and detach, so
     * context-dependent work checks it first.
     */

    /**
     * Handles a range phrase split around the separator one, such as value "23rd to 25th october"
     * with one "to": one_ki_pehle becomes "23rd " and one_ka_bad "to 25th october". Only when both
     * halves hold a day followed by a month name is the whole text passed to
     * leaveRequestedDay; otherwise the month from the second half is copied next to the first
     * day. The separator must occur in value, or indexOf returns -1 and substring throws.
     */
    public final void leaveRequestedDate(String value, String one) {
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
            leaveRequestedDay(value);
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
                                int year = FieldSchema.getCurrentField(Calendar.YEAR);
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
                                // becomes "february". The tests run in order on the lowercased
                                // word, so a word containing several month names takes the first
                                // one listed.
                                repmon = "december";
                            } else if (repmon.toLowerCase().contains("february")) {
                                repmon = "january";
                            } else if (repmon.toLowerCase().contains("march")) {
                                repmon = "february";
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
                                int year = FieldSchema.getCurrentField(Calendar.YEAR);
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
    public final void leaveRequestedMonth(String value, String one) {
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
                    int year = FieldSchema.getCurrentField(Calendar.YEAR);
                    int days = daysInMonth(year, reponth);

                    // Same day-count check against daysInMonth as in the day-first parser.
                    if (days >= Integer.parseInt(repdate)) {
                        commandType = "task";
                        // Special path when the matched pair contains "12". p1 is its offset
                        // inside the pair, and the word after "12" in final_pattern decides which
                        // form of the date is sent.
                        if (monthFirstDateMatcher.group(1) != null && monthFirstDateMatcher.group(1).contains("12")) {
                            int p1 = monthFirstDateMatcher.group(1).indexOf("12");
                            String getWord = Objects.toString(getNextWord(final_pattern, "12"), "");
                            p = Pattern.compile("(?<!\\d)(\\d{1,2})(?!\\d)");
                            m = p.matcher(getWord);
                            boolean containsMonthName = containsMonthName(getWord);
                            // When the following word has no one- or two-digit number (a year
                            // does not count) and no month name, the day is sent unchanged.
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
    public final void leaveRequestedDay(String matchedText) {
        if (fallbackDateMatcher.lookingAt()) {
            // Splits "25th october" into the day "25th" and the month "october";
            // stripOrdinalSuffix gives the day string passed to parseInt below.
            String[] parts = fallbackDateMatcher.group().split(" ");
            String day = stripOrdinalSuffix(parts[0]);
            String month = parts[1];
            int monthNumber = monthToNumber(month);
            int year = FieldSchema.getCurrentField(Calendar.YEAR);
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
            int year = FieldSchema.getCurrentField(Calendar.YEAR);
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
        // The close button stops speech output, stops and uploads any recording, clears context
        // and dismisses the sheet.
        view.findViewById(R.id.crossbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textToSpeech.stop();
                if (mediaRecorder != null) {
                    mediaRecorder.stop();
                    mediaRecorder = null;
                    UploadingTaskFirebase.uploadFileDashboard(null, context);
                }
                context = null;
                context = null;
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
        if (ownTextToSpeech != null) {
            ownTextToSpeech.shutdown();
            ownTextToSpeech = null;
        }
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

    /*
     * Turns each speech-recognition result into the next step of a spoken dialog shown in a bottom
     * sheet, using string state fields to remember which question was asked last. onResults takes the
     * first recognized phrase, rewrites commonly misheard words, builds date matchers, then tests the
     * state fields in a fixed order: payslip type, year and month, leave-history and memo year, leave
     * reason, claim amount, hourly time and leave date. A phrase that fits no pending question is
     * handled as a fresh command inside a Realm transaction. Each follow-up question sets its state
     * field, speaks the prompt, shows a hint and starts listening again, so the next call to onResults
     * lands in the matching branch. Answers leave through commandListener (dashboard and payslip) and
     * leaveCommandListener (leave details).
     */
    /**
     * Registered as its own RecognitionListener. The dialog's progress across several recognition
     * sessions is held only in the public fields below, so any code that resets or preloads them
     * changes which branch of onResults handles the next phrase.
     */

    /**
     * Called with the final results of one recognition session. Only the first candidate is used.
     * It is normalized once, then exactly one branch of the long else-if chain runs. Most branches
     * either report to a listener and dismiss, or ask a new question and restart recognition.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onResults(Bundle Data)
    {         // getting data from audio(converting audio to string)
        // The recognizer is released first. Every branch that asks again destroys it and then
        // starts a new session through restartSpeech or startSpeechRecognition.
        speechRecognizer.destroy();
        // Takes the recognizer's best guess. A missing results list or an empty one throws here,
        // before any state is touched.
        final ArrayList matchesFound = Data.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String enteredString = (String) matchesFound.get(0);
        // When isIncomeTaxRateQuery accepts the phrase, it is combined with "income tax" so the
        // keyword branches below can match it; otherwise the phrase is used unchanged.
        final String command = isIncomeTaxRateQuery(enteredString, "", true)
                ? PhraseHelper.combine("income tax", enteredString)
                : enteredString;
        // normalise commonly misrecognised words
        String result = ChangNumberFormat(command.toLowerCase()).toLowerCase().replace("of ", "");
        // A "238", "230" or "2:30" is read as "to 30th", except where a claim amount or an hourly
        // time is the expected answer.
        if (!flagText.equals("claimamount") && !flagText.equals("hourlydate"))
            result = result.replace("238","to 30th").replace("230","to 30th").replace("2:30","to 30th");
        result = result.replace("two-","to ").replace("-","").replace("at10thdance","attendance").replace("hourly live","hourly leave").replace("apply urgently","urgent leave").replace("leaf","leave").replace("lyf","leave").replace("lockout","logout").replace("adsense","attendance").replace("argent leave","urgent leave").replace("agent li","urgent leave").replace("arjun please","urgent leave").replace("climb","claim");

        // Only the first matching rewrite in this chain is applied. The forms ending in am or pm
        // are tested before the bare "urgent leave al" and "urgent leave l", because those shorter
        // strings are contained in them. For example, "urgent leave al pm" becomes "urgent leave
        // al (pm)", not "urgent leave (al) pm". The earlier replace chain runs left to right, so
        // "apply urgently" turns into "urgent leave" and "arjun please" turns into "urgent leave"
        // before these tests.
        if (result.toLowerCase().contains("urgent leave al am")) {
            result = result.toLowerCase().replace("urgent leave al am", "urgent leave al (am)");
        }else if (result.toLowerCase().contains("urgent leave a l a m")){
            result = result.toLowerCase().replace("urgent leave a l a m", "urgent leave al (am)");
        }else if (result.toLowerCase().contains("urgent leave lm")){
            result = result.toLowerCase().replace("urgent leave lm", "urgent leave al (am)");
        }else if (result.toLowerCase().contains("urgent leave l m")){
            result = result.toLowerCase().replace("urgent leave l m", "urgent leave al (am)");
        }else if (result.toLowerCase().contains("urgent leave al pm")){
            result = result.replace("urgent leave al pm", "urgent leave al (pm)");
        }else if (result.toLowerCase().contains("urgent leave l pm")){
            result = result.replace("urgent leave l pm", "urgent leave al (pm)");
        }else if (result.toLowerCase().contains("urgent leave a l p m")){
            result = result.toLowerCase().replace("urgent leave a l p m", "urgent leave al (pm)");
        }else if (result.toLowerCase().contains("urgent leave a lpm")){
            result = result.toLowerCase().replace("urgent leave a lpm", "urgent leave al (pm)");
        }else if (result.toLowerCase().contains("urgent leave lpm")){
            result = result.toLowerCase().replace("urgent leave lpm", "urgent leave al (pm)");
        }else if(result.toLowerCase().contains("urgent leave al")){
            result = result.toLowerCase().replace("urgent leave al", "urgent leave (al)");
        }else if(result.toLowerCase().contains("urgent leave l")){
            result = result.toLowerCase().replace("urgent leave l", "urgent leave (al)");
        }else if (result.toLowerCase().contains("for early")){
            result = result.toLowerCase().replace("for early","hourly leave");
        }else if (result.toLowerCase().contains("our leave")){
            result = result.toLowerCase().replace("our leave","hourly leave");
        }else if (result.toLowerCase().contains("ourly leave")){
            result = result.toLowerCase().replace("ourly leave","hourly leave");
        }else if (result.toLowerCase().contains("early leave")){
            result = result.toLowerCase().replace("early leave","hourly leave");
        }
        // Stops and releases any prompt audio before a new prompt may be spoken.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Both names hold the same normalized phrase. input is the copy passed to the Realm
        // transactions and to matchReasonAndDates.
        final String input = result;
        final String hasilPenggunaMobileCommand = result;

        // Gates the whole leave-date branch: without a month name, a date answer is asked for
        // again.
        final boolean bulan = containsMonthName(hasilPenggunaMobileCommand);

        // Matches a full date: one or two digits, an optional suffix, a word of up to ten
        // characters and a four-digit number. In "23rd october to 25th october" followed by a
        // year, the scan fails at "23rd october to" because "to" is not four digits, and it
        // matches the second date together with the year.
        final Matcher tanggalRangeMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10}\\s\\d{4})").matcher(hasilPenggunaMobileCommand);
        // When a day-month pair exists, fallbackDateMatcher is built over the text from that pair
        // onward. This lets a phrase with a single pair still match later, after dayMonthMatcher
        // has already used up its first match here.
        if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(hasilPenggunaMobileCommand)).find()) {
            fallbackDateMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})")
                    .matcher(hasilPenggunaMobileCommand.substring(hasilPenggunaMobileCommand.indexOf(dayMonthMatcher.group()), hasilPenggunaMobileCommand.length()));
        }
        monthDayMatcher = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(hasilPenggunaMobileCommand);

        // Shows the normalized phrase, so the user sees what the rewrites produced.
        statusText.setText(result);

        // Payslip type step. The payslips of the chosen year and month are scanned, and the first
        // whose type appears in the phrase is reported. "and" is read as "end" to fit the hint
        // "Bonus,End". With an empty payslipList, nothing more happens in this call.
        if (categoryState.equals("categoryNotFound")) {
            final ArrayList<String> categories = new ArrayList<>();
            monthState = "monthFound";
            String filteredCategoryText = "";
            if (this.payslipList.size() > 0) {
                int i = 0;
                for (; i < this.payslipList.size(); i++) {
                    if (!filteredCategoryText.contains(this.payslipList.get(i).realmGet$payType().toLowerCase())) {
                        filteredCategoryText = StringAppender.builderOf(filteredCategoryText, " ").append(this.payslipList.get(i).realmGet$payType().toLowerCase()).toString();
                    }
                    categories.add(this.payslipList.get(i).realmGet$payType().toLowerCase());
                    if (this.payslipList.get(i).realmGet$year().equals(this.selectedYear) && this.payslipList.get(i).realmGet$stringMonth().equalsIgnoreCase(this.foundMonth)) {
                        if (hasilPenggunaMobileCommand.replace("and", "end").toLowerCase().contains(this.payslipList.get(i).realmGet$payType().toLowerCase())) {
                            this.categoryState = "categoryFound";
                            // Reports the matched payslip's year, month name, type, type id and
                            // month. break then leaves i below the list size.
                            this.commandListener.Passing_Payslip_ToDashboard(this.selectedYear, this.payslipList.get(i).realmGet$stringMonth(), this.payslipList.get(i).realmGet$payType(), this.payslipList.get(i).realmGet$payTypeID(), this.payslipList.get(i).realmGet$month());
                            break;
                        }
                    }
                }
                // falseFlag is fixed at FALSE, so this path is taken. The dashboard is told
                // "payslip" only when the scan reached the end without a match, and the method
                // returns either way.
                if (!falseFlag) {
                    if (i == this.payslipList.size() && this.categoryState.equals("categoryNotFound")) {
                        commandListener.checking_Calling_FromDashboard("payslip");
                    }
                    return;
                }
                if (this.categoryState.equals("categoryNotFound")) {
                    commandListener.checking_Calling_FromDashboard("payslip");
                }
                return;
            }
        } else if (this.notAssigned.contains("notfound_year")) {

            // Payslip year step. The raw first candidate, not the normalized phrase, has "and",
            // "in", " nd" and "en" replaced in that order and goes to handlePayslipCommand inside
            // a Realm write transaction.
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realmtempObject) {
                        String str = ((String) matchesFound.get(0)).replace("and", "end").replace("in", "end").replace(" nd", "end").replace("en", "end");
                        DashboardBottomSheetCommandsFrag.handlePayslipCommand(DashboardBottomSheetCommandsFrag.this, realmtempObject, str);
                    }
                });
            } catch (Throwable e) {
                // On failure, the recorder is stopped and the Realm closed before the error is
                // rethrown. The success path below does the same, so the instance is closed on
                // both exits.
                if (realm != null) {
                    if (mediaRecorder != null) {
                        mediaRecorder.stop();
                        mediaRecorder = null;
                    }
                    realm.close();
                }
                throw e;
            }
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder = null;
            }

            realm.close();
        } else if (this.historyState.contains("GetLeaveHistoryYear")) {
            // Leave-history year step. The phrase must equal an entry of words, and it is then
            // added straight after "leave history" with no space between them.
            if (this.words.contains(hasilPenggunaMobileCommand)) {
                commandListener.checking_Calling_FromDashboard("leave history" + hasilPenggunaMobileCommand);
            } else {
                // Re-ask sequence shared by the year and month prompts: pause the wave, hide the
                // lists, free the recognizer, speak, keep the same state so the next phrase
                // returns here, show the hint, listen again.
                this.waveView.speechPaused();
                this.recyclerView.setVisibility(View.GONE);
                leaveTypeView.setVisibility(View.GONE);
                this.speechRecognizer.destroy();
                speak("Incorrect year Please Tell from Hint");
                this.historyState = "GetLeaveHistoryYear";
                this.hintView.setText("Hint: " + this.previousText);
                restartSpeech();
            }
        } else if (this.lastCategory.contains("GetMemoYear")) {
            // Memo year step. It works like the history year, with items as the accepted answers
            // and "hr memo" as the prefix sent to the dashboard.
            if (this.items.contains(hasilPenggunaMobileCommand)) {
                commandListener.checking_Calling_FromDashboard("hr memo" + hasilPenggunaMobileCommand);
            } else {
                this.waveView.speechPaused();
                this.recyclerView.setVisibility(View.GONE);
                leaveTypeView.setVisibility(View.GONE);
                this.speechRecognizer.destroy();
                speak("Incorrect year Please Tell from Hint");
                this.lastCategory = "GetMemoYear";
                this.hintView.setText("Hint: " + this.commandText);
                restartSpeech();
            }
        } else if (this.monthState.equals("monthnotfoundPayslip")) {

            // Payslip month step. The first month name found inside the phrase moves the dialog on
            // to the payslip type question. An empty monthNames list makes this call do nothing.
            final ArrayList<String> months = this.monthNames;
            if (months.size() > 0) {

                int n = 0;
                while (n < months.size()) {
                    if (hasilPenggunaMobileCommand.toLowerCase().contains(months.get(n).toLowerCase())) {
                        monthState = "monthFound";
                        this.hintView.setVisibility(View.VISIBLE);
                        this.statusText.setVisibility(View.VISIBLE);
                        this.waveView.setVisibility(View.VISIBLE);
                        this.categoryState = "categoryNotFound";
                        this.recyclerView.setVisibility(View.INVISIBLE);
                        this.listContainer.setVisibility(View.INVISIBLE);
                        this.foundMonth = months.get(n).toLowerCase();
                        this.statusText.setText("which payslip type  you want");
                        waveView.speechPaused();
                        this.speechRecognizer.destroy();
                        speak("which payslip type  you want");

                        // The type hint matches the "and" to "end" rewrite used when the type
                        // answer is checked.
                        this.hintView.setText("Hint: Bonus,End");
                        restartSpeech();
                        break;
                    }
                    n = n + 1;
                }

                // n equals the size only when the loop ran out without a break, meaning no month
                // name was heard.
                if (n == months.size()) {
                    // The first miss sets falseBoxed and asks again with monthHint as the hint.
                    // Every later miss shows the month list instead, because nothing in this
                    // method sets falseBoxed back.
                    if (!this.falseBoxed) {
                        // first miss: ask again with a hint
                        if (this.monthState.equals("monthnotfoundPayslip")) {
                            this.monthState = "monthnotfoundPayslip";
                            this.falseBoxed = true;
                            this.statusText.setText("Incorrect month Please Tell from Hint");
                            this.statusText.setVisibility(View.VISIBLE);
                            this.hintView.setVisibility(View.VISIBLE);
                            this.waveView.speechPaused();
                            this.recyclerView.setVisibility(View.GONE);
                            leaveTypeView.setVisibility(View.GONE);
                            this.speechRecognizer.destroy();
                            speak("Incorrect month Please Tell from Hint");
                            this.hintView.setText("Hint: " + this.monthHint);
                            restartSpeech();
                        }
                        return;
                    }
                    // second miss: let the user pick the month from a list
                    this.waveView.speechPaused();
                    this.speechRecognizer.destroy();
                    speak("Inaccurate month,choose any month for payslip");

                    // A tapped month follows the same path as a spoken one: it hides the list,
                    // sets monthFound and categoryNotFound, stores the month and asks for the
                    // payslip type.
                    PayslipYearAdapter adapter = new PayslipYearAdapter(months, new PayslipYearAdapter.PayslipYearClass() {
                        @Override
                        public void passing_Payslip_Type(String Year) {
                            waveView.setVisibility(View.VISIBLE);
                            hintView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            leaveTypeView.setVisibility(View.GONE);
                            listContainer.setVisibility(View.GONE);
                            statusText.setVisibility(View.VISIBLE);
                            monthState = "monthFound";
                            categoryState = "categoryNotFound";
                            foundMonth = Year;
                            statusText.setText("which payslip type  you want");
                            waveView.speechPaused();
                            speechRecognizer.destroy();
                            speak("which payslip type  you want");
                            hintView.setText("Hint: Bonus,End");
                            restartSpeech();
                        }
                    });
                    // The list replaces the voice controls. The wave, hint and status views are
                    // hidden until a month is picked.
                    recyclerView.setVisibility(View.VISIBLE);
                    leaveTypeView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    this.hintView.setVisibility(View.GONE);
                    this.waveView.setVisibility(View.GONE);
                    this.statusText.setVisibility(View.GONE);
                }
                return;
            }
        } else if (this.flagText.equals("LeaveReason") && this.leaveType.equals("annual")) {

            // Annual-leave reason: the whole phrase, lowercased, is the reason. It is reported
            // twice, then the pending leave input is passed on and the sheet closes.
            this.leaveCommandListener.reason(hasilPenggunaMobileCommand.toLowerCase());
            this.leaveCommandListener.checking_reason(hasilPenggunaMobileCommand.toLowerCase());
            speak("Ok ,GOT IT");
            this.leaveCommandListener.passing_Bundle(this.inputPojo);
            dismiss();
        } else if (this.flagText.equals("checkReason")) {
            // "yes" is tested as a substring before "no" is tested as a whole word, so a phrase
            // holding both is treated as yes. Any other phrase is taken as the reason itself.
            if (hasilPenggunaMobileCommand.toLowerCase().contains("yes")) {
                this.statusText.setText(transcript + "\nyes");
                speak("Ok ,Please state your reason?");

                this.hintView.setText("Hint: Because suffereing from fever");
                // The two fields are set before the delayed restart, so the next phrase reaches
                // the LeaveReason branch; recognition restarts 1500 ms later.
                flagText = "LeaveReason";
                leaveType = "annual";
                this.speechState = "SpeechIntroDone";
                retryCount = 0;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);

            } else if (Pattern.compile("\\bno\\b").matcher(hasilPenggunaMobileCommand.toLowerCase()).find()) {
                // no reason given
                leaveCommandListener.reason(" ");
                // Declining gives a single space as the reason.
                leaveCommandListener.checking_reason(" ");
                speak("Ok ,GOT IT");
                this.leaveCommandListener.passing_Bundle(this.inputPojo);
                dismiss();
            } else {
                // the spoken text is the reason itself
                leaveCommandListener.reason(hasilPenggunaMobileCommand);
                leaveCommandListener.checking_reason(hasilPenggunaMobileCommand);
                speak("Ok ,GOT IT");
                this.leaveCommandListener.passing_Bundle(this.inputPojo);
                dismiss();
            }
        } else if (this.flagText.equals("claimamount")) {
            // Takes the first number in the phrase: up to four digits, an optional dot, then one
            // to four digits. For "50 dollars", backtracking gives "50"; for "12.5", the result is
            // "12.5". The amount is added to the transcript, and then askReason runs.
            Matcher stringmatcher = Pattern.compile("(\\d{0,4}\\.{0,1}\\d{1,4})").matcher(hasilPenggunaMobileCommand);
            if (stringmatcher.find()) {
                this.leaveCommandListener.claim_Amout(stringmatcher.group(1));
                transcript = transcript + "\n" + stringmatcher.group(1);
                statusText.setText(transcript);

                leaveCommandListener.claim_Amout(stringmatcher.group(1));
                askReason();

            } else {
                statusText.setText(transcript);
                speak("Oops,i dont get claim amount ");
                // No number was found, so flagText stays on claimamount and the amount question is
                // asked again.
                flagText = "claimamount";
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        } else if (this.flagText.equals("claimamount11")) {
            // Answer to whether a claim amount will be given. Yes moves to the amount question, no
            // goes straight to askReason, and anything else repeats the question. The object
            // returned by VoiceHint.showHint posts the delayed restart.
            if (hasilPenggunaMobileCommand.toLowerCase().contains("yes")) {
                transcript = BuilderJoiner.finish(new StringBuilder(), transcript, "\nyes");
                statusText.setText(transcript);
                retryCount = 0;
                flagText = "claimamount";
                this.speechState = "SpeechIntroDone";

                speak("Ok ,Tell me the claim amount?");
                VoiceHint.showHint(hintView, "Hint: 50 dollars").postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            } else if (hasilPenggunaMobileCommand.toLowerCase().contains("no")) {
                askReason();

            } else {
                statusText.setText(transcript);
                retryCount = 0;
                flagText = "claimamount11";
                this.speechState = "SpeechIntroDone";

                speak("oops ,Do you want to give claim amount?");
                VoiceHint.showHint(hintView, "Hint: yes,i want").postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }
        } else if (this.flagText.equals("hourlydate")) {
            // Hourly time step. It needs "to" and either "a.m." or "p.m." somewhere in the phrase.
            // Every failed check re-asks with the hint "9:30 am to 10:30 am" and keeps flagText on
            // hourlydate.
            if (hasilPenggunaMobileCommand.toLowerCase().contains("to")) {
                String hasil = StringSlicer.slice(hasilPenggunaMobileCommand, 1, hasilPenggunaMobileCommand.toLowerCase().indexOf("to"));
                Pattern regep = Pattern.compile("\\d{3}");
                Matcher mmm = regep.matcher(hasil);
                Pattern regep2 = Pattern.compile("\\d{4}");
                Matcher mmm2 = regep2.matcher(hasil);
                if (hasilPenggunaMobileCommand.toLowerCase().contains("a.m.") || hasilPenggunaMobileCommand.toLowerCase().contains("p.m.")) {

                    // lastSpoken2 joins the word getPreviousWord returns for the word it returns
                    // for "to" with the word it returns for "to". When getPreviousWord yields the
                    // preceding word, "9 a.m. to 10 p.m." gives "9 a.m.".
                    if (getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), "to")) != null && getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), "to") != null) {
                        lastSpoken2 = getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), "to")) + " " + getPreviousWord(hasilPenggunaMobileCommand.toLowerCase(), "to");
                    }
                    // The end time is the word after "to" plus the word after that. It is accepted
                    // only when the second word contains "a" or "p", as in "a.m." or "p.m.".
                    if (getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to") != null && getNextWord(hasilPenggunaMobileCommand.toLowerCase(), getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to")) != null) {
                        if (getNextWord(hasilPenggunaMobileCommand.toLowerCase(), getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to")).contains("a") ||
                                getNextWord(hasilPenggunaMobileCommand.toLowerCase(), getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to")).contains("p")) {

                            endTime = getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to") + " " + getNextWord(hasilPenggunaMobileCommand.toLowerCase(), getNextWord(hasilPenggunaMobileCommand.toLowerCase(), "to"));

                            // A time with a colon is reported as spoken. Otherwise the number part
                            // is parsed: 1 to 24 becomes "H:00" plus the spoken suffix, so "10
                            // p.m." becomes "10:00 p.m.". parseInt throws NumberFormatException
                            // when that word is not a whole number.
                            if (endTime.contains(":")) {
                                leaveCommandListener.endtime(endTime);
                            } else {
                                String[] endtimesplit = endTime.split(" ");
                                if ((Integer.parseInt(endtimesplit[0]) > 0) && ((Integer.parseInt(endtimesplit[0]) < 10000))) {
                                    if (Integer.parseInt(endtimesplit[0]) <= 24) {
                                        leaveCommandListener.endtime(endtimesplit[0] + ":00" + " " + endtimesplit[1]);
                                        endTime = endtimesplit[0] + ":00" + " " + endtimesplit[1];
                                    } else {
                                        // times spoken as digits only, e.g. "1030" or "930"
                                        Pattern ppp1 = Pattern.compile("\\d{3,3}");
                                        Matcher enddd1 = ppp1.matcher(endtimesplit[0]);
                                        Pattern ppp2 = Pattern.compile("\\d{4,4}");
                                        Matcher enddd2 = ppp2.matcher(endtimesplit[0]);

                                        // Four digits are split into single characters. For
                                        // "1030", hour 10 is below 24 and minute 30 is below 60,
                                        // so the result is "10:30 p.m.". Hour 24 maps to "00:MM
                                        // a.m.". Either way, the suffix is set here and not taken
                                        // from what was spoken.
                                        if (enddd2.find()) {
                                            String[] endtimesplit4 = endtimesplit[0].split("");
                                            if (Integer.parseInt(endtimesplit4[0] + "" + endtimesplit4[1]) < 24) {
                                                if (Integer.parseInt(endtimesplit4[2] + "" + endtimesplit4[3]) < 60) {
                                                    leaveCommandListener.endtime(endtimesplit4[0] + "" + endtimesplit4[1] + ":" + endtimesplit4[2] + "" + endtimesplit4[3] + " p.m.");
                                                    endTime = BuilderJoiner.finish(new StringBuilder().append(endtimesplit4[0]).append(endtimesplit4[1]).append(":").append(endtimesplit4[2]), endtimesplit4[3], " p.m.");
                                                }
                                            } else if (Integer.parseInt(endtimesplit4[0] + "" + endtimesplit4[1]) == 24) {
                                                if (Integer.parseInt(endtimesplit4[2] + "" + endtimesplit4[3]) < 60) {
                                                    leaveCommandListener.endtime("00:" + endtimesplit4[2] + "" + endtimesplit4[3] + " a.m.");
                                                    endTime = BuilderJoiner.finish(new StringBuilder("00:").append(endtimesplit4[2]), endtimesplit4[3], " a.m.");
                                                }
                                            }

                                        } else if (enddd1.find()) {
                                            String[] endtimesplit3 = endtimesplit[0].split("");
                                            if (Integer.parseInt(endtimesplit3[0] + "" + endtimesplit3[1]) < 24) {
                                                if (Integer.parseInt(endtimesplit3[2]) < 60) {
                                                    leaveCommandListener.endtime(endtimesplit3[0] + "" + endtimesplit3[1] + ":" + endtimesplit3[2] + " p.m.");
                                                    endTime = BuilderJoiner.finish(new StringBuilder().append(endtimesplit3[0]).append(endtimesplit3[1]).append(":"), endtimesplit3[2], " p.m.");
                                                }
                                            }

                                        } else {
                                            // Reached when the number part holds no run of three
                                            // digits; the hourly time question is asked again.
                                            askHourlyTimeAgain();
                                            return;
                                        }


                                    }
                                } else {
                                    // A number outside 1 to 9999 is rejected and the time is asked
                                    // for again.
                                    askHourlyTimeAgain();
                                    return;
                                }
                            }

                            // start time

                            if (lastSpoken2.contains(":")) {
                                leaveCommandListener.starttime(lastSpoken2);
                                transcript = transcript + "\n" + lastSpoken2 + "to" + endTime;
                            } else {

                                String[] starttimesplit = lastSpoken2.split(" ");
                                if (!starttimesplit[0].matches("\\d{1,9}")) {
                                    askHourlyTimeAgain();
                                    return;
                                }
                                if ((Integer.parseInt(starttimesplit[0]) > 0) && ((Integer.parseInt(starttimesplit[0]) < 10000)))
                                    leaveCommandListener.starttime(starttimesplit[0] + ":00" + " " + starttimesplit[1]);
                                transcript = transcript + "\n" + starttimesplit[0] + ":00" + " " + starttimesplit[1] + "to" + endTime;
                            }


                            statusText.setText(transcript);

                            // Reports the raw start time, "to" and the normalized end time for
                            // checking, then moves on to the reason question.
                            leaveCommandListener.checking_HourlyTime(lastSpoken2 + "to" + endTime);
                            askReason();


                        } else {
                            // The word after the end number has no "a" or "p", so no suffix was
                            // heard.
                            askHourlyTimeAgain();
                        }

                    }
                } else {
                    // No "a.m." or "p.m." appears in the phrase.
                    askHourlyTimeAgain();
                }

            } else {
                // No "to" separates the two times.
                askHourlyTimeAgain();
            }
        } else if (retryCount == 10 && (!hasilPenggunaMobileCommand.contains("00"))) {

            if ((bulan)) {
                final String command18 = hasilPenggunaMobileCommand.replace("of ", "");
                // A full date with a year was heard. Its day loses its suffix (tgl), its month
                // word is kept (bln) and its year is parsed (thn).
                if (tanggalRangeMatcher.find() && containsMonthName(tanggalRangeMatcher.group())) {

                    String tanggalFormate = tanggalRangeMatcher.group(1);
                    String[] vDate = tanggalFormate.split(" ");

                    String tgl = stripOrdinalSuffix(vDate[0]);
                    String bln = vDate[1];
                    int thn = Integer.parseInt(vDate[2]);
                    String tglR = "";
                    String blnR = "";

                    // With " to " in the phrase, the first day-month pair is read as the range
                    // start. For "23rd october to 25th october" and a year: tglR is 23 and blnR is
                    // october, while tgl is 25 and bln is october from the dated match.
                    if ((dayMonthMatcher = Pattern.compile("(\\d{1,2}(th|rd|st|nd|)\\s\\w{1,10})").matcher(command18)).find() && command18.toLowerCase().contains(" to ")) {
                        String date2 = dayMonthMatcher.group();
                        String[] vDate2 = date2.split(" ");

                        tglR = stripOrdinalSuffix(vDate2[0]);
                        blnR = vDate2[1];
                    }
                    // The value DateHelper.getField(Calendar.YEAR) returns must not exceed the
                    // spoken year thn for the date to be accepted.
                    int currentMonth = DateHelper.getField(Calendar.YEAR);
                    int valueOfMonth = monthToNumber(bln);
                    int valueOfMonth1 = 0;
                    if (!(blnR.isEmpty())) {
                        valueOfMonth1 = monthToNumber(blnR);
                    }
                    // Day counts for the spoken month and for the range start month; the latter
                    // is 0 when no start month was heard, and the start day is then not checked.
                    int currentDate = daysInMonth(thn, valueOfMonth);
                    int currentDate1 = daysInMonth(thn, valueOfMonth1);
                    if ((currentMonth <= thn)) {
                        if ((currentDate >= Integer.parseInt(tgl)) && (valueOfMonth1 == 0 || currentDate1 >= Integer.parseInt(tglR))) {

                            commandType  = "task";
                            // With no range start, or a start month later than the end month, the
                            // dated match is used as both start and end date.
                            if (valueOfMonth1 > valueOfMonth || valueOfMonth1 == 0) {

                                leaveCommandListener.startdate(tanggalRangeMatcher.group(1));

                                leaveCommandListener.endate(tanggalRangeMatcher.group(1));

                                leaveCommandListener.checkingDate(tanggalRangeMatcher.group(1));
                                transcript = transcript + "\n" + tanggalRangeMatcher.group(1);
                                processSpeechResult(12, command18, tanggalRangeMatcher.group(1));

                            } else {
                                // In the example above, both months are october and 23 is less
                                // than 25, so the start becomes "23rd october" plus the year and
                                // the end stays the dated match. A start in an earlier month also
                                // gives a range; an equal or later start day in the same month
                                // falls back to a single date.
                                if (valueOfMonth1 < valueOfMonth || Integer.parseInt(tglR) < Integer.parseInt(tgl)) {
                                    leaveCommandListener.startdate(dayMonthMatcher.group() + " " + thn);

                                    leaveCommandListener.endate(tanggalRangeMatcher.group(1));

                                    leaveCommandListener.checkingDate(tanggalRangeMatcher.group(1));
                                    String startDay = dayMonthMatcher.group();
                                    StringBuilder builder = new StringBuilder();
                                    BuilderAppender.appendAll(builder, transcript, "\n", startDay, " ");
                                    transcript = builder.append(tanggalRangeMatcher.group(1)).toString();
                                    processSpeechResult(12, command18, dayMonthMatcher.group() + " " + thn + " to " + tanggalRangeMatcher.group(1));

                                } else {

                                    leaveCommandListener.startdate(tanggalRangeMatcher.group(1));

                                    leaveCommandListener.endate(tanggalRangeMatcher.group(1));

                                    leaveCommandListener.checkingDate(tanggalRangeMatcher.group(1));
                                    transcript = transcript + "\n" + tanggalRangeMatcher.group(1);
                                    processSpeechResult(12, command18, tanggalRangeMatcher.group(1));
                                }
                            }
                        } else {
                            // A day beyond the month's length re-asks for the date and keeps
                            // retryCount at 10.
                            speak("Sorry inaccurate date,On which date you want leave");
                            this.hintView.setText("Hint: 23rd october to 25th october");
                            retryCount = 10;
                            this.speechState = "SpeechIntroDone";
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    startSpeechRecognition();
                                }
                            }, 1500);
                        }


                    } else {
                        speak("Sorry inaccurate date,On which date you want leave");
                        this.hintView.setText("Hint: 23rd october to 25th october");
                        retryCount = 10;
                        this.speechState = "SpeechIntroDone";
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startSpeechRecognition();
                            }
                        }, 1500);
                    }
                } else if (dayMonthMatcher.find() && containsMonthName(dayMonthMatcher.group())) {
                    if (command18.contains("and")) {
                        leaveRequestedDate(command18, "and");
                    } else {
                        if (command18.contains(" to ")) {
                            leaveRequestedDate(command18, " to ");
                        } else {
                            if (command18.contains(" 2 ")) {
                                leaveRequestedDate(command18, " 2 ");
                            } else {
                                leaveRequestedDay(command18);
                            }
                        }
                    }
                } else if (fallbackDateMatcher != null && (fallbackDateMatcher.find() && containsMonthName(fallbackDateMatcher.group()))) {

                    if (command18.contains("and")) {
                        leaveRequestedDate(command18, "and");
                    } else {
                        if (command18.contains(" to ")) {
                            leaveRequestedDate(command18, " to ");
                        } else {
                            if (command18.contains(" 2 ")) {
                                leaveRequestedDate(command18, " 2 ");
                            } else {

                                leaveRequestedDay(command18);
                            }
                        }
                    }

                } else {

                    // Month-first forms such as "october 23rd to october 25th". When both halves
                    // hold a month-first date, leaveRequestedTime handles the phrase; otherwise
                    // leaveRequestedMonth splits it on the separator.
                    if ((monthDayMatcher.find() && containsMonthName(monthDayMatcher.group()))) {
                        if (command18.contains(" to ")) {

                            String tanggal1 = command18.substring(0, command18.indexOf(" to "));
                            String tanggal2 = command18.substring(command18.indexOf(" to "), command18.length());
                            Matcher tanggalRangeMatcherTo1 = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(tanggal1);
                            Matcher tanggalRangeMatcherTo2 = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(tanggal2);
                            if ((tanggalRangeMatcherTo1.find() && tanggalRangeMatcherTo2.find()) && (containsMonthName(tanggalRangeMatcherTo1.group()) && containsMonthName(tanggalRangeMatcherTo2.group()))) {
                                leaveRequestedTime(command18);
                            } else {
                                leaveRequestedMonth(command18, " to ");
                            }
                        } else if (command18.contains(" 2 ")) {

                            String tanggal1 = command18.substring(0, command18.indexOf(" 2 "));
                            String tanggal2 = command18.substring(command18.indexOf(" 2 "));
                            Matcher tanggalRangeMatcherTo1 = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(tanggal1);
                            Matcher tanggalRangeMatcherTo2 = Pattern.compile("(\\w{1,10}\\s\\d{1,2}(th|rd|st|nd|))").matcher(tanggal2);
                            if ((tanggalRangeMatcherTo1.find() && tanggalRangeMatcherTo2.find()) && (containsMonthName(tanggalRangeMatcherTo1.group()) && containsMonthName(tanggalRangeMatcherTo2.group()))) {
                                leaveRequestedTime(command18);
                            } else {
                                leaveRequestedMonth(command18, " 2 ");
                            }
                        } else {
                            leaveRequestedTime(command18);
                        }
                    } else {
                        // No day-month form with a real month name was found, so the date is asked
                        // for again.
                        speak("Sorry inaccurate date,On which date you want leave");
                        this.hintView.setText("Hint: 23rd october to 25th october");
                        retryCount = 10;
                        this.speechState = "SpeechIntroDone";
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startSpeechRecognition();
                            }
                        }, 1500);
                    }
                }


            } else {
                // No month name at all, so the date is asked for again.
                speak("Sorry inaccurate date,On which date you want leave");
                this.hintView.setText("Hint: 23rd october to 25th october");
                retryCount = 10;
                this.speechState = "SpeechIntroDone";
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startSpeechRecognition();
                    }
                }, 1500);
            }

        } else if ((hasilPenggunaMobileCommand.toLowerCase().contains("leave summary")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live summary")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("leave apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("leave approv")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live approv")) || (hasilPenggunaMobileCommand.toLowerCase().contains("approved leave")) || (hasilPenggunaMobileCommand.toLowerCase().contains("approve leave")) || (hasilPenggunaMobileCommand.toLowerCase().contains("approve live")) || (hasilPenggunaMobileCommand.toLowerCase().contains("leave history")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live history")) || (hasilPenggunaMobileCommand.toLowerCase().contains("claim apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("climb apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("apply climb")) || (hasilPenggunaMobileCommand.toLowerCase().contains("apply claim"))) {

            // Leave summary, approval, history and claim commands, including the misheard "live"
            // forms, are handed with the normalized phrase to LeaveClaimCommandTransaction inside
            // one write transaction.
            Realm realm = null;
            try
            {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new LeaveClaimCommandTransaction(this , input));
            }
            catch (Throwable e) {
                if (realm != null)
                {
                    if (mediaRecorder != null)
                    {
                        mediaRecorder.stop();
                        mediaRecorder = null;
                    }
                    realm.close();
                }
                throw e;
            }
            if (mediaRecorder != null)
            {
                mediaRecorder.stop();
                mediaRecorder = null;
            }

            realm.close();
        }

        else if ((hasilPenggunaMobileCommand.toLowerCase().contains("leave apply")) || (hasilPenggunaMobileCommand.toLowerCase().contains("leave")) || (hasilPenggunaMobileCommand.toLowerCase().contains("live")) || (hasilPenggunaMobileCommand.toLowerCase().contains("apply live")) ) {

            // Any other phrase with "leave" or "live" starts a leave request. The QR-code
            // preference is checked first. Leave is handled only if the leave preference allows
            // it; otherwise a no-access dialog is shown and the sheet closes.
            if (SharedPreferences.getBoolean(PreferenceProvider.context,
                    PreferenceProvider.context.getString(R.string.sp_app),
                    PreferenceProvider.context.getString(R.string.sp_show_qrcode))) {
                VoiceModule.dashboardListener.OnshowDialogAttendanceEnabled();
            }
            else if (SharedPreferences.getBoolean(PreferenceProvider.context.getApplicationContext(),
                    PreferenceProvider.context.getApplicationContext().getString(R.string.sp_app),
                    PreferenceProvider.context.getApplicationContext().getString(R.string.sp_appleave))) {

                // a reason is given when one of these words is spoken
                boolean leaveCase = false;
                // The pojo array has a fixed 300 slots. count is a one-element array so that
                // LeaveCacheTransaction can update the number that matchReasonAndDates reads
                // afterwards.
                final InputPassPojo[] inputPassPojos = new InputPassPojo[300];
                final int count[] = new int[1];
                count[0]=0;
                // These are substring tests on the phrase; any hit marks the request as carrying a
                // spoken reason.
                if(hasilPenggunaMobileCommand.contains("because")||hasilPenggunaMobileCommand.contains(" as ")||hasilPenggunaMobileCommand.contains("cause")||hasilPenggunaMobileCommand.contains("since")||hasilPenggunaMobileCommand.contains("that")||hasilPenggunaMobileCommand.contains("reason"))
                {
                  leaveCase = true;
                }
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new LeaveCacheTransaction(this, inputPassPojos, count, hasilPenggunaMobileCommand, matchesFound, leaveCase));

                    // Runs after the write transaction has committed and only when
                    // LeaveGroupObject rows exist. It stays inside the try, so the Realm is closed
                    // after it on success and on failure.
                    if (realm.where(LeaveGroupObject.class).count() > 0L) {
                        // condition leave reason or date
                        matchReasonAndDates(hasilPenggunaMobileCommand,inputPassPojos,count[0],input,matchesFound,leaveCase);
                    }
                }
                catch (Throwable e) {
                    if (realm != null) {
                        realm.close();
                    }
                    throw e;
                }
                realm.close();


            } else {
                VoiceModule.dashboardListener.OnshowDialogNoAccess();
                this.dismiss();
            }


        }


        else {
            // Every other phrase goes, normalized, to VoiceCommandTransaction inside one write
            // transaction, with the same recorder and Realm cleanup on both exits.
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new VoiceCommandTransaction(this, input));

            } catch (Throwable e) {
                if (realm != null) {
                    if (mediaRecorder != null) {
                        mediaRecorder.stop();
                        mediaRecorder = null;
                    }
                    realm.close();

                }
                throw e;
            }
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder = null;
            }
            realm.close();
        }
    }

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
    /**
     * The sheet is its own RecognitionListener, so speech results arrive on this object; everything
     * the parsing needs between rounds is kept in the public fields below.
     */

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
        // containsMonthName to return true for the matched text. Anything that satisfies none of
        // the three ends in the final else and is asked again.
        if (fullDateMatcher.find() && containsMonthName(fullDateMatcher.group(1))) {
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
            // The spoken year must be at least the current year, so a year equal to it passes and
            // one lower goes to "Incorrect date,try again".
            int currentYear = FieldSchema.calendarField(Calendar.YEAR);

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
                            // on the pass after the first keyword that matches. askReason runs
                            // after the loop when no keyword matched.
                            for (int i = 0; i < keywords.length; i++) {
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
                                    SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPojo);
                                    dismiss();
                                    reasonFound = "True";
                                }
                            }
                            if (reasonFound.equals("False")) {
                                askReason();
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
                                if (reasonFound.equals("True")) {
                                    break;
                                }

                                Pattern pattern = Pattern.compile(keywords[i]);
                                Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                                while (matcher.find()) {
                                    speak("Ok ,got it");
                                    SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPojo);
                                    dismiss();
                                    reasonFound = "True";
                                }
                            }
                            if (reasonFound.equals("False")) {
                                askReason();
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
                                if (reasonFound.equals("True")) {
                                    break;
                                }

                                Pattern pattern = Pattern.compile(keywords[i]);
                                Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                                while (matcher.find()) {
                                    speak("Ok ,got it");
                                    SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPojo);
                                    dismiss();
                                    reasonFound = "True";
                                }
                            }
                            if (reasonFound.equals("False")) {
                                askReason();
                            }
                        }
                    } else {
                        // Handle reason for leave
                        String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                        // Leave that needs no amount goes directly to the reason search after the
                        // date is accepted.
                        String reasonFound = "False";

                        for (int i = 0; i < keywords.length; i++) {
                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                        if (reasonFound.equals("False")) {
                            askReason();
                        }
                    }
                } else {
                    // Handle inaccurate date
                    speak("Sorry inaccurate date,On which date you want leave");
                    retryCount = 10;
                    speechState = "SpeechIntroDone";
                    VoiceHint.setTextAndGetHandler(hintView, "Hint: 23rd october to 25th october").postDelayed(new Runnable() {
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

            // The year comes from calendarField(Calendar.YEAR) and is used for the month-length
            // check and the end date, while the transcript line below reads Calendar.YEAR from
            // Calendar.getInstance() directly.
            dayValue = FieldSchema.calendarField(Calendar.YEAR);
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
                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                        if (reasonFound.equals("False")) {
                            askReason();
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
                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                        if (reasonFound.equals("False")) {
                            askReason();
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
                            VoiceHint.setTextAndGetHandler(hintView, "Hint: 50 dollars").postDelayed(new Runnable() {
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
                            if (reasonFound.equals("False")) {
                                askReason();
                            }
                        }
                    }
                } else {
                    // Handle reason for leave
                    String[] keywords = {"because", " as ", "cause", "since", "that", "reason"};
                    String reasonFound = "False";

                    for (int i = 0; i < keywords.length; i++) {
                        if (reasonFound.equals("True")) {
                            break;
                        }

                        Pattern pattern = Pattern.compile(keywords[i]);
                        Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                        while (matcher.find()) {
                            speak("Ok ,got it");
                            SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                            leaveCommandListener.passing_Bundle(inputPojo);
                            dismiss();
                            reasonFound = "True";
                        }
                    }
                    if (reasonFound.equals("False")) {
                        // Non-ML leave, or claimFlags[0] false: the date was accepted and only
                        // the reason is looked for.
                        askReason();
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

            dayValue = FieldSchema.calendarField(Calendar.YEAR);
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
                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                        if (reasonFound.equals("False")) {
                            askReason();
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
                            if (reasonFound.equals("True")) {
                                break;
                            }

                            Pattern pattern = Pattern.compile(keywords[i]);
                            Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                            while (matcher.find()) {
                                speak("Ok ,got it");
                                SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                leaveCommandListener.passing_Bundle(inputPojo);
                                dismiss();
                                reasonFound = "True";
                            }
                        }
                        if (reasonFound.equals("False")) {
                            askReason();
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
                            VoiceHint.setTextAndGetHandler(hintView, "Hint: 50 dollars").postDelayed(new Runnable() {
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
                                if (reasonFound.equals("True")) {
                                    break;
                                }

                                Pattern pattern = Pattern.compile(keywords[i]);
                                Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                                while (matcher.find()) {
                                    speak("Ok ,got it");
                                    SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                                    leaveCommandListener.passing_Bundle(inputPojo);
                                    dismiss();
                                    reasonFound = "True";
                                }
                            }
                            if (reasonFound.equals("False")) {
                                askReason();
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
                        if (reasonFound.equals("True")) {
                            break;
                        }

                        Pattern pattern = Pattern.compile(keywords[i]);
                        Matcher matcher = pattern.matcher(spokenText.toLowerCase());

                        while (matcher.find()) {
                            speak("Ok ,got it");
                            SpokenReasonDelivery.deliverReasonSuffix(spokenText, matcher.start(), leaveCommandListener);
                            leaveCommandListener.passing_Bundle(inputPojo);
                            dismiss();
                            reasonFound = "True";
                        }
                    }
                    if (reasonFound.equals("False")) {
                        askReason();
                    }
                }
            } else {
                // Handle inaccurate date
                speak("Sorry inaccurate date,On which date you want leave");
                // The month-day date failed the month-length check; retryCount is set to 10 and
                // listening restarts 1500 ms later.
                retryCount = 10;
                speechState = "SpeechIntroDone";
                VoiceHint.setTextAndGetHandler(hintView, "Hint: 23rd october to 25th october").postDelayed(new Runnable() {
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
            VoiceHint.setTextAndGetHandler(hintView, "Hint: 23rd october to 25th october").postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSpeechRecognition();
                }
            }, 1500);
        }
    }

    /*
     * Runs a voice-command bottom sheet. setupDialog inflates and fully expands the sheet.
     * startSpeechRecognition builds a one-result speech recognizer bound to this fragment, plus a
     * shared text-to-speech engine that speaks a greeting once it initializes; restartSpeech and the
     * retry paths come back to it after a delay. A recognized leave date goes through
     * leaveRequestedTime, which checks the day against the month length and hands the same date to the
     * leave listener as start, end and check value. Income tax phrases go from showIncomeTaxResults,
     * which tries stored type names first, to resolveIncomeTaxType, which maps spoken variants to a
     * form code and confirms it against Realm records before notifying the dashboard listener.
     */
    /*
     * Bottom sheet that handles dashboard voice commands: spoken dates for leave requests,
     * starting and restarting speech recognition, and resolving income tax queries against
     * stored records.
     */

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
     * Must be set before leaveRequestedTime, which calls it without a null check.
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
       * Does nothing when context is null; otherwise it replaces the recognizer on every call and
       * creates the text-to-speech engine only when this view has none yet.
       */
      public final void startSpeechRecognition() {
        if (context != null) {

            speechRecognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
            speechRecognizer.setRecognitionListener(this);
            intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
            // Only the single best hypothesis is asked for, so each result bundle carries at most
            // one transcript.
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

            if (context != null && ownTextToSpeech == null) {
                   // TextToSpeech initializes asynchronously; this callback runs later, and the
                   // greeting is spoken only when both initialization and setLanguage succeed.
                   ownTextToSpeech = DashboardBottomSheetCommandsFrag.textToSpeech = new TextToSpeech(context, status -> {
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
            // Listening starts with the new intent; onError ignores errors of the first 2000 ms.
            speechRecognizer.startListening(intent);
            mSpeechRecognizerStartListeningTime = System.currentTimeMillis();
        }
    }

    /**
     * fromdate is appended straight after "apply" with no separator, so the caller must supply any
     * leading space; hintView must already be assigned.
     */
    public final void askForDay(String fromdate) {
        speak("ok,On which day you want to apply"+fromdate);
        hintView.setText("Hint: 23rd october to 25th october");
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
    public final void leaveRequestedTime(String command_Type) {
        // Extract date parts from the regex groups
        String beginDate = monthDayMatcher.group(1); // month and day from the first regex match
        String[] datePart = beginDate.split(" ");
        String month = datePart[0];
        String day = stripOrdinalSuffix(datePart[1]);
        int monthh = monthToNumber(month);
        // The value from FieldSchema.getCalendarField(Calendar.YEAR) is used as the year of every
        // date built here.
        int year = FieldSchema.getCalendarField(Calendar.YEAR);
        int daysInMonth = daysInMonth(year, monthh);

        // Integer.parseInt throws NumberFormatException if the stripped day still holds anything
        // but digits.
        if (daysInMonth >= Integer.parseInt(day)) {
            commandType="task";
            String data = monthDayMatcher.group(1);
            // Only when the matched text contains "12" does the word after "12" in the full
            // command get inspected.
            if (data != null && data.contains("12")) {
                // This index into the matched text, not into the whole command, is what
                // processSpeechResult receives below.
                int arraymonth = data.indexOf("12");
                String date = Objects.toString(getNextWord(command_Type, "12"), "");
                Pattern p2 = Pattern.compile("(?<!\\d)(\\d{1,2})(?!\\d)");
                Matcher m2 = p2.matcher(date);
                boolean containsMonthName = containsMonthName(date);
                // The reduced day is used if the word after "12" has a run of one or two digits,
                // not part of a longer number such as a year, or names a month.
                if (m2.find() || containsMonthName) {
                    // replace("2", "") removes every '2' from the day text, so a day of "12" is
                    // sent as "1".
                    leaveCommandListener.startdate(day.replace("2", "") + " " + month + " " + year );
                    leaveCommandListener.endate(day.replace("2", "") + " " + month + " " + year );
                    leaveCommandListener.checkingDate(day.replace("2", "") + " " + month +" " + year);
                    leaveFlag = "true";
                    transcript += "\n" +day.replace( "2", "") + " " + month + " " + year;
                    processSpeechResult(arraymonth, command_Type, monthDayMatcher.group(1));
                } else {
                    transcript += "\n" +day + " " + month + " " + year;
                    leaveCommandListener.startdate(day + " " + month + " " + year );
                    leaveCommandListener.endate(day + " " + month + " " + year);
                    leaveCommandListener.checkingDate(day + " " + month  + " " + year);
                    processSpeechResult(arraymonth, command_Type, monthDayMatcher.group(1));
                }
            } else {
                transcript += "\n" +day + " " + month + " " + year;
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
            hintView.setText("Hint: 23rd october to 25th october");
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
      public final void showIncomeTaxResults(RealmResults<IncomeTaxResponseObject> results, String result, int number, Realm realm) {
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
