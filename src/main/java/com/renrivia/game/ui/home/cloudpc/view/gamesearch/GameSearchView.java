/*
 * Builds the game search screen: on creation it reads the shared SmartRecommend from
 * ServiceNodeHelper, and if its recommend list is not ready it shows a loading dialog and leaves
 * setup to refreshView. Setup indexes the recommended and paid nodes by server id, creates a
 * history fragment and a result fragment that both call the presenter, adds them to one container
 * and wires the title bar. Text edits and clicks switch between the two fragments: clearing the
 * box returns to history, while a search action passes the trimmed keyword to the presenter.
 * mPageCreate records whether setup has run and gates the click handler until it has.
 */
package com.renrivia.game.ui.home.cloudpc.view.gamesearch;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityGameSearchBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.recommend.SmartRecommend;
import com.renrivia.game.ui.home.cloudpc.presenter.GameSearchPresenter;
import com.renrivia.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GameSearchView extends BaseView<GameSearchPresenter> {
    /**
     * Indexes into mAllFragment; initFragments adds the history fragment first and the result
     * fragment second, so these values must follow that order.
     */
    public static final int HISTORY = 0;
    public static final int RESULT = 1;

    public List<Fragment> mAllFragment=new ArrayList<>(2);
    public ActivityGameSearchBinding mSearchBinding;

    /**
     * False while waiting for data; set true once setup has run in onCreateView or refreshView,
     * which keeps setup from running twice and turns clicks into no-ops before then.
     */
    public boolean mPageCreate ;

    public boolean mPageIsHistory;

    /**
     * Keyed by server id, so a later node with the same server id replaces the earlier one.
     */
    public SparseArray<NodeBean> mRecommendList=new SparseArray<>(4);
    public SparseArray<NodeBean> mAllNodeBeanList =new SparseArray<>();

    private SmartRecommend smartRecommend;
    private List<NodeBean> mPayNodeBeanList;

    private LoadingDialog dialog;
    private Handler handler=new Handler();

    @Override
    protected void onCreateView(FragmentActivity activity) {
        mSearchBinding = DataBindingUtil.setContentView(activity,R.layout.activity_game_search);
        this.smartRecommend = ServiceNodeHelper.getInstance().getSmartRecommend();

        // Returning here leaves no fragments or listeners; refreshView performs that setup later.
        if(smartRecommend==null||smartRecommend.getRecommendList()==null){
            dialog=new LoadingDialog(activity);
            dialog.setText("数据正在准备...");
            dialog.show();
            this.mPageCreate=false;
            return;
        }
        this.mPageCreate=true;

        // Takes the list stored under key 1; initFragments loops over it, so that key must be
        // present or the loop gets a null list.
        initAllServices(smartRecommend.getAllNodes());
        mSearchBinding.gsTitle.igsEdit.requestFocus();

        initFragments(smartRecommend);
        initListener();
        showHistoryFragment();

        SwLog.push(SwLog.Site.GameSearch.enter);
    }

    public void refreshView(){
        LogUtils.LOGD("GameSearchView","refreshView");
        try {
            // Repeats the ready path of onCreateView and then dismisses the loading dialog; an
            // exception is printed and swallowed, leaving mPageCreate false so a later call tries
            // again.
            if(mPageCreate==false){
                initAllServices(smartRecommend.getAllNodes());
                mSearchBinding.gsTitle.igsEdit.requestFocus();
                initFragments(smartRecommend);
                initListener();
                showHistoryFragment();
                SwLog.push(SwLog.Site.GameSearch.enter);
                if(dialog!=null){
                    dialog.dismiss();
                    dialog=null;
                }
                mPageCreate=true;
            }
        }catch (Exception e){ e.printStackTrace(); }
    }

    private void initAllServices(SparseArray<List<NodeBean>> allNodes) {
        mPayNodeBeanList = allNodes.get(1);
    }

    private void initFragments(SmartRecommend smartRecommend) {
        GameSearchHistoryFragment historyFragment = GameSearchHistoryFragment.newInstance();
        GameSearchResultFragment resultFragment = GameSearchResultFragment.newInstance();

        List<NodeBean> recommendList=smartRecommend.getRecommendList();

        // For recommended nodes with server ids 3 and 7, mRecommendList ends up holding keys 3 and
        // 7.
        for (NodeBean nodeBean : recommendList) mRecommendList.put(nodeBean.getServerId(),nodeBean);
        for (NodeBean nodeBean : mPayNodeBeanList) mAllNodeBeanList.put(nodeBean.getServerId(),nodeBean);

        resultFragment.setRecommendList(recommendList);
        resultFragment.setPayNodeBeanList(mPayNodeBeanList);
        resultFragment.setGameSearchApi(presenter);

        historyFragment.setSearchApi(presenter);
        historyFragment.setPayNodeBeanList(mPayNodeBeanList);

        mAllFragment.add(historyFragment);
        mAllFragment.add(resultFragment);

        // Both fragments share one container; which one is seen is controlled only by show and
        // hide in showFragment.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.gs_container, historyFragment)
                .add(R.id.gs_container, resultFragment)
                .commit();

    }

    private void showFragment(boolean showHistory){
        if(mAllFragment.size()<=0) return;
        // commitAllowingStateLoss lets a switch run after the activity has saved its state; this
        // guard skips it once the activity is finishing or gone.
        if(activity.isFinishing()||activity.isDestroyed()) return;

        // showHistory true shows index 0 and hides index 1; false does the reverse.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .show(mAllFragment.get(showHistory?0:1))
                .hide(mAllFragment.get(showHistory?1:0))
                .commitAllowingStateLoss();

    }

    public void showHistoryFragment(){
        mPageIsHistory=true;
        // Runs on every return to history, including when the search box is cleared.
        resetResultPageState();
        Fragment historyFragment = mAllFragment.get(HISTORY);
        // Right after initFragments the add is still queued, so isAdded is false and the hide of
        // the result fragment is queued behind it.
        if (historyFragment.isHidden() || !historyFragment.isAdded())
            showFragment(true);
    }

    public void showResultFragment(){
        mPageIsHistory=false;
        Fragment resultFragment = mAllFragment.get(RESULT);
        if (resultFragment.isHidden() || !resultFragment.isAdded())
            showFragment(false);
    }

    private void resetResultPageState() {
        Fragment resultFragment = mAllFragment.get(RESULT);
        if(resultFragment instanceof GameSearchResultFragment){
            ((GameSearchResultFragment)resultFragment).resetResultPageState();
        }
    }


    private void initListener(){
        mSearchBinding.gsRoot.setOnClickListener(filterClickListener);
        mSearchBinding.gsTitle.igsClear.setOnClickListener(filterClickListener);
        mSearchBinding.gsTitle.igsReturn.setOnClickListener(filterClickListener);
        mSearchBinding.gsTitle.igsSearch.setOnClickListener(filterClickListener);

        mSearchBinding.gsTitle.igsEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard search key; returning true consumes it, and other
                // actions return false.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        mSearchBinding.gsTitle.igsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only truly empty text returns to history; a box holding spaces counts as filled
                // and keeps the clear button visible.
                if(TextUtils.isEmpty(s.toString())){
                    mSearchBinding.gsTitle.igsClear.setVisibility(View.INVISIBLE);
                    // Passing false opens the keyboard if it is not already showing, so the user
                    // can type again.
                    showHistoryFragment();
                    hiddenSoftKeyboard(false);
                }else{
                    mSearchBinding.gsTitle.igsClear.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private OnFilterClickListener filterClickListener=new OnFilterClickListener() {
        @Override
        protected void mFilterClick(View view) {
            int id = view.getId();
            // Ignores all clicks until setup has run.
            if (!mPageCreate) return;
            if(id==R.id.gs_root){
                hiddenSoftKeyboard(true);
            }else if(id==R.id.igs_return){
                presenter.finish();
            }else if(id==R.id.igs_search){
                startSearch();
            }else if(id==R.id.igs_clear){
                // Emptying the text fires afterTextChanged, which does the switch back to history.
                mSearchBinding.gsTitle.igsEdit.setText("");
            }
        }
    };


    public void hiddenSoftKeyboard(boolean hidden){
        if(hidden) KeyboardUtils.hideSoftInput(mSearchBinding.gsTitle.igsEdit);
        else{
           if(!KeyboardUtils.isSoftInputVisible(activity)) {
               KeyboardUtils.showSoftInput(mSearchBinding.gsTitle.igsEdit);
           }
        }
    }

    private void startSearch() {
        hiddenSoftKeyboard(true);
        // Trimmed, so input of only spaces reaches the presenter as an empty keyword.
        String trim = mSearchBinding.gsTitle.igsEdit.getText().toString().trim();
        presenter.startSearch(trim);
    }

}
