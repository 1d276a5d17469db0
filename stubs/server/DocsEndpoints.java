// Stand-in for the HR backend (which can't be had here): the lists of documents that the document
// screens show, one endpoint per screen, computed from the stored documents (list "documents") of
// the paths that the viewer downloads them from. Each item carries its "Match" fields (the ids the
// viewer sends back), "Title" and "FileName", plus the fields of the app model that screen reads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.List;
import java.util.Map;

public final class DocsEndpoints {
    private DocsEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("GetIncomeTaxForms", (req, h, s) -> list(s, req, formPath(s.countryType())));
        routes.put("GetInvestmentProofs", (req, h, s) -> list(s, req, "blob"));
        routes.put("GetMessages", (req, h, s) -> list(s, req, "DownloadMemoFile", "DownloadMemo", "DownloadLetterFile"));
        routes.put("GetCompanyPolicies", (req, h, s) -> list(s, req, "DownloadCompanyPolicyDoc"));
        routes.put("GetTrainingCertificates", (req, h, s) -> list(s, req, "DownloadTrainingCertificate", "DownloadCustomTrainingCertificate"));
        routes.put("GetGrievanceFiles", (req, h, s) -> list(s, req, "GMFileDownload"));
    }

    /** The income tax form's path of the company's country, as the viewer picks it. */
    static String formPath(int countryType) {
        return countryType == 2 ? "IR56/GetIR56PDF" : countryType == 0 || countryType == 4 ? "ir8a" : "GetEAPDF";
    }

    /** The documents of these paths that belong to the request's employee (by employee code or user id). */
    static Object list(Store store, JsonObject req, String... paths) {
        if (!store.guidMatches(req)) return Endpoints.status(false, "Unknown customer");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("documents")) {
            JsonObject d = e.getAsJsonObject(), item = d.getAsJsonObject("Match").deepCopy();
            String path = d.get("Path").getAsString();
            if (!List.of(paths).contains(path) || !belongs(item, req)) continue;
            item.add("Title", d.get("Title"));
            item.add("FileName", d.get("FileName"));
            if (d.has("FormType")) {
                item.add("TypeC", d.get("FormType"));
                item.addProperty("YearN", item.get("Year").getAsInt() + 1); // the year of assessment
                item.addProperty("IsViewed", d.has("Acknowledged"));
            } else if (path.equals("DownloadCompanyPolicyDoc")) {
                item.add("policyName", d.get("FileName"));
                String name = d.get("FileName").getAsString();
                item.addProperty("DocNameOnly", name.substring(0, name.lastIndexOf('.')));
                item.add("CompanyCode", item.get("strCompanyCode"));
                item.addProperty("viewStatus", d.has("ReadBy") && d.getAsJsonArray("ReadBy").contains(new JsonPrimitive(Store.string(req, "UserId"))));
            } else if (path.equals("blob")) {
                String name = d.get("FileName").getAsString();
                item.addProperty("FileName", name.substring(name.lastIndexOf('/') + 1));
                item.addProperty("FileUrl", "https://" + d.get("Account").getAsString() + ".blob.core.windows.net/" + d.get("Container").getAsString() + "/" + name);
            }
            out.add(item);
        }
        JsonObject o = Endpoints.status(true, out.size() + " documents");
        o.add("Documents", out);
        return o;
    }

    static boolean belongs(JsonObject match, JsonObject req) {
        for (Map.Entry<String, JsonElement> m : match.entrySet()) {
            String key = m.getKey().equalsIgnoreCase("UserId") ? "UserId" : m.getKey().matches("(?i)(str)?EmpCodeC?") ? "EmpCode" : null;
            if (key != null && !m.getValue().getAsString().equalsIgnoreCase(String.valueOf(Store.string(req, key)))) return false;
        }
        return true;
    }
}
