/*
 * Talks to the HR server: every request is POSTed as {"str": Utility.encrypt(json)} with the
 * app's headers, and the JSON reply comes back to the caller on the main thread.
 */
package com.obvatra.mobileattendancenew.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;
import com.obvatra.mobileattendancenew.models.login.Login2FAResponse;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedIncomeTaxAckListner;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedPayslipAckListner;
import com.obvatra.mobileattendancenew.interfaces.OnFetchINCompletedPayslipListener;
import com.obvatra.mobileattendancenew.models.EClaim.Summary.ClaimListResponse;
import com.obvatra.mobileattendancenew.models.VKModel;
import com.obvatra.mobileattendancenew.models.incometax.IncomeTaxAcknowledgeResponse;
import com.obvatra.mobileattendancenew.models.payslip.PayslipListResponse;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDetailAusResponse;
import com.obvatra.mobileattendancenew.models.payslip.detail.PaySlipDetailResponse;
import com.obvatra.mobileattendancenew.models.payslip.detail.PayslipAcknowledgeResponse;
import com.obvatra.mobileattendancenew.models.realm.claim.Approve.ClaimApproveObject;
import com.obvatra.mobileattendancenew.models.realm.claim.Summary.ClaimDraftObject;
import com.obvatra.mobileattendancenew.models.realm.claim.Summary.ClaimSummaryObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every request follows one path: a parameter map, usually started by identity, is turned into
 * JSON and encrypted. newCall then wraps it as {"str": ...}, addresses it to the base URL plus the
 * endpoint path, and adds headers from stored preferences. OkHttp sends it on its own thread, and
 * the reply goes to the listener through a main-looper Handler. The only shared state is the
 * static client and Gson.
 */
public class ApiHandler {

    /**
     * One client serves all requests, so OkHttp's connection pool and dispatcher threads are
     * reused instead of being rebuilt for each call.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /** Reply of post: the parsed response, or null and a message when the call failed. */
    public interface ResponseCallback<T> {
        void onResponse(T response, String errorMessage);
    }

    public static ApiHandler newInstance() {
        return new ApiHandler();
    }

    public static String getBaseUrl(Context context) {
        String baseUrl = SharedPreferences.getString(context, context.getString(R.string.sp_app), context.getString(R.string.sp_base_url_emanage));
        // Only null falls back to the default; a stored value is used as is, and because the path
        // is appended with no separator it must end with "/".
        return baseUrl == null ? Api.LEAVE_BASE_URL : baseUrl;
    }

    /** The signed-in customer and employee, which most requests start from. */
    public static HashMap<String, Object> identity(Context context) {
        // A fresh map is made on each call, so callers such as payslipParams can add keys without
        // touching other requests.
        HashMap<String, Object> params = new HashMap<>();
        params.put("CustomerGUID", Utility.getGUID(context));
        params.put("EmpCode", Utility.getEmployeeCode(context));
        return params;
    }

    /**
     * Generic JSON round trip: the callback runs on the main thread with either a parsed response
     * or an error message. A 2xx reply with an empty body leaves both null, since Gson returns
     * null for empty input.
     */
    public static <T> void post(Context context, String path, Object request, Type responseType, ResponseCallback<T> callback) {
        // Bound to the main looper rather than the caller's, so post may be called from any thread
        // and the callback may touch the UI.
        Handler main = new Handler(Looper.getMainLooper());
        // The request is serialized and encrypted on the calling thread before the call is queued.
        newCall(context, path, Utility.encrypt(gson.toJson(request))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onResponse(null, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                String error = null;
                // try-with-resources closes the response, which releases its connection even when
                // reading or parsing throws.
                try (Response r = response) {
                    String text = r.body().string();
                    // Only 2xx replies are parsed; any other code becomes a message such as "HTTP
                    // 500: " followed by the body text.
                    if (r.isSuccessful()) result = gson.fromJson(text, responseType);
                    else error = "HTTP " + r.code() + ": " + text;
                } catch (Exception e) {
                    error = e.getMessage();
                }
                // These are copied into effectively final locals so the lambda posted to the main
                // thread can capture them.
                T finalResult = result;
                String finalError = error;
                main.post(() -> callback.onResponse(finalResult, finalError));
            }
        });
    }

    /** Asks for a web login of this user that waits for approval on the phone (two-factor login). */
    public void login2FARequest(Activity activity, OnFetchCompletedMessageListener listener) {
        ApiHandler.<Login2FAResponse>post(activity, "Login2FA", identity(activity), Login2FAResponse.class, (response, error) -> {
            // Success needs both the server's flag and a transaction. The transaction ID is 0
            // whenever none came back, and 0 is also the status code for a failed call.
            if (response == null) listener.onCompleted(false, 0, error);
            else listener.onCompleted(response.isIsSuccess() && response.getTwoFATransaction() != null,
                    response.getTwoFATransaction() == null ? 0 : response.getTwoFATransaction().getTransactionID(), response.getMessage());
        });
    }

    /** POST of {"str": encrypted} to path, with the app's headers. */
    public static Call newCall(Context context, String path, String encrypted) {
        VKModel vkModel = new VKModel();
        vkModel.setStr(encrypted);
        // Only the encrypted text is sent, inside the "str" field of a VKModel.
        RequestBody body = RequestBody.create(gson.toJson(vkModel), MediaType.parse("application/json; charset=utf-8"));
        Request.Builder builder = new Request.Builder().url(getBaseUrl(context) + path).post(body);
        addHeaders(context, builder);
        return client.newCall(builder.build());
    }

    // --- payslips ---
    public interface OnPaySlipApiCompleteListener {
        /**
         * statusCode is 0 when no reply was read; on success exactly one of data and pdf is
         * non-null.
         */
        void onDataFetchCompleted(Boolean status, int statusCode, String error, PaySlipDetailResponse data, InputStream pdf);
    }

    public interface OnPaySlipApiAusCompleteListener {
        void onDataFetchCompleted(Boolean status, int statusCode, String error, PaySlipDetailAusResponse data);
    }

    /** The signed-in employee's payslip of the month, year and pay type. */
    private static Map<String, Object> payslipParams(Context context, int month, String year, String payType, String payTypeId) {
        // Starts from identity, so the payslip endpoints also receive CustomerGUID and EmpCode.
        // Month is sent as a number and Year as text.
        Map<String, Object> params = identity(context);
        params.put("Month", month);
        params.put("Year", year);
        params.put("PayType", payType);
        params.put("PayTypeId", payTypeId);
        return params;
    }

    /** A payslip arrives as a PDF document, or as JSON rows; a JSON Status false carries the server's message. */
    public void fetchPayslipDetails(Context context, int month, String year, String payType, String payTypeId, OnPaySlipApiCompleteListener listener) {
        // Uses newCall directly instead of post, because post would try to parse a PDF body as
        // JSON.
        Handler main = new Handler(Looper.getMainLooper());
        newCall(context, "PayslipDetails", Utility.encrypt(gson.toJson(payslipParams(context, month, year, payType, payTypeId)))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onDataFetchCompleted(false, 0, e.getMessage(), null, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // String.valueOf turns a missing header into "null", so a reply without
                    // Content-Type falls through to the JSON path instead of throwing.
                    if (String.valueOf(r.header("Content-Type")).startsWith("application/pdf")) {
                        // The whole PDF is read into memory here, because the response closes when
                        // this block ends and the stream handed out must outlive it.
                        InputStream pdf = new ByteArrayInputStream(r.body().bytes());
                        main.post(() -> listener.onDataFetchCompleted(true, r.code(), null, null, pdf));
                        return;
                    }
                    // There is no HTTP status check: an error reply is judged by its JSON Status,
                    // and a non-JSON body ends in the catch below with status code 0.
                    JsonObject json = gson.fromJson(r.body().string(), JsonObject.class);
                    // A missing Status counts as success, and the whole object is then mapped to
                    // PaySlipDetailResponse.
                    if (json.has("Status") && !json.get("Status").getAsBoolean())
                        main.post(() -> listener.onDataFetchCompleted(false, r.code(), json.get("Message").getAsString(), null, null));
                    else
                        main.post(() -> listener.onDataFetchCompleted(true, r.code(), null, gson.fromJson(json, PaySlipDetailResponse.class), null));
                } catch (Exception e) {
                    main.post(() -> listener.onDataFetchCompleted(false, 0, e.getMessage(), null, null));
                }
            }
        });
    }

    /** India payslip, or its TDS sheet: the listener gets the HTML, or the error message. */
    public void fetchINPayslipDetails(Context context, int month, String year, String payType, String payTypeId, OnFetchINCompletedPayslipListener listener, boolean isViewTDS) {
        // Sends the same request as the other payslip endpoints, plus IsViewTDS to pick the TDS
        // sheet over the payslip.
        Map<String, Object> params = payslipParams(context, month, year, payType, payTypeId);
        params.put("IsViewTDS", isViewTDS);
        ApiHandler.<JsonObject>post(context, "PayslipDetailsIN", params, JsonObject.class, (response, error) -> {
            // post parses only 2xx replies, so 200 is reported for any parsed reply, whether its
            // Status is true or false.
            if (response == null) listener.onCompleted(false, 0, error);
            else if (response.get("Status").getAsBoolean()) listener.onCompleted(true, 200, response.get("Html").getAsString());
            else listener.onCompleted(false, 200, response.get("Message").getAsString());
        });
    }

    public void fetchPayslipAusDetails(Context context, int month, String year, String payType, String payTypeId, OnPaySlipApiAusCompleteListener listener) {
        // A missing Status is treated as success, and the whole reply is then mapped to
        // PaySlipDetailAusResponse.
        ApiHandler.<JsonObject>post(context, "PayslipDetailsAus", payslipParams(context, month, year, payType, payTypeId), JsonObject.class, (response, error) -> {
            if (response == null) listener.onDataFetchCompleted(false, 0, error, null);
            else if (response.has("Status") && !response.get("Status").getAsBoolean()) listener.onDataFetchCompleted(false, 200, response.get("Message").getAsString(), null);
            else listener.onDataFetchCompleted(true, 200, null, gson.fromJson(response, PaySlipDetailAusResponse.class));
        });
    }

    public void acknowledgePayslipDetails(Context context, int month, String year, String payType, String payTypeId, OnFetchCompletedPayslipAckListner listener) {
        // The status code is 200 once a reply was parsed and 0 otherwise. The message comes from
        // the reply when there is one, and from the error when there is not.
        ApiHandler.<PayslipAcknowledgeResponse>post(context, "AcknowledgePayslip", payslipParams(context, month, year, payType, payTypeId), PayslipAcknowledgeResponse.class,
                (response, error) -> listener.onCompletedAck(response != null && response.blnStatus, response != null ? 200 : 0, response != null ? response.strMessage : error, response));
    }

    /** The employee's payslips, for the payslip list. */
    public static void fetchPayslipList(Context context, ResponseCallback<PayslipListResponse> callback) {
        post(context, "GetPayslipList", identity(context), PayslipListResponse.class, callback);
    }

    /** The employee's documents that the server lists under path, for a document screen: {"Documents": [...]}. */
    public static void fetchDocumentList(Context context, String path, ResponseCallback<JsonObject> callback) {
        Map<String, Object> params = identity(context);
        // UserId is read from stored preferences and added to the identity keys.
        params.put("UserId", SharedPreferences.getInteger(context, context.getString(R.string.sp_app), context.getString(R.string.sp_userid)));
        post(context, path, params, JsonObject.class, callback);
    }

    // --- income tax forms ---
    /** Acknowledges the income tax form; encryptedParams is the form request, already encrypted. */
    public void acknowledgeIncomeTax(Context context, String encryptedParams, OnFetchCompletedIncomeTaxAckListner listener) {
        // Works like post, but the body is sent as given because the caller has already encrypted
        // it.
        Handler main = new Handler(Looper.getMainLooper());
        newCall(context, "AcknowledgeIncomeTax", encryptedParams).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onCompletedAck(false, 0, e.getMessage(), null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                IncomeTaxAcknowledgeResponse result = null;
                // This message is kept when the body parses to null, such as an empty body, so the
                // listener still gets some message.
                String error = "No reply";
                // There is no HTTP status check: any body Gson can map is used, and the real HTTP
                // code is passed on.
                try (Response r = response) {
                    result = gson.fromJson(r.body().string(), IncomeTaxAcknowledgeResponse.class);
                } catch (Exception e) {
                    error = e.getMessage();
                }
                IncomeTaxAcknowledgeResponse ack = result;
                String finalError = error;
                main.post(() -> listener.onCompletedAck(ack != null && ack.blnStatus, response.code(), ack != null ? ack.strMessage : finalError, ack));
            }
        });
    }

    /** The headers every request carries (device, customer, user, client kind, session token). */
    private static void addHeaders(Context context, Request.Builder builder) {
        String file = context.getString(R.string.sp_app);
        builder.header("Content-Type", "application/json");
        // A stored value of 0 sends "false" and any other number sends "true". Values are read
        // from preferences on every request, so a change applies from the next call.
        builder.addHeader("isVerified", Utility.encrypt(SharedPreferences.getLong(context, file, context.getString(R.string.sp_isapiVerified)) == 0 ? "false" : "true"));
        String deviceUnique = SharedPreferences.getString(context, file, context.getString(R.string.sp_device_unique));
        // Optional headers are left out when their preference is null, rather than being sent
        // empty.
        if (deviceUnique != null) builder.addHeader("4v9d", Utility.encrypt(deviceUnique));
        String customerGuid = Utility.getGUID(context);
        if (customerGuid != null) builder.addHeader("7u9d", Utility.getFormatedData(customerGuid));
        String email = SharedPreferences.getString(context, file, context.getString(R.string.sp_email));
        // The email is stored encrypted; it is decrypted and then encrypted again for the header.
        if (email != null) builder.addHeader("9p1d4r", Utility.encrypt(Utility.decrypt(email)));
        builder.addHeader("20y16e", Utility.encrypt("Mobile"));
        builder.addHeader("isNew", Utility.vkEncrypt("V2"));
        String iToken = SharedPreferences.getString(context, file, "iToken");
        // The session token is sent as stored, without the encryption the other headers get.
        if (iToken != null) builder.addHeader("IToken", iToken);
    }

    // --- claims ---
    public interface OnApiCompleteListener {
        void onDataFetchCompleted(Boolean isSuccess, int statusCode, String message);
    }

    public void getClaimSummary(Context context, OnApiCompleteListener listener) {
        // The three claim lists share getClaimList and differ only in their endpoint and in the
        // Realm class their rows are stored as.
        getClaimList(context, "GetClaimSummary", ClaimSummaryObject.class, listener);
    }

    public void getClaimDraft(Context context, OnApiCompleteListener listener) {
        getClaimList(context, "GetClaimDraft", ClaimDraftObject.class, listener);
    }

    public void getPendingClaimApprovals(Context context, OnApiCompleteListener listener) {
        getClaimList(context, "GetPendingClaimApprovals", ClaimApproveObject.class, listener);
    }

    /**
     * Replaces the stored rows of rowClass with the reply's rows, then tells the listener.
     */
    private <T extends RealmObject> void getClaimList(Context context, String path, Class<T> rowClass, OnApiCompleteListener listener) {
        // TypeToken.getParameterized builds ClaimListResponse<rowClass> at run time. Without it,
        // Gson would not know the row class and would fill the list with generic maps instead of
        // T.
        post(context, path, identity(context), TypeToken.getParameterized(ClaimListResponse.class, rowClass).getType(), (ClaimListResponse<T> response, String errorMessage) -> {
            if (response == null || !response.isSuccess) {
                // A status code of 0 means the call itself failed. A code of 200 means the server
                // answered but reported failure, and its message is passed on.
                listener.onDataFetchCompleted(false, response == null ? 0 : 200, response == null ? errorMessage : response.message);
                return;
            }
            // This runs on the main thread, where post delivers its callback, so the default Realm
            // instance is opened here and closed once the transaction has committed.
            Realm realm = Realm.getDefaultInstance();
            // Deleting and inserting in one transaction means readers never see a half-replaced
            // list, and rows the server no longer returns are removed. copyToRealmOrUpdate
            // requires rowClass to declare a primary key.
            realm.executeTransaction(db -> {
                db.delete(rowClass);
                for (T row : response.responseObject) db.copyToRealmOrUpdate(row);
            });
            realm.close();
            // The listener is told only after the new rows are committed, so it can query Realm
            // straight away.
            listener.onDataFetchCompleted(true, 200, response.message);
        });
    }
}
