/*
 * Runs a spoken leave-application dialog in a bottom sheet. Each speech-recognition result arrives
 * in onResults, which fixes common misrecognitions and then routes the text by the
 * pendingSpeechString stage and the count field. The stages ask in turn for a date or date range,
 * an hourly time span, an optional claim amount and an optional reason. Each parsed value goes out
 * through LeaveCommandListener, and passpojo is handed back with passing_Bundle just before the
 * sheet is dismissed. With no stage pending, the utterance is treated as a leave command and
 * matched against leave groups loaded from Realm. Every follow-up question speaks a prompt, sets a
 * hint and calls startListening after 1500 ms, so stage fields must be set before that delayed
 * call.
 */
package com.obvatra.mobileattendancenew.voice;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.FieldSchema;

/**
 * Also acts as its own RecognitionListener, so all dialog state lives in the public fields below,
 * and one onResults call advances the dialog by a single spoken turn.
 */
public class LeaveBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {
    public SpeechRecognizer speechRecognizer;
    public TextView speechView, hintView;
    public String commandType;
    public LeaveCommandListener commandListener;
    /**
     * Holds the current dialog stage. onResults recognizes "LeaveReason", "checkReason",
     * "claimamount", "claimamount11" and "hourlydate". The initial "false" matches none of them,
     * so the first result falls through to the date check or the command branch.
     */
    public String pendingSpeechString = "false";
    /**
     * Only "annual" is tested. It must be "annual" when the stage is "LeaveReason", or the reason
     * branch is skipped.
     */
    public String landing;
    public final Boolean[] claimamount = new Boolean[]{false};
    /**
     * The day-month matcher, a second matcher restarted at its first hit, and the month-day
     * matcher, all rebuilt by onResults for each utterance.
     */
    public Matcher matcher = null, matcher2 = null, matcher4 = null;
    /**
     * Selects the date stage when it equals 10, provided no named stage is pending. The date
     * retries set it back to 10, and the fallback prompt sets it to 1.
     */
    public int count = 0;
    /**
     * Running transcript of the user's answers, joined with newlines and redisplayed in speechView
     * after each accepted value.
     */
    public String str113 = "";
    public InputPassPojo passpojo;
    public MediaPlayer mediaPlayer;
    /**
     * End time of an hourly span, such as "10:00 a.m.", built in the "hourlydate" stage.
     */
    public String str11;
    /**
     * Start time of an hourly span, taken from the two words before "to".
     */
    public String str12;
    public String speechstring;
    public static String defaultFlag = "False";

    /**
     * Receives each value parsed from speech. onResults calls the date, time, reason and claim
     * callbacks as each stage succeeds, and passing_Bundle once the dialog finishes.
     */
    public interface LeaveCommandListener {
        /**
         * Gets a date string as spoken, such as "23rd october 2024".
         */
        void startdate(String s);

        void endate(String s);

        void reason(String s);

        /**
         * Gets the same string as endate whenever a full date with a year is accepted.
         */
        void checkingDate(String s);

        /**
         * Gets the same text passed to reason, or a single space when the user declines to give
         * one.
         */
        void checking_reason(String s);

        void starttime(String s);

        void endtime(String s);

        /**
         * Gets start and end joined by "to" with no spaces, with the start exactly as spoken.
         */
        void checking_HourlyTime(String s);

        void checking_claimAmount(String s);

        /**
         * Gets the passpojo field when the reason stage ends, just before dismiss.
         */
        void passing_Bundle(InputPassPojo pojo);

        void checkingTitle(InputPassPojo pojo);

        void claim_Amout(String s);

        void sendtitle(String s);
    }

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
        // These replacements run before any stage is chosen. A "230", "238" or "2:30" anywhere,
        // even inside a longer number or an hourly time, becomes "to 30th".
        if (text.toLowerCase().contains("238"))
            text = text.replace("238", "to 30th");
        if (text.toLowerCase().contains("230"))
            text = text.replace("230", "to 30th");
        if (text.toLowerCase().contains("2:30"))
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
        matcher = p3.matcher(text);
        // This find consumes the first day-month hit. matcher2 restarts from that hit's position,
        // so it finds the same phrase again. The later matcher.find() in the date stage therefore
        // succeeds only on a second day-month phrase.
        if (matcher.find())
            matcher2 = Pattern.compile(s3).matcher(text.substring(text.indexOf(matcher.group()), text.length()));
        Pattern p4 = Pattern.compile(s4);
        matcher4 = p4.matcher(text);
        speechView.setText(text);
        // Reason stage: whatever was said becomes the reason, and the dialog ends by returning
        // passpojo and dismissing the sheet.
        if (pendingSpeechString.equals("LeaveReason") && landing.equals("annual")) {
            commandListener.reason(text.toLowerCase());
            commandListener.checking_reason(text.toLowerCase());
            speak("Ok ,GOT IT");
            commandListener.passing_Bundle(passpojo);
            dismiss();
        } else if (pendingSpeechString.equals("checkReason")) {
            if (text.toLowerCase().contains("yes")) {
                speechView.setText(str113 + "\nyes");
                speak("Ok ,Please state your reason?");
                hintView.setText("Hint: Because suffereing from fever");
                // Both landing and the stage must be set for the next result to reach the reason
                // branch.
                landing = "annual";
                pendingSpeechString = "LeaveReason";
                speechstring = "SpeechIntroDone";
                count = 0;
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            } else if (text.toLowerCase().contains("no")) {
                // Declining still calls both reason callbacks, with a single space, before
                // finishing.
                commandListener.reason(" ");
                commandListener.checking_reason(" ");
                speak("Ok ,GOT IT");
                commandListener.passing_Bundle(passpojo);
                dismiss();
            } else {
                commandListener.reason(text);
                commandListener.checking_reason(text);
                speak("Ok ,GOT IT");
                commandListener.passing_Bundle(passpojo);
                dismiss();
            }
        } else if (pendingSpeechString.equals("claimamount")) {
            // Takes the first number in the text, up to four digits, an optional dot, then one to
            // four digits. For example, "50 dollars" gives "50" and "12.75" gives "12.75".
            Pattern p = Pattern.compile("(\\d{0,4}\\.{0,1}\\d{1,4})");
            Matcher m = p.matcher(text);
            if (m.find()) {
                commandListener.claim_Amout(m.group(1));
                str113 = str113 + "\n" + m.group(1);
                speechView.setText(str113);
                commandListener.claim_Amout(m.group(1));
                // Once an amount is accepted, the dialog moves on to the reason question.
                askLeaveReason();
            } else {
                speechView.setText(str113);
                speak("Oops,i dont get claim amount ");
                // Stays on the claim-amount stage and listens again until a number is heard.
                pendingSpeechString = "claimamount";
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            }
        } else if (pendingSpeechString.equals("claimamount11")) {
            if (text.toLowerCase().contains("yes")) {
                str113 = str113 + "\nyes";
                speechView.setText(str113);
                count = 0;
                pendingSpeechString = "claimamount";
                speechstring = "SpeechIntroDone";
                speak("Ok ,Tell me the claim amount?");
                hintView.setText("Hint: 50 dollars");
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            } else if (text.toLowerCase().contains("no")) {
                askLeaveReason();
            } else {
                speechView.setText(str113);
                count = 0;
                pendingSpeechString = "claimamount11";
                speechstring = "SpeechIntroDone";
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
        } else if (pendingSpeechString.equals("hourlydate")) {
            if (text.toLowerCase().contains("to")) {
                String s0 = text.substring(1, text.toLowerCase().indexOf("to"));
                Pattern.compile("\\d{3}").matcher(s0);
                Pattern.compile("\\d{4}").matcher(s0);
                if (text.toLowerCase().contains("a.m.") || text.toLowerCase().contains("p.m.")) {
                    // str12 joins, with a space, the word getPreviousWord gives for the word
                    // before "to" and the word it gives for "to" itself.
                    if (getPreviousWord(text.toLowerCase(), getPreviousWord(text.toLowerCase(), "to")) != null)
                        if (getPreviousWord(text.toLowerCase(), "to") != null)
                            str12 = getPreviousWord(text.toLowerCase(), getPreviousWord(text.toLowerCase(), "to")) + " " + getPreviousWord(text.toLowerCase(), "to");
                    if (getNextWord(text.toLowerCase(), "to") != null)
                        if (getNextWord(text.toLowerCase(), getNextWord(text.toLowerCase(), "to")) != null)
                            if (getNextWord(text.toLowerCase(), getNextWord(text.toLowerCase(), "to")).contains("a") || getNextWord(text.toLowerCase(), getNextWord(text.toLowerCase(), "to")).contains("p")) {
                                // str11 is built the same way from getNextWord going forward from
                                // "to". A value with a colon is sent as the end time unchanged.
                                str11 = getNextWord(text.toLowerCase(), "to") + " " + getNextWord(text.toLowerCase(), getNextWord(text.toLowerCase(), "to"));
                                if (str11.contains(":"))
                                    commandListener.endtime(str11);
                                else {
                                    String[] splitted = str11.split(" ");
                                    // Bare hour numbers must be between 1 and 9999. An hour up to
                                    // 24 gets ":00" added, so "10 a.m." becomes "10:00 a.m.".
                                    if (Integer.parseInt(splitted[0]) > 0 && Integer.parseInt(splitted[0]) < 10000) {
                                        if (Integer.parseInt(splitted[0]) <= 24) {
                                            commandListener.endtime(splitted[0] + ":00 " + splitted[1]);
                                            str11 = splitted[0] + ":00 " + splitted[1];
                                        } else {
                                            Pattern pattern3 = Pattern.compile("\\d{3,3}");
                                            Matcher matcher3 = pattern3.matcher(splitted[0]);
                                            Pattern pattern4 = Pattern.compile("\\d{4,4}");
                                            // This local matcher4 shadows the field of the same
                                            // name, and the field is left unchanged.
                                            Matcher matcher4 = pattern4.matcher(splitted[0]);
                                            if (matcher4.find()) {
                                                String[] splitted1 = splitted[0].split("");
                                                if (Integer.parseInt(splitted1[0] + splitted1[1]) < 24) {

                                                    if (Integer.parseInt(splitted1[2] + splitted1[3]) < 60) {
                                                        commandListener.endtime(splitted1[0] + splitted1[1] + ":" + splitted1[2] + splitted1[3] + " p.m.");
                                                        str11 = splitted1[0] + splitted1[1] + ":" + splitted1[2] + splitted1[3] + " p.m.";
                                                    }
                                                } else if (Integer.parseInt(splitted1[0] + splitted1[1]) == 24) {
                                                    if (Integer.parseInt(splitted1[2] + splitted1[3]) < 60) {
                                                        commandListener.endtime("00:" + splitted1[2] + splitted1[3] + " a.m.");
                                                        str11 = "00:" + splitted1[2] + splitted1[3] + " a.m.";
                                                    }
                                                }

                                            }
                                            if (matcher3.find()) {
                                                String[] splitted1 = splitted[0].split("");
                                                if (Integer.parseInt(splitted1[0] + splitted1[1]) < 24) {
                                                    if (Integer.parseInt(splitted1[2]) < 60) {
                                                        commandListener.endtime(splitted1[0] + splitted1[1] + ":" + splitted1[2] + " p.m.");
                                                        str11 = splitted1[0] + splitted1[1] + ":" + splitted1[2] + " p.m.";
                                                    }
                                                }
                                            } else {
                                                pendingSpeechString = "hourlydate";
                                                speak("Incorrect time ,what time would you like to apply hourly leave");
                                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                                new android.os.Handler().postDelayed(
                                                        new Runnable() {
                                                            public void run() {
                                                                startListening();
                                                            }
                                                        },
                                                        1500);
                                            }
                                        }
                                    } else {
                                        pendingSpeechString = "hourlydate";
                                        speak("Incorrect time ,what time would you like to apply hourly leave");
                                        hintView.setText("Hint: 9:30 am to 10:30 am");
                                        new android.os.Handler().postDelayed(
                                                new Runnable() {
                                                    public void run() {
                                                        startListening();
                                                    }
                                                },
                                                1500);
                                    }
                                }
                                // A start time containing a colon is used as is. Otherwise ":00"
                                // is added after the bare hour, and a value outside 1 to 9999 only
                                // shows a toast. The transcript joins start and end with "to" and
                                // no spaces.
                                if (str12.contains(":")) {
                                    commandListener.starttime(str12);
                                    str113 = str113 + "\n" + str12 + "to" + str11;
                                } else {
                                    String[] splitted = str12.split(" ");
                                    if (Integer.parseInt(splitted[0]) > 0 && Integer.parseInt(splitted[0]) < 10000) {
                                        commandListener.starttime(splitted[0] + ":00 " + splitted[1]);
                                    } else {
                                        Toast.makeText(getContext(), "Incorrect date", Toast.LENGTH_SHORT).show();
                                    }
                                    str113 = str113 + "\n" + splitted[0] + ":00 " + splitted[1] + "to" + str11;
                                }
                                speechView.setText(str113);
                                commandListener.checking_HourlyTime(str12 + "to" + str11);
                                // After the span is recorded, the dialog moves on to the reason
                                // question.
                                askLeaveReason();
                            } else {
                                pendingSpeechString = "hourlydate";
                                speak("Incorrect time ,what time would you like to apply hourly leave");
                                hintView.setText("Hint: 9:30 am to 10:30 am");
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                startListening();
                                            }
                                        },
                                        1500);
                            }
                } else {
                    pendingSpeechString = "hourlydate";
                    speak("Incorrect time ,what time would you like to apply hourly leave");
                    hintView.setText("Hint: 9:30 am to 10:30 am");
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    startListening();
                                }
                            },
                            1500);
                }
            } else {
                pendingSpeechString = "hourlydate";
                speak("Incorrect time ,what time would you like to apply hourly leave");
                hintView.setText("Hint: 9:30 am to 10:30 am");
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startListening();
                            }
                        },
                        1500);
            }
        } else if (count == 10 && !text.contains("00")) {
            if (ContainsMonthname) {
                text = text.replace("of ", "");
                // A full date with a year is tried first. add11 holds day, month name and year,
                // and the year is parsed with Integer.parseInt.
                if (m1.find() && containsMonthName(m1.group())) {
                    String[] add11 = m1.group(1).split(" ");
                    String str18 = "";
                    String str19 = removeOrdinalSuffix(add11[0]);
                    String str21 = add11[1];
                    String monthName2 = "";
                    int str23 = Integer.parseInt(add11[2]);

                    Pattern p2 = Pattern.compile(s3);
                    matcher = p2.matcher(text);
                    // A range is looked for only when " to " is present. The first day-month
                    // phrase gives the start day str18 and its month.
                    if (matcher.find() && text.toLowerCase().contains(" to ")) {
                        String[] add12 = matcher.group().split(" ");
                        str18 = removeOrdinalSuffix(add12[0]);
                        monthName2 = add12[1];
                    }
                    String str20 = "";
                    // The spoken year must be at least this current year, or the date is rejected.
                    int intCurrYear = FieldSchema.currentCalendarField(Calendar.YEAR);
                    int nthmonth = monthNumber(str21);
                    int nthmonth2 = 0;
                    if (!monthName2.isEmpty()) {
                        nthmonth2 = monthNumber(monthName2);
                    }
                    // monthNumber returns 0 when no second month was found, and daysInMonth is
                    // still called with that 0.
                    int day = daysInMonth(str23, nthmonth);
                    int day3 = daysInMonth(str23, nthmonth2);

                    if (intCurrYear <= str23) {
                        // A date is rejected only when both days exceed their months' lengths.
                        if (day < Integer.parseInt(str19) && day3 < Integer.parseInt(str18)) {
                            speak("Sorry inaccurate date,On which date you want leave");
                            hintView.setText("Hint: 23rd october to 25th october");
                            count = 10;
                            speechstring = "SpeechIntroDone";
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
                            // not after the first, and its day is smaller. For "23rd october to
                            // 25th october 2024", m1 gives "25th october 2024" and matcher gives
                            // "23rd october". The days compare 23 < 25, so the start is "23rd
                            // october 2024" and the end is "25th october 2024". Otherwise only the
                            // full date is used, as both start and end.
                            if (nthmonth2 <= nthmonth && nthmonth2 != 0) {
                                if (Integer.parseInt(str18) < Integer.parseInt(str19)) {
                                    commandListener.startdate(matcher.group() + " " + str23);
                                    commandListener.endate(m1.group(1));
                                    commandListener.checkingDate(m1.group(1));
                                    str20 = matcher.group();
                                    str113 = str113 + "\n" + str20 + " ";
                                    str113 = str113 + m1.group(1);
                                    parseLeaveDate(12, text, matcher.group() + " " + str23 + " to " + m1.group(1));
                                } else {
                                    commandListener.startdate(m1.group(1));
                                    commandListener.endate(m1.group(1));
                                    commandListener.checkingDate(m1.group(1));
                                    str113 = str113 + "\n" + m1.group(1);
                                    parseLeaveDate(12, text, m1.group(1));
                                }
                            } else {
                                commandListener.startdate(m1.group(1));
                                commandListener.endate(m1.group(1));
                                commandListener.checkingDate(m1.group(1));
                                str113 = str113 + "\n" + m1.group(1);
                                parseLeaveDate(12, text, m1.group(1));
                            }
                        }
                    } else {
                        speak("Sorry inaccurate date,On which date you want leave");
                        hintView.setText("Hint: 23rd october to 25th october");
                        count = 10;
                        speechstring = "SpeechIntroDone";
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        startListening();
                                    }
                                },
                                1500);
                    }
                } else if (matcher.find() && containsMonthName(matcher.group())) {
                    if (text.contains("and"))
                        parseDateWithMonth(text, "and");
                    else if (text.contains(" to "))
                        parseDateWithMonth(text, " to ");
                    else if (text.contains(" 2 "))
                        parseDateWithMonth(text, " 2 ");
                    else {
                        handleMatchedDate(text);
                    }
                } else if (matcher2 != null && matcher2.find() && containsMonthName(matcher2.group())) {
                    if (text.contains("and"))
                        parseDateWithMonth(text, "and");
                    else if (text.contains(" to "))
                        parseDateWithMonth(text, " to ");
                    else if (text.contains(" 2 "))
                        parseDateWithMonth(text, " 2 ");
                    else {
                        handleMatchedDate(text);
                    }
                } else if (matcher4.find() && containsMonthName(matcher4.group())) {
                    if (text.contains(" to ")) {
                        String firstPart = text.substring(0, text.indexOf(" to "));
                        String secondPart = text.substring(text.indexOf(" to "), text.length());
                        Pattern p2 = Pattern.compile(s4);
                        Matcher matcher1 = p2.matcher(firstPart);
                        // This local matcher2 shadows the field of the same name, and the field is
                        // left unchanged.
                        Matcher matcher2 = p2.matcher(secondPart);
                        if (matcher1.find() && matcher2.find() && containsMonthName(matcher1.group()) && containsMonthName(matcher2.group()))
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
                    count = 10;
                    speechstring = "SpeechIntroDone";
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
                count = 10;
                speechstring = "SpeechIntroDone";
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
                // onResults ends without speaking or listening again.
                if (text.toLowerCase().contains("leave apply") || text.toLowerCase().contains("leave") || text.toLowerCase().contains("apply") || text.toLowerCase().contains("leave") || text.toLowerCase().contains("apply") || text.toLowerCase().contains("live") || text.toLowerCase().contains("apply live")) {
                    // The array has a fixed capacity of 300 leave groups, and i[0] ends as the
                    // count actually filled. i is a one-element array so the transaction lambda
                    // can increment it.
                    final InputPassPojo[] pojo = new InputPassPojo[300];
                    final int[] i = {0};
                    // Flags whether the utterance seems to carry a reason. These are substring
                    // tests, so "as" also matches inside other words.
                    final boolean str26 = text.contains("because") || text.contains("as") || text.contains("cause") || text.contains("since") || text.contains("that") || text.contains("reason") ? true : false;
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
                            parseSpeechCommand(text, pojo, i[0], text, matches, str26);
                        }
                    } finally {
                        // The Realm instance is closed in finally, even if loading or parsing
                        // throws.
                        if (realm != null) {
                            realm.close();
                        }
                    }
                }
            } else {
                speak("Sorry, Please try some leave apply commands.");
                speechView.setText("Sorry, Please try some leave apply commands.");
                hintView.setText("Hint: Apply Annual leave");
                // count is reset to 1, so the next result again goes to the command branch unless
                // a stage is set by then.
                count = 1;
                speechstring = "SpeechIntroDone";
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
}
