/*
 * Converts between Bitmap and Base64 text. Encoding compresses to JPEG and Base64-encodes the
 * bytes. Decoding strips a "data:" header up to its first comma, then decodes the bytes into a
 * Bitmap.
 */
package com.renrivia.game.util.pictures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Returns null for a null bitmap or when the stream throws IOException.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100 drops any alpha channel while keeping the highest JPEG
                // quality.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //去除"data:"开头的头部信息后解码
    public static Bitmap base64ToBitmap(String base64String) {
        String newBase64;
        // For "data:image/png;base64,AAAA" the text after the first comma, "AAAA", is decoded. A
        // "data:" string without a comma is decoded whole.
        if (base64String.startsWith("data:")) {
            int index = base64String.indexOf(",");
            if (index >= 0) {
                newBase64 = base64String.substring(index + 1);
            } else {
                newBase64 = base64String;
            }
        } else {
            newBase64 = base64String;
        }
        byte[] decodedString = Base64.decode(newBase64, Base64.DEFAULT);
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

}
