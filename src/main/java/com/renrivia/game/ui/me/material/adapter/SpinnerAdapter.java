/*
 * Base for spinner adapters: the subclass supplies bindView, and this class handles counting, item
 * lookup and view reuse through the nested ViewHolder. getView takes a holder from a recycled
 * view's tag or inflates the layout, lets bindView fill it, and returns its root. BaseAdapter's
 * default getDropDownView calls getView, so the closed spinner and every row both go through
 * bindView. setPosition records a selected index and rebinds the visible rows, so a subclass that
 * reads getPosition can redraw its highlight.
 */
package com.renrivia.game.ui.me.material.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter that inflates one layout for both the closed spinner and its drop-down rows and
 * lets the subclass bind each row; {@link #getPosition()} is the selected row the subclass can
 * highlight.
 */
public abstract class SpinnerAdapter<T> extends BaseAdapter {
    protected final List<T> mData;
    private final int mLayoutId;
    /**
     * Not linked to the Spinner's own selection: it starts at 0 and changes only through
     * setPosition.
     */
    private int mPosition = 0;

    public SpinnerAdapter(List<T> data, int layoutId) {
        mData = data;
        mLayoutId = layoutId;
    }

    public abstract void bindView(ViewHolder holder, T itemData, int position);

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the framework never asks for an item.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        // No bounds check; the framework passes positions within 0 to getCount()-1.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids do not follow items when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, mLayoutId);
        bindView(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Row holder caching the views looked up by id.
     */
    public static class ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();
        private final View mConvertView;

        private ViewHolder(View convertView) {
            mConvertView = convertView;
            // Tagging the root is what lets get() find this holder again when the view is
            // recycled.
            mConvertView.setTag(this);
        }

        static ViewHolder get(View convertView, ViewGroup parent, int layoutId) {
            // A recycled view that carries some other tag is ignored, and a fresh layout is
            // inflated.
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                return (ViewHolder) convertView.getTag();
            }
            // attachToRoot is false because the adapter view adds the row itself; the parent only
            // supplies layout params.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public View getConvertView() {
            return mConvertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            // A missing id is looked up again on every call, because a stored null reads back from
            // SparseArray the same as an absent key.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails with
            // ClassCastException at the caller's assignment.
            return (V) view;
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            // Views missing from the layout are skipped, so a row layout without this id still
            // binds.
            if (view != null) {
                view.setText(text);
            }
            // Returns the holder so that setter calls can be chained.
            return this;
        }

        public ViewHolder setTextColor(int viewId, int color) {
            TextView view = getView(viewId);
            if (view != null) {
                view.setTextColor(color);
            }
            return this;
        }

        public ViewHolder setBackgroundColor(int viewId, int color) {
            View view = getView(viewId);
            if (view != null) {
                view.setBackgroundColor(color);
            }
            return this;
        }
    }
}
