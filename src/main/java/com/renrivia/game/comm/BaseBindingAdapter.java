/*
 * Base RecyclerView adapter that keeps a list of arbitrary row objects and lets each data-binding
 * view holder render itself. onBindViewHolder gives the holder a reference to the adapter and
 * calls refresh(position). The holder then reads its row through getItem, or through getObject
 * when rows are wrapped in BindingItem. The mutators change the list and send the matching
 * RecyclerView notification. Separately, a scroll listener calls loadMore near the end of a
 * LinearLayoutManager list, and a touch listener turns taps and long presses into item callbacks.
 */
package com.renrivia.game.comm;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter base class, supports data binding
 */

public abstract class BaseBindingAdapter<T extends BaseBindingAdapter.BaseViewHolder> extends RecyclerView.Adapter<T> {
    protected Context mContext;
    /**
     * Both constructors create this list, and get and getDatas return it directly, so edits made
     * through those references send no notifications.
     */
    protected ArrayList<Object> mDatas;
    protected int offset;

    public BaseBindingAdapter(Context context) {
        this.mDatas = new ArrayList();
        this.mContext = context;
    }

    /**
     * Copies params into a new list, so later changes to params do not reach the adapter; a null
     * params leaves it empty.
     */
    public BaseBindingAdapter(Context context, List params) {
        this.mDatas = new ArrayList();
        this.mContext = context;
        this.mDatas.clear();
        if (null != params) {
            this.mDatas.addAll(params);
        }
    }

    public ArrayList<Object> getDatas() {
        return mDatas;
    }

    @Override
    public abstract T onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * The adapter is set on every bind because getItem and getObject read through it; refresh does
     * nothing unless a subclass overrides it.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setAdapter(this);
        holder.refresh(position);
    }

    @Override
    public int getItemCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    /**
     * Returns null instead of throwing for negative or too-large positions, for example position 3
     * in a 3-item list.
     */
    public Object getItem(int position) {
        if (null == mDatas || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    /**
     * Pairs a row object with a layout id; the constructors without a layoutId argument leave it
     * at 0.
     */
    public static class BindingItem {
        Object obj;
        int layoutId;

        public BindingItem() {
        }

        public BindingItem(Object m, int layoutId) {
            obj = m;
            this.layoutId = layoutId;
        }

        public BindingItem(Object obj) {
            this.obj = obj;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object m) {
            obj = m;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }

        public static BindingItem getInstance(Object m, int layoutId) {
            return new BindingItem(m, layoutId);
        }
    }

    public abstract static class BaseViewHolder<DataBinding extends ViewDataBinding> extends RecyclerView.ViewHolder {
        protected DataBinding binding;
        protected BaseBindingAdapter adapter;
        protected Context mContext;

        /**
         * Inflates layoutId against parent without attaching it. The cast is unchecked, so the
         * layout must produce the DataBinding type.
         */
        public BaseViewHolder(ViewGroup parent, int layoutId) {
            this(((DataBinding) initView(parent, layoutId)));
        }

        public BaseViewHolder(DataBinding dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
            mContext = itemView.getContext();
        }

        public static ViewDataBinding initView(ViewGroup parent, int layoutId) {
            ViewDataBinding d = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            return d;
        }

        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        /**
         * Requires the row to be a BindingItem; another type fails the cast, and a null row (out
         * of range) throws on getObj.
         */
        public Object getObject(int position) {
            BindingItem bi = (BindingItem) getItem(position);
            return bi.getObj();
        }

        public void setAdapter(BaseBindingAdapter adapter) {
            this.adapter = adapter;
        }

        public void refresh(int position) {

        }
    }

    /**
     * Once it fires loadMore, isLoading blocks further calls until the subclass calls loadingEnd
     * or endLoading(false).
     */
    public static abstract class RecyclerLoadMoreListener extends RecyclerView.OnScrollListener {
        private int past;
        private int visible;
        private int total;
        private boolean isLoading = false;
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

        /**
         * isLoading takes the value of noMore: true keeps it blocked so no more loads fire, and
         * false allows the next one.
         */
        public void endLoading(boolean noMore) {
            isLoading = noMore;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!isLoading) {
                visible = layoutManager.getChildCount();
                total = layoutManager.getItemCount();
                past = layoutManager.findFirstCompletelyVisibleItemPosition();
                // With 5 children, first fully visible position 6 and 10 items, 11 > 10 fires
                // loadMore; an empty list (total 0) never fires it.
                if ((visible + past) > total && !isLoading && total != 0) {
                    isLoading = true;
                    loadMore();
                }
            }
        }

        protected abstract void loadMore();
    }


    public abstract static class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        private RecyclerView mRecyclerView;
        private GestureDetectorCompat mGestureDetectorCompat;

        public OnRecyclerItemClickListener(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mGestureDetectorCompat = new GestureDetectorCompat(mRecyclerView.getContext(),
                    new ItemTouchHelperGestureListener());
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            mGestureDetectorCompat.onTouchEvent(e);
            // Returning false lets the RecyclerView and its children keep handling the event while
            // the detector only watches it.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            mGestureDetectorCompat.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

        public void onLongClick(RecyclerView.ViewHolder viewHolder) {

        }

        private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap landing between children finds no view and gives no callback, yet it is
                // still reported as consumed.
                View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    onItemClick(mRecyclerView.getChildViewHolder(childView));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    onLongClick(mRecyclerView.getChildViewHolder(childView));
                }
            }
        }
    }


    public void add(List list) {
        if (null == mDatas) {
            mDatas = new ArrayList();
        }
        if (null != list) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, including one equal to the size, append: with 3 items, insert(5, x)
     * adds at index 3 and notifies 3.
     */
    public void insert(int position, Object obj) {
        if (position >= 0 && position < getItemCount()) {
            mDatas.add(position, obj);
        } else {
            position = getItemCount();
            mDatas.add(obj);
        }
        notifyItemInserted(position);
    }

    /**
     * indexOf matches by equals, so only the first equal element is removed, and nothing happens
     * when none matches.
     */
    public void delete(Object obj) {
        int idx = mDatas.indexOf(obj);
        if (idx >= 0) {
            mDatas.remove(idx);
            notifyItemRemoved(idx);
        }
    }

    public ArrayList<?> get() {
        return mDatas;
    }

    /**
     * Replaces the contents of the existing list object, so references obtained from get or
     * getDatas see the new rows.
     */
    public void set(List list) {
        mDatas.clear();
        if (null != list) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (null != mDatas) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
