/*
 * Provides a RecyclerView adapter base over an untyped item list, mDatas, together with two scroll
 * and touch helpers. The insert, delete, set and clear methods change the list and then send the
 * matching notify call. onBindViewHolder gives each holder a reference to this adapter before
 * calling refresh(position), so subclass holders read their items back through getItem.
 * RecyclerLoadMoreListener calls loadMore once the last items come into view and blocks further
 * calls until it is reset. OnRecyclerItemClickListener feeds touch events to a gesture detector
 * and turns single taps and long presses on a child into item callbacks.
 */
package com.renrivia.game.comm;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.core.view.GestureDetectorCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingNodeAdapter<T extends BaseBindingNodeAdapter.BaseViewHolder> extends RecyclerView.Adapter<T> {

    protected Context mContext;
    protected ArrayList<Object> mDatas = new ArrayList<>();
    protected boolean isALL = false;
    protected int mPage;
    protected boolean isQueuing = false;

    public BaseBindingNodeAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null result leaves the adapter empty.
     */
    public BaseBindingNodeAdapter(Context context, List result) {
        mContext = context;
        mDatas.clear();
        if (result != null) {
            mDatas.addAll(result);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy; changes made through it send no notify
     * call, so callers must notify the adapter themselves. getPingDatas and get return the same
     * list.
     */
    public ArrayList<Object> getDatas() {
        return mDatas;
    }

    public ArrayList<Object> getPingDatas() {
        return mDatas;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        holder.setAdapter(this);
        holder.refresh(position);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns null for out-of-range positions instead of throwing.
     */
    public Object getItem(int position) {
        if (mDatas != null && position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        } else {
            return null;
        }
    }

    /**
     * Positions outside 0..size-1 append. With 3 items, insert(1, x) places x at index 1, while
     * insert(3, x) and insert(-1, x) both append at index 3, which is also the position passed to
     * notifyItemInserted.
     */
    public void insert(int position, Object object) {
        if (position >= 0 && position < getItemCount()) {
            this.mDatas.add(position, object);
        } else {
            position = getItemCount();
            this.mDatas.add(object);
        }
        notifyItemInserted(position);
    }

    /**
     * Removes only the first element equal to object; nothing is notified when it is absent.
     */
    public void delete(Object object) {
        int index = mDatas.indexOf(object);
        if (index >= 0) {
            mDatas.remove(index);
            notifyItemRemoved(index);
        }
    }

    public ArrayList<?> get() {
        return this.mDatas;
    }

    /**
     * Unlike the constructor, this method does not accept null: addAll would throw after the list
     * has already been cleared.
     */
    public void set(List result) {
        mDatas.clear();
        mDatas.addAll(result);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    protected int offset;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    abstract public T onCreateViewHolder(ViewGroup parent, int viewType);

    public void updateAllDatas() {

    }


    public abstract static class BaseViewHolder<DataBinding extends ViewDataBinding> extends RecyclerView.ViewHolder {

        protected BaseBindingNodeAdapter adapter;
        protected Context mContext;
        protected DataBinding binding;

        /**
         * Inflates with the parent's context and layout params but does not attach, as
         * RecyclerView requires.
         */
        public BaseViewHolder(ViewGroup viewGroup, int layoutId) {
            this((DataBinding) initView(viewGroup, layoutId));
        }

        public BaseViewHolder(DataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            mContext = itemView.getContext();
        }

        public static ViewDataBinding initView(ViewGroup viewGroup, int layoutId) {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), layoutId, viewGroup, false);
            return viewDataBinding;
        }

        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        /**
         * Requires the item at position to be a BaseBindingAdapter.BindingItem, otherwise the cast
         * throws; it returns that item's getObj(). The holder's adapter must already be set, which
         * onBindViewHolder does before refresh.
         */
        public Object getObject(int position) {
            BaseBindingAdapter.BindingItem bindingItem = (BaseBindingAdapter.BindingItem) getItem(position);
            return bindingItem.getObj();
        }

        /*** 刷新布局
         * @param position 位置
         */
        @CallSuper
        public void refresh(int position) {

        }

        public void setAdapter(BaseBindingNodeAdapter adapter) {
            this.adapter = adapter;
        }

    }

    public static abstract class RecyclerLoadMoreListener extends RecyclerView.OnScrollListener {

        private boolean isLoading = false;
        private int total;
        private int past;
        private int visible;
        private LinearLayoutManager layoutManager;

        public RecyclerLoadMoreListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        public void loadingEnd() {
            isLoading = false;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void endLoading(boolean isOver) {
            this.isLoading = isOver;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // While a load is pending, scroll events do no work at all.
            if (!isLoading) {
                visible = layoutManager.getChildCount();
                total = layoutManager.getItemCount();
                past = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Triggers once the first fully visible position plus the number of attached
                // children exceeds the item count. For example, with 20 items, 5 children and
                // first fully visible item 16, the sum is 21 > 20 and the load fires. When no item
                // is fully visible, the position is -1, which lowers the sum. total != 0 keeps an
                // empty list from loading.
                if ((visible + past) > total && !isLoading && total != 0) {
                    // The flag is set before loadMore so further scrolls cannot trigger again. It
                    // stays set until loadingEnd() or endLoading(false); endLoading(true) leaves
                    // it set, which stops all later loads.
                    isLoading = true;
                    loadMore();
                }
            }
        }

        /**
         * 滚动到底部时调用.
         * <p>
         * 没有更多数据时，调用{@link #endLoading(boolean)}，传{@code isOver} 为true。 </p>
         */
        protected abstract void loadMore();
    }

    public abstract static class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private RecyclerView mRecyclerView;
        private GestureDetectorCompat mGestureDetectorCompat;

        public OnRecyclerItemClickListener(RecyclerView mRecyclerView) {
            this.mRecyclerView = mRecyclerView;
            mGestureDetectorCompat = new GestureDetectorCompat(mRecyclerView.getContext(), new ItemTouchHelperGestureListener());
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
            mGestureDetectorCompat.onTouchEvent(motionEvent);
            return false;
        }

        public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

        public void onLongClick(RecyclerView.ViewHolder viewHolder) {

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
            mGestureDetectorCompat.onTouchEvent(motionEvent);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps on empty space between or after items find no child and are ignored.
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemClick(mRecyclerView.getChildViewHolder(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onLongClick(mRecyclerView.getChildViewHolder(child));
                }
            }
        }
    }


}
