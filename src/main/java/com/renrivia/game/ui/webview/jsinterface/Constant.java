/*
 * Integer codes exchanged with the web page bridge, grouped by prefix: stream state, order kind,
 * scene, login state, game kind, stop reason and page targets.
 */
package com.renrivia.game.ui.webview.jsinterface;

public class Constant {

    //h5 开始溢流
    public final static int STREAM_STATE_START = 0;
    //h5 结束溢流
    public final static int STREAM_STATE_STOP = 1;

    //云电脑正常进入桌面
    public final static int NEW_ORDER = 1;
    /**
     * Values repeat across groups (NEW_ORDER, USER_LOGIN, STREAM_GAME and CLOUD_PC_ORDER are all
     * 1), so a code has meaning only together with the field it was read from.
     */
    public final static int HANGUP_ORDER = 2;

    //手机（安卓）
    public final static int SCENE_ANDROID = 4;

    //用户登录
    public final static int USER_LOGIN = 1;
    //用户登出
    public final static int USER_LOGOUT = 2;

    // 溢流游戏
    public final static int STREAM_GAME = 1;
    // 水晶挂机
    public final static int GREEN_GAME = 2;

    /**
     * Stop reasons skip 4 and 5, so an incoming value may match none of these constants.
     */
    public final static int STOP_STREAM_REASON_END = 1;
    public final static int STOP_STREAM_REASON_HANG_UP = 2;
    public final static int STOP_STREAM_REASON_OTHER_DEVICE_LOGIN = 3;
    public final static int STOP_STREAM_REASON_GAME_START_EXIT = 6;

    public final static int H5_PAGE_HOME = 1;
    public final static int H5_PAGE_MINE = 2;
    public final static int H5_PAGE_RECHARGE_TIME = 3;
    public final static int H5_PAGE_RECHARGE_DISK = 4;
    public final static int H5_PAGE_RECHARGE_COIN = 5;
    public final static int H5_PAGE_COIN_PACKAGE_ANDROID = 3003;
    public final static int H5_PAGE_COIN_PACKAGE_PAD = 3005;

    /**
     * PAGE_ codes reuse 1 to 5, the same range as the H5_PAGE_ codes, yet form a separate set.
     */
    public final static int PAGE_LOGIN = 1;
    public final static int PAGE_SETTING = 2;
    public final static int PAGE_BACK = 3;
    public final static int PAGE_GAMEPAD_TEST = 4;
    public final static int PAGE_FEEDBACK = 5;

    public final static int CLOUD_PC_ORDER = 1;
    public final static int CLOUD_GAME_ORDER = 2;
    public final static int BACK_ORDER = 3;
}
