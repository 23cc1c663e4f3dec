/*
 * Runs the profile editor shown after login. When the view is created it requests the avatar list
 * and the current user info. The user picks an avatar through SelectedUserAvatarDialog, which
 * reports back through editTextCallback. The chosen URL in mUserIconUrl and the typed name
 * together decide whether the save button is enabled and whether saving is allowed. A successful
 * save shows a toast and closes the screen, and the back key is consumed here.
 */
package com.renrivia.game.ui.login.persenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.renrivia.game.bean.UserAvatarListBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.EditUserNameOrIconApi;
import com.renrivia.game.net.api.GetUserAvatarListApi;
import com.renrivia.game.net.api.GetUserInfoApi;
import com.renrivia.game.ui.login.EditUserInfoView;
import com.renrivia.game.ui.me.material.dialog.SelectedUserAvatarDialog;
import com.renrivia.game.ui.me.material.presenter.EditTextCallback;
import com.renrivia.game.util.ToastUtil;

import java.util.List;

public class EditUserInfoPresenter extends BasePresenter<EditUserInfoView> implements EditTextCallback {

    /**
     * Stays null until the avatar request returns a non-empty list; until then
     * showSelectedAvatarDialog refuses to open.
     */
    public List<UserAvatarListBean> mAvatars;
    /**
     * In this class it is set only by editTextCallback, not from the fetched user info, so an
     * avatar must be picked before saving is allowed.
     */
    public String mUserIconUrl;

    private BaseHttpListener<UserBean> listener = new BaseHttpListener<UserBean>() {
        @Override
        public void onSuccess(UserBean data) {
            view.updateUserInfo(data);
        }
    };

    private BaseHttpListener<List<UserAvatarListBean>> avatarsListener = new BaseHttpListener<List<UserAvatarListBean>>() {
        @Override
        public void onSuccess(List<UserAvatarListBean> data) {
            // A null or empty response leaves any earlier list in place.
            if(data != null && data.size() > 0){
                mAvatars = data;
            }
        }
    };

    private BaseHttpListener<Object> saveListener = new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object obj) {
            ToastUtil.show("保存成功");
            EditUserInfoPresenter.this.finish();
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            // After the parent's handling, a toast is shown only when the error has a non-empty
            // message.
            if(t != null && !TextUtils.isEmpty(t.getMessage())){
                Toast.makeText(EditUserInfoPresenter.this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected EditUserInfoView initView() {
        return new EditUserInfoView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The two requests are independent: the avatar list feeds only the dialog, and the user
        // info feeds only view.updateUserInfo.
        new GetUserAvatarListApi(avatarsListener).doAction();
        GetUserInfoApi.getInstance(listener, activity, false);
    }


    public static void startSelf(Context context, boolean isSetNick) {
        // Opens only when the nickname is unset; otherwise the call does nothing.
        if (!isSetNick) {
            new EditUserInfoPresenter().start(context);
        }
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the back key doesn't close this screen; a successful save
        // is what finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示选择头像弹窗
     */
    public void showSelectedAvatarDialog() {
        if(mAvatars == null){
            Toast.makeText(activity, "数据未准备好", Toast.LENGTH_SHORT).show();
            return;
        }
        SelectedUserAvatarDialog dialog = new SelectedUserAvatarDialog(activity);
        dialog.init(mAvatars, this);
        dialog.show();
    }

    /**
     * 保存修改
     */
    public void uploadUserInfo(String userName){
        // Uses the same rule as checkBtnState: both the name and the avatar URL must be non-empty.
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(mUserIconUrl)){
            ToastUtil.show("请完善数据");
            return;
        }
        new EditUserNameOrIconApi(mUserIconUrl, userName, saveListener).doAction();
    }

    /**
     * 检查保存按钮状态
     */
    private void checkBtnState(){
        // Reads the current name from the input field so that an avatar change re-evaluates the
        // button against the text already typed.
        checkBtnState(view.userInfoBinding.inputName.getText().toString());
    }

    /**
     * 检查保存按钮状态
     */
    public void checkBtnState(String userName){
        if(TextUtils.isEmpty(mUserIconUrl) || TextUtils.isEmpty(userName)){
            view.changeBtnState(false);
        }else{
            view.changeBtnState(true);
        }
    }

    @Override
    public void editTextCallback(int position, String imgUrl) {
        // The URL is stored first because checkBtnState below reads it.
        mUserIconUrl=imgUrl;
        view.setImgUrl(imgUrl);

        checkBtnState();
    }



}
