/*
 * Checks the server for a newer app version, shows an update dialog, downloads the APK and
 * launches its installation. checkVersion starts the request. On success, preUpdate blocks a
 * second dialog, VersionUpdateHelper decides whether the result qualifies, and isReady either
 * shows the dialog now or hands this manager to DialogPriorityManager to show later. The dialog
 * calls back into clickUpdate or clickIgnore. As the download listener, this class forwards
 * progress to the dialog and installs on completion. Strong updates exit the app when ignored or
 * when the download fails; weak ones record when they were ignored.
 */
package com.renrivia.game.ui.home.versioncontrol;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.bean.AppVersionInfoBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.CheckAppVersionApi;
import com.renrivia.game.ui.home.versioncontrol.dialog.AppUpdateVersionDialog;
import com.renrivia.game.ui.home.versioncontrol.helper.VersionUpdateHelper;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.dialogmanager.DialogPriorityManager;
import com.taobao.sophix.SophixManager;

import java.io.File;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.SPUtil;
import org.net.db.DownInfo;
import org.net.download.HttpDownManager;
import org.net.listener.HttpDownOnNextListener;

import rx.Subscriber;

/**
 * 版本更新管理类
 */
public class VersionUpdateManager extends HttpDownOnNextListener<DownInfo> {

    public static final String TAG = "VersionUpdateManager";

    public static final String WEAK_VERSION = "weak_version";
    public static final String DOWNLOAD_SUCCESS = "download_success";
    public static final String DIALOG_PROGRESS = "dialog_progress";
    public static final String DIALOG_UPDATE = "dialog_update";
    public static final String RELEASE_STR = "-release";
    public static final String DEBUG_STR = "-debug";
    public static final String NEW_VERSION = "new_version";

    /**
     * Seconds in a day: 24 × 60 × 60 = 86400, the same unit as the timestamp stored under
     * WEAK_VERSION.
     */
    public static final long HOUR_24 = 24 * 60 * 60;//秒

    public static final int STRONG_UPDATE = 1;//强制更新
    public static final int WEAK_UPDATE = 2;//弱提示更新

    /**
     * Subscription of the version check request, kept so destroy can cancel it.
     */
    private Subscriber subscriber;

    /**
     * Prefix an APK address must have before it is downloaded. Because it is a prefix check, https
     * addresses also pass.
     */
    private final String HTTP = "http";

    private Context mContext;
    private AppUpdateVersionDialog mUpdateDialog;
    private AppVersionInfoBean mVersionBean;
    private VersionUpdateCallback mUpdateCallback;


    private VersionUpdateManager(Context context) {
        mContext = context;
    }

    /**
     * Builds a new manager on every call, so callback, dialog and version data are never shared
     * between callers.
     */
    public synchronized static VersionUpdateManager getInstance(Context context) {
        return new VersionUpdateManager(context);
    }

    public void checkVersion(boolean isUserActiveCheck) {
        // Reuses the callback from an earlier call, which is null on a fresh instance.
        checkVersion(isUserActiveCheck, mUpdateCallback);
    }

    public void checkVersion(boolean isUserActiveCheck, VersionUpdateCallback updateCallback) {
        mUpdateCallback = updateCallback;
        subscriber = CheckAppVersionApi.getInstance(createVersionCheckListener(isUserActiveCheck), isUserActiveCheck).getSubscriber();
    }

    private BaseHttpListener<AppVersionInfoBean> createVersionCheckListener(boolean isUserActiveCheck) {
        return new BaseHttpListener<AppVersionInfoBean>() {
            @Override
            public void onSuccess(final AppVersionInfoBean data) {
                // Skips when an update or progress dialog is already attached, so a repeated check
                // never stacks a second dialog. No callback is sent in that case.
                if(!preUpdate()) return;
                // When the helper rejects the data, mVersionBean is left unchanged and the
                // callback hears false.
                if(VersionUpdateHelper.checkVersion(data, isUserActiveCheck)) {
                    mVersionBean = data;
                    isReady();
                } else {
                    notifyVersionUpdate(false);//关闭
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network failures are reported to the callback as no update.
                notifyVersionUpdate(false);
            }
        };
    }

    public void destroy() {
        if(subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        // After this, getFragmentByTag returns null and dismissDialog does nothing, since null is
        // not a FragmentActivity.
        mContext = null;
    }

    private boolean preUpdate() {
        // Either tag being present means a dialog is attached; both must be absent for the check
        // to continue.
        if(getFragmentByTag(DIALOG_UPDATE) != null) {
            return false;
        }
        return getFragmentByTag(DIALOG_PROGRESS) == null;
    }

    private Fragment getFragmentByTag(String tag) {
        // Any other context, including null after destroy, reports no fragment, which lets
        // preUpdate pass.
        if(mContext instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) mContext;
            return activity.getSupportFragmentManager().findFragmentByTag(tag);
        }
        return null;
    }

    /**
     * 设置版本信息
     */
    public void setVersionBean(AppVersionInfoBean versionBean) {
        mVersionBean = versionBean;
    }

    /**
     * 这里存取 Sp 判断是否可以进行更新
     */
    public void isReady() {
        String agreement = SPUtil.get("app_agreement", "");
        // A non-empty stored agreement value shows the dialog at once. Otherwise this manager is
        // queued so the update dialog follows the other dialogs.
        if((!TextUtils.isEmpty(agreement))) {
            update();
        } else {//要求版本更新在其它弹框之后
            DialogPriorityManager dialogPriorityManager = DialogPriorityManager.getInstance();
            dialogPriorityManager.updateVersionDialogNeedShow(this);
        }
    }

    /**
     * 显示更新弹框
     */
    public void update() {
        //判断当前应用是否有新版本
        if(mVersionBean != null) {
            // A visible dialog is kept as is and no callback is sent. A hidden or missing one is
            // replaced with a fresh instance.
            if(mUpdateDialog == null || !mUpdateDialog.isVisible()) {//如果提示框显示则不走下面,不然会冲突
                mUpdateDialog = new AppUpdateVersionDialog();
                mUpdateDialog.setManager(this);
                mUpdateDialog.setVersionInfo(mVersionBean);
                mUpdateDialog.addOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Only a weak update closed without tapping update notifies
                    // DialogPriorityManager. Strong updates, and dismissals after an update tap,
                    // send nothing.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //区分是否是强制更新，是否是弱提示更新
                        if(mVersionBean != null && mVersionBean.getUpdateType() == WEAK_UPDATE) {
                            //判断是否是点击弱提示中的更新
                            if(!mIsClickUpdate) {
                                //不是点击的更新就是点击其他的取消
                                DialogPriorityManager dialogPriorityManager = DialogPriorityManager.getInstance();
                                dialogPriorityManager.versionUpdateDismiss();
                            }
                        }
                    }
                });
                // Strong updates make the dialog intercept key presses.
                mUpdateDialog.isIntercertedKeyDown(STRONG_UPDATE == mVersionBean.getUpdateType());
                // Requires mContext to be a FragmentActivity. The DIALOG_UPDATE tag is what
                // preUpdate looks for to block a second dialog.
                mUpdateDialog.show(((FragmentActivity)mContext).getSupportFragmentManager(), DIALOG_UPDATE);
                printLog(0);
                notifyVersionUpdate(true);
            }
        } else {
            notifyVersionUpdate(false);
        }
    }

    private void notifyVersionUpdate(boolean update) {
        if(mUpdateCallback != null) {
            mUpdateCallback.needUpdateVersion(update);
        }
    }

    /**
     * Maps a step to a log event: 0 shown, 1 update tapped, 2 cancel tapped, 3 download finished,
     * 4 failure. Other values log nothing.
     */
    private void printLog(int position) {
        switch (position) {
            case 0:
                SwLog.push(SwLog.Site.Update.show);
                break;
            case 1:
                SwLog.push(SwLog.Site.Update.clickUpdate);
                break;
            case 2:
                SwLog.push(SwLog.Site.Update.clickCancel);
                break;
            case 3:
                SwLog.push(SwLog.Site.Update.success);
                break;
            case 4:
                SwLog.push(SwLog.Site.Update.error);
                break;
        }
    }

    /**
     * 不进行更新
     */
    public void clickIgnore(View view) {
        printLog(2);
        dismissDialog(mUpdateDialog);
        /* 强制更新时退出应用 */
        if(mVersionBean.getUpdateType() == STRONG_UPDATE) {
            Zalrilor.exit();
        } else {// 记录弱提示被忽略的时间
            // Stores the ignore time in whole seconds; for example, a clock of 5000 ms stores 5.
            SPUtil.put(WEAK_VERSION, (System.currentTimeMillis() / 1000));
        }
    }

    /**
     * 是否点击了更新按钮
     */
    private boolean mIsClickUpdate = false;

    public void clickUpdate(View view) {
        if(mVersionBean == null) return;
        mIsClickUpdate = true;
        printLog(1);
        // Both stored records are reset to -1 before any download starts.
        clearSp();//清除强更／弱更记录
        String apkAddress = mVersionBean.getApkFileAddress();
        // For example, an address starting with "https" passes. An empty or non-http address is
        // only logged as a failure: nothing downloads and the dialog stays open.
        if(!TextUtils.isEmpty(apkAddress) && apkAddress.startsWith(HTTP)) {
            File downloadFile = VersionUpdateHelper.getCacheFile(mContext);
            //清除之前下载的apk
            VersionUpdateHelper.deletedFiles(downloadFile.getParentFile());
            DownInfo downInfo = new DownInfo("com.renrivia.game", apkAddress);
            downInfo.setSavePath(downloadFile.getAbsolutePath());
            // This manager receives progress, completion and errors for the download.
            downInfo.setListener(this);
            downInfo.setVersionCode(mVersionBean.getVersionNum());
            // The dialog switches to its download state before the transfer starts.
            mUpdateDialog.startDownLoad();
            HttpDownManager.getInstance().startDown(downInfo);
        } else {
            printLog(4);
        }
    }

    private void clearSp() {
        SPUtil.put(WEAK_VERSION, (long) -1);
        SPUtil.put(DOWNLOAD_SUCCESS,  - 1);
    }

    private boolean isStrongUpdate() {
        return mVersionBean != null && mVersionBean.getUpdateType() == STRONG_UPDATE;
    }

    private void dismissDialog(DialogFragment dialog) {
        if(mContext instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity)mContext;
            if(!activity.isDestroyed() && dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 安装APP
     */
    @Override
    public void onNext(DownInfo downInfo) {
        printLog(3);
        LogUtils.i(TAG, "下载完成准备安装");
        // Patches loaded through SophixManager are cleared before the new package is installed.
        SophixManager.getInstance().cleanPatches();
        if(isStrongUpdate()) {//强制更新时记录下载完成的版本
            // Only strong updates record the downloaded version code under DOWNLOAD_SUCCESS;
            // clearSp resets it to -1.
            SPUtil.put(DOWNLOAD_SUCCESS,  downInfo.getVersionCode());
            InstallUtil.installByIntent(mContext,
                    downInfo.getSavePath(), true);//安装应用
        } else {
            InstallUtil.installByIntent(mContext,
                    downInfo.getSavePath());
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        printLog(4);
        // onComplete is reused here to dismiss the dialog before the toast and the possible exit.
        onComplete();
        ToastUtil.show("下载出现问题，请重新打开应用");
        if(isStrongUpdate()) Zalrilor.exit();
    }

    @Override
    public void onComplete() {
        // Goes through dismissDialog, so nothing happens after destroy or once the activity is
        // destroyed.
        dismissDialog(mUpdateDialog);
    }

    @Override
    public void updateProgress(long readLength, long countLength) {
        // Read and total lengths are passed on as reported; updates are dropped when no dialog
        // exists.
        if(mUpdateDialog != null) {
            mUpdateDialog.setProgress(readLength, countLength);
        }
    }

}
