/*
 * Notified once a ping round ends, with the dispatcher's flag.
 */
package com.renrivia.game.util.ping;

public interface PingFinishCallback {
    /**
     * 完成Ping任务
     */
    void finishPing(int flag);

}
