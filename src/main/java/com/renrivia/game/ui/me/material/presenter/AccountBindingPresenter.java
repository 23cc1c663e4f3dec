/*
 * Shows whether a WeChat account is linked, and links one through UMeng third-party authorization.
 * When the view is created, the presenter fetches the bound accounts and marks WeChat as bound if
 * an entry has type 2. bindWeChat starts a UMeng platform-info request with this presenter as the
 * listener. onStart shows a loading dialog, and onComplete, onError or onCancel close it.
 * onComplete turns the returned fields into JSON and sends a binding request. When that request
 * succeeds, the view shows the nickname kept from the authorization.
 */
package com.renrivia.game.ui.me.material.presenter;

import android.text.TextUtils;

import com.renrivia.game.bean.BindingAccountInfoBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.net.api.GetBindingAccountsApi;
import com.renrivia.game.net.api.UserBindingAccountApi;
import com.renrivia.game.ui.me.material.view.AccountBindingView;
import com.renrivia.game.util.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.zalrilor.lib.util.ToastUtil;

public class AccountBindingPresenter extends BasePresenter<AccountBindingView> implements UMAuthListener  {
    /**
     * Account type codes as the bound-accounts list reports them; only the WeChat code is checked.
     */
    private static final int QQ_BINDING_TYPE=1;
    private static final int WECHAT_BINDING_TYPE=2;
    private static final int WEIBO_BINDING_TYPE=3;

    private LoadingDialog mLoadingDialog;
    @Override
    protected AccountBindingView initView() {
        return new AccountBindingView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        loadData();
    }

    private void loadData(){
        GetBindingAccountsApi api=new GetBindingAccountsApi(listBaseHttpListener);
        api.doAction();
    }
    /**
     * Only the first WeChat entry updates the view, and the loop returns at that point. A null or
     * empty list, or one with no WeChat entry, leaves the view untouched.
     */
    private BaseHttpListener<List<BindingAccountInfoBean>> listBaseHttpListener=new BaseHttpListener<List<BindingAccountInfoBean>>() {
        @Override
        public void onSuccess(List<BindingAccountInfoBean> bean) {
            if (bean!=null&&bean.size()>0){
                for (BindingAccountInfoBean b:bean){
                    if (b.getType()==WECHAT_BINDING_TYPE){
                        view.wxAccountHaveBinding(true,b.getNickName());
                        return;
                    }
                }
            }
        }
    };
    public void bindWeChat(){
        // The outcome arrives asynchronously through this presenter's own UMAuthListener
        // callbacks, which run after this call returns.
        UMShareAPI.get(activity).getPlatformInfo(activity,SHARE_MEDIA.WEIXIN,this);
    }
    /**
     * 用户昵称
     */
    private String mUserNickName;
    /**
     * 请求绑定
     * @param unionid
     * @param accessToken
     */
    private void requestBinding(String unionid,String accessToken){
        // Both values come from onComplete. An empty value means authorization gave nothing
        // usable, so the user is asked to authorize again and no request is sent.
        if (TextUtils.isEmpty(unionid)||TextUtils.isEmpty(accessToken)){
            ToastUtil.show("微信授权有误，请重新授权");
            return;
        }
        UserBindingAccountApi api=new UserBindingAccountApi(unionid,accessToken,bindingListener);
        api.doAction();
    }
    private BaseHttpListener<Object> bindingListener=new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object bean) {
            // mUserNickName was set in onComplete from the "name" field before the request was
            // made. It stays null if authorization returned no name.
            view.wxAccountHaveBinding(true,mUserNickName);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e!=null&&!TextUtils.isEmpty(e.getMessage())){
                ToastUtil.show(e.getMessage());
            }
        }
    };

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The dialog is created once and reused, so each later authorization shows the same
        // instance.
        if (mLoadingDialog==null){
            mLoadingDialog=new LoadingDialog(activity);
        }
        mLoadingDialog.show();

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Each auth field is copied into the JSON. "name" is stored under "nickname" and kept as
        // mUserNickName. The "unionid" value is also kept separately and becomes the first
        // argument of requestBinding.
        try {
            Set<String> set=map.keySet();
            JSONObject json=new JSONObject();
            Iterator ite=set.iterator();
            String accessToken="";

            while (ite.hasNext()){
                String key= (String) ite.next();

                if ("unionid".equals(key)){
                    accessToken=map.get(key);
                } else if("name".equals(key)){
                    mUserNickName =map.get(key);
                    json.put("nickname",map.get(key));
                   continue;
                }
                json.put(key,map.get(key));
            }
            // Parentheses and angle brackets are stripped from the serialized JSON before it is
            // sent. For example, a name "a(b)" is sent as "ab".
            String jsonStr=json.toString().replaceAll("[()<>]","");
            LogUtils.LOGI("AccountBinding","AccountBindingPresenter.onComplete.");
            requestBinding(accessToken,jsonStr);
        }catch (Exception e){
            e.printStackTrace();
            dismissDialog();
        }finally {
            // The finally block closes the loading dialog once the fields are processed, which
            // happens before the binding response arrives. On an exception, the dialog is
            // dismissed twice, which is harmless because dismissDialog checks isShowing.
            dismissDialog();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        dismissDialog();
        // Closes the dialog first so the error toast is not hidden behind it.
        ToastUtil.show(throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        dismissDialog();
        ToastUtil.show("您取消了授权");
    }
    /**
     * This guard lets dismissDialog be called when no dialog was ever created, or when it is
     * already closed.
     */
    private void dismissDialog(){
        if (mLoadingDialog!=null&&mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }
}
