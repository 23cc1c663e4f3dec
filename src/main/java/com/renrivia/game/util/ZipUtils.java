/*
 * Streams each listed file into a new zip archive, one entry per file, copying through a single 8
 * KB buffer. An existing target file is overwritten, not appended to.
 */
package com.renrivia.game.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip archive.
 */
public class ZipUtils {

    /**
     * Writes the files (by name, at the top of the archive) into zipFile; missing files are
     * skipped. Returns false without a file list or target; a failed write throws.
     */
    public static boolean zipFiles(List<File> files, File zipFile) throws IOException {
        if (files == null || zipFile == null) return false;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                if (file == null || !file.isFile()) continue;
                // Entries are named by the bare file name, so two files with the same name from
                // different folders give a duplicate entry, and putNextEntry then throws a
                // ZipException.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // Each entry is closed before the next one starts; closing the stream at the end
                // of the try writes the archive's central directory.
                out.closeEntry();
            }
            return true;
        }
    }
}
