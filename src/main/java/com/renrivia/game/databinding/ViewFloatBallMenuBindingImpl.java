/*
 * Connects the float ball menu layout to code: the public constructor walks the inflated view tree
 * once, collects a LinearLayout and eight id-bearing menu item views into an array, and hands the
 * items to the superclass by position. The layout declares no binding variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag, and no view is
 * ever written.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class ViewFloatBallMenuBindingImpl extends ViewFloatBallMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // mboundView0, so the ids run from 1 to 8, e.g. R.id.exit lands in slot 7.
        sViewsWithIds.put(R.id.item_main_menu, 1);
        sViewsWithIds.put(R.id.item_user, 2);
        sViewsWithIds.put(R.id.mouse_model, 3);
        sViewsWithIds.put(R.id.keyboard_switch, 4);
        sViewsWithIds.put(R.id.game_keyboard, 5);
        sViewsWithIds.put(R.id.quick_button, 6);
        sViewsWithIds.put(R.id.exit, 7);
        sViewsWithIds.put(R.id.on_hook, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewFloatBallMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is slot 0 plus the eight mapped ids; an id given a higher slot above needs
        // this count raised, or the array has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewFloatBallMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot by position, so the argument order follows the superclass constructor
        // while the indices follow sViewsWithIds; slot 7 (exit) is passed first here.
        super(bindingComponent, root, 0
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[7]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[5]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[1]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[2]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[4]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[3]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[8]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
