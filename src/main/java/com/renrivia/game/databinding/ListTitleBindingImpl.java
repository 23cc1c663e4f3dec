/*
 * Concrete list_title binding that owns two nested bindings, a title bar and the tips list, and
 * forwards each stage of the binding cycle to both. invalidateAll, setLifecycleOwner and
 * executeBindings reach titleBar first and then listTips. hasPendingBindings checks its own flags
 * before asking each child in the same order. A whole-object change on local field 0 or 1 sets bit
 * 0x1 or 0x2, and invalidateAll sets 0x4. The tips list is a container itself, so the same steps
 * cascade one level further down.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ListTitleBindingImpl extends ListTitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the LinearLayout root 0, the title bar binding 1 and the tips
        // list binding 2. Both includes sit directly inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar", "list_tips"},
            new int[] {1, 2},
            new int[] {R.layout.title_bar,
                R.layout.list_tips});
        // No views are looked up by id; everything is reached through the root or the two
        // includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes two local fields, one per child. The arguments follow the parent constructor's
        // order, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 2
            , (com.renrivia.game.databinding.ListTipsBinding) bindings[2]
            , (com.renrivia.game.databinding.TitleBarBinding) bindings[1]
            );
        // Both children are registered as contained, so their rebind requests are routed through
        // this binding.
        setContainedBinding(this.listTips);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any child-change bits rather than ORing: flags of 0x1 and
                // 0x2 become 0x4 alone. Both children are invalidated next.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        listTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending if either child has pending work, even when its own flags
        // are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (listTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        listTips.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is listTips and 1 is titleBar; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeListTips((com.renrivia.game.databinding.ListTipsBinding) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.renrivia.game.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListTips(ListTipsBinding ViewListTips, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; single-property changes inside the
        // tips list are left to that binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(TitleBarBinding ViewTitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Flags are cleared under the lock before the children are flushed, so a change during
            // the flush leaves this binding dirty again.
            mDirtyFlags = 0;
        }
        // The title bar is flushed before the tips list, which in turn flushes its own empty-state
        // child.
        executeBindingsOn(titleBar);
        executeBindingsOn(listTips);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listTips
        flag 1 (0x2L): titleBar
    flag mapping end*/
}
