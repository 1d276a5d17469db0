// Stand-in for the HR backend (which can't be had here): the timesheet endpoints (projects, an
// employee's entries per date) and the branch schedule endpoints (branches with their shifts, the
// reasons, a branch's employees by page, and each employee's schedule per date).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TimesheetBranchEndpoints {
    private TimesheetBranchEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("TimeSheet/GetProjectList", TimesheetBranchEndpoints::getProjectList);
        routes.put("TimeSheet/SaveTimeSheet", TimesheetBranchEndpoints::saveTimeSheet);
        routes.put("TimeSheet/GetTimeSheetList", TimesheetBranchEndpoints::getTimeSheetList);
        routes.put("TimeSheet/DeleteTimeSheet", TimesheetBranchEndpoints::deleteTimeSheet);
        routes.put("BranchSchedule/GetBranchShiftReason", TimesheetBranchEndpoints::getBranchShiftReason);
        routes.put("BranchSchedule/GetAllEmployee", TimesheetBranchEndpoints::getAllEmployee);
        routes.put("BranchSchedule/SaveSchedule", TimesheetBranchEndpoints::saveSchedule);
    }

    // --- timesheet: {"strIsSuccess", "strMsg", "strData"} replies ---
    private static JsonObject ts(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("strIsSuccess", ok);
        o.addProperty("strMsg", message);
        return o;
    }

    private static boolean ownEmployee(JsonObject req, Store store) {
        return store.empCode().equals(Store.string(req, "EmpCodeC"));
    }

    static Object getProjectList(JsonObject req, Headers h, Store store) {
        if (!ownEmployee(req, store)) return ts(false, "Unknown employee");
        JsonObject r = ts(true, "Projects");
        r.add("strData", store.list("timesheetProjects").deepCopy());
        return r;
    }

    /** Stores an entry (date dd-MM-yyyy, times HH:mm) unless it overlaps one of the employee's entries that day. */
    static Object saveTimeSheet(JsonObject req, Headers h, Store store) {
        if (!ownEmployee(req, store)) return ts(false, "Unknown employee");
        JsonObject project = store.find("timesheetProjects", "ProjectCodeC", Store.string(req, "ProjectCodeC"));
        if (project == null) return ts(false, "Unknown project");
        String date = LocalDate.parse(Store.string(req, "TimeSheetDate"), DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString();
        LocalTime from = LocalTime.parse(Store.string(req, "FromTime")), to = LocalTime.parse(Store.string(req, "ToTime"));
        if (!to.isAfter(from)) return ts(false, "The end time must be after the start time");
        int id = 0;
        for (JsonObject e : entries(store, null)) {
            id = Math.max(id, e.get("TimeSheetID").getAsInt());
            if (e.get("TimeSheetDate").getAsString().equals(date) && from.isBefore(LocalTime.parse(e.get("ToTime").getAsString()))
                    && LocalTime.parse(e.get("FromTime").getAsString()).isBefore(to))
                return ts(false, "The time overlaps the entry from " + e.get("FromTime").getAsString() + " to " + e.get("ToTime").getAsString());
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("TimeSheetID", id + 1);
        entry.addProperty("TimeSheetDate", date);
        entry.addProperty("FromTime", from.toString());
        entry.addProperty("ToTime", to.toString());
        entry.addProperty("ProjectCodeC", project.get("ProjectCodeC").getAsString());
        entry.addProperty("ProjectNameC", project.get("ProjectNameC").getAsString());
        entry.addProperty("EmpCodeC", store.empCode());
        entry.addProperty("Remarks", Store.string(req, "Remarks"));
        entry.addProperty("TotalHours", hours(Duration.between(from, to)));
        store.list("timesheetEntries").add(entry);
        return ts(true, "Task saved successfully");
    }

    /** The employee's entries of a date (yyyy-MM-dd) and their total hours. */
    static Object getTimeSheetList(JsonObject req, Headers h, Store store) {
        if (!ownEmployee(req, store)) return ts(false, "Unknown employee");
        String date;
        try {
            date = LocalDate.parse(Store.string(req, "TimeSheetDate")).toString();
        } catch (DateTimeParseException e) {
            return ts(false, "Invalid date");
        }
        JsonArray data = new JsonArray();
        Duration total = Duration.ZERO;
        for (JsonObject e : entries(store, date)) {
            data.add(e.deepCopy());
            total = total.plus(Duration.between(LocalTime.parse(e.get("FromTime").getAsString()), LocalTime.parse(e.get("ToTime").getAsString())));
        }
        JsonObject strData = new JsonObject();
        strData.add("data", data);
        strData.addProperty("TotalHours", hours(total));
        JsonObject r = ts(true, data.size() + " entries");
        r.add("strData", strData);
        return r;
    }

    static Object deleteTimeSheet(JsonObject req, Headers h, Store store) {
        if (!ownEmployee(req, store)) return ts(false, "Unknown employee");
        for (JsonObject e : entries(store, null))
            if (e.get("TimeSheetID").getAsString().equals(Store.string(req, "TimeSheetID"))) {
                store.list("timesheetEntries").remove(e);
                return ts(true, "Task deleted successfully");
            }
        return ts(false, "Entry not found");
    }

    /** The signed-in employee's entries, of one date (yyyy-MM-dd) or of all dates when date is null. */
    private static List<JsonObject> entries(Store store, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("timesheetEntries")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("EmpCodeC").getAsString().equals(store.empCode()) && (date == null || o.get("TimeSheetDate").getAsString().equals(date)))
                out.add(o);
        }
        return out;
    }

    private static String hours(Duration d) {
        return String.format("%02d:%02d", d.toHours(), d.toMinutesPart());
    }

    // --- branch schedule: {"IsSuccess", "Message", ...} replies ---
    static Object getBranchShiftReason(JsonObject req, Headers h, Store store) {
        if (!store.guidMatches(req)) return Endpoints.result(false, "Unknown customer");
        JsonObject r = Endpoints.result(true, null);
        r.add("Branch_List", store.list("scheduleBranches").deepCopy());
        r.add("Reason_List", store.list("scheduleReasons").deepCopy());
        return r;
    }

    /** One page (index -1 and 0 are the first) of the branch's employees whose name or code holds the search text, by name, with their schedule of the date. */
    public static Object getAllEmployee(JsonObject req, Headers h, Store store) {
        if (!store.guidMatches(req)) return Endpoints.result(false, "Unknown customer");
        String branchCode = Store.string(req, "branchCode"), date = LocalDate.parse(Store.string(req, "date")).toString();
        String search = Objects.requireNonNullElse(Store.string(req, "searchText"), "").toLowerCase();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : store.list("scheduleEmployees")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("Branch_Code").getAsString().equals(branchCode) && (o.get("Employee_Name").getAsString().toLowerCase().contains(search)
                    || o.get("Employee_Code").getAsString().toLowerCase().contains(search)))
                matches.add(o);
        }
        matches.sort(Comparator.comparing(o -> o.get("Employee_Name").getAsString(), String.CASE_INSENSITIVE_ORDER));
        int size = Integer.parseInt(Store.string(req, "pageSize")), first = Math.max(Integer.parseInt(Store.string(req, "index")), 0) * size;
        JsonArray employees = new JsonArray();
        for (JsonObject o : matches.subList(Math.min(first, matches.size()), Math.min(first + size, matches.size()))) {
            JsonObject row = o.deepCopy();
            JsonObject saved = schedule(store, o.get("Employee_Code").getAsString(), date);
            if (saved != null) {
                row.addProperty("Branch_Code", saved.get("Branch_Code").getAsString());
                row.addProperty("Shift_Code", saved.get("Shift_Code").getAsString());
                row.addProperty("Reason_Code", saved.get("Reason_Code").getAsString());
                row.addProperty("Shift_Name", name(shifts(store), "Shift", saved.get("Shift_Code").getAsString()));
                row.addProperty("Reason_Name", name(store.list("scheduleReasons"), "Reason", saved.get("Reason_Code").getAsString()));
            }
            row.addProperty("Branch_Name", name(store.list("scheduleBranches"), "Branch", row.get("Branch_Code").getAsString()));
            employees.add(row);
        }
        JsonObject r = Endpoints.result(true, null);
        r.add("employees", employees);
        return r;
    }

    /** Stores each row's branch, shift and reason for the employee and date, replacing an earlier one. */
    static Object saveSchedule(JsonObject req, Headers h, Store store) {
        if (!store.guidMatches(req)) return Endpoints.result(false, "Unknown customer");
        for (JsonElement e : req.getAsJsonArray("saveScheduleRequestLists")) {
            JsonObject row = e.getAsJsonObject();
            String code = row.get("Employee_Code").getAsString(), date = LocalDate.parse(row.get("Date").getAsString()).toString();
            if (store.find("scheduleEmployees", "Employee_Code", code) == null) return Endpoints.result(false, "Unknown employee " + code);
            JsonObject saved = schedule(store, code, date);
            if (saved != null) store.list("scheduleEntries").remove(saved);
            JsonObject entry = new JsonObject();
            entry.addProperty("Employee_Code", code);
            entry.addProperty("Date", date);
            for (String key : new String[] {"Branch_Code", "Shift_Code", "Reason_Code"})
                entry.addProperty(key, row.has(key) ? row.get(key).getAsString() : "");
            store.list("scheduleEntries").add(entry);
        }
        return Endpoints.result(true, "Schedule saved");
    }

    private static JsonObject schedule(Store store, String employeeCode, String date) {
        for (JsonElement e : store.list("scheduleEntries")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("Employee_Code").getAsString().equals(employeeCode) && o.get("Date").getAsString().equals(date)) return o;
        }
        return null;
    }

    private static JsonArray shifts(Store store) {
        JsonArray all = new JsonArray();
        for (JsonElement b : store.list("scheduleBranches")) all.addAll(b.getAsJsonObject().getAsJsonArray("Shift_List"));
        return all;
    }

    /** The X_Name of the item whose X_Code is code, or null. */
    private static String name(JsonArray items, String kind, String code) {
        for (JsonElement e : items)
            if (e.getAsJsonObject().get(kind + "_Code").getAsString().equals(code)) return e.getAsJsonObject().get(kind + "_Name").getAsString();
        return null;
    }
}
