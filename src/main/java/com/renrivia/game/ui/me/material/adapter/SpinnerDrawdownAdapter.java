/*
 * Splits the parent's single binding in two. getView, which draws the closed spinner, calls
 * bindRootView, and getDropDownView calls bindView. Both use the same layout and the same
 * ViewHolder reuse, so a subclass can draw the selected value differently from the list rows.
 */
package com.renrivia.game.ui.me.material.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Spinner adapter whose closed view and drop-down rows are bound separately: bindRootView for
 * the spinner itself, bindView for each drop-down row.
 */
public abstract class SpinnerDrawdownAdapter<T> extends SpinnerAdapter<T> {
    /**
     * Own copy of the layout id, because the parent's field is private.
     */
    private final int mLayoutId;

    public SpinnerDrawdownAdapter(List<T> data, int layoutId) {
        super(data, layoutId);
        mLayoutId = layoutId;
    }

    public abstract void bindRootView(ViewHolder holder, T item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, mLayoutId);
        bindRootView(holder, getItem(position), position);
        return holder.getConvertView();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, mLayoutId);
        bindView(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
