/*
 * Builds and shows the app's dialogs, either as generic two-button prompts or as dedicated dialog
 * classes configured through their setters. Most generic prompts go through createBuilder, which
 * fills the title and content, labels the cancel and confirm buttons, and routes both clicks to
 * one DialogConfirmCallback together with an integer type code. Methods named show… call show()
 * themselves, except where they return the dialog, which the caller must then show. Several
 * methods take their window from Zalrilor.currentActivity(), and shared preferences (SPUtil)
 * suppress dialogs that have already been seen.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.AccountBean;
import com.renrivia.game.bean.UserStockTimeBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.ConfirmEnterPcPageDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.ConfirmWaitingDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CycleCardDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.NoticeBackgroundDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.NoticeOnHookDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.NoticePersonStroageDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.ServiceMessageDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.ShowUsePackTimeDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.WaittingDialog;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.home.dialog.AccountFinishDialog;
import com.renrivia.game.ui.home.dialog.InvitationCodeDialog;
import com.renrivia.game.ui.home.dialog.InvitationDialog;
import com.renrivia.game.ui.home.dialog.MergeAccountDialog;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.material.dialog.DialogSelectedCallback;
import com.renrivia.game.ui.me.setting.dialog.SingleStringSelectedDialog;
import com.renrivia.game.util.TimeUtil;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.DateUtil;
import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class DialogFactory {

    /**
     * Prefix and suffix that go on either side of a queue position, so a full message reads
     * "由于资源限制需要排队\n您当前排在第" + N + "位，确定排队吗？".
     */
    public static final String CONFIRM_START = "由于资源限制需要排队\n您当前排在第";
    public static final String CONFIRM_END = "位，确定排队吗？";
    /**
     * Preference key; showBackgroundNotice returns null once any non-empty value is stored under
     * it.
     */
    public static final String SP_NOTICE = "notice";
    /**
     * Window used by cycleCardTimeOut: 3 days in milliseconds, 259,200,000, which still fits in an
     * int.
     */
    private static int days3 = 3 * 24 * 60 * 60 * 1_000;

    public static void showClickAgreement(int type, DialogConfirmCallback callback) {
        createBuilder(null, type, "同意用户协议", "未勾选同意《用户协议》和《隐私协议》，同意后即可完成操作",
                "取消", "同意", callback)
                .autoCancel(true)
                .create()
                .show();
    }

    public static void showPayAgreement(int type, DialogConfirmCallback callback) {
        createBuilder(null, type, "", "未勾选同意《用户充值协议》及《自动续费服务规则》，同意后即可完成操作"
                , "不同意", "同意", callback)
                .autoCancel(true)
                .create()
                .show();
    }

    //服务端推送弹窗
    public static void showServiceMessage(Activity activity, String advText) {
        ServiceMessageDialog.create(activity, advText).show();
    }

    /**
     * selectedPosition is passed as text to setSelectedText rather than parsed as an index.
     */
    public static void startSingleSelectedDialog(Activity activity, String[] contents, String
            titleContent, String selectedPosition, DialogSelectedCallback callback) {
        final SingleStringSelectedDialog mSingleSelectedDialog = new SingleStringSelectedDialog(activity);
        mSingleSelectedDialog.setBuilder(true);
        mSingleSelectedDialog.setSelectedText(selectedPosition);
        mSingleSelectedDialog.init(titleContent, contents, callback);
        mSingleSelectedDialog.show();
    }

    public static void showTouchScaleFunctionDialog() {
        // The cancel label is "" rather than null, so createBuilder still sets it and shows the
        // divider; the null callback means neither button reports anything.
        createBuilder(null, -1, "", "", ""
                , "确定", null)
                .autoCancel(true)
                .setLayoutId(R.layout.layout_guide_touch_scale)
                .create()
                .show();
    }

    public static void showNoAutoRenewInfoDialog() {
        createBuilder(null, -1, "", "您还没有开通自动续费服务"
                , "取消", "确定", null)
                .autoCancel(true)
                .create()
                .show();
    }

    public static void showFinishAccountDialog(Activity activity, AccountBean bean, DialogConfirmCallback callback) {
        AccountFinishDialog dialog = new AccountFinishDialog(activity);
        dialog.setBean(bean);
        dialog.setBuilder(callback);
        dialog.show();
    }

    public static void showConfirmAccountDialog(Activity activity, AccountBean bean, DialogConfirmCallback callback) {
        MergeAccountDialog dialog = new MergeAccountDialog(activity);
        dialog.setBean(bean);
        dialog.setDialogConfirmCallback(callback);
        dialog.setBuilder();
        dialog.show();
    }

    public static void showCycleCardTimeOutDialog(Activity activity, String time) {
        if (TextUtils.isEmpty(time)) return;
        // Runs only when no preference value is stored under the date string itself, so a date
        // that already has a record shows nothing.
        if (TextUtils.isEmpty(SPUtil.get(time, "")))
            if (cycleCardTimeOut(time)) {
                CycleCardDialog dialog = new CycleCardDialog(activity);
                dialog.setTime(time);
                dialog.setBuilder(new CusViewDialog.Builder()
                        .setLayoutId(R.layout.dialog_cyclecard_timeout));
                dialog.show();
            }
    }

    /**
     * Parses the date and today's date, formatted through DateUtil.formatYearAndDay, into
     * milliseconds, and reports whether the date lies from today up to but not including 3 days
     * ahead. For example, a date 2 days away gives 172,800,000, which is below days3, so the
     * result is true; a date already past gives a negative gap, so it is false.
     */
    public static boolean cycleCardTimeOut(String time) {
        Long times = TimeUtil.getMilliFormStr(time);
        Long formatTimes = TimeUtil.getMilliFormStr(DateUtil.formatYearAndDay(System.currentTimeMillis()));
        long exper = times - formatTimes;
        if (exper >= 0 && exper < days3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when there is no image URL. Otherwise the returned dialog is not shown yet, and
     * it cannot be closed by tapping outside.
     */
    public static CusViewDialog showRecommendItemsDialog(Activity activity, String imgUrl, OnFilterClickListener filterClickListener) {
        if (TextUtils.isEmpty(imgUrl))
            return null;

        final CusViewDialog dialog = new CusViewDialog.Builder(activity)
                .setLayoutId(R.layout.dialog_recommend)
                .autoCancel(false)
                .setPriority(10)
                .initImageView(R.id.dialog_content_img, imgUrl)
                .create();
        dialog.setListener(R.id.dialog_content_img, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                // Without a login the tap is ignored, so the dialog stays open and nothing is
                // stored.
                if (!LoginManager.hasLogin(activity)) {
                    return;
                }
                // Both the image tap and the close button write the same value under
                // "recommend_goods" before dismissing.
                SPUtil.applyPut("recommend_goods", 119);
                filterClickListener.onClick(v);
                dialog.dismiss();
            }
        }).setListener(R.id.dialog_close, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                SPUtil.applyPut("recommend_goods", 119);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * The left button reads "确定" but reports false and the right button ("再想想") reports true, so a
     * caller must treat false as agreeing to cancel the booking.
     */
    public static void showCancelAppointDialog(DialogConfirmCallback callback) {
        createBuilder(null, -1, "", "确定取消预约？\n取消后系统将不会帮您在云电脑\n中自动使用时段卡",
                "确定", "再想想", callback)
                .autoCancel(true)
                .create()
                .show();
    }

    public static void showBenefitsApproachingExpirationDialog
            (DialogConfirmCallback callback, String content) {
        createBuilder(null, -1, "即将到期提醒", content,
                "知道了", "去购买", callback)
                .autoCancel(true)
                .setLayoutId(R.layout.dialog_benefits)
                .create()
                .show();
    }


    public static void showBenefitsHasExpiredDialog(DialogConfirmCallback callback, String content) {
        createBuilder(null, -1, "到期提醒", content,
                "知道了", "去购买", callback)
                .autoCancel(true)
                .setLayoutId(R.layout.dialog_benefits)
                .create()
                .show();
    }


    public static void showInvitationDialog(int type, Context context, DialogConfirmCallback
            callback) {
        InvitationDialog dialog = new InvitationDialog(context);
        dialog.setClickCallback(callback);
        dialog.setType(type);
        dialog.setBuilder(new CusViewDialog.Builder());
        dialog.show();
    }

    public static InvitationCodeDialog showInvitationCodeDialog(Context context, InvitationCodeDialog.RequestCallback mRequestCallback) {
        InvitationCodeDialog dialog = new InvitationCodeDialog(context);
        dialog.setRequestCallback(mRequestCallback);
        dialog.setBuilder(new CusViewDialog.Builder());
        dialog.show();
        return dialog;
    }

    public static ShowUsePackTimeDialog showWhereUsePackTimeCard(ShowUsePackTimeDialog.ClickConfirmCallback callback, UserStockTimeBean mUserStockTimeBean) {
        ShowUsePackTimeDialog dialog = new ShowUsePackTimeDialog(Zalrilor.currentActivity());
        dialog.setConfirmCallback(callback);
        dialog.setBuilder(mUserStockTimeBean);
        dialog.show();
        return dialog;
    }

    public static NoticePersonStroageDialog showPersonStorageDialog(DialogConfirmCallback callback, int time) {
        NoticePersonStroageDialog dialog = new NoticePersonStroageDialog(Zalrilor.currentActivity());
        dialog.setConfirmClickCallback(callback);
        dialog.setPlayTime(time);
        dialog.setBuilder();
        dialog.show();
        return dialog;
    }

    //挂机提醒
    public static NoticeOnHookDialog showOnHookDialog(NoticeOnHookDialog.HookOnClickListener listener, String tips, String timeText, String desc) {
        NoticeOnHookDialog dialog = new NoticeOnHookDialog(Zalrilor.currentActivity());
        dialog.setOnClickListener(listener);
        dialog.setBuilder(tips, timeText, desc);
        dialog.show();
        return dialog;
    }

    //挂机提醒
    public static NoticeOnHookDialog showOnHookDialogWithTime(NoticeOnHookDialog.HookOnClickListener listener, String tips, String timeText, String playTime, String desc) {
        NoticeOnHookDialog dialog = new NoticeOnHookDialog(Zalrilor.currentActivity());
        dialog.setOnClickListener(listener);
        dialog.setBuilder(tips, timeText, playTime, desc);
        dialog.show();
        return dialog;
    }

    /**
     * A null left label leaves the cancel button untouched and hides the divider, giving a single
     * "确定" button.
     */
    public static void showOutOfTimeDialog() {
        createBuilder(null, -1, "", "剩余时长不足\n无法运行云电脑", null
                , "确定", null)
                .autoCancel(true)
                .create()
                .show();
    }

    /**
     * Returns an unshown dialog with type 8; the left "结束订单" button reports false and "取消" reports
     * true.
     */
    public static CusViewDialog showLogoutDialog(DialogConfirmCallback callback) {
        return createBuilder(null, 8, "", "您当前有正在进行中的订单\n请先结束订单再退出登录!", "结束订单", "取消", callback)
                .autoCancel(true)
                .create();
    }

    /**
     * Returns an unshown dialog with type 3; "退出排队" is the left button and reports false, while
     * "再等等" reports true.
     */
    public static CusViewDialog returnWaitingDialog(DialogConfirmCallback callback) {
        return createBuilder(null, 3, "", "即将为您分配到资源\n确定退出排队吗？", "退出排队", "再等等", callback)
                .autoCancel(true)
                .create();
    }

    /**
     * Picks the text and labels for type 7. With returnId 0 the prompt offers a lottery ("去抽奖").
     * Otherwise it offers a top-up ("去充值"), with a different message depending on loginSuc, and
     * the left label becomes "忽略" when loginSuc is false. It shows the dialog, logs the event, and
     * returns the two labels joined, e.g. "取消去抽奖" for returnId 0.
     */
    public static String showPayDialog(int returnId, boolean loginSuc, DialogConfirmCallback
            callback) {
        String message;
        String left = "取消";
        String right;
        if (returnId == 0) {
            right = "去抽奖";
            message = "剩余体验时长不足\n无法运行云电脑！\n您可通过抽奖获取免费时长";
        } else {
            if (loginSuc) {
                message = "剩余付费时长不足\n无法运行云电脑！";
            } else {
                message = "您的剩余可用时长小于15分钟\n请充值后再进入云电脑!";
                left = "忽略";
            }
            right = "去充值";
        }
        createBuilder(null, 7, "", message, left, right, callback)
                .autoCancel(true)
                .create()
                .show();
        SwLog.push(SwLog.Site.CloudPc.showNoTime);
        return TextUtils.concat(left, right).toString();
    }

    /**
     * Returns null once SP_NOTICE holds a value. Otherwise it returns a built dialog that has not
     * been shown.
     */
    public static NoticeBackgroundDialog showBackgroundNotice() {
        if (!TextUtils.isEmpty(SPUtil.get(SP_NOTICE, ""))) {
            return null;
        }
        NoticeBackgroundDialog dialog = new NoticeBackgroundDialog(Zalrilor.currentActivity());
        dialog.setBuilder(new CusViewDialog.Builder());
        return dialog;
    }

    /**
     * When canCancel is false the cancel label is null, so only "现在去开启" is labelled and no divider
     * appears. The dialog is registered with WaitingDialogManager under key 5 while it exists, and
     * the dismiss listener unregisters it, so the registry holds only the open one. It is returned
     * unshown.
     */
    public static CusViewDialog applyPermissionDialog(Context context, DialogConfirmCallback
            callback, boolean canCancel) {
        CusViewDialog dialog = createBuilder(new CusViewDialog.Builder(context), 5, "", "该功能需要手机授予悬浮窗权限，请开启后再试", canCancel ? "暂不开启" : null, "现在去开启", callback)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .create();
        WaitingDialogManager.getInstance().putDialog(5, dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WaitingDialogManager.getInstance().removeDialog(5);
            }
        });
        return dialog;
    }

    /**
     * The three methods below build on the current activity with the base_dialog style and return
     * the dialog without showing it.
     */
    public static ConfirmEnterPcPageDialog showEnterPcPageDialog(DialogConfirmCallback
                                                                         callback) {
        ConfirmEnterPcPageDialog dialog = new ConfirmEnterPcPageDialog(Zalrilor.currentActivity()
                , org.zalrilor.lib.R.style.base_dialog);
        dialog.setClickCallback(callback);
        dialog.setBuilder(new CusViewDialog.Builder());
        return dialog;
    }

    public static ConfirmWaitingDialog showWaitDialog(String number, DialogConfirmCallback
            callback) {
        ConfirmWaitingDialog dialog = new ConfirmWaitingDialog(Zalrilor.currentActivity()
                , org.zalrilor.lib.R.style.base_dialog);
        dialog.setNumber(number);
        dialog.setClickCallback(callback);
        dialog.setBuilder(new CusViewDialog.Builder());
        return dialog;
    }

    public static CusViewDialog showWaiting(int number, Boolean isVipUser, DialogConfirmCallback callback) {
        WaittingDialog dialog = new WaittingDialog(Zalrilor.currentActivity()
                , org.zalrilor.lib.R.style.base_dialog);
        dialog.setNumber(number);
        dialog.setPacked(isVipUser);
        dialog.setClickCallback(callback);
        dialog.setBuilder(new CusViewDialog.Builder());
        return dialog;
    }

    /**
     * Uses the given builder, or a new one on the current activity when builder is null. The
     * cancel button reports (false, type) and the confirm button (true, type) to callback, if
     * callback is not null. middleText is the confirm button's label. A null label leaves that
     * button's text unset, while an empty string still counts as set.
     */
    public static CusViewDialog.Builder createBuilder(CusViewDialog.Builder builder, final int
            type, String titleStr, CharSequence messageA, String leftText, String middleText, final
                                                      DialogConfirmCallback callback) {
        if (builder == null) {
            builder = new CusViewDialog.Builder(Zalrilor.currentActivity());
        }

        builder.initTextView(R.id.dialog_title, titleStr)
                .initTextView(R.id.dialog_content, messageA)
                .interceptOnKeydown(true)
                .setListener(R.id.dialog_cancel, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        if (callback != null) {
                            callback.confirmCallback(false, type);
                        }
                    }
                }).setListener(R.id.dialog_confirm, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (callback != null) {
                    callback.confirmCallback(true, type);
                }
            }
        });

        if (middleText != null) {
            builder.initTextView(R.id.dialog_confirm, middleText);
        }
        if (leftText != null) {
            builder.initTextView(R.id.dialog_cancel, leftText);
        }
        // 两个按钮都有文字时显示分隔线
        if (middleText != null && leftText != null) {
            builder.showSmallLine(true);
        } else {
            builder.showSmallLine(false);
        }
        return builder;
    }

}
