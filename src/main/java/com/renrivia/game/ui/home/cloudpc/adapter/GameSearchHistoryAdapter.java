/*
 * Binds game search rows in one of two modes chosen at construction: search results (RESULT_TYPE)
 * or recommendations. Each bind fills in the name, a notice button, a server label looked up in
 * the server-id map from setAllServices, and a launch button that is disabled while serviceIsRun
 * returns true. Each click handler passes the bean and the clicked view id to the single
 * ItemClickListener, when one is set. noticeGameUpdate sends a push-update request through one
 * shared listener, which either refreshes the row (recommend mode) or shows a toast (result mode).
 * The row position stored on each bean during binding is what lets a later success refresh that
 * row.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.renrivia.game.R;
import com.renrivia.game.bean.GameSearchBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.EntryReportHelper;
import com.renrivia.game.databinding.ItemGameSearchBinding;
import com.renrivia.game.net.ToastHttpListener;
import com.renrivia.game.net.api.GamePushUpdateApi;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.recyclerview.BaseBindViewRecycleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GameSearchHistoryAdapter extends BaseBindViewRecycleAdapter<ItemGameSearchBinding, GameSearchBean> {

    public static final int RESULT_TYPE = 1;

    public static final int RECOMMEND_TYPE = 2;

    /**
     * Becomes true once the list has fully loaded; only then does the last row show the add-game
     * entry.
     */
    private boolean mLoadFinish = false;

    /**
     * Either RESULT_TYPE or RECOMMEND_TYPE; isResult treats any value other than RESULT_TYPE as
     * recommendation mode.
     */
    private int mAdapterType;

    /**
     * When true, result rows show the server list view instead of a single server label.
     */
    private boolean mShowServices;

    /**
     * Maps server id to node and is used to label each row; it stays null until setAllServices
     * receives a non-null list.
     */
    private Map<Integer, NodeBean> mAllServices;

    public GameSearchHistoryAdapter(Context context, int adapterType) {
        super(context);
        this.mAdapterType = adapterType;
    }

    public void setCurrentIsSearchAllService(boolean mShowServices) {
        this.mShowServices = mShowServices;
    }

    public boolean currentIsSearchAllService() {
        return mShowServices;
    }

    public void setAllServices(List<NodeBean> mAllServices) {

        // A null list leaves any earlier map in place. For duplicates the first node seen is kept,
        // so ids 3, 5, 3 give a map of two entries holding the first id-3 node.
        if (mAllServices != null) {
            this.mAllServices = new HashMap<>(mAllServices.size());
            for (NodeBean service : mAllServices) {
                if (!this.mAllServices.containsKey(service.getServerId())) {
                    this.mAllServices.put(service.getServerId(), service);
                }
            }
        }
    }

    public void setLoadFinish(boolean mLoadFinish) {
        this.mLoadFinish = mLoadFinish;
    }

    public NodeBean getServiceByServiceId(int serviceId) {
        NodeBean service = null;
        // Returns null when no map was set, when the map is empty, or when the id is absent.
        if (mAllServices != null && mAllServices.size() > 0) {
            service = mAllServices.get(serviceId);
        }
        return service;
    }

    private ItemClickListener<GameSearchBean> mItemClick;

    public void setItemClick(ItemClickListener<GameSearchBean> itemClick) {
        this.mItemClick = itemClick;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_game_search;
    }

    @Override
    protected void bindViewConvert(ItemGameSearchBinding dataBinding, final GameSearchBean bean, int position) {
        dataBinding.searchName.setText(bean.getGameName());
        String url = TextUtils.concat("https://static.example/icon_96x96/", String.valueOf(bean.getGameId()), ".png").toString();
        loadImg(dataBinding.searchLogo, bean.getGameId());

        // Stores the bound position on the bean so noticeGameUpdate can later tell updateItemUi
        // which row to refresh.
        bean.setItemPosition(position);

        // Result rows always offer the request-update action. Recommendation rows show a gray
        // reminded label once isPushMore is true, and a black reminder action otherwise.
        if (isResult()) {
            dataBinding.searchNotice.setText("催更新");
            dataBinding.searchNotice.setTextColor(RsUtil.getColor(R.color.black));
        } else {
            if (bean.isPushMore()) {
                dataBinding.searchNotice.setText("已提醒");
                dataBinding.searchNotice.setTextColor(RsUtil.getColor(R.color.cB8B8B8));
            } else {
                dataBinding.searchNotice.setText("更新提醒");
                dataBinding.searchNotice.setTextColor(RsUtil.getColor(R.color.black));
            }
        }

        int serviceId;
        // In result mode the id starts at -1, so no label is set unless the all-services view is
        // off and a first server entry exists. Recommendation mode uses the bean's own server id.
        if (isResult()) {
            serviceId = -1;
            if (mShowServices) {
                dataBinding.searchService.setVisibility(View.GONE);
                dataBinding.searchServiceList.setVisibility(View.VISIBLE);
            } else if (bean.getServer() != null && bean.getServer().size() > 0) {
                GameSearchBean.Servers server = bean.getServer().get(0);
                if (server != null) {
                    serviceId = server.getServerId();
                }
            }
        } else {
            serviceId = bean.getServerId();
        }

        // The label appears only when the id is positive and found in the map. Otherwise both
        // views keep whatever visibility they already had, so ids 0 or -1 skip this block.
        if (serviceId > 0 && mAllServices != null) {
            NodeBean service = mAllServices.get(serviceId);
            if (service != null) {
                dataBinding.searchService.setVisibility(View.VISIBLE);
                dataBinding.searchServiceList.setVisibility(View.GONE);
                dataBinding.searchService.setText(TextUtils.concat(service.getOperator(), "-", service.getServerName()));
            }
        }

        // While serviceIsRun returns true, the launch button is disabled and drawn at half alpha.
        boolean isRun = serviceIsRun();

        dataBinding.searchLaunch.setText(isResult() ? "快速启动" : "启动");
        dataBinding.searchLaunch.setEnabled(!isRun);
        dataBinding.searchLaunch.setAlpha(isRun ? 0.5f : 1f);
        // Only the final row, and only after setLoadFinish(true), shows the add-game entry.
        if (mLoadFinish && (position == getItemCount() - 1)) {
            dataBinding.searchAddGame.setVisibility(View.VISIBLE);
            dataBinding.searchAddGame.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    if (mItemClick != null) {
                        mItemClick.onItemClick(bean, v.getId());
                    }
                }
            });
        } else {
            dataBinding.searchAddGame.setVisibility(View.GONE);
        }

        // Reads the visibility set above, so the listener is attached only when the list view is
        // shown.
        if (dataBinding.searchServiceList.getVisibility() == View.VISIBLE) {
            dataBinding.searchServiceList.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    if (mItemClick != null) {
                        mItemClick.onItemClick(bean, v.getId());
                    }
                }
            });
        }

        dataBinding.searchNotice.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onItemClick(bean, v.getId());
                }
            }
        });

        dataBinding.searchLaunch.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (mItemClick != null) {
                    // The entry type is written before the click is passed on, so the handler sees
                    // where this launch came from: the search entry for results, the
                    // guess-your-favourite entry for recommendations.
                    if (isResult()) {
                        EntryReportHelper.shared().currentClickType = EntryReportHelper.SearchEntry;
                        EntryReportHelper.shared().currentSubClickType = 0;
                    } else {
                        EntryReportHelper.shared().currentClickType = EntryReportHelper.GuessYourFav;
                        EntryReportHelper.shared().currentSubClickType = 0;
                    }
                    mItemClick.onItemClick(bean, v.getId());
                }
            }
        });
    }

    private void loadImg(final ImageView img, int gameId) {
        String url = TextUtils.concat("https://static.example/icon_96x96/", String.valueOf(gameId), ".png").toString();
    }

    private boolean isResult() {
        return mAdapterType == RESULT_TYPE;
    }


    /**
     * Empties the backing list and redraws all rows.
     */
    public void clearData() {
        getBaseList().clear();
        notifyDataSetChanged();
    }

    /**
     * 推送更新功能
     */
    public void updateItemUi(int position) {
        // Negative positions are ignored. Otherwise the bean's push flag is set to 1 and only that
        // row is rebound.
        if (position >= 0) {
            GameSearchBean result = getBaseList().get(position);
            if (result != null) {
                result.setIsPushMore(1);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Position of the row for the latest bean-based push request; one field is shared by every
     * request.
     */
    private int mPushGameBeanPosition;
    /**
     * One listener reused by every push-update request from this adapter.
     */
    private ToastHttpListener<Object> pushUpdateListener = new ToastHttpListener<Object>() {
        @Override
        public void onSuccess(Object result) {
            if (!isResult()) {
                updateItemUi(mPushGameBeanPosition);
            } else {
                ToastUtil.showNormalStyle("已催更！", Gravity.CENTER);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (e != null) {
                String message = e.getMessage();
                // Shows the error only when the exception and its message are non-null and the
                // message is under 50 characters; other errors show nothing.
                if (message != null && message.length() < 50) {
                    ToastUtil.showNormalStyle(e.getMessage(), Gravity.CENTER);
                }
            }
        }
    };

    public boolean serviceIsRun() {
        // Asks the shared StreamRequestHelper instance on each call, so every bind reflects the
        // current stream state.
        return StreamRequestHelper.getInstance().getCurrentStreamState() != 11;
    }

    public void noticeGameUpdate(GameSearchBean bean, Activity activity) {
        // Stores the bean's bound position first, so the success callback refreshes that row.
        mPushGameBeanPosition = bean.getItemPosition();
        new GamePushUpdateApi(activity, bean.getId(), pushUpdateListener).doAction();
    }

    public void noticeGameUpdate(int id, Activity activity) {
        // Sends the request by raw id and leaves the stored row position unchanged.
        new GamePushUpdateApi(activity, id, pushUpdateListener).doAction();
    }


}
