/*
 * A RecyclerView holder that memoizes view lookups by id in a SparseArray, so repeated findView
 * calls on the same row skip findViewById.
 */
package com.renrivia.game.util.recyclerview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 性能优化
 * 用SparseArray缓存findView结果
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView, not the parent, adds the view while the
     * parent still supplies layout params.
     */
    public static BaseViewHolder getViewHolder(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * 根据id找到视图
     * @param id resId
     * @return view
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            // An id not present in the row caches null, so it is searched again on every call.
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

}
