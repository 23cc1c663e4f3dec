/*
 * Builds the user-centre screen: a pull-to-refresh list with two header rows followed by one menu
 * row per title/icon pair. On each resume, and on pull, it fires network requests for coupons,
 * unlimited-card info, user info and benefits, and each listener writes its result into a header
 * row and redraws it. A lazily inflated login overlay covers the list while logged out, driven by
 * the logged-in flag at start and by login events from the event bus. Row taps arrive back through
 * the adapter callback and open other pages, copy the user id, or log a site event.
 */
package com.renrivia.game.ui.me.user.view;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.ServerCurrentTimeBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.bean.UserInfiniteCardInfoBean;
import com.renrivia.game.bean.home.BenefitsListBean;
import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.bean.home.UserPageItemBean;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.databinding.FragmentUserBinding;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetBenefitsListApi;
import com.renrivia.game.net.api.GetServerCurrentTimeApi;
import com.renrivia.game.net.api.GetUserInfiniteInfoApi;
import com.renrivia.game.net.comm.NetApi;
import com.renrivia.game.net.stream.GetStreamOrderApi;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.material.presenter.UserMaterialPresenter;
import com.renrivia.game.ui.me.setting.presenter.SettingItemDataHelper;
import com.renrivia.game.ui.me.setting.presenter.SettingPresenter;
import com.renrivia.game.ui.me.topup.presenter.CouponInfoPresenter;
import com.renrivia.game.ui.me.topup.presenter.CouponInfoViewModel;
import com.renrivia.game.ui.me.topup.presenter.GiftPresenter;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.ui.me.topup.presenter.InventoryPresenter;
import com.renrivia.game.ui.me.user.adapter.UserItemClickCallback;
import com.renrivia.game.ui.me.user.adapter.UserPageAdapter;
import com.renrivia.game.util.ClipboardUtils;
import com.renrivia.game.util.SystemUtil;
import com.renrivia.game.util.eventbus.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Acts as its own refresh listener and as the adapter's click callback, so pulls and taps both
 * land in methods of this class.
 */
public class UserFragment extends BaseFragment<FragmentUserBinding> implements OnRefreshListener, UserItemClickCallback {

    /**
     * Positions 0 and 1 are header rows. Row 0 takes user info and storage/benefits data, row 1 is
     * redrawn for unlimited-card info, and menu rows start at index 2.
     */
    private final static int HEADER_COUNT = 2;
    /**
     * These titles are shown as row text and also matched in clickSettingItem, so a row reacts
     * only when its text equals one of these constants.
     */
    private static final String TOPUP = "购买";
    private static final String PROPERTY = "我的资产";
    private static final String EXCHANGE_CODE = "兑换";
    private static final String SHARE = "签到抽奖";
    private static final String USERAGREEMENT = "用户协议";
    private static final String PRIVACYAGREEMENT = "隐私协议";
    private static final String SERVICE = "联系客服";
    private static final String SETTINF = "设置";
    private static final String INVITATION = "我的奖金";
    /**
     * Parallel to res: getPageData reads both with the same index, so the two arrays must stay the
     * same length and order.
     */
    private String[] titles = {TOPUP, PROPERTY, EXCHANGE_CODE, SHARE, USERAGREEMENT, PRIVACYAGREEMENT, SERVICE, SETTINF};
    private int[] res = {R.mipmap.ic_me_topup, R.mipmap.ic_me_property, R.mipmap.ic_setting_exchang_code,
            R.mipmap.ic_me_share, R.mipmap.ic_yhxy, R.mipmap.ic_ysxy,
            R.mipmap.ic_me_service, R.mipmap.ic_settings};
    /**
     * Set once the overlay's click listeners are attached, so repeated show/hide calls don't
     * attach them again.
     */
    private boolean mHaveInflateView;
    /**
     * True from onResume until onStop; the coupon callback drops updates while it is false.
     */
    private boolean mPageVisible;
    private View mEmptyRootView;
    //适配器
    private UserPageAdapter mPageAdapter;
    /**
     * Mirrors onHiddenChanged so that onResume logs an enter event only when the fragment is
     * actually shown.
     */
    private boolean isHidden = false;

    public UserFragment() {
        mLayoutId = R.layout.fragment_user;
    }

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    protected void initView() {
        // Pull-to-refresh only; onRefresh re-runs refreshData, and the spinner is ended by the
        // user-info request's onFinish.
        binding.userRefresh.setEnableRefresh(true);
        binding.userRefresh.setEnableLoadMore(false);
        binding.userRefresh.setOnRefreshListener(this);
        mPageAdapter = new UserPageAdapter(mContext);
        mPageAdapter.refreshData(getPageData());
        mPageAdapter.setItemClickCallback(this);
        // Change animations are off because the header rows are redrawn by notifyItemChanged after
        // every response; without this each update would cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.userRec.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        binding.userRec.setLayoutManager(new LinearLayoutManager(mContext));
        binding.userRec.setAdapter(mPageAdapter);
        // With start true a logged-in user never inflates the overlay here; only a logged-out user
        // gets it inflated and shown.
        showLoginPage(!LoginManager.isLogin(), true);
        getCurrentTimes();
        setCouponDataCallback();
        // Sets the shared static haveOrder flag from whether an order came back; on error the flag
        // keeps its previous value.
        new GetStreamOrderApi(new BaseHttpListener<StreamOrderBean>() {
            @Override
            public void onSuccess(StreamOrderBean streamOrderBean) {
                Log.e("@@@", "o111nSuccess: " + streamOrderBean);
                if (streamOrderBean != null){
                    SettingItemDataHelper.haveOrder = true;
                } else {
                    SettingItemDataHelper.haveOrder = false;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        },null).doAction();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and unregistered on detach, so login events arrive for the
        // fragment's whole attached lifetime, hidden or not.
        EventBusManager.register(this);
    }

    @Override
    public void onDetach() {
        // Tears down the coupon singleton before the base detach runs.
        CouponInfoViewModel.getInstance().destroy();
        super.onDetach();
        EventBusManager.unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPageVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is set before refreshData so the coupon callback it triggers is not dropped.
        mPageVisible = true;
        //只要切到这个页面就需要刷新数据
        refreshData();
        //登录后才允许获取设备ID
        SystemUtil.setIsAllowGetDeviceId(LoginManager.isLogin());

        if(!isHidden){
            SwLog.push(SwLog.Site.User.enter);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if(!hidden){
            SwLog.push(SwLog.Site.User.enter);
        }
    }

    /**
     * Runs on the main thread because it touches views. A logout shows the overlay and clears
     * cached coupons; a login hides the overlay, inflating it first if it was never inflated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkLogin(LoginInfoEvent event) {
        //退出登录时显示需要登录的界面
        showLoginPage(event.isLogOut(), false);
        if (event.isLogOut()) {
            CouponInfoViewModel.getInstance().clear();
        }
    }


    /**
     * isShow true shows the overlay. isShow false hides it, except when start is true, where
     * nothing happens so that no stub is inflated at startup.
     */
    private void showLoginPage(boolean isShow, boolean start) {
        //退出登陆界面
        if (isShow) {
            showOrGoneViewStub(true);
        } else if (!start) {
            showOrGoneViewStub(false);
        }
    }

    private void setCouponDataCallback() {
        // coupons.get(0) is a lookup by key 0, not by position. For example, a key 0 holding 3
        // coupons shows 3, and a map without key 0 shows 0.
        CouponInfoViewModel.getInstance().register("userPageName", new CouponInfoViewModel.CouponDataCallback() {
            @Override
            public void couponDataCallback(SparseArray<List<UserCouponBean>> coupons) {
                if (!mPageVisible) return;
                if (coupons != null && coupons.size() > 0) {
                    List<UserCouponBean> tempList = coupons.get(0);
                    mPageAdapter.updateCouponNumber(tempList != null ? tempList.size() : 0);
                } else {
                    mPageAdapter.updateCouponNumber(0);
                }
            }
        });
    }

    /**
     * Fetched once in initView; the server time is handed to the adapter for its own time display.
     */
    private void getCurrentTimes() {
        new GetServerCurrentTimeApi(false, listener).doAction();
    }

    /**
     * Inflates the stub on first use only and caches the root. After inflation the binding's stub
     * is gone, so mEmptyRootView is the sole handle to the overlay.
     */
    private void showOrGoneViewStub(boolean isShow) {
        if (mEmptyRootView == null) {
            //为空 先判断ViewStub 在inflate
            ViewStub viewStubView = binding.loginContainer.getViewStub();
            if (viewStubView != null) {
                mEmptyRootView = viewStubView.inflate();
            }
        }
        // Neither a cached root nor a stub: nothing to show or hide.
        if (mEmptyRootView == null) return;
        mEmptyRootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        setLoginListener();
    }

    private void setLoginListener() {
        if (mEmptyRootView != null && !mHaveInflateView) {
            View container = mEmptyRootView.findViewById(R.id.need_login_container);
            View button = mEmptyRootView.findViewById(R.id.need_login);
            //消费事件
            container.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {

                }
            });
            if (button != null) {
                button.setOnClickListener(new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        LoginManager.login(getActivity());
                    }
                });
            }
            mHaveInflateView = true;
        }
    }

    /**
     * Skips everything while logged out or detached. Otherwise four independent requests go out,
     * each updating its own row when it returns, in any order.
     */
    private void refreshData() {
        boolean isLogin = LoginManager.isLogin();
        if (!isLogin || getActivity() == null) return;
        //刷新卡券数据
        CouponInfoViewModel.getInstance().refreshData();
        //获取当前用户无限卡信息 用户中心显示数据每次进入就刷新 个人中心数据是动态的
        new GetUserInfiniteInfoApi(getActivity(), infiniteInfoListener).doAction();
        new NetApi(userInfoLisetener, 1, getActivity()).doAction();
        //获取权益
        new GetBenefitsListApi(getBenefitsListener).doAction();
    }


    /**
     * Example with 8 titles: 10 rows. i = 0 and 1 give empty header beans, i = 2 gives pos 0
     * (TOPUP with ic_me_topup), and i = 9 gives pos 7 (SETTINF).
     */
    private List<UserPageItemBean> getPageData() {
        List<UserPageItemBean> data = new ArrayList<>();
        for (int i = 0; i < titles.length + HEADER_COUNT; i++) {
            if (i < HEADER_COUNT) {
                data.add(new UserPageItemBean());
            } else {
                int pos = i - HEADER_COUNT;
                data.add(new UserPageItemBean(titles[pos], res[pos]));
            }

        }
        return data;
    }


    /**
     * An empty list yields a count of "0" and no expiry. Otherwise expiry and capacity come from
     * the first entry only and the count is the list size, so 3 benefits show "3". The list is
     * dereferenced directly, so a null result throws.
     */
    BaseHttpListener<List<BenefitsListBean>> getBenefitsListener = new BaseHttpListener<List<BenefitsListBean>>() {
        @Override
        public void onSuccess(List<BenefitsListBean> benefitsListBeans) {
            PersonalStorageBean personalStorageBean = new PersonalStorageBean();
            if (benefitsListBeans.isEmpty()) {
                personalStorageBean.setStorageCount("0");
            } else {
                personalStorageBean.setLastExpireTime(benefitsListBeans.get(0).getExpireTime());
                personalStorageBean.setTotalUsedCapacity(benefitsListBeans.get(0).getMaxCapacity());
                personalStorageBean.setStorageCount((benefitsListBeans.size()) + "");
            }
            mPageAdapter.getItem(0).setPersonalStoreamBean(personalStorageBean);
            mPageAdapter.notifyItemChanged(0);
        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onFinish() {

        }
    };


    /**
     * Writes a storage bean straight into header row 0 and redraws it.
     */
    BaseHttpListener<PersonalStorageBean> personStorageListener = new BaseHttpListener<PersonalStorageBean>() {
        @Override
        public void onSuccess(PersonalStorageBean personalStorageBean) {
            mPageAdapter.getItem(0).setPersonalStoreamBean(personalStorageBean);
            mPageAdapter.notifyItemChanged(0);
        }
    };


    /**
     * onFinish ends the pull-to-refresh spinner whether the request succeeded or failed.
     */
    private BaseHttpListener<UserBean> userInfoLisetener = new BaseHttpListener<UserBean>() {

        @Override
        public void onFinish() {
            binding.userRefresh.finishRefresh();
        }

        @Override
        public void onSuccess(UserBean userBean) {
            if (userBean == null || mPageAdapter == null) {
                return;
            }
            UserBean cacheUser = LoginManager.getUser();
            if (cacheUser != null) {
                //需要刷新但动态数据 需要保存login里面
                cacheUser.setNickName(userBean.getNickName());
                cacheUser.setPicAddress(userBean.getPicAddress());
                cacheUser.setFirstBuy(userBean.getFirstBuy());
                LoginManager.saveUser(cacheUser);
            }
            mPageAdapter.getItem(0).setUserInfoBean(userBean);
            mPageAdapter.notifyItemChanged(0);
        }
    };

    /**
     * 刷新用户无限卡信息并且刷新界面
     */
    private void refreshUserInfinite(UserInfiniteCardInfoBean infiniteCardBean) {
        LoginManager.setInfiniteInfoBean(infiniteCardBean);
        mPageAdapter.notifyItemChanged(1);
    }


    private BaseHttpListener<UserInfiniteCardInfoBean> infiniteInfoListener = new BaseHttpListener<UserInfiniteCardInfoBean>() {
        @Override
        public void onSuccess(UserInfiniteCardInfoBean userInfiniteCardInfoBean) {
            if (mPageAdapter == null) {
                return;
            }
            refreshUserInfinite(userInfiniteCardInfoBean);
        }

        // A failure stores null so row 1 falls back to its default display.
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            //请求失败 数据置空 显示默认数据
            refreshUserInfinite(null);
        }
    };


    private BaseHttpListener<ServerCurrentTimeBean> listener = new BaseHttpListener<ServerCurrentTimeBean>() {

        @Override
        public void onSuccess(ServerCurrentTimeBean serverCurrentTimeBean) {
            if (serverCurrentTimeBean == null || mPageAdapter == null) return;
            mPageAdapter.setCurrentTime(serverCurrentTimeBean.getTimeMillis());
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void clickUserInfo(int id, int pos) {
        if (id == R.id.user_id) {
            UserPageItemBean pageItemBean = mPageAdapter.getItem(0);
            if (pageItemBean != null && pageItemBean.getUserInfoBean() != null) {
                ClipboardUtils.copy(getActivity(), pageItemBean.getUserInfoBean().getShowUserId());
            }
        } else if (id == R.id.user_right_arrow || id == R.id.user_image || id == R.id.user_name) {
            openUserMaterialPage();
            SwLog.push(SwLog.Site.User.edit);
        } else if (id == R.id.coupon_container) {
            new CouponInfoPresenter().start(mContext);
            SwLog.push(SwLog.Site.User.coupon);
        } else if (id == R.id.user_renew_button) {
            new GoodsPresenter().startPage(getActivity(), 0);
        }
    }

    /**
     * 打开用户编辑页
     */
    private void openUserMaterialPage() {
        UserBean user = LoginManager.getUser();
        if (user != null && user.isUserExtend()) {
            new UserMaterialPresenter(1).start(getActivity());
        } else {
            new UserMaterialPresenter().start(getActivity());
        }
    }

    @Override
    public void clickSettingItem(String name) {
        switch (name) {
            case TOPUP:
                SwLog.push(SwLog.Site.User.topup);
                new GoodsPresenter().start(getActivity());
                break;
            case EXCHANGE_CODE:
                SwLog.push(SwLog.Site.User.gift);
                new GiftPresenter().start(getActivity());
                break;
            case SHARE:
                SwLog.push(SwLog.Site.User.task);
                WebPresenter.start(getActivity(),
                        "https://static.play.example/app/#/task?isAutoSignin=false?time=" + System.currentTimeMillis());
                break;
            case USERAGREEMENT:
                WebPresenter.start(getActivity(), "https://agreement.play.example/api/agreement/getAgreement?code=appregister");
                break;
            case PRIVACYAGREEMENT:
                WebPresenter.start(getActivity(), "https://agreement.play.example/api/agreement/getAgreement?code=appsecret");
                break;
            case SERVICE:
                SwLog.push(SwLog.Site.User.server);
                WebPresenter.start(getActivity(), "https://static.play.example/app/#/customerService");
                break;
            case SETTINF:
                SwLog.push(SwLog.Site.User.settings);
                new SettingPresenter().start(mContext);
                break;
            case INVITATION:
                SwLog.push(SwLog.Site.User.bonus);
                WebPresenter.start(getActivity(), "https://static.play.example/app/#/invitationBouns?type=app");
                break;
            case PROPERTY:
                new InventoryPresenter().start(getActivity());
                break;
        }
    }
}
