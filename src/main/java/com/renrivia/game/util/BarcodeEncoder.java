/*
 * Turns text into a barcode bitmap. MultiFormatWriter encodes the contents into a BitMatrix of the
 * requested size, and createBitmap paints each set module black and every other pixel white.
 */
package com.renrivia.game.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Draws a barcode (e.g. a QR code) as a black-on-white bitmap.
 */
public class BarcodeEncoder {

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height,
                               Map<EncodeHintType, ?> hints) throws WriterException {
        // Width and height are only requests: the writer may return a larger matrix when the code
        // needs more room, and the bitmap follows the matrix.
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
        return createBitmap(matrix);
    }

    public Bitmap createBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row, so pixel (x, y) sits at y*width + x, which matches the
        // stride passed to setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
