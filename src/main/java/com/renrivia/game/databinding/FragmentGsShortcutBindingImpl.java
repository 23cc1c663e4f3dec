/*
 * Concrete binding for the shortcut layout. It looks up the five item views by id into a six-slot
 * array, passes them to the superclass fields and keeps the root LinearLayout privately. With no
 * variables or expressions, its rebind cycle only sets and clears one dirty flag.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class FragmentGsShortcutBindingImpl extends FragmentGsShortcutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 to 5; slot 0 is left for the root, which the layout marks by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_input, 1);
        sViewsWithIds.put(R.id.item_switch_app, 2);
        sViewsWithIds.put(R.id.item_task, 3);
        sViewsWithIds.put(R.id.item_game_menu, 4);
        sViewsWithIds.put(R.id.item_desktop, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Six slots: the root at 0 plus the five mapped items.
     */
    public FragmentGsShortcutBindingImpl(@Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGsShortcutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the items in its own parameter order, so slot 5 (item_desktop)
        // comes first and slot 1 (item_input) third. Reordering these casts would put views into
        // the wrong fields.
        super(bindingComponent, root, 0
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[5]
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[4]
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[1]
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[2]
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One dirty bit marks the single pending pass. executeBindings only clears it, so
     * hasPendingBindings turns false after the first scheduled rebind.
     */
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

    /**
     * Accepts any id and keeps nothing, since the layout has no variables.
     */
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
