/*
 * Shared helpers: the signed-in identity kept in the app's preferences, the request encryption,
 * the progress dialog, network checks and small text and view helpers.
 */
package com.obvatra.mobileattendancenew.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.biometrics.BiometricManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCertificateDownloadListener;
import com.obvatra.mobileattendancenew.models.TrainingModule.CertificateDownloadResponse;
import com.obvatra.mobileattendancenew.models.personalparticulars.EmployeeDetailResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers that the screens share. Most of them read the signed-in user's identity and
 * feature flags from the one preference file named by sp_app, through pref and flag, so they
 * return whatever was last stored there. encrypt and decrypt both go through crypt with one fixed
 * AES key and IV, so each one undoes the other. The server calls build a parameter map, either by
 * hand or starting from ApiHandler.identity, post it through ApiHandler and turn the reply into
 * the caller's completion callback. The rest are date, bitmap, file, network and version helpers,
 * and the few instance methods are reached through newInstance.
 */
public class Utility {

    /**
     * Both strings are 16 ASCII characters, which gives the 16-byte AES-128 key and the 16-byte
     * block IV that CBC needs. Changing either one means text made with the old values no longer
     * decrypts.
     */
    private static final String KEY = "0bvatraHrM0bile1";
    private static final String IV = "1elib0MrHartavb0";

    public static Utility newInstance() {
        return new Utility();
    }

    // --- identity of the signed-in user ---
    private static String pref(Context context, int key) {
        // The file name and the key both come from string resources, so renaming a resource
        // changes where a value is read from.
        return SharedPreferences.getString(context, context.getString(R.string.sp_app), context.getString(key));
    }

    public static String getGUID(Context context) {
        return pref(context, R.string.sp_customerguid);
    }

    public static String getEmployeeCode(Context context) {
        return pref(context, R.string.sp_employeecode);
    }

    public static String getCompanyID(Context context) {
        return pref(context, R.string.sp_companyid);
    }

    public static int getCountryType(Context context) {
        return SharedPreferences.getInteger(context, context.getString(R.string.sp_app), context.getString(R.string.sp_country_type));
    }

    // --- request encryption: AES/CBC/PKCS5, Base64 text ---
    public static String encrypt(String text) {
        if (text == null) return null;
        // The UTF-8 bytes are encrypted and written as Base64 with NO_WRAP, so the result is a
        // single line with no line breaks. Null passes through as null.
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        if (text == null) return null;
        // The input is trimmed and decoded in the default Base64 form, which accepts line breaks.
        // Bad Base64, a wrong key or bad padding all end as IllegalArgumentException.
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(text.trim(), Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /** Stored credentials of older versions; decrypted the same way. */
    public static String decryptOLD(String text) {
        return decrypt(text);
    }

    /** Header values are encrypted like request bodies. */
    public static String vkEncrypt(String text) {
        return encrypt(text);
    }

    public static String getFormatedData(String text) {
        // The result is exactly encrypt(text), so null stays null.
        return encrypt(text);
    }

    private static byte[] crypt(int mode, byte[] input) {
        try {
            // A new Cipher is made on each call, so the static helpers share no cipher state.
            // Every checked failure is rethrown unchecked, so callers need no try block, but a
            // failure still escapes.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    // --- progress dialog ---
    public static void showProgressDialog(Context context, boolean canceledOnTouchOutside) {
        CustomProgress.getInstance().showProgress(context, canceledOnTouchOutside);
    }

    public static void hideProgressDialog(Context context) {
        CustomProgress.getInstance().hideProgress(context);
    }

    // --- network ---
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no network. "Connected" means the system has
        // a link, not that a server answers.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The active network's type name, or "No Internet" when there is none. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The type name is the system's label, such as "WIFI" or "MOBILE".
        return info != null && info.isConnected() ? info.getTypeName() : "No Internet";
    }

    public static void showNoInternetDialogue(Context context) {
        AlertHandler.showAlertDialog(context.getString(R.string.text_no_internet), context);
    }

    // --- text, views, files ---
    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) return text;
        // Only the first character changes, and the default locale is used. For example "leave"
        // becomes "Leave", while null and "" are returned unchanged.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The app's file of the given name (e.g. "vkclock"), a JPEG in its private files folder. */
    public static File getMediaFile(Context context, String name) {
        // The same name always gives the same file, so writing it again replaces the earlier
        // picture.
        return new File(context.getFilesDir(), name + ".jpg");
    }

    // --- leave dates and attachments ---
    /** A server date "yyyy-MM-dd" as the leave screens show and send it, "dd/MM/yyyy". */
    public static String dateConvertedLeave(String date) {
        // The year moves to the end and the dashes become slashes. Any other input, including one
        // with a time part, throws DateTimeParseException.
        return LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** A server date-time "yyyy-MM-ddTHH:mm:ss" as the leave cancellation's "dd/MM/yyyy". */
    public String getUsFormatedDate(String dateTime) {
        // Everything from the first "T" on is dropped before parsing. A value with no "T" is
        // parsed whole.
        return dateConvertedLeave(dateTime.split("T")[0]);
    }

    /** Saves the picture as a PNG in the app's files and returns its path. */
    public static String saveToInternalStorage(Bitmap bitmap, Context context) throws IOException {
        // The file name is fixed, so each call overwrites the last preview. PNG is lossless, so
        // the quality value of 100 has no effect.
        File file = new File(context.getFilesDir(), "attachment_preview.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    // --- dashboard ---
    private static boolean flag(Context context, String key) {
        // The flags share the identity preference file; some keys are string resources and others
        // are literal strings.
        return SharedPreferences.getBoolean(context, context.getString(R.string.sp_app), key);
    }

    /** Attendance licence, which also opens the Attendance tile when no employee is logged in. */
    public static boolean isAttendancecheck(Context context) {
        return flag(context, context.getString(R.string.sp_appattendance));
    }

    /** Two-factor login is on for this user. */
    public static boolean get2FAStatus(Context context) {
        return flag(context, "two_fa_status");
    }

    /** This device is trusted for two-factor login. */
    public static boolean getTrustedStatus(Context context) {
        return flag(context, "trusted_device_status");
    }

    public static void IsMicrosoftLogin(Context context) {
        // This only ever stores true; no method in this class sets it back to false.
        SharedPreferences.set(context, context.getString(R.string.sp_app), "is_microsoft_login", true);
    }

    public static Boolean getIsMicrosoftLogin(Context context) {
        // The boolean from flag is boxed, so this never returns null.
        return flag(context, "is_microsoft_login");
    }

    public static boolean checkWorkFromHomeLicence(Context context) {
        return flag(context, "wfh_licence");
    }

    public static boolean isWorkFromHomeEnabled(Context context) {
        return flag(context, "wfh_enabled");
    }

    /** Hours of work-from-location tracking, null when none is configured. */
    public static String getWFLTrackingHours(Context context) {
        return SharedPreferences.getString(context, context.getString(R.string.sp_app), "TrackingHours");
    }

    /** Nothing in the app keeps work-from-home clock times, so there is none to process. */
    public void processClockTimeForWorkFromHomeOption(Context context) {
    }

    /** True when the installed version is at least the given dotted version (e.g. "3.2.10"). */
    public static boolean checkVersionNumber(String version, Context context) {
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // When the installed version can't be read, the check passes and no update is
            // demanded.
            return true;
        }
        if (installed == null) return true;
        // Parts are compared as numbers, not as text, and missing or non-numeric parts count as 0.
        // For example, installed "3.10" against required "3.9.5" gives 3 = 3, then 10 > 9, so
        // true. "3.2" against "3.2.0" is equal all the way through, so true.
        String[] have = installed.split("\\."), need = version.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length ? parse(have[i]) : 0, n = i < need.length ? parse(need[i]) : 0;
            if (h != n) return h > n;
        }
        return true;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The optional-update dialog is offered at most once a day. */
    public static boolean shouldShowAlert(Context context) {
        String file = context.getString(R.string.sp_app);
        long now = System.currentTimeMillis();
        // The window is 24 × 60 × 60 × 1000 = 86,400,000 ms. Any call that returns true also
        // records the time, so call this only when the dialog is really about to be shown.
        if (now - SharedPreferences.getLong(context, file, "soft_update_alert_time") < 24L * 60 * 60 * 1000) return false;
        SharedPreferences.set(context, file, "soft_update_alert_time", now);
        return true;
    }

    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // This is true when the device has a PIN, pattern or password lock.
        return keyguard != null && keyguard.isDeviceSecure();
    }

    public static boolean isBioMetricSecure(Context context) {
        BiometricManager biometric = context.getSystemService(BiometricManager.class);
        // Only strong biometrics that are enrolled and usable count. Any other result, such as
        // nothing enrolled or no hardware, gives false.
        return biometric != null && biometric.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static boolean isValidUrl(String url) {
        // Both checks must pass. A string that has a known scheme prefix but no host passes
        // URLUtil but fails the WEB_URL pattern.
        return URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /** "AM" or "PM" now. */
    public static String getTimeNowforApiCall() {
        // The answer uses the device's clock, time zone and default calendar.
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
    }

    public String getStringFormattedDate(Date date, String pattern) {
        // Locale.UK fixes the month and day names whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.UK).format(date);
    }

    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        // The recursion goes depth first, so each folder is already empty when it is deleted.
        // listFiles is null for a plain file, so a file is simply deleted. The result reports only
        // the top item.
        if (children != null) for (File child : children) deleteDir(child);
        return dir.delete();
    }

    public static void deleteCache(Context context) {
        // The cache folder itself is removed along with its contents.
        deleteDir(context.getCacheDir());
    }

    /** The bitmap scaled down, keeping its shape, so that its longer side is at most maxSize. */
    public static Bitmap resizeBitMap(Bitmap bitmap, int maxSize) {
        // For example, a 4000×3000 bitmap with maxSize 1000 gives scale 0.25 and a result of
        // 1000×750. Bitmaps that already fit get scale 1 and are returned as the same object.
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return scale == 1f ? bitmap : Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    // --- company policies and training certificates ---
    public interface MemoDetailCompletionHandler {
        void onMemoDetailFetchCompleted(Boolean success);
    }

    /** Tells the server that the user has read the policy; the handler gets whether it was recorded. */
    public static void sendPolicyReadStatusToServer(Context context, String fileName, String companyId, String userId, String companyCode, MemoDetailCompletionHandler handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("strCustomerGUIID", getGUID(context));
        params.put("strFileName", fileName);
        params.put("iCompanyID", companyId);
        params.put("UserId", userId);
        params.put("strCompanyCode", companyCode);
        // The handler gets true only when a reply arrived and its "Status" is true. A failed call
        // gives false, and its error text is not passed on.
        ApiHandler.<JsonObject>post(context, "UpdatePolicyReadStatus", params, JsonObject.class,
                (response, error) -> handler.onMemoDetailFetchCompleted(response != null && response.get("Status").getAsBoolean()));
    }

    public static void downloadTrainingCertificate(Context context, String trainingCode, String certificateFileName, OnFetchCertificateDownloadListener listener) {
        // identity supplies the shared user fields, and the fields for this certificate are added
        // on top.
        Map<String, Object> params = ApiHandler.identity(context);
        params.put("TrainingCode", trainingCode);
        params.put("CertificateFileName", certificateFileName);
        downloadCertificate(context, "DownloadTrainingCertificate", params, listener);
    }

    public static void downloadCustomTrainingCertificate(Context context, String cuRequestCode, OnFetchCertificateDownloadListener listener) {
        Map<String, Object> params = ApiHandler.identity(context);
        params.put("CURequestCode", cuRequestCode);
        downloadCertificate(context, "DownloadCustomTrainingCertificate", params, listener);
    }

    private static void downloadCertificate(Context context, String path, Map<String, Object> params, OnFetchCertificateDownloadListener listener) {
        ApiHandler.<CertificateDownloadResponse>post(context, path, params, CertificateDownloadResponse.class, (response, error) -> {
            // The status code is 200 whenever a reply arrived and 0 when none did. The message is
            // the reply's error text, or the call's error when there was no reply.
            if (response == null) listener.onCompleted(false, 0, error, null);
            else listener.onCompleted(response.isIsSuccess(), 200, response.getErrMsg(), response);
        });
    }

    // --- personal particulars ---
    public interface UpdateEmployeeDetailCompletionHandler {
        void onEmployeeDetailUpdateCompleted(boolean success, int statusCode, String message);
    }

    /**
     * Sends the whole employee record; type 6 updates its children, type 4 its spouse.
     */
    public static void updateEmployeeDetails(Context context, int type, EmployeeDetailResponse employeeDetailResponse, UpdateEmployeeDetailCompletionHandler handler) {
        Map<String, Object> params = ApiHandler.identity(context);
        params.put("Type", type);
        params.put("EmployeeDetail", employeeDetailResponse);
        // On a reply, success and message come from its "IsSuccess" and "Message" fields. Without
        // a reply, the result is false with status 0 and the call's error.
        ApiHandler.post(context, "UpdateEmployeeDetails", params, JsonObject.class, (JsonObject response, String errorMessage) -> {
            if (response == null) {
                handler.onEmployeeDetailUpdateCompleted(false, 0, errorMessage);
            } else {
                handler.onEmployeeDetailUpdateCompleted(response.get("IsSuccess").getAsBoolean(), 200, response.get("Message").getAsString());
            }
        });
    }

    // --- weeks ---
    /** First day of the date's week: "date" in outputFormat and "weekDay", the date's Calendar.DAY_OF_WEEK. */
    public HashMap<String, Object> getWeekStartDate(Date date, String inputFormat, String outputFormat) {
        return weekDay(date, 0, outputFormat);
    }

    /** Last day of the date's week, as getWeekStartDate. */
    public HashMap<String, Object> getWeekEndDate(Date date, String inputFormat, String outputFormat) {
        return weekDay(date, 6, outputFormat);
    }

    private static HashMap<String, Object> weekDay(Date date, int dayOfWeek, String outputFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // The offset counts back to the locale's first day, then forward by dayOfWeek. With Sunday
        // first (1), a Wednesday (4) gives (4−1+7)%7 = 3, so the start moves back 3 days to Sunday
        // and the end moves forward 3 days to Saturday. The +7 keeps the result non-negative: with
        // Monday first (2), a Sunday (1) gives (1−2+7)%7 = 6, so the start moves back 6 days to
        // Monday.
        calendar.add(Calendar.DATE, dayOfWeek - (weekDay - calendar.getFirstDayOfWeek() + 7) % 7);
        HashMap<String, Object> result = new HashMap<>();
        // The output uses the default locale.
        result.put("date", new SimpleDateFormat(outputFormat).format(calendar.getTime()));
        // weekDay is the input date's day of the week, not the day of the returned date.
        result.put("weekDay", weekDay);
        return result;
    }

    // --- face attendance ---
    /** The registered face's template, written by saveTemplateFromByteArray and read by FaceHandler. */
    static final String FACE_TEMPLATE_FILE = "face.template";

    public static void saveTemplateFromByteArray(byte[] template, Context context) {
        if (template == null) return;
        // The file is fixed in the private files folder, so each save replaces the template saved
        // before it.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FACE_TEMPLATE_FILE))) {
            out.write(template);
        } catch (IOException ignored) {
        }
    }

    public static void deleteFace(File file, Context context) {
        if (file != null) file.delete();
    }

    public static boolean isKioskModeEnabled(Context context) {
        return flag(context, context.getString(R.string.sp_kiosk_mode));
    }

    /** A company that asks only for a selfie at clock-in needs no face recognition. */
    public static boolean isFaceRecognitionRequired(Context context) {
        // The result is the inverse of the selfie flag, so it is true whenever that flag is off.
        return !flag(context, context.getString(R.string.sp_selfie_required));
    }
}
