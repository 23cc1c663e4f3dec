package com.renrivia.game.ui.view.floatball.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.util.LogUtils;

/**
 * Checks and requests the "display over other apps" permission the floating balls need.
 */
public class FloatPermissionManager {
    private static final String TAG = "FloatPermissionManager";

    private PermissionDialogClickCallback mDialogClickCallback;

    public boolean checkPermission(Context context) {
        if (context == null) {
            return false;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * Same check; the callback is kept and told the choice made in the dialog of a later
     * applyPermission.
     */
    public boolean checkPermission(Activity activity, PermissionDialogClickCallback callback) {
        mDialogClickCallback = callback;
        return checkPermission(activity);
    }

    public void applyPermission(Activity activity) {
        applyPermission(activity, true);
    }

    /**
     * @param showDialog true asks first in a dialog; false opens the system settings page at once
     */
    public void applyPermission(Activity activity, boolean showDialog) {
        if (activity == null || activity.isFinishing() || checkPermission(activity)) {
            return;
        }
        if (!showDialog) {
            openSetting(activity);
            return;
        }
        new BaseFragmentDialog()
                .setTitle("开启悬浮窗权限")
                .setContent("排队和游戏悬浮球需要悬浮窗权限，是否前往设置开启？")
                .setCancelButton("取消")
                .setConfirmButton("去开启")
                .setOnCallback(new BaseFragmentDialog.OnCallback() {
                    @Override
                    public void onClickCancel() {
                        if (mDialogClickCallback != null) {
                            mDialogClickCallback.clickDialog(true);
                        }
                    }

                    @Override
                    public void onClickConfirm() {
                        if (mDialogClickCallback != null) {
                            mDialogClickCallback.clickDialog(false);
                        }
                        openSetting(activity);
                    }
                }).show(activity);
    }

    private void openSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Some systems have no such page; the app details page is the fallback.
            LogUtils.LOGE(TAG, "openSetting: " + e.getMessage());
            try {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())));
            } catch (Exception ignore) {
            }
        }
    }
}
