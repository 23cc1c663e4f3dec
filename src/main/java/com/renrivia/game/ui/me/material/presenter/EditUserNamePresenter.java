/*
 * Lets the user change their nickname and reports the accepted name back to the caller. onConfirm
 * rejects a name equal to the current one with a centered toast. Otherwise it holds the name as
 * pending and sends an edit request. Only when that request succeeds does the pending name become
 * the current one. The callback then receives it with UserMaterialPresenter.EDIT_FLAG, and the
 * page finishes.
 */
package com.renrivia.game.ui.me.material.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.EditUserNameOrIconApi;
import com.renrivia.game.ui.me.material.view.EditUserNameView;

import org.zalrilor.lib.ui.DispatcherPresenter;

/**
 * 用户昵称页
 */
public class EditUserNamePresenter extends BasePresenter<EditUserNameView> {

    public EditTextCallback mCallback;

    public String mOriginName;

    private String mPendingName;

    public EditUserNamePresenter(EditTextCallback callback, String origin) {
        this.mCallback = callback;
        this.mOriginName = origin;
    }

    @Override
    protected EditUserNameView initView() {
        return new EditUserNameView();
    }

    public void onConfirm(String newName) {

        // newName must not be null, since equals is called on it directly.
        if (newName.equals(mOriginName)) {

            Toast toast = Toast.makeText(activity, "新名称与原名称一致", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            return;
        }
        // mOriginName is only updated once the request succeeds, so a failed name can be retried.
        mPendingName = newName;
        // The new name goes in the second argument. UserMaterialPresenter uses the first argument
        // of the same API for an icon URL.
        EditUserNameOrIconApi mEditIconOrNameApi = new EditUserNameOrIconApi("", newName, getUserInfoListener);
        mEditIconOrNameApi.doAction();
    }


    /**
     * 修改昵称监听类
     */
    private BaseHttpListener<Object> getUserInfoListener = new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object bean) {
            // The callback is optional. When it is null, the name is still committed and the page
            // still closes.
            mOriginName = mPendingName;
            if (mCallback != null) {
                mCallback.editTextCallback(UserMaterialPresenter.EDIT_FLAG, mOriginName);
            }
            finish();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // On failure, the page stays open and mOriginName keeps its old value, so the user can
            // edit and confirm again.
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //软键盘弹出时调整布局大小
        DispatcherPresenter.ActivityConfiguration.setSoftInputAdjustResize(activity);
        super.onCreate(savedInstanceState);
    }
}
