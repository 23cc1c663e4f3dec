/*
 * Binds the gift-orders layout, which declares no variables. A static table tells mapBindings
 * where each view goes in a five-slot array: the root LinearLayout in slot 0, the included
 * item_empty and title_bar layouts in slots 1 and 2, and the RecyclerView and SmartRefreshLayout
 * in slots 3 and 4. The constructor passes those slots to the superclass and registers both
 * included bindings as children. Every rebind then only forwards to the two children. The dirty
 * bits record which child reported a change, plus bit 0x4 for a full refresh.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ActivityGiftOrdersBindingImpl extends ActivityGiftOrdersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 must equal the slot count given to mapBindings. Both includes hang off the
        // root at index 0: title_bar fills slot 2 and item_empty fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar", "item_empty"},
            new int[] {2, 1},
            new int[] {R.layout.title_bar,
                R.layout.item_empty});
        // Only views with an id that are not includes need an entry here. The values must match
        // the slot each view is cast from in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.orders_rec, 3);
        sViewsWithIds.put(R.id.orders_refresh, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGiftOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGiftOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per child binding. Ids 0 (itemEmpty)
        // and 1 (ordersTitle) are the values onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.renrivia.game.databinding.ItemEmptyBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.renrivia.game.databinding.TitleBarBinding) bindings[2]
            );
        // Makes each included binding a child of this one, so their rebinds are routed through
        // this binding.
        setContainedBinding(this.itemEmpty);
        setContainedBinding(this.ordersTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tag on the root is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass also refreshes both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the child bits are replaced by the single
                // full-refresh bit.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too; without this a full refresh would leave their views stale.
        itemEmpty.invalidateAll();
        ordersTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that every writer of mDirtyFlags takes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemEmpty.hasPendingBindings()) {
            return true;
        }
        if (ordersTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so this returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemEmpty.setLifecycleOwner(lifecycleOwner);
        ordersTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemEmpty((com.renrivia.game.databinding.ItemEmptyBinding) object, fieldId);
            case 1 :
                return onChangeOrdersTitle((com.renrivia.game.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemEmpty(ItemEmptyBinding ItemEmpty, int fieldId) {
        // Only a whole-child invalidation (BR._all) sets the child's bit. Any other field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrdersTitle(TitleBarBinding OrdersTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass. The copy is never read because no view depends on a
        // variable.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings inside this pass.
        executeBindingsOn(itemEmpty);
        executeBindingsOn(ordersTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemEmpty
        flag 1 (0x2L): ordersTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
