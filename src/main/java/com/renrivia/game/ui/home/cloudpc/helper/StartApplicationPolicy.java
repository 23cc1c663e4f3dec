/*
 * Tells the user that the cloud-PC queue wait is over. If notifications are allowed, it posts one
 * that opens DispatcherActivity; otherwise it shows a floating window. launch builds a policy and
 * runs it at once, and sendNotification makes sure the channel exists before posting.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.view.floatball.controller.WaitingFloatBallController;

import org.zalrilor.lib.ui.DispatcherActivity;

public class StartApplicationPolicy {

    public static final String CHANNEL_ID = "renrivia";
    public static final String CHANNEL_NAME = "renrivia_notification";

    public static StartApplicationPolicy launch(StreamRequestHelper stream) {
        StartApplicationPolicy startApplicationPolicy = new StartApplicationPolicy();
        startApplicationPolicy.launchApplication(stream);
        return startApplicationPolicy;
    }

    /**
     * Does nothing when stream or its context is null. If the notification is posted, it returns
     * early. Otherwise the float window is shown and given "running" only when it is not already
     * visible, so a second call does not reshow it.
     */
    private void launchApplication(StreamRequestHelper stream) {
        if (stream != null && stream.getContext() != null) {
            boolean sendNotification = sendNotification(stream.getContext());
            if (sendNotification)
                return;

            WaitingFloatBallController floatWindow = stream.createFloatWindow();
            if (floatWindow != null && !floatWindow.isShow()) {
                floatWindow.show();
                floatWindow.setMainData("running");
            }
        }
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP delivers the intent to an existing DispatcherActivity and
     * clears activities above it, instead of stacking a new copy. The HomePresenter FOREGROUND
     * extras travel with it.
     */
    private Intent getHomePageIntent(Context context) {
        Intent action = new Intent(context, DispatcherActivity.class);
        action.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        action.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        action.putExtra(HomePresenter.FOREGROUND_DATA, true);
        action.putExtra(HomePresenter.FOREGROUND, HomePresenter.FOREGROUND);
        return action;
    }

    private boolean sendNotification(Context context) {
        //判断是否开启了通知权限
        boolean isNotifyEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!isNotifyEnabled)
            return false;   //退而求其次采用悬浮窗的方式进行启动

        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel(notifyManager);

        // The same id is used as the request code and the notification id. A repeat call replaces
        // the earlier notification, and FLAG_UPDATE_CURRENT refreshes the existing pending
        // intent's extras instead of making a second one.
        int pushId = 1;
        PendingIntent pending = PendingIntent.getActivity(context, pushId, getHomePageIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel removes the notification once it is tapped, and the content intent opens the
        // home page intent built above.
        Notification builderNotify = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setTicker("\u72b6\u6001\u680f\u6807\u9898")
                .setContentTitle("\u6392\u961f\u6210\u529f")
                .setContentText("\u5df2\u7ecf\u6392\u5230\u961f\u4e86\u54e6\uff01\u70b9\u51fb\u542f\u52a8\u4e91\u7535\u8111")
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build();

        notifyManager.notify(pushId, builderNotify);
        return true;
    }

    private void createNotificationChannel(NotificationManager notifyManager) {

        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel is left unchanged. The settings below apply only when the
            // channel is first created, since the system keeps a channel's settings after that.
            NotificationChannel notificationChannel = notifyManager.getNotificationChannel(CHANNEL_ID);
            if (notificationChannel != null)
                return;

            notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true); //是否开启通知灯光
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.RED); //灯光颜色
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); //锁屏时的可见性
            notificationChannel.setBypassDnd(true);  //是否会绕过免打扰模式

            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400});
            notificationChannel.setDescription("\u63a5\u6536\u5e94\u7528\u91cd\u8981\u901a\u77e5");  //描述
            //最后在notificationmanager中创建该channel
            notifyManager.createNotificationChannel(notificationChannel);
        }
    }
}
