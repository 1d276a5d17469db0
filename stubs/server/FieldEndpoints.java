// Stand-in for the HR backend (which can't be had here): the field-tracking endpoints. A user's
// appointments (list "appointments", each dated by "dayOffset" from today plus "time"), clock-in,
// clock-out and cancel, and the enquiries' follow-up history ("followUpComments") with its types.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FieldEndpoints {
    private FieldEndpoints() {}

    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Map<String, String> STATUS_COLOURS = Map.of("Scheduled", "#1F3A60",
            "In Progress", "#E65100", "Completed", "#2E7D32", "Cancelled", "#C62828");

    public static void register(Map<String, Handler> routes) {
        routes.put("FieldTracking/GetAppointmentList", FieldEndpoints::appointments);
        routes.put("FieldTracking/GetFollowupList", FieldEndpoints::followUps);
        routes.put("FieldTracking/ClockInOut", FieldEndpoints::clock);
        routes.put("FieldTracking/CancelAppointment", FieldEndpoints::cancel);
        routes.put("FieldTracking/AddComment", FieldEndpoints::comment);
        routes.put("FieldTracking/GetFollowupType", FieldEndpoints::types);
    }

    /** The app's APIResponse: {AppointmentList, followUpList, followupType, IsSuccess, Message}. */
    private static JsonObject reply(boolean ok, String message) {
        JsonObject o = Endpoints.result(ok, message);
        o.add("AppointmentList", new JsonArray());
        o.add("followupType", new JsonArray());
        return o;
    }

    private static int userId(JsonObject req) {
        return intField(req, "userID");
    }

    private static int intField(JsonObject o, String name) {
        JsonElement v = Store.field(o, name);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    /** The appointment as the app reads it: dated, coloured by status. */
    private static JsonObject view(JsonObject a) {
        JsonObject v = a.deepCopy();
        LocalDate day = LocalDate.now().plusDays(intField(a, "dayOffset"));
        v.addProperty("activityDate", day + "T" + Store.string(a, "time") + ":00");
        v.addProperty("activityStatusColorCode", STATUS_COLOURS.get(Store.string(a, "activityStatus")));
        return v;
    }

    private static JsonObject appointment(Store store, int userId, int activityId) {
        for (JsonElement e : store.list("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (intField(a, "userID") == userId && intField(a, "activityID") == activityId) return a;
        }
        return null;
    }

    static Object appointments(JsonObject req, Headers h, Store store) {
        int user = userId(req);
        String date = Store.string(req, "activityDate");
        JsonObject out = reply(true, "");
        synchronized (store) {
            for (JsonElement e : store.list("appointments")) {
                JsonObject v = view(e.getAsJsonObject());
                if (intField(v, "userID") == user && Store.string(v, "activityDate").startsWith(date))
                    out.getAsJsonArray("AppointmentList").add(v);
            }
        }
        return out;
    }

    /** Adds an entry to the enquiry's history; clock and cancel entries set no follow-up date (null). */
    private static void addHistory(Store store, JsonObject a, String comment, String followupDate, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("enquiryID", intField(a, "enquiryID"));
        c.addProperty("activityID", intField(a, "activityID"));
        c.addProperty("followUpComment", comment);
        c.addProperty("followupDateTime", followupDate);
        c.addProperty("followupType", type);
        c.addProperty("createdDate", LocalDateTime.now().format(SERVER_TIME));
        store.list("followUpComments").add(c);
    }

    static Object clock(JsonObject req, Headers h, Store store) {
        JsonObject c = req.getAsJsonObject("checkInOut");
        synchronized (store) {
            JsonObject a = appointment(store, userId(req), intField(c, "activityID"));
            if (a == null) return reply(false, "Unknown appointment");
            boolean out = Store.string(c, "clockOutTime") != null;
            String status = Store.string(a, "activityStatus");
            if (out ? !"In Progress".equals(status) : !"Scheduled".equals(status))
                return reply(false, out ? "The appointment is not clocked in" : "The appointment is " + status);
            String side = out ? "clockOut" : "clockIn";
            for (String f : new String[] {"Time", "Latitude", "Longitude", "Location", "LocationRemarks"})
                a.add(side + f, Store.field(c, side + f));
            if (!out) {
                a.add("earlyClockInRemarks", Store.field(c, "earlyClockInRemarks"));
                a.add("afterClockInRemarks", Store.field(c, "afterClockInRemarks"));
            }
            a.addProperty("activityStatus", out ? "Completed" : "In Progress");
            addHistory(store, a, (out ? "Clocked out at " : "Clocked in at ") + Store.string(c, side + "Location"), null, "Visit");
            JsonObject r = reply(true, out ? "Clocked out" : "Clocked in");
            r.getAsJsonArray("AppointmentList").add(view(a));
            return r;
        }
    }

    static Object cancel(JsonObject req, Headers h, Store store) {
        JsonObject c = req.getAsJsonObject("checkInOut");
        synchronized (store) {
            JsonObject a = appointment(store, userId(req), intField(c, "activityID"));
            if (a == null) return reply(false, "Unknown appointment");
            if (!"Scheduled".equals(Store.string(a, "activityStatus")))
                return reply(false, "The appointment is " + Store.string(a, "activityStatus"));
            a.addProperty("activityStatus", "Cancelled");
            a.add("cancelledTime", Store.field(c, "cancelledTime"));
            a.add("cancelRemarks", Store.field(c, "cancelRemarks"));
            addHistory(store, a, "Appointment cancelled", null, "Visit");
            JsonObject r = reply(true, "The appointment is cancelled");
            r.getAsJsonArray("AppointmentList").add(view(a));
            return r;
        }
    }

    /** Adds a comment (when not empty) with its next date and type; replies with the enquiry's history, newest first. */
    static Object comment(JsonObject req, Headers h, Store store) {
        JsonObject d = req.getAsJsonObject("followupDetails");
        int enquiry = intField(d, "enquiryID");
        String comment = Store.string(d, "comment");
        synchronized (store) {
            JsonObject a = null;
            for (JsonElement e : store.list("appointments"))
                if (intField(e.getAsJsonObject(), "enquiryID") == enquiry) a = e.getAsJsonObject();
            if (a == null || intField(a, "userID") != intField(d, "userID")) return reply(false, "Unknown enquiry");
            if (comment != null && !comment.isEmpty()) {
                JsonObject type = store.find("followUpTypes", "typeID", Store.string(d, "followupTypeID"));
                if (type == null) return reply(false, "Unknown follow-up type");
                addHistory(store, a, comment, Store.string(d, "followupDate") + "T00:00:00", Store.string(type, "typeName"));
            }
            JsonArray history = new JsonArray();
            for (JsonElement e : store.list("followUpComments"))
                if (intField(e.getAsJsonObject(), "enquiryID") == enquiry) history.add(e.deepCopy());
            JsonArray newestFirst = new JsonArray();
            for (int i = history.size() - 1; i >= 0; i--) newestFirst.add(history.get(i));
            JsonObject r = reply(true, comment == null || comment.isEmpty() ? "" : "Comment added");
            r.add("followUpList", newestFirst);
            return r;
        }
    }

    /** Per enquiry of the user, its latest comment that sets a next date, with how long that date is overdue. */
    static Object followUps(JsonObject req, Headers h, Store store) {
        int user = intField(req.getAsJsonObject("followupDetails"), "userID");
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonElement e : store.list("followUpComments")) {
                JsonObject c = e.getAsJsonObject();
                if (Store.string(c, "followupDateTime") != null) latest.put(intField(c, "enquiryID"), c);
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : latest.values()) {
                JsonObject a = null;
                for (JsonElement e : store.list("appointments"))
                    if (intField(e.getAsJsonObject(), "enquiryID") == intField(c, "enquiryID")) a = e.getAsJsonObject();
                if (a == null || intField(a, "userID") != user) continue;
                JsonObject row = c.deepCopy();
                for (String f : new String[] {"companyName", "contactName", "mobile", "activityStatus"}) row.add(f, a.get(f));
                long days = ChronoUnit.DAYS.between(LocalDate.parse(Store.string(c, "followupDateTime").substring(0, 10)), LocalDate.now());
                row.addProperty("overDueBy", days > 0 ? "Overdue by " + days + " days" : "Not due");
                list.add(row);
            }
            JsonObject r = reply(true, "");
            r.add("followUpList", list);
            return r;
        }
    }

    static Object types(JsonObject req, Headers h, Store store) {
        JsonObject r = reply(true, "");
        r.add("followupType", store.list("followUpTypes").deepCopy());
        return r;
    }
}
