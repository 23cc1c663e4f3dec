/*
 * Exposes native app functions to H5 pages shown in a WebView: each @JavascriptInterface method
 * takes a string from page script, often JSON, and acts on the activity returned by
 * Zalrilor.currentActivity(). The WebView calls these methods on a background thread, so work that
 * touches dialogs, routing or some toasts is moved to the UI thread with runOnUiThread. Results go
 * back to the page through presenter.runJs, as onPay or onShareSuccess calls. Payment spans
 * several calls: doPay or the order callback records payNo, and a later call to onStart reports it
 * to the page once and clears it.
 */
package com.renrivia.game.ui.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.renrivia.game.R;
import com.renrivia.game.bean.AppVersionInfoBean;
import com.renrivia.game.bean.PayBean;
import com.renrivia.game.bean.ShareBean;
import com.renrivia.game.bean.ShareH5PageBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.WebTitleBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.manager.HotfixManager;
import com.renrivia.game.manager.ShareManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.MakeOrderApi;
import com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager;
import com.renrivia.game.ui.home.versioncontrol.helper.VersionUpdateHelper;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.topup.pay.SWPay;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.pictures.AppAlbumUtils;
import com.renrivia.game.util.pictures.BitmapUtil;
import com.renrivia.game.util.router.AppRouter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.zalrilor.lib.Zalrilor;

public class RenriViaInterface {
    public static final String INTERFACE_KEY = "RenriViaInterface";

    /**
     * The page that owns this bridge; it is the target of runJs, title changes and finish.
     */
    WebPresenter presenter;

    public RenriViaInterface(WebPresenter presenter) {
        this.presenter = presenter;
        // The handler is bound to the main looper and is created once per bridge.
        mMainThreadHandler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public void openUrl(String path) {
        // 在新的页面中打开h5页面
        if (path.startsWith("http")) {
            // 协议页面固定使用该地址打开
            if(path.contains("code=appsecret")) {
                WebPresenter.start(Zalrilor.currentActivity(), "https://passport.example/api/agreement/getAgreement?code=appsecret");
                return;
            }
            WebPresenter.start(Zalrilor.currentActivity(), path);
        }
    }

    // h5页面分享
    @JavascriptInterface
    public void sharePageBridge(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            // This is checked before parsing, so no work is done when no activity is in front. The
            // runnable below reads currentActivity() again when it runs.
            if (Zalrilor.currentActivity() == null) {
                return;
            }

            final ShareH5PageBean pushBean = GsonUtils.fromJson(data, ShareH5PageBean.class);
            if (pushBean == null || pushBean.getCode() == null) {
                return;
            }

            // Routing starts activities, so it runs on the UI thread rather than on the bridge
            // thread. Codes other than the two below are ignored.
            Zalrilor.currentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (pushBean.getCode()) {
                        case "openGoodsPage":
                            AppRouter.start(Zalrilor.currentActivity(), 2, "1001");
                            break;
                        case "winningRecord":
                            // This route gets a title bar with right-hand text and color, and
                            // pushBean.getData() is passed through to AppRouter unchanged.
                            WebTitleBean titleBean = new WebTitleBean();
                            titleBean.setRightText("收货地址");
                            titleBean.setRightColor(R.color.txt_6);
                            AppRouter.start(Zalrilor.currentActivity(), titleBean, 1, pushBean.getData(), "中奖记录");
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveBitmapToAlbum(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) {
            return;
        }

        // Decoding and saving happen on the bridge thread. Only the toast is posted to the UI
        // thread, and it reports success or failure from the boolean that saveBitmapToAlbum
        // returns.
        Bitmap bitmap = BitmapUtil.base64ToBitmap(base64Data);
        Activity activity = Zalrilor.currentActivity();
        boolean result = AppAlbumUtils.saveBitmapToAlbum(activity, bitmap);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("图片保存" + (result ? "成功" : "失败"));
            }
        });
    }

    @JavascriptInterface
    public void toast(String msg) {
        // Concatenating with an empty string turns a null msg into the text "null" instead of
        // passing null on.
        ToastUtil.show("" + msg);
    }

    @JavascriptInterface
    public void setTitle(String data) {
        if(TextUtils.isEmpty(data)) {
            return;
        }

        try {
            // A parse failure is caught and printed, and the title stays unchanged.
            WebTitleBean titleBean = GsonUtils.fromJson(data, WebTitleBean.class);
            presenter.setTitle(titleBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void update(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // 判断是否能够升级
        AppVersionInfoBean infoBean = null;
        // Malformed JSON leaves infoBean null, and the method then returns without doing anything.
        try {
            infoBean = GsonUtils.fromJson(data, AppVersionInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (infoBean == null) {
            return;
        }

        // The update flow starts only when checkVersion returns true. The bean is handed to a
        // runnable so that VersionUpdateManager runs on the UI thread.
        boolean isNew = VersionUpdateHelper.checkVersion(infoBean, true);
        if (isNew) {
            // 升级
            UpdateVersionRunable updateVersionRunable = new UpdateVersionRunable();
            updateVersionRunable.setInfoBean(infoBean);
            Zalrilor.currentActivity().runOnUiThread(updateVersionRunable);
        }
    }


    @JavascriptInterface
    public void closePage(String str) {
        Activity activity = Zalrilor.currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void doPay(String data) {
        // payNo is read before paying so that onStart can report it later. If the JSON has no
        // payNo, it becomes null; a parse error leaves the previous value in place. In both cases
        // SWPay.pay still receives the raw data.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                payNo = jsonObject.optString("payNo", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SWPay.pay(Zalrilor.currentActivity(), data);
        }
    }

    /**
     * H5页面调用，根据分享数据设置标题栏
     * @param data 分享bean,ShareBean
     */
    @JavascriptInterface
    public void showShare(String data) {
        if (!TextUtils.isEmpty(data)) {
            ShareBean shareBean = new Gson().fromJson(data, ShareBean.class);
            // WebTitleBean.createH5Share turns the parsed ShareBean into the left and right title
            // bar settings.
            presenter.initTitleLeftAndRight(WebTitleBean.createH5Share(shareBean));
        }
    }

    @JavascriptInterface
    public void logout(String data) {
        // 提示用户是否退出登录
        if (LoginManager.isLogin()) {
            // The dialog is shown only while a user is logged in, so otherwise the call does
            // nothing. LoginManager.logout runs only when the user confirms.
            new LogoutConfirmDialog().setLogoRes(R.mipmap.ic_tips).setContent(
                    "确认退出登录吗？")
                    .setCancelButton("取消")
                    .setConfirmButton("确认退出")
                    .setOnCallback(new BaseFragmentDialog.OnCallback() {
                        @Override
                        public void onClickConfirm() {
                            LoginManager.logout();
                        }
                    }).show(Zalrilor.currentActivity());
        }
    }

    /**
     * Callback for MakeOrderApi. A non-null PayBean stores its order number in payNo and is
     * serialized back to JSON for SWPay. A null bean is handled the same way as an error.
     */
    BaseHttpListener<PayBean> payListener = new BaseHttpListener<PayBean>() {
        @Override
        public void onSuccess(PayBean bean) {
            if (bean != null) {
                payNo = bean.getPayOrderNo();
                SWPay.pay(Zalrilor.currentActivity(),  new Gson().toJson(bean));
            } else {
                onError(null);
            }
        }

        // The empty argument, as in onPay(""), tells the page that no payment was started.
        @Override
        public void onError(Throwable error) {
            // 支付失败
            presenter.runJs("onPay(\"\")");
        }
    };

    @JavascriptInterface
    public void makePayOrder(String json) {
        // 创建支付会话
        PayBean payBean = new Gson().fromJson(json, PayBean.class);
        // Mode 1 and mode 2 each need their payment app package to be installed before an order is
        // created; if it is missing, the page gets onPay("") at once. Any other mode does nothing
        // and sends no reply.
        switch (payBean.getPayMode()) {
            case 1:
                if (InstallUtil.checkApkExist(Zalrilor.currentActivity(), "com.eg.android.AlipayGphone")) {
                    new MakeOrderApi(payListener, json).doAction();
                } else {
                    payListener.onError(null);
                }
                break;
            case 2:
                if (InstallUtil.checkApkExist(Zalrilor.currentActivity(), "com.tencent.mm")) {
                    new MakeOrderApi(payListener, json).doAction();
                } else {
                    payListener.onError(null);
                }
                break;
        }
    }

    @JavascriptInterface
    public void doUnregister(String data) {
        // 直接定向为注销帐号H5
        new BaseFragmentDialog().setContent("注销帐号后将无法再享受星云产品的相关服务，确定要进行帐号注销吗？\n(注销帐号后15天内可申诉找回)")
                .setCancelButton("取消")
                .setOnCallback(new BaseFragmentDialog.OnCallback() {
                    @Override
                    public void onClickConfirm() {
                        // Anonymous WebPresenter for the deregistration page. Every loadUrl sends
                        // the user's token in an x-sessionid header, or an empty string if no user
                        // is logged in, and the back key is consumed so that it cannot leave the
                        // page.
                        WebPresenter presenter = new WebPresenter() {
                            @Override
                            public void loadUrl(String url) {
                                String token = "";
                                if (LoginManager.getUser() != null) {
                                    token = LoginManager.getUser().getToken();
                                }
                                Map<String, String> extraHeaders = new HashMap<>();
                                extraHeaders.put("x-sessionid", token);
                                Log.i("TAG", "loadUrl: " + url);
                                Log.i("TAG", "loadUrl: " + data);
                                ((WebView) view).d.webView.loadUrl(url, extraHeaders);
                            }

                            @Override
                            public boolean onKeyDown(int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    return true;
                                }
                                return super.onKeyDown(keyCode, event);
                            }
                        };
                        // setUrl and setTitle configure the page before start opens it.
                        presenter.setUrl("https://passport.example/api/login/logOff");
                        presenter.setTitle("注销通行证帐号");
                        presenter.start(Zalrilor.currentActivity());
                    }
                }).show(Zalrilor.currentActivity());
    }

    @JavascriptInterface
    public String getUser(String data) {
        if (LoginManager.isLogin()) {
            UserBean user = LoginManager.getUser();

            if (AppConfig.isOEM()) {
                // In OEM builds, epCode is overwritten with the app channel before the user is
                // serialized.
                user.setEpCode(AppConfig.getChannel());
            }
            return new Gson().toJson(user);
        } else {
            // 未登录
            LoginManager.login(Zalrilor.currentActivity());
            // When nobody is logged in, login is started, the current URL is passed to
            // checkLoginAndStart and this page is finished. The script then receives "{}".
            AppRouter.checkLoginAndStart(Zalrilor.currentActivity(), 1, presenter.url, null);
            presenter.finish();
        }
        return "{}";
    }

    @JavascriptInterface
    public String getVersion(String data) {
        // The version name comes from HotfixManager rather than from this class.
        return HotfixManager.getInstance().getVersionName();
    }

    @JavascriptInterface
    public int getVersionCode(String data) {
        // The code is a fixed constant here; it is not read from the installed package.
        return 119;
    }

    @JavascriptInterface
    public void loginByWechatQr(String data) {
        // The call is delegated to a new SWMobileInterface bound to the front activity.
        new SWMobileInterface(Zalrilor.currentActivity()).loginByWechatQr(data);
    }

    @JavascriptInterface
    public String getAppChannel(String data) {
        return AppConfig.getChannel();
    }

    @JavascriptInterface
    public void openWechatApp(String weixinNum) {
        if (TextUtils.isEmpty(weixinNum)) {
            return;
        }

        // The activity is captured once, and the runnable uses that same instance even if another
        // activity comes to the front later.
        Activity activity = Zalrilor.currentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openWechat(activity, weixinNum);
                }
            });
        }
    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Activity activity = Zalrilor.currentActivity();
        if (activity != null) {
            if (TextUtils.isEmpty(text)) {
                return;
            }

            ClipboardManager cm = (ClipboardManager) activity.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            if (null != cm) {
                // The clip has no label. Copying happens on the bridge thread, and only the toast
                // is posted to the UI thread.
                ClipData clipData = ClipData.newPlainText(null, text);
                cm.setPrimaryClip(clipData);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showNormalStyle("复制成功", Gravity.BOTTOM);
                    }
                });
            }
        }
    }

    /**
     * Sends the stored payment number to the page and then clears it, so each payment is reported
     * once. Example: with payNo "P123" it runs onPay("P123"), payNo becomes null, and a second
     * onStart does nothing.
     */
    public void onStart() {
        if (!TextUtils.isEmpty(payNo)) {
            presenter.runJs(MessageFormat.format("onPay(\"{0}\")", payNo));
            payNo = null;
        }
    }

    @JavascriptInterface
    public void share(String data) {
        // The share result comes back through shareListener.
        ShareManager.share(data, shareListener);
    }

    @JavascriptInterface
    public void reportData(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Non-empty data is forwarded to SwLog.push unchanged.
            SwLog.push(data);
        }
    }


    /**
     * Only successful shares are reported to the page; start, error and cancel callbacks stay
     * silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @param share_media 分享面板返回的平台
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @param share_media 分享面板返回的平台
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            int code;
            // Maps each platform to the numeric code the page receives. Example: QQ gives code 3,
            // which MessageFormat turns into onShareSuccess(3); any platform not listed sends 0.
            switch (share_media) {
                case WEIXIN:
                    code = 1;
                    break;
                case WEIXIN_CIRCLE:
                    code = 2;
                    break;
                case QQ:
                    code = 3;
                    break;
                case QZONE:
                    code = 4;
                    break;
                case SINA:
                    code = 5;
                    break;
                default:
                    code = 0;
                    break;
            }
            presenter.runJs(MessageFormat.format("onShareSuccess({0})", code));
        }

        /**
         * @param share_media 分享面板返回的平台
         * @param throwable   错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        /**
         * @param share_media 分享面板返回的平台
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    public void destroy() {
        // Sets ShareManager's static listener field to null when the bridge is destroyed.
        ShareManager.mUMShareListener = null;
    }

    /**
     * Pending payment number. doPay or payListener sets it, and onStart reads and clears it.
     */
    String payNo;

    /**
     * Carries the version bean onto the UI thread. setInfoBean must be called before the runnable
     * is posted, or run returns at once.
     */
    private class UpdateVersionRunable implements Runnable {
        private AppVersionInfoBean infoBean;

        public void setInfoBean(AppVersionInfoBean infoBean) {
            this.infoBean = infoBean;
        }

        @Override
        public void run() {
            if (infoBean == null) {
                return;
            }

            VersionUpdateManager updateManager = VersionUpdateManager.getInstance(
                    Zalrilor.currentActivity());
            updateManager.setVersionBean(infoBean);
            updateManager.update();
        }
    }

    private void openWechat(Activity activity, String weixinNum) {
        try {
            // The number is copied before launch so the user can paste it inside the app. If the
            // clipboard service is null, nothing happens, and the app is not launched either.
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            Intent intent1 = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (intent1 != null) {
                if (cmb != null) {
                    cmb.setText(weixinNum);
                    showSystemToast(activity,"公众号已成功复制到剪切板");
                    // Launches the app's launcher activity as a new task, using the component from
                    // its launch intent. If the app is not installed, a toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName cn = intent1.getComponent();
                    intent.setComponent(cn);
                    activity.startActivity(intent);
                }

            } else {
                showSystemToast(activity,"您未安装微信");
            }
        } catch (Exception e) {
            // Exceptions from the clipboard or from starting the activity are printed, and nothing
            // is sent back to the page.
            e.printStackTrace();
        }
    }

    private Handler mMainThreadHandler;

    /**
     * A platform toast centered on screen. It must run on the UI thread, which holds here because
     * openWechatApp posts openWechat there.
     */
    private void showSystemToast(Activity activity, String msg) {
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
