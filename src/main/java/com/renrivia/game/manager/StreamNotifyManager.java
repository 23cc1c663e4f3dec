/*
 * Stateless static helpers that serialise outgoing messages to JSON with GsonUtils and pass the
 * bytes to SwManager.sendData. Most build a StreamMessageBean through one of its factory methods
 * and go through doSend. The game-start request, game-ready reply and menu info use their own bean
 * types, while send and sendFromH5 forward strings as given. Nothing here waits for or handles a
 * reply.
 */
package com.renrivia.game.manager;

import com.blankj.utilcode.util.GsonUtils;
import com.renrivia.game.bean.GameStreamMessageBean;
import com.renrivia.game.bean.GameStreamRespMessageBean;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.HostGameMemuBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamMessageBean;
import com.renrivia.game.util.LogUtils;
import com.dorvavik.sdk.SwManager;

public class StreamNotifyManager {

    private static final String TAG = "StreamNotifyManager";

    public static void startMenu() {
        StreamMessageBean startMenuBean = StreamMessageBean.getStartMenuBean();
        doSend(startMenuBean);
    }

    public static void copy2Cloud(String content) {
        StreamMessageBean copy2CloudBean = StreamMessageBean.getCopy2CloudBean(content);
        doSend(copy2CloudBean);
    }

    public static void sendBusinessToken(StreamBean streamBean) {
        StreamMessageBean switchBusinessToken = StreamMessageBean.getBusinessToken(streamBean);
        doSend(switchBusinessToken);
    }

    /**
     * The speed is recorded in LogManager.StreamInfo only when auto bitrate is on; switching it
     * off sends the message but leaves the recorded speed unchanged.
     */
    public static void sendAutoBitrate(boolean isAutoBitrate, int speed) {
        StreamMessageBean autoBitrate = StreamMessageBean.getAutoBitrate(isAutoBitrate, speed);
        doSend(autoBitrate);
        if(isAutoBitrate){
            LogManager.StreamInfo.setSpeed(speed);
        }
    }

    public static void sendDpiSetting(int dpi) {
        LogUtils.i(TAG,"sendDpiSetting.doSend ->" + dpi);
        StreamMessageBean autoBitrate = StreamMessageBean.getDpiSettingBean(dpi);
        doSend(autoBitrate);
    }

    public static void sendCpcInputPosition() {
        StreamMessageBean autoBitrate = StreamMessageBean.getCpcInputPosition();
        doSend(autoBitrate);
    }

    public static void sendMachineNameReq() {
        StreamMessageBean autoBitrate = StreamMessageBean.getMachineName();
        doSend(autoBitrate);
    }

    public static void sendIsOriginTouch(boolean originTouch) {
        StreamMessageBean autoBitrate = StreamMessageBean.getIsOriginTouchBean(originTouch);
        doSend(autoBitrate);
    }
    
    public static void sendGetRunningGame() {
        StreamMessageBean autoBitrate = StreamMessageBean.getRunningGame();
        doSend(autoBitrate);
    }

    /**
     * Only json.getData() goes into the message, and a null argument throws before anything is
     * sent.
     */
    public static void sendStartGameBean(GameToPcBean json) {
        StreamMessageBean randomGame = StreamMessageBean.getStartGameBean(json.getData());
        doSend(randomGame);
    }

    /**
     * Sent directly rather than through doSend because the payload is a GameStreamMessageBean, not
     * a StreamMessageBean.
     */
    public static void requestStartGameBean(int gameID,int hostGameID) {
        String json = GsonUtils.getGson().toJson(GameStreamMessageBean.getStartGameBean(gameID,hostGameID));
        LogUtils.LOGI(TAG,"1111111requestStartGameBean.doSend ->" + json);
        SwManager.getInstance().sendData(json.getBytes());
    }

    public static void respondStartGameBean(String gameID) {
        String json = GsonUtils.getGson().toJson(GameStreamRespMessageBean.respondGameReadyBean(gameID));
        LogUtils.LOGI(TAG,"respondStartGameBean.doSend ->" + json);
        SwManager.getInstance().sendData(json.getBytes());
    }

    /**
     * The string is sent unchanged; String.getBytes() uses the platform default charset, which is
     * UTF-8 on Android.
     */
    public static void send(String s){
        LogUtils.LOGI("cc.wang","send to data channel.doSend:" +s);
        SwManager.getInstance().sendData(s.getBytes());
    }

    /**
     * Shared path for StreamMessageBean messages: serialise, log, then send the bytes.
     */
    private static void doSend(StreamMessageBean streamMessageBean) {
        String json = GsonUtils.getGson().toJson(streamMessageBean);
        LogUtils.LOGI("cc.wang", "StreamNotifyManager.doSend." + json);
        SwManager.getInstance().sendData(json.getBytes());
    }

    public static void sendGameMemuInfo(HostGameMemuBean streamMessageBean) {
        String json = GsonUtils.getGson().toJson(streamMessageBean);
        LogUtils.LOGI("mxb", "sendGameMemuInfo.doSend." + json);
        SwManager.getInstance().sendData(json.getBytes());
    }

    public static void sendFromH5(String message){
        LogUtils.LOGI("mxb", "sendFromH5.doSend:" + message);
        SwManager.getInstance().sendData(message.getBytes());
    }

}
