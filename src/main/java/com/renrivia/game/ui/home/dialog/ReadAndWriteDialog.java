/*
 * Fragment dialog that, on confirm, requests storage and phone-state permissions through
 * XXPermissions, and cannot be closed with the back key. Whatever the outcome, including all, some
 * or none granted, post sets the SHOW_PUSH_DIALOG flag in SPUtil. dismiss also stores home_sp and
 * sets the same flag.
 */
package com.renrivia.game.ui.home.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.blankj.utilcode.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renrivia.game.R;
import com.renrivia.game.comm.AppConstant;
import com.renrivia.game.comm.BaseFragmentDialog;

import java.util.List;

import org.zalrilor.lib.util.SPUtil;

public class ReadAndWriteDialog extends BaseFragmentDialog {

    public static String[] SPLASH_LIST = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE};

    public ReadAndWriteDialog(Activity activity) {

        mLayoutId = R.layout.dialog_read_and_write;
        mOnCallback = new OnCallback() {
            @Override
            public void onClickConfirm() {
                // The activity captured by the constructor is used later, when confirm is clicked,
                // to make the request.
                XXPermissions.with(activity).permission(SPLASH_LIST).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every permission in SPLASH_LIST was granted. Both
                        // branches only log before setting the flag.
                        if (all) {
                            LogUtils.e("全部获取了");
                        } else {
                            LogUtils.e("可能给了一个，或者一个都没给");
                        }
                        post();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        post();
                    }
                });

            }
        };
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Both flags are written on every dismiss, whether or not confirm was clicked.
        SPUtil.put("home_sp", true);
        post();
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key so it cannot close the dialog. Other keys go to
            // BaseFragmentDialog.
            return true;
        }
        return super.onKey(dialog, keyCode, event);
    }

    public void post(){
        SPUtil.put(AppConstant.SHOW_PUSH_DIALOG, true);
    }
}
