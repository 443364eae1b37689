/*
 * Extracts zip archives into a folder, from a file path or from an open stream. The path form
 * opens the file and hands the stream to the stream form, which walks the entries one by one and
 * copies each file's bytes out.
 */
package utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {
    private FileUtils() {
    }

    public static void unzip(String zipPath, String destination) throws IOException {
        // try-with-resources closes the file stream even when extraction throws.
        try (InputStream in = new FileInputStream(zipPath)) {
            unzip(in, destination);
        }
    }

    // Unpacks every entry under destination, creating folders as needed.
    public static void unzip(InputStream in, String destination) throws IOException {
        File root = new File(destination);
        root.mkdirs();
        ZipInputStream zip = new ZipInputStream(in);
        byte[] buffer = new byte[8192];
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            File out = new File(root, entry.getName());
            if (entry.isDirectory()) {
                out.mkdirs();
                continue;
            }
            // Needed for file entries whose parent folders have no entry of their own in the
            // archive, or whose folder entry comes later.
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                int read;
                // On a ZipInputStream, read returns -1 at the end of the current entry, not of the
                // whole archive, so each loop copies exactly one file.
                while ((read = zip.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            }
        }
        zip.close();
    }
}
