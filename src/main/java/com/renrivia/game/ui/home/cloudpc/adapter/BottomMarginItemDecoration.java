/*
 * Adds a bottom gap under recycler items, either under every item or only under the last adapter
 * position.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.zalrilor.lib.util.DensityUtil;

public class BottomMarginItemDecoration extends RecyclerView.ItemDecoration {
    private int bottomPx;

    private boolean isAllItem = false;
    public BottomMarginItemDecoration(int bottomDp) {
        // The dp value is converted to pixels once, at construction.
        this.bottomPx = DensityUtil.dp2px(bottomDp);
    }

    public BottomMarginItemDecoration(int bottomDp, boolean isAllItem) {
        this.bottomPx = DensityUtil.dp2px(bottomDp);
        this.isAllItem = isAllItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter or no items, outRect is left untouched, so no gap is added.
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        if (count <= 0) {
            return;
        }
        if (isAllItem) {
            outRect.bottom = bottomPx;
        } else {
            // With 10 items, only the view at adapter position 9 gets the gap. A view with no
            // adapter position (-1) never matches, because count - 1 is at least 0 here.
            if (parent.getChildAdapterPosition(view) == count - 1) {
                outRect.bottom = bottomPx;
            }
        }
    }
}
