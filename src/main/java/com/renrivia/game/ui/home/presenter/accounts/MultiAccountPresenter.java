/*
 * Drives the account-selection screen. uploadAccount stores the chosen account and asks for
 * confirmation, and confirmCallback handles both dialogs by their type code. A confirmed first
 * dialog posts the account's kedou id and user id to the save API. On success a second dialog is
 * shown, and a confirmed second dialog closes the screen. saveAccountBean is the shared state
 * linking these steps.
 */
package com.renrivia.game.ui.home.presenter.accounts;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.renrivia.game.bean.AccountBean;
import com.renrivia.game.bean.SaveAccountBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.SaveUserAccountApi;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.home.view.MultiAccountView;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import java.util.List;

public class MultiAccountPresenter extends BasePresenter<MultiAccountView> implements DialogConfirmCallback {

    public static final int CONFIRM_DIALOG_TYPE = 20;//确认提交账号的弹框
    public static final int REQUEST_DIALOG_TYPE = 21;//通知提交结果的弹框

    private List<AccountBean> mAllData;
    private AccountBean saveAccountBean;

    public MultiAccountPresenter(List<AccountBean> mAllData) {
        this.mAllData = mAllData;
    }

    public List<AccountBean> getAllData() {
        return mAllData;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        AppStatusBarUtils.setImmersiveStatusBar(activity, view.mAccountBinding.accountSpace);
    }

    @Override
    protected MultiAccountView initView() {
        return new MultiAccountView();
    }

    public void uploadAccount(AccountBean accountBean) {
        // Accounts without a kedou id are ignored, so no dialog appears and saveAccountBean keeps
        // its previous value.
        if(accountBean == null || TextUtils.isEmpty(accountBean.getKedouId())) return;
        accountBean.setMobile(view.getMobileDecode());
        saveAccountBean = accountBean;//用于后续提交
        DialogFactory.showConfirmAccountDialog(activity, accountBean, this);
    }

    @Override
    public void confirmCallback(boolean yes, int type) {
        // Without a prior uploadAccount call there is nothing to submit, so any dialog answer is
        // ignored.
        if(saveAccountBean == null) return;
        if(CONFIRM_DIALOG_TYPE == type && yes) {
            SaveAccountBean bean = new SaveAccountBean(saveAccountBean.getKedouId(), saveAccountBean.getUserId());
            SaveUserAccountApi api = new SaveUserAccountApi(bean, saveListener);
            api.doAction();
        } else if(REQUEST_DIALOG_TYPE == type && yes) {
            finish();
        }
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key code, Back included, marks each key as handled here.
        return true;//屏蔽按键事件
    }

    private BaseHttpListener<Object> saveListener = new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object t) {
            // This presenter is passed again as the callback, so the answer to this dialog comes
            // back through confirmCallback.
            DialogFactory.showFinishAccountDialog(activity, saveAccountBean, MultiAccountPresenter.this);
        }

        @Override
        public void onError(Throwable e) {
            // A failure only reaches the base listener: no dialog is shown and saveAccountBean is
            // kept.
            super.onError(e);
        }
    };

}
