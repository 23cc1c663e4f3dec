/*
 * Launches the system installer for an APK file, optionally expecting a result back, and checks by
 * package name whether apps are installed.
 */
package com.renrivia.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class InstallUtil {

    /**
     * Request code passed to startActivityForResult so the calling Activity can match the
     * installer's result.
     */
    public static final int INSTALL_APK_CODE = 1111;

    public static void installByIntent(Context mContext, String file) {
        installByIntent(mContext, file, false);
    }

    public static void installByIntent(Context mContext, String file, boolean activityHasResult) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(mContext, "com.renrivia.game", new File(file));
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        // A result is requested only when asked for and the context is an Activity; otherwise a
        // plain start is used.
        if (activityHasResult && mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, INSTALL_APK_CODE);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * 检测是否安装了指定的应用
     *
     * @param mActivity     上下文
     * @param package_param 目标应用的包名
     * @return 已安装返回true
     */
    public static boolean checkApkExist(Context mActivity, String package_param) {
        if (TextUtils.isEmpty(package_param)) {
            return false;
        }
        try {
            // The flag also matches packages uninstalled with their data kept; empty names return
            // false early, and an unknown name throws NameNotFoundException, which is mapped to
            // false.
            mActivity.getPackageManager().getApplicationInfo(package_param, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQ(Context mActivity) {
        return checkApkExist(mActivity, "com.tencent.mobileqq") || checkApkExist(mActivity, "com.tencent.mqq");
    }

    public static boolean isWX(Context mActivity) {
        return checkApkExist(mActivity, "com.tencent.mm");
    }

    public static boolean isWeibo(Context mActivity) {
        return checkApkExist(mActivity, "com.sina.weibo");
    }
}
