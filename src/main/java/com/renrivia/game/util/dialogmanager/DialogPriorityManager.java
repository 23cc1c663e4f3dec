/*
 * Gates queued dialogs behind the agreement and version-update dialogs. Callers report each
 * blocking dialog's state through agreementShow, changeAgreementShow and the version methods. Each
 * state starts at -1, meaning not yet reported. A dialog passed to addDialogNeedShow is shown at
 * once only when both agreement states and the version state are NO_SHOW; otherwise it waits in a
 * queue keyed by priority. Dismissing an agreement runs any pending version update and notifies
 * the home presenter, and showNormalPriorityDialog flushes the queue once the version dialog is
 * reported hidden.
 */
package com.renrivia.game.util.dialogmanager;

import android.app.Activity;
import android.util.SparseArray;

import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.home.dialog.PushPermissionDialog;
import com.renrivia.game.ui.home.presenter.IHomePresenter;
import com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager;
import com.renrivia.game.ui.webview.kt.MainActivity;

import org.zalrilor.lib.Zalrilor;

/**
 * DialogPriorityManager推荐在使用时，不判断任何条件，直接调用addDialogNeedShow方法
 * 由DialogPriorityManager判断是否满足条件，是否需要显示。
 */
public class DialogPriorityManager {


    /**
     * These priorities are also the queue keys, and the queue is flushed in ascending key order,
     * so AD_PRIORITY dialogs are shown before the other two.
     */
    public static final int AD_PRIORITY = 9;
    public static final int RECOMMEND_PRIORITY = 10;
    public static final int EXIST_ORDER_PRIORITY = 11;

    private final int SHOW = 1;
    private final int NO_SHOW = 0;
    private IHomePresenter mHomePresenter;

    /**
     * Tri-state value: -1 until reported, then SHOW or NO_SHOW. Only an explicit NO_SHOW unblocks,
     * so an unreported dialog keeps the queue waiting.
     */
    private int mVersionDialogIsShow = -1;
    private int mAgreementDialogIsShow = -1;
    public int mChangeAgreementDialogIsShow = -1;


    /**
     * Keyed by priority, so adding a second dialog with the same priority replaces the one already
     * queued.
     */
    private SparseArray<IDialogPriority> mNormalDialogs = new SparseArray<>(4);

    private static DialogPriorityManager instance;
    private VersionUpdateManager mVersionUpdateManager;

    /**
     * Lazily created on first use.
     */
    public static DialogPriorityManager getInstance() {
        if (instance == null)
            instance = new DialogPriorityManager();
        return instance;
    }

    private DialogPriorityManager() {
    }

    public void attachHomePresenter(IHomePresenter homePresenter) {
        mHomePresenter = homePresenter;
    }

    public void agreementShow(boolean isShow) {
        mAgreementDialogIsShow = isShow ? SHOW : NO_SHOW;
        if (!isShow) {
            // Type 1 here and type 2 in changeAgreementShow are the same codes that
            // agreementDialogDismiss takes.
            sendToHomePresenter(1, false);
        }
    }

    public void changeAgreementShow(boolean isShow) {
        mChangeAgreementDialogIsShow = isShow ? SHOW : NO_SHOW;
        if (!isShow) {
            sendToHomePresenter(2, false);
        }
    }

    public void versionUpdateShow(boolean isShow) {
        mVersionDialogIsShow = isShow ? SHOW : NO_SHOW;
        // The queue is flushed only if both agreement dialogs have already been reported hidden.
        if (!isShow && versionUpdateDialogNeedShow()) {
            showNormalPriorityDialog();
        }
    }

    public void versionUpdateDismiss() {
        mVersionDialogIsShow = NO_SHOW;
        if (versionUpdateDialogNeedShow())
            showNormalPriorityDialog();
    }

    /**
     * 协议弹窗关闭后，先触发待处理的版本更新，
     * 没有待处理的版本更新时再显示普通优先级弹窗
     */
    public void agreementDialogDismiss(int type, boolean needDismiss) {
        if (type == 1) mAgreementDialogIsShow = NO_SHOW;
        if (type == 2) mChangeAgreementDialogIsShow = NO_SHOW;

        checkVersionUpdateDialog();

        if (needDismiss) sendToHomePresenter(type, true);
        // The flush itself still needs the version state to be NO_SHOW.
        if (mVersionUpdateManager == null) showNormalPriorityDialog();
    }

    public void updateVersionDialogNeedShow(VersionUpdateManager updateManager) {
        mVersionUpdateManager = updateManager;
    }

    /**
     * The pending update runs at most once, because the reference is dropped right after update()
     * returns.
     */
    public void checkVersionUpdateDialog() {
        if (mVersionUpdateManager != null) {
            mVersionUpdateManager.update();
            mVersionUpdateManager = null;
        }
    }

    public void updateVersionState() {
        // Back to unreported, which blocks both immediate display and flushing until the version
        // dialog reports again.
        mVersionDialogIsShow = -1;
    }

    public boolean versionUpdateDialogNeedShow() {
        return mAgreementDialogIsShow == NO_SHOW && mChangeAgreementDialogIsShow == NO_SHOW;
    }

    public void addDialogNeedShow(IDialogPriority dialogPriority) {
        // Example: after agreementShow(false), changeAgreementShow(false) and
        // versionUpdateShow(false), the dialog shows now. If any of the three is still -1 or SHOW,
        // it is queued instead.
        if (versionUpdateDialogNeedShow() && mVersionDialogIsShow == NO_SHOW) {
            showAdDialog(dialogPriority);
        } else {
            mNormalDialogs.put(dialogPriority.priority(), dialogPriority);
        }
    }

    public void addDialogNeedShow(IDialogPriority dialogPriority, int testFlag) {
        // Skips every state check and shows the dialog directly.
        showAdDialog(dialogPriority);
    }

    public void removeDialogNeedShow(int priority) {
        mNormalDialogs.remove(priority);
    }

    private void showNormalPriorityDialog() {
        try {
            if (mVersionDialogIsShow == NO_SHOW) {
                // SparseArray iteration follows ascending priority keys, and dialogs that are
                // already showing are skipped by showAdDialog.
                for (int i = 0; i < mNormalDialogs.size(); i++) {
                    IDialogPriority dialog = mNormalDialogs.valueAt(i);
                    showAdDialog(dialog);
                }
                mNormalDialogs.clear();

                Activity currentActivity = Zalrilor.currentActivity();
                // After the queue is flushed, a push-permission check runs on the current
                // activity, unless it is destroyed, null or a MainActivity.
                if (currentActivity != null && !currentActivity.isDestroyed()
                        && !(currentActivity instanceof MainActivity)) {
                    PushPermissionDialog.check(currentActivity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendToHomePresenter(int type, boolean needDismiss) {
        if (mHomePresenter != null) mHomePresenter.agreementDialogDismiss(type, needDismiss);
    }

    private void showAdDialog(IDialogPriority priorityDialog) {
        // Null or already-showing dialogs are skipped, so a repeated flush does not show the same
        // dialog twice. Only AD_PRIORITY dialogs are logged.
        if (priorityDialog != null && !priorityDialog.meIsShowing()) {
            priorityDialog.showMe();
            if (priorityDialog.priority() == AD_PRIORITY) {
                SwLog.push(SwLog.Site.CloudPc.showDialog);
            }
        }
    }

    public void onDestroy() {
        mNormalDialogs.clear();
        mHomePresenter = null;
        // Also drops the singleton, so the next getInstance call builds a fresh manager with every
        // state back at -1.
        instance = null;
        mVersionUpdateManager = null;
    }
}
