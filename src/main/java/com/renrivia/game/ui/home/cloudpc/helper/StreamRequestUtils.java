/*
 * Static helpers for the cloud PC start flow. switchCode turns a stream-request result code into a
 * user-facing action. waitingState paints a start button for one of six numbered states. The
 * remaining methods build a text flag from a NodeBean and store or read it through SPUtil under
 * keys that end in a group index. A flag written by a save method is read back by the matching
 * getter with the index used in its key.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.ToastUtil;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.SPUtil;

public class StreamRequestUtils {

    public final static int INCOMPLETE_PARAMETERS_CODE = 101;//参数不完整
    public final static int DISPATCHING_CODE = 102;//正在确认服务器资源，请稍后查询
    public final static int DISPATCHING_504_CODE = 504;//调度服务网络出现问题，请稍后重试
    public final static int FULL_STARFFED__CODE = 103;//云电脑排队人数过多，请稍后再试
    public final static int REQUEST_FAIL_CODE = 104;//申请资源失败
    public final static int REQUEST_FAIL_506_CODE = 506;
    public static final int DISPATC_SERVER_ERROR_500 = 500;

    public final static int ORDER_NOT_FINISH_CODE = 105;//该设备上已存在运行中的云电脑，不支持多开
    public final static int NO_SENCE_CODE = 108;//场景资源错误
    public final static int SERVICE_NOT_FOUND_CODE = 110;//没有找到服务器
    public final static int NO_USER_CODE = 111;//用户不存在
    public final static int NO_SERVICE_CODE = 508;
    public final static int NO_SERVICE_511_CODE = 511;
    public final static int NO_TIME_CODE = 109;
    public final static int NO_TIME_510_CODE = 510;
    public final static int NO_USER_509_CODE = 509;

    public final static int ORDER_NO_FINISH_507_CODE = 507;//资源分配中
    public final static int MORE_PEOPEL_CODE = 505;//当前场景开启人数过多

    public final static int DISPATC_ORDER_EXIT_CODE = 516;//成功退出
    public final static int DISPATC_ORDER_EXIT_OTHER_CLIENT = 517;//资源已在其它终端退出
    public final static int DISPATC_ORDER_EXIT_CODE_NEW = 523;//成功退出
    public final static int CAN_NIT_CANCEL = 515;//this order is deactive, can not operate执行排队失败，请稍后重试



    /**
     * @return 已在此处处理时返回 true，500 时返回 false
     */
    public static boolean  switchCode(int code, String msg) {
        // Only 500 is left to the caller. Codes without a case of their own fall to the default
        // and show msg as a centred toast, including constants above such as 101 or 505.
        switch (code) {
            case DISPATC_SERVER_ERROR_500:
                return false;
            case NO_TIME_CODE:
            case NO_TIME_510_CODE:
                // Codes 109 and 510 show no toast here; the shortage of time is handed to
                // StreamRequestHelper.
                StreamRequestHelper.getInstance().timeIsNotEnough();
                return true;

            case 401:
                ToastUtil.showNormalStyle("用户信息失效，请重新登录", Gravity.CENTER);
                // The current activity is read before logout and then passed to login.
                Activity activity = Zalrilor.currentActivity();
                LoginManager.logout();
                LoginManager.login(activity);
                return true;
            default:
                ToastUtil.showNormalStyle(msg, Gravity.CENTER);
                return true;
        }
    }

    public static void waitingState(int state, TextView enterBtn) {
        waitingState(state, "运行云电脑", enterBtn);
    }

    public static void waitingState(int state, String startingString, TextView startButton) {
        // Starts true, so the button ends enabled at full opacity with its text and colour
        // untouched in two cases: its background is not a GradientDrawable, or the state is
        // outside 10 to 15.
        boolean enable = true;
        if (null == startButton) {
            return;
        }
        Drawable background = startButton.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;

            // Colours are changed on the existing GradientDrawable. For example, state 15 sets the
            // queueing label, the cD2D0CE fill and enable false, so the button ends disabled at
            // alpha 0.5.
            switch (state) {
                case 10://不可运行
                    enable = false;
                    startButton.setText(startingString);
                    gradientDrawable.setColor(RsUtil.getColor(R.color.cD2D0CE));
                    break;
                case 11://可运行
                    enable = true;
                    startButton.setText(startingString);
                    gradientDrawable.setColor(RsUtil.getColor(R.color.cFC9226));
                    break;
                case 12://回到云电脑
                    enable = true;
                    startButton.setText("回到云电脑");
                    gradientDrawable.setColor(RsUtil.getColor(R.color.cFF4933));
                    break;
                case 13://切换后台运行中
                    enable = false;
                    startButton.setText("正切换后台运行...");
                    gradientDrawable.setColor(RsUtil.getColor(R.color.cD2D0CE));
                    break;
                case 14://退出中
                    enable = false;
                    startButton.setText("正在退出...");
                    gradientDrawable.setColor(RsUtil.getColor(R.color.cD2D0CE));
                    break;
                case 15://排队中
                    enable = false;
                    startButton.setText("排队中...");
                    gradientDrawable.setColor(RsUtil.getColor(R.color.cD2D0CE));
                    break;
            }
        }
        startButton.setEnabled(enable);
        startButton.setAlpha(enable ? 1f : 0.5f);
    }

    public static String getFlagForNodeBean(NodeBean nodeBean) {
        int groupIndex;
        // Joins server id, operator type, server name and group index with no separator, clamping
        // a negative group index to 0. For example, id 12, type 3, name A and group -1 give 123A0.
        return TextUtils.concat(String.valueOf(nodeBean.getServerId()), String.valueOf(nodeBean.getOperatorType()),
                nodeBean.getServerName(), String.valueOf((groupIndex = nodeBean.getGroupIndex()) < 0 ? 0 : groupIndex)).toString();
    }

    public static void savePreSelectedServerNode(NodeBean nodeBean) {
        String flagForNodeBean = getFlagForNodeBean(nodeBean);
        int groupIndex = nodeBean.getGroupIndex();
        // 分组 2 与分组 1 共用同一个键
        if (groupIndex == 2) {
            groupIndex = 1;
        }
        // Only the key uses the remapped index; the flag keeps the node's own group. A group 2
        // node is stored under preSelected1 with a flag ending in 2.
        SPUtil.applyPut(TextUtils.concat("preSelected", String.valueOf(groupIndex)).toString(), flagForNodeBean);
    }

    public static void saveRecommendServerNode(int groupIndex, NodeBean nodeBean) {
        // Keyed by the argument, not the node's own group index, and without the 2-to-1 mapping.
        SPUtil.applyPut(TextUtils.concat("recommendSelected", String.valueOf(groupIndex)).toString(), getFlagForNodeBean(nodeBean));
    }

    public static String getPreSelectedServerNode(int groupIndex) {
        // Returns an empty string when nothing was saved; a node saved from group 2 is found with
        // group 1.
        return SPUtil.get(TextUtils.concat("preSelected", String.valueOf(groupIndex)).toString(), "");
    }

    public static String getRecommendServerNode(int groupIndex) {
        return SPUtil.get(TextUtils.concat("recommendSelected", String.valueOf(groupIndex)).toString(), "");
    }

}
