// Stand-in for the HR backend (which can't be had here): the personal particulars endpoints (the
// employee record with its children and spouse) and the claim endpoints (summary, drafts, pending
// approvals, attachment files), all kept per employee in the store's lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.util.Base64;
import java.util.Map;

public final class ClaimProfileEndpoints {
    private ClaimProfileEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("GetEmployeeDetails", ClaimProfileEndpoints::employeeDetails);
        routes.put("UpdateEmployeeDetails", ClaimProfileEndpoints::updateEmployeeDetails);
        routes.put("GetClaimSummary", (req, h, store) -> ofEmployee(req, store, "claims", "EmpCode"));
        routes.put("GetClaimDraft", (req, h, store) -> ofEmployee(req, store, "claimDrafts", "EmpCode"));
        routes.put("GetPendingClaimApprovals", (req, h, store) -> ofEmployee(req, store, "claimApprovals", "ApproverCode"));
        Handler documents = routes.get("DownloadECFile");
        routes.put("DownloadECFile", (req, h, store) -> downloadFile(req, h, store, documents));
    }

    // --- personal particulars ---
    static Object employeeDetails(JsonObject req, Headers h, Store store) {
        if (!store.guidMatches(req)) return Endpoints.result(false, "Unknown customer");
        String emp = Store.string(req, "EmpCode");
        JsonObject out = Endpoints.result(true, "Employee details");
        synchronized (store) {
            JsonObject childrenDetail = new JsonObject();
            childrenDetail.add("Childes", rowsOf(store.list("children"), "EmpCode", emp));
            JsonObject record = new JsonObject();
            record.add("ChildrenDetail", childrenDetail);
            JsonObject spouse = store.find("spouse", "EmpCode", emp);
            if (spouse != null) record.add("SpouseDetail", spouse.deepCopy());
            JsonObject additional = new JsonObject();
            additional.add("Gender", store.list("genders").deepCopy());
            additional.add("SingaporeCitizen", store.list("citizenships").deepCopy());
            out.add("EmployeeDetail", record);
            out.add("AdditionalDetail", additional);
        }
        return out;
    }

    /** Type 6 replaces the employee's children with the posted ones, type 4 the spouse. */
    static Object updateEmployeeDetails(JsonObject req, Headers h, Store store) {
        if (!store.guidMatches(req)) return Endpoints.result(false, "Unknown customer");
        String emp = Store.string(req, "EmpCode");
        JsonObject record = req.getAsJsonObject("EmployeeDetail");
        int type = req.get("Type").getAsInt();
        synchronized (store) {
            if (type == 6) {
                JsonArray childes = record.getAsJsonObject("ChildrenDetail").getAsJsonArray("Childes");
                for (JsonElement c : childes)
                    if (blank(Store.string(c.getAsJsonObject(), "Name"))) return Endpoints.result(false, "Child name is required");
                JsonArray all = store.list("children");
                for (int i = all.size() - 1; i >= 0; i--)
                    if (emp.equals(Store.string(all.get(i).getAsJsonObject(), "EmpCode"))) all.remove(i);
                for (JsonElement c : childes) {
                    JsonObject child = c.getAsJsonObject().deepCopy();
                    child.addProperty("EmpCode", emp);
                    all.add(child);
                }
                return Endpoints.result(true, "Children details updated successfully");
            }
            if (type == 4) {
                JsonObject spouse = record.getAsJsonObject("SpouseDetail").deepCopy();
                if (blank(Store.string(spouse, "Name"))) return Endpoints.result(false, "Name is required");
                spouse.addProperty("EmpCode", emp);
                store.upsert("spouse", "EmpCode", spouse);
                return Endpoints.result(true, "Details updated successfully");
            }
        }
        return Endpoints.result(false, "Unknown update type " + type);
    }

    // --- claims ---
    /** The rows of list {@code name} whose {@code key} is the requesting employee. */
    static Object ofEmployee(JsonObject req, Store store, String name, String key) {
        if (!store.guidMatches(req)) return Endpoints.result(false, "Unknown customer");
        JsonArray rows;
        synchronized (store) { rows = rowsOf(store.list(name), key, Store.string(req, "EmpCode")); }
        JsonObject out = Endpoints.result(true, rows.size() + " record(s)");
        out.add("ResponseObject", rows);
        return out;
    }

    /**
     * The stored claim attachment (an image) named FileName of employee strEmpCode, as its raw
     * bytes; other files go to the documents handler registered before, if any.
     */
    static Object downloadFile(JsonObject req, Headers h, Store store, Handler documents) throws Exception {
        if (!store.guidMatches(req)) return Endpoints.result(false, "Unknown customer");
        String emp = Store.string(req, "strEmpCode"), fileName = Store.string(req, "FileName");
        synchronized (store) {
            for (JsonElement e : rowsOf(store.list("claimFiles"), "EmpCode", emp)) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("FileName").getAsString().equals(fileName))
                    return new Handler.Bytes("image/jpeg", Base64.getDecoder().decode(f.get("Content").getAsString()));
            }
        }
        if (documents != null) return documents.handle(req, h, store);
        throw new java.io.FileNotFoundException("No claim file " + fileName);
    }

    private static JsonArray rowsOf(JsonArray list, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list)
            if (value != null && value.equals(Store.string(e.getAsJsonObject(), key))) rows.add(e.deepCopy());
        return rows;
    }

    private static boolean blank(String s) { return s == null || s.isBlank(); }
}
