/*
 * Concrete list_tips binding that wires up the refresh layout, the recycler view and the included
 * item_empty2 binding, and keeps that child in step with its own binding cycle. onFieldChange maps
 * local field 0 to the child: a whole-object change sets bit 0x1, while invalidateAll sets 0x2 and
 * invalidates the child as well. hasPendingBindings checks this binding's flags and then the
 * child's. executeBindings clears this binding's flags and flushes the child in the same pass.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ListTipsBindingImpl extends ListTipsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: the root 0, a FrameLayout 1, the include's binding 2 and the
        // recycler view 3. setIncludes(1, ...) says the include sits inside slot 1 and its binding
        // goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"item_empty2"},
            new int[] {2},
            new int[] {R.layout.item_empty2});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view is found by id; the refresh layout is the root, in slot 0.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ListTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field, matching the single case in onFieldChange. The refresh layout
        // comes from slot 0, the root.
        super(bindingComponent, root, 1
            , (com.renrivia.game.databinding.ItemEmpty2Binding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Makes this binding the child's container, so rebind requests from the child are routed
        // through this one.
        setContainedBinding(this.itemEmpty);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2L sits above the child-change bit 0x1L, so this binding's own
                // invalidation and a change reported by the child are tracked apart.
                mDirtyFlags = 0x2L;
        }
        itemEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the child has unflushed bindings.
        if (itemEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner so that both bindings observe against one lifecycle.
        itemEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemEmpty((com.renrivia.game.databinding.ItemEmpty2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemEmpty(ItemEmpty2Binding ViewItemEmpty, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag. A change to a single property of
        // the child returns false and is left to the child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child pass, so a change that arrives
            // during that pass marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemEmpty
    flag mapping end*/
}
