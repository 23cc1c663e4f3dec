/*
 * Shared constant values: card type codes, pager ids, preference keys, a user-facing message, and
 * numeric codes for sex, appointment, scene, source, payment type and recommend tabs. All are
 * static final except the two push dialog keys, which are static but can be reassigned.
 */
package com.renrivia.game.comm;

/**
 * 代码常量
 */

public class AppConstant {

    //包年
    public static final String INFINITE_YEAR_CARD = "nk";
    public static final String INFINITE_QUARTER_CARD = "jk";
    public static final String INFINITE_MONTH_CARD = "yk";
    public static final String INFINITE_WEEK_CARD = "zk";
    public static final String INFINITE_DAY_CARD = "rk";

    public static final int PC_PAGER = 10;
    public static final int GAME_PAGER = 11;
    public static final int FIND_GAME_PAGER = 12;
    public static final int GAME_SEARCH_PAGER = 13;
    public static final String HOME_SP = "home_sp";
    public static final String REQ_PERMISSION_SP = "request_permission_sp";
    public static final String REMOTE_LOGIN = "showRemoteLogin";
    /**
     * The embedded newline splits this message over two lines wherever it is shown as text.
     */
    public static final String RETRY_PC = "有电脑端的订单仍未结束\n请至电脑端结束后再进入";
    public static final String GUIDE_SHOW_SP = "guide_show_new_v1";
    public static final String RECOMMEND_SP = "recommend_goods";
    public static final String PRE_SERVICE = "preSelected";
    public static final String RECOMMEND_SERVICE_SP = "recommendSelected";
    public static final String CHANGE_AGREEMENT = "changeAgreementShow";

    public static final String RECOMMEND_LOCATION_SP = "recommendLocationNew";

    /**
     * Three plain dashes contain no regex metacharacters, so String.split with this separator
     * matches it literally.
     */
    public static final String ORDER_RESOLUTION_SPLIT = "---";

    public static final String AGREEMENT_SP = "app_agreement";

    /**
     * Not final, so any code can reassign these keys at run time, and every later reader sees the
     * new value.
     */
    public static String SHOW_PUSH_DIALOG = "show_push_dialog";
    public static String CLOSE_PUSH_DIALOG = "close_push_dialog";

    public static final String SPLASH_AD_DATA = "splash_data";
    public static final String IP_SP = "ip";

    public static final String STREAM_MIC_SP = "stream_mic_sp";
    public static final String STREAM_PERMISSION_SP = "stream_permission_sp";
    public static final String SAVE_MATERIAL = "save_material";

    public static final int MAN_SEX = 1;
    public static final int WOMAN_SEX = 2;

    public static final int APPOINT_TYPE = 1;//预约
    public static final int CANCEL_APPOINT_TYPE = 2;//取消预约

    /**
     * The same scene value 4 is held both as a string and as an int. Changing one without the
     * other puts them out of step.
     */
    public static final String APP_SCENE = "4";
    public static final int APP_SCENE_INT = 4;
    public static final int APP_SOURCE = 2;
    /**
     * Payment type codes 0, 1 and 2 are distinct from each other. The tab codes 20 and 21 lie
     * outside that range.
     */
    public static final int FREE_TYEP = 0;
    public static final int PAY_TYEP = 1;
    public static final int SVIP_TYEP = 2;
    public static final int PAY_RECOMMEND_TAB = 20;
    public static final int FREE_RECOMMEND_TAB = 21;
}
