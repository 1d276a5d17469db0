/*
 * Fetches a reverse geocoding reply for a coordinate pair on a background thread and hands the raw
 * JSON text to a MyTaskInformer callback on the main thread. doInBackground builds a Nominatim or
 * a Google Geocoding URL, issues a GET through a Firebase-instrumented HttpURLConnection and reads
 * the body; onPostExecute forwards the result unchanged.
 */
package com.obvatra.mobileattendancenew.models.onemap;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.obvatra.mobileattendancenew.common.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReverseGecoding extends AsyncTask<Double, Void, String> {

    public MyTaskInformer delegate;
    private String GEOCODINGKEY = "&zoom=18&format=jsonv2";
    private String REVERSE_GEOCODING_URL = "https://nominatim.openstreetmap.org/reverse.php?lat=";
    private String GEOCODINGAPIKEY = "&sensor=true" + "&key=" + Utility.getGoogleGeoCodingApiKey();
    private String REVERSE_GOOGLE_GEOCODING_URL = "https://maps.googleapis.com/maps/api/geocode/json?latlng=";
    Context context;
    private Address address;

    public ReverseGecoding(Context context, MyTaskInformer delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * Joins lines with no separator, so newlines in the body are dropped, which JSON parsing does
     * not need.
     */
    private static StringBuilder readResponse(InputStream inputStream) throws IOException {
        BufferedReader textReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder resultData = new StringBuilder();
        while ((line = textReader.readLine()) != null) {
            resultData.append(line);
        }
        return resultData;
    }

    @Override
    public String doInBackground(Double... params) {
        // Returns null when the latitude is null or any step throws, including a missing or null
        // third parameter, an empty string for a non-200 status, and the body otherwise;
        // onTaskDone must handle all three.
        if (params[0] != null) {
            String url;
            try {
                // params: latitude, longitude, provider (1 = OpenStreetMap, otherwise Google)
                if (params[2] == 1) {
                    // Nominatim form, e.g. lat=1.5&lon=103.8 followed by the zoom and jsonv2
                    // format suffix.
                    url = REVERSE_GEOCODING_URL + params[0] + "&lon=" + params[1] + GEOCODINGKEY;
                } else {
                    // Any other third value uses Google, e.g. latlng=1.5,103.8 followed by the
                    // sensor flag and the key from Utility.
                    url = REVERSE_GOOGLE_GEOCODING_URL + params[0] + "," + params[1] + GEOCODINGAPIKEY;
                }

                URL url1 = new URL(url);
                HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url1.openConnection());
                // Timeouts are in milliseconds: 10 s to read and 15 s to connect; exceeding either
                // throws, and the method returns null.
                con.setReadTimeout(10000);
                con.setConnectTimeout(15000);
                con.setDoInput(true);
                con.setRequestMethod("GET");
                try {
                    con.connect();
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = con.getInputStream();
                        try {
                            StringBuilder response = readResponse(in);
                            return response.toString();
                        } finally {
                            in.close();
                        }
                    } else {
                        return "";
                    }
                } finally {
                    con.disconnect();
                }
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread; delegate must be set, or this throws.
        delegate.onTaskDone(result);
    }

    public interface MyTaskInformer {
        public void onTaskDone(String result);
    }
}
