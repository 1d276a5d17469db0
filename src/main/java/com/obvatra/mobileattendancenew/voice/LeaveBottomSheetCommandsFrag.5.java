/*
 * Handles the end-date step of a spoken leave request inside a bottom sheet. handleLeaveSpeech
 * takes one recognised utterance and tries three date shapes in a fixed order through preset
 * matchers. It checks the spoken day against daysInMonth and reports an accepted date to listener
 * through endate and checkingDate, mirroring the growing transcript in result into speechView. For
 * the ML leave group with bol[0] set, it then looks for a claim amount in rupees or dollars before
 * extracting the reason that follows a keyword such as because or since. Every rejection speaks a
 * prompt, sets state to SpeechIntroDone, shows a hint and posts a follow-up Runnable 1500 ms
 * later.
 */
package com.obvatra.mobileattendancenew.voice;

import android.os.Handler;
import android.speech.RecognitionListener;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;

import java.io.Serializable;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.ActivityHelpers;
import unnamed.BottomNavHelper;
import unnamed.DateConcat;
import unnamed.DateTextBuilder;
import unnamed.FieldChainBuilder;
import unnamed.FieldSchema;
import unnamed.HashCombiner;
import unnamed.IncorrectDateRunnable;
import unnamed.InaccurateDateRunnable2;
import unnamed.InaccurateDateRunnable3;
import unnamed.ClaimAmountRunnable;
import unnamed.ClaimAmountRunnable2;
import unnamed.ClaimHintRunnable;
import unnamed.ClaimHintRunnable2;
import unnamed.LeaveBottomSheetRunnable2;
import unnamed.LeaveBottomSheetRunnable3;
import unnamed.LeaveCommandsUpdateRunnable;
import unnamed.LeaveSheetReloadTask;
import unnamed.MessageFormatter2;
import unnamed.SrgbTransferFunction;
import unnamed.StringBuilderUtils;

/**
 * Bottom sheet that receives speech callbacks as a RecognitionListener. Its public fields carry
 * the conversation from one utterance to the next. The follow-up Runnables are built with this
 * instance, so they see and change the same state, step, pendingInput and result values that
 * handleLeaveSpeech writes.
 */
public class LeaveBottomSheetCommandsFrag extends BottomSheetDialogFragment implements RecognitionListener, Serializable {

    /**
     * Shows the transcript held in result after each accepted date or amount. In the amount
     * fallback it instead shows only the digits gathered from the utterance, one per line.
     */
    public TextView speechView;
    /**
     * Set to the incoming pojo only when a claim amount was parsed in the rupees or dollar form;
     * every other path leaves its earlier value in place.
     */
    public InputPassPojo currentPojo;
    /**
     * Receives example phrasing, such as the date-range or dollar hint, just before a re-prompt is
     * scheduled.
     */
    public TextView hintView;
    /**
     * Every re-prompt path in handleLeaveSpeech writes SpeechIntroDone here before posting its
     * Runnable; successful paths leave it unchanged.
     */
    public String state;
    /**
     * Set to 10 when the date shape is not recognised or the day exceeds the month length. The
     * path for a spoken year that is too early leaves it as it was.
     */
    public int step;
    /**
     * A final one-element array, so code holding only the array reference can still flip the flag
     * in place. It starts as false, so unboxing it in handleLeaveSpeech cannot hit a null element
     * unless one is stored later.
     */
    public final Boolean[] bol = {false};
    /**
     * Null until assigned. handleLeaveSpeech calls find() on it first, so it must be set before
     * any call or a NullPointerException results. Its group 1 must split on single spaces into
     * day, month and year tokens.
     */
    public Matcher dayMonthYearMatcher = null;
    /**
     * Consulted only when the day-month-year matcher finds nothing. Its group 1 must hold a day
     * token, a space, then a month token, with no year.
     */
    public Matcher dayMonthMatcher = null;
    /**
     * Consulted last. Its group 1 must hold the month token first and the day token second, the
     * reverse of the day-month matcher.
     */
    public Matcher monthDayMatcher = null;
    /**
     * Year of the most recent date parsed. In the day-month-year branch it is the spoken year;
     * otherwise it is the value of FieldSchema.currentCalendarField(1). daysInMonth then uses it
     * with the month number to bound the day.
     */
    public int year;

    // Parses the spoken end date, then an optional claim amount and the leave reason.
    public final void handleLeaveSpeech(final InputPassPojo pojo, String spokenData, String specDateVal) {

        // The date is never matched against spokenData here; it comes from whatever input the
        // three matchers were built on. Each find() advances its matcher, so reusing the same
        // matchers for another utterance resumes searching after the earlier match. A shape is
        // used only when its find() succeeds and cekBulan accepts the month text.
        if (dayMonthYearMatcher.find() && cekBulan(monthDayMatcher.group(0))) {
            // Example: a group of "23rd october" followed by a four-digit year splits into three
            // tokens. With fewer than three space-separated tokens, the index reads below throw
            // ArrayIndexOutOfBoundsException.
            String[] lefetDate = dayMonthYearMatcher.group(1).split(" ");
            // The cleaned day is later passed to Integer.parseInt, so anything other than digits
            // left by removeOrdinalSuffix throws NumberFormatException at the validity check.
            String left_date = removeOrdinalSuffix(lefetDate[0]);
            String left_month = lefetDate[1];
            String left_year = lefetDate[2];
            // The month number feeds only daysInMonth. The month text itself is reported to the
            // listener exactly as spoken.
            int months = monthNumber(left_month);
            // Same argument the other two branches pass to FieldSchema.currentCalendarField when
            // they take the year from it.
            int current = 1;


            // A non-numeric third token throws NumberFormatException here, before the transcript
            // or speechView are touched.
            year = Integer.parseInt(left_year);
            // Spoken years below the value returned for current take the "Incorrect date" path at
            // the end of this branch; equal or later years go on to the day check.
            if (year >= FieldSchema.currentCalendarField(current)) {
                StringBuilder sb = new StringBuilder();
                // sb is seeded with result, a newline, the day and a space, and buildText then
                // adds the month, a space and the year. Each accepted date therefore becomes a new
                // transcript line after the earlier ones.
                BottomNavHelper.appendParts(sb, result, "\n", left_date, " ");

                // The transcript is shown before the day is validated, so speechView can display a
                // date that the check below then rejects.
                result = DateTextBuilder.buildText(sb, left_month, " ", left_year);
                speechView.setText(result);

                // Only an upper bound is tested. If daysInMonth gives 30 and the day is 31, then
                // 30 >= 31 is false and the inaccurate-date prompt runs; a day of 0 passes this
                // comparison.
                boolean validDate = daysInMonth(year, months) >= Integer.parseInt(left_date);
                if (validDate) {
                    // The end date goes out as day, month and year joined by single spaces, for
                    // example "23 october" followed by the year.
                    listener.endate(ActivityHelpers.concatFive(left_date, " ", left_month, " ", left_year));
                    // specDateVal is followed by a newline and the same end date, so checkingDate
                    // receives both dates on two lines.
                    String xx = HashCombiner.joinBuilder(specDateVal, "\n", left_date, " ", left_month).append(" ").append(left_year).toString();
                    listener.checkingDate(xx);
                    // Only the ML group with bol[0] true looks for a claim amount. ML with bol[0]
                    // false, and every other group, go straight to reason extraction.
                    if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                        if (bol[0]) {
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
                                listener.claim_Amout(spl[0]);
                                // The amount is added on its own transcript line after the date
                                // line, followed by the word rupees.
                                result = new StringBuilder().append(result).append("\n").toString();
                                result = FieldChainBuilder.appendWord(new StringBuilder(result), spl[0], "rupees");
                                speechView.setText(result);

                                // Remembers the pojo whose amount was just captured, before the
                                // reason search can dismiss the sheet.
                                currentPojo = pojo;
                                // words that introduce the leave reason
                                String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                // The flag is a String compared by equals, not a boolean. Once it
                                // is "True", the outer loop stops before trying the next keyword.
                                String flag = "False";
                             
                                // Keywords are tried in array order against the lowercased
                                // utterance, and the first keyword found anywhere wins. The
                                // patterns have no word boundaries, so "as" also matches inside
                                // "please".
                                for(int c=0;c<vals.length;c++){
                                    // When the sixth keyword is reached with no earlier match,
                                    // askLeaveReason runs before "reason" itself is searched. An
                                    // utterance whose only keyword is "reason" therefore both
                                    // triggers askLeaveReason and is then accepted.
                                    if(c==5 && flag.equals("False")) {
                                        askLeaveReason();
                                    }
                                    if (flag.equals("True")) {
                                        break;
                                    }
                                    // The keywords contain no regex metacharacters, so each
                                    // compiled pattern matches its word as plain text.
                                    Pattern pattern2 = Pattern.compile(vals[c]);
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
                                        SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                        // The pojo is handed back after the reason and before
                                        // dismiss closes the sheet.
                                        listener.passing_Bundle(pojo);
                                        dismiss();
                                        flag = "True";
                                    }
                                }

                            } else if (matcher1.find()) {
                                // sss holds the matched dollar text, for example "$50"; the split
                                // result is discarded.
                                String sss = matcher1.group(1);
                                sss.split("");
                                // Only the digits reach claim_Amout: "$50" becomes "50".
                                listener.claim_Amout(matcher1.group(1).replace("$", ""));
                                // In this branch the transcript line puts the dollar sign after
                                // the digits, for example "50$". The two later branches append the
                                // digits alone.
                                result = new StringBuilder().append(result).append("\n").append(matcher1.group(1).replace("$", "")).append("$").toString();
                                speechView.setText(result);
                                currentPojo = pojo;
                                String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                String flag = "False";

                                for(int c=0;c<vals.length;c++){
                                    if(c==5 && flag.equals("False")) {
                                        askLeaveReason();
                                    }
                                    if (flag.equals("True")) {
                                        break;
                                    }
                                    Pattern pattern2 = Pattern.compile(vals[c]);
                                    Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                    while (matcher2.find()) {

                                        speak("Ok ,got it");

                                        SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);

                                        listener.passing_Bundle(pojo);
                                        dismiss();
                                        flag = "True";

                                    }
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
                                    // pendingInput becomes "claimamount" so later code can tell
                                    // that an amount is awaited.
                                    speak("choose claim amount");
                                    pendingInput = "claimamount";
                                    state = "SpeechIntroDone";
                                    // A no-argument Handler binds to the calling thread's Looper,
                                    // so this path needs a thread that has one.
                                    // ClaimAmountRunnable(this) runs 1500 ms later on that thread.
                                    Handler handler = new Handler();
                                    Runnable r = new ClaimAmountRunnable(this);
                                    handler.postDelayed(r, 1500);
                                } else {
                                    // With pay type code "N" and no amount phrase, a dollar
                                    // example is shown and ClaimHintRunnable is posted after 1500
                                    // ms.
                                    if (pojo.getPayTypeCode().equalsIgnoreCase("N")) {
                                        speak("oops i dont get claim amount");
                                        pendingInput = "claimamount";
                                        hintView.setText("Hint: 50 dollars");
                                        state = "SpeechIntroDone";
                                        Handler handler = new Handler();
                                        Runnable r = new ClaimHintRunnable(this);
                                        handler.postDelayed(r, 1500);

                                    } else {
                                        if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                                            if ((bol[0])) {
                                                speechView.setText(result);
                                                // The transcript is shown again and askClaimAmount
                                                // is left to ask for the amount with this pojo.
                                                askClaimAmount(pojo);
                                            } else {
                                                String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                                String flag = "False";

                                                for(int c=0;c<vals.length;c++){
                                                    if(c==5 && flag.equals("False")) {
                                                        askLeaveReason();
                                                    }
                                                    if (flag.equals("True")) {
                                                        break;
                                                    }
                                                    Pattern pattern2 = Pattern.compile(vals[c]);
                                                    Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                                    while (matcher2.find()) {

                                                        speak("Ok ,got it");

                                                        SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                                        listener.passing_Bundle(pojo);
                                                        dismiss();
                                                        flag = "True";

                                                    }
                                                }
                                            }
                                        } else {
                                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                            String flag = "False";
    
                                            for(int c=0;c<vals.length;c++){
                                                if(c==5 && flag.equals("False")) {
                                                    askLeaveReason();
                                                }
                                                if (flag.equals("True")) {
                                                    break;
                                                }
                                                Pattern pattern2 = Pattern.compile(vals[c]);
                                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());
    
                                                while (matcher2.find()) {
    
                                                    speak("Ok ,got it");
    
                                                    SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                                    listener.passing_Bundle(pojo);
                                                    dismiss();
                                                    flag = "True";
    
                                                }
                                            }
                                        }

                                    }


                                }


                            }
                        } else {

                            // ML group with bol[0] false: no claim amount is sought, and the
                            // utterance goes straight to reason extraction.
                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";

                            for(int c=0;c<vals.length;c++){
                                if(c==5 && flag.equals("False")) {
                                    askLeaveReason();
                                }
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile(vals[c]);
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                    listener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }
                        }
                    } else {
                        // Groups other than ML skip claim handling entirely and only look for a
                        // reason.
                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                        String flag = "False";

                        for(int c=0;c<vals.length;c++){
                            if(c==5 && flag.equals("False")) {
                                askLeaveReason();
                            }
                            if (flag.equals("True")) {
                                break;
                            }
                            Pattern pattern2 = Pattern.compile(vals[c]);
                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                            while (matcher2.find()) {

                                speak("Ok ,got it");

                                SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                listener.passing_Bundle(pojo);
                                dismiss();
                                flag = "True";

                            }
                        }
                    }


                } else {
                    // The day exceeds the month length. The hint is set through
                    // MessageFormatter2.formatHint, and the object it returns posts
                    // InaccurateDateRunnable2 after 1500 ms.
                    speak("Sorry inaccurate date,On which date you want leave");
                    step = 10;
                    state = "SpeechIntroDone";
                    Runnable r = new InaccurateDateRunnable2(this);
                    MessageFormatter2.formatHint(hintView, "Hint: 23rd october to 25th october").postDelayed(r, 1500);
                }


            } else {
                // Reached only when the spoken year is below the lower bound. step is not changed,
                // the hint is set directly, and IncorrectDateRunnable is posted after 1500 ms.
                speak("Incorrect date,try again");
                hintView.setText("Hint: 23rd october to 25th october");
                state = "SpeechIntroDone";
                Handler handler = new Handler();
                Runnable r = new IncorrectDateRunnable(this);
                handler.postDelayed(r, 1500);
            }


        } else if (dayMonthMatcher.find() && cekBulan(dayMonthMatcher.group(1))) {

            // The day-month shape splits into two tokens, for example "23rd october", with the day
            // first. The year is not spoken.
            String[] lefetDate = dayMonthMatcher.group(1).split(" ");
            String left_date = removeOrdinalSuffix(lefetDate[0]);
            String left_month = lefetDate[1];
            int months = monthNumber(left_month);
            // With no spoken year, the lower-bound check of the first branch is skipped and the
            // year comes from FieldSchema.currentCalendarField(1).
            year = FieldSchema.currentCalendarField(1);
            StringBuilder sb = new StringBuilder();
            BottomNavHelper.appendParts(sb, result, "\n", left_date, " ");
            // The displayed year comes from Calendar.getInstance().get(Calendar.YEAR), while
            // endate and checkingDate below use the year field.
            result = sb.append(left_month).append(" ").append(Calendar.getInstance().get(Calendar.YEAR)).toString();
            speechView.setText(result);

            // Same upper-bound test as the day-month-year branch, run against the year obtained
            // above.
            boolean validDate = daysInMonth(year, months) >= Integer.parseInt(left_date);
            if (validDate) {
                // endate again receives day, month and year separated by single spaces, here built
                // by DateConcat.concatWithSpaces.
                String xx = DateConcat.concatWithSpaces(left_date, " ", left_month, " ").append(year).toString();
                listener.endate(xx);
                // checkingDate receives specDateVal, a newline and the end date, matching the
                // format of the day-month-year branch.
                String su = HashCombiner.joinBuilder(specDateVal, "\n", left_date, " ", left_month).append(" ").append(year).toString();
                listener.checkingDate(su);
                if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                    if (bol[0]) {

                        String[] lef_dates = spokenData.split(" ");
                        Pattern pattern = Pattern.compile("(\\d{1,4}\\srupees)");
                        Matcher matcher = pattern.matcher(spokenData);

                        Pattern pattern1 = Pattern.compile("(\\$\\d{1,4})");
                        Matcher matcher1 = pattern1.matcher(spokenData);
                        // Same amount order as before: rupees first, then the dollar form, then
                        // the "amount" fallback.
                        if (matcher.find()) {
                            String[] spl = matcher.group(1).split(" ");
                            listener.claim_Amout(spl[0]);
                            result = new StringBuilder().append(result).append("\n").toString();
                            result = FieldChainBuilder.appendWord(new StringBuilder(result), spl[0], "rupees");
                            speechView.setText(result);
                            currentPojo = pojo;

                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";

                            for(int c=0;c<vals.length;c++){
                                if(c==5 && flag.equals("False")) {
                                    askLeaveReason();
                                }
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile(vals[c]);
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                    listener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }

                        } else if (matcher1.find()) {
                            String sss = matcher1.group(1);
                            // Only the digits after the dollar sign are sent as the claim amount.
                            listener.claim_Amout(matcher1.group(1).replace("$", ""));
                            // Unlike the day-month-year branch, the transcript line holds the bare
                            // digits with no currency mark.
                            result = new StringBuilder().append(result).append("\n").append(matcher1.group(1).replace("$", "")).toString();
                            speechView.setText(result);
                            currentPojo = pojo;

                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";

                            for(int c=0;c<vals.length;c++){
                                if(c==5 && flag.equals("False")) {
                                    askLeaveReason();
                                }
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile(vals[c]);
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                    listener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }

                        } else {
                            String con = "";
                            // The same word-by-word digit collection as the day-month-year
                            // fallback, followed by a ClaimAmountRunnable2 posted after 1500 ms.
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
                                pendingInput = "claimamount";
                                state = "SpeechIntroDone";
                                Handler handler = new Handler();
                                Runnable r = new ClaimAmountRunnable2(this);
                                handler.postDelayed(r, 1500);
                            } else {
                                // Pay type code "N" with no amount phrase: the dollar hint goes
                                // through MessageFormatter2.formatHint, which schedules
                                // ClaimHintRunnable2.
                                if (pojo.getPayTypeCode().equalsIgnoreCase("N")) {
                                    speak("oops i dont get claim amount");
                                    pendingInput = "claimamount";
                                    state = "SpeechIntroDone";
                                    Runnable r = new ClaimHintRunnable2(this);
                                    MessageFormatter2.formatHint(hintView, "Hint: 50 dollars").postDelayed(r, 1500);
                                } else {
                                    if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                                        if (bol[0]) {
                                            speechView.setText(result);
                                            askClaimAmount(pojo);
                                        } else {
                                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                            String flag = "False";

                                            for(int c=0;c<vals.length;c++){
                                                if(c==5 && flag.equals("False")) {
                                                    askLeaveReason();
                                                }
                                                if (flag.equals("True")) {
                                                    break;
                                                }
                                                Pattern pattern2 = Pattern.compile(vals[c]);
                                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());
                                                while (matcher2.find()) {

                                                    speak("Ok ,got it");

                                                    SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                                    listener.passing_Bundle(pojo);
                                                    dismiss();
                                                    flag = "True";
                                                }
                                            }
                                        }


                                    } else {
                                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                        String flag = "False";

                                        for(int c=0;c<vals.length;c++){
                                            if(c==5 && flag.equals("False")) {
                                                askLeaveReason();
                                            }
                                            if (flag.equals("True")) {
                                                break;
                                            }
                                            Pattern pattern2 = Pattern.compile(vals[c]);
                                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                            while (matcher2.find()) {

                                                speak("Ok ,got it");

                                                SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                                listener.passing_Bundle(pojo);
                                                dismiss();
                                                flag = "True";

                                            }
                                        }
                                    }

                                }


                            }


                        }
                    } else {
                        // ML group with bol[0] false in the day-month branch: reason extraction
                        // only.
                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                        String flag = "False";

                        for(int c=0;c<vals.length;c++){
                            if(c==5 && flag.equals("False")) {
                                askLeaveReason();
                            }
                            if (flag.equals("True")) {
                                break;
                            }
                            Pattern pattern2 = Pattern.compile(vals[c]);
                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                            while (matcher2.find()) {

                                speak("Ok ,got it");

                                SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                listener.passing_Bundle(pojo);
                                dismiss();
                                flag = "True";

                            }
                        }
                    }
                } else {
                    // Groups other than ML in the day-month branch look only for a reason.
                    String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                    String flag = "False";

                    for(int c=0;c<vals.length;c++){
                        if(c==5 && flag.equals("False")) {
                            askLeaveReason();
                        }
                        if (flag.equals("True")) {
                            break;
                        }
                        Pattern pattern2 = Pattern.compile(vals[c]);
                        Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                        while (matcher2.find()) {

                            speak("Ok ,got it");

                            SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                            listener.passing_Bundle(pojo);
                            dismiss();
                            flag = "True";

                        }
                    }
                }


            } else {
                // Day out of range in the day-month branch: step becomes 10, the hint is set
                // directly, and LeaveBottomSheetRunnable2 runs 1500 ms later.
                speak("Sorry inaccurate date,On which date you want leave");
                step = 10;
                hintView.setText("Hint: 23rd october to 25th october");
                state = "SpeechIntroDone";
                Handler handler = new Handler();
                Runnable r = new LeaveBottomSheetRunnable2(this);
                handler.postDelayed(r, 1500);
            }


        } else if (monthDayMatcher.find() && cekBulan(monthDayMatcher.group(1))) {

            // The month-day shape is read in reverse order: for "october 23rd", the month is token
            // 0 and the day is token 1.
            String[] lefetDate = monthDayMatcher.group(1).split(" ");
            String left_date = removeOrdinalSuffix(lefetDate[1]);
            String left_month = lefetDate[0];
            int months = monthNumber(left_month);
            // As in the day-month branch, the year is not spoken and comes from
            // FieldSchema.currentCalendarField(1).
            year = FieldSchema.currentCalendarField(1);

            StringBuilder sb = new StringBuilder();
            BottomNavHelper.appendParts(sb, result, "\n", left_date, " ");

            // Here the displayed year is the year field itself, so the transcript and the listener
            // values always agree.
            result = sb.append(left_month).append(" ").append(year).toString();
            speechView.setText(result);

            // Same day bound as the other branches; a day above the month length takes the
            // LeaveSheetReloadTask path.
            boolean validDate = daysInMonth(year, months) >= Integer.parseInt(left_date);
            if (validDate) {
                String xx = DateConcat.concatWithSpaces(left_date, " ", left_month, " ").append(year).toString();
                listener.endate(xx);
                String xs = HashCombiner.joinBuilder(specDateVal, "\n", left_date, " ", left_month).append(" ").append(year).toString();
                listener.checkingDate(xs);
                if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                    if (bol[0]) {
                        String[] lef_dates = spokenData.split(" ");

                        Pattern pattern = Pattern.compile("(\\d{1,4}\\srupees)");
                        Matcher matcher = pattern.matcher(spokenData);

                        Pattern pattern1 = Pattern.compile("(\\$\\d{1,4})");
                        Matcher matcher1 = pattern1.matcher(spokenData);
                        // Rupees first again. Only in this rupees path is the reason sent through
                        // listener.reason rather than deliverReasonSuffix.
                        if (matcher.find()) {
                            String[] spl = matcher.group(1).split(" ");
                            listener.claim_Amout(spl[0]);
                            result = new StringBuilder().append(result).append("\n").toString();
                            result = FieldChainBuilder.appendWord(new StringBuilder(result), spl[0], "rupees");
                            speechView.setText(result);
                            currentPojo = pojo;


                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";

                            for(int c=0;c<vals.length;c++){
                                if(c==5 && flag.equals("False")) {
                                    askLeaveReason();
                                }
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile(vals[c]);
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    // The reason starts at the keyword and runs to the end, in
                                    // original case: "Sick because fever" gives "because fever".
                                    listener.reason(spokenData.substring(matcher2.start()));
                                    listener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }

                        } else if (matcher1.find()) {
                            String sss = matcher1.group(1);
                            listener.claim_Amout(matcher1.group(1).replace("$", ""));
                            // The transcript gets the bare dollar digits on a new line, as in the
                            // day-month branch.
                            result = new StringBuilder().append(result).append("\n").append(matcher1.group(1).replace("$", "")).toString();
                            speechView.setText(result);
                            currentPojo = pojo;
                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                            String flag = "False";
                            for(int c=0;c<vals.length;c++){
                                if(c==5 && flag.equals("False")) {
                                    askLeaveReason();
                                }
                                if (flag.equals("True")) {
                                    break;
                                }
                                Pattern pattern2 = Pattern.compile(vals[c]);
                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                while (matcher2.find()) {

                                    speak("Ok ,got it");

                                    SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);

                                    listener.passing_Bundle(pojo);
                                    dismiss();
                                    flag = "True";

                                }
                            }
                        } else {
                            String con = "";
                            // Word-by-word digit collection, then LeaveBottomSheetRunnable3 is
                            // posted after 1500 ms to continue asking for the amount.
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
                                pendingInput = "claimamount";
                                state = "SpeechIntroDone";
                                Handler handler = new Handler();
                                Runnable r = new LeaveBottomSheetRunnable3(this);
                                handler.postDelayed(r, 1500);
                            } else {
                                // Pay type code "N" with no amount phrase schedules
                                // LeaveCommandsUpdateRunnable through the object returned by
                                // formatHint.
                                if (pojo.getPayTypeCode().equalsIgnoreCase("N")) {
                                    speak("oops i dont get claim amount");
                                    pendingInput = "claimamount";
                                    state = "SpeechIntroDone";
                                    Runnable r = new LeaveCommandsUpdateRunnable(this);
                                    MessageFormatter2.formatHint(hintView, "Hint: 50 dollars").postDelayed(r, 1500);
                                } else {
                                    if (pojo.getLeaveGroupCode().equalsIgnoreCase("ML")) {
                                        if (bol[0]) {
                                            speechView.setText(result);
                                            askClaimAmount(pojo);
                                        } else {
                                            String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                            String flag = "False";
                                            for(int c=0;c<vals.length;c++){
                                                if(c==5 && flag.equals("False")) {
                                                    askLeaveReason();
                                                }
                                                if (flag.equals("True")) {
                                                    break;
                                                }
                                                Pattern pattern2 = Pattern.compile(vals[c]);
                                                Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                                while (matcher2.find()) {

                                                    speak("Ok ,got it");

                                                    SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);

                                                    listener.passing_Bundle(pojo);
                                                    dismiss();
                                                    flag = "True";

                                                }
                                            }
                                        }
                                    } else {
                                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                                        String flag = "False";
                                        for(int c=0;c<vals.length;c++){
                                            if(c==5 && flag.equals("False")) {
                                                askLeaveReason();
                                            }
                                            if (flag.equals("True")) {
                                                break;
                                            }
                                            Pattern pattern2 = Pattern.compile(vals[c]);
                                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                                            while (matcher2.find()) {

                                                speak("Ok ,got it");

                                                SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);
                                                listener.passing_Bundle(pojo);
                                                dismiss();
                                                flag = "True";

                                            }
                                        }
                                    }

                                }
                            }


                        }
                    } else {
                        // ML group with bol[0] false in the month-day branch: reason extraction
                        // only.
                        String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                        String flag = "False";

                        for(int c=0;c<vals.length;c++){
                            if(c==5 && flag.equals("False")) {
                                askLeaveReason();
                            }
                            if (flag.equals("True")) {
                                break;
                            }
                            Pattern pattern2 = Pattern.compile(vals[c]);
                            Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                            while (matcher2.find()) {

                                speak("Ok ,got it");

                                SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);

                                listener.passing_Bundle(pojo);
                                dismiss();
                                flag = "True";

                            }
                        }
                    }
                } else {
                    // Groups other than ML in the month-day branch look only for a reason.
                    String vals[] = {"because", "as", "cause", "since", "that", "reason"};
                    String flag = "False";

                    for(int c=0; c<vals.length; c++){
                        // vals.length-1 is 5, the same position the other loops hard-code, so
                        // askLeaveReason again runs before "reason" is tried.
                        if(c==vals.length-1 && flag.equals("False")) {
                            askLeaveReason();
                        }
                        if (flag.equals("True")) {
                            break;
                        }
                        Pattern pattern2 = Pattern.compile(vals[c]);
                        Matcher matcher2 = pattern2.matcher(spokenData.toLowerCase());

                        while (matcher2.find()) {

                            speak("Ok ,got it");

                            SrgbTransferFunction.deliverReasonSuffix(spokenData, matcher2.start(), listener);

                            listener.passing_Bundle(pojo);
                            dismiss();
                            flag = "True";

                        }
                    }
                }


            } else {
                // Day out of range in the month-day branch: step 10, hint through formatHint, and
                // LeaveSheetReloadTask after 1500 ms.
                speak("Sorry inaccurate date,On which date you want leave");
                step = 10;
                state = "SpeechIntroDone";
                Runnable r = new LeaveSheetReloadTask(this);
                MessageFormatter2.formatHint(hintView, "Hint: 23rd october to 25th october").postDelayed(r, 1500);
            }


        } else {
            // No shape matched, or cekBulan rejected the month. This speaks the same prompt as a
            // day out of range, and InaccurateDateRunnable3 follows after 1500 ms.
            speak("Sorry inaccurate date,On which date you want leave");
            step = 10;
            state = "SpeechIntroDone";
            Runnable r = new InaccurateDateRunnable3(this);
            MessageFormatter2.formatHint(hintView, "Hint: 23rd october to 25th october").postDelayed(r, 1500);
        }


    }

    /**
     * Callbacks through which the sheet reports parsed values to its host. handleLeaveSpeech calls
     * endate and checkingDate for every accepted date, and claim_Amout, reason and passing_Bundle
     * as the conversation advances.
     */
    public interface LeaveCommandListener {


        void startdate(String date);

        /**
         * Receives the end date as day, month and year separated by single spaces; it is always
         * called before checkingDate.
         */
        void endate(String date);

        /**
         * Receives the utterance from the matched keyword to its end, keeping the speaker's
         * casing.
         */
        void reason(String reason);

        void sendtitle(String title);

        /**
         * Receives digits only, at most four, with the rupees word or dollar sign removed.
         */
        void claim_Amout(String s);

        void checking_reason(String reason);

        void checking_claimAmount(String amount);

        void checking_HourlyTime(String startTime);

        void checkingTitle(InputPassPojo mdata);

        /**
         * Receives specDateVal, a newline, then the end date, so both dates arrive in one string.
         */
        void checkingDate(String date);

        void starttime(String stDate);

        void endtime(String etTime);

        /**
         * Called with the pojo given to handleLeaveSpeech, just before the sheet is dismissed.
         */
        void passing_Bundle(InputPassPojo mdata);
    }



    /**
     * Transcript shared across calls, starting empty. Each accepted date adds a line, and each
     * parsed amount adds another.
     */
    public String result = "";


    /**
     * Holds text rather than a boolean. It stays "false" until an amount prompt sets it to
     * "claimamount".
     */
    public String pendingInput = "false";

    /**
     * Must be set before an accepted date reaches endate, or that call throws
     * NullPointerException.
     */
    public LeaveCommandListener listener;

}
