/*
 * Builds the concrete binding for activity_stream_setting, which embeds include_setting_net_info
 * as the child binding netInfo. Slot 0 of the bindings array is the root LinearLayout, slot 1 is
 * the include, and slots 2 to 5 are the id-bearing views. The child is registered as local field
 * 0, so a whole-child change arrives through onFieldChange and sets bit 0x1 of mDirtyFlags. Bit
 * 0x2 is the invalidate-all bit. Invalidation, pending checks, the lifecycle owner and execution
 * are all forwarded to netInfo, so parent and child rebind together.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ActivityStreamSettingBindingImpl extends ActivityStreamSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total. setIncludes(0, ...) records that the include sits directly under the
        // slot-0 view and that its binding fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_setting_net_info"},
            new int[] {1},
            new int[] {R.layout.include_setting_net_info});
        // Slot numbers continue after the include, so these ids start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_root, 2);
        sViewsWithIds.put(R.id.root, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStreamSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityStreamSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, which is tracked as field 0. The casts follow the
        // slot numbers above; for example, slot 1 becomes netInfo and slot 3 becomes root.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.renrivia.game.databinding.IncludeSettingNetInfoBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.renrivia.game.ui.view.slidingtablayout.WeTabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Makes netInfo a contained child, so its rebind requests are routed through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.netInfo);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 for everything and leaves 0x1 for changes reported by netInfo.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well; otherwise the included views would not be refreshed with
        // the parent.
        netInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also counts as pending, even when this binding's own flags are zero.
        if (netInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the owner on so the included layout observes with the same lifecycle as its parent.
     * Without this, the child would observe with no owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        netInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one and is netInfo, as registered through
                // setContainedBinding in the constructor.
                return onChangeNetInfo((com.renrivia.game.databinding.IncludeSettingNetInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetInfo(IncludeSettingNetInfoBinding NetInfo, int fieldId) {
        // Only a whole-child change (BR._all) marks bit 0x1 and returns true so a rebind follows.
        // Any other property id returns false and is ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass, since a contained child does not
        // schedule its own.
        executeBindingsOn(netInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): netInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
