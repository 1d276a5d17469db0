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

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dnkilic.waveform.WaveView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.AppDashBoardPresenter;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.models.realm.companyPolicy.PolicyObject;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxObject;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxResponseObject;
import com.obvatra.mobileattendancenew.models.realm.payslip.PayslipObject;

import io.realm.Realm;
import io.realm.RealmResults;

import j$.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.StringAppender;
import unnamed.TextBuilderUtils;

/**
 * Implements RecognitionListener, so speech callbacks arrive on this fragment. The command
 * handlers are static and take the fragment as an explicit argument rather than using this.
 */
public class DashboardBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {
    public static String TAG = "bottom";
    public static String defaultFlag = "False";
    protected long mSpeechRecognizerStartListeningTime = 0;
    public final String notAssigned = "not assigned";
    public final ArrayList<String> words = new ArrayList<>();
    public InputPassPojo inputPojo;
    public AppDashBoardPresenter presenter;
    public String commandType = "pp";
    public String leaveType = "null";
    public TextView hintView, statusText, textViewDate;
    public SpeechRecognizer speechRecognizer;
    public String speechState = "prartdone";
    public final ArrayList items = new ArrayList();
    public Context context;
    public Intent intent;
    public String monthHint = "";
    public WaveView waveView;
    public RelativeLayout listContainer;
    public RecyclerView recyclerView;
    public String selectedYear = "";
    public String previousText = "";
    public Boolean falseBoxed;
    /**
     * The chained assignment sets both falseBoxed and falseFlag to false while the instance is
     * constructed.
     */
    public final Boolean falseFlag = falseBoxed = false;
    public String language = null, commandText = "";
    /**
     * Receives every resolved command and every fallback category produced by the handlers below.
     * The handlers dereference it without a null check, so it must be assigned first.
     */
    public DashBoardCommandListener commandListener;
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    /**
     * Static, so one engine is shared by every instance of the sheet. speak() uses it and fails if
     * it has not been created.
     */
    public static TextToSpeech textToSpeech;
    public String monthState = "not_assigned";
    public String lastCategory = "";
    public String historyState = "";
    public String foundMonth = "";
    public final ArrayList<String> monthNames = new ArrayList<>();
    public final ArrayList<PayslipObject> payslipList = new ArrayList<>();
    public MediaPlayer mediaPlayer;
    public MediaRecorder mediaRecorder = null;
    public Bundle arguments = null;
    public String transcript = "";
    public int dayValue;
    public String leaveFlag = "false";
    public String categoryState = "not_assigned";
    public Matcher fullDateMatcher = null, dayMonthMatcher = null, fallbackDateMatcher = null, monthDayMatcher = null;
    public String flagText = "false";
    public final ArrayList<InputPassPojo> inputPasses = new ArrayList<>();
    public String lastSpoken2new = null;
    public String endTimeAdapter = null;
    public int retryCount = 0;
    /**
     * Field initializers run in declaration order, so falseFlag is already false when this array
     * is built.
     */
    public final Boolean[] falseFlags = new Boolean[]{falseFlag};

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
    public static String removeOrdinalSuffix(String text) {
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
                        // Every record for the year is scanned. For each record, the first of its
                        // types contained in the lowercased query is sent to the listener.
                        for (index = 0; index < results.size(); index++) {
                            int typeIndex = 0;
                            while (typeIndex < results.get(index).realmGet$TYPEcN().size()) {
                                String type;
                                // When the record or its type list is missing, the type becomes an
                                // empty string. Any query contains an empty string, so that path
                                // counts as a match.
                                if (results.get(index) != null
                                        && results.get(index).realmGet$TYPEcN() != null
                                        && results.get(index).realmGet$TYPEcN() != null) {
                                    type = (String) results.get(index).realmGet$TYPEcN().get(typeIndex);
                                } else {
                                    type = "";
                                }
                                if (query.toLowerCase().contains(type)) {
                                    frag.commandListener.Passing_IncomeTax_ToDashboard(year, type);
                                    matchedType = type;
                                    typeFound = true;
                                    // This break leaves only the inner type loop. The outer record
                                    // loop continues with the next record.
                                    break;
                                }
                                typeIndex++;
                            }
                        }
                        // The outer loop has no break of its own, so this holds once it finishes.
                        // matchIncomeTaxType then receives the match flag and the last matched
                        // type.
                        if (index == results.size()) {
                            frag.matchIncomeTaxType(query, year, typeFound, matchedType, realm, false);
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
                            // The pay type is searched over all of the year's records, not only
                            // the record for the matched month. The month name, payTypeID and
                            // month index come from the month record, and the pay type comes from
                            // the typeIndex record.
                            for (; typeIndex < results.size(); typeIndex++) {
                                // Every "and" in the query is rewritten to "end" before the pay
                                // types are compared.
                                if (query.replace("and", "end").toLowerCase()
                                        .contains(results.get(typeIndex).realmGet$payType().toLowerCase())) {
                                    frag.categoryState = "categoryFound";
                                    frag.commandListener.Passing_Payslip_ToDashboard(frag.selectedYear,
                                            results.get(monthIndex).realmGet$stringMonth(),
                                            results.get(typeIndex).realmGet$payType(),
                                            results.get(monthIndex).realmGet$payTypeID(),
                                            results.get(monthIndex).realmGet$month());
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
     * Decides whether spoken text asks for a tax rate or a tax form, using plain substring tests
     * on the lowercased query. The isResult flag selects between the longer keyword set and a
     * shorter set, and the shorter set also checks the raw command for "ir8a".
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
                    query.toLowerCase().contains("rating") || query.toLowerCase().contains("rate") || query.toLowerCase().contains("ir8s") || query.toLowerCase().contains("income tax rate ay")
                    || query.toLowerCase().contains("tyre rate") || query.toLowerCase().contains("ir 560")|| query.toLowerCase().contains("high test")|| query.toLowerCase().contains("ir21")
                    || query.toLowerCase().contains("haier 21")|| query.toLowerCase().contains("iata") || query.toLowerCase().contains("ir 568") ||
                    query.toLowerCase().contains(" ca") && !query.toLowerCase().contains("meeting") && !query.toLowerCase().contains("meeting room") && !query.toLowerCase().contains("calendar") && !query.toLowerCase().contains("training")
                            || query.toLowerCase().contains("me a")|| query.toLowerCase().contains("iit")|| query.toLowerCase().contains("ir84")|| query.toLowerCase().contains("ir 84")|| query.toLowerCase().contains("ir atm")
                            || query.toLowerCase().contains("income tax ay 20-21")|| query.toLowerCase().contains("irc 6")|| query.toLowerCase().contains("ir56b")
                    || query.toLowerCase().contains("irc 6b")|| query.toLowerCase().contains("ir 56 b")|| query.toLowerCase().contains("ir56 b")|| query.toLowerCase().contains("eta")|| query.toLowerCase().contains("ir 80")
                            || query.toLowerCase().contains("ir ada")|| query.toLowerCase().contains("ir a")|| query.toLowerCase().contains("ir 560")|| query.toLowerCase().contains("ir 56E") || query.toLowerCase().contains("ca") && !query.toLowerCase().contains("meeting") && !query.toLowerCase().contains("meeting room") && !query.toLowerCase().contains("calendar") && !query.toLowerCase().contains("training") || query.toLowerCase().contains("ir 56 e")
                            || query.toLowerCase().contains("ir56")|| query.toLowerCase().contains("ir 564")|| query.toLowerCase().contains("ir 56 cm")|| query.toLowerCase().contains("irc 6 cm")|| query.toLowerCase().contains("irc 6 a.m.")
                    || query.toLowerCase().contains("ir 56m")|| query.toLowerCase().contains("ir 56 m")|| query.toLowerCase().contains("ir 560 f")|| query.toLowerCase().contains("ir 56 f")|| query.toLowerCase().contains("ea ")
                    || query.toLowerCase().contains("ay")|| query.toLowerCase().contains("e a")|| query.toLowerCase().contains("e.a")|| query.toLowerCase().contains("ir5 6e")|| query.toLowerCase().contains("irc 60")   || query.toLowerCase().contains("ir 5 6 e")    || query.toLowerCase().contains("ir 56")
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
     * Maps a full English month name, case-insensitively, to its number from 1 to 12.
     * Abbreviations and unknown text give 0.
     */
    public static int monthNumber(String monthName) {
        String month = monthName.toLowerCase();
        // Starts at 11 because the november case leaves the value unchanged instead of setting it.
        int number = 11;
        switch (month) {
            case "september":
                number = 9;
                break;
            case "january":
                number = 1;
                break;
            case "october":
                number = 10;
                break;
            case "august":
                number = 8;
                break;
            case "february":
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
            case "april":
                number = 4;
                break;
            case "march":
                number = 3;
                break;
            case "december":
                number = 12;
                break;
            case "november":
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

}
