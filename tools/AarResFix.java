/*
 * AarResFix: makes AAR resources (written for AAPT2 and a recent compileSdk) acceptable to Debian's
 * aapt v1 (Android 10). See BUILD-FACTS.md sections 5.4 and 5.5. It edits the given res dirs IN PLACE,
 * so pass it copies (prep-android.sh passes the AARs unzipped under target/aar/x/).
 *
 * Usage: java tools/AarResFix.java API framework-attrs.txt COMPAT_RES_DIR RES_DIR...
 *   API                 highest API level aapt knows (29): folders qualified -vNN with NN > API are deleted
 *   framework-attrs.txt public attrs of framework-res.apk, one name per line
 *   COMPAT_RES_DIR      gets values/aarcompat_attrs.xml, defining the android_X attrs made below
 *
 * Edits:
 *  - <id name="x"/>                          -> <item type="id" name="x"/>
 *  - <macro name="m">v</macro>               -> removed; every @macro/m is replaced by v
 *  - <dimen name="x">30%</dimen>             -> <item name="x" type="dimen">30%</item>
 *  - in a declare-styleable: android:X attrs lose format= and children, duplicate attrs are dropped,
 *    and <attr name="android:X"/> with X not public becomes <attr name="android_X"/> (so the R field
 *    keeps its name, Styleable_android_X); android_X is defined once in COMPAT_RES_DIR
 *  - android:X="..." attributes and <item name="android:X"> style items with X not public are dropped
 *  - outside values: ="@id/ -> ="@+id/ (aapt v1 wants ids declared before use)
 *  - <aapt:attr name="android:drawable">child</aapt:attr> -> child goes to its own file
 *    <parent>__inlN.xml in the same folder, and the parent gets android:drawable="@drawable/<parent>__inlN"
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AarResFix {
    static final String AAPT_NS = "http://schemas.android.com/aapt", XMLNS_NS = "http://www.w3.org/2000/xmlns/";
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)$");
    static final Pattern COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"[^>]*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_EMPTY = Pattern.compile("<id(\\s[^>]*?)\\s*/>");
    static final Pattern ID_FULL = Pattern.compile("<id(\\s[^>]*)>(.*?)</id>", Pattern.DOTALL);
    static final Pattern DIMEN_PCT = Pattern.compile("<dimen(\\s[^>]*)>(\\s*-?[0-9.]+%p?\\s*)</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ATTR = Pattern.compile("<attr\\b([^>]*?)(?:/>|>(.*?)</attr>)", Pattern.DOTALL);
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern ANDROID_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL);
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*(?:\"[^\"]*\"|'[^']*')");

    static Set<String> publicAttrs;
    static final Set<String> renamed = new TreeSet<>();
    static final Map<String, String> macros = new HashMap<>();
    static int changedFiles, deletedDirs, inlined;

    public static void main(String[] args) throws Exception {
        if (args.length < 3) throw new IllegalArgumentException("usage: AarResFix API framework-attrs.txt COMPAT_RES_DIR RES_DIR...");
        int api = Integer.parseInt(args[0]);
        publicAttrs = new HashSet<>(Files.readAllLines(Path.of(args[1])).stream().map(String::trim)
                .filter(s -> !s.isEmpty()).toList());
        if (publicAttrs.size() < 1000) throw new IllegalStateException(args[1] + " lists only " + publicAttrs.size() + " attrs");
        Path compat = Path.of(args[2]);
        List<Path> resDirs = Arrays.stream(args).skip(3).map(Path::of).toList();

        // 1. Drop folders for API levels aapt v1 does not know; collect the macros of all libraries.
        for (Path res : resDirs) {
            for (Path d : list(res)) {
                Matcher m = VERSIONED.matcher(d.getFileName().toString());
                if (Files.isDirectory(d) && m.matches() && Integer.parseInt(m.group(1)) > api) { deleteTree(d); deletedDirs++; }
            }
            for (Path f : xmlFiles(res, true))
                for (Matcher m = MACRO.matcher(COMMENT.matcher(read(f)).replaceAll("")); m.find(); ) macros.put(m.group(1), m.group(2).trim());
        }
        for (String k : macros.keySet()) macros.put(k, resolveMacro(macros.get(k), 0));

        // 2. Rewrite the files.
        for (Path res : resDirs)
            for (Path d : list(res)) {
                if (!Files.isDirectory(d)) continue;
                String type = d.getFileName().toString().replaceFirst("-.*", "");
                if (type.equals("raw")) continue;
                for (Path f : xmlFiles(d, false)) {
                    String s = read(f), t = type.equals("values") ? fixValues(s) : fixOther(s);
                    if (!type.equals("values") && t.contains(AAPT_NS) && t.contains("attr")) t = extractInline(f, type, t);
                    if (!t.equals(s)) { Files.writeString(f, t, StandardCharsets.UTF_8); changedFiles++; }
                }
            }

        // 3. App attrs standing in for android attrs that API level's framework lacks.
        Path values = compat.resolve("values");
        Files.createDirectories(values);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Generated by tools/AarResFix.java -->\n<resources>\n");
        for (String a : renamed)
            sb.append("    <attr name=\"android_").append(a).append("\" format=\"reference|string|color|dimension|float|integer|boolean|fraction\"/>\n");
        Files.writeString(values.resolve("aarcompat_attrs.xml"), sb.append("</resources>\n").toString(), StandardCharsets.UTF_8);

        System.out.printf("AarResFix: %d res dirs, %d files changed, %d -vNN folders deleted, %d macros, %d inline resources, renamed attrs %s%n",
                resDirs.size(), changedFiles, deletedDirs, macros.size(), inlined, renamed);
    }

    static String resolveMacro(String v, int depth) {
        if (depth > 20) throw new IllegalStateException("macro cycle at " + v);
        Matcher m = MACRO_REF.matcher(v);
        return m.find() && macros.containsKey(m.group(1)) ? resolveMacro(replaceMacros(v), depth + 1) : v;
    }

    static String replaceMacros(String s) {
        if (!s.contains("@macro/")) return s;
        return MACRO_REF.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
    }

    static String fixValues(String s) {
        s = COMMENT.matcher(s).replaceAll("");
        s = MACRO.matcher(s).replaceAll("");
        s = replaceMacros(s);
        s = ID_EMPTY.matcher(s).replaceAll("<item type=\"id\"$1/>");
        s = ID_FULL.matcher(s).replaceAll("<item type=\"id\"$1>$2</item>");
        s = DIMEN_PCT.matcher(s).replaceAll("<item type=\"dimen\"$1>$2</item>");
        s = STYLEABLE.matcher(s).replaceAll(m -> Matcher.quoteReplacement(m.group(1) + fixStyleable(m.group(2)) + m.group(3)));
        s = ANDROID_ITEM.matcher(s).replaceAll(m -> publicAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        return dropAndroidAttrs(s);
    }

    static String fixStyleable(String body) {
        Set<String> seen = new HashSet<>();
        return ATTR.matcher(body).replaceAll(m -> {
            Matcher n = NAME.matcher(m.group(1));
            if (!n.find()) return Matcher.quoteReplacement(m.group());
            String name = n.group(1);
            if (!seen.add(name)) return "";                               // duplicate within this styleable
            if (!name.startsWith("android:")) return Matcher.quoteReplacement(m.group());
            String x = name.substring(8), head = FORMAT.matcher(m.group(1)).replaceAll("");
            if (!publicAttrs.contains(x)) { renamed.add(x); head = head.replace("\"android:" + x + "\"", "\"android_" + x + "\""); }
            return Matcher.quoteReplacement("<attr" + head.replaceAll("\\s+$", "") + "/>");
        });
    }

    static String fixOther(String s) {
        s = replaceMacros(s);
        s = s.replace("=\"@id/", "=\"@+id/");
        return dropAndroidAttrs(s);
    }

    static String dropAndroidAttrs(String s) {
        return ANDROID_XML_ATTR.matcher(s).replaceAll(m -> publicAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    }

    /** Moves each <aapt:attr name="ns:x">child</aapt:attr> to its own file (innermost first), as AAPT2 does. */
    static String extractInline(Path file, String type, String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        NodeList live = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        if (live.getLength() == 0) return xml;
        List<Element> attrs = new ArrayList<>();
        for (int i = 0; i < live.getLength(); i++) attrs.add((Element) live.item(i));
        Collections.reverse(attrs);                                         // descendants before ancestors
        String base = file.getFileName().toString().replaceFirst("\\.xml$", "");
        Element root = doc.getDocumentElement();
        int n = attrs.size();
        for (Element a : attrs) {
            Element child = firstElement(a), parent = (Element) a.getParentNode();
            String attrName = a.getAttribute("name");
            String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
            if (child == null) throw new IllegalStateException(file + ": empty aapt:attr " + attrName);
            String name = base + "__inl" + --n;                                  // numbered in document order
            Document out = dbf.newDocumentBuilder().newDocument();
            Element c = (Element) out.importNode(child, true);
            NamedNodeMap ra = root.getAttributes();                          // copy the root's xmlns declarations
            for (int i = 0; i < ra.getLength(); i++) {
                Attr x = (Attr) ra.item(i);
                if (XMLNS_NS.equals(x.getNamespaceURI()) && !c.hasAttribute(x.getName()) && !AAPT_NS.equals(x.getValue()))
                    c.setAttributeNS(XMLNS_NS, x.getName(), x.getValue());
            }
            out.appendChild(c);
            Files.writeString(file.resolveSibling(name + ".xml"), serialize(out), StandardCharsets.UTF_8);
            parent.setAttributeNS(prefix == null ? null : a.lookupNamespaceURI(prefix), attrName, "@" + type + "/" + name);
            parent.removeChild(a);
            inlined++;
        }
        return serialize(doc);
    }

    static Element firstElement(Node n) {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element e) return e;
        return null;
    }

    static String serialize(Document doc) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().toList(); }
    }

    /** XML files of a folder, or (valuesOnly) of all values* folders of a res dir. */
    static List<Path> xmlFiles(Path dir, boolean valuesOnly) throws IOException {
        List<Path> dirs = valuesOnly ? list(dir).stream().filter(d -> d.getFileName().toString().matches("values(-.*)?")).toList() : List.of(dir);
        List<Path> r = new ArrayList<>();
        for (Path d : dirs) for (Path f : list(d)) if (f.toString().endsWith(".xml") && Files.isRegularFile(f)) r.add(f);
        return r;
    }

    static String read(Path f) throws IOException { return Files.readString(f, StandardCharsets.UTF_8); }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p); }
    }
}
