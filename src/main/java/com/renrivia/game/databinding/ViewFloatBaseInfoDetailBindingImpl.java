/*
 * Connects the view_float_base_info_detail layout to its binding class: one tree walk by
 * mapBindings fills a 26-slot array, the 21 id-bearing views go to the superclass by position, and
 * five LinearLayouts in slots 0 to 4, which are not in the id map, are kept here as private
 * fields. With no binding variables in the layout, the dirty flag is only set, tested and cleared,
 * and no view is ever written.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class ViewFloatBaseInfoDetailBindingImpl extends ViewFloatBaseInfoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 4 go to the LinearLayouts held below, so the ids start at 5 and end at 25.
        sViewsWithIds.put(R.id.tv_current_group, 5);
        sViewsWithIds.put(R.id.iv_use_time_left, 6);
        sViewsWithIds.put(R.id.tv_use_time, 7);
        sViewsWithIds.put(R.id.tv_coin_price, 8);
        sViewsWithIds.put(R.id.iv_deposit_time, 9);
        sViewsWithIds.put(R.id.tv_remain_text, 10);
        sViewsWithIds.put(R.id.tv_remain_time, 11);
        sViewsWithIds.put(R.id.tv_remain_min_text, 12);
        sViewsWithIds.put(R.id.tv_time_using, 13);
        sViewsWithIds.put(R.id.line_time, 14);
        sViewsWithIds.put(R.id.tv_remain_coin_text, 15);
        sViewsWithIds.put(R.id.tv_remain_coin, 16);
        sViewsWithIds.put(R.id.tv_remain_per_text, 17);
        sViewsWithIds.put(R.id.tv_coin_using, 18);
        sViewsWithIds.put(R.id.storage_view, 19);
        sViewsWithIds.put(R.id.tv_remain_storage, 20);
        sViewsWithIds.put(R.id.tv_total_storage, 21);
        sViewsWithIds.put(R.id.tv_deposit_storage, 22);
        sViewsWithIds.put(R.id.storage_progress, 23);
        sViewsWithIds.put(R.id.tv_expire_time, 24);
        sViewsWithIds.put(R.id.tv_machine, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ViewFloatBaseInfoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the five LinearLayout slots plus the 21 mapped ids, i.e. the highest slot 25 plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ViewFloatBaseInfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects at that position, e.g.
        // slot 22 (tv_deposit_storage) to ShapeTextView and slot 14 (line_time) to plain View; a
        // mismatch with the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[14]
            , (android.widget.ProgressBar) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (com.renrivia.game.ui.view.ShapeTextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the tag that mapBindings read to place this view in slot 0; each of the five
        // LinearLayouts gets the same reset.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Attaches this binding to root, then invalidateAll sets the dirty flag and asks for a
        // first rebind, so hasPendingBindings reports true until executeBindings runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; there are no expressions to evaluate against the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
