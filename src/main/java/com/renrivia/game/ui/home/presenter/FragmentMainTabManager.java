/*
 * Builds the home screen's three tabs and switches which of three fragments is visible in the
 * R.id.main_viewpager container. The constructor creates the fragments, gives each TabLayout tab a
 * custom view, selects tab 0, adds only the first fragment and then registers itself as the
 * selection listener. After that, onTabSelected adds a fragment the first time its tab is picked
 * and calls showTab(position, tab) to show it, hide the others and update currentTab, which
 * getCurrentFragment and currentFragment read. Callers can switch tabs with showTab(index), mark a
 * tab with showTabRedFlag and hear about changes through OnTabLayoutChangedListener.
 */
package com.renrivia.game.ui.home.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.renrivia.game.R;
import com.renrivia.game.comm.EntryReportHelper;
import com.renrivia.game.databinding.LayoutTabBinding;
import com.renrivia.game.ui.home.cloudpc.view.CloudPcFragment;
import com.renrivia.game.ui.home.find.view.FindFragment;
import com.renrivia.game.ui.me.user.view.UserFragment;
import com.renrivia.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.RsUtil;

/**
 * 首页tab管理
 */
public class FragmentMainTabManager implements TabLayout.OnTabSelectedListener {

    //tab title
    private String[] mTabTitle = new String[]{"云电脑", "发现", "我的"};
    //tab icons
    private int[] mTabIcons = new int[]{
            R.drawable.selected_tab_pc,
            R.drawable.selected_tab_found,
            R.drawable.selected_tab_user};

    //我的
    public static final int USER_TAB = 2;

    // 当前显示的界面
    private int currentTab;
    // 上一个tab
    private int lastTabIndex = -1;
    //fragment列表
    private List<Fragment> mFragments = new ArrayList<>();
    // fragment管理
    private FragmentActivity fragmentActivity;
    // fragmentcontent id
    private int fragmentContentId;

    // tab父布局
    private TabLayout mTablayout;

    //tab监听器
    private OnTabLayoutChangedListener onTabLayoutCheckedChangedListener;


    /**
     * Fragment order here sets tab order, and getCusView indexes mTabTitle and mTabIcons by the
     * same position, so a fourth fragment without a fourth title and icon would throw
     * ArrayIndexOutOfBoundsException.
     */
    public FragmentMainTabManager(IHomePresenter homePresenter, FragmentActivity fragmentActivity, TabLayout tablayout) {

        //云电脑
        CloudPcFragment cloudPcFragment = CloudPcFragment.newInstance();
        // Only the cloud PC fragment is given the home presenter.
        cloudPcFragment.setHomePresenter(homePresenter);
        mFragments.add(cloudPcFragment);

        //发现
        mFragments.add(FindFragment.newInstance());

        //我的
        mFragments.add(UserFragment.newInstance());

        this.fragmentActivity = fragmentActivity;
        // Every add transaction in this class targets this container.
        this.fragmentContentId = R.id.main_viewpager;
        this.mTablayout = tablayout;

        for (int i = 0; i < mFragments.size(); i++) {
            TabLayout.Tab tab = tablayout.newTab();

            // Position i picks the matching title and icon, so tab 0 gets the first title and the
            // selected_tab_pc drawable.
            View cusView = getCusView(fragmentActivity, i);
            tab.setCustomView(cusView);

            tablayout.addTab(tab);

            // This select happens before addOnTabSelectedListener(this) below, so onTabSelected
            // does not run for it; the first fragment is added by the transaction that follows
            // instead.
            if (i == 0)
                tab.select();
        }

        FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // Only fragment 0 is added up front; the other two are added the first time their tabs are
        // selected.
        if (mFragments != null && mFragments.size() != 0) {
            fragmentTransaction.add(fragmentContentId, mFragments.get(0));
            fragmentTransaction.commit();
            tablayout.addOnTabSelectedListener(this);
            // Starting at 0 makes getCurrentFragment return the first fragment before any tab
            // change.
            currentTab = 0;
        }
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    /**
     * getTabAt returns null for an index outside the tab range, so such an index changes nothing.
     */
    public void showTabRedFlag(boolean show, int index) {
        if (mTablayout != null) {
            TabLayout.Tab tabAt = mTablayout.getTabAt(index);
            if (tabAt != null && tabAt.getCustomView() != null) {
                View redFlag = tabAt.getCustomView().findViewById(R.id.tab_red_flag);
                // INVISIBLE rather than GONE keeps the flag's space in the tab layout when hidden.
                redFlag.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 显示指定的tab
     */

    public void showTab(int index){

        if(mTablayout == null) return;

        // Valid indexes are 0 to getTabCount() - 1; others are ignored.
        if(index < 0 || index >= mTablayout.getTabCount()){
            return;
        }

        TabLayout.Tab tab = mTablayout.getTabAt(index);
        if(tab != null){
            // Selecting goes through the TabLayout listener into onTabSelected; if the tab is
            // already selected, TabLayout calls onTabReselected instead, which does nothing.
            tab.select();
        }

    }

    /*
     * 获取TabView
     * */
    private View getCusView(Context context, int position) {
        // Inflated with no parent; setCustomView attaches it to the tab.
        LayoutTabBinding tabBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_tab, null, false);
        tabBinding.tabIcon.setImageDrawable(RsUtil.getDrawable(mTabIcons[position]));
        tabBinding.tabTitle.setText(mTabTitle[position]);
        return tabBinding.getRoot();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int position = tab.getPosition();
        Fragment currFragment = mFragments.get(position);

        FragmentTransaction ft = obtainFragmentTransaction(position);

        // currentTab still holds the previous tab here because it is updated only inside
        // showTab(position, tab), so the fragment being left is the one paused.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onPause();
        }

        // A fragment already added is resumed directly; one never added gets an add operation in
        // ft.
        if (currFragment.isAdded()) {
            currFragment.onResume();
        } else {
            ft.add(fragmentContentId, currFragment);
        }

        // showTab commits one show or hide transaction per fragment and sets currentTab; ft, which
        // may hold the add, is committed after them.
        showTab(position, tab);
        ft.commit();

        // 发现页 记录点击入口
        if (position == 1) {
            // Tab 1 is the FindFragment, so picking it records the discovery tab as click type and
            // FindFragment's own selected position as the sub type.
            EntryReportHelper.shared().currentClickType = EntryReportHelper.DiscoveryTab;
            try {
                // A failed cast or lookup is only logged and does not stop the listener call
                // below.
                FindFragment findFragment = (FindFragment) currFragment;
                int selectedPostion = findFragment.getSelectedPosition();
                EntryReportHelper.shared().currentSubClickType = selectedPostion;
            } catch (Exception e) {
                LogUtils.LOGE("jsh", e.toString());
            }
        }

        if (onTabLayoutCheckedChangedListener != null) {
            onTabLayoutCheckedChangedListener.OnTabLayoutSelected(position, tab);
        }

        // TabLayout reports the unselected tab before the newly selected one, so onTabUnselected
        // has set lastTabIndex by now; it is cleared back to -1 here.
        if (-1 == lastTabIndex) {
            return;
        }
        lastTabIndex = -1;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reports the tab being left, by position, to the outside listener.
        lastTabIndex = tab.getPosition();
        if (onTabLayoutCheckedChangedListener != null)
            onTabLayoutCheckedChangedListener.OnTabLayoutUnSelected(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Positions past the last fragment return with no change; called from onTabSelected the tab is
     * already selected, so select() is skipped.
     */
    public void showTab(int position, TabLayout.Tab tab) {

        if (position > mFragments.size() - 1) return;

        if (!tab.isSelected())
            tab.select();

        // For position 1 this hides fragment 0, shows fragment 1 and hides fragment 2, each in its
        // own committed transaction.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(position);

            if (position == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }

        currentTab = position;
    }

    /**
     * 创建一个原子性界面事务。调用begin后必须调用commit。
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft;
        ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        return ft;
    }

    /**
     * 获取当前tab
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 获取当前fragment
     */
    public Fragment getCurrentFragment() {
        if (mFragments == null)
            return null;
        // Returns null instead of throwing when currentTab is past the list end.
        if (currentTab >= mFragments.size()) {
            return null;
        }
        return mFragments.get(currentTab);
    }

    /**
     * 设置tab切换回调
     */
    public void setOnTabLayoutCheckedChangedListener(OnTabLayoutChangedListener onTabLayoutCheckedChangedListener) {
        this.onTabLayoutCheckedChangedListener = onTabLayoutCheckedChangedListener;
    }

    public interface OnTabLayoutChangedListener {

        /**
         * checkedId is the tab position, 0 to 2.
         */
        public void OnTabLayoutSelected(int checkedId, TabLayout.Tab tab);

        public void OnTabLayoutUnSelected(int checkedId);
    }

    /**
     * Reads currentTab directly, without the null and range checks done in getCurrentFragment.
     */
    public Fragment currentFragment() {
        return mFragments.get(currentTab);
    }

}
