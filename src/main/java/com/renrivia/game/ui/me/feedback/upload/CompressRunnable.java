/*
 * Turns a picked image Uri into a compressed image file on a worker thread and reports the result
 * through a Handler. run() resolves a path with AppAlbumUtils and checks that it ends in png, jpg
 * or jpeg. From Android 13 on, it first copies the Uri content into the external cache with
 * uriToFile, so Luban compresses that copy instead of the path. Each outcome is posted to the
 * handler, as SUCCESS_WHAT carrying the compressed File or as ERROR_WHAT with no payload.
 */
package com.renrivia.game.ui.me.feedback.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.renrivia.game.util.pictures.AppAlbumUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressRunnable implements Runnable {

    private Context mContext;
    private Handler mMainHandler;
    private Uri mData;

    /**
     * mainHandler receives every result message; data may be null, and run() reports that as an
     * error.
     */
    public CompressRunnable(Context context, Handler mainHandler, Uri data) {
        mContext = context;
        mMainHandler = mainHandler;
        mData = data;
    }

    /**
     * 从 Uri 获取文件名
     */
    private String getFileName(Uri uri) {
        // Returns the DISPLAY_NAME of the first row the resolver gives for the Uri, or null when
        // there is no cursor, no row or no such column; the cursor is closed in finally even if
        // reading throws.
        String result = null;
        // 使用 ContentResolver 查询文件信息
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // 获取文件名所在的列索引
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index != -1) {
                    result = cursor.getString(index);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Copies the Uri content into the external cache dir and returns that file, or null on
     * IOException. The name comes from getFileName, or IMG_ plus the current millis when that is
     * null or empty. Each of the characters \ / : * ? " < > | becomes _, and the MIME extension is
     * added when missing; e.g. name "a:b" with type image/png becomes "a_b.png".
     */
    private File uriToFile(Uri uri) {
        ContentResolver resolver = mContext.getContentResolver();
        String fileName = getFileName(uri);
        // 2. 获取 MIME 类型
        String mimeType = resolver.getType(uri);

        // 3. 根据 MIME 类型动态生成文件后缀
        String extension = "";
        if (mimeType != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String ext = mime.getExtensionFromMimeType(mimeType);
            if (ext != null) {
                extension = "." + ext; // 例如 ".jpg" 或 ".png"
            }
        }
        // 4. 生成有效的文件名 (处理名称为空或含非法字符的情况)
        if (fileName == null || fileName.isEmpty()) {
            fileName = "IMG_" + System.currentTimeMillis();
        }
        // 清理文件名中的非法字符
        fileName = fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
        // 确保文件名包含正确的后缀
        if (!fileName.endsWith(extension)) {
            // Skipped when extension is empty, since every string ends with "", so a name without
            // a resolvable MIME type keeps its own suffix.
            fileName += extension;
        }
        // 5. 构造缓存文件对象
        File cacheFile = new File(mContext.getExternalCacheDir(), fileName);
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = resolver.openInputStream(uri);
            // FileOutputStream truncates an existing cache file of the same name, so picking one
            // image again overwrites the earlier copy.
            os = new FileOutputStream(cacheFile);
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            return cacheFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception from AppAlbumUtils, uriToFile or the Luban setup is printed and reported as
     * ERROR_WHAT instead of escaping the executor thread.
     */
    @Override
    public void run() {
        try {
            if (mData == null) {
                sendError();
                return;
            }
            String filePath = AppAlbumUtils.getPath(mContext, mData);
            // Below Android 13 the file has to resolve to a png, jpg or jpeg path; from Android
            // 13 on, that path or else the name of the copy in the cache.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !handlePath(filePath)) {
                sendError();
                return;
            }
            Luban.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                File file = uriToFile(mData);
                // && binds tighter than ||, so this fails when the copy is missing or when neither
                // the resolved path nor the copy's name has an accepted suffix; e.g. a null
                // filePath with a copy named IMG_123.jpg still passes.
                if (file == null || !handlePath(filePath) && !handlePath(file.getName())) {
                    sendError();
                    return;
                } else {
                    builder = Luban.with(mContext).load(file);
                }
            } else {
                // Below Android 13, Luban reads the resolved path directly and no cache copy is
                // made.
                builder = Luban.with(mContext).load(filePath);
            }

            //  压缩
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // The File delivered here is Luban's output, not the cache copy made by
                    // uriToFile.
                    sendSuccess(file);
                }

                @Override
                public void onError(Throwable e) {
                    sendError();
                }
            }).launch();

        } catch (Exception e) {
            e.printStackTrace();
            sendError();
        }
    }

    /**
     * Case-insensitive suffix test on the whole string; e.g. "photo.JPG" passes, while null, ""
     * and "a.gif" fail.
     */
    private boolean handlePath(String filePath) {
        // 文件路径为空
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // png jpg jpeg 以外 的 不支持
        String toLowerCase = filePath.toLowerCase();
        return toLowerCase.endsWith("png") || toLowerCase.endsWith("jpeg") || toLowerCase.endsWith("jpg");
    }

    /**
     * Error messages carry no obj; UploadFileHelper's handler turns any message other than
     * SUCCESS_WHAT into a toast.
     */
    private void sendError() {
        Message message = Message.obtain();
        message.what = UploadFileHelper.ERROR_WHAT;
        mMainHandler.sendMessage(message);
    }

    /**
     * The handler forwards this only when obj is a File, so the payload must stay a File.
     */
    private void sendSuccess(File file) {
        Message message = Message.obtain();
        message.what = UploadFileHelper.SUCCESS_WHAT;
        message.obj = file;
        mMainHandler.sendMessage(message);
    }


}
