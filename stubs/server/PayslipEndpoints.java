// Stand-in for the HR backend (which can't be had here): payslips and the document viewer's
// documents. Payslips are computed from the stored pay elements of each month (list "payslips");
// documents (list "documents") are real PDFs written with PDFBox at request time from their stored
// pages, password-protected where the data gives a password, or zipped for a ".zip" name.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public final class PayslipEndpoints {
    private PayslipEndpoints() {}

    /** Paths whose reply is a stored document; the request fields named in its "Match" pick it. */
    static final String[] DOCUMENT_PATHS = {"ir8a", "GetEAPDF", "IR56/GetIR56PDF", "DownloadCompanyPolicyDoc",
            "DownloadFile", "DownloadECFile", "DownloadCandidateFile", "DownloadMemoFile", "GetDownloadAttachment",
            "DownloadMemo", "DownloadOTAttachFile", "DownloadLetterFile", "GMFileDownload", "DownloadEmployeeDoc"};

    /** Year-to-date field of each MY contribution. */
    static final Map<String, String> YTD = Map.of("emprEPFAmtN", "yTDEmprEPFAmtN", "emprEISAmtN", "yTDEmprEISAmtN",
            "emprSOSCOAmtN", "yTDEmprSOSCOAmtN", "hRDFAmtN", "ytdHRDFAmtN", "empEPFAmtN", "yTDEmpEPFAmtN",
            "empEISAmtN", "yTDEmpEISAmtN", "empSOSCOAmtN", "ytDEmpSOSCOAmtN", "zakatAmtN", "yTDZakatAmtN", "pCBAmtN", "ytDPCBAmtN");

    public static void register(Map<String, Handler> routes) {
        routes.put("GetPayslipList", PayslipEndpoints::payslipList);
        routes.put("PayslipDetails", PayslipEndpoints::payslipDetails);
        routes.put("PayslipDetailsIN", PayslipEndpoints::payslipHtml);
        routes.put("PayslipDetailsAus", PayslipEndpoints::payslipAus);
        routes.put("AcknowledgePayslip", PayslipEndpoints::acknowledgePayslip);
        routes.put("payslip", PayslipEndpoints::payslipPdf);
        routes.put("AcknowledgeIncomeTax", PayslipEndpoints::acknowledgeIncomeTax);
        routes.put("UpdatePolicyReadStatus", PayslipEndpoints::policyRead);
        routes.put("DownloadTrainingCertificate", (req, h, s) -> certificate(s, "DownloadTrainingCertificate", req));
        routes.put("DownloadCustomTrainingCertificate", (req, h, s) -> certificate(s, "DownloadCustomTrainingCertificate", req));
        for (String path : DOCUMENT_PATHS) routes.put(path, (req, h, s) -> document(s, path, req));
        routes.put("blob/*", PayslipEndpoints::blob);
    }

    // --- payslips ---
    static Object payslipList(JsonObject req, Headers h, Store store) {
        if (!store.guidMatches(req)) return Endpoints.status(false, "Unknown customer");
        String emp = Store.string(req, "EmpCode");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("payslips")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("EmpCode").getAsString().equals(emp)) continue;
            JsonObject item = new JsonObject();
            for (String k : new String[] {"Month", "Year", "PayType", "PayTypeId"}) item.add(k, p.get(k));
            item.addProperty("MonthName", monthName(p.get("Month").getAsInt()));
            item.addProperty("IsViewed", p.has("AckCount") && p.get("AckCount").getAsInt() > 0);
            out.add(item);
        }
        JsonObject o = Endpoints.status(true, out.size() + " payslips");
        o.add("Payslips", out);
        return o;
    }

    /** The stored month of the request's employee, month, year and pay type, or null. */
    static JsonObject find(Store store, JsonObject req) {
        if (!store.guidMatches(req)) return null;
        String emp = Store.string(req, "EmpCode", "strEmpCode"), month = Store.string(req, "Month", "intpbytMonth"),
                year = Store.string(req, "Year", "intYear"), payType = Store.string(req, "PayType", "strPayType");
        for (JsonElement e : store.list("payslips")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("EmpCode").getAsString().equals(emp) && p.get("Month").getAsString().equals(month)
                    && p.get("Year").getAsString().equals(year) && p.get("PayType").getAsString().equalsIgnoreCase(payType)) return p;
        }
        return null;
    }

    static JsonObject notFound(JsonObject req) {
        String month = Store.string(req, "Month", "intpbytMonth");
        return Endpoints.status(false, "No payslip found for " + (month == null ? "" : monthName(Integer.parseInt(month)) + " ")
                + Store.string(req, "Year", "intYear"));
    }

    static Object payslipDetails(JsonObject req, Headers h, Store store) throws IOException {
        JsonObject p = find(store, req);
        if (p == null) return notFound(req);
        if (p.has("AsPdf") && p.get("AsPdf").getAsBoolean()) return new Handler.Bytes("application/pdf", payslipPdf(store, p));
        double gross = sum(p, "Additions"), ded = sum(p, "Deductions");
        JsonObject info = new JsonObject();
        info.addProperty("empNameC", store.employeeName());
        info.addProperty("empCodeC", p.get("EmpCode").getAsString());
        info.addProperty("paymentDateC", str(p, "PaymentDate"));
        info.addProperty("paySlipDateC", str(p, "PaymentDate"));
        info.addProperty("basicSalCurrencyCodeC", str(p, "Currency"));
        for (String[] k : new String[][] {{"deptNameC", "Department"}, {"desigNameC", "Designation"}, {"doorNoc", "DoorNo"}, {"maDoorNoc", "DoorNo"},
                {"streetC", "Street"}, {"cityC", "City"}, {"pinCodeC", "PinCode"}, {"msg1C", "Message1"}, {"msg2C", "Message2"},
                {"bankCodeC", "BankCode"}, {"bankNameC", "BankName"}, {"bankAcNoC", "BankAcNo"}, {"bankCode1C", "BankCode1"},
                {"bankName1C", "BankName1"}, {"bankAcNo1C", "BankAcNo1"}, {"bankName1", "BankName"}, {"bankAcNoC1", "BankAcNo"},
                {"bankName2", "BankName1"}, {"bankAcNoC2", "BankAcNo1"}, {"chequeNoC", "ChequeNo"}, {"checkNo1", "ChequeNo"},
                {"checkNo2", "ChequeNo2"}, {"salaryPayByC", "SalaryPayBy"}})
            info.addProperty(k[0], str(p, k[1]));
        info.addProperty("grossWagesN", gross);
        info.addProperty("grossWages", gross);
        info.addProperty("nettWagesN", gross - ded);
        info.addProperty("nettWages", gross - ded);
        info.addProperty("cpfWagesN", gross);
        info.addProperty("emplrCPFN", num(p, "EmployerCPF"));
        info.addProperty("totalCPFN", num(p, "EmployerCPF") + num(p, "EmployeeCPF"));
        double ytdGross = 0, ytdNet = 0, ytdCpf = 0;
        JsonObject ytdContrib = new JsonObject();
        for (JsonObject m : yearToDate(store, p)) {
            double g = sum(m, "Additions");
            ytdGross += g;
            ytdNet += g - sum(m, "Deductions");
            ytdCpf += num(m, "EmployerCPF") + num(m, "EmployeeCPF");
            JsonObject c = m.has("Contributions") ? m.getAsJsonObject("Contributions") : new JsonObject();
            for (String k : c.keySet()) ytdContrib.addProperty(YTD.get(k), num(ytdContrib, YTD.get(k)) + c.get(k).getAsDouble());
        }
        info.addProperty("ytdGrossWagesN", ytdGross);
        info.addProperty("yTDGrossWages", ytdGross);
        info.addProperty("ytdNettWagesN", ytdNet);
        info.addProperty("yTDNettWages", ytdNet);
        info.addProperty("ytdCPFWagesN", ytdGross);
        info.addProperty("ytdTotalCPFN", ytdCpf);
        if (p.has("Contributions")) for (Map.Entry<String, JsonElement> c : p.getAsJsonObject("Contributions").entrySet()) info.add(c.getKey(), c.getValue());
        for (String k : ytdContrib.keySet()) info.add(k, ytdContrib.get(k));
        if (p.has("Leave")) for (Map.Entry<String, JsonElement> c : p.getAsJsonObject("Leave").entrySet()) info.add(c.getKey(), c.getValue());
        JsonObject o = new JsonObject();
        o.add("PayslipParams", store.list("payslipSettings").size() > 0 ? store.list("payslipSettings").get(0) : new JsonObject());
        o.add("CommonInfo", info);
        o.add("EmpInfo", info);
        JsonArray adds = new JsonArray(), deds = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("Additions")) {
            JsonObject a = new JsonObject(), s = e.getAsJsonObject();
            a.add("addiDescC", s.get("Desc"));
            a.add("earningDesc", s.get("Desc"));
            a.add("addiAmountN", s.get("Amount"));
            a.add("earnings", s.get("Amount"));
            a.addProperty("addiIsIndentC", "NO");
            adds.add(a);
        }
        for (JsonElement e : p.getAsJsonArray("Deductions")) {
            JsonObject d = new JsonObject(), s = e.getAsJsonObject();
            d.add("dedDescC", s.get("Desc"));
            d.add("deductDesc", s.get("Desc"));
            d.add("dedAmountN", s.get("Amount"));
            d.add("deductions", s.get("Amount"));
            d.addProperty("dedIsIndentC", "NO");
            deds.add(d);
        }
        o.add("AdditionsInfo", adds);
        o.add("DeductionsInfo", deds);
        return o;
    }

    static Object payslipHtml(JsonObject req, Headers h, Store store) {
        JsonObject p = find(store, req);
        if (p == null) return notFound(req);
        boolean tds = "true".equalsIgnoreCase(Store.string(req, "IsViewTDS"));
        if (tds && !p.has("Tds")) return Endpoints.status(false, "No TDS found for " + monthName(p.get("Month").getAsInt()) + " " + str(p, "Year"));
        StringBuilder html = new StringBuilder("<h3>" + (tds ? "TDS " : "Payslip ") + monthName(p.get("Month").getAsInt()) + " " + str(p, "Year")
                + "</h3><p>" + store.employeeName() + " (" + str(p, "EmpCode") + ")</p><table>");
        for (String[] row : rows(p, tds ? new String[] {"Tds"} : new String[] {"Additions", "Deductions"}))
            html.append("<tr><td>").append(row[0]).append("</td><td>").append(row[1]).append("</td></tr>");
        JsonObject o = Endpoints.status(true, "OK");
        o.addProperty("Html", html.append("</table>").toString());
        return o;
    }

    public static Object payslipAus(JsonObject req, Headers h, Store store) {
        JsonObject p = find(store, req);
        if (p == null) return notFound(req);
        YearMonth ym = YearMonth.of(p.get("Year").getAsInt(), p.get("Month").getAsInt());
        double gross = sum(p, "Additions"), tax = num(p, "Tax"), ded = sum(p, "Deductions") + tax, pct = num(p, "SuperPercent");
        JsonObject o = new JsonObject();
        o.addProperty("empCode", str(p, "EmpCode"));
        o.addProperty("empName", store.employeeName());
        o.addProperty("companyName", store.companyName());
        for (String k : new String[] {"ABN", "irdNumber", "taxCode", "award", "awardClassification", "bankName", "bankAcNo"}) o.addProperty(k, str(p, k));
        o.addProperty("fromDate", ym.atDay(1) + "T00:00:00");
        o.addProperty("endDate", ym.atEndOfMonth() + "T00:00:00");
        o.addProperty("paySlipDate", str(p, "PaySlipDate") + "T00:00:00");
        o.addProperty("hourlySalary", money(num(p, "HourlyRate")));
        o.addProperty("annualSalary", money(num(p, "AnnualSalary")));
        o.addProperty("totalWorkingHrs", money(num(p, "Hours")));
        o.addProperty("totalWorkingHoursRate", money(num(p, "Hours") * num(p, "HourlyRate")));
        JsonObject leave = p.has("Leave") ? p.getAsJsonObject("Leave") : new JsonObject();
        o.addProperty("ALBALN", money(num(leave, "aLBalN")));
        o.addProperty("MLBALN", money(num(leave, "mLBalN")));
        o.addProperty("grossWages", money(gross));
        o.addProperty("taxAmount", money(tax));
        o.addProperty("totalDeduction", money(ded));
        o.addProperty("nettWages", money(gross - ded));
        o.addProperty("superPercentage", money(pct));
        o.addProperty("superAmount", money(gross * pct / 100));
        JsonArray adds = new JsonArray(), deds = new JsonArray(), funds = new JsonArray(), msgs = new JsonArray();
        for (String[] r : rows(p, new String[] {"Additions"})) adds.add(pair("addition", r));
        for (String[] r : rows(p, new String[] {"Deductions"})) deds.add(pair("deduction", r));
        JsonObject fund = pair("fundName", new String[] {str(p, "SuperFund"), money(gross * pct / 100)});
        fund.addProperty("memberNumber", str(p, "SuperMember"));
        funds.add(fund);
        JsonObject msg = new JsonObject();
        msg.addProperty("message1", str(p, "Message1"));
        msg.addProperty("message2", str(p, "Message2"));
        msgs.add(msg);
        o.add("payAdditionInfo", adds);
        o.add("paySlipDeductions", deds);
        o.add("superInfo", funds);
        o.add("messageInfo", msgs);
        return o;
    }

    static Object acknowledgePayslip(JsonObject req, Headers h, Store store) {
        JsonObject p = find(store, req);
        JsonObject o = new JsonObject();
        o.addProperty("blnStatus", p != null);
        if (p != null) synchronized (store) { p.addProperty("AckCount", (p.has("AckCount") ? p.get("AckCount").getAsInt() : 0) + 1); }
        o.addProperty("strMessage", p != null ? "Payslip acknowledged" : "No payslip to acknowledge");
        return o;
    }

    static Object payslipPdf(JsonObject req, Headers h, Store store) throws IOException {
        JsonObject p = find(store, req);
        if (p == null) return notFound(req);
        return new Handler.Bytes("application/pdf", payslipPdf(store, p));
    }

    static byte[] payslipPdf(Store store, JsonObject p) throws IOException {
        List<String> lines = new ArrayList<>(List.of(store.companyName(), store.employeeName() + " (" + str(p, "EmpCode") + ")", ""));
        for (String[] r : rows(p, new String[] {"Additions", "Deductions"})) lines.add(r[0] + "   " + r[1]);
        lines.add("Net Wages   " + money(sum(p, "Additions") - sum(p, "Deductions")));
        return pdf("Payslip " + monthName(p.get("Month").getAsInt()) + " " + str(p, "Year"), List.of(lines), null);
    }

    // --- documents ---
    /** The document stored for this path whose "Match" fields all equal the request's, or null. */
    static JsonObject findDocument(Store store, String path, JsonObject req) {
        String guid = Store.string(req, "GUID", "strCustomerGUID", "strCustomerGUIID", "CustomerGUID");
        if (guid != null && !guid.equalsIgnoreCase(store.customerGuid())) return null;
        outer:
        for (JsonElement e : store.list("documents")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("Path").getAsString().equals(path)) continue;
            for (Map.Entry<String, JsonElement> m : d.getAsJsonObject("Match").entrySet())
                if (!m.getValue().getAsString().equalsIgnoreCase(String.valueOf(Store.string(req, m.getKey())))) continue outer;
            return d;
        }
        return null;
    }

    static Object document(Store store, String path, JsonObject req) throws IOException {
        JsonObject d = findDocument(store, path, req);
        if (d == null) return Endpoints.status(false, "Document not found");
        return new Handler.Bytes(str(d, "FileName").endsWith(".zip") ? "application/zip" : "application/pdf", documentBytes(d));
    }

    /** The document's PDF, or a ZIP holding it when the file name ends in ".zip". */
    static byte[] documentBytes(JsonObject d) throws IOException {
        List<List<String>> pages = new ArrayList<>();
        for (JsonElement page : d.getAsJsonArray("Pages")) {
            List<String> lines = new ArrayList<>();
            for (JsonElement l : page.getAsJsonArray()) lines.add(l.getAsString());
            pages.add(lines);
        }
        byte[] pdf = pdf(str(d, "Title"), pages, d.has("Password") ? d.get("Password").getAsString() : null);
        if (!str(d, "FileName").endsWith(".zip")) return pdf;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(str(d, "FileName").replace(".zip", ".pdf")));
            zip.write(pdf);
        }
        return out.toByteArray();
    }

    /**
     * Blob store of the India tax proofs, at blob/ACCOUNT/CONTAINER[/NAME]: lists a container's blobs
     * and folders below a prefix (comp=list, folders split on "/"), or sends one blob. Blobs are the
     * documents of Path "blob" with their Container and FileName.
     */
    static Object blob(JsonObject req, Headers h, Store store) throws IOException {
        String[] parts = Store.string(req, "RequestPath").split("/+");
        String container = parts[2], name = String.join("/", Arrays.copyOfRange(parts, 3, parts.length));
        String prefix = Store.string(req, "prefix") == null ? "" : Store.string(req, "prefix");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><EnumerationResults><Blobs>");
        Set<String> folders = new TreeSet<>();
        for (JsonElement e : store.list("documents")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("Path").getAsString().equals("blob") || !str(d, "Container").equals(container)) continue;
            String blobName = str(d, "FileName");
            if (blobName.equals(name)) return new Handler.Bytes("application/octet-stream", documentBytes(d));
            if (!blobName.startsWith(prefix)) continue;
            String rest = blobName.substring(prefix.length());
            if (rest.contains("/")) folders.add(prefix + rest.substring(0, rest.indexOf('/') + 1));
            else xml.append("<Blob><Name>").append(blobName).append("</Name><Properties><BlobType>BlockBlob</BlobType></Properties></Blob>");
        }
        if (!"list".equals(Store.string(req, "comp"))) return Endpoints.status(false, "Blob not found");
        for (String folder : folders) xml.append("<BlobPrefix><Name>").append(folder).append("</Name></BlobPrefix>");
        return new Handler.Bytes("application/xml", xml.append("</Blobs><NextMarker/></EnumerationResults>").toString().getBytes(StandardCharsets.UTF_8));
    }

    static Object certificate(Store store, String path, JsonObject req) throws IOException {
        JsonObject d = findDocument(store, path, req), o = new JsonObject();
        o.addProperty("IsSuccess", d != null);
        o.addProperty("ErrMsg", d != null ? "" : "Certificate not found");
        if (d != null) {
            JsonObject file = new JsonObject();
            file.addProperty("FileName", str(d, "FileName"));
            file.addProperty("FileBytearray", Base64.getEncoder().encodeToString(documentBytes(d)));
            JsonArray files = new JsonArray();
            files.add(file);
            o.add("certifacateDetails", files);
        }
        return o;
    }

    static Object acknowledgeIncomeTax(JsonObject req, Headers h, Store store) {
        JsonObject d = findDocument(store, "ir8a", req);
        if (d == null) d = findDocument(store, "GetEAPDF", req);
        if (d == null) d = findDocument(store, "IR56/GetIR56PDF", req);
        if (d != null) synchronized (store) { d.addProperty("Acknowledged", true); }
        JsonObject o = new JsonObject();
        o.addProperty("blnStatus", d != null);
        o.addProperty("strMessage", d != null ? "Form acknowledged" : "No form to acknowledge");
        return o;
    }

    static Object policyRead(JsonObject req, Headers h, Store store) {
        JsonObject d = findDocument(store, "DownloadCompanyPolicyDoc", req);
        if (d == null) return Endpoints.status(false, "Policy not found");
        synchronized (store) {
            JsonArray readBy = d.has("ReadBy") ? d.getAsJsonArray("ReadBy") : new JsonArray();
            readBy.add(Store.string(req, "UserId"));
            d.add("ReadBy", readBy);
        }
        return Endpoints.status(true, "Policy marked as read");
    }

    // --- helpers ---
    /** A PDF with one page per entry of {@code pages}; encrypted for {@code password} when given. */
    static byte[] pdf(String title, List<List<String>> pages, String password) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (List<String> lines : pages) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 12);
                    cs.setLeading(16);
                    cs.newLineAtOffset(50, 740);
                    cs.showText(title);
                    for (String line : lines) { cs.newLine(); cs.showText(line); }
                    cs.endText();
                }
            }
            if (password != null) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy(password + "-owner", password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Months of the same employee, year and pay type up to this one. */
    static List<JsonObject> yearToDate(Store store, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("payslips")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("EmpCode").equals(p.get("EmpCode")) && m.get("Year").getAsString().equals(p.get("Year").getAsString())
                    && m.get("PayType").equals(p.get("PayType")) && m.get("Month").getAsInt() <= p.get("Month").getAsInt()) out.add(m);
        }
        return out;
    }

    static List<String[]> rows(JsonObject p, String[] lists) {
        List<String[]> out = new ArrayList<>();
        for (String list : lists)
            if (p.has(list)) for (JsonElement e : p.getAsJsonArray(list))
                out.add(new String[] {e.getAsJsonObject().get("Desc").getAsString(), money(e.getAsJsonObject().get("Amount").getAsDouble())});
        return out;
    }

    static JsonObject pair(String nameKey, String[] row) {
        JsonObject o = new JsonObject();
        o.addProperty(nameKey, row[0]);
        o.addProperty("amountN", row[1]);
        return o;
    }

    static double sum(JsonObject p, String list) {
        double total = 0;
        if (p.has(list)) for (JsonElement e : p.getAsJsonArray(list)) total += e.getAsJsonObject().get("Amount").getAsDouble();
        return total;
    }

    static double num(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsDouble() : 0; }
    static String str(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsString() : ""; }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static String monthName(int month) { return java.time.Month.of(month).getDisplayName(TextStyle.FULL, Locale.ENGLISH); }
}
