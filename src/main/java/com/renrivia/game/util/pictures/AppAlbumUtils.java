/*
 * Connects the app to the system album: openAlbum starts a picker, getPath turns the returned Uri
 * into a file path, and saveBitmapToAlbum writes a JPEG into the shared Pictures folder. Saving
 * takes one of two routes by Android version. From Android 10 it inserts a MediaStore row and
 * writes through its content Uri. Below that it writes a file into the public Pictures directory
 * and asks the media scanner to index it. Failures are printed and reported as false or null,
 * never thrown.
 */
package com.renrivia.game.util.pictures;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picks images from the album and saves bitmaps into it.
 */
public class AppAlbumUtils {

    /**
     * Opens the album to pick one image; the result comes to onActivityResult with requestCode.
     */
    public static void openAlbum(Activity activity, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * File path of a picked image: the path of a file Uri, or the media store's data column of a
     * content Uri; null when unknown.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // A file Uri already holds the path; any other Uri is looked up through the content
        // resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is closed by try-with-resources; a provider without the DATA column gives
        // index -1, and so null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean saveBitmapToAlbum(Activity activity, Bitmap bitmap) {
        // The default name is "sw" followed by the current millisecond clock value and ".jpg".
        return saveBitmapToAlbum(activity, bitmap, "sw" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Saves the bitmap as a JPEG named fileName into the pictures album; false when it fails.
     */
    public static boolean saveBitmapToAlbum(Activity activity, Bitmap bitmap, String fileName) {
        if (activity == null || bitmap == null) return false;
        // A null or empty name falls back to the same time-based default; a given name is only
        // trimmed, so whatever extension it carries is kept.
        String name = TextUtils.isEmpty(fileName) ? "sw" + System.currentTimeMillis() + ".jpg" : fileName.trim();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH exists only from Android 10; it puts the new row in the Pictures
                // folder of shared storage.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = activity.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null Uri means the insert failed and nothing was written.
                if (uri == null) return false;
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // Quality 100 is the highest JPEG quality; a null stream or a failed compress
                    // gives false, and the stream closes on leaving the try.
                    return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Creates the Pictures directory if it is missing; gives false when the directory
                // neither exists nor can be made.
                if (!dir.exists() && !dir.mkdirs()) return false;
                File file = new File(dir, name);
                boolean saved;
                try (OutputStream out = new FileOutputStream(file)) {
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                if (saved) {
                    // Only a successful write is scanned, so the image shows up in the gallery;
                    // the scan runs asynchronously and has no callback here.
                    MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()},
                            new String[]{"image/jpeg"}, null);
                }
                return saved;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
