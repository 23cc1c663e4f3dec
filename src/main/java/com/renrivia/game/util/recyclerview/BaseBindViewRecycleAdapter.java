package com.renrivia.game.util.recyclerview;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import org.zalrilor.lib.util.click.ItemClickListener;

/**
 * BaseRecycleAdapter that hands each item's ViewDataBinding to bindViewConvert.
 * To use this, view binding has to be enabled.
 */
public abstract class BaseBindViewRecycleAdapter<D extends ViewDataBinding, T> extends BaseRecycleAdapter<T> {

    /**
     * Every constructor calls init, so the base adapter always builds holders through
     * onViewHolderBind with a binding instead of inflating a layout id.
     */
    public BaseBindViewRecycleAdapter(Context context, ItemClickListener<T> itemClickListener) {
        super(context, itemClickListener);
        init();
    }

    public BaseBindViewRecycleAdapter(ItemClickListener<T> itemClickListener) {
        super(itemClickListener);
        init();
    }

    public BaseBindViewRecycleAdapter(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.setUseViewBinding(true);
    }

    @Override
    protected BaseViewHolder onViewHolderBind(ViewDataBinding binding) {
        // The holder wraps the binding's root view, so findView lookups and the binding refer to
        // the same view tree.
        BaseViewHolder baseViewHolder = new BindViewBaseViewHolder<D>(binding.getRoot());
        ((BindViewBaseViewHolder<D>) baseViewHolder).attachView(binding);
        return baseViewHolder;
    }

    @Override
    public void convert(BaseViewHolder holder, T item, int position) {
        // Holders built by other paths are skipped entirely: no bindViewConvert call and no click
        // listener.
        if (holder instanceof BindViewBaseViewHolder) {
            BindViewBaseViewHolder<D> mHolder = (BindViewBaseViewHolder<D>)holder;
            bindViewConvert(mHolder.mView, item, position);
            // The click listener goes on the binding root, and only when a listener exists and
            // this position is not excluded.
            if (mItemClickListener != null && !ignoreItemClickListener(position)) {
                setClickListener(mHolder.mView.getRoot(), position);
            }
        }
    }

    /**
     * use ViewDataBinding not need R.id.xxx findViewById(xxx), you can use dataBinding.tv.xxx or dataBinding.getRoot().findViewById(R.id.xxx)
     * @param dataBinding ViewDataBinding
     * @param item data
     * @param position position
     */
    protected abstract void bindViewConvert(D dataBinding, T item, int position);
}
