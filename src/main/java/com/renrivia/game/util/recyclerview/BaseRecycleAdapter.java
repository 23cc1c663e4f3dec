/*
 * Keeps the items in mData and drives RecyclerView from them. onCreateViewHolder inflates the
 * subclass's layout, either plainly or through data binding. onBindViewHolder hands each item to
 * convert and, on the plain path only, wires the row click to the item click listener. refreshData
 * replaces the list, while addData and loadMoveData append to it, and each one notifies the view.
 * When no constructor supplied a context, it is taken from the parent view when the first holder
 * is created.
 */
package com.renrivia.game.util.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.zalrilor.lib.util.click.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: subclasses give the layout for a view type and fill
 * a holder in convert. With setUseViewBinding(true) the layout is inflated through data binding
 * and the holder is built by onViewHolderBind.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Null until the first onCreateViewHolder when the adapter was built without a context.
     */
    protected Context mContext;
    /**
     * Never null, because refreshData swaps in an empty list for null; getData and getBaseList
     * return this same list, not a copy.
     */
    protected List<T> mData = new ArrayList<>();
    protected ItemClickListener<T> mItemClickListener;
    /**
     * Decides the inflation path in onCreateViewHolder and whether onBindViewHolder sets the row
     * click; set it before the first holders are created, since existing holders keep the path
     * they were built with.
     */
    private boolean mUseViewBinding;

    public BaseRecycleAdapter(Context context, ItemClickListener<T> itemClickListener) {
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
    }

    public BaseRecycleAdapter(ItemClickListener<T> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public BaseRecycleAdapter(Context context) {
        this.mContext = context;
    }

    public BaseRecycleAdapter() {
    }

    public void setUseViewBinding(boolean useViewBinding) {
        this.mUseViewBinding = useViewBinding;
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Has the same effect as setItemClickListener.
     */
    public void setBaseItemClickListener(ItemClickListener<T> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Layout id for the view type.
     */
    public abstract int getLayoutId(int viewType);

    /**
     * Called on every bind with recycled holders, so it has to set every view it uses, not only
     * the ones that differ from a default.
     */
    public abstract void convert(BaseViewHolder holder, T item, int position);

    /**
     * Holder for an inflated binding; only used with setUseViewBinding(true).
     */
    protected BaseViewHolder onViewHolderBind(ViewDataBinding binding) {
        return new BaseViewHolder(binding.getRoot());
    }

    /**
     * Return true to give the item at this position no item click listener.
     */
    protected boolean ignoreItemClickListener(int position) {
        return false;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) mContext = parent.getContext();
        if (mUseViewBinding) {
            // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    getLayoutId(viewType), parent, false);
            return onViewHolderBind(binding);
        }
        return BaseViewHolder.getViewHolder(parent, getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // getItem reads mData directly, so any change to the list needs a matching notify call, or
        // a stale position can throw IndexOutOfBoundsException.
        convert(holder, getItem(position), position);
        // The binding path sets its own listener in convert.
        if (!mUseViewBinding && mItemClickListener != null && !ignoreItemClickListener(position)) {
            setClickListener(holder.itemView, position);
        }
    }

    /**
     * Reports clicks on the view to the item click listener with the item at the position.
     */
    protected void setClickListener(View view, final int position) {
        // The position is captured at bind time and the item is looked up in mData at click time;
        // the size check keeps a click on a row whose item is now past the end from throwing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null && position < mData.size()) {
                    mItemClickListener.onItemClick(mData.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The live list: callers that change it notify the adapter themselves.
     */
    public List<T> getBaseList() {
        return mData;
    }

    /**
     * Replaces the items (a null list empties the adapter) and redraws.
     */
    public void refreshData(List<T> data) {
        // The passed list becomes the adapter's own list, so the caller's later changes to it show
        // on the next bind.
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Appends the items and redraws.
     */
    public void addData(List<T> data) {
        // Unlike loadMoveData, this redraws every row, even when data is null.
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a loaded page and redraws only the inserted range.
     */
    public void loadMoveData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The inserted range starts at the old size: with 20 items and a page of 10, rows 20 to 29
        // are announced as new.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
}
