/*
 * Hands twelve views of its layout to the typed fields of LayoutStreamSettingControlBinding. The
 * static table gives each view id a fixed slot. The public constructor has mapBindings collect the
 * view tree into a 13-slot array. The private constructor then passes slots 1 to 12 up in field
 * order and keeps slot 0 as the root LinearLayout. There are no variables, so a rebind only clears
 * the dirty flags.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class LayoutStreamSettingControlBindingImpl extends LayoutStreamSettingControlBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the id's slot in the bindings array, and 0 is reserved for the root, so
        // the slots run 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mouse_move_speed, 1);
        sViewsWithIds.put(R.id.move_speed_text, 2);
        sViewsWithIds.put(R.id.option_1, 3);
        sViewsWithIds.put(R.id.option_2, 4);
        sViewsWithIds.put(R.id.option_3, 5);
        sViewsWithIds.put(R.id.progress_keyboard, 6);
        sViewsWithIds.put(R.id.progress_keyboard_text, 7);
        sViewsWithIds.put(R.id.selected_keyboard, 8);
        sViewsWithIds.put(R.id.selected_keyvoard_text, 9);
        sViewsWithIds.put(R.id.switch_keyboard, 10);
        sViewsWithIds.put(R.id.switch_net_status, 11);
        sViewsWithIds.put(R.id.switch_shock, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutStreamSettingControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus one slot for each of the 12 ids, so this count must grow with
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutStreamSettingControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in the table. Moving an id there without moving its
        // cast here puts the wrong view in a field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[11]
            , (android.widget.Switch) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This runs after the root's own tag is cleared, so the root can then be tagged with this
        // binding.
        setRootTag(root);
        // It is called last, once every field is set, so the first scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x1 is the only flag. It also replaces the
                // all-ones value the field starts with.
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
        switch (localFieldId) {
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
