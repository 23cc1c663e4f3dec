/*
 * Drives the game detail screen. It inflates the layout into the activity, fills in the game's
 * texts, and shows screenshots in a pager kept in step with a horizontal thumbnail strip. The
 * launch button opens a node selection dialog through the presenter, the fast launch button goes
 * through a permission check before a fast start, and the back button finishes via the presenter.
 * It registers with the shared node helper for recommendation changes, and changes arriving while
 * the dialog is hidden are handed to the dialog when it next opens.
 */
package com.renrivia.game.ui.home.find.view;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrivia.game.R;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.home.FindGameDetailBean;
import com.renrivia.game.bean.home.FindGameDetailImgBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityFindGameDetailBinding;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestUtils;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.SelectedServiceNodeDialog;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendStateCallback;
import com.renrivia.game.ui.home.find.adapter.GameDetailImgAdapter;
import com.renrivia.game.ui.home.find.adapter.GameImgPageAdapter;
import com.renrivia.game.ui.home.find.adapter.decorations.GameItemDecoration;
import com.renrivia.game.ui.home.find.dialog.DialogStartServiceListener;
import com.renrivia.game.ui.home.find.presenter.FindGameDetailPresenter;
import com.renrivia.game.util.NewCheckPermission;

import java.util.List;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class FindGameDetailView extends BaseView<FindGameDetailPresenter>
        implements ItemClickListener<FindGameDetailImgBean>, RecommendStateCallback{

    public ActivityFindGameDetailBinding mDetailBinding;
    public GameDetailImgAdapter mImgAdapter;
    private PagerAdapter mPagerAdapter;
    private SelectedServiceNodeDialog mServiceNodeSelectedDialog;
    /**
     * Set when a recommended node changes while the node dialog is hidden, and cleared each time
     * the dialog is opened.
     */
    private boolean mPreSelectedHaveChange;
    @Override
    protected View getView() {
        return mDetailBinding.getRoot();
    }

    @Override
    protected void onCreateView(FragmentActivity activity) {
        mDetailBinding = DataBindingUtil.setContentView(activity, R.layout.activity_find_game_detail);
        mImgAdapter = new GameDetailImgAdapter(activity, this);
        mDetailBinding.fdCoverRec.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mDetailBinding.fdCoverRec.addItemDecoration(new GameItemDecoration((int) RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_4dp)));
        mDetailBinding.fdCoverRec.setAdapter(mImgAdapter);
        // Change animations are turned off so updating the selected thumbnail redraws it in place
        // without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) mDetailBinding.fdCoverRec.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
        // The dialog and the callback registration below use the same key, 12.
        mServiceNodeSelectedDialog = SelectedServiceNodeDialog.create(activity,12);

        ServiceNodeHelper.getInstance().addRecommendStateCallback(12,this);

        initListener();
    }

    private void initListener(){

        // Choosing a node logs the start and launches on that node; the refresh action asks the
        // presenter to reload the nodes.
        mServiceNodeSelectedDialog.setListener(new DialogStartServiceListener() {
            @Override
            public void startService(NodeBean nodeBean, GameToPcBean game) {
                presenter.startServiceLog(false);
                presenter.startService(nodeBean);
            }

            @Override
            public void refreshService() {
                presenter.refreshService();
            }
        });

        mDetailBinding.fdFastLaunch.setOnClickListener(mFilterClickListener);
        mDetailBinding.fdLaunch.setOnClickListener(mFilterClickListener);
        mDetailBinding.titleLeft.setOnClickListener(mFilterClickListener);
    }

    private OnFilterClickListener mFilterClickListener = new OnFilterClickListener() {
        @Override
        protected void mFilterClick(View v) {
            int id = v.getId();
            if (id == R.id.title_left) {
                presenter.finish();
            } else if (id == R.id.fd_launch) {
               selectedService();
            }else if (id == R.id.fd_fast_launch){
                // The fast start runs from the doingStream callback, and cancelling does nothing.
                NewCheckPermission check = new NewCheckPermission();
                check.setondoingClickListener(new NewCheckPermission.ondoingClickListener() {
                    @Override
                    public void doingStream() {
                        presenter.fastStartService();
                    }

                    @Override
                    public void cancelStream() {

                    }
                });
                NewCheckPermission.check(activity);
            }
        }
    };


    public void setRunBtnState(int state){
        // Any state other than 11 is shown as 10, e.g. 3 becomes 10, so the button gets one of
        // those two states only.
        if (state != 11){
            state = 10;
        }
        StreamRequestUtils.waitingState(state,"快速启动",mDetailBinding.fdFastLaunch);
    }

    public void setGameDetailData(FindGameDetailBean data) {
        mDetailBinding.fdGameName.setText(data.getGameName());
        mDetailBinding.fdGameRecommend.setText(data.getRecommondText());
        mDetailBinding.fdMerge.fdDeveloper.setText(data.getDevelopCompany());
        mDetailBinding.fdMerge.fdPublisher.setText(data.getPublishCompany());
        mDetailBinding.fdGameDesc.setText(data.getGameRemark());
    }

    public void setGameImg(List<FindGameDetailImgBean> datas) {
        initPageAdapter(datas);
        // The adapter is set on every call, even when initPageAdapter reused the existing one.
        mDetailBinding.fdCoverViewPage.setAdapter(mPagerAdapter);
        if (mImgAdapter != null) {
            mImgAdapter.refreshData(datas);
        }
    }

    private void initPageAdapter(List<FindGameDetailImgBean> datas) {
        // The pager adapter and page listener are created on the first call only, so repeated
        // calls never stack listeners; later calls reuse the adapter built from the first list.
        if (mPagerAdapter == null) {
            mPagerAdapter = new GameImgPageAdapter(activity, datas);
            mDetailBinding.fdCoverViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting a page scrolls the strip to the matching thumbnail and marks it
                    // selected, keeping both views on the same index.
                    if (mImgAdapter != null) {
                        mDetailBinding.fdCoverRec.smoothScrollToPosition(position);
                        mImgAdapter.selectedPosition(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onItemClick(FindGameDetailImgBean data, int position) {
        // A thumbnail tap moves the pager to the same index only when the adapter allows clicking
        // that position; negative positions are ignored.
        if (position >= 0 && mImgAdapter != null && mImgAdapter.canClick(position)) {
            mDetailBinding.fdCoverViewPage.setCurrentItem(position);
            mImgAdapter.selectedPosition(position);
        }
    }

    /**
     * 显示服务节点dialog
     */
    private void selectedService(){
        Log.i("TAG","dev test select selectedService start mPreSelectedHaveChange = "+mPreSelectedHaveChange);
        // The pending flag is handed to the dialog and then reset, so two callbacks while hidden
        // still give a single true on the next open.
        mServiceNodeSelectedDialog.setPreSelectedHaveChange(mPreSelectedHaveChange);
        mPreSelectedHaveChange = false;
        mServiceNodeSelectedDialog.setShowPayTab(true);
        presenter.openServiceNodeList(mServiceNodeSelectedDialog);
        presenter.selectedNodeService();
    }


    public void setServiceNodeData(SparseArray<List<NodeBean>> mArray){
        if (mServiceNodeSelectedDialog != null) {
            // Does nothing if the dialog has not been created yet.
            mServiceNodeSelectedDialog.refreshData(true,mArray);
        }
    }

    /**
     * 监听节点状态变化，节点弹窗未显示时标记预选节点已变化
     */
    @Override
    public void recommendDataCallback(int type, NodeBean node) {
        // Changes arriving while the dialog is showing, or before it exists, leave the flag as it
        // is.
        if (mServiceNodeSelectedDialog != null && !mServiceNodeSelectedDialog.isShowing()) {
            mPreSelectedHaveChange = true;
        }
    }

    @Override
    public void dispatcherServiceNode(int type, GameToPcBean data) {

    }

    @Override
    public void showSelectedServiceDialog(int requestUser, int goPage, GameToPcBean data) {

    }
}
