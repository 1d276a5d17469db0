/*
 * Shared helpers: the signed-in identity kept in the app's preferences, the request encryption,
 * the progress dialog, network checks and small text and view helpers.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCertificateDownloadListener;
import com.obvatra.mobileattendancenew.models.TrainingModule.CertificateDownloadResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Utility {

    private static final String KEY = "0bvatraHrM0bile1";
    private static final String IV = "1elib0MrHartavb0";

    public static Utility newInstance() {
        return new Utility();
    }

    // --- identity of the signed-in user ---
    private static String pref(Context context, int key) {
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
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        if (text == null) return null;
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
        return encrypt(text);
    }

    private static byte[] crypt(int mode, byte[] input) {
        try {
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
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The active network's type name, or "No Internet" when there is none. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "No Internet";
    }

    public static void showNoInternetDialogue(Context context) {
        AlertHandler.showAlertDialog(context.getString(R.string.text_no_internet), context);
    }

    // --- text, views, files ---
    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The app's file of the given name (e.g. "vkclock"), a JPEG in its private files folder. */
    public static File getMediaFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg");
    }

    /** The bitmap scaled down, keeping its shape, so that its longer side is at most maxSize. */
    public static Bitmap resizeBitMap(Bitmap bitmap, int maxSize) {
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
        ApiHandler.<JsonObject>post(context, "UpdatePolicyReadStatus", params, JsonObject.class,
                (response, error) -> handler.onMemoDetailFetchCompleted(response != null && response.get("Status").getAsBoolean()));
    }

    public static void downloadTrainingCertificate(Context context, String trainingCode, String certificateFileName, OnFetchCertificateDownloadListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("GUID", getGUID(context));
        params.put("EmpCode", getEmployeeCode(context));
        params.put("TrainingCode", trainingCode);
        params.put("CertificateFileName", certificateFileName);
        downloadCertificate(context, "DownloadTrainingCertificate", params, listener);
    }

    public static void downloadCustomTrainingCertificate(Context context, String cuRequestCode, OnFetchCertificateDownloadListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("GUID", getGUID(context));
        params.put("EmpCode", getEmployeeCode(context));
        params.put("CURequestCode", cuRequestCode);
        downloadCertificate(context, "DownloadCustomTrainingCertificate", params, listener);
    }

    private static void downloadCertificate(Context context, String path, Map<String, Object> params, OnFetchCertificateDownloadListener listener) {
        ApiHandler.<CertificateDownloadResponse>post(context, path, params, CertificateDownloadResponse.class, (response, error) -> {
            if (response == null) listener.onCompleted(false, 0, error, null);
            else listener.onCompleted(response.isIsSuccess(), 200, response.getErrMsg(), response);
        });
    }
}
