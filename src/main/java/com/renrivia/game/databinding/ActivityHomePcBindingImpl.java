/*
 * Builds the activity_home_pc binding. Views with known ids, the root and one included layout are
 * mapped into 16 slots and passed up in field order. The included layout's binding, runContainer,
 * is made a child. Invalidation, pending checks, lifecycle owner and execution are all forwarded
 * to it, so parent and child rebind together. In mDirtyFlags, bit 0x1 records a change reported
 * for the child and bit 0x2 records a full invalidation.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrivia.game.R;

public class ActivityHomePcBindingImpl extends ActivityHomePcBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 16 slots: the root at 0, container at 1, the included layout's binding at
        // 2, and ids at 3 to 15. setIncludes says the view in slot 1 holds an include whose
        // binding belongs in slot 2.
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"include_cloudpc_runing"},
            new int[] {2},
            new int[] {com.renrivia.game.R.layout.include_cloudpc_runing});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.am_user_icon, 3);
        sViewsWithIds.put(R.id.am_user_vip, 4);
        sViewsWithIds.put(R.id.am_user_name, 5);
        sViewsWithIds.put(R.id.am_user_id, 6);
        sViewsWithIds.put(R.id.am_action_btn, 7);
        sViewsWithIds.put(R.id.desc, 8);
        sViewsWithIds.put(R.id.am_refresh, 9);
        sViewsWithIds.put(R.id.time_container, 10);
        sViewsWithIds.put(R.id.am_time, 11);
        sViewsWithIds.put(R.id.am_time_unit, 12);
        sViewsWithIds.put(R.id.exchange, 13);
        sViewsWithIds.put(R.id.goods, 14);
        sViewsWithIds.put(R.id.line, 15);
    }
    /**
     * The root FrameLayout from slot 0, held privately so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityHomePcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHomePcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot, local field 0, which
        // onFieldChange maps to runContainer.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (com.renrivia.game.databinding.IncludeCloudpcRuningBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears inflation tags on the root and container so they don't carry layout markers once
        // the binding is attached.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the child's container, so rebind requests from runContainer go
        // through this parent.
        setContainedBinding(this.runContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the full-invalidation bit; 0x1 stays free for child changes.
                mDirtyFlags = 2L;
        }
        // The child is invalidated too, so the next pass also refreshes the included layout.
        runContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings also runs the
        // child.
        if (runContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's bindings use the same lifecycle owner as this one.
        runContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the runContainer slot, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRunContainer((com.renrivia.game.databinding.IncludeCloudpcRuningBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRunContainer(com.renrivia.game.databinding.IncludeCloudpcRuningBinding RunContainer, int fieldId) {
        // A change with field id 0 sets bit 0x1 and returns true, which asks for a rebind; other
        // field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(runContainer);
    }
}
