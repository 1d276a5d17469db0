/*
 * Requests that read the user's data from the HR server and keep what the screens show; each
 * nested class reports to the listener its caller passes.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedNotificationCountObject;
import com.obvatra.mobileattendancenew.interfaces.OnCompleteListener;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedListener;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.LeaveStatusObjectRealm;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.ListLeaveSummaryItem;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.ResponseLeaveHistory;
import com.obvatra.mobileattendancenew.models.realm.leave.LeaveGroupObject;
import com.obvatra.mobileattendancenew.models.realm.leave.ReasonObject;
import com.obvatra.mobileattendancenew.models.realm.leave.UserProfileObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

/**
 * Groups the server reads into one nested class per area. Each class keeps the listener given to
 * its constructor and calls it from the ApiHandler.post callback. Successful replies are first
 * written to shared preferences or to the default Realm, so screens reading those stores see the
 * new data by the time the listener runs.
 */
public class Fetch {

    /**
     * Runs one write on the default Realm. The instance is closed in finally, so it is released
     * even when the transaction throws; Realm's executeTransaction cancels the write before
     * rethrowing, so a failed write leaves the old rows in place.
     */
    private static void store(Realm.Transaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(transaction);
        } finally {
            realm.close();
        }
    }

    /** The user's standing with the server: e-manage status and unread notifications. */
    public static class Authentication {
        /**
         * Maps each licence name in the server's "Licence" object to the preference key that holds
         * its flag. These keys are literal strings, not resource ids. Names the server sends that
         * are not in this map are ignored.
         */
        private static final Map<String, String> LICENCES = Map.of("Attendance", "sp_appattendance", "Leave", "sp_appleave",
                "Claim", "sp_claim", "Payroll", "sp_apppayroll", "HR", "sp_apphr",
                "HREnterprise", "sp_apphr_enterprice_LicenceType", "PayrollEnterprise", "sp_apppayroll_enterprice_LicenceType");
        private final OnFetchCompletedMessageListener listener;

        public Authentication(OnFetchCompletedMessageListener listener) {
            this.listener = listener;
        }

        /** Refreshes the stored names and licence flags of the signed-in user. */
        public void emanage(Context context, boolean isFromLogin) {
            String file = context.getString(R.string.sp_app);
            HashMap<String, Object> params = ApiHandler.identity(context);
            // The device id was stored earlier under sp_device_unique. The request sends whatever
            // is stored there, including a missing value.
            params.put("DeviceId", SharedPreferences.getString(context, file, context.getString(R.string.sp_device_unique)));
            ApiHandler.<JsonObject>post(context, "Emanage", params, JsonObject.class, (response, error) -> {
                // Two kinds of failure reach the listener with code 0. With no reply, the message
                // is ApiHandler's error text. With a reply whose Status is false, the message is
                // the server's own "Message".
                if (response == null || !response.get("Status").getAsBoolean()) {
                    listener.onCompleted(false, 0, response == null ? error : response.get("Message").getAsString());
                    return;
                }
                SharedPreferences.set(context, file, context.getString(R.string.sp_employeename), response.get("EmployeeName").getAsString());
                SharedPreferences.set(context, file, context.getString(R.string.sp_companyname), response.get("CompanyName").getAsString());
                // Example: a Licence of {"Leave": true, "Claim": false, "Other": true} sets
                // sp_appleave to true and sp_claim to false, and skips "Other". Flags the server
                // leaves out keep their earlier stored values.
                for (Map.Entry<String, JsonElement> licence : response.getAsJsonObject("Licence").entrySet()) {
                    if (LICENCES.containsKey(licence.getKey())) {
                        SharedPreferences.set(context, file, LICENCES.get(licence.getKey()), licence.getValue().getAsBoolean());
                    }
                }
                // Records when this data was last refreshed, as epoch milliseconds. It is written
                // only on success, after the names and licence flags.
                SharedPreferences.set(context, file, context.getString(R.string.sp_lastlocaldatabaseupdateepoch), Calendar.getInstance().getTimeInMillis());
                // Code 200 marks a successful server reply. Only the failure branch above uses 0.
                listener.onCompleted(true, 200, response.get("Message").getAsString());
            });
        }

        /** Stores the unread notification count of each module. */
        public void getNotification(Context context, String userId, String companyId, String tmsFlag) {
            HashMap<String, Object> params = ApiHandler.identity(context);
            params.put("UserId", userId);
            params.put("CompanyId", companyId);
            params.put("TmsFlag", tmsFlag);
            ApiHandler.<JsonObject>post(context, "GetNotification", params, JsonObject.class, (response, error) -> {
                if (response == null || !response.get("Status").getAsBoolean()) {
                    listener.onCompleted(false, 0, response == null ? error : response.get("Message").getAsString());
                    return;
                }
                // A TypeToken is needed because Gson cannot see the element type of a generic List
                // at run time. Without it the entries would come back as maps, not count objects.
                List<UpgradedNotificationCountObject> counts = new Gson().fromJson(response.get("Counts"),
                        new TypeToken<List<UpgradedNotificationCountObject>>() {}.getType());
                // Deletes and inserts in one transaction, so the stored counts are replaced as a
                // whole. Modules missing from this reply lose their old count rather than keeping
                // it.
                store(realm -> {
                    realm.delete(UpgradedNotificationCountObject.class);
                    for (UpgradedNotificationCountObject count : counts) realm.copyToRealm(count);
                });
                listener.onCompleted(true, 200, response.get("Message").getAsString());
            });
        }
    }

    /** The signed-in user's profile, kept in Realm. */
    public static class LeaveUserProfile {
        private final OnFetchCompletedListener listener;

        public LeaveUserProfile(OnFetchCompletedListener listener) {
            this.listener = listener;
        }

        public void getUserProfile(Context context) {
            // Sends only ApiHandler's identity parameters; the server picks the user from those.
            ApiHandler.<JsonObject>post(context, "GetUserProfile", ApiHandler.identity(context), JsonObject.class, (response, error) -> {
                if (response == null || !response.get("Status").getAsBoolean()) {
                    listener.onCompleted(false);
                    return;
                }
                // The whole reply object is mapped onto the profile model, so its field names must
                // match the reply's top-level keys. Only this one profile row is kept.
                UserProfileObject profile = new Gson().fromJson(response, UserProfileObject.class);
                store(realm -> {
                    realm.delete(UserProfileObject.class);
                    realm.copyToRealm(profile);
                });
                listener.onCompleted(true);
            });
        }
    }

    // --- leave ---
    /** The employee's leave applications, kept as the Realm LeaveStatusObjectRealm rows. */
    public static class LeaveStatus {
        private final OnFetchCompletedListener listener;

        public LeaveStatus(OnFetchCompletedListener listener) {
            this.listener = listener;
        }

        public void fetchLeaveStatusHistory(Context context) {
            // Unlike the other requests, this one builds its own parameters (customer GUID and
            // employee code) instead of starting from ApiHandler.identity.
            HashMap<String, Object> params = new HashMap<>();
            params.put("strCustomerGUIID", Utility.getGUID(context));
            params.put("EmpCodeC", Utility.getEmployeeCode(context));
            ApiHandler.<ResponseLeaveHistory>post(context, "GetLeaveStatusHistory", params, ResponseLeaveHistory.class, (response, error) -> {
                // A reply that carries a list counts as success, even an empty one. An empty list
                // still clears every stored leave row.
                if (response != null && response.getListLeaveSummary() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(db -> {
                        db.delete(LeaveStatusObjectRealm.class);
                        for (ListLeaveSummaryItem item : response.getListLeaveSummary()) db.insert(toRealm(item));
                    });
                    realm.close();
                }
                // Reports true under the same condition that allowed the Realm write. The
                // listener's result therefore also says whether the stored rows were replaced.
                listener.onCompleted(response != null && response.getListLeaveSummary() != null);
            });
        }

        /**
         * The company's leave groups (leave types), kept as LeaveGroupObject rows for the voice sheets
         * and as the ReasonObject rows (reason code, attachment mandatory "YES"/"NO") that the leave details read.
         */
        public void fetchLeaveGroups(Context context) {
            ApiHandler.<JsonObject>post(context, "GetLeaveGroups", ApiHandler.identity(context), JsonObject.class, (response, error) -> {
                // A reply without "leaveGroups" is a failure and leaves both tables untouched.
                if (response == null || !response.has("leaveGroups")) {
                    listener.onCompleted(false);
                    return;
                }
                // Parsed before the transaction opens, so a parse error escapes before any stored
                // row is deleted.
                LeaveGroupObject[] groups = new Gson().fromJson(response.get("leaveGroups"), LeaveGroupObject[].class);
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(db -> {
                    db.delete(LeaveGroupObject.class);
                    db.delete(ReasonObject.class);
                    // Writes one ReasonObject for each group, keyed by the group's code. Example:
                    // a group with code "AL" and requiresAttachment true gives a reason with
                    // reasonCode "AL" and isAttachmentMandatory "YES"; false gives "NO".
                    for (LeaveGroupObject group : groups) {
                        db.insert(group);
                        ReasonObject reason = new ReasonObject();
                        reason.reasonCode = group.code;
                        reason.isAttachmentMandatory = group.requiresAttachment ? "YES" : "NO";
                        db.insertOrUpdate(reason);
                    }
                });
                realm.close();
                listener.onCompleted(true);
            });
        }

        /**
         * Copies one summary item field by field into an unmanaged Realm row. The local names
         * differ from the server's (for example getIdN goes to leaveIdn and getOfficerRemarksC
         * goes to approverComments), so a new field must be added on both sides.
         */
        private static LeaveStatusObjectRealm toRealm(ListLeaveSummaryItem item) {
            LeaveStatusObjectRealm row = new LeaveStatusObjectRealm();
            row.realmSet$leaveId(item.getUniqueID());
            row.realmSet$leaveIdn(item.getIdN());
            row.realmSet$leaveStatusString(item.getFormattedStatusC());
            row.realmSet$foreignLangFormattedStatusC(item.getForeignLangFormattedStatusC());
            row.realmSet$leaveStatus(item.getLeaveStatusC());
            row.realmSet$foreignLangLeaveStatusC(item.getForeignLangLeaveStatusC());
            row.realmSet$pendingWith(item.getPendingWith());
            row.realmSet$takenUnit(item.getDayUnitN());
            row.realmSet$leaveType(item.getType());
            row.realmSet$startLeaveDate(item.getLeaveFromDateD());
            row.realmSet$endLeaveDate(item.getLeaveToDateD());
            row.realmSet$startLeaveTime(item.getHrLvFromTime());
            row.realmSet$endLeaveTime(item.getHrLvToTime());
            row.realmSet$lastLeaveUpdateDate(item.getLastUpdateDate());
            row.realmSet$approvedDateTime(item.getApprovedDateTime());
            row.realmSet$medicalClaimAmount(item.getMLClaimAmtN());
            row.realmSet$dentalClaimAmount(item.getDentalClaimAmtN());
            row.realmSet$groupCode(item.getGroupCodeC());
            row.realmSet$groupName(item.getGroupNameC());
            row.realmSet$foreignLangGroupNameC(item.getForeignLangGroupNameC());
            row.realmSet$leaveAttachmentFileName(item.getFileNameC());
            row.realmSet$reasonCode(item.getReasonCodeC());
            row.realmSet$reasonName(item.getReasonNameC());
            row.realmSet$foreignLangReasonNameC(item.getForeignLangReasonNameC());
            row.realmSet$leaveRemarks(item.getRemarksC());
            row.realmSet$approverComments(item.getOfficerRemarksC());
            row.realmSet$leaveApprovalUpTo(item.getApprovedUpto());
            row.realmSet$patlvType(item.getPatnlvType());
            row.realmSet$matlvType(item.getMatnlvType());
            return row;
        }
    }

    /** Downloads the user's registered face and keeps it, with its template, on this device. */
    public static class AttendanceUserProfile {
        private final OnCompleteListener listener;

        public AttendanceUserProfile(OnCompleteListener listener) {
            this.listener = listener;
        }

        public void downloadEmployeeImage(Context context, String attendanceUserId) {
            HashMap<String, Object> params = ApiHandler.identity(context);
            params.put("AttendanceUserId", attendanceUserId);
            ApiHandler.<JsonObject>post(context, "GetEmployeeFaceImage", params, JsonObject.class, (response, error) -> {
                if (response == null) {
                    listener.onCompleted(false, 0, null, error);
                    return;
                }
                // A reply with IsSuccess false is passed on as it is: nothing is written, the code
                // is still 200, and the server's message goes with it.
                boolean success = response.get("IsSuccess").getAsBoolean();
                if (success) {
                    // The image arrives Base64 encoded and is decoded before anything is written.
                    // The same bytes are written to the "registeredFace" media file and used for
                    // the template.
                    byte[] image = Base64.decode(response.get("FaceImage").getAsString(), Base64.DEFAULT);
                    try (FileOutputStream out = new FileOutputStream(Utility.getMediaFile(context, "registeredFace"))) {
                        out.write(image);
                    } catch (IOException e) {
                        success = false;
                    }
                    // The template is made from the decoded bytes in memory. It is therefore saved
                    // even when writing the image file failed and success was set to false.
                    // getTemplate returns null when the bytes do not decode as an image.
                    Utility.saveTemplateFromByteArray(new FaceHandler(context).getTemplate(image), context);
                }
                // The listener receives the raw reply as well, so callers can read fields beyond
                // the message.
                listener.onCompleted(success, 200, response, response.get("Message").getAsString());
            });
        }
    }
}
