// Stand-in for the HR backend (which can't be had here): the dashboard's endpoints (logout, user
// profile, e-manage status, notifications, employee details and face image, two-factor login,
// meeting-room licence), each answered from the request and the stored data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.util.Map;
import java.util.TreeMap;

public final class DashboardEndpoints {
    private DashboardEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("Logout", DashboardEndpoints::logout);
        routes.put("Emanage", DashboardEndpoints::emanage);
        routes.put("GetUserProfile", DashboardEndpoints::userProfile);
        routes.put("GetNotification", DashboardEndpoints::notifications);
        routes.put("EmployeeDetails", DashboardEndpoints::employeeDetails);
        routes.put("EmployeeFaceImage", DashboardEndpoints::faceImage);
        routes.put("Login2FA", DashboardEndpoints::login2fa);
        routes.put("MeetingLicenseCheck", DashboardEndpoints::meetingLicense);
    }

    /** The request names the stored company and employee. */
    private static boolean known(JsonObject req, Store store) {
        return store.guidMatches(req) && store.empCode().equalsIgnoreCase(String.valueOf(Store.string(req, "EmpCode")));
    }

    private static String text(JsonObject o, String name, String fallback) {
        String v = Store.string(o, name);
        return v == null ? fallback : v;
    }

    /** Forgets the device the user logs out from. */
    static Object logout(JsonObject req, Headers h, Store store) {
        if (!known(req, store)) return Endpoints.status(false, "Unknown user");
        String deviceId = Store.string(req, "DeviceId");
        synchronized (store) {
            JsonArray devices = store.list("devices");
            for (int i = devices.size() - 1; i >= 0; i--)
                if (String.valueOf(deviceId).equals(Store.string(devices.get(i).getAsJsonObject(), "DeviceId"))) devices.remove(i);
        }
        return Endpoints.status(true, "Logged out");
    }

    /** The user's names and licence flags as the server holds them now. */
    static Object emanage(JsonObject req, Headers h, Store store) {
        if (!known(req, store)) return Endpoints.status(false, "Unknown user");
        JsonObject o = Endpoints.status(true, "OK");
        o.addProperty("EmployeeName", store.employeeName());
        o.addProperty("CompanyName", store.companyName());
        o.add("Licence", store.employee().getAsJsonObject("Licence").deepCopy());
        return o;
    }

    static Object userProfile(JsonObject req, Headers h, Store store) {
        if (!known(req, store)) return Endpoints.status(false, "Unknown user");
        JsonObject e = store.employee();
        JsonObject o = Endpoints.status(true, "OK");
        o.addProperty("AllowLogin", !"false".equalsIgnoreCase(text(e, "AllowLogin", "true")));
        o.addProperty("LeaveIsApprover", text(e, "LeaveIsApprover", "NO"));
        o.addProperty("IsCalendarEnabled", text(e, "IsCalendarEnabled", "no"));
        o.addProperty("ScheduleSuperAdmin", "true".equalsIgnoreCase(text(e, "ScheduleSuperAdmin", "false")));
        o.addProperty("AttendanceAllowed", store.licence("Attendance"));
        o.addProperty("LeaveAllowed", store.licence("Leave"));
        o.addProperty("ClaimAllowed", store.licence("Claim"));
        o.addProperty("PersonalAllowed", store.licence("HR"));
        o.addProperty("PersonalDetailsAllowed", store.licence("HR"));
        return o;
    }

    /** Unread notifications of the asking user and company, counted per module. */
    static Object notifications(JsonObject req, Headers h, Store store) {
        if (!known(req, store)) return Endpoints.status(false, "Unknown user");
        String userId = Store.string(req, "UserId"), companyId = Store.string(req, "CompanyId");
        Map<Integer, Integer> counts = new TreeMap<>();
        synchronized (store) {
            for (JsonElement n : store.list("notifications")) {
                JsonObject o = n.getAsJsonObject();
                if (String.valueOf(userId).equals(Store.string(o, "UserId")) && String.valueOf(companyId).equals(Store.string(o, "CompanyId"))
                        && !"true".equals(Store.string(o, "Read")))
                    counts.merge(o.get("ModuleID").getAsInt(), 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        counts.forEach((module, count) -> {
            JsonObject c = new JsonObject();
            c.addProperty("ModuleID", module);
            c.addProperty("Count", count);
            list.add(c);
        });
        JsonObject o = Endpoints.status(true, "OK");
        o.add("Counts", list);
        return o;
    }

    static Object employeeDetails(JsonObject req, Headers h, Store store) {
        if (!known(req, store)) return Endpoints.status(false, "Unknown user");
        JsonObject o = Endpoints.status(true, "OK");
        o.addProperty("Name", store.employeeName());
        o.addProperty("DateOfBirth", text(store.employee(), "DateOfBirth", ""));
        o.addProperty("DateOfJoin", text(store.employee(), "DateOfJoin", ""));
        return o;
    }

    /** The employee's registered face (Base64 JPEG), if one is stored. */
    static Object faceImage(JsonObject req, Headers h, Store store) {
        if (!known(req, store)) return Endpoints.status(false, "Unknown user");
        JsonObject face = store.find("faceImages", "EmpCode", store.empCode());
        JsonObject o = Endpoints.status(face != null, face != null ? "OK" : "No face registered");
        if (face != null) o.add("FaceImage", face.get("FaceImage"));
        return o;
    }

    /** The newest web login of the employee still waiting for approval on the phone. */
    static Object login2fa(JsonObject req, Headers h, Store store) {
        JsonObject o = new JsonObject();
        JsonObject pending = null;
        if (known(req, store)) synchronized (store) {
            for (JsonElement e : store.list("webLogins")) {
                JsonObject t = e.getAsJsonObject();
                if (store.empCode().equals(Store.string(t, "EmpCode")) && !"true".equals(Store.string(t, "Status"))) pending = t;
            }
        }
        o.addProperty("IsSuccess", pending != null);
        o.addProperty("Message", pending != null ? "Login waiting for approval" : "No login waiting for approval");
        if (pending != null) o.add("twoFATransaction", pending.deepCopy());
        return o;
    }

    /** Meeting rooms of the company; none means no meeting-room licence. */
    static Object meetingLicense(JsonObject req, Headers h, Store store) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", known(req, store));
        JsonArray statuses = new JsonArray();
        if (known(req, store)) synchronized (store) {
            for (JsonElement room : store.list("meetingRooms")) {
                JsonObject s = new JsonObject();
                s.addProperty("Status", Store.string(room.getAsJsonObject(), "Status"));
                statuses.add(s);
            }
        }
        o.add("meetingBookingStatus", statuses);
        return o;
    }
}
