// Stand-in for the HR backend (which can't be had here): in-memory data of one company and its
// signed-in employee, seeded from hr-data.json; other areas keep their data in named lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class Store {
    public static final Path DEFAULT_DATA = Path.of("stubs/server/hr-data.json");

    private final JsonObject data;

    public Store(JsonObject data) {
        this.data = data;
        for (String k : new String[] {"company", "employee", "lists"})
            if (!data.has(k)) data.add(k, new JsonObject());
    }

    /** Reads the data file. */
    public static Store load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    // --- company / employee (live objects; callers mutate under the store lock if needed) ---
    public synchronized JsonObject company() { return data.getAsJsonObject("company"); }
    public synchronized JsonObject employee() { return data.getAsJsonObject("employee"); }

    public synchronized String customerGuid() { return company().get("CustomerGUID").getAsString(); }
    public synchronized int customerId() { return company().get("CustomerId").getAsInt(); }
    public synchronized int companyId() { return company().get("CompanyId").getAsInt(); }
    public synchronized String companyName() { return company().get("CompanyName").getAsString(); }
    public synchronized int countryType() { return company().get("CountryType").getAsInt(); }

    public synchronized String empCode() { return employee().get("EmpCode").getAsString(); }
    public synchronized int userId() { return employee().get("UserId").getAsInt(); }
    public synchronized String employeeName() { return employee().get("Name").getAsString(); }
    public synchronized String email() { return employee().get("Email").getAsString(); }
    public synchronized String password() { return employee().get("Password").getAsString(); }

    /** Licence flag by name (Attendance, Leave, Claim, Payroll, HR ...), case-insensitive; false if absent. */
    public synchronized boolean licence(String name) {
        JsonElement v = field(employee().getAsJsonObject("Licence"), name);
        return v != null && v.isJsonPrimitive() && v.getAsBoolean();
    }

    // --- generic collections ---
    /** The named mutable list, created empty if missing. */
    public synchronized JsonArray list(String name) {
        JsonObject lists = data.getAsJsonObject("lists");
        if (!lists.has(name)) lists.add(name, new JsonArray());
        return lists.getAsJsonArray(name);
    }

    /** First element of list {@code name} whose {@code key} field equals {@code value} (as string), or null. */
    public synchronized JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonElement v = e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Replaces the element with the same {@code key} value, or appends; returns true if it replaced one. */
    public synchronized boolean upsert(String name, String key, JsonObject item) {
        JsonArray arr = list(name);
        String value = item.get(key).getAsString();
        for (int i = 0; i < arr.size(); i++) {
            JsonElement v = arr.get(i).isJsonObject() ? arr.get(i).getAsJsonObject().get(key) : null;
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) { arr.set(i, item); return true; }
        }
        arr.add(item);
        return false;
    }

    // --- request helpers ---
    /** True if the request's customer GUID field (any of the names the app sends, any key case) is the company's GUID. */
    public synchronized boolean guidMatches(JsonObject req) {
        String g = string(req, "GUID", "strGUID", "CustomerGUID", "strCustomerGUID", "strCustomerGUIID", "customerGUIID");
        return g != null && g.trim().equalsIgnoreCase(customerGuid());
    }

    /** First present field among {@code names} (case-insensitive key match) as a string, or null. */
    public static String string(JsonObject obj, String... names) {
        for (String n : names) {
            JsonElement v = field(obj, n);
            if (v != null && v.isJsonPrimitive()) return v.getAsString();
        }
        return null;
    }

    /** Field by case-insensitive key, or null. */
    public static JsonElement field(JsonObject obj, String name) {
        if (obj == null) return null;
        if (obj.has(name)) return obj.get(name);
        for (Map.Entry<String, JsonElement> e : obj.entrySet())
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        return null;
    }
}
