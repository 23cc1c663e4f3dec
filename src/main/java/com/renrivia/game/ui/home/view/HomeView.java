/*
 * Builds the home screen: it sets the home layout on the activity, hands the presenter, activity
 * and tab layout to a FragmentMainTabManager, and listens to its tab changes, giving haptic
 * feedback on selection. It registers with EventBusManager when created. Login, logout and
 * feedback-window events arrive on the main thread and go straight to the presenter. onDestroy
 * only unregisters, and the owner has to call it.
 */
package com.renrivia.game.ui.home.view;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.renrivia.game.R;
import com.renrivia.game.bean.event.ShowFeedbackEvent;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityHomeBinding;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.ui.home.presenter.FragmentMainTabManager;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.util.VibrateUtil;
import com.renrivia.game.util.eventbus.LoginInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeView extends BaseView<HomePresenter> implements FragmentMainTabManager.OnTabLayoutChangedListener {

    public static final int PC_PAGE = 0;
    public static final int FIND_PAGE = 1;
    public ActivityHomeBinding mMainBinding;
    private FragmentMainTabManager mManager;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        // Registered before the layout exists; onDestroy must balance this, or the bus keeps a
        // reference to this view.
        EventBusManager.register(this);
        mMainBinding = DataBindingUtil.setContentView(activity, R.layout.activity_home);
        TabLayout mainTabLayout = mMainBinding.mainTabLayout;

        // Created after the binding, since it needs the tab layout taken from it.
        mManager = new FragmentMainTabManager(presenter,activity, mainTabLayout);
        mManager.setOnTabLayoutCheckedChangedListener(this);

        initListener();
    }

    private void initListener() {
    }

    public void onDestroy() {
        EventBusManager.unregister(this);
    }

    public FragmentMainTabManager getManager() {
        return mManager;
    }

    @Override
    public void OnTabLayoutSelected(int position, TabLayout.Tab tab) {
        // Vibrates through the tab's custom view; unselection does nothing.
        VibrateUtil.hapticFeedback(tab.getCustomView());
    }

    @Override
    public void OnTabLayoutUnSelected(int position) {
    }

    /**
     * MAIN mode delivers on the main thread, so the presenter calls can touch views even when the
     * event was posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginInfoEvent event) {
        // A logout event calls logOut; every other login event calls login.
        if (event.isLogOut()) {
            presenter.logOut();
        } else {
            presenter.login();
        }

    }

    /**
     * 显示隐藏意见反馈弹框事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShortOrderEvent(ShowFeedbackEvent event) {
        if (event.isShow()) {
            presenter.showFeedbackWindow();
        } else {
            presenter.hiddenFeedbackWindow();
        }
    }
}
