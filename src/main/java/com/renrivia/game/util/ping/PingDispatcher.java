/*
 * Runs one round of latency tests over the monitor IPs of a node list. runPing submits one
 * PingRunnable per distinct IP; each worker calls pingResult, which wraps the value and posts it
 * to InnerHandler. The handler caches results by IP, forwards each to loopDataForPing, and
 * finishes the round once every listed IP has a result. The volatile mTestFinish flag, shared by
 * the workers and the handler, drops results that arrive after the round stops, and
 * setExecutorService must be called before runPing.
 */
package com.renrivia.game.util.ping;

import android.os.Handler;
import android.os.Message;

import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 分发ping代理类
 */
public class PingDispatcher implements PingResultCallback {
    public static final int PING_TEST = 1024 * 100;

    private PingDispatcher() {

    }

    public static final int DISPATCHER_WHAT = 100;
    public static final int DISPATCHER_FINISH_WHAT = 200;
    private PingFinishCallback mFinishCallback;
    private NodePingResultCallback mResultCallback;

    private List<String> mPingIps = new ArrayList<>();
    /**
     * 线程池
     */
    private ExecutorService executorService;
    private Map<String, PingResult> mCachePing;
    private InnerHandler mDispatch;
    private volatile boolean mHaveInit = false;
    /**
     * True whenever no round is running: at start, and after finishTest, shortDown or onDestroy;
     * runPing sets it to false only once it has IPs to test.
     */
    public volatile boolean mTestFinish = true;
    /**
     * 完成回调时传回的标识
     */
    private int mFlag;

    //实例化入口
    public static PingDispatcher getInstance() {
        // Each call builds a fresh dispatcher, so no state is shared between callers.
        return new PingDispatcher();
    }

    //设置数据回调接口
    public void setCallback(NodePingResultCallback callback) {
        mResultCallback = callback;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public void setFinishCallback(PingFinishCallback callback) {
        mFinishCallback = callback;
    }

    public void setFlag(int flag) {
        this.mFlag = flag;
    }

    public boolean isTestFinish() {
        return mTestFinish;
    }

    public boolean haveIpData() {
        return mPingIps != null && mPingIps.size() > 0;
    }

    /**
     * Adds the IP to the tested list if it is absent, and returns its cached result from the
     * current or last round, or null when none has arrived yet.
     */
    public PingResult addIp(String ip) {
        if (!mPingIps.contains(ip)) {
            mPingIps.add(ip);
        }
        if (mCachePing != null && mCachePing.containsKey(ip)) {
            return mCachePing.get(ip);
        }
        return null;
    }

    public void runPing(List<NodeBean> hostBeans) {
        // The handler binds to the calling thread's Looper, so that thread receives all result and
        // finish callbacks.
        mDispatch = new InnerHandler();

        // 没有数据或线程池不可用时直接结束
        if (hostBeans == null || hostBeans.size() <= 0 || executorService == null ||
                executorService.isShutdown()) {
            // With nothing to test, the round still finishes at once, so callers get finishPing
            // and pingFinish with the current flag.
            finishTest();
            return;
        }

        mTestFinish = false;

        //cache ping result.
        if (mCachePing != null) {
            mCachePing.clear();
        } else {
            mCachePing = new HashMap<>(mPingIps.size());
        }

        //ip
        mPingIps.clear();
        // Nodes that share a monitor IP are pinged once; for example, three nodes on two IPs start
        // two runnables, and the round ends after two distinct results.
        for (NodeBean host : hostBeans) {
            if (!mPingIps.contains(host.getMonitorIp())) {
                mPingIps.add(host.getMonitorIp());
            }
        }

        LogUtils.LOGI("PingDispatcher", "PingDispatcher.runPing." + mPingIps.size());

        for (int i = 0; i < mPingIps.size(); i++) {
            String aIp = mPingIps.get(i);
            PingRunnable r = new PingRunnable(aIp);
            r.setCallback(this);
            r.execute(executorService);
        }
    }

    //ping finish
    private void invokeFinishPing() {
        if (mFinishCallback != null) {
            mFinishCallback.finishPing(mFlag);
        }
        if (mResultCallback != null) {
            mResultCallback.pingFinish(mFlag);

            // delay
            mDispatch.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            mResultCallback.pingFinishDelay(mFlag);
                        }
                    }, 300
            );
        }
    }

    //分发ping测试结果
    @Override
    public void pingResult(String ip, String ping) {
        //Ping testing has finished. but data comes.
        if (mTestFinish) {
            return;
        }
        PingResult result = new PingResult(ip, ping);
        Message msg = Message.obtain();
        msg.obj = result;
        mDispatch.sendMessage(msg);
    }

    //结束测试
    private void finishTest() {
        mHaveInit = true;
        mTestFinish = true;
        invokeFinishPing();
    }

    public void shortDown() {
        // Stops the round without any finish callbacks; later results and queued messages are
        // dropped by the mTestFinish checks.
        mTestFinish = true;
    }

    //on destory
    public void onDestroy() {
        if (mDispatch != null) {
            mDispatch.removeMessages(DISPATCHER_WHAT);
            mDispatch.removeCallbacksAndMessages(null);
        }
        // list
        mPingIps.clear();
        // cache data
        if (mCachePing != null) {
            mCachePing.clear();
        }
        // callback.
        mFinishCallback = null;
        mResultCallback = null;
        //init
        mHaveInit = false;
        mTestFinish = true;
        // handler
        mDispatch = null;
    }

    /**
     * 负责分发ping返回的数据，
     * 所有节点Ping完成后调用回调的finishPing()方法
     */
    public class InnerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            //防止创建ping线程过多时，UI销毁，
            //ping时间过久，mTestFinish初始化设定false，

            //什么时候才能设置为true
            //1.在活动销毁的时候
            //2.当数据为空时
            //3.所有数据测试后
            if (mTestFinish) {
                return;
            }

            if (msg.obj instanceof PingResult) {
                //循环数据回调
                PingResult ping = (PingResult) msg.obj;
                mCachePing.put(ping.getIp(), ping);
                if (mResultCallback != null) {
                    mResultCallback.loopDataForPing(ping, false);
                }

                // The cache is keyed by IP, so a repeated result replaces its entry; equality
                // therefore means every listed IP has reported, either with a latency or with the
                // fallback value.
                if (mCachePing.size() == mPingIps.size()) {
                    //finish test ping time.
                    finishTest();
                }
            }
        }
    }
}
