import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build helper: extracts classes.jar and libs/*.jar of every AAR in a folder into a classes folder
 * (class files and META-INF/*.kotlin_module), so that kotlinc, javac and Robolectric see them.
 * Usage: java AarUnpack.java AAR_DIR CLASSES_DIR
 */
public class AarUnpack {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), out = Paths.get(args[1]);
        Files.createDirectories(out);
        Path stamp = out.resolve(".aar-unpacked");
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // listFiles gives null for a missing or unreadable folder; then nothing is unpacked and no
        // stamp is written.
        if (files == null) return;
        Arrays.sort(files);
        long newest = 0;
        for (File f : files) newest = Math.max(newest, f.lastModified());
        // The stamp holds the AAR count, e.g. "3\n" for three AARs; an AAR newer than the stamp,
        // or a changed count, forces a full unpack.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest
                && Files.readString(stamp).equals(files.length + "\n")) return;
        for (File f : files) {
            try (ZipFile aar = new ZipFile(f)) {
                for (ZipEntry e : Collections.list(aar.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = aar.getInputStream(e)) { unjar(in, out); }
                    }
                }
            }
        }
        Files.writeString(stamp, files.length + "\n");
    }

    static void unjar(InputStream in, Path out) throws IOException {
        // The jar stream is left open, because closing it would close the AAR entry stream that
        // the caller's try block closes.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            boolean keep = n.endsWith(".class") ? !n.startsWith("META-INF/")
                    : (n.startsWith("META-INF/") && n.endsWith(".kotlin_module"));
            if (!keep) continue;
            // Normalizing and then checking the prefix drops entries such as "../x.class" that
            // would land outside out. REPLACE_EXISTING lets a later AAR overwrite a class of the
            // same name.
            Path target = out.resolve(n).normalize();
            if (!target.startsWith(out)) continue;
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
