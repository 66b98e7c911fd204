import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step: unpacks the AAR dependencies that Maven copied into a folder (their classes.jar and
 * libs/*.jar go into a classes folder) and, for the main scope, runs Debian's aapt over the app's
 * res/ and every AAR's res/ to make the R classes and the resource package for Robolectric.
 * Usage: java AarPrep.java test AAR_DIR CLASSES_DIR
 *        java AarPrep.java main AAR_DIR CLASSES_DIR WORK_DIR MANIFEST RES ASSETS FRAMEWORK_APK GEN_DIR AP_FILE
 */
public class AarPrep {

    public static void main(String[] args) throws Exception {
        Path aarDir = Paths.get(args[1]);
        Path classes = Paths.get(args[2]);
        Files.createDirectories(classes);
        List<Path> aars = new ArrayList<>();
        // A missing AAR folder gives an empty list; in main mode aapt still runs over the app's
        // own resources.
        if (Files.isDirectory(aarDir)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) {
                ds.forEach(aars::add);
            }
        }
        // Sorting fixes the unpacking order; with REPLACE_EXISTING, a class present in two AARs
        // keeps the copy from the later name.
        Collections.sort(aars);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Path work = args[0].equals("main") ? Paths.get(args[3]) : null;
        for (Path aar : aars) {
            // Only a trailing .aar is stripped, so "cardview-1.0.0.aar" becomes the WORK_DIR
            // subfolder "cardview-1.0.0".
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String n = entry.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(entry)) {
                            unjar(in, classes);
                        }
                    } else if (work != null && n.startsWith("res/") && !entry.isDirectory()) {
                        Path out = work.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(entry)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                        hasRes = true;
                    } else if (n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(entry)) {
                            // The manifest is matched as text and only its first package="..."
                            // counts; a manifest with no match adds no package.
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                    .matcher(new String(in.readAllBytes(), "UTF-8"));
                            if (m.find()) {
                                packages.add(m.group(1));
                            }
                        }
                    }
                }
            }
            // Only AARs that had at least one res/ file get their own -S folder.
            if (hasRes) {
                resDirs.add(work.resolve(name).resolve("res").toString());
            }
        }
        if (work == null) {
            return;
        }
        // The first commit holds androidx/cardview/R.java itself.
        packages.remove("androidx.cardview");
        // These two packages always get R classes, whether or not an AAR names them.
        packages.add("com.renrivik.jo3.core");
        packages.add("com.renrivik.common");
        Path gen = Paths.get(args[8]);
        Files.createDirectories(gen);
        // aapt gives the first -S folder precedence, so the app's res/ overrides AAR resources of
        // the same name. --auto-add-overlay lets the later folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[4], "-S", args[5]));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // The assets folder is optional and is passed only if it exists.
        if (Files.isDirectory(Paths.get(args[6]))) {
            cmd.add("-A");
            cmd.add(args[6]);
        }
        // The TreeSet joins packages sorted by name with ':'; args[7] is the framework APK to link
        // against.
        cmd.addAll(Arrays.asList("-I", args[7], "--extra-packages", String.join(":", packages),
                "-J", args[8], "-F", args[9]));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero aapt exit fails the build step and reports the full command.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + cmd);
        }
    }

    private static void unjar(InputStream jar, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // META-INF entries and module descriptors are skipped, so only classes and other files
            // are merged.
            if (e.isDirectory() || n.startsWith("META-INF/") || n.equals("module-info.class")) {
                continue;
            }
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // Copies the current entry up to its end; a path already written by an earlier jar is
            // overwritten.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
