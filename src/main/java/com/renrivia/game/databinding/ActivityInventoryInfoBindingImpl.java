/*
 * Concrete binding for the inventory-info layout, whose root is a ConstraintLayout. The static
 * table gives 39 views with ids slots 1 to 39 of a 40-slot array that mapBindings fills, and slot
 * 0 holds the root. The constructor casts every slot in order into the superclass constructor's
 * parameters, so the table and the cast list must stay in step. The layout declares no variables,
 * includes or observed fields. The binding therefore only keeps a single refresh bit, and a
 * binding pass just clears it.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ActivityInventoryInfoBindingImpl extends ActivityInventoryInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags.
        sIncludes = null;
        // Each value is a position in the constructor's cast list. For example, R.id.line maps to
        // slot 15 and is cast to a Guideline, R.id.storageProgress maps to 31 and is cast to a
        // ProgressBar, and R.id.tv_manage_renewal maps to 39, the last cast, a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_big, 1);
        sViewsWithIds.put(R.id.cl_card_big, 2);
        sViewsWithIds.put(R.id.coupon_content, 3);
        sViewsWithIds.put(R.id.coupon_name, 4);
        sViewsWithIds.put(R.id.coupon_price, 5);
        sViewsWithIds.put(R.id.coupon_price_unit, 6);
        sViewsWithIds.put(R.id.coupon_term, 7);
        sViewsWithIds.put(R.id.coupon_type, 8);
        sViewsWithIds.put(R.id.cycle_card_expiration_time, 9);
        sViewsWithIds.put(R.id.cycle_card_info, 10);
        sViewsWithIds.put(R.id.fl_disk, 11);
        sViewsWithIds.put(R.id.inventory_back, 12);
        sViewsWithIds.put(R.id.inventory_title, 13);
        sViewsWithIds.put(R.id.iv_left, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.ll_card, 16);
        sViewsWithIds.put(R.id.ll_coupon, 17);
        sViewsWithIds.put(R.id.ll_coupon_empty, 18);
        sViewsWithIds.put(R.id.ll_disk_empty, 19);
        sViewsWithIds.put(R.id.my_disk, 20);
        sViewsWithIds.put(R.id.pay_time, 21);
        sViewsWithIds.put(R.id.recycler_card, 22);
        sViewsWithIds.put(R.id.recycler_coupon, 23);
        sViewsWithIds.put(R.id.recycler_storage, 24);
        sViewsWithIds.put(R.id.spaceExpirationTime, 25);
        sViewsWithIds.put(R.id.spaceInfo, 26);
        sViewsWithIds.put(R.id.spaceName, 27);
        sViewsWithIds.put(R.id.status_icon_of_card, 28);
        sViewsWithIds.put(R.id.statusIconOfCycle, 29);
        sViewsWithIds.put(R.id.statusIconOfDisk, 30);
        sViewsWithIds.put(R.id.storageProgress, 31);
        sViewsWithIds.put(R.id.tv_card_end_time, 32);
        sViewsWithIds.put(R.id.tv_card_more, 33);
        sViewsWithIds.put(R.id.tv_card_name, 34);
        sViewsWithIds.put(R.id.tv_coupon_more, 35);
        sViewsWithIds.put(R.id.tv_disk_buy, 36);
        sViewsWithIds.put(R.id.tv_disk_name, 37);
        sViewsWithIds.put(R.id.tv_go_draw, 38);
        // The highest slot is 39, which is why the array passed to mapBindings has 40 entries.
        sViewsWithIds.put(R.id.tv_manage_renewal, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInventoryInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 = 39 views with ids + the root in slot 0. Adding an id without raising this count
        // would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityInventoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order. Swapping two entries
        // either stores a view in the wrong field or throws ClassCastException when the types
        // differ, as with slot 14 (ImageView) and slot 15 (Guideline).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            );
        // The root is kept privately in slot 0; only slots 1 to 39 are exposed through superclass
        // fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag after the view is captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the refresh bit and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means "refresh everything". Assignment drops any other
                // bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change can be routed here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock. The copy is never read because no view depends
        // on a variable.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
