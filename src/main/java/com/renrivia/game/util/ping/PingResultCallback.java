package com.renrivia.game.util.ping;

public interface PingResultCallback {
    /**
     * 在Runnable里调用
     *
     * @param ip   ip
     * @param ping ping value
     */
    void pingResult(String ip, String ping);
}
