/*
 * Prompts the user to turn on notifications for the app, at most once per calendar day, and opens
 * the system notification settings on confirm. check runs only while notifications are disabled.
 * It reads the last show time stored in SPUtil under TAG, shows the dialog when none is stored or
 * a later day has begun, and then stores the current time. The constructor sets the layout and a
 * confirm callback that builds a settings intent suited to the running API level.
 */
package com.renrivia.game.ui.home.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseFragmentDialog;

import java.util.Calendar;

import org.zalrilor.lib.util.SPUtil;

public class PushPermissionDialog extends BaseFragmentDialog {

    public static final String TAG = "PushPermissionDialog";

    public static void check(Activity context){
        boolean hasPush = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!hasPush) {
            long timeStamp = SPUtil.get(TAG,0L);

            boolean isShowDialog = false;

            // 0 is the default returned when nothing is stored, so the first check with
            // notifications off always shows the dialog.
            if(timeStamp == 0){
                isShowDialog = true;
            } else {
                Calendar calendar = Calendar.getInstance();
                int day1 = calendar.get(Calendar.DAY_OF_YEAR);

                calendar.setTimeInMillis(timeStamp);
                int day2 = calendar.get(Calendar.DAY_OF_YEAR);
                // The same day of year gives no dialog. A smaller current day can only mean a
                // later year, which is checked below. For example, stored day 360 of last year and
                // today's day 5: 5 < 360 and year1 > year2, so the dialog is shown.
                if (day1 > day2){
                    isShowDialog = true;
                } else if (day1 < day2){
                    // The calendar was moved to timeStamp above, so a fresh instance is needed to
                    // read the current year.
                    calendar = Calendar.getInstance();
                    int year1 = calendar.get(Calendar.YEAR);
                    calendar.setTimeInMillis(timeStamp);
                    int year2 = calendar.get(Calendar.YEAR);
                    if (year1 > year2){
                        isShowDialog = true;
                    }
                }
            }
            if (isShowDialog){
                new PushPermissionDialog().show(context);
                // The time is stored only when the dialog is shown, so later checks measure days
                // from the last time it appeared.
                SPUtil.put(TAG,System.currentTimeMillis());
            }
        }
    }

    public PushPermissionDialog() {
        mLayoutId = R.layout.dialog_push_permission;
        mOnCallback = new OnCallback() {
            @Override
            public void onClickConfirm() {
                enterSettingPage();
            }
        };
    }

    private void enterSettingPage() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // VERSION_CODES.O is API 26, so this branch starts at API 27. API 26 and lower use the app
        // details page instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            //高于8.0
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, mContext.getApplicationInfo().uid);

            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);

        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        }
        // startActivity throws when no activity handles the intent. The exception is only printed
        // and the dialog flow goes on.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
