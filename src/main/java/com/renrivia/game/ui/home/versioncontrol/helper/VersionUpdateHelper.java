/*
 * Static helpers for the update flow: paths in the app's external cache directory for the
 * downloaded package and archive, and checkVersion, which decides whether a remote version should
 * be announced. That decision compares the remote number with a fixed local code of 119. Between
 * runs it keeps two SPUtil values: "new_version", the last announced remote number, and
 * "weak_version", a time in seconds that weakUpdateNeedNotice checks against a 24-hour window.
 */
package com.renrivia.game.ui.home.versioncontrol.helper;

import android.content.Context;
import android.text.TextUtils;

import com.renrivia.game.bean.AppVersionInfoBean;
import com.renrivia.game.util.LogUtils;

import java.io.File;

import org.zalrilor.lib.util.SPUtil;

public class VersionUpdateHelper {
    private static final String FILE_PATH = "update.apk";
    private static final String FILE_ZIP_PATH = "renrivia.zip";
    private static final String FILE_PATH_SUFFIX = ".apk";

    /**
     * Turns a version string into an int by dropping "-debug", "-release" and every dot, so
     * "1.2.3-release" becomes 123. Empty, null or unparsable text returns -1.
     */
    private static int handleStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        try {
            str = str.replace("-debug", "");
            str = str.replace(".", "");
            str = str.replace("-release", "");
            str = str.trim();
            return Integer.parseInt(str);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * checkVersion rejects remote version numbers at or below this value.
     */
    public static final long DEFAULT = -1;
    public static final String TAG = "VersionUpdateHelper";

    public static File getCacheFile(Context context) {
        // Any existing update.apk is deleted before the path is handed out; the result of the
        // delete is not checked.
        File file = new File(context.getExternalCacheDir(), FILE_PATH);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    public static File getZipFile(Context context) {
        File file = new File(context.getExternalCacheDir(), FILE_ZIP_PATH);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    public static File getCacheFile(Context context, final String verName) {
        // Builds APK/<verName>.apk under the external cache, so "2.0.1" gives APK/2.0.1.apk.
        // Unlike the other getters it keeps an existing file, and it returns null only when the
        // APK folder is missing and cannot be created.
        File file = new File(context.getExternalCacheDir(), TextUtils.concat("APK/", verName, FILE_PATH_SUFFIX).toString());
        File parentFile = file.getParentFile();
        if (null != parentFile && !parentFile.exists() && !parentFile.mkdirs()) {
            return null;
        }
        return file;
    }

    public static void deletedFiles(File parentPath) {
        if (null == parentPath) {
            return;
        }
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // deleted; only plain files at the top level are removed, and subfolders stay.
        File[] files = parentPath.listFiles();
        if (null != files && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (null != file && file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static boolean checkVersion(AppVersionInfoBean remote, boolean isForce) {
        int newVersionCode = remote.getVersionNum();
        if (newVersionCode <= DEFAULT) {
            return false;
        }
        int updateType = remote.getUpdateType();
        // Fixed local version code that the remote number must exceed.
        int oldVersionCode = 119;
        LogUtils.i(TAG, "newVersionCode: " + newVersionCode + ", oldVersionCode" + oldVersionCode);
        if (newVersionCode > oldVersionCode) {
            LogUtils.i(TAG, "新版本号高于旧版号条件通过");
            boolean needNotice;
            // A forced check, or any update type other than 2, is announced at once; type 2 goes
            // through the 24-hour window.
            if (isForce || 2 != updateType) {
                needNotice = true;
                LogUtils.i(TAG, "更新类型为强制更新");
            } else {
                needNotice = weakUpdateNeedNotice();
                LogUtils.i(TAG, "距离上次更新时间大于24小时条件通过");
                if (!needNotice) {
                    int oldVersion = SPUtil.get("new_version", -1);
                    // Example: window still closed, stored 120, remote 121, so 121 is stored and
                    // true returned. With nothing stored (-1) the result is false.
                    if (-1 != oldVersion && newVersionCode > oldVersion) {
                        //在“忽略更新”状态下又出现新的版本
                        LogUtils.i(TAG, "在“忽略更新”状态下又出现新的版本");
                        SPUtil.put("new_version", newVersionCode);
                        return true;
                    }
                }
            }
            if (needNotice) {
                // Recording each announced number is what lets the branch above spot a newer one
                // later.
                SPUtil.put("new_version", newVersionCode);
            }
            return needNotice;
        }
        return false;
    }

    private static boolean weakUpdateNeedNotice() {
        long mLastWeakUpdateTime = SPUtil.get("weak_version", -1L);
        // Zero or a negative value means no time has been recorded, so a notice is due.
        if (mLastWeakUpdateTime <= 0) {
            return true;
        }
        // The stored value is in seconds: stored 1000 and now 87400 give 86400, which meets the
        // limit, and the value is then reset to -1.
        if (System.currentTimeMillis() / 1000 - mLastWeakUpdateTime >= 24 * 60 * 60) {
            SPUtil.put("weak_version", -1L);
            return true;
        }
        return false;
    }
}
