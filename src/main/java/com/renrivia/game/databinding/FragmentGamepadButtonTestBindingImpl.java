/*
 * Concrete binding for the gamepad button test layout. One mapBindings pass over the view tree
 * finds the seventeen id'd buttons and the root LinearLayout, and the constructor hands the
 * buttons to the base class fields. There are no variables or observed fields, so the only state
 * is mDirtyFlags. It begins as all ones, the constructor's invalidateAll sets it to 0x1, and each
 * executeBindings pass clears it without touching any view.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class FragmentGamepadButtonTestBindingImpl extends FragmentGamepadButtonTestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the base constructor's argument order, from btn_a at 1 to
        // btn_direct_right at 17. Slot 0 is the root, which is why 18 slots are requested from
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_a, 1);
        sViewsWithIds.put(R.id.btn_b, 2);
        sViewsWithIds.put(R.id.btn_x, 3);
        sViewsWithIds.put(R.id.btn_y, 4);
        sViewsWithIds.put(R.id.btn_lb, 5);
        sViewsWithIds.put(R.id.btn_rb, 6);
        sViewsWithIds.put(R.id.btn_lt, 7);
        sViewsWithIds.put(R.id.btn_rt, 8);
        sViewsWithIds.put(R.id.btn_joystick_left, 9);
        sViewsWithIds.put(R.id.btn_joystick_right, 10);
        sViewsWithIds.put(R.id.btn_start, 11);
        sViewsWithIds.put(R.id.btn_select, 12);
        sViewsWithIds.put(R.id.btn_back, 13);
        sViewsWithIds.put(R.id.btn_direct_top, 14);
        sViewsWithIds.put(R.id.btn_direct_bottom, 15);
        sViewsWithIds.put(R.id.btn_direct_left, 16);
        sViewsWithIds.put(R.id.btn_direct_right, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGamepadButtonTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 must stay one more than the highest slot in sViewsWithIds, or index 17 would
        // not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentGamepadButtonTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is passed as a plain View, matching the base fields. Slot 1 becomes btnA and
        // slot 17 becomes btnDirectRight.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the full-refresh bit in the flag mapping.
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
            // Every id is accepted as set, but nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is no case, so every localFieldId yields false and nothing is marked dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen in one synchronized block, so a refresh requested during the
            // pass keeps its bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
