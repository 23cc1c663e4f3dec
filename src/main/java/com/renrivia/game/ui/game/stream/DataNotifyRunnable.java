/*
 * Decodes one data-channel message from the stream host, given as GBK bytes holding JSON, and acts
 * on it by its type. A running_games message is turned into a list of games, filtered against
 * recommended keyboard plans through an HTTP request, stored in MatchGameManager and announced on
 * the event bus. Any other message is parsed as a StreamNotifyBean, answered first if it is a
 * query-info request, forwarded to WebStreamManager, and then sent to one branch: v4 readiness
 * goes to the Callback, while exit and hangup, bitrate, remote login, menu info, caret position,
 * machine name and game start or exit go to the managers. Every exception is caught and printed,
 * so a malformed message is dropped.
 */
package com.renrivia.game.ui.game.stream;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrivia.game.bean.HostGameMemuBean;
import com.renrivia.game.bean.MatchGameBean;
import com.renrivia.game.bean.RecUserKeyboardBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamGameNotifyBean;
import com.renrivia.game.bean.StreamMessageBean;
import com.renrivia.game.bean.StreamNotifyBean;
import com.renrivia.game.bean.event.CpcInputPositionEvent;
import com.renrivia.game.bean.event.MachineNameEvent;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.LogManager;
import com.renrivia.game.manager.MatchGameManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.list.GetPlatformKeyboardListApi;
import com.renrivia.game.ui.game.keyboard.view.PopupStreamCommend;
import com.renrivia.game.ui.game.keyboard.view.ShowRemoteLoginPopupWindow;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.util.DisplayUtil;
import com.renrivia.game.util.HIDUtil;
import com.renrivia.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.ToastUtil;

public class DataNotifyRunnable implements Runnable {
    private final String TAG = "DataNotifyRunnable";

    /**
     * Raw payload. It is decoded twice in run, once for parsing and once for forwarding.
     */
    byte[] bytes;
    StreamBean bean;
    /**
     * Local city code. It is compared against the remote-login city and parsed as the integer
     * city_id for menu info, so it must be numeric when it is not empty.
     */
    String mCityCode;
    private Callback callback;

    /**
     * When true, start-game popups are skipped and the optimized menu bar type 3 is never chosen.
     */
    private boolean isGameModel;

    public DataNotifyRunnable(byte[] data, StreamBean bean, String cityCode, boolean isGameModel, Callback callback) {
        bytes = data;
        this.bean = bean;
        this.isGameModel = isGameModel;
        this.callback = callback;
        this.mCityCode = cityCode;
    }

    @Override
    public void run() {
        String notifyMessage;
        JSONObject json;
        Activity topActivity;
        boolean shouldHide;
        try {

            StreamNotifyBean notifyBean;
            // Decoding with "gbk" can throw UnsupportedEncodingException, which the outer catch
            // swallows.
            notifyMessage = new String(bytes, "gbk");
            Log.i(TAG, "1111111notifyType:" + notifyMessage);
            json = new JSONObject(notifyMessage);
            // running_games returns before StreamNotifyBean parsing, so this type is never
            // forwarded to WebStreamManager or answered as a query.
            if (json.has("type") && json.getString("type").equals("running_games")) {
                StreamGameNotifyBean runningGameBean = new Gson().fromJson(notifyMessage, StreamGameNotifyBean.class);
                // A missing data array makes getData() null and throws here, which ends handling
                // in the outer catch.
                Log.d(TAG, "StreamGameNotifyBean: " + runningGameBean.getData().size());
                List<MatchGameBean> list = new ArrayList<>();
                for (StreamGameNotifyBean.DataInfo dataInfo : runningGameBean.getData()) {
                    list.add(new MatchGameBean(dataInfo.getGameId(), dataInfo.getPicUrl()));
                }
                filterRunningGamesByRecommendPlan(list);
                return;
            } else {
                notifyBean = new Gson().fromJson(notifyMessage, StreamNotifyBean.class);
            }
            // The query reply is sent before any other dispatch, and the same message still
            // continues through the branches below.
            if (notifyBean.isQueryInfo()) {
                Log.d(TAG, "run: resp Query info");
                respQueryInfo();
            }
            notifyMessage = new String(bytes, "gbk");
            // Every non-running_games message reaches the web layer, whatever its type.
            WebStreamManager.getInstance().receiveFromDataChannel(notifyMessage);
            // V4 messages are handled only through the callback. If the callback is null, a v4
            // message falls through to the ordinary branches below.
            if (notifyBean.isV4() && callback != null) {
                if (notifyBean.isGameReady() && notifyBean.isRequest()) {
                    LogUtils.i(TAG, "接收：主机通知游戏启动完成");
                    callback.hideGameMask(notifyBean.getId());
                } else if (notifyBean.isStartCloudGame() && notifyBean.isRespond() && notifyBean.getData() != null && notifyBean.getData().isResult()) {
                    LogUtils.i(TAG, "响应：主机已经接收到请求");
                    callback.onSendStartGameSuccess();
                }
            } else if (notifyBean.isStartGame()) {
                // In game model the host's start-game notice is ignored entirely.
                if (isGameModel) return;
                topActivity = Zalrilor.currentActivity();
                PopupStreamCommend popupStreamCommend = new PopupStreamCommend(topActivity, StreamManager.getInstance().getGamePresenter());
                popupStreamCommend.check(notifyBean.getName());
            } else {
                if (notifyBean.isGrade()) {
                    //码率更改
                    LogManager.isBitrateGradeChange = true;
                    LogManager.getInstance().pushStreamInfo(SwLog.Site.StreamInfo.bitrate_change);
                    LogManager.StreamInfo.setSpeed(notifyBean.getGrade());

                } else if (notifyBean.isRemoteLogin()) {
                    //异地登录提示

                    if (!TextUtils.isEmpty(mCityCode) && !TextUtils.isEmpty(notifyBean.cityCode) && !TextUtils.isEmpty(notifyBean.city)) {

                        if (!mCityCode.equals(notifyBean.cityCode)) {
                            String lastShowCityCode = SPUtil.get("showRemoteLogin", "");
                            // Keys the popup by the local and remote pair, for example
                            // "330100:110000". The pair is stored before showing, so the same pair
                            // shows the popup at most once, while a new remote city shows it
                            // again.
                            String currentShowCityCode = TextUtils.concat(mCityCode, ":", notifyBean.cityCode).toString();

                            LogUtils.LOGW(TAG, "DataNotifyRunnable.run.local city  " + mCityCode + "  remote cityCode  " + notifyBean.cityCode);

                            if (lastShowCityCode.equals(currentShowCityCode)) {
                                return;
                            }
                            //写入上次显示的城市编码和远程当前编码
                            SPUtil.applyPut("showRemoteLogin", currentShowCityCode);

                            ShowRemoteLoginPopupWindow popupWindow = new ShowRemoteLoginPopupWindow(Zalrilor.currentActivity());

                            popupWindow.show();

                            NoticeManager.getInstance().addRemoteNoticePopupWindow(popupWindow);
                        }
                    }
                } else if (notifyBean.isStart2()) {
                    //退出流
                    LogUtils.LOGD("DataNotify", "recv isStart2");
                    ToastUtil.showCenter("已在其他设备操作连接");
                    // The activity is captured before the stream exits. A null top activity makes
                    // finish() throw, which the outer catch absorbs, and then the disconnection
                    // log below is skipped.
                    topActivity = Zalrilor.currentActivity();
                    StreamManager.getInstance().exitStreamByInterruptOnHook(false, true);
                    topActivity.finish();
                    SwLog.push(SwLog.Site.Stream.disConnection(4));
                } else if (notifyBean.isHngup_2Exit()) {
                    //退出流
                    LogUtils.LOGD("DataNotify", "recv isHngup2");
                    StreamManager.getInstance().hangup2ExitStream("已在其他设备操作挂机，连接已断开", true);
                    SwLog.push(SwLog.Site.Stream.disConnection(5));
                } else if (notifyBean.isExit()) {
                    //退出流
                    StreamManager.getInstance().hangup2ExitStream("已结束订单", false);
                    SwLog.push(SwLog.Site.Stream.disConnection(6));
                } else if (notifyBean.isHangup()) {
                    //挂机断开
                    StreamManager.getInstance().hangup2ExitStream("挂机", true);
                    SwLog.push(SwLog.Site.Stream.disConnection(5));
                } else if (notifyBean.isExit2()) {
                    //退出流
                    LogUtils.LOGD("DataNotify", "recv isExit2");
                    StreamManager.getInstance().hangup2ExitStream("已在其他设备操作结束订单，连接已断开", false);
                    SwLog.push(SwLog.Site.Stream.disConnection(6));
                } else if (notifyBean.isExit3() || notifyBean.isExit4() || notifyBean.isExit5()) {
                    //退出流
                    LogUtils.LOGD("DataNotify", "recv " + notifyBean.getType());
                    int errorCode;

                    int disConnectCode;
                    // Maps each exit type to the error code shown to the user and the
                    // disconnection code logged. For example, "exit_4" shows error code 40002 and
                    // logs disconnection 8. The default throws, which the outer catch absorbs.
                    switch (notifyBean.getType()) {
                        case "exit_3":
                            errorCode = 40001;
                            disConnectCode = 7;
                            break;
                        case "exit_4":
                            errorCode = 40002;
                            disConnectCode = 8;
                            break;
                        case "exit_5":
                            errorCode = 40003;
                            disConnectCode = 9;
                            break;
                        default:
                            throw new IllegalArgumentException("不支持的类型");
                    }
                    StreamManager.getInstance().hangup2ExitStream("当前游戏运行异常，已为你断开连接。请稍后重试。\n错误码" +
                            errorCode, false, true);
                    SwLog.push(SwLog.Site.Stream.disConnection(disConnectCode));
                } else if (notifyBean.isGetQueryBarInfo()) {
                    //菜单栏使用
                    LogUtils.LOGD("DataNotify", "recv isGetQueryBarInfo");
                    HostGameMemuBean hostGameMemuBean = new HostGameMemuBean();
                    HostGameMemuBean.DataBean data = new HostGameMemuBean.DataBean();

                    // Integer.parseInt throws on a non-numeric code. The outer catch then drops
                    // the whole menu-info reply.
                    if (mCityCode != null && !mCityCode.isEmpty()) {
                        data.setCity_id(Integer.parseInt(mCityCode));
                    } else {
                        data.setCity_id(577);
                    }
                    data.setIp(SPUtil.get("ip", ""));
                    data.setChannel_id("100001");
                    data.setMac(DeviceUtils.getMacAddress());
                    data.setEventType(18);
                    // 1 means wired Ethernet and 2 covers every other network type.
                    data.setWire_type(NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_ETHERNET ? 1 : 2);
                    data.setClient_type(1);

                    data.setShow_switch_btn(1);
                    data.setCloseKeyboard(1);

                    boolean showOptimize = AppConfig.IS_TV
                            || Objects.equals("全屏模式", SettingControl.getInstance().getCacheData().getMenuMode());
                    // A non-short-circuit AND, so game model always forces showOptimize to false.
                    showOptimize = showOptimize & !isGameModel;
                    boolean open = SettingControl.getInstance().getCacheData().getIsMenuNotice();
                    // 3 when optimized (TV or full-screen menu, not game model), otherwise 2 if
                    // the menu notice setting is on or a gamepad is connected, otherwise 1. For
                    // example, a phone in another menu mode with notice off and no gamepad gets 1.
                    data.setBarclient_type(showOptimize ? 3 : ((open || HIDUtil.isGamepadConnected()) ? 2 : 1));

                    hostGameMemuBean.setBuinessLine("NetApply");
                    hostGameMemuBean.setClientTyp(StreamMessageBean.getClientTyp());
                    hostGameMemuBean.setData(data);

                    StreamNotifyManager.sendGameMemuInfo(hostGameMemuBean);
                } else if (notifyBean.isRemoteMousePos()) {
                    //远程输入光标位置
                    boolean showOptimize = true;
                    try {
                        CpcInputPositionEvent lastPos = StreamManager.getInstance().getLastCpcInputPosition();
                        Float y = StreamManager.getInstance().getLastTouchY();
                        // Filtering applies only when the new caret row equals the previous
                        // positive one. Any other case keeps showOptimize true and the position is
                        // posted.
                        if (lastPos != null && SettingControl.getInstance().getCacheData() != null && lastPos.getCaret_y() != null && lastPos.getCaret_y() > 0 && Objects.equals(lastPos.getCaret_y(), notifyBean.getCaret_y())) {
                            if (Objects.equals(SettingControl.getInstance().getCacheData().getTouchMode(), "原生触控") && !VirtualKeyboardManager.isKeyboardShowing()) {
                                if (y != null) {
                                    // Compares touch and caret as fractions of height. For
                                    // example, a touch at 540 on a 1080 stream gives 0.5, and a
                                    // caret at 500 of 1080 gives about 0.463. The difference of
                                    // 0.037 is under 0.08, so the position is shown.
                                    float lastPercent = y / DisplayUtil.getStreamHeight(ActivityUtils.getTopActivity());
                                    float showPercent = notifyBean.getCaret_y() / (float) notifyBean.getScreen_height();
                                    Log.d(TAG, "run: " + lastPercent + ", " + showPercent);
                                    showOptimize = Math.abs(lastPercent - showPercent) < 0.08f;
                                }
                            } else {
                                // Outside native touch, or while the virtual keyboard shows, the
                                // caret must be within 50 pixels of the remote mouse row.
                                showOptimize = Math.abs(notifyBean.getCaret_y() - notifyBean.getMouse_y()) < 50;
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the check, such as a null field while unboxing, defaults
                        // to showing the position.
                        showOptimize = true;
                    }
                    CpcInputPositionEvent cpcInputPositionEvent = new CpcInputPositionEvent(notifyBean.getCaret_y(),
                            notifyBean.getMouse_y(), notifyBean.getScreen_height());
                    // The position is stored before the corner check, so the next comparison uses
                    // it even when this one is suppressed.
                    StreamManager.getInstance().setLastCpcInputPosition(cpcInputPositionEvent);

                    // Drops positions where the mouse sits within 72 pixels of both the bottom and
                    // left edges. For example, with screen height 1080, mouse_y 1030 and mouse_x
                    // 10, the gap is 50, so nothing is posted.
                    if (notifyBean.getScreen_height() - notifyBean.getMouse_y() < 72 && notifyBean.getMouse_x() < 72) {
                        return;
                    }
                    // A null or negative caret row is never posted.
                    if (cpcInputPositionEvent.getCaret_y() != null && cpcInputPositionEvent.getCaret_y() >= 0) {
                        if (showOptimize) EventBusManager.postCpcPosition(cpcInputPositionEvent);
                    }
                } else if (notifyBean.isRemoteMachineName()) {
                    String machineName = notifyBean.getMachine_name();
                    EventBusManager.postMachineName(new MachineNameEvent(machineName));
                } else if (notifyBean.isGameStart()) {
                    // Only a positive gameId is announced. true marks a game start and false a
                    // game exit below.
                    shouldHide = notifyBean.getData() != null && notifyBean.getData().getGameId() > 0;
                    if (shouldHide) {
                        EventBusManager.postMatchGame(notifyBean.getData().getGameId(), notifyBean.getData().getPicUrl(), true);
                    }
                } else if (notifyBean.isGameExit()) {
                    shouldHide = notifyBean.getData() != null && notifyBean.getData().getGameId() > 0;
                    if (shouldHide) {
                        EventBusManager.postMatchGame(notifyBean.getData().getGameId(), notifyBean.getData().getPicUrl(), false);
                    }
                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 响应主机的查询信息请求
     */
    private void respQueryInfo() {
        // The business token is sent for every query. TV builds additionally send a NetApply event
        // 2 carrying the user's session token.
        StreamNotifyManager.sendBusinessToken(bean);
        if (AppConfig.IS_TV) {
            JsonObject json = new JsonObject();

            String token = LoginManager.getUser().getToken();

            json.addProperty("buinessLine", "NetApply");
            json.addProperty("clientTyp", 1);

            JsonObject data = new JsonObject();
            data.addProperty("eventType", 2);
            data.addProperty("kedou", "");
            data.addProperty("order", "");
            data.addProperty("session", token);
            data.addProperty("epcode", "");
            data.addProperty("channel", "");
            data.addProperty("netType", "LineNet");
            json.add("data", data);

            StreamNotifyManager.send(json.toString());
        }
    }

    /**
     * 解析running_games消息
     */
    private void filterRunningGamesByRecommendPlan(List<MatchGameBean> runningGames) {
        // Only positive ids are sent to the recommendation request.
        List<Integer> readyGameIds = new ArrayList<>();
        for (MatchGameBean game : runningGames) {
            if (game.getId() > 0) {
                readyGameIds.add(game.getId());
            }
        }

        // When no valid id exists, the match list is replaced with an empty one and listeners are
        // notified without any network call.
        if (readyGameIds.isEmpty()) {
            MatchGameManager.addAll(new ArrayList<>());
            EventBusManager.postMatchGameChanged();
            return;
        }

        // The request runs asynchronously, so MatchGameManager is updated after run() has
        // returned.
        new GetPlatformKeyboardListApi(new BaseHttpListener<List<RecUserKeyboardBean>>() {
            @Override
            public void onSuccess(List<RecUserKeyboardBean> data) {
                // Keeps a game only if its resource has a non-empty recommend-key list. For
                // example, running ids [12, 34] with keys only for resource 12 yield [12].
                List<Integer> recommendGameIds = new ArrayList<>();
                if (data != null && !data.isEmpty()) {
                    for (RecUserKeyboardBean bean : data) {
                        if (bean.getPlatformRecommendKeyResponseList() != null && !bean.getPlatformRecommendKeyResponseList().isEmpty()) {
                            recommendGameIds.add(bean.getResourceId());
                        }
                    }
                }

                List<MatchGameBean> filteredGames = new ArrayList<>();
                for (MatchGameBean game : runningGames) {
                    if (recommendGameIds.contains(game.getId())) {
                        filteredGames.add(game);
                    }
                }

                // 过滤符合匹配规则的游戏
                MatchGameManager.addAll(filteredGames);

                Log.d(TAG, "running_games -> " + MatchGameManager.getGameIdList());

                // 广播通知
                EventBusManager.postMatchGameChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On failure the whole unfiltered running list is stored, including any entries
                // with ids of zero or below.
                MatchGameManager.addAll(runningGames);

                // 广播通知
                EventBusManager.postMatchGameChanged();
            }
        }, readyGameIds).doAction();

    }

    /**
     * Receives v4 host events. hideGameMask gets the id from a game-ready request, and
     * onSendStartGameSuccess fires once the host confirms a start-cloud-game request with a true
     * result.
     */
    public interface Callback {
        void hideGameMask(String id);

        void onSendStartGameSuccess();
    }

}
