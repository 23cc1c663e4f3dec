/*
 * Connects the view_float_ball_quick layout to its binding class: the public constructor walks the
 * inflated tree once, fills a six-slot array with a CardView and five menu item views, and hands
 * the items to the superclass by position. With no binding variables in the layout, the dirty flag
 * is only set and cleared, and executeBindings writes nothing to the views.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class ViewFloatBallQuickBindingImpl extends ViewFloatBallQuickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to mboundView0, so the five ids take slots 1 to 5; the array size 6 below
        // is 5 + 1.
        sViewsWithIds.put(R.id.item_input, 1);
        sViewsWithIds.put(R.id.item_switch_app, 2);
        sViewsWithIds.put(R.id.item_task, 3);
        sViewsWithIds.put(R.id.item_game_menu, 4);
        sViewsWithIds.put(R.id.item_desktop, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ViewFloatBallQuickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFloatBallQuickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, which is alphabetical by field, so
        // slot 5 (item_desktop) goes first and slot 1 (item_input) third.
        super(bindingComponent, root, 0
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[5]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[4]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[1]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[2]
            , (com.renrivia.game.ui.floatball.FloatMenuItemView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit; requestRebind then schedules executeBindings, which
                // clears it again.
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
