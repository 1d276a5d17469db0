/*
 * Posts each clock request in a list through Post.AttendanceClockMyTime on a background thread and
 * collects the successful responses. doInBackground walks the first list argument. Each response
 * callback adds its result on success and increments the shared count, which onPreExecute resets
 * to zero. The collected list is passed to onPostExecute, which logs its size and hands it to the
 * callback.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.obvatra.mobileattendancenew.interfaces.OnAttendanceFetchComplete;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockRequest;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockResponse;
import com.tcpun.apps.common.Log;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class AttendanceHandler extends AsyncTask<ArrayList<ClockRequest>, Integer, ArrayList<ClockResponse>> {

    int count = 0;

    public interface AttendanceHandlerCallback {
        void onCompleted(Object result, boolean isSuccess);
    }

    private Context mcontext;

    private AttendanceHandlerCallback attendanceHandlerCallback;

    public AttendanceHandler(Context mcontext, AttendanceHandlerCallback attendanceHandlerCallback) {
        this.mcontext = mcontext;
        this.attendanceHandlerCallback = attendanceHandlerCallback;
    }

    @Override
    public void onPreExecute() {
        // Resetting here means a task instance starts counting from zero, even though the field
        // already starts at 0.
        this.count = 0;
        super.onPreExecute();
    }

    @Override
    public ArrayList<ClockResponse> doInBackground(ArrayList<ClockRequest>... lists) {
        ArrayList<ClockResponse> resultArray = new ArrayList<>();
        // The posts answer on the main thread; the list is returned once every one has answered.
        CountDownLatch answered = new CountDownLatch(lists[0].size());
        Log.e("Vk", "Vk ClockRequest  == " + lists[0].size());
        // Only lists[0] is read; any further lists passed to execute are ignored.
        for (ClockRequest clockRequest : lists[0]) {
            new Post.AttendanceClockMyTime(new OnAttendanceFetchComplete() {
                @Override
                public void onCompleted(boolean isSuccess, int statusCode, String messageOrError, ClockResponse result) {
                    Log.e("Vk", "Vk == " + new Gson().toJson(result));
                    if (isSuccess) {
                        // Failed requests add nothing, so the result can be shorter than the
                        // request list; for example, 3 requests with 1 failure give 2 responses.
                        resultArray.add(result);
                    }
                    // count rises for every response, successful or not.
                    count++;
                    answered.countDown();
                }
            }).postClockInLuxand(mcontext, clockRequest);
        }
        try {
            answered.await();
        } catch (InterruptedException ignored) {
        }
        return resultArray;
    }

    @Override
    public void onPostExecute(ArrayList<ClockResponse> clockResponses) {
        Log.e("Vk", "Vk ClockResponse  == " + clockResponses.size());
        super.onPostExecute(clockResponses);
        // Success means every request was accepted.
        attendanceHandlerCallback.onCompleted(clockResponses, clockResponses.size() == count);
    }
}
