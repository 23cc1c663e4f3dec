/*
 * Sends stream control messages through the SDK: each public method builds a StreamMessageBean
 * from that class's matching factory, and doSend turns it into JSON with one shared Gson and
 * passes the bytes to the SwManager singleton.
 */
package com.renrivia.game.ui.game.stream;

import com.google.gson.Gson;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamMessageBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.dorvavik.sdk.SwManager;

public class StreamNotifyManager {
    /**
     * One Gson is reused for every send, since Gson instances are thread-safe.
     */
    private static Gson gson = new Gson();

    public static void startMenu() {

        doSend(StreamMessageBean.getStartMenuBean());
    }

    public static void copy2Cloud(String value) {

        doSend(StreamMessageBean.getCopy2CloudBean(value));
    }

    public static void sendBusinessToken(StreamBean streamBean) {

        doSend(StreamMessageBean.getBusinessToken(streamBean));
    }

    public static void sendStreamTime(StreamTimeBean streamTimeBean) {

        doSend(StreamMessageBean.getStreamTimeBean(streamTimeBean));
    }

    public static void sendCheckSuccessed() {
        doSend(StreamMessageBean.getCheckSuccessed());
    }

    // 修改码率模式，固定或自动
    public static void sendAutoBitrate(boolean isAutoBitrate, int bitrate) {
        doSend(StreamMessageBean.getAutoBitrate(isAutoBitrate, bitrate));
    }

    private static void doSend(StreamMessageBean msg) {
        String json = gson.toJson(msg);
        // getBytes() with no argument encodes using the platform default charset.
        SwManager.getInstance().sendData(json.getBytes());
    }
}
