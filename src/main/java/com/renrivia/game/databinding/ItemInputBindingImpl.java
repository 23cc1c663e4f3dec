/*
 * Implements the item_input binding and wires one shared click listener to seven views. The
 * constructor gathers all nineteen views into an array, clears the tags of the bound ones and
 * marks everything dirty. setClick and invalidateAll record what changed in mDirtyFlags and
 * schedule a rebind. executeBindings then takes and clears those flags under the lock. If either
 * flag is set, it attaches either a wrapper around mClick or null to each clickable view.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ItemInputBindingImpl extends ItemInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0, the root, and slots 1 to 6 and 8,
        // the seven click targets, are not listed here; every other view from 7 to 18 is.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit, 7);
        sViewsWithIds.put(R.id.ll_vir_type, 9);
        sViewsWithIds.put(R.id.menu_background_image, 10);
        sViewsWithIds.put(R.id.merged_keyboard_panel, 11);
        sViewsWithIds.put(R.id.selectedMode, 12);
        sViewsWithIds.put(R.id.system_kbd_bar, 13);
        sViewsWithIds.put(R.id.virtual_action, 14);
        sViewsWithIds.put(R.id.virtual_all, 15);
        sViewsWithIds.put(R.id.virtual_container, 16);
        sViewsWithIds.put(R.id.virtual_root, 17);
        sViewsWithIds.put(R.id.virtual_symbol, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * A single wrapper reused across rebinds. It is created on the first non-null listener, and a
     * later listener only replaces its target.
     */
    @Nullable
    private OnClickListenerImpl mClickListener;

    public ItemInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots, indices 0 to 18, one for each view the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the slot numbers. If the layout moves a view to another slot or changes its
     * type, construction fails here with a ClassCastException.
     */
    private ItemInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.renrivia.game.ui.view.TEditText) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup) bindings[14]
            , (com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup) bindings[18]
            );
        // Only the seven click targets and the root have their tags cleared; the views found
        // through the id table keep theirs.
        this.btnAction.setTag(null);
        this.btnAll.setTag(null);
        this.btnSymbol.setTag(null);
        this.btnSystemKeyboard.setTag(null);
        this.btnVirtualKeyboard.setTag(null);
        this.contentLayout.setTag(null);
        this.hide.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then queues the first
        // rebind, which applies the click listener that is still null and so leaves the seven
        // views without listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, which overwrites the all-ones start value. executeBindings
                // tests with mask 0x3, so this flag alone reapplies every listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings or observed fields, so any set flag is the whole answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable is known here; any other id returns false and the value is
        // ignored. A value that is not an OnClickListener fails the cast with a
        // ClassCastException.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // The field is written outside the lock and the flag inside it. Several calls made before
        // the next rebind collapse into one pass that uses the last listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.click are told now, while the views keep the previous listener until the
        // rebind runs.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step keeps later changes. A setClick that
        // arrives during this pass sets a new flag and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickImpl = null;
        // Example: after setClick(l) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the wrapper
        // takes l and all seven views get that same wrapper. After setClick(null), clickImpl stays
        // null and the views lose their listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                clickImpl = ((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(click);
            }
            this.contentLayout.setOnClickListener(clickImpl);
            this.btnVirtualKeyboard.setOnClickListener(clickImpl);
            this.btnSystemKeyboard.setOnClickListener(clickImpl);
            this.btnAll.setOnClickListener(clickImpl);
            this.btnSymbol.setOnClickListener(clickImpl);
            this.btnAction.setOnClickListener(clickImpl);
            this.hide.setOnClickListener(clickImpl);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The real listener every click is sent to. It is replaced by setValue on each rebind.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null listener, so the views are cleared instead of holding a
            // wrapper with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time and passes on the clicked view, so one listener can tell
            // the seven views apart by the view it receives.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
