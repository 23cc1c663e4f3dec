/*
 * Builds the game detail screen from a data-binding layout and wires its NavigationContainer to
 * service nodes of type 11. The run button passes the container's current node to the presenter's
 * runPc, unless the stream request helper asks to return first. Node lists arrive in initNode,
 * which stores them in ServiceNodeHelper, feeds the container and starts one automatic ping test
 * after view creation. refreshService and initNode share isNeedTestPing.
 */
package com.renrivia.game.ui.home.cloudpc.view;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityGameDetailBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendStateCallback;
import com.renrivia.game.ui.home.cloudpc.presenter.QuickStartGameDetailPresenter;
import com.renrivia.game.ui.home.cloudpc.view.navigation.NavigationContainer;
import com.renrivia.game.ui.home.find.dialog.DialogStartServiceListener;
import com.renrivia.game.ui.view.slidingtablayout.WeTabSelectedListener;
import com.renrivia.game.util.imageload.AppImageLoad;

import java.util.List;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class QuickStartGameDetailView extends BaseView<QuickStartGameDetailPresenter> implements RecommendStateCallback, DialogStartServiceListener {
    public ActivityGameDetailBinding detailBinding;
    /**
     * Fixed text pieces joined around the game name and an input-type word in handlerKeyConfig.
     */
    private String desStart = "已针对";
    private String desCenter = "设计了适配虚拟";

    @Override
    protected void onCreateView(FragmentActivity activity) {
        detailBinding = DataBindingUtil.setContentView(activity, R.layout.activity_game_detail);
        // Reset to true on each view creation so that the first non-empty node load triggers
        // autoTestPing once.
        mIsFirst = true;
        initNodes();
        initListener();
    }

    /**
     * Registers this view for recommendation updates of type 11 and gives the container the same
     * type, so the smart recommendation and later callbacks refer to one node list.
     */
    private void initNodes() {
        ServiceNodeHelper.getInstance().addRecommendStateCallback(11, this);
        NavigationContainer container = (NavigationContainer) detailBinding.detailNavigation;
        container.init(true, 11);
        container.setSmartRecommend(ServiceNodeHelper.getSmartRecommend(11));
        container.setServiceListener(this);


    }

    /**
     * Set by refreshService and cleared after every initNode, so only the next load passes true to
     * the container.
     */
    private boolean isNeedTestPing;

    private void initListener() {
        detailBinding.detailRunningText.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                /**
                 * 调度接口状态标记
                 */
                if (StreamRequestHelper.getInstance().isNeedReturn()) {
                    // While the helper reports that a return is needed, the tap only rechecks line
                    // availability and does not start the PC.
                    StreamRequestHelper.getInstance().checkLineAvailable(null);
                    return;
                }
                NodeBean bean = ((NavigationContainer) detailBinding.detailNavigation).currentNodeData();
                // Without a selected node the tap does nothing.
                if (bean == null) return;

                presenter.runPc(bean);
            }
        });

        detailBinding.detailClosePage.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                presenter.finish();
            }
        });
        ((NavigationContainer) detailBinding.detailNavigation).setOnTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onTabSelected(View view, int tabPosition) {
                // Tab 0 logs the pay event; every other tab logs the free event.
                presenter.printLog(tabPosition == 0 ? SwLog.Site.QuickStart.pay : SwLog.Site.QuickStart.free);
            }

            @Override
            public void onPreTabSelected(View view, int tabPosition) {
            }
        });
    }

    private boolean mIsFirst = false;

    /**
     * Fills the name, description, logo and background from the bean and passes its game id to the
     * container; the logo loads with rounded corners.
     */
    public void setGameDetail(QuickStartGameBean.GamelistBean gameBean) {
        ((NavigationContainer) detailBinding.detailNavigation).setGameId(gameBean.getGameId());
        String gameName = gameBean.getGameName();
        detailBinding.detailGameName.setText(gameName);
        int keyConfig = gameBean.getKeyConfig();
        handlerKeyConfig(keyConfig, gameName);
        detailBinding.detailGameDes.setText(gameBean.getRemark());
        AppImageLoad.loadImgRound(detailBinding.detailGameLogo, gameBean.getPicAddress(), 16);
        AppImageLoad.loadImg(detailBinding.detailBg, gameBean.getBackPicAddress());
    }

    /**
     * A keyConfig of 1 or 2 picks an input-type word and shows the label with the joined text; any
     * other value leaves the label as it is.
     */
    private void handlerKeyConfig(int keyConfig, String gameName) {
        String word = "";
        switch (keyConfig) {
            case 1:
                word = "手柄";
                break;
            case 2:
                word = "按键";
                break;
        }
        if (!TextUtils.isEmpty(word)) {
            detailBinding.detailGameKeyboard.setVisibility(View.VISIBLE);
            detailBinding.detailGameKeyboard.setText(TextUtils.concat(desStart, gameName, desCenter, word));
        }
    }


    public void onDestroy() {
    }

    @Override
    public void refreshService() {
        // Set before requesting the service list so that the next initNode passes true.
        isNeedTestPing = true;
        presenter.getServiceList();
    }

    public void setServiceMessage(String result) {

    }

    @Override
    public void showSelectedServiceDialog(int type, int position, GameToPcBean gameToPcBean) {

    }

    @Override
    public void startService(NodeBean nodeBean, GameToPcBean bean) {

    }

    public void initNode(SparseArray<List<NodeBean>> lists) {
        // A null or empty result only ends the container's refresh; the stored node data is left
        // unchanged.
        if (lists != null && lists.size() > 0) {
            ServiceNodeHelper.getInstance().setServiceNodeData(lists);
            ((NavigationContainer) detailBinding.detailNavigation).setData(lists, isNeedTestPing);
            // autoTestPing runs on the first non-empty load after view creation and not again
            // until onCreateView resets the flag.
            if (mIsFirst) {
                mIsFirst = false;
                ((NavigationContainer) detailBinding.detailNavigation).autoTestPing();
            }
        } else {
            ((NavigationContainer) detailBinding.detailNavigation).finishRefreshData();
        }
        isNeedTestPing = false;
    }

    @Override
    public void recommendDataCallback(int type, NodeBean bestNode) {
        ((NavigationContainer) detailBinding.detailNavigation).refreshRecommendNode();
    }

    @Override
    public void dispatcherServiceNode(int serviceType, GameToPcBean gameToPcBean) {
    }
}
