/*
 * Runnable that decodes a drawable resource into a Bitmap and saves it to the album under a
 * timestamped JPEG name. The result is reported through the optional SaveImgCallback on the
 * activity's UI thread. Set the callback before the runnable runs, since it is read only when
 * reporting.
 */
package com.renrivia.game.util.pictures;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.MessageFormat;

/**
 * 保存图片到相册
 */
public class SaveImgToAlbumRunnable implements Runnable {

    private Activity activity;
    private int bitmapRes;
    private SaveImgCallback imgCallback;

    public SaveImgToAlbumRunnable(Activity activity, int bitmapRes) {
        this.activity = activity;
        this.bitmapRes = bitmapRes;
    }

    public void setImgCallback(SaveImgCallback imgCallback) {
        this.imgCallback = imgCallback;
    }

    @Override
    public void run() {
        // A non-positive resource id is reported as failure with a null exception.
        if (activity == null || bitmapRes <= 0) {
            doCallback(null, false);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), bitmapRes);
        if (bitmap == null) {
            doCallback(new NullPointerException("Bitmap is null"), false);
            return;
        }
        // MessageFormat formats the long with locale grouping, so in an English locale 1234567
        // millis gives " sw1,234,567.jpg", leading space included.
        String fileName = MessageFormat.format(" sw{0}.jpg", System.currentTimeMillis());
        boolean isSave = AppAlbumUtils.saveBitmapToAlbum(activity, bitmap, fileName);
        doCallback(null, isSave);
    }

    private void doCallback(Exception e, boolean success) {
        // Posting to the UI thread lets callbacks touch views even when run() executes on a worker
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imgCallback != null) {
                    if (success) {
                        imgCallback.saveSuccess();
                    } else {
                        imgCallback.saveFail(e);
                    }
                }
            }
        });
    }
}
