/*
 * Talks to the HR server: every request is POSTed as {"str": Utility.encrypt(json)} with the
 * app's headers, and the JSON reply comes back to the caller on the main thread.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.models.VKModel;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiHandler {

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
        return baseUrl == null ? Api.LEAVE_BASE_URL : baseUrl;
    }

    public static <T> void post(Context context, String path, Object request, Type responseType, ResponseCallback<T> callback) {
        VKModel vkModel = new VKModel();
        vkModel.setStr(Utility.encrypt(gson.toJson(request)));
        RequestBody body = RequestBody.create(gson.toJson(vkModel), MediaType.parse("application/json; charset=utf-8"));
        Request.Builder builder = new Request.Builder().url(getBaseUrl(context) + path).post(body);
        addHeaders(context, builder);
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onResponse(null, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                String error = null;
                try (Response r = response) {
                    String text = r.body().string();
                    if (r.isSuccessful()) result = gson.fromJson(text, responseType);
                    else error = "HTTP " + r.code() + ": " + text;
                } catch (Exception e) {
                    error = e.getMessage();
                }
                T finalResult = result;
                String finalError = error;
                main.post(() -> callback.onResponse(finalResult, finalError));
            }
        });
    }

    /** The headers every request carries (device, customer, user, client kind, session token). */
    private static void addHeaders(Context context, Request.Builder builder) {
        String file = context.getString(R.string.sp_app);
        builder.header("Content-Type", "application/json");
        builder.addHeader("isVerified", Utility.encrypt(SharedPreferences.getLong(context, file, context.getString(R.string.sp_isapiVerified)) == 0 ? "false" : "true"));
        String deviceUnique = SharedPreferences.getString(context, file, context.getString(R.string.sp_device_unique));
        if (deviceUnique != null) builder.addHeader("4v9d", Utility.encrypt(deviceUnique));
        String customerGuid = Utility.getGUID(context);
        if (customerGuid != null) builder.addHeader("7u9d", Utility.getFormatedData(customerGuid));
        String email = SharedPreferences.getString(context, file, context.getString(R.string.sp_email));
        if (email != null) builder.addHeader("9p1d4r", Utility.encrypt(Utility.decrypt(email)));
        builder.addHeader("20y16e", Utility.encrypt("Mobile"));
        builder.addHeader("isNew", Utility.vkEncrypt("V2"));
        String iToken = SharedPreferences.getString(context, file, "iToken");
        if (iToken != null) builder.addHeader("IToken", iToken);
    }
}
