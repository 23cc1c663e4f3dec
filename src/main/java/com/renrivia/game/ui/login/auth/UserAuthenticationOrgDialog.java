/*
 * Shows a full-screen form for a name and an ID card number, sends them through UserIdCardAuthApi
 * and reports the outcome to a UserAuthCallback. getInstance sets the token and callback before
 * show. onCreate loads the layout and wires the submit button to goAuth, which validates both
 * fields, shows a loading dialog and sends the request. The listener hides the loader, dismisses
 * this form, logs the result and maps the server state to a msg string that the caller switches
 * on.
 */
package com.renrivia.game.ui.login.auth;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.renrivia.game.bean.UserIdCardAuthResponse;
import com.renrivia.game.bean.requests.UserIdCardAuthRequest;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.net.api.auth.UserIdCardAuthApi;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.ToastUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class UserAuthenticationOrgDialog extends Dialog {
    /**
     * Values written into response.msg: UserAuthHelper compares msg with SUCCESS_RESULT and
     * FINISH_APP_RESULT, while AUTH_SUCCESS and AUTH_FAIL are matched against the server's state
     * string.
     */
    public static final String SUCCESS_RESULT = "success";
    public static final String FINISH_APP_RESULT = "finishApp";
    public static final String AUTH_SUCCESS="0";
    public static final String AUTH_FAIL="2";

    private UserAuthCallback authCallback;
    private LoadingDialog loadingDialog;
    private String token;

    private BaseHttpListener<UserIdCardAuthResponse> appointmentListener = new BaseHttpListener<UserIdCardAuthResponse>() {
        @Override
        public void onSuccess(UserIdCardAuthResponse response) {
            showOrHiddenDialog(false);
            dismiss();
            // The numeric state is used only for the log, and -1 covers a null response or a
            // non-numeric state; for example, state "2" logs 2 and "abc" logs -1.
            int stateInt = -1;
            try {
                if (null != response) {
                    stateInt = Integer.parseInt(response.state);
                }
            } catch (NumberFormatException ignored) { }
            SwLog.push(SwLog.Site.IdVerification.authResultStr(stateInt));
            // With no callback, a null response or an empty state, the form is closed and nobody
            // is told.
            if (null != authCallback
                    && null != response
                    && !TextUtils.isEmpty(response.state)) {
                switch (response.state){
                    case AUTH_SUCCESS:
                        response.setMsg(SUCCESS_RESULT);
                        authCallback.authResponse(response);
                        break;
                    case AUTH_FAIL:
                        response.setMsg("信息未通过审核！");
                        authCallback.authResponse(response);
                        break;
                    // Any other state, for example "1", is reported to the caller as a network
                    // error message.
                    default:
                        response.setMsg("网络异常，请稍后再试！");
                        authCallback.authResponse(response);
                        break;
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            showOrHiddenDialog(false);
            dismiss();
            // A fresh response carrying only msg is sent, so the helper's switch falls to its
            // default and toasts this text. A null exception message becomes the generic failure
            // text.
            String message = throwable.getMessage();
            if (null == message){
                message = "认证失败";
            }
            SwLog.push(SwLog.Site.IdVerification.authResultStr(-1));
            if (null != authCallback) {
                UserIdCardAuthResponse response = new UserIdCardAuthResponse();
                response.setMsg(message);
                authCallback.authResponse(response);
            }
        }
    };

    private UserAuthenticationOrgDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    /**
     * The constructor is private, so this is the only way to create the form; both fields are set
     * before show triggers onCreate.
     */
    public static UserAuthenticationOrgDialog getInstance(Context context, String token, UserAuthCallback authCallback) {
        UserAuthenticationOrgDialog dialog = new UserAuthenticationOrgDialog(context);
        dialog.authCallback = authCallback;
        dialog.token = token;
        return dialog;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Returning here skips both the layout and the submit listener.
        if (window == null) {
            return;
        }
        SwLog.push(SwLog.Site.IdVerification.show);
        window.setContentView(com.renrivia.game.R.layout.user_dialog_auth);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        initListener();
    }

    /**
     * Called only from onCreate after its window null check, so getWindow is not checked again
     * here.
     */
    private void initListener() {
        Window window = getWindow();
        window.findViewById(com.renrivia.game.R.id.auth_action).setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                goAuth();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-press event is consumed; repeats, with a repeat count above zero, go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goAuth() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        EditText authName = window.findViewById(com.renrivia.game.R.id.auth_edit_name);
        String name = authName.getText().toString().trim();
        // The name is checked before the ID number, so an empty form reports only the missing
        // name.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showCenter("姓名不能为空");
            return;
        }
        EditText edit_idcard = window.findViewById(com.renrivia.game.R.id.auth_edit_idcard);
        String idcard = edit_idcard.getText().toString().trim();
        if (TextUtils.isEmpty(idcard)) {
            ToastUtil.showCenter("身份证号不能为空");
            return;
        }
        // Created on the first submit and reused afterwards; until then showOrHiddenDialog does
        // nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        showOrHiddenDialog(true);
        SwLog.push(SwLog.Site.IdVerification.doAuth);
        new UserIdCardAuthApi(new UserIdCardAuthRequest(idcard, name), appointmentListener).doAction();
    }

    private void showOrHiddenDialog(boolean visible) {
        if (null == loadingDialog) {
            return;
        }
        if (visible) {
            // The isShowing checks keep repeated calls from showing or dismissing the loader
            // twice.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

}
