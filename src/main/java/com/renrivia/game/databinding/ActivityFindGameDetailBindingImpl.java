/*
 * Concrete binding for activity_find_game_detail: it maps the inflated tree into ten slots, hands
 * nine of them to the parent's constructor and tracks one included find-detail binding. A
 * dirty-flag word, guarded by a lock on this object, is set by invalidateAll and onFieldChange and
 * cleared by executeBindings. The only rebind work forwards pending bindings to the included
 * layout, because the layout binds no expressions of its own.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ActivityFindGameDetailBindingImpl extends ActivityFindGameDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 the root, 1 the include, 2 to 9 the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The include_find_detail layout inside the root at slot 0 goes to slot 1 as an
        // IncludeFindDetailBinding.
        sIncludes.setIncludes(0, 
            new String[] {"include_find_detail"},
            new int[] {1},
            new int[] {R.layout.include_find_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indices must match the casts in the private constructor; for example fd_launch is
        // slot 8, passed as the seventh view argument.
        sViewsWithIds.put(R.id.fd_cover_rec, 2);
        sViewsWithIds.put(R.id.fd_cover_view_page, 3);
        sViewsWithIds.put(R.id.fd_fast_launch, 4);
        sViewsWithIds.put(R.id.fd_game_desc, 5);
        sViewsWithIds.put(R.id.fd_game_name, 6);
        sViewsWithIds.put(R.id.fd_game_recommend, 7);
        sViewsWithIds.put(R.id.fd_launch, 8);
        // title_left takes the last slot, 9, and is the final constructor argument.
        sViewsWithIds.put(R.id.title_left, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFindGameDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers the root, the include and the eight id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFindGameDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the included binding; note that slot 1 is passed in eighth place,
        // not first.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.renrivia.game.databinding.IncludeFindDetailBinding) bindings[1]
            , (android.view.View) bindings[9]
            );
        // Registers fdMerge as local field 0, so its changes arrive in onFieldChange with that id.
        setContainedBinding(this.fdMerge);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the catch-all flag with no variable behind it; writing it forces a
                // full rebind.
                mDirtyFlags = 0x2L;
        }
        // The included binding has its own flags and must be invalidated separately.
        fdMerge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so a zero flag word alone does not mean nothing
        // is pending.
        if (fdMerge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        fdMerge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0, the include, is tracked; all other ids return false.
                return onChangeFdMerge((com.renrivia.game.databinding.IncludeFindDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFdMerge(IncludeFindDetailBinding FdMerge, int fieldId) {
        // Only the catch-all id sets flag 0x1; a single-property change returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps a change arriving mid-bind from
        // being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings; no views of this layout are set here.
        executeBindingsOn(fdMerge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fdMerge
        flag 1 (0x2L): null
    flag mapping end*/
}
