/*
 * Lets a RecyclerView reorder items by dragging them left or right, with long-press drag off until
 * setEnableDrag(true) and swipe always off. Each move that ItemTouchHelper reports passes both
 * adapter positions to the listener, and the end of a drag calls its dragStop.
 */
package com.renrivia.game.ui.home.cloudpc.helper.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.util.LogUtils;

public class DragHelperCallback extends ItemTouchHelper.Callback {

    private IDragMoveListener moveListener;
    private boolean enableDrag = false;

    public DragHelperCallback(IDragMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Only horizontal drag flags are set, so vertical movement is ignored; swipe flags are 0,
        // matching isItemViewSwipeEnabled.
        dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        LogUtils.LOGI("DragHelperCallback", "DragHelperCallback.onSelectedChanged");
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return enableDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (moveListener != null) {
            moveListener.swap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returning true tells ItemTouchHelper the move was accepted, even with no listener, so it
        // keeps tracking the dragged view.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs once interaction with this view ends, so dragStop follows the last swap.
        super.clearView(recyclerView, viewHolder);
        if (moveListener != null) {
            moveListener.dragStop();
        }
    }

}
