/*
 * Runs the user profile page, covering nickname, icon, birthday, sex and region, and logout of the
 * account. On view creation it fires three independent requests for city data, the avatar list and
 * the saved profile. Their replies can arrive in either order. The city data and the profile both
 * feed saveBean's city text, so each handler checks whether the other has already arrived. Dialog
 * selections and page results all go through operation, which changes saveBean, updates the
 * matching view row and saves at once. Flag 8 instead asks for confirmation of account logout and
 * then opens a web page.
 */
package com.renrivia.game.ui.me.material.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.renrivia.game.bean.SaveUserMaterialBean;
import com.renrivia.game.bean.UserAvatarListBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.DoLogOffApi;
import com.renrivia.game.net.api.EditUserNameOrIconApi;
import com.renrivia.game.net.api.GetCityDataApi;
import com.renrivia.game.net.api.GetUserAvatarListApi;
import com.renrivia.game.net.api.GetUserMaterialApi;
import com.renrivia.game.net.api.SaveUserMaterialApi;
import com.renrivia.game.ui.home.cloudpc.helper.OnhookHelper;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.material.dialog.DialogSelectedCallback;
import com.renrivia.game.ui.me.material.dialog.SelectedTimeDialog;
import com.renrivia.game.ui.me.material.dialog.SingleSelectedDialog;
import com.renrivia.game.ui.me.material.view.UserMaterialView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.ToastUtil;
import org.net.listener.HttpOnNextListener;

/**
 * 用户资料设置中心
 * 目前有 个人信息--选择时间、 性别、地区
 */
public class UserMaterialPresenter extends BasePresenter<UserMaterialView> implements DialogSelectedCallback<Integer> {

    public UserMaterialPresenter() {

    }

    /**
     * The flag sets how onViewCreated treats user data. EDIT_FLAG marks the data as ready before
     * any request returns.
     */
    public UserMaterialPresenter(int flag) {
        mPageFlag = flag;
    }

    public static final int EDIT_FLAG = 1;
    /**
     * 页面来源标识
     */
    public int mPageFlag = -1;

    @Override
    protected UserMaterialView initView() {
        return new UserMaterialView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*----------------------------------------------data---------------------------------------------*/

    public static final String RESULT_SPITE = ";";
    public static final String RESULT_IDS_SPITE = "=";
    public SaveUserMaterialBean saveBean;
    public List<UserAvatarListBean> mAvatars;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        /*来自编辑页时用户数据视为已就绪*/
        if (EDIT_FLAG == mPageFlag) {
            mUserDataReady = true;
            printLog(SwLog.Site.UserMaterial.enter);
        } else {
            mUserDataReady = false;
        }
        requestData();
        printLog(SwLog.Site.UserMaterial.enter);


    }

    /**
     * 请求数据
     */
    private void requestData() {
        // All three requests are sent without waiting for one another. The handlers below cope
        // with the replies in any order.
        requestJson();
        //头像列表
        GetUserAvatarListApi api = new GetUserAvatarListApi(avatarsListener);
        api.doAction();

        requestSaveInfo();

    }


    private boolean mUserDataReady = true;

    /**
     * 查询用户资料
     */
    private void requestSaveInfo() {
        GetUserMaterialApi api = new GetUserMaterialApi(getUserInfoListener, activity);
        api.doAction();
    }

    /**
     * 地区 通过json网络获取
     */
    private void requestJson() {
        GetCityDataApi api = new GetCityDataApi(cityListener);
        api.doAction();
    }

    public void uploadUserIcon(String pictureUrl) {
        // No listener is passed, so this presenter does not react to the upload result.
        EditUserNameOrIconApi mEditIconOrNameApi = new EditUserNameOrIconApi(pictureUrl, "");
        mEditIconOrNameApi.doAction();
    }

    /**
     * 保存
     */
    public void saveMaterial() {
        // The save is skipped until the profile has loaded.
        if (saveBean != null) {
            SaveUserMaterialApi api = new SaveUserMaterialApi(activity);
            api.setData(saveBean.copy()).doAction();
        }
    }


    public void showTimeSelectedDialog(int paramInt) {

        // Both the birthday dialog (flag 4) and the region dialog (flag 5) are blocked until city
        // data has arrived. saveBean is read directly, so the profile must also be loaded.
        if (mAllCitys == null || mAllCitys.size() <= 0) {
            ToastUtil.show("数据还未准备好");
            return;
        }
        SelectedTimeDialog builder = new SelectedTimeDialog(activity);

        builder.setBuilder();

        builder.init(this, paramInt);
        builder.setSelectedTime(saveBean.getBirthDay());
        // Only the region dialog gets the city tables and the current province and city selection.
        if (paramInt == 5) {
            if (mAllCitys != null) {
                builder.setAllCity(mAllCitys);
                builder.setSelectedCity(saveBean.getProName(), saveBean.getCityName());
            }
        }
        builder.show();
    }

    private void singleSelectedDialog(int paramInt, String selected, String[] data) {

        SingleSelectedDialog singleSelectedDialog = new SingleSelectedDialog(activity);

        singleSelectedDialog.setBuilder();
        singleSelectedDialog.setSelectedText(selected);
        singleSelectedDialog.init(paramInt, data, this);

        singleSelectedDialog.show();
    }

    /**
     * 地区数据
     */
    private HashMap<String, HashMap<String, String>> mAllCitys;


    /**
     * mAllCitys is read as nested tables. The "86" entry maps a province key to its name, and the
     * entry under that province key maps a city key to its name. With province "P" named "East"
     * and city "C" named "Port", the city text becomes "East Port". If either table is missing,
     * the text is left unchanged.
     */
    private void handlerCityData() {
        String proName = saveBean.getProName();
        HashMap<String, String> provinces = mAllCitys.get("86");
        if (provinces != null) {

            String proText = provinces.get(proName);

            String cityName = saveBean.getCityName();
            HashMap<String, String> cities = mAllCitys.get(proName);

            if (cities != null) {
                String cityText = cities.get(cityName);
                saveBean.setCityText(java.lang.String.valueOf(TextUtils.concat(proText, " ", cityText)));
            }
        }
        // This runs even when no city text was set, so the nickname and icon always come from the
        // logged-in user when one exists.
        handlerUserInfo(saveBean);
    }

    public void handlerUserInfo(SaveUserMaterialBean bean) {
        UserBean user = LoginManager.getUser();
        if (user != null) {
            bean.setUserName(user.getNickName());
            bean.setUserIcon(user.getPicAddress());
        }
    }

    /**
     * 地区数据回调来，去更新保存数据。
     *
     * @param allCitys
     */
    private void handlerCityResult(HashMap<String, HashMap<String, String>> allCitys) {
        // A null or empty result is ignored and leaves any earlier tables in place.
        if (allCitys != null && allCitys.size() > 0) {
            mAllCitys = allCitys;

            // This covers the case where the profile arrived first. The row is filled only if the
            // saved profile still has no city data, and it is updated without a full refresh.
            if (saveBean != null && !saveBean.haveCityData()) {
                handlerCityData();
                view.updateBean(5, saveBean.getCityText(), false);
            }
        }
    }


    /*----------------------------------------------request---------------------------------------------*/

    /**
     * 头像列表监听类
     */
    private BaseHttpListener<List<UserAvatarListBean>> avatarsListener = new BaseHttpListener<List<UserAvatarListBean>>() {
        @Override
        public void onSuccess(List<UserAvatarListBean> bean) {
            if (bean != null && bean.size() > 0) {
                mAvatars = bean;
            }

        }
    };

    /**
     * 获取数据监听类
     */
    private BaseHttpListener<SaveUserMaterialBean> getUserInfoListener = new BaseHttpListener<SaveUserMaterialBean>() {
        @Override
        public void onSuccess(SaveUserMaterialBean saveUserMaterialBean) {
            if (saveUserMaterialBean != null) {
                saveBean = saveUserMaterialBean;
                /*有地区数据时处理地区文本*/
                if (mAllCitys != null) {
                    handlerCityData();
                }

                view.updateBean(saveUserMaterialBean);
                mUserDataReady = true;
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed lookup still marks the data as ready, so the flag means the request has
            // finished, not that data is present.
            mUserDataReady = true;
        }
    };


    /**
     * 地区
     */
    private HttpOnNextListener<HashMap<String, HashMap<String, String>>> cityListener = new HttpOnNextListener<HashMap<String, HashMap<String, String>>>() {
        @Override
        public void onNext(HashMap<String, HashMap<String, String>> o) {

            handlerCityResult(o);
        }

        @Override
        public void onCacheNext(String string) {
            if (null == string) {
                return;
            }
            HashMap<String, HashMap<String, String>> cityData;
            try {
                // A cached reply is parsed into the same two-level map shape. If parsing fails,
                // the error is printed and the cache is simply not applied.
                cityData = GsonUtils.fromJson(string, new TypeToken<HashMap<String, HashMap<String, String>>>() {
                }.getType());
                handlerCityResult(cityData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };

    /*----------------------------------------------callback---------------------------------------------*/

    private void printLog(String text) {
        try {
            SwLog.push(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectedItem(Integer flag, String text) {
        // A dialog selection applies the chosen text without refreshing the whole row.
        operation(flag, true, false, text);
    }

    public void startOtherPage(int flag) {
        // With apply false, flags 3 to 5 open their selection dialog, and no save happens.
        operation(flag, false, false, null);
    }

    /**
     * 刷新界面
     *
     * @param flag
     * @param text
     */
    public void loadFormNet(int flag, String text) {
        // Page results are applied with a row refresh. A null text becomes an empty string before
        // it is stored.
        operation(flag, true, true, text == null ? "" : text);
    }


    /**
     * @param flag    操作标识位
     * @param apply   true 更新属性值，false 弹出选择框
     * @param refresh 是否刷新Item
     * @param text    属性值
     */
    public void operation(int flag, boolean apply, boolean refresh, String text) {
        switch (flag) {
            //地区
            case 5:
                // Region text from the dialog is split by handlerCityStr, which stores the raw
                // parts in saveBean and returns the shorter display text.
                if (apply) {
                    //处理地区字符串
                    text = handlerCityStr(text);
                    saveBean.setCityText(text);
                } else {
                    showTimeSelectedDialog(flag);
                }

                break;
            //生日
            case 4:
                if (apply) {
                    saveBean.setBirthDay(text);

                } else {
                    showTimeSelectedDialog(flag);
                }
                break;
            //性别
            case 3:
                if (apply) {
                    saveBean.setSexual(text);
                } else {
                    // The dialog opens on the current sex value and offers the view's mSex
                    // options.
                    singleSelectedDialog(flag, saveBean.getSexualValue(), (view).mSex);
                }
                break;
            case 8:
                // The on-hook loop is stopped before the confirmation appears, and this happens
                // even if the user then cancels.
                OnhookHelper.getInstance().stopLoop();
                //注销账号
                final BaseFragmentDialog mDialog = new BaseFragmentDialog();

                mDialog.setContent("注销帐号后将无法再享受星云产品的相关服务，确定要进行帐号注销吗？\n(注销帐号后15天内可申诉找回)")
                        .setCancelButton("取消").setOnCallback(new BaseFragmentDialog.OnCallback() {
                    @Override
                    public void onClickConfirm() {
                        DoLogOffApi doLogOffApi = new DoLogOffApi(doLogOffListener);
                        doLogOffApi.doAction();
                    }
                }).show(Zalrilor.currentActivity());
                break;
            default:

                break;
        }
        // Every applied change is saved straight away, including flags with no case of their own.
        // saveBean must already be loaded for flags 3 to 5.
        if (apply) {
            view.updateBean(flag, text, refresh);
            saveMaterial();
        }

    }

    private String handlerCityStr(String pids) {
        String[] allCity = splitStr(pids, RESULT_SPITE);
        // Exactly four parts are needed. For example, "A;B;11;22" stores ("11", "22") as city data
        // and returns "A B". Any other shape is returned unchanged and leaves the city data alone.
        if (allCity.length > 0 && allCity.length == 4) {
            saveBean.setCityData(allCity[2], allCity[3]);
            return java.lang.String.valueOf(TextUtils.concat(allCity[0], " ", allCity[1]));
        }
        return pids;
    }


    private String[] splitStr(String pids, String spite) {

        String[] res = new String[]{};
        // If the separator is absent, an empty array is returned, so the length check above fails.
        if (pids.contains(spite)) {
            res = pids.split(spite);
        }
        return res;
    }
    /**
     * 注销监听类
     */
    private BaseHttpListener<Object> doLogOffListener = new BaseHttpListener<Object>() {

        @Override
        public void onSuccess(Object bean) {
            WebPresenter presenter = new WebPresenter() {
                @Override
                public void loadUrl(String url) {
                    String token = "";
                    // Without a logged-in user, the session header is sent as an empty string.
                    if (LoginManager.getUser() != null) {
                        token = LoginManager.getUser().getToken();
                    }
                    Map<String, String> header = new HashMap<>();
                    header.put("x-sessionid", token);
                    Log.i("TAG", "loadUrl: " + url);
                    this.view.d.webView.loadUrl(url, header);
                }

                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    // The back key is always reported as handled, so it never reaches the
                    // superclass; other keys are passed on.
                    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
                }
            };


            String urlProduction = "https://account.example/api/login/logOff";
            presenter.setUrl(urlProduction);

            presenter.setTitle("注销通行证帐号");
            presenter.start(Zalrilor.currentActivity());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                ToastUtil.show(e.getMessage());
            }
        }
    };
}
