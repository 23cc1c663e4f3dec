/*
 * Runs a server check of the user's real-name status, then lets the caller proceed or first shows
 * an auth form or a notice. check stores the context and callback and fires
 * CheckUserIdCardAuthApi. Its listener routes the response into selectedScene, which either
 * reports back through notifyOut or opens one of the auth or notice dialogs. The scene chosen at
 * construction changes how a minor is handled.
 */
package com.renrivia.game.ui.login.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserCheckIdCardAuthResponse;
import com.renrivia.game.bean.UserIdCardAuthResponse;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.auth.CheckUserIdCardAuthApi;
import com.renrivia.game.ui.login.manager.LoginManager;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.ToastUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

/*** 检查用户的实名认证状态有关帮助类
 */
public class UserAuthHelper {

    /**
     * GOODS_SCENE sends any minor to the pay notice, while STREAM_SCENE applies only the play-time
     * limits.
     */
    public static final int GOODS_SCENE = 1;   //商品界面
    public static final int STREAM_SCENE = 2;   //直播界面

    private Context mContext;
    private UserAuthCallback mAuthCallback;
    /**
     * Shared by check and by the re-check after a successful auth, so both paths end in
     * selectedScene.
     */
    private BaseHttpListener<UserCheckIdCardAuthResponse> appointmentListener = new BaseHttpListener<UserCheckIdCardAuthResponse>() {
        @Override
        public void onSuccess(UserCheckIdCardAuthResponse response) {
            if (response != null) {
                selectedScene(response);
            } else {
                // A null body is handled like a failed request, which still releases the caller
                // through notifyOut.
                onError(new Throwable("未知错误"));
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            notifyOut();
        }
    };
    private int mScene;  // 场景

    /**
     * @param scene 场景类型   有 商品开通界面和直播界面两种
     */
    public UserAuthHelper(int scene) {
        this.mScene = scene;
    }

    /**
     * The stored context is used for every dialog opened later in the flow, including after a
     * successful auth.
     */
    public void check(Context context, UserAuthCallback callback) {
        mContext = context;
        mAuthCallback = callback;
        new CheckUserIdCardAuthApi(true, appointmentListener)
                .doAction();
    }

    private void selectedScene(UserCheckIdCardAuthResponse response) {
        //直接执行的回调
        if (mContext == null) {
            notifyOut();
            return;
        }
        // An unavailable result lets the caller proceed without any prompt.
        if (!response.isAvailable()) {
            notifyOut();
            return;
        }

        // A user without a real-name record goes through the auth flow first.
        if (response.needAuth()) {
            goAuth();
            return;
        }

        // Boxed flags mean a null isNonage counts as an adult. In GOODS_SCENE a minor gets the pay
        // notice whatever the play-time flags say, and the callback fires only once its confirm
        // button is pressed.
        if (GOODS_SCENE == mScene && null != response.isNonage && response.isNonage) {
            showNonageNotice();
            return;
        }

        //未成年人 在游戏时间的限制范围外 时候，做提示
        if (null != response.isNonage && response.isNonage) {
            // Each play flag blocks only when it is explicitly false; null means no limit.
            // Example: STREAM_SCENE with isNonage true, isPlayOfToday true and isPlayOfPeriod
            // false opens the period notice, and the callback is never called.
            if ((null != response.isPlayOfToday && !response.isPlayOfToday) ||
                    (null != response.isPlayOfPeriod && !response.isPlayOfPeriod)
            ) {
                NoticeNotPlayForPeriodDialog.showMe(mContext);
                return;
            }
        }

        //默认的情况下，直接回调执行
        notifyOut();
    }

    /**
     * 弹出未成年人的支付提示
     */
    private void showNonageNotice() {
        NoticePayDialog dialog = new NoticePayDialog(mContext);
        dialog.setBuilder(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                notifyOut();
            }
        });
        dialog.show();
    }

    /**
     * Uses mContext set by check. The caller's callback is not called here; it fires only later,
     * from the success dialog's action.
     */
    public void goAuth() {
        UserBean userBean = LoginManager.getUser();
        if (userBean == null || TextUtils.isEmpty(userBean.getToken())) {
            ToastUtil.showCenter("用户信息有误");
            return;
        }
        UserAuthenticationOrgDialog.getInstance(mContext, userBean.getToken(), new UserAuthCallback() {
            @Override
            public void authResponse(final UserIdCardAuthResponse result) {
                // msg holds the marker strings set by UserAuthenticationOrgDialog, or readable
                // error text that is shown as a toast.
                switch (result.msg) {
                    case UserAuthenticationOrgDialog.SUCCESS_RESULT:
                        UserAuthenticationSuccessDialog.getInstance(mContext, new OnFilterClickListener() {
                            @Override
                            protected void mFilterClick(View view) {
                                // After a successful auth an adult proceeds at once. A minor in
                                // GOODS_SCENE sees the pay notice, and in any other scene the
                                // status check runs again, so selectedScene applies the play-time
                                // limits to fresh data.
                                if (null == result.nonage || !result.nonage) {
                                    notifyOut();
                                } else {
                                    if (mScene == GOODS_SCENE) {
                                        showNonageNotice();
                                    } else {
                                        new CheckUserIdCardAuthApi(false, appointmentListener)
                                                .doAction();
                                    }
                                }
                            }
                        }).show();
                        break;
                    case UserAuthenticationOrgDialog.FINISH_APP_RESULT:
                        Zalrilor.exit();
                        break;
                    default:
                        ToastUtil.showCenter(result.msg);
                        break;
                }
            }
        }).show();
    }


    /**
     * Always reports null, so callers learn only that the flow ended, not how.
     */
    private void notifyOut() {
        if (null != mAuthCallback) {
            mAuthCallback.authResponse(null);
        }
    }


    /**
     * After this, a late response ends at the null-context branch of selectedScene, where
     * notifyOut finds no callback.
     */
    public void onDestroy() {
        mAuthCallback = null;
        mContext = null;
    }
}
