/*
 * Reads and writes the device id as UTF-8 text in a fixed file under the application's files
 * directory. Both operations find the file through BaseApplication's instance. When that instance
 * or the file is missing, a write does nothing and a read returns an empty string. Reads are
 * capped in size and trimmed.
 */
package com.renrivia.game.util;

import com.renrivia.game.comm.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the device id in a file of the app's storage.
 */
public class FileUtil {

    private static final String DEVICE_ID_FILE = "device_uuid";

    /**
     * The stored device id; "" when none has been written or it cannot be read.
     */
    public static String getDeviceId() {
        File file = getDeviceIdFile();
        if (file == null || !file.isFile()) return "";
        try (InputStream in = new FileInputStream(file)) {
            // At most 256 bytes are read, so longer content is cut off. A single read may return
            // fewer bytes than asked for, and only those bytes are decoded.
            byte[] bytes = new byte[(int) Math.min(file.length(), 256)];
            int read = in.read(bytes);
            // Trimmed, so trailing whitespace or a newline in the file does not become part of the
            // id.
            return read > 0 ? new String(bytes, 0, read, StandardCharsets.UTF_8).trim() : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Stores the device id, replacing any earlier one.
     */
    public static void writeUuid(String uuid) {
        File file = getDeviceIdFile();
        if (file == null || uuid == null) return;
        // FileOutputStream truncates the file first, so a shorter id leaves none of the old bytes
        // behind.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(uuid.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File getDeviceIdFile() {
        BaseApplication app = BaseApplication.getInstance();
        return app != null ? new File(app.getFilesDir(), DEVICE_ID_FILE) : null;
    }
}
