/*
 * Drives the main home screen on top of BasePresenter's lifecycle hooks. In onCreate it registers
 * the network receiver, creates an IHomeModule, and records the screen size; onViewCreated then
 * opens a pending splash-ad page, shows the agreement and push dialogs when their flags call for
 * it, and requests data. The module's results come back through the IHomePresenter callbacks, and
 * most of them hand their dialogs to the shared DialogPriorityManager rather than showing them
 * directly. It also handles double-back exit, the invitation and feedback popups, and a version
 * recheck after an install, and onDestroy tears down the singletons it used.
 */
package com.renrivia.game.ui.home.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.hjq.permissions.XXPermissions;
import com.renrivia.game.bean.ActiveDialogBean;
import com.renrivia.game.bean.ChangeAgreementBean;
import com.renrivia.game.bean.UpdateRecommendBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.AppConstant;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.HotfixManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.receiver.NetWorkChangReceiver;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.home.cloudpc.module.DataProvidingModule;
import com.renrivia.game.ui.home.dialog.ActiveDialog;
import com.renrivia.game.ui.home.dialog.AgreementDialog;
import com.renrivia.game.ui.home.dialog.InvitationCodeDialog;
import com.renrivia.game.ui.home.dialog.PushPermissionDialogNew;
import com.renrivia.game.ui.home.dialog.QuestionFeedbackPopupWindow;
import com.renrivia.game.ui.home.module.HomeModule;
import com.renrivia.game.ui.home.module.IHomeModule;
import com.renrivia.game.ui.home.view.HomeView;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.record.RecordPresenter;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.dialogmanager.DialogPriorityManager;
import com.renrivia.game.util.router.AppRouter;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;
import com.umeng.commonsdk.UMConfigure;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.ui.DispatcherActivity;
import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class HomePresenter extends BasePresenter<HomeView> implements IHomePresenter {
    /**
     * Intent extra key; startForeground(Context, boolean) stores this key string itself as the
     * extra's value, alongside the boolean under FOREGROUND_DATA.
     */
    public static String FOREGROUND = "is_foreground";

    public static String FOREGROUND_DATA = "is_foreground_data";

    private IHomeModule mHomeModule;
    private HomeBean.AdBean mSplashAdBean;
    private NetWorkChangReceiver mNetWorkChangReceiver;

    /**
     * BACK_SPACE is the back-press window in milliseconds, mExitTime is when the current window
     * began, mTimeCount counts presses inside it, and mCounts is the count at which a press exits.
     */
    private final long BACK_SPACE = 2000;
    private Long mExitTime = 0L;
    private int mTimeCount = 0;
    private int mCounts = 2;

    private QuestionFeedbackPopupWindow mFeedbackWindow;
    private InvitationCodeDialog invitationCodeDialog;

    /**
     * Calls super.start, not the overridden start below, which launches WebStreamManager instead;
     * the ad bean is held until onViewCreated runs checkNeedOpenInnerPage.
     */
    public void startForOpenInnerPage(Context context, HomeBean.AdBean splashAdBean) {
        super.start(context);
        mSplashAdBean = splashAdBean;
    }

    /**
     * CLEAR_TOP plus SINGLE_TOP reuses an existing DispatcherActivity and drops the activities
     * above it, instead of stacking a new instance.
     */
    public static void startForeground(Context context, boolean isForegroundData) {
        Intent intent = new Intent(context, DispatcherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(FOREGROUND_DATA, isForegroundData);
        intent.putExtra(FOREGROUND, FOREGROUND);
        context.startActivity(intent);
    }

    public static void startForeground(Context context) {
        Intent intent = new Intent(context, DispatcherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void start(Context p) {
        WebStreamManager.getInstance().start(p);
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events a held back key produces.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Trace: the first press more than 2000 ms after mExitTime sets count to 1; since 1 <
            // 2 it toasts, sets count to 2 and consumes the event. A second press within 2000 ms
            // skips the reset, so 2 < 2 fails and finishAffinity runs. A slower second press
            // resets the count and toasts again.
            if ((System.currentTimeMillis() - mExitTime) > BACK_SPACE) {
                mExitTime = System.currentTimeMillis();
                mTimeCount = 1;
            }
            if (mTimeCount < mCounts) {
                Toast.makeText(activity, "再按一次，退出应用", Toast.LENGTH_SHORT).show();
                mTimeCount++;
                return true;
            }
            activity.finishAffinity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected HomeView initView() {
        return new HomeView();
    }

    @Override
    protected void onCreate(Bundle state) {
        // Pan mode is set before super.onCreate, so it is already in place when the base class
        // builds the view.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(state);
        // Paired with unRegister in onDestroy.
        NetWorkChangReceiver.getInstance().register(activity);
        mHomeModule = new HomeModule();
        // The presenter is registered with the module before its first request, getUserIp.
        mHomeModule.register(this);
        mHomeModule.getUserIp();

        UMConfigure.init(activity, "YOUR_UMENG_APP_KEY",
                AppConfig.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

        HotfixManager.getInstance().start();

        // 记录当前屏幕尺寸
        int sw = DensityUtil.getScreenWidth(Zalrilor.currentActivity());
        int sh = DensityUtil.getScreenHeight(Zalrilor.currentActivity());
        Log.e("@@@", "onViewCreated" + sh + " " + sw);
        // The size is read from Zalrilor.currentActivity(), not from this activity, and is kept in
        // static AppConfig fields for other code to read.
        AppConfig.screenWidth = sw;
        AppConfig.screenHeight = sh;
    }

    @Override
    protected void onDestroy() {
        // Each teardown is null-guarded so onDestroy still completes when onCreate did not finish.
        if (null != view) view.onDestroy();
        if (null != mHomeModule) mHomeModule.onDestroy();
        if (null != activity) NetWorkChangReceiver.getInstance().unRegister(activity);

        hiddenFeedbackWindow();
        ServiceNodeHelper.getInstance().onDestroy();
        DataProvidingModule.getInstance().destroy();
        StreamRequestHelper.getInstance().destroy();
        DialogPriorityManager.getInstance().onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        DialogPriorityManager.getInstance().attachHomePresenter(this);

        checkNeedOpenInnerPage();

        AppStatusBarUtils.setTransparentForWindow(activity.getWindow());
        // The agreement dialog keeps showing until "home_sp" is stored as true; a key that was
        // never stored reads as false.
        if (!(boolean) SPUtil.get("home_sp", false))
            AgreementDialog.showDialog(activity);

        if ((boolean) SPUtil.get(AppConstant.SHOW_PUSH_DIALOG, false))
            PushPermissionDialogNew.check(activity);

        requestData();

        SwLog.push(SwLog.Site.Enter.start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.mMainBinding.signUp30.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, not just on first creation, so returning to the app checks the
        // version again.
        mHomeModule.checkAppVersion(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void handlerUserInfo(UserBean data) {
        // data must be non-null; only its cycle card expiry date is passed on.
        DialogFactory.showCycleCardTimeOutDialog(activity, data.getCycleCardExpDate());
    }

    @Override
    @Deprecated
    public void exchangeResult(boolean success) {
    }

    @Override
    public void notifyVersionUpdate(boolean isShow) {
        DialogPriorityManager.getInstance().versionUpdateShow(isShow);
    }

    @Override
    public void agreementDialogDismiss(int state, boolean flag) {
        // Splash data is fetched on every dismissal, whatever the state.
        mHomeModule.getSplashPageData();

        if (ActiveDialog.isShow())
            mHomeModule.requestActivePromote();

        // 如果是协议改变 才弹出新的切换协议列表弹窗 否则为正常流程
        if (state == 1 && !flag)
            mHomeModule.requestAgreementChangeData();
        else {
            // Resetting the change-agreement flag to 0 lets the queued version-update check go
            // ahead.
            DialogPriorityManager.getInstance().mChangeAgreementDialogIsShow = 0;
            DialogPriorityManager.getInstance().checkVersionUpdateDialog();
        }

    }

    @Override
    public void activePromoteCallback(ActiveDialogBean data) {
        DialogPriorityManager.getInstance().addDialogNeedShow(ActiveDialog.create(activity, data));
    }

    @Override
    public void changeAgreementDialogCallback(ChangeAgreementBean changeAgreementBean) {
        AgreementDialog.showChangeDialog(activity, changeAgreementBean);
    }

    @Override
    public void showTabByIndex(int index) {
        FragmentMainTabManager manager = view.getManager();
        if (null != manager) manager.showTab(index);
    }

    @Override
    public void handlerRecommendInfo(UpdateRecommendBean recommendBean) {
        if (null == recommendBean) return;

        CusViewDialog customFragmentDialog = DialogFactory.showRecommendItemsDialog(activity, recommendBean.getPic(), new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                // A positive goods id takes precedence over the URL; when there is neither, the
                // click is only logged.
                if (recommendBean.getGoodsId() > 0) {
                    new GoodsPresenter().startById(activity, recommendBean.getGoodsId());
                } else if (!TextUtils.isEmpty(recommendBean.getToUrl())) {
                    WebPresenter.start(activity, recommendBean.getToUrl());
                }

                SwLog.push(SwLog.Site.CloudPc.clickDialog);
            }
        });

        // A null dialog means nothing is queued with the priority manager.
        if (null == customFragmentDialog) return;

        DialogPriorityManager.getInstance().addDialogNeedShow(customFragmentDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from the APK installer, versionUpdateState may trigger a version
        // recheck.
        if (requestCode == InstallUtil.INSTALL_APK_CODE) {
            versionUpdateState();
        }

        // For request code 1025, the "stream_mic_sp" key is stored when either permission check
        // passes.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
                // 如果有音频权限
                SPUtil.put("stream_mic_sp", "stream_mic_sp");
            }

            if (XXPermissions.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 如果有存储权限
                SPUtil.put("stream_mic_sp", "stream_mic_sp");
            }
        }
    }

    private void checkNeedOpenInnerPage() {
        // Does something only when started via startForOpenInnerPage with a non-null ad; the ad's
        // click option, value and title pick the route.
        if (null != mSplashAdBean) {
            AppRouter.start(activity, mSplashAdBean.getClickOption(),
                    mSplashAdBean.getClickValue(), mSplashAdBean.getTitle());
        }
    }

    private void requestData() {
        // User and card info are fetched only when logged in, while recommendations are always
        // requested.
        if (LoginManager.isLogin()) {
            mHomeModule.getUserInfiniteCardInfo();
            mHomeModule.getUserInfo();
        }

        mHomeModule.getUpdateRecommendInfo();
    }

    public void showOrHiddenInvitation(long countTime) {
        // A positive count, e.g. 30, starts the countdown on the invitation view, and confirming
        // it closes any open code dialog; zero or below hides the view and closes that dialog.
        if (countTime > 0) {
            view.mMainBinding.mainInvitation.setCountTime(countTime);
            view.mMainBinding.mainInvitation.setConfirmCallback(new DialogConfirmCallback() {
                @Override
                public void confirmCallback(boolean isConfirm, int from) {
                    dismissInvitationDialog();
                }
            });
        } else {
            view.mMainBinding.mainInvitation.hidden();
            dismissInvitationDialog();
        }
    }

    public void showFeedbackWindow() {
        // Returns if a window is already showing, so windows never stack; otherwise a fresh
        // instance is anchored to mainRoot.
        if (null != mFeedbackWindow && mFeedbackWindow.isShowing()) return;
        mFeedbackWindow = new QuestionFeedbackPopupWindow(activity);
        mFeedbackWindow.show(view.mMainBinding.mainRoot);
    }

    public void hiddenFeedbackWindow() {
        if (null != mFeedbackWindow && mFeedbackWindow.isShowing()) {
            mFeedbackWindow.dismissSelf();
        }
    }

    public void showInvitationDialog(int countTime) {
        DialogFactory.showInvitationDialog(countTime, activity, new DialogConfirmCallback() {
            @Override
            public void confirmCallback(boolean isConfirm, int from) {
                // Declining (isConfirm false) opens the records page via RecordPresenter.
                if (!isConfirm) new RecordPresenter().start(activity);
            }
        });
    }

    public void showInvitationCode() {
        // The dialog is kept so dismissInvitationDialog can close it; any code the user enters
        // goes to the module's exchangeCode.
        invitationCodeDialog = DialogFactory.showInvitationCodeDialog(
                activity, new InvitationCodeDialog.RequestCallback() {
                    @Override
                    public void callback(String code) {
                        mHomeModule.exchangeCode(code);
                    }
                });
    }

    private void dismissInvitationDialog() {
        if (null != invitationCodeDialog && invitationCodeDialog.isShowing()) {
            invitationCodeDialog.dismiss();
        }
    }

    public void login() {
        // On login only the infinite card info is refreshed, not the full user info.
        mHomeModule.getUserInfiniteCardInfo();
    }

    public void logOut() {
    }

    // 下载更新成功后才进行刷新回调
    private void versionUpdateState() {
        int downloadState = SPUtil.get("download_success", -1);
        // Trace: -1, the default and the reset value, returns here; a stored 120 triggers a
        // recheck and a reset to -1; a stored 50 is left as it is.
        if (downloadState < 0) return;

        if (downloadState > 119) {
            mHomeModule.checkAppVersion(activity);
            SPUtil.put("download_success", -1);
        }
    }

}
