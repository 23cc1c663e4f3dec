/*
 * Concrete binding for include_cloudpc_runing that finds the layout's views once, hands them to
 * the abstract parent and later rebinds only a nested stub. The static table maps each view id to
 * a slot in the array that mapBindings fills, with slot 0 kept for the root LinearLayout. The
 * private constructor casts each slot and wraps the stub slot in a ViewStubProxy. A single dirty
 * bit, guarded by synchronized(this), records that a rebind is due: invalidateAll sets it and
 * schedules a pass, and executeBindings clears it and forwards work to the stub's binding.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class IncludeCloudpcRuningBindingImpl extends IncludeCloudpcRuningBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 follow the order of the parent constructor's view parameters.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.message_container, 3);
        sViewsWithIds.put(R.id.message_flag, 4);
        sViewsWithIds.put(R.id.run_btn, 5);
        sViewsWithIds.put(R.id.run_node_info, 6);
        sViewsWithIds.put(R.id.run_node_info_delay, 7);
        sViewsWithIds.put(R.id.run_node_info_number, 8);
        sViewsWithIds.put(R.id.run_open_service_list, 9);
        sViewsWithIds.put(R.id.run_service_name, 10);
        sViewsWithIds.put(R.id.run_tab_free, 11);
        sViewsWithIds.put(R.id.run_tab_pay, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeCloudpcRuningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root at index 0 plus the twelve ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private IncludeCloudpcRuningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in this binding is observed for changes.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        // Ties the stub's future binding to this one, which executeBindings later reaches through
        // getBinding.
        this.messageContainer.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on that view finds it again.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidation and the next executeBindings, which resets the
            // flags to 0.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock means an invalidateAll arriving during a pass sets the flag
            // again and gets its own pass.
            mDirtyFlags = 0;
        }
        // Before the stub is inflated, getBinding returns null and there is nothing nested to
        // bind.
        if (this.messageContainer.getBinding() != null) {
            executeBindingsOn(this.messageContainer.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
