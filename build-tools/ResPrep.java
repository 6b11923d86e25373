/*
 * Runs in a fixed order. It clears the work and R folders, unpacks each AAR's res/ folder and
 * reads its package, and rewrites macros in the unpacked XML. It then links a supplement package
 * for framework names missing from FRAMEWORK_APK's dump. Last, it compiles every resource folder
 * and makes one aapt2 link, with the app's folder last. The work folder carries every intermediate
 * file between steps, and run stops the build at the first non-zero exit.
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper: links the app's resources with those of its AARs by Debian's aapt2 into the
 * resource table Robolectric loads and into R classes (non-final ids) for the app and each library.
 * aapt2 2.19 knows neither material's {@code <macro>} nor framework names newer than API 29, so the
 * macros are inlined and a small "android" package declares the newer names with their API-35 ids.
 * Usage: java ResPrep.java AAR_DIR APP_RES MANIFEST ANDROID_ALL_JAR FRAMEWORK_APK WORK R_OUT APK_OUT
 */
public class ResPrep {
    /**
     * Matches one macro definition with no nested tags: group 1 is its name and group 2 its text,
     * which is trimmed when stored.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern REF = Pattern.compile("[@?]android:(?:(\\w+)/)?(\\w+)|android:(\\w+)\\s*=|name=\"android:(\\w+)\"");

    public static void main(String[] a) throws Exception {
        Path aarDir = Paths.get(a[0]), appRes = Paths.get(a[1]), manifest = Paths.get(a[2]);
        Path androidAll = Paths.get(a[3]), framework = Paths.get(a[4]), work = Paths.get(a[5]);
        Path rOut = Paths.get(a[6]), apk = Paths.get(a[7]);
        // Both output folders are emptied first, so flat files and R classes from an earlier run
        // never mix in; the Files.copy below also needs its targets not to exist yet.
        delete(work);
        delete(rOut);
        Files.createDirectories(work.resolve("flat"));
        Files.createDirectories(rOut);

        List<String> packages = new ArrayList<>();
        List<Path> libRes = new ArrayList<>();
        File[] aars = aarDir.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Name order fixes the order of packages and overlays, so repeated runs give the same link
        // command.
        Arrays.sort(aars);
        for (File f : aars) {
            String name = f.getName().replaceAll("\\.aar$", "");
            Path res = work.resolve("lib").resolve(name).resolve("res");
            boolean hasRes = false, hasSymbols = false;
            String pkg = null;
            try (ZipFile z = new ZipFile(f)) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(z, e));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        // An R.txt of non-zero size counts as symbols, so a library with symbols
                        // but no resources still gets an R class through --extra-packages.
                        hasSymbols = e.getSize() != 0;
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        Path t = res.resolve(n.substring(4));
                        Files.createDirectories(t.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, t); }
                        hasRes = true;
                    }
                }
            }
            if (hasRes) libRes.add(res);
            // A package is kept once even when several AARs name it; an AAR without a manifest
            // package gets no R class.
            if (pkg != null && (hasRes || hasSymbols) && !packages.contains(pkg)) packages.add(pkg);
        }

        // inline material's macros
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        for (Path r : libRes) try (Stream<Path> s = Files.walk(r)) {
            s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
        }
        // The first pass collects every macro from all library files and strips the definitions.
        // Only then does the second pass replace references, so a reference resolves wherever its
        // definition sits.
        for (Path p : xmls) {
            String s = Files.readString(p);
            Matcher m = MACRO.matcher(s);
            boolean found = false;
            while (m.find()) { macros.put(m.group(1), m.group(2).trim()); found = true; }
            if (found) Files.writeString(p, MACRO.matcher(s).replaceAll(""));
        }
        for (Path p : xmls) {
            String s = Files.readString(p);
            if (!s.contains("@macro/")) continue;
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(b);
            Files.writeString(p, b.toString());
        }

        // framework names newer than the API-29 table, declared with their API-35 ids
        if (Files.isDirectory(appRes)) try (Stream<Path> s = Files.walk(appRes)) {
            s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
        }
        // The supplement must cover names used anywhere, so the app's XML and the manifest join
        // the list here. Their macros are not rewritten, because both macro passes are already
        // done.
        xmls.add(manifest);
        Set<String> known = new HashSet<>();
        // Each dump line of the form "resource 0x… type/name" adds type/name, the same form the
        // wanted set uses.
        Matcher dm = Pattern.compile("resource 0x\\w+ (\\w+/\\w+)").matcher(run(true, "aapt2", "dump", "resources", framework.toString()));
        while (dm.find()) known.add(dm.group(1));
        Set<String> wanted = new TreeSet<>();
        for (Path p : xmls) {
            Matcher m = REF.matcher(Files.readString(p));
            while (m.find()) {
                if (m.group(2) != null) wanted.add((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
                else wanted.add("attr/" + (m.group(3) != null ? m.group(3) : m.group(4)));
            }
        }
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // With a null parent, android.R$type resolves from the android-all jar rather than from
        // this tool's classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String w : wanted) {
                if (known.contains(w)) continue;
                String type = w.substring(0, w.indexOf('/')), name = w.substring(w.indexOf('/') + 1);
                int id;
                try {
                    // The static field's value is the name's id. When the class or field is
                    // missing, e.g. for an app-defined name, the name is skipped instead of
                    // declared.
                    id = cl.loadClass("android.R$" + type).getField(name).getInt(null);
                } catch (ReflectiveOperationException e) {
                    continue;
                }
                values.append(declare(type, name)).append('\n');
                // The placeholder from declare only makes the name exist; the <public> entry fixes
                // its id, written as eight hex digits.
                pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
            }
        }
        Path sup = work.resolve("supplement");
        Files.createDirectories(sup.resolve("res/values"));
        Files.writeString(sup.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(sup.resolve("res/values/public.xml"), pub + "</resources>\n");
        // Naming the package android lets @android: references find these names once the
        // supplement is passed with -I next to the framework.
        Files.writeString(sup.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(false, "aapt2", "compile", "--dir", sup.resolve("res").toString(), "-o", sup.resolve("flat.zip").toString());
        Path supApk = work.resolve("android-supplement.apk");
        run(false, "aapt2", "link", "-o", supApk.toString(), "--manifest", sup.resolve("AndroidManifest.xml").toString(), sup.resolve("flat.zip").toString());

        // compile every library and the app, then link them as overlays (libraries by name, app last)
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(), "--manifest", manifest.toString(),
                "-I", framework.toString(), "-I", supApk.toString(), "--auto-add-overlay", "--non-final-ids",
                "--java", rOut.toString(), "--output-text-symbols", work.resolve("R.txt").toString()));
        String appPkg = null;
        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (mm.find()) appPkg = mm.group(1);
        // The app gets its R class from the manifest's package, so that package is dropped from
        // the extra packages; when the manifest has no package, remove(null) changes nothing.
        packages.remove(appPkg);
        // aapt2 takes the extra packages as one colon-separated list, e.g. a:b.
        if (!packages.isEmpty()) { link.add("--extra-packages"); link.add(String.join(":", packages)); }
        for (Path r : libRes) {
            Path flat = work.resolve("flat").resolve(r.getParent().getFileName() + ".zip");
            run(false, "aapt2", "compile", "--dir", r.toString(), "-o", flat.toString());
            link.add("-R");
            link.add(flat.toString());
        }
        if (Files.isDirectory(appRes)) {
            // The app's folder comes after every library, and under -R overlay semantics the last
            // conflicting resource wins, so app values replace library values.
            Path flat = work.resolve("flat").resolve("_app.zip");
            run(false, "aapt2", "compile", "--dir", appRes.toString(), "-o", flat.toString());
            link.add("-R");
            link.add(flat.toString());
        }
        run(false, link.toArray(new String[0]));

        // the javadoc of the generated R classes is most of their size
        try (Stream<Path> s = Files.walk(rOut)) {
            // Drops every trimmed line that opens a block comment, continues one with "* " or a
            // lone "*", or closes one; all other lines are kept as they are.
            for (Path p : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                String kept = Files.readAllLines(p).stream().filter(l -> {
                    String t = l.trim();
                    return !(t.startsWith("/*") || t.startsWith("* ") || t.equals("*") || t.startsWith("*/"));
                }).collect(Collectors.joining("\n"));
                Files.writeString(p, kept + "\n");
            }
        }
    }

    /**
     * Gives a placeholder of the right type whose value only lets aapt2 accept the name. Types
     * outside the list become a bare <item>.
     */
    static String declare(String type, String name) {
        switch (type) {
            case "attr": return "<attr name=\"" + name + "\"/>";
            case "color": return "<color name=\"" + name + "\">#00000000</color>";
            case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
            case "style": return "<style name=\"" + name + "\"/>";
            case "bool": return "<bool name=\"" + name + "\">false</bool>";
            case "integer": return "<integer name=\"" + name + "\">0</integer>";
            case "string": return "<string name=\"" + name + "\">" + name + "</string>";
            case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
            default: return "<item type=\"" + type + "\" name=\"" + name + "\"/>";
        }
    }

    static String read(ZipFile z, ZipEntry e) throws IOException {
        try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static String run(boolean capture, String... cmd) throws Exception {
        // stderr is merged into stdout and read to the end before waitFor, so a tool that writes a
        // lot cannot block on a full pipe.
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("failed: " + String.join(" ", cmd).substring(0, Math.min(200, String.join(" ", cmd).length())));
        }
        // With capture false, the output is echoed and cut at 4000 characters. With capture true,
        // the caller parses it and it is printed only when the command fails.
        if (!capture && !out.isBlank()) System.out.print(out.length() > 4000 ? out.substring(0, 4000) : out);
        return out;
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every path before its parent, e.g. w/a/b before w/a before w, so
            // each folder is empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
