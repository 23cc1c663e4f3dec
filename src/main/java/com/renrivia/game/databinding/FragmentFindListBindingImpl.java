/*
 * Fills in the fragment_find_list binding. mapBindings resolves four slots: the root refresh
 * layout at 0, a FrameLayout at 1 hosting the item_empty include, the include itself at 2, and the
 * RecyclerView at 3. The included binding is local field 0, so a change it reports sets bit 0x1,
 * while invalidateAll sets bit 0x2. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding and then forward to tabEmpty, keeping the pair in step.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrivia.game.R;

public class FragmentFindListBindingImpl extends FragmentFindListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1 is the FrameLayout that contains the include. The include's root lands in slot 2
        // of the same array and becomes the tabEmpty binding.
        sIncludes.setIncludes(1, 
            new String[] {"item_empty"},
            new int[] {2},
            new int[] {com.renrivia.game.R.layout.item_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_rec, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    private long mDirtyFlags = -1L;

    public FragmentFindListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFindListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included tabEmpty binding, which matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.renrivia.game.databinding.ItemEmptyBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links tabEmpty to this binding so that its rebinds are driven from here.
        setContainedBinding(this.tabEmpty);
        this.tabRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Marks the child dirty as well; otherwise its views would keep stale values after a full
        // invalidation.
        tabEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending for the whole binding, even when this binding's own
        // flags are 0.
        if (tabEmpty.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tabEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is tabEmpty. Any other local id is untracked and returns false.
                return onChangeTabEmpty((com.renrivia.game.databinding.ItemEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabEmpty(com.renrivia.game.databinding.ItemEmptyBinding TabEmpty, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1; other field ids from the child report no change.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because no expression here depends on
            // them. The remaining work is running the child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tabEmpty);
    }
}
