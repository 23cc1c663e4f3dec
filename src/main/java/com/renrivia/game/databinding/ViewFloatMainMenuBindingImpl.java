/*
 * Builds the main-menu binding from an inflated view tree. Five ids are mapped to slots 1 to 5,
 * and mapBindings fills a six-slot array whose slot 0 is the LinearLayout root. Each item slot is
 * passed to the base constructor as a FloatMenuArrowItemView. With no variables or observed
 * fields, the dirty flag only records whether an empty rebind is pending.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class ViewFloatMainMenuBindingImpl extends ViewFloatMainMenuBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Worked path: R.id.exit maps to 5, mapBindings stores that view at bindings[5], and the
        // constructor passes it first, into the exit parameter.
        sViewsWithIds.put(R.id.item_base_info, 1);
        sViewsWithIds.put(R.id.item_opt_setting, 2);
        sViewsWithIds.put(R.id.item_display_setting, 3);
        sViewsWithIds.put(R.id.hangup, 4);
        sViewsWithIds.put(R.id.exit, 5);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewFloatMainMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 6 is the five mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFloatMainMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters (exit, hangup, itemBaseInfo, itemDisplaySetting,
        // itemOptSetting), not the slot numbers.
        super(bindingComponent, root, 0
            , (com.renrivia.game.ui.floatball.FloatMenuArrowItemView) bindings[5]
            , (com.renrivia.game.ui.floatball.FloatMenuArrowItemView) bindings[4]
            , (com.renrivia.game.ui.floatball.FloatMenuArrowItemView) bindings[1]
            , (com.renrivia.game.ui.floatball.FloatMenuArrowItemView) bindings[3]
            , (com.renrivia.game.ui.floatball.FloatMenuArrowItemView) bindings[2]
            );
        // Slot 0 must be a LinearLayout, or this cast throws.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with one bit so that hasPendingBindings
                // reports true.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
