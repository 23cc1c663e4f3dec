/*
 * Configures RecyclerView drag and drop so that a long press lets a row be dragged up or down
 * while swiping stays off, and passes each reported move to the adapter's onItemMove to reorder
 * its list.
 */
package com.renrivia.game.ui.test;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final MyAdapter adapter;

    public ItemTouchHelperCallback(MyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 启用拖拽功能，但不允许左右滑动
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;
        // Only vertical drag directions are set and the swipe flags are zero, so the helper never
        // reports a swipe.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it keeps reporting further
        // moves as the drag continues.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 不处理滑动事件
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // 禁用滑动功能
        return false;
    }
    @Override
    public boolean isLongPressDragEnabled() {
        // 启用长按拖拽功能
        return true;
    }
}
