/*
 * Builds a bottom dialog that sorts a list of NodeBean entries into tabs by operator type and
 * shows each tab as a two-column RecyclerView page in a ViewPager. The static create method does
 * all grouping and page building before the dialog is shown, so needShow can be checked first, and
 * onCreate only wires the prepared pages, tab titles and buttons into the inflated window. When
 * the dialog type is 1004 or above, item clicks come back through this dialog into a
 * NodeClickHelper, which tracks the selection that the launch button later hands to the listener;
 * otherwise the adapters are given the caller's listener directly.
 */
package com.renrivia.game.ui.home.cloudpc.view.gamesearch.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.EntryReportHelper;
import com.renrivia.game.ui.home.cloudpc.adapter.ServiceDialogAdapter;
import com.renrivia.game.ui.home.cloudpc.helper.NodeClickHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.methods.ServiceClickCallback;
import com.renrivia.game.ui.home.cloudpc.util.NodeClickPositionUtils;
import com.renrivia.game.ui.home.cloudpc.view.navigation.NavigationContainer;
import com.renrivia.game.ui.view.slidingtablayout.WeTabLayout;
import com.renrivia.game.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class ServicesDialog extends CusViewDialog implements ServiceClickCallback, ItemClickListener<NodeBean> {

    /**
     * Created only when the dialog type is 1004 or above. It is registered with callback id 1, the
     * same id used in onItemClick and currentNodeData, and the launch button does nothing while it
     * is null.
     */
    private NodeClickHelper mClickHelper;
    /**
     * Nodes grouped by tab key, where the key is the operator type capped at 5.
     */
    private Map<Integer, List<NodeBean>> mPayNodeBeanList = new HashMap<>();
    /**
     * Maps tab key to tab title. A SparseArray keeps its keys in ascending order, and that order
     * fixes both the tab order and the page order in mCacheViews.
     */
    private SparseArray<String> mTitles = new SparseArray<>(5);
    /**
     * Holds one prebuilt RecyclerView page per tab, indexed the same as mTitles. The ViewPager
     * adapter reuses these views instead of inflating new ones.
     */
    private List<RecyclerView> mCacheViews = new ArrayList<>(5);

    private ItemClickListener<NodeBean> listener;
    private TextView mLaunchBtn;

    /**
     * Set once the user picks a node. streamStateChange uses it to decide whether the launch
     * button gets full opacity.
     */
    private boolean mHaveSelected = false;

    /**
     * Is -1 when the dialog is created without a type. Type 1004 shows the add-game and
     * quick-launch buttons, 1005 shows the request-update button, and any value from 1004 up turns
     * on selection handling.
     */
    private int mDialogType;


    public ServicesDialog(Context context) {
        super(context, R.style.umeng_socialize_popup_dialog);
    }

    protected ServicesDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ServicesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns false when the list was null or empty, because no page is built then and onCreate
     * sets nothing up.
     */
    public boolean needShow(){
        return mCacheViews.size() > 0;
    }

    public static ServicesDialog create(Context context, List<NodeBean> list, ItemClickListener<NodeBean> listener) {
        return create(context, list, -1, listener);
    }

    /**
     * Grouping and page building happen here. listener and mDialogType must be assigned before
     * initAllData, because it reads both.
     */
    public static ServicesDialog create(Context context, List<NodeBean> list, int dialogType, ItemClickListener<NodeBean> listener) {
        CusViewDialog.Builder builder = new CusViewDialog.Builder();
        builder.setLayoutId(R.layout.dialog_services);
        builder.setGravity(Gravity.BOTTOM);
        ServicesDialog dialog = new ServicesDialog(context);
        dialog.setBuilder(builder);
        dialog.listener = listener;
        dialog.mDialogType = dialogType;
        dialog.initAllData(list, context);
        return dialog;
    }

    /**
     * 初始化icon分类内容
     */
    private void initAllData(List<NodeBean> list, Context context) {

        boolean isShowServicesDetail = mDialogType >= 1004;

        if (isShowServicesDetail) {
            mClickHelper = new NodeClickHelper();
            mClickHelper.addCallBack(this, 1);
        }

        if (list != null) {
            //拆分含多个标签的节点
            NavigationContainer.loopServiceList(list);

            // Grouping runs after splitting, so each copy lands under its own operator type.
            for (NodeBean bean : list) {
                if (isShowServicesDetail) {
                    // Clears any selection flag on the bean so that no node starts out selected
                    // when selection is tracked by this dialog.
                    bean.setSelected(false);
                }
                // Example: operator types 1, 3, 7 and 9 give tab keys 1, 3, 5 and 5. That makes
                // three tabs in this order, with 7 and 9 sharing the last one.
                int tag = bean.getOperatorType();
                if (tag >= 5) {
                    tag = 5;    //其它类目放到其它tab
                }

                List<NodeBean> beans = mPayNodeBeanList.get(tag);
                if (beans == null){
                    beans = new ArrayList<>();
                }
                beans.add(bean);
                mPayNodeBeanList.put(tag, beans);
                // A later bean with the same key overwrites the title, so the merged tab 5 is
                // named after the last bean put into it.
                mTitles.put(tag, bean.getOperator());
            }
        }

        // With no nodes, mCacheViews stays empty. needShow then returns false and onCreate skips
        // setup.
        if (mTitles.size() <= 0) {
            return;
        }

        LayoutInflater mInflater = LayoutInflater.from(context);
        for (int i = 0; i < mTitles.size(); i++) {

            RecyclerView mRecyclerView = (RecyclerView) mInflater.inflate(R.layout.layout_services_page_rec, null);
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            mRecyclerView.setLayoutManager(manager);

            // The adapter gets page index i, the same index handleItemClick uses to pick this page
            // back out of mCacheViews. In detail mode clicks go to this dialog; otherwise they go
            // to the caller's listener.
            ServiceDialogAdapter adapter = new ServiceDialogAdapter(context, isShowServicesDetail, i, isShowServicesDetail ? ServicesDialog.this : listener);
            //将数据加载到对应的itemView
            adapter.refreshData(mPayNodeBeanList.get(mTitles.keyAt(i)));
            mRecyclerView.setAdapter(adapter);
            //将recycleview 缓存在list中
            mCacheViews.add(mRecyclerView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no pages were built, only the base setup runs and the dialog has no tabs.
        if (mPayNodeBeanList.size() > 0 && mTitles.size() > 0 && mCacheViews.size() > 0) {

            Window window = this.getWindow();
            if (window == null) {
                return;
            }

            //设置窗口动画 进入，退出
            window.setWindowAnimations(org.zalrilor.lib.R.style.dialogAnimShort);

            WeTabLayout mTLayout = window.findViewById(R.id.ds_tab_layout);
            ViewPager mViewPager = window.findViewById(R.id.ds_viewpager);
            View mAddGame = window.findViewById(R.id.ds_add_game);

            mLaunchBtn = window.findViewById(R.id.ds_launch_game);
            // The add-game button closes the dialog and reports code 1001 with no node. The launch
            // button's state starts from the current stream state through streamStateChange.
            if (mDialogType == 1004 && mAddGame != null) {
                streamStateChange();
                mAddGame.setVisibility(View.VISIBLE);
                mAddGame.setOnClickListener(new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {   //游戏库
                        if (listener != null) {
                            dismiss();
                            listener.onItemClick(null, 1001);
                        }
                    }
                });
                mLaunchBtn.setVisibility(View.VISIBLE);
                mLaunchBtn.setText("快速启动");

            } else if (mDialogType == 1005) {  //显示催更框
                // The stream state is not checked for type 1005, so the button keeps whatever
                // enabled state and opacity the layout gives it.
                mLaunchBtn.setVisibility(View.VISIBLE);
                mLaunchBtn.setText("催更新");
            }
            // For other types the button stays hidden and gets no click handler.
            if (mLaunchBtn.getVisibility() == View.VISIBLE) {
                mLaunchBtn.setOnClickListener(new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {   //启动、催更
                        // Opacity serves as the selection flag. actionBtnAlpha sets 1.0 only after
                        // a node was picked while the button was enabled, so any other value means
                        // nothing usable is selected yet.
                        if (mLaunchBtn.getAlpha() != 1) {
                            ToastUtil.showNormalStyle("请先选择节点", Gravity.CENTER);
                            return;
                        }

                        // Both are needed: listener receives the result and mClickHelper holds the
                        // selection. The node is read from helper id 1 after the dialog is
                        // dismissed.
                        if (listener != null && mClickHelper != null) {
                            ServicesDialog.this.dismiss();
                            if (mCacheViews.size() <= 0) {
                                return;
                            }
                            // Code 1002 goes to the listener after the report source is marked as
                            // the search entry. Type 1005 sends the same node with code 1003.
                            if (mDialogType == 1004) {  //启动
                                EntryReportHelper.shared().currentClickType = EntryReportHelper.SearchEntry;
                                EntryReportHelper.shared().currentSubClickType = 0;
                                listener.onItemClick(mClickHelper.currentNodeData(1), 1002);
                            } else { //催更
                                listener.onItemClick(mClickHelper.currentNodeData(1), 1003);
                            }
                        }
                    }
                });
            }

            //设置标题文字
            List<String> titleList = new ArrayList<>();
            // Titles are read by index in the same key order as mCacheViews, so tab i labels page
            // i.
            for (int i = 0; i < mTitles.size(); i++) {
                titleList.add(mTitles.valueAt(i));
            }
            mTLayout.setTabContainerGravity(Gravity.LEFT);
            mTLayout.attachToViewPager(mViewPager, titleList);
            //设置adapter，viewpager 适配器
            mViewPager.setAdapter(new InnerViewPagerAdapter());
        }
    }

    /**
     * Sets the launch button from the stream state and mHaveSelected. Order matters because
     * actionBtnAlpha skips a disabled button. The enabled branch therefore enables first and then
     * sets opacity, and the disabled branch dims to 0.5 before disabling.
     */
    public void streamStateChange() {
        if (isCanClick()) {
            actionBtnEnable(true);
            actionBtnAlpha(mHaveSelected);
        } else {
            actionBtnAlpha(false);
            actionBtnEnable(false);
        }
    }

    private boolean isCanClick() {
        int mCurrentStreamState = StreamRequestHelper.getInstance().getCurrentStreamState();
        // 仅在串流状态为 11 时可点击
        return mCurrentStreamState == 11;
    }

    private void actionBtnEnable(boolean enable) {
        if (mLaunchBtn != null) {
            mLaunchBtn.setEnabled(enable);
        }
    }

    /**
     * Example: enabled and selected gives 1.0, and enabled but not selected gives 0.5. A missing
     * or disabled button is left unchanged.
     */
    private void actionBtnAlpha(boolean enable) {
        if (mLaunchBtn == null || !mLaunchBtn.isEnabled()) {
            return;
        }
        mLaunchBtn.setAlpha(enable ? 1.0f : 0.5f);
    }

    /**
     * Called back through NodeClickHelper for helper id 1. The position packs a page index and an
     * in-page position, which NodeClickPositionUtils splits apart. An index outside the built
     * pages returns null; otherwise the result comes from that page adapter's selectedNode.
     */
    @Override
    public NodeBean handleItemClick(int position, boolean isFromSearch, boolean mFromStreamSearchDialog) {    //处理一个item的连锁效应
        if (mCacheViews == null) {
            return null;
        }
        int index = NodeClickPositionUtils.getPageIndex(position);
        if (index < 0 || index >= mCacheViews.size()) {
            return null;
        }
        RecyclerView view = mCacheViews.get(index);
        if (view != null && (view.getAdapter() instanceof ServiceDialogAdapter)) {
            return ((ServiceDialogAdapter) view.getAdapter()).selectedNode(isFromSearch, NodeClickPositionUtils.getPositionForPage(position));
        }
        return null;
    }

    @Override
    public void onItemClick(NodeBean data, int pos) {
        // Runs only in detail mode. If the stream state has disabled the button, the opacity stays
        // at 0.5, but mHaveSelected lets a later streamStateChange restore full opacity.
        if (mClickHelper != null) {
            mHaveSelected = true;
            actionBtnAlpha(true);
            mClickHelper.onClickItem(data, pos, 1);
        }
    }

    /**
     * Adapter 对象，分页显示使用的
     */
    private class InnerViewPagerAdapter extends PagerAdapter {

        /**
         * 数量
         *
         * @return count
         */
        @Override
        public int getCount() {
            // The page count equals the number of tabs built in initAllData.
            return mCacheViews.size();
        }


        /**
         * 销毁数据
         *
         * @param container 器皿
         * @param position  位置
         * @param object    对象
         */
        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached. It stays in mCacheViews for reuse when the page comes
            // back.
            container.removeView((View) object);
        }

        /**
         * 判断view 是否是返回的Object 对象
         *
         * @param view   View
         * @param object Object
         * @return t/f
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * 初始化Item对象
         *
         * @param container s
         * @param position  位置
         * @return object
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mCacheViews.get(position);
            //加载之前先进行 remove
            ViewParent p = view.getParent();
            // A cached view may still be attached from an earlier instantiation, and addView
            // throws if the child already has a parent.
            if (p != null) {
                ((ViewGroup) p).removeView(view);
            }
            container.addView(view);
            return view;
        }
    }
}
