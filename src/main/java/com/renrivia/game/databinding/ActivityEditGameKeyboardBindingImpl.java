/*
 * Builds ActivityEditGameKeyboardBinding from a four-slot mapping. Slot 0 is the root FrameLayout,
 * slot 1 the included menu binding, slot 2 the mask ViewStub and slot 3 the config layout. The
 * menu is the only observed field. Its BR._all changes set bit 0x1 in mDirtyFlags, and
 * invalidateAll sets bit 0x2; both are accessed while holding the lock on this. A pass clears the
 * flags, rebinds the menu, and rebinds the stub's binding only once the stub has been inflated.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class ActivityEditGameKeyboardBindingImpl extends ActivityEditGameKeyboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the mapBindings slot count: root, include, stub and config layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Index 0 places the include under the root. The menu layout's binding is stored in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_edit_game_keyboard_menu"},
            new int[] {1},
            new int[] {R.layout.view_edit_game_keyboard_menu});
        // Maps R.id.mask_stub to 2 and R.id.root to 3, the indexes the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mask_stub, 2);
        sViewsWithIds.put(R.id.root, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityEditGameKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[4]. Here root is the constructor's View parameter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEditGameKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field, the menu. Slot 2 is wrapped in a new ViewStubProxy rather than
        // passed raw, so the stub can be inflated later through the proxy.
        super(bindingComponent, root, 1
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (com.renrivia.game.databinding.ViewEditGameKeyboardMenuBinding) bindings[1]
            , (com.renrivia.game.ui.game.keyboard.view.EditKeyboardConfigLayout) bindings[3]
            );
        // Links the stub proxy to this binding, so a binding created when the stub inflates has
        // this one as its parent.
        this.maskStub.setContainingBinding(this);
        // Makes this binding the parent of the menu binding.
        setContainedBinding(this.menu);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root tag that mapBindings used. The FrameLayout remains reachable through
        // mboundView0.
        this.mboundView0.setTag(null);
        // Here root is the View parameter of this constructor, which shadows the inherited
        // config-layout field of the same name.
        setRootTag(root);
        // Sets the full-invalidate bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. A pending menu bit is absorbed by the full pass.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the menu as well. The stub binding, if any, is not invalidated here.
        menu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding's flags are nonzero or the menu has pending work. The stub binding
        // is not consulted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the menu binding only. The stub binding is not passed the owner
        // here.
        super.setLifecycleOwner(lifecycleOwner);
        menu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the menu, is observed. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeMenu((com.renrivia.game.databinding.ViewEditGameKeyboardMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenu(ViewEditGameKeyboardMenuBinding Menu, int fieldId) {
        // Only a BR._all notification from the menu sets bit 0x1 and reports true. Other field ids
        // change nothing.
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
        // Zeroes the flags under the lock before the pass, so changes that arrive during the pass
        // are queued for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(menu);
        // The stub binding is null until the stub is inflated. For example, before inflation only
        // the menu is rebound; afterwards both are.
        if (this.maskStub.getBinding() != null) {
            executeBindingsOn(this.maskStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): null
    flag mapping end*/
}
