/*
 * Keeps one process-wide holder for the cloud PC queue's dialogs. It is created lazily by
 * getInstance and torn down by onDestroy. DialogFactory builds the dialogs: the waiting,
 * back-waiting and background-notice dialogs are stored in a SparseArray keyed by the int type
 * constants, while the enter-PC, logout and pack-time dialogs live in their own fields. Factory
 * dialogs given mDialogCallback report button presses as (isConfirm, dialogType), and
 * handleDialogCallback routes them to StreamRequestHelper actions and then to logging. The queue
 * position in mCurrentNumber and the isPacked flag are shared state, read each time the waiting
 * dialog is rebuilt.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.SparseArray;

import com.renrivia.game.bean.UserStockTimeBean;
import com.renrivia.game.bean.home.ListRankBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.ConfirmEnterPcPageDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.NoticeBackgroundDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.ShowUsePackTimeDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.WaittingDialog;
import com.renrivia.game.ui.home.cloudpc.helper.methods.ComponentLifeCircle;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.home.cloudpc.helper.methods.IStreamRequeueHelper;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.util.LogUtils;

import java.util.List;

import org.zalrilor.lib.Zalrilor;

/**
 * Implements ComponentLifeCircle so its owner can call onDestroy, which closes the cached dialogs
 * and drops the singleton.
 */
public class WaitingDialogManager implements ComponentLifeCircle {

    private static final String TAG = "WaitingDialogManager";

    /**
     * Reset to null in onDestroy, so the next getInstance call builds a fresh manager with an
     * empty cache.
     */
    private static WaitingDialogManager instance;

    /**
     * Created only on the first putDialog, so each reader that checks it must allow null. Keys are
     * the type constants, so at most one dialog is held per type.
     */
    private SparseArray<CusViewDialog> mCacheDialog;
    public static final int Person_Dialog = 20;

    /**
     * Passed to DialogFactory.showWaiting. openPackedDialog sets it true and
     * openWaitingDialog(int) sets it false, while the no-argument overload reuses whatever was
     * last set.
     */
    private boolean isPacked = false;

    public static final int WAIT_CONFIRM = 1;
    public static final int WAITING = 2;
    public static final int SECOND_CONFIRM_BACK_WAITING = 3; //返回继续排队的弹框
    public static final int ENTER_PC_CONFIRM = 4;

    public static final int APPLY_PERMISSION = 5;
    public static final int NOTICE_BACKGROUND = 6;
    public static final int GO_PAY = 7;
    public static final int PRE_LOGOUT = 8;
    public static final int USE_PACK_TIME_CARD = 9;

    private ConfirmEnterPcPageDialog mEnterPcPageDialog;
    private CusViewDialog mLogOutDialog;
    /**
     * Last queue position reported, kept so a rebuilt waiting dialog shows the current number.
     */
    private int mCurrentNumber;

    private ShowUsePackTimeDialog showUsePackTimeDialog;

    /**
     * Value returned by DialogFactory.showPayDialog. handlePayConfirmOrCancel compares it with two
     * fixed strings to choose which page a confirm opens.
     */
    private String dialogExtra;


    /**
     * The second null check, made inside the class lock, stops two threads that both passed the
     * first check from creating two managers.
     */
    public static WaitingDialogManager getInstance() {
        if (instance == null) {
            synchronized (WaitingDialogManager.class) {
                if (instance == null) {
                    instance = new WaitingDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null dialogs are ignored. A key already present is overwritten without dismissing the dialog
     * it held.
     */
    public void putDialog(int key, CusViewDialog dialog) {
        if (dialog == null) return;
        if (mCacheDialog == null) {
            mCacheDialog = new SparseArray<>();
        }
        mCacheDialog.put(key, dialog);
    }

    public void removeDialog(int key) {
        if (mCacheDialog == null) return;
        mCacheDialog.remove(key);
    }

    public CusViewDialog getDialogByType(int type) {
        if (mCacheDialog == null) {
            return null;
        }
        return mCacheDialog.get(type);
    }

    public static void showOutOfTimeDialog() {
        DialogFactory.showOutOfTimeDialog();
    }

    /**
     * Confirming with a bean whose inEnable() is false starts an appointment and returns early,
     * leaving this dialog open. Confirming an enabled bean reports usePackTimeEnd(1) and declining
     * reports usePackTimeEnd(-1); both of those then close the dialog.
     */
    public void showWhereUsePackTimeCard(UserStockTimeBean stockTimeBean) {
        showUsePackTimeDialog = DialogFactory.showWhereUsePackTimeCard(new ShowUsePackTimeDialog.ClickConfirmCallback() {
            @Override
            public void callback(boolean isGoUse, UserStockTimeBean bean) {
                if (isGoUse) {
                    if (!bean.inEnable()) {
                        // the dialog stays open while an appointment is made
                        StreamRequestHelper.getInstance().goAppointment(1);
                        return;
                    } else {
                        StreamRequestHelper.getInstance().usePackTimeEnd(1);
                    }
                } else {
                    StreamRequestHelper.getInstance().usePackTimeEnd(-1);
                }
                disMissUsePackTimeDialog();
            }
        },stockTimeBean);
    }

    /**
     * Acts only while the dialog is showing: it dismisses, destroys and clears the field so the
     * next show builds a new one. Any exception is printed and swallowed.
     */
    public void disMissUsePackTimeDialog(){
        try {
            if(showUsePackTimeDialog!=null&&showUsePackTimeDialog.isShowing()){
                showUsePackTimeDialog.dismiss();
                showUsePackTimeDialog.destroy();
                showUsePackTimeDialog=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showPayDialog(int curStockTime, boolean payAttention) {
        dialogExtra = null;
        dialogExtra = DialogFactory.showPayDialog(curStockTime, payAttention, mDialogCallback);

    }

    /**
     * Unlike openWaitingDialog, this dialog is not cached, so updateNumber, isShowWaitingDailog
     * and dismissAllDialog never see it.
     */
    public void showNeedWaitingDialog(int number) {
        this.mCurrentNumber = number;
        DialogFactory.showWaitDialog(String.valueOf(number), mDialogCallback).show();
    }

    public void openWaitingDialog(int number) {
        isPacked = false;
        mCurrentNumber = number;
        openWaitingDialog();
    }

    public void openPackedDialog(){
        isPacked = true;
        openWaitingDialog();
    }

    /**
     * Any cached WAITING dialog is dismissed and replaced, so each call builds a new dialog from
     * the current mCurrentNumber and isPacked instead of reusing the old one.
     */
    public void openWaitingDialog() {
        if (StreamRequestHelper.getInstance().floatWindowIsShow()) {
            StreamRequestHelper.getInstance().showFloatWindow("", true);
        }

        CusViewDialog dialog = null;
        if (mCacheDialog != null) {
            dialog = mCacheDialog.get(WAITING);
            if (dialog != null) {
                dialog.dismiss();
                mCacheDialog.remove(WAITING);
                dialog = null;
            }
        }

        if (null == dialog) {
            dialog = DialogFactory.showWaiting(mCurrentNumber, isPacked, mDialogCallback);
            // The identity check matters because Android delivers onDismiss through a posted
            // message. An old dialog's callback can arrive after a newer one was stored under
            // WAITING, and without the check it would evict the new one.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getDialogByType(WAITING) == dialog) {
                        removeDialog(WAITING);
                    }
                }
            });
            putDialog(WAITING, dialog);
        }

        // Skips show when the factory already returned a visible dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shown before it is cached. A dialog already under SECOND_CONFIRM_BACK_WAITING is overwritten
     * without being dismissed, and this listener removes the key unconditionally.
     */
    public void returnWaitingDialog() {
        CusViewDialog dialog = DialogFactory.returnWaitingDialog(mDialogCallback);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeDialog(SECOND_CONFIRM_BACK_WAITING);
            }
        });
        dialog.show();
        putDialog(SECOND_CONFIRM_BACK_WAITING, dialog);
    }

    public void showEnterPcDialog() {
        mEnterPcPageDialog = DialogFactory.showEnterPcPageDialog(mDialogCallback);
        mEnterPcPageDialog.show();
    }

    public void noticeBackground() {
        NoticeBackgroundDialog noticeBackground = DialogFactory.showBackgroundNotice();
        // The factory may return null, in which case nothing is shown or cached.
        if (noticeBackground == null) return;
        noticeBackground.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeDialog(NOTICE_BACKGROUND);
            }
        });
        noticeBackground.show();
        putDialog(NOTICE_BACKGROUND, noticeBackground);
    }

    /**
     * One callback is shared by every factory dialog; dialogType alone tells the sources apart.
     */
    private DialogConfirmCallback mDialogCallback = new DialogConfirmCallback() {
        @Override
        public void confirmCallback(boolean isConfirm, int dialogType) {
            handleDialogCallback(isConfirm, dialogType);
        }
    };


    public void showLogoutDialog() {
        mLogOutDialog = DialogFactory.showLogoutDialog(mDialogCallback);
        mLogOutDialog.show();
    }

    /**
     * Dismiss errors are swallowed, and the field keeps its reference afterwards.
     */
    private void dismissLogoutDialog() {
        if (mLogOutDialog != null && mLogOutDialog.isShowing()) {
            try {
                mLogOutDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the number even when no waiting dialog is visible, so the next rebuild shows it. Only
     * a showing WaittingDialog is updated live.
     */
    public void updateNumber(int number) {
        mCurrentNumber = number;
        CusViewDialog dialog = mCacheDialog.get(WAITING);
        if (dialog instanceof WaittingDialog && dialog.isShowing()) {
            ((WaittingDialog) dialog).updateNumber(number);
        }
    }

    /**
     * Returns what updateRecommandLines reports. It returns false when WAITING holds nothing,
     * holds another dialog type, or holds a hidden dialog.
     */
    public boolean updateListRank(List<ListRankBean> data) {
        CusViewDialog dialog = mCacheDialog.get(WAITING);
        if (dialog instanceof WaittingDialog && dialog.isShowing()) {
            return ((WaittingDialog) dialog).updateRecommandLines(data);
        }
        return false;
    }

    public boolean isShowWaitingDailog() {
        return ((mCacheDialog != null) && (mCacheDialog.get(WAITING) != null)) && mCacheDialog.get(WAITING).isShowing();
    }

    /**
     * Dismisses but never removes entries. Only WAITING, SECOND_CONFIRM_BACK_WAITING and
     * NOTICE_BACKGROUND drop out through their dismiss listeners; other keys, such as
     * Person_Dialog put from outside, stay cached. When canDismiss is false, nothing is dismissed.
     * An exception ends the loop early and leaves the remaining dialogs open.
     */
    public void dismissAllDialog() {
        LogUtils.LOGD(TAG, "dismissAllDialog");
        if (mCacheDialog != null && mCacheDialog.size() > 0) {
            LogUtils.LOGD(TAG, "mCacheDialog.size : " + mCacheDialog.size());
            int startCursor = 0;
            try {
                while (startCursor < mCacheDialog.size()) {
                    int key = mCacheDialog.keyAt(startCursor);
                    LogUtils.LOGD(TAG, "mCacheDialog remove key : " + key);
                    CusViewDialog dialog = mCacheDialog.get(key);
                    if (dialog != null && dialog.isShowing() && canDismiss()) {
                        dialog.dismiss();
                    }
                    startCursor++;
                }
            } catch (Exception e) {
                LogUtils.LOGE("user.log", "Error : In DismissAllDialog  ,Info  " + e.getMessage());
            }
        }
    }

    /**
     * Ignored unless the enter-PC dialog is showing. With dismiss true it closes and clears the
     * dialog; otherwise it refreshes the dialog's text with seconds.
     */
    public void updateEnterPcDialogText(int seconds, boolean dismiss) {
        if (mEnterPcPageDialog != null && mEnterPcPageDialog.isShowing()) {
            if (dismiss) {
                dismissEnterDialog();
            } else {
                mEnterPcPageDialog.updateText(seconds);
            }
        }
    }

    /**
     * Dismissing a dialog tied to a destroyed activity can throw on Android, so dismissals are
     * skipped when there is no current activity or it is destroyed.
     */
    private boolean canDismiss() {
        Activity activity = Zalrilor.currentActivity();
        return (activity != null) && !activity.isDestroyed();
    }

    private void dismissEnterDialog() {
        if (mEnterPcPageDialog != null && mEnterPcPageDialog.isShowing()) {
            try {
                mEnterPcPageDialog.dismiss();
                mEnterPcPageDialog = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the cache directly, so it relies on putDialog having run at least once.
     */
    public void dismissWaitingDialog() {
        CusViewDialog dialog = mCacheDialog.get(WAITING);
        if (dialog != null && dialog.isShowing() && canDismiss()) {
            dialog.dismiss();
        }
    }


    /**
     * Types with no case, such as APPLY_PERMISSION and NOTICE_BACKGROUND, fall through to printLog
     * only. printLog always runs after the handler.
     */
    private void handleDialogCallback(boolean isConfirm, int dialogType) {
        switch (dialogType) {
            case PRE_LOGOUT:
                handlePreLogoutConfirmOrCancel(isConfirm);
                break;
            case GO_PAY:
                handlePayConfirmOrCancel(isConfirm);
                break;
            case USE_PACK_TIME_CARD:
                handlePackTimeCard(isConfirm);
                break;
            case WAIT_CONFIRM:
                handleConfirmDialogConfirmOrCancel(isConfirm);
                break;
            case WAITING:
                handleWaitingDialogConfirmOrCancel(isConfirm);
                break;
            case SECOND_CONFIRM_BACK_WAITING:  //进入后台排队 - 二次确认的弹窗
                handleBackWaitingConfirmOrCancel(isConfirm);
                break;
            case ENTER_PC_CONFIRM:            //即将进入串流页面的弹框处理
                handleEnterPcConfirmDialog(isConfirm);
                break;
        }
        printLog(isConfirm, dialogType);
    }

    private void handlePackTimeCard(boolean isConfirm) {

    }

    /**
     * Only a cancel acts, by cancelling the stream request; a confirm does nothing here.
     */
    private void handlePreLogoutConfirmOrCancel(boolean isConfirm) {
        if (!isConfirm) {
            StreamRequestHelper.getInstance().cancelStreamRequest();
        }
    }


    /**
     * Acts only on confirm with a live activity. Either of the two dialogExtra values opens the
     * goods screen and logs clickNoTimePay. Any other value, null included, opens a web task page
     * whose URL carries the current time in milliseconds.
     */
    private void handlePayConfirmOrCancel(boolean isConfirm) {
        if (isConfirm) {
            Activity activity = Zalrilor.currentActivity();
            if (activity != null && !activity.isDestroyed()) {
                if ("取消去充值".equals(dialogExtra) || "忽略去充值".equals(dialogExtra)) {
                    new GoodsPresenter().start(activity);
                    SwLog.push(SwLog.Site.CloudPc.clickNoTimePay);
                } else {
                    String url = "https://static.example/app/#/task?time=" + System.currentTimeMillis();
                    WebPresenter.start(activity, url);
                }
            }
        }
    }


    /**
     * Only four dialog types are logged. For the back-waiting dialog, confirm (stay queued) logs
     * waitExitCancel and cancel logs waitExitConfirm.
     */
    private void printLog(boolean isConfirm, int dialogType) {
        switch (dialogType) {
            case WAIT_CONFIRM:
                SwLog.push(isConfirm ? SwLog.Site.RunningCloudPc.waiting : SwLog.Site.RunningCloudPc.waitCancel);
                break;
            case WAITING:
                SwLog.push(isConfirm ? SwLog.Site.RunningCloudPc.waitExitBackground : SwLog.Site.RunningCloudPc.waitExit);
                break;
            case SECOND_CONFIRM_BACK_WAITING:
                SwLog.push(isConfirm ? SwLog.Site.RunningCloudPc.waitExitCancel : SwLog.Site.RunningCloudPc.waitExitConfirm);
                break;
            case ENTER_PC_CONFIRM:
                SwLog.push(isConfirm ? SwLog.Site.RunningCloudPc.enterStream : SwLog.Site.RunningCloudPc.cancelStream);
                break;
        }
    }

    private void handleEnterPcConfirmDialog(boolean isConfirm) {
        // The logout dialog is closed first, whichever button was pressed.
        dismissLogoutDialog();
        if (!isConfirm) {
            StreamRequestHelper.getInstance().exitStreamRequest();
        } else {
            StreamRequestHelper.getInstance().enterPcPage();
        }
    }

    private void handleBackWaitingConfirmOrCancel(boolean isConfirm) {
        IStreamRequeueHelper helper = StreamRequestHelper.getInstance();
        if (!isConfirm) {
            helper.cancelStreamRequest();
        } else {    //继续在后台排队
            // Reopens the waiting dialog only when the floating window is not already showing the
            // queue.
            if (!helper.floatWindowIsShow()) {
                openWaitingDialog();
            }
        }
    }

    /**
     * 切后台排队 - 最开始时选择: 继续在后台排队
     */
    private void handleConfirmDialogConfirmOrCancel(boolean isConfirm) {
        if (isConfirm) {
            // Background polling starts before the waiting dialog opens. A cancel instead calls
            // changeRequestState(true).
            StreamRequestHelper.getInstance().startLoopDataForBackground();
            openWaitingDialog();
        } else {
            StreamRequestHelper.getInstance().changeRequestState(true);
        }
    }


    private void handleWaitingDialogConfirmOrCancel(boolean isConfirm) {
        LogUtils.LOGD(TAG, "handleWaitingDialogConfirmOrCancel doNothing.");
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed while still cached, before the cache is cleared. The enter-PC,
        // logout and pack-time fields are only nulled here, not dismissed.
        dismissAllDialog();
        if (mCacheDialog != null) {
            mCacheDialog.clear();
        }

        showUsePackTimeDialog=null;
        mEnterPcPageDialog = null;
        mLogOutDialog = null;
        instance = null;
    }
}
