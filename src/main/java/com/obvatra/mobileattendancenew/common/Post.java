/*
 * Requests that send the user's data to the HR server; each nested class reports to the listener
 * its caller passes.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;

import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.interfaces.OnAttendanceFetchComplete;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedBranchListener;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedGetSaveListListiner;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedListener;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockRequest;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockResponse;
import com.obvatra.mobileattendancenew.models.leave.cancel.CancellationRequest;
import com.obvatra.mobileattendancenew.models.leave.update.AttachmentRequest;
import com.obvatra.mobileattendancenew.models.leave.update.RemarksRequest;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedProjectListener;
import com.obvatra.mobileattendancenew.models.Branch.BranchShiftReasonModal;
import com.obvatra.mobileattendancenew.models.Branch.ResponseBranchShift;
import com.obvatra.mobileattendancenew.models.Branch.SaveScheduleRequest;
import com.obvatra.mobileattendancenew.models.Branch.SaveScheduleResponse;
import com.obvatra.mobileattendancenew.models.Branch.employee.request.GetAllEmployeeRequest;
import com.obvatra.mobileattendancenew.models.Branch.employee.response.GetAllEmployeeResponse;
import com.obvatra.mobileattendancenew.models.timeSheet.GetProjectRequest;
import com.obvatra.mobileattendancenew.models.timeSheet.GetSaveLsitData;
import com.obvatra.mobileattendancenew.models.timeSheet.ProjectNameResponse;

import java.util.ArrayList;
import java.util.HashMap;

import io.realm.Realm;

/**
 * Groups the server writes into one nested class per area. Each class sends its request through
 * ApiHandler.post and turns the reply into a call on the listener given to its constructor. A few
 * of them also update Realm first.
 */
public class Post {

    /** Registers this device's push token for the signed-in employee. */
    public static class PushNotificationRegistration {
        private final OnFetchCompletedListener listener;

        public PushNotificationRegistration(OnFetchCompletedListener listener) {
            this.listener = listener;
        }

        public void postRegisterDevice(Context context) {
            String file = context.getString(R.string.sp_app);
            HashMap<String, Object> params = ApiHandler.identity(context);
            // Sends the stored device id and push token as they are. A missing value is sent as
            // whatever SharedPreferences.getString returns for it.
            params.put("DeviceId", SharedPreferences.getString(context, file, context.getString(R.string.sp_device_unique)));
            params.put("Token", SharedPreferences.getString(context, file, context.getString(R.string.sp_fcm_token)));
            params.put("Platform", "Android");
            ApiHandler.<JsonObject>post(context, "RegisterDevice", params, JsonObject.class, (response, error) ->
                    listener.onCompleted(response != null && response.get("Status").getAsBoolean()));
        }
    }

    // --- leave ---
    /** The language code requests carry; English until the user picks another. */
    public static String getLanguage(String currentLanguage) {
        // Any non-null value is returned unchanged, including an empty string.
        return currentLanguage == null ? "en" : currentLanguage;
    }

    /** Adds or removes a leave's attachment, or changes its remarks. */
    public static class LeaveUpdate {
        private final OnFetchCompletedMessageListener listener;

        public LeaveUpdate(OnFetchCompletedMessageListener listener) {
            this.listener = listener;
        }

        public void postLeaveUpdateAttachment(Context context, AttachmentRequest request) {
            // The request object is sent as the body, with no identity parameters added.
            // statusReply turns the reply into the listener's three arguments.
            ApiHandler.post(context, "UpdateLeaveAttachment", request, JsonObject.class, statusReply(listener));
        }

        public void postLeaveUpdateRemarks(Context context, RemarksRequest request) {
            ApiHandler.post(context, "UpdateLeaveRemarks", request, JsonObject.class, statusReply(listener));
        }
    }

    /** Cancels a whole leave or some of its dates. */
    public static class LeaveCancel {
        private final OnFetchCompletedMessageListener listener;

        public LeaveCancel(OnFetchCompletedMessageListener listener) {
            this.listener = listener;
        }

        public void postLeaveCancel(Context context, CancellationRequest request) {
            // Whole-leave and partial cancellations share this one endpoint; the request object
            // decides which it is.
            ApiHandler.post(context, "CancelLeave", request, JsonObject.class, statusReply(listener));
        }
    }

    /** Hands a {"Status","Message"} reply (code 200) or the failure's message (code 0) on. */
    private static ApiHandler.ResponseCallback<JsonObject> statusReply(OnFetchCompletedMessageListener listener) {
        // The code separates transport from outcome. 0 means no reply arrived, and the message is
        // ApiHandler's error. 200 means the server answered, even when Status is false. Example:
        // {"Status": false, "Message": "Leave already approved"} becomes onCompleted(false, 200,
        // "Leave already approved").
        return (response, error) -> {
            if (response == null) listener.onCompleted(false, 0, error);
            else listener.onCompleted(response.get("Status").getAsBoolean(), 200, response.get("Message").getAsString());
        };
    }
    /** The signed-in employee's timesheet: the projects, saving an entry, a date's entries, deleting one. */
    public static class TimeSheet {
        /**
         * Each constructor sets exactly one of these three listeners and leaves the other two
         * null. So each instance may call only the methods for its own listener: the message one
         * for saveDetails and deleteList, the project one for getSelectedProject, and the list one
         * for getSaveDetailsList.
         */
        private OnFetchCompletedMessageListener messageListener;
        private OnFetchCompletedProjectListener projectListener;
        private OnFetchCompletedGetSaveListListiner listListener;

        public TimeSheet(OnFetchCompletedMessageListener listener) {
            messageListener = listener;
        }

        public TimeSheet(OnFetchCompletedProjectListener listener) {
            projectListener = listener;
        }

        public TimeSheet(OnFetchCompletedGetSaveListListiner listener) {
            listListener = listener;
        }

        /**
         * Every timesheet request starts from the signed-in employee's code; each method then adds
         * its own fields.
         */
        private static GetProjectRequest request(Context context) {
            GetProjectRequest request = new GetProjectRequest();
            request.setEmpCodeC(Utility.getEmployeeCode(context));
            return request;
        }

        public void getSelectedProject(Context context) {
            ApiHandler.<ProjectNameResponse>post(context, "TimeSheet/GetProjectList", request(context), ProjectNameResponse.class, (response, error) -> {
                // In this class a missing reply is reported with code 500 and the error text,
                // where the leave requests above use 0.
                if (response == null) projectListener.onCompleted(false, 500, error, null);
                else projectListener.onCompleted(response.getStrIsSuccess(), 200, response.getStrMsg(), response);
            });
        }

        /** Date dd-MM-yyyy, times HH:mm; action is the server's flag for the save. */
        public void saveDetails(Context context, String action, String date, String fromTime, String toTime, String projectCode, String remarks) {
            GetProjectRequest request = request(context);
            request.setFlag(action);
            request.setTimeSheetDate(date);
            request.setFromTime(fromTime);
            request.setToTime(toTime);
            request.setProjectCodeC(projectCode);
            request.setRemarks(remarks);
            // Saving and deleting share postForMessage because both replies carry only a success
            // flag and a message.
            postForMessage(context, "TimeSheet/SaveTimeSheet", request);
        }

        public void deleteList(Context context, int timeSheetId, String timeSheetDate) {
            GetProjectRequest request = request(context);
            request.setTimeSheetID(timeSheetId);
            request.setTimeSheetDate(timeSheetDate);
            postForMessage(context, "TimeSheet/DeleteTimeSheet", request);
        }

        private void postForMessage(Context context, String path, GetProjectRequest request) {
            ApiHandler.<GetSaveLsitData>post(context, path, request, GetSaveLsitData.class, (response, error) -> {
                // String.valueOf turns a null error or message into the text "null" instead of
                // passing null on. Boolean.TRUE.equals treats a missing success flag as false.
                if (response == null) messageListener.onCompleted(false, 500, String.valueOf(error));
                else messageListener.onCompleted(Boolean.TRUE.equals(response.getStrIsSuccess()), 200, String.valueOf(response.getStrMsg()));
            });
        }

        /** The entries of a date (yyyy-MM-dd) and their total hours. */
        public void getSaveDetailsList(Context context, String date) {
            GetProjectRequest request = request(context);
            request.setTimeSheetDate(date);
            ApiHandler.<GetSaveLsitData>post(context, "TimeSheet/GetTimeSheetList", request, GetSaveLsitData.class, (response, error) -> {
                // A reply without data is a failure with code 500 even though the server answered.
                // The message is the server's own when there is one.
                if (response == null || response.getStrData() == null) {
                    listListener.onCompleted(false, 500, String.valueOf(response == null ? error : response.getStrMsg()), null, "");
                } else {
                    String totalHours = response.getStrData().getTotalHours();
                    // A missing total is passed on as "", so the listener always gets a non-null
                    // string for it.
                    listListener.onCompleted(Boolean.TRUE.equals(response.getStrIsSuccess()), 200, String.valueOf(response.getStrMsg()),
                            response.getStrData().getData(), totalHours == null ? "" : totalHours);
                }
            });
        }
    }

    /** Branch schedule: the branches with their shifts and the reasons, a branch's employees for a day, saving a row. */
    public static class BranchSchedule {
        /**
         * One listener serves all three calls. Each call passes its own response object, or the
         * error text when there is no reply.
         */
        private final OnFetchCompletedBranchListener listener;

        public BranchSchedule(OnFetchCompletedBranchListener listener) {
            this.listener = listener;
        }

        /** Keeps the branch, shift and reason lists in Realm (BranchShiftReasonModal), where the rows' spinners read them. */
        public void getBranchShiftReason(Context context) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("CustomerGUID", Utility.getGUID(context));
            params.put("CompanyId", Utility.getCompanyID(context));
            ApiHandler.<ResponseBranchShift>post(context, "BranchSchedule/GetBranchShiftReason", params, ResponseBranchShift.class, (response, error) -> {
                if (response == null) {
                    listener.onCompleted(false, 500, error);
                    return;
                }
                // Stored only on success. The whole reply becomes a single BranchShiftReasonModal
                // row that replaces any earlier one.
                if (response.isIsSuccess()) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        r.delete(BranchShiftReasonModal.class);
                        r.copyToRealm(new BranchShiftReasonModal(response));
                    });
                    realm.close();
                }
                // The response goes to the listener on failure too, so it can show the server's
                // reply.
                listener.onCompleted(response.isIsSuccess(), 200, response);
            });
        }

        public void GetBranchEmployeeDetails(Context context, GetAllEmployeeRequest request) {
            ApiHandler.<GetAllEmployeeResponse>post(context, "BranchSchedule/GetAllEmployee", request, GetAllEmployeeResponse.class, (response, error) -> {
                if (response == null) listener.onCompleted(false, 500, error);
                else listener.onCompleted(Boolean.TRUE.equals(response.getIsSuccess()), 200, response);
            });
        }

        public void saveScheduleDetails(Context context, SaveScheduleRequest request) {
            ApiHandler.<SaveScheduleResponse>post(context, "BranchSchedule/SaveSchedule", request, SaveScheduleResponse.class, (response, error) -> {
                if (response == null) listener.onCompleted(false, 500, error);
                else listener.onCompleted(response.isIsSuccess(), 200, response);
            });
        }
    }

    /** Uploads the user's face images for face attendance. */
    public static class Attendance {
        private final OnFetchCompletedMessageListener listener;

        public Attendance(OnFetchCompletedMessageListener listener) {
            this.listener = listener;
        }

        public void faceRegister(Context context, ArrayList<String> faceImages, String attendanceUserId) {
            HashMap<String, Object> params = ApiHandler.identity(context);
            params.put("AttendanceUserId", attendanceUserId);
            // The image strings go into the parameter map as one list, next to the identity fields
            // and the attendance user id.
            params.put("FaceImages", faceImages);
            ApiHandler.<JsonObject>post(context, "FaceRegister", params, JsonObject.class, (response, error) -> {
                if (response == null) listener.onCompleted(false, 0, error);
                else listener.onCompleted(response.get("IsSuccess").getAsBoolean(), 200, response.get("Message").getAsString());
            });
        }
    }

    /** Posts one clock in or out; once the server has it, the stored request is marked synced. */
    public static class AttendanceClockMyTime {
        private final OnAttendanceFetchComplete listener;

        public AttendanceClockMyTime(OnAttendanceFetchComplete listener) {
            this.listener = listener;
        }

        public void postClockInLuxand(Context context, ClockRequest clockRequest) {
            ApiHandler.<ClockResponse>post(context, "ClockInLuxand", clockRequest, ClockResponse.class, (response, error) -> {
                if (response == null) {
                    listener.onCompleted(false, 0, error, null);
                    return;
                }
                // Only a successful reply marks the request synced. A failed or missing reply
                // leaves the stored request unsynced.
                if (response.isSuccess()) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        // The flag is set inside the transaction and then written with
                        // insertOrUpdate, so the stored row for this request is updated rather
                        // than duplicated.
                        clockRequest.synced = true;
                        r.insertOrUpdate(clockRequest);
                    });
                    realm.close();
                }
                // The request is attached to the reply, so the listener can tell which clock event
                // this result belongs to. It then gets the English message.
                response.setClockRequest(clockRequest);
                listener.onCompleted(response.isSuccess(), 200, response.getEnglishMsg(), response);
            });
        }
    }
}
