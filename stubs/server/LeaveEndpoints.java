// Stand-in for the HR backend (which can't be had here): the leave endpoints. Leaves are kept per
// employee in list "leaveStatuses" (ListLeaveSummaryItem fields), their files in "leaveAttachments",
// the company's leave groups (LeaveGroupObject fields) in "leaveGroups".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public final class LeaveEndpoints {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private LeaveEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("GetLeaveStatusHistory", LeaveEndpoints::history);
        routes.put("UpdateLeaveAttachment", LeaveEndpoints::attachment);
        routes.put("UpdateLeaveRemarks", LeaveEndpoints::remarks);
        routes.put("CancelLeave", LeaveEndpoints::cancel);
        routes.put("GetLeaveGroups", LeaveEndpoints::groups);
        Handler documents = routes.get("DownloadFile");
        routes.put("DownloadFile", (req, h, s) -> download(req, h, s, documents));
    }

    /** The company's leave groups, for a request of the company's customer. */
    static Object groups(JsonObject req, Headers h, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            reply.add("leaveGroups", store.guidMatches(req) ? store.list("leaveGroups").deepCopy() : new JsonArray());
        }
        return reply;
    }

    static Object history(JsonObject req, Headers h, Store store) {
        JsonObject reply = new JsonObject();
        JsonArray rows = new JsonArray();
        if (store.guidMatches(req)) {
            synchronized (store) {
                for (JsonElement e : store.list("leaveStatuses"))
                    if (Store.string(e.getAsJsonObject(), "EmpCodeC").equals(Store.string(req, "EmpCodeC"))) rows.add(e.deepCopy());
            }
        }
        reply.add("listLeaveSummary", rows);
        reply.addProperty("strMessage", store.guidMatches(req) ? "" : "Unknown customer");
        return reply;
    }

    static Object attachment(JsonObject req, Headers h, Store store) {
        synchronized (store) {
            JsonObject leave = leaveOf(req, store, "EmpCodeC");
            if (leave == null) return Endpoints.status(false, "Leave not found");
            List<String> files = files(leave);
            String empCode = Store.string(leave, "EmpCodeC");
            if (Boolean.parseBoolean(Store.string(req, "blnUpload"))) {
                String requested = Store.string(req, "FileNameC");
                String type = requested.substring(requested.lastIndexOf('_') + 1);
                int n = files.size() + 1;
                while (store.find("leaveAttachments", "FileName", empCode + "_" + Store.string(leave, "IdN") + "_" + n + "." + type) != null) n++;
                String name = empCode + "_" + Store.string(leave, "IdN") + "_" + n + "." + type;
                JsonObject file = new JsonObject();
                file.addProperty("FileName", name);
                file.addProperty("EmpCode", empCode);
                file.addProperty("Base64", Store.string(req, "FileAttachBase64"));
                store.list("leaveAttachments").add(file);
                files.add(name);
                leave.addProperty("FileNameC", String.join(";", files));
                return Endpoints.status(true, "Attachment uploaded");
            }
            if (!files.remove(Store.string(req, "FileNameC"))) return Endpoints.status(false, "Attachment not found");
            store.list("leaveAttachments").remove(store.find("leaveAttachments", "FileName", Store.string(req, "FileNameC")));
            leave.addProperty("FileNameC", String.join(";", files));
            return Endpoints.status(true, "Attachment removed");
        }
    }

    static Object remarks(JsonObject req, Headers h, Store store) {
        synchronized (store) {
            JsonObject leave = leaveOf(req, store, "EmpCodeC");
            if (leave == null) return Endpoints.status(false, "Leave not found");
            leave.addProperty("RemarksC", Store.string(req, "RemarksC"));
            return Endpoints.status(true, "Remarks updated");
        }
    }

    /** Whole leave: the status changes. Chosen dates (Ismultiplecancel 1): they and their units go. */
    static Object cancel(JsonObject req, Headers h, Store store) {
        synchronized (store) {
            JsonObject leave = leaveOf(req, store, "strEmpCode");
            if (leave == null) return Endpoints.status(false, "Leave not found");
            List<LocalDate> days = new ArrayList<>();
            LocalDate to = LocalDate.parse(Store.string(leave, "LeaveToDateD").split("T")[0]);
            for (LocalDate d = LocalDate.parse(Store.string(leave, "LeaveFromDateD").split("T")[0]); !d.isAfter(to); d = d.plusDays(1)) days.add(d);
            if ("1".equals(Store.string(req, "Ismultiplecancel"))) {
                for (String d : Store.string(req, "Leavedates").split(",\\s*")) days.remove(LocalDate.parse(d.trim(), DAY));
                leave.addProperty("DayUnitN", Double.parseDouble(Store.string(leave, "DayUnitN")) - Double.parseDouble(Store.string(req, "DayUnitN")));
            } else {
                days.clear();
            }
            leave.addProperty("CancelRemarksC", Store.string(req, "CancelRemarksC"));
            if (!days.isEmpty()) {
                leave.addProperty("LeaveFromDateD", days.get(0) + "T00:00:00");
                leave.addProperty("LeaveToDateD", days.get(days.size() - 1) + "T00:00:00");
                return Endpoints.status(true, "The selected dates have been cancelled");
            }
            boolean approved = "APPROVED".equals(Store.string(leave, "LeaveStatusC"));
            leave.addProperty("LeaveStatusC", approved ? "CANCEL APPLIED" : "CANCELLED");
            for (String key : new String[] {"FormattedStatusC", "ForeignLangFormattedStatusC"})
                leave.addProperty(key, approved ? "CANCELLATION REQUEST SUBMITTED" : "CANCELLED");
            return Endpoints.status(true, approved ? "Cancellation request submitted" : "Leave cancelled");
        }
    }

    /**
     * A stored leave attachment's bytes (PDFViewer type 4, AttachmentViewer); other files go to the
     * DownloadFile handler registered before this one (the document store), if any.
     */
    static Object download(JsonObject req, Headers h, Store store, Handler documents) throws Exception {
        if (!store.guidMatches(req)) return Endpoints.status(false, "Unknown customer");
        JsonObject file = store.find("leaveAttachments", "FileName", Store.string(req, "FileName"));
        if (file == null && documents != null) return documents.handle(req, h, store);
        if (file == null || !Store.string(file, "EmpCode").equals(Store.string(req, "strEmpCode")))
            return Endpoints.status(false, "File not found");
        String name = Store.string(file, "FileName").toLowerCase();
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        return new Handler.Bytes(type, Base64.getDecoder().decode(Store.string(file, "Base64")));
    }

    /** The leave with the request's IdN, if it belongs to the request's employee. */
    private static JsonObject leaveOf(JsonObject req, Store store, String empKey) {
        if (!store.guidMatches(req)) return null;
        JsonObject leave = store.find("leaveStatuses", "IdN", Store.string(req, "IdN"));
        return leave != null && Store.string(leave, "EmpCodeC").equals(Store.string(req, empKey)) ? leave : null;
    }

    private static List<String> files(JsonObject leave) {
        String names = Store.string(leave, "FileNameC");
        return names == null || names.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names.split(";")));
    }
}
