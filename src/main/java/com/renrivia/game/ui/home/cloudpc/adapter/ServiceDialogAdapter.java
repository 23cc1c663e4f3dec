/*
 * List adapter that shows node server names as single TextViews in a dialog. The mSelected flag,
 * fixed at construction, picks the item layout, turns on the per-node selected highlight and
 * changes the index reported on click. selectedNode lets a caller mark one node by position and
 * redraw the list.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.home.cloudpc.util.NodeClickPositionUtils;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class ServiceDialogAdapter extends BaseRecycleAdapter<NodeBean> {

    private ItemClickListener<NodeBean> mListener;
    /**
     * Set only in the constructor, so one adapter instance always uses one layout and one
     * click-index format.
     */
    private boolean mSelected;
    private int mPageIndex;

    public ServiceDialogAdapter(Context context, boolean selected, int pageIndex, ItemClickListener<NodeBean> mListener) {
        super(context);
        this.mListener = mListener;
        this.mSelected = selected;
        this.mPageIndex = pageIndex;
    }

    @Override
    public int getLayoutId(int position) {
        if (mSelected) {
            return R.layout.item_service_selected_dialog;
        }
        return R.layout.item_service_dialog;
    }

    @Override
    public void convert(BaseViewHolder holder, final NodeBean nodeBean, final int position) {
        TextView textView = holder.findView(R.id.isd_text);
        textView.setText(nodeBean.getServerName());
        if (mSelected) {
            textView.setSelected(nodeBean.isSelected());
        }
        textView.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                if (null != mListener) {
                    // Plain mode reports the raw adapter position, while selected mode folds
                    // mPageIndex and the position into one index through
                    // NodeClickPositionUtils.createIndex.
                    if (!mSelected) {
                        mListener.onItemClick(nodeBean, position);
                    } else {
                        mListener.onItemClick(nodeBean, NodeClickPositionUtils.createIndex(mPageIndex, position));
                    }
                }
            }
        });
    }

    /**
     * Sets the selected flag of the node at position to isItemClick and redraws every row; other
     * nodes' flags are left as they are. An out-of-range position throws inside the try and
     * returns null.
     */
    public NodeBean selectedNode(boolean isItemClick, int position) {
        try {
            NodeBean currentNode = getBaseList().get(position);
            currentNode.setSelected(isItemClick);
            notifyDataSetChanged();
            return currentNode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
