/*
 * Keeps a cloud game stream's billing and notification state current while a foreground service
 * runs. Every minute it sends a heartbeat for the current order; a bad state hangs the stream up.
 * A good reply leads, through the cached or newly fetched charge rule, to a balance query. That
 * result drives remaining-time tips, an event-bus stream-info post, the ongoing notification and a
 * low-balance counter that can exit the stream. The StreamBean given to startForegroundService is
 * shared by all these callbacks, and polling starts only when it is non-null.
 */
package com.renrivia.game.ui.game;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.renrivia.game.R;
import com.renrivia.game.bean.ChargeRuleBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.TimeAndCoinBean;
import com.renrivia.game.bean.UserConfigSettingBean;
import com.renrivia.game.event.ChargeRuleChangeEvent;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.CheckStreamApi;
import com.renrivia.game.net.api.GetOrderChargeRuleApi;
import com.renrivia.game.net.api.GetUserAvailableTimeAndCoinApi;
import com.renrivia.game.net.api.GetUserSettingApi;
import com.renrivia.game.ui.game.dialog.GameTipsDialog;
import com.renrivia.game.ui.game.stream.UserActionCheck;
import com.renrivia.game.ui.home.cloudpc.helper.timing.StockTimeCountHelper;
import com.renrivia.game.util.FormatUtil;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.TimeCalculator;

import java.text.MessageFormat;
import java.util.Optional;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.ui.DispatcherActivity;
import org.zalrilor.lib.ui.DispatcherService;
import org.zalrilor.lib.ui.DispatcherServicePresenter;

public class GameServicePresenter extends DispatcherServicePresenter {
    private final String TAG = "GameServicePresenter";
    private String CHANNEL_ID;
    /**
     * Heartbeat period in milliseconds, so a new poll starts every 60 s.
     */
    private final int LOOP_AVAILABLE_TIME = 60 * 1000;
    /**
     * No-arg Handler, so the heartbeat runnables and the delayed hang-up run on the looper of the
     * thread that builds this presenter.
     */
    Handler handler = new Handler();
    StreamBean bean;
    /**
     * Last positive used-unit time from the heartbeat, kept so that a later zero can be seen as a
     * drop from a running count.
     */
    int usedTime;
    /**
     * Bitmask of remaining-time tips not yet shown: bit 5 (0x20) is the 5-minute tip and bit 2
     * (0x04) the 2-minute tip, so 0x24 means both are pending.
     */
    int isTips = 0x24;

    //心跳接口
    Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // The next poll is scheduled as soon as the request is sent, so polling goes on
            // through failed or slow calls.
            new CheckStreamApi(streamTimeListener, bean.getDispatchOrderNo()).doAction();
            handler.postDelayed(this, LOOP_AVAILABLE_TIME);
        }
    };

    public void startForegroundService(Context appContext, StreamBean streamBean) {
        bean = streamBean;
        // Restarts polling for the new order, and both tips are armed again for it.
        startCheckStream();
        isTips = 0x24;
        super.startForegroundService(appContext);

    }

    @Override
    public void onCreate(DispatcherService service) {
        // Set here because registerNotificationChannel and every showNotification build on this
        // id.
        CHANNEL_ID = service.getPackageName() + ".CHANNEL_ID";
        registerNotificationChannel();
        super.onCreate(service);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the foreground notification after the base teardown.
        stopNotification();
    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {

    }


    private void startCheckStream() {
        // Removing first keeps only one self-rescheduling loop alive even when this is called
        // repeatedly; with a null bean the old loop is still cancelled and none starts.
        handler.removeCallbacks(checkRunnable);
        if(bean!=null){
            handler.post(checkRunnable);
        }
    }

    public void stopCheckStream() {
        handler.removeCallbacks(checkRunnable);
        // Clearing the low-balance counters keeps a later session from inheriting strikes toward
        // the forced exit.
        exceptionCheckCount = 0;
        lastAvailable = 0;
    }

    BaseHttpListener<StreamTimeBean> streamTimeListener = new BaseHttpListener<StreamTimeBean>() {
        @Override
        public void onSuccess(StreamTimeBean bean) {
            // Any state other than 1 ends the session: the hang-up runs one second later, and the
            // return skips all billing work for this reply.
            if (bean.getState() != 1) {
                LogUtils.LOGE(TAG, "dispatch heartbeat state error : " + bean.getState());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.LOGE(TAG, "heartbeat-stoporder : " + bean.getState());
                        SwLog.push(SwLog.Site.StreamExit.streamingEndReasonStr(5));
                        StreamManager.getInstance().hangup2ExitStream("订单已结束，连接已断开！",false);
                    }
                }, 1000);
                return;
            }

            //判断是否需要获取计费规则
            handleChargeRule(bean);

            //长时间计时逻辑 状态逻辑
            if (bean.getUseUnitTime() > 0) {
                // Tracks the latest positive count; for example, beats reporting 12 and then 13
                // leave 13 here.
                usedTime = bean.getUseUnitTime();
            } else if (bean.getUseUnitTime() == 0 && usedTime > 0) {
                // A zero after a positive count triggers a user-action check, and because usedTime
                // is not cleared, each later zero beat repeats it. The outer StreamBean is named
                // explicitly because the parameter bean shadows it.
                new UserActionCheck().check(GameServicePresenter.this.bean.getDispatchOrderNo());
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            LogUtils.LOGE(TAG, "dispatch heartbeat error : " + throwable.getMessage());
        }
    };

    /**
     * Filled by the first successful rule request; while it stays null, each heartbeat asks again.
     */
    private ChargeRuleBean chargeRuleBean;

    private void getOrderChargeRule(String orderNo, StreamTimeBean streamTimeBean) {
        new GetOrderChargeRuleApi(new BaseHttpListener<ChargeRuleBean>() {
            @Override
            public void onSuccess(ChargeRuleBean response) {
                // A null body leaves the cache empty, so this beat does no time handling and the
                // next heartbeat requests the rule again.
                if (response != null) {
                    GameServicePresenter.this.chargeRuleBean = response;
                    handleChargeRuleChange();
                    handleAvailableTime(GameServicePresenter.this.chargeRuleBean, streamTimeBean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.LOGE(TAG, "获取计费规则失败 : " + throwable.getMessage());
            }
        }, orderNo).doAction();
    }

    private void handleChargeRule(StreamTimeBean bean) {
        // Without a StreamBean there is no order number to query.
        if (this.bean == null) {
            return;
        }
        if (chargeRuleBean == null) {
            getOrderChargeRule(this.bean.getDispatchOrderNo(), bean);
        } else {
            handleChargeRuleChange();
            handleAvailableTime(chargeRuleBean, bean);
        }
    }

    /**
     * Passed to TimeCalculator so the first announcement can differ from later ones; it turns
     * false only after an event has been posted.
     */
    private boolean isFirstShowChange = true;

    private void handleChargeRuleChange() {
        Optional<String> nextChargeRuleInfo = TimeCalculator.getNextChargeRuleInfo(chargeRuleBean, isFirstShowChange);
        nextChargeRuleInfo.ifPresent(ruleInfo -> {
            try {
                // Field 0 is the rule name, and field 1 is parsed and divided by 100, so "A,1250"
                // gives 12.5 before formatting. A missing field or a bad number is caught, no
                // event is posted and the flag stays set.
                String[] dataArray = ruleInfo.split(",");
                String ruleName = dataArray[0];
                double originPrice = Double.parseDouble(dataArray[1]) / 100;
                String price = FormatUtil.formatDouble(originPrice);
                EventBusManager.postChargeRuleChangeEvent(new ChargeRuleChangeEvent(ruleName, price));
                isFirstShowChange = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void handleAvailableTime(ChargeRuleBean chargeRuleBean, StreamTimeBean streamTimeBean) {
        new GetUserAvailableTimeAndCoinApi(new BaseHttpListener<TimeAndCoinBean>() {
            @Override
            public void onSuccess(TimeAndCoinBean response) {
                // Remaining minutes from the rule and the balance; the raw value is stored as pay
                // time before it is bucketed below.
                int totalTime = TimeCalculator.calculateRemainingTime(chargeRuleBean, response);
                streamTimeBean.setPayTime(totalTime);

                // Buckets the value so tips fire at two levels only: 3 to 5 becomes 5, and
                // anything up to 2, including zero or negative, becomes 2. Values above 5 are left
                // unchanged.
                if (totalTime > 2 && totalTime <= 5) {
                    totalTime = 5;
                }
                if (totalTime <= 2) {
                    totalTime = 2;
                }
                //提示余量提示
                if (isTips != 0 && (totalTime == 5 || totalTime == 2) && !StockTimeCountHelper.getInstance().isInPackageTime() && !bean.isUseFreeServer()) {
                    // Each tip bit is cleared when its tip fires, so each tip fires once. Starting
                    // from 0x24, a value of 5 clears 0x20 and leaves 0x04; a later 2 clears it to
                    // 0, and the isTips != 0 check then blocks all tips.
                    if ((isTips & (1 << totalTime)) != 0) {
                        isTips = isTips & ~(1 << totalTime);
                        showRemainTimeTip(totalTime);
                    }
                }
                //5分钟提示已显示过且时长恢复到5以上时，重置提示标记
                if ((isTips & 0x20) == 0 && totalTime > 5) {
                    isTips = 0x24;
                }

                int coinPrice = TimeCalculator.getCurrentHourPrice(chargeRuleBean);
                streamTimeBean.setCoinPrice(coinPrice);
                streamTimeBean.setIsCoinOnly(chargeRuleBean.getCoinOnly());
                // Subscribers see the bucketed value as total time, while the unbucketed value
                // stays in pay time.
                streamTimeBean.setTotalTime(totalTime);
                streamTimeBean.setRemainTime(response.getAvailableTime());
                streamTimeBean.setRemainCoin(response.getAvailableCoin());
                EventBusManager.postStreamInfo(streamTimeBean);

                //更新通知栏信息
                showNotification(streamTimeBean);
                //检测账户剩余时长和余额，发现异常，断开推流
                checkExceptionState(chargeRuleBean, response);

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.LOGE(TAG, "获取用户可用时长和剩余云币失败 : " + throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }).doAction();
    }

    private void showRemainTimeTip(int totalTime) {
        new GetUserSettingApi(new BaseHttpListener<UserConfigSettingBean>() {
            @Override
            public void onSuccess(UserConfigSettingBean response) {
                if(response!=null){
                    // The dialog appears only when the setting equals 1 and the current activity
                    // is an AppCompatActivity, which supplies the fragment manager. In every other
                    // case the tip bit is still spent.
                    boolean tip = response.getDurationPopupReminder()==1;
                    Activity curActivity = Zalrilor.currentActivity();
                    if(tip && curActivity instanceof AppCompatActivity){
                        // Reads the cached rule and counts as not coin-only when no rule is
                        // cached.
                        boolean isCoinOnly = chargeRuleBean!=null && chargeRuleBean.getCoinOnly()==1;
                        new GameTipsDialog(totalTime, isCoinOnly).show(((AppCompatActivity) curActivity).getSupportFragmentManager(),"");
                    }
                }
            }
        }).doAction();

    }

    /**
     * Number of consecutive low-balance heartbeats at an unchanged coin balance.
     */
    private int exceptionCheckCount = 0;
    /**
     * Coin balance recorded at the last strike; any change from it counts as spending and clears
     * the count.
     */
    private int lastAvailable = 0;

    private void checkNoAgeLimit() {
    }

    //检测账户剩余时长和余额，发现异常账户不足连接断开
    private void checkExceptionState(ChargeRuleBean chargeRuleBean, TimeAndCoinBean response) {
        boolean isCoinOnly = chargeRuleBean.getCoinOnly()==1;
        // Checked before this reply is read, so the exit comes one heartbeat after the ninth
        // strike. If coins stay at 30 in coin-only mode, the first reply sets the count to 1 and
        // the tenth closes the stream, about ten minutes when every poll succeeds.
        if (exceptionCheckCount >= 9) {
            exceptionCheckCount = 0;
            lastAvailable = 0;
            closeStream();
            return;
        }
        int currentAvailable = response.getAvailableCoin();
        int availableTime = response.getAvailableTime();
        // A balance above 50 always differs from the recorded value, which is 0 or at most 50, so
        // it clears the count.
        if (lastAvailable != currentAvailable) {
            // 余额有变化，意味着有消费，初始化
            exceptionCheckCount = 0;
        }
        if (isCoinOnly) {
            // 大于50，正常显示   小于50检测是否异常
            if (currentAvailable <= 50) {
                exceptionCheckCount++;
                lastAvailable = currentAvailable;
            }
        }else {
            // When the rule is not coin-only, a strike needs both no time left and 50 coins or
            // fewer.
            if(availableTime<=0&&currentAvailable<=50){
                exceptionCheckCount++;
                lastAvailable = currentAvailable;
            }
        }
    }

    private void closeStream(){
        StreamManager.getInstance().exit();
    }



    //==================================foreground service
    private final int NOTIFICATION_ID = 111;

    private void showNotification(StreamTimeBean streamBean) {
        String notificationTitle = "云电脑后台挂机中...";
        String notificationMessage = "云电脑后台挂机中...";
        if (bean != null) {
            // The title is the server info and the text is the used-unit time in minutes; the
            // placeholder strings stay only when no StreamBean is set.
            notificationTitle = bean.getServerInfo();
            if (streamBean != null) {
                notificationMessage = MessageFormat.format("运行时长：{0} 分钟", streamBean.getUseUnitTime());
            }
        }
        Intent notificationIntent = new Intent(service, DispatcherActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID);
        builder.setContentIntent(PendingIntent.getActivity(service, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationTitle)
                .setContentText(notificationMessage)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVibrate(new long[]{0})
                .setOngoing(true);
        // Called on every update with the same id, so the one ongoing notification is replaced in
        // place rather than stacked.
        service.startForeground(NOTIFICATION_ID, builder.build());
    }

    private void registerNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when absent, because an app cannot change a channel's importance or
            // vibration once the channel exists.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "GameService", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }


    private void stopNotification() {
        if (service != null) {
            // Passing true also removes the notification posted by showNotification.
            service.stopForeground(true);
        }
    }


}
