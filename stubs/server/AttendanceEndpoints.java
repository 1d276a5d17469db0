// Stand-in for the HR backend (which can't be had here): face attendance. Registered faces are kept
// per attendance user (list "faces"), clock requests in list "clocks" (one per ClockId).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.Map;

public final class AttendanceEndpoints {
    private AttendanceEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("FaceRegister", AttendanceEndpoints::faceRegister);
        routes.put("GetEmployeeFaceImage", AttendanceEndpoints::employeeFaceImage);
        routes.put("ClockInLuxand", AttendanceEndpoints::clock);
    }

    private static boolean knownUser(JsonObject req, Store store) {
        return store.guidMatches(req) && store.employee().get("AttendanceUserId").getAsString().equals(Store.string(req, "AttendanceUserId"));
    }

    static Object faceRegister(JsonObject req, Headers h, Store store) {
        if (!knownUser(req, store)) return Endpoints.result(false, "Unknown attendance user");
        JsonElement images = Store.field(req, "FaceImages");
        if (images == null || !images.isJsonArray() || images.getAsJsonArray().isEmpty()) return Endpoints.result(false, "No face image");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(images.getAsJsonArray().get(0).getAsString());
        } catch (IllegalArgumentException e) {
            return Endpoints.result(false, "The face image is not readable");
        }
        if (image.length == 0) return Endpoints.result(false, "The face image is empty");
        JsonObject face = new JsonObject();
        face.addProperty("AttendanceUserId", Store.string(req, "AttendanceUserId"));
        face.addProperty("FaceImage", Base64.getEncoder().encodeToString(image));
        store.upsert("faces", "AttendanceUserId", face);
        return Endpoints.result(true, "Face registered for " + store.employeeName());
    }

    static Object employeeFaceImage(JsonObject req, Headers h, Store store) {
        if (!knownUser(req, store)) return Endpoints.result(false, "Unknown attendance user");
        JsonObject face = store.find("faces", "AttendanceUserId", Store.string(req, "AttendanceUserId"));
        if (face == null) return Endpoints.result(false, "No face registered");
        JsonObject o = Endpoints.result(true, "Registered face");
        o.add("FaceImage", face.get("FaceImage"));
        return o;
    }

    static Object clock(JsonObject req, Headers h, Store store) {
        JsonObject o = new JsonObject();
        o.addProperty("ChineseMsg", "");
        o.addProperty("isSafeEntryFailure", false);
        String type = Store.string(req, "ClockType");
        String message;
        LocalDateTime time = null;
        try {
            time = LocalDateTime.parse(String.valueOf(Store.string(req, "ClockDateTime")), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (DateTimeParseException ignored) {
        }
        if (!knownUser(req, store)) message = "Unknown attendance user";
        else if (!"IN".equals(type) && !"OUT".equals(type)) message = "Unknown clock type";
        else if (time == null) message = "Clock time missing";
        else if (Store.string(req, "ClockId") == null) message = "Clock id missing";
        else message = null;
        o.addProperty("isSuccess", message == null);
        if (message == null) {
            JsonObject c = new JsonObject();
            for (String k : new String[] {"ClockId", "AttendanceUserId", "ClockType", "ClockDateTime"}) c.addProperty(k, Store.string(req, k));
            c.addProperty("EmpCode", store.empCode());
            c.addProperty("HasFaceImage", Store.string(req, "FaceImage") != null);
            store.upsert("clocks", "ClockId", c);
            message = "Clocked " + type.toLowerCase() + " at " + time.format(DateTimeFormatter.ofPattern("hh:mm a")) + " on " + time.toLocalDate();
        }
        o.addProperty("EnglishMsg", message);
        return o;
    }
}
