/*
 * Gathers streaming statistics in static fields and reports them through SwLog on a timer. It also
 * counts skipped frames and shows a toast when the connection looks unstable. onCreate() posts
 * three self-repeating runnables on one Handler, and onDestroy() removes them; two of them read
 * and reset the skip counters that onSkipFrame() increments. pushStreamInfo formats StreamInfo's
 * fields into two dash-joined records and sends them at most once per 60 seconds.
 */
package com.renrivia.game.manager;

import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.renrivia.game.bean.TestInfo;
import com.renrivia.game.util.ToastUtil;

import java.text.MessageFormat;
import java.util.Calendar;

import org.zalrilor.lib.util.DensityUtil;

public class LogManager {
    boolean isUserActivityOne;
    boolean isUserActivityTwo;
    /**
     * Starts at construction time; afterwards each checkAndPushUserActivity call replaces it.
     */
    long lastUserActivityTime = System.currentTimeMillis();

    int skipFrameTime;
    public static boolean isBitrateGradeChange;
    int skipFrameTipsTime;

    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, because the
     * instance is built in a static initializer; that thread must have a Looper.
     */
    Handler handler = new Handler();

    private static LogManager instance = new LogManager();

    public static LogManager getInstance() {
        return instance;
    }

    public void onCreate() {
        // Each runnable re-posts itself, so one post starts a chain that runs until onDestroy;
        // removeCallbacks clears every pending post of a runnable, so even duplicate chains stop.
        handler.post(logRunnable);
        handler.post(frameRunnable);
        handler.post(tipsRunnable);
    }

    public void onDestroy() {
        handler.removeCallbacks(logRunnable);
        handler.removeCallbacks(frameRunnable);
        handler.removeCallbacks(tipsRunnable);
    }


    public void checkAndPushUserActivity() {
        // The first call only sets the first flag. A later call sets the second flag when the
        // current day of year is greater than that of the previous call: day 40 then day 41 sets
        // it. Day 365 then day 1 does not, because 1 > 365 is false.
        if (!isUserActivityOne) {
            isUserActivityOne = true;
        } else {
            if (!isUserActivityTwo) {
                Calendar calendar = Calendar.getInstance();
                int now = calendar.get(Calendar.DAY_OF_YEAR);
                calendar.setTimeInMillis(lastUserActivityTime);
                int last = calendar.get(Calendar.DAY_OF_YEAR);
                if (now > last) {
                    isUserActivityTwo = true;
                }
            }
        }
        lastUserActivityTime = System.currentTimeMillis();
    }

    public void onSkipFrame() {
        // The two counters are reset on different schedules: every second and every 5 seconds.
        skipFrameTime++;
        skipFrameTipsTime++;
    }

//    rtt 平均延迟
//    total 网络波动
//    speed 上下行服务器之间的解码速率
//    fps_render 每秒渲染的帧数
//    fps_recieve 每秒接收到的帧数
//    decode_max 最大解码时延
//    decode_min 最小解码时延
//    decode_avg 平均解码时延
//    net_max 最大网络时延
//    net_min 最小网络时延
//    net_avg 平均网络时延
    public static class StreamInfo {
        public static int user_game_time;
        public static long rtt;
        public static long total;
        public static long speed;
        public static long fps_render;
        public static long fps_recieve;
        public static long decode_avg;
        public static long decode_min;
        public static long decode_max;
        public static long net_avg;
        public static long net_min;
        public static long net_max;
        public static long lossPackage;
        public static String network_type = "";
        //设定码率
        public static long setSpeed;

        /**
         * Copies only the traffic, speed, fps, decode and net figures; rtt, lossPackage,
         * network_type and user_game_time are left to other writers. testInfo and its fps, decode
         * and net parts must be non-null.
         */
        public static void setTestInfo(TestInfo testInfo) {
            total = testInfo.total;
            speed = testInfo.speed;
            fps_render = testInfo.fps.render;
            fps_recieve = testInfo.fps.receive;
            decode_avg = testInfo.decode.avg;
            decode_min = testInfo.decode.min;
            decode_max = testInfo.decode.max;
            net_avg = testInfo.net.avg;
            net_min = testInfo.net.min;
            net_max = testInfo.net.max;
        }

        public static void setSpeed(int speedLevel) {
            // Maps levels 0 to 9 to a value in units of 1024; for example, level 2 gives 1024 *
            // 1024 = 1,048,576. Any other level leaves the previous setSpeed unchanged.
            switch (speedLevel) {
                case 0:
                    setSpeed = 256 * 1024;
                    break;
                case 1:
                    setSpeed = 512 * 1024;
                    break;
                case 2:
                    setSpeed = 1024 * 1024;
                    break;
                case 3:
                    setSpeed = 2048 * 1024;
                    break;
                case 4:
                    setSpeed = 3072 * 1024;
                    break;
                case 5:
                    setSpeed = 5120 * 1024;
                    break;
                case 6:
                    setSpeed = 6144 * 1024;
                    break;
                case 7:
                    setSpeed = 7168 * 1024;
                    break;
                case 8:
                    setSpeed = 10240 * 1024;
                    break;
                case 9:
                    setSpeed = 12288 * 1024;
                    break;
            }
        }
    }


    Runnable logRunnable = new Runnable() {

        int delay = 60 * 1000;

        @Override
        public void run() {
            // The common push shares the 60-second throttle with skip-frame pushes, so a
            // skip_frame_5 push resets the clock and this tick may be dropped.
            pushStreamInfo(SwLog.Site.StreamInfo.common);
            handler.postDelayed(this, delay);
        }

    };

    Runnable frameRunnable = new Runnable() {
        int delay = 1000;

        @Override
        public void run() {
            // Five or more skipped frames within the last second trigger a push, which the
            // throttle can still drop.
            if (skipFrameTime >= 5) {
                pushStreamInfo(SwLog.Site.StreamInfo.skip_frame_5);
            }
            // Reset on every tick, so the count covers only the last second.
            skipFrameTime = 0;
            handler.postDelayed(this, delay);
        }
    };

    Runnable tipsRunnable = new Runnable() {
        int delay = 1000 * 5;

        @Override
        public void run() {
            // Twenty or more skips in 5 seconds, together with the bitrate-grade flag, show a
            // toast at the top, 20 dp down.
            if (skipFrameTipsTime >= 20 && isBitrateGradeChange) {
                ToastUtil.show("与云电脑连接不稳定", Gravity.TOP, 0, DensityUtil.dp2px(20), Toast.LENGTH_LONG);
            }
            skipFrameTipsTime = 0;
            handler.postDelayed(this, delay);
        }
    };

    /**
     * Starts at 0, so the first push after launch is never throttled.
     */
    static long lastPushStreamLogTime;

    public void pushStreamInfo(int site) {
        long currentTime = System.currentTimeMillis();
        // The gap must be strictly more than 60,000 ms since the last accepted push.
        if (currentTime - lastPushStreamLogTime > 60 * 1000) {
            lastPushStreamLogTime = currentTime;
            // MessageFormat formats numbers with the locale's grouping, so in an English locale a
            // setSpeed of 1048576 appears as "1,048,576" inside the dash-joined record.
            SwLog.push(SwLog.Site.StreamInfo.net(MessageFormat.format("{0}-{1}-{2}-{3}-{4}-{5}-{6}-{7}-{8}-{9}-{10}-{11}-{12}-{13}",
                    StreamInfo.user_game_time, StreamInfo.rtt, StreamInfo.total, StreamInfo.speed, StreamInfo.fps_render, StreamInfo.fps_recieve, StreamInfo.decode_avg, StreamInfo.decode_min,
                    StreamInfo.decode_max, StreamInfo.net_avg, StreamInfo.net_min, StreamInfo.net_max, StreamInfo.network_type, StreamInfo.setSpeed), site));
            // The lite record carries network type, speed, packet loss and rtt, in that order.
            SwLog.push(SwLog.Site.StreamInfoLite.net(MessageFormat.format("{0}-{1}-{2}-{3}", StreamInfo.network_type, StreamInfo.speed, StreamInfo.lossPackage, StreamInfo.rtt), site));
        }
    }
}
