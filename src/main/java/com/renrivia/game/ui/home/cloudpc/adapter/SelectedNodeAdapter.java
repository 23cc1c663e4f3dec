/*
 * Builds SelectedNodeViewHolder rows for the selected-node list, passing each one the click
 * listener plus the page and queuing flags held in inherited fields.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.comm.BaseBindingNodeAdapter;

import org.zalrilor.lib.util.click.ItemClickListener;

/**
 * 已选择节点
 */
public class SelectedNodeAdapter extends BaseBindingNodeAdapter {

    private ItemClickListener<NodeBean> listener;

    public SelectedNodeAdapter(Context context, ItemClickListener<NodeBean> listener) {
        super(context);
        this.listener = listener;

    }

    public void setQueuing(boolean isQueuing) {
        this.isQueuing = isQueuing;
    }

    public void setPage(int mPage) {
        Log.d("NodeDebug", "setpage : " + mPage);
        // Page 0 turns on the all flag; other pages leave that flag as it was.
        if (mPage == 0) {
            isALL = true;
        }
        this.mPage = mPage;
    }

    @Override
    public BaseBindingNodeAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is used as an item index here. Page and queuing are copied into the holder
        // only when it is created, so later setter calls reach only holders created afterward.
        BaseBindingAdapter.BindingItem mItem = (BaseBindingAdapter.BindingItem) getItem(viewType);
        SelectedNodeViewHolder holder = new SelectedNodeViewHolder(parent, mItem,
                listener);
        holder.setPage(mPage);
        holder.setQueuing(isQueuing);

        return holder;
    }

}
