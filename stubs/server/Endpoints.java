// Stand-in for the HR backend (which can't be had here): the endpoint registry and the endpoints.
// Adding one: write a method with the Handler signature and put one routes.put(...) line in register().
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.util.Map;

public final class Endpoints {
    private Endpoints() {}

    /** Path (without leading slash, e.g. "payslip", "IR56/GetIR56PDF") -> handler. */
    public static void register(Map<String, Handler> routes) {
        routes.put("RegisterDevice", Endpoints::registerDevice);
        DashboardEndpoints.register(routes);
        PayslipEndpoints.register(routes);
        LeaveEndpoints.register(routes);
        DocsEndpoints.register(routes);
        ClaimProfileEndpoints.register(routes);
        AttendanceEndpoints.register(routes);
        TimesheetBranchEndpoints.register(routes);
        FieldEndpoints.register(routes);
    }

    /** {"Status":..,"Message":..} reply used by many endpoints. */
    public static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("Message", message);
        return o;
    }

    /** {"IsSuccess":..,"Message":..}, the envelope of the claim, profile and branch schedule endpoints. */
    public static JsonObject result(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", ok);
        o.addProperty("Message", message);
        return o;
    }

    // --- push notifications ---
    static Object registerDevice(JsonObject req, Headers h, Store store) {
        if (!store.guidMatches(req)) return status(false, "Unknown customer");
        String deviceId = Store.string(req, "DeviceId");
        if (deviceId == null || deviceId.isBlank()) return status(false, "DeviceId missing");
        JsonObject d = new JsonObject();
        d.addProperty("DeviceId", deviceId);
        d.addProperty("CustomerGUID", store.customerGuid());
        d.addProperty("EmpCode", Store.string(req, "EmpCode"));
        d.addProperty("Token", Store.string(req, "Token"));
        d.addProperty("Platform", Store.string(req, "Platform"));
        store.upsert("devices", "DeviceId", d);
        return status(true, "Device registered");
    }
}
